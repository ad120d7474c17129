/*
 * Delivers the fetched categories to an optional listener; nothing happens when no listener is
 * given.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui

import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceCategory
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourceCategoryListener

internal suspend fun getArticleCategoriesSuccess(
    listener: ResourceCategoryListener?,
    result: List<ResourceCategory>
) {
    listener?.onSuccess(result)
}
