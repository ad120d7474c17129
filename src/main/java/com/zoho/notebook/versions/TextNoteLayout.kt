/*
 * Shows one saved version of a text note, with its title, in a read-only web editor hosted by a
 * FrameLayout. The init block inflates the binding, sets the editor up for read-only version
 * viewing, wires an audio player helper and registers this view as the editor's listener; callers
 * then pass a version to setVersionContent. Resources that a version refers to but that are not
 * held locally are fetched on demand in onTempResourceDownload. It takes a private-share path when
 * the note is shared with the current user and a direct API path otherwise, and in both cases
 * feeds the result back into the editor's current contents. Audio taps arrive at onWebAudioPlay
 * for stored resources or at onVersionWebAudioPlay for version-only ones, and all of these paths
 * share the zNoteDataHelper, binding and audioPlayerHelper set in init.
 */
package com.zoho.notebook.versions

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import com.obvotec.util.temp.APIUtil
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.R
import com.zoho.notebook.databinding.TextNoteLayoutBinding
import com.zoho.notebook.editor.AudioRecorderView
import com.zoho.notebook.editor.AudioResourcePlayerHelper
import com.zoho.notebook.editor.WebEditorHelper
import com.zoho.notebook.editor.WebNoteEditor
import com.zoho.notebook.helper.ShareHelper
import com.zoho.notebook.interfaces.MixedNoteResourceDownloadListener
import com.zoho.notebook.interfaces.NoteEditorListener
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.ResourceDetail
import com.zoho.notebook.nb_core.models.TempNote
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.utils.ThemeUtils
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.parser.Parser

/**
 * mZNote is the note whose version is shown, and its id and remoteId key every resource lookup and
 * download below.
 */
class TextNoteLayout(private val mActivity: FragmentActivity, private val mZNote: ZNote, private val textNoteLayoutListener: TextNoteLayoutListener) : FrameLayout(mActivity), NoteEditorListener {
    private var zNoteDataHelper: ZNoteDataHelper
    private var textNoteLayoutContainer: View? = null
    private var audioPlayerHelper: AudioResourcePlayerHelper? = null
    private var isDarkMode = false
    private var contextThemeWrapper: ContextThemeWrapper? = null

