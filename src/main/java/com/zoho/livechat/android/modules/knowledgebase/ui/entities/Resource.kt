/*
 * The public form of an article, handed to the app's APIs and listeners, with its nested category,
 * language, users and stats. The nested types map JSON keys through SerializedName. This class
 * declares its own ArticleAction enum, separate from the domain one.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zoho.livechat.android.constants.UrlUtil

/**
 * A knowledge base article as the public APIs and listeners hand it to the app.
 */
@Keep
data class Resource(
    val id: String?,
    val category: Category?,
    val title: String?,
    val departmentId: String?,
    val language: Language?,
    val creator: User?,
    val modifier: User?,
    val createdTime: String?,
    val modifiedTime: String?,
    val publicUrl: String?,
    val stats: Stats?,
    val content: String?,
    val action: ArticleAction?,
) {
    @Keep
    data class Category(val id: String?, val name: String?)

    @Keep
    data class Language(
        @SerializedName("id") val id: String?,
        @SerializedName("code") val code: String?,
    )

    /**
     * appendBaseUrlWithImageUrl returns the user unchanged when the image URL is null, empty or
     * starts with "http". Otherwise it puts the service URL in front with no separator added, so
     * "img/1.png" becomes the service URL followed directly by "img/1.png".
     */
    @Keep
    data class User(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("image_url") val imageUrl: String?,
    ) {
        /**
         * The user with an image path given relative to the server made absolute.
         */
        fun appendBaseUrlWithImageUrl(): User =
            if (imageUrl.isNullOrEmpty() || imageUrl.startsWith("http")) this else copy(imageUrl = UrlUtil.getServiceUrl() + imageUrl)
    }

    @Keep
    data class Stats(
        @SerializedName("viewed") val viewed: Int = 0,
        @SerializedName("liked") val liked: Int = 0,
        @SerializedName("disliked") val disliked: Int = 0,
        @SerializedName("used") val used: Int = 0,
    )

    /**
     * Gson reads and writes these as "viewed", "liked" and "disliked", the same strings as the
     * values of the domain ArticleAction.
     */
    enum class ArticleAction {
        @SerializedName("viewed") Viewed,
        @SerializedName("liked") Liked,
        @SerializedName("disliked") Disliked,
    }
}
