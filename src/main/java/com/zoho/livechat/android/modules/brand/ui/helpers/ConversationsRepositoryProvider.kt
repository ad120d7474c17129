/*
 * Returns a ConversationsRepository from ConversationsRepository.getInstance, using
 * BrandHelper.application, each time this object is called as a function.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository

@PublishedApi
internal object ConversationsRepositoryProvider : () -> ConversationsRepository {
    override fun invoke(): ConversationsRepository =
        ConversationsRepository.getInstance(BrandHelper.application)
}
