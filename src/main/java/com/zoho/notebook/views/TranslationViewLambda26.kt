/*
 * Adapts a three-argument Compose content function: sixteen values are captured at construction,
 * and each call passes them to translationLambda4 in declaration order.
 */
package com.zoho.notebook.views

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ClipboardManager
import com.zoho.notebook.activities.TranslationListener

class TranslationViewLambda26(
    private val flag: Boolean,
    private val params: com.zoho.notebook.activities.TranslateParams,
    private val clickListener: com.zoho.notebook.helper.ui.ComposeClickListener,
    private val context: android.content.Context,
    private val clipboardManager: ClipboardManager,
    private val flag1: Boolean,
    private val text: String,
    private val fragmentManager: androidx.fragment.app.FragmentManager,
    private val state: MutableState<Boolean>,
    private val value: Long,
    private val label: String,
    private val translationListener: TranslationListener,
    private val state1: MutableState<Boolean>,
    private val state2: MutableState<String>,
    private val focusRequester: FocusRequester,
    private val state3: MutableState<Boolean>
) : Function3<PaddingValues, Composer, Int, Any?> {
  /**
   * The PaddingValues argument goes after all sixteen captured fields and before the Composer and
   * int, so the callee's parameter list must keep that order.
   */
  override fun invoke(
      values: PaddingValues,
      composer: Composer,
      intValue: Int
  ): Any? {
    // The MutableState fields are the caller's own objects, so writes made in translationLambda4
    // reach the state held by whoever built this instance.
    return com.zoho.notebook.views.translationLambda4(
        flag,
        params,
        clickListener,
        context,
        clipboardManager,
        flag1,
        text,
        fragmentManager,
        state,
        value,
        label,
        translationListener,
        state1,
        state2,
        focusRequester,
        state3,
        values,
        composer,
        intValue)
  }
}
