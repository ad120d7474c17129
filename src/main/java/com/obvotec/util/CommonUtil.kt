/*
 * Preference-backed helpers for building file download addresses and recording a successful sync.
 */
package com.obvotec.util

import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import java.util.Date

object CommonUtil {

    /**
     * Receiver is the file id; e.g. "abc" with entity "e1" ends in "abc?x-cli-msg=e1", and a null
     * entity omits the query.
     */
    fun String.getFileDownloadUrl(entityId: String?) = if (entityId != null) NoteBookBaseApplication.getInstance().userPreferences.downloadDomainServer + "/v1/workdrive/download/" + this + "?x-cli-msg=" + entityId else NoteBookBaseApplication.getInstance().userPreferences.downloadDomainServer + "/v1/workdrive/download/" + this

    fun UserPreferences.successHandle() {
        // Only these two error codes are cleared; the shown sync time updates regardless.
        if (syncErrorCode == 1009 || syncErrorCode == 1138) {
            syncErrorCode = 0
        }
        lastSyncTimeToShow = Date().time
    }
}
