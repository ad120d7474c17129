package com.zoho.notebook.scanner

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.imagecard.CameraOverlay
import com.zoho.notebook.imagecard.OnSwipeListener
import com.zoho.notebook.imagecard.PhotoCardImageAdapter
import com.zoho.notebook.imagecard.PhotoCardImageModel
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics

@RequiresApi
class ScannerPhotocardActivityKotlin : BaseActivity(), View.OnClickListener, OnSwipeListener {

    /* Horizontal Recyclerview Imageview related values */
    private val horizontalImageList = ArrayList<PhotoCardImageModel>()
    private var imageAdapter: PhotoCardImageAdapter? = null

    /* Camera Mode Tabs*/
    private var galleryTab: CustomTextView? = null
    private var cameraTab: CustomTextView? = null
    private var docScannerTab: CustomTextView? = null
    private var cardScannerTab: CustomTextView? = null
    private var tableScannerTab: CustomTextView? = null
    /*End of Camera mode Tabs */

    /*View for camera Overlay*/
    private var containerOverlay: CameraOverlay? = null

    /* AddNote Container */
    private var photoContainer: FrameLayout? = null

    /* Slider which indicate current slider */
    private var tabSlider: View? = null

    /*Flag to indicate only Document Scanning, tabs displayed and Add Note Container will be hidden */
    private var isDocumentScannerOnly = false

    /*Holds the current position of camera mode*/
    private var mCurrentTabPosition = PhotoCardConstants.GALLERY_TAB_POSITION

    private var cameraFragment : ScannerPhotoCardCameraFragment? = null

    /**
     * Empties the strip in one step and always slides the add-note container away, even if it was
     * already empty.
     */
    private fun deleteAllImages() {
        horizontalImageList.clear()
        imageAdapter?.notifyDataSetChanged()
        hidePhotoContainer()
    }

    private fun deleteViewFromList(pos: Int) {
        // Out-of-range positions are ignored, so a stale adapter position cannot throw here.
        if (horizontalImageList.size > pos && pos >= 0) {
            horizontalImageList.removeAt(pos)
            imageAdapter?.notifyItemRemoved(pos)
            // The container is hidden only once the last image is gone. With one image left in
            // document mode, reordering has nothing to reorder, so its control is hidden.
            if (horizontalImageList.size == 0) {
                hidePhotoContainer()
            } else if (horizontalImageList.size == 1 &&
                    (mCurrentTabPosition == PhotoCardConstants.DOCSCANNER_TAB_POSITION || isDocumentScannerOnly)) {
                cameraFragment?.setReorderVisible(false)
            }

        }
    }

    /*Calculate x positions of the tabs using display width by adding and subtracting with tab width*/
    private fun getPositionOfTabsBasedOnCameraMode(tabPosition: Int): FloatArray {
        // Index i holds the target x of tab i, so the PhotoCardConstants tab positions must be 0
        // to 4 in gallery, camera, doc scanner, card scanner, table scanner order;
        // initialPositionTab reads the array by those constants.
        val positionArray = FloatArray(5)
        // Half of the display width, the x that the selected tab is centred on. For a 1080 px
        // display and a 200 px gallery tab, the gallery tab starts at 540 - 100 = 440 and the
        // camera tab at 640.
        val screenWidth = (DisplayUtils.getDisplayWidth(this, isInMultiWindowModeActive) / 2).toFloat()
        when (tabPosition) {

            PhotoCardConstants.GALLERY_TAB_POSITION -> {
                // Every tab width is force-unwrapped, so this throws if any tab view is null;
                // widths are zero until layout, which would stack every tab on the centre.
                positionArray[0] = screenWidth - galleryTab?.width!! / 2
                positionArray[1] = positionArray[0] + galleryTab?.width!!
                positionArray[2] = positionArray[1] + cameraTab?.width!!
                positionArray[3] = positionArray[2] + docScannerTab?.width!!
                positionArray[4] = positionArray[3] + cardScannerTab?.width!!

            }

            PhotoCardConstants.CAMERA_TAB_POSITION -> {
                positionArray[1] = screenWidth - cameraTab?.width!! / 2
                positionArray[0] = positionArray[1] - galleryTab?.width!!
                positionArray[2] = screenWidth + cameraTab?.width!! / 2
                positionArray[3] = positionArray[2] + docScannerTab?.width!!
                positionArray[4] = positionArray[3] + cardScannerTab?.width!!
            }

            PhotoCardConstants.DOCSCANNER_TAB_POSITION -> {
                positionArray[2] = screenWidth - docScannerTab?.width!! / 2
                positionArray[1] = positionArray[2] - cameraTab?.width!!
                positionArray[3] = screenWidth + docScannerTab?.width!! / 2
                positionArray[0] = positionArray[1] - galleryTab?.width!!
                positionArray[4] = positionArray[3] + cardScannerTab?.width!!

            }
            // The card scanner tab is centred and every tab to its left is placed by subtracting
            // widths, so index 4 ends up as the right edge of the card scanner tab.
            PhotoCardConstants.CARDSCANNER_TAB_POSITION -> {
                positionArray[4] = screenWidth + cardScannerTab?.width!! / 2
                positionArray[3] = screenWidth - cardScannerTab?.width!! / 2
                positionArray[2] = positionArray[3] - docScannerTab?.width!!
                positionArray[1] = positionArray[2] - cameraTab?.width!!
                positionArray[0] = positionArray[1] - galleryTab?.width!!
            }

            // Index 4 is where the table scanner tab is placed when it is centred, and the tabs to
            // its left are chained backwards from it.
            PhotoCardConstants.TABLESCANNER_TAB_POSITION -> {
                positionArray[4] = screenWidth - tableScannerTab?.width!! / 2
                positionArray[3] = positionArray[4] - cardScannerTab?.width!!
                positionArray[2] = positionArray[3] - docScannerTab?.width!!
                positionArray[1] = positionArray[2] - cameraTab?.width!!
                positionArray[0] = positionArray[1] - galleryTab?.width!!
            }
        }


        return positionArray
    }

