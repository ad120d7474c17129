/*
 * Decides whether a sync capsule still needs queuing by comparing it with capsules already queued
 * for the same modelId. Each optimizer then calls toAddSyncCapsule to queue the capsule, drops it,
 * or deletes queued capsules through ZNoteDataHelper. Some types delete queued capsules instead of
 * being queued themselves. Every optimizer runs inside zNoteDataHelper?.run, so a null helper
 * means nothing is checked, deleted or added, and the result is null.
 */
package com.zoho.notebook.nb_sync.sync.helper

import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper

/**
 * Only 105 and 504 can be dropped; 106, 507 and unlisted types are always added.
 */
fun ZSyncCapsule.optimizeNotebookItems(zNoteDataHelper: ZNoteDataHelper?, toAddSyncCapsule: () -> Any): Unit? {
    return zNoteDataHelper?.run<ZNoteDataHelper, Unit> {
        when (syncType) {
            105 -> {
                if (!hasModelCapsule(this@optimizeNotebookItems,modelId,this@run, 104)) {
                    toAddSyncCapsule()
                }
            }
            // Example: for model 7 with a 104 queued, the queued 105 and 106 for 7 are deleted and
            // this 504 is not added. With only a 106 queued, that 106 is deleted and the 504 is
            // still dropped.
            504 -> {
                if (hasModelCapsule(this@optimizeNotebookItems,modelId,this@run,104)) {
                    deleteSyncCapsuleByTypeAndId(105, modelId.toLong())
                    deleteSyncCapsuleByTypeAndId(106, modelId.toLong())
                } else if (hasModelCapsule(this@optimizeNotebookItems,modelId,this@run,106)) {
                    deleteSyncCapsuleByTypeAndId(106, modelId.toLong())
                } else {
                    toAddSyncCapsule()
                }
            }
            // With a 104 queued, a queued 105 is removed before this capsule is added.
            106 -> {
                if (hasModelCapsule(this@optimizeNotebookItems,modelId,this@run,104)) {
                    deleteSyncCapsuleByTypeAndId(105, modelId.toLong())
                }
                toAddSyncCapsule()
            }
            // With a 104 queued, queued 504 and 105 are removed; the 507 is added either way.
            507 -> {
                if (hasModelCapsule(this@optimizeNotebookItems,modelId,this@run,104)) {
                    deleteSyncCapsuleByTypeAndId(504, modelId.toLong())
                    deleteSyncCapsuleByTypeAndId(105, modelId.toLong())
                }
                toAddSyncCapsule()
            }
            else -> {
                toAddSyncCapsule()
            }
        }
    }
}

/**
 * Every rule here is gated on either 338 or 301 being queued for the model.
 */
fun ZSyncCapsule.optimizeNoteItems(zNoteDataHelper: ZNoteDataHelper?, toAddSyncCapsule: () -> Any): Unit? {
    return zNoteDataHelper?.run<ZNoteDataHelper, Unit> {
        when (syncType) {
            305 -> {
                if (!hasModelCapsule(this@optimizeNoteItems,modelId,this@run,338) &&
                    !hasModelCapsule(this@optimizeNoteItems,modelId,this@run, 301)) {
                    toAddSyncCapsule()
                }
            }
            // With 338 or 301 queued, queued 305 and 303 are removed. Otherwise a queued 303 alone
            // is removed. The 502 is added only when none of the three is queued.
            502 -> {
                if (hasModelCapsule(this@optimizeNoteItems,modelId,this@run,338) ||
                    hasModelCapsule(this@optimizeNoteItems,modelId,this@run, 301)) {
                    deleteSyncCapsuleByTypeAndId(305, modelId.toLong())
                    deleteSyncCapsuleByTypeAndId(303, modelId.toLong())
                } else if (hasModelCapsule(this@optimizeNoteItems,modelId,this@run,303)) {
                    deleteSyncCapsuleByTypeAndId(303, modelId.toLong())
                } else {
                    toAddSyncCapsule()
                }
            }
            303 -> {
                if (hasModelCapsule(this@optimizeNoteItems,modelId,this@run,338) ||
                    hasModelCapsule(this@optimizeNoteItems,modelId,this@run, 301)) {
                    deleteSyncCapsuleByTypeAndId(305, modelId.toLong())
                }
                //add always
                toAddSyncCapsule()
            }
            // 322 behaves like 305: it is dropped when 338 or 301 is queued.
            322 -> {
                if (!hasModelCapsule(this@optimizeNoteItems,modelId,this@run,338) &&
                    !hasModelCapsule(this@optimizeNoteItems,modelId,this@run, 301)) {
                    toAddSyncCapsule()
                }
            }
            // With 338 or 301 queued, queued 502 and 305 are removed; 506 is added in every case.
            506 -> {
                if (hasModelCapsule(this@optimizeNoteItems,modelId,this@run,338) ||
                    hasModelCapsule(this@optimizeNoteItems,modelId,this@run, 301)) {
                    deleteSyncCapsuleByTypeAndId(502, modelId.toLong())
                    deleteSyncCapsuleByTypeAndId(305, modelId.toLong())
                }
                toAddSyncCapsule()
            }
            else -> {
                toAddSyncCapsule()
            }
        }
    }
}

