/*
 * Holds a nullable creator identifier, and its instances are compared by value.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

data class CreatorDetails(val id: String?)
