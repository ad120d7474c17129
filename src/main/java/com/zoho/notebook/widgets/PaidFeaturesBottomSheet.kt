/*
 * Shows the paid-plans web page in a WebView inside a full-height bottom sheet that cannot be
 * dragged, and turns the page's custom-scheme links into trial, subscribe, restore, manage, resize
 * and close actions. Callers build the sheet with getInstance and open it with the four-argument
 * show, which stores their bundle and PaidUtilCallback. onViewCreated then reads the fragment
 * arguments and goes through loadIAPWeb to loadIAPFIle, which attaches WebAppInterface and
 * IapPageClient to the WebView. handleDeeplink branches on a link's action parameter and passes
 * network work to the callback classes at the end of the file. Those classes write back into the
 * sheet's public fields and post view work through mActivity, so mActivity must be set for alerts,
 * progress dialogs and billing to appear.
 */
package com.zoho.notebook.widgets

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.obvotec.util.temp.APIUtil
import com.obvotec.viewmodel.ZSyncVM
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.HelpFeedbackActivity
import com.zoho.notebook.activities.TrialCancelActivity
import com.zoho.notebook.activities.hideProgressDialog
import com.zoho.notebook.activities.showProgressDialog
import com.zoho.notebook.databinding.PaidBottomSheetBinding
import com.zoho.notebook.extensions.getSupportedPlans
import com.zoho.notebook.extensions.currentPlanDetailsList
import com.zoho.notebook.feedback.ZFeedbackActivity
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.PaidPlan
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_sync.sync.models.APIFeatureStatus
import com.zoho.notebook.nb_sync.sync.models.APIPaymentPlanGroup
import com.zoho.notebook.nb_sync.sync.models.APISubscription
import com.zoho.notebook.nb_sync.sync.models.PromoOffer
import com.zoho.notebook.utils.BrowserLinkUtil
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.net.URI

/**
 * Sheet state comes from three places: getInstance sets mActivity and isCancellable, show sets
 * bundle and paidUtilCallback, and onViewCreated copies the fragment arguments into the m-prefixed
 * fields. A sheet recreated through the default constructor therefore has arguments but a null
 * mActivity and callback.
 */
@AndroidEntryPoint
class PaidFeaturesBottomSheet : Hilt_PaidFeaturesBottomSheet() {

    /**
     * Lazy, so requireContext runs only on first use, after the fragment is attached.
     * enableFreeTrial, the getCurrentPlan lookups and refreshZiaToken's getFeatureStatus all share
     * this one instance, while restoreFromStore builds its own APIUtil.
     */
    val mAPIUtils: APIUtil by lazy {
        APIUtil(requireContext(), NoteBookApplication.getInstance().getzNoteDataHelper())
    }
    /**
     * isGuest and isLoggedIn decide between a store restore, a server current-plan lookup or the
     * web store in the restore, manage and upgrade flows.
     */
    val mAccountUtils: AccountUtil by lazy { AccountUtil() }

    private val mZSyncVM: ZSyncVM by viewModels()
    /**
     * Assigned in onCreateView and always read with safe calls, so work on views is skipped when
     * no view exists. The callback classes reach the loading views through this public field.
     */
    var binding: PaidBottomSheetBinding? = null
    /**
     * SubscribeCallback fills this list before processUpgrade runs. initBilling searches it for
     * the selected plan's offer_code and uses base-plan when no entry matches or the list is still
     * empty.
     */
    var mPromoOffers: List<PromoOffer> = emptyList()
    private var noteDataHelper: ZNoteDataHelper? = null
    /**
     * The caller's bundle from show. It is passed unchanged to PaidUtils.restorePurchase and
     * PaidUtils.initBilling and is separate from the fragment arguments read in onViewCreated.
     */
    private var bundle: Bundle? = null
    /**
     * Starts as NoteBook and is replaced by SERVICE_NAME in onViewCreated. The value NoteBookIA
     * makes trial, subscribe and restore go through the IAUtils disclaimer first, and it keeps the
     * wide tablet layout off.
     */
    var mServiceName = "NoteBook"
    private var mPlanId: String = ""
    private var mFeatureId: String = ""
    /**
     * Comes from the showAllPlans argument. When set, a paid user can still get the wide tablet
     * layout, and the flag is also passed on to IapPageClient.
     */
    private var mShowAllPlans = false
    /**
     * Created on first request by getBrowserLinkUtil and reused afterwards.
     */
    private var mBrowserLinkUtil: BrowserLinkUtil? = null
    private var mApiUtil: APIUtil? = null
    /**
     * Values set by the code: 2 while a getFeatureStatus request is in flight (set before the
     * request), 1 once the token flag is on, and 0 when it is off, offline or the request failed.
     * refreshZiaToken and handleDeeplink both skip a new refresh while the value is 2.
     */
    var ziaRefreshTokenStatus = 0
    /**
     * The behavior's maxWidth as first seen by updateSheetWidthForCurrentConfig, captured before
     * any tablet width overwrites it. Both width methods restore it for the narrow layout.
     */
    private var defaultSheetMaxWidth: Int? = null
    /**
     * Set by show. It is told about a cancel on every dismiss path that logs DISMISS, and about
     * purchase success or failure from the billing and trial callbacks.
     */
    var paidUtilCallback: PaidUtils.PaidUtilCallback? = null
    /**
     * Set only by getInstance. It is needed for alerts, progress dialogs and runOnUiThread hops,
     * and processUpgrade, initBilling and restoreFromStore dereference it with !!.
     */
    var mActivity : AppCompatActivity? = null
    /**
     * Applied to the dialog at the end of onViewCreated. With false, neither back nor a touch
     * outside cancels the sheet, so onCancel does not fire for them.
     */
    private var isCancellable = true

    companion object {
        @JvmStatic
        fun getInstance(mActivity: AppCompatActivity, isCancellable: Boolean = true): PaidFeaturesBottomSheet {
            return PaidFeaturesBottomSheet().apply {
                this.mActivity = mActivity
                this.isCancellable = isCancellable
            }
        }
    }

