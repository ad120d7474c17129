/*
 * Hands the single table name MeetingsMemberEntity to the given emit callback.
 */
package com.zoho.rtcplatform

internal object ResetGridPageDetailsTableEmitter : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit("MeetingsMemberEntity")
  }
}
