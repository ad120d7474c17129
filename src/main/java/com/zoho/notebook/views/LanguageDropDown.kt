/*
 * Shows a title that opens a Material exposed dropdown of languages, and picking an entry reports
 * it through onLanguageSelected and closes the menu. The open state is a single remembered flag.
 * The box toggles it, a tap on the title sets it to true, and dismissing the menu or choosing an
 * item clears it. The title is drawn by LanguageTextView, and the menu lists each language by its
 * languageName.
 */
package com.zoho.notebook.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.zoho.notebook.nb_sync.sync.models.IALanguage

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LanguageDropDown(
    title: String,
    languages: List<IALanguage>?,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    onLanguageSelected: (IALanguage) -> Unit,
    content: @Composable () -> Unit
) {
    // Because of remember, the flag survives recomposition but starts closed again whenever the
    // composable re-enters composition.
    var expanded by remember { mutableStateOf(false) }

    ExposedDropdownMenuBox(
        modifier = modifier,
        expanded = expanded,
        onExpandedChange = {
            expanded = !expanded
        },
    ) {
        // The title's own tap handler only opens the menu, whereas the box's onExpandedChange
        // flips the current value.
        LanguageTextView(
            text = title,
            modifier =  Modifier.fillMaxWidth(fraction = 1f),
            onClick = {
                expanded = true
            }
        )
        ExposedDropdownMenu(
            modifier = Modifier.background(color = Color.White, shape = RectangleShape), expanded = expanded, onDismissRequest = {
                expanded = false
            }, ) {
            // A null list gives an empty menu, and the index supplied by forEachIndexed is
            // ignored.
            languages?.forEachIndexed { _, language ->
            DropdownMenuItem(onClick = {
                onLanguageSelected(language)
                expanded = false
            }) {
                Text(language.languageName)
            }
        }

        }
    }

}
