/*
 * Binds a ZGarbage's id into a statement that deletes the matching ZGARBAGE row; the Room adapter
 * prepares createQuery and calls bind for each entity.
 */
package com.nb.db.app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nb.db.app.AppDB;
import com.nb.db.app.entity.ZGarbage;

class ZGarbageDeleteAdapter extends EntityDeletionOrUpdateAdapter<ZGarbage> {
  public ZGarbageDeleteAdapter(@NonNull final AppDB db) {
    super(db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    return "DELETE FROM `ZGARBAGE` WHERE `_id` = ?";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement, final ZGarbage entity) {
    // A null id binds NULL, and "_id = NULL" never matches, so no row is deleted.
    if (entity.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity.id);
    }
  }
}
