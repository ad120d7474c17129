package com.zoho.livechat.android.modules.knowledgebase.ui.listeners

import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource
import com.zoho.salesiqembed.ZohoSalesIQ

/**
 * Told when the visitor opens, closes, likes or dislikes a knowledge base resource.
 */
interface SalesIQKnowledgeBaseListener {
    fun handleResourceOpened(type: ZohoSalesIQ.ResourceType, resource: Resource?)

    fun handleResourceClosed(type: ZohoSalesIQ.ResourceType, resource: Resource?)

    fun handleResourceLiked(type: ZohoSalesIQ.ResourceType, resource: Resource?)

    fun handleResourceDisliked(type: ZohoSalesIQ.ResourceType, resource: Resource?)
}
