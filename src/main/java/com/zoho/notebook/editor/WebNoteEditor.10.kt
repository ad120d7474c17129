package com.zoho.notebook.editor

import android.app.Activity
import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Patterns
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.annotation.ColorInt
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.databinding.NewNoteEditorViewBinding
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.fragments.NotegroupFragmentExtension
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.interfaces.MixedNoteResourceDownloadListener
import com.zoho.notebook.interfaces.NoteEditorListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.parser.Parser
import org.jsoup.select.Collector
import org.jsoup.select.Evaluator

class WebNoteEditor @JvmOverloads constructor(
        context: Activity,
        var isAudioRecorder: Boolean = false,
        var isVersions: Boolean = false) : RelativeLayout(context), NoteOptionListener, View.OnClickListener,
        DatePickerDialog.OnDateSetListener, PopupOptionsAdapter.PopupOptionListener, ComposeClickListener {

    var noteEditorListener : NoteEditorListener? = null
        private set

    var activity: FragmentActivity? = null

    var extras: Bundle? = null
        private set
    var pendingLongContentAlert: Boolean = false
        private set

    private var isWebViewDestroyed: Boolean = false
    var isReadMode : Boolean = false
        private set
    var isReadOnlyMode : Boolean = false
        private set
    var isAudioPlaying : Boolean = false
        private set
    var isNewNote : Boolean = false
        private set

    var isPasteInProgress : Boolean = false

    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    init {
        init(context)
    }

    private lateinit var editorViewBinding: NewNoteEditorViewBinding
    var noteEditor: RichEditor? = null
        private set
    private var mZNote: ZNote? = null
    private var noteEditorToolbar: RecyclerView? = null
    private var searchView: View? = null
    var clickEvent: MotionEvent? = null
        private set

    var isNoteCommitAvailable = false

    var isNoteSizeExceeded: Boolean = false
        private set

    private var stylesPopup: PopupWindow? = null
    private var webEditorLinkPopup: PopupWindow? = null

    var mixedNoteResourceDownloadListener: MixedNoteResourceDownloadListener? = null

    private fun init(context: Activity) {
        inflate(context, R.layout.new_note_editor_view, this)
        editorViewBinding = NewNoteEditorViewBinding.bind(this)
        extras = context.intent.extras
    }

    var onLongContentReadyListener: Runnable? = null
        private set

    /**
     * Teardown runs at most once per inflated editor; isWebViewDestroyed is reset only by
     * inflateEditor.
     */
    fun destroyEditorWebView() {
        val editor = noteEditor ?: return
        if (isWebViewDestroyed) return

        isWebViewDestroyed = true
        try {
            editor.stopLoading()
            // The JavaScript bridge and clients are detached before destroy so no callbacks reach
            // this view during or after teardown; the plain WebViewClient replaces the custom one.
            editor.removeJavascriptInterface("WebEditor")
            editor.webChromeClient = null
            editor.webViewClient = WebViewClient()
            editor.handler.removeCallbacksAndMessages(null)

            val parentView = editor.parent
            if (parentView is ViewGroup) {
                // The WebView is removed from its parent before destroy, as WebView.destroy
                // expects a detached view.
                parentView.removeView(editor)
            }

            editor.removeAllViews()
            editor.destroy()

        } catch (e: Exception) {
            Log.logException(e)
        } finally {
            // The reference is cleared even if teardown threw, so later calls through noteEditor
            // become no-ops.
            noteEditor = null
        }
    }
    
    private fun enableWriteMode() {
        // The toolbar is hidden while read-only mode is still set, because initReadWriteMode
        // clears the flag only after this line.
        editorViewBinding.toolsContainer.visibility = if (isReadOnlyMode) View.GONE else View.VISIBLE
        noteEditor?.enableWriteMode()
        initReadWriteMode()
    }

    /**
     * A pending commit takes priority: the alert is shown and no mode change happens until it is
     * resolved.
     */
    fun enterWriteMode(){
        if (this.isNoteCommitAvailable) {
            noteEditorListener?.showNoteCommitAlert()
        } else {
            // A conflicted note is reloaded and opened for writing without the shared-access
            // checks below.
            if (mZNote?.conflicted == true) {
                noteEditorListener?.reloadNoteContents()
                enableWriteMode()
            } else {
                val isSharedWithMe = mZNote?.id?.let {
                    NotegroupFragmentExtension.isNoteOrParentSharedWithMe(it)
                } == true
                if (isSharedWithMe) {
                    // 1000 and 1001 are distinct results of isReceiverCanEdit, each routed to its
                    // own alert; any other value falls through to the access-mode check.
                    when (mZNote?.let { it1 -> NotegroupFragmentExtension.isReceiverCanEdit(it1) }) {
                        1000 -> {
                            noteEditorListener?.onShowReceiverNotPaidAlert()
                        }
                        1001 -> {
                            noteEditorListener?.onShowOwnerNotPaidAlert()
                        }
                        else -> {
                            val accessMode = mZNote?.id?.let {
                                NotegroupFragmentExtension.getAccessMode(it, 1)
                            }?: -1
                            when {
                                NotegroupFragmentExtension.isWriteMode(accessMode) -> {
                                    isReadOnlyMode = false
                                    checkMarkerAndShowAlert()
                                    enableWriteMode()
                                }
                                // This branch follows one that already matches every write-mode
                                // accessMode, so it is never reached.
                                isReadOnlyMode && NotegroupFragmentExtension.isWriteMode(accessMode) -> {
                                    noteEditorListener?.onShowPurchaseBanner()
                                }
                                !isReadOnlyMode -> {
                                    checkMarkerAndShowAlert()
                                    enableWriteMode()
                                }
                            }
                        }
                    }
                } else {
                    // For notes not shared with the current user, read-only mode simply keeps the
                    // editor closed to writing.
                    if (!isReadOnlyMode) {
                        checkMarkerAndShowAlert()
                        enableWriteMode()
                    }
                }
            }
        }
    }
    
    fun executeJavascript(script: String, callback: ValueCallback<String>?) {
        noteEditor?.executeJavascript(script, callback)
    }

    fun getAttachmentsSize(): Int {
        // Throws if the editor was never inflated or has been destroyed.
        return noteEditor?.editorAttachmentSize!!
    }

    fun getEditModeControls(): RecyclerView? {
        return noteEditorToolbar
    }

    fun getEditorContents(): String? {
        return noteEditor?.getHtml()
    }

    @JvmName("getNote")
    fun getNote(): ZNote? {
        return mZNote
    }

    fun getNoteEditorView(): RichEditor? {
        return noteEditor
    }

    @Throws(Exception::class)
    fun inflateEditor() {
        try {
            // inflateEditor can succeed only once, since a ViewStub cannot be inflated twice.
            noteEditor = editorViewBinding.editorStub.inflate() as RichEditor
            isWebViewDestroyed = false
            initEditor()
        } catch (e: Exception) {
            throw Exception(e)
        }
    }

    fun initReadOnlyMode() {
        isReadOnlyMode = true
        noteEditor?.let {
            it.setReadOnlyStatus(true)
            it.isFocusable = false
            it.isFocusableInTouchMode = false
            it.isClickable = false
        }
    }

    fun initReadWriteMode() {
        isReadOnlyMode = false
        noteEditor?.let {
            it.setReadOnlyStatus(false)
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.isClickable = true
        }
    }

    fun handleClickEvent(view: View?, event: MotionEvent) {
        clickEvent = event

        noteEditorListener?.dismissAtMentions()

        val handler = Handler()
        if (view != null) {
            val webView = view as RichEditor
            val hr = webView.hitTestResult
            val hitType = hr.type
            // Image hits post onClicked after 30 ms and skip write-mode entry.
            if (hitType == WebView.HitTestResult.IMAGE_TYPE) {
                postDelayed({
                    noteEditorListener?.onClicked()
                }, 30)
                return
            }
            // Only phone, e-mail and link hits are handled here; everything else counts as an outside click
            if (hitType == WebView.HitTestResult.PHONE_TYPE || hitType == WebView.HitTestResult.EMAIL_TYPE || hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE || hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                val hrExtra = hr.extra
                // A link-type hit without an extra value is treated as plain content viewing.
                if (hrExtra == null || hrExtra.isEmpty()) {
                    handler.postDelayed({
                        noteEditorListener?.onViewEditorContent()
                    }, 200)
                } else {
                    val type = hr.type
                    when (type) {
                        WebView.HitTestResult.PHONE_TYPE -> handler.postDelayed({
                            noteEditorListener?.onViewDial(hrExtra)
                        }, 100)
                        WebView.HitTestResult.EMAIL_TYPE -> handler.postDelayed({
                            noteEditorListener?.onViewEmail(hrExtra)
                        }, 100)
                        WebView.HitTestResult.SRC_ANCHOR_TYPE -> {
                            val message = handler.obtainMessage()
                            // requestFocusNodeHref fills the message's data with the "url" and
                            // "title" of the focused anchor; here they are read right after the
                            // call, before any message dispatch.
                            noteEditor?.requestFocusNodeHref(message)
                            val url = message.data.getString("url")
                            val title = message.data.getString("title")
                            handler.postDelayed({
                                noteEditorListener?.onViewLink(url, title)
                            }, 100)
                        }
                        WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                            val imgAnchorMessage = Handler().obtainMessage()
                            noteEditor?.requestFocusNodeHref(imgAnchorMessage)
                            val url = imgAnchorMessage.data.getString("url")
                            val title = imgAnchorMessage.data.getString("title")
                            handler.postDelayed({
                                // With no URL but a title present, onViewImage is called with
                                // null; with neither, nothing happens.
                                if (url != null && !TextUtils.isEmpty(url)) {
                                    noteEditorListener?.onViewImage(url)
                                } else if (title != null && !TextUtils.isEmpty(title)) {
                                    noteEditorListener?.onViewImage(null)
                                }
                            }, 200)
                        }
                    }
                }
            } else {
                handleClickOutside()
            }
        } else {
            handleClickOutside()
        }
    }

    fun handleClickOutside() {
        enterWriteMode()
    }

    /**
     * Only one popup is dismissed per call; true signals that a back press or similar event was
     * consumed.
     */
    fun handleEditorOptionsPopup(): Boolean {
        if (stylesPopup?.isShowing == true) {
            stylesPopup?.dismiss()
            return true
        } else if (webEditorLinkPopup?.isShowing == true) {
            webEditorLinkPopup?.dismiss()
            return true
        }
        return false
    }

    fun hideEditModeControls() {
        editorViewBinding.toolsContainer.visibility = View.GONE
    }

	fun hideSearchResults() {
        editorViewBinding.findViewContainer.visibility = View.GONE
        searchView?.visibility = View.GONE
    }

    /** Returns editor theme */
    fun getEditorTheme(): Int {
        // Throws if the editor was never inflated or has been destroyed.
        return noteEditor?.currentTheme!!
    }

    fun insertHtml(html: String?) {
        noteEditor?.insertHTML(html)
    }

    /**
     * Method to insert tag/link to editor
     * @param tagId tagId
     * @param title tag title
     * @param url tag url
     */
    fun insertTag(tagId: Long, title: String, url: String) {
        noteEditor?.insertTag(tagId, title, url)
    }

    fun isTablet(): Boolean {
        return DisplayUtils.isTablet(context)
    }

    fun linkifyPhoneNumbersInEditor(contents: String?): String {
        // Null input is treated as an empty string and returned as "" without parsing.
        var formattedContents = contents ?: ""
        if (!TextUtils.isEmpty(formattedContents)) {
            val document: Document = Parser.parse(formattedContents, "")
            // Pretty printing is off so serialization adds no whitespace or line breaks to the
            // note's HTML.
            document.outputSettings().prettyPrint(false)
            var hasPhoneNumber = false
            val body = document.body()

            // Text nodes are gathered first, from every element under body, because the loop below
            // replaces nodes and would otherwise disturb a live traversal.
            val textNodes = Collector.collect(Evaluator.AllElements(), body).flatMap {
                it.textNodes()
            }
            for (textNode in textNodes) {
                var nodeValue = textNode.outerHtml()
                val parentNode = textNode.parentNode()

                // Text already inside a link is left alone so an existing href is never nested
                // inside a new tel: anchor.
                if(parentNode?.nodeName() == "a")
                    continue

                val phoneNumberMatcher = Patterns.PHONE.matcher(nodeValue)
                val phoneNumbersInText: MutableList<String> = mutableListOf()

                if (phoneNumberMatcher.find()) {
                    phoneNumbersInText.add(phoneNumberMatcher.group())  // add first matched phone number in the list
                    while (phoneNumberMatcher.find()) {
                        phoneNumbersInText.add(phoneNumberMatcher.group())
                    }
                }

                if (phoneNumbersInText.size > 0) {
                    for (phoneNumberInText in phoneNumbersInText) {
                        if (!phoneNumberInText.isNullOrEmpty() && isValidPhoneNumber(phoneNumberInText)) {
                            val str = Pattern.quote(phoneNumberInText)
                            // Pattern.quote makes characters such as '+', '(' and ')' in the phone
                            // number match literally instead of as regex syntax.
                            val exclusion = Pattern.compile("(?<![:>])$str")
                            // The lookbehind skips a number that directly follows ':' or '>', so
                            // one already written as "tel:123" or inside a just-inserted anchor's
                            // text is not wrapped a second time when the same number occurs again
                            // in the list.
                            nodeValue = exclusion.toRegex().replace(nodeValue, "<a href='tel:$phoneNumberInText'>$phoneNumberInText</a>")
                            hasPhoneNumber = true
                        }
                    }

                    // The rewritten text may now contain anchor markup, so it is parsed as HTML
                    // inside a throwaway div; unwrap then moves the parsed children into the text
                    // node's old position and drops the div itself.
                    val newElement = Element("div")
                    newElement.html(nodeValue)
                    textNode.replaceWith(newElement)
                    newElement.unwrap()
                }
            }

            // The document is serialized only when at least one anchor was added, so input without
            // valid numbers comes back exactly as given, not re-serialized by jsoup.
            if (hasPhoneNumber) {
                formattedContents = document.body().html()
            }
        }
        return formattedContents
    }

    fun moveToSearchResult(isForward: Boolean) {
        noteEditor?.findNext(isForward)
    }

    override fun onSetTextSize(size: Int) {
        noteEditor?.setEditorFontSize(size)
        MotionEventUtil.showNavigationBar(activity, resources.getColor(R.color
                .main_bg_color), true)
    }

    override fun onSelectColor(@ColorInt color: Int) {
    }

    override fun onSelectColor(colorFilterCode: String?) {
        colorFilterCode?.let {
            noteEditor?.setCustomColor(colorFilterCode)
        }
    }

    override fun onCustomColorClick() {
        noteEditor?.setCustomColor()
    }

    override fun onMakeFavourite(isFavourite: Boolean) {
    }

    override fun onSetLinespace(mode: Int) {
        noteEditor?.setLinespace(mode)
    }

    override fun onSetNoteColor(color: Int, alpha: Float) {
        mZNote?.let {
            // A note color that is null leads to parsing "", which Color.parseColor rejects with
            // an exception.
            val noteColorCode = if (it.noteColor != null) it.noteColor.noteColor else ""
            DrawerFactory.changeNoteColor(context, this, mZNote, Color.parseColor(noteColorCode))
        }

    }

    override fun onSetLineThickness(lineThickness: Float) {
        noteEditor?.setHairLine(lineThickness)
    }

    override fun onSetNoteTheme(themeMode: Int, title: String?) {
        // With the marker theme active, switching to the white theme requires confirmation through
        // the marker alert, while other themes apply directly.
        if (PrefUtils.getInstance().isMarkerThemeSet) {
            if (themeMode == NoteTheme.WHITE_THEME) {
                noteEditorListener?.showMarkerAlert(themeMode)
            } else {
                noteEditorListener?.changeTheme(themeMode)
            }
        } else {
            noteEditorListener?.changeTheme(themeMode)
        }
    }

    fun setActivityRef(activity: FragmentActivity) {
        this.activity = activity
    }

    override fun onSetTypeface(fontName: String) {

    }

    fun setOnLongContentReady(callback: Runnable?) {
        // Passing null clears the listener but leaves pendingLongContentAlert unchanged.
        if (callback == null) {
            onLongContentReadyListener = null
            return
        }
        pendingLongContentAlert = true
        // The wrapper runs the caller's callback once, then clears the pending flag and itself, so
        // a later readiness signal does not fire it again.
        onLongContentReadyListener = Runnable {
            callback.run()
            pendingLongContentAlert = false
            onLongContentReadyListener = null
        }

        // If long content is already ready, the callback fires immediately rather than waiting for
        // a signal that has already passed.
        if (isLongContentReady) {
            onLongContentReady(true)
        }
    }

    fun updateLoadingViewPadding() {
        noteEditorToolbar?.setPadding(0, 0, 0, NotegroupFragmentExtension.getEditorBottomPadding(context))
    }
}
