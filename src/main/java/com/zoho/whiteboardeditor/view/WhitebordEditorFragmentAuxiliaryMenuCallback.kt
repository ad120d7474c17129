/*
 * Drives the contextual action bar shown for selected shapes. onCreateActionMode stores the mode
 * on the fragment, inflates the long-press menu and observes the whiteboard state. Each later
 * state change either re-enables the edit items or tears the mode down once the selection is
 * empty. Clicks go to the fragment's own option handling. Teardown finishes the stored mode,
 * resets the shape action mode in the view model and clears the fragment's reference.
 */
package com.zoho.whiteboardeditor.view

import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.view.ActionMode
import androidx.lifecycle.Observer

import com.zoho.notebook.Whiteboard.R
import com.zoho.whiteboardeditor.model.WhiteBoardActionType

class WhitebordEditorFragmentAuxiliaryMenuCallback(private val fragment: WhitebordEditorFragment) : ActionMode.Callback {

    override fun onActionItemClicked(mode: ActionMode?, menuItem: MenuItem): Boolean {
        return fragment.onOptionsItemSelected(menuItem)
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        fragment.shapeActionBarMenuItems = mode
        mode?.menuInflater?.inflate(R.menu.editor_log_press_menu, menu)
        
        fragment.editorViewModel.whiteBoardState.observe(fragment.viewLifecycleOwner, Observer { state ->
            if (state.slideState.selectedShapesList.isNotEmpty()) {
                onPrepareActionMode(mode, menu)
            } else {
                onDestroyActionMode(mode)
            }
        })
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        fragment.shapeActionBarMenuItems?.finish()
        fragment.editorViewModel.performAction(WhiteBoardActionType.EditActionType.ShapeEditAction.ResetShapeActionMode)
        // removeObservers drops every whiteBoardState observer tied to viewLifecycleOwner, not
        // only the one added in onCreateActionMode.
        fragment.editorViewModel.whiteBoardState.removeObservers(fragment.viewLifecycleOwner)
        fragment.shapeActionBarMenuItems = null
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        menu!!.findItem(com.zoho.rtcp_ui.R.id.cut).isEnabled = true
        menu.findItem(com.zoho.rtcp_ui.R.id.cut).icon?.alpha = 225

        menu.findItem(R.id.copy).isEnabled = true
        menu.findItem(R.id.copy).icon?.alpha = 225

        menu.findItem(R.id.delete).isEnabled = true
        menu.findItem(R.id.delete).icon?.alpha = 225
        return true
    }
}
