package com.obvotec.util.temp

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import com.zoho.notebook.utils.PaidUtils

suspend fun APIUtil.getPlanDetailForPlanNameSuspended(planGroup: String, apiUtilCallback: PaidUtils.OnGetSupportedPlansCallback) {
    // Uses the first system locale, not the app's; a missing locale sends empty language and
    // country strings.
    val loc = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]

    zUiSyncUseCase.syncManager.getPlanDetail(planGroup, loc?.language?:"", loc?.country?:"" ,privateSharingCallback( 3, apiUtilCallback, planGroup ), recipeLinksCallback(apiUtilCallback,3))
}
