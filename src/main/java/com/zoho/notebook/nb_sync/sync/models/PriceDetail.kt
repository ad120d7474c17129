/*
 * Holds one price as text fields, including a display-ready formatted price.
 */
package com.zoho.notebook.nb_sync.sync.models

/**
 * Every parameter defaults to null, so an empty instance can be built.
 */
data class PriceDetail(var price: String? = null,
                                 var currency_code: String? = null,
                                 var numberOfUnits: String? = null,
                                 var unit: String? = null,
                                 var payment_mode: String? = null,
                                 var formattedPrice: String? = null)
