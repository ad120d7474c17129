/*
 * Shows mixed search results (notes, notebooks and collections) in one scrolling list and asks for
 * more results when the user reaches the end. Each result's model object picks its row composable.
 * A shimmer row is added while more results load. The shared list state drives both the
 * scroll-to-top on a new effectKey and the end-of-list check. lastTriggeredIndex makes each end
 * position request more only once.
 */
package com.zoho.notebook.search.composable.notes

import android.content.Context
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import com.zoho.notebook.nb_core.models.zn.MixedModel
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.search.composable.collections.CollectionItemCompose
import com.zoho.notebook.search.composable.notebook.NotebookItemCompose

@Composable
fun ResultListUI(
    context: Context,
    list: List<MixedModel>?,
    onNotecardClick: (ZNote) -> Unit = {},
    onNotebookClick: (ZNotebook) -> Unit = {},
    onCollectionClick: (ZNoteGroup) -> Unit = {},
    hasMoreResults: Boolean = false,
    isLoadMoreLoading: Boolean = false,
    onLoadMore: () -> Unit = {},
    effectKey: Any? = null,
    searchQuery: String = ""
) {
    val listState = rememberLazyListState()
    // Keyed on effectKey, so a new search starts with fresh state and no remembered trigger.
    val lastTriggeredIndex = remember(effectKey) { mutableStateOf(-1) }

    LaunchedEffect(effectKey) {
        lastTriggeredIndex.value = -1
        // Scroll to top when effectKey changes
        try {
            // Any failure to scroll is swallowed so the reset effect never crashes the screen.
            listState.scrollToItem(0)
        } catch (_: Exception) {}
    }

    val itemList = list ?: emptyList()

    LazyColumn(state = listState) {
        // A model whose object is none of the three types renders nothing.
        items(itemList) { model ->
            when (val modelObj = model.modelObj) {
                is ZNote -> NotecardItemCompose(context, modelObj, onNotecardClick, searchQuery)
                is ZNotebook -> NotebookItemCompose(modelObj, { onNotebookClick(modelObj) }, searchQuery)
                is ZNoteGroup -> CollectionItemCompose(modelObj, { onCollectionClick(modelObj) }, searchQuery)
            }
        }

        // The shimmer sits at index size, past the last result.
        if (isLoadMoreLoading) {
            item {
                LoadMoreShimmerItem()
            }
        }
    }

    // Detect when the user scrolls near the bottom based on visible items layout info and trigger load more
    LaunchedEffect(listState, hasMoreResults, isLoadMoreLoading, list?.size) {
        snapshotFlow {
            listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
        }.collect { lastVisibleIndex ->
            val size = list?.size ?: 0
            // An empty list never requests more.
            if (size == 0) return@collect

            if (lastVisibleIndex != null && lastVisibleIndex >= size - 1) {
                // With 20 results, reaching index 19 calls onLoadMore once and stores 19. Showing
                // 19 again does nothing. After growing to 40, reaching 39 triggers again.
                if (hasMoreResults && !isLoadMoreLoading && lastVisibleIndex != lastTriggeredIndex.value) {
                    lastTriggeredIndex.value = lastVisibleIndex
                    onLoadMore()
                }
            }
        }
    }
}