    /**
     * Runs only when the dialog is cancelled (back or an outside touch, if allowed), not on a call
     * to dismiss. That is why every programmatic dismiss path below logs DISMISS and calls
     * onBannerCancel itself.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        Log.mics("SUBSCRIPTION-EVENTS", "SUBSCRIPTION_BANNER","DISMISS")
        paidUtilCallback?.onBannerCancel()
    }

    /**
     * Rotation can move a tablet between landscape and portrait, which changes whether the wide
     * layout applies, so the width is worked out again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateSheetWidthForCurrentConfig()
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The WebView is made visible before any page is loaded into it.
        binding?.paidWebView?.visible()

        // Display height including the status bar. The show listener later uses it as peekHeight
        // so that the collapsed size already fills the screen.
        val screenHeightWithStatus = DisplayUtils.getDisplayHeight(requireActivity())

        // Missing string arguments fall back to an empty string or NoteBook in the fields. The
        // nullable locals, not the fields, are what the branches below pass on.
        val featureId = requireArguments().getString("FEATURE_ID")
        mFeatureId = featureId ?: ""
        val serviceName = requireArguments().getString("SERVICE_NAME")
        mServiceName = serviceName ?: "NoteBook"
        val planId = requireArguments().getString("PLAN_ID")
        mPlanId = planId ?: ""
        // getBoolean gives false when showAllPlans is absent.
        mShowAllPlans = requireArguments().getBoolean("showAllPlans")
        val requestedUrl = requireArguments().getString("requestUrl") ?: ""

        // This tests the raw argument, so an absent SERVICE_NAME never starts the token check,
        // even though mServiceName then reads NoteBook.
        if(serviceName == "NoteBookIA"){
            Log.mics("SUBSCRIPTION-EVENTS","SUBSCRIPTION_BANNER","NOTEBOOK_AI_TAB")
            refreshZiaToken()
        }

        // Add-on actions need a plan id. One that fails isValidString shows an error and closes
        // the sheet, notifying the caller, before any page load starts.
        if(setOf("PURCHASE_ADD_ON","VIEW_ADD_ON").contains(requireArguments().getString("action"))){
            if(!planId.isValidString()){
                Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_LONG).show()
                dismiss()
                Log.mics("SUBSCRIPTION-EVENTS", "SUBSCRIPTION_BANNER","DISMISS")
                paidUtilCallback?.onBannerCancel()
                return
            }
            loadIAPWeb(true, planId,
                    featureId, serviceName, mShowAllPlans, requestedUrl)
        }else if(requireArguments().getString("action") == "PRO_PURCHASE"){
            // Only PRO_PURCHASE checks the network before loading. The other branches leave
            // offline handling to the checks in loadIAPFIle.
            if (!NetworkUtil.isOnline()) {
                dismiss()
                Log.mics("SUBSCRIPTION-EVENTS", "SUBSCRIPTION_BANNER","DISMISS")
                paidUtilCallback?.onBannerCancel()
                Toast.makeText(requireContext(), R.string.no_internet, Toast.LENGTH_LONG).show()
            }else {
                loadIAPWeb(true, planId,
                    featureId, serviceName, mShowAllPlans, requestedUrl)
            }
        }else if(requireArguments().getString("action") == "VIEW"){
            loadIAPWeb(true, planId,
                featureId, serviceName, mShowAllPlans, requestedUrl)
        }else {
            loadIAPWeb(true, planId,
                featureId, serviceName,mShowAllPlans, requestedUrl)
        }
        // JavaScript is needed for the Android interface added in loadIAPFIle and for the
        // evaluateJavascript call in the close action.
        binding?.paidWebView?.settings?.javaScriptEnabled = true

        // The container is sized once the dialog is showing. If the fragment has lost its activity
        // or is no longer added by then, the sheet closes and the caller is told instead.
        dialog?.setOnShowListener { dialog ->
            if(activity==null || !isAdded){
                this.dismiss()
                Log.mics("SUBSCRIPTION-EVENTS", "SUBSCRIPTION_BANNER","DISMISS")
                paidUtilCallback?.onBannerCancel()
                return@setOnShowListener
            }
            // onCreateDialog always returns a BottomSheetDialog subclass, so this cast holds.
            val bottomSheetDialog = dialog as BottomSheetDialog

            // Translucent status and a window of full width and height let the sheet reach the top
            // edge of the screen.
            bottomSheetDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            bottomSheetDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)

            // The !! throws if the material library's sheet container is not found.
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // The container, the binding root and the WebView all get MATCH_PARENT height so that
            // the page fills the expanded sheet.
            bottomSheet.layoutParams = bottomSheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
            binding?.root?.layoutParams = binding?.root?.layoutParams?.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
            binding?.paidWebView?.layoutParams = binding?.paidWebView?.layoutParams?.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
            // A peekHeight equal to the full display height, together with the expanded state and
            // isDraggable false, keeps the sheet open at full height. A swipe down cannot collapse
            // or hide it.
            bottomSheetBehavior.peekHeight = screenHeightWithStatus
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.isDraggable = false
            // The width rule runs here as well, since this is the first point where the container
            // exists with its final height.
            updateSheetWidthForCurrentConfig()
        }
        // Applied after the listener is registered. isCancellable from getInstance governs both
        // back and outside touches.
        dialog?.setCanceledOnTouchOutside(isCancellable)
        dialog?.setCancelable(isCancellable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // Inflated from the fragment's own layoutInflater rather than the passed inflater, and
        // without a parent; binding holds the result.
        binding = PaidBottomSheetBinding.inflate(layoutInflater)
        return binding!!.root
    }

    /**
     * Uses the fragment's theme. The back override only defers to the superclass, so back behaves
     * as in BottomSheetDialog and follows setCancelable.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
            }
        }
    }

    /**
     * Returns quietly until the dialog and its container exist. The wide layout needs a tablet in
     * landscape, a service other than NoteBookIA, and either a non-paid user or showAllPlans. For
     * example, a paid user on a landscape tablet with showAllPlans false gets the default width.
     * Otherwise the captured maxWidth and a MATCH_PARENT width are put back.
     */
    private fun updateSheetWidthForCurrentConfig() {
        val bottomSheetDialog = dialog as? BottomSheetDialog ?: return
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?: return
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

        // Captured only once, so later calls made after the wide layout was applied cannot store
        // the tablet width as the default.
        if (defaultSheetMaxWidth == null) {
            defaultSheetMaxWidth = bottomSheetBehavior.maxWidth
        }

        val shouldUseTabletWidth = DisplayUtils.isTablet(context) &&
                DisplayUtils.isLandscape(context) &&
                mServiceName != "NoteBookIA" &&
                (!PaidUtils.isPaidUser() || mShowAllPlans)

        if (shouldUseTabletWidth) {
            // The width is 90 percent of the display width, so a 2000 px wide display gives 1800
            // px. Both maxWidth and the layout width are set so that the sheet is exactly that
            // wide rather than only capped at it.
            val tabletWidth = (DisplayUtils.getDisplayWidth(requireActivity(), false) * 0.9f).toInt()
            bottomSheetBehavior.maxWidth = tabletWidth
            bottomSheet.layoutParams = bottomSheet.layoutParams.apply { width = tabletWidth }
        } else {
            defaultSheetMaxWidth?.let { bottomSheetBehavior.maxWidth = it }
            bottomSheet.layoutParams = bottomSheet.layoutParams.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
        }
        bottomSheet.requestLayout()
    }

