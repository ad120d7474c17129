/*
 * Implements FormsDao on Room's SQLite connection API. insertForm binds a FormEntity's six columns
 * into an INSERT OR REPLACE statement; getForm binds the type, maps the first row column by column
 * into a FormEntity and closes the statement however it ends. Both run through performSuspending,
 * the read as read-only and the write inside a transaction.
 */
package com.zoho.livechat.android.modules.brand.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.zoho.livechat.android.modules.brand.data.local.entities.FormEntity
import kotlin.reflect.KClass

internal class FormsDao_Impl(
  __db: RoomDatabase,
) : FormsDao {
  private val __db: RoomDatabase

  /**
   * OR REPLACE matches the REPLACE strategy on the DAO: a form whose brand_status_type is already
   * stored overwrites that row.
   */
  private val __insertAdapterOfFormEntityReplace: EntityInsertAdapter<FormEntity> = object : EntityInsertAdapter<FormEntity>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `forms` (`brand_status_type`,`display_name`,`fields_prefill_type`,`form_type`,`messages`,`title`) VALUES (?,?,?,?,?,?)"

    // Index n binds the n-th column named in createQuery, so the query and these binds change
    // together; the key is non-null and bound directly, and each nullable text becomes SQL NULL
    // when missing.
    protected override fun bind(statement: SQLiteStatement, entity: FormEntity) {
      statement.bindText(1, entity.brandStatusType)
      val _tmp2: String? = entity.displayName
      if (_tmp2 == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp2)
      }
      val _tmp3: String? = entity.fieldsPrefillType
      if (_tmp3 == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmp3)
      }
      val _tmp4: String? = entity.formType
      if (_tmp4 == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmp4)
      }
      val _tmp5: String? = entity.messages
      if (_tmp5 == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmp5)
      }
      val _tmp6: String? = entity.title
      if (_tmp6 == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmp6)
      }
    }
  }

  init {
    this.__db = __db
  }

  public override suspend fun getForm(brandStatusType: String): FormEntity {
    val _sql: String = "SELECT * FROM forms WHERE brand_status_type = ?"
    // Read-only, without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite binds from index 1.
        _stmt.bindText(_argIndex, brandStatusType)
        _argIndex++
        val _columnIndexOfBrandStatusType: Int = getColumnIndexOrThrow(_stmt, "brand_status_type")
        // Columns are found by name, so the order SELECT * returns does not matter, but a missing
        // column throws.
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "display_name")
        val _columnIndexOfFieldsPrefillType: Int = getColumnIndexOrThrow(_stmt, "fields_prefill_type")
        val _columnIndexOfFormType: Int = getColumnIndexOrThrow(_stmt, "form_type")
        val _columnIndexOfMessages: Int = getColumnIndexOrThrow(_stmt, "messages")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        // Only the first row is read; the type is the primary key, so at most one row matches.
        val _result: FormEntity?
        if (_stmt.step()) {
          val _item: FormEntity
          val _tmpBrandStatusType: String
          // Read without a null check: the key column is non-null.
          _tmpBrandStatusType = _stmt.getText(_columnIndexOfBrandStatusType)
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpFieldsPrefillType: String?
          if (_stmt.isNull(_columnIndexOfFieldsPrefillType)) {
            _tmpFieldsPrefillType = null
          } else {
            _tmpFieldsPrefillType = _stmt.getText(_columnIndexOfFieldsPrefillType)
          }
          val _tmpFormType: String?
          if (_stmt.isNull(_columnIndexOfFormType)) {
            _tmpFormType = null
          } else {
            _tmpFormType = _stmt.getText(_columnIndexOfFormType)
          }
          val _tmpMessages: String?
          if (_stmt.isNull(_columnIndexOfMessages)) {
            _tmpMessages = null
          } else {
            _tmpMessages = _stmt.getText(_columnIndexOfMessages)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          // Each nullable column was checked with isNull first, so a SQL NULL reaches FormEntity
          // as null, not as text.
          _item = FormEntity(brandStatusType = _tmpBrandStatusType, displayName = _tmpDisplayName, fieldsPrefillType = _tmpFieldsPrefillType, formType = _tmpFormType, messages = _tmpMessages, title = _tmpTitle)
          _result = _item
        } else {
          _result = null
        }
        // No matching row makes error() throw IllegalStateException, because getForm promises a
        // non-null FormEntity; callers that may ask for a type never stored must handle that.
        _result ?: error("The query result was empty, but expected a single row to return a NON-NULL object of type <FormEntity>.")
      } finally {
        // Runs on success and on that exception alike.
        _stmt.close()
      }
    }
  }

  /**
   * Writable and inside a transaction.
   */
  public override suspend fun insertForm(formEntity: FormEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFormEntityReplace.insert(_connection, formEntity)
  }

  public companion object {
    /**
     * Empty because every column is plain text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
