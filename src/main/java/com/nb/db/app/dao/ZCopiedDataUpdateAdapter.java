/*
 * Rewrites every column of the ZCOPIEDDATA row whose _id equals the entity's id. UPDATE OR ABORT
 * fails the statement if the new values break a constraint.
 */
package com.nb.db.app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nb.db.app.AppDB;
import com.nb.db.app.entity.ZCopiedData;

class ZCopiedDataUpdateAdapter extends EntityDeletionOrUpdateAdapter<ZCopiedData> {
  public ZCopiedDataUpdateAdapter(AppDB db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `ZCOPIEDDATA` SET `_id` = ?,`TYPE` = ?,`SOURCE_ID` = ? WHERE `_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, ZCopiedData value) {
    // Parameters 1 to 3 set _id, TYPE and SOURCE_ID in that order.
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
    // Parameter 4 binds the id again for the WHERE clause, so the row is found by the id it is
    // also set to; a null id matches no row and changes nothing.
    if (value.id == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindLong(4, value.id);
    }
  }
}
