/*
 * Asks the given requester for focus; being suspend, it needs a coroutine caller.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.ui.focus.FocusRequester

private suspend fun focusOnStart(focusRequester: FocusRequester) = focusRequester.requestFocus()
