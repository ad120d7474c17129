/*
 * Builds the tablet side menu as Compose content inside the ComposeView tabletMenuCV.
 * showMultiPaneTabletMenu makes that view visible and sets TabletMenuContent, which rebuilds the
 * scrollable and fixed item lists on every composition and keeps the selection in remembered
 * state. TabletMenuColumn lays out a profile avatar above a LazyColumn of those items. menuItemUI
 * draws a single entry as a 36dp circular target that reports its view id to the click callbacks.
 * hideMultiPaneMenu and visibleMultiPaneMenu change only visibility and leave the content alone.
 */
@file:JvmMultifileClass
@file:JvmName("NoteBookActivityExtensionKt")

package com.zoho.notebook.activities

import android.content.Context
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zoho.notebook.R
import com.zoho.notebook.composeviews.MenuItemConfig
import com.zoho.notebook.nb_core.utils.RootUtil
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils

/**
 * GONE removes the menu from layout entirely; the ?. makes this a no-op when the layout has no
 * tabletMenuCV.
 */
fun NoteBookActivity.hideMultiPaneMenu() {
    findViewById<ComposeView>(R.id.tabletMenuCV)?.visibility = View.GONE
}

/**
 * Long click and click both pass model.id, so callers tell entries apart by view id.
 */
@Composable
fun menuItemUI(
    model: TabletMenuModel,
    isSelected: Boolean,
    yPadding: Dp,
    onLongClickItem: (Int) -> Unit,
    onClickItem: (Int) -> Unit
) {
    // A selected entry gets the divider colour in dark mode or tablet_selected_bg in light mode;
    // an unselected entry stays transparent.
    val sizedBackground =
        if (isSelected)
            if (ThemeUtils.isDarkMode())
                colorResource(id = R.color.dark_mode_divider_color)
            else
                colorResource(id = R.color.tablet_selected_bg)
        else
            Color.Transparent

    // Modifier order matters here. The top padding comes before size, so the gap lies outside the
    // 36dp circle. The clip comes before background and combinedClickable, so the fill and the
    // click indication stay round. The final 2dp padding insets the icon.
    val getModifier = Modifier
        .padding(top = yPadding)
        .size(36.dp)
        .clip(CircleShape)
        .background(sizedBackground)
        .combinedClickable(
            onLongClick = { onLongClickItem(model.id) },
            onClick = { onClickItem(model.id) }
        )
        .padding(2.dp)

    Column(
        modifier = getModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The sync button spins while a sync is in progress
        val modifier = if (model.id == R.id.sync_btn) {
            // Only syncStatus 0 spins; for example, the default 1 or the error value 2 leaves the
            // icon still.
            if (model.syncStatus == 0) {
                // Repeats 0 to 360 degrees every 1500 ms with linear easing, restarting each
                // cycle, so the icon turns at constant speed.
                val infiniteTransition = rememberInfiniteTransition()
                val angle by infiniteTransition.animateFloat(
                    initialValue = 0F,
                    targetValue = 360F,
                    animationSpec = infiniteRepeatable(
                        animation = tween(
                            durationMillis = 1500,
                            easing = LinearEasing
                        )
                    )
                )
                Modifier.rotate(angle)
            } else {
                Modifier
            }
        } else {
            Modifier
        }

        val painter: Painter = painterResource(model.resourceId)

        Icon(
            painter = painter,
            contentDescription = null,
            modifier = modifier,
            tint = if (isSelected) {
                // Selected icons are white in dark mode and black in light mode; unselected ones
                // use controls_color.
                if (ThemeUtils.isDarkMode()) {
                    Color.White
                } else {
                    Color.Black
                }
            } else {
                colorResource(id = R.color.controls_color)
            }
        )
    }
}

/**
 * With the default syncStatus of 1 the sync icon does not spin, and it shows the error icon only
 * when syncErrorCode is 1001. Calling this again sets fresh content with the new status.
 */
fun NoteBookActivity.showMultiPaneTabletMenu(
    syncStatus: Int = 1,
    onLongClick: (Int) -> Unit,
    onClick: (Int) -> Unit,
) {
    // Nothing happens when the layout has no tabletMenuCV.
    findViewById<ComposeView?>(R.id.tabletMenuCV)?.apply {
        visibility = View.VISIBLE
        setContent {
            TabletMenuContent(
                activity = this@showMultiPaneTabletMenu,
                syncStatus = syncStatus,
                onLongClick = onLongClick,
                onClick = onClick
            )
        }
    }
}

