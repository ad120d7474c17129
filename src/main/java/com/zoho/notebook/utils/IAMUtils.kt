/*
 * Completes a sign-in and handles logout for the host screen. A caller passes the fetched profile
 * to checkCurrentPlanAndLogin or syncSubscriptionAndLogin. Those either call logInUser directly on
 * the UI thread, or first start a plan fetch or purchase sync whose callback object is handed
 * `this`. logInUser writes the account identity into AccountUtil and clears local
 * security-question data. It then tells the listener, swaps guest feature limits for free-plan
 * features and, when online, fetches feature templates. The companion holds static helpers for
 * checking the login id, adding a secondary email and clearing account preferences on logout.
 */
package com.zoho.notebook.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Patterns
import com.google.gson.Gson
import com.obvotec.util.temp.APIUtil
import com.obvotec.util.temp.FetchFeatureTemplateAdapter
import com.obvotec.util.temp.InitialSyncUtil
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.accounts.zohoaccounts.listener.GoogleNativeSignInCallback
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.helper.AccountOptions
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.isGuestDataModified
import com.zoho.notebook.nb_data.helper.deleteGuestData
import com.zoho.notebook.nb_data.zusermodel.PaidPlan
import com.zoho.notebook.nb_sync.sync.models.APIUserProfileOrgDetails
import com.zoho.notebook.nb_sync.sync.models.APIUserProfileResponse
import com.zoho.notebook.nb_watch_comms.WatchCommunicator
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook_api_kit.response.ZNUserProfile
import java.util.Date
import kotlin.text.toIntOrNull

/**
 * The activity and listener are shared with the callback objects created below, which receive this
 * instance and call back into logInUser.
 */
class IAMUtils(val mActivity: BaseActivity, val iamActionListener: IAMActionListener) {

    private val zNoteDataHelper: ZNoteDataHelper by lazy {
        NoteBookApplication.getInstance().getzNoteDataHelper()
    }

    private val googleNativeSignInCallback = IAMUtilsGoogleNativeSignInCallback(this)

    /**
     * A paid guest plan is one whose stored basic or pro plan JSON parses with source "PAID". If
     * either is paid, the current plan is fetched first and its callback continues the login;
     * otherwise login runs at once. For example, an empty basic plan and a pro plan with source
     * "PAID" take the fetch path.
     */
    internal fun checkCurrentPlanAndLogin(apiUserProfileResponse: APIUserProfileResponse) {
        var isPaidPlan = false

        val guestPlan = NoteBookApplication.getInstance().userPreferences.guestPaidPlan
        // Invalid stored strings skip parsing and yield null, which counts as not paid.
        val basicPlan: PaidPlan? =
            if (isValidString(guestPlan)) Gson().fromJson(guestPlan, PaidPlan::class.java) else null

        if (basicPlan != null && basicPlan.source == "PAID") {
            isPaidPlan = true
        }

        val guestProPlan = NoteBookApplication.getInstance().userPreferences.guestProPaidPlan
        val proPlan: PaidPlan? =
            if (isValidString(guestProPlan)) Gson().fromJson(guestProPlan, PaidPlan::class.java) else null

        if (proPlan != null && proPlan.source == "PAID") {
            isPaidPlan = true
        }

        // logInUser updates the progress dialog and listener, so it is posted to the UI thread.
        if (!isPaidPlan) {
            mActivity.runOnUiThread { logInUser(apiUserProfileResponse) }
        } else {
            APIUtil(mActivity, NoteBookApplication.getInstance().getzNoteDataHelper()).getCurrentPlan(IAMUtilsCheckCurrentPlanAndLogin2(this, apiUserProfileResponse), "NoteBook")
        }
    }

