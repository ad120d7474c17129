/*
 * Shows a flight-reservation note as a Compose travel card built from the note's structured
 * contents of type "FLIGHT_JSON". onCreateView inflates the binding and sets up the toolbar.
 * onViewCreated then loads the note named by the "id" argument and either renders the cards at
 * once or shows progress and sends sync command 318, whose answer reaches
 * cloudAdapter.onSmartContentDownload and renders them there. Menu actions arrive through
 * mMenuFunctionalListener and card taps through mComposeViewListener; both read
 * mStructuredContentList, which setFlightTravelDetails fills. PDF export and printing both load
 * the note content into an off-screen WebView and write it out with PdfPrint.
 */
package com.zoho.notebook.fragments

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.print.PdfPrint
import android.print.PrintAttributes
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.material.ExperimentalMaterialApi

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.activities.AddNoteActivity
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.ReminderListActivity
import com.zoho.notebook.composeviews.TravelCardComponents
import com.zoho.notebook.databinding.FragmentFlightCardBinding
import com.zoho.notebook.interfaces.MenuFunctionalListener
import com.zoho.notebook.interfaces.MultiWindowAbstractDragListener
import com.zoho.notebook.interfaces.PdfConversionListener
import com.zoho.notebook.interfaces.RequestPermissionListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils
import com.zoho.notebook.utils.PrinterUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.views.CustomBottomSheetBehavior
import com.zoho.notebook.views.ExportNoteView
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.widgets.NonAdapterTitleTextView

import java.io.File
import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import org.jsoup.parser.Parser

class FlightCardFragment : BaseCardFragmentKotlin(), View.OnClickListener {
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private var toolBar: Toolbar? = null
    private var actionBar: ActionBar? = null
    private var bottomSheetBehavior: CustomBottomSheetBehavior<*>? = null
    private var mStructuredId: Long = -1
    private var detailsViewTransY = 0
    private var isPageScrolled = false
    private var isPageScrollCompleted = false
    /**
     * Set from the "noteForked" extra returned by the view-original screen (request 1065).
     * onBackPressed reports it back and, when true, forces a result to be sent even if nothing
     * else changed.
     */
    private var isNoteForked = false
    /**
     * Read from the "openFromNotification" argument. When true, setFlightTravelDetails also reads
     * the "modelId" argument and passes it to the card as the position to open.
     */
    private var isFromNotification = false
    /**
     * The FLIGHT_JSON items in the order given by SmartCardUtils.sortPassengersList. It stays null
     * until setFlightTravelDetails first succeeds. The index and page numbers reported by
     * mComposeViewListener are looked up in this list.
     */
    private var mStructuredContentList: List<ZStructuredContent>? = null
    lateinit var mBinding: FragmentFlightCardBinding
    /**
     * Inflated separately from mBinding and not the view returned by onCreateView.
     * onPrepareOptionsMenu looks up reminder_parent in it.
     */
    private var flightCardView: View? = null

    /**
     * These values match the screen and tag strings this class passes to Analytics and to
     * performFavourite/performUnfavourite.
     */
    init {
        mScreenName = "FLIGHT_NOTE"
        mTag = "NOTE_FLIGHT"
    }