    lateinit var binding: TextNoteLayoutBinding
    /**
     * Runs during construction, so the lateinit binding is assigned before any public method such
     * as setVersionContent or applyThemeToEditor can read it.
     */
    init {
        zNoteDataHelper = getNoteDataHelper()
        isDarkMode = ThemeUtils.isDarkMode()
        contextThemeWrapper = if (isDarkMode) ContextThemeWrapper(mActivity, R.style.AppTheme_Dark) else ContextThemeWrapper(mActivity, R.style.AppTheme)
        // Inflated with no parent and attachToParent false, so the root is not attached until the
        // explicit addView below.
        binding = TextNoteLayoutBinding.inflate(layoutInflater, null, false)
        textNoteLayoutContainer = binding.root
        if (textNoteLayoutContainer != null) {
            addView(textNoteLayoutContainer)
            binding.noteEditor.setActivity(mActivity)
            binding.noteEditor.setNote(mZNote)
            binding.noteEditor.initReadOnlyMode()
            binding.noteEditor.inflateEditor()
            binding.noteEditor.setVersions(true)
            binding.noteEditor.hideEditModeControls()
            // The ?. skips this when getNoteEditorView returns null.
            binding.noteEditor.getNoteEditorView()?.setNestedScrollingEnabled(true)
            
            // The helper is given the container where its player UI appears and the editor, so web
            // audio taps can drive playback.
            audioPlayerHelper = AudioResourcePlayerHelper(mActivity)
            audioPlayerHelper?.setAudioPlayerContainer(binding.audioPlayerContainer)
            audioPlayerHelper?.setNoteEditorView(binding.noteEditor)
            binding.noteEditor.setNoteEditorListener(this)
            // Of the five callbacks, only onTempResourceDownload does any work, and the other four
            // have empty bodies.
            binding.noteEditor.setMixedNoteResourceDownloadListener(object : MixedNoteResourceDownloadListener {
                override fun onResourceDownload(resourceId: Long) {}
                override fun onBrowserEncodeImageFileSave(resource: ZResource?) {}
                override fun onTempResourceDownload(remoteId: String?, mimeType: String) {

                    // Notes shared with the current user go through the private-share broker,
                    // which also needs the note's remoteId; all other notes use APIUtil with just
                    // the resource id and mime type.
                    if (PrivateShareDataHelper(zNoteDataHelper).isNoteSharedWithMe(mZNote.id)) {
                        val privateSharingCloudBroker = PrivateSharingCloudBroker(mActivity, zNoteDataHelper, object : PrivateSharingCloudBroker.Adapter() {
                            override fun onVersionResourceDownload(resourceDetail: ResourceDetail) {
                                super.onVersionResourceDownload(resourceDetail)
                                // The editor contents are read again when the download completes,
                                // so the resource detail is merged into whatever the editor holds
                                // at that moment, with status 8002, the same value
                                // onVersionWebAudioPlay gives its resources.
                                binding.noteEditor.processTempDownloadedResources(binding.noteEditor.getEditorContents()!!, resourceDetail, 8002)
                            }
                        })
                        // remoteId must be non-null here, since the !! throws otherwise.
                        privateSharingCloudBroker.getSharedNoteTempResourceDeferred(remoteId!!, mZNote.remoteId, mimeType)
                    } else {
                        val apiUtil = APIUtil(mActivity, zNoteDataHelper)
                        // The same completion handling as the shared branch, so both paths update
                        // the editor identically.
                        apiUtil.downloadResourceForVersionNote(remoteId!!, mimeType, object : APIUtil.APIUtilAdapter() {
                            override fun onVersionResourceDownload(resourceDetail: ResourceDetail) {
                                super.onVersionResourceDownload(resourceDetail)
                                binding.noteEditor.processTempDownloadedResources(binding.noteEditor.getEditorContents()!!, resourceDetail, 8002)
                            }
                        })
                    }
                }

                override fun onBrowserImageResourceDownload(resourceId: Long) {}
                override fun onStructuredContentDownload(resourceId: Long) {}
            })
        }
    }

    /**
     * Each read builds an inflater from the view's context, which is mActivity as passed to
     * FrameLayout.
     */
    private val layoutInflater: LayoutInflater
        private get() = LayoutInflater.from(context)

    private fun getNoteDataHelper(): ZNoteDataHelper {
        val dataHelper: ZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
        return dataHelper
    }

    /**
     * The title colour follows the editor theme: a colour that ColorUtil reports as bright gives
     * LIGHT_THEME with a black title, and any other colour gives DARK_THEME with a white title.
     */
    fun applyThemeToEditor(color: Int) {
        val isDark: Boolean = ColorUtil.isBrightColor(color).not()
        binding.noteEditor?.setEditorTheme(color, if (isDark) WebNoteEditor.DARK_THEME else WebNoteEditor.LIGHT_THEME)
        if (isDark) {
            binding.noteTitle.setTextColor(Color.WHITE)
        } else {
            binding.noteTitle.setTextColor(Color.BLACK)
        }
    }

    /**
     * Like most NoteEditorListener callbacks in this class, this one has an empty body, so the
     * editor event is ignored in this view.
     */
    override fun initializeAtMention(x: Int, y: Int, atMentionPattern: String) {

    }

    override fun dismissAtMentions() {

    }

    override fun onAtMentionTap(sharedEntity: ZShareEntity, positionX: Int, positionY: Int) {

    }

    /**
     * Returns false, as handleColorPopup and handleTagPopup also do, so no popup is reported as
     * handled here.
     */
    override fun handleAtMentionPopup(): Boolean {
        return false
    }

    override fun onClickAtMentions(zuid: String, x: Int, y: Int) {

    }

    override fun onAtMentionTap(zuid: String, positionX: Int, positionY: Int) {

    }

