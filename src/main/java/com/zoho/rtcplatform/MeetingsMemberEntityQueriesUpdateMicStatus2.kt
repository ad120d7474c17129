/*
 * Passes only the table name MeetingsMemberEntity to the given emit callback.
 */
package com.zoho.rtcplatform

internal object MeetingsMemberEntityQueriesUpdateMicStatus2 : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit): Unit {
    emit("MeetingsMemberEntity")
  }
}
