/*
 * Maps stored and fetched article categories to the public ResourceCategory, using the same
 * field-for-field copy in both cases. The category's article count becomes resourcesCount.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.repository.mapper

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleCategoryResponse
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceCategory

/**
 * Both extensions are on List and erase to the same JVM signature, so each one needs its own
 * JvmName or the class will not compile.
 */
@JvmName("articleCategoryEntitiesToApiEntity")
internal fun List<ArticleCategoryEntity>.toApiEntity(): List<ResourceCategory> {
    return map {
        ResourceCategory(id = it.id, name = it.name, departmentId = it.departmentId, parentCategoryId = it.parentCategoryId, resourcesCount = it.articlesCount, childrenCount = it.childrenCount)
    }
}

@JvmName("articleCategoryResponsesToApiEntity")
internal fun List<ArticleCategoryResponse>.toApiEntity(): List<ResourceCategory> {
    return map {
        ResourceCategory(id = it.id, name = it.name, departmentId = it.departmentId, parentCategoryId = it.parentCategoryId, resourcesCount = it.articlesCount, childrenCount = it.childrenCount)
    }
}
