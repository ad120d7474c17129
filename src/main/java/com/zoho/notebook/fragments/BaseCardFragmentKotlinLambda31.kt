/*
 * Dialog dismiss listener that captures no fragment and forwards the dismissed dialog to one of
 * two static fragment-class handlers picked by classId.
 */
package com.zoho.notebook.fragments

import android.content.DialogInterface

class BaseCardFragmentKotlinLambda31(val classId: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (classId) {
            0 -> BaseCardFragmentKotlin.hidePopWindowEyeComingIn(dialog)
            else -> BaseCardFragmentKotlin.onPopupDialogDismissed(dialog)
        }
    }
}
