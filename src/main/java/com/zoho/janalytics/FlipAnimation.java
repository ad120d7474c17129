/*
 * Rotates a view about its vertical centre line over 500 ms with accelerate-decelerate easing. It
 * hides the front view and shows the back view from the halfway point on. swapViews exchanges the
 * two views and reverses the turning direction, and must be called before the animation starts to
 * affect it.
 */
package com.zoho.janalytics;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {

    private Camera camera;

    private View frontView;
    private View backView;

    private boolean isShowingFront = true;

    private float centerX;
    private float centerY;

    public FlipAnimation(View frontView, View backView) {
        this.frontView = frontView;
        this.backView = backView;

        // setFillAfter(false) keeps the rotation from persisting after the end; the visibility
        // changes made during the run do persist.
        setDuration(500);
        setFillAfter(false);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public void swapViews() {

        isShowingFront = false;

        View temp = backView;
        backView = frontView;
       frontView = temp;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {

        super.initialize(width, height, parentWidth, parentHeight);

        // The centre comes from the animated view's own size; the translations below move the
        // rotation pivot there.
        centerX = width / 2;
        centerY = height / 2;

        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        // The PI factors cancel, leaving interpolatedTime times 180; for example 0.25 gives 45
        // degrees.
        float degrees = (float) (interpolatedTime * Math.PI * 180 / Math.PI);

        // From halfway on, 180 is subtracted so the new side comes in edge-on; for example 0.75
        // gives 135 - 180 = -45. The visibility swap repeats on every frame past halfway.
        if (interpolatedTime >= 0.5f) {
            degrees = degrees - 180.f;
            frontView.setVisibility(View.GONE);
            backView.setVisibility(View.VISIBLE);
        }

        if (isShowingFront) {
            // When the front is showing the angle is negated, so 0.25 gives -45 and 0.75 gives 45.
            degrees = -degrees;
        }

        final Matrix matrix = t.getMatrix();

        // Saving and restoring keeps each frame's rotation from adding to the last one.
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // The pivot is moved to the origin before the camera rotation and back afterwards, so the
        // card turns about its centre.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
