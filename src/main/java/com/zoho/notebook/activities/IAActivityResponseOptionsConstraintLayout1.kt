/*
 * Composes the row of options shown under an assistant response: a copy icon, an overflow icon
 * that opens a dropdown of reload, share, Google and export actions, and an add-to-note button.
 * invoke() marks the content as recomposed, resets the shared ConstraintLayoutScope, creates three
 * references and pins each child to the parent or to the copy icon. Which actions appear, and
 * which label and handler each uses, depends on activity flags, the note type and
 * activity.mAccessMode. A keyed remember block can rewrite mAccessMode for shared notes before it
 * is read. After each composition a SideEffect sends the current start and end references into
 * channel.
 */
package com.zoho.notebook.activities

import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CopyAll
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.composeviews.setSemanticsAndDescription
import com.zoho.notebook.editor.WebNoteEditorZuidHelper
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.utils.colorAttr
import com.zoho.notebook.widgets.composables.CustomComposeButton
import kotlinx.coroutines.channels.Channel

class IAActivityResponseOptionsConstraintLayout1(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<ConstrainedLayoutReference>,
    private val end: MutableState<ConstrainedLayoutReference>,
    private val isNeedToDisableOptions: Boolean,
    private val disabledTextColor: Color,
    private val textColor: Color,
    private val activity: IAActivity,
    private val item: IAActivity.IAModel
) {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke() {
        // Writing contentTracker records that content was recomposed, so any measure code that
        // reads this state runs again.
        contentTracker.value = Unit
        // Only an Unknown source is promoted to Content, and any other value already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // reset() clears the references and constraints from the previous pass before they are
        // recreated below.
        scope.reset()
        with(scope) {
            // Holds whether the dropdown is expanded. It starts collapsed and survives
            // recomposition because it is remembered.
            val state = remember { mutableStateOf(value = false) }
            // All three references are created on every pass, even when the overflow icon or the
            // add button is not composed.
            val (iconCopy, iconMore, addToNote) = createRefs()
            // The copy icon is always composed and anchors the row at the parent's start.
            Icon(
                Icons.Filled.CopyAll,
                "",
                modifier = Modifier
                    .setSemanticsAndDescription(
                        false,
                        "IA_RESPONSE_OPTIONS_COPY",
                        Role.Button,
                        null
                    )
                    .constrainAs(iconCopy) {
                        top.linkTo(parent.top)
                        // Inside constrainAs, start and end resolve to the child's own anchors,
                        // not to the constructor's start and end states.
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                        // matchParent makes the icon as tall as the row, and the vertical padding
                        // applied after clickable stays inside the tappable area.
                        height = androidx.constraintlayout.compose.Dimension.matchParent
                    }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        enabled = !isNeedToDisableOptions
                    ) {
                        // With sharing off, a tap only shows the file-limit toast and nothing is
                        // copied.
                        if (!activity.isShareEnabled) {
                            IAUtils.showToastFileLimitExceed("text", activity.getZCurClass())
                            return@clickable
                        }
                        // The event is logged only for taps that pass the share check, and it is
                        // logged before the copy runs.
                        Analytics.logEvent(ZAEvents.PAGEVIEW.copy_cb)
                        // The view model turns the item into HTML, using the separate-pro flag,
                        // before it goes to shareItemInternally with the flags true and false.
                        shareItemInternally(
                            activity,
                            activity.webNoteViewModel
                                .getHTMLFormatForTextItem(
                                    item,
                                    activity.isSeperateProInstalled
                                ),
                            true,
                            false
                        )
                    }
                    .padding(vertical = 16f.dp),
                tint = if (isNeedToDisableOptions) {
                    // The tint follows the same isNeedToDisableOptions flag that disables the
                    // click, so a disabled icon also looks disabled.
                    disabledTextColor
                } else {
                    textColor
                }
            )
            // The overflow icon appears only when the activity was not opened from the FAB, the
            // mind-map toolbar is not in use and the note is not audio or video. Otherwise nothing
            // here can set state to true, so the dropdown never opens.
            if (!activity.fromFabButton && !activity.useMindMapStyleResponseToolbar() && !IAUtils.isNoteTypeAudioOrVideo(
                    activity
                        .mNoteType
                )
            ) {
                Icon(
                    Icons.Filled.MoreVert,
                    "",
                    modifier = Modifier
                        .setSemanticsAndDescription(
                            false,
                            "IA_RESPONSE_OPTIONS_MORE",
                            Role.DropdownList,
                            null
                        )
                        .constrainAs(iconMore) {
                            // The overflow icon is linked to the copy icon's start and end, so it
                            // shares that horizontal span, and fillToConstraints gives it the
                            // height between the parent's top and bottom.
                            top.linkTo(parent.top)
                            end.linkTo(iconCopy.end)
                            height = androidx.constraintlayout.compose.Dimension.fillToConstraints
                            start.linkTo(iconCopy.start)
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(16f.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false),
                            enabled = !isNeedToDisableOptions
                        ) {
                            // Toggling, rather than setting true, lets a second tap close an open
                            // menu.
                            state.value = !state.value
                        },
                    tint = if (isNeedToDisableOptions) {
                        disabledTextColor
                    } else {
                        textColor
                    }
                )
            }

            // Shared notes refresh the sender's permission and the access mode used below
            remember(activity, activity.mNoteId) {
            val loadedNote =
                activity.zNoteDataHelper.getNoteForId(activity.mNoteId)
            // The share helper comes from the application singleton, and the note itself comes
            // from the activity's note data helper.
            val sharedDataHelper = NoteBookApplication.getInstance().getzPrivateShareDataHelper()

            // Note lookup, sync command and permission update run once per activity and note id,
            // not on every recomposition.
            if (loadedNote != null && loadedNote.getId() != null) {
                // noteId is taken once here and used for every lookup and update below.
                val noteId: Long = loadedNote.getId()!!
                // Only a note shared with the user, directly or through a parent, gets the sync
                // command, the status change and the permission recalculation.
                if (sharedDataHelper.isNoteOrParentSharedWithMe(noteId)) {
                    activity.sendSyncCommand(341, noteId)
                    // The note must be reached only through a shared parent and have offline
                    // exactly false, so a null offline does not qualify. Status 8004 is then
                    // written both to storage and to the loaded note object.
                    if (!sharedDataHelper.isNoteSharedWithMe(noteId) && loadedNote.offline == false) {
                        activity.zNoteDataHelper.updateNoteStatus(
                            noteId,
                            8004
                        )
                        loadedNote.status = 8004
                    }
                    Analytics.logEvent(ZAEvents.notecard.PRIVATE_SHARE_OPEN)
                    // The owner is looked up for this note id with entity type 1.
                    val ownerZUID =
                        PrivateShareDataHelper(activity.zNoteDataHelper)
                            .getOwnerZuidForSharedEntity(
                                noteId,
                                1
                            )
                    // If no owner ZUID is found, mAccessMode keeps its current value.
                    if (ownerZUID != null) {
                        // Access is worked out in two steps. First, the current user's notecard
                        // permission is computed, seeded with the current mode. Then the owner's
                        // permission, seeded with that result, replaces mAccessMode.
                        val currentUserAccessNotecard =
                            PaidFrameworkUtils.getInstance()
                                .getSharedAccessPermission(
                                    WebNoteEditorZuidHelper.getCheckedZuid("getZUID(...)"),
                                    "NOTECARD",
                                    activity.mAccessMode
                                )
                        activity.mAccessMode = PaidFrameworkUtils.getInstance()
                            .getSharedAccessPermission(
                                ownerZUID,
                                "NOTECARD",
                                currentUserAccessNotecard
                            )
                    }
                }
            }
            }

            // Read after the block above, so a recalculated mode counts. Only modes 256 and 65536
            // enable premium. For example, mode 256 in a plain text note labels the items Share,
            // Share as Google and Export as, and hides the add button.
            val enablePremiumFeature = activity.mAccessMode == 256 || activity.mAccessMode == 65536

            // The override changes only surface, which the dropdown uses as its background, to the
            // nav_bg_color attribute.
            MaterialTheme(
                colors = MaterialTheme.colors.copy(
                    surface = colorAttr(activity, R.attr.nav_bg_color)
                )
            ) {
                // Dismissing the menu, for example by tapping outside it, clears state and
                // collapses it.
                DropdownMenu(
                    modifier = Modifier
                        .setSemanticsAndDescription(
                            false,
                            stringResource(id = R.string.more),
                            Role.DropdownList,
                            null
                        ),
                    expanded = state.value,

                    onDismissRequest = { state.value = false },
                    content = {
                        DropDownMenuItem(
                            id = R.string.nb_reload_page,
                            color = if (isNeedToDisableOptions) {
                                // Every menu item takes its color and enabled flag from
                                // isNeedToDisableOptions, so disabling the row disables the menu
                                // too.
                                disabledTextColor
                            } else {
                                textColor
                            },
                            load = {
                                activity.webView?.reload()
                            },
                            isEnabled = !isNeedToDisableOptions
                        )
                        if (!activity.useMindMapStyleResponseToolbar() && !IAUtils.isNoteTypeAudioOrVideo(
                                activity.mNoteType
                            )
                        ) {

                            // The share, Google and export items are listed under the same note
                            // conditions as the overflow icon, without the FAB check. Their label
                            // and handler switch on enablePremiumFeature.
                            DropDownMenuItem(
                                id = if (enablePremiumFeature) {
                                    R.string.share
                                } else {
                                    R.string.share_as_notecard
                                },
                                color = if (isNeedToDisableOptions) {
                                    disabledTextColor
                                } else {
                                    textColor
                                },
                                load = {
                                    if (!activity.isShareEnabled) {
                                        // The share check comes first in either mode. Premium
                                        // access converts and shares the item, and without premium
                                        // the tap goes to premiumAction.
                                        IAUtils.showToastFileLimitExceed(
                                            "text",
                                            activity.getZCurClass()
                                        )
                                    } else if (enablePremiumFeature) {
                                        // This is the same convertText call, with true and false,
                                        // that the add button makes, and it is followed here by
                                        // the copy event.
                                        activity.convertText(item, true, false)
                                        Analytics.logEvent(ZAEvents.PAGEVIEW.copy_cb)
                                    } else {
                                        activity.premiumAction(addImage = false)
                                    }
                                },
                                isEnabled = !isNeedToDisableOptions
                            )

                            DropDownMenuItem(
                                id = if (enablePremiumFeature) {
                                    R.string.share_as_google
                                } else {
                                    R.string.upload_to_google_drive
                                },
                                color = if (isNeedToDisableOptions) {
                                    disabledTextColor
                                } else {
                                    textColor
                                },
                                load = {
                                    if (enablePremiumFeature) {
                                        // The Google item passes true as the last convertText flag
                                        // and, unlike the other items, has no isShareEnabled
                                        // check.
                                        activity.convertText(item, true, true)
                                    } else {
                                        activity.premiumAction(isGDoc = true, addImage = false)
                                    }
                                },
                                isEnabled = !isNeedToDisableOptions
                            )

                            DropDownMenuItem(
                                id = if (enablePremiumFeature) {
                                    R.string.export_as
                                } else {
                                    R.string.export_to_image
                                },
                                color = if (isNeedToDisableOptions) {
                                    disabledTextColor
                                } else {
                                    textColor
                                },
                                load = {
                                    if (enablePremiumFeature) {
                                        // Premium export checks the share limit first, then the
                                        // Android version, and only then starts the PDF
                                        // conversion.
                                        if (!activity.isShareEnabled) {
                                            IAUtils.showToastFileLimitExceed(
                                                "text",
                                                activity.getZCurClass()
                                            )
                                        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                            // Devices below Lollipop (API 21) get only a toast.
                                            activity.showToast(activity.getString(R.string.lollipop_feature))
                                        } else {
                                            // The conversion animation is shown before the view
                                            // model is asked to turn the item into a PDF.
                                            activity.showAnimationToConvertPDF()
                                            activity.webNoteViewModel.convertHTMLToPDF(item)
                                        }
                                    } else {
                                        // Non-premium export goes to premiumAction with addImage
                                        // true, while the share item passes false.
                                        activity.premiumAction(addImage = true)
                                    }
                                },
                                isEnabled = !isNeedToDisableOptions
                            )
                        }

                    })
            }

            // The button shows when premium is off, or in mind-map and audio or video notes where
            // the menu has no share items. With premium access in other notes it is hidden, and
            // the menu's Share item makes the same convertText call.
            if (!enablePremiumFeature || activity.useMindMapStyleResponseToolbar() || IAUtils.isNoteTypeAudioOrVideo(
                    activity.mNoteType
                )
            ) {
                CustomComposeButton(
                    enabled = !isNeedToDisableOptions,
                    modifier = Modifier
                        .setSemanticsAndDescription(
                            true,
                            "IA_RESPONSE_OPTIONS_ADD_TO_NOTE",
                            Role.Button,
                            null
                        )
                        .constrainAs(addToNote) {
                            top.linkTo(parent.top)
                            // The button is pinned to the parent's end with a 16dp margin and
                            // centred vertically by its top and bottom links.
                            end.linkTo(parent.end, margin = 16.dp)
                            bottom.linkTo(parent.bottom)
                        },
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    onClick = {
                        if (!activity.isShareEnabled) {
                            // The same share-limit check as the copy icon: the toast is shown and
                            // the conversion is skipped.
                            IAUtils.showToastFileLimitExceed("text", activity.getZCurClass())
                            return@CustomComposeButton
                        }
                        activity.convertText(item, true, false)
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (isNeedToDisableOptions) {
                            // Disabling gives the background 40% alpha through either path: the
                            // color branch here, or disabledBackgroundColor when enabled is false.
                            Color(
                                ColorUtil
                                    .getColorAsInt(
                                        "#ECECEC"
                                    )
                            )
                                .copy(alpha = 0.4f)
                        } else {
                            Color(
                                ColorUtil
                                    .getColorAsInt(
                                        "#ECECEC"
                                    )
                            )
                        },
                        contentColor = if (isNeedToDisableOptions) {
                            disabledTextColor
                        } else {
                            textColor
                        },
                        disabledBackgroundColor = Color(
                            ColorUtil
                                .getColorAsInt("#ECECEC")
                        ).copy(alpha = 0.4f),
                        disabledContentColor = disabledTextColor
                    )
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // invisibleToUser keeps screen readers from announcing this label
                        // separately from the button's own semantics set above.
                        Text(
                            modifier = Modifier
                                .semantics { invisibleToUser() },
                            text = stringResource(id = R.string.add_to_notecard),
                            fontFamily = FontFamily(activity.typefaceRegular),
                            color = if (isNeedToDisableOptions) {
                                disabledTextColor
                            } else {
                                // Color.Unspecified lets the text take the button's contentColor.
                                Color.Unspecified
                            },
                            fontSize = dimensionResource(id = R.dimen.nb_mindmap_fab_textsize).value.sp
                        )
                    }
                }

            }
        }

        // Hands the current layout state to the constraint layout once composition is applied
        val update = remember(scope, channel) {
            {
                // trySend does not suspend. If the channel cannot take a value, that value is
                // dropped rather than waiting.
                channel.trySend(start.value)
                channel.trySend(end.value)
                Unit
            }
        }
        // SideEffect runs update after every successful composition, so the references are sent
        // again on each pass.
        SideEffect(update)
    }
}
