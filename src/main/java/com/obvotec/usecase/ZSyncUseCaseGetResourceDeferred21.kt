/*
 * Suspending function type implementation taking a CoroutineScope, creatable only through its
 * protected constructor.
 */
package com.obvotec.usecase

import kotlinx.coroutines.CoroutineScope

internal class ZSyncUseCaseGetResourceDeferred21 protected constructor() : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        throw NullPointerException()
    }
}
