/*
 * Reports MeetingsMemberEntity as the single table name, passed to the emit callback.
 */
package com.zoho.rtcplatform

internal object UpdateEnableAudioRestrictedStatusForAllTableEmitter :
    Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit("MeetingsMemberEntity")
  }
}
