/*
 * Pairs a trigger time with a remaining duration, both stored as Long values.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

public data class ExpiryDurationRemainsData(val triggerTime: Long, val remainingDuration: Long)
