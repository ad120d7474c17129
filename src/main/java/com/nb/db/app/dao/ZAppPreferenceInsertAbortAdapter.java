/*
 * Inserts a ZAppPreference as a new ZAPPPREFERENCE row. INSERT OR ABORT makes a constraint
 * conflict, such as a duplicate _id, fail with an error and undo this statement.
 */
package com.nb.db.app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nb.db.app.AppDB;
import com.nb.db.app.entity.ZAppPreference;

class ZAppPreferenceInsertAbortAdapter extends EntityInsertionAdapter<ZAppPreference> {
  public ZAppPreferenceInsertAbortAdapter(AppDB db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR ABORT INTO `ZAPPPREFERENCE` (`_id`,`_key`,`_value`) VALUES (?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, ZAppPreference value) {
    // Parameters 1 to 3 follow the column list _id, _key, _value. Null fields go through bindNull,
    // because bindString and bindLong cannot take null.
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
