/*
 * Routes an action picked in the message actions bottom sheet to the matching ChatFragment
 * operation. invoke branches on the action. Reply and Edit open the edit/reply layout, Retry
 * resends, and Copy puts text on the clipboard. Delete shows a confirmation dialog that is stored
 * in the fragment's displayedAlertDialog. Confirming runs deleteMessageOnConfirm, which chooses
 * local or remote deletion through the fragment's chatViewModel.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty

/**
 * Implements the function type, so an instance can be passed wherever a callback taking
 * MessageOperationData is expected.
 */
internal class MessageActionsHandler(
    private val chatFragment: ChatFragment
) : (MessageActionsBottomSheet.MessageOperationData) -> Unit {

    override fun invoke(messageOperationData: MessageActionsBottomSheet.MessageOperationData) {
        when (messageOperationData.messageAction) {
            MessageAction.Reply, MessageAction.Edit ->
                chatFragment.showEditReplyLayout(messageOperationData)
            // Retry is ignored when the operation data carries no message.
            MessageAction.Retry -> messageOperationData.message?.let { message ->
                chatFragment.onRetry(message)
            }
            // Copies content and falls back to comment only when content is null, so an empty
            // content string is still copied. When both are null, nothing is copied.
            MessageAction.Copy -> (messageOperationData.message?.content ?: messageOperationData.message?.comment)?.let {
                LiveChatUtil.copyText(
                    it
                )
            }
            MessageAction.Delete -> {
                // The dialog is built only while the fragment has an activity, which keeps
                // requireActivity below from throwing.
                chatFragment.activity?.let {
                    chatFragment.displayedAlertDialog = MobilistenAlertDialog.display(
                        chatFragment.requireActivity(),
                        chatFragment.getString(R.string.mobilisten_delete_message_alert_dialog_title),
                        chatFragment.getString(
                            if (messageOperationData.message?.uniqueID.isNotNullAndEmpty()) {
                                R.string.mobilisten_delete_message_alert_dialog_message
                            } else {
                                R.string.mobilisten_delete_local_message_alert_dialog_message
                            }
                        ),
                        chatFragment.getString(R.string.mobilisten_delete_message_alert_dialog_positive_button),
                        DialogInterface.OnClickListener { dialog, which ->
                            deleteMessageOnConfirm(
                                messageOperationData,
                                chatFragment,
                                dialog,
                                which
                            )
                        },
                        ResourceUtil.getColorAttribute(
                            chatFragment.getActivity(),
                            R.attr.siq_chillie_red
                        ),
                        chatFragment.getString(R.string.mobilisten_delete_message_alert_dialog_negative_button),
                        DialogInterface.OnClickListener { dialog, _ -> dismissDialog(dialog) },
                        isCancelable = true
                    )
                }
            }
            else -> LiveChatUtil.log("Unhandled message action: ${messageOperationData.messageAction}")
        }
    }

    /**
     * Chooses the deletion path from the message's conversationId and status. For example, a
     * conversationId with status Failure leads to deleteMessage with true as the third argument. A
     * conversationId with any other status leads to deleteMessageFromRemote with the
     * conversationId and uniqueID. A null conversationId leads to deleteMessage without the flag.
     */
    private fun deleteMessageOnConfirm(
        messageOperationData: MessageActionsBottomSheet.MessageOperationData,
        fragment: ChatFragment,
        dialog: DialogInterface,
        which: Int
    ) {
        // Dismissing first closes the dialog even when the message turns out to be null and
        // nothing is deleted.
        dialog.dismiss()
        val message = messageOperationData.message
        if (message?.conversationId != null) {
            // Failed messages only exist locally, so they are removed without a server call
            if (message?.status == Message.Status.Failure) {
                fragment.chatViewModel.deleteMessage(
                    message.chatId,
                    message.id,
                    true
                )
            } else {
                fragment.chatViewModel.deleteMessageFromRemote(
                    message?.conversationId,
                    message?.uniqueID
                )
            }
        } else {
            // A null message also reaches this branch and is skipped.
            message?.let {
                fragment.chatViewModel.deleteMessage(
                    it.chatId,
                    it.id
                )
            }
        }
    }

    private fun dismissDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
