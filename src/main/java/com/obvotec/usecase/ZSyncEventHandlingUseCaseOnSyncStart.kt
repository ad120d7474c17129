/*
 * Switches to the main dispatcher and invokes syncStartBlock, passing this use case as its
 * argument.
 */
package com.obvotec.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ZSyncEventHandlingUseCase.onSyncStart(){
    withContext(Dispatchers.Default){
        withContext(Dispatchers.Main) {
            syncStartBlock.invoke(this@onSyncStart)
        }
    }
}
