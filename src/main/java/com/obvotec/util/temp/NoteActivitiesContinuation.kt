/*
 * Holds the state of a getNoteActivities call. On resuming, it stores the result, sets the label's
 * high bit and calls getNoteActivities again with this object.
 */
package com.obvotec.util.temp

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class NoteActivitiesContinuation(
    private val util: APIUtil,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var list: Ref.ObjectRef<Any?>? = null
    var result: Any? = null
    override fun invokeSuspend(p1: Result<Any?>): Any? {
        result = p1
        label = label or Int.MIN_VALUE
        return util.getNoteActivities(null, 0, 0, false, this)
    }
}