/*
Group Capsule Optimisers
 */
fun ZSyncCapsule.optimizeNoteGroupItems(zNoteDataHelper: ZNoteDataHelper?, toAddSyncCapsule: () -> Any): Unit? {
    // Rules are gated on a queued 700, except 702, which pairs with 712.
    return zNoteDataHelper?.run<ZNoteDataHelper, Unit> {
        when (syncType) {
            710 -> {
                if (!hasModelCapsule(this@optimizeNoteGroupItems, modelId, this@run, 700)) {
                    toAddSyncCapsule()
                }
            }
            // With 700 queued, queued 710 and 704 are removed. Otherwise a queued 704 is removed.
            // The 503 is added only when neither is queued.
            503 -> {
                if (hasModelCapsule(this@optimizeNoteGroupItems, modelId, this@run, 700)) {
                    deleteSyncCapsuleByTypeAndId(710, modelId.toLong())
                    deleteSyncCapsuleByTypeAndId(704, modelId.toLong())
                } else if (hasModelCapsule(this@optimizeNoteGroupItems, modelId, this@run, 704)) {
                    deleteSyncCapsuleByTypeAndId(704, modelId.toLong())
                } else {
                    toAddSyncCapsule()
                }
            }
            508 -> {
                if (hasModelCapsule(this@optimizeNoteGroupItems, modelId, this@run, 700)) {
                    deleteSyncCapsuleByTypeAndId(503, modelId.toLong())
                    deleteSyncCapsuleByTypeAndId(710, modelId.toLong())
                }
                toAddSyncCapsule()
            }
            704 -> {
                if (hasModelCapsule(this@optimizeNoteGroupItems, modelId, this@run, 700)) {
                    deleteSyncCapsuleByTypeAndId(710, modelId.toLong())
                }
                toAddSyncCapsule()
            }
            // A queued 712 and this 702 cancel: the 712 is deleted and the 702 is never added.
            702 -> {
                if (hasModelCapsule(this@optimizeNoteGroupItems, modelId, this@run, 712)) {
                    deleteSyncCapsuleByTypeAndId(712, modelId.toLong())
                } else {
                    toAddSyncCapsule()
                }
            }
            else -> {
                toAddSyncCapsule()
            }
        }
    }
}

// Routes the capsule to the optimizer for its model kind; other types are added unchanged.
fun ZSyncCapsuleHelper.optimizeSyncItems(zSyncCapsule: ZSyncCapsule, toAddSyncCapsule: () -> Any) {
    // A type sent to an optimizer but missing from that optimizer's when falls to its else branch
    // and is added.
    when (zSyncCapsule.syncType) {
        105,
        106,
        504,
        507 -> {
            zSyncCapsule.optimizeNotebookItems(zNoteDataHelper, toAddSyncCapsule)
        }
        305,
        303,
        502,
        506,
        322 -> {
            zSyncCapsule.optimizeNoteItems(zNoteDataHelper, toAddSyncCapsule)
        }
        710,
        704,
        503,
        702,
        508 -> {
            zSyncCapsule.optimizeNoteGroupItems(zNoteDataHelper, toAddSyncCapsule)
        }
        331 -> {
            zSyncCapsule.optimizeTagItems(zNoteDataHelper, toAddSyncCapsule)
        }
        else -> {
            toAddSyncCapsule()
        }
    }
}

fun ZSyncCapsule.optimizeTagItems(zNoteDataHelper: ZNoteDataHelper?, toAddSyncCapsule: () -> Any): Unit? {
    return zNoteDataHelper?.run<ZNoteDataHelper, Unit> {
        when (syncType) {
            // 331 and a queued 330 cancel: the 330 is deleted and the 331 is not added.
            331 -> {
                if (hasModelCapsule(this@optimizeTagItems,modelId,this@run, 330)) {
                    deleteSyncCapsuleByTypeAndId(330, modelId.toLong())
                } else {
                    toAddSyncCapsule()
                }
            }
            else -> {
                toAddSyncCapsule()
            }
        }
    }
}

/**
 * True when a capsule of the given sync type is already queued for the same model; a capsule
 * without a model id never matches.
 */
private fun hasModelCapsule(capsule: ZSyncCapsule, modelId: Long?, dataHelper: ZNoteDataHelper, syncType: Int): Boolean =
    modelId != null && dataHelper.isSyncCapsulePresentByTypeAndId(syncType, modelId)
