package com.zoho.notebook.lock

import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.GridView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.zoho.notebook.AppUser
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.AppLockActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.fragments.NoteBookGridFragmentKt
import com.zoho.notebook.fragments.NoteGroupFragment
import com.zoho.notebook.handdraw.HandDrawActivity
import com.zoho.notebook.lock.SessionLockServiceKt
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.utils.PasswordUtil
import com.zoho.notebook.widgets.AdapterTitleTextView
import com.zoho.notebook.widgets.gridview.ZNGridView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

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
        lockWithANewPin(main)
        idle()
        val group = NoteBookApplication.getInstance().getzNoteDataHelper().getNoteGroupForId(groupId)

        // The card now reads as locked.
        val card = grid.getChildAt(0)
        assertTrue(group.notes[0].isLocked)
        assertEquals(main.getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_LOCK) + "Sketch 1", card.findViewById<View>(R.id.fake_image).contentDescription)

        // Tapping it asks for the PIN.
        tap(grid, grid.getChildAt(0))
        val unlock = waitForStarted(main, AppLockActivity::class.java)
        val unlockResult = inLockScreen(main, unlock) { screen ->
            enterPin(screen, "1111", next = false)
            assertFalse(screen.isFinishing)
            assertEquals("", screen.findViewById<EditText>(R.id.pin_1).text.toString())
            enterPin(screen, "2580", next = false)
        }
        assertEquals(Activity.RESULT_OK, unlockResult.resultCode)
        idle()
        val opened = shadowOf(main).nextStartedActivityForResult
        assertEquals(HandDrawActivity::class.java.name, opened.intent.component!!.className)
    }

    /** A locked note marked favourite, tapped in the favourites, opens once the right PIN is entered. */
    @Test
    fun aLockedFavouriteOpensWithTheRightPin() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        drawANote(main, "Sketch 1")
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        shadowOf(main).clickMenuItem(R.id.action_select); idle()
        tap(grid, grid.getChildAt(0))
        shadowOf(main).clickMenuItem(R.id.action_favourite); idle()
        shadowOf(main).clickMenuItem(R.id.action_select); idle()
        tap(grid, grid.getChildAt(0))
        lockWithANewPin(main)
        idle()

        openFromDrawer(main, R.id.nav_favourites)
        val favGrid = main.supportFragmentManager.findFragmentByTag("ZFavouriteFragment")!!.requireView().findViewById<GridView>(R.id.id_fav_grid_view)
        waitUntil { favGrid.childCount > 0 && favGrid.getChildAt(0).width > 0 }
        tap(favGrid, favGrid.getChildAt(0))
        val unlock = waitForStarted(main, AppLockActivity::class.java)
        assertEquals(Activity.RESULT_OK, inLockScreen(main, unlock) { enterPin(it, "2580", next = false) }.resultCode)
        val opened = shadowOf(main).nextStartedActivityForResult
        assertEquals(HandDrawActivity::class.java.name, opened?.intent?.component?.className)
    }

    /** With a lock session of a minute, a note unlocked stays open until the session's alarm, set when the app goes to the background, fires. */
    @Test
    fun theLockSessionEndsWhenItsAlarmFires() {
        val app = RuntimeEnvironment.getApplication()
        ShadowAlarmManager.setCanScheduleExactAlarms(true) // the user allowed exact alarms
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        drawANote(main, "Sketch 1")
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        shadowOf(main).clickMenuItem(R.id.action_select)
        idle()
        tap(grid, grid.getChildAt(0))
        lockWithANewPin(main)
        idle()
        val prefs = NoteBookApplication.getInstance().userPreferences
        prefs.lockSessionIntervals = 60_000 // the lock settings' session of a minute
        tap(grid, grid.getChildAt(0))
        inLockScreen(main, waitForStarted(main, AppLockActivity::class.java)) { enterPin(it, "2580", next = false) }

        // The app goes to the background: the session starts, and its alarm is set.
        mainScreen.pause().stop()
        idle()
        assertFalse(prefs.isLockSessionExpired)
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        alarm.operation!!.send()
        idle()
        // Its receiver starts the session service (the app starts others on going to the background).
        val started = generateSequence { shadowOf(app).nextStartedService }
            .firstOrNull { it.component?.className == SessionLockServiceKt::class.java.name }!!
        Robolectric.buildService(SessionLockServiceKt::class.java, started).create().startCommand(0, 1)
        waitUntil { prefs.isLockSessionExpired }
        assertTrue(prefs.isLockSessionExpired)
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
        val lock = Robolectric.buildActivity(AppLockActivity::class.java, toLock).setup()
        idle()
        val screen = lock.get()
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
        val frag = screen.supportFragmentManager.findFragmentById(R.id.app_lock_fragment_container)!!
        assertTrue(frag is com.zoho.notebook.fragments.AppLockFragment)
        val toggle = frag.requireView().findViewById<android.widget.CompoundButton>(R.id.app_lock_enable_or_disable_toggle_btn)
        toggle.performClick()
        idle()
        val confirm = shadowOf(screen).nextStartedActivityForResult
        assertEquals(24, confirm.intent.getIntExtra("actionType", -1))
        val confirmLock = Robolectric.buildActivity(AppLockActivity::class.java, confirm.intent).setup()
        idle()
        enterPin(confirmLock.get(), "2580", next = false)
        val confirmResult = shadowOf(confirmLock.get())
        shadowOf(screen).receiveResult(confirm.intent, confirmResult.resultCode, confirmResult.resultIntent ?: Intent())
        idle()
        val prefs = NoteBookBaseApplication.getInstance().userPreferences
        assertTrue(prefs.isAppLockEnable)
        // Locking on app open asks for the passcode first, like the timed choices.
        val interval = prefs.lockSessionIntervals
        frag.requireView().findViewById<View>(R.id.app_open_container).performClick()
        idle()
        assertEquals(27, shadowOf(screen).nextStartedActivityForResult?.intent?.getIntExtra("actionType", -1))
        assertEquals(interval, prefs.lockSessionIntervals)

        // The app goes to the background and comes back: the lock screen covers the main screen.
        confirmLock.pause().stop().destroy()
        lock.pause().stop().destroy()
        privacy.pause().stop().destroy()
        mainScreen.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        Thread.sleep(1200)
        while (shadowOf(main).nextStartedActivity != null) { }
        mainScreen.restart().resume()
        idle()
        var shown: Intent? = null
        while (true) { val n = shadowOf(main).nextStartedActivity ?: break; if (n.component?.className == AppLockActivity::class.java.name) shown = n }
        assertTrue(shown != null && shown.getBooleanExtra("isAppLock", false))
    }

    @Test
    fun aLockedNotebookOpensOnlyWithTheRightPin() {
        val main = guestOnTheNotebooksGrid()
        val (notebookId, _) = openFirstNotebook(main)

        // The notebook's menu offers Lock; with no passcode yet, the lock screen opens to set one.
        lockWithANewPin(main)
        assertTrue(NoteBookApplication.getInstance().getzNoteDataHelper().getNoteBookForId(notebookId).isLocked())

        // Back on the notebooks grid, tapping the notebook asks for the PIN instead of opening it.
        main.onBackPressed()
        idle()
        assertNull(main.supportFragmentManager.findFragmentByTag("NoteGroupFragment"))
        val gridView = gridView(main)
        tap(gridView, gridView.getChildAt(0))
        val unlock = waitForStarted(main, AppLockActivity::class.java)
        assertEquals(notebookId, unlock.intent.getLongExtra("id", -1))
        assertNull(main.supportFragmentManager.findFragmentByTag("NoteGroupFragment"))

        // A wrong PIN keeps the lock screen up; the right one opens the notebook.
        val unlockResult = inLockScreen(main, unlock) { screen ->
            enterPin(screen, "1111", next = false)
            assertFalse(screen.isFinishing)
            enterPin(screen, "2580", next = false)
        }
        assertEquals(Activity.RESULT_OK, unlockResult.resultCode)
        waitUntil { main.supportFragmentManager.findFragmentByTag("NoteGroupFragment") != null }
        val opened = main.supportFragmentManager.findFragmentByTag("NoteGroupFragment") as NoteGroupFragment
        assertEquals(notebookId, opened.getNoteBookId())
    }

    @Test
    fun aLockedNotebooksTitleIsEditedOnlyAfterTheRightPin() {
        val main = guestOnTheNotebooksGrid()
        val (notebookId, _) = openFirstNotebook(main)
        lockWithANewPin(main)
        main.onBackPressed()
        idle()

        // Tapping the locked notebook's title on the grid asks for the PIN; the right one starts its edit in place.
        val title = gridView(main).getChildAt(0).findViewById<AdapterTitleTextView>(R.id.note_book_title_edittext)
        title.performClick()
        val unlock = waitForStarted(main, AppLockActivity::class.java)
        assertFalse(title.isFocused)
        val unlockResult = inLockScreen(main, unlock) { screen -> enterPin(screen, "2580", next = false) }
        assertEquals(Activity.RESULT_OK, unlockResult.resultCode)
        assertTrue(title.isFocused)
        assertNull(main.supportFragmentManager.findFragmentByTag("NoteGroupFragment"))
        title.setText("Private")
        main.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        waitUntil { main.zNoteDataHelper.getNoteBookForId(notebookId)?.title == "Private" }
    }

    private fun gridView(main: NoteBookActivity): ZNGridView {
        val grid = main.supportFragmentManager.findFragmentByTag("NoteBookGridFragment") as NoteBookGridFragmentKt
        return grid.requireView().findViewById(R.id.noteBookGridView)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Chooses Lock from the menu; with no passcode yet, the lock screen opens and the user sets the PIN 2580 (no hint, three answers). */
    private fun lockWithANewPin(main: NoteBookActivity) {
        assertEquals(true, shadowOf(main).optionsMenu?.findItem(R.id.action_add_lock)?.isVisible)
        shadowOf(main).clickMenuItem(R.id.action_add_lock)
        val setUp = waitForStarted(main, AppLockActivity::class.java)
        assertEquals(21, setUp.intent.getIntExtra("actionType", -1))
        val setUpResult = inLockScreen(main, setUp) { setThePin(it) }
        assertEquals(Activity.RESULT_OK, setUpResult.resultCode)
        assertTrue(PasswordUtil.isValidPasscode("2580"))
    }
}
