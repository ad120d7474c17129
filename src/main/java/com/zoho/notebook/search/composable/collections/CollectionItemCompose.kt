/*
 * Renders one search-result row for a note collection: a fixed default group image beside the
 * collection's title, with the search text marked by HighlightUtils. A tap anywhere on the row
 * reports the collection through onCollectionClick. The image is a classic ImageView hosted in
 * Compose and handed to GlideUtils when it leaves composition.
 */
package com.zoho.notebook.search.composable.collections

import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zoho.notebook.R
import com.zoho.notebook.glide.GlideUtils
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.search.utils.HighlightUtils
import com.zoho.notebook.utils.ThemeUtils

@Composable
fun CollectionItemCompose(
    collection: ZNoteGroup,
    onCollectionClick: (ZNoteGroup) -> Unit,
    searchText: String = ""
) {
    // Text color follows ThemeUtils' dark-mode check, not the Compose MaterialTheme colors.
    val textColor = if (ThemeUtils.isDarkMode()) Color.White else Color.Black
    val highlightColor = colorResource(id = R.color.search_highlight_color)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .clickable {
                // The same collection object the row was built from is passed back.
                onCollectionClick(collection)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The box's 55dp size caps the image's requested 60dp height, since size() is coerced to
        // incoming constraints.
        Box(modifier = Modifier.size(55.dp), contentAlignment = Alignment.TopStart ) {
            // update sets the same drawable on every recomposition, so each row shows
            // group_default whatever the collection holds.
            AndroidView(
                factory = { context ->
                    ImageView(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                },
                modifier = Modifier.size(width = 48.dp, height = 60.dp),
                onRelease = { imageView ->
                    GlideUtils.releaseImageView(imageView)
                },
                update = { imageView ->
                    imageView.setImageResource(R.drawable.group_default)
                }
            )
        }

        // A Spacer with only start padding acts as a 10dp horizontal gap.
        Spacer(modifier = Modifier.padding(start = 10.dp))

        // A null title falls back to name, then to "Untitled".
        val collectionTitle = collection.title ?: collection.name ?: "Untitled"
        val highlightedTitle = HighlightUtils.getHighlightedString(
            collectionTitle,
            searchText,
            textColor,
            highlightColor
        )

        // weight(1f, true) gives the title all width left after the image box and gap.
        Text(
            text = highlightedTitle,
            modifier = Modifier.weight(1f, true),
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.body1
        )
    }
}
