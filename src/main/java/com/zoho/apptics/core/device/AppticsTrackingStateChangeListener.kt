/*
 * Gets no arguments; implementers read the new state themselves.
 */
package com.zoho.apptics.core.device

interface AppticsTrackingStateChangeListener {
    fun onStateChange()
}
