/*
 * Runs a capture screen with a sliding row of five mode tabs (gallery, camera, document, card,
 * table) above a camera fragment, plus a horizontal tray of captured or picked images. Captures,
 * scans and gallery picks come in through callbacks. The activity appends models to
 * horizontalImageList, notifies the tray adapter, and passes bitmap writing, copying and crop
 * preparation to coroutines on the IO dispatcher. mCurrentTabPosition is shared state: tab clicks
 * and swipes call setSelectedTab while it still holds the tab being left, so the switch animations
 * know which label to fade, and only then update it. Results from the preview, reorder, crop and
 * scan screens return through onActivityResult, and saving puts the image paths into the result
 * intent before finishing.
 */
package com.zoho.notebook.scanner

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import boofcv.concurrency.BoofConcurrency
import com.google.android.play.core.splitcompat.SplitCompat
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.cropping.CropImage
import com.zoho.notebook.imagecard.CameraOverlay
import com.zoho.notebook.imagecard.EditImageModel
import com.zoho.notebook.imagecard.DocumentQuadImageModel
import com.zoho.notebook.imagecard.ImageReorderActivity
import com.zoho.notebook.imagecard.OnSwipeListener
import com.zoho.notebook.imagecard.PhotoCardImageAdapter
import com.zoho.notebook.imagecard.PhotoCardImageModel
import com.zoho.notebook.imagecard.PhotoCardType
import com.zoho.notebook.imagecard.PhotoCardViewImageActivity
import com.zoho.notebook.imagecard.ScannerCropPoint
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.html.TextUtil
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.BitmapUtils
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ScannerUtils
import com.zoho.notebook.utils.filecard.FileCardUtils
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.widgets.CustomButton
import com.zoho.notebook.widgets.SizeAwareImageView
import com.zoho.notebook.widgets.camera_recycler.ZCameraParentView
import com.zoho.notebook.widgets.camera_recycler.ZCameraUiListener
import com.zoho.scanner.model.ImageBitmapModel
import com.zoho.scanner.zocr.ZohoScanEngine
import georegression.struct.point.Point2D_F64
import java.io.File
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Acts as the click listener for every tab and as the OnSwipeListener for both the camera overlay
 * and the camera fragment, which receives this activity as its onSwipeListener. The overridden
 * capture, scan, save and tray callbacks below therefore run whichever of the two raised them.
 */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
class ScannerPhotocardActivityKotlin : BaseActivity(), View.OnClickListener, OnSwipeListener {

    /**
     * Backing list for the tray. setRecyclerView hands this same instance to
     * PhotoCardImageAdapter, so every add or remove here must be followed by the matching notify
     * call, or the adapter's positions drift out of step with the list.
     */
    internal val horizontalImageList: ArrayList<PhotoCardImageModel> = ArrayList()
    /**
     * Created at most once by createCameraFragment and added to fragment_container in
     * initializeControls. Many later methods dereference it with !!, so they rely on
     * initializeControls having run first.
     */
    private var cameraFragment: ScannerPhotoCardCameraFragment? = null
    private var engine: ZohoScanEngine? = null
    private var containerOverlay: CameraOverlay? = null
    private var isFromSketch = false
    internal var sweeper: FrameLayout? = null
    private var isViewDocumentNote = false
    private var isViewImageNote = false
    private var bannerTitle: CustomTextView? = null
    private var bannerDesc: CustomTextView? = null
    private var bannerCTA: CustomButton? = null
    internal var previewContainer: FrameLayout? = null
    private var photoContainer: FrameLayout? = null
    internal var cardPreview: SizeAwareImageView? = null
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
    /**
     * Count of resources the note already holds, read from the intent. It is added to the tray
     * count in getTrayItemCount, makes initializeControls hide the title when above zero, and
     * stops the reorder control from appearing on the second document capture.
     */
    private var noteCardResourceCount = 0
    /**
     * When true, captures and gallery picks go straight to the crop flow instead of the tray, and
     * initializeControls hides the document and card tabs.
     */
    private var isCoverCroppingEnabled = false
    // Set once edge detection has been turned on after a scan found no document.
    private var mIsEdgeDetectionAvailable: Boolean? = false
    internal var imageAdapter: PhotoCardImageAdapter? = null
    internal var storageUtils: StorageUtils? = null
    internal var horizontalRecyclerview: RecyclerView? = null
    /**
     * Edge length in pixels of the square thumbnail that updateImageList decodes for each capture,
     * computed in onCreate from the note card size.
     */
    internal var thumbWidthandHeight: Int = 0
    /**
     * Index of the active tab, using the GALLERY_TAB..TABLE_TAB values 0 to 4. onCreate seeds it
     * from the requested camera mode, so the starting tab and the fragment's scan mode agree.
     */
    internal var mCurrentTabPosition = 1
    private var mCameraMode = 1


    /**
     * With isAdded true, a picked gallery image is appended and the tray scrolls to it. With
     * isAdded false, the pick is undone: the first tray model whose systemPath matches, ignoring
     * case, is removed. An empty tray ignores the removal.
     */
    private fun addNewGalleryImageToList(imageModel: PhotoCardImageModel, isAdded: Boolean) {
        if (isAdded) {
            horizontalImageList.add(imageModel)
            imageAdapter?.notifyItemInserted(horizontalImageList.size - 1)
            // Scrolls to the new last item. This depends on the adapter wrapping
            // horizontalImageList, so its itemCount already includes the item just inserted.
            horizontalRecyclerview?.scrollToPosition(imageAdapter?.itemCount!! - 1)
        } else if (horizontalImageList.size > 0) {
            for (imageModel1 in horizontalImageList) {
                if (imageModel1.systemPath.equals(imageModel.systemPath, ignoreCase = true)) {
                    deleteViewFromList(horizontalImageList.indexOf(imageModel1))
                    // The loop must stop here. deleteViewFromList removes from the very list being
                    // iterated, and continuing the for-loop afterwards would throw
                    // ConcurrentModificationException.
                    break
                }
            }
        }
    }

    /**
     * Inserts a placeholder model that carries only the capture id, so the tray shows the slot at
     * once. The bitmap is then processed on IO by addNewImageToListBlock. Until that fills in a
     * path, the empty path and systemPath make isImageUnderProcess report the item as pending.
     */
    private fun addNewImageToList(imageBitmap: Bitmap?, imageId: Long) {
        if (imageBitmap == null) {
            return
        }
        runOnUiThread {
            // This check runs before the add, so a size of 1 means this capture becomes the second
            // image. On the document tab, or in document-only mode, reorder appears once two
            // images exist, but only when the note had no earlier resources.
            if (horizontalImageList.size == 1 && noteCardResourceCount == 0 && (mCurrentTabPosition == DOCUMENT_TAB || isDocumentScannerOnly)) {
                cameraFragment?.setReorderVisible(true)
            }

            val imageModel = PhotoCardImageModel()
            imageModel.imageId = imageId
            horizontalImageList.add(imageModel)

            imageAdapter?.notifyItemInserted(horizontalImageList.size - 1)
            horizontalRecyclerview?.scrollToPosition(imageAdapter?.itemCount!! - 1)
            // Background work is launched from inside runOnUiThread so that the placeholder is
            // already in the list and adapter before addNewImageToListBlock runs.
            GlobalScope.launch(Dispatchers.IO) {
                addNewImageToListBlock(this@ScannerPhotocardActivityKotlin, imageBitmap, imageModel)
            }
        }
    }

