package com.zoho.shapes.view.data;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Pair;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * class holds each layer paths and fills
 */
public class DrawingLayer {

    private Matrix transformMatrix;
    private ArrayList<Path> fillPaths, strokePaths;
    private ArrayList<Paint> fillPaints, strokePaints, overlayPaints;
    private int drawingLayerType;
    /**
     * Stored as a float pair; the shown code does not say what the two values mean.
     */
    private Pair<Float, Float> pathtransform;
    private Pair<Float, Float> padding;
    private RectF frame;
    private boolean innerShadow = false;

    public DrawingLayer() {
    }

    /**
     * returns layer type of the {@link DrawingLayer} object
     *
     * @return
     * @see DrawingLayerType
     */

    @DrawingLayerType
    public int getDrawingLayerType() {
        return drawingLayerType;
    }

    /**
     * returns {@link #fillPaints} object
     *
     * @return
     */
    public ArrayList<Paint> getFillPaints() {
        return fillPaints;
    }

    /**
     * returns {@link #fillPaths} object
     *
     * @return
     */
    public ArrayList<Path> getFillPaths() {
        return fillPaths;
    }

    /**
     * returns {@link #frame} object
     *
     * @return
     */
    public RectF getFrame() {
        return frame;
    }

    /**
     * returns {@link #overlayPaints} object
     *
     * @return
     */
    public ArrayList<Paint> getOverlayPaints() {
        return overlayPaints;
    }

    /**
     * returns {@link #padding} object
     *
     * @return
     */
    public Pair<Float, Float> getPadding() {
        return padding;
    }

    /**
     * returns {@link #pathtransform} object
     *
     * @return
     */
    public Pair<Float, Float> getPathTransform() {
        return pathtransform;
    }

    /**
     * returns {@link #strokePaints} object
     * @return
     */
    public ArrayList<Paint> getStrokePaints() {
        return strokePaints;
    }

    /**
     * returns {@link #strokePaths} object
     * @return
     */
    public ArrayList<Path> getStrokePaths() {
        return strokePaths;
    }

    /**
     * returns {@link #transformMatrix} object
     * @return
     */
    public Matrix getTransformMatrix() {
        return transformMatrix;
    }

    /**
     * returns true hold fill path object
     *
     * @return
     */
    public boolean hasFillPaths() {
        // False for both null and empty, so callers can check this before reading from the list.
        return (fillPaths != null && fillPaths.size() > 0);
    }

    /**
     * returns true hold fill paint object
     *
     * @return
     */
    public boolean hasFillPaints() {
        return (fillPaints != null && fillPaints.size() > 0);
    }

    /**
     * returns true hold stroke path object
     *
     * @return
     */
    public boolean hasStrokePaths() {
        return (strokePaths != null && strokePaths.size() > 0);
    }

    /**
     * returns true hold stroke paint object
     *
     * @return
     */
    public boolean hasStrokePaints() {
        return (strokePaints != null && strokePaints.size() > 0);
    }

    /**
     * returns true hold overlay paint object
     *
     * @return
     */
    public boolean hasOverlayPaints() {
        return (overlayPaints != null && overlayPaints.size() > 0);
    }

    /**
     * returns {@link #innerShadow}
     *
     * @return
     */
    public boolean isInnerShadow() {
        return innerShadow;
    }

    /**
     * sets the {@link DrawingLayerType} of this layer
     *
     * @param drawingLayerType
     */
    public void setDrawingLayerType(@DrawingLayerType int drawingLayerType) {
        this.drawingLayerType = drawingLayerType;
    }

    /**
     * sets {@link #fillPaints}
     *
     * @param fillPaints
     */
    public void setFillPaints(ArrayList<Paint> fillPaints) {
        this.fillPaints = fillPaints;
    }

    /**
     * sets {@link #fillPaths}
     *
     * @param fillPaths
     */
    public void setFillPaths(ArrayList<Path> fillPaths) {
        this.fillPaths = fillPaths;
    }

    /**
     * sets {@link #frame} object
     *
     * @param frame
     */
    public void setFrame(RectF frame) {
        this.frame = frame;
    }

    /**
     * sets {@link #innerShadow} boolean
     *
     * @param innerShadow
     */
    public void setInnerShadow(boolean innerShadow) {
        this.innerShadow = innerShadow;
    }

    /**
     * sets {@link #overlayPaints}
     *
     * @param overlayPaints
     */
    public void setOverlayPaints(ArrayList<Paint> overlayPaints) {
        this.overlayPaints = overlayPaints;
    }

    /**
     * sets {@link #padding} object
     *
     * @param padding
     */
    public void setPadding(Pair<Float, Float> padding) {
        this.padding = padding;
    }

    /**
     * sets {@link #pathtransform}
     *
     * @param pathtransform
     */
    public void setPathTransform(Pair<Float, Float> pathtransform) {
        this.pathtransform = pathtransform;
    }

    /**
     * sets {@link #strokePaints}
     *
     * @param strokePaints
     */
    public void setStrokePaints(ArrayList<Paint> strokePaints) {
        this.strokePaints = strokePaints;
    }

    /**
     * sets {@link #strokePaths}
     *
     * @param strokePaths
     */
    public void setStrokePaths(ArrayList<Path> strokePaths) {
        this.strokePaths = strokePaths;
    }

    /**
     * sets {@link #transformMatrix}
     */
    public void setTransformMatrix(Matrix transformMatrix) {
        this.transformMatrix = transformMatrix;
    }

    /**
     * defines the drawing layer type such as shape, shadow or their reflections
     */
    @IntDef({DrawingLayerType.SHAPE, DrawingLayerType.SHADOW, DrawingLayerType.SHAPE_REFLECTION, DrawingLayerType.SHADOW_REFLECTION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DrawingLayerType {
        int SHAPE = 0;
        int SHADOW = 1;
        int SHAPE_REFLECTION = 2;
        int SHADOW_REFLECTION = 3;
    }

}
