/*
 * Supplies the ArticlesRepository instance from getInstance, built on the application that
 * MobilistenInitProvider holds.
 */
package com.zoho.livechat.android.modules.core.ui.helpers

import com.zoho.livechat.android.modules.knowledgebase.data.repository.ArticlesRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal object ArticlesRepositoryProvider : () -> ArticlesRepository {
    override fun invoke(): ArticlesRepository {
        // Throws NullPointerException if that application is still null.
        return ArticlesRepository.getInstance(
            MobilistenInitProvider.application()!!
        )
    }
}
