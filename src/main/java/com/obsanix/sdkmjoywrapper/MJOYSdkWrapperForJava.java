/*
 * Static entry points that forward account, role-info and payment requests to the running
 * AppActivity and send script errors to the crash reporter. Login, logout, account switch, role
 * info, payment and getOpid all read AppActivity.s_instance, so that activity must already exist.
 * getDeviceUUID returns an empty string until initSDK has stored an ID, and submitRoleInfo
 * triggers initSDK when its JSON has callType "initSDK". u8Pay renames the game's payment fields
 * into the product JSON that AppActivity.pay takes.
 */
package com.obsanix.sdkmjoywrapper;

import android.app.Activity;
import android.util.Log;

import com.obsanix.util.UtilDeviceID;
import com.tencent.bugly.crashreport.CrashReport;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class MJOYSdkWrapperForJava {
/**
 * Set by initSDK and used for the device-ID lookup; all static calls share it.
 */
private  static Activity m_context = null;
private static MJOYSdkWrapperForJava defaultInstance = null;
/**
 * Stays empty until initSDK runs; getDeviceUUID returns whatever is held here.
 */
private static String m_deviceID = "";
/**
 * Double-checked lazy creation; the instance holds no state of its own, since every field is
 * static.
 */
public static MJOYSdkWrapperForJava getInstance()
{
    if(defaultInstance == null)
    {
        synchronized (MJOYSdkWrapperForJava.class)
        {
            if(defaultInstance == null)
            {
                defaultInstance = new MJOYSdkWrapperForJava();
            }
        }
    }
    return defaultInstance;
}
    /**
     * Must run before getDeviceUUID can return a real ID; submitRoleInfo calls it when it gets
     * callType "initSDK".
     */
    public static void initSDK(Activity c)
    {
        m_context = c;
        m_deviceID = UtilDeviceID.getInstance().getUniqueID(m_context);
        Log.d("MJOYSdkWrapperForJava", "initSDK m_deviceID" + m_deviceID);
    }
    public static String getDeviceUUID()
    {
        return m_deviceID;
    }
    public static native String getLuaTraceback(int level);

    public static void reportLuaError(String valueString)
    {
        // The severity is fixed at 6, so every report is posted under the name "luaError6", with
        // the text used as both message and stack.
        int severity = 6;
        CrashReport.postException(severity, "luaError"+severity, valueString, valueString, null);
    }
    public static void login()
    {
        JSONObject jsonObject = new JSONObject();
        AppActivity.s_instance.login(jsonObject);
        return;
    }
    public static void doSwitchAccount()
    {
        JSONObject jsonObject = new JSONObject();
        AppActivity.s_instance.switchLogin(jsonObject);
        return;
    }
    public static void  logout(){
        Log.i("U8ImplXiaoMiSDK","调用  =MJOYSdkWrapperForJava==logout");
        JSONObject jsonObject = new JSONObject();
        AppActivity.s_instance.logout(jsonObject);
    }



    /**
     * Malformed JSON is printed and treated as an empty callType, so the raw string still goes to
     * AppActivity.submitRoleInfo. Example: {"callType":"initSDK"} only reloads the device ID and
     * is not forwarded.
     */
    public static void submitRoleInfo(final String info){
        String callType = "";
        try
        {
            JSONObject roleJson = new JSONObject(info);
            callType = roleJson.optString("callType");
        }catch (JSONException e) {
            e.printStackTrace();
            callType = "";
        }
        if(callType.equals("initSDK"))
        {
            Log.v("submitRoleInfo:", "callType  " + callType);

            initSDK(AppActivity.s_instance);
        }
        else
        {
            AppActivity.s_instance.submitRoleInfo(info);
        }
        
    }
    public static void u8Pay(final String str){
        try {
        	JSONObject payJson = new JSONObject(str);
        	 JSONObject product = new JSONObject();
             product.put("productId", payJson.optString("ItemID"));
             product.put("productName", payJson.optString("ItemName"));
             product.put("productDesc", payJson.optString("ItemDesc"));
             // An empty Money gives price 0 and "600" gives 600; a non-numeric value throws
             // NumberFormatException, which the JSONException handler does not catch.
             product.put("price", Integer.valueOf(payJson.optString("Money").isEmpty() ? "0" : payJson.optString("Money")));
             // buyNum and coinNum are always 0, and vip and orderID always empty, whatever the
             // input holds.
             product.put("buyNum", 0);
             product.put("coinNum", 0);
             product.put("serverId", payJson.optString("SID"));
             product.put("serverName", payJson.optString("serverName"));

             product.put("roleId", payJson.optString("CharID"));
             product.put("roleName", payJson.optString("CharName"));
             product.put("roleLevel", Integer.valueOf(!payJson.optString("CharLevel").isEmpty()? payJson.optString("CharLevel") :"0"));
             product.put("vip","");
             product.put("orderID", "");
             // The whole input string travels along as extension, so the receiver also gets fields
             // that are not mapped here.
             product.put("extension", str);

             product.put("spendType", payJson.optString("spendType"));
             product.put("userId", payJson.optString("UserID"));
             product.put("gameId",payJson.optString("GameID"));
             product.put("isSandBox", payJson.optString("SandBox"));
             Log.e("====kong==test==", payJson.toString());
             Log.e("====kong==test==", "======111===");

             AppActivity.s_instance.pay(product);
         } catch (JSONException e) {
             e.printStackTrace();
         }
    }
    public static String getOpid(){
        return String.valueOf(AppActivity.s_instance.getCurrChannel());
    }
}
