/*
 * Pages a space's pages from the view model in blocks of 20, owned or shared depending on
 * isSharedWithMe, with each block emitted as one list element.
 */
package com.zoho.notebook.whiteboard

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZPageApi
import com.zoho.notebook.spaces.ZSpaceViewModel

class WhiteBoardActivitiesSource(
    private val zSpaceViewModel: ZSpaceViewModel,
    private val spaceId: String,
    private val isSharedWithMe: Boolean
) : PagingSource<Int, ArrayList<ZPageApi>>() {

    private val limit = 20

    /**
     * A null refresh key means a refresh reloads from page 1.
     */
    override fun getRefreshKey(
        state: PagingState<Int, ArrayList<ZPageApi>>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ArrayList<ZPageApi>> {
        return try{
            val page = params.key ?: 1
            return getActivitiesList(page)
        }catch (e: Exception){
            Log.logException(e)
            LoadResult.Error(e)
        }
    }

    private suspend fun getActivitiesList(page: Int): LoadResult<Int, ArrayList<ZPageApi>> {
        // Pages are 1-based; convert the page number to an item offset
        val offset = if (page <= 1) {
            0
        } else {
            (page - 1) * limit
        }
        val list: ArrayList<ZPageApi>
        if (!isSharedWithMe) {
               list =  zSpaceViewModel.getPages(spaceId, offset, limit)
        } else {
            list = zSpaceViewModel.getSharedPages(spaceId, offset, limit)
        }
        // There is no previous key; a block under 20 items ends paging, otherwise the next key is
        // page + 1.
        return LoadResult.Page(
            listOf(list),
            null,
            if (list.size < limit) null else page + 1
        )
    }
}
