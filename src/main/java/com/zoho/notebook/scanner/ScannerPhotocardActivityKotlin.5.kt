package com.zoho.notebook.scanner

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import androidx.annotation.RequiresApi
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.imagecard.OnSwipeListener
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics

@RequiresApi
class ScannerPhotocardActivityKotlin : BaseActivity(), View.OnClickListener, OnSwipeListener {
    private var cameraFragment: ScannerPhotoCardCameraFragment? = null
    var mCurrentTabPosition : Int = 0
    private var cameraTab: CustomTextView? = null
    private var galleryTab: CustomTextView? = null
    private var docScannerTab: CustomTextView? = null
    private var tableScannerTab: CustomTextView? = null
    private var cardScannerTab: CustomTextView? = null

    /**
     * Update callback that moves the doc scanner tab to the animator's current value. The cast
     * assumes the animator was built with ofFloat.
     */
    private fun cardSwitchDocTabX(animation: ValueAnimator) {
        
        docScannerTab?.apply {
            x = animation.animatedValue as Float
        }
    }

    /**
     * Update callback that moves the gallery tab to the animator's current float value.
     */
    private fun cardSwitchGalleryTabX(animation: ValueAnimator) {
        
        galleryTab?.apply {
            x = animation.animatedValue as Float
        }
    }

    /**
     * Update callback that moves the card scanner tab to the animator's current float value.
     */
    private fun cardSwitchCardTabX(animation: ValueAnimator) {
        
        cardScannerTab?.apply {
            x = animation.animatedValue as Float
        }
    }

    /**
     * Update callback that moves the table scanner tab to the animator's current float value.
     */
    private fun cardSwitchTableTabX(animation: ValueAnimator) {
        
        tableScannerTab?.apply {
            x = animation.animatedValue as Float
        }
    }

