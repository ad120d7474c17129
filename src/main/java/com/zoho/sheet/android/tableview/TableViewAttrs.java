/*
 * Mutable holder for the table view's display settings: zoom levels, grid colors and line size,
 * cell text padding, padding around the scrollable area and frozen row and column counts. Each
 * field has a plain getter and setter with no checks, so values such as a minZoom above maxZoom or
 * negative freeze counts are stored exactly as given.
 */
package com.zoho.sheet.android.tableview;

public class TableViewAttrs {

    /**
     * Zero until set, and nothing here keeps it between minZoom and maxZoom.
     */
    private float defaultZoom;
    /**
     * Packed color ints, both zero until their setters run.
     */
    private int gridBackGroundColor;
    private int gridLineColor;
    /**
     * Grid line size is a float, unlike the int colors.
     */
    private float gridLineSize;
    /**
     * Cell text padding is split into horizontal and vertical, each set on its own.
     */
    private float horizontalPadding;
    private float verticalPadding;
    private float maxZoom;
    private float minZoom;
    /**
     * Each side of the scrollable padding is independent and zero until set.
     */
    private float scrollablePaddingBottom;
    private float scrollablePaddingLeft;
    private float scrollablePaddingRight;
    private float scrollablePaddingTop;
    /**
     * Explicit zero, the same value Java gives an int field by default, so no rows or columns are
     * frozen unless a setter is called.
     */
    private int freezeRows = 0;
    private int freezeColumns = 0;

    public float getDefaultZoom() {
        return defaultZoom;
    }

    public int getFreezeColumns() {
        return freezeColumns;
    }

    public int getFreezeRows() {
        return freezeRows;
    }

    public int getGridBackGroundColor() {
        return gridBackGroundColor;
    }

    public int getGridLineColor() {
        return gridLineColor;
    }

    public float getGridLineSize() {
        return gridLineSize;
    }

    public float getHorizontalPadding() {
        return horizontalPadding;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public float getScrollablePaddingBottom() {
        return scrollablePaddingBottom;
    }

    public float getScrollablePaddingLeft() {
        return scrollablePaddingLeft;
    }

    public float getScrollablePaddingRight() {
        return scrollablePaddingRight;
    }

    public float getScrollablePaddingTop() {
        return scrollablePaddingTop;
    }

    public float getVerticalPadding() {
        return verticalPadding;
    }

    /**
     * Stored without clamping, so a caller must keep it within the min and max zoom.
     */
    public void setDefaultZoom(float defaultZoom) {
        this.defaultZoom = defaultZoom;
    }

    public void setFreezeColumns(int freezeColumns) {
        this.freezeColumns = freezeColumns;
    }

    public void setFreezeRows(int freezeRows) {
        this.freezeRows = freezeRows;
    }

    public void setGridBackGroundColor(int gridBackGroundColor) {
        this.gridBackGroundColor = gridBackGroundColor;
    }

    public void setGridLineColor(int gridLineColor) {
        this.gridLineColor = gridLineColor;
    }

    public void setGridLineSize(float gridLineSize) {
        this.gridLineSize = gridLineSize;
    }

    public void setHorizontalPadding(float horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void setScrollablePaddingBottom(float scrollablePaddingBottom) {
        this.scrollablePaddingBottom = scrollablePaddingBottom;
    }

    public void setScrollablePaddingLeft(float scrollablePaddingLeft) {
        this.scrollablePaddingLeft = scrollablePaddingLeft;
    }

    public void setScrollablePaddingRight(float scrollablePaddingRight) {
        this.scrollablePaddingRight = scrollablePaddingRight;
    }

    public void setScrollablePaddingTop(float scrollablePaddingTop) {
        this.scrollablePaddingTop = scrollablePaddingTop;
    }

    public void setVerticalPadding(float verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

}
