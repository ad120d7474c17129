/*
 * Waits 200 milliseconds and then requests focus on the given FocusRequester, so it must be called
 * from a coroutine.
 */
package com.zoho.notebook.activities

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class FocusRequestDelay(private val focusRequester: FocusRequester) {
    suspend fun requestFocusAfterDelay() {
        delay(200)
        focusRequester.requestFocus()
    }
}
