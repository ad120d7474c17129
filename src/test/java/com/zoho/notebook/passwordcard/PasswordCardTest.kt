package com.zoho.notebook.passwordcard

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.zoho.notebook.AppUser
import com.zoho.notebook.R
import com.zoho.notebook.activities.AppLockActivity
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.utils.PasswordUtil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

/** A guest's first password card asks for a passcode, which the lock screen sets; the notes screen then asks for the card again (a guest has no key pack, which only the notes server gives, so the card itself is not made yet). */
@RunWith(RobolectricTestRunner::class)
class PasswordCardTest : AppUser() {

    @Test
    fun aPasswordCardFirstAsksForAPasscodeWhichTheLockScreenSets() {
        val main = guestOnTheNotebooksGrid()
        openFirstNotebook(main)
        // The notes screen's call for a new password card (what it runs again once the lock answers 84).
        main.onCreateNewPasswordNote()
        shadowOf(Looper.getMainLooper()).idle()

        // No passcode yet: the app offers to create one.
        val alert = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(alert.isShowing)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val started = waitForStartedForResult(main)
        assertEquals(AppLockActivity::class.java.name, started.intent.component!!.className)
        assertEquals(84, started.intent.getIntExtra("actionType", -1))

        mainScreen.pause().stop()
        val lock = Robolectric.buildActivity(AppLockActivity::class.java, started.intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val screen = lock.get()
        screen.findViewById<View>(R.id.app_lock_opt_pin).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        enterPin(screen, "2580")
        enterPin(screen, "2580")
        // The optional hint stays empty; the button saves.
        screen.findViewById<View>(R.id.nextFAB).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A guest answers three security questions for a later reset.
        for (answer in listOf("blue", "paris", "rex")) {
            screen.findViewById<EditText>(R.id.answerField).setText(answer)
            screen.findViewById<View>(R.id.nextFab).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }

        val result = shadowOf(screen)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(84, result.resultIntent.getIntExtra("actionType", -1))
        assertTrue(PasswordUtil.isValidPasscode("2580"))
        assertTrue(NoteBookBaseApplication.getInstance().userPreferences.isLockModeEnable)

        lock.pause().stop().destroy()
        mainScreen.restart()
        shadowOf(main).receiveResult(started.intent, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The notes screen answers 84 by asking for the password card again. The card opens only once a key pack
        // is stored, which only the notes server's key pairs bring, so for now the offer comes back.
        val again = ShadowDialog.getLatestDialog()
        assertTrue(again !== alert && again.isShowing)
    }

    /** Types a four-digit PIN into the lock screen's boxes and goes on. */
    private fun enterPin(screen: Activity, pin: String) {
        val boxes = listOf(R.id.pin_1, R.id.pin_2, R.id.pin_3, R.id.pin_4)
        for ((i, id) in boxes.withIndex()) screen.findViewById<EditText>(id).setText(pin.substring(i, i + 1))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        screen.findViewById<View>(R.id.nextFAB).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The lock screen starts once its background is captured off the main thread. */
    private fun waitForStartedForResult(main: Activity): ShadowActivity.IntentForResult {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            while (true) {
                val next = shadowOf(main).nextStartedActivityForResult ?: break
                if (next.intent.component?.className == AppLockActivity::class.java.name) return next
            }
            Thread.sleep(50)
        }
        throw AssertionError("nothing started")
    }
}
