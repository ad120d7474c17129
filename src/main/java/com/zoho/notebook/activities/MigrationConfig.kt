package com.zoho.notebook.activities

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl

/**
 * One import-from banner (Evernote, OneNote, Keep): whether it may be shown, how its migration
 * status is fetched, how its shown flag is stored and how the banner is shown.
 */
class MigrationConfig(
    val check: () -> Boolean,
    val getStatus: (APIUtilCallbackImpl) -> Unit,
    val setBannerShown: (Boolean) -> Unit,
    val showBanner: () -> Unit
)
