/*
 * Callbacks from the sort sheet; the premium prompt does nothing by default, so implementers may
 * leave it out.
 */
package com.zoho.notebook.sort

interface ZSortByBottomSheetListener {
    fun onSortPreferenceModified(sortBy: Int)
    fun onSortPreferenceModified()
    fun showPremiumBottomSheetForSort(featureId: String, successCallback: () -> Unit, cancelCallback: () -> Unit) {}
}
