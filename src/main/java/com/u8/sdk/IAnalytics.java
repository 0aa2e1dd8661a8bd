/*
 * Contract that U8Analytics calls into. PluginFactory builds the implementing class by reflection,
 * from the class named for type 4, through a constructor taking an Activity.
 */
package com.u8.sdk;

/**
 * A channel's analytics plugin.
 */
public interface IAnalytics {

    boolean isSupportMethod(String methodName);

    void pay(double cashAmount, int chargeChannel);

    void buy(String item, int itemNumber, double priceInVirtualCurrency);

    void use(String item, int itemNumber, double priceInVirtualCurrency);

    void bonus(String item, int itemNumber, double priceInVirtualCurrency, int trigger);

    void startLevel(String level);

    void finishLevel(String level);

    void failLevel(String level);

    /**
     * U8Analytics.submitRoleInfo passes its string here unchanged, and only when a plugin was
     * made.
     */
    void submitRoleInfo(String content);

    void levelup(int level);

    void startTask(String taskId, String userID);

    void finishTask(String taskId);

    void failTask(String taskId);

    void login(String userId);

    void logout();
}
