/*
 * Suspend wrappers over the RepoAppDataHelper repositories for a user's notebook ordering counter
 * and for queuing file paths as garbage records. A null zuid or path short-circuits to 0, null or
 * no action without touching a repository. incrementMaxOrder combines getUserByZuid and
 * insertOrUpdate into one read-modify-write of the user record.
 */
package com.zoho.notebook.usecase.helper

import android.text.TextUtils

import com.zoho.notebook.db.app.entity.ZGarbage
import com.zoho.notebook.db.app.entity.ZUser
import com.zoho.notebook.db.app.helper.RepoAppDataHelper

import javax.inject.Inject

class ZUseCaseDataHelper @Inject constructor(val repoHelper: RepoAppDataHelper) {

    /**
     * The result is 0 when zuid is null; otherwise it is whatever the repository reports for that
     * user.
     */
    suspend fun getNotebookMaxOrder(zuid:String?): Int {
        var notebookMaxOrder = 0
        zuid?.let {
            notebookMaxOrder = repoHelper.zUserRepo.getNotebookMaxOrderByZuid(it)
        }
        return notebookMaxOrder
    }

    suspend fun getUserByZuid(zuid:String?): ZUser? {
        return if(zuid != null) repoHelper.zUserRepo.getUserByZuid(zuid) else null
    }

    suspend fun insertOrUpdate(user:ZUser): Long {
        return repoHelper.zUserRepo.insertOrUpdate(user)
    }

    /**
     * The counter is bumped by one, with null counted as 0, so null becomes 1 and 4 becomes 5. The
     * method returns insertOrUpdate's Long, or null when zuid is null or no user exists.
     */
    suspend fun incrementMaxOrder(zuid: String?): Long? {
        return zuid?.run {
            getUserByZuid(zuid)?.let { user ->
                user.noteBookMaxOrder = (user.noteBookMaxOrder ?: 0) + 1
                 insertOrUpdate(user)
            }
        }
    }

    /**
     * A null or empty path is ignored; otherwise a ZGarbage record holding the path is stored.
     */
    suspend fun putInGarbage(path:String?) {
        path?.run {
            if (!TextUtils.isEmpty(path)) {
                val garbage = ZGarbage()
                garbage.path = path
                repoHelper.zGarbageRepo.insertOrUpdate(garbage)
            }
        }
    }
}
