package com.zoho.notebook.paid_framework

import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.preference.UserPreferences
import com.zoho.notebook.nb_data.zusermodel.PaidPlan

/**
 * True when the NoteBookIA plan is the add-on itself. Otherwise Pro Plus grants access, so this
 * check never returns false for a Pro Plus user.
 */
fun isSubscribedToNotebookIA(): Boolean {
    val notebookIAPlan: PaidPlan? = PaidFrameworkUtils.getInstance().paidPlanHelper.getCurrentPlan(PaidFrameworkConstants.SERVICE_NOTEBOOK_IA)
    if (notebookIAPlan?.notebook_plan_id == PaidFrameworkConstants.NOTEBOOK_IA_ADD_ON_ID) {
        return true
    }
    return isSubscribedToProPlus()
}

fun isSubscribedToProPlus(): Boolean {
    val notebookPlan: PaidPlan? = PaidFrameworkUtils.getInstance().paidPlanHelper.getCurrentPlan(PaidFrameworkConstants.SERVICE_NOTEBOOK)
    // Individual users are recognised by the plan id text, in either dotted or underscored form
    // and in any letter case. Org users only need a plan whose source is PAID.
    if (!AccountUtil.isOrgUser()) {
        notebookPlan?.notebook_plan_id?.lowercase()?.let {
            return it.contains("pro.plus") || it.contains("pro_plus")
        }
    } else {
        return notebookPlan?.source == PaidFrameworkConstants.Source.PAID
    }
    // Reached only for an individual user with no plan or no plan id.
    return false
}

fun isAllowedAccessPermission(modelType: Int, assignedPermission: Int) : Boolean {
    // Unknown model types map to an empty model name, which is still passed on to the permission
    // check.
    val modelTypeAsString = when (modelType) {
        1 -> {
            PaidFrameworkConstants.MODEL_NOTECARD
        }
        2 -> {
            PaidFrameworkConstants.MODEL_NOTEGROUP
        }
        3 -> {
            PaidFrameworkConstants.MODEL_NOTEBOOK
        }
        8 -> PaidFrameworkConstants.MODEL_NOTEBOARD
        10 -> PaidFrameworkConstants.MODEL_WHITEBOARD
        else -> ""
    }
    // Checks permission for the signed-in user's zuid from preferences.
    return PaidFrameworkUtils.getInstance().isAllowedAccessPermission(UserPreferences.getInstance().zuid, modelTypeAsString, assignedPermission)
}

fun isAllowedAccessPermission(modelType: Int, assignedPermission: Int, zuid: Long?) : Boolean {
    // A missing zuid denies access outright, without consulting the paid framework.
    val nonNullZuid = zuid ?: return false
    val modelTypeAsString = when (modelType) {
        1 -> {
            PaidFrameworkConstants.MODEL_NOTECARD
        }
        2 -> {
            PaidFrameworkConstants.MODEL_NOTEGROUP
        }
        3 -> {
            PaidFrameworkConstants.MODEL_NOTEBOOK
        }
        8 -> PaidFrameworkConstants.MODEL_NOTEBOARD
        10 -> PaidFrameworkConstants.MODEL_WHITEBOARD
        else -> ""
    }
    return PaidFrameworkUtils.getInstance().isAllowedAccessPermission(nonNullZuid, modelTypeAsString, assignedPermission)
}
