/*
 * Stroke formatting screen for connectors. It links its toolbar to the navigation controller, lets
 * the arrow dismiss the bottom sheet through the view model, and opens the custom color picker
 * when more colors are requested.
 */
package com.zoho.whiteboardeditor.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.zoho.notebook.Whiteboard.R
import com.zoho.whiteboardeditor.model.WhiteBoardActionType
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class StrokeConnectorFragment : BaseStrokeFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NavigationUI.setupWithNavController(view.findViewById<Toolbar>(R.id.half_page_toolbar), findNavController())
        requireView().findViewById<ImageView>(R.id.arrow).setOnClickListener {
            editorViewModel.performAction(WhiteBoardActionType.UiActionType.DismissBottomSheet)
        }
    }

    override fun onMoreColorsClicked() {
        val currentDestinationId = findNavController().currentDestination?.id
        // Navigating with an action that the current destination does not define throws
        // IllegalArgumentException. This check also ignores repeated taps after the picker has
        // already opened.
        if (currentDestinationId != null && currentDestinationId == R.id.connectorFormatFragment) {
            findNavController().navigate(R.id.action_connnectorStrokeFormatFragment_to_customColorPickerFragment, null)
        }
    }
}