    /**
     * Lets the page choose the width through the resize action. A gridsize of 3 widens the sheet
     * to 90 percent of the display, 1 returns to the captured default, and any other value or null
     * changes nothing. Phones and portrait tablets are left alone. Unlike
     * updateSheetWidthForCurrentConfig, this ignores the service and the paid state. If no default
     * was ever captured, the 1 case resets only the layout width.
     */
    private fun applySheetWidthForGridSize(gridsize: String?) {
        Log.logInfo("IAPURL","gridsize $gridsize")
        if (!DisplayUtils.isTablet(context) || !DisplayUtils.isLandscape(context)) {
            return
        }

        val bottomSheetDialog = dialog as? BottomSheetDialog ?: return
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?: return
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

        if(gridsize == "3"){
            val tabletWidth = (DisplayUtils.getDisplayWidth(requireActivity(), false) * 0.9f).toInt()
            bottomSheetBehavior.maxWidth = tabletWidth
            bottomSheet.layoutParams = bottomSheet.layoutParams.apply { width = tabletWidth }
            bottomSheet.requestLayout()
        }else if (gridsize == "1"){
            val defaultMaxWidth = defaultSheetMaxWidth
            if (defaultMaxWidth != null) {
                bottomSheetBehavior.maxWidth = defaultMaxWidth
            }
            bottomSheet.layoutParams = bottomSheet.layoutParams.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
            bottomSheet.requestLayout()
        }
    }

