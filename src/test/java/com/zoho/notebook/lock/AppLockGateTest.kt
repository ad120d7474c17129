/*
 * Checks AppLockGate's unlock decision against the user preferences: no unlock before the app lock
 * is on, an unlock once it is on with its session flag set, and none again after the flag is
 * cleared with a session eligible to start and a resume time of now.
 */
package com.zoho.notebook.lock

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_data.NotesDataTestApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = NotesDataTestApplication::class)
class AppLockGateTest {

    @Test
    fun lockedAppAsksForUnlockUntilTheSessionIsOpen() {
        val preferences = NoteBookBaseApplication.getInstance().userPreferences
        // Before the app lock is switched on, no unlock is asked for.
        assertFalse(AppLockGate.shouldRequireAppLockUnlock())

        preferences.setAppLockStatus(true)
        preferences.appLockSessionStatus = true
        assertTrue(AppLockGate.shouldRequireAppLockUnlock())

        // These three settings together stand for a session just opened; the resume time is the
        // current moment.
        preferences.appLockSessionStatus = false
        preferences.isEligibleToStartSession = true
        preferences.appResumeTime = System.currentTimeMillis()
        assertFalse(AppLockGate.shouldRequireAppLockUnlock())
    }
}
