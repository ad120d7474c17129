/*
 * Runs the block directly with the given scope as receiver, launching nothing new.
 */
package com.zoho.syncmanager.repo

import kotlinx.coroutines.CoroutineScope

internal suspend inline fun runInThreadBlock(
    coroutineScope: CoroutineScope,
    crossinline block: suspend CoroutineScope.() -> Unit
) =
    coroutineScope.block()
