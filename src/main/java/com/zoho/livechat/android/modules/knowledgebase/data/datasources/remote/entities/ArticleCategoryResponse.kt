package com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An article category as the article categories API returns it.
 */
@Keep
internal data class ArticleCategoryResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("articles_count") val articlesCount: Int = 0,
    @SerializedName("articles_modified_time") val articlesModifiedTime: Long? = null,
    @SerializedName("children_count") val childrenCount: Int = 0,
    @SerializedName("department_id") val departmentId: String? = null,
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("order") val order: Int? = null,
    @SerializedName("parent_category_id") val parentCategoryId: String? = null,
)
