/*
 * CropTool whose overrides all do nothing. The touch methods return false and getCropPolygon
 * returns null, so the class only keeps the base constructor's resource loading, enable flag and
 * rect state handling.
 */
package com.zoho.sheet.android.ocr.crop.cropimpl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.MotionEvent;

import com.zoho.sheet.android.ocr.crop.CropTool;
import com.zoho.sheet.android.ocr.crop.CropView2;
import com.zoho.sheet.android.ocr.crop.model.Rectangle;

import java.util.List;

public class DummyCrop extends CropTool {
    public DummyCrop(Context context, CropView2 cropView2) {
        super(context, cropView2);
    }

    @Override
    public void init(List<Point> point) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // False marks the event as not consumed by this tool.
        return false;
    }

    @Override
    public boolean onMove(float x, float y, float evX, float evY) {
        return false;
    }

    @Override
    public void onDraw(Canvas c) {

    }

    @Override
    public void keepBoundsWithinScreenLimits() {

    }

    @Override
    public void shiftPoints(boolean status) {

    }

    @Override
    public void trimBounds(Matrix drawMatrix) {

    }

    @Override
    public void fitToMatrixEdge(Matrix drawMatrix, float currentScale, float baseScaleX) {

    }

    @Override
    public void fitToDisplayEdge() {

    }

    @Override
    public Rectangle getCropPolygon() {
        // Callers receive null here, so any use of the polygon must check for it.
        return null;
    }

    @Override
    public void rotateCenter(float degree) {

    }
}
