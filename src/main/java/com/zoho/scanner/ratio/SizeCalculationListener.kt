/*
 * Callback fired when a search pass sets its divisor, carrying that pass's factor.
 */
package com.zoho.scanner.ratio

interface SizeCalculationListener {
    fun onSizeFound(dividingFactor: Int)
}
