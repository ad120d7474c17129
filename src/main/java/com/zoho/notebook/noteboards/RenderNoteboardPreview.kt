/*
 * Fills a three-column noteboard preview from a successful board response. Each of up to the first
 * three board lists drives one card, and each of up to the first four resources in a list colors
 * one note block and its two placeholder lines. Nested size checks run top to bottom, so column N
 * is touched only when at least N lists exist, and note K only when its list has at least K
 * resources. Every note block, including its background and both lines, is colored through
 * ColorUtil.getColorAsInt from one resource, so the three views share a color. Lists after the
 * third and resources after the fourth are never read.
 */
package com.zoho.notebook.noteboards

import android.view.View

import androidx.cardview.widget.CardView

import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.BoardItem
import com.zoho.notebook_api_kit.response.BoardResource
import com.zoho.notebook_api_kit.response.NoteBoardModel

/**
 * The views are grouped per column: a card, its title, then four notes, each followed by its two
 * line views. noteboardInfoView is not read here directly and is only handed on to bindLine. Since
 * it changes Android view state, it belongs on the UI thread.
 */
fun RenderNoteboardPreview(
        response: SuccessResponse<NoteBoardModel>,
        noteboardColumn1: CardView,
        boardList1Title: CustomTextView,
        column1Note1: View,
        noteboardInfoView: NoteboardInfoView,
        column1Note1Line1: View,
        column1Note1Line2: View,
        column1Note2: View,
        column1Note2Line1: View,
        column1Note2Line2: View,
        column1Note3: View,
        column1Note3Line1: View,
        column1Note3Line2: View,
        column1Note4: View,
        column1Note4Line1: View,
        column1Note4Line2: View,
        noteboardColumn2: CardView,
        boardList2Title: CustomTextView,
        column2Note1: View,
        column2Note1Line1: View,
        column2Note1Line2: View,
        column2Note2: View,
        column2Note2Line1: View,
        column2Note2Line2: View,
        column2Note3: View,
        column2Note3Line1: View,
        column2Note3Line2: View,
        column2Note4: View,
        column2Note4Line1: View,
        column2Note4Line2: View,
        noteboardColumn3: CardView,
        boardList3Title: CustomTextView,
        column3Note1: View,
        column3Note1Line1: View,
        column3Note1Line2: View,
        column3Note2: View,
        column3Note2Line1: View,
        column3Note2Line2: View,
        column3Note3: View,
        column3Note3Line1: View,
        column3Note3Line2: View,
        column3Note4: View,
        column3Note4Line1: View,
        column3Note4Line2: View
      ) {

        // Null and empty board lists are treated alike: both go to the else branch, which hides
        // all three cards. Past this check, the !! on boardLists in the size checks and in itemAt
        // cannot fail.
        if (response.response.boardLists != null && response.response.boardLists!!.isNotEmpty()) {
            noteboardColumn1.visibility = View.VISIBLE
            // Index 0 is in range because the list was just shown to be non-empty; the title takes
            // the list's name as it is.
            boardList1Title.text = response.response.itemAt(0).name
            // Each note block repeats the null and empty check on the list's resources before its
            // own size check. The first note needs no size check, since non-empty already means
            // size >= 1.
            if (response.response.itemAt(0).boardResources != null && response.response.itemAt(0).boardResources!!.isNotEmpty()) {
                // Note views are only ever switched to VISIBLE in this function, never hidden. A
                // note whose resource is absent keeps whatever visibility it already had.
                column1Note1.visibility = View.VISIBLE
                column1Note1.setBackgroundColor(ColorUtil.getColorAsInt(response.response.itemAt(0).boardResources!![0].color))
                bindLine(response.response.itemAt(0).boardResources?.get(0), noteboardInfoView, column1Note1Line1)
                bindLine(response.response.itemAt(0).boardResources?.get(0), noteboardInfoView, column1Note1Line2)
            }
            if (response.response.itemAt(0).boardResources != null && response.response.itemAt(0).boardResources!!.isNotEmpty()) {
                // The size check keeps index 1 below in range. Each following block raises the
                // bound by one to match the index it reads.
                if (response.response.itemAt(0).boardResources!!.size >= 2) {
                    column1Note2.visibility = View.VISIBLE
                    column1Note2.setBackgroundColor(ColorUtil.getColorAsInt(response.response.itemAt(0).boardResources!![1].color))
                    bindLine(response.response.itemAt(0).boardResources?.get(1), noteboardInfoView, column1Note2Line1)
                    bindLine(response.response.itemAt(0).boardResources?.get(1), noteboardInfoView, column1Note2Line2)
                }
            }
            if (response.response.itemAt(0).boardResources != null && response.response.itemAt(0).boardResources!!.isNotEmpty()) {
                if (response.response.itemAt(0).boardResources!!.size >= 3) {
                    column1Note3.visibility = View.VISIBLE
                    column1Note3.setBackgroundColor(ColorUtil.getColorAsInt(response.response.itemAt(0).boardResources!![2].color))
                    bindLine(response.response.itemAt(0).boardResources?.get(2), noteboardInfoView, column1Note3Line1)
                    bindLine(response.response.itemAt(0).boardResources?.get(2), noteboardInfoView, column1Note3Line2)
                }
            }
            if (response.response.itemAt(0).boardResources != null && response.response.itemAt(0).boardResources!!.isNotEmpty()) {
                // Worked case: with 3 resources, size >= 4 is false. column1Note4 and its lines
                // are left as they were, while notes 1 to 3 were colored from indexes 0 to 2.
                if (response.response.itemAt(0).boardResources!!.size >= 4) {
                    column1Note4.visibility = View.VISIBLE
                    column1Note4.setBackgroundColor(ColorUtil.getColorAsInt(response.response.itemAt(0).boardResources!![3].color))
                    bindLine(response.response.itemAt(0).boardResources?.get(3), noteboardInfoView, column1Note4Line1)
                    bindLine(response.response.itemAt(0).boardResources?.get(3), noteboardInfoView, column1Note4Line2)
                }
            }

            // Columns 2 and 3 are each decided on the list count alone. For example, with 2 board
            // lists this check passes and column 2 is filled, while the size >= 3 check below
            // fails and column 3 is made INVISIBLE.
            if (response.response.boardLists!!.size >= 2) {
                noteboardColumn2.visibility = View.VISIBLE
                // itemAt(1) is in range only because of the size >= 2 check just above.
                boardList2Title.text = response.response.itemAt(1).name
                // Same per-note pattern as column 1, reading the second board list's resources.
                if (response.response.itemAt(1).boardResources != null && response.response.itemAt(1).boardResources!!.isNotEmpty()) {
                    column2Note1.visibility = View.VISIBLE
                    column2Note1.setBackgroundColor(ColorUtil.getColorAsInt(response.response.itemAt(1).boardResources!![0].color))
                    bindLine(response.response.itemAt(1).boardResources?.get(0), noteboardInfoView, column2Note1Line1)
                    bindLine(response.response.itemAt(1).boardResources?.get(0), noteboardInfoView, column2Note1Line2)
                }
                if (response.response.itemAt(1).boardResources != null && response.response.itemAt(1).boardResources!!.isNotEmpty()) {
                    if (response.response.itemAt(1).boardResources!!.size >= 2) {
                        column2Note2.visibility = View.VISIBLE
                        column2Note2.setBackgroundColor(ColorUtil.getColorAsInt(response.response.itemAt(1).boardResources!![1].color))
                        bindLine(response.response.itemAt(1).boardResources?.get(1), noteboardInfoView, column2Note2Line1)
                        bindLine(response.response.itemAt(1).boardResources?.get(1), noteboardInfoView, column2Note2Line2)
                    }
                }
                if (response.response.itemAt(1).boardResources != null && response.response.itemAt(1).boardResources!!.isNotEmpty()) {
                    if (response.response.itemAt(1).boardResources!!.size >= 3) {
                        column2Note3.visibility = View.VISIBLE
                        column2Note3.setBackgroundColor(ColorUtil.getColorAsInt(response.response.itemAt(1).boardResources!![2].color))
                        bindLine(response.response.itemAt(1).boardResources?.get(2), noteboardInfoView, column2Note3Line1)
                        bindLine(response.response.itemAt(1).boardResources?.get(2), noteboardInfoView, column2Note3Line2)
                    }
                }
                if (response.response.itemAt(1).boardResources != null && response.response.itemAt(1).boardResources!!.isNotEmpty()) {
                    if (response.response.itemAt(1).boardResources!!.size >= 4) {
                        column2Note4.visibility = View.VISIBLE
                        column2Note4.setBackgroundColor(ColorUtil.getColorAsInt(response.response.itemAt(1).boardResources!![3].color))
                        bindLine(response.response.itemAt(1).boardResources?.get(3), noteboardInfoView, column2Note4Line1)
                        bindLine(response.response.itemAt(1).boardResources?.get(3), noteboardInfoView, column2Note4Line2)
                    }
                }
            } else {
                // INVISIBLE, unlike the GONE used when there are no lists at all, keeps the card's
                // layout space while hiding it. A board with one list therefore still reserves
                // room for columns 2 and 3.
                noteboardColumn2.visibility = View.INVISIBLE
            }

            // This runs whether or not column 2 was filled, but a count of 3 or more means the
            // column 2 branch above has also run.
            if (response.response.boardLists!!.size >= 3) {
                noteboardColumn3.visibility = View.VISIBLE
                boardList3Title.text = response.response.itemAt(2).name
                // Same per-note pattern, reading the third list. A fourth or later board list has
                // no column and is never read.
                if (response.response.itemAt(2).boardResources != null && response.response.itemAt(2).boardResources!!.isNotEmpty()) {
                    column3Note1.visibility = View.VISIBLE
                    column3Note1.setBackgroundColor(ColorUtil.getColorAsInt(response.response.itemAt(2).boardResources!![0].color))
                    bindLine(response.response.itemAt(2).boardResources?.get(0), noteboardInfoView, column3Note1Line1)
                    bindLine(response.response.itemAt(2).boardResources?.get(0), noteboardInfoView, column3Note1Line2)
                }
                if (response.response.itemAt(2).boardResources != null && response.response.itemAt(2).boardResources!!.isNotEmpty()) {
                    if (response.response.itemAt(2).boardResources!!.size >= 2) {
                        column3Note2.visibility = View.VISIBLE
                        column3Note2.setBackgroundColor(ColorUtil.getColorAsInt(response.response.itemAt(2).boardResources!![1].color))
                        bindLine(response.response.itemAt(2).boardResources?.get(1), noteboardInfoView, column3Note2Line1)
                        bindLine(response.response.itemAt(2).boardResources?.get(1), noteboardInfoView, column3Note2Line2)
                    }
                }
                if (response.response.itemAt(2).boardResources != null && response.response.itemAt(2).boardResources!!.isNotEmpty()) {
                    if (response.response.itemAt(2).boardResources!!.size >= 3) {
                        column3Note3.visibility = View.VISIBLE
                        column3Note3.setBackgroundColor(ColorUtil.getColorAsInt(response.response.itemAt(2).boardResources!![2].color))
                        bindLine(response.response.itemAt(2).boardResources?.get(2), noteboardInfoView, column3Note3Line1)
                        bindLine(response.response.itemAt(2).boardResources?.get(2), noteboardInfoView, column3Note3Line2)
                    }
                }
                if (response.response.itemAt(2).boardResources != null && response.response.itemAt(2).boardResources!!.isNotEmpty()) {
                    if (response.response.itemAt(2).boardResources!!.size >= 4) {
                        column3Note4.visibility = View.VISIBLE
                        column3Note4.setBackgroundColor(ColorUtil.getColorAsInt(response.response.itemAt(2).boardResources!![3].color))
                        bindLine(response.response.itemAt(2).boardResources?.get(3), noteboardInfoView, column3Note4Line1)
                        bindLine(response.response.itemAt(2).boardResources?.get(3), noteboardInfoView, column3Note4Line2)
                    }
                }
            } else {
                // With exactly 1 or 2 lists, this leaves column 3's space in place but empty.
                noteboardColumn3.visibility = View.INVISIBLE
            }
        } else {
            // GONE removes all three cards from layout, so a board with a missing or empty list
            // set shows no column space at all.
            noteboardColumn1.visibility = View.GONE
            noteboardColumn2.visibility = View.GONE
            noteboardColumn3.visibility = View.GONE
        }
    }

// Board list at the given position; the lists must be present.
private fun NoteBoardModel.itemAt(index: Int): BoardItem = boardLists!![index]

// Colors a placeholder line of a note preview after its resource.
private fun bindLine(resource: BoardResource?, noteboardInfoView: NoteboardInfoView, line: View) {
    // The resource must be non-null here. Every call passes get(i) only after the matching size
    // check shows index i exists. The color is the same value the note background used, so each
    // line matches its note.
    line.setBackgroundColor(ColorUtil.getColorAsInt(resource!!.color))
}
