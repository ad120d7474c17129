/*
 * Suspend lookups of one smart type template, by numeric id or by type string; either may return
 * null.
 */
package com.zoho.notebook.nb_data.user.repository

import com.zoho.notebook.nb_data.zusermodel.ZSmartTypeTemplate

interface ZSmartTypeTemplateRepo {
    suspend fun getById(modelId: Long) : ZSmartTypeTemplate?
    suspend fun getByType(type: String) : ZSmartTypeTemplate?
}
