/*
 * Lazily creates one shared holder for the id-card binding plugin, which init fetches from the
 * plugin factory; both queries forward to that plugin and return false until init has set it.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.IIsBind;
import com.u8.sdk.PluginFactory;

/**
 * 渠道防沉迷插件
 */
public class U8IsBind {

	private static U8IsBind instance;
	private IIsBind isbindPlugin;

	private U8IsBind(){}
	
	public static U8IsBind getInstance(){
		if(instance==null){
			instance = new U8IsBind();
			}
			return instance;
		}
	/**
	 * 获取防沉迷插件对象
	 */
	public void init(){
		// 7: plugin type of the id-card binding plugin
		this.isbindPlugin = (IIsBind)PluginFactory.getInstance().initPlugin(7);
	}
	
	/**
	 * 防沉迷接口
	 */
	public boolean isBindIdCard() {
		// Before init, or when the factory returned no plugin, this reports "not bound" instead of
		// failing.
		if(isbindPlugin==null){
			return false;
		}
		return isbindPlugin.isBindIdCard();
	}
	
	/**
	 * 是否支持实名制
	 */
	public boolean isSupport(String method){
		if(isbindPlugin == null){
			return false;
		}
		return isbindPlugin.isSupportMethod(method);
	}
}