    /**
     * Handed to the base class by executeSyncResponse. The share callbacks force-unwrap both
     * notes, return false when the event is for another note and true after handling the open one.
     * onNoteTrash returns true in every case.
     */
    @ExperimentalMaterialApi
    var cloudAdapter: CloudAdapter = object : CloudAdapter() {
        override fun onNoteShareCreate(permission: Int, note: ZNote?): Boolean {
            if (note!!.id != mZNote!!.id) return false
            hideProgressDialog()
            // A newly created share changes the share data, so the bottom sheet is redrawn with
            // it.
            updateBottomSheetWithShareData()
            return true
        }

        override fun onNoteShareDelete(note: ZNote?): Boolean {
            if (note!!.id != mZNote!!.id) return false
            progressDialog.hide()
            Toast.makeText(
                mActivity,
                R.string.shared_link_delete,
                Toast.LENGTH_SHORT
            ).show()
            updateBottomSheetWithShareData()
            return true
        }

        override fun onNoteShareUpdate(permission: Int, note: ZNote?): Boolean {
            if (note!!.id != mZNote!!.id) return false
            progressDialog.hide()
            Toast.makeText(
                mActivity,
                R.string.shared_link_update,
                Toast.LENGTH_SHORT
            ).show()
            return true
        }

        override fun onNoteTrash(note: ZNote): Boolean {
            // Only the trashed flag is copied; the rest of the local note is kept.
            if (mZNote != null && note.id == mZNote!!.id)
                mZNote!!.trashed = note.trashed
            return true
        }

        // Answers the sync command 318 sent from onViewCreated. For the open note it replaces
        // mZNote with the downloaded one, hides the progress dialog and renders its structured
        // contents. The base result is returned whether or not the ids match.
        override fun onSmartContentDownload(zNote: ZNote?): Boolean {
            if (zNote?.id == mZNote?.id) {
                this@FlightCardFragment.mZNote = zNote
                hideProgressDialog()
                val structuredContentList = mZNote?.structureContents!!
                setFlightTravelDetails(structuredContentList)
            }
            return super.onSmartContentDownload(zNote)
        }
    }
        private set

