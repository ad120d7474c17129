package com.zoho.notebook.nb_sync.sync

/**
 * Keys of the command map the sync layer hands to a screen's adapter, and the command codes it
 * carries.
 */
object ZSyncConstants {
    const val ZSYNC_COMMAND = "command"
    const val ZSYNC_STATUS = "status"
    const val ZSYNC_OBJID = "objId"

    const val ZSYNC_FILE_DOWNLOADED = SyncType.SYNC_GET_NOTE_DETAIL
}
