/*
 * Declares the insert, the lookup by ZUID and the delete by ZUID on the MICSCache table, whose
 * name SQLite matches regardless of case; MicsCacheDao_Impl carries each one out.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

@Dao
public interface MicsCacheDao {

    @Insert
    public void insert(MicsTable MicsTable);


    @Query("SELECT * FROM MICSCACHE WHERE ZUID = ? ")
    public MicsTable find(String ZUID);

    @Query("DELETE FROM MICSCACHE WHERE ZUID = ?")
    public void deleteAllOf(String ZUID);

}
