package com.zoho.livechat.android.modules.knowledgebase.ui.entities

import androidx.annotation.Keep

/**
 * A knowledge base category as the public APIs hand it to the app.
 */
@Keep
data class ResourceCategory(
    val id: String?,
    val name: String?,
    val departmentId: String?,
    val parentCategoryId: String?,
    val resourcesCount: Int,
    val childrenCount: Int,
)
