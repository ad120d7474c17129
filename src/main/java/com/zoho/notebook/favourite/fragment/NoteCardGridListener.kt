/*
 * Turns grid callbacks into fragment actions. Most first record the tapped item's position and
 * object on the fragment through select, then call the fragment method that reads that selection.
 * In multi-select mode, taps go straight to the fragment's multi-select handling.
 */
package com.zoho.notebook.favourite.fragment

import android.os.Bundle
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.interfaces.NoteCardGridViewListener
import com.zoho.notebook.nb_data.zusermodel.ZNote

/**
 * Grid gestures on the favourites screen. Positions index the fragment's item list; a position
 * past its end is ignored.
 */
internal class NoteCardGridListener(private val fragment: ZFavouriteFragment) : NoteCardGridViewListener() {

    /**
     * Returns the item's object, or null without touching the selection when the position is out
     * of range.
     */
    private fun select(position: Int): Any? {
        val item = fragment.mItemList.getOrNull(position) ?: return null
        fragment.mSelectedPosition = position
        fragment.mSelectedObject = item.favObject
        return item.favObject
    }

    override fun onTap(position: Int, bundle: Bundle?) {
        if (fragment.mZNGridView?.isMultiSelectEnable == true) {
            fragment.handleMultiSelectTap(position)
        } else {
            // The bundle is stored before the item is opened.
            fragment.mSelectedNoteBundle = bundle
            fragment.onItemSelected(select(position))
        }
    }

    override fun onMultiSelectStart(position: Int) {
        fragment.handleMultiSelectStart()
        fragment.handleMultiSelectTap(position)
    }

    override fun onDelete(position: Int) {
        select(position) ?: return
        fragment.performDeleteProcess(position)
    }

    override fun onFavourite(position: Int) {
        // A non-note object, or a bad position, reaches the fragment as null.
        fragment.performFavUnFavAction(select(position) as? ZNote)
    }

    override fun onInfoClick(position: Int) {
        select(position) ?: return
        fragment.showNoteCardInfo()
    }

    override fun onShowLockActivity(position: Int) {
        val selected = select(position) ?: return
        fragment.uiOpenUtil.showAppLockActivityForResult(fragment.activity as BaseActivity, 1040, selected, 2)
    }
}
