package com.zoho.notebook.scanner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.media.ThumbnailUtils
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.play.core.splitcompat.SplitCompat
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.imagecard.EditImageModel
import com.zoho.notebook.imagecard.ScannerCropPoint
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.scanner.databinding.DocScannerCropActivityBinding
import com.zoho.notebook.widgets.NonAdapterTitleTextView
import com.zoho.scanner.cropview.crop.CroppedImageInfo
import com.zoho.scanner.cropview.crop.XCropper
import com.zoho.scanner.cropview.crop.ZImageCropProgressListener
import com.zoho.scanner.cropview.filter.XImageFilter
import com.zoho.scanner.ocr.model.ZDocument
import georegression.struct.point.Point2D_F32
import java.util.ArrayList

class ScannerCropActivity : BaseActivity(), View.OnClickListener, ZImageCropProgressListener.ImageFilterListener {
    private val binding by lazy(mode = LazyThreadSafetyMode.NONE) {
        DocScannerCropActivityBinding.inflate(layoutInflater)
    }
    private val cropperView by lazy {
        XCropper(this).apply {
            setCropPointsMovable(false)
        }
    }
    private var isFiltersCreated: Boolean = false
    private var imageModel: EditImageModel? = null
    private var isScanTable = false
    class CropListener(private val activity: ScannerCropActivity): ZImageCropProgressListener.ImageCroppedListener {
        override fun imageCroppedFailed(errorMsg: String?) {
            // Failure can be reported from a worker thread, so dialog, toast and finish are posted
            // to the UI thread.
            activity.runOnUiThread {
                activity.hideProgressDialog()
                errorMsg?.let {
                    // The cropper's own message is preferred and the generic string is shown only
                    // when it is null.
                    activity.toast(it)
                }?: activity.toast(R.string.something_went_wrong)
                activity.finish()
            }
        }

