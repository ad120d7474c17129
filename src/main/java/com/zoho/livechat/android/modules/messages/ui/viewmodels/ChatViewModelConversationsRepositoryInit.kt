/*
 * Function object supplying ConversationsRepository.getInstance with the application from
 * MobilistenInitProvider; the !! makes it throw NullPointerException whenever the provider has no
 * application yet.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal data object ChatViewModelConversationsRepositoryInit : () -> ConversationsRepository {
    override fun invoke(): ConversationsRepository {
        return ConversationsRepository.getInstance(MobilistenInitProvider.application()!!)
    }
}
