package com.zoho.apptics.core.engage

import org.json.JSONObject

/**
 * One tracked item held in memory until it is written to EngagementStats; [size] counts towards
 * the buffer threshold.
 */
interface AppticsEngagement {
    fun type(): AppticsEngagementType
    fun asJSON(): JSONObject?
    fun size(): Int
}
