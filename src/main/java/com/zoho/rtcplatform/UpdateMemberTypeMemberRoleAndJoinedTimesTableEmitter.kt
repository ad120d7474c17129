/*
 * Calls the supplied emit function once with the table name MeetingsMemberEntity.
 */
package com.zoho.rtcplatform

internal object UpdateMemberTypeMemberRoleAndJoinedTimesTableEmitter :
    Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit("MeetingsMemberEntity")
  }
}
