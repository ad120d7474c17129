/*
 * Runs a guest user through tagging a note and working with the tag in the tags list, under
 * Robolectric with the main looper advanced by hand. Two helpers chain the screens. tagANote goes
 * editor, info, the note's tags screen, then the tag chooser. openTheTagsNotes goes drawer, tags
 * list, then the tag's notes screen. Robolectric only records activity starts, so each screen is
 * built from the intent taken right after the click that started it, and each result is passed
 * back with receiveResult, which must happen before the caller's next step reads its state. A
 * guest's tag is never synced, so renames that go through the server fail and the old name stays.
 */
package com.zoho.notebook.tags

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.zoho.notebook.AppUser
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.handdraw.HandDrawActivity
import com.zoho.notebook.info.NoteCardInfoBottomSheet
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.tags.ChooseTagsActivity
import com.zoho.notebook.tags.TagGroupActivity
import com.zoho.notebook.tags.TagModel
import com.zoho.notebook.tags.TagsFragment
import com.zoho.notebook.tags.TagsInfoActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A tag added to a note from its menu shows on the note and in the tags list, which opens the tag's notes and removes it; the tag's notes are deleted together. */
@RunWith(RobolectricTestRunner::class)
class TagsTest : AppUser() {

    @Test
    fun aTagAddedFromTheNoteMenuShowsOnTheNote() {
        // Each test starts from a fresh guest on the notebooks grid, so one test's tag does not
        // carry into another.
        val main = guestOnTheNotebooksGrid()
        val (editor, tagsIntent) = tagANote(main, "Trip plan", "trip")

        // Back on the note, its info sheet's tags row opens the note's tags, the new one among them.
        shadowOf(editor).clickMenuItem(R.id.action_info)
        idle()
        tapText(editor.getString(R.string.GENERAL_TEXT_INFO))
        // single fails the test when the info action shows no sheet or more than one.
        val info = editor.supportFragmentManager.fragments.single { it is NoteCardInfoBottomSheet }
        info.requireView().findViewById<View>(R.id.tagContainer).performClick()
        idle()
        val again = shadowOf(editor).nextStartedActivity
        assertEquals(TagsInfoActivity::class.java.name, again.component!!.className)
        // The two defaults differ, so a noteId missing from both intents still fails the
        // comparison.
        assertEquals(tagsIntent.getLongExtra("noteId", -1), again.getLongExtra("noteId", -2))
        val noteTags = Robolectric.buildActivity(TagsInfoActivity::class.java, again).setup().get()
        idle()
        assertTrue(findText(noteTags.findViewById(R.id.tagChipContainer), "trip")!!.isShown)
    }

    @Test
    fun theTagsListOpensATagsNotesAndRemovesIt() {
        val main = guestOnTheNotebooksGrid()
        val (editor, _) = tagANote(main, "Trip plan", "trip")
        editor.onBackPressed(); idle() // leaves the note
        editor.onBackPressed(); idle()

        val (tags, opened, tagScreen) = openTheTagsNotes(main, "trip")
        val tagsList = tags.requireView().findViewById<View>(R.id.tagsList)
        val title = tagScreen.findViewById<EditText>(R.id.note_card_action_bar_title_edittext)
        assertEquals("trip", title.text.toString())
        val grid = tagScreen.findViewById<GridView>(R.id.tagGridView)
        assertTrue(grid.isShown)
        // One card is expected, the drawn note; each grid item is a TagModel whose tagObject is
        // cast to ZNote.
        assertEquals(listOf("Trip plan"), (0 until grid.adapter.count).map { ((grid.adapter.getItem(it) as TagModel).tagObject as ZNote).title })

        // Renaming in the title goes to the server first; a guest's tag has never been synced, so the
        // name stays and the user is told.
        title.performClick(); idle()
        title.setText("journey")
        title.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Two seconds let the failed server call come back and post its toast before the checks.
        idle(2)
        assertEquals(main.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast())
        assertEquals("trip", title.text.toString())
        tagScreen.onBackPressed(); idle()
        val back = shadowOf(tagScreen)
        assertTrue(tagScreen.isFinishing)
        // Returns the tag screen's result to the main screen, which then shows the tags list again
        // for the edit-mode steps.
        shadowOf(main).receiveResult(opened.intent, back.resultCode, back.resultIntent); idle()

        // The list's edit mode renames through the same server call.
        shadowOf(main).clickMenuItem(R.id.action_edit); idle()
        findText(tagsList, "trip")!!.performClick(); idle()
        shadowOf(main).clickMenuItem(R.id.action_edit_tag); idle()
        val edit = ShadowDialog.getLatestDialog()
        edit.findViewById<EditText>(R.id.message).setText("journey")
        edit.findViewById<View>(R.id.positive_btn).performClick()
        idle(2)
        // The wait indicator goes once the server call fails; the tag keeps its name.
        assertTrue(ShadowDialog.getShownDialogs().none { it is com.zoho.notebook.widgets.ProgressDialog && it.isShowing })
        assertTrue(findText(tagsList, "trip")!!.isShown)
        edit.findViewById<View>(R.id.negative_btn).performClick(); idle()

        // Back (or the up arrow) in edit mode leaves edit mode and stays on the tags list.
        shadowOf(main).clickMenuItem(R.id.action_edit); idle()
        main.onBackPressed(); idle()
        // Back in edit mode leaves the main screen on the tags fragment, with the toolbar titled
        // Tags.
        assertTrue(main.isTagsFragmentVisible)
        assertEquals(main.getString(R.string.tags), main.toolTitle.text.toString())

        // Edit mode, the tag, delete, confirm: the list shows no tags and the tag is gone.
        shadowOf(main).clickMenuItem(R.id.action_edit); idle()
        findText(tagsList, "trip")!!.performClick(); idle()
        shadowOf(main).clickMenuItem(R.id.action_delete); idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(tags.requireView().findViewById<View>(R.id.noTagsView).isShown)
        assertTrue(!tagsList.isShown)
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        // After the delete, no tag of that name is left in the local store.
        assertNull(helper.getTagForName("trip"))
    }

