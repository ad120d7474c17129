/*
 * Turns a captured note id and target into a one-argument function picked by classId: 0 binds a
 * string collection and the id to a prepared statement, 1 sets a sync capsule's status to 8013 and
 * announces it on the default EventBus, and any other value runs a key-and-id DAO call on a SQLite
 * connection.
 */
package com.zoho.sync

import android.os.Bundle

import androidx.sqlite.SQLiteConnection

import app.cash.sqldelight.db.SqlPreparedStatement

import com.obvotec.helper.UploadService
import com.obvotec.usecase.ZUiSyncUseCase
import com.zoho.notebook.db.app.dao.ZCopiedDataDao_Impl
import com.zoho.syncmanager.repo.updateSyncItemData

import org.greenrobot.eventbus.EventBus

class LongAndTargetLambda(
  private val `noteId`: Long,
  private val `classId`: Int,
  private val `target`: Any?,
) : Function1<Any?, Any?> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    // classId selects which action runs with the captured value and target.
    when (classId) {
      0 -> return SyncCapsuleQueries.bindCollectionAndLong(target as Collection<String>, noteId,
          p1 as SqlPreparedStatement)
      1 -> {
        val capsule = p1 as SYNC_CAPSULE?
        if (capsule != null) {
          val updated = updateSyncItemData(capsule, status = 8013L)
          val zUiSyncUseCase: ZUiSyncUseCase = (target as UploadService).zUiSyncUseCase
          zUiSyncUseCase.syncManager.updateSyncItem(updated)
        }
        val bundle = Bundle()
        bundle.putString("actionType", UploadService.EVENT_TYPE_SYNC_STATUS)
        bundle.putLong("noteId", noteId)
        bundle.putInt("status", 8013)
        EventBus.getDefault().post(bundle)
        return Unit
      }
      else -> return ZCopiedDataDao_Impl.runWithKeyAndId(target as String, noteId, p1 as SQLiteConnection)
    }
  }
}
