/*
 * Supplies the shared statement that removes ZLOGIN rows by key; the caller binds its single
 * placeholder before each run.
 */
package com.nb.db.app.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import com.nb.db.app.AppDB;

class ZLoginPreferenceDeleteStatement extends SharedSQLiteStatement {
  public ZLoginPreferenceDeleteStatement(@NonNull final AppDB db) {
    super(db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    final String _query = "DELETE FROM ZLOGIN WHERE _key =?";
    return _query;
  }
}
