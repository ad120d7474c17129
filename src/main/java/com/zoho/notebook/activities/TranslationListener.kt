/*
 * Lets the translation view ask its host to start or stop text-to-speech and to show the
 * purchase-limit alerts.
 */
package com.zoho.notebook.activities

import androidx.compose.runtime.MutableState
import java.util.Locale

interface TranslationListener {
    fun narrateText(content:String, isPlaying:MutableState<Boolean>, isLoading:MutableState<Boolean>, language: Locale)
    fun stopNarrator(isPlaying:MutableState<Boolean>)
    fun showAskZiaLimitExceededAlert()
    fun showQueryLimitExceededAlert()
}
