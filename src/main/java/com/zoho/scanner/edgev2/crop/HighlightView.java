/*
 * Draws and edits a four-cornered crop outline over an ImageView. The outline and its hit-testing
 * live in a CroppingTrapezoid. setTrapezoidPoints must run before draw, getHit or handleMotion.
 * setParams and setMagnifierShader must run before a magnifier can be drawn. Touch code asks
 * getHit which handle lies under a point, then passes that code with drag deltas to handleMotion,
 * which changes the trapezoid, recomputes mDrawRect and redraws the host view. draw maps the
 * points to the screen through mMatrix and paints edges, round corner and mid-edge handles, and a
 * 2x magnifier for a dragged corner.
 */
package com.zoho.scanner.edgev2.crop;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.zoho.scanner.edgev2.R;

import java.util.List;

public class HighlightView {

    /**
     * Screen transform for the trapezoid points; it starts as a copy of the view's image matrix
     * taken at construction, so later changes to the view's matrix reach it only if a caller
     * writes this field.
     */
    public Matrix mMatrix;
    /**
     * Screen bounding box of the trapezoid, recomputed on each draw, handleMotion and
     * setTrapezoidPoints.
     */
    public Rect mDrawRect;
    private final Paint mOutlinePaint;
    private ModifyMode mMode = ModifyMode.None;
    private boolean mDisableTouch;
    /**
     * Handed to the CroppingTrapezoid at creation and, divided by the view scale, passed to it as
     * the y tolerance in getHit.
     */
    private final float mHysteresis;

    private final int mCropCornerHandleRadius;
    private View mContext;  // The View displaying the image.
    private Paint magnifierPaint, magnifierDotPaint;
    private CroppingTrapezoid mTrapzoid;
    private Paint mCropCornerPaint, mCropCornerBorderPaint;
    private Shader magnifierShader;
    private float mMagnifierCircleRadius;
    private float imagePadding;
    private Matrix magnifierMatrix;
    private int crop_line_border_color, crop_edge_border_color;
    private boolean mIsFocused;
    private boolean isCropMove;
    private boolean isPointsChanged;
    private final float centermHysteresis;

    public HighlightView(ImageView ctx) {
        mContext = ctx;
        // getDimension already returns pixels; the value is cut to an int and scaled again by
        // densityDpi/160. It offsets where a corner lands inside the magnifier.
        imagePadding = convertDpToPixel((int) ctx.getResources().getDimension(R.dimen.crop_handle_corner_radius));
        crop_edge_border_color = (ContextCompat.getColor(ctx.getContext(), R.color.edgev2_coloraccent));
        crop_line_border_color = (ContextCompat.getColor(ctx.getContext(), R.color.edgev2_coloraccent));
        mCropCornerHandleRadius = mContext.getResources().getDimensionPixelSize(
                R.dimen.crop_handle_corner_radius);
        mHysteresis = mContext.getResources().getDimensionPixelSize(
                R.dimen.crop_hit_hysteresis);
        centermHysteresis = mContext.getResources().getDimensionPixelSize(
                R.dimen.crop_center_hysteresis);
        final int lineWidth = mContext.getResources().getDimensionPixelSize(
                R.dimen.crop_line_width);

        // The Matrix copy constructor copies the current values, so mMatrix is independent of the
        // view's own matrix object.
        mMatrix = new Matrix(ctx.getImageMatrix());

        mCropCornerBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCropCornerBorderPaint.setStyle(Paint.Style.FILL);
        mCropCornerBorderPaint.setColor(Color.WHITE);


        mCropCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCropCornerPaint.setStyle(Paint.Style.STROKE);
        mCropCornerPaint.setStrokeWidth(2);
        mCropCornerPaint.setColor(crop_line_border_color);

        mOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOutlinePaint.setColor(crop_line_border_color);
        mOutlinePaint.setStrokeWidth(lineWidth);
        mOutlinePaint.setStyle(Paint.Style.FILL);

        magnifierPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        magnifierDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        magnifierDotPaint.setColor(crop_edge_border_color);
        magnifierDotPaint.setStrokeWidth(8);

        mMode = ModifyMode.None;
        magnifierMatrix = new Matrix();

    }

    private Rect computeLayout() {
        return mTrapzoid.getBoundingRect(mMatrix);
    }

