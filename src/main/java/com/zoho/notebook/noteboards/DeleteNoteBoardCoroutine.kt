/*
 * Deletes one noteboard through the activity's zSyncVM and reacts to the result on that same
 * activity.
 */
package com.zoho.notebook.noteboards

import android.widget.Toast
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.DeleteNoteBoardResponse
import com.zoho.notebook_api_kit.response.ErrorResponse

class DeleteNoteBoardCoroutine(private val activity: BoardlistActivity,private val noteboardId:String) {


    /**
     * On success, isNeedToRefresh is set before onBackPress, so the flag is already true when the
     * activity leaves. On failure, only a short toast is shown and no state changes.
     */
    fun run(){
        activity.zSyncVM.deleteNoteBoard(boardId = noteboardId,
            successCallback = { _: SuccessResponse<DeleteNoteBoardResponse> ->
                activity.isNeedToRefresh = true
                activity.onBackPress()
            },failureCallback = {_:ErrorResponse ->
                Toast.makeText(activity,"Noteboard Delete Failed",Toast.LENGTH_SHORT).show()
            })
    }
}
