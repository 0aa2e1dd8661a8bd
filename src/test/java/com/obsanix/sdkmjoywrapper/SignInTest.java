/*
 * Robolectric tests of sign-in, logout and exit as the game drives them through
 * MJOYSdkWrapperForJava. Each test starts the game and registers a listener that keeps the last
 * login result and counts logouts, so the assertions check what actually reached the game. A
 * successful sign-in is arranged by calling signIn on QuickSDK's User before login; without that,
 * the sign-in counts as cancelled.
 */
package com.obsanix.sdkmjoywrapper;

import static org.cocos2dx.cpp.GameCalls.logged;
import static org.cocos2dx.cpp.GameCalls.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Base64;

import com.quicksdk.User;
import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.U8SDK;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private AppActivity activity;
    /**
     * Stays null unless onLoginResult fires.
     */
    private String loginResult;
    private int logouts;

    @Before
    public void startGame() {
        activity = start();
        U8SDK.getInstance().setSDKListener(new IU8SDKListener() {
            @Override
            public void onLoginResult(String result) {
                loginResult = result;
            }

            @Override
            public void onLogout() {
                logouts++;
            }
        });
    }

    @Test
    public void loginGivesTheGameTheAccount() throws Exception {
        // Arranges an account before login so sign-in succeeds with this uid and token.
        User.getInstance().signIn("uid-42", "token-42");

        MJOYSdkWrapperForJava.login();

        JSONObject login = new JSONObject(loginResult);
        assertEquals("uid-42", login.getString("uid"));
        assertEquals("token-42", login.getString("token"));
        // appid, channel id 158 and appver are expected from the packaged params; the channel name
        // arrives Base64-encoded and is compared after decoding.
        assertEquals("20231", login.getString("appid"));
        assertEquals("quicksdk", new String(Base64.decode(login.getString("channel"), Base64.DEFAULT)));
        assertEquals(158, login.getInt("u8sdk_channel_id"));
        assertEquals("android", login.getString("platform"));
        assertEquals("100", login.getString("appver"));
        // The device id is random per install, so only non-emptiness is checked.
        assertFalse(login.getString("device_id").isEmpty());
    }

    @Test
    public void cancelledSignInGivesNothing() {
        MJOYSdkWrapperForJava.login();

        // With no account arranged, the sign-in is logged as cancelled and no result reaches the
        // game.
        assertTrue(logged("QuickSDK", "login cancelled"));
        assertNull(loginResult);
    }

    @Test
    public void noNetworkAsksNoSignIn() {
        // No active network: login is expected to stop before writing any QuickSDK login log line.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        MJOYSdkWrapperForJava.login();

        assertFalse(logged("QuickSDK", "login"));
        assertNull(loginResult);
    }

    @Test
    public void logoutAndSwitchAccountTellTheGameOnceEach() {
        MJOYSdkWrapperForJava.logout();
        assertEquals(1, logouts);

        // Switching account counts as one more logout for the game.
        MJOYSdkWrapperForJava.doSwitchAccount();
        assertEquals(2, logouts);
    }

    @Test
    public void backKeyAsksToExit() {
        activity.onBackPressed();
        // Drains the main looper so any posted dialog is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("是否退出游戏?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
