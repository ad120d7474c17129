/*
 * Reads the user marked as current from userDao, giving null when none exists.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.getCurrentUser(): AppticsUserInfo? {
    return userDao.getCurrentUser()
}
