/*
 * Routes sync and download callbacks from the cloud layer into one VideoFragment, keeping its
 * note, video resource, version list, reminders and playback views current. Most overrides first
 * check that the event concerns the note, resource or session the fragment shows. They then change
 * the fragment's state (mZNote, videoResource, tempNote, mVersions) and call its refresh methods,
 * most often setFileDetails. Some changes apply at once; others wait until the user acts on a
 * snackbar, whose Handler callback then updates the note or deletes it. Resource downloads report
 * status codes, and on completion the view either reloads the player on the local file or keeps
 * streaming.
 */
package com.zoho.notebook.videocard

import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.zoho.notebook.R
import com.zoho.notebook.audio.AudioPlaybackHelper
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.helper.ErrorHandleViewHelper
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.ResourceDetail
import com.zoho.notebook.nb_core.models.TempNote
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.APIVersion
import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse
import com.zoho.notebook.nb_data.zusermodel.VersionNote
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_data.zusermodel.ZResource
import java.io.File
import java.util.Arrays

/**
 * Keeps no state of its own: every callback reads and writes fields of the single VideoFragment
 * passed in.
 */
open class VideoFragmentCloudAdapter(private val videoFragment: VideoFragment): CloudAdapter() {
    override fun onNoteDetailFetch(note: ZNote): Boolean {
        // Acts only when the fetched note is the one on screen, but returns true either way.
        if (note.id == videoFragment.mZNote?.id) {
            // A trashed note redraws the file view and offers a snackbar whose callback scores the
            // delete action (5004 for a copied note, else 5003) and deletes the note; the resource
            // check below still runs afterwards.
            if (note.trashed) {
                videoFragment.setFileDetails()
                videoFragment.showSnackBar(Handler(Handler.Callback {
                    videoFragment.mScore = CommonUtils.getWinningActionScore(videoFragment.mScore, if (videoFragment.isNoteCopied) 5004 else 5003)
                    videoFragment.onDeleteNote(videoFragment.mZNote, videoFragment.isLinkCard, videoFragment.screenHelper)
                    false
                }), videoFragment.mActivity.resources.getString(R.string.notecard_trashed) )
            }

            // With no resources there is nothing to play, so the user is told the file is missing
            // and the fragment backs out.
            if(note.resources == null || note.resources.size == 0) {
                Toast.makeText(videoFragment.activity, R.string.file_missing, Toast.LENGTH_SHORT).show()
                videoFragment.onBackPressed()
            } else {
                videoFragment.hideProgressDialog()
                if(videoFragment.mNoteDetailsProgressDialog != null && videoFragment.mNoteDetailsProgressDialog!!.isShowing) {
                    videoFragment.mNoteDetailsProgressDialog!!.hide()
                }
                if (videoFragment.mZNote != null && videoFragment.mZNote?.id != null) {
                    // Reloads the stored note by id, so setFileDetails reads the saved copy rather
                    // than the fetched object.
                    videoFragment.mZNote = videoFragment.getZNoteDataHelper().getNoteForId(videoFragment.mZNote!!.id)
                }
                videoFragment.setFileDetails()
            }
        }
        return true
    }

    override fun onNoteDownload(status: Int, note: ZNote): Boolean {
        // Returns whether the downloaded note is the one shown; no view changes.
        return note.id == videoFragment.mZNote?.id
    }

    override fun onNoteShareCreate(permission: Int, note: ZNote): Boolean {
        // There is no note id check here, so any created share link dismisses the dialog and
        // reloads the bottom sheet's share data.
        videoFragment.hideProgressDialog()
        videoFragment.updateBottomSheetWithShareData()
        return true
    }

    override fun onNoteShareDelete(note: ZNote): Boolean {
        videoFragment.progressDialog.hide()
        Toast.makeText(videoFragment.mActivity, R.string.shared_link_delete, Toast.LENGTH_SHORT).show()
        videoFragment.updateBottomSheetWithShareData()
        return true
    }

