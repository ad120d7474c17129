/*
 * Function object giving the ConversationsRepository from getInstance for the application
 * MobilistenInitProvider holds.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal object ConversationsRepositoryProvider : () -> ConversationsRepository {
    /**
     * The non-null assertion throws when no application is available.
     */
    override fun invoke(): ConversationsRepository =
        ConversationsRepository.getInstance(application = MobilistenInitProvider.application()!!)
}
