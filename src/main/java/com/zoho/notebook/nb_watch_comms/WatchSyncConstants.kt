/*
 * Constants for phone-to-watch traffic: data-item paths and the sync-type codes that
 * WatchCommunicator.sendSyncDataToWear handles. There, 1005 has no branch.
 */
package com.zoho.notebook.nb_watch_comms

object WatchSyncConstants {
    const val PATH_FROM_HANDHOLD_TO_WEAR_NOTE_CREATE_UPDATE = "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/NOTE_CREATE_UPDATE"
    const val PATH_FROM_HANDHOLD_TO_WEAR_NOTE_DELETE = "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/NOTE_DELETE"
    const val PATH_FROM_HANDHOLD_TO_WEAR_NOTE_COLOR = "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/NOTE_COLOR"
    const val PATH_FROM_HANDHOLD_TO_WEAR_NOTE_FAVOURITE_UN_FAVOURITE = "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/NOTE_FAVOURITE_UN_FAVOURITE"


    /**
     * sendSyncDataToWear matches these values as raw literals, so changing one here does not
     * change that switch.
     */
    const val WATCH_SYNC_TYPE_NOTE_CREATE = 1000
    const val WATCH_SYNC_TYPE_NOTE_UPDATE = 1001
    const val WATCH_SYNC_TYPE_NOTE_DELETE = 1002
    const val WATCH_SYNC_TYPE_NOTE_FAVOURITE = 1003
    const val WATCH_SYNC_TYPE_NOTE_SORT_ORDER = 1004
    const val WATCH_SYNC_TYPE_NOTE_COLOR = 1005
    const val WATCH_SYNC_TYPE_DELETE_NOTEBOOK = 1006

}
