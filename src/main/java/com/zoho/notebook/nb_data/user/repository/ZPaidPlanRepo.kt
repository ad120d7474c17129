/*
 * Declares how paid plan records are saved, cleared and looked up, including the current plan for
 * a named service.
 */
package com.zoho.notebook.nb_data.user.repository

import com.zoho.notebook.nb_data.zusermodel.PaidPlan

interface ZPaidPlanRepo {
    suspend fun deleteAll()
    suspend fun getByNotebookPlanId(id: String): PaidPlan?
    suspend fun getCurrentPlan(service: String): PaidPlan?
    suspend fun insertOrUpdate(model: PaidPlan): Long
}
