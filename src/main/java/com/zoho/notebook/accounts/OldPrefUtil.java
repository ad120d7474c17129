/*
 * Reads and writes a user's login details as strings in one SharedPreferences file: auth token, a
 * second "orphan" auth token, user id, email, name and URL prefix. Every method opens that file
 * anew by name with MODE_MULTI_PROCESS, so all calls share the same stored state. Every write goes
 * through an editor committed with apply, which updates memory at once and writes to disk
 * asynchronously. The string getters return "" for a missing key, and login status depends only on
 * whether the auth token key exists.
 */
package com.zoho.notebook.accounts;

import android.content.Context;
import android.content.SharedPreferences;

@Deprecated
public class OldPrefUtil {

	/**
	 * Name of the single preferences file used by every method; changing it would leave data
	 * already stored under the old name unread.
	 */
	private static final String PREFERENCE_LOGIN = "loginPreference";

	/**
	 * The presence of this key alone decides isLoggedIn.
	 */
	private static final String PREFERENCE_AUTH_TOKEN = "authToken";
	private static final String PREFERENCE_ORPHAN_AUTH_TOKEN = "orphanAuthToken";

	private static final String PREFERENCE_USER_ID = "userId";
	private static final String PREFERENCE_USER_EMAIL = "userEmail";
	private static final String PREFERENCE_USER_NAME = "userName";

	private static final String PREFERENCE_URL_PREFIX = "urlPrefix";

	/**
	 * This is the only helper that accepts a null context, returning "" just as it does for a
	 * missing key; every other method calls getSharedPreferences on the context directly and needs
	 * a non-null one.
	 */
	private static String getStringPreference(Context context, String key) {
		if (context != null) {
			SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_LOGIN, Context.MODE_MULTI_PROCESS);
			return preferences.getString(key, "");
		}
		return "";
	}

	private static void setStringPreference(Context context, String key, String value) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_LOGIN, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.apply();
	}

	/**
	 * Returns -1 when the key is absent, so a missing key cannot be told apart from a stored -1.
	 */
	private static long getLongPreference(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_LOGIN, Context.MODE_MULTI_PROCESS);
		return preferences.getLong(key, -1);
	}

	private static void setLongPreference(Context context, String key, long value) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_LOGIN, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key, value);
		editor.apply();
	}

	/**
	 * Like the long getter, this returns -1 for a missing key, which looks the same as a stored
	 * -1.
	 */
	private static int getIntPreference(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_LOGIN, Context.MODE_MULTI_PROCESS);
		return preferences.getInt(key, -1);
	}

	private static void setIntPreference(Context context, String key, int value) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_LOGIN, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		editor.apply();
	}

	/**
	 * Returns false when the key is absent.
	 */
	private static boolean getBoolPreference(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_LOGIN, Context.MODE_MULTI_PROCESS);
		return preferences.getBoolean(key, false);
	}


	private static void setBoolPreference(Context context, String key, boolean value) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_LOGIN, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

	/**
	 * Removes every key in the file, the auth token included, so isLoggedIn returns false
	 * afterwards.
	 */
	public static void clearPreferences(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_LOGIN, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();
		editor.clear();
		editor.apply();

	}

	/**
	 * Checks only that the key exists, not its value, so a token saved as an empty string still
	 * counts as logged in.
	 */
	public static boolean isLoggedIn(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_LOGIN, Context.MODE_MULTI_PROCESS);
		return preferences.contains(PREFERENCE_AUTH_TOKEN);
	}

	/**
	 * Overwrites any earlier token; because apply updates memory at once, getAuthToken in this
	 * process sees the new value right away.
	 */
	public static void saveAuthToken(Context context, String authToken) {
		setStringPreference(context, PREFERENCE_AUTH_TOKEN, authToken);
	}


	public static void saveUserName(Context context, String userName) {
		setStringPreference(context, PREFERENCE_USER_NAME, userName);
	}

	public static void saveUserEmail(Context context, String userEmail) {
		setStringPreference(context, PREFERENCE_USER_EMAIL, userEmail);
	}

	public static void saveUserId(Context context, String userId) {
		setStringPreference(context, PREFERENCE_USER_ID, userId);
	}

	public static void saveUrlPrefix(Context context, String urlPrefix) {
		setStringPreference(context, PREFERENCE_URL_PREFIX, urlPrefix);
	}


	/**
	 * Stored under its own key, so saving or removing it leaves isLoggedIn unchanged.
	 */
	public static void saveOrphanAuthToken(Context context, String authToken) {
		setStringPreference(context, PREFERENCE_ORPHAN_AUTH_TOKEN, authToken);
	}

	public static void removeUrlPrefix(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_LOGIN, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(PREFERENCE_URL_PREFIX);
		editor.apply();
	}

	public static void removeUserName(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_LOGIN, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(PREFERENCE_USER_NAME);
		editor.apply();
	}

	public static void removeUserEmail(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_LOGIN, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(PREFERENCE_USER_EMAIL);
		editor.apply();
	}

	public static void removeUserId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_LOGIN, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(PREFERENCE_USER_ID);
		editor.apply();
	}

	/**
	 * Removing this key is what makes isLoggedIn return false; the other user fields stay until
	 * they are removed one by one or cleared.
	 */
	public static void removeAuthToken(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_LOGIN, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(PREFERENCE_AUTH_TOKEN);
		editor.apply();
	}

	public static void removeOrphanAuthToken(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_LOGIN, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(PREFERENCE_ORPHAN_AUTH_TOKEN);
		editor.apply();
	}

	/**
	 * Returns "" when no token is stored or the context is null, so callers cannot tell a missing
	 * token from an empty saved one.
	 */
	public static String getAuthToken(Context context) {
		return getStringPreference(context, PREFERENCE_AUTH_TOKEN);
	}

	public static String getOrphanAuthToken(Context context) {
		return getStringPreference(context, PREFERENCE_ORPHAN_AUTH_TOKEN);
	}

	public static String getUserName(Context context) {
		return getStringPreference(context, PREFERENCE_USER_NAME);
	}

	public static String getUserId(Context context) {
		return getStringPreference(context, PREFERENCE_USER_ID);
	}

	public static String getUserEmail(Context context) {
		return getStringPreference(context, PREFERENCE_USER_EMAIL);
	}

	public static String getUrlPrefix(Context context) {
		return getStringPreference(context, PREFERENCE_URL_PREFIX);
	}
}
