/*
 * Alert listener for the file card. Only the positive button does anything: it opens the
 * paid-features bottom sheet under the storage key. Dismiss, cancel and the negative button do
 * nothing.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.widgets.CustomAlert

internal class FileCardAlertListener internal constructor(private val activity: ExplicitShareActivity) : CustomAlert.CustomAlertListener {
    override fun onDismiss() = Unit
    override fun onCancel() = Unit

    override fun onNegativeBtnClicked() = Unit

    override fun onPositiveBtnClicked() {
        PaidUtils.showPaidFeaturesBottomSheet(activity, activity.supportFragmentManager, "com.zoho.notebook.storage", null, null)
    }
}
