/*
 * Declares a single upsert for ZViewProxyPojo records that returns a Long.
 */
package com.zoho.notebook.nb_data.user.repository

import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo

interface ZViewProxyPojoRepo {

    suspend fun insertOrUpdate(model: ZViewProxyPojo) : Long
}
