/*
 * Shows and edits one contact-card note. It either builds a new empty note from a scanned
 * business-card contact or loads an existing note. It then parses the stored contact structure
 * into zContact and draws the fields and the front and back card images. Setup runs in a fixed
 * order: onCreateView registers the listeners, onViewCreated binds the views and reads the
 * arguments (including mAction), and onActivityCreated runs initiateProcess and then posts the
 * first setDataToView. Edits are written by assignCurrentValues, which is reached from back press,
 * the menu save, validation and onPause; setIntentResult and finishActivity then report the
 * outcome and close the screen. Menu callbacks, sync and download responses, scan results and
 * fold-layout changes all end up re-parsing the note or redrawing it through setDataToView.
 */
package com.zoho.notebook.contactcard.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.ImageNoteActivity
import com.zoho.notebook.common.vcard.VCardUtils
import com.zoho.notebook.contactcard.ContactCardMergeConflictDialog
import com.zoho.notebook.contactcard.activities.ContactCardActivity
import com.zoho.notebook.contactcard.interfaces.ContactEditTextListener
import com.zoho.notebook.contactcard.utils.ContactEditText
import com.zoho.notebook.fragments.EditTextSupportAttributes
import com.zoho.notebook.fragments.isNoteOrParentSharedWithMe
import com.zoho.notebook.helper.DataHelper
import com.zoho.notebook.helper.FoldableHelper
import com.zoho.notebook.helper.ShareHelper
import com.zoho.notebook.interfaces.ColorChangeListener
import com.zoho.notebook.interfaces.MenuFunctionalListener
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.TempNote
import com.zoho.notebook.nb_core.models.zn.ZImage
import com.zoho.notebook.nb_core.models.zn.contactcard.ZAddress
import com.zoho.notebook.nb_core.models.zn.contactcard.ZCardImage
import com.zoho.notebook.nb_core.models.zn.contactcard.ZContact
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.updateViewPojoAndSearchPojoAsync
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.sharing.models.SharingParams
import com.zoho.notebook.utils.DynamicModuleManager
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.launchBcrScanActivity
import com.zoho.notebook.views.ExportNoteView
import com.zoho.notebook.views.FlexModeColorPickerView
import com.zoho.notebook.views.NoteColorView
import com.zoho.notebook.widgets.DeleteAlert
import com.zoho.notebook.widgets.NonAdapterTitleTextView
import com.zoho.scanner.model.BCRContact

import java.util.ArrayList

import kotlin.math.abs

