package com.zoho.zsiqcore.av.model

/**
 * Represents the configuration settings for call ringing timers.
 *
 * @property directCallRingingValue The duration in milliseconds for the direct call to ring when the call is initiated from the mobile app. Default is 60000 ms.
 * @property missedCallTimeout The duration in milliseconds to wait after ringing before the missed call flow is triggered for the user. Default is 60000 ms.
 */
data class RingingTimerConfig(

	var directCallRingingValue: Long = 60000,
	var missedCallTimeout: Long = 60000
)
