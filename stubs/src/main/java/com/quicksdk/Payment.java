/*
 * Stand-in for the QuickSDK channel library (a sign-in and billing service that is not rebuilt
 * here): only the members that the game calls, enough for its code to run.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * Billing. Nothing is charged here: every payment answers unpaid.
 */
public class Payment {

    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(),
                "unpaid: " + orderInfo + "; " + roleInfo, "");
    }
}
