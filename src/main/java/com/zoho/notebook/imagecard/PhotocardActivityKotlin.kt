/*
 * Runs a capture screen that pairs a camera fragment with a horizontal tray of captured or picked
 * images and a sliding bottom bar of mode tabs: gallery, camera, document, card and table. Launch
 * extras set the starting mode and which tabs appear. Swipes on the overlay and taps on tab labels
 * go through setSelectedTab, which changes the fragment's camera mode and slides every label so
 * the chosen one sits at screen centre. Captured bitmaps are written to temp files with thumbnails
 * on an IO coroutine and appended to horizontalImageList, the list the tray adapter also holds.
 * Saving puts the tray's paths into a result intent and finishes, while the viewer and reorder
 * screens send edited lists back through onActivityResult under request codes 1052 and 1051.
 */
package com.zoho.notebook.imagecard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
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
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.cropping.CropImage
import com.zoho.notebook.databinding.ActivityPhotoCardBinding
import com.zoho.notebook.databinding.PhotocardActivityBinding
import com.zoho.notebook.extensions.viewBinding
import com.zoho.notebook.imagecard.PhotoCardViewImageActivity
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.html.TextUtil
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.BitmapUtils
import com.zoho.notebook.utils.DynamicModuleManager
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ScannerUtils
import com.zoho.notebook.utils.filecard.FileCardUtils
import com.zoho.notebook.widgets.CustomButton
import com.zoho.notebook.widgets.SizeAwareImageView
import com.zoho.notebook.widgets.camera_recycler.ZCameraParentView
import com.zoho.notebook.widgets.camera_recycler.ZCameraUiListener
import com.zoho.scanner.zocr.ZohoScanEngine
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Besides handling clicks and overlay swipes, the activity implements the overridden tray and
 * camera callbacks below (showTabSlider, saveCameraImages, onTakePicture and others), so the
 * camera fragment and the tray adapter drive it through those entry points.
 */
class PhotocardActivityKotlin : BaseActivity(), View.OnClickListener, OnSwipeListener {
    /**
     * Bottom-bar tab labels. Tab switches move them by setting their x property from animators
     * rather than through layout, so their positions depend on getPositionOfTabsBasedOnCameraMode.
     */
    private var docScannerTab: CustomTextView? = null
    private var tabSlider: View? = null
    private var cameraTab: CustomTextView? = null
    private var galleryTab: CustomTextView? = null

    /**
     * Paid-feature banner views, looked up inside zCameraParentView in onCreate and filled by
     * initPaidBanner.
     */
    private var premiumBadge: ImageView? = null

    private var bannerCTA: CustomButton? = null
    private var bannerDesc: CustomTextView? = null
    private var bannerTitle: CustomTextView? = null

    private var cardScannerTab: CustomTextView? = null
    private var tableScannerTab: CustomTextView? = null

    /**
     * Tab indices 0 to 4 follow the left-to-right order of the labels. The swipe handlers step
     * between neighbours with mCurrentTabPosition--, which works only because the values are
     * consecutive, and the same order indexes the array returned by
     * getPositionOfTabsBasedOnCameraMode.
     */
    private var GALLERY_TAB = 0
    private val CAMERA_TAB = 1
    private val DOCUMENT_TAB = 2
    private val CARD_TAB = 3
    private val TABLE_TAB = 4

    /**
     * Holds the image tray. The paths that reveal it hide tabSlider, and hidePhotoContainer brings
     * the slider back once the tray has slid away.
     */
    private var photoContainer: FrameLayout? = null
    private var horizontal_recyclerview: RecyclerView? = null
    var imageAdapter: PhotoCardImageAdapter? = null
    /**
     * The same list object is handed to PhotoCardImageAdapter in setRecyclerView, so every add,
     * remove or clear here must be followed by an adapter notify call on the main thread.
     */
    internal val horizontalImageList: ArrayList<PhotoCardImageModel> = ArrayList()
    /**
     * Receives swipes and taps over the camera preview and reports them to this activity through
     * setOnSwipeListener.
     */
    private var containerOverlay: CameraOverlay? = null
    private var cameraFragment: PhotoCardCameraFragment? = null
    /**
     * Title coming back from the viewer while the gallery tab is selected; it is passed back into
     * the viewer on its next launch.
     */
    private var galleryTitle: String? = null
    /**
     * Launch flags read from intent extras in onCreate. They decide which tabs are shown, which
     * swipes are allowed, and whether a picked or captured image goes straight to cropping.
     */
    private var isDocumentScannerOnly: Boolean = false
    private var isViewImageNote: Boolean = false
    private var isTableScannerOnly: Boolean = false
    private var isCoverCroppingEnabled: Boolean = false
    private var isFromSketch: Boolean = false
    internal val storageUtils: StorageUtils by lazy { StorageUtils.getInstance() }
    private var selection_bottombar: RelativeLayout? = null
    private val mFunctionalHelper: FunctionalHelper by lazy { FunctionalHelper(this) }
    /**
     * Tab selected right now. Switch animations read it to find the tab to fade out, so callers
     * change it only after setSelectedTab returns.
     */
    private var mCurrentTabPosition = CAMERA_TAB
    /**
     * Starting mode taken from the launch extra. It is used for the fragment arguments and the
     * first placement of the tabs, and it is not changed when the user switches tabs.
     */
    private var mCameraMode = CAMERA_TAB
    /**
     * Count of resources the note already holds. It is added to the tray count in
     * getTrayItemCount, hides the fragment title when above zero, and keeps the reorder control
     * hidden when a second image is added.
     */
    private var noteCardResourceCount: Int = 0

    /**
     * Root layout of the activity; zCameraParentView is added into its cameraHolder in onCreate.
     */
    private val photoCardActivityBinding by viewBinding(PhotocardActivityBinding::inflate)

    /**
     * Banner variants for initPaidBanner. UPGRADE hides the banner title, and UPGRADE_AND_DOWNLOAD
     * leaves the title as it is.
     */
    enum class PaidBanner {
        UPGRADE_AND_DOWNLOAD,
        UPGRADE
    }

    private var engine: ZohoScanEngine? = null

    /**
     * Binding taken from zCameraParentView in onCreate. initializeControls and the banner methods
     * dereference it with !!, so they must run after that assignment.
     */
    private var activityPhotoCardBinding: ActivityPhotoCardBinding? = null
    /**
     * Preview views looked up in onCreate after setContentView; the getters below expose them to
     * other classes.
     */
    internal var previewContainer: FrameLayout? = null
    internal var cardPreview: SizeAwareImageView? = null
    internal var sweeper: FrameLayout? = null

    fun getPreviewContainer(): FrameLayout? {
        return previewContainer
    }

    fun getCardPreview(): SizeAwareImageView? {
        return cardPreview
    }

    fun getSweeper(): FrameLayout? {
        return sweeper
    }

    /**
     * Reveals the tray if it is hidden, swapping out the tab slider, then appends an item for the
     * given file path. The adapter is told the current tab first so new items bind for that mode.
     */
    private fun showPhotoContainerWithPath(filePath: String, imageId: Long?) {
        imageAdapter?.setCurrentTabPosition(mCurrentTabPosition)
        photoContainer?.let {
            if (it.visibility == View.GONE) {
                it.visibility = View.VISIBLE
                tabSlider?.visibility = View.GONE
            }
        }
        addNewImageToList(filePath, imageId)
    }

    /**
     * Returns early when the slider is already visible. Otherwise it clears the whole tray, which
     * runs hidePhotoContainer and slides the tab bar back in, and hides the reorder control.
     */
    override fun showTabSlider() {
        tabSlider?.apply { if (visibility == View.VISIBLE) return }
        deleteAllImages()
        cameraFragment?.setReorderVisible(false)
    }

    /**
     * A position above zero means any tab except gallery, so the close-and-save buttons are shown
     * only for camera modes.
     */
    override fun showSaveButton() {
        if (mCurrentTabPosition > 0) cameraFragment?.showCloseAndSaveButton(true)
    }

