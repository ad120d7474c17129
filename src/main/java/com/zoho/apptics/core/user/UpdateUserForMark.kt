/*
 * Saves the given user's changed fields into its existing row via Room.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.updateUserForMark(userInfo: AppticsUserInfo) {
    userDao.update(userInfo)
}
