/*
 * Finds a user by user id and org id, passing an empty string when orgId is null.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.getUserInfo(userId: String, orgId: String?): AppticsUserInfo? {
    return userDao.getUserWithId(userId, orgId ?: "")
}
