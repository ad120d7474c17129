/*
 * Slides a view up into sight or down out of it using the slide_from_bottom and slide_to_bottom
 * resources, then tells the listener. Visibility changes at the edges: VISIBLE as a show starts,
 * GONE once a hide ends.
 */
package com.zoho.notebook.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zoho.notebook.R;
import com.zoho.notebook.interfaces.ZNAnimationListener;

/**
 * Slides a bottom bar in from or out to the bottom edge (TrashFragment's bottom bar).
 */
public class SupportAnimations {

    public static void performAnimation(final View view, final boolean show, final ZNAnimationListener listener) {
        // With no view the listener still gets onAnimationEnd at once, so a caller waiting on it
        // carries on.
        if (view == null) {
            if (listener != null) {
                listener.onAnimationEnd();
            }
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(view.getContext(),
                show ? R.anim.slide_from_bottom : R.anim.slide_to_bottom);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (show) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!show) {
                    view.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Any animation already on the view is cleared first, so the new show or hide takes its
        // place.
        view.clearAnimation();
        view.startAnimation(animation);
    }
}
