/*
 * Draws reaction chips as an overlay above the editor canvas, grouping them into one horizontal
 * GridLayout for each shape or frame. reRenderReactions clears every child view and then passes
 * each ReactionsPosition to renderReactionForSingleShape. That method finds the grid whose tag
 * matches the owner id, or creates it just under the owner's transform box, and then appends one
 * chip. Each chip is a LinearLayout holding a TextView with the reaction symbol and a count. Its
 * click and long-click listeners hand the same ReactionsPosition back to the caller's callbacks.
 */
package com.zoho.shapes.editor.container

import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zoho.common.ReactionProtos
import com.zoho.notebook.R
import com.zoho.shapes.editor.ReactionType
import com.zoho.shapes.editor.ReactionsPosition

/**
 * A FrameLayout whose only children, when built through reRenderReactions, are the GridLayouts
 * added below; the lookup loops rely on that when they cast a tag match to GridLayout.
 */
class ReactionContainer(context: Context) : FrameLayout(context) {
    /**
     * Maps a reaction status to the text shown before the count; NO_REACTION maps to no symbol, so
     * its chip shows only the count.
     */
    private fun getEmojiUnicode(status: ReactionProtos.Reaction.ReactionStatus): String {
        return when (status) {
            ReactionProtos.Reaction.ReactionStatus.NO_REACTION -> {
                ""
            }
            ReactionProtos.Reaction.ReactionStatus.LIKE -> {
                "\uD83D\uDC4D"
            }
            ReactionProtos.Reaction.ReactionStatus.FOR_PLUS -> {
                "\u2795"
            }
            ReactionProtos.Reaction.ReactionStatus.DISLIKE -> {
                "\uD83D\uDC4E"
            }

            ReactionProtos.Reaction.ReactionStatus.LOVE -> "\uD83D\uDE0D"
            ReactionProtos.Reaction.ReactionStatus.THINK -> "\uD83E\uDD14"
            ReactionProtos.Reaction.ReactionStatus.LAUGH -> "\uD83D\uDE02"
            ReactionProtos.Reaction.ReactionStatus.CLAP -> "\uD83D\uDC4F"
            ReactionProtos.Reaction.ReactionStatus.AGAINST_MINUS -> "\u2796"
            ReactionProtos.Reaction.ReactionStatus.ANGRY -> "\uD83D\uDE21"
            ReactionProtos.Reaction.ReactionStatus.CONGRATS -> "\uD83C\uDF8A"
            ReactionProtos.Reaction.ReactionStatus.SUPER -> "\uD83D\uDC4C"
            ReactionProtos.Reaction.ReactionStatus.COOL -> "\uD83D\uDE0E"
            ReactionProtos.Reaction.ReactionStatus.CALM -> "\uD83D\uDE0C"
            ReactionProtos.Reaction.ReactionStatus.TEARS -> "\uD83D\uDE2D"
            ReactionProtos.Reaction.ReactionStatus.IRRITATED -> "\uD83D\uDE24"
            ReactionProtos.Reaction.ReactionStatus.HEART_BROKEN -> "\uD83D\uDC94"
            ReactionProtos.Reaction.ReactionStatus.ANGUISH -> "\uD83D\uDE1F"
            ReactionProtos.Reaction.ReactionStatus.SAD -> "\uD83D\uDE1E"
            ReactionProtos.Reaction.ReactionStatus.WINK -> "\uD83D\uDE09"
            ReactionProtos.Reaction.ReactionStatus.SMILE -> "\uD83D\uDE42"
            ReactionProtos.Reaction.ReactionStatus.PRAY -> "\uD83D\uDE4F"
            ReactionProtos.Reaction.ReactionStatus.SHOUT_OUT -> "\uD83E\uDD2C"
            ReactionProtos.Reaction.ReactionStatus.DISAPPROVE -> TODO()
            ReactionProtos.Reaction.ReactionStatus.ASTONISHED -> TODO()
            ReactionProtos.Reaction.ReactionStatus.CRYING -> TODO()
            ReactionProtos.Reaction.ReactionStatus.WORRIED -> TODO()
            ReactionProtos.Reaction.ReactionStatus.FIRE -> TODO()
            ReactionProtos.Reaction.ReactionStatus.HUNDRED_POINTS -> TODO()
            ReactionProtos.Reaction.ReactionStatus.RAISING_HAND -> TODO()
            ReactionProtos.Reaction.ReactionStatus.QUESTION_MARK -> TODO()
            ReactionProtos.Reaction.ReactionStatus.CROSS_MARK -> TODO()
            ReactionProtos.Reaction.ReactionStatus.TROPHY -> TODO()
            ReactionProtos.Reaction.ReactionStatus.CELEBRATION -> TODO()
            ReactionProtos.Reaction.ReactionStatus.SURPRISE -> TODO()
            ReactionProtos.Reaction.ReactionStatus.HIGH_FIVE -> TODO()
            ReactionProtos.Reaction.ReactionStatus.FINGERS_CROSSED -> TODO()
            ReactionProtos.Reaction.ReactionStatus.AGREE -> TODO()
            ReactionProtos.Reaction.ReactionStatus.AFFECTION -> TODO()
            ReactionProtos.Reaction.ReactionStatus.ROMANCE -> TODO()
            ReactionProtos.Reaction.ReactionStatus.UNRECOGNIZED -> TODO()
        }
    }

