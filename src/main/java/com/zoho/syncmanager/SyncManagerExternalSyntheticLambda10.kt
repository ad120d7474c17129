/*
 * A function of a KoinApplication that forwards it to SyncManager.lambdaSeven and returns that
 * result.
 */
package com.zoho.syncmanager

import org.koin.core.KoinApplication

class SyncManagerExternalSyntheticLambda10 : (KoinApplication) -> Any? {
    override fun invoke(application: KoinApplication): Any? {
        return SyncManager.lambdaSeven(application)
    }
}
