package com.zoho.livechat.android.modules.brand.data.local.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored pre-chat form, one per app status ("online", "offline", "call_online",
 * "call_offline"); nested parts are JSON text.
 */
@Keep
@Entity(tableName = FormEntity.TABLE_NAME)
internal data class FormEntity(
    @PrimaryKey @ColumnInfo(name = "brand_status_type") val brandStatusType: String,
    @ColumnInfo(name = "display_name") val displayName: String?,
    @ColumnInfo(name = "fields_prefill_type") val fieldsPrefillType: String?,
    @ColumnInfo(name = "form_type") val formType: String?,
    @ColumnInfo(name = "messages") val messages: String?,
    @ColumnInfo(name = "title") val title: String?,
) {
    companion object {
        const val TABLE_NAME = "forms"
    }
}
