package com.zoho.notebook.passwordcard

import android.os.Looper
import androidx.appcompat.widget.AppCompatEditText
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A password card filled in with a generated password is kept in the notebook. */
@RunWith(RobolectricTestRunner::class)
class PasswordCardTest {

    @Test
    fun passwordCardIsKept() {
        val host = Robolectric.buildActivity(NoteBookActivity::class.java).setup().get()
        val helper = host.zNoteDataHelper
        val notebook = ZNotebook().apply { title = "Accounts" }
        helper.saveNoteBook(notebook)
        host.uiOpenUtil.openNewNote("note/password", -1, notebook.id)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(PasswordCardActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(PasswordCardActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<PassWordCardFragment>().first()
        val root = fragment.requireView()
        root.findViewWithTag<AppCompatEditText>("USER_NAME").setText("me@example.com")
        val options = GeneratePasswordOptionFragment()
        activity.supportFragmentManager.beginTransaction().add(options, "options").commitNow()
        fragment.onPasswordGenerated(options.newPassword)
        assertEquals(options.newPassword, root.findViewWithTag<AppCompatEditText>("USER_PASSWORD").text.toString())

        fragment.assignCurrentValues(fragment.zPassword)
        assertTrue(fragment.isValidData())
        fragment.saveDataIfChanged(fragment.mZNote)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(helper.getAllNotes().any { it.notebookId == notebook.id && it.zNoteTypeTemplate?.type == "note/password" })
    }
}
