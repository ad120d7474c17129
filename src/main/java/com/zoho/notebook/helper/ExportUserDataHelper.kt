/*
 * Runs the user-data export and download flows. Before exporting it needs an inactive refresh
 * token named EXPORT_DATA: a stored token lets the export API run at once, while a missing one
 * leads to a device verification check and then token creation. Each step reports failure with a
 * generic toast and closes the progress dialog that exportData opened. A finished export posts
 * true to isRefresh. A download looks up the export status and queues a unique background job.
 * handleExportOptions is the entry point, and it sends the user to the app lock screen first when
 * a passcode check is needed.
 */
package com.zoho.notebook.helper

import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.obvotec.util.temp.APIUtil
import com.obvotec.util.temp.APIUtil.APIUtilAdapter
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.listener.DeviceVerificationStatusCallback
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_sync.sync.models.APIExportStatus
import com.zoho.notebook.nb_sync.sync.service.ExportDataDownloadWorker
import com.zoho.notebook.utils.PasswordUtil
import com.zoho.notebook.utils.UIOpenUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The caller owns isRefresh and observes it; this class only posts true to it after the export API
 * succeeds.
 */
class ExportUserDataHelper(val isRefresh: MutableLiveData<Boolean>) {
    /**
     * Both fields are lazy, so the application singletons are not touched until the first export
     * or download call.
     */
    private val mApiUtils: APIUtil by lazy { APIUtil(NoteBookApplication.getContext(), NoteBookApplication.getInstance().getzNoteDataHelper()) }
    private val userPreferences: UserPreferences by lazy { NoteBookApplication.getInstance().userPreferences }

    /**
     * Calls the export endpoint for the given format. Every outcome closes the progress dialog,
     * and only success signals isRefresh.
     */
    private fun exportDataAPI(activity: BaseActivity, exportType: String) {
        mApiUtils.exportData(object : APIUtilAdapter() {
            override fun onSuccess() {
                super.onSuccess()
                activity.hideProgressDialog()
                // postValue can be called from any thread, so this line does not depend on which
                // thread runs the callback.
                isRefresh.postValue(true)
            }

            override fun onFailure(code: Int) {
                super.onFailure(code)
                activity.runOnUiThread {
                    with(KtExtensions) { activity.toast(R.string.something_wrong) }
                    activity.hideProgressDialog()
                }
            }
        }, exportType)
    }

    /**
     * Runs when no usable token was found. The device must pass the verification check, looked up
     * with the stored push registration id, before a token tagged EXPORT_DATA is requested. That
     * is the same name exportData checks for.
     */
    private fun verifyDeviceAndCreateToken(activity: BaseActivity, exportType: String) {
        val gcmRegId = NoteBookApplication.getInstance().appPreferences.getGcmRegistrationId()
        val iamoAuth2SDK = IAMOAuth2SDK.getInstance(NoteBookApplication.getInstance().applicationContext)
        iamoAuth2SDK.checkDeviceVerificationStatus(gcmRegId, object : DeviceVerificationStatusCallback{
            override fun deviceVerified() {
                mApiUtils.createInactiveToken(object : APIUtilAdapter() {
                    override fun onFailure(code: Int) {
                        super.onFailure(code)
                        // 1158: the token already exists, so the export can go ahead
                        if(code == 1158) {
                            exportDataAPI(activity, exportType)
                        } else {
                            Log.d("Notes", "createInactiveToken failed: $code")
                            activity.runOnUiThread {
                                with(KtExtensions) { activity.toast(R.string.something_wrong) }
                                activity.hideProgressDialog()
                            }
                        }
                    }

                    override fun onSuccess() {
                        super.onSuccess()
                        exportDataAPI(activity, exportType)
                    }
                }, "EXPORT_DATA")
            }

            // A verification error stops the flow before any token or export call is made.
            override fun onError(error: IAMErrorCodes) {
                Log.d("Notes", "checkDeviceVerificationStatus failed: $error")
                Log.logException(error.trace)
                activity.runOnUiThread {
                    with(KtExtensions) { activity.toast(R.string.something_wrong) }
                    activity.hideProgressDialog()
                }
            }

        },false)
    }

