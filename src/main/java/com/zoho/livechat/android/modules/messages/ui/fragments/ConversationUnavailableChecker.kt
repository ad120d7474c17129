/*
 * Checks whether the fragment's conversation still resolves to a chat and, if not, tells the user
 * and closes the host activity. run loads the chat on the IO dispatcher through
 * ConversationChatLoader. It then hides the keyboard and shows an alert on the caller's context.
 * Both the button click and the dismissal of that alert finish the activity.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface

import com.zoho.livechat.android.R
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.isNull

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ConversationUnavailableChecker(private val chatFragment: ChatFragment) {

    suspend fun run() {
        // Only the lookup leaves the caller's dispatcher; the dialog work after withContext
        // returns runs back on the calling context.
        val chat = withContext(Dispatchers.IO) {
            ConversationChatLoader(chatFragment).load()
        }
        if (chat.isNull()) {
            val alertTitle = this.chatFragment.getString(R.string.mobilisten_conversation_unavailable)
            val buttonText = this.chatFragment.getString(R.string.mobilisten_common_okay)
            // A fragment without a view skips hiding the keyboard and still shows the alert.
            this.chatFragment.view?.let {
                LiveChatUtil.hideKeyboard(it)
            }
            // The screen closes when the user taps the button and also when the dialog is
            // dismissed any other way.
            this.chatFragment.showAlertDialog(
                alertTitle,
                buttonText,
                DialogInterface.OnClickListener { dialog, which ->
                    finishActivityOnClick(chatFragment, dialog, which)
                },
                DialogInterface.OnDismissListener { dialog ->
                    finishActivityOnDismiss(chatFragment, dialog)
                }
            )
        }
    }

    /**
     * Does nothing if the fragment is no longer attached to an activity.
     */
    private fun finishActivityOnClick(fragment: ChatFragment, dialog: DialogInterface, which: Int) {
        fragment.activity?.finish()
    }

    private fun finishActivityOnDismiss(fragment: ChatFragment, dialog: DialogInterface) {
        fragment.activity?.finish()
    }
}
