/*
 * Draws the body of a share preview, choosing one of four layouts from the note type string.
 * ContentSection keeps the editable text in local Compose state and passes every edit up through
 * onContentChange. The file and image layouts read their inputs from the Bundle under fixed keys,
 * while the bookmark layout uses the title and content strings passed in directly. Each layout
 * draws its own rounded 12dp background in the supplied colour inside a column with 12dp
 * horizontal padding.
 */
package com.zoho.notebook.widgets.bottomsheets.sharepreview

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_data.utils.URLUtil
import com.zoho.notebook.utils.filecard.FileCardSupportUtils
import com.zoho.notebook.utils.filecard.FileCardUtils
import java.io.File

/**
 * Chooses a layout from noteType: "note/text" and "note/mixed" share the editable text layout, and
 * "note/bookmark" treats initialContent as the link rather than as body text. Any other type
 * leaves the padded column empty.
 */
@Composable
fun ContentSection(
    noteType: String,
    initialContent: String,
    initialTitle: String,
    bundle: Bundle?,
    flags: Int,
    backgroundColor: Color,
    textColor: Color,
    hintColor: Color,
    onContentChange: (String) -> Unit
) {
    // remember has no keys, so the field keeps the initialContent from its first composition and
    // ignores later changes to that argument. After that, only user edits update contentText.
    var contentText by remember { mutableStateOf(initialContent) }

    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
        when (noteType) {
            "note/text", "note/mixed" -> TextContentSection(
                text = contentText,
                backgroundColor = backgroundColor,
                textColor = textColor,
                hintColor = hintColor,
                onValueChange = {
                    contentText = it
                    onContentChange(it)
                }
            )
            "note/file" -> FileContentSection(
                bundle = bundle,
                backgroundColor = backgroundColor,
                textColor = textColor
            )
            "note/bookmark" -> LinkContentSection(
                title = initialTitle,
                link = initialContent,
                backgroundColor = backgroundColor,
                textColor = textColor,
                hintColor = hintColor
            )
            "note/image" -> ImageContentSection(
                bundle = bundle,
                flags = flags,
                backgroundColor = backgroundColor
            )
        }
    }
}

@Composable
private fun TextContentSection(
    text: String,
    backgroundColor: Color,
    textColor: Color,
    hintColor: Color,
    onValueChange: (String) -> Unit
) {
    // The height is held between 100 and 200 dp. Text longer than that scrolls inside the
    // decoration Box, so the sheet does not grow.
    BasicTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 100.dp, max = 200.dp)
            .background(backgroundColor, RoundedCornerShape(12.dp))
            .padding(16.dp),
        textStyle = TextStyle(color = textColor, fontSize = 15.sp),
        decorationBox = { inner ->
            if (text.isEmpty()) {
                // The hint and the inner field sit in the same decoration box. The hint shows only
                // while text is empty and goes away with the first typed character.
                Text("Add note content", color = hintColor, fontSize = 15.sp)
            }
            Box(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
                inner()
            }
        }
    )
}

@Composable
private fun LinkContentSection(
    title: String,
    link: String,
    backgroundColor: Color,
    textColor: Color,
    hintColor: Color
) {
    // isURLValid returns a result whose url may be null. In that case the second line below falls
    // back to the raw link string.
    val validUrl = URLUtil().isURLValid(link).url

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor, RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.size(40.dp).background(colorResource(R.color.bookmark_snap_no_fav_color), RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.icn_link_card_without_favicon),
                contentDescription = null,
                tint = Color.White
            )
        }
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            // An empty title is shown as "Link", so the row never has a blank heading.
            Text(
                text = title.ifEmpty { "Link" },
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                color = textColor
            )
            Text(
                text = validUrl ?: link,
                fontSize = 13.sp,
                color = hintColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

@Composable
private fun ImageContentSection(
    bundle: Bundle?,
    flags: Int,
    backgroundColor: Color
) {
    // Image paths come from the "photoCardImagePaths" key. A null bundle, a missing key or an
    // empty list all return early, and nothing is drawn.
    val imagePaths = bundle?.getStringArrayList("photoCardImagePaths")
    if (imagePaths.isNullOrEmpty()) return

    // The column is capped at 250 dp and each image is 180 dp tall. With two images the content
    // needs 180 + 8 + 180 dp plus padding, which exceeds the cap, so the column scrolls.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 250.dp)
            .background(backgroundColor, RoundedCornerShape(12.dp))
            .padding(12.dp)
            .verticalScroll(androidx.compose.foundation.rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each path string goes straight to Coil as the model. The image is cropped to fill the
        // full width at a fixed height.
        imagePaths.forEach { path ->
            AsyncImage(
                model = path,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )
        }
    }
}

@Composable
private fun FileContentSection(
    bundle: Bundle?,
    backgroundColor: Color,
    textColor: Color
) {
    // A missing bundle or missing keys become empty strings. That leaves the isValidFilePath check
    // below to decide whether the row is drawn at all.
    val filePath = bundle?.getString("filePath", "") ?: ""
    val fileName = bundle?.getString("fileName", "") ?: ""
    if (!filePath.isValidFilePath()) return

    val file = File(filePath)
    val mimeType = FileCardSupportUtils.getMimeType(file)
    // The mime type found from the file picks both the icon drawable and the tile colour on the
    // next line, so the icon and its colour always match the same type.
    val drawableId = FileCardUtils.getDrawableIDBasedOnExtension(mimeType, false)
    val bgColor = FileCardUtils.getFileNoteColor(mimeType)
    // autoName takes the text after the last "/": "/a/b/report.pdf" gives "report.pdf". If the
    // path has no slash, lastIndexOf returns -1, which plus 1 is 0, so the whole path is used.
    val autoName = filePath.substring(filePath.lastIndexOf("/") + 1)
    // A non-empty fileName from the bundle takes precedence over the name cut from the path.
    val displayName = fileName.ifEmpty { autoName }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor, RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 40dp square tile in the type colour, with the type icon tinted white on top. This
        // mirrors the link tile, which uses a fixed colour resource instead.
        Box(
            modifier = Modifier.size(40.dp).background(Color(bgColor), RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(painter = painterResource(drawableId), contentDescription = null, tint = Color.White)
        }
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = displayName,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                color = textColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