    override fun onNoteShareUpdate(permission: Int, note: ZNote): Boolean {
        // Unlike create and delete, an update leaves the bottom sheet as it is and only confirms
        // with a toast.
        videoFragment.progressDialog.hide()
        Toast.makeText(videoFragment.mActivity, R.string.shared_link_update, Toast.LENGTH_SHORT).show()
        return true
    }

    override fun onNoteTrash(note: ZNote): Boolean {
        if (note.id == videoFragment.mZNote?.id) {
            // Only copies the trashed flag onto the shown note; nothing is redrawn here.
            videoFragment.mZNote?.trashed = note.trashed
        }
        return true
    }

    override fun onNoteUpdate(note: ZNote?, versionNote: VersionNote?): Boolean {
        // Returns false while the fragment is detached, so no snackbar is shown on it.
        if (!videoFragment.isAdded) {
            return false
        }
        if (note?.id == videoFragment.mZNote?.id) {
            // The newer note is applied only when the snackbar callback runs; until then mZNote
            // keeps the old copy.
            videoFragment.showSnackBar(Handler(Handler.Callback {
                videoFragment.mZNote = note
                videoFragment.setFileDetails()
                false
            }), videoFragment.mActivity.resources.getString(R.string.snackbar_sync_update_notebook) )
        }
        return true
    }

    override fun onVersionFetch(apiVersionResponse: APIVersionResponse): Boolean {
        // Assumes the version progress bar exists; the !! throws otherwise.
        videoFragment.mVersionProgressBar!!.visibility = View.GONE
        if (apiVersionResponse.apiVersions != null) {
            // Versions arrive in pages: offset 0 replaces the list and wires the version views,
            // and a later offset appends and refreshes the adapter. Example: a first page 4, 3
            // followed by a page 2, 1 gives 4, 3, 2, 1 before the trim below.
            if (apiVersionResponse.offset == 0) {
                videoFragment.mVersions.clear()
                videoFragment.mVersions.addAll(Arrays.asList<APIVersion>(*apiVersionResponse.apiVersions))
                videoFragment.setVersionsViewAction()
            } else {
                videoFragment.mVersions.addAll(Arrays.asList<APIVersion>(*apiVersionResponse.apiVersions))
                videoFragment.mVersionsAdapter?.notifyDataSetChanged()
            }
            // Drops the last entry when its version parses to 1.0, so with 4, 3, 2, 1 the list
            // ends as 4, 3, 2. Only the last element is checked, once per page, and toFloat throws
            // on a non-numeric version string.
            if (videoFragment.mVersions.size > 0 && videoFragment.mVersions.get(videoFragment.mVersions.size - 1).version.toFloat() == 1f) {
                videoFragment.mVersions.remove(videoFragment.mVersions.get(videoFragment.mVersions.size - 1))
            }
            if (apiVersionResponse.apiVersions.size == 0) {
                // An empty page records that the server has no further versions to page through.
                videoFragment.isVersionsAvailableInRemote = false
            }
        }
        return true
    }

    override fun onVersionDownload(tempNote: TempNote, sessionToken: Long): Boolean {
        // A version download whose session token differs from this fragment's is ignored, as is
        // one for a different note below.
        if(sessionToken != videoFragment.mSessionToken) {
            Log.d("Notes", "Data not belong to this window")
            return true
        }
        if(tempNote.remoteId != videoFragment.mZNote!!.remoteId) {
            return true
        }
        videoFragment.hideProgressDialog()
        // Stores the version before drawing it, so onTempResourceDownload can later read tempNote.
        videoFragment.tempNote = tempNote
        setVersionsContent(tempNote)
        videoFragment.setRevertTextColor(Color.WHITE)
        return true
    }

    private fun setVersionsContent(tempNote: TempNote) {
        // Shows a downloaded version's title and file without touching mZNote.
        videoFragment.mTitle?.setText(tempNote.title)
        videoFragment.setTempFileDetails(tempNote)
    }

