/*
 * Maps stored integer flags to Booleans: only 1L reads as true, and a null or false Boolean is
 * stored as 0.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

internal fun Long?.toBoolean(): Boolean {
    return this != null && this == 1L
}

internal fun Boolean?.toLong(): Long {
    return if (this == true) 1 else 0
}
