/*
 * Hands MeetingsMemberEntity, the one table name here, to the emit callback.
 */
package com.zoho.rtcplatform

internal object UpdateMemberTypeTableEmitter : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit("MeetingsMemberEntity")
  }
}
