/*
 * Passes exactly one table name, MeetingsMemberEntity, to the emit callback it receives.
 */
package com.zoho.rtcplatform

internal object MeetingsMemberEntityQueriesUpdateNameMemberTypeMemberRoleAndJoinedTimes2 : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit): Unit {
    emit("MeetingsMemberEntity")
  }
}
