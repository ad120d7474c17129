/*
 * Invokes the emit callback once with the table name MeetingsMemberEntity.
 */
package com.zoho.rtcplatform

internal object UpdateEnableAudioRestrictedStatusTableEmitter : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit("MeetingsMemberEntity")
  }
}
