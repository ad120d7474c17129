/*
 * Gallery that gives each child a cover-flow look and lets the user delete the selected cover by
 * swiping it upward. getChildStaticTransformation maps each child's distance from the centre to an
 * effect amount in [-1, 1]. That amount drives the child's alpha, Y rotation and scale.
 * onTouchEvent records the down position and flags removal on a long upward move; on release,
 * swipeUptoRemove animates the view away and deleteCover removes the item from the adapter and
 * notifies CoverAnimationListener. Every touch event is still passed on to Gallery, so normal
 * scrolling keeps working.
 */
package com.zoho.notebook.widgets.coverflow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

import com.google.android.material.snackbar.Snackbar;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.CoversFlowAdapter;
import com.zoho.notebook.nb_data.zusermodel.ZCover;

import java.util.HashMap;

public class CoverFlow extends Gallery {

    /**
     * Sentinel meaning the action distance is computed from the gallery and child widths on each
     * transformation.
     */
    public static final int ACTION_DISTANCE_AUTO = Integer.MAX_VALUE;
    /**
     * Scale-down gravity is the fraction of the child height used as the scaling pivot: 1 pins
     * covers to their bottom edge, 0 to their top.
     */
    public static final float SCALEDOWN_GRAVITY_BOTTOM = 1.0f;
    public static final float SCALEDOWN_GRAVITY_CENTER = 0.5f;
    public static final float SCALEDOWN_GRAVITY_TOP = 0.0f;
    public static final int SWIPE_DURATION = 250;
    public static final int MOVE_DURATION = 150;
    public int maxRotation;
    public float scaleDownGravity;
    public int reflectionGap;
    public float reflectionRatio;
    public Camera transformationCamera;
    public boolean reflectionEnabled;
    public int actionDistance;
    /**
     * Adapter position under the last ACTION_DOWN; the removal path reads it to find which cover
     * to delete.
     */
    public int position;
    /**
     * Set during moves and consumed, then cleared, on ACTION_UP.
     */
    public boolean remove;
    public float mDownY;
    public View v;
    public Snackbar snackbar;
    public float unselectedAlpha;
    public float unselectedSaturation;
    public float unselectedScale;
    public int selectedPosition;
    public Paint paint;
    public float saturation;
    public ColorMatrix colorMatrix;
    public CoverAnimationListener mListener;
    /**
     * Prevents a second removal animation from starting while one is running.
     */
    public boolean isAnimating = false;
    public ZCover selectedCover;
    public boolean mSwiping = false;
    public boolean mItemPressed = false;
    public int mSwipeSlop = -1;
    public HashMap<Long, Integer> mItemIdTopMap = new HashMap<>();

    public CoverFlow(Context context) {
        super(context);
        // Only the XML constructors call applyXmlAttributes, so this one leaves actionDistance and
        // the unselected values at their Java defaults.
        this.reflectionRatio = 0.4f;
        this.reflectionGap = 20;
        this.reflectionEnabled = false;
        this.maxRotation = 75;
        this.scaleDownGravity = 0.5f;
        initialize();
    }

