/*
 * Supplies the shared, reusable statement that empties the ZLOGIN table; it has no arguments to
 * bind before it runs.
 */
package com.nb.db.app.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import com.nb.db.app.AppDB;

class ZLoginPreferenceDeleteAllStatement extends SharedSQLiteStatement {
  public ZLoginPreferenceDeleteAllStatement(@NonNull final AppDB db) {
    super(db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    final String _query = "DELETE FROM ZLOGIN";
    return _query;
  }
}
