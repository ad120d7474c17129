/*
 * Deletes one ZAPPPREFERENCE row, chosen by _id, binding the entity's id as the only parameter.
 */
package com.nb.db.app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nb.db.app.AppDB;
import com.nb.db.app.entity.ZAppPreference;

class ZAppPreferenceDeleteAdapter extends EntityDeletionOrUpdateAdapter<ZAppPreference> {
  public ZAppPreferenceDeleteAdapter(AppDB db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `ZAPPPREFERENCE` WHERE `_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, ZAppPreference value) {
    // A null id binds NULL, and "_id = NULL" matches no row, so nothing is deleted.
    if (value.id == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.id);
    }
  }
}