    /**
     * Returns true after showing an alert when isMultiUserOrg is set, and callers end their
     * purchase or restore flow on true. The message and button text depend on isAdmin. Only for
     * admins does the button open HelpFeedbackActivity, and the flag is read again at click time.
     * Returns false and shows nothing otherwise.
     */
    private fun checkAndShowMultiOrgAlert(): Boolean {
        return if(NoteBookApplication.getInstance().userPreferences.isMultiUserOrg){
            val customAlert = CustomAlert(mActivity)
            val isAdmin = NoteBookApplication.getInstance().userPreferences.isAdmin
            customAlert.setCustomMessage(if (isAdmin) {
                mActivity?.resources?.getString(R.string.multi_org_msg)
            } else {
                mActivity?.resources?.getString(R.string.multi_org_msg_non_admin)
            })
            customAlert.setPositiveBtnCaption(if (isAdmin) {
                mActivity?.resources?.getString(R.string.contact_support)
            } else {
                mActivity?.resources?.getString(R.string.GENERAL_STRING_OK_GOT_IT)
            })
            customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                override fun onPositiveBtnClicked() {
                    if (NoteBookApplication.getInstance().userPreferences.isAdmin) {
                        Analytics.logEvent("NOTEBOOK_GRID","HELP_FEEDBACK","OPEN")
                        val intent = Intent(mActivity, HelpFeedbackActivity::class.java)
                        intent.putExtra("title",mActivity?.resources?.getString(R.string.COM_NOTEBOOK_HELP_FEEDBACK))
                        mActivity?.startActivity(intent)
                    }
                }

                override fun onNegativeBtnClicked() {
                }

                override fun onDismiss() {
                }

                override fun onCancel() {
                }
            })
            customAlert.showAlertDialog(mActivity)
            true
        } else false
    }

    /**
     * A null plan id does nothing. The sheet is dismissed and the caller notified before
     * TrialCancelActivity starts. The activity is started from mActivity with request code 1101,
     * so the result goes to that activity and not to this fragment.
     */
    private fun cancelFreeTrial(planId: String?) {
        planId?:return
        Analytics.logEvent(ZAEvents.SUBSCRIPTION.TRIAL_CANCEL)
        val intent = Intent(mActivity, TrialCancelActivity::class.java)
        this.dismiss()
        Log.mics("SUBSCRIPTION-EVENTS", "SUBSCRIPTION_BANNER","DISMISS")
        paidUtilCallback?.onBannerCancel()
        intent.putExtra("PLAN_ID",planId)
        mActivity?.startActivityForResult(intent, 1101)
    }

    /**
     * The progress dialog is posted to the UI thread. EnableFreeTrialCallback hides it and then
     * either closes the sheet and reports success, or shows an error and leaves the sheet open.
     */
    fun enableFreeTrial(planId: String, serviceName: String) {
        mActivity?.runOnUiThread {
            mActivity?.let {
                it.showProgressDialog()
            }
        }
        Analytics.logEvent(ZAEvents.SUBSCRIPTION.TRIAL_START)
        mAPIUtils.enableTrial(planId, EnableFreeTrialCallback(this, serviceName))
    }

    /**
     * Shows the in-sheet loading view and fetches supported plans for GUEST_PAID or PAID,
     * depending on guest state. It then passes the plan groups to PaidUtils.restorePurchase with
     * RestorePurchaseCallback, whose two outcomes hide the loading view again.
     */
    fun restoreFromStore(serviceId: Long, service: String) {
        binding?.loadingView?.loadingContainer?.visible()

        val platformType = if (mAccountUtils.isGuest) "GUEST_PAID" else "PAID"
        APIUtil(mActivity, NoteBookApplication.getInstance().getzNoteDataHelper()).getSupportedPlans(object : APIUtil.APIUtilAdapter() {
            override fun onGetSupportedPlans(paymentPlanGroups: Array<APIPaymentPlanGroup>) {
                super.onGetSupportedPlans(paymentPlanGroups)
                val restoreCallback = RestorePurchaseCallback(this@PaidFeaturesBottomSheet)
                // The !! throws when the sheet was not built through getInstance.
                PaidUtils.restorePurchase(mActivity!!, bundle, service, serviceId, restoreCallback, true, paymentPlanGroups, false)
            }
        }, platformType)
    }

    /**
     * Builds the helper on first call and returns the cached one afterwards, so it needs an
     * attached context only the first time.
     */
    fun getBrowserLinkUtil(): BrowserLinkUtil {
        if (mBrowserLinkUtil != null) {
            return mBrowserLinkUtil!!
        }
        mBrowserLinkUtil = BrowserLinkUtil(requireContext())
        return mBrowserLinkUtil!!
    }

    /**
     * Handles a link URL coming from the page. The feedback URL opens ZFeedbackActivity and still
     * falls through to the scheme branch. For the app scheme, every query parameter is read once
     * and the action value picks one branch; unknown or missing actions do nothing beyond the
     * token refresh. A separate prefix check below handles terms, privacy and analytics links. The
     * serviceID conversion throws NumberFormatException when service_name is present but not
     * numeric.
     */
    fun handleDeeplink(url: String){
        val uri = Uri.parse(url)
        if ((url == "zohonotebook://feedback")) {
            startActivity(Intent(requireContext(), ZFeedbackActivity::class.java))
        }
        // Calling equals on the literal copes with a null scheme. Analytics links use this scheme
        // too, so they pass through here, match no action branch, and are then handled by the
        // prefix check below.
        if ("zohonotebook".equals(uri.scheme)) {
            val action = uri.getQueryParameter("action")
            val planId = uri.getQueryParameter("notebook_plan_id")
            val planPlatformId = uri.getQueryParameter("plan_platform_id")
            val gridsize = uri.getQueryParameter("gridsize")
            // service_name carries the numeric service id and service_id the service's name
            val serviceID = uri.getQueryParameter("service_name")?.toLong()
            val serviceName = uri.getQueryParameter("service_id")
            val basePlanId = uri.getQueryParameter("plan_id")
            val feature = uri.getQueryParameter("feature_name")
            val subFeature = uri.getQueryParameter("sub_feature")
            val segment = uri.getQueryParameter("segment_by")


            // A NoteBookIA link starts a token refresh unless the flag is already on or a refresh
            // is in flight. The progress dialog is hidden on either outcome. The action below runs
            // at once and does not wait for the refresh.
            if (serviceName == "NoteBookIA" && !NoteBookApplication.getInstance().userPreferences.isAskZiaTokenEnabled
                && ziaRefreshTokenStatus != 2) {
                mActivity?.let {
                    it.showProgressDialog()
                }
                refreshZiaToken(
                    {
                        mActivity?.let { it1 -> it1.hideProgressDialog() } },
                    {
                        mActivity?.let { it1 -> it1.hideProgressDialog() } }
                )
            }

            // This branch tests mServiceName from the arguments, not the link's service_id. For
            // NoteBookIA, DisclaimerCallback checks the network and starts the trial once the
            // disclaimer succeeds; other services start it directly when online. A missing
            // notebook_plan_id does nothing.
            if (action == "enable_trial") {
                if (mServiceName == "NoteBookIA") {
                    mActivity?.let {
                        IAUtils.showOpenAIDisclaimer(
                            it, childFragmentManager, null, DisclaimerCallback(planId,this@PaidFeaturesBottomSheet))
                    }
                }else if (NetworkUtil.isOnline()) {
                    if (planId != null) {
                        enableFreeTrial(planId, mServiceName)
                    }
                }else {
                    Toast.makeText(requireContext(), R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            } else if (action == "cancel_trial") {
                Analytics.logEvent(ZAEvents.SUBSCRIPTION.TRIAL_CANCEL)
                if (NetworkUtil.isOnline()) {
                    cancelFreeTrial(planId)
                }else {
                    Toast.makeText(requireContext(), R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            } else if (action == "resize") {
                applySheetWidthForGridSize(gridsize)
            } else if (action == "subscribe") {

                // The three analytics values are logged only when all of them pass isValidString.
                if (feature.isValidString()&&subFeature.isValidString()&&segment.isValidString()){
                    Log.mics(feature!!,subFeature!!,segment!!)
                }

                // A false result from the cross-platform check closes the sheet without the
                // DISMISS log or onBannerCancel, and nothing is fetched.
                val serviceNameToCheck = if (mServiceName == "NoteBookIA") "NoteBookIA" else "NoteBook"
                if(!PaidUtils.checkAndShowCrossPlatformUpgradeBlockIfNeeded(requireActivity(), serviceNameToCheck)){
                    dismiss()
                    return
                }

                // After the disclaimer succeeds, UPGRADE is logged. Then, when online and not
                // stopped by the multi-org alert, promo offers are fetched. PromoOffersCallback
                // behaves exactly like SubscribeCallback: it stores the offers and calls
                // processUpgrade only if serviceID, serviceName and planPlatformId all came in the
                // link.
                if (mServiceName == "NoteBookIA") {
                    mActivity?.let {
                        IAUtils.showOpenAIDisclaimer(it, childFragmentManager, null, object : APIUtilCallbackImpl() {
                            override fun onSuccess() {
                                super.onSuccess()
                                Log.mics("SUBSCRIPTION-EVENTS","SUBSCRIPTION_BANNER","UPGRADE")
                                if (!NetworkUtil.isOnline()) {
                                    Toast.makeText(requireContext(), R.string.no_internet, Toast.LENGTH_SHORT).show()
                                } else {
                                    if (checkAndShowMultiOrgAlert()) {
                                        dismiss()
                                        Log.mics("SUBSCRIPTION-EVENTS","SUBSCRIPTION_BANNER","DISMISS")
                                        return
                                    }
                                    PaidUtils.getPromoOffers(null, PromoOffersCallback(this@PaidFeaturesBottomSheet, serviceID, serviceName, planPlatformId))
                                }
                            }
                        })
                    }
                }else {
                    // The same steps without the disclaimer. Here UPGRADE is logged before the
                    // network check, so it is recorded even when offline.
                    Log.mics("SUBSCRIPTION-EVENTS","SUBSCRIPTION_BANNER","UPGRADE")
                    if (NetworkUtil.isOnline()) {
                        if (checkAndShowMultiOrgAlert()) {
                            dismiss()
                            Log.mics("SUBSCRIPTION-EVENTS","SUBSCRIPTION_BANNER","DISMISS")
                            return
                        }
                        PaidUtils.getPromoOffers(null, SubscribeCallback(this@PaidFeaturesBottomSheet,serviceID, serviceName, planPlatformId))
                    }else {
                        Toast.makeText(requireContext(), R.string.no_internet, Toast.LENGTH_SHORT).show()
                    }
                }
            } else if (action == "restore") {
                // Restore runs in this order: network check, RESTORE event, multi-org alert (which
                // ends the flow with the sheet still open), then the web store for signed-in users
                // when CommonUtils.isNonPsVariant holds. After that comes a direct store restore
                // for guests, or a current-plan lookup for signed-in users whose callback then
                // restores from the store. A user who is neither a guest nor logged in gets
                // nothing.
                if (mServiceName == "NoteBookIA") {
                    mActivity?.let {
                        IAUtils.showOpenAIDisclaimer(it, childFragmentManager, null, object : APIUtilCallbackImpl() {
                            override fun onSuccess() {
                                super.onSuccess()
                                if(!NetworkUtil.isOnline()) {
                                    Toast.makeText(requireContext(), R.string.no_internet, Toast.LENGTH_SHORT).show()
                                    return
                                }
                                Log.mics("SUBSCRIPTION-EVENTS","SUBSCRIPTION_BANNER","RESTORE")
                                if(checkAndShowMultiOrgAlert()){
                                    return
                                }
                                if (CommonUtils.isNonPsVariant("ps")) {
                                    if (mAccountUtils.isLoggedIn) {
                                        // serviceID!! throws when the link has no service_name.
                                        openStoreUrl(serviceID!!)
                                    }else {
                                        Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_LONG).show()
                                    }
                                    return
                                }
                                if (mAccountUtils.isGuest) {
                                    // Both !! throw when service_name or service_id is missing
                                    // from the link.
                                    restoreFromStore(serviceID!!, serviceName!!)
                                } else if (mAccountUtils.isLoggedIn) {
                                    if (NetworkUtil.isOnline()) {
                                        mAPIUtils.getCurrentPlan(DisclaimerRestoreCurrentPlanCallback(this@PaidFeaturesBottomSheet,serviceID, serviceName),serviceName!!)
                                    } else {
                                        Toast.makeText(mActivity, R.string.no_internet, Toast.LENGTH_LONG).show()
                                        binding?.loadingView?.loadingContainer?.visibility = View.GONE
                                    }
                                }
                            }
                        })
                    }
                }else {
                    // Non-NoteBookIA restore takes the same steps without the disclaimer, with the
                    // network check first.
                    if (!NetworkUtil.isOnline()) {
                        Toast.makeText(requireContext(), R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Log.mics("SUBSCRIPTION-EVENTS","SUBSCRIPTION_BANNER","RESTORE")
                        if(checkAndShowMultiOrgAlert()){
                            return
                        }
                        if (CommonUtils.isNonPsVariant("ps")) {
                            if (mAccountUtils.isLoggedIn) {
                                openStoreUrl(serviceID!!)
                            }else {
                                Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_LONG).show()
                            }
                            return
                        }
                        if (mAccountUtils.isGuest) {
                            restoreFromStore(serviceID!!, serviceName!!)
                        }else if (mAccountUtils.isLoggedIn) {
                            if (NetworkUtil.isOnline()) {
                                mAPIUtils.getCurrentPlan(RestoreCurrentPlanCallback(this@PaidFeaturesBottomSheet,serviceID, serviceName),serviceName!!)
                            }else {
                                Toast.makeText(mActivity, R.string.no_internet, Toast.LENGTH_LONG).show()
                                binding?.loadingView?.loadingContainer?.visibility = View.GONE
                            }
                        }
                    }
                }
            } else if (action == "manage") {
                if (mAccountUtils.isGuest) {
                    manageSubscriptions()
                } else {
                    if (NetworkUtil.isOnline()) {
                        mAPIUtils.getCurrentPlan(object : APIUtil.APIUtilAdapter() {
                            override fun onGetCurrentPlan(paidPlan: List<PaidPlan>?) {
                                if (!paidPlan.isNullOrEmpty() && paidPlan[0] != null
                                    && paidPlan[0].platform?.isValidString() == true) {
                                    if (paidPlan[0].platform.equals("android", true)) {
                                        manageSubscriptions()
                                    } else {
                                        showDifferentPlatformAlert(paidPlan[0].platform!!)
                                    }
                                } else {
                                    manageSubscriptions()
                                }
                            }
                        })
                    }else {
                        Toast.makeText(requireContext(), R.string.no_internet, Toast.LENGTH_SHORT).show()
                    }
                }
            } else if (action == "close") {
                // evaluateJavascript hands the script's result to the callback as a JSON string.
                // toBooleanStrictOrNull maps "null", "true" or any other text to something other
                // than false, so all of these close the sheet and notify the caller.
                binding?.paidWebView?.evaluateJavascript("javascript:closeOpenedPlanDetails();") { result ->
                    // The sheet stays open only when the page reports "false"
                    if (result?.toBooleanStrictOrNull() != false) {
                        dismiss()
                        Log.mics("SUBSCRIPTION-EVENTS", "SUBSCRIPTION_BANNER","DISMISS")
                        paidUtilCallback?.onBannerCancel()
                    }
                }
            }
        }


        // Terms and privacy open TermsFragment with the online page, or with a bundled asset page
        // when offline. After that, for any action, the three analytics values are logged when all
        // are non-null. This is a looser test than the isValidString check in the subscribe
        // branch.
        if (url.startsWith("zohonotebook://analytics")) {
            val tncAction = uri.getQueryParameter("action")

            if ("terms_and_service" == tncAction) {
                if (NetworkUtil.isOnline()) {
                    openTermsFragment("https://www.vendor.example/terms.html")
                } else {
                    openTermsFragment("file:///android_asset/webpage_resources/Zoho - Terms of Service.html")
                }
            } else if ("privacy_policy" == tncAction) {
                if (NetworkUtil.isOnline()) {
                    openTermsFragment("https://www.vendor.example/privacy.html")
                } else {
                    openTermsFragment("file:///android_asset/webpage_resources/Zoho - Privacy Policy.html")
                }
            }

            var feature = uri.getQueryParameter("feature_name")
            var subFeature = uri.getQueryParameter("sub_feature")
            var segment = uri.getQueryParameter("segment_by")
            if (feature!=null&&subFeature!=null&&segment!=null){
                Log.mics(feature!!,subFeature!!,segment!!)
            }
        }
    }

    /**
     * Shown with the child fragment manager, so the terms dialog belongs to this sheet.
     */
    private fun openTermsFragment(url: String) {
        val termsFragment = TermsFragment.newInstance(url)
        termsFragment.show(childFragmentManager,"terms")
    }

    /**
     * Builds the web store subscription link from the signed-in user's dclData. Prefixed accounts
     * put location directly before store. with no separator, and others get an empty prefix. The
     * fragment part carries the numeric serviceId and the stored zsoid. currentUser!! throws when
     * nobody is signed in, and every caller checks isLoggedIn before calling.
     */
    private fun openStoreUrl(serviceId: Long) {
        val currentUser = IAMOAuth2SDK.getInstance(NoteBookApplication.getInstance().applicationContext).currentUser
        val dclData = currentUser!!.dclData
        val storeUrl = if (dclData.isPrefixed) {
            String.format("https://%sstore.%s/", dclData.location, dclData.baseDomain)
        } else {
            String.format("https://%sstore.%s/", "", dclData.baseDomain)
        }
        val userPreferences = NoteBookApplication.getInstance().userPreferences
        val subscriptionUrl = String.format(storeUrl + "html/store/index.html#subscription?serviceId=%s&customId=%s",
            serviceId, userPreferences.zsoid)
        BrowserLinkUtil(requireContext()).openUrlResolvingHttpRedirect(subscriptionUrl)
    }

    /**
     * Posted to the UI thread before building the alert. The message is formatted with the
     * platform name, and PlatformAlertListener adds no behavior beyond the alert closing.
     */
    private fun showDifferentPlatformAlert(platform: String) {
        requireActivity().runOnUiThread {
            val customAlert = CustomAlert(mActivity)
            customAlert.setCustomMessage(requireContext().resources.getString(R.string.manage_subscription_desc, platform))
            customAlert.setPositiveBtnCaption(requireContext().resources.getString(R.string.GENERAL_STRING_OK_GOT_IT))
            customAlert.setCustomAlertListener(PlatformAlertListener())
            customAlert.showAlertDialog(mActivity)
        }
    }

    /**
     * Opens the store's account subscriptions page through whatever app handles ACTION_VIEW. If
     * none exists, the ActivityNotFoundException is logged and a toast shown, and the sheet stays
     * open.
     */
    private fun manageSubscriptions() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show()
            Log.logException(e)
        }
    }

    /**
     * Enables file access so that a page stored on the device can be loaded. A stored IAP page URL
     * is used right away. An empty one makes mActivity fetch supported plans first; the completion
     * lambda reads the URL again and loads it, and if that throws, the sheet closes with an error
     * and the caller is notified. With a null mActivity, nothing is loaded in that case.
     */
    private fun loadIAPWeb(addOn: Boolean,
                           planId: String?,
                           featureId: String?,
                           serviceName: String?,
                           showAllPlan: Boolean = false,
                           requestedUrl: String) {
        binding?.paidWebView?.settings?.allowFileAccessFromFileURLs = true
        binding?.paidWebView?.settings?.allowFileAccess = true
        var pageURL = NoteBookApplication.getInstance().appPreferences.getIapPageUrl()
        if (pageURL.isNotEmpty()) {
            loadIAPFIle(pageURL, addOn,
                featureId, serviceName, planId, showAllPlan, requestedUrl)
        } else {
            mActivity?.let {
                it.getSupportedPlans({
                    pageURL = NoteBookApplication.getInstance().appPreferences.getIapPageUrl()
                    try {
                        loadIAPFIle(pageURL, addOn,
                            featureId, serviceName, planId, showAllPlan, requestedUrl)
                    } catch (e: Exception) {
                        Log.logException(e)
                        Toast.makeText(requireContext(), R.string.something_wrong, Toast.LENGTH_SHORT).show()
                        dismiss()
                        Log.mics("SUBSCRIPTION-EVENTS", "SUBSCRIPTION_BANNER","DISMISS")
                        paidUtilCallback?.onBannerCancel()
                    }
                })
            }
        }
    }

    /**
     * Under isNonPsVariant, signed-in users are sent to the web store and the sheet closes, while
     * others see an error and the sheet stays. Otherwise a stored syncErrorCode of 1001 first asks
     * the user to confirm and fetch a new token. On success the code is reset to -1 and billing
     * starts; a failed fetch is only logged and billing never starts. Any other code starts
     * billing at once.
     */
    fun processUpgrade(serviceId: Long, service: String, selectedPlan: String) {
        if (CommonUtils.isNonPsVariant("ps")) {
            if (mAccountUtils.isLoggedIn) {
                openStoreUrl(serviceId)
                dismiss()
                Log.mics("SUBSCRIPTION-EVENTS", "SUBSCRIPTION_BANNER","DISMISS")
                paidUtilCallback?.onBannerCancel()
            }else {
                Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_LONG).show()
            }
            return
        }
        if (NoteBookApplication.getInstance().userPreferences.syncErrorCode == 1001) {
            IAMOAuth2SDK.getInstance(mActivity!!).presentUserConfirmationAndGetToken(
                IAMOAuth2SDK.getInstance(mActivity!!).currentUser!!,
                object : IAMTokenCallback() {
                    override fun onTokenFetchInitiated() {}

                    override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
                        Log.logException(errorCode?.trace)
                    }

                    override fun onTokenFetchComplete(token: IAMToken) {
                        NoteBookApplication.getInstance().userPreferences.syncErrorCode = -1
                        initBilling(service, serviceId, selectedPlan)
                    }
                })
        } else {
            initBilling(service, serviceId, selectedPlan)
        }
    }

    /**
     * For a current plan whose source is PAID, the stored purchase receipt JSON is parsed down to
     * its purchase token. A non-blank token marks the purchase as a token migration and is passed
     * on, while a parse failure or a null or blank token leaves both at their defaults. The offer
     * code is the offer_code of the promo offer whose plan_platform_code equals selectedPlan, else
     * base-plan.
     */
    private fun initBilling(service: String, serviceId: Long, selectedPlan: String) {
        binding?.loadingView?.loadingContainer?.visible()

        var purchaseToken: String? = null
        var isTokenMigrationNeeded = false

        NoteBookApplication.getInstance().getzNoteDataHelper().getCurrentPlan(service)?.let {
            if (it.source == "PAID") {
                // runCatching covers a missing or malformed receipt as well as a null anywhere
                // along the chain; the exception is logged and the token becomes null.
                val result = runCatching {
                    Gson().fromJson(NoteBookApplication.getInstance().userPreferences.purchaseReceipt,
                        APISubscription::class.java).subscriptionData.receiptJson.purchaseToken
                }
                result.exceptionOrNull()?.let {
                    Log.logException(it)
                }
                purchaseToken = result.getOrNull()
                if (purchaseToken?.isNotBlank() == true) {
                    isTokenMigrationNeeded = true
                } else {
                    purchaseToken = null
                }
            }
        }
        var offerId = mPromoOffers.find {
            it.plan_platform_code == selectedPlan
        }?.offer_code ?: "base-plan"

        mActivity?.let {
            it.showProgressDialog()
        }
        // The loadingContainer!! throws when the binding is gone. InitBillingCallback hides both
        // the progress dialog and the loading view on either outcome.
        PaidUtils.initBilling(mActivity!!, selectedPlan, bundle, InitBillingCallback(this@PaidFeaturesBottomSheet),
            isTokenMigrationNeeded, purchaseToken, service, serviceId, offerId, binding?.loadingView?.loadingContainer!!)
    }

    /**
     * Turns pageURL into a File, so the URL must be an absolute file URI or the File constructor
     * throws. Offline with no local file, the sheet closes with a no-internet toast; the first two
     * branches differ only in whether the stored URL is empty. With the file present, a blank HTML
     * document is loaded; otherwise supported plans are fetched first and the blank document is
     * loaded when they arrive. In every case that does not return early, the JavaScript bridge and
     * IapPageClient are attached right after.
     */
    private fun loadIAPFIle(pageURL: String, addOn: Boolean,
                            featureId: String?,
                            serviceName: String?,
                            planId: String?,
                            showAllPlan: Boolean = false,
                            requestedUrl: String) {
        val file = File(URI(pageURL))
        if (!file.exists() && NoteBookApplication.getInstance().appPreferences.getIapPageUrl().isEmpty()
            && !NetworkUtil.isOnline()) {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
            dismiss()
            Log.mics("SUBSCRIPTION-EVENTS", "SUBSCRIPTION_BANNER","DISMISS")
            paidUtilCallback?.onBannerCancel()
            return
        } else if (!file.exists() && NoteBookApplication.getInstance().appPreferences.getIapPageUrl().isNotEmpty()
            && !NetworkUtil.isOnline()) {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
            dismiss()
            Log.mics("SUBSCRIPTION-EVENTS", "SUBSCRIPTION_BANNER","DISMISS")
            paidUtilCallback?.onBannerCancel()
            return
        } else if (file.exists() && pageURL.isNotEmpty()) {
            binding?.paidWebView?.loadData("<html></html>", "text/html", "UTF-8")
        } else {
            mActivity?.let {
                it.getSupportedPlans {
                    binding?.paidWebView?.loadData("<html></html>", "text/html", "UTF-8")
                }
            }
        }
        // The init context carries the theme (dark when the app, or failing that the system, is
        // dark), plan and feature ids as null when empty, an empty payment frequency for guests,
        // and the status bar top and navigation bar bottom insets in pixels. Both insets are 0
        // when the root has no insets yet.
        binding?.let {
            val rootWindowInsets = ViewCompat.getRootWindowInsets(it.root)
            val webApp = WebAppInterface(it.paidWebView, IapPaymentPageInitContext(
                if (ThemeUtils.isDarkMode()) {
                    "dark"
                } else {
                    if (context?.let { ctx -> ThemeUtils.isSystemInDarkMode(ctx) } == true) {
                        "dark"
                    } else {
                        "light"
                    }
                },
                planId.takeIf { !planId.isNullOrEmpty() },
                if (mAccountUtils.isGuest) "" else currentPlanDetailsList.firstOrNull()?.payment_frequency?.toString() ?: "",
                rootWindowInsets?.getInsets(WindowInsetsCompat.Type.statusBars())?.top?:0,
                rootWindowInsets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom?:0,
                true,
                true,
                featureId.takeIf { !featureId.isNullOrEmpty() },
                serviceName ?: "NoteBook"))
            // Page scripts reach the interface under the name Android.
            binding?.paidWebView?.addJavascriptInterface(webApp, "Android")
            // The centered loading view is shown here and is not hidden anywhere in this class.
            binding?.loadingViewCenter?.loadingContainer?.visibility = View.VISIBLE
            binding?.paidWebView?.webViewClient = IapPageClient(
                serviceName,
                webApp,
                showAllPlan,
                requestedUrl,
                file,
                this,
                pageURL,
                featureId
            )
        }
    }

    /**
     * Shows a generic error with a contact-support button that opens HelpFeedbackActivity through
     * ContactSupportListener. It uses the passed activity, not the mActivity field.
     */
    fun showContactSupportAlert(mActivity: AppCompatActivity) {
        val customAlert = CustomAlert(mActivity)
        customAlert.setCustomMessage(mActivity.resources.getString(
            R.string.something_wrong))
        customAlert.setPositiveBtnCaption(mActivity
            .resources.getString(R.string.contact_support))
        customAlert.setCustomAlertListener(ContactSupportListener(mActivity))
        customAlert.showAlertDialog(mActivity)
    }

    /**
     * Does nothing while a request is in flight (status 2). When the token flag is off and the
     * device is online, it marks 2 and asks for the feature status through
     * RefreshZiaTokenCallback. Offline, it shows a toast, runs onFailure, closes the sheet and
     * resets the status to 0. When the flag is already on, it only marks 1 and calls neither
     * lambda.
     */
    private fun refreshZiaToken(function: () -> Unit = {}, onFailure: () -> Unit = {}) {
        if (ziaRefreshTokenStatus == 2) return
        if (!NoteBookApplication.getInstance().userPreferences.isAskZiaTokenEnabled) {
            if (NetworkUtil.isOnline()) {
                ziaRefreshTokenStatus = 2
                mAPIUtils.getFeatureStatus(RefreshZiaTokenCallback(function,this,onFailure))
            } else {
                Toast.makeText(requireContext(), R.string.no_internet, Toast.LENGTH_SHORT).show()
                onFailure.invoke()
                dismiss()
                Log.mics("SUBSCRIPTION-EVENTS", "SUBSCRIPTION_BANNER","DISMISS")
                paidUtilCallback?.onBannerCancel()
                ziaRefreshTokenStatus = 0
            }
        } else {
            ziaRefreshTokenStatus = 1
        }
    }

    /**
     * Opens only when mActivity is set and not finishing and the manager is neither destroyed nor
     * has saved its state; otherwise the call is ignored and no OPEN event is logged. With a null
     * mActivity, isFinishing == false evaluates to false, so a sheet not built through getInstance
     * never opens here. The bundle and callback are stored right after the show request.
     */
    fun show(
        manager: FragmentManager,
        tag: String?,
        bundle: Bundle?,
        paidUtilCallback: PaidUtils.PaidUtilCallback?) {
        if (mActivity?.isFinishing == false && !manager.isDestroyed && !manager.isStateSaved) {
            Log.mics("SUBSCRIPTION-EVENTS", "SUBSCRIPTION_BANNER","OPEN")
            super.show(manager, tag)
            this.bundle = bundle
            this.paidUtilCallback = paidUtilCallback
        }
    }

    /**
     * Fetches the ZNoteDataHelper singleton on first call and returns the cached one afterwards.
     */
    fun getZNoteDataHelper(): ZNoteDataHelper? {
        if (this.noteDataHelper == null) {
            var helper: ZNoteDataHelper =
                ZNoteDataHelper.getInstance()
            this.noteDataHelper = helper
            return helper
        }
        return this.noteDataHelper
    }


}

