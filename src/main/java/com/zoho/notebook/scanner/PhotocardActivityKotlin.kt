/*
 * Runs a capture screen with four tabs (gallery, camera, document scanner, card scanner) that
 * collects picked or photographed images into a horizontal tray and returns their file paths to
 * the caller. Callbacks from the hosted ScannerPhotoCardCameraFragment and from the gallery add
 * entries to horizontalImageList, which PhotoCardImageAdapter renders. Bitmaps are written to a
 * full JPG and a sampled thumbnail on IO coroutines and matched back to their tray entries by
 * imageId. mCurrentTabPosition is the shared tab state: the switch animations read it as the
 * previous tab, so setSelectedTab runs before it is updated. Saving puts each entry's path (or
 * systemPath) into a RESULT_OK intent and finishes; with cropping enabled, an image goes through
 * CropImage first and the cropped file is returned instead.
 */
package com.zoho.notebook.scanner

import android.app.Activity
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.cropping.CropImage
import com.zoho.notebook.imagecard.CameraOverlay
import com.zoho.notebook.imagecard.ImageReorderActivity
import com.zoho.notebook.imagecard.OnSwipeListener
import com.zoho.notebook.imagecard.PhotoCardImageAdapter
import com.zoho.notebook.imagecard.PhotoCardImageModel
import com.zoho.notebook.imagecard.PhotoCardViewImageActivity
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.html.TextUtil
import com.zoho.notebook.utils.BitmapUtils
import com.zoho.notebook.utils.ScannerUtils
import com.zoho.notebook.utils.filecard.FileCardUtils
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.widgets.SizeAwareImageView
import com.zoho.notebook.widgets.camera_recycler.ZCameraParentView
import com.zoho.notebook.widgets.camera_recycler.ZCameraUiListener
import com.zoho.scanner.zocr.ZohoScanEngine

