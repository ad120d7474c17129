package com.zoho.notebook.search.activities

import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.MixedModel
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.trashNoteBook
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.search.models.SearchContext
import com.zoho.notebook.search.models.SearchModel
import com.zoho.notebook.widgets.DeleteAlert
import com.zoho.notebook_api_kit.response.Collaborators

@StabilityInferred(parameters = 0)
class RecentSearchActivity : BaseActivity(), EditTextImeBackListener {
    private var privateShareDataHelper: PrivateShareDataHelper? = null
    
    private var searchModel = SearchModel()
    private var searchContext: SearchContext = SearchContext.GLOBAL
    private var contextCollectionId: Long = -1L

    
    private var currentOffset = 0
    private var totalMigratedResources = 0
    private var mSelectedObject: Any? = null

    internal var isLoadMoreLoading = false
    internal var hasMoreResults = false
    internal var apiMixedResults: List<MixedModel> = ArrayList()
    private val userLookupCache = mutableMapOf<String, ZShareEntity?>()
    private var hasLoggedUserDebugInfo = false

    /**
     * Check if item matches the current context (collection-specific filtering)
     */
    private fun isItemMatchesContext(item: Any): Boolean {
        return when (searchContext) {
            // Inside a collection, only notes belonging to that collection and the collection
            // itself pass. Tag and sharedBy filters are not applied in this context.
            SearchContext.INSIDE_COLLECTION, SearchContext.SHARED_INSIDE_COLLECTION -> {
                when (item) {
                    is ZNote -> (item.zNoteGroup?.id ?: -1L) == contextCollectionId
                    is ZNoteGroup -> item.id == contextCollectionId
                    is ZNotebook -> true
                    else -> true
                }
            }
            else -> {
                // In the global context, the tag filter and the sharedBy filter must both pass.
                // The tag check runs first, so the share lookup is skipped for items that fail it.
                val selectedTags = searchModel.tags
                if (selectedTags.isNotEmpty()) {
                    Log.d("Offline SearchFilterModel", "isItemMatchesContext: checking tag filter for item: ${item::class.simpleName}")
                    if (!isItemMatchesTagFilter(item, selectedTags)) {
                        return false
                    }
                }
                val sharedBy = searchModel.sharedBy
                if (sharedBy != null) {
                    Log.d("Offline SearchFilterModel", "isItemMatchesContext: checking sharedBy filter for item: ${item::class.simpleName}")
                    if (!isItemSharedByUser(item, sharedBy)) {
                        return false
                    }
                }
                true
            }
        }
    }

    /**
     * Check if item matches the selected tag filter
     */
    private fun isItemMatchesTagFilter(item: Any, selectedTags: List<ZTag>): Boolean {
        return try {
            if (selectedTags.isEmpty()) {
                return true // No tag filter applied, show all items
            }

            // Tags without an id are ignored. If none of the selected tags has an id, the filter
            // is treated as absent.
            val selectedTagIds = selectedTags.mapNotNull { it.id }
            if (selectedTagIds.isEmpty()) {
                return true // No valid tag IDs, show all items
            }

            when (item) {
                is ZNote -> {
                    // Get tags for this note
                    val noteTagIds = getZNoteDataHelper().getTagsIdForModelTypeAndId(1, item.id!!.toLong())
                    // A note matches only if it carries every selected tag. A partial overlap is
                    // not enough.
                    selectedTagIds.all { selectedTagId ->
                        noteTagIds.contains(selectedTagId)
                    }
                }
                is ZNoteGroup -> {
                    // Tag filters only match notes
                    false
                }
                is ZNotebook -> {
                    false
                }
                else -> {
                    true // Unknown item type, show it
                }
            }
        } catch (e: Exception) {
            // Any failure while reading tags keeps the item visible, so a broken lookup never
            // hides results.
            true // On error, show the item
        }
    }

    /**
     * Helper function to check if item was shared by specific user
     */
    private fun isItemSharedByUser(item: Any, sharedBy: Collaborators): Boolean {
        return try {
            val emailId = sharedBy.email_id
            if (emailId.isNullOrBlank()) return false
            
            // Cached user lookup; the full user list is scanned only once
            val sharedByUser = userLookupCache.getOrPut(emailId) {
                var user = privateShareDataHelper?.getSharedUserForEmail(emailId)
                
                // Scan all share users once if the direct lookup finds nothing
                if (user == null && !hasLoggedUserDebugInfo) {
                    val allUsers = privateShareDataHelper?.getAllShareUsers()
                    // Email matching here ignores case, so it can find a user whose stored email
                    // differs only in case from the filter.
                    val matchingUser = allUsers?.find { it.email?.equals(emailId, ignoreCase = true) == true }
                    hasLoggedUserDebugInfo = true
                    if (matchingUser != null) {
                        // Found in all users but not via getSharedUserForEmail
                        user = matchingUser
                    }
                }
                
                user
            }
            
            // Check if we have the shared user
            if (sharedByUser == null) {
                // Fallback when no share user is known for this email
                return isItemSharedByEmailFallback(item, emailId)
            }
            
            isItemSharedByUserWithEntity(item, sharedByUser)
        } catch (e: Exception) {
            // Unlike the tag filter, a failure here excludes the item.
            false // On error, exclude the item
        }
    }

