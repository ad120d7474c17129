/*
 * Turns notebooks, note groups and notes into MixedModel entries for the move/copy and
 * notebook-selection screens, and builds a breadcrumb path for each group by walking its parent
 * links. Data comes from ZNoteDataHelper queries, passes through the toMixedModel and
 * convertToMixedModel extensions, and ends either in updateSearchResults or in a Compose
 * LazyColumn. Each Compose group list relies on activity state fields: initGroupListCompose must
 * run first to create mRefreshValue and mGroupVisibleState, and a list body draws only while
 * mRefreshValue holds a negative value. isMoveToChildGroup walks a destination group's ancestors
 * to find out whether it lies beneath the source group.
 */
package com.zoho.notebook.activities

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.models.zn.MixedModel
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.getChildGroupIds
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.utils.ThemeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sets only the model object and the title on the new MixedModel; no other field is filled.
 */
fun ZNotebook.toMixedModel(): MixedModel{
    val mixedModel = MixedModel()
    mixedModel.setModelObj(this)
    mixedModel.title = title
    return mixedModel
}

/**
 * Appends in source order; with isNeedToClear true the target list is emptied first, so the
 * results replace earlier entries instead of following them.
 */
fun List<ZNotebook>.convertToMixedModel(items: ArrayList<MixedModel>,isNeedToClear : Boolean){
    if(isNeedToClear){ items.clear() }
    for (item in this) {
        val mixedModel = item.toMixedModel()
        items.add(mixedModel)
    }
}

/**
 * parentPath is left unset here; the List<ZNoteGroup> conversion below fills it.
 */
fun ZNoteGroup.toMixedModel(): MixedModel {
    val mixedModel = MixedModel()
    mixedModel.setModelObj(this)
    mixedModel.title = title
    return mixedModel
}

/**
 * Recursively builds the full parent path string for a group.
 * For e.g., "NotebookName > ParentGroup > CurrentGroup"
 *
 * @param zNoteDataHelper DAO to fetch parent groups and the notebook title
 * @param builder Buffer to append path
 * @param mixedModel Mixed model of the group (not modified here)
 */
fun ZNoteGroup.getParentTitle(
    zNoteDataHelper: ZNoteDataHelper,
    builder: StringBuilder,
    mixedModel: MixedModel
) {
    // Recursion ends at a group whose parentId is null or not positive, and that group prepends
    // the notebook title. For example, notebook "Work" with root group A and child B: B recurses
    // into A, A writes "Work > A", then B adds " > B", giving "Work > A > B".
    if (parentId != null && parentId > 0) {
        val noteGroup = zNoteDataHelper.getNoteGroupForId(parentId)
        // If the parent id matches no stored group, the lookup yields null and the walk stops
        // without a notebook title, so the path begins with " > ".
        noteGroup?.getParentTitle(zNoteDataHelper, builder, mixedModel)
        builder.append(" > ").append(title)
    } else {
        builder.append(zNoteDataHelper.getNotebookTitle(notebookId))
        builder.append(" > ").append(title)
    }
}

/**
 * Appends to items without clearing. Each group gets its own StringBuilder so paths never run
 * together, and every ancestor costs one helper lookup.
 */
fun List<ZNoteGroup>.convertToMixedModel(
    zNoteDataHelper: ZNoteDataHelper,
    items: ArrayList<MixedModel>,
) {
    for (item in this) {
        val mixedModel = item.toMixedModel()
        val parentPath = StringBuilder()
        item.getParentTitle(zNoteDataHelper, parentPath, mixedModel)
        mixedModel.parentPath = parentPath.toString()
        items.add(mixedModel)
    }
}

/**
 * Both queries run on the IO dispatcher inside lifecycleScope. Notebooks go in first and clear the
 * list, then groups are appended, so notebooks always come before groups. The finished list is
 * handed to updateSearchResults on the main dispatcher because it changes UI.
 */
fun NoteCardMoveCopyActivity.searchBookAndGroup(s: CharSequence){
    lifecycleScope.launch (Dispatchers.IO){
        val mixedModels = ArrayList<MixedModel>()
        val notebooks = noteDataHelper.getAllNotebooks(s.toString())
        notebooks.convertToMixedModel(mixedModels,true)
        val groups = noteDataHelper.searchGroupByQuery(s.toString())
        groups.convertToMixedModel(zNoteDataHelper,mixedModels)
        withContext(Dispatchers.Main){
            updateSearchResults(mixedModels)
        }
    }
}
fun ZNote.toMixedModel(): MixedModel{
    val mixedModel = MixedModel()
    mixedModel.setModelObj(this)
    mixedModel.title = title
    return mixedModel
}
/**
 * Returns a new list in the same order as the notes; the receiver is not changed.
 */
