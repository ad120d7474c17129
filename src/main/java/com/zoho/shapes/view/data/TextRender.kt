/*
 * Builds a hidden, unfocused ShapeEditText from a text body, styles it with Android spans, margins
 * and gravity, and measures it to get text sizes and line counts for shapes, charts and comments.
 * getEditText works out the shape's path info first, then renderText or renderChartAndCommentsText
 * joins the portion text with line breaks, applies character spans per portion and paragraph spans
 * per paragraph, and finally applies body-level margins, gravity and pattern fill. getHeight
 * measures the result against a width and adds the insets back. pathInfo, scaleList and LineChange
 * are shared object state that each call overwrites, so the text box read by getConsolidatedMargin
 * and getTextBodyHeight belongs to the shape whose path info was set most recently.
 */
package com.zoho.shapes.view.data

import Show.Fields
import Show.Fields.FillField.FillType
import Show.Fields.GeometryField.ShapeGeometryType
import Show.Fields.PortionField.FontWeight

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Editable
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.ParagraphStyle
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View.MeasureSpec
import android.widget.RelativeLayout

import com.zoho.shapes.AutoFitProtos.AutoFit.AutoFitType
import com.zoho.shapes.ColorProtos
import com.zoho.shapes.HorizontalAlignTypeProtos.HorizontalAlignType
import com.zoho.shapes.LineTypeProtos.LineType
import com.zoho.shapes.MarginProtos.Margin
import com.zoho.shapes.ParaStyleProtos.ParaStyle
import com.zoho.shapes.ParaStyleProtos.ParaStyle.LangDirection
import com.zoho.shapes.ParaStyleProtos.ParaStyle.ListStyle.BulletData.BulletType
import com.zoho.shapes.ParaStyleProtos.ParaStyle.Spacing.SpacingValue.SpacingValueType
import com.zoho.shapes.PortionPropsProtos.PortionProps
import com.zoho.shapes.PortionProtos
import com.zoho.shapes.PropertiesProtos.Properties
import com.zoho.shapes.ShapeApiImpl
import com.zoho.shapes.ShapeObjectProtos.ShapeObject
import com.zoho.shapes.ShapeProtos.Shape
import com.zoho.shapes.TextBodyProtos.TextBody
import com.zoho.shapes.TextBoxPropsProtos.TextBoxProps
import com.zoho.shapes.VerticalAlignTypeProtos.VerticalAlignType
import com.zoho.shapes.editor.renderer.TextUpdateType
import com.zoho.shapes.text.FontHandler
import com.zoho.shapes.text.TypeFaceStore
import com.zoho.shapes.text.spans.CharBulletSpan
import com.zoho.shapes.text.spans.FontTypefaceSpan
import com.zoho.shapes.text.spans.PatternFillSpan
import com.zoho.shapes.util.BulletUtil
import com.zoho.shapes.util.ColorUtil
import com.zoho.shapes.util.Constants
import com.zoho.shapes.util.PaintUtil
import com.zoho.shapes.util.PathGenerator
import com.zoho.shapes.util.PresetShapeCreator
import com.zoho.shapes.util.ProtoMigrationUtil
import com.zoho.shapes.util.ShapeUtil
import com.zoho.shapes.util.TextBodyUtils
import com.zoho.shapes.util.TextStyleUtil
import com.zoho.shapes.view.ShapeEditText
import com.zoho.shapes.view.ShapeView

object TextRender {

    /**
     * Text box geometry of the most recent shape passed to setPathInfo, getPathInfo or getTextBox.
     * getConsolidatedMargin and getTextBodyHeight read it with !!, so one of those calls must run
     * first, and any later call replaces it.
     */
    private var pathInfo: PathInfo? = null


    /**
     * Holds the result of hasLineWrap. It is a single shared object, so each call overwrites the
     * counts from the previous call, and a caller that keeps the returned reference sees those
     * later values.
     */
    object LineChange {
        var oldLineCount: Int = 0
        var newLineCount: Int = 0
        var hasLineWrap: Boolean = false
    }


    /**
     * Measures the already styled editText and returns the width and height of the text plus the
     * scaled top, bottom, left and right insets, with unset insets taken from getMargin's
     * defaults. Passing 0 as the height spec is MeasureSpec.UNSPECIFIED, so the height grows to
     * fit all lines, while the width is capped. For example, maxWidth 220 with default insets at
     * scale 1 gives an AT_MOST width of 220 - 19.2 = 200.8, truncated to 200.
     */
    private fun getHeight(textBody: TextBody, editText: ShapeEditText, maxWidth: Float, scale: Float): PointF {
        val textBoxInset: Margin = getMargin(textBody.props.inset)
        val lMargin: Float = textBoxInset.left * scale
        val rMargin: Float = textBoxInset.right * scale
        // Unset insets count as the 9.6 defaults from getMargin here, and the result below adds
        // the same scaled insets back.
        editText.measure(MeasureSpec.makeMeasureSpec((maxWidth - (lMargin + rMargin)).toInt(), MeasureSpec.AT_MOST), 0)


        var dx = 0f
        var dy = 0f

        val textBoxProps: TextBoxProps? = if (textBody.hasProps()) textBody.props else null
        if (textBoxProps != null) {
            if (textBoxProps.hasInset()) {
                val margin: Margin = textBoxProps.inset
                if (margin.hasLeft()) {
                    dx += margin.left
                }
                if (margin.hasTop()) {
                    dy += margin.top
                }
                if (margin.hasRight()) {
                    dx += margin.right
                }
                if (margin.hasBottom()) {
                    dy += margin.bottom
                }
            }
        }

        // The result holds scaled inset sums plus measured size. For example, measured 180x50 with
        // explicit insets of 10/5/10/5 at scale 1 gives (200, 60).
        return PointF(lMargin + rMargin + editText.measuredWidth, (textBoxInset.top + textBoxInset.bottom) * scale + editText.measuredHeight)
    }


    /**
     * Creates a detached ShapeEditText for the whole text body of mergedShape and renders it at
     * the given scale, adding a placeholder hint when the shape has a placeholder. The returned
     * view is only styled, not measured; callers measure it themselves.
     */
    private fun getEditText(context: Context?, mergedShape: ShapeObject, scale: Float): ShapeEditText {
        val textBody = mergedShape.shape.textBody

        val fromData = TextCharData()
        fromData.paraNum = 0
        fromData.portionNum = 0

        val toData = TextCharData()
        // paraNum is one past the last paragraph, so renderText's toData branch never matches a
        // real paragraph and every portion of every paragraph is rendered from fromData's start of
        // 0/0.
        toData.paraNum = textBody.parasCount
        toData.portionNum = if (textBody.parasCount > 0) textBody.getParas(textBody.parasCount - 1).portionsCount else 0

        // The context must be non-null here; a null context throws NullPointerException at this
        // !!.
        val editText = ShapeEditText(context!!, null, 0, ShapeView.TextDraw.NORMAL_DRAW)

        // No background, focus, cursor or padding, so the measured size reflects only the text and
        // the margins set later.
        editText.background = null
        editText.isFocusable = false
        editText.isCursorVisible = false
        editText.setPadding(0, 0, 0, 0)

        // This must run before renderText, because renderText ends in setMargins, which reads
        // pathInfo through getConsolidatedMargin to clamp the insets against this shape's text
        // box.
        setPathInfo(mergedShape.getShape(),scale)

        // RelativeLayout params are needed because setMargins casts editText.layoutParams to
        // RelativeLayout.LayoutParams; without them that cast fails.
        editText.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)

        renderText(fromData, toData, textBody, editText, scale)