    internal fun logInUser(apiUserProfileResponse: APIUserProfileResponse) {
        Log.d(TAG, "User logged IN")

        iamActionListener.hideProgressDialog()

        val accountUtil = AccountUtil()
        accountUtil.setLoggedIn(true)
        accountUtil.setUsername(apiUserProfileResponse.username)
        accountUtil.userEmail = apiUserProfileResponse.email
        accountUtil.zuid = apiUserProfileResponse.zuid
        NoteBookApplication.getInstance().getzNoteDataHelper()

        // Reset security question
        val userPreferences: UserPreferences = NoteBookBaseApplication.getInstance().userPreferences
        userPreferences.isOnBoardingDone = true
        userPreferences.securityQuestion1 = ""
        userPreferences.securityQuestion2 = ""
        userPreferences.securityQuestion3 = ""
        userPreferences.securityAnswer1 = ""
        userPreferences.securityAnswer2 = ""
        userPreferences.securityAnswer3 = ""
        userPreferences.securitySalt = ""

        iamActionListener.logInUser(apiUserProfileResponse)

        // Guest-sourced feature metadata is removed before free-plan features are built for the
        // account. toLong throws if the stored zuid is not numeric.
        PaidFrameworkUtils.getInstance().paidPlanHelper.deleteFeatureMetaAndLimitsBySource("GUEST", -2L, "ALLOWED")
        PaidFrameworkUtils.getInstance().prepareFreePlanFeatures(AccountUtil().zuid.toLong())
        // The template request is skipped when offline; the fetch is wrapped in
        // FetchFeatureTemplateAdapter with IamLogInUserAdapter as its listener.
        if (NetworkUtil.isOnline() && AccountUtil().isUserLoggedIn) {
            val apiUtil = APIUtil(NoteBookApplication.getContext(), NoteBookApplication.getInstance().getzNoteDataHelper())
            apiUtil.getFeatureTemplate(FetchFeatureTemplateAdapter(apiUtil, IamLogInUserAdapter()))
        }

        WatchCommunicator().onExistingUserLogIn()
    }

    /**
     * Sync registration is delegated to InitialSyncUtil; its callback gets the profile, this
     * instance and onHideProgress so it can finish or hide progress itself.
     */
    internal fun registerForSync(apiUserProfileResponse: APIUserProfileResponse, onHideProgress: () -> Unit) {
        InitialSyncUtil().registerSync(IamRegisterForSyncCallback(apiUserProfileResponse, this, onHideProgress))
    }

    /**
     * Only a stored pro guest plan with source "PAID" leads to subscription work. That work
     * requires mActivity to be a NoteBookActivity, because the cast throws otherwise. Every other
     * branch logs in directly on the UI thread.
     */
    internal fun syncSubscriptionAndLogin(apiUserProfileResponse: APIUserProfileResponse) {
        val userPreferences: UserPreferences = NoteBookBaseApplication.getInstance().userPreferences
        if (isValidString(userPreferences.guestProPaidPlan)) {
            val obj: PaidPlan? =
                Gson().fromJson(NoteBookBaseApplication.getInstance().userPreferences.guestProPaidPlan, PaidPlan::class.java)

            if (obj != null && obj.source == "PAID") {
                PaidUtils.rewriteSubscriptionPreference(mActivity as NoteBookActivity)

                // A purchase is re-synced only when both a retry list and a purchase receipt are
                // stored; otherwise login proceeds without syncing.
                if (isValidString(userPreferences.retryCreateSubscriptionsList) && !TextUtils.isEmpty(userPreferences.purchaseReceipt)) {
                    // Reads org_details, so the profile must carry org details on this path; the
                    // sync callback continues the login.
                    PaidUtils.syncPurchase(null, IamSyncSubscriptionAndLogin(this, apiUserProfileResponse), "NoteBook", apiUserProfileResponse.org_details.zoho_store_service_id.toString(), apiUserProfileResponse.org_details.zsoid)
                } else {
                    mActivity.runOnUiThread { logInUser(apiUserProfileResponse) }
                }
            } else {
                mActivity.runOnUiThread { logInUser(apiUserProfileResponse) }
            }
        } else {
            mActivity.runOnUiThread { logInUser(apiUserProfileResponse) }
        }

    }

