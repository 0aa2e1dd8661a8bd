/*
 * Stand-in for the cocos2d-x engine's Java side (not rebuilt here): only the members that the
 * game calls, enough for its code to run.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/** The engine's activity; here it only makes itself known to Cocos2dxHelper. */
public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
    }
}