    override fun onResourceUpdate(resource: ZResource, remoteId: String): Boolean {
        if(videoFragment.mZNote == null) {
            return true
        }
        // A resource is handled if it is the current videoResource or any resource of the shown
        // note; if the note's resource list is null, the elvis returns early. Example: an update
        // for a resource of another note fails both checks and is dropped.
        if(videoFragment.videoResource?.id != resource.id) {
            val itIsExist = videoFragment.mZNote?.resources?.any {
                it.id == resource.id
            } ?: return true
            if (!itIsExist) {
                return true
            }
        }
        videoFragment.attachNoteToResource(resource)
        if(resource.isActive) {
            val docsDomain = NoteBookBaseApplication.getInstance().userPreferences.docsDomain
            // Any one of the three stream checks is enough to make the resource the playback
            // source and redraw. If none passes and the file exists or the path is empty, nothing
            // further happens.
            if (AudioPlaybackHelper.shouldStreamRecording(resource) ||
                AudioPlaybackHelper.hasStreamableEmbedRecording(resource) ||
                AudioPlaybackHelper.shouldStreamWhileDownloadingVideo(resource, docsDomain)
            ) {
                videoFragment.videoResource = resource
                videoFragment.setFileDetails()
            } else if (!TextUtils.isEmpty(resource.path) && !File(resource.path).exists()) {
                // Local file is missing: offer to download it again
                videoFragment.showSnackBar(Handler(Handler.Callback {
                    videoFragment.startDownloadResource()
                    false
                }), videoFragment.mActivity.resources.getString(R.string.snackbar_sync_update_notebook) )
            }
        } else {
            // An inactive resource only redraws the file details.
            videoFragment.setFileDetails()
        }

        return true
    }

    override fun onResourceDelete(resource: ZResource, remoteId: String): Boolean {
         // Any deleted resource, with no id check, offers the same trash-and-delete snackbar used
         // for a trashed note.
         videoFragment.setFileDetails()
        videoFragment.showSnackBar(Handler(Handler.Callback {
            videoFragment.mScore = CommonUtils.getWinningActionScore(videoFragment.mScore, if (videoFragment.isNoteCopied) 5004 else 5003)
            videoFragment.onDeleteNote(videoFragment.mZNote, videoFragment.isLinkCard, videoFragment.screenHelper)
            false
        }), videoFragment.mActivity.resources.getString(R.string.notecard_trashed) )
        return true
    }

