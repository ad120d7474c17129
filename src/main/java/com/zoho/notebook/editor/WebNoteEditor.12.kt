package com.zoho.notebook.editor

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ListPopupWindow
import androidx.fragment.app.FragmentActivity
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.databinding.FindTextEditorLayoutBinding
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.editor.web.replaceSelection
import com.zoho.notebook.fragments.NotegroupFragmentExtension
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.interfaces.NoteEditorListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.ResourceDetail
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.EditorUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.html.EditorHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_data.zusermodel.ZSharedLookUp
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.BitmapUtils
import com.zoho.notebook.utils.BrowserLinkUtil
import com.zoho.notebook.utils.ClipBoardUtil
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.isReceiverCanAccessAtMention
import java.io.File
import java.util.ArrayList
import org.jsoup.nodes.Element
import org.jsoup.parser.Parser

class WebNoteEditor : RelativeLayout, NoteOptionListener, View.OnClickListener, DatePickerDialog.OnDateSetListener, PopupOptionsAdapter.PopupOptionListener, ComposeClickListener {

    private var activity: FragmentActivity? = null
    private var optionsPopup: ListPopupWindow? = null
    private var noteEditor: RichEditor? = null
    private var noteEditorListener: NoteEditorListener? = null
    private var editorSearchBinding: FindTextEditorLayoutBinding? = null
    private var mZNote: ZNote? = null
    private var isWebViewDestroyed: Boolean = false


    override fun onOptionClick(optionId: Int) {
        when (optionId) {
            R.id.link_note -> {
                optionsPopup?.dismiss()
                noteEditorListener?.onAddLink(true)
            }
            R.id.link_url -> {
                noteEditorListener?.onAddLink(false)
                optionsPopup?.dismiss()
            }
            R.id.insert_table -> {
                showTableBottomsheet()
                optionsPopup?.dismiss()

            }
            R.id.scan_table ->{
                optionsPopup?.dismiss()
                // Without the table-scan feature, the paid-features sheet is shown, and the scan
                // only starts if the purchase succeeds. The popup is dismissed first in both
                // cases.
                if(PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.table.scan")){
                    onScanTable()
                }else{
                    Log.mics("SUBSCRIPTION-EVENTS","PREMIUM_SUBSCRIBE","SCAN_TABLE")
                    PaidUtils.showPaidFeaturesBottomSheet(activity as AppCompatActivity,activity!!.supportFragmentManager,
                        "com.zoho.notebook.table.scan",null,object :PaidUtils.PaidUtilImpl(){
                            override fun onPurchaseSuccess(result: Bundle?) {
                                onScanTable()
                                Log.mics("SUBSCRIPTION-EVENTS","PREMIUM_SUBSCRIBE_SUCCESS", "SCAN_TABLE")
                            }
                            override fun onBannerCancel() {
                                Log.mics("SUBSCRIPTION-EVENTS","PREMIUM_SUBSCRIBE_CANCEL", "SCAN_TABLE")
                            }
                        },source = "NoteBookIA")
                }
            }
            else -> {
                var normalizedFontSize: String
                optionsPopup?.dismiss()
                // Option id 8 applies the user's saved pixel font size, not a preset size id.
                // Every other id is passed to the editor as a size id and converted to pixels
                // through EditorUtils, so both branches yield a string like "16px".
                if (optionId == 8) {
                    val userFontSize: Int = NoteBookBaseApplication.getInstance().userPreferences.newFontSize
                    noteEditor?.setFontSizePx(userFontSize)
                    normalizedFontSize = "$userFontSize" + "px"
                    noteEditorListener?.setStyleOptionsStatus(39, normalizedFontSize)
                } else {
                    noteEditor?.setFontSize(optionId)
                    normalizedFontSize = EditorUtils.getFontSizeInPx(optionId.toString())
                    noteEditorListener?.setStyleOptionsStatus(39, normalizedFontSize)
                }

                // Only the seven preset pixel sizes are logged. A custom size from the user
                // preference that matches none of them sends no analytics event.
                when (normalizedFontSize) {
                    "10px" -> Analytics.logEvent(ZAEvents.NOTE_TEXT.FONT_SIZE_10_PX)
                    "13px" -> Analytics.logEvent(ZAEvents.NOTE_TEXT.FONT_SIZE_13_PX)
                    "16px" -> Analytics.logEvent(ZAEvents.NOTE_TEXT.FONT_SIZE_16_PX)
                    "18px" -> Analytics.logEvent(ZAEvents.NOTE_TEXT.FONT_SIZE_18_PX)
                    "24px" -> Analytics.logEvent(ZAEvents.NOTE_TEXT.FONT_SIZE_24_PX)
                    "32px" -> Analytics.logEvent(ZAEvents.NOTE_TEXT.FONT_SIZE_32_PX)
                    "48px" -> Analytics.logEvent(ZAEvents.NOTE_TEXT.FONT_SIZE_48_PX)
                }
            }
        }
    }

