/*
 * Function object returning the MessagesRepository instance for the application
 * MobilistenInitProvider holds.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal object MessagesRepositoryProvider : () -> MessagesRepository {
    /**
     * Throws if that application is null.
     */
    override fun invoke(): MessagesRepository =
        MessagesRepository.getInstance(application = MobilistenInitProvider.application()!!)
}
