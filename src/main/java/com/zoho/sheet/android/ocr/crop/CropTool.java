/*
 * Abstract base for a touch-driven crop frame drawn over a CropView2. It keeps the frame as a
 * Rect, the index of the grabbed handle, the previous and current touch positions, and a scratch
 * buffer for matrix values. The constructor loads the shade colour, touch slop and minimum frame
 * size from resources. Subclasses supply touch handling, drawing and bounds fitting. saveState and
 * restoreState persist only the rect, under the key "cropRect".
 */
package com.zoho.sheet.android.ocr.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.zoho.sheet.android.ocr.crop.model.Rectangle;
import com.zoho.sheet.android.ocr.sheetview.R;

import java.util.List;

public abstract class CropTool {

    public static final String TAG = "CropTool";

    protected CropView2 cropView2;
    protected Rect cropRect;
    protected int bgColor;
    protected boolean scaling = false;
    /**
     * Index of the grabbed handle. It starts at -1, which subclasses treat as no handle held.
     */
    protected int point;
    protected float slop;
    protected float minWidth;
    protected float minHeight;

    protected float evX;
    protected float evY;
    protected float prevX;
    protected float prevY;


    /**
     * Holds the nine values of an android Matrix. Each getValues call refills it before it is
     * read.
     */
    protected float[] vals;
    protected boolean cropEnabled;

    public CropTool(Context context, CropView2 cropView2) {
        this.cropRect = new Rect();
        this.cropView2 = cropView2;
        point = -1;
        cropEnabled = true;
        vals = new float[9];
        bgColor = ContextCompat.getColor(context, R.color.ocr_crop_tool_bg_color);
        slop = context.getResources().getDimension(R.dimen.touch_slop);
        minWidth = context.getResources().getDimension(R.dimen.crop_tool_min_width);
        minHeight = context.getResources().getDimension(R.dimen.crop_tool_min_height);
    }

    public boolean isCropEnabled() {
        return cropEnabled;
    }

    public void setCropEnabled(boolean parent) {
        cropEnabled = parent;
    }

    public abstract void init(List<Point> point);
    public abstract boolean onTouchEvent(MotionEvent event);
    public abstract boolean onMove(float x, float y, float evX, float evY);
    public abstract void onDraw(Canvas c);
    public abstract void keepBoundsWithinScreenLimits();
    public abstract void shiftPoints(boolean status);
    public abstract void trimBounds(Matrix drawMatrix);
    public abstract void fitToMatrixEdge(Matrix drawMatrix, float currentScale, float baseScaleX);
    public abstract void fitToDisplayEdge();
    public abstract Rectangle getCropPolygon();
    public abstract void rotateCenter(float degree);

    public Rect getCropRect() {
        return cropRect;
    }

    public void saveState(Bundle outState) {
        outState.putParcelable("cropRect", cropRect);
    }

    public void restoreState(Bundle savedInstanceState) {
        // Swaps in a new Rect object instead of copying into the old one, so a reference taken
        // earlier from getCropRect no longer follows the tool.
        cropRect = (Rect) savedInstanceState.getParcelable("cropRect");
    }

    public int getFrameWt() {
        return cropRect.right - cropRect.left;
    }

    public int getFrameHt() {
        return cropRect.bottom - cropRect.top;
    }

    public int getPoint() {
        return point;
    }
}
