/*
 * Clears the shared precondition flag before passing the capsule to the success callback, so the
 * callback already sees it false.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import kotlin.jvm.internal.Ref

internal suspend fun createSharedResourceSuccess(
    capsule: SYNC_CAPSULE,
    preCondition: Ref.BooleanRef,
    success: suspend (syncItem: SYNC_CAPSULE) -> Unit
) {
    preCondition.element = false
    success(capsule)
}
