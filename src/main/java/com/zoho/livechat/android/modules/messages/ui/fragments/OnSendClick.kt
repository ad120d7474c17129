package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface

import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.hide

internal fun onSendClick(fragment: ChatFragment, enteredMessage: String) {
    // && binds tighter than ||, so a started form context alone routes through the form path, and
    // the pre-chat form API only counts while form messages for the department are still
    // incomplete.
    if (LiveChatUtil.isFormContextStarted() || BrandHelper.isPreChatFormApiEnabled(BrandComponent.Chat) && !fragment.chatViewModel.isAllFormMessagesReceived(
            fragment.salesIQChat?.deptid
        )
    ) {
        // When consent is required, the message is sent only after the user accepts, and consent
        // is recorded before the send.
        if (LiveChatUtil.requireChatGDPRConsent()) {
            fragment.askGdprConsentPopUp(
                enteredMessage,
                DialogInterface.OnClickListener { _, _ ->
                    fragment.currentSuggestionsLayout.hide()
                    fragment.setChatConsentAcceptedAndSyncConversation()
                    fragment.handleSendButtonClick(enteredMessage)
                })
        } else {
            fragment.handleSendButtonClick(enteredMessage)
        }
    } else {
        fragment.handleSendButtonClickNoForm(enteredMessage)
    }
}
