/*
 * Reports whether the player has bound an ID card by asking the channel SDK singleton, using the
 * Activity given at construction.
 */
package com.u8.sdk.xiaomisdkimpl;

import android.app.Activity;

import com.u8.sdk.IIsBind;

public class U8ImplXiaoMiSDKIsBind implements IIsBind{
    private Activity context;
	public U8ImplXiaoMiSDKIsBind(Activity context) {
    	this.context= context;
    }
	
	@Override
	public boolean isSupportMethod(String methodName) {
		// Every method name is reported as supported.
		return true;
	}
	
	@Override
	public boolean isBindIdCard() {
		return U8ImplXiaoMiSDK.getInstance().isBindIdCard(context);
	}
}
