/*
 * Shows one stored version of a note inside a full-screen panel and lets the user restore it over
 * the current note or copy it into a new note. setAPIVersion is the entry point: it fills the
 * header, then loads the version's content. Guest accounts read it from a local version file;
 * other accounts download it for an owned or a shared note. renderNoteLayout then builds a
 * type-specific layout from the resulting TempNote and enables or disables the more menu. The
 * menu's actions read mTempNote and, for guests, mSelectedGuestVersion, so they only have content
 * to work with once loading has finished.
 */
package com.zoho.notebook.versions

import android.graphics.Color
import android.graphics.PorterDuff
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.obvotec.util.temp.APIUtil
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.obvotec.viewmodel.ZSyncVM
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.databinding.VersionContentContainerBinding
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.guestversions.GuestVersionUtils
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.ResourceDetail
import com.zoho.notebook.nb_core.models.TempNote
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.copySpecificResources
import com.zoho.notebook.nb_data.helper.updateViewPojoAndSearchPojoAsync
import com.zoho.notebook.nb_data.zusermodel.APIVersion
import com.zoho.notebook.nb_data.zusermodel.GuestVersion
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZTodo
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.utils.filecard.FileCardUtils
import com.zoho.notebook.widgets.DeleteAlert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jsoup.parser.Parser
import java.io.File
import java.util.Date

/**
 * Panel for a single note version; shup is only read when a password note is rendered, and
 * versionViewListener receives the back, revert, write-lock and save-as-new callbacks.
 */
