package com.zoho.notebook.nb_sync.sync.api

/**
 * Adds nothing to APIUtil.APIUtilAdapter.
 */
class OnUserProfileSuccessAdapter2 : APIUtil.APIUtilAdapter()
