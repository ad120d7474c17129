/*
 * Renders one notebook row for search results: a cover image on the left and a one-line title on
 * the right, and tapping anywhere on the row calls onNotebookClick with this notebook. The cover
 * is an ImageView hosted through AndroidView; it is filled either from the notebook's cover
 * preview path via ImageCacheUtils or from a grey book drawable, and GlideUtils releases it when
 * it leaves the composition. When the notebook is locked and isLockModeEnabled is true, a white
 * lock icon sits over the cover and the title becomes a localized unlock string. Otherwise
 * HighlightUtils builds the title with the matches for searchQuery highlighted.
 */
package com.zoho.notebook.search.composable.notebook

import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zoho.notebook.R
import com.zoho.notebook.glide.GlideUtils
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.search.utils.HighlightUtils
import com.zoho.notebook.utils.ThemeUtils

@Composable
fun NotebookItemCompose(
    notebook: ZNotebook,
    onNotebookClick: (ZNotebook) -> Unit,
    searchQuery: String? = ""
) {
    // The text color comes from the app's ThemeUtils dark-mode flag, not from the MaterialTheme
    // colors.
    val textColor = if (ThemeUtils.isDarkMode()) Color.White else Color.Black
    val highlightColor = colorResource(R.color.search_highlight_color)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .clickable { onNotebookClick(notebook) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The outer 55dp square centers the 44 by 55dp cover frame, so the cover has (55 − 44) / 2
        // = 5.5dp of empty space on each side.
        Box(modifier = Modifier.size(55.dp), contentAlignment = Alignment.Center) {
            Box(
                modifier = Modifier.size(width = 44.dp, height = 55.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The factory creates the ImageView only once, but update runs again on
                // recomposition, so the cover reloads for whatever notebook this item currently
                // shows.
                AndroidView(
                    factory = { ctx ->
                        ImageView(ctx).apply {
                            // MATCH_PARENT makes the view fill the size that the Compose modifier
                            // gives it.
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        }
                    },
                    modifier = Modifier.size(width = 44.dp, height = 55.dp),
                    update = { imageView ->
                        if (notebook.zCover?.previewPath != null) {
                            ImageCacheUtils.loadShortNotebookCovers(
                                notebook.zCover.previewPath,
                                imageView
                            )
                        } else {
                            // This fallback is used both when the notebook has no cover and when
                            // the cover has no preview path.
                            imageView.setImageResource(R.drawable.ic_book_grey600_24dp)
                        }
                    },
                    onRelease = { GlideUtils.releaseImageView(it) }
                )
                // The overlay is drawn on top of the cover because it comes after the AndroidView
                // inside the same Box.
                if (notebook.isLocked == true && isLockModeEnabled()) {
                    Box(
                        modifier = Modifier.matchParentSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The Box aligns its content TopStart, but align(Center) on the icon moves
                        // it to the middle of the cover frame.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_lock_white),
                            contentDescription = "Locked",
                            modifier = Modifier
                                .size(20.dp)
                                .align(Alignment.Center),
                            tint = Color.White
                        )
                    }
                }
            }
        }
        // A Spacer with only start padding works as a fixed 12dp gap between the cover and the
        // title.
        Spacer(modifier = Modifier.padding(start = 12.dp))
        val showLocked = notebook.isLocked == true && isLockModeEnabled()
        val title =
            if (showLocked) {
                stringResource(id = R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_UNLOCK)
            } else {
                // The title falls back to name, and then to "Untitled" when both title and name
                // are null.
                notebook.title ?: notebook.name ?: "Untitled"
            }
        // A locked title is wrapped as a plain AnnotatedString, so search matches are never
        // highlighted inside the unlock text.
        val text = if (showLocked) AnnotatedString(title, SpanStyle(color = textColor)) else HighlightUtils.getHighlightedString(title, searchQuery, textColor, highlightColor)
        // Limiting the title to one line with an ellipsis gives every row the same height,
        // whatever the title length.
        Text(
            text = text,
            style = MaterialTheme.typography.body1,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

// Locked notebooks are masked only while lock mode is on and the unlock session has expired
private fun isLockModeEnabled(): Boolean =
    NoteBookBaseApplication.getInstance().userPreferences.isLockModeEnable && NoteBookBaseApplication.getInstance().userPreferences.isLockSessionExpired
