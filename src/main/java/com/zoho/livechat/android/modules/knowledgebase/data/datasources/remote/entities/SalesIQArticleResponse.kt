package com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * An article as the articles API returns it; nested parts stay raw JSON until they are stored.
 */
@Keep
internal data class SalesIQArticleResponse(
    @SerializedName("id") val id: String,
    @SerializedName("category") val category: JsonElement? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("titles") val titles: JsonElement? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("channels") val channels: JsonElement? = null,
    @SerializedName("creator") val creator: JsonElement? = null,
    @SerializedName("modifier") val modifier: JsonElement? = null,
    @SerializedName("department_id") val departmentId: String? = null,
    @SerializedName("language") val language: JsonElement? = null,
    @SerializedName("created_time") val createdTime: String? = null,
    @SerializedName("modified_time") val modifiedTime: String? = null,
    @SerializedName("public_url") val publicUrl: String? = null,
    @SerializedName("published_title") val publishedTitle: String? = null,
    @SerializedName("stats") val stats: JsonElement? = null,
    @SerializedName("content") val content: String? = null,
)
