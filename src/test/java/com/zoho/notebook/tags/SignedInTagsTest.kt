/*
 * Drives a signed-in user through making a tag from the tags list, renaming it on that tag's notes
 * screen, and finding the new name back in the list, all under Robolectric on the paused main
 * looper. Sign-in, the drawer and waitUntil come from SignedInUser. Robolectric only records
 * activity starts, so the tag screen is built by hand from the recorded intent, and its result is
 * handed back to the main screen with receiveResult. The rename is only tried once the tag has a
 * remote id.
 */
package com.zoho.notebook.tags

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.sync.SignedInUser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A signed-in user's tag, renamed on its notes' screen, shows its new name in the tags list. */
@RunWith(RobolectricTestRunner::class)
class SignedInTagsTest : SignedInUser() {

    @Test
    fun aTagRenamedOnItsScreenShowsRenamedInTheList() {
        val main = signInAndWaitForTheFirstSync()
        openFromDrawer(main, R.id.nav_tags)
        // The cast fails the test if the drawer entry did not put a fragment under this tag.
        val tags = main.supportFragmentManager.findFragmentByTag("TagsFragment") as TagsFragment
        // The same list view is searched again after the rename, so the new name must show in this
        // view.
        val list = tags.requireView().findViewById<View>(R.id.tagsList)

        // The list's add action makes the tag, which reaches the notes server.
        shadowOf(main).clickMenuItem(R.id.action_add); idle()
        val create = ShadowDialog.getLatestDialog()
        create.findViewById<EditText>(R.id.message).setText("trip")
        create.findViewById<View>(R.id.positive_btn).performClick(); idle()
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        // Waits until the server's reply has given the local tag a remote id; the safe call also
        // covers the tag not being stored yet.
        waitUntil { !helper.getTagForName("trip")?.remoteId.isNullOrEmpty() }

        // Its screen's title renamed: the server takes the name and the screen closes.
        findText(list, "trip")!!.performClick(); idle()
        // The start is only recorded here, and its request code is kept for the receiveResult call
        // below.
        val opened = shadowOf(main).nextStartedActivityForResult
        val tagScreen = Robolectric.buildActivity(TagGroupActivity::class.java, opened.intent).setup().get()
        idle()
        val title = tagScreen.findViewById<EditText>(R.id.note_card_action_bar_title_edittext)
        title.performClick(); idle()
        title.setText("journey")
        title.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The screen finishing is the sign that the server took the new name.
        waitUntil { tagScreen.isFinishing }
        assertTrue(tagScreen.isFinishing)
        // Passes the tag screen's result code and intent to the main screen, as a device would on
        // return.
        shadowOf(main).receiveResult(opened.intent, shadowOf(tagScreen).resultCode, shadowOf(tagScreen).resultIntent); idle()

        assertTrue(findText(list, "journey")?.isShown == true)
    }

    /**
     * Runs every main-looper task due within one second of virtual time, delayed ones included.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string,
     * or null when the root is null or nothing matches.
     */
    private fun findText(root: View?, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
