package com.zoho.scanner.model;

import android.graphics.Bitmap;

import java.util.List;

/**
 * One captured camera frame: the whole image, and when a document edge was found, the image cropped
 * to it and the corner points of the crop.
 */
public class ImageBitmapModel {

    private Long imageID;
    private Bitmap unCroppedBitmap;
    private Bitmap croppedBitmap;
    private boolean cropped;
    private List<?> pointList;

    public Long getImageID() {
        return imageID;
    }

    public void setImageID(Long imageID) {
        this.imageID = imageID;
    }

    public Bitmap getUnCroppedBitmap() {
        return unCroppedBitmap;
    }

    public void setUnCroppedBitmap(Bitmap unCroppedBitmap) {
        this.unCroppedBitmap = unCroppedBitmap;
    }

    public Bitmap getCroppedBitmap() {
        return croppedBitmap;
    }

    public void setCroppedBitmap(Bitmap croppedBitmap) {
        this.croppedBitmap = croppedBitmap;
    }

    public boolean isCropped() {
        return cropped;
    }

    public void setCropped(boolean cropped) {
        this.cropped = cropped;
    }

    public List<?> getPointList() {
        return pointList;
    }

    public void setPointList(List<?> pointList) {
        this.pointList = pointList;
    }
}
