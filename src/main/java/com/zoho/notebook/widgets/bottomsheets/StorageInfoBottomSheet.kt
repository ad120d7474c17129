/*
 * Shows the signed-in user's storage figures (used, allowed and trash) in a bottom sheet drawn
 * with Compose, and lets the user empty the trash or open the paid-features sheet. onCreateView
 * draws whatever StorageParams the sheet already holds, then getStorageDetails reads fresh figures
 * on the IO dispatcher and redraws on the main thread. Emptying the trash waits for that load,
 * clears the trash on IO, then recalculates on the main thread through updateStorageSize. All
 * these paths mutate the one mStorageParams object in place and call setContent again, and every
 * coroutine runs in mScope, which onDestroy cancels.
 */
package com.zoho.notebook.widgets.bottomsheets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.widgets.BaseBottomSheetDialogFragment
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.colorAttr
import com.zoho.notebook.widgets.CustomAlert

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StorageInfoBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * A mutable holder whose fields are overwritten in place by the loaders rather than replaced
     * with a new copy.
     */
    data class StorageParams(
            var usedNotebookSize: Long = 0L,
            var maxNotebookSize: Long = 0L,
            var trashSize: Long = 0L,
            var isStorageSizeExceeded: Boolean = false
    )

    /**
     * Set by getInstance before the sheet is shown; otherwise it starts with every size at zero.
     */
    var mStorageParams: StorageParams = StorageParams()

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
    /**
     * SupervisorJob keeps a failed coroutine from cancelling its siblings; coroutines without a
     * dispatcher of their own start on Main.
     */
    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The latest storage load, kept so emptying the trash can wait for it to finish.
     */
    private var mLoadJob: Job? = null

    val zNoteDataHelper: ZNoteDataHelper by lazy {
        NoteBookApplication.getInstance().getzNoteDataHelper()
    }

    /**
     * requireContext throws if the fragment is detached, so the first access must happen while the
     * sheet is attached.
     */
    val mFunctionalHelper by lazy {
        FunctionalHelper(requireContext())
    }

    var trashSize: Long = 0L
    /**
     * Assigned in onCreateView; getStorageDetails and updateStorageSize must not run before that.
     */
    private lateinit var mComposeView: ComposeView

    @Preview
    @Composable
    fun InfoPreview() {
        StorageInfo(requireContext(), StorageParams())
    }

    @Composable
    fun StorageInfo(context: Context, params: StorageParams) {
        val paidFrameworkInstance = PaidFrameworkUtils.getInstance()
        val zuid = AccountUtil().getZUID()
        val allowedStorageSize = paidFrameworkInstance.getAllowedStorageLimit(zuid.toLong())
        val storageInfo = CommonUtils.getSizeInString(allowedStorageSize)
        // The state wraps the same params object that the loaders mutate, so reads below see the
        // figures current at recomposition.
        var storageParams = remember { mutableStateOf(params) }

        val usedNotebookSize = storageParams.value.usedNotebookSize
        val maxNotebookSize = storageParams.value.maxNotebookSize

        ConstraintLayout(
                modifier = Modifier
                        .fillMaxWidth(1f)
                        .background(
                                colorAttr(
                                        context = context,
                                        attr = R.attr.primaryBackground
                                ),
                                RectangleShape
                        )
        ) {
            storageInfoContent(storageInfo, context, storageParams, this@StorageInfoBottomSheet, usedNotebookSize, maxNotebookSize)
        }
    }

    fun emptyTrash() {
        val customAlert = CustomAlert(requireActivity())
        customAlert.setCustomMessage(getString(R.string.COM_NOTEBOOK_TRASH_ERASE_ALERT))
        customAlert.setPositiveBtnCaption(requireContext().resources.getString(R.string.COM_NOTEBOOK_OK))
        customAlert.setNegativeBtnCaption(requireContext().resources.getString(R.string.COM_NOTEBOOK_CANCEL))

        customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
            override fun onPositiveBtnClicked() {
                // The job is captured at click time and joined first. Without the join, a load
                // finishing late could write the pre-empty trash size back, or updateStorageSize
                // could subtract a trash size that is still zero.
                val loadJob = mLoadJob
                mScope.launch(Dispatchers.IO) {
                    loadJob?.join()
                    mFunctionalHelper.emptyTrash()
                    // updateStorageSize calls setContent, so it must run on the main thread.
                    withContext(Dispatchers.Main) {
                        updateStorageSize()
                    }
                }
            }

            override fun onNegativeBtnClicked() {}

            override fun onCancel() {

            }

            override fun onDismiss() {

            }
        })

        customAlert.showAlertDialog(requireContext())
    }

    // Loads the storage figures off the main thread, then redraws the sheet on the main thread
    fun getStorageDetails() {
        // Reassigning replaces the reference, so emptyTrash only waits for the most recent load.
        mLoadJob = mScope.launch(Dispatchers.IO) {
            val userPreferences = NoteBookApplication.getInstance().userPreferences
            val loadedMaxSize = userPreferences.let {
                PaidFrameworkUtils.getInstance().getAllowedStorageLimit(it.getZUID().toLong())
            }
            val loadedTrashSize = userPreferences.trashStorage
            val loadedUsedSize = PaidFrameworkUtils.getInstance().getOccupiedStorageSize(false)
            // setContent must run on the main thread, so drawing is handed back from the IO
            // coroutine once all three figures are read.
            withContext(Dispatchers.Main) {
                // The fields are written on the main thread, the same thread that composition
                // reads them on.
                mStorageParams.maxNotebookSize = loadedMaxSize
                mStorageParams.trashSize = loadedTrashSize
                mStorageParams.usedNotebookSize = loadedUsedSize
                mComposeView.setContent {
                    StorageInfo(context = requireContext(), params = mStorageParams)
                }
            }
        }
    }

    /**
     * The first draw uses the params given to getInstance, or zeros, until the load started below
     * redraws the sheet.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mComposeView = ComposeView(requireContext())
        mComposeView.setContent {
            StorageInfo(context = requireContext(), params = mStorageParams)
        }

        getStorageDetails()
        return mComposeView
    }

    /**
     * Cancelling stops pending loads and trash clean-ups from touching the view after destruction.
     * The scope is never recreated.
     */
    override fun onDestroy() {
        mScope.cancel()
        super.onDestroy()
    }

    fun showPaidFeatures() {
        PaidUtils.showPaidFeaturesBottomSheet(requireActivity() as AppCompatActivity, supportFragmentManager = requireActivity().supportFragmentManager, featureId = "com.zoho.notebook.storage", null, null)
    }

    companion object {

        @JvmStatic
        fun getInstance(storageParams: StorageParams): StorageInfoBottomSheet {
            val storageInfoBottomSheet = StorageInfoBottomSheet()
            storageInfoBottomSheet.mStorageParams = storageParams
            return storageInfoBottomSheet
        }
    }

    /**
     * Runs on the main thread after the trash is emptied. Example: with occupied storage 500 and
     * trashSize 120, usedNotebookSize becomes 380 and trashSize becomes 0.
     */
    fun updateStorageSize() {
        mStorageParams.maxNotebookSize = NoteBookBaseApplication.getInstance().userPreferences.let {
            PaidFrameworkUtils.getInstance().getAllowedStorageLimit(it.getZUID().toLong())
        }
        mStorageParams.usedNotebookSize = PaidFrameworkUtils.getInstance().getOccupiedStorageSize(false) - mStorageParams.trashSize
        // This must come after the subtraction above, which still needs the old trash size.
        mStorageParams.trashSize = 0L
        mComposeView.setContent {
            StorageInfo(context = requireContext(), params = mStorageParams)
        }
    }
}
