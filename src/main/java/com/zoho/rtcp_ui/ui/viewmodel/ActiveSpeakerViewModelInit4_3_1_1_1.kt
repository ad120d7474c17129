/*
 * Pairs a nullable meeting name with a nullable start time.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal suspend fun activeSpeakerViewModelInit4_3_1_1_1(meetingName: String?, startTime: Long?) = Pair(meetingName, startTime)
