// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.extension

import com.zoho.notebook.usecase.ZSharedUseCase
import com.zoho.syncmanager.SyncManager

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Saved state of a suspended owner.getUsersForPrivateSharedNote call; completion receives its
 * final result.
 */
internal class GetUsersForPrivateSharedNoteContinuation(private val owner: ConversionExtension, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var label: Int = 0
    
    var result: Any? = null
        get() {
            return field
        }
        private set
    
    /**
     * These are kept across the suspension, because the resumed call receives only null and 0 as
     * arguments.
     */
    var modelIdSaved: Long? = null
    
    var modelTypeSaved: Int = 0
    
    var syncManager: SyncManager? = null
    
    var zSharedUseCase: ZSharedUseCase? = null
    
    override fun invokeSuspend(result: Result<Any?>) : Any? {
        // Keeps the Result unwrapped for the owner to read through the getter.
        this.result = result
        // For example, label 3 becomes Int.MIN_VALUE or 3, which is -2147483645.
        this.label = this.label or Int.MIN_VALUE
        return owner.getUsersForPrivateSharedNote(
            null, 
            0, 
            null, 
            null, 
            this
        )
    }
}
