/*
 * Turns a translation request's result into UI state, posting both outcomes to the UI thread
 * before any state is touched. The overrides only capture the constructor values and pass them to
 * private companion functions, which share the TranslateParams flags, the in-progress and
 * edit-mode states and the source-language name. Both outcomes clear params.translate and the
 * in-progress state. Failure then reopens edit mode and reacts to the code. Success stores the
 * translated text and the detected source language.
 */
package com.zoho.notebook.views

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.TranslateParams
import com.zoho.notebook.activities.TranslationListener
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_sync.sync.models.IAResponse

class TranslationViewCallback(
    private val context: android.content.Context,
    private val translateParams: com.zoho.notebook.activities.TranslateParams,
    private val translateInProgress: MutableState<Boolean>,
    private val sourceLanguageName: MutableState<String>,
    private val translationListener: TranslationListener,
    private val isEditMode: MutableState<Boolean>
) : APIUtilCallbackImpl() {
  /**
   * The Compose states and toasts below are changed only from inside the block run by
   * KtExtensions.runOnUiThread.
   */
  override fun onFailure(code: Int) {
    KtExtensions.runOnUiThread(
        context,
        {
          onFailure(
              code,
              translateParams,
              translationListener,
              translateInProgress,
              isEditMode,
              context)
        })
  }

  override fun onSuccess(any: Any?) {
    KtExtensions.runOnUiThread(
        context,
        { onSuccess(any, translateParams, translateInProgress, sourceLanguageName) })
  }
  
  companion object {
    private fun onFailure(
        code: Int,
        params: TranslateParams,
        listener: TranslationListener,
        state: MutableState<Boolean>,
        state1: MutableState<Boolean>,
        context: Context
    ) {
      // Flags are reset before branching, so every code, unknown ones included, leaves the screen
      // out of progress and back in edit mode.
      params.translate.value = false
      setTranslateInProgress(state, false)
      setIsEditMode(state1, true)
      when (code) {
        // Code 1111 is the only one that can set params.translate back to true, after a successful
        // token refresh; a failed refresh shows the generic error toast.
        1111 -> {
          (context as BaseActivity).refreshZiaToken(
              context,
              { params.translate.value = true },
              { with(KtExtensions) { (context as Activity).toast(R.string.something_wrong) } })
        }
        6501 ->
            with(KtExtensions) { context.toast(R.string.translation_error) }
        6502 -> listener.showQueryLimitExceededAlert()
        6503 -> listener.showAskZiaLimitExceededAlert()
        else -> with(KtExtensions) { context.toast(R.string.something_wrong) }
      }
    }

    private fun onSuccess(
        any: Any?,
        params: TranslateParams,
        state: MutableState<Boolean>,
        state1: MutableState<String>
    ) {
      if (any is IAResponse) {
        params.translatedContent.value = any.translatedContent!!
        params.translate.value = false
        setTranslateInProgress(state, false)
        // A null detected language becomes an empty code, so the lookup below then matches only an
        // entry whose code is empty.
        params.sourceLanguageCode.value = any.sourceLanguage ?: ""
        // If no entry in languageList has the detected code, sourceLanguageName keeps its previous
        // value.
        params.languageList.firstOrNull { l ->
          l.languageCode == params.sourceLanguageCode.value
        }?.let { lang -> setSourceLanguageName(state1, lang.languageName) }
      } else {
        // Any other result, null included, clears the flags but leaves translatedContent and the
        // source language unchanged.
        params.translate.value = false
        setTranslateInProgress(state, false)
      }
    }
  }
}
