/*
 * Exposes one GetCallDepartmentsUseCase, built on first access over the helper's calls repository
 * and then reused.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.calls.domain.usecases.GetCallDepartmentsUseCase

/**
 * Lazily created use case for getCallDepartments.
 */
internal val ZSIQAVCallHelper.getCallDepartmentsUseCase: GetCallDepartmentsUseCase by lazy {
    GetCallDepartmentsUseCase(ZSIQAVCallHelper.callsRepository)
}
