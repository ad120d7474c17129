/*
 * Returns a new lambda that calls the given action once each time it is invoked.
 */
package com.zoho.rtcp_ui.ui.components

fun GroupMeetingHostAddParticipantClick(
    addParticipantClickAction: () -> Unit
): () -> Unit = {
    addParticipantClickAction.invoke()
}