    /**
     * Adds one chip for one reaction to its owner's grid, creating that grid on first use; it
     * expects removeAllViews to have run earlier in the same rebuild, or chips pile up on grids
     * that already exist.
     */
    private fun renderReactionForSingleShape(
        reactionsPosition: ReactionsPosition,
        reactionStatusClicked: (ReactionsPosition) -> Unit,
        onReactionLongClicked: (ReactionsPosition) -> Unit
    ) {
        // The two branches differ only in the grouping key (shapeId or frameID), the chip-width
        // divisor used for column count (72 or 96) and whether clipChildren is turned off.
        when (reactionsPosition.reactionType) {
            ReactionType.SHAPE -> {
                val transform = reactionsPosition.reaction.transform
                var reactionGridLayout: GridLayout? = null

                // Linear scan for a grid already created for this shape in the current rebuild;
                // the tag is compared with equals, so reactions sharing a shapeId land in one
                // grid.
                for (i in 0 until childCount) {
                    val view = getChildAt(i)
                    if (view.tag == reactionsPosition.reaction.shapeId) {
                        reactionGridLayout = view as GridLayout
                        break
                    }
                }

                if (reactionGridLayout == null) {
                    // Columns are the shape width divided by 72, truncated toward zero; e.g. a
                    // width of 300 gives 4.16, so 4 chips fit per row before wrapping.
                    val columnCount = (transform.dim.width / 72).toInt()
                    Log.e("CC", "grid layout null shape $columnCount")
                    reactionGridLayout = GridLayout(context)
                    reactionGridLayout.tag = reactionsPosition.reaction.shapeId
                    reactionGridLayout.orientation = GridLayout.HORIZONTAL
                    reactionGridLayout.columnCount = columnCount
                    // The grid's left edge lines up with the shape, and its top sits at the
                    // shape's bottom edge (top plus height), so chips hang just below it.
                    reactionGridLayout.x = transform.pos.left
                    reactionGridLayout.y = transform.pos.top + transform.dim.height
                    // Lets chip content draw outside the grid's bounds instead of being cut off at
                    // its edges.
                    reactionGridLayout.clipChildren = false
                    // The grid is as wide as the shape, and its height grows with the number of
                    // chip rows.
                    reactionGridLayout.layoutParams = ViewGroup.LayoutParams(
                        transform.dim.width.toInt(),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    addView(reactionGridLayout)
                }

                val reactionContainerLayout = LinearLayout(context)
                // The chip is tagged with its status; nothing in this class reads that tag back.
                reactionContainerLayout.tag = reactionsPosition.reaction.status
                // Chip height is 48 raw pixels, because ViewGroup.LayoutParams takes pixels, not
                // dp.
                reactionContainerLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 48)
                reactionContainerLayout.orientation = LinearLayout.HORIZONTAL
                // The current user's own reactions get the filled rounded background, and other
                // reactions get the white one.
                reactionContainerLayout.background = if (reactionsPosition.reaction.ownReaction)
                    ContextCompat.getDrawable(
                        reactionContainerLayout.context,
                        R.drawable.rounded_border_with_fill
                    )
                else
                    ContextCompat.getDrawable(
                        reactionContainerLayout.context,
                        R.drawable.rounded_border_with_fill_white
                    )

                // The listener captures this exact ReactionsPosition, so the callback receives the
                // reaction that was tapped.
                reactionContainerLayout.setOnClickListener {
                    reactionStatusClicked.invoke(reactionsPosition)
                }

                // Returning true consumes the long press, so the click listener does not also fire
                // when the finger lifts.
                reactionContainerLayout.setOnLongClickListener {
                    onReactionLongClicked.invoke(reactionsPosition)
                    true
                }

                val reactionTextView = TextView(context)
                reactionTextView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 48)
                // Text size is set in dip, while the padding below is in raw pixels.
                reactionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f)
                reactionTextView.setPadding(5, 5, 5, 0)
                // The label is the symbol, a space and the number of ids in reactedPeopleId; e.g.
                // a status with three reactors shows its symbol followed by " 3".
                reactionTextView.text =
                    "${getEmojiUnicode(reactionsPosition.reaction.status)} ${reactionsPosition.reaction.reactedPeopleId.size}"

                reactionContainerLayout.addView(reactionTextView)
                // Chips are appended in call order, and the horizontal GridLayout moves to a new
                // row once columnCount chips are in the current one.
                reactionGridLayout.addView(reactionContainerLayout)
            }

