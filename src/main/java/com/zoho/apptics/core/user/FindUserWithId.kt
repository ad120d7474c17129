/*
 * Fetches a user by userId and orgId, querying a null orgId as an empty string.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

@Suppress("NullableProblems")
internal suspend fun AppticsDB.findUserWithId(userId: String,orgId:String?): AppticsUserInfo? {
    return userDao.getUserWithId(userId,orgId?:"")
}
