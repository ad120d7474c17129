package com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Which department a knowledge base resource (an article or a category) belongs to.
 */
@Keep
@Entity(tableName = "department_resource", primaryKeys = ["resourceId", "departmentId"])
internal data class DepartmentResourceEntity(
    @ColumnInfo val resourceId: String,
    @ColumnInfo val departmentId: String,
    @ColumnInfo val articleCategoryEntity: Boolean = false,
)
