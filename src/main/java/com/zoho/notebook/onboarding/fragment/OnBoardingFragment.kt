/*
 * Shows the onboarding screen and starts each account path from it: sign-in through an account
 * chooser, sign-up, Google native sign-in, WeChat login, or continuing as a guest. Button taps
 * arrive in onClick, which checks the developer "always finish activities" flag and connectivity
 * before handing off to IAMOAuth2SDK with one of two lazily built callbacks. Those callbacks
 * report back through logInUser, which records analytics and then either passes an Intent to
 * NoteBookActivity or finishes the host with a result, depending on the "mode" argument. Layout
 * work waits for the view: onViewCreated decides whether a browser can handle sign-in, and
 * onActivityCreated edits MotionLayout constraint sets before the first draw and chains the two
 * transitions. The appPreferences signed-in-at-least-once flag drives both the first-time
 * analytics and the hiding of the tryNotebook and divider views.
 */
package com.zoho.notebook.onboarding.fragment

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.OneShotPreDrawListener

import com.android.billingclient.api.ProductDetails
import com.google.gson.Gson
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.accounts.zohoaccounts.listener.GoogleNativeSignInCallback
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.databinding.LayoutNewOnboardingBinding
import com.zoho.notebook.nb_core.utils.ZUtil
import com.zoho.notebook.fragments.BaseFragment
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.PaidPlan
import com.zoho.notebook.nb_sync.sync.models.APIUserProfileResponse
import com.zoho.notebook.utils.AnalyticsUtil
import com.zoho.notebook.utils.BrowserLinkUtil
import com.zoho.notebook.utils.IAMUtils
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils

import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.cos
import kotlin.math.sin

/**
 * Acts as its own click listener; the listeners are attached in onViewCreated, so onClick only
 * ever sees the five button ids registered there.
 */
class OnBoardingFragment : BaseFragment(), View.OnClickListener {
    /**
     * Read from the "startFromInApp" argument in onCreateView; false when the fragment has no
     * arguments.
     */
    var isStartFromInApp = false
    private lateinit var binding : LayoutNewOnboardingBinding
    /**
     * Starts true and is replaced in onViewCreated by whether an http handler resolves. When it is
     * false, each constraint-set pass hides the Google button. onViewCreated runs before
     * onActivityCreated, so the value is set before the layout code reads it.
     */
    var hasExternalBrowserForSignIn : Boolean = true

    /**
     * Opens the account chooser with two options: "hideapple" set to "false" and "darkmode"
     * matching the current theme. The progress dialog shown at the end is hidden later through
     * iamTokenCallback's listener.
     */
    private fun askSignInRegion(){
        val map: HashMap<String, String> = HashMap()
        map["hideapple"] = "false"
        map["darkmode"] = ThemeUtils.isDarkMode().toString()
        // Sign-in, sign-up and WeChat login each call isCNSupported(true, true) just before their
        // present call; the Google path does not.
        IAMOAuth2SDK.getInstance(mActivity).isCNSupported(true, true)
        IAMOAuth2SDK.getInstance(mActivity).presentAccountChooser(mActivity, iamTokenCallback, map)
        showProgressDialog()
    }

    /**
     * Same steps as askSignInRegion, but it opens the sign-up screen with the URL from AccountUtil
     * instead of the chooser.
     */
    private fun askSignUpRegion(){
        IAMOAuth2SDK.getInstance(mActivity).isCNSupported(true, true)
        IAMOAuth2SDK.getInstance(mActivity).presentSignUpScreen(mActivity, iamTokenCallback, AccountUtil().getCustomSignUpUrl(false))
        showProgressDialog()
    }

    /**
     * Built on first use, so mActivity must already be a BaseActivity when a flow starts. The
     * listener forwards progress and login events to this fragment. In the upgrade alert, the
     * first action signs in with a null profile and the second only hides the progress dialog.
     */
    private val iamTokenCallback : IAMTokenCallback by lazy {
        IAMUtils(mActivity as BaseActivity, object : IAMUtils.IAMActionListener {
            override fun hideProgressDialog() {
                this@OnBoardingFragment.hideProgressDialog()
            }

            override fun logInUser(apiUserProfileResponse: APIUserProfileResponse) {
                this@OnBoardingFragment.logInUser(apiUserProfileResponse)
            }

            override fun showAlertToUpgradeToPro() {
                PaidUtils.showUpgradeToProAlert(mActivity as BaseActivity, {this@OnBoardingFragment.logInUser(null)}, {
                    this@OnBoardingFragment.hideProgressDialog()
                })
            }

            override fun showProgressDialog() {
                this@OnBoardingFragment.showProgressDialog()
            }
        }).getIAMTokenCallback()
    }

