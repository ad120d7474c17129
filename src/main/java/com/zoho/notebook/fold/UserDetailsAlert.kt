/*
 * Builds and shows a dialog with either the signed-in user's account header or a guest sign-up
 * panel, each with its subscription and storage status. The constructor inflates the layout and
 * wires a few fixed clicks. showAlertDialog then creates and shows the dialog, sizes it, and calls
 * setHeaderContainer to pick the signed-in or offline container. It next calls
 * setUserInfoWithLocalData, which fills profile data and hands off to setUpPremiumBtn or
 * setUpGuestPremiumBtn. Every view registered with this listener forwards its click to
 * onCustomClick, and the dialog is then dismissed.
 */
package com.zoho.notebook.fold

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.obvotec.viewmodel.ZSyncVM
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes
import com.zoho.accounts.zohoutil.coillib.ImageLoadingLibrary
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.CustomMaterialButton
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.PaidPlan
import com.zoho.notebook.nb_data.zusermodel.drawerSubscribedTitle
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.IntegrationUtils
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.CircleImageView
import java.util.Date

/**
 * Acts as both the dialog builder, themed through NBUtil's wrapper, and the single click listener
 * for all wired views. headerView is inflated from activity's inflater. A non-null headerView
 * therefore implies a non-null activity, which the later activity!! calls rely on.
 */
class UserDetailsAlert(private val activity: AppCompatActivity?, private val onCustomClick: (view: View?)-> Unit): AlertDialog.Builder(NBUtil.getContextThemeWrapper(activity)), View.OnClickListener {

    private val mAccountUtil: AccountUtil by lazy { AccountUtil() }
    private val mZNoteDataHelper: ZNoteDataHelper by lazy { NoteBookApplication.getInstance().getzNoteDataHelper() }
    /**
     * A getter, not a stored value, so it is re-read on each access and is null when activity is
     * null. That is why string lookups below fall back to an empty string via ?:.
     */
    private val resources get() = activity?.resources
    private val userPreferences by lazy { NoteBookApplication.getInstance().userPreferences }
    /**
     * Assigned only in showAlertDialog. Until then onClick has no dialog to dismiss.
     */
    private var mDialog: AlertDialog? = null
    /**
     * Root of the inflated layout; every later view lookup goes through it.
     */
    private var headerView: View? = null
    private var mDetailsContainerOfflineLayout: View? = null
    private var mHeaderContainer: LinearLayout? = null
    private var circleViewOffline: ImageView?= null

    init {
        headerView = activity?.layoutInflater?.inflate(R.layout.user_details_alert, null)
        // The view must be set on the builder before create() is called in showAlertDialog, so the
        // dialog is built with this layout.
        setView(headerView)
        headerView?.apply {
            mDetailsContainerOfflineLayout  = findViewById(R.id.detailsContainerOffline)
            mHeaderContainer = findViewById(R.id.header_container)
            circleViewOffline = findViewById(R.id.circleView_offline)

            // Fallback used when the nav_bg_color theme attribute cannot be resolved: white in
            // dark mode, black otherwise.
            val defColor = if (ThemeUtils.isDarkMode()) Color.WHITE else Color.BLACK
            mHeaderContainer?.setBackgroundColor(ColorUtil.getColorByThemeAttr(activity, R.attr.nav_bg_color, defColor))
            // Only the offline avatar and the plan-list row are wired here; all other views are
            // wired later, when their data is filled in.
            circleViewOffline?.setOnClickListener(this@UserDetailsAlert)
            findViewById<View?>(R.id.drawer_see_all_plans_inner)
                ?.setOnClickListener(this@UserDetailsAlert)
        }
    }

