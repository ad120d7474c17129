/*
 * Holds an alias, data and IV string together as one value.
 */
package com.zoho.accounts.zohoaccounts

data class DecryptionSecret(
    val alias: String,
    val data: String,
    val iv: String
)
