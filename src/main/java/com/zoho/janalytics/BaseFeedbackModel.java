/*
 * Forwards feedback screen actions to whichever activity Utils reports as current, cast to
 * ShakeForFeedbackActivity; if the cast or the call throws, the action is silently dropped.
 */
package com.zoho.janalytics;

import android.a.m;
import android.view.View;

public class BaseFeedbackModel {
    /**
     * Returns null when the current activity is null or is not a ShakeForFeedbackActivity.
     */
    public m getFeedbackView() {
        m binding = null;

        try {
            binding = ((ShakeForFeedbackActivity) Utils.getActivity()).binding;
        }
        catch (Exception e) {}

        return binding;
    }

    public void onCancelClicked(final View view) {
        try {
            ((ShakeForFeedbackActivity) Utils.getActivity()).finish();
        }
        catch (Exception e) {}
    }

    public void onSubmitClicked(final View view) {
        try {
            ((ShakeForFeedbackActivity) Utils.getActivity()).sendBugReport();
        }
        catch (Exception e) {}
    }

    /**
     * Calls resumeDrawing on the activity.
     */
    public void onAttachClicked(final View view) {
        try {
            ((ShakeForFeedbackActivity) Utils.getActivity()).resumeDrawing();
        }
        catch (Exception e) {}
    }

    /**
     * Calls clearDrawing on the activity.
     */
    public void onScreenshotClicked(final View view) {
        try {
            ((ShakeForFeedbackActivity) Utils.getActivity()).clearDrawing();
        }
        catch (Exception e) {}
    }

    /**
     * Calls saveDrawingScreenshot on the activity.
     */
    public void hideFeedback() {
        try {
            ((ShakeForFeedbackActivity) Utils.getActivity()).saveDrawingScreenshot();
        }
        catch (Exception e) {}
    }
}
