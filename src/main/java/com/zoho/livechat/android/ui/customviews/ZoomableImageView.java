/*
 * Shows an image through a view matrix that is first fitted and centered, then changed by touch:
 * pinch and double tap scale it within minScale..maxScale, one-finger drags pan it with clamping
 * at the image edges, and a confirmed single tap sends a local broadcast. One touch listener
 * passes each event to a scale detector and a gesture detector before tracking the drag itself.
 * The listener, both inner gesture classes and the pan and scale helpers therefore share matrix,
 * saveScale, mode and translateonly. alignCenter must run once both the view size and the image
 * size are known, because the fitted size and the pan limits right and bottom come from it. A
 * PreviewImageListener, when set, is told when a pinch starts and when paging should be enabled or
 * disabled.
 */
package com.zoho.livechat.android.ui.customviews;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.ui.listener.PreviewImageListener;

public class ZoomableImageView extends AppCompatImageView {
    /**
     * Holds the current scale and translation of the drawable; gestures edit it and setImageMatrix
     * pushes it to the view.
     */
    public Matrix matrix = new Matrix();
    private View imagezoomlayout;
    float top;
    float bottom;
    float left;
    float right;
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * CLICK is also a pixel threshold on ACTION_UP: a touch that moved less than 3 px on both axes
     * counts as a click.
     */
    static final int CLICK = 3;
    int mode = NONE;

    boolean exit = true;
    /**
     * Set once the first measure pass has fitted the image, so later passes do not undo a zoom;
     * resetIsCenter clears it.
     */
    boolean iscenter = false;


    PointF last = new PointF();
    PointF start = new PointF();
    /**
     * Built without a looper argument, so it posts to the looper of the thread that created the
     * view; the drag-return animation runs on it.
     */
    private Handler handler = new Handler();
    /**
     * True while drags only move the fitted image vertically; it also gates the paging callbacks
     * in zoomImage and the return animation on ACTION_UP.
     */
    private boolean translateonly = true;


    float minScale = 1f;
    float maxScale = 3f;
    float[] matrixValues;

    /**
     * Counts frames of the return animation; each new animation resets it.
     */
    int frameCount = 0;

    float redundantXSpace, redundantYSpace;
    private GestureDetector detector;
    float width, height;

    /**
     * Zoom relative to the fitted size, kept in minScale..maxScale by scaleImage; 1 means fitted.
     */
    float saveScale = 1f;
    float scale = 0f;
    private long mtime;
    float origWidth, origHeight;
    float bmWidth, bmHeight;
    float curimgleft;
    float curimgtop;
    private ScaleGestureDetector mScaleDetector;
    float imgy;
    private boolean restrictZoom = false;

    private PreviewImageListener listener;

    /**
     * Static, so it holds the fitted matrix from the most recent alignCenter call of any instance.
     */
    public static Matrix normalMatrix;

    public ZoomableImageView(Context context) {
        super(context, null);
        sharedConstructing(context);
        ImageListener listener = new ImageListener(context);
        detector = new GestureDetector(context, listener);
        detector.setOnDoubleTapListener(listener);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        // The superclass constructor can call setImageDrawable before this class's field
        // initializers run, which is why setImageDrawable checks matrix for null.
        super(context, attrs);
        sharedConstructing(context);
        ImageListener listener = new ImageListener(context);
        detector = new GestureDetector(context, listener);
        detector.setOnDoubleTapListener(listener);
    }

    /**
     * With restrict true the touch listener is removed, so no pinch, pan or tap is handled.
     * sharedConstructing also resets the matrix to a 1 px translation, dropping the fitted scale
     * until alignCenter runs again.
     */
    public void restrictZoom(boolean restrict) {
        restrictZoom = restrict;
        sharedConstructing(getContext());
    }