    // Plan list navigation is offered only for a paid Pro Lite monthly/yearly plan.
    private fun isPaidProLiteMonthlyPlan(plan: PaidPlan?): Boolean {
        if (plan == null) {
            return false
        }
        // The source comparison is exact and case-sensitive, so TRIAL plans, and any other source,
        // never qualify.
        if ("PAID" != plan.source) {
            return false
        }
        val id = plan.notebook_plan_id
        if (TextUtils.isEmpty(id)) {
            return false
        }
        // The !! cannot throw here, because TextUtils.isEmpty returned false and that excludes
        // null. Lowercasing lets "Pro.Lite" or "PRO_LITE" match as well.
        val lower = id!!.lowercase()
        val isProLite = lower.contains("pro.lite") || lower.contains("pro_lite")
        if (!isProLite) {
            return false
        }
        // A frequency token anywhere in the id decides the result without looking at
        // payment_frequency. For example, "x.pro_lite.yearly" returns true.
        if (lower.contains("monthly") || lower.contains("yearly")) {
            return true
        }
        // Plan ids without a frequency token fall back to the payment frequency.
        val pf = plan.payment_frequency
        // Only a frequency of exactly 1 qualifies. For an id "x.pro.lite", frequency 1 gives true,
        // while 2 or null gives false.
        return pf != null && pf == 1
    }

    /**
     * Toggles between the signed-in header and the offline panel according to whether the OAuth
     * SDK reports a current user. It runs before setUserInfoWithLocalData fills whichever side is
     * visible.
     */
    private fun setHeaderContainer() {
        // If getInstance returns null, currentUser is null too, and the guest branch is taken.
        val oauth2Instance = IAMOAuth2SDK.getInstance(activity)
        val currentUser = oauth2Instance?.getCurrentUser()
        if (currentUser != null) {
            mHeaderContainer?.visible()
            mDetailsContainerOfflineLayout?.gone()
            circleViewOffline?.gone()
        } else {
            // The logout button is hidden for guests because there is no session to end.
            headerView?.findViewById<View?>(R.id.logout_btn)?.gone()
            mHeaderContainer?.gone()
            mDetailsContainerOfflineLayout?.visible()
            circleViewOffline?.visible()
            // Guests never see the plan-list row.
            headerView?.findViewById<View?>(R.id.drawer_see_all_plans_row)?.gone()
        }
    }

