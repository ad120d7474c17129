/*
 * Builds a new DownloadFileUseCase on each invocation and passes ZSIQAVCallHelper.commonRepository
 * to its constructor.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.common.domain.usecases.DownloadFileUseCase

internal object ZSIQAVCallHelperdownloadFileUseCase2 : Function0<DownloadFileUseCase> {
    public override fun invoke(): DownloadFileUseCase {
        return DownloadFileUseCase(ZSIQAVCallHelper.commonRepository)
    }
}
