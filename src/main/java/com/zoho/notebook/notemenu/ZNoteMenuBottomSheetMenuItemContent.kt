/*
 * Composes one row of the note menu bottom sheet inside a ConstraintLayout scope supplied by the
 * caller: a themed icon, its title, and, for the action_askZia and action_transcripted items, a
 * gradient badge. The function first writes the tracker and resets the scope, then builds the
 * references and constraints. Finally it compares the scope's helpers hash from before and after
 * this work to decide whether allTasksEnded must run once composition is applied.
 */
package com.zoho.notebook.notemenu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.views.GeneralTextView

@Composable
fun ZNoteMenuBottomSheetMenuItemContent(
    contentTracker: MutableState<Unit>,
    constraintLayoutScope: ConstraintLayoutScope,
    allTasksEnded: () -> Unit,
    menuItem: MenuItemData,
    themeColor: Color,
) {
    // The tracker is written on every composition, before anything else, so whatever observes
    // contentTracker sees this content run again.
    contentTracker.value = Unit

    // The hash is read before reset so it can be compared once the new constraints are built;
    // reset clears the previous pass's references so createRefs starts fresh.
    val oldHelpersHashCode = constraintLayoutScope.helpersHashCode
    constraintLayoutScope.reset()

    with(constraintLayoutScope) {
        val (icon, title, askZia) = createRefs()

        // The action_askZia icon is 22.5dp and every other icon is 22dp; the same value sets width
        // and height, so the icon stays square.
        val middleDimen = if (menuItem.itemId == R.id.action_askZia) {
            22.5.dp
        } else {
            22.dp
        }
        // iconResourceId must be non-null, since the !! throws on null before anything is drawn.
        Icon(
            painter = painterResource(id = menuItem.iconResourceId!!),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(icon) {
                    IconConstraint(title)
                }
                .width(middleDimen)
                .height(middleDimen),
            tint = themeColor
        )
        Text(
            text = menuItem.title,
            modifier = Modifier
                .constrainAs(title) {
                    TitleConstraint(icon)
                }
                .padding(top = 16.dp, end = 0.dp, bottom = 16.dp),
            color = themeColor,
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.15.sp
            )
        )

        // The badge shows only for these two ids and only until the preferences report a first
        // access; otherwise the askZia reference is created but no composable uses it.
        if (menuItem.itemId == R.id.action_askZia || menuItem.itemId == R.id.action_transcripted) {
            if (!NoteBookApplication.getInstance().getAppPreferences().isAskZiaAccessedAtLeastOneTime()) {
                val gradientList = listOf(Color(0xFF9A5AFF), Color(0xFF3B7FFF))
                Box(
                    modifier = Modifier
                        .constrainAs(askZia) {
                            AskZiaConstraint(title)
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // Clip comes before background, so the gradient fills only the 12dp rounded
                    // shape of this 40dp-wide box.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(Brush.linearGradient(gradientList))
                            .width(40.dp)
                    ) {
                        GeneralTextView(
                            stringResource(id = R.string.action_add_notebook),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Thin,
                            color = Color.White,
                            modifier = Modifier
                                .padding(horizontal = 5.dp, vertical = 2.dp)
                                .align(Alignment.Center)
                        )
                    }
                }
            }
        }
    }

    val newHelpersHashCode = constraintLayoutScope.helpersHashCode
    // allTasksEnded runs only when this pass changed the helpers; equal hashes skip the callback.
    if (oldHelpersHashCode != newHelpersHashCode) {
        // ConstraintLayout helpers changed, recreate the layout
        // side-effects must be run inside composition and not layout
        SideEffect {
            allTasksEnded()
        }
    }
}
