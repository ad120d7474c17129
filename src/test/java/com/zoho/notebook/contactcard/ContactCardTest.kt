/*
 * Runs a contact note end to end under Robolectric and checks what was saved, listed, reopened,
 * exported, cleared and returned after a lock change. aContactFileAttached writes a vCard into the
 * cache, goes through the new-note button's Attach sheet and feeds the file back as the chooser's
 * result. aContactTypedAndSaved builds on that: it opens the card, types the fields, backs out and
 * hands the result to the main activity. Robolectric records activity starts without launching
 * them, so every screen is built by hand from the recorded intent and every result is delivered by
 * hand. The main activity is stopped while the card is in front and restarted before its result
 * arrives.
 */
package com.zoho.notebook.contactcard

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import com.zoho.notebook.AppUser
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.contactcard.activities.ContactCardActivity
import com.zoho.notebook.contactcard.fragment.ContactCardFragment
import com.zoho.notebook.lock.SessionLockServiceKt
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * A contact note by hand. The create menu has no contact item (its types come from ZNoteType's visible list); a
 * contact note comes from a business-card scan (camera and the BCR cloud) or from an attached vCard. The user
 * attaches a contact file that holds only a placeholder name, opens the contact note and types the name, phone
 * and email into its fields.
 */
@RunWith(RobolectricTestRunner::class)
class ContactCardTest : AppUser() {

    @Test
    fun aContactTypedIntoItsFieldsIsListedAndShownAgain() {
        // Returns only once the saved card's result has reached the main activity and the grid has
        // been idled.
        val (main, grid) = aContactTypedAndSaved()
        assertEquals(1, grid.adapter.count)
        // single() fails unless the one listed group holds exactly one note.
        val listed = (grid.adapter.getItem(0) as ZNoteGroup).notes.single()
        // The type is read from storage by the listed note's id, not from the grid's copy of the
        // note.
        assertEquals("note/contact", ZNoteDataHelper().getNoteForId(listed.id).zNoteTypeTemplate.type)
        // The card is still described by the file's FN placeholder even though first and last
        // names were typed.
        assertEquals("New contact", grid.getChildAt(0).findViewById<View>(R.id.fake_image).contentDescription.toString())

        // Tapping it shows the typed fields again.
        val screen = openTheListedContact(main, grid).get()
        // single with a predicate fails unless exactly one ContactCardFragment is attached.
        val contact = screen.supportFragmentManager.fragments.single { it is ContactCardFragment } as ContactCardFragment
        val card = contact.requireView()
        assertEquals("Ada", card.findViewWithTag<EditText>("first_name").text.toString())
        assertEquals("Lovelace", card.findViewWithTag<EditText>("last_name").text.toString())
        // The number and email sections are containers, so firstField takes the first EditText
        // found inside each one.
        assertEquals("+44 20 7946 0018", firstField(card.findViewWithTag("number")).text.toString())
        assertEquals("ada@example.org", firstField(card.findViewWithTag("email")).text.toString())

        // The lock session ends while the contact is open (its alarm's service runs): back, with nothing edited, hands the
        // notes the lock change, so they draw the note again.
        Robolectric.buildService(SessionLockServiceKt::class.java, Intent()).create().startCommand(0, 1)
        waitUntil { contact.mLockStatus } // the service's broadcast, sent from its worker thread, has reached the card
        screen.onBackPressed()
        // The idle runs the work that back posts before finishing and the result are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The lockStatus extra is true only because the broadcast set mLockStatus before back was
        // pressed.
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("lockStatus", false))
    }

    @Test
    fun theContactIsExportedAsAVCardWithItsFields() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val (main, grid) = aContactTypedAndSaved()
        val screen = openTheListedContact(main, grid).get()
        // Drains every start recorded so far, such as the opening of the card, so that the read
        // further down returns the chooser started by the export.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) { }
        // The note's menu, Export, then "Export via other apps": a contact goes out as a vCard.
        shadowOf(screen).clickMenuItem(R.id.action_info)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapText(screen.getString(R.string.export_caption))
        // Several dialogs may still be on the shown list, so the export sheet is the last showing
        // one that contains exportAsPdfContainer.
        val sheet = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.exportAsPdfContainer) != null }
        // The row's label is looked up by resource name at run time.
        val row = screen.getString(screen.resources.getIdentifier("export_via_other_apps", "string", screen.packageName))
        (texts(sheet.window!!.decorView).single { it.text.toString() == row && it.isShown }.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, started.action)
        @Suppress("DEPRECATION") val send = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/x-vcard", send.type)
        // The stream may be a single Uri or a list of them; the elvis falls back to the first
        // entry of the list.
        @Suppress("DEPRECATION") val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            ?: send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.first()
        val vcf = RuntimeEnvironment.getApplication().contentResolver.openInputStream(uri)!!.use { String(it.readBytes()) }
        val card = ezvcard.Ezvcard.parse(vcf).first()
        // The formatted name comes from the typed first and last names joined by a space, not from
        // the placeholder.
        assertEquals("Ada Lovelace", card.formattedName.value)
        assertEquals("Ada", card.structuredName.given)
        assertEquals("Lovelace", card.structuredName.family)
        assertEquals("+44 20 7946 0018", card.telephoneNumbers.single().text)
        assertEquals("ada@example.org", card.emails.single().value)
    }

    @Test
    fun aContactFileWithoutAFormattedNameIsListed() {
        // The file has a structured name (family, then given) and a phone number but no FN line.
        val (_, grid) = aContactFileAttached("BEGIN:VCARD\r\nVERSION:3.0\r\nN:Lovelace;Ada;;;\r\nTEL:+44 20 7946 0018\r\nEND:VCARD\r\n")
        val listed = (grid.adapter.getItem(0) as ZNoteGroup).notes.single()
        assertEquals("note/contact", ZNoteDataHelper().getNoteForId(listed.id).zNoteTypeTemplate.type)
    }

    @Test
    fun aFirstNameClearedAndSavedStaysCleared() {
        val (main, grid) = aContactTypedAndSaved()
        // The controller is kept rather than its activity, so it can be paused, stopped and
        // destroyed once back has saved.
        val screen = openTheListedContact(main, grid)
        val card = screen.get().supportFragmentManager.fragments.single { it is ContactCardFragment }.requireView()
        type(card.findViewWithTag("first_name"), "")
        screen.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(screen.get().isFinishing)
        // The first screen is torn down before the note opens again, so only the new screen holds
        // a ContactCardFragment.
        screen.pause().stop().destroy()

        val again = openTheListedContact(main, grid).get().supportFragmentManager.fragments.single { it is ContactCardFragment }.requireView()
        // The cleared first name comes back empty while the last name is kept.
        assertEquals("", again.findViewWithTag<EditText>("first_name").text.toString())
        assertEquals("Lovelace", again.findViewWithTag<EditText>("last_name").text.toString())
    }

    /** Attach, a contact file; the contact note is listed; it opens, the user types the fields; back saves. */
    private fun aContactTypedAndSaved(): Pair<NoteBookActivity, GridView> {
        // The file the user picks in the system chooser: a contact with a placeholder name only.
        val (main, grid) = aContactFileAttached("BEGIN:VCARD\r\nVERSION:3.0\r\nN:;;;;\r\nFN:New contact\r\nEND:VCARD\r\n")

        tap(grid, grid.getChildAt(0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the card opens after its tap animation
        // The start is only recorded; the line below builds the screen from the same intent.
        val opened = shadowOf(main).nextStartedActivityForResult
        assertEquals(ContactCardActivity::class.java.name, opened.intent.component!!.className)
        // Stops main while the card is in front; the restart below must come before the result is
        // handed to it.
        mainScreen.pause().stop()
        val screen = Robolectric.buildActivity(ContactCardActivity::class.java, opened.intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val card = screen.get().supportFragmentManager.fragments.single { it is ContactCardFragment }.requireView()
        type(card.findViewWithTag("first_name"), "Ada")
        type(card.findViewWithTag("last_name"), "Lovelace")
        type(firstField(card.findViewWithTag("number")), "+44 20 7946 0018")
        type(firstField(card.findViewWithTag("email")), "ada@example.org")
        screen.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The shadow is taken before destroy so its result code and intent can be read afterwards.
        val result = shadowOf(screen.get())
        assertTrue(screen.get().isFinishing)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        screen.pause().stop().destroy()
        mainScreen.restart()
        // The original request intent lets main match the result to the request it started.
        shadowOf(main).receiveResult(opened.intent, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return Pair(main, grid)
    }

    /** Attach, a contact file with the given vCard text; its contact note is listed. */
    private fun aContactFileAttached(vcf: String): Pair<NoteBookActivity, GridView> {
        val main = guestOnTheNotebooksGrid()
        // notes is the opened notebook's fragment, which holds the note grid.
        val (_, notes) = openFirstNotebook(main)
        val file = File(main.cacheDir, "contact.vcf").apply { writeText(vcf) }
        main.findViewById<View>(R.id.newNoteFAB).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapText(main.getString(R.string.attach))
        // The latest dialog is the Attach sources list; its first row is tapped.
        val sources = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        tap(sources, sources.getChildAt(0)) // "Choose a file"
        val chooser = shadowOf(main).nextStartedActivityForResult
        // The same start is also on the plain started-activity record; this call takes it off.
        shadowOf(main).nextStartedActivity
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        // A listed note whose id is still 0, or a group with no notes yet, counts as not yet
        // stored; orEmpty and ?: 0L keep the check from failing before then.
        waitUntil { grid.adapter.count > 0 && ((grid.adapter.getItem(0) as ZNoteGroup).notes.orEmpty().firstOrNull()?.id ?: 0L) != 0L }
        assertEquals(1, grid.adapter.count)
        return Pair(main, grid)
    }

    /**
     * Leaves main running and returns the controller, so callers choose between get() and the
     * lifecycle calls.
     */
    private fun openTheListedContact(main: NoteBookActivity, grid: GridView): ActivityController<ContactCardActivity> {
        tap(grid, grid.getChildAt(0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val opened = shadowOf(main).nextStartedActivityForResult
        assertEquals(ContactCardActivity::class.java.name, opened.intent.component!!.className)
        val screen = Robolectric.buildActivity(ContactCardActivity::class.java, opened.intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return screen
    }

    /** A field takes focus on its tap; then the user types. */
    private fun type(field: EditText, text: String) {
        field.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Fails if the tap does not give the field focus.
        assertTrue(field.isFocused)
        // setText fires the field's text watchers, and the idle that follows runs whatever they
        // post.
        field.setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Throws NoSuchElementException when the section holds no EditText.
     */
    private fun firstField(section: View): EditText = texts(section).filterIsInstance<EditText>().first()

    private fun texts(v: View): List<TextView> {
        val out = ArrayList<TextView>()
        // Walks depth first, parent before children, starting with v itself; EditTexts are
        // included because they are TextViews.
        fun walk(x: View) { if (x is TextView) out.add(x); if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i)) }
        walk(v)
        return out
    }
}