    /**
     * Wires views and listeners, sizes the card and table labels, hides tabs the launch flags rule
     * out, and adds the camera fragment. It expects setContentView and the
     * activityPhotoCardBinding assignment to have happened already, which onCreate arranges.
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

        // Gives the tray area a black background.
        photoContainer?.apply { setBackgroundColor(resources.getColor(R.color.black)) }

        containerOverlay?.setOnSwipeListener(this)
        galleryTab?.setOnClickListener(this)
        cameraTab?.setOnClickListener(this)
        docScannerTab?.setOnClickListener(this)
        cardScannerTab?.setOnClickListener(this)
        tableScannerTab?.setOnClickListener(this)
        activityPhotoCardBinding!!.installBtn.setOnClickListener(this)
        activityPhotoCardBinding!!.scannerBanner.setOnClickListener(this)

        // The card label's width is its measured text width plus padding on both sides. For
        // example, text measuring 180 px with 16 px padding gives 180 + 16 × 2 = 212 px. The label
        // is measured in uppercase so the width matches the uppercase text drawn in the bar.
        val cardTabParams = cardScannerTab!!.layoutParams as LinearLayout.LayoutParams
        val normalTypeface = TextUtil.getCustomFontTypeface(
            this,
            resources.getString(R.string.font_notebook_default)
        )
        val actualCardTextWidth = TextUtil.getTextWidthAndHeight(
            normalTypeface,
            resources.getDimension(R.dimen.photo_card_bottom_bar_tab_text_size),
            resources.getString(R.string.business_card_text).uppercase()
        ).width()
        cardTabParams.width = (actualCardTextWidth + resources.getDimension(R.dimen.bottom_bar_tabs_padding) * 2).toInt()

        // Same width rule for the table label, measured on its uppercase caption.
        val tableTabParams = tableScannerTab!!.layoutParams as LinearLayout.LayoutParams
        val normalTableTabTypeface = TextUtil.getCustomFontTypeface(
            this,
            resources.getString(R.string.font_notebook_default)
        )
        val actualTableTextWidth = TextUtil.getTextWidthAndHeight(
            normalTableTabTypeface,
            resources.getDimension(R.dimen.photo_card_bottom_bar_tab_text_size),
            resources.getString(R.string.table).uppercase()
        ).width()
        tableTabParams.width = (actualTableTextWidth + resources.getDimension(R.dimen.bottom_bar_tabs_padding) * 2).toInt()


        // Cropping and sketch launches accept plain photos, so the document and card scanner tabs
        // are hidden.
        if (isCoverCroppingEnabled || isFromSketch) {
            docScannerTab?.visibility = View.GONE
            cardScannerTab?.visibility = View.GONE
        }

        // Must run before the fragment transaction below, which dereferences cameraFragment with
        // !!.
        createCameraFragment()

        // Single-mode launches take no tab swipes, so both the swipe overlay and the tab bar are
        // removed.
        if (isDocumentScannerOnly || isTableScannerOnly) {
            hideCameraOverlay()
            tabSlider?.visibility = View.GONE
        }
        if (isViewImageNote) {
            docScannerTab?.visibility = View.GONE
            cardScannerTab?.visibility = View.GONE
        }

        // When the note already holds resources, the fragment title is hidden.
        if (noteCardResourceCount > 0) {
            cameraFragment?.hideTitle()
        }

        // The table tab appears only for table scanner launches.
        tableScannerTab?.visibility = if (isTableScannerOnly) View.VISIBLE else View.GONE

        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, cameraFragment!!)
            .commit()

        horizontal_recyclerview = findViewById(R.id.horizontal_recyclerview)
        // Any earlier adapter is detached before setRecyclerView installs a fresh one bound to
        // horizontalImageList.
        horizontal_recyclerview?.adapter = null
        setRecyclerView()
    }

    /**
     * Adds a tray item that points at an existing file. The reorder check runs before the add: one
     * item already present plus this one makes two, which is when the reorder control appears in
     * document mode on a note with no earlier resources.
     */
    private fun addNewImageToList(imagePath: String, imageId: Long?) {
        if (horizontalImageList.size == 1 && noteCardResourceCount == 0 && (mCurrentTabPosition == DOCUMENT_TAB || isDocumentScannerOnly)) {
            cameraFragment?.setReorderVisible(true)
        }

        // The list change and the adapter notify run on the UI thread. The file path serves as the
        // thumbnail path too, so no separate thumbnail is produced.
        runOnUiThread {
            val imageModel = PhotoCardImageModel()
            imageModel.setImageId(imageId!!)
            imageModel.setSystemPath(imagePath)
            horizontalImageList.add(imageModel)
            imageAdapter?.notifyItemInserted(horizontalImageList.size - 1)
            horizontal_recyclerview?.scrollToPosition(imageAdapter!!.itemCount - 1)
            imageModel.setThumbnailPath(imagePath)
        }
    }

    /**
     * Adds a captured bitmap in two steps; a null bitmap is ignored. The item is inserted at once
     * with only an id and no path, so isImageUnderProcess reports it as busy. An IO coroutine then
     * writes the full image and a square thumbnail of thumbWidthandHeight to temp files, fills the
     * paths, and hands the model to updateImageList on the main thread.
     */
    private fun addNewImageToList(imageBitmap: Bitmap?, imageId: Long) {
        imageBitmap?.let { bitmap ->
            runOnUiThread {
                if (horizontalImageList.size == 1 && noteCardResourceCount == 0 && (mCurrentTabPosition == DOCUMENT_TAB || isDocumentScannerOnly)) {
                    cameraFragment?.setReorderVisible(true)
                }
                val imageModel = PhotoCardImageModel()
                imageModel.setImageId(imageId)
                horizontalImageList.add(imageModel)
                imageAdapter?.notifyItemInserted(horizontalImageList.size - 1)
                horizontal_recyclerview?.scrollToPosition(imageAdapter!!.itemCount - 1)
                GlobalScope.launch(Dispatchers.IO) {
                    val imageFile = storageUtils.getTempImageFile()
                    BitmapUtils.writeBitmapIntoFile(bitmap, imageFile)
                    val thumbnailBitmap = BitmapUtils.decodeSampledBitmapFromFile(
                        imageFile.absolutePath, thumbWidthandHeight,
                        thumbWidthandHeight
                    )
                    val thumbFile = storageUtils.getTempThumbFile()
                    BitmapUtils.writeBitmapIntoFile(thumbnailBitmap, thumbFile)
                    // Both bitmaps are recycled once written, so the caller must not draw or reuse
                    // the passed bitmap afterwards.
                    if (!bitmap.isRecycled) bitmap.recycle()
                    if (!thumbnailBitmap.isRecycled) thumbnailBitmap.recycle()
                    imageModel.setPath(imageFile.absolutePath)
                    imageModel.setThumbnailPath(thumbFile.absolutePath)
                    launch(Dispatchers.Main) {
                        updateImageList(imageModel, imageModel.getImageId())
                    }
                }
            }
        }
    }

    /**
     * Applies a gallery pick or unpick. When isAdded is true the model is appended; otherwise the
     * first tray item whose system path matches, ignoring case, is removed. A path with no match,
     * or an empty tray, changes nothing.
     */
    private fun addNewGalleryImageToList(imageModel: PhotoCardImageModel, isAdded: Boolean) {
        if (isAdded) {
            horizontalImageList.add(imageModel)
            imageAdapter?.notifyItemInserted(horizontalImageList.size - 1)
            horizontal_recyclerview?.scrollToPosition(imageAdapter!!.itemCount - 1)
        } else if (horizontalImageList.size > 0) {
            val model = horizontalImageList.find{
                it.getSystemPath().equals(imageModel.getSystemPath(),ignoreCase = true)
            } ?: return
            deleteViewFromList(horizontalImageList.indexOf(model))
        }
    }

    /**
     * Positions outside the list are ignored, including the -1 that indexOf returns. Removing the
     * last item hides the tray. Dropping to one item in document mode hides the reorder control,
     * which needs at least two images.
     */
    private fun deleteViewFromList(position: Int) {
        if (horizontalImageList.size > position && position >= 0) {
            horizontalImageList.removeAt(position)
            imageAdapter?.notifyItemRemoved(position)
            if (horizontalImageList.size == 0) {
                hidePhotoContainer()
            } else if (horizontalImageList.size == 1 && (mCurrentTabPosition == DOCUMENT_TAB || isDocumentScannerOnly)) {
                cameraFragment?.setReorderVisible(false)
            }
        }

    }