    fun onTagsPopupDismiss() {
        noteEditor?.onTagsPopupDismiss()
    }

    fun openAtMentionOptions(zuid: String, x: Int, y: Int) {
        // For notes shared with the current user, a mention can only be opened under one specific
        // access mode. It cannot be opened for the user's own zuid, and without the sharing
        // feature only the receiver-access prompt is shown. Notes owned by the user skip all of
        // these checks.
        if (privateShareDataHelper.isNoteOrParentSharedWithMe(mZNote?.id)) {
            val noteId = mZNote?.id ?: return
            if (NotegroupFragmentExtension.getAccessMode(noteId, 0x00000001) != 536870912) return
            val currentZuid = AccountUtil().zuid
            // check to block to access same user permission
            if(currentZuid != null && currentZuid == zuid) {
                Log.d("Notes","try to change permission for same user")
                return
            }

            if(PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.sharing")){
                Log.d("Notes","Paid receiver @ mention")
            }else{
                Log.d("Notes","Free receiver @ mention")
                activity?.let {
                    mZNote?.let { it1 ->
                        it1.isReceiverCanAccessAtMention(it as AppCompatActivity) {}
                    }
                }
                return
            }
        }

        // Permission is taken from the note's share lookup only when the mentioned zuid is both a
        // known shared user and in this note's share list. Otherwise the listener gets the bare
        // zuid instead of a ZShareEntity.
        val profileUser: ZShareEntity? = privateShareDataHelper.getSharedUserForZUID(zuid)
        if (profileUser != null) {
            val shareEntity: ZShareEntity? = privateShareDataHelper.getSharedNoteUserList(mZNote!!.id!!).firstOrNull { it.entityId == zuid }
            if (shareEntity != null) {
                val shareLookUp: ZSharedLookUp? = PrivateShareDataHelper(mZNoteDataHelper).getShareLookUpForUserIdAndModelId(shareEntity.id, mZNote!!.id!!, 1)
                shareLookUp?.let {
                    profileUser.permission = it.permission
                }
                noteEditorListener?.onAtMentionTap(profileUser, x, y)
            } else {
                noteEditorListener?.onAtMentionTap(zuid, x, y)
            }
        } else {
            noteEditorListener?.onAtMentionTap(zuid, x, y)
        }
    }

    fun openLink(url: String) {
        // A URL containing the redirect string is treated as a link card. The id is whatever
        // follows the last '/', so ".../abc123" opens card "abc123". Any other URL opens in the
        // browser and leaves edit mode.
        if(url.isNotEmpty() && url.contains(context.getString(R.string.redir_url))){
            val linkId = url.substring(url.lastIndexOf("/")+1)
            handleLinkCardOpen(linkId, true)
        }else{
            val brwLinkUtil = BrowserLinkUtil(context)
            brwLinkUtil .openURL(url, true)
            hideEditModeControls()

        }
    }

    fun pasteWithoutFormat() {
        val clipboardData = ClipBoardUtil.getClipBoardData(context)
        val data = clipboardData.data
        if(data != null && data.isNotEmpty()) {
            // Object-replacement characters are stripped and newlines, in raw or entity form,
            // become <br/>, so line breaks survive when the text is pasted as HTML.
            var plainText = mHtmlHelper.getUnformattedHtmlContents(data)!!
            plainText = plainText.replace("(\ufffc)".toRegex(), "")
            plainText = plainText.replace("(\r\n|\n)".toRegex(), "<br/>")
            plainText = plainText.replace("&#10;".toRegex(), "<br/>")
            // Pastes the plain text into the note
            noteEditor?.pastePlaintextData(plainText)
        }
    }

    /**
     * called to Pause Editor WebView
     */
    fun pauseEditorWebView() {
        // Returns early when there is no editor or it has already been destroyed. Calling onPause
        // on a destroyed WebView can throw, and any exception is only logged.
        val webView:WebView ?= noteEditor?: return
        if(isWebViewDestroyed) return
        try {webView?.onPause()
        }catch (e:Exception){Log.logException(e)}
    }

    fun performCheckTodo() {
        noteEditor?.performCheckTodo()
    }

    fun populateSearchResults(text: String) {
        editorSearchBinding?.let {
            it.searchResults.text = text
            // "0/0" means no matches and "1/1" means a single match. In both cases there is
            // nothing to step to, so next and previous are disabled.
            if (text.equals("0/0", ignoreCase = true) || text.equals("1/1", ignoreCase = true)) {
                it.findNext.isEnabled = false
                it.findPrevious.isEnabled = false
            } else {
                it.findNext.isEnabled = true
                it.findPrevious.isEnabled = true
            }
        }
    }

