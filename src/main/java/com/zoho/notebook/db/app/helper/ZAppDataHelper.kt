/*
 * Gives blocking access to the user, public cover, garbage and copied-data repositories held by
 * the injected RepoAppDataHelper, so callers get plain results without suspending. Each public
 * method sends its repository work through runInUIThread, which holds the calling thread until the
 * work finishes on the default dispatcher. Null or empty arguments are checked first and skip the
 * repository, returning null or false or doing nothing. The class keeps no state between calls
 * except the injected helper.
 */
package com.zoho.notebook.db.app.helper

import android.database.DatabaseUtils
import android.text.TextUtils
import com.zoho.notebook.db.app.entity.ZCopiedData
import com.zoho.notebook.db.app.entity.ZGarbage
import com.zoho.notebook.db.app.entity.ZPublicCover
import com.zoho.notebook.db.app.entity.ZUser
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ZAppDataHelper @Inject constructor(val repoHelper: RepoAppDataHelper) : CoroutineScope {
    /**
     * The getter builds a new Job on every read, so no two reads share a parent job; the methods
     * below use runBlocking and do not use this scope.
     */
    override val coroutineContext: CoroutineContext
        get() = Job()

    // Blocks the calling thread until block has finished on the default dispatcher.
    private fun <T> runInUIThread(block: suspend CoroutineScope.() -> T) = runBlocking(EmptyCoroutineContext) {
        // withContext hands back the block's value, which runBlocking then returns to the caller.
        return@runBlocking withContext(Dispatchers.Default, block)
    }

    /**
     * A null user name returns null without calling the repository, and the same applies to the
     * other nullable lookups below.
     */
    fun getUserByUserName(userName: String?): ZUser? = userName?.let {
        return@let runInUIThread {
            repoHelper.zUserRepo.getUserByUserName(it)
        }
    }

    fun getAllUsers(): List<ZUser> = runInUIThread {
        repoHelper.zUserRepo.getAllUsers()
    }

    fun getAllOtherUsersThanID(id: Long): List<ZUser>? = runInUIThread {
        repoHelper.zUserRepo.getAllOtherUsersThanID(id)
    }

    fun getUserDBNameByUserName(userName: String?): String? = userName?.let {
        return@let runInUIThread {
            repoHelper.zUserRepo.getUserDBNameByUserName(it)
        }
    }

    fun insertOrUpdate(user: ZUser): Long = runInUIThread {
        return@runInUIThread repoHelper.zUserRepo.insertOrUpdate(user)
    }

    fun getUserByDbName(dbName: String?): ZUser? = dbName?.let {
        return@let runInUIThread {
            repoHelper.zUserRepo.getUserByDbName(it)
        }
    }

    fun getUserByZuid(zuid: String?): ZUser? = zuid?.let {
        return@let runInUIThread {
            repoHelper.zUserRepo.getUserByZuid(it)
        }
    }

    /**
     * When the repository finds no DB name the result is the empty string, so the return type
     * stays non-null.
     */
    fun getUserDBNameByZuid(zuid: String): String = runInUIThread {
        repoHelper.zUserRepo.getUserDBNameByZuid(zuid)?:""
    }

    /**
     * The result is null when userName is null and Unit otherwise, so a caller can tell whether
     * the delete ran at all.
     */
    fun deleteUserByName(userName: String?): Unit? = userName?.let {
        return@let runInUIThread {
            repoHelper.zUserRepo.deleteUserByName(it)
        }
    }

    fun deleteUserByZuid(zuid: String?): Unit? = zuid?.let {
        return@let runInUIThread {
            repoHelper.zUserRepo.deleteUserByZuid(it)
        }
    }

    fun deleteUser(user: ZUser?): Unit? = user?.let {
        return@let runInUIThread {
            repoHelper.zUserRepo.delete(it)
        }
    }

    fun insertOrUpdate(cover: ZPublicCover?): Long? = cover?.let {
        return@let runInUIThread {
            repoHelper.zPublicCoverRepo.insertOrUpdate(it)
        }
    }

    fun deletePublicCover(cover: ZPublicCover?): Unit? = cover?.let {
        return@let runInUIThread {
            repoHelper.zPublicCoverRepo.delete(it)
        }
    }

    fun getPublicCoverForRemoteId(remoteId: String): ZPublicCover? = runInUIThread {
        repoHelper.zPublicCoverRepo.getCoverByRemoteId(remoteId)
    }

    fun getPublicCoverForId(id: Long): ZPublicCover? = runInUIThread {
        repoHelper.zPublicCoverRepo.getCoverById(id)
    }

    /**
     * A null list from the repository becomes an empty list, so callers never receive null.
     */
    fun getAllPublicCoverNames(): List<String> = runInUIThread {
        repoHelper.zPublicCoverRepo.getAllPublicCoverNames() ?: emptyList()
    }

    fun getAllPublicCovers(): List<ZPublicCover> = runInUIThread {
        repoHelper.zPublicCoverRepo.getAllPublicCovers() ?: emptyList()
    }

    /**
     * A null list skips the batch save and returns null.
     */
    fun savePublicCovers(covers: List<ZPublicCover>?): Unit? = covers?.let {
        return@let runInUIThread {
            repoHelper.zPublicCoverRepo.insertOrUpdate(it)
        }
    }

    fun getAllGarbages(): List<ZGarbage> = runInUIThread {
        repoHelper.zGarbageRepo.getAll() ?: emptyList()
    }

    fun putInGarbage(path: String?) {
        // TextUtils.isEmpty treats null and "" the same, so neither value creates a garbage row.
        if (!TextUtils.isEmpty(path)) {
            runInUIThread {
                val garbage = ZGarbage()
                garbage.path = path
                repoHelper.zGarbageRepo.insertOrUpdate(garbage)
            }
        }
    }

    fun removeGarbage(model: ZGarbage) {
        runInUIThread {
            repoHelper.zGarbageRepo.delete(model)
        }
    }

    /**
     * The result is true only when the repository lookup for this source id and type returns null;
     * a null sourceId gives false.
     */
    fun yetToCopy(type: Int, sourceId: String?): Boolean = sourceId?.let {
        return@let runInUIThread {
            repoHelper.zCopiedDataRepo.yetToCopy(it, type.toLong()) == null
        }
    } ?: false

    fun saveCopiedData(type: Int, sourceId: String?): Long? = sourceId?.let {
        return@let runInUIThread {
            val data = ZCopiedData()
            data.sourceId = it
            // The Int type is widened to Long to match the entity field and the lookup in
            // yetToCopy.
            data.type = type.toLong()
            repoHelper.zCopiedDataRepo.insertOrUpdate(data)
        }
    }

    fun updateGuestWithUser(username: String?, zuid: String?) {
        // Both values must be non-empty, otherwise no update runs.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(zuid)) {
            runInUIThread {
                // This rewrites the row whose ZUID is '-2', giving it the real zuid and username;
                // sqlEscapeString wraps each value in quotes and doubles any single quotes inside
                // it, so the value stays one string literal.
                repoHelper.zUserRepo.executeQuery("UPDATE ZUSER SET ZUID = ${DatabaseUtils.sqlEscapeString(zuid)}, USERNAME = ${DatabaseUtils.sqlEscapeString(username)} WHERE ZUID = '-2'")
            }
        }
    }
}
