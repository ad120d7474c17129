/*
 * Wraps Compose text and classic Android views into reusable composables for the notebook UI. Two
 * text overloads share one Roboto, ellipsizing, content-direction style. One helper renders HTML
 * in a CustomTextView, one lays out a fixed-height row with optional icons, and two host web
 * views. Each AndroidView-based function builds its view once in factory and pushes the current
 * arguments in update, so anything that depends on arguments belongs in update. The mind map host
 * is keyed on its node, so a different node builds a fresh view.
 */
package com.zoho.notebook.views

import android.content.Context
import android.text.Html
import android.util.TypedValue
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.gson.Gson
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.editor.WebEditorHelper
import com.zoho.notebook.extensions.zNoteDataHelper
import com.zoho.notebook.helper.ui.Fonts
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.models.MindMapNode
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.utils.colorAttr
import org.json.JSONObject
import org.jsoup.parser.Parser

/**
 * Renders plain text in the common text color read from the given context's theme attribute, so
 * passing another context also changes the default color. The ellipsis only appears when maxLines
 * is lowered, since the default Int.MAX_VALUE never truncates. TextDirection.Content picks
 * right-to-left or left-to-right from the text itself.
 */
@Composable
public fun GeneralTextView(
    text: String,
    context: Context = NoteBookApplication.getContext(),
    size: TextUnit = TextUnit.Unspecified,
    align: TextAlign? = null,
    weight: FontWeight? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    modifier: Modifier = Modifier,
    color: Color = colorAttr(context, R.attr.commonTextColor),
    maxLines: Int = Int.MAX_VALUE
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = size,
        fontWeight = weight,
        fontFamily = Fonts.robotoFontFamily(),
        textAlign = align,
        lineHeight = lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = TextStyle(
            textDirection = TextDirection.Content
        )
    )
}

/**
 * Same settings as the String overload, for styled AnnotatedString text; a change to one overload
 * should be mirrored in the other to keep both looking alike.
 */
@Composable
public fun GeneralTextView(
    text: AnnotatedString,
    context: Context = NoteBookApplication.getContext(),
    size: TextUnit = TextUnit.Unspecified,
    align: TextAlign? = null,
    weight: FontWeight? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    modifier: Modifier = Modifier,
    color: Color = colorAttr(context, R.attr.commonTextColor),
    maxLines: Int = Int.MAX_VALUE
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = size,
        fontWeight = weight,
        fontFamily = Fonts.robotoFontFamily(),
        textAlign = align,
        lineHeight = lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = TextStyle(
            textDirection = TextDirection.Content
        )
    )
}

/**
 * The text color is set once in factory from the theme attribute, with black as the fallback.
 * Selectability, 1.1 line spacing, the 14sp size and the content are reapplied on every update
 * pass, so a new html or isCheckList value recomputes the shown text.
 */
@Composable
public fun GeneralHtmlText(
    modifier: Modifier = Modifier,
    html: String,
    isCheckList: Boolean = false,
    isSelectable: Boolean = false) {
    AndroidView(
        factory = { context ->
            CustomTextView(context).apply {
                setTextColor(ColorUtil.getColorByThemeAttr(context, R.attr.commonTextColor, android.graphics.Color.BLACK))
            }
        },
        modifier = modifier,
        update = {
            val content = if(isCheckList) {
                // Turn checkbox markup into checklist items before formatting
                val doc = Parser.parse("$html", "")
                // With pretty printing off, serializing adds no indentation or line breaks that
                // would change the rendered text.
                doc.outputSettings().prettyPrint(false)
                var checklist = doc.select("checkbox")
                // Only the first div becomes the checklist ul and later divs stay as they are;
                // with no div, first() yields null and the safe calls skip the renaming.
                var ul = doc.select("div")?.first()
                ul?.tagName("ul")
                ul?.attr("class", "checklist")
                checklist.forEach {
                    it.tagName("li")
                    // Moves the checked value onto data-checked and drops the original attribute,
                    // so each li keeps its state under the new name.
                    it.attr("data-checked", it.attr("checked"))
                    it.removeAttr("checked")
                }
                // Parser.parse wraps the fragment in html, head and body elements, so only the
                // body's inner HTML is passed on.
                val data = doc.body().html()
                WebEditorHelper.getFormattedData(data, 2)
            } else {
                // Compact mode separates block elements with single line breaks; trim removes
                // surrounding whitespace such as a newline after the last paragraph.
                Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).trim()
            }
            it.setTextIsSelectable(isSelectable)
            it.setLineSpacing(1.1f,1.1f)
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
            it.text = content
        }
    )
}

