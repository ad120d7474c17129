/*
 * An abstract base that implements BaseSyncInterface but leaves every adapter getter abstract, so
 * each concrete subclass must supply all twelve sync adapters.
 */
package com.zoho.syncmanager

/**
 * It declares no state and no method bodies, so subclasses inherit nothing but the duty to
 * override each getter.
 */
abstract class BaseSyncAdapter: BaseSyncInterface{
    /**
     * Declaring each getter as abstract override keeps it abstract here while tying it to the
     * matching interface method.
     */
    abstract override fun smartContentNetworkSyncAdapter(): SmartContentNetworkSyncInterface
    abstract override fun reminderNetworkSyncAdapter(): ReminderNetworkSyncInterface
    abstract override fun userProfileSyncAdapter(): UserProfileSyncInterface
    abstract override fun commonNetworkSyncAdapter(): CommonNetworkSyncInterface
    abstract override fun noteGroupSyncAdapter(): NoteGroupSyncInterface
    abstract override fun noteCardSyncAdapter(): NoteCardSyncInterface
    abstract override fun notebookSyncAdapter(): NotebookSyncInterface
    abstract override fun resourceNetworkSyncAdapter(): ResourceNetworkSyncInterface
    abstract override fun coverSyncAdapter(): CoverSyncInterface
    abstract override fun customSortSyncAdapter(): CustomSortSyncInterface
    abstract override fun tagSyncAdapter(): TagSyncInterface
    abstract override fun syncEventHandlingAdapter(): SyncEventHandlingInterface
}
