/*
 * Runs a camera and scanner screen. initializeControls looks up the tab views, sizes and hides
 * tabs based on the mode flags, adds the camera fragment, and attaches a horizontal image strip.
 * That strip is backed by horizontalImageList through PhotoCardImageAdapter. Captured bitmaps go
 * through processCameraImage. Document images go through processDocumentImage, which copies and
 * scans them on an IO coroutine and writes each result back into the shared list at the index that
 * isModelAvailable finds. saveCurrentImages packs the surviving paths into a result Intent and
 * always finishes the activity. initializeControls must run before any tab switch, because the tab
 * methods dereference cameraFragment with !!.
 */
package com.zoho.notebook.scanner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.imagecard.CameraOverlay
import com.zoho.notebook.imagecard.OnSwipeListener
import com.zoho.notebook.imagecard.PhotoCardImageAdapter
import com.zoho.notebook.imagecard.PhotoCardImageModel
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.html.TextUtil
import com.zoho.notebook.utils.filecard.FileCardUtils
import com.zoho.notebook.widgets.CustomButton
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The activity is its own click and swipe listener and passes itself to the overlay, the tabs and
 * the adapter. Many branches compare mCurrentTabPosition with the literal 0, which equals
 * CAMERA_TAB.
 */
class ScannerPhotocardActivityKotlin : BaseActivity(), View.OnClickListener, OnSwipeListener {

    private var photoContainer: FrameLayout? = null
    private var cameraTab: CustomTextView? = null
    private var docScannerTab: CustomTextView? = null
    private var cardScannerTab: CustomTextView? = null
    private var tableScannerTab: CustomTextView? = null
    private var galleryTab: CustomTextView? = null
    private var containerOverlay: CameraOverlay? = null
    private var tabSlider: View? = null
    private var scannerInstall: RelativeLayout? = null
    private var bannerCTA: CustomButton? = null
    private var cameraFragment: ScannerPhotoCardCameraFragment? = null

    /**
     * Tab ids 0 to 3 are dispatched by setSelectedTab. saveCurrentImages tests the literal 2,
     * which is the CARD_TAB value.
     */
    private val CAMERA_TAB = 0
    private val DOCUMENT_TAB = 1
    private val CARD_TAB = 2
    private val TABLE_TAB = 3
    /**
     * The adapter receives this same list in setRecyclerView, so index writes in
     * processDocumentImage change what the strip shows.
     */
    internal val horizontalImageList = ArrayList<PhotoCardImageModel>()
    internal var imageAdapter: PhotoCardImageAdapter? = null
    internal var horizontalRecyclerview: RecyclerView? = null
    private var selection_bottombar: RelativeLayout? = null
    private var isFromSketch = false
    internal var mCurrentTabPosition = 0
    /**
     * These mode flags are only read inside initializeControls, so they must be set before it is
     * called.
     */
    private var isCoverCroppingEnabled = false
    private var noteCardResourceCount = 0
    private var isDocumentScannerOnly = false
    private var isTableScannerOnly = false
    private var isViewImageNote = false

