/*
 * Singleton that makes the analytics plugin (type 4) on init and forwards role info to it. When no
 * plugin was made, the call is skipped without error.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.IAnalytics;
import com.u8.sdk.PluginFactory;

/**
 * 统计插件: role info and game events through the channel's analytics plugin
 */
public class U8Analytics {

	private static U8Analytics instance;
	private IAnalytics analyticsPlugin;

	private U8Analytics(){}

	public static U8Analytics getInstance(){
		if(instance==null){
			instance = new U8Analytics();
		}
		return instance;
	}

	public void init(){
		// The cast throws ClassCastException if the configured class is not an IAnalytics.
		this.analyticsPlugin = (IAnalytics)PluginFactory.getInstance().initPlugin(PluginFactory.PLUGIN_TYPE_ANALYTICS);
	}

	public void submitRoleInfo(String roleInfo){
		if(analyticsPlugin != null){
			analyticsPlugin.submitRoleInfo(roleInfo);
		}
	}
}
