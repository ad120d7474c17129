/*
 * Delivers the result of a start-chat request to whichever callbacks were registered under key in
 * ConversationsHelper's two maps: the current one gets a mapped SalesIQ conversation, and the
 * legacy one gets a VisitorChat. A null chat becomes a failure carrying the incoming error, or
 * UnknownError when there is none. Each delivered callback is removed from its map, and the
 * removed legacy callback is returned, otherwise null.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.VisitorChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.utils.LiveChatUtil

internal fun invokeStartChatCallback(
    key: String,
    chat: SalesIQChat?,
    salesIQResult: SalesIQResult<Any>
): ZohoSalesIQResultCallback<*>? {
    var result: ZohoSalesIQResultCallback<*>? = null
    val callback = ConversationsHelper.startChatCallbacks[key] as? ZohoSalesIQResultCallback<Any>
    callback?.let { cb ->
        val finalResult = chat?.let {
            SalesIQResult.success(ConversationsHelper.mapToSalesIQConversation(it))
        } ?: SalesIQResult.failure(salesIQResult.error ?: SalesIQError.UnknownError)
        cb.onComplete(finalResult)
        ConversationsHelper.startChatCallbacks.remove(key)
    }
    val callbackLegacy = ConversationsHelper.startChatLegacyCallbacks[key] as? ZohoSalesIQResultCallback<Any>
    callbackLegacy?.let { cb ->
        val finalResult = chat?.let {
            SalesIQResult.success(LiveChatUtil.getVisitorChatObject(it))
        } ?: SalesIQResult.failure(salesIQResult.error ?: SalesIQError.UnknownError)
        cb.onComplete(finalResult)
        result = ConversationsHelper.startChatLegacyCallbacks
            .remove(key) as? ZohoSalesIQResultCallback<*>
    }
    return result
}
