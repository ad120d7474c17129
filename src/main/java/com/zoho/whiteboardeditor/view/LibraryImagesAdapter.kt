/*
 * Binds each library image to a card in the grid and loads its thumbnail with Glide. The URL is
 * built from the server address, the image id and the project id, and the request carries an OAuth
 * Authorization header. The adapter tracks one selected position and draws it as a
 * primary-coloured stroke on its card. Taps on a card go through a GestureDetector, which updates
 * that position, reports it through onHolderClick and redraws the list. A double tap does the same
 * and then passes the tapped image to onHolderDoubleTap, while getImageProps returns the image at
 * the selected position.
 */
package com.zoho.whiteboardeditor.view

import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.google.android.material.card.MaterialCardView
import com.zoho.notebook.Whiteboard.R
import com.zoho.whiteboardeditor.LibraryImageResponse
import com.zoho.whiteboardeditor.di.EditorComponentProvider
import com.zoho.whiteboardeditor.util.UrlUtils

/**
 * selectedHolderPosition starts at the fragment's stored index and must be a valid index into
 * libraryImages for getImageProps to succeed.
 */
class LibraryImagesAdapter(private val projectId: String,
                           internal val libraryImages: List<LibraryImageResponse>,
                           internal var selectedHolderPosition: Int,
                           internal val onHolderClick: (Int) -> Unit,
                           internal val onHolderDoubleTap: (imageProps: LibraryImageResponse) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = libraryImages.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The token is read on every bind, so a changed token applies to thumbnails bound after
        // the change.
        val glideUrl = GlideUrl(UrlUtils.wbServerUrl+
                "/imglib/view?lib_img_id="+
                libraryImages[position].LIBRARY_IMAGE_ID+
                "&project_id=" +projectId+
                "&img_type=1",
                LazyHeaders.Builder()
                        .setHeader("Authorization",
                                "Zoho-oauthtoken " + EditorComponentProvider.editorComponent().authenticationHelper.oauthToken)
                        .build())
        Glide.with(holder.itemView.context)
                .load(glideUrl)
                .into((holder as LibraryHolder).image)

        val card = holder.itemView.findViewById<MaterialCardView>(R.id.thumbnail)
        // Every bind sets the stroke explicitly, because a recycled holder would otherwise keep
        // the colour set for its previous position.
        if (position == selectedHolderPosition)
            card.strokeColor = ContextCompat.getColor(holder.itemView.context, R.color.colorPrimary)
        else
            card.strokeColor = ContextCompat.getColor(holder.itemView.context, R.color.transparent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LibraryHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.library_images_holder, parent, false))
    }

    fun getImageProps(): LibraryImageResponse {
        // The index is not checked here.
        return libraryImages[selectedHolderPosition]
    }

    inner class LibraryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.image_thumbnail)
        private val gestureDetector: GestureDetector = GestureDetector(itemView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                // Uses the holder's layout position, which is the index as currently drawn.
                selectedHolderPosition = layoutPosition
                onHolderClick.invoke(selectedHolderPosition)
                // Redraws every item, so both the old and the new selection update their strokes.
                notifyDataSetChanged()
                return super.onSingleTapConfirmed(event)
            }

            override fun onDoubleTap(event: MotionEvent): Boolean {
                // Updates the selection, tells the fragment through onHolderClick and redraws the
                // strokes before onHolderDoubleTap.
                selectedHolderPosition = layoutPosition
                onHolderClick.invoke(selectedHolderPosition)
                notifyDataSetChanged()
                // Uses the same layout position that was just stored as the selection.
                onHolderDoubleTap.invoke(libraryImages[layoutPosition])
                return super.onDoubleTap(event)
            }

            // Returning true claims the gesture from its first down event. Without this, the
            // detector would not receive the rest of the touch, and no tap would be recognised.
            override fun onDown(event: MotionEvent): Boolean {
                return true
            }
        })
        init {
            // Returns the detector's result, which is true for the down event because of onDown,
            // so the card consumes its touches.
            itemView.setOnTouchListener { view, event ->
                gestureDetector.onTouchEvent(event)
            }
        }
    }
}
