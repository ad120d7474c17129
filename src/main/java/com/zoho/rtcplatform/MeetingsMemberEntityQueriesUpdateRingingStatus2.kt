/*
 * Emits one table name, MeetingsMemberEntity, through the callback it is handed.
 */
package com.zoho.rtcplatform

internal object MeetingsMemberEntityQueriesUpdateRingingStatus2 : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit): Unit {
    emit("MeetingsMemberEntity")
  }
}
