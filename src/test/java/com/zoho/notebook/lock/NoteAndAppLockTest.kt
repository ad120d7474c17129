package com.zoho.notebook.lock

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.GridView
import com.zoho.notebook.AppUser
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.AppLockActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.handdraw.HandDrawActivity
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.utils.PasswordUtil
import com.zoho.notebook.utils.isMultiInstance
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/** A note locked from the notes screen's multi-select asks for a passcode first; once locked, it opens only with the right PIN. */
@RunWith(RobolectricTestRunner::class)
class NoteAndAppLockTest : AppUser() {

    @Test
    fun aLockedNoteOpensOnlyWithTheRightPin() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        val groupId = drawANote(main, "Sketch 1")
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        assertEquals(1, grid.adapter.count)

        // Select the note and choose Lock: with no passcode yet, the lock screen opens to set one.
        shadowOf(main).clickMenuItem(R.id.action_select)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(grid, grid.getChildAt(0))
        report("menu after select: add_lock visible=" + shadowOf(main).optionsMenu?.findItem(R.id.action_add_lock)?.isVisible)
        assertEquals(true, shadowOf(main).optionsMenu?.findItem(R.id.action_add_lock)?.isVisible)
        shadowOf(main).clickMenuItem(R.id.action_add_lock)
        val setUp = waitForLockScreen(main)
        report("set-up lock screen: request " + setUp.requestCode + " extras " + setUp.intent.extras)
        assertEquals(21, setUp.intent.getIntExtra("actionType", -1))
        val setUpResult = inLockScreen(main, setUp) { screen ->
            screen.findViewById<View>(R.id.app_lock_opt_pin).performClick()
            idle()
            enterPin(screen, "2580", next = true)
            enterPin(screen, "2580", next = true)
            screen.findViewById<View>(R.id.nextFAB).performClick() // no hint
            idle()
            for (answer in listOf("blue", "paris", "rex")) {
                screen.findViewById<EditText>(R.id.answerField).setText(answer)
                screen.findViewById<View>(R.id.nextFab).performClick()
                idle()
            }
        }
        assertEquals(Activity.RESULT_OK, setUpResult.resultCode)
        assertTrue(PasswordUtil.isValidPasscode("2580"))
        idle()
        val group = NoteBookApplication.getInstance().getzNoteDataHelper().getNoteGroupForId(groupId)
        report("after set-up: group locked=" + group.isLocked + " note locked=" + group.notes[0].isLocked)

