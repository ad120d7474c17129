/*
 * Stroke page for images built on BaseStrokeFragment: it hides its own arrow and toolbar inside
 * the image format tabs and opens custom colors only from imageFormatFragment.
 */
package com.zoho.whiteboardeditor.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController

import com.zoho.notebook.Whiteboard.R

class ImageStrokeFragment : BaseStrokeFragment() {

    override fun onMoreColorsClicked() {
        // The action starts at imageFormatFragment, so the check skips navigating from any other
        // destination.
        if (findNavController().currentDestination?.id == R.id.imageFormatFragment)
            this.findNavController()
                .navigate(R.id.action_imageFormatFragment_to_strokeCustomColorFragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.arrow).visibility = View.GONE
        view.findViewById<Toolbar>(R.id.half_page_toolbar).visibility = View.GONE
    }
}
