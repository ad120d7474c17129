/*
 * Nested interfaces, one for each step of the crop flow: loading the image, cropping it, returning
 * the current cropped part as a bitmap, and filtering. Each has one success and one failure
 * method, and only a load failure carries a message.
 */
package com.zoho.scanner.edgev2.crop;

import android.graphics.Bitmap;

import com.zoho.scanner.cropview.crop.CroppedImageInfo;

/**
 * Callback interfaces of the edge (v2) crop flow used by ZCropper and EdgeDetector.
 */
public class ZImageCropProgressListener {

    public interface ImageLoadedListener {
        void imageLoadedSuccess();
        void imageLoadedFailed(String errorString);
    }

    public interface ImageCroppedListener {
        void imageCroppedSuccess(CroppedImageInfo croppedImageInfo);
        void imageCroppedFailed();
    }

    public interface ImageCurrentCroppingPart {
        void imageCroppedPartSuccess(Bitmap filterImage);
        void imageCroppedPartFailed();
    }

    public interface ImageFilterListener {
        void imageFilterSuccess();
        void imageFilterFailed();
    }
}
