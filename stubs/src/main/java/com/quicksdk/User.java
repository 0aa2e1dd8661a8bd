/*
 * Stand-in for the QuickSDK channel library (a sign-in and billing service that is not rebuilt
 * here): only the members that the game calls, enough for its code to run.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

/**
 * Sign-in. No channel UI here: the account that the next login signs in with is set by the
 * caller's own signIn; with none, the login is cancelled.
 */
public class User {

    private static final User instance = new User();

    private UserInfo nextAccount;

    public static User getInstance() {
        return instance;
    }

    /** The account that the next login(Activity) signs in with. */
    public void signIn(String uid, String token) {
        nextAccount = new UserInfo(uid, token);
    }

    public void login(Activity activity) {
        UserInfo account = nextAccount;
        nextAccount = null;
        Log.d(Sdk.TAG, "login " + (account == null ? "cancelled" : account.getUID()));
        if (account == null) {
            QuickSDK.getInstance().loginNotifier.onCancel();
        } else {
            QuickSDK.getInstance().loginNotifier.onSuccess(account);
        }
    }

    public void logout(Activity activity) {
        Log.d(Sdk.TAG, "logout");
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.d(Sdk.TAG, "setGameRoleInfo " + roleInfo + ", createRole " + isCreateRole);
    }
}
