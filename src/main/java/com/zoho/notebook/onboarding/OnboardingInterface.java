/*
 * Declares six callbacks an implementer supplies, taking a position, a touch event, both, a
 * boolean flag, or nothing.
 */
package com.zoho.notebook.onboarding;

import android.view.MotionEvent;

public interface OnboardingInterface {

    void OnCoverSelected(int position);

    void OnTouchListener(MotionEvent event, int position);

    void DisableScrollEvents(boolean disable);

    void setTouchEvent(MotionEvent event);

    void scrollToNextScreen();

    void DisableAnimation(int position);
}