    /**
     * Given to the base class through setFields in onViewCreated. Most overrides call super, log
     * an event under note_flight, then run the matching base operation.
     */
    @ExperimentalMaterialApi
    internal var mMenuFunctionalListener: MenuFunctionalListener = object : MenuFunctionalListener() {
        override fun onActivityResultSuccess(intent: Intent?, requestType: Int) {
            super.onActivityResultSuccess(intent, requestType)
            // Request 1065 comes from showOriginalCard. This mirrors the handling in
            // onActivityResult.
            if (1065 == requestType && intent != null && intent.extras != null) {
                isNoteForked = intent.getBooleanExtra("noteForked", false)
            }
        }

        override fun onDelete() {
            super.onDelete()
            performDeleteNote()
        }

        override fun onShareNote(noteId: Long) {
            super.onShareNote(noteId)
            Analytics.logEvent(ZAEvents.note_flight.SHARE)
            showShareNoteBottomSheet(noteId)
        }

        override fun onUnShareNote(noteId: Long) {
            super.onUnShareNote(noteId)
            Analytics.logEvent(ZAEvents.note_flight.UNSHARE)
            performUnShareReceivedEntity(noteId)
        }

        override fun onPinNote() {
            pinNoteToNotification()
        }

        override fun onUnpinNote() {
            unpinNote()
        }

        override fun onShareLink() {
            super.onShareLink()
            Analytics.logEvent(ZAEvents.note_flight.PUBLIC_SHARE)
            performShareLink()
        }

        override fun onTags() {
            super.onTags()
            showTagInfo()
        }

        override fun onReminderAdded() {
            super.onReminderAdded()
            // Re-rendering makes setFlightTravelDetails reload each flight's reminders, so the new
            // reminder shows on its card.
            setFlightTravelDetails(mZNote?.structureContents)
        }

        override fun onDeleteReminder() {
            super.onDeleteReminder()
            Analytics.logEvent(ZAEvents.note_flight.reminder_delete)
            setFlightTravelDetails(mZNote?.structureContents)
        }

        override fun onReminder() {
            super.onReminder()
            setReminder()
        }

        override fun onInfo(noteId: Long) {
            super.onInfo(noteId)
            Analytics.logEvent(ZAEvents.note_flight.VIEW_INFO)
            val helper = PrivateShareDataHelper(zNoteDataHelper)
            if (helper.isNoteSharedWithMe(mZNote!!.id)) {
                Analytics.logEvent(ZAEvents.SHARED_WITH_ME_NOTE.INFO)
            }
            showInfoBottomSheet(noteId)
        }

        override fun onCollaboratorsTap(noteId: Long) {
            super.onCollaboratorsTap(noteId)
            Analytics.logEvent(ZAEvents.note_flight.OWNER_INFO)
            showCollaboratorBottomSheet()
        }

        override fun onAddLock() {
            super.onAddLock()
            performAddLock()
        }

        override fun onRemoveLock() {
            super.onRemoveLock()
            performRemoveLock()
        }

        override fun onFavourite() {
            super.onFavourite()
            performFavourite("FLIGHT_NOTE", "NOTE_FLIGHT")
        }

        override fun onUnFavourite() {
            super.onUnFavourite()
            performUnfavourite("FLIGHT_NOTE", "NOTE_FLIGHT")
        }

        override fun onCopy() {
            super.onCopy()
            // Link cards log a separate event for the same action.
            val action = if (isLinkCard) {
                ZAEvents.note_flight.LINK_CARD_COPY
            } else {
                ZAEvents.note_flight.copy
            }
            Analytics.logEvent(action)
        }

        override fun onMarkAsDone() {
            super.onMarkAsDone()
            // Re-rendered so the card picks up the changed state.
            setFlightTravelDetails(mZNote?.structureContents)
        }

        override fun onMove() {
            super.onMove()
            val action = if (isLinkCard) {
                ZAEvents.note_flight.LINK_CARD_MOVE_OPEN
            } else {
                ZAEvents.note_flight.move_open
            }
            Analytics.logEvent(action)
        }

        override fun onPrint() {
            super.onPrint()
            Analytics.logEvent(ZAEvents.note_flight.print)
            val helper = PrivateShareDataHelper(zNoteDataHelper)
            if (helper.isNoteSharedWithMe(mZNote!!.id)) {
                Analytics.logEvent(ZAEvents.SHARED_WITH_ME_NOTE.PRINT)
            }
        }

        override fun onViewOriginal() {
            super.onViewOriginal()
            Analytics.logEvent(ZAEvents.note_flight.view_original)
            hideLockViews()
            showOriginalCard()
        }

        override fun onAddShortcut() {
            showShortcutOptions()
        }

        override fun onLock() {
            super.onLock()
            performLockProcess()
        }

        override fun onUnLock() {
            super.onUnLock()
            performUnlockProcess()
        }

        override fun onHomeBackpressed() {
            super.onHomeBackpressed()
            onBackPressed()
        }

        override fun onExportAsPdf() {
            super.onExportAsPdf()
            Analytics.logEvent(ZAEvents.note_flight.export_as_pdf)
        }

        override fun onExportMixedNoteAsPdf(pdfConversionListener: PdfConversionListener?) {
            super.onExportMixedNoteAsPdf(pdfConversionListener)
            Analytics.logEvent(ZAEvents.note_flight.export_as_pdf)
            performExportAsPdf(pdfConversionListener)
        }

        // Unlike most overrides this does not call super. It goes straight to the PDF-then-print
        // path.
        override fun onPrintMixedNote() {
            performPrint()
        }

        override fun onExportAsZnote(isPasswordProtected: Boolean) {
            super.onExportAsZnote(isPasswordProtected)
            Analytics.logEvent(ZAEvents.note_flight.export_as_znote)
        }

        override fun onExportNote(e: ExportNoteView.ExportNoteViewListener) {
            super.onExportNote(e)
            Analytics.logEvent(ZAEvents.note_flight.export)
            showExportNoteBottomSheet(e)
        }

        override fun onExport() {
            super.onExport()
            Analytics.logEvent(ZAEvents.note_flight.EXPORT_VIA_APPS)
        }
    }

    /**
     * When note or mActivity is null nothing happens and the listener is never called. Otherwise
     * the listener is called exactly once: with the file's result from SmartWebViewClient, or with
     * nulls after a permission denial.
     */
    private fun exportFlightNoteAsPdf(note: ZNote?, listener: PdfConversionListener) {
        if (note != null) {
            if (mActivity != null) {
                // Without storage permission, the export waits for the permission request; a
                // denial shows the redirect dialog and calls the listener with no file, so the
                // caller can hide its progress dialog.
                if ((mActivity as BaseActivity).checkStoragePermissions()) {
                    exportSmartNoteAsPdf(note, listener)
                } else {
                    (mActivity as BaseActivity).requestPermissionWithRationale(object :
                            RequestPermissionListener {
                        override fun onRequestResult(isGranted: Boolean) {
                            if (isGranted) {
                                exportSmartNoteAsPdf(note, listener)
                            } else {
                                (mActivity as BaseActivity).showPermissionRedirectDialog(
                                    resources.getString(R.string.storage), false
                                )
                                listener.pdfConversionCompleted(null, null)
                            }
                        }
                    }, android.Manifest.permission.READ_EXTERNAL_STORAGE, 5)
                }
            }
        }
    }

