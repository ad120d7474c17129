/*
 * Wraps child views in a frame that can erase an animation path from its drawn output, using the
 * same scheme as the shape views: the children draw first, then the path is filled with a CLEAR
 * paint so that region becomes transparent. It also holds a pair of padding values for callers.
 */
package com.zoho.shapes.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.annotation.NonNull;

import com.zoho.shapes.AnimationPathListener;

public class CapsuleView extends SingleLayerFrameLayout implements AnimationPathListener {

    private boolean isAnimationAvailable = false;
    private Path path = new Path();
    private Paint paint = new Paint();
    private float paddingX;
    private float paddingY;

    public CapsuleView(@NonNull Context context) {
        super(context);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Lets the children draw outside this frame's bounds.
        setClipChildren(false);
    }

    @Override
    public void setAnimationAvailable(boolean animationAvailable) {
        this.isAnimationAvailable = animationAvailable;
        // reset empties the held Path, so a path should be supplied after animation is enabled.
        path.reset();
    }

    @Override
    public void setAnimationPath(Path path) {
        this.path = path;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isAnimationAvailable) {
            this.setVisibility(VISIBLE);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isInLayout()) return;
        super.onDraw(canvas);
        if (isAnimationAvailable) {
            this.setVisibility(VISIBLE);
            canvas.drawPath(path, paint);
        }
    }

    public float getPaddingX() {
        return paddingX;
    }

    public float getPaddingY() {
        return paddingY;
    }

    /**
     * Both values are set together and only stored here, to be read back through the getters.
     */
    public void setPaddingValue(float paddingX, float paddingY) {
        this.paddingX = paddingX;
        this.paddingY = paddingY;
    }
}