    private fun initializeControls() {
        containerOverlay = findViewById(R.id.container_overlay)
        docScannerTab = findViewById(R.id.doc_scanner_tab)
        cameraTab = findViewById(R.id.camera_tab)
        galleryTab = findViewById(R.id.gallery_tab)
        photoContainer = findViewById(R.id.photo_container)
        tabSlider = findViewById(R.id.tab_slider)
        cardScannerTab = findViewById(R.id.card_scanner_tab)
        tableScannerTab = findViewById(R.id.table_scanner_tab)
        selection_bottombar = findViewById(R.id.selection_bottombar)

        photoContainer?.setBackgroundColor(resources.getColor(R.color.black))
        containerOverlay?.setOnSwipeListener(this)
        galleryTab?.setOnClickListener(this)
        cameraTab?.setOnClickListener(this)
        docScannerTab?.setOnClickListener(this)
        cardScannerTab?.setOnClickListener(this)
        tableScannerTab?.setOnClickListener(this)
        scannerInstall?.setOnClickListener(this)
        bannerCTA?.setOnClickListener(this)

        // The card tab is hidden only when both checks fail: the build is not the "ps" variant and
        // no account is logged in.
        if (!CommonUtils.isPsVariant("ps") && !AccountUtil().isLoggedIn()) {
            cardScannerTab?.gone()
        } else {
            cardScannerTab?.visible()
        }

        // Size each tab to fit its uppercase label plus padding on both sides
        var layoutParams = cardScannerTab?.layoutParams as LinearLayout.LayoutParams
        // The cast needs a non-null tab inside a LinearLayout, otherwise it throws. Width is the
        // uppercase label width plus padding on each side, truncated by toInt. For example, an
        // 80.6px label with 12px padding gives 104.
        layoutParams.width = (TextUtil.getTextWidthAndHeight(TextUtil.getCustomFontTypeface(this, resources.getString(R.string.font_notebook_default)),
                resources.getDimension(R.dimen.photo_card_bottom_bar_tab_text_size),
                resources.getString(R.string.business_card_text).uppercase(Locale.getDefault())).width()
                + (resources.getDimension(R.dimen.bottom_bar_tabs_padding) * 2)).toInt()

        // The same variable is reused to size the table tab. Each assignment changes that view's
        // own params object in place.
        layoutParams = tableScannerTab?.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = (TextUtil.getTextWidthAndHeight(TextUtil.getCustomFontTypeface(this, resources.getString(R.string.font_notebook_default)),
                resources.getDimension(R.dimen.photo_card_bottom_bar_tab_text_size),
                resources.getString(R.string.table).uppercase(Locale.getDefault())).width()
                + (resources.getDimension(R.dimen.bottom_bar_tabs_padding) * 2)).toInt()

        // These steps only hide tabs, so each later check can narrow visibility but never restore
        // it. The table tab is the exception and is set outright below.
        if (isCoverCroppingEnabled || isFromSketch) {
            docScannerTab?.visibility = View.GONE
            cardScannerTab?.visibility = View.GONE
        }
        // The fragment must exist before hideTitle below and before the transaction that adds it
        // with !!.
        createCameraFragment()
        // Scanner-only modes remove the overlay and the tab slider, leaving no way to switch tabs.
        if (isDocumentScannerOnly || isTableScannerOnly) {
            hideCameraOverlay()
            tabSlider?.visibility = View.GONE
        }
        if (isViewImageNote) {
            docScannerTab?.visibility = View.GONE
            cardScannerTab?.visibility = View.GONE
        }
        // A count above zero hides the title field. Zero or a negative value leaves it shown.
        if (noteCardResourceCount > 0) {
            cameraFragment?.hideTitle()
        }
        // The table tab ends up visible only in table-only mode, whatever the earlier checks did.
        tableScannerTab?.visibility = if (isTableScannerOnly) View.VISIBLE else View.GONE

        val fragmentManager = supportFragmentManager
        // commit() schedules the add, so the fragment is attached later on the main thread, not by
        // the time this line returns.
        with(fragmentManager.beginTransaction()) {
            add(R.id.fragment_container, cameraFragment!!)
            commit()
        }
        horizontalRecyclerview = findViewById(R.id.horizontal_recyclerview)
        // The adapter is cleared here, and setRecyclerView then attaches a fresh one bound to
        // horizontalImageList.
        horizontalRecyclerview?.adapter = null
        setRecyclerView()
    }

