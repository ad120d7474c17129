package com.zoho.notebook.ia

import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.zoho.notebook.R
import com.zoho.notebook.activities.IAActivity
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in user's text note, from its menu's Ask Zia (the on-device model unavailable, the assistant answers from the
 * notes server): improved, the answer streams in and is added to the note; asked about, the assistant answers from the note.
 */
@RunWith(RobolectricTestRunner::class)
class AssistantNoteTest : AssistantUser() {

    @Test
    fun aNotesTextIsRewrittenAndAQuestionAboutItAnswered() {
        val note = "<div>Call the plumber. Buy milk.</div>"
        val (editor, page) = openAWrittenNote(note)
        val (options, toOptions) = askZia(editor, page, note)

        // Improve grammar opens the assistant, whose answer streams from the server into its response page.
        tapOn(options, options.getString(R.string.improve_grammar))
        val toAssistant = shadowOf(options).nextStartedActivityForResult
        val assistant = Robolectric.buildActivity(IAActivity::class.java, toAssistant.intent).setup().get()
        fun answer() = allViews(assistant.window.decorView).filterIsInstance<WebView>().mapNotNull { shadowOf(it).lastLoadDataWithBaseURL?.data }
        fun addToNote() = nodes(assistant).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "IA_RESPONSE_OPTIONS" }
            ?.children?.firstOrNull { SemanticsActions.OnClick in it.config }
        waitUntil { addToNote() != null }
        assertEquals(listOf("<p>[improve_content] Call the plumber. Buy milk.</p>"), answer())

        // Its Add to note hands the answer to the note's page, to be added where the cursor is.
        addToNote()!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        backToTheNote(assistant, toAssistant.intent, options, toOptions, editor)
        val given = URLDecoder.decode(shadowOf(page).lastEvaluatedJavascript, "UTF-8")
        assertTrue(given, given.contains("[improve_content] Call the plumber. Buy milk."))

        // Ask with content: the question typed and sent, the assistant answers with the note's sentence on it.
        val (options2, _) = askZia(editor, page, note)
        tapOn(options2, options2.getString(R.string.ask_with_content))
        val ask = Robolectric.buildActivity(IAActivity::class.java, shadowOf(options2).nextStartedActivityForResult.intent).setup().get()
        idle()
        val field = nodes(ask).single { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("What should I buy?"))
        idle()
        nodes(ask).filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.left >= field.boundsInRoot.right }
            .single().config[SemanticsActions.OnClick].action!!.invoke()
        fun asked() = nodes(ask).let { allViews(ask.window.decorView).filterIsInstance<WebView>().mapNotNull { shadowOf(it).lastLoadDataWithBaseURL?.data } }
        waitUntil { asked().isNotEmpty() }
        assertEquals(listOf("<p>Buy milk.</p>"), asked())
    }
}
