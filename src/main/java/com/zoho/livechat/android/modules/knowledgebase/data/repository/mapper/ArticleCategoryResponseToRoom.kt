/*
 * Converts article category API responses into Room entities and tags each one with the language
 * it was fetched in. Optional fields that the server left out are filled with defaults.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.repository.mapper

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleCategoryResponse

/**
 * Each stored category is tagged with the language it was fetched in; a null list stores nothing.
 */
internal fun List<ArticleCategoryResponse>?.toRoomEntity(articleLanguage: String?): List<ArticleCategoryEntity> {
    return this?.map {
        it.toRoomEntity(articleLanguage)
    } ?: listOf()
}

/**
 * A missing modified time and a missing order both become -1, and a missing enabled flag becomes
 * true. For example, a response with order null and enabled null is stored with order -1 and
 * enabled true.
 */
internal fun ArticleCategoryResponse.toRoomEntity(articleLanguage: String?): ArticleCategoryEntity {
    return ArticleCategoryEntity(
        id = this.id,
        name = this.name,
        articlesCount = this.articlesCount,
        articlesModifiedTime = this.articlesModifiedTime ?: -1,
        childrenCount = this.childrenCount,
        departmentId = this.departmentId,
        enabled = this.enabled ?: true,
        order = this.order ?: -1,
        parentCategoryId = this.parentCategoryId,
        articleLanguage = articleLanguage
    )
}
