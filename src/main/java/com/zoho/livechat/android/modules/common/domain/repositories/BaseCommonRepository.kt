/*
 * Declares two suspending common-module operations, logging debug info and fetching a URL into a
 * file at a given path, each returning a SalesIQResult.
 */
package com.zoho.livechat.android.modules.common.domain.repositories

import com.zoho.livechat.android.modules.common.domain.entities.DebugInfoData
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import java.io.File

interface BaseCommonRepository {
    suspend fun logDebugInfo(debugInfoData: DebugInfoData): SalesIQResult<Unit>
    suspend fun getFile(url: String, filePath: String): SalesIQResult<File>
}