    /**
     * Guest variant of the subscription area. With a current plan it shows the subscribed group
     * with expiry text; without one it shows the purchase buttons.
     */
    private fun setUpGuestPremiumBtn() {
        val headerViewCurrent = headerView ?: return
        // The plan-list row is hidden up front; this guest path never shows it again.
        headerViewCurrent.findViewById<View?>(R.id.drawer_see_all_plans_row)?.visibility = View.GONE
        if (mZNoteDataHelper.getCurrentPlan("NoteBook") != null) {
            val currentPlanId = mZNoteDataHelper.getCurrentPlan("NoteBook").notebook_plan_id
            // This case-sensitive id check only changes the sign-up button's label; the subscribed
            // layout below is applied to any plan.
            if (currentPlanId != null && currentPlanId.contains("com.zoho.notebook.personal", ignoreCase = false)) {
                val upgradeButton: CustomMaterialButton = headerViewCurrent.findViewById(R.id.sign_up_offline)
                upgradeButton.text = resources?.getString(R.string.upgrade_signup)
            }

            headerViewCurrent.findViewById<View>(R.id.premiumBtnGroupGuest).visibility = View.GONE
            headerViewCurrent.findViewById<View>(R.id.upgradeGuestCaption).visibility = View.GONE
            headerViewCurrent.findViewById<View>(R.id.subscribedGroupGuest).visibility = View.VISIBLE
            headerViewCurrent.findViewById<View>(R.id.subscriptionInfoDescGuest).visibility = View.VISIBLE

            (headerViewCurrent.findViewById<View>(R.id.subscribedGuest) as? CustomTextView)?.apply {
                // The !! relies on the non-null plan check above.
                val titlePlan = mZNoteDataHelper.getCurrentPlan("NoteBook")!!
                val titleCtx = NBUtil.getContextThemeWrapper(activity)
                text = titlePlan.drawerSubscribedTitle(titleCtx)
            }

            // When expiry_time is null, neither status message is written and the info view keeps
            // its layout default.
            val expiryTimeGuest = mZNoteDataHelper.getCurrentPlan("NoteBook").expiry_time
            if(expiryTimeGuest != null) {
                // A plan counts as expired-in-grace only when the expiry is at or before now and
                // grace_period is positive. Expiry yesterday with grace_period 3 gives red expired
                // text. Expiry yesterday with grace_period 0 falls to the "subscribed till"
                // branch.
                if(expiryTimeGuest <= Date().time && mZNoteDataHelper.getCurrentPlan("NoteBook").grace_period > 0){
                    (headerViewCurrent.findViewById<View?>(R.id.subscriptionInfoGuest) as? CustomTextView)?.apply {
                        // Falls back to black when resources are unavailable.
                        setTextColor(this@UserDetailsAlert.resources?.getColor(R.color.red) ?: Color.BLACK)
                    }
                    (headerViewCurrent.findViewById<View?>(R.id.subscriptionInfoGuest) as? CustomTextView)?.text = String.format(
                        resources?.getString(R.string.subscription_expired) ?: "",
                        DateUtils.getModifiedDateForNotebook(Date(expiryTimeGuest))
                    )
                    mZNoteDataHelper.getCurrentPlan("NoteBook").grace_period
                    val currentTime = Date().time
                    val gracePeriodText = resources?.getString(R.string.grace_period_desc) ?: ""

                    (headerViewCurrent.findViewById<View>(R.id.subscriptionInfoDescGuest) as? CustomTextView)?.text = gracePeriodText
                    headerViewCurrent.findViewById<View?>(R.id.subscriptionInfoDescGuest)?.visibility = View.GONE

                } else {
                    val subscribedTillText = String.format(resources?.getString(R.string.subscribed_till) ?: "", DateUtils.getModifiedDateForNotebook(Date(expiryTimeGuest)))
                    (headerViewCurrent.findViewById<View>(R.id.subscriptionInfoGuest) as CustomTextView).text = subscribedTillText
                    headerViewCurrent.findViewById<View>(R.id.subscriptionInfoDescGuest).visibility = View.GONE // Hide description in normal case
                }
            }

            // Subscription views route through onClick, so tapping them both notifies the caller
            // and closes the dialog.
            headerViewCurrent.findViewById<View>(R.id.subscribedGuest).setOnClickListener(this)
            headerViewCurrent.findViewById<View>(R.id.subscriptionInfoDescGuest).setOnClickListener(this)
            headerViewCurrent.findViewById<View>(R.id.icon1Guest).setOnClickListener(this)
        } else {
            // No plan: the purchase button group replaces the subscribed group, and all status
            // text is hidden.
            headerViewCurrent.findViewById<View>(R.id.premiumBtnGroupGuest).visibility = View.VISIBLE
            headerViewCurrent.findViewById<View>(R.id.subscribedGroupGuest).visibility = View.GONE

            headerViewCurrent.findViewById<View>(R.id.subscriptionInfoDescGuest).visibility = View.GONE
            headerViewCurrent.findViewById<View>(R.id.premiumBtnGroupGuest).setOnClickListener(this)
            headerViewCurrent.findViewById<View>(R.id.subscribedGuest).visibility = View.GONE
            headerViewCurrent.findViewById<View>(R.id.subscriptionInfoGuest).visibility = View.GONE
        }
    }

