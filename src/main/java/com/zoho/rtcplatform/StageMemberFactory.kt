/*
 * Builds a MeetingsMemberEntity from 21 values, passing them straight through in the same order
 * with no checks or conversion. Its function type has the same parameter list as the mapper that
 * StageMembersCursorMapper takes. That lets it serve as that mapper and turn each cursor row into
 * an entity.
 */
package com.zoho.rtcplatform

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

public object StageMemberFactory : (Long, String, String, String?, ViewType, MemberType, MemberRole, Boolean, Boolean, Boolean, Boolean, Boolean, Long, Long, Long, String?, String?, Long?, Long?, Long?, Long?) -> MeetingsMemberEntity {
  /**
   * Nullable parameters stay null in the entity. confId_ keeps the same trailing underscore as the
   * cursor mapper's parameter name.
   */
  override operator fun invoke(
    pkId: Long,
    confId_: String,
    userId: String,
    name: String?,
    viewType: ViewType,
    memberType: MemberType,
    role: MemberRole,
    audioEnabled: Boolean,
    enableAudioRestricted: Boolean,
    videoEnabled: Boolean,
    speaking: Boolean,
    ringing: Boolean,
    addedTime: Long,
    audioWeight: Long,
    stagePosition: Long,
    stageStreamId: String?,
    gridStreamId: String?,
    gridPageNumber: Long?,
    firstJoinedTime: Long?,
    joinedTime: Long?,
    pinnedSeq: Long?,
    
  ): MeetingsMemberEntity = MeetingsMemberEntity(
      pkId,
      confId_,
      userId,
      name,
      viewType,
      memberType,
      role,
      audioEnabled,
      enableAudioRestricted,
      videoEnabled,
      speaking,
      ringing,
      addedTime,
      audioWeight,
      stagePosition,
      stageStreamId,
      gridStreamId,
      gridPageNumber,
      firstJoinedTime,
      joinedTime,
      pinnedSeq,
      
    )
}