        override fun imageCroppedSuccess(croppedImageInfo: CroppedImageInfo?) {
            val points = arrayListOf<ScannerCropPoint>()
            // The !! throws if the cropper reports success with null info, before any model update
            // or finish runs.
            if (croppedImageInfo?.cropPoints!!.size > 0) {
                for (point in croppedImageInfo.cropPoints) {
                    val cropPoint = ScannerCropPoint()
                    cropPoint.apply {
                        this.xCoordinate = point.x.toFloat()
                        this.yCoordinate = point.y.toFloat()
                    }
                    points.add(cropPoint)
                }
            }
            // The model is updated in place, so the same instance carries the new points and
            // rotation into either the table scan or the returned intent.
            activity.imageModel?.apply {
                this.scannerCropPoints = points
                this.rotatedDegrees = croppedImageInfo.rotatedDegree
            }
            // In table mode the model is not returned here; the result comes back later through
            // onActivityResult.
            if (activity.isScanTable) {
                activity.hideProgressDialog()

                // Each guard below finishes the screen rather than leaving it open with no crop to
                // act on.
                if (activity.imageModel == null) {
                    activity.finish()
                    return
                }
                val imageModel = activity.imageModel ?: return
                if (TextUtils.isEmpty(imageModel.cropImagePath)) {
                    activity.finish()
                    return
                }

                val originalBitmap = BitmapFactory.decodeFile(imageModel.cropImagePath)
                if (originalBitmap == null) {
                    activity.finish()
                    return
                }
                // A mutable copy is handed to the sheet scan so the decoded file bitmap itself is
                // never modified.
                val ocrBitmap = originalBitmap.copy(originalBitmap.config!!, true)


                activity.showProgressDialog()
                // Progress callbacks may arrive off the main thread, so every UI change is posted
                // with runOnUiThread.
                val sheetIntegrationUtil = SheetIntegrationUtil(ocrBitmap!!, activity, object : SheetProgressListener {
                    override fun onFailure() {
                        activity.runOnUiThread {
                            activity.hideProgressDialog()
                            activity.toast(com.zoho.notebook.R.string.COM_NOTEBOOK_NO_DATA_FOUND)
                            activity.finish()
                        }
                    }

                    override fun onHideProgress() {
                        activity.runOnUiThread {
                            activity.hideProgressDialog()
                        }
                    }

                    override fun onShowProgress() {
                        activity.runOnUiThread {
                            activity.showProgressDialog()
                        }
                    }

                    // Success only hides the dialog; closing the screen is left to the table
                    // result in onActivityResult.
                    override fun onSuccess(zDocument: ZDocument?) {
                        activity.runOnUiThread {
                            activity.hideProgressDialog()
                        }
                    }
                })
                sheetIntegrationUtil.scanSheet()

            } else {
                val returningIntent = Intent()
                returningIntent.putExtra("cropRectModel", activity.imageModel)
                returningIntent.putExtra("isCrop", true)
                activity.setResult(Activity.RESULT_OK, returningIntent)
                activity.hideProgressDialog()
                activity.finish()
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Installs split resources for this activity so layouts and strings from the split module
        // resolve.
        SplitCompat.installActivity(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the table-scan request code is handled here; any other result is left to the
        // superclass and the screen stays open.
        if (requestCode == 6765) {
            // Hand the table scan result back to the caller
            data?.apply {
                this.putExtra("scanTable", true)
                // The scanned text arrives under "data" and is copied to "scanTableData" in the
                // same intent, which is then returned whole with the extra "scanTable" flag set.
                this.putExtra("scanTableData", this.getStringExtra("data"))
                setResult(Activity.RESULT_OK, this)
            }
            // The screen closes even when data is null, so a cancelled table scan also ends this
            // screen, with no result set here.
            finish()
        }

    }

    private fun hideFiltersContainer() {
        if (cropperView != null) {
            cropperView.setClearRectPoint(false)
        }
        val slideDown = AnimationUtils.loadAnimation(this.applicationContext, com.zoho.notebook.R.anim.bottom_down)
        slideDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                binding.filtersContainer.visibility = View.GONE
                binding.scannerCropRotate.visibility = View.VISIBLE
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding.filtersContainer.startAnimation(slideDown)
        // Called right away rather than at animation end, while the panel is still visible and
        // sliding.
        cropperView?.onLayoutChanged()
    }

    private fun initializeControls() {
        // Stays null when no saved points exist, which also tells the cropper below to detect
        // edges itself.
        var pointF: ArrayList<Point2D_F32>? = null
        val points = imageModel?.scannerCropPoints
        if (points != null && !points.isEmpty()) {
            pointF = ArrayList()
            for (point in points) {
                val pointD = Point2D_F32()
                pointD.x = point.xCoordinate
                pointD.y = point.yCoordinate
                pointF.add(pointD)
            }
        }
        showProgressDialog()
        // The scale ratio is doubled only for devices whose model name is contained in this
        // string, matched case-insensitively; every other device uses 1.0.
        cropperView.setScaleRatio(if ("vivo 1892".contains(Build.MODEL, true)) 2.0f else 1.0f)
        cropperView.setCropLineBorderColor(getLineColor(this))
        cropperView.setCropEdgeColor(getLineColor(this))
        binding.cropLayout.addView(cropperView)
        cropperView?.apply {
            // rotatedDegrees is forced non-null, so a missing model in the intent throws here
            // rather than opening an empty cropper.
            this.setImageToCrop(imageModel?.originalImagePath, imageModel?.cropImagePath,
                pointF, imageModel?.rotatedDegrees!!,0, 0,
                object : ZImageCropProgressListener.ImageLoadedListener{
                    override fun imageLoadedFailed(errorMsg: String?) {
                        runOnUiThread {
                            toast(R.string.something_went_wrong)
                            hideProgressDialog()
                        }
                    }
                    override fun imageLoadedSuccess() {
                        runOnUiThread {
                            hideProgressDialog()
                        }
                    }
                }, pointF == null || pointF.isEmpty(), 1.0f)
            setCropLineBorderWidth(10f)
        }
        setActionBar()

        binding.scannerCropReset.setOnClickListener(this)
        binding.scannerCropRotate.setOnClickListener(this)
        binding.scannerCropPhotoFilter.setOnClickListener(this)
        binding.originalImage.setOnClickListener(this)
        binding.blackWhiteImage.setOnClickListener(this)
        binding.grayscaleImage.setOnClickListener(this)
        binding.magicColorImage.setOnClickListener(this)
        binding.textEnhancerImage.setOnClickListener(this)
        // The bottom bar with reset, rotate and filters is hidden in table mode.
        binding.cropBottombar.visibility = if (isScanTable) View.GONE else View.VISIBLE
    }

    private fun setActionBar() {
        val toolbar = findViewById<Toolbar>(com.zoho.notebook.R.id.tool_bar)
        val appbar = findViewById<View>(R.id.crop_titlebar) as AppBarLayout
        appbar.setBackgroundColor(Color.TRANSPARENT)
        setSupportActionBar(toolbar)
        val actionbar = supportActionBar

        if (actionbar != null) {
            actionbar.setCustomView(com.zoho.notebook.R.layout.actionbar_note_card_add)
            actionbar.setDisplayOptions()
            actionbar.setDisplayHomeAsUpEnabled(true)
            actionbar.elevation = 0f
        }

        // Throws if no action bar was set, since the custom title view is required below.
        val custom_view = actionbar!!.customView
        val textView = custom_view.findViewById<View>(com.zoho.notebook.R.id.note_card_action_bar_title_edittext) as NonAdapterTitleTextView
        toolbar.setBackgroundColor(resources.getColor(com.zoho.notebook.R.color.alpha_black, theme))
        // The title becomes a tappable "retake" label that finishes the screen, for table mode or
        // when the caller asked for retake; otherwise only the back arrow is shown.
        if (isScanTable ||
            intent != null && intent.getBooleanExtra("isNeedRetake", false)) {
            actionbar.setDisplayHomeAsUpEnabled(false)
            textView.text = textView.resources.getString(com.zoho.notebook.R.string.retake)
            textView.setTypeface(null, Typeface.NORMAL)
            textView.textSize = textView.resources.
                getDimension(com.zoho.notebook.R.dimen.actionbar_default_font_size)
            textView.setTextColor(textView.resources.getColor(android.R.color.white))
            textView.setOnClickListener { v -> finish() }
        } else {
            textView.visibility = View.INVISIBLE
            actionbar.setHomeAsUpIndicator(com.zoho.notebook.R.drawable.ic_arrow_back_white_24dp)
        }
        BaseActivity.setOverflowButtonColor(this, false)
        setStatusBarColor(Color.BLACK, false)
    }


    private fun setDummyMenuItemTitle(menuItem: MenuItem) {
        val actionBarHeight = DisplayUtils.getActionBarHeight(this)
        val textView = CustomTextView(this)
        // A non-positive height means none could be measured, so the view falls back to wrap
        // content.
        if (actionBarHeight > 0) {
            textView.layoutParams = ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, actionBarHeight)
        } else {
            textView.layoutParams = ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT)
        }
        textView.text = menuItem.title.toString()
        textView.setTextColor(Color.WHITE)
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.setPadding(0, 0, resources.getDimension(com.zoho.notebook.R.dimen.revert_txt_right_padding).toInt(), 0)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(com.zoho.notebook.R.dimen.photo_card_bottom_bar_text_size))
        textView.setCustomFont(this, resources.getString(com.zoho.notebook.R.string.font_notebook_bold_default))
        // The custom action view swallows menu clicks, so tapping it forwards to
        // onOptionsItemSelected by hand.
        textView.setOnClickListener { v -> onOptionsItemSelected(menuItem) }
        menuItem.actionView = textView
    }

