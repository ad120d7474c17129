/*
 * Customer data and installation_id stay mutable and nullable; the rest are fixed and required.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APISubscription(var customerData: APISubscriptionCustomerData?, var installation_id:String?, val subscriptionData:APISubscriptionData,
                           val recieptSignature:String)
