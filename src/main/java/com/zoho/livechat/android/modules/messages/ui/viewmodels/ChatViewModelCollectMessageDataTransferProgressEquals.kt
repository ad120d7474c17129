/*
 * Compares two progress lists, ignoring order: sizes must match and each old entry needs some new
 * entry with the same message id and progress.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress

internal data object ChatViewModelCollectMessageDataTransferProgressEquals : (List<MessageProgress>, List<MessageProgress>) -> Boolean {
    override fun invoke(old: List<MessageProgress>, new: List<MessageProgress>): Boolean {
        // Duplicates may match one entry, so old [A, A] against new [A, B] returns true.
        return old.size == new.size && old.all { oldProgress ->
            new.any { newProgress ->
                oldProgress.messageId == newProgress.messageId && oldProgress.progress == newProgress.progress
            }
        }
    }
}
