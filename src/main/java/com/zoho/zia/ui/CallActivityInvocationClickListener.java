/*
 * Handles clicks on a CallActivity control. When the activity's keyboard flag is set, the click
 * switches to keyboard input. Otherwise it toggles a bottom sheet of invocation sentences, filling
 * the sheet from the cached onboarding sentences before expanding it.
 */
package com.zoho.zia.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.zia.Zia;
import com.zoho.zia.dao.ZiaDataProvider;
import com.zoho.zia.model.ZiaOnBoardingSentence;

import java.util.ArrayList;

class CallActivityInvocationClickListener implements View.OnClickListener {
    final CallActivity activity;


    public CallActivityInvocationClickListener(CallActivity callActivity) {
        this.activity = callActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.mIsKeyBoardIconEnabled) {
            activity.enableKeyboard();

        } else {
            // Only the collapsed and expanded states react; a click while the sheet is dragging,
            // settling or in any other state does nothing.
            if (activity.callInvocBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                ZiaDataProvider.getInstance().getOnBoardingSentenceFromCache(new Zia.ResultHandler() {
                    @Override
                    public void onResult(Object object) {
                        ArrayList<String> callInvocations = new ArrayList<>();
                        // The cached result is cast without a check, and each entry shows its
                        // display sentence, falling back to the actual sentence when none is set.
                        ArrayList<ZiaOnBoardingSentence> invocations = (ArrayList<ZiaOnBoardingSentence>) object;
                        for (ZiaOnBoardingSentence invocation : invocations) {
                            if (invocation.getDisplaySentence() != null) {
                                callInvocations.add(invocation.getDisplaySentence());
                            } else
                                callInvocations.add(invocation.getActualSentence());
                        }
                        // The list is filled before the sheet expands, so it opens with current
                        // data rather than showing old rows first.
                        activity.callInvocationsAdapter.setData(callInvocations);
                        activity.callInvocBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                });
            } else if (activity.callInvocBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                activity.callInvocBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    }

}
