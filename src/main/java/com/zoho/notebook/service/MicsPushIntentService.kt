/*
 * Uploads stored MICS usage logs to the server and deletes each batch locally once its push
 * succeeds. Logs are read from ZLogRepositry, mapped to APIMicsLog, split into batches of 100, and
 * each batch is posted through APIUtil. A failed push or a missing data helper leaves that batch
 * in storage.
 */
package com.zoho.notebook.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.extensions.getZNoteDataHelper
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.models.APIMicsLog
import com.zoho.notebook.zlog.repositry.ZLogRepositry

class MicsPushIntentService : IntentService("MicsPushIntentService") {

    companion object {
        fun start(context: Context) {
            context.startService(Intent(context, MicsPushIntentService::class.java))
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        val zLogRepository = ZLogRepositry(applicationContext)
        val logs = zLogRepository.getLogsByType("MICS")
        if (logs.isNotEmpty()) {
            @Suppress("DEPRECATION") val pushLogList = logs.map {
                // Null fields become empty strings or 0 so the API model carries no nulls, while
                // the local id is kept for deletion.
                APIMicsLog(it.id, it.featureName ?: "", it.subFeature ?: "", it.segmentBy ?: "", it.timestamp ?: 0L)
            }
            // Logs are pushed in batches of 100
            val batches = pushLogList.chunked(100)
            // For 250 logs this runs three times, with 100, 100 and 50 entries.
            batches.forEach { currentBatch ->
                val postList = currentBatch.map { log ->
                    APIMicsLog(feature_name = log.feature_name,
                            sub_feature = log.sub_feature,
                            segment_by = log.segment_by,
                            timestamp = log.timestamp)
                }

                // The helper is looked up for each batch. When it is null, that batch is skipped
                // and its logs stay for a later run.
                @Suppress("DEPRECATION") val zNoteDataHelper = getZNoteDataHelper()
                if (zNoteDataHelper != null) {
                    APIUtil(this, zNoteDataHelper).pushMicsLogs(object : APIUtil.APIUtilAdapter() {
                        override fun onSuccess() {
                            // The posted copies leave out the id, so ids come from currentBatch.
                            // Null ids are dropped, and those rows are not deleted.
                            val ids = currentBatch.mapNotNull { it.id }
                            zLogRepository.deleteLogsByIds(ids)
                        }

                        override fun onFailure(code: Int) {
                            Log.e("MicsPushIntentService - Server", "mics push failed with code: " + code)
                        }
                    }, postList)
                } else {
                    Log.e("MicsPushIntentService - Server", "mics push failed: ZNoteDataHelper is null")
                }

            }
        }
    }
}
