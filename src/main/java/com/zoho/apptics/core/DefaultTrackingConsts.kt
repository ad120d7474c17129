/*
 * Integer flags for the enabled and disabled tracking states.
 */
package com.zoho.apptics.core

object DefaultTrackingConsts {
    const val ENABLED = 1
    const val DISABLED = 0
}
