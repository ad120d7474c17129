/*
 * Room type converters that store an ArrayList<String> as one comma-joined column and split it
 * back into a list.
 */
package com.zoho.apptics.core

import androidx.room.TypeConverter

class Converters {

    @TypeConverter
    fun fromListToString(list: ArrayList<String>): String{
        return list.joinToString(",")
    }

    @TypeConverter
    fun fromStringToList(commaString: String): ArrayList<String>{
        // Empty text gives an empty list, not one empty element; an item containing a comma comes
        // back as two items.
        if(commaString.isNotEmpty()){
            val stringList = ArrayList<String>()
            for (value in commaString.split(",")){
                stringList.add(value)
            }
            return stringList
        } else {
            return ArrayList()
        }
    }

}
