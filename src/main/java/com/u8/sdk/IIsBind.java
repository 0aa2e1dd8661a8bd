/*
 * Contract for an id-card binding plugin, queried by method name and for bound state.
 */
package com.u8.sdk;

/**
 * Id-card binding plugin (plugin type 7).
 */
public interface IIsBind {

    boolean isSupportMethod(String methodName);

    boolean isBindIdCard();
}
