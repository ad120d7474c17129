/*
 * Shows a bottom sheet for choosing or replacing the cover of one notebook, whose id comes from
 * the "notebookId" fragment argument. onCreateView loads that notebook and hands Compose the
 * shared mRefreshValue and mCover states, plus callbacks for dismiss, upload, assistant, delete
 * and sync. Uploads and assistant images pass paid-plan, storage and network checks before an
 * external activity is launched. Its result returns through onActivityResult, which builds a cover
 * with CoverUtils, assigns it to the notebook, sends a sync command and updates both states.
 */
package com.zoho.notebook.info

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obvotec.util.temp.APIUtil
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.IAActivity
import com.zoho.notebook.cropping.CropImage
import com.zoho.notebook.dialog.MemoryCleanDialog
import com.zoho.notebook.fragments.showQueryLimitExceededAlert
import com.zoho.notebook.interfaces.MemoryCleanEndListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.PhotocardOptions
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PaidPlanHelper
import com.zoho.notebook.nb_data.zusermodel.ZCover
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.CoverUtils
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.utils.IntegrationUtils
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.filecard.FileCardUtils
import com.zoho.notebook.widgets.bottomsheets.askzia.ZiaAnnouncementBottomSheet
import com.zoho.notebook_api_kit.response.NetworkResponse

/**
 * The optional listener is passed to ShowCoverView and to setAsNoteBookCover. The fragment must
 * carry an arguments bundle, because requireArguments throws without one, and a missing
 * "notebookId" reads as 0.
 */
