/*
 * Keeps the app's public covers in step with the server. getPublicCovers fetches the remote list,
 * deletes local covers the server no longer lists, and queues a type 204 sync item for each listed
 * cover not yet downloaded. getPublicCover handles one such item: it downloads the image, writes
 * the full file and a scaled preview, and mirrors the paths into a notebook cover record. Cover
 * rows are shared through cloudBroker's zAppDataHelper and noteDataHelper. Outcomes go to the
 * SyncHandler through resume, resumeWithFailure, markError or CloudBroker's error handlers.
 */
package com.zoho.notebook.nb_sync.sync.api

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.zoho.notebook.db.app.entity.ZPublicCover
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZCover
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APICoverResponse
import com.zoho.notebook.nb_sync.sync.models.APIError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class CoverCloudBroker(private val context: Context, val cloudBroker: CloudBroker, private val syncCapsuleHelper: ZSyncCapsuleHelper) {

    /**
     * Downloads the image for one public cover, looked up by the sync item's modelId. A missing
     * cover, or one without a remoteId, marks the item as an error. An already downloaded cover
     * resumes at once as a success, so repeated items for the same cover make no request.
     */
    fun getPublicCover(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val publicCover = cloudBroker.zAppDataHelper.getPublicCoverForId(syncItem.modelId.toLong())
        if (publicCover == null) {
            Log.d("SyncManager", "Cover is null")
            syncHandler.markError(syncItem)
            return
        }

        if (publicCover.downloaded!!) {
            Log.e("SyncManager", "Cover already downloaded")
            syncHandler.resume(syncItem, true)
            return
        }

        if (TextUtils.isEmpty(publicCover.remoteId)) {
            Log.e("SyncManager", "Cover id is null")
            syncHandler.markError(syncItem)
            return
        }
        // RestClient.invalidateCloud is called before building the client that carries this
        // download's progress listener.
        RestClient.invalidateCloud()
        // The listener marks the cover downloaded once progress reaches 100 percent or the stream
        // reports completion; for example, 512 of 512 bytes gives (512 / 512f * 100).toInt() =
        // 100. The flag is saved during the transfer, before the file is written, and the
        // IOException path below sets it back to false.
        val cover = RestClient.cloud(syncItem.urlPrefix, syncItem.baseDomain, syncItem.isPfx, { amountRead, total, isCompleted ->
            if ((amountRead / total.toFloat() * 100).toInt() >= 100 || isCompleted) {
                publicCover.downloaded = true
                cloudBroker.zAppDataHelper.insertOrUpdate(publicCover)
            }

        }, syncItem.getoAuthToken()).getPublicCover(publicCover.remoteId)

        Log.logUrl(cover.request().url.toString())
        // Both failure paths hand the sync item, handler and call to CloudBroker's shared
        // handlers.
        cover.enqueue(object : APICallback<ResponseBody>(null) {
            override fun failure(restError: APIError) {
                cloudBroker.failureHandle(restError, syncItem, syncHandler, cover)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                cloudBroker.errorHandle(t, syncItem, syncHandler, call)
            }

            override fun success(response: ResponseBody?, headers: Headers, responseCode: Int) {
                if (response == null) {
                    return
                }

                // File writing and bitmap decoding run in an IO coroutine off the callback. The
                // sync item is resumed from inside this coroutine, after all database writes.
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        // A cover without a name gets a generated file name. That name is stored
                        // on the cover and reused for the preview file.
                        if (TextUtils.isEmpty(publicCover.name)) {
                            publicCover.name = StorageUtils.getFileName()
                        }
                        // The file extension is the MIME subtype of the response, so image/png
                        // gives png.
                        val coverFilePath = cloudBroker.storageUtil.writeCustomCover(response.byteStream(), publicCover.name, response.contentType().toString().split("/")[1])
                        publicCover.path = coverFilePath

                        val fileSizeInKB = StorageUtils.getFileSizeInKB(coverFilePath)
                        // The size is measured in chunks of 150 KB. For example, 250 KB is under 2
                        // chunks (quality 80, sample 1), 450 KB is 3 chunks (quality 60, sample
                        // 2), and 700 KB is over 4 chunks (quality 40, sample 4).
                        val chunkSize = 150
                        var compressQuality = 80
                        var sampleSize = 1
                        // Larger files get a coarser sample size and lower preview quality
                        if (fileSizeInKB / chunkSize < 2) {
                            compressQuality = 80
                            sampleSize = 1
                        } else if (fileSizeInKB / chunkSize >= 2 && fileSizeInKB / chunkSize < 4) {
                            compressQuality = 60
                            sampleSize = 2
                        } else {
                            compressQuality = 40
                            sampleSize = 4
                        }

                        val coverBitmap = cloudBroker.storageUtil.getCoverPreviewImage(coverFilePath, sampleSize)
                        val coverPreviewFilePath = cloudBroker.storageUtil.writeCustomCoverPreview(coverBitmap, publicCover.name,
                                response.contentType().toString().split("/")[1], compressQuality)
                        publicCover.previewPath = coverPreviewFilePath
                        // The bitmap is only needed to write the preview file, so it is recycled
                        // right afterwards to free its pixel memory.
                        if (coverBitmap != null && !coverBitmap.isRecycled) {
                            coverBitmap.recycle()
                        }
                        // The public cover's path and previewPath are saved before any notebook
                        // cover is touched.
                        cloudBroker.zAppDataHelper.insertOrUpdate(publicCover)

                        // A notebook cover is only created or updated when there is a zuid and the
                        // account is either a guest or logged in.
                        if (!TextUtils.isEmpty(cloudBroker.accountUtil.zuid) && (cloudBroker.accountUtil.isGuest || cloudBroker.accountUtil.isLoggedIn)) {
                            // An existing notebook cover with the same remoteId gets the new file
                            // paths, icon path and feature id. Otherwise a new stock, untrashed
                            // cover is built from the public cover, with both sync statuses set to
                            // 19 and isNew set to false when the public cover's value is null.
                            var syncedCover = cloudBroker.noteDataHelper.getNoteBookCoverForRemoteId(publicCover.remoteId)
                            if (syncedCover != null) {
                                syncedCover.path = publicCover.path
                                syncedCover.previewPath = publicCover.previewPath
                                syncedCover.status = 8002
                                syncedCover.iconPath = publicCover.iconPath
                                syncedCover.featureId = publicCover.featureId
                                cloudBroker.noteDataHelper.saveCover(syncedCover)
                            } else {
                                syncedCover = ZCover()
                                syncedCover.setConstructiveSyncStatus(19)
                                syncedCover.setDestructiveSyncStatus(19)
                                syncedCover.name = publicCover.name
                                syncedCover.remoteId = publicCover.remoteId
                                syncedCover.status = 8002
                                syncedCover.trashed = false
                                syncedCover.stock = true
                                syncedCover.path = publicCover.path
                                syncedCover.previewPath = publicCover.previewPath
                                syncedCover.iconPath = publicCover.iconPath
                                syncedCover.featureId = publicCover.featureId
                                syncedCover.isNew = publicCover.isNew ?: false

                                cloudBroker.noteDataHelper.saveCover(syncedCover)
                            }
                        }
                    } catch (e: IOException) {
                        // On a write failure the downloaded flag set by the progress listener is
                        // cleared and saved, so a later getPublicCovers run queues this cover
                        // again.
                        Log.logException(e)
                        publicCover.downloaded = false
                        cloudBroker.zAppDataHelper.insertOrUpdate(publicCover)
                        syncHandler.resumeWithFailure(syncItem)
                        return@launch
                    }
                    // A failed file write resumes with failure above, so it does not stall the
                    // sync queue.
                    syncHandler.resume(syncItem, true)
                }
            }
        })

    }

    /**
     * Reconciles the local public-cover table with the server list. Covers present only locally
     * are deleted, along with their notebook cover if no notebook uses it. Every listed cover is
     * inserted or updated, and it is queued as a type 204 sync item while its image is not
     * downloaded.
     */
    fun getPublicCovers(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val covers = RestClient.cloud(syncItem.urlPrefix, syncItem.baseDomain, syncItem.isPfx, syncItem.getoAuthToken()).getPublicCovers(true)
        Log.logUrl(covers.request().url.toString())
        covers.enqueue(object : Callback<APICoverResponse> {
            override fun onFailure(call: Call<APICoverResponse>, t: Throwable) {
                cloudBroker.errorHandle(t, syncItem, syncHandler, call)
            }

            override fun onResponse(call: Call<APICoverResponse>, response: Response<APICoverResponse>) {
                val coverResponse = response.body()
                // Success is judged on the raw HTTP status. A successful response with no body
                // resumes the item as unsuccessful, and a body whose code is not 200 resumes with
                // failure.
                if (response.raw().isSuccessful) {
                    if (coverResponse == null) {
                        syncHandler.resume(syncItem, false)
                        return
                    }
                    if (coverResponse.code == 200) {
                        val remoteCovers = ArrayList<String?>()
                        for (cover in coverResponse.apiCovers) {
                            remoteCovers.add(cover.cover_id)
                        }
                        val localCovers = ArrayList<String?>()
                        for (cover in cloudBroker.zAppDataHelper.getAllPublicCovers()) {
                            localCovers.add(cover?.remoteId)
                        }
                        // After removeAll, localCovers holds the remote ids that exist locally but
                        // are missing from the server list; for example, local [a, b, c] and
                        // remote [b, c, d] leave [a].
                        localCovers.removeAll(remoteCovers)
                        for (remoteId in localCovers) {
                            val publicCover = cloudBroker.zAppDataHelper.getPublicCoverForRemoteId(remoteId!!)
                            if (publicCover != null) {
                                cloudBroker.zAppDataHelper.deletePublicCover(publicCover)
                            }
                            val noteBookCover = cloudBroker.noteDataHelper.getNoteBookCoverForRemoteId(remoteId)
                            if (noteBookCover != null) {
                                // A notebook cover still used by any notebook is kept, so those
                                // notebooks keep their cover row.
                                if (cloudBroker.noteDataHelper.getNoteBooksForCoverId(noteBookCover.id.toLong()).size == 0) {
                                    cloudBroker.noteDataHelper.removeNoteBookCover(noteBookCover)
                                }
                            }
                        }
                        for (cover in coverResponse.apiCovers) {
                            val currentCover = cloudBroker.zAppDataHelper.getPublicCoverForRemoteId(cover.cover_id)
                            if (currentCover == null) {
                                val newCover = ZPublicCover()
                                newCover.name = cover.name
                                newCover.downloaded = false
                                newCover.remoteId = cover.cover_id
                                newCover.featureId = cover.feature_id
                                newCover.isNew = cover.isNew

                                // The cover is saved before its id is read into the sync item's
                                // modelId, which getPublicCover uses to look the cover up.
                                cloudBroker.zAppDataHelper.insertOrUpdate(newCover)

                                // This local syncItem shadows the method's parameter only inside
                                // this block, so the resume call at the end still uses the item
                                // for the list request.
                                val syncItem = ZSyncCapsule()
                                syncItem.syncType = 204
                                syncItem.syncObject = newCover
                                syncItem.modelId = newCover.id
                                syncHandler.addNewSyncItem(syncItem)
                            } else {
                                // An existing cover keeps its download state; only isNew is
                                // refreshed from the server before the download check.
                                currentCover.isNew = cover.isNew
                                cloudBroker.zAppDataHelper.insertOrUpdate(currentCover)
                                if (!currentCover.downloaded!!) {
                                    val syncItem = ZSyncCapsule()
                                    syncItem.syncType = 204
                                    syncItem.syncObject = currentCover
                                    syncItem.modelId = currentCover.id
                                    syncHandler.addNewSyncItem(syncItem)
                                }
                            }
                        }
                        syncHandler.resume(syncItem, true)
                    } else {
                        syncHandler.resumeWithFailure(syncItem)
                    }
                } else {
                    val error = response.errorBody()
                    // For a non-successful response, the error body is parsed with Gson as an
                    // APIError and handed to CloudBroker's failure handler.
                    val apiError = Gson().fromJson(error!!.string(), APIError::class.java)
                    cloudBroker.failureHandle(apiError, syncItem, syncHandler, call)
                }
            }
        })
    }
}