    /**
     * Pans by the finger's movement since the last event. Translation on each axis may run from
     * -right or -bottom up to 0, so a move past either end is cut to stop exactly there. Example:
     * transX -50 with deltaX 80 gives 30 > 0, so deltaX becomes 50 and the image's left edge lands
     * on the view's left edge.
     */
    private void zoomImage(float transX, float transY, PointF pointF) {
        float deltaX = pointF.x - last.x;
        float deltaY = pointF.y - last.y;
        float scaleWidth = Math.round(origWidth * saveScale);
        float scaleHeight = Math.round(origHeight * saveScale);
        float fixTransX = 0;

        // Reads translateonly as left by the previous move, so the paging callbacks lag one event
        // behind the branch chosen below.
        if(saveScale != 1){
            if(!translateonly && listener != null){
                listener.onPagingDisable();
            }
        }else{
            if(!translateonly && listener != null){
                listener.onPagingEnable();
            }
        }
        if (scaleWidth <= width && scaleHeight <= height && imagezoomlayout != null) {
            // Image fits the view: a vertical drag fades the background instead of panning sideways
            translateonly = true;
            // Both tries give 1 - |dy|/1000 for the distance from touch-down. Example: a 200 px
            // drag gives 0.8, a = 204, hex cc, background #cc000000; beyond 1000 px a is clamped
            // to 0.
            float alpha = 1 - (pointF.y - start.y) / 1000;
            if (!(alpha < 1)) {
                alpha = 1 - (start.y - pointF.y) /
                        1000;
            }
            if (getDrawable() != null) getDrawable().setAlpha(255);
            setAlpha(255);
            int a = 255 - (int) (255f - (255f * alpha));
            if (a > 255) a = 255;
            if (a < 0) a = 0;
            String ahx = Integer.toHexString(a);
            // Pads values such as 5 to 05 so the string keeps the eight-digit #AARRGGBB form.
            if (ahx.length() == 1) {
                ahx = "0" + ahx;
            }
            String setcolor = ahx + "000000";
            if (imagezoomlayout != null)
                imagezoomlayout.setBackgroundColor(Color.parseColor("#" + setcolor));
        } else if (scaleWidth < width) {
            if (transY + deltaY > 0) {
                deltaY = -transY;
            } else if (transY + deltaY < -bottom) {
                deltaY = -(transY + bottom);
            }
            if (imagezoomlayout != null)
                imagezoomlayout.setBackgroundColor(Color.parseColor("#000000"));
            translateonly = false;
        } else {
            if (transX + deltaX > 0) {
                deltaX = -transX;
            } else if (transX + deltaX < -right) {
                deltaX = -(transX + right);
            }
            if (scaleHeight < height) {
                deltaY = 0;
            } else {
                if (transY + deltaY > 0) {
                    deltaY = -transY;
                } else if (transY + deltaY < -bottom) {
                    deltaY = -(transY + bottom);
                }
            }
            if (imagezoomlayout != null)
                imagezoomlayout.setBackgroundColor(Color.parseColor("#000000"));
            translateonly = false;
            fixTransX = deltaX;
        }

        // In the first branch deltaY is not clamped, so the fitted image follows the finger
        // vertically.
        matrix.postTranslate(fixTransX, deltaY);

        last.set(pointF.x, pointF.y);
    }

    /**
     * Fits the whole image inside the view and centers it, resetting saveScale to 1. Example: a
     * 1080x1920 view and a 2160x1080 bitmap give scale min(0.5, 1.78) = 0.5, a 1080x540 image,
     * redundantYSpace 690, redundantXSpace 0, so origWidth 1080, origHeight 540, right 0 and
     * bottom -1380.
     */
    public void alignCenter() {
        float scale;
        scale = Math.min(width / bmWidth, height / bmHeight);
        this.scale = scale;
        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
        saveScale = 1f;

        float redundantYSpace = (height - (scale * bmHeight));
        float redundantXSpace = (width - (scale * bmWidth));
        redundantYSpace /= (float) 2;
        redundantXSpace /= (float) 2;

        this.redundantYSpace = redundantYSpace;
        this.redundantXSpace = redundantXSpace;
        left=redundantXSpace;
        top=redundantYSpace;
        matrix.postTranslate(redundantXSpace, redundantYSpace);

        origWidth = width - (redundantXSpace * 2);
        origHeight = height - (redundantYSpace * 2);
        // Same limit formula as scaleImage, so both compute right and bottom alike.
        right = width * saveScale - width - (2 * redundantXSpace * saveScale);
        bottom = height * saveScale - height - (2 * redundantYSpace * saveScale);
        setImageMatrix(matrix);
        normalMatrix = new Matrix();
        normalMatrix.set(matrix);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        // Fits only on the first pass, so a later layout does not discard the user's zoom.
        if (!iscenter) {
            alignCenter();
            iscenter = true;
        }
    }

