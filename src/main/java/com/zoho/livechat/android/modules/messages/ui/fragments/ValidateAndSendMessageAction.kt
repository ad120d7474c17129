/*
 * After input validation, reports the status to an optional callback. On failure it shows the
 * error toast and stops. Otherwise it clears the draft, syncs the conversation on the IO
 * dispatcher, empties the input box and sends the text as a form or plain message. Ref holders let
 * the caller see the text, which may have been replaced by the department name.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.isNotNull
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ChatFragment.validateAndSendMessageAction(
    validationCallback: ((status: Boolean) -> Unit)?,
    validationStatus: Ref.BooleanRef,
    isFormMessage: Boolean,
    enteredTextMessage: Ref.ObjectRef<String?>,
    errorMessage: Ref.ObjectRef<String?>
) {
    // The callback gets the status before the check, so it is told of both success and failure.
    validationCallback?.invoke(validationStatus.element)
    if (!validationStatus.element) {//prevent form submission
        errorMessage.element?.also { MobilistenUtil.showToast(it) }
        return
    }
    salesIQChat?.let {
        it.draft = ""
    }
    if (isFormMessage) {
        val currentFormMessage =
            chatViewModel.currentFormMessage
        // For a single-department form with a non-empty department name, the typed text is first
        // added as a local message. The second argument is true only when the first fully visible
        // item is at position 0. The department name then becomes the text to send.
        if (Form.Message.hasOnlySingleDepartment(currentFormMessage, salesIQChat?.convID) && salesIQChat?.departmentName.isNotNull() && salesIQChat?.departmentName!!.isNotEmpty()) {
            getNewMessageInstance(salesIQChat, enteredTextMessage.element)?.apply {
                chatViewModel.addMessageAsync(
                    this,
                    firstCompletelyVisibleItemPosition == 0
                )
            }
            enteredTextMessage.element = salesIQChat!!.departmentName
        }
    }
    // The sync runs after the draft is set to empty, so the synced chat carries the cleared draft.
    withContext(Dispatchers.IO) {
        syncConversationAction()
    }
    chatViewHolder.msgEditText.setText("")
    // A null text clears the input box but sends nothing.
    enteredTextMessage.element?.also {
        if (isFormMessage) sendFormMessage(it) else sendMessage(it)
    }
}