    // Renders the note content off-screen so it can be printed to a PDF once loaded
    private fun exportSmartNoteAsPdf(note: ZNote, listener : PdfConversionListener){
        val view = WebView(mActivity)
        // The HTML comes from mZNote, while the title used for the file name comes from the note
        // parameter. Both callers pass mZNote, so the two match.
        val task = mZNote!!.content
        // Jsoup parses the content with an empty base URI, and html() writes it back as a full,
        // well-formed HTML document for the WebView.
        val parser = Parser.parse(task, "")
        val html = parser.html()
        view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        view.webViewClient = SmartWebViewClient(listener, note)
    }

    inner class SmartWebViewClient(
        val pdfListener: PdfConversionListener,
        val mNote: ZNote
    ) :
        WebViewClient() {
        /**
         * Runs once the off-screen page is loaded, so the print adapter sees the rendered content.
         * The output is A4 at 600 dpi with no margins. An empty title becomes "Untitled" before
         * CommonUtils.getValidFileName makes it a file name. The same name goes into pdfFilePath
         * under StorageUtils' storage path.
         */
        override fun onPageFinished(view: WebView, url: String) {
            val printAdapter = view.createPrintDocumentAdapter()
            val noteTitle = if (TextUtils.isEmpty(mNote.title)) "Untitled" else mNote.title
            val filename = "${CommonUtils.getValidFileName(noteTitle)}.pdf"
            val path = StorageUtils.getInstance().storagePath
            val pdfFilePath = StorageUtils.getInstance().storagePath + File.separator +
                    CommonUtils.getValidFileName(noteTitle) + ".pdf"
            val printAttrs = PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build()
            val file = File(path)
            val print = PdfPrint(printAttrs)
            print.createPDF(printAdapter, filename, pdfFilePath, file, object : PdfConversionListener {
                override fun pdfConversionCompleted(filePath: String?, noteTitle: String?) {
                    // The WebView is destroyed on the UI thread, whatever thread delivers this
                    // callback. The outer listener then receives the file path and title.
                    mActivity.runOnUiThread { view.destroy() }
                    pdfListener.pdfConversionCompleted(filePath, noteTitle)
                }
            })
        }
    }

    /**
     * Reloads each flight's reminders in order and returns true at the first flight that has one.
     * Later flights are not reloaded. A null or empty list gives false.
     */
    private val isRemainderAvailable: Boolean
        get() {
            if (mStructuredContentList != null) {
                for (zStructuredContent in mStructuredContentList!!) {
                    zStructuredContent.resetReminders()
                    if (zStructuredContent.reminders.size > 0) {
                        return true
                    }
                }
            }
            return false
        }

    private fun performDeleteNote() {
        // Passes 5004 when the note was copied and 5003 otherwise, together with the current
        // mScore, to getWinningActionScore. onBackPressed later reports the resulting score.
        mScore = CommonUtils.getWinningActionScore(
            mScore,
            if (isNoteCopied) 5004 else 5003
        )
        Analytics.logEvent(
            "FLIGHT_NOTE", "NOTE_FLIGHT", if (isLinkCard) {
                "LINK_CARD_TRASH"
            } else {
                "TRASH"
            }
        )
        onDeleteNote(mZNote, false, null)
    }

    private fun performExportAsPdf(pdfConversionListener: PdfConversionListener?) {
        Analytics.logEvent("FLIGHT_NOTE", "NOTE_FLIGHT", "EXPORT_AS_PDF")
        // The progress dialog is shown and hidden only while the activity is alive and not
        // finishing. The caller's listener is then given the file path or nulls.
        if (mActivity != null && !mActivity.isFinishing) {
            showProgressDialog()
        }
        exportFlightNoteAsPdf(mZNote, object : PdfConversionListener {
            override fun pdfConversionCompleted(filePath: String?, noteTitle: String?) {
                if (mActivity != null && !mActivity.isFinishing) {
                    hideProgressDialog()
                }
               pdfConversionListener?.pdfConversionCompleted(filePath,noteTitle)
            }
        })
    }

