/*
 * Cancels a job when its view detaches, or when this is invoked directly as a completion callback;
 * it unregisters itself first.
 */
package com.zoho.notebook.glide

import android.view.View

import kotlinx.coroutines.Job

internal class ViewListener(
    private val view: View,
    private val job: Job
) : View.OnAttachStateChangeListener, (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        view.removeOnAttachStateChangeListener(this)
        job.cancel()
    }

    override fun onViewDetachedFromWindow(v: View) {
        invoke(null)
    }

    override fun onViewAttachedToWindow(v: View) {}
}