    private fun showFiltersContainer() {
        if (cropperView != null) {
            // Points are cleared from the crop view while filters are open and restored when the
            // panel hides.
            cropperView.setClearRectPoint(true)
        }
        binding.filtersContainer.visibility = View.VISIBLE
        binding.scannerCropRotate.visibility = View.GONE
        // Previews are built once per activity; reopening the panel reuses them.
        if (!isFiltersCreated) {
            // One 400x400 thumbnail is shared by all five preview filters, so the file is decoded
            // only once.
            val originalImage = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(imageModel?.originalImagePath), 400, 400)
            val imageOriginal = XImageFilter()
            imageOriginal.bitmap = originalImage
            binding.originalImage.visibility = View.VISIBLE
            // These mode numbers match the ones passed to setConvert in onClick, so each preview
            // shows the filter its button applies.
            binding.originalImage.setImageBitmap(imageOriginal.setConvertImage(1))

            val imageGray = XImageFilter()
            imageGray.bitmap = originalImage
            binding.grayscaleImage.visibility = View.VISIBLE
            binding.grayscaleImage.setImageBitmap(imageGray.setConvertImage(2))

            val imageBlack = XImageFilter()
            imageBlack.bitmap = originalImage
            binding.blackWhiteImage.visibility = View.VISIBLE
            binding.blackWhiteImage.setImageBitmap(imageBlack.setConvertImage(3))

            val imageMagic = XImageFilter()
            imageMagic.bitmap = originalImage
            binding.magicColorImage.visibility = View.VISIBLE
            binding.magicColorImage.setImageBitmap(imageMagic.setConvertImage(8))

            val imageText = XImageFilter()
            imageText.bitmap = originalImage
            binding.textEnhancerImage.visibility = View.VISIBLE
            binding.textEnhancerImage.setImageBitmap(imageText.setConvertImage(4))
            isFiltersCreated = true
        }

