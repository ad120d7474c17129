/*
 * Click handler that flips the shared questions-visibility state; writing the MutableState makes
 * composables that read it recompose.
 */
package com.zoho.notebook.activities

import androidx.compose.runtime.MutableState

class ToggleQuestionsVisibility(private val isQuestionsVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isQuestionsVisible.value = !isQuestionsVisible.value
    }
}