    /**
     * Opens the app lock screen for a result, with request code 1040. Nothing is exported or
     * downloaded here.
     */
    private fun verifyPasscode(uiOpenUtil: UIOpenUtil, activity: BaseActivity, exportAction: Int, exportType: String = "") {
        // Action 29 opens the export; it maps to a per-format verification action
        val privateAction = when {
            exportAction != 29 -> exportAction
            exportType == "ZNOTE" -> 89
            else -> 88
        }
        uiOpenUtil.showAppLockActivityForResult(activity, 1040, null, privateAction, true, true)
    }

    /**
     * Queues a download only when a status comes back and its exported_time is not -1. A null
     * status or -1 ends quietly, with no message to the user.
     */
    fun downloadExportedData() {
        mApiUtils.getExportStatus(object : APIUtilCallbackImpl() {
            override fun onExportStatusFetched(exportStatus: APIExportStatus?) {
                exportStatus?.let {
                    if (it.exported_time != -1L) {
                        downloadExportedData(it.export_id)
                    }
                }
            }
        })
    }

    /**
     * When offline, only a toast is shown. When online, the token lookup runs on the IO dispatcher
     * inside the activity's lifecycle scope.
     */
    fun exportData(activity: BaseActivity, exportType: String) {
        if (NetworkUtil.isOnline()) {
            activity.showProgressDialog()
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val hasInactiveRefreshToken = mApiUtils.hasInactiveRefreshToken("EXPORT_DATA")
                // A null result counts the same as an unavailable token and goes down the
                // verification path.
                if (hasInactiveRefreshToken?.is_token_available == true) {
                    exportDataAPI(activity, exportType)
                } else {
                    verifyDeviceAndCreateToken(activity, exportType)
                }
            }
        } else {
            Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sets the preference flags before the export request starts, so they read as in progress even
     * if exportData then finds no network.
     */
    fun exportNotebookData(activity: BaseActivity, exportType: String) {
        userPreferences.apply {
            isExportCompleted = false
            isExportInProgress = true
        }
        exportData(activity, exportType)
    }

    /**
     * View ids other than the three listed here do nothing.
     */
    fun handleExportOptions(uiOpenUtil: UIOpenUtil, activity: BaseActivity, viewId: String) {
        when(viewId) {
            "DOWNLOAD" -> {
                if (isPasscodeVerificationNeeded()) {
                    verifyPasscode(uiOpenUtil, activity, 83)
                } else {
                    downloadExportedData()
                }
            }
            "EXPORT_ZNOTE" -> {
                if (isPasscodeVerificationNeeded()) {
                    verifyPasscode(uiOpenUtil, activity, 29, "ZNOTE")
                } else {
                    exportNotebookData(activity, "ZNOTE")
                }
            }
            "EXPORT_HTML" -> {
                if (isPasscodeVerificationNeeded()) {
                    verifyPasscode(uiOpenUtil, activity, 29, "HTML")
                } else {
                    exportNotebookData(activity, "HTML")
                }
            }
        }
    }

    fun isPasscodeVerificationNeeded(): Boolean {
        return !PasswordUtil.isNewPassword()
    }

    /**
     * Downloads the existing export if the last one completed. Otherwise it starts a new export in
     * ZNOTE format.
     */
    fun processDownloadExport(activity: BaseActivity) {
        if (userPreferences.isExportCompleted) {
            downloadExportedData()
        } else {
            exportNotebookData(activity, "ZNOTE")
        }
    }

    /**
     * The export id goes to the worker under the key "id". Because the work is unique with the
     * REPLACE policy, a new request replaces any queued or running job with the same name.
     */
    private fun downloadExportedData(exportId: String?) {
        val data: Data.Builder = Data.Builder().apply {
            putString("id", exportId)
        }
        val exportDownloadWork =
            OneTimeWorkRequest.Builder(ExportDataDownloadWorker::class.java).setInputData(data.build()).addTag(
                "exportDataDownloadWorker").build()
        WorkManager.getInstance(NoteBookApplication.getContext()).enqueueUniqueWork(
            "exportDataDownloadWorker",
            ExistingWorkPolicy.REPLACE,
            exportDownloadWork
        )
    }
}
