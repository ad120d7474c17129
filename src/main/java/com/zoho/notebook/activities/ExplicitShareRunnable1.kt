/*
 * A runnable that holds three untyped values. Based on lambdaNum, it casts them to the types that
 * one of three handlers expects: the alt-text result, the narration state or the transcript.
 */
package com.zoho.notebook.activities

import androidx.compose.runtime.MutableState

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource

// Shared runnable; lambdaNum decides how the three captured values are read.
internal class ExplicitShareRunnable1(
    private val lambdaNum: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : Runnable {
    override fun run() {
        when (lambdaNum) {
            // A value of the wrong type for the chosen lambdaNum is caught only here, as a
            // ClassCastException at run time. In the last branch, first is passed on without a
            // cast.
            0 -> handleAltTextResult(first as ExplicitShareActivity, second as ZNote, third as String)
            1 -> updateNarrationState(first as TranslateActivity, second as MutableState<*>, third as MutableState<*>)
            else -> applyTranscript(first, second as ZResource, third as AudioTextActivity)
        }
    }
}