    /**
     * Signed-in variant with three branches. An active PAID or TRIAL plan shows status and dates.
     * A pending activation is detected from a retry list plus a stored receipt. Otherwise the free
     * layout is shown. Each branch is followed by recomputing the plan-list row.
     */
    private fun setUpPremiumBtn() {
        val headerViewCurrent = headerView ?: return
        val allotedStroageLimit = PaidFrameworkUtils.getInstance().getAllowedStorageLimit(AccountUtil().zuid.toLong())
        val occupiedStorageLimit = PaidFrameworkUtils.getInstance().getOccupiedStorageSize(false)
        // Storage text is built only when occupied is at least 0 and the allowance is positive.
        // Occupied 0 with a positive allowance yields "0 … out of …", while an allowance of 0
        // yields an empty string.
        val storageInfoText = if(occupiedStorageLimit >=0 && allotedStroageLimit > 0) {
            String.format(resources?.getString(R.string.out_of) ?: "", CommonUtils.getSizeInString(occupiedStorageLimit), CommonUtils.getSizeInString(allotedStroageLimit))
        } else  ""

        // Hidden by default; only the trial branch below makes it visible.
        headerViewCurrent.findViewById<View>(R.id.trialUpgradeBtn).visibility = View.GONE
        val currentPlan = mZNoteDataHelper.getCurrentPlan("NoteBook")
        // The source must be non-empty and exactly PAID or TRIAL. Any other source falls through
        // to the pending or free branches.
        if (currentPlan != null &&
                currentPlan.source.isValidString() &&
                ("PAID" == currentPlan.source ||
                        "TRIAL" == currentPlan.source)) {

            headerViewCurrent.findViewById<View>(R.id.premiumBtnGroup).visibility = View.GONE
            headerViewCurrent.findViewById<View>(R.id.subscribedGroup).visibility = View.VISIBLE
            headerViewCurrent.findViewById<View>(R.id.freeStorageInfoDesc).visibility = View.GONE
            headerViewCurrent.findViewById<View>(R.id.freeStorageInfo).visibility = View.GONE

            (headerViewCurrent.findViewById<View?>(R.id.subscribed) as CustomTextView).apply {
                val titlePlan = mZNoteDataHelper.getCurrentPlan("NoteBook")!!
                val titleCtx = NBUtil.getContextThemeWrapper(activity)
                text = titlePlan.drawerSubscribedTitle(titleCtx)
            }

            val expiryTime = mZNoteDataHelper.getCurrentPlan("NoteBook").expiry_time
            expiryTime?.let {
                // Same expired-in-grace rule as the guest path: expiry at or before now and
                // grace_period greater than 0.
                if (it <= Date().time && mZNoteDataHelper.getCurrentPlan(
                                "NoteBook").grace_period > 0) {
                    (headerViewCurrent.findViewById<View?>(R.id.subscriptionInfo) as CustomTextView).apply {
                        setTextColor(this@UserDetailsAlert.resources?.getColor(R.color.red) ?: Color.BLACK)
                    }
                    (headerViewCurrent.findViewById<View?>(R.id.subscriptionInfo) as CustomTextView).text = String.format(resources?.getString(R.string.subscription_expired) ?: "", DateUtils.getModifiedDateForNotebook(Date(it)))
                    val gracePeriod = mZNoteDataHelper.getCurrentPlan("NoteBook").grace_period
                    val currentTime = Date().time
                    (headerViewCurrent.findViewById<View?>(R.id.subscriptionInfoDesc) as CustomTextView).text = resources?.getString(R.string.grace_period_desc)
                    headerViewCurrent.findViewById<View>(R.id.subscriptionInfoDesc).visibility = View.GONE
                } else {
                    // Not expired, or no grace: PAID shows "subscribed till", and TRIAL shows
                    // "trial till" plus the trial upgrade button in place of storage text.
                    if (mZNoteDataHelper.getCurrentPlan(
                            "NoteBook"
                        ) != null && "PAID" == mZNoteDataHelper.getCurrentPlan(
                            "NoteBook"
                        ).source) {
                        (headerViewCurrent.findViewById<View?>(R.id.subscriptionInfo) as? CustomTextView)?.apply {
                            text = String.format(this@UserDetailsAlert.resources?.getString(R.string.subscribed_till) ?: "", DateUtils.getModifiedDateForNotebook(Date(it)))
                        }
                    } else if (mZNoteDataHelper.getCurrentPlan(
                            "NoteBook"
                        ) != null && "TRIAL" == mZNoteDataHelper.getCurrentPlan(
                            "NoteBook"
                        ).source) {
                        (headerViewCurrent.findViewById<View>(R.id.subscriptionInfo) as CustomTextView).text = String.format(resources?.getString(R.string.trial_till) ?: "", DateUtils.getModifiedDateForNotebook(Date(it)))
                        // This hidden state lasts only until the admin check below. Admins get
                        // storage shown again only for PAID, so a trial keeps it hidden;
                        // non-admins hide it in either case.
                        headerViewCurrent.findViewById<View>(R.id.storageInfo).visibility = View.GONE
                        headerViewCurrent.findViewById<View>(R.id.trialUpgradeBtn).visibility = View.VISIBLE
                        headerViewCurrent.findViewById<View>(R.id.trialUpgradeBtn).setOnClickListener(this)
                    }
                    headerViewCurrent.findViewById<View?>(R.id.subscriptionInfoDesc)?.visibility = View.GONE
                }
            }

            (headerViewCurrent.findViewById<View>(R.id.storageInfo) as CustomTextView).text = storageInfoText
            headerViewCurrent.findViewById<View>(R.id.subscriptionInfo).setOnClickListener(this)
            headerViewCurrent.findViewById<View>(R.id.subscriptionInfoDesc).setOnClickListener(this)
            headerViewCurrent.findViewById<View>(R.id.subscribed).setOnClickListener(this)
            headerViewCurrent.findViewById<View>(R.id.icon1).setOnClickListener(this)
            // Admins see the status and storage lines with a 5dp divider. Non-admins get a 13dp
            // divider with those lines hidden.
            if(NoteBookApplication.getInstance().userPreferences.isAdmin){
                headerViewCurrent.findViewById<View>(R.id.divider1).layoutParams.height = DisplayUtils.dpToPx(activity!!, 5f)
                headerViewCurrent.findViewById<View>(R.id.subscriptionInfo).visibility = View.VISIBLE
                if (mZNoteDataHelper.getCurrentPlan(
                            "NoteBook") != null && "PAID" == mZNoteDataHelper.getCurrentPlan(
                                "NoteBook").source) {
                    headerViewCurrent.findViewById<View>(R.id.storageInfo).visibility = View.VISIBLE
                }
            } else{
                headerViewCurrent.findViewById<View>(R.id.divider1).layoutParams.height = DisplayUtils.dpToPx(activity!!, 13f)
                headerViewCurrent.findViewById<View>(R.id.subscriptionInfo).visibility = View.GONE
                headerViewCurrent.findViewById<View>(R.id.subscriptionInfoDesc).visibility = View.GONE
                headerViewCurrent.findViewById<View>(R.id.storageInfo).visibility = View.GONE
            }
        } else if (userPreferences.retryCreateSubscriptionsList.isValidString()
                && (!TextUtils.isEmpty(userPreferences.purchaseReceipt) || !TextUtils.isEmpty(userPreferences.iaPurchaseReceipt))) {
            headerViewCurrent.findViewById<View>(R.id.premiumBtnGroup).visibility = View.GONE
            headerViewCurrent.findViewById<View>(R.id.subscribedGroup).visibility = View.VISIBLE
            (headerViewCurrent.findViewById<View?>(R.id.subscribed) as CustomTextView).apply {
                text = this@UserDetailsAlert.resources?.getString(R.string.activation_soon)
            }
            headerViewCurrent.findViewById<View>(R.id.subscriptionInfo).visibility = View.GONE
            headerViewCurrent.findViewById<View>(R.id.subscriptionInfoDesc).visibility = View.GONE
            headerViewCurrent.findViewById<View>(R.id.storageInfo).visibility = View.GONE
            headerViewCurrent.findViewById<View>(R.id.freeStorageInfo).visibility = View.GONE
            headerViewCurrent.findViewById<View>(R.id.freeStorageInfoDesc).visibility = View.GONE
            headerViewCurrent.findViewById<View>(R.id.subscriptionInfo).setOnClickListener(this)
            headerViewCurrent.findViewById<View>(R.id.subscriptionInfoDesc).setOnClickListener(this)
            headerViewCurrent.findViewById<View>(R.id.subscribed).setOnClickListener(this)
            headerViewCurrent.findViewById<View>(R.id.icon1).setOnClickListener(this)
            // A purchase sync is attempted from here only for a logged-in user whose payments
            // scope still needs enhancing. Otherwise this branch changes nothing but the UI.
            if (AccountUtil().isLoggedIn && IAMOAuth2SDK.getInstance(activity)!!.currentUser != null) {
                if (IntegrationUtils.isNeedToEnhancePaymentsScope(activity!!)) {
                    IntegrationUtils.enhanceScopes(activity, object : IntegrationUtils.ScopeEnhanceListener {
                        override fun onFailed(errorCode: IAMErrorCodes?) {
                            com.zoho.notebook.nb_core.log.Log.d("Notes", "Payment scope enhacement failed")
                        }

                        // The progress dialog calls are posted to the UI thread. The casts assume
                        // the host is a BaseActivity and throw a ClassCastException otherwise.
                        override fun onFinished(iamToken: IAMToken?) {
                            val zServiceId = userPreferences.zServiceId
                            val zsoid = userPreferences.zsoid
                            com.zoho.notebook.nb_core.log.Log.d("Notes", "Payment scope enhacement success")
                            activity?.runOnUiThread { (activity as BaseActivity).showProgressDialog() }
                            // Re-sends the purchase using the stored service and organization ids,
                            // converted to strings, for the "NoteBook" service.
                            PaidUtils.syncPurchase(null, object : PaidUtils.PaidUtilImpl() {
                                override fun onPurchaseFailure() {
                                    super.onPurchaseFailure()
                                    activity?.runOnUiThread { (activity as BaseActivity).hideProgressDialog() }
                                    com.zoho.notebook.nb_core.log.Log.d("Notes", "Purchase sync failed for plan activation pending user")
                                }

                                override fun onPurchaseSuccess(bundle: Bundle?) {
                                    super.onPurchaseSuccess(bundle)
                                    // purchaseSuccessHandle runs before the progress dialog is
                                    // hidden; on failure the progress dialog is only hidden and
                                    // the failure is logged.
                                    PaidUtils.purchaseSuccessHandle(activity, false)
                                    activity?.runOnUiThread { (activity as BaseActivity).hideProgressDialog() }
                                }
                            }, "NoteBook", zServiceId.toString(), zsoid.toString())
                        }
                    })
                }
            }

        } else {
            (headerViewCurrent.findViewById<View?>(R.id.freeStorageInfo) as CustomTextView).text = storageInfoText
            // Free layout: admins see the storage line and its description with an 8dp divider;
            // non-admins have both hidden with a 5dp divider.
            if(NoteBookApplication.getInstance().userPreferences.isAdmin){
                headerViewCurrent.findViewById<View>(R.id.divider1).layoutParams.height = DisplayUtils.dpToPx(activity!!, 8f)
                headerViewCurrent.findViewById<View>(R.id.freeStorageInfo).visibility = View.VISIBLE
                headerViewCurrent.findViewById<View>(R.id.freeStorageInfoDesc).visibility = View.VISIBLE
            }else{
                headerViewCurrent.findViewById<View>(R.id.divider1).layoutParams.height = DisplayUtils.dpToPx(activity!!, 5f)
                headerViewCurrent.findViewById<View>(R.id.freeStorageInfo).visibility = View.GONE
                headerViewCurrent.findViewById<View>(R.id.freeStorageInfoDesc).visibility = View.GONE
            }
            headerViewCurrent.findViewById<View>(R.id.premiumBtnGroup).visibility = View.VISIBLE
            headerViewCurrent.findViewById<View>(R.id.subscribedGroup).visibility = View.GONE
            headerViewCurrent.findViewById<View>(R.id.subscriptionInfoDesc).visibility = View.GONE
            headerViewCurrent.findViewById<View>(R.id.subscriptionInfo).visibility = View.GONE
            headerViewCurrent.findViewById<View>(R.id.storageInfo).visibility = View.GONE
            headerViewCurrent.findViewById<View>(R.id.premiumBtnGroup).setOnClickListener(this)
            (headerViewCurrent.findViewById<View>(R.id.freeStorageInfo)).setOnClickListener(this)
            headerViewCurrent.findViewById<View>(R.id.freeStorageInfoDesc).setOnClickListener(this)
            headerViewCurrent.findViewById<View>(R.id.icon).setOnClickListener(this)
        }
        // Runs after whichever branch was taken, so the row always reflects the current plan.
        updateSeeAllPlansRowVisibility()
    }

