/*
 * Row model for a waiting request, with its request type stored as text.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.ColumnAdapter
import com.zoho.rtcplatform.meetingsclient.domain.entities.RequestType

internal data class WaitingRequestMemberEntity (
    val pkId: Long ,
    val confId: String,
    val userId: String,
    val requestType: RequestType,
    val addedTime: Long,
){
    /**
     * Supplies the ColumnAdapter that converts RequestType to and from its String column value.
     */
    class Adapter(
        val requestTypeAdapter: ColumnAdapter<RequestType, String>,
    )
}
