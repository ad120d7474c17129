/*
 * Renders a home-screen widget that offers four note-creation shortcuts and turns a tap on one of
 * them into an action callback. Glance composes NoteCreatorWidgetContent once for each responsive
 * size. That function maps the size to a column count, picks one of four layouts, and draws each
 * shortcut through NoteOptionItem. NoteOptionItem picks the callback class from the option's
 * action string and passes that string on under actionKey. No state is kept between compositions:
 * each layout comes only from LocalSize and the display density.
 */
package com.zoho.notebook.appwidget.glance

import android.content.Context
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.ActionParameters
import androidx.glance.action.clickable
import androidx.glance.action.mutableActionParametersOf
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.zoho.notebook.R

/**
 * Home-screen widget with the note-creation shortcuts; its size buckets (73n-16 dp per cell, as the
 * receiver's limits) pick the row or grid layout in [NoteCreatorWidgetContent].
 */
class NoteCreateGlanceWidget : GlanceAppWidget() {

    /**
     * NoteCreatorWidgetContent compares these values by equality against LocalSize, so changing
     * one here changes both the responsive bucket and the layout that bucket gets.
     */
    companion object {
        val SIZE_4x1 = DpSize(276.dp, 57.dp)
        val SIZE_2x2 = DpSize(130.dp, 130.dp)
        val SIZE_3x2 = DpSize(203.dp, 130.dp)
        val SIZE_4x2 = DpSize(276.dp, 130.dp)
    }

    /**
     * Responsive mode makes Glance build the content for each of these four sizes ahead of time
     * and lets the launcher show the one that fits, so LocalSize inside the content is one of
     * these exact values.
     */
    override val sizeMode: SizeMode = SizeMode.Responsive(setOf(SIZE_4x1, SIZE_2x2, SIZE_3x2, SIZE_4x2))

