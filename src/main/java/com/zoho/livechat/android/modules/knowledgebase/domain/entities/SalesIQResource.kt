/*
 * A sealed hierarchy of what the knowledge base shows. Data is an article with its nested
 * category, language, creator, modifier and stats. Category is a category with its article and
 * child counts, and Department is an id with a name. Callers can branch over exactly these three
 * subclasses with an exhaustive when.
 */
package com.zoho.livechat.android.modules.knowledgebase.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * What the knowledge base shows: articles, their categories and the departments they belong to.
 */
sealed class SalesIQResource {

    /**
     * enabled and isRelated default to false when not set. action holds the visitor's own action
     * on the article, if any.
     */
    @Keep
    data class Data(
        val id: String,
        val category: Category? = null,
        val type: String? = null,
        val title: String? = null,
        val departmentId: String? = null,
        val enabled: Boolean = false,
        val language: Language? = null,
        val creator: User? = null,
        val modifier: User? = null,
        val createdTime: String? = null,
        val modifiedTime: String? = null,
        val publicUrl: String? = null,
        val stats: Stats? = null,
        val content: String? = null,
        val action: ArticleAction? = null,
        val lastViewedTime: Long? = null,
        val recentlyViewedTimeFromSearch: Long? = null,
        val isRelated: Boolean = false,
    ) : SalesIQResource() {
        @Keep
        data class Category(val id: String?, val name: String?)

        @Keep
        data class Language(
            @SerializedName("id") val id: String?,
            @SerializedName("code") val code: String?,
        )

        @Keep
        data class User(
            @SerializedName("id") val id: String?,
            @SerializedName("name") val name: String?,
            @SerializedName("email") val email: String?,
            @SerializedName("image_url") val imageUrl: String?,
        )

        /**
         * Gson reads these counts by the keys viewed, liked, disliked and used. The first three
         * are the same strings as the values of ArticleAction.
         */
        @Keep
        data class Stats(
            @SerializedName("viewed") val viewed: Int = 0,
            @SerializedName("liked") val liked: Int = 0,
            @SerializedName("disliked") val disliked: Int = 0,
            @SerializedName("used") val used: Int = 0,
        )

        /**
         * Pairs one language with the article's title in that language, read by the JSON keys
         * language and title.
         */
        @Keep
        data class Title(
            @SerializedName("language") val language: String?,
            @SerializedName("title") val title: String?,
        )
    }

    @Keep
    data class Category(
        val id: String,
        val name: String?,
        val parentCategoryId: String?,
        val articlesCount: Int,
        val childrenCount: Int,
    ) : SalesIQResource()

    @Keep
    data class Department(
        val id: String,
        val name: String,
    ) : SalesIQResource()
}
