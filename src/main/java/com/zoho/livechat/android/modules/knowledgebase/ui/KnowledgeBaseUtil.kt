/*
 * The public entry point for opening a knowledge base article and for reporting visitor actions to
 * the app's listeners. Both calls do their repository lookup in a background IO scope, then switch
 * to the main thread before starting an activity or calling a listener. The scope uses a
 * SupervisorJob, so one failed launch does not cancel the others.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui

import android.content.Intent
import com.zoho.livechat.android.listeners.SalesIQFAQListener
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.knowledgebase.data.repository.ArticlesRepository
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.OpenResourceListener
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.SalesIQKnowledgeBaseListener
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object KnowledgeBaseUtil {

    enum class ResourceAction { Opened, Closed, Liked, Disliked }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    var knowledgeBaseListener: SalesIQKnowledgeBaseListener? = null

    var faqListener: SalesIQFAQListener? = null

    /**
     * A getter, so each read calls ArticlesRepositoryProvider() again instead of keeping one
     * repository.
     */
    internal val articlesRepository: ArticlesRepository
        get() = ArticlesRepositoryProvider()

    /**
     * Opens the SDK screen when the article exists locally or on the server; the listener gets the
     * result on the main thread.
     */
    @JvmStatic
    fun openResource(type: ZohoSalesIQ.ResourceType, id: String?, listener: OpenResourceListener?) {
        // A blank id, or no application to start from, fails at once with code 0, and no lookup is
        // launched.
        if (id.isNullOrBlank() || MobilistenInitProvider.application() == null) {
            listener?.onFailure(0, "Invalid resource id")
            return
        }
        scope.launch {
            val result = articlesRepository.checkArticleExists(id, true)
            withContext(Dispatchers.Main) {
                // The screen opens only when the check succeeds and finds the article. Any other
                // outcome reports the error's code and message, falling back to 0 and "Resource
                // not found".
                if (result.isSuccess && result.data) {
                    val activity = SalesIQApplicationManager.getCurrentActivity()
                    // With no current activity, the application context is used, and Android
                    // requires FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                    val context = activity ?: MobilistenInitProvider.application()!!
                    val intent = Intent(context, SalesIQActivity::class.java)
                    if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    listener?.onSuccess()
                } else {
                    listener?.onFailure(result.error?.code ?: 0, result.error?.message ?: "Resource not found")
                }
            }
        }
    }

    @JvmStatic
    fun triggerListener(type: ZohoSalesIQ.ResourceType, action: ResourceAction, articleId: String?) {
        // With no id, or with neither listener set, it returns without a lookup.
        if (articleId == null || (knowledgeBaseListener == null && faqListener == null)) return
        scope.launch {
            // A failed lookup gives a null resource, and the listeners are still notified with it.
            val resource = articlesRepository.getArticleForApi(articleId, false).takeIf { it.isSuccess }?.data
            withContext(Dispatchers.Main) {
                ResourceActionNotifier(action, knowledgeBaseListener, type, resource, faqListener).notifyListeners()
            }
        }
    }
}
