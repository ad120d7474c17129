/*
 * Gives callers synchronous access to the user, public cover, copied-data and garbage repositories
 * held by RepoAppDataHelper. Each method sends its repository call through runInUIThread, which
 * blocks the caller while the work runs on Dispatchers.Default, then returns the result. Most
 * methods check for a null or empty key first and return null, 0 or false, or do nothing, without
 * calling a repository. incrementMaxOrder is built from this class's own getUserByZuid and
 * insertOrUpdate, reading a user and writing it back.
 */
package com.nb.db.app.helper

import android.text.TextUtils
import com.nb.db.app.entity.ZCopiedData
import com.nb.db.app.entity.ZGarbage
import com.nb.db.app.entity.ZPublicCover
import com.nb.db.app.entity.ZUser
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ZAppDataHelper @Inject constructor(val repoHelper : RepoAppDataHelper) : CoroutineScope {
    /**
     * Each read creates a new Job, so this scope has no shared parent job that a single cancel
     * could stop.
     */
    override val coroutineContext: CoroutineContext
        get() = Job()

    // Blocks the calling thread until the block has run on the default dispatcher.
    fun <T> runInUIThread(function: suspend CoroutineScope.() -> T): T {
        // Calls can nest, as in incrementMaxOrder. There the inner runBlocking holds a Default
        // dispatcher thread until its own block finishes.
        return runBlocking {
            withContext(Dispatchers.Default) {
                function()
            }
        }
    }

    fun getAllPublicCoverNames(): List<String?> {
        return runInUIThread {
            repoHelper.publicCoverRepo.getAllPublicCoverNames()
        }
    }

    fun getAllPublicCovers(): MutableList<ZPublicCover?> {
        return runInUIThread  {
            repoHelper.publicCoverRepo.getAllPublicCovers()
        }
    }

    fun getUserByZuid(zuid: String?): ZUser? {
        return if(zuid!=null) runInUIThread  {
            repoHelper.userRepo.getUserByZuid(zuid)
        } else null
    }

    fun getUserByDbName(dbName: String?): ZUser? {
        return runInUIThread  {
            repoHelper.userRepo.getUserByDbName(dbName)
        }
    }

    fun getUserByUserName(userName: String?): ZUser? {
        return runInUIThread  {
            repoHelper.userRepo.getUserByUserName(userName)
        }
    }

    fun getUserDBNameByUserName(userName: String?): String? {
        return if(userName!=null) runInUIThread  {
            repoHelper.userRepo.getUserDBNameByUserName(userName)
        } else null
    }

    /**
     * A null from the repository becomes "", so callers always get a non-null String.
     */
    fun getUserDBNameByZuid(zuid : String) : String {
        return runInUIThread {
            repoHelper.userRepo.getUserDBNameByZuid(zuid)
        } ?: ""
    }

    fun insertOrUpdate(publicCover: ZPublicCover?) {
        if(publicCover!=null) runInUIThread {
            repoHelper.publicCoverRepo.insertOrUpdate(publicCover) }
    }

    fun deleteUserByName(userName: String?) {
        if(userName!=null) runInUIThread  {
            repoHelper.userRepo.deleteUserByName(userName)
        }
    }

    fun getNotebookMaxOrder(zuid: String?): Int {
        // The repository value is narrowed with toInt. A null zuid gives 0 without a lookup.
        return if(zuid != null) runInUIThread{
            repoHelper.userRepo.getNotebookMaxOrderByZuid(zuid)
        }.toInt() else 0
    }

    /**
     * The repository result is widened to Long before it is returned.
     */
    fun insertOrUpdate(user: ZUser) : Long
    {
        return runInUIThread {
            repoHelper.userRepo.insertOrUpdate(user).toLong()
        }
    }

    fun deleteUserByZuid(zuid: String?) {
        if(zuid!=null) runInUIThread {
            repoHelper.userRepo.deleteUserByZuid(zuid)
        }
    }

    fun getAllUsers(): List<ZUser> {
        return runInUIThread {
            repoHelper.userRepo.getAllUsers()
        }
    }

    /**
     * Runs a read-modify-write of the user's notebook max order inside one blocking block. If no
     * user matches the zuid, nothing is written.
     */
    fun incrementMaxOrder(zuid: String?) {
        if(zuid != null) runInUIThread{
            val user = getUserByZuid(zuid)
            if (user != null) {
                var maxOrder = user.noteBookMaxOrder
                // A missing order counts as 0, so the first increment stores 1. A stored 4 becomes
                // 5.
                maxOrder = maxOrder ?: 0
                maxOrder++
                user.noteBookMaxOrder = maxOrder
                insertOrUpdate(user)
            }

        }
    }

    /**
     * Returns true only when the repository finds no copied record of type 1 for this id. A null
     * id counts as already handled and gives false.
     */
    fun yetToCopy(id: String?): Boolean {
        return if(id != null)
            runInUIThread {
            repoHelper.copiedDataRepo.yetToCopy(id, 1) == null
        }
        else return false
    }

    /**
     * Stores the caller's copiedType with the id, while yetToCopy only looks up type 1.
     */
    fun saveCopiedData(copiedType: Int, id: String?) {
        if(id !=null) runInUIThread  {
            val data = ZCopiedData()
            data.sourceId = id
            data.type = copiedType.toLong()
            repoHelper.copiedDataRepo.insertOrUpdate(data)
        }
    }

    fun getAllOtherUsersThanID(id: Long): List<ZUser>? {
        return runInUIThread {
            repoHelper.userRepo.getAllOtherUsersThanID(id)
        }
    }

    fun getPublicCoverForId(id: Long): ZPublicCover? {
        return runInUIThread {
            repoHelper.publicCoverRepo.getCoverById(id)
        }
    }

    fun getPublicCoverForRemoteId(remoteId: String): ZPublicCover? {
        return runInUIThread {
            repoHelper.publicCoverRepo.getCoverByRemoteId(remoteId)
        }

    }

    /**
     * The entity is passed on even when null; unlike the key-based methods, there is no null check
     * here.
     */
    fun deletePublicCover(entity: ZPublicCover?) {
        runInUIThread {
            repoHelper.publicCoverRepo.delete(entity)
        }
    }

    fun deleteUser(entity: ZUser?) {
        runInUIThread {
            repoHelper.userRepo.delete(entity)
        }
    }

    fun putInGarbage(path : String?) {
        // TextUtils.isEmpty rejects both null and "", so no garbage row is made without a path.
        if(!TextUtils.isEmpty(path)) {
            runInUIThread {
                val garbage = ZGarbage()
                garbage.path = path
                repoHelper.garbageRepo.insertOrUpdate(garbage)
            }
        }
    }

    fun savePublicCovers(coversList: ArrayList<ZPublicCover?>?) {
        // The whole list, null included, goes to the repository in one call.
        runInUIThread {
            repoHelper.publicCoverRepo.insertOrUpdate(coversList)
        }
    }


    fun getAllGarbages(): List<ZGarbage> {
        return runInUIThread  {
            repoHelper.garbageRepo.getAll()
        }
    }

    fun removeGarbage(model: ZGarbage) {
        runInUIThread  {
            repoHelper.garbageRepo.delete(model)
        }
    }

    /**
     * Moves the guest's stored row to the real account by rewriting its zuid, keeping its other
     * fields. If no user has guestZuid, nothing changes.
     */
    fun updateGuestWithUser(guestZuid: String?, actualZuid: String?) {
        if(!TextUtils.isEmpty(guestZuid)&&!TextUtils.isEmpty(actualZuid))
        {
            runInUIThread {
                // The isEmpty check above has already ruled out null, so the !! holds.
                repoHelper.userRepo.getUserByZuid(guestZuid!!)?.let { guest ->
                    guest.zuid = actualZuid
                    repoHelper.userRepo.insertOrUpdate(guest)
                }
            }

        }
    }


}
