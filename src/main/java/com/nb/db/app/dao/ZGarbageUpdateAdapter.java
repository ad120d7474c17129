/*
 * Binds a ZGarbage into an UPDATE OR ABORT that rewrites both columns of the row whose _id equals
 * the entity's id; a constraint conflict fails the statement.
 */
package com.nb.db.app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nb.db.app.AppDB;
import com.nb.db.app.entity.ZGarbage;

class ZGarbageUpdateAdapter extends EntityDeletionOrUpdateAdapter<ZGarbage> {
  public ZGarbageUpdateAdapter(@NonNull final AppDB db) {
    super(db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    return "UPDATE OR ABORT `ZGARBAGE` SET `_id` = ?,`PATH` = ? WHERE `_id` = ?";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement, final ZGarbage entity) {
    if (entity.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity.id);
    }
    if (entity.path == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.path);
    }
    // The id is bound again as placeholder 3 for the WHERE clause; with a null id nothing matches,
    // so no row changes.
    if (entity.id == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, entity.id);
    }
  }
}
