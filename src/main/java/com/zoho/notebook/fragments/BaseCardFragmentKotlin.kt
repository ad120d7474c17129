package com.zoho.notebook.fragments

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Spanned
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.zoho.notebook.pip.isEligibleForPip
import com.zoho.notebook.pip.updatePictureInPictureParams
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.Snackbar
import com.obvotec.util.temp.APIUtil
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.guestversions.GuestVersionUtils
import com.zoho.notebook.ia.AssistantOptionsActivity
import com.zoho.notebook.info.NoteCardInfoActivity
import com.zoho.notebook.info.NoteCardInfoBottomSheet
import com.zoho.notebook.interfaces.ColorChangeListener
import com.zoho.notebook.interfaces.KeyboardShortcutListener
import com.zoho.notebook.interfaces.MenuFunctionalListener
import com.zoho.notebook.merge.NoteMergeActivity
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.ScreenHelper
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.utils.WriteLockUtil
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.GuestVersion
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_reminder.reminder.ReminderManager
import com.zoho.notebook.nb_reminder.reminder.ZReminderBottomSheetListener
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils
import com.zoho.notebook.nb_reminder.reminder.component.ZReminderBottomSheetDialogFragment
import com.zoho.notebook.notemenu.ZNoteMenuBottomSheet
import com.zoho.notebook.sharing.ShareBottomSheet
import com.zoho.notebook.sharing.ShareView
import com.zoho.notebook.sharing.ZViewCollaboratorBottomSheet
import com.zoho.notebook.sharing.models.SharingParams
import com.zoho.notebook.tags.TagsInfoActivity
import com.zoho.notebook.ia.GeminiNanoUtils
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ActivityResultListener
import com.zoho.notebook.utils.NoteFragmentLifecycleObserver
import com.zoho.notebook.utils.ShortcutUtils
import com.zoho.notebook.utils.launchAppLockActivity
import com.zoho.notebook.utils.launchCopyActivity
import com.zoho.notebook.utils.launchMoveActivity
import com.zoho.notebook.utils.launchNoteMergeActivity
import com.zoho.notebook.utils.launchReminderActivity
import com.zoho.notebook.utils.launchShareLinkActivity
import com.zoho.notebook.versions.VersionBottomSheet
import com.zoho.notebook.versions.VersionsListAdapter
import com.zoho.notebook.views.ExportNoteView
import com.zoho.notebook.views.FlexModeColorPickerView
import com.zoho.notebook.views.NoteColorView
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.widgets.DeleteAlert
import com.zoho.notebook.widgets.NonAdapterTitleTextView
import com.zoho.notebook.widgets.bottomsheets.ShortcutOptionsBottomSheet
import java.io.File
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

/**
 * Base of the note card fragments (text, checklist, audio, sketch, file, password and the smart
 * cards): the note being shown, its lock, reminder, favourite, share, tag and version actions,
 * the card menu and the results of the screens the card opens.
 */
open class BaseCardFragmentKotlin : BaseNotesFragment() {

    @JvmField var mZNote: ZNote? = null
    @JvmField var mTitle: NonAdapterTitleTextView? = null
    @JvmField var isLinkCard = false
    @JvmField var mScreenName: String? = null
    @JvmField var mTag: String? = null
    @JvmField var mNoteType: String? = null
    @JvmField var mAccessMode = -1
    @JvmField var isNoteCopied = false
    @JvmField var mLockStatus = false
    @JvmField var mFavouriteStatus = false
    @JvmField var mSessionToken: Long = 0
    @JvmField var mRootView: View? = null
    @JvmField var mLockedView: View? = null
    @JvmField var mVersionContainer: View? = null
    @JvmField var mColorPickerContainer: LinearLayout? = null
    @JvmField var mNoteColorView: NoteColorView? = null
    @JvmField var mFlexModeColorPickerView: FlexModeColorPickerView? = null
    @JvmField var mVersionsAdapter: VersionsListAdapter? = null
    @JvmField var mGuestVersionNote: ZNote? = null
    @JvmField var mSelectedGuestVersion: GuestVersion? = null
    @JvmField var mActionLockOrUnlock: MenuItem? = null
    @JvmField var isUpdateOnVersions = false
    @JvmField var isVersionVisible = false
    @JvmField var isPipMode = false
    @JvmField var isFlexMode = false
    @JvmField var isNoteMerged = false
    @JvmField var isShareRevoked = false
    @JvmField var isSketchCoverGenerated = false
    @JvmField var isFromWidget = false
    @JvmField var isColorPickerShown = false
    @JvmField var mMenuListener: MenuFunctionalListener? = null
    @JvmField var writeLockAcquisitionInProgress = false
    @JvmField var noteAcquiringWriteLock: Long? = null
    @JvmField var mVersionProgressBar: View? = null
    @JvmField val mVersions = ArrayList<com.zoho.notebook.nb_data.zusermodel.APIVersion>()
    @JvmField var isVersionsAvailableInRemote = true

    var isRefreshNoteList = false
    var winningAction = -1
        @JvmName("assignWinningAction") set(value) { field = value; setWinningAction(value) }
    var isNeedToShowConflictAlert = true
    private var dontRevokeWriteLockYet = false
    private var pipReceiver: BroadcastReceiver? = null
    private var infoBottomSheet: NoteCardInfoBottomSheet? = null
    private var shareNoteBottomSheet: ShareBottomSheet? = null
    private var cardMenu: Menu? = null
    private var colorChangeListener: ColorChangeListener? = null

    val screenHelper = ScreenHelper()
    val writeLockUtil: WriteLockUtil get() = NoteBookBaseApplication.getInstance().writeLockUtil
    val mAccountUtil = AccountUtil()
    val mAPIUtil: APIUtil by lazy { APIUtil(mActivity, zNoteDataHelper) }
    val storageUtils: StorageUtils get() = StorageUtils.getInstance()

    /**
     * Shown at the bottom of the card while the note has a reminder; setting it updates the
     * caption.
     */
    var reminderTimeCaption: ZReminder? = null
        set(value) {
            field = value
            if (value != null) showReminderView() else hideReminderView()
        }