    fun processDownloadedAudio(audioResource: ZResource) {
        val bitmap = mSnapshotUtil.getSnapShotForAudioAttachment(audioResource)
        // The preview PNG is written to <storage>/<note name>/<resource name>.png. The resource is
        // saved with that preview path before the editor is updated to show it.
        val previewPath = StorageUtils.getInstance().storagePath + File.separator + audioResource.zNote.name + File.separator + audioResource.name + ".png"
        BitmapUtils.writeBitmapIntoFile(bitmap, File(previewPath))
        audioResource.previewPath = previewPath
        mZNoteDataHelper.saveResource(audioResource)
        startAudioBitmapIntentService(audioResource)
        noteEditor?.updateDownloadedAudio(audioResource.name, previewPath, audioResource.path)
    }

    fun processTempDownloadedResources(mixedNoteContents: String, resourceDetail: ResourceDetail, status: Int) {
        if (!TextUtils.isEmpty(mixedNoteContents)) {
            val document = Parser.parse(mixedNoteContents, "")
            document.outputSettings().prettyPrint(false)
            val images = document.getElementsByTag("img")
            val attachment = ArrayList<Element>()
            for (image in images) {
                // Only img elements whose id matches the resource's remote id, ignoring case, are
                // changed. If the remote id is empty, nothing is matched and the editor is left as
                // it is.
                if (!TextUtils.isEmpty(resourceDetail.remoteId) && image.hasAttr("id") && image.attr("id").equals(resourceDetail.remoteId, ignoreCase = true)) {
                    attachment.add(image)
                }
            }

            for (image in attachment) {
                if (image.attr("class").contains("audio")) {
                    // Sources are only swapped when the status is 8002. For audio, an existing
                    // preview file is used if there is one. Otherwise a snapshot is rendered from
                    // a temporary ZResource and embedded as base64, and the file path is kept in
                    // data-resourcePath.
                    if (status == 8002) {
                        if (!TextUtils.isEmpty(resourceDetail.previewPath) && File(resourceDetail.previewPath).exists()) {
                            image.attr("src", resourceDetail.previewPath)
                        } else {
                            val resource = ZResource()
                            resource.remoteId = resourceDetail.remoteId
                            resource.path = resourceDetail.path
                            resource.mimeType = "audio/m4a"
                            resource.mediaDuration = DisplayUtils.getDurationOfAudio(resourceDetail.path)
                            resource.status = 8002
                            image.attr("src", EditorHelper.getBase64Bitmap(mSnapshotUtil.getSnapShotForAudioAttachment(resource)))
                            image.attr("data-resourcePath", resourceDetail.path)
                        }
                    }
                } else if (image.attr("class").contains("sketch")) {
                    if (status == 8002 && !TextUtils.isEmpty(resourceDetail.path) && File(resourceDetail.path).exists()) {
                        image.attr("src", resourceDetail.path)
                    }
                } else {
                    if (status == 8002 && !TextUtils.isEmpty(resourceDetail.path) && File(resourceDetail.path).exists()) {
                        image.attr("src", resourceDetail.path)
                    }
                }
                // The whole document is re-set once for each matching image, and only when at
                // least one matches. The note must have a color, or the !! throws.
                noteEditor?.setHtml(document.body().html(), ColorUtil.isBrightColor(mZNote?.color!!), context)
            }
        }
    }



    fun redo() {
        noteEditor?.redo()
    }

    fun refreshTagsInEditor() {
        if (!TextUtils.isEmpty(editorContents)) {
            val document = Parser.parse(editorContents, "")
            document.outputSettings().prettyPrint(false)
            // Existing tags are removed before checkForTags runs again, so rebuilding the tags
            // does not duplicate them. An empty result leaves the editor untouched.
            removeAllTags(document)
            WebEditorHelper.checkForTags(mZNoteDataHelper, document, mZNote?.id!!)
            val refreshedEditorData = document.body().html() ?: return
            if (refreshedEditorData.isEmpty()) return
            noteEditor?.setHtml(refreshedEditorData, ColorUtil.isBrightColor(mZNote?.color!!), context)

        }
    }

    fun removePhoneLinks(contents: String?):String {
        if (!TextUtils.isEmpty(contents)) {
            val document = Parser.parse(contents, "")
            document.outputSettings().prettyPrint(false)
            // Any element with an attribute value containing "tel:" is unwrapped: the element is
            // dropped but its text and children are kept. Null or empty input returns "".
            val telLinks = document.getElementsByAttributeValueContaining("tel:")
            for (telLink in telLinks) {
                telLink.unwrap()
            }
            return document.body().html()
        } else {
            return ""
        }
    }

    fun replaceSelection(html: String?) {
        noteEditor?.let {
            it.replaceSelection(html)
        }
    }

    /**
     * called to Resume Editor WebView
     */
    fun resumeEditorWebView() {
        // Same guards as pauseEditorWebView: no editor or a destroyed WebView means no call, and
        // exceptions are only logged.
        val webView:WebView ?= noteEditor?: return
        if(isWebViewDestroyed) return
        try {webView?.onResume()
        }catch (e:Exception){Log.logException(e)}
    }

    fun searchTextInsideNote(searchPattern: String) {
        noteEditor?.searchTextInsideNote(searchPattern)
    }

    companion object
}
