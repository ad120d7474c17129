/*
 * Holds one request record; every field is required except name.
 */
package com.zoho.rtcplatform

import com.zoho.rtcplatform.meetingsclient.domain.entities.RequestType

/**
 * Internal, so visible only inside its own module.
 */
internal data class GetWaitingRequestMembersList(
    val pkId:Long,

    val confId:String,

    val userId:String,

    val requestType: RequestType,

    val addedTime:Long,

    val name:String?,
)
