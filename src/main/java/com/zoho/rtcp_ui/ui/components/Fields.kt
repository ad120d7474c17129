/*
 * Defines Compose form fields and a preview that shows them on a dark, scrollable column.
 * TextFieldWithDropDown keeps its open state, chosen option, border color and measured field width
 * in remembered state. Clicks on the field or its arrow icon open and close the menu, and the menu
 * is sized to the field's measured width. Picking an item or its circle button stores that option
 * and closes the menu. TextFieldWithWordCount holds its text in state, rejects edits past 30
 * characters and shows how many remain, padded to two digits.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.*
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.ExpandLess
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import com.zoho.rtcp_ui.ui.theme.*

@Preview
@Composable
fun FieldsPreview() {

    // The content is centered vertically, but the column also scrolls, so the fields stay
    // reachable on short screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(color = darkBackground),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.width(width = 22.dp))
        Text(
            text = "1. TextField with LetterCount",
            Modifier.padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        // The sample title is 26 characters long, so the counter starts at 30 - 26 = 4 and shows
        // "04".
        TextFieldWithWordCount(labelText = "Title", text = "#test_channel- 23 November")
        Divider(Modifier.padding(16.dp))
        Text(
            text = "2. TextField For MeetingLink",
            Modifier.padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = "3. TextField With DropDown",
            Modifier.padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        // The placeholder is not one of the options, so no item is ticked until the user picks
        // one.
        TextFieldWithDropDown(
            labelText = "Subtext",
            placeHolder = "Selected Text",
            options = listOf("Option 1", "Option 2", "Option 3")
        )
        Spacer(modifier = Modifier.width(width = 22.dp))
    }
}

/**
 * The placeholder seeds selectedText, so it shows in the field until a choice is made. It is also
 * compared against the options, so a placeholder equal to an option would start with that option
 * ticked.
 */
