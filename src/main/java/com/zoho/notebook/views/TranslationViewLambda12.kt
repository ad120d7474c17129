/*
 * Captures seven values for a Compose content function. On each call it passes them in declaration
 * order, then the Composer and int supplied by Compose, to translationLambda3, and it keeps no
 * state of its own.
 */
package com.zoho.notebook.views

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class TranslationViewLambda12(
    private val text: String,
    private val params: com.zoho.notebook.activities.TranslateParams,
    private val listener: com.zoho.notebook.activities.TranslationListener,
    private val flag: Boolean,
    private val label: String,
    private val state: MutableState<Boolean>,
    private val state1: MutableState<Boolean>
) : Function2<Composer, Int, Any?> {
  override fun invoke(composer: Composer, intValue: Int): Any? {
    return com.zoho.notebook.views.translationLambda3(
        text,
        params,
        listener,
        flag,
        label,
        state,
        state1,
        composer,
        intValue)
  }
}
