/*
 * Inserts a ZAppPreference with the same column binding as the abort adapter. INSERT OR IGNORE
 * skips a row that would break a constraint and leaves the existing row untouched.
 */
package com.nb.db.app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nb.db.app.AppDB;
import com.nb.db.app.entity.ZAppPreference;

class ZAppPreferenceInsertIgnoreAdapter extends EntityInsertionAdapter<ZAppPreference> {
  public ZAppPreferenceInsertIgnoreAdapter(AppDB db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR IGNORE INTO `ZAPPPREFERENCE` (`_id`,`_key`,`_value`) VALUES (?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, ZAppPreference value) {
    // Parameter order must match the column list _id, _key, _value in createQuery; null fields
    // bind SQL NULL.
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
  }
}
