package com.zoho.zia.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.RestrictTo;
import androidx.core.content.FileProvider;

import java.io.File;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class MediaUtils {

    private static final String TAG = MediaUtils.class.getSimpleName();

    /**
     * Appended to the host app's package name, this must match the authority of a FileProvider
     * declared for that app, or getUriForFile throws.
     */
    private static final String FILE_PROVIDER_AUTHORITY_SUFFIX = ".zia_sdk.file_provider";

    public static String getMimeType(File url) {
        try {
            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(url).toString());
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        } catch (Exception e) {
            return "*/*";
        }
    }

    public static void openFileIntent(Activity context, File url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(context, CommonUtil.getContext().getPackageName() + FILE_PROVIDER_AUTHORITY_SUFFIX, url);
            } else {
                uri = Uri.fromFile(url);
            }
            intent.setDataAndType(uri, getMimeType(url));
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(context, "No application found in your mobile to handle this file", Toast.LENGTH_LONG).show();
        } catch (Exception exception) {
            ZiaLog.e(TAG, exception.getMessage());
        }
    }

    public static void shareFileIntent(Activity context, File file) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType(getMimeType(file));
            if (file == null || !file.exists()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, CommonUtil.getContext().getPackageName() + FILE_PROVIDER_AUTHORITY_SUFFIX, file));
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            context.startActivity(Intent.createChooser(intent, "Select"));
        } catch (Exception exception) {
            ZiaLog.e(TAG, exception.getMessage());
        }
    }

    public static void shareImageIntent(Activity context, File file) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The type is always image/jpeg, whatever the file's actual format.
            intent.setType("image/jpeg");
            if (file == null || !file.exists()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, CommonUtil.getContext().getPackageName() + FILE_PROVIDER_AUTHORITY_SUFFIX, file));
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            context.startActivity(Intent.createChooser(intent, "Select"));
        } catch (Exception exception) {
            ZiaLog.e(TAG, exception.getMessage());
        }
    }

}
