/*
 * Stand-in for the QuickSDK channel library (a sign-in and billing service that is not rebuilt
 * here): only the members that the game calls, enough for its code to run.
 */
package com.quicksdk.entity;

public class UserInfo {

    private final String uid;
    private final String token;

    public UserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUID() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
