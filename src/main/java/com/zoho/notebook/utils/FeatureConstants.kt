/*
 * Short names for the paid framework's backup and sharing feature ids.
 */
package com.zoho.notebook.utils

import com.zoho.notebook.paid_framework.PaidFrameworkConstants

object FeatureConstants {
    const val REALTIME_BACKUP_AUTOMATION = PaidFrameworkConstants.BACKUP_FEATURE_ID
    const val SHARE = PaidFrameworkConstants.SHARING_FEATURE_ID
}
