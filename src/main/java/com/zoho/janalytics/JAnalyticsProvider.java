/*
 * Content provider used for its onCreate, which initialises Utils with the application when the
 * provider is created. The data methods do nothing and return 0 or null.
 */
package com.zoho.janalytics;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class JAnalyticsProvider extends ContentProvider {

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(final Uri uri) {
        return null;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {

        try {
            // Assumes getContext() is the Application. Any failure is only logged, and onCreate
            // still returns true.
            Utils.initialize((Application) getContext());

            Utils.logDebug("JAnalytics Initialized");

        } catch (Exception e){

            Utils.logError(e.getMessage());
        }

        return true;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection,
                        final String selection, final String[] selectionArgs, final String sortOrder) {
        return null;
    }

    @Override
    public int update(final Uri uri, final ContentValues values,
                      final String selection, final String[] selectionArgs) {
        return 0;
    }
}
