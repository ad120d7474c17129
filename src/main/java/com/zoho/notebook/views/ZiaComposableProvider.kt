/*
 * Renders a subscription upsell card for the AI assistant into a given ComposeView and decides
 * what a tap on its Subscribe button does. setZiaSubscriptionContent binds ZiaSubscription to the
 * view. ZiaSubscription first calls shouldShowZiaSubscription, which reads the account type and
 * the current plans from PaidFrameworkUtils, and draws nothing when that check fails. The button's
 * click handler logs a click, checks whether the feature is marked disabled, and then either shows
 * the disabled-feature alert, calls back directly for org users, or opens the paid-features bottom
 * sheet for everyone else; that sheet's callback logs cancel or success and reports success to the
 * caller.
 */
package com.zoho.notebook.views

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.notebook.R
import com.zoho.notebook.fragments.showFeatureDisabledAlert
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.PaidPlan
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils
import java.util.Locale

/**
 * The first four constants are the module, event and category arguments passed to Log.mics for
 * click, cancel and success, so each subscription event is logged under one module and category.
 */
private const val ZIA_SUBSCRIPTION_SCREEN_MODULE = "SUBSCRIPTION-EVENTS"
private const val ZIA_SUBSCRIPTION_SUCCESS = "PREMIUM_SUBSCRIBE_SUCCESS"
private const val ZIA_SUBSCRIPTION_CANCEL = "PREMIUM_SUBSCRIBE_CANCEL"
private const val ZIA_SUBSCRIPTION_CLICK = "PREMIUM_SUBSCRIBE"
private const val ZIA_MESSEGE_AI_CATEGORY = "NOTEBOOK_AI_CG"
object ZiaComposableProvider {
    /**
     * Java callers can invoke this as a static method on ZiaComposableProvider without going
     * through the object instance.
     */
    @JvmStatic
    fun setZiaSubscriptionContent(
        composeView: ComposeView,
        mActivity: AppCompatActivity,
        onSubscribeSuccess: () -> Unit,
    ) {
        // The activity and callback are captured by the composition and reused on every
        // recomposition.
        composeView.setContent {
            ZiaSubscription(mActivity, onSubscribeSuccess)
        }
    }

    /**
     * A null plan or a null plan id becomes an empty string and so yields false. Lowercasing with
     * Locale.ROOT keeps the match case-insensitive without locale-specific casing rules, so an id
     * such as "ESSENTIAL_YEARLY" matches.
     */
    private fun PaidPlan?.isEssentialPlan(): Boolean {
        return (this?.notebook_plan_id?.lowercase(Locale.ROOT) ?: "").contains("essential")
    }

    // Non-org users always see it; org users only with a paid AI plan or essential plans for both modules
    private fun shouldShowZiaSubscription(): Boolean {
        if (!AccountUtil.isOrgUser()) {
            return true
        }
        // The AI plan is read once and reused below, so the PAID check and the essential check
        // look at the same plan object.
        val paidPlanHelper = PaidFrameworkUtils.getInstance().paidPlanHelper
        val currentPlan = paidPlanHelper.getCurrentPlan("NoteBookIA")
        if (currentPlan?.source == "PAID") {
            return true
        }
        // For example, an essential NoteBook plan with no NoteBookIA plan hides the card, because
        // isEssentialPlan on the null AI plan returns false.
        return paidPlanHelper.getCurrentPlan("NoteBook").isEssentialPlan() && currentPlan.isEssentialPlan()
    }

