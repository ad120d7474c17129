/*
 * Lays out one response's action row in a caller-supplied constraint layout scope. The row holds a
 * copy icon at the end, an optional more icon beside it, ResponseOptionsIcon, and the main button
 * at the start. During composition it also checks whether the open note is shared with the user,
 * which can rewrite the activity's access mode that decides whether the main button appears.
 * Helper hashes taken before and after the layout let the caller learn when constraints change.
 */
package com.zoho.notebook.activities

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CopyAll
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.composeviews.setSemanticsAndDescription
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.utils.colorAttr
import com.zoho.notebook.widgets.composables.CustomComposeButton

@Composable
fun ResponseOptionsConstraintLayout(
    item : IAActivity.IAModel,
    textColor : Color,
    disabledTextColor: Color,
    isNeedToDisableOptions: Boolean,
    onHelpersChanged: () -> Unit,
    scope: ConstraintLayoutScope,
    activity: IAActivity,
    contentTracker: MutableState<Any>
){
    // Shared by the more icon's click handler and ResponseOptionsIcon, and remembered so it
    // survives recomposition.
    val isEnabled = remember { mutableStateOf(false) }
    // Writes the tracker on every composition so observers of it see that this content was
    // recomposed.
    contentTracker.value = Unit
    // Captured before reset so the final check can tell whether this pass produced different
    // helpers.
    val helpersHashCode = scope.helpersHashCode
    // Clears refs from the previous pass before new ones are created.
    scope.reset()
    val (copyIcon, moreIcon, addToNote) = scope.createRefs()
    val source = NoteBookApplication.getInstance().zPrivateShareDataHelper
    Icon(
        imageVector = Icons.Filled.CopyAll,
        contentDescription = "",
        modifier = with(scope) {
            Modifier
                .setSemanticsAndDescription(false, "IA_RESPONSE_OPTIONS_COPY", Role.Button, null)
                .constrainAs(copyIcon) {
                    // The copy icon hugs the parent's end and is centered vertically; the more
                    // icon chains off its start.
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)

                }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    enabled = !isNeedToDisableOptions,
                    onClick = remember(activity, item) { ResponseOptionsCopyClick(activity, item) }
                )
                .padding(vertical = 16.dp)
        },
        tint = if (isNeedToDisableOptions) disabledTextColor else textColor
    )
    // This is the add-to-note test without the page-type check, so the more icon also appears when
    // the main button replaces content.
    if (!activity.fromFabButton && !activity.useMindMapStyleResponseToolbar() && !IAUtils.isNoteTypeAudioOrVideo(activity.mNoteType)) {
        Icon(
            imageVector = Icons.Filled.MoreVert,
            contentDescription = "",
            modifier = with(scope) {
                Modifier
                    .setSemanticsAndDescription(false, "IA_RESPONSE_OPTIONS_MORE", Role.DropdownList, null)
                    .constrainAs(moreIcon) {
                        top.linkTo(copyIcon.top)
                        end.linkTo(copyIcon.start)
                        bottom.linkTo(copyIcon.bottom)
                    }
                    .padding(16.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        enabled = !isNeedToDisableOptions,
                        onClick = remember { ResponseOptionsMoreClick(isEnabled) }
                    )
            },
            tint = if (isNeedToDisableOptions) disabledTextColor else textColor
        )
    }
    // Runs once per activity and note id while this stays in composition, so the sync command,
    // status update and analytics event do not repeat on recomposition.
    remember(activity, activity.mNoteId) {
    // If there is no note for the id, or the note has no id, all the sharing work is skipped.
    activity.zNoteDataHelper.getNoteForId(activity.mNoteId)?.apply {
        val noteId = id?.toLong() ?: return@apply
        // True when the note or its parent is shared with the user. Only then is the sync command
        // sent and the access mode recomputed.
        if (source.isNoteOrParentSharedWithMe(noteId)) {
            activity.sendSyncCommand(341, noteId)
            // The status change applies only when the note is reached through a shared parent
            // rather than shared directly, and offline is exactly false; a null offline skips it.
            if (!source.isNoteSharedWithMe(noteId) && offline == false) {
                activity.zNoteDataHelper.updateNoteStatus(noteId, 8004)
                status = 8004
            }
            Analytics.logEvent(ZAEvents.notecard.PRIVATE_SHARE_OPEN)
            PrivateShareDataHelper(activity.zNoteDataHelper).getOwnerZuidForSharedEntity(
                noteId,
                1
            ).apply {
                // Without an owner id the access mode stays as it was.
                if (this != null) {
                    // The current user's permission is resolved first and then fed into the
                    // owner's lookup. The result replaces mAccessMode, which isReadOnly reads just
                    // below in this same pass.
                    val mPermission = PaidFrameworkUtils.getInstance()
                        .getSharedAccessPermission(ZUID.parseCurrentZuid(), "NOTECARD", activity.mAccessMode)
                    activity.mAccessMode = PaidFrameworkUtils.getInstance()
                        .getSharedAccessPermission(this, "NOTECARD", mPermission)
                }
            }
        }
    }
    }
    // Access modes 256 and 65536 count as read-only here.
    val isReadOnly = activity.mAccessMode == 256 || activity.mAccessMode == 65536
    MaterialTheme(colors = MaterialTheme.colors.copy(surface = activity.colorAttr(
        R.attr.nav_bg_color
    ))){
        ResponseOptionsIcon(isEnabled, isNeedToDisableOptions, activity, item, isReadOnly,
            disabledTextColor, textColor)
    }

    // The main button is left out only for a read-only note that is neither in mind-map style nor
    // audio/video. In those two cases it still shows, as create as new.
    if (isReadOnly && !activity.useMindMapStyleResponseToolbar() && !IAUtils.isNoteTypeAudioOrVideo(activity.mNoteType)){

    }else{
        // The background is a fixed color, at 40% alpha when disabled. The click lambda is
        // remembered per activity and item so it is not rebuilt on recomposition.
        CustomComposeButton(
            onClick = remember(activity, item) { ResponseOptionsAddToNoteAction(activity, item) },
            modifier = with(scope) {
                Modifier
                    .setSemanticsAndDescription(true, "IA_RESPONSE_OPTIONS_ADD_TO_NOTE", Role.Button, null)
                    .constrainAs(addToNote, ResponseOptionsConstrainScope)
            },
            enabled = !isNeedToDisableOptions,
            elevation = ButtonDefaults.elevation(0.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (isNeedToDisableOptions) Color(ColorUtil.getColorAsInt("#ECECEC")).copy(alpha = 0.4f) else Color(ColorUtil.getColorAsInt("#ECECEC")),
                contentColor = if (isNeedToDisableOptions) disabledTextColor else textColor,
                disabledBackgroundColor = Color(ColorUtil.getColorAsInt("#ECECEC")).copy(alpha = 0.4f),
                disabledContentColor = disabledTextColor
            ),
            content = { ResponseOptionsButtonContent(activity, isNeedToDisableOptions, disabledTextColor) }
        )
    }
    // Notifies the caller after the composition is applied, and only when this pass changed the
    // scope's helpers.
    if (scope.helpersHashCode != helpersHashCode) {
        SideEffect {
            onHelpersChanged()
        }
    }
}
