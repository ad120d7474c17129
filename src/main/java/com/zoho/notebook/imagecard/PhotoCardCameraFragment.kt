/*
 * Runs a camera screen that takes photos, scans documents, tables and business cards through a
 * ZCameraViewManager, and also imports images picked from the gallery. Results go to an
 * OnSwipeListener, except business-card frames, which go to the scan engine's RecognitionManager.
 * The steps run in order: setArguments reads the mode flags, onCreateView inflates the layout and
 * checks for flash and front-camera hardware, and onViewCreated binds the views before it builds
 * the camera. setCameraMode switches the capture setup and stores the current mode, and every
 * capture callback routes its bitmap by that stored mode. Three shared flags,
 * isCameraInitializing, isAnimationInProgress and isCaptureInProgress, block button taps while the
 * camera is busy.
 */
package com.zoho.notebook.imagecard

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager.FEATURE_CAMERA_FLASH
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.AppBarLayout
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.fragments.BaseNotesFragment
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.AndroidVersionUtils
import com.zoho.notebook.utils.CardAnimator
import com.zoho.notebook.utils.PermissionUtils
import com.zoho.notebook.utils.ScannerUtils
import com.zoho.notebook.utils.ZNAnimationUtils
import com.zoho.notebook.widgets.NonAdapterTitleTextView
import com.zoho.notebook.widgets.SizeAwareImageView
import com.zoho.scanner.ZCameraViewManager
import com.zoho.scanner.listeners.CameraListener
import com.zoho.scanner.listeners.RecognitionCallBack
import com.zoho.scanner.listeners.ZCameraCallback
import com.zoho.scanner.model.ImageBitmapModel
import com.zoho.scanner.zocr.RecognitionIntent
import com.zoho.scanner.zocr.RecognitionManager
import com.zoho.scanner.zocr.RecognitionResult
import com.zoho.scanner.zocr.ZohoScanEngine

import java.security.SecureRandom

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registers itself as the click listener for its buttons and as the capture, raw-image and
 * auto-frame callback of the one camera view. It is also the recognition callback for
 * business-card requests.
 */
