/*
 * Room type converter that stores booleans as 1 or 0.
 */
package com.zoho.notebook.db

import androidx.room.TypeConverter

object BooleanConverter {
    @TypeConverter
    @JvmStatic
    fun toLongValue(value: Boolean?): Long {
        // Null is stored as 0.
        return if(value != null && value){
            1
        }else {
            0
        }
    }

    @TypeConverter
    @JvmStatic
    fun toBooleanValue(value: Long?): Boolean {
        // Any value other than 1, including null, reads as false.
        return value != null && value == 1L
    }
}