    private val activityResultListener = object : ActivityResultListener {
        override fun onActivityResultSuccess(data: Intent?, requestType: Int) { mMenuListener?.onActivityResultSuccess(data, requestType) }
        override fun onActivityResultFailed(data: Intent?, requestType: Int) { mMenuListener?.onActivityResultFailed(data, requestType) }
        override fun onHideLockedViews() { hideLockViews(); mMenuListener?.onHideLockedViews() }
        override fun onScanBackCard(data: Intent?) { mMenuListener?.onScanBackCard(data) }
        override fun onMoved() { mMenuListener?.onMoved() }
        override fun onCopied() { mMenuListener?.onCopied() }
        override fun onMerged() { mMenuListener?.onMerged() }
        override fun onInfo(activity: Activity?, fragment: BaseCardFragmentKotlin?, obj: Any?) { (obj as? ZNote)?.id?.let { showInfoBottomSheet(it) } }
        override fun onOpenNote() { performUnlockProcess() }
        override fun onMoveNote(activity: Activity?, fragment: BaseCardFragmentKotlin?, obj: Any?) { (obj as? ZNote)?.let { launchMoveActivity(it) } }
        override fun onCopyNote(activity: Activity?, fragment: BaseCardFragmentKotlin?, obj: Any?) { (obj as? ZNote)?.let { launchCopyActivity(it) } }
        override fun onDeleteNote() { mMenuListener?.onDelete() }
        override fun onUnLock() { performUnlockProcess() }
        override fun onAddLock() { performAddLock() }
        override fun onRemoveLock() { performRemoveLock() }
        override fun onEditTitle() { mMenuListener?.onEditTitle() }
        override fun onExport(activity: Activity?, obj: Any?) { mMenuListener?.onExport() }
        override fun onColorPick() { mMenuListener?.onColorPick() }
        override fun onVersion() { mMenuListener?.onVersion() }
        override fun onSelectReminder() { performReminderAction() }
        override fun onAddShortCut() { showShortcutOptions() }
        override fun onRotate() { mMenuListener?.onRotate() }
        override fun onRedo() { mMenuListener?.onRedo() }
        override fun onUndo() { mMenuListener?.onUndo() }
        override fun onVersionRevert() { mMenuListener?.onVersionRevert() }
        override fun onOpenInBrowser() { mMenuListener?.onViewOriginal() }
        override fun onSetAsNotebookCover(fragment: BaseCardFragmentKotlin?, obj: Any?) { mMenuListener?.onSave() }
        override fun onTakeImage() { mMenuListener?.onTakeImage() }
        override fun onOpenWithSketch() { mMenuListener?.onOpenWithSketch() }
        override fun onTranScripted() { mMenuListener?.onTranscripted() }
        override fun onUncheckAll() { mMenuListener?.update() }
        override fun onExportAsNote(activity: Activity?, obj: Any?) { mMenuListener?.onExportAsZnote(false) }
        override fun onExportAsPasswordProtectedNote(activity: Activity?, obj: Any?) { mMenuListener?.onExportAsZnote(true) }
        override fun onFavourite() { mMenuListener?.onFavourite() }
        override fun onUnFavourite() { mMenuListener?.onUnFavourite() }
        override fun onShareLink() { mMenuListener?.onShareLink() }
        override fun onSave() { mMenuListener?.onSave() }
        override fun onNoteCardMore() { mMenuListener?.onNoteCardMore() }
        override fun onSaveToWriter() { mMenuListener?.onSaveToWriter() }
        override fun onSelectTags() { mMenuListener?.onTags() }
        override fun onDeleteCheckedItems() { mMenuListener?.update() }
        override fun onShareNote(activity: Activity?, obj: Any?) { (obj as? ZNote)?.id?.let { mMenuListener?.onShareNote(it) } }
        override fun onExportNote() { mMenuListener?.onExport() }
        override fun onMerge(obj: Any?) { (obj as? ZNote)?.id?.let { mMenuListener?.onMergeNotes(it) } }
        override fun onShowCollaboratorBottomSheet(activity: Activity?, obj: Any?) { showCollaboratorBottomSheet() }
        override fun onSearchInNote() { mMenuListener?.onSearchInNote() }
        override fun onLinkedNotes() { mMenuListener?.onLinkedNotes() }
        override fun onOpenInOtherApps() { mMenuListener?.onOpenInOtherApp() }
        override fun onChangeView() { mMenuListener?.onChangeView() }
        override fun onOpenPasswordNote(data: Intent?) { mMenuListener?.onOpenPasswordNote(data) }
        override fun onOcr() { mMenuListener?.onOcr() }
        override fun onOpenInNewWindow() { mMenuListener?.openInNewWindow() }
        override fun onPipMode() { mMenuListener?.onPipMode() }
        override fun onMagicWand() { mMenuListener?.onAskZia() }
        override fun onAskZia() { mMenuListener?.onAskZia() }
        override fun onPerformPrint(activity: Activity?, obj: Any?) { mMenuListener?.onPrint() }
        override fun onAnnotatePdf(fragment: BaseCardFragmentKotlin?, obj: Any?) { mMenuListener?.onOpenInOtherApp() }
    }

    val observer: NoteFragmentLifecycleObserver by lazy {
        NoteFragmentLifecycleObserver(requireActivity().activityResultRegistry, this, activityResultListener)
    }

