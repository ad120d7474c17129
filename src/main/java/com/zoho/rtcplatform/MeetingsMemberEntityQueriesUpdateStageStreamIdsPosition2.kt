/*
 * Each call emits the one table name MeetingsMemberEntity to the given callback.
 */
package com.zoho.rtcplatform

internal object MeetingsMemberEntityQueriesUpdateStageStreamIdsPosition2 : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit): Unit {
    emit("MeetingsMemberEntity")
  }
}
