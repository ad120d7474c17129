package com.zoho.scanner.cropview.crop;

import android.graphics.Bitmap;

import georegression.struct.point.Point2D_F64;

import java.util.List;

/**
 * Result holder for a crop: bitmap, scale factor, rotation, crop flag, saved path and corner
 * points. Plain setters and getters with no validation; list and bitmap are stored by reference.
 */
public class CroppedImageInfo {
    
    /**
     * A bitmap of cropped image
     *
     */
    private Bitmap bitmap;

    /**
     * The ratio between original bitmap and scaled down bitmap.
     *
     */
    private float scaleRatio;

    /**
     * The rotated degree of bitmap.
     *
     */
    private int rotatedDegree;

    /**
     * Set true if the image is cropped.
     *
     */
    private boolean isCropped;

    /**
     * The path of saved image.
     *
     */
    private String savedPath;

    /**
     * The cropped image points.
     *
     */
    private List<Point2D_F64> cropPoints;

    @SuppressWarnings("unused")
    public float getScaleRatio() {
        return scaleRatio;
    }

    public void setScaleRatio(float scaleRatio) {
        this.scaleRatio = scaleRatio;
    }

    @SuppressWarnings("unused")
    public int getRotatedDegree() {
        return rotatedDegree;
    }

    public void setRotatedDegree(int rotatedDegree) {
        this.rotatedDegree = rotatedDegree;
    }

    @SuppressWarnings("unused")
    public boolean isCropped() {
        return isCropped;
    }

    public void setCropped(boolean cropped) {
        isCropped = cropped;
    }

    /**
     * Get bitmap of a cropped image.
     * @return the cropped image in bitmap.
     *
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Get saved cropped image path.
     *
     * @return the string of cropped image path
     */
    @SuppressWarnings("unused")
    public String getSavedPath() {
        return savedPath;
    }

    public void setSavedPath(String savedPath) {
        this.savedPath = savedPath;
    }

    /**
     * Get cropped image points.
     *
     * @return the list of cropped image points.
     */
    @SuppressWarnings("unused")
    public List<Point2D_F64> getCropPoints() {
        return cropPoints;
    }

    public void setCropPoints(List<Point2D_F64> cropPoints) {
        this.cropPoints = cropPoints;
    }
}
