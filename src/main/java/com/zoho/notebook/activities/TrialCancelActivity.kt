/*
 * Shows a Compose screen where the user picks a reason for cancelling a trial plan, may add
 * comments, and then cancels the trial over the network. onCreate builds TrialCancelParams, which
 * shares the cancelReason and cancelComments state objects with the TrialCancelOptions composable,
 * so choices made in the UI are read here when onClick receives "CANCEL_TRIAL". onClick checks the
 * selection and may first offer an alternative in a dialog, then calls performTrialCancellation.
 * With a valid account email, that sends feedback first and cancels only after the feedback
 * succeeds. A successful cancellation clears the saved IAP page, returns RESULT_OK and closes with
 * a slide-down animation.
 */
package com.zoho.notebook.activities

import android.app.Activity
import android.os.Bundle
import android.util.Patterns
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.WindowCompat
import com.obvotec.util.temp.APIUtil
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.feedback.FeedbackUtil
import com.zoho.notebook.guestversions.GuestVersionUtils
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.widgets.ProgressDialog
import com.zoho.notebook.widgets.composables.TrialCancelOptions
import com.zoho.notebook.widgets.composables.TrialCancelParams

class TrialCancelActivity : BaseActivity(), ComposeClickListener {

    /**
     * Feedback labels read at the same index as the reason options shown in the UI;
     * sendTrialCancelFeedback indexes this list with cancelReason, so it needs at least as many
     * entries as the options array.
     */
    private var trialDisplayReasons = ArrayList<String>()
    /**
     * Set only in onCreate; it decides whether comments are required for reasons 2 and 4 and
     * whether feedback is sent before cancelling.
     */
    private var isValidEmail: Boolean = false
    private var isCancelTrialFeedback: Boolean = false
    private val mProgressDialog : ProgressDialog by lazy {
        ProgressDialog(this, R.style.AppProgressDialogTheme)
    }
    /**
     * Written by the composable and read here; it only ever reaches the user's feedback, since it
     * is used nowhere else.
     */
    private val cancelComments:MutableState<String> = mutableStateOf("")
    /**
     * -1 means no reason has been chosen yet, and onClick rejects the cancel tap in that state.
     */
    internal val cancelReason:MutableState<Int> = mutableStateOf(-1)
    /**
     * Plan key passed to getCurrentPlan; onCreate picks "NoteBookIA" only when the PLAN_ID extra
     * matches the askzia id, otherwise "NoteBook".
     */
    private var service : String ="NoteBook"
    private val mApiUtil: APIUtil by lazy {
        APIUtil(this, zNoteDataHelper)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dark theme has to be set before setContent so the Compose content is created under
        // it.
        if(ThemeUtils.isDarkMode(this)){
            setTheme(R.style.AppTheme_Dark)
        }
        service  = if(intent.getStringExtra("PLAN_ID")=="com.zoho.notebook.askzia") "NoteBookIA"
        else "NoteBook"
        val options=ArrayList<String>().apply {
            addAll(resources.getStringArray(R.array.trial_cancel_reason_options))
        }
        trialDisplayReasons=ArrayList<String>().apply {
            addAll(resources.getStringArray(R.array.trial_cancel_reason_feedback))
        }

        WindowCompat.setDecorFitsSystemWindows(window, true)

        isCancelTrialFeedback = intent.getBooleanExtra("isTrialCancelFeedback", false)

        val currentUser = IAMOAuth2SDK.getInstance(this).currentUser
        val accountEmail = currentUser?.email
        // A null user or empty email leaves isValidEmail false; otherwise the address must match
        // the platform EMAIL_ADDRESS pattern.
        if (!(accountEmail.isNullOrEmpty()) && accountEmail.matches(Patterns.EMAIL_ADDRESS.toRegex())) {
            isValidEmail = true
        }

        val trialCancelParams = TrialCancelParams(
            options,
            cancelReason,
            cancelComments,
            isValidEmail,
            isCancelTrialFeedback,
        )

        setContent {
            TrialCancelOptions(
                this,
                trialCancelParams,
                this,
            )
        }
    }


