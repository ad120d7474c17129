package com.zoho.notebook.activities

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.response.MigrationStatusResponse

/**
 * Callback for migration status API response.
 * When the response code is 204 or the migration status is 20, the config's banner is shown;
 * otherwise the config is marked as shown and the Evernote migration banner is shown.
 */
internal class MigrateFromEvernoteBannerCallback(
    private val activity: NoteBookActivity,
    private val config: MigrationConfig,
) : APIUtilCallbackImpl() {

    /**
     * Data that is not a MigrationStatusResponse is ignored after the base callback runs.
     */
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        val response = data as? MigrationStatusResponse ?: return
        // Either a 204 code or a status of 20 counts as already migrated.
        if (response.code == 204 || response.migrationStatus == 20) {
            // Already migrated
            activity.runOnUiThread {
                config.showBanner()
            }
        } else {
            // The config is marked shown before the banner so it is not offered again.
            config.setShown(true)
            showMigrateFromEvernoteBanner(activity)
        }
    }
}
