/*
 * Stores a suspend block and later runs it with the given scope as receiver.
 */
package com.obvotec.util.temp

import kotlinx.coroutines.CoroutineScope

internal class InScopeBlock(private val block: suspend CoroutineScope.() -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope) {
        block(scope)
    }
}
