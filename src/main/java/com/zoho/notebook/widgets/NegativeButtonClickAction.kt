/*
 * Click handler that passes the NEGATIVE_BTN tag to the listener's onClick.
 */
package com.zoho.notebook.widgets

import com.zoho.notebook.helper.ui.ComposeClickListener

class NegativeButtonClickAction(private val clickListener: ComposeClickListener) : () -> Unit {

    override fun invoke() {
        clickListener.onClick("NEGATIVE_BTN")
    }

}
