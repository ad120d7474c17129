/*
 * Keeps the suspended state of processApiNotecard on the broker, and resumes it by storing the
 * incoming result and re-entering that method with this continuation.
 */
package com.obvotec.util.temp

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class ProcessApiNotecardContinuation(
    private val broker: PrivateSharingCloudBroker,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {

    var result: Any? = null
    var label = 0
    var objectRef: Ref.ObjectRef<*>? = null
    override fun invokeSuspend(`$result`: Any?): Any? {
        this.result = `$result`
        // ORing with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        label = label or Integer.MIN_VALUE
        return broker.processApiNotecard(null, null, false, false, this)
    }
}
