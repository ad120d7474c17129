/*
 * Declares saving a search proxy record and getting back its stored row id.
 */
package com.zoho.notebook.nb_data.user.repository

import com.zoho.notebook.nb_data.zusermodel.ZSearchProxyPojo

interface ZSearchProxyPojoRepo {
    suspend fun insertOrUpdate(model : ZSearchProxyPojo): Long
}
