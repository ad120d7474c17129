package com.zoho.notebook.nb_sync.sync.models

/**
 * The organisation's sharing rules for its users.
 */
data class APIUserOrgPreference(val can_share_outside_org: Boolean,
                                val can_share_to_org: Boolean,
                                val can_share_public: Boolean)
