/*
 * Shows the PDF text-style toolbar as a Compose wrapper around an inflated view-based editor
 * toolbar, whose horizontal RecyclerView holds EditorTool entries. After each composition the
 * composable copies its current callbacks into a remembered action sink, so the listener built
 * with the view reads them from the sink and not from values captured at creation. Taps reach the
 * listener as numeric action ids and are dispatched to the sink, the font color picker sheet or
 * the font size popup. The adapter is rebuilt only when the font size text, theme flag or initial
 * color differ from the state tagged on the root view.
 */
package com.zoho.notebook.pdfannotation.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupMenu
import android.widget.RelativeLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.editor.EditorOptionsAdapter
import com.zoho.notebook.editor.NoteOptionListener
import com.zoho.notebook.nb_core.models.EditorTool
import com.zoho.notebook.pdfannotation.PdfFontColorPicker
import com.zoho.notebook.utils.ThemeUtils

/**
 * Sizes offered by the font size popup, in sp; each entry's index becomes its menu item id and the
 * float is passed unchanged to onFontSizeSp.
 */
private val pdfToolbarPresetSizesSp = listOf(12f, 14f, 16f, 18f, 22f, 28f)

// View tag key under which the last applied toolbar state is stored on the root layout.
private val pdfToolbarVisualStateTagKey = 161784689

/**
 * The root view is created once by factory. On later recompositions, update compares a
 * PdfToolbarAdapterKey of the three visual inputs with the key tagged on the root and replaces the
 * adapter only if they differ. Callback changes never cause a rebuild because they reach the
 * listener through the sink. isDarkTheme takes part only in that comparison, since icon color
 * comes from ThemeUtils.isDarkMode().
 */
@Composable
fun PdfTextStyleToolbar(
    modifier: Modifier = Modifier,
    isDarkTheme: Boolean,
    fontSizeDisplayText: String,
    initialFontColorArgb: Int,
    onBold: () -> Unit,
    onItalic: () -> Unit,
    onUnderline: () -> Unit,
    onStrikethrough: () -> Unit,
    onHighlight: () -> Unit,
    onFontColor: (Color) -> Unit,
    onFontColorSheetVisibility: (Boolean) -> Unit = {},
    onFontSizeSp: (Float) -> Unit,
    onAlignLeft: () -> Unit,
    onAlignCenter: () -> Unit,
    onAlignRight: () -> Unit,
    onJustify: () -> Unit,
) {
    // Uses the note editor toolbar height, so this toolbar matches the editor's.
    val toolbarHeight = dimensionResource(R.dimen.note_editor_tool_bar_height)
    val context = LocalContext.current
    // Remembered so the same sink survives recompositions; the listener created in factory keeps a
    // reference to this instance.
    val actions = remember { PdfTextToolbarActionSink() }
    // SideEffect runs after each committed composition, so the sink only ever holds callbacks from
    // a composition that was applied.
    SideEffect {
        actions.onBold = onBold
        actions.onItalic = onItalic
        actions.onUnderline = onUnderline
        actions.onStrikethrough = onStrikethrough
        actions.onHighlight = onHighlight
        actions.onFontColor = onFontColor
        actions.onFontColorSheetVisibility = onFontColorSheetVisibility
        actions.onFontSizeSp = onFontSizeSp
        actions.onAlignLeft = onAlignLeft
        actions.onAlignCenter = onAlignCenter
        actions.onAlignRight = onAlignRight
        actions.onJustify = onJustify
    }
    AndroidView(
        modifier = modifier
            .fillMaxWidth()
            .height(toolbarHeight),
        factory = { ctx ->
            createPdfStyleToolbarRoot(
                ctx = ctx,
                fontSizeDisplayText = fontSizeDisplayText,
                isDarkTheme = isDarkTheme,
                initialFontColorArgb = initialFontColorArgb,
                actions = actions,
            )
        },
        update = { root ->
            val nextState = PdfToolbarAdapterKey(fontSizeDisplayText, isDarkTheme, initialFontColorArgb)
            val applied = root.getTag(pdfToolbarVisualStateTagKey) as? PdfToolbarAdapterKey
            if (applied != nextState) {
                // Builds a fresh option list and listener, so a new size label and the picker's
                // starting color take effect.
                refreshPdfStyleToolbarAdapter(
                    root = root,
                    context = context,
                    fontSizeDisplayText = fontSizeDisplayText,
                    initialFontColorArgb = initialFontColorArgb,
                    actions = actions,
                )
                // Recording the applied state makes the next update with equal inputs a no-op;
                // factory tags the initial state, so the first update does not rebuild.
                root.setTag(pdfToolbarVisualStateTagKey, nextState)
            }
        },
    )
}

/**
 * Splits the packed ARGB int into channels and scales each to 0..1 in sRGB; for example 0xFFFF0000
 * becomes red 1, green 0, blue 0, alpha 1.
 */