    /**
     * Same listener wiring as iamTokenCallback, but this IAMUtils instance supplies the callback
     * type that presentGoogleAccount takes. Each lazy value owns a separate IAMUtils instance.
     */
    private val googleNativeSignInCallback : GoogleNativeSignInCallback by lazy {
        IAMUtils(mActivity as BaseActivity, object : IAMUtils.IAMActionListener {
            override fun hideProgressDialog() {
                this@OnBoardingFragment.hideProgressDialog()
            }

            override fun logInUser(apiUserProfileResponse: APIUserProfileResponse) {
                this@OnBoardingFragment.logInUser(apiUserProfileResponse)
            }

            override fun showAlertToUpgradeToPro() {
                PaidUtils.showUpgradeToProAlert(mActivity as BaseActivity, {this@OnBoardingFragment.logInUser(null)}, {
                    this@OnBoardingFragment.hideProgressDialog()
                })
            }

            override fun showProgressDialog() {
                this@OnBoardingFragment.showProgressDialog()
            }
        }).getGoogleNativeCallback()
    }

    /**
     * Shared by the signUp tap and by the purchase-success path in onClick. The always-finish
     * check comes first, so a user with that flag on sees the settings dialog even when offline.
     */
    private fun handleSignUp() {
        Log.i(ACCOUNT_TAG,"Sign up Button Tap")
        if (isAlwaysFinishActivities()) {
            showDeveloperOptionSetting()
        } else if (isOnline()) {
            askSignUpRegion()
            Analytics.logEvent("ON_BOARDING", "ON_BOARDING", "SIGN_UP")
        } else {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Makes the same edits to the endConstraint set of landscapeLayout and of tabletLayout, then
     * runs that layout to its end state. A binding that is null in the inflated layout skips its
     * block. Called from onActivityCreated and after each configuration change.
     */
    private fun initializedViews() {
        var constraint: ConstraintSet.Constraint?
        binding.landscapeLayout?.getConstraintSet(R.id.endConstraint)?.also {
            if (!hasExternalBrowserForSignIn) {
                hideGoogleSignIn(it)
            }
            // Returning users lose the guest option: tryNotebook and its divider are set GONE in
            // the target set.
            if (appPreferences.getSignedInAtleastOnce()) {
                constraint = it.getConstraint(R.id.tryNotebook)
                constraint?.propertySet?.visibility = View.GONE
                constraint = it.getConstraint(R.id.divider)
                constraint?.propertySet?.visibility = View.GONE
            }
            if (CommonUtils.isMiVariant("ps")) {
                setConstraintsForChinaLocale(it)
            }
            // Runs after the edits, so the end state it moves to already carries them.
            binding.landscapeLayout?.transitionToEnd()
        }
        binding.tabletLayout?.getConstraintSet(R.id.endConstraint)?.also {
            if (!hasExternalBrowserForSignIn) {
                hideGoogleSignIn(it)
            }
            if (appPreferences.getSignedInAtleastOnce()) {
                constraint = it.getConstraint(R.id.tryNotebook)
                constraint?.propertySet?.visibility = View.GONE
                constraint = it.getConstraint(R.id.divider)
                constraint?.propertySet?.visibility = View.GONE
            }
            if (CommonUtils.isMiVariant("ps")) {
                setConstraintsForChinaLocale(it)
            }
            binding.tabletLayout?.transitionToEnd()
        }
    }

    /**
     * Reads the "always finish activities" developer setting. Any non-zero value counts as on, and
     * a missing value defaults to 0, which counts as off.
     */
    private fun isAlwaysFinishActivities(): Boolean {
        return Settings.System.getInt(mActivity.contentResolver,
                Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) != 0
    }

    /**
     * Values of the "mode" argument that logInUser switches on. MODE_ASK_FOR_ERROR is also what
     * the first two branches put into the outgoing Intent.
     */
    object Mode {
        const val MODE_ON_BOARDING = 1
        const val MODE_ASK_FOR_GUEST = 2
        const val MODE_ASK_FOR_ERROR = 3
    }

    /**
     * Completes a successful sign-in. It does nothing when the fragment has no arguments. When
     * "mode" is missing (-1) or unknown, only the analytics and the flag update run. The profile
     * is null when the user came through the upgrade alert.
     */
    fun logInUser(userProfileResponse : APIUserProfileResponse?) {
        val intent = Intent()
        if (arguments != null) {
            // The success events fire only before the first sign-in, because the flag is set right
            // after them.
            if (!appPreferences.getSignedInAtleastOnce()) {
                Analytics.logEvent(ZAEvents.onboard.ONBOARD_SUCCESS)
                Analytics.logEvent(ZAEvents.onboard.ONBOARD_SUCCESS_TEST)
            }
            appPreferences.setSignedInAtleastOnce(true)
            when (requireArguments().getInt("mode", -1)) {
                // Requires the host to be NoteBookActivity; the result is handed to it directly
                // and the activity is not finished.
                Mode.MODE_ON_BOARDING -> {
                    Analytics.logEvent("NOTEBOOK_GRID", "AS_USER", "SIGNED_IN")
                    intent.putExtra("mode", Mode.MODE_ASK_FOR_ERROR)
                    intent.putExtra("userResponse",userProfileResponse)
                    (mActivity as NoteBookActivity?)!!.performOperationAfterOnBoarding(intent)
                }
                Mode.MODE_ASK_FOR_GUEST -> {
                    Analytics.logEvent("NOTEBOOK_GRID", "AS_USER", "SIGNED_IN")
                    // Chooses the reference time for how long the user stayed a guest. It uses the
                    // stored sign-in date, or, when that is -1, the older of the oldest notebook
                    // and notecard dates. If that minimum is 0, for example because either source
                    // returned 0, signInDate stays -1.
                    var signInDate = NoteBookBaseApplication.getInstance().userPreferences.signInDate
                    if (signInDate == -1L) {
                        val oldestNotebookDate = zNoteDataHelper.oldestNotebook
                        val oldestNotecardDate = zNoteDataHelper.oldestNotecard
                        val oldestDate = minOf(oldestNotecardDate, oldestNotebookDate)
                        if (oldestDate != 0L) {
                            signInDate = oldestDate
                        }
                    }
                    // If signInDate is still -1, the interval is the whole current epoch time,
                    // which falls into the after-61-days bucket.
                    val currentTime = System.currentTimeMillis()
                    val timeInterval = currentTime - signInDate
                    // Counts whole days, truncated: 36 hours gives 1. A reference time a full day
                    // or more in the future gives a negative count and no event. Less than a day
                    // ahead truncates to 0 and logs the zeroth-day event.
                    val days = TimeUnit.MILLISECONDS.toDays(timeInterval)
                    if (days >= 0) {
                        // Example: a reference time 20 days back gives days = 20, which goes to
                        // SIGNED_IN_16_30_DAYS. Exactly 15 stays in the 1–15 bucket, 60 in 31–60,
                        // and 61 moves to AFTER_61.
                        if (days == 0L) {
                            Analytics.logEvent("INTRO_LOGIN", "AS_USER", "SIGNED_IN_ZEROTH_DAY")
                        } else if (days <= 15) {
                            AnalyticsUtil.addLoginAnalytics("INTRO_LOGIN", "SIGNED_IN_1_15_DAYS", days)
                        } else if (days <= 30) {
                            AnalyticsUtil.addLoginAnalytics("INTRO_LOGIN", "SIGNED_IN_16_30_DAYS", days)
                        } else if (days <= 60) {
                            AnalyticsUtil.addLoginAnalytics("INTRO_LOGIN", "SIGNED_IN_31_60_DAYS", days)
                        } else {
                            AnalyticsUtil.addLoginAnalytics("INTRO_LOGIN", "SIGNED_IN_AFTER_61_DAYS", days)
                        }
                    }
                    // Unlike the on-boarding branch, this one returns to the caller through the
                    // activity result and finishes.
                    intent.putExtra("mode", Mode.MODE_ASK_FOR_ERROR)
                    intent.putExtra("userResponse",userProfileResponse)
                    mActivity.setResult(Activity.RESULT_OK,intent)
                    mActivity.finish()
                }
                Mode.MODE_ASK_FOR_ERROR -> {
                    // Puts 10 as the mode, a value not defined in Mode, and finishes with
                    // RESULT_OK.
                    intent.putExtra("mode", 10)
                    mActivity.setResult(Activity.RESULT_OK,intent)
                    mActivity.finish()
                }
            }
        }
    }

    /**
     * Acts only when CommonUtils.isMiVariant("ps") is true, so callers can invoke it
     * unconditionally, as onActivityCreated does. It hides the Google button. If WeChat is
     * installed, it shows WeChat; otherwise it hides WeChat and id_or_container and restacks
     * signUp and zohoSignIn.
     */
    fun setConstraintsForChinaLocale(it: ConstraintSet) {
        if (CommonUtils.isMiVariant("ps")) {
            var constraint: ConstraintSet.Constraint?
            var layout : ConstraintSet.Layout?
            constraint = it.getConstraint(R.id.googleSignIn)
            constraint?.propertySet?.visibility = View.GONE
            // Both the set and the live view are changed, so the button stays hidden whether or
            // not the set is applied again.
            binding.googleSignIn.visibility = View.GONE
            if (CommonUtils.isWeChatInstalled(mActivity)) {
                constraint = it.getConstraint(R.id.weChatSignIn)
                constraint?.propertySet?.visibility = View.VISIBLE
            } else {
                constraint = it.getConstraint(R.id.weChatSignIn)
                constraint?.propertySet?.visibility = View.GONE
                constraint = it.getConstraint(R.id.id_or_container)
                constraint?.propertySet?.visibility = View.GONE
                binding.idOrContainer.visibility = View.GONE
                // A value of -1 clears a connection, and a width of 0 lets the constraints size
                // the view. signUp now starts at startGuideLine above divider, and zohoSignIn ends
                // at endGuideLine above signUp, so the two are stacked.
                constraint = it.getConstraint(R.id.signUp)
                layout = constraint?.layout
                layout?.startToStart = R.id.startGuideLine
                layout?.startToEnd = -1
                layout?.mWidth = 0
                layout?.bottomToTop = R.id.divider
                constraint = it.getConstraint(R.id.zohoSignIn)
                layout = constraint?.layout
                layout?.endToStart = -1
                layout?.endToEnd = R.id.endGuideLine
                layout?.bottomToTop = R.id.signUp
                layout?.mWidth = 0
            }
            // Only tryNotebook is hidden here, not the divider.
            if (appPreferences.getSignedInAtleastOnce()) {
                constraint = it.getConstraint(R.id.tryNotebook)
                constraint?.propertySet?.visibility = View.GONE
            }
        }
    }

    /**
     * Offers a jump to developer settings so the user can turn the flag off.
     * FLAG_ACTIVITY_NO_HISTORY keeps the settings screen out of the history once the user leaves
     * it. Cancel just closes the dialog.
     */
    private fun showDeveloperOptionSetting() {
        val dialog = AlertDialog.Builder(NBUtil.getContextThemeWrapper(mActivity))
                .setMessage(R.string.dont_keep_activity_message)
                .setPositiveButton(R.string.goto_settings) { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)
                    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                    startActivity(intent)
                }.setNegativeButton(resources.getString(R.string.COM_NOTEBOOK_CANCEL)){ _, _ ->}
                .create()
        dialog.show()
    }

    /**
     * Guest path: marks onboarding done and reports mode 0. The success events fire on every call,
     * without the signed-in-once check that logInUser uses.
     */
    private fun startTakingNotes() {
        NoteBookBaseApplication.getInstance().userPreferences.isOnBoardingDone = true
        val intent = Intent()
        intent.putExtra("mode", 0)
        Analytics.logEvent(ZAEvents.onboard.ONBOARD_SUCCESS)
        Analytics.logEvent(ZAEvents.onboard.ONBOARD_SUCCESS_TEST)
        // In NoteBookActivity the Intent goes straight to the activity. Any other host receives it
        // as the activity result and finishes.
        if (mActivity is NoteBookActivity){
            (mActivity as NoteBookActivity?)!!.performOperationAfterOnBoarding(intent)
        }else {
            mActivity.setResult(Activity.RESULT_OK,intent)
            mActivity.finish()
        }
    }

    /**
     * Starts WeChat login with the app id from the wechat_appid string resource. Results come back
     * through iamTokenCallback like the other flows, but no progress dialog is shown here.
     */
    private fun wechatLogin() {
        IAMOAuth2SDK.getInstance(mActivity).isCNSupported(true, true)
        IAMOAuth2SDK.getInstance(activity).presentWeChatLogin(mActivity,
                mActivity.resources.getString(R.string.wechat_appid), iamTokenCallback)
    }

    /**
     * Used when no browser handles http links. It always hides the Google button. Outside the "ps"
     * variant it also hides id_or_container and, on phones only, applies the same
     * signUp/zohoSignIn stacking that setConstraintsForChinaLocale uses.
     */
    fun hideGoogleSignIn(constraintSet: ConstraintSet) {
        var constraint: ConstraintSet.Constraint?
        var layout : ConstraintSet.Layout?
        constraint = constraintSet.getConstraint(R.id.googleSignIn)
        constraint?.propertySet?.visibility = View.GONE
        binding.googleSignIn.visibility = View.GONE
        if(!CommonUtils.isMiVariant("ps")) {
            constraint = constraintSet.getConstraint(R.id.id_or_container)
            constraint?.propertySet?.visibility = View.GONE
            binding.idOrContainer.visibility = View.GONE
            if (!isTablet()) {
                constraint = constraintSet.getConstraint(R.id.signUp)
                layout = constraint?.layout
                layout?.startToStart = R.id.startGuideLine
                layout?.startToEnd = -1
                layout?.mWidth = 0
                layout?.bottomToTop = R.id.divider
                constraint = constraintSet.getConstraint(R.id.zohoSignIn)
                layout = constraint?.layout
                layout?.endToStart = -1
                layout?.endToEnd = R.id.endGuideLine
                layout?.bottomToTop = R.id.signUp
                layout?.mWidth = 0
            }
        }
    }

    /**
     * Does the layout setup that needs measured views. In multi-window mode the covers are hidden
     * in both cover sets with zero transition duration, motionLayout is hidden, and motionLayout1
     * goes to its end. Otherwise the sets are edited just before the first draw and the two
     * layouts are chained.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
            if (NBUtil.isMultiWindow(mActivity)) {
                binding.motionLayout?.also {
                    // Runs once before the next draw. Hiding the covers in both coverStart and
                    // coverEnd keeps them gone at either end of the transition.
                    OneShotPreDrawListener.add(it, Runnable {
                            binding.motionLayout?.setTransitionDuration(0)
                            binding.motionLayout?.getConstraintSet(R.id.coverStart)?.also {
                                var constraint1: ConstraintSet.Constraint? = it!!.getConstraint(R.id.cover)
                                constraint1?.propertySet?.visibility = View.GONE
                                constraint1 = it.getConstraint(R.id.cover2)
                                constraint1?.propertySet?.visibility = View.GONE
                                constraint1 = it.getConstraint(R.id.cover3)
                                constraint1?.propertySet?.visibility = View.GONE
                                binding.cover?.visibility = View.GONE
                            }
                        binding.motionLayout?.getConstraintSet(R.id.coverEnd)?.also {
                            var constraint1: ConstraintSet.Constraint? = it!!.getConstraint(R.id.cover)
                            constraint1?.propertySet?.visibility = View.GONE
                            constraint1 = it.getConstraint(R.id.cover2)
                            constraint1?.propertySet?.visibility = View.GONE
                            constraint1 = it.getConstraint(R.id.cover3)
                            constraint1?.propertySet?.visibility = View.GONE
                            binding.cover?.visibility = View.GONE
                        }
                    })
                }
                binding.motionLayout?.visibility = View.GONE
                binding.motionLayout1?.transitionToEnd()
            } else {
                binding.motionLayout?.also {
                    // Deferred to pre-draw because setConstraintValues reads the caption's screen
                    // position and the covers' pivots, which depend on layout having run.
                    OneShotPreDrawListener.add(it) {
                        binding.motionLayout?.getConstraintSet(R.id.coverStart)?.also {
                            // The three cover views may be null in the inflated layout; the
                            // offsets are set only when all three exist.
                            if(binding.cover != null && binding.cover2 != null && binding.cover3 != null){
                                setConstraintValues(it!!)
                            }
                            if (!hasExternalBrowserForSignIn) {
                                hideGoogleSignIn(it)
                            }
                            // setConstraintsForChinaLocale checks the variant itself, so this call
                            // changes nothing outside the "ps" variant.
                            setConstraintsForChinaLocale(it)
                        }
                        binding.motionLayout?.getConstraintSet(R.id.coverEnd)?.also {
                            if(binding.cover != null && binding.cover2 != null && binding.cover3 != null) {
                                setConstraintValues(it!!)
                            }
                            if (!hasExternalBrowserForSignIn) {
                                hideGoogleSignIn(it)
                            }
                            if (appPreferences.getSignedInAtleastOnce()) {
                                var constraint: ConstraintSet.Constraint?
                                constraint = it.getConstraint(R.id.tryNotebook)
                                constraint?.propertySet?.visibility = View.GONE
                                constraint = it.getConstraint(R.id.divider)
                                constraint?.propertySet?.visibility = View.GONE
                            }
                            setConstraintsForChinaLocale(it)
                        }
                        // motionLayout1's "rest" and "coverEnd" sets get the same Google, guest
                        // and variant edits, but no cover offsets.
                        binding.motionLayout1?.getConstraintSet(R.id.rest)?.also {
                            if (!hasExternalBrowserForSignIn) {
                                hideGoogleSignIn(it)
                            }
                            if (appPreferences.getSignedInAtleastOnce()) {
                                var constraint: ConstraintSet.Constraint?
                                constraint = it.getConstraint(R.id.tryNotebook)
                                constraint?.propertySet?.visibility = View.GONE
                                constraint = it.getConstraint(R.id.divider)
                                constraint?.propertySet?.visibility = View.GONE
                            }
                            setConstraintsForChinaLocale(it)
                        }
                        binding.motionLayout1?.getConstraintSet(R.id.coverEnd)?.also {
                            if (!hasExternalBrowserForSignIn) {
                                hideGoogleSignIn(it)
                            }
                            if (appPreferences.getSignedInAtleastOnce()) {
                                var constraint: ConstraintSet.Constraint?
                                constraint = it.getConstraint(R.id.tryNotebook)
                                constraint?.propertySet?.visibility = View.GONE
                                constraint = it.getConstraint(R.id.divider)
                                constraint?.propertySet?.visibility = View.GONE
                            }
                            setConstraintsForChinaLocale(it)
                        }
                        // Rebuilds each scene from the edited sets so the changes above take
                        // effect.
                        binding.motionLayout?.rebuildScene()
                        binding.motionLayout1?.rebuildScene()
                    }

                }

                // Runs immediately, not in the pre-draw callback; it only touches landscapeLayout
                // and tabletLayout.
                initializedViews()

                binding.motionLayout?.also {
                    // If the view is already laid out with no layout pending, the transition
                    // starts now. Otherwise it waits for the next layout pass, and the listener
                    // removes itself so it fires only once.
                    if (it.isLaidOut && !it.isLayoutRequested) {
                        binding.motionLayout?.transitionToEnd()
                    } else {
                        it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int,
                                                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                                view.removeOnLayoutChangeListener(this)

                                binding.motionLayout?.transitionToEnd()
                            }
                        })
                    }


                }
                // Chains the animations: motionLayout1 starts only when motionLayout completes.
                // The other callbacks are empty.
                binding.motionLayout?.setTransitionListener(object : MotionLayout.TransitionListener {
                    override fun onTransitionCompleted(p0: MotionLayout?, p1: Int) {
                        binding.motionLayout1?.transitionToEnd()
                    }

                    override fun onTransitionChange(p0: MotionLayout?, p1: Int, p2: Int, p3: Float) {
                    }

                    override fun onTransitionTrigger(p0: MotionLayout?, p1: Int, p2: Boolean, p3: Float) {
                    }

                    override fun onTransitionStarted(p0: MotionLayout?, p1: Int, p2: Int) {
                    }

                })

            }


    }

    /**
     * signUp, googleSignIn and zohoSignIn use the same guard order: the always-finish flag first,
     * then connectivity, with a short toast when offline. weChatSignIn checks connectivity only.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.signUp -> {
                // A guest already on a PAID NoteBook plan needs a pro plan before signing up. The
                // stored guest plan JSON is parsed, and a plan id containing
                // "com.zoho.notebook.pro" continues straight to sign-up. Anything else, including
                // no stored plan, shows the pro bottom sheet.
                if (ZUtil.isGuestAccount() && zNoteDataHelper.getCurrentPlan("NoteBook") != null
                        && zNoteDataHelper.getCurrentPlan("NoteBook").source.equals("PAID")) {
                    var plan : PaidPlan? = null
                    if (!TextUtils.isEmpty(NoteBookApplication.getInstance().userPreferences.guestProPaidPlan)) {
                        plan = Gson().fromJson(NoteBookApplication.getInstance().userPreferences.guestProPaidPlan, PaidPlan::class.java)
                    }

                    if(plan != null && plan.notebook_plan_id!!.contains("com.zoho.notebook.pro")){
                        handleSignUp()
                    }else {
                        val fragmentManager = mActivity.supportFragmentManager
                        // Only onPurchaseSuccess continues to sign-up; the other two overrides
                        // just call the base class.
                        PaidUtils.showPaidFeaturesBottomSheetForPro(mBaseActivity, fragmentManager, null, object : PaidUtils.PaidUtilImpl() {
                            override fun onPurchaseSuccess(skuList: Bundle?) {
                                super.onPurchaseSuccess(skuList)
                                handleSignUp()
                            }

                            override fun onGetSkuDetail(skuDetail: ProductDetails?) {
                                super.onGetSkuDetail(skuDetail)
                            }

                            override fun onPurchaseFailure() {
                                super.onPurchaseFailure()
                            }
                        })
                    }
                }else {
                    handleSignUp()
                }
            }
            R.id.tryNotebook -> {
                NoteBookApplication.getInstance().initLog()
                Log.i(ACCOUNT_TAG,"Not now start Taking notes")
                Analytics.logEvent("ON_BOARDING", "ON_BOARDING", "GUEST_MODE")
                startTakingNotes()
                //To avoid double tap while callback
                binding.tryNotebook.setOnClickListener(null)
            }
            R.id.googleSignIn -> {
                Log.i(ACCOUNT_TAG,"Google Sign in Button Tap")
                if (isAlwaysFinishActivities()){
                    showDeveloperOptionSetting()
                }else if (isOnline()) {
                    // Passes the native_sign_id string resource; the result comes back through
                    // googleNativeSignInCallback.
                    IAMOAuth2SDK.getInstance(context).presentGoogleAccount(requireActivity(), googleNativeSignInCallback, requireActivity().resources.getString(R.string.native_sign_id))
                    showProgressDialog()
                    Analytics.logEvent("ON_BOARDING", "ON_BOARDING", "GOOGLE_SIGN_IN_TAP")
                } else {
                    Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            }
            R.id.zohoSignIn ->{
                Log.i(ACCOUNT_TAG,"Sign in Button Tap")
                if (isAlwaysFinishActivities()){
                    showDeveloperOptionSetting()
                }else if (isOnline()) {
                    askSignInRegion()
                    Analytics.logEvent("ON_BOARDING", "ON_BOARDING", "SIGN_IN")
                } else {
                    Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            }
            R.id.weChatSignIn -> {
                if (isOnline()) {
                    wechatLogin()
                    Analytics.logEvent("ON_BOARDING", "ON_BOARDING", "WECHAT_SIGN_IN_TAP")
                } else {
                    Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * On phones, either orientation detaches and reattaches this fragment so its view is rebuilt
     * for the new configuration. Reordering is disabled on API 26 and above. Any exception is
     * logged and otherwise ignored. initializedViews then runs on every device, tablets included.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if(!isTablet()){
            if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                try {
                    val ft = fragmentManager?.beginTransaction()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ft?.setReorderingAllowed(false)
                    }
                    ft?.detach(this)?.attach(this)?.commit()
                } catch (exception: Exception) {
                    Log.logException(exception)
                }
            }
        }
            initializedViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every other method reads this binding, so none of them may run before onCreateView.
        binding = LayoutNewOnboardingBinding.inflate(inflater,container,false)

        // requireArguments is reached only when arguments is non-null, because of the
        // short-circuit.
        isStartFromInApp = arguments != null && requireArguments().getBoolean("startFromInApp")
        // The enter events are logged only while the user has never signed in.
        if (!appPreferences.getSignedInAtleastOnce()) {
            Analytics.logEvent(ZAEvents.onboard.ENTER_ONBOARDING)
            Analytics.logEvent(ZAEvents.onboard.ENTER_ONBOARDING_TEST)
        }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("ON_BOARDING")
    }

    /**
     * Screen-in is logged before super.onResume, and screen-out after super.onPause.
     */
    override fun onResume() {
        Analytics.logScreen("ON_BOARDING")
        super.onResume()
    }

    /**
     * Registers this fragment for every button that onClick handles. It then decides whether any
     * browser can open http links, a result read by the hideGoogleSignIn calls in
     * onActivityCreated and initializedViews.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.zohoSignIn.setOnClickListener(this)
        binding.signUp.setOnClickListener(this)
        binding.googleSignIn.setOnClickListener(this)
        binding.tryNotebook.setOnClickListener(this)
        binding.weChatSignIn.setOnClickListener(this)
        hasExternalBrowserForSignIn = BrowserLinkUtil.hasResolvableHttpHandler(mActivity)
    }


    companion object {
        const val TAG = "LOGIN"
        /**
         * Labels the account log lines written by onClick and handleSignUp.
         */
        const val ACCOUNT_TAG = "ACCOUNTS_LOGS"
    }

