package com.zoho.livechat.android.modules.knowledgebase.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.ArticleAction
import com.zoho.livechat.android.modules.knowledgebase.domain.repository.BaseArticlesRepository

/**
 * Use case responsible for performing user interaction on an article.
 *
 * This class acts as a bridge between the presentation layer and the
 * [BaseArticlesRepository], executing a specific action for a given article ID
 * and language code.
 */
internal class ArticleActionUseCase(private val articlesRepository: BaseArticlesRepository) {

    /**
     * Executes the specified [articleAction] for the given [articleId] and optional [languageCode].
     *
     * @param articleId The unique identifier of the article to perform the action on.
     * @param languageCode The language code of the article variant (e.g., "en", "hi"), or null.
     * @param articleAction The action to perform.
     * @return A [SalesIQResult] wrapping a [Unit] result.
     */
    internal suspend fun perform(
        articleId: String,
        languageCode: String?,
        articleAction: ArticleAction
    ): SalesIQResult<Unit> {
        // Pure delegation, with no checks on articleId or languageCode here. A null languageCode
        // is passed straight to the repository, and failures come back inside the SalesIQResult,
        // not as exceptions.
        return articlesRepository.performAction(articleId, languageCode, articleAction)
    }
}
