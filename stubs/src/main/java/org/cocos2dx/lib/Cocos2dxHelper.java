/*
 * Stand-in for the cocos2d-x engine's Java side (not rebuilt here): only the members that the
 * game calls, enough for its code to run.
 */
package org.cocos2dx.lib;

public class Cocos2dxHelper {

    private static Cocos2dxActivity sActivity;

    static void init(Cocos2dxActivity activity) {
        sActivity = activity;
    }

    /** The running Cocos2dxActivity. */
    public static Cocos2dxActivity getActivity() {
        return sActivity;
    }
}
