/*
 * Calls the supplied emit function exactly once, passing the table name MeetingsMemberEntity.
 */
package com.zoho.rtcplatform

import kotlin.Unit
import kotlin.jvm.functions.Function1

internal object EmitChangeSecondaryAdminsAsParticipants : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit("MeetingsMemberEntity")
  }
}