    public CoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.reflectionRatio = 0.4f;
        this.reflectionGap = 20;
        this.reflectionEnabled = false;
        this.maxRotation = 75;
        this.scaleDownGravity = 0.5f;
        initialize();
        applyXmlAttributes(attrs);
    }

    public CoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.reflectionRatio = 0.4f;
        this.reflectionGap = 20;
        this.reflectionEnabled = false;
        this.maxRotation = 75;
        this.scaleDownGravity = 0.5f;
        initialize();
        applyXmlAttributes(attrs);
    }

    private void applyXmlAttributes(AttributeSet attrs) {
        // Attributes are read by fixed index. The fallbacks are auto distance, bottom gravity 1.0,
        // rotation 45, alpha 0.3, saturation 0 and scale 0.75, and they replace the rotation and
        // gravity set in the constructor.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CoverFlow);
        // Indices into R.styleable.CoverFlow
        this.actionDistance = a.getInteger(0, ACTION_DISTANCE_AUTO);
        this.scaleDownGravity = a.getFloat(2, 1.0f);
        this.maxRotation = a.getInteger(1, 45);
        this.unselectedAlpha = a.getFloat(3, 0.3f);
        this.unselectedSaturation = a.getFloat(4, 0.0f);
        this.unselectedScale = a.getFloat(5, 0.75f);
        a.recycle();
    }

    private void initialize() {
        this.transformationCamera = new Camera();
        // Zero spacing places covers edge to edge; only the scaling below separates them visually.
        super.setSpacing(0);
        paint = new Paint();
        colorMatrix = new ColorMatrix();

    }

    @Override
    public boolean getChildStaticTransformation(View child, Transformation t) {
        int sdk = Build.VERSION.SDK_INT;
        child.invalidate();
        final int coverFlowWidth = this.getWidth();
        final int coverFlowCenter = coverFlowWidth / 2;
        final int childWidth = child.getWidth();
        final int childHeight = child.getHeight();
        final int childLeft = child.getLeft();
        final int childCenter = childLeft + childWidth / 2;
        // Worked example: a 1000px gallery and a 400px child give an auto distance of 700. A child
        // centred at 850 gives an effect of (850-500)/700 = 0.5. With the XML defaults this means
        // alpha 0.65, rotation -22 degrees after int truncation, and scale 0.875.
        final int actionDistance = (this.actionDistance == ACTION_DISTANCE_AUTO)
                ? (int) ((coverFlowWidth + childWidth) / 2.0f)
                : this.actionDistance;
        // The effect is clamped to [-1, 1]; it is negative left of centre, positive right of it,
        // and 0 at the centre.
        float effectsAmount = Math.min(1.0f, Math.max(-1.0f,
                (1.0f / actionDistance) * (childCenter - coverFlowCenter)));
        final Matrix imageMatrix = t.getMatrix();
        // t is reused across children, so it is reset before the new values are built.
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        if (this.unselectedAlpha != 1) {
            final float alphaAmount = (this.unselectedAlpha - 1) * Math.abs(effectsAmount) + 1;
            t.setAlpha(alphaAmount);
        }
        if (this.unselectedSaturation != 1) {
            final float satyrationAmount = (this.unselectedSaturation - 1) * Math.abs(effectsAmount) + 1;
            // The saturation setting feeds the child's own view alpha, so it compounds with the
            // transformation alpha set above.
            child.setAlpha(satyrationAmount);
        }
        if (this.maxRotation != 0) {
            // save/restore keeps each child's rotation from accumulating in the shared camera.
            this.transformationCamera.save();
            this.transformationCamera.rotateY((int) (-effectsAmount * this.maxRotation));
            this.transformationCamera.getMatrix(imageMatrix);
            this.transformationCamera.restore();
        }
        if (this.unselectedScale != 1) {
            final float zoomAmount = (this.unselectedScale - 1) * Math.abs(effectsAmount) + 1;
            // Moves the pivot to the horizontal centre at the gravity fraction of the height,
            // scales about it, then moves back; with gravity 1 covers shrink toward their bottom
            // edge.
            imageMatrix.preTranslate(-childWidth / 2.0f, -childHeight * this.scaleDownGravity);
            imageMatrix.postScale(zoomAmount, zoomAmount);
            imageMatrix.postTranslate(childWidth / 2.0f, childHeight * this.scaleDownGravity);
        }
        // Returning true tells Gallery to apply t to this child.
        return true;
    }

    public int getActionDistance() {
        return this.actionDistance;
    }

    public int getMaxRotation() {
        return this.maxRotation;
    }

    public int getReflectionGap() {
        return this.reflectionGap;
    }

    public float getReflectionRatio() {
        return this.reflectionRatio;
    }

    public float getScaleDownGravity() {
        return this.scaleDownGravity;
    }

    public float getUnselectedAlpha() {
        return this.unselectedAlpha;
    }

    public float getUnselectedSaturation() {
        return this.unselectedSaturation;
    }

    public float getUnselectedScale() {
        return this.unselectedScale;
    }

    /**
     * Returns the visible child at the given adapter position, or a new view
     * from the adapter if that position is not currently visible.
     *
     * @param i adapter position
     * @return the view for the position
     */
    public View getViewByPosition(final int i) {
        // e.g. first visible 5 with three children covers positions 5 to 7, so position 6 returns
        // child 1.
        final int firstPosition = this.getFirstVisiblePosition();
        final int wantedChild = i - firstPosition;
        final int lastPosition = firstPosition + this.getChildCount() - 1;
        if ((i < firstPosition) || (i > lastPosition)) { return this.getAdapter().getView(i, null, this); }
        return this.getChildAt(wantedChild);
    }

    public boolean isReflectionEnabled() {
        return this.reflectionEnabled;
    }

    public void setActionDistance(final int actionDistance) {
        this.actionDistance = actionDistance;
    }

    public void setAnimationListener(CoverAnimationListener listener) {
        mListener = listener;
    }

    public void setMaxRotation(final int maxRotation) {
        this.maxRotation = maxRotation;
    }

    public void setReflectionEnabled(final boolean reflectionEnabled) {
        this.reflectionEnabled = reflectionEnabled;
        // Asks the adapter to rebuild its views; this requires the adapter to be a
        // CoverFlowAdapter.
        if (this.getAdapter() != null) {
            ((CoverFlowAdapter) this.getAdapter()).notifyDataSetChanged();
        }
    }

    public void setReflectionGap(int reflectionGap) {
        this.reflectionGap = reflectionGap;
        if (this.getAdapter() != null) {
            ((CoverFlowAdapter) this.getAdapter()).notifyDataSetChanged();
        }
    }

    public void setReflectionRatio(final float reflectionRatio) {
        // Zero and negatives are rejected, 0.5 is accepted, and anything above 0.5 throws.
        if ((reflectionRatio <= 0) || (reflectionRatio > 0.5f)) {
            throw new IllegalArgumentException("reflectionRatio may only be in the interval (0, 0.5]");
        }
        this.reflectionRatio = reflectionRatio;
        if (this.getAdapter() != null) {
            ((CoverFlowAdapter) this.getAdapter()).notifyDataSetChanged();
        }
    }
    /**
     * The last value is kept in saturation; the color matrix and filter are set only when sat
     * differs from it.
     */
    public void setSaturation(View view, final float sat) {
        paint = new Paint();
        if (sat != saturation) {
            saturation = sat;
            colorMatrix.setSaturation(sat);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        }
    }

    public void setScaleDownGravity(float scaleDownGravity) {
        this.scaleDownGravity = scaleDownGravity;
    }

    @Override
    public void setUnselectedAlpha(float unselectedAlpha) {
        // Keeps Gallery's own unselected alpha and the field read by the transformation in step.
        super.setUnselectedAlpha(unselectedAlpha);
        this.unselectedAlpha = unselectedAlpha;
    }

    public void setUnselectedSaturation(float unselectedSaturation) {
        this.unselectedSaturation = unselectedSaturation;
    }

    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Masking strips the pointer index, so multi-touch down and up variants fall to the
            // default case.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    mDownY = (int) event.getY();

                    // pointToPosition returns INVALID_POSITION when no child is under the finger.
                    position = pointToPosition((int) event.getX(), (int) event.getY());
                    break;
                }
                case MotionEvent.ACTION_UP:
                    // Removal happens only on release, and only if a move flagged it.
                    if(remove) {
                        swipeUptoRemove();
                        remove = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE: {

                    // An upward swipe of more than 200px on the selected cover marks it for removal
                    if (mDownY - event.getY() > 200) {
                        // Each move past the threshold re-evaluates the flag, so only a drag that
                        // started on the selected item qualifies; e.g. down at y=600 and a move to
                        // y=350 gives 250 > 200. Moving back down does not clear it.
                        if (position == getSelectedItemPosition()) {
                            remove = true;
                        } else {
                            remove = false;
                        }
                    }
                }
                    break;
                case MotionEvent.ACTION_CANCEL: {
                    remove = false;
                }
                    break;
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed so the event still reaches Gallery below.
            e.printStackTrace();
        }
        // Always forwards to Gallery, so horizontal scrolling and selection continue during
        // swipes.
        return super.onTouchEvent(event);
    }

    private void swipeUptoRemove() {
        // Requests made while a removal animation is running are ignored.
        if(!isAnimating) {
            final ZCover selectedCover = (ZCover) getAdapter().getItem(position);
            final int removePosition = position;
            // The item at position 0 and stock covers are never removed.
            if(position!=0 && !selectedCover.getStock()) {
                final View v = getSelectedView();

                // Slides the selected view up by its own height over 300 ms.
                ObjectAnimator dropIn = ObjectAnimator.ofPropertyValuesHolder(v,
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -v.getHeight()));
                dropIn.setDuration(300);
                dropIn.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        // Restores the position captured at swipe time, since touches during the
                        // animation may have changed position.
                        position = removePosition;
                        deleteCover(selectedCover);
                        isAnimating = false;
                    }
                });
                dropIn.start();
                // Cleared again in onAnimationEnd above.
                isAnimating = true;
            }
        }
    }
    public void deleteCover(ZCover selectedCover) {
        // Moves the selection to the next item before removing the current one; the cast requires
        // a CoversFlowAdapter.
        setSelection(position+1,true);
        ((CoversFlowAdapter) getAdapter()).remove(position);
        if (mListener != null) {
            // The listener receives the removed position and the removed cover.
            mListener.onDelete(position, selectedCover);
        }
    }

    @SuppressWarnings("ALL")
    public static class LayoutParams extends Gallery.LayoutParams {
        public LayoutParams(final Context context, final AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(final int w, final int h) {
            super(w, h);
        }

        public LayoutParams(final ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * Callback fired after a cover has been removed from the adapter.
     */
    public interface CoverAnimationListener {
        void onDelete(int position, ZCover cover);
    }
}
