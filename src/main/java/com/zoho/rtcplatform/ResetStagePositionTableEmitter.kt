/*
 * Emits the one table name MeetingsMemberEntity through the supplied callback function.
 */
package com.zoho.rtcplatform

internal object ResetStagePositionTableEmitter : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit("MeetingsMemberEntity")
  }
}
