/*
 * Shows a notebook's details (title, note count, dates, cover and lock) and lets the user pick,
 * add, crop or delete covers. It is built on a data-bound layout. `setupView` must run after
 * `mNotebookId` is set: it sizes the views, loads and filters the cover list, and wires the click
 * handlers. Cover changes go from `changeCover` through `setNoteBookCover`, which stores the
 * change and marks the book as updated. `saveNoteBookTitle` later writes the title and sends the
 * update sync. New covers from the camera or gallery enter through `createNewCover`, are built on
 * a background task and are then put at the front of the grid.
 */
package com.zoho.notebook.info

import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.cropping.CropImage
import com.zoho.notebook.databinding.NotebookInfoBinding
import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.dialog.MemoryCleanDialog
import com.zoho.notebook.fragments.isNoteBookSharedWithMe
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.helper.DataHelper
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.interfaces.MemoryCleanEndListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.sync.SyncType
import com.zoho.notebook.nb_core.models.PhotocardOptions
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.analytics.Source
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZCover
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.UIOpenUtil
import com.zoho.notebook.widgets.EllipsizeEndTextView
import com.zoho.notebook.widgets.ExpandableTextView
import com.zoho.notebook.widgets.ShadowImageView

import java.io.File
import java.util.regex.Pattern

class NotebookInfoView(val mActivity: AppCompatActivity) : FrameLayout(mActivity) {

    /**
     * Inflated in `init`; `setupView` reads `noteCountContainer` from it directly rather than
     * through a cached field.
     */
    private lateinit var binding: NotebookInfoBinding
    private var infoView : View? = null
    private var coverList : RecyclerView? = null
    private var notebookCover : ShadowImageView? = null
    private var notebookTitle : EllipsizeEndTextView? = null
    private var notebookTitleExpand : ExpandableTextView? = null
    private var noteCount : CustomTextView? = null
    private var createdDate : CustomTextView? = null
    private var modifiedDate : CustomTextView? = null
    private var uploadContainer : View? = null
    private var editCover : View? = null
    private var editTitle : View? = null
    private var removeLock : View? = null
    private var infoHead: ConstraintLayout? = null

    /**
     * Id of the cover shown as selected in the grid and in the header; stays 0 until a cover with
     * a preview path is applied.
     */
    private var mSelectedCoverId: Long = 0
    var mNotebookId: Long = 0
    private var mCurrentBook: ZNotebook? = null
    private var mZNoteDataHelper: ZNoteDataHelper? = null
    private var mCoversList: ArrayList<ZCover>? = null
    /**
     * Column count from `setListConfig`; `setListConfig` sets it before it is used to divide the
     * width.
     */
    private var mNumberOfColumns: Int? = 0
    var notebookInfoListener: NotebookInfoListener? = null
    /**
     * Height in pixels of one grid item, set by `setListConfig`; cover view holders and the
     * landscape header rely on it being set first.
     */
    private var mNbHeight = 0

    private var mContentAdapter: ContentAdapter? = null
    private var mNbWidth = 0
    /**
     * Set to true whenever a custom cover is deleted from the grid; nothing in this class resets
     * it.
     */
    var isCustomCoverDelete = false
    private var activity: AppCompatActivity = mActivity

    val mPaidFrameworkUtils: PaidFrameworkUtils by lazy { PaidFrameworkUtils.getInstance() }
    /**
     * Set by cover changes, lock removal and title edits; `saveNoteBookTitle` uses it to decide
     * whether to send a notebook sync.
     */
    private var isBookUpdated = false

    val isUpdated: Boolean
        get() = isBookUpdated