    @Test
    fun notesPickedOnATagsScreenAreDeletedToTrash() {
        val main = guestOnTheNotebooksGrid()
        val (editor, _) = tagANote(main, "Trip plan", "trip")
        editor.onBackPressed(); idle(); editor.onBackPressed(); idle()
        val tagScreen = openTheTagsNotes(main, "trip").third
        val grid = tagScreen.findViewById<GridView>(R.id.tagGridView)
        // The note is taken before the delete so its id can still be looked up once the grid is
        // empty.
        val note = (grid.adapter.getItem(0) as TagModel).tagObject as ZNote

        // A long press on the card starts multi-select with it picked; delete, confirmed, trashes it.
        waitUntil { grid.childCount > 0 && grid.getChildAt(0).width > 0 }
        val cell = grid.getChildAt(0)
        // Down and up land on the cell's centre with event times 1000 ms apart, longer than
        // Android's long-press timeout; the idle between them lets the long-press callback posted
        // on the down event run.
        val t = android.os.SystemClock.uptimeMillis()
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cell.left + cell.width / 2f, cell.top + cell.height / 2f, 0))
        idle()
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, cell.left + cell.width / 2f, cell.top + cell.height / 2f, 0))
        idle()
        shadowOf(tagScreen).clickMenuItem(R.id.action_delete); idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(3)
        assertEquals(0, grid.adapter.count)
        // The note is still in the store but marked trashed, not removed.
        assertTrue(NoteBookApplication.getInstance().getzNoteDataHelper().getNoteForId(note.id).trashed)
    }

    @Test
    fun theTagSearchUpArrowStillLeavesAfterARotation() {
        val main = guestOnTheNotebooksGrid()
        openFromDrawer(main, R.id.nav_tags)
        shadowOf(main).clickMenuItem(R.id.action_search); idle()
        val search = Robolectric.buildActivity(TagsSearchActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        idle()
        // recreate stands in for a rotation; the up arrow, android.R.id.home, must still finish
        // the recreated search screen.
        search.recreate(); idle()
        shadowOf(search.get()).clickMenuItem(android.R.id.home); idle()
        assertTrue(search.get().isFinishing)
    }

    /** The drawer's tags entry lists the tag; tapping it opens the notes that carry it. */
    private fun openTheTagsNotes(main: NoteBookActivity, tag: String): Triple<TagsFragment, ShadowActivity.IntentForResult, TagGroupActivity> {
        // The drawer is opened and closed without animation, and the entry is run through the menu
        // directly instead of by a tap.
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START, false)
        main.findViewById<NavigationView>(R.id.drawer_view).menu.performIdentifierAction(R.id.nav_tags, 0)
        drawer.closeDrawer(GravityCompat.START, false)
        idle()
        val tags = main.supportFragmentManager.findFragmentByTag("TagsFragment") as TagsFragment
        assertTrue(tags.isVisible)
        val chip = findText(tags.requireView().findViewById<View>(R.id.tagsList), tag)!!
        assertTrue(chip.isShown)
        chip.performClick()
        idle()
        // The for-result record keeps the request code that callers pass back with receiveResult.
        val opened = shadowOf(main).nextStartedActivityForResult
        assertEquals(TagGroupActivity::class.java.name, opened.intent.component!!.className)
        // getActivityInfo throws when the activity is not in the manifest, which fails the test.
        main.packageManager.getActivityInfo(opened.intent.component!!, 0) // declared in the manifest, as a device needs
        val tagScreen = Robolectric.buildActivity(TagGroupActivity::class.java, opened.intent).setup().get()
        // Two seconds let the tag screen load its notes into the grid before it is returned.
        idle(2)
        return Triple(tags, opened, tagScreen)
    }

    /**
     * Draws a note, opens it from the notebook's grid, and from its menu's tags entry makes a new tag
     * in the tag chooser and picks it; returns the open editor and the intent of the note's tags screen.
     */
    private fun tagANote(main: NoteBookActivity, title: String, tag: String): Pair<HandDrawActivity, Intent> {
        // Only the notebook's notes fragment is used; its grid holds the drawn note.
        val (_, notes) = openFirstNotebook(main)
        drawANote(main, title)
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        // The drawn note is taken to be the grid's first cell.
        tap(grid, grid.getChildAt(0))
        val editor = Robolectric.buildActivity(HandDrawActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        shadowOf(editor).clickMenuItem(R.id.action_info)
        idle()
        tapText(editor.getString(R.string.tags))
        // This start is plain, not for result, yet the intent is kept and used with receiveResult
        // on the editor at the end.
        val tagsIntent = shadowOf(editor).nextStartedActivity
        assertEquals(TagsInfoActivity::class.java.name, tagsIntent.component!!.className)
        val noteTags = Robolectric.buildActivity(TagsInfoActivity::class.java, tagsIntent).setup().get()
        idle()
        noteTags.findViewById<View>(R.id.chooseTagContainer).performClick()
        idle()
        val choose = shadowOf(noteTags).nextStartedActivityForResult
        assertEquals(ChooseTagsActivity::class.java.name, choose.intent.component!!.className)
        val chooser = Robolectric.buildActivity(ChooseTagsActivity::class.java, choose.intent).setup().get()
        idle()
        shadowOf(chooser).clickMenuItem(R.id.action_add)
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.message).setText(tag)
        dialog.findViewById<View>(R.id.positive_btn).performClick()
        idle()
        // The new tag must show in the chooser's list before it can be picked.
        val chip = findText(chooser.findViewById(R.id.tagsList), tag)!!
        assertTrue(chip.isShown)
        chip.performClick()
        idle()
        // Back in the chooser ends it with RESULT_OK and the pick in its result intent.
        chooser.onBackPressed()
        idle()
        val chosen = shadowOf(chooser)
        assertEquals(Activity.RESULT_OK, chosen.resultCode)
        // The note's tags screen takes the chooser's result and must then show the chip.
        shadowOf(noteTags).receiveResult(choose.intent, chosen.resultCode, chosen.resultIntent)
        idle()
        assertTrue(findText(noteTags.findViewById(R.id.tagChipContainer), tag)!!.isShown)
        noteTags.onBackPressed()
        idle()
        val result = shadowOf(noteTags)
        assertTrue(noteTags.isFinishing)
        // The isTagAssociated extra must be true, with false as the default if it is missing.
        assertTrue(result.resultIntent.getBooleanExtra("isTagAssociated", false))
        // The editor gets the tags screen's result for the intent it started, so it reflects the
        // new tag.
        shadowOf(editor).receiveResult(tagsIntent, result.resultCode, result.resultIntent)
        idle()
        return Pair(editor, tagsIntent)
    }

    /**
     * Advances the main looper by s seconds of virtual time, one by default, running every task
     * due in that time.
     */
    private fun idle(s: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s))

    /**
     * Same search as in the signed-in test; the safe call on text returns no match instead of
     * throwing when a TextView's text is null.
     */
    private fun findText(root: View?, text: String): View? {
        if (root is TextView && root.text?.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
