/*
 * Shows a scanned document note in three synced views: a pager of page images, a reorderable grid
 * of the same pages, and a pager of recognised (OCR) text for each page. The images and grid read
 * from `mDocumentResources`, which holds the note's resources whose resourceType isn't 1, and the
 * text pager reads from `mPageList`, with one OCRModel per page. Loading runs
 * fetchDocumentResources, then populateAdapters, then fetchOCRData, which also queues OCR work for
 * pages that have no stored text. Page actions from the bottom bar, the long-press dialog and the
 * title go through onWriteMode with an action string, and onWriteLockAcquired dispatches on that
 * string. Edits set isUpdated or isTitleUpdated, and onBackPressed then saves the note, requests
 * an update sync and returns result extras to the caller.
 */
package com.zoho.notebook.scanner.documentcard

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.alexvasilkov.gestures.transition.ViewsTransitionAnimator
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.FragmentDocumentBinding
import com.zoho.notebook.dialog.MemoryCleanDialog
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.fragments.BaseCardFragmentKotlin
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.guestversions.GuestVersionUtils
import com.zoho.notebook.helper.DataHelper
import com.zoho.notebook.helper.ExportPdfHelper
import com.zoho.notebook.helper.ShareHelper
import com.zoho.notebook.helper.bottombar.SimpleItemTouchHelperCallback
import com.zoho.notebook.imagecard.EditImageModel
import com.zoho.notebook.imagecard.GridSpacingItemDecoration
import com.zoho.notebook.interfaces.MemoryCleanEndListener
import com.zoho.notebook.interfaces.MultiWindowAbstractDragListener
import com.zoho.notebook.interfaces.PdfConversionListener
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.sync.SyncType
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.PhotocardOptions
import com.zoho.notebook.nb_core.models.TempNote
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.utils.MLUtils
import com.zoho.notebook.nb_data.zusermodel.VersionNote
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.scanner.LanguageOnlySelectionActivity
import com.zoho.notebook.activities.ScannerCropActivity
import com.zoho.notebook.utils.launchToOpenImageInSketch
import com.zoho.notebook.sharing.models.SharingParams
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.PrinterUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.utils.ZNAnimationUtils
import com.zoho.notebook.utils.filecard.FileCardUtils
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.widgets.DeleteAlert
import com.zoho.notebook.widgets.NonAdapterTitleTextView

import java.io.File
import java.io.IOException
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the adapter, grid, PDF and bottom-bar listener interfaces itself, so the list
 * adapter, grid adapter, export helper and navigation bar all call back into this fragment rather
 * than into separate objects.
 */
