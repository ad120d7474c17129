/*
 * Groups the callback interfaces that cropping code reports through: image loading, cropping with
 * a result object, delivery of a cropped part as a bitmap, changes to the crop corner points, and
 * filtering. Each interface pairs a success callback with a failure callback, except the
 * point-change listener, which has a single method.
 */
package com.zoho.scanner.cropview.crop;

import android.graphics.Bitmap;

import georegression.struct.point.Point2D_F32;

import java.util.List;

public class ZImageCropProgressListener
{

    public interface ImageLoadedListener {
        void imageLoadedSuccess();
        void imageLoadedFailed(String errorString);
    }

    public interface ImageCroppedListener {
        void imageCroppedSuccess(CroppedImageInfo croppedImageInfo);
        void imageCroppedFailed(String errorString);
    }

    public interface ImageCurrentCroppingPart {
        void imageCroppedPartSuccess(Bitmap filterImage);
        void imageCroppedPartFailed();
    }

    public interface CropPointChangeListener {
        void onCropPointsChanged(List<Point2D_F32> points);
    }

    public interface ImageFilterListener {
        void imageFilterSuccess();
        void imageFilterFailed();
    }
}
