/*
 * Decides from user preferences whether the app lock must be unlocked again.
 */
package com.zoho.notebook.lock

import com.zoho.notebook.nb_core.NoteBookBaseApplication

import kotlin.math.absoluteValue

object AppLockGate {
    @JvmStatic
    fun shouldRequireAppLockUnlock(): Boolean {
        val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
        if (!userPreferences.isAppLockEnable) {
            return false
        }
        // A resume counts as new when appResumeTime and now differ by over a second in either
        // direction: 5000 against 6500 gives 1500, so true.
        val isAppResumeAgain = (userPreferences.appResumeTime - System.currentTimeMillis()).absoluteValue > 1000L
        return (userPreferences.appLockSessionStatus
                || (isAppResumeAgain && !userPreferences.isEligibleToStartSession))
    }
}
