package com.zoho.notebook.scanner

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.cropping.CropImage
import com.zoho.notebook.imagecard.EditImageModel
import com.zoho.notebook.imagecard.OnSwipeListener
import com.zoho.notebook.imagecard.PhotoCardImageAdapter
import com.zoho.notebook.imagecard.PhotoCardImageModel
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.widgets.CustomButton
import com.zoho.notebook.widgets.camera_recycler.ZCameraParentView

class ScannerPhotocardActivityKotlin : BaseActivity(), View.OnClickListener, OnSwipeListener {
    internal var mCurrentTabPosition: Int = 0
    private var zCameraParentView: ZCameraParentView? = null
    private var tabSlider: View? = null
    private val CAMERA_TAB = 1
    private var GALLERY_TAB: Int = 0
    private val DOCUMENT_TAB = 2
    private val CARD_TAB = 3
    private val TABLE_TAB = 4
    private var galleryTitle: String? = null
    internal val horizontalImageList = ArrayList<PhotoCardImageModel>()
    internal var imageAdapter: PhotoCardImageAdapter? = null
    private var cameraFragment: ScannerPhotoCardCameraFragment? = null
    private var bannerTitle: CustomTextView? = null
    private var bannerCTA: CustomButton? = null
    private var bannerDesc: CustomTextView? = null
    private var premiumBadge: ImageView? = null
    private var isTableScannerOnly = false
    private var isCoverCroppingEnabled = false

    enum class PaidBanner {
        UPGRADE_AND_DOWNLOAD,
        UPGRADE
    }

