/*
 * Runs a camera screen that captures photos, document or table scans, and business cards, then
 * passes each result on according to mCurrentCameraMode. A normal capture goes to
 * onSwipeListener.onTakePicture. A document or table capture is saved to a temporary file with its
 * crop points and passed to onScanned. In business-card mode the raw frame goes to the recognition
 * manager, and a recognized BCRContact later opens the contact card screen. setCameraMode is the
 * single place that changes the mode: it turns the flash off, runs one initialize*Mode helper that
 * sets the mode flags and button visibility, and then stores the new mode. The
 * isCameraInitializing, isAnimationInProgress and isCaptureInProgress flags block taps while they
 * are true, and gallery picks flow from the pickers registered in init through pickerResultProcess
 * into parseImages.
 */
package com.zoho.notebook.scanner

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.appbar.AppBarLayout
import com.google.gson.FormattingStyle
import com.google.gson.GsonBuilder
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.contactcard.activities.ContactCardActivity
import com.zoho.notebook.fragments.BaseNotesFragment
import com.zoho.notebook.imagecard.EditImageModel
import com.zoho.notebook.imagecard.OnSwipeListener
import com.zoho.notebook.imagecard.PhotoCardImageModel
import com.zoho.notebook.imagecard.ScannerCropPoint
import com.zoho.notebook.scanner.parseUriAndAddImage as addImageFromUri
import com.zoho.notebook.scanner.processUri as loadPhotoCardModel
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.AndroidVersionUtils
import com.zoho.notebook.utils.BitmapUtils
import com.zoho.notebook.utils.CardAnimator
import com.zoho.notebook.utils.PermissionUtils
import com.zoho.notebook.utils.ScannerUtils
import com.zoho.notebook.utils.ZNAnimationUtils
import com.zoho.notebook.widgets.NonAdapterTitleTextView
import com.zoho.scanner.ZCameraViewManager
import com.zoho.scanner.card.utils.ZRecognitionLanguage
import com.zoho.scanner.listeners.CameraListener
import com.zoho.scanner.listeners.RecognitionCallBack
import com.zoho.scanner.listeners.ZCameraCallback
import com.zoho.scanner.model.BCRContact
import com.zoho.scanner.model.ImageBitmapModel
import com.zoho.scanner.ratio.Size
import com.zoho.scanner.zocr.RecognitionError
import com.zoho.scanner.zocr.RecognitionIntent
import com.zoho.scanner.zocr.RecognitionManager
import com.zoho.scanner.zocr.RecognitionResult
import com.zoho.scanner.zocr.ZohoScanEngine

import georegression.struct.point.Point2D_F64

import java.security.SecureRandom
import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The fragment listens to its own camera and recognizer: initializeCamera registers it for
 * capture, raw-image and auto-frame callbacks, and onRawImageCaptured passes it as the callback
 * for business-card recognition.
 */
@RequiresApi
class ScannerPhotoCardCameraFragment : BaseNotesFragment(), View.OnClickListener, RecognitionCallBack, ZCameraCallback.CameraImageCallback, ZCameraCallback.CameraRawImageCallBack, CameraListener.CameraAutoFrameTrigger {

    private var cameraViewContainer: RelativeLayout? = null
    private var flashButton: ImageView? = null
    private var swapCameraButton: ImageView? = null
    private var autoCaptureButton: ImageView? = null
    private var cameraView: ZCameraViewManager? = null
    private var toolBar: Toolbar? = null
    private var actionBar: ActionBar? = null
    private var isFlashEnabled: Boolean = false
    private var isFrontCam: Boolean = false
    private var isFlashAvailable: Boolean = false
    /**
     * Set true by a shutter tap or OnFrameTrigger. Cleared by a normal-mode capture, the
     * business-card raw path, a failed capture and a finished recognition. While true, the shutter
     * and the camera swap button ignore taps.
     */
    var isCaptureInProgress: Boolean = false
    /**
     * The three mode flags are written only by setDocumentMode, setCardMode and setTableMode. They
     * choose the analytics label for the flash and which gallery picker the gallery button opens.
     */
    var isDocumentMode: Boolean = false
    var isCardMode: Boolean = false
    var isTableMode: Boolean = false
    /**
     * True while any fade or fragment-transition animation runs. onClick ignores the shutter,
     * flash and swap buttons while it is set.
     */
    private var isAnimationInProgress: Boolean = false
    private var alphaView: ImageView? = null
    /**
     * Set by showCameraInitializeView and cleared only when the fade-out in
     * hideCameraInitializeView ends, so taps stay blocked until the overlay is gone.
     */
    private var isCameraInitializing: Boolean = false
    private var saveMenuItem: MenuItem? = null
    private var languageMenuItem: MenuItem? = null
    /**
     * Kept so that onCreateOptionsMenu can apply the same save-item visibility each time the menu
     * is rebuilt.
     */
    private var isSaveVisible: Boolean = false
    /**
     * Computed once in onCreateView from the device's camera list. It gates every place that would
     * show the swap button.
     */
    var isFrontCamAvailable: Boolean = true
        private set
    /**
     * The three pickers are registered in init. They differ only in how many images they return
     * and which MIME types they allow.
     */
    lateinit var singleImagePicker: ActivityResultLauncher<String>
    lateinit var multipleImagePicker: ActivityResultLauncher<String>
    lateinit var documentImagePicker: ActivityResultLauncher<String>
    private var mContext: Context? = null
    private var viewContainer: View? = null
    private var photoProgress: ProgressBar? = null
    private var mTitle: NonAdapterTitleTextView? = null
    /**
     * Holds the last BCRContact from a successful recognition. The card animator's finish listener
     * reads it and passes it to performBcrContactProcess.
     */
    var bcrObject: Any? = null
    private var toast: Toast? = null
    /**
     * Filled on first use by the recognitionManager getter.
     */
    private var mRecognitionManager: RecognitionManager? = null
    /**
     * The notebook and note-group ids default to -1 when absent from the arguments, and are
     * forwarded unchanged to the contact card screen.
     */
    private var mNotebookId: Long = -1
    private var mNoteGroupId: Long = -1
    var onSwipeListener: OnSwipeListener? = null
    /**
     * The starting value comes from the "keyCameraScanMode" argument. setCameraMode overwrites it
     * after its mode helpers have run.
     */
    var mCurrentCameraMode: Int = CAMERA_MODE_NORMAL
    private var galleryBtn: ImageView? = null
    private var isViewImageNote: Boolean = false
    private var isViewDocumentNote: Boolean = false
    /**
     * Replaced with a new CardAnimator for every business-card preview in onPreviewImageCaptured.
     */
    var cardAnimator: CardAnimator? = null
    private var isTableScannerOnly: Boolean = false
    private var isCoverCroppingEnabled : Boolean = false
    private var isFileCard: Boolean = false
    /**
     * Reset to 0 each time a picker returns a result.
     */
    var processedImages: Int = 0
    private var text_reorder: CustomTextView? = null
    /**
     * Once it is set, performBcrContactProcess returns early, so a later recognition cannot start
     * a second contact screen before this activity finishes.
     */
    private var isOpenCardActivity: Boolean = false

    /**
     * Walks every camera id through the legacy Camera API and returns true at the first
     * front-facing one. A device with zero cameras skips the loop and gets false.
     */
    private fun checkFrontCamAvailablity(): Boolean
    {
        val info = Camera.CameraInfo()
        val manager = Camera.getNumberOfCameras()
        for (index in 0 until manager) {
            Camera.getCameraInfo(index, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true
            }
        }
        return false
    }

