/*
 * Lets the user adjust crop points, rotate and pick a filter on an image described by an
 * ImageMetaData, then saves the crop and returns the updated metadata to the caller. onCreate
 * reads the extras, chooses an output path, adds the XCropper view to the layout, then calls
 * setupCropper before initViews; the cropper's load callback rebuilds the filter list and applies
 * filterType. The rotated and cropEdited flags drive the reset button through setRotated, while a
 * progress overlay is shown from startup until a filter is applied, loading fails or cropping
 * ends. Done runs saveCrop2 and then onCropped, which writes the crop result into imageMetaData
 * and finishes with RESULT_OK. Back and cancel either finish directly for an existing image or ask
 * before deleting the files and finishing with RESULT_CANCELED.
 */
package com.zoho.scanner.edgev2.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.scanner.cropview.crop.CroppedImageInfo
import com.zoho.scanner.cropview.crop.LifecycleListener
import com.zoho.scanner.cropview.crop.XCropper
import com.zoho.scanner.cropview.crop.ZImageCropProgressListener
import com.zoho.scanner.cropview.filter.XImageFilter
import com.zoho.scanner.edgev2.R
import com.zoho.scanner.edgev2.adapter.CropViewFilterAdapter
import com.zoho.scanner.edgev2.databinding.EdgeCropViewActivityBinding
import com.zoho.scanner.edgev2.utils.ThemeProvider
import com.zoho.scanner.edgev2.utils.CropHelper
import com.zoho.scanner.edgev2.models.FilterItem
import com.zoho.scanner.edgev2.models.ImageMetaData
import georegression.struct.GeoTuple2D_F32
import georegression.struct.point.Point2D_F32
import java.io.File
import java.util.Date

/**
 *  A view to crop the image
 */
