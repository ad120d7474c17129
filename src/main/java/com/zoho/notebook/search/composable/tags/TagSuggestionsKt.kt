/*
 * Shows a Compose panel of tag suggestions for a search, narrowed by the text typed in the current
 * chip. A LaunchedEffect, keyed on that text and on the tags already chosen in the search model,
 * loads tags on the IO dispatcher and drops the chosen ones. It then writes the result back into
 * remembered state on the main thread. The body reads that state and shows one of three things: a
 * blank spacer while loading, a centred message when nothing is left, or an inflated RecyclerView
 * layout. That layout's adapter is built in the factory and refreshed through update. A tap on a
 * row is matched back to its tag object and passed to onTagClick.
 */
package com.zoho.notebook.search.composable.tags

import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.search.models.SearchModel
import com.zoho.notebook.tags.TagsListAdapter
import com.zoho.notebook.utils.ThemeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * By default onTagClick does nothing, and currentChipText is empty, which makes the effect load
 * every tag instead of running a search.
 */
@Composable
fun TagSuggestions(
    searchModel: SearchModel,
    onTagClick: (ZTag) -> Unit = {},
    currentChipText: String = ""
) {
    val contextLocal = NoteBookApplication.getInstance().applicationContext
    // The data helper comes from the application singleton, and its tag queries run only inside
    // the IO coroutine below.
    val dataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
    val isDarkMode = ThemeUtils.isDarkMode()
    // The colour is read again on every recomposition, so it follows the theme each time the panel
    // redraws.
    val textColor = if (isDarkMode) Color.Gray else Color.DarkGray
    // Both values survive recomposition through remember, and every write to them happens on the
    // main thread, either at the start of the effect or in the Main-dispatched block.
    var filteredTags by remember { mutableStateOf<List<ZTag>>(emptyList()) }
    var isLoading by remember { mutableStateOf(false) }

    // A change to either key cancels the running effect and starts a new one, and the IO launch is
    // cancelled with it because it is a child coroutine.
    LaunchedEffect(currentChipText, searchModel.tags) {
        // Filter the available tags in the background
        isLoading = true
        launch(Dispatchers.IO) {

            // The set holds labels, so chosen tags are matched by label with case-sensitive string
            // equality.
            val existingTagIds = searchModel.tags.map { it.label }.toSet()
            // The trimmed query picks the branch, so a chip holding only spaces loads all tags,
            // just as an empty chip does.
            val query = currentChipText.trim()
            val tagList = if (query.isNotEmpty()) {
                dataHelper.getSearchedTags(query)
            } else {
                dataHelper.allTags
            }

            // Skip tags already chosen, unless they match the typed text exactly
            val result = tagList!!.filter {
                // A tag is kept if its label is not yet chosen, or if it equals the query ignoring
                // case. For example, with "Work" chosen, the query "work" keeps Work, while the
                // query "wo" drops it.
                val exists = existingTagIds.contains(it.label)
                val exactMatch = it.label.equals(query, ignoreCase = true)
                !exists || exactMatch
            }

            // The list and the loading flag are set together in one main-thread step, so the
            // spacer gives way to the result in a single recomposition.
            launch(Dispatchers.Main) {
                filteredTags = result
                isLoading = false
            }
        }

    }

    // The heading always shows above whichever of the three states is current.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,

        ) {
        Text(
            text = "Available Tags",
            color = textColor,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.subtitle1,
            modifier = Modifier.padding(bottom = 12.dp)
        )
        // Loading is checked first, so the empty list present during a load shows the spacer and
        // not the empty-state message.
        if (isLoading) {
            // Reserve space while loading
            Spacer(modifier = Modifier.height(200.dp))
        } else if (filteredTags.isEmpty()) {
            // Show empty state
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Get appropriate message based on available tags and search query
                val message = if (currentChipText.isNotEmpty()) {
                    "No tags found matching '$currentChipText'"
                } else if (searchModel.tags.isNotEmpty()) {
                    "All available tags have been selected"
                } else {
                    "No tags available"
                }

                // Typed text takes precedence, then the presence of chosen tags. So an empty
                // result with text in the chip always reports the query, even if tags are chosen.
                Text(
                    text = message,
                    color = textColor,
                    style = MaterialTheme.typography.body1,
                    textAlign = TextAlign.Center
                )
            }
        } else {

        // The factory runs when this branch enters composition, and update runs after it and on
        // each later recomposition. Leaving this branch for loading or the empty state removes the
        // view, and coming back builds a new one.
        AndroidView(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(color = Color.Transparent, shape = RectangleShape),
            factory = { ctx ->
                // Inflate the XML layout for the tag suggestions
                val inflater = LayoutInflater.from(ctx)
                val nv = inflater.inflate(R.layout.tag_suggestions_layout, null, false)

                // Set the background to transparent to work well with compose
                nv.setBackgroundColor(android.graphics.Color.TRANSPARENT)

                // Initialize RecyclerView and adapter
                val recycler =
                    nv.findViewById<RecyclerView>(R.id.tagsSuggestionsList)
                val noTagsView = nv.findViewById<CustomTextView>(R.id.noTagsView)

                val adapter = TagsListAdapter(
                    ctx, ArrayList(filteredTags), false, ArrayList()
                )

                // Set the tag item click listener
                adapter.tagListener = (object : TagsListAdapter.TagListener {
                    // The delegated filteredTags is read when the tap happens, so the lookup uses
                    // the latest list and not the one the adapter was built with.
                    override fun onTagClick(tagId: Long) {
                        // Find the tag in the current list

                        val tag = filteredTags.find { it.id == tagId }

                        // An id that is not in the current list is ignored, so no callback fires.
                        if (tag != null) {
                            onTagClick(tag)
                        }
                    }

                    override fun onAssociateFromSearch(tagId: Long, tagLabel: String) {

                    }

                    override fun onDissociateFromSearch(tagId: Long, tagLabel: String) {

                    }

                    override fun onMultiSelect(tagId: Long, isSelected: Boolean) {

                    }

                })

                recycler.layoutManager = LinearLayoutManager(ctx)
                recycler.adapter = adapter

                // Show no tags view if needed
                if (filteredTags.isEmpty()) {
                    noTagsView.visibility = android.view.View.VISIBLE
                    recycler.visibility = android.view.View.GONE
                } else {
                    noTagsView.visibility = android.view.View.GONE
                    recycler.visibility = android.view.View.VISIBLE
                }

                nv
            },
            update = { nv ->
                // Update the adapter when data changes
                val recycler =
                    nv.findViewById<RecyclerView>(R.id.tagsSuggestionsList)
                val noTagsView = nv.findViewById<CustomTextView>(R.id.noTagsView)

                val adapter = recycler.adapter as? TagsListAdapter
                adapter?.apply {
                    // The adapter gets its own ArrayList copy of the state list. If the adapter is
                    // not a TagsListAdapter, the safe cast skips the refresh and the visibility
                    // changes.
                    setTagsList(ArrayList(filteredTags))

                    // Update visibility based on list content
                    if (filteredTags.isEmpty()) {
                        noTagsView.visibility = android.view.View.VISIBLE
                        recycler.visibility = android.view.View.GONE
                    } else {
                        noTagsView.visibility = android.view.View.GONE
                        recycler.visibility = android.view.View.VISIBLE
                    }
                }
            }
        )

    }

    }

}
