/*
 * Clears the shared precondition flag, then passes the capsule to the error callback.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import kotlin.jvm.internal.Ref

internal suspend fun createSharedResourceError(
    capsule: SYNC_CAPSULE,
    preCondition: Ref.BooleanRef,
    error: suspend (syncItem: SYNC_CAPSULE) -> Unit
) {
    preCondition.element = false
    error(capsule)
}
