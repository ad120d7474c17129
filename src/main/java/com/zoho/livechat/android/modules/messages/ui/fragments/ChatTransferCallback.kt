/*
 * Reports failed chat-transfer requests to the user as a short toast and ignores success and
 * completion. The error code selects one of two specific messages or a general failure text. The
 * message lookup and toast run in the fragment's lifecycle scope.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.R
import com.zoho.livechat.android.api.ApiResponseCallback
import com.zoho.livechat.android.constants.SalesIQConstants
import com.zoho.livechat.android.utils.MobilistenUtil
import kotlinx.coroutines.launch

/**
 * Callback for handling chat transfer API responses.
 */
class ChatTransferCallback(
    private val fragment: ChatFragment,
) : ApiResponseCallback<Unit> {
    override fun onComplete() {}

    override fun onSuccess() {}

    override fun onError(
        chatId: String?,
        errorCode: Int,
        errorMessage: String?,
    ) {
        // lifecycleScope is cancelled when the fragment is destroyed, so the toast is skipped
        // after that.
        fragment.lifecycleScope.launch {
            val message =
                when (errorCode) {
                    SalesIQConstants.Error.Codes.NO_ONLINE_USER_IN_DEPARTMENT.code ->
                        fragment.getString(R.string.mobilisten_error_chat_transfer_no_online_user_failure)

                    SalesIQConstants.Error.Codes.CHAT_TRANSFER_ALREADY_IN_PROGRESS.code ->
                        fragment.getString(R.string.mobilisten_error_chat_transfer_already_in_progress_failure)

                    else -> fragment.getString(R.string.mobilisten_general_failure_error)
                }
            MobilistenUtil.showToast(
                message,
                Toast.LENGTH_SHORT,
            )
        }
    }
}
