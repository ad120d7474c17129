package com.zoho.apptics.pns

/**
 * [status] is the code stored in PNStats and sent with the notification stats.
 */
enum class PNStatus(val status: Int) {
    RECEIVED(1),
    OPENED(2),
    DISMISSED(3)
}
