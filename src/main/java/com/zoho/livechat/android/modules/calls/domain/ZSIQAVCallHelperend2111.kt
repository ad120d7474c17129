/*
 * Bridges a result callback to a suspended coroutine. When the operation completes, the waiting
 * continuation resumes with the result's data.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class ZSIQAVCallHelperend2111 internal constructor(
private val continuation: CancellableContinuation<SalesIQConversation?>
) : ZohoSalesIQResultCallback<SalesIQConversation> {
override fun onComplete(result: SalesIQResult<SalesIQConversation>) {
// Only data is passed on, and it may be null. Whether the result represents a failure is not
// checked here.
continuation.resume(result.data)
}
}
