/*
 * Each call builds a new GetArticlesUseCase over MobilistenHelper.articlesRepository.
 */
package com.zoho.livechat.android.modules.core.ui.helpers

import com.zoho.livechat.android.modules.knowledgebase.domain.usecases.GetArticlesUseCase

internal object GetArticlesUseCaseProvider : () -> GetArticlesUseCase {
    override fun invoke(): GetArticlesUseCase {
        // The repository is read on every call.
        return GetArticlesUseCase(
            MobilistenHelper.articlesRepository
        )
    }
}