    /**
     * Helper function to check if item was shared by specific user entity
     */
    private fun isItemSharedByUserWithEntity(item: Any, sharedByUser: ZShareEntity): Boolean {
        return try {
            val sharedByUserId = sharedByUser.id
            val userName = sharedByUser.display_name
            
            Log.d("Offline SearchFilterModel", "Checking if item was shared by user ID: $sharedByUserId ($userName)")
            
            when (item) {
                is ZNote -> {
                    // Check if note was shared by this user by looking at share table
                    val shareTable = privateShareDataHelper?.getShareLookUpOnShareById(sharedByUserId, item.id!!.toLong(), 1)
                    val wasSharedByUser = shareTable != null
                    Log.d("Offline SearchFilterModel", "Note '${item.title}' (id: ${item.id}) shared by user: $wasSharedByUser")
                    wasSharedByUser
                }
                is ZNotebook -> {
                    // Check if notebook was shared by this user by looking at share table
                    val shareTable = privateShareDataHelper?.getShareLookUpOnShareById(sharedByUserId, item.id!!.toLong(), 3)
                    val wasSharedByUser = shareTable != null
                    Log.d("Offline SearchFilterModel", "Notebook '${item.title}' (id: ${item.id}) shared by user: $wasSharedByUser")
                    wasSharedByUser
                }
                is ZNoteGroup -> {
                    // Check if collection was shared by this user by looking at share table
                    val shareTable = privateShareDataHelper?.getShareLookUpOnShareById(sharedByUserId, item.id!!.toLong(), 2)
                    val wasSharedByUser = shareTable != null
                    Log.d("Offline SearchFilterModel", "Collection '${item.title}' (id: ${item.id}) shared by user: $wasSharedByUser")
                    wasSharedByUser
                }
                else -> {
                    Log.d("Offline SearchFilterModel", "Unknown item type for sharedBy filtering: ${item::class.simpleName}")
                    false
                }
            }
        } catch (e: Exception) {
            Log.e("Offline SearchFilterModel", "Error checking if item was shared by user entity", e)
            false
        }
    }

    /**
     * Fallback helper function to check if item was shared by user email when ZShareEntity lookup fails
     */
    private fun isItemSharedByEmailFallback(item: Any, email: String?): Boolean {
        return try {
            if (email.isNullOrBlank()) return false
            
            // Without a known share user no item is considered a match
            when (item) {
                is ZNote -> false
                is ZNotebook -> false
                is ZNoteGroup -> false
                else -> false
            }
        } catch (e: Exception) {
            Log.logException(e)
            false
        }
    }

    /**
     * Check if item is trashed or deleted
     */
    private fun isItemTrashedOrDeleted(item: Any): Boolean {
        return when (item) {
            is ZNote -> item.trashed == true || item.removed == true
            is ZNotebook -> item.trashed == true || item.removed == true
            is ZNoteGroup -> item.trashed == true || item.removed == true
            else -> false
        }
    }

    private fun isVideoFile(note: ZNote): Boolean {
        // A missing template type becomes an empty string, which never equals the video type, so
        // the check moves on to the resource.
        val noteTemplateType = note.zNoteTypeTemplate?.type ?: ""
        if (noteTemplateType == "note/video") return true
        try {
            // Only the first resource is checked. An empty resource list throws here, which is
            // logged and treated as not a video.
            val mimeType = (note.resources[0] as ZResource).mimeType
            if (ZResource.isVideo(mimeType)) return true
        } catch (e: Exception) {
            Log.logException(e)
        }
        return false
    }

    private fun loadMoreResults() {
        // Nothing is requested when the last page reported no more results, or while a page is
        // still loading. This stops duplicate requests for the same offset.
        if (!hasMoreResults || isLoadMoreLoading) return
        // The next page starts after everything already loaded. For example, 20 API results plus 5
        // migrated resources gives an offset of 25. Recomputing it here means a stale
        // currentOffset is never reused.
        currentOffset = apiMixedResults.size + totalMigratedResources
        if (NetworkUtil.isOnline()) triggerApiSearch(currentOffset)
        else triggerOfflineSearch(currentOffset)
    }

    /**
     * Merges cached collaborators with API collaborators.
     * API results take priority, but cached items are preserved if not in API.
     */
    internal fun mergeCollaborators(
        localCollaborators: List<Collaborators>,
        apiCollaborators: List<Collaborators>
    ): List<Collaborators> {
        // A linked map keeps the first-seen order of keys. An API entry that overrides a cached
        // one keeps the cached entry's position.
        val mergedMap = linkedMapOf<String, Collaborators>()
        // 1. Add cached collaborators first
        localCollaborators.forEach { collaborators ->
            val key = collaborators.email_id
                ?.takeIf { it.isNotBlank() }
                ?.lowercase()
                ?: return@forEach

            mergedMap[key] = collaborators
        }
        // 2. Apply API collaborators (override if same email)
        apiCollaborators.forEach { collaborators ->
            val key = collaborators.email_id
                ?.takeIf { it.isNotBlank() }
                ?.lowercase()
                ?: return@forEach

            // Because API entries are written last, they replace the cached entry for the same
            // email.
            mergedMap[key] = collaborators
        }
        return mergedMap.values.toList()
    }

