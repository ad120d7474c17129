/*
 * A zero-argument function that calls SyncManager.lambdaOne with manager for classId 0, and
 * lambdaTwo for any other classId.
 */
package com.zoho.syncmanager

class SyncManagerExternalSyntheticLambda0(
    private val manager: SyncManager,
    private val classId: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> SyncManager.lambdaOne(manager)
            else -> SyncManager.lambdaTwo(manager)
        }
    }
}
