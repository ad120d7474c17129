/*
 * Holds three distinct Int codes, 1 to 3, as compile-time constants.
 */
package com.zoho.accounts.zohoaccounts.constants

object PrivacyPolicyConstants {
    const val SHOW_FOR_ALL_DC = 1 //0b1
    const val BLOCK_FOR_ALL_DC = 2
    const val SHOW_FOR_CHINE_DC = 3
}