    private fun performPrint() {
        // Nothing happens for a missing note or empty content. After conversion, printing starts
        // only if a non-empty path names an existing file, so a permission denial (null path) just
        // hides the dialog.
        if (mZNote != null && !TextUtils.isEmpty(mZNote!!.content)) {
           if (mActivity != null && !mActivity.isFinishing) {
               showProgressDialog()
           }
            exportFlightNoteAsPdf(mZNote, object : PdfConversionListener {
                override fun pdfConversionCompleted(filePath: String?, noteTitle: String?) {
                    if (mActivity != null && !mActivity.isFinishing) {
                        hideProgressDialog()
                    }
                    if (!TextUtils.isEmpty(filePath) && File(filePath).exists()) {
                        val printerUtils = PrinterUtils(mActivity, filePath, null)
                        printerUtils.printPdf(noteTitle)
                    }
                }
            })
        }
    }

    private fun setActionBar(v: View) {
        toolBar = v.findViewById(R.id.tool_bar)
        val appBarLayout = v.findViewById<AppBarLayout>(R.id.tool_bar_layout)
        // An empty state set matches every state, so the app bar's elevation animates to 0
        // whatever its state. This removes its shadow.
        val stateListAnimator = StateListAnimator()
        stateListAnimator.addState(
            IntArray(0),
            ObjectAnimator.ofFloat(appBarLayout, "elevation", 0f)
        )
        appBarLayout.stateListAnimator = stateListAnimator
        if (ThemeUtils.isDarkMode()) {
            toolBar!!.popupTheme = R.style.ThemeOverlay_AppCompat_Dark
        }
        // Same AppBarLayout as above, made transparent so the card shows behind the toolbar.
        val mUserIcon = v.findViewById<AppBarLayout>(R.id.tool_bar_layout)
        mUserIcon.setBackgroundColor(Color.TRANSPARENT)
        // Requires the fragment to be attached to an AppCompatActivity. The toolbar becomes the
        // support action bar, with a custom title layout and an up arrow.
        val activity = activity as AppCompatActivity?
        activity!!.setSupportActionBar(toolBar)
        actionBar = activity.supportActionBar
        if (actionBar != null) {
            actionBar!!.setCustomView(R.layout.actionbar_note_card_add)
            actionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            actionBar!!.setDisplayHomeAsUpEnabled(true)
            actionBar!!.elevation = 0f
        }
        val actionBarView: View = actionBar!!.customView
        setTitle(actionBarView)
        setToolBarColor()
        // Posted to run after 500 ms on the current thread's looper, so the status bar turns black
        // after the activity's own setup.
        Handler().postDelayed(
            { setStatusBarColor(Color.BLACK, false) }, 500
        )
    }

    @ExperimentalMaterialApi
    private fun setFlightTravelDetails(flightInfo : List<ZStructuredContent>?) {
        // A null list leaves the card as it is.
        if (flightInfo == null) return
        // Each flight's reminders are read again, so a reminder just set or deleted reaches its reminder button.
        flightInfo.forEach { it.resetReminders() }
        try {
            val flightList = ArrayList<ZStructuredContent>()
            // Only FLIGHT_JSON items are kept, then sorted. If filtering or sorting throws,
            // mStructuredContentList keeps its previous value, and the branch below renders that
            // value.
            val infoList = flightInfo.filter { zStructuredContent ->
                zStructuredContent.getStructureType() == "FLIGHT_JSON"
            }
            flightList.addAll(infoList)
            mStructuredContentList =
                SmartCardUtils().sortPassengersList(flightList, mActivity)
        }catch (e : Exception) {
            e.printStackTrace()
        }
        var structuredId = -1L

        // A "modelId" of -1 (also the default) is passed when the fragment was not opened from a
        // notification.
        if(isFromNotification) {
            structuredId = requireArguments().getLong("modelId", -1L)
        }
        // The sorted flight list is rendered when it has items. Otherwise the unfiltered input
        // list is given to the card.
        if (mStructuredContentList?.isNotEmpty() == true) {
            mBinding.flightCardComposeView.setContent {
                TravelCardComponents.ZSmartTravel(
                    mActivity,
                    mStructuredContentList!!,
                    isSharedWithMe = false,
                    mComposeViewListener,
                    mFromNotificationPosition = structuredId
                )
            }
        } else {
            mBinding.flightCardComposeView.setContent {
                TravelCardComponents.ZSmartTravel(
                    mActivity, flightInfo,
                    isSharedWithMe = false, mComposeViewListener,
                    mFromNotificationPosition = structuredId
                )
            }
        }
    }