    /**
     * Views are looked up inside the inflated root, which is then added as this layout's only
     * child.
     */
    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = NotebookInfoBinding.inflate(layoutInflater, null, false)
        infoView = binding.root
        addView(infoView)
        coverList = infoView?.findViewById(R.id.coverList)
        notebookCover = infoView?.findViewById(R.id.notebookCover)
        notebookTitle = infoView?.findViewById(R.id.notebookTitle)
        notebookTitleExpand = infoView?.findViewById(R.id.notebookTitleExpand)
        noteCount = infoView?.findViewById(R.id.noteCount)
        createdDate = infoView?.findViewById(R.id.createdDate)
        modifiedDate = infoView?.findViewById(R.id.modifiedDate)
        uploadContainer = infoView?.findViewById(R.id.uploadContainer)
        editCover = infoView?.findViewById(R.id.editCover)
        editTitle = infoView?.findViewById(R.id.editTitle)
        removeLock = infoView?.findViewById(R.id.removeLock)
        infoHead = infoView?.findViewById(R.id.infoHead)
        notebookCover?.setmBGTransparent(true)
    }

    /**
     * Loads the notebook for `mNotebookId` on first access and caches it. If the lookup returns
     * null, the lookup is tried again on the next access. `mNotebookId` must be set before the
     * first read, or the wrong book is cached.
     */
    val currentBook: ZNotebook?
        get() {
            if (mCurrentBook == null) mCurrentBook = zNoteDataHelper.getNoteBookForId(mNotebookId)
            return mCurrentBook
        }

    /**
     * Creates the data helper lazily from the application, so the `mZNoteDataHelper` field stays
     * null until this getter is first read.
     */
    val zNoteDataHelper: ZNoteDataHelper
        get() {
            if (mZNoteDataHelper == null) mZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
            return mZNoteDataHelper as ZNoteDataHelper
        }

    /**
     * When the cover is null, only the listener is told; the book and the grid are left unchanged.
     */
    internal fun changeCover(cover: ZCover?) {
        if (cover != null) {
            setNoteBookCover(cover)
            setAdapterToList()
        }
        notebookInfoListener?.onChooseCover()
    }

    /**
     * A gallery intent (action `gallery_Image`) without image access stops here, before any cover
     * row is created. A null intent or any other action is treated as a camera capture.
     */
    private fun saveImageToDatabase(data: Intent?) {
        if (data != null && data.action == "gallery_Image") {
            if (!(activity as BaseActivity).isImageAccessAvailable(data)) {
                return
            }
        }
        (activity as BaseActivity).setMediumRatingScore()
        object : AsyncTask<Void, Void, ZCover>() {
            // Runs off the main thread: it saves an empty cover first so that it has a record,
            // then fills in its image from the gallery intent or the camera output.
            override fun doInBackground(vararg params: Void): ZCover {
                val zCover = ZCover()
                mZNoteDataHelper?.saveCover(zCover)
                if (data != null && data.action == "gallery_Image") {
                    DataHelper(NoteBookApplication.getContext()).createCustomCoverFromGallery(data, zCover)
                } else {
                    DataHelper(NoteBookApplication.getContext()).createCustomCoverFromCamera(zCover)
                }
                return zCover
            }

            // Back on the main thread, it sends the create-cover sync with the new id, then puts
            // the cover at the front of the grid and makes it the book's cover.
            override fun onPostExecute(result: ZCover) {
                super.onPostExecute(result)
                (activity as BaseActivity).sendSyncCommand(SyncType.SYNC_CREATE_COVER, result.id!!, false)
                updateList(result)
            }
        }.execute()
    }

    /**
     * In landscape, the header is given the grid item size from `setListConfig`, so
     * `setListConfig` must run first. In portrait, the notebook size is reduced by one and a half
     * shadow widths and one and a quarter shadow heights. For example, a 20 px shadow width and a
     * 16 px shadow height take 30 px and 20 px off, using integer division.
     */
    private fun setHeaderImageParams(view: ImageView) {
        val margin = NoteBookApplication.getContext().resources.getInteger(R.integer.note_book_margin_perc)
        if (DisplayUtils.isLandscape(activity)) {
            val params = FrameLayout.LayoutParams(mNbWidth, mNbHeight)
            params.setMargins(0, 0, 0, margin)
            view.layoutParams = params
        } else {
            val width = DisplayUtils.getNoteBookWidth(margin, activity as BaseActivity, (activity as BaseActivity).isInMultiWindowModeActive())
            val height = DisplayUtils.getmNoteBookHeight(margin, activity as BaseActivity, (activity as BaseActivity).isInMultiWindowModeActive())

            val baseShadowWidth = resources.getDimension(R.dimen.notebook_shadow_width).toInt()
            val baseShadowHeight = resources.getDimension(R.dimen.notebook_shadow_height).toInt()

            val params = FrameLayout.LayoutParams(width - (baseShadowWidth / 2 + baseShadowWidth),
                    height - (baseShadowHeight / 4 + baseShadowHeight))

            params.setMargins(0, 0, 0, margin)
            view.layoutParams = params
        }
    }

    /**
     * The edit-cover button is shown only for custom covers; stock covers and covers tied to a
     * feature id hide it.
     */
    private fun setHeaderView(cover: ZCover) {
        val coverPath = cover.previewPath
        ImageCacheUtils.loadNotebookCovers(coverPath, notebookCover!!)
        editCover?.let {
            val visibility = if (cover.stock || (cover.featureId != null && cover.featureId!!.isNotEmpty()))
                GONE else VISIBLE
            it.visibility = visibility
        }
    }

    /**
     * Item width is the dialog width on tablets and the display width on phones, divided by the
     * column count. With the 20% rule below and integer division, a 333 px item becomes 333 * 20 /
     * 100 + 333 = 399 px tall.
     */
    private fun setListConfig() {
        mNumberOfColumns = DisplayUtils.getColumnCount(activity, NBUtil.isMultiWindow(context))
        val itemWidth: Int
        itemWidth = if (DisplayUtils.isTablet(activity)) {
            val dialogWidth = DisplayUtils.getDialogWidth(activity, (activity as BaseActivity).isInMultiWindowModeActive())
            dialogWidth / mNumberOfColumns!!
        } else {
            val displayWidth = DisplayUtils.getDisplayWidth(activity as BaseActivity, (activity as BaseActivity).isInMultiWindowModeActive())
            displayWidth / mNumberOfColumns!!
        }
        // Cover items are 20% taller than they are wide
        val itemHeight = itemWidth * 20 / 100 + itemWidth

        mNbWidth = itemWidth
        mNbHeight = itemHeight

        coverList?.layoutManager = GridLayoutManager(activity, mNumberOfColumns!!)
    }

    /**
     * Does nothing without a cover or a loaded book. Otherwise it updates the header first, which
     * also sets `mSelectedCoverId`, so the analytics event logs the new cover's id. The id changes
     * only when the cover has a preview path.
     */
    private fun setNoteBookCover(cover: ZCover?) {
        if (cover == null || currentBook == null) return
        isBookUpdated = true
        updateHeaderImage(cover)
        currentBook?.zCover = cover
        zNoteDataHelper.updateNotebook(currentBook)
        val map = HashMap<String, Any>()
        map["SOURCE"] = "NOTEBOOK_INFO"
        map["COVER_ID"] = mSelectedCoverId.toString() + ""
        Analytics.logEventWithAttributes("NOTEBOOK_INFO", "NOTEBOOK", "UPDATE_COVER", map)
    }

    /**
     * API 23 and later use the context-free `setTextAppearance`; older versions need the context
     * overload.
     */
    private fun setTitleListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            notebookTitle?.setTextAppearance(R.style.boldText)
        } else {
            notebookTitle?.setTextAppearance(context, R.style.boldText)
        }

        // Tapping the ellipsized title swaps in the expandable one
        notebookTitle?.setOnClickListener {
            notebookTitleExpand?.visibility = VISIBLE
            notebookTitle?.visibility = GONE
            notebookTitleExpand?.expand()
        }
        // Each tap on the expanded title registers a collapse listener and then collapses it. When
        // the collapse finishes, the ellipsized title is shown again.
        notebookTitleExpand?.setOnClickListener {
            notebookTitleExpand?.setOnExpandListener(object : ExpandableTextView.OnExpandListener {
                override fun onCollapse(view: ExpandableTextView?) {
                    notebookTitleExpand?.visibility = GONE
                    notebookTitle?.visibility = VISIBLE
                }

                override fun onExpand(view: ExpandableTextView?) {
                }
            })
            notebookTitleExpand?.collapse()
        }
    }


    /**
     * Covers with an empty preview path are skipped, so neither the selection id nor the header
     * image changes for them.
     */
    private fun updateHeaderImage(cover: ZCover?) {
        if (cover == null) return
        if ((!TextUtils.isEmpty(cover.previewPath))) {
            mSelectedCoverId = cover.id!!
            setHeaderView(cover)
        }
    }

    /**
     * The output URI is the input URI, so the crop is written back to the cover's preview file.
     * The result is delivered to the host activity.
     */
    internal fun startCropImageActivity(uri: Uri?) {
        val cropImageActivity = CropImage.activity(uri)
        cropImageActivity.setMultiTouchEnabled(true)
        cropImageActivity.setFixedCropEnabled(activity)
        cropImageActivity.setOutputUri(uri)
        cropImageActivity.start(activity)
    }

    /**
     * The camera opens at once when `isSpaceAvailable` passes for 0.8 and the user's max storage
     * size. Otherwise the memory-clean dialog is shown, and the camera opens only after a
     * successful clear.
     */
    internal fun openCamera() {
        Analytics.logEvent("NOTEBOOK_INFO", "NOTEBOOK", "CAMERA_OPEN")
        val options = PhotocardOptions()
        options.isFixedCropEnabled = true
        options.isCover = true
        val startCamera = Runnable {
            NBUtil.openCameraIntent(activity, options)
        }
        if (StorageUtils.getInstance().isSpaceAvailable(0.8f,
                        NoteBookBaseApplication.getInstance().userPreferences.maxStorageSize)) {
            startCamera.run()
        } else {
            MemoryCleanDialog.handleMemoryClean(activity, object : MemoryCleanEndListener {
                override fun onSuccessfulClear() {
                    startCamera.run()
                }
            })
        }
    }

    /**
     * The returned value is the title with leading and trailing characters at or below a space
     * removed. For example, `"  Trip\n"` becomes `"Trip"`.
     */
    private fun parseTitle(title: String): String {
        val parsedTitle:String = title.trim { it <= ' ' }
        val pattern = Pattern.compile("[^a-zA-Z0-9_.#@-]")
        pattern.matcher(parsedTitle)

        return parsedTitle
    }

    /**
     * Waits 100 ms on a worker thread, then runs the save on the UI thread. An interrupt only
     * prints the stack trace, and the save still runs.
     */
    fun createNewCover(data: Intent) {
        Thread {
            try {
                Thread.sleep(100)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            activity.runOnUiThread { saveImageToDatabase(data) }
        }.start()
    }

    /**
     * Deletes the book's current cover without reassigning other notebooks, then removes the first
     * list entry with the same id. The loop stops right after the removal, because continuing to
     * iterate a list it has just changed would throw.
     */
    fun deleteCoverAfterCrop() {
        val cover: ZCover? = currentBook?.zCover
        deleteCustomCover(cover, false)
        for (zCover in mCoversList!!) {
            if (zCover.id== cover!!.id) {
                mCoversList!!.remove(zCover)
                setAdapterToList()
                break
            }
        }
    }

    /**
     * The notebooks using the cover are fetched before the cover is deleted. When `resetNotebooks`
     * is true, each of them gets a random cover, is saved and is synced. The cover's delete sync
     * is always sent last.
     */
    fun deleteCustomCover(cover: ZCover?, resetNotebooks: Boolean) {
        if (cover == null) return
        val notebooksThatUseThisCover = zNoteDataHelper.getNotebooksThatUseThisCover(cover)
        zNoteDataHelper.deleteNoteBookCover(cover)
        if (resetNotebooks) {
            for (notebook in notebooksThatUseThisCover) {
                notebook.zCover = zNoteDataHelper.randomNoteBookCover
                notebook.constructiveSyncStatus = 4
                zNoteDataHelper.saveNoteBook(notebook)
                (activity as BaseActivity).sendSyncCommand(SyncType.SYNC_UPDATE_NOTEBOOK, notebook.id!!, false)
            }
        }
        (activity as BaseActivity).sendSyncCommand(SyncType.SYNC_DELETE_COVER, cover.id!!, false)
    }

    /**
     * Marks the book as updated, so the next `saveNoteBookTitle` sends a notebook sync for the
     * lock change.
     */
    fun removeLockFromNoteBook() {
        if (currentBook != null) {
            isBookUpdated = true
            FunctionalHelper(activity).removeNotebookLock(currentBook, activity)
        }
    }

    fun saveNoteBookTitle() {
        // Nothing is written or synced unless the title, cover or lock changed during this
        // session. When the cover or lock did, sync is sent even if the title stayed the same.
        val title = parseTitle(notebookTitle?.text!!.toString())
        val book = currentBook
        // For example, a typed `"  Trip  "` against a stored `"Trip"` trims to an equal title, so
        // nothing is written unless another change already set `isBookUpdated`.
        if (isBookUpdated || (book != null && !TextUtils.isEmpty(title) && book.title != title)) {
            // The title is written and indexed only when it is non-empty and differs from the
            // stored one; a cover-only or lock-only change skips this and just syncs.
            if (!TextUtils.isEmpty(title) && book?.title != title) {
                book?.title = title
                isBookUpdated = true
                zNoteDataHelper.updateNotebook(book)
                zNoteDataHelper.updateViewPojoAndSearchPojo(book)
                Analytics.logEvent("NOTEBOOK_INFO", "NOTEBOOK", "UPDATE_TITLE", Source.NOTEBOOK_INFO)
            }
            (activity as BaseActivity).sendSyncCommand(SyncType.SYNC_UPDATE_NOTEBOOK, book?.id!!, false)
        }
    }

    /**
     * Notebooks shared with the user never get an adapter, so their cover grid stays empty. The
     * first call creates and attaches the adapter; later calls only refresh it.
     */
    fun setAdapterToList() {
        if (mNotebookId.isNoteBookSharedWithMe()) {
            return
        }
        if (mContentAdapter == null) {
            mContentAdapter = ContentAdapter()
            coverList?.adapter=mContentAdapter
        } else {
            mContentAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * The order matters: `setListConfig` must come before `setHeaderImageParams` and before any
     * view holder is created, because both read the item size it computes.
     */
    fun setupView() {
        ViewCompat.setNestedScrollingEnabled(coverList!!, false)
        setListConfig()
        setHeaderImageParams(notebookCover!!)

        // Measuring with 0 specs (unspecified) gives the header its natural height. The cover list
        // gets the rest of the screen: for example, a 1920 px screen with a 600 px header leaves
        // 1320 px.
        infoHead?.measure(0,0)
        val screenHeight = DisplayUtils.getDisplayPixelHeight(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode)
        val height = screenHeight - infoHead?.measuredHeight!!
        coverList?.layoutParams?.height = height

        mCoversList = zNoteDataHelper.allNoteBookCoversOrdered as ArrayList<ZCover>?
        mCoversList!!.let {
            val clonedList = ArrayList<ZCover>()
            // Stock covers are kept only when they have a remote id, a matching public cover
            // record and a file on disk. Custom covers need only the file. The filtered copy
            // replaces the loaded list.
            for (zCover in it) {
                if (zCover.stock) {
                    if (zCover.remoteId != null) {
                        if (NoteBookApplication.getInstance().appDataHelper.getPublicCoverForRemoteId(zCover.remoteId) != null &&
                                StorageUtils.getInstance().checkFileExist(zCover.path)) {
                            clonedList.add(zCover)
                        }
                    }
                } else {
                    if (StorageUtils.getInstance().checkFileExist(zCover.path)) {
                        clonedList.add(zCover)
                    }
                }
            }
            mCoversList = clonedList
        }
        setTitleListener()


        // Without a loaded book, none of the title, count, date, cover or lock views are filled
        // in, but the click handlers below are still set.
        if (currentBook != null) {
            if (!TextUtils.isEmpty(currentBook?.title)) {
                notebookTitle?.maxLines = 2
                notebookTitle?.setText(currentBook?.title)
                notebookTitleExpand?.setText(currentBook?.title)
                notebookTitleExpand?.visibility = INVISIBLE
            }
            if (!mNotebookId.isNoteBookSharedWithMe()) {
                binding.noteCountContainer.visibility = VISIBLE
                val notesForNoteBookId = zNoteDataHelper.getNotesForNoteBookId(mNotebookId)
                // A null note list counts as 0; for example, 5 notes show `"5 "` followed by the
                // notes string.
                val size = notesForNoteBookId?.size ?: 0
                noteCount?.text = "" + size.toString() + " " + resources.getString(R.string.notes)
            } else {
                binding.noteCountContainer.visibility = GONE
            }
            createdDate?.text =
                    if (currentBook?.createdDate != null)
                        DateUtils.getModifiedDateForNotebook(currentBook?.createdDate)
                    else ""
            // Tapping a date shows the raw `Date.toString()` of the stored value in a toast.
            createdDate?.setOnClickListener {
                Toast.makeText(activity, currentBook?.createdDate?.toString(), Toast.LENGTH_SHORT).show()
            }
            modifiedDate?.text =
                    if (currentBook?.lastModifiedDate != null)
                        DateUtils.getModifiedDateForNotebook(currentBook?.lastModifiedDate)
                    else ""
            modifiedDate?.setOnClickListener {
                Toast.makeText(activity, currentBook?.lastModifiedDate?.toString(), Toast.LENGTH_SHORT).show()
            }
            if (currentBook?.zCover != null) {
                mSelectedCoverId = currentBook?.zCover?.id!!
                setHeaderView(currentBook?.zCover!!)
            }
            removeLock?.let {
                val visibility = if (currentBook?.isLocked == true) VISIBLE else GONE
                it.visibility = visibility
            }
            if (mNotebookId.isNoteBookSharedWithMe()) {
                editTitle?.visibility = GONE
                editCover?.visibility = GONE
                coverList?.visibility = GONE
            }
        }

        // When storage is exceeded, a successful purchase replaces this listener with one that
        // opens the camera directly, so later taps skip the storage check.
        uploadContainer?.setOnClickListener {
            if (mPaidFrameworkUtils.isStorageSizeExceeded()) {
                PaidUtils.showPaidFeaturesBottomSheet(activity as BaseActivity, (activity as BaseActivity).supportFragmentManager, "com.zoho.notebook.storage", null, object : PaidUtils.PaidUtilImpl() {
                    override fun onPurchaseSuccess(model: Bundle?) {
                        it.visibility = if (mNotebookId.isNoteBookSharedWithMe()) GONE else VISIBLE
                        it.setOnClickListener { openCamera() }
                    }
                })
            } else {
                it.visibility = if (mNotebookId.isNoteBookSharedWithMe()) GONE else VISIBLE
                openCamera()
            }
        }

        // Both branches crop the current cover's preview file, and only when the book has a cover
        // with a non-empty preview path; over the storage limit, this waits for a purchase.
        editCover?.setOnClickListener {
            if (mPaidFrameworkUtils.isStorageSizeExceeded()) {
                PaidUtils.showPaidFeaturesBottomSheet(activity as BaseActivity, (activity as BaseActivity).supportFragmentManager, "com.zoho.notebook.storage", null, object : PaidUtils.PaidUtilImpl() {
                    override fun onPurchaseSuccess(model: Bundle?) {
                        if (currentBook?.zCover != null && !TextUtils.isEmpty(currentBook?.zCover?.previewPath)) {
                            val imagePath = currentBook?.zCover?.previewPath
                            startCropImageActivity(Uri.fromFile(File(imagePath)))
                        }
                    }
                })
            } else {
                if (currentBook?.zCover != null && !TextUtils.isEmpty(currentBook?.zCover?.previewPath)) {
                    val imagePath = currentBook?.zCover?.previewPath
                    startCropImageActivity(Uri.fromFile(File(imagePath)))
                }
            }
        }

        // Makes the title focusable only on demand, selects all of its text on focus and raises
        // the keyboard so it can be edited.
        editTitle?.setOnClickListener {
            notebookTitle?.isFocusable = true
            notebookTitle?.setSelectAllOnFocus(true)
            notebookTitle?.isFocusableInTouchMode = true
            notebookTitle?.requestFocus()
            KeyBoardUtil.showSoftKeyboard(activity, notebookTitle)
        }

        // Tablets open the app-lock screen for a result with the app-lock request code; other
        // devices hand the request to the listener.
        removeLock?.setOnClickListener {
            if (DisplayUtils.isTablet(activity)) {
                val uiOpenUtil:UIOpenUtil = UIOpenUtil(activity)
                uiOpenUtil.showAppLockActivityForResult(activity as BaseActivity, NoteConstants.APP_LOCK_ACTIVITY_RESULT_CODE, null, 22)
            } else
                notebookInfoListener?.onRemoveLock()
        }
    }

    /**
     * The new cover goes in at index 0, so it appears first. `changeCover` then makes it the
     * book's cover and refreshes the grid again.
     */
    fun updateList(zCover: ZCover?) {
        zCover?.let {
            if(mCoversList == null) {
                mCoversList = ArrayList()
            }
            mCoversList?.add(0, zCover)
            setAdapterToList()
            changeCover(zCover)
        }
    }

    /**
     * Each item is sized to `mNbWidth` by `mNbHeight`; the image and the selection overlay fill
     * it, inset by the item margin.
     */
    inner class CoverViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.book_cover_item, parent, false)) {

        var mDeleteView: ImageView
        var mPremiumBadge: FrameLayout
        var mSelectedViewContainer: View
        var mSimpleDraweeView: ShadowImageView
        var mRootView: View

        init
        {
            mRootView = itemView
            mDeleteView = mRootView.findViewById(R.id.cover_image_delete)
            mPremiumBadge = mRootView.findViewById(R.id.premiumBadgeContainer)
            mSelectedViewContainer = mRootView.findViewById(R.id.selected_bg_container)
            mSimpleDraweeView = mRootView.findViewById(R.id.fake_image)
            val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
                    mNbWidth,
                    mNbHeight)
            mRootView.layoutParams = params
            val margin : FrameLayout.LayoutParams = getSelectedImageParams()
            mSimpleDraweeView.layoutParams = margin
            mSelectedViewContainer.layoutParams = margin
            mSimpleDraweeView.setmBGTransparent(true)
        }

        private fun getSelectedImageParams(): FrameLayout.LayoutParams {
            val margin = activity.resources.getDimension(R.dimen.info_cover_item_margin).toInt()
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            params.setMargins(margin, margin, margin, margin)
            return params
        }
    }

    inner class ContentAdapter : RecyclerView.Adapter<CoverViewHolder>() {

        override fun getItemCount(): Int {
            // Reports 0 items while the cover list is null.
            return mCoversList?.size?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoverViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return CoverViewHolder(inflater, parent)
        }

        /**
         * The bound position is stored in each view's tag. Click handlers read the tag back to
         * find the cover in the list captured at bind time.
         */
        override fun onBindViewHolder(holder: CoverViewHolder, position: Int) {
            mCoversList?.let {
                if(position < it.size) {
                    val cover : ZCover = it[position]
                    holder.mRootView.tag = position

                    holder.mRootView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            val pos = view.tag as Int
                            val clickedCover = it[pos]
                            // A cover with a feature id that is not enabled opens the premium
                            // sheet, and it is applied only after a successful purchase. All other
                            // covers are applied at once.
                            if (clickedCover.featureId != null && !clickedCover.featureId!!.isEmpty()) {
                                val enabled = PaidFrameworkUtils.getInstance().isFeatureEnabled(clickedCover.featureId!!)
                                if (!enabled) {
                                    PaidUtils.showPaidFeaturesBottomSheet(mActivity, mActivity.supportFragmentManager, "com.zoho.notebook.covers.premium", null, object : PaidUtils.PaidUtilImpl() {
                                        override fun onPurchaseSuccess(model: Bundle?) {
                                            changeCover(it[pos])
                                        }
                                    })
                                } else {
                                    changeCover(clickedCover)
                                }
                            } else changeCover(clickedCover)
                        }
                    })
                    // The premium badge is shown only for covers whose feature id is not enabled.
                    if (cover.featureId != null && !cover.featureId!!.isEmpty()) {
                        val enabled = PaidFrameworkUtils.getInstance().isFeatureEnabled(cover.featureId!!)
                        if (!enabled) {
                            holder.mPremiumBadge.visibility = VISIBLE
                        } else {
                            holder.mPremiumBadge.visibility = GONE
                        }
                    } else {
                        holder.mPremiumBadge.visibility = GONE
                    }
                    holder.mDeleteView.tag = position
                    holder.mDeleteView.setOnClickListener { view ->
                        val pos = view.tag as Int
                        val clickedCover = it[pos]
                        // Stock covers ignore the delete tap. For deletable covers, the list entry
                        // is removed before the database delete and the syncs, and then the grid
                        // is rebound so that the position tags match the shorter list.
                        if (!clickedCover.stock) {
                            if (cover.featureId == null || cover.featureId!!.isEmpty()) {
                                if (clickedCover.id != null && clickedCover.id!! == mSelectedCoverId) {
                                    // The next cover in the list, or the previous one when it is
                                    // last, becomes the notebook's cover before the selected
                                    // custom cover is removed, so the book is never left pointing
                                    // at a deleted cover.
                                    val newCover = if (pos + 1 < it.size) it[pos + 1] else if (pos > 0) it[pos - 1] else null
                                    // For example, deleting the selected cover at position 2 of 3
                                    // selects position 1. With a single cover, `newCover` is null
                                    // and `setNoteBookCover` returns without changing the book.
                                    setNoteBookCover(newCover)
                                }
                                it.remove(clickedCover)
                                isCustomCoverDelete = true
                                deleteCustomCover(clickedCover, true)
                                notifyDataSetChanged()
                            }
                        }
                    }

                    // The delete icon is shown only for custom covers without a feature id, which
                    // are the same covers the delete handler removes.
                    holder.mDeleteView.visibility = if (!cover.stock && (cover.featureId == null || cover.featureId!!.isEmpty())) VISIBLE else GONE
                    // The highlight overlay marks the cover whose id equals `mSelectedCoverId`.
                    holder.mSelectedViewContainer.visibility = if (mSelectedCoverId == cover.id) VISIBLE else GONE
                    ImageCacheUtils.loadNotebookCovers(cover.previewPath, holder.mSimpleDraweeView)
                }
            }
        }
    }


    // Hosts that neither delete notebooks from here nor follow cover changes (the notebook grid
    // and the note group screen) leave the first two as they are.
    interface NotebookInfoListener {
        fun onDeleteNotebook() {}
        /**
         * Called at the end of every `changeCover`, including when the cover passed in is null.
         */
        fun onChooseCover() {}
        fun onDismiss()
        /**
         * Called from the remove-lock button on devices that are not tablets.
         */
        fun onRemoveLock()
    }
}
