/*
 * Hands the single table name MeetingsMemberEntity to the supplied emit function.
 */
package com.zoho.rtcplatform

internal object InsertOrReplaceMeetingMemberTables : (emit: (String) -> Unit) -> Unit {
  override fun invoke(emit: (String) -> Unit): Unit {
    emit("MeetingsMemberEntity")
  }
}
