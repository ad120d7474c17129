/*
 * Writes the given user over its stored row using the DAO update.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.updateUserForRemove(userInfo: AppticsUserInfo) {
    userDao.update(userInfo)
}
