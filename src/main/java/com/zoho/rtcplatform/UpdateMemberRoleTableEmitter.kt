/*
 * Emits MeetingsMemberEntity as the only table name, through the callback argument.
 */
package com.zoho.rtcplatform

internal object UpdateMemberRoleTableEmitter : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit("MeetingsMemberEntity")
  }
}
