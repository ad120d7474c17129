/*
 * Acts as a fifteen-argument row factory that narrows loosely typed column values and forwards
 * them, in the same order, to one of seventeen createSyncCapsuleRow functions chosen by classId.
 * The parameter types are wider than the factories expect (Any for the status, Any? for the flag,
 * Number? for the last two), so invoke casts them before each call. The row indices 0 to 16 match
 * the mapper indices used by SyncCapsuleCursorLambda.
 */
package com.zoho.sync

import com.zoho.syncmanager.data.TableColumnValues

import kotlin.jvm.functions.Function15

/**
 * classId is fixed per instance. Values 0 to 15 select their own factory, and every other value,
 * 16 or not, goes to createSyncCapsuleRow16.
 */
class SyncCapsuleRowLambda(
  private val `classId`: Int,
) : Function15<Long, Long, Long, Long, Long, Any, String, Long, Long, String, Long, Long, Any?, Number?, Number?,
    Any?> {
  /**
   * p6 must be a TableColumnValues.UDStatus and cannot be null, and p13 must be a Boolean or null.
   * p14 and p15 must be a Long or null, because as Long? does not convert other Number types.
   */
  override fun invoke(
    p1: Long,
    p2: Long,
    p3: Long,
    p4: Long,
    p5: Long,
    p6: Any,
    p7: String,
    p8: Long,
    p9: Long,
    p10: String,
    p11: Long,
    p12: Long,
    p13: Any?,
    p14: Number?,
    p15: Number?,
  ): Any? {
    // classId selects which row factory builds the result.
    when (classId) {
      // Example: with classId 0 and p14 = 42L, the value reaches createSyncCapsuleRow0 unchanged.
      // With p14 = 42 as an Int, ClassCastException is thrown before any factory runs; null passes
      // every nullable cast.
      0 -> return SyncCapsuleQueries.createSyncCapsuleRow0(p1, p2, p3, p4, p5, p6 as TableColumnValues.UDStatus, p7,
          p8, p9, p10, p11, p12, p13 as Boolean?, p14 as Long?, p15 as Long?)
      // Every branch applies the same four casts, so a change to a column type means editing all
      // seventeen calls alike.
      1 -> return SyncCapsuleQueries.createSyncCapsuleRow1(p1, p2, p3, p4, p5, p6 as TableColumnValues.UDStatus, p7,
          p8, p9, p10, p11, p12, p13 as Boolean?, p14 as Long?, p15 as Long?)
      2 -> return SyncCapsuleQueries.createSyncCapsuleRow2(p1, p2, p3, p4, p5, p6 as TableColumnValues.UDStatus, p7,
          p8, p9, p10, p11, p12, p13 as Boolean?, p14 as Long?, p15 as Long?)
      3 -> return SyncCapsuleQueries.createSyncCapsuleRow3(p1, p2, p3, p4, p5, p6 as TableColumnValues.UDStatus, p7,
          p8, p9, p10, p11, p12, p13 as Boolean?, p14 as Long?, p15 as Long?)
      4 -> return SyncCapsuleQueries.createSyncCapsuleRow4(p1, p2, p3, p4, p5, p6 as TableColumnValues.UDStatus, p7,
          p8, p9, p10, p11, p12, p13 as Boolean?, p14 as Long?, p15 as Long?)
      5 -> return SyncCapsuleQueries.createSyncCapsuleRow5(p1, p2, p3, p4, p5, p6 as TableColumnValues.UDStatus, p7,
          p8, p9, p10, p11, p12, p13 as Boolean?, p14 as Long?, p15 as Long?)
      6 -> return SyncCapsuleQueries.createSyncCapsuleRow6(p1, p2, p3, p4, p5, p6 as TableColumnValues.UDStatus, p7,
          p8, p9, p10, p11, p12, p13 as Boolean?, p14 as Long?, p15 as Long?)
      7 -> return SyncCapsuleQueries.createSyncCapsuleRow7(p1, p2, p3, p4, p5, p6 as TableColumnValues.UDStatus, p7,
          p8, p9, p10, p11, p12, p13 as Boolean?, p14 as Long?, p15 as Long?)
      8 -> return SyncCapsuleQueries.createSyncCapsuleRow8(p1, p2, p3, p4, p5, p6 as TableColumnValues.UDStatus, p7,
          p8, p9, p10, p11, p12, p13 as Boolean?, p14 as Long?, p15 as Long?)
      9 -> return SyncCapsuleQueries.createSyncCapsuleRow9(p1, p2, p3, p4, p5, p6 as TableColumnValues.UDStatus, p7,
          p8, p9, p10, p11, p12, p13 as Boolean?, p14 as Long?, p15 as Long?)
      10 -> return SyncCapsuleQueries.createSyncCapsuleRow10(p1, p2, p3, p4, p5, p6 as TableColumnValues.UDStatus,
          p7, p8, p9, p10, p11, p12, p13 as Boolean?, p14 as Long?, p15 as Long?)
      11 -> return SyncCapsuleQueries.createSyncCapsuleRow11(p1, p2, p3, p4, p5, p6 as TableColumnValues.UDStatus,
          p7, p8, p9, p10, p11, p12, p13 as Boolean?, p14 as Long?, p15 as Long?)
      12 -> return SyncCapsuleQueries.createSyncCapsuleRow12(p1, p2, p3, p4, p5, p6 as TableColumnValues.UDStatus,
          p7, p8, p9, p10, p11, p12, p13 as Boolean?, p14 as Long?, p15 as Long?)
      13 -> return SyncCapsuleQueries.createSyncCapsuleRow13(p1, p2, p3, p4, p5, p6 as TableColumnValues.UDStatus,
          p7, p8, p9, p10, p11, p12, p13 as Boolean?, p14 as Long?, p15 as Long?)
      14 -> return SyncCapsuleQueries.createSyncCapsuleRow14(p1, p2, p3, p4, p5, p6 as TableColumnValues.UDStatus,
          p7, p8, p9, p10, p11, p12, p13 as Boolean?, p14 as Long?, p15 as Long?)
      15 -> return SyncCapsuleQueries.createSyncCapsuleRow15(p1, p2, p3, p4, p5, p6 as TableColumnValues.UDStatus,
          p7, p8, p9, p10, p11, p12, p13 as Boolean?, p14 as Long?, p15 as Long?)
      else -> return SyncCapsuleQueries.createSyncCapsuleRow16(p1, p2, p3, p4, p5, p6 as TableColumnValues.UDStatus,
          p7, p8, p9, p10, p11, p12, p13 as Boolean?, p14 as Long?, p15 as Long?)
    }
  }
}
