/*
 * Loads every stored GuestVersion row through zNoteDataHelper's greenDAO session, returning an
 * empty list when the session or its DAO is null.
 */
package com.zoho.notebook.nb_data.helper

import com.zoho.notebook.nb_data.zusermodel.GuestVersion
import java.util.ArrayList

class GuestVersionHelper (val zNoteDataHelper: ZNoteDataHelper){
    fun getAllGuestVersions(): List<GuestVersion?>? {
        val versions: MutableList<GuestVersion?> = ArrayList()
        val daoSession = zNoteDataHelper.dao ?: return versions
        val guestVersionDao = daoSession.guestVersionDao ?: return versions
        val guestVersionList = guestVersionDao.loadAll()

        return guestVersionList
    }
}