@RequiresApi
class PhotoCardCameraFragment : BaseNotesFragment(), View.OnClickListener,
    RecognitionCallBack, ZCameraCallback.CameraImageCallback, ZCameraCallback.CameraRawImageCallBack,
    CameraListener.CameraAutoFrameTrigger {

    /**
     * Set to true when a manual capture starts or an auto-frame trigger fires. It is cleared by
     * onImageCaptured, onImageFailed, the business-card raw handler, or the catch block when
     * captureImage throws. While it is true, picture and swap taps are ignored.
     */
    var isCaptureInProgress = false

    private var isFlashAvailable = false
    private var isFlashEnabled = false
    private var isFrontCam = false
    /**
     * True while a fade on the swap button, a fade on the init overlay or the fragment's enter
     * animation is running. It blocks picture, flash and swap taps.
     */
    internal var isAnimationInProgress: Boolean = false
    /**
     * Set by showCameraInitializeView and cleared only when the overlay fade in
     * hideCameraInitializeView ends.
     */
    private var isCameraInitializing = false
    private var toolBar:Toolbar? = null
    private var actionBar:ActionBar? = null
    private var mContext:Context? = null
    /**
     * Stays -1 when the arguments carry no notebook id.
     */
    private var mNotebookId:Long = -1
    /**
     * Holds one of the companion mode constants. It starts from the arguments and is overwritten
     * at the end of every setCameraMode call.
     */
    private var mCurrentCameraMode = CAMERA_MODE_NORMAL
    private var isScanTable = false
    private var isFileCard = false
    /**
     * Read only to pick the analytics labels for flash toggles, which are DOC_SCANNER versus
     * PHOTO_CARD.
     */
    private var isDocumentMode = false
    private var isOpenCardActivity = false
    private var toast: Toast? = null
    private var isViewImageNote = false
    private var mRecognitionManager: RecognitionManager? = null
    private var bcrObject: Any? = null
    internal var cardAnimator: CardAnimator? = null

    private var flashButton:ImageView? = null
    private var swapCameraButton:ImageView? = null
    private var galleryBtn: ImageView? = null
    private var alphaView:ImageView? = null
    /**
     * Receives captured and previewed bitmaps, gallery image models, and save, discard and reorder
     * actions. Each call on it is null-checked first.
     */
    var onSwipeListener: OnSwipeListener?= null

    //Views
    internal var cameraView:ZCameraViewManager? = null
    private var viewContainer:View? = null
    private var mTitle:NonAdapterTitleTextView? = null
    private var text_reorder: CustomTextView? = null
    private var photoProgress: ProgressBar? = null
    private var cameraViewContainer: RelativeLayout? = null

    //MenuItem
    private var saveMenuItem:MenuItem? = null
    private var languageMenuItem:MenuItem? = null
    private var isSaveVisible = false

    /**
     * Starts as true and is replaced in onCreateView by the hardware scan, so any read before that
     * sees true.
     */
    var isFrontCamAvailable = true
        private set
    /**
     * Counts gallery images already handed to the listener in the current pick.
     * pickerResultProcess resets it, and parseUriAndAddImage compares it with the batch size.
     */
    var processedImages = 0
    /**
     * When true, the gallery opens the single-image picker instead of the multi-image picker.
     */
    private var isCoverCroppingEnabled = false

    /**
     * This is a property initializer, so the picker is registered while the fragment is
     * constructed. The Activity Result API requires registration before the fragment is created.
     */
    var multipleImagePicker = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { result ->
        pickerResultProcess(result)
    }

    var singleImagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { result ->
        val listOfResult: MutableList<Uri> = mutableListOf<Uri>()
        // A cancelled pick gives a null Uri and so an empty list, which pickerResultProcess logs
        // and ignores. Both pickers then share the same handler.
        result?.let{ listOfResult.add(result)}
        pickerResultProcess(listOfResult)
    }

    private fun checkAndOpenGallery() {
        // Both pickers are filtered to any image MIME type.
        if (isCoverCroppingEnabled) singleImagePicker.launch("image/*") else multipleImagePicker.launch("image/*")
    }

    /**
     * Walks every camera index with the legacy Camera API, reusing one CameraInfo, and returns
     * true at the first front-facing camera. With zero cameras the loop does not run and the
     * result is false.
     */
    private fun checkFrontCamAvailablity() : Boolean {
        val cameraInfo: Camera.CameraInfo = Camera.CameraInfo()
        val numberOfCameras: Int = Camera.getNumberOfCameras()
        for (i in 0 until numberOfCameras) {
            Camera.getCameraInfo(i, cameraInfo)
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true
            }
        }
        return false
    }

    /**
     * Pins the camera view to the top and lets it wrap its content. initializeLayoutForNormalMode
     * undoes exactly these changes.
     */
    private fun initLayoutForScanningMode() {
        if (cameraView!= null) {
            val params = cameraView!!.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            cameraView?.layoutParams = params
        }
    }

    /**
     * Creates the recognition manager from the ZohoScanEngine singleton on first use and returns
     * the same instance afterwards.
     */
    fun getRecognitionManager(): RecognitionManager? {
        if (mRecognitionManager == null) {
            val zohoSDK: ZohoScanEngine = ZohoScanEngine.getInstance()
            mRecognitionManager = zohoSDK.getRecognitionManager(mActivity)
        }
        return mRecognitionManager
    }

    fun getTitleText():String {
        // Returns an empty string until the action bar title view has been bound.
        return if (mTitle != null) mTitle!!.text.toString() else ""
    }

    /**
     * Binds the editable title inside the custom action bar view. It starts hidden and becomes
     * visible through showCloseAndSaveButton.
     */
    private fun initializeActionbarTitle(view: View?) {
        mTitle = view?.findViewById(R.id.note_card_action_bar_title_edittext)
        mTitle?.setCustomFont(mActivity, resources.getString(R.string.font_notebook_bold_default))
        mTitle?.setTextColor(Color.WHITE)
        mTitle?.setHintTextColor(ColorUtil.getColorWithAlpha(Color.WHITE, 0.3f))
        // Caps the title length at the character limit from the note_title_character_limit
        // resource.
        val lengthFilter = InputFilter.LengthFilter(resources.getInteger(R.integer.note_title_character_limit))
        mTitle?.filters = arrayOf<InputFilter>(lengthFilter)
        mTitle?.visibility = View.GONE
        // Both IME back and Done make the title unfocusable again, so it stops taking input until
        // it is tapped.
        mTitle?.setOnEditTextImeBackListener(object : EditTextImeBackListener {
            override fun onImeBack(v: View) {
                mTitle?.isFocusable = false
            }
        })
        mTitle?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mTitle?.isFocusable = false
            }
            // Returning false leaves the Done action unconsumed, so the default editor handling
            // still runs.
            false
        }
    }

    /**
     * Needs mContext from onCreateView, and needs cameraViewContainer and swapCameraButton from
     * initializeViews, because the !! calls throw if either step has not run. The new view is
     * added to the container, then gets its flash listener, its starting mode and its
     * touch-to-focus handling.
     */
    private fun initializeCamera() {
        val layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        cameraView = ZCameraViewManager(this.mContext!!, false)
        cameraView!!.apply {
            this.layoutParams = layoutParams
            setBackgroundColor(Color.BLACK)
            setCameraRawImageCallBack(this@PhotoCardCameraFragment)
            setAutoFrameListener(this@PhotoCardCameraFragment)

            cameraViewContainer!!.addView(this)
            // Ignores the boolean the camera passes in and redraws the icon from the fragment's
            // own isFlashEnabled.
            setFlashListener { _: Boolean ->
                if (this@PhotoCardCameraFragment.isFlashEnabled) {
                    flashButton!!.setImageResource(R.drawable.ic_flash_on_white_24dp)
                } else {
                    flashButton!!.setImageResource(R.drawable.ic_flash_off_white_24dp)
                }
            }
            // The file-card flag is tested first, so if both file-card and table flags are set,
            // document mode wins. Both forced modes hide the swap button after setCameraMode.
            if (isFileCard) {
                this@PhotoCardCameraFragment.setCameraMode(CAMERA_MODE_DOCUMENT)
                swapCameraButton!!.visibility = android.view.View.GONE
            } else if(isScanTable) {
                this@PhotoCardCameraFragment.setCameraMode(CAMERA_MODE_TABLE)
                swapCameraButton!!.visibility = android.view.View.GONE
            } else {
                this@PhotoCardCameraFragment.setCameraMode(mCurrentCameraMode)
            }

            // Every touch is forwarded with raw screen coordinates for focusing and reported as
            // consumed.
            this.setOnTouchListener { _, event ->
                this.focusOnTouch(event, event.getRawX(), event.getRawY())
                true
            }
        }
    }

    /**
     * Passes true to exactly one of the three setters. Each setter acts only on true, so only the
     * card setup is applied, along with clearing isDocumentMode. The fragment is then registered
     * as the capture callback.
     */
    private fun initializeCardMode() {
        setDocumentMode(false)
        setCardMode(true)
        setNormalMode(false)
        cameraView!!.setImageCaptureCallback(this)
    }

    /**
     * Document and table modes both use this setup. Passing true to setDocumentMode also sets the
     * analytics flag.
     */
    private fun initializeDocumentMode() {
        setDocumentMode(true)
        setCardMode(false)
        setNormalMode(false)
        cameraView!!.setImageCaptureCallback(this)
    }

    /**
     * Restores full-size layout and removes the top alignment added by initLayoutForScanningMode.
     */
    private fun initializeLayoutForNormalMode() {
        if (cameraView != null) {
            val params = cameraView!!.layoutParams as RelativeLayout.LayoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
            cameraView?.layoutParams = params
        }
    }

    /**
     * The normal-mode counterpart of the two other initializers. Only setNormalMode receives true.
     */
    private fun initializeNormalMode() {
        setDocumentMode(false)
        setCardMode(false)
        setNormalMode(true)
        cameraView!!.setImageCaptureCallback(this)
    }

    /**
     * Must run before initializeCamera and before any setCameraMode call, since both dereference
     * the buttons and the container found here. Flash and swap visibility come from the hardware
     * flags that onCreateView computes.
     */
    private fun initializeViews() {
        alphaView = viewContainer!!.findViewById(R.id.alpha_view)
        galleryBtn = viewContainer!!.findViewById(R.id.galleryBtn)
        flashButton = viewContainer!!.findViewById(R.id.flash)
        if (isFlashAvailable){
            flashButton?.visibility = View.VISIBLE
        } else {
            flashButton?.visibility = View.GONE
        }
        swapCameraButton = viewContainer!!.findViewById(R.id.swap_cam)
        if (isFrontCamAvailable) {
            swapCameraButton?.visibility = View.VISIBLE
        } else {
            swapCameraButton?.visibility = View.GONE
        }
        val picture: ImageView = viewContainer!!.findViewById(R.id.picture)
        text_reorder = viewContainer!!.findViewById(R.id.text_reorder)
        photoProgress = viewContainer!!.findViewById(R.id.photo_progress)
        cameraViewContainer = viewContainer!!.findViewById(R.id.camera_view_container)

        galleryBtn?.setOnClickListener(this)
        flashButton?.setOnClickListener(this)
        swapCameraButton?.setOnClickListener(this)
        picture.setOnClickListener(this)
        text_reorder?.setOnClickListener(this)
    }

    /**
     * Each pick restarts the counter. A non-empty list shows the progress dialog and starts one
     * coroutine per Uri.
     */
    private fun pickerResultProcess(result: List<Uri>) {
        processedImages = 0
        if (result.isEmpty()) {
            Log.d("PhotoCardFragment", "Gallery Result is empty")
            return
        }
        showProgressDialog()
        for (uri in result) {
            parseUriAndAddImage(uri, result.size)
        }
    }

    /**
     * Runs on the main dispatcher and moves the Uri work to IO through processUri. The no-argument
     * Handler therefore binds to the main looper. After a 500 ms delay it gives the model to the
     * listener and bumps the counter. For a pick of 3 images the counter goes 1, 2, 3, and the
     * dialog closes on the third. Every increment happens on the main thread.
     */
    private fun parseUriAndAddImage(uri: Uri, size: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            val imageModel = processUri(uri)
            SecureRandom().nextLong()
            Handler().postDelayed({
                onSwipeListener?.hideTabSlider(imageModel, true)
                processedImages = processedImages + 1
                // The progress dialog stays until every picked image has been added
                if (processedImages == size) {
                    hideProgressDialog()
                }
            }, 500)
        }
    }

    /**
     * Resolving the Uri and making its thumbnail run on the IO dispatcher.
     */
    private suspend fun processUri(uri: Uri): PhotoCardImageModel = withContext(Dispatchers.IO) {
        processUriModel(uri)
    }

    /**
     * Does nothing before the views are bound or when there is no front camera. Hiding fades from
     * 1 to 0 over 300 ms and sets GONE only at the end. Showing sets VISIBLE first so the 0-to-1
     * fade can be seen.
     */
    fun hideOrShowSwapCameraButton(hidden:Boolean) {
        if (swapCameraButton == null) return
        if (isFrontCamAvailable) {
            if (hidden) {
                val anim: Animation = ZNAnimationUtils.getAlphaAnimation(1f, 0f)
                anim.duration = 300
                anim.setAnimationListener(object: Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        isAnimationInProgress = true
                    }
                    override fun onAnimationEnd(animation: Animation) {
                        swapCameraButton!!.visibility = View.GONE
                        isAnimationInProgress = false
                    }
                    override fun onAnimationRepeat(animation: Animation) {}
                })
                swapCameraButton!!.startAnimation(anim)
            } else {
                swapCameraButton!!.visibility = View.VISIBLE
                swapCameraButton!!.setImageResource(R.drawable.ic_camera_front_white_36dp)
                val anim: Animation = ZNAnimationUtils.getAlphaAnimation(0f, 1f)
                anim.duration = 300
                anim.setAnimationListener(object: Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        isAnimationInProgress = true
                    }
                    override fun onAnimationEnd(animation: Animation) {
                        isAnimationInProgress = false
                    }
                    override fun onAnimationRepeat(animation: Animation) {}
                })
                swapCameraButton!!.startAnimation(anim)
            }
        }
    }

    private fun recycleBitmap(bitmap: Bitmap?) {
        // Skips null and already-recycled bitmaps, so calling it twice on the same bitmap does
        // nothing the second time.
        if (bitmap != null && !bitmap.isRecycled) { bitmap.recycle() }
    }

    /**
     * Requires initializeViews to have bound the reorder text, because the !! throws otherwise.
     */
    fun setReorderVisible(isVisible: Boolean) {
        if (isVisible) {
            text_reorder!!.visibility = View.VISIBLE
        } else {
            text_reorder!!.visibility = View.GONE
        }
    }

    fun setTitle(title:String?) {
        mTitle?.setText(title)
    }

    /**
     * Turns the flash off first, which needs flashButton bound. Document, table and business-card
     * setups run only when the activity's module check returns true. Business cards also need the
     * paid bcr feature, and without it the activity shows banners instead. Unknown values fall
     * back to normal mode. The requested mode is stored even when no setup ran, so later capture
     * callbacks route by it.
     */
    fun setCameraMode(cameraMode: Int) {
        resetFlashSettings()
        when (cameraMode) {
            CAMERA_MODE_NORMAL -> {
                (mActivity as PhotocardActivityKotlin).hideInstallScreen()
                initializeNormalMode()
            }
            CAMERA_MODE_DOCUMENT, CAMERA_MODE_TABLE -> {
                if ((mActivity as PhotocardActivityKotlin).checkAndShowInstallModuleScreen()) {
                    initializeDocumentMode()
                }
            }
            CAMERA_MODE_BUSINESS_CARD -> {
                if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.bcr")) {
                    if ((mActivity as PhotocardActivityKotlin).checkAndShowInstallModuleScreen()) {
                        initializeCardMode()
                    }
                } else {
                    if ((mActivity as PhotocardActivityKotlin).checkAndShowInstallModuleScreen()) {
                        (mActivity as PhotocardActivityKotlin).initPaidBanner(PhotocardActivityKotlin.PaidBanner.UPGRADE)
                    } else {
                        (mActivity as PhotocardActivityKotlin).showScannerBanner()
                        (mActivity as PhotocardActivityKotlin).initPaidBanner(
                            PhotocardActivityKotlin.PaidBanner.UPGRADE_AND_DOWNLOAD
                        )
                    }
                    (mActivity as PhotocardActivityKotlin).showScannerBanner()
                }
            }
            else -> {
                (mActivity as PhotocardActivityKotlin).hideInstallScreen()
                initializeNormalMode()
            }
        }
        mCurrentCameraMode = cameraMode
    }

    /**
     * Acts only when the argument is true and the camera exists. It hides the swap button, turns
     * on auto-capture and sets the card-edge caption. Passing false changes nothing.
     */
    fun setCardMode(isCardMode: Boolean) {
        if (cameraView != null && isCardMode) {
            swapCameraButton?.visibility = android.view.View.GONE
            cameraView!!.setCameraMode(2)
            cameraView!!.setAutoCapture(true)
            cameraView!!.setCaptionTitle(getString(R.string.txt_looking_edges_for_card))
        }
    }

    /**
     * Stores the flag on every call, so false clears it. The camera is reconfigured only when the
     * flag is true.
     */
    fun setDocumentMode(isDocumentMode:Boolean) {
        this.isDocumentMode = isDocumentMode
        if (cameraView != null && isDocumentMode) {
            swapCameraButton?.visibility = android.view.View.GONE
            cameraView!!.setCameraMode(2)
            cameraView!!.setAutoCapture(true)
            cameraView!!.setCaptionTitle(getString(R.string.txt_looking_edges_for_document))
        }
    }

    /**
     * Shows the swap button only when a front camera exists, and turns auto-capture off because
     * normal photos are taken manually.
     */
    fun setNormalMode(isNormalMode: Boolean) {
        if (cameraView != null && isNormalMode) {
            if (isFrontCamAvailable) swapCameraButton?.visibility = android.view.View.VISIBLE
            cameraView!!.setCameraMode(1)
            cameraView!!.setAutoCapture(false)
        }
    }

    fun showPhotoProgress() {
        photoProgress?.visibility = View.VISIBLE
    }

    fun hidePhotoProgress() {
        photoProgress?.visibility = View.GONE
    }

    fun hideTitle() {
        mTitle?.visibility = View.GONE
    }

    /**
     * Dispatches taps on the gallery, picture, flash, title, swap and reorder views by view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.galleryBtn -> {
                // The requested media permission depends on the Android version. On Android 13 and
                // above it is READ_MEDIA_IMAGES; below that it is the storage permission set. A
                // grant opens the picker. A refusal shows a redirect dialog with the matching
                // rationale.
                if (AndroidVersionUtils.isAndroid13orAbove()) {
                    PermissionUtils.ifHasPermission(requireActivity() as BaseActivity,
                        Manifest.permission.READ_MEDIA_IMAGES, 5, ifGranted = {
                            checkAndOpenGallery()
                        }, notGranted = {
                            (requireActivity() as BaseActivity).showPermissionRedirectDialog(
                                requireActivity().resources.getString(R.string.media_permission_rationale_notebook),
                                false
                            )
                        })
                }
                else if (AndroidVersionUtils.isAndroid14orAbove()) {
                    PermissionUtils.ifHasPermissions(requireActivity() as BaseActivity, arrayOf(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_MEDIA_IMAGES), 5,
                        ifGranted = {
                            checkAndOpenGallery()
                        },
                        notGranted = {
                            (requireActivity() as BaseActivity).showPermissionRedirectDialog(
                                requireActivity().resources.getString(R.string.media_permission_rationale_notebook),
                                false
                            )
                        })

                } else {
                    PermissionUtils.ifHasPermissions(requireActivity() as BaseActivity, PermissionUtils.storagePermissions.toTypedArray(), 5, ifGranted = {
                        checkAndOpenGallery()
                    }, notGranted = {
                        (requireActivity() as BaseActivity).showPermissionRedirectDialog(
                            requireActivity().resources.getString(R.string.storage), false)
                    })
                }
            }
            R.id.picture -> {
                // All three guards keep a second tap from starting another capture before the
                // callbacks clear the flag.
                if (!isCameraInitializing && !isAnimationInProgress && !isCaptureInProgress) {
                    Analytics.logEvent("CAMERA", "PHOTO_CARD", "TAKE_PICTURE")
                    try {
                        // The flag is set before captureImage so that a callback arriving later
                        // can clear it. If the call throws, the flag is reset here and an error
                        // toast is shown.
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
            // Flips the stored flash state, pushes it to the camera and redraws the icon. Only the
            // analytics label depends on isDocumentMode.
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
            R.id.note_card_action_bar_title_edittext -> {
                Analytics.logEvent("CAMERA", "PHOTO_CARD", "UPDATE_TITLE")
                // This listener is attached in onCreateOptionsMenu, so the title reacts only after
                // the menu has been built.
                mTitle!!.onclick()
            }
            // Works from isFrontCam as it was before the tap, and flips it at the end. A failure
            // in setCameraFacing is logged, but the icons and the flag still change.
            R.id.swap_cam -> if (!isCaptureInProgress && !isCameraInitializing && !isAnimationInProgress) {
                if (!isFrontCam) {
                    try {
                        cameraView!!.setCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT)
                    } catch (e: Exception) {
                        Log.logException(e)
                        NoteBookApplication.logException(e)
                    }

                    // INVISIBLE keeps the flash button's layout space while the front camera is
                    // active. Switching back shows it only when the device has a flash.
                    flashButton!!.visibility = View.INVISIBLE
                    swapCameraButton!!.setImageResource(R.drawable.ic_camera_rear_white_36dp)
                    Analytics.logEvent("CAMERA", "PHOTO_CARD", "SWAP_TO_FRONT_CAMERA")
                } else {
                    try {
                        cameraView!!.setCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
                    } catch (e: Exception) {
                        Log.logException(e)
                        NoteBookApplication.logException(e)
                    }
                    if (isFlashAvailable) {
                        flashButton!!.visibility = View.VISIBLE
                    }

                    swapCameraButton!!.setImageResource(R.drawable.ic_camera_front_white_36dp)
                    Analytics.logEvent("CAMERA", "PHOTO_CARD", "SWAP_TO_BACK_CAMERA ")
                }
                isFrontCam = !isFrontCam
            }
            R.id.text_reorder -> {
                Analytics.logEvent("CAMERA", "DOC_SCANNER", "REORDER")
                // Hands the reorder request to the listener, and does nothing when no listener is
                // set.
                if (onSwipeListener != null) onSwipeListener?.onMoreButtonClick()
            }
        }
    }

    private fun resetFlashSettings() {
        // Clears the field, the camera's flash and the icon together, so the three stay in step
        // across mode changes. cameraView is null-guarded here, but flashButton is not.
        isFlashEnabled = false
        cameraView?.setFlashEnable(false)
        // Makes the flash button visible when a flash is usable, so this needs initializeViews to
        // have run.
        flashButton!!.setImageResource(R.drawable.ic_flash_off_white_24dp)
        // The flash button stays hidden while the front camera is active.
        if (isFlashAvailable && !isFrontCam) flashButton!!.visibility = View.VISIBLE
    }

    override fun onImageCaptured(imageBitmapModel: ImageBitmapModel) {
        // Only document, table and normal captures are handed on; in every mode the progress and
        // capture flag are cleared afterwards.
        if (onSwipeListener != null && (mCurrentCameraMode == CAMERA_MODE_DOCUMENT || mCurrentCameraMode == CAMERA_MODE_TABLE || mCurrentCameraMode == CAMERA_MODE_NORMAL)) {
            // isCropped decides which bitmap is handed on. If the chosen bitmap is null, nothing
            // is sent and the other bitmap is not used instead.
            if (imageBitmapModel.isCropped) {
                if (imageBitmapModel.croppedBitmap != null)
                    onSwipeListener?.onTakePicture(imageBitmapModel.croppedBitmap, imageBitmapModel.imageID)
            } else {
                if (imageBitmapModel.unCroppedBitmap != null)
                    onSwipeListener?.onTakePicture(imageBitmapModel.unCroppedBitmap, imageBitmapModel.imageID)
            }
        }
        hidePhotoProgress()
        isCaptureInProgress = false
    }


    /**
     * Business-card mode builds a new CardAnimator from the activity's preview views for each
     * frame and shows the cropped or uncropped bitmap. When the cropped one is shown, the
     * uncropped copy is recycled. The other modes post the preview to the listener on the UI
     * thread and recycle the uncropped bitmap in the same way.
     */
    override fun onPreviewImageCaptured(imageBitmapModel: ImageBitmapModel) {
        if (mCurrentCameraMode == CAMERA_MODE_BUSINESS_CARD) {
            val previewContainer: FrameLayout = (mActivity as PhotocardActivityKotlin).previewContainer!!
            val cardView: SizeAwareImageView = (mActivity as PhotocardActivityKotlin).cardPreview!!
            val sweeperLayout: FrameLayout = (mActivity as PhotocardActivityKotlin).sweeper!!
            cardAnimator = CardAnimator(previewContainer, cardView, sweeperLayout, mActivity)
            cardAnimator!!.setCardAnimatorListener {}
            if (imageBitmapModel.isCropped) {
                cardAnimator!!.showCardPreview(imageBitmapModel.croppedBitmap)
                recycleBitmap(imageBitmapModel.unCroppedBitmap)
            } else {
                cardAnimator!!.showCardPreview(imageBitmapModel.unCroppedBitmap)
            }
        } else {
            if ((mCurrentCameraMode == CAMERA_MODE_NORMAL || mCurrentCameraMode == CAMERA_MODE_DOCUMENT || mCurrentCameraMode == CAMERA_MODE_TABLE) && onSwipeListener != null)
                mActivity.runOnUiThread {
                    if (imageBitmapModel.isCropped) {
                        onSwipeListener!!.onPreviewCapture(imageBitmapModel.croppedBitmap, imageBitmapModel.imageID)
                        recycleBitmap(imageBitmapModel.unCroppedBitmap)
                    } else onSwipeListener!!.onPreviewCapture(
                        imageBitmapModel.unCroppedBitmap,
                        imageBitmapModel.imageID
                    )
                }
        }
    }

    /**
     * Acts only in business-card mode. It warms up the card engine, applies the contact-card
     * languages, and submits the bitmap with this fragment as callback, so the result arrives in
     * onRecognitionCompleted. The progress is hidden and the capture flag cleared right after the
     * request is submitted.
     */
    override fun onRawImageCaptured(bitmap: Bitmap) {
        if (mCurrentCameraMode == CAMERA_MODE_BUSINESS_CARD) {
            mActivity.runOnUiThread { showPhotoProgress() }
            ScannerUtils.warmUpCardEngine()
            val intent = RecognitionIntent(bitmap, 2, mActivity)
            intent.setLanguages(ScannerUtils.languageCodeForContactCard())
            getRecognitionManager()!!.recognizeBusinessCard(intent, this)
            mActivity.runOnUiThread { hidePhotoProgress() }
            isCaptureInProgress = false
        }
    }

    /**
     * Shows the generic error toast and clears the progress and the capture flag, so the picture
     * button works again.
     */
    override fun onImageFailed(message: String) {
        Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show()
        hidePhotoProgress()
        isCaptureInProgress = false
    }

    /**
     * Called when auto-capture has found a frame. The capture flag blocks manual picture and swap
     * taps until an image callback clears it.
     */
    override fun OnFrameTrigger() {
        showPhotoProgress()
        isCaptureInProgress = true
    }

    /**
     * With no animation the camera comes from onViewCreated only; after an enter animation,
     * initializeCamera runs 50 ms later if no camera view exists yet.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        if (nextAnim != 0) {
            val anim = AnimationUtils.loadAnimation(mContext, nextAnim)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                    isAnimationInProgress = true
                }

                override fun onAnimationEnd(p0: Animation?) {
                    isAnimationInProgress = false
                    // The null check means the camera is built only once, whether onViewCreated or
                    // this delayed call comes first.
                    if (enter && cameraView == null) {
                        Handler(mActivity.mainLooper).postDelayed({
                            initializeCamera()

                        }, 50)
                    }
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }
            })
            return anim
        }
        return null
    }

    /**
     * Clears the menu so that items are not added twice when the menu is rebuilt. Save visibility
     * is restored from isSaveVisible, and the language item appears only in business-card mode.
     * The !! calls require the title view and both menu ids to exist.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        mTitle!!.setOnClickListener(this);
        inflater.inflate(R.menu.photocard_menu, menu);

        saveMenuItem = menu.findItem(R.id.save)
        languageMenuItem = menu.findItem(R.id.action_language)
        saveMenuItem?.isVisible = isSaveVisible
        languageMenuItem?.isVisible = mCurrentCameraMode == CAMERA_MODE_BUSINESS_CARD
        setDummyMenuItemTitle(saveMenuItem!!)
        setDummyMenuItemTitle(languageMenuItem!!)

    }

    /**
     * Stores the context and checks flash and front-camera hardware before onViewCreated calls
     * initializeViews, which reads both flags.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContext = context
        viewContainer = inflater.inflate(R.layout.fragment_camera, container, false)
        isFlashAvailable = mContext!!.packageManager.hasSystemFeature(FEATURE_CAMERA_FLASH)
        isFrontCamAvailable = checkFrontCamAvailablity()
        setActionBar(viewContainer!!)
        return viewContainer
    }

    /**
     * Installs the fragment's toolbar as the host's support action bar with a custom title view
     * and an up arrow. The title and colours are bound only when the host is an AppCompatActivity.
     */
    private fun setActionBar(view:View) {
        toolBar = view.findViewById(R.id.tool_bar)
        val appBarLayout: AppBarLayout = view.findViewById(R.id.tool_bar_layout) as AppBarLayout
        appBarLayout.setBackgroundColor(Color.TRANSPARENT)
        val activity = activity as AppCompatActivity?
        if (activity != null) {
            activity.setSupportActionBar(toolBar)
            actionBar = activity.supportActionBar
            if (actionBar != null) {
                actionBar!!.setCustomView(R.layout.actionbar_note_card_add)
                actionBar!!.setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM)
                actionBar!!.setDisplayHomeAsUpEnabled(true)
                actionBar!!.elevation = 0F
            }
            initializeActionbarTitle(actionBar?.customView)
            setToolBarColor()
        }
    }

    private fun setToolBarColor() {
        // Requires actionBar to be non-null, so setToolBarColor only works after the support
        // action bar exists.
        toolBar!!.setBackgroundColor(getResources().getColor(R.color.alpha_black, activity?.getTheme()))
        actionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
    }

    /**
     * Reads flags into fields directly; a null bundle keeps the defaults, and the base fragment
     * also keeps the bundle.
     */
    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        bundle?.let {
            isFileCard = bundle.getBoolean("isDocScannerOnly", false)
            isScanTable = bundle.getBoolean("isTableScannerNeed", false)
            isViewImageNote = bundle.getBoolean("isViewImageNote", false)
            mNotebookId = bundle.getLong("notebookId", -1)
            // When the key is absent, the starting mode is normal.
            mCurrentCameraMode = bundle.getInt("keyCameraScanMode", CAMERA_MODE_NORMAL)
            isCoverCroppingEnabled = bundle.getBoolean("imageCropEnabled", false)
        }
    }

    /**
     * Replaces the item's view with a text button sized to the action bar height when that height
     * is positive, and to its content otherwise. A tap on it calls onOptionsItemSelected with the
     * same item, so it behaves like the plain menu item.
     */
    private fun setDummyMenuItemTitle(item: MenuItem) {
        val actionBarHeight: Int = DisplayUtils.getActionBarHeight(mActivity)
        val layoutButton: CustomTextView = CustomTextView(mActivity)
        if (actionBarHeight > 0) {
            layoutButton.layoutParams = ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                actionBarHeight
            )
        } else {
            layoutButton.layoutParams = ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT
            )
        }
        layoutButton.text = item.title.toString()
        layoutButton.setTextColor(Color.WHITE)
        layoutButton.gravity = Gravity.CENTER_VERTICAL
        layoutButton.setPadding(
            0, 0, resources.getDimension(R.dimen.revert_txt_right_padding).toInt(), 0)
        layoutButton.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.photo_card_bottom_bar_text_size))
        layoutButton.setCustomFont(mActivity, resources.getString(R.string.font_notebook_bold_default))
        layoutButton.setOnClickListener { _: View -> onOptionsItemSelected(item) }
        item.actionView = layoutButton
    }

    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("CAMERA")
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen("CAMERA")
    }

    /**
     * The camera is null until onViewCreated runs, so starting before then does nothing.
     */
    override fun onStart() {
        super.onStart()
        cameraView?.start()
    }

    override fun onStop() {
        super.onStop()
        cameraView?.stop()
    }

    /**
     * Views must be bound before initializeCamera, which adds the camera to their container and
     * changes the buttons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViews()
        setHasOptionsMenu(true)
        initializeCamera()
    }

    /**
     * When shown, it restarts the preview and fades out the init overlay 100 ms later. When
     * hidden, it switches to normal mode before stopping, so the screen always comes back in
     * normal mode.
     */
    fun onFragmentHide(isHidden:Boolean) {
        if ( !isHidden) {
            cameraView?.apply {
                start();
                Handler(Looper.getMainLooper()).postDelayed({
                    hideCameraInitializeView()
                }, 100);
            }
        } else {
            cameraView?.let {
                setCameraMode(CAMERA_MODE_NORMAL)
                cameraView!!.stop()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up/home asks the listener to confirm discarding, and save asks it to save the
            // captured images. The method returns false in every case.
            android.R.id.home -> onSwipeListener?.showDiscardAlert()
            R.id.save -> {
                onSwipeListener?.saveCameraImages()
            }
        }
        return false
    }

    /**
     * Sets the overlay and the initializing flag together. Only the end of the fade in
     * hideCameraInitializeView clears the flag.
     */
    fun showCameraInitializeView() {
        alphaView?.visibility = View.VISIBLE
        isCameraInitializing = true
    }

     fun hideCameraInitializeView() {
        // Returns early when the overlay is not visible, so a repeated call does not start a
        // second fade.
        if (alphaView!!.visibility != View.VISIBLE) return
        val alphaAnimation: Animation = ZNAnimationUtils.getAlphaAnimation(1f, 0f)
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener{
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
        alphaView!!.startAnimation(alphaAnimation)
    }

    @SuppressLint("RestrictedApi")
    fun setLanguageMenuVisible(isVisible: Boolean) {
        if (languageMenuItem != null) {
            languageMenuItem!!.isVisible = isVisible
            actionBar?.invalidateOptionsMenu()
        }
    }

    /**
     * Results from recognition are handled on the UI thread; a failure hides the card preview and
     * resumes the camera.
     */
    override fun onRecognitionCompleted(recognitionResult: RecognitionResult) {
        mActivity.runOnUiThread(PhotoCardCameraFragmentOnRecognitionCompleted1(recognitionResult, this))
    }

    @SuppressLint("RestrictedApi")
    fun showCloseAndSaveButton(isShow: Boolean) {
        // isSaveVisible is stored so that a rebuilt menu keeps the save button in the same state.
        // The title appears only when not viewing an image note. The up indicator switches between
        // a close icon and a back arrow.
        isSaveVisible = isShow
        if (isShow) {
            if (!isViewImageNote) mTitle!!.visibility = View.VISIBLE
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

    /**
     * Resumes the camera, then reads the comma-separated contact-card language preference.
     * TextUtils.isEmpty treats null and empty strings alike. For example, "1,5" becomes [1, 5]. A
     * non-numeric entry makes Integer.valueOf throw.
     */
    fun updateLanguage() {
        cameraView?.resume()
        val languages = NoteBookApplication.getInstance()
            .userPreferences
            .languageCodeForContactCard
        if (!TextUtils.isEmpty(languages)) {
            val languagesArray = languages!!.split(",".toRegex()).toTypedArray()
            if (languagesArray.size != 0) {
                val languageCodes = IntArray(languagesArray.size)
                for (i in languagesArray.indices) {
                    languageCodes[i] = Integer.valueOf(languagesArray[i])
                }
            }
        }
    }

    /**
     * Copies the raw coordinates before posting, because the MotionEvent object may be reused once
     * dispatch returns. The camera then focuses with a null event and these coordinates.
     */
    fun tapToFocus(event: MotionEvent?) {
        if (cameraView != null && event != null) {
            val rawX: Float = event.getRawX()
            val rawY: Float = event.getRawY()
            mActivity.runOnUiThread {
                cameraView!!.focusOnTouch(null as MotionEvent?, rawX, rawY)
            }
        }
    }

    /**
     * The mode values read from keyCameraScanMode, held in mCurrentCameraMode and compared by
     * every capture callback.
     */
    companion object {

        const val CAMERA_MODE_NORMAL = 1
        const val CAMERA_MODE_DOCUMENT = 2
        const val CAMERA_MODE_BUSINESS_CARD = 3
        const val CAMERA_MODE_TABLE = 4

        private const val TAG = "SCREEN_CAMERA Fragment"
        fun newInstance(): PhotoCardCameraFragment {
            return PhotoCardCameraFragment()
        }
    }
}
