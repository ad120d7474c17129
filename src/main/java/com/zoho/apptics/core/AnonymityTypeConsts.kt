package com.zoho.apptics.core

/**
 * Constants representing different user identification strategies in the analytics system.
 *
 * - NONE
 * - PSEUDONYMOUS
 * - TRULY_ANONYMOUS
 */
object AnonymityTypeConsts {
    const val NONE = 0
    const val PSEUDONYMOUS = 1
    const val TRULY_ANONYMOUS = 2
}