    private fun hideCameraOverlay() {
        containerOverlay?.visibility = View.GONE
    }

    /**
     * The camera overlay comes back only where a camera view is showing, which is every tab except
     * gallery, and never in document-only mode.
     */
    private fun hidePhotoContainer() {
        if (mCurrentTabPosition != PhotoCardConstants.GALLERY_TAB_POSITION && !isDocumentScannerOnly) {
            showCameraOverlay()
        }
        val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.bottom_down)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            // The container is set to GONE only after the slide-down finishes; doing it first
            // would cut the animation off.
            override fun onAnimationEnd(animation: Animation) {
                photoContainer?.visibility = View.GONE
                // In document-only mode the tab slider stays hidden, so it is not slid back up.
                if (!isDocumentScannerOnly) {
                    tabSlider?.visibility = View.VISIBLE
                    val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.bottom_up)
                    animation?.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {

                        }

                        override fun onAnimationEnd(animation: Animation) {

                        }

                        override fun onAnimationRepeat(animation: Animation) {

                        }
                    })
                    animation?.duration = 300
                    tabSlider?.startAnimation(animation)
                }

            }

            override fun onAnimationRepeat(animation: Animation) {

            }


        })
        photoContainer?.startAnimation(animation)
    }


    /**
     * Moves every tab to the x from getPositionOfTabsBasedOnCameraMode and tints the selected one
     * active. It logs the camera-open analytics event on every call.
     */
    private fun initialPositionTab(tabPosition: Int) {
        Analytics.logEvent("CAMERA", "PHOTO_CARD", "CAMERA_OPEN")
        val set = AnimatorSet()
        val positionOfTabs = getPositionOfTabsBasedOnCameraMode(tabPosition)
        val galleryTabX = positionOfTabs[PhotoCardConstants.GALLERY_TAB_POSITION]
        val cameraTabX = positionOfTabs[PhotoCardConstants.CAMERA_TAB_POSITION]
        val docScannerX = positionOfTabs[PhotoCardConstants.DOCSCANNER_TAB_POSITION]
        val cardScannerX = positionOfTabs[PhotoCardConstants.CARDSCANNER_TAB_POSITION]
        val tableScannerX = positionOfTabs[PhotoCardConstants.TABLESCANNER_TAB_POSITION]

        val colorChange = when (tabPosition) {
            PhotoCardConstants.GALLERY_TAB_POSITION -> {
                changeColor(galleryTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)
            }
            PhotoCardConstants.CAMERA_TAB_POSITION -> {
                changeColor(cameraTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)
            }
            PhotoCardConstants.DOCSCANNER_TAB_POSITION -> {
                changeColor(docScannerTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)
            }
            PhotoCardConstants.CARDSCANNER_TAB_POSITION -> {
                changeColor(cardScannerTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)
            }
            PhotoCardConstants.TABLESCANNER_TAB_POSITION -> {
                changeColor(tableScannerTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)
            }
            else -> {
                changeColor(cameraTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)
            }
        }

        val galleryAnimator = ValueAnimator.ofFloat(galleryTab?.x!!, galleryTabX)
        val cameraAnimator = ValueAnimator.ofFloat(cameraTab?.x!!, cameraTabX)
        val docScannerAnimator = ValueAnimator.ofFloat(docScannerTab?.x!!, docScannerX)
        val cardScannerAnimator = ValueAnimator.ofFloat(cardScannerTab?.x!!, cardScannerX)
        val tableScannerAnimator = ValueAnimator.ofFloat(tableScannerTab?.x!!, tableScannerX)
        cameraAnimator.addUpdateListener { animation -> cameraTab?.x = animation.animatedValue as Float }
        docScannerAnimator.addUpdateListener { animation -> docScannerTab?.x = animation.animatedValue as Float }
        galleryAnimator.addUpdateListener { animation -> galleryTab?.x = animation.animatedValue as Float }
        cardScannerAnimator.addUpdateListener { animation -> cardScannerTab?.x = animation.animatedValue as Float }
        tableScannerAnimator.addUpdateListener { animation -> tableScannerTab?.x = animation.animatedValue as Float }
        // The gallery tab is always faded from active to inactive, alongside the highlight above.
        // When gallery is the selected tab, both animators drive its colour in opposite
        // directions.
        val colorChangeDefault = changeColor(galleryTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color)
        set.playTogether(galleryAnimator, cameraAnimator, docScannerAnimator, cardScannerAnimator, colorChangeDefault, colorChange, tableScannerAnimator)
        // A zero duration makes the set jump straight to its end values, placing the tabs without
        // a visible slide.
        set.duration = 0
        set.start()
    }
}
