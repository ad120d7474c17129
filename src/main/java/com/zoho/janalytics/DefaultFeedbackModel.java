/*
 * Supplies the feedback screen's drawables from app resources and drives its two-sided card. The
 * scribble, blur and arrow buttons rebind a floating-action-button listener that forwards submit,
 * screenshot and attach clicks to the base handlers. The feedback and screenshot-tab handlers
 * start a flip animation whose listener reads currentFaceState. The listener disables the next and
 * back buttons while the flip runs, then switches container visibility and the soft keyboard by
 * that state. Every view helper casts getFeedbackView() to ShakeBinding, so the base must supply
 * one.
 */
package com.zoho.janalytics;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

public class DefaultFeedbackModel extends BaseFeedbackModel {

    /**
     * Tells the flip listener which containers to show and whether to show or hide the keyboard
     * when the rotation starts and ends.
     */
    enum CURRENT_FACE_STATES {
        SCREEN_SHOT,
        FEEDBACK
    }

    /**
     * Starts at SCREEN_SHOT, so a first flip from the feedback button ends by calling
     * showFeedbackFace.
     */
    CURRENT_FACE_STATES currentFaceState = CURRENT_FACE_STATES.SCREEN_SHOT;

    @Override
    public Drawable getTransparentDrawable() {
        // Each getter loads from Utils.getContext(), so that context must already be set when the
        // base asks for drawables.
        return Utils.getContext().getResources().getDrawable(android.R.color.transparent);
    }


    @Override
    public Drawable getRoundRectDrawable() {
        return Utils.getContext().getResources().getDrawable(R.drawable.janalytics_round_rect);
    }

    @Override
    public Drawable getScribbleDrawable() {
        return Utils.getContext().getResources().getDrawable(R.drawable.janalytics_ic_scribble);
    }

    @Override
    public Drawable getBlurDrawable() {
        return Utils.getContext().getResources().getDrawable(R.drawable.janalytics_ic_blur);
    }

    @Override
    public Drawable getArrowDrawable() {
        return Utils.getContext().getResources().getDrawable(R.drawable.janalytics_ic_arrow);
    }

    @Override
    public void onScreenShotClicked(View view) {
        // The screenshot button acts as cancel by delegating to the base onCancelClicked.
        onCancelClicked(view);
    }

    @Override
    public void onScribbleClicked(View view) {
        // The drawing tools only rebind the fab listener to the clicked view; no tool choice is
        // stored in this class.
        attachFabListeners(view);
    }

    @Override
    public void onBlurClicked(View view) {
        attachFabListeners(view);
    }

    @Override
    public void onArrowClicked(View view) {
        attachFabListeners(view);
    }


    @Override
    public void onFeedbackClicked(View view) {
        // currentFaceState is left as it is, so the flip ends according to whichever face was last
        // recorded.
        hideFeedback();
        flipFace();
    }


    @Override
    public void onScreenShotTabClicked(View view) {
        // Forcing SCREEN_SHOT first means this flip always ends in showFeedbackFace.
        currentFaceState = CURRENT_FACE_STATES.SCREEN_SHOT;
        flipFace();
    }


    private void attachFabListeners(final View view) {

        // Throws ClassCastException if the base feedback view is not a ShakeBinding.
        ShakeBinding binding = ((ShakeBinding) getFeedbackView());

        // Replaces any earlier listener, so submit, screenshot and attach always receive the tool
        // button that was clicked last.
        binding.fab.setOnFabClickListener(view, new JpFabClickListener() {

            @Override
            public void onSubmitClick() {
                onSubmitClicked(view);
            }

            @Override
            public void onScreenshotClick() {
                onScreenshotClicked(view);
            }

            @Override
            public void onAttachClick() {
                onAttachClicked(view);
            }
        });
    }

    private void flipFace() {

        final ShakeBinding binding = ((ShakeBinding) getFeedbackView());
        // The animation hides its front view and shows its back view at the halfway point, so
        // which layout is passed first decides what ends up visible.
        final FlipAnimation flipAnimation = new FlipAnimation(binding.cardFaceLayout, binding.cardBackLayout);

        // swapViews also clears isShowingFront, which reverses the rotation direction, so the back
        // rotates out and the face rotates in.
        if (binding.cardFaceLayout.getVisibility() == View.GONE) {
            // swap the name of the view so that the rotation will result in the backside.
            flipAnimation.swapViews();
        }

        binding.cardContainer.startAnimation(flipAnimation);

        flipAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

                // Next and back stay disabled for the whole 500 ms flip and are re-enabled only in
                // onAnimationEnd.
                disableFabs(binding);

                switch (currentFaceState) {

                    case SCREEN_SHOT:
                        // In SCREEN_SHOT the keyboard is hidden as the card starts turning;
                        // FEEDBACK needs no work at the start.
                        hideKeyboard(binding.feedbackEditText);
                        break;

                    case FEEDBACK:
                        break;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                switch (currentFaceState) {

                    case SCREEN_SHOT:
                        showFeedbackFace(binding);
                        break;

                    case FEEDBACK:
                        showScreenShotFace(binding);
                        // The keyboard is shown only after the rotation ends, once the edit text's
                        // side is visible.
                        showKeyboard(binding.feedbackEditText);
                        break;
                }

                enableFabs(binding);
            }
        });
    }

    /**
     * Shows the shake and send containers and hides the fab, close, undo and redo. When the back
     * layout is gone, it also applies showFeedbackFace, hides the keyboard and records
     * SCREEN_SHOT.
     */
    private void showScreenShotFace(ShakeBinding binding) {

        binding.shakeContainer.setVisibility(View.VISIBLE);
        binding.sendContainer.setVisibility(View.VISIBLE);
        binding.fab.setVisibility(View.GONE);
        binding.closeContainer.setVisibility(View.GONE);
        binding.undoContainer.setVisibility(View.GONE);
        binding.redoContainer.setVisibility(View.GONE);

        if (binding.cardBackLayout.getVisibility() == View.GONE) {
            showFeedbackFace(binding);
            hideKeyboard(binding.feedbackEditText);

            currentFaceState = CURRENT_FACE_STATES.SCREEN_SHOT;
        }
    }

    /**
     * Hides shake and send, shows close and the fab, and resets the touch view. When the face
     * layout is gone, it also applies showScreenShotFace, shows the keyboard and records FEEDBACK.
     */
    private void showFeedbackFace(ShakeBinding binding) {

        binding.shakeContainer.setVisibility(View.GONE);
        binding.sendContainer.setVisibility(View.GONE);
        binding.closeContainer.setVisibility(View.VISIBLE);
        binding.touchView.reset();
        binding.fab.setVisibility(View.VISIBLE);

        if (binding.cardFaceLayout.getVisibility() == View.GONE) {
            showScreenShotFace(binding);
            showKeyboard(binding.feedbackEditText);

            currentFaceState = CURRENT_FACE_STATES.FEEDBACK;
        }
    }

    private void disableFabs(ShakeBinding binding) {

        binding.nextButton.setEnabled(false);
        binding.backButton.setEnabled(false);
    }

    private void enableFabs(ShakeBinding binding) {

        binding.nextButton.setEnabled(true);
        binding.backButton.setEnabled(true);
    }

    /**
     * A null view is ignored here. showKeyboard has no such check and calls requestFocus directly,
     * so its argument must be non-null.
     */
    private void hideKeyboard(View view) {

        if (view != null) {
            InputMethodManager mgr = (InputMethodManager) Utils.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showKeyboard(View view) {

        InputMethodManager mgr = (InputMethodManager) Utils.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        view.requestFocus();
        mgr.showSoftInput(view, 0);
    }
}
