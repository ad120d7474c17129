package com.zoho.notebook.scanner

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.annotation.RequiresApi

import com.google.android.play.core.splitcompat.SplitCompat
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.imagecard.EditImageModel
import com.zoho.notebook.imagecard.OnSwipeListener
import com.zoho.notebook.imagecard.PhotoCardImageAdapter
import com.zoho.notebook.imagecard.PhotoCardImageModel
import com.zoho.notebook.imagecard.ScannerCropPoint
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.utils.BitmapUtils
import com.zoho.notebook.widgets.SizeAwareImageView
import com.zoho.scanner.model.ImageBitmapModel

import georegression.struct.point.Point2D_F64

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@RequiresApi
class ScannerPhotocardActivityKotlin : BaseActivity(), View.OnClickListener, OnSwipeListener {

    private var cardPreview: SizeAwareImageView? = null
    private var mCurrentTabPosition: Int = 0
    private var thumbWidthandHeight: Int = 0
    private var imageAdapter: PhotoCardImageAdapter? = null
    private var sweeper: FrameLayout? = null
    private var previewContainer: FrameLayout? = null
    private var galleryTab: CustomTextView? = null
    private var cameraTab: CustomTextView? = null
    private var docScannerTab: CustomTextView? = null
    private var cardScannerTab: CustomTextView? = null
    private var tableScannerTab: CustomTextView? = null
    private var noteCardResourceCount: Int = 0
    private var scannerInstall: RelativeLayout? = null
    private var cameraFragment: ScannerPhotoCardCameraFragment? = null
    private var storageUtils: StorageUtils? = null


    private fun updateImageList(processedBmp: Bitmap?, time: Long) {
        if (processedBmp != null) {
            val photoCardImageModel = PhotoCardImageModel()
            // The file and thumbnail writes run on the IO dispatcher; the model is handed back to
            // the main dispatcher only after both files exist and both bitmaps are recycled.
            GlobalScope.launch(Dispatchers.IO) {
                val bmpAbsoluteFile = storageUtils?.tempImageFile
                BitmapUtils.writeBitmapIntoFile(processedBmp, bmpAbsoluteFile)
                // The thumbnail is decoded from the written file rather than scaled from the
                // bitmap, so it needs the file write above to finish first; both bounds use the
                // same square size.
                val thumbnailBitmap = BitmapUtils.decodeSampledBitmapFromFile(bmpAbsoluteFile?.absolutePath, thumbWidthandHeight, thumbWidthandHeight)
                val tempThumbFile = storageUtils?.tempThumbFile
                BitmapUtils.writeBitmapIntoFile(thumbnailBitmap, tempThumbFile)
                // The caller's bitmap is recycled here, so it must not be drawn or reused after
                // passing it to this method.
                processedBmp.apply {
                    if (!isRecycled) {
                        recycle()
                    }
                }
                thumbnailBitmap?.apply {
                    if (!isRecycled) {
                        recycle()
                    }
                }

                photoCardImageModel.apply { path = bmpAbsoluteFile?.absolutePath }

                photoCardImageModel.apply { thumbnailPath = tempThumbFile?.absolutePath }

                // The capture time doubles as the image id, so two captures with the same time
                // value get the same id.
                photoCardImageModel.apply { imageId = time }

                // The child coroutine inherits the outer scope, so the UI update runs on the main
                // thread after the IO work above has completed.
                launch(Dispatchers.Main) {
                    updateImageListCoroutine(photoCardImageModel, time)
                }
            }
        }
    }

