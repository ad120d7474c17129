package com.zoho.notebook.onboarding.listeners

/**
 * Callbacks from the sign-in region sheet (ZSigninOptionBottomSheet) to its host.
 */
interface SinginBottomSheetListener {
    fun onDismiss()
    fun onUsLogin()
    fun onChinaLogin()
}