    /**
     * Opens the image viewer on the given list and position under request code 1052, whose result
     * onActivityResult reconciles with the tray. On camera tabs the gallery title put first is
     * replaced by the fragment's current title, because the second putExtra uses the same key.
     */
    fun startImageViewActivity(images: ArrayList<PhotoCardImageModel>, position: Int) {
        val i = Intent(this@PhotocardActivityKotlin, PhotoCardViewImageActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        i.putExtra("isDocScannerOnly", isDocumentScannerOnly)
        i.putExtra("tabPosition", mCurrentTabPosition)
        if (!TextUtils.isEmpty(galleryTitle)) {
            i.putExtra("noteTitle", galleryTitle)
        }
        i.putParcelableArrayListExtra("selectedList", images)
        i.putExtra("isViewImageNote", isViewImageNote)
        i.putExtra("imgViewPosition", position)
        if (mCurrentTabPosition != GALLERY_TAB) {
            i.putExtra("noteTitle", cameraFragment?.getTitleText())
        }
        startActivityForResult(i, 1052)
    }

    private fun showCameraOverlay() {
        containerOverlay?.visibility = View.VISIBLE
    }

    private fun hideCameraOverlay() {
        containerOverlay?.visibility = View.GONE
    }

    /**
     * Slides the tray down. When that animation ends the tray is gone and, unless this is a
     * document-only launch, the tab slider is made visible and slides up over 300 ms. The camera
     * overlay comes back first for camera tabs so swipes work again.
     */
    private fun hidePhotoContainer() {
        if (mCurrentTabPosition != GALLERY_TAB && !isDocumentScannerOnly) {
            showCameraOverlay()
        }
        val hideAnim = AnimationUtils.loadAnimation(applicationContext, R.anim.bottom_down)
        hideAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                photoContainer?.visibility = View.GONE
                if (!isDocumentScannerOnly) {
                    tabSlider?.visibility = View.VISIBLE
                    /* bring the tab slider back up */
                    val animationDown = AnimationUtils.loadAnimation(applicationContext, R.anim.bottom_up)
                    animationDown.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                        }

                        override fun onAnimationEnd(animation: Animation) {
                        }

                        override fun onAnimationRepeat(animation: Animation) {
                        }
                    })
                    animationDown.duration = 300
                    tabSlider?.startAnimation(animationDown)
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }


        })
        photoContainer?.startAnimation(hideAnim)
    }

    /**
     * Reveals the tray and picks the add path by input. A non-null bitmap is a fresh capture saved
     * in the background; otherwise imageModel must be non-null and is applied as a gallery pick or
     * unpick according to isAdded.
     */
    private fun showPhotoContainer(imageBitmap: Bitmap?, imageModel: PhotoCardImageModel?, isAdded: Boolean, cameraImageId: Long) {
        imageAdapter?.setCurrentTabPosition(mCurrentTabPosition)
        photoContainer?.let {
            if (it.visibility == View.GONE) {
                it.visibility = View.VISIBLE
                tabSlider?.visibility = View.GONE
            }
        }

        imageBitmap?.let {
            addNewImageToList(imageBitmap, cameraImageId)
        } ?: run {
            addNewGalleryImageToList(imageModel!!, isAdded)
        }
    }

    /**
     * Taps on the overlay are passed to the fragment for focusing.
     */
    override fun onTapToFocus(event: MotionEvent?) {
        cameraFragment?.tapToFocus(event)
    }

    /**
     * Moves one tab to the left and is ignored while a capture is running. setSelectedTab runs
     * before the position changes because the switch animations read the old position to fade its
     * label. In table-only launches the document and card tabs are skipped: TABLE_TAB (4) goes
     * straight to CAMERA_TAB (1). From CAMERA_TAB, setSelectedTab(GALLERY_TAB) matches none of its
     * branches, so only the language menu is hidden before the position drops to 0.
     */
    override fun onSwipeLeftToRight() {
        if (cameraFragment?.isCaptureInProgress!!) return
        when (mCurrentTabPosition) {
            CAMERA_TAB -> {
                setSelectedTab(GALLERY_TAB)
                mCurrentTabPosition--
            }

            DOCUMENT_TAB -> {
                setSelectedTab(CAMERA_TAB)
                mCurrentTabPosition--
            }

            CARD_TAB -> {
                setSelectedTab(DOCUMENT_TAB)
                mCurrentTabPosition--
            }

            TABLE_TAB -> {
                if (isTableScannerOnly) {
                    setSelectedTab(CAMERA_TAB)
                    mCurrentTabPosition = CAMERA_TAB
                } else {
                    setSelectedTab(CARD_TAB)
                    mCurrentTabPosition--
                }
            }
        }
    }

    /**
     * Moves one tab to the right and is ignored while a capture is running. The camera-to-document
     * and document-to-card steps need a launch without cropping, sketch or view-image flags. From
     * camera, a table-only launch jumps to table when those flags block the document step. Card
     * goes to table only in table-only launches, and table is the rightmost tab.
     */
    override fun onSwipeRightToLeft() {
        if (cameraFragment?.isCaptureInProgress!!) return
        when (mCurrentTabPosition) {
            GALLERY_TAB -> {
                setSelectedTab(CAMERA_TAB)
                mCurrentTabPosition = CAMERA_TAB
            }

            CAMERA_TAB -> {
                if (!isCoverCroppingEnabled && !isFromSketch && !isViewImageNote) {
                    setSelectedTab(DOCUMENT_TAB)
                    mCurrentTabPosition = DOCUMENT_TAB
                } else if (isTableScannerOnly) {
                    setSelectedTab(TABLE_TAB)
                    mCurrentTabPosition = TABLE_TAB
                }
            }

            DOCUMENT_TAB -> {
                if (!isCoverCroppingEnabled && !isFromSketch && !isViewImageNote) {
                    setSelectedTab(CARD_TAB)
                    mCurrentTabPosition = CARD_TAB
                }
            }

            CARD_TAB -> {
                if (isTableScannerOnly && !isCoverCroppingEnabled && !isFromSketch && !isViewImageNote) {
                    setSelectedTab(TABLE_TAB)
                    mCurrentTabPosition = TABLE_TAB
                }
            }
        }
    }

    /**
     * Returns an animator that is not yet started. It moves between two colour resources through
     * ARGB interpolation and sets the label's text colour on every frame. It runs only when a
     * caller adds it to an AnimatorSet or starts it.
     */
    private fun changeColor(view: TextView, fColor: Int, tColor: Int): ValueAnimator {
        val fromColor: Int = ContextCompat.getColor(applicationContext, fColor)
        val toColor: Int = ContextCompat.getColor(applicationContext, tColor)
        val colorAnim: ValueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
        colorAnim.addUpdateListener {
            view.setTextColor((it.animatedValue as Int))
        }
        return colorAnim
    }

    /**
     * Centres the gallery label. Each label animates from its current x to the layout computed for
     * gallery. The previously selected tab, read from mCurrentTabPosition, fades to the inactive
     * colour while gallery fades to active, over 300 ms.
     */
    private fun switchToGalleryTab() {
        Analytics.logEvent("GALLERY", "PHOTO_CARD", "GALLERY_OPEN")
        var galleryFinalXValue = 0f
        var cameraFinalXValue = 0f
        var docFinalXValue = 0f
        var cardFinalXValue = 0f

        // Array order is gallery, camera, document, card, table, matching the tab indices.
        val xCoordinateValues: FloatArray = getPositionOfTabsBasedOnCameraMode(GALLERY_TAB)

        galleryFinalXValue = xCoordinateValues[0]
        cameraFinalXValue = xCoordinateValues[1]
        docFinalXValue = xCoordinateValues[2]
        cardFinalXValue = xCoordinateValues[3]

        val animSet = AnimatorSet()

        val galleryColorAnim: ValueAnimator = changeColor(galleryTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)
        val galleryXAnim: ValueAnimator =
            ValueAnimator.ofFloat(
                galleryTab!!.x,
                galleryFinalXValue
            )
        val cameraXAnim: ValueAnimator =
            ValueAnimator.ofFloat(cameraTab!!.x, cameraFinalXValue)
        val docXAnim: ValueAnimator =
            ValueAnimator.ofFloat(
                docScannerTab!!.x,
                docFinalXValue
            )

        val cardXAnim: ValueAnimator =
            ValueAnimator.ofFloat(
                cardScannerTab!!.x,
                cardFinalXValue
            )

        val tableXAnim: ValueAnimator =
            ValueAnimator.ofFloat(
                tableScannerTab!!.x,
                cardFinalXValue
            )

        galleryXAnim.addUpdateListener { anim ->
            galleryTab?.x = anim.animatedValue as Float
        }

        cameraXAnim.addUpdateListener { anim ->
            cameraTab?.x = anim.animatedValue as Float
        }

        docXAnim.addUpdateListener { anim ->
            docScannerTab?.x = anim.animatedValue as Float
        }

        cardXAnim.addUpdateListener { anim ->
            cardScannerTab?.x = anim.animatedValue as Float
        }

        tableXAnim.addUpdateListener { anim ->
            tableScannerTab?.x = anim.animatedValue as Float
        }

        when (mCurrentTabPosition) {
            CAMERA_TAB ->
                animSet.playTogether(
                    tableXAnim, galleryXAnim, cameraXAnim, docXAnim, cardXAnim, changeColor(cameraTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), galleryColorAnim
                )

            DOCUMENT_TAB ->
                animSet.playTogether(
                    tableXAnim, galleryXAnim, cameraXAnim, docXAnim, cardXAnim, changeColor(docScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), galleryColorAnim
                )

            CARD_TAB ->
                animSet.playTogether(
                    tableXAnim, galleryXAnim, cameraXAnim, docXAnim, cardXAnim, changeColor(cardScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), galleryColorAnim
                )

            TABLE_TAB ->
                animSet.playTogether(
                    tableXAnim, galleryXAnim, cameraXAnim, docXAnim, cardXAnim, changeColor(tableScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), galleryColorAnim
                )

        }
        animSet.duration = 300
        animSet.start()
    }

    /**
     * Centres the camera label in the same way. When the set starts it calls
     * hideOrShowSwapCameraButton(false) and puts the fragment in camera mode, so the preview
     * changes while the labels are still sliding. The when block covers every source tab except
     * camera itself.
     */
    private fun switchToCameraTab() {
        Analytics.logEvent("CAMERA", "PHOTO_CARD", "CAMERA_OPEN")
        var galleryFinalXValue = 0f
        var cameraFinalXValue = 0f
        var docFinalXValue = 0f
        var cardFinalXValue = 0f
        var tableFinalXVal = 0f

        // 1 is the CAMERA_TAB index.
        val xCoordinateValues: FloatArray = getPositionOfTabsBasedOnCameraMode(1)

        galleryFinalXValue = xCoordinateValues[0]
        cameraFinalXValue = xCoordinateValues[1]
        docFinalXValue = xCoordinateValues[2]
        cardFinalXValue = xCoordinateValues[3]
        tableFinalXVal = xCoordinateValues[4]

        val animSet = AnimatorSet()

        val cameraColorAnim: ValueAnimator = changeColor(cameraTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)
        val galleryXAnim: ValueAnimator =
            ValueAnimator.ofFloat(
                galleryTab!!.x,
                galleryFinalXValue
            )
        val cameraXAnim: ValueAnimator =
            ValueAnimator.ofFloat(cameraTab!!.x, cameraFinalXValue)
        val docXAnim: ValueAnimator =
            ValueAnimator.ofFloat(
                docScannerTab!!.x,
                docFinalXValue
            )

        val cardXAnim: ValueAnimator =
            ValueAnimator.ofFloat(
                cardScannerTab!!.x,
                cardFinalXValue
            )

        val tableXAnim: ValueAnimator = ValueAnimator.ofFloat(tableScannerTab!!.x, tableFinalXVal)

        cameraXAnim.addUpdateListener { anim ->
            cameraTab?.x = anim.animatedValue as Float
        }

        docXAnim.addUpdateListener { anim ->
            docScannerTab?.x = anim.animatedValue as Float
        }

        galleryXAnim.addUpdateListener { anim ->
            galleryTab?.x = anim.animatedValue as Float
        }

        cardXAnim.addUpdateListener { anim ->
            cardScannerTab?.x = anim.animatedValue as Float
        }

        tableXAnim.addUpdateListener { anim ->
            tableScannerTab?.x = anim.animatedValue as Float
        }

        when (mCurrentTabPosition) {
            GALLERY_TAB ->
                animSet.playTogether(
                    tableXAnim, galleryXAnim, cameraXAnim, docXAnim, cardXAnim, changeColor(galleryTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), cameraColorAnim
                )

            DOCUMENT_TAB ->
                animSet.playTogether(
                    tableXAnim, galleryXAnim, cameraXAnim, docXAnim, cardXAnim, cameraColorAnim, changeColor(docScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color)
                )

            CARD_TAB ->
                animSet.playTogether(
                    tableXAnim, galleryXAnim, cameraXAnim, docXAnim, cardXAnim, cameraColorAnim, changeColor(cardScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color)
                )

            TABLE_TAB ->
                animSet.playTogether(
                    tableXAnim, galleryXAnim, cameraXAnim, docXAnim, cardXAnim, cameraColorAnim, changeColor(tableScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color)
                )

        }
        animSet.duration = 300
        animSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                cameraFragment?.let {
                    it.hideOrShowSwapCameraButton(false)
                    it.setCameraMode(CAMERA_TAB)
                }
            }

        })
        animSet.start()
    }


    /**
     * Centres the document label, fades out the label of the current tab, and at animation start
     * calls hideOrShowSwapCameraButton(true) and sets the fragment to document mode.
     */
    private fun switchToDocScannerTab() {
        Analytics.logEvent("CAMERA", "DOC_SCANNER", "CAMERA_OPEN")
        var galleryFinalXValue = 0f
        var cameraFinalXValue = 0f
        var docFinalXValue = 0f
        var cardFinalXValue = 0f
        var tableFinalXVal = 0f

        // 2 is the DOCUMENT_TAB index.
        val xCoordinateValues: FloatArray = getPositionOfTabsBasedOnCameraMode(2)

        galleryFinalXValue = xCoordinateValues[0]
        cameraFinalXValue = xCoordinateValues[1]
        docFinalXValue = xCoordinateValues[2]
        cardFinalXValue = xCoordinateValues[3]
        tableFinalXVal = xCoordinateValues[4]

        val docColorAnim: ValueAnimator = changeColor(docScannerTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)
        val galleryXAnim: ValueAnimator =
            ValueAnimator.ofFloat(
                galleryTab!!.x,
                galleryFinalXValue
            )
        val cameraXAnim: ValueAnimator =
            ValueAnimator.ofFloat(cameraTab!!.x, cameraFinalXValue)
        val docXAnim: ValueAnimator =
            ValueAnimator.ofFloat(
                docScannerTab!!.x,
                docFinalXValue
            )

        val cardXAnim: ValueAnimator =
            ValueAnimator.ofFloat(
                cardScannerTab!!.x,
                cardFinalXValue
            )

        val tableXAnim: ValueAnimator = ValueAnimator.ofFloat(tableScannerTab!!.x, tableFinalXVal)

        cameraXAnim.addUpdateListener { anim ->
            cameraTab?.x = anim.animatedValue as Float
        }

        docXAnim.addUpdateListener { anim ->
            docScannerTab?.x = anim.animatedValue as Float
        }

        galleryXAnim.addUpdateListener { anim ->
            galleryTab?.x = anim.animatedValue as Float
        }

        cardXAnim.addUpdateListener { anim ->
            cardScannerTab?.x = anim.animatedValue as Float
        }

        tableXAnim.addUpdateListener { anim ->
            tableScannerTab?.x = anim.animatedValue as Float
        }

        val animSet = AnimatorSet()
        when (mCurrentTabPosition) {
            GALLERY_TAB ->
                animSet.playTogether(
                    tableXAnim, galleryXAnim, cameraXAnim, docXAnim, cardXAnim, changeColor(galleryTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), docColorAnim
                )

            CAMERA_TAB ->
                animSet.playTogether(
                    tableXAnim, galleryXAnim, cameraXAnim, docXAnim, cardXAnim, changeColor(cameraTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), docColorAnim
                )

            CARD_TAB ->
                animSet.playTogether(
                    tableXAnim, galleryXAnim, cameraXAnim, docXAnim, cardXAnim, changeColor(cardScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), docColorAnim
                )

            TABLE_TAB ->
                animSet.playTogether(
                    tableXAnim, galleryXAnim, cameraXAnim, docXAnim, cardXAnim, changeColor(tableScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), docColorAnim
                )

        }
        animSet.duration = 300
        animSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                cameraFragment?.let {
                    it.hideOrShowSwapCameraButton(true)
                    it.setCameraMode(DOCUMENT_TAB)
                }
            }

        })
        animSet.start()
    }


    /**
     * Centres the card label. At animation start the fragment gets mode 3, the CARD_TAB index,
     * after a null check on the fragment.
     */
    private fun switchToCardScannerTab() {
        Analytics.logEvent("CAMERA", "CARD_SCANNER", "CAMERA_OPEN")
        var galleryFinalXValue = 0f
        var cameraFinalXValue = 0f
        var docFinalXValue = 0f
        var cardFinalXValue = 0f
        var tableFinalXVal = 0f
        val xCoordinateValues: FloatArray = getPositionOfTabsBasedOnCameraMode(3)

        galleryFinalXValue = xCoordinateValues[0]
        cameraFinalXValue = xCoordinateValues[1]
        docFinalXValue = xCoordinateValues[2]
        cardFinalXValue = xCoordinateValues[3]
        tableFinalXVal = xCoordinateValues[4]

        val animSet = AnimatorSet()

        val cardScanAnim: ValueAnimator = changeColor(cardScannerTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)
        val galleryXAnim: ValueAnimator =
            ValueAnimator.ofFloat(
                galleryTab!!.x,
                galleryFinalXValue
            )
        val cameraXAnim: ValueAnimator =
            ValueAnimator.ofFloat(cameraTab!!.x, cameraFinalXValue)
        val docXAnim: ValueAnimator =
            ValueAnimator.ofFloat(
                docScannerTab!!.x,
                docFinalXValue
            )

        val cardXAnim: ValueAnimator =
            ValueAnimator.ofFloat(
                cardScannerTab!!.x,
                cardFinalXValue
            )

        val tableXAnim: ValueAnimator = ValueAnimator.ofFloat(tableScannerTab!!.x, tableFinalXVal)

        cameraXAnim.addUpdateListener { anim ->
            cameraTab?.x = anim.animatedValue as Float
        }

        docXAnim.addUpdateListener { anim ->
            docScannerTab?.x = anim.animatedValue as Float
        }

        galleryXAnim.addUpdateListener { anim ->
            galleryTab?.x = anim.animatedValue as Float
        }

        cardXAnim.addUpdateListener { anim ->
            cardScannerTab?.x = anim.animatedValue as Float
        }

        tableXAnim.addUpdateListener { anim ->
            tableScannerTab?.x = anim.animatedValue as Float
        }

        when (mCurrentTabPosition) {
            GALLERY_TAB ->
                animSet.playTogether(
                    tableXAnim, galleryXAnim, cameraXAnim, docXAnim, cardXAnim, changeColor(galleryTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), cardScanAnim
                )

            CAMERA_TAB ->
                animSet.playTogether(
                    tableXAnim, galleryXAnim, cameraXAnim, docXAnim, cardXAnim, changeColor(cameraTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), cardScanAnim
                )

            DOCUMENT_TAB ->
                animSet.playTogether(
                    tableXAnim, galleryXAnim, cameraXAnim, docXAnim, cardXAnim, changeColor(docScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), cardScanAnim
                )

            TABLE_TAB ->
                animSet.playTogether(
                    tableXAnim, galleryXAnim, cameraXAnim, docXAnim, cardXAnim, changeColor(tableScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), cardScanAnim
                )

        }
        animSet.duration = 300
        animSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                if (cameraFragment == null) return
                cameraFragment?.hideOrShowSwapCameraButton(true)
                cameraFragment?.setCameraMode(3)
            }

        })
        animSet.start()
    }

    /**
     * Centres the table label. The fragment is given DOCUMENT_TAB as its camera mode, and the
     * analytics event uses the document scanner labels.
     */
    private fun switchToTableScannerTab() {
        Analytics.logEvent("CAMERA", "DOC_SCANNER", "CAMERA_OPEN")
        var galleryFinalXValue = 0f
        var cameraFinalXValue = 0f
        var docFinalXValue = 0f
        var cardFinalXValue = 0f
        var tableFinalXVal = 0f

        val xCoordinateValues: FloatArray = getPositionOfTabsBasedOnCameraMode(4)

        galleryFinalXValue = xCoordinateValues[0]
        cameraFinalXValue = xCoordinateValues[1]
        docFinalXValue = xCoordinateValues[2]
        cardFinalXValue = xCoordinateValues[3]
        tableFinalXVal = xCoordinateValues[4]

        val animSet = AnimatorSet()

        val tableColorS = changeColor(tableScannerTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)

        val galleryXAnim: ValueAnimator =
            ValueAnimator.ofFloat(
                galleryTab!!.x,
                galleryFinalXValue
            )
        val cameraXAnim: ValueAnimator =
            ValueAnimator.ofFloat(cameraTab!!.x, cameraFinalXValue)
        val docXAnim: ValueAnimator =
            ValueAnimator.ofFloat(
                docScannerTab!!.x,
                docFinalXValue
            )

        val cardXAnim: ValueAnimator =
            ValueAnimator.ofFloat(
                cardScannerTab!!.x,
                cardFinalXValue
            )

        val tableXAnim: ValueAnimator = ValueAnimator.ofFloat(tableScannerTab!!.x, tableFinalXVal)

        cameraXAnim.addUpdateListener { anim ->
            cameraTab?.x = anim.animatedValue as Float
        }

        docXAnim.addUpdateListener { anim ->
            docScannerTab?.x = anim.animatedValue as Float
        }

        galleryXAnim.addUpdateListener { anim ->
            galleryTab?.x = anim.animatedValue as Float
        }

        cardXAnim.addUpdateListener { anim ->
            cardScannerTab?.x = anim.animatedValue as Float
        }

        tableXAnim.addUpdateListener { anim ->
            tableScannerTab?.x = anim.animatedValue as Float
        }

        when (mCurrentTabPosition) {
            GALLERY_TAB ->
                animSet.playTogether(
                    tableXAnim, galleryXAnim, cameraXAnim, docXAnim, cardXAnim, changeColor(galleryTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), tableColorS, tableXAnim
                )

            CAMERA_TAB ->
                animSet.playTogether(
                    tableXAnim, galleryXAnim, cameraXAnim, docXAnim, cardXAnim, changeColor(cameraTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), tableColorS, tableXAnim
                )

            DOCUMENT_TAB ->
                animSet.playTogether(
                    tableXAnim, galleryXAnim, cameraXAnim, docXAnim, cardXAnim, changeColor(docScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), tableColorS, tableXAnim
                )

            CARD_TAB ->
                animSet.playTogether(
                    tableXAnim, galleryXAnim, cameraXAnim, docXAnim, cardXAnim, changeColor(cardScannerTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), tableColorS, tableXAnim
                )

        }
        animSet.duration = 300
        animSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                if (cameraFragment == null) return
                cameraFragment?.let {
                    it.hideOrShowSwapCameraButton(true)
                    it.setCameraMode(DOCUMENT_TAB)
                }
            }

        })
        animSet.start()
    }

    /**
     * Snaps the labels to the layout for the launch mode with a zero-length animator set, so
     * nothing visibly moves. It is called from the pre-draw listener in onCreate because label
     * widths are zero until layout has run. The gallery label fades from active to inactive and
     * the launch tab from inactive to active; colorTab stays the camera label for a mode outside 0
     * to 4.
     */
    private fun initialPositionTab(cameraMode: Int) {
        Analytics.logEvent("CAMERA", "PHOTO_CARD", "CAMERA_OPEN")
        val animSet = AnimatorSet()
        var galleryFinalXValue = 0f
        var cameraFinalXValue = 0f
        var docFinalXValue = 0f
        var cardFinalXValue = 0f
        var colorTab = cameraTab

        val xCoordinateValues: FloatArray = getPositionOfTabsBasedOnCameraMode(cameraMode)

        galleryFinalXValue = xCoordinateValues[0]
        cameraFinalXValue = xCoordinateValues[1]
        docFinalXValue = xCoordinateValues[2]
        cardFinalXValue = xCoordinateValues[3]
        var tableTabXFinalVal = xCoordinateValues[4]

        when (cameraMode) {
            GALLERY_TAB -> colorTab = galleryTab
            CAMERA_TAB -> colorTab = cameraTab
            DOCUMENT_TAB -> colorTab = docScannerTab
            CARD_TAB -> colorTab = cardScannerTab
            TABLE_TAB -> colorTab = tableScannerTab
        }

        val colorS = changeColor(colorTab!!, R.color.bottom_bar_inactive_tab_color, R.color.bottom_bar_active_tab_color)

        val galleryXAnim: ValueAnimator =
            ValueAnimator.ofFloat(galleryTab!!.x, galleryFinalXValue)
        val cameraXAnim: ValueAnimator =
            ValueAnimator.ofFloat(cameraTab!!.x, cameraFinalXValue)
        val docXAnim: ValueAnimator =
            ValueAnimator.ofFloat(docScannerTab!!.x, docFinalXValue)
        val cardXAnim: ValueAnimator =
            ValueAnimator.ofFloat(cardScannerTab!!.x, cardFinalXValue)
        val tableXAnim: ValueAnimator =
            ValueAnimator.ofFloat(tableScannerTab!!.x, tableTabXFinalVal)
        cameraXAnim.addUpdateListener { anim ->
            cameraTab?.x = anim.animatedValue as Float
        }
        docXAnim.addUpdateListener { anim ->
            docScannerTab?.x = anim.animatedValue as Float
        }
        galleryXAnim.addUpdateListener { anim ->
            galleryTab?.x = anim.animatedValue as Float
        }
        cardXAnim.addUpdateListener { anim ->
            cardScannerTab?.x = anim.animatedValue as Float
        }
        tableXAnim.addUpdateListener { anim ->
            tableScannerTab?.x = anim.animatedValue as Float
        }

        animSet.playTogether(galleryXAnim, cameraXAnim, docXAnim, cardXAnim, changeColor(galleryTab!!, R.color.bottom_bar_active_tab_color, R.color.bottom_bar_inactive_tab_color), colorS, tableXAnim)
        animSet.duration = 0
        animSet.start()
    }

    /**
     * Places the selected tab at screen centre and lines the others up edge to edge with their
     * widths. Example: a 1080 px display gives a centre of 540. In camera mode with a 200 px
     * camera label, camera x is 540 − 100 = 440. A 180 px gallery label sits at 260, document
     * starts at 540 + 100 = 640, and with a 220 px document label card starts at 860. An unknown
     * mode leaves all five values at zero.
     */
    private fun getPositionOfTabsBasedOnCameraMode(cameraMode: Int): FloatArray {
        val xCoordinates = FloatArray(5)
        // Width comes from a multi-window aware helper, so the centre follows the window's width
        // in split screen.
        val screenCenter: Float = (DisplayUtils.getDisplayWidth(this, isInMultiWindowModeActive) / 2).toFloat()


        var tableXFinalPosition : Float = 0f
        var cardXFinalPosition : Float = 0f
        var docXFinalPosition : Float = 0f
        var cameraXFinalPosition : Float = 0f
        var galleryXFinalPosition : Float = 0f

        when(cameraMode) {
            GALLERY_TAB -> {
                // View width is an Int, so width / 2 truncates: a 201 px label uses 100 before the
                // subtraction.
                galleryXFinalPosition = screenCenter - galleryTab!!.width / 2
                cameraXFinalPosition = galleryXFinalPosition + galleryTab!!.width

                docXFinalPosition = cameraXFinalPosition + cameraTab!!.width
                cardXFinalPosition = docXFinalPosition + docScannerTab!!.width
                tableXFinalPosition = cardXFinalPosition + cardScannerTab!!.width
            }

            CAMERA_TAB -> {
                cameraXFinalPosition = screenCenter - cameraTab!!.width / 2
                galleryXFinalPosition = cameraXFinalPosition - galleryTab!!.width

                docXFinalPosition = screenCenter + cameraTab!!.width / 2
                cardXFinalPosition = docXFinalPosition + docScannerTab!!.width
                tableXFinalPosition = cardXFinalPosition + cardScannerTab!!.width
            }

            DOCUMENT_TAB -> {
                docXFinalPosition = screenCenter - (docScannerTab!!.width / 2)
                cameraXFinalPosition = docXFinalPosition - cameraTab!!.width
                cardXFinalPosition = screenCenter + (docScannerTab!!.width / 2)
                galleryXFinalPosition = cameraXFinalPosition - galleryTab!!.width
                tableXFinalPosition = cardXFinalPosition + cardScannerTab!!.width
            }

            CARD_TAB -> {
                // In card mode the table label sits right after the centred card label, starting
                // at centre plus half the card's width.
                tableXFinalPosition = screenCenter + (cardScannerTab!!.width / 2)
                cardXFinalPosition = screenCenter - (cardScannerTab!!.width / 2)
                docXFinalPosition = cardXFinalPosition - docScannerTab!!.width
                cameraXFinalPosition = docXFinalPosition - cameraTab!!.width
                galleryXFinalPosition = cameraXFinalPosition - galleryTab!!.width
            }

            TABLE_TAB -> {
                tableXFinalPosition = screenCenter - (tableScannerTab!!.width / 2)
                cardXFinalPosition = tableXFinalPosition - cardScannerTab!!.width
                docXFinalPosition = cardXFinalPosition - docScannerTab!!.width
                cameraXFinalPosition = docXFinalPosition - cameraTab!!.width
                galleryXFinalPosition = cameraXFinalPosition - galleryTab!!.width
            }
        }

        xCoordinates[0] = galleryXFinalPosition
        xCoordinates[1] = cameraXFinalPosition
        xCoordinates[2] = docXFinalPosition
        xCoordinates[3] = cardXFinalPosition
        xCoordinates[4] = tableXFinalPosition
        return xCoordinates

    }

    /**
     * Every click is ignored while the fragment is capturing. Tab clicks do nothing when that tab
     * is already selected, and setSelectedTab runs before the position is updated so the animation
     * can fade the old tab.
     */
    override fun onClick(view: View) {

        if (cameraFragment != null && cameraFragment!!.isCaptureInProgress) return

        when (view.id) {
            // The save action logs an event keyed on gallery or camera mode, then saves through
            // the same path the fragment's save callback uses.
            R.id.tv_save_images -> {
                if (mCurrentTabPosition == GALLERY_TAB) Analytics.logEvent("GALLERY", "PHOTO_CARD", "SAVE") else Analytics.logEvent("CAMERA", "PHOTO_CARD", "SAVE")
                saveCameraImages()
            }

            // Selecting gallery here calls setSelectedTab, whose branches do not cover gallery, so
            // apart from hiding the language menu only the stored position changes.
            R.id.gallery_tab -> {
                if (mCurrentTabPosition != GALLERY_TAB) {
                    if (mCurrentTabPosition > 0) {
                        setSelectedTab(GALLERY_TAB)
                    }
                    mCurrentTabPosition = GALLERY_TAB
                }
            }

            R.id.camera_tab -> {
                if (mCurrentTabPosition != CAMERA_TAB) {
                    setSelectedTab(CAMERA_TAB)
                    mCurrentTabPosition = CAMERA_TAB
                }
            }

            R.id.doc_scanner_tab -> {
                if (mCurrentTabPosition != DOCUMENT_TAB) {
                    setSelectedTab(DOCUMENT_TAB)
                    mCurrentTabPosition = DOCUMENT_TAB
                }
            }

            R.id.card_scanner_tab -> {
                if (mCurrentTabPosition != CARD_TAB) {
                    setSelectedTab(CARD_TAB)
                    mCurrentTabPosition = CARD_TAB
                }
            }

            R.id.table_scanner_tab -> {
                if (mCurrentTabPosition != TABLE_TAB) {
                    setSelectedTab(TABLE_TAB)
                    mCurrentTabPosition = TABLE_TAB
                }
            }

            // Install button. If the business-card feature is already enabled the scanner module
            // is installed now; otherwise the paid-features sheet is shown, and the module is
            // installed only after a successful purchase.
            R.id.installBtn -> {
                if (PaidFrameworkUtils.getInstance()
                        .isFeatureEnabled("com.zoho.notebook.bcr")
                ) {
                    installScannerModule()
                } else {
                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "BCR")
                    PaidUtils.showPaidFeaturesBottomSheet(this, supportFragmentManager, "com.zoho.notebook.bcr", null, object : PaidUtils.PaidUtilImpl() {
                        override fun onBannerCancel() {
                            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "BCR")
                        }

                        override fun onPurchaseSuccess(bundle: Bundle?) {
                            installScannerModule()
                            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "BCR")
                        }

                    })
                }
            }
        }
    }

    /**
     * Requests the "Scanner" module. On success the activity returns RESULT_OK with
     * restartActivity set to true and finishes, so the caller can relaunch it with the module
     * present. An error with a non-empty message is shown as a short toast, and the screen stays
     * open.
     */
    private fun installScannerModule() {
        val dynamicModuleManager = DynamicModuleManager(this)
        dynamicModuleManager.installModule("Scanner", object : DynamicModuleManager.ModuleInstallationListener {
            override fun onComplete() {
                val intent = Intent().apply {
                    putExtra("restartActivity", true)
                }
                setResult(RESULT_OK, intent)
                finish()
            }

            override fun onError(msg: String) {
                if (msg.isNotEmpty()) {
                    Toast.makeText(this@PhotocardActivityKotlin, msg, Toast.LENGTH_SHORT).show()
                }
            }

        })
    }

    /**
     * Shows the scanner banner when the module is missing and hides it when installed, returning
     * whether it is installed so callers can go ahead or wait.
     */
    fun checkAndShowInstallModuleScreen(): Boolean {
        val isInstalled = DynamicModuleManager(this).isModuleInstalled("Scanner")
        activityPhotoCardBinding!!.scannerBanner.visibility = if (isInstalled) View.GONE else View.VISIBLE
        return isInstalled
    }


    fun hideInstallScreen() {
        activityPhotoCardBinding!!.scannerBanner.visibility = View.GONE
    }

    fun showScannerBanner() {
        activityPhotoCardBinding!!.scannerBanner.visible()
    }

    /**
     * UPGRADE hides the title and shows upgrade text. UPGRADE_AND_DOWNLOAD shows
     * upgrade-and-install text and leaves the title as it is. Both show the premium badge.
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
     * An item with neither a processed path nor a system path is a capture whose files are still
     * being written, as set up by the bitmap overload of addNewImageToList. It returns false when
     * there is no adapter, and it throws if the adapter's list is null.
     */
    private fun isImageUnderProcess(): Boolean {
        imageAdapter?.let { adapter ->
            for (obj in adapter.getCurrentItemList()!!) {
                if (TextUtils.isEmpty(obj.getPath()) && TextUtils.isEmpty(obj.getSystemPath())) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * On camera tabs, saving waits until every capture has its file and shows a processing toast
     * until then. Otherwise the tray is hidden and each item contributes its processed path, or
     * its system path when none exists, as with gallery picks that were never copied.
     * saveCurrentImages then sets the result and finishes. The optional copy to the device gallery
     * starts after that on an IO coroutine and uses the same path list.
     */
    override fun saveCameraImages() {
        if (mCurrentTabPosition != GALLERY_TAB && isImageUnderProcess()) {
            Toast.makeText(this, R.string.processing, Toast.LENGTH_SHORT).show()
        } else {
            hidePhotoContainer()
            if (horizontalImageList.size > 0) {
                var arrImages = ArrayList<String>()

                for (obj in horizontalImageList) {
                    if (TextUtils.isEmpty(obj.getPath())) {
                        arrImages.add(obj.getSystemPath())
                    } else {
                        arrImages.add(obj.getPath())
                    }
                }
                if (mCurrentTabPosition == GALLERY_TAB) Analytics.logEvent("GALLERY", "PHOTO_CARD", "CREATE", arrImages.size) else Analytics.logEvent("CAMERA", "PHOTO_CARD", "CREATE", arrImages.size)
                saveCurrentImages(arrImages)

                if (mCurrentTabPosition != GALLERY_TAB && arrImages.isNotEmpty()
                    /* Check whether saving to the gallery is enabled */
                    && NoteBookBaseApplication.getInstance().userPreferences.isSaveToGallery
                ) {
                    GlobalScope.launch(Dispatchers.IO) {
                        arrImages.forEach { s ->
                            BitmapUtils.copyImageFileToGallery(s, this@PhotocardActivityKotlin)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the activity result and finishes in every case. On the gallery tab, from API 26 on,
     * existing files whose image uses the RGBA_F16 format are dropped through the iterator, and
     * one toast is shown for them. Example: three picks with one such file leave two paths and a
     * toast. If every path is dropped, or the list was empty or null, no result is set.
     */
    private fun saveCurrentImages(arrImagesPaths: ArrayList<String>?) {
        if (arrImagesPaths != null && arrImagesPaths.size > 0 && mCurrentTabPosition == GALLERY_TAB) {
            val iterator = arrImagesPaths.listIterator()
            var isMixedImage = false
            while (iterator.hasNext()) {
                val imagePath = iterator.next()
                val f = File(imagePath)
                if (f.exists()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (FileCardUtils.isRGBA_F16(f.absolutePath)) {
                            iterator.remove()
                            isMixedImage = true
                        }
                    }
                }
            }

            if (isMixedImage) {
                Toast.makeText(
                    this,
                    R.string.mixed_file_selection_not_support_text,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
        if (arrImagesPaths != null && arrImagesPaths.size > 0) {
            // Result extras: action "gallery_Image", the fragment title for camera tabs, saveAsPdf
            // for document mode, and the path list.
            val resultData = Intent().apply {
                action = "gallery_Image"
                if (mCurrentTabPosition != GALLERY_TAB) {
                    putExtra("noteTitle", cameraFragment?.getTitleText())
                }
                if (mCurrentTabPosition == DOCUMENT_TAB || isDocumentScannerOnly) {
                    putExtra("saveAsPdf", true)
                }
                putExtra("photoCardImagePaths", arrImagesPaths)
            }
            setResult(RESULT_OK, resultData)
        }
        finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom)
    }

    /**
     * Picks from another source. With cropping enabled only the first image goes to the crop flow;
     * otherwise the tray is revealed and every model is appended. The analytics event counts all
     * models passed in, whichever branch ran.
     */
    override fun saveOtherImages(arrImagePaths: ArrayList<PhotoCardImageModel>?) {
        if (isCoverCroppingEnabled) {
            if (arrImagePaths != null && arrImagePaths.size > 0) {
                startCropImageActivity(null, arrImagePaths[0])
            }
        } else {
            photoContainer?.let {
                if (it.visibility == View.GONE) {
                    tabSlider?.visibility = View.GONE
                    it.visibility = View.VISIBLE
                }
            }
            arrImagePaths?.let { filePaths ->
                for (path in filePaths) {
                    addNewGalleryImageToList(path, true)
                }
            }
        }

        arrImagePaths?.let {
            Analytics.logEvent("GALLERY_OTHER", "PHOTO_CARD", "CREATE", it.size)
        }
    }

    /**
     * With images in the tray, this hides close-and-save and calls showTabSlider, which clears the
     * tray if the slider is hidden. An empty tray is left untouched.
     */
    override fun onCameraBackPressed() {
        if (horizontalImageList.size > 0) {
            cameraFragment?.showCloseAndSaveButton(false)
            showTabSlider()
        }
    }

    /**
     * Edge length of the square thumbnails. It is set in onCreate from the note card size, so it
     * is zero before then.
     */
    var thumbWidthandHeight = 0

    /**
     * Reads the launch extras first, because createCameraFragment (reached through
     * initializeControls) copies them into the fragment arguments. The camera parent view must be
     * built and its binding stored before initializeControls dereferences that binding. Portrait
     * is requested on every API level except 26.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        // The scanner engine is fetched, and the edge and card engines are warmed up, before any
        // capture can reach them.
        engine = ScannerUtils.getEngineInstance()
        ScannerUtils.warmUpEdgeEngine()
        ScannerUtils.warmUpCardEngine()
        noteCardResourceCount = intent.getIntExtra("noteCardResourceCount", 0)
        isDocumentScannerOnly = intent.getBooleanExtra("isDocScannerOnly", false)
        isViewImageNote = intent.getBooleanExtra("isViewImageNote", false)
        isTableScannerOnly = intent.getBooleanExtra("isTableScannerNeed", false)
        isCoverCroppingEnabled = intent.getBooleanExtra("imageCropEnabled", false)
        isFromSketch = intent.getBooleanExtra("isFromSketch", false)
        thumbWidthandHeight = DisplayUtils.getNoteCardWidthHeightWithoutMargin(
                this@PhotocardActivityKotlin,
                isInMultiWindowModeActive
        )
        mCameraMode = intent.getIntExtra("keyCameraScanMode", CAMERA_TAB)
        // Both fields start from the same extra, defaulting to the camera tab.
        mCurrentTabPosition = mCameraMode

        // The custom layout is set before any findViewById on the parent view, since the banner
        // views live inside that layout.
        zCameraParentView = ZCameraParentView(this).also {
            it.setCustomLayout(R.layout.activity_photo_card, R.id.horizontal_recyclerview)
            bannerCTA = it.findViewById(R.id.installBtn)
            bannerDesc = it.findViewById(R.id.install_desc)
            bannerTitle = it.findViewById(R.id.install_title)
            premiumBadge = it.findViewById(R.id.premiumBadge)
            activityPhotoCardBinding = it.getBinding()
            it.setUiListener(object : ZCameraUiListener {
                // Tray item tap opens the viewer. Gallery items are copied first through
                // copyAndStartActivity. For camera tabs the tray list is copied before the IO
                // loop, but ArrayList copies references only, so the setPath and setThumbnailPath
                // calls change the tray's own models. Each image is copied from its system path to
                // a new path named by a fresh signature, with a thumbnail, and then the viewer
                // starts.
                override fun onItemClick(view: View, position: Int) {
                    if (mCurrentTabPosition == GALLERY_TAB) {
                        Analytics.logEvent("GALLERY", "PHOTO_CARD", "VIEW_AND_EDIT_IMAGE")
                    } else {
                        Analytics.logEvent("CAMERA", "PHOTO_CARD", "VIEW_AND_EDIT_IMAGE")
                    }
                    if (mCurrentTabPosition == GALLERY_TAB) {
                        copyAndStartActivity(position, imageAdapter?.getCurrentItemList()!!)
                    } else {
                        val trayImages = ArrayList(horizontalImageList)
                        GlobalScope.launch(Dispatchers.IO) {
                            for (i in trayImages.indices) {
                                val photoCardImageModel = trayImages[i]
                                val thumbFilePath: String
                                val imageFilePath: String
                                val signature = NBUtil.generateSignature()

                                imageFilePath = NBUtil.getWebImagesPath(signature)
                                photoCardImageModel.setPath(imageFilePath)

                                thumbFilePath = NBUtil.getWebImagesThumbnailPath(signature)
                                photoCardImageModel.setThumbnailPath(thumbFilePath)

                                BitmapUtils.copyImageFile(
                                    photoCardImageModel.getSystemPath(), imageFilePath, thumbWidthandHeight,
                                    thumbWidthandHeight, thumbFilePath
                                )
                            }
                            startImageViewActivity(trayImages, position)
                        }
                    }
                }

                // The close-and-save buttons are hidden while one item is still present, before
                // the removal empties the tray.
                override fun onDelete(position: Int) {
                    if (horizontalImageList.size == 1) {
                        cameraFragment?.showCloseAndSaveButton(false)
                    }
                    deleteViewFromList(position)
                }
            })
        }

        // The pre-draw listener removes itself on first call, so the tabs are placed once, right
        // after layout gives the labels their widths.
        setContentView(photoCardActivityBinding.root)
        zCameraParentView?.setBackgroundColor(resources.getColor(R.color.black))
        photoCardActivityBinding.cameraHolder.addView(zCameraParentView)
        previewContainer = findViewById(R.id.previewContainer)
        cardPreview = findViewById(R.id.cardPreview)
        sweeper = findViewById(R.id.sweeper)
        initializeControls()
        zCameraParentView?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                zCameraParentView?.viewTreeObserver?.removeOnPreDrawListener(this)
                initialPositionTab(mCameraMode)
                return true
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        DynamicModuleManager(this).isModuleInstalled("Scanner")
    }

    /**
     * Total images the note will hold. Example: 3 tray items plus 2 existing resources gives 5. It
     * throws if the adapter has not been set up.
     */
    override fun getTrayItemCount(): Int {
        return imageAdapter!!.itemCount + noteCardResourceCount
    }

    /**
     * From gallery the camera fragment is revealed with its slide animation before the switch.
     * From another camera tab an initializing view covers the preview during the 300 ms tab
     * animation and is removed after the same delay.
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
     * Captures arrive here with a required id and are saved in the background before they reach
     * the tray.
     */
    override fun onTakePicture(imageBitmap: Bitmap?, cameraImageId: Long?) {
        updateImageList(imageBitmap, cameraImageId!!)
    }

    /**
     * Both preview captures and capture errors take the processing path, which can add the bitmap
     * to the tray or send it to cropping.
     */
    override fun onPreviewCapture(imageBitmap: Bitmap?, cameraImageId: Long?) {
        processCameraImage(imageBitmap, cameraImageId!!)
    }

    override fun onTakePictureError(imageBitmap: Bitmap?, cameraImageId: Long) {
        processCameraImage(imageBitmap, cameraImageId)
    }

    /**
     * Unlike the bitmap overload of addNewImageToList, nothing enters the tray here until the IO
     * coroutine has written the image and thumbnail. The finished model then goes to the model
     * overload on the main thread. A null bitmap is ignored, and the passed bitmap is recycled
     * once written.
     */
    private fun updateImageList(imageBitmap: Bitmap?, cameraImageId: Long) {
        if (imageBitmap != null) {
            val imageModel = PhotoCardImageModel()
            GlobalScope.launch(Dispatchers.IO) {
                val imageFile = storageUtils.getTempImageFile()
                BitmapUtils.writeBitmapIntoFile(imageBitmap, imageFile)
                val thumbnailBitmap = BitmapUtils.decodeSampledBitmapFromFile(imageFile.absolutePath, thumbWidthandHeight, thumbWidthandHeight)
                val thumbFile = storageUtils.getTempThumbFile()
                BitmapUtils.writeBitmapIntoFile(thumbnailBitmap, thumbFile)
                if (!imageBitmap.isRecycled) imageBitmap.recycle()
                if (!thumbnailBitmap.isRecycled) thumbnailBitmap.recycle()
                imageModel.setPath(imageFile.absolutePath)
                imageModel.setThumbnailPath(thumbFile.absolutePath)
                imageModel.setImageId(cameraImageId)
                launch(context = Dispatchers.Main) {
                    updateImageList(imageModel, cameraImageId)
                }
            }

        }
    }

    /**
     * Shows the progress dialog, then on an IO coroutine copies each gallery image into app
     * storage under a new signature with a thumbnail. The given models are changed in place, and
     * the viewer is started when all copies finish.
     */
    fun copyAndStartActivity(position: Int, arrGalleryImages: ArrayList<PhotoCardImageModel>) {
        showProgressDialog()
        GlobalScope.launch(Dispatchers.IO) {
            for (image in arrGalleryImages) {
                val signature = NBUtil.generateSignature()
                val photoPath = NBUtil.getWebImagesPath(signature)
                val thumbnailPath = NBUtil.getWebImagesThumbnailPath(signature)
                image.setPath(photoPath)
                image.setThumbnailPath(thumbnailPath)
                val fromPath = image.getSystemPath()
                BitmapUtils.copyImageFile(
                    fromPath, photoPath, thumbWidthandHeight, thumbWidthandHeight,
                    thumbnailPath
                )
            }
            startImageViewActivity(arrGalleryImages, position)
        }
    }

    override fun onBackPressed() {
        showDiscardAlert()
    }

    /**
     * With images in the tray a dialog asks to keep editing or discard. Keep editing only logs and
     * dismisses. Discard logs and calls onCameraBackPressed, which clears the tray but leaves the
     * screen open. With an empty tray the default back handling runs.
     */
    override fun showDiscardAlert() {
        if (horizontalImageList.size > 0) {
            val alertDialog = AlertDialog.Builder(NBUtil.getContextThemeWrapper(this))
            alertDialog.setCancelable(true)
            alertDialog.setTitle(getString(R.string.photo_card_discard_dialog_title))
            alertDialog.setMessage(getString(R.string.photocard_save_alert))
            alertDialog.setPositiveButton(R.string.photocard_keep_editing) {
                dialogInterface: DialogInterface, i: Int ->
                if (mCurrentTabPosition == GALLERY_TAB) {
                    Analytics.logEvent("GALLERY", "PHOTO_CARD", "KEEP_EDITING", horizontalImageList.size)
                } else {
                    Analytics.logEvent("CAMERA", "PHOTO_CARD", "KEEP_EDITING", horizontalImageList.size)
                }
                dialogInterface.dismiss()
            }
            alertDialog.setNegativeButton(R.string.photocard_discard) {
                dialogInterface: DialogInterface, i: Int ->
                if (mCurrentTabPosition == GALLERY_TAB) {
                    Analytics.logEvent("GALLERY", "PHOTO_CARD", "DISCARD", horizontalImageList.size)
                } else {
                    Analytics.logEvent("CAMERA", "PHOTO_CARD", "DISCARD", horizontalImageList.size)
                }
                onCameraBackPressed()
            }
            alertDialog.show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Empties the tray, refreshes the adapter and slides the tray away, which also brings the tab
     * slider back.
     */
    private fun deleteAllImages() {
        horizontalImageList.clear()
        imageAdapter?.notifyDataSetChanged()
        hidePhotoContainer()
    }

    /**
     * Rebuilds the tray from the reordered list and renumbers ids from 0 in the new order.
     * Example: three items get ids 0, 1 and 2.
     */
    private fun clearAndRefreshList(resourcesUriList: ArrayList<PhotoCardImageModel>) {
        var id: Long = 0
        horizontalImageList.clear()
        for (single in resourcesUriList) {
            single.setImageId(id++)
            horizontalImageList.add(single)
        }
        imageAdapter?.refreshAdapter(horizontalImageList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results without data are ignored, except the crop request, which is checked by its
        // result code below.
        if (data == null && requestCode != CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            Log.d("PhotoCardActivity", "data is null or CROP_IMAGE_ACTIVITY_REQUEST_CODE")
            return
        }
        Log.d("PhotoCardActivity", "RequestCode : " + requestCode + ", Resultcode : " + resultCode)

        when (requestCode) {
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE ->
                if (resultCode == RESULT_OK) {
                    val result = CropImage.getActivityResult(data)
                    val croppedImagePath = ArrayList<String>()
                    croppedImagePath.add(result.uri.path!!)
                    saveCurrentImages(croppedImagePath)
                }

            // Viewer result. A result code of 0 (RESULT_CANCELED) means the user went back to the
            // tray, and the returned list is reconciled with it. Any other code passes the data on
            // as RESULT_OK and finishes.
            1052 ->
                if (resultCode == 0) {
                    // The list comes back as a Serializable extra and is cast unchecked.
                    val photoCardImages = data!!.extras?.getSerializable("photoCardImagePaths") as ArrayList<PhotoCardImageModel>

                    val bundle = data.extras
                    val imageTitle = bundle?.getString(
                            "noteTitle",
                            ""
                    )
                    if (mCurrentTabPosition == GALLERY_TAB) {
                        galleryTitle = imageTitle
                    } else {
                        cameraFragment?.setTitle(imageTitle)
                    }

                    // An empty returned list means every image was removed in the viewer, so the
                    // tray is cleared.
                    if (photoCardImages.size == 0) {
                        deleteAllImages()
                        cameraFragment?.showCloseAndSaveButton(false)
                    } else {
                        // Tray items missing from the returned list are collected and removed
                        // after the loop. Matches flagged as modified replace the tray item at the
                        // same index, and their flag is reset. Example: tray [A, B, C] with
                        // returned [A′, C], where A′ is modified, replaces A with A′ and removes
                        // B. Removal happens after the loop so the indices stay valid while it
                        // runs.
                        val uncommonItems = ArrayList<PhotoCardImageModel>()
                        val currentAdapterListSize = imageAdapter?.getCurrentItemList()?.size!!
                        for (x in 0 until currentAdapterListSize) {
                            val currentSelectedImage = imageAdapter!!.getCurrentItemList()[x]
                            val modelIndex = isModelAvailable(photoCardImages, currentSelectedImage, mCurrentTabPosition)

                            if (modelIndex < 0) {
                                uncommonItems.add(currentSelectedImage)
                            } else {
                                val responsePhotoImage = photoCardImages[modelIndex]
                                if (responsePhotoImage.getIsModified()) {
                                    responsePhotoImage.setIsModified(false)
                                    imageAdapter?.replaceModifiedObject(responsePhotoImage, x)
                                }
                            }
                        }

                        if (uncommonItems.size > 0) {
                            imageAdapter?.getCurrentItemList()?.removeAll(uncommonItems)
                            imageAdapter?.notifyDataSetChanged()
                        }
                    }
                } else {
                    setResult(RESULT_OK, data)
                    finish()
                }

            // Reorder result. The tray is rebuilt only when at least one returned item is flagged
            // as modified, and the result code is not checked.
            1051 -> {
                val reOrderImages = data!!.extras!!["reorderList"] as ArrayList<PhotoCardImageModel>
                if (reOrderImages.size > 0) {
                    for (image in reOrderImages) {
                        if (image.getIsModified()) {
                            clearAndRefreshList(reOrderImages)
                            break
                        }
                    }
                }
            }

            // Language selection result. The fragment's language is refreshed only while it is
            // shown.
            1067 ->
                if (resultCode == RESULT_OK) {
                    if (cameraFragment != null && !cameraFragment?.isHidden!!) {
                        cameraFragment?.updateLanguage()
                    }
                }
        }

    }

    /**
     * Returns the index of the first returned model matching the tray model, or -1. On the gallery
     * tab it compares system paths, ignoring case. On camera tabs both paths must be non-empty,
     * and a match is either the same path or a crop model whose original path equals the tray
     * item's path, so a cropped image still matches its source. A tray item with an empty path
     * never matches there.
     */
    private fun isModelAvailable(arrModel: ArrayList<PhotoCardImageModel>, model: PhotoCardImageModel, selectedTab: Int): Int {
        for (i in arrModel.indices) {
            val obj = arrModel[i]
            if (selectedTab == GALLERY_TAB) {
                if (obj.getSystemPath().equals(model.getSystemPath(),ignoreCase = true)) {
                    return i
                }
            } else {
                if (!TextUtils.isEmpty(obj.getPath()) && !TextUtils.isEmpty(model.getPath())) {
                    if (obj.getPath().equals(model.getPath(),ignoreCase = true)) {
                        return i
                    } else if (obj.getCropImageModel() != null &&
                            obj.getCropImageModel().originalImagePath.equals(model.getPath(),ignoreCase = true)) {
                        return i
                    }
                }
            }
        }
        return -1
    }

    /**
     * Shows the progress dialog on the UI thread, then prepares the temp image for cropping on an
     * IO coroutine. Either the bitmap or the source model supplies the image.
     */
    private fun startCropImageActivity(imageBitmap: Bitmap?, sourceModel: PhotoCardImageModel?) {
        runOnUiThread {
            showProgressDialog()
            GlobalScope.launch(Dispatchers.IO) {
                prepareTempImageForCrop(this, imageBitmap, sourceModel)
            }
        }
    }

    /**
     * Shows the existing progress dialog if it is not already showing, then runs the crop task for
     * the given file path.
     */
    private fun startCropImageActivityWithPath(filePath: String?, sourceModel: PhotoCardImageModel?) {
        runOnUiThread {
            val dialog = progressDialog
            if (dialog != null) {
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }
            CropImageWithPathTask(this, sourceModel, filePath).execute()
        }
    }

    /**
     * Same reveal-or-cover pattern as setDocumentTab, switching to the camera tab.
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
     * Same reveal-or-cover pattern, switching to the card scanner tab.
     */
    private fun setCardTab() {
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
     * Brings back the swipe overlay and shows the fragment with enter and exit animations, undoing
     * a hidden fragment state.
     */
    fun showCameraFragment() {
        showCameraOverlay()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right_anim, R.anim.exit_to_left_anim, 0, 0)
            .show(cameraFragment!!)
            .commit()
    }

    /**
     * Sends each tab index to its switch routine. The language menu is shown only for the card
     * tab. A gallery index matches no branch, so only the language menu is hidden.
     */
    private fun setSelectedTab(selectedTab: Int) {
        var isCardTabSelected = false
        if (selectedTab == CAMERA_TAB) {
            setCameraTab()
        } else if (selectedTab == DOCUMENT_TAB) {
            setDocumentTab()
        } else if (selectedTab == CARD_TAB) {
            isCardTabSelected = true
            setCardTab()
        } else if (selectedTab == TABLE_TAB) {
            showTableTab()
        }
        cameraFragment?.setLanguageMenuVisible(isCardTabSelected)
    }

    /**
     * Does nothing without a fragment. Otherwise it covers the preview with the initializing view
     * during the table switch and removes it after 300 ms.
     */
    private fun showTableTab() {
        cameraFragment?.let {
            it.showCameraInitializeView()
            switchToTableScannerTab()
            Handler().postDelayed({ it.hideCameraInitializeView() }, 300)
        }
    }

    /**
     * Creates the fragment once and later calls keep it. Its arguments copy the launch flags and
     * mode, with notebookId defaulting to -1, and its swipe callbacks come back to this activity.
     */
    private fun createCameraFragment() {
        if (cameraFragment == null) {
            cameraFragment = PhotoCardCameraFragment.newInstance()
            val bundle = Bundle()
            bundle.putLong("notebookId", intent.getLongExtra("notebookId", -1))
            bundle.putBoolean("isDocScannerOnly", isDocumentScannerOnly)
            bundle.putBoolean("isTableScannerNeed", isTableScannerOnly)
            bundle.putBoolean("isViewImageNote", isViewImageNote)
            bundle.putInt("keyCameraScanMode", mCameraMode)
            bundle.putBoolean("imageCropEnabled", isCoverCroppingEnabled)
            cameraFragment?.setArguments(bundle)
            cameraFragment?.onSwipeListener = this@PhotocardActivityKotlin
        }
    }

    /**
     * A null bitmap is ignored. In crop mode the image goes to the crop flow and the capture flags
     * are cleared so another capture can start. Otherwise the overlay is hidden and the bitmap
     * joins the tray.
     */
    private fun processCameraImage(imageBitmap: Bitmap?, cameraImageId: Long) {
        if (imageBitmap != null) {
            if (isCoverCroppingEnabled) {
                startCropImageActivity(imageBitmap, null)
                cameraFragment?.hidePhotoProgress()
                cameraFragment?.isCaptureInProgress = false
            } else {
                hideCameraOverlay()
                showPhotoContainer(imageBitmap, null, false, cameraImageId)
            }
        }
    }

    /**
     * A horizontal, fixed-size list whose adapter is built on horizontalImageList and on this
     * activity as its callback target.
     */
    private fun setRecyclerView() {
        horizontal_recyclerview?.let {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(
                    this@PhotocardActivityKotlin,
                    LinearLayoutManager.HORIZONTAL, false
            )
            imageAdapter = PhotoCardImageAdapter(
                    horizontalImageList,
                    null, this@PhotocardActivityKotlin, null, this
            )
            it.adapter = imageAdapter
        }
    }

    /**
     * Callback for a gallery pick or unpick; a null model is ignored. Crop mode sends the model to
     * cropping. Otherwise the slider is hidden and the tray is updated through showPhotoContainer.
     */
    override fun hideTabSlider(imageModel: PhotoCardImageModel?, isAdded: Boolean) {
        if (imageModel == null) return
        if (isCoverCroppingEnabled) {
            startCropImageActivity(null, imageModel)
        } else {
            if (tabSlider != null && tabSlider?.visibility == View.VISIBLE) {
                tabSlider?.visibility = View.GONE
            }
            showPhotoContainer(null, imageModel, isAdded, imageModel.getImageId())
        }
    }

    /**
     * Opens the reorder screen under request code 1051 once no capture is still being written.
     */
    override fun onMoreButtonClick() {
        if (isImageUnderProcess()) {
            Toast.makeText(this, R.string.processing, Toast.LENGTH_SHORT).show()
        } else {
            val i = Intent(this@PhotocardActivityKotlin, ImageReorderActivity::class.java)
            i.putExtra("selectedList", imageAdapter?.getCurrentItemList())
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivityForResult(i, 1051)
        }
    }

    /**
     * Configuration changes are passed on so the camera parent view can adjust its layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        zCameraParentView?.onConfigChange()
    }
    /**
     * Created in onCreate. It is null before that, and the calls on it use safe calls.
     */
    private var zCameraParentView : ZCameraParentView ?= null

    override fun onScanned(imageBitmapModel: PhotoCardImageModel?, mode: Int) {}

}
