/*
 * Factory for the common repository. It reads ZSIQAVCallHelper.application when it is invoked and
 * passes that value to CommonRepository.getInstance.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.common.data.repositories.CommonRepository

internal object ZSIQAVCallHelpercommonRepository2 : Function0<CommonRepository> {
    public override fun invoke(): CommonRepository {
        return CommonRepository.getInstance(application = ZSIQAVCallHelper.application)
    }
}
