/*
 * Process-wide singleton at the centre of the channel layer. init stores the activity and loads
 * developer_config.properties, then makes the user, analytics and binding plugins; PluginFactory
 * reads the activity back through getContext. Activity lifecycle calls go to one replaceable
 * ActivityCallbackAdapter. Login and logout results go to the game's listener when one is set. It
 * also keeps at most one blocking progress dialog.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.u8.sdk.plugin.U8Analytics;
import com.u8.sdk.plugin.U8IsBind;
import com.u8.sdk.plugin.U8User;

/**
 * Entry of the channel SDK layer: keeps the game's activity and the params file, makes the
 * plugins, and hands the activity's events and the login results on.
 */
public class U8SDK {

    /** The params file in assets. */
    private static final String DEVELOPER_CONFIG = "developer_config.properties";

    private static U8SDK instance;

    /**
     * The game's activity stored by init; PluginFactory passes it to each plugin's constructor.
     */
    private Activity context;
    /**
     * Null until init, so getCurrChannel and getCurrChannelName throw NullPointerException if
     * called before it.
     */
    private SDKParams developInfo;
    /**
     * Starts as the empty adapter, so forwarding before setActivityCallback does nothing rather
     * than dereferencing null.
     */
    private ActivityCallbackAdapter activityCallback = new ActivityCallbackAdapter();
    private IU8SDKListener listener;
    /**
     * At most one dialog at a time; loadProgressBar replaces any earlier one.
     */
    private ProgressDialog progressDialog;

    private U8SDK() {}

    public static U8SDK getInstance() {
        if (instance == null) {
            instance = new U8SDK();
        }
        return instance;
    }

    /**
     * The params must be loaded before the plugins are made: the user plugin inits the channel
     * with them in its constructor.
     */
    public void init(Activity context) {
        this.context = context;
        this.developInfo = new SDKParams(context, DEVELOPER_CONFIG);
        U8User.getInstance().init();
        U8Analytics.getInstance().init();
        U8IsBind.getInstance().init();
    }

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return developInfo;
    }

    public int getCurrChannel() {
        // Reads U8_Channel; gives 0 when the key is absent or not a whole number, as
        // SDKParams.getInt does.
        return developInfo.getInt("U8_Channel");
    }

    public String getCurrChannelName() {
        // Null when U8_ChannelName is absent.
        return developInfo.getString("U8_ChannelName");
    }

    public void setSDKListener(IU8SDKListener listener) {
        // Replaces any earlier listener; passing null drops later results.
        this.listener = listener;
    }

    public void onLoginResult(String result) {
        if (listener != null) {
            listener.onLoginResult(result);
        }
    }

    public void onLogout() {
        if (listener != null) {
            listener.onLogout();
        }
    }

    /** Always posted, never run inline, so a caller on the main thread returns first. */
    public void runOnMainThread(Runnable runnable) {
        // A new Handler each time; runnables run on the main looper in the order they were posted.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void loadProgressBar(Activity activity) {
        // Dismisses any dialog already showing first, so a visible dialog is never left without a
        // reference.
        removeProgressBar();
        progressDialog = new ProgressDialog(activity);
        // Not cancelable: back presses and outside taps leave it open, and only removeProgressBar
        // closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void removeProgressBar() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so a second removeProgressBar does nothing.
            progressDialog = null;
        }
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        // Only one callback receives events; setting another replaces the first.
        this.activityCallback = callback;
    }

    public void onCreate() {
        activityCallback.onCreate();
    }

    public void onStart() {
        activityCallback.onStart();
    }

    public void onRestart() {
        activityCallback.onRestart();
    }

    public void onResume() {
        activityCallback.onResume();
    }

    public void onPause() {
        activityCallback.onPause();
    }

    public void onStop() {
        activityCallback.onStop();
    }

    public void onDestroy() {
        activityCallback.onDestroy();
    }

    public void onNewIntent(Intent newIntent) {
        activityCallback.onNewIntent(newIntent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityCallback.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        activityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        activityCallback.onConfigurationChanged(newConfig);
    }

    public void onBackPressed() {
        activityCallback.onBackPressed();
    }
}
