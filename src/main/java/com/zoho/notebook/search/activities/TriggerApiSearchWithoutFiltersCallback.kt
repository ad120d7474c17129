/*
 * Handles one page of an API search run without filters, bound to a request id and offset. Stale
 * responses are dropped silently, and the offset decides which loading flag is cleared. There is
 * no 8501 branch and no offline fallback. Any failure other than 204 empties the results, and
 * success always clears resourcesExistWithoutFilters.
 */
package com.zoho.notebook.search.activities

import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.response.APISearchV2

class TriggerApiSearchWithoutFiltersCallback(
    private val activity: RecentSearchActivity,
    private val requestId: Long,
    private val offset: Int
) : APIUtil.APIUtilAdapter() {

    override fun onFailure(code: Int) {
        activity.runOnUiThread {
            if (requestId != activity.currentSearchRequestId) {
                return@runOnUiThread
            }
            if (offset == 0) {
                activity.isApiSearchLoading = false
            } else {
                activity.isLoadMoreLoading = false
            }
            // Code 204 on a later page keeps the loaded results; any other code discards them even
            // mid-paging and leaves hasMoreResults unchanged.
            if (code == 204) {
                if (offset == 0) {
                    activity.apiMixedResults = emptyList()
                }
                activity.hasMoreResults = false
            } else {
                activity.apiMixedResults = emptyList()
            }
            activity.updateSearchView()
        }
    }

    override fun onSuccess(obj: Any?) {
        activity.runOnUiThread {
            if (requestId != activity.currentSearchRequestId) {
                return@runOnUiThread
            }
            if (offset == 0) {
                activity.isApiSearchLoading = false
            } else {
                activity.isLoadMoreLoading = false
            }
            // The view is redrawn here even when obj is not an APISearchV2.
            activity.updateSearchView()
            if (obj is APISearchV2) {
                activity.resourcesExistWithoutFilters = false
                Log.d("RecentSearchActivity", "onSuccess API search (without filters) - Size: " + (obj.resources?.size ?: 0))
                activity.handleApiSearchResponse(obj, offset)
                try {
                    // As in the filtered callback, a full page that includes migrated resources
                    // keeps paging open.
                    val resourceCount = (obj.resources?.size ?: 0) + (obj.migratedResources ?: 0)
                    activity.hasMoreResults = resourceCount >= activity.PAGE_SIZE
                } catch (e: Exception) {
                    Log.logException(e)
                }
            }
        }
    }
}
