/*
 * Lists a note's versions in a bottom sheet and swaps the list for a VersionContentView when one
 * is tapped. loadVersions fills VersionsListAdapter from the versions stored on the device for a
 * guest, or from the server through APIUtil otherwise, hiding the progress view in every case. The
 * content view reports back through versionViewListener: back restores the list, and a revert
 * releases any write lock held, sends VERSION_REVERTED with the note id to the parent fragment
 * manager and closes the sheet. Before a revert on a note the user shares, the write lock is taken
 * and kept in writeLockedNote.
 */
package com.zoho.notebook.versions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obvotec.util.temp.APIUtil
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.obvotec.viewmodel.ZSyncVM
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.databinding.VersionBottomSheetRootContainerBinding
import com.zoho.notebook.databinding.VersionViewBinding
import com.zoho.notebook.guestversions.GuestVersionUtils
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.APIVersion
import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.models.APIWriteLockDevice

/**
 * The saved versions of the note given as "noteId", newest first; a tapped version opens in a
 * [VersionContentView] in place of the list. A guest's versions are the ones kept on the device.
 */
class VersionBottomSheet : BottomSheetDialogFragment(), VersionsListAdapter.VersionAdapterListener {

    companion object {
        /** Fragment result key sent to the screen that opened the sheet once a version is made the latest. */
        const val VERSION_REVERTED = "versionReverted"
    }

    /**
     * onRevertWriteLockNeeded answers through the given VersionWriteModeListener once writing is
     * allowed, and does not answer when the lock fails or the note is missing.
     */
    interface VersionViewListener {
        fun onVersionContentBack()
        fun onVersionReverted()
        fun onSaveAsNewNote(noteId: Long?)
        fun onRevertWriteLockNeeded(listener: VersionWriteModeListener)
    }

    interface VersionWriteModeListener {
        fun onWriteModeAcquired()
    }

    private lateinit var binding: VersionBottomSheetRootContainerBinding
    private lateinit var versionBinding: VersionViewBinding
    private lateinit var adapter: VersionsListAdapter
    private val zNoteDataHelper: ZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
    /**
     * Read from the arguments on each use; requireArguments throws when the sheet was shown
     * without any.
     */
    private val noteId: Long get() = requireArguments().getLong("noteId")
    /**
     * Set only after a write lock is granted, so onVersionReverted gives back a lock only when
     * this sheet took it.
     */
    private var writeLockedNote: ZNote? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VersionBottomSheetRootContainerBinding.inflate(inflater, container, false)
        // The list is inflated straight into versionViewContainer, while a tapped version's
        // content goes into versionContentContainer.
        versionBinding = VersionViewBinding.inflate(inflater, binding.versionViewContainer, true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isSharedNote = PrivateShareDataHelper(zNoteDataHelper).isNoteOrParentSharedWithMe(noteId)
        versionBinding.title.setText(R.string.GENERAL_TEXT_VERSIONS)
        adapter = VersionsListAdapter(requireActivity(), isSharedNote, this)
        // With no stored note the adapter keeps its default colour.
        zNoteDataHelper.getNoteForId(noteId)?.let { adapter.setColor(it.color) }
        versionBinding.versionRecycleList.layoutManager = LinearLayoutManager(requireContext())
        versionBinding.versionRecycleList.adapter = adapter
        loadVersions()
    }

