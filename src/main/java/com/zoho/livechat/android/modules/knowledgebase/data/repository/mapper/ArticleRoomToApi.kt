/*
 * Builds UI Resource objects from stored article entities by parsing the entity's JSON string
 * columns back into typed objects with the supplied Gson. The list overload always passes true for
 * forceSetContentAsNull, so resources built from a list never carry the article body. A
 * single-entity call keeps the content unless told otherwise.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.repository.mapper

import com.google.gson.Gson
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource
import com.zoho.salesiqembed.ktx.fromJsonSafe

internal fun List<ArticleEntity>.toApiEntity(gson: Gson): List<Resource> {
    return map {
        it.toApiEntity(gson, true)
    }
}

/**
 * When forceSetContentAsNull is true, the result gets a null content, so a listing does not hold
 * full article bodies.
 */
internal fun ArticleEntity.toApiEntity(gson: Gson, forceSetContentAsNull: Boolean = false): Resource {
    return Resource(
        id = this.id,
        category = Resource.Category(this.categoryId, this.categoryName),
        title = this.title,
        departmentId = this.departmentId,
        language = this.language?.let {
            // Parses this.language rather than the captured it, but both refer to the same
            // non-null string at this point.
            gson.fromJsonSafe(this.language, Resource.Language::class.java)
        },
        creator = this.creator?.let {
            // Creator and modifier are each parsed as a User, and appendBaseUrlWithImageUrl runs
            // only when parsing yields a non-null user.
            gson.fromJsonSafe(it, Resource.User::class.java)?.appendBaseUrlWithImageUrl()
        },
        modifier = this.modifier?.let {
            gson.fromJsonSafe(it, Resource.User::class.java)?.appendBaseUrlWithImageUrl()
        },
        createdTime = this.createdTime,
        modifiedTime = this.modifiedTime,
        publicUrl = this.publicUrl,
        stats = this.stats?.let {
            gson.fromJsonSafe(this.stats, Resource.Stats::class.java)
        },
        content = if (forceSetContentAsNull) null else this.content,
        action = gson.fromJsonSafe(this.ratedType, Resource.ArticleAction::class.java)
    )
}
