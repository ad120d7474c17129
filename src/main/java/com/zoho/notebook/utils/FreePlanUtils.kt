package com.zoho.notebook.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.zoho.notebook.nb_core.log.Log

/** Upgrade offers for features whose free-plan allowance is used up. */
object FreePlanUtils {

    /**
     * Opens the paid plans sheet over the screen that owns fragmentManager (the host activity of
     * its fragments), for the feature named featureName. Nothing is shown when no fragment of that
     * manager is attached to an activity.
     */
    fun showUpgradeBottomSheet(featureName: String, fragmentManager: FragmentManager) {
        val activity = fragmentManager.fragments.firstNotNullOfOrNull { it.activity as? AppCompatActivity }
        if (activity == null || activity.isFinishing) {
            Log.d("FreePlanUtils", "No screen to show the upgrade for $featureName")
            return
        }
        PaidUtils.showPaidFeaturesBottomSheet(activity, fragmentManager, null, null, null)
    }
}
