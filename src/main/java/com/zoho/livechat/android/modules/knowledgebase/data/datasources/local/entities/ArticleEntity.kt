package com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored knowledge base article; nested parts such as stats and language are JSON text.
 */
@Keep
@Entity(tableName = "article")
internal data class ArticleEntity(
    @PrimaryKey @ColumnInfo val id: String,
    @ColumnInfo(name = "articleCategoryId") val categoryId: String? = null,
    @ColumnInfo val categoryName: String? = null,
    @ColumnInfo val title: String? = null,
    @ColumnInfo val titles: String? = null,
    @ColumnInfo val type: String? = null,
    @ColumnInfo val enabled: Boolean? = null,
    @ColumnInfo val channels: String? = null,
    @ColumnInfo val creator: String? = null,
    @ColumnInfo val modifier: String? = null,
    @ColumnInfo val departmentId: String? = null,
    @ColumnInfo val language: String? = null,
    @ColumnInfo val createdTime: String? = null,
    @ColumnInfo val modifiedTime: String? = null,
    @ColumnInfo val publicUrl: String? = null,
    @ColumnInfo val publishedTitle: String? = null,
    @ColumnInfo val stats: String? = null,
    @ColumnInfo val content: String? = null,
    @Embedded(prefix = "local_") val localMeta: LocalMeta? = null,
    @ColumnInfo val ratedType: String? = null,
    @ColumnInfo val lastViewedTime: Long? = null,
    @ColumnInfo val recentlyViewedTimeFromSearch: Long? = null,
) {
    /**
     * Where the article's content is cached on the device.
     */
    @Keep
    data class LocalMeta(
        @ColumnInfo val articleLocalFilePath: String? = null,
    )
}
