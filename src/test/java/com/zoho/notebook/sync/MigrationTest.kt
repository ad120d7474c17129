package com.zoho.notebook.sync

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.EvernoteMigrationActivity
import com.zoho.notebook.activities.PrivacySettingsActivity
import com.zoho.notebook.activities.SettingsNavBarActivity
import com.zoho.notebook.migration.KeepMigrationBottomSheet
import com.zoho.notebook.service.NotebookGcmListenerService
import com.zoho.notebook.sharing.BlockedCollaboratorsListActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A signed-in user's imports from Settings: Evernote's opens the migration page signed in (a web session that the
 * accounts server opens with a temp token), and Keep's shows its steps; privacy's blocked collaborators open their list. A
 * Markdown file picked for Import Markdown goes up to the notes server, and the note it makes of it comes down with the sync,
 * its heading, list and bold word as HTML; a file that is not Markdown is refused, and the app shows why.
 */
@RunWith(RobolectricTestRunner::class)
class MigrationTest : SignedInUser() {

    @Test
    fun settingsImportsOpenTheirPagesAndAMarkdownFileComesBackAsANote() {
        val main = signInFromOnboarding()
        openFromDrawer(main, R.id.nav_settings)
        val settings = Robolectric.buildActivity(SettingsNavBarActivity::class.java, shadowOf(main).nextStartedActivity).setup()

        settings.get().findViewById<View>(R.id.settings_evernote_migration_btn).performClick()
        val next = shadowOf(settings.get()).nextStartedActivity
        assertEquals(EvernoteMigrationActivity::class.java.name, next.component!!.className)
        val migration = Robolectric.buildActivity(EvernoteMigrationActivity::class.java, next).setup()
        val web = shadowOf(migration.get().findViewById<WebView>(R.id.migrationWebview))
        waitUntil { web.lastLoadedUrl != null }
        val (token, page) = synchronized(accounts) { accounts.webSessions.entries.single().toPair() }
        assertTrue(page, page.contains("/notebook/evernote-alternative.html?platform=android"))
        assertEquals(accounts.origin() + "/oauth/v2/mobile/websession?temp_token=$token", web.lastLoadedUrl)
        migration.pause().stop().destroy()

        settings.get().findViewById<View>(R.id.settings_keep_migration_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val steps = settings.get().supportFragmentManager.findFragmentByTag("KeepMigrationBottomSheet") as KeepMigrationBottomSheet
        assertTrue(steps.dialog!!.isShowing)
        steps.dismiss()

        // Privacy and security lists a signed-in user's blocked collaborators, a screen the system finds.
        settings.get().findViewById<View>(R.id.privacy_security_caption).performClick()
        val privacy = Robolectric.buildActivity(PrivacySettingsActivity::class.java, shadowOf(settings.get()).nextStartedActivity).setup().get()
        privacy.findViewById<View>(R.id.blockedCollabBtn).performClick()
        val blocked = shadowOf(privacy).nextStartedActivity
        assertEquals(BlockedCollaboratorsListActivity::class.java.name, blocked.component!!.className)
        assertNotNull(privacy.packageManager.resolveActivity(blocked, 0))

        // Import Markdown's chooser; the file picked goes up to the notes server, which makes a note of it, and the sync
        // brings the note down.
        waitUntil { synchronized(notesApi) { notesApi.items("notebooks").isNotEmpty() } }
        // The picked file is copied into the app's cache folder, which the first foreground's storage cleanup empties.
        waitUntil { NoteBookApplication.getInstance().userPreferences.lastCacheClearedTime > 0 && WorkManager.getInstance(settings.get())
            .getWorkInfosForUniqueWork("OFFLINE_STORAGE_CLEANUP_WORKER").get().all { it.state.isFinished } }
        settings.get().findViewById<View>(R.id.settings_import_markdown_btn).performClick()
        val chooser = shadowOf(settings.get()).nextStartedActivityForResult
        val file = File(settings.get().getExternalFilesDir(null), "Hike.md").apply { writeText("# Saturday hike\n\n- rain jacket\n- water\n\nBring the **map**.\n") }
        shadowOf(settings.get()).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitUntil { synchronized(notesApi) { notesApi.items("notecards").values.any { it.get("name")?.asString == "Hike" } } }
        // FCM delivers the server's push of the note it made.
        val push = notesApi.lastChangePush()
        Robolectric.buildService(NotebookGcmListenerService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply { putString("addInfo", push) }))
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        fun imported() = helper.allNotes.singleOrNull { it.title == "Hike" }
        waitUntil { imported()?.content?.contains("map") == true }
        for (html in listOf("<h1>Saturday hike</h1>", "<li>rain jacket</li>", "<strong>map</strong>")) assertTrue(imported()?.content, imported()?.content?.contains(html) == true)
        assertFalse(imported()!!.content, imported()!!.content.contains("<br"))

        // A file that is neither Markdown nor HTML: the server refuses it, and the app says why.
        settings.get().findViewById<View>(R.id.settings_import_markdown_btn).performClick()
        val text = File(settings.get().getExternalFilesDir(null), "Hike.txt").apply { writeText("rain jacket\n") }
        shadowOf(settings.get()).receiveResult(shadowOf(settings.get()).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(text)))
        fun message() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        waitUntil { message() != null }
        assertEquals(settings.get().getString(R.string.import_markdown_file_not_supported), message())
    }
}
