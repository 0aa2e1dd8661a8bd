/*
 * Gives every activity event that U8SDK forwards an empty default. U8SDK starts with an instance
 * of this class, so until a channel callback is set each forwarded event does nothing. A subclass
 * overrides only the events it handles.
 */
package com.u8.sdk;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * The activity's events as U8SDK hands them on; a channel overrides those it needs.
 */
public class ActivityCallbackAdapter {

    public void onCreate() {}

    public void onStart() {}

    public void onRestart() {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onDestroy() {}

    public void onNewIntent(Intent newIntent) {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    public void onConfigurationChanged(Configuration newConfig) {}

    public void onBackPressed() {}
}
