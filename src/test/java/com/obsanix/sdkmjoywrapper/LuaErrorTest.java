/*
 * Checks that a Lua error reported through MJOYSdkWrapperForJava.reportLuaError leads to a
 * CrashReport log entry. The entry is polled for with waitFor rather than asserted at once, so it
 * may arrive after the call returns.
 */
package com.obsanix.sdkmjoywrapper;

import static org.cocos2dx.cpp.GameCalls.logged;
import static org.cocos2dx.cpp.GameCalls.start;
import static org.cocos2dx.cpp.GameCalls.waitFor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LuaErrorTest {

    @Test
    public void luaErrorReachesBugly() throws Exception {
        start();

        MJOYSdkWrapperForJava.reportLuaError("main.lua:12: attempt to index a nil value");

        waitFor(() -> logged("CrashReport", "luaError6"));
    }
}
