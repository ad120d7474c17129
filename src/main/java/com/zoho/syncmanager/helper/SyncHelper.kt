/*
 * Gathers the per-area sync helpers behind one object and creates each one lazily on first access,
 * so only the helpers a caller actually uses get built. Every helper except the repository helper
 * receives the adapter passed to this constructor.
 */
package com.zoho.syncmanager.helper

import com.zoho.syncmanager.BaseSyncAdapter

/**
 * Kotlin's default lazy is synchronized, so concurrent first reads of a property still produce a
 * single helper instance.
 */
class SyncHelper(syncAdapter: BaseSyncAdapter) {

    /**
     * This is the only helper built without the sync adapter.
     */
    val mRepoHelper by lazy {
        RepoHelper()
    }

    val mUserProfileSyncHelper by lazy {
        UserProfileSyncHelper(syncAdapter)
    }

    val mCoverSyncHelper by lazy {
        CoverSyncHelper(syncAdapter)
    }

    val mTagSyncHelper by lazy {
        TagSyncHelper(syncAdapter)
    }

    val mNoteGroupSyncHelper by lazy {
        NoteGroupSyncHelper(syncAdapter)
    }

    val mNoteCardSyncHelper by lazy {
        NoteCardSyncHelper(syncAdapter)
    }

    val mNoteBookSyncHelper by lazy {
        NoteBookSyncHelper(syncAdapter)
    }

    val mNetworkSyncHelper by lazy {
        NetworkSyncHelper(syncAdapter)
    }

    val mPaymentsSyncHelper by lazy {
        PaymentsSyncHelper(syncAdapter)
    }

    val mResourceSyncHelper by lazy {
        ResourceSyncHelper(syncAdapter)
    }

    val mReminderSyncHelper by lazy {
        ReminderSyncHelper(syncAdapter)
    }

    val mTrashSyncHelper by lazy {
        TrashSyncHelper(syncAdapter)
    }

    val mCustomSortSyncHelper by lazy {
        CustomSortSyncHelper(syncAdapter)
    }

}