    /**
     * Returns an unstarted animator that interpolates text color between two color resources with
     * ArgbEvaluator. Callers put it into an AnimatorSet so that a tab label fades in step with the
     * tab movement.
     */
    private fun changeColor(tabTextView: TextView, from: Int, to: Int): ValueAnimator {
        val colorAnim = ValueAnimator.ofObject(ArgbEvaluator(), ContextCompat.getColor(applicationContext, from), ContextCompat.getColor(applicationContext, to))
        colorAnim.addUpdateListener { animator -> tabTextView.setTextColor((animator.animatedValue as Int)) }
        return colorAnim
    }

    /**
     * Replaces the tray contents with the reordered list and renumbers imageId to match the new
     * order. For example, models reordered to C, A, B receive ids 0, 1 and 2. The adapter is then
     * refreshed with the same backing list.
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

    /**
     * Builds the fragment only once and passes it the notebook and note-group ids, defaulting to
     * -1 when the intent lacks them, along with the mode flags and camera mode. The flags are
     * copied when the bundle is built, so onCreate must read them from the intent before
     * initializeControls calls this.
     */
    private fun createCameraFragment() {
        if (cameraFragment == null) {
            cameraFragment = ScannerPhotoCardCameraFragment.newInstance().apply {
                val bundle = Bundle()
                bundle.putLong("notebookId", this@ScannerPhotocardActivityKotlin.intent.getLongExtra("notebookId", -1))
                bundle.putLong("noteGroupId", this@ScannerPhotocardActivityKotlin.intent.getLongExtra("noteGroupId", -1))
                bundle.putBoolean("isDocScannerOnly", isDocumentScannerOnly)
                bundle.putBoolean("isTableScannerNeed", isTableScannerOnly)
                bundle.putBoolean("isViewImageNote", isViewImageNote)
                bundle.putBoolean("isViewDocumentNote", isViewDocumentNote)
                bundle.putInt("keyCameraScanMode", mCameraMode)
                arguments = bundle
                onSwipeListener = this@ScannerPhotocardActivityKotlin
            }
        }
    }

    /**
     * Tab indices. They are also the slots of the array returned by
     * getPositionOfTabsBasedOnCameraMode and the values held in mCurrentTabPosition. Several
     * when-blocks below compare against the literals 0 to 4, which must stay in step with these
     * constants.
     */
    private var GALLERY_TAB = 0
    private val CAMERA_TAB = 1
    private val DOCUMENT_TAB = 2
    private val CARD_TAB = 3
    private val TABLE_TAB = 4


    /**
     * Puts up the progress dialog on the calling thread and runs cropImageCoroutine on an IO scope
     * that is not tied to the activity. isScanTable and isRetake are passed through unchanged from
     * onScanned.
     */
    private fun cropImage(photocardImageModel: PhotoCardImageModel, isScanTable: Boolean, isRetake: Boolean, cameraMode: Int) {
        // The crop screen (ScannerCropActivity) opens with the detected points; its result comes
        // back through onActivityResult (SCAN_TABLE_INTENT). cropImageBlock hides this dialog.
        showProgressDialog()
        CoroutineScope(Dispatchers.IO).launch {
            cropImageCoroutine(photocardImageModel, this@ScannerPhotocardActivityKotlin, cameraMode, isRetake, isScanTable)
        }
    }

    private var galleryTitle: String? = null

    override fun getTrayItemCount(): Int {
        // Images picked on this screen plus the resources the note already holds.
        return (imageAdapter?.itemCount ?: 0) + noteCardResourceCount
    }

    /**
     * Empties the tray in one step. hidePhotoContainer then slides the tray away and brings back
     * the overlay and tab slider where the current mode allows them.
     */
    private fun deleteAllImages() {
        horizontalImageList.clear()
        imageAdapter?.notifyDataSetChanged()
        hidePhotoContainer()
    }

    /**
     * Positions outside the list are ignored. Removing the last image hides the tray. Dropping to
     * one image on the document tab hides reorder again, which mirrors the rule that shows it when
     * the second image is added.
     */
    private fun deleteViewFromList(pos: Int) {
        if (horizontalImageList.size > pos && pos >= 0) {
            horizontalImageList.removeAt(pos)
            imageAdapter?.notifyItemRemoved(pos)
            if (horizontalImageList.size == 0) {
                hidePhotoContainer()
            } else if (horizontalImageList.size == 1 &&
                    (mCurrentTabPosition == DOCUMENT_TAB || isDocumentScannerOnly)) {
                cameraFragment?.setReorderVisible(false)
            }

        }
    }

