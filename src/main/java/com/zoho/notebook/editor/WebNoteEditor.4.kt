package com.zoho.notebook.editor

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.interfaces.MixedNoteResourceDownloadListener
import com.zoho.notebook.interfaces.NoteEditorListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.parser.Parser
import java.io.File

class WebNoteEditor(context: Context) : RelativeLayout(context),
                                        NoteOptionListener, View.OnClickListener,
                                        DatePickerDialog.OnDateSetListener,
                                        PopupOptionsAdapter.PopupOptionListener,
                                        ComposeClickListener {
    private var closeStyleOptions: ImageView? = null
    private var noteEditor: RichEditor? = null
    private var styleOptionsList: RecyclerView? = null

    private var noteEditorListener: NoteEditorListener? = null
    private val customGestureDetector = object : GestureDetector.SimpleOnGestureListener(), ScaleGestureDetector.OnScaleGestureListener {
        private var scaleFactor = 1f
        private var currentFontSize = ""
        private val maxFontSize = 19f
        private var eventView: View? = null

        fun setEventView(view: View) {
            this.eventView = view
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (NoteBookBaseApplication.getInstance().userPreferences.isFontResizingEnabled()) {
                if (TextUtils.isEmpty(currentFontSize)) {
                    currentFontSize = noteEditor?.getFontSize().toString().replace("px", "")
                }
                scaleFactor = detector.scaleFactor
                if (currentFontSize.isNotEmpty()) {
                    // Rounds the scaled size to two decimals. Example: "16" at scale 1.1 gives
                    // 17.6; the whole-number branch below then cuts it to 17.0, so a size without
                    // a decimal point drops to whole steps.
                    var fontSize = Math.round(((currentFontSize).toFloat() * scaleFactor * 100) / 100) / 100f
                    // Only a size that already holds a decimal point keeps its fraction; after the
                    // first pass the stored value is always written with ".0" or a fraction, so
                    // later passes keep fractions.
                    fontSize = if (currentFontSize.contains(".")) {
                        fontSize
                    } else {
                        fontSize.toInt().toFloat()
                    }
                    // The running value is capped at 19, while onScaleEnd clamps to the range 14
                    // to 22.
                    if (fontSize > maxFontSize) {
                        fontSize = maxFontSize
                    }
                    currentFontSize = fontSize.toString()
                }
            }
            // Returning false tells the detector not to consume the factor, so each callback
            // reports a factor relative to the gesture start rather than to the last event, and it
            // is applied again to the already scaled size.
            return false
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            return NoteBookBaseApplication.getInstance().userPreferences.isFontResizingEnabled()
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            if (NoteBookBaseApplication.getInstance().userPreferences.isFontResizingEnabled()) {
                if (TextUtils.isEmpty(currentFontSize)) {
                    // Falls back to 17 only when the editor is absent; a missing editor gives
                    // "null" in onScale and onDoubleTap instead.
                    currentFontSize = if (noteEditor?.getFontSize() != null) noteEditor?.getFontSize().toString().replace("px", "") else "17"
                }
                // The value reported below is read before clamping, so the listener can receive a
                // size outside 14 to 22 while the stored size is clamped for the next gesture.
                val fontSize = currentFontSize.toFloat()
                if (fontSize < 14f) {
                    // Clamping happens only when the touch came from a WebView; other event views
                    // keep an unclamped stored size.
                    if (eventView != null && eventView is WebView) {
                        currentFontSize = "14.0"
                    }
                }
                if (fontSize > 22f) {
                    if (eventView != null && eventView is WebView) {
                        currentFontSize = "22.0"
                    }
                }
                noteEditorListener?.onFontSizeScaled(fontSize)
            }
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (NoteBookBaseApplication.getInstance().userPreferences.isFontResizingEnabled()) {
                // A double tap reloads the size from the editor, so the next pinch starts from the
                // editor's value rather than the last scaled one.
                currentFontSize = noteEditor?.getFontSize().toString().replace("px", "")
            }
            return false
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            return super.onDoubleTapEvent(e)
        }
    }

    private var mixedNoteResourceDownloadListener: MixedNoteResourceDownloadListener? = null

    private var isAudioPlaying = false
    private var isVersions = false

    private var currentAudioResource: ZResource? = null

    /**
     * Method to handle audio clicks in editor
     */
    private fun handleAudioClickInEditor(clickedResource: Element) {
        val resourceId = clickedResource.attr("id")
        val dataSource = clickedResource.attr("src")
        var dataResourcePath = clickedResource.attr("data-resourcePath")

        if (!TextUtils.isEmpty(resourceId)) {
            val resourceForId: ZResource? = getResourceForId(resourceId)
            if (resourceForId != null) {
                // The element attribute wins; the resource's own path is used only when the
                // attribute is missing or empty.
                if (dataResourcePath.isNullOrEmpty()) {
                    dataResourcePath = resourceForId!!.getPath()
                }
                if (!resourceForId!!.isDownloaded) {
                    if (!isOnline()) {
                        Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        val placeHolderStr = getAudioPlaceholder(5) //For online resource
                        updateImageDownloadStatusInEditor(resourceId, placeHolderStr)
                        mixedNoteResourceDownloadListener?.onResourceDownload(resourceForId!!.id.toLong())
                    }
                } else {
                    // A base64 source means the element shows an inline placeholder, so a local
                    // file is required before playback.
                    if (!TextUtils.isEmpty(dataSource) && dataSource.contains("base64")) {
                        // A resource marked downloaded whose file is missing is reset with status
                        // 8004, saved, and queued for download again.
                        if (dataResourcePath.isNullOrEmpty() || !File(dataResourcePath).exists()) {
                            //Invalid audio resource found -- Resource downloaded but not the actual audio data
                            resourceForId?.status = 8004
                            getMZNoteDataHelper().saveResource(resourceForId)
                            val placeHolderStr = getAudioPlaceholder(5) //For online resource
                            updateImageDownloadStatusInEditor(resourceId, placeHolderStr)
                            mixedNoteResourceDownloadListener?.onResourceDownload(resourceForId!!.id.toLong())
                        } else {
                            updateDownloadedResourceInEditor(resourceForId!!)
                            // Playback is refused while a recording is in progress, marked by a
                            // stored recording resource id.
                            if (NoteBookBaseApplication.getInstance().userPreferences.getCurrentRecordingResourceId().isValidString()) {
                                Toast.makeText(context, NoteBookApplication.getContext().getResources().getString(R.string.cannot_record_audio_msg), Toast.LENGTH_SHORT).show()
                            } else {
                                // The clip playing before is switched back to its idle state
                                // before the new clip takes over as current.
                                if (isAudioPlaying) {
                                    noteEditor?.updateAudioStatus(currentAudioResource?.name, currentAudioResource?.previewPath)
                                }
                                val placeHolderStr = getAudioPlaceholder(2) //Audio placeholder to be used once the audio is played.
                                updateImageDownloadStatusInEditor(resourceId, placeHolderStr)
                                // Set before the listener call so the next click can reset this
                                // clip's status.
                                currentAudioResource = resourceForId
                                noteEditorListener?.onWebAudioPlay(resourceForId.name)
                            }
                        }
                    } else {
                        if (NoteBookBaseApplication.getInstance().userPreferences.getCurrentRecordingResourceId().isValidString()) {
                            Toast.makeText(context, NoteBookApplication.getContext().getResources().getString(R.string.cannot_record_audio_msg), Toast.LENGTH_SHORT).show()
                        } else {
                            if (isAudioPlaying) {
                                noteEditor?.updateAudioStatus(currentAudioResource?.name, currentAudioResource?.previewPath)
                            }
                            val placeHolderStr = getAudioPlaceholder(2) //Audio placeholder to be used once the audio is played.
                            updateImageDownloadStatusInEditor(resourceId, placeHolderStr)
                            currentAudioResource = resourceForId
                            noteEditorListener?.onWebAudioPlay(resourceForId.name)
                        }
                    }
                }
            } else if (isVersions) {
                if (!dataResourcePath.isNullOrEmpty() && File(dataResourcePath).exists()) {
                    noteEditorListener?.onVersionWebAudioPlay(resourceId, dataResourcePath)
                    val placeHolderStr = getAudioPlaceholder(2) //Audio placeholder to be used once the audio is played.
                    updateImageDownloadStatusInEditor(resourceId, placeHolderStr)
                } else {
                    if (!TextUtils.isEmpty(dataSource) && dataSource.contains("base64")) {
                        Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "VERSION_AUDIO_DOWNLOAD")
                        val placeHolderStr = getAudioPlaceholder(5) //For online resource
                        updateImageDownloadStatusInEditor(resourceId, placeHolderStr)
                        val mimeType = clickedResource.attr("type")
                        mixedNoteResourceDownloadListener?.onTempResourceDownload(resourceId, mimeType)
                    }
                }
            }
        }
    }

    /**
     * Method to handle file resource click from Editor
     */
    private fun handleFileClickInEditor(clickedResource: Element) {
        val fileResourceId = clickedResource.attr("id").trim()
        val resourceForId: ZResource? = getResourceForId(fileResourceId)
        if (resourceForId != null) {
            // URL resources are not opened from the editor.
            if (ZResource.isUrl(resourceForId)) return;
            if (!isVersions)
                noteEditorListener?.onViewFile(resourceForId.name)
        }
    }

    /**
     * Method to handle image clicks in editor
     */
    private fun handleImageClickInEditor(clickedResource: Element, isSketch: Boolean) {
        val imageResourceId = clickedResource.attr("id").trim()
        val dataSource = clickedResource.attr("src").trim()
        val resourceForId: ZResource? = getResourceForId(imageResourceId)
        if (resourceForId != null) {
            if (ZResource.isUrl(resourceForId)) return
            // SVG images cannot be opened in the viewer, so the user is told and nothing else
            // happens.
            if (ZResource.isSvg(resourceForId?.mimeType)) {
                Toast.makeText(context, R.string.text_note_choose_image_alert, Toast.LENGTH_SHORT).show()
                return
            }
            if (!TextUtils.isEmpty(dataSource) && dataSource.contains("base64")) {
                val imagePath = resourceForId.resourcePath
                // A stored path means the data is at hand, so the element is refreshed in place
                // rather than downloaded.
                if (!TextUtils.isEmpty(imagePath)) {
                    updateDownloadedResourceInEditor(resourceForId)
                } else {
                    if (!isOnline()) {
                        Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        // This branch is entered only when imagePath is empty, so the remote URL
                        // check never holds here and the plain download runs.
                        if (!TextUtils.isEmpty(imagePath) && imagePath!!.startsWith("http")) {
                            // Resource path holding a remote URL instead of a local storage path
                            mixedNoteResourceDownloadListener?.onBrowserImageResourceDownload(resourceForId!!.id.toLong())
                        } else {
                            mixedNoteResourceDownloadListener?.onResourceDownload(resourceForId!!.id.toLong())
                        }
                    }
                }
            } else {
                val orderNo: Int? = resourceForId?.order
                if (!isVersions) {
                    if (isSketch)
                        noteEditorListener?.onViewHandDrawImg(resourceForId.name)
                    else
                        noteEditorListener?.onViewImage(orderNo!!)
                }
            }
        } else {
            // Version view can show images absent from the note; those with base64 placeholders
            // are fetched as temporary resources by element id and type.
            if (isVersions) {
                if (!TextUtils.isEmpty(dataSource) && dataSource.contains("base64")) {
                    val placeHolderStr = getPlaceholderForImage(clickedResource, "placeholderDownloadingImage")
                    updateImageDownloadStatusInEditor(imageResourceId, placeHolderStr)
                    val mimeType = clickedResource.attr("type")
                    mixedNoteResourceDownloadListener?.onTempResourceDownload(imageResourceId, mimeType.trim())
                }
            }
        }
    }

    /**
     * Method to open the link Card
     */
    private fun handleLinkCardOpen(linkNoteName: String, isLinkURL: Boolean) {
        if (!TextUtils.isEmpty(linkNoteName)) {
            var linkedNote: ZNote? = null
            if (isLinkURL)
                // A URL link is looked up by remote id first; the name lookup below is the
                // fallback for both kinds.
                linkedNote = getMZNoteDataHelper().getNoteForRemoteId(linkNoteName)
            else
                linkedNote = getMZNoteDataHelper().getNoteForName(linkNoteName)
            if (linkedNote == null)
                linkedNote = getMZNoteDataHelper().getNoteForName(linkNoteName)
            if (linkedNote != null) {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "OPEN_LINK_NOTE")
                openLinkedCard(linkedNote)
            } else {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "OPEN_BROKEN_LINK_NOTE")
                Toast.makeText(context, R.string.cant_open_link_note, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Method to handle resource clicks in the editor
     */
    private fun handleResourceClickInEditor(resourceId: String?) {
        // A click with no resource id is reported as unavailable and logged.
        if (TextUtils.isEmpty(resourceId)) {
            Analytics.logEvent(ZAEvents.NOTE_TEXT_FILE.RESOURCE_UNAVAILABLE)
            Toast.makeText(context, context.getString(R.string.file_unavailable), Toast.LENGTH_SHORT).show()
            return;
        }

        if (!TextUtils.isEmpty(noteEditor?.html)) {
            // The current editor HTML is parsed on every click to find the clicked element by id;
            // nothing happens if the HTML is empty or the id is not found.
            val doc: Document = Parser.parse(noteEditor?.html, "")
            doc.outputSettings().prettyPrint(false)
            val elementById = doc.getElementById(resourceId)
            if (elementById != null) {
                // Checked in this order because the class test is a substring match: audio first,
                // then sketch, then file, with images as the default.
                if (elementById.attr("class").contains("audio")) {
                    handleAudioClickInEditor(elementById)
                } else if (elementById.attr("class").contains("sketch")) {
                    handleImageClickInEditor(elementById, true)
                } else if (elementById.attr("class").contains("file")) {
                    Analytics.logEvent(ZAEvents.NOTE_TEXT_FILE.OPEN)
                    handleFileClickInEditor(elementById)
                } else {
                    handleImageClickInEditor(elementById, false)
                }
            }
        }
    }

    /**
     * Method to handle Popups
     */
    private fun handlePopUpDialogs() {
        handleEditorOptionsPopup()
        if (noteEditorListener != null) {
            if (noteEditorListener != null) {
                noteEditorListener!!.onColorChooserHide()
            }
        }
    }

    /**
     * Method to hide the color chooser
     */
    private fun hideColorChooser() {
        if (noteEditorListener != null) {
            if (noteEditorListener != null) {
                noteEditorListener!!.onColorChooserHide()
            }
        }
    }

    /**
     * Method to hide the style options
     */
    private fun hideStyleOptions() {
        styleOptionsList?.visibility = GONE
        closeStyleOptions?.visibility = GONE
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initEditor() {
        noteEditor?.layoutParams
        noteEditor?.isFocusable = true
        noteEditor?.isFocusableInTouchMode = true
        if (!NoteBookBaseApplication.getInstance().userPreferences.isEnableSpellCheck()) {
            noteEditor?.disableSpellCheck()
        }
        noteEditor?.setEditorBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        noteEditor?.viewTreeObserver?.addOnGlobalLayoutListener {
            noteEditor?.visibility
        }
        setEditorFocusChangedListener()
        // The same object serves as gesture and double-tap listener, so double taps reach
        // onDoubleTap to refresh the stored font size.
        val doubleTapListener = customGestureDetector as GestureDetector.OnDoubleTapListener
        val gestureDetector = GestureDetector(context, customGestureDetector)
        gestureDetector.setOnDoubleTapListener(doubleTapListener)
        // The touched view is recorded before each event so onScaleEnd can tell whether the
        // gesture came from a WebView.
        noteEditor?.setOnTouchListener { v, event ->
            customGestureDetector.setEventView(v)
            return@setOnTouchListener gestureDetector.onTouchEvent(event)
        }
        noteEditor?.setOnInitialLoadListener {
            // Initial load is only reported while the editor is visible.
            if (noteEditor?.visibility == VISIBLE) {
                noteEditorListener?.onInitialLoadComplete()
            }
        }
    }
}
