package com.zoho.notebook.scanner

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.imagecard.OnSwipeListener
import com.zoho.notebook.imagecard.PhotoCardImageAdapter
import com.zoho.notebook.imagecard.PhotoCardImageModel
import com.zoho.notebook.imagecard.PhotoCardViewImageActivity
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Tab positions: 0 gallery, 1 camera, 2 document scanner, 3 card scanner, 4 table scanner.
@RequiresApi
class ScannerPhotocardActivityKotlin : BaseActivity(), View.OnClickListener, OnSwipeListener {
    /**
     * Index of the selected tab, using the numbering in the class comment; the switch methods read
     * it to decide which tab loses the active colour.
     */
    internal var mCurrentTabPosition = 0

    private var docScannerTab: CustomTextView? = null
    private var galleryTab: CustomTextView? = null
    private var cameraTab: CustomTextView? = null
    private var cardScannerTab: CustomTextView? = null
    private var tableScannerTab: CustomTextView? = null
    private var cameraFragment: ScannerPhotoCardCameraFragment? = null
    internal var imageAdapter: PhotoCardImageAdapter? = null
    private var tabSlider: View? = null
    private var photoContainer: FrameLayout? = null
    private var galleryTitle: String? = null
    private var isViewImageNote: Boolean = false
    private var isViewDocumentNote: Boolean = false
    private var isDocumentScannerOnly: Boolean = false

    /**
     * Shows the thumbnail strip the first time an image arrives and hides the tab slider in its
     * place. A non-null bitmap is treated as a fresh capture; otherwise the gallery model is
     * required and a null model throws.
     */
    private fun showPhotoContainer(imageBitmap: Bitmap?, imageFileModel: PhotoCardImageModel?, isAdded: Boolean, imageId: Long) {
        // Passes the current tab to the adapter before the list changes, so the new entry is tied
        // to the mode it was taken in.
        imageAdapter?.setCurrentTabPosition(mCurrentTabPosition)
        photoContainer?.let { frameLayout ->
            if (frameLayout.visibility == View.GONE) {
                frameLayout.visibility = View.VISIBLE
                tabSlider?.visibility = View.GONE
            }
        }
        if (imageBitmap != null) {
            addNewImageToList(imageBitmap, imageId)
        } else {
            // Reached only with a null bitmap, so callers must then supply a non-null model.
            addNewGalleryImageToList(imageFileModel!!, isAdded)
        }
    }

    private fun showTableTab() {
        cameraFragment?.let {
            it.showCameraInitializeView()
            switchToTableScannerTab()
            // The initialize overlay stays up for 300 ms, the same length as the tab slide
            // animation, so the camera is covered while the table mode switch settles.
            Handler().postDelayed({ it.hideCameraInitializeView() }, 300)
        }
    }

    private fun startCropImageActivity(imageBitmap: Bitmap?, model: PhotoCardImageModel?) {
        runOnUiThread {
            showProgressDialog()
            // Cropping runs on the IO dispatcher so the bitmap work stays off the main thread; the
            // progress dialog is shown first, on the UI thread.
            GlobalScope.launch(Dispatchers.IO) { cropImageInBackground(this@ScannerPhotocardActivityKotlin, imageBitmap, model) }
        }
    }

    private fun startCropImageActivityWithPath(path: String?, model: PhotoCardImageModel?) {
        runOnUiThread {
            // Shows the dialog only if one exists and is not already showing, so a second call
            // does not show it again.
            if (progressDialog != null && progressDialog?.isShowing == false) {
                progressDialog?.show()
            }
            CropImageWithPathTask(this, model, path).execute()
        }
    }

    internal fun startImageViewActivity(arrImages: ArrayList<PhotoCardImageModel>, position: Int) {
        val imageViewIntent = Intent(this, PhotoCardViewImageActivity::class.java)
        imageViewIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        imageViewIntent.putExtra("isDocScannerOnly", isDocumentScannerOnly)
        imageViewIntent.putExtra("tabPosition", mCurrentTabPosition)
        if (!TextUtils.isEmpty(galleryTitle)) {
            imageViewIntent.putExtra("noteTitle", galleryTitle)
        }
        imageViewIntent.putParcelableArrayListExtra("selectedList", arrImages)
        imageViewIntent.putExtra("isViewImageNote", isViewImageNote)
        imageViewIntent.putExtra("isViewDocumentNote", isViewDocumentNote)
        imageViewIntent.putExtra("imgViewPosition", position)
        // For any tab other than gallery, this overwrites the gallery title put earlier with the
        // camera fragment's title, so the title from the camera screen wins.
        if (mCurrentTabPosition != 0) {
            imageViewIntent.putExtra("noteTitle", cameraFragment?.titleText)
        }
        // 1052 is the request code the result for this viewer comes back under.
        startActivityForResult(imageViewIntent, 1052)
    }

