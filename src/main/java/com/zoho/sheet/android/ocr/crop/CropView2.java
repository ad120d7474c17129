/*
 * Shows a bitmap under a two-part matrix and lets the user pan, pinch-zoom and rotate it beneath a
 * crop overlay. baseMatrix, set in init, stretches the bitmap (or a sub-rect of it) onto the box
 * given by left, top, width and height. suppMatrix collects every later rotation, scale and
 * translation, and getDrawMatrix concatenates the two on each call. Touches reach the scale and
 * scroll detectors first, then the active CropTool, which draws the handles and reports which one
 * is held; while a handle is held a ConvexLens magnifies the bitmap pixels under it. init must run
 * before touches arrive, since it creates the detectors and the lens.
 */
package com.zoho.sheet.android.ocr.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.zoho.sheet.android.ocr.crop.cropimpl.DummyCrop;
import com.zoho.sheet.android.ocr.crop.cropimpl.Straightened;
import com.zoho.sheet.android.ocr.crop.cropimpl.Warped;
import com.zoho.sheet.android.ocr.crop.model.Polygon;
import com.zoho.sheet.android.ocr.crop.model.Rectangle;
import com.zoho.sheet.android.ocr.magnifier.ConvexLens;
import com.zoho.sheet.android.ocr.sheetview.R;

import java.util.Arrays;
import java.util.List;

public class CropView2 extends AppCompatImageView {

    public static final String TAG = "CropView2";
    /**
     * Running zoom level relative to the fitted image, kept between 1 and 3 by the clamps in the
     * pinch listener and in scale.
     */
    private float zoom = 1;
    /**
     * baseWidth and baseHeight are the fitted box size from init, viewWidth and viewHeight come
     * from onSizeChanged, and baseScaleX and baseScaleY are the draw matrix's scale entries read
     * right after init.
     */
    private float baseWidth, baseHeight, viewWidth, viewHeight, baseScaleX, baseScaleY;
    private int left, top;
    /**
     * Set from each event before the detectors run, so onScaleBegin can refuse a pinch that starts
     * with one finger.
     */
    private int pointerCount;
    private Bitmap bitmap;
    private ScaleGestureDetector scalegd;
    private GestureDetector touchgd;

    /**
     * baseMatrix maps the bitmap into baseRect and suppMatrix holds the user transforms;
     * drawMatrix is a reused holder for their product, rebuilt by each getDrawMatrix call.
     */
    private Matrix baseMatrix = new Matrix();
    private Matrix suppMatrix = new Matrix();
    private Matrix drawMatrix = new Matrix();
    private float baseRotation = 0f;
    private RectF baseRect;
    private RectF displayRect = new RectF();
    /**
     * Optional overlay drawn above the crop tool; userDrawableOg is its rect in bitmap coordinates
     * and userDrawableRect its current screen bounds.
     */
    private Drawable userDrawable;
    private RectF userDrawableOg;
    private Rect userDrawableRect = new Rect();
    private float currentRotation = 0;
    ViewportMetrics viewportMetrics;
    protected float horpad;
    protected float topBarBreach;
    protected float bottomBarBreach;
    /**
     * Scratch array shared by every matrix read in this class; getValues hands it out directly, so
     * its contents change with the next read.
     */
    private float vals[] = new float[9];

    /**
     * Active crop strategy; onDraw, onTouchEvent and every crop accessor delegate to it, and the
     * init methods replace it.
     */
    CropTool cropTool;
    
    public CropView2(Context context) {
        this(context, null);
    }