    /*Calculate x positions of the tabs using display width by adding and subtracting with tab width*/
    private fun getPositionOfTabsBasedOnCameraMode(tabPosition: Int): FloatArray {
        val positionArray = FloatArray(5)
        // screenWidth is half the display width, which is the horizontal centre. It takes
        // multi-window mode into account, so the selected tab is centred within the app's own
        // window.
        val screenWidth = (DisplayUtils.getDisplayWidth(this, isInMultiWindowModeActive) / 2).toFloat()
        // Each branch centres the selected tab and stacks its neighbours by their measured widths.
        // For example, with centre 540, camera 200, gallery 180, doc 220 and card 240 wide,
        // CAMERA_TAB gives x values 260, 440, 640, 860 and 1100. Any other tabPosition returns an
        // array of zeros.
        when (tabPosition) {

            GALLERY_TAB -> {
                // width!! / 2 is integer division done before the conversion to Float, so a
                // 201-pixel tab is offset by 100 and not by 100.5.
                positionArray[0] = screenWidth - galleryTab?.width!! / 2
                positionArray[1] = positionArray[0] + galleryTab?.width!!
                positionArray[2] = positionArray[1] + cameraTab?.width!!
                positionArray[3] = positionArray[2] + docScannerTab?.width!!
                positionArray[4] = positionArray[3] + cardScannerTab?.width!!

            }

            CAMERA_TAB -> {
                positionArray[1] = screenWidth - cameraTab?.width!! / 2
                positionArray[0] = positionArray[1] - galleryTab?.width!!
                positionArray[2] = screenWidth + cameraTab?.width!! / 2
                positionArray[3] = positionArray[2] + docScannerTab?.width!!
                positionArray[4] = positionArray[3] + cardScannerTab?.width!!
            }

            DOCUMENT_TAB -> {
                positionArray[2] = screenWidth - docScannerTab?.width!! / 2
                positionArray[1] = positionArray[2] - cameraTab?.width!!
                positionArray[3] = screenWidth + docScannerTab?.width!! / 2
                positionArray[0] = positionArray[1] - galleryTab?.width!!
                positionArray[4] = positionArray[3] + cardScannerTab?.width!!

            }
            CARD_TAB -> {
                // Slot 4 here is the right edge of the card tab, centre plus half its width. That
                // is where the table tab starts.
                positionArray[4] = screenWidth + cardScannerTab?.width!! / 2
                positionArray[3] = screenWidth - cardScannerTab?.width!! / 2
                positionArray[2] = positionArray[3] - docScannerTab?.width!!
                positionArray[1] = positionArray[2] - cameraTab?.width!!
                positionArray[0] = positionArray[1] - galleryTab?.width!!
            }

            TABLE_TAB -> {
                // In the table case the table tab is centred and every other tab is placed to its
                // left, because table is the last tab in the row.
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
     * The camera overlay is restored on every tab except gallery, and not in document-only mode.
     * The tray then slides down, and only when that animation ends is the container set to GONE
     * and the tab slider slid back up.
     */
    private fun hidePhotoContainer() {
        if (mCurrentTabPosition != GALLERY_TAB && !isDocumentScannerOnly) {
            showCameraOverlay()
        }
        val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.bottom_down)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                photoContainer?.visibility = View.GONE
                // Document-only mode has no tab row. initializeControls hides the slider in that
                // mode, so it is not brought back here.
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
     * Snaps the tabs to their starting layout. onCreate calls this from a pre-draw listener, when
     * the tab widths are known. The duration of 0 makes the move and the color change apply at
     * once, without a visible transition.
     */
    private fun initialPositionTab(tabPosition: Int) {
        // The camera-open event is logged whatever the starting tab is.
        Analytics.logEvent("CAMERA", "PHOTO_CARD", "CAMERA_OPEN")
        val set = AnimatorSet()
        val positionOfTabs = getPositionOfTabsBasedOnCameraMode(tabPosition)
        val galleryTabX = positionOfTabs[GALLERY_TAB]
        val cameraTabX = positionOfTabs[CAMERA_TAB]
        val docScannerX = positionOfTabs[DOCUMENT_TAB]
        val cardScannerX = positionOfTabs[CARD_TAB]
        val tableScannerX = positionOfTabs[TABLE_TAB]

        // A camera mode outside 0 to 4 falls back to highlighting the camera tab.
        val colorChange = when (tabPosition) {
            GALLERY_TAB -> {
                changeColor(galleryTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)
            }
            CAMERA_TAB -> {
                changeColor(cameraTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)
            }
            DOCUMENT_TAB -> {
                changeColor(docScannerTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)
            }
            CARD_TAB -> {
                changeColor(cardScannerTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)
            }
            TABLE_TAB -> {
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
        // The gallery tab is faded from active to inactive alongside the highlight above, unless
        // gallery is the selected tab.
        val colorChangeDefault = changeColor(galleryTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color)
        // When gallery is the starting tab, the gallery fade-out is left out. Otherwise it would
        // fight with colorChange, which fades the same label in.
        if (tabPosition == GALLERY_TAB) {
            set.playTogether(galleryAnimator, cameraAnimator, docScannerAnimator, cardScannerAnimator, colorChange, tableScannerAnimator)
        } else {
            set.playTogether(galleryAnimator, cameraAnimator, docScannerAnimator, cardScannerAnimator, colorChangeDefault, colorChange, tableScannerAnimator)
        }
        set.duration = 0
        set.start()
    }

    /**
     * Must run after setContentView, because it finds the tab views in the inflated layout. The
     * banner views are found from zCameraParentView in onCreate before this call, so their click
     * listeners can be attached here. The method then applies visibility rules, adds the camera
     * fragment and builds the tray.
     */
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

        // The card tab is shown only for the ps variant or a logged-in account. onSwipeRightToLeft
        // checks the same condition before it moves from the document tab to the card tab.
        if (!CommonUtils.isPsVariant("ps") && !AccountUtil().isLoggedIn()) {
            cardScannerTab?.gone()
        } else {
            cardScannerTab?.visible()
        }

        // Size each tab to fit its uppercase label plus padding on both sides
        var layoutParams = cardScannerTab?.layoutParams as LinearLayout.LayoutParams
        // Width is the measured width of the uppercase label in the tab font and size, plus
        // padding on both sides. For example, a 150-pixel label with 16-pixel padding gives a
        // 182-pixel tab.
        layoutParams.width = (TextUtil.getTextWidthAndHeight(TextUtil.getCustomFontTypeface(this, resources.getString(R.string.font_notebook_default)),
                resources.getDimension(R.dimen.photo_card_bottom_bar_tab_text_size),
                resources.getString(R.string.business_card_text).uppercase(Locale.getDefault())).width()
                + (resources.getDimension(R.dimen.bottom_bar_tabs_padding) * 2)).toInt()

        layoutParams = tableScannerTab?.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = (TextUtil.getTextWidthAndHeight(TextUtil.getCustomFontTypeface(this, resources.getString(R.string.font_notebook_default)),
                resources.getDimension(R.dimen.photo_card_bottom_bar_tab_text_size),
                resources.getString(R.string.table).uppercase(Locale.getDefault())).width()
                + (resources.getDimension(R.dimen.bottom_bar_tabs_padding) * 2)).toInt()

        // Cover cropping and sketch entry have no use for the document or card scanners. The swipe
        // handlers check the same flags, so these hidden tabs cannot be reached by swiping either.
        if (isCoverCroppingEnabled || isFromSketch) {
            docScannerTab?.visibility = View.GONE
            cardScannerTab?.visibility = View.GONE
        }
        createCameraFragment()
        // Single-mode screens keep the camera but remove the overlay and the whole tab row.
        if (isDocumentScannerOnly || isTableScannerOnly) {
            hideCameraOverlay()
            tabSlider?.visibility = View.GONE
        }
        if (isViewImageNote) {
            docScannerTab?.visibility = View.GONE
            cardScannerTab?.visibility = View.GONE
        }
        if (noteCardResourceCount > 0) {
            cameraFragment?.hideTitle()
        }
        // The table tab exists only when the caller asked for the table scanner. Otherwise it is
        // GONE but still laid out in the position calculations, which read its width.
        tableScannerTab?.visibility = if (isTableScannerOnly) View.VISIBLE else View.GONE

        val fragmentManager = supportFragmentManager
        // The fragment is added with a plain commit, which runs asynchronously. The
        // cameraFragment?. calls made before it, such as hideTitle, act on the instance before it
        // is attached.
        with(fragmentManager.beginTransaction()) {
            add(R.id.fragment_container, cameraFragment!!)
            commit()
        }
        horizontalRecyclerview = findViewById(R.id.horizontal_recyclerview)
        // The adapter is cleared before setRecyclerView attaches a new adapter built over
        // horizontalImageList.
        horizontalRecyclerview?.adapter = null
        setRecyclerView()
    }

    /**
     * An item is pending when it has neither a path nor a systemPath. That is the state of a
     * camera placeholder from addNewImageToList before its background write finishes. Save and
     * reorder refuse to run while any item is pending.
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
     * Returns the index in arrModel of the entry that matches model, or -1 if none does. On the
     * gallery tab entries match by systemPath. On the other tabs they match by path, or when the
     * entry's crop model has an originalImagePath equal to the tray path. Empty paths never match
     * on those tabs.
     */
    private fun isModelAvailable(arrModel: ArrayList<PhotoCardImageModel>, model: PhotoCardImageModel, tabPosition: Int): Int {
        arrModel.forEachIndexed { index, photoCardImageModel ->
            if (tabPosition == 0) {
                if (photoCardImageModel.systemPath.equals(model.systemPath, true)) {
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
     * A null bitmap is ignored. With cover cropping, the image goes straight to the crop flow, and
     * the fragment's progress and capture flag are released here because nothing is added to the
     * tray. Otherwise the overlay hides and the bitmap becomes a tray item.
     */
    private fun processCameraImage(imageBitmap: Bitmap?, imageId: Long) {
        if (imageBitmap == null) return
        if (isCoverCroppingEnabled) {
            startCropImageActivity(imageBitmap, null)
            cameraFragment?.hidePhotoProgress()
            cameraFragment?.isCaptureInProgress = false
        } else {
            hideCameraOverlay()
            showPhotoContainer(imageBitmap, null, false, imageId)
        }
    }

    /**
     * On the gallery tab, from Android O on, files that FileCardUtils reports as RGBA_F16 are
     * dropped and a toast is shown. For example, with three picks and one F16 file, two paths are
     * returned. If none remain, no result is set. finish() runs either way, so the caller then
     * sees the default canceled result.
     */
    internal fun saveCurrentImages(arrImagesPaths: ArrayList<String>?) {
        if (arrImagesPaths != null && arrImagesPaths.size > 0 && mCurrentTabPosition == 0) {
            var filterRGBA = false
            var iterator = arrImagesPaths.listIterator()
            // The list iterator removes entries in place. Removing through the list inside a
            // for-loop would throw ConcurrentModificationException.
            while (iterator.hasNext()) {
                val file = File(iterator.next())
                if (file.exists() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (FileCardUtils.isRGBA_F16(file.absolutePath)) {
                        iterator.remove()
                        filterRGBA = true
                    }
                }
            }
            if (filterRGBA) Toast.makeText(this, R.string.mixed_file_selection_not_support_text, Toast.LENGTH_SHORT).show()
        }
        if (arrImagesPaths != null && arrImagesPaths.size > 0) {
            val intent = Intent()
            intent.action = "gallery_Image"
            // On camera tabs the note title comes from the fragment. The gallery title is not
            // added to this intent.
            if (mCurrentTabPosition != 0) intent.putExtra("noteTitle", cameraFragment?.titleText)
            // Document saves request PDF output and send a map from each tray path to its
            // originalImagePath, so the receiver can pair each cropped page with its source. Keys
            // and values may be null for models that lack them.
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
        finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom)
    }

    /**
     * Coming from the gallery tab, the camera fragment is shown again with a slide transition.
     * Coming from another camera tab, the initialize view covers the preview for 300 ms, which
     * matches the switch animation, while the fragment changes mode.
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
     * Same pattern as setCameraTab, for the card scanner.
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
     * Same pattern as setCameraTab, for the document scanner.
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
     * The adapter wraps horizontalImageList itself and not a copy, which is why the add and delete
     * helpers change the list and then call the notify methods.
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
     * Must be called while mCurrentTabPosition still holds the tab being left, because each switch
     * animation reads it to choose which label fades out. The language menu is shown only for the
     * card scanner.
     */
    private fun setSelectedTab(selectedTab: Int) {
        var isEnabled = false
        when (selectedTab) {
            GALLERY_TAB -> {
                switchToGalleryTab()
            }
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
     * Shows the overlay together with the fragment, so swipes and taps reach the camera again
     * after the gallery tab.
     */
    private fun showCameraFragment() {
        showCameraOverlay()
        with(supportFragmentManager.beginTransaction()) {
            this.setCustomAnimations(R.anim.enter_from_right_anim, R.anim.exit_to_left_anim)
            show(cameraFragment!!)
            commit()
        }
    }

    private fun showCameraOverlay() {
        if (containerOverlay != null && containerOverlay!= null) {
            containerOverlay?.visibility = View.VISIBLE
        }
    }

    /**
     * The adapter is told the current tab first, so the new item is shown in that tab's style. The
     * tray replaces the tab slider the first time it appears. A bitmap takes the camera path.
     * Without a bitmap, imageFileModel is required (!!) and takes the gallery path, with isAdded
     * choosing between adding and removing.
     */
    internal fun showPhotoContainer(imageBitmap: Bitmap?, imageFileModel: PhotoCardImageModel?, isAdded: Boolean, imageId: Long) {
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
            addNewGalleryImageToList(imageFileModel!!, isAdded)
        }
    }

    /**
     * Always uses the 300 ms cover, whichever tab was active, and does nothing when the fragment
     * is null.
     */
    private fun showTableTab() {
        cameraFragment?.let {
            it.showCameraInitializeView()
            switchToTableScannerTab()
            Handler().postDelayed({ it.hideCameraInitializeView() }, 300)
        }
    }

    /**
     * Accepts either a captured bitmap or a picked model. The dialog is shown on the UI thread,
     * and PrepareCropImageCoroutine then runs on IO, receiving the launching coroutine's scope.
     */
    private fun startCropImageActivity(imageBitmap: Bitmap?, model: PhotoCardImageModel?) {
        runOnUiThread {
            showProgressDialog()
            GlobalScope.launch(Dispatchers.IO) { PrepareCropImageCoroutine(this@ScannerPhotocardActivityKotlin, imageBitmap, model).run(this) }
        }
    }

    /**
     * Reuses the existing progress dialog, showing it only if it exists and is not already
     * visible, and then starts CropImageWithPathTask on the UI thread.
     */
    private fun startCropImageActivityWithPath(path: String?, model: PhotoCardImageModel?) {
        runOnUiThread {
            if (progressDialog != null && progressDialog?.isShowing == false) {
                progressDialog?.show()
            }
            CropImageWithPathTask(this, model, path).execute()
        }
    }

    /**
     * Opens the full image viewer on the given position. Request code 1052 equals
     * PREVIEW_ACTIVITY_REQUEST_CODE, so the result is handled in that branch of onActivityResult.
     * On camera tabs the fragment title is put second under the same key, so it replaces
     * galleryTitle.
     */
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
        if (mCurrentTabPosition != 0) {
            imageViewIntent.putExtra("noteTitle", cameraFragment?.titleText)
        }
        startActivityForResult(imageViewIntent, 1052)
    }

    /**
     * Moves every tab to the camera layout, fades the camera label in and fades out the label
     * chosen by mCurrentTabPosition. For case 1 the set stays empty, but onClick only calls this
     * when the tab actually changes.
     */
    private fun switchToCameraTab() {
        Analytics.logEvent("CAMERA", "PHOTO_CARD", "CAMERA_OPEN")
        val animatorSet = AnimatorSet()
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
            // The fragment switches mode as the animation starts, not when it ends, so the camera
            // reconfigures during the 300 ms cover shown by setCameraTab. The camera tab passes
            // false to the swap button call, and the scanner tabs pass true.
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                cameraFragment?.let {
                    it.hideOrShowSwapCameraButton(false)
                    it.setCameraMode(1)
                }
            }
        })

        animatorSet.start()
    }

    /**
     * Same layout as the camera switch but centred on the card tab. The animation start puts the
     * fragment into mode 3.
     */
    private fun switchToCardScannerTab() {
        Analytics.logEvent("CAMERA", "CARD_SCANNER", "CAMERA_OPEN")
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

    /**
     * Copies the animator's current value into the document tab's x. The cast holds because
     * ValueAnimator.ofFloat produces Float values.
     */
    private fun cardSwitchDocTabX(animation: ValueAnimator) {
        
        docScannerTab?.apply {
            x = animation.animatedValue as Float
        }
    }

    private fun cardSwitchGalleryTabX(animation: ValueAnimator) {
        
        galleryTab?.apply {
            x = animation.animatedValue as Float
        }
    }

    private fun cardSwitchCardTabX(animation: ValueAnimator) {
        
        cardScannerTab?.apply {
            x = animation.animatedValue as Float
        }
    }

    private fun cardSwitchTableTabX(animation: ValueAnimator) {
        
        tableScannerTab?.apply {
            x = animation.animatedValue as Float
        }
    }

    /**
     * apply runs on the FloatArray of target positions, so get(0) to get(4) read the gallery,
     * camera, doc, card and table slots. Each move animator writes through one of the docSwitch
     * helpers below.
     */
    private fun switchToDocScannerTab() {
        Analytics.logEvent("CAMERA", "DOC_SCANNER", "CAMERA_OPEN")
        getPositionOfTabsBasedOnCameraMode(2).apply {
            val leftOfGalleryTab = get(0)
            val leftOfCameraTab = get(1)
            val leftOfDocScannerTab = get(2)
            val leftOfCardScannerTab = get(3)
            val leftOfTableScannerTab = get(4)
            val changeDocScannerText = changeColor(docScannerTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)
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
            // The nested let blocks only rename the animators. Each branch plays the five moves
            // plus two color fades: the leaving tab's label and the document label. Case 2 adds
            // nothing, so nothing moves.
            when (mCurrentTabPosition) {
                0 -> {
                    val changeGalleryText = changeColor(galleryTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color)
                    moveGalleryTab.let { galleryTabMove ->
                        moveCameraTab.let { cameraTabMove ->
                            moveDocTab.let { docTabMove ->
                                moveCardTab.let { cardTabMove ->
                                    changeGalleryText.let { leavingTabColor ->
                                        changeDocScannerText.let {
                                            animatorSet.playTogether(moveTableTab, galleryTabMove, cameraTabMove, docTabMove, cardTabMove, leavingTabColor,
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
                    moveGalleryTab.let { galleryTabMove ->
                        moveCameraTab.let { cameraTabMove ->
                            moveDocTab.let { docTabMove ->
                                moveCardTab.let { cardTabMove ->
                                    changeCameraText.let { leavingTabColor ->
                                        changeDocScannerText.let {
                                            animatorSet.playTogether(moveTableTab, galleryTabMove, cameraTabMove, docTabMove, cardTabMove, leavingTabColor,
                                                it
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                2 -> {
                    /*nothing to animate*/
                }
                3 -> {
                    val changeCardScannerText = changeColor(cardScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color)
                    moveGalleryTab.let { galleryTabMove ->
                        moveCameraTab.let { cameraTabMove ->
                            moveDocTab.let { docTabMove ->
                                moveCardTab.let { cardTabMove ->
                                    changeCardScannerText.let { leavingTabColor ->
                                        changeDocScannerText.let {
                                            animatorSet.playTogether(moveTableTab, galleryTabMove, cameraTabMove, docTabMove, cardTabMove, leavingTabColor,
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
                    moveGalleryTab.let { galleryTabMove ->
                        moveCameraTab.let { cameraTabMove ->
                            moveDocTab.let { docTabMove ->
                                moveCardTab.let { cardTabMove ->
                                    changeTableScannerText.let { leavingTabColor ->
                                        changeDocScannerText.let {
                                            animatorSet.playTogether(moveTableTab, galleryTabMove, cameraTabMove, docTabMove, cardTabMove, leavingTabColor,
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
            animatorSet.duration = 300
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                // Mode 2 is set when the animation starts, in step with the cover that
                // setDocumentTab shows.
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
     * Writes the animated value into the camera tab's x on each frame of the document switch.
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
     * Centres the gallery tab. Unlike the camera and scanner switches, no listener is attached, so
     * the fragment keeps whatever camera mode it was in. There is no case 0, so starting from
     * gallery plays nothing.
     */
    private fun switchToGalleryTab() {
        Analytics.logEvent("GALLERY", "PHOTO_CARD", "GALLERY_OPEN")
        getPositionOfTabsBasedOnCameraMode(0).apply {
            val leftOfGalleryTab = get(0)
            val leftOfCameraTab = get(1)
            val leftOfDocScannerTab = get(2)
            val leftOfCardScannerTab = get(3)
            // The table tab target is read from index 4, its own slot.
            val leftOfTableScannerTab = get(4)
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
            // Every branch fades the leaving tab's label out and the gallery label in, together
            // with all five moves.
            when (mCurrentTabPosition) {
                1 -> {
                    val changeCameraText = changeColor(cameraTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color)
                    moveGalleryTab.let { galleryTabMove ->
                        moveCameraTab.let { cameraTabMove ->
                            moveDocTab.let { docTabMove ->
                                moveCardTab.let { cardTabMove ->
                                    changeCameraText.let { leavingTabColor ->
                                        animatorSet.playTogether(moveTableTab, galleryTabMove, cameraTabMove, docTabMove, cardTabMove, leavingTabColor,
                                            changeGalleryText)
                                    }
                                }
                            }
                        }
                    }
                }
                2 -> {
                    val changeDocScannerText = changeColor(docScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color)
                    moveGalleryTab.let { galleryTabMove ->
                        moveCameraTab.let { cameraTabMove ->
                            moveDocTab.let { docTabMove ->
                                moveCardTab.let { cardTabMove ->
                                    changeDocScannerText.let { leavingTabColor ->
                                        animatorSet.playTogether(moveTableTab, galleryTabMove, cameraTabMove, docTabMove, cardTabMove, leavingTabColor,
                                            changeGalleryText)
                                    }
                                }
                            }
                        }
                    }
                }
                3 -> {
                    val changeCardScannerText = changeColor(cardScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color)
                    moveGalleryTab.let { galleryTabMove ->
                        moveCameraTab.let { cameraTabMove ->
                            moveDocTab.let { docTabMove ->
                                moveCardTab.let { cardTabMove ->
                                    changeCardScannerText.let { leavingTabColor ->
                                        animatorSet.playTogether(moveTableTab, galleryTabMove, cameraTabMove, docTabMove, cardTabMove, leavingTabColor,
                                            changeGalleryText)
                                    }
                                }
                            }
                        }
                    }
                }
                4 -> {
                    val changeTableScannerText = changeColor(tableScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color)
                    moveGalleryTab.let { galleryTabMove ->
                        moveCameraTab.let { cameraTabMove ->
                            moveDocTab.let { docTabMove ->
                                moveCardTab.let { cardTabMove ->
                                    changeTableScannerText.let { leavingTabColor ->
                                        animatorSet.playTogether(moveTableTab, galleryTabMove, cameraTabMove, docTabMove, cardTabMove, leavingTabColor,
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
     * Writes the animated value into the gallery tab's x on each frame of the gallery switch.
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

    private fun gallerySwitchTableTabX(animation: ValueAnimator) {
        
        tableScannerTab?.apply {
            x = animation.animatedValue as Float
        }
    }

    /**
     * On IO it writes the full bitmap to a temp file, decodes a thumbnail of thumbWidthandHeight
     * from that file and writes it to a temp thumb file. It then recycles both bitmaps, so callers
     * must not use processedBmp afterwards. The filled model, with imageId set to time, goes to
     * UpdateImageListCoroutine on the main thread.
     */
    private fun updateImageList(processedBmp: Bitmap?, time: Long) {
        // A null bitmap adds nothing.
        if (processedBmp != null) {
            val photoCardImageModel = PhotoCardImageModel()
            GlobalScope.launch(Dispatchers.IO) {
                val bmpAbsoluteFile = storageUtils?.tempImageFile
                BitmapUtils.writeBitmapIntoFile(processedBmp, bmpAbsoluteFile)
                val thumbnailBitmap = BitmapUtils.decodeSampledBitmapFromFile(bmpAbsoluteFile?.absolutePath, thumbWidthandHeight, thumbWidthandHeight)
                val tempThumbFile = storageUtils?.tempThumbFile
                BitmapUtils.writeBitmapIntoFile(thumbnailBitmap, tempThumbFile)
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

                photoCardImageModel.apply { imageId = time }

                // Launched as a child of the IO coroutine, so the model is fully populated before
                // the main-thread update reads it.
                launch(Dispatchers.Main) {
                    UpdateImageListCoroutine(this@ScannerPhotocardActivityKotlin, photoCardImageModel, time).run()
                }
            }
        }
    }

    /**
     * Centres the table tab and fades its label in. The animation start puts the fragment into
     * mode 4. The when-block has no branch for 4, so arriving from the table tab plays nothing.
     */
    private fun switchToTableScannerTab() {
        Analytics.logEvent("CAMERA", "DOC_SCANNER", "CAMERA_OPEN")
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

        animatorSet.setDuration(300)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                cameraFragment?.apply {
                    hideOrShowSwapCameraButton(true)
                    setCameraMode(4)
                }
            }
        })
        animatorSet.start()
    }

    /**
     * SplitCompat.installActivity runs right after the base context is attached, so this activity
     * can load code and resources from split install modules.
     */
    public override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        SplitCompat.installActivity(this)
    }

    /**
     * Used for gallery tray taps. It shows the progress dialog and then copies the images on IO
     * through copyAndStartActivityBlock, which receives the tapped position.
     */
    fun copyAndStartActivity(position: Int, arrGalleryImages: ArrayList<PhotoCardImageModel>) {
        showProgressDialog()
        GlobalScope.launch(Dispatchers.IO) {
            copyAndStartActivityBlock(this@ScannerPhotocardActivityKotlin, arrGalleryImages, position)
        }
    }

    /**
     * Prefers systemPath and falls back to path. It creates an empty destination file with the
     * same extension, or a generated .jpg path when there is none. The result holds the crop
     * target path, the source as both original and preview, the camera mode, the id and any
     * earlier crop points. A null model returns null.
     */
    fun getEditImageModel(imageBitmapModel: PhotoCardImageModel?, cameraMode: Int): EditImageModel? {
        var editImageModel: EditImageModel? = null
        if (imageBitmapModel != null) {
            var imagePath = imageBitmapModel.systemPath
            if (imagePath == null) {
                imagePath = imageBitmapModel.path
            }

            Log.d("Notes", imagePath)

            val ext = StorageUtils.getExtensionFromPath(imagePath)
            var uri: Uri? = null
            uri = if (TextUtils.isEmpty(ext)) {
                Uri.fromFile(storageUtils?.randomGeneratedJPGPath)
            } else {
                Uri.fromFile(storageUtils?.getRandomGenPathForGivenExt(ext!!))
            }

            // The file is created only if it is missing, so a generated path that already exists
            // is reused as it is.
            if (!TextUtils.isEmpty(uri!!.path) && !File(uri.path!!).exists()) {
                File(uri.path!!).createNewFile()
            }
            editImageModel = EditImageModel()
            editImageModel.cropImagePath = uri.path
            editImageModel.originalImagePath = imagePath
            editImageModel.previewImagePath = imagePath
            editImageModel.cameraMode = cameraMode

            editImageModel.imageID = imageBitmapModel.imageId
            editImageModel.scannerCropPoints = imageBitmapModel.cropImageModel?.scannerCropPoints
        }
        return editImageModel
    }

    /**
     * Converts the scanner's detected corners into crop points. Entries that are not Point2D_F64
     * are skipped, and the double coordinates are narrowed to float. A null model or a null point
     * list gives an empty list.
     */
    fun getScanPointList(imageBitmapModel: ImageBitmapModel?): ArrayList<ScannerCropPoint> {
        val arrayList = ArrayList<ScannerCropPoint>()
        if (imageBitmapModel == null) {
            return arrayList
        }
        imageBitmapModel.pointList
                ?.filterIsInstance<Point2D_F64>()
                ?.forEach {
                    with(it) {
                        val cropPoint = ScannerCropPoint()
                        cropPoint.xCoordinate = x.toFloat()
                        cropPoint.yCoordinate = y.toFloat()
                        arrayList.add(cropPoint)
                    }
                }
        return arrayList
    }


    /**
     * Turns a returned document crop into a tray model. The crop output becomes both path and
     * previewPath, and the source is kept as originalImagePath. An empty crop path is dropped
     * without being processed.
     */
    fun handleDocumentCropResult(editImageModel: EditImageModel) {
        val photoCardImageModel = PhotoCardImageModel()
        photoCardImageModel.originalImagePath = editImageModel.originalImagePath
        photoCardImageModel.path = editImageModel.cropImagePath
        photoCardImageModel.previewPath = editImageModel.cropImagePath
        photoCardImageModel.imageId = editImageModel.imageID
        photoCardImageModel.cropImageModel = editImageModel
        if (!TextUtils.isEmpty(editImageModel.cropImagePath)) {
            processDocumentImage(this, photoCardImageModel)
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

    private fun startEdgeDetection() {
        cameraFragment?.startEdgeDetection()
    }

    fun hideInstallScreen() {
        scannerInstall?.visibility = View.GONE
    }

    fun onSwipeRemove(cameraMode: Int, path: String?, perspectivePath: String?) {
    }

    enum class PaidBanner {
        UPGRADE_AND_DOWNLOAD,
        UPGRADE
    }

    /**
     * UPGRADE hides the title and shows the upgrade text. UPGRADE_AND_DOWNLOAD leaves the title's
     * visibility as it is and shows the install text. Both show the premium badge.
     */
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

    /**
     * A missing intent ends handling early for every request except the crop screen, and releases
     * the capture flag so the user can shoot again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null && requestCode != CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            Log.d(TAG, "data is null or CROP_IMAGE_ACTIVITY_REQUEST_CODE")
            cameraFragment?.isCaptureInProgress = false
            return
        }
        Log.d(TAG, "RequestCode : $requestCode, Resultcode : $resultCode")
        when (requestCode) {
            CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // result.uri.path is dereferenced with !!, so a successful crop result must
                    // carry a file URI with a path. The single cropped path is then saved and the
                    // activity finishes.
                    val result = CropImage.getActivityResult(data)
                    val arrImagesPaths = ArrayList<String>()
                    arrImagesPaths.add(result.uri.path!!)
                    saveCurrentImages(arrImagesPaths)
                }
            }
            SCAN_TABLE_INTENT -> if (data != null) {
                // In table-only mode the scan text under "data" is copied to scanTableData and
                // returned at once. Otherwise only document-mode crops are turned into tray items.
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
                cameraFragment?.isCaptureInProgress = false
            }
            PREVIEW_ACTIVITY_REQUEST_CODE -> {
                // A canceled preview still carries the edited list and title, and this branch
                // brings the tray in line with them. Any other result code is forwarded as this
                // activity's result, and the activity finishes.
                if (resultCode == Activity.RESULT_CANCELED) {
                    val arrPhotoCardImageModel = data!!.extras!!.getSerializable("photoCardImagePaths") as ArrayList<PhotoCardImageModel>
                    val title = data.extras!!.getString("noteTitle", "")
                    if (mCurrentTabPosition == 0) {
                        galleryTitle = title
                    } else {
                        cameraFragment?.setTitle(title)
                    }
                    if (arrPhotoCardImageModel.size == 0) {
                        deleteAllImages()
                        cameraFragment?.showCloseAndSaveButton(false)
                    } else {
                        // Each tray item is looked up in the returned list. Items not found are
                        // collected, and modified items are replaced in place with their flag
                        // reset. For example, with tray A, B, C and returned A, C' where C' is
                        // modified, C is replaced and B is removed, leaving A, C'.
                        val arrMissingImages = ArrayList<PhotoCardImageModel>()
                        for (i in 0 until imageAdapter?.getCurrentItemList()!!.size) {
                            val model = imageAdapter?.getCurrentItemList()!![i]
                            val totalModelCount = isModelAvailable(arrPhotoCardImageModel, model, mCurrentTabPosition)
                            if (totalModelCount < 0) {
                                arrMissingImages.add(model)
                            } else {
                                if (arrPhotoCardImageModel[totalModelCount].isModified) {
                                    arrPhotoCardImageModel[totalModelCount].isModified = false
                                    imageAdapter?.replaceModifiedObject(arrPhotoCardImageModel[totalModelCount], i)
                                }
                            }
                        }
                        // Removal happens after the loop so that the indices passed to
                        // replaceModifiedObject stay valid.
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
                // The tray is rebuilt only if some model comes back flagged as modified. An empty
                // list leaves the tray unchanged.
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
            // A barcode scan always closes this screen. The result is set only when data came
            // back.
            SCAN_BARCODE_INTENT -> {
                if (data != null) {
                    data.putExtra("scanTable", true)
                    data.putExtra("scanTableData", data.getStringExtra("data"))
                    setResult(Activity.RESULT_OK, data)
                }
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
     * Back is routed through the discard alert, which calls super.onBackPressed itself when the
     * tray is empty.
     */
    override fun onBackPressed() {
        showDiscardAlert()
    }

    /**
     * With images in the tray, this hides the close and save buttons and calls showTabSlider,
     * which clears the tray. With an empty tray it does nothing.
     */
    override fun onCameraBackPressed() {
        if (horizontalImageList != null && horizontalImageList.size > 0) {
            cameraFragment?.showCloseAndSaveButton(false)
            showTabSlider()
        }
    }

    /**
     * Gallery pick callback. A null model is ignored. With cover cropping the model goes to the
     * crop flow. Otherwise the slider gives way to the tray and the pick is added or removed
     * according to isAdded.
     */
    override fun hideTabSlider(imageModel: PhotoCardImageModel?, isAdded: Boolean) {
        if (imageModel == null) {
            return
        }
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
        // Clicks are ignored while a capture is in progress, because switching tabs would change
        // the camera mode during a shot. isCaptureInProgress is dereferenced with !!.
        if (null != cameraFragment && cameraFragment!!.isCaptureInProgress!!) {
            //Prevent user to switch tab while capture in progress
            return
        }
        when (view.id) {
            // If the card-scanner feature is already enabled, the banner simply hides. Otherwise
            // the paid-features sheet opens, and a successful purchase starts card mode and hides
            // the banner.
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
            // Each tab branch switches only when the tab changes, and updates mCurrentTabPosition
            // after setSelectedTab, as that method requires.
            R.id.camera_tab -> if (mCurrentTabPosition != 1) {
                setSelectedTab(CAMERA_TAB)
                mCurrentTabPosition = 1
            }
            R.id.gallery_tab -> if (mCurrentTabPosition != 0) {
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
                mCurrentTabPosition = TABLE_TAB
            }
        }
    }

    /**
     * The fragment is told about the change only while it is visible.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        zCameraParentView?.onConfigChange()
        if (null != cameraFragment && !cameraFragment!!.isHidden) {
            cameraFragment?.onConfigChanged()
        }
    }

    companion object {
        private const val TAG = "ScannerPhotoCardActivity"
        /**
         * PREVIEW 1052 and REORDER 1051 must match the literal request codes passed in
         * startImageViewActivity and onMoreButtonClick.
         */
        private val REORDER_ACTIVITY_REQUEST_CODE = 1051
        private val PREVIEW_ACTIVITY_REQUEST_CODE = 1052
        val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203
        val LANGUAGE_SELECTION_REQUEST_CODE = 1067
        val SCAN_BARCODE_INTENT = 6765
        val SCAN_TABLE_INTENT = 1069
        val SCAN_TABLE_LANGUAGE_UPDATE = 1090
    }

    /**
     * Orientation is requested before super.onCreate. The scanner engines are warmed up early.
     * Intent extras are read before any view work because createCameraFragment copies these flags.
     * mCurrentTabPosition starts equal to the camera mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is not locked on API 26
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        engine = ScannerUtils.getEngineInstance()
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
        mCameraMode = intent.getIntExtra("keyCameraScanMode", 1)
        mCurrentTabPosition = mCameraMode

        // The camera view is built in code around the tray layout. The banner views are looked up
        // from it before it is attached to camera_holder.
        zCameraParentView = ZCameraParentView(this)
        zCameraParentView!!.setCustomLayout(com.zoho.notebook.R.layout.activity_photo_card, com.zoho.notebook.R.id.horizontal_recyclerview)
        scannerInstall = zCameraParentView?.findViewById(com.zoho.notebook.R.id.scannerBanner)
        bannerDesc = zCameraParentView?.findViewById(com.zoho.notebook.R.id.install_desc)
        bannerCTA = zCameraParentView?.findViewById(com.zoho.notebook.R.id.installBtn)
        premiumBadge = zCameraParentView?.findViewById(com.zoho.notebook.R.id.premiumBadge)
        bannerTitle = zCameraParentView?.findViewById(com.zoho.notebook.R.id.install_title)
        zCameraParentView?.setUiListener(object : ZCameraUiListener {
            override fun onDelete(position: Int) {
                // Deleting the last remaining item hides close and save before the delete.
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
                // Gallery taps copy the images and then open the viewer. Camera taps are refused
                // with a toast while a capture runs, and otherwise go to onItemClickSave on IO.
                if (mCurrentTabPosition == 0) {
                    copyAndStartActivity(position, imageAdapter?.currentItemList!!)
                } else {


                    if (cameraFragment?.isCaptureInProgress!!) {
                        Toast.makeText(this@ScannerPhotocardActivityKotlin, com.zoho.notebook.R.string.processing, Toast.LENGTH_SHORT).show()
                        return
                    }

                    GlobalScope.launch(Dispatchers.IO) {
                        onItemClickSave(this, this@ScannerPhotocardActivityKotlin, position)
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

        // Waits for the first pre-draw, when the tabs have been measured, before positioning them.
        // The listener removes itself, so this runs only once.
        zCameraParentView?.getViewTreeObserver()?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                zCameraParentView?.getViewTreeObserver()?.removeOnPreDrawListener(this)
                initialPositionTab(mCameraMode)

                return true
            }
        })

        // Turns off BoofCV's internal multithreading. The setting is a global static, so it
        // applies process-wide.
        BoofConcurrency.USE_CONCURRENT = false
    }

    /**
     * Reorder is refused while any item is pending, because placeholders have no paths to pass on.
     * Request code 1051 is REORDER_ACTIVITY_REQUEST_CODE.
     */
    override fun onMoreButtonClick() {
        if (isImageUnderProcess()) {
            Toast.makeText(this, com.zoho.notebook.R.string.processing, Toast.LENGTH_SHORT).show()
            return
        }

        val imageReorderIntent = Intent(this, ImageReorderActivity::class.java)
        imageReorderIntent.putExtra("selectedList", imageAdapter?.currentItemList)
        imageReorderIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivityForResult(imageReorderIntent, 1051)
    }

    override fun onPreviewCapture(imageBitmap: Bitmap?, imageId: Long?) {
        processCameraImage(imageBitmap, imageId!!)
    }

    /**
     * Document scans (mode 2) open the crop flow with isRetake true, and table scans (mode 4) open
     * it with isScanTable true. Other modes and a null model are ignored.
     */
    override fun onScanned(photocardImageModel: PhotoCardImageModel?, mode: Int) {
        if (photocardImageModel == null) return
        when (mode) {
            2 -> cropImage(photocardImageModel, false, true, mode)
            4 -> cropImage(photocardImageModel, true, false, mode)
        }
    }

    /**
     * Moves one tab to the left. For example, from 3 it selects the document tab and the position
     * drops to 2. Table-only mode jumps from table straight back to camera. At gallery (0) nothing
     * happens.
     */
    override fun onSwipeLeftToRight() {
        if (cameraFragment?.isCaptureInProgress!!) {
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

    /**
     * Moves one tab to the right. From 1, cover crop, sketch or image-note mode skip the document
     * tab and go to table only in table-only mode. From 2, the card tab needs the same login or
     * variant check as its visibility. At 4 nothing happens.
     */
    override fun onSwipeRightToLeft() {
        if (cameraFragment?.isCaptureInProgress!!) {
            return
        }
        when (mCurrentTabPosition) {
            0 -> {
                setSelectedTab(CAMERA_TAB)
                mCurrentTabPosition = CAMERA_TAB
            }
            2 -> if (isCoverCroppingEnabled || isFromSketch || isViewImageNote) {

            } else {
                if (CommonUtils.isPsVariant("ps") || AccountUtil().isLoggedIn) {
                    setSelectedTab(CARD_TAB)
                    mCurrentTabPosition = CARD_TAB
                }
            }
            1 -> {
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

    /**
     * On capture failure the raw bitmap still goes through processCameraImage, so the shot ends up
     * in the tray or the crop flow.
     */
    override fun onTakePictureError(imageBitmap: Bitmap?, imageId: Long) {
        processCameraImage(imageBitmap, imageId)
    }

    override fun onTapToFocus(event: MotionEvent?) {
        cameraFragment?.tapToFocus(event)
    }

    /**
     * On camera tabs, saving waits until no placeholder is pending. The list is copied before the
     * IO loop, so later tray changes cannot disturb it. Gallery models without a path get their
     * systemPath file copied to a generated path, which is written back onto the shared model. An
     * empty tray only hides the container.
     */
    override fun saveCameraImages() {
        if (mCurrentTabPosition != 0 && isImageUnderProcess()) {
            Toast.makeText(this, com.zoho.notebook.R.string.processing, Toast.LENGTH_SHORT).show()
            return
        }
        hidePhotoContainer()
        if (horizontalImageList != null && horizontalImageList.size > 0) {
            val arrImagePaths: ArrayList<String> = ArrayList<String>()
            val imageModels = ArrayList(horizontalImageList)

            GlobalScope.launch(Dispatchers.IO) {
                for (photoCardImageModel in imageModels) {
                    val imagePath = photoCardImageModel.path
                    if (TextUtils.isEmpty(imagePath)) {
                        val file = storageUtils?.generatePathForFileName(photoCardImageModel.systemPath)
                        photoCardImageModel.path = file?.absolutePath
                        StorageUtils.copyFile(File(photoCardImageModel.systemPath), file)
                        arrImagePaths.add(photoCardImageModel.path)
                    } else {
                        arrImagePaths.add(photoCardImageModel.path)
                    }
                }

                // saveCurrentImages runs on the main thread because it builds the result intent,
                // may show a toast and finishes the activity.
                launch(Dispatchers.Main) {
                    saveCurrentImages(arrImagePaths)
                }
            }
        }
    }

    override fun saveOtherImages(arrImagePaths: ArrayList<PhotoCardImageModel>?) {
        // With cover cropping, only the first model is sent to crop and the rest are ignored.
        // Otherwise the tray is revealed and every model is appended. The count is logged in both
        // cases.
        if (isCoverCroppingEnabled) {
            if (arrImagePaths != null && arrImagePaths.size > 0) {
                startCropImageActivity(null, arrImagePaths.get(0))
            }
        } else {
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
            Analytics.logEvent("GALLERY_OTHER", "PHOTO_CARD", "CREATE", arrImagePaths.size.toLong())
        }
    }

    /**
     * With images in the tray, an alert offers keep editing, which only logs, or discard, which
     * logs and then clears the tray through onCameraBackPressed while leaving the activity open.
     * With an empty tray, back proceeds normally.
     */
    override fun showDiscardAlert() {
        if (horizontalImageList.size > 0) {
            val alert = CustomAlert(this@ScannerPhotocardActivityKotlin)
            alert.setTitle(resources?.getString(R.string.photo_card_discard_dialog_title))
            alert.setCustomMessage(resources?.getString(R.string.photocard_save_alert))
            alert.setPositiveBtnCaption(resources?.getString(R.string.photocard_keep_editing))
            alert.setNegativeBtnCaption(resources?.getString(R.string.photocard_discard))
            alert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                override fun onCancel() {
                }

                override fun onDismiss() {
                }

                override fun onPositiveBtnClicked() {
                    // Tab 0 is the gallery tab
                    if (mCurrentTabPosition == 0) {
                        Analytics.logEvent(
                            "GALLERY", "PHOTO_CARD",
                            "KEEP_EDITING", horizontalImageList.size
                        )
                    } else {
                        Analytics.logEvent(
                            "CAMERA", "PHOTO_CARD",
                            "KEEP_EDITING", horizontalImageList.size
                        )
                    }
                }

                override fun onNegativeBtnClicked() {
                    if (mCurrentTabPosition == 0) {
                        Analytics.logEvent(
                            "GALLERY", "PHOTO_CARD",
                            "DISCARD", horizontalImageList.size
                        )
                    } else {
                        Analytics.logEvent(
                            "CAMERA", "PHOTO_CARD",
                            "DISCARD", horizontalImageList.size
                        )
                    }
                    onCameraBackPressed()
                }
            })
            alert.showAlertDialog(this@ScannerPhotocardActivityKotlin)
        } else {
            super.onBackPressed()
        }
    }

    override fun showSaveButton() {
        // Close and save are shown only on camera tabs, not on gallery.
        if (mCurrentTabPosition > 0) {
            if (cameraFragment != null)
                cameraFragment!!.showCloseAndSaveButton(true)
        }
    }

    fun showScannerBanner() {
        if (scannerInstall != null)
            scannerInstall!!.visibility = View.VISIBLE
    }

    /**
     * Returns at once if the slider is already showing. Otherwise it clears every image, and
     * hidePhotoContainer then animates the slider back, and it hides reorder because at most one
     * image can no longer exist.
     */
    override fun showTabSlider() {
        if (tabSlider != null && tabSlider!!.visibility == View.VISIBLE) {
            return
        }

        deleteAllImages()

        if (cameraFragment != null) {
            cameraFragment!!.setReorderVisible(false)
        }

    }
}