    private fun switchToCameraTab() {
        Analytics.logEvent("CAMERA", "PHOTO_CARD", "CAMERA_OPEN")
        val animatorSet = AnimatorSet()
        // The position array is indexed by tab number: 0 gallery, 1 camera, 2 document, 3 card, 4
        // table. It holds the target x of each tab when the given mode is centred.
        val mPositionWindow = getPositionOfTabsBasedOnCameraMode(1)
        val cameravalue = mPositionWindow[1]
        val galleryvalue = mPositionWindow[0]
        val docScannervalue = mPositionWindow[2]
        val cardScannervalue = mPositionWindow[3]
        val tableScannervalue = mPositionWindow[4]
        val pictureColorAnimator = changeColor(cameraTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)

        val galleryAnim = ValueAnimator.ofFloat(galleryTab!!.x, galleryvalue)
        val cameraAnim = ValueAnimator.ofFloat(cameraTab!!.x, cameravalue)
        val docScannerAnim = ValueAnimator.ofFloat(docScannerTab!!.x, docScannervalue)
        val cardScannerAnim = ValueAnimator.ofFloat(cardScannerTab!!.x, cardScannervalue)
        val tableScannerAnim = ValueAnimator.ofFloat(tableScannerTab!!.x, tableScannervalue)

        cameraAnim.addUpdateListener { valueAnimator -> cameraTab?.x = (valueAnimator.animatedValue as Float) }

        docScannerAnim.addUpdateListener { valueAnimator -> docScannerTab?.x = (valueAnimator.animatedValue as Float) }
        galleryAnim.addUpdateListener { valueAnimator -> galleryTab?.x = (valueAnimator.animatedValue as Float) }
        cardScannerAnim.addUpdateListener { valueAnimator -> cardScannerTab?.x = (valueAnimator.animatedValue as Float) }
        tableScannerAnim.addUpdateListener { valueAnimator -> tableScannerTab?.x = (valueAnimator.animatedValue as Float) }
        // Only the tab being left fades from active to inactive. When already on camera (1), no
        // branch plays, so nothing moves and the mode is not set again.
        when (mCurrentTabPosition) {
            4 -> animatorSet.playTogether(tableScannerAnim, galleryAnim, cameraAnim, docScannerAnim, cardScannerAnim, pictureColorAnimator, changeColor(tableScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color))
            3 -> animatorSet.playTogether(tableScannerAnim, galleryAnim, cameraAnim, docScannerAnim, cardScannerAnim, pictureColorAnimator, changeColor(cardScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color))
            2 -> animatorSet.playTogether(tableScannerAnim, galleryAnim, cameraAnim, docScannerAnim, cardScannerAnim, pictureColorAnimator, changeColor(docScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color))
            0 -> animatorSet.playTogether(tableScannerAnim, galleryAnim, cameraAnim, docScannerAnim, cardScannerAnim, changeColor(galleryTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), pictureColorAnimator)
            else -> {
            }
        }
        animatorSet.duration = 300
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            // The camera mode is switched at the start of the slide, not the end, so the preview
            // changes while the tabs are still moving.
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                cameraFragment?.let {
                    // The swap camera button is hidden in photo mode and shown in card scanner
                    // mode.
                    it.hideOrShowSwapCameraButton(false)
                    it.setCameraMode(1)
                }
            }
        })

        animatorSet.start()
    }

    private fun switchToCardScannerTab() {
        Analytics.logEvent("CAMERA", "CARD_SCANNER", "CAMERA_OPEN")
        // Same layout rule as the camera switch, with card scanner (3) as the centred tab.
        val positionBasedOnCameraMode = getPositionOfTabsBasedOnCameraMode(3)
        val galleryValue = positionBasedOnCameraMode[0]
        val cameraValue = positionBasedOnCameraMode[1]
        val docScannerValue = positionBasedOnCameraMode[2]
        val cardScannerValue = positionBasedOnCameraMode[3]
        val tableScannerValue = positionBasedOnCameraMode[4]
        val animatorSet = AnimatorSet()
        val colorAnimator = changeColor(cardScannerTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)
        val galleryAnimator = ValueAnimator.ofFloat(galleryTab!!.x, galleryValue)
        val cameraAnimator = ValueAnimator.ofFloat(cameraTab!!.x, cameraValue)
        val docScannerAnimator = ValueAnimator.ofFloat(docScannerTab!!.x, docScannerValue)
        val cardScannerAnimator = ValueAnimator.ofFloat(cardScannerTab!!.x, cardScannerValue)
        val tableScannerAnimator = ValueAnimator.ofFloat(tableScannerTab!!.x, tableScannerValue)
        cameraAnimator.addUpdateListener { valueAnimator -> cameraTab?.x = (valueAnimator.animatedValue as Float) }
        docScannerAnimator.addUpdateListener { valueAnimator -> docScannerTab?.x = (valueAnimator.animatedValue as Float) }
        galleryAnimator.addUpdateListener { valueAnimator -> galleryTab?.x = (valueAnimator.animatedValue as Float) }
        cardScannerAnimator.addUpdateListener { valueAnimator -> cardScannerTab?.x = (valueAnimator.animatedValue as Float) }
        tableScannerAnimator.addUpdateListener { valueAnimator -> tableScannerTab?.x = (valueAnimator.animatedValue as Float) }
        // Staying on the card tab (3) matches no branch, so the set is empty and the listener that
        // sets mode 3 never fires.
        when (mCurrentTabPosition) {
            1 -> animatorSet.playTogether(tableScannerAnimator, galleryAnimator, cameraAnimator, docScannerAnimator, cardScannerAnimator, changeColor(cameraTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), colorAnimator)
            2 -> animatorSet.playTogether(tableScannerAnimator, galleryAnimator, cameraAnimator, docScannerAnimator, cardScannerAnimator, changeColor(docScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), colorAnimator)
            0 -> animatorSet.playTogether(tableScannerAnimator, galleryAnimator, cameraAnimator, docScannerAnimator, cardScannerAnimator, changeColor(galleryTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), colorAnimator)
            4 -> animatorSet.playTogether(tableScannerAnimator, galleryAnimator, cameraAnimator, docScannerAnimator, cardScannerAnimator, changeColor(tableScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), colorAnimator)
            else -> {
            }
        }
        animatorSet.duration = 300
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // This outer null check adds nothing to the safe calls inside it; both calls are
                // skipped together when the fragment is null.
                if (cameraFragment != null) {
                    cameraFragment?.let {
                        it.hideOrShowSwapCameraButton(true)
                    }
                    cameraFragment?.let {
                        it.setCameraMode(3)
                    }
                }
            }
        })
        animatorSet.start()
    }

}
