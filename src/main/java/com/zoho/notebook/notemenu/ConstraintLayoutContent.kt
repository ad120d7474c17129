/*
 * Emits one menu row inside a ConstraintLayout scope: an icon, a title and, for two item ids, a
 * gradient badge, each placed by constraints that are declared again on every pass. Each
 * recomposition writes contentTracker, which ConstraintLayoutMeasurePolicy reads, so new content
 * leads to a new measure. After composition, the constraints collected in scope are wrapped in a
 * ConstraintSetForInlineDsl and sent on channel, unless start or end already holds an equal set.
 * Replace groups on the composer open and close in matched pairs on every branch.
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
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.views.GeneralTextView

import kotlinx.coroutines.channels.Channel

/**
 * Composable body passed as a lambda; start and end hold the sets the animation moves between.
 */
class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,private val scope:ConstraintLayoutScope, private val channel:Channel<ConstraintSet>
    , private val start:MutableState<ConstraintSet?>,private val end:MutableState<ConstraintSet?>
    , private val model:MenuItemData,private val textColor:Color
) : Function2<Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skips the whole body when the change flags mark the call as unchanged and the composer
        // allows skipping, so the row emitted earlier is kept.
        if ((changed and 0b0011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {

            // The measure policy reads this state, so writing it here makes every recomposed body
            // measure again.
            contentTracker.value = Unit

            //content
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clears the previous pass, so the refs and constraints below describe only this pass.
            scope.reset()
            composer.startReplaceGroup(1500332694)

            // Refs for the icon, the title and the badge, in that order.
            val (menu, taginside_3_imageview, taginside_2_text) = scope.createRefs()

            // An item with id R.id.action_askZia gets a 22.5 dp square icon; any other item gets
            // 22 dp.
            val imgHeightSecondary = when (model.itemId) {
                R.id.action_askZia -> 22.5.dp
                else -> 22.dp
            }
                val modifierImage = with(scope) {
                    // Pins the icon to the parent start and centres it vertically on the title by
                    // linking to both its top and its bottom.
                    Modifier.constrainAs(menu) {
                        start.linkTo(parent.start)
                        top.linkTo(taginside_3_imageview.top)
                        bottom.linkTo(taginside_3_imageview.bottom)
                    }
                }.width(imgHeightSecondary).height(imgHeightSecondary)
                // iconResourceId must be non-null; a null id throws NullPointerException during
                // composition.
                Icon(
                    painterResource(id = model.iconResourceId!!),
                    contentDescription = "",
                    modifierImage, tint = textColor
                )
           // Title baseline follows the parent baseline, 16 dp after the icon and 16 dp before the
           // parent end.
           val modifierText1= with(scope) {
                    Modifier.constrainAs(taginside_3_imageview) {
                        baseline.linkTo(parent.baseline, margin = 0.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                        start.linkTo(menu.end, margin = 16.dp)
                    }
                }
                Text(
                    model.title,
                    modifierText1.padding(0.dp, 16.dp, 0.dp, 16.dp),
                    style = TextStyle(
                        fontWeight = FontWeight.Normal, fontSize = 18.0.sp,
                        letterSpacing = 0.15.sp
                    ), color = textColor
                )


            // The badge appears only for these two ids, and only while the preference reports no
            // access yet.
            if (model.itemId == R.id.action_askZia
                || model.itemId == R.id.action_transcripted
            ) {
                composer.startReplaceGroup(1502279679)
                if (!NoteBookApplication.getInstance().getAppPreferences().isAskZiaAccessedAtLeastOneTime()) {
                    composer.startReplaceGroup(1502394069)
                    val modifierText = with(scope) {
                        // Badge baseline sits 2 dp off the title baseline, and the badge starts at
                        // the title's end.
                        Modifier.constrainAs(taginside_2_text,
                            constrainBlock = {
                                baseline.linkTo(taginside_3_imageview.baseline, margin = 2.dp)
                                start.linkTo(taginside_3_imageview.end)
                            }
                        )
                    }
                    Box(modifierText, Alignment.TopStart, false) {
                        // A 40 dp wide pill with 12 dp corners and a two-colour linear gradient.
                        Box(
                            Modifier.clip(RoundedCornerShape(12.0.dp)).background(
                                Brush.linearGradient(
                                    listOf(Color(0xFF9A5AFF), Color(0xFF3B7FFF))
                                )
                            ).width(40.0.dp),
                            Alignment.TopStart, false
                        ) {
                            val alignModifier = Modifier.padding(5.0.dp, 2.0.dp)
                            GeneralTextView(
                                stringResource(id = R.string.action_add_notebook),
                                textSize = 12.0.sp,
                                modifier = alignModifier.align(Alignment.Center),
                                color = Color.White,
                                fontWeight = FontWeight.Thin
                            )
                        }
                    }
                } else composer.startReplaceGroup(1490570824)
                // Closes the inner group opened by either branch of the preference check, then the
                // group opened above it.
                composer.endReplaceGroup()
                composer.endReplaceGroup()
            } else {
                // An empty group that keeps this branch's group structure matched with the badge
                // branch.
                composer.startReplaceGroup(1490570824)
                composer.endReplaceGroup()
            }

            composer.endReplaceGroup()

            // Runs after the composition is applied, so scope already holds every constraint
            // declared above.
            SideEffect {
                // hand the rebuilt constraints to the animation unless they are already its target
                val newSet = ConstraintSetForInlineDsl(scope)
                if (start.value != newSet && end.value != newSet) {
                    channel.trySend(newSet)
                }
            }
        }
    }
}
