/*
 * Inserts a ZCopiedData as a new ZCOPIEDDATA row. INSERT OR ABORT makes a constraint conflict,
 * such as a duplicate _id, fail with an error and undo this statement.
 */
package com.nb.db.app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nb.db.app.AppDB;
import com.nb.db.app.entity.ZCopiedData;

class ZCopiedDataInsertAbortAdapter extends EntityInsertionAdapter<ZCopiedData> {
  public ZCopiedDataInsertAbortAdapter(AppDB db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR ABORT INTO `ZCOPIEDDATA` (`_id`,`TYPE`,`SOURCE_ID`) VALUES (?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, ZCopiedData value) {
    // Parameters 1 to 3 follow the column list _id, TYPE, SOURCE_ID. Null fields go through
    // bindNull, because bindLong and bindString cannot take null.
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
