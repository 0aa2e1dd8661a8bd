/*
 * Launcher activity that boots the channel layer and serves the game's calls. onCreate sets the
 * static instance and runs U8SDK.init before anything that needs its activity, params or plugins.
 * It then sets up crash reporting from the developer params. Each lifecycle event goes to super
 * first, then to U8SDK's callback. The game's login, logout, role-info and pay requests turn into
 * U8User, U8SDKJniCall and channel pay calls.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.obsanix.util.ApkUpdate;
import com.tencent.bugly.crashreport.CrashReport;
import com.u8.sdk.PayParams;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.U8SDKJniCall;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.xiaomisdkimpl.U8ImplXiaoMiSDK;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

/**
 * The game's launcher activity: starts the channel SDK layer and takes the game's calls.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Set in onCreate and never cleared, so it holds the most recently created activity, and null
     * before the first onCreate.
     */
    public static AppActivity s_instance = null;

    public static AppActivity getInstance() {
        return s_instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s_instance = this;
        // Must run before U8SDK.onCreate and U8SDKJniCall.init, because making the plugins reads
        // this activity and the params file.
        U8SDK.getInstance().init(this);
        U8SDK.getInstance().onCreate();
        U8SDKJniCall.init(this);
        ApkUpdate.getInstance().setContext(this);
        // Read only after init, since getSDKParams returns null before it.
        SDKParams params = U8SDK.getInstance().getSDKParams();
        // The server URL is set only when the key exists, and before initCrashReport runs.
        if (params.contains("Bugly_ServerUrl")) {
            CrashReport.setServerUrl(params.getString("Bugly_ServerUrl"));
        }
        // A missing Bugly_Debug gives parseBoolean(null), which is false; only "true" in any
        // letter case turns debug on.
        CrashReport.initCrashReport(getApplicationContext(), params.getString("Bugly_AppID"),
                Boolean.parseBoolean(params.getString("Bugly_Debug")));
    }

    /**
     * Login goes to U8User, which does nothing if no user plugin was made.
     */
    public void login(JSONObject data) {
        U8User.getInstance().login();
    }

    public void switchLogin(JSONObject data) {
        U8User.getInstance().switchLogin();
    }

    public void logout(JSONObject data) {
        U8User.getInstance().logout();
    }

    /**
     * Role info goes through U8SDKJniCall rather than straight to U8Analytics.
     */
    public void submitRoleInfo(String info) {
        U8SDKJniCall.submitRoleInfo(info);
    }

    /** data: the product JSON that MJOYSdkWrapperForJava.u8Pay builds. */
    public void pay(JSONObject data) {
        // Fields missing from data become empty strings, and a missing price becomes 0, through
        // optString and optInt.
        PayParams params = new PayParams();
        params.gameId = data.optString("gameId");
        params.setProductId(data.optString("productId"));
        params.setPrice(data.optInt("price"));
        params.setServerId(data.optString("serverId"));
        params.setRoleId(data.optString("roleId"));
        params.setRoleName(data.optString("roleName"));
        params.setExtension(data.optString("extension"));
        // Pays through the channel implementation directly, passing this activity.
        U8ImplXiaoMiSDK.getInstance().pay(this, params);
    }

    public int getCurrChannel() {
        return U8SDK.getInstance().getCurrChannel();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the default back action does not run. The
        // channel callback and the user plugin's exit decide what back does; with neither set,
        // back does nothing.
        U8SDK.getInstance().onBackPressed();
        U8User.getInstance().exit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each override calls super before forwarding, so the channel sees the event after the
        // activity has handled it.
        U8SDK.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        U8SDK.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        U8SDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        U8SDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        U8SDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        U8SDK.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        U8SDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        U8SDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        U8SDK.getInstance().onConfigurationChanged(newConfig);
    }
}
