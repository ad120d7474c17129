package com.zoho.notebook.zlog.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose

@Entity
class ZLog {
    /**
     * Keep id at 0 for new records: with autoGenerate, Room treats 0 as unset and assigns the next
     * key on insert.
     */
    @Expose
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    var id: Long = 0
    @Expose
    @ColumnInfo
    var featureName: String? = null
    @Expose
    @ColumnInfo
    var error: String? = null
    @Expose
    @ColumnInfo
    var tag: String? = null
    @Expose
    @ColumnInfo
    var comment: String? = null
    @Expose
    @ColumnInfo
    var timestamp: Long? = null
    @Expose
    @ColumnInfo
    var appVersion: String? = null
    @Expose
    @ColumnInfo
    var type: String? = null
    @Expose
    @ColumnInfo
    var requestUrl: String? = null
    @Expose
    @ColumnInfo
    var segmentBy: String? = null
    @Expose
    @ColumnInfo
    var method: String? = null
    @Expose
    @ColumnInfo
    var subFeature: String? = null
}