    private fun loadVersions() {
        if (AccountUtil().isGuest()) {
            // A guest version is named by its place among the stored ones, 1 being the oldest.
            val versions = GuestVersionUtils.fetchVersionsforNoteId(noteId).sortedBy { it.versionNumber }
            // After the sort and numbering the list is reversed so the newest comes first: three
            // stored versions are shown as 3, 2, 1.
            adapter.setApiVersions(versions.mapIndexed { index, guestVersion ->
                APIVersion().apply {
                    version = (index + 1).toString()
                    createdDate = guestVersion.createdDate
                }
            }.reversed())
            versionBinding.versionsProgressView.visibility = View.GONE
            return
        }
        versionBinding.versionsProgressView.visibility = View.VISIBLE
        // The result can come off the main thread, hence runOnUiThread; when the fragment has no
        // activity any more the UI update is skipped.
        APIUtil(requireActivity(), zNoteDataHelper).getNoteVersions(zNoteDataHelper.getNoteForId(noteId), 0, object : APIUtil.APIUtilAdapter() {
            override fun onVersionsFetch(apiVersionResponse: APIVersionResponse) {
                activity?.runOnUiThread {
                    versionBinding.versionsProgressView.visibility = View.GONE
                    // A null version array shows an empty list.
                    adapter.setApiVersions(apiVersionResponse.apiVersions?.toList().orEmpty())
                }
            }

            override fun onFailure(code: Int) {
                activity?.runOnUiThread {
                    versionBinding.versionsProgressView.visibility = View.GONE
                    Toast.makeText(activity, R.string.something_wrong, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    override fun onClick(apiVersion: APIVersion, position: Int) {
        val zSyncVM = ViewModelProvider(requireActivity())[ZSyncVM::class.java]
        // Each tap builds a fresh content view and replaces any earlier one; the flag passed to
        // setAPIVersion is true only for the first row.
        val contentView = VersionContentView(requireActivity(), noteId, null, zSyncVM, versionViewListener)
        binding.versionContentContainer.removeAllViews()
        binding.versionContentContainer.addView(contentView)
        binding.versionViewContainer.visibility = View.GONE
        binding.versionContentContainer.visibility = View.VISIBLE
        contentView.setAPIVersion(apiVersion, position == 0)
    }

    private val versionViewListener = object : VersionViewListener {
        override fun onVersionContentBack() {
            binding.versionContentContainer.removeAllViews()
            binding.versionContentContainer.visibility = View.GONE
            binding.versionViewContainer.visibility = View.VISIBLE
        }

        override fun onVersionReverted() {
            // The lock, if any, is given back before the result is sent, and the field is cleared
            // so it is not revoked twice.
            writeLockedNote?.let { PrivateSharingCloudBroker(requireActivity(), zNoteDataHelper, null).revokeWriteLock(it) }
            writeLockedNote = null
            // The result carries the note id under noteId for the screen listening on
            // VERSION_REVERTED.
            parentFragmentManager.setFragmentResult(VERSION_REVERTED, Bundle().apply { putLong("noteId", noteId) })
            dismiss()
        }

        // The sheet closes; the new note's id is not used here.
        override fun onSaveAsNewNote(noteId: Long?) {
            dismiss()
        }

        /** A note shared by the user is written only under the write lock; any other note at once. */
        override fun onRevertWriteLockNeeded(listener: VersionWriteModeListener) {
            // Without a stored note nothing happens and the listener is not told.
            val note = zNoteDataHelper.getNoteForId(noteId) ?: return
            // A note the user does not share can be written at once, with no lock.
            if (!PrivateShareDataHelper(zNoteDataHelper).isNoteOrParentSharedByMe(noteId)) {
                listener.onWriteModeAcquired()
                return
            }
            PrivateSharingCloudBroker(requireActivity(), zNoteDataHelper, object : PrivateSharingCloudBroker.Adapter() {
                // Both success forms end in onLocked; the second passes on the note the broker
                // returns.
                override fun onWriteLockSuccess(noteSize: Long) {
                    onLocked(note, listener)
                }

                override fun onWriteLockSuccess(noteSize: Long, note: ZNote) {
                    onLocked(note, listener)
                }

                // A lock held by another device and any other failure show the same toast and
                // leave the listener uncalled.
                override fun onWriteLockFailure(user: APIShareUser, apiWriteLockDevice: APIWriteLockDevice?) {
                    showFailure()
                }

                override fun onFailure(code: Int?) {
                    showFailure()
                }
            }).getWriteLock(note)
        }
    }

    private fun onLocked(note: ZNote, listener: VersionWriteModeListener) {
        activity?.runOnUiThread {
            // The note is stored on the main thread together with the callback, so
            // onVersionReverted finds it there.
            writeLockedNote = note
            listener.onWriteModeAcquired()
        }
    }

    private fun showFailure() {
        activity?.runOnUiThread {
            Toast.makeText(activity, R.string.something_wrong, Toast.LENGTH_SHORT).show()
        }
    }
}
