/*
 * Static helpers that store analytics records in a local SQLite database, taken from DataManager's
 * singleton on every call, and read them back for upload. User and device rows are written and
 * read as UInfo and DInfo objects. Screens, events, api calls, sessions, crashes and non-fatals
 * are stored as the toString() text of each object, tagged with the device row id from BasicInfo
 * and a user id. The batch readers collect up to 200 rows for one d_id/u_id pair into a SyncModel
 * that records the last row id read, and the matching delete methods remove rows with _id up to
 * such an id. Most methods swallow exceptions and report failure as -1, false or null, but every
 * delete method except deleteSession lets exceptions reach the caller.
 */
package com.zoho.janalytics;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static and the class keeps no fields, so all state lives in the database
 * returned by DataManager.getInstance().getDatabase().
 */
class DataWrapper
{
	/**
	 * Maps UInfo onto uinfo columns: token into emailid, session id into uniqueid, the logged-in
	 * flag into iscurrent, and device id, user agent and app version into dclispfx, dclpfx and
	 * dclbd. Returns the new row id cast to int, or -1 when SQLiteDatabase.insert reports failure
	 * (it returns -1) or anything throws.
	 */
	static int insertUserInfo(UInfo userInfo)
	{
		int inserted = -1;
		try
		{

			ContentValues values = new ContentValues();
			values.put("emailid", userInfo.getToken());
			values.put("uniqueid", userInfo.getSessionId());
			values.put("iscurrent", userInfo.isLoggedIn());
			values.put("dclispfx", userInfo.getDeviceId());
			values.put("dclpfx", userInfo.getUserAgent());
			values.put("dclbd", userInfo.getAppVersion());
			inserted = (int) DataManager.getInstance().getDatabase().insert("uinfo", null, values);
		}
		catch (Exception e)
		{
		}
		return inserted;
	}

