/*
 * Content provider used for its startup hook: onCreate casts its context to Application, hands it
 * to mb.a and logs through mb.d, or passes a caught exception's message to mb.c. The query, type,
 * insert, delete and update methods serve no data and return null or zero.
 */
package com.zoho.zanalytics;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class ZAnalyticsProvider extends ContentProvider {

	@Override
	public boolean onCreate() {
        try{
            mb.a((Application)getContext());
            mb.d("ZAnalytics Initialized");
        }catch(Exception e){
            mb.c(e.getMessage());
        }
		// Returns true even after a caught failure.
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

}
