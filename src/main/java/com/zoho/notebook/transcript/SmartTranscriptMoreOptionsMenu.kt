/*
 * Builds the composable dropdown items for a transcript's more-options menu and publishes them
 * through the menuItems state. The items chosen depend on the transcript type, whether the note or
 * its parent is shared with the user, whether notebook IA is available, and the read-only flag.
 * Most item click handlers notify ZSmartTranscriptCallback and then call onToggle(false) to close
 * the menu. The regenerate item, built by addRegenerateItem, either starts regeneration or opens a
 * paid-feature sheet, depending on whether the feature is enabled.
 */
package com.zoho.notebook.transcript

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.widget.Toast
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.R
import com.zoho.notebook.activities.MindMapActivity
import com.zoho.notebook.extensions.getAudioTranscriptContent
import com.zoho.notebook.extensions.getZNoteDataHelper
import com.zoho.notebook.ia.ZLanguageChooseBottomSheet
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_sync.sync.models.IALanguage
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.IAUtils

/**
 * Returns nothing; its result is only visible through menuItems.value. Because it is a suspend
 * function, callers must run it from a coroutine.
 */
suspend fun addMoreOptionsMenuItems(
    psHelper: PrivateShareDataHelper,
    note: ZNote,
    isOnlyRegenerate: Boolean,
    transcriptType: TranscriptType,
    resource: ZResource,
    languageList: java.util.ArrayList<IALanguage>,
    menuItems: MutableState<List<@Composable () -> Unit>>,
    callback: ZSmartTranscriptCallback,
    onToggle: (Boolean) -> Unit,
    isResourceMindMapAvailable: Boolean,
    context: Context,
    isSharedWithReadOnly: MutableState<Boolean>,
    isEditMode: MutableState<Boolean>,
    selectedLanguageCode: String,
    onLanguageSelected: (IALanguage) -> Unit,
    noteColor: Int
) {
    // Items are collected here and assigned to menuItems at once, so observers of the state see
    // one complete list rather than each addition.
    val tempItems = mutableListOf<@Composable () -> Unit>()
    // Computed once up front; the lambdas below capture these values, so they reflect the state
    // when the menu was built, not when an item is clicked.
    val noteOrParentSharedWithMe = psHelper.isNoteOrParentSharedWithMe(note.getId())
    val notebookIAAvailable = IAUtils.isNotebookIAAvailable()

    // Regenerate-only mode keeps just the regenerate item for a smart transcript the user owns
    // when IA is available; if any of those checks fails, this block does nothing and the full
    // menu below is built instead.
    if (isOnlyRegenerate) {
        if (transcriptType == TranscriptType.SMART && !noteOrParentSharedWithMe && notebookIAAvailable) {
            tempItems.addRegenerateItem(callback, onToggle, TranscriptType.SMART)
            menuItems.value = tempItems
            return
        }
    }

    // The smart transcript menu gets regenerate plus a divider when IA is available, the mind map
    // item when the note is not shared, and edit when the note is not read-only; for example, a
    // note shared with write access gets only the edit item.
    if (transcriptType == TranscriptType.SMART) {
        if (!noteOrParentSharedWithMe) {
            if (notebookIAAvailable) {
                tempItems.addRegenerateItem(callback, onToggle, TranscriptType.SMART)

                tempItems.add {
                    Divider()
                }
            }

            tempItems.add {
                DropdownMenuItem(
                    onClick = {
                        if (isResourceMindMapAvailable) {
                            // A mind map already exists, so it is opened directly by passing the
                            // note and resource IDs as extras.
                            val intent = Intent(context, MindMapActivity::class.java)
                            intent.putExtra("noteId", note.getId())
                            intent.putExtra("resourceId", resource.getId())

                            context.startActivity(intent)
                        } else if (NetworkUtil.isOnline()) {
                            // Progress is shown before the mind map creation request starts.
                            callback.showProgress()
                            // Throws if getZNoteDataHelper() returns null, since the result is
                            // forced with !!.
                            // Opens the freshly created mind map once it is ready
                            APIUtil(context, getZNoteDataHelper()!!).createMindMapForResource(
                                note, resource,
                                MindMapLaunchAdapter(callback, context, note, resource)
                            )
                        } else {
                            // When the device is offline and no mind map exists, nothing is
                            // created and only a toast is shown, but the menu still closes.
                            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT)
                                .show()
                        }
                        onToggle(false)
                    }
                ) {
                    OpenMindMap(
                        modifier = Modifier,
                        title = if (isResourceMindMapAvailable) "Open Mind Map"
                        else "Create Mind Map"
                    )
                }
            }
        }

        // Edit depends on the read-only flag rather than on sharing, and it sets isEditMode before
        // notifying the callback.
        if (!isSharedWithReadOnly.value) {
            tempItems.add {
                DropdownMenuItem(
                    onClick = {
                        isEditMode.value = true
                        callback.onEditSmartTranscriptClicked()
                        onToggle(false)
                    }
                ) {
                    EditTranscript(Modifier)
                }
            }
        }
    } else {
        // The raw transcript menu offers regenerate for the RAW type, then create-new-note, then
        // language choice, each under its own condition.
        if (!noteOrParentSharedWithMe && notebookIAAvailable) {
            tempItems.addRegenerateItem(callback, onToggle, TranscriptType.RAW)

            tempItems.add {
                Divider()
            }
        }

        // Offered only when the resource reports a transcript; the click reads the TRANSCRIPT_JSON
        // structured content and passes empty strings when the content or the title is missing.
        if (resource.getTranscript()) {
            tempItems.add {
                DropdownMenuItem(
                    onClick = {
                        val zStructuredContent =
                            getZNoteDataHelper()?.getStructuredContentForResource(
                                resource.getId(),
                                "TRANSCRIPT_JSON"
                            )
                        val content = zStructuredContent?.getAudioTranscriptContent() ?: ""

                        callback.onNewNoteCreated(content, note.getTitle() ?: "")
                        onToggle(false)
                    }
                ) {
                    CreateNewNoteCard()
                }

            }
        }

        // Language choice also needs a non-empty language list, on top of the IA and ownership
        // checks.
        if (notebookIAAvailable && !noteOrParentSharedWithMe && languageList.isNotEmpty()) {
            tempItems.add {
                DropdownMenuItem(
                    onClick = {
                        val bottomSheet = ZLanguageChooseBottomSheet(
                            selectedLanguageCode,
                            languageList,
                            onLanguageSelected = {
                                onLanguageSelected.invoke(it)
                            },
                            noteColor = noteColor
                        )
                        // Unwrap the context until the hosting FragmentActivity is found
                        var activityContext = context
                        while (activityContext !is FragmentActivity && activityContext is ContextWrapper) {
                            activityContext = activityContext.baseContext
                        }
                        (activityContext as? FragmentActivity)?.let {
                            // The loop stops at the first FragmentActivity or at a context that is
                            // not a ContextWrapper; if no activity is found, the cast yields null
                            // and the sheet is not shown, though the menu still closes.
                            bottomSheet.show(
                                it.supportFragmentManager,
                                "ZLanguageChooseBottomSheet"
                            )
                        }
                        onToggle(false)
                    }
                ) {
                    ChooseLanguage(Modifier)
                }
            }
        }
    }

    // Reached on every path except the regenerate-only early return; if no condition matched, the
    // menu becomes an empty list.
    menuItems.value = tempItems
}

/**
 * Appends the regenerate item for the given transcript type; it is used by the regenerate-only
 * mode and by both menu branches.
 */
private fun MutableList<@Composable () -> Unit>.addRegenerateItem(
    callback: ZSmartTranscriptCallback,
    onToggle: (Boolean) -> Unit,
    type: TranscriptType
) {
    add {
        DropdownMenuItem(
            onClick = {
                if (PaidFrameworkUtils.getInstance()
                        .isFeatureEnabled("com.zoho.notebook.askzia.transcript")
                ) {
                    // The feature is enabled, so regeneration starts immediately and the menu
                    // closes.
                    callback.onTranscriptReinitiateClicked(type)
                    onToggle(false)
                } else {
                    // The feature is not enabled, so the menu is not closed here;
                    // RegeneratePurchaseListener is given the type and onToggle instead.
                    callback.showPaidFeatureBottomSheet(
                        "com.zoho.notebook.askzia.transcript",
                        RegeneratePurchaseListener(callback, type, onToggle)
                    )
                }
            }
        ) {
            RegenerateTranscriptCard()
        }
    }
}
