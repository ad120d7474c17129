/*
 * A zero-argument function whose classId picks both the target and the cast of value: 0 passes a
 * function to lambdaFourteen, and other values pass a Ref.BooleanRef.
 */
package com.zoho.syncmanager

import kotlin.jvm.internal.Ref

class SyncManagerExternalSyntheticLambda6(
    private val value: Any,
    private val classId: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> SyncManager.lambdaFourteen(value as () -> Any)
            1 -> SyncManagerInitialApiCallsDeferred22.lambdaFifteen(value as Ref.BooleanRef)
            else -> SyncManagerInitialApiCallsDeferred23.lambdaSixteen(value as Ref.BooleanRef)
        }
    }
}
