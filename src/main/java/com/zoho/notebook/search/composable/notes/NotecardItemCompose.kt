/*
 * Draws one search-result row for a note: a 55dp thumbnail on the left and title or preview text
 * on the right, and the whole row opens the note through the click callback. NotecardItemCompose
 * works out once whether the note is locked and the lock session has expired. In that case it
 * blurs the thumbnail, draws a lock icon over it and shows an unlock prompt instead of any note
 * text. The thumbnail is either a drawn placeholder from MockComposeView for the six text-like,
 * sketch, audio and bookmark types, or an ImageView filled by the image cache for every other
 * type. isNotebookLocked lets a note count as locked through its notebook even when the note's own
 * flag is off.
 */
package com.zoho.notebook.search.composable.notes

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zoho.notebook.R
import com.zoho.notebook.editor.WebNoteEditor
import com.zoho.notebook.extensions.getZNoteDataHelper
import com.zoho.notebook.glide.GlideUtils
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.utils.StringUtil
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.search.utils.HighlightUtils
import com.zoho.notebook.utils.ThemeUtils

@Composable
fun NotecardItemCompose(
    context: Context,
    note: ZNote,
    onNotecardClick: (ZNote) -> Unit,
    searchQuery: String? = ""
) {
    // Text colours follow the app theme flag rather than the Compose theme, so light and dark rows
    // match the rest of the app.
    val darkMode = ThemeUtils.isDarkMode()
    val primaryTextColor = if (darkMode) Color.White else Color.Black
    val subTextColor = if (darkMode) Color.Gray else Color.DarkGray
    // Declared as var because the lock overlay case below replaces it with a transparent colour.
    var highlightColor = colorResource(id = R.color.search_highlight_color)

    // A note without a colour falls back to a fixed yellow. This value drives both the mock card
    // background and the brightness checks used for the tints.
    val colorInt = note.color ?: android.graphics.Color.parseColor("#FFEB3B")
    // A note counts as locked either by its own flag or because its notebook is locked. A null
    // flag counts as unlocked.
    val isLocked = note.isLocked == true || isNotebookLocked(note)
    val isLockModeEnabled = com.zoho.notebook.editor.isLockModeEnabled()
        && NoteBookBaseApplication.getInstance().getUserPreferences().isLockSessionExpired
    // Content is hidden only when the note is locked, lock mode is on and the lock session has
    // expired. A locked note in an unexpired session shows its full text and thumbnail.
    val hasIconOverlay = isLocked && isLockModeEnabled
    if (hasIconOverlay) {
        highlightColor = Color.Transparent
    }

    // A missing template gives a type that matches none of the cases below. Such a note takes the
    // image thumbnail path and gets the light lock tint.
    val noteType = note.zNoteTypeTemplate?.type ?: ""
    // Types drawn as coloured mock cards take a tint based on the note colour, dark on bright
    // cards and light on dark ones. Bookmarks sit on a white card and get the dark tint. Every
    // other type sits on an image and always gets the light tint.
    val lockIconTint = if (noteType == "note/text" || noteType == "note/mixed"
        || noteType == "note/checklist" || noteType == "note/audio"
        || noteType == "note/sketch") {
        if (ColorUtil.isBrightColor(colorInt)) Color.Black.copy(alpha = 0.35f) else Color.White.copy(alpha = 0.5f)
    } else if (noteType == "note/bookmark") {
        Color.Black.copy(alpha = 0.35f)
    } else {
        Color.White.copy(alpha = 0.5f)
    }

    // These six types have no snapshot image of their own, so they get a drawn placeholder card.
    // Every other type loads a snapshot into an ImageView.
    val isMockView = noteType == "note/mixed" || noteType == "note/text"
        || noteType == "note/checklist" || noteType == "note/bookmark"
        || noteType == "note/sketch" || noteType == "note/audio"

    // The bottom padding spaces consecutive rows. Because the click modifier sits on the Row, taps
    // on the thumbnail and on the text both open the note.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp)
            .clickable { onNotecardClick(note) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left: thumbnail / mock view with optional lock overlay
        Box(modifier = Modifier.size(55.dp), contentAlignment = Alignment.TopStart) {
            // Both thumbnail paths apply the same 8dp rectangular blur when the overlay is shown.
            // This keeps the blur clipped to the 55dp square.
            if (isMockView) {
                MockComposeView(
                    note = note,
                    noteType = noteType,
                    color = colorInt,
                    modifier = Modifier.size(55.dp).then(
                        if (hasIconOverlay) Modifier.blur(8.dp, edgeTreatment = BlurredEdgeTreatment.Rectangle) else Modifier
                    )
                )
            } else {
                // The ImageView is created once by the factory. The update block runs on every
                // recomposition and reloads the note snapshot, and onRelease hands the view back
                // to Glide when the row leaves composition, so a recycled row does not keep an old
                // request.
                AndroidView(
                    factory = { ctx ->
                        ImageView(ctx).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        }
                    },
                    modifier = Modifier
                        .size(55.dp)
                        .then(if (hasIconOverlay) Modifier.blur(8.dp, edgeTreatment = BlurredEdgeTreatment.Rectangle) else Modifier),
                    onRelease = { imageView ->
                        GlideUtils.releaseImageView(imageView)
                    },
                    update = { imageView ->
                        ImageCacheUtils.loadGridNoteSnap(note, imageView)
                    }
                )
            }
            // The overlay box matches the thumbnail's size, so the 20dp lock icon is centred over
            // the blurred image.
            if (hasIconOverlay) {
                Box(modifier = Modifier.matchParentSize(), contentAlignment = Alignment.TopStart) {
                    Icon(
                        painter = painterResource(R.drawable.ic_lock_white),
                        contentDescription = "Locked",
                        tint = lockIconTint,
                        modifier = Modifier
                            .size(20.dp)
                            .align(Alignment.Center)
                    )
                }
            }
        }

        Spacer(modifier = Modifier.padding(start = 12.dp))

        // Right: title and preview text, or the unlock prompt when locked
        if (hasIconOverlay) {
            // The unlock prompt is a fixed string in the secondary colour. No title or preview of
            // a locked note is shown in this state.
            Text(
                text = stringResource(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_UNLOCK),
                modifier = Modifier,
                color = subTextColor,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )
        } else {
            val title = note.title
            val shortText = note.shortContent

            // When there is no preview text, only the title is shown on a single line, or
            // "Untitled" if the title is blank too. This happens for bookmarks as well.
            if (shortText.isNullOrBlank()) {
                Text(
                    text = HighlightUtils.getHighlightedString(
                        if (!title.isNullOrBlank()) title else "Untitled",
                        searchQuery,
                        primaryTextColor,
                        highlightColor
                    ),
                    modifier = if (hasIconOverlay) Modifier.blur(6.dp, BlurredEdgeTreatment.Unbounded) else Modifier,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1
                )
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Bookmarks show a page name and a source line built from their structured
                    // content, not from the note title and preview.
                    if (noteType == "note/bookmark") {
                        // Smart content is read from the recipe JSON first, then from the bookmark JSON
                        val recipeContent = getZNoteDataHelper()?.getStructuredContentByNoteIdAndType(note, "RECIPE_JSON")
                        // The bookmark JSON is read only when the recipe JSON is absent, has no
                        // structure object, or does not parse into smart content.
                        var bookmarkSmartContent: ZSmartContentBase? = null
                        if (recipeContent != null) {
                            val structureObject = recipeContent.getStructureObject(context)
                            if (structureObject != null) {
                                bookmarkSmartContent = SmartCardUtils().getBookmarkSmartContent(structureObject.toString())
                            }
                        }
                        if (bookmarkSmartContent == null) {
                            val bookmarkContent = getZNoteDataHelper()?.getStructuredContentByNoteIdAndType(note, "BOOKMARK_JSON")
                            if (bookmarkContent != null) {
                                val structureObject = bookmarkContent.getStructureObject(context)
                                if (structureObject != null) {
                                    bookmarkSmartContent = SmartCardUtils().getBookmarkSmartContent(structureObject.toString())
                                }
                            }
                        }

                        // Case example: smart content with no name, an empty note title and no
                        // source gives a page name from the URL and a source line of the URL
                        // without its protocol. If a name or title exists instead, the page name
                        // is cleared here and the source line becomes the source or the URL's
                        // domain.
                        var pageName: String?
                        val bookmarkSubText: String?
                        if (bookmarkSmartContent != null) {
                            if (TextUtils.isEmpty(bookmarkSmartContent.name) && TextUtils.isEmpty(note.title)) {
                                pageName = if (!TextUtils.isEmpty(StringUtil.getPageNameFromUrl(bookmarkSmartContent.url)))
                                    StringUtil.getPageNameFromUrl(bookmarkSmartContent.url) else ""
                                bookmarkSubText = if (TextUtils.isEmpty(bookmarkSmartContent.source))
                                    StringUtil.getUrlWithoutProtocol(bookmarkSmartContent.url) else bookmarkSmartContent.source
                            } else {
                                bookmarkSubText = if (TextUtils.isEmpty(bookmarkSmartContent.source))
                                    StringUtil.getDomainFromUrl(bookmarkSmartContent.url) else bookmarkSmartContent.source
                                pageName = ""
                            }
                        } else {
                            bookmarkSubText = ""
                            pageName = ""
                        }
                        // A blank page name falls back to the note's short content. Since this
                        // branch is only reached when that content is not blank, named bookmarks
                        // show their preview text as the page name.
                        if (pageName.isNullOrBlank()) {
                            val content = note.shortContent
                            pageName = if (!content.isNullOrBlank()) note.shortContent else "Untitled"
                        }

                        Text(
                            text = HighlightUtils.getHighlightedString(pageName, searchQuery, primaryTextColor, highlightColor),
                            modifier = if (hasIconOverlay) Modifier.blur(6.dp, BlurredEdgeTreatment.Unbounded) else Modifier,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.body1
                        )
                        // The source line is not passed through the highlighter, so search matches
                        // in it are never marked.
                        Text(
                            text = if (!bookmarkSubText.isNullOrBlank()) bookmarkSubText else "",
                            modifier = if (hasIconOverlay) Modifier.blur(6.dp, BlurredEdgeTreatment.Unbounded) else Modifier,
                            color = primaryTextColor,
                            fontWeight = FontWeight.Normal,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.body1
                        )
                    } else if (!title.isNullOrBlank()) {
                        // With both a title and a preview, two lines are shown: the title in
                        // medium weight and the preview in normal weight. The preview call passes
                        // an extra true flag to the highlighter.
                        Text(
                            text = HighlightUtils.getHighlightedString(title, searchQuery, primaryTextColor, highlightColor),
                            modifier = if (hasIconOverlay) Modifier.blur(6.dp, BlurredEdgeTreatment.Unbounded) else Modifier,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.body1
                        )
                        Text(
                            text = HighlightUtils.getHighlightedString(shortText, searchQuery, primaryTextColor, highlightColor, true),
                            modifier = if (hasIconOverlay) Modifier.blur(6.dp, BlurredEdgeTreatment.Unbounded) else Modifier,
                            fontWeight = FontWeight.Normal,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.body1
                        )
                    } else {
                        // With a preview but no title, the preview alone takes the medium-weight
                        // title line.
                        Text(
                            text = HighlightUtils.getHighlightedString(shortText, searchQuery, primaryTextColor, highlightColor),
                            modifier = if (hasIconOverlay) Modifier.blur(6.dp, BlurredEdgeTreatment.Unbounded) else Modifier,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.body1
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the placeholder thumbnail for the six types that have no snapshot image. Bookmarks get a
 * white card with a link icon, sketch and audio get an icon on the note colour, and the remaining
 * types get five thin lines imitating text. A faint border is light in dark mode and dark in light
 * mode, so the card stays visible on either background.
 */
@Composable
fun MockComposeView(
    note: ZNote,
    noteType: String,
    color: Int,
    modifier: Modifier = Modifier
) {
    val isBookmark = noteType == "note/bookmark"
    val backgroundColor = if (isBookmark) Color.White else Color(color)
    // For bookmarks the brightness check uses white rather than the note colour, so it matches the
    // white background actually drawn.
    val finalColorInt = if (isBookmark) Color.White.toArgb() else color

    val borderColor = if (ThemeUtils.isDarkMode()) Color.White.copy(alpha = 0.2f) else Color.Black.copy(alpha = 0.1f)

    Box(
        modifier = modifier
            .background(backgroundColor, shape = RectangleShape)
            .border(0.5.dp, borderColor, shape = RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        when (noteType) {
            "note/bookmark" -> {
                Image(
                    painterResource(R.drawable.ic_link_snap),
                    contentDescription = "Bookmark",
                    modifier = Modifier.size(32.dp)
                )
            }
            "note/sketch" -> {
                Image(
                    painterResource(R.drawable.ic_sketch_snap),
                    contentDescription = "Sketch",
                    modifier = Modifier.size(32.dp)
                )
            }
            "note/audio" -> {
                Image(
                    painterResource(R.drawable.ic_audio_snap),
                    contentDescription = "Audio",
                    modifier = Modifier.size(32.dp)
                )
            }
            else -> {
                // Line colour follows the card colour for text, mixed and checklist types. Any
                // other type that reaches this branch always gets light lines.
                val isTextOrList = noteType.equals("note/text") ||
                        noteType.equals("note/mixed") ||
                        noteType.equals("note/checklist")

                val contentLineColor = if (!isTextOrList) {
                    Color.White.copy(alpha = 0.4f)
                } else {
                    if (ColorUtil.isBrightColor(finalColorInt)) Color.Black.copy(alpha = 0.3f)
                    else Color.White.copy(alpha = 0.4f)
                }

                // Width fractions of the placeholder text lines; the last one is shorter
                val heights = listOf(1f, 1f, 1f, 1f, 0.5f)

                // The outer padding (4dp horizontal, 8dp vertical) plus the inner 8dp inset the
                // lines by 12dp horizontally and 16dp vertically. In a 55dp card that leaves 31dp
                // by 23dp. Five 1dp lines with four 4dp gaps take 21dp, so they fit, and the full
                // lines are 31dp wide while the last one is 15.5dp.
                Column(
                    modifier = Modifier
                        .padding(4.dp, vertical = 8.dp)
                        .fillMaxSize()
                        .padding(8.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    heights.forEach { fraction ->
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(fraction)
                                .height(1.dp)
                                .background(contentLineColor, shape = RectangleShape)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Looks up the lock state of the note's notebook. It returns false when the notebook id is null or
 * not positive, when the data helper is unavailable, or when the lookup throws, so a failed lookup
 * shows the note as unlocked.
 */
private fun isNotebookLocked(note: ZNote): Boolean {
    try {
        val notebookId = note.notebookId
        if (notebookId != null && notebookId > 0) {
            return getZNoteDataHelper()?.isNotebookLocked(notebookId) ?: false
        }
    } catch (e: Exception) {}
    return false
}
