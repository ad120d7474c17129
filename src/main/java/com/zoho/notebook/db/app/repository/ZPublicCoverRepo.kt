/*
 * Declares suspend access to public cover records: fetching all of them, one by local Long id or
 * by remote String id, listing their names, saving one or a list, and deleting one.
 */
package com.zoho.notebook.db.app.repository

import com.zoho.notebook.db.app.entity.ZPublicCover

interface ZPublicCoverRepo {


    suspend fun getAllPublicCovers() : List<ZPublicCover>
    suspend fun getCoverById(id : Long) : ZPublicCover?
    suspend fun getCoverByRemoteId(remoteId : String) : ZPublicCover?
    suspend fun getAllPublicCoverNames() : List<String>?
    suspend fun insertOrUpdate(model : List<ZPublicCover>)
    suspend fun insertOrUpdate(model : ZPublicCover) : Long
    suspend fun delete(model : ZPublicCover)
}
