/*
 * Passes the one table name MeetingsMemberEntity to the emit callback on each call.
 */
package com.zoho.rtcplatform

internal object MeetingsMemberEntityQueriesUpdateMemberTypeMicCamStatusRoleAndJoinedTimes2 : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit): Unit {
    emit("MeetingsMemberEntity")
  }
}
