/*
 * Delivers at most limit articles to an optional listener, together with a flag saying whether
 * more were fetched.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui

import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourcesListener

internal suspend fun getArticlesSuccess(
    listener: ResourcesListener?,
    data: List<Resource>,
    limit: Int
) {
    listener?.let {
        val size = data.size
        // The end index is capped at the list size: 5 items with limit 10 give all 5 and false,
        // while 12 items with limit 10 give 10 and true.
        val list: List<Resource> = data.subList(
            0, if (limit > size) size else limit
        )
        // The flag tells whether more articles exist beyond the limit
        it.onSuccess(list, data.size > limit)
    }
}