    private void drawEdges(Canvas canvas, boolean showmagnifier) {
        int originalLeft = 0, originalTop = 0;

        // Eight floats: x,y for four corners in order, so indices 0-1, 2-3, 4-5 and 6-7 are
        // corners 0 to 3.
        float[] trapezoidPoints = mTrapzoid.getScreenPoints(mMatrix);
        canvas.drawLine(trapezoidPoints[0], trapezoidPoints[1], trapezoidPoints[2], trapezoidPoints[3], mOutlinePaint);
        canvas.drawLine(trapezoidPoints[2], trapezoidPoints[3], trapezoidPoints[4], trapezoidPoints[5], mOutlinePaint);
        canvas.drawLine(trapezoidPoints[4], trapezoidPoints[5], trapezoidPoints[6], trapezoidPoints[7], mOutlinePaint);
        // Closes the outline by joining corner 3 back to corner 0.
        canvas.drawLine(trapezoidPoints[0], trapezoidPoints[1], trapezoidPoints[6], trapezoidPoints[7], mOutlinePaint);
        canvas.drawCircle(trapezoidPoints[0], trapezoidPoints[1], mCropCornerHandleRadius, mCropCornerBorderPaint);
        canvas.drawCircle(trapezoidPoints[2], trapezoidPoints[3], mCropCornerHandleRadius, mCropCornerBorderPaint);
        canvas.drawCircle(trapezoidPoints[4], trapezoidPoints[5], mCropCornerHandleRadius, mCropCornerBorderPaint);
        canvas.drawCircle(trapezoidPoints[6], trapezoidPoints[7], mCropCornerHandleRadius, mCropCornerBorderPaint);
        // Each mid-edge handle is drawn twice, white fill first and then the outline ring, so the
        // ring sits on top of the fill.
        canvas.drawCircle((trapezoidPoints[0] + trapezoidPoints[2]) / 2f, (trapezoidPoints[1] + trapezoidPoints[3]) / 2f, mCropCornerHandleRadius, mCropCornerBorderPaint);
        canvas.drawCircle((trapezoidPoints[0] + trapezoidPoints[2]) / 2f, (trapezoidPoints[1] + trapezoidPoints[3]) / 2f, mCropCornerHandleRadius, mCropCornerPaint);
        canvas.drawCircle((trapezoidPoints[2] + trapezoidPoints[4]) / 2f, (trapezoidPoints[3] + trapezoidPoints[5]) / 2f, mCropCornerHandleRadius, mCropCornerBorderPaint);
        canvas.drawCircle((trapezoidPoints[2] + trapezoidPoints[4]) / 2f, (trapezoidPoints[3] + trapezoidPoints[5]) / 2f, mCropCornerHandleRadius, mCropCornerPaint);
        canvas.drawCircle((trapezoidPoints[4] + trapezoidPoints[6]) / 2f, (trapezoidPoints[5] + trapezoidPoints[7]) / 2f, mCropCornerHandleRadius, mCropCornerBorderPaint);
        canvas.drawCircle((trapezoidPoints[4] + trapezoidPoints[6]) / 2f, (trapezoidPoints[5] + trapezoidPoints[7]) / 2f, mCropCornerHandleRadius, mCropCornerPaint);
        canvas.drawCircle((trapezoidPoints[0] + trapezoidPoints[6]) / 2f, (trapezoidPoints[1] + trapezoidPoints[7]) / 2f, mCropCornerHandleRadius, mCropCornerBorderPaint);
        canvas.drawCircle((trapezoidPoints[0] + trapezoidPoints[6]) / 2f, (trapezoidPoints[1] + trapezoidPoints[7]) / 2f, mCropCornerHandleRadius, mCropCornerPaint);
        // Corner rings are drawn last so they stay above the lines and fills drawn earlier.
        canvas.drawCircle(trapezoidPoints[0], trapezoidPoints[1], mCropCornerHandleRadius, mCropCornerPaint);
        canvas.drawCircle(trapezoidPoints[2], trapezoidPoints[3], mCropCornerHandleRadius, mCropCornerPaint);
        canvas.drawCircle(trapezoidPoints[4], trapezoidPoints[5], mCropCornerHandleRadius, mCropCornerPaint);
        canvas.drawCircle(trapezoidPoints[6], trapezoidPoints[7], mCropCornerHandleRadius, mCropCornerPaint);
        magnifierMatrix.reset();
        // The magnifier is drawn only when the caller's flag is false.
        if (!showmagnifier) {
            boolean shouldInvertX = false;
            // Bit flags of the edges that meet at the selected corner handle
            int currentlySelectedHandle = mTrapzoid.getCurrentEdgePosition();
            boolean shouldShowMagnifier = true;


            // originalLeft and originalTop are 0, so the left magnifier centre sits at (R, R),
            // with R the radius set in setParams.
            float originalMagX = mMagnifierCircleRadius - originalLeft;
            float originalMagY = mMagnifierCircleRadius - originalTop;
            // Centre x for a magnifier placed against the right edge of the canvas.
            float originalMagXWidth = canvas.getWidth() - mMagnifierCircleRadius;

            float magX = originalMagX;
            float magY = originalMagY;
            float magXWidth = originalMagXWidth;

            // Each branch picks the corner whose two edge flags are both set; if no pair matches,
            // no magnifier is drawn. Branches using magXWidth put the lens on the right.
            if ((currentlySelectedHandle & 2) > 0 && ((currentlySelectedHandle & 8) > 0)) {
                // Translate then scale by 2 about the corner: x maps to 2x - 2px + imagePadding +
                // target. With corner (300,400), padding 10 and target 100, point (300,400) lands
                // at (110,110), near the lens centre.
                magnifierMatrix.setTranslate(-((trapezoidPoints[0] - imagePadding - magXWidth) / 2), -((trapezoidPoints[1] - imagePadding - magY) / 2));
                magnifierMatrix.postScale(2, 2, trapezoidPoints[0], trapezoidPoints[1]);
                shouldInvertX = true;
            } else if ((currentlySelectedHandle & 4) > 0 && ((currentlySelectedHandle & 8) > 0)) {
                magnifierMatrix.setTranslate(-((trapezoidPoints[2] - imagePadding - magX) / 2), -((trapezoidPoints[3] - imagePadding - magY) / 2));
                magnifierMatrix.postScale(2, 2, trapezoidPoints[2], trapezoidPoints[3]);
            } else if ((currentlySelectedHandle & 4) > 0 && ((currentlySelectedHandle & 16) > 0)) {
                magnifierMatrix.setTranslate(-((trapezoidPoints[4] - imagePadding - magXWidth) / 2), -((trapezoidPoints[5] - imagePadding - magY) / 2));
                magnifierMatrix.postScale(2, 2, trapezoidPoints[4], trapezoidPoints[5]);
                shouldInvertX = true;
            } else if ((currentlySelectedHandle & 2) > 0 && ((currentlySelectedHandle & 16) > 0)) {
                magnifierMatrix.setTranslate(-((trapezoidPoints[6] - imagePadding - magX) / 2), -((trapezoidPoints[7] - imagePadding - magY) / 2));
                magnifierMatrix.postScale(2, 2, trapezoidPoints[6], trapezoidPoints[7]);
            } else {
                shouldShowMagnifier = false;
            }
            if (shouldShowMagnifier) {
                // Bitmap coordinates go straight through magnifierMatrix, so the bitmap is sampled
                // at the handle's screen coordinates. Needs setMagnifierShader to have run first.
                magnifierShader.setLocalMatrix(magnifierMatrix);
                magnifierPaint.setShader(magnifierShader);
                // Half-length of the crosshair arms; with R = 140 each arm reaches 20 px from the
                // centre.
                float dotHorizontalLineWidth = mMagnifierCircleRadius / 7;
                if (shouldInvertX) {
                    canvas.drawCircle(originalMagXWidth, mMagnifierCircleRadius, mMagnifierCircleRadius,
                            magnifierPaint);
                    canvas.drawPoint(originalMagXWidth, mMagnifierCircleRadius, magnifierDotPaint);
                    canvas.drawLine(originalMagXWidth, mMagnifierCircleRadius - dotHorizontalLineWidth,
                            originalMagXWidth, mMagnifierCircleRadius + dotHorizontalLineWidth,
                            magnifierDotPaint);
                    canvas.drawLine(originalMagXWidth - dotHorizontalLineWidth, mMagnifierCircleRadius,
                            originalMagXWidth + dotHorizontalLineWidth, mMagnifierCircleRadius,
                            magnifierDotPaint);
                } else {
                    canvas.drawCircle(originalMagX, mMagnifierCircleRadius, mMagnifierCircleRadius,
                            magnifierPaint);
                    canvas.drawPoint(originalMagX, mMagnifierCircleRadius, magnifierDotPaint);
                    canvas.drawLine(originalMagX, mMagnifierCircleRadius - dotHorizontalLineWidth,
                            originalMagX, mMagnifierCircleRadius + dotHorizontalLineWidth,
                            magnifierDotPaint);
                    canvas.drawLine(originalMagX - dotHorizontalLineWidth, mMagnifierCircleRadius,
                            originalMagX + dotHorizontalLineWidth, mMagnifierCircleRadius,
                            magnifierDotPaint);
                }
            }
        }

    }

