package com.zoho.notebook.utils.filecard;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.zoho.notebook.nb_core.log.Log;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Name, size, type and local path of files picked or shared into a file card.
 */
public class FileCardSupportUtils {

    private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * The mime type from the file's extension; null when the extension is unknown.
     */
    public static String getMimeType(File file) {
        if (file == null) {
            return null;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return null;
        }
        String extension = name.substring(dot + 1).toLowerCase(Locale.US);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /**
     * "1.5 MB": the size in the largest unit it reaches, with up to two decimals.
     */
    public static String getReadableFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        int unit = (int) (Math.log10(size) / Math.log10(1024));
        unit = Math.min(unit, SIZE_UNITS.length - 1);
        return new DecimalFormat("#,##0.##").format(size / Math.pow(1024, unit)) + " " + SIZE_UNITS[unit];
    }

    /**
     * The display name the provider gives for the uri, else its last path segment.
     */
    public static String getFileName(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String name = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } catch (Exception e) {
                Log.logException(e);
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        return name;
    }

    /**
     * Size in bytes of the file the intent's data points to; 0 when unknown.
     */
    public static long getFileSize(Context context, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return 0;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath()).length();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return 0;
    }

    /**
     * A readable local file path for the uri, or null when the content can only be read through
     * the resolver (the caller then copies it). The mime type is the one the sender gave, if any.
     */
    public static String getPath(Context context, Uri uri, String mimeType) {
        if (uri == null) {
            return null;
        }
        String path = null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            } catch (Exception e) {
                Log.d("FileCardSupportUtils", "No local path for " + uri + " (" + mimeType + ")");
            }
        }
        if (TextUtils.isEmpty(path) || !new File(path).canRead()) {
            return null;
        }
        return path;
    }
}
