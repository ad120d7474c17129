/*
 * A zero-argument function whose classId picks the target: 0, 1 and 2 go to lambdaThree,
 * lambdaFour and lambdaFive, and any other value goes to lambdaSix.
 */
package com.zoho.syncmanager

class SyncManagerExternalSyntheticLambda1(
    private val classId: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> SyncManager.lambdaThree()
            1 -> SyncManagerInitialApiCallsDeferred22.lambdaFour()
            2 -> SyncManagerInitialApiCallsDeferred23.lambdaFive()
            else -> SyncManager.lambdaSix()
        }
    }
}
