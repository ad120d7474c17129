/*
 * Pairs an alias with a data string as one value.
 */
package com.zoho.accounts.zohoaccounts

data class EncryptionSecret(
    val alias: String,
    val data: String
)
