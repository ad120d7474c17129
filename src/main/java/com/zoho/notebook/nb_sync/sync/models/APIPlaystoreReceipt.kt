/*
 * Holds one store purchase receipt; orderId alone may be null, and every other field must be
 * supplied.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APIPlaystoreReceipt constructor(val orderId: String?, val packageName: String, val productId: String, val purchaseTime: Long, val purchaseState: Int, val developerPayload: String, val purchaseToken: String, val autoRenewing: Boolean)
