/*
 * Axis-aligned rectangular crop frame. onTouchEvent offsets touches by CropView2's position and
 * picks a handle on ACTION_DOWN. Each ACTION_MOVE passes the last and current positions to onMove,
 * which resizes the rect from that delta. onMove then clamps the result to the image shown under
 * CropView2's draw matrix, the screen padding, the top bar, the bottom limit and the minimum size,
 * and stores it through invalidate, which also asks for a redraw. onDraw paints the frame and
 * shades everything outside it. trimBounds pulls CropView2's rect back inside the image after the
 * matrix changes.
 */
package com.zoho.sheet.android.ocr.crop.cropimpl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.zoho.sheet.android.ocr.crop.CropTool;
import com.zoho.sheet.android.ocr.crop.CropView2;
import com.zoho.sheet.android.ocr.crop.model.Rectangle;
import com.zoho.sheet.android.ocr.sheetview.R;
import com.zoho.sheet.android.ocr.sheetview.Util;

import java.util.List;

public class Straightened extends CropTool {

    protected LayerDrawable cropToolDrawable;

    public Straightened(Context context, CropView2 cropView2) {
        super(context, cropView2);
        cropToolDrawable = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.new_crop_tool_frame);

    }

    /**
     * Converts position plus size into left, top, right and bottom, then redraws. Both init and
     * onMove go through this path.
     */
    private void invalidate(int x, int y, int finalWidth, int finalHeight) {
        cropRect.left = x;
        cropRect.top = y;
        cropRect.right = cropRect.left + finalWidth;
        cropRect.bottom = cropRect.top + finalHeight;
        cropView2.invalidate();
    }

    @Override
    public void init(List<Point> point) {
        int x, y, finalWidth, finalHeight;

        // The second point holds width and height, not a corner. For example (10,20) and (100,50)
        // give the rect (10,20)-(110,70).
        x = point.get(0).x;
        y = point.get(0).y;
        finalWidth = point.get(1).x;
        finalHeight = point.get(1).y;

        invalidate(x, y, finalWidth, finalHeight);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking drops the pointer-index bits. Secondary-pointer actions then reach the default
        // branch and are ignored.
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                scaling = false;
                float currX = event.getX() - cropView2.getX(), currY = event.getY() - cropView2.getY();

                // The handle is found relative to the frame's top-left corner, with slop as the
                // hit tolerance.
                point = Util.getTouchCircle(currX - cropRect.left, currY - cropRect.top, getFrameWt(), getFrameHt(), slop);
                Log.d(TAG, "onTouchEvent: point " + point);
                prevX = currX;
                prevY = currY;
                break;
            case MotionEvent.ACTION_MOVE:

                evX = event.getX() - cropView2.getX();
                evY = event.getY() - cropView2.getY();
                onMove(prevX, prevY, evX, evY);
                // The previous point is updated only after onMove, so each move applies just the
                // change since the last event, not the change since ACTION_DOWN.
                prevX = evX;
                prevY = evY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scaling = false;
                Log.d(TAG, "onTouchEvent: ACTION UP " + scaling);
                break;
            default:
        }

        // Every action is reported as consumed, including ignored ones.
        return true;
    }

    @Override
    public boolean onMove(float prevX, float prevY, float evX, float evY) {
        // Nothing moves when no handle is held or while scaling is set.
        if(point != -1 && !scaling) {
            // dx and dy are positive when the finger moves left or up. left and top are subtracted
            // from the origin, and width and height from the size. The fields each case sets show
            // the handles: 0 top-left, 1 top, 2 top-right, 3 bottom-left, 4 bottom, 5
            // bottom-right, 6 left, 7 right. For example, dragging handle 0 from (100,100) to
            // (90,95) gives left=10, top=5, width=-10, height=-5. The origin moves up-left by
            // (10,5) and the size grows to match, so the bottom-right corner stays fixed.
            float dx = prevX - evX;
            float dy = prevY - evY;
            float width = 0, height = 0, left = 0, top = 0;
            switch (point) {
                case 0:
                    left = Math.round(dx);
                    top = Math.round(dy);
                    width = -left;
                    height = -top;
                    break;
                case 1:
                    top = Math.round(dy);
                    left = 0;
                    width = 0;
                    height = -top;
                    break;
                case 2:
                    width = Math.round(dx);
                    top = Math.round(dy);
                    left = 0;
                    height = -top;
                    break;
                case 3:
                    left = Math.round(dx);
                    height = Math.round(dy);
                    top = 0;
                    width = -left;
                    break;
                case 4:
                    height = Math.round(dy);
                    width = 0;
                    left = 0;
                    top = 0;
                    break;
                case 5:
                    width = Math.round(dx);
                    height = Math.round(dy);
                    left = 0;
                    top = 0;
                    break;
                case 6:
                    left = Math.round(dx);
                    width = -left;
                    top = 0;
                    height = 0;
                    break;
                case 7:
                    width = Math.round(dx);
                    left = 0;
                    top = 0;
                    height = 0;
                    break;

            }

            float finalX = cropRect.left - left;
            float finalY = cropRect.top - top;
            float finalWidth = getFrameWt() - width;
            float finalHeight = getFrameHt() - height;

            cropView2.getDrawMatrix().getValues(vals);
            // Indices 2 and 5 are the matrix translation, which is the image's on-screen left and
            // top. The displayed image size is the base size scaled by the current scale relative
            // to the base scale.
            float x = vals[2], y = vals[5];
            float width_image = (vals[Matrix.MSCALE_X] * cropView2.getBaseWidth()) / cropView2.getBaseScaleX();
            float height_image = (vals[Matrix.MSCALE_Y] * cropView2.getBaseHeight()) / cropView2.getBaseScaleY();

            // The left edge is clamped first to the image, and failing that to the horizontal
            // padding. The width is recomputed so the right edge stays where it was.
            if (finalX < x) { // moving out of IV
                finalX = x;
                finalWidth = cropRect.left - x + getFrameWt();
            }
            else if (finalX < cropView2.getHorpad()) { // moving out of screen
                finalX = cropView2.getHorpad();
                finalWidth = cropRect.left - cropView2.getHorpad() + getFrameWt();
            }

            if (finalY < y) {
                finalY = y;
                finalHeight = cropRect.top - y + getFrameHt();
            }
            else if (finalY < cropView2.getTopBarLimit()) {
                finalY = cropView2.getTopBarLimit();
                finalHeight = cropRect.top - cropView2.getTopBarLimit() + getFrameHt();
            }

            // If the frame falls below the minimum while a left-side handle moves, x shifts so the
            // right edge holds. For example, with left=200, width=100 and minWidth=80, dragging
            // the left edge right by 40 gives x=220 and width=80.
            if (finalWidth < minWidth) {
                if (left != 0) finalX = cropRect.left + getFrameWt() - minWidth;
                finalWidth = minWidth;
            }
            else if (finalWidth > width_image) finalWidth = width_image;

            if (finalHeight < minHeight) {
                if (top != 0) finalY = cropRect.top + getFrameHt() - minHeight;
                finalHeight = minHeight;
            }
            else if (finalHeight > height_image) finalHeight = height_image;

            // Caps the size at the usable screen area between the paddings and bars.
            if(finalWidth > cropView2.getViewWidth() - 2 * cropView2.getHorpad()) finalWidth = cropView2.getViewWidth() - 2 * cropView2.getHorpad();

            if(finalHeight > cropView2.getViewHeight()- cropView2.getTopBarLimit() - cropView2.getBottomCropLimit()) finalHeight = cropView2.getViewHeight()- cropView2.getTopBarLimit() - cropView2.getBottomCropLimit();

            // If the bottom edge would pass the bottom limit, the vertical change is dropped and
            // the old top and height are restored instead of clipped.
            if(finalY + finalHeight > cropView2.getViewHeight() - cropView2.getBottomCropLimit()) {
                finalY = cropRect.top;
                finalHeight = getFrameHt();
            } // bottom sheetbar

            if(finalX + finalWidth > cropView2.getViewWidth() - cropView2.getHorpad()) {
                finalX = cropRect.left;
                finalWidth = getFrameWt();
            } // border clipping

            //validating max/min point
            if(finalX < x) finalX = x;
            if (finalY < y) finalY = y;
            if (finalY + finalHeight > y + height_image) { // bottom validation
                finalY = cropRect.top;
                finalHeight = getFrameHt();
            }
            if(finalX + finalWidth > x + width_image) { // right validation
                finalX = cropRect.left;
                finalWidth = getFrameWt();
            }

            Log.d(TAG, "onMove: validation " + finalY + " " + finalHeight + " :// " + y + " " + height_image);

            // Fractional values are truncated toward zero when stored.
            invalidate((int) finalX, (int) finalY, (int) finalWidth, (int) finalHeight);

            return true;
        }
        return false;
    }

    @Override
    public void onDraw(Canvas c) {

        if(cropEnabled) {
            c.save();
            // The frame is drawn first, then the clip excludes the rect so bgColor shades only the
            // area outside it. restore removes the clip.
            cropToolDrawable.setBounds(cropRect);
            cropToolDrawable.draw(c);
            // clipOutRect exists from API 26. Older versions get the same effect with the
            // DIFFERENCE region op.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                c.clipOutRect(cropRect);
            } else {
                c.clipRect(cropRect, Region.Op.DIFFERENCE);
            }
            c.drawColor(bgColor);
            c.restore();
        }
    }

    @Override
    public void keepBoundsWithinScreenLimits() {

    }

    @Override
    public void shiftPoints(boolean status) {

    }

    @Override
    public void trimBounds(Matrix drawMatrix) {
        // This edits the Rect returned by CropView2.getCropRect, not necessarily this tool's own
        // field. Left and top are raised to the image origin first, the size is then capped at the
        // image size, and right and bottom are finally pulled in to the image's far edges.
        drawMatrix.getValues(vals);
        float x = vals[2], y = vals[5];
        float width_image = (vals[Matrix.MSCALE_X] * cropView2.getBaseWidth()) / cropView2.getBaseScaleX();
        float height_image = (vals[Matrix.MSCALE_Y] * cropView2.getBaseHeight()) / cropView2.getBaseScaleY();
        Rect cropRect = cropView2.getCropRect();
        cropRect.left = cropRect.left < x ? Math.round(x) : cropRect.left;
        cropRect.top = cropRect.top < y ? Math.round(y) : cropRect.top;
        // The width is measured after left may have moved, so the cap keeps the new left. For
        // example, with x=50, a rect 20..400 and a 300-wide image, the rect becomes 50..350.
        cropRect.right = cropRect.width() > width_image ? cropRect.left + (int) width_image : cropRect.right;
        cropRect.bottom = cropRect.height() > height_image ? cropRect.top + (int) height_image : cropRect.bottom;

        if(cropRect.top + cropRect.height() > y + height_image) cropRect.bottom = (int) (y + height_image);
        if (cropRect.left + cropRect.width() > x + width_image) cropRect.right = (int) (x + width_image);

        Log.d(TAG, "checkCropToolBounds: " + cropRect + " /// x = " + x + " y = " + y);
    }

    @Override
    public void fitToMatrixEdge(Matrix drawMatrix, float currentScale, float baseScaleX) {

    }

    @Override
    public void fitToDisplayEdge() {

    }

    @Override
    public Rectangle getCropPolygon() {
        return null;
    }

    @Override
    public void rotateCenter(float degree) {

    }
}
