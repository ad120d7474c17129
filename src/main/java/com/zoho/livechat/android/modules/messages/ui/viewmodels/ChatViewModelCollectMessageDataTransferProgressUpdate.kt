/*
 * Publishes the latest transfer progress list by replacing the value of the view model's mutable
 * state flow.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress

internal fun ChatViewModel.collectMessageDataTransferProgressUpdate(list: List<MessageProgress>)  {
    messageDataTransferProgressMutableStateFlow.value = list
}
