package com.zoho.notebook.activities

import android.content.Intent
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.models.BottomBarItem
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.service.ZSortOrderMigrationService
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Composable
fun menuItemUI(
    model: TabletMenuModel,
    isSelected: Boolean,
    yPadding: Dp,
    onLongClickItem: (Int) -> Unit,
    onClickItem: (Int) -> Unit
) {
    val sizedBackground =
        if (isSelected)
            if (ThemeUtils.isDarkMode())
                colorResource(id = R.color.dark_mode_divider_color)
            else
                colorResource(id = R.color.tablet_selected_bg)
        else
            Color.Transparent

    // Clip and background come before the click handler so the ripple stays inside the 36 dp
    // circle; the last 2 dp padding insets the icon.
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
            // Only a syncStatus of 0 spins the icon; the animation runs a full 360 degrees every
            // 1500 ms at constant speed and repeats forever.
            if (model.syncStatus == 0) {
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


private fun moveNoteInGroup(mActivity: BaseActivity, note: ZNote, selectedNoteBook: ZNotebook) {
    val dataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
    dataHelper.moveNoteCard(note, selectedNoteBook, true)
    mActivity.sendSyncCommand(316, note.id.toLong())
}

fun moveNoteToNoteBook(mActivity: BaseActivity, note: ZNote, selectedNoteBook: ZNotebook?) {
    val dataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
    var noteList = dataHelper.getNotesForNoteGroup(note.zNoteGroup.id)
    // A note that shares its group with other notes goes through the group move and sync command
    // 316; a note alone in its group is moved as a card and sent with 314.
    if (noteList.size > 1) {
        // The group path asserts a notebook with !!, so a null selectedNoteBook throws here, while
        // the single-note path passes null on to moveNoteCard.
        moveNoteInGroup(mActivity, note, selectedNoteBook!!)
    } else {
        dataHelper.moveNoteCard(note, selectedNoteBook, true)
        mActivity.sendSyncCommand(314, note.id.toLong());
    }
}

fun NoteBookActivity.notesCount() {
    // Both counts are queried on the IO dispatcher in GlobalScope, so the work is not cancelled
    // when the activity is destroyed.
    GlobalScope.launch(Dispatchers.IO) {
        getQueryForNotesCount()
    }
}

fun NoteBookActivity.onBottomBarItemSelected(bottomBarItem: BottomBarItem) {
    // Throws if the item has no note type template.
    val newNoteType = bottomBarItem.zNoteTypeTemplate!!.type
    if (isLoggedIn()) {
        // File notes need the WorkDrive scope check first when logged in; logged-out users skip it
        // and create the note directly.
        if (newNoteType == "note/file") {
            checkForWorkDriveScope { onSelectedNewNote(newNoteType) }
        } else {
            onSelectedNewNote(newNoteType)
        }
    } else {
        onSelectedNewNote(newNoteType)
    }
}

private fun NoteBookActivity.openDemoNoteCard() {
    val demoCardId = resolveDemoNoteId()

    // Ids of zero or below count as no demo note, and the same toast is shown as when the id
    // resolves to no note.
    if (demoCardId > LIMIT_ZERO) {
        val card = zNoteDataHelper.getNoteForId(demoCardId)
        if (card != null) {
            openNote(card, null, "NOTEBOOK_GRID")
        } else {
            KtExtensions.toast(
                this,
                getString(R.string.something_wrong)
            )
        }
    } else {
        KtExtensions.toast(this, getString(R.string.something_wrong))
    }
}

fun NoteBookActivity.pendingSyncItems() {
    GlobalScope.launch(Dispatchers.IO) {
        getQueryForPendingSyncItems()
    }
}

fun NoteBookActivity.preCheckForCustomSort() {
    // Everything here runs only while the custom order migration is still "not_started".
    if (userPreferences.getCustomOrderMigrationStatus() == "not_started") {
        // When either note or notebook sorting is set to 6, sync command 601 is sent with -1 as
        // its id.
        if (userPreferences.getNoteSortBy() == 6
            || userPreferences.getNoteBookSortBy() == 6
        ) {
            sendSyncCommand(601, -1L)
        }
        // The server migration service starts only when the custom sorting feature is enabled, the
        // device is online and the user is logged in; otherwise it is retried on a later call
        // while the status stays "not_started".
        if (PaidFrameworkUtils.getInstance()
                .isFeatureEnabled("com.zoho.notebook.custom_sorting")
            && NetworkUtil.isOnline()
            && isLoggedIn()
        ) {
            val serviceIntent = Intent(this, ZSortOrderMigrationService::class.java)
            serviceIntent.putExtra("isNeedServerMigration", true)
            startService(serviceIntent)
        }
    }
}

private fun NoteBookActivity.prepareSmartTranscriptBannerVideoFile(): File? {
    val cacheFolder = getSmartTranscriptTempFolder()
    // The folder is created only when missing; if it is absent and mkdirs fails, null is returned
    // before any file is touched.
    if (!cacheFolder.exists() && !cacheFolder.mkdirs()) {
        return null
    }

    val videoFile = getSmartTranscriptBannerVideoFile()
    // A zero-length file counts as missing, so an empty leftover from an earlier attempt is
    // downloaded again rather than returned.
    if (videoFile.exists() && videoFile.length() > 0L) {
        return videoFile
    }

    return try {
        downloadSmartTranscriptBannerVideoFile(videoFile)
        // The download is trusted only if it left a non-empty file; otherwise null is returned,
        // the same as on an exception.
        if (videoFile.exists() && videoFile.length() > 0L) videoFile else null
    } catch (e: Exception) {
        Log.logException(e)
        null
    }
}

private const val LIMIT_ZERO = 0L