    override fun onResourceDownload(status: Int, resource: ZResource, progress: Int): Boolean {
        if(videoFragment.mZNote == null) {
            return true
        }
        if(videoFragment.videoResource?.id != resource.id) {
            // Uses the same filter as onResourceUpdate: the current videoResource or a resource of
            // the shown note.
            val itIsExist = videoFragment.mZNote?.resources?.any {
                it.id == resource.id
            } ?: return true
            if (!itIsExist) {
                return true
            }
        }

        videoFragment.attachNoteToResource(resource)
        // The status switch touches views, so it runs through runOnUiThread; the filter and attach
        // above run on the calling thread.
        videoFragment.mActivity.runOnUiThread {
            when (status) {
                // Status 8000 hides the details dialog, reloads the note, and shows download
                // progress unless playback is already streaming.
                8000 -> {
                    if (videoFragment.mNoteDetailsProgressDialog != null && videoFragment.mNoteDetailsProgressDialog!!.isShowing()) {
                        videoFragment.mNoteDetailsProgressDialog!!.hide()
                    }

                    if (videoFragment.mZNote != null) {
                        videoFragment.mZNote = videoFragment.getZNoteDataHelper().getNoteForId(videoFragment.mZNote!!.id)
                    }
                    if(!videoFragment.isStreamPlayback) {
                        videoFragment.showProgress()
                    }
                }

                // Status 8002 reloads the note and puts the downloaded resource in its first slot,
                // or adds it to an empty list, so later reads of resources[0] see the new path.
                8002 -> {
                    if (videoFragment.binding.progressBar != null) {
                        videoFragment.binding.progressBar.visibility = View.GONE
                        videoFragment.mZNote = videoFragment.getZNoteDataHelper().getNoteForId(videoFragment.mZNote!!.id)
                        videoFragment.attachNoteToResource(resource)
                        if (videoFragment.mZNote?.resources != null) {
                            if (videoFragment.mZNote?.resources?.size ?: 0 > 0) {
                                videoFragment.mZNote?.resources?.set(0, resource)
                                videoFragment.attachNoteToResource(videoFragment.mZNote?.resources!![0])
                            } else {
                                videoFragment.mZNote?.resources?.add(resource)
                            }

                            // shouldRestartPlaybackAfterDownload decides, from whether playback is
                            // streaming, between reloading the player on the local file and
                            // leaving the running stream alone.
                            if (AudioPlaybackHelper.shouldRestartPlaybackAfterDownload(videoFragment.isStreamPlayback)) {
                                Log.d("VideoPlayback", "Download finished; start LOCAL_FILE playback")
                                videoFragment.setFileDetails()
                            } else {
                                Log.d("VideoPlayback", "Download finished; keep STREAMING_WHILE_DOWNLOADING playback")
                                // 不调用 setFileDetails()，避免重启播放器
                                videoFragment.videoResource = resource
                            }
                        }
                    } else {
                        // Without the progress bar, the same first-slot replacement waits for the
                        // snackbar callback, and playback restarts there only when
                        // shouldRestartPlaybackAfterDownload allows.
                        videoFragment.showSnackBar(Handler(Handler.Callback {
                            if (videoFragment.mZNote!!.resources != null) {
                                videoFragment.mZNote?.resources?.set(0, resource)
                                videoFragment.attachNoteToResource(videoFragment.mZNote!!.resources!![0])
                                if (AudioPlaybackHelper.shouldRestartPlaybackAfterDownload(videoFragment.isStreamPlayback)) {
                                    videoFragment.setFileDetails()
                                }
                            }
                            false
                        }), videoFragment.mActivity.resources.getString(R.string.snackbar_sync_update_notebook) )
                    }
                    // Runs in both branches, after the reload in the first, so the cached snapshot
                    // follows the current mZNote.
                    ImageCacheUtils.replaceSnap(videoFragment.mZNote)
                }

                8008 -> {
                    // Status 8008 shows the bar and sets it to the reported progress value.
                    videoFragment.showProgress()
                    videoFragment.binding.progressBar.progress = progress
                }
            }
        }
        return true
    }

    override fun onTempResourceDownload(status: Int, resourceDetail: ResourceDetail, progress: Int): Boolean {
        // Filters by the version's note remote id; requires mZNote to be set, since the !! throws
        // otherwise.
        if(resourceDetail.noteId != videoFragment.mZNote!!.remoteId) {
            return true
        }

        when(status) {
            8000 -> {
                if (videoFragment.mNoteDetailsProgressDialog != null && videoFragment.mNoteDetailsProgressDialog!!.isShowing()) {
                    videoFragment.mNoteDetailsProgressDialog!!.hide()
                }

                videoFragment.showProgress()
            }

            8002 -> {
                videoFragment.binding.progressBar.visibility = View.GONE
                // Copies the downloaded paths into the stored version's resource detail and
                // redraws it; requires tempNote, which onVersionDownload sets.
                if(videoFragment.tempNote!!.resourceDetail != null) {
                    videoFragment.tempNote!!.resourceDetail.path = resourceDetail.path
                    videoFragment.tempNote!!.resourceDetail.previewPath = resourceDetail.previewPath
                    videoFragment.setTempFileDetails(videoFragment.tempNote!!)
                    if(videoFragment.isNeedToOpenFile) {
                        // The flag is cleared before opening, so a repeated completion does not
                        // open the file twice.
                        videoFragment.isNeedToOpenFile = false
                        videoFragment.openFile()
                    }
                }
            }
            8008 -> {
                videoFragment.showProgress()
                videoFragment.binding.progressBar.progress = progress
            }
        }
        return true
    }

