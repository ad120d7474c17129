/*
 * Saves the given user info through userDao.updateUserAndUpdateIsCurrent, which also handles its
 * current flag.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.updateUserAndIsCurrent(userInfo: AppticsUserInfo) {
    userDao.updateUserAndUpdateIsCurrent(userInfo)
}