@Composable
fun TextFieldWithDropDown(labelText: String, placeHolder: String, options : List<String>){

    // Each of these four values is kept across recompositions. A change to any of them redraws the
    // field and the menu.
    var expanded by remember { mutableStateOf(false) }
    var selectedText by remember { mutableStateOf(placeHolder) }
    var borderColor by remember { mutableStateOf(lightOnSurfaceVariant) }
    // Stays Size.Zero until the field is first laid out, so the menu's width is zero until then.
    var textFieldSize by remember { mutableStateOf(Size.Zero) }
    // Set for each item while composing it and read by that item's button and text.
    var dropdownItemIconContentColor = Color.Unspecified
    var dropdownItemIconBackgroundColor = Color.Unspecified
    var dropDownTextColor = Color.Unspecified
    var dropDownTextStyle = TextStyle.Default
    var showDropDownIcon = false

    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Every click flips expanded and sets the border to lightPrimary, whether it opens or closes
    // the menu. The border returns to lightOnSurfaceVariant only when the menu is dismissed or an
    // option is picked. A null indication removes the press ripple.
    val clickableModifier = Modifier.clickable(
        indication = null,
        interactionSource = interactionSource,
        onClick = {
            expanded = !expanded
            borderColor = lightPrimary
        }
    )
    // Up Icon when expanded and down icon when collapsed
    val icon = if (expanded)
        // The arrow is picked from expanded on each recomposition, so it changes direction as soon
        // as the menu opens or closes.
        Icons.Rounded.ExpandLess
    else
        Icons.Rounded.ExpandMore

    Column(
        Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With enabled false the field draws with its disabled colors. That is why the text and
        // border colors are given as disabledTextColor and disabledBorderColor below, so
        // borderColor still shows while the menu is open.
        OutlinedTextField(
            value = selectedText,
            onValueChange = {
                selectedText = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    // This value is used to assign to the DropDown the same width
                    textFieldSize = coordinates.size.toSize()
                }
                .then(clickableModifier),
            enabled = false,
            readOnly = true,
            textStyle = bodyLarge,
            label = {
                Text(
                    text = labelText,
                    color = fieldsLabelText,
                    style = bodySmall)
            },
            trailingIcon = {
                val interactionSource = remember {
                    // The icon has its own interaction source and repeats the field's toggle, so a
                    // tap on the arrow has the same effect as a tap on the field.
                    MutableInteractionSource()
                }
                Icon(
                imageVector = icon,
                "expand_icon",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        indication = null,
                        interactionSource = interactionSource,
                        onClick = {
                            expanded = !expanded
                            borderColor = lightPrimary
                        }
                    ),
                tint = lightPrimary
            ) },
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = lightOnPrimary,
                disabledTextColor = lightOnPrimary,
                disabledBorderColor = borderColor
            )
        )
        // The menu is a popup anchored to this column. The spacer below the field does not push
        // the menu's position down.
        Spacer(modifier = Modifier.height(16.dp))
        // onDismissRequest runs on an outside tap or back press, closing the menu and restoring
        // the idle border color. The width turns the measured pixel size into dp through the
        // current density.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
                borderColor = lightOnSurfaceVariant
            },
            modifier = Modifier
                .width(with(LocalDensity.current) {textFieldSize.width.toDp()})
                .background(color = customButtonDisabledBackground, shape = RectangleShape)
        ) {
            // One item is built per option, in list order.
            options.forEach {
                // expanded is true while the item is visible, so flipping it closes the menu after
                // the selection is stored.
                DropdownMenuItem(onClick = {
                    selectedText = it
                    expanded = !expanded
                    borderColor = lightOnSurfaceVariant
                }) {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // The 36dp end padding keeps the text clear of the 24dp tick icon, which
                        // is placed at the right edge of the enclosing Box.
                        Row(
                            Modifier.padding(top = 12.dp, bottom = 12.dp, end = 36.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The match is by string equality, so repeated option strings would
                            // all be styled and ticked as selected. Both branches set all five
                            // shared variables, so the button, text and tick read this item's
                            // values and none left over from the previous item.
                            if (it == selectedText) {
                                dropdownItemIconContentColor = lightOnPrimary
                                dropdownItemIconBackgroundColor = darkBackground
                                dropDownTextColor = lightOnPrimary
                                dropDownTextStyle = TextStyle(
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontStyle = FontStyle.Normal,
                                    letterSpacing = 0.15.sp,
                                    lineHeight = 24.sp
                                )
                                showDropDownIcon = true
                            }
                            else {
                                dropdownItemIconContentColor = darkOnSurfaceVariant
                                dropdownItemIconBackgroundColor = secondaryControlPanelBackground
                                dropDownTextColor = darkOnSurfaceVariant
                                dropDownTextStyle = TextStyle(
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Normal,
                                    fontStyle = FontStyle.Normal,
                                    letterSpacing = 0.15.sp,
                                    lineHeight = 24.sp
                                )
                                showDropDownIcon = false
                            }
                            // Providing null for the ripple configuration turns off the press
                            // ripple for the circle button inside.
                            CompositionLocalProvider(
                                LocalRippleConfiguration provides null
                            ) {
                                // An empty 32dp circle that marks the selection through its
                                // colors: dark for the chosen item, the panel color otherwise. Its
                                // click does the same thing as clicking the item itself.
                                Button(
                                    onClick = {
                                        selectedText = it
                                        expanded = !expanded
                                        borderColor = lightOnSurfaceVariant
                                    },
                                    modifier = Modifier
                                        .size(32.dp),
                                    shape = CircleShape,
                                    colors = ButtonDefaults.buttonColors(
                                        backgroundColor = dropdownItemIconBackgroundColor,
                                        contentColor = dropdownItemIconContentColor
                                    ),
                                    elevation = ButtonDefaults.elevation(
                                        defaultElevation = 0.dp,
                                        pressedElevation = 0.dp,
                                        disabledElevation = 0.dp
                                    ),
                                    contentPadding = PaddingValues(8.dp)
                                ) {}
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                            // The selected option gets medium weight and the lighter color, and
                            // the others get normal weight.
                            Text(text = it, color = dropDownTextColor, style = dropDownTextStyle)
                            Spacer(modifier = Modifier.width(16.dp))
                        }
                        // Show tick icon if selected
                        if (showDropDownIcon) {
                            // Drawn over the Row at the Box's right edge, and only for the
                            // selected option.
                            Icon(
                                imageVector = Icons.Rounded.Done,
                                "tick_icon",
                                modifier = Modifier
                                    .size(24.dp)
                                    .align(Alignment.CenterEnd),
                                tint = lightPrimary
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The title is seeded from text once. Because remember has no key, a later change to the text
 * argument does not replace what the user has typed.
 */
@Composable
fun TextFieldWithWordCount(labelText: String, text: String) {

    var title by remember { mutableStateOf(text) }
    var letterCount by remember { mutableStateOf(title.length) }

    // The remaining count can go negative if the initial text is over 30 characters, since only
    // edits are checked. For example, 35 characters gives -5.
    val finalLetterCount = (30 - letterCount)

    // Only values 1 to 9 get a leading zero. So 4 shows "04", 0 shows "0", 12 shows "12" and -5
    // shows "-5".
    val remainingCount =
        if (finalLetterCount in 1..9) "0$finalLetterCount"
        else finalLetterCount.toString()

    // The selection handle uses lightPrimary, and the highlight behind selected text uses the same
    // color at 40% alpha.
    val newTextSelectionColors = TextSelectionColors(
        handleColor = lightPrimary,
        backgroundColor = lightPrimary.copy(alpha = 0.4f),
    )

    // The provider covers the whole column, so the field's cursor handles and selection use these
    // colors.
    CompositionLocalProvider(
        LocalTextSelectionColors provides newTextSelectionColors
    ) {
        Column(
            Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            OutlinedTextField(
                value = title,
                onValueChange = {
                    if (it.length <= 30) {
                        // An edit that would make the text longer than 30 characters is dropped
                        // whole, including a paste. The field keeps its previous value rather than
                        // being cut short.
                        title = it
                        // Updating letterCount recomputes the remaining-count text shown below the
                        // field.
                        letterCount = title.length
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(),
                textStyle = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.15.sp,
                ),
                label = {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(labelText, color = fieldsLabelText)
                        // The asterisk is a separate Text, so it can have a different color from
                        // the label.
                        Text("*", color = fieldWordCountText)
                    }
                },
                singleLine = true,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = lightOnPrimary,
                    cursorColor = lightPrimary,
                    focusedLabelColor = fieldsLabelText,
                    focusedBorderColor = lightPrimary,
                    unfocusedBorderColor = lightOnSurfaceVariant,
                    unfocusedLabelColor = fieldsLabelText
                ),
            )
            Spacer(modifier = Modifier.height(4.dp))
            Box(modifier = Modifier.fillMaxWidth()) {
                // The counter sits at the bottom-right under the field and uses the error color at
                // every count.
                Text(
                    modifier = Modifier.align(Alignment.BottomEnd),
                    text = remainingCount,
                    color = lightError,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.4.sp,
                )
            }
        }
    }
}
