package com.zoho.accounts.zohoaccounts.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * The profile photo kept on the device, one file per user named by ZUID.
 */
public class ImageUtil {

    public static File getTempFile(Context context, String zuid) {
        return new File(context.getFilesDir(), zuid);
    }

    /**
     * Null when no photo is stored for the user.
     */
    public static Bitmap getImageBitmap(Context context, String zuid) {
        File file = getTempFile(context, zuid);
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }
}
