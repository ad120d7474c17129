/*
 * Exposes the articles API service, built on demand from the shared Retrofit instance in
 * DataModule.
 */
package com.zoho.livechat.android.modules.knowledgebase.data

import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.services.ArticlesApiService

internal object KnowledgeBaseDataModule {

    /**
     * The custom getter has no backing field, so each read calls create again instead of reusing
     * one stored service.
     */
    val articlesApiService: ArticlesApiService
        get() = DataModule.getRetrofitInstance().create(ArticlesApiService::class.java)

}
