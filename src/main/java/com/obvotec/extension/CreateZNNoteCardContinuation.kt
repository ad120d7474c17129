// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.extension

import com.obvotec.usecase.ZEntityUCHelper
import com.zoho.notebook_api_kit.response.EventResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Saved state of a suspended owner.createZNNoteCard call; completion receives its final result.
 */
internal class CreateZNNoteCardContinuation(private val owner: ConversionExtension, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    /**
     * Step counter; its lower bits survive invokeSuspend, which only sets the sign bit.
     */
    var label: Int = 0
    
    var result: Any? = null
        get() {
            return field
        }
        private set
    
    var card: ZNNoteCard? = null
    
    var event: EventResponse? = null
    
    var helper: ZEntityUCHelper? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }
    
    override fun invokeSuspend(result: Result<Any?>) : Any? {
        // Stores the Result as given, failure included, so the owner can read it back through the
        // getter.
        this.result = result
        // For example, label 2 becomes Int.MIN_VALUE or 2, which is -2147483646.
        this.label = this.label or Int.MIN_VALUE
        // The leading arguments are null, so card, event and helper are what carry state into the
        // resumed call.
        return owner.createZNNoteCard(
            null, 
            null, 
            this
        )
    }
}