import java.io.File
import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PhotocardActivityKotlin : BaseActivity(), View.OnClickListener, OnSwipeListener {
    /**
     * Tab indices. They are compared with mCurrentTabPosition and also used as indexes into the
     * FloatArray from getPositionOfTabsBasedOnCameraMode, so they must stay 0..3 and consecutive;
     * the swipe handlers also step between tabs by incrementing or decrementing the position.
     */
    private val GALLERY_TAB = 0
    private val CAMERA_TAB = 1
    private val DOCUMENT_TAB = 2
    private val CARD_TAB = 3

    private var selection_bottombar: RelativeLayout? = null
    private var photoContainer: FrameLayout? = null
    /**
     * Read from outside this class but assigned only here, once in onCreate from
     * R.id.previewContainer; cardPreview and sweeper below are set up the same way.
     */
    var previewContainer: FrameLayout? = null
        private set
    var cardPreview: SizeAwareImageView? = null
        private set
    var sweeper: FrameLayout? = null
        private set
    private var tabSlider: View? = null
    private var containerOverlay: CameraOverlay? = null
    private var galleryTab: CustomTextView? = null
    private var cameraTab: CustomTextView? = null
    private var docScannerTab: CustomTextView? = null
    private var cardScannerTab: CustomTextView? = null
    private var horizontal_recyclerview: RecyclerView? = null

    /**
     * Resolved on first use, which may happen on an IO coroutine thread; it supplies the random
     * JPG and thumbnail files and the temporary storage folder used below.
     */
    internal val storageUtils by lazy {
        StorageUtils.getInstance()
    }

    /**
     * Number of images this session may still add, set in onCreate as the per-note resource limit
     * minus noteCardResourceCount; for example a limit of 10 with 3 images already in the note
     * leaves room for 7. Adds beyond it are dropped without a message.
     */
    private var maxNoOfImagesCanAdd: Int = 0
    /**
     * Built in setRecyclerView over the same horizontalImageList instance, so every change to that
     * list here is followed by a notify call on this adapter.
     */
    internal var imageAdapter: PhotoCardImageAdapter? = null
        private set
    /**
     * Square bound passed to decodeSampledBitmapFromFile when making tray thumbnails; taken from
     * the note card size in onCreate.
     */
    internal var thumbWidthandHeight: Int = 0
    /**
     * Backing list of the tray. Entries are found again by imageId when background writes finish,
     * so ids must stay distinct within the list.
     */
    internal val horizontalImageList = ArrayList<PhotoCardImageModel>()

    /**
     * From the "imageCropEnabled" extra. When true, each captured or chosen image is sent to the
     * crop screen instead of the tray, and the document and card tabs are hidden and cannot be
     * swiped to.
     */
    private var isCoverCroppingEnabled: Boolean = false

    private var cameraFragment: ScannerPhotoCardCameraFragment? = null

    /**
     * Current tab, overwritten in onCreate from "keyCameraScanMode". The switchTo... methods read
     * it as the tab being left to choose which label fades to inactive, so callers change it only
     * after setSelectedTab returns.
     */
    private var mCurrentTabPosition: Int = 1
    private var mCameraMode: Int = 1
    private var engine: ZohoScanEngine? = null
    private var zCameraParentView: ZCameraParentView? = null
    /**
     * Note title handed back by the image viewer while on the gallery tab; on the camera tabs the
     * title lives in the camera fragment instead.
     */
    private var galleryTitle: String? = null

    private var isViewImageNote: Boolean = false
    /**
     * Images the note already holds; it lowers maxNoOfImagesCanAdd, hides the fragment title and
     * keeps the reorder button hidden.
     */
    private var noteCardResourceCount: Int = 0
    /**
     * From the "isDocScannerOnly" extra. When true the activity behaves like the document tab
     * wherever it is checked: results are flagged saveAsPdf, reorder is offered, and the tab
     * slider and camera overlay stay hidden.
     */
    private var isFileCard: Boolean = false
    private var isFromSketch: Boolean = false

    /**
     * Adds or removes a gallery selection. On add, the model is appended only while under
     * maxNoOfImagesCanAdd; on removal, the first entry whose systemPath matches case-insensitively
     * is removed through deleteViewFromList, which may also hide the tray.
     */
    private fun addNewGalleryImageToList(imageModel: PhotoCardImageModel, isAdded: Boolean) {
        if (isAdded) {
            if (horizontalImageList.size < maxNoOfImagesCanAdd) {
                horizontalImageList.add(imageModel)
                imageAdapter?.notifyItemInserted(horizontalImageList.size - 1)
                // Scrolls to the last adapter position, which equals the new entry only because
                // the adapter shares horizontalImageList.
                horizontal_recyclerview?.scrollToPosition(imageAdapter!!.itemCount-1)
            }
        } else {
            if (horizontalImageList.size > 0) {
                for (model in horizontalImageList) {
                    if (model.systemPath.equals(imageModel.systemPath, true)) {
                        // The break right after removal is required: continuing the for-each over
                        // a list just changed would throw ConcurrentModificationException.
                        deleteViewFromList(horizontalImageList.indexOf(model))
                        break
                    }
                }
            }
        }
    }

    /**
     * Adds a captured bitmap to the tray in two stages: an entry holding only imageId is inserted
     * at once on the UI thread, and the JPG and thumbnail are written later on IO. Until path is
     * assigned, isImageUnderProcess reports true, so saving on camera tabs and reordering are
     * refused.
     */
    private fun addNewImageToList(bitMap: Bitmap?, id: Long) {
        if (bitMap == null) {
            return
        }
        if (horizontalImageList.size < maxNoOfImagesCanAdd) {

            runOnUiThread {
                // Checked before the add, so the reorder button appears when the list goes from
                // one entry to two, and only for document-style capture in a note that had no
                // images before.
                if (horizontalImageList.size == 1 && noteCardResourceCount == 0 && (mCurrentTabPosition == DOCUMENT_TAB || isFileCard)) {
                    cameraFragment?.setReorderVisible(true)
                }
                val photoCardImageModel = PhotoCardImageModel()
                photoCardImageModel.imageId = id
                horizontalImageList.add(photoCardImageModel)
                imageAdapter?.notifyItemInserted(horizontalImageList.size - 1)
                horizontal_recyclerview?.scrollToPosition(imageAdapter!!.itemCount-1)

                // Writes the full bitmap to a new JPG, decodes a sampled copy of that file at
                // thumbWidthandHeight, writes it as the thumbnail, then stores both paths on the
                // same model object already in the list.
                GlobalScope.launch(Dispatchers.IO) {
                    val savingFilePath = storageUtils.randomGeneratedJPGPath
                    BitmapUtils.writeBitmapIntoFile(bitMap, savingFilePath)
                    val small = BitmapUtils.decodeSampledBitmapFromFile(savingFilePath.absolutePath, thumbWidthandHeight, thumbWidthandHeight)
                    val thumbFilePath = storageUtils.randomGeneratedThumbPath
                    BitmapUtils.writeBitmapIntoFile(small, thumbFilePath)
                    // Recycling waits until both writes are done; the thumbnail is decoded from
                    // the written file, not from bitMap, so the source bitmap is needed only for
                    // the first write.
                    if (bitMap != null && !bitMap.isRecycled) {
                        bitMap?.recycle()
                    }
                    if (small != null && !small.isRecycled) {
                        small?.recycle()
                    }
                    photoCardImageModel.path = savingFilePath.absolutePath
                    photoCardImageModel.thumbnailPath = thumbFilePath.absolutePath
                }
            }
        }
    }

    /**
     * Returns an unstarted animator that blends a TextView's text colour between two colour
     * resources through ArgbEvaluator; callers add it to an AnimatorSet, which starts it together
     * with the tab moves.
     */
    private fun changeColor(view: TextView, from: Int, to: Int): ValueAnimator {
        val anim = ValueAnimator.ofObject(ArgbEvaluator(), ContextCompat.getColor(applicationContext, from), ContextCompat.getColor(applicationContext, to))
        anim.addUpdateListener { valueAnimator -> view.setTextColor(valueAnimator.animatedValue as Int) }
        return anim
    }

    /**
     * Replaces the tray contents with the reordered list and renumbers imageId as 0, 1, 2... in
     * the new order; for example entries reordered to C, A, B get ids 0, 1, 2. Later id lookups
     * then follow the new numbering.
     */
    private fun clearAndRefreshList(mResourcesUriList: ArrayList<PhotoCardImageModel>) {
        horizontalImageList.clear()
        var position = 0

        for (photoCardImageModel in mResourcesUriList) {
            photoCardImageModel.imageId = position.toLong()
            horizontalImageList.add(photoCardImageModel)
            position++
        }
        imageAdapter?.refreshAdapter(horizontalImageList)
    }

    /**
     * Builds the camera fragment once and passes it the notebook id (-1 when the extra is absent),
     * document-only and view-image-note flags and the starting scan mode. It must run before
     * initializeControls adds it to the fragment container.
     */
    private fun createCameraFragment() {
        if (cameraFragment == null) {
            cameraFragment = ScannerPhotoCardCameraFragment.newInstance()
            val bundle = Bundle()
            bundle.putLong("notebookId", intent.getLongExtra("notebookId", -1))
            bundle.putBoolean("isDocScannerOnly", isFileCard)
            bundle.putBoolean("isViewImageNote", isViewImageNote)
            bundle.putInt("keyCameraScanMode", mCameraMode)
            cameraFragment?.arguments = bundle
            // Swipes detected inside the fragment are routed to this activity's onSwipeLeftToRight
            // and onSwipeRightToLeft.
            cameraFragment?.onSwipeListener = this
        }
    }

    /**
     * Positions outside 0 until size are ignored. After removal, an empty tray is animated away by
     * hidePhotoContainer, and a single remaining document-style entry hides the reorder button
     * again.
     */
    private fun deleteViewFromList(position: Int) {
        if (horizontalImageList.size > position && position >= 0) {
            horizontalImageList.removeAt(position)
            imageAdapter?.notifyItemRemoved(position)

            if (horizontalImageList.size == 0) {
                hidePhotoContainer()
            } else if (horizontalImageList.size == 1 && (mCurrentTabPosition == DOCUMENT_TAB || isFileCard)) {
                cameraFragment?.setReorderVisible(false)
            }
        }
    }

    private fun hideCameraOverlay() {
        containerOverlay?.visibility = View.GONE
    }

    /**
     * Places the tabs for the starting mode without visible motion: the same AnimatorSet used for
     * real switches runs with duration 0. It is called from the pre-draw listener in onCreate so
     * that tab widths are already measured.
     */
    private fun initialPositionTab(cameraMode: Int) {
        Analytics.logEvent("CAMERA", "PHOTO_CARD", "CAMERA_OPEN")
        val animatorSet = AnimatorSet()
        val tabPositions = getPositionOfTabsBasedOnCameraMode(cameraMode)
        val galleryTabX = tabPositions[0]
        val cameraTabX = tabPositions[1]
        val docTabX = tabPositions[2]
        val cardTabX = tabPositions[3]
        // Maps the mode number to its tab label; any value outside 0..3 falls back to the camera
        // tab.
        val selectedTextView = when (cameraMode) {
            0 -> galleryTab
            1 -> cameraTab
            2 -> docScannerTab
            3 -> cardScannerTab
            else -> cameraTab
        }
        // The selected label is coloured from inactive to active, while the gallery label is
        // always coloured from active to inactive here.
        val inactiveTabSwitchColor = changeColor(selectedTextView!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)
        val galleryAnim = ValueAnimator.ofFloat(galleryTab!!.x, galleryTabX)
        val cameraAnim = ValueAnimator.ofFloat(cameraTab!!.x, cameraTabX)
        val docAnim = ValueAnimator.ofFloat(docScannerTab!!.x, docTabX)
        val cardAnim = ValueAnimator.ofFloat(cardScannerTab!!.x, cardTabX)

        cameraAnim.addUpdateListener { animation ->
            if (cameraTab != null) {
                cameraTab!!.x = animation.animatedValue as Float
            }
        }

        docAnim.addUpdateListener { animation ->
            if (docScannerTab != null) {
                docScannerTab!!.x = animation.animatedValue as Float
            }
        }

        galleryAnim.addUpdateListener { animation ->
            if (galleryTab != null) {
                galleryTab!!.x = animation.animatedValue as Float
            }
        }

        cardAnim.addUpdateListener { animation ->
            if (cardScannerTab != null) {
                cardScannerTab!!.x = animation.animatedValue as Float
            }
        }

        animatorSet.playTogether(
            galleryAnim,
            cameraAnim,
            docAnim,
            cardAnim,
            changeColor(
                galleryTab!!,
                R.color.bottom_bar_active_tab_color,
                R.color.bottom_bar_inactive_tab_color
            ),
            inactiveTabSwitchColor
        )
        // With duration 0 the set jumps straight to its end values when started, so the tabs
        // appear already in place.
        animatorSet.duration = 0
        animatorSet.start()
    }

    /**
     * Looks up the bottom-bar views, wires click and swipe listeners, sizes the card tab, hides
     * tabs that the launch flags exclude, adds the camera fragment and creates the tray adapter.
     * It reads the flags set earlier in onCreate, so it must run after they are read.
     */
    private fun initializeControls() {
        containerOverlay = findViewById<View>(R.id.container_overlay) as CameraOverlay?
        docScannerTab = findViewById<View>(R.id.doc_scanner_tab) as CustomTextView?
        cameraTab = findViewById<View>(R.id.camera_tab) as CustomTextView?
        galleryTab = findViewById<View>(R.id.gallery_tab) as CustomTextView?
        photoContainer = findViewById<View>(R.id.photo_container) as FrameLayout?
        tabSlider = findViewById(R.id.tab_slider)
        cardScannerTab = findViewById(R.id.card_scanner_tab)
        selection_bottombar = findViewById(R.id.selection_bottombar)



        photoContainer?.setBackgroundColor(resources.getColor(R.color.black))
        containerOverlay?.setOnSwipeListener(this)
        galleryTab?.setOnClickListener(this)
        cameraTab?.setOnClickListener(this)
        docScannerTab?.setOnClickListener(this)
        cardScannerTab?.setOnClickListener(this)

        // The card tab width is the measured width of the uppercase business-card label in the tab
        // font and size, plus padding on both sides; for a 180 px label and 16 px padding that
        // gives 180 + 32 = 212 px.
        var layoutParams = cardScannerTab?.layoutParams as LinearLayout.LayoutParams
        var typeface = TextUtil.getCustomFontTypeface(this, resources.getString(R.string.font_notebook_default))
        var textSize = resources.getDimension(R.dimen.photo_card_bottom_bar_tab_text_size)
        var rect = TextUtil.getTextWidthAndHeight(typeface, textSize, resources.getString(R.string.business_card_text).uppercase(Locale.ROOT))
        var tabPadding = resources.getDimension(R.dimen.bottom_bar_tabs_padding) * 2
        layoutParams.width = (rect.width() + tabPadding).toInt()

        // Crop and sketch modes keep only the gallery and camera tabs; onSwipeRightToLeft applies
        // the same conditions so swiping cannot reach the hidden tabs.
        if (isCoverCroppingEnabled || isFromSketch) {
            docScannerTab?.visibility = View.GONE
            cardScannerTab?.visibility = View.GONE
        }
        createCameraFragment()
        if (isFileCard) {
            hideCameraOverlay()
            tabSlider?.visibility = View.GONE
        }
        if (isViewImageNote) {
            cardScannerTab?.visibility = View.GONE
        }
        // With images already in the note, no title is offered for the new ones.
        if (noteCardResourceCount > 0) {
            cameraFragment?.hideTitle()
        }
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // commit() is asynchronous, so the fragment is attached after this method returns;
        // cameraFragment was assigned by createCameraFragment a few lines above.
        transaction.add(R.id.fragment_container, cameraFragment!!)
        transaction.commit()
        horizontal_recyclerview = findViewById(R.id.horizontal_recyclerview)
        // Any earlier adapter is detached before setRecyclerView attaches a fresh one over
        // horizontalImageList.
        horizontal_recyclerview?.adapter = null
        setRecyclerView()
    }

    /**
     * Returns true if any tray entry still has an empty path. Camera entries get a path only when
     * their background write finishes, and entries added through the path-based addNewImageToList
     * carry only systemPath, so both count as still processing.
     */
    private fun isImageUnderProcess(): Boolean {
        if (imageAdapter != null) {
            for (item in imageAdapter!!.getCurrentItemList()) {
                if (TextUtils.isEmpty(item.path)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns the index in arrModel of the entry matching model, or -1. On the gallery tab it
     * compares systemPath; on other tabs it compares path and also accepts an entry whose crop
     * original equals model's path. Example: a tray item with path /a.jpg matches a returned entry
     * with path /b.jpg whose cropImageModel.originalImagePath is /a.jpg.
     */
    private fun isModelAvailable(arrModel: ArrayList<PhotoCardImageModel>, model: PhotoCardImageModel, tabPosition: Int): Int {
        for (i in 0 until arrModel.size) {
            val cropModel = arrModel[i]
            if (tabPosition == GALLERY_TAB) {
                if (cropModel.systemPath.equals(model.systemPath, true)) {
                    return i
                }
            } else {
                if (!TextUtils.isEmpty(cropModel.path) &&
                    !TextUtils.isEmpty(model.path) &&
                    (cropModel.path.equals(model.path, true) ||
                            (cropModel.cropImageModel != null) && cropModel.cropImageModel!!.originalImagePath.equals(model.path, true))
                ) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Bitmap variant: a null bitmap is ignored; in crop mode the bitmap goes to the crop screen,
     * otherwise the overlay is hidden and the bitmap is added to the tray.
     */
    private fun processCameraImage(imageBitmap: Bitmap?, id: Long) {
        if (imageBitmap == null) {
            return
        }
        if (isCoverCroppingEnabled) {
            startCropImageActivity(imageBitmap, null)
        } else {
            hideCameraOverlay()
            showPhotoContainer(imageBitmap, null, false, id)
        }
    }

    /**
     * Returns the given paths to the caller and always finishes the activity. When the list is
     * empty or null, no result is set, so the caller sees the default RESULT_CANCELED.
     */
    private fun saveCurrentImages(arrImagesPaths: ArrayList<String>?) {
        // Only on the gallery tab: existing files in RGBA_F16 format are dropped on API 26 and
        // above, with one toast however many were removed. If every path is dropped, the activity
        // still finishes without a result.
        if (arrImagesPaths != null && arrImagesPaths.size > 0 && mCurrentTabPosition == GALLERY_TAB) {
            var hasRGBA_F16 = false
            // A mutable iterator is used so entries can be removed while traversing the list.
            val iterator: MutableIterator<String> = arrImagesPaths.listIterator()
            while (iterator.hasNext()) {
                val file = File(iterator.next())
                if (file.exists() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && FileCardUtils.isRGBA_F16(file.absolutePath)) {
                    hasRGBA_F16 = true
                    iterator.remove()
                }
            }
            if (hasRGBA_F16) {
                Toast.makeText(this, R.string.mixed_file_selection_not_support_text, Toast.LENGTH_SHORT).show()
            }
        }
        if (arrImagesPaths != null && arrImagesPaths.size > 0) {
            val resultIntent = Intent()
            resultIntent.action = "gallery_Image"
            // The title comes from the camera fragment only on camera-side tabs; gallery saves
            // carry no title.
            if (mCurrentTabPosition != GALLERY_TAB) {
                resultIntent.putExtra("noteTitle", cameraFragment?.titleText)
            }
            // Document-tab and document-only captures ask the caller to save the images as a PDF.
            if (mCurrentTabPosition == DOCUMENT_TAB || isFileCard) {
                resultIntent.putExtra("saveAsPdf", true)
            }
            resultIntent.putExtra("photoCardImagePaths", arrImagesPaths)
            setResult(Activity.RESULT_OK, resultIntent)
        }
        finish()
        // Replaces the default exit transition with a slide down while this screen is replaced by
        // the previous one.
        overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom)
    }

    /**
     * Coming from the gallery, the camera fragment is shown with its slide animation first. From
     * another camera tab, the fragment's initializing view covers the mode change and is hidden
     * after 300 ms, the same length as the tab animation.
     */
    private fun setCameraTab() {
        if (mCurrentTabPosition == GALLERY_TAB) {
            showCameraFragment()
            switchToCameraTab()
        } else {
            cameraFragment?.showCameraInitializeView()
            switchToCameraTab()
            Handler().postDelayed({ cameraFragment?.hideCameraInitializeView() }, 300)
        }
    }

    /**
     * Sets up a horizontal, fixed-size list; the adapter receives horizontalImageList itself, so
     * later list edits here show up once the adapter is notified.
     */
    private fun setRecyclerView() {
        horizontal_recyclerview?.setHasFixedSize(true)
        horizontal_recyclerview?.setLayoutManager(LinearLayoutManager(this@PhotocardActivityKotlin, LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = PhotoCardImageAdapter(horizontalImageList, null, this@PhotocardActivityKotlin, null, this@PhotocardActivityKotlin)
        horizontal_recyclerview?.adapter = imageAdapter
    }

    private fun showCameraOverlay() {
        containerOverlay?.visibility = View.VISIBLE
    }

    /**
     * Reveals the tray and hides the tab slider when the tray is still hidden, then adds either a
     * captured bitmap or a gallery model. When imageBitmap is null, imgFilePath must be non-null
     * or the !! throws.
     */
    private fun showPhotoContainer(imageBitmap: Bitmap?, imgFilePath: PhotoCardImageModel?, isAdded: Boolean, id: Long) {
        // The adapter is told the current tab before any entry is added.
        imageAdapter?.setCurrentTabPosition(mCurrentTabPosition)
        if (photoContainer != null && photoContainer!!.visibility == View.GONE) {
            photoContainer!!.visibility = View.VISIBLE
            tabSlider?.visibility = View.GONE
        }
        if (imageBitmap != null) {
            addNewImageToList(imageBitmap, id)
        } else {
            addNewGalleryImageToList(imgFilePath!!, isAdded)
        }
    }

    /**
     * Same as showPhotoContainer for a capture already saved as a file: it reveals the tray if
     * needed and adds an entry that holds only the file path.
     */
    private fun showPhotoContainerWithPath(path: String?, id: Long?) {
        imageAdapter?.setCurrentTabPosition(mCurrentTabPosition)
        if (photoContainer != null && photoContainer!!.visibility == View.GONE) {
            photoContainer!!.visibility = View.VISIBLE
            tabSlider?.visibility = View.GONE
        }
        addNewImageToList(path, id)
    }

    /**
     * Resolves a file for the crop screen on an IO coroutine: a model's path, or its systemPath
     * when path is empty; a non-null bitmap is written to a new JPG whose path replaces that
     * choice. The crop result comes back to onActivityResult under request code 203.
     */
    private fun startCropImageActivity(imageBitmap: Bitmap?, model: PhotoCardImageModel?) {
        runOnUiThread({
            showProgressDialog()
            GlobalScope.launch(Dispatchers.IO) {
                var imagePath = if (TextUtils.isEmpty(model?.path)) model?.systemPath else model?.path
                if (imageBitmap != null) {
                    val fileName = storageUtils.randomGeneratedJPGPath
                    BitmapUtils.writeBitmapIntoFile(imageBitmap, fileName)
                    imagePath = fileName.absolutePath
                }
                // Child coroutine on the main thread: it hides the progress dialog and starts
                // cropping only when a path was found; otherwise only the dialog is hidden.
                launch(Dispatchers.Main) {
                    if (progressDialog != null && progressDialog!!.isShowing) {
                        progressDialog!!.hide()
                    }
                    if (!TextUtils.isEmpty(imagePath)) {
                        CropImage.activity(Uri.fromFile(File(imagePath!!))).start(this@PhotocardActivityKotlin)
                    }
                }
            }
        })

    }
    /**
     * File-path variant: the crop is started by CropImageWithPathTask, and a null path is passed
     * on as an empty string. The progress dialog is shown only if one already exists and is not
     * already showing.
     */
    private fun startCropImageActivityWithPath(path: String?, model: PhotoCardImageModel?) {
        runOnUiThread({
            if (progressDialog != null && !progressDialog!!.isShowing) {
                progressDialog!!.show();
            }
            CropImageWithPathTask(this@PhotocardActivityKotlin, model, path ?: "").execute()
        })
    }

    /**
     * Opens the viewer on the given tray models, starting at position, with request code 1052;
     * onActivityResult syncs the tray from what the viewer returns.
     */
    internal fun startImageViewActivity(arrImages: ArrayList<PhotoCardImageModel>, position: Int) {
        val intent = Intent(this, PhotoCardViewImageActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.putExtra("isDocScannerOnly", isFileCard)
        intent.putExtra("tabPosition", mCurrentTabPosition)
        if (!TextUtils.isEmpty(galleryTitle)) {
            intent.putExtra("noteTitle", galleryTitle)
        }
        intent.putParcelableArrayListExtra("selectedList", arrImages)
        intent.putExtra("isViewImageNote", isViewImageNote)
        intent.putExtra("imgViewPosition", position)
        // On camera-side tabs this put replaces any galleryTitle stored under the same "noteTitle"
        // key above.
        if (mCurrentTabPosition != GALLERY_TAB) {
            intent.putExtra("noteTitle", cameraFragment?.titleText)
        }
        startActivityForResult(intent, 1052)
    }

    /**
     * Moves all four labels so the camera tab is centred, over 300 ms. The label of the tab being
     * left (read from mCurrentTabPosition) fades to inactive while the camera label becomes
     * active. When the animation starts, the fragment is switched to mode 1 with false passed to
     * hideOrShowSwapCameraButton.
     */
    private fun switchToCameraTab() {
        Analytics.logEvent("CAMERA", "PHOTO_CARD", "CAMERA_OPEN")
        val animatorSet = AnimatorSet()
        val positionOfTabsBasedOnCameraMode = getPositionOfTabsBasedOnCameraMode(CAMERA_TAB)
        val cameraTabX = positionOfTabsBasedOnCameraMode[CAMERA_TAB]
        val galleryTabX = positionOfTabsBasedOnCameraMode[GALLERY_TAB]
        val docTabX = positionOfTabsBasedOnCameraMode[DOCUMENT_TAB]
        val cardTabX = positionOfTabsBasedOnCameraMode[CARD_TAB]
        val inactiveTabSwitchColor = changeColor(cameraTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)
        val galleryAnim = ValueAnimator.ofFloat(galleryTab!!.x, galleryTabX)
        val cameraAnim = ValueAnimator.ofFloat(cameraTab!!.x, cameraTabX)
        val docAnim = ValueAnimator.ofFloat(docScannerTab!!.x, docTabX)
        val cardAnim = ValueAnimator.ofFloat(cardScannerTab!!.x, cardTabX)

        cameraAnim.addUpdateListener { animation ->
            if (cameraTab != null) {
                cameraTab!!.x = animation.animatedValue as Float
            }
        }
        docAnim.addUpdateListener { animation ->
            if (docScannerTab != null) {
                docScannerTab!!.x = animation.animatedValue as Float
            }
        }
        galleryAnim.addUpdateListener { animation ->
            if (galleryTab != null) {
                galleryTab!!.x = animation.animatedValue as Float
            }
        }
        cardAnim.addUpdateListener { animation ->
            if (cardScannerTab != null) {
                cardScannerTab!!.x = animation.animatedValue as Float
            }
        }
        // Only the branch matching the previous tab adds animators to the set; coming from the
        // camera tab itself none of them does.
        if (mCurrentTabPosition == GALLERY_TAB) {
            animatorSet.playTogether(galleryAnim,
                cameraAnim,
                docAnim,
                cardAnim,
                changeColor(galleryTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color),
                inactiveTabSwitchColor)
        }
        if (mCurrentTabPosition == DOCUMENT_TAB) {
            animatorSet.playTogether(galleryAnim,
                cameraAnim,
                docAnim,
                cardAnim,
                inactiveTabSwitchColor,
                changeColor(docScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color))
        }
        if (mCurrentTabPosition == CARD_TAB) {
            animatorSet.playTogether(galleryAnim,
                cameraAnim,
                docAnim,
                cardAnim,
                inactiveTabSwitchColor,
                changeColor(cardScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color))
        }
        animatorSet.duration = 300
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                if (cameraFragment != null) {
                    cameraFragment?.hideOrShowSwapCameraButton(false)
                    cameraFragment?.setCameraMode(1)
                }
            }
        })
        animatorSet.start()
    }

    /**
     * Centres the card tab and lines the other three up to its left, colours the previous tab
     * inactive and the card tab active, and on start switches the fragment to mode 3 with true
     * passed to hideOrShowSwapCameraButton.
     */
    private fun switchToCardScannerTab() {
        Analytics.logEvent("CAMERA", "CARD_SCANNER", "CAMERA_OPEN")

        val positionOfTabsBasedOnCameraMode = getPositionOfTabsBasedOnCameraMode(CARD_TAB)
        val cardTabRight = positionOfTabsBasedOnCameraMode[CARD_TAB]
        val docTabRight = positionOfTabsBasedOnCameraMode[DOCUMENT_TAB]
        val cameraTabRight = positionOfTabsBasedOnCameraMode[CAMERA_TAB]
        val galleryTabRight = positionOfTabsBasedOnCameraMode[GALLERY_TAB]
        val animatorSet = AnimatorSet()
        val inactiveTabSwitchColor = changeColor(cardScannerTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)

        val galleryAnim = ValueAnimator.ofFloat(galleryTab!!.x, galleryTabRight)
        val cameraAnim = ValueAnimator.ofFloat(cameraTab!!.x, cameraTabRight)
        val docAnim = ValueAnimator.ofFloat(docScannerTab!!.x, docTabRight)
        val cardAnim = ValueAnimator.ofFloat(cardScannerTab!!.x, cardTabRight)
        cameraAnim.addUpdateListener { animation ->
            if (cameraTab != null) {
                cameraTab!!.x = animation.animatedValue as Float
            }
        }
        docAnim.addUpdateListener { animation ->
            if (docScannerTab != null) {
                docScannerTab!!.x = animation.animatedValue as Float
            }
        }
        galleryAnim.addUpdateListener { animation ->
            if (galleryTab != null) {
                galleryTab!!.x = animation.animatedValue as Float
            }
        }
        cardAnim.addUpdateListener { animation ->
            if (cardScannerTab != null) {
                cardScannerTab!!.x = animation.animatedValue as Float
            }
        }
        if (mCurrentTabPosition == CAMERA_TAB) {
            animatorSet.playTogether(galleryAnim,
                cameraAnim,
                docAnim,
                cardAnim,
                changeColor(cameraTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color),
                inactiveTabSwitchColor)
        }
        if (mCurrentTabPosition == GALLERY_TAB) {
            animatorSet.playTogether(galleryAnim,
                cameraAnim,
                docAnim,
                cardAnim,
                changeColor(galleryTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color),
                inactiveTabSwitchColor)
        }
        if (mCurrentTabPosition == DOCUMENT_TAB) {
            animatorSet.playTogether(galleryAnim,
                cameraAnim,
                docAnim,
                cardAnim,
                changeColor(docScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color),
                inactiveTabSwitchColor)
        }
        animatorSet.duration = 300
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                if (cameraFragment != null) {
                    cameraFragment?.hideOrShowSwapCameraButton(true)
                    cameraFragment?.setCameraMode(3)
                }
            }
        })

        animatorSet.start()

    }

    /**
     * Centres the document tab with camera and gallery to its left and card to its right; on start
     * the fragment is switched to mode 2 with true passed to hideOrShowSwapCameraButton.
     */
    private fun switchToDocScannerTab() {
        Analytics.logEvent("CAMERA", "DOC_SCANNER", "CAMERA_OPEN")

        val positionOfTabsBasedOnCameraMode = getPositionOfTabsBasedOnCameraMode(DOCUMENT_TAB)
        val docTabRight = positionOfTabsBasedOnCameraMode[DOCUMENT_TAB]
        val cameraTabRight = positionOfTabsBasedOnCameraMode[CAMERA_TAB]
        val galleryTabRight = positionOfTabsBasedOnCameraMode[GALLERY_TAB]
        val cardTabRight = positionOfTabsBasedOnCameraMode[CARD_TAB]

        val animatorSet = AnimatorSet()
        val inactiveTabSwitchColor = changeColor(docScannerTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)
        val galleryAnim = ValueAnimator.ofFloat(galleryTab!!.x, galleryTabRight)
        val cameraAnim = ValueAnimator.ofFloat(cameraTab!!.x, cameraTabRight)
        val docAnim = ValueAnimator.ofFloat(docScannerTab!!.x, docTabRight)
        val cardAnim = ValueAnimator.ofFloat(cardScannerTab!!.x, cardTabRight)
        cameraAnim.addUpdateListener { animation ->
            if (cameraTab != null) {
                cameraTab!!.x = animation.animatedValue as Float
            }
        }
        docAnim.addUpdateListener { animation ->
            if (docScannerTab != null) {
                docScannerTab!!.x = animation.animatedValue as Float
            }
        }
        galleryAnim.addUpdateListener { animation ->
            if (galleryTab != null) {
                galleryTab!!.x = animation.animatedValue as Float
            }
        }
        cardAnim.addUpdateListener { animation ->
            if (cardScannerTab != null) {
                cardScannerTab!!.x = animation.animatedValue as Float
            }
        }
        if (mCurrentTabPosition == CAMERA_TAB) {
            animatorSet.playTogether(galleryAnim,
                cameraAnim,
                docAnim,
                cardAnim,
                changeColor(cameraTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color),
                inactiveTabSwitchColor)
        }
        if (mCurrentTabPosition == GALLERY_TAB) {
            animatorSet.playTogether(galleryAnim,
                cameraAnim,
                docAnim,
                cardAnim,
                changeColor(galleryTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color),
                inactiveTabSwitchColor)
        }
        if (mCurrentTabPosition == CARD_TAB) {
            animatorSet.playTogether(galleryAnim,
                cameraAnim,
                docAnim,
                cardAnim,
                changeColor(cardScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color),
                inactiveTabSwitchColor)
        }
        animatorSet.duration = 300
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                if (cameraFragment != null) {
                    cameraFragment?.hideOrShowSwapCameraButton(true)
                    cameraFragment?.setCameraMode(2)
                }
            }
        })
        animatorSet.start()

    }

    /**
     * Centres the gallery tab with the others to its right. Unlike the camera-side switches, the
     * listener added here does nothing, so the fragment's camera mode is left unchanged.
     */
    private fun switchToGalleryTab() {
        Analytics.logEvent("GALLERY", "PHOTO_CARD", "GALLERY_OPEN")

        val positionOfTabsBasedOnCameraMode = getPositionOfTabsBasedOnCameraMode(GALLERY_TAB)
        val galleryTabX = positionOfTabsBasedOnCameraMode[GALLERY_TAB]
        val cameraTabX = positionOfTabsBasedOnCameraMode[CAMERA_TAB]
        val docTabX = positionOfTabsBasedOnCameraMode[DOCUMENT_TAB]
        val cardTabX = positionOfTabsBasedOnCameraMode[CARD_TAB]
        val animatorSet = AnimatorSet()
        val inactiveTabSwitchColor = changeColor(galleryTab!!,
            R.color.bottom_bar_inactive_tab_color,
            R.color.bottom_bar_active_tab_color)
        val a2b = ValueAnimator.ofFloat(galleryTab!!.x, galleryTabX)
        val a2c = ValueAnimator.ofFloat(cameraTab!!.x, cameraTabX)
        val b2c = ValueAnimator.ofFloat(docScannerTab!!.x, docTabX)
        val c2c = ValueAnimator.ofFloat(cardScannerTab!!.x, cardTabX)
        a2b.addUpdateListener { animation ->
            if (galleryTab != null) {
                galleryTab!!.x = animation.animatedValue as Float
            }
        }
        a2c.addUpdateListener { animation ->
            if (cameraTab != null) {
                cameraTab!!.x = animation.animatedValue as Float
            }
        }
        b2c.addUpdateListener { animation ->
            if (docScannerTab != null) {
                docScannerTab!!.x = animation.animatedValue as Float
            }
        }
        c2c.addUpdateListener { animation ->
            if (cardScannerTab != null) {
                cardScannerTab!!.x = animation.animatedValue as Float
            }
        }

        // Camera, document and card are handled as previous tabs.
        val i = mCurrentTabPosition
        // Values 1, 2 and 3 are the camera, document and card tab indices; for 0 no branch runs.
        when (i) {
            1 -> animatorSet.playTogether(a2b,
                a2c,
                b2c,
                c2c,
                inactiveTabSwitchColor,
                changeColor(cameraTab!!,
                    R.color.bottom_bar_active_tab_color,
                    R.color.bottom_bar_inactive_tab_color))
            2 -> animatorSet.playTogether(a2b,
                a2c,
                b2c,
                c2c,
                inactiveTabSwitchColor,
                changeColor(docScannerTab!!,
                    R.color.bottom_bar_active_tab_color,
                    R.color.bottom_bar_inactive_tab_color))
            3 -> animatorSet.playTogether(a2b,
                a2c,
                b2c,
                c2c,
                inactiveTabSwitchColor,
                changeColor(cardScannerTab!!,
                    R.color.bottom_bar_active_tab_color,
                    R.color.bottom_bar_inactive_tab_color))
        }
        animatorSet.addListener(object : AnimatorListenerAdapter() {})
        animatorSet.duration = 300
        animatorSet.start()
    }

    /**
     * Path variant: finds the entry whose imageId equals id (a null id matches nothing) and sets
     * both its systemPath and path to the given path. The entry is the same object already in the
     * list, so set() just refreshes it before a full adapter redraw.
     */
    private fun updateImageList(path: String?, id: Long?) {
        var originalModel: PhotoCardImageModel? = null

        for (imageModel in horizontalImageList) {
            val imageId = imageModel.getImageId()
            if (id != null && imageId == id) {
                originalModel = imageModel
                originalModel.systemPath = path
                break
            }
        }

        if (originalModel != null) {
            originalModel.path = path
            for (i in 0 until horizontalImageList.size) {
                if (horizontalImageList.get(i).getImageId() == originalModel.getImageId()) {
                    horizontalImageList.set(i, originalModel)
                    imageAdapter?.notifyDataSetChanged()
                    break
                }
            }
        }
    }

    /**
     * Gallery items are copied to "<original>.copy" files beside their originals so the viewer
     * edits copies. The temp Images folder is emptied first. Items with an empty path are copied
     * from their systemPath.
     */
    fun copyAndStartActivity(position: Int, arrGalleryImages: ArrayList<PhotoCardImageModel>) {
        // The progress dialog stays up until copying ends and is hidden on the UI thread just
        // before the viewer starts.
        showProgressDialog()
        GlobalScope.launch(Dispatchers.IO) {
            // Every file and folder inside the Images subfolder of temporary storage is deleted,
            // and the folder itself is kept.
            val mySubDir = File(storageUtils.temporaryStoragePath, "Images")
            if (mySubDir.exists()) {
                val files = mySubDir.listFiles()
                if (files != null) {
                    for (i in files.indices) {
                        val file = files[i]
                        file.deleteRecursively()
                    }
                }
            }
            val imagesPath: java.util.ArrayList<String> = java.util.ArrayList<String>()
            if (arrGalleryImages != null && arrGalleryImages.size > 0) {
                if (!mySubDir.exists()) {
                    mySubDir.mkdirs()
                }
                for (i in arrGalleryImages.indices) {
                    var originalFilePath: String = ""
                    // Source choice per item: the crop's original image first, otherwise path,
                    // otherwise systemPath. An item cropped from /a.jpg is copied from /a.jpg even
                    // if its path points elsewhere.
                    if (TextUtils.isEmpty(arrGalleryImages[i].cropImageModel?.originalImagePath)) {
                        originalFilePath = if (TextUtils.isEmpty(arrGalleryImages[i].path)) arrGalleryImages[i].systemPath!! else arrGalleryImages[i].path!!
                    }
                    else{
                        originalFilePath = arrGalleryImages[i].cropImageModel?.originalImagePath!!
                    }
                    val originalCopyFile: File = File(originalFilePath + ".copy")
                    val source: File = File(originalFilePath)
                    // Overwrite is on, so a .copy left from an earlier viewing is replaced rather
                    // than causing an error.
                    source.copyTo(originalCopyFile, true)
                    imagesPath.add(originalCopyFile.path)
                }
            }
            this@PhotocardActivityKotlin.runOnUiThread(java.lang.Runnable {
                if (progressDialog != null && progressDialog!!.isShowing()) {
                    progressDialog!!.hide()
                }
                val intent = Intent(this@PhotocardActivityKotlin, PhotoCardViewImageActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                intent.putExtra("isDocScannerOnly", isFileCard)
                // This launch sends plain String paths under "photoCardImagePaths" with
                // "fromTemp", while startImageViewActivity sends parcelable models under
                // "selectedList"; both use request code 1052.
                intent.putExtra("fromTemp", true)
                if (mCurrentTabPosition != GALLERY_TAB) {
                    cameraFragment?.let {
                        intent.putExtra("noteTitle", cameraFragment?.titleText)
                    }
                    intent.putExtra("isFromCamera", true)
                }
                intent.putStringArrayListExtra("photoCardImagePaths", imagesPath)
                intent.putExtra("isViewImageNote", isViewImageNote)
                intent.putExtra("imgViewPosition", position)
                startActivityForResult(intent, 1052)
            })
        }
    }

    /**
     * Empties the tray, redraws the adapter and animates the tray away, which brings the tab
     * slider back unless the activity is document-only.
     */
    fun deleteAllImages() {
        horizontalImageList.clear()
        imageAdapter?.notifyDataSetChanged()
        hidePhotoContainer()
    }

    /**
     * Returns the target x of each label, indexed by tab constant, so the selected label is
     * centred on half the display width and the others sit edge to edge. With a 1080 px display
     * and widths 200, 180, 220, 260 (gallery, camera, document, card), camera mode gives gallery
     * 250, camera 450, document 630, card 850. Any other mode value returns four zeros.
     */
    fun getPositionOfTabsBasedOnCameraMode(cameraMode: Int): FloatArray {
        val positions = FloatArray(4)
        // The display width is halved in integer arithmetic before conversion, and each width / 2
        // below is also integer division, so odd widths lose half a pixel (a width of 181 centres
        // at 90).
        val width = (DisplayUtils.getDisplayWidth(this, isInMultiWindowModeActive()) / 2).toFloat()
        if (cameraMode == GALLERY_TAB) {
            positions[GALLERY_TAB] = width - galleryTab!!.width / 2
            positions[CAMERA_TAB] = positions[GALLERY_TAB] + galleryTab!!.width
            positions[DOCUMENT_TAB] = positions[CAMERA_TAB] + cameraTab!!.width
            positions[CARD_TAB] = positions[DOCUMENT_TAB] + docScannerTab!!.width
        } else if (cameraMode == CAMERA_TAB) {
            positions[CAMERA_TAB] = width - cameraTab!!.width / 2
            positions[GALLERY_TAB] = positions[CAMERA_TAB] - galleryTab!!.width
            positions[DOCUMENT_TAB] = width + cameraTab!!.width / 2
            positions[CARD_TAB] = positions[DOCUMENT_TAB] + docScannerTab!!.width
        }
        else if (cameraMode == DOCUMENT_TAB) {
            positions[DOCUMENT_TAB] = width - docScannerTab!!.width / 2
            positions[CAMERA_TAB] = positions[DOCUMENT_TAB] - cameraTab!!.width
            positions[CARD_TAB] = width + docScannerTab!!.width / 2
            positions[GALLERY_TAB] = positions[CAMERA_TAB] - galleryTab!!.width
        }
        else if (cameraMode == CARD_TAB) {
            positions[CARD_TAB] = width - cardScannerTab!!.width / 2
            positions[DOCUMENT_TAB] = positions[CARD_TAB] - docScannerTab!!.width
            positions[CAMERA_TAB] = positions[DOCUMENT_TAB] - cameraTab!!.width
            positions[GALLERY_TAB] = positions[CAMERA_TAB] - galleryTab!!.width
        }


        return positions
    }

    /**
     * Camera-side tabs get the camera overlay back at once; then the tray slides down, is set to
     * GONE when that finishes, and unless the activity is document-only the tab slider slides back
     * up over 300 ms.
     */
    fun hidePhotoContainer() {
        if (mCurrentTabPosition != GALLERY_TAB && !isFileCard) {
            showCameraOverlay()
        }
        val animBottomDown = AnimationUtils.loadAnimation(applicationContext, R.anim.bottom_down)

        animBottomDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                photoContainer?.visibility = View.GONE
                if (!isFileCard) {
                    tabSlider?.visibility = View.VISIBLE
                    val animBottomUp = AnimationUtils.loadAnimation(applicationContext, R.anim.bottom_up)
                    animBottomUp.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                        }

                        override fun onAnimationEnd(animation: Animation) {
                        }

                        override fun onAnimationRepeat(animation: Animation) {
                        }
                    })
                    animBottomUp.duration = 300
                    tabSlider?.startAnimation(animBottomUp)
                }

            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })

        photoContainer?.startAnimation(animBottomDown)
    }

    /**
     * Gallery selection callback: a null model is ignored. In crop mode the model is sent to
     * cropping whatever isAdded says; otherwise the tab slider is hidden and the model is added or
     * removed through showPhotoContainer.
     */
    override fun hideTabSlider(imageModel: PhotoCardImageModel?, isAdded: Boolean) {
        if (imageModel == null) {
            return
        }
        if (isCoverCroppingEnabled) {
            startCropImageActivity(null, imageModel)
        } else {
            if (tabSlider != null && tabSlider!!.visibility == View.VISIBLE) {
                tabSlider?.visibility = View.GONE
            }
            showPhotoContainer(null, imageModel, isAdded, imageModel.imageId)
        }
    }

    /**
     * Returns early when data is null, except for the crop result, which is checked first for
     * RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        if (data == null && requestCode != 203) {
            return
        }
        // crop result
        if (requestCode == 203) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful crop returns only the cropped file, which is sent straight through
                // saveCurrentImages; this finishes the activity.
                val result = CropImage.getActivityResult(data)
                val arrImages = ArrayList<String>()
                val imagePath = result.uri.path
                arrImages.add(imagePath!!)
                saveCurrentImages(arrImages)
            }
        }
        // image viewer result
        if (requestCode == 1052) {
            // RESULT_CANCELED carries the viewer's current list and title, and the tray is brought
            // in line with them; any other result is passed on unchanged as this activity's result
            // and the activity finishes.
            if (resultCode == Activity.RESULT_CANCELED) {
                val arrImageCropModels = data!!.extras!!.getSerializable("photoCardImagePaths") as ArrayList<PhotoCardImageModel>
                val tempTitle = data.extras!!.getString("noteTitle", "")
                if (mCurrentTabPosition == GALLERY_TAB) {
                    galleryTitle = tempTitle
                } else {
                    cameraFragment?.setTitle(tempTitle)
                }
                // An empty returned list means every image was removed in the viewer.
                if (arrImageCropModels.size == 0) {
                    deleteAllImages()
                    cameraFragment?.showCloseAndSaveButton(false)

                } else {
                    // check removed images and delete from list
                    val arrRemovedItems = ArrayList<PhotoCardImageModel>()
                    // Each current entry is looked up in the returned list: entries still present
                    // are replaced if the viewer marked them modified, and missing ones are
                    // collected. Removal happens after the loop so indices stay valid while
                    // iterating.
                    val inListSize = imageAdapter?.getCurrentItemList()!!.size
                    for (i in 0 until inListSize) {
                        val cropModel = (imageAdapter?.getCurrentItemList()!!)[i]
                        var modelAvailable = isModelAvailable(arrImageCropModels, cropModel, mCurrentTabPosition)
                        if (modelAvailable >= 0) {
                            //check IsModified and refresh if image is modified
                            val modifiedObject = arrImageCropModels[modelAvailable]
                            if (modifiedObject.isModified) {
                                modifiedObject.isModified = false
                                imageAdapter?.replaceModifiedObject(modifiedObject, i)
                            }
                        } else {
                            arrRemovedItems.add(cropModel)
                        }
                    }


                    // delete removed objects
                    if (arrRemovedItems.size > 0) {
                        imageAdapter?.getCurrentItemList()?.removeAll(arrRemovedItems)
                        imageAdapter?.notifyDataSetChanged()
                    }
                }
            } else {
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
        // reorder result
        if (requestCode == 1051) {
            // Reordering is applied only when at least one returned entry is flagged modified; in
            // that case the whole list replaces the tray and is renumbered.
            val reorderList = data!!.extras!!["reorderList"] as ArrayList<PhotoCardImageModel>
            if (reorderList.size > 0) {
                for (photoCardImageModel in reorderList) {
                    if (photoCardImageModel.isModified) {
                        clearAndRefreshList(reorderList)
                        break
                    }
                }
            }
        }
        // camera language selection result
        if(requestCode == 1067){
            if(resultCode == Activity.RESULT_OK){
                // The language refresh runs only while the camera fragment is visible.
                if(cameraFragment != null && !cameraFragment!!.isHidden){
                    cameraFragment!!.updateLanguage()
                }
            }
        }
    }

    /**
     * Back never leaves directly: with images in the tray a discard prompt appears, and with none
     * showDiscardAlert falls back to normal back handling.
     */
    override fun onBackPressed() {
        showDiscardAlert()
    }

    /**
     * With a non-empty tray, hides the close and save controls and calls showTabSlider, which
     * empties the tray unless the tab slider is already visible.
     */
    override fun onCameraBackPressed() {
        if (horizontalImageList.size > 0) {
            cameraFragment?.showCloseAndSaveButton(false)
            showTabSlider()
        }
    }

    override fun onClick(v: View) {
        // Tab changes and saving are ignored while the fragment reports a capture in progress.
        if (cameraFragment != null && cameraFragment!!.isCaptureInProgress) {
            return
        }
        val i = v.id
        if (i == R.id.camera_tab) {
            if (mCurrentTabPosition != CAMERA_TAB) {
                // setSelectedTab runs before the assignment because the switch animations read
                // mCurrentTabPosition as the tab being left.
                setSelectedTab(CAMERA_TAB)
                mCurrentTabPosition = CAMERA_TAB
            }
        }
        else if (i == R.id.doc_scanner_tab) {
            if (mCurrentTabPosition != DOCUMENT_TAB) {
                setSelectedTab(DOCUMENT_TAB)
                mCurrentTabPosition = DOCUMENT_TAB
            }
        }
        else if (i == R.id.gallery_tab) {
            if (mCurrentTabPosition != GALLERY_TAB) {
                // Any value other than GALLERY_TAB here is 1 to 3, so the animated switch always
                // runs.
                if (mCurrentTabPosition > 0) {
                    setSelectedTab(GALLERY_TAB)
                }
                mCurrentTabPosition = GALLERY_TAB
            }
        }
        else if (i == R.id.card_scanner_tab) {
            if (mCurrentTabPosition != CARD_TAB) {
                setSelectedTab(CARD_TAB)
                mCurrentTabPosition = CARD_TAB
            }
        }
        else if (i == R.id.tv_save_images) {
            if (mCurrentTabPosition == GALLERY_TAB) {
                Analytics.logEvent("GALLERY", "PHOTO_CARD", "SAVE")
            } else {
                Analytics.logEvent("CAMERA", "PHOTO_CARD", "SAVE")
            }
            // Saving is refused with a toast in saveCameraImages while camera images are still
            // being written.
            saveCameraImages()
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Both the camera parent view and the fragment, if visible, are told about the new
        // configuration.
        zCameraParentView?.onConfigChange()
        if(cameraFragment != null && !cameraFragment!!.isHidden()) {
            cameraFragment?.onConfigChanged()
        }
    }

    /**
     * Reads launch flags and limits first, because initializeControls and createCameraFragment
     * depend on them. It then builds the camera parent view, inflates the layout and adds that
     * view to camera_holder before looking up the controls, and defers tab placement until the
     * first pre-draw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The scan engine instance is fetched and the edge and card engines are warmed up before
        // any capture screen is shown.
        engine = ScannerUtils.getEngineInstance()
        ScannerUtils.warmUpEdgeEngine()
        ScannerUtils.warmUpCardEngine()
        noteCardResourceCount = intent.getIntExtra("noteCardResourceCount", 0)
        isFileCard = intent.getBooleanExtra("isDocScannerOnly", false)
        isViewImageNote = intent.getBooleanExtra("isViewImageNote", false)
        isCoverCroppingEnabled = intent.getBooleanExtra("imageCropEnabled", false)
        isFromSketch = intent.getBooleanExtra("isFromSketch", false)
        maxNoOfImagesCanAdd = resources.getInteger(R.integer.max_images_limit_per_note)
        maxNoOfImagesCanAdd -= noteCardResourceCount
        thumbWidthandHeight = DisplayUtils.getNoteCardWidthHeightWithoutMargin(this, isInMultiWindowModeActive())
        mCameraMode = intent.getIntExtra("keyCameraScanMode", 1)
        // The starting tab equals the starting scan mode, so the same 0..3 numbering is shared by
        // both.
        mCurrentTabPosition = mCameraMode


        zCameraParentView = ZCameraParentView(this)
        // The recycler id passed here is the same R.id.horizontal_recyclerview that
        // initializeControls later looks up.
        zCameraParentView!!.setCustomLayout(R.layout.activity_photo_card, R.id.horizontal_recyclerview)

        zCameraParentView!!.setUiListener(object : ZCameraUiListener {
            // When the last entry is deleted, the close and save controls are hidden first;
            // deleteViewFromList then hides the tray once the list is empty.
            override fun onDelete(position: Int) {
                if ((horizontalImageList.size) == 1) {
                    cameraFragment?.showCloseAndSaveButton(false)
                }
                deleteViewFromList(position)
            }

            // On the gallery tab the images are copied before the viewer opens; on camera tabs the
            // viewer opens on the models directly, unless a capture is still running.
            override fun onItemClick(view: View, pos: Int) {
                if (mCurrentTabPosition == GALLERY_TAB) {
                    Analytics.logEvent("GALLERY", "PHOTO_CARD", "VIEW_AND_EDIT_IMAGE")
                } else {
                    Analytics.logEvent("CAMERA", "PHOTO_CARD", "VIEW_AND_EDIT_IMAGE")
                }
                if (mCurrentTabPosition == GALLERY_TAB) {
                    copyAndStartActivity(pos, imageAdapter?.getCurrentItemList()!!)
                }
                else if (cameraFragment?.isCaptureInProgress!!) {
                    Toast.makeText(this@PhotocardActivityKotlin, R.string.processing, Toast.LENGTH_SHORT).show()
                }
                else {
                    startImageViewActivity(imageAdapter?.getCurrentItemList()!!, pos)
                }
            }
        })

        setContentView(R.layout.photocard_activity)
        zCameraParentView!!.setBackgroundColor(resources.getColor(R.color.black));
        findViewById<FrameLayout>(R.id.camera_holder).addView(zCameraParentView)
        previewContainer = findViewById(R.id.previewContainer)
        cardPreview = findViewById(R.id.cardPreview)
        sweeper = findViewById(R.id.sweeper)

        initializeControls()


        val viewTreeObserver = zCameraParentView?.viewTreeObserver
        // Tab widths are known only after layout, so positioning waits for the first pre-draw. The
        // listener removes itself to run once, and returning true lets that frame draw.
        viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (zCameraParentView != null) {
                    val viewTreeObserver = zCameraParentView!!.viewTreeObserver
                    viewTreeObserver?.removeOnPreDrawListener(this)
                }
                initialPositionTab(mCameraMode)
                return true
            }
        })
    }


    /**
     * Reordering is refused while any entry lacks a path; otherwise the reorder screen opens on
     * the current list with request code 1051.
     */
    override fun onMoreButtonClick() {
        if (isImageUnderProcess()) {
            Toast.makeText(this, R.string.processing, Toast.LENGTH_SHORT).show()
            return
        }
        var intent = Intent(this, ImageReorderActivity::class.java)
        intent.putExtra("selectedList",imageAdapter?.getCurrentItemList())
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivityForResult(intent, 1051)
    }

    override fun onPreviewCapture(imageBitmap: Bitmap?, id: Long?) {
        // The id must be non-null here; the bitmap is added or cropped through processCameraImage.
        processCameraImage(imageBitmap, id!!)
    }

    /**
     * Moves one tab to the left, ignored during capture; on the gallery tab nothing happens. The
     * decrement relies on the tab constants being consecutive.
     */
    override fun onSwipeLeftToRight() {
        if (cameraFragment?.isCaptureInProgress!!) {
            return
        }
        when (mCurrentTabPosition) {
            CARD_TAB -> {
                setSelectedTab(DOCUMENT_TAB)
                mCurrentTabPosition--
            }
            DOCUMENT_TAB -> {
                setSelectedTab(CAMERA_TAB)
                mCurrentTabPosition--
            }
            CAMERA_TAB -> {
                setSelectedTab(GALLERY_TAB)
                mCurrentTabPosition--
            }
        }
    }

    /**
     * Moves one tab to the right, ignored during capture. Document needs neither crop nor sketch
     * mode, and card also needs a non-view-image-note launch, matching the tabs hidden in
     * initializeControls; card is the last tab.
     */
    override fun onSwipeRightToLeft() {
        if (cameraFragment?.isCaptureInProgress!!) {
            return
        }
        when (mCurrentTabPosition) {
            GALLERY_TAB -> {
                setSelectedTab(CAMERA_TAB)
                mCurrentTabPosition = CAMERA_TAB
            }
            CAMERA_TAB -> {
                if (!isCoverCroppingEnabled && !isFromSketch) {
                    setSelectedTab(DOCUMENT_TAB)
                    mCurrentTabPosition = DOCUMENT_TAB
                }
            }
            DOCUMENT_TAB -> {
                if (!isCoverCroppingEnabled && !isFromSketch && !isViewImageNote) {
                    setSelectedTab(CARD_TAB)
                    mCurrentTabPosition = CARD_TAB
                }
            }
        }
    }

    override fun onTakePicture(imageBitmap: Bitmap?, id: Long?) {
        // Fills in the files for the tray entry whose imageId equals id; no entry is added here,
        // so an id with no entry leaves the tray unchanged.
        updateImageList(imageBitmap, id!!)
    }

    override fun onTakePictureError(imageBitmap: Bitmap?, id: Long) {
        // On a capture error the bitmap is still added or cropped as a new image.
        processCameraImage(imageBitmap, id)
    }

    override fun onTapToFocus(event: MotionEvent?) {
        cameraFragment?.tapToFocus(event)
    }

    override fun saveCameraImages() {
        // On camera-side tabs saving waits until every background write has produced a path;
        // gallery entries fall back to systemPath below.
        if (mCurrentTabPosition != GALLERY_TAB && isImageUnderProcess()) {
            Toast.makeText(this, R.string.processing, Toast.LENGTH_SHORT).show()
            return
        }
        hidePhotoContainer()
        if (horizontalImageList.size > 0) {
            val arrImagesPaths = ArrayList<String>()
            // Entries without a written file contribute their systemPath instead.
            for (imageCropModel in horizontalImageList) {
                if (TextUtils.isEmpty(imageCropModel.path)) {
                    arrImagesPaths.add(imageCropModel.systemPath)
                } else {
                    arrImagesPaths.add(imageCropModel.path)
                }
            }
            if (mCurrentTabPosition == GALLERY_TAB) {
                Analytics.logEvent("GALLERY", "PHOTO_CARD", "CREATE", arrImagesPaths.size)
            } else {
                Analytics.logEvent("CAMERA", "PHOTO_CARD", "CREATE", arrImagesPaths.size)
            }
            // saveCurrentImages finishes the activity, but the lines below still run; the gallery
            // copy task then works on the thread pool with the same path list.
            saveCurrentImages(arrImagesPaths)
            if (mCurrentTabPosition != GALLERY_TAB && arrImagesPaths.size > 0 && NoteBookApplication.getInstance().userPreferences.isSaveToGallery) {
                SaveCameraImagesTask(arrImagesPaths, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
        }

    }

    /**
     * Images chosen from another source: in crop mode only the first one is cropped; otherwise the
     * tray is revealed and each is added through addNewGalleryImageToList, which stops at
     * maxNoOfImagesCanAdd. The count is logged in either case.
     */
    override fun saveOtherImages(arrImagePaths: ArrayList<PhotoCardImageModel>?) {
        if (isCoverCroppingEnabled) {
            if (arrImagePaths != null && arrImagePaths.size > 0) {
                // redirect to crop Image activity
                startCropImageActivity(null, arrImagePaths[0])
            }
        } else {
            if (photoContainer != null && photoContainer!!.visibility == View.GONE) {
                tabSlider?.visibility = View.GONE
                photoContainer!!.visibility = View.VISIBLE
            }
            if (arrImagePaths != null) {
                for (imgPath in arrImagePaths) {
                    addNewGalleryImageToList(imgPath, true)
                }
            }
        }
        if (arrImagePaths != null) {
            Analytics.logEvent("GALLERY_OTHER", "PHOTO_CARD", "CREATE", arrImagePaths!!.size.toLong())
        }
    }

    /**
     * Same pattern as setCameraTab for the card scanner: show the fragment if coming from gallery,
     * otherwise cover the change with the initializing view for 300 ms.
     */
    fun setCardTab() {
        if (mCurrentTabPosition == GALLERY_TAB) {
            showCameraFragment()
            switchToCardScannerTab()
        } else {
            cameraFragment?.showCameraInitializeView()
            switchToCardScannerTab()
            Handler().postDelayed({ cameraFragment?.hideCameraInitializeView() }, 300)
        }
    }

    /**
     * Same pattern as setCameraTab for the document scanner.
     */
    fun setDocumentTab() {
        if (mCurrentTabPosition == GALLERY_TAB) {
            showCameraFragment()
            switchToDocScannerTab()
        } else {
            cameraFragment?.showCameraInitializeView()
            switchToDocScannerTab()
            Handler().postDelayed({ cameraFragment?.hideCameraInitializeView() }, 300)
        }
    }

    /**
     * Unlike the camera-side setters, the fragment is neither shown nor hidden here; only the tab
     * bar moves.
     */
    fun setGalleryTab() {
        switchToGalleryTab()
    }

    /**
     * Runs the switch for the requested tab and shows the fragment's language menu only for the
     * card tab; the caller updates mCurrentTabPosition afterwards.
     */
    fun setSelectedTab(selectedTab: Int) {
        var showLanguageMenu = false
        if (selectedTab == GALLERY_TAB) {
            setGalleryTab()
        } else if (selectedTab == CAMERA_TAB) {
            setCameraTab()
        } else if (selectedTab == DOCUMENT_TAB) {
            setDocumentTab()
        } else if (selectedTab == CARD_TAB) {
            setCardTab()
            showLanguageMenu = true
        }
        if (cameraFragment != null) {
            cameraFragment?.setLanguageMenuVisible(showLanguageMenu)
        }
    }

    /**
     * Shows the overlay and reveals the camera fragment with enter-from-right and exit-to-left
     * animations.
     */
    fun showCameraFragment() {
        showCameraOverlay()
        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(R.anim.enter_from_right_anim, R.anim.exit_to_left_anim, 0, 0)
        ft.show(cameraFragment!!)
        ft.commit()
    }

    /**
     * With an empty tray this is plain back handling. Otherwise the alert's positive button keeps
     * editing and only logs, while the negative button logs the discard and empties the tray
     * through onCameraBackPressed without leaving the activity.
     */
    override fun showDiscardAlert() {
        if (horizontalImageList.size > 0) {
            val alert = CustomAlert(this)
            alert.title = resources?.getString(R.string.photo_card_discard_dialog_title)
            alert.setCustomMessage(resources?.getString(R.string.photocard_save_alert))
            alert.setPositiveBtnCaption(resources?.getString(R.string.photocard_keep_editing))
            alert.setNegativeBtnCaption(resources?.getString(R.string.photocard_discard))
            alert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                override fun onPositiveBtnClicked() {
                    if (mCurrentTabPosition == GALLERY_TAB) {
                        Analytics.logEvent("GALLERY", "PHOTO_CARD", "KEEP_EDITING", horizontalImageList.size.toLong())
                    } else {
                        Analytics.logEvent("CAMERA", "PHOTO_CARD", "KEEP_EDITING", horizontalImageList.size.toLong())
                    }
                }

                override fun onNegativeBtnClicked() {
                    if (mCurrentTabPosition == GALLERY_TAB) {
                        Analytics.logEvent("GALLERY", "PHOTO_CARD", "DISCARD", horizontalImageList.size.toLong())
                    } else {
                        Analytics.logEvent("CAMERA", "PHOTO_CARD", "DISCARD", horizontalImageList.size.toLong())
                    }
                    onCameraBackPressed()
                }

                override fun onDismiss() {

                }

                override fun onCancel() {

                }
            })
            alert.showAlertDialog(this)
        } else {
            super.onBackPressed()
        }
    }

    override fun showSaveButton() {
        // Only camera-side tabs show the close and save controls; on the gallery tab this does
        // nothing.
        if (mCurrentTabPosition > GALLERY_TAB) {
            cameraFragment?.showCloseAndSaveButton(true)
        }
    }

    /**
     * Does nothing when the slider is already visible; otherwise it empties the tray, which slides
     * the slider back in, and hides the reorder button.
     */
    override fun showTabSlider() {
        if (tabSlider != null && tabSlider!!.visibility == View.VISIBLE) {
            return
        }
        deleteAllImages()
        cameraFragment?.setReorderVisible(false)
    }

    /**
     * Path variant: the reorder check runs before the UI-thread block, and the entry gets only
     * systemPath and a thumbnail pointing at the same file. Its path stays empty, so it counts as
     * processing for isImageUnderProcess.
     */
    private fun addNewImageToList(path: String?, id: Long?) {
        if (horizontalImageList.size == 1 && noteCardResourceCount == 0 && (mCurrentTabPosition == DOCUMENT_TAB || isFileCard)) {
            cameraFragment?.setReorderVisible(true)
        }
        if (horizontalImageList.size < maxNoOfImagesCanAdd) {
            runOnUiThread({
                val photoCardImageModel = PhotoCardImageModel()
                // The id must be non-null here, or the !! throws when the block runs on the UI
                // thread.
                photoCardImageModel.imageId = id!!
                photoCardImageModel.systemPath = path
                horizontalImageList.add(photoCardImageModel)
                imageAdapter?.notifyItemInserted(horizontalImageList.size - 1)
                horizontal_recyclerview?.scrollToPosition(imageAdapter!!.itemCount-1)
                photoCardImageModel.thumbnailPath = path
            })
        }
    }

    /**
     * Path variant of processCameraImage: crop mode crops the file via CropImageWithPathTask;
     * otherwise the overlay is hidden and the file is added to the tray.
     */
    private fun processCameraImage(path: String?, id: Long?) {
        if (isCoverCroppingEnabled) {
            startCropImageActivityWithPath(path, null)
        } else {
            hideCameraOverlay()
            showPhotoContainerWithPath(path, id)
        }
    }

    /**
     * This writes the full image and a thumbnail for the tray item with this id. They are written
     * off the main thread, and path and thumbnailPath are updated. If the item was deleted in the
     * meantime, nothing changes.
     */
    private fun updateImageList(imageBitmap: Bitmap?, id: Long) {
        if (imageBitmap != null) {
            // A detached model only collects the two paths; they are copied onto the real tray
            // entry later on the main thread.
            var imageModel: PhotoCardImageModel? = PhotoCardImageModel()
            GlobalScope.launch(Dispatchers.IO) {
                val fileName: File = storageUtils.randomGeneratedJPGPath
                BitmapUtils.writeBitmapIntoFile(imageBitmap, fileName)
                val smallBmp: Bitmap? = BitmapUtils.decodeSampledBitmapFromFile(fileName.absolutePath, thumbWidthandHeight, thumbWidthandHeight)
                val thumbFilePath: File = storageUtils.randomGeneratedThumbPath
                BitmapUtils.writeBitmapIntoFile(smallBmp, thumbFilePath)
                if (!imageBitmap.isRecycled) {
                    imageBitmap.recycle()
                }
                // Recycles only when the decode produced a bitmap that is not already recycled.
                if (smallBmp?.isRecycled != null && !smallBmp.isRecycled) {
                    smallBmp?.recycle()
                }
                imageModel!!.path = fileName.absolutePath
                imageModel.thumbnailPath = thumbFilePath.absolutePath

                // The lookup by id runs on the main thread, so it sees the tray as it is when the
                // writes finish; entries added, removed or renumbered meanwhile are taken into
                // account.
                launch(Dispatchers.Main) {
                    var originalModel: PhotoCardImageModel? = null
                    for (i in 0 until horizontalImageList.size) {
                        if (horizontalImageList.get(i).getImageId() == id) {
                            originalModel = horizontalImageList.get(i)
                            break
                        }
                    }
                    if (originalModel != null) {
                        originalModel?.path = imageModel?.path
                        originalModel?.thumbnailPath = imageModel?.thumbnailPath
                        // set() puts back the same object at its own index, and the adapter is
                        // then notified for that item and for the whole list.
                        var index = horizontalImageList.indexOf(originalModel)
                        horizontalImageList.set(index, originalModel!!)
                        imageAdapter?.notifyItemChanged(index)
                        imageAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }
    /**
     * Reports zero whatever horizontalImageList holds.
     */
    override fun getTrayItemCount(): Int {
        return 0
    }

    /**
     * Scan results delivered here are ignored; nothing is added to the tray.
     */
    override fun onScanned(imageBitmapModel: PhotoCardImageModel?, mode: Int) {

    }

}
