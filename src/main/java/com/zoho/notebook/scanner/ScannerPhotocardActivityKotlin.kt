package com.zoho.notebook.scanner

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.imagecard.CameraOverlay
import com.zoho.notebook.imagecard.OnSwipeListener
import com.zoho.notebook.imagecard.PhotoCardImageAdapter
import com.zoho.notebook.imagecard.PhotoCardImageModel
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.widgets.CustomButton
import com.zoho.notebook.widgets.SizeAwareImageView
import com.zoho.notebook.widgets.camera_recycler.ZCameraParentView
import com.zoho.scanner.zocr.ZohoScanEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
class ScannerPhotocardActivityKotlin : BaseActivity(), View.OnClickListener, OnSwipeListener {

    internal val horizontalImageList: ArrayList<PhotoCardImageModel> = ArrayList()
    private var cameraFragment: ScannerPhotoCardCameraFragment? = null
    private var engine: ZohoScanEngine? = null
    private var containerOverlay: CameraOverlay? = null
    private var isFromSketch = false
    private var sweeper: FrameLayout? = null
    private var isViewDocumentNote = false
    private var isViewImageNote = false
    private var bannerTitle: CustomTextView? = null
    private var bannerDesc: CustomTextView? = null
    private var bannerCTA: CustomButton? = null
    private var previewContainer: FrameLayout? = null
    private var photoContainer: FrameLayout? = null
    private var cardPreview: SizeAwareImageView? = null
    private var premiumBadge: ImageView? = null
    private var scannerInstall: RelativeLayout? = null
    private var selection_bottombar: RelativeLayout? = null
    private var tabSlider: View? = null
    private var zCameraParentView: ZCameraParentView? = null
    private var cameraTab: CustomTextView? = null
    private var cardScannerTab: CustomTextView? = null
    private var docScannerTab: CustomTextView? = null
    private var galleryTab: CustomTextView? = null
    private var tableScannerTab: CustomTextView? = null
    private var isDocumentScannerOnly = false
    private var isTableScannerOnly = false
    private var noteCardResourceCount = 0
    private var isCoverCroppingEnabled = false
    internal var imageAdapter: PhotoCardImageAdapter? = null
    internal var storageUtils: StorageUtils? = null
    internal var horizontalRecyclerview: RecyclerView? = null
    internal var thumbWidthandHeight: Int = 0
    internal var mCurrentTabPosition = 1
    private var mCameraMode = 1


    private fun addNewGalleryImageToList(imageModel: PhotoCardImageModel, isAdded: Boolean) {
        if (isAdded) {
            horizontalImageList.add(imageModel)
            imageAdapter?.notifyItemInserted(horizontalImageList.size - 1)
            // The force-unwrap throws when the adapter has not been set, even though the notify
            // call above tolerates a null adapter.
            horizontalRecyclerview?.scrollToPosition(imageAdapter?.itemCount!! - 1)
        } else if (horizontalImageList.size > 0) {
            // The loop breaks right after the deletion, so the list is never iterated again after
            // it has changed; paths are compared without regard to case.
            for (imageModel1 in horizontalImageList) {
                if (imageModel1.systemPath.equals(imageModel.systemPath, ignoreCase = true)) {
                    deleteViewFromList(horizontalImageList.indexOf(imageModel1))
                    break
                }
            }
        }
    }

    private fun addNewImageToList(imageBitmap: Bitmap?, imageId: Long) {
        // A null bitmap adds nothing, so no placeholder is inserted and the list and adapter stay
        // in step.
        if (imageBitmap == null) {
            return
        }
        runOnUiThread {
            // Runs when exactly one image is already listed and the note has no existing
            // resources, so reordering turns on as the second page is added in document mode.
            if (horizontalImageList.size == 1 && noteCardResourceCount == 0 && (mCurrentTabPosition == DOCUMENT_TAB || isDocumentScannerOnly)) {
                cameraFragment?.setReorderVisible(true)
            }

            val imageModel = PhotoCardImageModel()
            imageModel.imageId = imageId
            horizontalImageList.add(imageModel)

            imageAdapter?.notifyItemInserted(horizontalImageList.size - 1)
            horizontalRecyclerview?.scrollToPosition(imageAdapter?.itemCount!! - 1)
            // The placeholder model is inserted on the UI thread first so the thumbnail slot
            // appears at once; the bitmap work then fills that same model on the IO dispatcher.
            GlobalScope.launch(Dispatchers.IO) {
                addNewImageToListCoroutine(this@ScannerPhotocardActivityKotlin, imageBitmap, imageModel)
            }
        }
    }

