/*
 * User adapter that forwards login, switch login, logout and exit to the channel SDK singleton.
 * Building it initialises that SDK with the activity and the U8 SDK parameters, so it must be
 * constructed before any of these calls.
 */
package com.u8.sdk.xiaomisdkimpl;

import android.app.Activity;
import android.util.Log;

import com.u8.sdk.U8SDK;
import com.u8.sdk.U8UserAdapter;
import com.u8.sdk.utils.Arrays;

public class U8ImplXiaoMiSDKUser extends U8UserAdapter {
    private Activity context;

	private String[] supportedMethods = new String[]{
    	"login", "switchLogin", "logout","exit",
    };

    public U8ImplXiaoMiSDKUser(Activity context) {
    	this.context = context;
    	// Initialising here makes the SDK ready before the first login call arrives.
    	U8ImplXiaoMiSDK.getInstance().initSDK(this.context, U8SDK.getInstance().getSDKParams());
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Only the four names in supportedMethods count, matched through the Arrays utility.
        return Arrays.contain(supportedMethods, methodName);
    }

	@Override
	public void login() {
		Log.d("U8ImplXiaoMiSDKUser", "login");
		// Login is the only call that passes the activity on.
		U8ImplXiaoMiSDK.getInstance().login(context);
	}
	
	@Override
	public void switchLogin() {
		Log.d("U8ImplXiaoMiSDKUser", "switchLogin");
		U8ImplXiaoMiSDK.getInstance().switchLogin();
	}
	
	@Override
	public void logout() {
		Log.d("U8ImplXiaoMiSDKUser", "logout");
		U8ImplXiaoMiSDK.getInstance().logout();
	}

	@Override
	public void exit() {
		Log.d("U8ImplXiaoMiSDKUser", "exit");
		U8ImplXiaoMiSDK.getInstance().exit();
	}
}
