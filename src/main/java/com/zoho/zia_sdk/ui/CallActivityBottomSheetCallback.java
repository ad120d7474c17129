/*
 * Keeps the invocations bottom sheet pinned for non-STANDARD call themes and fades the reply list
 * as the sheet moves, acting as the sheet's state and slide callback.
 */
package com.zoho.zia_sdk.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.zia_sdk.utils.ZiaTheme;

class CallActivityBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    private final CallActivity callActivity;

    CallActivityBottomSheetCallback(CallActivity callActivity) {
        this.callActivity = callActivity;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // With any call theme other than STANDARD, a drag is undone by forcing the sheet back to
        // collapsed, so only STANDARD lets the user drag it here.
        if (newState == BottomSheetBehavior.STATE_DRAGGING &&
                ZiaTheme.getInstance().callTheme != ZiaTheme.CallTheme.STANDARD) {
            callActivity.callInvocBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // Between collapsed (0) and expanded (1), the replies go from fully opaque to invisible;
        // at an offset of 0.25 the alpha is 0.75.
        callActivity.reply_recyclerview.setAlpha(1 - slideOffset);
    }
}