    /**
     * Slides the tab strip so the doc scanner tab becomes current. It recolours the labels of the
     * old and new tabs and puts the camera fragment into mode 2 with the swap-camera button's
     * visibility updated.
     */
    private fun switchToDocScannerTab() {
        Analytics.logEvent("CAMERA", "DOC_SCANNER", "CAMERA_OPEN")
        // Index 2 here is the same position value that is later written to mCurrentTabPosition's
        // branches and passed to setCameraMode. The returned list is read as target x values for
        // gallery, camera, doc, card and table, in that order.
        getPositionOfTabsBasedOnCameraMode(2).apply {
            val leftOfGalleryTab = get(0)
            val leftOfCameraTab = get(1)
            val leftOfDocScannerTab = get(2)
            val leftOfCardScannerTab = get(3)
            val leftOfTableScannerTab = get(4)
            val changeDocScannerText = changeColor(docScannerTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)
            // Each animator starts from the tab's current x, not from a fixed layout position.
            // Because of this, a switch started mid-animation continues from wherever the tab is.
            // The !! means all five tabs must be bound before any switch runs.
            val moveGalleryTab = ValueAnimator.ofFloat(galleryTab?.x!!, leftOfGalleryTab)
            val moveCameraTab = ValueAnimator.ofFloat(cameraTab?.x!!, leftOfCameraTab)
            val moveDocTab = ValueAnimator.ofFloat(docScannerTab?.x!!, leftOfDocScannerTab)
            val moveCardTab = ValueAnimator.ofFloat(cardScannerTab?.x!!, leftOfCardScannerTab)
            val moveTableTab = ValueAnimator.ofFloat(tableScannerTab?.x!!, leftOfTableScannerTab)
            moveCameraTab.addUpdateListener { animation ->
                docSwitchCameraTabX(animation)
            }
            moveDocTab.addUpdateListener { animation ->
                docSwitchDocTabX(animation)
            }
            moveGalleryTab.addUpdateListener { animation ->
                docSwitchGalleryTabX(animation)
            }
            moveCardTab.addUpdateListener { animation ->
                docSwitchCardTabX(animation)
            }
            moveTableTab.addUpdateListener { animation ->
                docSwitchTableTabX(animation)
            }
            val animatorSet = AnimatorSet()
            // The branch is picked by the tab being left. Each branch fades that tab's label from
            // active to inactive, while the doc scanner label fades the other way, and all five
            // tabs slide together.
            when (mCurrentTabPosition) {
                0 -> {
                    val changeGalleryText = changeColor(galleryTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color)
                    moveGalleryTab.let { a ->
                        moveCameraTab.let { b ->
                            moveDocTab.let { c ->
                                moveCardTab.let { d ->
                                    changeGalleryText.let { it1 ->
                                        changeDocScannerText.let {
                                            // The animated views are passed in as let parameters,
                                            // but they are the same objects as the vals above.
                                            // Every animator in the set shares the 300 ms duration
                                            // set below.
                                            animatorSet.playTogether(moveTableTab, a, b, c, d, it1,
                                                it
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                1 -> {
                    val changeCameraText = changeColor(cameraTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color)
                    moveGalleryTab.let { a ->
                        moveCameraTab.let { b ->
                            moveDocTab.let { c ->
                                moveCardTab.let { d ->
                                    changeCameraText.let { it1 ->
                                        changeDocScannerText.let {
                                            animatorSet.playTogether(moveTableTab, a, b, c, d, it1,
                                                it
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // When the doc scanner tab is already current, no animators are added to the set,
                // so no tab moves and no label colour changes.
                2 -> {
                    /*nothing to animate*/
                }
                3 -> {
                    val changeCardScannerText = changeColor(cardScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color)
                    moveGalleryTab.let { a ->
                        moveCameraTab.let { b ->
                            moveDocTab.let { c ->
                                moveCardTab.let { d ->
                                    changeCardScannerText.let { it1 ->
                                        changeDocScannerText.let {
                                            animatorSet.playTogether(moveTableTab, a, b, c, d, it1,
                                                it
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                4 -> {
                    val changeTableScannerText = changeColor(tableScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color)
                    moveGalleryTab.let { a ->
                        moveCameraTab.let { b ->
                            moveDocTab.let { c ->
                                moveCardTab.let { d ->
                                    changeTableScannerText.let { it1 ->
                                        changeDocScannerText.let {
                                            animatorSet.playTogether(moveTableTab, a, b, c, d, it1,
                                                it
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This duration is set on the whole set, so it overrides any duration the individual
            // tab animators or colour animators carry.
            animatorSet.duration = 300
            // Camera mode 2 is applied to the fragment from the start callback rather than
            // directly. This keeps the mode switch tied to the moment the tab animation begins. A
            // null fragment skips the mode change but still lets the tabs animate.
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    cameraFragment?.let {
                        it.setCameraMode(2)
                        it.hideOrShowSwapCameraButton(true)
                    }
                }
            })
            animatorSet.start()
        }
    }

    /**
     * The update callbacks below each write one tab's x. A missing tab is skipped instead of
     * failing mid-animation.
     */
    private fun docSwitchCameraTabX(animation: ValueAnimator) {
        
        cameraTab?.apply {
            x = animation.animatedValue as Float
        }
    }

    private fun docSwitchDocTabX(animation: ValueAnimator) {
        
        docScannerTab?.apply {
            x = animation.animatedValue as Float
        }
    }

    private fun docSwitchGalleryTabX(animation: ValueAnimator) {
        
        galleryTab?.apply {
            x = animation.animatedValue as Float
        }
    }

    private fun docSwitchCardTabX(animation: ValueAnimator) {
        
        cardScannerTab?.apply {
            x = animation.animatedValue as Float
        }
    }

    private fun docSwitchTableTabX(animation: ValueAnimator) {
        
        tableScannerTab?.apply {
            x = animation.animatedValue as Float
        }
    }

    /**
     * Slides the tab strip so gallery becomes the selected tab and recolours the labels. The
     * camera fragment is left untouched.
     */
    private fun switchToGalleryTab() {
        Analytics.logEvent("GALLERY", "PHOTO_CARD", "GALLERY_OPEN")
        // Gallery is position 0. The list read here gives the x each tab should settle at when
        // gallery is the selected tab.
        getPositionOfTabsBasedOnCameraMode(0).apply {
            val leftOfGalleryTab = get(0)
            val leftOfCameraTab = get(1)
            val leftOfDocScannerTab = get(2)
            val leftOfCardScannerTab = get(3)
            // The table tab target is read from index 3, the same slot used for the card tab.
            val leftOfTableScannerTab = get(3)
            // The gallery label fades from inactive to active. The colours are swapped on the tab
            // being left, so exactly one label ends active.
            val changeGalleryText = changeColor(galleryTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)
            val animatorSet = AnimatorSet()
            val moveGalleryTab = ValueAnimator.ofFloat(galleryTab?.x!!, leftOfGalleryTab)
            val moveCameraTab = ValueAnimator.ofFloat(cameraTab?.x!!, leftOfCameraTab)
            val moveDocTab = ValueAnimator.ofFloat(docScannerTab?.x!!, leftOfDocScannerTab)
            val moveCardTab = ValueAnimator.ofFloat(cardScannerTab?.x!!, leftOfCardScannerTab)
            val moveTableTab = ValueAnimator.ofFloat(tableScannerTab?.x!!, leftOfTableScannerTab)
            moveGalleryTab.addUpdateListener { animation ->
                gallerySwitchGalleryTabX(animation)
            }
            moveCameraTab.addUpdateListener { animation ->
                gallerySwitchCameraTabX(animation)
            }
            moveDocTab.addUpdateListener { animation ->
                gallerySwitchDocTabX(animation)
            }
            moveCardTab.addUpdateListener { animation ->
                gallerySwitchCardTabX(animation)
            }
            moveTableTab.addUpdateListener { animation ->
                gallerySwitchTableTabX(animation)
            }
            // There is no branch for position 0, so reselecting gallery starts an empty set.
            // Unlike the doc scanner switch, no camera-mode change is attached to this animation.
            when (mCurrentTabPosition) {
                1 -> {
                    val changeCameraText = changeColor(cameraTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color)
                    moveGalleryTab.let { a ->
                        moveCameraTab.let { b ->
                            moveDocTab.let { c ->
                                moveCardTab.let { d ->
                                    changeCameraText.let { it1 ->
                                        animatorSet.playTogether(moveTableTab, a, b, c, d, it1,
                                            changeGalleryText)
                                    }
                                }
                            }
                        }
                    }
                }
                2 -> {
                    val changeDocScannerText = changeColor(docScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color)
                    moveGalleryTab.let { a ->
                        moveCameraTab.let { b ->
                            moveDocTab.let { c ->
                                moveCardTab.let { d ->
                                    changeDocScannerText.let { it1 ->
                                        animatorSet.playTogether(moveTableTab, a, b, c, d, it1,
                                            changeGalleryText)
                                    }
                                }
                            }
                        }
                    }
                }
                3 -> {
                    val changeCardScannerText = changeColor(cardScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color)
                    moveGalleryTab.let { a ->
                        moveCameraTab.let { b ->
                            moveDocTab.let { c ->
                                moveCardTab.let { d ->
                                    changeCardScannerText.let { it1 ->
                                        animatorSet.playTogether(moveTableTab, a, b, c, d, it1,
                                            changeGalleryText)
                                    }
                                }
                            }
                        }
                    }
                }
                4 -> {
                    val changeTableScannerText = changeColor(tableScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color)
                    moveGalleryTab.let { a ->
                        moveCameraTab.let { b ->
                            moveDocTab.let { c ->
                                moveCardTab.let { d ->
                                    changeTableScannerText.let { it1 ->
                                        animatorSet.playTogether(moveTableTab, a, b, c, d, it1,
                                            changeGalleryText)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            animatorSet.duration = 300
            animatorSet.start()
        }
    }

    /**
     * Update callback that moves the gallery tab during a switch to gallery.
     */
    private fun gallerySwitchGalleryTabX(animation: ValueAnimator) {
        
        galleryTab?.apply {
            x = animation.animatedValue as Float
        }
    }

    private fun gallerySwitchCameraTabX(animation: ValueAnimator) {
        
        cameraTab?.apply {
            x = animation.animatedValue as Float
        }
    }

    private fun gallerySwitchDocTabX(animation: ValueAnimator) {
        
        docScannerTab?.apply {
            x = animation.animatedValue as Float
        }
    }

    private fun gallerySwitchCardTabX(animation: ValueAnimator) {
        
        cardScannerTab?.apply {
            x = animation.animatedValue as Float
        }
    }

    /**
     * Update callback that moves the table scanner tab during a switch to gallery.
     */
    private fun gallerySwitchTableTabX(animation: ValueAnimator) {
        
        tableScannerTab?.apply {
            x = animation.animatedValue as Float
        }
    }

}
