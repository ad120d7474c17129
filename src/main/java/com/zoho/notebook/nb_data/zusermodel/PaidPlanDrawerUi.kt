/*
 * Builds the subscription line shown in the drawer for a `PaidPlan`. `drawerSubscribedTitle` is
 * the public entry point. It takes a display name from `drawerPlanDisplayName` and an optional
 * lowercase billing-period label from `billingPeriodLabelLowercase`, then joins them with a format
 * string, or shows the name alone when no period is found.
 */
package com.zoho.notebook.nb_data.zusermodel

import android.content.Context

import com.zoho.notebook.nb_core.R

import java.util.Locale

/**
 * Matching is done on the id lowercased with `Locale.ROOT`, so it is case-insensitive regardless
 * of device locale. The first match wins: an id containing both "business" and "personal" shows
 * the business name, and "pro.lite" is tested before the last, more general branch.
 */
private fun PaidPlan.drawerPlanDisplayName(context: Context): String {
    val idLower = notebook_plan_id?.lowercase(Locale.ROOT).orEmpty()
    if (idLower.isNotEmpty()) {
        when {
            "pro.lite" in idLower || "pro_lite" in idLower ->
                return context.getString(R.string.drawer_plan_display_notebook_pro_lite)
            "org.zoho_one" in idLower || "zoho_one" in idLower ->
                return context.getString(R.string.drawer_plan_display_zoho_one)
            "business" in idLower ->
                return context.getString(R.string.drawer_plan_display_notebook_business)
            "personal" in idLower || "essential" in idLower ->
                return context.getString(R.string.drawer_plan_display_notebook_personal)
            "pro.plus" in idLower || "pro_plus" in idLower ->
                return context.getString(R.string.drawer_plan_display_notebook_pro_plus)
            "com.zoho.notebook.pro" in idLower ->
                return context.getString(R.string.notebook_pro)
        }
    }
    // Reached when the id is null or empty or matches no branch. It falls back to a non-blank
    // `plan_name`, then to the raw id, and finally to "" when both are absent.
    plan_name?.takeIf { it.isNotBlank() }?.let { return it }
    return notebook_plan_id.orEmpty()
}

/** Returns null when cadence is unknown — drawer shows title only. */
private fun PaidPlan.billingPeriodLabelLowercase(context: Context): String? {
    val idLower = notebook_plan_id?.lowercase(Locale.ROOT).orEmpty()
    // Priority is id substrings first, then `payment_frequency`, then the span between purchase
    // and expiry.
    when {
        "monthly" in idLower -> return context.getString(R.string.billing_period_monthly_lower)
        "yearly" in idLower || "annual" in idLower -> return context.getString(R.string.billing_period_yearly_lower)
    }
    // Only 1 (monthly) and 2 (yearly) are recognised; any other value, including null, falls
    // through to the time-span check.
    when (payment_frequency) {
        1 -> return context.getString(R.string.billing_period_monthly_lower)
        2 -> return context.getString(R.string.billing_period_yearly_lower)
    }
    val purchaseMs = purchase_time
    val expiryMs = expiry_time
    // Integer division by milliseconds per day truncates, so a 30.6-day span gives 30 (monthly),
    // 365 gives yearly, and 100 falls in the gap between the ranges and returns null.
    if (purchaseMs != null && expiryMs != null && purchaseMs > 0L && expiryMs > purchaseMs) {
        val days = (expiryMs - purchaseMs) / 86_400_000L
        if (days in 20L..55L) return context.getString(R.string.billing_period_monthly_lower)
        if (days in 270L..400L) return context.getString(R.string.billing_period_yearly_lower)
    }
    return null
}

fun PaidPlan.drawerSubscribedTitle(context: Context): String {
    val name = drawerPlanDisplayName(context)
    val period = billingPeriodLabelLowercase(context)
    // A null or empty period shows only the plan name.
    return if (period.isNullOrEmpty()) {
        name
    } else {
        context.getString(R.string.drawer_subscription_line, name, period)
    }
}
