/*
 * Serves the messages table of ZiaSdkDatabase through the content-provider interface for a single
 * path, "Messages", matched as code 25. Any other URI gets null or -1. onCreate fills static
 * fields that every other method here and CursorUtility read, so it must run before them. Inserts,
 * updates and deletes notify observers of the URI passed in, and applyBatch runs a whole batch as
 * one transaction.
 */
package com.zoho.zia_sdk.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.google.android.gms.maps.CameraUpdateFactory;

import java.util.ArrayList;

/**
 * A <code>ContentProvider</code> which holds the chat messages.
 */
final public class ZiaSdkContentProvider extends ContentProvider {

    /**
     * Set only in onCreate and null until then.
     */
    public static UriMatcher urimatcher;
    public static ZiaSdkDatabase dbHelper;

    /**
     * Synchronized, so two batches never interleave. Each operation can read earlier results
     * through the shared results array.
     */
    @Override
    public synchronized ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        final ContentProviderResult[] results;
        try {
            final int numOperations = operations.size();
            results = new ContentProviderResult[numOperations];
            for (int i = 0; i < numOperations; i++) {
                results[i] = operations.get(i).apply(this, results, i);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            db.endTransaction();
        }
        return results;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (urimatcher.match(uri) == 25) {
            int val = db.delete("messages", selection, selectionArgs);
            getContext().getContentResolver().notifyChange(uri, null);
            return val;
        }
        return -1;
    }

    @Override
    public String getType(Uri uri) {
        if (urimatcher.match(uri) == 25) {
            return "vnd.android.cursor.dir/vnd.zia_sdk.messages";
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = urimatcher.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (match == 25) {
            // insertOrThrow throws on a NOT NULL or UNIQUE violation on MSGID instead of returning
            // -1, so no URI is built for a failed row.
            db.insertOrThrow("messages", null, values);
            getContext().getContentResolver().notifyChange(uri, null);
            String msgId = values.getAsString("MSGID");
            // The returned URI is CONTENT_URI plus the stored MSGID, which CursorUtility hands
            // back to its caller.
            return ZiaSdkContract$Messages.CONTENT_URI.buildUpon().appendPath(msgId).build();
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (context != null) {
            // For the package com.example.app the authority becomes
            // com.example.app.zia_sdk.content_provider. With no context, the static field keeps
            // whatever value it held before.
            CameraUpdateFactory.content_authority = context.getPackageName() + ".zia_sdk" + ".content_provider";
        }
        CameraUpdateFactory.BASE_CONTENT_URI = Uri.parse("content://" + CameraUpdateFactory.content_authority);
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // 25 is the match code for the messages table
        matcher.addURI(CameraUpdateFactory.content_authority, "Messages", 25);
        urimatcher = matcher;
        dbHelper = new ZiaSdkDatabase(context);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (urimatcher.match(uri) == 25) {
            // The projection is ignored, so every column is returned.
            return db.query("messages", null, selection, selectionArgs, null, null, sortOrder);
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (urimatcher.match(uri) == 25) {
            int val = db.update("messages", values, selection, selectionArgs);
            getContext().getContentResolver().notifyChange(uri, null);
            return val;
        }
        return -1;
    }

}