    public float convertDpToPixel(int dp) {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        // Android's baseline density is 160 dpi; at 480 dpi the factor is 3, so 8 becomes 24.0.
        return dp * (displayMetrics.densityDpi / 160f);
    }

    /**
     * Recomputes mDrawRect before painting so it matches the current points and mMatrix.
     */
    public void draw(Canvas canvas, boolean isTouchOutside) {
        mDrawRect = computeLayout();
        drawEdges(canvas, isTouchOutside);
    }

    /**
     * Tolerances are given in screen pixels and divided by the view scale; a tolerance of 40 at
     * scale 2 becomes 20. isCropMove is passed through to the trapezoid's hit test.
     */
    public int getHit(float x, float y, float scale) {
        float yHysteresis = mHysteresis / scale;
        float xHysteresis = centermHysteresis / scale;

        return mTrapzoid.getHit(x, y, yHysteresis, xHysteresis, isCropMove);
    }

    public List getOriginalPoints() {
        return mTrapzoid.getOriginPoints();
    }

    /**
     * edge is a hit code such as getHit returns: 0 does nothing, 32 shifts the whole trapezoid,
     * and any other value is passed to growBy to move the flagged edges or corner.
     */
    public void handleMotion(int edge, float dx, float dy) {
        if (edge == 0) {

        } else {
            // Flags the user edit so isPointsChanged reports it after any non-zero drag.
            setPointsChanged(true);
            if (edge == 32) {
                mTrapzoid.moveBy(dx, dy);
            } else {

                mTrapzoid.growBy(edge, dx, dy);
            }
            mDrawRect = computeLayout();
            // Redraws the host view so the new outline shows.
            invalidate();
        }
    }

