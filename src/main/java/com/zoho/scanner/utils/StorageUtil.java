package com.zoho.scanner.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Holds captured camera images for the scanner views.
 */
public class StorageUtil {

    /** Receives the image turned upright, with its id and the rotation that was applied. */
    public interface ImageBitmapRotatedCallBack {
        void onImageRotated(Bitmap bitmap, Long id, int rotateDegree);
    }

    /**
     * Turns the captured bitmap by rotateDegree (clockwise) and hands the result to the callback.
     * With 0 degrees the same bitmap is handed on; otherwise a new rotated copy is made and the
     * caller owns both.
     */
    public static void storeRotatedCameraImageInCache(Bitmap bitmap, ImageBitmapRotatedCallBack callBack, Long id, int rotateDegree) {
        Bitmap result = bitmap;
        if (rotateDegree % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateDegree);
            result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        callBack.onImageRotated(result, id, rotateDegree);
    }
}