    fun initPaidBanner(paidBannerMode: PaidBanner) {
        if (paidBannerMode == PaidBanner.UPGRADE) {
            bannerTitle?.gone()
            premiumBadge?.visible()
            bannerCTA?.setText(R.string.caption_upgrade)
            bannerDesc?.setText(R.string.bcr_upgrade_desc)
        } else if (paidBannerMode == PaidBanner.UPGRADE_AND_DOWNLOAD) {
            premiumBadge?.visible()
            bannerCTA?.setText(R.string.upgrade_and_install)
            bannerDesc?.setText(R.string.upgrade_and_install_desc)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Crop results get through even with null data, because the crop branch reads its result
        // through CropImage.getActivityResult. Every other request with no data only clears the
        // capture flag so the camera can shoot again.
        if (data == null && requestCode != CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            Log.d(TAG, "data is null or CROP_IMAGE_ACTIVITY_REQUEST_CODE")
            cameraFragment?.isCaptureInProgress = false
            return
        }
        Log.d(TAG, "RequestCode : $requestCode, Resultcode : $resultCode")
        when (requestCode) {
            CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val result = CropImage.getActivityResult(data)
                    val arrImagesPaths = ArrayList<String>()
                    arrImagesPaths.add(result.uri.path!!)
                    saveCurrentImages(arrImagesPaths)
                }
            }
            SCAN_TABLE_INTENT -> if (data != null) {
                // When this screen was opened only for table scanning, the scanned text is copied
                // under "scanTableData" and returned to the caller. Otherwise only a document-mode
                // crop result is handled here.
                if (isTableScannerOnly) {
                    data.putExtra("scanTable", true)
                    data.putExtra("scanTableData", data.getStringExtra("data"))
                    setResult(Activity.RESULT_OK, data)
                    finish()
                } else {
                    val editImageModel = data.getParcelableExtra<EditImageModel>("cropRectModel")
                    // Camera mode 2 is the document scanner
                    if (editImageModel != null && editImageModel.cameraMode == 2) {
                        handleDocumentCropResult(editImageModel)
                    }
                }
                // This runs on both branches, so a finished scan always unlocks capture, even
                // though finish() was already called on one of them.
                cameraFragment?.isCaptureInProgress = false
            }
            PREVIEW_ACTIVITY_REQUEST_CODE -> {
                if (resultCode == 0) {
                    // The preview screen sends back RESULT_CANCELED (0) when the user returns to
                    // keep editing. Any other code means the user finished there, so this activity
                    // passes the data on and closes.
                    val arrPhotoCardImageModel = data!!.extras!!.getSerializable("photoCardImagePaths") as ArrayList<PhotoCardImageModel>
                    val title = data.extras!!.getString("noteTitle", "")
                    // Tab position 0 is the gallery, which keeps its own title. All camera-based
                    // tabs share the fragment's title.
                    if (mCurrentTabPosition == 0) {
                        galleryTitle = title
                    } else {
                        cameraFragment?.title = title
                    }
                    // The preview sent back an empty list, meaning every image was deleted there.
                    // Both the strip and the save controls are cleared to match.
                    if (arrPhotoCardImageModel.size == 0) {
                        deleteAllImages()
                        cameraFragment?.showCloseAndSaveButton(false)
                    } else {
                        val arrMissingImages = ArrayList<PhotoCardImageModel>()
                        for (i in 0 until imageAdapter?.getCurrentItemList()!!.size) {
                            val model = imageAdapter?.getCurrentItemList()!![i]
                            // A negative result means this adapter item is no longer in the
                            // preview's list. Otherwise it is that item's index in the returned
                            // list.
                            val totalModelCount = isModelAvailable(arrPhotoCardImageModel, model, mCurrentTabPosition)
                            if (totalModelCount < 0) {
                                arrMissingImages.add(model)
                            } else {
                                if (arrPhotoCardImageModel[totalModelCount].isModified) {
                                    // Clear the flag before handing the model to the adapter. This
                                    // stops the same edit from being treated as modified again on
                                    // a later return.
                                    arrPhotoCardImageModel[totalModelCount].isModified = false
                                    imageAdapter?.replaceModifiedObject(arrPhotoCardImageModel[totalModelCount], i)
                                }
                            }
                        }
                        // Missing items are collected first and removed after the loop. Removing
                        // them inside the loop would shift the indices used by
                        // replaceModifiedObject.
                        if (arrMissingImages.size > 0) {
                            imageAdapter?.let {
                                it.getCurrentItemList()?.removeAll(arrMissingImages)
                            }
                            imageAdapter?.notifyDataSetChanged()
                        }
                    }
                } else {
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }
            REORDER_ACTIVITY_REQUEST_CODE -> {
                // The list is rebuilt only when at least one model is flagged as modified. An
                // unchanged reorder leaves the adapter as it is.
                val arrPhotoCardImageModel = data!!.extras!!.get("reorderList") as ArrayList<PhotoCardImageModel>
                if (arrPhotoCardImageModel.size > 0) {
                    for (model in arrPhotoCardImageModel) {
                        if (model.isModified) {
                            clearAndRefreshList(arrPhotoCardImageModel)
                            break
                        }
                    }
                }
            }
            SCAN_BARCODE_INTENT -> {
                if (data != null) {
                    data.putExtra("scanTable", true)
                    data.putExtra("scanTableData", data.getStringExtra("data"))
                    setResult(Activity.RESULT_OK, data)
                }
                // finish() runs even when data is null, so leaving the barcode scanner always
                // closes this screen too.
                finish()
            }
            SCAN_TABLE_LANGUAGE_UPDATE -> cameraFragment?.updateScanTableLanguage()
            LANGUAGE_SELECTION_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (cameraFragment != null && !cameraFragment!!.isHidden) {
                        cameraFragment?.updateLanguage()
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Back never closes the screen directly. It always goes through the discard prompt.
     */
    override fun onBackPressed() {
        showDiscardAlert()
    }

    override fun onCameraBackPressed() {
        // The tab slider comes back only when images have already been captured. With an empty
        // list, nothing changes.
        if (horizontalImageList != null && horizontalImageList.size > 0) {
            cameraFragment?.showCloseAndSaveButton(false)
            showTabSlider()
        }
    }

    override fun hideTabSlider(imageModel: PhotoCardImageModel?, isAdded: Boolean) {
        if (imageModel == null) {
            return
        }
        // With cover cropping on, a captured image goes to the crop screen first. Its result later
        // returns through CROP_IMAGE_ACTIVITY_REQUEST_CODE instead of opening the photo container
        // directly.
        if (isCoverCroppingEnabled) {
            startCropImageActivity(null, model = imageModel)
        } else {
            if (tabSlider?.visibility == View.VISIBLE) {
                tabSlider?.visibility = View.GONE
            }
            showPhotoContainer(null, imageModel, isAdded, imageModel.imageId)
        }
    }

    override fun onClick(view: View) {
        // This check runs before any view id is matched. While a capture is running, every button,
        // including save and install, is ignored, not just the tab buttons.
        if (null != cameraFragment && cameraFragment!!.isCaptureInProgress!!) {
            //Prevent user to switch tab while capture in progress
            return
        }
        when (view.id) {
            // If the feature is already enabled, the install screen is simply dismissed. Otherwise
            // the purchase sheet opens, and card mode is set up only after a successful purchase.
            R.id.installBtn -> if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.bcr")) {
                hideInstallScreen()
            } else {
                Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "BCR")
                val manager: FragmentManager = supportFragmentManager
                PaidUtils.showPaidFeaturesBottomSheet(
                    this, manager, "com.zoho.notebook.bcr", null,
                    object : PaidUtils.PaidUtilImpl() {
                        override fun onPurchaseSuccess(bundle: Bundle?) {
                            cameraFragment?.initializeCardMode()
                            hideInstallScreen()
                            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "BCR")
                        }

                        override fun onBannerCancel() {
                            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "BCR")
                        }
                    })
            }
            R.id.tv_save_images -> {
                if (mCurrentTabPosition == 0) {
                    Analytics.logEvent("GALLERY", "PHOTO_CARD", "SAVE")
                } else {
                    Analytics.logEvent("CAMERA", "PHOTO_CARD", "SAVE")
                }
                saveCameraImages()
            }
            R.id.camera_tab -> if (mCurrentTabPosition != 1) {
                setSelectedTab(CAMERA_TAB)
                mCurrentTabPosition = 1
            }
            R.id.gallery_tab -> if (mCurrentTabPosition != 0) {
                // With a position of 0 or higher this is always true once the outer check has
                // passed.
                if (mCurrentTabPosition > 0) {
                    setSelectedTab(GALLERY_TAB)
                }
                mCurrentTabPosition = 0
            }
            R.id.doc_scanner_tab -> if (mCurrentTabPosition != 2) {
                setSelectedTab(DOCUMENT_TAB)
                mCurrentTabPosition = 2
            }
            R.id.card_scanner_tab -> if (mCurrentTabPosition != 3) {
                setSelectedTab(CARD_TAB)
                mCurrentTabPosition = 3
            }
            R.id.table_scanner_tab -> if (mCurrentTabPosition != 4) {
                setSelectedTab(TABLE_TAB)
                // This stores the constant, which equals 4. The other tabs store literal values
                // that match their constants: camera 1, document 2, card 3. The gallery constant
                // starts at 0 here.
                mCurrentTabPosition = TABLE_TAB
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        zCameraParentView?.onConfigChange()
        // The fragment is told about the change only while it is shown. The parent camera view is
        // always told.
        if (null != cameraFragment && !cameraFragment!!.isHidden) {
            cameraFragment?.onConfigChanged()
        }
    }

    companion object {
        private const val TAG = "ScannerPhotoCardActivity"
        private val REORDER_ACTIVITY_REQUEST_CODE = 1051
        private val PREVIEW_ACTIVITY_REQUEST_CODE = 1052
        val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203
        val LANGUAGE_SELECTION_REQUEST_CODE = 1067
        val SCAN_BARCODE_INTENT = 6765
        val SCAN_TABLE_INTENT = 1069
        val SCAN_TABLE_LANGUAGE_UPDATE = 1090
    }
}
