/*
 * Room entity for one stored user, keyed by ZUID. Flags are kept as int columns, and isActive and
 * isSsoAccount turn them back into Booleans. Profile text columns start as empty strings rather
 * than null.
 */
package com.zoho.accounts.zohoaccounts;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/*
 * <p> User schema for the Room entity
 * </p>
 * */
@Entity
public class UserTable {

    /**
     * The non-null primary key, so each ZUID maps to at most one row.
     */
    @PrimaryKey
    @NonNull
    public String ZUID;

    @ColumnInfo
    public String displayName;

    @ColumnInfo
    public String email;

    @ColumnInfo
    public String location;

    @ColumnInfo
    public String currentScopes;

    @ColumnInfo
    public String baseUrl;

    /**
     * Stored as an int; isSsoAccount treats only 1 as true, so 0 or any other value reads as
     * false.
     */
    @ColumnInfo
    public int isOneAuth;

    /**
     * isActive counts only the value 1 as active.
     */
    @ColumnInfo
    public int status;

    @ColumnInfo
    public int signedIn;

    @ColumnInfo
    public String profilePicUpdatedTime;

    @ColumnInfo
    public String locale = "";

    @ColumnInfo
    public String gender = "";

    @ColumnInfo
    public String firstName = "";

    @ColumnInfo
    public String lastName = "";

    @ColumnInfo
    public int enhancedVersion;

    @ColumnInfo
    public String timeZone = "";

    @ColumnInfo
    public String profileUpdatedTime = "";

    @ColumnInfo
    public String appLockStatus;

    @ColumnInfo
    public String locationMeta = "";

    @ColumnInfo
    public boolean mfaWithBioMetricConfigured;

    @ColumnInfo
    public boolean mfaSetupCompleted;

    public Boolean isActive(){
      return  status == 1;
    }

    public Boolean isSsoAccount(){
        return isOneAuth == 1;
    }

}
