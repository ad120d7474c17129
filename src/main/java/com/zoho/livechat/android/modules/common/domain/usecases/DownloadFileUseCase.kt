/*
 * Wraps file download as a use case whose operator invoke passes the URL and target path unchanged
 * to the repository's getFile, so callers write useCase(url, path) inside a coroutine.
 */
package com.zoho.livechat.android.modules.common.domain.usecases

import com.zoho.livechat.android.modules.common.domain.repositories.BaseCommonRepository
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import java.io.File

internal class DownloadFileUseCase(private val commonRepository: BaseCommonRepository) {
    suspend operator fun invoke(url: String, filePath: String): SalesIQResult<File> {
        return commonRepository.getFile(url, filePath)
    }
}
