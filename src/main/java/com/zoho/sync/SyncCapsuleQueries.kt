/*
 * Reads and writes the SYNC_CAPSULE table through an SqlDriver; each row is a queued sync item
 * with its type, model id, priority, error code, attempt count and in-progress flag. Getters build
 * Query objects. Fixed SQL goes to the library's Query factory with a statement identifier, while
 * parameterised SQL goes through a private inner Query subclass that keeps its arguments and binds
 * them on each execution. Every full-row query feeds rows through mapSyncCapsule, which decodes
 * ud_status with the adapter given to the constructor. Writes are suspend functions that await the
 * statement and then notify listeners on SYNC_CAPSULE, so observed queries re-run.
 */
package com.zoho.sync

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.zoho.syncmanager.data.TableColumnValues
import kotlin.Any
import kotlin.Boolean
import kotlin.Long
import kotlin.String
import kotlin.collections.Collection

/**
 * The driver goes to SuspendingTransacterImpl, which supplies driver, notifyQueries,
 * createArguments and transactions. The adapter's ud_statusAdapter turns a UDStatus into the
 * stored string and back, and insert, update, getSyncitemsByUDStatus and mapSyncCapsule all go
 * through it.
 */
public class SyncCapsuleQueries(
  driver: SqlDriver,
  private val SYNC_CAPSULEAdapter: SYNC_CAPSULE.Adapter,
) : SuspendingTransacterImpl(driver) {

  /**
   * Returns all rows of one sync_type, highest priority first and, among equal priorities, lower
   * id first; most list queries in this class use this same ordering.
   */
  public fun getSyncItemsByType(sync_type: Long): Query<SYNC_CAPSULE> = GetSyncItemsByTypeQuery(sync_type, ::mapSyncCapsule)

  /**
   * Narrows getSyncItemsByType to one model_id; both values must match.
   */
  public fun getSyncItemsByTypeAndModelId(sync_type: Long, model_id: Long): Query<SYNC_CAPSULE> = GetSyncItemsByTypeAndModelIdQuery(sync_type, model_id, ::mapSyncCapsule)

  /**
   * Takes one sync_type with any of several model ids; the list becomes an IN clause whose size
   * shapes the SQL text.
   */
  public fun getSyncItemsByTypeAndModelIdList(sync_type: Long, model_id: Collection<Long>): Query<SYNC_CAPSULE> = GetSyncItemsByTypeAndModelIdListQuery(sync_type, model_id, ::mapSyncCapsule)

  /**
   * True when at least one row matches sync_type, model_id and associate_id together. EXISTS
   * yields 0 or 1 and never NULL, so the !! on the cursor value does not throw.
   */
  public fun isSyncItemExists(sync_type: Long, model_id: Long, associate_id: Long): Query<Boolean> = IsSyncItemExistsQuery(sync_type, model_id, associate_id) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * Returns every row whatever its error_code, in_progress or status, in priority order. The
   * leading number is the identifier the driver uses to cache the compiled statement.
   */
  public fun getAllPendingSyncs(): Query<SYNC_CAPSULE> = Query(-500020441, arrayOf("SYNC_CAPSULE"), driver,
      "SyncCapsule.sq", "getAllPendingSyncs",
      """SELECT SYNC_CAPSULE.id, SYNC_CAPSULE.sync_type, SYNC_CAPSULE.model_id, SYNC_CAPSULE.priority, SYNC_CAPSULE.start_index, SYNC_CAPSULE.ud_status, SYNC_CAPSULE.added_on, SYNC_CAPSULE.error_code, SYNC_CAPSULE.associate_id, SYNC_CAPSULE.string_extra, SYNC_CAPSULE.status, SYNC_CAPSULE.last_attempted_on, SYNC_CAPSULE.in_progress, SYNC_CAPSULE.attempted, SYNC_CAPSULE.progress_updated_time FROM SYNC_CAPSULE ORDER BY priority DESC, id ASC""", ::mapSyncCapsule)

  /**
   * Returns rows whose error_code is 0. Each row with a non-null error_code falls in exactly one
   * of this query and getAllErrorPendingSyncs.
   */
  public fun getAllNonErrorPendingSyncs(): Query<SYNC_CAPSULE> = Query(820305879, arrayOf("SYNC_CAPSULE"), driver,
      "SyncCapsule.sq", "getAllNonErrorPendingSyncs",
      """SELECT SYNC_CAPSULE.id, SYNC_CAPSULE.sync_type, SYNC_CAPSULE.model_id, SYNC_CAPSULE.priority, SYNC_CAPSULE.start_index, SYNC_CAPSULE.ud_status, SYNC_CAPSULE.added_on, SYNC_CAPSULE.error_code, SYNC_CAPSULE.associate_id, SYNC_CAPSULE.string_extra, SYNC_CAPSULE.status, SYNC_CAPSULE.last_attempted_on, SYNC_CAPSULE.in_progress, SYNC_CAPSULE.attempted, SYNC_CAPSULE.progress_updated_time FROM SYNC_CAPSULE WHERE error_code = 0 ORDER BY priority DESC, id ASC""", ::mapSyncCapsule)

  /**
   * Returns rows with any non-zero error_code, in priority order. The resets below that set
   * error_code to 0 move matching rows from this list into getAllNonErrorPendingSyncs.
   */
  public fun getAllErrorPendingSyncs(): Query<SYNC_CAPSULE> = Query(1837342820, arrayOf("SYNC_CAPSULE"), driver,
      "SyncCapsule.sq", "getAllErrorPendingSyncs",
      """SELECT SYNC_CAPSULE.id, SYNC_CAPSULE.sync_type, SYNC_CAPSULE.model_id, SYNC_CAPSULE.priority, SYNC_CAPSULE.start_index, SYNC_CAPSULE.ud_status, SYNC_CAPSULE.added_on, SYNC_CAPSULE.error_code, SYNC_CAPSULE.associate_id, SYNC_CAPSULE.string_extra, SYNC_CAPSULE.status, SYNC_CAPSULE.last_attempted_on, SYNC_CAPSULE.in_progress, SYNC_CAPSULE.attempted, SYNC_CAPSULE.progress_updated_time FROM SYNC_CAPSULE WHERE error_code != 0 ORDER BY priority DESC, id ASC""", ::mapSyncCapsule)

  /**
   * Matches a row on either condition: a type from the first list together with this model_id, or
   * a type from the second list for any model. The two lists are bound separately, one after the
   * other.
   */
  public fun syncItemsPreCheckBeforeExecution(sync_type: Collection<Long>, model_id: Long, sync_type_: Collection<Long>): Query<SYNC_CAPSULE> = SyncItemsPreCheckBeforeExecutionQuery(sync_type, model_id, sync_type_, ::mapSyncCapsule)

  /**
   * Returns every row of one model_id across all sync types.
   */
  public fun selectByModelId(model_id: Long): Query<SYNC_CAPSULE> = SelectByModelIdQuery(model_id, ::mapSyncCapsule)

  /**
   * Has the same WHERE clause as getDownloadSyncItem, so it is true exactly when that query would
   * return a row. It compares the stored ud_status text with the literal DOWNLOAD rather than
   * going through the adapter.
   */
  public fun isDownloadSyncExists(): Query<Boolean> = Query(1562533154, arrayOf("SYNC_CAPSULE"), driver,
      "SyncCapsule.sq", "isDownloadSyncExists",
      """SELECT EXISTS(SELECT 1 FROM SYNC_CAPSULE WHERE ud_status = 'DOWNLOAD' AND error_code = 0 AND in_progress = 0 AND status != 8016)""") { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * Picks the next item whose ud_status is not DOWNLOAD, with error_code 0, in_progress 0 and
   * status other than 8016. The highest priority wins and ties go to the lower id: among rows with
   * priority 20 at ids 9 and 4 and priority 10 at id 1, id 4 comes back. An empty result means no
   * row qualifies.
   */
  public fun getUploadSyncItem(): Query<SYNC_CAPSULE> = Query(-573977862, arrayOf("SYNC_CAPSULE"), driver,
      "SyncCapsule.sq", "getUploadSyncItem",
      """SELECT SYNC_CAPSULE.id, SYNC_CAPSULE.sync_type, SYNC_CAPSULE.model_id, SYNC_CAPSULE.priority, SYNC_CAPSULE.start_index, SYNC_CAPSULE.ud_status, SYNC_CAPSULE.added_on, SYNC_CAPSULE.error_code, SYNC_CAPSULE.associate_id, SYNC_CAPSULE.string_extra, SYNC_CAPSULE.status, SYNC_CAPSULE.last_attempted_on, SYNC_CAPSULE.in_progress, SYNC_CAPSULE.attempted, SYNC_CAPSULE.progress_updated_time FROM SYNC_CAPSULE WHERE ud_status != 'DOWNLOAD' AND error_code = 0 AND in_progress = 0 AND status != 8016 ORDER BY priority DESC, id ASC LIMIT 1""", ::mapSyncCapsule)

  /**
   * Uses the same filters and order as getUploadSyncItem, but only for rows whose ud_status is
   * DOWNLOAD, so no row is offered by both.
   */
  public fun getDownloadSyncItem(): Query<SYNC_CAPSULE> = Query(856703153, arrayOf("SYNC_CAPSULE"), driver,
      "SyncCapsule.sq", "getDownloadSyncItem",
      """SELECT SYNC_CAPSULE.id, SYNC_CAPSULE.sync_type, SYNC_CAPSULE.model_id, SYNC_CAPSULE.priority, SYNC_CAPSULE.start_index, SYNC_CAPSULE.ud_status, SYNC_CAPSULE.added_on, SYNC_CAPSULE.error_code, SYNC_CAPSULE.associate_id, SYNC_CAPSULE.string_extra, SYNC_CAPSULE.status, SYNC_CAPSULE.last_attempted_on, SYNC_CAPSULE.in_progress, SYNC_CAPSULE.attempted, SYNC_CAPSULE.progress_updated_time FROM SYNC_CAPSULE WHERE ud_status = 'DOWNLOAD' AND error_code = 0 AND in_progress = 0 AND status != 8016 ORDER BY priority DESC, id ASC LIMIT 1""", ::mapSyncCapsule)

  /**
   * Takes only rows with priority 35, no error, not in progress and status other than 8016. With
   * priority fixed, the order is by id alone, so the lowest id comes first.
   */
  public fun getRemoteSyncItem(): Query<SYNC_CAPSULE> = Query(1551198067, arrayOf("SYNC_CAPSULE"), driver,
      "SyncCapsule.sq", "getRemoteSyncItem",
      """SELECT SYNC_CAPSULE.id, SYNC_CAPSULE.sync_type, SYNC_CAPSULE.model_id, SYNC_CAPSULE.priority, SYNC_CAPSULE.start_index, SYNC_CAPSULE.ud_status, SYNC_CAPSULE.added_on, SYNC_CAPSULE.error_code, SYNC_CAPSULE.associate_id, SYNC_CAPSULE.string_extra, SYNC_CAPSULE.status, SYNC_CAPSULE.last_attempted_on, SYNC_CAPSULE.in_progress, SYNC_CAPSULE.attempted, SYNC_CAPSULE.progress_updated_time FROM SYNC_CAPSULE WHERE priority = 35 AND error_code = 0 AND in_progress = 0 AND status != 8016 ORDER BY id ASC LIMIT 1""", ::mapSyncCapsule)

  /**
   * Binds the adapter's encoded string for ud_status, unlike the DOWNLOAD checks above that put
   * the text straight into the SQL.
   */
  public fun getSyncitemsByUDStatus(ud_status: TableColumnValues.UDStatus): Query<SYNC_CAPSULE> = GetSyncitemsByUDStatusQuery(ud_status, ::mapSyncCapsule)

  /**
   * Returns rows matching both sync_type and status, with no filter on error_code or in_progress.
   */
  public fun getSyncItemsBySyncTypeAndStatus(sync_type: Long, status: Long): Query<SYNC_CAPSULE> = GetSyncItemsBySyncTypeAndStatusQuery(sync_type, status, ::mapSyncCapsule)

  /**
   * Returns rows with this id, unordered and uncapped; getSyncItemById runs the same filter with
   * LIMIT 1.
   */
  public fun getSyncItemsById(id: Long): Query<SYNC_CAPSULE> = GetSyncItemsByIdQuery(id, ::mapSyncCapsule)

  public fun getSyncItemById(id: Long): Query<SYNC_CAPSULE> = GetSyncItemByIdQuery(id, ::mapSyncCapsule)

  /**
   * Returns all rows carrying exactly this error_code, in priority order.
   */
  public fun getSyncItemByErrorCode(error_code: Long): Query<SYNC_CAPSULE> = GetSyncItemByErrorCodeQuery(error_code, ::mapSyncCapsule)

  /**
   * Returns rows whose sync_type is in the list, with no check on error_code, in_progress or
   * status; each row is mapped in full.
   */
  public fun getPendingSyncItemIdBySyncType(sync_type: Collection<Long>): Query<SYNC_CAPSULE> = GetPendingSyncItemIdBySyncTypeQuery(sync_type, ::mapSyncCapsule)

  /**
   * Works as getPendingSyncItemIdBySyncType narrowed to one model_id, which is bound after the
   * list values.
   */
  public fun getPendingSyncItemBySyncTypeAndModelId(sync_type: Collection<Long>, model_id: Long): Query<SYNC_CAPSULE> = GetPendingSyncItemBySyncTypeAndModelIdQuery(sync_type, model_id, ::mapSyncCapsule)

  /**
   * True when the model has at least one row with status 8016; the upload, download and remote
   * pickers skip every such row.
   */
  public fun checkForDependentSyncItem(model_id: Long): Query<Boolean> = CheckForDependentSyncItemQuery(model_id) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * Adds one row. The id column is not listed, so its value comes from the table definition. The
   * other fourteen columns are bound by position, indexes 0 to 13 in column-list order, and
   * string_extra may be null.
   */
  public suspend fun insert(sync_type: Long, model_id: Long, priority: Long, start_index: Long, ud_status: TableColumnValues.UDStatus, added_on: String, error_code: Long, associate_id: Long, string_extra: String?, status: Long, last_attempted_on: Long, in_progress: Boolean, attempted: Long, progress_updated_time: Long) {
    // trimMargin strips the leading spaces and the bar on the second line, so the statement reads
    // as the INSERT followed by its VALUES line. The 14 is the number of ? marks the driver
    // expects.
    driver.execute(1646728486, """INSERT INTO SYNC_CAPSULE(sync_type, model_id, priority, start_index, ud_status, added_on, error_code, associate_id, string_extra, status, last_attempted_on, in_progress, attempted, progress_updated_time)
  |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 14) {
      bindLong(0, sync_type)
      bindLong(1, model_id)
      bindLong(2, priority)
      bindLong(3, start_index)
      // ud_status is stored as the string the adapter encodes, and mapSyncCapsule decodes column 5
      // with the same adapter, so the two directions must agree.
      bindString(4, SYNC_CAPSULEAdapter.ud_statusAdapter.encode(ud_status))
      bindString(5, added_on)
      bindLong(6, error_code)
      bindLong(7, associate_id)
      bindString(8, string_extra)
      bindLong(9, status)
      bindLong(10, last_attempted_on)
      bindBoolean(11, in_progress)
      bindLong(12, attempted)
      bindLong(13, progress_updated_time)
    }.await()
    // After the await, listeners on SYNC_CAPSULE learn that the table changed, so each observed
    // Query from this class re-runs. A write without this call would leave them showing old rows.
    notifyQueries(1646728486) { emit ->
      emit("SYNC_CAPSULE")
    }
  }

  /**
   * Overwrites all fourteen data columns of the row with this id, so the caller must pass current
   * values for every field it does not mean to change. When no row has the id, nothing is updated
   * and no error is raised.
   */
  public suspend fun update(sync_type: Long, model_id: Long, priority: Long, start_index: Long, ud_status: TableColumnValues.UDStatus, added_on: String, error_code: Long, associate_id: Long, string_extra: String?, status: Long, last_attempted_on: Long, in_progress: Boolean, attempted: Long, progress_updated_time: Long, id: Long) {
    driver.execute(1070513835, """UPDATE SYNC_CAPSULE SET sync_type = ?, model_id = ?, priority = ?, start_index = ?, ud_status = ?, added_on = ?, error_code = ?, associate_id = ?, string_extra = ?, status = ?, last_attempted_on = ?, in_progress = ?, attempted = ?, progress_updated_time = ?
  |WHERE id = ?""".trimMargin(), 15) {
      bindLong(0, sync_type)
      bindLong(1, model_id)
      bindLong(2, priority)
      bindLong(3, start_index)
      bindString(4, SYNC_CAPSULEAdapter.ud_statusAdapter.encode(ud_status))
      bindString(5, added_on)
      bindLong(6, error_code)
      bindLong(7, associate_id)
      bindString(8, string_extra)
      bindLong(9, status)
      bindLong(10, last_attempted_on)
      bindBoolean(11, in_progress)
      bindLong(12, attempted)
      bindLong(13, progress_updated_time)
      // id is the fifteenth ? mark, in the WHERE clause, so it binds last at index 14.
      bindLong(14, id)
    }.await()
    notifyQueries(1070513835) { emit ->
      emit("SYNC_CAPSULE")
    }
  }

  /**
   * Removes the row with this id; an absent id changes nothing.
   */
  public suspend fun deleteItem(id: Long) {
    driver.execute(901773, """DELETE FROM SYNC_CAPSULE WHERE id = ?""", 1) {
      bindLong(0, id)
    }.await()
    notifyQueries(901773) { emit ->
      emit("SYNC_CAPSULE")
    }
  }

  /**
   * Empties the table; observed queries re-run and return no rows.
   */
  public suspend fun deleteAll() {
    driver.execute(-142832626, """DELETE FROM SYNC_CAPSULE""", 0).await()
    notifyQueries(-142832626) { emit ->
      emit("SYNC_CAPSULE")
    }
  }

  /**
   * Deletes the rows of one model whose sync_type is in the list.
   */
  public suspend fun deleteItemBySyncTypeAndModelId(sync_type: Collection<Long>, model_id: Long) {
    // createArguments builds one ? per element in parentheses: for sync_type [3, 7] it gives (?,
    // ?), so the clause reads sync_type IN (?, ?) AND model_id = ?.
    val sync_typeIndexes = createArguments(count = sync_type.size)
    // The identifier is null because the SQL text changes with the list size, so no single
    // compiled statement is cached for it. The parameter count is the list size plus one for
    // model_id.
    driver.execute(null, """DELETE FROM SYNC_CAPSULE WHERE sync_type IN $sync_typeIndexes AND model_id = ?""", sync_type.size + 1) {
      sync_type.forEachIndexed { index, sync_type__ ->
          bindLong(index, sync_type__)
        }
      // model_id follows the list: with [3, 7] and model 12, indexes 0 and 1 get 3 and 7 and index
      // 2 gets 12.
      bindLong(sync_type.size, model_id)
    }.await()
    notifyQueries(-888657837) { emit ->
      emit("SYNC_CAPSULE")
    }
  }

  /**
   * Rows that reached 5 or more attempts get attempted and error_code set back to 0, while
   * in_progress is left alone. A row with attempted 5 and error_code 777 becomes attempted 0 and
   * error_code 0.
   */
  public suspend fun attemptedSyncItemReset() {
    driver.execute(-636988359, """UPDATE SYNC_CAPSULE SET attempted = 0, error_code = 0 WHERE attempted >= 5""", 0).await()
    notifyQueries(-636988359) { emit ->
      emit("SYNC_CAPSULE")
    }
  }

  /**
   * Clears error_code and in_progress on every errored row except those with error_code 777, which
   * socketTimeoutSyncItemReset handles. After both run, no row keeps a non-zero error_code.
   * attempted is not touched.
   */
  public suspend fun otherErrorSyncItemReset() {
    driver.execute(1484331175, """UPDATE SYNC_CAPSULE SET error_code = 0, in_progress = 0 WHERE error_code != 0 AND error_code != 777""", 0).await()
    notifyQueries(1484331175) { emit ->
      emit("SYNC_CAPSULE")
    }
  }

  /**
   * Clears the same two columns as otherErrorSyncItemReset, but for error_code 777 alone.
   */
  public suspend fun socketTimeoutSyncItemReset() {
    driver.execute(790313982, """UPDATE SYNC_CAPSULE SET error_code = 0, in_progress = 0 WHERE error_code = 777""", 0).await()
    notifyQueries(790313982) { emit ->
      emit("SYNC_CAPSULE")
    }
  }

  /**
   * Frees rows stuck in progress: in_progress goes to 0 when currentTime minus
   * progress_updated_time exceeds 300000, in the same unit as progress_updated_time. With
   * currentTime 1000000, a row updated at 600000 differs by 400000 and is reset. One at 700000
   * differs by exactly 300000 and is not, since the test is strictly greater. error_code and
   * attempted are unchanged.
   */
  public suspend fun progressTimeOutSyncItemReset(currentTime: Long) {
    driver.execute(1244402244, """UPDATE SYNC_CAPSULE SET in_progress = 0 WHERE in_progress = 1 AND ? - progress_updated_time > 300000""", 1) {
      bindLong(0, currentTime)
    }.await()
    notifyQueries(1244402244) { emit ->
      emit("SYNC_CAPSULE")
    }
  }

  /**
   * Clears in_progress, error_code and attempted on every row with sync_type 901, with no other
   * condition, each time it runs.
   */
  public suspend fun reset901CallIfNeeded() {
    driver.execute(1230384884, """UPDATE SYNC_CAPSULE SET in_progress = 0, error_code = 0, attempted = 0 WHERE sync_type = 901""", 0).await()
    notifyQueries(1230384884) { emit ->
      emit("SYNC_CAPSULE")
    }
  }

  /**
   * First of three separate statements: rows with a non-zero error_code get error_code and
   * attempted set to 0. Each of the three notifies on its own, so outside a transaction observers
   * may re-run between them.
   */
  public suspend fun manualSyncItemResetQuery1() {
    driver.execute(629267297, """UPDATE SYNC_CAPSULE SET error_code = 0, attempted = 0 WHERE error_code != 0""", 0).await()
    notifyQueries(629267297) { emit ->
      emit("SYNC_CAPSULE")
    }
  }

  /**
   * Second step: every in-progress row gets in_progress 0 and progress_updated_time 0; rows not in
   * progress keep their time.
   */
  public suspend fun manualSyncItemResetQuery2() {
    driver.execute(-1131902245, """UPDATE SYNC_CAPSULE SET in_progress = 0, progress_updated_time = 0 WHERE in_progress = 1""", 0).await()
    notifyQueries(-1131902245) { emit ->
      emit("SYNC_CAPSULE")
    }
  }

  /**
   * Third step: priority 10 becomes 20, so those rows now sort ahead of rows with priorities
   * between 10 and 20 in every priority-ordered query. Other priorities are unchanged.
   */
  public suspend fun manualSyncItemResetQuery3() {
    driver.execute(-879773107, """UPDATE SYNC_CAPSULE SET priority = 20 WHERE priority = 10""", 0).await()
    notifyQueries(-879773107) { emit ->
      emit("SYNC_CAPSULE")
    }
  }

  /**
   * Builds a SYNC_CAPSULE from the fifteen columns in the order every full-row SELECT here lists
   * them, so reordering a SELECT would misassign fields. Every column except string_extra at index
   * 9 goes through !!, so a NULL in any of them throws while mapping. ud_status at index 5 is
   * decoded by the adapter.
   */
  private fun mapSyncCapsule(cursor: SqlCursor): SYNC_CAPSULE = SYNC_CAPSULE(
    cursor.getLong(0)!!,
    cursor.getLong(1)!!,
    cursor.getLong(2)!!,
    cursor.getLong(3)!!,
    cursor.getLong(4)!!,
    SYNC_CAPSULEAdapter.ud_statusAdapter.decode(cursor.getString(5)!!),
    cursor.getString(6)!!,
    cursor.getLong(7)!!,
    cursor.getLong(8)!!,
    cursor.getString(9),
    cursor.getLong(10)!!,
    cursor.getLong(11)!!,
    cursor.getBoolean(12)!!,
    cursor.getLong(13)!!,
    cursor.getLong(14)!!
  )

  /**
   * Each parameterised getter returns an instance of a private inner class like this one. It keeps
   * the arguments in properties and binds them each time execute runs, so a re-run after a table
   * change uses the same values.
   */
  private inner class GetSyncItemsByTypeQuery<out T : Any>(
    public val sync_type: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Registers the listener on SYNC_CAPSULE, the table every write in this class names in
    // notifyQueries; removeListener undoes it.
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SYNC_CAPSULE", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SYNC_CAPSULE", listener = listener)
    }

    // The fixed identifier lets the driver reuse the compiled statement, since this SQL text never
    // changes; sync_type binds at index 0.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1006364620, """SELECT SYNC_CAPSULE.id, SYNC_CAPSULE.sync_type, SYNC_CAPSULE.model_id, SYNC_CAPSULE.priority, SYNC_CAPSULE.start_index, SYNC_CAPSULE.ud_status, SYNC_CAPSULE.added_on, SYNC_CAPSULE.error_code, SYNC_CAPSULE.associate_id, SYNC_CAPSULE.string_extra, SYNC_CAPSULE.status, SYNC_CAPSULE.last_attempted_on, SYNC_CAPSULE.in_progress, SYNC_CAPSULE.attempted, SYNC_CAPSULE.progress_updated_time FROM SYNC_CAPSULE WHERE sync_type = ? ORDER BY priority DESC, id ASC""", mapper, 1) {
      bindLong(0, sync_type)
    }

    // Names the source .sq file and query, the same pair the fixed queries pass to Query.
    override fun toString(): String = "SyncCapsule.sq:getSyncItemsByType"
  }

  private inner class GetSyncItemsByTypeAndModelIdQuery<out T : Any>(
    public val sync_type: Long,
    public val model_id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SYNC_CAPSULE", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SYNC_CAPSULE", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(242719509, """SELECT SYNC_CAPSULE.id, SYNC_CAPSULE.sync_type, SYNC_CAPSULE.model_id, SYNC_CAPSULE.priority, SYNC_CAPSULE.start_index, SYNC_CAPSULE.ud_status, SYNC_CAPSULE.added_on, SYNC_CAPSULE.error_code, SYNC_CAPSULE.associate_id, SYNC_CAPSULE.string_extra, SYNC_CAPSULE.status, SYNC_CAPSULE.last_attempted_on, SYNC_CAPSULE.in_progress, SYNC_CAPSULE.attempted, SYNC_CAPSULE.progress_updated_time FROM SYNC_CAPSULE WHERE sync_type = ? AND model_id = ? ORDER BY priority DESC, id ASC""", mapper, 2) {
      bindLong(0, sync_type)
      bindLong(1, model_id)
    }

    override fun toString(): String = "SyncCapsule.sq:getSyncItemsByTypeAndModelId"
  }

  private inner class GetSyncItemsByTypeAndModelIdListQuery<out T : Any>(
    public val sync_type: Long,
    public val model_id: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SYNC_CAPSULE", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SYNC_CAPSULE", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Builds the IN list at each execution from the current size of model_id. With sync_type 2
      // and model_id [5, 8, 9], the SQL ends in model_id IN (?, ?, ?) and four values are bound:
      // sync_type at 0 and the ids at 1 to 3.
      val model_idIndexes = createArguments(count = model_id.size)
      // The identifier is null because the text varies with the list size, so the statement is not
      // cached.
      return driver.executeQuery(null, """SELECT SYNC_CAPSULE.id, SYNC_CAPSULE.sync_type, SYNC_CAPSULE.model_id, SYNC_CAPSULE.priority, SYNC_CAPSULE.start_index, SYNC_CAPSULE.ud_status, SYNC_CAPSULE.added_on, SYNC_CAPSULE.error_code, SYNC_CAPSULE.associate_id, SYNC_CAPSULE.string_extra, SYNC_CAPSULE.status, SYNC_CAPSULE.last_attempted_on, SYNC_CAPSULE.in_progress, SYNC_CAPSULE.attempted, SYNC_CAPSULE.progress_updated_time FROM SYNC_CAPSULE WHERE sync_type = ? AND model_id IN $model_idIndexes ORDER BY priority DESC, id ASC""", mapper, 1 + model_id.size) {
        bindLong(0, sync_type)
        model_id.forEachIndexed { index, model_id__ ->
            bindLong(index + 1, model_id__)
          }
      }
    }

    override fun toString(): String = "SyncCapsule.sq:getSyncItemsByTypeAndModelIdList"
  }

  private inner class IsSyncItemExistsQuery<out T : Any>(
    public val sync_type: Long,
    public val model_id: Long,
    public val associate_id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SYNC_CAPSULE", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SYNC_CAPSULE", listener = listener)
    }

    /**
     * Binds the three values in WHERE order: sync_type at 0, model_id at 1, associate_id at 2.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1005244737, """SELECT EXISTS(SELECT 1 FROM SYNC_CAPSULE WHERE sync_type = ? AND model_id = ? AND associate_id = ?)""", mapper, 3) {
      bindLong(0, sync_type)
      bindLong(1, model_id)
      bindLong(2, associate_id)
    }

    override fun toString(): String = "SyncCapsule.sq:isSyncItemExists"
  }

  private inner class SyncItemsPreCheckBeforeExecutionQuery<out T : Any>(
    public val sync_type: Collection<Long>,
    public val model_id: Long,
    public val sync_type_: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SYNC_CAPSULE", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SYNC_CAPSULE", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val sync_typeIndexes = createArguments(count = sync_type.size)
      val sync_type_Indexes = createArguments(count = sync_type_.size)
      return driver.executeQuery(null, """SELECT SYNC_CAPSULE.id, SYNC_CAPSULE.sync_type, SYNC_CAPSULE.model_id, SYNC_CAPSULE.priority, SYNC_CAPSULE.start_index, SYNC_CAPSULE.ud_status, SYNC_CAPSULE.added_on, SYNC_CAPSULE.error_code, SYNC_CAPSULE.associate_id, SYNC_CAPSULE.string_extra, SYNC_CAPSULE.status, SYNC_CAPSULE.last_attempted_on, SYNC_CAPSULE.in_progress, SYNC_CAPSULE.attempted, SYNC_CAPSULE.progress_updated_time FROM SYNC_CAPSULE WHERE (sync_type IN $sync_typeIndexes AND model_id = ?) OR sync_type IN $sync_type_Indexes ORDER BY priority DESC, id ASC""", mapper, sync_type.size + 1 + sync_type_.size) {
        sync_type.forEachIndexed { index, sync_type__ ->
            bindLong(index, sync_type__)
          }
        // With sync_type [1, 2], model_id 9 and sync_type_ [6], indexes 0 and 1 get 1 and 2, index
        // 2 gets 9, and index 3 gets 6. That is four values in all, matching sync_type.size + 1 +
        // sync_type_.size.
        bindLong(sync_type.size, model_id)
        sync_type_.forEachIndexed { index, sync_type___ ->
            bindLong(index + sync_type.size + 1, sync_type___)
          }
      }
    }

    override fun toString(): String = "SyncCapsule.sq:syncItemsPreCheckBeforeExecution"
  }

  private inner class SelectByModelIdQuery<out T : Any>(
    public val model_id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SYNC_CAPSULE", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SYNC_CAPSULE", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(690189602, """SELECT SYNC_CAPSULE.id, SYNC_CAPSULE.sync_type, SYNC_CAPSULE.model_id, SYNC_CAPSULE.priority, SYNC_CAPSULE.start_index, SYNC_CAPSULE.ud_status, SYNC_CAPSULE.added_on, SYNC_CAPSULE.error_code, SYNC_CAPSULE.associate_id, SYNC_CAPSULE.string_extra, SYNC_CAPSULE.status, SYNC_CAPSULE.last_attempted_on, SYNC_CAPSULE.in_progress, SYNC_CAPSULE.attempted, SYNC_CAPSULE.progress_updated_time FROM SYNC_CAPSULE WHERE model_id = ? ORDER BY priority DESC, id ASC""", mapper, 1) {
      bindLong(0, model_id)
    }

    override fun toString(): String = "SyncCapsule.sq:selectByModelId"
  }

  private inner class GetSyncitemsByUDStatusQuery<out T : Any>(
    public val ud_status: TableColumnValues.UDStatus,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SYNC_CAPSULE", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SYNC_CAPSULE", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1374138520, """SELECT SYNC_CAPSULE.id, SYNC_CAPSULE.sync_type, SYNC_CAPSULE.model_id, SYNC_CAPSULE.priority, SYNC_CAPSULE.start_index, SYNC_CAPSULE.ud_status, SYNC_CAPSULE.added_on, SYNC_CAPSULE.error_code, SYNC_CAPSULE.associate_id, SYNC_CAPSULE.string_extra, SYNC_CAPSULE.status, SYNC_CAPSULE.last_attempted_on, SYNC_CAPSULE.in_progress, SYNC_CAPSULE.attempted, SYNC_CAPSULE.progress_updated_time FROM SYNC_CAPSULE WHERE ud_status = ? ORDER BY priority DESC, id ASC""", mapper, 1) {
      // Uses the same encoding as insert and update, so the comparison matches the stored text.
      bindString(0, SYNC_CAPSULEAdapter.ud_statusAdapter.encode(ud_status))
    }

    override fun toString(): String = "SyncCapsule.sq:getSyncitemsByUDStatus"
  }

  private inner class GetSyncItemsBySyncTypeAndStatusQuery<out T : Any>(
    public val sync_type: Long,
    public val status: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SYNC_CAPSULE", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SYNC_CAPSULE", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1968128080, """SELECT SYNC_CAPSULE.id, SYNC_CAPSULE.sync_type, SYNC_CAPSULE.model_id, SYNC_CAPSULE.priority, SYNC_CAPSULE.start_index, SYNC_CAPSULE.ud_status, SYNC_CAPSULE.added_on, SYNC_CAPSULE.error_code, SYNC_CAPSULE.associate_id, SYNC_CAPSULE.string_extra, SYNC_CAPSULE.status, SYNC_CAPSULE.last_attempted_on, SYNC_CAPSULE.in_progress, SYNC_CAPSULE.attempted, SYNC_CAPSULE.progress_updated_time FROM SYNC_CAPSULE WHERE sync_type = ? AND status = ? ORDER BY priority DESC, id ASC""", mapper, 2) {
      bindLong(0, sync_type)
      bindLong(1, status)
    }

    override fun toString(): String = "SyncCapsule.sq:getSyncItemsBySyncTypeAndStatus"
  }

  private inner class GetSyncItemsByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SYNC_CAPSULE", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SYNC_CAPSULE", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(467417218, """SELECT SYNC_CAPSULE.id, SYNC_CAPSULE.sync_type, SYNC_CAPSULE.model_id, SYNC_CAPSULE.priority, SYNC_CAPSULE.start_index, SYNC_CAPSULE.ud_status, SYNC_CAPSULE.added_on, SYNC_CAPSULE.error_code, SYNC_CAPSULE.associate_id, SYNC_CAPSULE.string_extra, SYNC_CAPSULE.status, SYNC_CAPSULE.last_attempted_on, SYNC_CAPSULE.in_progress, SYNC_CAPSULE.attempted, SYNC_CAPSULE.progress_updated_time FROM SYNC_CAPSULE WHERE id = ?""", mapper, 1) {
      bindLong(0, id)
    }

    override fun toString(): String = "SyncCapsule.sq:getSyncItemsById"
  }

  private inner class GetSyncItemByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SYNC_CAPSULE", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SYNC_CAPSULE", listener = listener)
    }

    /**
     * LIMIT 1 caps the result at one row even if several share the id; with no ORDER BY, which one
     * that would be is not set.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(684160548, """SELECT SYNC_CAPSULE.id, SYNC_CAPSULE.sync_type, SYNC_CAPSULE.model_id, SYNC_CAPSULE.priority, SYNC_CAPSULE.start_index, SYNC_CAPSULE.ud_status, SYNC_CAPSULE.added_on, SYNC_CAPSULE.error_code, SYNC_CAPSULE.associate_id, SYNC_CAPSULE.string_extra, SYNC_CAPSULE.status, SYNC_CAPSULE.last_attempted_on, SYNC_CAPSULE.in_progress, SYNC_CAPSULE.attempted, SYNC_CAPSULE.progress_updated_time FROM SYNC_CAPSULE WHERE id = ? LIMIT 1""", mapper, 1) {
      bindLong(0, id)
    }

    override fun toString(): String = "SyncCapsule.sq:getSyncItemById"
  }

  private inner class GetSyncItemByErrorCodeQuery<out T : Any>(
    public val error_code: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SYNC_CAPSULE", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SYNC_CAPSULE", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-292365545, """SELECT SYNC_CAPSULE.id, SYNC_CAPSULE.sync_type, SYNC_CAPSULE.model_id, SYNC_CAPSULE.priority, SYNC_CAPSULE.start_index, SYNC_CAPSULE.ud_status, SYNC_CAPSULE.added_on, SYNC_CAPSULE.error_code, SYNC_CAPSULE.associate_id, SYNC_CAPSULE.string_extra, SYNC_CAPSULE.status, SYNC_CAPSULE.last_attempted_on, SYNC_CAPSULE.in_progress, SYNC_CAPSULE.attempted, SYNC_CAPSULE.progress_updated_time FROM SYNC_CAPSULE WHERE error_code = ? ORDER BY priority DESC, id ASC""", mapper, 1) {
      bindLong(0, error_code)
    }

    override fun toString(): String = "SyncCapsule.sq:getSyncItemByErrorCode"
  }

  private inner class GetPendingSyncItemIdBySyncTypeQuery<out T : Any>(
    public val sync_type: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SYNC_CAPSULE", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SYNC_CAPSULE", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val sync_typeIndexes = createArguments(count = sync_type.size)
      // Only the list is bound, at indexes 0 to size - 1, so the parameter count equals the list
      // size.
      return driver.executeQuery(null, """SELECT SYNC_CAPSULE.id, SYNC_CAPSULE.sync_type, SYNC_CAPSULE.model_id, SYNC_CAPSULE.priority, SYNC_CAPSULE.start_index, SYNC_CAPSULE.ud_status, SYNC_CAPSULE.added_on, SYNC_CAPSULE.error_code, SYNC_CAPSULE.associate_id, SYNC_CAPSULE.string_extra, SYNC_CAPSULE.status, SYNC_CAPSULE.last_attempted_on, SYNC_CAPSULE.in_progress, SYNC_CAPSULE.attempted, SYNC_CAPSULE.progress_updated_time FROM SYNC_CAPSULE WHERE sync_type IN $sync_typeIndexes ORDER BY priority DESC, id ASC""", mapper, sync_type.size) {
        sync_type.forEachIndexed { index, sync_type__ ->
            bindLong(index, sync_type__)
          }
      }
    }

    override fun toString(): String = "SyncCapsule.sq:getPendingSyncItemIdBySyncType"
  }

  private inner class GetPendingSyncItemBySyncTypeAndModelIdQuery<out T : Any>(
    public val sync_type: Collection<Long>,
    public val model_id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SYNC_CAPSULE", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SYNC_CAPSULE", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val sync_typeIndexes = createArguments(count = sync_type.size)
      return driver.executeQuery(null, """SELECT SYNC_CAPSULE.id, SYNC_CAPSULE.sync_type, SYNC_CAPSULE.model_id, SYNC_CAPSULE.priority, SYNC_CAPSULE.start_index, SYNC_CAPSULE.ud_status, SYNC_CAPSULE.added_on, SYNC_CAPSULE.error_code, SYNC_CAPSULE.associate_id, SYNC_CAPSULE.string_extra, SYNC_CAPSULE.status, SYNC_CAPSULE.last_attempted_on, SYNC_CAPSULE.in_progress, SYNC_CAPSULE.attempted, SYNC_CAPSULE.progress_updated_time FROM SYNC_CAPSULE WHERE sync_type IN $sync_typeIndexes AND model_id = ? ORDER BY priority DESC, id ASC""", mapper, sync_type.size + 1) {
        sync_type.forEachIndexed { index, sync_type__ ->
            bindLong(index, sync_type__)
          }
        // model_id takes the index right after the last list value.
        bindLong(sync_type.size, model_id)
      }
    }

    override fun toString(): String = "SyncCapsule.sq:getPendingSyncItemBySyncTypeAndModelId"
  }

  private inner class CheckForDependentSyncItemQuery<out T : Any>(
    public val model_id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SYNC_CAPSULE", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SYNC_CAPSULE", listener = listener)
    }

    /**
     * Only model_id is bound; status 8016 is written into the SQL, the same value the pickers
     * above exclude.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-2082954308, """SELECT EXISTS(SELECT 1 FROM SYNC_CAPSULE WHERE model_id = ? AND status = 8016)""", mapper, 1) {
      bindLong(0, model_id)
    }

    override fun toString(): String = "SyncCapsule.sq:checkForDependentSyncItem"
  }
}
