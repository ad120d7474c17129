/*
 * Declares suspend calls to list, delete and save ZGarbage records.
 */
package com.zoho.notebook.db.app.repository

import com.zoho.notebook.db.app.entity.ZGarbage

interface ZGarbageRepo {

    suspend fun getAll() : List<ZGarbage>?
    suspend fun delete(model: ZGarbage)
    suspend fun insertOrUpdate(model : ZGarbage) : Long?
}
