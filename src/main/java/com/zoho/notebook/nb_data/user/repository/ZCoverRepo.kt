/*
 * Every method except isSameSizeCoverExistsForCustomCovers and setStatus is suspend, so only those
 * two can be called outside a coroutine.
 */
package com.zoho.notebook.nb_data.user.repository

import com.zoho.notebook.nb_data.zusermodel.ZCover

/**
 * Repository for notebook covers.
 */
interface ZCoverRepo {
    suspend fun delete(model: ZCover?)
    suspend fun getAllNoteBookCovers(): List<ZCover>
    /**
     * getById takes the local Long id, while getByRemoteId takes a String id.
     */
    suspend fun getById(id: Long): ZCover?
    suspend fun getByRemoteId(id: String): ZCover?
    suspend fun getPremiumNoteBookCovers(): List<ZCover>
    suspend fun getStockNoteBookCovers(): List<ZCover>
    suspend fun insertOrUpdate(model: ZCover): Long
    fun isSameSizeCoverExistsForCustomCovers(size: Long): Boolean
    fun setStatus(modelId: Long, status: Int)
}
