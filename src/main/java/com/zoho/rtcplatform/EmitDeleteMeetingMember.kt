/*
 * Sends the single table name MeetingsMemberEntity to the emit callback.
 */
package com.zoho.rtcplatform

import kotlin.Unit
import kotlin.jvm.functions.Function1

internal object EmitDeleteMeetingMember : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit("MeetingsMemberEntity")
  }
}
