/*
 * Camera helpers that check whether every camera the Camera2 service reports has at least LIMITED
 * hardware support, read rotation from JPEG EXIF data, rotate bitmaps, test portrait orientation
 * and turn NV21 frames into rotated bitmaps. isCamera2ApiSupported drives the private helpers, and
 * each helper fetches the CameraManager and the camera id list again. Results and failures are
 * reported through the module's Log class.
 */
package com.zoho.scanner.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class CameraUtils {

    public final static int START = 0;
    public final static int STOP = 1;
    public final static int CAMERA_FACING_BACK = 0;
    public final static int CAMERA_FACING_FRONT = 1;
    private static final String TAG = "CameraUtils";

    /**
     * Returns true only when at least one camera is reported and none fails allowCamera2Support;
     * the first failing index ends the loop and its reason is logged. An id list that cannot be
     * read counts as zero cameras, giving false.
     */
    @TargetApi(21)
    public static boolean isCamera2ApiSupported(Context context) {
        String reason = null;
        if (getNumberOfCamera2(context) == 0) {
            reason = "Camera2 reports 0 cameras";
        } else {
            for (int i = 0; i < getNumberOfCamera2(context); ++i) {
                if (!allowCamera2Support(i, context)) {
                    reason = "camera " + i
                            + "doesn't have limited or full support for Camera2 API";
                    break;
                }
            }
        }
        if (reason == null) {
            return true;
        } else {
            Log.d(TAG, reason);
        }
        return false;
    }

    @RequiresApi
    private static int getNumberOfCamera2(Context context) {
        CameraManager manager =
                (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        int cameras = 0;
        if (manager != null) {
            try {
                String[] idList = manager.getCameraIdList();
                cameras = idList.length;
            } catch (CameraAccessException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cameras;
    }

    @RequiresApi
    private static boolean allowCamera2Support(int id, Context context) {
        boolean support = false;
        CameraManager manager =
                (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager != null) {
            try {
                String[] idList = manager.getCameraIdList();
                String cameraId = idList[id];
                CameraCharacteristics cc = manager.getCameraCharacteristics(cameraId);
                support = isHardwareLevelSupported(cc);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
        return support;
    }

    @RequiresApi
    private static boolean isHardwareLevelSupported(@NonNull CameraCharacteristics c) {
        int deviceLevel = c.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        switch (deviceLevel) {
            case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL:
                Log.d(TAG, "Camera has FULL Camera2 support");
                return true;
            case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED:
                Log.d(TAG, "Camera has LIMITED Camera2 support");
                return true;
            case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY:
                Log.d(TAG, "Camera has LEGACY Camera2 support");
                return false;
            case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3:
                Log.d(TAG, "Camera has level 3 FULL Camera2 support");
                return true;
            default:
                Log.d(TAG, "Camera has unknown Camera2 support: " + deviceLevel);
                return false;
        }
    }

    /**
     * Reads the EXIF orientation tag from the JPEG bytes and maps the three plain rotations to
     * degrees; normal orientation (the default 1), mirrored orientations and unreadable data all
     * give 0.
     */
    public static int getCamera1ExifRotationDegree(byte[] jpegData) {
        try {
            ExifInterface exif = new ExifInterface(new ByteArrayInputStream(jpegData));
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Important Note! the bitmap produced by this method  must be recycled using bitmap.recycle()
     */

    public static Bitmap getCameraRotateBitmap(Bitmap originalBitmap, int rotationDegree) {
        Matrix mat = new Matrix();
        mat.postRotate(rotationDegree);
        // With a 90 or 270 degree rotation the new bitmap takes the rotated bounds, so its width
        // and height are swapped relative to the source.
        return Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), mat, true);
    }

    /**
     * Only ORIENTATION_PORTRAIT counts; landscape and undefined both give false.
     */
    public static boolean isPortraitMode(Context context) {
        Configuration cfg = context
                .getResources().getConfiguration();
        if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT)
            return true;
        return false;
    }

    /**
     * Important Note! the bitmap produced by this method  must be recycled using bitmap.recycle()
     */
    public static Bitmap yuvBytesToBitmap(byte[] data, int width, int height, int degree) {
        try {

            // data must be an NV21 frame of width x height; it is turned into a bitmap by
            // compressing to JPEG at quality 80 and decoding that JPEG again.
            YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, width, height), 80, stream);
            // If decoding yields null, the rotation call throws, the catch logs it and null is
            // returned, so callers must handle a null bitmap.
            Bitmap bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
            stream.close();
            Bitmap rotatedBitmap = CameraUtils.getCameraRotateBitmap(bitmap, degree);
            // without rotation the decoded bitmap itself may come back
            if (bitmap != null && bitmap != rotatedBitmap) {
                bitmap.recycle();
            }
            return rotatedBitmap;

        } catch (Exception e) {
            Log.e("Sys", "Error:" + e.getMessage());
            return null;
        }
    }

}