    private fun onPutBackNB(zNotebook: ZNotebook) {
        getZNoteDataHelper()?.putBackNoteBook(zNotebook)
        sendSyncCommand(504, zNotebook.id!!.toLong(), true)
    }

    private fun openNotebook(zNotebook: ZNotebook) {
        // A trashed notebook is not opened directly. The user must first agree to put it back,
        // which restores it and queues a sync before the notebook UI opens.
        if (zNotebook.trashed!!) {
            DeleteAlert(this@RecentSearchActivity, resources.getString(R.string.search_notebook_trash_text), getString(R.string.COM_NOTEBOOK_PUT_BACK), getString(R.string.COM_NOTEBOOK_CANCEL), true, object : DeleteAlert.DeleteAlertListener {
                override fun onYes() {
                    onPutBackNB(zNotebook)
                    openNotebookUI(zNotebook)
                    // The notebook id is recorded as modified so callers can refresh after the
                    // put-back.
                    screenHelper.setIsDataModified(1)
                    screenHelper.addNoteBookId(zNotebook.id!!.toLong())
                }

                override fun onNo() {
                }

            })
            return
        }
        openNotebookUI(zNotebook)
    }

    private fun openNotebookUI(zNotebook: ZNotebook) {
        // The notebook is remembered so it can still be opened after the lock screen returns.
        mSelectedObject = zNotebook
        if (uiOpenUtil.isNeedToShowLockActivity(zNotebook)) {
            showAppLockActivityForResult(1040, zNotebook, 10)
        } else {
            val intent = Intent(this@RecentSearchActivity, NoteBookActivity::class.java)
            intent.putExtra("notebookId", zNotebook.id!!.toLong())
            intent.putExtra("isFromSearch", true)
            startActivityForResult(intent, 1003)
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
        }
    }

    private fun performDeleteProcess(noteId: Long) {
        try {
            val note = getZNoteDataHelper()?.getNoteForId(noteId)
            if (note != null) {
                // Mark note as deleted
                getZNoteDataHelper()?.markNoteDeleted(note)
                // The status is saved after marking the note deleted, so the stored record carries
                // both changes before sync is requested.
                note.destructiveSyncStatus = 6
                getZNoteDataHelper()?.saveNote(note)
                mDataHelper.deleteNote(note)
                
                // Trigger sync
                sendSyncCommand(303, noteId)
                
                Toast.makeText(this@RecentSearchActivity, getString(R.string.notecard_trashed), Toast.LENGTH_SHORT).show()
                
                // Remove from UI
                removeDeletedNoteFromList(noteId)
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    private fun performNoteGroupDeleteProcess(noteGroupId: Long) {
        try {
            val noteGroup = getZNoteDataHelper()?.getNoteGroupForId(noteGroupId)
            if (noteGroup != null) {
                // Mark noteGroup as deleted
                getZNoteDataHelper()?.markNoteGroupDeleted(noteGroup)
                // Collections follow the same order as notes: mark, set status, save, sync, then
                // remove from the list.
                noteGroup.destructiveSyncStatus = 6
                getZNoteDataHelper()?.saveNoteGroup(noteGroup)

                // Trigger sync
                Log.d("HAND_HOLD_LOG_SYNC", "704 enqueue RecentSearchActivity.performNoteGroupDeleteProcess id=$noteGroupId")
                sendSyncCommand(704, noteGroupId)

                Toast.makeText(
                    this@RecentSearchActivity,
                    getString(R.string.snackbar_group),
                    Toast.LENGTH_SHORT
                ).show()

                // Remove from UI
                removeDeletedNoteGroupFromList(noteGroupId)
            }
        } catch (e: Exception) {
            // On failure, only a toast is shown and the collection remains in the list.
            Toast.makeText(this@RecentSearchActivity, "Failed to delete collection", Toast.LENGTH_SHORT).show()
        }
    }

    private fun performNotebookDeleteProcess(notebookId: Long) {
        try {
            val notebook = getZNoteDataHelper()?.getNoteBookForId(notebookId)
            if (notebook != null) {
                // Move notebook to trash
                getZNoteDataHelper()?.trashNoteBook(notebook)
                notebook.destructiveSyncStatus = 6
                getZNoteDataHelper()?.saveNoteBook(notebook)
                
                // Trigger sync
                sendSyncCommand(106, notebookId)
                
                Toast.makeText(this@RecentSearchActivity, getString(R.string.notebook_trashed_notebook), Toast.LENGTH_SHORT).show()
                
                // Remove from UI
                removeDeletedNotebookFromList(notebookId)
            }
        } catch (e: Exception) {
            Toast.makeText(this@RecentSearchActivity, "Failed to delete notebook", Toast.LENGTH_SHORT).show()
        }
    }
}