class ContactCardFragment : BaseContactCardFragment(), ColorChangeListener, View.OnClickListener,
        ContactCardMergeConflictDialog.MergeConflictListener, ContactEditTextListener {
    /**
     * Root view looked up by R.id.activity_root; showColorPicker measures the fold position
     * against it in table-top mode.
     */
    var rootView: View? = null
    /**
     * Notebook and group ids read from the arguments in onViewCreated; the notebook id is passed
     * when a new contact note is created.
     */
    private var mNoteBookId: Long = -1
    /**
     * Preferred over the note's own group id in assignCurrentValues whenever it is greater than
     * zero.
     */
    private var mNoteGroupId: Long = -1
    /**
     * Action code from the "actionType" argument. The 1010 path creates an empty note and the 1013
     * path loads a note by id. Any other value skips both initiateProcess branches and the save
     * switch in assignCurrentValues.
     */
    private var mAction = 0
    /**
     * Set when the contact or note changes (color change, copy, scan merge, revert, or a structure
     * comparison). It decides whether assignCurrentValues writes changes, whether onPause
     * auto-saves, and whether setIntentResult returns a result.
     */
    private var isUpdate = false
    /**
     * Once true, onPause stops auto-saving, so an explicit save or discard is not repeated when
     * the fragment pauses.
     */
    private var isSaved = false
    /**
     * Set after a guest-version revert; it forces setIntentResult to return a result carrying
     * "isUpdateSnap".
     */
    private var isVersionUpdated = false
    private var mToolBar: Toolbar? = null
    private var mCollapsingToolbar: CollapsingToolbarLayout? = null
    private var mCardImage: ImageView? = null
    private var mCardImageContainer: FrameLayout? = null
    private var mCardImageBack: ImageView? = null
    private var mCardImageBackContainer: FrameLayout? = null
    private var mTextViewBackSide: CustomTextView? = null
    /**
     * String form of the stored contact structure, set by getRequiredDetails and
     * handleNewNoteSave. It is re-parsed and compared with zContact to detect edits.
     */
    private var mOriginalStructure: String? = null
    private var mDetailsContainer: LinearLayout? = null
    private var mConflictRecyclerView: RecyclerView? = null
    private var mConflictContainerParentView: View? = null
    private var llConflictViewHolder: View? = null
    private var mRootContainer: View? = null
    /**
     * Hint colors loaded in onViewCreated; getHintColor picks the dark one for bright note colors
     * and the light one otherwise.
     */
    private var mHintWhiteColor: Int? = null
    private var mHintBlackColor: Int? = null
    /**
     * File paths of the front and back card images, taken from stored resources or scan results.
     * An empty path means that side has no image and setCardImage shows a placeholder or hides it.
     */
    private var mFrontCardPath: String? = null
    private var mBackCardPath: String? = null
    private var flBackSide: View? = null
    private var mTopView: View? = null
    /**
     * Receives focus in onHideKeyboard so that focus leaves the edit fields.
     */
    private var mDummViewForFocus: View? = null
    private var mAppBarLayout: AppBarLayout? = null
    private lateinit var flexLayout: FrameLayout
    /**
     * Written as a side effect of getResourceIdsForContactCard and passed to the image viewer as
     * the image to open first.
     */
    var resourceIdToShow: Long = -1
    /**
     * Both objects hold a reference to this fragment. The receiver is registered in onResume and
     * unregistered in onPause.
     */
    private var mCloudAdapter: CloudAdapter = ContactCardFragmentCloudAdapter(this)
    private val mLockSessionBroadCast: BroadcastReceiver = ContactCardFragmentLockSessionReceiver(this)
    private var smoothScroller: LinearSmoothScroller? = null
    /**
     * Last window layout received by updateCurrentLayout; showColorPicker reads it to decide
     * between the flex-mode picker and the normal picker.
     */
    var currentLayoutInfo: WindowLayoutInfo? = null
    /**
     * Handed to the base class through setFields in onCreateView; each menu callback below routes
     * to a fragment operation or logs an analytics event.
     */
    internal var mMenuFunctionalListener: MenuFunctionalListener = object : MenuFunctionalListener() {
        override fun onColorPick() {
            // Only requests write mode with the "colorChange" action; the picker is actually shown
            // in onWriteLockAcquired once the lock is granted.
            onWriteMode(mZNote, SharingParams("colorChange"))
        }

        override fun onUnpinNote() {
            unpinNote()
        }

        override fun onHomeBackpressed() {
            // onBackPress returns false when nothing consumed the press, so the activity is
            // finished here directly.
            if (!onBackPress()) {
                mActivity!!.finish()
            }
        }

        override fun onAddLock() {
            super.onAddLock()
            performAddLock()
        }

        override fun onRemoveLock() {
            performRemoveLock()
        }

        override fun onEditTitle() {
            if (mTitle != null) mTitle!!.onclick()
        }

        override fun onSaveContact() {
            performSaveContact()
        }

        override fun onAddShortcut() {
            showShortcutOptions()
        }

        override fun onForkNote() {
            performForkNoteOperation(mZNote)
        }

        override fun onGuestVersionFetch() {
            setGuestVersionContent()
        }

        override fun onGuestVersionRevert() {
            // Reloads the note from storage, re-parses its structure and redraws, so the screen
            // shows the reverted data; the flag makes the closing result ask for a snapshot
            // update.
            mZNote = zNoteDataHelper.getNoteForId(mZNote!!.id)
            getRequiredDetails(mZNote)
            setDataToView()
            isVersionUpdated = true
        }

        override fun onHideProgress() {
            hideProgressDialog()
        }

        override fun onHideLockedViews() {
            hideLockViews()
        }

        override fun onShowProgress() {
            showProgressDialog()
        }

        override fun onVersionRevert() {
            onVersionsConfirmation()
        }

        override fun onCollaboratorsTap(noteId: Long) {
            Analytics.logEvent(ZAEvents.NOTE_CONTACT.OWNER_INFO_TAP)
            showCollaboratorBottomSheet()
        }

        override fun onReminder() {
            setReminder()
        }

        override fun onLock() {
            performLockProcess()
        }

        override fun onTags() {
            showTagInfo()
        }

        override fun onFavourite() {
            performFavourite("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT")
        }

        override fun onUnFavourite() {
            performUnfavourite("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT")
        }

        override fun onCopied() {
            // Marking the note as updated makes setIntentResult send a result instead of closing
            // silently.
            isUpdate = true
            Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT",
                    if (isLinkCard) "LINK_CARD_COPY" else "COPY")
        }

        override fun onShareNote(noteId: Long) {
            Analytics.logEvent(ZAEvents.NOTE_CONTACT.PRIVATE_SHARE_OPTION_TAP)
            showShareNoteBottomSheet(noteId)
        }

        override fun onPinNote() {
            pinNoteToNotification()
        }

        override fun onCopy() {
            Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT",
                    if (isLinkCard) "LINK_CARD_COPY" else "COPY")
        }

        override fun onMoved() {
            Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT",
                    if (isLinkCard) "LINK_CARD_MOVE" else "MOVE")
        }

        override fun onVersion() {
            Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT", "VIEW_VERSIONS")
            onHideKeyboard()
            onVersionsBtnClickedAction()
        }

        override fun onUnShareNote(noteId: Long) {
            Analytics.logEvent(ZAEvents.NOTE_CONTACT.PRIVATE_UNSHARE)
            performUnShareReceivedEntity(noteId)
        }

        override fun onPrint() {
            Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT", "PRINT")
            val privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
            if (privateShareDataHelper.isNoteSharedWithMe(mZNote!!.id)) {
                Analytics.logEvent(ZAEvents.SHARED_WITH_ME_NOTE.PRINT)
            }
        }

        override fun onMove() {
            Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT",
                    if (isLinkCard) "LINK_CARD_MOVE_OPEN" else "MOVE_OPEN")
        }

        override fun onDelete() {
            performDeleteNote()
        }

        override fun onSave() {
            // Saves with the last-name check; an empty last name shows a toast and nothing is
            // written. Otherwise the screen finishes after saving.
            assignCurrentValues(true, true)
        }

        override fun onInfo(noteId: Long) {
            Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT", "VIEW_INFO")
            showInfoBottomSheet(noteId)
        }

        override fun onNoteCardMore() {
            getInfoBottomSheet()?.onUnlock()
        }

        override fun onScanBackCard(intent: Intent?) {
            handleBcrResult(intent)
        }

        override fun onUnLock() {
            performUnlockProcess()
        }

        override fun onShareLink() {
            Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT", "PUBLIC_SHARE")
            performShareLink()
        }

        override fun onExportNote(exportNoteViewListener: ExportNoteView.ExportNoteViewListener) {
            Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT", "EXPORT")
            showExportNoteBottomSheet(exportNoteViewListener)
        }

        override fun onExportContactCard() {
            performExportProcess()
        }

        override fun onExportAsZnote(isPasswordProtected: Boolean) {
            Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT", "EXPORT_AS_ZNOTE",
                    if (isPasswordProtected) "PASSWORD_PROTECTED" else "NOT_PASSWORD_PROTECTED");
        }

        override fun onExportAsPasswordProtected() {
            Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT", "EXPORT_AS_PASSWORD_PROTECTED");
        }

        override fun onExportAsPdf() {
            Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT", "EXPORT_AS_PDF");
        }

        override fun onExport() {
            Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT", "EXPORT_VIA_APPS");
        }
    }

    init {
        // Screen name and tag used by the base class for analytics and identification.
        mScreenName = "SCREEN_CONTACT_CARD_NOTE"
        mTag = "NOTE_CONTACT"
    }

    private fun getCloudAdapter(): CloudAdapter {
        return mCloudAdapter
    }

    /**
     * Prepares mZNote according to mAction before the first draw. It must run after onViewCreated
     * has read the arguments; onActivityCreated calls it first for that reason.
     */
    private fun initiateProcess() {
        when (mAction) {
            1010 -> {
                // A missing or -1 notebook id falls back to the default notebook; a missing group
                // id becomes 0.
                var notebookId = if (arguments != null) requireArguments().getLong("notebookId", -1L) else -1L
                val id = if (arguments != null) requireArguments().getLong("noteGroupId", 0L) else 0L
                if (notebookId == -1L) {
                    notebookId = zNoteDataHelper.defaultNotebookId
                }
                mZNote = zNoteDataHelper.createEmptyNote(notebookId, id,
                        "note/contact")
                // The scanned contact arrives as an untyped "contactObj" extra. Anything other
                // than a BCRContact is treated as no contact.
                val contactObj = if (arguments != null) requireArguments().get("contactObj") else null
                val bcrContact = if (contactObj is BCRContact) contactObj else null
                // When the scan has an image, the note color is taken from the photo with Palette.
                // The light vibrant swatch is tried first, with the note's current color as the
                // default when that swatch is missing. If the result is not bright, the dark
                // vibrant swatch is used instead, again defaulting to the current color.
                if (!TextUtils.isEmpty(bcrContact?.imgPath)) {
                    val bitmap = StorageUtils.getInstance().getImageFromPath(bcrContact?.imgPath)
                    val p = Palette.from(bitmap).generate()
                    var swatch = p.getColorForTarget(Target.LIGHT_VIBRANT, mZNote!!.color!!)
                    if (!ColorUtil.isBrightColor(swatch)) {
                        swatch = p.getColorForTarget(Target.DARK_VIBRANT, mZNote!!.color!!)
                    }
                    mZNote?.color = swatch
                    refreshColor(mZNote?.color!!)
                }
                // A null contact leaves zContact and mFrontCardPath untouched; otherwise the scan
                // image becomes the front card.
                performBcrContactProcess(bcrContact)
            }
            1013 -> {
                // Loads the existing note by the "id" argument (0 when missing) and creates its
                // guest version before checking for a sync conflict.
                mZNote = zNoteDataHelper.getNoteForId(if (arguments != null) requireArguments().getLong("id", 0L) else 0L)
                createGuestVersionForExistingNote()
                if (mZNote?.conflicted == true) {
                    showDataConflictAlert()
                }
            }
        }
        // Runs for every action, including codes that match neither branch.
        applySecureSettings()
    }

    /**
     * Loads the note's "CONTACT_XML" structured content into mOriginalStructure and zContact, and
     * fills the card image paths. A null note is ignored.
     */
    internal fun getRequiredDetails(note: ZNote?) {
        if (note == null) return
        val details = zNoteDataHelper.getStructuredContentByNoteIdAndType(note,
                "CONTACT_XML")
        // No structure stored locally: the note gets status 8004 and is saved, a progress dialog
        // is shown, and sync command 309 is sent. The view is refreshed later when
        // handleDownloadNote receives the response.
        if (details?.getStructureObject(mActivity) == null) {
            note.status = 8004
            zNoteDataHelper.saveNote(note)
            showProgressDialog()
            sendSyncCommand(309, note.id!!, false)
        } else {
            mOriginalStructure = details.getStructureObject(mActivity).toString()
            if (!TextUtils.isEmpty(mOriginalStructure)) {
                try {
                    // Each card image that has a zImage is resolved to a local resource by its
                    // numeric resource_id, and its path goes to the front or back slot by type. A
                    // missing resource sends sync command 309 but keeps processing the other
                    // images.
                    zContact = zNoteDataHelper.getZContactObj(mOriginalStructure)
                    val cardImageList = zContact.cardImageList
                    if ((cardImageList != null) && (cardImageList.size > 0)) {
                        for (image in cardImageList) {
                            if (image?.zImage != null) {
                                val resource = zNoteDataHelper.getResourceForId(image.zImage?.resource_id!!.toLong())
                                if (resource != null) {
                                    if (image.type == "front") mFrontCardPath = resource.path
                                    else if (image.type == "back") mBackCardPath = resource.path
                                } else sendSyncCommand(309, note.id!!, false)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A structure that cannot be parsed, or an empty structure, sends sync command
                    // 309 and closes the activity.
                    Log.logException(e)
                    sendSyncCommand(309, note.id!!, false)
                    mActivity!!.finish()
                }
            } else {
                sendSyncCommand(309, note.id!!, false)
                mActivity!!.finish()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The color and edit-text listeners and the menu listener are registered before the layout
        // is inflated, so the base class has them when its own view setup runs.
        setColorChangeListener(this)
        setContactEditTextListener(this)
        setFields("note/contact", mMenuFunctionalListener)
        return inflater.inflate(R.layout.contact_card_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHomeBtn()
        mDummViewForFocus = view.findViewById(R.id.id_dummy_view)
        mCardImage = view.findViewById(R.id.id_card_image)
        mCardImageContainer = view.findViewById(R.id.id_card_image_container)
        mTopView = view.findViewById(R.id.top_view_container)
        mTextViewBackSide = view.findViewById(R.id.tv_back_side)
        mCardImageBack = view.findViewById(R.id.id_card_image_back)
        mCardImageBackContainer = view.findViewById(R.id.id_card_image_back_container)
        mRootContainer = view.findViewById(R.id.note_root_container)
        flBackSide = view.findViewById(R.id.fl_back_side)
        mCollapsingToolbar = view.findViewById(R.id.collapsing_toolbar)
        mDetailsContainer = view.findViewById(R.id.id_details_container)
        mConflictRecyclerView = view.findViewById(R.id.conflict_recycler_view)
        mConflictContainerParentView = view.findViewById(R.id.conflict_layout_parent_view)
        llConflictViewHolder = view.findViewById(R.id.ll_conflict_view_holder)
        mHintWhiteColor = mActivity.resources.getColor(R.color.alpha_white)
        mAppBarLayout = view.findViewById<View>(R.id.appbar) as AppBarLayout
        mHintBlackColor = mActivity.resources.getColor(R.color.alpha_black_medium_dark)
        flexLayout = view.findViewById(R.id.flexLayout)
        rootView = view.findViewById(R.id.activity_root)
        mCardImage?.setOnClickListener(this)
        mCardImageBack?.setOnClickListener(this)
        mTextViewBackSide?.setOnClickListener(this)
        mConflictRecyclerView?.layoutManager = LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false)
        smoothScroller = LinearSmoothScroller(mActivity)
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(mConflictRecyclerView)
        // Fades the top area as the app bar collapses and shows the title only when fully
        // collapsed. Example: with totalScrollRange 400 and verticalOffset -100, the offset is
        // 0.25 and the alpha 0.75. At -400 the difference is 0, so the collapsed title is set.
        mAppBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val offset = (abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange)
            mTopView?.alpha = 1 - offset
            val difference = abs(verticalOffset) - appBarLayout.totalScrollRange
            if (difference == 0) {
                setCollapseTitle()
            } else {
                setExpandTitle()
            }
        })
        // Arguments are read here, after the base view setup. initiateProcess in onActivityCreated
        // depends on mAction being set by this point.
        if (arguments != null) {
            mNoteBookId = requireArguments().getLong("notebookId")
            mNoteGroupId = requireArguments().getLong("noteGroupId")
            mAction = requireArguments().getInt("actionType", 0)
            isLinkCard = requireArguments().getBoolean("isLinkCard", false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume, paired with the unregister in onPause.
        registerForLockResponse(mLockSessionBroadCast)
        Analytics.logScreen("SCREEN_CONTACT_CARD_NOTE")
    }

    /**
     * Stores the first and last name as the note's search content, joined with no separator.
     * Example: "Ann" and "Lee" give "AnnLee". When both are empty nothing is stored.
     */
    private fun setSearchContent() {
        val content = StringBuilder()
        if (!TextUtils.isEmpty(zContact.firstname)) content.append(zContact.firstname)
        if (!TextUtils.isEmpty(zContact.lastname)) content.append(zContact.lastname)
        if (!TextUtils.isEmpty(content.toString())) {
            // A note with no id yet is saved first so that the content has a note to attach to.
            if (mZNote != null && mZNote?.id == null) zNoteDataHelper.saveNote(mZNote)
            zNoteDataHelper.saveContent(mZNote, content.toString())
        }
    }

    /**
     * Black on bright note colors and white otherwise; the hint color and field background below
     * follow the same brightness test.
     */
    private fun getTextColor(): Int {
        return if (isBrightColor()) {
            Color.BLACK
        } else {
            Color.WHITE
        }
    }

    private fun getHintColor(): Int? {
        return if (isBrightColor()) {
            mHintBlackColor
        } else {
            mHintWhiteColor
        }
    }

    private fun getEdBgDrawable(): Drawable {
        return if (isBrightColor()) {
            mActivity.resources.getDrawable(R.drawable.edt_bg_selector_balck)
        } else {
            mActivity.resources.getDrawable(R.drawable.edt_bg_selector_white)
        }
    }

    /**
     * Repaints every colored part of the screen for the given color. It returns early when the
     * fragment is not attached, because it needs the activity's resources and window.
     */
    private fun applyColorToViews(color: Int) {
        if (!isAdded) return
        refreshColor(color)
        mCollapsingToolbar?.setContentScrim(
                AsyncColorDrawable(mZNote?.color))
        mCollapsingToolbar?.setBackgroundColor(color)
        mRootView?.setBackgroundColor(color)
        mTopView?.setBackgroundColor(color)
        val sceneTransition = mActivity.resources.getString(R.string.scene_transition)
        // The window background is recolored only for the "NORMAL" scene transition, which matches
        // the transition handling in finishActivity.
        if (sceneTransition == "NORMAL") setWindowBackgroundColor(color)
        if (mTextViewBackSide != null && mTextViewBackSide!!.visibility == View.VISIBLE) {
            mTextViewBackSide?.setTextColor(getTextColor())
        }
        if (mLockedView != null && mZNote != null) mLockedView!!.setBackgroundColor(color)
        mActivity.window.navigationBarColor = color
        mTitle?.setTextColor(getTextColor())
        setLockOrUnLockIcon()
        setHomeUpIndicator()
        setColorPickerIcon()
        setOverflowButtonColor(mActivity, ColorUtil.isBrightColor(color))
        // Restyles the existing edit fields in place so their text, hint and background follow the
        // new brightness.
        if (mDetailsContainer != null) updateEditTextAttributes(mDetailsContainer!!)
    }

    /**
     * Returns true when the press was handled here, and false when the caller should finish. The
     * checks go in order: no note, then an open color picker, then an open versions view (which is
     * closed and reloaded), then an unsaved new card, then a normal save.
     */
    fun onBackPress(): Boolean {
        if (mZNote == null) return false
        if (onHideColorPicker()) return true
        if (hideVersionsViewAction()) {
            getRequiredDetails(mZNote)
            setDataToView()
            return true
        }

        // A new card that was never saved: ask before leaving
        if (mAction == 1010 && mZNote?.id == null) {

            DeleteAlert(mActivity, mActivity!!.getString(R.string.contact_card_exit_desc),
                    mActivity!!.getString(R.string.GENERAL_TEXT_YES), mActivity!!.getString(R.string.GENERAL_TEXT_NO),
                    true, object : DeleteAlert.DeleteAlertListener {
                // Discard: isSaved stops onPause from saving the card. Only a note that has a
                // positive id by now has its note group removed.
                override fun onNo() {
                    isSaved = true
                    if (mZNote?.id != null && mZNote?.id!! > 0) {
                        zNoteDataHelper?.removeNoteGroup(mZNote?.zNoteGroup)
                    }
                    mActivity!!.finish()

                }

                override fun onYes() {
                    // A true result means the last-name toast was shown, so the screen stays open
                    // for correction.
                    if (!assignCurrentValues(true, true)) {
                        Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT", "CLOSE")
                        mActivity!!.finish()
                    }
                }
            })
            return true
        }
        // The outcome of the save is returned to the caller, which uses it to decide whether the
        // press was consumed.
        return assignCurrentValues(true, true)
    }

    /**
     * First copies the view values into zContact. With isNeedToCheckLName, an empty last name
     * shows a toast and returns true without saving; without it, a placeholder name is filled in.
     * The rest depends on mAction. It returns true when it stopped on the toast or closed the
     * screen on most paths, and false otherwise, including every 1010 save.
     */
    internal fun assignCurrentValues(isNeedToCheckLName: Boolean, needToFinish: Boolean): Boolean {
        assignCurrentValues()
        if (isNeedToCheckLName) {
            if (TextUtils.isEmpty(zContact.lastname)) {
                showToast(R.string.last_name_not_empty)
                return true
            }
        } else {
            if (TextUtils.isEmpty(zContact.lastname)) {
                zContact.lastname = mActivity.resources.getString(R.string.no_name_holder)
            }
        }
        // The argument group id wins when positive, otherwise the note's group id, otherwise 0.
        val noteGroupId =
                if (mNoteGroupId > 0) {
                    mNoteGroupId
                } else {
                    mZNote?.notegroupId ?: 0L
                }
        when (mAction) {
            1013 -> {
                isSaved = true

                // Serializes zContact. An empty serialization skips all the 1013 saving and
                // finishing below, so the method returns false.
                val contactCardContent = zNoteDataHelper.getContactCardStructuredContent(zContact)
                if (!TextUtils.isEmpty(contactCardContent)) {
                    // The already-flagged update path writes the search content and sets
                    // constructiveSyncStatus to 4 unless it is 2. It then queues the view and
                    // search refresh, writes the structure and saves the note.
                    if (isUpdate) { //contact updated
                        setSearchContent()
                        if (mZNote?.constructiveSyncStatus != null && mZNote?.constructiveSyncStatus == 2) {
                        } else {
                            mZNote?.constructiveSyncStatus = 4
                        }
                        zNoteDataHelper.updateViewPojoAndSearchPojoAsync(mZNote!!)
                        val structuredContent = zNoteDataHelper.getStructuredContentByNoteIdAndType(mZNote,
                                "CONTACT_XML")
                        structuredContent.setStructureObject(contactCardContent, mActivity)
                        zNoteDataHelper.saveNote(mZNote)

                        Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT", "UPDATE")
                        if (mZNote?.id != null && mZNote?.id!!.isNoteOrParentSharedWithMe()) {
                            Analytics.logEvent(ZAEvents.NOTE_CONTACT.PRIVATE_SHARE_NOTE_UPDATE)
                        }

                        addUniqueUpdateEvent(ZAEvents.NOTE_CONTACT.UNIQUE_UPDATE)

                        if (needToFinish) {
                            setIntentResult()
                            return true
                        }
                    } else if (!TextUtils.isEmpty(mOriginalStructure)) {
                        val originalObj = zNoteDataHelper.getZContactObj(mOriginalStructure)
                        val isSame = zContact == originalObj
                        isUpdate = !isSame
                        if (originalObj != null && isSame) {
                            // Even without changes, a copied note or a pending snapshot sends a
                            // result through setIntentResult, which also closes the screen; false
                            // is returned on that path.
                            if (isNoteCopied || mZNote?.isShouldGenerateSnapshot!!) {
                                if (needToFinish) {
                                    setIntentResult()
                                    return false
                                }
                            }
                            if (needToFinish) {
                                finishActivity()
                                return true
                            }
                        } else {
                            // Changed contact: the new serialization is written through
                            // updateContactCard before the result is sent.
                            updateContactCard(contactCardContent!!)
                            if (needToFinish) {
                                setIntentResult()
                                return true
                            }
                        }
                    } else if (needToFinish) {
                        finishActivity()
                        return true
                    }
                }
            }
            1010 -> {
                isSaved = true
                // New-card saves always return false from assignCurrentValues, even when they also
                // finish the screen.
                handleNewNoteSave(noteGroupId, needToFinish)
            }
        }
        return false
    }

    /**
     * Persists a new card. An unsaved note is created once with the current contact, and the
     * parsed details are reloaded from what was stored. Later calls update the stored card only
     * when the contact differs from mOriginalStructure.
     */
    private fun handleNewNoteSave(notegroupId: Long?, needToFinish: Boolean) {
        if (mZNote?.id == null) {
            // Rebuilds the card image list with only the front image, since it runs only before
            // the first creation.
            setFrontCardPath()
            DataHelper(context).createContactNoteCard(mNoteBookId, notegroupId!!, mZNote, zContact)
            // Clears cached structure contents so that getRequiredDetails reads what
            // createContactNoteCard just stored; this also refreshes mOriginalStructure and the
            // image paths.
            mZNote?.resetStructureContents()
            getRequiredDetails(mZNote)
            mZNote?.isShouldGenerateSnapshot = true
        } else {
            val cardObj = zNoteDataHelper.getZContactObj(mOriginalStructure)
            if (zContact != cardObj) {
                // mOriginalStructure is replaced first, so the next comparison uses what was just
                // saved.
                mOriginalStructure = zNoteDataHelper.getContactCardStructuredContent(zContact)
                updateContactCard(mOriginalStructure!!)
                mZNote?.isShouldGenerateSnapshot = true
            }
        }

        if (needToFinish) setIntentResult()
        // "CREATE" is logged on every call, including calls where an existing card was left
        // unchanged.
        Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT", "CREATE")
        if (mZNote?.id != null && mZNote?.id!!.isNoteOrParentSharedWithMe()) {
            Analytics.logEvent(ZAEvents.NOTE_CONTACT.PRIVATE_SHARE_NOTE_CREATE)
        }
    }

    /**
     * Validates and saves without finishing. A true result from assignCurrentValues means an error
     * (empty last name), so it is inverted. On success the note and the menu are refreshed.
     */
    override fun isValidateNote(): Boolean {
        val hasError = assignCurrentValues(true, false)
        if (!hasError) {
            mZNote?.refresh()
            showMenuBasedOnNote()
        }
        return !hasError
    }

    private fun setReminder() {
        Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT", "ADD_TAP")
        performReminderAction()
    }

    /**
     * Installs the toolbar as the support action bar with the custom note-card title view, which
     * becomes mTitle. The title starts empty with a fully transparent hint, and the collapse
     * listener fills it in later.
     */
    private fun setActionBar(toolbar: Toolbar) {
        mToolBar = toolbar
        if (NoteBookApplication.getInstance().userPreferences.isDarkModeEnabled) {
            mToolBar?.popupTheme = R.style.ThemeOverlay_AppCompat_Dark
        }
        val activity = mActivity as AppCompatActivity
        activity.setSupportActionBar(mToolBar)
        val actionBar = activity.supportActionBar
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.actionbar_note_card_add)
            actionBar.setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.elevation = 0f
            mTitle = actionBar.customView.findViewById<NonAdapterTitleTextView>(R.id.note_card_action_bar_title_edittext)
            if (mTitle != null) {
                mTitle!!.setTypeface(mTitle!!.typeface, Typeface.BOLD)
            }
            mTitle?.setText("")
            mTitle?.setHintTextColor(0)
        }
    }

    /**
     * Opens the full-screen image viewer for the tapped side. It does nothing while the versions
     * view is visible. A new note is saved first without the last-name check so it has an id to
     * pass.
     */
    private fun openCardImage(view: View) {
        if (!isVersionVisible) {
            if (mZNote?.id == null) assignCurrentValues(false, false)
            val intent = Intent(mActivity, ImageNoteActivity::class.java)
            intent.putExtra("resourceListIds",
                getResourceIdsForContactCard(view.id == R.id.id_card_image)
            )
            intent.putExtra("resourceIdToShow", resourceIdToShow)
            intent.putExtra("id", mZNote!!.id!!)
            mActivity.startActivity(intent)
            mActivity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
        }
    }

    /**
     * Collects the resource ids of every card image that has a zImage, and sets resourceIdToShow
     * to the id of the requested side. Example: front 11 and back 12 with the back tapped give
     * [11, 12] and show 12. It returns null when there are no images, leaving resourceIdToShow
     * unchanged.
     */
    private fun getResourceIdsForContactCard(isFrontCard: Boolean): ArrayList<Long>? {
        val cardImageList = zContact.cardImageList
        if ((cardImageList != null) && (cardImageList.size > 0)) {
            val resourceList = ArrayList<Long>()
            for (image in cardImageList) {
                if (image?.zImage != null) {
                    resourceList.add(image.zImage?.resource_id!!.toLong())
                    if (isFrontCard && image.type == "front") {
                        resourceIdToShow = image.zImage?.resource_id!!.toLong()
                    } else if (!isFrontCard && image.type == "back") {
                        resourceIdToShow = image.zImage?.resource_id!!.toLong()
                    }
                }
            }
            return resourceList
        }
        return null
    }

    /**
     * Adds the scanned back image to zContact, using its file path as the resource id, and saves
     * it under "back_" plus the file name. Example: "/a/b/card.jpg" becomes "back_card.jpg". An
     * empty path does nothing.
     */
    private fun setBackCardPath() {
        if (!TextUtils.isEmpty(mBackCardPath)) {
            val fileName = "back_" + mBackCardPath!!.substring(mBackCardPath!!.lastIndexOf("/") + 1)
            val image = ZImage()
            image.resource_id = mBackCardPath
            val cardImage = ZCardImage()
            cardImage.type = "back"
            cardImage.zImage = image
            zContact.cardImageList.add(cardImage)
            DataHelper(context).saveZCardImage(cardImage, mZNote, fileName)
        }
    }

    /**
     * Resets the image list to hold at most the front image; an empty front path leaves the list
     * empty.
     */
    private fun setFrontCardPath() {
        if (zContact.cardImageList == null) {
            zContact.cardImageList = ArrayList()
        }
        zContact.cardImageList.clear()
        if (!TextUtils.isEmpty(mFrontCardPath)) {
            val image = ZImage()
            image.resource_id = mFrontCardPath
            val cardImage = ZCardImage()
            cardImage.type = "front"
            cardImage.zImage = image

            zContact.cardImageList.add(cardImage)
        }
    }

    /**
     * Writes a changed contact structure. It marks the note dirty, stamps the modified date, takes
     * the action-bar title when non-empty, and updates the group date. It sets
     * constructiveSyncStatus to 4 unless it is 2, stores the search content and structure, saves,
     * and queues the view and search refresh.
     */
    private fun updateContactCard(zStructure: String) {
        mZNote?.dirty = true
        mZNote?.lastModifiedDate = java.util.Date()
        if (!TextUtils.isEmpty(mTitle?.getText().toString())) {
            mZNote?.title = mTitle?.getText().toString()
        }
        setNoteGroupLastModifiedDate(mZNote)
        if (mZNote?.constructiveSyncStatus != null && mZNote?.constructiveSyncStatus == 2) {
        } else {
            mZNote?.constructiveSyncStatus = 4
        }
        setSearchContent()
        val content = zNoteDataHelper?.getStructuredContentByNoteIdAndType(mZNote,
            "CONTACT_XML")
        content?.setStructureObject(zStructure, mActivity)
        zNoteDataHelper.saveNote(mZNote)
        zNoteDataHelper.updateViewPojoAndSearchPojoAsync(mZNote!!)

        Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT", "UPDATE")
        if (mZNote?.id != null && mZNote?.id!!.isNoteOrParentSharedWithMe()) {
            Analytics.logEvent(ZAEvents.NOTE_CONTACT.PRIVATE_SHARE_NOTE_UPDATE)
        }

        addUniqueUpdateEvent(ZAEvents.NOTE_CONTACT.UNIQUE_UPDATE)
    }

    private fun performDeleteNote() {
         // The action score is combined with 5004 for a copied note and 5003 otherwise before the
         // delete is handed to the base class.
         mScore = CommonUtils.getWinningActionScore(mScore, if (isNoteCopied)
             5004 else 5003)
        Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT",
                if (isLinkCard) "LINK_CARD_TRASH" else "TRASH")
        privateShareTrashAnalytics("SCREEN_CONTACT_CARD_NOTE")
        onDeleteNote(mZNote, false, null)
    }

    private fun performExportProcess() {
        Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT", "EMAIL")
        setLowRatingScore()
        proceedWithVCardExport()
    }

    /**
     * The vCard path is obtained from the companion by reflection and handed to the email share.
     * Any failure is only logged, and a result that is not a String is passed on as null.
     */
    private fun proceedWithVCardExport() {
        try {
            // VCardUtils.getVCardPath is reached through its companion by reflection
            val companion = VCardUtils::class.java.getDeclaredField("Companion").get(null)
            val result = companion.javaClass.getMethod("getVCardPath", ZContact::class.java).invoke(companion, zContact)
            val path = result as? String
            ShareHelper.emailContactNote(mActivity, path)
        } catch (e: Exception) {
            Log.e("Reflection", "Error calling VCardUtils.getVCardPath", e)
        }
    }

    private fun performSaveContact() {
        if (CommonUtils.addToPhoneContacts(zContact, mActivity))
            Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT", "SAVE_CONTACT")
    }

    /**
     * Handles the back-card scan result: the image becomes the back card, and the scanned fields
     * are merged into zContact. Intents without extras are ignored. The "contactObj" extra must be
     * a BCRContact, since the cast throws otherwise.
     */
    private fun handleBcrResult(data: Intent?) {
        if (data?.extras != null) {
            val contactResultObj = data.extras!!["contactObj"]
            val bcrContact = contactResultObj as BCRContact
            mBackCardPath = bcrContact.imgPath
            setBackCardPath()
            merge(bcrContact)
            val mergeConflictList = getMergeConflictList(bcrContact)
            // When fields clash, the conflict dialog lets the user pick values. Its item clicks
            // call the setters and its dismiss redraws; with no clashes the view is redrawn at
            // once.
            if (mergeConflictList.isNotEmpty()) {
                ContactCardMergeConflictDialog(mActivity, mergeConflictList, this)
            } else {
                setDataToView()
            }
            isUpdate = true
        }
    }

    /**
     * Reports the outcome to the caller and closes the screen. A null note just closes. Onboarding
     * notes close without a result. A note with no update, lock, version revert, copy or pending
     * snapshot also closes without a result.
     */
    private fun setIntentResult() {
        if (mZNote == null) {
            Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT", "CLOSE")
            mActivity.finish()
            return
        }
        if (isUpdate) setUpdateNoteScore(mZNote)
        if(!mZNote!!.isOnboarding) {
            if (!isUpdate && !mLockStatus && !isVersionUpdated && !isNoteCopied && !mZNote!!.isShouldGenerateSnapshot) {
                finishActivity()
                return
            }
            val resultIntent = Intent()
            resultIntent.putExtra("noteGroupId", mZNote!!.zNoteGroup!!.id!!)
            resultIntent.putExtra("noteId", mZNote!!.id!!)
            resultIntent.putExtra("noteCopied", isNoteCopied)
            // "isLogout" carries the same value as "noteCopied".
            resultIntent.putExtra("isLogout", isNoteCopied)
            resultIntent.putExtra("score", mScore)
            resultIntent.putExtra("lockStatus", mLockStatus)
            resultIntent.putExtra("isContactCard", true)
            resultIntent.putExtra("actionType", mAction)
            if (mZNote!!.isEncrypted!!) {
                resultIntent.putExtra("isEncryptedOrDecrypted", true)
            }
            // Link cards also record the winning action from the score in screenHelper, plus
            // action 5008 when the note is locked.
            if (isLinkCard) {
                screenHelper.addNoteAction(mZNote!!.id!!, CommonUtils.getCurrentActionFromScore(mScore))
                if (mLockStatus) {
                    screenHelper.addNoteAction(mZNote!!.id!!, 5008)
                }
            }
            if (isVersionUpdated)
                resultIntent.putExtra("isUpdateSnap", true)
            mActivity.setResult(Activity.RESULT_OK, resultIntent)
        }
        finishActivity()
    }

    /**
     * Recomputes isUpdate purely from the structure comparison, replacing any earlier value of the
     * flag.
     */
    fun isContactCardUpdated(): Boolean {
        val cardObj = zNoteDataHelper.getZContactObj(mOriginalStructure)
        isUpdate = zContact != cardObj
        return isUpdate
    }

    /**
     * The title is cleared while the app bar is even partly expanded and restored by
     * setCollapseTitle when it is fully collapsed.
     */
    private fun setExpandTitle() {
        if (!TextUtils.isEmpty(mTitle?.getText().toString())) {
            mTitle?.setText("")
        }
    }

    fun setHomeBtn() {
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        // The navigation icon is tinted from the menuItemColor theme attribute, falling back to
        // white in dark mode and black otherwise.
        val color = if (NoteBookApplication.getInstance().userPreferences.isDarkModeEnabled) Color.WHITE else Color.BLACK
        (mActivity as BaseActivity).setActionbarMenuItemColor(toolbar?.navigationIcon, ColorUtil.getColorByThemeAttr(mActivity, R.attr.menuItemColor, color))
        if (toolbar != null) {
            // The click clears the toolbar title and then removes this listener, so it runs only
            // once.
            toolbar.setNavigationOnClickListener {
                toolbar.title = ""
                toolbar.setNavigationOnClickListener(null)
            }
        }
        // The layout must contain R.id.toolbar, because the toolbar is required from here on.
        setActionBar(toolbar!!)
    }

    /**
     * Lays out the card images once the container has been measured, since the height comes from
     * its width. The listener removes itself, so each call runs once.
     */
    private fun setCardImage() {
        mCardImage!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mCardImage!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // With neither image, both image areas are hidden, the app bar is collapsed and
                // nested scrolling is turned off, leaving only the fields.
                if (TextUtils.isEmpty(mFrontCardPath) && TextUtils.isEmpty(mBackCardPath)) {
                    mCardImage?.visibility = View.GONE
                    flBackSide?.visibility = View.GONE
                    mAppBarLayout?.setExpanded(false)
                    view?.findViewById<NestedScrollView>(R.id.nested_scrollview)?.isNestedScrollingEnabled = false
                } else {
                    val viewWidth = mCardImageContainer?.width!!
                    // The image height is 80% of the container width; for example, a 1000 px wide
                    // container gives 800 px.
                    val newViewHeight = viewWidth * 80 / 100
                    (mCardImageContainer?.layoutParams as ConstraintLayout.LayoutParams).height = newViewHeight
                    // A missing front path or an undecodable file shows the broken image, which
                    // also drops its click handler.
                    if (TextUtils.isEmpty(mFrontCardPath)) {
                        setBrokenImageToView(mCardImage!!)
                    } else {
                        val bitmap = BitmapFactory.decodeFile(mFrontCardPath)
                        if (bitmap != null) {
                            mCardImage?.visibility = View.VISIBLE
                            mCardImage?.setImageBitmap(bitmap)
                            mCardImage?.setBackgroundDrawable(CommonUtils.createDashedLined(getHintColor()!!))
                        } else {
                            setBrokenImageToView(mCardImage!!)
                        }
                    }


                    // No back image: an add placeholder is shown, and the whole back area is
                    // visible only when the "Scanner" module is installed.
                    if (TextUtils.isEmpty(mBackCardPath)) {
                        if (DynamicModuleManager(mActivity!!).isModuleInstalled("Scanner")) {
                            flBackSide?.visibility = View.VISIBLE
                        } else {
                            flBackSide?.visibility = View.GONE
                        }
                        mTextViewBackSide?.visibility = View.VISIBLE
                        mCardImageBack?.setBackgroundDrawable(CommonUtils.createDashedLined(getHintColor()!!))
                        mCardImageBack?.setImageDrawable(context?.resources?.getDrawable(R.drawable.ic_add_black_24dp))
                        mCardImageBack?.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        (mCardImageBackContainer?.layoutParams as ConstraintLayout.LayoutParams).height = newViewHeight
                    } else {
                        mCardImageBack?.setBackgroundDrawable(null)
                        (mCardImageBackContainer?.layoutParams as ConstraintLayout.LayoutParams).height = newViewHeight
                        flBackSide?.visibility = View.VISIBLE
                        mCardImageBack?.visibility = View.VISIBLE
                        val backBitmap = BitmapFactory.decodeFile(mBackCardPath)
                        if (backBitmap != null) {
                            mCardImageBack?.setImageBitmap(backBitmap)
                        } else {
                            setBrokenImageToView(mCardImageBack!!)
                        }
                    }
                }
            }
        })
    }

    /**
     * Clearing the click listener stops taps on a broken image from opening the viewer.
     */
    private fun setBrokenImageToView(imageView: ImageView) {
        imageView.setImageDrawable(mActivity.resources.getDrawable(R.drawable.broken_image_black))
        imageView.setOnClickListener(null)
    }

    private fun setCollapseTitle() {
        if (TextUtils.isEmpty(mTitle?.getText().toString())) {
            mTitle?.setText(mZNote?.title)
        }
    }

    /**
     * Tapping the front image opens the viewer. The back image starts a scan when there is no back
     * card, otherwise it opens the viewer. The back-side label launches the scan directly. Scans
     * are skipped while the versions view is visible, and every click is also passed to the base
     * class.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.id_card_image -> openCardImage(view)
            R.id.id_card_image_back -> if (TextUtils.isEmpty(mBackCardPath)) {
                if (!isVersionVisible) openScannerActivity()
            } else openCardImage(view)
            R.id.tv_back_side -> if (!isVersionVisible) launchBcrScanActivity()
        }
        super.onClick(view)
    }

    /**
     * Uses the scan image as the front card and converts the scanned fields into zContact; null
     * does nothing.
     */
    private fun performBcrContactProcess(bcrContact: BCRContact?) {
        if (bcrContact != null) {
            mFrontCardPath = bcrContact.imgPath
            convertBcrToZContact(bcrContact)
        }
    }

    /**
     * Rebuilds the field list from zContact with colors derived from the note color, then lays out
     * the card images. The note and its color must be non-null.
     */
    internal fun setDataToView() {
        mDetailsContainer?.removeAllViews()
        mCollapsingToolbar?.title = ""
        applyColorToViews(mZNote?.color!!)
        val edAttr = EditTextSupportAttributes()
        edAttr.hintColor = getHintColor()
        edAttr.textColor = getTextColor()
        edAttr.isSingleLine = true
        edAttr.backgroundDrawable = getEdBgDrawable()
        setDataToView(mDetailsContainer, edAttr)
        setCardImage()
    }

    /**
     * Shows the guest version only when its content is a valid string, by wrapping it in a
     * TempNote.
     */
    private fun setGuestVersionContent() {
        if (mGuestVersionNote != null && mGuestVersionNote!!.content.isValidString()) {
            setVersionsContent(TempNote().apply { content = mGuestVersionNote!!.content })
        }
    }

    /**
     * Replaces zContact with a version's contact and redraws. Both image paths are reset first.
     * Each image is resolved by remote id and then by name within this note, and an unresolved
     * image leaves its side empty.
     */
    internal fun setVersionsContent(tempNote: TempNote?) {
        if (tempNote == null || TextUtils.isEmpty(tempNote.content)) return
        val contactObj = zNoteDataHelper.getZContactObj(tempNote.content) as ZContact
        zContact = contactObj
        mFrontCardPath = null
        mBackCardPath = null
        val cardImageList = contactObj.cardImageList
        if ((cardImageList != null) && (cardImageList.size > 0)) {
            for (image in cardImageList) {
                if (image?.zImage != null) {
                    var resource =
                            zNoteDataHelper.getResourceForRemoteId(image.zImage?.resource_id)

                    if (resource == null) {
                        resource = zNoteDataHelper.getResourceForName(image.zImage
                                ?.resource_id, mZNote?.id!!)
                    }
                    if (resource != null) {
                        if (image.type == "front") mFrontCardPath = resource.path
                        else if (image.type == "back") mBackCardPath = resource.path
                    }
                }
            }
        }
        setDataToView()
    }

    /**
     * Focus on the color view toggles its paging. Losing focus logs the wheel color and clears the
     * grid selection; the flex-mode grid selection is always cleared.
     */
    override fun onColorFocus(hasFocus: Boolean, color: Int) {
        mNoteColorView?.setPagingAction(hasFocus)
        if (!hasFocus) {
            Analytics.logEvent("TEXT_NOTE", "COLOR_PICKER", "WHEEL", color.toString())
            mNoteColorView?.removeGridColorSelect()
        }
        mFlexModeColorPickerView?.removeGridColorSelect()
    }

    override fun onColorChange(mColorCode: Int, isSelectedFromColorPicker: Boolean,
                               isNeedToRefresh: Boolean, forShape: Boolean) {
        // Any color change counts as an update, so the color is saved on exit. Analytics are
        // logged only for refreshes or for picks that do not come from the color picker.
        isUpdate = true
        applyColorToViews(mColorCode)
        if (isNeedToRefresh || !isSelectedFromColorPicker) {
            Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT", "COLOR_CHANGE")
        }
    }

    override fun onColorPickerDestroy(reset: Boolean, isForManualShape: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onHideKeyboard() {
        mDummViewForFocus?.requestFocus()
    }

    override fun onAlphaChange(alpha: Int) {
        TODO("Not yet implemented")
    }

    override fun requestNoteDownload() {
        super.requestNoteDownload()
        showNoteDownloadSnackbar((mActivity as ContactCardActivity).getCoordinatorView())
    }

    /**
     * Makes the fields read-only while versions are shown. Only TextInputLayout children have
     * their inner edit text made non-focusable and disabled.
     */
    override fun enableVersionsViewAction() {
        super.enableVersionsViewAction()
        for (i in 0 until mDetailsContainer!!.childCount) {
            mDetailsContainer?.isEnabled = false
            if (mDetailsContainer?.getChildAt(i) is TextInputLayout) {
                val textInputLayout = mDetailsContainer?.getChildAt(i) as TextInputLayout
                textInputLayout.editText?.isFocusable = false
                textInputLayout.editText?.isEnabled = false
                textInputLayout.editText?.isFocusableInTouchMode = false
            }
        }
    }

    /**
     * Re-enables every child of the details container directly, not the edit text inside each
     * layout.
     */
    override fun disableVersionsViewAction() {
        super.disableVersionsViewAction()

        for (i in 0 until mDetailsContainer!!.childCount) {
            mDetailsContainer?.isEnabled = true
            mDetailsContainer?.getChildAt(i)?.isFocusable = true
            mDetailsContainer?.getChildAt(i)?.isEnabled = true
            mDetailsContainer?.getChildAt(i)?.isFocusableInTouchMode = true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // initiateProcess runs before the base class so that mZNote exists when the base setup
        // uses it.
        initiateProcess()
        super.onActivityCreated(savedInstanceState)
        // Deferred until after creation. Existing notes that are not downloaded are synced with
        // command 309 behind a progress dialog when online, and the first draw is skipped until
        // handleDownloadNote gets the response. When offline, a toast is shown and the activity
        // finishes.
        Handler().post {
            if (mAction != 1010) {
                if (!mZNote!!.isDownloaded!!) {
                    if (isOnline) {
                        setProgressDialogCancel {}
                        applyColorToViews(mZNote?.color!!)
                        showProgressDialog()
                        Handler().postDelayed({ sendSyncCommand(309, mZNote?.id!!, false) }, 0)
                        return@post
                    } else {
                        Toast.makeText(mActivity, mActivity!!.resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                        mActivity.finish()
                    }
                } else {
                    getRequiredDetails(mZNote)
                }
            }
            setDataToView()
            showStructureContentReminder()
        }
        if (mTitle != null) {
            // For the two access-mode values checked here, the title is made non-editable.
            if (mAccessMode == 16777216 || mAccessMode == 256) {
                mTitle!!.isEnabled = false
            }
        }
    }

    /**
     * Runs the action that asked for write mode. "colorChange" hides the keyboard and opens the
     * picker; "editSharedContent" focuses the field whose tag was stored in the params.
     */
    override fun onWriteLockAcquired(zNote: ZNote?, sharingParams: SharingParams?) {
        super.onWriteLockAcquired(zNote, sharingParams)
        if (sharingParams != null && !TextUtils.isEmpty(sharingParams.actionType)) {
            when (sharingParams.actionType) {
                "colorChange" -> {
                    onHideKeyboard()
                    if (mZNote != null) {
                        showColorPicker(mZNote!!.color!!)
                    }
                }
                "editSharedContent" -> {
                    val text = mDetailsContainer?.findViewWithTag<ContactEditText>(sharingParams.tag)
                    focusEditText(text!!)
                }
            }
        }
    }

    /**
     * The granted note replaces mZNote and is re-parsed and redrawn, so edits start from the
     * latest stored data.
     */
    override fun onWriteLockAcquired(zNote: ZNote?) {
        super.onWriteLockAcquired(zNote)
        hideProgressDialog()
        mZNote = zNote
        getRequiredDetails(zNote)
        setDataToView()
    }

    override fun onDrawableClick(position: ContactEditTextListener.DrawablePosition, editText: AppCompatEditText) {
        when(position) {
            // The right-hand drawable clears the field; other positions do nothing.
            ContactEditTextListener.DrawablePosition.RIGHT -> {
                editText.setText("")
            }
            else -> {

            }
        }
    }

    /**
     * Tapping a field asks for write mode, carrying the field's tag so that onWriteLockAcquired
     * can focus it again.
     */
    override fun onClick(tag: Any) {
        val params = SharingParams("editSharedContent")
        params.tag = tag
        onWriteMode(mZNote, params)
    }

    override fun onFocused(hasFocus: Boolean, tag: Any) {
        if (hasFocus) {
            onHideColorPicker()
            // Focusing a field closes the color picker and calls hideVersionsViewAction when
            // isVersionVisible is false.
            if (!isVersionVisible) hideVersionsViewAction()
        }
    }

    override fun onPause() {
        super.onPause()
        unRegisterForLockResponse(mLockSessionBroadCast)
        Analytics.logScreenOut("SCREEN_CONTACT_CARD_NOTE")
        // Auto-saves an unsaved new card or a flagged update unless a save or discard already
        // happened. There is no last-name check here, so an empty last name gets the placeholder.
        if ((mZNote?.id == null || isUpdate) && !isSaved) assignCurrentValues(false, false)
    }

    private fun updateEditTextAttributes(linearLayout: LinearLayout) {
        val edAttr = EditTextSupportAttributes()
        edAttr.hintColor = getHintColor()
        edAttr.textColor = getTextColor()
        edAttr.isSingleLine = true
        edAttr.backgroundDrawable = getEdBgDrawable()
        updateEditTextAttributes(linearLayout, edAttr)
    }

    override fun executeSyncResponse(cloudAdapter: CloudAdapter?, pingLevel: Int) {
        // Ignores the arguments and always uses this fragment's adapter with ping level 3.
        super.executeSyncResponse(getCloudAdapter(), 3)
    }

    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        // Always registers the sync communicator, whatever value is passed.
        super.setCanRegisterSyncCommunicator(true)
    }

    /**
     * Closes with the animation that matches the device and the scene transition. The delayed
     * finish runs in every branch, so the REVEAL and ZOOM exits also end in finish after 500 ms.
     */
    fun finishActivity() {
        Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT", "CLOSE")
        if (isTablet) {
            setStatusBarColor(resources.getColor(R.color.transparent), true)
            mActivity.finish()
            mActivity.overridePendingTransition(R.anim.stay,
                R.anim.slide_to_bottom)
        } else {
            val sceneTransition = resources.getString(R.string.scene_transition)
            when (sceneTransition) {
                "NORMAL" -> mActivity.finish()
                "REVEAL" -> {
                    setStatusBarColor(mActivity.resources.getColor(R.color.actionbar_statusbar_color),
                            false)
                    setWindowBackgroundColor(mActivity.resources.getColor(R.color.transparent))
                    (mActivity as BaseActivity).exitReveal(view,
                        mActivity.intent.getIntExtra("x", 0),
                        mActivity.intent.getIntExtra("y", 0),
                        mActivity.intent.getIntExtra("radius", 0)
                    )
                }
                "ZOOM" -> {
                    (mActivity as BaseActivity).supportFinishAfterTransition()
                }
            }
        }
        Handler().postDelayed({ mActivity.finish() }, 500)
    }

    /**
     * Applies a choice from the merge conflict dialog. For text values, list position 0 is the
     * first name and 1 the last name. selectedPosition 0 takes the previous value and 1 the
     * scanned value; address conflicts follow the same rule, and other positions are ignored.
     */
    override fun onMergeConflictItemClick(mergeConflictModel: BaseContactCardFragment.MergeConflictModel?, listPosition: Int) {
        if (mergeConflictModel?.currentValue is String) {
            when (listPosition) {
                0 -> {
                    if (mergeConflictModel.selectedPosition == 0) {
                        setFirstName(mergeConflictModel.previousValue as String)
                    } else if (mergeConflictModel.selectedPosition == 1) {
                        setFirstName(mergeConflictModel.currentValue as String)
                    }
                }
                1 -> {
                    if (mergeConflictModel.selectedPosition == 0) {
                        setLastName(mergeConflictModel.previousValue as String)
                    } else if (mergeConflictModel.selectedPosition == 1) {
                        setLastName(mergeConflictModel.currentValue as String)
                    }
                }
            }
        } else if (mergeConflictModel?.currentValue is ZAddress) {
            if (mergeConflictModel.selectedPosition == 0) {
                setAddress(mergeConflictModel.previousValue as ZAddress)
            } else if (mergeConflictModel.selectedPosition == 1) {
                setAddress(mergeConflictModel.currentValue as ZAddress)
            }
        }
    }

    override fun onMergeConflictDialogDismiss() {
        // Redraws after the dialog closes so the chosen values appear in the fields.
        setDataToView()
    }

    fun onConfigChanged(orientation: Int): Unit? {
        return mNoteColorView?.onConfigChanged(orientation)
    }

    /**
     * Asks for confirmation and reverts only on "yes"; cancelling does nothing.
     */
    private fun onVersionsConfirmation() {
        DeleteAlert(mActivity, mActivity!!.getString(R.string.version_dialog_message),
            mActivity!!.getString(R.string.GENERAL_TEXT_YES), mActivity!!
                .getString(R.string.COM_NOTEBOOK_CANCEL), true, object : DeleteAlert.DeleteAlertListener {
            override fun onNo() {}
            override fun onYes() { revertNote() } })
    }

    /**
     * Guests revert locally. For everyone else the note gets status 8004, is marked updated and
     * saved with a snapshot flag, and sync command 311 is sent behind a progress dialog. The
     * versions view is hidden in both cases.
     */
    fun revertNote() {
        Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CHECK", "REVERT_VERSION")
        if (isGuest) revertToGuestVersion()
        else {
            mZNote?.status = 8004
            isUpdate = true
            setUpdateNoteScore(mZNote)
            zNoteDataHelper.saveNote(mZNote)
            mZNote?.isShouldGenerateSnapshot = true
            sendSyncCommand(311, mZNote?.id!!, true)
            showProgressDialog()
        }
        hideVersionsViewAction()
    }

    /**
     * Accepts dropped text only on the title field and keeps at most the first 40 characters; for
     * example, 50 characters become 40.
     */
    fun handleDragText(v: View?, text: String) {
        if (v == null || TextUtils.isEmpty(text)) return
        when (v.id) {
            R.id.note_card_action_bar_title_edittext -> {
                val data = if (text.length > 40) text.substring(0, 40) else text
                mTitle?.setText(data)
                Analytics.logEvent("SCREEN_CONTACT_CARD_NOTE", "NOTE_CONTACT", "DRAG_AND_DROP_TITLE")
            }
        }
    }

    /**
     * Scans the back card only when the feature is enabled. Otherwise it shows the paid-features
     * sheet and launches the scan after a successful purchase.
     */
    private fun openScannerActivity() {
        if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.bcr")) {
            launchBcrScanActivity()
        } else {
            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "BCR")
            PaidUtils.showPaidFeaturesBottomSheet(mActivity as AppCompatActivity, parentFragmentManager, "com.zoho.notebook.bcr", null, object : PaidUtils.PaidUtilImpl() {
                override fun onBannerCancel() {
                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "BCR")
                }

                override fun onPurchaseSuccess(bundle: Bundle?) {
                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "BCR")
                    this@ContactCardFragment.launchBcrScanActivity()
                }
            })
        }
    }

    fun setColorPickerParams(llColorPicker: LinearLayout, noteColorView: NoteColorView,
                             isInRequired: Boolean) {
        noteColorView.setColorChangeListener(this)
        if (mZNote != null) {
            if (mZNote!!.color != null) {
                noteColorView.setViewContent(mActivity, mZNote!!.color!!, false)
            }
        }
        val colorViewHeight = getColorViewHeight(mActivity)
        // A height of -1 (match parent) is used when isInRequired is set; otherwise the computed
        // color view height is used. The width is always match parent.
        val verticalValue = if (isInRequired) -1 else colorViewHeight
        llColorPicker.layoutParams = FrameLayout.LayoutParams(-1,
                verticalValue)
        llColorPicker.setBackgroundColor(Color.BLACK)
    }

    /**
     * Indefinite snackbar whose action sends message -1 to the given handler, which in
     * handleDownloadNote reloads the note.
     */
    internal fun showSnackBar(syncHandler: Handler?, body: String) {
        val snackbar = Snackbar.make((mActivity as ContactCardActivity).getCoordinatorView(), body, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(R.string.snackbar_action_reload_notebook) { syncHandler?.sendEmptyMessage(-1) }
        snackbar.show()
    }

    /**
     * Applies a download response for the note on screen. It returns false only when the fragment
     * is not attached, and responses for other notes are ignored.
     */
    internal fun handleDownloadNote(responseType: Int, note: ZNote?): Boolean {
        if (!isAdded) {
            return false
        }
        if (note?.id == mZNote?.id) {
            when (responseType) {
                // For 8002, the note reloads at once when a dialog is showing. Otherwise the user
                // is offered a snackbar reload, so the visible content is not replaced without
                // asking.
                8002 -> {
                    if (isDialogShowing) {
                        mZNote = note
                        getRequiredDetails(note)
                        setDataToView()
                    } else {
                        val syncHandler = Handler {
                            mZNote = note
                            getRequiredDetails(note)
                            setDataToView()
                            false
                        }
                        val outOfSyncBody: String = mActivity!!.getString(R.string.snackbar_sync_update_notebook)
                        showSnackBar(syncHandler, outOfSyncBody)
                    }
                    hideProgressDialog()
                }
                // For 8011, the progress dialog is hidden and the note is reloaded straight away.
                8011 -> {
                    hideProgressDialog()
                    mZNote = note
                    getRequiredDetails(note)
                    setDataToView()
                }
            }
        }
        return true
    }

    /**
     * Chooses the flex-mode picker or the normal picker. Each display feature sets isFlexMode, so
     * the last one decides; with no layout info the previous mode is kept. In table-top mode the
     * fold position is pushed to the shared ConstraintLayout value.
     */
    fun showColorPicker(color: Int) {
        Analytics.logEvent("TEXT_NOTE", "COLOR_PICKER", "COLOR_PICKER_SHOW")
        currentLayoutInfo?.let { layoutInfo ->
            layoutInfo.displayFeatures.forEach { foldFeature ->
                val foldingFeature = foldFeature as FoldingFeature
                if (FoldableHelper.isTableTopMode(foldingFeature)) {
                    val resultVPosition = FoldableHelper.foldPosition( rootView!!, foldingFeature )
                    ConstraintLayout.getSharedValues().fireNewValue(R.id.fold, 0)
                    ConstraintLayout.getSharedValues().fireNewValue(R.id.fold, resultVPosition)
                    isFlexMode = true
                } else {
                    hideFlexMode()
                    isFlexMode = false
                }
            }
        }
        // The flex picker is wired to this fragment for its color changes and its done button,
        // which onClick passes on to the base class.
        if (isFlexMode) {
            isColorPickerShown = true
            flexLayout.findViewById<View>(R.id.doneBtn).setOnClickListener(this)
            mFlexModeColorPickerView = flexLayout.findViewById<FlexModeColorPickerView>(R.id.flexModeColorPicker)
            mFlexModeColorPickerView?.setSelectedColor(color)
            mFlexModeColorPickerView?.setColorChangeListener(this)
            mFlexModeColorPickerView?.setClickListener(this)
        } else {
            // When the title has focus, the normal picker opens after 100 ms instead of at once.
            if (mTitle != null && mTitle!!.hasFocus()) {
                Handler().postDelayed({ onShowColorPicker() }, 100)
            } else onShowColorPicker()
        }
    }

    /**
     * Stores the new layout and updates the fold mode. Outside table-top mode the fold value is
     * set to the display height. An open picker is closed and reopened in the new mode with the
     * note color.
     */
    fun updateCurrentLayout(newLayoutInfo: WindowLayoutInfo) {
        currentLayoutInfo = newLayoutInfo
        val displayFeatureList = newLayoutInfo.displayFeatures
        for (feature in displayFeatureList) {
            val foldingFeature = feature as FoldingFeature
            if (FoldableHelper.isTableTopMode(foldingFeature)) {
                isFlexMode = true
                if (isColorPickerShown) {
                    onHideColorPicker()
                    mZNote?.let { showColorPicker(it.color!!) }
                }
            } else {
                val height = DisplayUtils.getDisplayHeight(requireContext())
                isFlexMode = false
                ConstraintLayout.getSharedValues().fireNewValue(R.id.fold, height)
                if (isColorPickerShown) {
                    onHideColorPicker()
                    mZNote?.let { showColorPicker(it.color!!) }
                }
            }
        }
    }

    /**
     * A null color becomes -1, which is opaque white as an Android color int.
     */
    inner class AsyncColorDrawable(color: Int?) : ColorDrawable(color ?: -1)

}