    /**
     * Converts the API kit profile into the sync model. Null username or email become "", and
     * createdTime is read as epoch milliseconds. For example "1500" becomes Date(1500), while a
     * non-numeric value throws in toLong and leaves created_time unset.
     */
    internal fun ZNUserProfile.toAPIUserProfileResponse(): APIUserProfileResponse {
        val profileResponse = APIUserProfileResponse()
        profileResponse.zuid = this.zuid.toString()
        profileResponse.zoid = this.zoid.toString()
        profileResponse.username = this.username ?: ""
        profileResponse.email = this.email ?: ""

        try {
            if (!this.createdTime.isNullOrEmpty()) {
                val createdTime = this.createdTime?.toLong()
                profileResponse.created_time = createdTime?.let { Date(it) }
            }
        } catch (e: Exception) {
        }


        profileResponse.time_zone = this.timeZone
        profileResponse.default_notecard_color = this.defaultNotecardColor
        profileResponse.default_notebook_id = this.defaultNotebookId
        profileResponse.default_cover_image_id = this.defaultCoverImageId

        profileResponse.referral_code = this.referralCode
        profileResponse.invite_url = this.inviteUrl

        // Fields are copied only when extraSettings exists. Missing sort values default to
        // "CUSTOM" and image grouping to "SINGLE".
        this.extraSettings?.let {
            profileResponse.editorFont = it.editorFont
            profileResponse.imageGrouping = it.imageGrouping ?: "SINGLE"
            try {
                // A non-numeric value such as "abc" gives 0 through toIntOrNull; a null value
                // leaves reminder_email as it was.
                it.reminderEmail?.let { reminderEmail ->
                    profileResponse.reminder_email = reminderEmail.toIntOrNull() ?: 0
                }
            } catch (e: Exception) {
                profileResponse.reminder_email = 0
            }
            try {
                it.docsDomain?.let { docsDomain ->
                    profileResponse.docs_domain = docsDomain.toIntOrNull() ?: 0
                }
            } catch (e: Exception) {
                profileResponse.docs_domain = 0
            }
            profileResponse.sorting = it.sorting ?: "CUSTOM"
            profileResponse.notes_sorting = it.notesSorting ?: "CUSTOM"
            profileResponse.notebooks_sorting = it.notebooksSorting ?: "CUSTOM"
            profileResponse.content_font_size = it.contentFontSize
            profileResponse.note_content_font_size = it.noteContentFontSize
            profileResponse.web_font_size = it.webFontSize
            profileResponse.desktop_font_size = it.desktopFontSize
            // A null clrFreeNote counts as false.
            profileResponse.setIsClrFreeNote(it.clrFreeNote == true)
        }

        // Without orgDetails, org_details is not assigned. Null strings become "" and null flags
        // become false.
        this.orgDetails?.let {
            profileResponse.org_details = APIUserProfileOrgDetails(
                    it.zsoid ?: "",
                    it.createdTime ?: "",
                    it.createdBy ?: "",
                    it.isAdmin ?: false,
                    it.isMultiUserOrg ?: false,
                    it.zohoStoreServiceId,
                    it.isPayloadEncryptionEnabled
            )
        }

        return profileResponse
    }

    /**
     * Guest data is deleted only when the account's default notebook id is not "Default" and the
     * guest has not modified that data; any exception is logged and swallowed.
     */
    fun checkToDeleteHelpNote(apiUserProfileResponse: APIUserProfileResponse){
        try{
            if(!TextUtils.equals(apiUserProfileResponse.default_notebook_id, "Default") && !isGuestDataModified()) {
                deleteGuestData()
            }
        }catch (e: Exception){
            Log.logException(e)
        }
    }

    /**
     * The same callback instance, created with this object, is returned on every call.
     */
    fun getGoogleNativeCallback(): GoogleNativeSignInCallback {
        return googleNativeSignInCallback
    }

    /**
     * Built when the instance is constructed, so each IAMUtils has one token callback bound to it.
     */
    internal val iamTokenCallback = IamTokenCallback(this)

    fun getIAMTokenCallback(): IAMTokenCallback {
        return iamTokenCallback
    }

    interface ActivityResultListener {
        fun onDeviceUnregistered(apiUserProfileResponse: APIUserProfileResponse?)
    }

    /**
     * Implemented by the host screen; logInUser is called only after local account state and
     * preferences have been written.
     */
    interface IAMActionListener {
        fun logInUser(apiUserProfileResponse: APIUserProfileResponse)

        fun hideProgressDialog()

        fun showProgressDialog()

        fun showAlertToUpgradeToPro()
    }

