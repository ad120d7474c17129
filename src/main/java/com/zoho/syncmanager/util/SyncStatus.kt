/*
 * Integer sync status codes whose values fill 1 to 23 with no repeats, so each stored code maps
 * back to exactly one name.
 */
package com.zoho.syncmanager.util

object SyncStatus {

    const val STATUS_READ = 18
    const val STATUS_CREATE = 2
    const val STATUS_MOVE = 11

    const val STATUS_UPDATE = 4
    const val STATUS_TRASH = 6
    const val STATUS_COPY = 13
    const val STATUS_GET = 1
    const val STATUS_SYNCED = 19

    /**
     * Each *_START code is its base code plus one: create 2/3, update 4/5, trash 6/7, un-trash
     * 8/9, move 11/12, group 14/15 and ungroup 16/17.
     */
    const val STATUS_CREATE_START = 3
    const val STATUS_UPDATE_START = 5
    const val STATUS_TRASH_START = 7
    const val STATUS_REMOVE = 10
    const val STATUS_UN_TRASH_START = 9


    const val STATUS_UN_TRASH = 8


    const val STATUS_UPDATE_SMART_CONTENT = 20
    const val STATUS_UPDATE_PATCH = 21

    const val STATUS_UPDATE_MORE_NOTES = 22

    const val STATUS_RE_CREATE = 23
    const val STATUS_GROUP_START = 15
    const val STATUS_GROUP = 14

    const val STATUS_UNGROUP_START = 17
    const val STATUS_MOVE_START = 12
    const val STATUS_UNGROUP = 16


}
