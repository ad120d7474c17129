/*
 * Collects the sort positions of synced notes, live note groups and notebooks into one list. It
 * then hands that list to the batch sender, starting at the first batch. Any exception thrown
 * inside is logged and not rethrown.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.models.CustomOrder

suspend fun APIUtil.migrateSortOrderDataWork() {
    try {
        val customOrders = mutableListOf<CustomOrder>()
        ///// Notes data

        noteDataHelper.getAllNotes().forEach {
            // Notes without a remote ID are left out.
            if ( it.remoteId != null) {
                customOrders.add(
                        CustomOrder(
                                remoteId = it.remoteId,
                                sortOrder = (it.sortOrder).toDouble(),
                                allNoteOrder = it.allNotesOrder
                        )
                )
            }
        }

        //// Group data

        noteDataHelper.allNoteGroups.filter { it?.removed == false && it.trashed == false }.forEach {
            // Only groups that are neither removed nor trashed and that have a remote ID are sent;
            // groups and notebooks carry no all-notes order.
            if ( it.remoteId != null) {
                customOrders.add(
                        CustomOrder(
                                remoteId =it.remoteId,
                                sortOrder = it.sortOrder.toDouble(),
                                allNoteOrder = null
                        )
                )
            }
        }

        //// Notebook data

        noteDataHelper.allNotebooks.forEach {
            if ( it.remoteId != null) {
                customOrders.add(
                        CustomOrder(
                                remoteId = it.remoteId,
                                sortOrder = it.sortOrder.toDouble(),
                                allNoteOrder = null
                        )
                )
            }
        }
        // The collected list is copied into an ArrayList, and sending starts at batch index 0.
        sendSortMigrationBatchesCoroutine(batchIndex = 0, data = ArrayList(customOrders), util = this)
    }
    catch (ex: Exception) {
        Log.logException(ex)
    }
}
