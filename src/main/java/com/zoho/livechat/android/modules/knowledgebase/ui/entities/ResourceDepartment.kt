package com.zoho.livechat.android.modules.knowledgebase.ui.entities

import androidx.annotation.Keep

/**
 * A department that knowledge base resources belong to, as the public APIs hand it to the app.
 */
@Keep
data class ResourceDepartment(
    val id: String?,
    val name: String?,
)
