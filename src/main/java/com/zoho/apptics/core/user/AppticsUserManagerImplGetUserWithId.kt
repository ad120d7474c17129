/*
 * Finds a user by id and org id, sending an empty string in place of a null orgId.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.getUserWithId(id: String, orgId: String?): AppticsUserInfo? {
    return userDao.getUserWithId(id, orgId ?: "")
}
