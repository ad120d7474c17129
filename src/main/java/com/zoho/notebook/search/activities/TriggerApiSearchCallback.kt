/*
 * Handles one page of a filtered API search, bound to the request id and offset it was created
 * with. Both outcomes switch to the UI thread and discard the response when currentSearchRequestId
 * has moved on to a newer search. Offset 0 clears the first-page loading flag and any other offset
 * clears the load-more flag. Success stores the results and decides whether another page may
 * follow. Failure, depending on its code, empties the results, stops paging, or falls back to an
 * offline search.
 */
package com.zoho.notebook.search.activities

import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.response.APISearchV2

class TriggerApiSearchCallback(
    private val activity: RecentSearchActivity,
    private val requestId: Long,
    private val offset: Int
) : APIUtil.APIUtilAdapter() {

    override fun onFailure(code: Int) {
        activity.runOnUiThread {
            if (requestId != activity.currentSearchRequestId) {
                Log.d("RecentSearchActivity",
                    "Ignoring stale failure response for requestId=$requestId (current=${activity.currentSearchRequestId}, offset=$offset, code=$code)")
                return@runOnUiThread
            }
            if (offset == 0) {
                activity.isApiSearchLoading = false
            } else {
                activity.isLoadMoreLoading = false
            }
            // 8501: nothing matches the filters, but resources exist without them
            if (code == 8501) {
                activity.resourcesExistWithoutFilters = true
                activity.apiMixedResults = emptyList()
                activity.hasMoreResults = false
                activity.updateSearchView()
            } else if (code == 204) {
                // With code 204 a first page empties the results but a later page keeps what is
                // already loaded; either way paging stops.
                if (offset == 0) {
                    activity.apiMixedResults = emptyList()
                }
                activity.hasMoreResults = false
                activity.updateSearchView()
            } else {
                // Code 10 is only logged, with no redraw and no fallback; every other code redraws
                // and repeats the search offline from the same offset.
                if (code == 10) {
                    Log.e("RecentSearchActivity", "API search failed due to (code: " + code + ")")
                } else {
                    activity.updateSearchView()
                    activity.triggerOfflineSearch(offset)
                }
            }
        }
    }

    override fun onSuccess(obj: Any?) {
        activity.runOnUiThread {
            if (requestId != activity.currentSearchRequestId) {
                Log.d("RecentSearchActivity",
                    "Ignoring stale success response for requestId=$requestId (current=${activity.currentSearchRequestId}, offset=$offset)"
                )
                return@runOnUiThread
            }
            if (offset == 0) {
                activity.isApiSearchLoading = false
            } else {
                activity.isLoadMoreLoading = false
            }
            // This redraw runs whenever the request is current, even if obj is not an APISearchV2
            // and nothing else changes.
            activity.updateSearchView()
            if (obj is APISearchV2) {
                // A success body can carry 8501 as well, and it is handled just like the failure
                // case.
                if (obj.code == 8501) {
                    activity.resourcesExistWithoutFilters = true
                    activity.apiMixedResults = emptyList()
                    activity.hasMoreResults = false
                    activity.updateSearchView()
                } else {
                    activity.resourcesExistWithoutFilters = false
                    Log.d("RecentSearchActivity", "onSuccess API search response - Size: " + (obj.resources?.size ?: 0))
                    activity.handleApiSearchResponse(obj, offset)

                    try {
                        // Migrated resources count toward the page total. With a PAGE_SIZE of 20,
                        // 18 resources plus 2 migrated gives 20, so hasMoreResults stays true; 19
                        // ends paging.
                        val resourceCount = (obj.resources?.size ?: 0) + (obj.migratedResources ?: 0)
                        activity.hasMoreResults = resourceCount >= activity.PAGE_SIZE
                    } catch (e: Exception) {
                        Log.logException(e)
                    }
                }
            }
        }
    }

}
