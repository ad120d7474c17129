/*
 * Collects the app's on-disk user databases and merges their data into the current user's
 * database. When the current user is a guest, every other guest database is migrated directly.
 * When the current user is logged in, guest databases are migrated directly and the rest are
 * checked with InstantCloudBroker. doPatchup is the entry point and calls copyData, which uses
 * isGuest and getResourceRemoteId to classify each database. Broker answers come back through
 * onSameUser, and a database is migrated there only when it belongs to the same account.
 */
package com.zoho.notebook.utils

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import com.zoho.notebook.nb_sync.sync.api.InstantCloudBroker
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.db.app.entity.ZUser
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import java.io.File

/**
 * Extending InstantAdapter lets this object be handed to InstantCloudBroker as its adapter, which
 * is how onSameUser is reached.
 */
class CopyAllDBToCurrentDB : InstantCloudBroker.InstantAdapter(){

    companion object{
        const val TAG = "PATCH"
    }

    // A database is a guest database when none of its notebooks, note groups, notes or custom covers has a remote id
    private fun isGuest(dbName: String?): Boolean {
        // A missing or empty name is reported as not a guest, so such a database is never migrated
        // as one.
        if (dbName == null || dbName.isEmpty()) {
            return false
        }
        val zNoteDataHelper = ZNoteDataHelper(NoteBookApplication.getContext(), dbName, true)

        //Get Notebooks
        val allNotebooks = zNoteDataHelper.justGetAllNotebooks()
        if(allNotebooks != null){
            val filteredList = allNotebooks.filter {
                !it.remoteId.isNullOrEmpty()
            }
            // Returning from inside forEach leaves isGuest with false at the first record that has
            // a remote id, and an empty list falls through to the next check.
            filteredList.forEach { zNotebook ->
                return false
            }
        }

        //Get Note Groups
        val allNTGroup = zNoteDataHelper.justGetAllNoteGroups()
        if(allNTGroup != null){
            val filteredList = allNTGroup.filter {
                !it.remoteId.isNullOrEmpty()
            }
            filteredList.forEach { zNoteGroup ->
                return false
            }
        }

        //Get Notes
        val allNotes = zNoteDataHelper.justGetAllNotes()
        if(allNotes != null){
            val filteredList = allNotes.filter {
                !it.remoteId.isNullOrEmpty()
            }
            filteredList.forEach { zNote ->
                return false
            }
        }

        //Get Covers
        val allCover = zNoteDataHelper.allCustomCovers
        if(allCover != null){
            val filteredList = allCover.filter {
                !it.remoteId.isNullOrEmpty()
            }
            filteredList.forEach { zCover ->
                return false
            }
        }

        // Reached only when no notebook, group, note or cover has a remote id, so a database with
        // no records at all also counts as a guest.
        return true
    }

