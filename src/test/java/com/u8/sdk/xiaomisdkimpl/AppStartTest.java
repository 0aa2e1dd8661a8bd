package com.u8.sdk.xiaomisdkimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obsanix.util.ApkUpdate;
import com.tencent.bugly.crashreport.CrashReport;
import com.u8.sdk.U8SDK;
import com.u8.sdk.U8SDKJniCall;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appActivityStartsTheChannel() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        U8ImplXiaoMiSDKApplication application = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "listener");
        assertTrue(application.mContext != null);
        assertSame(activity, AppActivity.s_instance);
        assertEquals(U8ImplXiaoMiSDK.SDKState.StateInited, U8ImplXiaoMiSDK.getInstance().getState());
        assertEquals("20231", U8ImplXiaoMiSDK.getInstance().getAppId());
        assertTrue(ShadowLog.getLogsForTag("QuickSDK").stream()
                .anyMatch(log -> log.msg.equals("init productCode=49316507421869034 productKey=27490813")));
        assertEquals(U8SDK.getInstance().getSDKParams().getString("Bugly_AppID"), CrashReport.getAppID());
        assertSame(activity, ReflectionHelpers.getField(ApkUpdate.getInstance(), "m_context"));
        assertSame(activity, ReflectionHelpers.getStaticField(U8SDKJniCall.class, "m_context"));
    }
}
