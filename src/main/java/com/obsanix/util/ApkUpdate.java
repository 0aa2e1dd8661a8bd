/*
 * Downloads an APK with a progress dialog and then asks the system to install it.
 * doNewVersionUpdate moves to the UI thread, and downFile shows the dialog and picks the external
 * Download folder when storage is mounted, or else the app's files directory. A worker thread then
 * streams the body and posts start, progress and finish messages to handler, which sizes the
 * dialog, advances it, and on finish closes it and calls install. setContext must be called first,
 * since every step uses m_context. The shared fields describe one download at a time.
 */
package com.obsanix.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ApkUpdate {

	/**
	 * downFile creates a new dialog each time; handler and the worker's error path use it.
	 */
	ProgressDialog pd = null;
	
	static final int MSG_DOWNLOAD_PROGRESS = 1000;	//表示下载进度
	static final int MSG_DOWNLOAD_FINISH = 1001;	//表示下载结束
	/**
	 * Sent once, with the content length, before any bytes are read, so the dialog's maximum is
	 * set before progress arrives.
	 */
	static final int MSG_DOWNLOAD_START = 1002;
	/**
	 * downFile replaces this with the last path segment of the URL, for example a URL ending in
	 * /a/game.apk gives game.apk; install reads it to find the file.
	 */
	String UPDATE_SERVERAPK = "ApkUpdateAndroid.apk";
	
	Activity m_context = null;
	
	long file_MAX_LENGTH = 0;//下载的文件总大小

	/**
	 * Chosen in downFile; the worker writes the file here and install reads it from here.
	 */
	String destPath = null;
	private static ApkUpdate defaultInstance = null;
	public static ApkUpdate getInstance()
	{
	        if(defaultInstance == null)
	        {
	            synchronized (ApkUpdate.class)
	            {
	                if(defaultInstance == null)
	                {
	                	defaultInstance = new ApkUpdate();
	                }
	            }
	        }
	        return defaultInstance;
	}
	/**
	 * Uses the shared instance, so setContext must already have been called on it.
	 */
	public static void GoToDownloadNew(String url)
	{
		getInstance().doNewVersionUpdate(url);
	}
	public void setContext(Activity c)
	{
		m_context = c;
	}
	/**
	 * The dialog has to be built and shown on the UI thread, so the whole download start is posted
	 * there.
	 */
	public void doNewVersionUpdate(final String url){
		m_context.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Log.v("ApkUpdate","doNewVersionUpdate"+url);
				downFile(url);
			}
		});
		
    }
	/**
	 * Dialog maximum and progress are whole MiB, truncated: 5,500,000 bytes gives 5, so a file
	 * under 1 MiB shows a maximum of 0.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MSG_DOWNLOAD_FINISH) {
				
				pd.cancel();

				install();
				
			}
			else if(msg.what == MSG_DOWNLOAD_PROGRESS)
			{
				long progress = (Long)msg.obj;
				pd.setProgress((int)(progress/(1024*1024)));
			}
			else if(msg.what == MSG_DOWNLOAD_START)
			{
				file_MAX_LENGTH = (Long) msg.obj;
				
				pd.setMax((int)(file_MAX_LENGTH/(1024*1024)));
			}
		}
	};

	/**
	 * Needs m_context and runs on the UI thread; resetting the length keeps an earlier download's
	 * size from carrying over.
	 */
	public void downFile(final String url) {
		file_MAX_LENGTH = 0;
		
        // lastIndexOf gives -1 when there is no slash, so the whole URL becomes the file name.
        UPDATE_SERVERAPK = url.substring(url.lastIndexOf('/') + 1);
		
		pd = new ProgressDialog(m_context);
		
		pd.setTitle("\u59dd\uff45\u6e6a\u6d93\u5b2d\u6d47");
		pd.setMessage("\u7487\u98ce\u25e2\u935a\u5e9b\ufffd\u9286\u5098\ufffd");
		pd.setCancelable(false);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.show();	
		
		String SDCARD_DIR = Environment.getExternalStorageDirectory()+"/Download";
		String NOSDCARD_DIR = m_context.getFilesDir().getAbsolutePath();
		Log.v("ApkUpdate","SDCARD_DIR"+SDCARD_DIR);
		Log.v("ApkUpdate","NOSDCARD_DIR"+NOSDCARD_DIR);
		// The external Download folder is used only when the storage state is exactly
		// MEDIA_MOUNTED.
		if(isHasSdcard()){
			destPath = SDCARD_DIR;
		} else{
			destPath = NOSDCARD_DIR;
		}
		Log.v("ApkUpdate","destPath"+destPath);
		File f = new File(destPath);
		if(!f.exists()){
			f.mkdirs();
		}
		// Network reads stay off the UI thread; only Handler messages cross back to it.
		new Thread() {
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);
				HttpResponse response;		
				try {
					response = client.execute(get);
					HttpEntity entity = response.getEntity();
					long length = entity.getContentLength();
					
					// Queued before any progress message, so the handler sets the maximum first.
					Message msg2 = handler.obtainMessage();
					msg2.obj = length;
					msg2.what = MSG_DOWNLOAD_START;
					handler.sendMessage(msg2);

					InputStream is = entity.getContent();
					FileOutputStream fileOutputStream = null;
					if (is != null) {
                        
						File file = new File(destPath,UPDATE_SERVERAPK);
						fileOutputStream = new FileOutputStream(file);
						byte[] buf = new byte[1024];
						int ch = -1;
						long count = 0;
						try {
							// One progress message per read of up to 1024 bytes, carrying the
							// running byte total.
							while ((ch = is.read(buf)) != -1) {
								fileOutputStream.write(buf, 0, ch);
								count += ch;
								Message msg = handler.obtainMessage();
								msg.obj = count;
								msg.what = MSG_DOWNLOAD_PROGRESS;
								handler.sendMessage(msg);
							}
						} finally {
							// Runs even when a read or write throws, so both streams are closed on
							// every path out of the loop.
							fileOutputStream.close();
							is.close();
						}

					}
					fileOutputStream.flush();
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}
					// The finish message queues behind every progress message, so the dialog
					// closes only after the last update.
					downFinish();
				} catch (Exception e) {
					e.printStackTrace();
					// On any failure the dialog is cancelled and install is never reached.
					pd.cancel();
				}
			}
		}.start();
	}

	public void downFinish() {
				Message msg = handler.obtainMessage();
				msg.what = MSG_DOWNLOAD_FINISH;
				handler.sendMessage(msg);	
	}

	public void install() {

		    Log.v("ApkUpdate","install destPath"+destPath+"UPDATE_SERVERAPK"+UPDATE_SERVERAPK);
			// Makes the file readable by other processes, which the package installer needs when
			// the file sits in the app's private files directory; the command's result is not
			// awaited.
			String[] command = { "chmod", "644", destPath+"/"+UPDATE_SERVERAPK};
			ProcessBuilder builder = new ProcessBuilder(command);
			try {
				builder.start();
			} catch (IOException e) {
			}
		// ACTION_VIEW with the package-archive MIME type hands the file to the system installer.
		Intent intent = new Intent(Intent.ACTION_VIEW);  
		intent.setDataAndType(Uri.fromFile(new File(destPath,UPDATE_SERVERAPK)),    
		"application/vnd.android.package-archive"); 
		m_context.startActivity(intent); 
		
	}

	/**
	 * A read-only mount or any other state counts as no card.
	 */
	public boolean isHasSdcard()
	{
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
