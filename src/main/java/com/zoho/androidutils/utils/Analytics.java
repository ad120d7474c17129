package com.zoho.androidutils.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Each call logs one event, under the screen's name, with the app's analytics.
 */
public class Analytics {
	
	public static void logEvent(Context context,String apiKey,String screenName, String category){
		com.zoho.notebook.nb_data.analytics.Analytics.INSTANCE.logEvent(screenName, category);
	}

	public static void logEvent(Context context,String apiKey,String screenName, String category, String action){
		// Unlike the overload without an action, an empty or null key skips the event.
		if(!TextUtils.isEmpty(apiKey)) {
			com.zoho.notebook.nb_data.analytics.Analytics.INSTANCE.logEvent(screenName, category, action);
		}
	}
}
