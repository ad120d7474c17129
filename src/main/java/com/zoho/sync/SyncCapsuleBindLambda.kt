/*
 * Captures fourteen column values plus the queries object. Once invoked with a
 * SqlPreparedStatement, it passes them all in the same order to bindSyncCapsuleValues, so binding
 * waits until a statement exists.
 */
package com.zoho.sync

import app.cash.sqldelight.db.SqlPreparedStatement

import com.zoho.syncmanager.data.TableColumnValues

class SyncCapsuleBindLambda(
  private val `arg0`: Long,
  private val `arg1`: Long,
  private val `arg2`: Long,
  private val `arg3`: Long,
  private val `queries`: SyncCapsuleQueries,
  private val `status`: TableColumnValues.UDStatus,
  private val `text`: String,
  private val `arg7`: Long,
  private val `arg8`: Long,
  private val `text1`: String,
  private val `arg10`: Long,
  private val `arg11`: Long,
  private val `flag`: Boolean,
  private val `arg13`: Long,
  private val `arg14`: Long,
) : Function1<Any, Any?> {
  /**
   * Any argument that is not a SqlPreparedStatement throws ClassCastException.
   */
  override fun invoke(p1: Any): Any? = SyncCapsuleQueries.bindSyncCapsuleValues(arg0, arg1, arg2, arg3, queries,
      status, text, arg7, arg8, text1, arg10, arg11, flag, arg13, arg14, p1 as SqlPreparedStatement)
}
