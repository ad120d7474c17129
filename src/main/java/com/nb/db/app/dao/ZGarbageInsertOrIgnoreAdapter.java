/*
 * Binds a ZGarbage's id and path into an INSERT OR IGNORE, so a row that breaks a constraint is
 * silently skipped rather than raising an error.
 */
package com.nb.db.app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nb.db.app.AppDB;
import com.nb.db.app.entity.ZGarbage;

class ZGarbageInsertOrIgnoreAdapter extends EntityInsertionAdapter<ZGarbage> {
  public ZGarbageInsertOrIgnoreAdapter(@NonNull final AppDB db) {
    super(db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    return "INSERT OR IGNORE INTO `ZGARBAGE` (`_id`,`PATH`) VALUES (?,?)";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement, final ZGarbage entity) {
    // Placeholder 1 is _id and 2 is PATH, matching the column order in createQuery; a null field
    // binds SQL NULL.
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
