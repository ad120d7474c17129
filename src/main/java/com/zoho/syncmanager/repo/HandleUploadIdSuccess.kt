/*
 * Clears the shared precondition flag before the success callback runs, so the callback already
 * sees false.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import kotlin.jvm.internal.Ref

internal suspend fun handleUploadIdSuccess(
    preCondition: Ref.BooleanRef,
    success: suspend (SYNC_CAPSULE) -> Unit,
    capsule: SYNC_CAPSULE
) {
    preCondition.element = false
    success.invoke(capsule)
}
