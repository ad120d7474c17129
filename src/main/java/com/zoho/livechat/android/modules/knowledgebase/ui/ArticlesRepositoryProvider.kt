/*
 * Supplies the articles repository on each call, built from the application that the init provider
 * holds.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui

import com.zoho.livechat.android.modules.knowledgebase.data.repository.ArticlesRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal object ArticlesRepositoryProvider : () -> ArticlesRepository {
    override fun invoke(): ArticlesRepository {
        // Throws if no application has been set yet, so this must not be invoked before
        // initialization.
        val application = MobilistenInitProvider.application()!!
        return ArticlesRepository.getInstance(application)
    }
}
