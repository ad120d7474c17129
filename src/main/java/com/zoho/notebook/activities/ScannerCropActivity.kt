/*
 * Crop screen that takes an EditImageModel from the "cropRectModel" extra, loads its original
 * image into a ZCropper view with any saved crop points and rotation, and returns the updated
 * model. onCreate reads the model and calls initializeControls, which converts the saved points,
 * starts loading behind a progress dialog and wires the toolbar buttons to onClick. Reset, rotate
 * and the three conversion modes act directly on the cropper, while the Done menu item saves the
 * crop, copies points and rotation back into the model and finishes with RESULT_OK. The progress
 * dialog is created once and reused for both loading and saving, and isFiltersCreated makes the
 * preview thumbnails get built only once.
 */
package com.zoho.notebook.activities

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.ThumbnailUtils
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.AppBarLayout
import com.zoho.notebook.R
import com.zoho.notebook.imagecard.EditImageModel
import com.zoho.notebook.imagecard.ScannerCropPoint
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.widgets.CustomTextView
import com.zoho.notebook.widgets.NonAdapterTitleTextView
import com.zoho.notebook.widgets.ProgressDialog
import com.zoho.scanner.cropview.crop.CroppedImageInfo
import com.zoho.scanner.edgev2.crop.ZCropper
import com.zoho.scanner.edgev2.crop.ZImageCropProgressListener.ImageCroppedListener
import com.zoho.scanner.edgev2.crop.ZImageCropProgressListener.ImageFilterListener
import com.zoho.scanner.edgev2.crop.ZImageCropProgressListener.ImageLoadedListener
import com.zoho.scanner.edgev2.filter.ImageSegmentation
import georegression.struct.point.Point2D_F32

class ScannerCropActivity : BaseActivity(), View.OnClickListener, ImageFilterListener {

    /**
     * Read in onCreate, updated in place when the crop is saved, then sent back as the result
     * extra.
     */
    var imageModel: EditImageModel? = null

    /**
     * Created in initializeControls and reused by the Done action, so that action relies on
     * initializeControls having run first.
     */
    var mProgressDialog: ProgressDialog?=null

