/*
 * Applies one of three invocation-list states to the call screen's views, taking the state code at
 * construction and switching on it when run on the UI thread. It toggles the empty view and the
 * progress bar, and for the empty and loaded states it also sets the bottom sheet position.
 */
package com.zoho.zia_sdk.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.zia_sdk.utils.ZiaTheme;

class CallActivityCallStateRunnable implements Runnable {

    private final CallActivity callActivity;
    private final int state;

    CallActivityCallStateRunnable(CallActivity callActivity, int state) {
        this.callActivity = callActivity;
        this.state = state;
    }

    @Override
    public void run() {

        // Codes other than 101, 102 and 103 match no case and change nothing.
        switch (state) {
            // loading
            case 101: {
                callActivity.callInvocEmpty.setVisibility(View.GONE);
                callActivity.callInvocationsProgressBar.setVisibility(View.VISIBLE);
                break;
            }

            // empty
            case 102: {
                callActivity.callInvocEmpty.setVisibility(View.VISIBLE);
                callActivity.callInvocationsProgressBar.setVisibility(View.GONE);
                callActivity.callInvocBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            }

            // loaded
            case 103: {
                callActivity.callInvocEmpty.setVisibility(View.GONE);
                callActivity.callInvocationsProgressBar.setVisibility(View.GONE);
                // Once the list is loaded, STANDARD leaves the sheet collapsed while other themes
                // expand it; those themes also have dragging undone by the bottom sheet callback.
                if (ZiaTheme.getInstance().callTheme == ZiaTheme.CallTheme.STANDARD) {
                    callActivity.callInvocBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    callActivity.callInvocBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            }
        }
    }
}
