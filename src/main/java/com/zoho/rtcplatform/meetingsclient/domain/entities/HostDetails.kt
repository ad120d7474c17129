/*
 * Holds a host's nullable name and id, and its instances are compared by value.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

data class HostDetails(val name: String?, val id: String?)
