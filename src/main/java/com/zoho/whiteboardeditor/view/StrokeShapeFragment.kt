/*
 * Stroke formatting section for shapes, shown inside the shape format screen. It hides its own
 * arrow and toolbar, and opens the stroke custom color picker when more colors are requested.
 */
package com.zoho.whiteboardeditor.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.zoho.notebook.Whiteboard.R

class StrokeShapeFragment : BaseStrokeFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arrow and toolbar are hidden because the enclosing shape format screen provides
        // navigation here.
        requireView().findViewById<ImageView>(R.id.arrow).setVisibility(View.GONE)
        view.findViewById<Toolbar>(R.id.half_page_toolbar).setVisibility(View.GONE)
    }

    override fun onMoreColorsClicked() {
        val currentDestinationId = findNavController().currentDestination?.id
        // The action is defined only from shapeFormatFragment, and navigating from any other
        // destination would throw.
        if (currentDestinationId != null && currentDestinationId == R.id.shapeFormatFragment) {
            findNavController().navigate(R.id.action_shapeFormatFragment_to_strokeCustomColorFragment, null)
        }
    }
}
