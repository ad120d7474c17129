/*
 * Serves as a one-argument web view callback. classId 0 builds a web view from the given Context,
 * and any other id updates the given IAWebView, both using the captured state.
 */
package com.zoho.notebook.activities

import android.content.Context

import androidx.compose.runtime.MutableState

import com.zoho.notebook.views.IAWebView

/** Web view factory and update lambdas, picked by [classId]. */
class IAActivityLambda30(val state: MutableState<*>, val classId: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            0 -> {
                val capturedState = state
                IAActivity.createWebView(p1 as Context, capturedState)
            }
            else -> IAActivity.updateWebView(state, p1 as IAWebView)
        }
    }
}