    /**
     * The content reads neither context nor id, so every placed instance of this widget shows the
     * same shortcuts.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            NoteCreatorWidgetContent()
        }
    }
}

/**
 * CreateNoteAction receives the tapped option's action string under this key; NoteOptionItem fills
 * it when it builds the click callback.
 */
val actionKey = ActionParameters.Key<String>("action")

/**
 * Lays out the shortcuts inside a rounded background with 12dp padding. It first clamps the size,
 * then maps it to a (columns, itemsToShow) pair, then picks one of four layout branches from
 * columns, option count and clamped height.
 */
@Composable
internal fun NoteCreatorWidgetContent() {
    val size = LocalSize.current
    val context = LocalContext.current
    val textColor = ColorProvider(Color(0xFFFFFFFF))
    val noteOptions = listOf(
        NoteOption(R.drawable.icn_text_card, R.string.write, "com.zoho.notebook.action.add_text", Color(0xFFFFFFFF), R.drawable.circle_background),
        NoteOption(R.drawable.ic_mic_black_24dp, R.string.record, "com.zoho.notebook.action.add_audio", Color(0xFFFFFFFF), R.drawable.circle_background),
        NoteOption(R.drawable.ic_camera_alt_black_24dp, R.string.capture, "com.zoho.notebook.action.add_image", Color(0xFFFFFFFF), R.drawable.circle_background),
        NoteOption(R.drawable.ic_baseline_check_box, R.string.todo, "com.zoho.notebook.action.add_check", Color(0xFFFFFFFF), R.drawable.circle_background)
    )
    
    // Dp.value is the dp amount as a Float, so the thresholds below are plain dp numbers.
    val widthDp = size.width.value
    val heightDp = size.height.value
    
    // Width is capped at the SIZE_4x2 width, height at 226px converted to dp
    val refWidth = NoteCreateGlanceWidget.SIZE_4x2.width.value
    // Dividing 226 px by the density gives dp, so the height cap shrinks on denser screens: at
    // density 2.0 it is 113dp, and at 3.0 it is about 75.3dp.
    val refHeight = 226f / context.resources.displayMetrics.density
    // This acts as minOf. For example, a width of 300dp becomes 276dp, and a height of 130dp at
    // density 2.0 becomes 113dp.
    val effectiveWidth = if (widthDp <= refWidth) widthDp else refWidth
    val effectiveHeight = if (heightDp <= refHeight) heightDp else refHeight
    
    // The four exact size checks come first and decide every declared bucket; the threshold
    // branches apply only to a size outside that set. For the buckets, 4x1 gives (4, 4), 2x2 gives
    // (2, 4), 3x2 gives (3, 6) and 4x2 gives (4, 8).
    val (columns, itemsToShow) = when {
        // 4x1 → 4 icons in single row
        size == NoteCreateGlanceWidget.SIZE_4x1 -> Pair(4, 4)
        // 2x2 → 2 icons per row (2 rows = 4 icons total)
        size == NoteCreateGlanceWidget.SIZE_2x2 -> Pair(2, 4)
        // 3x2 → 3 icons per row, 2 rows = 6 icons
        size == NoteCreateGlanceWidget.SIZE_3x2 -> Pair(3, 6)
        // 4x2 → 4 icons per row, 2 rows = 8 icons (base reference size)
        size == NoteCreateGlanceWidget.SIZE_4x2 -> Pair(4, 8)
        // Lower than 160dp but 200dp+ wide → 4 icons in single row
        effectiveHeight < 160f && effectiveWidth >= 200f -> Pair(4, 4)
        else -> when {
            // Wide and tall → 4 icons per row, 2 rows = 8 icons
            effectiveWidth >= 240f && effectiveHeight >= 120f -> Pair(4, 8)
            // Medium width and tall → 3 icons per row, 2 rows = 6 icons
            effectiveWidth >= 150f && effectiveWidth < 240f && effectiveHeight >= 120f -> Pair(3, 6)
            // Narrow and tall → 2 icons per row, 2 rows = 4 icons
            effectiveWidth < 150f && effectiveHeight >= 120f -> Pair(2, 4)
            // Fallback for other sizes
            effectiveHeight < 120f -> when {
                // Number of columns = Number of icons items that has to be in a line, capped at 4
                effectiveWidth >= 200f -> Pair(4, 4) // 200dp+ can show 4 icons
                // For example, a clamped size of 180dp by 100dp skips every branch above and lands
                // here with 3 columns. With 4 options it then reaches Case 3 below and becomes two
                // rows of two.
                effectiveWidth >= 150f -> Pair(3, 4) // 150-199dp can show 3 icons, but we'll show 4 in 2 rows
                effectiveWidth >= 100f -> Pair(2, 4) // 100-149dp can show 2 icons, but we'll show 4 in 2 rows
                else -> Pair(2, 4) // Small width: 2 columns for 4 icons in 2 rows
            }
            else -> Pair(4, 4) // Fallback: 4 icons
        }
    }
    
    // Log the detected size and configuration
    Log.d("NoteCreateWidget", "Size detected - width: ${widthDp}dp, height: ${heightDp}dp, columns: $columns, itemsToShow: $itemsToShow")
    
    // Show at most 4 options
    val optionCount = minOf(itemsToShow, 4)
    // Every branch above yields at least 4 items, so optionCount is always 4 and all four options
    // are shown; the 6 and 8 counts end up as 4 too.
    val displayedOptions = noteOptions.take(optionCount)
    
    // The 12dp padding on each side comes out of the space the branches below divide up, but the
    // branch choice uses the unpadded clamped size.
    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(ImageProvider(R.drawable.widget_background_rounded))
            .padding(horizontal = 12.dp, vertical = 12.dp)
    ) {
            // Branches are tested in order, so a 4-column size with a clamped height of 150–159dp
            // takes Case 1, not Case 2. For the declared buckets, 4x1 and 4x2 both reach Case 1
            // because their clamped height stays below 160dp, 3x2 reaches Case 3, and 2x2 reaches
            // the default branch.
            when {
                // Case 1: low widget → horizontal layout with icons and labels (centered)
                columns == 4 && optionCount == 4 && effectiveHeight < 160f -> {
                    // Each item gets defaultWeight, so the four shortcuts split the row width
                    // equally, with 4dp of padding on either side.
                    Row(
                        modifier = GlanceModifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        displayedOptions.forEach { option ->
                            NoteOptionItem(
                                iconRes = option.iconRes,
                                textRes = option.textRes,
                                action = option.action,
                                circleDrawableRes = option.circleDrawableRes,
                                textColor = textColor,
                                modifier = GlanceModifier
                                    .defaultWeight()
                                    .padding(horizontal = 4.dp)
                            )
                        }
                    }
                }
                // Case 2: taller widget → centered vertical column with 2 rows of 2 icons each
                columns == 4 && optionCount == 4 && effectiveHeight >= 150f -> {
                    // This branch is reached only when the clamped height is at least 160dp. That
                    // needs refHeight of 160dp or more, which means a density below about 1.41
                    // (226 / 160). At density 2.0 the cap is 113dp, so this branch is skipped.
                    Column(
                        modifier = GlanceModifier.fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // First row: first 2 options
                        Row(
                            modifier = GlanceModifier
                                .fillMaxWidth()
                                .defaultWeight()
                                .padding(vertical = 4.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Items here have no weight, so each is only as wide as its content,
                            // and the pair sits centered with 6dp of side padding.
                            displayedOptions.take(2).forEach { option ->
                                NoteOptionItem(
                                    iconRes = option.iconRes,
                                    textRes = option.textRes,
                                    action = option.action,
                                    circleDrawableRes = option.circleDrawableRes,
                                    textColor = textColor,
                                    modifier = GlanceModifier.padding(horizontal = 6.dp)
                                )
                            }
                        }
                        
                        // Second row: next 2 options
                        Row(
                            modifier = GlanceModifier
                                .fillMaxWidth()
                                .defaultWeight()
                                .padding(vertical = 4.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // drop(2).take(2) yields options 3 and 4. With fewer than three
                            // options this row would be empty but would still take its weighted
                            // share of the height.
                            displayedOptions.drop(2).take(2).forEach { option ->
                                NoteOptionItem(
                                    iconRes = option.iconRes,
                                    textRes = option.textRes,
                                    action = option.action,
                                    circleDrawableRes = option.circleDrawableRes,
                                    textColor = textColor,
                                    modifier = GlanceModifier.padding(horizontal = 6.dp)
                                )
                            }
                        }
                    }
                }
                // Case 3: 3 columns → centered vertical column with 2 rows of 2 icons each
                columns == 3 && optionCount == 4 -> {
                    // Although columns is 3, this branch draws two items per row. The 3x2 bucket
                    // lands here and gets a 2 by 2 grid that matches Case 2.
                    Column(
                        modifier = GlanceModifier.fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // First row: first 2 options
                        Row(
                            modifier = GlanceModifier
                                .fillMaxWidth()
                                .defaultWeight()
                                .padding(vertical = 4.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            displayedOptions.take(2).forEach { option ->
                                NoteOptionItem(
                                    iconRes = option.iconRes,
                                    textRes = option.textRes,
                                    action = option.action,
                                    circleDrawableRes = option.circleDrawableRes,
                                    textColor = textColor,
                                    modifier = GlanceModifier.padding(horizontal = 6.dp)
                                )
                            }
                        }
                        
                        // Second row: next 2 options
                        Row(
                            modifier = GlanceModifier
                                .fillMaxWidth()
                                .defaultWeight()
                                .padding(vertical = 4.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            displayedOptions.drop(2).take(2).forEach { option ->
                                NoteOptionItem(
                                    iconRes = option.iconRes,
                                    textRes = option.textRes,
                                    action = option.action,
                                    circleDrawableRes = option.circleDrawableRes,
                                    textColor = textColor,
                                    modifier = GlanceModifier.padding(horizontal = 6.dp)
                                )
                            }
                        }
                    }
                }
                // Default: vertical column based on rows
                else -> {
                    // Rows get equal height through defaultWeight. With columns 2, as for the 2x2
                    // bucket, chunked(2) gives two rows of two. Unlike in Cases 2 and 3, the items
                    // are weighted here, so each one fills half of its row.
                    Column(
                        modifier = GlanceModifier.fillMaxSize()
                    ) {
                        // Group options into rows based on columns
                        displayedOptions.chunked(columns).forEach { rowOptions ->
                            Row(
                                modifier = GlanceModifier
                                    .fillMaxWidth()
                                    .defaultWeight()
                                    .padding(vertical = 4.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                rowOptions.forEach { option ->
                                    NoteOptionItem(
                                        iconRes = option.iconRes,
                                        textRes = option.textRes,
                                        action = option.action,
                                        circleDrawableRes = option.circleDrawableRes,
                                        textColor = textColor,
                                        modifier = GlanceModifier
                                            .defaultWeight()
                                            .padding(horizontal = 6.dp)
                                    )
                                }
                                // Fill remaining space if row is incomplete
                                val emptySlots = columns - rowOptions.size
                                // Weighted empty boxes keep every slot the same width when the
                                // last row is short. For example, with columns 3 and a 1-item row,
                                // two blanks are added, so the item stays at a third of the width
                                // instead of taking the whole row.
                                repeat(emptySlots) {
                                    Box(modifier = GlanceModifier.defaultWeight()) {}
                                }
                            }
                        }
                    }
                }
            }
        }
    
}

/**
 * Draws one shortcut: a 56dp circle holding a 32dp icon tinted black, with the label 8dp below it.
 * Only the circle is clickable; the label text is not.
 */
@Composable
private fun NoteOptionItem(
    iconRes: Int,
    textRes: Int,
    action: String,
    circleDrawableRes: Int,
    textColor: ColorProvider,
    modifier: GlanceModifier = GlanceModifier
) {
    val context = LocalContext.current
    // These two exact strings route to their own callbacks with empty parameters. Any other
    // string, including the four action names in the list above, goes to CreateNoteAction with the
    // string passed under actionKey.
    val isNoteBookAi = action == "NOTEBOOK_AI"
    val isCreateVideoNote = action == "TYPE_VIDEO"
    
    Column(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Circular icon container - always show circle with background
        Box(
            modifier = GlanceModifier
                .size(56.dp)
                .background(ImageProvider(circleDrawableRes))
                .clickable(
                    onClick = if (isNoteBookAi) {
                        actionRunCallback<NotebookAIAction>(mutableActionParametersOf())
                    } else if (isCreateVideoNote) {
                        actionRunCallback<CreateVideoNoteAction>(mutableActionParametersOf())
                    } else {
                        actionRunCallback<CreateNoteAction>(
                            mutableActionParametersOf(actionKey to action)
                        )
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            // The label text also serves as the icon's content description, so screen readers
            // announce the same word that appears under the circle.
            Image(
                provider = ImageProvider(iconRes),
                contentDescription = context.getString(textRes),
                modifier = GlanceModifier.size(32.dp),
                colorFilter = ColorFilter.tint(ColorProvider(Color(0xFF000000)))
            )
        }
        
        // Label text - same size for all icons
        Text(
            text = context.getString(textRes),
            style = TextStyle(
                color = textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            ),
            modifier = GlanceModifier.padding(top = 8.dp)
        )
    }
}