    @Composable
    fun ZiaSubscription(mActivity: AppCompatActivity, onSubscribeSuccess: () -> Unit) {
        // Returning before emitting anything leaves the ComposeView empty. The check runs again on
        // each recomposition.
        if (!shouldShowZiaSubscription()) return

        val context = mActivity
        // The text colour is picked from the theme when composing, so it follows a theme change
        // only after a recomposition.
        val themeTextColor = if (ThemeUtils.isDarkMode()) Color.White else Color.Black

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The image is decorative, so it has no content description. The 16 dp end padding
                // sits inside the 84 dp size and spaces it from the text column.
                Image(
                    painter = painterResource(id = R.drawable.notebookai_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(84.dp)
                        .padding(end = 16.dp)
                )

                Column (horizontalAlignment = Alignment.Start) {
                    Text(
                        text = context.getString(R.string.ask_zia_title),
                        modifier = Modifier.padding(top = 6.dp),
                        color = themeTextColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(
                        text = context.getString(R.string.ask_zia_subscribe_desc),
                        color = themeTextColor,
                        fontSize = 14.sp,
                        lineHeight = 20.sp
                    )
                    Spacer(modifier = Modifier.height(14.dp))
                    // Clipping comes before the background so the gradient is drawn with rounded
                    // corners. The click modifier comes after the size, so the touch area is the
                    // full 98 by 32 dp button.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        Color(0xFF9A5AFF),
                                        Color(0xFF3B7FFF)
                                    ),
                                    start = Offset(0f, 0f),
                                    end = Offset(350f, 100f)
                                )
                            )
                            .width(98.dp)
                            .height(32.dp)
                            .clickable {
                                // The click is logged before any check, so it is counted even when
                                // the feature turns out to be disabled.
                                Log.mics(
                                    ZIA_SUBSCRIPTION_SCREEN_MODULE,
                                    ZIA_SUBSCRIPTION_CLICK,
                                    ZIA_MESSEGE_AI_CATEGORY
                                )
                                // The same feature id is passed to the bottom sheet below.
                                if (!PaidFrameworkUtils.getInstance().isFeatureMarkedAsDisabled("com.zoho.notebook.askzia.cg")) {
                                    // Org users never get the purchase sheet. onSubscribeSuccess
                                    // runs only when showFeatureDisabledAlert returns false.
                                    if (AccountUtil.isOrgUser()) {
                                        if (!showFeatureDisabledAlert(mActivity)) {
                                            onSubscribeSuccess()
                                        }
                                    } else {
                                        PaidUtils.showPaidFeaturesBottomSheet(
                                            mActivity,
                                            mActivity.supportFragmentManager,
                                            featureId = "com.zoho.notebook.askzia.cg",
                                            // All AI plans are offered: the sheet reads "showAllPlans".
                                            bundle = Bundle().apply { putBoolean("showAllPlans", true) },
                                            paidUtilCallback = object : PaidUtils.PaidUtilImpl() {
                                                // Cancelling only logs the event; the caller is not
                                                // notified.
                                                override fun onBannerCancel() {
                                                    Log.mics(
                                                        ZIA_SUBSCRIPTION_SCREEN_MODULE,
                                                        ZIA_SUBSCRIPTION_CANCEL,
                                                        ZIA_MESSEGE_AI_CATEGORY
                                                    )
                                                }

                                                override fun onPurchaseSuccess(bundle: Bundle?) {
                                                    Log.mics(
                                                        ZIA_SUBSCRIPTION_SCREEN_MODULE,
                                                        ZIA_SUBSCRIPTION_SUCCESS,
                                                        ZIA_MESSEGE_AI_CATEGORY
                                                    )
                                                    // Success is logged first and then the caller's
                                                    // callback runs, the same callback used for the
                                                    // org-user path.
                                                    onSubscribeSuccess()
                                                }
                                            },
                                            serviceName = "NoteBookIA"
                                        )
                                    }
                                } else {
                                    // Here the alert's return value is ignored, and
                                    // onSubscribeSuccess is never called on this path.
                                    showFeatureDisabledAlert(mActivity)
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // The label stays white in both themes because it sits on the fixed
                        // gradient, not on the themed background.
                        Text(
                            text = context.getString(R.string.COM_TEXT_SUBSCRIBE),
                            color = Color.White,
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }
    }
}