class DocumentFragment: BaseCardFragmentKotlin(), View.OnClickListener, DocumentListAdapter.PageListener, PdfConversionListener,
    DocumentGridAdapter.DocumentGridListener, NavigationBarView.OnItemSelectedListener {
    /**
     * Written only by setImmersiveMode; when it is set to true the bottom page options are shown,
     * and when set to false they are collapsed.
     */
    private var isImmersiveMode = false
    private var actionBar: ActionBar? = null
    /**
     * Set by page deletion, reordering and creating a note from a page; onBackPressed reads it,
     * with isTitleUpdated, to decide whether to save and sync the note and which noteId to return.
     */
    internal var isUpdated = false
    internal lateinit var mBinding: FragmentDocumentBinding
    /**
     * The page taken out of the lists while its undo snackbar is showing; restorePage puts it
     * back, and the snackbar callback keeps its own copy so the database delete targets the page
     * that was removed when that snackbar appeared.
     */
    private var mDeletedPage: ZResource? = null
    /**
     * Becomes true after the first successful saveTitle; from then on updateTitle skips saving
     * again and onBackPressed treats the note as changed.
     */
    private var isTitleUpdated = false
    private var toolBar: Toolbar? = null
    private var mDeleteSnackbar: Snackbar? = null
    private var mDocumentGridAdapter: DocumentGridAdapter? = null
    private var mItemTouchHelper: SimpleItemTouchHelperCallback? = null
    /**
     * Created and shown in showUpdateAlert; its positive button dismisses it, so it must be
     * assigned before that button can be pressed.
     */
    private lateinit var mUpdateAlert: AlertDialog
    private var mOCRAdapter: OCRAdapter? = null
    private var parentContainer: ViewGroup? = null
    /**
     * OCR entries that, once fetchOCRData finishes, line up index by index with
     * mDocumentResources; OCR-pager positions index into this list to find the current page's
     * resource id.
     */
    internal var mPageList: ArrayList<OCRModel> = arrayListOf()
    /**
     * Resources of the version being viewed, rebuilt on each call to setVersionsContent or
     * setGuestVersionContent and then filtered into mDocumentResources.
     */
    private var mTempNoteResourcesList: ArrayList<ZResource> = arrayListOf()

    private val exportPdfHelper by lazy { ExportPdfHelper() }
    private var mListAnimator: ViewsTransitionAnimator<Int>? = null

    var mCurrentViewMode: Int = 2
    /**
     * -1 means no note id came in the arguments; onViewCreated only looks up the note when the id
     * differs from -1, and showOcr passes this id on.
     */
    private var mNoteId: Long = -1
    /**
     * The page list shared by the list adapter, grid adapter and thumbnail indicator; the code
     * changes it in place with clear, add and remove and then notifies those views, so positions
     * in all three stay in step.
     */
    internal var mDocumentResources = arrayListOf<ZResource>()
    internal var mDocumentListAdapter: DocumentListAdapter? = null

    /**
     * Screen name and tag are assigned at construction, before any lifecycle method of this
     * fragment runs.
     */
    init {
        mScreenName = "DOCUMENT_NOTE"
        mTag = "NOTE_DOCUMENT"
        mNoteId  = -1
        mDocumentResources = arrayListOf()
    }
    internal val mDataHelper by lazy { DataHelper(NoteBookApplication.getContext()) }
    private val mExportPDFHelper by lazy { ExportPdfHelper() }

    /**
     * Handles lock-session broadcasts only when a note is loaded and the intent isn't null.
     * Foreground or up-front broadcasts re-check the lock: a locked note hides the bottom options
     * and an unlocked one shows them. Any other broadcast just flags the note for snapshot
     * regeneration.
     */
    private var mLockSessionBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent?) {
            if (mZNote != null && intent!= null) {
                if (intent.getBooleanExtra("upFrontBroadCast", false)
                    || intent.getBooleanExtra("updateAtForeground", false)) {
                    if (isNeedToShowLockActivity(mZNote)) {
                        performLockProcess()
                        hidePageOptions()
                    } else {
                        performUnlockProcess()
                        showPageOptions()
                    }
                } else {
                    mZNote?.isShouldGenerateSnapshot = true
                }
            }
        }
    }

    /**
     * Receives this fragment so download callbacks can reach the page lists, for example through
     * updateDownloadedResourceInAdapters.
     */
    internal val resourceDownloadListener = ResourceDownloadListener(this)

    /**
     * Passed to setFields in onViewCreated; exportDocumentPdf also calls its onHideProgress when a
     * PDF is ready.
     */
    internal val mMenuFunctionalListener = DocumentFragmentMenuFunctionalListener(this)

    /**
     * Keeps the container because setPageWidth and setPageFullWidth change the container's layout
     * params, not those of this fragment's root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        parentContainer = container
        mBinding = FragmentDocumentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * The image menu is inflated into the bottom bar before resources load, so the bar has items
     * by the time populateAdapters runs; read-only access modes then hide the bar and disable the
     * title.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initPageOptions()
        fetchDocumentResources()
        mBinding.thumbnailIndicator.setSelectedBorderColor(if (ThemeUtils.isDarkMode()) Color.WHITE else Color.BLACK)
        if (readOnlyAccessModes.contains(mAccessMode)) {
            hidePageOptions()
            mTitle?.isEnabled = false
        }
    }

    /**
     * Reads the required "id" and "isLinkCard" arguments; the non-null assertions throw if the
     * fragment was added without an arguments bundle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mNoteId = arguments?.getLong("id", -1) !!
        isLinkCard = arguments?.getBoolean("isLinkCard", false)  !!
        if (mNoteId != -1L) {
            mZNote = zNoteDataHelper?.getNoteForId(mNoteId)
        }
        mBinding.dividerShadow.visibility= View.VISIBLE

        // When CommonUtils.isPsVariant("ps") is false and no account is logged in, the divider and
        // the photo/OCR toggle are hidden, so only the image views are reachable.
        if ((!CommonUtils.isPsVariant("ps") && !AccountUtil().isLoggedIn())) {
            mBinding.dividerShadow.gone()
            mBinding.documentViewToggle.gone()
        } else {
            mBinding.dividerShadow.visible()
            mBinding.documentViewToggle.visible()
        }

        mBinding.photoView.setOnClickListener(this)
        mBinding.ocrView.setOnClickListener(this)
        createGuestVersionForExistingNote()
        setActionBar(view)
        initNoteTitle()
        // Without the OCR feature the OCR tab gets a premium marker; hidePremiumIcon removes it
        // after a purchase succeeds.
        if (!PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.ocr")) {
            showPremiumIcon()
        }
        setFields("note/document",mMenuFunctionalListener)
    }

    /**
     * Puts the premium drawable at the start of the OCR tab label and tints it with the premium
     * colour.
     */
    private fun showPremiumIcon() {
        val premiumIcon = ContextCompat.getDrawable(requireContext(), R.drawable.icn_premium)
        mBinding.ocrView.setCompoundDrawablesWithIntrinsicBounds(premiumIcon, null, null, null)
        mBinding.ocrView.compoundDrawableTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.premium_yellow)
        )
    }

    /**
     * Called from the purchase-success callbacks so the OCR tab loses its premium marker right
     * away.
     */
    fun hidePremiumIcon() {
        mBinding.ocrView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * The IME back key ends title editing through hideAndChangeFocusForTitle, which saves the
     * title, and the text field is then filled from the note.
     */
    internal fun initNoteTitle() {
        mTitle?.setOnEditTextImeBackListener(object : EditTextImeBackListener {
            override fun onImeBack(ctrl: View) {
                hideAndChangeFocusForTitle()
            }
        })
        refreshTitle()
    }

    /**
     * In OCR edit mode a back press only writes the edits and leaves that mode; the activity stays
     * open. Otherwise the title is saved first, so a title change counts toward the save decision
     * below.
     */
    fun onBackPressed() {
        if (isOCREditMode) {
            saveOCRContents()
        } else {
            updateTitle()
            if ((isUpdated || isTitleUpdated)) {
                // Marks the note for an update sync, snapshot regeneration and dirty state, and
                // gives the note, its group and its notebook a new last-modified time before
                // saving.
                mZNote?.constructiveSyncStatus = 4
                mZNote?.isShouldGenerateSnapshot = true
                mZNote?.dirty = true
                mZNote?.lastModifiedDate = Date()
                mZNote?.zNoteGroup?.lastModifiedDate = mZNote?.lastModifiedDate
                zNoteDataHelper.updateNotebookLastModifiedDate(mZNote?.zNotebook)
                zNoteDataHelper.saveNote(mZNote)
                // The update sync and guest version are only requested when the note has an id;
                // guests also get a guest version of the note.
                mZNote?.id?.let {
                    sendSyncCommand(SyncType.SYNC_UPDATE_NOTE, it)
                    if(isGuest) {
                        GuestVersionUtils.createGuestVersion(it)
                    }
                }
                Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.UPDATE)
            }
            val returnIntent = Intent()
            returnIntent.putExtra("score", mScore)
            // The caller gets noteId 0 when nothing changed; when something did change, the
            // non-null assertion needs a loaded note.
            returnIntent.putExtra("noteId", if ((isUpdated || isTitleUpdated)) mZNote!!.id.toLong() else 0L)
            returnIntent.putExtra("lockStatus", mLockStatus)
            returnIntent.putExtra("noteCopied", isNoteCopied)
            returnIntent.putExtra("favouriteStatus", mFavouriteStatus)
            returnIntent.putExtra("isUpdated", isUpdated)
            returnIntent.putExtra("isRefreshNoteList", isRefreshNoteList)
            mActivity?.setResult(Activity.RESULT_OK, returnIntent)
            mActivity?.finish()
        }
    }

    /**
     * Hides the keyboard and makes the title non-focusable, which ends editing. Because of the
     * isTitleUpdated check, only the first successful save in this fragment's life reaches
     * saveTitle and setUpdateNoteScore.
     */
    private fun updateTitle() {
        KeyBoardUtil.hideSoftKeyboard(activity, mTitle)
        mTitle?.isFocusable = false
        if (!isTitleUpdated) {
            isTitleUpdated = saveTitle(mZNote, mTitle!!.text.toString())
            if (isTitleUpdated) {
                setUpdateNoteScore(mZNote)
            }
        }
    }

    /**
     * Title focus is the editing flag here: the title is saved only while it is focusable, and the
     * assertion requires a title view.
     */
    fun hideAndChangeFocusForTitle() {
        if (mTitle?.isFocusable!!) {
            updateTitle()
        }
    }
    private var isAlreadyReceivedBroadcast = false

    /**
     * Logs the screen and registers the lock receiver, so returning to the screen updates the
     * bottom options to match the lock state.
     */
    override fun onResume() {
        super.onResume()
        Analytics.logScreen("DOCUMENT_NOTE")
        isAlreadyReceivedBroadcast = false
        registerForLockResponse(mLockSessionBroadcastReceiver)
    }

    /**
     * Pending OCR edits are written to files on pause, but edit mode stays on, so returning keeps
     * the user in the editor.
     */
    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("DOCUMENT_NOTE")
        if (isOCREditMode) {
            saveOCRContentsToFile()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterForLockResponse(mLockSessionBroadcastReceiver)
    }

    /**
     * Does nothing without a loaded note; the main-thread block below either rebinds the views or,
     * when the note has no resources, shows progress after requesting note details.
     */
    internal fun fetchDocumentResources() {
        if (mZNote != null) {
            GlobalScope.launch(Dispatchers.IO) {
                // The pages are gathered on an IO thread, and the shared list the adapters hold is
                // refilled in the main-thread launch below, which also rebinds them.
                val pages = arrayListOf<ZResource>()
                val noteResources = mZNote?.resources
                if (noteResources != null && noteResources.isNotEmpty()) {
                    for (resource in noteResources) {
                        // Resources of type 1 are left out of the page list, while a null type
                        // counts as a page; reFetchResources and setVersionsResourcesToAdapter use
                        // the same filter.
                        if (resource.resourceType == null || resource.resourceType != 1) {
                            pages.add(resource)
                        }
                    }
                } else {
                    // A note with no resources triggers a detail sync, and the progress dialog is
                    // shown below instead of populating the adapters.
                    sendSyncCommand(SyncType.SYNC_GET_NOTE_DETAIL, mZNote?.id!!)
                }
                // Launched as a child of the IO coroutine, so the shared list is only changed on
                // the main thread after the pages are collected.
                launch(Dispatchers.Main) {
                    mDocumentResources.clear()
                    mDocumentResources.addAll(pages)
                    if (noteResources.isNullOrEmpty()) {
                        showProgressDialog()
                    } else {
                        populateAdapters()
                    }
                }
            }
        }
    }

    /**
     * The first call builds both adapters, the grid layout and the pager callback; later calls,
     * made when both adapters already exist, only refresh them. Either way the OCR list is rebuilt
     * afterwards.
     */
    internal fun populateAdapters() {
        if(mDocumentListAdapter != null && mDocumentGridAdapter != null){
            refreshAdapters()
            fetchOCRData()
        } else {
            mDocumentListAdapter = DocumentListAdapter(mDocumentResources, this@DocumentFragment)
            mBinding.documentList.adapter = mDocumentListAdapter
            mBinding.thumbnailIndicator.setItemList(mDocumentResources)
            mBinding.thumbnailIndicator.setActivity(mActivity)
            mBinding.thumbnailIndicator.setViewPager2(mBinding.documentList, true)
            mBinding.thumbnailIndicator.setOcrPager(mBinding.ocrTextList)
            mDocumentGridAdapter = DocumentGridAdapter(mActivity, mDocumentResources, this@DocumentFragment)
            // The number of grid columns depends on the device and on whether the activity is in
            // multi-window mode.
            val columnCount =
                DisplayUtils.getColumnCountForImageCard(mActivity, (mActivity as BaseActivity).isInMultiWindowModeActive)
            val gridLayoutManager = GridLayoutManager(mActivity, columnCount)
            mItemTouchHelper = SimpleItemTouchHelperCallback(mDocumentGridAdapter)
            mItemTouchHelper?.setReadOnlyMode(false)
            val itemTouchHelper = ItemTouchHelper(mItemTouchHelper!!)
            mBinding.documentGrid.layoutManager = gridLayoutManager
            mBinding.documentGrid.adapter = mDocumentGridAdapter
            // Spacing of 50 applied per span count, with the final argument true, following the
            // GridSpacingItemDecoration constructor.
            mBinding.documentGrid.addItemDecoration(
                GridSpacingItemDecoration(gridLayoutManager.spanCount, 50, true)
            )
            // Drag reordering is attached for every access mode except 65536 and 256; in those two
            // modes the grid shows pages but cannot be rearranged.
            if (mAccessMode != 65536 && mAccessMode != 256) {
                itemTouchHelper.attachToRecyclerView(mBinding.documentGrid)
            }

            mBinding.documentList.registerOnPageChangeCallback(mPageChangeCallback)
            fetchOCRData()

            // ViewPager2 positions are zero-based and the label is one-based, so the first page
            // shows as "1 of n".
            setPageNumber(mBinding.documentList.currentItem + 1)
        }
    }

    /**
     * A property initialised when the fragment is constructed, so it exists before
     * populateAdapters registers it. For logged-in users it checks the selected page and the
     * resource its originalResourceId points to, downloading either if missing, then moves the OCR
     * pager and label to the same position.
     */
    private val mPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (isLoggedIn) {
                val oldResource = mDocumentResources[position]
                checkIfResourceIsDownloaded(oldResource)
                val newResource = zNoteDataHelper.getResourceForId(oldResource.originalResourceId)
                newResource?.let { checkIfResourceIsDownloaded(it) }
            }
            mBinding.ocrTextList.currentItem = position
            setPageNumber(position + 1)
        }
    }

    /**
     * Two cases start a download and show progress: a resource not yet downloaded, and one marked
     * downloaded whose file path isn't valid, which is first saved with status 8004. A null
     * resource does nothing.
     */
    private fun checkIfResourceIsDownloaded(resource: ZResource?) {
        resource?.let {
            if (!it.isDownloaded) {
                resourceDownloadListener.onResourceDownload(it.id.toLong())
                showProgressDialog()
            } else if (!it.path.isValidFilePath()) {
                it.status = 8004
                zNoteDataHelper.saveResource(it)
                resourceDownloadListener.onResourceDownload(it.id.toLong())
                showProgressDialog()
            }
        }
    }

    /**
     * Inserts the new pages after the current one and selects the last inserted page. Example:
     * current item 2 with three new pages inserts them at indexes 3 to 5, and the pager moves to 3
     * + 3 - 1 = 5. Orders are then renumbered and saved, and OCR is reloaded for every page.
     */
    internal fun addPagesToDocument(pageList: ArrayList<ZResource>) {
        val currentId = mBinding.documentList.currentItem + 1
        mDocumentResources.addAll(currentId, pageList)
        resetPageOrder()
        mDocumentListAdapter?.notifyDataSetChanged()
        mDocumentGridAdapter?.notifyDataSetChanged()
        mBinding.documentList.setCurrentItem(currentId + pageList.size - 1,true)
        mBinding.thumbnailIndicator.setItemList(mDocumentResources)
        mBinding.thumbnailIndicator.notifyDataSetChanged()
        setPageNumber(mBinding.documentList.currentItem + 1)
        fetchOCRData()
        hideProgressDialog()
    }

    /**
     * Reloads the page list from the note on an IO thread, then refreshes the views and OCR on the
     * main thread while the progress dialog is showing.
     */
    internal fun processDocumentPages(data: Intent) {
        showProgressDialog()
        GlobalScope.launch(Dispatchers.IO) {
            reFetchResources()
            withContext(Dispatchers.Main) {
                refreshAdapters()
                fetchOCRData()
                hideProgressDialog()
            }
        }
    }

    /**
     * Renumbers every page by its list position starting at 1 and saves each one; for example,
     * four pages get orders 1, 2, 3 and 4.
     */
    private fun resetPageOrder() {
        for ((index, zResource) in mDocumentResources.withIndex()) {
            zResource.order = index + 1
            zNoteDataHelper.saveResource(zResource)
        }
    }

    /**
     * Opens the document scanner camera for this note, passing the current page count, title and
     * notebook; requireArguments throws if the fragment has no arguments.
     */
    private fun handlePageCreate(noteName: String) {
        val noteBookId: Long = requireArguments().getLong("notebookId")
        val photocardOptions = PhotocardOptions()
        photocardOptions.noteCardResourceCount = mDocumentResources.size
        photocardOptions.isDocScannerOnly = true
        photocardOptions.isViewDocumentNote = true
        photocardOptions.noteTitle = noteName
        photocardOptions.noteBookId = noteBookId
        functionalHelper.startCamera(this, photocardOptions)
    }

    /**
     * Opens the camera only when StorageUtils reports space available for the 0.8 fraction and the
     * user's maximum storage size; otherwise the memory-clean dialog runs first, and the camera
     * opens only after a successful clear.
     */
    private fun takePicture(noteTitle: String) {
        if (StorageUtils.getInstance().isSpaceAvailable(
                0.8f,
                NoteBookApplication.getInstance().userPreferences.maxStorageSize
            )
        ) {
            handlePageCreate(noteTitle)
        } else {
            MemoryCleanDialog.handleMemoryClean(activity, object : MemoryCleanEndListener {
                override fun onSuccessfulClear() {
                    handlePageCreate(noteTitle)
                }
            })
        }
    }

    /**
     * The Undo action uses this fragment as its click listener, so the tap reaches onClick's
     * snackbar_action branch and restorePage. Any other dismissal, such as a timeout, a swipe or a
     * newer snackbar, deletes the page from the database, reloads OCR without queueing new work
     * and marks the note changed.
     */
    private fun showSnackBar() {
        val activity: DocumentActivity = activity as DocumentActivity
        mDeleteSnackbar = Snackbar.make(activity.getCoordinatorView(), R.string.page_deleted, Snackbar.LENGTH_LONG)
        mDeleteSnackbar!!.setAction(R.string.snackbar_action_undo_notebook, this)
        val deletedPage = mDeletedPage
        mDeleteSnackbar!!.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                if (event != DISMISS_EVENT_ACTION && deletedPage != null) {
                    Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.PAGE_DELETE_CONFIRM)
                    deletePageFromDB(deletedPage)
                    fetchOCRData(true)
                    isUpdated = true
                    mZNote?.isShouldGenerateSnapshot = true
                }
            }
        })
        mDeleteSnackbar?.show()
    }

    /**
     * Shows an indefinite reload prompt; tapping Reload sends message -1 to the handler, and any
     * other dismissal clears all of that handler's pending callbacks and messages. Any failure
     * while building it, for example when the activity isn't a DocumentActivity, is only logged.
     */
    internal fun showSyncSnackBar(handler: Handler) {
        try {
            val activity = requireActivity() as DocumentActivity
            val snackbar = Snackbar.make(
                activity.getCoordinatorView(),
                R.string.snackbar_sync_update_notebook,
                Snackbar.LENGTH_INDEFINITE
            )
            snackbar.setAction(R.string.snackbar_action_reload_notebook) {
                handler.sendEmptyMessage(-1)
            }
            snackbar.addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    if (event != DISMISS_EVENT_ACTION) {
                        handler.removeCallbacksAndMessages(null)
                    }
                }
            })
            snackbar.show()
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    /**
     * Deletes the resource, then renumbers what is left in mDocumentResources. Both callers in
     * this fragment remove the page from that list first, so the deleted page isn't saved again.
     */
    fun deletePageFromDB(deletedPage: ZResource?) {
        if (deletedPage != null) {
            zNoteDataHelper.deleteResource(deletedPage)
            resetPageOrder()
        }
    }

    /**
     * With more than one page, the current page is only removed from the views, and the database
     * delete waits for the snackbar outcome. With a single page, the whole note is deleted
     * instead, using score 5004 for a copied note or 5003 otherwise.
     */
    private fun deletePage() {
        if (mDocumentResources.isNotEmpty() && mDocumentResources.size > 1) {
            isUpdated = true
            mDeletedPage = mDocumentResources[mBinding.documentList.currentItem]
            setUpdateNoteScore(mZNote)
            removePage(mDeletedPage)
            showSnackBar()

        } else {
            mScore = CommonUtils.getWinningActionScore(mScore, if (isNoteCopied) 5004 else 5003)
            if (isLinkCard) {
                Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.LINK_CARD_TRASH)
            } else {
                Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.TRASH)
            }
            onDeleteNote(mZNote, isLinkCard, screenHelper)
        }
    }

    /**
     * Finds the page by id rather than by reference, so an equal resource object from another
     * lookup still matches; an id not in the list leaves everything unchanged.
     */
    private fun removePage(page: ZResource?) {
        if (page != null) {
            var index = -1
            for ((mIndex, zPage) in mDocumentResources.withIndex()) {
                if (page.id == zPage.id) {
                    index = mIndex
                    break
                }
            }
            if (index != -1) {
                mDocumentResources.removeAt(index)
                mDocumentListAdapter?.notifyItemRemoved(index)
                mDocumentGridAdapter?.notifyItemRemoved(index)
                setPageNumber(mBinding.documentList.currentItem + 1)
                mBinding.thumbnailIndicator.setItemList(mDocumentResources)
                mBinding.thumbnailIndicator.notifyDataSetChanged()
            }
        }
    }

    /**
     * Puts the page back at the pager's current index rather than a stored one. That is the page's
     * old index when the pager stayed in place after removal, then the pager scrolls to it.
     */
    fun restorePage() {
        if (mDeletedPage != null) {
            val index: Int = mBinding.documentList.currentItem
            mDocumentResources.add(index, mDeletedPage!!)
            mDocumentListAdapter?.notifyItemInserted(index)
            mDocumentGridAdapter?.notifyItemInserted(index)
            setPageNumber(mBinding.documentList.currentItem + 1)
            mBinding.thumbnailIndicator.setItemList(mDocumentResources)
            mBinding.thumbnailIndicator.notifyDataSetChanged()
            mBinding.documentList.setCurrentItem(index,true)
        }
    }

    /**
     * Makes the note reload its resources and refills the shared list in place with the same
     * filter as fetchDocumentResources, skipping null entries. It returns null when there is no
     * note, and processDocumentPages calls it from an IO thread.
     */
    internal fun reFetchResources(): Unit? {
        return mZNote?.let { note ->
            note.resetResources()
            mDocumentResources.clear()
            note.resources?.let { resources ->
                for (resource in resources) {
                    if (resource != null) {
                        if (resource.resourceType == null || resource.resourceType != 1) {
                            mDocumentResources.add(resource)
                        }
                    }
                }
            }
        }
    }

    /**
     * Resources downloaded for a version view are matched by remoteId, because the placeholders
     * created in setVersionsContent carry only a remote id; other resources are matched by local
     * id. Nothing happens when no page matches.
     */
    internal fun updateDownloadedResourceInAdapters(resource: ZResource, isTempResource: Boolean = false) {
        val index = if (isTempResource) {
            mDocumentResources.indexOfFirst { it.remoteId == resource.remoteId }
        } else {
            mDocumentResources.indexOfFirst { it.id == resource.id }
        }
        if (index != -1) {
            mDocumentResources[index] = resource
            mDocumentListAdapter?.notifyItemChanged(index)
            mDocumentGridAdapter?.notifyItemChanged(index)
        }
    }

    /**
     * On Android O and later, an RGBA_F16 image is refused with a toast and no editor opens. For
     * guests who keep versions, the page is cloned into clonedCropResource and the sketch editor
     * receives the clone's name and paths instead of the page's own.
     */
    fun annotatePage() {
        val zResource = mDocumentResources[mBinding.documentList.currentItem]
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && FileCardUtils.isRGBA_F16(zResource.path)) {
            Toast.makeText(
                mActivity,
                mActivity.resources.getString(R.string.mixed_file_selection_not_support_text),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (isGuest && NoteBookApplication.getInstance().userPreferences.isSaveGuestVersions) {
            clonedCropResource = ZResource()
            zNoteDataHelper.cloneResource(zResource, clonedCropResource)
            launchToOpenImageInSketch(
                mZNote!!.id.toLong(),
                clonedCropResource!!.name,
                clonedCropResource!!.path,
                clonedCropResource!!.previewPath
            )
        } else {
            launchToOpenImageInSketch(
                mZNote!!.id.toLong(),
                zResource.name,
                zResource.path,
                zResource.previewPath
            )
        }
        mActivity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
    }

    /**
     * mPageList is cleared on the calling thread and refilled on the main thread after the pages
     * are read on IO, so the OCR list is briefly empty. Pages without a valid OCR file get status
     * 3 and an empty text.
     */
    internal fun fetchOCRData(needToFullFetch: Boolean = false) {
        mPageList.clear()
        // mDocumentResources is read here on an IO thread, while the views keep using the old
        // mPageList until the main-thread block replaces it.
        CoroutineScope(Dispatchers.IO).launch {
            val pendingResources = arrayListOf<ZResource>()
            val pages = arrayListOf<OCRModel>()
            for (item in mDocumentResources) {
                val ocrHtml = zNoteDataHelper.getStructuredContentForResource(item.id, "OCR_HTML")
                // Only a stored OCR_HTML record with a valid file counts as recognised (status 0);
                // anything else gets status 3 and an empty text.
                if (ocrHtml != null && ocrHtml.path.isValidFilePath()) {
                    pages.add(OCRModel(item.id, OCRUtils.getOCRContentsFromFile(ocrHtml.path), 0))
                } else {
                    pages.add(OCRModel(item.id, "", 3))
                    // With needToFullFetch true, pages without text are only marked with status 3;
                    // no OCR work is queued for them.
                    if (!needToFullFetch) {
                        pendingResources.add(item)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                mPageList.clear()
                mPageList.addAll(pages)
                populateOCRData()
                // OCR generation for missing pages is queued only after mPageList is refilled, and
                // without the progress dialog, so later updateOCRData calls can find those
                // entries.
                for (resource in pendingResources) {
                    generateOCR(resource, false)
                }
            }
        }
    }

    /**
     * The first call creates the OCR adapter and registers a pager callback that keeps the
     * thumbnail indicator and page label on the OCR page; later calls only submit mPageList again.
     * A premium tap in a page opens the purchase sheet, and success opens the OCR tab.
     */
    internal fun populateOCRData() {
        if (mOCRAdapter == null) {
            mOCRAdapter = OCRAdapter(object : OCRAdapter.OCRAdapterCallback {
                override fun onPremiumBtnTap() {
                    PaidUtils.showPaidFeaturesBottomSheet(mActivity,
                        parentFragmentManager,
                        "com.zoho.notebook.ocr",
                        null,
                        object : PaidUtils.PaidUtilImpl() {
                            override fun onPurchaseSuccess(checkoutDetails: Bundle?) {
                                openOCRTab()
                                hidePremiumIcon()
                            }
                        }, false)
                }
            })
            mBinding.ocrTextList.adapter = mOCRAdapter
            mOCRAdapter?.submitList(mPageList)
            mBinding.ocrTextList.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    mBinding.thumbnailIndicator.currentItem = position
                    setPageNumber(position + 1)
                }
            })
        } else {
            mOCRAdapter?.submitList(mPageList)
        }
    }

    /**
     * Does nothing unless MLUtils.isGooglePlayServicesAvailable returns true. The worker receives
     * the resource id, and an observer tied to the activity's lifecycle waits for a finished
     * state. Then it reads the resourceId and isSuccess outputs; an output without resourceId (-1)
     * skips updateOCRData, and the progress dialog is only shown and hidden when
     * needToShowProgress is true.
     */
    fun generateOCR(zResource: ZResource, needToShowProgress: Boolean = true) {
        if (MLUtils.isGooglePlayServicesAvailable(mActivity)) {
            val data = Data.Builder()
                .putLong("resourceId", zResource.id)
                .build()
            val ocrWorker = OneTimeWorkRequest.Builder(OCRWorker::class.java)
                .setInputData(data)
                .build()
            if (needToShowProgress) {
                requireActivity().runOnUiThread {
                    showProgressDialog()
                }
            }
            WorkManager.getInstance(requireActivity())
                .getWorkInfoByIdLiveData(ocrWorker.id)
                .observe(requireActivity()) { workInfo ->
                    if (workInfo != null && workInfo.state.isFinished) {
                        val outputData = workInfo.outputData
                        val id = outputData.getLong("resourceId", -1)
                        if (id != -1L) {
                            val isSuccess = outputData.getBoolean("isSuccess", false)
                            updateOCRData(id, isSuccess)
                        }
                        if (needToShowProgress) {
                            requireActivity().runOnUiThread {
                                hideProgressDialog()
                            }
                        }
                    }
                }
            // Enqueued after the observer is attached; each call adds one work request and one
            // observer.
            WorkManager.getInstance(requireActivity()).enqueue(ocrWorker)
        }
    }

    /**
     * Regenerating needs the OCR feature; without it, the purchase sheet opens and a successful
     * purchase continues with the regeneration and removes the premium marker.
     */
    private fun regenerateOCR() {
        if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.ocr")) {
            checkPlanAndRegenerateOCR()
        } else {
            PaidUtils.showPaidFeaturesBottomSheet(mActivity,
                parentFragmentManager,
                "com.zoho.notebook.ocr",
                null,
                object : PaidUtils.PaidUtilImpl() {
                    override fun onPurchaseSuccess(checkoutDetails: Bundle?) {
                        checkPlanAndRegenerateOCR()
                        hidePremiumIcon()
                    }
                }, false)
        }
    }

    /**
     * Works on the page shown in the OCR pager. If that page's OCR_HTML record was edited by hand,
     * a dialog asks before regenerating over it; otherwise regeneration starts right away. Cancel
     * and dismiss leave the text unchanged.
     */
    private fun checkPlanAndRegenerateOCR() {
        val selectedOcrItem = mPageList[mBinding.ocrTextList.currentItem]
        val selectedResource = zNoteDataHelper.getResourceForId(selectedOcrItem.id)
        val globalSearchResourceHTML = zNoteDataHelper.getStructuredContentForResource(
            selectedResource.id, "OCR_HTML"
        )
        if (globalSearchResourceHTML != null && globalSearchResourceHTML.isOcrEdited) {
            val customAlert = CustomAlert(mActivity)
            customAlert.setCancelable(false)
            customAlert.setTitle(getString(R.string.regenerate_ocr))
            customAlert.setCustomMessage(getString(R.string.ocr_regenerate_alert))
            val alertButtonsColor = mActivity.resources.getColor(R.color.blue_selection_color)
            customAlert.setPositiveBtnColor(alertButtonsColor)
            customAlert.setNegativeBtnColor(alertButtonsColor)
            customAlert.setPositiveBtnCaption(mActivity.getString(R.string.regenerate_ocr))
            customAlert.setNegativeBtnCaption(mActivity.getString(R.string.COM_NOTEBOOK_CANCEL))
            customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                override fun onDismiss() {

                }

                override fun onCancel() {

                }

                override fun onNegativeBtnClicked() {

                }

                override fun onPositiveBtnClicked() {
                    generateOCR(selectedResource)
                }

            })
            customAlert.showAlertDialog(mActivity)
        } else {
            generateOCR(selectedResource)
        }
    }

    /**
     * Editing OCR text needs the OCR feature; a successful purchase opens the editor for the
     * current page and removes the premium marker.
     */
    private fun setOCREditable() {
        if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.ocr")) {
            focusCurrentPage()
        } else {
            PaidUtils.showPaidFeaturesBottomSheet(mActivity,
                parentFragmentManager,
                "com.zoho.notebook.ocr",
                null,
                object : PaidUtils.PaidUtilImpl() {
                    override fun onPurchaseSuccess(checkoutDetails: Bundle?) {
                        focusCurrentPage()
                        hidePremiumIcon()
                    }
                }, false)
        }
    }

    /**
     * Opens the bottom-sheet editor for the OCR page shown now; when it reports an update, that
     * page's text is read back from its file, marked successful and synced through updateOCRData.
     */
    private fun focusCurrentPage() {
        val ocrModel = mPageList[mBinding.ocrTextList.currentItem]
        val bundle = Bundle()
        bundle.putLong("resourceId", ocrModel.id)
        val ocrEditBottomSheet = OCREditBottomSheet.newInstance(bundle)
        ocrEditBottomSheet.mOnUpdateListener = object : OCREditBottomSheet.OnUpdateListener {
            override fun onUpdate() {
                updateOCRData(ocrModel.id)
            }
        }
        ocrEditBottomSheet.show(mActivity.supportFragmentManager, ocrEditBottomSheet.tag)
    }

    /**
     * Crops only a downloaded page with a valid file. For guests keeping versions, the crop reads
     * the original path and writes to the clone's path, and an empty clone path skips cropping.
     * Otherwise the page file is read and written in place. A missing file is saved with status
     * 8004 and downloaded instead, and the analytics event is logged in every case.
     */
    fun handleCropRotateAction() {
        val resource = mDocumentResources[mBinding.documentList.currentItem]
        if (resource.isDownloaded && resource.path.isValidFilePath()) {

            if (isGuest && NoteBookApplication.getInstance().userPreferences.isSaveGuestVersions) {
                clonedCropResource = ZResource()
                zNoteDataHelper.cloneResource(resource, clonedCropResource)
                if (!TextUtils.isEmpty(clonedCropResource!!.path)) {
                    startCropImageActivity(
                        resource.path,
                        clonedCropResource!!.path,
                        clonedCropResource!!.previewPath)
                }
            } else {
                startCropImageActivity(
                    resource.path,
                    resource.path,
                    resource.previewPath)
            }

        } else {
            mActivity.toast(R.string.GENERAL_TEXT_DOWNLOADING)
            resource.status = 8004
            zNoteDataHelper.saveResource(resource)
            resourceDownloadListener.onResourceDownload(resource.id.toLong())
            showProgressDialog()
        }

        Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.CROP_ROTATE)
    }

    /**
     * Packs the three paths into an EditImageModel for ScannerCropActivity, started through
     * functionalHelper with request code 1069.
     */
    private fun startCropImageActivity(
        originalImagePath: String,
        croppedImagePath: String,
        previewImagePath: String
    ) {
        val editImageModel = EditImageModel()
        editImageModel.cropImagePath = croppedImagePath
        editImageModel.originalImagePath = originalImagePath
        editImageModel.previewImagePath = previewImagePath
        val intent = Intent(mActivity, ScannerCropActivity::class.java)
        intent.putExtra("cropRectModel", editImageModel)
        functionalHelper.startResultHandleActivity(this, intent, 1069)
    }

     /**
      * Swaps clonedCropResource into the current page slot and redraws; the assertion requires
      * that an earlier guest crop or annotation set the clone.
      */
     fun replaceCurrentResource() {
        val selectedItem = mBinding.documentList.currentItem
        mDocumentResources[selectedItem] = clonedCropResource!!
        refreshAdapters()
    }

    /**
     * Only tablets are resized: the container gets the noteview_width_percentage share of the
     * display width, centred. For example, if that integer were 70 on a 2000 px display, the width
     * would be 70 * 2000 / 100 = 1400 px.
     */
    fun setPageWidth() {
        if (isTablet) {
            val displayWidth = DisplayUtils.getDisplayPixelWidth(requireActivity(), (activity as BaseActivity).isInMultiWindowModeActive)
            val noteViewWidth = resources.getInteger(R.integer.noteview_width_percentage)
            val contentWidth = (noteViewWidth * displayWidth) / 100
            val layoutParams = FrameLayout.LayoutParams(contentWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParams.gravity = Gravity.CENTER
            parentContainer?.layoutParams = layoutParams
        }
    }

    private fun setPageFullWidth() {
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        parentContainer?.layoutParams = layoutParams
    }

    /**
     * The page width changes only in landscape and only when isWidthChange is true: showing the
     * bar narrows the page through setPageWidth, and hiding it returns to full width.
     */
    private fun showActionBar(isShow: Boolean, isWidthChange: Boolean) {
        if (isShow) {
            actionBar?.show()
            if (isWidthChange && DisplayUtils.isLandscape(activity)) {
                setPageWidth()
            }
        } else {
            actionBar?.hide()
            if (isWidthChange && DisplayUtils.isLandscape(activity)) {
                setPageFullWidth()
            }
        }
    }

    private fun setImmersiveMode(isImmersiveMode: Boolean) {
        this.isImmersiveMode = isImmersiveMode
        if (isImmersiveMode) {
            showPageOptions()
        } else {
            hidePageOptions()
        }
    }

    private fun addShortCut() {
        com.zoho.notebook.utils.ShortcutUtils.createShortcut(mActivity, mZNote)
        Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.ADD_SHORTCUT)
    }

    /**
     * A title tap on a locked note opens the app-lock screen with request 1040 and value 28 when
     * isEligiblePrefForShowLock allows it; otherwise it asks for write mode with
     * "updateSharedTitle", which later calls the title's onclick.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.note_card_action_bar_title_edittext -> {
                val isLocked: Boolean = mZNote!!.isLocked
                if (isLocked && isEligiblePrefForShowLock()) {
                    showAppLockActivityForResult(
                        mActivity,
                        1040,
                        mZNote,
                        28
                    )
                } else {
                    onWriteMode(mZNote, SharingParams("updateSharedTitle"));
                }
            }
            // Switching to the OCR tab needs the OCR feature; without it the purchase sheet opens,
            // and success opens the tab and removes the premium marker.
            R.id.ocrView ->
                if (PaidFrameworkUtils.getInstance()
                        .isFeatureEnabled("com.zoho.notebook.ocr")
                ) {
                    openOCRTab()
                } else {
                    PaidUtils.showPaidFeaturesBottomSheet(
                        mActivity,
                        parentFragmentManager,
                        "com.zoho.notebook.ocr",
                        null,
                        object : PaidUtils.PaidUtilImpl() {
                            override fun onPurchaseSuccess(checkoutDetails: Bundle?) {
                                openOCRTab()
                                hidePremiumIcon()
                            }
                        }, false
                    )
                }

            // Slides the image pager in from the start and the OCR pager out toward the end, then
            // puts the image menu back on the bottom bar and moves the tab indicator to Photos.
            R.id.photoView -> {
                ZNAnimationUtils.slide(true, Gravity.START, mBinding.documentContainer, mBinding.documentList)
                ZNAnimationUtils.slide(false, Gravity.END, mBinding.documentContainer, mBinding.ocrTextList)
                mListAnimator?.enter(mBinding.ocrTextList.currentItem, false)
                initPageOptions()
                Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.PHOTO_TAB)
                mBinding.photoViewIndicator.visibility = View.VISIBLE
                mBinding.ocrViewIndicator.visibility = View.INVISIBLE
            }
            R.id.snackbar_action -> {
                restorePage()
            }
            else -> {

            }
        }
    }

    /**
     * The block passed with the OCR pager's slide moves it to the image pager's current index, so
     * both tabs show the same page; the bottom bar then switches to the OCR menu.
     */
    private fun openOCRTab(){
        ZNAnimationUtils.slide(true, Gravity.END, mBinding.documentContainer, mBinding.ocrTextList) {
            mBinding.ocrTextList.setCurrentItem(mBinding.documentList.currentItem, false)
        }
        ZNAnimationUtils.slide(false, Gravity.START, mBinding.documentContainer, mBinding.documentList)
        initOcrOptions()
        Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.OCR_TAB)
        mBinding.photoViewIndicator.visibility = View.INVISIBLE
        mBinding.ocrViewIndicator.visibility = View.VISIBLE
    }

    override fun onClickDocumentGridItem(position: Int) {
        mListAnimator?.enter(position, true)
    }

    /**
     * Exports the page shown in the image pager; the finished file arrives in
     * pdfConversionCompleted below, which shares it.
     */
    internal fun exportPageAsPdf() {
        mExportPDFHelper.exportPageAsPdf(mActivity, mDocumentResources[mBinding.documentList.currentItem], this)
        Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.SHARE_PAGE_EMAIL)
    }

    override fun pdfConversionCompleted(stringPath: String?, title: String?) {
        ShareHelper.sharePdfFile(mActivity, "Pdf File : " + title, stringPath)
    }

    /**
     * With more than two pages, the options depend on read-only access and on whether the note is
     * over its size limit; with two or fewer, the single-page list is used. Export-as-PDF is
     * flagged as paid when that feature is disabled. The handler below picks an action by
     * position, so it relies on each array putting export, print, delete and new note at positions
     * 0 to 3.
     */
    override fun onPageLongPress() {
        val builder = AlertDialog.Builder(NBUtil.getContextThemeWrapper(mActivity))
        var options: Array<String>
        if (mDocumentResources.size > 2) {
            if (readOnlyAccessModes.contains(mAccessMode)) {
                options = resources.getStringArray(R.array.document_options_single_page)
            } else {
                val functionalHelper = functionalHelper
                if (functionalHelper.isNoteSizeExceeded(mZNote!!)) {
                    options = resources.getStringArray(R.array.document_options_size_exceeded)
                } else {
                    options = resources.getStringArray(R.array.document_options)
                }
            }
        } else {
            options = resources.getStringArray(R.array.document_options_single_page)
        }
        val dialogListItems = arrayListOf<DialogItem>()
        for (option in options) {
            if (option == resources.getString(R.string.export_as_pdf)) {
                if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.notecard.export_as_pdf")) {
                    dialogListItems.add(DialogItem(option, false))
                } else {
                    dialogListItems.add(DialogItem(option, true))
                }
            } else {
                dialogListItems.add(DialogItem(option, false))
            }
        }
        builder.setAdapter(DialogItemAdapter(dialogListItems, this , mActivity))
        { _, which ->
            setMediumRatingScore()
            when (which) {
                0 -> {
                    if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.notecard.export_as_pdf")) {
                        exportPageAsPdf()
                    } else {
                        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "EXPORT_AS_PDF")
                        PaidUtils.showPaidFeaturesBottomSheet(mActivity,
                            mActivity.supportFragmentManager,
                            "com.zoho.notebook.notecard.export_as_pdf",
                            null,
                            object : PaidUtils.PaidUtilImpl() {
                                override fun onPurchaseSuccess(checkoutDetails: Bundle?) {
                                    exportPageAsPdf()
                                }
                            }, false)
                    }
                }
                1 -> {
                    performPrintPage(mDocumentResources[mBinding.documentList.currentItem].path)
                    Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.PRINT_PAGE)
                }
                // Deleting from this dialog also needs more than one page; the request then goes
                // through write mode like the bottom-bar delete.
                2 -> if (mDocumentResources.size > 1) {
                    onWriteMode(mZNote, SharingParams("deleteImage"))
                }
                3 -> onWriteMode(mZNote, SharingParams("createNewNote"))
                else -> {

                }
            }
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Prints only when the path isn't empty and the file exists on disk; otherwise it does nothing
     * and logs no event.
     */
    private fun performPrintPage(printFilePath: String) {
        var pdfPrinter: PrinterUtils
        if (!TextUtils.isEmpty(printFilePath) && File(printFilePath).exists()) {
            pdfPrinter = PrinterUtils(mActivity, printFilePath, null)
            pdfPrinter.printImage(mZNote!!.title)
            Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.PRINT_PAGE)
        }
    }

    /**
     * Copies the grid's reordered list into the shared list and redraws everything, including OCR,
     * then saves the note as dirty with constructive status 4. The new orders are saved on an IO
     * thread as zero-based positions; for example, three pages get 0, 1 and 2.
     */
    override fun onReorderFinish() {
        val gridAdapter = mDocumentGridAdapter
        gridAdapter?.let { adapter ->
            val reorderedPages = ArrayList(adapter.mPageList)
            mDocumentResources.clear()
            mDocumentResources.addAll(reorderedPages)
            refreshAdapters()
            fetchOCRData()
            adapter.notifyDataSetChanged()
        }
        mZNote?.let { note ->
            note.dirty = true
            note.isShouldGenerateSnapshot = true
            isUpdated = true
            note.constructiveSyncStatus = 4
            zNoteDataHelper.saveNote(note)
        }
        CoroutineScope(Dispatchers.IO).launch {
            mDocumentGridAdapter?.let { adapter ->
                adapter.mPageList?.let { pages ->
                    for ((index, resource) in pages.withIndex()) {
                        resource.order = index
                        zNoteDataHelper.saveResource(resource)
                    }
                }
            }
        }

        Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.REORDER)
    }

    /**
     * Redraws both adapters in full, resets the thumbnail indicator's list and refreshes the page
     * label.
     */
    internal fun refreshAdapters() {
        mDocumentListAdapter?.notifyDataSetChanged()
        mDocumentGridAdapter?.notifyDataSetChanged()
        mBinding.thumbnailIndicator.setItemList(mDocumentResources)
        mBinding.thumbnailIndicator.notifyDataSetChanged()
        setPageNumber(mBinding.documentList.currentItem + 1)
    }

    /**
     * While the image grid or pager is visible, the note's page images are exported through
     * ExportPdfHelper with value 15; otherwise the OCR text of all pages is rendered to a PDF.
     * Both callbacks copy the result to a folder named after the title, or "Untitled", under the
     * storage path, then print or share it.
     */
    fun exportDocumentPdf(isPrint: Boolean = false){
        if(mBinding.documentGrid.isVisible || mBinding.documentList.isVisible){
            exportPdfHelper.exportNoteAsPdf(
                mActivity,
                mZNote,
                15,
            object : PdfConversionListener {
                override fun pdfConversionCompleted(stringPath: String?, title: String?) {
                    mMenuFunctionalListener.onHideProgress()
                    var root = title
                    if (TextUtils.isEmpty(title)) {
                        root = "Untitled"
                    }
                    val storageUtils = StorageUtils.getInstance()
                    val destinationPath =
                        storageUtils.storagePath + File.separator + root!!
                    storageUtils.createDirIn(root, storageUtils.storagePath)
                    // A failed copy is only logged; printing or sharing still uses the file at the
                    // original path.
                    try {
                        StorageUtils.copyFile(
                            stringPath!!,
                            destinationPath + File.separator + File(
                                stringPath
                            ).name
                        )
                    } catch (e: IOException) {
                        Log.logException(e)
                    }
                    if (isPrint) {
                        val pdfPrinter = PrinterUtils(mActivity, stringPath, null)
                        pdfPrinter.printPdf(title)
                    } else {
                        ShareHelper.sharePdfFile(mActivity, "Pdf File: $root", stringPath)
                        Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.EXPORT_PDF)
                    }
                }
            })
        } else {
            val ocrPdfEditor = RichEditor(mActivity)

            // The output file name comes from the note title, or "Untitled" when there is none,
            // passed through getValidFileName.
            val fileName = CommonUtils.getValidFileName(mZNote?.title ?: "Untitled") + ".pdf"
            var noteTitle = "Untitled"
            if (!TextUtils.isEmpty(mZNote?.title)) {
                noteTitle = mZNote?.title!!
            }

            val destinationDirPath = StorageUtils.getInstance().storagePath
            val destinationFilePath =
                (StorageUtils.getInstance().storagePath
                        + File.separator
                        + CommonUtils.getValidFileName(noteTitle)
                        + ".pdf")
            // Each page's text is wrapped in a div with page-break divs between pages; when no
            // page has text, only a toast is shown and no PDF is made.
            val ocrContents = getOcrContents(true)
            if(ocrContents.isValidString()){
                Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.EXPORT_OCR_PDF)
            ocrPdfEditor.setHtml(ocrContents, true, mActivity)
            // The export waits for the editor's initial load, so the PDF is made from the fully
            // loaded OCR HTML.
            ocrPdfEditor.setOnInitialLoadListener {
                ocrPdfEditor.exportPDF(fileName, destinationFilePath, destinationDirPath, object : PdfConversionListener {

                    override fun pdfConversionCompleted(stringPath: String, title: String) {
                        mMenuFunctionalListener.onHideProgress()
                        var root: String? = title
                        if (TextUtils.isEmpty(title)) {
                            root = "Untitled"
                        }
                        val storageUtils = StorageUtils.getInstance()
                        val destinationPath = storageUtils.storagePath + File.separator + root!!
                        storageUtils.createDirIn(root, storageUtils.storagePath)
                        try {
                            StorageUtils.copyFile(
                                stringPath,
                                destinationPath + File.separator + File(stringPath).name
                            )
                        } catch (e: IOException) {
                            Log.logException(e)
                        }
                            if (isPrint) {
                                val pdfPrinter = PrinterUtils(mActivity, stringPath, null)
                                pdfPrinter.printPdf(title)
                            } else {
                                ShareHelper.sharePdfFile(mActivity, "Pdf File : $title", stringPath)
                                Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.EXPORT_OCR_PDF)
                            }
                    }
                })
            }
            } else {
                mActivity?.toast(R.string.ocr_text_empty)
            }
        }
    }

    /**
     * Each bottom-bar item only logs its event and asks for write mode with an action string; the
     * work happens in onWriteLockAcquired once the lock is granted. Returning true marks the
     * tapped item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_annotate -> {
                Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.OPEN_WITH_SKETCH)
                onWriteMode(mZNote, SharingParams("annotateImage"))
            }
            R.id.action_crop_rotate -> {
                Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.CROP_ROTATE)
                onWriteMode(mZNote, SharingParams("cropRotate"))
            }
            R.id.action_delete -> {
                Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.PAGE_DELETE)
                onWriteMode(mZNote, SharingParams("deleteImage"))
            }
            R.id.action_edit_ocr -> {
                Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.EDIT_OCR)
                onWriteMode(mZNote, SharingParams("ocrEdit"))
            }
            R.id.action_ocr_language -> {
                Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.CHANGE_LANGUAGE)
                onWriteMode(mZNote, SharingParams("ocrLanguageSelection"))
            }
            R.id.action_ocr_regenerate -> {
                Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.OCR_REGENERATE)
                onWriteMode(mZNote, SharingParams("ocrRegenerate"))
            }
        }
        return true
    }

    /**
     * Every action except reorderSharedItem, deleteImageDialog, deleteImage and createNewNote is
     * first checked against the allowed note size, and the action stops when checkForNoteSize
     * returns true. The action string then picks the handler.
     */
    override fun onWriteLockAcquired(zNote: ZNote?, sharingParams: SharingParams?) {
        super.onWriteLockAcquired(zNote, sharingParams)
        if(sharingParams != null && !TextUtils.isEmpty(sharingParams.actionType)) {
            val excludedTypes: MutableSet<String> =  mutableSetOf("reorderSharedItem", "deleteImageDialog",
                "deleteImage", "createNewNote")
            if (!excludedTypes.contains(sharingParams.actionType)) {
                if (checkForNoteSize(mZNote!!, sharingParams.allowedNoteSize, sharingParams)) {
                    return
                }
            }
            if (sharingParams.actionType != null) {
                when (sharingParams.actionType) {
                    "ocrEdit" -> setOCREditable()
                    "addImage" -> performTakeImage()
                    "ocrLanguageSelection" ->
                        if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.ocr")) {
                            showOcrLanguageSelectionActivity()
                        } else {
                            PaidUtils.showPaidFeaturesBottomSheet(
                                mActivity,
                                parentFragmentManager,
                                "com.zoho.notebook.ocr",
                                null,
                                object : PaidUtils.PaidUtilImpl() {
                                    override fun onPurchaseSuccess(checkoutDetails: Bundle?) {
                                        showOcrLanguageSelectionActivity()
                                        hidePremiumIcon()
                                    }
                                }, false
                            )
                        }
                    "cropRotate" -> handleCropRotateAction()
                    "updateSharedTitle" -> mTitle?.onclick()
                    "ocrRegenerate" -> regenerateOCR()
                    "annotateImage" -> handleAnnotateAction()
                    "deleteImage" -> handleDeletePage()
                    "merge" -> startNoteMergeActivity(4)
                    "createNewNote" -> {
                        // Creates a new note from the current page; only when a note comes back is
                        // the page removed from this document at once, with no undo.
                        val resource = mDocumentResources[mBinding.documentList.currentItem]
                        val createdNote = functionalHelper.createNoteForResource(mZNote!!, resource, null)
                        if (createdNote != null) deletePageAfterNoteCreate(resource)
                    }

                }
            }
        }
    }

    fun handleAnnotateAction() {
        Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.OPEN_WITH_SKETCH)
        annotatePage()
    }

    /**
     * Deleting only runs once populateAdapters has created the list adapter and at least one page
     * exists; deletePage itself chooses between removing the page and trashing the note.
     */
    fun handleDeletePage() {
        if (mDocumentListAdapter != null) {
            if (mDocumentResources.size >= 1) {
                deletePage()
                Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.PAGE_DELETE)
            }
        }
    }

    /**
     * Only text dropped on the title is used, and it is cut to 40 characters; for example, a
     * 55-character drop keeps the first 40. Empty text or a null view does nothing.
     */
    fun handleDragText(view : View?, text: String) {
        var content = text
        if ((view != null) && !TextUtils.isEmpty(content)){
            if (view.id == R.id.note_card_action_bar_title_edittext) {
                if (content.length > 40){
                    content = text.substring(0, 40)
                }
                mTitle?.setText(content)
                Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.DRAG_AND_DROP_TITLE)
            }
        }
    }

    /**
     * Registered on the title in setTitle; dragged links and text both go to handleDragText, and
     * the non-null assertions throw if the platform passes null.
     */
    private val multiWindowAbstractDragListener: MultiWindowAbstractDragListener =
        object : MultiWindowAbstractDragListener() {
            override fun onDragLink(view: View?, link: String?) {
                super.onDragLink(view, link)
                handleDragText(view, link!!)
            }

            override fun onDragText(view: View?, text: String?) {
                super.onDragText(view, text)
                handleDragText(view, text!!)
            }
        }

    /**
     * Starts the camera through takePicture with the current title text, or an empty string when
     * the title is empty.
     */
    fun performTakeImage() {
        Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.CAMERA_OPEN)
        if (!TextUtils.isEmpty(mTitle!!.text.toString())) {
            takePicture(mTitle!!.text.toString())
        } else {
            takePicture("")
        }
    }

    /**
     * Installs the fragment's toolbar as the activity's action bar with the custom title layout,
     * then colours it. The status bar turns black after a 500 ms delay.
     */
    private fun setActionBar(v: View) {

        toolBar = mBinding.documentToolbar.toolBar
        applyToolbarPopupTheme()

        val appbarLayout: AppBarLayout = mBinding.documentToolbar.toolBarLayout
        appbarLayout.targetElevation = 0f

        val activity = activity as AppCompatActivity?

        activity?.setSupportActionBar(toolBar)

        actionBar = activity?.supportActionBar

        actionBar?.let {
            it.setCustomView(R.layout.actionbar_note_card_add)
            it.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            it.setDisplayHomeAsUpEnabled(true)
            it.elevation = 0f
            setTitle(actionBar?.customView)
            setToolBarColor()
        }
        Handler().postDelayed({
            setStatusBarColor(Color.BLACK, false)
        }, 500)
    }

    /**
     * Overflow popups use the dark overlay in dark mode and the light overlay otherwise.
     */
    private fun applyToolbarPopupTheme() {
        toolBar?.popupTheme = if (ThemeUtils.isDarkMode()) R.style.ThemeOverlay_AppCompat_Dark
        else R.style.ThemeOverlay_AppCompat_Light
    }

    /**
     * The hint uses the title colour at 30% alpha, so it stays readable but fainter in both
     * themes.
     */
    private fun applyTitleColors() {
        val titleColor = if (ThemeUtils.isDarkMode()) Color.WHITE else Color.BLACK
        mTitle?.setTextColor(titleColor)
        mTitle?.setHintTextColor(ColorUtil.getColorWithAlpha(titleColor, 0.3f))
    }

    /**
     * Finds the title field inside the action bar's custom view and wires it for drag-and-drop,
     * clicks and colours. The no-extract-UI flag keeps the keyboard from opening a full-screen
     * editor. Done makes the field non-focusable, and returning false lets the default Done
     * handling run too.
     */
    private fun setTitle(view: View?) {
        mTitle = view?.findViewById<NonAdapterTitleTextView>(R.id.note_card_action_bar_title_edittext)
        if (mTitle != null) {
            (mActivity as BaseActivity).setMultiwindowDragItem(mTitle,multiWindowAbstractDragListener)
            mTitle?.setCustomFont(requireActivity(), resources.getString(R.string.font_notebook_bold_default))

            mTitle?.setOnClickListener(this)
            applyTitleColors()
            val contentType: Int = mTitle?.imeOptions!!
            mTitle?.imeOptions = contentType or EditorInfo.IME_FLAG_NO_EXTRACT_UI
            mTitle?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        mTitle?.isFocusable = false
                    }
                    return false
                }

            })

        }
    }

    internal fun setReminder() {
        Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.REMINDER)
        performReminderAction()
    }

    private fun setToolBarColor() {
        toolBar?.background = ColorDrawable(ColorUtil.getColorByThemeAttr(mActivity, R.attr.colorPrimary, R.color.actionbar_color))
        if (ThemeUtils.isDarkMode()) {
            setOverflowButtonColor(Color.WHITE)
        } else {
            setOverflowButtonColor(Color.BLACK)
        }
    }

    /**
     * mutate gives this toolbar its own drawable state, so the tint doesn't affect other users of
     * the same overflow icon drawable.
     */
    private fun setOverflowButtonColor(color:Int) {
        val overflowDrawable = toolBar?.overflowIcon
        if (overflowDrawable != null) {
            overflowDrawable.mutate().setTint(color)
            toolBar?.overflowIcon = overflowDrawable
        }
    }

    /**
     * Uses the same score and analytics as deleting a single-page note, but refreshes the snapshot
     * before the note is deleted.
     */
    internal fun performDeleteNote() {
        mScore = CommonUtils.getWinningActionScore(mScore, if (isNoteCopied) 5004 else 5003)
        if (isLinkCard) {
            Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.LINK_CARD_TRASH)
        } else {
            Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.TRASH)
        }
        updateSnapShot()
        onDeleteNote(mZNote, isLinkCard, screenHelper)
    }

    /**
     * Replaces the snapshot when the "setGenerateSnap" argument is set or the note is flagged; the
     * assertions need arguments and a loaded note.
     */
    private fun updateSnapShot() {
        var forceCreate = false
        forceCreate = arguments?.getBoolean("setGenerateSnap", false) !!
        if (forceCreate || mZNote?.isShouldGenerateSnapshot!!){
            ImageCacheUtils.replaceSnap(mZNote, requireArguments().getBoolean("isFromWidget", false))
        }
    }

    /**
     * Uses the note delivered with the lock, then reloads the title, pages and OCR; the full fetch
     * only marks missing pages and queues no OCR work.
     */
    override fun onWriteLockAcquired(zNote: ZNote?) {
        super.onWriteLockAcquired(zNote)
        hideProgressDialog()
        mZNote = zNote
        refreshTitle()
        fetchDocumentResources()
        fetchOCRData(true)
    }

    /**
     * A note with no title leaves the title field's text unchanged.
     */
    internal fun refreshTitle (){
        mZNote?.title?.let {
            mTitle?.setText(it)
        }
    }

    /**
     * While true, back saves the OCR edits instead of closing, and pause writes them to files.
     */
    private var isOCREditMode = false

    /**
     * The edits are written to files before fetchOCRData runs, because fetchOCRData clears
     * mPageList at once and rebuilds it from those files. The code then restores paging, the
     * thumbnail strip, the toggle and the bottom bar.
     */
    fun saveOCRContents(){
        isOCREditMode = false
        saveOCRContentsToFile()
        hideAllMenuOptions()
        mBinding.ocrTextList.isUserInputEnabled = true
        mBinding.thumbnailIndicator.visibility = View.VISIBLE
        mBinding.documentViewToggle.visibility = View.VISIBLE
        mOCRAdapter?.isOCREditable = false
        for (ocrItem in mPageList) {
            ocrItem.isEditable = false
        }
        fetchOCRData()
        KeyBoardUtil.hideSoftKeyboard(mActivity, mActivity.currentFocus)
        mBinding.pageOptions.visibility = View.VISIBLE
    }

    fun saveOCRContentsToFile(){
        // Child 0 of a ViewPager2 is its inner RecyclerView; only pages with a bound view holder
        // can be read, so other pages are skipped.
        val recyclerView = mBinding.ocrTextList[0] as? RecyclerView
        if (recyclerView != null) {
            for (index  in 0 until mPageList.size) {
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(index);
                if (viewHolder != null) {
                    val ocrItem = mPageList[index]
                    val ocrEditText = (viewHolder as OCRAdapter.OCRViewHolder).ocrView
                    val ocrContents = ocrEditText?.text?.toString() ?: ""
                    // The edited text is wrapped in the same ocr-content element the stored file
                    // holds; the comparison below uses the text itself, so unchanged pages are not
                    // rewritten.
                    val prettyOCRContents = "<ocr-content>" + ocrContents +
                            "</ocr-content>"
                    val structuredContent = zNoteDataHelper.getStructuredContentForResource(
                        ocrItem.id, "OCR_HTML"
                    )
                    val resource = zNoteDataHelper.getResourceForId(ocrItem.id)
                    // A page with no OCR record gets a new one. A page whose record exists is
                    // rewritten only when the typed text differs from the file's contents. Each
                    // write then refreshes the list entry, syncs it and updates the view and
                    // search data.
                    if(structuredContent == null) {
                        saveStructuredContent(ocrItem.id, prettyOCRContents, true)
                        updateOCRData(ocrItem.id)
                        zNoteDataHelper.updateViewPojoAndSearchPojo(resource, prettyOCRContents)
                    } else if (ocrContents != OCRUtils.getOCRContentsFromFile(structuredContent.path)){
                        saveStructuredContent(ocrItem.id, prettyOCRContents, true)
                        updateOCRData(ocrItem.id)
                        zNoteDataHelper.updateViewPojoAndSearchPojo(resource, prettyOCRContents)
                    }
                }
            }
        }
    }

    /**
     * Clearing before inflating stops the OCR items from being added on top of the previous menu;
     * the listener is cleared and set again to this fragment.
     */
    private fun initOcrOptions(){
        mBinding.pageOptions.menu.clear()
        mBinding.pageOptions.inflateMenu(R.menu.bottom_ocr_options)
        mBinding.pageOptions.setOnItemSelectedListener(null)
        mBinding.pageOptions.setOnItemSelectedListener(this)
    }


    /**
     * Same as initOcrOptions, but with the image menu, so switching tabs swaps the whole bottom
     * bar.
     */
    private fun initPageOptions(){
        mBinding.pageOptions.menu.clear()
        mBinding.pageOptions.inflateMenu(R.menu.bottom_image_options)
        mBinding.pageOptions.setOnItemSelectedListener(null)
        mBinding.pageOptions.setOnItemSelectedListener(this)
    }

    /**
     * Reuses the resource's OCR_HTML record when one exists, or creates one whose file path is
     * built from the note name, resource name and a generated file name. The modified date and
     * edited flag are updated, the record is saved, and then the file is written.
     */
    fun saveStructuredContent(
        resourceId: Long,
        ocrContents: String,
        isEdited: Boolean = false
    ) {
        val resource = NoteBookApplication.getInstance().getzNoteDataHelper().getResourceForId(resourceId)
        var globalSearchResourceHTML = NoteBookApplication.getInstance().getzNoteDataHelper()
            .getStructuredContentForResource(resourceId, "OCR_HTML")
        if (globalSearchResourceHTML == null) {
            globalSearchResourceHTML = ZStructuredContent()
            val fileName = StorageUtils.getFileName()
            globalSearchResourceHTML.path = StorageUtils.getInstance()
                .getOcrHtmlFile(
                    resource.zNote.name,
                    resource.name, fileName
                ).absolutePath
            globalSearchResourceHTML.noteId = resource.zNote.id
            // A new OCR record is created with constructive status 2 and status 8002 and linked to
            // the resource. The file itself is written after the record is saved.
            globalSearchResourceHTML.structureType = "OCR_HTML"
            globalSearchResourceHTML.modelId = resourceId
            globalSearchResourceHTML.constructiveSyncStatus = 2
            globalSearchResourceHTML.destructiveSyncStatus = 19
            globalSearchResourceHTML.status = 8002
            globalSearchResourceHTML.name = StorageUtils.getFileName()
            globalSearchResourceHTML.createdDate = Date()
            globalSearchResourceHTML.modelType = 2L
        }
        globalSearchResourceHTML.modifiedDate = Date()
        globalSearchResourceHTML.isOcrEdited = isEdited
        zNoteDataHelper.saveZStructureContent(globalSearchResourceHTML)
        writeStructuredContentsToFile(globalSearchResourceHTML.path, ocrContents)
    }

    /**
     * Wraps the path in a File and hands it to the File overload.
     */
    private fun writeStructuredContentsToFile(filePath: String, structuredContents: String){
        writeStructuredContentsToFile(File(filePath), structuredContents)
    }

    private fun writeStructuredContentsToFile(file: File, structuredContents: String){
        // The write completes before returning, so a read right after saving sees the new
        // content.
        CommonUtils.writeStringToFile(structuredContents, file)
    }

    /**
     * Ignores the adapter and level it is given and always forwards this fragment's cloud adapter
     * with level 3.
     */
    override fun executeSyncResponse(cloudAdapter: CloudAdapter?, pingLevel: Int) {
        super.executeSyncResponse(mCloudAdapter, 3)
    }

    /**
     * Created at construction with this fragment; executeSyncResponse always forwards it in place
     * of the adapter it is called with.
     */
    private var mCloudAdapter: CloudAdapter = DocumentFragmentCloudAdapter(this)

    /**
     * Shows a non-cancellable conflict prompt with the other device's name and this note's
     * last-modified date and time. A null device name, or the text "null", shows as blank.
     * Continue only dismisses the prompt and logs analytics; Versions needs a connection and then
     * opens the versions sheet, resolving a data conflict first.
     */
    fun showUpdateAlert(versionNote: VersionNote?) {
        if (versionNote != null) {
            var deviceName = if (versionNote.deviceName != null
                && versionNote.deviceName != "null"
            ) versionNote.deviceName
            else ""
            val formattedDate = DateUtils.getModifiedDateWithYear(mZNote!!.lastModifiedDate)
            val formattedTime = DateUtils.getModifiedTime(mZNote!!.lastModifiedDate)
            val builder = AlertDialog.Builder(NBUtil.getContextThemeWrapper(context))
                .setMessage(
                    mActivity.getString(
                        R.string.conflict_alert, deviceName, formattedTime,
                        formattedDate
                    )
                )
                .setCancelable(false)
                .setPositiveButton(R.string.continue_edit,
                    DialogInterface.OnClickListener { dialog, which ->
                        mUpdateAlert.dismiss()
                        if (mZNote!!.conflicted) {
                            addDataConflictContinueEditingAnalytics()
                        } else {
                            addNoteUpdateContinueEditingAnalytics()
                        }
                    }
                )
                .setNegativeButton(R.string.go_to_versions,
                    DialogInterface.OnClickListener { dialog, which ->
                        Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "VIEW_VERSIONS")
                        if (!isOnline) {
                            Toast.makeText(
                                activity, R.string.no_internet,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            isUpdateOnVersions = true
                            if (mZNote!!.conflicted) {
                                handleDataConflict()
                                addDataConflictAlertGoToVersionAnalytics()
                            } else {
                                addNoteUpdateGoToVersionAnalytics()
                            }
                            mActivity.currentFocus?.clearFocus()
                            showVersionsBottomSheet()
                        }
                    }
                )
            mUpdateAlert = builder.create();
            addNoteUpdateDialogAnalytics();
            mUpdateAlert.show();
        }
    }

    /**
     * Yes sets the note to status 8004, flags its snapshot, saves it and requests a revert sync,
     * then shows progress and leaves the versions view. No does nothing.
     */
    internal fun onVersionsConfirmation() {
        DeleteAlert(
            mActivity,
            mActivity?.getString(R.string.version_dialog_message),
            mActivity?.getString(R.string.GENERAL_TEXT_YES),
            mActivity?.getString(R.string.COM_NOTEBOOK_CANCEL),
            true,
            object : DeleteAlert.DeleteAlertListener {
                override fun onYes() {
                    Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.REVERT_VERSION)
                    mZNote?.status = 8004
                    setUpdateNoteScore(mZNote)
                    mZNote?.isShouldGenerateSnapshot = true
                    zNoteDataHelper.saveNote(mZNote!!)
                    sendSyncCommand(SyncType.SYNC_REVERT_NOTE, mZNote?.id!!, true)
                    showProgressDialog()
                    hideVersionsViewAction()
                }

                override fun onNo() {

                }
            })
    }

    /**
     * The versions view counts as open only while its container is visible.
     */
    internal fun isVersions(): Boolean {
        return mVersionContainer?.visibility == View.VISIBLE
    }

    /**
     * Each resource in the version is taken from the local database by remote id when present.
     * Otherwise a placeholder is made with status 8004 and linked to the note by remote id, and
     * its download starts. The pager then returns to the first page.
     */
    internal fun setVersionsContent(tempNote: TempNote) {
        mTitle?.setText(tempNote.title)
        val resourceDetailsList = tempNote.resourceDetailsList
        mTempNoteResourcesList = ArrayList()
        for (resourceDetail in resourceDetailsList) {
            val resource: ZResource?
            if (zNoteDataHelper.getResourceForRemoteId(resourceDetail.remoteId) != null) {
                resource = zNoteDataHelper.getResourceForRemoteId(resourceDetail.remoteId)
            } else {
                resource = ZResource()
                resource.remoteId = resourceDetail.remoteId
                resource.mimeType = resourceDetail.mimeType
                resource.zNote = zNoteDataHelper.getNoteForRemoteId(tempNote.remoteId)
                resource.status = 8004
                resourceDownloadListener.onTempResourceDownload(resourceDetail.remoteId, resource.mimeType)
            }
            if (resource != null) {
                mTempNoteResourcesList.add(resource)
            }
        }
        setVersionsResourcesToAdapter(mTempNoteResourcesList)
        mBinding.documentList.currentItem = 0
        hideProgressDialog()
    }

    /**
     * Does nothing unless a guest version is selected; it loads that version's resources for the
     * current note, and the assertions need both ids and a loaded note.
     */
    internal fun setGuestVersionContent() {
        if (mSelectedGuestVersion != null) {
            mTitle?.setText(mGuestVersionNote?.title)
            val guestVersionResources =
                GuestVersionUtils.getGuestVersionResources(mSelectedGuestVersion!!.id!!, mZNote!!)
            mTempNoteResourcesList = ArrayList()
            if (guestVersionResources.isNotEmpty()) {
                mTempNoteResourcesList.addAll(guestVersionResources)
            }
            setVersionsResourcesToAdapter(mTempNoteResourcesList)
            mBinding.documentList.currentItem = 0
        }
    }

    /**
     * Switches both adapters to mode 16 and replaces the shared page list with the version's
     * pages, using the same resourceType filter as the live note.
     */
    private fun setVersionsResourcesToAdapter(resourceList: ArrayList<ZResource>) {
        val versionPages = ArrayList<ZResource>()
        mDocumentGridAdapter?.mode = 16
        mDocumentListAdapter?.mode = 16
        for (resource in resourceList) {
            if (resource.resourceType == null || resource.resourceType != 1) {
                versionPages.add(resource)
            }
        }
        mDocumentResources.clear()
        mDocumentResources.addAll(versionPages)
        refreshAdapters()
    }

    /**
     * Opens the info screen for this note with -1 as the second value; the assertion requires a
     * loaded note.
     */
    private fun showNoteCardInfoActivity() {
        Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.VIEW_INFO)
        startNoteCardInfoActivity(mZNote?.id !!, -1)
    }

    /**
     * Opens the OCR screen only when the "Scanner" feature module is installed, naming its class
     * as a string; it passes the note id and the zero-based current page.
     */
    internal fun showOcr() {
        if (SplitInstallManagerFactory.create(mActivity).installedModules.contains("Scanner")) {
            val intent = Intent()
            intent.setClassName(mActivity.packageName, "com.zoho.notebook.scanner.ocr.OCRActivity")
            intent.putExtra("id", mNoteId)
            intent.putExtra("pageNumber", mBinding.documentList.currentItem)
            startActivity(intent)
        }
    }

    /**
     * Always passes true to the base class, whatever value it receives.
     */
    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        super.setCanRegisterSyncCommunicator(true)
    }

    /**
     * Returns early when the fragment isn't attached or the binding hasn't been inflated yet.
     * Colours come from theme attributes, falling back to black or white depending on dark mode,
     * and the OCR pages are redrawn to pick them up.
     */
    fun setDarkOrLightTheme (){
        if (!isAdded || !::mBinding.isInitialized) return
        val darkMode = ThemeUtils.isDarkMode()
        val backgroundColor = ColorUtil.getColorByThemeAttr(
            mActivity,
            R.attr.colorPrimary,
            if (darkMode) Color.BLACK else Color.WHITE
        )
        val textColor = ColorUtil.getColorByThemeAttr(
            mActivity,
            R.attr.commonTextColor,
            if (darkMode) Color.WHITE else Color.BLACK
        )
        mBinding.documentContainer.setBackgroundColor(backgroundColor)
        mBinding.documentViewToggle.setBackgroundColor(backgroundColor)
        mBinding.documentList.setBackgroundColor(backgroundColor)
        mBinding.ocrTextList.setBackgroundColor(backgroundColor)
        mBinding.lockedViewContainer.setBackgroundColor(backgroundColor)
        mBinding.photoView.setTextColor(textColor)
        mBinding.ocrView.setTextColor(textColor)
        mBinding.photoViewIndicator.setBackgroundColor(textColor)
        mBinding.ocrViewIndicator.setBackgroundColor(textColor)
        mBinding.pageNumber.setTextColor(textColor)
        mBinding.idTapToUnlockView.setTextColor(textColor)
        mBinding.lockedView.imageTintList = ColorStateList.valueOf(textColor)
        mBinding.pageOptions.itemIconTintList = ColorStateList.valueOf(textColor)
        mBinding.pageOptions.setBackgroundColor(
            ColorUtil.getColorByThemeAttr(this.mActivity, R.attr.colorSurface,
                if (darkMode) Color.BLACK else Color.WHITE)
        )
        mBinding.thumbnailIndicator.setSelectedBorderColor(if (darkMode) Color.WHITE else
            Color.BLACK)
        val timeStamp = mBinding.root.findViewById<TextView>(R.id.date_caption)
        timeStamp?.setTextColor(textColor)
        applyToolbarPopupTheme()
        applyTitleColors()
        setToolBarColor()
        mOCRAdapter?.notifyDataSetChanged()
    }

    /**
     * Shows position over the total; for example, position 3 with five pages shows "3 of 5".
     * Callers pass the zero-based item plus one.
     */
    fun setPageNumber(position: Int) {
        mBinding.pageNumber.text = String.format("%d of %d", position, mDocumentResources.size)
    }

    /**
     * Collapses the bar only when it isn't already gone, animating its height to 0 over 300 ms and
     * then setting it to GONE.
     */
    internal fun hidePageOptions() {
        if (mBinding.pageOptions.visibility != View.GONE) {
            val collapseView = collapseView(mBinding.pageOptions)
            val animatorSet = AnimatorSet()
            animatorSet.play(collapseView)
            animatorSet.duration = 300
            animatorSet.start()
        }
    }

    /**
     * Expands the bar only when it isn't already visible, over 300 ms; the reminder view is hidden
     * as soon as the expansion starts.
     */
    internal fun showPageOptions() {
        if (mBinding.pageOptions.visibility != View.VISIBLE) {
            val expandView = expandView(mBinding.pageOptions)
            expandView.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    hideReminderView()
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            val animatorSet = AnimatorSet()
            animatorSet.play(expandView)
            animatorSet.duration = 300
            animatorSet.start()
        }
    }

    /**
     * Animates the layout height from the measured height down to 0 and sets GONE at the end, so
     * the space is released after the animation.
     */
    private fun collapseView(view: View): ValueAnimator {
        val collapse = ValueAnimator.ofInt(view.measuredHeight, 0)
        collapse.addUpdateListener { animation ->
            val layoutParams = view.layoutParams
            layoutParams.height = animation.animatedValue as Int
            view.requestLayout()
        }
        collapse.doOnEnd { view.visibility = View.GONE }
        return collapse
    }

    /**
     * Measures the view at its parent's exact width with an unspecified height to get its natural
     * height. The view is made visible at the start and grows from 0 to that height.
     */
    private fun expandView(view: View): ValueAnimator {
        view.measure(
            View.MeasureSpec.makeMeasureSpec((view.parent as View).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val expand = ValueAnimator.ofInt(0, view.measuredHeight)
        expand.addUpdateListener { animation ->
            val layoutParams = view.layoutParams
            layoutParams.height = animation.animatedValue as Int
            view.requestLayout()
        }
        expand.doOnStart { view.visibility = View.VISIBLE }
        return expand
    }

    /**
     * Animates the current page's margins: entering shrinks them from settings_margin_start to 0,
     * and exiting grows them back. The cast needs the current page's view holder to be bound, or
     * it throws.
     */
    fun animatePageWidth(isExit: Boolean = false): ValueAnimator {
        val viewHolder = mDocumentListAdapter?.getViewHolderAtPosition(mBinding.documentList.currentItem)
        val documentViewHolder = viewHolder as? DocumentListAdapter.DocumentViewHolder
        val layoutParams = documentViewHolder?.binding?.pageContainer?.layoutParams as RelativeLayout.LayoutParams
        val margin = resources.getDimension(R.dimen.settings_margin_start)
        val animator = if (isExit) {
            ValueAnimator.ofInt(0, margin.toInt())
        } else {
            ValueAnimator.ofInt(margin.toInt(), 0)
        }
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            layoutParams.setMargins(value, value, value, value)
        }
        return animator
    }

    /**
     * Always treats the note as valid.
     */
    override fun isValidateNote(): Boolean {
        return true
    }

    override fun onPageClick() {}

    /**
     * One long-press dialog row; isPaidFeature is true when the row's feature is locked behind a
     * purchase.
     */
    data class DialogItem(val title : String, var isPaidFeature : Boolean = false)

    /**
     * Opens language selection for the document scanner with request code 1067.
     */
    private fun showOcrLanguageSelectionActivity() {
        val intent = Intent(mActivity, LanguageOnlySelectionActivity::class.java)
        intent.putExtra("isDocScannerOnly", true)
        functionalHelper.startResultHandleActivity(
            this@DocumentFragment,
            intent,
            1067
        )
    }

    /**
     * Set by annotatePage and handleCropRotateAction for guests keeping versions;
     * replaceCurrentResource puts it into the current page slot.
     */
    internal var clonedCropResource: ZResource? = null

    /**
     * Joins the text of every page; empty pages add no text, but a separator still follows every
     * page except the last. Example with texts A, empty and C: PDF mode gives "<div>A</div>", two
     * page-break divs, then "<div>C</div>"; plain mode numbers the separators 1 and 2.
     */
    internal fun getOcrContents(isPdf: Boolean): String {
        val response = StringBuilder()
        for (index in mPageList.indices) {
            val ocrContents = mPageList[index].ocrText
            if (ocrContents.isValidString()) {
                if (isPdf) {
                    response.append(
                        "<div>" +
                                ocrContents + "</div>"
                    )
                } else {
                    response.append(ocrContents)
                }
            }
            if (index < mPageList.size - 1) {
                if(isPdf){
                    response.append("<div class=\'pagebreak\'></div>")
                } else {
                    response.append(
                        "\n\n------------------------- ${index + 1} -------------------------\n\n"
                    )
                }
            }
        }
        return response.toString()
    }

    /**
     * Takes the page out of the lists before the database delete, so resetPageOrder renumbers only
     * the pages that remain; there is no undo on this path.
     */
    fun deletePageAfterNoteCreate(resource: ZResource) {
        removePage(resource)
        deletePageFromDB(resource)
        fetchOCRData()
        isUpdated = true
        mZNote?.isShouldGenerateSnapshot = true
    }

    /**
     * Clears the stored record's remote id and edited flag and sets constructive status 23 before
     * generating, so updateOCRData afterwards picks its sync command from these reset values.
     */
    fun recreateExistingOCR(currentResource: ZResource){
        val structuredContents = zNoteDataHelper.getStructuredContentForResource(
            currentResource.id, "OCR_HTML")
        if(structuredContents != null) {
            structuredContents.remoteId = ""
            structuredContents.isOcrEdited = false
            structuredContents.constructiveSyncStatus = 23
            zNoteDataHelper.saveZStructureContent(structuredContents)
            if (structuredContents.isOcrEdited) {
                val builder = AlertDialog.Builder(NBUtil.getContextThemeWrapper(mActivity))
                builder.setCancelable(false)
                builder.setTitle(getString(R.string.regenerate_ocr))
                builder.setMessage(getString(R.string.ocr_regenerate_alert))
                builder.setPositiveButton(R.string.regenerate_ocr) { dialog, _ ->
                    generateOCR(currentResource)
                    dialog.dismiss()
                }
                builder.setNegativeButton(R.string.common_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                builder.show()
            } else {
                generateOCR(currentResource)
            }
        } else {
            generateOCR(currentResource)
        }
    }

    /**
     * Starts one OCR worker per page in mPageList, each showing and hiding the progress dialog
     * itself.
     */
    fun regenerateAllOCR() {
        for (resource in mPageList) {
            val zResource : ZResource = zNoteDataHelper.getResourceForId(resource.id)
            generateOCR(zResource)
        }
    }

    /**
     * An id not in mPageList changes nothing. Otherwise a new non-editable entry replaces the old
     * one, with text read from the stored file and status 0 on success or 3 on failure.
     */
    fun updateOCRData(resourceId: Long, isSuccess: Boolean = true) {
        var index = -1
        for(i in mPageList.indices) {
            val item = mPageList[i]
            if(item.id == resourceId) {
                index = i
                break
            }
        }
        if(index != -1) {
            val previousItem = mPageList[index]
            val pageListModel = OCRModel(previousItem.id, previousItem.ocrText, previousItem.status)
                .also {
                    it.isEditable = false
                }
            val ocrHtml = zNoteDataHelper.getStructuredContentForResource(resourceId,
                "OCR_HTML")
            ocrHtml?.let {
                pageListModel.ocrText =
                    OCRUtils.getOCRContentsFromFile(ocrHtml.path)
            }
            if(isSuccess) {
                pageListModel.status = 0
            } else {
                pageListModel.status = 3
            }
            // No sync is sent for notes shared with this user or when no record exists. A record
            // with a remote id gets an update sync at status 4, or a recreate sync at status 23. A
            // record without one is marked 2 and gets a create sync.
            if (!PrivateShareDataHelper(zNoteDataHelper).isNoteSharedWithMe(mZNote?.id) && ocrHtml != null) {
                if (ocrHtml.remoteId.isValidString()) {
                    if (ocrHtml.constructiveSyncStatus != 23) {
                        ocrHtml.constructiveSyncStatus = 4
                        zNoteDataHelper.saveZStructureContent(ocrHtml)
                        sendSyncCommand(SyncType.SYNC_UPDATE_OCR, ocrHtml.id.toLong())
                    } else {
                        sendSyncCommand(SyncType.SYNC_RECREATE_OCR, ocrHtml.id.toLong())
                    }
                } else {
                    ocrHtml.constructiveSyncStatus = 2
                    zNoteDataHelper.saveZStructureContent(ocrHtml)
                    sendSyncCommand(SyncType.SYNC_CREATE_OCR, ocrHtml.id.toLong())
                }
            }
            mPageList[index] = pageListModel
            mOCRAdapter?.submitList(mPageList)
        }
    }

}
