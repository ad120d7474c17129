/*
 * Loads a note's activity history for Jetpack Paging, page by page, and groups it by day. load
 * moves the work to the IO dispatcher and turns any exception into an error result.
 * getActivitiesList fetches up to 25 activities from APIUtil and adds each non-view one to the
 * shared mapData. It then emits that whole map as the page's only item, so later pages also carry
 * the days already collected.
 */
package com.zoho.notebook.noteactivities

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.activities.DateComparator
import com.zoho.notebook.fragments.isNoteOrParentSharedWithMe
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.models.ResourceActivities

import java.util.Collections
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class NoteActivitiesSource(
    val context: Context,
    val zNote: ZNote
) : PagingSource<Int, HashMap<Date, List<ResourceActivities>>>() {

    /**
     * Page size sent to the API; a page shorter than this ends paging.
     */
    private val limit = 25
    /**
     * Lives as long as this source and is never cleared, so each loaded page adds to the same map.
     */
    val mapData = HashMap<Date, List<ResourceActivities>>()


    override fun getRefreshKey(state: PagingState<Int, java.util.HashMap<Date, kotlin.collections.List<com.zoho.notebook.nb_sync.sync.models.ResourceActivities>>>): Int? {
        // With no refresh key, a refresh loads with a null key, which load treats as page 1.
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, java.util.HashMap<Date, kotlin.collections.List<com.zoho.notebook.nb_sync.sync.models.ResourceActivities>>> {
        try {
            return withContext(Dispatchers.IO) {
                val currentPage = params.key ?: 1
                val data = getActivitiesList(currentPage)
                return@withContext data
            }
        } catch (e: Exception) {
            // Errors are logged and returned as LoadResult.Error, so the pager reports them
            // instead of the exception escaping load.
            Log.logException(e)
            return LoadResult.Error(e)
        }
    }

    private suspend fun getActivitiesList(page: Int): LoadResult<Int, HashMap<Date, List<ResourceActivities>>> {
        // Page 1 starts at offset 1 and later pages at (page - 1) * 25 + 1, so page 2 is 26 and
        // page 3 is 51.
        val offset = if (page <= 1) {
            1
        } else {
            (page - 1) * limit + 1
        }

        val apiUtil = APIUtil(context, ZNoteDataHelper.getInstance() as ZNoteDataHelper)
        val isSharedNote = zNote.id?.let {
            it.isNoteOrParentSharedWithMe()
        } ?: false
        val activities =
            apiUtil.getNoteActivities(zNote, offset, limit, isSharedNote)
        for (activityItem in activities) {
            // "view" actions are left out of the grouped activities
            if (activityItem?.action_name != null && activityItem.action_name != "view") {
                val date = DateUtils.convertRemoteDateStringToDateWithoutTimezone(activityItem.action_time)
                // Formatting and then parsing with DateComparator.DATE_FORMAT drops every field
                // that format leaves out, so activities on the same formatted day share one key.
                val dateWithoutTime = DateComparator.DATE_FORMAT.parse(DateComparator.DATE_FORMAT.format(date))
                // A day already present returns the very ArrayList stored in mapData, so the add
                // below updates that day in place.
                val eachDayActivitiesList = mapData[dateWithoutTime] as? ArrayList<ResourceActivities> ?: ArrayList()
                eachDayActivitiesList.add(activityItem)
                val dates = mapData.keys.toList().sorted()
                val searchIndex = Collections.binarySearch(
                    mapData.keys.toList(), dateWithoutTime, DateComparator()
                )
                // Only a day the search does not find gets its new list put into the map.
                if (searchIndex < 0) {
                    mapData[dateWithoutTime] = eachDayActivitiesList
                }
            }
        }

        val result = mapData.keys.toList().reversed()
        return LoadResult.Page(
            data = listOf(mapData),
            prevKey = null,
            nextKey = if (activities.size < limit) null else page + 1
        )
    }

}