open class ZCoverBottomSheet(private val listener: NotebookInfoListener? = null) : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and reloaded by deleteCustomCover. When it is null, every result
     * callback skips assigning the new cover to a notebook.
     */
    var zNotebook : ZNotebook? = null
    /**
     * Counter handed to ShowCoverView. Only changes to it matter, not its value: it is decremented
     * after deletes and new covers, and incremented by refreshCustomCoverUploadUi.
     */
    val mRefreshValue = mutableStateOf(0)
    /**
     * Cover currently shown. It is written after loading, creating, deleting or syncing a cover.
     */
    val mCover = mutableStateOf<ZCover?>(null)
    /**
     * Resolved on first use, so the singleton is only fetched once uploadCover runs.
     */
    val mPaidFrameworkUtils : PaidFrameworkUtils by lazy { PaidFrameworkUtils.getInstance() }

    /**
     * Deletes the notebook's current cover without reassigning the notebooks that use it.
     * deleteCustomCover already lowers mRefreshValue by 1, so with a cover present the counter
     * drops by 2 overall, for example from 0 to -2. With no cover only this line runs, and it
     * drops by 1.
     */
    private fun deleteCoverAfterCrop() {
        deleteCustomCover(zNotebook?.zCover, false)
        mRefreshValue.value--
    }

    /**
     * Returns the height in pixels from the fragment's display metrics, which follow this app's
     * window rather than the whole physical screen.
     */
    private fun getDeviceHeightInDp(): Float {
        // On a window 2000 px tall this returns 2000f, which setupFullHeight scales to 1800.
        return (resources.displayMetrics.heightPixels).toFloat()
    }

    /**
     * The sheet view only exists once the dialog is shown, so sizing and expanding are done inside
     * the show listener rather than here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
            bottomSheet?.let { setupFullHeight(it) }
            // The behavior is taken from the same design_bottom_sheet container that was resized
            // above.
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from<View>(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Keep the sheet expanded while it is dragged
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
            // The translucent status flag is applied on every show, and dismissal is routed to
            // this fragment's onDismiss.
            bottomSheetDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            bottomSheetDialog.setOnDismissListener { onDismiss(it) }
        }
    }

    /**
     * Reloads the notebook from the arguments instead of using the field, so it sees the cover
     * saved by the data helper. It sends sync command 105 for that notebook's id and publishes its
     * cover. The local variable shadows the field, which this method leaves unchanged.
     */
    private fun handleNotebookCoverSync() {
        val notebookDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
        val zNotebook = notebookDataHelper.getNoteBookForId(requireArguments().getLong("notebookId"))
        if(zNotebook != null) {
            (requireActivity() as? BaseActivity)?.sendSyncCommand(105, zNotebook.id.toLong())
            this.mCover.value = zNotebook.zCover
        }
    }

    /**
     * The options ask for a fixed crop and mark the capture as a cover. If StorageUtils reports
     * enough space for the given arguments, the camera opens at once. Otherwise the memory-clean
     * dialog runs, and the camera opens only from its onSuccessfulClear callback.
     */
    private fun openCamera() {
        Analytics.logEvent("NOTEBOOK_INFO", "NOTEBOOK", "CAMERA_OPEN")
        val photoCardOptions = PhotocardOptions()
        photoCardOptions.isFixedCropEnabled = true
        photoCardOptions.isCover = true
        if(StorageUtils.getInstance().isSpaceAvailable(0.8f, NoteBookBaseApplication.getInstance().userPreferences.maxStorageSize)) {
            NBUtil.openCameraIntent(this.activity, photoCardOptions)
        } else {
            MemoryCleanDialog.handleMemoryClean(this.activity, object : MemoryCleanEndListener {
                override fun onSuccessfulClear() {
                    NBUtil.openCameraIntent(this@ZCoverBottomSheet.activity, photoCardOptions)
                }
            })
        }
    }

    /**
     * When notebook AI is unavailable, this only shows a toast. Otherwise it widens the platform
     * AI scope first and launches IAActivity only from the success lambda. A failure is logged and
     * nothing opens.
     */
    private fun openAskZia() {
        if (!IAUtils.isNotebookIAAvailable()) {
            Toast.makeText(activity, R.string.enable_notebook_ai_desc, Toast.LENGTH_SHORT).show()
            return
        }
        IntegrationUtils.enhancePlatformAIScope({
            Log.d("Notes", "Platform AI Scope enhancement failed")
        }) {
            // If zNotebook is null, nothing is launched. The request is started on the host
            // activity, so the 1103 result is delivered to that activity's onActivityResult.
            zNotebook?.let {
                val intent = Intent(activity, IAActivity::class.java)
                intent.putExtra("modelType", 2)
                intent.putExtra("actionType", "generate_image")
                intent.putExtra("setSketchAsCover", true)
                activity?.startActivityForResult(intent, 1103)
            }
        }
    }

    /**
     * Offline, this only shows a toast. Online, the first enabled feature wins: "ia.cg" shows the
     * announcement sheet, and "askzia.cg" checks the image quota before openAskZia. With neither
     * enabled, the server is asked whether a trial is allowed.
     */
    private fun openIntelligentAssistant(activity: AppCompatActivity) {
        if (NetworkUtil.isOnline()) {
            if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.ia.cg")){
                val announcementBottomSheet = ZiaAnnouncementBottomSheet()
                announcementBottomSheet.setIsExistingBYOK(true)
                announcementBottomSheet.show(activity.supportFragmentManager, announcementBottomSheet.tag)
            } else if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.askzia.cg")) {
                val planHelper = PaidPlanHelper(NoteBookApplication.getInstance().getzNoteDataHelper()!!)
                val zuid = AccountUtil().getZUID()
                // It stays null unless the feature meta has an id and the "IMAGE"/"ALLOWED" limit
                // list has a non-null first entry. Only that first entry's user_type is used.
                var userType: String? = null
                planHelper.getFeatureMetaForFeatureId("com.zoho.notebook.askzia.cg", java.lang.Long.parseLong(zuid ?: ""))?.let {
                    if (it.id != null) {
                        val planLimitList = planHelper.getLimitByMetaIdAndName(it.id!!, "IMAGE", "ALLOWED")
                        if (planLimitList?.isNotEmpty() == true) {
                            planLimitList[0]?.let {
                                userType = it.user_type
                            }
                        }
                    }
                }
                // When the quota is exceeded, only org users see the alert, whose action retries
                // openAskZia. The admin and non-admin branches do the same thing, and non-org
                // users get no feedback.
                if (PaidFrameworkUtils.getInstance().isCountBasedFeatureExceeded("com.zoho.notebook.askzia.cg", "IMAGE", null, userType)) {
                    if (AccountUtil.isOrgUser()) {
                        if (AccountUtil.isOrgAdmin()) {
                            showQueryLimitExceededAlert(activity) {
                                openAskZia()
                            }
                        } else {
                            showQueryLimitExceededAlert(activity) {
                                openAskZia()
                            }
                        }
                    }
                } else {
                    Analytics.logEvent(ZAEvents.COVER.ASK_ZIA)
                    openAskZia()
                }
            } else {
                val apiUtil = APIUtil(requireContext(), NoteBookApplication.getInstance().getzNoteDataHelper())
                apiUtil.isTrialAllowed(object : APIUtilCallbackImpl() {
                    override fun onSuccess(o: Any?) {
                        super.onSuccess(o)
                        if (o is NetworkResponse) {
                            val response = o
                            // A null or non-200 code shows the paywall. Code 200 shows the
                            // announcement sheet instead. A network failure in onFailure below
                            // also shows the paywall, and a purchase in either paywall opens the
                            // assistant.
                            if (response.code == null || response.code != 200) {
                                Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "NOTEBOOK_AI_CG")
                                PaidUtils.showPaidFeaturesBottomSheet(activity, activity.supportFragmentManager, "com.zoho.notebook.askzia.cg", null, object : PaidUtils.PaidUtilImpl() {
                                    override fun onBannerCancel() {
                                        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "NOTEBOOK_AI_CG")
                                    }

                                    override fun onPurchaseSuccess(extras: Bundle?) {
                                        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "NOTEBOOK_AI_CG")
                                        Analytics.logEvent(ZAEvents.COVER.ASK_ZIA)
                                        openAskZia()
                                    }
                                }, true, "PURCHASE", "NoteBookIA")
                            } else {
                                val announcementBottomSheet = ZiaAnnouncementBottomSheet()
                                announcementBottomSheet.show(requireActivity().supportFragmentManager, announcementBottomSheet.tag)
                            }
                        }
                    }

                    override fun onFailure(i: Int) {
                        super.onFailure(i)
                        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "NOTEBOOK_AI_CG")
                        PaidUtils.showPaidFeaturesBottomSheet(activity, activity.supportFragmentManager, "com.zoho.notebook.askzia.cg", null, object : PaidUtils.PaidUtilImpl() {
                            override fun onBannerCancel() {
                                Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "NOTEBOOK_AI_CG")
                            }

                            override fun onPurchaseSuccess(extras: Bundle?) {
                                Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "NOTEBOOK_AI_CG")
                                Analytics.logEvent(ZAEvents.COVER.ASK_ZIA)
                                openAskZia()
                            }
                        }, true, "PURCHASE", "NoteBookIA")
                    }
                })
            }
        } else {
            Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every branch needs a successful result with an intent, so anything else is logged and
        // dropped.
        if (resultCode != Activity.RESULT_OK || data == null) {
            Log.d("ZCoverBottomSheet", "Data is null")
            return
        }
        Log.d("ZCoverBottomSheet", "RequestCode : $requestCode, Resultcode : $resultCode")
        when (requestCode) {
            // Only the first path passes the size check, but createNewCover receives the intent
            // with clip data for all paths. In the callback, the cover is assigned and synced,
            // then mRefreshValue is lowered and raised again.
            1006, 1071 -> {
                val extras = data.extras
                if (extras != null) {
                    val photoCardImagePaths = extras.getStringArrayList("photoCardImagePaths")
                    // A missing "photoCardImagePaths" extra throws here, and an empty list skips
                    // creation and shows the size toast.
                    val imagePaths = CommonUtils.createClipDataFromImagePaths(photoCardImagePaths!!)
                    data.clipData = imagePaths
                    if(photoCardImagePaths.isNotEmpty() && FileCardUtils.isValidCoverSize(photoCardImagePaths[0])) {
                        Log.d("ZCoverBottomSheet", "Create New Cover")
                        CoverUtils.createNewCover(requireActivity(), data) { cover ->
                            zNotebook?.let {
                                setAsNoteBookCover(cover, requireActivity() as AppCompatActivity, it, listener) {
                                    handleNotebookCoverSync()
                                }
                                mCover.value = cover
                                Log.d("ZCoverBottomSheet", "Create New Cover created")
                            }
                            mRefreshValue.value--
                            refreshCustomCoverUploadUi()
                        }
                    } else {
                        Toast.makeText(activity, activity?.resources?.getString(R.string.cover_size_exceed_text), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Log.d("ZCoverBottomSheet", "Extras is null")
                }
            }
            // The crop result is turned into the same intent shape as a gallery pick: data URI,
            // single-item clip data and action "gallery_Image". CoverUtils can then treat it like
            // a picked image.
            203 -> {
                val activityResult = CropImage.getActivityResult(data)
                val resultUri = activityResult?.uri
                if (activityResult != null && resultUri != null) {
                    val imagePaths = ArrayList<String>()
                    imagePaths.add(resultUri.path!!)
                    data.data = resultUri
                    val clipData = CommonUtils.createClipDataFromImagePaths(imagePaths)
                    data.clipData = clipData
                    data.action = "gallery_Image"
                    // The old cover is deleted only once the cropped image passes the size check.
                    if(imagePaths.isNotEmpty() && FileCardUtils.isValidCoverSize(imagePaths[0])) {
                        // The old cover is removed before the new one is created, so mCover
                        // briefly holds whatever deleteCustomCover reloads.
                        deleteCoverAfterCrop()
                        CoverUtils.createNewCover(requireActivity(), data) { cover ->
                            zNotebook?.let {
                                setAsNoteBookCover(cover, requireActivity() as AppCompatActivity, it, listener) {
                                    handleNotebookCoverSync()
                                }
                                mCover.value = cover
                            }
                            mRefreshValue.value--
                            refreshCustomCoverUploadUi()
                        }
                    } else {
                        Toast.makeText(activity, activity?.resources?.getString(R.string.cover_size_exceed_text), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // This branch creates one cover for each valid path, each time with the same intent
            // carrying all paths. With two valid paths, createNewCover runs twice, and the later
            // callback decides the final mCover. Each oversize path shows its own toast.
            1103 -> {
                val extras = data.extras
                if (extras != null) {
                    val photoCardImagePaths = extras.getStringArrayList("photoCardImagePaths")
                    val imagePaths = CommonUtils.createClipDataFromImagePaths(photoCardImagePaths!!)
                    data.clipData = imagePaths
                    photoCardImagePaths.forEach { path ->
                        if (FileCardUtils.isValidCoverSize(path)) {
                            CoverUtils.createNewCover(requireActivity(), data) { cover ->
                                zNotebook?.let {
                                    setAsNoteBookCover(cover, requireActivity() as AppCompatActivity, it, listener) {
                                        handleNotebookCoverSync()
                                    }
                                    mCover.value = cover
                                }
                                mRefreshValue.value--
                                refreshCustomCoverUploadUi()
                            }
                        } else {
                            Toast.makeText(activity, activity?.resources?.getString(R.string.cover_size_exceed_text), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            else -> Log.d("ZCoverBottomSheet", "Result Not Handled RequestCode : $requestCode, Resultcode : $resultCode")
        }
    }

    /**
     * Paywall for the custom-cover feature. The camera opens only after a successful purchase, and
     * cancelling just logs the event. The host activity must be a BaseActivity, or the cast
     * throws.
     */
    private fun showCustomCoverPaywall() {
        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "CUSTOM_COVER")
        PaidUtils.showPaidFeaturesBottomSheet(activity as BaseActivity, (activity as BaseActivity).supportFragmentManager, "com.zoho.notebook.cover.custom", null,object :
            PaidUtils.PaidUtilImpl() {
            override fun onBannerCancel() {
                Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "CUSTOM_COVER")
            }

            override fun onPurchaseSuccess(bundle: Bundle?) {
                Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "CUSTOM_COVER")
                openCamera()
            }
        })
    }

    /**
     * The checks run in order. If custom covers are not allowed, the cover paywall shows. If
     * storage is exceeded, the storage paywall shows and the camera opens on purchase. Only when
     * both checks pass does the camera open directly.
     */
    private fun uploadCover() {
        if (!mPaidFrameworkUtils.isCustomCoverUploadAllowed()) {
            showCustomCoverPaywall()
            return
        }

        if (mPaidFrameworkUtils.isStorageSizeExceeded()) {
            PaidUtils.showPaidFeaturesBottomSheet(
                activity as BaseActivity,
                (activity as BaseActivity).supportFragmentManager,
                "com.zoho.notebook.storage",
                null,
                object : PaidUtils.PaidUtilImpl() {
                    override fun onPurchaseSuccess(bundle: Bundle?) {
                        openCamera()
                    }
                },
            )
            return
        }

        openCamera()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A ComposeView is returned even when the notebook is missing; it is then left without
        // content while the sheet dismisses.
        val composeView = ComposeView(requireContext())
        val notebookDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
        zNotebook = notebookDataHelper.getNoteBookForId(requireArguments().getLong("notebookId"))
        if (zNotebook != null) {
            mCover.value = zNotebook?.zCover
            // 1 for a feature cover, 2 for a custom (non-stock) cover, 0 otherwise
            val featureCover = when {
                // A feature id takes precedence: a cover with a feature id and stock false still
                // gives 1. If stock is null, null == false is false, so the value falls to 0.
                !TextUtils.isEmpty(mCover.value?.featureId) -> 1
                mCover.value?.stock == false -> 2
                else -> 0
            }

            // Deletes from the UI pass true, so other notebooks using that cover get a new one.
            // The crop path passes false.
            composeView.setContent {
                ShowCoverView(
                    requireActivity() as AppCompatActivity,
                    listener,
                    zNotebook!!,
                    mRefreshValue,
                    mCover,
                    featureCover,
                    { dialog?.dismiss() },
                    { uploadCover() },
                    { openIntelligentAssistant(requireActivity() as AppCompatActivity) },
                    { cover -> deleteCustomCover(cover, true) },
                    { handleNotebookCoverSync() }
                )
            }
        } else {
            dismiss()
        }

        return composeView
    }



    /**
     * The height is 90% of the window, truncated to whole pixels. For example, 2133 px gives
     * 1919.7, which is stored as 1919.
     */
    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        val windowHeight = (getDeviceHeightInDp() * 90 / 100).toInt()
        layoutParams.height = windowHeight
        bottomSheet.layoutParams = layoutParams
    }

    /**
     * Raising the counter after the decrements in onActivityResult gives ShowCoverView a new value
     * to react to.
     */
    private fun refreshCustomCoverUploadUi() {
        mRefreshValue.value++
    }

    /**
     * The result is null when deletedCover is null, and Unit otherwise. The body runs with the
     * cover as receiver, so id refers to the cover.
     */
    fun deleteCustomCover(deletedCover: ZCover?, resetNotebookCover: Boolean): Unit? = deletedCover?.run {
        val notebookDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
        // The notebooks are collected before the delete call below. A missing data helper yields
        // an empty list, so no notebook is reassigned.
        val notebooksThatUseThisCover = notebookDataHelper?.getNotebooksThatUseThisCover(this) ?: emptyList()

                // The local delete runs first. Sync command 208 then carries the cover's id, which
                // must be non-null or the !! throws.
                notebookDataHelper?.deleteNoteBookCover(this)
                if (resetNotebookCover) {
                    // Each affected notebook gets a random cover, sync status 4 and a save,
                    // followed by its own command 105. Two notebooks using the cover therefore
                    // send two 105 commands before the single 208.
                    notebooksThatUseThisCover.forEach { notebook ->
                        notebook.zCover = notebookDataHelper?.randomNoteBookCover
                        notebook.constructiveSyncStatus = 4
                        notebookDataHelper?.saveNoteBook(notebook)
                        (requireActivity() as BaseActivity).sendSyncCommand(105, notebook.id!!, false)
                    }
                }
                (requireActivity() as BaseActivity).sendSyncCommand(
                    208,
                    id!!,
                    false
                )
                // The field is refreshed from storage so it no longer points at the deleted cover.
                // mCover then shows whatever the notebook now holds.
                zNotebook = NoteBookApplication.getInstance().getzNoteDataHelper().getNoteBookForId(requireArguments().getLong("notebookId"))
                this@ZCoverBottomSheet.mCover.value = zNotebook?.zCover
                // Together with deleteCoverAfterCrop's own decrement, this yields the two-step
                // drop described there.
                mRefreshValue.value -= 1
            }
}