    fun copyData(){
        try {
            // Lists the names of all private databases of the app, which includes SQLite sidecar
            // files.
            val oldDbs = NoteBookApplication.getContext().databaseList()
            if (oldDbs.isNullOrEmpty()) return

            val oldDbNames = ArrayList<String>()
            oldDbs.forEach {
                // Keeps names longer than 30 characters and drops sidecar and corrupted copies.
                // For example, "x.db-wal" and any short name such as "app.db" are skipped.
                if(!TextUtils.isEmpty(it) && !it.isNullOrEmpty() && it.length > 30 && !it.contains("-shm") && !it.contains("-corrupted") && !it.contains("-wal") && !it.contains("-journal")){
                    oldDbNames.add(it)
                }
            }

            if(oldDbNames.size > 0) {
                val filteredDbNames = ArrayList<String>()
                oldDbNames.forEach { dbName ->
                    try {
                        val context: Context = NoteBookApplication.getContext()
                        val appsWritingsDatabaseName: File = context.getDatabasePath(dbName)
                        // Each candidate is opened read-only just to inspect its schema before
                        // anything is migrated from it.
                        val db: SQLiteDatabase? = SQLiteDatabase.openDatabase(
                            appsWritingsDatabaseName.absolutePath,
                            null,
                            SQLiteDatabase.OPEN_READONLY
                        )
                        if (db != null) {
                            val cursor: Cursor =
                                db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)
                            while (cursor.moveToNext()) {
                                val tableName: String? = cursor.getString(0)
                                if (tableName == "ZNOTE" || tableName == "ZNOTEBOOK" || tableName == "ZNOTE_GROUP") {
                                    // One database can hold several of the matching tables, so the
                                    // name is added only once.
                                    if (!filteredDbNames.contains(dbName)) {
                                        filteredDbNames.add(dbName)
                                    }
                                }
                            }
                            cursor.close()
                            db.close()
                        }
                    } catch (e: Exception) {
                        // A file that cannot be opened or queried is logged and skipped, and the
                        // remaining names are still checked.
                        Log.d("DB Patch Migration", "Exception : ${e.message}")
                    }
                }

                Log.d("DB Patch Migration", "User DB Size : ${filteredDbNames.size}")

                //Old User
                val appDataHelper = NoteBookApplication.getInstance().appDataHelper
                var userArrayList : ArrayList<ZUser>? = null

                val allUsers : ArrayList<ZUser> = appDataHelper.getAllUsers() as ArrayList<ZUser>
                if (allUsers.isEmpty()) {
                    Log.d("DB Patch Migration", "User List is empty")
                }
                // For an empty user list, userArrayList stays null, and the let block below is
                // skipped, so nothing is migrated.
                if (!allUsers.isNullOrEmpty()) {
                    userArrayList = allUsers
                }

                userArrayList?.let { userList ->
                    Log.d(
                        "DB Patch Migration",
                        "User List Size : ${userList.size}"
                    )
                    userList.forEach { users ->
                        val dbVersion = users.dbVersion
                        val dbName = users.dbName
                        val backUp = users.backUp
                        val username = users.username
                        val zuid = users.zuid
                        val zoid = users.zoid

                        Log.d("DB Patch Migration", "Db Version : $dbVersion,  DB Name : $dbName, isBackup : $backUp, User Name : $username, ZUID : $zuid, ZOID : $zoid")
                    }

                    //Current User
                    val accountUtil = AccountUtil()

                    // The current user is the row whose zuid matches the signed-in account. When
                    // no row matches, the fallback at the end only logs.
                    val user : ZUser? = appDataHelper.getUserByZuid(accountUtil.zuid)
                    user?.let { currentUser ->
                        //Migration DB of User Details
                        if(accountUtil.isLoggedIn()){
                            Log.d("DB Patch Migration", "Current user is LoggedIn ")
                            val instianCloud = InstantCloudBroker(NoteBookApplication.getContext(), this)

                            // The current user's own database is excluded by a case-insensitive
                            // name comparison.
                            filteredDbNames.forEach { dbName ->
                                if(!currentUser.dbName.equals(dbName,true)){
                                    if(isGuest(dbName)){
                                        Log.d("DB Patch Migration", "Old DB is Guest")
                                        // With more than two candidate databases, every guest
                                        // database is skipped. return@forEach only moves to the
                                        // next name, so with three candidates the non-guest ones
                                        // are still sent to the broker.
                                        if(filteredDbNames.size > 2){
                                            Log.d("DB Patch Migration", "More than 2 DB Available so ABORT!!!!")
                                            return@forEach
                                        }
                                        Log.d("DB Patch Migration", "Migrate Old DB")
                                        // Copies the guest database's data into the current user's
                                        // database, given as source name first and target name
                                        // second.
                                        MigrationHelper().migrateData(dbName,currentUser.dbName)
                                    }else{
                                        // A non-guest database is identified by any remote id it
                                        // holds, and that id is passed to the broker along with
                                        // the database name.
                                        val resourceRemoteId = getResourceRemoteId(dbName)
                                        if(!resourceRemoteId.isNullOrEmpty() && resourceRemoteId.length > 0){
                                            instianCloud?.getUserForIdDeferred(resourceRemoteId,dbName)
                                        }
                                    }
                                }
                            }
                        }else{
                            //Migration DB of Guest Details
                            Log.d("DB Patch Migration", "Current user is Guest ")
                            // A guest session only takes in other guest databases. Databases with
                            // synced data are logged and left alone.
                            filteredDbNames.forEach { dbName ->
                                if(currentUser.dbName.equals(dbName,true)){
                                    Log.d("DB Patch Migration", "Current user is Guest - Not Migrate!!" +
                                            " Current User DB Name : ${currentUser.dbName}  Old user DB Name : $dbName ,  isGuest : ${isGuest(dbName)}")
                                }else{
                                    if(isGuest(dbName)){
                                        MigrationHelper().migrateData(dbName,currentUser.dbName)
                                    }else{
                                        Log.d("DB Patch Migration", "Current user is Guest - Not Migrate!!" +
                                                " Current User DB Name : ${currentUser.dbName}  Old user DB Name : $dbName ,  isGuest : ${isGuest(dbName)}")
                                    }
                                }
                            }
                        }
                    }?: kotlin.run {
                        Log.d("DB Patch Migration", "Current user is null ")
                    }

                }

            }

        }catch (e:Exception){
            // Any exception ends the whole pass, so databases after the failing step are not
            // processed.
            Log.logException(e)
        }
    }

    fun doPatchup(){
        val instant = NoteBookApplication.getInstance()
        // The copy runs only when the active database holds exactly one notebook. With zero or two
        // notebooks, nothing happens.
        if (instant.getzNoteDataHelper().noteBookCount == 1) {
            copyData()
        }
    }
    /**
     * Returns the first non-empty remote id, looking in notebooks, then note groups, then notes,
     * then custom covers. It returns null when the name is empty or no record has one.
     */
    private fun getResourceRemoteId(dbName : String?): String? {
        if (!dbName.isNullOrEmpty()) {

            val zNoteDataHelper = ZNoteDataHelper(NoteBookApplication.getContext(), dbName, true)
            val allNotebooks = zNoteDataHelper.justGetAllNotebooks()
            if(allNotebooks != null){
                val filteredList = allNotebooks.filter { !it.remoteId.isNullOrEmpty() }
                // The return inside forEach exits the function with the first matching notebook's
                // id, so later record kinds are consulted only when earlier ones have none.
                filteredList.forEach { zNotebook ->   return zNotebook.remoteId    }
            }

            val allNTGroup = zNoteDataHelper.justGetAllNoteGroups()
            if(allNTGroup != null){
                val filteredList = allNTGroup.filter { !it.remoteId.isNullOrEmpty() }
                filteredList.forEach { zNoteGroup ->   return zNoteGroup.remoteId    }
            }

            val allNotes = zNoteDataHelper.justGetAllNotes()
            if(allNotes != null){
                val filteredList = allNotes.filter { !it.remoteId.isNullOrEmpty() }
                filteredList.forEach { zNote ->   return zNote.remoteId }
            }

            val allCover = zNoteDataHelper.allCustomCovers
            if(allCover != null){
                val filteredList = allCover.filter { !it.remoteId.isNullOrEmpty() }
                filteredList.forEach { zCover ->   return zCover.remoteId    }
            }

        }
        return null
    }

    /********************************** InstantCloudBroker -User Details Interface *********************************************/
    override fun onSameUser(isSameUser: Boolean, dbName: String?) {
        //Call back Same User
        if (isSameUser) {
            // Only a positive answer can migrate data. Otherwise the database is just logged.
            Log.d("DB Patch Migration", "Same User")
            val userByZuid = NoteBookApplication.getInstance().appDataHelper.getUserByZuid(AccountUtil().zuid)
            userByZuid?.let {
                // Migration is skipped when the reported database is already the current user's
                // own, compared without case.
                if(!userByZuid.dbName.equals(dbName,true)){
                    //Migration DB OF User Details
                    MigrationHelper().migrateData(dbName,userByZuid.dbName)
                }

            } ?: kotlin.run {
                Log.d("DB Patch Migration", "Current user is null ")
            }
        } else {
            Log.d("DB Patch Migration", "Not a same User")
        }
    }
}
