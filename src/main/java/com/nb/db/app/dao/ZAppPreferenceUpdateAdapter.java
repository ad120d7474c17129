/*
 * Rewrites every column of the ZAPPPREFERENCE row whose _id equals the entity's id. UPDATE OR
 * ABORT fails the statement if the new values break a constraint.
 */
package com.nb.db.app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nb.db.app.AppDB;
import com.nb.db.app.entity.ZAppPreference;

class ZAppPreferenceUpdateAdapter extends EntityDeletionOrUpdateAdapter<ZAppPreference> {
  public ZAppPreferenceUpdateAdapter(AppDB db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `ZAPPPREFERENCE` SET `_id` = ?,`_key` = ?,`_value` = ? WHERE `_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, ZAppPreference value) {
    // Parameters 1 to 3 set _id, _key and _value in that order.
    if (value.id == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.id);
    }
    if (value.key == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.key);
    }
    if (value.value == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.value);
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
