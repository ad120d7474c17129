package com.zoho.notebook.nb_sync.sync.api

/**
 * Adds nothing to APIUtil.APIUtilAdapter.
 */
class OnUserProfileSuccessAdapter1 : APIUtil.APIUtilAdapter()
