/*
 * Declares a lookup of feature metadata by source and owner ZUID, whose result may be null.
 */
package com.zoho.notebook.nb_data.user.repository

import com.zoho.notebook.nb_data.zusermodel.FeatureMetaData

interface ZFeatureMetaDataRepo {

    suspend fun getBySourceAndOwnerZUID(
        source: String,
        ownerZuid: Long
    ): List<FeatureMetaData>?
}