        // The card now reads as locked.
        val card = grid.getChildAt(0)
        report("card: " + card.findViewById<View>(R.id.fake_image)?.contentDescription + " / lock btn " + card.findViewById<View>(R.id.note_card_lock_btn)?.contentDescription)
        assertTrue(group.notes[0].isLocked)
        assertEquals(main.getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_LOCK) + "Sketch 1", card.findViewById<View>(R.id.fake_image).contentDescription)

        // Tapping it asks for the PIN.
        tap(grid, grid.getChildAt(0))
        val unlock = waitForLockScreen(main)
        report("unlock screen: request " + unlock.requestCode + " extras " + unlock.intent.extras)
        val unlockResult = inLockScreen(main, unlock) { screen ->
            enterPin(screen, "1111", next = false)
            report("wrong pin: finishing=" + screen.isFinishing)
            assertFalse(screen.isFinishing)
            assertEquals("", screen.findViewById<EditText>(R.id.pin_1).text.toString())
            report("biometrics: canAuthenticate=" + androidx.biometric.BiometricManager.from(screen).canAuthenticate() + " fingerprint dialog=" + screen.fragmentManager.findFragmentByTag("FingerPrintDialog"))
            enterPin(screen, "2580", next = false)
        }
        assertEquals(Activity.RESULT_OK, unlockResult.resultCode)
        idle()
        val opened = shadowOf(main).nextStartedActivityForResult
        report("opened: " + opened?.intent)
        assertEquals(HandDrawActivity::class.java.name, opened.intent.component!!.className)
    }


    @Test
    fun appLockFromSettingsShowsTheLockScreenOnTheNextStart() {
        val main = guestOnTheNotebooksGrid()
        // The settings' privacy screen; its passcode button opens the lock settings.
        val privacy = Robolectric.buildActivity(com.zoho.notebook.activities.PrivacySettingsActivity::class.java).setup()
        idle()
        privacy.get().findViewById<View>(R.id.passcodeSettingsBtn).performClick()
        idle()
        val toLock = shadowOf(privacy.get()).nextStartedActivity
        report("passcode button started: " + toLock + " " + toLock?.extras)
        val lock = Robolectric.buildActivity(AppLockActivity::class.java, toLock).setup()
        idle()
        val screen = lock.get()
        report("lock settings fragment: " + screen.supportFragmentManager.findFragmentById(R.id.app_lock_fragment_container))
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.app_lock_fragment_container) is com.zoho.notebook.fragments.AppLockOptionsFragment)
        screen.findViewById<View>(R.id.app_lock_opt_pin).performClick()
        idle()
        enterPin(screen, "2580", next = true)
        enterPin(screen, "2580", next = true)
        screen.findViewById<View>(R.id.nextFAB).performClick()
        idle()
        for (answer in listOf("blue", "paris", "rex")) {
            screen.findViewById<EditText>(R.id.answerField)?.setText(answer)
            screen.findViewById<View>(R.id.nextFab)?.performClick()
            idle()
        }
        report("after set-up: passcode=" + PasswordUtil.isValidPasscode("2580") + " finishing=" + screen.isFinishing + " fragment " + screen.supportFragmentManager.findFragmentById(R.id.app_lock_fragment_container))
        val frag = screen.supportFragmentManager.findFragmentById(R.id.app_lock_fragment_container)!!
        assertTrue(frag is com.zoho.notebook.fragments.AppLockFragment)
        val toggle = frag.requireView().findViewById<android.widget.CompoundButton>(R.id.app_lock_enable_or_disable_toggle_btn)
        report("app lock switch shown=" + toggle.isShown + " checked=" + toggle.isChecked + " fingerprint row " + frag.requireView().findViewById<View>(R.id.finger_print_switch_container)?.visibility)
        toggle.performClick()
        idle()
        val confirm = shadowOf(screen).nextStartedActivityForResult
        report("switch started: " + confirm?.intent + " " + confirm?.intent?.extras + " rc " + confirm?.requestCode)
        assertEquals(24, confirm.intent.getIntExtra("actionType", -1))
        val confirmLock = Robolectric.buildActivity(AppLockActivity::class.java, confirm.intent).setup()
        idle()
        enterPin(confirmLock.get(), "2580", next = false)
        val confirmResult = shadowOf(confirmLock.get())
        report("confirm finishing=" + confirmLock.get().isFinishing + " result " + confirmResult.resultCode + " " + confirmResult.resultIntent?.extras)
        shadowOf(screen).receiveResult(confirm.intent, confirmResult.resultCode, confirmResult.resultIntent ?: Intent())
        idle()
        val prefs = NoteBookBaseApplication.getInstance().userPreferences
        report("app lock on=" + prefs.isAppLockEnable + " switch checked=" + toggle.isChecked)
        assertTrue(prefs.isAppLockEnable)

        // The app goes to the background and comes back: the lock screen covers the main screen.
        confirmLock.pause().stop().destroy()
        lock.pause().stop().destroy()
        privacy.pause().stop().destroy()
        mainScreen.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val fg = com.zoho.notebook.utils.Foreground.get()
        report("foreground fields: " + com.zoho.notebook.utils.Foreground::class.java.declaredFields.filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }.joinToString { it.isAccessible = true; it.name + "=" + it.get(fg) } + " resume=" + prefs.appResumeTime + " lockMode=" + prefs.isLockModeEnable + " multi=" + main.isMultiInstance())
        report("in background: session status=" + prefs.appLockSessionStatus + " eligible=" + prefs.isEligibleToStartSession + " interval=" + prefs.lockSessionIntervals)
        Thread.sleep(1200)
        while (shadowOf(main).nextStartedActivity != null) { }
        mainScreen.restart().resume()
        idle()
        var shown: Intent? = null
        while (true) { val n = shadowOf(main).nextStartedActivity ?: break; report("main started: " + n + " " + n.extras); if (n.component?.className == AppLockActivity::class.java.name) shown = n }
        report("gate active=" + main.isAppLockContentGateActive + " container2 visible=" + main.findViewById<View>(R.id.container2)?.visibility)
        assertTrue(shown != null && shown.getBooleanExtra("isAppLock", false))
    }

    /** Foreground keeps its one instance in a static, registered with the first test's application only: clear it so the next test's application registers its own; so for the application's first foreground listener (for AppProcess.end). */
    private fun report(s: String) = System.err.println("PROBE: " + s)

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Runs the lock screen the main screen started, hands its answer back and returns it. */
    private fun inLockScreen(main: NoteBookActivity, started: ShadowActivity.IntentForResult, steps: (Activity) -> Unit): ShadowActivity {
        mainScreen.pause().stop()
        val lock = Robolectric.buildActivity(AppLockActivity::class.java, started.intent).setup()
        idle()
        val screen = lock.get()
        steps(screen)
        val result = shadowOf(screen)
        report("lock screen finishing=" + screen.isFinishing + " result=" + result.resultCode + " " + result.resultIntent?.extras)
        lock.pause().stop().destroy()
        mainScreen.restart()
        shadowOf(main).receiveResult(started.intent, result.resultCode, result.resultIntent ?: Intent())
        idle()
        return result
    }

    /** Types a four-digit PIN into the lock screen's boxes (the unlock screen checks it on the fourth digit). */
    private fun enterPin(screen: Activity, pin: String, next: Boolean) {
        val boxes = listOf(R.id.pin_1, R.id.pin_2, R.id.pin_3, R.id.pin_4)
        for ((i, id) in boxes.withIndex()) screen.findViewById<EditText>(id).setText(pin.substring(i, i + 1))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        if (next) screen.findViewById<View>(R.id.nextFAB).performClick()
        idle()
    }

    /** The lock screen starts once its background is captured off the main thread. */
    private fun waitForLockScreen(main: Activity): ShadowActivity.IntentForResult {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            while (true) {
                val next = shadowOf(main).nextStartedActivityForResult ?: break
                if (next.intent.component?.className == AppLockActivity::class.java.name) return next
                report("also started: " + next.intent)
            }
            Thread.sleep(50)
        }
        throw AssertionError("no lock screen")
    }
}
