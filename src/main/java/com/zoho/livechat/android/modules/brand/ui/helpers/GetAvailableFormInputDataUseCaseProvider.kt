/*
 * Builds a new GetAvailableFormInputDataUseCase around BrandHelper.conversationsRepository on
 * every call, so the repository is read when the object is invoked, not when it loads.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.modules.conversations.domain.usecases.GetAvailableFormInputDataUseCase

@PublishedApi
internal object GetAvailableFormInputDataUseCaseProvider : () -> GetAvailableFormInputDataUseCase {
    override fun invoke(): GetAvailableFormInputDataUseCase =
        GetAvailableFormInputDataUseCase(BrandHelper.conversationsRepository)
}
