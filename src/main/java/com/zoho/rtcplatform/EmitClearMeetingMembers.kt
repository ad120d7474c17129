/*
 * Emits MeetingsMemberEntity as the only table name, through the given callback.
 */
package com.zoho.rtcplatform

import kotlin.Unit
import kotlin.jvm.functions.Function1

internal object EmitClearMeetingMembers : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit("MeetingsMemberEntity")
  }
}