    override fun onResourceTrash(resource: ZResource, remoteId: String): Boolean {
        videoFragment.setFileDetails()
        videoFragment.showSnackBar(Handler(Handler.Callback {
            videoFragment.mScore = CommonUtils.getWinningActionScore(videoFragment.mScore, if (videoFragment.isNoteCopied) 5004 else 5003)
            videoFragment.onDeleteNote(videoFragment.mZNote, videoFragment.isLinkCard, videoFragment.screenHelper)
            false
        }), videoFragment.mActivity.resources.getString(R.string.notecard_trashed) )
        return true
    }

    override fun onReminderUpdate(reminder: ZReminder): Boolean {
        // Reminder changes reach the fragment only while the version view is hidden; the
        // superclass result is returned either way, as in the three reminder callbacks below.
        if(!videoFragment.isVersionVisible) {
            videoFragment.onUpdateReminderFromSync(reminder)
        }
        return super.onReminderUpdate(reminder)
    }

    override fun onReminderDelete(reminder: ZReminder): Boolean {
        if (!videoFragment.isVersionVisible) {
            videoFragment.onDeleteReminderFromSync(reminder)
        }
        return super.onReminderDelete(reminder)
    }

    override fun onReminderCreate(reminder: ZReminder): Boolean {
        if (!videoFragment.isVersionVisible) {
            videoFragment.onCreateReminderFromSync(reminder)
        }
        return super.onReminderCreate(reminder)
    }

    override fun onReminderDetailFetch(reminder: ZReminder): Boolean {
        if (!videoFragment.isVersionVisible) {
            videoFragment.onUpdateReminderFromSync(reminder)
        }
        return super.onReminderDetailFetch(reminder)
    }

    override fun onError(code: Int, sourceType: Int, o: Any): Boolean {
        // Source type 309 with code 9997 or 9998 shows a toast if the activity is still running,
        // then finishes it. Other source types hide the dialog and go to ErrorHandleViewHelper.
        // The payload o is cast to String, so a non-String payload throws.
        if (sourceType == 309) {
            if (code == 9997 || code == 9998) {
                Log.d("Server Error ", "" + code)
                if (videoFragment.mActivity != null && !videoFragment.mActivity.isFinishing) {
                    Toast.makeText(videoFragment.mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show()
                }
                if (videoFragment.mActivity != null) {
                    videoFragment.mActivity.finish()
                }
            }
        } else {
            videoFragment.hideProgressDialog()
            ErrorHandleViewHelper(videoFragment.mActivity).handle(code, o as String, sourceType)
        }
        // Whatever the source type, codes 700 and 701 restore the idle file view: progress hidden,
        // icon fully opaque, tap-to-view shown. Code 701 also shows a generic error toast.
        when(code) {
            700 -> {
                videoFragment.binding.progressBar.visibility = View.GONE
                videoFragment.binding.fileTypeIcon.alpha = 1.0f
                videoFragment.binding.tapToView.visibility = View.VISIBLE
            }

            701 -> {
                videoFragment.binding.progressBar.visibility = View.GONE
                videoFragment.binding.fileTypeIcon.alpha = 1.0f
                videoFragment.binding.tapToView.visibility = View.VISIBLE
                Toast.makeText(videoFragment.activity, R.string.unknown_error, Toast.LENGTH_SHORT).show()
             }
        }
        // This call runs only for errors not already passed to the helper above.
        if (sourceType == 309) {
            ErrorHandleViewHelper(videoFragment.activity).handle(code, o as String, sourceType)
        }
        return true
    }
}
