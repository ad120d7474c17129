package com.zoho.notebook.lock

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zoho.notebook.AppUser
import com.zoho.notebook.R
import com.zoho.notebook.activities.AppLockActivity
import com.zoho.notebook.activities.PrivacySettingsActivity
import com.zoho.notebook.fragments.AppLockFragment
import com.zoho.notebook.fragments.AppLockOptionsFragment
import com.zoho.notebook.guestpasswordreset.SecurityQuestionsFragment
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.utils.PasswordUtil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/** A guest's PIN lock from the settings: the security questions set with it reset a forgotten PIN; with no fingerprint hardware, fingerprint is not offered; a six-digit PIN unlocks too. */
@RunWith(RobolectricTestRunner::class)
class GuestLockTest : AppUser() {

    @Test
    fun forgottenPinIsResetWithTheSecurityAnswers() {
        val main = guestOnTheNotebooksGrid()
        val answers = pinFromSettings("2580")
        assertEquals(3, answers.size)
        assertTrue(PasswordUtil.isValidPasscode("2580"))

        // The unlock screen (as the main screen opens it on return): five wrong PINs bring up "forgot passcode".
        val unlock = Robolectric.buildActivity(AppLockActivity::class.java, Intent(main, AppLockActivity::class.java).putExtra("isAppLock", true)).setup()
        idle()
        val screen = unlock.get()
        repeat(5) { enterPin(screen, "1111", next = false) }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.forgot_passcode_container).visibility)
        screen.findViewById<View>(R.id.reset_btn).performClick()
        idle()
        assertTrue(fragmentOf(screen) is SecurityQuestionsFragment)

        // Two of the questions, picked at random, answered as set.
        repeat(2) {
            val question = screen.findViewById<TextView>(R.id.securityQuestion).text.toString()
            screen.findViewById<EditText>(R.id.answerField).setText(answers.getValue(question))
            screen.findViewById<View>(R.id.nextFab).performClick()
            idle()
        }

        // The lock options open to set a new PIN, which replaces the old one.
        assertTrue(fragmentOf(screen) is AppLockOptionsFragment)
        screen.findViewById<View>(R.id.app_lock_opt_pin).performClick()
        idle()
        enterPin(screen, "1357", next = true)
        enterPin(screen, "1357", next = true)
        screen.findViewById<View>(R.id.nextFAB).performClick()
        idle()
        assertTrue(fragmentOf(screen) is AppLockFragment)
        assertTrue(PasswordUtil.isValidPasscode("1357"))
        assertFalse(PasswordUtil.isValidPasscode("2580"))
    }

    @Test
    fun withoutFingerprintHardwareOnlyThePinUnlocks() {
        val main = guestOnTheNotebooksGrid()
        pinFromSettings("2580")
        // A device without fingerprint hardware (Robolectric's biometric manager answers success unless told otherwise):
        // the lock settings hide the fingerprint switch.
        Shadow.extract<ShadowBiometricManager>(main.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val lockSettings = Robolectric.buildActivity(AppLockActivity::class.java, Intent(main, AppLockActivity::class.java).putExtra("isComeFromSettings", true)).setup()
        idle()
        assertTrue(fragmentOf(lockSettings.get()) is AppLockFragment)
        assertEquals(View.GONE, lockSettings.get().findViewById<View>(R.id.finger_print_switch_container).visibility)

        // Even with fingerprint left on from before, the unlock screen asks for the PIN only.
        NoteBookBaseApplication.getInstance().userPreferences.setUseFingerPrintStatus(true)
        val unlock = Robolectric.buildActivity(AppLockActivity::class.java, Intent(main, AppLockActivity::class.java).putExtra("isAppLock", true)).setup()
        idle()
        val screen = unlock.get()
        assertNull(screen.fragmentManager.findFragmentByTag("FingerPrintDialog"))
        enterPin(screen, "2580", next = false)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    /** Where fingerprint unlocks, the unlock screen opens on the fingerprint dialog; its Use password leaves the PIN, which unlocks. */
    @Test
    fun useTheFingerprintDialogsPasswordButtonAndThePinUnlocks() {
        val main = guestOnTheNotebooksGrid()
        pinFromSettings("2580")
        NoteBookBaseApplication.getInstance().userPreferences.setUseFingerPrintStatus(true)
        val unlock = Robolectric.buildActivity(AppLockActivity::class.java, Intent(main, AppLockActivity::class.java).putExtra("isAppLock", true)).setup()
        idle()
        val screen = unlock.get()
        val dialog = screen.fragmentManager.findFragmentByTag("FingerPrintDialog") as android.app.DialogFragment
        dialog.dialog!!.findViewById<View>(R.id.second_dialog_button).performClick()
        idle()
        assertNull(screen.fragmentManager.findFragmentByTag("FingerPrintDialog"))
        enterPin(screen, "2580", next = false)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun aSixDigitPinFromTheSettingsUnlocks() {
        val main = guestOnTheNotebooksGrid()
        pinFromSettings("258013", R.id.app_lock_opt_six_digit)
        assertTrue(PasswordUtil.isValidPasscode("258013"))
        assertEquals("SIX_DIGIT", NoteBookBaseApplication.getInstance().userPreferences.passwordType)
        val unlock = Robolectric.buildActivity(AppLockActivity::class.java, Intent(main, AppLockActivity::class.java).putExtra("isAppLock", true)).setup()
        idle()
        val screen = unlock.get()
        enterPin(screen, "258013", next = false)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    /** Wrong six-digit PINs count toward the lockout even when the unlock screen is opened again in between. */
    @Test
    fun wrongSixDigitPinsCountAcrossUnlockScreens() {
        val main = guestOnTheNotebooksGrid()
        pinFromSettings("258013", R.id.app_lock_opt_six_digit)
        fun unlockScreen(): Activity {
            val unlock = Robolectric.buildActivity(AppLockActivity::class.java, Intent(main, AppLockActivity::class.java).putExtra("isAppLock", true)).setup()
            idle()
            return unlock.get()
        }
        val first = unlockScreen()
        repeat(4) { enterPin(first, "111111", next = false) }
        val again = unlockScreen()
        enterPin(again, "111111", next = false)
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.forgot_passcode_container).visibility)
    }

    /** In the lock settings, Change passcode and Update security questions each ask for the PIN first; the right one opens the lock options, and the questions. */
    @Test
    fun changingThePinOrTheQuestionsAsksForThePinFirst() {
        val main = guestOnTheNotebooksGrid()
        pinFromSettings("2580")
        fun afterThePin(row: Int): Any? {
            val settings = Robolectric.buildActivity(AppLockActivity::class.java, Intent(main, AppLockActivity::class.java).putExtra("isComeFromSettings", true)).setup()
            idle()
            val screen = settings.get()
            screen.findViewById<View>(row).performClick()
            idle()
            assertTrue(fragmentOf(screen) is AppLockFragment)
            val started = shadowOf(screen).nextStartedActivityForResult
            val unlock = Robolectric.buildActivity(AppLockActivity::class.java, started.intent).setup()
            idle()
            enterPin(unlock.get(), "2580", next = false)
            val result = shadowOf(unlock.get())
            assertEquals(Activity.RESULT_OK, result.resultCode)
            shadowOf(screen).receiveResult(started.intent, result.resultCode, result.resultIntent)
            idle()
            return fragmentOf(screen)
        }
        assertTrue(afterThePin(R.id.app_lock_opt_change_pwd) is AppLockOptionsFragment)
        assertTrue(afterThePin(R.id.updateSecurityQuestions) is SecurityQuestionsFragment)
    }

    /** Settings > privacy > passcode: picks the PIN option (four digits unless told), no hint, and answers the three questions offered; returns each question with its answer. */
    private fun pinFromSettings(pin: String, option: Int = R.id.app_lock_opt_pin): Map<String, String> {
        val privacy = Robolectric.buildActivity(PrivacySettingsActivity::class.java).setup()
        idle()
        privacy.get().findViewById<View>(R.id.passcodeSettingsBtn).performClick()
        idle()
        val settings = Robolectric.buildActivity(AppLockActivity::class.java, shadowOf(privacy.get()).nextStartedActivity).setup()
        idle()
        val screen: Activity = settings.get()
        screen.findViewById<View>(option).performClick()
        idle()
        enterPin(screen, pin, next = true)
        enterPin(screen, pin, next = true)
        screen.findViewById<View>(R.id.nextFAB).performClick() // no hint
        idle()
        // The three questions offered, each answered.
        val answers = HashMap<String, String>()
        for (answer in listOf("blue", "paris", "rex")) {
            answers[screen.findViewById<TextView>(R.id.securityQuestion).text.toString()] = answer
            screen.findViewById<EditText>(R.id.answerField).setText(answer)
            screen.findViewById<View>(R.id.nextFab).performClick()
            idle()
        }
        return answers
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun fragmentOf(screen: Activity) =
        (screen as AppLockActivity).supportFragmentManager.findFragmentById(R.id.app_lock_fragment_container)
}