    /**
     * Moves the three covers in the given set along a 60-degree line. cover moves up and left by a
     * distance that grows as the welcome caption sits higher. cover2 moves down and right by 0.2
     * of the container height, and cover3 moves up and left by 0.1 of it. Each pivot is added and
     * then subtracted, so a translation is just the sine or cosine term.
     */
    fun setConstraintValues(endConstraintSet: ConstraintSet) {

        var height = mActivity.resources.getDimension(R.dimen.cover_container_height).toInt()
        var heightPx = height
        var angle = 60.0


        val location = IntArray(2)
        // These are screen coordinates, so they include anything above the window, such as the
        // status bar.
        binding.welcomeCaption.getLocationOnScreen(location)
        val y = location[1]


        val coverPixelOffset = DisplayUtils.dpToPx(mActivity, 70)

        val deltaY: Float = (y - coverPixelOffset).toFloat()


        // Example: height 300 px, caption at y = 250, offset 210 px (70 dp at density 3). That
        // gives deltaY = 40, progress = 1 - 40/300 ≈ 0.867, and radius ≈ 260, so cover moves 130
        // left and about 225 up. A caption below height plus offset makes progress negative, and
        // the cover then moves down and right.
        var progress: Float = 1 - deltaY / heightPx

        val maxExtensionDelta: Float = heightPx * progress
        var atTheStart: Int = 0

        var radius: Double = (atTheStart + maxExtensionDelta).toDouble()
        var cy: Double = sin(Math.toRadians(angle)) * radius
        var cx: Double = cos(Math.toRadians(angle)) * radius
        cx = binding.cover!!.pivotX - cx
        cy = binding.cover!!.pivotY - cy

        val constraint = endConstraintSet.getConstraint(R.id.cover)
        val transform = constraint.transform

        transform.translationX = (cx - binding.cover!!.pivotX).toFloat()
        transform.translationY = (cy - binding.cover!!.pivotY).toFloat()

        // With the same height of 300: cover2 gets radius 60, so it moves +30 in x and about +52
        // in y; cover3 gets radius 30, so it moves -15 in x and about -26 in y.
        radius = 0.2 * height

        cy = binding.cover2!!.pivotY + sin(Math.toRadians(angle)) * radius
        cx = binding.cover2!!.pivotX + cos(Math.toRadians(angle)) * radius
        val constraint2 = endConstraintSet.getConstraint(R.id.cover2)
        val transform2 = constraint2.transform
        transform2.translationX = (cx - binding.cover2!!.pivotX).toFloat()
        transform2.translationY = (cy - binding.cover2!!.pivotY).toFloat()

        radius = 0.1 * height
        cy = binding.cover3!!.pivotY - sin(Math.toRadians(angle)) * radius
        cx = binding.cover3!!.pivotX - cos(Math.toRadians(angle)) * radius
        val constraint3 = endConstraintSet.getConstraint(R.id.cover3)
        val transform3 = constraint3.transform
        transform3.translationX = (cx - binding.cover3!!.pivotX).toFloat()
        transform3.translationY = (cy - binding.cover3!!.pivotY).toFloat()
    }

}
