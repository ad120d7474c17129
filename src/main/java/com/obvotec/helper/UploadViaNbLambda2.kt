/*
 * Handles a failed upload as a function object. It casts the value to ErrorResponse, sets the
 * resource to status 2, sends a finished event with false, stores the server message or a
 * code-based text on a copy read back by id, and calls onUploadServiceSuccess. A non-zero classId
 * also queues the resource again before the event is sent.
 */
package com.obvotec.helper

import com.zoho.syncmanager.data.TableColumnValues
import com.zoho.syncmanager.DbUtil
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook_api_kit.response.BaseResponse
import com.zoho.notebook_api_kit.response.ErrorResponse

class UploadViaNbLambda2(
    val resource: ZResource,
    val helper: ZNoteDataHelper,
    val service: UploadService,
    val classId: Int
) : (Any?) -> Unit {

    override fun invoke(error: Any?) {
        // Any value that is not an ErrorResponse makes this cast throw.
        val response: BaseResponse = error as ErrorResponse
        resource.constructiveSyncStatus = 2
        helper.saveResource(resource)
        if (classId != 0) {
            // This variant queues the resource for upload again
            service.zUiSyncUseCase.syncManager.uploadResource(resource.id, extra = null, priority = DbUtil.Priority.NORMAL, udStatus = TableColumnValues.UDStatus.UPLOAD)
        }
        service.sendSyncFinishedEvent(resource.noteId.toLong(), resource.id, false)
        val dbHelper = helper
        val zResource = dbHelper.getResourceForId(resource.id)
        val message = response.message
        if (message != null && message.length != 0) {
            zResource?.errorMsg = response.message
        } else {
            // An empty message with code 404 stores "File Creation Failed in  NB create : code :
            // 404".
            zResource?.errorMsg = "File Creation Failed in  NB create : code : " + response.code
        }
        dbHelper.saveResource(zResource)
        Log.d("SyncManager", "UploadService : " + zResource?.errorMsg)
        service.onUploadServiceSuccess()
    }
}
