/*
 * Runs a Compose chat screen that sends one assistant request and returns the chosen answer to the
 * calling screen as an activity result. onCreate reads the action, selection, note text, checklist
 * items and note and resource ids from the intent, and for page actions it starts the request at
 * once. queryBasedOnAssistantAction picks a handler by action key. Most handlers add a LOADING
 * item and try the on-device GenerativeModel when GeminiNanoUtils reports it available, falling
 * back to IAApiUtil on failure. Streamed answers flow through a MutableStateFlow into
 * StreamingComposeWebView, and the UI recomposes from queriesList, streamingStatusState and
 * isInputAllowed.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.fragments.isNoteOrParentSharedWithMe

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material.icons.outlined.Create
import androidx.compose.material.icons.outlined.Done
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Send
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import androidx.lifecycle.lifecycleScope

import com.google.mlkit.genai.common.GenAiException
import com.google.mlkit.genai.prompt.Generation
import com.google.mlkit.genai.prompt.GenerativeModel
import com.google.mlkit.genai.prompt.TextPart
import com.google.mlkit.genai.prompt.generateContentRequest
import com.obvotec.util.temp.APIUtil
import com.obvotec.util.temp.IAApiUtil
import com.zoho.notebook.R
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.composeviews.setSemanticsAndDescription
import com.zoho.notebook.cropping.CropImage
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.ia.GeminiNanoUtils
import com.zoho.notebook.imagecard.PhotoCardImageModel
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PaidPlanHelper
import com.zoho.notebook.nb_data.zusermodel.FeatureLimit
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_sync.sync.models.IAResponse
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.paid_framework.isSubscribedToNotebookIA
import com.zoho.notebook.utils.AnalyticsUtil
import com.zoho.notebook.utils.colorAttr
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.views.GeneralTextView
import com.zoho.notebook.views.IAWebView
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook_api_kit.response.Content

import java.io.File
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IAActivity : BaseActivity(), ComposeClickListener {
    /**
     * Query entered by user
     */
    val query = mutableStateOf("")
    /**
     * Set from the FROM_FAB_BUTTON extra. When true, createAsNewNote starts the matching editor
     * screen for the saved note before this screen finishes.
     */
    var fromFabButton = false

    /**
     * Lazy, so the online client is only built the first time a request goes to the network,
     * either directly or as a fallback from the on-device model.
     */
    private val mIAApiUtil: IAApiUtil by lazy {
        IAApiUtil()
    }

    /**
     * Used here only for getFeatureConsumptions, whose result is written into consumedLimits after
     * answers and when the content is first composed.
     */
    val mAPIUtil: APIUtil by lazy {
        APIUtil(this, zNoteDataHelper)
    }
    /**
     * Set in onCreate from the paid framework limit for the assistant type. Long.MAX_VALUE skips
     * every consumption refresh.
     */
    var allowedQueries: Long = 0

    /**
     * Set to true by both save-as-new-note paths. Every result intent built here carries it as
     * noteCopied.
     */
    var isCopied = false

    /**
     * Conversation rendered by the LazyColumn. Because it is a snapshot list, adding, removing or
     * replacing an item recomposes the screen. A finished stream therefore swaps in a new item
     * instead of mutating the old one.
     */
    val queriesList = mutableStateListOf<IAModel>()
    /**
     * True from addStreamingModel until updateStreamingFinalState or clearLoadingAndStreamingState
     * resets it. While it is true, no item shows its response options.
     */
    var streamingStatusState : MutableState<Boolean> = mutableStateOf(false)
    /**
     * From the modelType extra. Values 1 and 3 select the text limit and limit name, 4 selects the
     * translate limit, and any other value selects the image limit.
     */
    private var mAssistantType = -1
    /**
     * Action key that chooses the handler, the prompt template and the title. It is state so that
     * the tone sheet's check mark and the dropdown icon follow it.
     */
    var mAssistantAction: MutableState<String?> = mutableStateOf(null)
    /**
     * Caller's selected text. It comes first as the page query and as the checklist, file and
     * bookmark query, and it prefills the field for most typed actions.
     */
    var mSelectionText = ""
    private var mQueryTitleFromMindMap = ""
    var isCover = false
    /**
     * Note text and the two remote ids from the intent. An empty string means the extra was absent
     * or blank.
     */
    private var mNoteText = ""
    private var mNotebookIaNotecardRemoteId = ""
    private var mNotebookIaResourceRemoteId = ""

    /**
     * Checklist item texts. When this list is non-empty and the note type is note/checklist, both
     * payload builders send the items instead of free text.
     */
    private var mCheckLists: List<String> = emptyList()
    var mNoteType = ""
    var mNoteId: Long = -1
    var mAccessMode: Int = 256
    /**
     * Becomes false once a query is sent. The text field is then disabled, Send is swapped for the
     * ask-new-question icon, and back press checks whether to ask before discarding.
     */
    var isInputAllowed: MutableState<Boolean> = mutableStateOf(true)
    var isDarkMode: MutableState<Boolean> = mutableStateOf(ThemeUtils.isDarkMode())
    var subscribed: MutableState<Boolean> = mutableStateOf(false)
    var mNotebookId: Long = -1
    var mNotegroupId: Long = 0L
    var scaffoldTitle: MutableState<String> = mutableStateOf("")
    /**
     * Holds the string form of whatever getFeatureConsumptions returns, or an empty string for
     * null.
     */
    var consumedLimits: MutableState<String> = mutableStateOf("")
    var userType: String? = null
    /**
     * Holds the text together with the cursor. Code replaces it as a whole whenever it changes
     * query, so that it can place the cursor at the end.
     */
    val askIATextFieldValue: MutableState<TextFieldValue> = mutableStateOf(
        TextFieldValue(
            text = query.value,
            selection = TextRange.Zero
        )
    )
    /**
     * Feature id used in onCreate to look up paid-plan metadata, from which userType is read.
     */
    private var featureId: String = "com.zoho.notebook.askzia.cg"
    var limitName = ""
    /**
     * Filled from the ia_loading_quote array in onCreate. A LOADING item shows the entry at
     * countValue, or empty text when the index is out of range.
     */
    val loadingText = ArrayList<String>()
    val countValue: MutableIntState = mutableIntStateOf(0)
    private var mIsFromMindMap = false
    private var mIaResponseToolbarMinimal = false
    val mHandler = Handler()
    private var removeDuplicate = false
    /**
     * Increments countValue at most once per 200 ms. removeDuplicate blocks any further run until
     * the delayed reset clears it.
     */
    val runnable = Runnable {
        if (!removeDuplicate) {
            countValue.intValue++
            removeDuplicate = true
            Handler().postDelayed({
                removeDuplicate = false
            }, 200)
        }
    }
    /**
     * Stays null below API 26 or when the client cannot be created. Every on-device path checks
     * for null and falls back, and onDestroy closes the model.
     */
    private var geminiModel: GenerativeModel? = null

    /**
     * Renders an answer in an IAWebView while it grows. Each flow value is split into a prefix
     * that ends at a tag or entity boundary and a pending tail. Unclosed table tags are closed so
     * that a half-built table still lays out. When isStreaming turns false, the full text is
     * loaded once with the tail merged back in.
     */
    @Composable
    fun StreamingComposeWebView(
        streamingTextFlow: MutableStateFlow<String>,
        isStreaming: Boolean,
        modifier: Modifier = Modifier,
    ) {
        // Appends closing tags for table elements that are still open in a partial response
        fun completeTableStructure(html: String): String {
            // Walks every tag in order and keeps a stack of open table-related tags only. For
            // example, "<table><tr><td>a" leaves [table, tr, td], and "</td></tr></table>" is
            // appended to it.
            if (html.isEmpty()) return html
            val openTags = ArrayList<String>()
            // Group 1 is "/" for a closing tag and group 2 is the tag name. [^>]* skips
            // attributes, so "<td class=x>" counts as td.
            for (match in Regex("<(/?)([a-zA-Z][a-zA-Z0-9]*)[^>]*>").findAll(html)) {
                val isClosingTag = match.groupValues[1] == "/"
                val tagName = match.groupValues[2].lowercase(Locale.ROOT)
                if (listOf("table", "thead", "tbody", "tfoot", "tr", "th", "td").contains(tagName)) {
                    if (isClosingTag) {
                        // A closing tag removes the most recent open entry of the same name, so
                        // "<tr><td>1</td>" leaves only tr open. A closing tag with no matching
                        // open entry is ignored.
                        val lastIndex = openTags.lastIndexOf(tagName)
                        if (lastIndex >= 0) {
                            openTags.removeAt(lastIndex)
                        }
                        continue
                    }
                    openTags.add(tagName)
                }
            }
            val closingTags = openTags.reversed().joinToString("") { "</$it>" }
            return if (closingTags.isNotEmpty()) html + closingTags else html
        }

        // Splits the text into the renderable part and a trailing incomplete tag or entity
        fun extractCompleteHTML(html: String): Pair<String, String> {
            // Text after a trailing "<" that has no ">" is held back. For example, "<p>Hi</p><ta"
            // yields ("<p>Hi</p>", "<ta").
            if (html.isEmpty()) return Pair("", "")
            val incompleteTag = Regex("<[^>]*$").find(html)
            if (incompleteTag != null) {
                return Pair(html.substring(0, incompleteTag.range.first), html.substring(incompleteTag.range.first))
            }
            // An entity counts as cut off when "&" is followed only by characters other than ";"
            // and whitespace up to the end. For example, "Tom &am" yields ("Tom ", "&am"), while
            // "a & b" renders whole.
            val incompleteEntity = Regex("&[^;\\s]*$").find(html)
            if (incompleteEntity != null) {
                return Pair(html.substring(0, incompleteEntity.range.first), html.substring(incompleteEntity.range.first))
            }
            val incompleteClosingTag = Regex("</[^>]*$").find(html)
            if (incompleteClosingTag != null) {
                return Pair(html.substring(0, incompleteClosingTag.range.first), html.substring(incompleteClosingTag.range.first))
            }
            return Pair(html, "")
        }

        // True when "<table" occurs and "</table>" does not, ignoring case. Only then does the
        // table repair run.
        fun isBuildingTable(html: String): Boolean =
            html.contains("<table", true) && !html.contains("</table>", true)

        // Joins two chunks so that a tag split between them is not broken by whitespace
        fun mergeIncompleteTag(previous: String, next: String): String {
            if (previous.isEmpty()) return next
            if (next.isEmpty()) return previous
            val trimmedPrevious = previous.trimEnd()
            val trimmedNext = next.trim()
            // A tail that starts with ">" closes a tag still open at the end of previous. For
            // example, "<td" and " >1" give "<td>1".
            if (trimmedNext == ">" || trimmedNext.startsWith(">")) {
                if (Regex("<[^>]*$").containsMatchIn(trimmedPrevious)) {
                    val rest = if (trimmedNext.length > 1) trimmedNext.substring(1) else ""
                    return "$trimmedPrevious>$rest"
                }
            }
            // A "<" at the end followed by a letter or "/" is a tag start split across chunks, so
            // the whitespace between the parts is dropped. For example, "a <" and " b>" give "a
            // <b>".
            if (trimmedPrevious.endsWith("<") && trimmedNext.isNotEmpty()) {
                val firstChar = trimmedNext[0]
                if (firstChar.isLetter() || firstChar == '/') {
                    return trimmedPrevious + trimmedNext
                }
            }
            if (trimmedPrevious.endsWith("</") && trimmedNext.isNotEmpty()) {
                return trimmedPrevious + trimmedNext
            }
            // A tag still open in previous whose rest arrives as plain text is glued on directly.
            // For example, "<a hr" and "ef=x>" give "<a href=x>".
            if (Regex("<[^>]*$").containsMatchIn(trimmedPrevious) && trimmedNext.isNotEmpty() &&
                !trimmedNext.trim().startsWith("<")
            ) {
                return trimmedPrevious + trimmedNext
            }
            // Keeps the whitespace that ends previous but strips the leading whitespace of a next
            // chunk that starts a tag.
            if ((previous.endsWith(" ") || previous.endsWith("\n") || previous.endsWith("\t")) &&
                trimmedNext.startsWith("<")
            ) {
                return previous + trimmedNext
            }
            return previous + next
        }

        // webView holds the view made by the factory. renderedHtml prevents reloading unchanged
        // HTML, and pendingFragment holds the tail that is not yet rendered.
        val coroutineScope = rememberCoroutineScope()
        val webView = remember { mutableStateOf<IAWebView?>(null) }
        val renderedHtml = remember { mutableStateOf("") }
        val pendingFragment = remember { mutableStateOf("") }
        // A background color of 0 is fully transparent, so the screen's own background shows
        // behind the page.
        AndroidView(
            factory = { context ->
                val view = IAWebView(context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                view.setBackgroundColor(0)
                view.setTheme(ThemeUtils.isDarkMode())
                view.setFontSize(NoteBookApplication.getInstance().userPreferences.newFontSize)
                view.setTextColor(if (ThemeUtils.isDarkMode()) "#FFFFFF" else "#000000")
                webView.value = view
                view
            },
            modifier = modifier,
            update = { webView.value = it },
        )
        // Keyed on the flow, so a new flow cancels the old collector and the cleanup resets the
        // rendered and pending text. The collector runs in the composition's coroutine scope.
        DisposableEffect(streamingTextFlow) {
            val job = coroutineScope.launch {
                streamingTextFlow.collect { text ->
                    val (completeHtml, incompleteTail) = extractCompleteHTML(text)
                    pendingFragment.value = incompleteTail
                    val html = if (isBuildingTable(completeHtml)) completeTableStructure(completeHtml) else completeHtml
                    // Skips loadDataWithBaseURL while new chunks only extend the held-back tail,
                    // because the safe prefix, and so html, is unchanged.
                    if (html != renderedHtml.value) {
                        renderedHtml.value = html
                        webView.value?.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                    }
                }
            }
            onDispose {
                job.cancel()
                pendingFragment.value = ""
                renderedHtml.value = ""
            }
        }
        // Runs on first composition and whenever the global streaming flag changes. When the flag
        // is false it loads the whole current text, without the table repair, even if renderedHtml
        // already matches.
        LaunchedEffect(isStreaming) {
            if (!isStreaming) {
                val (completeHtml, incompleteTail) = extractCompleteHTML(streamingTextFlow.value)
                val finalHtml = mergeIncompleteTag(completeHtml, incompleteTail)
                renderedHtml.value = finalHtml
                pendingFragment.value = ""
                webView.value?.loadDataWithBaseURL(null, finalHtml, "text/html", "UTF-8", null)
            }
        }
    }

    /**
     * Placeholder shown as a loading quote until a handler removes it or addStreamingModel
     * replaces it.
     */
    private fun addLoadingModel() {
        queriesList.add(IAModel(IAModel.Type.LOADING))
    }

    /**
     * Adds a streaming AI response model to the queries list.
     *
     * Removes any loading indicator, creates a [MutableStateFlow] for progressive text updates,
     * appends a new response item, updates streaming status, and returns the flow for external observation.
     *
     * @param query The user's original query/prompt text.
     * @return The [MutableStateFlow] used to stream partial text updates to the UI.
     */
    fun addStreamingModel(query: String): MutableStateFlow<String> {
        // Removing the placeholder first makes the streaming item take its place at the end of the
        // list.
        removeLoadingModel()
        val streamingTextFlow = MutableStateFlow("")
        val currentModel = IAModel(
            IAModel.Type.RESPONSE,
            query,
            streamingTextFlow = streamingTextFlow
        )
        queriesList.add(currentModel)
        streamingStatusState.value = true
        return streamingTextFlow
    }

    /**
     * Returns the response to the calling note and closes the screen.
     */
    fun addResponseToNote(item: IAModel) {
        // Reads iaResponse with !!, so this expects a finished item. A streamed item only gets an
        // iaResponse in updateStreamingFinalState, and the option buttons are not shown while
        // streaming.
        val intent = Intent()
        intent.putExtra("stringValue", item.iaResponse!!.html)
        intent.putExtra(
            "isChecklist",
            (item.iaResponse?.isChecklist ?: false) || item.type == IAModel.Type.RESPONSE_LIST
        )
        intent.putExtra("noteCopied", isCopied)
        // The title is the first QUERY item's text. For page and mind-map requests that is the
        // action or mind-map title, not text typed by the user.
        val query = queriesList.firstOrNull { it.type == IAModel.Type.QUERY }
        if (query != null) {
            intent.putExtra("title", query.query)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Clears the conversation for another query. With neither the on-device model nor a network
     * connection it only shows a toast. If an answer or a loading item exists, the reset and the
     * analytics event happen only after Yes in the dialog.
     */
    private fun askNewQuestion() {
        if (!GeminiNanoUtils.isGeminiModelAvailable() && !NetworkUtil.isOnline()) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }

        // Same set of item types that onHomeBackPressed checks before offering to discard.
        if (queriesList.any { it.type in setOf(IAModel.Type.RESPONSE, IAModel.Type.RESPONSE_LIST, IAModel.Type.RESPONSE_IMAGE, IAModel.Type.LOADING) }) {
            val alert = CustomAlert(this)
            alert.setCustomMessage(resources.getString(R.string.discard_question_alert_message))
            alert.setPositiveBtnCaption(resources.getString(R.string.GENERAL_TEXT_YES))
            alert.setNegativeBtnCaption(resources.getString(R.string.GENERAL_TEXT_NO))
            alert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                override fun onPositiveBtnClicked() {
                    AnalyticsUtil.addZiaResponseActionAnalytics(mAssistantAction.value ?: "", ZiaResponseActions.ASK_NEW_QUESTION, mNoteType)
                    query.value = ""
                    askIATextFieldValue.value = TextFieldValue(
                        text = query.value,
                        selection = TextRange.Zero
                    )
                    isInputAllowed.value = true
                    queriesList.clear()
                }

                override fun onCancel() {}

                override fun onDismiss() {}

                override fun onNegativeBtnClicked() {}
            })
            alert.showAlertDialog(this)
        } else {
            query.value = ""
            askIATextFieldValue.value = TextFieldValue(
                text = query.value,
                selection = TextRange.Zero
            )
            isInputAllowed.value = true
            queriesList.clear()
        }
    }

    /**
     * Builds the payload for online chat completion. A checklist note with items sends the
     * trimmed, non-blank items and the notecard id. A file note with a resource id, or a bookmark
     * note, sends ids and a query. Any other note type sends the typed query as content, with no
     * ids and no query.
     */
    private fun buildChatCompletionContent(assistantQuery: String): Content {
        val hasChecklistSnapshot = mNoteType == "note/checklist" &&
            mCheckLists.isNotEmpty()
        if (hasChecklistSnapshot) {
            val note = zNoteDataHelper.getNoteForId(mNoteId)
            val contentText: String = notecardRemoteForNotebookIa(note)
            val checklistItems = ArrayList<String>()
            for (checklistItem in mCheckLists) {
                val trimmed = checklistItem.trim()
                if (trimmed.isNotEmpty()) {
                    checklistItems.add(trimmed)
                }
            }
            // For example, with no selection and the action summarize, the action's title becomes
            // the query. The typed query is used only when no title is found, and the empty string
            // is used after that.
            val selectionForChecklist: String = when {
                mSelectionText.isValidString() -> mSelectionText
                else -> IAUtils.getTitleByAction(this, mAssistantAction.value ?: "")
                    .takeIf { it.isValidString() }
                    ?: assistantQuery.takeIf { it.isNotBlank() }
                    ?: ""
            }
            return Content(
                checklists = checklistItems,
                notecardId = contentText,
                query = selectionForChecklist,
                isShared = isNoteSharedForNotebookIaApi(note)
            )
        }
        val note = zNoteDataHelper.getNoteForId(mNoteId)
        val notecardId: String = notecardRemoteForNotebookIa(note)
        val isShared = isNoteSharedForNotebookIaApi(note)
        return when {
            // Here the selection wins, then the typed query, then the action title. A result that
            // is not a valid string is sent as a null query.
            mNoteType == "note/file" && mNotebookIaResourceRemoteId.isValidString() -> {
                val contentForAttachedResource = when {
                    mSelectionText.isValidString() -> mSelectionText
                    assistantQuery.isNotBlank() -> assistantQuery
                    else -> IAUtils.getTitleByAction(this, mAssistantAction.value ?: "")
                }
                Content(
                    content = null,
                    notecardId = notecardId,
                    query = contentForAttachedResource.takeIf { it.isValidString() },
                    resourceId = mNotebookIaResourceRemoteId,
                    isShared = isShared
                )
            }

            mNoteType == "note/bookmark" -> {
                val selectionFromBookMark = when {
                    mSelectionText.isValidString() -> mSelectionText
                    assistantQuery.isNotBlank() -> assistantQuery
                    else -> IAUtils.getTitleByAction(this, mAssistantAction.value ?: "")
                }
                Content(
                    content = null,
                    notecardId = notecardId,
                    query = selectionFromBookMark.takeIf { it.isValidString() },
                    isShared = isShared
                )
            }

            else -> Content(
                content = assistantQuery,
                query = null
            )
        }
    }

    /**
     * Builds API [Content] for the ask-with-content action using the current note / selection.
     */
    private fun chatCompletionContentForAskWithContent(assistantQuery: String): Content {
        // Builds the payload for ask-with-content. Unlike buildChatCompletionContent, the typed
        // query comes before the selection and the action title, checklist notes send the typed
        // query as it is, and other note types send the selection or note text as content next to
        // the query.
        val hasChecklistSnapshot = mNoteType == "note/checklist" &&
            mCheckLists.isNotEmpty()
        if (hasChecklistSnapshot) {
            val note = zNoteDataHelper.getNoteForId(mNoteId)
            val contentText: String = notecardRemoteForNotebookIa(note)
            val checklistItems = ArrayList<String>()
            for (checklistItem in mCheckLists) {
                val trimmed = checklistItem.trim()
                if (trimmed.isNotEmpty()) {
                    checklistItems.add(trimmed)
                }
            }
            return Content(
                checklists = checklistItems,
                notecardId = contentText,
                query = assistantQuery,
                isShared = isNoteSharedForNotebookIaApi(note)
            )
        }
        val note = zNoteDataHelper.getNoteForId(mNoteId)
        val notecardId: String = notecardRemoteForNotebookIa(note)
        val isShared = isNoteSharedForNotebookIaApi(note)
        return when {
            mNoteType == "note/file" &&
                mNotebookIaResourceRemoteId.isValidString() -> Content(
                content = null,
                notecardId = notecardId,
                query = (assistantQuery.takeIf { it.isNotBlank() }
                    ?: mSelectionText.takeIf { it.isValidString() }
                    ?: IAUtils.getTitleByAction(this, mAssistantAction.value ?: "")).takeIf { it.isValidString() },
                resourceId = mNotebookIaResourceRemoteId,
                isShared = isShared
            )

            mNoteType == "note/bookmark" -> Content(
                content = null,
                notecardId = notecardId,
                query = (assistantQuery.takeIf { it.isNotBlank() }
                    ?: mSelectionText.takeIf { it.isValidString() }
                    ?: IAUtils.getTitleByAction(this, mAssistantAction.value ?: "")).takeIf { it.isValidString() },
                isShared = isShared
            )

            else -> Content(
                content = noteContentForAskWithContent(),
                query = assistantQuery
            )
        }
    }

    /**
     * Used before falling back and on failures that clear streaming items. It removes every item
     * that has a flow, which includes streamed answers that already finished, because
     * updateStreamingFinalState keeps the flow on the finished item.
     */
    private fun clearLoadingAndStreamingState() {
        removeLoadingModel()
        queriesList.removeAll { it.streamingTextFlow != null }
        streamingStatusState.value = false
    }

    /**
     * Saves the answer through IAUtils.saveAsNewNote as a checklist note when the answer is a
     * checklist, and as a mixed note otherwise, returns the new id as id, and finishes. The title
     * is the item's query, or the mind-map title for mind-map requests.
     */
    fun createAsNewNote(item: IAModel) {
        isCopied = true
        val intent = Intent()
        intent.putExtra("stringValue", item.iaResponse?.html)
        val isChecklist = item.iaResponse?.isChecklist == true ||
            item.type == IAModel.Type.RESPONSE_LIST
        intent.putExtra("isChecklist", isChecklist)
        intent.putExtra("noteCopied", isCopied)
        val noteType = if (isChecklist) "note/checklist" else "note/mixed"
        val sourceNote =
            if (mNoteId > 0) {
                zNoteDataHelper.getNoteForId(mNoteId)
            } else {
                null
            }
        val sourceNotebookId = sourceNote?.notebookId ?: mNotebookId
        val sourceNotegroupId = sourceNote?.notegroupId ?: mNotegroupId
        val sourceNoteSharedWithMe = isSourceNoteSharedWithMe()

        // A note shared with the user is saved to the default notebook, outside any notegroup.
        var targetNotebookId = resolveDefaultNotebookId(sourceNote?.notebookId)
        // When the source is not shared with the user, the copy goes to the source note's notebook
        // and notegroup. Without a source note, it falls back to the notebook and notegroup ids
        // from the intent.
        if (!sourceNoteSharedWithMe) {
            targetNotebookId = sourceNotebookId
        }
        val targetNotegroupId = if (sourceNoteSharedWithMe) 0L else sourceNotegroupId
        val data = IAUtils.saveAsNewNote(
            targetNotebookId,
            targetNotegroupId,
            noteType,
            if (!mIsFromMindMap) {
                item.query ?: ""
            } else {
                mQueryTitleFromMindMap
            },
            item.iaResponse?.html ?: ""
        )
        intent.putExtra("id", data.getId())
        setResult(RESULT_OK, intent)

        // noteType is always one of the two cases below, so from the FAB one of the two editors is
        // started, with action type 1013, before finish runs.
        if (fromFabButton) {
            when (noteType) {
                "note/checklist" -> {
                    val checkListIntent = Intent(this, CheckNoteActivity::class.java)
                    checkListIntent.putExtra("id", data.getId())
                    checkListIntent.putExtra("actionType", 1013)
                    startActivityForResult(checkListIntent, 1103)
                }

                "note/mixed" -> {
                    val editIntent = Intent(this, AddNoteActivity::class.java)
                    editIntent.putExtra("id", data.getId())
                    editIntent.putExtra("actionType", 1013)
                    editIntent.putExtra("edit", true)
                    startActivityForResult(editIntent, 1103)
                }
            }
        }

        finish()
    }

    /**
     * Saves an image answer as a new note, shows a success toast and finishes. For a source that
     * is not shared, the notebook is chosen in this order: the source note's notebook, then
     * mNotebookId when positive, then the resolved default.
     */
    fun createAsNewNoteImage(path: String, iaModel: IAModel) {
        isCopied = true
        val noteDetails = zNoteDataHelper.getNoteForId(mNoteId)
        val sourceNoteSharedWithMe = isSourceNoteSharedWithMe()

        // A note shared with the user is saved to the default notebook.
        var defaultNotebookId = resolveDefaultNotebookId(noteDetails?.notebookId)
        if (!sourceNoteSharedWithMe) {
            defaultNotebookId = noteDetails?.notebookId
                ?: mNotebookId.takeIf { it > 0L }
                ?: defaultNotebookId
        }

        // The result is set before saving; the saved note's id is added to it, as createAsNewNote's
        // is, so that the notes screen shows the new note. No image path is returned.
        val backIntent = Intent()
        backIntent.putExtra("noteCopied", isCopied)
        setResult(RESULT_OK, backIntent)

        backIntent.putExtra("id", IAUtils.saveImageAsNewNote(
            this,
            path,
            defaultNotebookId,
            iaModel.query ?: ""
        ).id)
        with(KtExtensions) { toast(R.string.new_note_created_successfully) }

        finish()
    }

    /**
     * Called from the code in [onActivityResult].
     */
    private fun cropForCoverImage(data: Intent?) {
        // Does nothing when data is null. Otherwise it returns the cropped file path as a
        // one-element photoCardImagePaths list with the action gallery_Image.
        data?.let {
            val result = CropImage.getActivityResult(data)
            val paths = ArrayList<String>()
            paths.add(result.uri.path!!)
            val resultIntent = Intent()
            resultIntent.putStringArrayListExtra("photoCardImagePaths", paths)
            resultIntent.action = "gallery_Image"
            resultIntent.putExtra("noteCopied", isCopied)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Returns an empty action for "ask anything", otherwise [fallback].
     */
    fun currentAssistantAction(fallback: String? = mAssistantAction.value): String? =
        if (mAssistantAction.value == "ask_anything") "" else fallback

    /**
     * Makes one on-device call and passes the text to apiCallBack, wrapped in
     * GenerateContentResponseAdapter. A missing model, an empty answer or a GenAiException each
     * call useOnlineApiFallback instead. Other exception types are not caught here.
     */
    private suspend fun generateContentFromGemini(
        request: String,
        action: String? = "ask_anything",
        apiCallBack: APIUtilCallbackImpl?,
        useOnlineApiFallback: () -> Unit,
        content: String? = null,
    ) {
        val model = geminiModel
        if (model == null) {
            useOnlineApiFallback.invoke()
            return
        }
        try {
            Log.d("GeminiAiLogs", "Request: $request")
            Log.d("GeminiAiLogs", "Action: $action")
            var prompt = request
            val promptForActionType = if (action != null) {
                GeminiNanoUtils.getPromptForActionType(action, request)
            } else {
                null
            }
            // When the action has a template, its first part replaces the request and a non-empty
            // second part is appended after a space. For example, ("A", "B") gives "A B", and
            // content "N" then gives "N\n\nA B".
            if (promptForActionType != null) {
                prompt = promptForActionType.first
                val second = promptForActionType.second
                if (second.isNotEmpty()) {
                    prompt = "$prompt $second"
                }
            }
            if (content != null && content.isNotBlank()) {
                prompt = "$content\n\n$prompt"
            }
            Log.d("GeminiAiLogs", "Prompt: $prompt")
            // Uses the same sampling settings as the streaming call: temperature 0.5, topK 32 and
            // at most 512 output tokens.
            val generateRequest = generateContentRequest(TextPart(prompt)) {
                temperature = 0.5f
                topK = 32
                maxOutputTokens = 512
            }
            val response = model.generateContent(generateRequest)
            val text = response.candidates.firstOrNull()?.text
            Log.d("GeminiAiLogs", "Response: $text")
            if (text.isNullOrEmpty()) {
                useOnlineApiFallback.invoke()
                return
            }
            // The adapter type lets the success callbacks tell an on-device answer apart from an
            // online IAResponse.
            apiCallBack?.onSuccess(GenerateContentResponseAdapter(text))
        } catch (e: GenAiException) {
            Log.e("GeminiAiLogs", "Error generating content", e)
            useOnlineApiFallback.invoke()
        }
    }

    /**
     * Streams an on-device answer into streamingTextFlow and calls onComplete on the main thread
     * with the full text. The prompt is built as in generateContentFromGemini. A missing model or
     * a GenAiException calls onFailure, and after a mid-stream failure the partial text stays in
     * the flow until the caller clears the item.
     */
    suspend fun generateContentStreamFromGemini(
        request: String,
        action: String?,
        streamingTextFlow: MutableStateFlow<String>,
        onComplete: (String) -> Unit,
        onFailure: () -> Unit,
        content: String? = null,
    ) {
        val model = geminiModel
        if (model == null) {
            onFailure.invoke()
            return
        }
        try {
            var prompt = request
            val promptForActionType = if (action != null) {
                GeminiNanoUtils.getPromptForActionType(action, request)
            } else {
                null
            }
            if (promptForActionType != null) {
                prompt = promptForActionType.first
                val second = promptForActionType.second
                if (second.isNotEmpty()) {
                    prompt = "$prompt $second"
                }
            }
            val fullPrompt = if (content != null && content.isNotBlank()) "$content\n\n$prompt" else prompt
            var accumulatedText = ""
            model.generateContentStream(
                generateContentRequest(TextPart(fullPrompt)) {
                    temperature = 0.5f
                    topK = 32
                    maxOutputTokens = 512
                }
            ).collect { chunk ->
                accumulatedText += chunk.candidates.firstOrNull()?.text ?: ""
                streamingTextFlow.value = accumulatedText
            }
            withContext(Dispatchers.Main) {
                onComplete.invoke(accumulatedText)
            }
        } catch (e: GenAiException) {
            Log.e("GeminiAiLogs", "Error streaming content", e)
            onFailure.invoke()
        }
    }

    /**
     * The recognized text comes back in onActivityResult under request code 1102 and is appended
     * to the query.
     */
    fun getSpeechInput() {
        if (!SpeechRecognizer.isRecognitionAvailable(this)) {
            Toast.makeText(this, "Speech not Available", Toast.LENGTH_SHORT).show()
        } else {
            val speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH)
            speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
            startActivityForResult(speechIntent, 1102)
        }
    }

    /**
     * Both the note text and the online payload are computed before branching, so the fallback
     * lambda reuses them. On the device path, addStreamingModel replaces the loading item. A
     * device failure removes the partial stream before the online stream adds a new item.
     */
    private fun handleAskWithContentAction(assistantQuery: String, updateQueryLimit: () -> Unit) {
        addLoadingModel()
        val noteContentForAskWithContent = noteContentForAskWithContent()
        val chatCompletionContentForAskWithContent = chatCompletionContentForAskWithContent(assistantQuery)
        if (GeminiNanoUtils.isGeminiModelAvailable()) {
            lifecycleScope.launch {
                val streamingTextFlow = addStreamingModel(assistantQuery)
                generateContentStreamFromGemini(
                    assistantQuery,
                    "ask_with_content",
                    streamingTextFlow,
                    { finalText -> updateStreamingFinalState(finalText, updateQueryLimit, streamingTextFlow) },
                    {
                        clearLoadingAndStreamingState()
                        requestOnlineChatCompletionStream(
                            assistantQuery,
                            chatCompletionContentForAskWithContent,
                            "ask_with_content",
                            updateQueryLimit,
                        )
                    },
                    noteContentForAskWithContent,
                )
            }
            return
        }
        requestOnlineChatCompletionStream(
            assistantQuery,
            chatCompletionContentForAskWithContent,
            "ask_with_content",
            updateQueryLimit,
        )
    }

    /**
     * Always runs on the UI thread. It first removes the loading item, and with
     * clearStreamingModel it also removes streaming items. Code 1019 shows an alert whose OK
     * button finishes the screen. 1111 refreshes the token and reruns the whole query. 6511 shows
     * the message. 6502 and 6503 show the limit alert. Any other code shows a generic toast.
     */
    fun handleAssistantApiFailure(
        code: Int,
        message: String = "",
        assistantQuery: String,
        updateQueryLimit: () -> Unit,
        clearStreamingModel: Boolean = false,
    ) {
        runOnUiThread {
            if (clearStreamingModel)
                clearLoadingAndStreamingState()
            else
                removeLoadingModel()
            when (code) {
                1019 -> {
                    maximumCharacterReachedAlert()
                }

                // The retry goes through queryBasedOnAssistantAction again, so the handler adds a
                // fresh loading item; the old one was removed above.
                1111 -> {
                    refreshZiaToken(
                        this,
                        {
                            queryBasedOnAssistantAction(assistantQuery, updateQueryLimit)
                        },
                        {
                            runOnUiThread {
                                with(KtExtensions) { toast(R.string.something_wrong) }
                            }
                        }
                    )
                }

                6511 -> {
                    with(KtExtensions) { toast(message) }
                }

                6502, 6503 -> showQueryLimitExceededAlert()

                else -> {
                    with(KtExtensions) { toast(R.string.something_wrong) }
                }
            }
        }
    }

    /**
     * Handles any default assistant action (all actions not explicitly defined).
     *
     * Steps:
     * 1. Add a loading model to the UI.
     * 2. Determine the action type and build the chat completion content.
     * 3. If Gemini is available → generate content (streaming or non-streaming based on action).
     * 4. Otherwise → call the appropriate online API (stream or non-stream based on action).
     */
    private fun handleDefaultAssistantAction(assistantQuery: String, updateQueryLimit: () -> Unit) {
        addLoadingModel()

        // currentAction is an empty string for ask_anything. shouldUseStreaming returns true for
        // that value, so ask_anything answers are streamed.
        val currentAction = currentAssistantAction()
        val chatCompletionContent = buildChatCompletionContent(assistantQuery)
        if (GeminiNanoUtils.isGeminiModelAvailable()) {
            lifecycleScope.launch {
                if (shouldUseStreaming(currentAction)) {
                    val streamingTextFlow = addStreamingModel(assistantQuery)
                    generateContentStreamFromGemini(
                        assistantQuery,
                        currentAction,
                        streamingTextFlow,
                        { finalText -> updateStreamingFinalState(finalText, updateQueryLimit, streamingTextFlow) },
                        {
                            clearLoadingAndStreamingState()
                            requestOnlineChatCompletionStream(
                                assistantQuery,
                                chatCompletionContent,
                                currentAction,
                                updateQueryLimit,
                            )
                        },
                    )
                } else {
                    generateContentFromGemini(
                        assistantQuery,
                        currentAction,
                        object : APIUtilCallbackImpl() {
                            // The on-device success callback swaps the loading item for a finished
                            // RESPONSE item with no flow, so it is drawn as plain text rather than
                            // in the web view.
                            override fun onSuccess(any: Any?) {
                                if (any is GenerateContentResponseAdapter) {
                                    removeLoadingModel()
                                    queriesList.add(
                                        IAModel(IAModel.Type.RESPONSE, assistantQuery, IAResponse(html = any.text ?: ""))
                                    )
                                    updateQueryLimit.invoke()
                                }
                            }
                        },
                        {
                            requestOnlineChatCompletion(
                                assistantQuery,
                                chatCompletionContent,
                                currentAction,
                                updateQueryLimit,
                            )
                        },
                    )
                }
            }
            return
        }
        // By the definition of currentAssistantAction, this gives the same value as currentAction
        // in every case. The online branch uses the same streaming rule as the on-device one.
        val action = currentAssistantAction(currentAction ?: mAssistantAction.value)

        if (shouldUseStreaming(action)) {
            requestOnlineChatCompletionStream(
                assistantQuery,
                chatCompletionContent,
                action,
                updateQueryLimit,
            )
        } else {
            requestOnlineChatCompletion(
                assistantQuery,
                chatCompletionContent,
                action,
                updateQueryLimit,
            )
        }
    }

    /**
     * Handles the "Generate Image" AI assistant action.
     *
     * Steps:
     * 1. Display a loading indicator in the UI.
     * 2. Call the online image-generation API with the assistant query.
     * 3. On success:
     *    - Remove the loading indicator.
     *    - Add the returned image as a new "RESPONSE_IMAGE" item to the queries list.
     *    - Trigger [updateQueryLimit] to update query usage/limit tracking.
     * 4. On failure:
     *    - Handle API errors via [handleAssistantApiFailure].
     */
    private fun handleGenerateImageAction(assistantQuery: String, updateQueryLimit: () -> Unit) {
        // Image generation has no on-device path and always calls the online API.
        addLoadingModel()
        mIAApiUtil.getImage(assistantQuery, object : APIUtilCallbackImpl() {
            override fun onFailure(code: Int) {
                super.onFailure(code)
                handleAssistantApiFailure(code, "", assistantQuery, updateQueryLimit)
            }

            override fun onSuccess(any: Any?) {
                // A non-IAResponse success value is ignored and leaves the loading item in place.
                if (any is IAResponse) {
                    val item = any
                    // A response without a valid temp file path is handled as a failure, which
                    // removes the loading item.
                    if (item.tempPath.isValidFilePath()) {
                        removeLoadingModel()
                        queriesList.add(
                            IAModel(
                                IAModel.Type.RESPONSE_IMAGE,
                                assistantQuery,
                                item,
                                arrayListOf(item.tempPath)
                            )
                        )
                        updateQueryLimit.invoke()
                    } else {
                        handleAssistantApiFailure(-1, "", assistantQuery, updateQueryLimit)
                    }

                }
            }

        })
    }

    /**
     * Handles the "List Choice" AI assistant action.
     *
     * Steps:
     * 1. Display a loading indicator in the UI.
     * 2. If Gemini is available:
     *    - Launch a coroutine to handle this action using Gemini.
     * 3. Otherwise:
     *    - Send a text completion request to the online API for `list_choice`.
     *    - On success, replace loading indicator with a "RESPONSE_LIST" item.
     *    - On failure, handle API errors via [handleAssistantApiFailure].
     */
    private fun handleListChoiceAction(assistantQuery: String, updateQueryLimit: () -> Unit) {
        // The result type RESPONSE_LIST makes addResponseToNote and createAsNewNote treat the
        // answer as a checklist. list_choice is excluded from streaming on both paths.
        addLoadingModel()
        if (GeminiNanoUtils.isGeminiModelAvailable()) {
            lifecycleScope.launch {
                generateContentFromGemini(
                    assistantQuery,
                    "list_choice",
                    object : APIUtilCallbackImpl() {
                        override fun onSuccess(any: Any?) {
                            if (any is GenerateContentResponseAdapter) {
                                removeLoadingModel()
                                queriesList.add(
                                    IAModel(IAModel.Type.RESPONSE_LIST, assistantQuery, IAResponse(html = any.text ?: ""))
                                )
                                updateQueryLimit.invoke()
                            }
                        }
                    },
                    {
                        requestOnlineTextCompletion(
                            assistantQuery,
                            "list_choice",
                            IAModel.Type.RESPONSE_LIST,
                            updateQueryLimit,
                        )
                    },
                )
            }
            return
        }
        requestOnlineTextCompletion(
            assistantQuery,
            "list_choice",
            IAModel.Type.RESPONSE_LIST,
            updateQueryLimit,
        )
    }

    /**
     * Handles the "Text Completion" AI assistant action.
     *
     * Steps:
     * 1. Display a loading indicator in the UI.
     * 2. If Gemini is available:
     *    - Launch a coroutine to handle this action using Gemini.
     * 3. Otherwise:
     *    - Send a text completion request to the online API.
     *    - On success, replace loading indicator with a "RESPONSE" item.
     *    - On failure, handle API errors via [handleAssistantApiFailure].
     */
    private fun handleTextCompletionAction(assistantQuery: String, updateQueryLimit: () -> Unit) {
        // On the device, the answer is always generated in one piece. Only the online branch
        // streams, when the action is not excluded.
        addLoadingModel()
        if (GeminiNanoUtils.isGeminiModelAvailable()) {
            lifecycleScope.launch {
                val action = currentAssistantAction()
                generateContentFromGemini(
                    assistantQuery,
                    action,
                    object : APIUtilCallbackImpl() {
                        override fun onSuccess(any: Any?) {
                            if (any is GenerateContentResponseAdapter) {
                                removeLoadingModel()
                                queriesList.add(
                                    IAModel(IAModel.Type.RESPONSE, assistantQuery, IAResponse(html = any.text ?: ""))
                                )
                                updateQueryLimit.invoke()
                            }
                        }
                    },
                    {
                        requestOnlineTextCompletion(
                            assistantQuery,
                            action,
                            IAModel.Type.RESPONSE,
                            updateQueryLimit
                        )
                    },
                )
            }
            return
        }

        val action = currentAssistantAction()
        if (shouldUseStreaming(action)) {
            requestOnlineTextCompletionStream(assistantQuery, action, updateQueryLimit)
        } else {
            requestOnlineTextCompletion(
                assistantQuery,
                action,
                IAModel.Type.RESPONSE,
                updateQueryLimit
            )
        }
    }

    /**
     * Build.VERSION_CODES.O is API 26. Below it, and when getClient throws, geminiModel remains
     * null, so every on-device path falls back.
     */
    private fun initGeminiModel() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            return
        }
        geminiModel = try {
            Generation.getClient()
        } catch (e: Exception) {
            Log.e("GeminiAiLogs", "Failed to get GenerativeModel client", e)
            null
        }
    }

    /**
     * For a cover, the image is cropped in place, since the output URI is the input file, and the
     * crop result is returned by cropForCoverImage. Otherwise the path is added to the launching
     * intent itself, which is returned as the result.
     */
    fun insertImage(imagePath: String) {
        if (isCover) {
            var photoCardImageModel = PhotoCardImageModel()
            photoCardImageModel.setPath(imagePath)
            val uri = Uri.fromFile(File(imagePath))
            // crop the image before it is used as cover
            val builder = CropImage.activity(uri)
            builder.setMultiTouchEnabled(false)
            // The launching intent's KEY_IS_OVAL extra chooses an oval crop.
            builder.setOval(intent.getBooleanExtra("KEY_IS_OVAL", false))
            builder.setFixedCropEnabled(this)
            builder.setOutputUri(uri)
            builder.start(this)
        } else {
            val list = ArrayList<String>()
            list.add(imagePath)
            intent.putStringArrayListExtra("photoCardImagePaths", list)
            intent.putExtra("isImage", true)
            intent.putExtra("noteCopied", isCopied)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * False when the note or its id is null; otherwise the answer comes from the id's
     * isNoteOrParentSharedWithMe extension.
     */
    private fun isNoteSharedForNotebookIaApi(note: ZNote?): Boolean {
        return note?.id?.let {
            it.isNoteOrParentSharedWithMe()
        } ?: false
    }

    /**
     * An id of zero or less means there is no source note, so the answer is false.
     */
    private fun isSourceNoteSharedWithMe(): Boolean {
        if (mNoteId <= 0L) return false
        return NoteBookApplication.getInstance()
            .getzPrivateShareDataHelper()
            .isNoteOrParentSharedWithMe(mNoteId)
    }

    /**
     * The OK button finishes the screen, and the other dialog callbacks do nothing.
     */
    private fun maximumCharacterReachedAlert() {
        runOnUiThread {
            val alert = CustomAlert(this@IAActivity)
            alert.setCustomMessage(this.getString(R.string.max_char_reached))
            alert.setPositiveBtnCaption(resources.getString(R.string.GENERAL_STRING_OK_GOT_IT))
            alert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                override fun onDismiss() {
                }

                override fun onCancel() {
                }

                // Screen that sends one assistant query, to the on-device Gemini Nano model when
                // it is available and otherwise to the online IA API, and hands the chosen
                // response back to the caller as an activity result. The result keys
                // "stringValue", "isChecklist", "noteCopied", "title", "isReplace", "id" and
                // "photoCardImagePaths" are what the calling screen reads.
                override fun onPositiveBtnClicked() {
                    finish()
                }

                override fun onNegativeBtnClicked() {
                }

            })
            alert.showAlertDialog(this@IAActivity)
        }
    }

    /**
     * Plain-text note context for the ask-with-content action.
     */
    private fun noteContentForAskWithContent(): String {
        // Outside mind maps, a non-blank selection wins over the note text. For example, selection
        // "" with note "abc" gives "abc". Mind-map requests always use the note text.
        return if (!mIsFromMindMap) {
            mSelectionText.ifBlank { mNoteText }
        } else {
            mNoteText
        }
    }

    /**
     * Order is the note's non-blank remoteId, then the modelRemoteId extra, then an empty string.
     */
    private fun notecardRemoteForNotebookIa(note: ZNote?): String =
        note?.remoteId?.takeIf { it.isNotBlank() }
            ?: mNotebookIaNotecardRemoteId.ifBlank { null }
            ?: ""

    /**
     * Executes a query based on content from the current note when the user initiates
     *    an assistant action on note.
     */
    private fun performFromPageQuery(updateQueryLimit: () -> Unit) {
        // The request text comes from the first available of selection, note text, and checklist
        // items joined by newlines; otherwise it is empty. A valid action title is shown as the
        // QUERY item. Input is locked before the request starts.
        val assistantQuery = when {
            mSelectionText.isValidString() -> mSelectionText
            mNoteText.isValidString() -> mNoteText
            mCheckLists.isNotEmpty() -> mCheckLists.joinToString("\n")// Fallback to checklist
            else -> ""
        }
        val actionTitle = IAUtils.getTitleByAction(this, mAssistantAction.value ?: "")
        if (actionTitle.isValidString()) {
            val model = IAModel(IAModel.Type.QUERY, actionTitle)
            queriesList.add(model)
        }
        query.value = ""
        isInputAllowed.value = false
        queryBasedOnAssistantAction(assistantQuery, updateQueryLimit)
    }

    /**
     * Executes the appropriate AI query handler based on the current assistant action.
     *
     * Steps:
     * 1. Check the action type from [mAssistantAction].
     * 2. For the generate_image, list_choice, ask_with_content and text_completion actions,
     *    call their dedicated handler methods.
     * 3. If none of the above match, fall back to [handleDefaultAssistantAction].
     */
    private fun queryBasedOnAssistantAction(assistantQuery: String, updateQueryLimit: () -> Unit) {
        // Also called again after a token refresh, with the same query and callback.
        when (mAssistantAction.value) {
            "generate_image" -> handleGenerateImageAction(assistantQuery, updateQueryLimit)
            "list_choice" -> handleListChoiceAction(assistantQuery, updateQueryLimit)
            "ask_with_content" -> handleAskWithContentAction(assistantQuery, updateQueryLimit)
            "text_completion" -> handleTextCompletionAction(assistantQuery, updateQueryLimit)
            else -> handleDefaultAssistantAction(assistantQuery, updateQueryLimit)
        }
    }

    /**
     * Removes the single [IAModel.Type.LOADING] placeholder from [queriesList], if present.
     */
    private fun removeLoadingModel() {
        queriesList.firstOrNull { it.type == IAModel.Type.LOADING }?.let { queriesList.remove(it) }
    }

    /**
     * Runs a non-streaming chat completion request against the IA API and appends the response to [queriesList].
     */
    private fun requestOnlineChatCompletion(
        assistantQuery: String,
        contentPayload: Content,
        action: String?,
        updateQueryLimit: () -> Unit,
    ) {
        // Captures this request's placeholder by identity. A late answer is added only while that
        // exact item is still listed, so an answer that arrives after askNewQuestion or a tone
        // change cleared the list is dropped.
        val loadingModel = queriesList.firstOrNull { it.type == IAModel.Type.LOADING }
        mIAApiUtil.getChatCompletion(contentPayload, action, object : APIUtilCallbackImpl() {
            override fun onFailure(code: Int) {
                super.onFailure(code)
                handleAssistantApiFailure(
                    code,
                    "",
                    assistantQuery,
                    updateQueryLimit,
                )
            }

            override fun onSuccess(any: Any?) {
                if (any is IAResponse && queriesList.any { it === loadingModel }) {
                    queriesList.removeAll { it === loadingModel }
                    queriesList.add(IAModel(IAModel.Type.RESPONSE, assistantQuery, any))
                    updateQueryLimit.invoke()
                }
            }
        })
    }

    /**
     * Calls streaming chat completion and updates a dedicated [MutableStateFlow] for live UI updates.
     * - Accumulates chunks, stores the full text into the response model when the stream finishes,
     *   and invokes [updateQueryLimit] on success.
     */
    private fun requestOnlineChatCompletionStream(
        assistantQuery: String,
        contentPayload: Content,
        action: String?,
        updateQueryLimit: () -> Unit,
    ) {
        // String values are chunks appended to the builder and pushed to the flow. An IAResponse
        // marks the end, and the final item is built from the accumulated text rather than from
        // that response's own content.
        val streamingTextFlow = addStreamingModel(assistantQuery)
        val fullQueryBuilder = StringBuilder()
        mIAApiUtil.getChatCompletionStream(
            contentPayload,
            action,
            object : APIUtilCallbackImpl() {
                override fun onSuccess(any: Any?) {
                    when (any) {
                        is String -> {
                            fullQueryBuilder.append(any)
                            updateStreamingChunk(streamingTextFlow, fullQueryBuilder.toString())
                        }

                        is IAResponse -> updateStreamingFinalState(
                            fullQueryBuilder.toString(),
                            updateQueryLimit,
                            streamingTextFlow
                        )
                    }
                }

                override fun onFailure(code: Int) {
                    super.onFailure(code)
                    handleAssistantApiFailure(code, "", assistantQuery, updateQueryLimit, true)
                }
            }
        )
    }

    /**
     * Runs a non-streaming text completion request and replaces loading UI with the given [responseType].
     */
    private fun requestOnlineTextCompletion(
        assistantQuery: String,
        action: String?,
        responseType: IAModel.Type,
        updateQueryLimit: () -> Unit,
    ) {
        // The loading item is removed only on success or inside handleAssistantApiFailure. The
        // overload with a message also clears streaming items and passes the message on for code
        // 6511.
        mIAApiUtil.getTextCompletion(assistantQuery, action, object : APIUtilCallbackImpl() {
            override fun onSuccess(any: Any?) {
                if (any is IAResponse) {
                    removeLoadingModel()
                    queriesList.add(
                        IAModel(
                            responseType,
                            assistantQuery,
                            any
                        )
                    )
                    updateQueryLimit.invoke()
                }
            }

            override fun onFailure(code: Int) {
                super.onFailure(code)
                handleAssistantApiFailure(code, "", assistantQuery, updateQueryLimit)
            }

            override fun onFailure(code: Int, message: String) {
                super.onFailure(code, message)
                handleAssistantApiFailure(code, message, assistantQuery, updateQueryLimit, true)
            }
        })
    }

    /**
     * Calls streaming text completion and wires response chunks into a streaming [MutableStateFlow]
     * that updates the corresponding UI item.
     */
    private fun requestOnlineTextCompletionStream(
        assistantQuery: String,
        action: String?,
        updateQueryLimit: () -> Unit,
    ) {
        // Works like requestOnlineChatCompletionStream but sends the raw query text instead of a
        // Content payload.
        val streamingTextFlow = addStreamingModel(assistantQuery)
        val fullQueryBuilder = StringBuilder()
        mIAApiUtil.getTextCompletionStream(
            assistantQuery,
            action,
            object : APIUtilCallbackImpl() {
                override fun onSuccess(any: Any?) {
                    when (any) {
                        is String -> {
                            fullQueryBuilder.append(any)
                            updateStreamingChunk(streamingTextFlow, fullQueryBuilder.toString())
                        }

                        is IAResponse -> updateStreamingFinalState(
                            fullQueryBuilder.toString(),
                            updateQueryLimit,
                            streamingTextFlow
                        )
                    }
                }

                override fun onFailure(code: Int) {
                    super.onFailure(code)
                    handleAssistantApiFailure(code, "", assistantQuery, updateQueryLimit, true)
                }
            }
        )
    }

    /**
     * Resolves the default notebook ID for creating a new note when a user wants to save
     * an AI-generated response as a new note.
     *
     * Priority:
     * 1. Use the app's default notebook (`zNoteDataHelper.defaultNotebookId`) if set.
     * 2. Otherwise, use the provided [fallbackNotebookId], if valid.
     * 3. As a last resort, use the currently opened notebook [mNotebookId],
     *    or `-1` if no valid notebook is available.
     *
     * @param fallbackNotebookId Notebook ID of the note being used as context, if any.
     * @return The resolved notebook ID to be used for creating a new note.
     */
    private fun resolveDefaultNotebookId(fallbackNotebookId: Long?): Long {
        var targetId = zNoteDataHelper.defaultNotebookId
        // For example, a default of 0 with fallback 5 gives 5, and a null fallback with
        // mNotebookId -1 gives -1.
        if (targetId <= 0L) {
            targetId = when {
                fallbackNotebookId != null && fallbackNotebookId > 0L -> fallbackNotebookId
                mNotebookId > 0L -> mNotebookId
                else -> -1L
            }
        }
        return targetId
    }

    /**
     * Logs an error message and shows a “failed to generate AI content” toast
     * on the UI thread, then finishes the activity.
     *
     * @param logMessage Message to log for debugging/telemetry context.
     */
    fun showGeminiFallbackFailureAndFinish(logMessage: String) {
        runOnUiThread {
            Log.d("GeminiLogs", logMessage)
            Toast.makeText(this, "Failed to Generate On Device AI Content", Toast.LENGTH_SHORT)
                .show()
            finish()
        }
    }

    /**
     * The message and button text depend on subscribed. Either positive button goes through
     * onClick("POSITIVE_BTN"), which opens the paid features sheet.
     */
    private fun showQueryLimitExceededAlert() {
        runOnUiThread {
            val queryLimitExceeded = CustomAlert(this@IAActivity)
            if (subscribed.value == true) {
                queryLimitExceeded.setCustomMessage(
                    resources.getString(R.string.query_limit_exceeded_contact)
                )
                queryLimitExceeded.setPositiveBtnCaption(
                    resources.getString(R.string.contact_support)
                )
            } else {
                queryLimitExceeded.setCustomMessage(
                    resources.getString(R.string.upgrade_to_ask_questions)
                )
                queryLimitExceeded.setPositiveBtnCaption(
                    resources.getString(R.string.caption_upgrade)
                )
            }
            queryLimitExceeded.setNegativeBtnCaption(
                resources.getString(R.string.COM_NOTEBOOK_CANCEL)
            )
            queryLimitExceeded.setCustomAlertListener(object :
                CustomAlert.CustomAlertListener {
                override fun onDismiss() {
                }

                override fun onCancel() {
                }

                override fun onPositiveBtnClicked() {
                    onClick("POSITIVE_BTN")
                }

                override fun onNegativeBtnClicked() {
                }

            })
            queryLimitExceeded.showAlertDialog(this@IAActivity)
        }
    }

    /**
     * Each call assigns the whole accumulated text. A StateFlow does not emit a value equal to the
     * current one, so repeated text does not trigger a re-render.
     */
    fun updateStreamingChunk(targetFlow: MutableStateFlow<String>, text: String) {
        targetFlow.value = text
    }

    /**
     * Finds the item by its flow, or the first streaming item when no flow is given. It writes the
     * final text, swaps in a copy that has an IAResponse so that the response options work, clears
     * the streaming flag and updates the limit. The copy keeps the flow, so the item is still
     * drawn by the web view. If no item matches, for example because it was cleared, nothing
     * happens and the limit is not updated.
     */
    fun updateStreamingFinalState(
        finalText: String,
        updateQueryLimit: () -> Unit,
        targetFlow: MutableStateFlow<String>? = null,
    ) {
        runOnUiThread {
            val targetModel = if (targetFlow == null) {
                queriesList.firstOrNull { it.streamingTextFlow != null }
            } else {
                queriesList.firstOrNull { it.streamingTextFlow == targetFlow }
            }

            if (targetModel != null) {
                targetModel.streamingTextFlow?.value = finalText
                val finalItem = IAModel(
                    targetModel.type,
                    targetModel.query,
                    IAResponse(html = finalText),
                    targetModel.imagePaths,
                    targetModel.streamingTextFlow
                )
                val index = queriesList.indexOf(targetModel)
                if (index >= 0) {
                    queriesList[index] = finalItem
                }
                streamingStatusState.value = false
                updateQueryLimit.invoke()
            }
        }
    }

    /**
     * True for mind-map requests or when the iaResponseToolbarMinimal extra was set.
     */
    fun useMindMapStyleResponseToolbar(): Boolean = mIsFromMindMap || mIaResponseToolbarMinimal

    /**
     * The Add icon returns the image through insertImage, and the Create icon saves it as a new
     * note. Both do nothing when the item has no image path.
     */
    @Composable
    fun ImageResponseOptions(item: IAModel, modifier: Modifier = Modifier) {
        val backgroundColor = colorAttr(this@IAActivity, R.attr.primaryBackground)
        val textColor = colorAttr(this@IAActivity, R.attr.commonTextColor)
        ConstraintLayout(modifier = modifier.fillMaxWidth()) {
            val (insertImageButton, newNoteButton) = createRefs()
            val imagePath = item.imagePaths?.firstOrNull()
            Icon(
                Icons.Outlined.Add,
                contentDescription = null,
                tint = textColor,
                modifier = Modifier
                    .constrainAs(insertImageButton) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .background(backgroundColor)
                    .clickable { imagePath?.let { insertImage(it) } }
            )
            Icon(
                Icons.Outlined.Create,
                contentDescription = null,
                tint = textColor,
                modifier = Modifier
                    .constrainAs(newNoteButton) {
                        start.linkTo(insertImageButton.end, 16.dp)
                        top.linkTo(parent.top)
                    }
                    .background(backgroundColor)
                    .clickable { imagePath?.let { createAsNewNoteImage(it, item) } }
            )
        }
    }

    /**
     * Three actions for a text answer: add to the note, replace the content, or save as a new
     * note. While any stream runs, they are dimmed to 40% alpha and not clickable.
     */
    @Composable
    fun ResponseOptions(item: IAModel, modifier: Modifier = Modifier) {
        val isStreaming by streamingStatusState
        val textColor = colorAttr(this@IAActivity, R.attr.commonTextColor)
        val backgroundColor = colorAttr(this@IAActivity, R.attr.primaryBackground)
        val disabledTextColor = textColor.copy(alpha = 0.4f)
        val disabledBackgroundColor = backgroundColor.copy(alpha = 0.4f)
        ConstraintLayout(
            modifier = modifier
                .setSemanticsAndDescription(false, "IA_RESPONSE_OPTIONS")
                .fillMaxWidth()
        ) {
            val (addToNoteButton, replaceButton, newNoteButton) = createRefs()
            val iconTint = if (isStreaming) disabledTextColor else textColor
            Icon(
                Icons.Outlined.Add,
                contentDescription = null,
                tint = iconTint,
                modifier = Modifier
                    .constrainAs(addToNoteButton) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .clickable(enabled = !isStreaming) { addResponseToNote(item) }
            )
            Icon(
                Icons.Outlined.Edit,
                contentDescription = null,
                tint = iconTint,
                modifier = Modifier
                    .constrainAs(replaceButton) {
                        start.linkTo(addToNoteButton.end, 16.dp)
                        top.linkTo(parent.top)
                    }
                    .clickable(enabled = !isStreaming) { replaceContent(item) }
            )
            Icon(
                Icons.Outlined.Create,
                contentDescription = null,
                tint = iconTint,
                modifier = Modifier
                    .constrainAs(newNoteButton) {
                        start.linkTo(replaceButton.end, 16.dp)
                        top.linkTo(parent.top)
                    }
                    .clickable(enabled = !isStreaming) { createAsNewNote(item) }
            )
        }
    }

    /**
     * Every exit from this screen, including the result paths, plays the slide animations.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_bottom)
    }

    /**
     * Unknown keys and "tone" map to the same caption. All five tone variants share the
     * change-tone title.
     */
    fun getTitleForActionType(actionType: String): String {
        return when (actionType) {
            "generate_image" -> getString(R.string.insert_image)
            "generate_table" -> getString(R.string.insert_table)
            "note_completion" -> getString(R.string.complete_this_note)
            "tone_professional", "tone_straight_forward", "tone_confident", "tone_casual", "tone_friendly" ->
                getString(R.string.change_tone)
            "ask_anything" -> getString(R.string.ask_anything)
            "generate_template" -> getString(R.string.create_template)
            "insert_code" -> getString(R.string.insert_code)
            "list_choice" -> getString(R.string.create_checklist)
            "tone" -> getString(R.string.ask_zia_caption)
            "ask_with_content" -> getString(R.string.ask_with_content)
            "simplify_content" -> getString(R.string.simplify_language)
            "improve_content" -> getString(R.string.improve_grammar)
            "text_completion" -> getString(R.string.write_a_note)
            "translate" -> getString(R.string.caption_translate)
            "make_it_better" -> getString(R.string.make_this_better)
            "summarize" -> getString(R.string.summarize)
            "generate_tags" -> getString(R.string.generate_tags)
            else -> getString(R.string.ask_zia_caption)
        }
    }

    /**
     * Results other than RESULT_OK are ignored. Code 203 is passed to cropForCoverImage, and 1102
     * is handled as speech input.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK)
            return
        when (requestCode) {
            203 -> {
                cropForCoverImage(data)
            }

            1102 -> {
                val result = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                // The first recognition result is appended to the query. For example, "Hi " plus
                // "there" gives "Hi there", and the cursor is set to 8.
                val resultTxt = result?.get(0).toString()//Appending text of input
                query.value = query.value + resultTxt

                //This line is moving cursor to end of the Textfield after converting speech to text
                val text : Int = query.value.length
                val selection = if (text == 0) TextRange(0,0) else TextRange(text)

                askIATextFieldValue.value = TextFieldValue(
                        text = query.value,
                        selection = selection
                )
            }
        }
    }

    /**
     * Sends every system back press through the discard check.
     */
    override fun onBackPressed() {
        onHomeBackPressed()
    }

    /**
     * SEND ignores a query that is not a valid string. Otherwise it adds the QUERY item, clears
     * query, locks input and starts the handler. The callback refreshes consumption after each
     * successful answer, except on unlimited plans.
     */
    override fun onClick(viewId: String) {
        when (viewId) {
            "ASK_NEW_QUESTION" -> askNewQuestion()
            "POSITIVE_BTN" -> {
                PaidUtils.showPaidFeaturesBottomSheet(
                    this@IAActivity,
                    supportFragmentManager,
                    null,
                    null,
                    object : PaidUtils.PaidUtilImpl() {
                        override fun onBannerCancel() {
                            super.onBannerCancel()
                            this@IAActivity.finish()
                        }

                        override fun onPurchaseSuccess(bundle: Bundle?) {
                            super.onPurchaseSuccess(bundle)
                            subscribed.value = true
                        }
                    }, false,
                    "PURCHASE")
            }

            "SEND" -> {
                if (query.value.isValidString()) {
                    val assistantQuery = query.value

                    val model =
                        IAModel(IAModel.Type.QUERY, assistantQuery)
                    queriesList.add(model)
                    query.value = ""
                    isInputAllowed.value = false
                    queryBasedOnAssistantAction(assistantQuery) {
                        if (allowedQueries != Long.MAX_VALUE) {
                            mAPIUtil.getFeatureConsumptions(object : APIUtil.APIUtilAdapter() {
                                override fun onSuccess(any: Any?) {
                                    consumedLimits.value = any?.toString() ?: ""
                                }
                            }, true)
                        }
                    }
                }
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @ExperimentalComposeUiApi
    override fun onCreate(savedInstanceState: Bundle?) {
        // Returns before reading any extras when notebook AI is disabled. initGeminiModel runs
        // before the request can start below, because page actions query immediately.
        super.onCreate(savedInstanceState)

        if (IAUtils.finishIfNotebookAIDisabled(this)) {
            return
        }
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        if (!NoteBookApplication.getInstance().appPreferences.isAskZiaAccessedAtLeastOneTime()) {
            NoteBookApplication.getInstance().appPreferences.setAskZiaAccessedAtLeastOneTime(true)
        }
        initGeminiModel()
        mAssistantType = intent.getIntExtra("modelType", -1)
        mAssistantAction.value = intent.getStringExtra("actionType") ?: ""
        mSelectionText = intent.getStringExtra("selectionText") ?: ""

        mIsFromMindMap = intent.getBooleanExtra("IS_FROM_MIND_MAP", false)
        mIaResponseToolbarMinimal = intent.getBooleanExtra("iaResponseToolbarMinimal", false)
        mQueryTitleFromMindMap = intent.getStringExtra("QUERY_TITLE") ?: ""
        if (mIsFromMindMap) {
            val model = IAModel(IAModel.Type.QUERY, mQueryTitleFromMindMap)
            queriesList.add(model)
        }

        mNoteText = intent.getStringExtra("noteContents") ?: ""
        mNotebookIaNotecardRemoteId =
            intent.getStringExtra("modelRemoteId")?.takeIf { it.isNotBlank() } ?: ""
        // The resource id may come as a non-blank string or as a long extra, where -1 means
        // absent. It is stored as a string either way.
        mNotebookIaResourceRemoteId =
            intent.getStringExtra("resourceId")?.takeIf { it.isNotBlank() }
                ?: intent.getLongExtra("resourceId", -1L).takeIf { it != -1L }
                    ?.toString()
                ?: ""
        mCheckLists = intent.getStringArrayExtra("noteCheckLists")?.toList() ?: emptyList()
        Log.d("IAActivity", "onCreate: assistantType: $mCheckLists")

        mNoteId = intent.getLongExtra("noteId", -1)
        mNoteType = intent.getStringExtra("noteType") ?: ""
        mNotebookId = intent.getLongExtra("notebookId", -1)
        mNotegroupId = intent.getLongExtra("noteGroupId", 0L)
        mAccessMode = intent.getIntExtra("accessMode", 256)
        fromFabButton = intent.getBooleanExtra("FROM_FAB_BUTTON", false)

        val quote = resources.getStringArray(R.array.ia_loading_quote)
        loadingText.addAll(quote)
        scaffoldTitle.value = getTitleForActionType(mAssistantAction.value ?: "")

        limitName =
            if (mAssistantType == 1 || mAssistantType == 3) "TEXT"
            else "IMAGE"


        allowedQueries =
            if (mAssistantType == 1 || mAssistantType == 3) {
                PaidFrameworkUtils.getInstance().getCGTextQueryCountLimit()
            } else if (mAssistantType == 4) {
                PaidFrameworkUtils.getInstance().getTranslateTextCountLimit()
            } else {
                PaidFrameworkUtils.getInstance().getCGImageQueryCountLimit()
            }

        val paidPlanHelper = PaidPlanHelper(zNoteDataHelper)
        val accountUtil = AccountUtil()
        // userType comes from the first ALLOWED limit of the feature's metadata, when both are
        // found.
        val featureMetaData =
            paidPlanHelper.getFeatureMetaForFeatureId(featureId, accountUtil.zuid.toLong())
        if (featureMetaData?.id != null) {
            val limit: FeatureLimit? =
                paidPlanHelper.getLimitByMetaIdAndName(
                    featureMetaData.id!!,
                    limitName,
                    "ALLOWED"
                )?.getOrNull(0)

            userType = limit?.user_type

        }
        // && binds tighter than ||, so mind-map requests always start immediately. Page actions
        // start immediately too, except ask_with_content, which waits for typed input.
        if(IAUtils.isFromPageIAType(mAssistantAction.value) && mAssistantAction.value != "ask_with_content" || mIsFromMindMap){
            performFromPageQuery {
                if (allowedQueries != Long.MAX_VALUE) {
                    mAPIUtil.getFeatureConsumptions(object : APIUtil.APIUtilAdapter() {
                        override fun onSuccess(any: Any?) {
                            consumedLimits.value = any?.toString() ?: ""
                        }
                    }, true)
                }
            }
        }else{
            isCover = intent.getBooleanExtra("setSketchAsCover", false)
            // ask_with_content and ask_anything start with an empty field; other typed actions are
            // prefilled with the selection, with the cursor at its end.
            val queryString: String = when (mAssistantAction.value) {
                "ask_with_content" -> ""
                "ask_anything" -> ""
                else -> mSelectionText
            }
            query.value = queryString

            //This line is moving cursor to end of the Textfield, if there is some text in it
            val text : Int = query.value.length
            val selection = if (text == 0) TextRange(0,0) else TextRange(text)

            askIATextFieldValue.value = TextFieldValue(
                    text = query.value,
                    selection = selection
            )
        }

        subscribed.value = isSubscribedToNotebookIA()

        setContent {
            val focusRequester = remember { FocusRequester() }
            val requestInitialFocus = remember { mutableStateOf(true) }
            val coroutineScope = rememberCoroutineScope()
            val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            // This fetch sits directly in the content lambda, so it is issued again each time this
            // scope recomposes, not only once.
            if (allowedQueries != Long.MAX_VALUE) {
                mAPIUtil.getFeatureConsumptions(object : APIUtil.APIUtilAdapter() {
                    override fun onSuccess(any: Any?) {
                        consumedLimits.value = any?.toString() ?: ""
                    }
                }, true)
            }
            val textColor = colorAttr(this@IAActivity, R.attr.commonTextColor)
            val backgroundColor = colorAttr(this@IAActivity, R.attr.primaryBackground)
            // Intercepts back only while the sheet is visible and hides it. Otherwise back goes to
            // onBackPressed.
            BackHandler(sheetState.isVisible) {
                coroutineScope.launch { sheetState.hide() }
            }
            ModalBottomSheetLayout(
                sheetContent = {
                    Column(
                        modifier = Modifier
                            .setSemanticsAndDescription(true, "IA_TONE_SHEET_CONTAINER")
                            .fillMaxWidth()
                            .background(colorAttr(this@IAActivity, R.attr.primaryBackground))
                    ) {
                        // Picking a tone replaces the action, clears the conversation and reruns
                        // the page query with the new tone before the sheet hides.
                        for (toneAction in IAUtils.toneActions) {
                            ListItem(
                                modifier = Modifier
                                    .setSemanticsAndDescription(true, "IA_TONE_ACTION_ITEM", Role.Button)
                                    .clickable {
                                        mAssistantAction.value = toneAction
                                        queriesList.clear()
                                        performFromPageQuery {
                                            if (allowedQueries != Long.MAX_VALUE) {
                                                mAPIUtil.getFeatureConsumptions(object : APIUtil.APIUtilAdapter() {
                                                    override fun onSuccess(any: Any?) {
                                                        consumedLimits.value = any?.toString() ?: ""
                                                    }
                                                }, true)
                                            }
                                        }
                                        coroutineScope.launch { sheetState.hide() }
                                    },
                                trailing = {
                                    if (mAssistantAction.value == toneAction) {
                                        Icon(Icons.Outlined.Done, "", tint = textColor)
                                    }
                                },
                                text = {
                                    GeneralTextView(IAUtils.getToneTitleByAction(this@IAActivity, toneAction), this@IAActivity)
                                },
                            )
                        }
                    }
                },
                sheetState = sheetState,
            ) {
                Scaffold(
                    modifier = Modifier.windowInsetsPadding(WindowInsets.safeDrawing)
                ) { paddingValues ->
                    ConstraintLayout(
                        modifier = Modifier
                            .padding(paddingValues)
                            .fillMaxSize()
                            .background(colorAttr(this@IAActivity, R.attr.primaryBackground))
                    ) {
                        val (queriesRef, inputBarRef) = createRefs()
                        // requestInitialFocus lets the field take focus only once, even if this
                        // effect runs again.
                        LaunchedEffect(Unit) {
                            if (requestInitialFocus.value) {
                                requestInitialFocus.value = false
                                focusRequester.requestFocus()
                            }
                        }
                        LazyColumn(
                            modifier = Modifier
                                .constrainAs(queriesRef) {
                                    top.linkTo(parent.top)
                                    bottom.linkTo(inputBarRef.top)
                                    height = Dimension.fillToConstraints
                                }
                                .fillMaxWidth()
                        ) {
                            // A RESPONSE or RESPONSE_LIST item that has a flow is drawn by the web
                            // view even after it finishes; only items without a flow use
                            // GeneralTextView.
                            items(queriesList) { item ->
                                when (item.type) {
                                    IAModel.Type.RESPONSE, IAModel.Type.RESPONSE_LIST -> {
                                        val streamingTextFlow = item.streamingTextFlow
                                        if (streamingTextFlow != null) {
                                            StreamingComposeWebView(streamingTextFlow, streamingStatusState.value)
                                        } else {
                                            GeneralTextView(item.iaResponse?.html ?: "", this@IAActivity)
                                        }
                                        // While any answer streams, no item shows its options,
                                        // including earlier finished ones.
                                        if (!streamingStatusState.value) {
                                            ResponseOptions(item)
                                        }
                                    }

                                    IAModel.Type.RESPONSE_IMAGE -> ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                                        val (imageResponseBox, imageOptions) = createRefs()
                                        // Only the first path is shown.
                                        val painter = rememberAsyncImagePainter(model = item.imagePaths!![0], contentScale = ContentScale.FillBounds)
                                        Image(painter = painter,
                                            contentDescription = "",
                                            modifier = Modifier.setSemanticsAndDescription(false, "IA_RESPONSE_IMAGE", Role.Image, null)
                                                .constrainAs(imageResponseBox) {
                                                    start.linkTo(parent.start)
                                                    end.linkTo(parent.end)
                                                    top.linkTo(parent.top)
                                                    // The generated picture is square, across the answer's width.
                                                    width = Dimension.fillToConstraints
                                                    height = Dimension.ratio("1:1")
                                                }
                                                .fillMaxHeight(.75f)
                                        )
                                        ImageResponseOptions(item, Modifier.fillMaxWidth(1f).constrainAs(imageOptions) {
                                            top.linkTo(imageResponseBox.bottom)
                                        })
                                    }

                                    IAModel.Type.QUERY -> GeneralTextView(item.query ?: "", this@IAActivity)

                                    // Shows the quote selected by countValue, which the runnable
                                    // advances.
                                    IAModel.Type.LOADING -> GeneralTextView(
                                        loadingText.getOrNull(countValue.intValue) ?: "",
                                        this@IAActivity
                                    )
                                }
                            }
                        }
                        Row(
                            modifier = Modifier
                                .constrainAs(inputBarRef) {
                                    bottom.linkTo(parent.bottom)
                                }
                                .fillMaxWidth()
                                .background(backgroundColor),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            TextField(
                                value = askIATextFieldValue.value,
                                onValueChange = {
                                    askIATextFieldValue.value = it
                                    query.value = it.text
                                },
                                enabled = isInputAllowed.value,
                                modifier = Modifier
                                    .weight(1f)
                                    .focusRequester(focusRequester)
                            )
                            // Only tone actions get the dropdown that opens the tone sheet.
                            if (mAssistantAction.value?.startsWith("tone") == true) {
                                Icon(
                                    Icons.Outlined.ArrowDropDown,
                                    contentDescription = null,
                                    tint = textColor,
                                    modifier = Modifier.clickable {
                                        coroutineScope.launch { sheetState.show() }
                                    }
                                )
                            }
                            // Send is shown while input is allowed; after sending it becomes the
                            // icon that starts a new question.
                            if (isInputAllowed.value) {
                                Icon(
                                    Icons.Outlined.Send,
                                    contentDescription = null,
                                    tint = textColor,
                                    modifier = Modifier.clickable { onClick("SEND") }
                                )
                            } else {
                                Icon(
                                    Icons.Outlined.Refresh,
                                    contentDescription = null,
                                    tint = textColor,
                                    modifier = Modifier.clickable { onClick("ASK_NEW_QUESTION") }
                                )
                            }
                        }
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Closes the on-device model client when one was created.
        geminiModel?.close()
    }

    /**
     * Called when the user presses the Back button or triggers back navigation
     * while inside the IA (AI Assistant) screen.
     *
     * This handles input state, loading/streaming state, and whether to show
     * a discard confirmation dialog.
     */
    fun onHomeBackPressed() {
        // Before anything is sent, and whenever no answer or loading item is left, back finishes
        // at once. Otherwise finishing waits for Yes in the discard dialog.
        if (!isInputAllowed.value) {
            val hasCreatedItem = queriesList.any { it.type in setOf(IAModel.Type.RESPONSE, IAModel.Type.RESPONSE_LIST , IAModel.Type.RESPONSE_IMAGE , IAModel.Type.LOADING) }
            if(hasCreatedItem) {
                    runOnUiThread {
                        val alert = CustomAlert(this)
                        alert.setTitle(resources.getString(R.string.zia_gpt_caption))
                        alert.setCustomMessage(resources.getString(R.string.discard_data_ia))
                        alert.setPositiveBtnCaption(resources.getString(R.string.GENERAL_TEXT_YES))
                        alert.setNegativeBtnCaption(resources.getString(R.string.GENERAL_TEXT_NO))
                        alert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                            override fun onDismiss() {
                            }

                            override fun onCancel() {
                            }

                            override fun onPositiveBtnClicked() {
                                finish()
                            }

                            override fun onNegativeBtnClicked() {
                            }
                        })
                        alert.showAlertDialog(this)
                    }
                    return
            } else{
                finish()
                return
            }
        }
        finish()
    }

    /**
    * Replace the original content with selected response content.
    */
    fun replaceContent(item : IAModel) {
        // Returns the answer with isReplace true only after the user confirms, in a dialog, that
        // formatting may be lost; Cancel leaves the screen open.
        runOnUiThread {
            val dialog = CustomAlert(this)
            dialog.setCustomMessage(resources.getString(R.string.replace_formatting_loss))
            dialog.setPositiveBtnCaption(resources.getString(R.string.continue_string))
            dialog.setNegativeBtnCaption(resources.getString(R.string.COM_NOTEBOOK_CANCEL))
            dialog.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                override fun onDismiss() {

                }

                override fun onCancel() {
                }

                override fun onPositiveBtnClicked() {
                    AnalyticsUtil.addZiaResponseActionAnalytics(mAssistantAction.value ?: "", ZiaResponseActions.REPLACE, mNoteType)
                    val replaceIntent = Intent()
                    replaceIntent.putExtra("stringValue", item.iaResponse?.html)
                    replaceIntent.putExtra("isReplace", true)
                    replaceIntent.putExtra("noteCopied", isCopied)
                    setResult(RESULT_OK, replaceIntent)
                    finish()
                }

                override fun onNegativeBtnClicked() {

                }
            })
            dialog.showAlertDialog(this)
        }

    }

    companion object {
        /**
         * Actions answered in one piece on both the on-device and online paths.
         */
        private val EXCLUDED_FROM_STREAMING_ACTIONS = listOf("list_choice", "insert_code")

        /**
         * Actions in [EXCLUDED_FROM_STREAMING_ACTIONS] are answered in one piece instead of streamed.
         */
        private fun shouldUseStreaming(action: String?): Boolean =
            !EXCLUDED_FROM_STREAMING_ACTIONS.contains(action)
    }

    /**
     * Wraps on-device text so that success callbacks can tell it apart from an online IAResponse.
     */
    data class GenerateContentResponseAdapter(val text: String?)

    /**
     * One row of the conversation. Because this is a data class, equality is by fields, so two
     * LOADING items are equal; requestOnlineChatCompletion uses === where the exact placeholder
     * matters.
     */
    data class IAModel(
        val type: Type,
        var query: String? = null,
        var iaResponse: IAResponse? = null,
        var imagePaths: List<String>? = emptyList(),
        var streamingTextFlow: MutableStateFlow<String>? = null
    ){
        enum class Type {
           QUERY , RESPONSE , RESPONSE_LIST , RESPONSE_IMAGE , LOADING
        }
    }

}
