/*
 * Stores a new user as the current one and returns the inserted row id.
 */
package com.zoho.apptics.core.user

import androidx.room.withTransaction

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.addUserRowId(newUserInfo: AppticsUserInfo): Long {
    // Running both steps in one transaction makes the flag reset and the insert commit or roll
    // back together.
    return withTransaction {
        userDao.updateIsCurrentToFalse()
        userDao.insert(newUserInfo)
    }
}
