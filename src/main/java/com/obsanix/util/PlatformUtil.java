/*
 * Static helpers for the game's platform layer: copying text to the clipboard, memory readings in
 * kilobytes, and device and OS identification strings. Clipboard work is posted to AppActivity's
 * UI thread. Most memory helpers reach ActivityManager through Cocos2dxHelper's current activity,
 * so they need a live activity; getCurMemory3 asks Debug directly instead. logMem combines the
 * total, process and available figures into one log line.
 */
package com.obsanix.util;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class PlatformUtil {
    /**
     * Runs on the UI thread; the clip is read back only so that it can be logged.
     */
    static void copyToClipBoard(final String msg){
    	AppActivity.getInstance().runOnUiThread(new Runnable()
			{
				public void run(){
					ClipboardManager clipboard =
						     (ClipboardManager)AppActivity.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip =
							    ClipData.newPlainText(null,msg);
					clipboard.setPrimaryClip(clip);
					if (clipboard.hasPrimaryClip()) {
						 
						 CharSequence out = clipboard.getPrimaryClip().getItemAt(0).getText();
						 Log.d("copyToClipBoard", (String) out);
					    		
					}
				}
				
			});
    	
    }

	/**
	 * 获得当前进程的内存占用情况
	 * @return pss内存的单位为kb ， 1kb=1024byte
	 */
	public static long getCurMemory()
	{
		int pid = android.os.Process.myPid(); //获取当前进程的ID
	    int[] Pids = new int[1];  
		Pids[0] = pid; 
		ActivityManager activityManager = (ActivityManager)Cocos2dxHelper.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
		// getProcessMemoryInfo returns one entry per pid passed, so index 0 is this process.
		Debug.MemoryInfo info = activityManager.getProcessMemoryInfo(Pids)[0];
		
		Log.v("getCurMemory","pid:"+pid+",getTotalPss:"+info.getTotalPss() + ",nativePss:"+info.nativePss + ",dalvikPss"+info.dalvikPss);
		return info.getTotalPss();
	}
	/**
	 * 获得当前进程的内存占用情况
	 * @return pss内存的单位为kb ， 1kb=1024byte
	 */
	public static long getCurMemory3()
	{
			// Debug.getMemoryInfo measures the calling process directly, without ActivityManager
			// or an activity.
			Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
			Debug.getMemoryInfo(memoryInfo);
			long totalPss = memoryInfo.getTotalPss();
			Log.v("getCurMemory", "totalPss:"+totalPss);
			return 	totalPss;
	}
	/**
	 * 获得系统可用内存
	 * @return availMem内存的单位为kb ， 1kb=1024byte
	 */
	public static long getAvailMemory()
	{
		ActivityManager activityManager = (ActivityManager)Cocos2dxHelper.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        
		// availMem is in bytes, so 2,147,483,648 bytes becomes 2,097,152 kB.
		return memoryInfo.availMem/1024;
	}
	/**
	 * 获得系统总内存
	 * @return totalMem内存的单位为kb ， 1kb=1024byte
	 * 
	 * 取不到totalMem时通过读取/proc/meminfo文件知道总共多少内存
	 * 
	 */
	public static long getTotalMemory()
	{
		long totalMem = 0;
		ActivityManager activityManager = (ActivityManager)Cocos2dxHelper.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
        // When totalMem is not positive, the value is parsed from /proc/meminfo instead.
        if(memoryInfo.totalMem > 0)
		{
			totalMem = memoryInfo.totalMem/1024;	
		}
		else
		{
			String memInfoPath = "/proc/meminfo";// 系统内存信息文件  
			String line;  
			
			FileReader fileReader;
			try {
				fileReader = new FileReader(memInfoPath);
				BufferedReader bufferedReader = new BufferedReader(  
						fileReader, 8192);  
				StringBuilder digits = new StringBuilder();
				// Reads lines until an empty one or a MemTotal line is found.
				while(!(line = bufferedReader.readLine()).isEmpty())	{  
					if(line.toLowerCase().startsWith("memtotal")){

						Log.v("getTotalMemory11", "memtotal" + "->" +line.toLowerCase());

						// Starts at index 8, just past "MemTotal", and keeps only digits, so
						// "MemTotal:  3882184 kB" yields 3882184, already in kB.
						for(int i=8; i< line.length(); i++)	{
							if(Character.isDigit(line.charAt(i)))
							{
								digits.append(line.charAt(i));
							}
						}
						break;
					}
				}
				Log.v("getTotalMemory222", digits.toString());
				totalMem = Long.valueOf(digits.toString());
				bufferedReader.close();
				
			} catch (IOException e) {
			
			}
		}
		return totalMem;
	}
	/**
	 * Log当前内存情况
	 */
	public static void logMem(String Tag)
	{
		long totalMem = getTotalMemory();
		long curMem = getCurMemory();
		long availMem = getAvailMemory();
		// Percent is cur / (avail + cur) * 100, e.g. 200,000 and 1,800,000 kB give 10.0; total is
		// printed in MB after a further division by 1024.
		Log.v("MemoryPercent", "per:"+curMem*1.0 / (availMem+curMem)*100 + ",cur:"+curMem + ",avil:"+ availMem+",total:"+totalMem/1024);
	}
	
	/**
	 * 获得设备型号
	 */
	  public static String getDeviceType()
	  {
		  String msg = "";
		  String brand = Build.BRAND;//手机品牌
		  String model = Build.MODEL;//手机型号
		  // Brand and model joined by "|", e.g. a brand "Acme" and model "X1" give "Acme|X1".
		  msg = brand + "|" + model;
		  
		  Log.v("getDeviceType", msg);
		  return msg;
	  }
	/**
	 * 获得安卓系统版本
	 */
  public static String getOSVersion()
  {
	  String msg = "";
	  int version = Build.VERSION.SDK_INT;//操作系统版本
	  // SDK_INT as a decimal string, e.g. 30 gives "30".
	  msg = version + "";	 
	  Log.v("getOSVersion", msg);
	  return msg;
  }
  
     
    static void OpenMarket(final String marketUrl){
    	AppActivity.getInstance().runOnUiThread(new Runnable()
		{
			public void run(){
				
				String appPackageName = AppActivity.getInstance().getPackageName();
				
			}
			
		});
    	
    }
}
