/*
 * Single no-argument callback, onUserChange, that implementers use to react to a user switch.
 */
package com.zoho.apptics.core.user

interface AppticsUserChangeListener {
    fun onUserChange()
}
