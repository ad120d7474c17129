package com.zoho.notebook.utils

/**
 * Told when the guest account the app runs as without sign-in has been made.
 */
interface AccountHelperListener {
    fun onGuestCreated()
}
