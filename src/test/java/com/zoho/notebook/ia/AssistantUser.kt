package com.zoho.notebook.ia

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.AddNoteActivity
import com.zoho.notebook.activities.IAActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.FeatureMetaData
import com.zoho.notebook.sync.SignedInUser
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A signed-in user whose written text note opens with the assistant in its plan, and who asks Zia from its menu. */
abstract class AssistantUser : SignedInUser() {


    protected fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    protected fun composeRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) composeRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * The screen's Compose nodes. Robolectric draws no frames, and Compose lays out in the draw pass what changed without
     * changing the screen's size (a lazy list's new items), so it is laid out first, as Compose's test rule does.
     */
    protected fun nodes(activity: Activity): List<SemanticsNode> =
        listOfNotNull(composeRoot(activity.window.decorView)).flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    protected fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()

    /** Taps the clickable item of the screen's Compose content that shows the text. */
    protected fun tapOn(activity: Activity, text: String) {
        fun find() = nodes(activity).firstOrNull { SemanticsActions.OnClick in it.config && text in texts(it) }
        waitUntil { find() != null }
        (find() ?: throw AssertionError("no \"$text\" in " + nodes(activity).flatMap { texts(it) })).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** The page's script (not run under Robolectric) reports the typed text. */
    private fun typeText(page: RichEditor, html: String) {
        (shadowOf(page).getJavascriptInterface("WebEditor") as RichEditor.WebAppInterface).setContents(html)
        val state = JSONObject().put("isBold", false).put("isItalic", false).put("isUnderline", false).put("isStrikeThrough", false)
            .put("backColor", "rgba(0, 0, 0, 0)").put("foreColor", "rgb(0, 0, 0)").put("focusNodeFontSize", "18px").put("anchorNodeFontSize", "18px")
            .put("isLeftAlign", false).put("isCenterAlign", false).put("isRightAlign", false).put("isJustify", false)
            .put("isUndoEnabled", true).put("isRedoEnabled", false)
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "re-callback://" + Uri.encode(html) + "re-state://" + Uri.encode(state.toString()))
        idle(500)
    }

    private fun editorPage(editor: AddNoteActivity): RichEditor {
        val page = allViews(editor.window.decorView).filterIsInstance<RichEditor>().single()
        shadowOf(page).webViewClient.onPageFinished(page, "file:///android_asset/editor/")
        idle()
        return page
    }

    /** Writes a text note from the create menu and hands its result to the notes screen. */
    private fun writeANote(main: NoteBookActivity, html: String) {
        main.findViewById<View>(R.id.newNoteFAB).performClick()
        idle()
        tapText(main.getString(R.string.write))
        val started = shadowOf(main).nextStartedActivityForResult
        mainScreen.pause().stop()
        val editor = Robolectric.buildActivity(AddNoteActivity::class.java, started.intent).setup()
        idle()
        val page = editorPage(editor.get())
        tap(page, page)
        typeText(page, html)
        editor.get().onBackPressed()
        idle()
        shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote(html))
        idle()
        val result = shadowOf(editor.get())
        editor.pause().stop().destroy()
        mainScreen.restart()
        shadowOf(main).receiveResult(started.intent, result.resultCode, result.resultIntent)
        idle()
    }

    /**
     * Signs in, writes a text note and opens it again; the account's plan holds the assistant's features (the test's own
     * setting, kept as the app keeps a fetched plan's).
     */
    protected fun openAWrittenNote(html: String): Pair<AddNoteActivity, RichEditor> {
        signInFromOnboarding()
        waitUntil { notesApi.items("notebooks").isNotEmpty() }
        mainScreen.pause().stop().destroy()
        val (_, main) = launchFromIcon()
        val (_, notes) = openFirstNotebook(main)
        writeANote(main, html)
        giveTheAssistantsPlan()
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        tap(grid, grid.getChildAt(0))
        val editor = Robolectric.buildActivity(AddNoteActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        return Pair(editor, editorPage(editor))
    }

    /** The account's plan holds the assistant's features (the test's own setting, kept as the app keeps a fetched plan's). */
    protected fun giveTheAssistantsPlan() {
        val zuid = AccountUtil().getZUID()!!.toLong()
        for (feature in listOf("com.zoho.notebook.askzia.cg", "com.zoho.notebook.askzia.translate")) {
            NoteBookApplication.getInstance().getzNoteDataHelper().paidPlanHelper.saveFeatureMeta(
                FeatureMetaData(feature_id = feature, feature_name = "Notebook AI", type = "PRIMARY", source = "PAID", ownerZuid = zuid))
        }
    }

    /**
     * The note menu's Ask Zia (the user scrolls the sheet down to it) asks the page for the note's text, and the assistant's
     * options open with it; returns the options screen and the intent that started it.
     */
    protected fun askZia(editor: AddNoteActivity, page: RichEditor, html: String): Pair<AssistantOptionsActivity, Intent> {
        shadowOf(editor).clickMenuItem(R.id.action_info)
        idle()
        fun sheet() = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { composeRoot(it.window!!.decorView) }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        val list = sheet().single { SemanticsActions.ScrollToIndex in it.config }
        for (i in 0 until list.config[SemanticsProperties.CollectionInfo].rowCount) {
            if (sheet().any { editor.getString(R.string.ask_zia_title) in texts(it) }) break
            list.config[SemanticsActions.ScrollToIndex].action!!.invoke(i)
            idle(200)
        }
        tapText(editor.getString(R.string.ask_zia_title))
        assertEquals("javascript:getNotebookIAInfo()", shadowOf(page).lastEvaluatedJavascript)
        shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote(JSONObject().put("noteHTML", html).toString()))
        idle()
        val started = shadowOf(editor).nextStartedActivityForResult
        return Pair(Robolectric.buildActivity(AssistantOptionsActivity::class.java, started.intent).setup().get(), started.intent)
    }

    /** The assistant's screens opened from a notebook's create menu, with the intents that started them. */
    protected data class AskedFromTheCreateMenu(val options: AssistantOptionsActivity, val toOptions: Intent, val assistant: IAActivity, val toAssistant: Intent)

    /**
     * A notebook's create menu's Ask Zia opens the assistant's create actions; the one titled [action] opens the assistant,
     * where [request] is typed and sent.
     */
    protected fun askFromTheCreateMenu(main: NoteBookActivity, action: Int, request: String): AskedFromTheCreateMenu {
        main.findViewById<View>(R.id.newNoteFAB).performClick()
        idle()
        tapText(main.getString(R.string.ask_zia_caption))
        val toOptions = shadowOf(main).nextStartedActivityForResult
        val options = Robolectric.buildActivity(AssistantOptionsActivity::class.java, toOptions.intent).setup().get()
        tapOn(options, options.getString(action))
        val toAssistant = shadowOf(options).nextStartedActivityForResult
        val assistant = Robolectric.buildActivity(IAActivity::class.java, toAssistant.intent).setup().get()
        idle()
        val field = nodes(assistant).single { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(request))
        idle()
        nodes(assistant).single { SemanticsActions.OnClick in it.config && it.boundsInRoot.left >= field.boundsInRoot.right }
            .config[SemanticsActions.OnClick].action!!.invoke()
        return AskedFromTheCreateMenu(options, toOptions.intent, assistant, toAssistant.intent)
    }

    /** A screen's result handed back through the options screen to the note. */
    protected fun backToTheNote(screen: Activity, toScreen: Intent, options: AssistantOptionsActivity, toOptions: Intent, editor: Activity) {
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        shadowOf(options).receiveResult(toScreen, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(options).resultCode)
        shadowOf(editor).receiveResult(toOptions, Activity.RESULT_OK, shadowOf(options).resultIntent)
        idle()
    }

    /** The page reports the note with the text added; back saves it, and the note holds it. */
    protected fun saveThePage(editor: AddNoteActivity, page: RichEditor, html: String) {
        typeText(page, html)
        editor.onBackPressed()
        idle()
        shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote(html))
        idle()
    }

    protected fun allViews(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())
}