	/**
	 * Reads the uinfo row with this _id, reversing the column mapping of insertUserInfo, and
	 * stores the row's _id through setRetryCount. iscurrent is not read, so the logged-in flag
	 * keeps whatever UInfo starts with. Returns null when no row matches or anything throws, and
	 * the finally block closes the cursor on every path, including the early return.
	 */
	static UInfo getUserInfoById(String userId)
	{
		Cursor cursor = null;
		try
		{
			cursor = DataManager.getInstance().getDatabase().query("uinfo", null, "_id = ?", new String[] { userId }, null, null, null);
			if (cursor != null && cursor.getCount() > 0)
			{
				// A fresh cursor sits before the first row, so this move is needed before any get
				// call; only the first matching row is read.
				cursor.moveToFirst();
				UInfo info = new UInfo();
				info.setRetryCount(cursor.getInt(cursor.getColumnIndex("_id")));
				info.setSessionId(cursor.getString(cursor.getColumnIndex("uniqueid")));
				info.setToken(cursor.getString(cursor.getColumnIndex("emailid")));
				info.setDeviceId(cursor.getString(cursor.getColumnIndex("dclispfx")));
				info.setUserAgent(cursor.getString(cursor.getColumnIndex("dclpfx")));
				info.setAppVersion(cursor.getString(cursor.getColumnIndex("dclbd")));
				return info;
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			closeCursor(cursor);
		}
		return null;
	}

	/**
	 * NOCASE makes the match case-insensitive for ASCII; % and _ match only themselves. Only the
	 * first matching row is returned.
	 */
	static UInfo getUserInfoByEmailAndUniqueId(UInfo value)
	{
		Cursor cursor = null;
		try
		{
			// A null token or session id makes the argument binding throw, which the catch turns
			// into a null result. deactivateUserInfo replaces nulls with empty strings for this
			// reason.
			cursor = DataManager.getInstance().getDatabase().query("uinfo", null, "emailid = ? COLLATE NOCASE AND uniqueid = ? COLLATE NOCASE", new String[] { value.getToken(), value.getSessionId() }, null, null, null);
			if (cursor != null && cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				UInfo info = new UInfo();
				info.setRetryCount(cursor.getInt(cursor.getColumnIndex("_id")));
				info.setSessionId(cursor.getString(cursor.getColumnIndex("uniqueid")));
				info.setToken(cursor.getString(cursor.getColumnIndex("emailid")));
				info.setDeviceId(cursor.getString(cursor.getColumnIndex("dclispfx")));
				info.setUserAgent(cursor.getString(cursor.getColumnIndex("dclpfx")));
				info.setAppVersion(cursor.getString(cursor.getColumnIndex("dclbd")));
				return info;
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			closeCursor(cursor);
		}
		return null;
	}

	/**
	 * Returns the first row flagged current, or null. Unlike the other user lookups it sets the
	 * logged-in flag to true, because the filter ensures the row is flagged.
	 */
	static UInfo getCurrentUserInfo()
	{
		Cursor cursor = null;
		try
		{
			// SQLite stores a Boolean put into ContentValues as the integer 1 or 0, and
			// insertUserInfo and setCurrentUserInfo write this column that way.
			cursor = DataManager.getInstance().getDatabase().query("uinfo", null, "iscurrent = ?", new String[] { "1" }, null, null, null);
			if (cursor != null && cursor.getCount() > 0)
			{
				cursor.moveToFirst();

				UInfo info = new UInfo();
				info.setRetryCount(cursor.getInt(cursor.getColumnIndex("_id")));
				info.setSessionId(cursor.getString(cursor.getColumnIndex("uniqueid")));
				info.setToken(cursor.getString(cursor.getColumnIndex("emailid")));
				info.setDeviceId(cursor.getString(cursor.getColumnIndex("dclispfx")));
				info.setUserAgent(cursor.getString(cursor.getColumnIndex("dclpfx")));
				info.setAppVersion(cursor.getString(cursor.getColumnIndex("dclbd")));
				info.setLoggedIn(true);
				return info;
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			closeCursor(cursor);
		}
		return null;
	}

	/**
	 * Moves the current flag to the row matching this token and session id, then re-reads it
	 * through getCurrentUserInfo. If no row matches exactly, every flag has already been cleared,
	 * so the result is null. The two updates run outside a transaction, so a failure between them
	 * also leaves no user current.
	 */
	static UInfo setCurrentUserInfo(UInfo info)
	{
		UInfo userInfo = null;
		try
		{
			ContentValues values = new ContentValues();
			values.put("iscurrent", false); // Make all current user false before setting current
			ContentValues values1 = new ContentValues();
			values1.put("iscurrent", true); // Make received user info as current

			// Clearing first stops the previously current row from staying flagged next to the new
			// one. LIKE compares as text, so the stored integer 1 matches the argument "1".
			DataManager.getInstance().getDatabase().update("uinfo", values, "iscurrent like ?", new String[] { "1" });
			// Exact matching marks only the row with this token and session id.
			DataManager.getInstance().getDatabase().update("uinfo", values1, "emailid = ? AND uniqueid = ?", new String[] { info.getToken(), info.getSessionId() });

			userInfo = getCurrentUserInfo();
		}
		catch (Exception e)
		{
		}
		return userInfo;
	}

	/**
	 * Clears the current flag on rows matching the token and session id exactly. Returns true
	 * whenever the update ran without throwing, even if it matched no rows.
	 */
	static boolean deactivateUserInfo(String token, String sessionId)
	{
		boolean deactivated = false;
		try
		{
            // Empty strings keep the binding from failing on null. They then match only rows whose
            // columns hold empty strings, because NULL never satisfies "=".
            token = token == null ? "" : token;
            sessionId = sessionId == null ? "" : sessionId;
			ContentValues values = new ContentValues();
			values.put("iscurrent", "0");
			DataManager.getInstance().getDatabase().update("uinfo", values, "emailid = ? AND uniqueid = ?", new String[] { token, sessionId });
			deactivated = true;
		}
		catch (Exception e)
		{
		}
		return deactivated;
	}

	/**
	 * Stores DInfo's udid, OS, library, release, app version and service provider in dinfo.
	 * Returns the row id cast to int, or -1 on failure. OS, model, device type and timezone are
	 * not stored; the readers fill them in at read time.
	 */
	static int insertDeviceInfo(DInfo info)
	{
		int inserted = -1;
		try
		{
			ContentValues values = new ContentValues();
			values.put("udid", info.getUdid());
			values.put("osversion", info.getOsVersion());
			values.put("libversion", info.getLibVersion());
			values.put("apprelease", info.getAppRelease());
			values.put("appversion", info.getAppVersion());
			values.put("serviceprovider", info.getServiceProvider());

			inserted = (int) DataManager.getInstance().getDatabase().insert("dinfo", null, values);
		}
		catch (Exception e)
		{
		}
		return inserted;
	}

	/**
	 * Reads one dinfo row by _id into a DInfo, keeping its _id as the row id, or returns null. The
	 * OS is fixed as "android". Model, device type and timezone come from Utils when this method
	 * runs, so they show current values rather than values from insert time.
	 */
	static DInfo getDeviceInfoById(String deviceId)
	{
		Cursor cursor = null;
		try
		{
			cursor = DataManager.getInstance().getDatabase().query("dinfo", null, "_id = ?", new String[] { deviceId }, null, null, null);
			if (cursor != null && cursor.getCount() > 0)
			{
				cursor.moveToFirst();

				DInfo info = new DInfo();
				info.setRowId(cursor.getInt(cursor.getColumnIndex("_id")));
				info.setUdid(cursor.getString(cursor.getColumnIndex("udid")));
				info.setAppRelease(cursor.getString(cursor.getColumnIndex("apprelease")));
				info.setAppVersion(cursor.getString(cursor.getColumnIndex("appversion")));
				info.setLibVersion(cursor.getString(cursor.getColumnIndex("libversion")));
				info.setOsVersion(cursor.getString(cursor.getColumnIndex("osversion")));
				info.setServiceProvider(cursor.getString(cursor.getColumnIndex("serviceprovider")));
				info.setOs("android");
				// The model field is filled from Utils.getApiKey() as written.
				info.setModel(com.zoho.janalytics.Utils.getApiKey());
				// "tab" when Utils.isTablet() is true, otherwise "phone".
				info.setDeviceType(com.zoho.janalytics.Utils.isTablet() ? "tab" : "phone");
				info.setTimezone(com.zoho.janalytics.Utils.getTimeZoneId());
				return info;
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			closeCursor(cursor);
		}
		return null;
	}

	/**
	 * Builds a DInfo for every dinfo row with the same mapping as getDeviceInfoById. Returns null,
	 * not an empty list, when the table is empty or any row throws, and rows already read are then
	 * discarded.
	 */
	static ArrayList<DInfo> getAllDeviceInfo()
	{
		Cursor cursor = null;
		try
		{
			cursor = DataManager.getInstance().getDatabase().rawQuery("select * from dinfo", null);
			if (cursor != null && cursor.getCount() > 0)
			{
				ArrayList<DInfo> devices = new ArrayList<DInfo>();
				cursor.moveToFirst();
				// do-while because moveToFirst already placed the cursor on row one; a plain while
				// on moveToNext would skip that row.
				do
				{
					DInfo info = new DInfo();
					info.setRowId(cursor.getInt(cursor.getColumnIndex("_id")));
					info.setUdid(cursor.getString(cursor.getColumnIndex("udid")));
					info.setAppRelease(cursor.getString(cursor.getColumnIndex("apprelease")));
					info.setAppVersion(cursor.getString(cursor.getColumnIndex("appversion")));
					info.setLibVersion(cursor.getString(cursor.getColumnIndex("libversion")));
					info.setOsVersion(cursor.getString(cursor.getColumnIndex("osversion")));
					info.setServiceProvider(cursor.getString(cursor.getColumnIndex("serviceprovider")));
					info.setOs("android");
					info.setModel(com.zoho.janalytics.Utils.getApiKey());
					info.setDeviceType(com.zoho.janalytics.Utils.isTablet() ? "tab" : "phone");
					info.setTimezone(com.zoho.janalytics.Utils.getTimeZoneId());
					devices.add(info);
				}
				while (cursor.moveToNext());
				return devices;
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			closeCursor(cursor);
		}
		return null;
	}

	/**
	 * Inserts each Screen's toString() into screen, tagged with BasicInfo's device row id and the
	 * screen's own user id. A null list or any exception is swallowed after the transaction ends.
	 */
	static void insertScreens(ArrayList<Screen> list)
	{
		try
		{
			SQLiteDatabase database = DataManager.getInstance().getDatabase();
			// One transaction makes the batch commit together. endTransaction in the finally block
			// rolls back unless setTransactionSuccessful was reached. SQLiteDatabase.insert
			// returns -1 instead of throwing on a failed row, so such a row does not roll back the
			// rest.
			database.beginTransaction();
			try
			{
			for (Screen screen : list)
			{
				ContentValues values = new ContentValues();
				values.put("d_id", BasicInfo.getDeviceRowId());
				values.put("u_id", screen.getUserId());
				values.put("screeninfo", screen.toString());
				database.insert("screen", null, values);
			}
			database.setTransactionSuccessful();
			}
			finally
			{
			database.endTransaction();
			}
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Same transactional pattern as insertScreens, storing each Event's text in the eventinfo
	 * column of event.
	 */
	static void insertEvents(ArrayList<Event> list)
	{
		try
		{
			SQLiteDatabase database = DataManager.getInstance().getDatabase();
			database.beginTransaction();
			try
			{
			for (Event event : list)
			{
				ContentValues values = new ContentValues();
				values.put("d_id", BasicInfo.getDeviceRowId());
				values.put("u_id", event.getUserId());
				values.put("eventinfo", event.toString());
				database.insert("event", null, values);
			}
			database.setTransactionSuccessful();
			}
			finally
			{
			database.endTransaction();
			}
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Same transactional pattern as insertScreens, storing each Api's text in the apiinfo column
	 * of api.
	 */
	static void insertApis(ArrayList<Api> list)
	{
		try
		{
			SQLiteDatabase database = DataManager.getInstance().getDatabase();
			database.beginTransaction();
			try
			{
			for (Api api : list)
			{
				ContentValues values = new ContentValues();
				values.put("d_id", BasicInfo.getDeviceRowId());
				values.put("u_id", api.getUserId());
				values.put("apiinfo", api.toString());
				database.insert("api", null, values);
			}
			database.setTransactionSuccessful();
			}
			finally
			{
			database.endTransaction();
			}
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Stores one crash with u_id taken from BasicInfo's current user, or -1 when there is none.
	 * The crash text goes into crash_info and its custom data into stacktrace, which the crash
	 * readers return as the file path. Failures are printed and return -1.
	 */
	static int insertCrash(Crash crash)
	{
		int inserted = -1;
		try
		{
			ContentValues values = new ContentValues();
			values.put("d_id", BasicInfo.getDeviceRowId());
			values.put("u_id", BasicInfo.getUserInfo() == null ? -1 : BasicInfo.getUserInfo().getId());
			values.put("crash_info", crash.toString());
            values.put("stacktrace", crash.getCustomData());
			inserted = (int) DataManager.getInstance().getDatabase().insert("crash", null, values);
		}
		catch (Exception e)
		{
            e.printStackTrace();
		}
		return inserted;
	}

	/**
	 * Same columns as insertCrash but into the nonfatal table, and failures are swallowed
	 * silently.
	 */
	static int insertNonFatal(Crash crash)
	{
		int inserted = -1;
		try
		{
			ContentValues values = new ContentValues();
			values.put("d_id", BasicInfo.getDeviceRowId());
			values.put("u_id", BasicInfo.getUserInfo() == null ? -1 : BasicInfo.getUserInfo().getId());
			values.put("crash_info", crash.toString());
            values.put("stacktrace", crash.getCustomData());
			inserted = (int) DataManager.getInstance().getDatabase().insert("nonfatal", null, values);
		}
		catch (Exception e)
		{
		}
		return inserted;
	}

	/**
	 * Stores the session text with the same device and user tagging as insertCrash. Returns the
	 * row id, or -1.
	 */
	static int insertSession(Session session)
	{
		int inserted = -1;
		try
		{
			ContentValues values = new ContentValues();
			values.put("d_id", BasicInfo.getDeviceRowId());
			values.put("u_id", BasicInfo.getUserInfo() == null ? -1 : BasicInfo.getUserInfo().getId());
			values.put("sessioninfo", session.toString());
			inserted = (int) DataManager.getInstance().getDatabase().insert("session", null, values);
		}
		catch (Exception e)
		{
		}
		return inserted;
	}

	/**
	 * Column mapping as written: update id into updateid, download URL into feature, update type
	 * into option, timestamp into reminder, description into version.
	 */
	static int insertAppUpdate(AppUpdate appUpdate)
	{
		int inserted = -1;
		try
		{
			ContentValues values = new ContentValues();
			values.put("updateid", appUpdate.getUpdateId());
			values.put("feature", appUpdate.getDownloadUrl());
			values.put("option", appUpdate.getUpdateType());
			values.put("reminder", appUpdate.getTimestamp());
			values.put("version", appUpdate.getDescription());
			inserted = (int) DataManager.getInstance().getDatabase().insert("appupdate", null, values);
		}
		catch (Exception e)
		{
            e.printStackTrace();
		}
		return inserted;
	}

	/**
	 * Returns the number of rows deleted, which is 0 for an unknown id, or -1 if the delete
	 * throws.
	 */
	static int deleteSession(int sessionId)
	{
		int deleted = -1;
		try
		{
			deleted = DataManager.getInstance().getDatabase().delete("session", "_id = ?", new String[] { sessionId+"" });
		}
		catch (Exception e)
		{
		}
		return deleted;
	}

	/**
	 * No try block, so database errors reach the caller. Returns the number of rows deleted.
	 */
	static int deleteCrash(String crashId)
	{
		return DataManager.getInstance().getDatabase().delete("crash", "_id = ?", new String[] { crashId });
	}

	static int deleteNonFatal(String id)
	{
		return DataManager.getInstance().getDatabase().delete("nonfatal", "_id = ?", new String[] { id });
	}

	/**
	 * LIKE compares the ids as text; for digit-only ids it behaves as equality. With a null
	 * lastEventId every event for the pair is deleted. Otherwise only rows up to that id go, so
	 * after a batch ending at row 57, rows 1 to 57 of the pair are removed and newer rows stay for
	 * the next sync.
	 */
	static void deleteEvents(String lastEventId, String deviceId, String userId)
	{
		String whereClause = "d_id like ? AND u_id like ?";
		String[] values = new String[] { deviceId, userId };
		if (lastEventId != null)
		{
			whereClause += " AND _id <= ?";
			values = new String[] { deviceId, userId, lastEventId };
		}
		DataManager.getInstance().getDatabase().delete("event", whereClause, values);
	}

	/**
	 * Same rule as deleteEvents, applied to the screen table.
	 */
	static void deleteScreens(String lastScreenId, String deviceId, String userId)
	{
		String whereClause = "d_id like ? AND u_id like ?";
		String[] values = new String[] { deviceId, userId };
		if (lastScreenId != null)
		{
			whereClause += " AND _id <= ?";
			values = new String[] { deviceId, userId, lastScreenId };
		}
		DataManager.getInstance().getDatabase().delete("screen", whereClause, values);
	}

	/**
	 * Same rule as deleteEvents, applied to the api table.
	 */
	static void deleteApis(String lastApiId, String deviceId, String userId)
	{
		String whereClause = "d_id like ? AND u_id like ?";
		String[] values = new String[] { deviceId, userId };
		if (lastApiId != null)
		{
			whereClause += "AND _id <= ?";
			values = new String[] { deviceId, userId, lastApiId };
		}
		DataManager.getInstance().getDatabase().delete("api", whereClause, values);
	}

	/**
	 * Same rule as deleteEvents, applied to the session table.
	 */
	static void deleteSessions(String lastSessionId, String deviceId, String userId)
	{
		String whereClause = "d_id like ? AND u_id like ?";
		String[] values = new String[] { deviceId, userId };
		if (lastSessionId != null)
		{
			whereClause += " AND _id <= ?";
			values = new String[] { deviceId, userId, lastSessionId };
		}
		DataManager.getInstance().getDatabase().delete("session", whereClause, values);
	}

	/**
	 * A null where clause removes every appupdate row.
	 */
	static void deleteAppUpdates()
	{
		DataManager.getInstance().getDatabase().delete("appupdate", null, null);
	}

	/**
	 * Reads up to 200 event rows for the pair, parses each eventinfo into a JSONObject and records
	 * the _id of the last row parsed. The device id is stored as the time key and the user id as
	 * the app key. Returns null when the pair has no rows.
	 */
	static SyncModel getEventSyncModel(String deviceId, String userId)
	{
		Cursor eventCursor = null;
		try
		{
			// There is no ORDER BY, so the 200 rows come in whatever order SQLite returns them.
			eventCursor = DataManager.getInstance().getDatabase().query("event", null, "d_id = ? AND u_id = ? ", new String[] { deviceId, userId }, null, null, null, "200");
			if (eventCursor != null && eventCursor.getCount() > 0)
			{
				eventCursor.moveToFirst();
				SyncModel model = new SyncModel();
				JSONArray eventArray = new JSONArray();
				String rowId = null;
				do
				{
					// A row whose text fails to parse is skipped without ending the batch. If no
					// row parses, the model has an empty array and a null row key, and
					// deleteEvents treats a null id as every row of the pair.
					try
					{
						eventArray.put(new JSONObject(eventCursor.getString(eventCursor.getColumnIndex("eventinfo"))));
						rowId = eventCursor.getString(eventCursor.getColumnIndex("_id"));
					}
					catch (Exception e)
					{
					}
				}
				while (eventCursor.moveToNext());
				model.setItems(eventArray);
				model.setRowKey(rowId);
				model.setTimeKey(deviceId);
				model.setAppKey(userId);
				return model;
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			closeCursor(eventCursor);
		}
		return null;
	}

	/**
	 * Same batching as getEventSyncModel over the session table's sessioninfo column.
	 */
	static SyncModel getSessionSyncModel(String deviceId, String userId)
	{
		Cursor sessionCursor = null;
		try
		{
			sessionCursor = DataManager.getInstance().getDatabase().query("session", null, "d_id = ? AND u_id = ? ", new String[] { deviceId, userId }, null, null, null, "200");
			if (sessionCursor != null && sessionCursor.getCount() > 0)
			{
				sessionCursor.moveToFirst();
				SyncModel model = new SyncModel();
				JSONArray sessionArray = new JSONArray();
				String rowId = null;
				do
				{
					try
					{
						sessionArray.put(new JSONObject(sessionCursor.getString(sessionCursor.getColumnIndex("sessioninfo"))));
						rowId = sessionCursor.getString(sessionCursor.getColumnIndex("_id"));
					}
					catch (Exception e)
					{
					}
				}
				while (sessionCursor.moveToNext());
				model.setItems(sessionArray);
				model.setRowKey(rowId);
				model.setTimeKey(deviceId);
				model.setAppKey(userId);
				return model;
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			closeCursor(sessionCursor);
		}
		return null;
	}

	/**
	 * Same batching as getEventSyncModel over the screen table's screeninfo column.
	 */
	static SyncModel getScreenSyncModel(String deviceId, String userId)
	{
		Cursor screenCursor = null;
		try
		{
			screenCursor = DataManager.getInstance().getDatabase().query("screen", null, "d_id = ? AND u_id = ? ", new String[] { deviceId, userId }, null, null, null, "200");
			if (screenCursor != null && screenCursor.getCount() > 0)
			{
				screenCursor.moveToFirst();
				SyncModel model = new SyncModel();
				JSONArray screenArray = new JSONArray();
				String rowId = null;
				do
				{
					try
					{
						screenArray.put(new JSONObject(screenCursor.getString(screenCursor.getColumnIndex("screeninfo"))));
						rowId = screenCursor.getString(screenCursor.getColumnIndex("_id"));
					}
					catch (Exception e)
					{
					}
				}
				while (screenCursor.moveToNext());
				model.setItems(screenArray);
				model.setRowKey(rowId);
				model.setTimeKey(deviceId);
				model.setAppKey(userId);
				return model;
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			closeCursor(screenCursor);
		}
		return null;
	}

	/**
	 * Same batching as getEventSyncModel over the api table's apiinfo column.
	 */
	static SyncModel getApiSyncModel(String deviceId, String userId)
	{
		Cursor apiCursor = null;
		try
		{
			apiCursor = DataManager.getInstance().getDatabase().query("api", null, "d_id = ? AND u_id = ? ", new String[] { deviceId, userId }, null, null, null, "200");
			if (apiCursor != null && apiCursor.getCount() > 0)
			{
				apiCursor.moveToFirst();
				SyncModel model = new SyncModel();
				JSONArray apiArray = new JSONArray();
				String rowId = null;
				do
				{
					try
					{
						apiArray.put(new JSONObject(apiCursor.getString(apiCursor.getColumnIndex("apiinfo"))));
						rowId = apiCursor.getString(apiCursor.getColumnIndex("_id"));
					}
					catch (Exception e)
					{
					}
				}
				while (apiCursor.moveToNext());
				model.setItems(apiArray);
				model.setRowKey(rowId);
				model.setTimeKey(deviceId);
				model.setAppKey(userId);
				return model;
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			closeCursor(apiCursor);
		}
		return null;
	}

	/**
	 * Returns one crash row with _id greater than the given id, so passing the previous row key
	 * moves on to another crash. Unlike the batch readers, the row's own d_id and u_id fill the
	 * time and app keys. If crash_info is not valid JSON, the exception yields null, the same
	 * result as having no further rows.
	 */
	static SyncModel getCrashSyncModelAfterId(String id)
	{
		Cursor crashCursor = null;
		try
		{
			crashCursor = DataManager.getInstance().getDatabase().query("crash", null, "_id > ?", new String[] { id }, null, null, null, "1");
			if (crashCursor != null && crashCursor.getCount() > 0)
			{
				crashCursor.moveToFirst();
				SyncModel model = new SyncModel();
				model.setRowKey(crashCursor.getString(crashCursor.getColumnIndex("_id")));
				model.setTimeKey(crashCursor.getString(crashCursor.getColumnIndex("d_id")));
				model.setAppKey(crashCursor.getString(crashCursor.getColumnIndex("u_id")));
				model.setCrashInfo(new JSONObject(crashCursor.getString(crashCursor.getColumnIndex("crash_info"))));
				model.setFilePath(crashCursor.getString(crashCursor.getColumnIndex("stacktrace")));
				return model;
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			closeCursor(crashCursor);
		}
		return null;
	}

	/**
	 * Same mapping as getCrashSyncModelAfterId but for the row whose _id equals the argument.
	 */
	static SyncModel getCrashSyncModelById(String id)
	{
		Cursor crashCursor = null;
		try
		{
			crashCursor = DataManager.getInstance().getDatabase().query("crash", null, "_id = ?", new String[] { id }, null, null, null, "1");
			if (crashCursor != null && crashCursor.getCount() > 0)
			{
				crashCursor.moveToFirst();
				SyncModel model = new SyncModel();
				model.setRowKey(crashCursor.getString(crashCursor.getColumnIndex("_id")));
				model.setTimeKey(crashCursor.getString(crashCursor.getColumnIndex("d_id")));
				model.setAppKey(crashCursor.getString(crashCursor.getColumnIndex("u_id")));
				model.setCrashInfo(new JSONObject(crashCursor.getString(crashCursor.getColumnIndex("crash_info"))));
				model.setFilePath(crashCursor.getString(crashCursor.getColumnIndex("stacktrace")));
				return model;
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			closeCursor(crashCursor);
		}
		return null;
	}

	/**
	 * Same lookup as getCrashSyncModelAfterId, run on the nonfatal table.
	 */
	static SyncModel getNonFatalSyncModelAfterId(String id)
	{
		Cursor nonfatal = null;
		try
		{
			nonfatal = DataManager.getInstance().getDatabase().query("nonfatal", null, "_id > ?", new String[] { id }, null, null, null, "1");
			if (nonfatal != null && nonfatal.getCount() > 0)
			{
				nonfatal.moveToFirst();
				SyncModel model = new SyncModel();
				model.setRowKey(nonfatal.getString(nonfatal.getColumnIndex("_id")));
				model.setTimeKey(nonfatal.getString(nonfatal.getColumnIndex("d_id")));
				model.setAppKey(nonfatal.getString(nonfatal.getColumnIndex("u_id")));
				model.setCrashInfo(new JSONObject(nonfatal.getString(nonfatal.getColumnIndex("crash_info"))));
				model.setFilePath(nonfatal.getString(nonfatal.getColumnIndex("stacktrace")));
				return model;
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			closeCursor(nonfatal);
		}
		return null;
	}

	/**
	 * Grouping by d_id and u_id gives one row per distinct pair in the named table, which must
	 * have both columns. d_id goes into the second value and u_id into the first. Returns null
	 * when the table is empty or the query throws.
	 */
	static ArrayList<UDCombination> getUDCombinations(String tableName)
	{
		Cursor cursor = null;
		try
		{
			cursor = DataManager.getInstance().getDatabase().query(tableName, null, null, null, "d_id, u_id", null, null);
			if (cursor != null && cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				ArrayList<UDCombination> combinations = new ArrayList<UDCombination>();
				do
				{
					UDCombination combination = new UDCombination();
					combination.setSecondValue(cursor.getInt(cursor.getColumnIndex("d_id")));
					combination.setFirstValue(cursor.getInt(cursor.getColumnIndex("u_id")));
					combinations.add(combination);
				}
				while (cursor.moveToNext());
				return combinations;
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			closeCursor(cursor);
		}
		return null;
	}

	/**
	 * The null check is needed because the cursor stays null when the query throws before
	 * assignment.
	 */
	private static void closeCursor(Cursor cursor)
	{
		if (cursor != null)
		{
			cursor.close();
		}
	}

}
