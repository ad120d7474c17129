/*
 * Reads the ANR groups from the database through its ANR DAO, suspending the caller.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun getANRGroups(db: AppticsDB) = db.aNRDao.getANRGroups()
