package com.zoho.notebook.activities

import android.os.Looper
import android.view.View
import com.zoho.notebook.AppUser
import com.zoho.notebook.R
import com.zoho.notebook.views.FontListView
import com.zoho.notebook.views.NoteSettingsView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** On a tablet the settings' sub-screens open in place, beside the settings list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "large")
class TabletSettingsTest : AppUser() {

    @Test
    fun theNotesSettingsEditorFontOpensInPlace() {
        val main = guestOnTheNotebooksGrid()
        openFromDrawer(main, R.id.nav_settings)
        val settings = Robolectric.buildActivity(SettingsNavBarActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settings.findViewById<View>(R.id.notes_settings_caption).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val notes = settings.findViewsOf(NoteSettingsView::class.java).single()
        assertEquals(settings.getString(R.string.GENERAL_TEXT_NOTES), settings.title)
        notes.findViewById<View>(R.id.default_note_font_btn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, settings.findViewsOf(FontListView::class.java).size)
        assertEquals(settings.getString(R.string.COM_NOTEBOOK_EDITOR_FONT), settings.title)
    }
}
