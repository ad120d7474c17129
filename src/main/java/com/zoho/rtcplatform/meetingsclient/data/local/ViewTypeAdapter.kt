/*
 * SQLDelight column adapter that stores ViewType as a String column, encoding through its value
 * property and decoding through actualValueOf.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.ColumnAdapter
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

class ViewTypeAdapter : ColumnAdapter<ViewType, String> {
    override fun decode(databaseValue: String): ViewType {
        // Read path: maps the stored text back to a view type.
        return ViewType.Companion.actualValueOf(databaseValue)
    }

    override fun encode(value: ViewType): String {
        return value.value
    }
}
