package com.zoho.livechat.android.models

import androidx.annotation.Keep
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.Hashtable

/**
 * A knowledge base article in the shape of the older public API.
 */
@Keep
class SalesIQArticle(
    val id: String?,
    val title: String?,
    val categoryId: String?,
    val categoryName: String?,
    val views: Int,
    val likes: Int,
    val dislikes: Int,
    val departmentId: String?,
    val createdTime: Long,
    val modifiedTime: Long,
    val content: String?,
    val action: Int,
    val modifiedBy: String?,
) {

    /**
     * From an article of the articles list API.
     */
    constructor(article: Hashtable<*, *>) : this(
        id = LiveChatUtil.getString(article["id"]),
        title = LiveChatUtil.getString(article["title"]),
        categoryId = (article["category"] as? Hashtable<*, *>)?.get("id")?.let { LiveChatUtil.getString(it) },
        categoryName = (article["category"] as? Hashtable<*, *>)?.get("name")?.let { LiveChatUtil.getString(it) },
        views = LiveChatUtil.getInteger((article["stats"] as? Hashtable<*, *>)?.get("viewed")),
        likes = LiveChatUtil.getInteger((article["stats"] as? Hashtable<*, *>)?.get("liked")),
        dislikes = LiveChatUtil.getInteger((article["stats"] as? Hashtable<*, *>)?.get("disliked")),
        departmentId = article["department_id"]?.let { LiveChatUtil.getString(it) },
        createdTime = LiveChatUtil.getLong(article["created_time"]),
        modifiedTime = LiveChatUtil.getLong(article["modified_time"]),
        content = article["content"]?.let { LiveChatUtil.getString(it) },
        action = -1,
        modifiedBy = article["modifier"]?.toString(),
    )
}
