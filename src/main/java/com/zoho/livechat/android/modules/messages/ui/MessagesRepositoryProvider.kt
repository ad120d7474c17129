/*
 * Each invoke returns MessagesRepository.getInstance for the application obtained from
 * MobilistenInitProvider.
 */
package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal object MessagesRepositoryProvider : (() -> MessagesRepository) {
    override fun invoke(): MessagesRepository {
        // The !! throws NullPointerException if the application is still null when this runs.
        return MessagesRepository.getInstance(MobilistenInitProvider.application()!!)
    }
}
