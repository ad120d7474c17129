/*
 * Turns one resource lifecycle action into callbacks on two optional listeners: the knowledge-base
 * listener gets the resource type and the resource, while the FAQ listener gets only the resource
 * id. The action, resource and listeners are fixed at construction, so each instance reports a
 * single event when notifyListeners is called.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui

import com.zoho.livechat.android.listeners.SalesIQFAQListener
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.SalesIQKnowledgeBaseListener
import com.zoho.salesiqembed.ZohoSalesIQ

/**
 * Centralized notifier for KB/FAQ resource lifecycle events.
 */
internal class ResourceActionNotifier(
    private val action: KnowledgeBaseUtil.ResourceAction,
    private val knowledgeBaseListener: SalesIQKnowledgeBaseListener?,
    private val resourceType: ZohoSalesIQ.ResourceType,
    private val resource: Resource?,
    private val faqListener: SalesIQFAQListener?
) {

    /**
     * Dispatch the action to KB and FAQ listeners.
     */
    fun notifyListeners() {
        // In each branch the knowledge-base listener is called before the FAQ listener, and either
        // one may be null and is then skipped.
        when (action) {
            KnowledgeBaseUtil.ResourceAction.Opened -> {
                knowledgeBaseListener?.handleResourceOpened(resourceType, resource)
                // With a null resource the FAQ listener is still called, but it receives a null
                // id.
                faqListener?.handleArticleOpened(resource?.id)
            }
            KnowledgeBaseUtil.ResourceAction.Closed -> {
                knowledgeBaseListener?.handleResourceClosed(resourceType, resource)
                faqListener?.handleArticleClosed(resource?.id)
            }
            KnowledgeBaseUtil.ResourceAction.Liked -> {
                knowledgeBaseListener?.handleResourceLiked(resourceType, resource)
                faqListener?.handleArticleLiked(resource?.id)
            }
            KnowledgeBaseUtil.ResourceAction.Disliked -> {
                knowledgeBaseListener?.handleResourceDisliked(resourceType, resource)
                faqListener?.handleArticleDisliked(resource?.id)
            }
        }
    }
}