internal class CropViewActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Tracks whether the filter strip is shown; only the img_show_filters click flips it, and it
     * starts hidden.
     */
    private var filtersVisible: Boolean = false
    /**
     * A 200x200 copy of the uncropped image; imageFilter renders every filter preview from it
     * rather than from the full image.
     */
    private var thumbnail: Bitmap? = null

    /**
     * Filled from the "imageMetaData" extra in onCreate; while null, setupCropper does nothing,
     * and onCropped updates this same object in place before sending it back.
     */
    internal var imageMetaData: ImageMetaData? = null

    /**
     * Read from the "isImageFromGallery" extra; when true, onCropped marks the image as cropped no
     * matter what else happened.
     */
    private var imageFromGallery = false
    private val imageFilter: XImageFilter by lazy {
        XImageFilter()
    }

    /**
     * One list instance, cleared and refilled on every buildFilterList call, so the adapter and
     * later rebuilds share the same items.
     */
    private val filterList: ArrayList<FilterItem> by lazy {
        ArrayList()
    }

    /**
     * Set by rotate and filter clicks, cleared by reset, and overwritten with the point-change
     * result when a touch ends; setRotated reads it while the crop view is visible.
     */
    private var rotated = false
    /**
     * Read by setRotated only when binding.zcrop is not visible.
     */
    private var cropEdited = false

    private var dialog: Dialog? = null

    private val themeProvider: ThemeProvider by lazy {
        ThemeProvider.obtain()
    }

    /**
     * Created with this activity on first use, which is the addView call in onCreate; that same
     * view is later configured, saved from and torn down in onDestroy.
     */
    private val cropper: XCropper by lazy {
        XCropper(this@CropViewActivity)
    }

    private val cropHelper: CropHelper by lazy {
        CropHelper(this@CropViewActivity)
    }

    /**
     * Set from the "isExistingImage" extra; it selects the timestamped output name, enables
     * deleting the old cropped file before saving, and lets back finish without a prompt.
     */
    private var isExistingImage = false

    /**
     * True when the metadata carries no pointList; passed to setImageToCrop and also forces
     * isCropped to true in onCropped.
     */
    private var noCropPoints = false

    private var rotation = 0
    /**
     * Marks which preview starts selected, is applied once the image loads, and is stored as
     * imageFilterType on success.
     */
    internal var filterType = 1
    private var filterAdapter: CropViewFilterAdapter? = null
    private var cropLineColor: Int? = null

    /**
     * Output path chosen in onCreate; given to the cropper as the save target and copied into
     * imageMetaData after a successful crop.
     */
    private var croppedImagePath: String? = null

    internal lateinit var binding: EdgeCropViewActivityBinding

    /**
     *   Initialize the views and set the listeners.
     */
    private fun initViews() {
        // The full image is decoded first, then scaled and center-cropped to 200x200; if decoding
        // yields null, extractThumbnail also returns null and no previews are built.
        thumbnail = ThumbnailUtils.extractThumbnail(
            (BitmapFactory.decodeFile(imageMetaData?.unCroppedImagePath)),
            200,
            200
        )

        thumbnail?.let {
            // The bitmap must be set and rotated before setupFilterRecycler, because
            // buildFilterList renders each preview from imageFilter's current state.
            imageFilter.apply {
                setBitmap(it)
                rotateFilterImage(rotation)
            }
            setupFilterRecycler()
        }

        binding.apply {
            imgRotateClick.setOnClickListener(this@CropViewActivity)
            tvReset.setOnClickListener(this@CropViewActivity)
            imgShowFilters.setOnClickListener(this@CropViewActivity)
            tvDone.setOnClickListener(this@CropViewActivity)
            tvCancel.setOnClickListener(this@CropViewActivity)
            layoutActions.setOnClickListener(this@CropViewActivity)
        }
    }

    /**
     *   Initialize the cropper and set the listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupCropper() {
        // Without metadata there is no source path or points, so the cropper is left unconfigured.
        if (imageMetaData == null) return
        // Stored points are copied into float points, for example (120, 45) becomes (120.0f,
        // 45.0f); a null pointList leaves cropPoints null, which is distinct from an empty list.
        val cropPoints: ArrayList<GeoTuple2D_F32>? =
            imageMetaData?.pointList?.let { pointsList ->
                ArrayList<GeoTuple2D_F32>().apply {
                    for (point in pointsList) {
                        val floatPoint = Point2D_F32()
                        floatPoint.apply {
                            x = point.x.toFloat()
                            y = point.y.toFloat()
                        }
                        add(floatPoint)
                    }
                }
            }

        // The border and edge colours are applied before the image is loaded, so the first drawn
        // crop frame already uses them.
        cropLineColor?.let { color ->
            cropper.apply {
                setCropLineBorderColor(color)
                setCropEdgeColor(color)
            }
        }
        // Recorded here so the same answer can be passed to setImageToCrop and read again in
        // onCropped.
        noCropPoints = cropPoints == null

        cropper.apply {
            setImageToCrop(
                imageMetaData?.unCroppedImagePath,
                croppedImagePath,
                cropPoints,
                0,
                0,
                10,
                object : ZImageCropProgressListener.ImageLoadedListener {
                    // Rebuilding the list here refreshes the shared filterList and its previews;
                    // applyFilter's callbacks then hide the overlay shown since onCreate.
                    override fun imageLoadedSuccess() {
                        buildFilterList()
                        applyFilter(filterType)
                    }

                    // No filter gets applied on failure, so the overlay must be hidden here or it
                    // would stay up.
                    override fun imageLoadedFailed(t: String?) {
                        setProgressVisible(false)
                    }
                },
                noCropPoints
            )

            // On finger lift, rotated is replaced by whether the points now differ from the
            // original, which can clear a true left by an earlier rotate or filter click;
            // returning false leaves the touch for the cropper's own handling.
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    rotated = cropper.isCroppedPointChanged()
                    setRotated()
                }
                return@setOnTouchListener false
            }
        }
    }

    /**
     *  Updating the reset button visibility based on `rotated` and `cropEdited` flags.
     */
    private fun setRotated() {
        // The inner if picks which flag counts, for example zcrop visible with rotated true shows
        // reset, while zcrop hidden defers to cropEdited.
        binding.tvReset.visibility = if (if (binding.zcrop.visibility == View.VISIBLE) {
                rotated
            } else {
                cropEdited
            }
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }


    /**
     *   Save the cropped image.
     */
    private fun saveCrop2() {
        // Both paths are read before any file is deleted, so the comparison below sees the
        // original values.
        val unCroppedpath = imageMetaData?.unCroppedImagePath
        val croppedpath = imageMetaData?.croppedImagePath
        setProgressVisible()
        if (isExistingImage) {
            // An existing image gets a fresh timestamped output name in onCreate, so its previous
            // cropped file is removed first; when the cropped and uncropped paths match, deleting
            // would remove the source, so it is kept.
            if (unCroppedpath != croppedpath) {
                croppedpath?.let { deleteFileAt(it) }
            }
        }
        cropper.saveCrop(true, object : ZImageCropProgressListener.ImageCroppedListener {
            override fun imageCroppedSuccess(croppedImageInfo: CroppedImageInfo?) {
                // A null result leaves the overlay up and the activity open, since onCropped is
                // never reached.
                croppedImageInfo?.let {
                    onCropped(it)
                }
            }

            override fun imageCroppedFailed() {
                // The overlay change is posted through runOnUiThread because the callback thread
                // is not assumed to be the main one.
                runOnUiThread {
                    setProgressVisible(false)
                }
            }
        })
    }


    /**
     * Initialize the filter recyclerview and adapter.
     */
    private fun setupFilterRecycler() {
        filterAdapter =
            CropViewFilterAdapter(this, buildFilterList(), object : CropViewFilterAdapter.OnFilterClickListener {
                override fun onFilterClick(position: Int, type: Int) {
                    // Choosing a filter counts as an edit, so reset becomes visible; the overlay
                    // shown here is hidden by applyFilter's callbacks.
                    rotated = true
                    setRotated()
                    runOnUiThread {
                        setProgressVisible()
                    }
                    applyFilter(type)
                }
            })
        binding.rvFilterMenu.apply {
            // A horizontal, non-reversed strip, so the first list item sits at the left edge where
            // reset scrolls back to.
            layoutManager = LinearLayoutManager(this@CropViewActivity, RecyclerView.HORIZONTAL, false)
            adapter = filterAdapter

        }
    }

    /**
     *  Initialize the filter list.
     */
    private fun buildFilterList(): ArrayList<FilterItem> {
        // Eight entries in display order; each takes a label, a type value passed to
        // setConvertImage and the adapter, and a flag that marks it selected when filterType
        // equals the compared value.
        filterList.apply {
            clear()
            add(
                FilterItem(
                    null,
                    getString(R.string.img_filter_original),
                    1,
                    filterType == 1
                )
            )
            add(
                FilterItem(
                    null,
                    getString(R.string.img_filter_magic),
                    9,
                    filterType == 10
                )
            )
            add(
                FilterItem(
                    null,
                    getString(R.string.img_filter_text_enhancer),
                    10,
                    filterType == 9
                )
            )
            add(
                FilterItem(
                    null,
                    getString(R.string.img_filter_white_warm),
                    8,
                    filterType == 5
                )
            )
            add(
                FilterItem(
                    null,
                    getString(R.string.img_filter_gray),
                    2,
                    filterType == 2
                )
            )
            add(
                FilterItem(
                    null,
                    getString(R.string.img_filter_brighten),
                    6,
                    filterType == 6
                )
            )
            add(
                FilterItem(
                    null,
                    getString(R.string.img_filter_bw),
                    3,
                    filterType == 3
                )
            )
            add(
                FilterItem(
                    null,
                    getString(R.string.img_filter_smoother),
                    4,
                    filterType == 4
                )
            )

            for (item in filterList) {
                // Each preview is rendered from the thumbnail; a null result leaves that item's
                // bitmap null, as it was constructed.
                imageFilter.setConvertImage(item.type)?.let { bitmap ->
                    item.bitmap = Bitmap.createBitmap(bitmap)
                }
            }
        }
        return filterList
    }

    /**
     *   Delete the file at the given path.
     */
    fun deleteFileAt(path: String): File {
        // The File is returned whether or not deletion succeeded; the delete result is ignored and
        // exceptions are only printed.
        val file = File(path)
        try {
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return file
    }

    /**
     * onBackPressed listener for the activity.
     */
    override fun onBackPressed() {
        // An existing image keeps its files, while a new capture prompts before discarding them.
        if (isExistingImage) {
            finish()
        } else {
            showDeleteDialog()
        }
    }

    /**
     *   Handle the clicks on the views.
     */
    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.img_rotate_click -> {
                rotated = true
                setRotated()
                cropper.rotate90AntiClockwise()
                return
            }

            // INVISIBLE keeps the strip's layout space, so other views do not shift when it is
            // hidden.
            R.id.img_show_filters -> {
                if (!filtersVisible) {
                    filtersVisible = true
                    binding.rvFilterMenu.visibility = View.VISIBLE
                    binding.layoutFilterToggle.setBackgroundResource(R.drawable.alpha_black_circle)
                } else {
                    filtersVisible = false
                    binding.rvFilterMenu.visibility = View.INVISIBLE
                    binding.layoutFilterToggle.setBackgroundResource(0)
                }
                return
            }

            R.id.tv_reset -> {
                // Both the image state and the crop points are reset before the UI and rotated
                // flag are brought back to their start.
                cropper.resetImage()
                cropper.resetPoints()
                binding.rvFilterMenu.smoothScrollToPosition(0)
                filterAdapter?.setSelectedPosition(1)
                rotated = false
                setRotated()
                return
            }

            R.id.tv_done -> {
                saveCrop2()
                return
            }

            // Routing through onBackPressed keeps cancel and the back button on the same
            // existing-versus-new rules.
            R.id.tv_cancel -> {
                onBackPressed()
                return
            }
        }
    }

    /**
     *  Show dialog to confirm delete the image.
     */
    private fun showDeleteDialog() {
        // Falls back to R.style.AlertDialogTheme when the theme provider has no dialog theme.
        val dialogBuilder =
            AlertDialog.Builder(
                ContextThemeWrapper(
                    this,
                    themeProvider.getAlertDialogTheme() ?: R.style.AlertDialogTheme
                )
            )
        // Not cancelable, so only the two buttons close it; delete removes both files and returns
        // RESULT_CANCELED with the launching intent.
        dialogBuilder.setMessage(getString(R.string.delete_page_text))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.delete))
            { dialog, id ->
                val intent = intent
                intent.apply {
                    imageMetaData?.apply {
                        croppedImagePath?.let { path ->
                            File(path).delete()
                        }
                        unCroppedImagePath?.let { path ->
                            File(path).delete()
                        }
                    }
                    setResult(Activity.RESULT_CANCELED, intent)
                    dialog.cancel()
                    finish()
                }
            }
            .setNegativeButton(
                resources.getString(R.string.cancel),
                DialogInterface.OnClickListener { dialog, id ->
                    dialog.cancel()
                })
        // Kept in a field so the shown dialog stays reachable from the activity.
        dialog = dialogBuilder.create()
        dialog?.show()
    }

    /* LifeCycle */

    /**
     *  onCreate listener for the activity.
     *  Initialize the binding,status bar theme, views and cropper.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.apply {
            statusBarColor =
                resources.getColor(R.color.edgev2_bg_light_grey_camera_view)
        }
        supportActionBar?.hide()
        binding = EdgeCropViewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The overlay stays up until a filter apply finishes or image loading fails.
        setProgressVisible(true)

        cropLineColor = ContextCompat.getColor(
            this,
            R.color.edgev2_crop_line_border_color
        )
        intent.extras.apply {
            this?.apply {
                getSerializable("imageMetaData")?.let {
                    // A serializable of another type would throw here, since the cast is unchecked
                    // at runtime.
                    imageMetaData = it as ImageMetaData
                }
                val isExistingImg = getBoolean("isExistingImage", false)
                setExistingImageFlag(isExistingImg)
                // For imageId 7, a new image writes 7_cropped, while an existing one writes
                // 7_cropped followed by the current epoch milliseconds, so a re-crop never
                // overwrites the file saveCrop2 deletes; a null imageMetaData puts "null" in the
                // name.
                croppedImagePath = if (isExistingImg) {
                    cropHelper.getCroppedPath("${imageMetaData?.imageId}_cropped_${Date().time}")
                } else {
                    cropHelper.getCroppedPath("${imageMetaData?.imageId}_cropped")
                }

                imageFromGallery = getBoolean("isImageFromGallery", false)
            }
        }

        // The cropper must be attached and its lifecycle listener set before setupCropper starts
        // loading into it.
        binding.zcrop.addView(cropper)
        cropper.setLifeCycleListener(object : LifecycleListener {
            override fun isActivityAlive(): Boolean {
                // Reports the activity as alive until finish has been called, which happens in
                // onCropped and the back paths.
                return !isFinishing
            }
        })
        // setupCropper runs first so noCropPoints and the load callback exist before initViews
        // builds the previews.
        setupCropper()
        initViews()
    }

    /**
     * Called with no argument to show the overlay and with false to hide it.
     */
    fun setProgressVisible(isVisible: Boolean = true) {
        binding.progressOverlay.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     *  onDestroy listener for the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Lets the cropper release its own resources once the activity is gone.
        cropper.onCropDestroy()
    }

    private fun applyFilter(type: Int) {
        // Success and failure both only hide the overlay, so filterType itself is not updated
        // here.
        cropper.setConvert(
            type,
            10,
            object : ZImageCropProgressListener.ImageFilterListener {
                override fun imageFilterSuccess() {
                    setProgressVisible(false)
                }

                override fun imageFilterFailed() {
                    setProgressVisible(false)
                }
            })
    }

    fun onCropped(croppedImageInfo: CroppedImageInfo) {
        imageMetaData?.apply {
            // The saved points, rotation and scale come from the cropper's result, replacing what
            // the caller sent.
            pointList = croppedImageInfo.cropPoints
            rotatedDegree = croppedImageInfo.rotatedDegree
            imageFilterType = filterType
            // The image counts as cropped if it came from the gallery, was already cropped, had
            // its points moved, or had no stored points.
            isCropped =  (imageFromGallery||(isCropped ||cropper.isCroppedPointChanged())||isNoCropPoints())
            // A ratio of 0 or below falls back to 1.0, for example 0 gives 1.0F and 0.5 stays
            // 0.5F.
            scaleRatio = if (croppedImageInfo.scaleRatio > 0) croppedImageInfo.scaleRatio.toFloat() else 1.0F
            this.croppedImagePath = this@CropViewActivity.croppedImagePath

            val imageOptions = BitmapFactory.Options()
            imageOptions.inJustDecodeBounds = true
            BitmapFactory.decodeFile(croppedImageInfo.savedPath, imageOptions)
            // The overlay change is posted to the UI thread, because this method runs from the
            // crop callback.
            runOnUiThread {
                setProgressVisible(false)
            }
            val intent = Intent()
            // The same metadata object, now updated, goes back with the existing flag so the
            // caller can tell a re-edit from a new capture.
            intent.putExtra("imageMetaData", imageMetaData)
            intent.putExtra("isExistingImage", isExistingImageFlag())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    fun setExistingImageFlag(isExistingImage: Boolean) {
        this.isExistingImage = isExistingImage
    }

    fun isExistingImageFlag() = isExistingImage

    /**
     * Reports whether the loaded metadata arrived without crop points, as set in setupCropper.
     */
    fun isNoCropPoints() = noCropPoints
}
