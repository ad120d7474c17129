package com.zoho.notebook.scanner

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.annotation.RequiresApi

import boofcv.concurrency.BoofConcurrency
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.imagecard.ImageReorderActivity
import com.zoho.notebook.imagecard.OnSwipeListener
import com.zoho.notebook.imagecard.PhotoCardImageAdapter
import com.zoho.notebook.imagecard.PhotoCardImageModel
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.utils.ScannerUtils
import com.zoho.notebook.widgets.CustomButton
import com.zoho.notebook.widgets.SizeAwareImageView
import com.zoho.notebook.widgets.camera_recycler.ZCameraParentView
import com.zoho.notebook.widgets.camera_recycler.ZCameraUiListener
import com.zoho.scanner.zocr.ZohoScanEngine

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@RequiresApi(api = Build.VERSION_CODES.O)
class ScannerPhotocardActivityKotlin : BaseActivity(), View.OnClickListener, OnSwipeListener {

    private var bannerDesc: CustomTextView? = null
    private var bannerTitle: CustomTextView? = null
    private var bannerCTA: CustomButton? = null
    private var premiumBadge : ImageView? = null

    private var engine: ZohoScanEngine? = null

    // Tab positions: 0 gallery, 1 camera, 2 document, 3 card, 4 table
    private val CARD_TAB = 3
    private val DOCUMENT_TAB = 2
    private val TABLE_TAB = 4
    private val CAMERA_TAB = 1
    private var GALLERY_TAB = 0

    private var cameraFragment: ScannerPhotoCardCameraFragment? = null
    private var previewContainer: FrameLayout? = null
    private var cardPreview: SizeAwareImageView? = null
    private var sweeper: FrameLayout? = null
    private var photoContainer: FrameLayout? = null
    private var scannerInstall: RelativeLayout? = null
    private var tabSlider: View? = null

    internal var storageUtils: StorageUtils? = null
    private var noteCardResourceCount: Int = 0
    internal var imageAdapter: PhotoCardImageAdapter? = null
    private var isDocumentScannerOnly = false
    private var isViewImageNote = false
    private var isViewDocumentNote = false
    private var isTableScannerOnly = false
    private var isCoverCroppingEnabled = false
    internal var thumbWidthandHeight: Int = 0

    private var isFromSketch = false
    internal val horizontalImageList: ArrayList<PhotoCardImageModel> = ArrayList()

    internal var mCurrentTabPosition: Int = 0

    private var zCameraParentView: ZCameraParentView? = null
    private var mCameraMode: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is not locked on API 26
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        engine = ScannerUtils.engineInstance
        ScannerUtils.warmUpEdgeEngine()
        ScannerUtils.warmUpCardEngine()
        storageUtils = StorageUtils.getInstance()
        noteCardResourceCount = intent.getIntExtra("noteCardResourceCount", 0)
        isDocumentScannerOnly = intent.getBooleanExtra("isDocScannerOnly", false)
        isViewImageNote = intent.getBooleanExtra("isViewImageNote", false)
        isViewDocumentNote = intent.getBooleanExtra("isViewDocumentNote", false)
        isTableScannerOnly = intent.getBooleanExtra("isTableScannerNeed", false)
        isCoverCroppingEnabled = intent.getBooleanExtra("imageCropEnabled", false)
        isFromSketch = intent.getBooleanExtra("isFromSketch", false)
        thumbWidthandHeight = DisplayUtils.getNoteCardWidthHeightWithoutMargin(this, isInMultiWindowModeActive)
        // The scan mode doubles as the starting tab index (0 gallery, 1 camera, 2 document, 3
        // card, 4 table), and it defaults to the camera tab.
        mCameraMode = intent.getIntExtra("keyCameraScanMode", 1)
        mCurrentTabPosition = mCameraMode

