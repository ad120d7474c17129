/*
 * Exposes knowledge base settings and department lists from the articles repository. Each method
 * forwards to one repository call and returns its SalesIQResult unchanged, so callers handle
 * success and failure. None of these methods suspend, so all of them run on the caller's thread.
 */
package com.zoho.livechat.android.modules.knowledgebase.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.domain.repository.BaseArticlesRepository
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceDepartment

internal class KnowledgeBaseConfigurationsUseCases(private val articlesRepository: BaseArticlesRepository) {

    internal fun allowLikeOrDisLikeArticle(): SalesIQResult<Boolean> {
        return articlesRepository.allowLikeOrDisLikeArticle()
    }

    internal fun canShowAuthorProfileInArticle(): SalesIQResult<Boolean> {
        return articlesRepository.canShowAuthorProfileInArticle()
    }

    internal fun canUseDefaultArticleLanguage(): SalesIQResult<Boolean> {
        return articlesRepository.canUseDefaultLanguage()
    }

    internal fun getDefaultArticleLanguage(): SalesIQResult<String> {
        return articlesRepository.getDefaultLanguageForArticles()
    }

    internal fun getDepartments(): SalesIQResult<List<SalesIQResource.Department>> {
        return articlesRepository.getDepartments()
    }

    /**
     * Differs from getDepartments only in element type: this list holds ResourceDepartment from
     * the ui entities package rather than SalesIQResource.Department, and it also comes directly
     * from the repository.
     */
    internal fun getDepartmentsForApi(): SalesIQResult<List<ResourceDepartment>> {
        return articlesRepository.getDepartmentsForApi()
    }

    internal fun isArticleCategoryClassifierEnabled(): SalesIQResult<Boolean> {
        return articlesRepository.isArticleCategoryClassifierEnabled()
    }

    internal fun isArticleDepartmentClassifierEnabled(): SalesIQResult<Boolean> {
        return articlesRepository.isArticleDepartmentClassifierEnabled()
    }
}
