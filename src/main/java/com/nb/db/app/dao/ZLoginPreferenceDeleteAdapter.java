/*
 * Binds a ZLoginPreference's id into a delete of the matching ZLOGIN row, and the Room adapter
 * runs the statement for each entity passed to it.
 */
package com.nb.db.app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nb.db.app.AppDB;
import com.nb.db.app.entity.ZLoginPreference;

class ZLoginPreferenceDeleteAdapter extends EntityDeletionOrUpdateAdapter<ZLoginPreference> {
  public ZLoginPreferenceDeleteAdapter(@NonNull final AppDB db) {
    super(db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    return "DELETE FROM `ZLOGIN` WHERE `_id` = ?";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      final ZLoginPreference entity) {
    // A null id binds NULL, and "_id = NULL" matches nothing, so no row is deleted.
    if (entity.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity.id);
    }
  }
}
