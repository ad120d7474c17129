/*
 * Implements the CustomAlert listener with all four callbacks empty, so dismissing, cancelling or
 * pressing either button does nothing.
 */
package com.zoho.notebook.fragments

import com.zoho.notebook.widgets.CustomAlert

class BaseCardFragmentKotlinAcquireWriteLock1 : CustomAlert.CustomAlertListener {
    override fun onDismiss() {
    }

    override fun onCancel() {
    }

    override fun onPositiveBtnClicked() {
    }

    override fun onNegativeBtnClicked() {
    }
}
