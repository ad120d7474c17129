/*
 * Inserts a ZCopiedData with the same column binding as the abort adapter. INSERT OR IGNORE skips
 * a row that would break a constraint and leaves the existing row as it was.
 */
package com.nb.db.app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nb.db.app.AppDB;
import com.nb.db.app.entity.ZCopiedData;

class ZCopiedDataInsertIgnoreAdapter extends EntityInsertionAdapter<ZCopiedData> {
  public ZCopiedDataInsertIgnoreAdapter(AppDB db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR IGNORE INTO `ZCOPIEDDATA` (`_id`,`TYPE`,`SOURCE_ID`) VALUES (?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, ZCopiedData value) {
    // Parameter order must match the column list _id, TYPE, SOURCE_ID in createQuery; each null
    // field binds SQL NULL.
    if (value.id == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.id);
    }
    if (value.type == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindLong(2, value.type);
    }
    if (value.sourceId == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.sourceId);
    }
  }
}
