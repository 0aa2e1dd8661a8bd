/*
 * Tests PlatformUtil's clipboard, device and memory queries under Robolectric. A custom
 * ActivityManager shadow fills getProcessMemoryInfo with the test process's own Debug memory
 * figures, so memory queries return numbers instead of failing. Memory values vary between runs,
 * so they are only range-checked.
 */
package com.obsanix.util;

import static org.cocos2dx.cpp.GameCalls.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Looper;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlatformUtilTest.DeviceActivityManager.class)
public class PlatformUtilTest {

    /** The device's answer that Robolectric lacks: each process's memory, as Debug reads it. */
    @Implements(ActivityManager.class)
    public static class DeviceActivityManager extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                Debug.getMemoryInfo(infos[i]);
            }
            return infos;
        }
    }

    @Test
    public void copyToClipBoardPutsTheText() {
        AppActivity activity = start();

        PlatformUtil.copyToClipBoard("invite code 7Q2X");
        // Drains the main looper so any posted clipboard write lands before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite code 7Q2X", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deviceAndMemoryFacts() {
        start();

        // Device type is brand and model joined by "|"; the OS version is the SDK level as a
        // string, such as "28".
        assertEquals(Build.BRAND + "|" + Build.MODEL, PlatformUtil.getDeviceType());
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), PlatformUtil.getOSVersion());
        // Total memory must be positive; the other figures may be 0.
        assertTrue(PlatformUtil.getTotalMemory() > 0);
        assertTrue(PlatformUtil.getAvailMemory() >= 0);
        assertTrue(PlatformUtil.getCurMemory() >= 0);
        assertTrue(PlatformUtil.getCurMemory3() >= 0);
        // Only checks that logging memory does not throw.
        PlatformUtil.logMem("test");
    }
}
