package com.zoho.livechat.android.modules.knowledgebase.domain.entities

/**
 * Visitor actions on an article; [value] is the key in the article's stats.
 */
enum class ArticleAction(val value: String) {
    Viewed("viewed"),
    Liked("liked"),
    Disliked("disliked"),
}
