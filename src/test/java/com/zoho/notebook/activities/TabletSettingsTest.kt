package com.zoho.notebook.activities

import android.os.Looper
import android.view.View
import android.widget.ListView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.models.EditorFont
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.sync.SignedInUser
import com.zoho.notebook.views.FontListView
import com.zoho.notebook.views.NoteSettingsView
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** On a tablet the settings' sub-screens open in place, beside the settings list. The editor font list lists the fonts of the
 *  notes server, fetched with their files at a signed-in start, and keeps the font picked. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "large")
class TabletSettingsTest : SignedInUser() {

    @Test
    fun theNotesSettingsEditorFontOpensInPlace() {
        val main = signInFromOnboarding()
        val fonts = File(StorageUtils.getInstance().internalStoragePath, "fonts")
        waitUntil { File(fonts, "DejaVuSerif.ttf").exists() && File(fonts, "DejaVuSansMono.ttf").exists() }
        openFromDrawer(main, R.id.nav_settings)
        val settings = Robolectric.buildActivity(SettingsNavBarActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settings.findViewById<View>(R.id.notes_settings_caption).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val notes = settings.findViewsOf(NoteSettingsView::class.java).single()
        assertEquals(settings.getString(R.string.GENERAL_TEXT_NOTES), settings.title)
        notes.findViewById<View>(R.id.default_note_font_btn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val list = settings.findViewsOf(FontListView::class.java).single().findViewById<ListView>(R.id.font_list_view)
        assertEquals(settings.getString(R.string.COM_NOTEBOOK_EDITOR_FONT), settings.title)
        assertEquals(listOf("DejaVu Sans Mono", "DejaVu Serif"), (0 until list.adapter.count).map { (list.adapter.getItem(it) as EditorFont).fontName })
        assertTrue(File(fonts, "DejaVuSerif.ttf").length() > 0)
        // DejaVu Serif picked; back keeps it as the editor's font.
        list.performItemClick(null, 1, 1L)
        settings.onBackPressed()
        assertEquals("DejaVuSerif", NoteBookApplication.getInstance().userPreferences.editorFont)
    }
}
