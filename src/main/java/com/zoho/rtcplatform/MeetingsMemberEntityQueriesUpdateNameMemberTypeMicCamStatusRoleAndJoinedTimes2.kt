/*
 * Each call passes the one table name MeetingsMemberEntity to the emit callback.
 */
package com.zoho.rtcplatform

internal object MeetingsMemberEntityQueriesUpdateNameMemberTypeMicCamStatusRoleAndJoinedTimes2 : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit): Unit {
    emit("MeetingsMemberEntity")
  }
}