        // The hint is set only after the real text is rendered, and renderPlaceHolder further
        // limits it to a placeholder whose body is a single empty portion.
        if (mergedShape.shape.nvOProps.nvProps.hasPlaceHolder()) {
            renderPlaceHolder(mergedShape, editText)
        }
        return editText
    }


    /**
     * Returns the text size of a shape's body, measured against the width of the shape's own text
     * box at the given scale. It relies on getEditText having just set pathInfo for this same
     * shape.
     */
    fun getTextBodyHeight(context: Context?, shapeObject: ShapeObject,scale: Float): PointF {
        val editText = getEditText(context, shapeObject,scale)
        val textBody = shapeObject.getShape().textBody

        // The text box width already includes the scale, because setPathInfo builds the path from
        // dimensions multiplied by scale.
        val dim = pathInfo!!.getTextBox().width()

        return getHeight(textBody, editText, dim,scale)
    }

    /**
     * Renders oldShape and newShape separately, measures each against its own text box width, and
     * reports whether their laid-out line counts differ. For example, 2 lines before and 3 after
     * gives hasLineWrap = true. Both widths subtract the same insets, taken from oldShape's body.
     */
    fun hasLineWrap(oldShape: ShapeObject, newShape: ShapeObject, context: Context?,scale: Float): LineChange {
        val propLMargin = getMargin(oldShape.getShape().textBody.props.inset).left * scale
        val propRMargin = getMargin(oldShape.getShape().textBody.props.inset).right * scale


        // Each getEditText call overwrites pathInfo, so the text box widths are fetched again
        // through getPathInfo on the measure lines below, not read from pathInfo.
        val oldEditText = getEditText(context, oldShape,scale)
        val newEditText = getEditText(context, newShape,scale)


        oldEditText.measure(MeasureSpec.makeMeasureSpec((getPathInfo(oldShape.getShape(),scale)!!.getTextBox().width() - (propLMargin + propRMargin)).toInt(), MeasureSpec.AT_MOST), 0)
        newEditText.measure(MeasureSpec.makeMeasureSpec((getPathInfo(newShape.getShape(),scale)!!.getTextBox().width() - (propLMargin + propRMargin)).toInt(), MeasureSpec.AT_MOST), 0)

        // The layout exists only after measure, so these reads must stay after the two measure
        // calls.
        LineChange.oldLineCount = oldEditText.layout.lineCount
        LineChange.newLineCount = newEditText.layout.lineCount

        LineChange.hasLineWrap = LineChange.oldLineCount != LineChange.newLineCount

        // The shared LineChange object is returned, not a copy, so the next call changes these
        // fields.
        return LineChange
    }


    /**
     * Measures a chart or comment text body against a width the caller supplies, not a shape's
     * text box, so it neither reads nor sets pathInfo. Margins come from the scaled insets, not
     * from getConsolidatedMargin.
     */
    fun getTextBodyHeight(context: Context, textBody: TextBody, maxWidth: Float,scale: Float): PointF {

        val fromData = TextCharData()
        fromData.paraNum = 0
        fromData.portionNum = 0

        val toData = TextCharData()
        toData.paraNum = textBody.parasCount
        toData.portionNum = if (textBody.parasCount > 0) textBody.getParas(textBody.parasCount - 1).portionsCount else 0

        val editText = ShapeEditText(context, null, 0, ShapeView.TextDraw.NORMAL_DRAW)

        editText.background = null
        editText.isFocusable = false
        editText.isCursorVisible = false
        editText.setPadding(0, 0, 0, 0)
        // setTextbodyPropsForChartAndComments casts these params to RelativeLayout.LayoutParams to
        // set the inset margins, so they must be set before rendering.
        editText.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        renderChartAndCommentsText(fromData, toData, textBody, editText, scale)

        return getHeight(textBody, editText, maxWidth,scale)
    }

    /**
     * Builds the path info for shapeProps and returns its text box, replacing the shared pathInfo.
     * Unlike setPathInfo, it places the path at the transform's left/top position, does not scale
     * it, and tolerates a preset type missing from the preset map by keeping the empty modifier
     * list.
     */
    fun getTextBox(shapeProps: Properties): RectF {
        if (shapeProps.getGeom().getType() == ShapeGeometryType.PRESET) {
            val shapeType = shapeProps.getGeom().getPreset().getType()

            var tweaksList = ArrayList(shapeProps.getGeom().getPreset().modifiersList)

            // A preset with no stored modifiers falls back to the default modifiers of the same
            // type from PresetShapeCreator's map.
            if (tweaksList.size == 0) {

                val presetShape = PresetShapeCreator.getPresetShapesMap()[shapeType.toString()]

                if (presetShape != null) {
                    tweaksList = ArrayList(presetShape.modifiersList)
                }
            }

            pathInfo = PathGenerator.getPathInfo(shapeType, shapeProps.transform.pos.left, shapeProps.transform.pos.top, shapeProps.transform.dim.width, shapeProps.transform.dim.height, tweaksList, 0)

            return pathInfo!!.getTextBox()
        } else {
            pathInfo = ShapeUtil.getPathInfo(shapeProps.geom.custom, shapeProps.transform.dim.width, shapeProps.transform.dim.height)

            return pathInfo!!.getTextBox()
        }
    }

    /**
     * Finds the first auto-fit pair, from index onward, whose rendered body fits in textBoxHeight.
     * Each pair is (line space scale, font scale) and is applied to a copy of mergedShape as
     * NORMAL auto-fit, then measured at scale 1. If no pair fits, the last pair of the list is
     * returned. For example, if pairs 0 and 1 are too tall and pair 2 fits, the result is (0.9,
     * 0.925). An empty scaleList throws on scaleList[-1].
     */
    fun getScalePair(textBoxHeight: Float, mergedShape: ShapeObject, index: Int, scaleList: ArrayList<Pair<Float, Float>>, context: Context): Pair<Float, Float> {
        if (index < scaleList.size) {
            val mergedShapeBuilder = mergedShape.toBuilder()
            // The existing auto-fit is cleared first, so none of its other settings carry over
            // into the trial measurement.
            mergedShapeBuilder.shapeBuilder.textBodyBuilder.propsBuilder.clearAutoFit()
            mergedShapeBuilder.shapeBuilder.textBodyBuilder.propsBuilder.autoFitBuilder.type = AutoFitType.NORMAL
            mergedShapeBuilder.shapeBuilder.textBodyBuilder.propsBuilder.autoFitBuilder.normalBuilder.lineSpaceScale = scaleList[index].first
            mergedShapeBuilder.shapeBuilder.textBodyBuilder.propsBuilder.autoFitBuilder.normalBuilder.fontScale = scaleList[index].second

            val modifiedMergedShape = mergedShapeBuilder.build()
            // The trial is always measured at scale 1, so textBoxHeight must be given in unscaled
            // units.
            val textBodyHeight = getTextBodyHeight(context, modifiedMergedShape,scale = 1.0f)
            // Recursion advances one pair per call, so the depth is at most the list size. The
            // next call receives the modified shape, but its auto-fit is cleared and set again
            // anyway.
            if (textBodyHeight.y > textBoxHeight) {
                return getScalePair(textBoxHeight, modifiedMergedShape, index + 1, scaleList, context)
            } else {
                return scaleList[index]
            }
        }
        // Reached when index runs past the list; the smallest scales at the end of the list are
        // used even though they may still overflow.
        return scaleList[scaleList.lastIndex]
    }

    /**
     * Fills each unset inset side with a default: 9.6 for left and right, 4.8 for top and bottom.
     * Sides that are set keep their values, zero included.
     */
    fun getMargin(margin: Margin): Margin {
        val marginBuilder = Margin.newBuilder()

        marginBuilder.left = if (margin.hasLeft()) margin.left else 9.6f
        marginBuilder.right = if (margin.hasRight()) margin.right else 9.6f
        marginBuilder.top = if (margin.hasTop()) margin.top else 4.8f
        marginBuilder.bottom = if (margin.hasBottom()) margin.bottom else 4.8f

        return marginBuilder.build()
    }

    /**
     * Turns the body insets into the margins set on the edit text, using the vertical alignment
     * and the current pathInfo text box. Left is always the inset left; right becomes 0 when left
     * plus right is wider than the box. Top and bottom are reworked per alignment below, and
     * setMargins later clamps negative values to 0.
     */
    private fun getConsolidatedMargin(textBody: TextBody): Margin {
        val textBox = pathInfo!!.getTextBox()
        val margin: Margin = textBody.props.inset
        val valign: VerticalAlignType? = getVerticalAlignType(textBody)

        val consolidatedMarginBuilder = Margin.newBuilder()
        val textBoxInset: Margin = getMargin(margin)

        var top = textBoxInset.top
        var bottom = textBoxInset.bottom
        var left = textBoxInset.left
        var right = textBoxInset.right

        var height = textBox.height()
        var width = textBox.width()

        if (valign != null) {
            when (valign) {
                // With the default 4.8/4.8 insets, top - bottom is 0, so the else branch gives top
                // 0 and bottom 0; for top 10 and bottom 4, top becomes 3.
                VerticalAlignType.MIDDLE -> {
                    if (top - bottom > 0) {
                        top = (top - bottom) / 2
                        bottom = 0f
                    } else {
                        top -= bottom
                        bottom = 0f
                    }
                }
                // When the insets overflow the box, bottom loses half of the overflow: top 60,
                // bottom 60 and height 100 give bottom 60 - 10 = 50. Otherwise top is dropped and
                // bottom is kept.
                VerticalAlignType.BOTTOM -> {
                    if (bottom + top > height) {
                        bottom -= ((bottom + top) - height) / 2
                        top = 0f
                    } else {
                        if (!(bottom + top <= height)) {
                            bottom = 0f
                        }
                        top = 0f
                    }
                }
                // When the insets overflow the box, top becomes (top - bottom + height) / 2: top
                // 60, bottom 60 and height 100 give top 50. Otherwise only bottom is dropped.
                VerticalAlignType.TOP -> {
                    if (top + bottom > height) {
                        top = (top - bottom + height) / 2
                        bottom = 0f
                    } else {
                        bottom = 0f
                    }
                }
                else -> {
                    // Any other alignment value drops both vertical insets.
                    top = 0f
                    bottom = top
                }
            }
        } else {
            top = 0f
            bottom = top
        }

        left = textBoxInset.left
        // Only right is given up when the horizontal insets do not fit, so a very wide left inset
        // still applies in full.
        right = if (left + right > width) {
            0f
        } else {
            textBoxInset.right
        }

        consolidatedMarginBuilder.top = top
        consolidatedMarginBuilder.left = left
        consolidatedMarginBuilder.right = right
        consolidatedMarginBuilder.bottom = bottom

        return consolidatedMarginBuilder.build()
    }

    /**
     * An unset alignment is treated as MIDDLE for margin purposes, although setValign then leaves
     * the gravity untouched.
     */
    private fun getVerticalAlignType(textBody: TextBody): VerticalAlignType? {
        val textBoxProps = textBody.getProps()
        return if (ProtoMigrationUtil.hasVAlign(textBoxProps)) textBoxProps.getValign() else VerticalAlignType.MIDDLE
    }

    /**
     * Recomputes pathInfo for the shape at the given scale and returns it; the returned value is
     * also left in the shared field.
     */
    fun getPathInfo(shape: Shape,scale: Float): PathInfo? {
        setPathInfo(shape,scale)
        return pathInfo
    }

    /**
     * Builds the shape's path at origin (0, 0) with its width and height multiplied by scale, and
     * stores it in pathInfo. A preset with no modifiers takes the defaults from
     * PresetShapeCreator's map, and throws NullPointerException at the !! if that type is not in
     * the map. If the generator yields no path info, a RuntimeException is thrown, so pathInfo is
     * never left null after a successful return.
     */
    private fun setPathInfo(shape: Shape,scale: Float) {
        val shapeType = shape.getProps().getGeom().getType()
        val dim = shape.getProps().getTransform().getDim()

        if (shapeType == ShapeGeometryType.PRESET) {
            val shapeName = shape.getProps().getGeom().getPreset().getType()

            var tweaksList = ArrayList(shape.getProps().getGeom().getPreset().modifiersList)

            if (tweaksList.size == 0) {
                val presetShape = PresetShapeCreator.getPresetShapesMap()[shapeName.toString()]


                tweaksList = ArrayList(presetShape!!.modifiersList)
            }

            pathInfo = PathGenerator.getPathInfo(shapeName, 0f, 0f, dim.width * scale, dim.height * scale, tweaksList, 0)

        } else {
            val custom = shape.getProps().getGeom().getCustom()
            pathInfo = ShapeUtil.getPathInfo(custom, dim.width * scale, dim.height * scale)
        }
        if (pathInfo == null) {
            throw RuntimeException("Path Info Not Generated.. Check with setPathInfo(int touchModifier)")
        }
    }

    /**
     * Pair equality compares both floats exactly, so only pairs built from the same literals as
     * getScaleList match; for example Pair(0.9f, 0.925f) gives 2, and an unknown pair gives -1.
     */
    fun getIndexOf(scaleList: ArrayList<Pair<Float, Float>>, scale: Pair<Float, Float>): Int {
        return scaleList.indexOf(scale)
    }

    /**
     * Clears and refills the shared scaleList and returns that same list, so any list returned by
     * an earlier call is refilled too. It holds 13 (line space scale, font scale) pairs ordered
     * from largest to smallest; after the first few, line spacing stays at 0.8 while font scale
     * drops by 0.075 per step, from 0.925 down to 0.25.
     */
    fun getScaleList(): ArrayList<Pair<Float, Float>> {
        scaleList.clear()
        scaleList.add(Pair(1.0f, 1.0f))
        scaleList.add(Pair(.9f, 1.0f))
        scaleList.add(Pair(0.9f, 0.925f))
        scaleList.add(Pair(.8f, 0.925f))
        scaleList.add(Pair(.8f, 0.85f))
        scaleList.add(Pair(0.8f, 0.775f))
        scaleList.add(Pair(0.8f, 0.7f))
        scaleList.add(Pair(0.8f, 0.625f))
        scaleList.add(Pair(0.8f, 0.55f))
        scaleList.add(Pair(0.8f, 0.475f))
        scaleList.add(Pair(0.8f, 0.400f))
        scaleList.add(Pair(0.8f, 0.325f))
        scaleList.add(Pair(0.8f, 0.250f))

        return scaleList
    }

    /**
     * Shared by every getScaleList call; it is empty until getScaleList has run once.
     */
    internal val scaleList = ArrayList<Pair<Float, Float>>()


    /**
     * Renders the body from fromData onward into editText in two passes. The first joins portion
     * text with a "\n" between paragraphs and pushes it into the editable. The second, run only
     * when the editable matches TextBodyUtils.convertToString for the body, removes every
     * character and paragraph span and reapplies them from the consolidated portion and paragraph
     * styles, then applies body-level margins, gravity and fill. index tracks the character offset
     * so that each span range matches the text built in the first pass.
     */
    private fun renderText(fromData: TextCharData, toData: TextCharData, textBody: TextBody, editText: ShapeEditText, scale: Float) {

        var index = 0
        val stringBuilder = SpannableStringBuilder()
        textBody.apply {
            for (i in fromData.paraNum until parasCount) {
                // The newline goes before every paragraph except the first, so n paragraphs
                // produce n - 1 line breaks and no trailing one.
                if (i != fromData.paraNum) {
                    stringBuilder.append("\n")
                }

                val portionLength = getParas(i).portionsCount
                var portionNum = 0
                if (i == fromData.paraNum) {
                    portionNum = fromData.portionNum
                } else if (i == toData.paraNum) {
                    portionNum = toData.portionNum
                }

                for (j in portionNum until portionLength) {
                    val portion = getParas(i).getPortions(j)
                    stringBuilder.append(TextBodyUtils.getText(portion))
                }
            }
        }

        // The whole existing text, from 0 to its current length, is replaced, so a reused edit
        // text does not keep stale content.
        editText.updateText(0, editText.getEditableText().length, stringBuilder, TextUpdateType.UPDATE_TEXT_DIFF_MATCH)
        val spannableText = editText.getEditableText()
        // Spans are restyled only when the rendered text equals the body's full string form; if it
        // differs, the old spans stay as they are and no body properties are applied.
        if (spannableText.toString() == TextBodyUtils.convertToString(textBody)) {
            // All old spans are removed first, so the restyle does not stack on spans left from an
            // earlier render.
            spannableText.getSpans(0, spannableText.length, CharacterStyle::class.java).forEach { spannableText.removeSpan(it) }
            spannableText.getSpans(0, spannableText.length, ParagraphStyle::class.java).forEach { spannableText.removeSpan(it) }
            textBody.apply {
                for (i in fromData.paraNum until parasCount) {
                    val para = getParas(i)
                    // The paragraph range runs from this offset to index after its portions. For
                    // "Hi" (portions "H" and "i") followed by "Yo", paragraph 0 covers 0..3
                    // including the newline and paragraph 1 covers 3..5, which keeps both ranges
                    // on paragraph boundaries as SPAN_PARAGRAPH spans require.
                    val from = index
                    val portionLength = para.portionsCount
                    var portionNum = 0
                    if (i == fromData.paraNum) {
                        portionNum = fromData.portionNum
                    } else if (i == toData.paraNum) {
                        portionNum = toData.portionNum
                    }
                    val portionCount = para.portionsCount

                    for (j in portionNum until portionLength) {
                        val portion = getParas(i).getPortions(j)
                        val start = index
                        index += TextBodyUtils.getText(portion).length
                        // the last portion of a paragraph also covers its line break
                        if (j == portionCount.minus(1) && i != parasCount.minus(1)) {
                            index += 1
                        }
                        val end = index
                        val consolidatedProps = TextStyleUtil.getConsolidatedPortionProps(portion, textBody, i)
                        setPortionProps(textBody, consolidatedProps, spannableText, start, end, scale)

                    }
                    // A paragraph with no portions still owns its newline, so index moves past it
                    // to stay in step with the text.
                    if (portionCount == 0 && i != parasCount.minus(1)) {
                        index += 1
                    }

                    val paraBuilder = para.toBuilder()
                    // Paragraph spans are applied after the paragraph's portion spans, over the
                    // range that includes its newline; a zero-length range, such as an empty last
                    // paragraph, gets no paragraph spans because setParaProps returns early.
                    val paraStyle = TextStyleUtil.getConsolidatedParaStyle(paraBuilder, textBody)

                    setParaProps(textBody, paraStyle, spannableText, from, index, i, scale)
                }
            }
            // Body props are applied last, because setMargins needs pathInfo for this shape and
            // setTextStyle spans the full final text length.
            setTextbodyProps(textBody, spannableText, editText)
        }
    }


    /**
     * Same two-pass render as renderText, but spans are always cleared and reapplied with no check
     * against the body's string form, and the body-level step sets plain scaled insets and gravity
     * instead of consolidated margins and pattern fill.
     */
    private fun renderChartAndCommentsText(fromData: TextCharData, toData: TextCharData, textBody: TextBody, editText: ShapeEditText, scale: Float) {

        var index = 0
        val stringBuilder = SpannableStringBuilder()
        textBody.apply {
            for (i in fromData.paraNum until parasCount) {
                if (i != fromData.paraNum) {
                    stringBuilder.append("\n")
                }

                val portionLength = getParas(i).portionsCount
                var portionNum = 0
                if (i == fromData.paraNum) {
                    portionNum = fromData.portionNum
                } else if (i == toData.paraNum) {
                    portionNum = toData.portionNum
                }

                for (j in portionNum until portionLength) {
                    val portion = getParas(i).getPortions(j)
                    stringBuilder.append(TextBodyUtils.getText(portion))
                }
            }
        }

        editText.updateText(0, editText.getEditableText().length, stringBuilder, TextUpdateType.UPDATE_TEXT_DIFF_MATCH)
        val spannableText = editText.getEditableText()
        spannableText.getSpans(0, spannableText.length, CharacterStyle::class.java).forEach { spannableText.removeSpan(it) }
        spannableText.getSpans(0, spannableText.length, ParagraphStyle::class.java).forEach { spannableText.removeSpan(it) }
        textBody.apply {
            for (i in fromData.paraNum until parasCount) {
                val para = getParas(i)
                val from = index
                val portionLength = para.portionsCount
                var portionNum = 0
                if (i == fromData.paraNum) {
                    portionNum = fromData.portionNum
                } else if (i == toData.paraNum) {
                    portionNum = toData.portionNum
                }
                val portionCount = para.portionsCount

                for (j in portionNum until portionLength) {
                    val portion = getParas(i).getPortions(j)
                    val start = index
                    index += TextBodyUtils.getText(portion).length
                    // the last portion of a paragraph also covers its line break
                    if (j == portionCount.minus(1) && i != parasCount.minus(1)) {
                        index += 1
                    }
                    val end = index
                    val consolidatedProps = TextStyleUtil.getConsolidatedPortionProps(portion, textBody, i)
                    setPortionProps(textBody, consolidatedProps, spannableText, start, end, scale)
                }
                if (portionCount == 0 && i != parasCount.minus(1)) {
                    index += 1
                }

                val paraBuilder = para.toBuilder()
                val paraStyle = TextStyleUtil.getConsolidatedParaStyle(paraBuilder, textBody)

                setParaProps(textBody, paraStyle, spannableText, from, index, i, scale)
            }
        }
        // Margins here come straight from the scaled insets, so pathInfo is not needed on this
        // path.
        setTextbodyPropsForChartAndComments(textBody, editText, scale)
    }

    /**
     * Sets a styled hint on editText for placeholder shapes. Picture placeholders get no hint;
     * title and subtitle placeholders get their own text and every other type gets the generic
     * text. The hint is styled from the body's first paragraph at scale 1.0 and applied only when
     * the body is one paragraph holding one empty portion.
     */
    private fun renderPlaceHolder(mergedShape: ShapeObject, editText: ShapeEditText) {
        val placeHolder = mergedShape.shape.nvOProps.nvProps.placeHolder
        if (placeHolder == null) {
            return
        }
        if (placeHolder.type == Fields.ShapeField.PlaceHolderType.PICT) {
            return
        }
        val hintText = SpannableStringBuilder()
        when (placeHolder.type) {
            Fields.ShapeField.PlaceHolderType.TITLE -> hintText.append("Double tap to add title")
            Fields.ShapeField.PlaceHolderType.SUBTITLE -> hintText.append("Double tap to add subtitle")
            Fields.ShapeField.PlaceHolderType.TXT -> hintText.append("Double tap to add text")
            Fields.ShapeField.PlaceHolderType.TXTBODY -> hintText.append("Double tap to add text")
            else -> hintText.append("Double tap to add text")
        }

        val shape = mergedShape.shape
        val textBody = shape.textBody
        // the hint is only styled for a placeholder holding a single empty portion
        if (shape.nvOProps.nvProps.hasPlaceHolder() && shape.textBody.parasCount == 1 && shape.textBody.getParas(0).portionsCount == 1) {
            if (TextBodyUtils.getText(shape.textBody.getParas(0).getPortions(0)).isEmpty()) {
                val para = textBody.getParas(0)
                for (portion in para.portionsList) {
                    val portionProps = TextStyleUtil.getConsolidatedPortionProps(portion, textBody, 0)
                    // Each portion's style is spread over the whole hint, so the hint takes the
                    // look of the single empty portion.
                    setPortionProps(textBody, portionProps, hintText, 0, hintText.length, 1.0f)
                }
                val defaultParaProps = TextStyleUtil.getConsolidatedParaStyle(para.toBuilder(), textBody)
                // Paragraph number 0 is passed so that spacing and list handling treat the hint as
                // the first paragraph of the body.
                setParaProps(textBody, defaultParaProps, hintText, 0, hintText.length, 0, 1.0f)
                setTextbodyProps(textBody, hintText, editText)
                editText.hint = hintText
            }
        }
    }

    /**
     * Adds a typeface span when the portion names a font family. The font name is derived from the
     * family, the optional weight and the italic flag through FontHandler, and the span is set
     * only if TypeFaceStore returns a typeface, so an unavailable font leaves the default typeface
     * in place.
     */
    private fun setFont(portionProps: PortionProps, start: Int, end: Int, spannableText: Editable, spanFlags: Int) {
        if (ProtoMigrationUtil.hasFont(portionProps) && ProtoMigrationUtil.hasFontFamily(portionProps) && ProtoMigrationUtil.hasName(portionProps)) {
            val fontWeight = if (portionProps.hasFontweight()) portionProps.fontweight else null
            val fontTypeface = portionProps.hasItalic() && portionProps.italic
            val textViewFontFamily = portionProps.getFont().getFontFamily().name
            val fontName: String = FontHandler.getFontNameWithDefaultStyle(textViewFontFamily, fontWeight, fontTypeface)
            val desiredFont = textViewFontFamily

            val typeFace = TypeFaceStore.getTypeFace(fontName, desiredFont, null, null)

            if (typeFace != null) {
                spannableText.setSpan(FontTypefaceSpan(fontName, typeFace), start, end, spanFlags)
            }
        }
    }


    /**
     * Sets an absolute pixel size of scale × 1.33 × auto-fit font scale × font size, truncated to
     * Int. For example, size 18 at scale 1 with a font scale of 0.925 gives 22.149, so 22 px. The
     * font scale is used only for NORMAL auto-fit with a font scale set; otherwise it is 1.
     */
    private fun setSize(portionProps: PortionProps, start: Int, end: Int, spannableText: Editable, spanFlags: Int, textBody: TextBody, scale: Float) {
        if (ProtoMigrationUtil.hasSize(portionProps)) {
            val fontSize = portionProps.getSize()
            val fontScale: Float = if (textBody.props.autoFit.hasType() && textBody.props.autoFit.type == AutoFitType.NORMAL && textBody.props.autoFit.hasNormal() && textBody.props.autoFit.normal.hasFontScale()) textBody.props.autoFit.normal.fontScale else 1f
            val finalSize = scale * 1.33f * fontScale * fontSize
            spannableText.setSpan(AbsoluteSizeSpan(finalSize.toInt()), start, end, spanFlags)
        }
    }

    /**
     * Only a single line type draws a strikethrough; other line types add no span.
     */
    private fun setStrike(portionProps: PortionProps, start: Int, end: Int, spannableText: Editable, index: Int) {
        if (ProtoMigrationUtil.hasStrike(portionProps) && portionProps.getStrike() == LineType.SINGLE) {
            spannableText.setSpan(StrikethroughSpan(), start, end, index)
        }
    }

    /**
     * A baseline of 0 adds nothing. A negative value gives subscript and a positive value gives
     * superscript, and the text shrinks to 1 - |baseline| of its size: 0.3 gives superscript at
     * 0.7 size, and -0.25 gives subscript at 0.75.
     */
    private fun setBaseLine(portionProps: PortionProps, start: Int, end: Int, spannableText: Editable, index: Int) {
        if (ProtoMigrationUtil.hasBaseline(portionProps)) {
            val baseline: Float = portionProps.getBaseline()
            if (baseline != 0f) {
                val scaleY = Math.abs(baseline)
                if (baseline < 0) {
                    spannableText.setSpan(SubscriptSpan(), start, end, index)
                } else {
                    spannableText.setSpan(SuperscriptSpan(), start, end, index)
                }
                spannableText.setSpan(RelativeSizeSpan(1 - scaleY), start, end, index)
            }
        }
    }

    /**
     * Only BOLD adds a bold style span; other weights add nothing. Bold and italic spans can both
     * sit on the same range.
     */
    private fun setFontWeight(portionProps: PortionProps, start: Int, end: Int, spannableText: Editable, index: Int) {
        if (ProtoMigrationUtil.hasFontweight(portionProps) && portionProps.getFontweight() == FontWeight.BOLD) {
            spannableText.setSpan(StyleSpan(Typeface.BOLD), start, end, index)
        }
    }

    private fun setItalic(portionProps: PortionProps, start: Int, end: Int, spannableText: Editable, index: Int) {
        if (ProtoMigrationUtil.hasItalic(portionProps) && portionProps.getItalic()) {
            spannableText.setSpan(StyleSpan(Typeface.ITALIC), start, end, index)
        }
    }

    /**
     * Sets the text color from a solid fill. A group fill whose grp flag is set adds no span. The
     * RGB list is used as stored when it has more than one entry, otherwise the HSB value is
     * converted and each component is multiplied by 255 and truncated. Color tweaks are applied
     * before building the color, and an empty RGB list, before or after tweaks, throws
     * IndexOutOfBoundsException.
     */
    private fun setFill(portionProps: PortionProps, start: Int, end: Int, spannableText: Editable, spanFlags: Int) {
        if (ProtoMigrationUtil.hasFill(portionProps)) {
            val fill = portionProps.getFill()
            if (fill.getType() == FillType.GRP && fill.getGrp()) {

            } else if (ProtoMigrationUtil.hasSolid(portionProps) && ProtoMigrationUtil.hasColor(portionProps)) {
                var fillRGB: MutableList<Int> = ArrayList()

                if (fill.getSolid().getColor().getRgbCount() > 1) {
                    fillRGB = fill.getSolid().getColor().getRgbList()
                } else if (fill.getSolid().getColor().hasHsb()) {
                    val hsb: ColorProtos.Color.HSBModel = fill.getSolid().getColor().getHsb()
                    val hsv = PaintUtil.HSVtoRGB(hsb.getHue(), hsb.getSaturation(), hsb.getBrightness())
                    fillRGB.add((255 * hsv[0]).toInt())
                    fillRGB.add((255 * hsv[1]).toInt())
                    fillRGB.add((255 * hsv[2]).toInt())
                }

                if (!fillRGB.isEmpty()) {
                    if (fill.getSolid().getColor().hasTweaks()) {
                        fillRGB = ColorUtil.applyTweaks(fillRGB, fill.getSolid().getColor().getTweaks()).toMutableList()

                        if (fillRGB.isEmpty()) {
                            throw IndexOutOfBoundsException("RGB Empty (After tweaks)")
                        }
                    }

                    // Only the first three entries are read; any further entries are ignored.
                    spannableText.setSpan(ForegroundColorSpan(Color.rgb(fillRGB[0], fillRGB[1], fillRGB[2])), start, end, spanFlags)
                } else {
                    throw IndexOutOfBoundsException("RGB empty")
                }
            }
        }
    }

    /**
     * Only a single line type adds an underline; double or other types add nothing.
     */
    private fun setUnderLine(portionProps: PortionProps, start: Int, end: Int, spannableText: Editable, index: Int) {
        if (ProtoMigrationUtil.hasUnderline(portionProps)) {
            val lineType = portionProps.getUnderline()
            if (lineType == LineType.SINGLE) {
                spannableText.setSpan(UnderlineSpan(), start, end, index)
            }
        }
    }


    /**
     * Maps horizontal alignment to AlignmentSpan. Both the default type and every unlisted type
     * map to ALIGN_NORMAL. The span uses SPAN_PARAGRAPH, so start and end must fall on paragraph
     * boundaries, which the paragraph ranges from renderText satisfy.
     */
    private fun setHalign(paraStyle: ParaStyle, start: Int, end: Int, spannableText: Editable) {
        if (ProtoMigrationUtil.hasHalign(paraStyle)) {
            val halign = paraStyle.getHalign()
            when (halign) {
                HorizontalAlignType.DEF_HORIZONTAL_ALIGN_TYPE -> spannableText.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), start, end, Spanned.SPAN_PARAGRAPH)
                HorizontalAlignType.CENTER -> spannableText.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), start, end, Spanned.SPAN_PARAGRAPH)
                // ALIGN_OPPOSITE is the trailing edge, which is the right side for left-to-right
                // text.
                HorizontalAlignType.RIGHT -> spannableText.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), start, end, Spanned.SPAN_PARAGRAPH)
                else -> spannableText.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), start, end, Spanned.SPAN_PARAGRAPH)
            }
        }
    }


    /**
     * Adds one CustomLineSpaceSpan per paragraph, carrying the line spacing multiplied by scale,
     * the space before and the space after. Line spacing starts at 1 and is replaced by the
     * absolute or percent value times the NORMAL auto-fit line space scale, but only when that
     * product is at least 1. For example, percent 1.5 with scale 0.9 gives 1.35, while percent 1.0
     * with scale 0.9 gives 0.9 and stays 1.
     */
    private fun setSpacing(paraStyle: ParaStyle, start: Int, end: Int, spannableText: Editable, textBody: TextBody, paraNum: Int, scale: Float) {
        if (ProtoMigrationUtil.hasSpacing(paraStyle)) {
            var lineSpacing = 1f
            if (ProtoMigrationUtil.hasLine(paraStyle)) {
                if (ProtoMigrationUtil.hasType(paraStyle, paraStyle.getSpacing().getLine())) {
                    var fontScale = 1f
                    when (textBody.props.autoFit.type) {
                        AutoFitType.NONE -> fontScale = 1f
                        AutoFitType.NORMAL -> {
                            if (textBody.props.autoFit.hasNormal() && textBody.props.autoFit.normal.hasLineSpaceScale()) {
                                fontScale = textBody.props.autoFit.normal.lineSpaceScale
                            }
                        }
                        AutoFitType.RESTRICT -> TODO()
                        else -> {}
                    }
                    val line = paraStyle.getSpacing().getLine()
                    when (paraStyle.getSpacing().getLine().getType()) {
                        SpacingValueType.ABSOLUTE -> {
                            if (line.getAbsolute() * fontScale >= 1) {
                                lineSpacing = line.getAbsolute() * fontScale
                            }
                        }
                        SpacingValueType.PERCENT -> {
                            if (line.getPercent() * fontScale >= 1) {
                                lineSpacing = line.getPercent() * fontScale
                            }
                        }
                        else -> {}
                    }
                }
            }

            var spacingBefore = 0f
            if (ProtoMigrationUtil.hasBefore(paraStyle)) {
                if (paraStyle.getSpacing().getBefore().hasType()) {
                    when (paraStyle.getSpacing().getBefore().getType()) {
                        SpacingValueType.ABSOLUTE -> spacingBefore = paraStyle.getSpacing().getBefore().getAbsolute()
                        SpacingValueType.PERCENT -> spacingBefore = paraStyle.getSpacing().getBefore().getPercent()
                        else -> {}
                    }
                }
            }

            var spacingAfter = 0f
            if (ProtoMigrationUtil.hasAfter(paraStyle)) {
                if (paraStyle.getSpacing().getAfter().hasType()) {
                    when (paraStyle.getSpacing().getAfter().getType()) {
                        SpacingValueType.ABSOLUTE -> spacingAfter = paraStyle.getSpacing().getAfter().getAbsolute()
                        SpacingValueType.PERCENT -> spacingAfter = paraStyle.getSpacing().getAfter().getPercent()
                        else -> {}
                    }
                }
            }
            // The first paragraph never gets space before and the last never gets space after. The
            // before and after values are passed unscaled, unlike the line spacing.
            spannableText.setSpan(CustomLineSpaceSpan(lineSpacing * scale, if (paraNum != 0) spacingBefore else 0f, if (paraNum == textBody.parasCount - 1) 0f else spacingAfter), start, end, Spanned.SPAN_PARAGRAPH)
        }
    }

    /**
     * Adds a CharBulletSpan for paragraphs whose list style has a bullet type other than NONE. The
     * bullet size, typeface and color come from the paragraph's first portion and the list style,
     * and the bullet text comes from the number, character or picture type. The left margin passed
     * to the span is the absolute indent when it is at least the bullet's measured width,
     * otherwise twice the width minus the indent.
     */
    private fun setListStyle(paraStyle: ParaStyle, start: Int, end: Int, spannableText: Editable, textBody: TextBody, paraNum: Int, scale: Float) {
        if (ProtoMigrationUtil.hasListStyle(paraStyle)) {

            val listStyle = paraStyle.getListStyle()

            if (listStyle.hasBullet()) {

                val bulletData: ParaStyle.ListStyle.BulletData = listStyle.getBullet()

                if (bulletData.getType() != ParaStyle.ListStyle.BulletData.BulletType.NONE) {

                    var bulletType: BulletType = bulletData.getType()

                    // The indent sign is dropped, so -20 and 20 both give a 20 px indent check
                    // against the bullet width.
                    val indent: Int =
                        if (paraStyle.hasIndent()) {
                            Math.abs(paraStyle.getIndent()).toInt()
                        } else {
                            0
                        }

                    val halign = if (ProtoMigrationUtil.hasHalign(paraStyle)) {
                        paraStyle.getHalign()
                    } else {
                        HorizontalAlignType.DEF_HORIZONTAL_ALIGN_TYPE
                    }

                    val fontName: String? = if (listStyle.hasFont() && listStyle.getFont().hasFontFamily()) {
                        listStyle.getFont().getFontFamily().name
                    } else {
                        null
                    }

                    var fontSize = 0.0f
                    var fontWeightValue: FontWeight? = null
                    var italicValue = false

                    var textSpanInPara: PortionProps

                    // With portions, weight and italic come from the first portion's own props,
                    // and the size is that portion's own size, multiplied by the list size when
                    // the list sets one, or else the consolidated size. For example, a portion
                    // size of 20 with a list size of 0.8 gives 16.
                    if (textBody.getParas(paraNum).portionsCount != 0) {
                        italicValue = textBody.getParas(paraNum).getPortions(0).getProps().hasItalic() && textBody.getParas(paraNum).getPortions(0).getProps().italic
                        fontWeightValue =
                            if (textBody.getParas(paraNum).getPortions(0).getProps().hasFontweight()) {
                                textBody.getParas(paraNum).getPortions(0).getProps().fontweight
                            } else {
                                null
                            }

                        textSpanInPara = TextStyleUtil.getConsolidatedPortionProps(textBody.getParas(paraNum).getPortions(0), textBody, paraNum)

                        fontSize = if (textBody.getParas(paraNum).getPortions(0).getProps().hasSize()) {
                            if (listStyle.hasSize()) {
                                textBody.getParas(paraNum).getPortions(0).getProps().getSize() * listStyle.getSize()
                            } else {
                                textBody.getParas(paraNum).getPortions(0).getProps().getSize()
                            }
                        } else {
                            textSpanInPara.size
                        }
                    } else {
                        // An empty paragraph measures its bullet with the consolidated style of a
                        // default portion, falling back to size 18 when that style has no size.
                        textSpanInPara = TextStyleUtil.getConsolidatedPortionProps(
                            PortionProtos.Portion
                                .newBuilder()
                                .defaultInstanceForType,
                            textBody,
                            paraNum
                        )

                        fontSize = if (textSpanInPara.hasSize()) {
                            if (listStyle.hasSize()) {
                                textSpanInPara.size * listStyle.getSize()
                            } else {
                                textSpanInPara.size
                            }
                        } else {
                            18f
                        }
                    }

                    var bulletTypeface: Typeface? = null
                    if (null != fontName) {
                        bulletTypeface =
                            TypeFaceStore.getTypeFace(
                                FontHandler.getFontNameWithDefaultStyle(
                                    fontName,
                                    fontWeightValue,
                                    italicValue
                                ),
                                fontName,
                                null,
                                null
                            )
                    }

                    // This size is converted to pixels. The auto-fit font scale is applied only
                    // when the body has auto-fit.
                    val baseFontSize =
                        if (textBody.props.hasAutoFit()) {
                            val fontScale =
                                if (textBody.props.autoFit.hasType() && textBody.props.autoFit.type == AutoFitType.NORMAL && textBody.props.autoFit.hasNormal() && textBody.props.autoFit.normal.hasFontScale()) {
                                    textBody.props.autoFit.normal.fontScale
                                } else {
                                    1F
                                }
                            fontSize * (1.33f * scale * fontScale)
                        } else {
                            fontSize * (1.33f * scale)
                        }

                    var textColor = Color.rgb (0, 0, 0,)

                    if (textSpanInPara.fill.hasSolid() && textSpanInPara.fill.solid.hasColor() && textSpanInPara.fill.solid.color.rgbList.isNotEmpty()) {
                        textColor = Color.rgb(textSpanInPara.fill.solid.color.rgbList[0].toInt(), textSpanInPara.fill.solid.color.rgbList[1].toInt(), textSpanInPara.fill.solid.color.rgbList[2].toInt())
                    }
                    if (listStyle.hasColor() && listStyle.color.rgbList.isNotEmpty()) {
                        val fill = ColorUtil.applyTweaks(listStyle.color.rgbList, listStyle.color.tweaks)
                        textColor = Color.rgb(fill[0], fill[1], fill[2])
                    }

                    val rect = Rect()
                    val textPaint = TextPaint()

                    // The paint only measures the bullet text, so the bullet width, and with it
                    // the left margin, follows this size and typeface.
                    textPaint.textSize = baseFontSize
                    if (bulletTypeface != null) {
                        textPaint.typeface = bulletTypeface
                    }


                    if(spannableText.isEmpty() && paraNum == (textBody.parasCount - 1)){
                        when (bulletType) {
                            BulletType.NUMBER -> {
                                val bulletTxt = BulletUtil.getNumberChar(paraNum, paraStyle, textBody.parasList)
                                textPaint.getTextBounds(bulletTxt, 0, bulletTxt.length, rect)

                                val bulletWidth: Int = rect.width()
                                val newLeftMargin = if (indent >= bulletWidth) {
                                    indent
                                } else {
                                    bulletWidth - indent + bulletWidth
                                }


                                val bulletSpan = CharBulletSpan(bulletTxt,newLeftMargin,textColor,paraStyle,false,paraNum,textBody.parasList,true, ShapeApiImpl.SlideType.EDITOR)
                                bulletSpan.bulletSize = baseFontSize

                                if (bulletTypeface != null) {
                                    bulletSpan.typeface = bulletTypeface
                                }

                                spannableText.setSpan(bulletSpan, start, end, Spanned.SPAN_PARAGRAPH)

                            }
                            BulletType.CHARACTER -> {
                                var bulletTxt = bulletData.getCharacter().getCh()

                                // a leading 'x' marks a hexadecimal character code
                                if (bulletTxt.get(0) == 'x') {
                                    bulletTxt = getDecimal(bulletTxt.substring(1)).toString()
                                }

                                if (null != fontName && fontName == Constants.WINGDINGS && bulletTxt == Constants.BULLET167) {
                                    bulletTxt = Constants.BULLET9642
                                }

                                bulletTxt =
                                    if (BulletUtil.bulletMap[bulletTxt.toInt()] != null) {
                                        BulletUtil.bulletMap[bulletTxt.toInt()]!!
                                    } else {
                                        "\u2022"
                                    }

                                textPaint.getTextBounds(bulletTxt, 0, bulletTxt.length, rect)

                                val bulletWidth: Int = rect.width()
                                val newLeftMargin = if (indent >= bulletWidth) {
                                    indent
                                } else {
                                    bulletWidth - indent + bulletWidth
                                }

                                val bulletSpan = CharBulletSpan(bulletTxt,newLeftMargin,textColor,paraStyle,false,paraNum,textBody.parasList,true, ShapeApiImpl.SlideType.EDITOR)
                                bulletSpan.bulletSize = baseFontSize

                                if (bulletTypeface != null) {
                                    bulletSpan.typeface = bulletTypeface
                                }

                                spannableText.setSpan(bulletSpan, start, start, Spanned.SPAN_PARAGRAPH)
                            }
                            BulletType.PICTURE -> {
                                val bulletTxt = Character.toString('\u2022')

                                textPaint.getTextBounds(bulletTxt, 0, bulletTxt.length, rect)

                                val bulletWidth: Int = rect.width()
                                val newLeftMargin = if (indent >= bulletWidth) {
                                    indent
                                } else {
                                    bulletWidth - indent + bulletWidth
                                }

                                val bulletSpan = CharBulletSpan(bulletTxt,newLeftMargin,textColor,paraStyle,false,paraNum,textBody.parasList,true, ShapeApiImpl.SlideType.EDITOR)
                                bulletSpan.bulletSize = baseFontSize

                                if (bulletTypeface != null) {
                                    bulletSpan.typeface = bulletTypeface
                                }

                                spannableText.setSpan(bulletSpan, start, start, Spanned.SPAN_PARAGRAPH)
                            }
                            else -> {}
                        }
                    }
                    else if(start!=end) {
                        // True only for the second-to-last paragraph when the last paragraph has
                        // no text; every other paragraph passes false to the bullet span.
                        val isPrevParaEmpty = if (textBody.parasCount > 1 && paraNum == (textBody.parasCount - 2)) {
                            TextBodyUtils.getParaText(textBody.getParas(textBody.parasCount - 1)).isEmpty()
                        } else {
                            false
                        }


                        when (bulletType) {
                            BulletType.NUMBER -> {
                                // The numbering text is computed by BulletUtil from this
                                // paragraph's position and the whole paragraph list, so it depends
                                // on the other paragraphs too.
                                val bulletTxt = BulletUtil.getNumberChar(paraNum, paraStyle, textBody.parasList)
                                textPaint.getTextBounds(bulletTxt, 0, bulletTxt.length, rect)

                                val bulletWidth: Int = rect.width()
                                val newLeftMargin = if (indent >= bulletWidth) {
                                    indent
                                } else {
                                    bulletWidth - indent + bulletWidth
                                }


                                // For example, a bullet 20 px wide with an indent of 8 gives a
                                // left margin of 20 - 8 + 20 = 32; an indent of 25 would be used
                                // as it is.
                                val bulletSpan = CharBulletSpan(bulletTxt,newLeftMargin,textColor,paraStyle,isPrevParaEmpty,paraNum,textBody.parasList,true, ShapeApiImpl.SlideType.EDITOR)
                                bulletSpan.bulletSize = baseFontSize

                                if (bulletTypeface != null) {
                                    bulletSpan.typeface = bulletTypeface
                                }

                                spannableText.setSpan(bulletSpan, start, end, Spanned.SPAN_PARAGRAPH)

                            }
                            BulletType.CHARACTER -> {
                                var bulletTxt = bulletData.getCharacter().getCh()

                                // a leading 'x' marks a hexadecimal character code
                                if (bulletTxt.get(0) == 'x') {
                                    // For example, "x41" becomes "65"; the character text is then
                                    // used as a decimal number.
                                    bulletTxt = getDecimal(bulletTxt.substring(1)).toString()
                                }

                                // A WINGDINGS bullet equal to BULLET167 is swapped for BULLET9642
                                // before the map lookup.
                                if (null != fontName && fontName == Constants.WINGDINGS && bulletTxt == Constants.BULLET167) {
                                    bulletTxt = Constants.BULLET9642
                                }

                                bulletTxt =
                                    if (BulletUtil.bulletMap[bulletTxt.toInt()] != null) {
                                        BulletUtil.bulletMap[bulletTxt.toInt()]!!
                                    } else {
                                        Character.toString('\u2022')
                                    }

                                textPaint.getTextBounds(bulletTxt, 0, bulletTxt.length, rect)

                                val bulletWidth: Int = rect.width()
                                val newLeftMargin = if (indent >= bulletWidth) {
                                    indent
                                } else {
                                    bulletWidth - indent + bulletWidth
                                }

                                val bulletSpan = CharBulletSpan(bulletTxt,newLeftMargin,textColor,paraStyle,isPrevParaEmpty,paraNum,textBody.parasList,true, ShapeApiImpl.SlideType.EDITOR)
                                bulletSpan.bulletSize = baseFontSize

                                if (bulletTypeface != null) {
                                    bulletSpan.typeface = bulletTypeface
                                }

                                spannableText.setSpan(bulletSpan, start, end, Spanned.SPAN_PARAGRAPH)
                            }
                            BulletType.PICTURE -> {
                                val bulletTxt = Character.toString('\u2022')

                                textPaint.getTextBounds(bulletTxt, 0, bulletTxt.length, rect)

                                val bulletWidth: Int = rect.width()
                                val newLeftMargin = if (indent >= bulletWidth) {
                                    indent
                                } else {
                                    bulletWidth - indent + bulletWidth
                                }

                                val bulletSpan = CharBulletSpan(bulletTxt,newLeftMargin,textColor,paraStyle,isPrevParaEmpty,paraNum,textBody.parasList,true, ShapeApiImpl.SlideType.EDITOR)
                                bulletSpan.bulletSize = baseFontSize

                                if (bulletTypeface != null) {
                                    bulletSpan.typeface = bulletTypeface
                                }

                                spannableText.setSpan(bulletSpan, start, end, Spanned.SPAN_PARAGRAPH)

                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    private fun setDir(paraStyle: ParaStyle, start: Int, end: Int, spannableText: Editable) {
        if (ProtoMigrationUtil.hasDir(paraStyle)) {
            val dir: LangDirection = paraStyle.getDir()
            when (dir) {
                LangDirection.RTL -> spannableText.setSpan(Gravity.RIGHT, start, end, Spanned.SPAN_MARK_MARK)
                else -> spannableText.setSpan(Gravity.LEFT, start, end, Spanned.SPAN_MARK_MARK)
            }
        }
    }

    /**
     * Sets a LeadingMarginSpan whose first line and remaining lines get separate margins from the
     * paragraph indent and left margin, truncated to Int. A positive indent adds to the left
     * margin on the first line: left 40 with indent 20 gives 60 and 40. A negative indent smaller
     * than the left margin pulls the first line back: left 40 with indent -20 gives 20 and 40, and
     * a larger negative indent gives a first line of 0.
     */
    private fun setIndent(paraStyle: ParaStyle, start: Int, end: Int, spannableText: Editable) {

        if (ProtoMigrationUtil.hasIndent(paraStyle)) {
            var indent = 0.0f
            indent = paraStyle.getIndent()
            val margin: Margin = paraStyle.getMargin()
            val leftMargin: Int
            leftMargin =
                if (margin.hasLeft()) {
                    margin.getLeft().toInt()
                } else {
                    0
                }

            var indentVal = 0
            if (paraStyle.getIndent() < 0) {
                indentVal =
                    if (leftMargin != 0) {
                        if (leftMargin > Math.abs(paraStyle.getIndent())) {
                            (leftMargin - Math.abs(paraStyle.getIndent())).toInt()
                        } else {
                            if (leftMargin > Math.abs(paraStyle.getIndent())) {
                                0
                            } else {
                                0
                            }
                        }
                    } else {
                        0
                    }
            } else {
                indentVal = (leftMargin + Math.abs(paraStyle.getIndent())).toInt()
            }
            spannableText.setSpan(LeadingMarginSpan.Standard(indentVal, leftMargin), start, end, Spanned.SPAN_PARAGRAPH)
        } else if (paraStyle.hasMargin() && !paraStyle.hasIndent()) {
            val margin: Margin = paraStyle.getMargin()
            if (ProtoMigrationUtil.hasMarginLeft(margin)) {
                spannableText.setSpan(LeadingMarginSpan.Standard(margin.getLeft().toInt(), 0), start, end, Spanned.SPAN_PARAGRAPH)
            }
        }
    }

    /**
     * Applies the body-level settings after all portion and paragraph spans: margins from the
     * consolidated insets, gravity from the vertical alignment, and the pattern fill over the
     * whole text.
     */
    private fun setTextbodyProps(textBody: TextBody, spannableText: Editable, editText: ShapeEditText) {
        val textBoxProps = textBody.getProps()
        setMargins(textBody, editText)
        setValign(textBoxProps, editText)
        setTextStyle(textBoxProps, spannableText)
    }

    /**
     * Only a PATTERN text fill adds a span: the first paint from PaintUtil, with an identity
     * matrix, covers the whole text. SPAN_INCLUSIVE_INCLUSIVE lets the span extend over text
     * inserted at either end.
     */
    private fun setTextStyle(textBoxProps: TextBoxProps, spannableText: Editable) {
        if (ProtoMigrationUtil.hasTextboxProps(textBoxProps)) {
            val textStyle = textBoxProps.textStyle
            if(ProtoMigrationUtil.hasProps(textStyle) && ProtoMigrationUtil.hasFill(textStyle.props)){
                val fill = textBoxProps.getTextStyle().getProps().getFill()
                if(fill.getType() == FillType.PATTERN){
                    val paintList = PaintUtil.getPatternPaints(fill.getPattern(), Matrix(), null, null)
                    if(paintList.size > 0){
                        spannableText.setSpan(PatternFillSpan(paintList[0]),0,spannableText.length,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                }
            }
        }
    }

    /**
     * Sets the edit text margins to the insets times scale, truncated to Int, with unset sides
     * taking getMargin's defaults. Gravity follows the vertical alignment only when one is set;
     * otherwise the current gravity stays.
     */
    private fun setTextbodyPropsForChartAndComments(textBody: TextBody, editText: ShapeEditText, scale: Float) {
        val textBodyProps = textBody.getProps()
        val textBoxInset: Margin = getMargin(textBodyProps.inset)
        val params = editText.layoutParams as RelativeLayout.LayoutParams

        params.setMargins((textBoxInset.left * scale).toInt(), (textBoxInset.top * scale).toInt(), (textBoxInset.right * scale).toInt(), (textBoxInset.bottom * scale).toInt())

        editText.layoutParams = params

        if (ProtoMigrationUtil.hasVAlign(textBodyProps)) {
            var valign: VerticalAlignType = textBodyProps.getValign()
            when (valign) {
                VerticalAlignType.TOP -> editText.gravity = Gravity.TOP
                VerticalAlignType.MIDDLE -> editText.gravity = Gravity.CENTER_VERTICAL
                VerticalAlignType.BOTTOM -> editText.gravity = Gravity.BOTTOM
                else -> editText.gravity = Gravity.TOP
            }
        }
    }

    /**
     * Applies getConsolidatedMargin to the layout params, clamping negative top and bottom values
     * to 0 and truncating all sides to Int. The params are set back on the view so that the change
     * takes effect.
     */
    private fun setMargins(textBody: TextBody, editText: ShapeEditText) {
        val params = editText.layoutParams as RelativeLayout.LayoutParams
        val consolidatedMargin: Margin = getConsolidatedMargin(textBody)
        val topVal: Int = if (consolidatedMargin.top < 0) {
            0
        } else {
            consolidatedMargin.top.toInt()
        }
        val bottomVal: Int = if (consolidatedMargin.bottom < 0) {
            0
        } else {
            consolidatedMargin.bottom.toInt()
        }
        params.setMargins(consolidatedMargin.left.toInt(), topVal, consolidatedMargin.right.toInt(), bottomVal)
        editText.layoutParams = params
    }

    /**
     * TOP, MIDDLE and BOTTOM map to the matching vertical gravity and any other value maps to TOP;
     * an unset alignment leaves the gravity unchanged.
     */
    private fun setValign(textBoxProps: TextBoxProps?, editText: ShapeEditText) {
        if (ProtoMigrationUtil.hasVAlign(textBoxProps)) {
            when (textBoxProps!!.getValign()) {
                VerticalAlignType.TOP -> editText.gravity = Gravity.TOP
                VerticalAlignType.MIDDLE -> editText.gravity = Gravity.CENTER_VERTICAL
                VerticalAlignType.BOTTOM -> editText.gravity = Gravity.BOTTOM
                else -> editText.gravity = Gravity.TOP
            }
        }
    }



    // parses a hexadecimal string into its integer value
    fun getDecimal(hex: String): Int {
        var dec = 0
        hex.uppercase().forEach {
            // Each character's position in the digit string is its value, so "1F" gives 1 × 16 +
            // 15 = 31; lower-case input works because the string is upper-cased first.
            dec = dec * 16 + "0123456789ABCDEF".indexOf(it)
        }
        return dec
    }

    /**
     * Applies all paragraph-level spans over start..end in a fixed order: alignment, indent,
     * direction, spacing, then bullets. A zero-length range adds nothing, which matters for
     * SPAN_PARAGRAPH spans on empty ranges.
     */
    private fun setParaProps(textBody: TextBody, paraStyle: ParaStyle, spannableText: Editable, start: Int, end: Int, paraNum: Int, scale: Float) {

        if (start == end) return

        setHalign(paraStyle, start, end, spannableText)

        setIndent(paraStyle, start, end, spannableText)

        setDir(paraStyle, start, end, spannableText)

        setSpacing(paraStyle, start, end, spannableText, textBody, paraNum, scale)

        // Bullets come last, after the indent span for the same range has been set.
        setListStyle(paraStyle, start, end, spannableText, textBody, paraNum, scale)
    }


    /**
     * Applies every character-level span of one portion over start..end; each setter adds its span
     * only when the portion has the matching property set.
     */
    private fun setPortionProps(textBody: TextBody, portionProps: PortionProps, spannableText: Editable, start: Int, end: Int, scale: Float) {

        // A zero-length range is INCLUSIVE_INCLUSIVE so that text typed into an empty portion
        // takes its style. A non-empty range is EXCLUSIVE_INCLUSIVE, so text added at its end
        // takes the style and text added at its start does not.
        val flags = if (start == end) Spanned.SPAN_INCLUSIVE_INCLUSIVE else Spanned.SPAN_EXCLUSIVE_INCLUSIVE

        setFont(portionProps, start, end, spannableText, flags)

        setSize(portionProps, start, end, spannableText, flags, textBody, scale)

        setFill(portionProps, start, end, spannableText, flags)

        setItalic(portionProps, start, end, spannableText, flags)

        setUnderLine(portionProps, start, end, spannableText, flags)

        setStrike(portionProps, start, end, spannableText, flags)

        setBaseLine(portionProps, start, end, spannableText, flags)

        setFontWeight(portionProps, start, end, spannableText, flags)

    }
}