internal fun androidArgbToComposeColor(argb: Int): Color =
    Color(
        android.graphics.Color.red(argb) / 255f,
        android.graphics.Color.green(argb) / 255f,
        android.graphics.Color.blue(argb) / 255f,
        android.graphics.Color.alpha(argb) / 255f,
        colorSpace = ColorSpaces.Srgb,
    )

/**
 * Returns entries in display order: bold, italic, underline, strikethrough, highlight,
 * EditorTool(3), font color, EditorTool(3), font size, EditorTool(3), then left, center, right and
 * justify alignment. The third argument of each icon entry is the action id that
 * pdfToolbarNoteOptionListener matches, so changing an id here needs the same change there.
 */
private fun buildPdfStyleOptionList(
    context: Context,
    fontSizeDisplayText: String,
    iconColor: Int,
): ArrayList<EditorTool> {
    val options = ArrayList<EditorTool>()

    options.add(
        EditorTool(
            R.drawable.ic_format_bold_white_24dp,
            R.drawable.ic_format_bold_white_24dp,
            2,
            0,
            iconColor,
            context.getString(R.string.accessiblity_bold),
        ),
    )
    options.add(
        EditorTool(
            R.drawable.ic_format_italic_white_24dp,
            R.drawable.ic_format_italic_white_24dp,
            3,
            0,
            iconColor,
            context.getString(R.string.accessiblity_italic),
        ),
    )
    options.add(
        EditorTool(
            R.drawable.ic_format_underline_white_24dp,
            R.drawable.ic_format_underline_white_24dp,
            4,
            0,
            iconColor,
            context.getString(R.string.accessiblity_underline),
        ),
    )
    options.add(
        EditorTool(
            R.drawable.ic_strikethrough_s_white_24dp,
            R.drawable.ic_strikethrough_s_white_24dp,
            22,
            0,
            iconColor,
            context.getString(R.string.accessiblity_strikethrough),
        ),
    )
    options.add(
        EditorTool(
            R.drawable.ic_highlight_white_24px,
            R.drawable.ic_highlight_white_24px,
            20,
            1,
            iconColor,
            context.getString(R.string.accessiblity_highlight),
        ),
    )
    options.add(EditorTool(3))
    options.add(
        EditorTool(
            R.drawable.baseline_format_color_text_24,
            R.drawable.baseline_format_color_text_24,
            38,
            4,
            iconColor,
            context.getString(R.string.accessiblity_attach_resource),
        ),
    )
    options.add(EditorTool(3))
    // The font size entry carries action id 39 and shows fontSizeDisplayText as its label; a new
    // label therefore needs a rebuilt list, which is why that text is part of the adapter key.
    options.add(
        EditorTool(
            2,
            39,
            fontSizeDisplayText,
        ),
    )
    options.add(EditorTool(3))
    options.add(
        EditorTool(
            R.drawable.ic_format_align_left_white_24dp,
            R.drawable.ic_format_align_left_white_24dp,
            5,
            0,
            1,
            iconColor,
            1,
            context.getString(R.string.caption_align_left),
        ),
    )
    options.add(
        EditorTool(
            R.drawable.ic_format_align_center_white_24dp,
            R.drawable.ic_format_align_center_white_24dp,
            6,
            0,
            1,
            iconColor,
            0,
            context.getString(R.string.caption_align_center),
        ),
    )
    options.add(
        EditorTool(
            R.drawable.ic_format_align_right_white_24dp,
            R.drawable.ic_format_align_right_white_24dp,
            7,
            0,
            1,
            iconColor,
            0,
            context.getString(R.string.caption_align_right),
        ),
    )
    options.add(
        EditorTool(
            R.drawable.ic_format_align_justify_white_24dp,
            R.drawable.ic_format_align_justify_white_24dp,
            26,
            0,
            1,
            iconColor,
            0,
            context.getString(R.string.caption_justify),
        ),
    )

    return options
}

/**
 * Reuses the shared editor tools layout: the main tool list is hidden, the style options list is
 * shown without padding and the close button is hidden. The initial state is tagged on the root
 * before returning, so the first update call finds it unchanged.
 */