fun List<ZNote>.toMixedModel() : List<MixedModel> {
    val mixedModels = ArrayList<MixedModel>()
    for (item in this) {
        val mixedModel = item.toMixedModel()
        mixedModels.add(mixedModel)
    }
    return mixedModels
}

/**
 * Replaces both state holders with new ones: a refresh value of 0 keeps the list body blank until
 * it is set negative, and a visibility of false keeps the panel hidden until it is set true.
 * Because setContent reads mGroupVisibleState.value, changing it recomposes the panel, which
 * slides in and out by its full width.
 */
fun ZNoteBookSelectionActivity.initGroupListCompose(){
    mRefreshValue = mutableStateOf(0)
    mGroupVisibleState = mutableStateOf(false)
    zNoteGroupListView?.setContent {
        val _mGroupVisibleState :Boolean = mGroupVisibleState?.value ?: false
        AnimatedVisibility(
            visible = _mGroupVisibleState,
            enter = slideInHorizontally(initialOffsetX = { it }), // Slide from Right
            exit = slideOutHorizontally(targetOffsetX = { it })
        ) {
            showGroupList(this@initGroupListCompose)
        }
    }
}

@SuppressLint("UnrememberedMutableState", "NewApi")
@Composable
private fun showGroupList(ctx:ZNoteBookSelectionActivity){
    // Remembered across recompositions and seeded with the current depth of the group stack. It is
    // updated below and serves as the AnimatedContent target, so a change in depth picks the slide
    // direction.
    val mPreviousGroupSize = remember { mutableStateOf(ctx.mPreviousNoteGroupIds.size) }
    // Draws nothing unless mRefreshValue is negative and either a notebook is selected or the
    // group stack is not empty.
    if((ctx.mRefreshValue?.value ?: 0)<0){
        if(ctx.mSelectedNotebookId>0 || ctx.mPreviousNoteGroupIds.size>0) {
            var items :  List<ZNoteGroup>? =  null
            // The last id in mPreviousNoteGroupIds is the group currently open, so its children
            // are listed; with an empty stack the notebook's top-level move/copy groups are shown
            // instead.
            if (ctx.mPreviousNoteGroupIds.isNotEmpty()) {
                val previousId = ctx.mPreviousNoteGroupIds[ctx.mPreviousNoteGroupIds.size - 1]
                items = ctx.zNoteDataHelper?.getChildGroupByParentGroupId(previousId,"")
            }
            else{
                items= ctx.zNoteDataHelper?.getNoteGroupForMoveCopyByBookId(ctx.mSelectedNotebookId,"")
            }
            // A null result, from a missing helper or from the query, counts as empty, so the "no
            // data" text is shown.
            if(items==null){ items = emptyList<ZNoteGroup>() }
            mPreviousGroupSize.value = ctx.mPreviousNoteGroupIds.size
            // When the depth grows (1 to 2), new content slides in from the right while the old
            // slides out left; when it shrinks (2 to 1), new content slides in from the left and
            // the old vanishes at once through a zero-length fade.
            AnimatedContent(
                targetState = mPreviousGroupSize.value,
                transitionSpec = {
                    if (targetState > initialState) {
                        (slideInHorizontally { width -> width } + fadeIn()).togetherWith(
                            slideOutHorizontally { width -> -width } + fadeOut()
                        )
                    } else {
                        (slideInHorizontally { width -> -width } + fadeIn()).togetherWith(
                            fadeOut(tween(0, 0))
                        )
                    }.using(SizeTransform())
                },
                label = ""
            ) {
                // The content lambda ignores its state parameter and draws the items captured in
                // this composition.
                when {
                    items.isEmpty() -> {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = ctx.resources.getString(R.string.COM_NOTEBOOK_NO_DATA_FOUND),
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(start = 16.dp, end = 16.dp)
                            )
                        }
                    }
                    else -> {
                        LazyColumn(modifier = Modifier
                            .fillMaxSize()
                            .padding(8.dp)) {
                            items(count = items.size) {
                                val item = items[it]
                                Text(text = item.title)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Same setup as the selection screen, but the delegate reads mGroupVisibleState without a null
 * fallback, so it must be set before setContent runs, which the line above ensures.
 */
fun NoteCardMoveCopyActivity.initGroupListCompose() {
    mRefreshValue = mutableStateOf(0)
    mGroupVisibleState = mutableStateOf(false)

    zNoteGroupComposeListView?.setContent {
        val _mGroupVisibleState: Boolean by mGroupVisibleState
        AnimatedVisibility(
            visible = _mGroupVisibleState,
            enter = slideInHorizontally(initialOffsetX = { it }), // Slide from Right
            exit = slideOutHorizontally(targetOffsetX = { it })
        ) {
            showGroupList(this@initGroupListCompose)
        }
    }
}
@SuppressLint("UnrememberedMutableState", "NewApi")
@Composable
private fun showGroupList(ctx: NoteCardMoveCopyActivity){
    val mPreviousGroupSize = remember { mutableStateOf(ctx.mPreviousNoteGroupIds.size) }
    if(ctx.mRefreshValue.value<0){
        if(ctx.mSelectedNotebookId>0 || ctx.mPreviousNoteGroupIds.size>0) {
            var items :  List<ZNoteGroup>? =  null
            // Null search text becomes an empty string, and that empty string chooses the
            // non-search queries below.
            var search = ctx.mSearch.text?.toString()?: ""
            // There are four cases. Inside a group with no query, its direct children are listed.
            // Inside a group with a query, the search covers that group and its descendants. At
            // notebook level with a query, all of the notebook's groups are searched. At notebook
            // level with no query, its move/copy groups are listed.
            if (ctx.mPreviousNoteGroupIds.isNotEmpty()) {
                val previousId = ctx.mPreviousNoteGroupIds[ctx.mPreviousNoteGroupIds.size - 1]
                if (TextUtils.isEmpty(search)) {
                    items = ctx.zNoteDataHelper?.getChildGroupByParentGroupId(previousId, search)
                } else {
                    // The list starts with the open group's id and is passed to getChildGroupIds
                    // along with that group. If the lookup finds no group, only the open group's
                    // id limits the search.
                    val groups = ArrayList<Long>()
                    groups.add(previousId)
                    val parent = ctx.zNoteDataHelper.getNoteGroupForId(previousId)
                    if (parent != null) {
                        ctx.zNoteDataHelper.getChildGroupIds(
                            parent,
                            groups
                        )
                    }
                    items = ctx.zNoteDataHelper?.getAllChildGroups(groups, search)
                }
            } else if (!TextUtils.isEmpty(search)) {
                items = ctx.zNoteDataHelper?.getAllNoteGroupsByBookId(ctx.mSelectedNotebookId, search)
            } else{
                items = ctx.zNoteDataHelper?.getNoteGroupForMoveCopyByBookId(ctx.mSelectedNotebookId, search)
            }
            if(items==null){ items = emptyList() }
            val mixedModels = ArrayList<MixedModel>()
            // Converting here adds each group's breadcrumb path; this runs again on every
            // recomposition that reaches this branch.
            items.convertToMixedModel(ctx.zNoteDataHelper,mixedModels)
            mPreviousGroupSize.value = ctx.mPreviousNoteGroupIds.size
            AnimatedContent(
                targetState = mPreviousGroupSize.value,
                transitionSpec = {
                    if (targetState > initialState) {
                        (slideInHorizontally { width -> width } + fadeIn()).togetherWith(
                            slideOutHorizontally { width -> -width } + fadeOut()
                        )
                    } else {
                        (slideInHorizontally { width -> -width } + fadeIn()).togetherWith(
                            fadeOut(tween(0, 0))
                        )
                    }.using(SizeTransform())
                },
                label = ""
            ) {
                // White text in dark mode and black otherwise, used for both the empty message and
                // the rows.
                val textColor = if (ThemeUtils.isDarkMode()) colorResource(R.color.white) else colorResource(
                    R.color.black
                )
                when {
                    mixedModels.isEmpty() -> {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = ctx.resources.getString(R.string.COM_NOTEBOOK_NO_DATA_FOUND),
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(start = 16.dp, end = 16.dp),
                                color = textColor
                            )
                        }
                    }
                    else -> {
                        LazyColumn(modifier = Modifier
                            .fillMaxSize()
                            .padding(8.dp)) {
                            items(count = mixedModels.size) {
                                val item = mixedModels.get(it);
                                Text(text = item.title, color = textColor)
                            }
                        }
                    }
                }
            }
        }
    }
}
/**
 * Starts at the destination's parent and climbs parent links, returning true as soon as the source
 * group appears among the destination's ancestors. For example, source 3 and destination 8 with
 * parent 6, where 6's parent is 3: 6 is not 3, then 3 matches, so the result is true. The climb
 * stops at a missing group or at a parentId that is null or not positive; the destination itself
 * is never compared with the source.
 */
fun NoteCardMoveCopyActivity.isMoveToChildGroup(
    srcGroup: ZNoteGroup,
    desGroup: ZNoteGroup
): Boolean {
    var srcParentId: Long = desGroup.parentId ?: 0
    val noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
    while (srcParentId > 0) {
        val grp = noteDataHelper.getNoteGroupForId(srcParentId) ?: break
        if (grp.id == srcGroup.id) return true
        srcParentId = grp.parentId ?: 0
    }
    return false
}
