/*
 * Wraps a reply with a code and status; the message and offers may be null.
 */
package com.zoho.notebook.nb_sync.sync.models

data class PromoOfferResponse(val code: Int,
                              val status: String,
                              val message: String?,
                              val offers: List<PromoOffer>?)