    override fun onAudioPlayerHide() {

    }

    override fun onAudioRecord() {

    }

    override fun onAudioRecorderHide(audioRecorderFinishListener: AudioRecorderView.AudioRecorderFinishListener) {

    }

    override fun onStopAudioPlay() {

    }

    override fun onCheckTodo() {

    }

    override fun onDatePicker() {

    }

    override fun setSearch(isSearchEnabled: Boolean) {

    }

    override fun closeSearch() {

    }

    override fun getSimplifiedContents(simplifiedContents: String?) {

    }

    override fun setStyleOptionsStatus(optionId: Int, status: String?) {

    }

    override fun setStyleOptionsStatus(optionId: Int, status: Boolean) {

    }

    override fun onViewImage(position: Int) {

    }

    override fun onAddImageFromGallery() {

    }

    override fun onImageCapture() {

    }

    override fun onAddFile() {

    }

    override fun onAddLink(addFlag: Boolean, url: String?, urlTitle: String?) {

    }

    override fun onUnsupportedImageOpen(resource: ZResource) {

    }

    override fun changeTheme(isReverse: Boolean) {
    }

    override fun onDoneClicked() {
    }

    override fun onDeleteClicked() {

    }

    override fun onClicked() {
    }

    override fun onViewEditorContent() {
    }

    override fun onViewDial(number: String?) {
    }

    override fun onViewEmail(email: String?) {
    }

    override fun onViewLink(url: String?, title: String?) {
    }

    override fun onViewImage(url: String?) {
    }

    override fun onBackPress() {

    }

    override fun onEnterWriteMode() {

    }

    override fun onColorChooseBtnClicked() {

    }

    override fun onApplyHighlightColor(currentColor: Int) {

    }

    override fun onApplyFontColor(currentColor: Int) {

    }

    override fun onShowPurchaseBanner() {

    }

    override fun onEditLinkedCard(linkedCard: Element?) {

    }

    override fun onOpenLinkedCard(zNote: ZNote?) {

    }

    override fun onHandDraw() {

    }

    override fun onScanTable() {

    }

    override fun onEditTable(tableId: Int, rowCount: Int) {

    }

    override fun onViewHandDrawImg(resourceName: String) {

    }

    override fun onHandDrawWebEditor(imagePath: String) {

    }

    override fun populateSearchResults(result: String) {

    }

    override fun onWebAudioDownload(resource: ZResource) {


    }

    /**
     * An empty name does nothing at all. Otherwise the resource is looked up by name within this
     * note, audio is played through the helper, and any other mime type is logged and shown a
     * dialog whose Open button hands the resource to other apps.
     */
    override fun onWebAudioPlay(resourceName: String) {
        if (!TextUtils.isEmpty(resourceName)) {
            val resource: ZResource = zNoteDataHelper.getResourceForName(resourceName, mZNote.id)
            if (ZResource.isAudio(resource.mimeType)) {
                // Playback is posted with runOnUiThread so the helper works with views on the main
                // thread whichever thread the editor calls from.
                mActivity.runOnUiThread {
                    audioPlayerHelper!!.webAudioPlayActions(resource, mZNote.id)
                }
            } else {
                Log.d("Notes", "Unsupported audio : " + resource.mimeType)
                val builder = AlertDialog.Builder(mActivity)
                builder.setMessage(mActivity.getString(R.string.unsupported_audio))
                builder.setPositiveButton(R.string.GENERAL_TEXT_OPEN) { _, _ -> ShareHelper.openResourceInOtherApps(resource, context) }
                builder.show()
            }
        }
    }

