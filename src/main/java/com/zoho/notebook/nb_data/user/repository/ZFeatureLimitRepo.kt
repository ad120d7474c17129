/*
 * Declares removal of a feature limit, keyed by meta id and limit type.
 */
package com.zoho.notebook.nb_data.user.repository

interface ZFeatureLimitRepo {

    suspend fun deleteFeatureLimitByMetaId(metaId: Long, limitType: String)
}
