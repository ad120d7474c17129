/*
 * Renders a note group's preview image by building views off-screen, measuring them to a fixed
 * size, capturing them with getSnapshot and writing the result as a PNG under the group's snapshot
 * path. generateBitmapForGroup always calls generateGroupGrid first, which fills up to four
 * quadrant slots with the group's own notes and its child groups. For list layouts the grid image
 * is then placed inside a list row and saved again under that layout's path. Note thumbnails reuse
 * a stored snapshot when one exists and otherwise are built from the note, and the handler gets
 * message -1 once real content has been drawn.
 */
package com.zoho.notebook.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.populateListWithSort
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.utils.FilterModel
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup

/**
 * Returns the row bitmap for list layouts 2 to 5, and the square grid bitmap for any other layout.
 * It also falls back to the grid bitmap if no inflater is available or the row capture returns
 * null. The grid image is stored under the path for currentGridLayout, while the row image is
 * stored under the path for mLayout.
 */
fun SnapshotUtil.generateBitmapForGroup(context: Context, zNoteGroup: ZNoteGroup,
                                        mLayout: Int, handler: Handler?): Bitmap? {
    val snap = generateGroupGrid(context, zNoteGroup, handler)
    if (snap != null) {
        // List layouts wrap the grid snapshot inside a list row
        if (mLayout == 2 || mLayout == 3 ||
                mLayout == 4 || mLayout == 5) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
            inflater?.let {
                val width = getWidthForSnapshot(mLayout)
                val height = NoteBookApplication.getContext().resources.getDimension(R.dimen.note_list_item_height).toInt()
                // The row is inflated with no parent, and the EXACTLY measure specs below force it
                // to the computed width and to the list item height.
                val view = it.inflate(R.layout.snap_list_group, null)
                val imageContainer = view.findViewById<ImageView>(R.id.topRightIv)
                imageContainer.setImageBitmap(snap)
                view.measure(
                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                // The cache entry for this path is cleared before the PNG at that path is
                // overwritten.
                getSnapshot(view, width, height, Bitmap.Config.ARGB_8888)?.let { snapShotBitmap ->
                    ImageCacheUtils.clearCache(getSnapshotPath(zNoteGroup, mLayout))
                    storageUtils.saveSnapshotToPath(snapShotBitmap,
                            getSnapshotPath(zNoteGroup, mLayout), Bitmap.CompressFormat.PNG, 100)
                    return snapShotBitmap
                }
            }
        }
    }
    return snap
}

/**
 * The square side is the grid card size minus the vertical spacing: the portrait size is used for
 * grid layouts 0 and 6 and the landscape size otherwise. For example, a 300px card with 20px
 * spacing gives a 280x280 bitmap. The method returns null when the side is zero or less, or when
 * no inflater is available.
 */
