/*
 * Room entity for the MICSCache table: one payload string and its expiry, stored per ZUID, which
 * is the primary key, so each ZUID holds at most one row.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "MICSCache")
public class MicsTable {
    @PrimaryKey
    @NonNull
    public String ZUID;

    @ColumnInfo(name = "PAYLOAD_DATA")
    @NonNull
    public String payloadData;

    @ColumnInfo(name = "EXPIRY")
    public long expiry;
}
