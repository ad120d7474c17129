package com.zoho.notebook.activities

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.composeviews.MenuItemConfig
import com.zoho.notebook.composeviews.NoteCreateOptionsDialogHelper
import com.zoho.notebook.fragments.canCreateGroup
import com.zoho.notebook.fragments.getParentDepth
import com.zoho.notebook.fragments.isNoteBookSharedWithMe
import com.zoho.notebook.fragments.isNoteGroupSharedWithMe
import com.zoho.notebook.ia.AssistantOptionsActivity
import com.zoho.notebook.models.BottomBarItem
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.createGroupInsideBook
import com.zoho.notebook.nb_data.helper.createGroupInsideGroup
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.utils.PaidUtils

private fun showMultiPaneTabletMenuItems(menuItems: List<MenuItemConfig?>,bottomMenuItems:List<MenuItemConfig?>,lastItemSelected:MutableState<MenuItemConfig?>, smallMargin:Dp,onMenuItemClick:(MenuItemConfig)->Unit,
                                                   onBottomMenuItemClick:(MenuItemConfig)->Unit, select:MutableState<Boolean>, selectedTextSize:Dp, lsc: LazyListScope) {

    lsc.items(menuItems.size){index->
        menuItemContent(menuItems,index,lastItemSelected,smallMargin, onMenuItemClick, onBottomMenuItemClick,
            select
        )
    }
    // A single divider separates the main items from the bottom items; its width follows
    // selectedTextSize so it lines up with the selected label.
    lsc.item {
        Column(modifier = Modifier.padding(top = smallMargin), verticalArrangement = Arrangement.Center) {
            Divider(
                modifier = Modifier
                    .width(selectedTextSize)
                    .height(1.dp)
                    .background(
                        colorResource(id = com.zoho.notebook.R.color.divider_color),
                        shape = RectangleShape
                    )
            )

        }
    }
    lsc.items(bottomMenuItems.size){index->
        bottomMenuItemContent(bottomMenuItems,index,smallMargin, onMenuItemClick, onBottomMenuItemClick)
    }

}
 fun NoteCardActivity.showNoteCreateOptions() {
    val noteGroup = noteGroup
    val parentDepth = noteGroup.getParentDepth()
    // The visible flag and the add-to-close animation are set before the dialog opens;
    // closeOptions() reverses both.
    areOptionsVisible = true
    animAddButtonToClose()
    // A null or empty template list yields an empty item list, and the dialog is still shown.
    val bottomBarTemplates = functionalHelper.getBottomBarModels(isNoteBookSharedWithMe(mNoteBookId) || isNoteGroupSharedWithMe(noteGroup.id))
    val bottomBarItems: ArrayList<BottomBarItem> = ArrayList()
    if (bottomBarTemplates != null && bottomBarTemplates.size > 0) {
        for (template in bottomBarTemplates) {
            val item = BottomBarItem()
            item.zNoteTypeTemplate = template
            when (template.getType()) {
                "note/audio" -> {
                    item.iconId = R.drawable.ic_mic_black_24dp
                    item.description = getString(R.string.record)
                }
                "note/mixed" -> {
                    item.iconId = R.drawable.icn_text_card
                    item.description = getString(R.string.write)
                }
                "note/image" -> {
                    item.iconId = R.drawable.ic_camera_alt_black_24dp
                    item.description = getString(R.string.capture)
                }
                "note/sketch" -> {
                    item.iconId = R.drawable.icn_sketch_note
                    item.description = getString(R.string.draw)
                }
                "note/checklist" -> {
                    item.iconId = R.drawable.ic_check_box_white_24dp
                    item.description = getString(R.string.todo)
                }
                "note/file" -> {
                    item.iconId = R.drawable.icn_file_note
                    item.description = getString(R.string.attach)
                }
                "note/video" -> {
                    item.iconId = R.drawable.baseline_videocam_24
                    item.description = getString(R.string.caption_video)
                }
            }
            // The "new" badge on the video entry only shows until the video card intro has been
            // seen.
            if (template.getType() == "note/video"){
                if (!userPreferences.isVideoCardIntroShown){
                    item.setNew(true)
                }
            }
            bottomBarItems.add(item)
        }
    }
    // Editing is allowed only when neither the notebook nor this group is shared with the user;
    // the same two checks also choose which bottom bar templates are offered.
    val isEditAllowed = !isNoteBookSharedWithMe(mNoteBookId) && !isNoteGroupSharedWithMe(noteGroup.id)

    val hasIA = IAUtils.isNotebookIAAvailable()
    // Labels are worked out again from the template type here; an unknown or null type falls back
    // to the write label, while the loop above leaves such items without an icon or description.
    val items = bottomBarItems.map { item ->
        val type = item.zNoteTypeTemplate?.type
        val label = when (type) {
            "note/audio" -> R.string.record
            "note/mixed" -> R.string.write
            "note/image" -> R.string.capture
            "note/sketch" -> R.string.draw
            "note/checklist" -> R.string.todo
            "note/file" -> R.string.attach
            "note/video" -> R.string.caption_video
            else -> R.string.write
        }
        MenuItemConfig(
            type = type,
            imageId = item.iconId,
            labelId = label,
            enabled = true,
            onClick = menuItemAction(item, parentDepth)
        )
    }
    NoteCreateOptionsDialogHelper.showDialog(
        context = this,
        items = items,
        hasIA = hasIA,
        isEditAllowed = isEditAllowed,
        isChooseCategory = false,
        isCookbook = false,
        onIaClick = { assistantOptionsForNoteCard() },
        onNestedClick = { createNestedCollectionOrUpgrade(parentDepth) },
        onNestedUpgradeClick = {},
        onNestedLockedClick = {},
        onFolderClick = { postCloseOptions() },
        anchorView = mNewNoteFAB
    )
}

