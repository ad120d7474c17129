/*
 * Emits the single table name MeetingsMemberEntity through the supplied callback.
 */
package com.zoho.rtcplatform

internal object MeetingsMemberEntityQueriesUpdateNameAndMemberType2 : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit): Unit {
    emit("MeetingsMemberEntity")
  }
}
