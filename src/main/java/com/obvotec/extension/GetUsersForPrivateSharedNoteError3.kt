// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.extension

import android.util.Log

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.Failure

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * A suspend lambda that writes each failure of an ErrorResponse to the debug log, never suspends
 * and returns Unit.
 */
internal class GetUsersForPrivateSharedNoteError3(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion), Function2<ErrorResponse, Continuation<Unit>, Any?> {
    /**
     * Held as Any? and set by create. invokeSuspend casts it back to ErrorResponse.
     */
    var response: Any? = null
    
    override fun create(value: Any?, completion: Continuation<*>) : Continuation<Unit> {
        // A new instance is made on each call, keeping arity 2 to match Function2, so the response
        // is never shared.
        val instance = GetUsersForPrivateSharedNoteError3(2, completion as Continuation<Any?>)
        instance.response = value
        return (instance as Continuation<Unit>)
     }
    
    override fun invoke(p1: ErrorResponse, p2: Continuation<Unit>): Any? {
        // The body runs at once with a success result, so every log line is written before invoke
        // returns.
        return (create(p1, p2) as GetUsersForPrivateSharedNoteError3).invokeSuspend(Result.success(Unit))
    }
    
    override fun invokeSuspend(o: Result<Any?>): Any? {
    val v = response as ErrorResponse
    // Throws only if the result passed in is a failure.
    o.getOrThrow()
    run {       
        if (v.failures != null) {
            var it: List<Failure>? =  v.failures
            if(it == null) {
                it = emptyList()
            }
            // The output is "code : message" under the tag "SyncManager", for example "5 : x".
            // When failures is null, nothing is logged.
            for (failure in it) {
                Log.d("SyncManager", "${failure.code} : ${failure.message}")
            }
        }
    }
    return Unit
 }
}
