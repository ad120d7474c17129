/*
 * Resolves a file's MIME type from its extension and opens or shares the file through implicit
 * ACTION_VIEW or ACTION_SEND intents. From Android N on, the file is handed out as a FileProvider
 * content URI under this package's authority with a read grant, while earlier versions pass a
 * plain file URI. Failures are caught: a missing viewer shows a toast, and other errors are only
 * printed.
 */
package com.zoho.zia_sdk.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * <p>Utility class for getting and viewing local media and files</p>
 */
public class MediaUtils {

    /**
     * Appended to the app's package name to form the FileProvider authority, so com.example.app
     * becomes com.example.app.zia_sdk.file_provider. It has to match the provider declared in the
     * manifest, or getUriForFile throws.
     */
    public static final String FILE_PROVIDER_AUTHORITY_SUFFIX = ".zia_sdk.file_provider";

    /**
     * <p>get mimeType according to file type</p>
     *
     * @param url file path
     * @return return const mimeType
     */
    public static String getMimeType(File url) {
        String ext = "";
        String type = "*/*";
        try {
            Uri file = Uri.fromFile(url);
            ext = MimeTypeMap.getFileExtensionFromUrl(file.toString());
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(ext.toLowerCase());
        } catch (Exception e) {
            return type;
        }
        return type;
    }

    /**
     * <p>open file using intent</p>
     *
     * @param context Context that is using this widget
     * @param file    file url
     */
    public static void openFileIntent(Activity context, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri mapUri;
            // From API 24 on, passing file URIs to other apps throws FileUriExposedException,
            // hence the content URI. setFlags replaces any existing flags with the single read
            // grant for the receiving app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mapUri =
                        FileProvider.getUriForFile(
                                context,
                                CommonUtil.getContext().getPackageName() + FILE_PROVIDER_AUTHORITY_SUFFIX,
                                file);
            } else {
                mapUri = Uri.fromFile(file);
            }
            intent.setDataAndType(mapUri, getMimeType(file));
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(
                    context, "No application found in your mobile to handle this file", Toast.LENGTH_LONG)
                    .show();
        } catch (Exception e) {
            // Covers cases such as getUriForFile rejecting a file outside the provider's
            // configured paths; the user sees nothing.
            e.printStackTrace();
        }
    }

    /**
     * <p>share file using intent</p>
     *
     * @param context context where the intent is called
     * @param file    file url
     */
    public static void shareFileIntent(Activity context, File file) {
        try {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType(getMimeType(file));
            // A null or missing file sends nothing and shows nothing, although the MIME lookup
            // above has already run on it.
            if (file != null && file.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(
                            Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(context,
                                    CommonUtil.getContext().getPackageName() + FILE_PROVIDER_AUTHORITY_SUFFIX,
                                    file));
                } else {
                    share.putExtra(
                            Intent.EXTRA_STREAM, Uri.fromFile(file));
                }
                context.startActivity(Intent.createChooser(share, "Select"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>share image file using intent</p>
     *
     * @param context context where the intent is called
     * @param file    file url
     */
    public static void shareImageIntent(Activity context, File file) {
        try {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // Always declares JPEG, whatever the file's extension.
            share.setType("image/jpeg");
            if (file != null && file.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(
                            Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(context,
                                    CommonUtil.getContext().getPackageName() + FILE_PROVIDER_AUTHORITY_SUFFIX,
                                    file));
                } else {
                    share.putExtra(
                            Intent.EXTRA_STREAM, Uri.fromFile(file));
                }
                // The chooser titled Select makes the user pick the target app each time.
                context.startActivity(Intent.createChooser(share, "Select"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveImagetoGallery(final Activity context, File file) {
    }
}
