/*
 * Finds the stored user with the given apptics id, giving null when none matches.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.getUserWithAppticsId(appticsId: String): AppticsUserInfo? {
    return userDao.getUserWithAppticsId(appticsId)
}
