/*
 * Defines the schema of the local SQLite database "crazy_db", version 11, as one CREATE statement
 * per table. onCreate builds all twelve tables. onUpgrade drops and recreates every table it
 * lists, so their rows are lost. uinfo and dinfo survive unless the old version is below 7, and
 * versions 7 to 9 instead gain the uinfo synced column through ALTER TABLE.
 */
package com.zoho.zanalytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

class SqliteHelper extends SQLiteOpenHelper {

	public String createDInfoTable = "CREATE TABLE dinfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "udid TEXT,"
			+ "osversion TEXT, "
			+ "libversion TEXT, "
			+ "apprelease TEXT,"
			+ "appversion TEXT,"
			+ "serviceprovider TEXT,"
			+ "jp_id TEXT)";

	/**
	 * Rows inserted without a synced value get the text 'true', not a boolean.
	 */
	public String createUInfoTable = "CREATE TABLE uinfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "emailid TEXT,"
			+ "anonymous TEXT,"
			+ "donttrack TEXT,"
			+ "should_send_crash TEXT,"
			+ "iscurrent TEXT,"
			+ "dclispfx TEXT,"
			+ "dclpfx TEXT,"
			+ "dclbd TEXT,"
			+ "jp_id TEXT," + "synced TEXT DEFAULT 'true') ";

	/**
	 * d_id and u_id are plain integers with no foreign-key constraint; the same pattern is used in
	 * event, screen, api, crash and nonfatal.
	 */
	public String createSessionTable = "CREATE TABLE session (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "d_id INTEGER,"
			+ "u_id INTEGER,"
			+ "sessioninfo TEXT)";

	public String createEventTable = "CREATE TABLE event (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "d_id INTEGER,"
			+ "u_id INTEGER,"
			+ "eventinfo TEXT)";

	public String createScreenTable = "CREATE TABLE screen (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "d_id INTEGER,"
			+ "u_id INTEGER,"
			+ "screeninfo TEXT)";

	public String createApiTable = "CREATE TABLE api (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "d_id INTEGER,"
			+ "u_id INTEGER,"
			+ "apiinfo TEXT)";

	public String createApisToTrackTable = "CREATE TABLE apistotrack (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "api_id TEXT,"
			+ "api_name TEXT,"
			+ "api_type TEXT,"
			+ "api_url TEXT,"
			+ "api_param_key TEXT,"
			+ "api_param_value TEXT)";

	public String createCrashTable = "CREATE TABLE crash (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "d_id INTEGER,"
			+ "u_id INTEGER,"
			+ "crash_info TEXT,"
			+ "stacktrace TEXT)";
	
	public String createNonFatalTable = "CREATE TABLE nonfatal (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "d_id INTEGER,"
			+ "u_id INTEGER,"
			+ "crash_info TEXT,"
			+ "stacktrace TEXT)";

	/**
	 * Keyed by the text updateid rather than an autoincrement id, so inserting a duplicate
	 * updateid fails with a constraint error.
	 */
	public String createAppUpdateTable = "CREATE TABLE appupdate (updateid TEXT PRIMARY KEY, "
			+ "updatetitle TEXT,"
			+ "metadata TEXT,"
			+ "feature TEXT,"
			+ "option TEXT,"
			+ "version TEXT,"
			+ "reminder TEXT,"
			+ "store_url TEXT)";


	/**
	 * Has columns named feedid and attachments, the same names SendTicketThread passes to
	 * DataWrapper.updateTicket.
	 */
	public String createSentimentTable = "CREATE TABLE sentiment (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "feedid TEXT,"
			+ "infoJSON TEXT,"
			+ "attachments TEXT,"
			+ "logs TEXT,"
			+"dyns TEXT,"
			+"dinfoid TEXT," 
			+"uinfoid TEXT,"
			+"guestid TEXT,"
			+"isAnon TEXT)";

	/**
	 * Used only when upgrading from versions 7 to 9. Tables from below 7 are recreated with the
	 * column already present, and 10 or later skip this step.
	 */
	public String updateUInfoTable = "ALTER TABLE uinfo ADD synced TEXT NOT NULL DEFAULT 'true'";

	/**
	 * Has no primary key, so identical rows can be inserted more than once.
	 */
	public String createCrossPromotionTable = "CREATE TABLE crosspromotion (apptics_id TEXT,"
			+"appidentifier TEXT,"
			+"appname TEXT,"
			+"appicon TEXT,"
			+"appdesc TEXT,"
			+"apptype INTEGER)";
	
	public SqliteHelper(Context context) {
		// A device whose stored version is below 11 runs onUpgrade the next time the database is
		// opened.
		super(context, "crazy_db", null, 11);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// If one statement throws, the rest are skipped and the error is only logged. For example,
		// a failure in createSessionTable leaves just dinfo and uinfo. Because the exception is
		// swallowed, SQLiteOpenHelper still commits and records version 11.
		try {
			db.execSQL(createDInfoTable);
			db.execSQL(createUInfoTable);
			db.execSQL(createSessionTable);
			db.execSQL(createEventTable);
			db.execSQL(createScreenTable);
			db.execSQL(createApiTable);
			db.execSQL(createCrashTable);
			db.execSQL(createNonFatalTable);
			db.execSQL(createAppUpdateTable);
			db.execSQL(createSentimentTable);
			db.execSQL(createApisToTrackTable);
			db.execSQL(createCrossPromotionTable);
			
		} catch (Exception e) {
			Utils.printErrorLog(e);
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		ArrayList<String> tableList = new ArrayList<>();
		tableList.add("api");
		tableList.add("crash");
		tableList.add("event");
		tableList.add("nonfatal");
		tableList.add("screen");
		tableList.add("session");
		tableList.add("appupdate");
		tableList.add("sentiment");
		tableList.add("apistotrack");
		tableList.add("crosspromotion");
		
		// Below 7, the user and device tables are dropped as well and rebuilt from scratch.
		if (oldVersion < 7) {
			tableList.add("uinfo");
			tableList.add("dinfo");
		}
		
		// These tables are dropped if present but never recreated.
		tableList.add("crazy_session");
		tableList.add("crazy_event");
		tableList.add("crazy_screens");
		tableList.add("crazy_api");
		tableList.add("crazy_crash");
		tableList.add("crazy_non_fatal_crash");
		
		for(String table : tableList){
			// IF EXISTS stops a missing table from aborting the upgrade. This method has no try,
			// so any other SQL error reaches the caller opening the database.
			db.execSQL("DROP TABLE IF EXISTS "+table);
		}

		// For example, old version 5 rebuilds both tables, 8 only adds synced to uinfo, and 10
		// leaves both as they are.
		if (oldVersion < 7) {
			db.execSQL(createDInfoTable);
			db.execSQL(createUInfoTable);
		}
		else if(oldVersion<10){
			db.execSQL(updateUInfoTable);
		}
		// Every recreated table starts empty.
		db.execSQL(createSessionTable);
		db.execSQL(createEventTable);
		db.execSQL(createScreenTable);
		db.execSQL(createApiTable);
		db.execSQL(createCrashTable);
		db.execSQL(createNonFatalTable);
		db.execSQL(createAppUpdateTable);
		db.execSQL(createSentimentTable);
		db.execSQL(createApisToTrackTable);
		db.execSQL(createCrossPromotionTable);
	}

}
