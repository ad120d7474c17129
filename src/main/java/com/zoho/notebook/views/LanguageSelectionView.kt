/*
 * Shows a bar with two language dropdowns, for the source and the target language, separated by an
 * icon, with a close icon pinned to the right, and then composes the caller's content. Both
 * dropdowns read from the same language list. Each keeps its label in remembered state local to
 * this composable, updates it when the user picks an item, and then passes that item to the
 * optional callback.
 */
package com.zoho.notebook.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zoho.notebook.R
import com.zoho.notebook.nb_sync.sync.models.IALanguage
import java.util.Locale

@Composable
fun LanguageSelectionView(
    lisOfLanguage: List<IALanguage>,
    state: ModalBottomSheetState?,
    modifier: Modifier = Modifier,
    onSourceLanguageChanged: ((IALanguage) -> Unit)? = null,
    onTargetLanguageChanged: ((IALanguage) -> Unit)? = null,
    content: @Composable () -> Unit
) {

    // Labels are kept as display strings rather than IALanguage objects, so the starting text does
    // not have to match any entry in lisOfLanguage.
    var sourceLanguageSelected by remember {
        mutableStateOf("English")
    }
    var targetLanguageSelected by remember {
        // getDisplayLanguage() names the default locale's language in that same locale, so a
        // French device starts with "français" and an English one with "English".
        mutableStateOf(Locale.getDefault().getDisplayLanguage().toString())
    }
    ConstraintLayout(modifier = Modifier.fillMaxWidth(fraction = 1f).padding(10.dp)) {

        val (closeRef, rowRef) = createRefs()

        // With no offset argument this guideline sits at the absolute left edge, so the row's end
        // is linked to the close icon rather than there.
        val rightGuideLine = createGuidelineFromAbsoluteLeft(0.dp)
        // The row runs from the parent's start to the close icon's start, and fillToConstraints
        // sizes it to that gap so the dropdowns stop before the icon.
        Row(
            Modifier.constrainAs(rowRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(closeRef.start)
                width = Dimension.fillToConstraints
            },
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Both dropdowns take weight 4f, so they split the width left after the middle icon
            // equally.
            LanguageDropDown(sourceLanguageSelected, lisOfLanguage, false, Modifier.padding(10.dp).background(Color.Gray, RoundedCornerShape(0.dp)).padding(5.dp).weight(4f),
                { item ->
                    sourceLanguageSelected = item.languageName
                    // The label is set before the callback runs, so the new choice shows even when
                    // no callback is given.
                    onSourceLanguageChanged?.invoke(item)
                }) { }
            Icon(
                painter = painterResource(R.drawable.ic_baseline_multiple_stop_24),
                contentDescription = "", Modifier.align(Alignment.CenterVertically)
            )
            LanguageDropDown(targetLanguageSelected, lisOfLanguage, false, Modifier.padding(10.dp).background(Color.Gray, RoundedCornerShape(0.dp)).padding(5.dp).weight(4f),
                { item ->
                    targetLanguageSelected = item.languageName
                    onTargetLanguageChanged?.invoke(item)
                }) { }
        }

        Icon(imageVector = Icons.Filled.Close, contentDescription = "", tint = Color.DarkGray, modifier = Modifier.constrainAs(closeRef) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        })
    }
    // Composed after and outside the ConstraintLayout, so none of its constraints apply to this
    // content.
    content()
}
