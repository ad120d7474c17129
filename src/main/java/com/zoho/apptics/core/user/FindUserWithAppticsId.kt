/*
 * Fetches the stored user whose appticsId matches, or null if none.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

@Suppress("NullableProblems")
internal suspend fun AppticsDB.findUserWithAppticsId(appticsId:String): AppticsUserInfo?{
    return userDao.getUserWithAppticsId(appticsId)
}
