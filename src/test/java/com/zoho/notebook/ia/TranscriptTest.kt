package com.zoho.notebook.ia

import android.view.View
import android.widget.GridView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.google.gson.JsonObject
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.AudioNoteActivity
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.FeatureMetaData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in user's recording, synced, gets its transcript from the notes server: the audio note's transcript button opens
 * the transcript pane, whose Retry asks the server to transcribe the recording; the pane waits, fetches the transcript and
 * lists its lines with their times, and View Summary shows the assistant's summary of them. What the recording says is the
 * test's own setting (the stand-in hears nothing), and the account's plan holds the transcript feature as the test's own
 * setting, kept as the app keeps a fetched plan's.
 */
@RunWith(RobolectricTestRunner::class)
class TranscriptTest : AssistantUser() {

    @Test
    fun aRecordingsTranscriptIsListedLineByLine() {
        signInAndWaitForTheFirstSync()
        mainScreen.pause().stop().destroy()
        val (_, main) = launchFromIcon()
        val (_, notes) = openFirstNotebook(main)
        val clip = recordAnAudioNote(main)
        fun recording() = synchronized(notesApi) { notesApi.items("resources").values.singleOrNull { it.get("format").asString.startsWith("audio/") }?.deepCopy() }
        waitUntil { recording() != null }
        synchronized(notesApi) {
            notesApi.items("speech")[clip.name] = JsonObject().apply { addProperty("words", "Call the plumber. Buy milk.") }
        }
        NoteBookApplication.getInstance().getzNoteDataHelper().paidPlanHelper.saveFeatureMeta(FeatureMetaData(feature_id = "com.zoho.notebook.askzia.transcript",
            feature_name = "Notebook AI", type = "PRIMARY", source = "PAID", ownerZuid = AccountUtil().getZUID()!!.toLong()))

        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        tap(grid, grid.getChildAt(0))
        val player = Robolectric.buildActivity(AudioNoteActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        player.findViewById<View>(R.id.editor_transcript_btn).performClick()
        idle()
        val pane = player.findViewById<ComposeView>(R.id.transcript)
        fun pane() = composeRoot(pane)!!.let { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        fun shown() = pane().flatMap { texts(it) }
        assertTrue(shown().toString(), "No transcript available." in shown())
        pane().first { SemanticsActions.OnClick in it.config && "Retry" in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { synchronized(notesApi) { notesApi.requests.any { it.endsWith("/transcript/initiate") } } }
        // The pane looks every 2 s for the transcript, and after five looks fetches it from the server.
        for (i in 0 until 15) { if ("Buy milk." in shown()) break; idle(2000) }
        assertEquals(listOf("00:00", "Call the plumber.", "00:01", "Buy milk."), shown().takeLast(4))

        // Its View Summary asks the assistant to summarize the transcript's words.
        pane().first { SemanticsActions.OnClick in it.config && "View Summary" in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { "[summarize] Call the plumber. Buy milk." in shown() }
        assertTrue(shown().toString(), "[summarize] Call the plumber. Buy milk." in shown())
    }
}
