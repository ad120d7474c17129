package com.zoho.apptics.common

/**
 * [value] is the state stored by AppticsDeviceTrackingState and sent as the device status.
 */
enum class AppticsTrackingState(val value: Int) {
    UNKNOWN(-2),
    NO_TRACKING(-1),
    USAGE_AND_CRASH_TRACKING_WITH_PII(1),
    ONLY_USAGE_TRACKING_WITH_PII(2),
    ONLY_CRASH_TRACKING_WITH_PII(3),
    USAGE_AND_CRASH_TRACKING_WITHOUT_PII(4),
    ONLY_USAGE_TRACKING_WITHOUT_PII(5),
    ONLY_CRASH_TRACKING_WITHOUT_PII(6)
}
