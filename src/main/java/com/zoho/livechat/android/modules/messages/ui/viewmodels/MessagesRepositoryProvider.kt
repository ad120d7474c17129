/*
 * Supplies the messages repository instance, built from the application held by the init provider,
 * and throws if that application is null.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal object MessagesRepositoryProvider : () -> MessagesRepository {
    override fun invoke() =
        MessagesRepository.getInstance(
            MobilistenInitProvider.application()!!,
        )
}
