package com.zoho.notebook.activities

import android.os.Looper
import android.view.View
import android.widget.ListView
import com.google.gson.JsonParser
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.models.EditorFont
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.sync.SignedInUser
import com.zoho.notebook.views.FontListView
import com.zoho.notebook.views.NoteSettingsView
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** On a tablet the settings' sub-screens open in place, beside the settings list. The editor font list lists the fonts of the
 *  notes server, fetched with their files at a signed-in start, and keeps the font picked, which reaches the notes server with
 *  the profile even while the start-up profile update is still being sent. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "large")
class TabletSettingsTest : SignedInUser() {

    @Test
    fun theNotesSettingsEditorFontOpensInPlace() {
        // The notes server answers profile updates only once the font is picked: the start-up one is still being sent.
        val profileUpdates = CountDownLatch(1).also { notesApi.profileUpdateAnswers = it }
        val main = signInFromOnboarding()
        val fonts = File(StorageUtils.getInstance().internalStoragePath, "fonts")
        waitUntil { File(fonts, "DejaVuSerif.ttf").exists() && File(fonts, "DejaVuSansMono.ttf").exists() && synchronized(notesApi) { "PUT /api/v1/userprofile" in notesApi.requests } }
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
        // The pick's own profile update was queued beside the one being sent; the notes server's profile gets the font.
        profileUpdates.countDown()
        fun serversFont() = JsonParser.parseString(URL(notesApi.origin() + "/api/v1/userprofile").readText()).asJsonObject["extra_settings"]?.asJsonObject?.get("editor_font")?.asString
        waitUntil { serversFont() == "DejaVuSerif" }
        assertEquals("DejaVuSerif", serversFont())
    }
}
