/*
 * Passes just the table name MeetingsMemberEntity to the emit callback.
 */
package com.zoho.rtcplatform

internal object MeetingsMemberEntityQueriesUpdateStopRingingAllStatus2 : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit): Unit {
    emit("MeetingsMemberEntity")
  }
}
