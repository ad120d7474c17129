package com.zoho.notebook.activities

import android.content.Context
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.RootUtil
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils

private fun NoteBookActivity.migrateOnenoteBannerShown(migrated: Boolean) =
    appPreferences.setOnenoteMigrationBannerShown(migrated)

/**
 * The notebook fragment is checked first. If neither fragment is visible, no banner is shown.
 */
private fun NoteBookActivity.showOnenoteBannerOnVisibleFragment() {
    when {
        isNoteBookFragmentVisible() -> noteBookGridFragment.showOnenoteMigrationBanner()
        isNoteGroupFragmentVisible() -> mNoteGroupFragment.showOnenoteMigrationBanner()
    }
}

private fun NoteBookActivity.migrateKeepBannerShown(migrated: Boolean) =
    appPreferences.setKeepMigrationBannerShown(migrated)

/**
 * This follows the same precedence as the OneNote banner. Nothing happens when no listed fragment
 * is visible.
 */
private fun NoteBookActivity.showKeepBannerOnVisibleFragment() {
    when {
        isNoteBookFragmentVisible() -> noteBookGridFragment.showKeepMigrationBanner()
        isNoteGroupFragmentVisible() -> mNoteGroupFragment.showKeepMigrationBanner()
    }
}

/**
 * syncStatus defaults to 1. In this file only the value 2 is treated as an error.
 */
fun NoteBookActivity.showMultiPaneTabletMenu(
    syncStatus: Int = 1,
    onLongClick: (Int) -> Unit,
    onClick: (Int) -> Unit,
) {
    // The view lookup is nullable, so a layout without tabletMenuCV silently shows no menu. Each
    // call replaces the previous content.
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
    val scrollableMenuItemsList = remember { arrayListOf<TabletMenuModel>() }
    val fixedMenuItemsList = remember { arrayListOf<TabletMenuModel>() }
    val selectedPreference = remember { mutableStateOf(-1) }
    // This is computed once per composition because of remember. A later change to startWithScreen
    // does not move the highlight until this composable is recreated.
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
    val selectedPosition = remember { mutableStateOf<Int?>(null) }
    // The lists are remembered across recompositions, so they are emptied and rebuilt on every
    // pass. Without clearing, each recomposition would append duplicate menu entries.
    scrollableMenuItemsList.clear()
    fixedMenuItemsList.clear()
    scrollableMenuItemsList.add(
        TabletMenuModel(
            itemId = R.id.nav_search,
            itemLabel = context.getString(R.string.COM_NOTEBOOK_SEARCH),
            iconId = R.drawable.ic_search_black_24dp,
        )
    )
    scrollableMenuItemsList.add(
        TabletMenuModel(
            itemId = R.id.nav_notebooks,
            itemLabel = context.getString(R.string.GENERAL_TEXT_NOTEBOOKS),
            iconId = R.drawable.ic_book_grey600_24dp,
        )
    )
    scrollableMenuItemsList.add(
        TabletMenuModel(
            itemId = R.id.nav_all_notes,
            itemLabel = context.getString(R.string.ALLNOTES_TEXT_ALL_NOTES),
            iconId = R.drawable.icn_all_notes,
        )
    )
    // Noteboards appear only when both checks pass. The entry sits between All notes and
    // Favourites, which shifts every later scrollable position by one.
    if (RootUtil.isSamsungDevice() && PaidUtils.isBusinessOrZohoOneUser()) {
        scrollableMenuItemsList.add(
            TabletMenuModel(
                itemId = R.id.nav_noteboards,
                itemLabel = context.getString(R.string.noteboard_caption),
                iconId = R.drawable.icn_noteboards,
            )
        )
    }
    scrollableMenuItemsList.add(
        TabletMenuModel(
            itemId = R.id.nav_favourites,
            itemLabel = context.getString(R.string.favourites_text),
            iconId = R.drawable.ic_favourite,
        )
    )
    // Shared-with-me is listed only for logged-in users, so the positions of Tags and Trash depend
    // on login state.
    if (activity.isLoggedIn()) {
        scrollableMenuItemsList.add(
            TabletMenuModel(
                itemId = R.id.nav_shared_with_me,
                itemLabel = context.getString(R.string.shared_with_me),
                iconId = R.drawable.ic_shared_with_me,
            )
        )
    }
    scrollableMenuItemsList.add(
        TabletMenuModel(
            itemId = R.id.nav_tags,
            itemLabel = context.getString(R.string.tags),
            iconId = R.drawable.ic_tag_24dp,
        )
    )
    scrollableMenuItemsList.add(
        TabletMenuModel(
            itemId = R.id.nav_trash,
            itemLabel = context.getString(R.string.CONSTANTS_TRASH),
            iconId = R.drawable.ic_delete_grey600_24dp,
        )
    )
    fixedMenuItemsList.add(
        TabletMenuModel(
            itemId = R.id.nav_settings,
            itemLabel = context.getString(R.string.COM_NOTEBOOK_SETTINGS),
            iconId = R.drawable.ic_settings_grey600_24dp,
        )
    )
    // The sync button exists only when logged in. Otherwise the fixed list holds just Settings and
    // Help.
    if (activity.isLoggedIn()) {
        // sync error code 1001 or sync status 2 shows the error icon
        val isError = activity.userPreferences.syncErrorCode == 1001 ||
                syncStatus == 2
        // The raw syncStatus is passed along with the chosen icon, so the item can react to the
        // status beyond the error case.
        fixedMenuItemsList.add(
            TabletMenuModel(
                itemId = R.id.sync_btn,
                itemLabel = context.getString(R.string.COM_NOTEBOOK_SETTINGS),
                iconId = if (isError) R.drawable.ic_sync_error else R.drawable.ic_cached_grey600_24dp,
                syncStatus = syncStatus
            )
        )
    }
    fixedMenuItemsList.add(
        TabletMenuModel(
            itemId = R.id.nav_support,
            itemLabel = context.getString(R.string.COM_NOTEBOOK_HELP_FEEDBACK),
            iconId = R.drawable.ic_help_grey600_24dp,
        )
    )
    // Besides its name, this value sets the width of the whole rail. The avatar itself is sized by
    // fixedItemH, so a 66dp column holds a 42dp circle.
    val profileAvatarH = 66.dp
    val spacerH = 12.dp
    val fixedItemH = 42.dp
    // The menu is drawn only while selectedPreference is negative. The initial -1 shows it, and
    // any value of zero or more hides the whole rail.
    val isMenuShown = selectedPreference.value < 0

    // The lists are still rebuilt before this early return, so they hold current entries whenever
    // the menu is shown again.
    if (!isMenuShown) return

    val backgroundColor = if (ThemeUtils.isDarkMode()) R.color.black else R.color.colorPrimary
    Column(
        modifier = Modifier
            .width(profileAvatarH)
            .fillMaxHeight(1f)
            .background(colorResource(id = backgroundColor), RectangleShape),
    ) {
        // weight(1f) makes the card take all the column height left after any other children. The
        // 5dp end padding leaves room for the elevation shadow.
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

        // The scrollable and fixed items share this one lazy column below the avatar, so the fixed
        // items scroll with the rest.
        LazyColumn(
            modifier = Modifier
                .background(colorResource(id = colorResourceID), RectangleShape)
                .wrapContentWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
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
 * A profile tap goes through the same onClick callback as the menu items, tagged with
 * R.id.profile, so callers must handle that id.
 */
private fun openProfile(onClick: (Int) -> Unit) {
    onClick(R.id.profile)
}
