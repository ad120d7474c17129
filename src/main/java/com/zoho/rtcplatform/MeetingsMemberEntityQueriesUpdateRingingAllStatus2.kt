/*
 * Passes only the table name MeetingsMemberEntity to the emit callback given.
 */
package com.zoho.rtcplatform

internal object MeetingsMemberEntityQueriesUpdateRingingAllStatus2 : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit): Unit {
    emit("MeetingsMemberEntity")
  }
}
