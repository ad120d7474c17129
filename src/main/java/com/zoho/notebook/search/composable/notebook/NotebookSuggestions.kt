/*
 * Picks up to 20 notebook suggestions for the search screen and renders them in a scrollable
 * column. The source list depends on the inputs. When the search model names a sharer, search
 * results are kept only if a share lookup links them to the matching shared user. In the
 * shared-with-me contexts, shared items are filtered by title. Otherwise the plain notebook search
 * is used. Every kept entry of model type 3 is resolved to a notebook by id before it is drawn,
 * and scrolling away from the top hides the keyboard and clears focus.
 */
package com.zoho.notebook.search.composable.notebook

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zoho.notebook.R
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.utils.FilterModel
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.search.models.SearchContext
import com.zoho.notebook.search.models.SearchModel
import com.zoho.notebook.utils.ThemeUtils

@Composable
fun NotebookSuggestions(
    context: Context,
    searchModel: SearchModel,
    zNoteDataHelper: ZNoteDataHelper,
    onNotebookClick: (ZNotebook) -> Unit,
    query: String? = "",
    searchContext: SearchContext? = SearchContext.GLOBAL
) {

    // A non-empty query wins; otherwise the selected notebook's title is used. For example, a null
    // query with a selected notebook titled "Work" gives the search text "Work".
    val searchText = if (query.isNullOrEmpty()) searchModel.selectedNotebook?.title ?: "" else query
    val textColor = if (ThemeUtils.isDarkMode()) Color.Gray else Color.DarkGray
    // Each branch yields a list of search pojos whose modelType and modelId are read later, and
    // the first two branches cap it at 20.
    val list =
        if (searchModel.sharedBy != null) {
            // Handle shared notebooks case
            val privateShareHelper = PrivateShareDataHelper(zNoteDataHelper)
            val sharedBy = searchModel.sharedBy
            val sharedByZuid = sharedBy?.zuid
            val sharedByEmail = sharedBy?.email_id
            val sharedByDisplayName = sharedBy?.display_name
            val sharedByFullName = sharedBy?.full_name

            // Looks up the sharer by email first. If that returns null, it scans all share users
            // and takes the first match on ZUID or on a case-insensitive, non-blank email, display
            // name or full name. Any exception makes userData null, so this branch then shows
            // nothing.
            val userData = try {
                // Try to get user by email ID first
                privateShareHelper.getSharedUserForEmail(sharedByEmail)
                    ?: privateShareHelper.getAllShareUsers()?.find { user ->
                        // Match by ZUID, email, display name, or full name
                        (sharedByZuid != null && user.entityId == sharedByZuid) ||
                                (!user.email.isNullOrBlank() && !sharedByEmail.isNullOrBlank() &&
                                        user.email.equals(sharedByEmail, ignoreCase = true)) ||
                                (!user.display_name.isNullOrBlank() && !sharedByDisplayName.isNullOrBlank() &&
                                        user.display_name.equals(sharedByDisplayName, ignoreCase = true)) ||
                                (!user.full_name.isNullOrBlank() && !sharedByFullName.isNullOrBlank() &&
                                        user.full_name.equals(sharedByFullName, ignoreCase = true))
                    }
            } catch (e: Exception) {
                null
            }

            // Takes 100 search results, keeps only model type 3 entries that have a share lookup
            // for this user's id with type 3, and then takes the first 20.
            if (userData != null) {
                zNoteDataHelper.getSearchNoteBookViewPojo(searchText, 100, 0, null).orEmpty()
                    .filter { pojo ->
                        pojo.modelType == 3 && // Ensure it's a notebook
                                try {
                                    // Verify if this notebook is shared by the user
                                    privateShareHelper.getShareLookUpOnShareById(
                                        userData.id,
                                        pojo.modelId.toLong(),
                                        3
                                    ) != null
                                } catch (e: Exception) {
                                    // If the lookup throws, for example when toLong fails on the
                                    // modelId, only that entry is dropped and the rest of the list
                                    // is still built.
                                    false
                                }
                    }
                    .take(20)
            } else {
                emptyList()
            }
        } else if (searchContext == SearchContext.SHARED ||
            searchContext == SearchContext.SHARED_INSIDE_BOOK ||
            searchContext == SearchContext.SHARED_INSIDE_COLLECTION) {
            // Handle shared with me case
            val filterModel = FilterModel()
            // These flags ask for items shared with me, excluding collections, before keeping only
            // notebooks.
            filterModel.isSharedWithMe = true
            filterModel.isCollection = false

            // An entry is kept only if its notebook resolves by id. An empty search text keeps
            // every such notebook; otherwise the title must contain the text, ignoring case, and a
            // null title is dropped.
            zNoteDataHelper.getSharedWithMeItems(filterModel)
                .filter { it.modelType == 3 } // Filter for notebooks only
                .filter { notebookPojo ->
                    val notebook = zNoteDataHelper.getNoteBookForId(notebookPojo.modelId.toLong())
                    // When query is empty, return all notebooks
                    notebook != null && if (searchText.isEmpty()) true
                    else notebook.title?.contains(searchText, ignoreCase = true) == true
                }
                .take(20)
        } else {
            // This default path relies on the search call's own limit of 20 and applies no type
            // filter; the render loop below skips entries that are not type 3.
            zNoteDataHelper.getSearchNoteBookViewPojo(searchText, 20, 0, null)
        }

    val scrollState = rememberScrollState()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    Column(
        Modifier.fillMaxWidth().verticalScroll(scrollState).padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The effect is keyed on the scroll offset, so it runs again on each change. As soon as
        // the offset is above zero, it hides the keyboard and force-clears focus.
        LaunchedEffect(scrollState.value) {
            if (scrollState.value > 0) {
                keyboardController?.hide()
                focusManager.clearFocus(true)
            }
        }
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = context.getString(R.string.suggested_notebooks),
                modifier = Modifier.padding(start = 16.dp),
                color = textColor,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.subtitle1
            )
        }
        Spacer(Modifier.height(12.dp))

        if (list.isNotEmpty()) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each type 3 entry is looked up again by id to get the ZNotebook that
                // NotebookItemCompose draws and passes to onNotebookClick.
                list.forEach { modelPojo ->
                    if (modelPojo.modelType == 3) {
                        val notebookModel = zNoteDataHelper.getNoteBookForId(modelPojo.modelId.toLong())
                        NotebookItemCompose(notebookModel!!, onNotebookClick)
                    }
                }
            }
        } else {
            // With an empty list, a centred message fills the remaining space instead of the item
            // column.
            Column(
                modifier = Modifier.fillMaxSize().padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "No notebooks found",
                    color = textColor,
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}