    /**
     * Maps the chosen index to its analytics event; any index outside 0 to 4, including -1, logs
     * nothing.
     */
    internal fun addTrialCancellationAnalytics(selectedReason: Int) {
        when (selectedReason) {
            0 -> Analytics.logEvent(ZAEvents.TRIAL_CANCELLATION.PLAN_NOT_UPTO_EXPECTATION)
            1 -> Analytics.logEvent(ZAEvents.TRIAL_CANCELLATION.PLAN_TOO_EXPENSIVE)
            2 -> Analytics.logEvent(ZAEvents.TRIAL_CANCELLATION.APP_QUALITY_NOT_GOOD)
            3 -> Analytics.logEvent(ZAEvents.TRIAL_CANCELLATION.FOUND_BETTER_ALTERNATIVE)
            4 -> Analytics.logEvent(ZAEvents.TRIAL_CANCELLATION.OTHER)
        }
    }

    /**
     * cancelTrial repeats its own online check because it is also reached from the feedback
     * success callback.
     */
    private fun performTrialCancellation() {
        if (NetworkUtil.isOnline()) {
            // With a valid email the feedback is sent first, then the trial is cancelled
            if (isValidEmail) {
                sendTrialCancelFeedback()
            } else {
                cancelTrial()
            }
        } else {
            runOnUiThread {
                with(KtExtensions) { toast(R.string.no_internet) }
            }
        }
    }

    private fun sendTrialCancelFeedback() {
        try {
            showProgressDialog()
            val currentUser = IAMOAuth2SDK.getInstance(this).currentUser
            // With no signed-in user the sender becomes an empty string.
            val sender: String? = if (currentUser != null) currentUser.email else ""
            val planName = zNoteDataHelper.getCurrentPlan(service).plan_name
            val subject = "${planName ?: ""} Trial Downgrade from Android"
            var details = ""
            // For example, reason 1 with comments "too costly" gives "Reason : <label
            // 1>\n\nComments : too costly"; with no reason only the Comments line remains.
            if (cancelReason.value >= 0) {
                details = "Reason : ${trialDisplayReasons[cancelReason.value]}\n\n"
            }
            details = "${details}Comments : ${cancelComments.value}"
            val feedbackParams = FeedbackUtil.FeedbackParams()
            feedbackParams.subject = subject
            feedbackParams.content = details
            feedbackParams.sender = sender
            FeedbackUtil().sendFeedbackViaApi(feedbackParams, object : APIUtilCallbackImpl(){
                override fun onSuccess() {
                    runOnUiThread {
                        // This flag is set when the feedback succeeds, before the cancel request
                        // starts, so it stays set even if the cancellation then fails.
                        NoteBookApplication.getInstance().userPreferences.isTrialExpiryAlertShown = true
                        cancelTrial()
                    }
                }

                override fun onFailure(errorStringId: Int) {
                    hideProgressDialog()
                    with(KtExtensions) { this@TrialCancelActivity.toast("Trial cancel failure") }
                }
            })
        } catch (e: Exception) {
            // Errors while building or starting the request are only logged, and no toast is shown
            // from here.
            Log.logException(e)
        }
    }