    /**
     * Pins the preview to the top of its container with wrap-content size;
     * initializeLayoutForNormalMode undoes each of these changes.
     */
    private fun initLayoutForScanningMode() {
        if (cameraView != null) {
            // The cast relies on the RelativeLayout.LayoutParams that initializeCamera assigns to
            // the preview.
            val params = (cameraView!!.layoutParams) as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            cameraView!!.layoutParams = params
        }
    }

    /**
     * The argument is the action bar's custom view. When it is null, mTitle stays null and every
     * later mTitle?. call does nothing.
     */
    private fun initializeActionbarTitle(view: View?) {
        mTitle = if (view != null) {
            view.findViewById(R.id.note_card_action_bar_title_edittext) as NonAdapterTitleTextView?
        } else {
            null
        }
        mTitle?.setCustomFont(mActivity, resources.getString(R.string.font_notebook_bold_default))
        mTitle?.setTextColor(Color.WHITE)
        mTitle?.setHintTextColor(ColorUtil.getColorWithAlpha(Color.WHITE, 0.3f))
        // Limits the title length to the note title limit from resources. The field stays hidden
        // until showCloseAndSaveButton reveals it.
        val FilterArray = arrayOf<InputFilter>(InputFilter.LengthFilter(resources.getInteger(R.integer.note_title_character_limit)))
        mTitle?.filters = FilterArray
        mTitle?.visibility = View.GONE
        // Pressing back while the keyboard is up, or pressing Done, makes the title non-focusable
        // again. The editor listener returns false so the default Done handling still runs.
        mTitle?.setOnEditTextImeBackListener(object : EditTextImeBackListener {
            override fun onImeBack(v: View) {
                mTitle?.isFocusable = false
            }
        })
        mTitle?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mTitle?.isFocusable = false
            }
            false
        }
    }

    /**
     * Builds the preview, configures edge drawing, capture size and callbacks, adds it to
     * cameraViewContainer, and then applies the starting mode. cameraViewContainer and the buttons
     * must already be found by initializeViews, because the mode setters toggle their visibility.
     */
    private fun initializeCamera() {
        val rlParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        cameraView = ZCameraViewManager(mContext!!, false)
        cameraView?.setEdgeFrameQueue(2)
        cameraView?.enableCameraCropImage(false)
        // Picks the size just before the first landscape size wider or taller than 5000px
        cameraView?.getAvailableSize { list: MutableList<Size> ->
            var chosenSize: Size? = null
            // Only landscape sizes count. For example, with sizes [4000x3000, 3000x4000,
            // 5184x3888], index 2 is the first landscape size over 5000, so list[1] (3000x4000) is
            // returned. If index 0 is already over 5000, maxOf keeps index 0.
            for (i in list.indices) {
                if (list[i].width > list[i].height) {
                    if (list[i].width > 5000) {
                        chosenSize = list[maxOf(i - 1, 0)]
                        break
                    } else if (list[i].height > 5000) {
                        chosenSize = list[maxOf(i - 1, 0)]
                        break
                    }
                }
            }
            // When no landscape size exceeds 5000, the last listed size is used. An empty list
            // makes list[list.size - 1] throw.
            if (chosenSize == null) {
                chosenSize = list[list.size - 1]
            }
            return@getAvailableSize chosenSize
        }
        // ZCameraView takes the camera modes to animate in a raw list; the manager types it as points
        @Suppress("UNCHECKED_CAST")
        cameraView?.setImagePreviewAnimate(false, arrayListOf(2, 1) as ArrayList<FloatArray>)
        // Auto capture starts on, but every mode helper run by the setCameraMode calls below sets
        // it again.
        cameraView?.setAutoCapture(true)
        val paint = Paint()
        paint.isAntiAlias = true
        // Falls back to black when there is no activity to resolve the selection color.
        val color = mActivity?.resources?.getColor(R.color.blue_selection_color) ?: Color.BLACK
        paint.color = color
        paint.strokeWidth = 15f
        paint.style = Paint.Style.STROKE
        cameraView?.setEdgeBorderPaint(paint)
        cameraView?.setImageCaptureCallback(this)
        cameraView?.setAspectRatio("4:3")
        cameraView?.layoutParams = rlParams
        cameraView?.setBackgroundColor(Color.BLACK)
        cameraView?.setCameraRawImageCallBack(this)
        cameraView?.setAutoFrameListener(this)
        cameraView?.setEdgeFrameQueue(2)
        // Applies the same size rule as the selector registered above.
        cameraView?.getAvailableSize { list: MutableList<Size> ->
            var chosenSize: Size? = null
            for (i in list.indices) {
                if (list[i].width > list[i].height) {
                    if (list[i].width > 5000) {
                        chosenSize = list[maxOf(i - 1, 0)]
                        break
                    } else if (list[i].height > 5000) {
                        chosenSize = list[maxOf(i - 1, 0)]
                        break
                    }
                }
            }
            if (chosenSize == null) {
                chosenSize = list[list.size - 1]
            }
            return@getAvailableSize chosenSize
        }
        cameraView?.setAspectRatio("4:3")
        cameraViewContainer?.addView(cameraView)
        // The flash icon is redrawn from isFlashEnabled, so it follows the fragment's flag rather
        // than any state inside the camera view.
        cameraView?.setFlashListener {
            flashButton?.setImageResource(if (isFlashEnabled) R.drawable.ic_flash_on_white_24dp else R.drawable.ic_flash_off_white_24dp)
        }
        // Each touch on the preview focuses at the raw screen point. Returning true consumes the
        // event.
        cameraView?.setOnTouchListener { v, event ->
            cameraView?.focusOnTouch(event, event.rawX, event.rawY)
            true
        }

        // The file-card and table-only flags apply their modes first and hide the swap button. The
        // setCameraMode(mCurrentCameraMode) call at the end then sets the mode that stays in
        // effect.
        if (isFileCard) {
            setCameraMode(CAMERA_MODE_DOCUMENT)
            swapCameraButton?.visibility = View.GONE
        }

        if (isTableScannerOnly) {
            setCameraMode(CAMERA_MODE_TABLE)
            swapCameraButton?.visibility = View.GONE
        }
        setCameraMode(mCurrentCameraMode)
    }

    /**
     * Each set*Mode helper acts only when passed true, so only the first call here changes the
     * camera. The false calls just clear the other flags. Auto capture takes its default of false,
     * which leaves the preview in normal mode with the caption hidden.
     */
    private fun initializeDocumentMode() {
        setDocumentMode(true)
        setCardMode(false)
        setTableMode(false)
        setNormalMode(false)
        cameraView?.setImageCaptureCallback(this)
    }

    /**
     * Fills the container and drops the top alignment that initLayoutForScanningMode adds.
     */
    private fun initializeLayoutForNormalMode() {
        if (cameraView != null) {
            val params = (cameraView!!.layoutParams) as RelativeLayout.LayoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
            cameraView!!.layoutParams = params
        }
    }

    private fun initializeNormalMode() {
        setDocumentMode(false)
        setCardMode(false)
        setTableMode(false)
        setNormalMode(true)
        cameraView?.setImageCaptureCallback(this)
    }

    /**
     * Table mode sets its own flag before clearing the others. The document, card and normal
     * helpers only act when passed true, so their false calls here just clear flags.
     */
    private fun initializeTableMode() {
        setTableMode(true)
        setDocumentMode(false)
        setCardMode(false)
        setNormalMode(false)
        cameraView?.setImageCaptureCallback(this)
    }

    /**
     * Must run after onCreateView, since it reads viewContainer. The shutter button and the later
     * lookups use !!, so a missing container throws here.
     */
    private fun initializeViews() {
        if (viewContainer != null) {
            alphaView = viewContainer!!.findViewById(R.id.alpha_view) as ImageView?
            galleryBtn = viewContainer!!.findViewById(R.id.galleryBtn) as ImageView?
            flashButton = viewContainer!!.findViewById(R.id.flash) as ImageView?
            swapCameraButton = viewContainer!!.findViewById(R.id.swap_cam) as ImageView?
            autoCaptureButton = viewContainer!!.findViewById(R.id.autoCapture) as ImageView?
        }
        // The auto-capture button stays hidden until setDocumentMode, setCardMode or setTableMode
        // shows it.
        autoCaptureButton?.visibility = View.GONE
        // Both availability flags were computed in onCreateView, so the flash and swap buttons
        // start out matching the hardware.
        flashButton?.visibility = if (isFlashAvailable) View.VISIBLE else View.GONE
        swapCameraButton?.visibility = if (isFrontCamAvailable) View.VISIBLE else View.GONE

        val cameraButton = viewContainer!!.findViewById(R.id.picture) as ImageView
        text_reorder = viewContainer!!.findViewById(R.id.text_reorder) as CustomTextView?
        photoProgress = viewContainer!!.findViewById(R.id.photo_progress) as ProgressBar?
        cameraViewContainer = viewContainer!!.findViewById(R.id.camera_view_container) as RelativeLayout?

        galleryBtn?.setOnClickListener(this)
        flashButton?.setOnClickListener(this)
        swapCameraButton?.setOnClickListener(this)
        autoCaptureButton?.setOnClickListener(this)
        cameraButton.setOnClickListener(this)
        text_reorder?.setOnClickListener(this)
    }


    /**
     * In document mode every URI except the last is handled in the background: it is loaded into a
     * model and given a random id, and the host activity builds its edit model. The original file
     * is then copied to the crop path before handleDocumentCrop runs on the main thread. The last
     * URI, and every URI in other modes, goes through parseUriAndAddImage with the total count.
     * For example, with 3 document images, two take the background path and the third calls
     * addImageFromUri(uri, 3).
     */
    private fun parseImages(result: List<Uri>) {
        if (mCurrentCameraMode == CAMERA_MODE_DOCUMENT) {
            result.forEachIndexed { index, uri ->
                if (index == (result.size - 1)) {
                    parseUriAndAddImage(uri, result.size)
                } else {
                    CoroutineScope(Dispatchers.IO).launch {
                        val imageModel: PhotoCardImageModel = processUri(uri)
                        // Ids come from SecureRandom, and nothing here checks them for duplicates.
                        imageModel.imageId = SecureRandom().nextLong()
                        val editModel = (requireActivity() as ScannerPhotocardActivityKotlin).getEditImageModel(imageModel, CAMERA_MODE_DOCUMENT)
                        if (editModel != null) {
                            // Copying the original over the crop path means the crop image starts
                            // as the full, uncropped picture.
                            val originalFile = editModel.originalImagePath!!
                            val destFile = editModel.cropImagePath!!
                            StorageUtils.copyFile(originalFile, destFile)
                        }

                        // The UI step runs as a child coroutine on the main dispatcher.
                        // handleDocumentCrop is also reached when editModel is null.
                        launch(Dispatchers.Main) {
                            handleDocumentCrop(editModel)
                        }
                    }
                }
            }
        } else {
            result.forEach { uri ->
                parseUriAndAddImage(uri, result.size)
            }
        }
    }

    /**
     * Calls the top-level parseUriAndAddImage through its import alias, on the main dispatcher.
     */
    private fun parseUriAndAddImage(uri: Uri, imageSize: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            addImageFromUri(uri, imageSize)
        }
    }

    /**
     * A null contact does nothing. Otherwise it opens ContactCardActivity with the contact and the
     * notebook and note-group ids. FLAG_ACTIVITY_FORWARD_RESULT passes the new activity's result
     * to whoever started this one, and then this activity finishes.
     */
    internal fun performBcrContactProcess(bcrObject: BCRContact?) {
        if (bcrObject != null) {
            if (isOpenCardActivity) {
                return
            }

            // isOpenCardActivity is set inside the UI-thread block, right before the launch.
            mActivity.runOnUiThread {
                isOpenCardActivity = true
                val contactIntent = Intent(mActivity, ContactCardActivity::class.java)
                contactIntent.putExtra("contactObj", bcrObject)
                contactIntent.putExtra("notebookId", mNotebookId)
                contactIntent.putExtra("noteGroupId", mNoteGroupId)
                contactIntent.putExtra("actionType", 1010)
                contactIntent.putExtra("accessMode", 1048832)
                contactIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                mActivity.startActivity(contactIntent)
                mActivity.finish()
            }
        }
    }



    /**
     * Entry point for all three pickers. A cancelled or empty pick only logs and returns, so no
     * progress indicator is left showing. Otherwise progress is shown before parseImages starts.
     */
    private fun pickerResultProcess(result: List<Uri>) {
        processedImages = 0
        if (result.isEmpty()) {
            Log.d("ScannerPhotoCardFragment", "Gallery Result is empty")
            return
        }
        showProgressDialog()
        parseImages(result)
    }

    /**
     * Wraps the imported processUri (aliased loadPhotoCardModel) in the IO dispatcher, so callers
     * on any dispatcher get the model without blocking the main thread.
     */
    internal suspend fun processUri(uri: Uri): PhotoCardImageModel {
        return withContext(Dispatchers.IO) {
            loadPhotoCardModel(uri)
        }
    }

    /**
     * Skips null and already-recycled bitmaps, so it can be called on whichever half of a capture
     * is not passed on.
     */
    private fun recycleBitmap(bitmap: Bitmap?) {
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
    }

    /**
     * Called at the start of every setCameraMode. flashButton!! therefore requires initializeViews
     * to have run. The button is made visible only for a rear camera on a device with flash;
     * otherwise its visibility is left unchanged.
     */
    private fun resetFlashSettings()
    {
        isFlashEnabled = false
        cameraView?.setFlashEnable(false)
        flashButton!!.setImageResource(R.drawable.ic_flash_off_white_24dp)
        if (isFlashAvailable && !isFrontCam) flashButton!!.visibility = View.VISIBLE
    }

    /**
     * Installs the layout's toolbar as the support action bar with the custom title layout. This
     * happens only when the host is an AppCompatActivity; otherwise toolBar is found but actionBar
     * and mTitle stay unset.
     */
    private fun setActionBar(v: View)
    {
        toolBar = v.findViewById<View>(R.id.tool_bar) as Toolbar?
        (v.findViewById<View>(R.id.tool_bar_layout) as AppBarLayout).setBackgroundColor(Color.TRANSPARENT)
        val activity: AppCompatActivity? = activity as AppCompatActivity?
        if (activity != null) {
            activity.setSupportActionBar(toolBar)
            actionBar = activity.supportActionBar
            if (actionBar != null) {
                actionBar?.setCustomView(R.layout.actionbar_note_card_add)
                actionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
                actionBar?.setDisplayHomeAsUpEnabled(true)
                actionBar?.elevation = 0f
            }

            // The custom view set just above is what initializeActionbarTitle searches for the
            // title field.
            initializeActionbarTitle(actionBar?.customView)
            // setToolBarColor uses !! on toolBar and actionBar, so it relies on both being set
            // above.
            setToolBarColor()
        }
    }

    /**
     * The auto-capture icon always reflects cameraView.isNeedAutoCapture. It is refreshed after
     * each toggle and each mode change.
     */
    private fun setAutoCaptureResource()
    {
        if (cameraView != null) {
            val button = autoCaptureButton
            if (button != null) {
                button.setImageDrawable(if (cameraView!!.isNeedAutoCapture) ResourcesCompat.getDrawable(resources, R.drawable.ic_camera_auto_on, null)
                else ResourcesCompat.getDrawable(resources, R.drawable.ic_camera_auto_off, null))
            }
        }
    }


    /**
     * The JvmName is needed because the public var isCardMode already produces a JVM setter named
     * setCardMode(boolean), which would clash with this private function.
     */
    @JvmName("applyCardMode")
    private fun setCardMode(isCardMode: Boolean)
    {
        this.isCardMode = isCardMode
        if (this.isCardMode)
        {
            swapCameraButton?.visibility = View.GONE
            autoCaptureButton?.visibility = View.VISIBLE

            // Switches the camera to document mode to set the caption title, then hides the
            // caption and returns to normal mode. The preview stays in normal mode until the
            // auto-capture toggle calls switchAutoCaptureModes.
            cameraView?.setCameraMode(CAMERA_MODE_DOCUMENT)
            cameraView?.setAutoCapture(false)
            cameraView?.setCaptionTitle(getString(R.string.txt_looking_edges_for_card))
            setAutoCaptureResource()
            cameraView?.setCaptionLayoutVisible(false)
            cameraView?.setCameraMode(CAMERA_MODE_NORMAL)
        }
    }


    /**
     * Only the default autoCapture = false is used in this class. With true, the camera would keep
     * document mode and its caption visible.
     */
    private fun setDocumentMode(documentMode: Boolean, autoCapture : Boolean = false)
    {
        isDocumentMode = documentMode
        if (isDocumentMode)
        {
            swapCameraButton?.visibility = View.GONE
            autoCaptureButton?.visibility = View.VISIBLE

            cameraView?.setCameraMode(CAMERA_MODE_DOCUMENT)
            cameraView?.setAutoCapture(autoCapture)
            cameraView?.setCaptionTitle(getString(R.string.txt_looking_edges_for_document))
            setAutoCaptureResource()
            if(!autoCapture) {
                cameraView?.setCaptionLayoutVisible(false)
                cameraView?.setCameraMode(CAMERA_MODE_NORMAL)
            }
        }
    }

    /**
     * Replaces the menu item with a white TextView action view. A custom action view does not
     * dispatch the item's click itself, so the click is sent to onOptionsItemSelected by hand.
     * When the action bar height is not positive, the view wraps its content.
     */
    private fun setDummyMenuItemTitle(menuItem: MenuItem)
    {
        val height = com.zoho.notebook.nb_core.utils.DisplayUtils.getActionBarHeight(mActivity)
        val textView = CustomTextView(mActivity)
        if (height > 0) {
            textView.layoutParams = ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
        } else {
            textView.layoutParams = ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        textView.text = menuItem.title.toString()
        textView.setTextColor(Color.WHITE)
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.setPadding(
            0,
            0,
            resources.getDimension(R.dimen.revert_txt_right_padding).toInt(),
            0
        )
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.photo_card_bottom_bar_text_size))
        textView.setCustomFont(mActivity, resources.getString(R.string.font_notebook_bold_default))
        textView.setOnClickListener { onOptionsItemSelected(menuItem) }
        menuItem.actionView = textView
    }


    /**
     * Unlike the other mode setters, this keeps no flag and does nothing when passed false.
     */
    private fun setNormalMode(isNormalMode: Boolean)
    {
        if (isNormalMode) {
            autoCaptureButton?.visibility = View.GONE
            if (isFrontCamAvailable) swapCameraButton?.visibility = View.VISIBLE

            cameraView?.setCameraMode(CAMERA_MODE_NORMAL)
            cameraView?.setAutoCapture(false)
        }
    }


    /**
     * Uses JvmName for the same setter clash with the isTableMode property.
     */
    @JvmName("applyTableMode")
    private fun setTableMode(isTableMode: Boolean)
    {
        this.isTableMode = isTableMode
        if (this.isTableMode) {
            swapCameraButton?.visibility = View.GONE
            autoCaptureButton?.visibility = View.VISIBLE

            // Unlike card and document mode, table mode leaves the camera in document mode with
            // its caption, without switching back to normal.
            cameraView?.setCameraMode(CAMERA_MODE_DOCUMENT)
            cameraView?.setAutoCapture(false)
            cameraView?.setCaptionTitle(getString(R.string.txt_looking_edges_for_document))
            setAutoCaptureResource()
        }
    }


    /**
     * The menu title shows the saved table-scan language code. When none is saved, it falls back
     * to a fixed entry of ZRecognitionLanguage.Z_LANG.
     */
    private fun setTableScanningLanguage(languageItem: MenuItem?)
    {
        if (languageItem != null) {
            val language = NoteBookApplication.getInstance().userPreferences.languageCodeForTableScan
            languageItem.title = if (TextUtils.isEmpty(language)) ZRecognitionLanguage.Z_LANG[11] else language
        }
    }

    private fun setToolBarColor()
    {
        toolBar!!.setBackgroundColor(resources.getColor(R.color.alpha_black, activity?.theme))
        actionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
    }

    /**
     * Runs after the auto-capture flag has been flipped. When auto capture is on, the caption
     * shows and the camera uses document mode so edge framing can trigger captures. When it is
     * off, the preview goes back to normal mode.
     */
    private fun switchAutoCaptureModes() {
        if (cameraView != null)
        {
            if (cameraView!!.isNeedAutoCapture)
            {
                cameraView?.setCaptionLayoutVisible(true)
                cameraView?.setCameraMode(CAMERA_MODE_DOCUMENT)
            }
            else
            {
                cameraView?.setCaptionLayoutVisible(false)
                cameraView?.setCameraMode(CAMERA_MODE_NORMAL)
            }
        }

    }

    /**
     * The manager is created from the scan engine on first access with the application context,
     * then reused. It is still null if the engine returns null.
     */
    val recognitionManager: RecognitionManager?
        get() {
            if (mRecognitionManager == null) {
                mRecognitionManager = ZohoScanEngine.getInstance().getRecognitionManager(NoteBookBaseApplication.getContext())
            }
            return mRecognitionManager
        }

    /**
     * Empty when there is no title view, so callers never get null.
     */
    val titleText: String
        get() = mTitle?.text?.toString() ?: ""
    /**
     * Keeps the multiple-result handling of GetMultipleContents but builds its own GET_CONTENT
     * intent. The input string sets the type, multiple selection is allowed, and EXTRA_MIME_TYPES
     * narrows the pick to JPEG and PNG.
     */
    class DocumentResultContracts : ActivityResultContracts.GetMultipleContents() {

        override fun createIntent(context: Context, input: String): Intent {
            super.createIntent( context, input)
            val mimeTypes = arrayOf("image/jpeg", "image/png")
            return Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(input)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        }
    }

    /**
     * These mode values are used for mCurrentCameraMode and are also passed unchanged to
     * cameraView.setCameraMode.
     */
    companion object {
        const val CAMERA_MODE_NORMAL: Int = 1
        const val CAMERA_MODE_DOCUMENT: Int = 2
        const val CAMERA_MODE_BUSINESS_CARD: Int = 3
        const val CAMERA_MODE_TABLE: Int = 4

        /**
         * Returns a fragment without arguments. The mode flags are only set when setArguments is
         * called.
         */
        fun newInstance(): ScannerPhotoCardCameraFragment {
            return ScannerPhotoCardCameraFragment()
        }
        private const val TAG = "SCREEN_CAMERA Fragment"
    }

    /**
     * The camera's auto-frame trigger shows progress on the UI thread and marks a capture as
     * running, so the shutter ignores taps until a result or failure clears the flag.
     */
    override fun OnFrameTrigger(){
        mActivity.runOnUiThread{
            showPhotoProgress()
        }
        isCaptureInProgress = true

    }
    /**
     * The pickers are registered in the initializer, which meets the rule that
     * registerForActivityResult be called before the fragment is created.
     */
    init {
        documentImagePicker = registerForActivityResult(DocumentResultContracts(), this::pickerResultProcess)

        multipleImagePicker = registerForActivityResult(ActivityResultContracts.GetMultipleContents(), this::pickerResultProcess)

        // The single picker wraps its nullable Uri in a list, so a cancelled pick becomes an empty
        // list that pickerResultProcess ignores.
        singleImagePicker = registerForActivityResult(ActivityResultContracts.GetContent())
        { uri ->
            val resultList = ArrayList<Uri>()
            if (uri != null) {
                resultList.add(uri)
            }
            pickerResultProcess(resultList)
        }
    }

    /**
     * Does nothing unless the overlay is visible. Otherwise it fades the overlay from opaque to
     * clear, and only at the end of the fade hides it and clears isCameraInitializing, which
     * re-enables the buttons.
     */
    fun hideCameraInitializeView() {
        if (alphaView!!.visibility != View.VISIBLE) return
        val animation = ZNAnimationUtils.getAlphaAnimation(1.0f, 0.0f)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                isAnimationInProgress = true
            }

            override fun onAnimationEnd(animation: Animation) {
                alphaView!!.visibility = View.GONE
                isCameraInitializing = false
                isAnimationInProgress = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        alphaView!!.startAnimation(animation)
    }

    /**
     * Does nothing without a swap button or a front camera. Hiding fades out over 300 ms, and only
     * if the button is visible. Showing makes it visible at once, sets the front-camera icon and
     * fades it in over 300 ms. Both paths block button taps through isAnimationInProgress.
     */
    fun hideOrShowSwapCameraButton(shouldHide: Boolean) {
        val swapCam = swapCameraButton ?: return
        if (!isFrontCamAvailable) return

        if (shouldHide) {
            if (swapCam.visibility == View.VISIBLE) {
                val animation = ZNAnimationUtils.getAlphaAnimation(1.0f, 0.0f)
                animation.duration = 300
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        isAnimationInProgress = true
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        swapCameraButton?.visibility = View.GONE
                        isAnimationInProgress = false
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                swapCameraButton?.startAnimation(animation)
            }
        } else {
            swapCam.visibility = View.VISIBLE
            swapCameraButton?.setImageResource(R.drawable.ic_camera_front_white_36dp)

            val animation = ZNAnimationUtils.getAlphaAnimation(0.0f, 1.0f)
            animation.duration = 300
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    isAnimationInProgress = true
                }

                override fun onAnimationEnd(animation: Animation) {
                    isAnimationInProgress = false
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            swapCameraButton?.startAnimation(animation)
        }
    }

    fun hidePhotoProgress() {
        photoProgress?.visibility = View.GONE
    }

    fun hideTitle() {
        mTitle?.visibility = View.GONE
    }

    /** Turns on edge detection in the camera preview. */
    fun startEdgeDetection() {
        cameraView?.startEdgeDetection()
    }

    /**
     * Warms up the card engine and starts the card module engine through a named receiver class,
     * then sets the flags so only card mode is active.
     */
    fun initializeCardMode() {
        ScannerUtils.warmUpCardEngine()
        ZohoScanEngine.getInstance().startModuleEngine(
            mActivity, "com.zoho.scanner.card.receiver.ZCardScanReceiver", ScannerPhotoCardCameraFragmentInitializeCardMode1()
        )
        setDocumentMode(false)
        setCardMode(true)
        setTableMode(false)
        setNormalMode(false)
        cameraView?.setImageCaptureCallback(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.picture -> {
                // The shutter works only when no initialization, animation or capture is running.
                // The flag is set before captureImage so that a callback arriving during the call
                // sees it. An exception clears it, hides progress and shows a toast.
                if (!isCameraInitializing && !isAnimationInProgress && !isCaptureInProgress) {
                    Analytics.logEvent("CAMERA", "PHOTO_CARD", "TAKE_PICTURE")
                    try {
                        isCaptureInProgress = true
                        cameraView!!.captureImage()
                    } catch (e: Exception) {
                        isCaptureInProgress = false
                        Log.logException(e)
                        hidePhotoProgress()
                        NoteBookApplication.logException(e)
                        Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // Toggles the flash and its icon. The analytics label is DOC_SCANNER in document mode
            // and PHOTO_CARD otherwise.
            R.id.flash -> if (!isCameraInitializing && !isAnimationInProgress) {
                isFlashEnabled = !isFlashEnabled
                cameraView!!.setFlashEnable(isFlashEnabled)
                if (isFlashEnabled) {
                    if (isDocumentMode) {
                        Analytics.logEvent("CAMERA", "DOC_SCANNER", "TORCH_ON")
                    } else {
                        Analytics.logEvent("CAMERA", "PHOTO_CARD", "FLASH_ON")
                    }
                    flashButton!!.setImageResource(R.drawable.ic_flash_on_white_24dp)
                } else {
                    if (isDocumentMode) {
                        Analytics.logEvent("CAMERA", "DOC_SCANNER", "TORCH_OFF")
                    } else {
                        Analytics.logEvent("CAMERA", "PHOTO_CARD", "FLASH_OFF")
                    }
                    flashButton!!.setImageResource(R.drawable.ic_flash_off_white_24dp)
                }
            }

            R.id.swap_cam -> {
                if (!isCaptureInProgress && !isCameraInitializing && !isAnimationInProgress) {
                    // isFrontCam flips before setCameraFacing is tried. A failed switch is only
                    // logged, so the icons and flag still change. INVISIBLE keeps the flash
                    // button's layout space while the front camera is on.
                    isFrontCam = !isFrontCam
                    if (isFrontCam) {
                        try {
                            cameraView!!.setCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT)
                        } catch (e: Exception) {
                            NoteBookApplication.logException(e)
                        }
                        flashButton!!.visibility = View.INVISIBLE
                        swapCameraButton?.setImageResource(R.drawable.ic_camera_rear_white_36dp)
                        Analytics.logEvent("CAMERA", "PHOTO_CARD", "SWAP_TO_FRONT_CAMERA")
                    } else {
                        try {
                            cameraView!!.setCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
                        } catch (e: Exception) {
                            NoteBookApplication.logException(e)
                        }
                        if (isFlashAvailable) {
                            flashButton!!.visibility = View.VISIBLE
                        }
                        swapCameraButton?.setImageResource(R.drawable.ic_camera_front_white_36dp)

                        Analytics.logEvent("CAMERA", "PHOTO_CARD", "SWAP_TO_BACK_CAMERA ")
                    }
                }
            }

            R.id.note_card_action_bar_title_edittext -> {
                Analytics.logEvent("CAMERA", "PHOTO_CARD", "UPDATE_TITLE")
                mTitle!!.onclick()
            }

            // Flips auto capture on the camera, then refreshes the icon and the preview mode from
            // the new value.
            R.id.autoCapture -> {
                if(cameraView == null){
                    return
                }else{
                    cameraView!!.setAutoCapture(!cameraView!!.isNeedAutoCapture)
                    setAutoCaptureResource()
                    switchAutoCaptureModes()
                }

            }

            // The permissions checked depend on the Android version. The picker choice is the same
            // in every branch: a single picker for table, card or cover-crop use, the JPEG/PNG
            // document picker in document mode, and the multiple picker otherwise. Refusal opens
            // the permission redirect dialog with the matching rationale.
            R.id.galleryBtn -> {
                if (AndroidVersionUtils.isAndroid13orAbove()) {
                    PermissionUtils.ifHasPermission(
                        requireActivity() as BaseActivity,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        5,
                        ifGranted = {
                            if (isTableMode || isCardMode || isCoverCroppingEnabled) {
                                singleImagePicker.launch("image/*")
                            } else {
                                if (mCurrentCameraMode == CAMERA_MODE_DOCUMENT) {
                                    documentImagePicker.launch("image/*")
                                } else {
                                    multipleImagePicker.launch("image/*")
                                }
                            }
                        },
                        notGranted = {
                            (requireActivity() as BaseActivity).showPermissionRedirectDialog(
                                requireActivity().resources.getString(R.string.media_permission_rationale_notebook),
                                false
                            )
                        })
                } else if (AndroidVersionUtils.isAndroid14orAbove()) {
                    PermissionUtils.ifHasPermissions(
                        requireActivity() as BaseActivity,
                        arrayOf(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_MEDIA_IMAGES),
                        5,
                        ifGranted = {
                            if (isTableMode || isCardMode || isCoverCroppingEnabled) {
                                singleImagePicker.launch("image/*")
                            } else {
                                if (mCurrentCameraMode == CAMERA_MODE_DOCUMENT) {
                                    documentImagePicker.launch("image/*")
                                } else {
                                    multipleImagePicker.launch("image/*")
                                }
                            }
                        },
                        notGranted = {
                            (requireActivity() as BaseActivity).showPermissionRedirectDialog(
                                requireActivity().resources.getString(R.string.media_permission_rationale_notebook),
                                false
                            )
                        })
                } else {
                    PermissionUtils.ifHasPermissions(
                        requireActivity() as BaseActivity,
                        PermissionUtils.storagePermissions.toTypedArray(),
                        5,
                        ifGranted = {
                            if (isTableMode || isCardMode || isCoverCroppingEnabled) {
                                singleImagePicker.launch("image/*")
                            } else {
                                if (mCurrentCameraMode == CAMERA_MODE_DOCUMENT) {
                                    documentImagePicker.launch("image/*")
                                } else {
                                    multipleImagePicker.launch("image/*")
                                }
                            }
                                              },
                        notGranted = {
                            (requireActivity() as BaseActivity).showPermissionRedirectDialog(
                                requireActivity().resources.getString(R.string.storage),
                                false
                            )
                        })
                }
            }
            // Reorder is handled entirely by onSwipeListener.
            R.id.text_reorder -> {
                Analytics.logEvent("CAMERA", "DOC_SCANNER", "REORDER")
                onSwipeListener?.onMoreButtonClick()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateAnimation(
        transit: Int,
        enter: Boolean,
        nextAnim: Int
    ): Animation? {
        // With no transition animation, null is returned and none of the camera start or stop
        // steps below run for this transition.
        if (nextAnim == 0) return null
        val animation = AnimationUtils.loadAnimation(mContext, nextAnim)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                isAnimationInProgress = true
            }

            // 25 ms after the transition ends, entering starts the camera through
            // onFragmentHide(false). Exiting shows the initialize overlay and stops the camera.
            override fun onAnimationEnd(animation: Animation) {
                val handler = Handler()
                handler.postDelayed(
                    {
                        if (enter) {
                            onFragmentHide(false)
                        } else {
                            showCameraInitializeView()
                            onFragmentHide(true)
                        }
                    },
                    25
                )

                isAnimationInProgress = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        return animation
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first prevents duplicate items when the menu is rebuilt. mTitle!! needs
        // setActionBar to have found the title, and both items must exist in photocard_menu
        // because of the !! below.
        menu.clear()
        mTitle!!.setOnClickListener(this)
        inflater.inflate(R.menu.photocard_menu, menu)
        saveMenuItem = menu.findItem(R.id.save)
        languageMenuItem = menu.findItem(R.id.action_language)
        saveMenuItem?.isVisible = isSaveVisible
        // The language item is shown only in business-card and table modes.
        languageMenuItem?.isVisible =
            mCurrentCameraMode == CAMERA_MODE_BUSINESS_CARD || mCurrentCameraMode == CAMERA_MODE_TABLE
        setTableScanningLanguage(languageMenuItem)

        setDummyMenuItemTitle(saveMenuItem!!)
        setDummyMenuItemTitle(languageMenuItem!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mContext = context
        viewContainer =
            inflater.inflate(R.layout.fragment_camera_scanner, container, false)
        // Both hardware checks run here so that initializeViews, called later from onViewCreated,
        // can set the button visibility.
        isFlashAvailable =
            mContext!!.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        isFrontCamAvailable = checkFrontCamAvailablity()
        setActionBar(viewContainer!!)
        return viewContainer!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cameraView?.stop()
    }

    /**
     * Hiding switches to normal mode and stops the camera. Showing starts it and fades the overlay
     * 100 ms later. Nothing happens before initializeCamera has created the preview.
     */
    fun onFragmentHide(hide: Boolean) {
        if(cameraView == null)
        {
            return
        }else if (hide) {
            setCameraMode(CAMERA_MODE_NORMAL)
            cameraView!!.stop()
        } else {
            cameraView?.start()
            val handler = Handler()
            handler.postDelayed({ hideCameraInitializeView() }, 100)
        }
    }

    /**
     * When there is no listener nothing is passed on, but the progress indicator is still hidden
     * at the end.
     */
    override fun onImageCaptured(imageBitmapModel: ImageBitmapModel) {
        if (onSwipeListener != null) {
            when (mCurrentCameraMode) {
                CAMERA_MODE_NORMAL -> {
                    // Normal mode hands the cropped bitmap to the listener when one exists and
                    // then recycles the uncropped bitmap. If no crop was made, it hands over the
                    // uncropped bitmap. A cropped capture with a null cropped bitmap passes on
                    // nothing.
                    if (imageBitmapModel.isCropped) {
                        if (imageBitmapModel.croppedBitmap != null) {
                            if (onSwipeListener != null) {
                                onSwipeListener!!.onTakePicture(
                                    imageBitmapModel.croppedBitmap,
                                    imageBitmapModel.imageID
                                )
                            }
                            if (mCurrentCameraMode != CAMERA_MODE_TABLE) {
                                recycleBitmap(imageBitmapModel.unCroppedBitmap)
                            }
                        }

                    }else if(imageBitmapModel.unCroppedBitmap != null) {
                        if (onSwipeListener != null) {
                            onSwipeListener!!.onTakePicture(
                                imageBitmapModel.unCroppedBitmap,
                                imageBitmapModel.imageID
                            )
                        }
                    }
                    isCaptureInProgress = false
                }

                // Document and table captures keep only Point2D_F64 entries from the point list; a
                // null list gives an empty crop list. Each point becomes a float ScannerCropPoint.
                // The full uncropped bitmap is written to the temp file, and the listener gets
                // that path with the current mode on the UI thread.
                CAMERA_MODE_TABLE,CAMERA_MODE_DOCUMENT -> {
                    val photoCardImageModel = PhotoCardImageModel()
                    val cropPointList = ArrayList<ScannerCropPoint>()
                    val list = imageBitmapModel.pointList
                    val points : List<Point2D_F64>? = list?.filterIsInstance<Point2D_F64>()
                    points?.forEach {
                        val cropPoint = ScannerCropPoint()
                        cropPoint.xCoordinate = it.x.toFloat()
                        cropPoint.yCoordinate = it.y.toFloat()
                        cropPointList.add(cropPoint)
                    }
                    val editModel = EditImageModel()
                    editModel.scannerCropPoints = cropPointList
                    photoCardImageModel.cropImageModel = editModel
                    val file = StorageUtils.getInstance().tempImageFile
                    BitmapUtils.writeBitmapIntoFile(imageBitmapModel.unCroppedBitmap, file)
                    photoCardImageModel.imageId = imageBitmapModel.imageID
                    photoCardImageModel.path = file.absolutePath
                    mActivity.runOnUiThread {
                        onSwipeListener?.onScanned(photoCardImageModel, mCurrentCameraMode)
                    }
                }

            }
        }
        mActivity.runOnUiThread {
            hidePhotoProgress()
        }

    }

    /**
     * Failures reach the user only as a generic toast. The flag is cleared so the shutter works
     * again.
     */
    override fun onImageFailed(error: String) {
        Log.d("Notes", "Image Capture failed: $error")
        mActivity.runOnUiThread {
            Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_SHORT)
                .show()
            hidePhotoProgress()
        }
        isCaptureInProgress = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            R.id.action_language -> {
                // Choosing a language pauses the camera before opening the picker, which uses a
                // separate request code for table and card modes. updateLanguage,
                // updateScanTableLanguage and a recognition error are the places here that resume
                // it.
                cameraView?.pause()
                if (mCurrentCameraMode == CAMERA_MODE_TABLE) {
                    val languageIntent = Intent(mActivity, LanguageOnlySelectionActivity::class.java)
                    mActivity.startActivityForResult(languageIntent, 1090)
                } else {
                    val languageIntent = Intent(mActivity, LanguageSelectionForBCRActivity::class.java)
                    mActivity.startActivityForResult(languageIntent, 1067)
                }

            }


            R.id.save -> if (onSwipeListener != null) {
                onSwipeListener!!.saveCameraImages()
            }

            android.R.id.home -> if (onSwipeListener != null) {
                onSwipeListener!!.showDiscardAlert()
            }
        }
        // Always returns false, so the host keeps processing every item as well.
        return false
    }

    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("CAMERA")
        if(cameraView != null) {
            // An auto-capturing document preview drops to normal mode while paused. onResume
            // restores document mode.
            if (mCurrentCameraMode == CAMERA_MODE_DOCUMENT && cameraView!!.isNeedAutoCapture) {
                cameraView?.setCameraMode(CAMERA_MODE_NORMAL)
            }
        }
    }

    override fun onPreviewImageCaptured(imageBitmapModel: ImageBitmapModel) {
        when (mCurrentCameraMode) {
            // Normal mode passes the cropped preview to the listener when one exists and recycles
            // the uncropped bitmap. Otherwise it passes the uncropped one. Modes other than normal
            // and business card ignore previews.
            CAMERA_MODE_NORMAL -> if (onSwipeListener != null) {
                mActivity.runOnUiThread {
                    if (imageBitmapModel.isCropped) {
                        onSwipeListener!!.onPreviewCapture(imageBitmapModel.croppedBitmap,imageBitmapModel.imageID)
                        recycleBitmap(imageBitmapModel.unCroppedBitmap)
                    } else {
                        onSwipeListener!!.onPreviewCapture(imageBitmapModel.unCroppedBitmap,imageBitmapModel.imageID)
                    }
                }
            }

            CAMERA_MODE_BUSINESS_CARD -> mActivity.runOnUiThread {
                // Each card preview builds a new CardAnimator from the host activity's preview
                // views, which must all exist because of the !!. Its finish listener passes
                // bcrObject to performBcrContactProcess, which does nothing while no contact has
                // been recognized.
                cardAnimator = CardAnimator((mActivity as ScannerPhotocardActivityKotlin).getPreviewContainer()!!, (mActivity as ScannerPhotocardActivityKotlin).getCardPreview()!!, (mActivity as ScannerPhotocardActivityKotlin).getSweeper()!!, mActivity)
                cardAnimator?.setCardAnimatorListener(CardAnimator.CardAnimatorListener {
                    performBcrContactProcess(bcrObject as BCRContact?)
                })
                if (imageBitmapModel.isCropped) {
                    cardAnimator?.showCardPreview(imageBitmapModel.croppedBitmap)
                    recycleBitmap(imageBitmapModel.unCroppedBitmap)
                } else {
                    cardAnimator?.showCardPreview(imageBitmapModel.unCroppedBitmap)
                }
            }
        }
    }

    override fun onRawImageCaptured(rawImage: Bitmap) {
        // Only business-card mode uses raw frames. The recognizer is given this fragment as its
        // callback. Progress is hidden and the capture flag cleared as soon as the call returns;
        // onRecognitionCompleted does both again when the result arrives.
        if (mCurrentCameraMode == CAMERA_MODE_BUSINESS_CARD)
        {
            mActivity.runOnUiThread { showPhotoProgress() }
            val scannerUtils = ScannerUtils
            scannerUtils.warmUpCardEngine()
            val recognitionIntent = RecognitionIntent(rawImage, 2, mActivity)
            recognitionIntent.setLanguages(scannerUtils.languageCodeForContactCard())
            val recognitionManager = this.recognitionManager
            recognitionManager!!.recognizeBusinessCard(recognitionIntent, this)
            mActivity.runOnUiThread {   hidePhotoProgress() }
            isCaptureInProgress = false
        }

    }

    override fun onRecognitionCompleted(result: RecognitionResult) {
        // Runs on the UI thread. A successful BCRContact is stored for the animator's finish
        // listener, and in card mode the animation is stopped. A RecognitionError hides the
        // preview, resumes the camera, logs the error as JSON and shows a toast. Code -9 gets the
        // generic message; other codes get the detailed message or a fallback. Progress and the
        // capture flag are always reset.
        mActivity.runOnUiThread {
            if (result != null) {
                val obj = result.result
                if (obj != null) {
                    if (result.isSuccess) {
                        if (onSwipeListener != null && obj is BCRContact) {
                            bcrObject = obj
                            if (mCurrentCameraMode == CAMERA_MODE_BUSINESS_CARD) {
                                cardAnimator?.stopAnim()
                            }
                        }
                    } else {
                        if (obj is RecognitionError) {
                            cardAnimator?.hideCardPreview()
                            cameraView?.resume()
                            val gson = GsonBuilder()
                            gson.setFormattingStyle(FormattingStyle.PRETTY)
                            Log.d("ScannerIssueTest", gson.create().toJson(obj))
                            val errorObject = obj
                            if (errorObject.errorCode == -9) {
                                Toast.makeText(mActivity, mActivity.resources.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
                            } else {
                                val errMsg = errorObject.detailedMessage
                                if (!TextUtils.isEmpty(errMsg)) {
                                    Toast.makeText(mActivity, errMsg, Toast.LENGTH_LONG).show()
                                } else {
                                    Toast.makeText(mActivity, R.string.card_reg_failed, Toast.LENGTH_LONG).show()
                                }
                            }
                        }
                    }
                }
            }
            hidePhotoProgress()
            isCaptureInProgress = false
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen("CAMERA")
        // An auto-capturing document preview is set to document mode again, then started 1000 ms
        // later through a local copy of cameraView. Every other case starts the camera at once.
        if (mCurrentCameraMode == CAMERA_MODE_DOCUMENT && cameraView?.isNeedAutoCapture == true) {
            val cameraView = cameraView
            if(cameraView == null){
                return
            }else{
                cameraView.setCameraMode(CAMERA_MODE_DOCUMENT)
                Handler().postDelayed({ cameraView.start() }, 1000)
            }
        }else{
            cameraView?.start()
        }

    }

    override fun onStop() {
        super.onStop()
        cameraView?.stop()
    }

    /**
     * Views must be found before initializeCamera, which adds the preview to its container and
     * toggles buttons through setCameraMode.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViews()
        initializeCamera()
    }


    fun onConfigChanged() {
    }

    /**
     * Reads the mode flags and ids as soon as arguments are set. Absent keys fall back to false,
     * -1 or CAMERA_MODE_NORMAL, and initializeCamera later reads these values.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        if (args != null) {
            isFileCard = args.getBoolean("isDocScannerOnly", false)
            isTableScannerOnly = args.getBoolean("isTableScannerNeed",false)
            isViewImageNote = args.getBoolean("isViewImageNote",false)
            isViewDocumentNote = args.getBoolean("isViewDocumentNote",false)
            mNotebookId = args.getLong("notebookId", -1)
            mNoteGroupId = args.getLong("noteGroupId", -1)
            mCurrentCameraMode = args.getInt("keyCameraScanMode", CAMERA_MODE_NORMAL)
            isCoverCroppingEnabled = args.getBoolean("imageCropEnabled", false)
        }
    }

    /**
     * Every branch casts mActivity to ScannerPhotocardActivityKotlin, so only that activity can
     * host the fragment. If the card feature is not enabled, the upgrade banner is shown and no
     * mode helper runs, yet mCurrentCameraMode still becomes CAMERA_MODE_BUSINESS_CARD.
     */
    fun setCameraMode(cameraMode: Int) {
        // Every mode switch turns the flash off and shows the flash button again when a flash is
        // usable.
        resetFlashSettings()
        when (cameraMode) {
            CAMERA_MODE_DOCUMENT -> {
                (mActivity as ScannerPhotocardActivityKotlin).hideInstallScreen()
                initializeDocumentMode()
            }

            CAMERA_MODE_BUSINESS_CARD -> if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.bcr")) {
                (mActivity as ScannerPhotocardActivityKotlin).hideInstallScreen()
                initializeCardMode()
            } else {
                (mActivity as ScannerPhotocardActivityKotlin).initPaidBanner(ScannerPhotocardActivityKotlin.PaidBanner.UPGRADE)
                (mActivity as ScannerPhotocardActivityKotlin).showScannerBanner()
            }

            CAMERA_MODE_TABLE -> {
                (mActivity as ScannerPhotocardActivityKotlin).hideInstallScreen()
                initializeTableMode()
            }

            else -> {
                (mActivity as ScannerPhotocardActivityKotlin).hideInstallScreen()
                initializeNormalMode()
            }
        }
        mCurrentCameraMode = cameraMode;
    }

    /**
     * Does nothing until onCreateOptionsMenu has found the item. Invalidating rebuilds the menu.
     */
    @SuppressLint("RestrictedApi")
    fun setLanguageMenuVisible(visible: Boolean) {
        if (languageMenuItem != null) {
            languageMenuItem?.isVisible = visible
            actionBar?.invalidateOptionsMenu()
        }
    }

    /**
     * Throws if initializeViews has not found the reorder view.
     */
    fun setReorderVisible(visible: Boolean) {
        if (visible) {
            text_reorder!!.visibility = View.VISIBLE
        } else {
            text_reorder!!.visibility = View.GONE
        }
    }

    fun setTitle(title: String?) {
        mTitle?.setText(title)
    }

    /**
     * The overlay and flag block button taps until hideCameraInitializeView's fade completes.
     */
    fun showCameraInitializeView() {
        alphaView?.visibility = View.VISIBLE
        isCameraInitializing = true
    }

    /**
     * The flag is stored first so onCreateOptionsMenu keeps the save item in step after the menu
     * is rebuilt. The title is shown only when not viewing an existing image or document note.
     * Every !! requires the menu and action bar to exist.
     */
    @SuppressLint("RestrictedApi")
    fun showCloseAndSaveButton(isSaveVisible: Boolean) {
        this.isSaveVisible = isSaveVisible
        if (this.isSaveVisible)
        {
            if(!(isViewImageNote || isViewDocumentNote)) {
                mTitle!!.visibility = View.VISIBLE
            }
            saveMenuItem!!.isVisible = true
            actionBar!!.invalidateOptionsMenu()
            actionBar!!.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
        } else {
            mTitle!!.visibility = View.GONE
            saveMenuItem!!.isVisible = false
            actionBar!!.invalidateOptionsMenu()
            actionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
        }
    }

    fun showPhotoProgress() {
        photoProgress?.visibility = View.VISIBLE
    }

    /**
     * Focuses at the event's raw screen point on the UI thread, passing a null event to
     * focusOnTouch.
     */
    fun tapToFocus(event: MotionEvent?)
    {
        if (cameraView == null || event == null)
        {
            return
        }
        var x: Float = event.rawX
        var y: Float = event.rawY
        mActivity.runOnUiThread { cameraView!!.focusOnTouch(null, x, y) }
    }

    /**
     * Resumes the preview after the language screen. The saved codes are split on commas and
     * parsed as integers, so a non-numeric entry makes Integer.valueOf throw
     * NumberFormatException.
     */
    fun updateLanguage() {
        cameraView?.resume()
        val languageCodes: String? = NoteBookApplication.getInstance().userPreferences.languageCodeForContactCard
        if (!TextUtils.isEmpty(languageCodes)) {

            val langArray: Array<String> = languageCodes!!.split(",".toRegex()).toTypedArray()

            if (langArray.size > 0) {
                val languageIds = IntArray(langArray.size)
                for (i in langArray.indices) {
                    languageIds[i] = Integer.valueOf(langArray[i]).toInt()
                }
            }
        }
    }

    /**
     * Resumes the preview and rebuilds the menu, so onCreateOptionsMenu shows the newly saved
     * table language through setTableScanningLanguage.
     */
    fun updateScanTableLanguage() {
        cameraView?.resume()
        actionBar?.invalidateOptionsMenu()
    }

}