private fun createPdfStyleToolbarRoot(
    ctx: Context,
    fontSizeDisplayText: String,
    isDarkTheme: Boolean,
    initialFontColorArgb: Int,
    actions: PdfTextToolbarActionSink,
): RelativeLayout {
    val inflater = LayoutInflater.from(ctx)
    // Inflated without a parent because AndroidView attaches the returned view; the cast requires
    // the layout's root to be a RelativeLayout.
    val const = inflater.inflate(R.layout.editor_tools_layout, null, false) as RelativeLayout
    val toolList = const.findViewById<RecyclerView>(R.id.toolList)
    val styleOptionsList = const.findViewById<RecyclerView>(R.id.styleOptionsList)

    toolList.visibility = View.GONE
    styleOptionsList.visibility = View.VISIBLE
    styleOptionsList.setPadding(0, 0, 0, 0)

    const.findViewById<View>(R.id.closeStyleOptionsBtn)?.visibility = View.GONE

    // Icon tint follows the app-wide dark mode check, not the isDarkTheme argument.
    val colorOption =
        if (ThemeUtils.isDarkMode()) {
            ContextCompat.getColor(ctx, R.color.application_background_color)
        } else {
            ContextCompat.getColor(ctx, R.color.black)
        }

    val options = buildPdfStyleOptionList(ctx, fontSizeDisplayText, colorOption)

    val listener = pdfToolbarNoteOptionListener(ctx, initialFontColorArgb, actions)

    val adapter = EditorOptionsAdapter(ctx, options, listener)
    adapter.applyPdfToolbarItemSizing()
    // The horizontal layout manager is set only here; refreshPdfStyleToolbarAdapter swaps the
    // adapter and keeps this manager.
    styleOptionsList.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
    styleOptionsList.adapter = adapter

    const.setTag(pdfToolbarVisualStateTagKey, PdfToolbarAdapterKey(fontSizeDisplayText, isDarkTheme, initialFontColorArgb))
    return const
}

/**
 * Every callback is read from the sink at tap time, so it uses the lambdas from the latest
 * composition. onItemClick returns true for any id, including ids that match no branch.
 */
private fun pdfToolbarNoteOptionListener(
    ctx: Context,
    initialFontColorArgb: Int,
    actions: PdfTextToolbarActionSink,
): NoteOptionListener =
    object : NoteOptionListener {
        override fun onItemClick(
            view: View,
            id: Int,
            state: Int,
        ): Boolean {
            // Ids match the action ids given to the tools in buildPdfStyleOptionList.
            when (id) {
                2 -> actions.onBold()
                3 -> actions.onItalic()
                4 -> actions.onUnderline()
                22 -> actions.onStrikethrough()
                20 -> actions.onHighlight()
                5 -> actions.onAlignLeft()
                6 -> actions.onAlignCenter()
                7 -> actions.onAlignRight()
                26 -> actions.onJustify()
                // The picker opens at initialFontColorArgb as captured when this listener was
                // built, which is why a change of that color rebuilds the adapter. Picked colors
                // are converted to a Compose Color before they reach onFontColor.
                38 ->
                    PdfFontColorPicker.show(
                        context = ctx,
                        initialColorArgb = initialFontColorArgb,
                        onColorChosen = { argb ->
                            actions.onFontColor(androidArgbToComposeColor(argb))
                        },
                        onSheetVisibility = { open ->
                            actions.onFontColorSheetVisibility(open)
                        },
                    )
                // The tapped item's view anchors the popup, so the menu opens next to the size
                // label.
                39 ->
                    showPdfToolbarFontSizePopup(
                        ctx = ctx,
                        anchor = view,
                        actions = actions,
                    )
            }
            return true
        }
    }

/**
 * Repeats the list-building steps of createPdfStyleToolbarRoot on an existing root and returns
 * without change if the style list cannot be found. The caller updates the tag afterwards.
 */
private fun refreshPdfStyleToolbarAdapter(
    root: RelativeLayout,
    context: Context,
    fontSizeDisplayText: String,
    initialFontColorArgb: Int,
    actions: PdfTextToolbarActionSink,
) {
    val styleOptionsList = root.findViewById<RecyclerView>(R.id.styleOptionsList) ?: return
    // Same tint rule as creation, so a rebuilt list matches the first one.
    val colorOption =
        if (ThemeUtils.isDarkMode()) {
            ContextCompat.getColor(context, R.color.application_background_color)
        } else {
            ContextCompat.getColor(context, R.color.black)
        }
    val options = buildPdfStyleOptionList(context, fontSizeDisplayText, colorOption)
    val listener = pdfToolbarNoteOptionListener(context, initialFontColorArgb, actions)
    val adapter = EditorOptionsAdapter(context, options, listener)
    adapter.applyPdfToolbarItemSizing()
    styleOptionsList.adapter = adapter
}

/**
 * Builds a new PopupMenu on every call with one item per preset, labelled as the whole number plus
 * " sp", so 22f shows as "22 sp". A click reports the float size and returns true to consume the
 * event.
 */
internal fun showPdfToolbarFontSizePopup(
    ctx: Context,
    anchor: View,
    actions: PdfTextToolbarActionSink,
) {
    PopupMenu(ctx, anchor).apply {
        pdfToolbarPresetSizesSp.forEachIndexed { index, sizeSp ->
            menu.add(0, index, 0, "${sizeSp.toInt()} sp").setOnMenuItemClickListener {
                actions.onFontSizeSp(sizeSp)
                true
            }
        }
        show()
    }
}
