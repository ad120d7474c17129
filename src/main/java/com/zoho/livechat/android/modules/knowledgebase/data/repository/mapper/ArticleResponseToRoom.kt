/*
 * Converts remote article responses into database entities, flattening nested JSON values into
 * strings so they can be stored as plain columns. The list overload hands each element to the
 * single-item mapper and drops any null results. A null list becomes an empty list instead of
 * null.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.repository.mapper

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.SalesIQArticleResponse
import com.zoho.salesiqembed.ktx.asJsonObjectSafe
import com.zoho.salesiqembed.ktx.asStringSafe

internal fun List<SalesIQArticleResponse>?.toRoomEntity(): List<ArticleEntity> {
    return this?.mapNotNull {
        it.toRoomEntity()
    } ?: listOf()
}

/**
 * Returns null only when the receiver is null. Otherwise every field is copied, and structured
 * fields such as titles, channels, creator, modifier, language and stats are stored through
 * toString. Category id and name are both read from the same category JSON object.
 */
internal fun SalesIQArticleResponse?.toRoomEntity(): ArticleEntity? {
    if (this == null) return null
    return ArticleEntity(
        id = this.id,
        categoryId = this.category?.asJsonObjectSafe()?.get("id")?.asStringSafe(),
        categoryName = this.category?.asJsonObjectSafe()?.get("name")?.asStringSafe(),
        title = this.title,
        titles = this.titles?.toString(),
        type = this.type,
        enabled = this.enabled,
        channels = this.channels?.toString(),
        creator = this.creator?.toString(),
        modifier = this.modifier?.toString(),
        departmentId = this.departmentId,
        language = this.language?.toString(),
        createdTime = this.createdTime,
        modifiedTime = this.modifiedTime,
        publicUrl = this.publicUrl,
        publishedTitle = this.publishedTitle,
        stats = this.stats?.toString(),
        content = this.content,
        null
    )
}