    private fun setReminder() {
        Analytics.logEvent("FLIGHT_NOTE", "NOTE_FLIGHT", "ADD_TAP")
        // With exactly one flight the reminder is set directly on that flight's id. With none,
        // several or a null list, ReminderListActivity opens for the whole note under request
        // 1041. onActivityResult passes that request on to super.
        if (mStructuredContentList != null && mStructuredContentList!!.size == 1) {
            mStructuredContentList!![0].let { performReminderActionForSmartCard(it.id) }
            Analytics.logEvent("FLIGHT_NOTE", "REMINDER", "REMINDER")
        } else {
            val intent = Intent(mActivity, ReminderListActivity::class.java)
            intent.putExtra("id", mZNote!!.id)
            startActivityForResult(intent, 1041)
            mActivity.overridePendingTransition(
                R.anim.enter_from_right_anim,
                R.anim.stay
            )
        }
    }

    private fun setTitle(view: View) {
        // The custom action-bar title view becomes mTitle. It is registered as a multi-window drop
        // target so dragged text or links can become the title.
        mTitle = view.findViewById<View>(R.id.note_card_action_bar_title_edittext) as NonAdapterTitleTextView
        (mActivity as BaseActivity).setMultiwindowDragItem(mTitle, multiWindowAbstractDragListener)
        mTitle?.setCustomFont(requireActivity(), resources.getString(R.string.font_notebook_bold_default))
        mTitle?.hint = ""
    }

    private fun setToolBarColor() {
        toolBar?.setBackgroundColor(resources.getColor(R.color.transparent))
        actionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
        setOverflowButtonColor(activity, false)
    }

    // Uses text dropped onto the title view as the title, cut to 40 characters
    fun handleDragText(v: View?, text: String) {
        var dragText = text
        // Only drops onto the title view with non-empty text are used. A 55-character drop keeps
        // its first 40 characters. Nothing is set or logged when mTitle is null.
        if (v != null && !TextUtils.isEmpty(dragText) && v.id == R.id.note_card_action_bar_title_edittext) {
            if (dragText.length > 40) {
                dragText = dragText.substring(0, 40)
            }
            mTitle?.let {
                it.setText(dragText)
                Analytics.logEvent("FLIGHT_NOTE", "NOTE_FLIGHT", "DRAG_AND_DROP_TITLE")
            }
        }
    }

