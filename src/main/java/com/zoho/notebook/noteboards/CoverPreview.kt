/*
 * Draws a notebook cover thumbnail: Coil loads the cover's preview path asynchronously, and the
 * result is shown as a 48dp square image.
 */
package com.zoho.notebook.noteboards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.zoho.notebook.nb_data.zusermodel.ZCover

internal class CoverPreview (
    private val zCover: ZCover?
) : (@Composable () -> Unit) {

    @Composable
    override fun invoke(
    ) {
        // When zCover is null, the safe call makes the model null instead of throwing.
        val painter = rememberAsyncImagePainter(
            model = zCover?.previewPath
        )

        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(topEnd = 16.dp, bottomEnd = 16.dp))
        )
    }
}