/**
 * The text slot takes all width the icons leave, through weight(1f, true). The 16dp start padding
 * goes on the leading icon box when there is one and on the text box otherwise, so content always
 * starts 16dp from the edge. The text's 16dp end padding keeps it 16dp from a trailing icon, which
 * itself sits 16dp from the end.
 */
@Composable
public fun CustomListItem(
    modifier: Modifier = Modifier,
    height: Dp = 48.dp,
    leadingIcon:(@Composable ()-> Unit)? = null,
    trailingIcon:(@Composable ()-> Unit)? = null,
    text:(@Composable ()-> Unit)
) {
    Row(
        modifier = modifier
            .height(height),
        verticalAlignment = Alignment.CenterVertically) {
        if(leadingIcon != null) {
            // The leading icon is centered vertically and start-aligned in a 48dp square, which
            // fills the default 48dp row height.
            Box(modifier = Modifier
                .padding(start = 16.dp)
                .size(48.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                leadingIcon()
            }
        }
        Box(modifier = Modifier
            .weight(1f, true)
            .padding(start = if(leadingIcon == null) 16.dp else 0.dp, end = 16.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            text()
        }
        if(trailingIcon != null){
            Box(modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                trailingIcon()
            }
        }
    }
}

@Composable
public fun MindMapWebView(content: MindMapNode, zNote: ZNote, modifier: Modifier = Modifier, onElementClicked: (String) -> Unit) {
    key(content) {
        // On each update the node is turned into JSON with Gson and then into a JSONObject. The
        // note color is sent as a hex string and its brightness as a flag, together with the
        // dark-mode state. The template type comes from zNoteDataHelper, and templateType!! throws
        // a NullPointerException when the helper is null or returns null.
        AndroidView(
            factory = { context ->
                MindMapWebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // The callback is bound once per key in factory, so it forwards the
                    // onElementClicked lambda that was current when the view was built.
                    initializeCallback(object : MindMapWebView.WebViewCallback {
                        override fun onElementClicked(data: String) {
                            onElementClicked.invoke(data)
                        }
                    })
                }
            },
            modifier = modifier,
            update = {
                it.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                val json = Gson().toJson(content)
                val jsonObject = JSONObject(json)
                val colorString = ColorUtil.getColorAsHex(zNote.color.toInt())
                val templateType = zNoteDataHelper?.getNoteTemplateType(zNote.noteTypeTemplateId.toLong())
                it.loadMindMap(jsonObject, colorString, templateType!!,
                    ThemeUtils.isDarkMode(),
                    ColorUtil.isBrightColor(zNote.color.toInt())
                )
            }
        )
    }
}

/**
 * Not keyed, so one IAWebView is reused. Each update reapplies a transparent background, the
 * dark-mode theme, the response, the user's font size preference and a text color of white in dark
 * mode or black otherwise.
 */
@Composable
public fun ComposeWebView(iaResponse: String, modifier: Modifier = Modifier) {
    AndroidView(
        factory = { context ->
            IAWebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        },
        modifier = modifier,
        update = {
            it.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            it.setTheme(ThemeUtils.isDarkMode())
            it.setIAResponse(iaResponse)
            it.setFontSize(NoteBookApplication.getInstance().userPreferences.newFontSize)
            it.setTextColor(if(ThemeUtils.isDarkMode()) "#FFFFFF" else "#000000")
        }
    )
}
