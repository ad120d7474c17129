/*
 * Receives the name and group of each registered event.
 */
package com.zoho.apptics.analytics

interface AppticsEventListener {
    fun onAddEvent(event: String, group: String)
}
