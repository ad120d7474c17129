/*
 * Runs the onboarding screen: it picks a window background for the theme, adjusts the constraint
 * sets of its motion layouts for the sign-in buttons this device can offer, plays the intro
 * transitions, and turns button taps into sign-up, sign-in, Google, WeChat or guest flows. Sign-in
 * callbacks built by IAMUtils route back into logInUser, which records first sign-in, prepares
 * data on a background coroutine and then finishes with result mode 3. The guest path finishes
 * with mode 0 instead. Setup runs from onStart, so it repeats each time the screen becomes visible
 * again.
 */
package com.zoho.notebook.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.OneShotPreDrawListener

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.accounts.zohoaccounts.listener.GoogleNativeSignInCallback
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.databinding.LayoutNewOnboardingBinding
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_sync.sync.models.APIUserProfileResponse
import com.zoho.notebook.utils.BrowserLinkUtil
import com.zoho.notebook.utils.IAMUtils
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook_api_kit.response.ExtraSettings
import com.zoho.notebook_api_kit.response.OrgDetails
import com.zoho.notebook_api_kit.response.ZNUserProfile

import kotlin.math.cos
import kotlin.math.sin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Handles every button through one onClick; the listeners are attached in onViewCreated, not in
 * onCreate.
 */
class OnBoardingActivity : BaseActivity(), View.OnClickListener {

    /**
     * ACCOUNT_TAG is the log tag used for every button-tap log line written by onClick.
     */
    companion object {
        const val TAG = "LOGIN"
        const val ACCOUNT_TAG = "ACCOUNTS_LOGS"
    }

    /**
     * Inflated on first access, which is setContentView in onCreate on the main thread, so the
     * lock-free lazy mode is enough; later reads return the same binding.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        LayoutNewOnboardingBinding.inflate(layoutInflater)
    }

    /**
     * Stays true until onViewCreated asks BrowserLinkUtil, and that must happen before
     * onActivityCreated reads it to decide whether the Google button is hidden.
     */
    private var hasExternalBrowserForSignIn: Boolean = true

    /**
     * Built on first use by the sign-in, sign-up and WeChat flows; the listener forwards each
     * IAMUtils event to this activity's own progress-dialog and logInUser methods.
     */
    private val iamTokenCallback: IAMTokenCallback by lazy {
        IAMUtils(this, object : IAMUtils.IAMActionListener {
            override fun showAlertToUpgradeToPro() {
                // The first callback given to showUpgradeToProAlert signs the user in without a
                // profile, so logInUser gets null; the second only hides the progress dialog left
                // open by the sign-in flow.
                PaidUtils
                    .showUpgradeToProAlert(
                        this@OnBoardingActivity,
                        {
                            this@OnBoardingActivity.logInUser(null)
                        },
                        {
                            this@OnBoardingActivity.hideProgressDialog()
                        },
                    )
            }

            override fun logInUser(apiUserProfileResponse: APIUserProfileResponse) {
                this@OnBoardingActivity.logInUser(apiUserProfileResponse)
            }

            override fun showProgressDialog() {
                this@OnBoardingActivity.showProgressDialog()
            }

            override fun hideProgressDialog() {
                this@OnBoardingActivity.hideProgressDialog()
            }
        }).getIAMTokenCallback()
    }

    /**
     * Same listener as iamTokenCallback, but IAMUtils hands back its Google native callback, which
     * only the Google sign-in button passes to presentGoogleAccount.
     */
    private val googleNativeSignInCallback: GoogleNativeSignInCallback by lazy {
        IAMUtils(this, object : IAMUtils.IAMActionListener {
            override fun showAlertToUpgradeToPro() {
                PaidUtils
                    .showUpgradeToProAlert(
                        this@OnBoardingActivity,
                        {
                            this@OnBoardingActivity.logInUser(null)
                        },
                        {
                            this@OnBoardingActivity.hideProgressDialog()
                        },
                    )
            }

            override fun logInUser(apiUserProfileResponse: APIUserProfileResponse) {
                this@OnBoardingActivity.logInUser(apiUserProfileResponse)
            }

            override fun showProgressDialog() {
                this@OnBoardingActivity.showProgressDialog()
            }

            override fun hideProgressDialog() {
                this@OnBoardingActivity.hideProgressDialog()
            }
        }).getGoogleNativeCallback()
    }

