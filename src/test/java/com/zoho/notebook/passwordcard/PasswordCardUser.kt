package com.zoho.notebook.passwordcard

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.zoho.notebook.R
import com.zoho.notebook.activities.AppLockActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.activities.NoteCardMoveCopyActivity
import com.zoho.notebook.fragments.AppLockOptionsFragment
import com.zoho.notebook.sync.SignedInUser
import com.zoho.notebook.utils.PasswordUtil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

/**
 * What a user does with password cards: the first card, with the passcode it asks for; opening a card with the PIN;
 * copying one to another notebook; changing the passcode in the lock settings.
 */
abstract class PasswordCardUser : SignedInUser() {

    /**
     * The notes screen's new password card (the create menu's Password): with no passcode yet, the app offers one,
     * which the lock screen sets (PIN 2580) and answers 84; the card then opens, and its user name, password and
     * site, typed, are kept on back. Answers the card's note id.
     */
    protected fun keepAFirstCard(main: NoteBookActivity): Long {
        main.findViewById<View>(R.id.newNoteFAB).performClick()
        idle()
        tapText(main.getString(R.string.password))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val setUp = waitForStarted(main, AppLockActivity::class.java)
        assertEquals(84, setUp.intent.getIntExtra("actionType", -1))
        val setUpResult = inLockScreen(main, setUp) { screen ->
            setThePin(screen)
            waitUntil { screen.isFinishing }
        }
        assertEquals(Activity.RESULT_OK, setUpResult.resultCode)
        assertTrue(PasswordUtil.isValidPasscode("2580"))

        val made = waitForStarted(main, PasswordCardActivity::class.java)
        return inCardScreen(main, made) { card ->
            waitUntil { card.fragment().mZNote?.checkChunk != null } // the card's key, made off the main thread
            card.field("USER_NAME").setText("alice")
            card.field("USER_PASSWORD").setText("s3cret-42")
            card.field("USER_URL").setText("example.com")
            card.onBackPressed()
            idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            assertTrue(card.isFinishing)
            card.fragment().mZNote!!.id
        }
    }

    /**
     * Taps the card, types each PIN in turn on the lock screen (all but the last wrong), and answers the user name and password the
     * card shows; [inCard] then does what the user does on the card before leaving it (else back).
     */
    protected fun openWith(main: NoteBookActivity, grid: GridView, vararg pins: String, inCard: ((PasswordCardActivity) -> Unit)? = null): List<String> {
        tap(grid, grid.getChildAt(0))
        val unlock = waitForStarted(main, AppLockActivity::class.java)
        assertEquals(85, unlock.intent.getIntExtra("actionType", -1))
        val unlocked = inLockScreen(main, unlock) { screen ->
            for (pin in pins.dropLast(1)) {
                enterPin(screen, pin, next = false)
                assertFalse(screen.isFinishing)
            }
            enterPin(screen, pins.last(), next = false)
        }
        assertEquals(Activity.RESULT_OK, unlocked.resultCode)
        val opened = waitForStarted(main, PasswordCardActivity::class.java)
        return inCardScreen(main, opened) { card ->
            val shown = listOf(card.field("USER_NAME").text.toString(), card.field("USER_PASSWORD").text.toString())
            if (inCard != null) inCard(card) else card.onBackPressed()
            idle()
            shown
        }
    }

    /** Select, the grid's first card, Copy; the passcode on the lock screen; the picker's only other notebook, Copy. */
    protected fun copyToTheOtherNotebook(main: NoteBookActivity, grid: GridView, pin: String) {
        shadowOf(main).clickMenuItem(R.id.action_select)
        idle()
        tap(grid, grid.getChildAt(0))
        shadowOf(main).clickMenuItem(R.id.action_multi_copy)
        inLockScreen(main, waitForStarted(main, AppLockActivity::class.java)) { enterPin(it, pin, next = false) }
        val started = waitForStarted(main, NoteCardMoveCopyActivity::class.java)
        mainScreen.pause().stop()
        val picker = Robolectric.buildActivity(NoteCardMoveCopyActivity::class.java, started.intent).setup()
        val list = picker.get().findViewById<ListView>(R.id.notebook_selection_list_view)
        list.adapter.getView(0, null, list).performClick()
        idle()
        picker.get().findViewById<View>(R.id.actionMoveCopy).performClick()
        waitUntil { picker.get().isFinishing }
        val result = shadowOf(picker.get())
        picker.pause().stop().destroy()
        mainScreen.restart()
        shadowOf(main).receiveResult(started.intent, result.resultCode, result.resultIntent)
        idle()
    }

    /** Lock settings' Change passcode: the current PIN first, then the PIN option and the new PIN twice, no hint. */
    protected fun changePasscode(main: NoteBookActivity, old: String, new: String) {
        val settings = Robolectric.buildActivity(AppLockActivity::class.java, Intent(main, AppLockActivity::class.java).putExtra("isComeFromSettings", true)).setup()
        idle()
        val screen = settings.get()
        screen.findViewById<View>(R.id.app_lock_opt_change_pwd).performClick()
        idle()
        val started = shadowOf(screen).nextStartedActivityForResult
        val unlock = Robolectric.buildActivity(AppLockActivity::class.java, started.intent).setup()
        idle()
        enterPin(unlock.get(), old, next = false)
        val result = shadowOf(unlock.get())
        unlock.pause().stop().destroy()
        shadowOf(screen).receiveResult(started.intent, result.resultCode, result.resultIntent)
        idle()
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.app_lock_fragment_container) is AppLockOptionsFragment)
        screen.findViewById<View>(R.id.app_lock_opt_pin).performClick()
        idle()
        enterPin(screen, new, next = true)
        enterPin(screen, new, next = true)
        screen.findViewById<View>(R.id.nextFAB).performClick() // no hint
        idle()
        settings.pause().stop().destroy()
        assertTrue(PasswordUtil.isValidPasscode(new))
    }

    protected fun PasswordCardActivity.fragment() =
        supportFragmentManager.findFragmentById(R.id.fragment_container_view) as PassWordCardFragment

    protected fun Activity.field(tag: String): EditText = window.decorView.findViewWithTag(tag)

    protected fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Runs the card screen the main screen started, hands its answer back, and answers what the steps give. */
    protected fun <T> inCardScreen(main: NoteBookActivity, started: ShadowActivity.IntentForResult, steps: (PasswordCardActivity) -> T): T {
        mainScreen.pause().stop()
        val card = Robolectric.buildActivity(PasswordCardActivity::class.java, started.intent).setup()
        idle()
        val answer = steps(card.get())
        val result = shadowOf(card.get())
        card.pause().stop().destroy()
        mainScreen.restart()
        shadowOf(main).receiveResult(started.intent, result.resultCode, result.resultIntent ?: Intent())
        idle()
        return answer
    }
}
