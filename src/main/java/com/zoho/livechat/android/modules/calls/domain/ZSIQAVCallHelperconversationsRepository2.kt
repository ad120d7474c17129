/*
 * Factory for the conversations repository. It passes ZSIQAVCallHelper.application, read at
 * invocation time, to ConversationsRepository.getInstance.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository

internal object ZSIQAVCallHelperconversationsRepository2 : Function0<ConversationsRepository> {
    public override fun invoke(): ConversationsRepository {
        return ConversationsRepository.getInstance(application = ZSIQAVCallHelper.application)
    }
}