@SuppressLint("NewApi")
private fun SnapshotUtil.generateGroupGrid(context: Context, zNoteGroup: ZNoteGroup, handler: Handler?): Bitmap? {
    val margin =
            when (currentGridLayout) {
                0, 6 -> {
                    val height = DisplayUtils.getGridNoteCardWidthAndHeightForPortrait(context, NBUtil.isMultiWindow(context))
                    val margin = DisplayUtils.getVerticalSpacing(NoteBookApplication.getContext().resources.getInteger(R.integer.note_card_vertical_margin_perc)
                            , context, NBUtil.isMultiWindow(context))
                    height - margin
                }
                else -> {
                    val height = DisplayUtils.getGridNoteCardWidthAndHeightForLandscape(context, NBUtil.isMultiWindow(context))
                    val margin = DisplayUtils.getVerticalSpacing(NoteBookApplication.getContext().resources.getInteger(R.integer.note_card_vertical_margin_perc)
                            , context, NBUtil.isMultiWindow(context))
                    height - margin
                }
            }
    // No room left for the card once spacing is taken off
    if (margin <= 0) return null

    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
    val zHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
    inflater?.let {
        // The refresh flag is cleared before rendering starts.
        zNoteGroup.isRefreshFilterSnap = false
        // A group counts as having content if its notes list is non-empty or the data helper
        // reports child groups.
        val hasNoteOrGroup = (zNoteGroup.notes?.size ?: 0) > 0 ||
                zHelper.isGroupHasChildGroup(zNoteGroup.id.toLong())
        // Dummy-snap groups and empty groups get the default placeholder layout, and for them no
        // handler message is sent.
        val hasRefreshSnap = (!zNoteGroup.isShowDummyGroupSnap && hasNoteOrGroup)
        val view = if (hasRefreshSnap) {
            var createdCount = 0
            val currentView: View = inflater.inflate(R.layout.snap_grid_group_container, null)
            // In this sorted list, an entry whose id equals the group's own id carries the group's
            // own notes, and every other entry is a child group.
            val groups = zNoteGroup.populateListWithSort(FilterModel())
            groups.forEach { zGroup ->
                if (createdCount < 4) {
                    if (zNoteGroup.id == zGroup.id) {
                        zGroup.notes?.forEach { zNote ->
                            zNote?.apply {
                                val childImageContainer = inflater.inflate(R.layout.snap_grid_image_container, null)
                                val imageView = childImageContainer.findViewById<ImageView>(R.id.gridImage)
                                setSnapBasedOnNote(this, imageView)
                                setChildViewToContainer(currentView,childImageContainer,createdCount)
                                createdCount+=1
                            }
                        }
                    } else {
                        // A child group that has notes is drawn as its own 2x2 mini grid of note
                        // thumbnails, and an empty child group gets a blank image container.
                        val snapView : View = if (zGroup?.notes?.isNotEmpty() == true) {
                            val childImageContainer = inflater.inflate(R.layout.snap_grid_group, null)
                            val gridContainer = childImageContainer.findViewById<ConstraintLayout>(R.id.snapGridGroupContainer)
                            gridContainer.setBackgroundColor(
                                    if (ThemeUtils.isDarkMode()) {
                                        NoteBookApplication.getInstance().applicationContext.resources.getColor(R.color.edt_bg_alpha_black)
                                    } else {
                                        NoteBookApplication.getInstance().applicationContext.resources.getColor(R.color.lighter_gray)
                                    })
                            var index = 0
                            zGroup.notes?.forEach { zNote ->
                                zNote?.apply {
                                    // index is not capped, and setGroupNoteView ignores values
                                    // above 3, so only the first four notes of the child group
                                    // show.
                                    setGroupNoteView(childImageContainer, index, this@apply)
                                    index += 1
                                }
                            }
                            childImageContainer
                        } else {
                            inflater.inflate(R.layout.snap_grid_image_container, null)
                        }
                        setChildViewToContainer(currentView,snapView,createdCount)
                        createdCount+=1
                    }

                }
            }
            currentView
        } else {
            val currentView: View = inflater.inflate(R.layout.snap_grid_group_default, null)
            currentView
        }
        if (ThemeUtils.isDarkMode() && view != null) {
            view.setBackgroundColor(context.getColor(R.color.bottombar_color_dark))
        }
        view.measure(
                View.MeasureSpec.makeMeasureSpec(margin, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(margin, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val snapShotBitmap = getSnapshot(view, margin, margin, Bitmap.Config.ARGB_8888)
        snapShotBitmap?.let { snapBitmap ->
            val snapshotLayout = currentGridLayout
            ImageCacheUtils.clearCache(getSnapshotPath(zNoteGroup, snapshotLayout))
            storageUtils.saveSnapshotToPath(snapBitmap,
                    getSnapshotPath(zNoteGroup, snapshotLayout), Bitmap.CompressFormat.PNG, 100)
        }
        if (hasRefreshSnap){
            handler?.sendEmptyMessage(-1)
        }
        return snapShotBitmap
    }
    return null
}

/**
 * Maps slot 0 to 3 onto the top-left, top-right, bottom-left and bottom-right containers, and any
 * other value is a no-op.
 */
private fun setChildViewToContainer(parentView: View, childView: View, snapCount: Int) {
    when (snapCount) {
        0 -> parentView.findViewById<RelativeLayout>(R.id.topLeftView).addView(childView)
        1 -> parentView.findViewById<RelativeLayout>(R.id.topRightView).addView(childView)
        2 -> parentView.findViewById<RelativeLayout>(R.id.bottomLeftView).addView(childView)
        3 -> parentView.findViewById<RelativeLayout>(R.id.bottomRightView).addView(childView)
    }
}

/**
 * Shows the ImageView for slot 0 to 3 and fills it. A slot whose ImageView is absent from the
 * layout is skipped through the safe call.
 */
private fun setGroupNoteView(currentView: View, snapCount: Int, zNote: ZNote? = null) {
    when (snapCount) {
        0 -> {
            currentView.findViewById<ImageView>(R.id.topLeftIv)?.apply {
                visibility = View.VISIBLE
                setSnapBasedOnNote(zNote, this)
            }
        }
        1 -> {
            currentView.findViewById<ImageView>(R.id.topRightIv)?.apply {
                visibility = View.VISIBLE
                setSnapBasedOnNote(zNote, this)
            }
        }
        2 -> {
            currentView.findViewById<ImageView>(R.id.bottomLeftIv)?.apply {
                visibility = View.VISIBLE
                setSnapBasedOnNote(zNote, this)
            }
        }
        3 -> {
            currentView.findViewById<ImageView>(R.id.bottomRightIv)?.apply {
                visibility = View.VISIBLE
                setSnapBasedOnNote(zNote, this)
            }
        }
    }

}

/**
 * Prefers the note's stored snapshot for the current grid layout and otherwise builds one with
 * NBUtil.createBitmapFromNote. If both are null, the view shows only the note's colorForSnap as
 * its background, or 0 when that is null, and its drawable is cleared. A null note leaves the view
 * unchanged.
 */
@SuppressLint("UseCompatLoadingForDrawables")
private fun setSnapBasedOnNote(zNote: ZNote?, iv: ImageView) {
    zNote?.let {
        var isPreviousSnapFound = false
        // A new SnapshotUtil instance is created here only to compute the path from its
        // currentGridLayout.
        val snapshot = StorageUtils.getInstance().getSnapshotFromPath(SnapshotUtil().run {
            getSnapshotPath(zNote, currentGridLayout)
        })
        snapshot?.apply {
            isPreviousSnapFound = true
        }
        val bitmap = if (isPreviousSnapFound) snapshot else NBUtil.createBitmapFromNote(zNote, 500,
                NoteBookApplication.getInstance().applicationContext)
        bitmap.let {
            if (it != null) {
                iv.setImageBitmap(it)
            } else {
                val colorForSnap = zNote.colorForSnap ?: 0
                iv.setBackgroundColor(colorForSnap)
                iv.setImageDrawable(null)
            }
        }
    }
}
