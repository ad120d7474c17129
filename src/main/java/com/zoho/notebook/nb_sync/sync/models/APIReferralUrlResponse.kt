/*
 * Holds a code, message and status plus an optional referral code and invite and social share
 * links, each null by default.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APIReferralUrlResponse(val code: Int, val message: String?, val status: String?,
                                  val referral_code: String? = null, val invite_url: String? = null,
                                  val facebook_url: String? = null, val twitter_url: String? = null,
                                  val whatsapp_url: String? = null)
