package com.zoho.rtcplatform

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * Holds the driver, inherited from TransacterImpl together with notifyQueries, createArguments and
 * transactions, and the adapter for the three enum-typed columns. No other state is kept: each
 * returned Query stores its own arguments and reads them again every time it executes, so
 * executing it after a write sees fresh rows. Each method here is one statement; calls that must
 * land together belong inside a transaction block from TransacterImpl.
 */
public class MeetingsMemberEntityQueries(
  driver: SqlDriver,
  internal val MeetingsMemberEntityAdapter: MeetingsMemberEntity.Adapter,
) : TransacterImpl(driver) {
  /**
   * Yields one mapped value per matching user row: column 0 is userId, read with !! as a non-null
   * column, and column 1 is gridStreamId, passed as null when the row has no grid stream. Users
   * absent from the table, or present only with another viewType, produce no value, so the result
   * can be shorter than userIds, and an empty userIds yields an empty result.
   */
  public fun <T : Any> getStreamIdsForGrid(
    confId: String,
    userIds: Collection<String>,
    mapper: (
      userId: String,
      gridStreamId: String?,
    ) -> T,
  ): Query<T> = GetStreamIdsForGridQuery(confId, userIds) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)
    )
  }

  /**
   * Packs each row into GetStreamIdsForGrid; the Query is lazy, so nothing touches the database
   * until the caller executes it.
   */
  public fun getStreamIdsForGrid(confId: String, userIds: Collection<String>):
      Query<GetStreamIdsForGrid> = getStreamIdsForGrid(confId, userIds) { userId, gridStreamId ->
    GetStreamIdsForGrid(
      userId,
      gridStreamId
    )
  }

  /**
   * Records a speaking tick for each listed user: audioWeight grows by one per call and speaking
   * is set to 1. Two calls for a user whose audioWeight is 3 leave 5. Only user rows of confId
   * change; getMeetingMembersByIdsSortedByAudio later orders by this weight, highest first, and
   * resetSpeaking clears the flag but keeps the weight.
   */
  public fun updateAudioWeightAndSpeaking(confId: String, userIds: Collection<String>) {
    // Builds one placeholder per user, for example "(?,?,?)" for three IDs. An empty collection
    // gives "()", and in SQLite "userId IN ()" matches no row, so nothing is updated.
    val userIdsIndexes = createArguments(count = userIds.size)
    // The statement identifier is null because the SQL text depends on how many IDs are passed; a
    // fixed identifier would let the driver reuse a cached statement with a different number of
    // placeholders.
    driver.execute(null, """
    |UPDATE MeetingsMemberEntity
    |   SET audioWeight = audioWeight + 1,
    |       speaking = 1
    | WHERE confId = ?
    |   AND viewType = 'user'
    |   AND userId IN $userIdsIndexes
    """.trimMargin(), 1 + userIds.size) {
          // confId takes parameter 0, so user IDs fill 1 through n; with userIds ["a","b"] the
          // binds are 0=confId, 1="a", 2="b", matching the count 1 + 2 = 3 passed above.
          bindString(0, confId)
          userIds.forEachIndexed { index, userId ->
            bindString(index + 1, userId)
          }
        }
    // Wakes every Query listening on MeetingsMemberEntity; without it, observers would keep
    // showing the old speaking flags and weights until something else notified them.
    notifyQueries(-226650704) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Clears the speaking flag of one user row; audioWeight is left alone, so the user keeps their
   * place in the audio-sorted list.
   */
  public fun resetSpeaking(confId: String, userId: String) {
    // A fixed identifier works here because the SQL text never changes, so the driver can cache
    // the prepared statement and reuse it on later calls.
    driver.execute(-289373071,
        """
    |UPDATE MeetingsMemberEntity
    |   SET speaking = 0
    | WHERE confId = ?
    |   AND viewType = 'user'
    |   AND userId = ?
    """.trimMargin(), 2) {
          bindString(0, confId)
          bindString(1, userId)
        }
    notifyQueries(-289373071) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Turns audioEnabled off for every user row of the conference except the listed IDs;
   * enableAudioRestricted, camera and all other columns keep their values.
   */
  public fun disableMicStatusForAll(confId: String, excludedUserIds: Collection<String>) {
    // With an empty exclusion list the clause becomes "NOT IN ()", which SQLite treats as true for
    // every row, so every user row of the conference is muted.
    val excludedUserIdsIndexes = createArguments(count = excludedUserIds.size)
    driver.execute(null, """
    |UPDATE MeetingsMemberEntity
    |   SET audioEnabled = 0
    | WHERE confId = ?
    |   AND viewType = 'user'
    |   AND userId NOT IN $excludedUserIdsIndexes
    """.trimMargin(), 1 + excludedUserIds.size) {
          bindString(0, confId)
          excludedUserIds.forEachIndexed { index, excludedUserId ->
            bindString(index + 1, excludedUserId)
          }
        }
    notifyQueries(-1942394985) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Writes one user's stage position and the stream shown there. Only the row with viewType 'user'
   * is matched, so a screen_share row of the same user is never moved by this call. The stage
   * queries sort by stagePosition ascending, so a smaller value places the member earlier.
   */
  public fun updateStageStreamIdsPosition(
    stagePosition: Long,
    stageStreamId: String?,
    confId: String,
    userId: String,
  ) {
    driver.execute(1910912954,
        """
    |UPDATE MeetingsMemberEntity
    |   SET stagePosition = ?,
    |       stageStreamId = ?
    | WHERE confId = ?
    |   AND userId = ?
    |   AND viewType = 'user'
    """.trimMargin(), 4) {
          bindLong(0, stagePosition)
          // A null stageStreamId is bound as SQL NULL, which clears the stored stream while the
          // position is still written.
          bindString(1, stageStreamId)
          bindString(2, confId)
          bindString(3, userId)
        }
    notifyQueries(1910912954) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Moves every user row except the excluded IDs to stagePosition 9999. getStageMembers sorts
   * ascending, so such rows come after any row with a smaller position, and
   * getMeetingMemberByIdIfOutOfStage returns them whenever speakerCount is below 9999. An empty
   * exclusion list resets every user row of the conference.
   */
  public fun resetStagePosition(confId: String, excludedUserIds: Collection<String>) {
    val excludedUserIdsIndexes = createArguments(count = excludedUserIds.size)
    driver.execute(null, """
    |UPDATE MeetingsMemberEntity
    |   SET stagePosition = 9999
    | WHERE confId = ?
    |   AND viewType = 'user'
    |   AND userId NOT IN $excludedUserIdsIndexes
    """.trimMargin(), 1 + excludedUserIds.size) {
          bindString(0, confId)
          excludedUserIds.forEachIndexed { index, excludedUserId ->
            bindString(index + 1, excludedUserId)
          }
        }
    // Stage listings that are being observed re-run after this, since each of them listens on
    // MeetingsMemberEntity.
    notifyQueries(2138597702) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Clears page number and grid stream on every user row except the excluded IDs. Afterwards those
   * rows come back from getPageWiseGridMembers only when it is asked for a null page, and an empty
   * exclusion list clears every user row of the conference.
   */
  public fun resetGridPageDetails(confId: String, excludedUserIds: Collection<String>) {
    val excludedUserIdsIndexes = createArguments(count = excludedUserIds.size)
    driver.execute(null, """
    |UPDATE MeetingsMemberEntity
    |   SET gridPageNumber = NULL,
    |       gridStreamId = NULL
    | WHERE confId = ?
    |   AND viewType = 'user'
    |   AND userId NOT IN $excludedUserIdsIndexes
    """.trimMargin(), 1 + excludedUserIds.size) {
          bindString(0, confId)
          excludedUserIds.forEachIndexed { index, excludedUserId ->
            bindString(index + 1, excludedUserId)
          }
        }
    notifyQueries(-647941940) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Puts one user on a grid page with a stream. A null gridPageNumber is bound as SQL NULL, which
   * getPageWiseGridMembers(confId, null) finds; a number is compared by equality, so a row set to
   * page 2 comes back only for page 2.
   */
  public fun updateGridPageDetails(
    gridPageNumber: Long?,
    gridStreamId: String?,
    confId: String,
    userId: String,
  ) {
    driver.execute(-584916298,
        """
    |UPDATE MeetingsMemberEntity
    |   SET gridPageNumber = ?,
    |       gridStreamId = ?
    | WHERE confId = ?
    |   AND userId = ?
    |   AND viewType = 'user'
    """.trimMargin(), 4) {
          bindLong(0, gridPageNumber)
          bindString(1, gridStreamId)
          bindString(2, confId)
          bindString(3, userId)
        }
    notifyQueries(-584916298) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Sets the stream of a user's screen share row; the viewType 'screen_share' test keeps the same
   * user's camera row untouched, and a user without a screen share row changes nothing.
   */
  public fun updateScreenShareStreamId(
    streamId: String?,
    confId: String,
    userId: String,
  ) {
    driver.execute(1356272983,
        """
    |UPDATE MeetingsMemberEntity
    |   SET stageStreamId = ?,
    |       gridStreamId = ?
    | WHERE confId = ?
    |   AND userId = ?
    |   AND viewType = 'screen_share'
    """.trimMargin(), 4) {
          // The same streamId fills both stageStreamId and gridStreamId, so after this call the
          // two columns always hold equal values; null clears both.
          bindString(0, streamId)
          bindString(1, streamId)
          bindString(2, confId)
          bindString(3, userId)
        }
    notifyQueries(1356272983) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Adds a member row with every column given by the caller. When the new row would break a key or
   * uniqueness constraint of the table, SQLite skips it silently and the stored row keeps all its
   * values; insertOrReplaceMeetingMember is the variant that overwrites.
   */
  public fun insertOrIgnoreMeetingMember(
    pkId: Long?,
    confId: String,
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
  ) {
    driver.execute(1823838105, """
    |INSERT OR IGNORE INTO MeetingsMemberEntity(
    |    pkId,
    |    confId,
    |    userId,
    |    name,
    |    viewType,
    |    memberType,
    |    role,
    |    audioEnabled,
    |    enableAudioRestricted,
    |    videoEnabled,
    |    speaking,
    |    ringing,
    |    addedTime,
    |    audioWeight,
    |    stagePosition,
    |    stageStreamId,
    |    gridStreamId,
    |    gridPageNumber,
    |    firstJoinedTime,
    |    joinedTime,
    |    pinnedSeq
    |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 21) {
          bindLong(0, pkId)
          bindString(1, confId)
          bindString(2, userId)
          bindString(3, name)
          // The enum columns go through the adapter's encode before binding, so the stored text is
          // whatever the adapter produces, and the text literals in the other statements of this
          // class compare against exactly that.
          bindString(4, MeetingsMemberEntityAdapter.viewTypeAdapter.encode(viewType))
          bindString(5, MeetingsMemberEntityAdapter.memberTypeAdapter.encode(memberType))
          bindString(6, MeetingsMemberEntityAdapter.roleAdapter.encode(role))
          // Booleans are bound as SQL integers, which is why other statements here test flags with
          // = 1 and set them with = 0.
          bindBoolean(7, audioEnabled)
          bindBoolean(8, enableAudioRestricted)
          bindBoolean(9, videoEnabled)
          bindBoolean(10, speaking)
          bindBoolean(11, ringing)
          bindLong(12, addedTime)
          bindLong(13, audioWeight)
          bindLong(14, stagePosition)
          bindString(15, stageStreamId)
          bindString(16, gridStreamId)
          bindLong(17, gridPageNumber)
          bindLong(18, firstJoinedTime)
          bindLong(19, joinedTime)
          bindLong(20, pinnedSeq)
        }
    // The notification goes out even when OR IGNORE skipped the row, so listeners may re-run and
    // find unchanged data.
    notifyQueries(1823838105) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Returns grid user IDs in display order: pinned users first by pinnedSeq ascending, then
   * unpinned users, whose pinnedSeq is NULL, by firstJoinedTime ascending. Silent members and rows
   * with role NONE are left out.
   */
  public fun getSortedUserIdsForGrid(confId: String): Query<String> =
      GetSortedUserIdsForGridQuery(confId) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Deletes every member row of every conference, since the statement has no WHERE clause; it
   * writes nothing to SpotLightMemberEntity or WaitingRequestMemberEntity.
   */
  public fun clearMeetingMembers() {
    driver.execute(-1718842435, """DELETE FROM MeetingsMemberEntity""", 0)
    notifyQueries(-1718842435) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Lists candidates for a new primary admin: non-silent user rows of confId whose role is
   * CALL_PARTICIPANT or CALL_SECONDARY_ADMIN. The mapper gets the 21 member columns and last
   * userId_, the SpotLightMemberEntity.userId from the left join, which is non-null when the
   * member has a spotlight row in the same conference and null otherwise. Columns read with !!
   * must never be NULL in the table, or reading the row throws.
   */
  public fun <T : Any> getAssignPrimaryAdminMembersList(confId: String, mapper: (
    pkId: Long,
    confId: String,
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
    userId_: String?,
  ) -> T): Query<T> = GetAssignPrimaryAdminMembersListQuery(confId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      MeetingsMemberEntityAdapter.viewTypeAdapter.decode(cursor.getString(4)!!),
      MeetingsMemberEntityAdapter.memberTypeAdapter.decode(cursor.getString(5)!!),
      MeetingsMemberEntityAdapter.roleAdapter.decode(cursor.getString(6)!!),
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getBoolean(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getLong(18),
      cursor.getLong(19),
      cursor.getLong(20),
      cursor.getString(21)
    )
  }

  /**
   * The lambda names its conference parameter confId_ because confId already names this method's
   * argument; for every returned row both hold the same value.
   */
  public fun getAssignPrimaryAdminMembersList(confId: String): Query<GetAssignPrimaryAdminMembersList> =
      getAssignPrimaryAdminMembersList(confId) { pkId, confId_, userId, name, viewType, memberType,
      role, audioEnabled, enableAudioRestricted, videoEnabled, speaking, ringing, addedTime,
      audioWeight, stagePosition, stageStreamId, gridStreamId, gridPageNumber, firstJoinedTime,
      joinedTime, pinnedSeq, userId_ ->
    GetAssignPrimaryAdminMembersList(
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
      userId_
    )
  }

  /**
   * Returns only members with a pin, ordered by pinnedSeq ascending; rows with no pinnedSeq,
   * silent members and role NONE never appear. There is no join here, so the mapper takes 21
   * values with no spotlight column.
   */
  public fun <T : Any> getPinnedMembers(confId: String, mapper: (
    pkId: Long,
    confId: String,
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
  ) -> T): Query<T> = GetPinnedMembersQuery(confId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      MeetingsMemberEntityAdapter.viewTypeAdapter.decode(cursor.getString(4)!!),
      MeetingsMemberEntityAdapter.memberTypeAdapter.decode(cursor.getString(5)!!),
      MeetingsMemberEntityAdapter.roleAdapter.decode(cursor.getString(6)!!),
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getBoolean(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getLong(18),
      cursor.getLong(19),
      cursor.getLong(20)
    )
  }

  /**
   * Packs pinned rows into GetPinnedMembers.
   */
  public fun getPinnedMembers(confId: String): Query<GetPinnedMembers> = getPinnedMembers(confId) {
        pkId, confId_, userId, name, viewType, memberType, role, audioEnabled, enableAudioRestricted,
      videoEnabled, speaking, ringing, addedTime, audioWeight, stagePosition, stageStreamId,
      gridStreamId, gridPageNumber, firstJoinedTime, joinedTime, pinnedSeq ->
    GetPinnedMembers(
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
      pinnedSeq
    )
  }

  /**
   * Refreshes most of one user's details in one statement: name, member type, mic, audio
   * restriction, camera, role and both join times. Stage, grid, pin, ringing, speaking and
   * audioWeight stay as stored. Only the 'user' row is written, and a missing row means nothing
   * changes and no error is raised.
   */
  public fun updateNameMemberTypeMicCamStatusRoleAndJoinedTimes(
    name: String?,
    memberType: MemberType,
    audioEnabled: Boolean,
    enableAudioRestricted: Boolean,
    videoEnabled: Boolean,
    role: MemberRole,
    firstJoinedTime: Long?,
    joinedTime: Long?,
    confId: String,
    userId: String,
  ) {
    driver.execute(-2798036,
        """
    |UPDATE MeetingsMemberEntity
    |   SET name = ?,
    |       memberType = ?,
    |       audioEnabled = ?,
    |       enableAudioRestricted = ?,
    |       videoEnabled = ?,
    |       role = ?,
    |       firstJoinedTime = ?,
    |       joinedTime = ?
    | WHERE confId = ?
    |   AND userId = ?
    |   AND viewType = 'user'
    """.trimMargin(), 10) {
          // Bind positions follow the SET list and then the WHERE list: eight values at 0 to 7,
          // confId at 8 and userId at 9, matching the count 10 above. Adding a column to SET means
          // shifting every later index and raising the count by one.
          bindString(0, name)
          bindString(1, MeetingsMemberEntityAdapter.memberTypeAdapter.encode(memberType))
          bindBoolean(2, audioEnabled)
          bindBoolean(3, enableAudioRestricted)
          bindBoolean(4, videoEnabled)
          bindString(5, MeetingsMemberEntityAdapter.roleAdapter.encode(role))
          bindLong(6, firstJoinedTime)
          bindLong(7, joinedTime)
          bindString(8, confId)
          bindString(9, userId)
        }
    notifyQueries(-2798036) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Changes only memberType and name of one user row; the parameter order, memberType before name,
   * follows the SET clause and the bind indexes 0 and 1.
   */
  public fun updateNameAndMemberType(
    memberType: MemberType,
    name: String?,
    confId: String,
    userId: String,
  ) {
    driver.execute(317727817,
        """
    |UPDATE MeetingsMemberEntity
    |   SET memberType = ?,
    |       name = ?
    | WHERE confId = ?
    |   AND userId = ?
    |   AND viewType = 'user'
    """.trimMargin(), 4) {
          bindString(0, MeetingsMemberEntityAdapter.memberTypeAdapter.encode(memberType))
          bindString(1, name)
          bindString(2, confId)
          bindString(3, userId)
        }
    notifyQueries(317727817) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Same columns as updateNameMemberTypeMicCamStatusRoleAndJoinedTimes without name, so the stored
   * name survives. Nine parameters: seven values at 0 to 6, then confId at 7 and userId at 8.
   */
  public fun updateMemberTypeMicCamStatusRoleAndJoinedTimes(
    memberType: MemberType,
    audioEnabled: Boolean,
    enableAudioRestricted: Boolean,
    videoEnabled: Boolean,
    role: MemberRole,
    firstJoinedTime: Long?,
    joinedTime: Long?,
    confId: String,
    userId: String,
  ) {
    driver.execute(1604250113,
        """
    |UPDATE MeetingsMemberEntity
    |   SET memberType = ?,
    |       audioEnabled = ?,
    |       enableAudioRestricted = ?,
    |       videoEnabled = ?,
    |       role = ?,
    |       firstJoinedTime = ?,
    |       joinedTime = ?
    | WHERE confId = ?
    |   AND userId = ?
    |   AND viewType = 'user'
    """.trimMargin(), 9) {
          bindString(0, MeetingsMemberEntityAdapter.memberTypeAdapter.encode(memberType))
          bindBoolean(1, audioEnabled)
          bindBoolean(2, enableAudioRestricted)
          bindBoolean(3, videoEnabled)
          bindString(4, MeetingsMemberEntityAdapter.roleAdapter.encode(role))
          bindLong(5, firstJoinedTime)
          bindLong(6, joinedTime)
          bindString(7, confId)
          bindString(8, userId)
        }
    notifyQueries(1604250113) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Writes member type, name, role and both join times, leaving mic, camera and audio restriction
   * as stored. A null firstJoinedTime or joinedTime replaces the stored time with NULL rather than
   * keeping it.
   */
  public fun updateNameMemberTypeMemberRoleAndJoinedTimes(
    memberType: MemberType,
    name: String?,
    role: MemberRole,
    firstJoinedTime: Long?,
    joinedTime: Long?,
    confId: String,
    userId: String,
  ) {
    driver.execute(-88483028,
        """
    |UPDATE MeetingsMemberEntity
    |   SET memberType = ?,
    |       name = ?,
    |       role = ?,
    |       firstJoinedTime = ?,
    |       joinedTime = ?
    | WHERE confId = ?
    |   AND userId = ?
    |   AND viewType = 'user'
    """.trimMargin(), 7) {
          bindString(0, MeetingsMemberEntityAdapter.memberTypeAdapter.encode(memberType))
          bindString(1, name)
          bindString(2, MeetingsMemberEntityAdapter.roleAdapter.encode(role))
          bindLong(3, firstJoinedTime)
          bindLong(4, joinedTime)
          bindString(5, confId)
          bindString(6, userId)
        }
    notifyQueries(-88483028) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Narrowest of the join-time updates: member type, role and the two times only. getGridMembers
   * and getSortedUserIdsForGrid sort by firstJoinedTime, so changing it here can move the user
   * within grid order.
   */
  public fun updateMemberTypeMemberRoleAndJoinedTimes(
    memberType: MemberType,
    role: MemberRole,
    firstJoinedTime: Long?,
    joinedTime: Long?,
    confId: String,
    userId: String,
  ) {
    driver.execute(1770404545,
        """
    |UPDATE MeetingsMemberEntity
    |   SET memberType = ?,
    |       role = ?,
    |       firstJoinedTime = ?,
    |       joinedTime = ?
    | WHERE confId = ?
    |   AND userId = ?
    |   AND viewType = 'user'
    """.trimMargin(), 6) {
          bindString(0, MeetingsMemberEntityAdapter.memberTypeAdapter.encode(memberType))
          bindString(1, MeetingsMemberEntityAdapter.roleAdapter.encode(role))
          bindLong(2, firstJoinedTime)
          bindLong(3, joinedTime)
          bindString(4, confId)
          bindString(5, userId)
        }
    notifyQueries(1770404545) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Sets one user row to CALL_PARTICIPANT unless it is CALL_PRIMARY_ADMIN or CALL_SECONDARY_ADMIN;
   * admins keep their role, while any other role, NONE included, is overwritten. Running it on a
   * participant rewrites the same value.
   */
  public fun changeInviteeAsParticipant(confId: String, userId: String) {
    driver.execute(1150254179,
        """
    |UPDATE MeetingsMemberEntity
    |   SET role = 'CALL_PARTICIPANT'
    | WHERE confId = ?
    |   AND userId = ?
    |   AND viewType = 'user'
    |   AND role != 'CALL_PRIMARY_ADMIN'
    |   AND role != 'CALL_SECONDARY_ADMIN'
    """.trimMargin(), 2) {
          bindString(0, confId)
          bindString(1, userId)
        }
    notifyQueries(1150254179) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * List form of changeInviteeAsParticipant with the same admin guard. The IN list comes right
   * after confId in the text, so confId binds at 0 and the IDs at 1 to n; an empty list matches no
   * row.
   */
  public fun changeInviteesAsParticipants(confId: String, userIds: Collection<String>) {
    val userIdsIndexes = createArguments(count = userIds.size)
    driver.execute(null, """
    |UPDATE MeetingsMemberEntity
    |   SET role = 'CALL_PARTICIPANT'
    | WHERE confId = ?
    |   AND userId IN $userIdsIndexes
    |   AND viewType = 'user'
    |   AND role != 'CALL_PRIMARY_ADMIN'
    |   AND role != 'CALL_SECONDARY_ADMIN'
    """.trimMargin(), 1 + userIds.size) {
          bindString(0, confId)
          userIds.forEachIndexed { index, userId ->
            bindString(index + 1, userId)
          }
        }
    notifyQueries(-1590400857) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Sets CALL_SECONDARY_ADMIN on one user row, skipping rows that are CALL_PRIMARY_ADMIN or
   * CALL_PARTICIPANT, so only a row in some other role, such as NONE, or one already a secondary
   * admin is written.
   */
  public fun changeInviteeAsSecondaryAdmin(confId: String, userId: String) {
    driver.execute(608997131,
        """
    |UPDATE MeetingsMemberEntity
    |   SET role = 'CALL_SECONDARY_ADMIN'
    | WHERE confId = ?
    |   AND userId = ?
    |   AND viewType = 'user'
    |   AND role != 'CALL_PRIMARY_ADMIN'
    |   AND role != 'CALL_PARTICIPANT'
    """.trimMargin(), 2) {
          bindString(0, confId)
          bindString(1, userId)
        }
    notifyQueries(608997131) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Sets the listed users to CALL_PARTICIPANT, skipping rows whose role is CALL_PRIMARY_ADMIN or
   * NONE. A listed user who is already a participant is rewritten with the same role, and an empty
   * list matches nothing.
   */
  public fun changeSecondaryAdminsAsParticipants(confId: String, userIds: Collection<String>) {
    val userIdsIndexes = createArguments(count = userIds.size)
    driver.execute(null, """
    |UPDATE MeetingsMemberEntity
    |   SET role = 'CALL_PARTICIPANT'
    | WHERE confId = ?
    |   AND userId IN $userIdsIndexes
    |   AND viewType = 'user'
    |   AND role != 'CALL_PRIMARY_ADMIN'
    |   AND role != 'NONE'
    """.trimMargin(), 1 + userIds.size) {
          bindString(0, confId)
          userIds.forEachIndexed { index, userId ->
            bindString(index + 1, userId)
          }
        }
    notifyQueries(1096784012) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Makes each listed user row CALL_SECONDARY_ADMIN unless its role is NONE. The guard checks only
   * NONE, so a listed CALL_PRIMARY_ADMIN or CALL_PARTICIPANT row changes as well.
   */
  public fun changeMemberRolesAsSecondaryAdmins(confId: String, userIds: Collection<String>) {
    val userIdsIndexes = createArguments(count = userIds.size)
    driver.execute(null, """
    |UPDATE MeetingsMemberEntity
    |   SET role = 'CALL_SECONDARY_ADMIN'
    | WHERE confId = ?
    |   AND userId IN $userIdsIndexes
    |   AND viewType = 'user'
    |   AND role != 'NONE'
    """.trimMargin(), 1 + userIds.size) {
          bindString(0, confId)
          userIds.forEachIndexed { index, userId ->
            bindString(index + 1, userId)
          }
        }
    notifyQueries(1282648289) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Sets the ringing flag of one user row; isRinging binds at 0 as 1 or 0, ahead of confId and
   * userId.
   */
  public fun updateRingingStatus(
    isRinging: Boolean,
    confId: String,
    userId: String,
  ) {
    driver.execute(-375121491,
        """
    |UPDATE MeetingsMemberEntity
    |   SET ringing = ?
    | WHERE confId = ?
    |   AND userId = ?
    |   AND viewType = 'user'
    """.trimMargin(), 3) {
          bindBoolean(0, isRinging)
          bindString(1, confId)
          bindString(2, userId)
        }
    notifyQueries(-375121491) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Sets ringing to the given value on every user row of the conference except the excluded IDs;
   * with an empty exclusion list every user row gets it.
   */
  public fun updateRingingAllStatus(
    isRinging: Boolean,
    confId: String,
    excludedUserIds: Collection<String>,
  ) {
    val excludedUserIdsIndexes = createArguments(count = excludedUserIds.size)
    driver.execute(null, """
    |UPDATE MeetingsMemberEntity
    |   SET ringing = ?
    | WHERE confId = ?
    |   AND userId NOT IN $excludedUserIdsIndexes
    |   AND viewType = 'user'
    """.trimMargin(), 2 + excludedUserIds.size) {
          bindBoolean(0, isRinging)
          bindString(1, confId)
          // The flag and confId take parameters 0 and 1, so excluded IDs start at index 2: two
          // excluded IDs give binds 0=flag, 1=confId, 2 and 3 = the IDs, for a count of 2 + 2 = 4.
          excludedUserIds.forEachIndexed { index, excludedUserId ->
            bindString(index + 2, excludedUserId)
          }
        }
    notifyQueries(1898893656) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Stops ringing across the conference; the ringing = 1 test limits the write to rows currently
   * ringing, which gives the same end state as setting every row to 0 while leaving other rows
   * unwritten.
   */
  public fun updateStopRingingAllStatus(confId: String) {
    driver.execute(-866777606,
        """
    |UPDATE MeetingsMemberEntity
    |   SET ringing = 0
    | WHERE confId = ?
    |   AND ringing = 1
    |   AND viewType = 'user'
    """.trimMargin(), 1) {
          bindString(0, confId)
        }
    notifyQueries(-866777606) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Sets one user's mic flag; getAudioStatusById reads the same column back.
   */
  public fun updateMicStatus(
    audioEnabled: Boolean,
    confId: String,
    userId: String,
  ) {
    driver.execute(-1290266366,
        """
    |UPDATE MeetingsMemberEntity
    |   SET audioEnabled = ?
    | WHERE confId = ?
    |   AND userId = ?
    |   AND viewType = 'user'
    """.trimMargin(), 3) {
          bindBoolean(0, audioEnabled)
          bindString(1, confId)
          bindString(2, userId)
        }
    notifyQueries(-1290266366) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Sets one user's camera flag; getVideoStatusById reads the same column back.
   */
  public fun updateCameraStatus(
    videoEnabled: Boolean,
    confId: String,
    userId: String,
  ) {
    driver.execute(1555534574,
        """
    |UPDATE MeetingsMemberEntity
    |   SET videoEnabled = ?
    | WHERE confId = ?
    |   AND userId = ?
    |   AND viewType = 'user'
    """.trimMargin(), 3) {
          bindBoolean(0, videoEnabled)
          bindString(1, confId)
          bindString(2, userId)
        }
    notifyQueries(1555534574) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Sets one user's audio restriction flag; getEnableAudioRestrictedMembersIds lists users whose
   * flag is 1, skipping role NONE.
   */
  public fun updateEnableAudioRestrictedStatus(
    enableAudioRestricted: Boolean,
    confId: String,
    userId: String,
  ) {
    driver.execute(-947056119,
        """
    |UPDATE MeetingsMemberEntity
    |   SET enableAudioRestricted = ?
    | WHERE confId = ?
    |   AND userId = ?
    |   AND viewType = 'user'
    """.trimMargin(), 3) {
          bindBoolean(0, enableAudioRestricted)
          bindString(1, confId)
          bindString(2, userId)
        }
    notifyQueries(-947056119) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Sets the audio restriction flag on every user row except the excluded IDs; with an empty list
   * the whole conference gets the value.
   */
  public fun updateEnableAudioRestrictedStatusForAll(
    enableAudioRestricted: Boolean,
    confId: String,
    excludedUserIds: Collection<String>,
  ) {
    val excludedUserIdsIndexes = createArguments(count = excludedUserIds.size)
    driver.execute(null, """
    |UPDATE MeetingsMemberEntity
    |   SET enableAudioRestricted = ?
    | WHERE confId = ?
    |   AND viewType = 'user' 
    |   AND userId NOT IN $excludedUserIdsIndexes
    """.trimMargin(), 2 + excludedUserIds.size) {
          bindBoolean(0, enableAudioRestricted)
          bindString(1, confId)
          // The flag binds at 0 and confId at 1, so excluded ID number k, counted from 0, binds at
          // k + 2.
          excludedUserIds.forEachIndexed { index, excludedUserId ->
            bindString(index + 2, excludedUserId)
          }
        }
    notifyQueries(-1277958271) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * True when confId has a row for userId with viewType 'user'. EXISTS always yields exactly one
   * row holding 0 or 1, which getBoolean reads as false or true, so the !! never meets a NULL.
   */
  public fun isMemberUserViewTypeAvailable(confId: String, userId: String): Query<Boolean> =
      IsMemberUserViewTypeAvailableQuery(confId, userId) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * True when userId has a CALL_PARTICIPANT row in confId. The SQL has no viewType or memberType
   * test, so a participant role on any of that user's rows counts.
   */
  public fun isMemberAlreadyParticipant(confId: String, userId: String): Query<Boolean> =
      IsMemberAlreadyParticipantQuery(confId, userId) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * True when at least one non-silent user row of confId is a participant or secondary admin; this
   * is the same filter as getAssignPrimaryAdminMembersList, so it tells whether that list is
   * non-empty without fetching it.
   */
  public fun isAssignPrimaryAdminMembersAvailable(confId: String): Query<Boolean> =
      IsAssignPrimaryAdminMembersAvailableQuery(confId) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * Reads one user's mic flag; LIMIT 1 keeps it to one row, and an absent member yields no row
   * rather than false.
   */
  public fun getAudioStatusById(confId: String, userId: String): Query<Boolean> =
      GetAudioStatusByIdQuery(confId, userId) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * Camera counterpart of getAudioStatusById, with the same empty result for an absent member.
   */
  public fun getVideoStatusById(confId: String, userId: String): Query<Boolean> =
      GetVideoStatusByIdQuery(confId, userId) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * User IDs of user rows with enableAudioRestricted = 1 and a role other than NONE; the SQL has
   * no ORDER BY, so the order is not fixed.
   */
  public fun getEnableAudioRestrictedMembersIds(confId: String): Query<String> =
      GetEnableAudioRestrictedMembersIdsQuery(confId) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Counts user rows of confId, leaving out users who have a waiting request whose type is not
   * 'approved_waiting_room'; COUNT always returns one row, 0 when nothing matches.
   */
  public fun getMeetingMembersCount(confId: String): Query<Long> =
      GetMeetingMembersCountQuery(confId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Like getMeetingMembersCount, but also drops a row when its userId matches 'RT_2_%' and its
   * role is NONE; a role NONE row with any other userId is still counted.
   */
  public fun getMeetingMembersCountExcludingGuestsWithMemberRoleNone(confId: String): Query<Long> =
      GetMeetingMembersCountExcludingGuestsWithMemberRoleNoneQuery(confId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Like getMeetingMembersCount, but drops every row whose role is NONE.
   */
  public fun getMeetingMembersCountExcludingMemberRoleNone(confId: String): Query<Long> =
      GetMeetingMembersCountExcludingMemberRoleNoneQuery(confId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Writes a full member row; when it collides with a key or uniqueness constraint, SQLite deletes
   * the old row before inserting, so every column, stage, grid and pin placement included, takes
   * the values given here. Callers must pass current values for any column that has to be kept.
   */
  public fun insertOrReplaceMeetingMember(
    pkId: Long?,
    confId: String,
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
  ) {
    driver.execute(1513057675, """
    |INSERT OR REPLACE INTO MeetingsMemberEntity(
    |    pkId,
    |    confId,
    |    userId,
    |    name,
    |    viewType,
    |    memberType,
    |    role,
    |    audioEnabled,
    |    enableAudioRestricted,
    |    videoEnabled,
    |    speaking,
    |    ringing,
    |    addedTime,
    |    audioWeight,
    |    stagePosition,
    |    stageStreamId,
    |    gridStreamId,
    |    gridPageNumber,
    |    firstJoinedTime,
    |    joinedTime,
    |    pinnedSeq
    |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 21) {
          bindLong(0, pkId)
          bindString(1, confId)
          bindString(2, userId)
          bindString(3, name)
          bindString(4, MeetingsMemberEntityAdapter.viewTypeAdapter.encode(viewType))
          bindString(5, MeetingsMemberEntityAdapter.memberTypeAdapter.encode(memberType))
          bindString(6, MeetingsMemberEntityAdapter.roleAdapter.encode(role))
          bindBoolean(7, audioEnabled)
          bindBoolean(8, enableAudioRestricted)
          bindBoolean(9, videoEnabled)
          bindBoolean(10, speaking)
          bindBoolean(11, ringing)
          bindLong(12, addedTime)
          bindLong(13, audioWeight)
          bindLong(14, stagePosition)
          bindString(15, stageStreamId)
          bindString(16, gridStreamId)
          bindLong(17, gridPageNumber)
          bindLong(18, firstJoinedTime)
          bindLong(19, joinedTime)
          bindLong(20, pinnedSeq)
        }
    notifyQueries(1513057675) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Deletes one view of a user: the viewType argument is encoded through the adapter, so deleting
   * with the value stored as 'screen_share' leaves that user's 'user' row in place, and the
   * reverse.
   */
  public fun deleteMeetingMember(
    confId: String,
    userId: String,
    viewType: ViewType,
  ) {
    driver.execute(871679612,
        """DELETE FROM MeetingsMemberEntity WHERE confId = ? AND userId = ? AND viewType = ?""",
        3) {
          bindString(0, confId)
          bindString(1, userId)
          bindString(2, MeetingsMemberEntityAdapter.viewTypeAdapter.encode(viewType))
        }
    notifyQueries(871679612) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Fetches one member's user row with the spotlight user ID as the last column, null when the
   * member has no spotlight row in the conference. The Query also listens on
   * SpotLightMemberEntity, so it re-runs when that table is announced as changed.
   */
  public fun <T : Any> getMeetingMemberById(
    confId: String,
    userId: String,
    mapper: (
      pkId: Long,
      confId: String,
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
      userId_: String?,
    ) -> T,
  ): Query<T> = GetMeetingMemberByIdQuery(confId, userId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      MeetingsMemberEntityAdapter.viewTypeAdapter.decode(cursor.getString(4)!!),
      MeetingsMemberEntityAdapter.memberTypeAdapter.decode(cursor.getString(5)!!),
      MeetingsMemberEntityAdapter.roleAdapter.decode(cursor.getString(6)!!),
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getBoolean(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getLong(18),
      cursor.getLong(19),
      cursor.getLong(20),
      cursor.getString(21)
    )
  }

  /**
   * Mind the lambda names: userId_ receives column 2, the member's own userId, and userId receives
   * column 21, the spotlight user ID, which GetMeetingMemberById gets as its last argument.
   */
  public fun getMeetingMemberById(confId: String, userId: String): Query<GetMeetingMemberById> =
      getMeetingMemberById(confId, userId) { pkId, confId_, userId_, name, viewType, memberType,
      role, audioEnabled, enableAudioRestricted, videoEnabled, speaking, ringing, addedTime,
      audioWeight, stagePosition, stageStreamId, gridStreamId, gridPageNumber, firstJoinedTime,
      joinedTime, pinnedSeq, userId ->
    GetMeetingMemberById(
      pkId,
      confId_,
      userId_,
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
      userId
    )
  }

  /**
   * Returns the user row only when its stagePosition is greater than speakerCount. With
   * speakerCount 4, a row at position 5 or at 9999 comes back, while a row at 4 or below gives an
   * empty result.
   */
  public fun <T : Any> getMeetingMemberByIdIfOutOfStage(
    confId: String,
    userId: String,
    speakerCount: Long,
    mapper: (
      pkId: Long,
      confId: String,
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
    ) -> T,
  ): Query<T> = GetMeetingMemberByIdIfOutOfStageQuery(confId, userId, speakerCount) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      MeetingsMemberEntityAdapter.viewTypeAdapter.decode(cursor.getString(4)!!),
      MeetingsMemberEntityAdapter.memberTypeAdapter.decode(cursor.getString(5)!!),
      MeetingsMemberEntityAdapter.roleAdapter.decode(cursor.getString(6)!!),
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getBoolean(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getLong(18),
      cursor.getLong(19),
      cursor.getLong(20)
    )
  }

  /**
   * Maps straight to MeetingsMemberEntity because the SELECT lists 21 columns in the order that
   * class's constructor takes them, with no join column.
   */
  public fun getMeetingMemberByIdIfOutOfStage(
    confId: String,
    userId: String,
    speakerCount: Long,
  ): Query<MeetingsMemberEntity> = getMeetingMemberByIdIfOutOfStage(confId, userId, speakerCount) {
      pkId, confId_, userId_, name, viewType, memberType, role, audioEnabled, enableAudioRestricted,
      videoEnabled, speaking, ringing, addedTime, audioWeight, stagePosition, stageStreamId,
      gridStreamId, gridPageNumber, firstJoinedTime, joinedTime, pinnedSeq ->
    MeetingsMemberEntity(
      pkId,
      confId_,
      userId_,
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
      pinnedSeq
    )
  }

  /**
   * Searchable member list: user rows of confId whose name matches searchQuery with LIKE, minus
   * users with a waiting request not of type 'approved_waiting_room', each with its spotlight user
   * ID or null. A row with a NULL name never matches LIKE, so it never appears.
   */
  public fun <T : Any> getMeetingMembers(
    confId: String,
    searchQuery: String,
    mapper: (
      pkId: Long,
      confId: String,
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
      userId_: String?,
    ) -> T,
  ): Query<T> = GetMeetingMembersQuery(confId, searchQuery) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      MeetingsMemberEntityAdapter.viewTypeAdapter.decode(cursor.getString(4)!!),
      MeetingsMemberEntityAdapter.memberTypeAdapter.decode(cursor.getString(5)!!),
      MeetingsMemberEntityAdapter.roleAdapter.decode(cursor.getString(6)!!),
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getBoolean(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getLong(18),
      cursor.getLong(19),
      cursor.getLong(20),
      cursor.getString(21)
    )
  }

  /**
   * Packs rows into GetMeetingMembers; the lambda's userId_ here is the spotlight column and
   * userId is the member's own ID.
   */
  public fun getMeetingMembers(confId: String, searchQuery: String): Query<GetMeetingMembers> =
      getMeetingMembers(confId, searchQuery) { pkId, confId_, userId, name, viewType, memberType,
      role, audioEnabled, enableAudioRestricted, videoEnabled, speaking, ringing, addedTime,
      audioWeight, stagePosition, stageStreamId, gridStreamId, gridPageNumber, firstJoinedTime,
      joinedTime, pinnedSeq, userId_ ->
    GetMeetingMembers(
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
      userId_
    )
  }

  /**
   * Like getMeetingMembers, but a row is dropped when its userId matches 'RT_2_%' and its role is
   * NONE at the same time; a row meeting only one of the two tests stays.
   */
  public fun <T : Any> getMeetingMembersExcludingGuestsWithMemberRoleNone(
    confId: String,
    searchQuery: String,
    mapper: (
      pkId: Long,
      confId: String,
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
      userId_: String?,
    ) -> T,
  ): Query<T> = GetMeetingMembersExcludingGuestsWithMemberRoleNoneQuery(confId, searchQuery) {
      cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      MeetingsMemberEntityAdapter.viewTypeAdapter.decode(cursor.getString(4)!!),
      MeetingsMemberEntityAdapter.memberTypeAdapter.decode(cursor.getString(5)!!),
      MeetingsMemberEntityAdapter.roleAdapter.decode(cursor.getString(6)!!),
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getBoolean(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getLong(18),
      cursor.getLong(19),
      cursor.getLong(20),
      cursor.getString(21)
    )
  }

  /**
   * Packs rows into GetMeetingMembersExcludingGuestsWithMemberRoleNone, carrying the spotlight
   * user ID last.
   */
  public fun getMeetingMembersExcludingGuestsWithMemberRoleNone(confId: String, searchQuery: String):
      Query<GetMeetingMembersExcludingGuestsWithMemberRoleNone> =
      getMeetingMembersExcludingGuestsWithMemberRoleNone(confId, searchQuery) { pkId, confId_,
      userId, name, viewType, memberType, role, audioEnabled, enableAudioRestricted, videoEnabled,
      speaking, ringing, addedTime, audioWeight, stagePosition, stageStreamId, gridStreamId,
      gridPageNumber, firstJoinedTime, joinedTime, pinnedSeq, userId_ ->
    GetMeetingMembersExcludingGuestsWithMemberRoleNone(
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
      userId_
    )
  }

  /**
   * Like getMeetingMembers, but also leaves out the user IDs that rank in the first speakerCount
   * stage positions. With speakerCount 0 the subquery returns nothing and nobody is left out for
   * it.
   */
  public fun <T : Any> getMeetingMembersExcludingStageMembers(
    confId: String,
    speakerCount: Long,
    searchQuery: String,
    mapper: (
      pkId: Long,
      confId: String,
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
      userId_: String?,
    ) -> T,
  ): Query<T> = GetMeetingMembersExcludingStageMembersQuery(confId, speakerCount, searchQuery) {
      cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      MeetingsMemberEntityAdapter.viewTypeAdapter.decode(cursor.getString(4)!!),
      MeetingsMemberEntityAdapter.memberTypeAdapter.decode(cursor.getString(5)!!),
      MeetingsMemberEntityAdapter.roleAdapter.decode(cursor.getString(6)!!),
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getBoolean(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getLong(18),
      cursor.getLong(19),
      cursor.getLong(20),
      cursor.getString(21)
    )
  }

  /**
   * Packs rows into GetMeetingMembersExcludingStageMembers.
   */
  public fun getMeetingMembersExcludingStageMembers(
    confId: String,
    speakerCount: Long,
    searchQuery: String,
  ): Query<GetMeetingMembersExcludingStageMembers> =
      getMeetingMembersExcludingStageMembers(confId, speakerCount, searchQuery) { pkId, confId_,
      userId, name, viewType, memberType, role, audioEnabled, enableAudioRestricted, videoEnabled,
      speaking, ringing, addedTime, audioWeight, stagePosition, stageStreamId, gridStreamId,
      gridPageNumber, firstJoinedTime, joinedTime, pinnedSeq, userId_ ->
    GetMeetingMembersExcludingStageMembers(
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
      userId_
    )
  }

  /**
   * Combines both exclusions: the stage-position one of getMeetingMembersExcludingStageMembers and
   * the 'RT_2_%' with role NONE one of getMeetingMembersExcludingGuestsWithMemberRoleNone, on top
   * of the name search and waiting filter.
   */
  public fun <T : Any> getMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNone(
    confId: String,
    speakerCount: Long,
    searchQuery: String,
    mapper: (
      pkId: Long,
      confId: String,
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
      userId_: String?,
    ) -> T,
  ): Query<T> = GetMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNoneQuery(confId,
      speakerCount, searchQuery) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      MeetingsMemberEntityAdapter.viewTypeAdapter.decode(cursor.getString(4)!!),
      MeetingsMemberEntityAdapter.memberTypeAdapter.decode(cursor.getString(5)!!),
      MeetingsMemberEntityAdapter.roleAdapter.decode(cursor.getString(6)!!),
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getBoolean(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getLong(18),
      cursor.getLong(19),
      cursor.getLong(20),
      cursor.getString(21)
    )
  }

  /**
   * Packs rows into the matching row class, spotlight user ID last.
   */
  public fun getMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNone(
    confId: String,
    speakerCount: Long,
    searchQuery: String,
  ): Query<GetMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNone> =
      getMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNone(confId, speakerCount,
      searchQuery) { pkId, confId_, userId, name, viewType, memberType, role, audioEnabled,
      enableAudioRestricted, videoEnabled, speaking, ringing, addedTime, audioWeight, stagePosition,
      stageStreamId, gridStreamId, gridPageNumber, firstJoinedTime, joinedTime, pinnedSeq, userId_ ->
    GetMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNone(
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
      userId_
    )
  }

  /**
   * Fetches the listed users' rows ordered by audioWeight, highest first, so the users that
   * updateAudioWeightAndSpeaking ticked most often come first. Rows with role NONE are skipped,
   * and an empty userIds gives an empty result.
   */
  public fun <T : Any> getMeetingMembersByIdsSortedByAudio(
    confId: String,
    userIds: Collection<String>,
    mapper: (
      pkId: Long,
      confId: String,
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
      userId_: String?,
    ) -> T,
  ): Query<T> = GetMeetingMembersByIdsSortedByAudioQuery(confId, userIds) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      MeetingsMemberEntityAdapter.viewTypeAdapter.decode(cursor.getString(4)!!),
      MeetingsMemberEntityAdapter.memberTypeAdapter.decode(cursor.getString(5)!!),
      MeetingsMemberEntityAdapter.roleAdapter.decode(cursor.getString(6)!!),
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getBoolean(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getLong(18),
      cursor.getLong(19),
      cursor.getLong(20),
      cursor.getString(21)
    )
  }

  /**
   * Packs rows into GetMeetingMembersByIdsSortedByAudio.
   */
  public fun getMeetingMembersByIdsSortedByAudio(confId: String, userIds: Collection<String>):
      Query<GetMeetingMembersByIdsSortedByAudio> =
      getMeetingMembersByIdsSortedByAudio(confId, userIds) { pkId, confId_, userId, name, viewType,
      memberType, role, audioEnabled, enableAudioRestricted, videoEnabled, speaking, ringing,
      addedTime, audioWeight, stagePosition, stageStreamId, gridStreamId, gridPageNumber,
      firstJoinedTime, joinedTime, pinnedSeq, userId_ ->
    GetMeetingMembersByIdsSortedByAudio(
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
      userId_
    )
  }

  /**
   * Reads one user's memberType text and decodes it through the adapter; an absent member yields
   * no row.
   */
  public fun getMemberTypeById(confId: String, userId: String): Query<MemberType> =
      GetMemberTypeByIdQuery(confId, userId) { cursor ->
    MeetingsMemberEntityAdapter.memberTypeAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Reads the role text of the user's 'user' row and decodes it into MemberRole through the
   * adapter.
   */
  public fun getSingleUserTypeMeetingMemberRole(confId: String, userId: String): Query<MemberRole>
      = GetSingleUserTypeMeetingMemberRoleQuery(confId, userId) { cursor ->
    MeetingsMemberEntityAdapter.roleAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Returns every grid member of confId in join order: non-silent user rows with a role other than
   * NONE, by firstJoinedTime ascending. Pins play no part here, unlike getSortedUserIdsForGrid.
   */
  public fun <T : Any> getGridMembers(confId: String, mapper: (
    pkId: Long,
    confId: String,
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
  ) -> T): Query<T> = GetGridMembersQuery(confId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      MeetingsMemberEntityAdapter.viewTypeAdapter.decode(cursor.getString(4)!!),
      MeetingsMemberEntityAdapter.memberTypeAdapter.decode(cursor.getString(5)!!),
      MeetingsMemberEntityAdapter.roleAdapter.decode(cursor.getString(6)!!),
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getBoolean(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getLong(18),
      cursor.getLong(19),
      cursor.getLong(20)
    )
  }

  /**
   * Maps rows straight to MeetingsMemberEntity, since the SELECT lists its 21 columns in
   * constructor order.
   */
  public fun getGridMembers(confId: String): Query<MeetingsMemberEntity> = getGridMembers(confId) {
        pkId, confId_, userId, name, viewType, memberType, role, audioEnabled, enableAudioRestricted,
      videoEnabled, speaking, ringing, addedTime, audioWeight, stagePosition, stageStreamId,
      gridStreamId, gridPageNumber, firstJoinedTime, joinedTime, pinnedSeq ->
    MeetingsMemberEntity(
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
      pinnedSeq
    )
  }

  /**
   * Plain overload of getPageWiseGridMembers; the lambda uses gridPageNumber_ because
   * gridPageNumber already names the page argument, and each row carries its stored page, which
   * equals the argument or is NULL for a null argument.
   */
  public fun getPageWiseGridMembers(confId: String, gridPageNumber: Long?):
      Query<MeetingsMemberEntity> = getPageWiseGridMembers(confId, gridPageNumber) { pkId, confId_,
      userId, name, viewType, memberType, role, audioEnabled, enableAudioRestricted, videoEnabled,
      speaking, ringing, addedTime, audioWeight, stagePosition, stageStreamId, gridStreamId,
      gridPageNumber_, firstJoinedTime, joinedTime, pinnedSeq ->
    MeetingsMemberEntity(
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
      gridPageNumber_,
      firstJoinedTime,
      joinedTime,
      pinnedSeq
    )
  }

  /**
   * Generic form: returns the grid members on one page, or those with no page when gridPageNumber
   * is null, in join order.
   */
  public fun <T : Any> getPageWiseGridMembers(
    confId: String,
    gridPageNumber: Long?,
    mapper: (
      pkId: Long,
      confId: String,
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
    ) -> T,
  ): Query<T> = GetPageWiseGridMembersQuery(confId, gridPageNumber) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      MeetingsMemberEntityAdapter.viewTypeAdapter.decode(cursor.getString(4)!!),
      MeetingsMemberEntityAdapter.memberTypeAdapter.decode(cursor.getString(5)!!),
      MeetingsMemberEntityAdapter.roleAdapter.decode(cursor.getString(6)!!),
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getBoolean(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getLong(18),
      cursor.getLong(19),
      cursor.getLong(20)
    )
  }

  /**
   * Returns the conference's screen share row, with viewType 'screen_share', skipping silent
   * members and role NONE. LIMIT 1 keeps it to one row, and with no ORDER BY, SQLite picks which
   * one when several match.
   */
  public fun <T : Any> getScreenShare(confId: String, mapper: (
    pkId: Long,
    confId: String,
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
  ) -> T): Query<T> = GetScreenShareQuery(confId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      MeetingsMemberEntityAdapter.viewTypeAdapter.decode(cursor.getString(4)!!),
      MeetingsMemberEntityAdapter.memberTypeAdapter.decode(cursor.getString(5)!!),
      MeetingsMemberEntityAdapter.roleAdapter.decode(cursor.getString(6)!!),
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getBoolean(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getLong(18),
      cursor.getLong(19),
      cursor.getLong(20)
    )
  }

  /**
   * Maps the screen share row to MeetingsMemberEntity.
   */
  public fun getScreenShare(confId: String): Query<MeetingsMemberEntity> = getScreenShare(confId) {
        pkId, confId_, userId, name, viewType, memberType, role, audioEnabled, enableAudioRestricted,
      videoEnabled, speaking, ringing, addedTime, audioWeight, stagePosition, stageStreamId,
      gridStreamId, gridPageNumber, firstJoinedTime, joinedTime, pinnedSeq ->
    MeetingsMemberEntity(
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
      pinnedSeq
    )
  }

  /**
   * Returns up to speakerCount stage members in stage order: non-silent user rows with a role
   * other than NONE, not listed in SpotLightMemberEntity for the conference and without a waiting
   * request of a type other than 'approved_waiting_room', by stagePosition ascending.
   */
  public fun <T : Any> getStageMembers(
    confId: String,
    speakerCount: Long,
    mapper: (
      pkId: Long,
      confId: String,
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
    ) -> T,
  ): Query<T> = GetStageMembersQuery(confId, speakerCount) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      MeetingsMemberEntityAdapter.viewTypeAdapter.decode(cursor.getString(4)!!),
      MeetingsMemberEntityAdapter.memberTypeAdapter.decode(cursor.getString(5)!!),
      MeetingsMemberEntityAdapter.roleAdapter.decode(cursor.getString(6)!!),
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getBoolean(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getLong(18),
      cursor.getLong(19),
      cursor.getLong(20)
    )
  }

  /**
   * Maps stage rows to MeetingsMemberEntity.
   */
  public fun getStageMembers(confId: String, speakerCount: Long): Query<MeetingsMemberEntity> =
      getStageMembers(confId, speakerCount) { pkId, confId_, userId, name, viewType, memberType,
      role, audioEnabled, enableAudioRestricted, videoEnabled, speaking, ringing, addedTime,
      audioWeight, stagePosition, stageStreamId, gridStreamId, gridPageNumber, firstJoinedTime,
      joinedTime, pinnedSeq ->
    MeetingsMemberEntity(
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
      pinnedSeq
    )
  }

  /**
   * Overwrites one user's role with no guard, unlike the changeInvitee methods, so any role can
   * replace any other here.
   */
  public fun updateMemberRole(
    role: MemberRole,
    confId: String,
    userId: String,
  ) {
    driver.execute(1852430183,
        """
    |UPDATE MeetingsMemberEntity
    |   SET role = ?
    | WHERE confId = ?
    |   AND viewType = 'user'
    |   AND userId = ?
    """.trimMargin(), 3) {
          bindString(0, MeetingsMemberEntityAdapter.roleAdapter.encode(role))
          bindString(1, confId)
          bindString(2, userId)
        }
    notifyQueries(1852430183) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Overwrites one user's memberType. A row whose type is stored as 'silent' is skipped by the
   * grid, stage, pinned and screen share queries, so changing the type can add or remove the user
   * there.
   */
  public fun updateMemberType(
    memberType: MemberType,
    confId: String,
    userId: String,
  ) {
    driver.execute(1852499499,
        """
    |UPDATE MeetingsMemberEntity
    |   SET memberType = ?
    | WHERE confId = ?
    |   AND userId = ?
    |   AND viewType = 'user'
    """.trimMargin(), 3) {
          bindString(0, MeetingsMemberEntityAdapter.memberTypeAdapter.encode(memberType))
          bindString(1, confId)
          bindString(2, userId)
        }
    notifyQueries(1852499499) { emit ->
      emit("MeetingsMemberEntity")
    }
  }

  /**
   * Reads one user's ringing flag; an absent user yields no row.
   */
  public fun isMeetingsMemberRinging(confId: String, userId: String): Query<Boolean> =
      IsMeetingsMemberRingingQuery(confId, userId) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * User IDs of non-silent secondary admins in confId, in no fixed order.
   */
  public fun getSecondaryAdminUserIds(confId: String): Query<String> =
      GetSecondaryAdminUserIdsQuery(confId) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * User IDs of non-silent primary and secondary admins in confId, in no fixed order.
   */
  public fun getAdminsUserIds(confId: String): Query<String> = GetAdminsUserIdsQuery(confId) {
      cursor ->
    cursor.getString(0)!!
  }

  /**
   * Returns the mic flags of non-silent participants, one Boolean per row in name order, without
   * the user IDs, so callers can only reason over the set of flags.
   */
  public fun getMembersAudioStatusExcludingAdmins(confId: String): Query<Boolean> =
      GetMembersAudioStatusExcludingAdminsQuery(confId) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * Fetches one user's 'user' row with its spotlight user ID; the WHERE clause selects the same
   * rows as getMeetingMemberById, written in another order but with confId still bound before
   * userId.
   */
  public fun <T : Any> getSingleUserTypeMeetingMember(
    confId: String,
    userId: String,
    mapper: (
      pkId: Long,
      confId: String,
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
      userId_: String?,
    ) -> T,
  ): Query<T> = GetSingleUserTypeMeetingMemberQuery(confId, userId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      MeetingsMemberEntityAdapter.viewTypeAdapter.decode(cursor.getString(4)!!),
      MeetingsMemberEntityAdapter.memberTypeAdapter.decode(cursor.getString(5)!!),
      MeetingsMemberEntityAdapter.roleAdapter.decode(cursor.getString(6)!!),
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getBoolean(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getLong(18),
      cursor.getLong(19),
      cursor.getLong(20),
      cursor.getString(21)
    )
  }

  /**
   * As in getMeetingMemberById, the lambda's userId_ receives the member's userId and userId
   * receives the spotlight column.
   */
  public fun getSingleUserTypeMeetingMember(confId: String, userId: String):
      Query<GetSingleUserTypeMeetingMember> = getSingleUserTypeMeetingMember(confId, userId) {
      pkId, confId_, userId_, name, viewType, memberType, role, audioEnabled, enableAudioRestricted,
      videoEnabled, speaking, ringing, addedTime, audioWeight, stagePosition, stageStreamId,
      gridStreamId, gridPageNumber, firstJoinedTime, joinedTime, pinnedSeq, userId ->
    GetSingleUserTypeMeetingMember(
      pkId,
      confId_,
      userId_,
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
      userId
    )
  }

  /**
   * Query behind getStreamIdsForGrid. It keeps the userIds reference it was given, so each
   * execution asks for whatever that collection holds at that moment.
   */
  public inner class GetStreamIdsForGridQuery<out T : Any>(
    public val confId: String,
    public val userIds: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on MeetingsMemberEntity, so every notifyQueries call from the write methods of
     * this class reaches the listener.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", listener = listener)
    }

    /**
     * Removal names the same table as addListener; a listener must be removed with the same
     * instance to stop its notifications.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", listener = listener)
    }

    /**
     * Builds the SQL on every execution because the placeholder count follows the current size of
     * userIds, which is also why the identifier is null.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // The local userIds holds the placeholder text and shadows the property, so the collection
      // itself is reached through this@GetStreamIdsForGridQuery.
      val userIds = createArguments(count = this@GetStreamIdsForGridQuery.userIds.size)
      return driver.executeQuery(null, """
      |SELECT MeetingsMemberEntity.userId, MeetingsMemberEntity.gridStreamId
      |FROM MeetingsMemberEntity
      |WHERE confId = ?
      |   AND viewType = 'user' 
      |   AND userId IN $userIds""".trimMargin(), mapper, 1 +
          this@GetStreamIdsForGridQuery.userIds.size) {
            bindString(0, confId)
            this@GetStreamIdsForGridQuery.userIds.forEachIndexed { index, userId ->
              bindString(index + 1, userId)
            }
          }
    }

    /**
     * Label returned when the Query is printed, naming the query source and query name.
     */
    override fun toString(): String = "MeetingsMemberEntity.sq:getStreamIdsForGrid"
  }

  /**
   * Query behind getSortedUserIdsForGrid; its SQL is fixed, so it passes a constant identifier and
   * the driver can cache it.
   */
  public inner class GetSortedUserIdsForGridQuery<out T : Any>(
    public val confId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", listener = listener)
    }

    /**
     * Worked order: pinned A with pinnedSeq 2, pinned B with pinnedSeq 1, and unpinned C joined at
     * 50 and D joined at 10 come out as B, A, D, C, because NULLS LAST puts every unpinned user
     * after the pinned ones.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1371738439, """
    |SELECT MeetingsMemberEntity.userId
    |FROM MeetingsMemberEntity 
    |WHERE confId = ?
    |      AND viewType = 'user'
    |      AND memberType != 'silent'
    |      AND role != 'NONE'
    |ORDER BY pinnedSeq ASC NULLS LAST, firstJoinedTime ASC
    """.trimMargin(), mapper, 1) {
      bindString(0, confId)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:getSortedUserIdsForGrid"
  }

  /**
   * Query behind getAssignPrimaryAdminMembersList.
   */
  public inner class GetAssignPrimaryAdminMembersListQuery<out T : Any>(
    public val confId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      // Also listens on SpotLightMemberEntity because the result carries that table's user ID
      // through the left join, so a notification for that table re-runs this list.
      driver.addListener("MeetingsMemberEntity", "SpotLightMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", "SpotLightMemberEntity", listener = listener)
    }

    /**
     * The LEFT JOIN matches on both userId and confId, so a spotlight row from another conference
     * never fills the last column, and a member with no match still appears with that column NULL.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(867312275, """
    |SELECT MeetingsMemberEntity.pkId,
    |       MeetingsMemberEntity.confId,
    |       MeetingsMemberEntity.userId,
    |       MeetingsMemberEntity.name,
    |       MeetingsMemberEntity.viewType,
    |       MeetingsMemberEntity.memberType,
    |       MeetingsMemberEntity.role,
    |       MeetingsMemberEntity.audioEnabled,
    |       MeetingsMemberEntity.enableAudioRestricted,
    |       MeetingsMemberEntity.videoEnabled,
    |       MeetingsMemberEntity.speaking,
    |       MeetingsMemberEntity.ringing,
    |       MeetingsMemberEntity.addedTime,
    |       MeetingsMemberEntity.audioWeight,
    |       MeetingsMemberEntity.stagePosition,
    |       MeetingsMemberEntity.stageStreamId,
    |       MeetingsMemberEntity.gridStreamId,
    |       MeetingsMemberEntity.gridPageNumber,
    |       MeetingsMemberEntity.firstJoinedTime,
    |       MeetingsMemberEntity.joinedTime,
    |       MeetingsMemberEntity.pinnedSeq,
    |       SpotLightMemberEntity.userId
    |FROM MeetingsMemberEntity 
    |LEFT JOIN SpotLightMemberEntity 
    |ON MeetingsMemberEntity.userId = SpotLightMemberEntity.userId AND MeetingsMemberEntity.confId = SpotLightMemberEntity.confId
    |WHERE MeetingsMemberEntity.confId = ?
    |      AND MeetingsMemberEntity.viewType = 'user'
    |      AND MeetingsMemberEntity.memberType != 'silent'
    |      AND (MeetingsMemberEntity.role = 'CALL_PARTICIPANT' OR MeetingsMemberEntity.role = 'CALL_SECONDARY_ADMIN')
    """.trimMargin(), mapper, 1) {
      bindString(0, confId)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:getAssignPrimaryAdminMembersList"
  }

  /**
   * Query behind getAudioStatusById: selects audioEnabled for one user row, with LIMIT 1 capping
   * it at a single row.
   */
  public inner class GetAudioStatusByIdQuery<out T : Any>(
    public val confId: String,
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1626630450, """
    |SELECT audioEnabled
    |FROM MeetingsMemberEntity
    |WHERE confId = ? AND userId = ? AND viewType = 'user'
    |LIMIT 1
    """.trimMargin(), mapper, 2) {
      bindString(0, confId)
      bindString(1, userId)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:getAudioStatusById"
  }

  /**
   * Query behind getVideoStatusById, the same shape as the audio query but reading videoEnabled.
   */
  public inner class GetVideoStatusByIdQuery<out T : Any>(
    public val confId: String,
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(180885399, """
    |SELECT videoEnabled
    |FROM MeetingsMemberEntity
    |WHERE confId = ? AND userId = ? AND viewType = 'user'
    |LIMIT 1
    """.trimMargin(), mapper, 2) {
      bindString(0, confId)
      bindString(1, userId)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:getVideoStatusById"
  }

  /**
   * Query behind getGridMembers; it reads only the member table and so listens only there.
   */
  public inner class GetGridMembersQuery<out T : Any>(
    public val confId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", listener = listener)
    }

    /**
     * SQLite orders NULL below every value, so a row with a NULL firstJoinedTime sorts before all
     * joined times; rows with equal times have no further ordering.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-775662389, """
    |SELECT MeetingsMemberEntity.pkId,
    |       MeetingsMemberEntity.confId,
    |       MeetingsMemberEntity.userId,
    |       MeetingsMemberEntity.name,
    |       MeetingsMemberEntity.viewType,
    |       MeetingsMemberEntity.memberType,
    |       MeetingsMemberEntity.role,
    |       MeetingsMemberEntity.audioEnabled,
    |       MeetingsMemberEntity.enableAudioRestricted,
    |       MeetingsMemberEntity.videoEnabled,
    |       MeetingsMemberEntity.speaking,
    |       MeetingsMemberEntity.ringing,
    |       MeetingsMemberEntity.addedTime,
    |       MeetingsMemberEntity.audioWeight,
    |       MeetingsMemberEntity.stagePosition,
    |       MeetingsMemberEntity.stageStreamId,
    |       MeetingsMemberEntity.gridStreamId,
    |       MeetingsMemberEntity.gridPageNumber,
    |       MeetingsMemberEntity.firstJoinedTime,
    |       MeetingsMemberEntity.joinedTime,
    |       MeetingsMemberEntity.pinnedSeq
    |FROM MeetingsMemberEntity
    |WHERE confId = ?
    |      AND viewType = 'user'
    |      AND memberType != 'silent'
    |      AND role != 'NONE'
    |ORDER BY firstJoinedTime ASC
    """.trimMargin(), mapper, 1) {
      bindString(0, confId)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:getGridMembers"
  }

  /**
   * Query behind getPageWiseGridMembers; its SQL text has two forms, chosen by whether
   * gridPageNumber is null.
   */
  public inner class GetPageWiseGridMembersQuery<out T : Any>(
    public val confId: String,
    public val gridPageNumber: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", listener = listener)
    }

    // A null page number can only be matched with IS, not with =.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT MeetingsMemberEntity.pkId,
    |       MeetingsMemberEntity.confId,
    |       MeetingsMemberEntity.userId,
    |       MeetingsMemberEntity.name,
    |       MeetingsMemberEntity.viewType,
    |       MeetingsMemberEntity.memberType,
    |       MeetingsMemberEntity.role,
    |       MeetingsMemberEntity.audioEnabled,
    |       MeetingsMemberEntity.enableAudioRestricted,
    |       MeetingsMemberEntity.videoEnabled,
    |       MeetingsMemberEntity.speaking,
    |       MeetingsMemberEntity.ringing,
    |       MeetingsMemberEntity.addedTime,
    |       MeetingsMemberEntity.audioWeight,
    |       MeetingsMemberEntity.stagePosition,
    |       MeetingsMemberEntity.stageStreamId,
    |       MeetingsMemberEntity.gridStreamId,
    |       MeetingsMemberEntity.gridPageNumber,
    |       MeetingsMemberEntity.firstJoinedTime,
    |       MeetingsMemberEntity.joinedTime,
    |       MeetingsMemberEntity.pinnedSeq
    |FROM MeetingsMemberEntity
    |WHERE confId = ?
    |      AND gridPageNumber ${ if (gridPageNumber == null) "IS" else "=" } ?
    |      AND viewType = 'user'
    |      AND memberType != 'silent'
    |      AND role != 'NONE'
    |ORDER BY firstJoinedTime ASC
    """.trimMargin(), mapper, 2) {
      bindString(0, confId)
      // The statement identifier is null because the text switches between two forms; both take
      // two parameters, so the count 2 and this bind are the same for a null page, sent as SQL
      // NULL, and for a number such as 3.
      bindLong(1, gridPageNumber)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:getPageWiseGridMembers"
  }

  /**
   * Query behind getPinnedMembers; the test pinnedSeq IS NOT NULL is what decides whether a member
   * counts as pinned.
   */
  public inner class GetPinnedMembersQuery<out T : Any>(
    public val confId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", listener = listener)
    }

    /**
     * Worked order: pinnedSeq values 3, 1 and 2 come out as 1, 2, 3; equal values have no further
     * ordering.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-369209863, """
    |SELECT MeetingsMemberEntity.pkId,
    |       MeetingsMemberEntity.confId,
    |       MeetingsMemberEntity.userId,
    |       MeetingsMemberEntity.name,
    |       MeetingsMemberEntity.viewType,
    |       MeetingsMemberEntity.memberType,
    |       MeetingsMemberEntity.role,
    |       MeetingsMemberEntity.audioEnabled,
    |       MeetingsMemberEntity.enableAudioRestricted,
    |       MeetingsMemberEntity.videoEnabled,
    |       MeetingsMemberEntity.speaking,
    |       MeetingsMemberEntity.ringing,
    |       MeetingsMemberEntity.addedTime,
    |       MeetingsMemberEntity.audioWeight,
    |       MeetingsMemberEntity.stagePosition,
    |       MeetingsMemberEntity.stageStreamId,
    |       MeetingsMemberEntity.gridStreamId,
    |       MeetingsMemberEntity.gridPageNumber,
    |       MeetingsMemberEntity.firstJoinedTime,
    |       MeetingsMemberEntity.joinedTime,
    |       MeetingsMemberEntity.pinnedSeq
    |FROM MeetingsMemberEntity
    |WHERE confId = ?
    |      AND viewType = 'user'
    |      AND memberType != 'silent'
    |      AND role != 'NONE'
    |      AND pinnedSeq IS NOT NULL
    |ORDER BY pinnedSeq ASC
    """.trimMargin(), mapper, 1) {
      bindString(0, confId)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:getPinnedMembers"
  }

  /**
   * Query behind getScreenShare; it reads only the member table.
   */
  public inner class GetScreenShareQuery<out T : Any>(
    public val confId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(503159979, """
    |SELECT MeetingsMemberEntity.pkId,
    |       MeetingsMemberEntity.confId,
    |       MeetingsMemberEntity.userId,
    |       MeetingsMemberEntity.name,
    |       MeetingsMemberEntity.viewType,
    |       MeetingsMemberEntity.memberType,
    |       MeetingsMemberEntity.role,
    |       MeetingsMemberEntity.audioEnabled,
    |       MeetingsMemberEntity.enableAudioRestricted,
    |       MeetingsMemberEntity.videoEnabled,
    |       MeetingsMemberEntity.speaking,
    |       MeetingsMemberEntity.ringing,
    |       MeetingsMemberEntity.addedTime,
    |       MeetingsMemberEntity.audioWeight,
    |       MeetingsMemberEntity.stagePosition,
    |       MeetingsMemberEntity.stageStreamId,
    |       MeetingsMemberEntity.gridStreamId,
    |       MeetingsMemberEntity.gridPageNumber,
    |       MeetingsMemberEntity.firstJoinedTime,
    |       MeetingsMemberEntity.joinedTime,
    |       MeetingsMemberEntity.pinnedSeq
    |FROM MeetingsMemberEntity
    |WHERE confId = ?
    |      AND memberType != 'silent'
    |      AND role != 'NONE'
    |      AND viewType = 'screen_share'
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindString(0, confId)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:getScreenShare"
  }

  /**
   * Query behind getStageMembers; the SQL reads three tables, two of them through subqueries.
   */
  public inner class GetStageMembersQuery<out T : Any>(
    public val confId: String,
    public val speakerCount: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      // Listens on all three tables the SQL reads, so a notification for a spotlight or waiting
      // request change re-runs the stage list even when no member row changed.
      driver.addListener("MeetingsMemberEntity", "SpotLightMemberEntity", "WaitingRequestMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", "SpotLightMemberEntity", "WaitingRequestMemberEntity", listener = listener)
    }

    /**
     * A user with any waiting request in the conference whose requestType is not
     * 'approved_waiting_room' is kept off the stage, as is any user listed in
     * SpotLightMemberEntity for confId.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1042381469, """
    |SELECT MeetingsMemberEntity.pkId,
    |       MeetingsMemberEntity.confId,
    |       MeetingsMemberEntity.userId,
    |       MeetingsMemberEntity.name,
    |       MeetingsMemberEntity.viewType,
    |       MeetingsMemberEntity.memberType,
    |       MeetingsMemberEntity.role,
    |       MeetingsMemberEntity.audioEnabled,
    |       MeetingsMemberEntity.enableAudioRestricted,
    |       MeetingsMemberEntity.videoEnabled,
    |       MeetingsMemberEntity.speaking,
    |       MeetingsMemberEntity.ringing,
    |       MeetingsMemberEntity.addedTime,
    |       MeetingsMemberEntity.audioWeight,
    |       MeetingsMemberEntity.stagePosition,
    |       MeetingsMemberEntity.stageStreamId,
    |       MeetingsMemberEntity.gridStreamId,
    |       MeetingsMemberEntity.gridPageNumber,
    |       MeetingsMemberEntity.firstJoinedTime,
    |       MeetingsMemberEntity.joinedTime,
    |       MeetingsMemberEntity.pinnedSeq
    |FROM MeetingsMemberEntity
    |WHERE confId = ?
    |      AND memberType != 'silent'
    |      AND role != 'NONE'
    |      AND viewType = 'user'
    |      AND userId NOT IN (
    |                        SELECT userId
    |                        FROM SpotLightMemberEntity
    |                        WHERE confId = ?
    |                        )
    |      AND userId NOT IN (
    |                        SELECT userId
    |                        FROM WaitingRequestMemberEntity
    |                        WHERE confId = ? AND requestType != 'approved_waiting_room'
    |                        )
    |ORDER BY stagePosition ASC 
    |LIMIT ?
    """.trimMargin(), mapper, 4) {
      // confId appears three times in the SQL, once per table, and each placeholder needs its own
      // bind, so indexes 0, 1 and 2 all receive confId.
      bindString(0, confId)
      bindString(1, confId)
      bindString(2, confId)
      // speakerCount fills LIMIT: 4 returns the first four by stagePosition and 0 returns none;
      // SQLite treats a negative LIMIT as no limit.
      bindLong(3, speakerCount)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:getStageMembers"
  }

  /**
   * Query behind getMeetingMembers.
   */
  public inner class GetMeetingMembersQuery<out T : Any>(
    public val confId: String,
    public val searchQuery: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", "SpotLightMemberEntity", "WaitingRequestMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", "SpotLightMemberEntity", "WaitingRequestMemberEntity", listener = listener)
    }

    /**
     * Sort order: names starting with an ASCII letter come first, since GLOB yields 1 for them and
     * DESC puts 1 before 0, then Upper orders each group without regard to case. Example: "bob",
     * "Al", "9x" and "_z" come out as "Al", "bob", "9x", "_z".
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1414604166, """
    |SELECT MeetingsMemberEntity.pkId,
    |       MeetingsMemberEntity.confId,
    |       MeetingsMemberEntity.userId,
    |       MeetingsMemberEntity.name,
    |       MeetingsMemberEntity.viewType,
    |       MeetingsMemberEntity.memberType,
    |       MeetingsMemberEntity.role,
    |       MeetingsMemberEntity.audioEnabled,
    |       MeetingsMemberEntity.enableAudioRestricted,
    |       MeetingsMemberEntity.videoEnabled,
    |       MeetingsMemberEntity.speaking,
    |       MeetingsMemberEntity.ringing,
    |       MeetingsMemberEntity.addedTime,
    |       MeetingsMemberEntity.audioWeight,
    |       MeetingsMemberEntity.stagePosition,
    |       MeetingsMemberEntity.stageStreamId,
    |       MeetingsMemberEntity.gridStreamId,
    |       MeetingsMemberEntity.gridPageNumber,
    |       MeetingsMemberEntity.firstJoinedTime,
    |       MeetingsMemberEntity.joinedTime,
    |       MeetingsMemberEntity.pinnedSeq,
    |       SpotLightMemberEntity.userId
    |FROM MeetingsMemberEntity
    |LEFT JOIN SpotLightMemberEntity
    |ON MeetingsMemberEntity.userId = SpotLightMemberEntity.userId AND MeetingsMemberEntity.confId = SpotLightMemberEntity.confId
    |WHERE MeetingsMemberEntity.confId = ?
    |      AND MeetingsMemberEntity.viewType = 'user'
    |      AND MeetingsMemberEntity.userId NOT IN (
    |                                             SELECT userId
    |                                             FROM WaitingRequestMemberEntity
    |                                             WHERE confId = ? AND requestType != 'approved_waiting_room'
    |                                             )
    |      AND MeetingsMemberEntity.name LIKE ?
    |ORDER BY MeetingsMemberEntity.name GLOB '[A-Za-z]*' DESC, Upper(MeetingsMemberEntity.name)
    """.trimMargin(), mapper, 3) {
      bindString(0, confId)
      bindString(1, confId)
      // searchQuery is bound unchanged, so any wildcards must already be in it: "%" matches every
      // non-null name and "%an%" names containing "an"; SQLite's LIKE ignores case for ASCII
      // letters by default.
      bindString(2, searchQuery)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:getMeetingMembers"
  }

  /**
   * Query behind getMeetingMembersExcludingStageMembers.
   */
  public inner class GetMeetingMembersExcludingStageMembersQuery<out T : Any>(
    public val confId: String,
    public val speakerCount: Long,
    public val searchQuery: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", "SpotLightMemberEntity", "WaitingRequestMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", "SpotLightMemberEntity", "WaitingRequestMemberEntity", listener = listener)
    }

    /**
     * The first subquery ranks rows of confId that are not silent and not role NONE, of any
     * viewType, by stagePosition and takes the first speakerCount user IDs, which are then left
     * out. With speakerCount 2 and positions A=1, B=2, C=9999, A and B are dropped and C stays if
     * the other filters pass.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(77706252, """
    |SELECT MeetingsMemberEntity.pkId,
    |       MeetingsMemberEntity.confId,
    |       MeetingsMemberEntity.userId,
    |       MeetingsMemberEntity.name,
    |       MeetingsMemberEntity.viewType,
    |       MeetingsMemberEntity.memberType,
    |       MeetingsMemberEntity.role,
    |       MeetingsMemberEntity.audioEnabled,
    |       MeetingsMemberEntity.enableAudioRestricted,
    |       MeetingsMemberEntity.videoEnabled,
    |       MeetingsMemberEntity.speaking,
    |       MeetingsMemberEntity.ringing,
    |       MeetingsMemberEntity.addedTime,
    |       MeetingsMemberEntity.audioWeight,
    |       MeetingsMemberEntity.stagePosition,
    |       MeetingsMemberEntity.stageStreamId,
    |       MeetingsMemberEntity.gridStreamId,
    |       MeetingsMemberEntity.gridPageNumber,
    |       MeetingsMemberEntity.firstJoinedTime,
    |       MeetingsMemberEntity.joinedTime,
    |       MeetingsMemberEntity.pinnedSeq,
    |       SpotLightMemberEntity.userId
    |FROM MeetingsMemberEntity
    |LEFT JOIN SpotLightMemberEntity
    |ON MeetingsMemberEntity.userId = SpotLightMemberEntity.userId AND MeetingsMemberEntity.confId = SpotLightMemberEntity.confId
    |WHERE MeetingsMemberEntity.confId = ?
    |       AND MeetingsMemberEntity.viewType = 'user'
    |       AND MeetingsMemberEntity.userId NOT IN (
    |                                             SELECT userId
    |                                             FROM MeetingsMemberEntity
    |                                             WHERE confId = ? AND memberType != 'silent' AND role != 'NONE'
    |                                             ORDER BY stagePosition ASC 
    |                                             LIMIT ?
    |                                             )
    |       AND MeetingsMemberEntity.userId NOT IN (
    |                                             SELECT userId
    |                                             FROM WaitingRequestMemberEntity
    |                                             WHERE confId = ? AND requestType != 'approved_waiting_room'
    |                                             )
    |       AND MeetingsMemberEntity.name LIKE ?
    |ORDER BY MeetingsMemberEntity.name GLOB '[A-Za-z]*' DESC, Upper(MeetingsMemberEntity.name)
    """.trimMargin(), mapper, 5) {
      bindString(0, confId)
      bindString(1, confId)
      // Binds follow the text: confId for the outer query, then confId and speakerCount for the
      // stage subquery, confId for the waiting subquery and last the search pattern, five in all.
      bindLong(2, speakerCount)
      bindString(3, confId)
      bindString(4, searchQuery)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:getMeetingMembersExcludingStageMembers"
  }

  /**
   * Query behind getMeetingMembersExcludingGuestsWithMemberRoleNone.
   */
  public inner class GetMeetingMembersExcludingGuestsWithMemberRoleNoneQuery<out T : Any>(
    public val confId: String,
    public val searchQuery: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", "SpotLightMemberEntity", "WaitingRequestMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", "SpotLightMemberEntity", "WaitingRequestMemberEntity", listener = listener)
    }

    /**
     * The last condition removes only the combination of a userId matching 'RT_2_%' with role
     * NONE; a role NONE row with any other userId, or a matching userId with another role, stays.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-2020626630, """
    |SELECT MeetingsMemberEntity.pkId,
    |       MeetingsMemberEntity.confId,
    |       MeetingsMemberEntity.userId,
    |       MeetingsMemberEntity.name,
    |       MeetingsMemberEntity.viewType,
    |       MeetingsMemberEntity.memberType,
    |       MeetingsMemberEntity.role,
    |       MeetingsMemberEntity.audioEnabled,
    |       MeetingsMemberEntity.enableAudioRestricted,
    |       MeetingsMemberEntity.videoEnabled,
    |       MeetingsMemberEntity.speaking,
    |       MeetingsMemberEntity.ringing,
    |       MeetingsMemberEntity.addedTime,
    |       MeetingsMemberEntity.audioWeight,
    |       MeetingsMemberEntity.stagePosition,
    |       MeetingsMemberEntity.stageStreamId,
    |       MeetingsMemberEntity.gridStreamId,
    |       MeetingsMemberEntity.gridPageNumber,
    |       MeetingsMemberEntity.firstJoinedTime,
    |       MeetingsMemberEntity.joinedTime,
    |       MeetingsMemberEntity.pinnedSeq,
    |       SpotLightMemberEntity.userId
    |FROM MeetingsMemberEntity
    |LEFT JOIN SpotLightMemberEntity
    |ON MeetingsMemberEntity.userId = SpotLightMemberEntity.userId AND MeetingsMemberEntity.confId = SpotLightMemberEntity.confId
    |WHERE MeetingsMemberEntity.confId = ?
    |       AND MeetingsMemberEntity.viewType = 'user'
    |       AND MeetingsMemberEntity.userId NOT IN (
    |                                             SELECT userId
    |                                             FROM WaitingRequestMemberEntity
    |                                             WHERE confId = ? AND requestType != 'approved_waiting_room'
    |                                             )
    |       AND MeetingsMemberEntity.name LIKE ?
    |       AND (MeetingsMemberEntity.userId NOT LIKE 'RT_2_%' OR MeetingsMemberEntity.role != 'NONE')
    |ORDER BY MeetingsMemberEntity.name GLOB '[A-Za-z]*' DESC, Upper(MeetingsMemberEntity.name)
    """.trimMargin(), mapper, 3) {
      bindString(0, confId)
      bindString(1, confId)
      bindString(2, searchQuery)
    }

    override fun toString(): String =
        "MeetingsMemberEntity.sq:getMeetingMembersExcludingGuestsWithMemberRoleNone"
  }

  /**
   * Query behind getMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNone; its SQL is the
   * stage exclusion with the 'RT_2_%' condition added, and its binds use the same five positions.
   */
  public inner class GetMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNoneQuery<out
      T : Any>(
    public val confId: String,
    public val speakerCount: Long,
    public val searchQuery: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", "SpotLightMemberEntity", "WaitingRequestMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", "SpotLightMemberEntity", "WaitingRequestMemberEntity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-2072353228, """
    |SELECT MeetingsMemberEntity.pkId,
    |       MeetingsMemberEntity.confId,
    |       MeetingsMemberEntity.userId,
    |       MeetingsMemberEntity.name,
    |       MeetingsMemberEntity.viewType,
    |       MeetingsMemberEntity.memberType,
    |       MeetingsMemberEntity.role,
    |       MeetingsMemberEntity.audioEnabled,
    |       MeetingsMemberEntity.enableAudioRestricted,
    |       MeetingsMemberEntity.videoEnabled,
    |       MeetingsMemberEntity.speaking,
    |       MeetingsMemberEntity.ringing,
    |       MeetingsMemberEntity.addedTime,
    |       MeetingsMemberEntity.audioWeight,
    |       MeetingsMemberEntity.stagePosition,
    |       MeetingsMemberEntity.stageStreamId,
    |       MeetingsMemberEntity.gridStreamId,
    |       MeetingsMemberEntity.gridPageNumber,
    |       MeetingsMemberEntity.firstJoinedTime,
    |       MeetingsMemberEntity.joinedTime,
    |       MeetingsMemberEntity.pinnedSeq,
    |       SpotLightMemberEntity.userId
    |FROM MeetingsMemberEntity
    |LEFT JOIN SpotLightMemberEntity
    |ON MeetingsMemberEntity.userId = SpotLightMemberEntity.userId AND MeetingsMemberEntity.confId = SpotLightMemberEntity.confId
    |WHERE MeetingsMemberEntity.confId = ?
    |      AND MeetingsMemberEntity.viewType = 'user'
    |      AND MeetingsMemberEntity.userId NOT IN (
    |                                            SELECT userId
    |                                            FROM MeetingsMemberEntity
    |                                            WHERE confId = ? AND memberType != 'silent' AND role != 'NONE'
    |                                            ORDER BY stagePosition ASC
    |                                            LIMIT ?
    |                                            )
    |      AND MeetingsMemberEntity.userId NOT IN (
    |                                             SELECT userId
    |                                             FROM WaitingRequestMemberEntity
    |                                             WHERE confId = ? AND requestType != 'approved_waiting_room'
    |                                             )
    |      AND MeetingsMemberEntity.name LIKE ?
    |      AND (MeetingsMemberEntity.userId NOT LIKE 'RT_2_%' OR MeetingsMemberEntity.role != 'NONE')
    |ORDER BY MeetingsMemberEntity.name GLOB '[A-Za-z]*' DESC, Upper(MeetingsMemberEntity.name)
    """.trimMargin(), mapper, 5) {
      bindString(0, confId)
      bindString(1, confId)
      bindLong(2, speakerCount)
      bindString(3, confId)
      bindString(4, searchQuery)
    }

    override fun toString(): String =
        "MeetingsMemberEntity.sq:getMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNone"
  }

  /**
   * Query behind getMeetingMemberById; it also listens on SpotLightMemberEntity because of the
   * joined spotlight column.
   */
  public inner class GetMeetingMemberByIdQuery<out T : Any>(
    public val confId: String,
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", "SpotLightMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", "SpotLightMemberEntity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(252259839, """
    |SELECT MeetingsMemberEntity.pkId,
    |       MeetingsMemberEntity.confId,
    |       MeetingsMemberEntity.userId,
    |       MeetingsMemberEntity.name,
    |       MeetingsMemberEntity.viewType,
    |       MeetingsMemberEntity.memberType,
    |       MeetingsMemberEntity.role,
    |       MeetingsMemberEntity.audioEnabled,
    |       MeetingsMemberEntity.enableAudioRestricted, 
    |       MeetingsMemberEntity.videoEnabled,
    |       MeetingsMemberEntity.speaking,
    |       MeetingsMemberEntity.ringing,
    |       MeetingsMemberEntity.addedTime,
    |       MeetingsMemberEntity.audioWeight,
    |       MeetingsMemberEntity.stagePosition,
    |       MeetingsMemberEntity.stageStreamId,
    |       MeetingsMemberEntity.gridStreamId,
    |       MeetingsMemberEntity.gridPageNumber,
    |       MeetingsMemberEntity.firstJoinedTime,
    |       MeetingsMemberEntity.joinedTime,
    |       MeetingsMemberEntity.pinnedSeq,
    |       SpotLightMemberEntity.userId
    |FROM MeetingsMemberEntity 
    |LEFT JOIN SpotLightMemberEntity 
    |ON MeetingsMemberEntity.userId = SpotLightMemberEntity.userId AND MeetingsMemberEntity.confId = SpotLightMemberEntity.confId
    |WHERE MeetingsMemberEntity.confId = ? AND MeetingsMemberEntity.userId = ?
    |            AND MeetingsMemberEntity.viewType = 'user'
    """.trimMargin(), mapper, 2) {
      bindString(0, confId)
      bindString(1, userId)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:getMeetingMemberById"
  }

  /**
   * Query behind getMeetingMemberByIdIfOutOfStage; it reads only the member table, so only
   * member-table notifications re-run it.
   */
  public inner class GetMeetingMemberByIdIfOutOfStageQuery<out T : Any>(
    public val confId: String,
    public val userId: String,
    public val speakerCount: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", listener = listener)
    }

    /**
     * stagePosition > ? is strict: a row whose position equals speakerCount is not returned.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(684977365, """
    |SELECT MeetingsMemberEntity.pkId,
    |       MeetingsMemberEntity.confId,
    |       MeetingsMemberEntity.userId,
    |       MeetingsMemberEntity.name,
    |       MeetingsMemberEntity.viewType,
    |       MeetingsMemberEntity.memberType,
    |       MeetingsMemberEntity.role,
    |       MeetingsMemberEntity.audioEnabled, 
    |       MeetingsMemberEntity.enableAudioRestricted, 
    |       MeetingsMemberEntity.videoEnabled,
    |       MeetingsMemberEntity.speaking,
    |       MeetingsMemberEntity.ringing,
    |       MeetingsMemberEntity.addedTime,
    |       MeetingsMemberEntity.audioWeight,
    |       MeetingsMemberEntity.stagePosition,
    |       MeetingsMemberEntity.stageStreamId,
    |       MeetingsMemberEntity.gridStreamId,
    |       MeetingsMemberEntity.gridPageNumber,
    |       MeetingsMemberEntity.firstJoinedTime,
    |       MeetingsMemberEntity.joinedTime,
    |       MeetingsMemberEntity.pinnedSeq
    |FROM MeetingsMemberEntity 
    |WHERE confId = ? AND userId = ? 
    |            AND viewType = 'user'
    |            AND stagePosition > ?
    """.trimMargin(), mapper, 3) {
      bindString(0, confId)
      bindString(1, userId)
      bindLong(2, speakerCount)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:getMeetingMemberByIdIfOutOfStage"
  }

  /**
   * Query behind getSingleUserTypeMeetingMember, listening on both tables it reads.
   */
  public inner class GetSingleUserTypeMeetingMemberQuery<out T : Any>(
    public val confId: String,
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", "SpotLightMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", "SpotLightMemberEntity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1789637248, """
    |SELECT MeetingsMemberEntity.pkId,
    |       MeetingsMemberEntity.confId,
    |       MeetingsMemberEntity.userId,
    |       MeetingsMemberEntity.name,
    |       MeetingsMemberEntity.viewType,
    |       MeetingsMemberEntity.memberType,
    |       MeetingsMemberEntity.role,
    |       MeetingsMemberEntity.audioEnabled,
    |       MeetingsMemberEntity.enableAudioRestricted,
    |       MeetingsMemberEntity.videoEnabled,
    |       MeetingsMemberEntity.speaking,
    |       MeetingsMemberEntity.ringing,
    |       MeetingsMemberEntity.addedTime,
    |       MeetingsMemberEntity.audioWeight,
    |       MeetingsMemberEntity.stagePosition,
    |       MeetingsMemberEntity.stageStreamId,
    |       MeetingsMemberEntity.gridStreamId,
    |       MeetingsMemberEntity.gridPageNumber,
    |       MeetingsMemberEntity.firstJoinedTime,
    |       MeetingsMemberEntity.joinedTime,
    |       MeetingsMemberEntity.pinnedSeq,
    |       SpotLightMemberEntity.userId
    |FROM MeetingsMemberEntity
    |LEFT JOIN SpotLightMemberEntity
    |ON MeetingsMemberEntity.userId = SpotLightMemberEntity.userId AND MeetingsMemberEntity.confId = SpotLightMemberEntity.confId
    |WHERE MeetingsMemberEntity.confId = ?
    |      AND MeetingsMemberEntity.viewType = 'user'
    |      AND MeetingsMemberEntity.userId = ?
    """.trimMargin(), mapper, 2) {
      bindString(0, confId)
      bindString(1, userId)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:getSingleUserTypeMeetingMember"
  }

  /**
   * Query behind getSingleUserTypeMeetingMemberRole; it selects only the stored role text, which
   * the method's mapper decodes.
   */
  public inner class GetSingleUserTypeMeetingMemberRoleQuery<out T : Any>(
    public val confId: String,
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(261653014, """
    |SELECT role
    |FROM MeetingsMemberEntity
    |WHERE confId = ? AND viewType = 'user' AND userId = ?
    """.trimMargin(), mapper, 2) {
      bindString(0, confId)
      bindString(1, userId)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:getSingleUserTypeMeetingMemberRole"
  }

  /**
   * Query behind getMemberTypeById, capped at one row by LIMIT 1.
   */
  public inner class GetMemberTypeByIdQuery<out T : Any>(
    public val confId: String,
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(232250894, """
    |SELECT memberType
    |FROM MeetingsMemberEntity
    |WHERE confId = ? AND userId = ? AND viewType = 'user'
    |LIMIT 1
    """.trimMargin(), mapper, 2) {
      bindString(0, confId)
      bindString(1, userId)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:getMemberTypeById"
  }

  /**
   * Query behind isMeetingsMemberRinging; it has no LIMIT, so it returns one row per matching user
   * row.
   */
  public inner class IsMeetingsMemberRingingQuery<out T : Any>(
    public val confId: String,
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1148375720, """
    |SELECT ringing
    |FROM MeetingsMemberEntity
    |WHERE confId = ? AND userId = ? AND viewType = 'user'
    """.trimMargin(), mapper, 2) {
      bindString(0, confId)
      bindString(1, userId)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:isMeetingsMemberRinging"
  }

  /**
   * Query behind getMembersAudioStatusExcludingAdmins.
   */
  public inner class GetMembersAudioStatusExcludingAdminsQuery<out T : Any>(
    public val confId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", listener = listener)
    }

    /**
     * Only CALL_PARTICIPANT rows are read, so both admin roles and NONE are left out. A NULL name
     * makes the GLOB result NULL, and SQLite places NULL after both groups in DESC order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1962925380, """
    |SELECT audioEnabled
    |FROM MeetingsMemberEntity
    |WHERE confId = ? AND viewType = 'user' AND memberType != 'silent' AND role = 'CALL_PARTICIPANT'
    |ORDER BY name GLOB '[A-Za-z]*' DESC, Upper(name)
    """.trimMargin(), mapper, 1) {
      bindString(0, confId)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:getMembersAudioStatusExcludingAdmins"
  }

  /**
   * Query behind getSecondaryAdminUserIds; with no ORDER BY the row order is not fixed.
   */
  public inner class GetSecondaryAdminUserIdsQuery<out T : Any>(
    public val confId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1454961654, """
    |SELECT userId
    |FROM MeetingsMemberEntity
    |WHERE confId = ?
    |      AND viewType = 'user'
    |      AND memberType != 'silent'
    |      AND role = 'CALL_SECONDARY_ADMIN'
    """.trimMargin(), mapper, 1) {
      bindString(0, confId)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:getSecondaryAdminUserIds"
  }

  /**
   * Query behind getAdminsUserIds.
   */
  public inner class GetAdminsUserIdsQuery<out T : Any>(
    public val confId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(2060067617, """
    |SELECT userId
    |FROM MeetingsMemberEntity
    |WHERE confId = ? 
    |      AND viewType = 'user'
    |      AND memberType != 'silent'
    |      AND (role = 'CALL_PRIMARY_ADMIN' OR role = 'CALL_SECONDARY_ADMIN')
    """.trimMargin(), mapper, 1) {
      bindString(0, confId)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:getAdminsUserIds"
  }

  /**
   * Query behind isMemberAlreadyParticipant.
   */
  public inner class IsMemberAlreadyParticipantQuery<out T : Any>(
    public val confId: String,
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", listener = listener)
    }

    /**
     * There is no viewType or memberType filter, so a silent participant counts too; LIMIT 1
     * inside EXISTS stops at the first match.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-19638963, """
    |SELECT EXISTS(
    |             SELECT 1
    |             FROM MeetingsMemberEntity
    |             WHERE confId = ? AND role = 'CALL_PARTICIPANT' AND userId = ?
    |             LIMIT 1
    |             )
    """.trimMargin(), mapper, 2) {
      bindString(0, confId)
      bindString(1, userId)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:isMemberAlreadyParticipant"
  }

  /**
   * Query behind isAssignPrimaryAdminMembersAvailable.
   */
  public inner class IsAssignPrimaryAdminMembersAvailableQuery<out T : Any>(
    public val confId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(618555940, """
    |SELECT EXISTS(
    |             SELECT 1 FROM MeetingsMemberEntity 
    |             WHERE confId = ? 
    |                   AND viewType = 'user'
    |                   AND memberType != 'silent'
    |                   AND (role = 'CALL_PARTICIPANT' OR role = 'CALL_SECONDARY_ADMIN')
    |             LIMIT 1
    |             )
    """.trimMargin(), mapper, 1) {
      bindString(0, confId)
    }

    override fun toString(): String =
        "MeetingsMemberEntity.sq:isAssignPrimaryAdminMembersAvailable"
  }

  /**
   * Query behind isMemberUserViewTypeAvailable.
   */
  public inner class IsMemberUserViewTypeAvailableQuery<out T : Any>(
    public val confId: String,
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1956672173, """
    |SELECT EXISTS(
    |             SELECT 1
    |             FROM MeetingsMemberEntity
    |             WHERE confId = ? AND viewType = 'user' AND userId = ?
    |             LIMIT 1
    |             )
    """.trimMargin(), mapper, 2) {
      bindString(0, confId)
      bindString(1, userId)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:isMemberUserViewTypeAvailable"
  }

  /**
   * Query behind getEnableAudioRestrictedMembersIds.
   */
  public inner class GetEnableAudioRestrictedMembersIdsQuery<out T : Any>(
    public val confId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(374516773, """
    |SELECT userId 
    |FROM MeetingsMemberEntity 
    |WHERE confId = ? AND role != 'NONE' AND enableAudioRestricted = 1 AND viewType = 'user'
    """.trimMargin(), mapper, 1) {
      bindString(0, confId)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:getEnableAudioRestrictedMembersIds"
  }

  /**
   * Query behind getMeetingMembersCountExcludingMemberRoleNone; it listens on
   * WaitingRequestMemberEntity too, because the subquery reads that table.
   */
  public inner class GetMeetingMembersCountExcludingMemberRoleNoneQuery<out T : Any>(
    public val confId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", "WaitingRequestMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", "WaitingRequestMemberEntity", listener =
          listener)
    }

    /**
     * Worked count: five user rows, one with role NONE and another whose user has a waiting
     * request of a type other than 'approved_waiting_room', give 3; a request of type
     * 'approved_waiting_room' does not remove the user.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-985494506, """
    |SELECT COUNT(pkId)
    |FROM MeetingsMemberEntity 
    |WHERE confId = ?
    |      AND viewType = 'user'
    |      AND role != 'NONE'
    |      AND userId NOT IN (
    |                        SELECT userId 
    |                        FROM WaitingRequestMemberEntity
    |                        WHERE confId = ?
    |                              AND requestType != 'approved_waiting_room'
    |                        )
    """.trimMargin(), mapper, 2) {
      bindString(0, confId)
      bindString(1, confId)
    }

    override fun toString(): String =
        "MeetingsMemberEntity.sq:getMeetingMembersCountExcludingMemberRoleNone"
  }

  /**
   * Query behind getMeetingMembersCountExcludingGuestsWithMemberRoleNone.
   */
  public inner class GetMeetingMembersCountExcludingGuestsWithMemberRoleNoneQuery<out T : Any>(
    public val confId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", "WaitingRequestMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", "WaitingRequestMemberEntity", listener =
          listener)
    }

    /**
     * Both confId binds are needed, one for the outer table and one for the waiting subquery; an
     * unbound placeholder is NULL in SQLite, so the subquery would then find no rows and exclude
     * nobody.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1536813577, """
    |SELECT COUNT(pkId) 
    |FROM MeetingsMemberEntity
    |WHERE confId = ? 
    |      AND viewType = 'user'
    |      AND (userId NOT LIKE 'RT_2_%' OR role != 'NONE') 
    |      AND userId NOT IN (
    |                        SELECT userId 
    |                        FROM WaitingRequestMemberEntity
    |                        WHERE confId = ?
    |                              AND requestType != 'approved_waiting_room'
    |                        )
    """.trimMargin(), mapper, 2) {
      bindString(0, confId)
      bindString(1, confId)
    }

    override fun toString(): String =
        "MeetingsMemberEntity.sq:getMeetingMembersCountExcludingGuestsWithMemberRoleNone"
  }

  /**
   * Query behind getMeetingMembersCount, the widest of the three counts: every user row except
   * those whose user has a waiting request not of type 'approved_waiting_room'.
   */
  public inner class GetMeetingMembersCountQuery<out T : Any>(
    public val confId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", "WaitingRequestMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", "WaitingRequestMemberEntity", listener =
          listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1037320407, """
    |SELECT COUNT(pkId) 
    |FROM MeetingsMemberEntity
    |WHERE confId = ?
    |      AND viewType = 'user'
    |      AND userId NOT IN (
    |                        SELECT userId 
    |                        FROM WaitingRequestMemberEntity
    |                        WHERE confId = ?
    |                              AND requestType != 'approved_waiting_room'
    |                        )
    """.trimMargin(), mapper, 2) {
      bindString(0, confId)
      bindString(1, confId)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:getMeetingMembersCount"
  }

  /**
   * Query behind getMeetingMembersByIdsSortedByAudio, listening on both tables it reads.
   */
  public inner class GetMeetingMembersByIdsSortedByAudioQuery<out T : Any>(
    public val confId: String,
    public val userIds: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", "SpotLightMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", "SpotLightMemberEntity", listener = listener)
    }

    /**
     * Builds the SQL on each execution, since the placeholder list follows the current size of
     * userIds; the identifier is null for that reason.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // As in GetStreamIdsForGridQuery, the local userIds is placeholder text and shadows the
      // property, so the collection is reached through the qualified this.
      val userIds = createArguments(count = this@GetMeetingMembersByIdsSortedByAudioQuery.userIds.size)
      return driver.executeQuery(null, """
      |SELECT MeetingsMemberEntity.pkId,
      |       MeetingsMemberEntity.confId,
      |       MeetingsMemberEntity.userId,
      |       MeetingsMemberEntity.name,
      |       MeetingsMemberEntity.viewType,
      |       MeetingsMemberEntity.memberType,
      |       MeetingsMemberEntity.role,
      |       MeetingsMemberEntity.audioEnabled,
      |       MeetingsMemberEntity.enableAudioRestricted, 
      |       MeetingsMemberEntity.videoEnabled,
      |       MeetingsMemberEntity.speaking,
      |       MeetingsMemberEntity.ringing,
      |       MeetingsMemberEntity.addedTime,
      |       MeetingsMemberEntity.audioWeight,
      |       MeetingsMemberEntity.stagePosition,
      |       MeetingsMemberEntity.stageStreamId,
      |       MeetingsMemberEntity.gridStreamId,
      |       MeetingsMemberEntity.gridPageNumber,
      |       MeetingsMemberEntity.firstJoinedTime,
      |       MeetingsMemberEntity.joinedTime,
      |       MeetingsMemberEntity.pinnedSeq,
      |       SpotLightMemberEntity.userId
      |FROM MeetingsMemberEntity 
      |LEFT JOIN SpotLightMemberEntity 
      |ON MeetingsMemberEntity.userId = SpotLightMemberEntity.userId AND MeetingsMemberEntity.confId = SpotLightMemberEntity.confId
      |WHERE MeetingsMemberEntity.confId = ?
      |            AND MeetingsMemberEntity.viewType = 'user'
      |            AND MeetingsMemberEntity.role != 'NONE'
      |            AND MeetingsMemberEntity.userId IN $userIds
      |ORDER BY MeetingsMemberEntity.audioWeight DESC""".trimMargin(), mapper,
          1 + this@GetMeetingMembersByIdsSortedByAudioQuery.userIds.size) {
            // confId binds at 0 and user k, counted from 0, at k + 1; rows with equal audioWeight
            // have no further ordering.
            bindString(0, confId)
            this@GetMeetingMembersByIdsSortedByAudioQuery.userIds.forEachIndexed { index, userId ->
              bindString(index + 1, userId)
            }
          }
    }

    /**
     * Label returned when the Query is printed, naming the query source and query name.
     */
    override fun toString(): String = "MeetingsMemberEntity.sq:getMeetingMembersByIdsSortedByAudio"
  }
}
