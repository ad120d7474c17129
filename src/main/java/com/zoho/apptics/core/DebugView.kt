/*
 * Hooks that start and cancel a sync timer.
 */
package com.zoho.apptics.core

interface DebugView {
    fun launchSyncTimer()
    fun cancelTimer()
}
