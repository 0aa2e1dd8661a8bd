/*
 * Gives each install one random UUID string. The first getUniqueID call makes it and stores it in
 * private SharedPreferences. Later calls read the stored value back, so the id stays fixed until
 * the app's data is cleared.
 */
package com.obsanix.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * An id for this install: made once, then kept in SharedPreferences.
 */
public class UtilDeviceID {

	private static final String PREFS_NAME = "device_id";
	private static final String KEY_UNIQUE_ID = "unique_id";

	private static UtilDeviceID defaultInstance = null;

	public static UtilDeviceID getInstance()
	{
		if(defaultInstance == null)
		{
			defaultInstance = new UtilDeviceID();
		}
		return defaultInstance;
	}

	public String getUniqueID(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String id = prefs.getString(KEY_UNIQUE_ID, null);
		if(id == null)
		{
			id = UUID.randomUUID().toString();
			// commit writes synchronously, so the id is on disk before it is returned, and the
			// next call's getString finds it instead of making a new one.
			prefs.edit().putString(KEY_UNIQUE_ID, id).commit();
		}
		return id;
	}
}
