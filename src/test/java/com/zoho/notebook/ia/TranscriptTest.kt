package com.zoho.notebook.ia

import android.Manifest
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.GridView
import android.widget.TextView
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.core.widget.doAfterTextChanged
import com.google.gson.JsonObject
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.AudioNoteActivity
import com.zoho.notebook.extensions.getSmartTranscriptContent
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.FeatureMetaData
import com.zoho.notebook.views.IAWebView
import java.io.File
import kotlinx.coroutines.awaitCancellation
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in user's recording, synced, gets its transcript from the notes server: the audio note's transcript button
 * opens the transcript pane, whose Retry asks the server to transcribe the recording; the pane waits, fetches the
 * transcript and lists its lines with their times, and View Summary shows the assistant's summary of them. Its
 * more-options menu's Choose Language lists the languages the server transcribes in, and the one picked goes with a new
 * transcript request; its Create New Note makes a text note of the transcript. Its type menu's AI transcript, asked for
 * with Retry, is made by the server and fetched with the note: the pane shows it in its page, a time button under each
 * paragraph, whose tap moves the player to its time; the note exported as .znote and imported again keeps it. What the
 * recording says is the test's own setting (the stand-in hears nothing), and the account's plan holds the transcript
 * feature as the test's own setting, kept as the app keeps a fetched plan's.
 */
@RunWith(RobolectricTestRunner::class)
class TranscriptTest : AssistantUser() {

    @OptIn(InternalComposeUiApi::class)
    @Test
    fun aRecordingsTranscriptIsListedLineByLine() {
        // A shown popup (the type menu) watches its place on screen every frame, as a spinner turns, until it goes; under
        // Robolectric, where a frame is always due, the looper would never idle. Such endless animations wait instead, as
        // under Compose's own test rule.
        WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        }) }
        signInAndWaitForTheFirstSync()
        mainScreen.pause().stop().destroy()
        idle(2000) // the app is in the background
        val (_, main) = launchFromIcon()
        // Coming to the foreground signed in, the app refreshes the files of the assistant's data: the transcript
        // languages the server lists are kept for the transcript pane.
        val languages = File(StorageUtils.getInstance().internalStoragePath, "notebookAI/transcript_languages.json")
        waitUntil { languages.exists() }
        assertTrue(languages.exists())
        assertTrue(TranscriptLanguagesManager.getLanguages()!!.map { it.languageName }.containsAll(listOf("English", "French", "German")))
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
        waitUntil { "Buy milk." in shown() }
        assertEquals(listOf("00:00", "Call the plumber.", "00:01", "Buy milk."), shown().takeLast(4))

        // Its View Summary asks the assistant to summarize the transcript's words.
        pane().first { SemanticsActions.OnClick in it.config && "View Summary" in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { "[summarize] Call the plumber. Buy milk." in shown() }
        assertTrue(shown().toString(), "[summarize] Call the plumber. Buy milk." in shown())

        // The more-options menu's Choose Language lists the languages the server transcribes in; the one picked is sent with a
        // new transcript request, and the pane shows the transcript again.
        val windows = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }.get(WindowManagerGlobal.getInstance()) as List<*>
        fun screen() = windows.filterIsInstance<View>().flatMap { allViews(it) }.filterIsInstance<ViewRootForTest>()
            .flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        fun tapOnScreen(text: String) { screen().first { SemanticsActions.OnClick in it.config && text in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke(); idle() }
        fun moreOptions() { pane().first { "More options" in it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } }.config[SemanticsActions.OnClick].action!!.invoke(); idle() }
        moreOptions()
        tapOnScreen("Choose Language")
        assertTrue(screen().flatMap { texts(it) }.toString(), screen().flatMap { texts(it) }.containsAll(listOf("English", "French", "German")))
        tapOnScreen("French")
        waitUntil { synchronized(notesApi) { notesApi.requests.count { it.endsWith("/transcript/initiate") } == 2 } }
        assertEquals("fr", synchronized(notesApi) { notesApi.transcripts.values.single().get("language").asString })
        waitUntil { "Buy milk." in shown() }
        assertTrue(shown().toString(), "Buy milk." in shown())
        // Its Create New Note makes a text note of the transcript in the recording's notebook.
        moreOptions()
        tapOnScreen("Create New Note")
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        assertTrue(helper.allNotes.any { it.resources.isEmpty() && (it.content ?: "").contains("Buy milk.") })

        // The type menu's AI transcript, asked for with Retry, is made by the server from the transcript and put in the note,
        // which the app fetches again: the pane shows it in its page, each paragraph with a button for its time.
        pane().first { SemanticsActions.OnClick in it.config && "Raw transcript" in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        tapOnScreen("AI transcript")
        pane().first { SemanticsActions.OnClick in it.config && "Retry" in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        fun page() = allViews(pane).filterIsInstance<IAWebView>().singleOrNull()
        waitUntil { page() != null }
        val resource = helper.allNotes.single { it.resources.isNotEmpty() }.resources.single()
        val smart = helper.getStructuredContentForResource(resource.id, "RICHTEXT_HTML")
        val html = Jsoup.parse(smart!!.getSmartTranscriptContent("#000000")!!)
        assertTrue(page() != null && synchronized(notesApi) { notesApi.requests.any { it.endsWith("/transcript/smart/initiate") } })
        assertEquals(listOf("Call the plumber.", "Buy milk."), html.select("[data-duration] > p").map { it.text() })
        assertEquals(listOf(1, 1), html.select("[data-duration]").map { it.select(".duration-buttons button").size })
        // The second paragraph's time button (its tap, the page's script's call, stands in here) moves the player to its time,
        // which the player's time shows (before playing on, to the end under Robolectric).
        val time = html.select("[data-duration]")[1].select(".duration-buttons button").single().text()
        assertEquals("00:01", time)
        val playerTimes = mutableListOf<String>()
        player.findViewById<TextView>(R.id.editor_audio_player_duration).doAfterTextChanged { playerTimes.add(it.toString()) }
        (shadowOf(page()!!).getJavascriptInterface("Android") as IAWebView.SmartTranscriptInterface).onDurationClicked(time)
        idle()
        assertEquals("00 : 01", playerTimes.first())
        // The recording was uploaded once: the server holds one audio resource.
        assertEquals(1, synchronized(notesApi) { notesApi.items("resources").values.count { it.get("format").asString.startsWith("audio/") } })

        // Exported as .znote from its menu and imported again from Settings' ZNote import, the recording comes back as a second
        // audio note that keeps its AI transcript.
        shadowOf(player.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        while (shadowOf(player.application).nextStartedActivity != null) { }
        importAZipFromSettings(player, "Notes/Recording.znote")
        fun copy() = helper.allNotes.singleOrNull { it.resources.isNotEmpty() && it.id != resource.noteId }?.resources?.single()
        waitUntil { copy() != null }
        assertTrue(copy()!!.isSmartTranscript == true)
        val kept = Jsoup.parse(helper.getStructuredContentForResource(copy()!!.id, "RICHTEXT_HTML")!!.getSmartTranscriptContent("#000000")!!)
        assertEquals(listOf("Call the plumber.", "Buy milk."), kept.select("[data-duration] > p").map { it.text() })
    }
}