    /**
     * Cancels only when the plan source is exactly "TRIAL"; any other source shows the
     * feedback-sent toast, and the screen stays open.
     */
    fun cancelTrial() {
        val currentPlan = zNoteDataHelper.getCurrentPlan(service)
        if (currentPlan.source.isValidString() && currentPlan.source == "TRIAL") {
            if (NetworkUtil.isOnline()) {
                showProgressDialog()
                val callback = object : APIUtil.APIUtilAdapter() {
                    // On success it logs the generic cancel event and then the reason event,
                    // deletes the cached IAP page file, resets its stored path and save time to ""
                    // and 0, and finishes with RESULT_OK.
                    override fun onSuccess() {
                        runOnUiThread {
                            hideProgressDialog()
                            Analytics.logEvent(ZAEvents.TRIAL_CANCELLATION.TRIAL_CANCEL)
                            addTrialCancellationAnalytics(cancelReason.value)
                            with(KtExtensions) {
                                this@TrialCancelActivity.toast(
                                R.string.trial_cancelled_successfully,
                            ) }
                            val iapPageFilePath =
                                NoteBookApplication.getInstance().appPreferences.getIapPageUrl()
                            GuestVersionUtils.storageUtils.deleteFile(iapPageFilePath)
                            NoteBookApplication.getInstance().appPreferences.setIapPageUrl("")
                            NoteBookApplication.getInstance().appPreferences.setLastIapPageSaved(
                                0)
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }

                    // Failure only hides the progress dialog and shows a toast, so the user stays
                    // on this screen and can try again.
                    override fun onFailure(errorStringId: Int) {
                        runOnUiThread {
                            hideProgressDialog()
                            with(KtExtensions) {
                                this@TrialCancelActivity.toast(
                                R.string.something_wrong,
                            ) }
                        }
                    }
                }
                currentPlan.notebook_plan_id?.replace(".trial", "")
                mApiUtil.cancelTrial(callback)
            } else {
                with(KtExtensions) { toast(R.string.no_internet) }
            }
        } else {
            with(KtExtensions) { toast(R.string.feedback_sent_success) }
        }
    }

    /**
     * The transition is applied after super.finish, so every exit through finish, including "HOME"
     * and a successful cancel, slides down.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom)
    }

    /**
     * The guards are checked on the calling thread. The isShowing check skips a second show when
     * the feedback path is followed by cancelTrial, which each call this.
     */
    override fun showProgressDialog() {
        if (!this.isFinishing && !mProgressDialog.isShowing) {
            runOnUiThread {
                try {
                    mProgressDialog.show()
                } catch (e: Exception) {
                    Log.logException(e)
                }
            }
        }
    }

    override fun hideProgressDialog() {
        // Dismissal is skipped once the activity is finishing.
        if (!this.isFinishing && mProgressDialog.isShowing) {
            runOnUiThread {
                mProgressDialog.dismiss()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The back press is logged as DISMISS after the default handling has run.
        Analytics.logEvent(ZAEvents.TRIAL_CANCELLATION.DISMISS)
    }

    /**
     * viewId values come from the composable; only "HOME" and "CANCEL_TRIAL" are handled, and any
     * other id is ignored.
     */
    override fun onClick(viewId: String) {
        if (viewId=="HOME"){
            Analytics.logEvent(ZAEvents.TRIAL_CANCELLATION.DISMISS)
            finish()
            return
        }
        if(viewId=="CANCEL_TRIAL") {
            if (cancelReason.value < 0) {
                runOnUiThread {
                    with(KtExtensions) {
                        this@TrialCancelActivity.toast(
                        R.string.please_select_cancel_reason,
                    ) }
                }
                return
            }
            // Reasons 2 and 4 need non-blank comments only with a valid email, because comments
            // are sent only in the feedback, which needs that email; without it they go straight
            // to cancellation.
            if (cancelReason.value == 2 || cancelReason.value== 4) {
                if (isValidEmail) {
                    // For 'Other' reason & 'App quality' reason if we have a valid email address, don't allow empty comments
                    if (!(cancelComments.value.trim().toString().isValidString())) {
                        runOnUiThread {
                            with(KtExtensions) {
                                this@TrialCancelActivity.toast(
                                R.string.please_enter_cancel_reason,
                            ) }
                        }
                        return
                    }
                }
                performTrialCancellation()
                return
            }
            // Reason 1 opens an alert: the positive button opens the paid features sheet and
            // leaves this screen open, the negative button goes on with the cancellation, and
            // cancel or dismiss do nothing.
            if (cancelReason.value == 1) {
                val customAlert = CustomAlert(this)
                customAlert.setPositiveBtnCaption(getString(R.string.GENERAL_TEXT_EXPLORE))
                customAlert.setNegativeBtnCaption(getString(R.string.cancel_trial_caption))
                customAlert.hideTitle()
                customAlert.setCustomMessage(getString(R.string.pro_lite_suggestion))
                customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                    override fun onCancel() {}
                    override fun onDismiss() {}
                    override fun onPositiveBtnClicked() {
                        PaidUtils.showPaidFeaturesBottomSheet(
                            this@TrialCancelActivity,
                            supportFragmentManager,
                            "",
                            null,
                            null,
                        )
                    }

                    override fun onNegativeBtnClicked() {
                        performTrialCancellation()
                    }
                })
                customAlert.showAlertDialog(this)
                return
            }
            // Reasons 0 and 3 reach this point and cancel with no comment check.
            performTrialCancellation()

        }
    }
}
