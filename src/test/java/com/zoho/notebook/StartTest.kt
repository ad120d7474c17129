/*
 * Robolectric tests that walk the app as a user would: from the launcher icon into onboarding,
 * then as a guest through the notebooks grid, a notebook's notes, the create menu, the drawer and
 * the note settings and colour screens. Most tests use the same cycle: click a view or menu item,
 * idle the main looper so that posted work runs, read the shadow's nextStartedActivity, assert its
 * component, and then build that activity from the same intent. The assertions on preferences read
 * the application-wide userPreferences from NoteBookBaseApplication.getInstance(), so a value
 * written on one screen can be checked after another screen is gone.
 */
package com.zoho.notebook

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.content.pm.PackageManager
import com.google.android.material.navigation.NavigationView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.zoho.notebook.activities.AddNoteActivity
import com.zoho.notebook.activities.CheckNoteActivity
import com.zoho.notebook.activities.HandleRedirectActivity
import com.zoho.notebook.activities.HelpFeedbackActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.tags.TagsFragment
import com.zoho.notebook.handdraw.HandDrawActivity
import android.widget.GridView
import com.zoho.notebook.activities.NoteCardMoveCopyActivity
import com.zoho.notebook.info.NoteCardInfoBottomSheet
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.fragments.AddNoteFragment
import com.zoho.notebook.activities.AudioNoteActivity
import com.zoho.notebook.activities.DefaultNoteColorActivity
import com.zoho.notebook.activities.FontActivity
import com.zoho.notebook.activities.NoteSettingsActivity
import com.zoho.notebook.activities.SettingsNavBarActivity
import com.zoho.notebook.activities.ShareImageSettingActivity
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.fragments.AudioRecordNoteFragment
import android.Manifest
import com.zoho.notebook.fragments.CheckNoteFragment
import com.zoho.notebook.fragments.SketchNoteFragment
import java.time.Duration
import android.view.View
import com.zoho.notebook.fragments.NoteBookGridFragmentKt
import com.zoho.notebook.onboarding.fragment.OnBoardingFragment
import com.zoho.notebook.widgets.gridview.ZNGridView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class StartTest : AppUser() {

    @Test
    fun launcherIconOpensTheMainScreenWithOnboarding() {
        // launchFromIcon returns the launcher activity and the main activity as a pair; the first
        // is checked for finishing, and the second holds the onboarding.
        val (launcher, main) = launchFromIcon()
        // The launcher finishes itself once it has handed over to the main screen.
        assertTrue(launcher.isFinishing)
        // The onboarding fragment is found by the tag it was added under; any other fragment in
        // that slot fails the `is` check.
        assertTrue(main.supportFragmentManager.findFragmentByTag("OnBoardingFragment") is OnBoardingFragment)
        // isShown is true only if the view and all its ancestors are visible, so this also proves
        // the onboarding layout is on screen.
        assertTrue(main.findViewById<View>(R.id.tryNotebook).isShown)
        // WeChat sign-in is only for the China variant with WeChat installed.
        assertFalse(main.findViewById<View>(R.id.weChatSignIn).isShown)
    }

    @Test
    fun tryItAsGuestShowsTheNotebooksGrid() {
        val (_, main) = launchFromIcon()
        main.findViewById<View>(R.id.tryNotebook).performClick()
        // The click's effects are posted to the main looper, so nothing is asserted until that
        // queue is drained.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(main.isGuest)
        assertTrue(main.isNoteBookFragmentVisible)
        val grid = main.supportFragmentManager.findFragmentByTag("NoteBookGridFragment") as NoteBookGridFragmentKt
        val gridView = grid.requireView().findViewById<ZNGridView>(R.id.noteBookGridView)
        // The grid must list at least one notebook; later tests depend on this when they open the
        // first one.
        assertTrue(gridView.adapter.count >= 1)
    }

    @Test
    fun anAppLinkOpensItsScreen() {
        val main = guestOnTheNotebooksGrid()
        // mainScreen is the controller for the main activity already built, and it is paused and
        // stopped as when the user leaves for the browser.
        mainScreen.pause().stop()
        // The browser hands the app's link to its link handler, which passes it on to the main screen.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zohonotebook://tags"))
        // single() fails if no activity or more than one activity resolves the link, so the link
        // handler must be its only target.
        assertEquals(HandleRedirectActivity::class.java.name, main.packageManager.queryIntentActivities(link, 0).single().activityInfo.name)
        val redirect = Robolectric.buildActivity(HandleRedirectActivity::class.java, link).setup()
        // The handler finishes its work during setup, and the intent it started is taken from its
        // shadow and used to build the main screen.
        val next = shadowOf(redirect.get()).nextStartedActivity
        val opened = Robolectric.buildActivity(NoteBookActivity::class.java, next).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(opened.get().supportFragmentManager.findFragmentByTag("TagsFragment") is TagsFragment)
    }

    @Test
    fun tappingANotebookOpensItsNotes() {
        val main = guestOnTheNotebooksGrid()
        val (notebookId, notes) = openFirstNotebook(main)

        assertTrue(main.isNoteGroupFragmentVisible)
        // The notes fragment must carry the id of the notebook that was tapped in its arguments,
        // not just any notebook.
        assertEquals(notebookId, notes.requireArguments().getLong("notebookId"))
        assertTrue(notes.requireView().findViewById<View>(R.id.note_card_grid_view).isShown)
    }

    @Test
    fun notesShowAsGridOrList() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        val grid = notes.requireView().findViewById<View>(R.id.note_card_grid_view)
        val list = notes.requireView().findViewById<View>(R.id.note_list_view)

        // The same menu item toggles the layout, so the first click switches to the list and the
        // second switches back to the grid.
        shadowOf(main).clickMenuItem(R.id.action_view)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.isShown)
        assertTrue(!grid.isShown)

        shadowOf(main).clickMenuItem(R.id.action_view)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(grid.isShown)
        assertTrue(!list.isShown)
    }

    @Test
    fun notesMenuOpensSortFilterAndNotebookInfo() {
        val main = guestOnTheNotebooksGrid()
        openFirstNotebook(main)
        val sheets = mapOf(R.id.action_sort_by to "ZSortByBottomSheet", R.id.action_filter to "ZFilterBottomSheet",
            R.id.action_info to "notebookInfoBottomSheet")
        for ((item, tag) in sheets) {
            shadowOf(main).clickMenuItem(item)
            shadowOf(Looper.getMainLooper()).idle()
            // The tag is the failure message, so a failure names the sheet that did not open;
            // `?.isAdded == true` turns a missing fragment into false instead of a null error.
            assertTrue(tag, main.supportFragmentManager.findFragmentByTag(tag)?.isAdded == true)
        }
    }

    @Test
    fun createMenuStartsTheEditorOfEachType() {
        val main = guestOnTheNotebooksGrid()
        // A device with a microphone whose use the user has allowed.
        shadowOf(main.packageManager).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true)
        // The feature and the permission are set before the loop, so the record entry goes to its
        // editor like the other entries.
        shadowOf(main.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Each menu label maps to the activity it must start and the fragment that activity must
        // show.
        val expected = mapOf(
            R.string.write to Pair(AddNoteActivity::class.java, AddNoteFragment::class.java),
            R.string.todo to Pair(CheckNoteActivity::class.java, CheckNoteFragment::class.java),
            R.string.draw to Pair(HandDrawActivity::class.java, SketchNoteFragment::class.java),
            R.string.record to Pair(AudioNoteActivity::class.java, AudioRecordNoteFragment::class.java),
        )
        for ((label, editor) in expected) {
            main.findViewById<View>(R.id.newNoteFAB).performClick()
            // One second of looper time lets the create menu finish opening before its label is
            // tapped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            tapText(main.getString(label))
            val started = shadowOf(main).nextStartedActivity
            // component!! fails the test if the started intent names no explicit class.
            assertEquals(editor.first.name, started.component!!.className)
            val controller = Robolectric.buildActivity(editor.first, started).setup()
            val screen = controller.get() as FragmentActivity
            shadowOf(Looper.getMainLooper()).idle()
            // The message is the label's resource id, so a failure shows which entry did not show
            // its editor.
            assertTrue(label.toString(), screen.supportFragmentManager.fragments.any { editor.second.isInstance(it) && it.isVisible })
            // Closed again once its start-up work has run, so that no later test lays out its window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            // Each editor is destroyed before the next pass, so only one editor activity is alive
            // at a time.
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun helpAndFeedbackOpensFromTheDrawer() {
        val main = guestOnTheNotebooksGrid()

        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        // false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false)
        // performIdentifierAction runs the navigation view's item handling as a tap on the support
        // entry would.
        main.findViewById<NavigationView>(R.id.drawer_view).menu.performIdentifierAction(R.id.nav_support, 0)
        // The entry's action runs as the drawer slides shut.
        drawer.closeDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(main).nextStartedActivity
        assertEquals(HelpFeedbackActivity::class.java.name, next.component!!.className)
        val help = Robolectric.buildActivity(HelpFeedbackActivity::class.java, next).setup().get()
        // The help screen must stay open after setup and not finish itself straight away.
        assertTrue(!help.isFinishing)
    }

    @Test
    fun chooseStyleInTheColourBannerOpensNoteSettings() {
        val main = guestOnTheNotebooksGrid()
        // The banner comes up once the main screen's start-up task has run in the background.
        for (i in 0 until 50) {
            if (main.supportFragmentManager.findFragmentByTag("colorlessBannerBottomSheet") != null) break
            // The start-up task runs on a real background thread, so real time is slept and then
            // looper time is advanced to deliver its result; the loop stops as soon as the banner
            // sheet exists, after at most 50 rounds.
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        tapText("Choose Style")

        val started = shadowOf(main).nextStartedActivity
        assertEquals(NoteSettingsActivity::class.java.name, started.component!!.className)
        // The settings screen is built from the exact intent the banner's button started.
        val settings = Robolectric.buildActivity(NoteSettingsActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(settings.findViewById<View>(R.id.default_note_color_btn).isShown)
        // Note settings hands straight on to the default note colour screen; a guest has random colours.
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(DefaultNoteColorActivity::class.java.name, next.component!!.className)
        val color = Robolectric.buildActivity(DefaultNoteColorActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(color.findViewById<View>(R.id.check_random_color).isShown)
        assertTrue(!color.findViewById<View>(R.id.check_choose_color).isShown)
        // Back on note settings, the default note font entry opens the font screen.
        color.onBackPressed()
        // This and the next entry are clicked on the same settings instance, so each
        // nextStartedActivity read is the intent from the click just before it.
        settings.findViewById<View>(R.id.default_note_font_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FontActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        // Its image grouping entry opens the grouping options, and the option picked there is kept.
        settings.findViewById<View>(R.id.image_grouping_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val grouping = Robolectric.buildActivity(ShareImageSettingActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The second row of the grouping list is tapped; the assertion below expects the stored
        // setting to be 1 for that row.
        grouping.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(1).performClick()
        assertEquals(1, NoteBookBaseApplication.getInstance().userPreferences.imageGroupSetting)
    }

    @Test
    fun selectedNotesGoToThePickerForCopy() {
        val main = guestOnTheNotebooksGrid()
        val (notebookId, notes) = openFirstNotebook(main)
        val groups = listOf(drawANote(main, "Sketch 1"), drawANote(main, "Sketch 2"))
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        // Exactly two cards are expected, so the opened notebook must hold no notes before the two
        // sketches are drawn.
        assertEquals(2, grid.adapter.count)

        shadowOf(main).clickMenuItem(R.id.action_select)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Every laid-out card is tapped in selection mode, which selects both notes.
        for (i in 0 until grid.childCount) tap(grid, grid.getChildAt(i))
        // The header counts the selected notes, so two taps give "2 " followed by the selected
        // label.
        assertEquals("2 " + main.getString(R.string.selected_notebook), main.selectInfo.text.toString())

        shadowOf(main).clickMenuItem(R.id.action_multi_copy)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val picker = shadowOf(main).nextStartedActivity
        assertEquals(NoteCardMoveCopyActivity::class.java.name, picker.component!!.className)
        // Both lists are sorted first, so the order of ids in the extra does not matter.
        assertEquals(groups.sorted(), picker.getLongArrayExtra("noteGroupIdList")!!.sorted())
        // The -1 default makes a missing extra fail instead of matching by chance.
        assertEquals(notebookId, picker.getLongExtra("notebookId", -1))
        // The default is true, so the assertion passes only if the extra is present and set to
        // false, which means copy, not move.
        assertTrue(!picker.getBooleanExtra("noteIsMove", true))
    }

    @Test
    fun noteInfoOpensFromTheNoteMenu() {
        val main = guestOnTheNotebooksGrid()
        openFirstNotebook(main)
        main.findViewById<View>(R.id.newNoteFAB).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapText(main.getString(R.string.draw))
        // The sketch editor is built from the intent the draw entry started, so it opens on the
        // new note in that notebook.
        val editor = Robolectric.buildActivity(HandDrawActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        shadowOf(editor).clickMenuItem(R.id.action_info)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The info menu item offers an entry labelled with the general info text, and that entry
        // opens the info sheet.
        tapText(editor.getString(R.string.GENERAL_TEXT_INFO))

        // single fails if there is no info sheet or more than one.
        val info = editor.supportFragmentManager.fragments.single { it is NoteCardInfoBottomSheet }
        assertTrue(info.isAdded && info.requireView().isShown)
    }

    @Test
    fun aNotesOwnColourGoesBackToTheNoteAndTheDefaultStays() {
        val main = guestOnTheNotebooksGrid()
        // Note info opens the colour screen for that note alone; a guest's default is random colours.
        val pick = Intent(main, DefaultNoteColorActivity::class.java).putExtra("isDefault", false).putExtra("noteColorCode", Color.WHITE)
        val color = Robolectric.buildActivity(DefaultNoteColorActivity::class.java, pick).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The screen starts on its own colours, not on the default's random colours.
        assertTrue(color.findViewById<View>(R.id.check_choose_color).isShown)
        val grid = color.findViewsOf(GridView::class.java).first { it.id == R.id.color_grid_view }
        // The colour at position 1 is picked, with its id passed as 1L.
        grid.performItemClick(grid.getChildAt(1), 1, 1L)
        color.onBackPressed()
        // The colour sent back in the result must be the adapter's item at the picked position.
        assertEquals(grid.adapter.getItem(1), shadowOf(color).resultIntent.getIntExtra("noteColorCode", 0))
        // The default colour preference still reads 0, so a pick for one note does not change the
        // default.
        assertEquals(0, NoteBookBaseApplication.getInstance().userPreferences.defaultNoteColor)
    }

    @Test
    @Config(qualifiers = "large")
    fun whitePickedAfterRandomColoursBecomesTheDefaultOnATablet() {
        val main = guestOnTheNotebooksGrid()
        val prefs = NoteBookBaseApplication.getInstance().userPreferences
        // A colour other than white is stored first, so the white checked at the end must come
        // from the pick.
        prefs.saveDefaultColor(0xFF336699.toInt())
        openFromDrawer(main, R.id.nav_settings)
        val settings = Robolectric.buildActivity(SettingsNavBarActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settings.findViewById<View>(R.id.notes_settings_caption).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settings.findViewById<View>(R.id.default_note_color_btn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Random colours for a while, then back to choosing one: white.
        settings.findViewById<View>(R.id.row_random_color).performClick()
        settings.findViewById<View>(R.id.row_choose_color).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val grid = settings.findViewsOf(GridView::class.java).first { it.id == R.id.color_grid_view }
        // The index of white is looked up in the adapter; first throws if white is not among the
        // colours.
        val white = (0 until grid.adapter.count).first { grid.adapter.getItem(it) == Color.WHITE }
        grid.performItemClick(grid.getChildAt(white), white, white.toLong())
        settings.onBackPressed()
        // Leaving the screen after the pick has made white the stored default.
        assertEquals(Color.WHITE, prefs.defaultNoteColor)
    }
}