    /**
     * The onboarding events are logged only while the signed-in flag is unset, so they fire for
     * first-time users and stop once logInUser sets it.
     */
    override fun onStart() {
        super.onStart()
        if (!appPreferences.getSignedInAtleastOnce()) {
            Analytics.logEvent(ZAEvents.onboard.ENTER_ONBOARDING)
            Analytics.logEvent(ZAEvents.onboard.ENTER_ONBOARDING_TEST)
        }
        // Runs on every start, not once per instance: listeners are set again and the constraint
        // adjustments and transitions are queued again.
        onViewCreated()
    }

    override fun onResume() {
        Analytics.logScreen("ON_BOARDING")
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("ON_BOARDING")
    }

    /**
     * The window background is set before the content view so the splash drawable matching dark or
     * light mode shows behind the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val drawableRes = if (ThemeUtils.isDarkMode()) R.drawable.splash_drawable_dark else R.drawable.splash_drawable
        window.setBackgroundDrawableResource(drawableRes)
        setContentView(binding.root)
        // A duration of zero makes both motion layouts jump to their end state instead of
        // animating; the bindings are nullable because these views exist only in some layout
        // variants.
        binding.motionLayout?.setTransitionDuration(0)
        binding.motionLayout1?.setTransitionDuration(0)
    }

    /**
     * The one click listener for all five buttons is this activity, and onClick dispatches by view
     * id.
     */
    private fun onViewCreated() {
        binding.zohoSignIn.setOnClickListener(this@OnBoardingActivity)
        binding.signUp.setOnClickListener(this@OnBoardingActivity)
        binding.googleSignIn.setOnClickListener(this@OnBoardingActivity)
        binding.tryNotebook.setOnClickListener(this@OnBoardingActivity)
        binding.weChatSignIn.setOnClickListener(this@OnBoardingActivity)
        hasExternalBrowserForSignIn = BrowserLinkUtil.hasResolvableHttpHandler(this)
        onActivityCreated()
    }

