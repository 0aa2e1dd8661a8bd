/*
 * U8Application calls onProxyAttachBaseContext from attachBaseContext and onProxyCreate from
 * onCreate, each after the Application's own super call.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * A channel's hooks into the Application; U8Application hands its events on.
 */
public interface IApplicationListener {

    void onProxyCreate();

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration newConfig);
}