private fun NoteCardActivity.assistantOptionsForNoteCard() {
    val intent = Intent(this, AssistantOptionsActivity::class.java)
    intent.putExtra("notebookId", mNoteBookId)
    intent.putExtra("noteGroupId", noteGroup.id)
    intent.putExtra("FROM_FAB_BUTTON", true)
    // 1103 is the request code the activity result handler matches for the assistant screen.
    startActivityForResult(intent, 1103)
}

private fun NoteCardActivity.createNestedCollectionOrUpgrade(parentDepth: Int) {
    // Without the nested-collections feature, the tap only fetches the feature template and
    // nothing is created.
    if (!isNestedCollectionsAvailable()) {
        PaidUtils.mApiUtil.getFeatureTemplate(featureTemplateCallback())
        return
    }
    // A null group or one without a positive id is treated the same as hitting the nesting limit,
    // so the create call below always gets a persisted group.
    if (noteGroup == null || noteGroup.id <= 0) {
        showMaximumReachedAlert()
        return
    }
    if (!noteGroup.canCreateGroup()) {
        showMaximumReachedAlert()
        return
    }
    noteGroup.createGroupInsideGroup("") { ngroup -> onNestedCollectionCreated(parentDepth, ngroup) }
}

private fun NoteCardActivity.onNestedCollectionCreated(parentDepth: Int, ngroup: ZNoteGroup) {
    val catId = ngroup.id
    // The sync command is sent before the local list changes, so a failure in the list update
    // doesn't stop the group from syncing.
    sendSyncCommand(700, catId, false)
    // The new group goes first so it shows at the top of the grid right away.
    noteCardList.add(0, ngroup)
    val ev = ZAEvents.NESTED_COLLECTION.CREATE_COLLECTION
    // Depth is logged as a label such as "DEPTH_2" for a parent two levels deep, not as a number.
    Analytics.logEvent(ev, "DEPTH_$parentDepth")
    if (mViewMode == 500) {
        noteCardGridAdapter.set(noteCardList)
        noteCardGridAdapter.notifyDataSetChanged()
    } else {
        // Outside grid mode (500) the list is rebuilt from populateList(), which replaces the
        // group inserted at index 0 above; in grid mode that inserted entry is what the adapter
        // receives.
        noteCardList.clear()
        noteCardList.addAll(populateList())
        animatedExpandableAdapter.notifyDataSetChanged()
    }
    displayEmptyView(noteCardList)
}

private fun NoteCardActivity.postCloseOptions() {
    val handler = android.os.Handler()
    // The 100 ms delay lets the dialog dismiss before the button animates back to its add state.
    handler.postDelayed({ closeOptions() }, 100L)
}

private fun NoteCardActivity.closeOptions() {
    areOptionsVisible = false
    animCloseButtonToAdd()
}

private fun NoteBookActivity.onBottomBarItemTapped(item: BottomBarItem) {
    // Only the seven known note types are forwarded; any other or null type is ignored.
    when (item.zNoteTypeTemplate?.type) {
        "note/audio" -> onBottomBarItemSelected(item)
        "note/mixed" -> onBottomBarItemSelected(item)
        "note/image" -> onBottomBarItemSelected(item)
        "note/sketch" -> onBottomBarItemSelected(item)
        "note/checklist" -> onBottomBarItemSelected(item)
        "note/file" -> onBottomBarItemSelected(item)
        "note/video" -> onBottomBarItemSelected(item)
    }
}

private fun NoteBookActivity.assistantOptionsForNoteBook() {
    val intent = Intent(this, AssistantOptionsActivity::class.java)
    // -1 is sent when no note group fragment is visible, so the assistant opens without a
    // notebook.
    intent.putExtra("notebookId", if (isNoteGroupFragmentVisible) mNoteGroupFragment.noteBookId else -1L)
    intent.putExtra("FROM_FAB_BUTTON", true)
    startActivityForResult(intent, 1103)
}

private fun NoteBookActivity.createGroupInBook() {
    val bookId = mNoteBookId
    // -1 marks the absence of a notebook, and in that case no group is created.
    if (bookId != -1L) {
        bookId.createGroupInsideBook("", groupCreatedCallback())
    }
}
