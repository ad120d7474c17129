/*
 * Recomputed on every global layout pass, so the sheet height follows changes in the status bar
 * and the top view.
 */
package com.zoho.zia_sdk.ui;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.zoho.zia_sdk.utils.ChatMessageAdapterUtil;

/**
 * Sizes the invocations bottom sheet to the screen height
 * left below the status bar and the top view.
 */
class CallActivityGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final CallActivity callActivity;

    CallActivityGlobalLayoutListener(CallActivity callActivity) {
        this.callActivity = callActivity;
    }

    @Override
    public void onGlobalLayout() {
        int resId =
                callActivity.getResources()
                        .getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        // When the platform dimension is not found the height stays 0 and the full display height
        // is used.
        if (resId > 0) {
            statusBarHeight = callActivity.getResources()
                    .getDimensionPixelSize(resId);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        callActivity.getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        int pixel = metrics.heightPixels - statusBarHeight;

        // Converts the top view height from pixels to dp with truncation; for example, 540 px at
        // density 3 gives 180 dp.
        int rootViewHeight = (int) (callActivity.top_view.getHeight() / Resources.getSystem().getDisplayMetrics().density);

        // For example, a 2340 px display with a 72 px status bar and a 540 px top view leaves 1728
        // px, if dpToPx scales by the same density.
        int updateRecyclerviewHeight = pixel - (ChatMessageAdapterUtil.dpToPx(rootViewHeight));

        ViewGroup.LayoutParams layoutParams = callActivity.callInvocBottomSheet.getLayoutParams();
        layoutParams.height = updateRecyclerviewHeight;
    }
}
