/*
 * Runs the server-side user password operations (create, fetch, update, delete and request a reset
 * link) through the sync manager of a lazily built ZUiSyncUseCase. Each network operation starts
 * on a new IO coroutine scope and calls a deferred sync-manager method with success and error
 * callbacks. Results are written into the application's user preferences, and the outcome reaches
 * PasswordCloudAdapter on the Main dispatcher through onCallSuccessInMain or onCallFailInMain.
 * updatePassword first fills a missing old password from the stored lock hash, then runs
 * preConditionToUpdatePasscode, which refetches the server password through getUserPassword when a
 * field is empty. Some error codes send sync command 613 instead of, or as well as, a plain
 * failure.
 */
package com.zoho.notebook.helper

import android.content.Context
import android.text.TextUtils
import com.obvotec.extension.ConversionExtension
import com.obvotec.usecase.ZUiSyncUseCase
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.nb_sync.sync.models.APIUserPasswordResponse
import com.zoho.notebook.nb_sync.sync.util.SyncUtils
import com.zoho.notebook_api_kit.response.ZNUserPassword
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Coordinates password API calls and reports each outcome to cloudAdapter, which is the only
 * channel back to the caller: onSuccess, onFailure, onFailure(code) or sendSyncCommand.
 */
class PasswordApiHelper(
    private val context: Context,
    internal val cloudAdapter: PasswordCloudAdapter
) {

    /**
     * Built on first access and then shared by every operation of this helper instance, so all
     * calls go through the same sync manager.
     */
    internal val zUiSyncUseCase: ZUiSyncUseCase by lazy {
        ZUiSyncUseCase()
    }

    // Suspends until the OAuth token callback answers; an empty token on failure.
    private suspend fun getToken(): String {
        // The coroutine stays suspended until one of the callbacks resumes it; if the token fetch
        // never reports completion or failure, getToken never returns.
        return suspendCoroutine { cont ->
            val callBack = object : ExtendedIamCallback() {
                // Initiation is ignored on purpose; only completion or failure may resume the
                // continuation.
                override fun onTokenFetchInitiated() {

                }

                override fun onTokenFetchComplete(iamToken: IAMToken) {
                    cont.resume(iamToken.token)
                }

                override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
                    com.zoho.notebook.nb_core.log.Log.e(
                        "PasswordApiHelper",
                        "Token Fetch Failed${errorCode?.name}"
                    )
                    // Resumes before logging the trace, so the caller gets the empty token even if
                    // logging the exception misbehaves.
                    cont.resume("")
                    com.zoho.notebook.nb_core.log.Log.logException(errorCode?.trace)
                }
            }
            // Requests the token for the zuid held by the same AccountUtil instance.
            val accountUtil = AccountUtil()
            accountUtil.getOAuthToken(
                accountUtil.zuid,
                callBack
            )
        }
    }

    /**
     * Starts a child of the caller's scope (usually the IO scope of the running operation) on
     * Main, so adapter callbacks always run on the main thread.
     */
    internal fun onCallSuccessInMain(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.Main) {
            cloudAdapter.onSuccess()
        }
    }

    /**
     * Checks old, hashed and salt fields in that order; the first empty one triggers a server
     * refetch. In that case isSyncEligible reports only whether the refetch succeeded, and the
     * model itself is not refilled. Only when all three are non-empty is onResult(true) called
     * directly and synchronously on the caller's thread.
     */
    private fun preConditionToUpdatePasscode(
        model: APIUserPasswordResponse,
        onResult: (isSyncEligible: Boolean) -> Unit,
    ) {
        com.zoho.notebook.nb_core.log.Log.e("PasswordApiHelper", "preConditionToUpdatePasscode")
        when {
            TextUtils.isEmpty(model.old_password) -> {
                com.zoho.notebook.nb_core.log.Log.e(
                    "PasswordApiHelper",
                    "Empty Old Password..."
                )
                getUserPassword(onResult)
            }
            TextUtils.isEmpty(model.hashed_password) -> {
                com.zoho.notebook.nb_core.log.Log.e(
                    "PasswordApiHelper",
                    "Empty New Password..."
                )
                getUserPassword(onResult)
            }
            TextUtils.isEmpty(model.user_salt) -> {
                com.zoho.notebook.nb_core.log.Log.e("PasswordApiHelper", "Empty Salt...")
                getUserPassword(onResult)
            }
            else -> {
                com.zoho.notebook.nb_core.log.Log.e(
                    "PasswordApiHelper",
                    "preConditionToUpdatePasscode pass"
                )
                onResult(true)
            }
        }
    }

    /**
     * Both validation failures call onFailure synchronously on the caller's thread, unlike network
     * failures, which are posted to Main.
     */
    fun createPassword(model: APIUserPasswordResponse) {
        com.zoho.notebook.nb_core.log.Log.e("PasswordApiHelper", "createPassword")
        when {
            TextUtils.isEmpty(model.hashed_password) -> {
                com.zoho.notebook.nb_core.log.Log.e(
                    "PasswordApiHelper",
                    "Empty hashed Password or salt...")
                cloudAdapter.onFailure()
            }
            TextUtils.isEmpty(model.user_salt) -> {
                com.zoho.notebook.nb_core.log.Log.e(
                    "PasswordApiHelper",
                    "Empty hashed Password or salt...")
                cloudAdapter.onFailure()
            }
            else -> {
                // A fresh scope per call, not bound to any lifecycle, so nothing here cancels the
                // request once it has started.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // The request is built from the model's hash, hint, lock flag, type and
                        // user salt. On success the server's hashed password is stored as kdp
                        // together with its server salt, both sync flags are set, and
                        // oldHashPassword is cleared before onSuccess.
                        zUiSyncUseCase.syncManager.createUserPasswordDeferred(
                            userPassword = ZNUserPassword().apply {
                                hashedPassword = model.hashed_password
                                hint = model.hint
                                isAppLocked = model.is_app_locked()
                                passwordType = model.password_type
                                userSalt = model.user_salt
                            },
                            successCallback = { responseData ->
                                val response = responseData

                                com.zoho.notebook.nb_core.log.Log.e(
                                    "PasswordApiHelper",
                                    "createPassword response code : ${response.code}"
                                )
                                com.zoho.notebook.nb_core.log.Log.e(
                                    "PasswordApiHelper",
                                    "createPassword success"
                                )
                                val userPreference =
                                    NoteBookBaseApplication.getInstance().getUserPreferences()
                                userPreference.kdp = response.hashedPassword
                                userPreference.lockServerSalt = response.serverSalt
                                userPreference.isUserPasswordSynced = true
                                userPreference.isUserPasswordSettingsSynced = true
                                userPreference.oldHashPassword = ""
                                onCallSuccessInMain(this)
                            },
                            errorCallback = { error ->
                                error.code?.let { errorCode ->
                                    when (errorCode) {
                                        // Both codes are logged as the password already existing.
                                        // Instead of failing, it marks the password as synced,
                                        // sends command 613 and refetches the server copy into
                                        // preferences, ignoring that refetch's result. The adapter
                                        // gets neither onSuccess nor onFailure on this path. If
                                        // error.code is null, the let block is skipped and the
                                        // adapter is not notified at all.
                                        1116, 1146 -> {
                                            com.zoho.notebook.nb_core.log.Log.e(
                                                "PasswordApiHelper",
                                                "ERROR_USER_PASSWORD_EXISTS_ALREADY")
                                            NoteBookBaseApplication.getInstance().getUserPreferences().isUserPasswordSynced = true
                                            launch(Dispatchers.Main) {
                                                cloudAdapter.sendSyncCommand(613)
                                                getUserPassword {  }
                                            }
                                        }
                                        else -> {
                                            com.zoho.notebook.nb_core.log.Log.e(
                                                "PasswordApiHelper",
                                                "createPassword failed : ${error.message}")
                                            onCallFailInMain(this)
                                        }
                                    }
                                }

                            }
                        )
                    } catch (e: Exception) {
                        // Covers exceptions thrown while starting the request; errors reported
                        // through errorCallback do not reach this catch.
                        com.zoho.notebook.nb_core.log.Log.logException(e)
                        onCallFailInMain(this)
                    }
                }
            }
        }
    }

    /**
     * Copies the server's password record into preferences and reports true on Main. If
     * getUserPreferences() returns null, nothing is stored and onResult is never called, so a
     * caller waiting on it gets no answer.
     */
    internal fun getUserPassword(onResult: (isActionSuccess: Boolean) -> Unit) {
        com.zoho.notebook.nb_core.log.Log.e("PasswordApiHelper", "getUserPassword")
        CoroutineScope(Dispatchers.IO).launch {
            val userPreferences =
                NoteBookBaseApplication.getInstance().getUserPreferences()
            zUiSyncUseCase.syncManager.getUserPasswordDeferred(
                successCallback = { password ->
                    com.zoho.notebook.nb_core.log.Log.e(
                        "PasswordApiHelper",
                        "getUserPassword success"
                    )
                    userPreferences?.let {
                        // The server hash replaces kdp; lockHashPassword and oldHashPassword are
                        // blanked below, so no local plain hash survives a successful fetch.
                        it.kdp = password.hashedPassword
                        it.lockServerSalt = password.serverSalt
                        it.lockUserSalt = password.userSalt
                        it.passwordHint = password.hint
                        it.passwordType = password.passwordType
                        // Missing flags from the server are stored as false; for example, a null
                        // isEnabled turns lock mode off.
                        it.isAppLockEnable = password.isAppLocked ?: false
                        it.isLockModeEnable = password.isEnabled ?: false
                        it.lockHashPassword = ""
                        it.oldHashPassword = ""
                        Log.e("PasswordApiHelper", "getUserPassword set")

                        launch(Dispatchers.Main) {
                            onResult(true)
                        }
                    }
                },
                errorCallback = {
                    com.zoho.notebook.nb_core.log.Log.e(
                        "PasswordApiHelper",
                        "getUserPassword failed"
                    )
                    launch(Dispatchers.Main) {
                        // onResult(false) is posted to Main, but the sendSyncCommand below runs
                        // immediately on the callback's thread, so the command is issued before
                        // the result is delivered.
                        onResult(false)
                    }
                    cloudAdapter.sendSyncCommand(613)
                }
            )
        }
    }

    /**
     * Deletion needs a previous hash: oldHashPassword is preferred, and lockHashPassword is used
     * when it is empty.
     */
    fun deletePassword() {
        CoroutineScope(Dispatchers.IO).launch {
            var oldPassword = NoteBookBaseApplication.getInstance().getUserPreferences().oldHashPassword
            if (TextUtils.isEmpty(oldPassword)) {
                oldPassword = NoteBookBaseApplication.getInstance().getUserPreferences().lockHashPassword
            }
            // With neither hash available it fails on Main without any network call.
            if(oldPassword.isNullOrEmpty()) {
                com.zoho.notebook.nb_core.log.Log.e(
                    "PasswordApiHelper",
                    "Password is null or empty"
                )
                onCallFailInMain(this)
                return@launch
            }
            // A successful delete clears only oldHashPassword; the other lock fields in
            // preferences are left as they were.
            zUiSyncUseCase.syncManager.deleteUserPasswordDeferred(
                password = oldPassword,
                successCallback = {
                    NoteBookBaseApplication.getInstance().getUserPreferences().oldHashPassword = ""
                    onCallSuccessInMain(this)
                },
                errorCallback = {
                    onCallFailInMain(this)
                }
            )
        }
    }

    /**
     * Asks the server to issue a reset-password link; success carries no data, only onSuccess.
     */
    fun getResetPasswordLink() {
        CoroutineScope(Dispatchers.IO).launch {
            zUiSyncUseCase.syncManager.resetPasswordLinkDeferred(
                successCallback = {
                    com.zoho.notebook.nb_core.log.Log.e(
                        "PasswordApiHelper",
                        "reset password success"
                    )
                    onCallSuccessInMain(this)
                },
                errorCallback = { error ->
                    error.code?.let { errorCode ->
                        when (errorCode) {
                            // Code 1117 is logged as the password being unavailable. The local
                            // passcode is cleared and the code is passed to onFailure(errorCode),
                            // so the adapter can tell this case from a generic failure. A null
                            // error code notifies nothing.
                            1117 -> {
                                SyncUtils.clearPasscode()
                                com.zoho.notebook.nb_core.log.Log.e(
                                    "PasswordApiHelper",
                                    "reset password failed ERROR_USER_PASSWORD_UNAVAILABLE"
                                )
                                onCallFailInMain(this, errorCode)
                            }
                            else -> {
                                com.zoho.notebook.nb_core.log.Log.e(
                                    "PasswordApiHelper",
                                    "reset password failed : ${error.message}"
                                )
                                onCallFailInMain(this)
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Runs the precondition first and sends the update only when it reports true.
     */
    fun updatePassword(model: APIUserPasswordResponse) {
        com.zoho.notebook.nb_core.log.Log.e("PasswordApiHelper",
            "updatePassword")
        // A missing old password is taken from lockHashPassword when that is set. With an empty
        // model value and an empty stored hash, the precondition's first check fires and triggers
        // a refetch.
        if (TextUtils.isEmpty(model.old_password) && !TextUtils.isEmpty(
                NoteBookBaseApplication.getInstance().getUserPreferences().lockHashPassword
            )) {
            model.old_password = NoteBookBaseApplication.getInstance().getUserPreferences().lockHashPassword!!
        }
        preConditionToUpdatePasscode(model) { isPreConditionPass ->
            if (!isPreConditionPass) {
                com.zoho.notebook.nb_core.log.Log.e(
                    "PasswordApiHelper",
                    "preConditionToUpdatePasscode failed.."
                )
                // A failed precondition sends command 613 and then onFailure. Because
                // getUserPassword posts its result to Main, this normally runs on the main thread.
                cloudAdapter.sendSyncCommand(613)
                cloudAdapter.onFailure()
            } else {
                // The request sends oldPassword as well as the new hash, salt, hint, type and lock
                // flag.
                CoroutineScope(Dispatchers.IO).launch {
                    zUiSyncUseCase.syncManager.updateUserPasswordDeferred(
                        userPassword = ZNUserPassword().apply {
                            hashedPassword = model.hashed_password
                            hint = model.hint
                            isAppLocked = model.is_app_locked()
                            passwordType = model.password_type
                            userSalt = model.user_salt
                            oldPassword = model.old_password
                        },
                        successCallback = { newPassword ->
                            com.zoho.notebook.nb_core.log.Log.e(
                                "PasswordApiHelper",
                                "updatePassword success"
                            )
                            NoteBookBaseApplication.getInstance().getUserPreferences().apply {
                                kdp = newPassword.hashedPassword
                                lockServerSalt = newPassword.serverSalt
                                isUserPasswordSynced = true
                                isUserPasswordSettingsSynced = true
                                oldHashPassword = ""
                                onCallSuccessInMain(this@launch)
                            }
                        },
                        errorCallback = { error ->
                            error.code?.let { errorCode ->
                                when (errorCode) {
                                    // Codes 1118 and 1146 are logged as an invalid password or
                                    // salt or a failed change validation. Only command 613 is
                                    // sent, on Main; the adapter receives neither onSuccess nor
                                    // onFailure.
                                    1118, 1146 -> {
                                        com.zoho.notebook.nb_core.log.Log.e(
                                            "PasswordApiHelper",
                                            "ERROR_INVALID_PASSWORD_OR_SALT | ERROR_INVALID_PASSWORD_CHANGE_VALIDATION"
                                        )
                                        launch(Dispatchers.Main) {
                                            cloudAdapter.sendSyncCommand(613)
                                        }
                                    }
                                    // Code 1117 clears oldHashPassword before reporting a generic
                                    // failure, without passing the code through as
                                    // getResetPasswordLink does.
                                    1117 -> {
                                        NoteBookBaseApplication.getInstance().getUserPreferences().oldHashPassword = ""
                                        com.zoho.notebook.nb_core.log.Log.e(
                                            "PasswordApiHelper",
                                            "updatePassword failed ERROR_USER_PASSWORD_UNAVAILABLE"
                                        )
                                        onCallFailInMain(this)
                                    }
                                    else -> {
                                        com.zoho.notebook.nb_core.log.Log.e(
                                            "PasswordApiHelper",
                                            "updatePassword failed : ${error.message}"
                                        )
                                        onCallFailInMain(this)
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Passes the server error code through so the adapter can react to specific codes such as
     * 1117.
     */
    internal fun onCallFailInMain(coroutineScope: CoroutineScope, errorCode: Int) {
        coroutineScope.launch(Dispatchers.Main) {
            cloudAdapter.onFailure(errorCode)
        }
    }

    /**
     * Reports a generic failure with no code, on Main, as a child of the caller's scope.
     */
    internal fun onCallFailInMain(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.Main) {
            cloudAdapter.onFailure()
        }
    }
}
