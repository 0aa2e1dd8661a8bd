/*
 * Tests role info and the other callType messages the game sends through
 * MJOYSdkWrapperForJava.submitRoleInfo, reading QuickSDK's log lines to see what reached the
 * channel. They cover the createRole flag per callType, missing fields, a device id that stays the
 * same across starts, and the permission request after privacy consent. They also cover
 * unparseable JSON and the JNI query answers.
 */
package com.u8.sdk;

import static org.cocos2dx.cpp.GameCalls.logged;
import static org.cocos2dx.cpp.GameCalls.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obsanix.sdkmjoywrapper.MJOYSdkWrapperForJava;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RoleInfoTest {

    /**
     * Builds a full role JSON with every value as a string; only callType changes between cases.
     */
    private static String role(String callType) {
        return "{\"callType\":\"" + callType + "\",\"roleid\":\"9001\",\"rolename\":\"Ann\",\"rolelevel\":\"12\","
                + "\"zoneid\":\"3\",\"zonename\":\"S3\",\"vip\":\"1\",\"balance\":\"50\","
                + "\"roleCreateTime\":\"1700000000\",\"power\":\"500\"}";
    }

    @Test
    public void roleInfoReachesQuickSdkWithTheCreateFlag() {
        start();
        // Only createRole sets the create flag to true; enterServer and levelUp report false.
        String[][] cases = {{"enterServer", "false"}, {"createRole", "true"}, {"levelUp", "false"}};
        for (String[] callTypeAndFlag : cases) {
            // The log is cleared for each case so a line from an earlier case cannot satisfy this
            // one.
            ShadowLog.clear();

            MJOYSdkWrapperForJava.submitRoleInfo(role(callTypeAndFlag[0]));
            // Drains the main looper, where the role info is expected to be handled.
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(callTypeAndFlag[0], logged("QuickSDK", "setGameRoleInfo server 3 S3, role 9001 Ann, level 12, vip 1,"
                    + " balance 50, created 1700000000, power 500, createRole " + callTypeAndFlag[1]));
        }
    }

    @Test
    public void roleDataWithoutBalanceOrCreationTimeIsStillReported() {
        start();
        ShadowLog.clear();

        // A sparse exitServer message goes first and must not stop the full report that follows
        // from being logged.
        MJOYSdkWrapperForJava.submitRoleInfo("{\"callType\":\"exitServer\",\"roleid\":\"9001\"}");
        // Balance removed and creation time emptied; both are expected as empty values in the
        // logged line, not as a failure.
        MJOYSdkWrapperForJava.submitRoleInfo(role("enterServer").replace("\"balance\":\"50\",", "").replace("1700000000", ""));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(logged("QuickSDK", "role 9001 Ann, level 12, vip 1, balance , created , power 500, createRole false"));
    }

    @Test
    public void deviceIdStaysTheSameAcrossStarts() {
        start();
        // initSDK is sent before each read; the second start must give back the same id, so the id
        // has to be kept between starts.
        MJOYSdkWrapperForJava.submitRoleInfo("{\"callType\":\"initSDK\"}");
        String first = MJOYSdkWrapperForJava.getDeviceUUID();

        start();
        MJOYSdkWrapperForJava.submitRoleInfo("{\"callType\":\"initSDK\"}");

        assertFalse(first.isEmpty());
        assertEquals(first, MJOYSdkWrapperForJava.getDeviceUUID());
    }

    @Test
    public void agreeingToPrivacyAsksForTheMissingPermissionsAtOnce() {
        AppActivity activity = start();
        // Three permissions already granted; the single request must hold the 11 still missing,
        // starting with WRITE_EXTERNAL_STORAGE and ending with READ_SMS.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.SEND_SMS",
                "android.permission.CHANGE_NETWORK_STATE", "android.permission.REQUEST_INSTALL_PACKAGES");

        MJOYSdkWrapperForJava.submitRoleInfo("{\"callType\":\"initSDKWithAgreePrivate\"}");
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest last = shadowOf(activity).getLastRequestedPermission();
        assertEquals(11, last.requestedPermissions.length);
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", last.requestedPermissions[0]);
        assertEquals("android.permission.READ_SMS", last.requestedPermissions[10]);
    }

    @Test
    public void jsonThatDoesNotParseBreaksNothing() {
        start();

        // Truncated JSON: no role info may be logged and nothing may throw.
        MJOYSdkWrapperForJava.submitRoleInfo("{callType:");
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(logged("QuickSDK", "setGameRoleInfo"));
    }

    @Test
    public void jniQueries() {
        start();

        // Expected answers for this build: id card bound, init success needed, login supported but
        // pay not, and opid 158, which matches the channel id.
        assertTrue(U8SDKJniCall.isBindIdCard());
        assertEquals(1, U8SDKJniCall.isNeedInitSuccess());
        assertEquals(1, U8SDKJniCall.isSupportMethod("login"));
        assertEquals(0, U8SDKJniCall.isSupportMethod("pay"));
        assertEquals("158", MJOYSdkWrapperForJava.getOpid());
    }
}
