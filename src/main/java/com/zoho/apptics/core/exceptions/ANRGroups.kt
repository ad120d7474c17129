/*
 * One distinct device, user and first-attempt-time key from ANRDao.getANRGroups.
 */
package com.zoho.apptics.core.exceptions

class ANRGroups(val deviceRowId: Int, val userRowId : Int, val firstAttemptTimestamp: Long)
