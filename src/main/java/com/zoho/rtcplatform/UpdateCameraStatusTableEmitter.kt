/*
 * Calls emit once with MeetingsMemberEntity, the single table name reported here.
 */
package com.zoho.rtcplatform

internal object UpdateCameraStatusTableEmitter : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit("MeetingsMemberEntity")
  }
}
