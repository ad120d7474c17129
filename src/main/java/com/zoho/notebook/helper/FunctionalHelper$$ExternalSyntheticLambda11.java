/*
 * Adapts a view and an integer selector to ValueAnimator's update callback. On every animation
 * frame, onAnimationUpdate forwards the stored view and the running animator to one of five static
 * handlers chosen by classId. The values 0 to 3 each pick a specific handler in FunctionalHelper,
 * CallHistoryItemViewHolder or ViewExtensionsKt. Both fields are final, so one instance always
 * targets the same handler and view.
 */
package com.zoho.notebook.helper;

import android.animation.ValueAnimator;
import android.view.View;

import com.zoho.livechat.android.modules.conversations.ui.viewholders.CallHistoryItemViewHolder;
import com.zoho.salesiqembed.ktx.ViewExtensionsKt;

public final class FunctionalHelper$$ExternalSyntheticLambda11 implements ValueAnimator.AnimatorUpdateListener {
    public final int classId;
    public final View view;

    public FunctionalHelper$$ExternalSyntheticLambda11(int classId, View view) {
        this.classId = classId;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.classId) {
            case 0:
                FunctionalHelper.$r8$lambda$y36tCDc24PSOAi5vGlG0eriRIlE(this.view, valueAnimator);
                return;
            case 1:
                CallHistoryItemViewHolder.$r8$lambda$4Ca1QzfBuAywJEhqcfuKJ9XR_6g(this.view, valueAnimator);
                return;
            case 2:
                CallHistoryItemViewHolder.$r8$lambda$GJwpPbA0BsiQWnNAsZBPOH5tzDY(this.view, valueAnimator);
                return;
            case 3:
                ViewExtensionsKt.$r8$lambda$v_HwnwUPtN9ywPC3nWr11vHCKk0(this.view, valueAnimator);
                return;
            // Any classId outside 0 to 3, including negative values, lands here.
            default:
                ViewExtensionsKt.$r8$lambda$fAcTMlynODRa_Z3efqfMAeYlZN8(this.view, valueAnimator);
                return;
        }
    }
}
