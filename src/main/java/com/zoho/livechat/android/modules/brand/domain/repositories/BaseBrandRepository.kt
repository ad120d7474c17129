/*
 * Declares the brand repository contract that the use cases in this package forward to, and every
 * operation returns a SalesIQResult rather than a bare value. Form checks, reads and clears are
 * plain calls, while syncForm and syncStatus suspend and so must run inside a coroutine.
 */
package com.zoho.livechat.android.modules.brand.domain.repositories

import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult

internal interface BaseBrandRepository {
    fun isFormEmpty(
        appStatus: AppStatus,
        acknowledgementKey: String?,
        departmentId: String?,
        isTriggeredChat: Boolean
    ): SalesIQResult<Boolean>
    fun isFormSynced(
        appStatus: AppStatus
    ): SalesIQResult<Boolean>
    /**
     * Accepts a nullable status, unlike the other form methods, which need one.
     */
    fun clearForm(
        appStatus: AppStatus?
    ): SalesIQResult<Unit>
    /**
     * Targets only the current form message, separately from clearForm.
     */
    fun clearCurrentFormMessage(): SalesIQResult<Unit>
    fun getForm(
        appStatus: AppStatus
    ): SalesIQResult<Form>
    fun getCurrentFormMessage(): SalesIQResult<Form.Message>

    suspend fun syncForm(
        clearContext: Boolean,
        question: String?,
        appStatus: AppStatus
    ): SalesIQResult<Unit>

    suspend fun syncStatus(
        brandComponents: List<BrandComponent>
    ): SalesIQResult<Pair<Boolean, Boolean>>
}
