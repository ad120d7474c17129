/*
 * Loads the stored ANR rows whose ids are in rowIds, through the ANR DAO.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun getANRStats(db: AppticsDB, rowIds: ArrayList<Int>) =
    db.aNRDao.getANRs(rowIds)
