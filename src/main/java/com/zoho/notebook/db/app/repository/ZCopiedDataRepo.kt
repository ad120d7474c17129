/*
 * Declares suspend calls to find a ZCopiedData by source id and type, and to save one.
 */
package com.zoho.notebook.db.app.repository

import com.zoho.notebook.db.app.entity.ZCopiedData

interface ZCopiedDataRepo {

    suspend fun yetToCopy(sourceId : String, type : Long) : ZCopiedData?
    suspend fun insertOrUpdate(model : ZCopiedData) : Long?
}
