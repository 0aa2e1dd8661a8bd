/*
 * Analytics hook whose event methods are mostly empty. Only submitRoleInfo does work, forwarding
 * the role content to the channel SDK with the stored activity, and logout only writes a log line.
 */
package com.u8.sdk.xiaomisdkimpl;

import android.app.Activity;
import android.util.Log;

import com.u8.sdk.IAnalytics;

public class XiaoMiAnalytics implements IAnalytics {
	private Activity context;

	public XiaoMiAnalytics(Activity context) {
		this.context = context;
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		// Every method is reported as supported, including those that do nothing.
		return true;
	}

	@Override
	public void pay(double cashAmount, int chargeChannel) {

	}

	@Override
	public void buy(String item, int itemNumber, double priceInVirtualCurrency) {

	}

	@Override
	public void use(String item, int itemNumber, double priceInVirtualCurrency) {

	}

	@Override
	public void bonus(String item, int itemNumber, double priceInVirtualCurrency, int trigger) {

	}

	@Override
	public void startLevel(String level) {

	}

	@Override
	public void finishLevel(String level) {

	}

	@Override
	public void failLevel(String level) {

	}

	@Override
	public void submitRoleInfo(String content) {
		// Role info is passed through unchanged as the string the game supplied.
		U8ImplXiaoMiSDK.getInstance().doSdkGetUserInfoByCP(context, content);
	}

	@Override
	public void levelup(int level) {

	}

	@Override
	public void startTask(String taskId, String userID) {

	}

	@Override
	public void finishTask(String taskId) {

	}

	@Override
	public void failTask(String taskId) {

	}

	@Override
	public void login(String userId) {

	}

	@Override
	public void logout() {
		Log.i("U8ImplXiaoMiSDK", "========XiaoMiAnalytics======logout========!");
	}

}