    /**
     * Signed-in users get their avatar, masked email, name and subscription area; guests get the
     * sign-up and sign-in controls and the guest subscription area.
     */
    private fun setUserInfoWithLocalData(zSyncVM: ZSyncVM) {
        if (mAccountUtil.isLoggedIn && IAMOAuth2SDK.getInstance(activity)!!.currentUser != null) {
            val circleView = headerView?.findViewById<View?>(R.id.circleView) as CircleImageView?
            circleView?.setOnClickListener(this)
            // The cached picture is shown at once. The fetch below replaces it, and both of its
            // error paths fall back to reloading the cached path.
            ImageCacheUtils.loadProfilePic(userPreferences.profilePicPath, circleView)

            val profilePhotoFetchCallback = object : ImageLoadingLibrary.PhotoFetchCallback {
                override fun photoFetchInitiated(preExistingPhoto: Drawable?) {}

                override fun photoFetchComplete(image: Bitmap, isProfileChanged: Boolean) {
                    try {
                        // Clears any tint applied to the placeholder so the fetched bitmap shows
                        // in its own colors.
                        circleView?.clearColorFilter()
                        circleView?.setImageBitmap(image)
                    } catch (e: Exception) {
                        NoteBookApplication.logException(e)
                        ImageCacheUtils.loadProfilePic(userPreferences.profilePicPath, circleView)
                    }
                }

                override fun photoFetchFailed(error: ImageErrorCodes) {
                    com.zoho.notebook.nb_core.log.Log.d("Notes", "Photo Fetch Failed: $error")
                    ImageCacheUtils.loadProfilePic(userPreferences.profilePicPath, circleView)
                }
            }

            IAMOAuth2SDK.getInstance(activity).currentUser?.getPhoto(activity, profilePhotoFetchCallback)
            val email = headerView?.findViewById<View?>(R.id.email) as? TextView
            // The email is displayed masked by CommonUtils.maskEmail rather than in full.
            email?.text = CommonUtils.maskEmail(mAccountUtil.userEmail)

            email?.setOnClickListener(this)
            (headerView?.findViewById<View?>(R.id.name) as? TextView)?.text = mAccountUtil.userName

            headerView?.findViewById<View?>(R.id.email)?.visibility = View.VISIBLE
            headerView?.findViewById<View?>(R.id.logout_btn)?.setOnClickListener(this)
            headerView?.findViewById<View?>(R.id.detail_layout)?.setOnClickListener(this)
            headerView?.findViewById<View?>(R.id.circleView)?.setOnClickListener(this)

            setUpPremiumBtn()
        } else {
            headerView?.findViewById<View?>(R.id.sign_up_offline)?.setOnClickListener(this)
            // Builds a two-colored line with HTML font tags: grey prompt text followed by the
            // sign-in label in orange.
            val signInBtn = "<font color=#999999>" + NoteBookApplication.getContext().resources.getString(R.string.already_have_account) + "</font> <font color=#EA802D> " + NoteBookApplication.getContext().resources.getString(R.string.COM_NOTEBOOK_SIGNIN) + "</font>"
            val signIn: CustomTextView? = headerView?.findViewById<View>(R.id.sign_in_offline) as CustomTextView?
            signIn?.text = Html.fromHtml(signInBtn)
            signIn?.setOnClickListener(this)

            setUpGuestPremiumBtn()
        }
    }

