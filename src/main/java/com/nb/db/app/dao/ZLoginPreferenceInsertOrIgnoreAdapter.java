/*
 * Maps a ZLoginPreference onto an INSERT OR IGNORE of id, key and value, so a row that breaks a
 * constraint is silently skipped rather than raising an error.
 */
package com.nb.db.app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nb.db.app.AppDB;
import com.nb.db.app.entity.ZLoginPreference;

class ZLoginPreferenceInsertOrIgnoreAdapter extends EntityInsertionAdapter<ZLoginPreference> {
  public ZLoginPreferenceInsertOrIgnoreAdapter(@NonNull final AppDB db) {
    super(db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    return "INSERT OR IGNORE INTO `ZLOGIN` (`_id`,`_key`,`_value`) VALUES (?,?,?)";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      final ZLoginPreference entity) {
    // Placeholders 1 to 3 match the order _id, _key, _value in createQuery; any null field is
    // bound as SQL NULL instead of being passed to bindLong or bindString.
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
