/*
 * Holds one page record as a mutable data class whose properties are all nullable and defaulted,
 * so an empty instance can be built and filled in later. A nested object keeps the table and
 * column name strings that map those properties to storage.
 */
package com.zoho.notebook.nb_data.zusermodel

import java.util.Date

/**
 * Generated equality, hashCode and copy cover all nineteen constructor properties, id included.
 */
data class ZPage(var id : Long? = null,
                var title: String? = null,
                var lastModifiedDate: Date? = null,
                var createdDate: Date? = null,
                var latitude: String? = null,
                var longitude: String? = null,
                var path: String? = null,
                var city: String? = null,
                var trashed: Boolean? = false,
                var removed: Boolean? = false,
                var isFavourite: Boolean? = false,
                var remoteId : String? = null,
                var constructiveSyncStatus : Int? = 19,
                var destructiveSyncStatus : Int? = 19,
                var order : Int? = 0,
                var errorMsg : String? = null,
                var lastUsedDate : Date? = null,
                var whiteBoardId : Long? = null,
                var integrationId : String? = null) {

    /**
     * The names are compile-time constants, so they can be used in annotations and when branches.
     * The id column uses the "_id" name that Android cursor adapters expect.
     */
    object ColumnName {
        const val TABLENAME = "ZPAGE"
        const val ID = "_id"
        const val TITLE = "TITLE"
        const val LAST_MODIFIED_DATE = "LAST_MODIFIED_DATE"
        const val CREATED_DATE = "CREATED_DATE"
        const val LATITUDE = "LATITUDE"
        const val LONGITUDE = "LONGITUDE"
        const val CITY = "CITY"
        const val TRASHED = "TRASHED"
        const val REMOVED = "REMOVED"
        const val IS_FAVOURITE = "IS_FAVOURITE"
        const val REMOTE_ID = "REMOTE_ID"
        const val LAST_USED_DATE = "LAST_USED_DATE"
        const val CONSTRUCTIVE_SYNC_STATUS = "CONSTRUCTIVE_SYNC_STATUS"
        const val DESTRUCTIVE_SYNC_STATUS = "DESTRUCTIVE_SYNC_STATUS"
        const val SYNC_ERROR_MSG = "SYNC_ERROR_MSG"
        /**
         * ORDER is an SQL keyword, so any query built from this name has to quote it.
         */
        const val ORDER = "ORDER"
        const val WHITE_BOARD_ID = "WHITE_BOARD_ID"
        const val INTEG_ID = "INTEG_ID"
    }

}
