package com.zoho.notebook.nb_core.utils

import com.zoho.notebook.nb_core.NoteBookBaseApplication

object ZUtil {
    private const val GUEST_EMAIL = "Guest"
    private const val GUEST_ZUID = "-2"

    /**
     * A guest uses the app without an account; it is stored under the guest zuid or email.
     */
    @JvmStatic
    fun isGuestAccount(): Boolean {
        val application = NoteBookBaseApplication.getInstance()
        val loginPreferences = application.loginPreferences
        return GUEST_ZUID == loginPreferences.getZUID() || GUEST_EMAIL == loginPreferences.getUserEmail(application)
    }
}
