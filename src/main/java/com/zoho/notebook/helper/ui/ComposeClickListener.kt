package com.zoho.notebook.helper.ui

/**
 * Click from a compose screen, named by the id of the element tapped.
 */
interface ComposeClickListener {
    fun onClick(viewId: String)
}