@Composable
private fun TabletMenuContent(
    activity: NoteBookActivity,
    syncStatus: Int,
    onLongClick: (Int) -> Unit,
    onClick: (Int) -> Unit,
) {
    val context = LocalContext.current
    // These remembered ArrayLists are not observable state; they are refilled from scratch on
    // every composition.
    val scrollableMenuItemsList = remember { arrayListOf<TabletMenuModel>() }
    val fixedMenuItemsList = remember { arrayListOf<TabletMenuModel>() }
    // -1 means the menu is drawn; any value of 0 or more makes TabletMenuContent return before
    // drawing.
    val selectedPreference = remember { mutableStateOf(-1) }
    val selectedItem = remember {
        mutableStateOf(
            // start screen 2 opens all notes, 3 opens favourites
            when (activity.userPreferences.startWithScreen) {
                2 -> R.id.nav_all_notes
                3 -> R.id.nav_favourites
                else -> R.id.nav_notebooks
            }
        )
    }
    // Starts as null and is handed only to the profile avatar.
    val selectedPosition = remember { mutableStateOf<Int?>(null) }
    // Clearing first keeps recompositions from piling up duplicate entries and lets login and plan
    // changes show up.
    scrollableMenuItemsList.clear()
    fixedMenuItemsList.clear()
    scrollableMenuItemsList.add(
        TabletMenuModel(
            id = R.id.nav_search,
            menuName = context.getString(R.string.COM_NOTEBOOK_SEARCH),
            resourceId = R.drawable.ic_search_black_24dp,
        )
    )
    scrollableMenuItemsList.add(
        TabletMenuModel(
            id = R.id.nav_notebooks,
            menuName = context.getString(R.string.GENERAL_TEXT_NOTEBOOKS),
            resourceId = R.drawable.ic_book_grey600_24dp,
        )
    )
    scrollableMenuItemsList.add(
        TabletMenuModel(
            id = R.id.nav_all_notes,
            menuName = context.getString(R.string.ALLNOTES_TEXT_ALL_NOTES),
            resourceId = R.drawable.icn_all_notes,
        )
    )
    // Noteboards appear only on Samsung devices for business or Zoho One users.
    if (RootUtil.isSamsungDevice() && PaidUtils.isBusinessOrZohoOneUser()) {
        scrollableMenuItemsList.add(
            TabletMenuModel(
                id = R.id.nav_noteboards,
                menuName = context.getString(R.string.noteboard_caption),
                resourceId = R.drawable.icn_noteboards,
            )
        )
    }
    scrollableMenuItemsList.add(
        TabletMenuModel(
            id = R.id.nav_favourites,
            menuName = context.getString(R.string.favourites_text),
            resourceId = R.drawable.ic_favourite,
        )
    )
    // Shared with me needs a logged-in user.
    if (activity.isLoggedIn()) {
        scrollableMenuItemsList.add(
            TabletMenuModel(
                id = R.id.nav_shared_with_me,
                menuName = context.getString(R.string.shared_with_me),
                resourceId = R.drawable.ic_shared_with_me,
            )
        )
    }
    scrollableMenuItemsList.add(
        TabletMenuModel(
            id = R.id.nav_tags,
            menuName = context.getString(R.string.tags),
            resourceId = R.drawable.ic_tag_24dp,
        )
    )
    scrollableMenuItemsList.add(
        TabletMenuModel(
            id = R.id.nav_trash,
            menuName = context.getString(R.string.CONSTANTS_TRASH),
            resourceId = R.drawable.ic_delete_grey600_24dp,
        )
    )
    // The fixed list runs settings, then sync (only when logged in), then support.
    fixedMenuItemsList.add(
        TabletMenuModel(
            id = R.id.nav_settings,
            menuName = context.getString(R.string.COM_NOTEBOOK_SETTINGS),
            resourceId = R.drawable.ic_settings_grey600_24dp,
        )
    )
    if (activity.isLoggedIn()) {
        // sync error code 1001 or sync status 2 shows the error icon
        val isError = activity.userPreferences.syncErrorCode == 1001 ||
                syncStatus == 2
        // The stored syncStatus is what menuItemUI checks to decide whether the sync icon spins.
        fixedMenuItemsList.add(
            TabletMenuModel(
                id = R.id.sync_btn,
                menuName = context.getString(R.string.COM_NOTEBOOK_SETTINGS),
                resourceId = if (isError) R.drawable.ic_sync_error else R.drawable.ic_cached_grey600_24dp,
                syncStatus = syncStatus
            )
        )
    }
    fixedMenuItemsList.add(
        TabletMenuModel(
            id = R.id.nav_support,
            menuName = context.getString(R.string.COM_NOTEBOOK_HELP_FEEDBACK),
            resourceId = R.drawable.ic_help_grey600_24dp,
        )
    )
    // Despite the name, 66dp is used as the width of the whole rail.
    val profileAvatarH = 66.dp
    val spacerH = 12.dp
    val fixedItemH = 42.dp
    val isMenuShown = selectedPreference.value < 0

    // When isMenuShown is false, the function returns before emitting any layout.
    if (!isMenuShown) return

    // The rail is black in dark mode and colorPrimary otherwise.
    val backgroundColor = if (ThemeUtils.isDarkMode()) R.color.black else R.color.colorPrimary
    Column(
        modifier = Modifier
            .width(profileAvatarH)
            .fillMaxHeight(1f)
            .background(colorResource(id = backgroundColor), RectangleShape),
    ) {
        // weight(1f) lets the card take the rail's remaining height; the 5dp end padding leaves
        // room for the 25dp elevation shadow.
        Card(
            modifier = Modifier
                .fillMaxWidth(1f)
                .weight(1f)
                .background(colorResource(id = backgroundColor), RectangleShape)
                .padding(end = 5.dp),
            elevation = 25.dp,
        ) {
            TabletMenuColumn(
                colorResourceID = backgroundColor,
                spacerH = spacerH,
                fixedItemH = fixedItemH,
                scrollableMenuItemsList = scrollableMenuItemsList,
                onLongClick = onLongClick,
                onClick = onClick,
                fixedMenuItemsList = fixedMenuItemsList,
                activity = activity,
                context = context,
                selectedItem = selectedItem,
                selectedPosition = selectedPosition,
                selectedPreference = selectedPreference,
            )
        }
    }
}

