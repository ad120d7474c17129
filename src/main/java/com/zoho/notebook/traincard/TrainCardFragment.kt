/*
 * Shows a train reservation note as a Compose travel card inside a fragment, and wires the note's
 * menu, sharing, locking and reminder actions to the base card fragment. When the view is created,
 * the note is loaded from the "id" argument, and fetchTrainCardDetails reads its "TRAIN_JSON"
 * structured contents on an IO coroutine. If that content is missing, a sync request is sent, and
 * the cloudAdapter's onSmartContentDownload callback stores the returned note and runs the fetch
 * again; the card is then rendered on the main thread. A broadcast receiver is registered between
 * onResume and onPause and records lock events, which onBackPressed later reports to the calling
 * activity through the result intent.
 */
package com.zoho.notebook.traincard

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.material.ExperimentalMaterialApi
import com.google.android.material.appbar.AppBarLayout
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.activities.AddNoteActivity
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.ReminderListActivity
import com.zoho.notebook.composeviews.TravelCardComponents
import com.zoho.notebook.databinding.FragmentTrainCardBinding
import com.zoho.notebook.fragments.BaseCardFragmentKotlin
import com.zoho.notebook.fragments.BaseFragment
import com.zoho.notebook.interfaces.MenuFunctionalListener
import com.zoho.notebook.interfaces.MultiWindowAbstractDragListener
import com.zoho.notebook.interfaces.PdfConversionListener
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.views.ExportNoteView
import com.zoho.notebook.widgets.NonAdapterTitleTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrainCardFragment : BaseCardFragmentKotlin() {

    lateinit var mBinding: FragmentTrainCardBinding
    private var actionBar: ActionBar? = null
    private var toolBar: Toolbar? = null

    private var mStructuredContentList: List<ZStructuredContent>? = null

    private var mStructuredId: Long = -1
    private var isNoteForked = false

    /**
     * Screen name and tag are set in the initializer, so they already hold these values when any
     * lifecycle callback runs.
     */
    init {
        mScreenName = "TRAIN_NOTE"
        mTag = "NOTE_TRAIN"
    }

    /**
     * The adapter argument is not used; the fragment's own cloudAdapter is passed to the base
     * class with ping level 3, so sync responses reach the share and smart-content callbacks
     * defined below.
     */
    override fun executeSyncResponse(adapter: CloudAdapter?, pingLevel: Int) {
        super.executeSyncResponse(cloudAdapter, 3)
    }

    /**
     * One receiver instance is created per fragment, so onPause unregisters the same object that
     * onResume registered.
     */
    private val mLockSessionBroadCast = LockSessionBroadCast()

    @OptIn(ExperimentalMaterialApi::class)
    private var cloudAdapter: CloudAdapter = object : CloudAdapter() {
        override fun onNoteShareCreate(permission: Int, note: ZNote): Boolean {
            hideProgressDialog()
            updateBottomSheetWithShareData()
            return true
        }

        override fun onNoteShareUpdate(permission: Int, note: ZNote): Boolean {
            progressDialog.hide()
            Toast.makeText(mActivity, com.zoho.notebook.R.string.shared_link_update, Toast.LENGTH_SHORT).show()
            return true
        }

        override fun onNoteShareDelete(note: ZNote): Boolean {
            progressDialog.hide()
            Toast.makeText(mActivity, com.zoho.notebook.R.string.shared_link_delete, Toast.LENGTH_SHORT).show()
            updateBottomSheetWithShareData()
            return true
        }

        // Called when smart content arrives after the sync request in fetchTrainCardDetails.
        // mZNote is replaced before fetching again, so the second pass reads the downloaded
        // content and renders the card instead of requesting it again.
        override fun onSmartContentDownload(zNote: ZNote): Boolean {
            mZNote = zNote
            hideProgressDialog()
            fetchTrainCardDetails()
            return super.onSmartContentDownload(zNote)
        }
    }

    /**
     * Most overrides first run the base listener's behaviour, then log an analytics event or call
     * the matching base-fragment action; pin, unpin, add-shortcut and mixed-note print skip the
     * base call.
     */
    internal var mMenuFunctionalListener: MenuFunctionalListener = object : MenuFunctionalListener() {

        override fun onCopy() {
            super.onCopy()
            // Link cards are logged with a LINK_CARD_ prefixed event name, and other notes with
            // the plain name.
            Analytics.logEvent("TRAIN_NOTE", "NOTE_TRAIN", if(isLinkCard) "LINK_CARD_COPY" else "COPY")
        }

        override fun onExport() {
            super.onExport()
            Analytics.logEvent("TRAIN_NOTE", "NOTE_TRAIN", "EXPORT_VIA_APPS")
        }

        override fun onExportNote(e: ExportNoteView.ExportNoteViewListener) {
            super.onExportNote(e)
            Analytics.logEvent("TRAIN_NOTE", "NOTE_TRAIN", "EXPORT")
            showExportNoteBottomSheet(e)
        }

        override fun onExportAsPdf() {
            super.onExportAsPdf()
            Analytics.logEvent("TRAIN_NOTE", "NOTE_TRAIN", "EXPORT_AS_PDF")
        }

        override fun onExportAsZnote(isPasswordProtected: Boolean) {
            super.onExportAsZnote(isPasswordProtected)
            Analytics.logEvent("TRAIN_NOTE", "NOTE_TRAIN", "EXPORT_AS_ZNOTE", if (isPasswordProtected) "PASSWORD_PROTECTED" else "NOT_PASSWORD_PROTECTED")
        }

        override fun onExportMixedNoteAsPdf(pdfConversionListener: PdfConversionListener?) {
            super.onExportMixedNoteAsPdf(pdfConversionListener)
            Analytics.logEvent("TRAIN_NOTE", "NOTE_TRAIN", "EXPORT_AS_PDF")
        }

        override fun onShareLink() {
            super.onShareLink()
            Analytics.logEvent("TRAIN_NOTE", "NOTE_TRAIN", "PUBLIC_SHARE")
            performShareLink()
        }

        override fun onUnShareNote(noteId: Long) {
            super.onUnShareNote(noteId)
            Analytics.logEvent("TRAIN_NOTE", "NOTE_TRAIN", "UNSHARE")
            performUnShareReceivedEntity(noteId, 1)
        }

        override fun onShareNote(noteId: Long) {
            super.onShareNote(noteId)
            Analytics.logEvent("TRAIN_NOTE", "NOTE_TRAIN", "SHARE")
            showShareNoteBottomSheet(noteId)
        }

        override fun onTags() {
            super.onTags()
            showTagInfo()
        }

        override fun onFavourite() {
            super.onFavourite()
            performFavourite("TRAIN_NOTE", "NOTE_TRAIN")
        }

        override fun onUnFavourite() {
            super.onUnFavourite()
            performUnfavourite("TRAIN_NOTE", "NOTE_TRAIN")
        }

        override fun onMove() {
            super.onMove()
            Analytics.logEvent("TRAIN_NOTE", "NOTE_TRAIN", if(isLinkCard) "LINK_CARD_MOVE_OPEN" else "MOVE_OPEN")
        }

        override fun onDelete() {
            super.onDelete()
            performDeleteNote()
        }

        override fun onHomeBackpressed() {
            super.onHomeBackpressed()
            onBackPressed()
        }

        override fun onInfo(noteId: Long) {
            super.onInfo(noteId)
            Analytics.logEvent("TRAIN_NOTE", "NOTE_TRAIN", "VIEW_INFO")
            // mZNote must already be loaded here, because its id is asserted non-null; the extra
            // shared-with-me event is logged only when the helper reports the note as shared with
            // the current user.
            if(PrivateShareDataHelper(getZNoteDataHelper()).isNoteSharedWithMe(mZNote!!.id)) {
                Analytics.logEvent(ZAEvents.SHARED_WITH_ME_NOTE.INFO)
            }
            showInfoBottomSheet(noteId)
        }

        override fun onReminder() {
            super.onReminder()
            setReminder()
        }

        override fun onDeleteReminder() {
            super.onDeleteReminder()
            Analytics.logEvent("TRAIN_NOTE", "NOTE_TRAIN", "DELETE_REMINDER")
        }

        override fun onCollaboratorsTap(noteId: Long) {
            super.onCollaboratorsTap(noteId)
            Analytics.logEvent("TRAIN_NOTE", "NOTE_TRAIN", "OWNER_INFO")
            showCollaboratorBottomSheet()
        }

        override fun onPrintMixedNote() {

        }

        override fun onPrint() {
            super.onPrint()
            Analytics.logEvent("TRAIN_NOTE", "NOTE_TRAIN", "PRINT")
            if(PrivateShareDataHelper(getZNoteDataHelper()).isNoteSharedWithMe(mZNote!!.id)) {
                Analytics.logEvent(ZAEvents.SHARED_WITH_ME_NOTE.PRINT)
            }
        }

        override fun onAddLock() {
            super.onAddLock()
            performAddLock()
        }

        override fun onRemoveLock() {
            super.onRemoveLock()
            performRemoveLock()
        }

        override fun onUnLock() {
            super.onUnLock()
            performUnlockProcess()
        }

        override fun onLock() {
            super.onLock()
            performLockProcess()
        }

        override fun onPinNote() {
            pinNoteToNotification()
        }

        override fun onUnpinNote() {
            unpinNote()
        }

        override fun onAddShortcut() {
            showShortcutOptions()
        }

        override fun onViewOriginal() {
            super.onViewOriginal()
            Analytics.logEvent("TRAIN_NOTE", "NOTE_TRAIN", "VIEW_ORIGINAL")
            showOriginalCard()
        }
    }

    /**
     * Calls resetReminders on each structured entry before reading its reminders, and returns true
     * at the first entry with at least one reminder; a null or empty list, or entries with no
     * reminders, give false.
     */
    private fun isRemainderAvailable(): Boolean {
        mStructuredContentList?.let {
            for (structuredContent in it) {
                structuredContent.resetReminders()
                if (structuredContent.reminders?.size!! > 0)
                    return true
            }
        }
        return false
    }

    private fun performDeleteNote() {
        // The score is combined with a delete action code, chosen by isNoteCopied, through
        // CommonUtils.getWinningActionScore; onBackPressed returns this score to the caller.
        mScore = CommonUtils.getWinningActionScore(mScore, if (isNoteCopied) 5004 else 5003)
        Analytics.logEvent("TRAIN_NOTE", "NOTE_TRAIN", if(isLinkCard) "LINK_CARD_TRASH" else "TRASH")
        onDeleteNote(mZNote, false, null)
    }

    private val multiWindowAbstractDragListener: MultiWindowAbstractDragListener = object : MultiWindowAbstractDragListener() {

        override fun onDragText(v: View?, text: String?) {
            super.onDragText(v, text)
            // A null drop payload becomes an empty string, which handleDragText then ignores.
            handleDragText(v, text ?: "")
        }

        override fun onDragLink(v: View?, text: String?) {
            super.onDragLink(v, text)
            handleDragText(v, text ?: "")
        }
    }

    /**
     * Must run after the view is inflated and while the host is an AppCompatActivity, since it
     * installs this toolbar as the activity's support action bar.
     */
    private fun setActionBar(v: View) {
        val appBarLayout: AppBarLayout
        toolBar = v.findViewById<View>(com.zoho.notebook.R.id.tool_bar) as Toolbar
        appBarLayout = v.findViewById(com.zoho.notebook.R.id.tool_bar_layout)
        val stateListAnimator = StateListAnimator()
        // An animator bound to the empty state set matches every view state, so the app bar's
        // elevation stays at 0 whatever state it enters.
        stateListAnimator.addState(IntArray(0), ObjectAnimator.ofFloat(appBarLayout, "elevation", 0F))
        appBarLayout.stateListAnimator = stateListAnimator
        if (ThemeUtils.isDarkMode()) {
            toolBar!!.popupTheme = com.zoho.notebook.R.style.ThemeOverlay_AppCompat_Dark
        }
        val toolStyle = v.findViewById<AppBarLayout>(com.zoho.notebook.R.id.tool_bar_layout)
        toolStyle.setBackgroundColor(Color.TRANSPARENT)
        (activity as AppCompatActivity).setSupportActionBar(toolBar)
        actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.let {
            it.setCustomView(com.zoho.notebook.R.layout.actionbar_note_card_add)
            it.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM or ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_HOME or ActionBar.DISPLAY_SHOW_TITLE)
            it.setDisplayHomeAsUpEnabled(true)
            it.elevation = 0f
        }

        // setTitle needs the custom view installed above; both non-null assertions rely on that
        // order.
        setTitle(actionBar!!.customView!!)
        setToolBarColor()
        // The status bar is turned black after a 500 ms delay on the current looper, after the
        // rest of this setup has run.
        Handler().postDelayed({ setStatusBarColor(Color.BLACK, false) }, 500)
    }

    private fun setReminder() {
        Analytics.logEvent("TRAIN_NOTE", "NOTE_TRAIN", "ADD_TAP")
        // With exactly one structured entry, its id drives a direct smart-card reminder. A null
        // list, or a list with zero or several entries (for example three), opens the reminder
        // list screen instead.
        if (mStructuredContentList != null && mStructuredContentList!!.size == 1) {
            val interval = mStructuredContentList!![0].id
            performReminderActionForSmartCard(interval!!)
            Analytics.logEvent("TRAIN_NOTE", "REMINDER", "REMINDER")
        } else {
            Analytics.logEvent("TRAIN_NOTE", "REMINDER", "OPEN_REMINDER_LIST")
            val intent = Intent(mActivity, ReminderListActivity::class.java)
            intent.putExtra("id", mZNote!!.id!!)
            // 1041 is the request code under which the reminder list's result comes back.
            startActivityForResult(intent, 1041)
            mActivity.overridePendingTransition(com.zoho.notebook.R.anim.enter_from_right_anim, com.zoho.notebook.R.anim.stay)
        }
    }

    private fun setTitle(view: View) {
        mTitle = view.findViewById<View>(com.zoho.notebook.R.id.note_card_action_bar_title_edittext) as NonAdapterTitleTextView
        (mActivity as BaseActivity).setMultiwindowDragItem(mTitle, multiWindowAbstractDragListener)
        mTitle?.setCustomFont(mActivity, resources.getString(com.zoho.notebook.R.string.font_notebook_bold_default))
        mTitle?.hint = ""
    }

    private fun setToolBarColor() {
        toolBar?.setBackgroundColor(resources.getColor(com.zoho.notebook.R.color.transparent))
        actionBar?.setHomeAsUpIndicator(com.zoho.notebook.R.drawable.ic_arrow_back_white_24dp)
        BaseFragment.setOverflowButtonColor(activity, false)
    }

    /**
     * Opens AddNoteActivity with action type 1065 for this note, and uses the same value as the
     * request code.
     */
    internal fun showOriginalCard() {
        val intent = Intent(context, AddNoteActivity::class.java)
        intent.putExtra("actionType", 1065)
        intent.putExtra("id", mZNote!!.id!!)
        startActivityForResult(intent, 1065)
    }

    @OptIn(ExperimentalMaterialApi::class)
    fun fetchTrainCardDetails() {
        CoroutineScope(Dispatchers.IO).launch {
            mStructuredContentList = mZNote?.getStructureContents("TRAIN_JSON")!!
            // Smart content is missing locally, so request it from the server
            if (!mZNote!!.smartContentAvailable || mStructuredContentList!!.isEmpty()) {
                // The progress dialog shown here is hidden again in onSmartContentDownload once
                // the sync completes.
                showProgressDialog()
                sendSyncCommand(318, mZNote!!.id!!)
            }
            // Compose content is set on the main dispatcher. If the content is still missing,
            // nothing is drawn, and the card waits for the download callback to call this method
            // again.
            CoroutineScope(Dispatchers.Main).launch {
                if (mZNote!!.smartContentAvailable && mStructuredContentList!!.isNotEmpty()) {
                    mBinding.trainCardComposeView.setContent {
                        TravelCardComponents.ZSmartTravel(mActivity, mStructuredContentList!!, true, mComposeViewListener,0)
                    }
                }
            }
        }
    }

    /**
     * Passed to the Compose card so that taps on its elements come back to the fragment.
     */
    var mComposeViewListener: TravelCardComponents.ComposeViewListener = ComposeViewListenerImpl()

    private inner class ComposeViewListenerImpl : TravelCardComponents.ComposeViewListener() {
        override fun onReminder(index: Int) {

        }

        override fun onClick(clickedElementId: Int) {
            // Only the view-ticket element acts; it opens the same original card screen as the
            // menu's view-original item.
            if (clickedElementId == TravelCardComponents.ComposeViewIds.VIEW_TICKET) {
                showOriginalCard()
            }
        }

        override fun onPageChanged(currentPage: Int) {
        }
    }

    /**
     * Applies dropped text only when it lands on the action bar title field. Text over 40
     * characters is cut, so a 55-character string keeps characters 0 to 39. Empty text, a null
     * view or a drop on any other view changes nothing.
     */
    fun handleDragText(v: View?, text: String) {
        var mDragText = text
        if (v != null && !TextUtils.isEmpty(mDragText) && v.id == com.zoho.notebook.R.id.note_card_action_bar_title_edittext) {
            if (mDragText.length > 40) {
                mDragText = mDragText.substring(0, 40)
            }
            if (mTitle != null) {
                mTitle?.setText(mDragText)
                Analytics.logEvent("TRAIN_NOTE", "NOTE_TRAIN", "DRAG_AND_DROP_TITLE")
            }
        }
    }

    fun onBackPressed() {
        // A result is returned only when the note was locked, copied or forked, or needs a
        // snapshot; otherwise the activity finishes with no result set.
        if (mLockStatus || isNoteCopied || mZNote!!.isShouldGenerateSnapshot || isNoteForked) {
            val intent = Intent()
            // The note and its group must both be loaded, since their ids are asserted non-null.
            intent.putExtra("noteGroupId", mZNote!!.zNoteGroup!!.id!!)
            intent.putExtra("noteId", mZNote!!.id!!)
            intent.putExtra("noteCopied", isNoteCopied)
            intent.putExtra("score", mScore)
            intent.putExtra("lockStatus", mLockStatus)
            intent.putExtra("noteForked", isNoteForked)
            if(mZNote!!.isEncrypted!!) {
                intent.putExtra("isEncryptedOrDecrypted", true)
            }
            // For link cards, the action derived from the score is recorded on the screen helper,
            // plus action 5008 when locked, and the helper travels back in the intent.
            if (isLinkCard) {
                screenHelper!!.addNoteAction(mZNote!!.id!!, CommonUtils.getCurrentActionFromScore(mScore))
                if(mLockStatus) {
                    screenHelper!!.addNoteAction(mZNote!!.id!!, 5008)
                }
                intent.putExtra("screenHelper", screenHelper)
            }
            mActivity.setResult(Activity.RESULT_OK, intent)
            mActivity.finish()
        } else {
            mActivity.finish()
        }
    }

    override fun isValidateNote(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentTrainCardBinding.inflate(inflater, container, false)
        setActionBar(mBinding.root)
        return mBinding.root
    }

    override fun onPause() {
        Analytics.logScreenOut("TRAIN_NOTE")
        // Unregistering here mirrors the registration in onResume, so the receiver listens only
        // between resume and pause.
        unRegisterForLockResponse(mLockSessionBroadCast)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen("TRAIN_NOTE")
        registerForLockResponse(mLockSessionBroadCast)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The note must be loaded before fetchTrainCardDetails runs, because that method asserts
        // it is non-null.
        mZNote = zNoteDataHelper.getNoteForId(requireArguments().getLong("id", -1L))
        mStructuredId = requireArguments().getLong("structuredContentid", -1)
        setFields("trainreservation", mMenuFunctionalListener)
        fetchTrainCardDetails()
    }

    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        // The argument is ignored and true is always passed up, so the base class is always told
        // it may register the sync communicator.
        super.setCanRegisterSyncCommunicator(true)
    }

    private inner class LockSessionBroadCast : BroadcastReceiver() {
        /**
         * Work runs on the UI thread because it changes lock state and may start the lock flow. On
         * a foreground update, the lock flow starts when the note itself needs the lock screen, or
         * when its notebook is locked; the notebook case also sets lock status and a snapshot. Any
         * other broadcast only marks a snapshot and sets mLockStatus, which onBackPressed reports
         * to the caller.
         */
        override fun onReceive(context: Context, intent: Intent) {
            mActivity.runOnUiThread {
                if (mZNote == null) {
                    return@runOnUiThread
                }
                if (intent.getBooleanExtra("updateAtForeground", false)) {
                    if (mZNote!!.isLocked!!) {
                        if (isNeedToShowLockActivity(mZNote)) {
                            performLockProcess()
                        }
                    } else {
                        if (isNoteBookLocked(mZNote)) {
                            mLockStatus = true
                            mZNote?.setShouldGenerateSnapshot(true)
                            performLockProcess()
                        }
                    }
                } else {
                    mZNote?.setShouldGenerateSnapshot(true)
                    mLockStatus = true
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): TrainCardFragment {
            return TrainCardFragment().apply { arguments = bundle }
        }
    }
}
