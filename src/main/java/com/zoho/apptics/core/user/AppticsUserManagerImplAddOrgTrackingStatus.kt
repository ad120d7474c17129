/*
 * Saves changed user info, such as org tracking status, through userDao.update.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.addOrgTrackingStatus(appticsUserInfo: AppticsUserInfo) {
    userDao.update(appticsUserInfo)
}
