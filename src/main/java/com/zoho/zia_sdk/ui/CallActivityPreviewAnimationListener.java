package com.zoho.zia_sdk.ui;

import android.graphics.Color;

import com.zoho.zia_sdk.R$color;
import com.zoho.zia_sdk.handlers.PreviewAnimationHandler;

/**
 * Updates the status bar color as the preview animation changes state.
 * VISIBLE - The Status bar color will be changed to the given color
 * HIDE	   - The Status bar color will be changed as black color
 * CLOSE   - The Status bar color will be changed back to the call status bar color.
 */
class CallActivityPreviewAnimationListener implements PreviewAnimationHandler {

    private final CallActivity callActivity;

    CallActivityPreviewAnimationListener(CallActivity callActivity) {
        this.callActivity = callActivity;
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onClose() {

        // Restores the call status bar color and rebuilds the options menu once the preview is
        // gone.
        callActivity.getWindow().setStatusBarColor(callActivity.getResources().getColor(R$color.ziasdk_primaryDark_call_status));
        callActivity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onActionVisible(int visibleColor) {
        // The preview supplies its own color while its actions are visible.
        callActivity.getWindow().setStatusBarColor(visibleColor);
    }

    @Override
    public void onActionHide() {
        // Status bar turns black while the preview actions are hidden.
        callActivity.getWindow().setStatusBarColor(Color.parseColor("#000000"));
    }
}
