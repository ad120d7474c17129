package com.zoho.notebook.editor

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.zoho.notebook.R
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.EditorUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.utils.fetchProfileImage
import com.zoho.notebook.utils.getAtMentionBitmap
import com.zoho.notebook.utils.SnapshotUtil
import java.util.Locale
import kotlin.jvm.JvmOverloads
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.nodes.TextNode
import org.jsoup.parser.ParseSettings
import org.jsoup.parser.Parser
import org.jsoup.parser.Tag
import org.jsoup.select.Elements

class WebNoteEditor : RelativeLayout,NoteOptionListener, View.OnClickListener, DatePickerDialog.OnDateSetListener,
    PopupOptionsAdapter.PopupOptionListener, ComposeClickListener {

    private var isReadOnlyMode = false
    private var mZNote: ZNote? = null
    var noteEditor: RichEditor? = null
        private set
    private var styleOptionsAdapter: EditorOptionsAdapter? = null
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mZNoteDataHelper: ZNoteDataHelper by lazy {
        ZNoteDataHelper()
    }

    fun updateSketch(oldResourceName: String, newResourceName: String, resourcePath: String) {
        noteEditor?.updateSketchInEditor(oldResourceName,newResourceName,resourcePath)
    }

    fun updateZLink(noteName: String, href: String, description: String) {
        noteEditor?.updateZLink(noteName, href, description)
    }

    private val mHtmlHelper: HtmlHelper by lazy {
        HtmlHelper()
    }

    private var mSearchString = ""

    private val mSnapshotUtil: SnapshotUtil by lazy {
        SnapshotUtil(context)
    }

    private val customGestureDetector = object : WebEditorGestureDetector() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            handleClickEvent(eventView, e)
            return false
        }
    }

    private var isReadMode = true
    private var showEditAlert = true

    private val mFunctionalHelper: FunctionalHelper by lazy {
        FunctionalHelper(context)
    }

    private val privateShareDataHelper: PrivateShareDataHelper by lazy {
        PrivateShareDataHelper()
    }

    /**
     * Gesture listener in which only a single tap up acts. Every handler returns false, so events
     * are never consumed here and reach the view as usual.
     */
    open inner class WebEditorGestureDetector : GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener {
        /**
         * The view passed on to handleClickEvent; it may be null.
         */
        var eventView: View? = null

        override fun onShowPress(e: MotionEvent) {
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            handleClickEvent(eventView, e)
            return false
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            return false
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return false
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            return false
        }

        override fun onDown(e: MotionEvent): Boolean {
            return false
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return false
        }

        override fun onLongPress(e: MotionEvent) {

        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            return false
        }
    }

    @JvmOverloads
    fun formatEditorContents(content: String?, isVersions: Boolean = false): String {
        // With no note loaded, or with null or empty content, nothing is parsed and an empty
        // string is returned.
        if (mZNote == null || TextUtils.isEmpty(content)) {
            return ""
        }

        // Large content takes a separate path and skips every step below, including resource
        // attachment, wrappers and mention rendering.
        if(isLargeEditorContent(content)) {
           return formatLargeEditorContents(content!!)
        }

        val document: Document = Parser.parse(content, "")
        // Pretty printing is off so the serialized HTML keeps the note's own whitespace and is not
        // reindented.
        document.outputSettings().prettyPrint(false)
        val imgTags: Elements = document.getElementsByTag("img")
        Log.d("Editor","Img tag count : "+imgTags.size)
        for (imgTag in imgTags) {
            // An image with no id cannot be matched to a resource, so it gets the broken
            // placeholder. An id containing "http" marks a remote image, which is left as it is.
            checkForValidResource(imgTag)
            var filePath: String?
            if(imgTag.hasAttr("id")) {
                if (imgTag.attr("id").contains("http", false)) {
                    continue
                }
            } else {
                Log.d("Web Editor","Resource Not found")
                imgTag.attr("src", getPlaceholderForImage(imgTag,"placeholderBrokenImage"))
                continue
            }
            if (imgTag.hasAttr("class")) {
                // Each known class is handled by its own attach call and skips the lookup below.
                // An unrecognised class falls through to the id lookup, using the "BROKEN_IMG"
                // placeholder.
                when(imgTag.attr("class")) {
                    "image" -> {
                        attachImageToEditor(imgTag)
                        continue
                    }
                    "sketch" -> {
                        attachImageToEditor(imgTag)
                        continue
                    }
                    "audio" -> {
                        attachAudioToEditor(imgTag)
                        continue
                    }
                    "file" -> {
                        attachFileToEditor(imgTag)
                        continue
                    }
                    "audio-marker" -> {
                        Log.d("Web Editor","Audio Marker")
                        val attr = imgTag.attr("class")
                        // toLong throws NumberFormatException if data-duration is missing or not
                        // numeric.
                        val duration = imgTag.attr("data-duration").toLong()
                        processWebImageDownloadThump(width, height, attr, duration) {
                            imgTag.attr("src", it)
                        }
                        continue
                    }
                    "file-marker" -> {
                        Log.d("Web Editor","File Marker")
                        attachFileToEditor(imgTag)
                        continue
                    }
                }

                val resource: ZResource? = getResourceForId(imgTag.attr("id"))
                filePath = resource?.resourcePath
                if(TextUtils.isEmpty(filePath)) {
                    imgTag.attr("src", getPlaceholderForImage(imgTag,"BROKEN_IMG"))
                    Log.d("Web Editor","Image Marker")
                }else {
                    imgTag.attr("src", filePath)
                    // Once the image is resolved, the id is replaced by the resource name, so
                    // later lookups in the page go by name.
                    imgTag.attr("id", resource?.name)
                }
            } else {
                // An image with no class is resolved by id alone, using the
                // "placeholderBrokenImage" placeholder.
                val resource: ZResource? = getResourceForId(imgTag.attr("id"))
                filePath = resource?.resourcePath
                if(TextUtils.isEmpty(filePath)) {
                    imgTag.attr("src", getPlaceholderForImage(imgTag,"placeholderBrokenImage"))
                    Log.d("Web Editor","Resource Not found")
                }else {
                    imgTag.attr("src", filePath)
                    imgTag.attr("id", resource?.name)
                }
            }
        }
        Log.d("Web Editor","Resources Attached")
        //HTML Formatting Chores
        val elements = document.select("div")
        for (div in elements) {
            // An empty block div gets a br so the empty line still takes up height and can hold
            // the caret.
            if (!div.hasText() && div.tag().isBlock && div.childNodes().size == 0) {
                div.appendChild(Element("br"))
            }
        }

        val tables: Elements = document.select("table")
        for (table in tables) {
            if(!table.parents().hasClass("")) {
                table.wrap("<div class='ztablewrapper'></div>")
            }
        }

        val zneBlocks: Elements = document.select(".zne-block")
        for(zneBlock in zneBlocks) {
            // The wrapper and its children are built as elements, but wrap and addSiblingHtml take
            // HTML strings, so they are passed through outerHtml.
            val wrapper = document.createElement("div")
            wrapper.attr("class", "ne-container")
            // Edit and delete controls are added only when the note can be edited and is not a
            // version view. Otherwise the block is only wrapped.
            if(!isReadOnlyMode && !isVersions) {
                val wrapperChildren = document.createElement("div")
                wrapperChildren.attr("class", "ne-edit-container")
                val textDiv = document.createElement("div")
                textDiv.attr("class", "ne-simplify-container")
                var header = document.createElement("img")
                header.attr("src", "file:///android_res/drawable/ic_edit_white_24dp.webp")

                header.attr("class", "ne-edit-image")
                textDiv.appendChild(header)
                val deleteDiv = document.createElement("div")
                deleteDiv.attr("class", "ne-more-container")
                val deleteImg = document.createElement("img")
                deleteImg.attr("src", "file:///android_res/drawable/ic_delete_white_24dp.webp")
                deleteImg.attr("class", "ne-more-image")
                deleteDiv.appendChild(deleteImg)
                wrapperChildren.appendChild(textDiv)
                wrapperChildren.appendChild(deleteDiv)
                zneBlock.wrap(wrapper.outerHtml())
                val addToIndex = zneBlock.siblingIndex()
                // After the wrap, the block's sibling index is its position inside the new
                // container, so the controls are inserted just before the block.
                zneBlock.addSiblingHtml(addToIndex, wrapperChildren.outerHtml())
            }else {
                zneBlock.wrap(wrapper.outerHtml())
            }
        }
        val divsARP: Elements = Elements()
        divsARP.addAll(document.select("div"))
        divsARP.addAll(document.select("blockquotes"))
        divsARP.addAll(document.select("pre"))
        // dir="auto" lets each block pick its text direction from its content. Direct children of
        // li are skipped.
        for (div in divsARP) {
            if (div != null) {
                val parentNode = div.parentNode()
                if (parentNode != null) {
                    if (!parentNode.nodeName().toLowerCase(Locale.ROOT).equals("li")) {
                        div.attr("dir", "auto")
                    }
                } else {
                    div.attr("dir", "auto")
                }
            }
        }
        val zShareNodes = document.select(".zShare")

        // Each mention is rebuilt as a non-editable div holding an avatar img and a name span. Its
        // text is cleared first so only these two children remain.
        for (zShareNode in zShareNodes) {
            zShareNode.tagName("div")
            var mention = zShareNode.text()
            if (mention.startsWith("@")) {
                // A single leading "@" is dropped from the displayed name.
                mention = mention.substring(1)
            }
            // draw at mention and return bitmap
            val atMentionBitmap = getAtMentionBitmap(mSnapshotUtil, context, mention)
            // The !! throws if the profile_avatar drawable cannot be loaded.
            val placeHolderBitmap = ContextCompat.getDrawable(context, R.drawable.profile_avatar)!!.toBitmap()
            // The 96x96 placeholder avatar is shown at first. When a profile image arrives, the
            // editor replaces it through the zuid, so data-zuid must stay on the node.
            fetchProfileImage(mSnapshotUtil, zShareNode.attr("data-zuid"), mention, object : EditorWebViewInterface {
                override fun onProfileImageLoaded(zuid: String, bitmap: Bitmap) {
                    val bitmapString = "data:image/bmp;base64," + EditorUtils.toBase64(bitmap)
                    noteEditor?.replaceAtMentionImage(zuid, bitmap.height.toString(), bitmap.width.toString(), bitmapString)
                }

                override fun onClose() {
                }
            })
            val placeHolderBitmapString = "data:image/bmp;base64,"+ EditorUtils.toBase64(placeHolderBitmap)
            // The href is kept as data-href and then removed, so the mention does not act as a
            // plain link inside the editor.
            zShareNode.attr("data-href", zShareNode.attr("href"))
            zShareNode.text("")
            // The mention's size comes from the at-mention bitmap, not from the avatar.
            zShareNode.attr("height", atMentionBitmap.height.toString())
            zShareNode.attr("width", atMentionBitmap.width.toString())
            zShareNode.attr("class", "zShare")
            zShareNode.attr("spellcheck", "false")
            zShareNode.attr("contenteditable", "false")
            val tempTextNode = TextNode("\u00a0")

            val spanNode = Element(Tag.valueOf("span", ParseSettings.preserveCase), "")
            spanNode.text(mention)
            spanNode.attr("class", "mentionTitle")


            val imgNode = Element(Tag.valueOf("img", ParseSettings.preserveCase), "")
            imgNode.attr("class", "profileIcon")
            imgNode.attr("src", placeHolderBitmapString)
            imgNode.attr("height", "96")
            imgNode.attr("width", "96")
            zShareNode.appendChild(imgNode)
            zShareNode.appendChild(spanNode)
            zShareNode.removeAttr("href")
        }

        // Link previews are built only when the user preference is on and this is not a version
        // view. This path requires noteEditor to be set, or the !! throws.
        if (NoteBookBaseApplication.getInstance().userPreferences.isShowLinkPreview && isVersions.not()) {
            WebEditorHelper.handleLinkPreviews(context, document, noteEditor!!)
        }

        // Only the inner HTML of body is returned; the head and the html wrapper are dropped.
        return document.body().html()
    }

    fun setStyleOptionsStatus(optionId: Int, state: String?) {
        // A null state leaves the option's status as it is.
        state?.let {
            styleOptionsAdapter?.setFormatOptionStatus(optionId, it)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initializeView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initializeView()
    }

    override fun onClick(viewId: String) {
        when (viewId) {
            "TRANSLATE" -> {}
            "GENERATE_CHECKLIST" -> {}
            "GENERATE_CONTENT" -> {}
            "GENERATE_IMAGE" -> {}
        }
    }

    companion object

    interface EditorShortcutListener {
        fun handleFormat(optionId: Int)

        fun showZiaOptions()
    }

    interface EditorWebViewInterface {
        fun onClose()

        fun onProfileImageLoaded(zuid: String, bitmap: Bitmap)
    }

    /**
     * Ids for the popup option menus.
     */
    object PopupOptions {
        const val TABLE_OPTIONS = 1
        const val LINK_OPTIONS = 2
        const val FONT_SIZE_OPTIONS = 3
    }
}