    /**
     * Chooses between two set-ups: in multi-window mode the cover animation is dropped and only
     * motionLayout1 is adjusted and played, otherwise both motion layouts and the landscape and
     * tablet layouts are adjusted before their transitions run.
     */
    private fun onActivityCreated() {
        if (NBUtil.isMultiWindow(this)){
            binding.motionLayout?.let {
                // The pre-draw listener runs once, after measuring, so the constraint sets are
                // edited only after the views have sizes.
                OneShotPreDrawListener.add(binding.motionLayout!!) {
                    binding.motionLayout?.apply {
                        setTransitionDuration(0)
                        getConstraintSet(R.id.coverStart)?.let {
                            it.getConstraint(R.id.cover)?.propertySet?.visibility = View.GONE
                            it.getConstraint(R.id.cover2)?.propertySet?.visibility = View.GONE
                            it.getConstraint(R.id.cover3)?.propertySet?.visibility = View.GONE
                            binding.cover?.visibility = View.GONE
                        }
                        getConstraintSet(R.id.coverEnd)?.let {
                            it.getConstraint(R.id.cover)?.propertySet?.visibility = View.GONE
                            it.getConstraint(R.id.cover2)?.propertySet?.visibility = View.GONE
                            it.getConstraint(R.id.cover3)?.propertySet?.visibility = View.GONE
                            binding.cover?.visibility = View.GONE
                        }
                    }
                }
                // Hiding the first motion layout removes the cover area in multi-window mode; the
                // buttons stay on motionLayout1.
                binding.motionLayout?.visibility = View.GONE

            }
            // Both the rest and coverEnd sets get the same button rules, and rebuildScene makes
            // motionLayout1 apply the edited sets before transitionToEnd.
            binding.motionLayout1?.getConstraintSet(R.id.rest)?.let { adjustSecondLayoutConstraints(it) }
            binding.motionLayout1?.getConstraintSet(R.id.coverEnd)?.let { adjustSecondLayoutConstraints(it) }
            binding.motionLayout1?.rebuildScene()
            binding.motionLayout1?.transitionToEnd()
        }else {
            binding.motionLayout?.let {
                OneShotPreDrawListener.add(binding.motionLayout!!) {
                    // setConstraintValues reads on-screen positions, so it runs inside the
                    // pre-draw callback and only when all three cover views exist in this layout.
                    binding.motionLayout?.getConstraintSet(R.id.coverStart)?.let { constraintSet ->
                        binding.cover?.let { binding.cover2?.let { binding.cover3?.let { setConstraintValues(constraintSet) } } }
                        if (!hasExternalBrowserForSignIn) {
                            hideGoogleSignIn(constraintSet)
                        }
                        setConstraintsForChinaLocale(constraintSet)
                    }

                    binding.motionLayout?.getConstraintSet(R.id.coverEnd)?.let { constraintSet ->
                        binding.cover?.let { binding.cover2?.let { binding.cover3?.let { setConstraintValues(constraintSet) } } }
                        if (!hasExternalBrowserForSignIn) {
                            hideGoogleSignIn(constraintSet)
                        }
                        // The guest button and its divider leave the end state once any account
                        // has signed in on this device, or when CommonUtils.isNonPsVariant("ps")
                        // is true.
                        if (appPreferences.getSignedInAtleastOnce() || CommonUtils.isNonPsVariant("ps")) {
                            constraintSet.getConstraint(R.id.tryNotebook)?.propertySet?.visibility = View.GONE
                            constraintSet.getConstraint(R.id.divider)?.propertySet?.visibility = View.GONE
                        }
                        setConstraintsForChinaLocale(constraintSet)
                    }

                    // The second motion layout gets the same button rules for its rest and
                    // coverEnd sets, so the buttons match whichever layout finishes last.
                    binding.motionLayout1?.getConstraintSet(R.id.rest)?.let { constraintSet ->
                        if (!hasExternalBrowserForSignIn) {
                            hideGoogleSignIn(constraintSet)
                        }
                        if (appPreferences.getSignedInAtleastOnce() || CommonUtils.isNonPsVariant("ps")) {
                            constraintSet.getConstraint(R.id.tryNotebook)?.propertySet?.visibility = View.GONE
                            constraintSet.getConstraint(R.id.divider)?.propertySet?.visibility = View.GONE
                        }
                        setConstraintsForChinaLocale(constraintSet)
                    }

                    binding.motionLayout1?.getConstraintSet(R.id.coverEnd)?.let { constraintSet ->
                        if (!hasExternalBrowserForSignIn) {
                            hideGoogleSignIn(constraintSet)
                        }
                        if (appPreferences.getSignedInAtleastOnce() || CommonUtils.isNonPsVariant("ps")) {
                            constraintSet.getConstraint(R.id.tryNotebook)?.propertySet?.visibility = View.GONE
                            constraintSet.getConstraint(R.id.divider)?.propertySet?.visibility = View.GONE
                        }
                        setConstraintsForChinaLocale(constraintSet)
                    }

                    // rebuildScene applies the edited sets of the first motion layout; the edits
                    // to motionLayout1 take effect when it is later told to transition.
                    binding.motionLayout?.rebuildScene()
                }
            }
            // The landscape and tablet layouts are adjusted and started at once, with no wait for
            // layout.
            initializedViews()
            binding.motionLayout?.let {
                // If the view is already laid out and no new layout is pending the transition
                // starts now; otherwise it waits for the next layout pass.
                if (it.isLaidOut && !it.isLayoutRequested){
                    binding.motionLayout?.transitionToEnd()
                }
                else{
                    it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
                        override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            // The listener removes itself first so later layout changes, such as
                            // rotation or keyboard changes, do not restart the transition.
                            v?.removeOnLayoutChangeListener(this)
                            binding.motionLayout?.transitionToEnd()
                        }
                    })
                }
                it.setTransitionListener(object: MotionLayout.TransitionListener{
                    override fun onTransitionCompleted(p0: MotionLayout?, p1: Int) {
                        // Chains the two layouts: motionLayout1 starts only when the first
                        // transition completes, so the buttons follow the cover animation.
                        binding.motionLayout1?.transitionToEnd()
                    }

                    override fun onTransitionChange(p0: MotionLayout?, p1: Int, p2: Int, p3: Float) {
                    }

                    override fun onTransitionStarted(p0: MotionLayout?, p1: Int, p2: Int) {
                    }

                    override fun onTransitionTrigger(p0: MotionLayout?, p1: Int, p2: Boolean, p3: Float) {
                    }
                })
            }
        }
    }

    /**
     * Applies to one set the Google, guest-button and WeChat rules that the normal branch writes
     * out inline; only the multi-window branch calls it.
     */
    private fun adjustSecondLayoutConstraints(constraintSet: ConstraintSet) {
        if (!hasExternalBrowserForSignIn) {
            hideGoogleSignIn(constraintSet)
        }
        if (appPreferences.getSignedInAtleastOnce() || CommonUtils.isNonPsVariant("ps")) {
            constraintSet.getConstraint(R.id.tryNotebook)?.propertySet?.visibility = View.GONE
            constraintSet.getConstraint(R.id.divider)?.propertySet?.visibility = View.GONE
        }
        setConstraintsForChinaLocale(constraintSet)
    }

    /**
     * Unlike the motion layouts, these edits are not deferred to a pre-draw callback, and
     * transitionToEnd runs straight after each set is changed.
     */
    private fun initializedViews() {
        /*
        * adjust the end constraints of the landscape and tablet layouts, then run their transitions
        * */
        binding.landscapeLayout?.getConstraintSet(R.id.endConstraint)?.let { constraintSet ->
            if (!hasExternalBrowserForSignIn) {
                hideGoogleSignIn(constraintSet)
            }
            if (appPreferences.getSignedInAtleastOnce() || CommonUtils.isNonPsVariant("ps")) {
                constraintSet.getConstraint(R.id.tryNotebook)?.propertySet?.visibility = View.GONE
                constraintSet.getConstraint(R.id.divider)?.propertySet?.visibility = View.GONE
            }
            // setConstraintsForChinaLocale checks isMiVariant itself, so this guard gives the same
            // result as calling it without one.
            if (CommonUtils.isMiVariant("ps")) {
                setConstraintsForChinaLocale(constraintSet)
            }
            binding.landscapeLayout?.transitionToEnd()
        }

        binding.tabletLayout?.getConstraintSet(R.id.endConstraint)?.let { constraintSet ->
            if (!hasExternalBrowserForSignIn) {
                hideGoogleSignIn(constraintSet)
            }
            if (appPreferences.getSignedInAtleastOnce() || CommonUtils.isNonPsVariant("ps")) {
                constraintSet.getConstraint(R.id.tryNotebook)?.propertySet?.visibility = View.GONE
                constraintSet.getConstraint(R.id.divider)?.propertySet?.visibility = View.GONE
            }
            // The tablet set gets these edits only when isChinaLocale() is true, and the method
            // then acts only when isMiVariant("ps") also holds.
            if (CommonUtils.isChinaLocale()) {
                setConstraintsForChinaLocale(constraintSet)
            }
            binding.tabletLayout?.transitionToEnd()
        }

    }

    /**
     * Despite its name, the method acts only when CommonUtils.isMiVariant("ps") is true; for any
     * other build it leaves the set and the views unchanged.
     */
    internal fun setConstraintsForChinaLocale(endConstraintSet: ConstraintSet) {
        if (CommonUtils.isMiVariant("ps")) {
            endConstraintSet.getConstraint(R.id.googleSignIn)?.propertySet?.visibility = View.GONE
            // Both the constraint set and the live view are hidden, because a later transition
            // would otherwise restore the view from the set.
            binding.googleSignIn.visibility = View.GONE
            // With WeChat installed the WeChat button replaces Google; without it both alternate
            // buttons and their container are removed.
            if (CommonUtils.isWeChatInstalled(this@OnBoardingActivity)) {
                endConstraintSet.getConstraint(R.id.weChatSignIn)?.propertySet?.visibility = View.VISIBLE
            } else {
                endConstraintSet.getConstraint(R.id.weChatSignIn)?.propertySet?.visibility = View.GONE
                endConstraintSet.getConstraint(R.id.id_or_container)?.propertySet?.visibility = View.GONE
                binding.idOrContainer.visibility = View.GONE
                // -1 clears the old start-to-end link and a width of 0 lets the button stretch
                // between its constraints, so sign-up spans from the start guideline and sits
                // above the divider.
                endConstraintSet.getConstraint(R.id.signUp)?.layout?.apply {
                    startToStart = R.id.startGuideLine
                    startToEnd = -1
                    mWidth = 0
                    bottomToTop = R.id.divider
                }

                // Sign-in is anchored to the end guideline and stacked above sign-up, so the two
                // remaining buttons form a full-width column instead of a row.
                endConstraintSet.getConstraint(R.id.zohoSignIn)?.layout?.apply {
                    endToStart = -1
                    endToEnd = R.id.endGuideLine
                    bottomToTop = R.id.signUp
                    mWidth = 0
                }
            }
            // Only the guest button is hidden here; the divider is hidden by the callers' own
            // checks on the same condition.
            if (appPreferences.getSignedInAtleastOnce() || CommonUtils.isNonPsVariant("ps")) {
                endConstraintSet.getConstraint(R.id.tryNotebook)?.propertySet?.visibility = View.GONE
            }
        }
    }

    /**
     * Computes end-state translations for the three cover views from the cover container height
     * and the welcome caption's position; it needs a finished layout for getLocationOnScreen to
     * return real coordinates.
     */
    internal fun setConstraintValues(endConstraintSet: ConstraintSet) {
        val coverSize = resources.getDimension(R.dimen.cover_container_height).toInt()
        val arr = IntArray(2)
        binding.welcomeCaption.getLocationOnScreen(arr)
        val top = arr[1]
        val offSet = DisplayUtils.dpToPx(this, 70)
        // Example: coverSize 300 px, caption top 500 px and 70 dp giving 140 px at density 2, so
        // endPos is 360, h is 1.2 and finalCoverSize is -0.2.
        val endPos = top - offSet
        val h = endPos.toFloat() / coverSize.toFloat()
        val finalCoverSize = 1 - h
        binding.cover?.let { cover ->
            val angle = 60.0 //Change the angle to get alignment like the start state
            // The pivot is added here and subtracted again below, so only the offset counts; for
            // the example the translation is 300 × 0.2 × 0.5 = 30 px right and 300 × 0.2 × 0.866 ≈
            // 52 px down.
            val toX = cover.pivotX - coverSize * finalCoverSize * cos(Math.toRadians(angle))
            val toY = cover.pivotY - coverSize * finalCoverSize * sin(Math.toRadians(angle))
            // Called only when cover, cover2 and cover3 all exist, so getConstraint returns an
            // entry for each of these ids.
            endConstraintSet.getConstraint(R.id.cover).transform.let {
                it.translationX = (toX - cover.pivotX).toFloat()
                it.translationY = (toY - cover.pivotY).toFloat()
            }
        }

        binding.cover2?.let {  cover2 ->
            val angle = 60.0 //Change the angle to get alignment like the start state
            val factor = 0.20
            // cover2 moves down and right by a fixed 20 percent of coverSize; with 300 px that is
            // 30 px in x and about 52 px in y.
            val toX = cover2.pivotX + factor * coverSize * cos(Math.toRadians(angle))
            val toY = cover2.pivotY + factor * coverSize * sin(Math.toRadians(angle))
            endConstraintSet.getConstraint(R.id.cover2).transform.let {
                it.translationX = (toX - cover2.pivotX).toFloat()
                it.translationY = (toY - cover2.pivotY).toFloat()
            }
        }

        binding.cover3?.let { cover3 ->
            val angle = 60.0 //Change the angle to get alignment like the start state
            val factor = 0.1
            // cover3 moves the other way by 10 percent of coverSize; with 300 px that is -15 px in
            // x and about -26 px in y.
            val toX = cover3.pivotX - factor * coverSize * cos(Math.toRadians(angle))
            val toY = cover3.pivotY - factor * coverSize * sin(Math.toRadians(angle))
            endConstraintSet.getConstraint(R.id.cover3).transform.let {
                it.translationX = (toX - cover3.pivotX).toFloat()
                it.translationY = (toY - cover3.pivotY).toFloat()
            }
        }
    }

    /**
     * Hides the Google button in the set and on screen; the container and the reflow of the
     * remaining buttons are handled here only when isMiVariant("ps") is false, leaving them to
     * setConstraintsForChinaLocale otherwise.
     */
    internal fun hideGoogleSignIn(constraintSet: ConstraintSet) {
        constraintSet.getConstraint(R.id.googleSignIn)?.propertySet?.visibility = View.GONE
        binding.googleSignIn.visibility = View.GONE
        if (!CommonUtils.isMiVariant("ps")) {
            constraintSet.getConstraint(R.id.id_or_container)?.propertySet?.visibility = View.GONE
            binding.idOrContainer.visibility = View.GONE
            // On tablets the button positions are left as they are, and only phones get sign-up
            // and sign-in restacked into one full-width column.
            if (!isTablet()) {
                constraintSet.getConstraint(R.id.signUp)?.layout?.apply {
                    startToStart = R.id.startGuideLine
                    startToEnd = -1
                    mWidth = 0
                    bottomToTop = R.id.divider
                }

                constraintSet.getConstraint(R.id.zohoSignIn)?.layout?.apply {
                    endToStart = -1
                    endToEnd = R.id.endGuideLine
                    bottomToTop = R.id.signUp
                    mWidth = 0
                }
            }
        }
    }

    private fun isAlwaysFinishActivities(): Boolean {
        // Reads the platform's always-finish-activities developer setting; with it set, every
        // activity is destroyed as soon as the user leaves it. A missing value counts as off.
        return Settings.System.getInt(contentResolver, Settings.System.ALWAYS_FINISH_ACTIVITIES, 0) != 0
    }

    /**
     * Sign-up, sign-in and Google sign-in first check that developer setting and then
     * connectivity; with no network each path shows a short toast and starts nothing.
     */
    override fun onClick(view: View) {
        val id = view.id
        when (id) {
            R.id.signUp -> {
                Log.i(ACCOUNT_TAG, "Sign up Button Tap")
                // With the setting on, a dialog pointing to developer settings is shown in place
                // of the sign-up flow.
                if (isAlwaysFinishActivities()) {
                    showDeveloperOptionSetting()
                } else {
                    if (isOnline()) {
                        askSignUpRegion()
                        Analytics.logEvent("ON_BOARDING", "ON_BOARDING", "SIGN_UP")
                    } else {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            R.id.zohoSignIn -> {
                Log.i(ACCOUNT_TAG, "Sign in Button Tap")
                if (isAlwaysFinishActivities()) {
                    showDeveloperOptionSetting()
                } else {
                    if (NetworkUtil.isOnline()) {
                        askSignInRegion()
                        Analytics.logEvent("ON_BOARDING", "ON_BOARDING", "SIGN_IN")
                    } else {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    }

                }
            }

            R.id.googleSignIn -> {
                Log.i(ACCOUNT_TAG, "Google Sign in Button Tap")
                if (isAlwaysFinishActivities()) {
                    showDeveloperOptionSetting()
                } else {
                    if (isOnline()) {
                        val iamOAuth2SDK = IAMOAuth2SDK.getInstance(this)
                        // The Google flow uses the callback built by googleNativeSignInCallback;
                        // its hideProgressDialog hook closes the dialog opened on the next line.
                        iamOAuth2SDK.presentGoogleAccount(this, googleNativeSignInCallback, resources.getString(R.string.native_sign_id))
                        showProgressDialog()
                        Analytics.logEvent("ON_BOARDING", "ON_BOARDING", "GOOGLE_SIGN_IN_TAP")
                    } else {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // WeChat goes straight to the connectivity check without the developer-setting check
            // the other sign-in buttons make.
            R.id.weChatSignIn -> {
                if (isOnline()) {
                    weChatLogin()
                    Analytics.logEvent("ON_BOARDING", "ON_BOARDING", "WECHAT_SIGN_IN_TAP")
                } else {
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            }

            R.id.tryNotebook -> {
                NoteBookApplication.getInstance().initLog()
                Log.i(ACCOUNT_TAG, "Not now start Taking notes")
                Analytics.logEvent("ON_BOARDING", "ON_BOARDING", "GUEST_MODE")
                startTakingNotes()
                // Clearing the listener stops a second tap from logging and setting the result
                // again before finish takes effect.
                binding.tryNotebook.setOnClickListener(null)
            }
        }
    }

    /**
     * The prompt map is passed to presentAccountChooser as string flags; darkmode is "true" or
     * "false" from the current theme.
     */
    private fun askSignInRegion() {
        val prompHashTable = HashMap<String, String>()
        prompHashTable["hideapple"] = "false"
        prompHashTable["hide_fs"] = "false"
        prompHashTable["darkmode"] = ThemeUtils.isDarkMode().toString()

        val iamOAuth2SDK = IAMOAuth2SDK.getInstance(this)
        // isCNSupported is set on the shared SDK instance before each flow is presented; the
        // sign-up and WeChat paths repeat the same call.
        iamOAuth2SDK.isCNSupported(true, true)
        iamOAuth2SDK.presentAccountChooser(this, iamTokenCallback, prompHashTable)
        showProgressDialog()
    }

    private fun askSignUpRegion() {
        val iamOAuth2SDK = IAMOAuth2SDK.getInstance(this)
        iamOAuth2SDK.isCNSupported(true, true)
        // The sign-up screen gets its URL from accountUtil and reports back through the same
        // iamTokenCallback as sign-in.
        iamOAuth2SDK.presentSignUpScreen(this, iamTokenCallback, accountUtil.getCustomSignUpUrl(false))
        showProgressDialog()
    }

    /**
     * Offers a shortcut to developer settings so the user can turn off the always-finish setting;
     * Cancel only closes the dialog.
     */
    private fun showDeveloperOptionSetting() {
        val alertDialog: Dialog =
            AlertDialog
                .Builder(NBUtil.getContextThemeWrapper(this))
                .setMessage(R.string.dont_keep_activity_message)
                .setPositiveButton(R.string.goto_settings
                ) { _, _ ->
                    startActivity(Intent(android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)
                            .apply {
                                // With no-history set, the settings screen is dropped from the
                                // back stack once the user leaves it.
                                flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                            })
                }
                .setNegativeButton(resources.getString(R.string.COM_NOTEBOOK_CANCEL)
                ) { _, _ -> }
                .create()
        alertDialog.show()
    }


    private fun weChatLogin() {
        val iamOAuth2SDK = IAMOAuth2SDK.getInstance(this)
        iamOAuth2SDK.isCNSupported(true, true)
        iamOAuth2SDK.presentWeChatLogin(this, resources.getString(R.string.wechat_appid), iamTokenCallback)
    }

    /**
     * Called by both IAMUtils listeners and by the upgrade alert; response is null on the upgrade
     * path, so every use of it is null-checked.
     */
    internal fun logInUser(response: APIUserProfileResponse?) {
        // The flag must be read before it is set below, or the first-success events would never be
        // logged.
        if (!appPreferences.getSignedInAtleastOnce()) {
            Analytics.logEvent(ZAEvents.onboard.ONBOARD_SUCCESS)
            Analytics.logEvent(ZAEvents.onboard.ONBOARD_SUCCESS_TEST)
        }
        Analytics.logEvent("NOTEBOOK_GRID", "AS_USER", "SIGNED_IN")
        appPreferences.setSignedInAtleastOnce(true)

        this@OnBoardingActivity.showProgressDialog()
        val uiSyncUseCase = NoteBookApplication.getInstance().getUiSyncUseCase()
        // GlobalScope is not tied to this activity, so the background work keeps running after
        // finish.
        GlobalScope.launch(Dispatchers.IO) {
            Log.e("Notes", "Handling sign up preference")
            // Null when the response or its created time is missing, and handleSignUpPreference
            // then gets false.
            val isFromSignUp = response?.created_time?.time?.isFromSignUp()
            Log.e("Notes", "Handling sign up preference SignUp value :" + isFromSignUp)
            uiSyncUseCase?.syncManager?.handleSignUpPreference(isFromSignUp ?: false)
            val zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
            // Public covers and stock templates are created only while the user preference says
            // covers have not been copied yet.
            if (!NoteBookBaseApplication.getInstance().userPreferences.isCoverCopied) {
                zNoteDataHelper.copyPublicCovers()
                zNoteDataHelper.createStockTypeTemplates()
            }
            // The profile sync and the finishing block are sibling coroutines, so the activity may
            // finish before the profile is stored.
            launch(Dispatchers.IO) {
                if (response != null) {
                    val znUserProfile = toZnUserProfile(response)
                    NoteBookApplication.getInstance().getPlatformSM().zSyncUseCase.userProfileSyncUC.userProfileFetchedSuccess(znUserProfile)
                    NoteBookApplication.getInstance().getPlatformSM().beforeInitialSync()
                }
            }
            // The result carries mode 3 and the response, which may be null; the catch logs any
            // exception from the UI steps instead of letting it escape.
            launch(Dispatchers.Main) {
                try {
                    val intent = Intent()
                    intent.putExtra("mode", 3)
                    intent.putExtra("userResponse", response)
                    setResult(Activity.RESULT_OK, intent)
                    this@OnBoardingActivity.hideProgressDialog()
                    finish()
                } catch (e: Exception) {
                    Log.logException(e)
                }
            }
        }
    }

    /**
     * The guest path marks onboarding as done and returns mode 0 with no profile; it logs the
     * success events on every call, not only the first.
     */
    private fun startTakingNotes() {
        Analytics.logEvent(ZAEvents.onboard.ONBOARD_SUCCESS)
        Analytics.logEvent(ZAEvents.onboard.ONBOARD_SUCCESS_TEST)
        val preferences = NoteBookBaseApplication.getInstance().userPreferences
        preferences.isOnBoardingDone = true
        val intent = Intent()
        intent.putExtra("mode", 0)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * finishAffinity also closes the activities below this one in the task, so back leaves the app
     * instead of returning to the screen that opened onboarding.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
    }

    /**
     * Copies the API profile field by field into a ZNUserProfile; missing ids become 0L and a
     * missing created time becomes "0".
     */
    internal fun toZnUserProfile(userProfileResponse: APIUserProfileResponse): ZNUserProfile {
        return ZNUserProfile().apply {
            zuid = userProfileResponse.zuid?.toLong() ?: 0L
            zoid = userProfileResponse.zoid?.toLong() ?: 0L
            // The created time is stored as text of its time value in milliseconds.
            createdTime = "${userProfileResponse.created_time?.time ?: 0}"
            timeZone = userProfileResponse.time_zone
            accountActive = userProfileResponse.isActive_account
            defaultNotecardColor = userProfileResponse.default_notecard_color
            defaultNotebookId = userProfileResponse.default_notebook_id
            defaultCoverImageId = userProfileResponse.default_cover_image_id
            referralCode = userProfileResponse.referral_code
            inviteUrl = userProfileResponse.invite_url
            extraSettings = (ExtraSettings().apply {
                showAllNotes = userProfileResponse.isShowAllNotes
                sendCrashReports = userProfileResponse.isSendCrashReports
                sendUsageReports = userProfileResponse.isSendUsageReports
                showTimeOnNote = userProfileResponse.isShowTimeOnNote
                showRecentNotesInWidgets = userProfileResponse.isShowRecentNotesInWidgets
                allowReaderContent = userProfileResponse.isAllowReaderContent
                showLinkPreview = userProfileResponse.isShowLinkPreview
                addZcontact = userProfileResponse.isAdd_zcontact
                editorFont = userProfileResponse.editorFont
                imageGrouping = userProfileResponse.imageGrouping
                // A string template turns a null value into the text "null", so reminderEmail and
                // docsDomain are never null.
                reminderEmail = "${userProfileResponse.reminder_email}"
                docsDomain = "${userProfileResponse.docs_domain}"
                sorting = userProfileResponse.sorting
                notesSorting = userProfileResponse.notes_sorting
                notebooksSorting = userProfileResponse.notebooks_sorting
                contentFontSize = userProfileResponse.content_font_size
                noteContentFontSize = userProfileResponse.note_content_font_size
                webFontSize = userProfileResponse.web_font_size
                desktopFontSize = userProfileResponse.desktop_font_size
                clrFreeNote = userProfileResponse.isClrFreeNote
            })
            // OrgDetails is always created, even with no org details in the response, in which
            // case all its fields are null.
            orgDetails = (OrgDetails().apply {
                zsoid = userProfileResponse.org_details?.zsoid
                createdTime = userProfileResponse.org_details?.created_time
                createdBy = userProfileResponse.org_details?.created_by
                isAdmin = userProfileResponse.org_details?.is_admin
                isMultiUserOrg = userProfileResponse.org_details?.is_multi_user_org
                zohoStoreServiceId = userProfileResponse.org_details?.zoho_store_service_id
            })
            earlyAccess = userProfileResponse.isEarlyAccess
        }
    }

}
