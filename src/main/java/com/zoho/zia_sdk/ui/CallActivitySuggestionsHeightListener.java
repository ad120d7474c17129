/*
 * On each animator frame, writes the animated value as the suggestions container height and
 * reapplies the layout params so the change takes effect; the container is made visible from the
 * first frame on.
 */
package com.zoho.zia_sdk.ui;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * This will update mSuggestionsContainer height
 * with the animated value and show it.
 */
class CallActivitySuggestionsHeightListener implements ValueAnimator.AnimatorUpdateListener {

    private final CallActivity callActivity;

    CallActivitySuggestionsHeightListener(CallActivity callActivity) {
        this.callActivity = callActivity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does; float values
        // would not pass this cast.
        Integer value = (Integer) animation.getAnimatedValue();
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) callActivity.mSuggestionsContainer.getLayoutParams();
        layoutParams.height = value;
        callActivity.mSuggestionsContainer.setLayoutParams(layoutParams);
        callActivity.mSuggestionsContainer.setVisibility(View.VISIBLE);
    }
}
