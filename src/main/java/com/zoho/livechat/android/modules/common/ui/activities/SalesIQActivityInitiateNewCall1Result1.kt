/*
 * Callback that records the loading flag and switches the views to match. True hides the FAB
 * container and shows the loading dialog and scrim; false reverses all three.
 */
package com.zoho.livechat.android.modules.common.ui.activities

import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.show

internal class SalesIQActivityInitiateNewCall1Result(private val activity: SalesIQActivity): (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        // The flag is stored before the views change, so the scrim click listener sees the new
        // value.
        activity.isInLoadingState = it
        if (activity.isInLoadingState) {
            activity.binding.siqFabContainer.hide()
            activity.loadingDialogView.show()
            activity.binding.siqConversationsScrimView.show()
        } else {
            activity.binding.siqFabContainer.show()
            activity.loadingDialogView.hide()
            activity.binding.siqConversationsScrimView.hide()
        }
    }
}
