/*
 * Wraps the forms DAO so that reading or inserting a form returns a SalesIQResult instead of
 * throwing. Any failure is logged before it is converted, and callers share one instance obtained
 * through getInstance.
 */
package com.zoho.livechat.android.modules.brand.data.local

import com.zoho.livechat.android.modules.brand.data.local.dao.FormsDao
import com.zoho.livechat.android.modules.brand.data.local.entities.FormEntity
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.utils.LiveChatUtil

internal class FormsLocalDataSource {

    /**
     * The DAO is resolved lazily on first use, so the database instance is only accessed once a
     * form is read or written.
     */
    private val formsDao: FormsDao by lazy {
        DataModule.databaseInstance.formsDao
    }

    suspend fun getForm(
        brandStatusType: String
    ): SalesIQResult<FormEntity> {
        return runCatching {
            formsDao.getForm(brandStatusType)
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    suspend fun insertForm(
        formEntity: FormEntity
    ): SalesIQResult<Unit> {
        return runCatching {
            formsDao.insertForm(formEntity)
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    companion object {
        private var lock: Any = Any()
        private var instance: FormsLocalDataSource? = null

        internal fun getInstance(): FormsLocalDataSource =
            synchronized(lock) {
                // The null check and the creation both run under the lock, so concurrent first
                // callers all receive the same instance.
                instance ?: FormsLocalDataSource().also { instance = it }
            }
    }
}
