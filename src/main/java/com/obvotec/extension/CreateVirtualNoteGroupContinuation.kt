// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.extension

import com.obvotec.usecase.ZEntityUCHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Saved state of a suspended owner.createVirtualNoteGroup call; completion receives its final
 * result.
 */
internal class CreateVirtualNoteGroupContinuation(private val owner: ConversionExtension, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    /**
     * Step counter; invokeSuspend keeps its lower bits and adds only the top bit.
     */
    var label: Int = 0
    
    var result: Any? = null
        get() {
            return field
        }
        private set
    
    var noteGroup: ZNoteGroup? = null
    
    var note: ZNote? = null
    
    var helper: ZEntityUCHelper? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }
    
    override fun invokeSuspend(result: Result<Any?>) : Any? {
        // Keeps the Result unwrapped, including any failure, for the owner to read through the
        // getter.
        this.result = result
        // For example, label 1 becomes Int.MIN_VALUE or 1, which is -2147483647.
        this.label = this.label or Int.MIN_VALUE
        // Both leading arguments are null, so only the saved fields carry state into the resumed
        // call.
        return owner.createVirtualNoteGroup(
            null, 
            null, 
            this
        )
    }
}
