/*
 * Pairs an actual price with a discount price; either may be null.
 */
package com.zoho.notebook.nb_sync.sync.models

data class PriceDetails(var actual_price_details: PriceDetail? = null,
                              var discount_price_details: PriceDetail? = null)
