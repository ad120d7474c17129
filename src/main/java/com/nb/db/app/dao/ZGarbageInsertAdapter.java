/*
 * Maps a ZGarbage onto an INSERT OR ABORT of both columns, so a constraint conflict makes the
 * insert fail with an error instead of being skipped.
 */
package com.nb.db.app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nb.db.app.AppDB;
import com.nb.db.app.entity.ZGarbage;

class ZGarbageInsertAdapter extends EntityInsertionAdapter<ZGarbage> {
  public ZGarbageInsertAdapter(@NonNull final AppDB db) {
    super(db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    return "INSERT OR ABORT INTO `ZGARBAGE` (`_id`,`PATH`) VALUES (?,?)";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement, final ZGarbage entity) {
    // Each field is checked for null first, because bindLong needs an unboxed value and bindString
    // rejects null.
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
  }
}
