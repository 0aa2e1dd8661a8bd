/*
 * U8SDK calls these only once a listener is set; before that, login results and logouts are
 * dropped.
 */
package com.u8.sdk;

/**
 * What the game registers with U8SDK.setSDKListener to hear of logins and logouts.
 */
public interface IU8SDKListener {

    /** result: the login JSON that the channel built. */
    void onLoginResult(String result);

    void onLogout();
}
