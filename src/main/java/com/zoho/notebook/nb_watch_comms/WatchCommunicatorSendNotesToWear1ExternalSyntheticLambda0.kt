/*
 * Routes one success callback to the onDataItemSent handler picked by classId, so a single type
 * serves eleven send paths.
 */
package com.zoho.notebook.nb_watch_comms

import com.google.android.gms.wearable.DataItem

class WatchCommunicatorSendNotesToWear1ExternalSyntheticLambda0(private val classId: Int) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        // classId 0 through 9 each select one handler; any other value, such as 10 or -1, goes to
        // WatchSyncUtilPushDataToWearFromReq1. Each branch casts the value to DataItem, so a value
        // of another type throws ClassCastException.
        when(classId) {
            0 -> WatchCommunicatorSendNotesToWear1.onDataItemSent((value as DataItem))
            1 -> WatchCommunicatorRefreshContentAndSyncToWear1.onDataItemSent((value as DataItem))
            2 -> WatchCommunicatorSendConnectionRequestToWear1.onDataItemSent((value as DataItem))
            3 -> WatchCommunicatorSendDeletedNoteListToWear1.onDataItemSent((value as DataItem))
            4 -> WatchCommunicatorSendSearchResultsNoteListToWear1.onDataItemSent((value as DataItem))
            5 -> WatchCommunicatorSendUserLogInTriggerToWear1.onDataItemSent((value as DataItem))
            6 -> WatchCommunicatorSendUserLogoutTriggerToWear1.onDataItemSent((value as DataItem))
            7 -> WatchCommunicatorSendUserPrefToWear11.onDataItemSent((value as DataItem))
            8 -> WatchCommunicatorSplitAndSendNotesToWear1.onDataItemSent((value as DataItem))
            9 -> WatchCommunicatorUpdateNoteIdForCreatedNoteInWear2.onDataItemSent((value as DataItem))
            else -> WatchSyncUtilPushDataToWearFromReq1.onDataItemSent((value as DataItem))
        }
    }

}
