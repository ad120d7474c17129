/*
 * Hands a fetched article to an optional resource listener; a null listener makes this a no-op.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui

import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourceListener

internal suspend fun getArticleSuccess(
    listener: ResourceListener?,
    resource: Resource
) {
    listener?.onSuccess(resource)
}