        zCameraParentView = ZCameraParentView(this)
        // The custom layout must be set before the banner views are looked up, because they are
        // found inside it.
        zCameraParentView!!.setCustomLayout(com.zoho.notebook.R.layout.activity_photo_card, com.zoho.notebook.R.id.horizontal_recyclerview)
        scannerInstall = zCameraParentView?.findViewById(com.zoho.notebook.R.id.scannerBanner)
        bannerDesc = zCameraParentView?.findViewById(com.zoho.notebook.R.id.install_desc)
        bannerCTA = zCameraParentView?.findViewById(com.zoho.notebook.R.id.installBtn)
        premiumBadge = zCameraParentView?.findViewById(com.zoho.notebook.R.id.premiumBadge)
        bannerTitle = zCameraParentView?.findViewById(com.zoho.notebook.R.id.install_title)
        zCameraParentView?.setUiListener(object : ZCameraUiListener {
            override fun onDelete(position: Int) {
                // When the last image is about to be removed, the close-and-save button is hidden
                // before the item is deleted.
                if (horizontalImageList.size == 1) {
                    cameraFragment?.showCloseAndSaveButton(false)
                }
                deleteViewFromList(position)
            }

            override fun onItemClick(view: View, position: Int) {
                if (mCurrentTabPosition == 0) {
                    Analytics.logEvent("GALLERY", "PHOTO_CARD", "VIEW_AND_EDIT_IMAGE")
                } else {
                    Analytics.logEvent("CAMERA", "PHOTO_CARD", "VIEW_AND_EDIT_IMAGE")
                }
                // Gallery items open straight from the adapter's list. Camera items must wait
                // until capture finishes, because the editor opens on the IO dispatcher.
                if (mCurrentTabPosition == 0) {
                    copyAndStartActivity(position, imageAdapter?.currentItemList!!)
                } else {


                    if (cameraFragment?.isCaptureInProgress()!!) {
                        Toast.makeText(this@ScannerPhotocardActivityKotlin, com.zoho.notebook.R.string.processing, Toast.LENGTH_SHORT).show()
                        return
                    }

                    GlobalScope.launch(Dispatchers.IO) {
                        openImageEditor(position)
                    }
                }
            }

        })


        setContentView(com.zoho.notebook.R.layout.photocard_activity)
        zCameraParentView?.setBackgroundColor(resources.getColor(com.zoho.notebook.R.color.black))
        findViewById<FrameLayout>(com.zoho.notebook.R.id.camera_holder).addView(zCameraParentView)

        previewContainer = findViewById(com.zoho.notebook.R.id.previewContainer)
        cardPreview = findViewById(com.zoho.notebook.R.id.cardPreview)
        sweeper = findViewById(com.zoho.notebook.R.id.sweeper)

        initializeControls()

        // Positioning the tab needs laid-out view sizes, so it waits for the first pre-draw. The
        // listener removes itself so this runs once and not on every frame.
        zCameraParentView?.getViewTreeObserver()?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                zCameraParentView?.getViewTreeObserver()?.removeOnPreDrawListener(this)
                initialPositionTab(mCameraMode)

