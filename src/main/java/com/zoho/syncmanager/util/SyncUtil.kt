/*
 * Decides from a list of SYNC_CAPSULE entries whether a notebook, note group or note action meets
 * its precheck. checkConditionMet gathers each entry's sync_type and tests fixed ids for the
 * chosen PreCheckConditionType. The PreCheckConditionModel values pair mandatory and non-mandatory
 * sync type ids for the three create actions and for their removal counterparts.
 */
package com.zoho.syncmanager.util

import com.zoho.sync.SYNC_CAPSULE

object SyncUtil{

   /**
    * Mutable and starts as true; the getter only returns the stored value.
    */
   var pendingTaskPrintActive: Boolean = true
       get() = field

   // Lists below hold sync type ids of SYNC_CAPSULE entries
   val createNotebookPreCheckSyncItems:  PreCheckConditionModel = PreCheckConditionModel(
          listOf(
               106L, 507L
          ),
          listOf(510L)
      )

    /**
     * Removal models have no non-mandatory ids; notebook removal lists 104 and 105 alongside the
     * creation mandates 106 and 507.
     */
    val createNotebookPreCheckSyncItemsRemoval: PreCheckConditionModel = PreCheckConditionModel(
          listOf(
               104L, 105L, 106L, 507L
          ),
          listOf()
      )

   val createNoteGroupPreCheckSyncItems:  PreCheckConditionModel = PreCheckConditionModel(
          listOf(
               704L, 508L
          ),
          listOf(510L)
      )

    val createNoteGroupPreCheckSyncItemsRemoval: PreCheckConditionModel = PreCheckConditionModel(
          listOf(
               700L, 710L, 704L, 508L
          ),
          listOf()
      )

   /**
    * Note creation has two non-mandatory ids, 510 and 338, while notebook and note group creation
    * have only 510.
    */
   val createNotePreCheckSyncItems: PreCheckConditionModel = PreCheckConditionModel(
       listOf(
           303L, 506L
       ),
       listOf(510L, 338L)
   )

   val createNotePreCheckSyncItemsRemoval= PreCheckConditionModel(
       listOf(
           301L, 305L, 303L, 506L
       ),
       listOf()
   )

    /**
     * Returns true only when the ids hard-coded in the matching branch are present; order and
     * duplicates do not matter, and an empty list gives false for every type. For example, sync
     * types [106, 510] with CREATE_NOTEBOOK give true, but [507, 510] give false because 106 is
     * missing.
     */
    fun List<SYNC_CAPSULE>.checkConditionMet(conditionType: PreCheckConditionType): Boolean {
        val syncItems = this.map { it.sync_type }
        when(conditionType) {
            PreCheckConditionType.CREATE_NOTEBOOK -> {
                // Each create branch needs its first id plus either its second id or 510.
                if(syncItems.contains(106L) && (syncItems.contains(507L) || syncItems.contains(510L)))
                    return true
            }
            PreCheckConditionType.UPDATE_NOTEBOOK -> {
                if (syncItems.contains(106L))
                    return true
            }
           PreCheckConditionType.CREATE_NOTE_GROUP -> {
                if (syncItems.contains(704L) && (syncItems.contains(508L) || syncItems.contains(510L)))
                    return true
            }
            PreCheckConditionType.UPDATE_NOTE_GROUP -> {
                if (syncItems.contains(704L))
                    return true
            }
            // Trashing a note group needs only 710, and no PreCheckConditionModel is defined for
            // it.
            PreCheckConditionType.TRASH_NOTE_GROUP -> {
                if (syncItems.contains(710L))
                    return true
            }
            PreCheckConditionType.CREATE_NOTE -> {
                if(syncItems.contains(303L) && (syncItems.contains(506L) || syncItems.contains(510L)))
                    return true
            }
            PreCheckConditionType.UPDATE_NOTE -> {
                if (syncItems.contains(303L))
                    return true
            }
        }
        // Reached whenever the chosen branch's ids are not all present.
        return false
    }

    /**
     * Both lists default to empty, so either may be omitted.
     */
    data class PreCheckConditionModel(val mandateItems: List<Long> = emptyList(), val nonMandateItems: List<Long> = emptyList())

    enum class PreCheckConditionType {
        CREATE_NOTEBOOK, UPDATE_NOTEBOOK, CREATE_NOTE_GROUP, UPDATE_NOTE_GROUP, CREATE_NOTE, UPDATE_NOTE, TRASH_NOTE_GROUP
    }
}
