package com.zoho.notebook.ia

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.google.gson.JsonObject
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.activities.NotebookAISettingsActivity
import com.zoho.notebook.activities.SettingsNavBarActivity
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.FeatureMetaData
import com.zoho.notebook.nb_data.zusermodel.PaidPlan
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * A signed-in user with the assistant's plan opens Settings, Notebook AI settings and turns auto-transcribe on: the setting
 * reaches the notes server with the profile, and the server transcribes the user's next recording by itself; the app, fetching
 * the note's details, keeps the recording as transcribed, with no transcript asked for. Notebook AI turned off there takes
 * Ask Zia out of the create menu. The plan (a Zia plan with the transcript feature) and what the recording says are the
 * test's own settings, as in TranscriptTest.
 */
@RunWith(RobolectricTestRunner::class)
class AssistantSettingsTest : AssistantUser() {

    @Test
    fun autoTranscribeTranscribesANewRecordingAndNotebookAIOffHidesAskZia() {
        signInAndWaitForTheFirstSync()
        val plans = NoteBookApplication.getInstance().getzNoteDataHelper().paidPlanHelper
        plans.savePaidPlan(PaidPlan(notebook_plan_id = "com.zoho.notebook.askzia", service = "NoteBookIA", source = "PAID", plan_name = "Zia",
            expiry_time = System.currentTimeMillis() + 30L * 24 * 3600 * 1000))
        plans.saveFeatureMeta(FeatureMetaData(feature_id = "com.zoho.notebook.askzia.transcript", feature_name = "Notebook AI", type = "PRIMARY",
            source = "PAID", ownerZuid = AccountUtil().getZUID()!!.toLong()))
        mainScreen.pause().stop().destroy()
        val (_, main) = launchFromIcon()

        val settings = aiSettings(main)
        val notebookAI = settings.get().findViewById<SwitchCompat>(R.id.enable_notebook_ai_btn)
        assertTrue(notebookAI.isShown && notebookAI.isChecked)
        val autoTranscribe = settings.get().findViewById<SwitchCompat>(R.id.auto_transcribe_btn)
        assertTrue(autoTranscribe.isShown && !autoTranscribe.isChecked)
        autoTranscribe.performClick()
        // The profile, with the setting, goes to the notes server.
        fun sent() = synchronized(notesApi) { notesApi.requests.any { it.endsWith(" /api/v1/userprofile") && !it.startsWith("GET") } }
        waitUntil { sent() }
        assertTrue(synchronized(notesApi) { notesApi.requests.toString() }, sent())
        settings.pause().stop().destroy()

        val (_, notes) = openFirstNotebook(main)
        recordAnAudioNote(main) { recorder, _ ->
            synchronized(notesApi) { notesApi.items("speech")[File(shadowOf(recorder).outputPath).name] = JsonObject().apply { addProperty("words", "Call the plumber. Buy milk.") } }
        }
        fun recordings() = synchronized(notesApi) { notesApi.items("resources").values.filter { it.has("transcript_available") }.map { it.get("resource_id").asString } }
        waitUntil { recordings().isNotEmpty() }
        // Back online, the app fetches the account's changes: the note's details say its recording has a transcript, which the
        // app keeps with the recording. The user asked for none: the app sent no transcript request of its own.
        networkComesBack()
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        fun kept() = recordings().any { helper.getResourceForRemoteId(it)?.transcript == true }
        waitUntil { kept() }
        assertTrue(synchronized(notesApi) { notesApi.requests.toString() }, kept())
        assertFalse(synchronized(notesApi) { notesApi.requests.any { it.endsWith("/transcript/initiate") } })

        val before = createMenu(main)
        assertTrue(before.toString(), main.getString(R.string.ask_zia_caption) in before)
        val again = aiSettings(main)
        again.get().findViewById<SwitchCompat>(R.id.enable_notebook_ai_btn).performClick()
        again.pause().stop().destroy()
        assertFalse(main.getString(R.string.ask_zia_caption) in createMenu(main))
    }

    /** Settings, from the drawer, and its Notebook AI settings. */
    private fun aiSettings(main: NoteBookActivity): ActivityController<NotebookAISettingsActivity> {
        openFromDrawer(main, R.id.nav_settings)
        val settings = Robolectric.buildActivity(SettingsNavBarActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val caption = settings.get().findViewById<View>(R.id.notebook_ai_settings_caption)
        assertTrue(caption.isShown)
        caption.performClick()
        val next = shadowOf(settings.get()).nextStartedActivity
        settings.pause().stop().destroy()
        return Robolectric.buildActivity(NotebookAISettingsActivity::class.java, next).setup()
    }

    /** The texts of the create menu (the notes screen's new-note button), which a tap outside it closes again. */
    private fun createMenu(main: NoteBookActivity): List<String> {
        main.findViewById<View>(R.id.newNoteFAB).performClick()
        idle()
        val menus = ShadowDialog.getShownDialogs().filter { it.isShowing }
        val shown = menus.mapNotNull { composeRoot(it.window!!.decorView) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }.flatMap { texts(it) }
        menus.forEach { it.cancel() }
        idle()
        return shown
    }
}