    /**
     * Becomes true after the three preview thumbnails are built, so later openings of the filter
     * panel only animate it.
     */
    var isFiltersCreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.doc_scanner_crop_activity)
        // Both the !! and the cast throw if the caller did not put an EditImageModel under this
        // key.
        imageModel = intent.extras!!.get("cropRectModel") as EditImageModel
        initializeControls()
    }

    private fun initializeControls() {
        // Stays null when the model has no saved points, null or empty, and is passed on as null.
        // Otherwise each point is copied in order, so saved (10, 20) and (30, 40) become two
        // Point2D_F32 values with the same x and y.
        var mPoint: MutableList<Point2D_F32>? = null
        if (imageModel?.scannerCropPoints != null && imageModel!!.scannerCropPoints!!.size > 0) {
            mPoint = ArrayList()
            for (p in imageModel!!.scannerCropPoints!!) {
                val point = Point2D_F32()
                point.x = p.xCoordinate
                point.y = p.yCoordinate
                mPoint.add(point)
            }
        }
        // Shown before loading starts; each of the two load callbacks below dismisses it.
        mProgressDialog = ProgressDialog(this, R.style.AppProgressDialogTheme, false)
        mProgressDialog?.show()
        // cropImagePath and rotatedDegrees are forced non-null here, so a model missing either
        // throws before loading starts.
        findViewById<ZCropper>(R.id.cropperView).setImageToCrop(imageModel?.originalImagePath, imageModel?.cropImagePath!!, mPoint, imageModel?.rotatedDegrees!!,
                1, object :
            ImageLoadedListener{
            override fun imageLoadedSuccess() {
                // Keep the progress dialog up briefly so the cropper can finish laying out
                Handler().postDelayed(object : Runnable{
                    override fun run() {
                        mProgressDialog?.dismiss()
                    }
                }, 500)
            }

            // On failure the user only gets a toast and the activity stays open with no image.
            override fun imageLoadedFailed(p0: String?) {
                Toast.makeText(this@ScannerCropActivity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                mProgressDialog?.dismiss()
            }
        }, false)

        setActionBar()

        findViewById<View>(R.id.scanner_crop_reset).setOnClickListener(this)
        findViewById<ImageView>(R.id.scanner_crop_rotate).setOnClickListener(this)
        findViewById<ImageView>(R.id.scanner_crop_photo_filter).setOnClickListener(this)

        findViewById<ImageView>(R.id.original_image).setOnClickListener(this)
        findViewById<ImageView>(R.id.black_white_image).setOnClickListener(this)
        findViewById<ImageView>(R.id.grayscale_image).setOnClickListener(this)
    }

    /**
     * Makes the app bar transparent, the toolbar translucent black and the status bar black, and
     * hides the custom title view.
     */
    private fun setActionBar() {
        val toolbar = findViewById<Toolbar>(com.zoho.notebook.nb_data.R.id.tool_bar)
        val appBarLayout = findViewById<AppBarLayout>(R.id.crop_titlebar)
        appBarLayout.setBackgroundColor(Color.TRANSPARENT)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.actionbar_note_card_add)
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.elevation = 0f
        }
        // customView is the layout set just above, and its title field is hidden because this
        // screen shows no title.
        val actionBarTitle = actionBar!!.customView.findViewById<NonAdapterTitleTextView>(R.id.note_card_action_bar_title_edittext)
        actionBarTitle.visibility = View.INVISIBLE
        // Resources.getColor with a Theme argument exists from API 23, so older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(resources.getColor(R.color.alpha_black, theme))
        } else {
            toolbar.setBackgroundColor(resources.getColor(R.color.alpha_black))
        }
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
        setOverflowButtonColor(this, false)
        setStatusBarColor(Color.BLACK,false)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.scanner_crop_menu, menu)
        val item = menu?.findItem(R.id.done_btn)
        setDummyMenuItemTitle(item!!)
        return true
    }


    /**
     * Replaces the Done item with a white bold text view. The item then has an action view, so
     * taps reach the view rather than the menu, and the click listener forwards them to
     * onOptionsItemSelected by hand.
     */
    private fun setDummyMenuItemTitle(menuItem: MenuItem) {
        val actionBarHeight = DisplayUtils.getActionBarHeight(this)
        val text = CustomTextView(this)
        // A non-positive height from DisplayUtils falls back to wrap_content so the text still
        // gets a usable height.
        if (actionBarHeight > 0) {
            val actionBarLayoutParams = ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                    actionBarHeight)
            text.layoutParams = actionBarLayoutParams
        } else {
            val actionBarLayoutParams = ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.WRAP_CONTENT)
            text.layoutParams = actionBarLayoutParams
        }
        text.text = menuItem.title.toString()
        text.setTextColor(Color.WHITE)
        text.gravity = Gravity.CENTER_VERTICAL
        text.setPadding(0, 0, resources.getDimension(R.dimen.revert_txt_right_padding).toInt(), 0)
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.photo_card_bottom_bar_text_size))
        text.setCustomFont(this, resources.getString(R.string.font_notebook_bold_default))
        text.setOnClickListener { onOptionsItemSelected(menuItem) }
        menuItem.actionView = text
    }


    /**
     * Done saves through the cropper asynchronously. The dialog stays up until one of the two save
     * callbacks runs.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.done_btn -> {
                mProgressDialog?.show()
                findViewById<ZCropper>(R.id.cropperView)?.saveCrop(object : ImageCroppedListener {
                    override fun imageCroppedFailed() {
                        mProgressDialog?.dismiss()
                        Toast.makeText(this@ScannerCropActivity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                    }

                    override fun imageCroppedSuccess(croppedInfo: CroppedImageInfo?) {
                        // Starts empty, so if the cropper returns no points the model gets an
                        // empty list instead of keeping its old points.
                        val cropPointArray: ArrayList<ScannerCropPoint> = arrayListOf()

                        // Both croppedInfo and its cropPoints are forced non-null, so a success
                        // callback without them throws.
                        if (croppedInfo!!.cropPoints!!.size > 0) {
                            for (cropPoint in croppedInfo.cropPoints) {
                                val point = ScannerCropPoint()
                                // Each point's x and y are converted to Float, for example a crop
                                // point (120, 45) is stored as 120.0 and 45.0.
                                point.xCoordinate = cropPoint.x.toFloat()
                                point.yCoordinate = cropPoint.y.toFloat()
                                cropPointArray.add(point)
                            }
                        }
                        imageModel?.scannerCropPoints = cropPointArray
                        imageModel?.rotatedDegrees = croppedInfo.rotatedDegree
                        // The caller gets the updated model under the same key it was sent with,
                        // plus isCrop set to true.
                        val intent = Intent()
                        intent.putExtra("cropRectModel", imageModel)
                        intent.putExtra("isCrop", true)
                        setResult(Activity.RESULT_OK, intent)
                        mProgressDialog?.dismiss()
                        finish()
                    }
                })
            }

            // Finishing without setResult leaves the result at the Android default
            // RESULT_CANCELED, so no crop changes are returned.
            android.R.id.home -> finish()
        }
        // Every branch falls through to the superclass result, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.scanner_crop_reset -> {
                findViewById<ZCropper>(R.id.cropperView)?.resetImage()
            }

            R.id.scanner_crop_rotate -> {
                findViewById<ZCropper>(R.id.cropperView)?.rotate90Clockwise()
            }

            // The filter button toggles the panel based on its current visibility.
            R.id.scanner_crop_photo_filter -> {
                if (findViewById<View>(R.id.filters_container).visibility == View.VISIBLE) {
                    hideFiltersContainer()
                } else {
                    showFiltersContainer()
                }
            }
            // Modes 1, 2 and 3 are the same values used to render the previews in
            // showFiltersContainer, so each thumbnail shows what tapping it applies. Results
            // arrive at imageFilterSuccess and imageFilterFailed.
            R.id.original_image -> {
                findViewById<ZCropper>(R.id.cropperView)?.setConvert(1, this)
            }
            R.id.grayscale_image -> {
                findViewById<ZCropper>(R.id.cropperView)?.setConvert(2, this)
            }
            R.id.black_white_image -> {
                findViewById<ZCropper>(R.id.cropperView)?.setConvert(3, this)
            }
        }
    }

    /**
     * The panel becomes GONE and the rotate button comes back only when the slide-down animation
     * ends, so the panel stays visible while it animates.
     */
    private fun hideFiltersContainer() {
        findViewById<ZCropper>(R.id.cropperView)?.setClearRectPoint(false)
        val bottomDown = AnimationUtils.loadAnimation(applicationContext, R.anim.bottom_down)
        bottomDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                findViewById<View>(R.id.filters_container).visibility = View.GONE
                findViewById<ImageView>(R.id.scanner_crop_rotate).visibility = View.VISIBLE
            }
        })
        findViewById<View>(R.id.filters_container).startAnimation(bottomDown)
    }

    /**
     * The panel is made visible before the slide-up starts so the animation is seen. Rotate is
     * hidden while the filters are open.
     */
    private fun showFiltersContainer() {
        findViewById<ZCropper>(R.id.cropperView)?.setClearRectPoint(true)
        findViewById<View>(R.id.filters_container).visibility = View.VISIBLE

        findViewById<ImageView>(R.id.scanner_crop_rotate).visibility = View.GONE
        if (!isFiltersCreated) {

            // The full original image is decoded once and cut down to a 400 by 400 thumbnail,
            // which all three previews share.
            val bitmap = BitmapFactory.decodeFile(imageModel?.originalImagePath)
            val thumbnail = ThumbnailUtils.extractThumbnail(bitmap, 400, 400)

            val normalFilter = ImageSegmentation()
            normalFilter.setBitmap(thumbnail)
            findViewById<ImageView>(R.id.original_image).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.original_image).setImageBitmap(normalFilter.setConvertImage(1))

            val grayScaleFilter = ImageSegmentation()
            grayScaleFilter.setBitmap(thumbnail)
            findViewById<ImageView>(R.id.grayscale_image).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.grayscale_image).setImageBitmap(grayScaleFilter.setConvertImage(2))

            val bw = ImageSegmentation()
            bw.setBitmap(thumbnail)
            findViewById<ImageView>(R.id.black_white_image).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.black_white_image).setImageBitmap(bw.setConvertImage(3))


            // Set only after all three previews are filled, so the decoding and conversion work is
            // skipped on later openings.
            isFiltersCreated = true

        }

        val bottomUp = AnimationUtils.loadAnimation(applicationContext, R.anim.bottom_up)
        findViewById<View>(R.id.filters_container).startAnimation(bottomUp)
    }

    /**
     * Empty, so a successful conversion gives no feedback beyond whatever the cropper view shows
     * itself.
     */
    override fun imageFilterSuccess() {

    }

    /**
     * Also empty, so a failed conversion is not reported to the user.
     */
    override fun imageFilterFailed() {
    }
}
