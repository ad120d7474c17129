/*
 * Sends only the table name MeetingsMemberEntity to the emit function given.
 */
package com.zoho.rtcplatform

internal object UpdateAudioWeightAndSpeakingTableEmitter : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit("MeetingsMemberEntity")
  }
}