@Composable
private fun TabletMenuColumn(
    colorResourceID: Int,
    spacerH: Dp,
    fixedItemH: Dp,
    scrollableMenuItemsList: List<TabletMenuModel>,
    onLongClick: (Int) -> Unit,
    onClick: (Int) -> Unit,
    fixedMenuItemsList: List<TabletMenuModel>,
    activity: NoteBookActivity,
    context: Context,
    selectedItem: MutableState<Int>,
    selectedPosition: MutableState<Int?>,
    selectedPreference: MutableState<Int>,
) {
    // Column from top to bottom: a 42dp circular avatar card, then the lazy list of menu entries.
    Column(
        modifier = Modifier
            .background(colorResource(id = colorResourceID), RectangleShape)
            .padding(top = spacerH),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Card(
            modifier = Modifier
                .size(fixedItemH)
                .align(alignment = Alignment.CenterHorizontally),
            shape = CircleShape,
            elevation = 0.dp,
        ) {
            ProfileAvatar(
                onClick = onClick,
                activity = activity,
                context = context,
                selectedPosition = selectedPosition
            )
        }

        LazyColumn(
            modifier = Modifier
                .background(colorResource(id = colorResourceID), RectangleShape)
                .wrapContentWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both lists and the shared selection state are passed to buildTabletMenuItems to fill
            // the lazy list.
            buildTabletMenuItems(
                scrollableMenuItemsList, fixedMenuItemsList, selectedItem, spacerH,
                onLongClick, onClick, selectedPreference, fixedItemH,
            )
        }
    }
}

@Composable
private fun ProfileAvatar(
    onClick: (Int) -> Unit,
    activity: NoteBookActivity,
    context: Context,
    selectedPosition: MutableState<Int?>
) {
    // A click on the avatar reports R.id.profile through the same onClick the menu entries use.
    // The !! throws if the placeholder drawable cannot be loaded.
    GlideImage(
        modifier = Modifier.clickable(
            onClick = {
                openProfile(onClick)
            }
        ),
        model = activity.userPreferences?.profilePicPath ?: "",
        placeHolder = AppCompatResources.getDrawable(context, R.drawable.profile_avatar)!!,
        transformations = { requestBuilder -> requestBuilder.centerCrop() },
        contentDescription = "",
        selectedPosition = selectedPosition
    )
}

/**
 * Sends the profile tap through the id-based onClick channel like any other entry.
 */
private fun openProfile(onClick: (Int) -> Unit) {
    onClick(R.id.profile)
}

private fun showMultiPaneTabletMenuItems(menuItems: List<MenuItemConfig?>,bottomMenuItems:List<MenuItemConfig?>,lastItemSelected:MutableState<MenuItemConfig?>, smallMargin:Dp,onMenuItemClick:(MenuItemConfig)->Unit,
                                                   onBottomMenuItemClick:(MenuItemConfig)->Unit, select:MutableState<Boolean>, selectedTextSize:Dp, lsc: LazyListScope) {

    // Fills the lazy list with one entry per menu item, then a single 1dp divider of width
    // selectedTextSize, then the bottom items. Only the top items receive lastItemSelected and
    // select.
    lsc.items(menuItems.size){index->
        menuItemContent(menuItems,index,lastItemSelected,smallMargin, onMenuItemClick, onBottomMenuItemClick,
            select
        )
    }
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

/**
 * Shows the menu again without calling setContent, so whatever content was set before remains.
 */
fun NoteBookActivity.visibleMultiPaneMenu(){
    findViewById<ComposeView>(R.id.tabletMenuCV)?.let {
        it.visibility = View.VISIBLE
    }
}
