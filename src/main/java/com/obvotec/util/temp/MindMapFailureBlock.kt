/*
 * Reports a generic failure to the callback, using -1 as the error code.
 */
package com.obvotec.util.temp

import kotlinx.coroutines.CoroutineScope

internal class MindMapFailureBlock(
    private val apiUtilCallback: APIUtil.APIUtilAdapter
) {
    suspend operator fun invoke(p1: CoroutineScope) {
        apiUtilCallback.onFailure(-1)
    }
}
