/*
 * Callback that receives the list of sizes found by findRatios.
 */
package com.zoho.scanner.ratio

interface ImageSizeFilterListener {
    fun availableSizes(list: ArrayList<Size>)
}