            // The same layout as the shape branch, but grouped by frame id, with wider column
            // slots and default child clipping.
            ReactionType.FRAME -> {
                val transform = reactionsPosition.reaction.transform
                var reactionGridLayout: GridLayout? = null

                for (i in 0 until this.childCount) {
                    val view = getChildAt(i)
                    // Frames are matched by frameID, so all reactions on one frame share a single
                    // grid.
                    if (view.tag == reactionsPosition.reaction.frameID) {
                        reactionGridLayout = view as GridLayout
                        break
                    }

                }

                if (reactionGridLayout == null) {
                    // Frame columns use a 96-pixel slot; e.g. a width of 400 gives 4.16, so 4
                    // chips per row.
                    val columnCount = (transform.dim.width / 96).toInt()
                    Log.e("CC", "grid layout null frame $columnCount")
                    reactionGridLayout = GridLayout(context)
                    reactionGridLayout.tag = reactionsPosition.reaction.frameID
                    reactionGridLayout.orientation = GridLayout.HORIZONTAL
                    reactionGridLayout.columnCount = columnCount
                    reactionGridLayout.x = transform.pos.left
                    // Placed directly under the frame's bounding box, in the same way as shape
                    // grids.
                    reactionGridLayout.y = transform.pos.top + transform.dim.height
                    reactionGridLayout.layoutParams = ViewGroup.LayoutParams(
                        transform.dim.width.toInt(),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    addView(reactionGridLayout)
                }

                val reactionContainerLayout = LinearLayout(context)
                reactionContainerLayout.tag = reactionsPosition.reaction.status
                reactionContainerLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 48)
                reactionContainerLayout.orientation = LinearLayout.HORIZONTAL
                reactionContainerLayout.background = if (reactionsPosition.reaction.ownReaction)
                    ContextCompat.getDrawable(
                        reactionContainerLayout.context,
                        R.drawable.rounded_border_with_fill
                    )
                else
                    ContextCompat.getDrawable(
                        reactionContainerLayout.context,
                        R.drawable.rounded_border_with_fill_white
                    )

                reactionContainerLayout.setOnClickListener {
                    reactionStatusClicked.invoke(reactionsPosition)
                }

                reactionContainerLayout.setOnLongClickListener {
                    onReactionLongClicked.invoke(reactionsPosition)
                    true
                }

                val reactionTextView = TextView(context)
                reactionTextView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 48)
                reactionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f)
                reactionTextView.setPadding(5, 5, 5, 0)
                reactionTextView.text =
                    "${getEmojiUnicode(reactionsPosition.reaction.status)} ${reactionsPosition.reaction.reactedPeopleId.size}"

                reactionContainerLayout.addView(reactionTextView)
                reactionGridLayout.addView(reactionContainerLayout)
            }
        }
    }

    /**
     * The public entry point; it rebuilds the whole overlay from the given list rather than
     * diffing against the views already shown.
     */
    fun reRenderReactions(
        reactionsPosition: List<ReactionsPosition>,
        reactionStatusClicked: (ReactionsPosition) -> Unit,
        onReactionLongClicked: (ReactionsPosition) -> Unit
    ) {
        // Clearing first is required: otherwise the tag lookups would find the old grids and
        // append a second copy of every chip.
        removeAllViews()
        // List order sets the order of chips inside each grid, and the first reaction seen for an
        // owner decides when that owner's grid is added.
        for (reactionsPosition in reactionsPosition) {
            renderReactionForSingleShape(
                reactionsPosition,
                reactionStatusClicked,
                onReactionLongClicked
            )
        }
    }
}
