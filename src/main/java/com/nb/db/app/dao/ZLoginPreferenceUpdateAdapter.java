/*
 * Binds a ZLoginPreference into an UPDATE OR ABORT that rewrites all three columns of the row
 * whose _id equals the entity's id; a constraint conflict fails the statement.
 */
package com.nb.db.app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nb.db.app.AppDB;
import com.nb.db.app.entity.ZLoginPreference;

class ZLoginPreferenceUpdateAdapter extends EntityDeletionOrUpdateAdapter<ZLoginPreference> {
  public ZLoginPreferenceUpdateAdapter(@NonNull final AppDB db) {
    super(db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    return "UPDATE OR ABORT `ZLOGIN` SET `_id` = ?,`_key` = ?,`_value` = ? WHERE `_id` = ?";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      final ZLoginPreference entity) {
    if (entity.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity.id);
    }
    if (entity.key == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.key);
    }
    if (entity.value == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.value);
    }
    // Placeholder 4 feeds the WHERE clause with the same id, so the row is found by the id it
    // already has; a null id matches nothing and no row is updated.
    if (entity.id == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, entity.id);
    }
  }
}
