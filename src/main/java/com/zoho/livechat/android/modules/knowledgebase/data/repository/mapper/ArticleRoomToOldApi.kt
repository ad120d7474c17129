/*
 * Maps stored article entities to the older SalesIQArticle model. The stats JSON string is turned
 * into view, like and dislike counts, each keyed by an ArticleAction value. Timestamps pass
 * through toLongOrZero and counts through toIntOrZero. action is always -1, and modifiedBy keeps
 * the raw modifier string as stored.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.repository.mapper

import com.zoho.livechat.android.models.SalesIQArticle
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.ArticleAction
import com.zoho.salesiqembed.ktx.asIntSafe
import com.zoho.salesiqembed.ktx.toIntOrZero
import com.zoho.salesiqembed.ktx.toJsonObject
import com.zoho.salesiqembed.ktx.toLongOrZero

internal fun List<ArticleEntity>.toOldApiEntity(): List<SalesIQArticle> {
    return map {
        it.toOldApiEntity()
    }
}

internal fun ArticleEntity.toOldApiEntity(): SalesIQArticle {
    // Stats are parsed once and reused for all three counts. The lookups are null-safe, so a
    // missing stats object or a missing key reaches toIntOrZero as null.
    val stats = this.stats.toJsonObject()

    return SalesIQArticle(
        id = this.id,
        title = this.title,
        categoryId = this.categoryId,
        categoryName = this.categoryName,
        views = stats?.get(ArticleAction.Viewed.value)?.asIntSafe().toIntOrZero(),
        likes = stats?.get(ArticleAction.Liked.value)?.asIntSafe().toIntOrZero(),
        dislikes = stats?.get(ArticleAction.Disliked.value)?.asIntSafe().toIntOrZero(),
        departmentId = this.departmentId,
        createdTime = this.createdTime.toLongOrZero(),
        modifiedTime = this.modifiedTime.toLongOrZero(),
        content = this.content,
        action = -1,
        modifiedBy = this.modifier
    )
}