    public void invalidate() {
        mContext.invalidate();
    }

    public boolean isDisableTouch() {
        return mDisableTouch;
    }

    public boolean isPointsChanged() {
        return isPointsChanged;
    }

    public void setDisableTouch(boolean disableTouch) {
        this.mDisableTouch = disableTouch;
    }

    public void setFocus(boolean isFocused) {
        this.mIsFocused = isFocused;
    }

    /**
     * CLAMP repeats edge pixels when the magnifier reaches past the bitmap border.
     */
    public void setMagnifierShader(Bitmap imageBitmap) {
        magnifierShader = new BitmapShader(imageBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    /**
     * Skips the redraw when the mode is unchanged.
     */
    public void setMode(ModifyMode mode) {
        if (mode != mMode) {
            mMode = mode;

            mContext.invalidate();
        }
    }

    /**
     * The radius argument is a dimension resource id, not a pixel count; it is resolved to pixels
     * here. Until this runs the magnifier radius is 0.
     */
    public void setParams(int cropEdgeBorderColor, int crop_line_border_color, int mMagnifierCircleRadius, boolean isCropLine, boolean disableTouch) {
        this.crop_edge_border_color = cropEdgeBorderColor;
        this.crop_line_border_color = crop_line_border_color;
        // Corner and mid-edge rings and the crosshair use the edge colour. The outline lines use
        // the line colour.
        mCropCornerPaint.setColor(cropEdgeBorderColor);
        magnifierDotPaint.setColor(crop_edge_border_color);
        mOutlinePaint.setColor(crop_line_border_color);
        this.mMagnifierCircleRadius = mContext.getResources().getDimensionPixelSize(mMagnifierCircleRadius);
        this.isCropMove = isCropLine;
        setDisableTouch(disableTouch);
    }

    /**
     * As above, with the outline drawn lineWidth pixels wide.
     */
    public void setParams(int cropEdgeBorderColor, int crop_line_border_color, float lineWidth, int mMagnifierCircleRadius, boolean isCropLine, boolean disableTouch) {
        // The width is set first; the other overload does not touch it, so it is kept.
        mOutlinePaint.setStrokeWidth(lineWidth);
        setParams(cropEdgeBorderColor, crop_line_border_color, mMagnifierCircleRadius, isCropLine, disableTouch);
    }

    public boolean isTrapezoidNull() {
        return mTrapzoid == null;
    }

    public void setPointsChanged(boolean pointsChanged) {
        this.isPointsChanged = pointsChanged;
    }


    public void setTrapezoidPoints(Rect boundingRect, List list) {
        // Replaces any earlier trapezoid, so earlier drags are lost. The point list and bounding
        // rect are passed through unchanged.
        mTrapzoid = new CroppingTrapezoid(list, boundingRect, mHysteresis);
        mDrawRect = computeLayout();
    }

    /**
     * Kept only through setMode, which triggers a redraw when the value changes.
     */
    public enum ModifyMode {None, Move, Grow}


}
