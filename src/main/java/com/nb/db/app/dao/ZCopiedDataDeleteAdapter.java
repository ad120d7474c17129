/*
 * Deletes one ZCOPIEDDATA row, chosen by _id, binding the entity's id as the only parameter.
 */
package com.nb.db.app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nb.db.app.AppDB;
import com.nb.db.app.entity.ZCopiedData;

class ZCopiedDataDeleteAdapter extends EntityDeletionOrUpdateAdapter<ZCopiedData> {
  public ZCopiedDataDeleteAdapter(AppDB db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `ZCOPIEDDATA` WHERE `_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, ZCopiedData value) {
    // A null id binds NULL, which "_id = NULL" never matches, so nothing is deleted.
    if (value.id == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.id);
    }
  }
}
