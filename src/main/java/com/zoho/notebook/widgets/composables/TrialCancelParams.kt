package com.zoho.notebook.widgets.composables

import androidx.compose.runtime.MutableState

/**
 * State of the trial cancellation screen. cancelReason is the index of the chosen option, -1 while
 * none is chosen; the screen writes the reason and the comments back into the shared states.
 */
class TrialCancelParams(
    val options: List<String>,
    val cancelReason: MutableState<Int>,
    val cancelComments: MutableState<String>,
    val isValidEmail: Boolean,
    val isCancelTrialFeedback: Boolean,
)
