/*
 * Implements ZPaidPlanRepo by forwarding each call to paidPlanHelper, reached through
 * userDBHelper's data helper, so this class keeps no plan state itself.
 */
package com.zoho.notebook.nb_data.user.repository

import android.content.Context
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.nb_data.zusermodel.PaidPlan

class ZPaidPlanRepoImpl(
    val context: Context,
    private val appDB: RepoAppDataHelper,
    private val loginPreferences: LoginPreferences,
    private val userDBHelper: UserDBHelper
) : ZPaidPlanRepo {
    /**
     * Removes the stored plans through deleteAllPlans.
     */
    override suspend fun deleteAll() {
        userDBHelper.getZNoteDataHelper().paidPlanHelper.deleteAllPlans()
    }

    override suspend fun getByNotebookPlanId(id: String): PaidPlan? {
        return userDBHelper.getZNoteDataHelper().paidPlanHelper.getPaidPlanForPlanId(id)
    }

    /**
     * paidPlanHelper.getCurrentPlan decides which plan counts as current for the service, and the
     * result is null when it finds none.
     */
    override suspend fun getCurrentPlan(service: String): PaidPlan? {
        return userDBHelper.getZNoteDataHelper().paidPlanHelper.getCurrentPlan(service)
    }

    /**
     * insertOrUpdate maps onto savePaidPlan, and its Long result is passed back unchanged.
     */
    override suspend fun insertOrUpdate(model: PaidPlan): Long {
        return userDBHelper.getZNoteDataHelper().paidPlanHelper.savePaidPlan(model)
    }

}
