/*
 * Declares the reads and writes on the IAMOAuthTokens table, where rows are selected by ZUID alone
 * or by ZUID and type; TokenDao_Impl binds each parameter into the SQL on its annotation.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TokenDao {

    /**
     * The implementation inserts with OR REPLACE, so a token that is already stored has its row
     * overwritten.
     */
    @Insert
    void insert(TokenTable tokenTable);

    @Delete
    void delete(TokenTable tokenTable);

    @Query("DELETE FROM IAMOAuthTokens WHERE ZUID = ?")
    void deleteAllOf(String ZUID);

    @Query("DELETE FROM IAMOAuthTokens WHERE ZUID = ? AND type = ?")
    void deleteAllOfForType(String ZUID, String type);

    @Query("SELECT * FROM IAMOAuthTokens WHERE ZUID = ? AND type = ?")
    public List<TokenTable> getTokens(String ZUID,String type);

    /**
     * Runs the same query as getTokens but returns only the first matching row, or null when
     * nothing matches.
     */
    @Query("SELECT * FROM IAMOAuthTokens WHERE ZUID = ? AND type = ?")
    public TokenTable get(String ZUID,String type);

    @Query("SELECT * FROM IAMOAuthTokens")
    public List<TokenTable> getAll();

    /**
     * The parameters bind by name, so the order of the SQL and the order of the arguments do not
     * have to agree.
     */
    @Query("UPDATE IAMOAuthTokens SET token = :token, scopes = :scope, expiry = :expiryTime,apiDomain = :apiDomain WHERE ZUID = :ZUID AND type = :type")
    public void update(String ZUID,String scope,String type,String token,long expiryTime,String apiDomain);

    @Query("UPDATE IAMOAuthTokens SET zuid = :newZuid WHERE ZUID = :zuid")
    public void changeZuid(String zuid,String newZuid);
}
