/*
 * Shows an alert saying a file exceeds the upload size limit, with one okay button, over whichever
 * activity is currently in front.
 */
package com.zoho.livechat.android.modules.messages.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.operation.SalesIQApplicationManager

internal suspend fun showFileUploadSizeLimitDialog(): AlertDialog? {
    // Dialogs need an activity window, so when no activity is current nothing is shown and null is
    // returned for callers to handle.
    val currentActivity: Context? = SalesIQApplicationManager.getCurrentActivity()
    return if (currentActivity != null) {
        MobilistenAlertDialog.display(
            context = currentActivity,
            message = currentActivity.getString(R.string.mobilisten_file_upload_size_limit_exceeded),
            positiveButtonText = currentActivity.getString(R.string.mobilisten_common_okay),
        )
    } else {
        null
    }
}