/**
 * Every method is empty, so the different-platform alert only informs the user and then closes.
 */
class PlatformAlertListener : CustomAlert.CustomAlertListener {

    override fun onPositiveBtnClicked() {
    }

    override fun onNegativeBtnClicked() {
    }

    override fun onCancel() {
    }

    override fun onDismiss() {
    }
}

/**
 * The positive button logs the help-feedback event and opens HelpFeedbackActivity with a localized
 * title. The other events do nothing.
 */
class ContactSupportListener(private val mActivity: AppCompatActivity) : CustomAlert.CustomAlertListener {

    override fun onPositiveBtnClicked() {
        Analytics.logEvent("NOTEBOOK_GRID","HELP_FEEDBACK","OPEN")
        val intent = Intent(mActivity, HelpFeedbackActivity::class.java)
        intent.putExtra("title", mActivity.resources.getString(R.string.COM_NOTEBOOK_HELP_FEEDBACK))
        mActivity.startActivity(intent)
    }

    override fun onNegativeBtnClicked() {
    }

    override fun onDismiss() {
    }

    override fun onCancel() {
    }
}

/**
 * Runs after the disclaimer for an enable_trial link. It checks the network again at that point,
 * and a null planId does nothing.
 */
class DisclaimerCallback(
    private val planId: String?,
    private val paidFeaturesBottomSheet: PaidFeaturesBottomSheet
) : APIUtilCallbackImpl() {

    override fun onSuccess() {
        super.onSuccess()
        if (NetworkUtil.isOnline()) {
            if (planId != null) {
                paidFeaturesBottomSheet.enableFreeTrial(planId, paidFeaturesBottomSheet.mServiceName)
            }
        } else {
            Toast.makeText(paidFeaturesBottomSheet.requireContext(), R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * Starts the purchase once the promo offers are known, so that initBilling can pick the offer code
 * of the selected plan.
 */
open class SubscribeCallback(
    private val paidFeaturesBottomSheet: PaidFeaturesBottomSheet,
    private val serviceId: Long?,
    private val serviceName: String?,
    private val planPlatformId: String?
) : PaidUtils.PaidUtilImpl() {

    /**
     * Offers are stored even when an id is missing, so a later initBilling can still use them.
     * processUpgrade is posted to the UI thread only when all three ids came in the link.
     */
    override fun onGetActiveOffers(promoOffers: MutableList<PromoOffer>) {
        paidFeaturesBottomSheet.mPromoOffers = promoOffers
        if (serviceId != null && serviceName != null && planPlatformId != null) {
            paidFeaturesBottomSheet.mActivity?.runOnUiThread {
                paidFeaturesBottomSheet.processUpgrade(serviceId, serviceName, planPlatformId)
            }
        }
    }
}

/**
 * Behaves exactly like SubscribeCallback. It is used for the subscribe flow that goes through the
 * NoteBookIA disclaimer.
 */
class PromoOffersCallback(
    paidFeaturesBottomSheet: PaidFeaturesBottomSheet,
    serviceId: Long?,
    serviceName: String?,
    planPlatformId: String?
) : SubscribeCallback(paidFeaturesBottomSheet, serviceId, serviceName, planPlatformId)

/**
 * Hands the outcome of a store purchase to the sheet's caller and closes the sheet once it went
 * through.
 */
open class InitBillingCallback(private val paidFeaturesBottomSheet: PaidFeaturesBottomSheet) : PaidUtils.PaidUtilImpl() {

    /**
     * Order on success: progress dialog and loading view hidden, sheet dismissed, then the caller
     * receives the purchase bundle. No DISMISS event or onBannerCancel is sent on this path.
     */
    override fun onPurchaseSuccess(bundle: Bundle?) {
        paidFeaturesBottomSheet.mActivity?.runOnUiThread {
            paidFeaturesBottomSheet.mActivity?.hideProgressDialog()
            paidFeaturesBottomSheet.binding?.loadingView?.loadingContainer?.visibility = View.GONE
            paidFeaturesBottomSheet.dismiss()
            paidFeaturesBottomSheet.paidUtilCallback?.onPurchaseSuccess(bundle)
        }
    }

    /**
     * On failure the sheet stays open with its loaders hidden, and the caller is told.
     */
    override fun onPurchaseFailure() {
        paidFeaturesBottomSheet.mActivity?.runOnUiThread {
            paidFeaturesBottomSheet.mActivity?.hideProgressDialog()
            paidFeaturesBottomSheet.binding?.loadingView?.loadingContainer?.visibility = View.GONE
            paidFeaturesBottomSheet.paidUtilCallback?.onPurchaseFailure()
        }
    }
}

/**
 * Restores from the store report through the same two outcomes as a new purchase.
 */
class RestorePurchaseCallback(paidFeaturesBottomSheet: PaidFeaturesBottomSheet) : InitBillingCallback(paidFeaturesBottomSheet)

/**
 * Restores from the store once the signed-in user's current plan is known.
 */
open class RestoreCurrentPlanCallback(
    private val paidFeaturesBottomSheet: PaidFeaturesBottomSheet,
    private val serviceId: Long?,
    private val serviceName: String?
) : APIUtil.APIUtilAdapter() {

    /**
     * The plan list is not inspected here. The store restore starts only when the link supplied
     * both the service id and the service name; otherwise nothing happens and no loader is
     * touched.
     */
    override fun onGetCurrentPlan(paidPlan: List<PaidPlan>?) {
        super.onGetCurrentPlan(paidPlan)
        if (serviceId != null && serviceName != null) {
            paidFeaturesBottomSheet.mActivity?.runOnUiThread {
                paidFeaturesBottomSheet.restoreFromStore(serviceId, serviceName)
            }
        }
    }

    /**
     * A failed lookup hides the loading view and shows a generic error. The sheet stays open.
     */
    override fun onFailure(code: Int) {
        super.onFailure(code)
        paidFeaturesBottomSheet.mActivity?.runOnUiThread {
            paidFeaturesBottomSheet.binding?.loadingView?.loadingContainer?.visibility = View.GONE
            Toast.makeText(paidFeaturesBottomSheet.mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * Same behavior as RestoreCurrentPlanCallback, for restores started after the NoteBookIA
 * disclaimer.
 */
class DisclaimerRestoreCurrentPlanCallback(
    paidFeaturesBottomSheet: PaidFeaturesBottomSheet,
    serviceId: Long?,
    serviceName: String?
) : RestoreCurrentPlanCallback(paidFeaturesBottomSheet, serviceId, serviceName)

/**
 * Ends the trial request: the sheet closes and its caller hears of the new plan, or a failure is
 * shown.
 */
class EnableFreeTrialCallback(
    private val paidFeaturesBottomSheet: PaidFeaturesBottomSheet,
    private val serviceName: String
) : APIUtil.APIUtilAdapter() {

    /**
     * On success the sheet closes and the caller receives a bundle whose service key holds the
     * service name given to enableFreeTrial.
     */
    override fun onSuccess() {
        super.onSuccess()
        paidFeaturesBottomSheet.mActivity?.runOnUiThread {
            paidFeaturesBottomSheet.mActivity?.hideProgressDialog()
            paidFeaturesBottomSheet.dismiss()
            paidFeaturesBottomSheet.paidUtilCallback?.onPurchaseSuccess(Bundle().apply { putString("service", serviceName) })
        }
    }

    /**
     * Every failure code gives the same error toast. The sheet stays open once the progress dialog
     * is hidden.
     */
    override fun onFailure(code: Int) {
        super.onFailure(code)
        paidFeaturesBottomSheet.mActivity?.runOnUiThread {
            paidFeaturesBottomSheet.mActivity?.hideProgressDialog()
            Toast.makeText(paidFeaturesBottomSheet.mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * Records whether the Notebook AI token is available and runs function when it is, onFailure
 * otherwise.
 */
class RefreshZiaTokenCallback(
    private val function: () -> Unit,
    private val paidFeaturesBottomSheet: PaidFeaturesBottomSheet,
    private val onFailure: () -> Unit
) : APIUtil.APIUtilAdapter() {

    /**
     * A null is_token_available counts as false. The preference and the sheet's status are updated
     * before the matching lambda is posted to the UI thread, so a status of 2 becomes 1 or 0 here.
     */
    override fun onGetFeatureStatus(apiFeatureStatus: APIFeatureStatus) {
        super.onGetFeatureStatus(apiFeatureStatus)
        val isTokenAvailable = apiFeatureStatus.is_token_available == true
        NoteBookApplication.getInstance().userPreferences.isAskZiaTokenEnabled = isTokenAvailable
        paidFeaturesBottomSheet.ziaRefreshTokenStatus = if (isTokenAvailable) 1 else 0
        paidFeaturesBottomSheet.mActivity?.runOnUiThread {
            if (isTokenAvailable) function.invoke() else onFailure.invoke()
        }
    }

    /**
     * A failed request resets the status to 0 so that a later refresh can run. The stored token
     * preference is left unchanged, and onFailure runs on the UI thread.
     */
    override fun onFailure(code: Int) {
        super.onFailure(code)
        paidFeaturesBottomSheet.ziaRefreshTokenStatus = 0
        paidFeaturesBottomSheet.mActivity?.runOnUiThread { onFailure.invoke() }
    }
}
