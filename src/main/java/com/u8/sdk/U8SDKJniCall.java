/*
 * Static entry points that native code calls to ask which SDK features are enabled, with answers
 * returned as 1/0 or a boolean, and to forward role info to analytics on the main thread.
 */
package com.u8.sdk;

import android.app.Activity;

import com.u8.sdk.plugin.U8Analytics;
import com.u8.sdk.plugin.U8IsBind;
import com.u8.sdk.plugin.U8User;

/**
 * 用于SDK库被C++层调用的接口。主要用于：判断是否支持某些方法
 */
public class U8SDKJniCall {

    private static Activity m_context = null;

    public static void init(Activity context){
        m_context = context;
    }

    public static boolean isBindIdCard() {
        return U8IsBind.getInstance().isBindIdCard();
    }

    public static int isNeedInitSuccess(){

        // The result is 1 only when the params exist, contain the key and hold exactly 1. A value
        // of 2, a missing key or null params all give 0.
        int needInit = 0;
        SDKParams sdkParams = U8SDK.getInstance().getSDKParams();
        if (sdkParams != null) {
            if(sdkParams.contains("isNeedInitSuccess")) {
                if (sdkParams.getInt("isNeedInitSuccess") == 1) {
                    needInit = 1;
                }
            }
        }

        return needInit;
    }

    public static int isSupportMethod(String method) {
        // The boolean is mapped to 1 or 0 for the native caller.
        return U8User.getInstance().isSupport(method)?1:0;
    }

    public static void submitRoleInfo(final String roleInfo) {
        // The analytics call is posted to the main thread rather than run on the caller's thread.
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                U8Analytics.getInstance().submitRoleInfo(roleInfo);
            }
        });
    }
}