    /**
     * Returns true as soon as any item has both path and systemPath empty or null, meaning a copy
     * has not yet produced a path. A null adapter or an empty list gives false.
     */
    private fun isImageUnderProcess(): Boolean {
        if (imageAdapter != null) {
            for (model in imageAdapter?.getCurrentItemList()!!) {
                if (TextUtils.isEmpty(model.path) && TextUtils.isEmpty(model.systemPath)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns the first matching index, or -1. Mode 0 compares systemPath ignoring case, and
     * Kotlin's nullable equals makes two null systemPaths match. Other modes need both paths
     * non-empty and match on path or on the crop's originalImagePath. Example: for [A "/x", B
     * "/y"] and a model with "/Y", mode 0 returns 1.
     */
    private fun isModelAvailable(arrModel: ArrayList<PhotoCardImageModel>, model: PhotoCardImageModel, tabPosition: Int): Int {
        arrModel.forEachIndexed { index, photoCardImageModel ->
            if (tabPosition == 0) {
                if (photoCardImageModel.systemPath.equals(model.systemPath, true)) {
                    // forEachIndexed is inline, so this return exits isModelAvailable itself.
                    return index
                }
            } else {
                if (!TextUtils.isEmpty(photoCardImageModel.path) && !TextUtils.isEmpty(model.path)
                        && (photoCardImageModel.path.equals(model.path, true)
                                || (photoCardImageModel.cropImageModel != null && photoCardImageModel.cropImageModel!!.originalImagePath.equals(model.path, true)))) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * A null bitmap is ignored. In cover-crop mode the progress state is reset after the crop
     * activity starts, so capture is not left marked as in progress.
     */
    private fun processCameraImage(imageBitmap: Bitmap?, imageId: Long) {
        if (imageBitmap == null) return
        if (isCoverCroppingEnabled) {
            startCropImageActivity(imageBitmap, null)
            cameraFragment?.hidePhotoProgress()
            cameraFragment?.setCaptureInProgress(false)
        } else {
            hideCameraOverlay()
            showPhotoContainer(imageBitmap, null, false, imageId)
        }
    }

    /**
     * An empty path means the image still needs copying and scanning. A set path only replaces the
     * list entry and reports it loaded.
     */
    private fun processDocumentImage(imageModel: PhotoCardImageModel) {
        hideCameraOverlay()
        imageAdapter?.setCurrentTabPosition(mCurrentTabPosition)
        // The first document reveals the photo container and hides the tab slider. Later calls
        // skip this because the container is already visible.
        if (photoContainer != null && photoContainer?.visibility == View.GONE) {
            photoContainer?.visibility = View.VISIBLE
            tabSlider?.visibility = View.GONE
        }

        // Work runs on the IO dispatcher, so this method returns before any copy or scan finishes.
        CoroutineScope(Dispatchers.IO).launch {
            if (TextUtils.isEmpty(imageModel.path)) {
                imageModel.loaderStatus = PhotoCardImageModel.Status.LOADING
                // Path is still empty here, so the lookup must use systemPath.
                var index = isModelAvailable(horizontalImageList, imageModel, 0)
                imageAdapter?.setDocumentLoading(index)

                // Copies the systemPath file under a unique name. A null systemPath throws here
                // through !!.
                val path = FileCardUtils.getCopiedResourcePath(FileCardUtils.getUniqueImageName(this@ScannerPhotocardActivityKotlin), imageModel.systemPath!!)
                if (mCurrentTabPosition == 0) {
                    imageModel.path = path
                }

                if (mCurrentTabPosition != 0) {
                    // Lookup mode 0 matches by systemPath, which is set while path is still empty,
                    // so the index is found again with that rule before path is set.
                    index = isModelAvailable(horizontalImageList, imageModel, 0)
                    // The resize and rotation fix are applied only outside tab 0.
                    FileImageUtils.resizeSelectedImage(path, imageModel.systemPath, 0, 0)
                    FileCardUtils.fixRotation(imageModel.systemPath!!)
                }

                // When checkNoDocumentDetected is true, the raw systemPath is scanned. Otherwise
                // the earlier crop's file is scanned, which requires documentQuadImageModel to be
                // non-null.
                val documentProcessImage = if (FileCardUtils.checkNoDocumentDetected(imageModel.documentQuadImageModel, imageModel.pathOfDocument)) imageModel.systemPath else imageModel.documentQuadImageModel!!.croppedFilePath
                // The last argument is true for every tab except 0. The same flag is passed to
                // cropPathImage.
                val doc = ScannerOpenCV.getInstance().scanDocument(this@ScannerPhotocardActivityKotlin, documentProcessImage!!, true, mCurrentTabPosition != 0)

                // When a quad is found, tab 0 uses the cropped file as path. Other tabs keep the
                // copy as originalImagePath and use doc.documentPath.
                if (doc?.documentQuad != null) {
                    val savedPath = FileCardUtils.cropPathImage(this@ScannerPhotocardActivityKotlin, documentProcessImage, doc.documentQuad!!, true, mCurrentTabPosition != 0)
                    imageModel.pathOfDocument = savedPath

                    if (mCurrentTabPosition == 0) {
                        imageModel.path = savedPath
                        horizontalImageList[index] = imageModel
                    } else {
                        imageModel.originalImagePath = path
                        imageModel.path = doc.documentPath
                        horizontalImageList[index] = imageModel
                    }

                    // The adapter is told before loaderStatus changes, so status and strip are
                    // updated in that order.
                    imageAdapter?.setDocumentLoaded(index)
                    imageModel.loaderStatus = PhotoCardImageModel.Status.LOADED
                } else {
                    // When no quad is found, the quad model records the unscanned source and a
                    // timestamp. Path falls back to the copied file, and the crop is still marked
                    // complete.
                    if (imageModel.documentQuadImageModel == null) {
                        imageModel.documentQuadImageModel = DocumentQuadImageModel()
                    }
                    imageModel.documentQuadImageModel?.croppedFilePath = documentProcessImage
                    imageModel.documentQuadImageModel?.documentType = PhotoCardType.DOCUMENT_SCANNER
                    imageModel.documentQuadImageModel?.imageLastModified = System.currentTimeMillis()

                    if (mCurrentTabPosition == 0) {
                        imageModel.path = path
                        horizontalImageList[index] = imageModel
                        imageModel.pathOfDocument = path
                        imageModel.isDocCropCompleted = true
                    } else {
                        imageModel.pathOfDocument = path
                        imageModel.originalImagePath = path
                        horizontalImageList[index] = imageModel
                        imageModel.isDocCropCompleted = true
                    }
                    // This runs only when a result came back without a quad. The flag makes
                    // startEdgeDetection run once, and it must be non-null or !! throws.
                    doc?.let {
                        if (!mIsEdgeDetectionAvailable!!) {
                            mIsEdgeDetectionAvailable = true
                            startEdgeDetection()
                        }
                    }
                    // The adapter receives doc, which may be null when scanning returned nothing.
                    imageAdapter?.setDocumentFailed(index, doc)
                    imageModel.loaderStatus = PhotoCardImageModel.Status.FAILED
                }

            } else {
                // The list entry is matched by the current tab's rule and overwritten with the
                // model.
                val index = isModelAvailable(horizontalImageList, imageModel, mCurrentTabPosition)
                horizontalImageList[index] = imageModel
                imageAdapter?.setDocumentLoaded(index)
            }
        }
    }

    internal fun saveCurrentImages(arrImagesPaths: ArrayList<String>?) {
        // RGBA_F16 files are dropped only on tab 0 and on API 26 or later. Missing files are kept.
        if (arrImagesPaths != null && arrImagesPaths.size > 0 && mCurrentTabPosition == 0) {
            var filterRGBA = false
            // Removing through the iterator avoids a ConcurrentModificationException. This also
            // shrinks the caller's list.
            var iterator = arrImagesPaths.listIterator()
            while (iterator.hasNext()) {
                val file = File(iterator.next())
                if (file.exists() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (FileCardUtils.isRGBA_F16(file.absolutePath)) {
                        iterator.remove()
                        filterRGBA = true
                    }
                }
            }
            // One toast is shown no matter how many files were dropped.
            if (filterRGBA) Toast.makeText(this, R.string.mixed_file_selection_not_support_text, Toast.LENGTH_SHORT).show()
        }
        // The size is checked again because filtering can empty the list. In that case no result
        // is set, and Android's default cancelled result is returned.
        if (arrImagesPaths != null && arrImagesPaths.size > 0) {
            val intent = Intent()
            intent.action = "gallery_Image"
            if (mCurrentTabPosition != 0) intent.putExtra("noteTitle", cameraFragment?.getTitleText())
            // Each entry maps a shown path to its originalImagePath. HashMap allows null keys, and
            // duplicate paths keep the last value.
            if (mCurrentTabPosition == 2 || isDocumentScannerOnly) {
                intent.putExtra("saveAsPdf", true)
                var map: HashMap<String?, String?> = HashMap()
                horizontalImageList.forEach {
                    map[it.path] = it.originalImagePath
                }
                intent.putExtra("documentPaths", map)
            }
            intent.putExtra("photoCardImagePaths", arrImagesPaths)
            setResult(Activity.RESULT_OK, intent)
        }
        // Runs even for a null or empty list, so the screen always closes with the slide-down
        // animation.
        finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom)
    }

    /**
     * From tab 0 the fragment is shown with animation. From other tabs the initialize view covers
     * the switch and is hidden 300 ms later.
     */
    private fun setCameraTab() {
        if (mCurrentTabPosition == 0) {
            showCameraFragment()
            switchToCameraTab()
        } else {
            cameraFragment?.showCameraInitializeView()
            switchToCameraTab()
            Handler().postDelayed({
                cameraFragment?.hideCameraInitializeView()
            }, 300)
        }
    }

    /**
     * Follows the same 300 ms pattern as setCameraTab but switches to the card scanner.
     */
    private fun setCardTab() {
        if (mCurrentTabPosition == 0) {
            showCameraFragment()
            switchToCardScannerTab()
        } else {
            cameraFragment?.showCameraInitializeView()
            switchToCardScannerTab()
            Handler().postDelayed({
                cameraFragment?.hideCameraInitializeView()
            }, 300)
        }
    }

    /**
     * Follows the same 300 ms pattern but switches to the document scanner.
     */
    private fun setDocumentTab() {
        if (mCurrentTabPosition == 0) {
            showCameraFragment()
            switchToDocScannerTab()
        } else {
            cameraFragment?.showCameraInitializeView()
            switchToDocScannerTab()
            Handler().postDelayed({
                cameraFragment?.hideCameraInitializeView()
            }, 300)
        }
    }

    /**
     * Does nothing if the RecyclerView was not found, leaving imageAdapter null. The adapter gets
     * the activity as both its context and its listener.
     */
    private fun setRecyclerView() {
        if (horizontalRecyclerview != null) {
            horizontalRecyclerview?.setHasFixedSize(true)
            horizontalRecyclerview?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            imageAdapter = PhotoCardImageAdapter(horizontalImageList, null, this, null, this)
            horizontalRecyclerview?.adapter = imageAdapter
        }
    }

    /**
     * The language menu is visible only for CARD_TAB. Any other value, including an unknown one,
     * hides it.
     */
    private fun setSelectedTab(selectedTab: Int) {
        var isEnabled = false
        when (selectedTab) {
            CAMERA_TAB -> {
                setCameraTab()
            }
            DOCUMENT_TAB -> {
                setDocumentTab()
            }
            CARD_TAB -> {
                setCardTab()
                isEnabled = true
            }
            TABLE_TAB -> {
                showTableTab()
            }
        }
        cameraFragment?.setLanguageMenuVisible(isEnabled)
    }

    /**
     * The overlay is shown before the fragment. cameraFragment must already exist, because it is
     * dereferenced with !!.
     */
    private fun showCameraFragment() {
        showCameraOverlay()
        with(supportFragmentManager.beginTransaction()) {
            this.setCustomAnimations(R.anim.enter_from_right_anim, R.anim.exit_to_left_anim)
            show(cameraFragment!!)
            commit()
        }
    }

    /**
     * Only visibility changes here. The swipe listener set in initializeControls stays attached
     * while the overlay is hidden.
     */
    private fun showCameraOverlay() {
        if (containerOverlay != null && containerOverlay!= null) {
            containerOverlay?.visibility = View.VISIBLE
        }
    }
}
