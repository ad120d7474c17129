/*
 * Holds one row of sync-capsule data: ids, type, priority, status, timestamps and attempt counters
 * for one sync entry.
 */
package com.zoho.sync

import app.cash.sqldelight.ColumnAdapter

import com.zoho.syncmanager.data.TableColumnValues

data class SYNC_CAPSULE (

    val id: Long,

    val sync_type: Long,

    val model_id: Long,

    val priority: Long,

    val start_index: Long,

    val ud_status: TableColumnValues.UDStatus,

    val added_on: String,

    val error_code: Long,

    val associate_id: Long,

    val string_extra: String?,

    val status: Long,

    val last_attempted_on: Long,

    val in_progress: Boolean,

    val attempted: Long,

    val progress_updated_time: Long
    ) {
    /**
     * Supplies the ColumnAdapter that converts ud_status to and from the String stored in its
     * column.
     */
    class Adapter(

        val ud_statusAdapter: ColumnAdapter<TableColumnValues.UDStatus, String>,

        )
}