    companion object {

        const val ACCOUNT_TAG = "ACCOUNTS_LOGS"

        private const val TAG = "LOGIN"

        /**
         * currentUser!! throws if no user is signed in. An empty or null login id, or one matching
         * the email pattern, calls onValidEmailAccount at once. A non-email id such as
         * "9876543210" starts a token fetch when online and shows a toast when offline. In both of
         * those cases the continuation is not called here; the token callback receives it with
         * isRenew.
         */
        @JvmStatic
        fun isValidEmailAccount(context: Activity, isRenew: Boolean = false, onValidEmailAccount: () -> Unit) {
            val dummyUserData = IAMOAuth2SDK.getInstance(context).currentUser!!

            val emailID = dummyUserData.email
            // The account's login id is not an e-mail address (for example a mobile number)
            if (!emailID.isNullOrEmpty() && !Patterns.EMAIL_ADDRESS.toRegex().matches(emailID)) {
                if (NetworkUtil.isOnline()) {
                    IAMOAuth2SDK.getInstance(context).getToken(IAMOAuth2SDK.getInstance(context).currentUser!!, IAMUtilsIsValidEmailAccount1(context, onValidEmailAccount, isRenew))
                } else {
                    context.runOnUiThread { with(KtExtensions) { context.toast(R.string.no_internet) } }
                }
                return
            }
            onValidEmailAccount()
        }

        /**
         * Requires a signed-in user; when online the SDK flow runs with a callback holding
         * onValidEmailAccount, otherwise a no-internet toast is posted on the UI thread.
         */
        fun addSecondaryEmail(context: Context, onValidEmailAccount: () -> Unit) {
            if (NetworkUtil.isOnline()) {
                IAMOAuth2SDK.getInstance(context).addSecondaryEmail(IAMOAuth2SDK.getInstance(context).currentUser!!, IAMUtilsAddSecondaryEmailCallback(context , onValidEmailAccount))
            } else {
                KtExtensions.runOnUiThread(context) { with(KtExtensions) { context.toast(R.string.no_internet) } }
            }
        }

        /**
         * isRenew picks which explanation the alert shows; the listener receives
         * onValidEmailAccount so a positive choice can continue the flow.
         */
        fun showAddEmailAlert(context: Activity, isRenew: Boolean, onValidEmailAccount: () -> Unit) {

            val customAlert = CustomAlert(context)
            val message: String
            message = if (isRenew) {
                context.resources.getString(R.string.mobile_number_sign_up_message_renew)
            } else {
                context.resources.getString(R.string.mobile_number_sign_up_message)
            }
            customAlert.customMessage = message
            customAlert.positiveBtnCaption = context.resources.getString(R.string.add_email)
            customAlert.negativeBtnCaption = context.resources.getString(R.string.COM_NOTEBOOK_CANCEL)
            customAlert.setCustomAlertListener(IAMUtilsAddEmailAlertListener(context, onValidEmailAccount))
            customAlert.showAlertDialog(context)
        }

        /**
         * The logged-in flag is cleared before logout runs with an empty analytics key and a no-op
         * result callback. The org id and service id are then reset to -1 and the sync
         * registration is cleared.
         */
        fun logoutUser() {
            Log.d(TAG, "User Logged out")
            val accountUtil = AccountUtil()
            accountUtil.setLoggedIn(false)
            val options = AccountOptions()
            options.setGoogleAnalyticsKey("")
            accountUtil.logout({ _, _ -> }, options)
            val userPreferences: UserPreferences = NoteBookApplication.getInstance().userPreferences
            userPreferences.zsoid = -1L
            userPreferences.zServiceId = -1L
            userPreferences.syncRegistrationId = ""
            userPreferences.payloadEncryptionEnabled = false
        }

        /**
         * Same preference reset as logoutUser, but the logout goes through the continue-as-guest
         * path.
         */
        fun logoutAndContinueAsGuest() {
            Log.d(TAG, "User Logged out")
            val accountUtil = AccountUtil()
            accountUtil.setLoggedIn(false)
            val options = AccountOptions()
            options.setGoogleAnalyticsKey("")
            accountUtil.logoutAndContinueAsGuest({ _, _ -> }, options)
            val userPreferences: UserPreferences = NoteBookApplication.getInstance().userPreferences
            userPreferences.zsoid = -1L
            userPreferences.zServiceId = -1L
            userPreferences.syncRegistrationId = ""
            userPreferences.payloadEncryptionEnabled = false
        }
    }
}