                return true
            }
        })

        // BoofCV concurrency is turned off for the whole process, not just this screen.
        BoofConcurrency.USE_CONCURRENT = false
    }

    override fun onMoreButtonClick() {
        if (isImageUnderProcess()) {
            Toast.makeText(this, com.zoho.notebook.R.string.processing, Toast.LENGTH_SHORT).show()
            return
        }

        val imageReorderIntent = Intent(this, ImageReorderActivity::class.java)
        imageReorderIntent.putExtra("selectedList", imageAdapter?.currentItemList)
        imageReorderIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        // Request code 1051 identifies the reorder result when it comes back.
        startActivityForResult(imageReorderIntent, 1051)
    }


    override fun onPreviewCapture(imageBitmap: Bitmap?, imageId: Long?) {
        processCameraImage(imageBitmap, imageId!!)
    }

    override fun onScanned(photocardImageModel: PhotoCardImageModel?, mode: Int) {
        // Mode 2 (document) and mode 4 (table) choose different crop flags. Any other mode is
        // ignored.
        when (mode) {
            2 -> cropImage(photocardImageModel, false, true, mode)
            4 -> cropImage(photocardImageModel, true, false, mode)
        }
    }

    override fun onSwipeLeftToRight() {
        if (cameraFragment?.isCaptureInProgress()!!) {
            return
        }
        when (mCurrentTabPosition) {
            4 -> {
                if (isTableScannerOnly) {
                    setSelectedTab(CAMERA_TAB)
                    mCurrentTabPosition = CAMERA_TAB
                } else {
                    setSelectedTab(CARD_TAB)
                    mCurrentTabPosition--
                }
            }
            3 -> {
                setSelectedTab(DOCUMENT_TAB)
                mCurrentTabPosition--
            }
            2 -> {
                setSelectedTab(CAMERA_TAB)
                mCurrentTabPosition--
            }
            1 -> {
                setSelectedTab(GALLERY_TAB)
                mCurrentTabPosition--
            }
        }
    }

    override fun onSwipeRightToLeft() {
        if (cameraFragment?.isCaptureInProgress()!!) {
            return
        }
        when (mCurrentTabPosition) {
            0 -> {
                setSelectedTab(CAMERA_TAB)
                mCurrentTabPosition = CAMERA_TAB
            }
            // No tab change happens from the document tab in the restricted modes.
            2 -> if (isCoverCroppingEnabled || isFromSketch || isViewImageNote) {

            } else {
                if (CommonUtils.isPsVariant("ps") || AccountUtil().isLoggedIn) {
                    setSelectedTab(CARD_TAB)
                    mCurrentTabPosition = CARD_TAB
                }
            }
            1 -> {
                // In restricted modes the camera tab skips document and goes to table, but only
                // when the table scanner is enabled; otherwise it stays put.
                if (isCoverCroppingEnabled || isFromSketch || isViewImageNote) {
                    if (isTableScannerOnly) {
                        setSelectedTab(TABLE_TAB)
                        mCurrentTabPosition = TABLE_TAB
                    }
                } else {
                    setSelectedTab(DOCUMENT_TAB)
                    mCurrentTabPosition = DOCUMENT_TAB
                }
            }
            3 -> if (isTableScannerOnly && !isCoverCroppingEnabled && !isFromSketch && !isViewImageNote) {
                setSelectedTab(TABLE_TAB)
                mCurrentTabPosition = TABLE_TAB
            }
        }
    }

    override fun onTakePicture(imageBitmap: Bitmap?, imageId: Long?) {
        updateImageList(imageBitmap, imageId!!)
    }

    override fun onTakePictureError(imageBitmap: Bitmap?, imageId: Long) {
        processCameraImage(imageBitmap, imageId)
    }

    override fun onTapToFocus(event: MotionEvent?) {
        cameraFragment?.tapToFocus(event)
    }

    override fun saveCameraImages() {
        // The gallery tab (0) skips the in-progress check. Camera tabs refuse to save while a
        // capture is still being processed.
        if (mCurrentTabPosition != 0 && isImageUnderProcess()) {
            Toast.makeText(this, com.zoho.notebook.R.string.processing, Toast.LENGTH_SHORT).show()
            return
        }
        hidePhotoContainer()
        // An empty list does nothing beyond hiding the photo container, and no save is started.
        if (horizontalImageList != null && horizontalImageList.size > 0) {
            val arrImagePaths: ArrayList<String> = ArrayList<String>()

            GlobalScope.launch(Dispatchers.IO) {
                for (photoCardImageModel in horizontalImageList) {
                    val imagePath = photoCardImageModel.path
                    // Items with no path only have a systemPath. They are copied into app storage
                    // under a generated name, and the model's path is set to the copy, so a second
                    // save reuses it and does not copy again.
                    if (TextUtils.isEmpty(imagePath)) {
                        val file = storageUtils?.generatePathForFileName(photoCardImageModel.systemPath)
                        photoCardImageModel.path = file?.absolutePath
                        StorageUtils.copyFile(File(photoCardImageModel.systemPath), file)
                        arrImagePaths.add(photoCardImageModel.path)
                    } else {
                        arrImagePaths.add(photoCardImageModel.path)
                    }
                }

                launch(Dispatchers.Main) {
                    saveCameraImagesOnMain(arrImagePaths)
                }
            }
        }
    }

    override fun saveOtherImages(arrImagePaths: ArrayList<PhotoCardImageModel>?) {
        // With cover cropping on, only the first picked image is cropped and the rest are ignored.
        // Otherwise every image is added to the strip.
        if (isCoverCroppingEnabled) {
            if (arrImagePaths != null && arrImagePaths.size > 0) {
                startCropImageActivity(null, arrImagePaths.get(0))
            }
        } else {
            // The photo strip is shown, and the tab slider hidden, only when the strip was
            // previously gone.
            if (photoContainer != null && photoContainer?.visibility == View.GONE) {
                tabSlider?.visibility = View.GONE
                photoContainer?.visibility = View.VISIBLE
            }
            if (arrImagePaths != null) {
                for (model in arrImagePaths) {
                    addNewGalleryImageToList(model, true)
                }
            }
        }

        if (arrImagePaths != null) {
            // Every picked image is counted in the analytics event, even under cover cropping
            // where only one is used.
            Analytics.logEvent("GALLERY_OTHER", "PHOTO_CARD", "CREATE", arrImagePaths.size.toLong())
        }
    }

}
