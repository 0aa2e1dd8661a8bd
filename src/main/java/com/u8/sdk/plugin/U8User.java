/*
 * Singleton that holds the user plugin made on init from type 1. It forwards login, account
 * switch, logout and exit to that plugin. Every call does nothing, and isSupport returns false,
 * until init has made a plugin or when none could be made.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.PluginFactory;
import com.u8.sdk.U8UserAdapter;

/**
 * 用户插件: sign-in through the channel's user plugin
 */
public class U8User {

	private static U8User instance;
	private U8UserAdapter userPlugin;

	private U8User(){}

	public static U8User getInstance(){
		if(instance==null){
			instance = new U8User();
		}
		return instance;
	}

	public void init(){
		// The cast throws ClassCastException if the class named for type 1 does not extend
		// U8UserAdapter.
		this.userPlugin = (U8UserAdapter)PluginFactory.getInstance().initPlugin(PluginFactory.PLUGIN_TYPE_USER);
	}

	/**
	 * With no plugin, every method counts as unsupported.
	 */
	public boolean isSupport(String method){
		if(userPlugin == null){
			return false;
		}
		return userPlugin.isSupportMethod(method);
	}

	public void login(){
		if(userPlugin != null){
			userPlugin.login();
		}
	}

	public void switchLogin(){
		if(userPlugin != null){
			userPlugin.switchLogin();
		}
	}

	public void logout(){
		if(userPlugin != null){
			userPlugin.logout();
		}
	}

	public void exit(){
		if(userPlugin != null){
			userPlugin.exit();
		}
	}
}