    override fun onActivityResult(pRequestCode: Int, pResultCode: Int, intent: Intent?) {
        // Results that are not RESULT_OK are dropped here, before super sees them.
        if (pResultCode != Activity.RESULT_OK) {
            return
        }
        when (pRequestCode) {
            // Request 1065 is handled only here and never passed to super.
            1065 -> if (pResultCode == Activity.RESULT_OK) {
                if (intent != null && intent.extras != null) {
                    isNoteForked = intent.getBooleanExtra("noteForked", false)
                }
            }
            else -> super.onActivityResult(pRequestCode, pResultCode, intent)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.confirmation_layout -> {
                if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Needed for onPrepareOptionsMenu to be called.
        setHasOptionsMenu(true)
        flightCardView = inflater.inflate(R.layout.flight_card_layout, container, false)
        // isLinkCard changes which analytics events are logged and what onBackPressed records.
        isLinkCard = requireArguments().getBoolean("isLinkCard")
        isFromNotification = requireArguments().getBoolean("openFromNotification", false)
        mBinding = FragmentFlightCardBinding.inflate(inflater, container, false)
        setActionBar(mBinding.root)
        return mBinding.root
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The note is looked up by the "id" argument. The force-unwraps that follow require it to
        // exist.
        mZNote = zNoteDataHelper
            .getNoteForId(requireArguments().getLong("id", -1L))
        mStructuredId = requireArguments().getLong("structuredContentid", -1)
        // Registers the menu listener with the base class under the "flightreservation" type.
        setFields("flightreservation", mMenuFunctionalListener)
        val structuredContents = mZNote!!.getStructureContents("FLIGHT_JSON")
        // Renders at once only when the note is marked as having smart content and already holds
        // FLIGHT_JSON items. Otherwise cloudAdapter renders them when the download arrives.
        if(mZNote!!.smartContentAvailable && structuredContents.isNotEmpty()) {
            setFlightTravelDetails(structuredContents)
        }else {
            // Smart content is not available locally yet, request it from the server
            showProgressDialog()
            sendSyncCommand(318, mZNote!!.id)
        }
        // The first-open alert appears only while the preference says it has not been shown, and
        // never for a note shared with the user (type 1).
        if ((!NoteBookBaseApplication.getInstance()
                .userPreferences.isConvertedAsFlightCardAlertShown)
            && !zPrivateShareDataHelper.isSharedWithMe(mZNote?.id!!, 1)
        ) {
            showFirstTimeFlightCardOpenAlert()
        }
    }

    override fun isValidateNote(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen("FLIGHT_NOTE")
        // Registered here and unregistered in onPause, so the receiver is active only while the
        // fragment is resumed.
        registerForLockResponse(mLockSessionBroadCast)
    }

    override fun onPause() {
        Analytics.logScreenOut("FLIGHT_NOTE")
        unRegisterForLockResponse(mLockSessionBroadCast)
        super.onPause()
    }

    private val mLockSessionBroadCast = LockSessionReceiver(this)

    /**
     * A null dragged text becomes an empty string, which handleDragText ignores.
     */
    private val multiWindowAbstractDragListener = object : MultiWindowAbstractDragListener() {
        override fun onDragLink(v: View?, text: String?) {
            super.onDragLink(v, text)
            handleDragText(v, text ?: "")
        }

        override fun onDragText(v: View?, text: String?) {
            super.onDragText(v, text)
            handleDragText(v, text ?: "")
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // With more than one flight and at least one reminder anywhere, the reminder_parent frame
        // in flightCardView is hidden before the menu is prepared.
        if (mStructuredContentList != null && mStructuredContentList!!.size > 1) {
            if (isRemainderAvailable) {
                val reminderLayout = flightCardView?.findViewById<FrameLayout>(R.id.reminder_parent) as FrameLayout
                reminderLayout.visibility = View.GONE
            }
        }
        super.onPrepareOptionsMenu(menu)
    }

    private fun showFirstTimeFlightCardOpenAlert() {
            val alert = CustomAlert(mActivity)
        // The alert cannot be dismissed by back or by an outside touch, only through its OK
        // button.
        alert.setDialogCancelable(false)
        alert.setCancelOnTouchOutside(false)
        alert.setTitle(resources.getString(R.string.flight_card))
        alert.setPositiveBtnCaption(resources.getString(R.string.COM_NOTEBOOK_OK))
        alert.setCustomMessage(resources.getString(R.string.flight_card_first_time_open_msg))
            alert.setPositiveBtnColor(resources.getColor(R.color.alert_dialog_positive_btn_color))
        alert.setCustomAlertListener(FirstTimeAlertListener())
        alert.showAlertDialog(mActivity)
    }

    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        // The argument is ignored, so this fragment always asks to register for sync
        // communication.
        super.setCanRegisterSyncCommunicator(true)
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun executeSyncResponse(cloudAdapter: CloudAdapter?, pingLevel: Int) {
        // The passed adapter and ping level are ignored. This fragment's own cloudAdapter is
        // always used, with ping level 3.
        super.executeSyncResponse(this.cloudAdapter, 3)
    }

    private fun showOriginalCard() {
        val intent = Intent(context, AddNoteActivity::class.java)
        // The same value 1065 is both the action type extra and the request code. Its result sets
        // isNoteForked.
        intent.putExtra("actionType", 1065)
        intent.putExtra("id", mZNote!!.id)
        startActivityForResult(intent, 1065)
    }

    private var mComposeViewListener = object : TravelCardComponents.ComposeViewListener() {
        // Looks up the tapped flight by its index in mStructuredContentList and does nothing when
        // the list is null. When the flight has reminders, its first one is made the current
        // reminder before the bottom sheet opens in edit mode. Otherwise the sheet opens to add
        // one.
        override fun onReminder(index: Int) {
            var structuredContent: ZStructuredContent? = null
            if (mStructuredContentList != null) {
                structuredContent = mStructuredContentList!![index]
            }
            if (structuredContent == null) return
            val isReminderAvailable =
                structuredContent.reminders != null && structuredContent.reminders.isNotEmpty()
            if (isReminderAvailable) setStructureContentReminder(structuredContent.reminders[0])
            showReminderBottomSheet(
                isReminderAvailable,
                structuredContent.id
            )
        }

        override fun onClick(clickedElementId: Int) {
            when (clickedElementId) {
                TravelCardComponents.ComposeViewIds.VIEW_TICKET -> {
                    showOriginalCard()
                }
            }
        }

        // Changing pages marks the newly shown flight's due reminders as read.
        override fun onPageChanged(currentPage: Int) {
            if (mStructuredContentList != null) {
                val structuredContent = mStructuredContentList!![currentPage];
                if (structuredContent != null) {
                    updateReminderForStructureContent(structuredContent, true)
                }
            }
        }
    }

    // Marks reminders that are already due as read and syncs the acknowledgement
    private fun updateReminderForStructureContent(
        zStructuredContent: ZStructuredContent,
        isPageChanged: Boolean
    ) {
        // Reminders are reloaded first, so reminders added or changed since the last read are
        // seen. A flight with any reminder has its notification cancelled, with type 5 and the
        // flight id. Each unread reminder whose time has passed is then marked read, stamped with
        // the current time, saved and synced with command 8005. For example, an unread 9:00
        // reminder viewed at 10:00 is marked, while a reminder due at 11:00 is left alone. On a
        // page change the activity result is also set to OK.
        zStructuredContent.resetReminders()
        val zReminders = zStructuredContent.reminders as List<ZReminder>
        if (zReminders.isNotEmpty()) {
            ZReminderUtils.cancelNotification(5, zStructuredContent.id)
            for (reminder in zReminders) {
                if (!reminder.read && reminder.reminder_time.before(Date())) {
                    if (isPageChanged) {
                        mActivity.setResult(Activity.RESULT_OK, Intent())
                    }
                    reminder.read = true
                    reminder.modified_date=(Date())
                    zNoteDataHelper.saveReminder(reminder)
                    sendSyncCommand(8005, reminder.id!!)
                }
            }
        }
    }

    fun onBackPressed() {
        // A result goes back only if the note was locked, copied, needs a new snapshot or was
        // forked. Otherwise the activity finishes without setting one here.
        if (mLockStatus || isNoteCopied || mZNote!!.isShouldGenerateSnapshot || isNoteForked) {
            val intent = Intent()
            intent.putExtra("noteGroupId", mZNote!!.zNoteGroup!!.id)
            intent.putExtra("noteId", mZNote!!.id)
            intent.putExtra("noteCopied", isNoteCopied)
            intent.putExtra("score", mScore)
            intent.putExtra("lockStatus", mLockStatus)
            intent.putExtra("noteForked", isNoteForked)
            if (mZNote!!.isEncrypted!!) {
                intent.putExtra("isEncryptedOrDecrypted", true)
            }
            // For link cards, the action derived from mScore is recorded, plus action 5008 when
            // locked. The helper then travels with the result.
            if (isLinkCard) {
                screenHelper.addNoteAction(
                    mZNote!!.id,
                    CommonUtils.getCurrentActionFromScore(mScore)
                )
                if (mLockStatus) {
                    screenHelper.addNoteAction(mZNote!!.id!!, 5008)
                }
                intent.putExtra("screenHelper", screenHelper)
            }
            mActivity.setResult(Activity.RESULT_OK, intent)
        }
        // The activity finishes in every case.
        mActivity.finish()
    }
}
