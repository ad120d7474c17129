/*
 * Turns stored article entities into domain data. JSON string columns are decoded with Gson, and
 * the article body comes from a cached HTML file when one is recorded. The list overload applies
 * the same markAsRelatedArticle flag to every element, and the flag ends up in isRelated. A
 * missing enabled value becomes false. The action is found by matching ratedType against the value
 * of each ArticleAction.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.repository.mapper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.ArticleAction
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.salesiqembed.ktx.fromJsonSafe
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import java.io.File

internal fun List<ArticleEntity>.toDomainEntity(gson: Gson, markAsRelatedArticle: Boolean = false): List<SalesIQResource.Data> {
    return map {
        it.toDomainEntity(gson, markAsRelatedArticle)
    }
}

internal fun ArticleEntity.toDomainEntity(gson: Gson, markAsRelatedArticle: Boolean = false): SalesIQResource.Data {
    val titlesListType = object : TypeToken<List<SalesIQResource.Data.Title>>() {}.type
    return SalesIQResource.Data(
        id = this.id,
        category = SalesIQResource.Data.Category(this.categoryId, this.categoryName),
        type = this.type,
        title = this.title,
        departmentId = this.departmentId,
        enabled = this.enabled ?: false,
        language = this.language?.let {
            gson.fromJsonSafe(this.language, SalesIQResource.Data.Language::class.java)
        },
        creator = this.creator?.let {
            gson.fromJsonSafe(this.creator, SalesIQResource.Data.User::class.java)
        },
        modifier = this.modifier?.let {
            gson.fromJsonSafe(this.modifier, SalesIQResource.Data.User::class.java)
        },
        createdTime = this.createdTime,
        modifiedTime = this.modifiedTime,
        publicUrl = this.publicUrl,
        stats = this.stats?.let {
            gson.fromJsonSafe(this.stats, SalesIQResource.Data.Stats::class.java)
        },
        content = this.localMeta?.articleLocalFilePath?.isNotNullAndEmpty()?.let { isLocallyCached ->
            if (isLocallyCached) {
                // The cached file path is built from the article id under the cache directory, not
                // from articleLocalFilePath. The recorded path only decides whether the lookup
                // happens at all. For example, id 42 reads articles/42.html. A null localMeta, a
                // null path or an empty path all fall through to the stored content.
                val articleFile = File(ImageUtils.fileCache.cacheDir.absolutePath + "/articles/${this.id}.html")
                // If a path is recorded but the file no longer exists, the stored content is
                // returned instead of a failed read.
                if (articleFile.exists()) {
                    articleFile.readText(Charsets.UTF_8)
                } else this.content
            } else this.content
        } ?: this.content,
        action = this.ratedType?.let {
            // find returns the first enum entry whose value equals ratedType. An unmatched
            // ratedType gives a null action rather than an error.
            ArticleAction.values().find { action -> action.value == this.ratedType }
        },
        lastViewedTime = this.lastViewedTime,
        recentlyViewedTimeFromSearch = this.recentlyViewedTimeFromSearch,
        isRelated = markAsRelatedArticle
    )
}
