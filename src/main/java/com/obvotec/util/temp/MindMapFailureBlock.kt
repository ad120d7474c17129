package com.obvotec.util.temp

import com.zoho.notebook.views.MindMapAdapterCallback
import kotlinx.coroutines.CoroutineScope

/**
 * Reports -1 to the callback when the request itself threw, since there is no server code.
 */
internal class MindMapFailureBlock(
    private val apiUtilCallback: MindMapAdapterCallback
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        apiUtilCallback.onFailure(-1)
    }
}
