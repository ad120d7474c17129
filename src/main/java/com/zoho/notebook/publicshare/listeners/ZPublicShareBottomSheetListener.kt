package com.zoho.notebook.publicshare.listeners

/**
 * Callbacks from the public share expiry bottom sheet to its host.
 */
interface ZPublicShareBottomSheetListener {
    fun onChangeDate()
    fun onDeleteExpiryDate()
}
