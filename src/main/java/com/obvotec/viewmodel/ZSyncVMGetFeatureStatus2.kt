package com.obvotec.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body whose only effect is throwing NullPointerException once launched.
 */
internal class ZSyncVMGetFeatureStatus2 : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(it: CoroutineScope) {
        // This block always fails when run.
        throw NullPointerException()
    }
}
