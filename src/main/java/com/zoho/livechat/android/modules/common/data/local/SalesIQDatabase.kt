/*
 * Declares the Room database holding messages, forms, articles, article categories and department
 * resources, and the three DAOs through which they are read and written.
 */
package com.zoho.livechat.android.modules.common.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.zoho.livechat.android.modules.brand.data.local.dao.FormsDao
import com.zoho.livechat.android.modules.brand.data.local.entities.FormEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.dao.ArticlesDao
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.DepartmentResourceEntity
import com.zoho.livechat.android.modules.messages.data.local.dao.MessagesDao
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity

/**
 * Version 1 without schema export. Changing an entity changes the identity hash, so it needs a
 * higher version, or Room refuses to open the database with the old schema.
 */
@Database(
    entities = [
        MessageEntity::class,
        FormEntity::class,
        ArticleEntity::class,
        ArticleCategoryEntity::class,
        DepartmentResourceEntity::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * Room supplies the implementation, which builds each DAO once and returns it on every access.
 */
internal abstract class SalesIQDatabase : RoomDatabase() {
    abstract val messagesDao: MessagesDao
    abstract val formsDao: FormsDao
    abstract val articlesDao: ArticlesDao
}
