/*
 * Callback that ShakeDialogModel.disableShake calls after it turns shake detection off while the
 * feedback dialog is showing.
 */
package com.zoho.janalytics;

public interface ShakeForFeedbackOnDisableListener {

    void onDisable();
}