        val slideUp = AnimationUtils.loadAnimation(this.applicationContext, com.zoho.notebook.R.anim.bottom_up)
        slideUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // The crop view is told to re-layout only after the panel finishes sliding, once
                // its final size is known.
                cropperView?.onLayoutChanged()
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })
        binding.filtersContainer.startAnimation(slideUp)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.scanner_crop_reset -> {
                cropperView?.resetImage()
            }
            R.id.scanner_crop_rotate -> {
                cropperView?.rotate90Clockwise()
            }
            R.id.scanner_crop_photo_filter -> {
                if (binding.filtersContainer.visibility == View.VISIBLE) {
                    hideFiltersContainer()
                } else {
                    showFiltersContainer()
                }
            }
            R.id.original_image -> {
                // The crop view reports back through imageFilterSuccess and imageFilterFailed,
                // which do nothing.
                cropperView?.setConvert(1, 0, this)
            }
            R.id.grayscale_image -> {
                cropperView?.setConvert(2, 0, this)
            }
            R.id.black_white_image -> {
                cropperView?.setConvert(3, 0, this)
            }
            R.id.magic_color_image -> {
                cropperView?.setConvert(8, 0, this)
            }
            R.id.text_enhancer_image -> {
                cropperView?.setConvert(4, 0, this)
            }

        }
    }

    override fun imageFilterSuccess() {

    }

    override fun imageFilterFailed() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be read before initializeControls, which uses it to pick the toolbar and bottom bar
        // layout.
        isScanTable = intent?.getBooleanExtra("isScanTable", false)?: false
        setContentView(binding.root)
        imageModel = intent?.extras?.getParcelable("cropRectModel")
        initializeControls()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(com.zoho.notebook.R.menu.scanner_crop_menu, menu)
        val doneItem = menu.findItem(com.zoho.notebook.R.id.done_btn)
        setDummyMenuItemTitle(doneItem)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when(id) {
            com.zoho.notebook.R.id.done_btn -> {
                // The dialog is hidden by CropListener on every path, so it must be shown before
                // saving starts.
                showProgressDialog()
                cropperView?.apply {
                    this.saveCrop(true, CropListener(this@ScannerCropActivity))
                }
            }
            android.R.id.home -> {
                this.finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
