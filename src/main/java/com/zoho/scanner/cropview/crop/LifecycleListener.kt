/*
 * A one-method callback that reports whether the hosting activity is still alive.
 */
package com.zoho.scanner.cropview.crop

interface LifecycleListener {
    fun isActivityAlive(): Boolean
}
