/*
 * Acts as the sync manager's user-profile adapter. The get methods read local user preferences
 * into request objects for upload. The FetchSuccess methods write server responses back into the
 * user preferences, the login preferences, the account store and the plan tables. Each failure
 * callback only logs under the SYNC_TEST tag. Sort orders travel as names on the server and as
 * small integers on the device: sortByType converts them on the way in and getSortColumn on the
 * way out.
 */
package com.obvotec.usecase

import android.content.Context
import com.obvotec.extension.ConversionExtension
import com.obvotec.extension.ConversionExtension.toAPIFeatureTemplateResponse
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.usecase.ZUserPreferencesUseCase
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper
import com.zoho.notebook_api_kit.response.CurrentPlanListResponse
import com.zoho.notebook_api_kit.response.EmailInAddressResponse
import com.zoho.notebook_api_kit.response.EmailInStatusResponse
import com.zoho.notebook_api_kit.response.EmailListResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ExportPasswordResponse
import com.zoho.notebook_api_kit.response.ExtraSettings
import com.zoho.notebook_api_kit.response.FeatureTemplateListResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.OrgPreferenceResponse
import com.zoho.notebook_api_kit.response.ZNUserPassword
import com.zoho.notebook_api_kit.response.ZNUserProfile
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.SortColumn
import com.zoho.syncmanager.SyncManager
import com.zoho.syncmanager.UserProfileSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues
import kotlin.math.roundToInt

/**
 * Keeps the signed-in user's profile, password settings, e-mail settings and plan in step with the
 * server: fetched values are stored in the preferences and the plan tables, and local settings are
 * handed to the sync manager for upload.
 */
