/*
 * Plain holder of eight floats, an x and a y for each corner, set and read one at a time through
 * getters and setters. Nothing is checked, and an unset corner keeps the default 0, so it reads as
 * the origin.
 */
package com.zoho.scanner.model;

/**
 * The four corners of a detected document outline in view coordinates, as drawn over the camera
 * preview.
 */
public class PolygonBounds {

    /**
     * Corners are listed clockwise from the top left, so visiting them in this order traces the
     * outline without crossing; the accessor pairs below keep the same order.
     */
    private float topLeftX;
    private float topLeftY;
    private float topRightX;
    private float topRightY;
    private float bottomRightX;
    private float bottomRightY;
    private float bottomLeftX;
    private float bottomLeftY;

    public float getTopLeftX() {
        return topLeftX;
    }

    public void setTopLeftX(float topLeftX) {
        this.topLeftX = topLeftX;
    }

    public float getTopLeftY() {
        return topLeftY;
    }

    public void setTopLeftY(float topLeftY) {
        this.topLeftY = topLeftY;
    }

    public float getTopRightX() {
        return topRightX;
    }

    public void setTopRightX(float topRightX) {
        this.topRightX = topRightX;
    }

    public float getTopRightY() {
        return topRightY;
    }

    public void setTopRightY(float topRightY) {
        this.topRightY = topRightY;
    }

    public float getBottomRightX() {
        return bottomRightX;
    }

    public void setBottomRightX(float bottomRightX) {
        this.bottomRightX = bottomRightX;
    }

    public float getBottomRightY() {
        return bottomRightY;
    }

    public void setBottomRightY(float bottomRightY) {
        this.bottomRightY = bottomRightY;
    }

    public float getBottomLeftX() {
        return bottomLeftX;
    }

    public void setBottomLeftX(float bottomLeftX) {
        this.bottomLeftX = bottomLeftX;
    }

    public float getBottomLeftY() {
        return bottomLeftY;
    }

    public void setBottomLeftY(float bottomLeftY) {
        this.bottomLeftY = bottomLeftY;
    }
}
