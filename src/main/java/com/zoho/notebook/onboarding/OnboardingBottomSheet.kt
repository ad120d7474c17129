/*
 * Shows a bottom sheet that offers account, Google and WeChat sign-in and sign-up, and hands a
 * successful login back to the host NoteBookActivity. Each button first checks connectivity and
 * then calls IAMOAuth2SDK with a lazily built callback from IAMUtils. Those callbacks drive the
 * shared progress dialog and end in logInUser. The "mode" argument passed through newInstance
 * decides whether sign-up is shown and how the login result is delivered. mActivity must be set by
 * newInstance before any callback, the progress dialog or logInUser is used, because each of them
 * reads it with !! or casts it.
 */
package com.zoho.notebook.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintSet
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.accounts.zohoaccounts.listener.GoogleNativeSignInCallback
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.databinding.BottomsheetOnboardingBinding
import com.zoho.notebook.db.app.helper.AppPreferences
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.widgets.BaseBottomSheetDialogFragment
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_sync.sync.models.APIUserProfileResponse
import com.zoho.notebook.utils.AnalyticsUtil
import com.zoho.notebook.utils.BrowserLinkUtil
import com.zoho.notebook.utils.IAMUtils
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.ProgressDialog
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

class OnboardingBottomSheet : BaseBottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var binding: BottomsheetOnboardingBinding

    /**
     * Host activity, set only by newInstance. It stays null if the fragment is created any other
     * way, and the lazy members below then throw on first access.
     */
    internal var mActivity : BaseActivity? = null

    internal val appPreferences: AppPreferences = NoteBookApplication.getInstance().appPreferences

    /**
     * Built on first use by the account chooser, sign-up and WeChat flows. Unlike the Google
     * callback, it records setSignedInAtleastOnce before logging in. If the user declines the
     * upgrade alert, it hides the progress dialog and dismisses the sheet.
     */
    private val iamTokenCallback: IAMTokenCallback by lazy {
        val iamUtils: IAMUtils = IAMUtils(mActivity!!, object : IAMUtils.IAMActionListener {
            override fun showProgressDialog() {
                this@OnboardingBottomSheet.showProgressDialog()
            }

            override fun hideProgressDialog() {
                this@OnboardingBottomSheet.hideProgressDialog()
            }

            override fun logInUser(apiUserProfileResponse: APIUserProfileResponse) {
                appPreferences.setSignedInAtleastOnce(true)
                this@OnboardingBottomSheet.logInUser(apiUserProfileResponse)
            }

            override fun showAlertToUpgradeToPro() {
                PaidUtils.showUpgradeToProAlert(mActivity!!, {
                    appPreferences.setSignedInAtleastOnce(true)
                    this@OnboardingBottomSheet.logInUser(null)
                }, {
                    this@OnboardingBottomSheet.hideProgressDialog()
                    dismiss()
                })
            }
        })
        iamUtils.getIAMTokenCallback()
    }

    /**
     * Used only by the Google flow. It does not set setSignedInAtleastOnce, and declining the
     * upgrade alert only hides the progress dialog, so the sheet stays open for another attempt.
     */
    private val googleNativeSignInCallback: GoogleNativeSignInCallback by lazy {
        val iamUtils: IAMUtils = IAMUtils(mActivity!!, object : IAMUtils.IAMActionListener {
            override fun showProgressDialog() {
                this@OnboardingBottomSheet.showProgressDialog()
            }

            override fun hideProgressDialog() {
                this@OnboardingBottomSheet.hideProgressDialog()
            }

            override fun logInUser(apiUserProfileResponse: APIUserProfileResponse) {
                this@OnboardingBottomSheet.logInUser(apiUserProfileResponse)
            }

            override fun showAlertToUpgradeToPro() {
                PaidUtils.showUpgradeToProAlert(mActivity!!, { this@OnboardingBottomSheet.logInUser(null) }, { this@OnboardingBottomSheet.hideProgressDialog() })
            }
        })
        iamUtils.getGoogleNativeCallback()
    }

    /**
     * Non-cancelable, so the user cannot dismiss it. It stays up until an IAMUtils listener calls
     * hideProgressDialog.
     */
    private val progressDialog: ProgressDialog by lazy {
        val pd = ProgressDialog(mActivity!!,R.style.AppProgressDialogTheme)
        pd.setCancelable(false)
        pd.setProgressStyle(android.R.style.Widget_ProgressBar_Small)
        pd.setCanceledOnTouchOutside(false)
        pd
    }

    /**
     * Read once when the fragment is constructed. The layout theme and banner icon follow this
     * value even if the theme changes later, whereas askSignInRegion reads the theme again at call
     * time.
     */
    private var isDarkMode = ThemeUtils.isDarkMode()

    private val zNoteDataHelper : ZNoteDataHelper by lazy {
        NoteBookApplication.getInstance().getzNoteDataHelper()
    }

    companion object {
        /**
         * A null bundle leaves arguments unset. Then "mode" reads as -1, which matches no branch
         * in logInUser, so a completed login delivers nothing to the activity.
         */
        @JvmStatic
        fun newInstance(mActivity: BaseActivity, bundle: Bundle?): OnboardingBottomSheet {
            val fragment = OnboardingBottomSheet()
            fragment.mActivity = mActivity
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    private fun isChinaLocale(): Boolean{
        return false;
    }

    /**
     * Sign-up is handled inline with the same offline toast check as the other sign-in paths, and
     * the close button just dismisses. Clicks on unknown ids are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.googleSignIn -> proceedToGoogleSignIn()
            R.id.zohoSignIn -> proceedToZohoSignIn()
            R.id.weChatSignIn -> proceedToWeChatSignIn()
            R.id.signUp -> {
                Log.i("ACCOUNTS_LOGS", "Sign up Button Tap");
                if (NetworkUtil.isOnline()) {
                    askSignUpRegion()
                    Analytics.logEvent("ACCOUNTS", "ACCOUNT_SIGN_IN", "SIGN_UP")
                } else {
                    Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            }
            R.id.close -> this.dismiss()
            else -> {}
        }
    }

    /**
     * Cloning the inflater with a themed wrapper makes the sheet inflate with the dark or light
     * app theme chosen by isDarkMode, regardless of the context it was attached with.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val themedContext = if (isDarkMode)
            ContextThemeWrapper(context, R.style.AppTheme_Dark)
        else
            ContextThemeWrapper(context, R.style.AppTheme)
        binding = BottomsheetOnboardingBinding.inflate(inflater.cloneInContext(themedContext), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.googleSignIn.setOnClickListener(this)
        binding.zohoSignIn.setOnClickListener(this)
        binding.signUp.setOnClickListener(this)
        binding.weChatSignIn.setOnClickListener(this)
        binding.close.setOnClickListener(this)
        if(isDarkMode)
            binding.syncIcon.setImageResource(R.drawable.ic_dark_banner_signup_to_sync)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without an app that can handle http links, the Google button and the "or" divider are
        // hidden, and the remaining buttons are stretched to fill the width.
        if(!BrowserLinkUtil.hasResolvableHttpHandler(NoteBookApplication.getContext())){
            binding.googleSignIn.visibility = View.GONE
            binding.idOrContainer.visibility = View.GONE
            showExpandedZohoAccountButtons()
        }

        if (isChinaLocale()) {
            binding.googleSignIn.visibility = View.GONE
            if (CommonUtils.isWeChatInstalled(NoteBookApplication.getContext())) {
                binding.weChatSignIn.visibility = View.VISIBLE
            } else {
                binding.weChatSignIn.visibility = View.GONE
                binding.idOrContainer.visibility = View.GONE
                showExpandedZohoAccountButtons()
            }
        }
        // Both arguments fall back to defaults when missing: mode -1 and dismissable true.
        // isCancelable is set here rather than in newInstance, so the close button is hidden in
        // the same step.
        val mode = arguments?.getInt("mode", -1) ?: -1
        isCancelable = arguments?.getBoolean("isDismissable", true) ?: true
        if(!isCancelable){
            binding.close.visibility = View.GONE
        }
        // In mode 3 only the sign-in options remain; sign-up is hidden.
        if(mode == 3){
            binding.signUp.visibility = View.GONE
        }
    }

    /**
     * Connects the sign-in and sign-up buttons to both guidelines, stacks sign-up under sign-in,
     * and sets both widths to MATCH_CONSTRAINT so each spans the full space between the
     * guidelines. The set is cloned from the current container, so other constraints are kept.
     */
    private fun showExpandedZohoAccountButtons(){
        val cons = ConstraintSet()
        cons.clone(binding.onboardingContainer)
        cons.connect(R.id.zohoSignIn,ConstraintSet.END,R.id.endGuideLine,ConstraintSet.END,0)
        cons.connect(R.id.zohoSignIn,ConstraintSet.START,R.id.startGuideLine,ConstraintSet.START,0)
        cons.connect(R.id.signUp,ConstraintSet.END,R.id.endGuideLine,ConstraintSet.END,0)
        cons.connect(R.id.signUp,ConstraintSet.START,R.id.startGuideLine,ConstraintSet.START,0)
        cons.connect(R.id.signUp,ConstraintSet.TOP,R.id.zohoSignIn,ConstraintSet.BOTTOM,0)
        cons.constrainWidth(R.id.zohoSignIn,ConstraintSet.MATCH_CONSTRAINT)
        cons.constrainWidth(R.id.signUp,ConstraintSet.MATCH_CONSTRAINT)
        cons.applyTo(binding.onboardingContainer)
    }

    private fun proceedToZohoSignIn() {
        Log.i("ACCOUNTS_LOGS", "Sign in Button Tap");
        if (NetworkUtil.isOnline()) {
            askSignInRegion()
            Analytics.logEvent("ACCOUNTS", "ACCOUNT_SIGN_IN", "SIGN_IN")

        } else {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    private fun proceedToWeChatSignIn() {
        if (NetworkUtil.isOnline()) {
            wechatLogin()
            Analytics.logEvent("ACCOUNTS", "ACCOUNT_SIGN_IN", "WECHAT_SIGN_IN_TAP")
        }else {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    private fun proceedToGoogleSignIn() {
        Log.i("ACCOUNTS_LOGS", "Google Sign in Button Tap");
        if (NetworkUtil.isOnline()) {
            // The progress dialog is shown after the SDK call returns. The Google callback's
            // listener later hides it.
            IAMOAuth2SDK.getInstance(context).presentGoogleAccount(requireActivity(),googleNativeSignInCallback,requireActivity().resources.getString(R.string.native_sign_id))
            showProgressDialog()
            Analytics.logEvent("ACCOUNTS", "ACCOUNT_SIGN_IN", "GOOGLE_SIGN_IN_TAP")
        }else {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    private fun wechatLogin(){
        try {
            // The SDK is configured through isCNSupported before presenting, in the same order as
            // the other account flows. Any exception is logged and swallowed, so a failed launch
            // shows no dialog or toast.
            IAMOAuth2SDK.getInstance(NoteBookApplication.getContext()).isCNSupported(true,true)
            IAMOAuth2SDK.getInstance(NoteBookApplication.getContext()).presentWeChatLogin(NoteBookApplication.getContext(),mActivity?.resources?.getString(R.string.wechat_appid),iamTokenCallback)
        }catch (e: Exception){
            com.zoho.notebook.nb_core.log.Log.logException(e)
        }
    }


    private fun askSignInRegion() {
        try {
            val iamOauth2SDK = IAMOAuth2SDK.getInstance(NoteBookApplication.getContext())
            iamOauth2SDK.isCNSupported(true, true)
            // Extra options for the account chooser. "darkmode" is the string "true" or "false"
            // from the theme at the moment of the tap.
            val argMap: HashMap<String, String> = HashMap()
            argMap["hideapple"] = "false"
            argMap["hide_fs"] = "false"
            argMap["darkmode"] = ThemeUtils.isDarkMode().toString()
            IAMOAuth2SDK.getInstance(NoteBookApplication.getContext()).presentAccountChooser(requireActivity(), iamTokenCallback, argMap)
            // Reached only if presentAccountChooser did not throw. On an exception the catch logs
            // it and no progress dialog appears.
            showProgressDialog()
        }catch (e : Exception){
            Log.logException(e)
        }
    }

    private fun askSignUpRegion() {
        try {
            val iamOauth2SDK = IAMOAuth2SDK.getInstance(NoteBookApplication.getContext())
            iamOauth2SDK.isCNSupported(true, true)
            // Sign-up uses the same token callback as sign-in, so a completed sign-up goes through
            // logInUser in the same way.
            IAMOAuth2SDK.getInstance(NoteBookApplication.getContext()).presentSignUpScreen(requireActivity(), iamTokenCallback, AccountUtil().getCustomSignUpUrl(false))
            showProgressDialog()
        }catch (e : Exception){
            Log.logException(e)
        }
    }

    internal fun showProgressDialog() {
        // Skips the call when the dialog is already visible or the host activity is finishing,
        // which avoids a second show.
        if (!progressDialog.isShowing && mActivity?.isFinishing?.not()!!) {
            progressDialog.show()
        }
    }

    internal fun hideProgressDialog() {
        // Dismiss failures are logged instead of thrown, because the listener may call this after
        // the window is gone.
        try {
            progressDialog.dismiss()
        } catch (e: Exception) {
            NoteBookApplication.logException(e)
        }
    }

    /**
     * Delivery depends on mode. In mode 1 the response goes to performOperationAfterOnBoarding
     * with mode 3, and the sheet is not dismissed here. Mode 2 records login-age analytics first.
     * Mode 3 ignores the response and reports mode 10. Any other mode does nothing.
     */
    internal fun logInUser(apiUserProfileResponse: APIUserProfileResponse?) {
        val mode = arguments?.getInt("mode", -1) ?: -1
        val intent = Intent()
        when (mode) {
            1 -> {
                Analytics.logEvent("NOTEBOOK_GRID", "AS_USER", "SIGNED_IN")
                intent.putExtra("mode", 3)
                intent.putExtra("userResponse", apiUserProfileResponse)
                (mActivity as NoteBookActivity).performOperationAfterOnBoarding(intent)
            }

            2 -> {
                handleGuestSignInSuccess(apiUserProfileResponse)
            }

            3 ->{
                // Calls onActivityResult on the activity directly with request code 1036 and
                // RESULT_OK, instead of going through a started activity.
                intent.putExtra("mode", 10)
                (mActivity as NoteBookActivity).onActivityResult(1036, Activity.RESULT_OK, intent)
                this.dismiss()
            }
        }
    }

    private fun handleGuestSignInSuccess(apiUserProfileResponse: APIUserProfileResponse?) {
        val intent = Intent()
        Analytics.logEvent("NOTEBOOK_GRID", "AS_USER", "SIGNED_IN")
        // A stored sign-in date of -1 falls back to the older of the oldest notebook and notecard
        // timestamps. If that minimum is 0, date stays -1.
        var date = NoteBookBaseApplication.getInstance().userPreferences.signInDate
        if (date == -1L) {
            val oldestNotebook = zNoteDataHelper.oldestNotebook
            val oldestItem = Math.min(zNoteDataHelper.oldestNotecard, oldestNotebook)
            if (oldestItem != 0L) {
                date = oldestItem
            }
        }
        val currentDate = System.currentTimeMillis()
        val difference = currentDate - date
        // toDays truncates, so 36 hours gives 1. For example, a date 10 days ago is 864,000,000
        // ms, which gives 10 and logs SIGNED_IN_1_15_DAYS. With date still -1, the difference is
        // the whole current epoch time, which lands in the 61-plus bucket.
        val diffDays = TimeUnit.MILLISECONDS.toDays(difference)

        // A negative difference means the date is in the future, and no login-age event is logged.
        // Bounds are inclusive: 15 goes to 1_15, 60 goes to 31_60, and 61 falls to the last
        // branch.
        if (diffDays >= 0) {
            if (diffDays == 0L) {
                Analytics.logEvent("INTRO_LOGIN", "AS_USER", "SIGNED_IN_ZEROTH_DAY")
            } else if (diffDays in 1..15) {
                AnalyticsUtil.addLoginAnalytics("INTRO_LOGIN", "SIGNED_IN_1_15_DAYS", diffDays)
            } else if (diffDays in 16..30) {
                AnalyticsUtil.addLoginAnalytics("INTRO_LOGIN", "SIGNED_IN_16_30_DAYS", diffDays)
            } else if (diffDays in 31..60) {
                AnalyticsUtil.addLoginAnalytics("INTRO_LOGIN", "SIGNED_IN_31_60_DAYS", diffDays)
            } else {
                AnalyticsUtil.addLoginAnalytics("INTRO_LOGIN", "SIGNED_IN_AFTER_61_DAYS", diffDays)
            }
        }
        // Delivered with the same request code and extras shape as mode 1, but through
        // onActivityResult, and then the sheet closes.
        intent.putExtra("mode", 3)
        intent.putExtra("userResponse", apiUserProfileResponse)
        (mActivity as NoteBookActivity).onActivityResult(1036, Activity.RESULT_OK, intent)
        this.dismiss()
    }
}
