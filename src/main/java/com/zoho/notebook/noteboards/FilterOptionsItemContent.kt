/*
 * Renders one row of a filter bottom sheet's lazy list, along with the sub-options that open
 * beneath it. The row reads and writes state held on a FiltersBottomSheet. Its selectedOption
 * decides which row is open. Taps on sub-options write optionTitle and, depending on the list
 * tapped, selectedNotebook, selectedTag, searchValue or the selectedCollaborator list. The
 * sub-options come from the FilterItems entry at the given index: inside titles (with a
 * collaborator picker under key 18), notebooks, tags, and a text search for type 7. Colors arrive
 * as Long values and are turned into Compose colors wherever something is tinted.
 */
package com.zoho.notebook.noteboards

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import com.zoho.notebook.nb_sync.sync.mvvm.base.Collaborators
import kotlin.jvm.internal.Ref

/**
 * Carries what one filter row needs; an instance is invoked as a composable with a list index.
 * textColor is a Ref.LongRef, so its element is read at each draw, and a value placed there by its
 * holder shows on the next recomposition. dividerColor is fixed at construction. token is used in
 * one place: it is handed to the authenticator for collaborator avatars.
 */
private class FilterOptionsItemContent(private val items: List<FilterItems>, private val sheet: FiltersBottomSheet, private val dividerColor: Long, private val textColor: Ref.LongRef, private val token: String)
{
    /**
     * Composes the header for items[index] and, when the row is open, its sub-option lists, and it
     * ends with a divider. index must lie within items, since a plain list get is used to read it.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // Open state is worked out from the sheet on each composition. The row counts as open only
        // while selectedOption holds this item's type. For example, with selectedOption at 7, only
        // rows whose type is 7 show their sub-options. The click handler sets selectedOption to
        // this item's type.
        var isItemExpanded = sheet.selectedOption.value == item.type

        ListItem(
            modifier = Modifier
                .clickable(
                    onClick = {
                        // Toggle the expansion state of the clicked item
                        isItemExpanded = !isItemExpanded

                        sheet.selectedOption.value = item.type
                    }
                ),
            text = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Color(ULong) treats the Long as Compose's packed color value, the form
                    // Color.value returns, not as an ARGB int. Every tinted element below uses the
                    // same conversion.
                    Text(item.itemTitle, color = Color(textColor.element.toULong()))
                    Spacer(modifier = Modifier.width(5.dp))
                    val modifierI = Modifier
                        .height(10.dp)
                        .width(18.dp)

                    // The arrow points up when the row is open and down when it is closed. Both
                    // arrows share the same 10x18dp size.
                    if (isItemExpanded) {
                        Icon(
                            Icons.Default.KeyboardArrowUp,
                            contentDescription = "",
                            tint = Color(textColor.element.toULong()),
                            modifier = modifierI
                        )
                    } else {
                        Icon(
                            Icons.Default.KeyboardArrowDown,
                            contentDescription = "",
                            tint = Color(textColor.element.toULong()),
                            modifier = modifierI
                        )
                    }
                }
            },
            trailing = {
                Text(item.selectedFile.displayName, color = Color(textColor.element.toULong()))
            }
        )

        // One flag is remembered per row and shared by every inside-title entry. Tapping any entry
        // flips it for all of them, so every entry's arrow turns together and the collaborator
        // list under key 18 shows or hides at the same time.
        val insideTitlesValue = remember { mutableStateOf(false) }
        // Both the open state and a non-null insideTitle are required before any entry is drawn.
        if (isItemExpanded && item.insideTitle != null) {
            item.insideTitle?.forEach {
                ListItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            onClick = {
                                sheet.apply {
                                    // The option title changes only when the selected option is
                                    // already MODIFIED_BY. In any other case, a tap on an entry
                                    // only flips the shared flag.
                                    if (selectedOption.value == NotebookConstants.Filters.MODIFIED_BY) {
                                        selectedOption.value = NotebookConstants.Filters.MODIFIED_BY
                                        optionTitle.value = it.value
                                    }
                                }
                                insideTitlesValue.value = !insideTitlesValue.value
                            }
                        ),
                    text = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                it.value,
                                color = Color(textColor.element.toULong())
                            )

                            val modifierI = Modifier
                                .height(10.dp)
                                .width(18.dp)

                            if (insideTitlesValue.value) {
                                Icon(
                                    Icons.Default.KeyboardArrowUp,
                                    contentDescription = "",
                                    tint = Color(textColor.element.toULong()),
                                    modifier = modifierI
                                )
                            } else {
                                Icon(
                                    Icons.Default.KeyboardArrowDown,
                                    contentDescription = "",
                                    tint = Color(textColor.element.toULong()),
                                    modifier = modifierI
                                )
                            }
                        }
                    }
                )
                // Each inside-title entry is followed by its own divider. The collaborator rows
                // that may come after it are not separated from one another.
                Divider(color = Color(dividerColor.toULong()))

                // The entry with key 18 expands into the collaborator list
                if (it.key == 18 && insideTitlesValue.value) {
                    // Collaborators that are null, or that have no email_id, get no row. This is
                    // what keeps the later non-null assertion on email_id from throwing.
                    sheet.collaboratorsList.forEach { collaborator ->
                        if (collaborator?.email_id != null) {
                            // These states are remembered per collaborator row, by its place in
                            // this loop. They survive recomposition for as long as the list stays
                            // shown.
                            val isCollaboratorSelected = remember { mutableStateOf(false) }
                            val roleDropDown = remember { mutableStateOf(false) }
                            // The label and the tag start as a pair. Checking the box resets
                            // both, so a role chosen before unchecking is lost.
                            val selectedRole = remember { mutableStateOf("Shared with me") }
                            val selectedTag = remember { mutableStateOf(2) }
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(8.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The callback ignores the new value it is given and flips the
                                // stored flag itself. The role and tag reset only on the change
                                // from unchecked to checked.
                                Checkbox(
                                    checked = isCollaboratorSelected.value,
                                    onCheckedChange = {
                                        isCollaboratorSelected.value = !isCollaboratorSelected.value
                                        if (isCollaboratorSelected.value) {
                                            selectedRole.value = "Shared with me"
                                            selectedTag.value = 2
                                        }
                                    },
                                    colors = CheckboxDefaults.colors(checkedColor = Color.Black, uncheckedColor = Color.Gray)
                                )

                                // Shows a 48dp round avatar: the network thumbnail when the
                                // collaborator has a non-empty zuid, and the initials as text when
                                // it does not.
                                Card(
                                    modifier = Modifier.size(48.dp),
                                    shape = CircleShape,
                                    elevation = 2.dp,
                                    content = {
                                        var initials = convertInitials(collaborator)

                                        if (initials.isNullOrEmpty()) {
                                            // A question mark stands in when convertInitials
                                            // returns null or empty, so the initials passed on or
                                            // drawn below are never empty.
                                            initials = "?"
                                        }
                                        if (!collaborator?.zuid.isNullOrEmpty()) {
                                            // The URL is built from the collab image base, then
                                            // "profilethumb/", then the zuid. The sheet's context
                                            // and a 60 size go to NetworkImage with it.
                                            val url = ZCollabEndPoint.BASE_IMAGE_DOWNLOAD_FROM_COLLAB + "profilethumb/" + collaborator?.zuid
                                            NetworkImage(url = Uri.parse(url), PAuthenticator(token), initials, sheet.requireContext(),intSize = 60)
                                        } else {
                                            Text(text = initials.toString(),
                                                color = Color.Black,
                                                textAlign = TextAlign.Center,
                                                modifier = Modifier
                                                    .wrapContentWidth()
                                                    .padding(8.dp),
                                                fontSize = 18.sp)
                                        }
                                    }
                                )

                                // Add some spacing between the image and text
                                Spacer(modifier = Modifier.width(8.dp))

                                // weight(1f) gives the name whatever width the checkbox, the
                                // avatar and, when shown, the role box leave over. A null display
                                // name shows as empty text.
                                Text(
                                    text = collaborator?.display_name ?: "",
                                    modifier = Modifier.weight(1f),
                                    color = Color(textColor.element.toULong()),
                                    fontSize = 16.sp,
                                )
                                if (isCollaboratorSelected.value) {
                                    // The role picker appears only for a checked collaborator and
                                    // takes half the row's width. A tap inside its border toggles
                                    // the dropdown.
                                    BoxWithConstraints(
                                        modifier = Modifier
                                            .fillMaxWidth(0.5f)
                                            .border(1.dp, Color.Gray, shape = RectangleShape)
                                            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp).clickable {
                                                // Toggle the role dropdown
                                                roleDropDown.value = !roleDropDown.value
                                            }
                                    ) {
                                        // SpaceBetween puts the role label, capped at 80% of the
                                        // box, at the start and the arrow at the end.
                                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                                            Text(
                                                text = selectedRole.value,
                                                modifier = Modifier.fillMaxWidth(0.8f),
                                                color = Color(textColor.element.toULong()),
                                                fontWeight = FontWeight.SemiBold
                                            )
                                            Icon(
                                                Icons.Default.ArrowDropDown,
                                                contentDescription = "",
                                                tint = Color(textColor.element.toULong()),
                                                modifier = Modifier.padding(1.dp)
                                            )
                                            // The menu shows while roleDropDown is true. It closes
                                            // on a dismiss request or after either choice.
                                            DropdownMenu(
                                                expanded = roleDropDown.value,
                                                onDismissRequest = { roleDropDown.value = false },
                                                modifier = Modifier
                                                    .padding(16.dp)
                                            ) {
                                                // Each choice sets the tag and its label together,
                                                // keeping the label on screen paired with the tag
                                                // that the sync block below stores.
                                                DropdownMenuItem(
                                                    onClick = {
                                                        selectedTag.value = NotebookConstants.Filters.SHARED_WITH_ME
                                                        selectedRole.value = "Shared with me"
                                                        roleDropDown.value = false
                                                    }
                                                ) {
                                                    Text(text = "Shared with me")
                                                }
                                                DropdownMenuItem(
                                                    onClick = {
                                                        selectedTag.value = NotebookConstants.Filters.SHARED_BY_ME
                                                        selectedRole.value = "Shared by me"
                                                        roleDropDown.value = false
                                                    }
                                                ) {
                                                    Text(text = "Shared by me")
                                                }
                                            }
                                        }
                                    }
                                }
                                if (isCollaboratorSelected.value) {
                                    // This runs during composition, not in a click handler, so
                                    // sheet.selectedCollaborator is brought back in line on every
                                    // recomposition. Entries with the same email_id are
                                    // removed first, so a role change replaces the earlier entry
                                    // instead of adding a second one.
                                    val collaborators = Collaborators(collaborator?.email_id!!, collaborator.zuid, collaborator.full_name, collaborator.display_name, selectedTag.value)
                                    // For example, checking a collaborator stores one entry
                                    // carrying the current selectedTag. Picking "Shared by me"
                                    // then changes selectedTag, and on the next composition the
                                    // old entry is removed by email and a new one with the
                                    // SHARED_BY_ME tag is added.
                                    sheet.selectedCollaborator.removeAll {
                                        it.email_id == collaborators.email_id
                                    }
                                    if (!sheet.selectedCollaborator.contains(collaborators)) {
                                        sheet.selectedCollaborator.add(collaborators)
                                    }
                                } else {
                                    // Removal matches on equality of the whole Collaborators
                                    // value, including the current tag. Clearing the checkbox
                                    // keeps the tag, so the stored entry is matched.
                                    val collaborators = Collaborators(collaborator?.email_id!!, collaborator.zuid, collaborator.full_name, collaborator.display_name, selectedTag.value)
                                    sheet.selectedCollaborator.remove(collaborators)
                                }
                            }
                        }
                    }
                }
            }
        }
        if (isItemExpanded && item.notebookList != null) {
            // Notebook entries are listed only when the row is open and notebookList is non-null.
            // Each notebook's cover is looked up on every composition; if the sheet's data helper
            // is null, imageData is null too.
            item.notebookList?.forEach { notebook ->
                val imageData = sheet.mZNoteDataHelper?.getNoteBookCoverForId(notebook.coverId)
                ListItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            onClick = {
                                sheet.apply {
                                    // Tapping a notebook records it on the sheet and selects this
                                    // row's type. It also titles the option with the notebook's
                                    // name, or "Notebook" when the name is null, which matches the
                                    // label shown in the list.
                                    selectedOption.value = item.type
                                    selectedNotebook = notebook
                                    optionTitle.value = notebook.displayName ?: "Notebook"
                                }
                            }
                        ),
                    icon = {
                        val drawable = NoteboardsUtils.getDrawableFromImageView(imageData, PrefHelper.getString(PrefKeyConstants.NOTEBOOK_NAME, ""))
                        if (drawable != null) {
                            // The icon is drawn only when a drawable comes back for the cover data
                            // and the notebook-name preference, whose default is an empty string.
                            // The drawable is turned into an ARGB_8888 bitmap each time the icon
                            // is composed.
                            Image(
                                bitmap = drawable.toBitmap(config = Bitmap.Config.ARGB_8888).asImageBitmap(),
                                contentDescription = "Asset Image",
                                modifier = Modifier
                                    .width(24.dp)
                                    .wrapContentWidth()
                            )
                        }
                    },
                    text = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = notebook.displayName ?: "Notebook",
                                modifier = Modifier.wrapContentWidth(),
                                color = Color(textColor.element.toULong())
                            )
                        }
                    }
                )
                // Each notebook entry ends with its own divider in the shared divider color.
                Divider(
                    color = Color(dividerColor.toULong())
                )
            }
        }
        // Tag entries follow the same rules as notebooks: they appear only when the row is open
        // and tagList is non-null.
        if (isItemExpanded && item.tagList != null) {
            item.tagList?.forEach { tag ->
                ListItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            onClick = {
                                sheet.apply {
                                    // Inside this apply block, selectedTag refers to the sheet's
                                    // property. The collaborator role state of the same name is
                                    // scoped to the collaborator loop and is not visible here.
                                    selectedOption.value = item.type
                                    selectedTag = tag
                                    optionTitle.value = tag.tagName
                                }
                            }
                        ),
                    text = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The label and the option title written on tap both use tagName, so
                            // they always match.
                            Text(text = tag.tagName, modifier = Modifier.wrapContentWidth(), color = Color(textColor.element.toULong()))
                        }
                    }
                )
                // Each tag entry ends with its own divider.
                Divider(
                    color = Color(dividerColor.toULong())
                )
            }
        }

        // A row of type 7 opens into a free-text field with Reset and Apply buttons, instead of a
        // list.
        if (isItemExpanded && item.type == 7) {
            // The text is remembered only while this branch is composed, so closing the row drops
            // whatever was typed.
            val value = remember { mutableStateOf(TextFieldValue()) }
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Both the text and the cursor use the row's text color, and a 1dp gray border
                // marks out the field.
                BasicTextField(
                    value = value.value,
                    onValueChange = {
                        value.value = it
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(1.dp, Color.Gray, shape = RectangleShape)
                        .padding(8.dp),
                    textStyle = TextStyle(color = Color(textColor.element.toULong())),
                    cursorBrush = SolidColor(Color(textColor.element.toULong()))
                )

                // Reset and Apply buttons below the search field
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Both boxes take weight(1f), so the two buttons split the width left after
                    // the 16dp spacer equally.
                    Box(modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                        // Reset clears only the local field. Values an earlier Apply wrote to the
                        // sheet stay in place.
                        Button(
                            onClick = {
                                // Clear the search text
                                value.value = TextFieldValue("")
                            },
                            modifier = Modifier.fillMaxSize(),
                        ) {
                            Text("Reset")
                        }
                    }

                    Spacer(modifier = Modifier.width(16.dp))

                    Box(modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                        // Apply does nothing while the field is empty. Otherwise the text becomes
                        // both the option title and the sheet's searchValue, and this row's type
                        // is selected.
                        Button(
                            onClick = {
                                if (value.value.text.isNotEmpty()) {
                                    sheet.apply {
                                        selectedOption.value = item.type
                                        optionTitle.value = value.value.text
                                        searchValue = value.value.text
                                    }
                                }
                            },
                            modifier = Modifier.fillMaxSize(),
                        ) {
                            Text("Apply")
                        }
                    }
                }
            }
        }
        // Every row ends with this divider, whether it is open or closed.
        Divider(
            color = Color(dividerColor.toULong())
        )
    }
}
