/*
 * Room type converter that stores a Date as epoch milliseconds and passes null through in both
 * directions.
 */
package com.zoho.notebook.db

import androidx.room.TypeConverter
import java.util.Date

object DateConverter {
    @TypeConverter
    @JvmStatic
    fun toDate(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    @JvmStatic
    fun toTimestamp(date: Date?): Long? {
        return  date?.time
    }
}
