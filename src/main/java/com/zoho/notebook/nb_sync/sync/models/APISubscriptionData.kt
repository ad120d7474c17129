/*
 * Pairs a provider string with an APIPlaystoreReceipt value; neither may be null.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APISubscriptionData(val provider: String, val receiptJson : APIPlaystoreReceipt)
