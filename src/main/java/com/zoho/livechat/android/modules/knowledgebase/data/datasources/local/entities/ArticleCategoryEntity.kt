/*
 * Room entity holding one article category per row of the article_category table, with id as the
 * primary key.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Keep stops code shrinking from removing the class. Only id and enabled must be given.
 * articlesCount is stored in the articleCount column, and order and articlesModifiedTime default
 * to -1.
 */
@Keep
@Entity(tableName = "article_category", primaryKeys = ["id"])
internal data class ArticleCategoryEntity(
    @ColumnInfo val id: String,
    @ColumnInfo val name: String? = null,
    @ColumnInfo(name = "articleCount") val articlesCount: Int = 0,
    @ColumnInfo val articlesModifiedTime: Long? = -1,
    @ColumnInfo val childrenCount: Int = 0,
    @ColumnInfo val departmentId: String? = null,
    @ColumnInfo val enabled: Boolean,
    @ColumnInfo val order: Int = -1,
    @ColumnInfo val parentCategoryId: String? = null,
    @ColumnInfo val articleLanguage: String? = null,
)