    val getContent: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { observer.handleResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments?.let {
            isLinkCard = it.getBoolean("isLinkCard", false)
            mAccessMode = it.getInt("accessMode", -1)
            isFromWidget = it.getBoolean("isFromWidget", false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.note_card_menu, menu)
        cardMenu = menu
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                mMenuListener?.onHomeBackpressed() ?: mActivity.onBackPressed()
                return true
            }
            R.id.action_share -> {
                mZNote?.id?.let { mMenuListener?.onShareNote(it) }
                return true
            }
            R.id.action_info -> {
                showNoteMenu()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /** Opens the note's option sheet; each option goes back to the card's menu listener. */
    fun showNoteMenu() {
        val note = mZNote ?: return
        if (isNeedToShowLockActivity(note)) {
            showAppLockActivityForResult(mActivity, 1040, note, 52)
            return
        }
        ZNoteMenuBottomSheet(mActivity, this, note, functionalHelper)
            .show(mActivity.supportFragmentManager, "ZNoteMenuBottomSheet")
    }

    /** The card's lock screen (1040) answers through the card's observer, which hands its action on (handleAppLockResult). */
    override fun showAppLockActivityForResult(activity: Activity?, requestCode: Int, `object`: Any?, actionTypeValue: Int, isNeedToStartFromNewInstance: Boolean) {
        if (requestCode == 1040 && activity != null) launchAppLockActivity(activity, `object`, actionTypeValue)
        else super.showAppLockActivityForResult(activity, requestCode, `object`, actionTypeValue, isNeedToStartFromNewInstance)
    }

    /**
     * Each card says whether its note is still valid to show; a card that has no note yet to
     * check answers true.
     */
    open fun isValidateNote(): Boolean = mZNote != null

    open fun getTranscriptContentForTagGeneration(): String? = null

    open fun getReaderViewContent(): Spanned? = null

    open fun isNeedToShowReminderMenu(): Boolean = mZNote?.reminders.isNullOrEmpty()

    open fun isReadMode(): Boolean = mAccessMode == 256 || mAccessMode == 65536 || mAccessMode == 16777216

    companion object {
        /** The access modes in which a card is only read, the same ones isReadMode checks. */
        val readOnlyAccessModes = listOf(256, 65536, 16777216)
    }

    open fun isNeedToShowPrint(): Boolean = true

    open fun isShowUnCheckAll(): Boolean = false

    open fun showLinkedNoteOption(): Boolean = false

    open fun showMergeOption(): Boolean = isLoggedIn && !isGuest

    /** Whether the card was opened from a text note's editor, whose image tap sends the image's position (onViewImage). */
    open fun isTextNoteEditor(): Boolean = arguments?.containsKey("editorImageSelectedPosition") == true

    open fun showRating() {
    }

    /** The option sheet of a text note with media; other cards have no such sheet. */
    open fun showMixedCardMenu() {
    }

    /** Sets the note type and the listener that receives this card's menu actions. */
    fun setFields(noteType: String?, menuListener: MenuFunctionalListener?) {
        mNoteType = noteType
        mMenuListener = menuListener
    }

    val isGuest: Boolean
        get() = mAccountUtil.isGuest

    fun isBrightColor(): Boolean = ColorUtil.isBrightColor(mZNote?.color ?: 0)

    fun showToast(resId: Int) {
        Toast.makeText(mActivity, resId, Toast.LENGTH_SHORT).show()
    }

    fun showToast(message: String?) {
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show()
    }

    fun getInfoBottomSheet(): NoteCardInfoBottomSheet? = infoBottomSheet

    /** Note actions for the hardware keyboard shortcuts of the card screens. */
    fun getKeyboardShortCutListener(): KeyboardShortcutListener = object : KeyboardShortcutListener {
        override fun onCopyNote() {
            val note = mZNote ?: return
            if (isNeedToShowLockActivity(note)) showAppLockActivityForResult(mActivity, 1040, note, 13) else launchCopyActivity(note)
        }

        override fun onMoveNote() {
            val note = mZNote ?: return
            if (isNeedToShowLockActivity(note)) showAppLockActivityForResult(mActivity, 1040, note, 12) else launchMoveActivity(note)
        }

        override fun onNoteInfo() {
            mZNote?.id?.let { showInfoBottomSheet(it) }
        }

        override fun onLockNote() {
            if (mZNote?.isLocked == true) performLockProcess() else performAddLock()
        }

        override fun onDeleteNote() {
            onDeleteNote(mZNote, isLinkCard, screenHelper)
        }
    }

    fun addUniqueUpdateEvent(event: String) {
        val noteId = mZNote?.id ?: return
        // Counted once per note and session, however many edits are made.
        if (!screenHelper.noteActionList.containsKey(noteId)) {
            Analytics.logEvent(event)
        }
        screenHelper.addNoteAction(noteId, 5001)
    }

    fun privateShareTrashAnalytics(screen: String) {
        val noteId = mZNote?.id ?: return
        if (noteId.isNoteOrParentSharedWithMe()) {
            Analytics.logEvent(screen, mTag ?: "", "PRIVATE_SHARE_TRASH")
        }
    }

    fun addNoteUpdateDialogAnalytics() = Analytics.logEvent(mScreenName ?: "", mTag ?: "", "NOTE_UPDATE_ALERT")

    fun addNoteUpdateContinueEditingAnalytics() = Analytics.logEvent(mScreenName ?: "", mTag ?: "", "NOTE_UPDATE_CONTINUE_EDITING")

    fun addNoteUpdateGoToVersionAnalytics() = Analytics.logEvent(mScreenName ?: "", mTag ?: "", "NOTE_UPDATE_GO_TO_VERSION")

    fun addNoteUpdateTapAnalytics() = Analytics.logEvent(mScreenName ?: "", mTag ?: "", "NOTE_UPDATE_TAP")

    fun addDataConflictContinueEditingAnalytics() = Analytics.logEvent(mScreenName ?: "", mTag ?: "", "DATA_CONFLICT_CONTINUE_EDITING")

    fun addDataConflictAlertGoToVersionAnalytics() = Analytics.logEvent(mScreenName ?: "", mTag ?: "", "DATA_CONFLICT_GO_TO_VERSION")

    fun setNoteGroupLastModifiedDate(note: ZNote?) {
        val group = note?.zNoteGroup ?: return
        group.lastModifiedDate = Date()
        zNoteDataHelper.saveNoteGroup(group)
    }

    /** Keeps locked notes out of screenshots and the recent-apps preview. */
    fun applySecureSettings() {
        val note = mZNote ?: return
        val locked = note.isLocked == true || note.zNotebook?.isLocked == true
        if (locked) {
            mActivity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            mActivity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /** Covers the card with its locked view until the user unlocks it. */
    fun performLockProcess() {
        if (mZNote == null) return
        mLockStatus = true
        applySecureSettings()
        view?.findViewById<View>(R.id.locked_view_container)?.visibility = View.VISIBLE
        mLockedView?.visibility = View.VISIBLE
        hideReminderView()
    }

    fun performUnlockProcess() {
        val note = mZNote ?: return
        hideLockViews()
        mMenuListener?.onHideLockedViews()
        screenHelper.addNoteAction(note.id, ScreenHelper.SCREEN_LOCK)
        if (!note.reminders.isNullOrEmpty()) showReminderView()
    }

    fun hideLockViews() {
        view?.findViewById<View>(R.id.locked_view_container)?.visibility = View.GONE
        mLockedView?.visibility = View.GONE
    }

    fun performAddLock() {
        val note = mZNote ?: return
        val shareHelper = privateShareDataHelper
        if (shareHelper.isNoteOrParentSharedByMe(note.id)) {
            shareHelper.unShareSentNote(note)
        }
        zNoteDataHelper.refreshNote(note)
        note.isLocked = true
        zNoteDataHelper.updateNotebookLastModifiedDate(note.zNotebook)
        if (note.constructiveSyncStatus == null || note.constructiveSyncStatus != 2) {
            note.constructiveSyncStatus = 21
        }
        zNoteDataHelper.saveNote(note)
        sendSyncCommand(322, note.id)
        mLockStatus = true
        screenHelper.addNoteAction(note.id, ScreenHelper.SCREEN_LOCK)
        applySecureSettings()
        Analytics.logEvent(mScreenName ?: "", mTag ?: "", "ADD_LOCK")
    }

    fun performRemoveLock() {
        val note = mZNote ?: return
        zNoteDataHelper.refreshNote(note)
        note.isLocked = false
        if (note.constructiveSyncStatus == null || note.constructiveSyncStatus != 2) {
            note.constructiveSyncStatus = 21
        }
        zNoteDataHelper.saveNote(note)
        sendSyncCommand(322, note.id)
        mLockStatus = true
        screenHelper.addNoteAction(note.id, ScreenHelper.SCREEN_LOCK)
        applySecureSettings()
        Analytics.logEvent(mScreenName ?: "", mTag ?: "", "REMOVE_LOCK")
    }

    fun performFavourite(screen: String, tag: String) = setFavourite(true, screen, tag)

    fun performUnfavourite(screen: String, tag: String) = setFavourite(false, screen, tag)

    private fun setFavourite(favourite: Boolean, screen: String, tag: String) {
        val note = mZNote ?: return
        note.favorite = favourite
        zNoteDataHelper.setConstructiveStatusAsPatchUpdate(note)
        zNoteDataHelper.saveNote(note)
        sendSyncCommand(322, note.id)
        mFavouriteStatus = true
        screenHelper.addNoteAction(note.id, 5001)
        Analytics.logEvent(screen, tag, if (favourite) "FAVOURITE" else "UNFAVOURITE")
    }

    fun pinNoteToNotification() {
        val note = mZNote ?: return
        functionalHelper.pinNoteToNotification(mActivity, note)
    }

    fun unpinNote() {
        val noteId = mZNote?.id ?: return
        functionalHelper.unpinNoteFromNotification(mActivity, noteId)
    }

    fun setTitle(menuItem: MenuItem?, title: String) {
        menuItem?.title = title
    }

    fun showShortcutOptions() {
        val note = mZNote ?: return
        val bundle = Bundle()
        bundle.putBoolean("isNotePinned", zNoteDataHelper.isNotePinned(note.id))
        val sheet = ShortcutOptionsBottomSheet.newInstance(bundle)
        sheet.clickListener = View.OnClickListener { v ->
            sheet.dismiss()
            when (v.id) {
                R.id.addShortcut -> ShortcutUtils.createShortcut(mActivity, note)
                R.id.pinNote -> if (bundle.getBoolean("isNotePinned")) unpinNote() else pinNoteToNotification()
            }
        }
        sheet.show(mActivity.supportFragmentManager, "ShortcutOptionsBottomSheet")
    }

    fun showInfoBottomSheet(noteId: Long) {
        if (DisplayUtils.isTablet(mActivity)) {
            startNoteCardInfoActivity(noteId, -1)
            return
        }
        val sheet = NoteCardInfoBottomSheet()
        sheet.arguments = Bundle().apply { putLong("noteId", noteId) }
        sheet.mInfoListener = this
        infoBottomSheet = sheet
        sheet.show(mActivity.supportFragmentManager, sheet.tag)
    }

    fun showShareNoteBottomSheet(noteId: Long) {
        val note = zNoteDataHelper.getNoteForId(noteId) ?: mZNote ?: return
        var sheet: ShareBottomSheet? = null
        val listener = object : ShareView.ShareViewListener {
            override fun onPublicLinkShareViaOtherApp(url: String) {
                val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
                startActivity(Intent.createChooser(intent, note.title))
            }
            override fun onPublicShareDelete(mZNote: ZNote) = updateNoteSnap(mZNote)
            override fun onPublicShareCreate(mZNote: ZNote) = updateNoteSnap(mZNote)
            override fun onPublicShareUpdate(mZNote: ZNote, expiryTime: String) = updateNoteSnap(mZNote)
            override fun updateNoteSnap() = updateNoteSnap(note)
            override fun showProgress() = showProgressDialog()
            override fun hideProgress() = hideProgressDialog()
            override fun onDismiss() {
                sheet?.dismiss()
            }
            override fun sendGetShareDetails() = sendSyncCommand(341, note.id)
        }
        sheet = ShareBottomSheet.newInstance(listener)
        sheet.arguments = Bundle().apply {
            putLong("modelId", note.id)
            putInt("modelType", 1)
        }
        shareNoteBottomSheet = sheet
        sheet.show(mActivity.supportFragmentManager, "ShareBottomSheet")
    }

    /** After a share of the note changes, an open share sheet shows the new share details. */
    fun updateBottomSheetWithShareData() {
        shareNoteBottomSheet?.takeIf { it.isAdded }?.updateShareView()
    }

    private fun updateNoteSnap(note: ZNote) {
        note.setShouldGenerateSnapshot(true)
        screenHelper.addNoteAction(note.id, 5001)
    }

    fun showExportNoteBottomSheet(listener: ExportNoteView.ExportNoteViewListener) {
        val note = mZNote ?: return
        val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(mActivity)
        dialog.setContentView(ExportNoteView(mActivity, note, listener))
        dialog.show()
    }

    fun showCollaboratorBottomSheet() {
        val noteId = mZNote?.id ?: return
        ZViewCollaboratorBottomSheet(noteId, 1).show(mActivity.supportFragmentManager, "ZViewCollaboratorBottomSheet")
    }

    fun performShareLink() {
        val note = mZNote ?: return
        if (!isOnline) {
            showToast(R.string.no_internet)
            return
        }
        if (zNoteDataHelper.isPublicSharedNote(note.id!!)) {
            launchShareLinkActivity(note)
            return
        }
        // A note not public yet gets its link from the server first, as the bookmark card's share
        // link does; the link screen opens 300 ms after success.
        DeleteAlert(mActivity, getString(R.string.public_share_link_msg), getString(R.string.GENERAL_TEXT_YES),
            getString(R.string.GENERAL_TEXT_NO), true, DeleteAlert.DeleteAlertListener {
                mAPIUtil.shareNoteToPublic(note, note.id.isNoteOrParentSharedWithMe(), object : APIUtil.APIUtilAdapter() {
                    override fun onSuccess() { view?.postDelayed({ launchShareLinkActivity(note) }, 300) }
                    override fun onFailure(code: Int) = showToast(R.string.something_wrong)
                })
            })
    }

    fun performUnShareReceivedEntity(modelId: Long) = performUnShareReceivedEntity(modelId, 1)

    fun performForkNoteOperation(note: ZNote?) {
        note ?: return
        launchCopyActivity(note)
    }

    fun startNoteMergeActivity(filter: Int) {
        val note = mZNote ?: return
        launchNoteMergeActivity(note, filter)
    }

    fun refreshNoteMergeOptionVisibility() {
        cardMenu?.findItem(R.id.action_merge_notes)?.isVisible = showMergeOption()
    }

    /**
     * Opens the note's tags; with an assistant action the tags screen starts by suggesting tags
     * from the given content.
     */
    @JvmOverloads
    fun showTagInfo(iaAction: String = "", transcriptContent: String? = null) {
        val noteId = mZNote?.id ?: return
        val intent = Intent(mActivity, TagsInfoActivity::class.java)
        intent.putExtra("noteId", noteId)
        intent.putExtra("iaAction", iaAction)
        transcriptContent?.let { intent.putExtra("transcriptContent", it) }
        mActivity.startActivityForResult(intent, 1074)
    }

    /**
     * Opens the assistant options for this note; the chosen action comes back as request 1103. The
     * text is the note's, or a transcript's when fromTranscript, with the selection if there is one.
     */
    @JvmOverloads
    fun showZiaAssistantOptionsList(checkLists: List<String>?, noteText: String?, fromTranscript: Boolean = false, selectionText: String = "") {
        val note = mZNote ?: return
        val intent = Intent(mActivity, AssistantOptionsActivity::class.java)
        intent.putExtra("noteId", note.id)
        intent.putExtra("noteType", note.zNoteTypeTemplate?.type ?: mNoteType ?: "")
        intent.putExtra("accessMode", mAccessMode)
        intent.putExtra("noteContents", noteText ?: "")
        intent.putExtra("selectionText", selectionText)
        checkLists?.let { intent.putExtra("noteCheckLists", it.toTypedArray()) }
        intent.putExtra("FROM_TRANSCRIPT", fromTranscript)
        note.remoteId?.let { intent.putExtra("modelRemoteId", it) }
        observer.launchActivity(1103, note, intent)
    }

    /**
     * A note that came back empty may still have the copy kept on the device before its last change
     * (GuestVersions/<name>_1.znel); when there is one the card offers to restore it.
     */
    fun isBackupVersionExists(): Boolean {
        val name = mZNote?.name ?: return false
        val path = storageUtils.storagePath + File.separator + name + File.separator + "GuestVersions" + File.separator + name + "_1.znel"
        val exists = File(path).exists()
        if (exists) showBackupVersionSnackbar()
        return exists
    }

    /** The notice offering the backup copy; the text and checklist cards show it. */
    open fun showBackupVersionSnackbar() {
    }

    /**
     * The card's "Ask Zia" entry: runs [onAllowed] when the assistant may be used here, as the text
     * editor's Zia item decides it (network or on-device model, the ask-Zia feature and its org
     * switch); a user without the feature gets the paid-features sheet, and the options open after
     * a purchase.
     */
    fun onAskZiaCTA(onAllowed: () -> Unit) {
        val activity = mActivity as? AppCompatActivity ?: return
        if (!GeminiNanoUtils.isGeminiModelAvailable() && !NetworkUtil.isOnline()) {
            Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        val paidFramework = PaidFrameworkUtils.getInstance()
        when {
            paidFramework.isFeatureEnabled("com.zoho.notebook.askzia.cg") ->
                if (paidFramework.isFeatureMarkedAsDisabled("com.zoho.notebook.askzia.cg")) showFeatureDisabledAlert(activity) else onAllowed()
            AccountUtil.isOrgUser() -> if (!showFeatureDisabledAlert(activity)) onAllowed()
            else -> PaidUtils.showPaidFeaturesBottomSheet(activity, activity.supportFragmentManager, "com.zoho.notebook.askzia.cg", null,
                object : PaidUtils.PaidUtilImpl() {
                    override fun onPurchaseSuccess(bundle: Bundle?) {
                        onAllowed()
                    }
                }, false, "PURCHASE", "NoteBookIA")
        }
    }

    /** Adds a reminder, or edits the one the note already has. */
    fun performReminderAction() {
        val note = mZNote ?: return
        // A new note is kept first, as the checklist does, so the reminder has a note to belong to.
        if (note.id == null) zNoteDataHelper.saveNote(note)
        launchReminderActivity(note.id, !note.reminders.isNullOrEmpty())
    }

    /** A smart card keeps one reminder per structured content: it is added, or edited if there is one. */
    fun performReminderActionForSmartCard(structuredContentId: Long) {
        val note = mZNote ?: return
        launchReminderActivity(note.id, zNoteDataHelper.getReminderForStructureId(structuredContentId) != null, structuredContentId)
    }

    /** The reminder of the structured content (a flight) whose sheet is shown; the sheet's actions act on it. */
    private var structureContentReminder: ZReminder? = null

    fun setStructureContentReminder(reminder: ZReminder) {
        structureContentReminder = reminder
    }

    /** A structured content with a reminder gets the mark as done / change date / delete sheet; one without opens the reminder screen. */
    fun showReminderBottomSheet(isReminderAvailable: Boolean, structuredContentId: Long) {
        val note = mZNote ?: return
        if (isReminderAvailable) {
            functionalHelper.showReminderBottomSheet(mActivity, true, note.id, structuredContentId, reminderSheetListener)
        } else {
            performReminderActionForSmartCard(structuredContentId)
        }
    }

    fun showOrHideReminderMenu() {
        cardMenu?.findItem(R.id.action_reminder)?.isVisible = isNeedToShowReminderMenu()
    }

    fun showReminderView() {
        val note = mZNote ?: return
        val parent = view?.findViewById<ViewGroup>(R.id.reminder_bottom_parent) ?: return
        val reminder = reminderTimeCaption ?: note.reminders?.firstOrNull()
        if (reminder == null || mLockStatus && isNeedToShowLockActivity(note)) {
            parent.visibility = View.GONE
            return
        }
        if (parent.childCount == 0) {
            layoutInflater.inflate(R.layout.reminder_bottom_layout, parent, true)
        }
        parent.findViewById<TextView>(R.id.date_caption)?.text = reminder.reminder_time?.let {
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(it)
        }
        // The bar's sheet marks the reminder done, changes its date or deletes it.
        parent.setOnClickListener {
            ZReminderBottomSheetDialogFragment(reminderSheetListener, (reminderTimeCaption ?: note.reminders?.firstOrNull())?.status)
                .show(mActivity.supportFragmentManager, "ZReminderBottomSheetDialogFragment")
        }
        parent.visibility = View.VISIBLE
    }

    private val reminderSheetListener = object : ZReminderBottomSheetListener {
        override fun onSetReminder(reminderDate: Calendar, structuredContentId: Long?, rrule: String?, isUpdate: Boolean, isMarkedAsDone: Boolean, isEmailNotificationOn: Boolean) {}
        override fun showPremiumBottomSheet(featureId: String, successCallback: () -> Unit) {}
        override fun onShowUpdateAlert() {}
        override fun onChangeDate() {
            structureContentReminder?.modelId?.let { performReminderActionForSmartCard(it) } ?: performReminderAction()
        }

        /** As the reminder list's sheet does: a repeating reminder moves on, another one is done (status 100). */
        override fun onMarkAsDone() {
            val reminder = structureContentReminder ?: reminderTimeCaption ?: mZNote?.reminders?.firstOrNull() ?: return
            reminder.modified_date = Date()
            if (!reminder.recurrence_value.isNullOrEmpty()) {
                ZReminderUtils.handleMarkAsDoneForRecurrenceReminder(ReminderManager(mActivity), reminder)
            } else {
                reminder.completedDueDate = null
                reminder.status = 100
            }
            reminder.setConstructiveSyncStatus(4)
            zNoteDataHelper.saveReminder(reminder)
            sendSyncCommand(8001, reminder.id, false)
        }

        /** The reminder's schedule is cancelled and it leaves the note; the card's listener hides its bar. */
        override fun onDeleteReminder() {
            val note = mZNote ?: return
            val reminder = structureContentReminder ?: reminderTimeCaption ?: note.reminders?.firstOrNull() ?: return
            functionalHelper.removeReminder(reminder)
            note.resetReminders()
            structureContentReminder = null
            reminderTimeCaption = null
            sendSyncCommand(8002, reminder.id, false)
            mMenuListener?.onDeleteReminder()
            hideReminderView()
            showOrHideReminderMenu()
        }
    }

    fun hideReminderView() {
        view?.findViewById<View>(R.id.reminder_bottom_parent)?.visibility = View.GONE
    }

    fun sendSyncCommandForUpdateNote(noteId: Long) = sendSyncCommand(302, noteId)

    fun saveOfflineNote(note: ZNote?) {
        note ?: return
        zNoteDataHelper.saveNote(note)
    }

    fun setStatusBarColor() {
        mZNote?.color?.let { setStatusBarColor(it, false) }
    }

    fun setHomeUpIndicator() = setHomeUpIndicator(if (isBrightColor()) R.drawable.ic_arrow_back_black_24dp else R.drawable.ic_arrow_back_white_24dp)

    fun setHomeUpIndicator(resId: Int) {
        mActivity?.supportActionBar?.setHomeAsUpIndicator(resId)
    }

    /** Colours the action bar and window with the note colour. */
    open fun refreshColor(color: Int) {
        mActivity?.supportActionBar?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(color))
        setStatusBarColor(color, false)
        mTitle?.setTextColor(if (ColorUtil.isBrightColor(color)) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
    }

    /** Tints the colour picker action so it stays visible on the note colour. */
    fun setColorPickerIcon() {
        val tint = if (isBrightColor()) android.graphics.Color.BLACK else android.graphics.Color.WHITE
        cardMenu?.findItem(R.id.action_color_picker)?.icon?.mutate()?.setTint(tint)
    }

    fun setLockOrUnLockIcon() {
        val item = mActionLockOrUnlock ?: return
        item.title = getString(if (mZNote?.isLocked == true) R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_UNLOCK else R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_LOCK)
    }

    fun hideAllMenuOptions() {
        cardMenu?.let { menu -> for (i in 0 until menu.size()) menu.getItem(i).isVisible = false }
    }

    fun showRevertMenu() {
        cardMenu?.findItem(R.id.action_version_revert)?.isVisible = true
    }

    fun hideRevertMenu() {
        cardMenu?.findItem(R.id.action_version_revert)?.isVisible = false
    }

    fun setRevertTextColor(color: Int) {
        val item = cardMenu?.findItem(R.id.action_version_revert) ?: return
        val title = android.text.SpannableString(item.title)
        title.setSpan(android.text.style.ForegroundColorSpan(color), 0, title.length, 0)
        item.title = title
    }

    /**
     * Opens the note's mind map (the menu offers it only when the note has one), as the other
     * mind-map entry points do: MindMapActivity reads the note by the extra "noteId".
     */
    open fun onOpenMindMapClicked() {
        val noteId = mZNote?.id ?: return
        val intent = Intent(mActivity, com.zoho.notebook.activities.MindMapActivity::class.java)
        intent.putExtra("noteId", noteId)
        mActivity.startActivity(intent)
    }

    /** Shows the first fetched page of [mVersions] in the versions panel. */
    open fun setVersionsViewAction() {
        mVersionProgressBar?.visibility = View.GONE
        mVersionsAdapter?.setApiVersions(mVersions)
        enableVersionsViewAction()
    }

    /** A synced reminder of this note is shown in the reminder bar. */
    open fun onUpdateReminderFromSync(reminder: ZReminder?) {
        val note = mZNote ?: return
        if (reminder == null || reminder.noteId != note.id) return
        note.resetReminders()
        reminderTimeCaption = reminder
        showReminderView()
        showOrHideReminderMenu()
    }

    open fun onCreateReminderFromSync(reminder: ZReminder?) = onUpdateReminderFromSync(reminder)

    /** A reminder of this note deleted elsewhere leaves the reminder bar, or shows the next one. */
    open fun onDeleteReminderFromSync(reminder: ZReminder?) {
        val note = mZNote ?: return
        if (reminder == null || reminder.noteId != note.id) return
        note.resetReminders()
        if (reminderTimeCaption?.id == reminder.id) reminderTimeCaption = null
        if (note.reminders.isNullOrEmpty()) hideReminderView() else showReminderView()
        showOrHideReminderMenu()
    }

    /**
     * A permission change on a note shared with me: the note is read again and [onChanged] lets the
     * card reload or close; for the owner only the share sheet is refreshed.
     */
    fun handleSharePermissionUpdate(note: ZNote?, onChanged: () -> Unit) {
        val noteId = note?.id ?: return
        updateBottomSheetWithShareData()
        if (!PrivateShareDataHelper(zNoteDataHelper).isNoteOrParentSharedWithMe(noteId)) return
        zNoteDataHelper.getNoteForId(noteId)?.let { mZNote = it }
        onChanged()
    }

    /** A share removed from a note shared with me revokes it here and [onRevoked] closes the card. */
    fun handleShareNoteDelete(note: ZNote?, onRevoked: () -> Unit) {
        val noteId = note?.id ?: return
        updateBottomSheetWithShareData()
        val shareHelper = PrivateShareDataHelper(zNoteDataHelper)
        if (shareHelper.isNoteOrParentSharedWithMe(noteId) || shareHelper.isNoteOrParentSharedByMe(noteId)) return
        if (mAccessMode == -1) return
        isShareRevoked = true
        isRefreshNoteList = true
        onRevoked()
    }

    /** Closes the versions panel; true when it was open. */
    fun hideVersionsViewAction(): Boolean {
        val wasVisible = mVersionContainer?.visibility == View.VISIBLE
        mVersionContainer?.visibility = View.GONE
        isVersionVisible = false
        return wasVisible
    }

    /** Shows the versions panel; cards also lock their own editing views. */
    open fun enableVersionsViewAction() {
        mVersionContainer?.visibility = View.VISIBLE
        isVersionVisible = true
    }

    /** Closes the versions panel; cards also unlock their own editing views. */
    open fun disableVersionsViewAction() {
        hideVersionsViewAction()
    }

    /** Sets the reminder, lock and colour picker menu items for the current note. */
    fun showMenuBasedOnNote() {
        showOrHideReminderMenu()
        setLockOrUnLockIcon()
        setColorPickerIcon()
    }

    /** Shows the reminder set on one of the note's structured contents (smart cards). */
    fun showStructureContentReminder() {
        val note = mZNote ?: return
        val reminder = note.structureContents?.firstNotNullOfOrNull { content ->
            content.id?.let { zNoteDataHelper.getReminderForStructureId(it) }
        } ?: return
        reminderTimeCaption = reminder
    }

    /**
     * Clicks the cards pass on: the flex-mode colour picker's done button and the locked view.
     */
    open fun onClick(view: View) {
        when (view.id) {
            R.id.doneBtn -> {
                onHideColorPicker()
                hideFlexMode()
                showReminderView()
            }
            R.id.locked_view_container -> {
                val note = mZNote ?: return
                if (isNeedToShowLockActivity(note)) {
                    showAppLockActivityForResult(mActivity, 1040, note, 20)
                } else {
                    performUnlockProcess()
                }
            }
        }
    }

    /** Shows the note colour picker below the card, set to the note's colour. */
    open fun onShowColorPicker() {
        val note = mZNote ?: return
        val container = mColorPickerContainer ?: view?.findViewById(R.id.add_note_color_picker_container) ?: return
        mColorPickerContainer = container
        if (mNoteColorView == null) {
            mNoteColorView = container.findViewById(R.id.noteColorView1) ?: NoteColorView(mActivity).also {
                it.setViewContent(mActivity, note.color, false)
                container.addView(it)
            }
        }
        (colorChangeListener ?: this as? ColorChangeListener)?.let { mNoteColorView?.setColorChangeListener(it) }
        mNoteColorView?.setColor(note.color)
        container.visibility = View.VISIBLE
        isColorPickerShown = true
    }

    fun setColorChangeListener(listener: ColorChangeListener?) {
        colorChangeListener = listener
        mNoteColorView?.setColorChangeListener(listener)
    }

    /** Hides the note colour picker; true when it was showing. */
    open fun onHideColorPicker(): Boolean {
        val container = mColorPickerContainer ?: view?.findViewById(R.id.add_note_color_picker_container)
        val wasShown = container?.visibility == View.VISIBLE
        container?.visibility = View.GONE
        isColorPickerShown = false
        return wasShown
    }

    fun onVersionsBtnClickedAction() {
        if (!isOnline && !isGuest) {
            showToast(R.string.no_internet)
            return
        }
        showVersionsBottomSheet()
    }

    fun onVersionsRevertAction() {
        if (mSelectedGuestVersion != null) revertToGuestVersion() else mMenuListener?.restoreThisVersion()
    }

    /** The server version last picked in the versions panel; a confirmed revert goes back to it. */
    @JvmField var mSelectedVersion: com.zoho.notebook.nb_data.zusermodel.APIVersion? = null

    /**
     * A server version picked in the versions panel: it is kept for a revert, the restore action is
     * shown, and its content is fetched; it arrives in onVersionContentDownloaded with this
     * card's session token.
     */
    open fun onVersionsSelectedAction(version: com.zoho.notebook.nb_data.zusermodel.APIVersion) {
        val note = mZNote ?: return
        val versionName = version.version ?: return
        mSelectedGuestVersion = null
        mSelectedVersion = version
        showRevertMenu()
        APIUtil(mActivity, zNoteDataHelper).downloadNoteVersion(note, versionName, object : APIUtil.APIUtilAdapter() {
            override fun onNoteVersionsDownload(tempNote: com.zoho.notebook.nb_core.models.TempNote) {
                mActivity.runOnUiThread { onVersionContentDownloaded(tempNote, mSessionToken) }
            }

            override fun onFailure(code: Int) {
                mActivity.runOnUiThread { showToast(R.string.something_wrong) }
            }
        })
    }

    /**
     * The signed-in user confirmed the revert: the note takes the picked version, is marked
     * 8004 and saved, and sync command 311 asks the server to revert it, as the cards'
     * revertNote do. Cards refresh their own views after this.
     */
    open fun onVersionConfirmedRevert() {
        val note = mZNote ?: return
        mSelectedVersion?.version?.let { note.version = it }
        note.status = 8004
        setUpdateNoteScore(note)
        zNoteDataHelper.saveNote(note)
        note.isShouldGenerateSnapshot = true
        sendSyncCommand(311, note.id, true)
        mSelectedVersion = null
    }

    /** Lists the note's saved versions; a guest's versions are the ones kept on the device. */
    fun showVersionsBottomSheet() {
        val note = mZNote ?: return
        val sheet = com.zoho.notebook.versions.VersionBottomSheet()
        sheet.arguments = Bundle().apply { putLong("noteId", note.id) }
        // A version made the latest in the sheet is in the note now; the card shows it again.
        mActivity.supportFragmentManager.setFragmentResultListener(VersionBottomSheet.VERSION_REVERTED, this) { _, _ -> mMenuListener?.onGuestVersionRevert() }
        sheet.show(mActivity.supportFragmentManager, "VersionBottomSheet")
    }

    /** Keeps the current content as a guest version before the note is changed, when the note has none yet. */
    fun createGuestVersionForExistingNote() {
        val noteId = mZNote?.id ?: return
        if (isGuest && NoteBookApplication.getInstance().userPreferences.isSaveGuestVersions
            && GuestVersionUtils.fetchVersionsforNoteId(noteId).isEmpty()) {
            GuestVersionUtils.createGuestVersion(noteId)
        }
    }

    fun revertToGuestVersion() {
        val note = mZNote ?: return
        val path = mSelectedGuestVersion?.path ?: return
        val content = java.io.File(path).takeIf { it.exists() }?.readText() ?: return
        val tempNote = GuestVersionUtils.getNoteFromGuestVersion(content, note.id) ?: return
        restoreBackupVersion(tempNote)
        GuestVersionUtils.createGuestVersion(note.id)
        mMenuListener?.onGuestVersionRevert()
    }

    fun showDataConflictAlert() {
        val alert = CustomAlert(mActivity)
        alert.customMessage = getString(R.string.version_conflict)
        alert.positiveBtnCaption = getString(R.string.go_to_versions)
        alert.negativeBtnCaption = getString(R.string.GENERAL_STRING_OK_GOT_IT)
        alert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
            override fun onPositiveBtnClicked() {
                handleDataConflict()
                addDataConflictAlertGoToVersionAnalytics()
                showVersionsBottomSheet()
            }
            override fun onNegativeBtnClicked() {
                handleDataConflict()
                addDataConflictContinueEditingAnalytics()
            }
            override fun onCancel() {}
            override fun onDismiss() {}
        })
        alert.showAlertDialog(mActivity)
    }

    /** Marks the conflict as seen, so the alert is not shown again for this note. */
    fun handleDataConflict() {
        val note = mZNote ?: return
        isNeedToShowConflictAlert = false
        note.conflicted = false
        zNoteDataHelper.saveNote(note)
    }

    fun checkForNoteSize(note: ZNote?, allowedNoteSize: Long, sharingParams: SharingParams?): Boolean {
        val size = note?.noteSize ?: return false
        if (allowedNoteSize <= 0 || size <= allowedNoteSize) return false
        showToast(R.string.note_size_exceeded)
        if (sharingParams != null) onReadMode(note, sharingParams)
        return true
    }

    fun setDontRevokeWriteLockYet(dontRevoke: Boolean) {
        dontRevokeWriteLockYet = dontRevoke
    }

    fun getPrivateSharingCloudBroker(listener: AtMentionsListener): PrivateSharingCloudBroker =
        PrivateSharingCloudBroker(mActivity, zNoteDataHelper, PrivateSharingCloudBrokerAdapter(this, listener), null)

    /** Asks the server for the edit lock of a shared note before it can be changed here. */
    open fun getWriteLock(sharingParams: SharingParams) = acquireWriteLock(sharingParams)

    /**
     * Every edit goes through here: the user's own notes, and shared notes whose lock this device
     * already holds, are edited at once; a note shared with me waits for its write lock.
     */
    override fun onWriteMode(zNote: ZNote?, sharingParams: SharingParams?) {
        val note = zNote ?: mZNote
        if (note?.id != null && sharingParams != null && note.id.isNoteOrParentSharedWithMe()
            && !writeLockUtil.isNoteWriteLocked(note.id, true)) {
            acquireWriteLock(sharingParams)
        } else {
            onWriteLockAcquired(note, sharingParams)
        }
    }

    private fun acquireWriteLock(sharingParams: SharingParams) {
        val note = mZNote ?: return
        if (writeLockAcquisitionInProgress && noteAcquiringWriteLock == note.id) return
        writeLockAcquisitionInProgress = true
        noteAcquiringWriteLock = note.id
        showProgressDialog()
        lifecycleScope.launch { acquireWriteLockAfterCheck(sharingParams) }
    }

    fun revokeWriteLock() {
        val note = mZNote ?: return
        if (dontRevokeWriteLockYet || !writeLockUtil.isNoteWriteLocked(note.id, true)) return
        PrivateSharingCloudBroker(mActivity, zNoteDataHelper, null, null).revokeWriteLock(note)
        writeLockUtil.writeLockRevoked(note.id)
    }

    fun showWriteAccessSnackBar(message: Spanned, zuid: String?) {
        val root = view ?: return
        Snackbar.make(root, message, Snackbar.LENGTH_LONG).show()
        Log.d("Notes", "Write lock held by $zuid")
    }

    /** True when the server holds a newer copy of the note than this device. */
    suspend fun isNoteModified(): Boolean {
        val note = mZNote ?: return false
        if (note.remoteId.isNullOrEmpty()) return false
        return suspendCoroutine { continuation ->
            if (note.id.isNoteOrParentSharedWithMe()) {
                PrivateSharingCloudBroker(mActivity, zNoteDataHelper, NoteModifiedSharedAdapter(continuation, this), null)
                    .getShareNoteDetailDeffered(note.remoteId!!, true, false, null)
            } else {
                mAPIUtil.getNoteDetail(note, NoteModifiedAdapter(continuation, this))
            }
        }
    }

    fun downloadNoteAsync(cloudAdapter: CloudAdapter) {
        val note = mZNote ?: return
        showProgressDialog()
        mAPIUtil.getNoteDetail(note, DownloadNoteAsyncAdapter(this, cloudAdapter))
    }

    fun downloadNoteDeferred(cloudAdapter: CloudAdapter) {
        val note = mZNote ?: return
        if (note.id.isNoteOrParentSharedWithMe()) {
            PrivateSharingCloudBroker(mActivity, zNoteDataHelper, DownloadNoteDeferredBrokerAdapter(this, cloudAdapter), null)
                .downloadSharedWithMeNoteDeferred(note)
        } else {
            mAPIUtil.downloadNoteDeferred(note, DownloadNoteDeferredAdapter(this, cloudAdapter))
        }
    }

    fun downloadResourcesDeferred(cloudAdapter: CloudAdapter) {
        val resources = mZNote?.resources ?: return
        for (resource in resources) {
            if (!resource.isDownloaded) {
                mAPIUtil.downloadResourceDeferred(resource.remoteId, DownloadResourcesDeferredAdapter(this, resource, cloudAdapter), mActivity, zEntityUCHelper, storageUtils)
            }
        }
    }

    fun downloadResourceDeferred(resource: com.zoho.notebook.nb_data.zusermodel.ZResource, cloudAdapter: CloudAdapter) {
        showProgressDialog()
        mAPIUtil.downloadResourceDeferred(resource.remoteId, DownloadResourceDeferredAdapter(this, resource, cloudAdapter), mActivity, zEntityUCHelper, storageUtils)
    }

    /** Audio resources draw a waveform; it is worked out ahead once the file is on the device. */
    open fun scheduleWaveformPrecompute(resource: com.zoho.notebook.nb_data.zusermodel.ZResource?) {
    }

    /** Puts the title, colour and content of an earlier copy back into the note. */
    fun restoreBackupVersion(tempNote: com.zoho.notebook.nb_core.models.TempNote?) {
        val note = mZNote ?: return
        tempNote ?: return
        note.title = tempNote.title
        note.color = tempNote.color
        note.lastModifiedDate = Date()
        note.setDirty(true)
        note.setShouldGenerateSnapshot(true)
        zNoteDataHelper.saveNote(note)
        zNoteDataHelper.saveContent(note, tempNote.content)
        setUpdateNoteScore(note)
    }

    /** Set once the offline notice is shown, so it shows once until the card is back online. */
    var isOfflineInIdle = false
    private var offlineSnackbar: Snackbar? = null

    fun runOnUiThread(action: Runnable) = mActivity.runOnUiThread(action)

    fun hideQuickConfigurationSavedAlert() {
        offlineSnackbar?.dismiss()
        offlineSnackbar = null
    }

    /**
     * Ping level 0 means the sync server is reachable. Otherwise, while the device is offline, the
     * user is told once that changes stay on the device.
     */
    fun cloudAdapterStatusProcess(pingLevel: Int, isOfflineInIdle: Boolean) {
        if (pingLevel == 0 || isOfflineInIdle || isOnline) return
        val root = view ?: return
        offlineSnackbar = Snackbar.make(root, R.string.no_internet, Snackbar.LENGTH_LONG).also { it.show() }
        this.isOfflineInIdle = true
    }

    fun showNoteDownloadSnackbar(coordinatorView: View?) {
        val root = coordinatorView ?: view ?: return
        Snackbar.make(root, R.string.GENERAL_TEXT_DOWNLOADING, Snackbar.LENGTH_SHORT).show()
    }

    fun setPipMode(pipMode: Boolean) {
        isPipMode = pipMode
    }

    /**
     * Opens the note assistant's options for this card. Only cards with an assistant (text and
     * checklist notes) override it; on other cards the menu action does nothing.
     */
    open fun showAssistantOptions() {}

    /**
     * Puts the card's activity in picture-in-picture, with a play or pause action when
     * [isActionNeeded], where the device allows it (API 26 and up, no other PiP session).
     */
    fun startPipMode(isPlaying: Boolean, isActionNeeded: Boolean, isAudioOrVideo: Boolean) {
        val activity = mActivity ?: return
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && activity.isEligibleForPip()) {
            activity.enterPictureInPictureMode(activity.updatePictureInPictureParams(isPlaying, isActionNeeded, isAudioOrVideo))
        }
    }

    open fun enterPipMode() {
        isPipMode = true
        mActivity?.supportActionBar?.hide()
    }

    open fun exitPipMode() {
        isPipMode = false
        mActivity?.supportActionBar?.show()
    }

    /** Listens for the picture-in-picture window controls while this card plays media. */
    fun registerForPipResponse(receiver: BroadcastReceiver) {
        unRegisterForPipResponse()
        pipReceiver = receiver
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(receiver, IntentFilter("pip_control"))
    }

    fun registerForPipResponse(onPipClosed: Runnable) {
        registerForPipResponse(object : BroadcastReceiver() {
            override fun onReceive(context: android.content.Context?, intent: Intent?) {
                onPipClosed.run()
            }
        })
    }

    fun unRegisterForPipResponse() {
        pipReceiver?.let { LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(it) }
        pipReceiver = null
    }

    fun hideFlexMode() {
        isFlexMode = false
        mFlexModeColorPickerView?.visibility = View.GONE
    }

    override fun onDestroy() {
        unRegisterForPipResponse()
        super.onDestroy()
    }
}
