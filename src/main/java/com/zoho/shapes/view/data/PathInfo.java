package com.zoho.shapes.view.data;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * class holds shape path and modifiers data
 */
public class PathInfo {

    private ArrayList<Path> fillPaths, shadowFillPaths, strokePaths;
    /**
     * Each connector is a boxed Float array whose length is not fixed here.
     */
    private ArrayList<Float[]> connectors;
    private ArrayList<PointF> handles;
    private ArrayList<Float> modifiers;
    private RectF textBox;

    public PathInfo() {
    }

    /** A path info with the given fill and stroke paths, text box and connector points. */
    public PathInfo(ArrayList<Path> fillPaths, ArrayList<Path> strokePaths, RectF textBox, ArrayList<Float[]> connectors) {
        this.fillPaths = fillPaths;
        this.strokePaths = strokePaths;
        this.textBox = textBox;
        this.connectors = connectors;
    }

    /** As above, with the adjust handle points. */
    public PathInfo(ArrayList<Path> fillPaths, ArrayList<Path> strokePaths, ArrayList<PointF> handles, RectF textBox, ArrayList<Float[]> connectors) {
        this(fillPaths, strokePaths, textBox, connectors);
        this.handles = handles;
    }

    /**
     * returns {@link #connectors} data
     *
     * @return
     */
    public ArrayList<Float[]> getConnectors() {
        return connectors;
    }

    /**
     * returns {@link #fillPaths} which is used to fill color inside the shape
     *
     * @return
     */
    public ArrayList<Path> getFillPaths() {
        return fillPaths;
    }

    /**
     * returns {@link #handles}
     *
     * @return
     */
    public ArrayList<PointF> getHandles() {
        return handles;
    }

    /**
     * returns {@link #modifiers}
     *
     * @return
     */
    public ArrayList<Float> getModifiers() {
        return modifiers;
    }

    /**
     * returns {@link #shadowFillPaths} which is used to fill color of shadow
     *
     * @return
     */
    public ArrayList<Path> getShadowFillPaths() {
        return shadowFillPaths;
    }

    /**
     * returns {@link #strokePaths} which is used to draw stroke
     *
     * @return
     */
    public ArrayList<Path> getStrokePaths() {
        return strokePaths;
    }

    /**
     * returns {@link #textBox}
     *
     * @return
     */
    public RectF getTextBox() {
        return textBox;
    }

    /**
     * sets {@link #connectors} data
     *
     * @param connectors
     */
    public void setConnectors(ArrayList<Float[]> connectors) {
        this.connectors = connectors;
    }

    /**
     * sets {@link #fillPaths} data
     *
     * @param fillPaths
     */
    public void setFillPaths(ArrayList<Path> fillPaths) {
        this.fillPaths = fillPaths;
    }

    /**
     * sets {@link #handles} data
     *
     * @param handles
     */
    public void setHandles(ArrayList<PointF> handles) {
        this.handles = handles;
    }

    /**
     * sets {@link #modifiers} data
     *
     * @param modifiers
     */
    public void setModifiers(ArrayList<Float> modifiers) {
        this.modifiers = modifiers;
    }

    /**
     * sets {@link #shadowFillPaths}
     *
     * @param shadowFillPaths
     */
    public void setShadowFillPaths(ArrayList<Path> shadowFillPaths) {
        this.shadowFillPaths = shadowFillPaths;
    }

    /**
     * sets {@link #strokePaths} data
     *
     * @param strokePaths
     */
    public void setStrokePaths(ArrayList<Path> strokePaths) {
        this.strokePaths = strokePaths;
    }

    /**
     * sets {@link #textBox} data
     *
     * @param textBox
     */
    public void setTextBox(RectF textBox) {
        this.textBox = textBox;
    }

}
