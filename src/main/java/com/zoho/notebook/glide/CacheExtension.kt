/*
 * Binds coroutines to a View's lifetime. autoDisposeScope caches one scope per view under the
 * R.id.fake_image tag. That scope's interceptor passes the Job of each intercepted continuation to
 * autoDispose, which attaches a ViewListener to the view, and then dispatches the continuation
 * through Dispatchers.IO.
 */
package com.zoho.notebook.glide

import android.view.View

import com.zoho.notebook.R

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

private val TAG = R.id.fake_image

fun View.autoDispose(job: Job) {
    addOnAttachStateChangeListener(ViewListener(this, job))
}

// Returns the scope cached on the view, creating and caching one on first use.
fun View.autoDisposeScope(): CoroutineScope {
    getTag(TAG).let { it as? CoroutineScope }?.let { return it }

    // Context elements with the same key replace earlier ones. The interceptor therefore replaces
    // both Default and IO, and dispatching still happens on IO through delegation. SupervisorJob
    // keeps one child's failure from cancelling its siblings.
    return ViewCoroutineScope(
            SupervisorJob() +
                    Dispatchers.Default +
                    Dispatchers.IO +
                    ViewAutoDisposeInterceptorImpl(this)
    ).also { setTag(TAG, it) }
}

private class ViewAutoDisposeInterceptorImpl(
    private val view: View
) : ContinuationInterceptor {

    /**
     * Using the ContinuationInterceptor key is what lets this object act as the context's
     * dispatcher.
     */
    override val key: CoroutineContext.Key<*>
        get() = ContinuationInterceptor

    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> {
        continuation.context[Job]?.let { view.autoDispose(it) }
        return Dispatchers.IO.interceptContinuation(continuation)
    }

    override fun releaseInterceptedContinuation(continuation: Continuation<*>) =
        Dispatchers.IO.releaseInterceptedContinuation(continuation)
}