class ZUserProfileSyncUseCase(
    val context: Context,
    val userRepo: UserDBRepoHelper,
    val zUserPreferencesUseCase: ZUserPreferencesUseCase,
    val zUseCaseDataHelper: ZUseCaseDataHelper,
    val loginPreferences: LoginPreferences,
    val zEntityUCHelper: ZEntityUCHelper
) : UserProfileSyncAdapter() {

    /**
     * Resolved on first use, so constructing this use case does not touch the SyncManager
     * singleton.
     */
    private val syncManager: SyncManager by lazy { SyncManager.getInstance() }

    /**
     * A getter rather than a stored value, so each access asks NoteBookBaseApplication again for
     * its current userPreferences.
     */
    private val userPreferences get() = NoteBookBaseApplication.getInstance().userPreferences

    /**
     * The profile settings of this device in the form the profile update takes.
     */
    override suspend fun getZNUserProfile(): ZNUserProfile? {
        val preferences = userPreferences
        return ZNUserProfile().apply {
            // Colour 0 means random on this device and is sent as RANDOM; any other int goes out
            // as a hex string. userProfileFetchedSuccess maps RANDOM back to 0 the same way.
            defaultNotecardColor = if (preferences.defaultColor == 0) "RANDOM" else ColorUtil.getColorAsHex(preferences.defaultColor)
            extraSettings = ExtraSettings().apply {
                editorFont = preferences.editorFont
                // Sent as text, so 16 goes out as "16". On fetch the text is parsed as a double
                // and rounded, so "16.6" comes back as 17.
                noteContentFontSize = preferences.newFontSize.toString()
                showAllNotes = preferences.isAllNotesVisible
                showTimeOnNote = preferences.isShowTimeOnNote
                showRecentNotesInWidgets = preferences.getBooleanValue("showRecentNotesInWidgets")
                showLinkPreview = preferences.getBooleanValue("showLinkPreview")
                allowReaderContent = preferences.getBooleanValue("generateReaderContents")
                sendCrashReports = preferences.sendCrashReports
                sendUsageReports = preferences.sendUsageReports
                addZcontact = preferences.getBooleanValue("saveContactToZohoContacts")
                uploadImageQuality = preferences.uploadImageQuality
                // Only 1 is sent as SEPARATE; 0 and every other value go out as SINGLE.
                imageGrouping = if (preferences.imageGroupSetting == 1) "SEPARATE" else "SINGLE"
                // Sent as the string "1" or "0"; on fetch only a reminderEmail of 1 turns the
                // setting on.
                reminderEmail = if (preferences.isEnableNotifyViaEmail) "1" else "0"
                notesSorting = getSortColumn(SortColumn.NOTES)
                notebooksSorting = getSortColumn(SortColumn.NOTEBOOKS)
                autoTranscribe = preferences.isEnableAutoTranscribe
            }
        }
    }

    override suspend fun getZNUserPassword(): ZNUserPassword? {
        val preferences = userPreferences
        // Without a stored lock hash there is nothing to upload, so null or empty returns null and
        // no password object is built.
        if (preferences.lockHashPassword.isNullOrEmpty()) return null
        return ZNUserPassword().apply {
            // oldHashPassword is written by setOldHashPassword and cleared again by
            // userPasswordUpdateSuccess.
            oldPassword = preferences.oldHashPassword
            hashedPassword = preferences.lockHashPassword
            userSalt = preferences.lockUserSalt
            serverSalt = preferences.lockServerSalt
            hint = preferences.passwordHint
            passwordType = preferences.passwordType
            lockDuration = preferences.lockSessionIntervals
            isEnabled = preferences.isLockModeEnable
        }
    }

    /**
     * Stores the fetched profile: account details, org details, display and editor settings, sort
     * orders and the default notebook, which is fetched when this device does not have it yet.
     */
    override suspend fun userProfileFetchedSuccess(response: ZNUserProfile) {
        val preferences = userPreferences
        val accountUtil = AccountUtil()
        // The account is marked logged in before any fetched value is stored.
        accountUtil.setLoggedIn(true)
        preferences.setStringValue("referralCode", response.referralCode)
        preferences.setStringValue("referralUrl", response.inviteUrl)
        // Only a present colour is applied. RANDOM becomes 0, the inverse of getZNUserProfile, and
        // any other text is parsed as a colour.
        response.defaultNotecardColor?.let {
            preferences.defaultColor = if ("RANDOM" == it) 0 else ColorUtil.getColorAsInt(it)
        }
        preferences.setStringValue("defaultCoverIDString", response.defaultCoverImageId)
        response.earlyAccess?.let { preferences.setBooleanValue("EARLY_ACCESS", it) }
        // A response without extraSettings leaves every display and editor setting as it was.
        // Inside it, each null field keeps its own current value.
        response.extraSettings?.let { settings ->
            settings.noteContentFontSize?.toDoubleOrNull()?.let { preferences.newFontSize = it.roundToInt() }
            settings.editorFont?.let { preferences.setStringValue("editorFont", it) }
            settings.showAllNotes?.let { preferences.setBooleanValue("showAllNotes", it) }
            settings.sendCrashReports?.let { preferences.setBooleanValue("crashReports", it) }
            settings.sendUsageReports?.let { preferences.setBooleanValue("usageReports", it) }
            settings.showTimeOnNote?.let { preferences.setBooleanValue("showTimeOnNote", it) }
            settings.showRecentNotesInWidgets?.let { preferences.setBooleanValue("showRecentNotesInWidgets", it) }
            settings.allowReaderContent?.let { preferences.setBooleanValue("generateReaderContents", it) }
            settings.showLinkPreview?.let { preferences.setBooleanValue("showLinkPreview", it) }
            settings.addZcontact?.let { preferences.setBooleanValue("saveContactToZohoContacts", it) }
            // An empty quality string is ignored. A non-empty one is stored and also sets
            // SHOW_IMAGE_UPLOAD_SETTING to false.
            settings.uploadImageQuality?.takeIf { it.isNotEmpty() }?.let {
                preferences.uploadImageQuality = it
                preferences.setBooleanValue("SHOW_IMAGE_UPLOAD_SETTING", false)
            }
            // Only SINGLE (0) and SEPARATE (1) are written; null or any other value keeps the
            // current grouping.
            when (settings.imageGrouping) {
                "SINGLE" -> preferences.setIntValue("imageGroupingSetting", 0)
                "SEPARATE" -> preferences.setIntValue("imageGroupingSetting", 1)
            }
            // A sort order of 6 (custom) set on this device stays.
            if (preferences.noteSortBy != 6) {
                // For example, "NAME" becomes 3, while a null or unknown name becomes 2, the
                // modified-time order.
                preferences.noteSortBy = sortByType(settings.notesSorting)
            }
            if (preferences.noteBookSortBy != 6) {
                preferences.noteBookSortBy = sortByType(settings.notebooksSorting)
            }
        }
        // Written on every fetch, so a response whose reminderEmail is anything but 1 switches
        // e-mail notification off.
        preferences.setBooleanValue("enableNotifyViaEmail", response.reminderEmail == 1)
        // Inverted: when showSmartCardPrivacy is true, the alert is recorded as not yet shown.
        preferences.setBooleanValue("smartCardAlertShown", !response.showSmartCardPrivacy)

        accountUtil.setUsername(response.username)
        accountUtil.setUserEmail(response.email)
        // The numeric ZUID is stored as text both in the account store and in the login
        // preferences.
        accountUtil.setZUID(response.zuid.toString())
        loginPreferences.setStringValue("ZUID", response.zuid.toString())
        preferences.setLongValue("ZOID", response.zoid)
        // A createdTime that is null or not a number leaves the stored creation date unchanged.
        response.createdTime?.toLongOrNull()?.let { preferences.setLongValue("accountCreatedDate", it) }
        response.orgDetails?.let { org ->
            org.zsoid?.toLongOrNull()?.let { preferences.zsoid = it }
            org.zohoStoreServiceId?.toLongOrNull()?.let { preferences.zServiceId = it }
            org.isMultiUserOrg?.let { preferences.isMultiUserOrg = it }
            org.isAdmin?.let { preferences.isAdmin = it }
            org.isPayloadEncryptionEnabled?.let { preferences.payloadEncryptionEnabled = it }
        }
        // Runs last, after the account and org values above have been stored.
        applyDefaultNotebook(response.defaultNotebookId)
    }

    /**
     * "Default" stands for the general notebook, which is created here and on the server when the
     * device has none. Any other id names the server's default notebook.
     */
    private suspend fun applyDefaultNotebook(defaultNotebookId: String?) {
        // A null or empty id leaves all notebooks unchanged.
        if (defaultNotebookId.isNullOrEmpty()) return
        val noteBookUseCase = zEntityUCHelper.zNoteBookUseCase
        if ("Default" == defaultNotebookId) {
            // The general notebook is created only when no local default notebook exists. It is
            // queued for immediate upload.
            if (noteBookUseCase.getDefaultNotebook() == null) {
                val general = userRepo.userDbHelper.zNoteDataHelper.createGeneralNoteBook()
                syncManager.createNoteBook(general.id, DbUtil.Priority.IMMEDIATE, TableColumnValues.UDStatus.UPLOAD)
            }
            return
        }
        // The id is stored before the lookup, so it is kept even when the notebook is not yet on
        // this device.
        userPreferences.setStringValue("defaultNoteBookID", defaultNotebookId)
        val remoteDefault = noteBookUseCase.getNoteBookForRemoteId(defaultNotebookId)
        if (remoteDefault == null) {
            // When the notebook is not on this device, a notebook is built for that remote id and
            // made non-deletable. After saving, an immediate detail download is requested for it.
            val notebook = ConversionExtension.createNoteBook(defaultNotebookId, loginPreferences.getZuid(), zEntityUCHelper, zUseCaseDataHelper)
            notebook.deletable = false
            noteBookUseCase.saveNoteBook(notebook)
            syncManager.getNoteBookDetail(notebook.id, DbUtil.Priority.IMMEDIATE, TableColumnValues.UDStatus.DOWNLOAD)
            return
        }
        val localDefault = noteBookUseCase.getDefaultNotebook()
        // Nothing changes when the local default already carries this remote id.
        if (localDefault != null && localDefault.remoteId == remoteDefault.remoteId) return
        localDefault?.let {
            // The previous default loses its protected state before the new one is marked.
            it.deletable = true
            noteBookUseCase.saveNoteBook(it)
        }
        // The new default is made non-deletable, taken out of trash and removed state, and given
        // status value 19 before saving.
        remoteDefault.deletable = false
        remoteDefault.trashed = false
        remoteDefault.removed = false
        remoteDefault.destructiveSyncStatus = 19
        noteBookUseCase.saveNoteBook(remoteDefault)
    }

    /**
     * Maps server names to local ints: 1 created, 2 modified, 3 name, 4 colour, 6 custom. Null or
     * unknown names fall back to 2, and no name yields 5.
     */
    private fun sortByType(sortValue: String?): Int = when (sortValue) {
        "CREATED_TIME" -> 1
        "MODIFIED_TIME" -> 2
        "NAME" -> 3
        "COLOR" -> 4
        "CUSTOM" -> 6
        else -> 2
    }

    /**
     * Local values other than 1, 3, 4 and 6 are sent as MODIFIED_TIME. For example, a stored 5
     * goes out as MODIFIED_TIME and returns as 2 on the next fetch.
     */
    override suspend fun getSortColumn(sortColumn: SortColumn): String {
        val sortBy = if (sortColumn == SortColumn.NOTES) userPreferences.noteSortBy else userPreferences.noteBookSortBy
        return when (sortBy) {
            1 -> "CREATED_TIME"
            3 -> "NAME"
            4 -> "COLOR"
            6 -> "CUSTOM"
            else -> "MODIFIED_TIME"
        }
    }

    override suspend fun userProfileFetchedFailure(errorResponse: ErrorResponse) {
        Log.d(TAG, "User profile fetch failed: $errorResponse")
    }

    override suspend fun userProfileUpdatedSuccess(response: NetworkResponse) {
        Log.d(TAG, "User profile updated")
    }

    override suspend fun userProfileUpdatedFailure(errorResponse: ErrorResponse) {
        Log.d(TAG, "User profile update failed: $errorResponse")
    }

    /**
     * Stores the lock password settings kept on the server.
     */
    override suspend fun userProfilePasswordFetchSuccess(response: ZNUserPassword) {
        val preferences = userPreferences
        // Only non-null fields overwrite the stored lock values.
        response.hashedPassword?.let { preferences.lockHashPassword = it }
        response.userSalt?.let { preferences.lockUserSalt = it }
        response.serverSalt?.let { preferences.lockServerSalt = it }
        response.hint?.let { preferences.passwordHint = it }
        response.passwordType?.let { preferences.passwordType = it }
        response.lockDuration?.let { preferences.lockSessionIntervals = it }
        response.isEnabled?.let { preferences.isLockModeEnable = it }
        // Set even when every field was null, so the password counts as synced after any
        // successful fetch.
        preferences.isUserPasswordSynced = true
    }

    override suspend fun userProfilePasswordFetchFailure(errorResponse: ErrorResponse) {
        Log.d(TAG, "User password fetch failed: $errorResponse")
    }

    override suspend fun userExportPasswordFetchSuccess(response: ExportPasswordResponse) {
        // A null password keeps the stored export password.
        response.currentPassword?.let { userPreferences.exportPassword = it }
    }

    override suspend fun userExportPasswordFetchFailure(errorResponse: ErrorResponse) {
        Log.d(TAG, "Export password fetch failed: $errorResponse")
    }

    override suspend fun userOrgPreferenceFetchSuccess(response: OrgPreferenceResponse) {
        val preferences = userPreferences
        // The three sharing flags are written on every success. The AI flags below are written
        // only when present.
        preferences.canShareOutsideOrg = response.canShareOutsideOrg
        preferences.canShareToPublic = response.canSharePublic
        preferences.canShareToOrg = response.canShareToOrg
        response.nbAIEnable?.let { preferences.isNbAiEnable = it }
        response.nbAIAllowed?.let { preferences.isNbAiAllowed = it }
    }

    override suspend fun userOrgPreferenceFetchFailure(errorResponse: ErrorResponse) {
        Log.d(TAG, "Org preference fetch failed: $errorResponse")
    }

    override suspend fun userPasswordUpdateSuccess(response: ZNUserPassword) {
        userPreferences.isUserPasswordSynced = true
        // Cleared once the server accepts the update, so the next getZNUserPassword sends a null
        // oldPassword.
        userPreferences.oldHashPassword = null
    }

    override suspend fun userPasswordUpdateFailure(errorResponse: ErrorResponse) {
        Log.d(TAG, "User password update failed: $errorResponse")
    }

    override suspend fun userPasswordDeleteSuccess(response: NetworkResponse) {
        // Only the sync flag changes on delete success; the stored lock values are not touched
        // here.
        userPreferences.isUserPasswordSynced = true
    }

    override suspend fun userPasswordDeleteFailure(errorResponse: ErrorResponse) {
        Log.d(TAG, "User password delete failed: $errorResponse")
    }

    override suspend fun userPasswordSettingsUpdateSuccess(response: ZNUserPassword) {
        userPreferences.isUserPasswordSettingsSynced = true
    }

    override suspend fun userPasswordSettingsUpdateFailure(errorResponse: ErrorResponse) {
        Log.d(TAG, "User password settings update failed: $errorResponse")
    }

    override suspend fun emailListFetchSuccess(response: EmailListResponse) {
        // Entries without an e-mail are dropped and the rest are joined with commas. For example,
        // a@x, a null entry and b@y become "a@x,b@y", and a null list stores an empty string.
        userPreferences.emailList = response.emailAddresses.orEmpty()
            .mapNotNull { it.email }
            .joinToString(",")
    }

    override suspend fun emailListFetchFailure(errorResponse: ErrorResponse) {
        Log.d(TAG, "E-mail list fetch failed: $errorResponse")
    }

    override suspend fun emailInAddressFetchSuccess(response: EmailInAddressResponse) {
        response.emailId?.let { userPreferences.emailInToAddress = it }
    }

    override suspend fun emailInAddressFetchFailure(errorResponse: ErrorResponse) {
        Log.d(TAG, "E-mail in address fetch failed: $errorResponse")
    }

    override suspend fun emailInPreferenceFetchSuccess(response: EmailInStatusResponse) {
        response.isEnabled?.let { userPreferences.isEnableEmailIn = it }
    }

    override suspend fun emailInPreferenceFetchFailure(errorResponse: ErrorResponse) {
        Log.d(TAG, "E-mail in status fetch failed: $errorResponse")
    }

    /**
     * Replaces the stored plans with the fetched ones and remembers an expired plan.
     */
    override suspend fun currentPlanFetchSuccess(syncItem: SYNC_CAPSULE?, response: CurrentPlanListResponse) {
        val noteDataHelper = userRepo.userDbHelper.zNoteDataHelper
        // The plan table is cleared before the fetched plans are written.
        noteDataHelper.deleteAllPlans()
        response.planDetails?.forEach { item ->
            val oldPlan = noteDataHelper.getPaidPlanForPlanId(item.notebookPlanId)
            if (oldPlan == null) {
                // A new plan is saved, and the id returned by savePaidPlan is written back onto
                // the response item.
                item.id = noteDataHelper.savePaidPlan(ConversionExtension.converter(item))
            } else {
                // An existing plan is updated field by field and saved again under its own id.
                oldPlan.expiry_time = item.expiryTime
                oldPlan.payment_frequency = item.paymentFrequency
                oldPlan.platform = item.platform
                oldPlan.purchase_source = item.purchaseSource
                oldPlan.purchase_time = item.purchaseTime
                oldPlan.grace_period = item.gracePeriod
                oldPlan.plan_name = item.planName
                oldPlan.service = item.service
                oldPlan.service_id = item.serviceId
                oldPlan.plan_status = item.planStatus
                noteDataHelper.savePaidPlan(oldPlan)
            }
        }
        // A null or empty list leaves hasExpiredPlan as it was; it is never set back to false
        // here.
        response.expiredPlanDetails?.takeIf { it.isNotEmpty() }?.let { expired ->
            userPreferences.hasExpiredPlan = true
            for (item in expired) {
                // Each expired plan overwrites the name, so the last one wins. For example, plans
                // named Pro then Trial leave "Trial"; a null name stores an empty string.
                userPreferences.expiredPlanName = item.planName ?: ""
                // The plan id is matched case-insensitively, so "Pro_TRIAL" also sets the alert.
                // The alert is never cleared here.
                if (item.notebookPlanId?.contains("trial", true) == true) {
                    userPreferences.isShowTrialExpiredAlert = true
                }
            }
        }
    }

    override suspend fun currentPlanFetchFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse) {
        Log.d(TAG, "Current plan fetch failed: $errorResponse")
    }

    override suspend fun featureDetailsFetchSuccess(syncItem: SYNC_CAPSULE?, response: FeatureTemplateListResponse) {
        // The response is converted to the API feature-template form and parsed with a null first
        // argument.
        PaidFrameworkUtils.getInstance().parseFeatureTemplatesAndSave(null, response.toAPIFeatureTemplateResponse())
    }

    override suspend fun featureDetailsFetchFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse) {
        Log.d(TAG, "Feature details fetch failed: $errorResponse")
    }

    /**
     * Read by the sync side from the current preferences on each call.
     */
    override fun getLockHashPassword(): String? = userPreferences.lockHashPassword

    override fun getLockUserSalt(): String? = userPreferences.lockUserSalt

    /**
     * Stored here and sent as oldPassword by getZNUserPassword until a password update succeeds.
     */
    override fun setOldHashPassword(hash: String) {
        userPreferences.oldHashPassword = hash
    }

    companion object {
        private const val TAG = "SYNC_TEST"
    }
}
