/*
 * Immutable value holding a currency's name, abbreviation and display symbol.
 */
package com.zoho.notebook.utils

data class CurrencySymbol(
    val currency: String,
    val abbreviation: String,
    val symbol: String
)