    /**
     * Refits now; clearing iscenter also makes the next measure pass refit with the newest size.
     */
    public void resetIsCenter() {
        iscenter = false;
        alignCenter();
        invalidate();
    }

    public void setMaxZoom(float x) {
        maxScale = x;
    }

    public void sharedConstructing(Context context) {
        super.setClickable(true);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        matrix.setTranslate(1f, 1f);
        matrixValues = new float[9];
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);
        if(restrictZoom) {
            setOnTouchListener(null);
        }else {

                setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // The detectors see each event first, so onScaleBegin can set ZOOM and
                        // onDoubleTapEvent can clear translateonly before the switch reads them.
                        mScaleDetector.onTouchEvent(event);
                        detector.onTouchEvent(event);
                        // x and y are the translation before this event's pan, which zoomImage
                        // clamps against.
                        matrix.getValues(matrixValues);
                        float y = matrixValues[Matrix.MTRANS_Y];
                        float x = matrixValues[Matrix.MTRANS_X];

                        PointF currentPoint = new PointF(event.getX(), event.getY());
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (imagezoomlayout != null)
                                    imagezoomlayout.setBackgroundColor(Color.parseColor("#000000"));
                                mtime = System.currentTimeMillis();
                                last.set(event.getX(), event.getY());
                                start.set(last);
                                mode = DRAG;
                                imgy = getTop();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                // During a pinch mode is ZOOM, so finger motion does not also pan.
                                if (mode == DRAG) {
                                    zoomImage(x, y, currentPoint);
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                if (imagezoomlayout != null) {
                                    long l = System.currentTimeMillis() - mtime;

                                    if (translateonly && saveScale == 1) {

                                        float dy = event.getY() - start.y;
                                        // Speed is whole pixels per millisecond. Example: 300 px
                                        // in 500 ms gives 0 and animates back; 300 px in 200 ms
                                        // gives 1 and leaves the image where released.
                                        int speed = (int) (Math.abs(dy) / l);
                                        if (speed < 1) {
                                            float gh = start.y - currentPoint.y;
                                            frameCount = 0;
                                            // Slides back by the whole drag offset in 20 steps 15
                                            // ms apart; a 200 px downward drag gives steps of -10.
                                            final float step = gh / 20;
                                            Runnable r = new Runnable() {
                                                public void run() {
                                                    matrix.postTranslate(0, step);

                                                    setImageMatrix(matrix);
                                                    frameCount++;
                                                    if (frameCount < 20) {
                                                        handler.postDelayed(this, 15);
                                                    } else {
                                                        imagezoomlayout.setBackgroundColor(Color.parseColor("#ff000000"));
                                                    }
                                                }
                                            };
                                            handler.postDelayed(r, 15);
                                        }
                                    }
                                }
                                // A release within CLICK px of the down point on both axes, such
                                // as a 2 px by 1 px wobble, performs a click.
                                int finalPosition = (int) Math.abs(currentPoint.x - start.x);
                                int finalPosition2 = (int) Math.abs(currentPoint.y - start.y);
                                mode = NONE;
                                if (finalPosition < CLICK && finalPosition2 < CLICK) {
                                    performClick();
                                }
                                break;
                            case MotionEvent.ACTION_POINTER_UP:
                                // Stops panning when a finger of a multi-touch gesture lifts, so
                                // the remaining finger does not jump the image.
                                mode = NONE;
                                break;
                        }
                        setImageMatrix(matrix);

                        invalidate();
                        // Returning true consumes the event, so the click is performed only above.
                        return true;
                    }

                });
            }
    }

    /**
     * Multiplies the zoom by deltaScale, clamped to minScale..maxScale. Example: saveScale 2.5
     * with deltaScale 1.5 would give 3.75, so saveScale becomes 3 and deltaScale 3/2.5 = 1.2. It
     * then recomputes the pan limits and pulls a shrinking image back inside them.
     */
    public void scaleImage(float deltaScale, float focusX, float focusY) {
        float origScale = saveScale;
        saveScale *= deltaScale;
        if (saveScale > maxScale) {
            saveScale = maxScale;
            deltaScale = maxScale / origScale;
        } else if (saveScale < minScale) {
            saveScale = minScale;
            deltaScale = minScale / origScale;
        }
        right = width * saveScale - width - (2 * redundantXSpace * saveScale);
        bottom = height * saveScale - height - (2 * redundantYSpace * saveScale);
        // While the zoomed image is no larger than the view on some axis, scaling pivots on the
        // view center, not the fingers.
        if (origWidth * saveScale <= width || origHeight * saveScale <= height) {
            matrix.postScale(deltaScale, deltaScale, width / 2f, height / 2f);
            if (deltaScale < 1) {
                matrix.getValues(matrixValues);
                float x = matrixValues[Matrix.MTRANS_X];
                float y = matrixValues[Matrix.MTRANS_Y];
                if (deltaScale < 1) {
                    // Narrower than the view: only the vertical position is clamped; otherwise
                    // only the horizontal one.
                    if (Math.round(origWidth * saveScale) < width) {
                        if (y < -bottom)
                            matrix.postTranslate(0, -(y + bottom));
                        else if (y > 0) matrix.postTranslate(0, -y);
                    } else {
                        if (x < -right) matrix.postTranslate(-(x + right), 0);
                        else if (x > 0) matrix.postTranslate(-x, 0);
                    }
                }
            }
        } else {
            // Larger than the view on both axes: scaling follows the focus point, and shrinking
            // can open a gap at an edge, so both axes are clamped.
            matrix.postScale(deltaScale, deltaScale, focusX, focusY);
            matrix.getValues(matrixValues);
            float y = matrixValues[Matrix.MTRANS_Y];
            float x = matrixValues[Matrix.MTRANS_X];
            if (deltaScale < 1) {
                if (x < -right) matrix.postTranslate(-(x + right), 0);
                else if (x > 0) matrix.postTranslate(-x, 0);
                if (y < -bottom) matrix.postTranslate(0, -(y + bottom));
                else if (y > 0) matrix.postTranslate(0, -y);
            }
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (bm != null) {
            bmWidth = bm.getWidth();
            bmHeight = bm.getHeight();
            alignCenter();
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable != null) {
            bmWidth = drawable.getIntrinsicWidth();
            bmHeight = drawable.getIntrinsicHeight();
            // matrix is still null when the superclass constructor calls this before field
            // initializers have run.
            if (matrix != null) {
                alignCenter();
            }
        }
    }


    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float originalScaleFactor = detector.getScaleFactor();
            // Caps each event's change at 5 percent either way, e.g. 1.2 becomes 1.05, so a fast
            // pinch cannot jump the zoom at once.
            float m = (float) Math.min(Math.max(.95f, originalScaleFactor), 1.05);
            scaleImage(m, mScaleDetector.getFocusX(), mScaleDetector.getFocusY());
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            if(listener != null)
                listener.onScale();
            // Stops ACTION_MOVE from panning until the next touch-down resets mode to DRAG.
            mode = ZOOM;

            return true;
        }
    }


    public class ImageListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
        Context c;
        private float zoom_Ratio = (float) 2.0;
        private int tapCount = 0;

        public ImageListener(Context c) {
            this.c = c;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }
        @Override
        public void onLongPress(MotionEvent e) {
        }
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Runs only after the detector has ruled out a double tap; the broadcast goes through
            // the app-wide LocalBroadcastManager.
            LocalBroadcastManager.getInstance(MobilistenInitProvider.application().getBaseContext()).sendBroadcast(new Intent("201"));
            return true;
        }
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // tapCount alternates 0 and 1: from 0 the image zooms 2x about the tap (less if
            // maxScale caps it), from 1 it is refitted and scaleImage(1) recomputes the limits at
            // saveScale 1. Pinches do not reset it.
            if (tapCount != 1) {
                mScaleDetector.onTouchEvent(e);
                scaleImage(zoom_Ratio, e.getX(), e.getY());
                tapCount++;
            } else {
                alignCenter();
                scaleImage(1f, e.getX(), e.getY());
                tapCount = 0;
            }
            return false;
        }
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            // Called for the second tap's down, move and up; clearing translateonly keeps that up
            // from starting the return animation and lets the next drag's paging callbacks fire.
            translateonly = false;
            return true;
        }
    }

    /**
     * May stay null; each call on it is guarded.
     */
    public void setListener(PreviewImageListener listener) {
        this.listener = listener;
    }
}
