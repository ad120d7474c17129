/*
 * Composes the storage sheet's trash section inside a ConstraintLayout scope: a red-tinted trash
 * icon beside a row holding the trash label, the readable trash size and an empty-trash button.
 * Each composition first writes the tracker state that the measure policy reads, then resets the
 * scope and rebuilds its references before placing children with constrainAs. After composition is
 * applied, a side effect snapshots the scope's container as a RawConstraintSet. The first snapshot
 * seeds both start and end, and later ones go out through the channel.
 */
package com.zoho.notebook.widgets.bottomsheets

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zoho.notebook.R
import com.zoho.notebook.utils.colorAttr
import com.zoho.notebook.utils.filecard.FileCardSupportUtils
import kotlinx.coroutines.channels.Channel

class StorageInfoConstraintLayoutContent(
  private val contentTracker: MutableState<Unit>,
  private val compositionSource: Ref<CompositionSource>,
  private val scope: ConstraintLayoutScope,
  private val channel: Channel<RawConstraintSet>,
  private val start: MutableState<RawConstraintSet?>,
  private val end: MutableState<RawConstraintSet?>,
  private val sheet: StorageInfoBottomSheet,
  private val context: Context,
  private val storageInfo: MutableState<StorageInfoBottomSheet.StorageParams>
)
{
  @Composable
  operator fun invoke() {
    // The measure policy reads this state, tying a recomposition of this content to a later
    // remeasure.
    contentTracker.value = Unit

    // Mark the composition as coming from the content.
    if (compositionSource.value == CompositionSource.Unknown) {
      compositionSource.value = CompositionSource.Content
    }

    // Reset must come before createRefs so every recomposition hands out the same two references
    // instead of adding new ones to the scope.
    scope.reset()
    val (trash, title) = scope.createRefs()

    with(scope) {
      Image(painter = painterResource(R.drawable.icn_trash_big_white),
        contentDescription = "Notebook",
        modifier = Modifier
          .constrainAs(trash, remember { StorageInfoTrashIconConstraint })
          .size(40.dp),
        colorFilter = ColorFilter.tint(Color.Red)
      )

      Row(modifier = Modifier
        .constrainAs(title, remember(title) {
          StorageInfoRowConstraint(title)
        })
        .fillMaxHeight(1f),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {
        Column(
          modifier = Modifier
            .fillMaxHeight(1f)
            .padding(start = 16.dp),
          verticalArrangement = Arrangement.SpaceBetween,
          horizontalAlignment = Alignment.Start) {

          Text(text = stringResource(id = R.string.CONSTANTS_TRASH),
            color = colorAttr(context, R.attr.commonTextColor),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold)

          // Reads storageInfo.value here, so replacing the params recomposes this text with the
          // new size string.
          Text(text = FileCardSupportUtils.getReadableFileSize(storageInfo.value.trashSize),
            color = colorAttr(context, R.attr.commonTextColor),
            fontSize = 12.sp)
        }

        Box(contentAlignment = Alignment.Center,
          modifier = Modifier
            .fillMaxHeight(1f)
            .clickable(onClick = remember(sheet) { StorageInfoEmptyTrashClick(sheet) })) {
          Text(text = stringResource(id = R.string.COM_NOTEBOOK_EMPTY_TRASH),
            color = colorResource(R.color.switch_color))
        }

      }
    }

  
    // --------------------
    // Updating the constraint sets when the compose information updated.
    // --------------------
    SideEffect(
      remember(scope, channel) {
        {
          // We clone the container as the scope is reusable.
          val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
          // Both are null only on the first run; once they are seeded, each new snapshot is sent
          // as an update on the channel rather than overwriting the states.
          if (start.value != null && end.value != null) {
            // Send the updated constraint set through the channel.
            channel.trySend(rawConstraintSet)
          } else {
            // Otherwise initialize start and end with the new constraint set.
            start.value = rawConstraintSet
            // End holds the very same set as start, so both begin identical.
            end.value = start.value
          }
        }
      }
    )
  }
}