    /**
     * The animator is returned unstarted, so the caller must start it; the from and to values are
     * color resource ids, resolved to colors here.
     */
    private fun changeColor(tv_Catagory_Name: TextView, from: Int, to: Int): ValueAnimator {
        val colorAnim = ValueAnimator.ofObject(ArgbEvaluator(), ContextCompat.getColor(applicationContext, from), ContextCompat.getColor(applicationContext, to))
        colorAnim.addUpdateListener { animator -> tv_Catagory_Name.setTextColor((animator.animatedValue as Int)) }
        return colorAnim
    }

    /**
     * Ids are reassigned to match list positions, so three models get ids 0, 1 and 2 whatever ids
     * they held before.
     */
    private fun clearAndRefreshList(resourcesUriList: ArrayList<PhotoCardImageModel>) {
        horizontalImageList.clear()
        var count = 0
        for (model in resourcesUriList) {
            model.imageId = count.toLong()
            horizontalImageList.add(model)
            count++
        }
        imageAdapter?.refreshAdapter(horizontalImageList)
    }

    private fun createCameraFragment() {
        // The fragment is built only once; later calls keep the first arguments even if the flags
        // or camera mode have changed since.
        if (cameraFragment == null) {
            cameraFragment = ScannerPhotoCardCameraFragment.newInstance().apply {
                val bundle = Bundle()
                // A missing notebook or note group id in the intent is passed on as -1.
                bundle.putLong("notebookId", this@ScannerPhotocardActivityKotlin.intent.getLongExtra("notebookId", -1))
                bundle.putLong("noteGroupId", this@ScannerPhotocardActivityKotlin.intent.getLongExtra("noteGroupId", -1))
                bundle.putBoolean("isDocScannerOnly", isDocumentScannerOnly)
                bundle.putBoolean("isTableScannerNeed", isTableScannerOnly)
                bundle.putBoolean("isViewImageNote", isViewImageNote)
                bundle.putBoolean("isViewDocumentNote", isViewDocumentNote)
                bundle.putInt("keyCameraScanMode", mCameraMode)
                arguments = bundle
                setOnSwipeListener(this@ScannerPhotocardActivityKotlin)
            }
        }
    }

    /**
     * Tab positions run from 0 to 4; mCurrentTabPosition starts at 1, the camera tab.
     */
    private var GALLERY_TAB = 0
    private val CAMERA_TAB = 1
    private val DOCUMENT_TAB = 2
    private val CARD_TAB = 3
    private val TABLE_TAB = 4


    private fun cropImage(photocardImageModel: PhotoCardImageModel, isScanTable: Boolean, isRetake: Boolean, cameraMode: Int) {
        runOnUiThread {
            showHideLoader(false)
            photoContainer?.visibility = View.GONE
            previewContainer?.visibility = View.VISIBLE
        }

        // Cropping runs off the main thread; the visibility changes above are posted to the UI
        // thread separately, so they may land before or after the crop starts.
        CoroutineScope(Dispatchers.IO).launch {
            // A retake replaces the current preview unless cover cropping is enabled, in which
            // case it is treated like a fresh capture.
            if (!isRetake || isCoverCroppingEnabled) {
                // The focusable flag on the preview container selects the path: when it is not
                // focusable, the cropped result is added as a new list entry instead of replacing
                // the preview.
                if (!previewContainer?.isFocusable!!) {
                    if (!isCoverCroppingEnabled) {
                        corruptImageCall()
                    } else {
                        isFromSketch = true
                    }
                    // Every image added through this path gets the id 0.
                    addNewImageToList(cropImage(this@ScannerPhotocardActivityKotlin, photocardImageModel, cameraMode, isScanTable), 0)
                } else {
                    cropAndReplaceWithPreview(photocardImageModel, isScanTable)
                }
            } else {
                cropAndReplaceWithPreview(photocardImageModel, isScanTable)
            }
        }
    }

    private var galleryTitle: String? = null
}
