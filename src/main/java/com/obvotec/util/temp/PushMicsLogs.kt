/*
 * Converts analytics entries into requests and sends them as one batch, then routes the outcome to
 * the success or failure handler.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.models.APIMicsLog
import com.zoho.notebook_api_kit.data_classes.MicsLogRequest

suspend fun APIUtil.pushMicsLogsWork(analytics: List<APIMicsLog>,callback: APIUtil.APIUtilAdapter) {
    try {
        val list = ArrayList<MicsLogRequest>().apply {
            analytics.forEach {
                add(MicsLogRequest(it.id,it.feature_name,it.sub_feature,it.segment_by,it.timestamp))
            }
        }
        zUiSyncUseCase.syncManager.sendMicsLogDeferred(list,{
            pushMicsLogsSuccess(it,callback)
        },{
            pushMicsLogsFailure(it,callback)
        })
    }catch (ex:Exception) {
        Log.logException(ex)
    }
}
