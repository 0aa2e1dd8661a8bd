/*
 * Application subclass that forwards three lifecycle events to the single listener built with it.
 * Each event goes out after the super call, so the listener sees a base context that is already
 * attached.
 */
package com.u8.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.u8.sdk.xiaomisdkimpl.U8ImplXiaoMiSDKApplication;

/**
 * The Application named in the manifest: hands its events on to the channel's listener.
 */
public class U8Application extends Application {

    /**
     * Made during construction of the Application object, before attachBaseContext, so it exists
     * for the first forwarded event.
     */
    private final IApplicationListener listener = new U8ImplXiaoMiSDKApplication();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        listener.onProxyAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        listener.onProxyCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        listener.onProxyConfigurationChanged(newConfig);
    }
}
