/*
 * Abstract base that the user plugin class extends; U8User casts the factory's result to it and
 * forwards each call.
 */
package com.u8.sdk;

/**
 * A channel's user plugin (sign-in).
 */
public abstract class U8UserAdapter {

    public abstract boolean isSupportMethod(String methodName);

    public abstract void login();

    public abstract void switchLogin();

    public abstract void logout();

    public abstract void exit();
}
