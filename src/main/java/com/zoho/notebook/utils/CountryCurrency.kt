/*
 * Immutable value pairing a country's name and code with a currency and its code.
 */
package com.zoho.notebook.utils

data class CountryCurrency(val country: String, val countryCode: String, val currency: String, val code: String)
