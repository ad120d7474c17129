/*
 * Passes the single table name MeetingsMemberEntity to the supplied emit callback.
 */
package com.zoho.rtcplatform

internal object MeetingsMemberEntityQueriesUpdateScreenShareStreamId2 : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit): Unit {
    emit("MeetingsMemberEntity")
  }
}