    private fun switchToTableScannerTab() {
        Analytics.logEvent("CAMERA", "DOC_SCANNER", "CAMERA_OPEN")
        // Returns five target x positions indexed gallery, camera, doc scanner, card scanner,
        // table scanner, computed for camera mode 4.
        val XValues = getPositionOfTabsBasedOnCameraMode(4)
        val galleryTabXValueToMove = XValues[0]
        val cameraTabXValueToMove = XValues[1]
        val docScannerTabXValueToMove = XValues[2]
        val cardScannerTabXValueToMove = XValues[3]
        val tableScannerTabXValueToMove = XValues[4]
        val animatorSet = AnimatorSet()

        val tableScannerTabAnimator = changeColor(tableScannerTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)

        val moveGalleryTabAnimator = ValueAnimator.ofFloat(galleryTab!!.x, galleryTabXValueToMove)
        val moveCameraTabAnimator = ValueAnimator.ofFloat(cameraTab!!.x, cameraTabXValueToMove)
        val moveDocScannerTabAnimator = ValueAnimator.ofFloat(docScannerTab!!.x, docScannerTabXValueToMove)
        val moveCardScannerTabAnimator = ValueAnimator.ofFloat(cardScannerTab!!.x, cardScannerTabXValueToMove)
        val moveTableScannerTabAnimator = ValueAnimator.ofFloat(tableScannerTab!!.x, tableScannerTabXValueToMove)

        moveCameraTabAnimator.addUpdateListener { animation -> cameraTab?.x = animation.animatedValue as Float }
        moveDocScannerTabAnimator.addUpdateListener { animation -> docScannerTab?.x = animation.animatedValue as Float }
        moveGalleryTabAnimator.addUpdateListener { animation -> galleryTab?.x = animation.animatedValue as Float }
        moveCardScannerTabAnimator.addUpdateListener { animation -> cardScannerTab?.x = animation.animatedValue as Float }
        moveTableScannerTabAnimator.addUpdateListener { animation -> tableScannerTab?.x = animation.animatedValue as Float }

        // Only the previously active tab (0 to 3) is faded to the inactive color; if the current
        // position is already 4 or any other value, no branch matches and the set starts with no
        // child animations.
        when (mCurrentTabPosition) {
            0 ->
                animatorSet.playTogether(moveTableScannerTabAnimator,
                        moveGalleryTabAnimator, moveCameraTabAnimator, moveDocScannerTabAnimator,
                        moveCardScannerTabAnimator, changeColor(galleryTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), tableScannerTabAnimator, moveTableScannerTabAnimator)
            1 ->
                animatorSet.playTogether(moveTableScannerTabAnimator,
                        moveGalleryTabAnimator, moveCameraTabAnimator, moveDocScannerTabAnimator,
                        moveCardScannerTabAnimator, changeColor(cameraTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), tableScannerTabAnimator, moveTableScannerTabAnimator)
            2 ->
                animatorSet.playTogether(moveTableScannerTabAnimator,
                        moveGalleryTabAnimator, moveCameraTabAnimator, moveDocScannerTabAnimator,
                        moveCardScannerTabAnimator, changeColor(docScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), tableScannerTabAnimator, moveTableScannerTabAnimator)
            3 ->
                animatorSet.playTogether(moveTableScannerTabAnimator,
                        moveGalleryTabAnimator, moveCameraTabAnimator, moveDocScannerTabAnimator,
                        moveCardScannerTabAnimator, changeColor(cardScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), tableScannerTabAnimator, moveTableScannerTabAnimator)
        }

        // All tab moves and color changes share this 300 ms duration because they are played
        // together.
        animatorSet.setDuration(300)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // The camera is switched to mode 4 when the animation starts, not when it ends, so
                // the camera mode changes while the tabs are still sliding.
                cameraFragment?.apply {
                    hideOrShowSwapCameraButton(true)
                    setCameraMode(4)
                }
            }
        })
        animatorSet.start()
    }

    public override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Installs split-module resources and code into this activity right after the base context
        // is attached, before anything in the activity uses them.
        SplitCompat.installActivity(this)
    }

    /**
     * Shows the progress dialog on the calling thread, then does the copy on the IO dispatcher.
     */
    fun copyAndStartActivity(position: Int, arrGalleryImages: ArrayList<PhotoCardImageModel>) {
        showProgressDialog()
        GlobalScope.launch(Dispatchers.IO) {
            copyAndStartActivityCoroutine(arrGalleryImages, position)
        }
    }

    fun getEditImageModel(imageBitmapModel: PhotoCardImageModel?, cameraMode: Int): EditImageModel? {
        var editImageModel: EditImageModel? = null
        if (imageBitmapModel != null) {
            // The system path is preferred; the app's own path is used only when no system path is
            // set.
            var imagePath = imageBitmapModel.systemPath
            if (imagePath == null) {
                imagePath = imageBitmapModel.path
            }

            Log.d("Notes", imagePath)

            val ext = StorageUtils.getExtensionFromPath(imagePath)
            var uri: Uri? = null
            // With no extension, a random JPG path is used; otherwise the random path keeps the
            // source extension.
            uri = if (TextUtils.isEmpty(ext)) {
                Uri.fromFile(storageUtils?.randomGeneratedJPGPath)
            } else {
                Uri.fromFile(storageUtils?.getRandomGenPathForGivenExt(ext!!))
            }

            // An empty crop file is created up front so the crop output path exists before
            // anything writes to it.
            if (!TextUtils.isEmpty(uri!!.path) && !File(uri.path!!).exists()) {
                File(uri.path!!).createNewFile()
            }
            editImageModel = EditImageModel()
            editImageModel.cropImagePath = uri.path
            editImageModel.originalImagePath = imagePath
            // The preview starts as the original image; only the crop path points to the new file.
            editImageModel.previewImagePath = imagePath
            editImageModel.cameraMode = cameraMode

            editImageModel.imageID = imageBitmapModel.imageId
            editImageModel.scannerCropPoints = imageBitmapModel.cropImageModel?.scannerCropPoints
        }
        return editImageModel
    }

    /**
     * Never returns null; a null model or a non-list point list gives an empty list, and entries
     * that are not Point2D_F64 are skipped.
     */
    fun getScanPointList(imageBitmapModel: ImageBitmapModel?): ArrayList<ScannerCropPoint> {
        val arrayList = ArrayList<ScannerCropPoint>()
        if (imageBitmapModel == null) {
            return arrayList
        }
        (imageBitmapModel.pointList as? List<*>)
                ?.filterIsInstance<Point2D_F64>()
                ?.forEach {
                    with(it) {
                        val cropPoint = ScannerCropPoint()
                        // Coordinates are narrowed from double to float, so very precise values
                        // lose precision.
                        cropPoint.xCoordinate = x.toFloat()
                        cropPoint.yCoordinate = y.toFloat()
                        arrayList.add(cropPoint)
                    }
                }
        return arrayList
    }

    override val trayItemCount: Int
        get() = imageAdapter!!.itemCount + noteCardResourceCount

    fun handleDocumentCropResult(editImageModel: EditImageModel) {
        val photoCardImageModel = PhotoCardImageModel()
        photoCardImageModel.originalImagePath = editImageModel.originalImagePath
        photoCardImageModel.path = editImageModel.cropImagePath
        photoCardImageModel.previewPath = editImageModel.cropImagePath
        photoCardImageModel.imageId = editImageModel.imageID
        photoCardImageModel.cropImageModel = editImageModel
        // Processing is skipped when the crop produced no path, so a cancelled or failed crop adds
        // nothing.
        if (!TextUtils.isEmpty(editImageModel.cropImagePath)) {
            processDocumentImage(photoCardImageModel)
        }
    }

    fun getCardPreview(): SizeAwareImageView? {
        return cardPreview
    }

    fun getPreviewContainer(): FrameLayout? {
        return previewContainer
    }

    fun getSweeper(): FrameLayout? {
        return sweeper
    }


    fun hideInstallScreen() {
        scannerInstall?.visibility = View.GONE
    }

    /**
     * Swipe removal is ignored in this activity.
     */
    override fun onSwipeRemove(cameraMode: Int, path: String?, perspectivePath: String?) {
    }

}
