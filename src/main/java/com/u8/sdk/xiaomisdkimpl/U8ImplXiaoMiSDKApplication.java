/*
 * Application-level listener for the channel; it only keeps the base context it is given and does
 * nothing on create, configuration change or terminate.
 */
package com.u8.sdk.xiaomisdkimpl;

import android.content.Context;
import android.content.res.Configuration;

import com.u8.sdk.IApplicationListener;

public class U8ImplXiaoMiSDKApplication implements IApplicationListener {

    Context mContext;

    @Override
    public void onProxyCreate() {
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
    }

    public void onProxyTerminate() {
    }
    
    @Override
    public void onProxyAttachBaseContext(Context base) {
        // Attaching the base context happens before onProxyCreate.
        mContext = base;
    }

}
