/*
 * Maps a ZLoginPreference onto an INSERT OR ABORT of id, key and value, so a constraint conflict
 * makes the insert fail with an error.
 */
package com.nb.db.app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nb.db.app.AppDB;
import com.nb.db.app.entity.ZLoginPreference;

class ZLoginPreferenceInsertAdapter extends EntityInsertionAdapter<ZLoginPreference> {
  public ZLoginPreferenceInsertAdapter(@NonNull final AppDB db) {
    super(db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    return "INSERT OR ABORT INTO `ZLOGIN` (`_id`,`_key`,`_value`) VALUES (?,?,?)";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      final ZLoginPreference entity) {
    // Placeholders follow the column order in createQuery: 1 is _id, 2 is _key, 3 is _value. A
    // null field binds SQL NULL, because bindString rejects null and bindLong needs an unboxed
    // value.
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
  }
}