    public CropView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initializers, including defaultMetrics, run before this body, so the default
        // metrics already exist here.
        viewportMetrics = defaultMetrics;
        cropTool = new DummyCrop(context, this);//To prevent null crashes
        // bottomBarBreach is not read from resources and stays 0 until setBottomCropLimit is
        // called.
        horpad = context.getResources().getDimension(R.dimen.tool_hor_padding);
        topBarBreach = context.getResources().getDimension(R.dimen.ocr_app_bar_height);
    }

    public CropView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewportMetrics = defaultMetrics;
        cropTool = new DummyCrop(context, this);//To prevent null crashes
        horpad = context.getResources().getDimension(R.dimen.tool_hor_padding);
        topBarBreach = context.getResources().getDimension(R.dimen.ocr_app_bar_height);
    }

    private float getViewportHeight() {
        return viewportMetrics.getHeight();
    }

    /**
     * Default viewport is the full measured width and the measured height minus the bottom crop
     * limit.
     */
    private ViewportMetrics defaultMetrics = new ViewportMetrics() {
        @Override
        public int getHeight() {
            Log.d(TAG, "getHeight: "+getBottomCropLimit());
            return Math.round( getMeasuredHeight() - getBottomCropLimit() );
        }

        @Override
        public int getWidth() {
            return getMeasuredWidth();
        }

        @Override
        public boolean validateMatrixBounds(Matrix matrix) {

            // Works on the bounds of the drawable as mapped by the given matrix; returns false
            // only when no drawable is set.
            final RectF rect = getDisplayRect(matrix);
            if (rect == null) {
                return false;
            }

            final float height = rect.height(), width = rect.width();
            float deltaX = 0, deltaY = 0;

            final float viewportHeight = getViewportHeight();
            // An image no taller than the viewport is centred vertically. Example: viewport 1000,
            // image 600 with top 100 gives deltaY = 200 - 100 = 100, so the top lands at 200. A
            // taller image has any gap at its top or bottom pulled back to that edge.
            if (height <= viewportHeight) {
                deltaY = ((viewportHeight - height) / 2) - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewportHeight) {
                deltaY = viewportHeight - rect.bottom;
            }

            // Horizontal check uses the whole measured width, with the same centre-or-pin rule as
            // the vertical one.
            final float viewWidth = getMeasuredWidth();
            if (width <= viewWidth) {
                deltaX = ((viewWidth - width) / 2) - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }

            // The correction is applied to suppMatrix, not to the passed matrix, so callers must
            // call getDrawMatrix again to see it.
            suppMatrix.postTranslate(deltaX, deltaY);
            return true;
        }
    };

    ScaleGestureDetector.OnScaleGestureListener scaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();

            // A NaN, infinite or negative factor from the detector is ignored so it can never
            // corrupt suppMatrix.
            if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)
                    || scaleFactor < 0)
                return false;
            return onScale(detector, detector.getFocusX(), detector.getFocusY());
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            getDrawMatrix().getValues(vals);
            Log.d(TAG, "onScale: size check sfs= "+vals[0]+" "+vals[4]);

            // Scaling begins only with two or more fingers down.
            return pointerCount >= 2;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d(TAG, "onScaleEnd: ");
            // Clearing the flag lets onScroll pan again once the pinch ends.
            cropTool.scaling = false;
        }

        private boolean onScale(ScaleGestureDetector detector, float focusX, float focusY) {
            float scaleFactor = detector.getScaleFactor();
            float currentzoom = zoom * scaleFactor;

            // Marked before any matrix change so onScroll does not pan during the same gesture.
            cropTool.scaling = true;

            // Factor is cut so zoom lands exactly on a limit. Example: zoom 2.5 and factor 1.5
            // give 3.75, so the factor becomes 3 / 2.5 = 1.2 and zoom becomes 3.
            if (currentzoom > 3) {
                scaleFactor = 3 / zoom;
            } else if (currentzoom < 1) {
                scaleFactor = 1 / zoom;
            }

            if (currentzoom < 1) {
                currentzoom = 1;
            } else if (currentzoom > 3) {
                currentzoom = 3;
            }

            float s = zoom;
            s = zoom;

            zoom = currentzoom;

            // Applied while the suppMatrix scale is under 3, or whenever zooming out, and always
            // about the pinch focus point.
            if (getScale() < 3 || scaleFactor < 1) {
                suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
                // The draw matrix is rebuilt after validation so the crop tool and the image both
                // see the re-centred position.
                if (viewportMetrics.validateMatrixBounds(getDrawMatrix())) {
                    Matrix matrix = getDrawMatrix();
                    checkCropToolBounds(matrix);
                    setImageMatrix(matrix);
                }
                if (userDrawable != null) {
                    transformUserDrawableToScreenSpace();
                }
            }


            return true;
        }
    };

    /**
     * Maps the overlay rect through the current draw matrix; left and top are rounded while right
     * and bottom are truncated.
     */
    private void transformUserDrawableToScreenSpace() {
        if (userDrawable != null) {
            RectF mappedRect = new RectF(userDrawableOg);
            getDrawMatrix().mapRect(mappedRect);
            userDrawableRect.set(Math.round(mappedRect.left), Math.round(mappedRect.top), (int) mappedRect.right, (int) mappedRect.bottom);
            userDrawable.setBounds(userDrawableRect);
        }
    }

    public void checkCropToolBounds(Matrix matrix) {
        cropTool.trimBounds(matrix);
    }

    ConvexLens convexLens;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d(TAG, "onTouchEvent: called ");

        // Must be recorded before the detectors run, because onScaleBegin reads it.
        pointerCount = event.getPointerCount();

        scalegd.onTouchEvent(event);
        touchgd.onTouchEvent(event);

        // The lens follows the finger only while the crop tool consumed the event and a handle is
        // held; up or cancel hides it.
        if (cropTool.onTouchEvent(event) && cropTool.getPoint() != -1) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    convexLens.show(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    convexLens.place(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    convexLens.hide();
            }
        }

        // Always consumes the event so the rest of the gesture keeps arriving here.
        return true;
    }

    GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.d(TAG, "onScroll: called isScaling " + cropTool.scaling + " point = " + cropTool.getPoint());
            if (cropTool.getPoint() == -1 && !cropTool.scaling) {
                suppMatrix.postTranslate(-distanceX, -distanceY);
                if (viewportMetrics.validateMatrixBounds(getDrawMatrix())) {
                    Matrix matrix = getDrawMatrix();
                    checkCropToolBounds(matrix);
                    setImageMatrix(matrix);
                    transformUserDrawableToScreenSpace();
                }
            }
            return true;
        }
    };

    public void pushCropToEdge(float px, float py) {
        cropTool.fitToMatrixEdge(getDrawMatrix(), px, py);
    }

    public void reorientCropPoints() {
        cropTool.fitToDisplayEdge();
    }

    public RectF getBaseRect() {
        return baseRect;
    }

    /**
     * Uses the whole bitmap as the source rect with no initial rotation.
     */
    public void init(int left, int top, int width, int height, Bitmap bitmap) {
        init(left, top, width, height, bitmap, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), 0);
    }

    public void init(int left, int top, int width, int height, Bitmap bitmap, float rotation) {
        init(left, top, width, height, bitmap, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), rotation);
    }

    /**
     * Source rect rectF is stretched onto the box at (left, top) of size width by height, then
     * turned by initialRotation about that box's centre.
     */
    public void init(int left, int top, int width, int height, Bitmap bitmap, RectF rectF, float initialRotation) {
        this.left = left;
        this.top = top;
        this.bitmap = bitmap;
        baseWidth = width;
        baseHeight = height;
        super.setImageDrawable(new BitmapDrawable(getResources(), bitmap));

        Log.d(TAG, "init() called with: left = [" + left + "], top = [" + top + "], width = [" + width + "], height = [" + height + "], bitmap = [" + bitmap + "]");
        baseMatrix.reset();
        setScaleType(ImageView.ScaleType.MATRIX);
        baseRect = new RectF(left, top, left + width, top + height);
        // FILL stretches both axes independently, so the bitmap's aspect ratio is kept only if the
        // box already matches it.
        baseMatrix.setRectToRect(rectF, baseRect, Matrix.ScaleToFit.FILL);
        suppMatrix.reset();
        baseRotation = initialRotation;
        // The initial rotation lives in suppMatrix, so later pans and zooms build on it.
        suppMatrix.postRotate(initialRotation, baseRect.centerX(), baseRect.centerY());
        setImageMatrix(getDrawMatrix());

        scalegd = new ScaleGestureDetector(getContext(), scaleGestureListener);
        touchgd = new GestureDetector(getContext(), simpleOnGestureListener);
        // Read after the rotation, so for a quarter turn MSCALE_X and MSCALE_Y are about 0.
        getDrawMatrix().getValues(vals);
        baseScaleX = vals[0];
        baseScaleY = vals[4];

        // getParent is cast to ViewGroup, so init must run once the view has such a parent.
        convexLens = new ConvexLens( (ViewGroup) getParent(), this);
        convexLens.setMagnifiedContent( magnifiedContent );
    }

    /**
     * Replaces the active tool with a Straightened tool seeded from two opposite corners.
     */
    public void initFourPointCrop(int startX, int startY, int endX, int endY) {
        cropTool = new Straightened(getContext(), this);
        cropTool.init(Arrays.asList(new Point(startX, startY), new Point(endX, endY)));
    }

    /**
     * Needs at least 8 points for the Warped tool; fewer points throw a RuntimeException.
     */
    public void initEightPointCrop(List<Point> points) {
        if (!points.isEmpty() && points.size() >= 8) {
            cropTool = new Warped(getContext(), this);
            cropTool.init(points);
        } else {
            throw new RuntimeException("Points.size < 8");
        }
    }

    /**
     * Passes the points to whichever tool is active, without changing its type.
     */
    public void setCropPoints(List<Point> points) {
        cropTool.init(points);
    }

    /**
     * atan2(MSKEW_X, MSCALE_X) is the negated rotation in degrees: a 90 degree turn gives -90, and
     * since -90 % 180 is not 0 the width is returned instead of the height.
     */
    public float getBaseHeight() {
        getDrawMatrix().getValues(vals);
        rotationDegrees = (float) Math.round(Math.atan2(vals[Matrix.MSKEW_X], vals[Matrix.MSCALE_X]) * (180 / Math.PI));
        return rotationDegrees % 180 == 0 ? baseHeight : baseWidth;
    }

    public float getBaseScaleX() {
        return baseScaleX;
    }

    public float getBaseScaleY() {
        return baseScaleY;
    }

    public float getBaseWidth() {
        getDrawMatrix().getValues(vals);
        rotationDegrees = (float) Math.round(Math.atan2(vals[Matrix.MSKEW_X], vals[Matrix.MSCALE_X]) * (180 / Math.PI));
        return rotationDegrees % 180 == 0 ? baseWidth : baseHeight;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Reads vals as left by the last matrix read rather than refilling it, so the result follows
     * whichever matrix was last read into the array.
     */
    public float getBitmapHeight() {
        return (rotationDegrees = Math.round(Math.atan2(vals[Matrix.MSKEW_X], vals[Matrix.MSCALE_X]) * (180 / Math.PI))) % 180 == 0 ? bitmap.getHeight() : bitmap.getWidth();
    }

    public float getBitmapWidth() {
        return (rotationDegrees = Math.round(Math.atan2(vals[Matrix.MSKEW_X], vals[Matrix.MSCALE_X]) * (180 / Math.PI))) % 180 == 0 ? bitmap.getWidth() : bitmap.getHeight();
    }

    public Rect getCropRect() {
        return cropTool.getCropRect();
    }

    public Rectangle getCropPolygon() {
        return cropTool.getCropPolygon();
    }

    /**
     * Scaled base size, each side capped by the view size recorded in onSizeChanged.
     */
    public float[] getCappedSize(Matrix matrix) {
        matrix.getValues(vals);
        float width = baseWidth * vals[Matrix.MSCALE_X];
        float height = baseHeight * vals[Matrix.MSCALE_Y];

        width = width > viewWidth ? viewWidth : width;
        height = height > viewHeight ? viewHeight : height;

        return new float[]{width, height};
    }

    /**
     * Returns the shared displayRect, overwritten by the next call, or null when no drawable is
     * set.
     */
    public RectF getDisplayRect(Matrix matrix) {

        final Drawable d = getDrawable();
        if (d != null) {
            displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(displayRect);
            return displayRect;
        }
        return null;
    }

    public int getFrameHt() {
        return cropTool.getFrameHt();
    }

    public int getFrameWt() {
        return cropTool.getFrameWt();
    }

    /**
     * Base mapping first, then user transforms; the returned matrix is shared and rebuilt on every
     * call.
     */
    public Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    public RectF getDstRect() {
        getDisplayRect(getDrawMatrix());
        return displayRect;
    }

    /**
     * Scale of suppMatrix regardless of rotation. Example: scale 2 with a 90 degree turn has
     * MSCALE_X 0 and MSKEW_Y 2, giving sqrt(0 + 4) = 2.
     */
    public float getScale() {
        return (float) Math.sqrt((float) Math.pow(getValue(suppMatrix, Matrix.MSCALE_X), 2) + (float) Math.pow(getValue(suppMatrix, Matrix.MSKEW_Y), 2));
    }

    public Matrix getSuppMatrix() {
        return suppMatrix;
    }

    /**
     * Also overwrites the shared vals array.
     */
    public float getValue(Matrix matrix, int valueIndex) {

        matrix.getValues(vals);
        return vals[valueIndex];
    }

    public float[] getValues() {
        getDrawMatrix().getValues(vals);
        return vals;
    }

    public float getViewHeight() {
        return viewHeight;
    }

    public float getViewWidth() {
        return viewWidth;
    }

    public ViewportMetrics getViewportMetrics() {
        return viewportMetrics;
    }

    public float getZoom() {
        return zoom;
    }

    /**
     * Delegates to the crop tool to pull its points back inside the screen limits.
     */
    public void keepCropPointsWithinScreenLimits() {
        cropTool.keepBoundsWithinScreenLimits();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Image first, then crop handles, then the overlay on top.
        super.onDraw(canvas);

        cropTool.onDraw(canvas);
        if (userDrawable != null) {
            userDrawable.setBounds(userDrawableRect);
            userDrawable.draw(canvas);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Stored sizes feed getCappedSize and getViewWidth and getViewHeight.
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * Resets only the zoom counter used by the clamps; suppMatrix keeps its scale.
     */
    public void resetZoom() {
        zoom = 1;
    }

    public void restoreState(Bundle map) {

    }

    public void rotate(float degree) {
        // Pivot is the viewport centre, whose height excludes the bottom crop limit; only
        // suppMatrix changes, so the caller must apply the image matrix.
        suppMatrix.postRotate(degree, viewportMetrics.getWidth()/2f, viewportMetrics.getHeight()/2f);
    }

    public void rotateCropper(float rotation) {
        cropTool.rotateCenter(rotation);
    }

    public void saveState(Bundle map) {

    }

    /**
     * Same clamp as the pinch listener, but the matrix is scaled only while the suppMatrix scale
     * is within 1 to 3, with no bounds check or image matrix update.
     */
    public void scale(float scaleFactor, float dx, float dy) {
        float currentzoom = zoom * scaleFactor;

        if (currentzoom > 3) {
            scaleFactor = 3 / zoom;
        } else if (currentzoom < 1) {
            scaleFactor = 1 / zoom;
        }

        if (currentzoom < 1) {
            currentzoom = 1;
        } else if (currentzoom > 3) {
            currentzoom = 3;
        }

        zoom = currentzoom;

        if (getScale() <= 3 && getScale() >= 1) {
            suppMatrix.postScale(scaleFactor, scaleFactor, dx, dy);
        }
    }

    /**
     * Swaps the drawable but keeps both matrices, so the new bitmap is drawn with the old mapping.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    public void setCropEnabled(boolean enabled) {
        cropTool.setCropEnabled(enabled);
    }

    public void setTopBarBreach(float topBarBreach) {
        this.topBarBreach = topBarBreach;
    }

    public void setViewportMetrics(ViewportMetrics viewportMetrics) {
        // Null restores the built-in metrics, so viewportMetrics is never null.
        this.viewportMetrics = viewportMetrics==null ? defaultMetrics : viewportMetrics;
    }

    public void shiftCropPoints(boolean isLowerVer) {
        cropTool.shiftPoints(isLowerVer);
    }

    public void translate(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
    }

    /**
     * rect is in bitmap coordinates; it is mapped now and again on each pan or zoom, and
     * postInvalidate schedules the redraw.
     */
    public void draw(Drawable userDrawable, RectF rect) {
        this.userDrawable = userDrawable;
        userDrawableOg = rect;
        transformUserDrawableToScreenSpace();
        postInvalidate();
    }

    public float getAspectRatio() {
        return baseWidth / baseHeight;
    }

    public float getHorizontalPadding() {
        return horpad;
    }

    public float getHorpad() {
        return horpad;
    }

    public float getImageWidth() {
        return getDisplayRect(getDrawMatrix()).width();
    }

    public float getImageHeight() {
        return getDisplayRect(getDrawMatrix()).height();
    }

    /**
     * Example: image left 100 on screen, x 600, bitmap width 2000 shown 1000 wide gives (600 -
     * 100) * 2000 / 1000 = 1000.
     */
    public float convertScreenXtoImageX(float x ) {
        return (x - getDstRect().left) * getBitmapWidth() / getImageWidth();
    }

    public float convertScreenYtoImageY(float y ) {
        return (y - getDstRect().top) * getBitmapHeight() / getImageHeight();
    }

    /**
     * Raising this shrinks the default viewport height used for centring and for rotation pivots.
     */
    public void setBottomCropLimit(float bottomBarBreach) {
        this.bottomBarBreach = bottomBarBreach;
    }

    public float getBottomCropLimit() {
        return this.bottomBarBreach;
    }

    public float getTopBarLimit(){
        return this.topBarBreach;
    }


    /**
     * Paints the magnifier: finds the held handle on screen, maps it to bitmap pixels with the
     * rotation undone, then draws that bitmap patch into the lens turned back to screen
     * orientation.
     */
    ConvexLens.MagnifiedContent magnifiedContent = new ConvexLens.MagnifiedContent() {

        PointF lastMovedPoint = new PointF( );
        float radiusToCover;
        float xr;
        float yr;
        Rect src = new Rect( );
        Rect dst = new Rect( );
        float tx, ty;
        Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG);
        PointF topLeftCorner = new PointF();
        PointF bottomRightCorner = new PointF();
        Matrix matrix = new Matrix();

        // Rotates the point about the pivot in place, rounding each coordinate to whole pixels.
        private void rotatePoint(PointF point, float degrees, float pivotX, float pivotY) {
            tx = point.x - pivotX;
            ty = point.y - pivotY;

            point.x = (int) Math.round( tx * Math.cos(Math.toRadians(degrees)) - ty * Math.sin(Math.toRadians(degrees)) + pivotX);
            point.y = (int) Math.round( tx * Math.sin(Math.toRadians(degrees)) + ty * Math.cos(Math.toRadians(degrees)) + pivotY);

        }

        @Override
        public void draw(Canvas canvas) {

            // Nothing is drawn while no handle is held.
            if (cropTool.getPoint() == -1) {
                return ;
            }

            // Handle index picks the polygon point; the casts need the active tool to return a
            // Polygon.
            switch (cropTool.getPoint()) {
                case 0:
                    lastMovedPoint.set( ((Polygon) cropTool.getCropPolygon()).topleft.x, ((Polygon) cropTool.getCropPolygon()).topleft.y );
                    break;
                case 1:
                    lastMovedPoint.set( ((Polygon) cropTool.getCropPolygon()).midtop.x, ((Polygon) cropTool.getCropPolygon()).midtop.y );
                    break;
                case 2:
                    lastMovedPoint.set( ((Polygon) cropTool.getCropPolygon()).topright.x, ((Polygon) cropTool.getCropPolygon()).topright.y );
                    break;
                case 3:
                    lastMovedPoint.set( ((Polygon) cropTool.getCropPolygon()).bottomleft.x, ((Polygon) cropTool.getCropPolygon()).bottomleft.y );
                    break;
                case 4:
                    lastMovedPoint.set( ((Polygon) cropTool.getCropPolygon()).midbottom.x, ((Polygon) cropTool.getCropPolygon()).midbottom.y );
                    break;
                case 5:
                    lastMovedPoint.set( ((Polygon) cropTool.getCropPolygon()).bottomright.x, ((Polygon) cropTool.getCropPolygon()).bottomright.y );
                    break;
                case 6:
                    lastMovedPoint.set( ((Polygon) cropTool.getCropPolygon()).midleft.x, ((Polygon) cropTool.getCropPolygon()).midleft.y );
                    break;
                case 7:
                    lastMovedPoint.set( ((Polygon) cropTool.getCropPolygon()).midright.x, ((Polygon) cropTool.getCropPolygon()).midright.y );
                    break;
            }

            // Map the touched point into bitmap coordinates, undoing the view rotation
            getDrawMatrix().getValues( vals );
            // atan2 yields the negated turn; adding 180 for quarter turns restores the view's
            // turn. Example: 90 degrees reads -90 and becomes 90, while -90 reads 90 and becomes
            // 270; 180 or -180 both end as 180.
            rotationDegrees = Math.round( Math.atan2(vals[Matrix.MSKEW_X], vals[Matrix.MSCALE_X]) * (180/Math.PI));
            rotationDegrees += ( rotationDegrees== 0 || Math.abs( rotationDegrees ) == 180) ? 0 : 180;
            rotationDegrees = rotationDegrees == -180 ? 180 : rotationDegrees ;
            // Rotating both the point and a copy of the matrix back by the same angle makes the
            // display rect axis aligned, so plain offsets and ratios give bitmap pixels.
            rotatePoint( lastMovedPoint, -rotationDegrees, getViewportMetrics().getWidth() / 2f, getViewportMetrics().getHeight() / 2f );
            matrix.reset();
            matrix.setValues( vals );
            matrix.postRotate( -rotationDegrees, viewportMetrics.getWidth()/2f, viewportMetrics.getHeight()/2f);
            displayRect.set( 0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            matrix.mapRect( displayRect );
            lastMovedPoint.x = (lastMovedPoint.x - displayRect.left) * bitmap.getWidth() / displayRect.width();

            lastMovedPoint.y = (lastMovedPoint.y - displayRect.top) * bitmap.getHeight() / displayRect.height();


            // Screen radius turned into bitmap pixels per axis. Example: lens 300 at density 3
            // gives 100; a 2000 wide bitmap shown 1000 wide gives xr 200.
            radiusToCover = ( convexLens.getLensDiameter() / getContext().getResources( ).getDisplayMetrics( ).density);
            xr = radiusToCover * bitmap.getWidth() / displayRect.width();
            yr = radiusToCover * bitmap.getHeight() / displayRect.height();

            topLeftCorner.x = lastMovedPoint.x - xr ;
            topLeftCorner.y = lastMovedPoint.y - yr ;
            bottomRightCorner.x = lastMovedPoint.x + xr ;
            bottomRightCorner.y = lastMovedPoint.y + yr;

            // Keeps src ordered left to right and top to bottom.
            if ( topLeftCorner.x <= bottomRightCorner.x) {
                src.left = Math.round( topLeftCorner.x );
                src.right = (int) bottomRightCorner.x;
            } else {
                src.left = Math.round( bottomRightCorner.x );
                src.right = (int) topLeftCorner.x;
            }

            if ( topLeftCorner.y <= bottomRightCorner.y) {
                src.top = Math.round( topLeftCorner.y );
                src.bottom = (int) bottomRightCorner.y;
            } else {
                src.top = Math.round( bottomRightCorner.y );
                src.bottom = (int) topLeftCorner.y;
            }

            dst.set( 0, 0, convexLens.getLensDiameter(), convexLens.getLensDiameter());

            // Clipping src at the bitmap edge trims dst by the same ratio so magnification is
            // unchanged. Example: src right 2100 on a 2000 wide bitmap, src width 400, dst 300
            // gives dst.right 300 - 75 = 225.
            if (src.right > bitmap.getWidth()) {
                dst.right -= (src.right - bitmap.getWidth()) * dst.width() / src.width();
                src.right = bitmap.getWidth();
            }

            if (src.bottom > bitmap.getHeight()) {
                dst.bottom -= (src.bottom - bitmap.getHeight()) * dst.height() / src.height();
                src.bottom = bitmap.getHeight();
            }

            if (src.left < 0) {
                dst.left -= src.left * dst.width() / src.width();
                src.left = 0;
            }

            if (src.top < 0) {
                dst.top -= src.top * dst.height() / src.height();
                src.top = 0;
            }

            canvas.save();
            canvas.drawColor( Color.WHITE);
            // Turns the canvas by the view's rotation so the patch matches what the user sees.
            canvas.rotate( rotationDegrees, canvas.getWidth()/2f, canvas.getHeight()/2f );
            canvas.drawBitmap(bitmap, src, dst, paint );
            canvas.restore();

        }
    };

    /**
     * Shared rotation value, written by the size getters and by the magnifier.
     */
    float rotationDegrees;

    /**
     * Visible area used for centring and pivots; validateMatrixBounds adjusts suppMatrix and
     * returns false when bounds cannot be measured.
     */
    public interface ViewportMetrics {
        int getHeight();

        int getWidth();

        boolean validateMatrixBounds(Matrix matrix);
    }

}
