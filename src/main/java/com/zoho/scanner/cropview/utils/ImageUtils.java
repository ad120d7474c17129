/*
 * Converts between Android bitmaps and OpenCV matrices, shrinks a bitmap by an estimated size tier
 * and picks a JPEG quality for it, and writes a bitmap as JPEG into the app cache. getScaledBitmap
 * estimates the size from the pixel count, looks up a ScaleParams tier, and scales both sides by
 * the square root of that tier's area factor. The caller receives the bitmap and the quality as a
 * pair; saveImageToCache itself always encodes at quality 100.
 */
package com.zoho.scanner.cropview.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;

import com.zoho.scanner.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class ImageUtils {

    /**
     * Returns null when the conversion throws, after releasing any partly built matrix.
     */
    public static Mat bitmapToMat(Bitmap bitmap) {
        Mat openCvImage = null;
        try {
            openCvImage = new Mat(bitmap.getHeight(), bitmap.getWidth(), CvType.CV_8UC1);
            Utils.bitmapToMat(bitmap, openCvImage);
        } catch (Exception e) {
            Log.logException(e);
            if (openCvImage != null) {
                openCvImage.release();
                openCvImage = null;
            }
        }
        return openCvImage;
    }

    /**
     * Estimates the compressed size at 0.15 bytes per pixel; a 2000x1500 image gives 3,000,000 *
     * 0.15 / 1024, which is about 439 KB.
     */
    private static int estimateBitmapSizeKB(Bitmap bitmap) {
        double bitmapPixels = bitmap.getWidth() * bitmap.getHeight();
        double adjustmentFactor = 0.15;
        double estimatedSizeKB = bitmapPixels * adjustmentFactor / 1024;
        return (int) estimatedSizeKB;
    }

    public static class ScaleParams {
        private final double dimensionScale;
        private final int quality;

        public ScaleParams(double dimensionScale, int quality) {
            this.dimensionScale = dimensionScale;
            this.quality = quality;
        }

        public double getDimensionScale() {
            return dimensionScale;
        }

        public int getQuality() {
            return quality;
        }
    }

    /**
     * Larger estimates get a smaller area factor and a lower quality, and each tier bound is
     * inclusive; the 439 KB example falls in the 800 tier, giving 0.75 and 80.
     */
    private static ScaleParams getScaleParams(int estimatedBitmapSizeKB) {
        if (estimatedBitmapSizeKB <= 200) {
            return new ScaleParams(0.95, 90); // Very small scale reduction
        } else if (estimatedBitmapSizeKB <= 800) {
            return new ScaleParams(0.75, 80); // Moderate scale reduction
        } else if (estimatedBitmapSizeKB <= 2 * 1024) {
            return new ScaleParams(0.71, 75); // More aggressive scale reduction
        } else {
            return new ScaleParams(0.45, 70); // Most aggressive scale reduction
        }
    }

    public static Pair<Bitmap, Integer> getScaledBitmap(Bitmap bitmap, int thresholdKB) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        int estimatedBitmapSizeKB = estimateBitmapSizeKB(bitmap);
        ScaleParams scaleParams = getScaleParams(estimatedBitmapSizeKB);

        double areaScale = scaleParams.getDimensionScale();
        // The tier value scales area, so each side uses its square root: 0.75 gives about 0.866,
        // turning 2000x1500 into 1732x1299.
        double scaleFactor = Math.sqrt(areaScale);

        int newWidth = (int) Math.round(originalWidth * scaleFactor);
        int newHeight = (int) Math.round(originalHeight * scaleFactor);

        // Reached only when rounding leaves both sides unchanged, as for a 5x5 bitmap where 5 *
        // 0.975 rounds back to 5; the original bitmap is then returned with quality 90.
        if (newWidth >= originalWidth && newHeight >= originalHeight) {
            return new Pair<>(bitmap, 90);
        }

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        return new Pair<>(scaledBitmap,scaleParams.getQuality());
    }

    /**
     * The output is ARGB_8888, with the matrix columns as its width and the rows as its height.
     */
    public static Bitmap matToBitmap(Mat mat) {
        Bitmap bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bitmap);
        return bitmap;
    }

    /**
     * Encodes the whole image in memory before touching the file, writes it to a uniquely named
     * temp file in the cache directory with type as the prefix, and returns the absolute path, or
     * null on an I/O error.
     */
    public static String saveImageToCache(Context context, Bitmap bitmap, String type) {
        FileOutputStream fileOutputStream = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bitmapdata = bos.toByteArray();
        File file = null;
        try {
            file = File.createTempFile(type, ".jpg", context.getCacheDir());
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bitmapdata);
            fileOutputStream.flush();
        } catch (IOException e) {
            Log.d("ImageUtils", e.getMessage());
            return null;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    Log.d("ImageUtils", e.getMessage());
                }
            }
        }
        return file.getAbsolutePath();
    }
}