class VersionContentView(private val mActivity: FragmentActivity,
                         private val noteId: Long,
                         private val shup: String?,
                         private val zSyncVM: ZSyncVM,
                         private val versionViewListener: VersionBottomSheet.VersionViewListener) : FrameLayout(mActivity), PopupMenu.OnMenuItemClickListener {

    private var zNoteDataHelper: ZNoteDataHelper
    /**
     * Loaded once from noteId in init; many later steps use !! on it, so the note must exist in
     * the local database.
     */
    private var mZNote : ZNote?= null
    private var privateShareDataHelper: PrivateShareDataHelper
    /**
     * Content of the version being shown, set after a guest load or an own-note download;
     * saveAsNewNote and revertToGuestVersion do nothing while it is null.
     */
    private var mTempNote : TempNote ?= null
    /**
     * Read once at construction, so a theme change while the panel is open does not affect the
     * colours chosen here.
     */
    private var isDarkMode = false

    private lateinit var binding: VersionContentContainerBinding
    private var contextThemeWrapper: ContextThemeWrapper? = null
    /**
     * Set by setAPIVersion; its version string is sent with each download or revert request and is
     * compared with "1.0" to decide whether the more menu stays enabled.
     */
    private var apiVersion : APIVersion? = null
    private var versionContainerContainer : View ?= null

    /**
     * Each render creates a new layout of the matching type and adds it to noteLayoutContainer.
     */
    private var textNoteLayout : TextNoteLayout? = null
    private var sketchNoteLayout : SketchNoteLayout? = null
    private var checkNoteLayout : CheckNoteLayout? = null

    /**
     * Guest version record whose file produced mTempNote; guest branches look up that version's
     * resources through its id with !!, so it must be set before rendering or reverting.
     */
    private var mSelectedGuestVersion : GuestVersion ?= null
    private var fileNoteLayout : FileNoteLayout ?= null
    private var imageNoteLayout : ImageNoteLayout ?= null
    private var contactCardLayout : ContactCardLayout ?= null
    private var passwordCardLayout : PasswordCardLayout ?= null

    /**
     * Header colouring and menu wiring need the inflated binding and mZNote, so those are prepared
     * first.
     */
    init {
        zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
        mZNote = zNoteDataHelper.getNoteForId(noteId)
        privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
        isDarkMode = ThemeUtils.isDarkMode()
        contextThemeWrapper = if (isDarkMode) ContextThemeWrapper(mActivity, R.style.AppTheme_Dark)
        else ContextThemeWrapper(mActivity, R.style.AppTheme)
        // Inflated without a parent and then added through addView, making this FrameLayout the
        // container of the whole version panel.
        binding = VersionContentContainerBinding.inflate(getLayoutInflater(), null, false)
        versionContainerContainer = binding.root
        if (versionContainerContainer != null) {
            addView(versionContainerContainer)

            // Colours the header from the current note until a version is loaded and applyColor
            // takes over.
            setColor()

            binding.backBtn.setOnClickListener {
                versionViewListener.onVersionContentBack()
            }
            binding.moreMenuBtn.setOnClickListener {
                showPopupmenu(it)
            }
            // Notes shared with this user, directly or through a parent, get no menu, so neither
            // revert nor save-as-new is offered for them.
            if (privateShareDataHelper.isNoteOrParentSharedWithMe(noteId)) {
                binding.moreMenuBtn.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Picks the background from the note type and then tints the header to contrast with it. Image
     * notes and video cards use black, sketches use white and documents follow the theme. For
     * example, an image note ends with a black background, so the title, editor line and icons
     * turn white and the white separator colour is used.
     */
    private fun applyColor(color: Int) {
        var mNoteColor = color
        var type = mZNote?.zNoteTypeTemplate?.type
        when(type) {
            "note/image" -> {
                mNoteColor = Color.BLACK
            }
            "note/sketch" -> {
                mNoteColor = Color.WHITE
            }
            "note/document" -> {
                mNoteColor = if (isDarkMode) Color.BLACK else Color.WHITE
            }
        }
        // Checked after the type switch, so a video card is black whatever its type.
        if (FileCardUtils.isVideoCard(mZNote)) {
            mNoteColor = Color.BLACK
        }
        versionContainerContainer?.setBackgroundColor(mNoteColor)
        if (ColorUtil.isBrightColor(mNoteColor)) {
            binding.title.setTextColor(Color.BLACK)
        } else {
            binding.title.setTextColor(Color.WHITE)
        }
        if (ColorUtil.isBrightColor(mNoteColor)) {
            binding.title.setTextColor(Color.BLACK)
            binding.editedBy.setTextColor(Color.BLACK)
            binding.backBtn.imageTintList = ColorStateList.valueOf(Color.BLACK)
            binding.moreMenuBtn.imageTintList = ColorStateList.valueOf(Color.BLACK)
            binding.divider1.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.check_black_separator_color))
            // The spinner is tinted with MULTIPLY on bright backgrounds and with SRC_IN on dark
            // ones.
            binding.versionsProgressView.indeterminateDrawable.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)
        } else {
            binding.title.setTextColor(Color.WHITE)
            binding.editedBy.setTextColor(Color.WHITE)
            binding.moreMenuBtn.imageTintList = ColorStateList.valueOf(Color.WHITE)
            binding.backBtn.imageTintList = ColorStateList.valueOf(Color.WHITE)
            binding.divider1.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.check_white_separator_color))
            binding.versionsProgressView.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        }
    }

    private fun disableMoreOption() {
        binding.moreMenuBtn.isEnabled = false
    }

    /**
     * Reports whether version content holds inline media: any zimagemarker, zaudiomarker or img
     * element. Content that is not a valid string returns false without being parsed.
     */
    private fun doesContainMarker(content : String) : Boolean {
        if (content.isValidString()) {
            val soup = Parser.parse(content, "")
            val imageMarkerList = soup.getElementsByTag("zimagemarker")
            val imageList = soup.getElementsByTag("img")
            val audioMarkerList = soup.getElementsByTag("zaudiomarker")
            return !audioMarkerList.isEmpty() || !imageMarkerList.isEmpty() || imageList.isNotEmpty()
        }
        return false
    }

    /**
     * Shared notes are fetched through the private-sharing broker and owned notes through APIUtil.
     */
    private fun downloadNoteVersion() {
        if (privateShareDataHelper.isNoteOrParentSharedWithMe(noteId)) {
            downloadSharedNoteVersion()
        } else {
            downloadOwnNoteVersion()
        }
    }

    /**
     * Fetches the selected version of an owned note; apiVersion must already be set because its
     * version is read with !!. Offline, it only hides the spinner and shows a no-internet toast.
     */
    private fun downloadOwnNoteVersion() {
        val isOnline = NetworkUtil.isOnline()
        if (isOnline) {
            binding.versionsProgressView.visibility = View.VISIBLE
            APIUtil(context, zNoteDataHelper).downloadNoteVersion(mZNote, apiVersion?.version!!, object : APIUtil.APIUtilAdapter() {
                override fun onNoteVersionsDownload(tempNote: TempNote) {
                    super.onNoteVersionsDownload(tempNote)
                    // Keeping the result and rendering both run on the main dispatcher because
                    // renderNoteLayout adds views.
                    CoroutineScope(Dispatchers.Main).launch {
                        mTempNote = tempNote
                        val color = tempNote?.color!!
                        renderNoteLayout(tempNote)
                        applyColor(resolveDisplayColor(color))
                    }
                    // Runs in the callback itself, so the spinner can be hidden before the
                    // launched block has rendered.
                    binding.versionsProgressView.visibility = View.GONE
                }
                // A failed request leaves earlier content in place and only reports a generic
                // error.
                override fun onFailure(statusCode: Int) {
                    super.onFailure(statusCode)
                    binding.versionsProgressView.visibility = View.GONE
                    Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show()
                }
            })
        } else {
            binding.versionsProgressView.visibility = View.GONE
            Toast.makeText(mActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same flow as the own-note download, but through the sharing broker, and it needs mZNote as
     * well as apiVersion. The downloaded TempNote is rendered without being stored in mTempNote;
     * the more menu is hidden for shared notes.
     */
    private fun downloadSharedNoteVersion() {
        val isOnline = NetworkUtil.isOnline()
        if (isOnline) {
            binding.versionsProgressView.visibility = View.VISIBLE
            PrivateSharingCloudBroker(context, zNoteDataHelper, object : PrivateSharingCloudBroker.Adapter() {
                override fun onShareNoteVersionsDownload(tempNote: TempNote) {
                    super.onShareNoteVersionsDownload(tempNote)
                    CoroutineScope(Dispatchers.Main).launch {
                        val color = tempNote.color
                        renderNoteLayout(tempNote)
                        applyColor(resolveDisplayColor(color))
                        binding.versionsProgressView.visibility = View.GONE
                    }
                }

                override fun onFailure(code: Int?) {
                    super.onFailure(code)
                    binding.versionsProgressView.visibility = View.GONE
                    Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show()
                }
            }).downloadSharedNoteFromVersionDeferred(mZNote!!, apiVersion?.version!!)
        } else {
            binding.versionsProgressView.visibility = View.GONE
            Toast.makeText(mActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds the layout for tempNote.type, adds it to noteLayoutContainer and sets the more menu
     * state. Nothing removed here, so invalidateChilds must clear earlier layouts before another
     * render. Unknown types add nothing.
     */
    private fun renderNoteLayout(tempNote : TempNote) {
        val mNoteColor = resolveDisplayColor(tempNote.color)
        when(tempNote.type) {
            "note/text", "note/mixed", "note/audio" -> {
                textNoteLayout = TextNoteLayout(mActivity, mZNote!!, object : TextNoteLayout.TextNoteLayoutListener {
                    override fun onScrollChange(mScrollY: Int) {
                    }
                })
                binding.noteLayoutContainer.addView(textNoteLayout)
                applyColor(resolveDisplayColor(tempNote.color))
                textNoteLayout?.applyThemeToEditor(tempNote.color)
                textNoteLayout?.setVersionContent(tempNote)
                enableMoreOption()
                // For non-guests on version "1.0", text-type notes lose the menu only when their
                // content holds media markers. For example, a "1.0" text version containing an img
                // tag disables it, while any other version enables it.
                if (!isGuest()) {
                    if (apiVersion?.version == "1.0"){
                        val soup = tempNote.content
                        if (doesContainMarker(soup)) {
                            disableMoreOption()
                        } else {
                            enableMoreOption()
                        }
                    } else {
                        enableMoreOption()
                    }
                } else {
                    enableMoreOption()
                }
            }
            "note/sketch" -> {
                sketchNoteLayout = SketchNoteLayout(mActivity, mZNote!!, object : SketchNoteLayout.SketchNoteLayoutListener {
                    override fun onShowLoading() {
                        binding.versionsProgressView.visibility = View.VISIBLE
                    }

                    override fun onHideLoading() {
                        binding.versionsProgressView.visibility = View.GONE
                    }
                })
                binding.noteLayoutContainer.addView(sketchNoteLayout)
                applyColor(mNoteColor)
                // For guests the version's resources come from local guest storage. They are
                // wrapped as ResourceDetail entries whose remoteId holds the resource name, which
                // is how saveAsNewNote later finds them with getResourceForName.
                if (AccountUtil().isGuest()) {
                    val questVersionResources = GuestVersionUtils.getGuestVersionResources(mSelectedGuestVersion!!.id!!, mZNote!!)
                    val resourceDetails = ArrayList<ResourceDetail>()
                    questVersionResources.forEach {
                        val resourceDetail = ResourceDetail()
                        resourceDetail.path = it.path
                        resourceDetail.previewPath = it.previewPath
                        resourceDetail.mimeType = it.mimeType
                        resourceDetail.remoteId = it.name
                        resourceDetails.add(resourceDetail)
                    }
                    tempNote.resourceDetailsList = resourceDetails
                }
                sketchNoteLayout?.setVersionContent(tempNote)
                // Sketch, image, document and file notes lose the menu on version "1.0" for
                // non-guests whatever their content.
                if (!isGuest()) {
                    if (apiVersion?.version == "1.0"){
                        disableMoreOption()
                    } else {
                        enableMoreOption()
                    }
                } else {
                    enableMoreOption()
                }
            }
            "note/checklist" -> {
                // Checklist versions always leave the menu enabled.
                checkNoteLayout = CheckNoteLayout(mActivity)
                binding.noteLayoutContainer.addView(checkNoteLayout)
                applyColor(mNoteColor)
                checkNoteLayout?.applyColor(mNoteColor)
                checkNoteLayout?.setVersionContent(tempNote)
                enableMoreOption()
            }
            "note/image", "note/document" -> {
                imageNoteLayout = ImageNoteLayout(mActivity, mZNote!!)
                binding.noteLayoutContainer.addView(imageNoteLayout)
                if (AccountUtil().isGuest()) {
                    val questVersionResources = GuestVersionUtils.getGuestVersionResources(mSelectedGuestVersion!!.id!!, mZNote!!)
                    val resourceDetails = ArrayList<ResourceDetail>()
                    questVersionResources.forEach {
                        val resourceDetail = ResourceDetail()
                        resourceDetail.path = it.path
                        resourceDetail.previewPath = it.previewPath
                        resourceDetail.mimeType = it.mimeType
                        resourceDetail.remoteId = it.name
                        resourceDetails.add(resourceDetail)
                    }
                    tempNote.resourceDetailsList = resourceDetails
                }
                if (tempNote.type == "note/document") {
                    imageNoteLayout?.setDocumentVersionContent(tempNote)
                } else {
                    imageNoteLayout?.setVersionContent(tempNote)
                }
                if (!isGuest()) {
                    if (apiVersion?.version == "1.0"){
                        disableMoreOption()
                    } else {
                        enableMoreOption()
                    }
                } else {
                    enableMoreOption()
                }
            }
            "note/contact" -> {
                // Contact versions do not change the menu state, so it keeps whatever state it had
                // before.
                contactCardLayout = ContactCardLayout(mActivity, mZNote!!)
                binding.noteLayoutContainer.addView(contactCardLayout)
                contactCardLayout?.applyColor(mNoteColor)
                contactCardLayout?.setVersionContent(tempNote)
            }
            "note/password" -> {
                // Password notes need shup, which is dereferenced with !! here.
                passwordCardLayout = PasswordCardLayout(mActivity, mZNote!!, shup!!)
                binding.noteLayoutContainer.addView(passwordCardLayout)
                // Same guest resource mapping as for sketches, which needs mSelectedGuestVersion
                // to be set.
                if (AccountUtil().isGuest()) {
                    val questVersionResources = GuestVersionUtils.getGuestVersionResources(mSelectedGuestVersion!!.id!!, mZNote!!)
                    val resourceDetails = ArrayList<ResourceDetail>()
                    questVersionResources.forEach {
                        val resourceDetail = ResourceDetail()
                        resourceDetail.path = it.path
                        resourceDetail.previewPath = it.previewPath
                        resourceDetail.mimeType = it.mimeType
                        resourceDetail.remoteId = it.name
                        resourceDetails.add(resourceDetail)
                    }
                    tempNote.resourceDetailsList = resourceDetails
                }
                passwordCardLayout?.setVersionContent(tempNote)
                enableMoreOption()
            }
            "note/file" -> {
                // File layouts drive the shared spinner through their listener while they load
                // attachments.
                fileNoteLayout = FileNoteLayout(mActivity, mZNote!!, zSyncVM, object : FileNoteLayout.FileNoteLayoutListener {
                    override fun onShowLoading() {
                        binding.versionsProgressView.visibility = View.VISIBLE
                    }

                    override fun onHideLoading() {
                        binding.versionsProgressView.visibility = View.GONE
                    }
                })
                binding.noteLayoutContainer.addView(fileNoteLayout)
                if (AccountUtil().isGuest()) {
                    val questVersionResources = GuestVersionUtils.getGuestVersionResources(mSelectedGuestVersion!!.id!!, mZNote!!)
                    val resourceDetails = ArrayList<ResourceDetail>()
                    questVersionResources.forEach {
                        val resourceDetail = ResourceDetail()
                        resourceDetail.path = it.path
                        resourceDetail.previewPath = it.previewPath
                        resourceDetail.mimeType = it.mimeType
                        resourceDetail.remoteId = it.name
                        resourceDetails.add(resourceDetail)
                    }
                    tempNote.resourceDetailsList = resourceDetails
                }
                fileNoteLayout?.setVersionContent(tempNote)
                if (!isGuest()) {
                    if (apiVersion?.version == "1.0"){
                        disableMoreOption()
                    } else {
                        enableMoreOption()
                    }
                } else {
                    enableMoreOption()
                }
            }
        }
    }

    /**
     * Resolves a stored note colour to the colour that is displayed, using the application's
     * preference cache when it exists and user preferences otherwise.
     */
    private fun resolveDisplayColor(color : Int): Int {
        val noteBookApplication = NoteBookApplication.getInstance()
        return noteBookApplication.preferenceCache?.let {
            ZNote.resolveDisplayColor(color, mActivity, it)
        } ?: ZNote.resolveDisplayColor(color, mActivity, noteBookApplication.userPreferences)
    }

    /**
     * Removes every rendered version layout; needed before showing another version, since
     * renderNoteLayout only adds views.
     */
    fun invalidateChilds() {
        binding.noteLayoutContainer.removeAllViews()
    }

    private fun enableMoreOption() {
        binding.moreMenuBtn.isEnabled = true
    }

    private fun getLayoutInflater(): LayoutInflater {
        return LayoutInflater.from(context)
    }

    /**
     * Display colour of the current note, forced to white for image notes; mZNote, its colour and
     * its type must all be non-null because of the !! calls.
     */
    fun getNoteColor(): Int {
        val color = resolveDisplayColor(mZNote?.color!!)
        return if (mZNote?.zNoteTypeTemplate?.type?.equals("note/image")!!) Color.WHITE else color
    }

    /**
     * Guest versions are numbered from the oldest stored version, so the file id is the version
     * number plus the oldest id minus one. For example, version "3" with oldest id 5 fetches guest
     * version 7. toInt needs the version string to be a plain integer.
     */
    private fun loadGuestVersionContent(version: APIVersion?) {
        val oldestVersion = zNoteDataHelper.getOldestVersionForNoteId(mZNote?.id!!)
        val fetchVersionId = (version?.version?.toInt()!! + oldestVersion) - 1
        val guestVersion = GuestVersionUtils.fetchVersion(fetchVersionId, mZNote?.id!!)
        val guestNotePath = guestVersion?.path
        if (guestNotePath.isValidFilePath()) {
            binding.versionsProgressView.visibility = View.VISIBLE
            CoroutineScope(Dispatchers.Main).launch {
                // Read the stored guest version off the main thread
                val guestVersionContent = withContext(CoroutineScope(Dispatchers.IO).coroutineContext) {
                    File(guestNotePath!!).readText()
                }
                if (guestVersionContent.isValidString()) {
                    val tempNote = GuestVersionUtils.getNoteFromGuestVersion(guestVersionContent, mZNote?.id!!)
                    if (tempNote != null) {
                        // Both fields are set before rendering because the guest branches of
                        // renderNoteLayout read mSelectedGuestVersion.
                        mTempNote = tempNote
                        mSelectedGuestVersion = guestVersion
                        val color = tempNote.color
                        applyColor(resolveDisplayColor(color))
                        renderNoteLayout(tempNote)
                    }
                }
                // Runs after the IO read whether or not the content parsed, so the spinner does
                // not stay visible on empty or unparsable files.
                binding.versionsProgressView.visibility = View.GONE
            }
        } else {
            // A missing version file leaves no content, so the menu is hidden to keep revert and
            // save from running with nothing loaded.
            binding.versionsProgressView.visibility = View.GONE
            context?.toast(R.string.something_wrong)
            binding.moreMenuBtn.visibility = View.INVISIBLE
            Log.d("GuestVersions", "Version Not found")
        }
    }

    /**
     * Marks as removed each current resource whose id is absent from the selected guest version's
     * resource list. Resources present in both are not changed. Nothing happens when no guest
     * version is selected.
     */
    private fun removeDeletedResourcesOnRevert(note: ZNote) {
        if (mSelectedGuestVersion != null) {
            val questVersionResources = GuestVersionUtils.getGuestVersionResources(mSelectedGuestVersion!!.id!!, note)
            for (oldResource in note.resources) {
                val temp = questVersionResources.firstOrNull { it.id == oldResource.id }
                if (temp == null) {
                    oldResource.setRemoved(true)
                    zNoteDataHelper.saveResource(oldResource)
                }
            }
        }
    }

    /**
     * Makes the note's resources match the guest version. It marks every current resource removed,
     * restores the version's own resources, then numbers the resources named by img ids in
     * document order, so the first image gets order 1. Nothing changes unless a guest version is
     * selected and contents is a valid string.
     */
    private fun restoreGuestResources(contents: String?, noteId: Long) {
        var i = 0
        if (mSelectedGuestVersion != null && contents.isValidString()) {
            mZNote?.resources?.let {
                for (oldResource in it) {
                    oldResource.setRemoved(true)
                    zNoteDataHelper.saveResource(oldResource)
                }
            }
            val questVersionResources = GuestVersionUtils.getGuestVersionResources(mSelectedGuestVersion!!.id!!, mZNote!!)
            for (guestResource in questVersionResources) {
                guestResource.setRemoved(false)
                zNoteDataHelper.saveResource(guestResource)
            }
            val soup = Parser.parse(contents, "")
            soup.outputSettings().prettyPrint(false)
            val imageList = soup.select("img")
            if (!imageList.isEmpty()) {
                for (imageElement in imageList) {
                    val resourceName = imageElement.id()
                    val zResource = zNoteDataHelper.getResourceForName(resourceName, noteId)
                    if (zResource != null) {
                        zResource.order = ++i
                        zResource.setRemoved(false)
                        zNoteDataHelper.saveResource(zResource)
                    }
                }
            }
            // Clears the note's cached resource list so the changes saved above are read back.
            mZNote?.resetResources()
        }
    }

    /**
     * Asks the server to make the selected version the latest; on success the listener is told the
     * note was reverted. Offline it only shows a no-internet toast.
     */
    private fun revertOwnNoteVersion() {
        if (NetworkUtil.isOnline()) {
            binding.versionsProgressView.visibility = View.VISIBLE
            val noteAPIUtil = APIUtil(context, zNoteDataHelper)
            noteAPIUtil.revertNote(mZNote, apiVersion?.version!!, object : APIUtil.APIUtilAdapter() {
                override fun onFailure(statusCode: Int) {
                    super.onFailure(statusCode)
                    binding.versionsProgressView.visibility = View.GONE
                    Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show()
                }

                override fun onVersionRevert(note: ZNote) {
                    super.onVersionRevert(note)
                    binding.versionsProgressView.visibility = View.GONE
                    versionViewListener.onVersionReverted()
                }
            })
        } else {
            binding.versionsProgressView.visibility = View.GONE
            Toast.makeText(mActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Copies the loaded version into a new note of the same type and notebook, including title,
     * colour and type-specific data, then its text content with image resources copied. Returns
     * silently when no version content is loaded.
     */
    private fun saveAsNewNote() {
        if (mTempNote != null) {
            val isGuest = AccountUtil().isGuest()
            // The note is created with notebook 0 when the current note has no notebook, then
            // notebookId is set to the default notebook instead.
            val finalZnote = zNoteDataHelper.createEmptyNote(mZNote?.notebookId?: 0L, 0L, mZNote?.zNoteTypeTemplate?.type?:"note/unknown")
            finalZnote.lastModifiedDate = Date()
            finalZnote.setDirty(true)
            finalZnote.setShouldGenerateSnapshot(true)
            finalZnote.title = mTempNote?.title
            finalZnote.color = mTempNote?.color
            finalZnote.notebookId = mZNote?.notebookId?:zNoteDataHelper.defaultNotebookId

            zNoteDataHelper.saveNote(finalZnote)
            when(finalZnote.zNoteTypeTemplate.type) {
                "note/checklist" -> {
                    val noteTodos = zNoteDataHelper.getContentFromCheckNoteZNML(mTempNote?.content)
                    noteTodos?.let {
                        for (noteTodo in noteTodos) {
                            val todo = ZTodo()
                            todo.zNote = finalZnote
                            todo.checked = noteTodo.checked
                            todo.content = noteTodo.content
                            zNoteDataHelper.saveTodo(todo)
                        }
                    }
                    zNoteDataHelper.saveNote(finalZnote)
                }
                "note/file" -> {
                    mTempNote!!.resourceDetailsList?.forEach {
                        if (it?.remoteId.isValidString()) {
                            // Guest file resources are found by name, the value renderNoteLayout
                            // put into remoteId; other accounts find them by server remote id.
                            val zr = if (isGuest) zNoteDataHelper.getResourceForName(it?.remoteId, mZNote?.id!!)
                            else zNoteDataHelper.getResourceForRemoteId(it?.remoteId)
                            zr?.let {
                                zNoteDataHelper.copySpecificResources(mZNote!!, finalZnote, listOf(it), false)
                            }
                        }
                    }
                }
                "note/contact" -> {
                    // Contact versions are parsed into a contact object and written into the new
                    // note's CONTACT_XML structured content.
                    val zContact = zNoteDataHelper.getZContactObj(mTempNote?.content)
                    val contactCard = zNoteDataHelper.getContactCardStructuredContent(zContact)
                    val structuredContent = zNoteDataHelper.getStructuredContentByNoteIdAndType(finalZnote, "CONTACT_XML")
                    structuredContent?.setStructureObject(contactCard, mActivity)
                    zNoteDataHelper.saveNote(finalZnote)
                }
            }
            // Each img element's id names a resource of the current note; every one found is
            // copied to the new note so the copied content shows the same images.
            if (mTempNote!!.content.isValidString()) {
                val oldResourcesForVersion: MutableList<ZResource> = arrayListOf()
                val soup = Parser.parse(mTempNote!!.content, "")
                soup.outputSettings().prettyPrint(false)
                val imageList = soup.select("img")
                if (!imageList.isEmpty()) {
                    for (imageElement in imageList) {
                        val resourceName = imageElement.id()
                        if (resourceName.isValidString()) {
                            val zr = zNoteDataHelper.getResourceForName(resourceName, mZNote?.id!!)
                            zr?.let {
                                oldResourcesForVersion.add(it)
                                zNoteDataHelper.copySpecificResources(mZNote!!, finalZnote, listOf(it), false)
                            }
                        }
                    }
                }
                var realsoup = mTempNote!!.content
                val newResourcesForVersion = finalZnote.resources
                // Old and new resource names are paired by list index and only when both lists
                // have the same non-zero size. For example, two copied images give two new
                // resources, and each old name in the content is replaced by its counterpart; a
                // size mismatch keeps the old names.
                if (oldResourcesForVersion.size > 0 &&
                    newResourcesForVersion != null && oldResourcesForVersion.size == newResourcesForVersion.size) {
                    zNoteDataHelper.saveNote(finalZnote)
                    for (i in 0 until oldResourcesForVersion.size) {
                        val oldResource = oldResourcesForVersion[i]
                        val newResource = newResourcesForVersion[i]
                        if (!TextUtils.isEmpty(realsoup)) {
                            realsoup = realsoup.replace(oldResource.name, newResource.name, false)
                        }
                    }
                }
                // Content is saved after the name replacement so the new note references its own
                // resource copies.
                zNoteDataHelper.saveContent(finalZnote, realsoup)
            }
            zNoteDataHelper.updateViewPojo(finalZnote)
            zNoteDataHelper.updateViewPojoAndSearchPojoAsync(finalZnote)
            // Sends the new note's id to the listener once it is saved and indexed.
            versionViewListener.onSaveAsNewNote(finalZnote.id)
        }
    }

    /**
     * Initial header colour taken from the current note rather than a version. Image notes use
     * white and documents follow the theme, and only the title is tinted.
     */
    private fun setColor() {
        val mNoteColor = getNoteColor()
        var color = mNoteColor
        when(mZNote?.zNoteTypeTemplate?.type) {
            "note/image" -> {
                color = Color.WHITE
            }

            "note/document" -> {
                color = if (isDarkMode) Color.BLACK else Color.WHITE
            }
        }
        versionContainerContainer?.setBackgroundColor(color)
        if (ColorUtil.isBrightColor(color)) {
            binding.title.setTextColor(Color.BLACK)
        } else {
            binding.title.setTextColor(Color.WHITE)
        }
    }

    /**
     * Builds the version menu each time the more button is tapped; this view handles the item
     * clicks.
     */
    private fun showPopupmenu(v: View) {
        val popup = PopupMenu(mActivity, v)
        val inflater: MenuInflater = SupportMenuInflater(mActivity)
        inflater.inflate(R.menu.versions_menu, popup.menu)
        popup.setOnMenuItemClickListener(this)
        popup.show()
    }

    /**
     * Handles the two version menu actions and returns true for them. Guest revert runs locally;
     * notes shared directly with this user are only logged. An owned note with sync status 19 goes
     * straight to the write-lock request; any other status first shows a confirmation alert.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when(item?.itemId) {
            R.id.action_make_this_as_latest_version -> {
                if (AccountUtil().isGuest()) {
                    revertToGuestVersion()
                } else {
                    if (privateShareDataHelper.isNoteSharedWithMe(noteId)) {
                        Log.d("Notes","Share Note revert for co-owner only")
                    } else {
                        val mZnote = zNoteDataHelper.getNoteForId(noteId)
                        if (mZnote.constructiveSyncStatus != null && mZnote.constructiveSyncStatus == 19) {
                            // Revert only starts once the listener reports that write mode was
                            // acquired.
                            versionViewListener.onRevertWriteLockNeeded(object : VersionBottomSheet.VersionWriteModeListener {
                                override fun onWriteModeAcquired() {
                                    revertOwnNoteVersion()
                                }
                            })
                        } else {
                            DeleteAlert(mActivity,mActivity.resources.getString(R.string.version_unsynced_alert),
                                    mActivity.resources.getString(R.string.proceed),
                                    mActivity.resources.getString(R.string.COM_NOTEBOOK_CANCEL),
                                    false,object : DeleteAlert.DeleteAlertListener {
                                override fun onYes() {
                                    versionViewListener.onRevertWriteLockNeeded(object : VersionBottomSheet.VersionWriteModeListener {
                                        override fun onWriteModeAcquired() {
                                            revertOwnNoteVersion()
                                        }
                                    })
                                }
                                // Cancelling the alert leaves the note unchanged.
                                override fun onNo() {

                                }
                            })
                        }
                    }
                }
                return true
            }
            R.id.action_save_as_new_note -> {
                saveAsNewNote()
                return true
            }
        }
        return false
    }

    /**
     * Overwrites the current note locally with the loaded guest version: title, colour,
     * type-specific data, resources and content. It does nothing unless both the version content
     * and the note are loaded.
     */
    fun revertToGuestVersion() {
        if (mTempNote != null && mZNote != null) {
            val znote = mZNote!!
            znote.lastModifiedDate = Date()
            znote.setDirty(true)
            znote.setShouldGenerateSnapshot(true)
            znote.title = mTempNote?.title
            znote.color = mTempNote?.color
            when (znote.zNoteTypeTemplate.type) {
                "note/checklist" -> {
                    zNoteDataHelper.deleteAllTodo(znote.id)
                    val noteTodos = zNoteDataHelper.getContentFromCheckNoteZNML(mTempNote?.content)
                    for (noteTodo in noteTodos) {
                        noteTodo.zNote = znote
                        zNoteDataHelper.saveTodo(noteTodo)
                    }
                    znote.resetTodos()
                }
                "note/image", "note/document" -> {
                    if (mTempNote?.content.isValidString()) {
                        restoreGuestResources(mTempNote?.content, znote.id)
                        // Image and document resources are re-ordered by their img positions in
                        // the version content, the first image getting order 1.
                        var i = 0
                        val soup11 = Parser.parse(mTempNote?.content, "")
                        soup11.outputSettings().prettyPrint(false)
                        val imageList = soup11.select("img").iterator()
                        while (imageList.hasNext()) {
                            val resourceName = imageList.next().id()
                            if (resourceName.isValidString()) {
                                val zResource = zNoteDataHelper.getResourceForName(resourceName, znote.id)
                                if (zResource != null) {
                                    zResource.order = ++i
                                    zNoteDataHelper.saveResource(zResource)
                                }
                            }
                        }
                    }
                }
                "note/sketch" -> {
                    // Guest Resources
                    restoreGuestResources(mTempNote?.content, mZNote?.id!!)
                }
                "note/contact" -> {
                    val zContact = zNoteDataHelper.getZContactObj(mTempNote?.content)
                    val contactCard = zNoteDataHelper.getContactCardStructuredContent(zContact)
                    val structuredContent = zNoteDataHelper.getStructuredContentByNoteIdAndType(znote, "CONTACT_XML")
                    structuredContent?.setStructureObject(contactCard, mActivity)
                    zNoteDataHelper.saveNote(znote)
                    restoreGuestResources(mTempNote?.content, znote.id)
                }
            }
            // Guest Resources
            restoreGuestResources(mTempNote?.content, znote.id)

            // Remove Deleted Resources when revert
            removeDeletedResourcesOnRevert(znote)

            // The note and its content are saved only after the resource flags are settled, then
            // the view and search data are refreshed.
            zNoteDataHelper.saveNote(znote)
            zNoteDataHelper.saveContent(znote, mTempNote?.content)
            zNoteDataHelper.updateViewPojoAndSearchPojoAsync(znote)
            versionViewListener.onVersionReverted()
            // Need to re create latest version of guest note version
            GuestVersionUtils.createGuestVersion(znote.id)

            // The note's cached snapshot image is replaced after the revert.
            ImageCacheUtils.replaceSnap(znote)
        }
    }

    /**
     * Shows a version: stores it, colours the header, sets the menu visibility, title and editor
     * line, then starts loading the content. The menu is hidden for the current version and for
     * shared notes.
     */
    fun setAPIVersion(apiVersion: APIVersion, isCurrentVersion: Boolean) {
        this.apiVersion = apiVersion
        applyColor(getNoteColor())

        if (isCurrentVersion) {
            binding.moreMenuBtn.visibility = View.INVISIBLE
        } else if(privateShareDataHelper.isNoteOrParentSharedWithMe(noteId)) {
            binding.moreMenuBtn.visibility = View.INVISIBLE
        } else {
            binding.moreMenuBtn.visibility = View.VISIBLE
        }
        binding.title.text = mActivity.resources.getString(R.string.version_name, apiVersion.version)
        // The editor line uses the "you" string unless the version records a creator, whose
        // display name is shown instead.
        var username = mActivity.resources.getString(R.string.you)
        if (apiVersion.created_by != null) {
            username = apiVersion.created_by.display_name.toString()
        }
        binding.editedBy.text = mActivity.resources.getString(R.string.edited_by, username)

        // Guests read the version from local storage; other accounts download it from the server.
        if (AccountUtil().isGuest()) {
            loadGuestVersionContent(apiVersion)
        } else {
            checkForRevertOptionVisibility()
            downloadNoteVersion()
        }
    }

    /**
     * Creates a new AccountUtil on each call to read the current account's guest state.
     */
    fun isGuest() : Boolean {
        return AccountUtil().isGuest()
    }

    private fun checkForRevertOptionVisibility() {
    }

}