    /**
     * Builds a ZResource that exists only in memory for audio that lives only in the version: the
     * id serves as both remote id and name, the url becomes the path, and the mime type is fixed
     * to audio/m4a. If either argument is empty, a toast is shown and nothing plays.
     */
    override fun onVersionWebAudioPlay(id: String, url: String) {
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(url)) {
            var zResource = ZResource()
            zResource.setRemoteId(id)
            zResource.setName(id)
            zResource.setPath(url)
            zResource.setStatus(8002)
            zResource.setMimeType("audio/m4a")
            // The duration is read from the url path before posting to the UI thread, so the
            // helper receives a resource that is already complete.
            zResource.mediaDuration = DisplayUtils.getDurationOfAudio(zResource.path)
            mActivity.runOnUiThread {
                audioPlayerHelper?.processDownloadedVersionWebAudioResponses(zResource, mZNote.id)
            }
        } else {
            Toast.makeText(context, R.string.something_wrong, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showNoteCommitAlert() {

    }

    override fun setUndoStatus(didUndo: Boolean) {

    }

    override fun setRedoStatus(isRedoPossible: Boolean) {

    }

    override fun onHideProgressDialog() {

    }

    override fun onShowReminder() {

    }

    override fun onHideReminder() {

    }

    override fun removeLinkInWebEditor(url: String, isAnyBrokenLink: Boolean) {

    }

    override fun onWebViewStateChanged(isScrollingUp: Boolean) {

    }

    override fun onSetLowRatingScore() {

    }

    override fun onShowReceiverNotPaidAlert() {

    }

    override fun onShowOwnerNotPaidAlert() {

    }

    override fun onShowNotebookIATags() {

    }

    override fun onShowProgressDialog() {

    }

    override fun showZiaAssistantOptions() {
    }

    override fun launchNotebookIA(feature: Int, noteContent:String) {
    }

    override fun onColorChooseViewMode() {

    }

    override fun handleColorPopup(): Boolean {
        return false
    }

    override fun dismissTagSuggestions() {

    }

    override fun updateTagSuggestions(tagName: String) {

    }

    override fun handleTagPopup(): Boolean {
        return false
    }

    override fun onColorChooserChange(color: Int) {

    }

    override fun onColorChooserHide() {

    }

    override fun initializeTagSuggestionsPopup(startX: Int, startY: Int, tagPattern: String) {
    }

    override fun handleTagClick(tagId: Long) {
    }

    override fun onLinkMoreOptions(url: String, linkTitle: String) {
    }
    override fun copyLink(url: String) {
    }
    override fun bookmarkOnEditor(url: String) {
    }
    override fun onNBBlockOptions(selection: String, startX: Int, startY: Int) {
    }
    override fun onEditHyperlink(url: String, title: String?) {
    }
    override fun onLinkClick(link: String) {
    }
    override fun onVersionsBtnClicked() {
    }
    override fun onViewFile(resourceName: String) {
    }
    override fun reloadNoteContents() {
    }


    /**
     * When the editor view is missing, the content step is skipped but the title is still set.
     * Valid formatted content is parsed with jsoup using an empty base URI. Pretty printing is
     * turned off so that serialising does not reflow whitespace, and tags are checked against this
     * note. Only the body's inner HTML is passed back to the editor.
     */
    fun setVersionContent(versionNote: TempNote) {
        
        if (binding.noteEditor != null && binding.noteEditor?.getNoteEditorView() != null) {
            var content: String = binding.noteEditor.formatEditorContents(versionNote.content, true)
            if ( content.isValidString() ) {
                val doc: Document = Parser.parse(content, "")
                val prettyPrint = false
                doc.outputSettings().prettyPrint(prettyPrint)
                WebEditorHelper.checkForTags(zNoteDataHelper, doc, mZNote.id)
                content = doc.body().html()
            }

            binding.noteEditor?.setEditorContents(content)
        }
        binding.noteTitle.setText(versionNote.title)
        // Hides the title when it is null or empty, or when it equals untitled ignoring case, so
        // Untitled and UNTITLED are hidden as well.
        if (versionNote.title.isNullOrEmpty() || "untitled".equals(versionNote.title ,true)) {
            binding.noteTitle.visibility = GONE
        }
    }

    /**
     * Callback interface for scroll position changes, passed in through the constructor as
     * textNoteLayoutListener.
     */
    interface TextNoteLayoutListener {
        fun onScrollChange(mScrollY: Int)
    }
}
