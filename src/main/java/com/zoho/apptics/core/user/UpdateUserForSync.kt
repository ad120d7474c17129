/*
 * Persists the given user's current state to its row; Room leaves the table unchanged if no row
 * matches.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.updateUserForSync(userInfo: AppticsUserInfo) {
    userDao.update(userInfo)
}
