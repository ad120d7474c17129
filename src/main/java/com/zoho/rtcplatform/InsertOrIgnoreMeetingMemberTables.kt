/*
 * Passes one table name, MeetingsMemberEntity, to the emit callback it is given.
 */
package com.zoho.rtcplatform

internal object InsertOrIgnoreMeetingMemberTables : (emit: (String) -> Unit) -> Unit {
  override fun invoke(emit: (String) -> Unit): Unit {
    emit("MeetingsMemberEntity")
  }
}
