/*
 * Declares the Room operations on UserTable rows: insert and update of whole entities, plus
 * queries that read, delete or update rows, many of them taking a ZUID.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.zoho.accounts.zohoaccounts.UserTable;
import com.zoho.accounts.zohoaccounts.ZohoUser;

import java.util.List;

@Dao
public interface UserDao {
    @Insert
    void insert(UserTable userTable);

    @Update
    void update(UserTable userTable);

    @Query("")
    public List<UserTable> getAll();

    @Query("")
    public List<UserTable> getSignedInUsers();

    @Query("")
    public List<UserTable> getAllSSOUser();

    @Query("")
    public List<UserTable> forceGetAllSSOUser();

    @Query("")
    public List<UserTable> getSsoUsersExceptInAccountManager(List<String> zuidList);

    @Query("")
    public UserTable find(String ZUID);

    @Query("")
    public void delete(String ZUID);

    @Transaction
    @Query("")
    public ZohoUser getUserWithToken(String ZUID);

    @Query("")
    public UserTable getSignedInUser(String ZUID);

    @Query("")
    public void updateProfileUpdatedTine(String ZUID,String updatedTime);

    @Query("")
    public UserTable getSSOUser();

    @Query("")
    public void deleteSSOUser();


}
