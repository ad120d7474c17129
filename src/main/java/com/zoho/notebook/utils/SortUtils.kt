/*
 * Custom sorting is allowed only when the stored custom-order migration status is exactly
 * "completed" and the paid framework reports the custom sorting feature enabled.
 */
package com.zoho.notebook.utils

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.paid_framework.PaidFrameworkUtils

object SortUtils {

    /**
     * Read once, when the object is first accessed, so the application instance must already exist
     * by then.
     */
    val userPreferences: UserPreferences = NoteBookApplication.getInstance().userPreferences

    private fun isCustomSortMigrationCompleted(): Boolean = userPreferences.customOrderMigrationStatus == "completed"

    fun isSortingAllowed(): Boolean {
        val featureEnabled = PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.custom_sorting")
        return isCustomSortMigrationCompleted() && featureEnabled
    }
    
}
