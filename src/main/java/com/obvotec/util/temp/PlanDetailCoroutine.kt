/*
 * Asks the sync manager for the plan detail of the email-in feature in the given plan group,
 * passing the system's language and country. A success reaches the adapter's onGetFeature as an
 * APIFeatureTemplate that carries only the banner URL. Any failure reaches onFailure(-1).
 */
package com.obvotec.util.temp

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import com.zoho.notebook.paid_framework.model.APIFeatureTemplate
import com.zoho.notebook_api_kit.response.Feature

class PlanDetailCoroutine(
  private val util: APIUtil,
  private val planGroup: String,
  private val callback: APIUtil.APIUtilAdapter
) {

  suspend fun fetchPlanDetail() {
    // If the system reports no locale, the language and country are sent as empty strings.
    val locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
    util.zUiSyncUseCase.syncManager.getPlanDetailForFeatureId(planGroup, "com.zoho.notebook.email_in", locale?.language ?: "", locale?.country ?: "", { success ->
      val feature = success.response as Feature
      val featureTemplate = APIFeatureTemplate("", "", arrayOf(), feature.featureBannerUrl ?: "")
      callback.onGetFeature(featureTemplate)
    }, {
      callback.onFailure(-1)
    })
  }
}
