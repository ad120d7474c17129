package com.zoho.androidutils.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Each call creates a new tracker for the given key and sends a single event hit.
 */
public class Analytics {
	
	public static void logEvent(Context context,String apiKey,String screenName, String category){
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
		Tracker tracker = analytics.newTracker(apiKey);
		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.EventBuilder().setCategory(category).build());
	}

	public static void logEvent(Context context,String apiKey,String screenName, String category, String action){
		// Unlike the three-argument overload, an empty or null key skips logging instead of
		// reaching newTracker.
		if(!TextUtils.isEmpty(apiKey)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
			Tracker tracker = analytics.newTracker(apiKey);
			tracker.setScreenName(screenName);
			tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
		}
	}
}
