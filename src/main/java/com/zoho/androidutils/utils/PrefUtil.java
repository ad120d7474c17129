/*
 * Static helpers over one "Rating_Pref" preferences file, opened in multi-process mode on each
 * call, with every write committed synchronously. The file holds the app visit count, the
 * rating-disabled flag that RatingUtils also reads, and named counters. The counters are a string
 * set of registered keys plus three entries per key, named by appending "count", "limit" or
 * "autoCount" to the key.
 */
package com.zoho.androidutils.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PrefUtil {
	
	private static final String PREFERENCE_RATING = "Rating_Pref";
	private static final String PREFERENCE_RATE_APP_VISIT = "ratingAppVisitCount";
	private static final String PREFERENCE_COUNT_KEYS = "countKeys";
	private static final String PREFERENCE_RATING_DISABLED = "ratingDisabled";
	private static final String PREFERENCE_LIMIT = "limit";
	private static final String PREFERENCE_AUTO_COUNT = "autoCount";
	private static final String PREFERENCE_COUNT = "count";

	/**
	 * Registers a key only once; an existing key keeps its count, limit and mode. A new key starts
	 * at count 0.
	 */
	public static void setCounter(Context context, String counterKey, int limit, boolean autoCount){
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_RATING, Context.MODE_MULTI_PROCESS);
		Set<String> allKeys = new HashSet<>();
		allKeys = preferences.getStringSet(PREFERENCE_COUNT_KEYS, allKeys);
		if(!allKeys.contains(counterKey)) {
			// copy, since the set returned by the preferences must not be modified
			allKeys = new HashSet<>(preferences.getStringSet(PREFERENCE_COUNT_KEYS, allKeys));
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt(counterKey + PREFERENCE_COUNT, 0);
			editor.putInt(counterKey + PREFERENCE_LIMIT, limit);
			editor.putBoolean(counterKey + PREFERENCE_AUTO_COUNT, autoCount);
			allKeys.add(counterKey);
			editor.putStringSet(PREFERENCE_COUNT_KEYS, allKeys);
			editor.commit();
		}
	}

	public static void addValueToCounter(Context context, String counterKey){
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_RATING, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();
		// An unregistered key reads as -1 here, so its first increment stores 0, not 1.
		editor.putInt(counterKey + PREFERENCE_COUNT, preferences.getInt(counterKey + PREFERENCE_COUNT, -1) + 1);
		editor.commit();
	}
	
	public static int getCounter(Context context, String counterKey){
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_RATING, Context.MODE_MULTI_PROCESS);
		// -1 means the key was never registered or incremented.
		return preferences.getInt(counterKey + PREFERENCE_COUNT, -1);
	}

	public static int getCounterLimit(Context context, String counterKey){
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_RATING, Context.MODE_MULTI_PROCESS);
		// An unregistered key's limit reads as -1, so any count of 0 or more is already past it.
		return preferences.getInt(counterKey + PREFERENCE_LIMIT, -1);
	}
	
	public static boolean getCounterMode(Context context, String counterKey){
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_RATING, Context.MODE_MULTI_PROCESS);
		// Defaults to true, so unregistered keys are treated as auto counters.
		return preferences.getBoolean(counterKey + PREFERENCE_AUTO_COUNT, true);
	}

	public static void resetCounter(Context context, String counterKey) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_RATING, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(counterKey + PREFERENCE_COUNT, 0);
		editor.commit();
	}

	public static List<String> getAllCounters(Context context){
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_RATING, Context.MODE_MULTI_PROCESS);
		// Returns a new list built from the stored set, so the order of keys is not fixed.
		return new ArrayList<>(preferences.getStringSet(PREFERENCE_COUNT_KEYS, new HashSet<String>()));
	}
	
	public static void setAppVisitCount(Context context, int count){
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_RATING, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(PREFERENCE_RATE_APP_VISIT, count);
		editor.commit();
	}
	
	public static int getAppVisitCount(Context context){
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_RATING, Context.MODE_MULTI_PROCESS);
		// 0 until setAppVisitCount first writes a value.
		return preferences.getInt(PREFERENCE_RATE_APP_VISIT, 0);
	}
	
	public static void setRatingDisabled(Context context, boolean rating){
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_RATING, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(PREFERENCE_RATING_DISABLED, rating);
		editor.commit();
	}
	
	public static boolean getRatingDisabled(Context context){
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_RATING, Context.MODE_MULTI_PROCESS);
		return preferences.getBoolean(PREFERENCE_RATING_DISABLED, false);
	}
}
