/*
 * Exposes the non fatal DAO's group query as a suspend function of the database and returns its
 * list unchanged.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal class NonFatalGroupsFetcher : suspend (AppticsDB) -> List<ExceptionGroups>{
    override suspend fun invoke(appticsDB: AppticsDB): List<ExceptionGroups> {
        return appticsDB.nonFatalDao.getNonFatalGroups()
    }
}
