/*
 * Passes MeetingsMemberEntity, the only table named here, to the emit callback.
 */
package com.zoho.rtcplatform

internal object ResetSpeakingTableEmitter : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit("MeetingsMemberEntity")
  }
}
