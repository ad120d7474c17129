/*
 * Keyboard-action callback that forwards a SEND action to the activity's onClick handler when the
 * keyboard action fires.
 */
package com.zoho.notebook.activities

import androidx.compose.foundation.text.KeyboardActionScope

internal class IAActivityOnCreate5_4_1_1_keyboardAction_1_1(
    private val `this$0`: IAActivity
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(`$this$KeyboardActions`: KeyboardActionScope) {
        `this$0`.onClick("SEND")
    }
}
