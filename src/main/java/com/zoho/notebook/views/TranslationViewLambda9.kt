/*
 * Captures seven values and, when Compose invokes it, forwards them in declaration order, followed
 * by the Composer and int, to translationLambda7, so the callee's parameter order must match these
 * fields.
 */
package com.zoho.notebook.views

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class TranslationViewLambda9(
    private val text: String,
    private val params: com.zoho.notebook.activities.TranslateParams,
    private val context: android.content.Context,
    private val listener: com.zoho.notebook.activities.TranslationListener,
    private val value: Long,
    private val state: MutableState<Boolean>,
    private val state1: MutableState<Boolean>
) : Function2<Composer, Int, Any?> {
  override fun invoke(composer: Composer, intValue: Int): Any? {
    return com.zoho.notebook.views.translationLambda7(
        text,
        params,
        context,
        listener,
        value,
        state,
        state1,
        composer,
        intValue)
  }
}
