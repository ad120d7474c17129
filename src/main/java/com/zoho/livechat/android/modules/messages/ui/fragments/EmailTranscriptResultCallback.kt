package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.constants.SalesIQConstants
import com.zoho.livechat.android.modules.common.result.SalesIQResult

internal class EmailTranscriptResultCallback(private val fragment: ChatFragment) : (Boolean, SalesIQResult.Error?) -> Unit {

    override fun invoke(isSuccess: Boolean, error: SalesIQResult.Error?) {
        if (!isSuccess && error != null) {
            val code = error.code
            // Only an invalid conversation id produces a dialog; other failures and successes are
            // ignored.
            if (code != null && code == SalesIQConstants.Error.Codes.INVALID_CONVERSATION_ID.code) {
                fragment.showErrorDialog(fragment.salesIQChat?.chid, error.code)
            }
        }
    }
}
