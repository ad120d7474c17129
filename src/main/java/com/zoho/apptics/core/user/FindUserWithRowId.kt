/*
 * Fetches the user stored under the given table row id, or null.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

@Suppress("NullableProblems")
internal suspend fun AppticsDB.findUserWithRowId(rowId:Int):AppticsUserInfo?{
     return userDao.getUserWithRowId(rowId)
}
