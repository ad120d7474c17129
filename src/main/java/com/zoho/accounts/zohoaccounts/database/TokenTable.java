/*
 * Room entity for one stored token row; token is the primary key, and ZUID together with type
 * selects rows for lookups, updates and deletes.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "IAMOAuthTokens")
public class TokenTable {

    @PrimaryKey
    @NonNull
    public String token;

    @ColumnInfo
    public String ZUID;

    @ColumnInfo
    public String scopes;

    @ColumnInfo
    public long expiry;

    @ColumnInfo
    public String type;

    /**
     * New objects start with this non-null default, but a row read back with a NULL apiDomain
     * column sets the field to null.
     */
    @ColumnInfo
    public String apiDomain ="";
}
