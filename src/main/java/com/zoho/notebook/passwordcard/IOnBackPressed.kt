package com.zoho.notebook.passwordcard

/**
 * A fragment that handles the back press itself; it answers true when the activity may close.
 */
interface IOnBackPressed {
    fun onBackPressed(): Boolean
}
