/*
 * Room type converter between Int and Long columns, where null becomes 0.
 */
package com.zoho.notebook.db

import androidx.room.TypeConverter

object IntConverter {
    @TypeConverter
    @JvmStatic
    fun toLongValue(value: Int?): Long {
        return value?.toLong() ?: 0L
    }

    @TypeConverter
    @JvmStatic
    fun toIntValue(value: Long?): Int {
        // toInt keeps only the low 32 bits, so stored values outside the Int range wrap.
        return value?.toInt() ?: 0
    }
}
