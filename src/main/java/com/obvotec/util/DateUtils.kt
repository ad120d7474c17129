/*
 * Converts nullable epoch millis and remote timestamp strings into Date values.
 */
package com.obvotec.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils{

    fun convertLongToDate(d:Long?): Date {
        // A null input yields the current time.
        return Date(d?:Date().time)
    }

    fun convertRemoteDateStringToDate(d:String?): Date? {
        var result: Date? = null
        if (d != null) {
            try {
                // Expects a numeric zone offset such as +0530; null or unparseable input returns
                // null after printing the error.
                result = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).parse(d)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return result
    }

}
