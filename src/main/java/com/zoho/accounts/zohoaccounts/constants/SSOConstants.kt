package com.zoho.accounts.zohoaccounts.constants

/**
 * The four app kinds are numbered 0 to 3, with the public app at 0.
 */
object SSOConstants {
    const val PUBLIC_APP= 0
    const val NIC_CRITICAL_APP= 1
    const val NIC_NORMAL_APP= 2
    const val NICLABS_TEST_APP= 3 //nic labs test app
}