    /**
     * Shows the plan-list navigation row only when eligible.
     */
    private fun updateSeeAllPlansRowVisibility() {
        // Hidden for "ps" non-variant builds and when no user is signed in. Otherwise it is shown
        // only if isPaidProLiteMonthlyPlan accepts the current plan.
        val h = headerView ?: return
        val row = h.findViewById<View?>(R.id.drawer_see_all_plans_row) ?: return
        if (CommonUtils.isNonPsVariant("ps")) {
            row.visibility = View.GONE
            return
        }
        if (IAMOAuth2SDK.getInstance(activity)?.currentUser == null) {
            row.visibility = View.GONE
            return
        }
        val plan = mZNoteDataHelper.getCurrentPlan("NoteBook")
        row.visibility = if (isPaidProLiteMonthlyPlan(plan)) View.VISIBLE else View.GONE
    }

    /**
     * The caller's handler runs before the dismiss, so it sees the click while the dialog is still
     * showing. Before showAlertDialog, mDialog is null and nothing is dismissed.
     */
    override fun onClick(v: View?) {
        onCustomClick(v)
        mDialog?.dismiss()
    }

    fun showAlertDialog(context: Context?, zSyncVM: ZSyncVM) {
        // An icon id of 0 sets no icon on the dialog.
        setIcon(0)
        mDialog = create()
        // Only an Activity context gets the dialog shown and its views filled. For any other
        // context the dialog is created but nothing else happens.
        if (context is Activity && mDialog != null) {
            // The window animation style is set before show() so it applies to the opening
            // transition.
            mDialog!!.window?.attributes!!.windowAnimations = R.style.dialog_animation
            mDialog!!.show()
            mDialog!!.window?.apply {
                val params = WindowManager.LayoutParams().apply { copyFrom(attributes) };
                // The width is half the display width; for example, a 1080px display gives a 540px
                // dialog.
                params.width = (DisplayUtils.getDisplayPixelWidth(NoteBookApplication.getInstance().applicationContext!!, false) * .5).toInt()
                attributes = params as WindowManager.LayoutParams?
            }
            // Chooses the signed-in or offline container first, then fills the one that is
            // visible.
            setHeaderContainer()
            setUserInfoWithLocalData(zSyncVM)
        }
    }
}
