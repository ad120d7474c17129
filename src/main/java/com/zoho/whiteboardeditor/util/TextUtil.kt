/*
 * Works out which text formatting controls a whiteboard editor should show for the current
 * selection, and finds word boundaries around a caret. getTextData is the main entry: for each
 * selected shape it walks the selected paragraphs and portions of the protobuf text body in
 * getTextPropsData, records per-portion and per-paragraph values in TextUIState objects, and folds
 * them into one state with the checkCommon* mergers. When several shapes are selected, their
 * states go through the same mergers again; when none has a text body, fixed defaults are used.
 * getTextPropsData reads and writes the shared TextUIState.indentLevel, so its indent-button flags
 * depend on earlier calls. getCollapseCursorDeltaIndex and getStartEnd map a collapsed caret to
 * the word it sits in, and split breaks text into line pieces.
 */
package com.zoho.whiteboardeditor.util

import Show.Fields

import com.zoho.shapes.ParagraphProtos
import com.zoho.shapes.ShapeNodeTypeProtos
import com.zoho.shapes.TextBodyProtos
import com.zoho.whiteboardeditor.Constants
import com.zoho.whiteboardeditor.collaboration.TextConverter
import com.zoho.whiteboardeditor.collaboration.TextData
import com.zoho.whiteboardeditor.model.text
import com.zoho.whiteboardeditor.util.TextIndexUtil.UIComponentData

import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

object TextUtil {

    /**
     * Folds per-paragraph states into one by walking the list once and updating a fresh
     * TextUIState as it goes. Each field keeps its own rule: flags drop to false on disagreement,
     * measurements keep the larger value, and list-like values reset to a neutral value. An empty
     * list skips the loop, so the fresh state is returned with only specialIndentType set after
     * the loop.
     */
    private fun checkCommonParaProps(textPropsList: ArrayList<TextUIState>): TextUIState {
        val commonTextUIState = TextUIState()
        val length = textPropsList.size
        for (index in 0 until length) {
            // Alignment and indent-button flags: when the running value and the entry disagree,
            // the flag becomes false and a later agreeing false entry keeps it false. When they
            // agree, the entry's value is kept.
            if (commonTextUIState.horizontalLeftAlign != textPropsList[index].horizontalLeftAlign) {
                commonTextUIState.horizontalLeftAlign = false
            } else {
                commonTextUIState.horizontalLeftAlign = textPropsList[index].horizontalLeftAlign
            }
            if (commonTextUIState.horizontalCenterAlign != textPropsList[index].horizontalCenterAlign) {
                commonTextUIState.horizontalCenterAlign = false
            } else {
                commonTextUIState.horizontalCenterAlign = textPropsList[index].horizontalCenterAlign
            }
            if (commonTextUIState.horizontalRightAlign != textPropsList[index].horizontalRightAlign) {
                commonTextUIState.horizontalRightAlign = false
            } else {
                commonTextUIState.horizontalRightAlign = textPropsList[index].horizontalRightAlign
            }
            // Spacing, indent and margin fields keep the larger of the running value and the
            // entry, so each ends as the maximum of the fresh state's starting value and every
            // entry. For example, line spaces 1.0, 1.5 and 1.2 leave 1.5 once the start value is
            // no larger.
            if (commonTextUIState.lineSpace == textPropsList[index].lineSpace) {
                commonTextUIState.lineSpace = textPropsList[index].lineSpace
            } else {
                commonTextUIState.lineSpace = if (commonTextUIState.lineSpace <= textPropsList[index].lineSpace)
                    textPropsList[index].lineSpace
                else
                    commonTextUIState.lineSpace
            }
            if (commonTextUIState.beforeParaSpacing == textPropsList[index].beforeParaSpacing) {
                commonTextUIState.beforeParaSpacing = textPropsList[index].beforeParaSpacing
            } else {
                commonTextUIState.beforeParaSpacing = if (commonTextUIState.beforeParaSpacing <= textPropsList[index].beforeParaSpacing)
                    textPropsList[index].beforeParaSpacing else commonTextUIState.beforeParaSpacing
            }

            if (commonTextUIState.afterParaSpacing == textPropsList[index].afterParaSpacing) {
                commonTextUIState.afterParaSpacing = textPropsList[index].afterParaSpacing
            } else {
                commonTextUIState.afterParaSpacing = if (commonTextUIState.afterParaSpacing <= textPropsList[index].afterParaSpacing)
                    textPropsList[index].afterParaSpacing else commonTextUIState.afterParaSpacing
            }
            if (commonTextUIState.decreaseIndentEnabled != textPropsList[index].decreaseIndentEnabled) {
                commonTextUIState.decreaseIndentEnabled = false
            } else {
                commonTextUIState.decreaseIndentEnabled = textPropsList[index].decreaseIndentEnabled
            }
            if (commonTextUIState.increaseIndentEnabled != textPropsList[index].increaseIndentEnabled) {
                commonTextUIState.increaseIndentEnabled = false
            } else {
                commonTextUIState.increaseIndentEnabled = textPropsList[index].increaseIndentEnabled
            }
            if (commonTextUIState.indentBeforeText != textPropsList[index].indentBeforeText) {
                commonTextUIState.indentBeforeText = if (commonTextUIState.indentBeforeText <= textPropsList[index].indentBeforeText)
                    textPropsList[index].indentBeforeText else commonTextUIState.indentBeforeText
            } else {
                commonTextUIState.indentBeforeText = textPropsList[index].indentBeforeText
            }
            // The first paragraph's special indent is taken as is. A later paragraph with a
            // different value does not change the number; it only clears specialIndentBool, which
            // makes the type INDENT_NONE after the loop.
            if (index == 0) {
                commonTextUIState.specialIndentText = textPropsList[index].specialIndentText
            } else {
                if (commonTextUIState.specialIndentText == textPropsList[index].specialIndentText) {
                    commonTextUIState.specialIndentText = textPropsList[index].specialIndentText
                    commonTextUIState.specialIndentBool = commonTextUIState.specialIndentBool
                } else {
                    commonTextUIState.specialIndentBool = false
                }
            }
            if (commonTextUIState.textMarginLeft == textPropsList[index].textMarginLeft) {
                commonTextUIState.textMarginLeft = textPropsList[index].textMarginLeft
            } else {
                commonTextUIState.textMarginLeft = if (commonTextUIState.textMarginLeft <= textPropsList[index].textMarginLeft)
                    textPropsList[index].textMarginLeft else commonTextUIState.textMarginLeft
            }

            if (commonTextUIState.textMarginTop == textPropsList[index].textMarginTop) {
                commonTextUIState.textMarginTop = textPropsList[index].textMarginTop
            } else {
                commonTextUIState.textMarginTop = if (commonTextUIState.textMarginTop <= textPropsList[index].textMarginTop)
                    textPropsList[index].textMarginTop else commonTextUIState.textMarginTop
            }

            if (commonTextUIState.textMarginRight == textPropsList[index].textMarginRight) {
                commonTextUIState.textMarginRight = textPropsList[index].textMarginRight
            } else {
                commonTextUIState.textMarginRight = if (commonTextUIState.textMarginRight <= textPropsList[index].textMarginRight)
                    textPropsList[index].textMarginRight else commonTextUIState.textMarginRight
            }

            if (commonTextUIState.textMarginBottom == textPropsList[index].textMarginBottom) {
                commonTextUIState.textMarginBottom = textPropsList[index].textMarginBottom
            } else {
                commonTextUIState.textMarginBottom = if (commonTextUIState.textMarginBottom <= textPropsList[index].textMarginBottom)
                    textPropsList[index].textMarginBottom else commonTextUIState.textMarginBottom
            }
            if (commonTextUIState.textValignTop != textPropsList[index].textValignTop) {
                commonTextUIState.textValignTop = false
            } else
                commonTextUIState.textValignTop = textPropsList[index].textValignTop
            if (commonTextUIState.textValignMiddle != textPropsList[index].textValignMiddle) {
                commonTextUIState.textValignMiddle = false
            } else
                commonTextUIState.textValignMiddle = textPropsList[index].textValignMiddle
            // Whenever the sizes differ, the running value is overwritten, so bulletSize ends
            // equal to the last entry's size rather than a common or largest one.
            if (commonTextUIState.bulletSize != textPropsList[index].bulletSize) {
                commonTextUIState.bulletSize = textPropsList[index].bulletSize
            }
            // The first entry's color list is copied in. Any later entry whose list is not equal
            // to the running one resets it to three zeros, and later entries are then compared
            // against those zeros.
            if (index == 0) {
                commonTextUIState.bulletColor.clear()
                commonTextUIState.bulletColor.addAll(textPropsList[index].bulletColor)
            } else {
                if (commonTextUIState.bulletColor != textPropsList[index].bulletColor) {
                    commonTextUIState.bulletColor.clear()
                    commonTextUIState.bulletColor.add(0f)
                    commonTextUIState.bulletColor.add(0f)
                    commonTextUIState.bulletColor.add(0f)
                }
            }

            if (commonTextUIState.textValignBottom != textPropsList[index].textValignBottom) {
                commonTextUIState.textValignBottom = false
            } else
                commonTextUIState.textValignBottom = textPropsList[index].textValignBottom

            // Only the first paragraph's numbering format, suffix or character is taken over. If
            // any later paragraph has another bullet type, the result falls back to BULLET_NONE
            // and the character and suffix are emptied; numBulletType is left as it was.
            if (index == 0) {
                commonTextUIState.bulletType = textPropsList[index].bulletType
                when (textPropsList[index].bulletType) {
                    Constants.BULLET_NUMBER -> {
                        commonTextUIState.numBulletType =
                            textPropsList[index].numBulletType
                        commonTextUIState.numBulletSuffix =
                            textPropsList[index].numBulletSuffix
                    }

                    Constants.BULLET_CHARACTER -> {
                        commonTextUIState.charCode = textPropsList[index].charCode
                    }
                }
            } else {
                if (commonTextUIState.bulletType != textPropsList[index].bulletType) {
                    commonTextUIState.bulletType = Constants.BULLET_NONE
                    commonTextUIState.charCode = ""
                    commonTextUIState.numBulletSuffix = ""
                }
            }
        }

        // The sign of the kept indent picks the type: positive gives FIRST_LINE, negative gives
        // HANGING, zero gives INDENT_NONE. Any mismatch seen in the loop forces INDENT_NONE
        // whatever the sign.
        if (commonTextUIState.specialIndentBool) {
            if (commonTextUIState.specialIndentText > 0) {
                commonTextUIState.specialIndentType = Constants.FIRST_LINE
            } else if (commonTextUIState.specialIndentText < 0) {
                commonTextUIState.specialIndentType = Constants.HANGING
            } else {
                commonTextUIState.specialIndentType = Constants.INDENT_NONE
            }
        } else {
            commonTextUIState.specialIndentType = Constants.INDENT_NONE
        }

        return commonTextUIState
    }

    /**
     * Folds per-portion states into the values the font controls show. Flags such as italics or
     * underline drop to false on disagreement, as in the paragraph merge. Weight and typeface fall
     * back to NORMAL and an empty name when portions differ.
     */
    private fun checkCommonPortionProps(textPropsList: List<TextUIState>): TextUIState {
        val commonTextUIState = TextUIState()
        val length = textPropsList.size
        for (index in 0 until length) {
            // Weight is seeded from the first portion. Any later portion with a different weight
            // turns it into NORMAL, and it stays NORMAL from then on unless all remaining portions
            // are NORMAL anyway.
            if (index == 0) {
                commonTextUIState.fontWeight = textPropsList[index].fontWeight
            } else {
                if (commonTextUIState.fontWeight != textPropsList[index].fontWeight) {
                    commonTextUIState.fontWeight = Constants.NORMAL
                }
            }
            if (commonTextUIState.italics != textPropsList[index].italics) {
                commonTextUIState.italics = false
            } else
                commonTextUIState.italics = textPropsList[index].italics

            if (commonTextUIState.underline != textPropsList[index].underline) {
                commonTextUIState.underline = false
            } else
                commonTextUIState.underline = textPropsList[index].underline
            if (commonTextUIState.strikeThrough != textPropsList[index].strikeThrough) {
                commonTextUIState.strikeThrough = false
            } else
                commonTextUIState.strikeThrough = textPropsList[index].strikeThrough
            if (commonTextUIState.upperCase != textPropsList[index].upperCase) {
                commonTextUIState.upperCase = false
            } else
                commonTextUIState.upperCase = textPropsList[index].upperCase
            if (commonTextUIState.lowerCase != textPropsList[index].lowerCase) {
                commonTextUIState.lowerCase = false
            } else
                commonTextUIState.lowerCase = textPropsList[index].lowerCase
            if (commonTextUIState.subscript != textPropsList[index].subscript) {
                commonTextUIState.subscript = false
            } else
                commonTextUIState.subscript = textPropsList[index].subscript
            if (commonTextUIState.superscript != textPropsList[index].superscript) {
                commonTextUIState.superscript = false
            } else
                commonTextUIState.superscript = textPropsList[index].superscript
            // As with bullet size, a differing size overwrites the running value, so fontSize ends
            // as the last portion's size.
            if (commonTextUIState.fontSize != textPropsList[index].fontSize) {
                commonTextUIState.fontSize = textPropsList[index].fontSize
            }

            // Font color works like the bullet color merge: the first list is copied, and any
            // mismatch resets it to three zeros.
            if (index == 0) {
                commonTextUIState.fontColor.clear()
                commonTextUIState.fontColor.addAll(textPropsList[index].fontColor)
            } else {
                if (commonTextUIState.fontColor != textPropsList[index].fontColor) {
                    commonTextUIState.fontColor.clear()
                    commonTextUIState.fontColor.add(0f)
                    commonTextUIState.fontColor.add(0f)
                    commonTextUIState.fontColor.add(0f)
                }
            }
            // A second, different typeface clears the name to an empty string. That empty name
            // then sticks unless a later portion also has an empty name.
            if (index == 0) {
                commonTextUIState.fontTypeFace = textPropsList[index].fontTypeFace
            } else {
                if (commonTextUIState.fontTypeFace != textPropsList[index].fontTypeFace) {
                    commonTextUIState.fontTypeFace = ""
                }
            }
            // This is recomputed on every pass, so it reflects the final typeface name: true when
            // a name survived the merge, false when faces differed.
            commonTextUIState.fontVariantState = commonTextUIState.fontTypeFace.isNotEmpty()
        }
        return commonTextUIState
    }

    /**
     * Used when several shapes are selected. Each of the three mergers runs over the whole list
     * and builds its own state. The matching group of each result is then handed to the setters of
     * a fresh state, so each group comes from its own merger.
     */
    private fun checkCommonProps(textUIStates: ArrayList<TextUIState>): TextUIState {

        val portionUIComponentState = checkCommonPortionProps(textUIStates)
        val paraUIComponentState = checkCommonParaProps(textUIStates)
        val textStyleThemeComponentState = checkCommonTextStyleProps(textUIStates)

        val commonTextUIState = TextUIState()

        commonTextUIState.setPortionUIState(portionUIComponentState)
        commonTextUIState.setParaUIState(paraUIComponentState)
        commonTextUIState.setTextStyleUIState(textStyleThemeComponentState)

        return commonTextUIState
    }

    /**
     * Only the shadow flag is merged here, with the same disagree-to-false rule as the other
     * flags. An empty list returns a fresh state unchanged.
     */
    private fun checkCommonTextStyleProps(textPropsList: List<TextUIState>): TextUIState {

        val commonTextUIState = TextUIState()
        val length = textPropsList.size
        for (index in 0 until length) {
            if (commonTextUIState.hasTextStyleShadow != textPropsList[index].hasTextStyleShadow) {
                commonTextUIState.hasTextStyleShadow = false
            } else
                commonTextUIState.hasTextStyleShadow = textPropsList[index].hasTextStyleShadow
        }
        return commonTextUIState
    }

    /**
     * Fills the paragraph group in place and returns the same object, which is why getTextData can
     * pass it straight back into that object's own setter. The defaults are centered and
     * middle-aligned text, single line spacing, no bullet with dot and numeric presets ready, and
     * bullet size 100.
     */
    private fun getDefaultParaUI(defaultTextUIState: TextUIState): TextUIState {
        defaultTextUIState.horizontalCenterAlign = true
        defaultTextUIState.horizontalRightAlign = false
        defaultTextUIState.horizontalLeftAlign = false
        defaultTextUIState.lineSpace = 1f
        defaultTextUIState.beforeParaSpacing = 0f
        defaultTextUIState.afterParaSpacing = 0f
        defaultTextUIState.decreaseIndentEnabled = false
        defaultTextUIState.increaseIndentEnabled = true
        defaultTextUIState.indentBeforeText = 0
        defaultTextUIState.specialIndentText = 0
        defaultTextUIState.specialIndentType = Constants.INDENT_NONE
        defaultTextUIState.textMarginLeft = 0f
        defaultTextUIState.textMarginTop = 0f
        defaultTextUIState.textMarginRight = 0f
        defaultTextUIState.textMarginBottom = 0f
        defaultTextUIState.textValignTop = false
        defaultTextUIState.textValignMiddle = true
        defaultTextUIState.textValignBottom = false
        defaultTextUIState.bulletType = Constants.BULLET_NONE
        defaultTextUIState.numBulletType =
            com.zoho.shapes.ParaStyleProtos.ParaStyle.ListStyle.BulletData.NumberedBullet.NumberedBulletType.NUMERIC
        defaultTextUIState.numBulletSuffix = Constants.SUFFIX_DOT
        defaultTextUIState.charCode = Constants.DOT_CHARBULLET
        defaultTextUIState.bulletSize = 100
        return defaultTextUIState
    }

    /**
     * Portion defaults with the same in-place pattern: normal weight, size 18, no emphasis or case
     * changes, and an empty typeface name.
     */
    private fun getDefaultPortionUI(defaultTextUIState: TextUIState): TextUIState {
        defaultTextUIState.fontWeight = Constants.NORMAL
        defaultTextUIState.fontVariantState = true
        defaultTextUIState.italics = false
        defaultTextUIState.underline = false
        defaultTextUIState.strikeThrough = false
        defaultTextUIState.fontSize = 18f
        defaultTextUIState.upperCase = false
        defaultTextUIState.lowerCase = false
        defaultTextUIState.subscript = false
        defaultTextUIState.superscript = false
        defaultTextUIState.fontTypeFace = ""
        return defaultTextUIState
    }

    /**
     * Text style default: no shadow.
     */
    private fun getDefaultTextStyleUI(defaultTextUIState: TextUIState): TextUIState {
        defaultTextUIState.hasTextStyleShadow = false
        return defaultTextUIState
    }

    /**
     * Resolves the selection to paragraph and portion indices with TextIndexUtil, computes a full
     * state from them, and keeps only its paragraph group. Both selection ends are passed
     * unchanged, unlike in getPortionTextData.
     */
    private fun getParaTextData(
        uiComponentData: UIComponentData,
        textBody: TextBodyProtos.TextBody,
        textUIState: TextUIState
    ) {
        try {
            val textData = TextIndexUtil.convertToParaPortions(
                uiComponentData.selStart,
                uiComponentData.selEnd,
                textBody
            )
            val textUIComponentState = getTextPropsData(textData, textBody)
            textUIState.setParaUIState(textUIComponentState)
        } catch (e: Exception) {
            // A failure is printed and swallowed, so the paragraph group of textUIState keeps
            // whatever it held before this call.
            e.printStackTrace()
        }
    }

    /**
     * Fills only the portion group. For a range selection, selEnd is treated as exclusive, so the
     * properties describe the characters actually covered rather than the one after the range.
     */
    private fun getPortionTextData(
        uiComponentData: UIComponentData,
        textBody: TextBodyProtos.TextBody,
        textUIState: TextUIState
    ) {
        try {
            // A collapsed caret resolves both ends to the same index, so the portion at the caret
            // decides the font controls.
            if (uiComponentData.selStart == uiComponentData.selEnd) {
                val textData = TextIndexUtil.convertToParaPortions(
                    uiComponentData.selStart,
                    uiComponentData.selEnd,
                    textBody
                )
                val textUIComponentState = getTextPropsData(textData, textBody)
                textUIState.setPortionUIState(textUIComponentState)
            } else {
                // For a range, the last included character is selEnd - 1. For example, a selection
                // from 3 to 7 reads characters 3 through 6.
                val textData = TextIndexUtil.convertToParaPortions(
                    uiComponentData.selStart,
                    uiComponentData.selEnd - 1,
                    textBody
                )
                val textUIComponentState = getTextPropsData(textData, textBody)
                textUIState.setPortionUIState(textUIComponentState)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same resolution as getParaTextData, but keeps only the text style group, which
     * getTextPropsData fills from the text body's effects.
     */
    private fun getTextStyleData(
        uiComponentData: UIComponentData,
        textBody: TextBodyProtos.TextBody,
        textUIState: TextUIState
    ) {
        try {
            val textData = TextIndexUtil.convertToParaPortions(
                uiComponentData.selStart,
                uiComponentData.selEnd,
                textBody
            )
            textUIState.setTextStyleUIState(getTextPropsData(textData, textBody))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Given a caret or selection in a shape's text, returns either the bounds of the word found by
     * getStartEnd or the original start and end. The shape must be of type SHAPE with a text body;
     * otherwise textBody stays null and the !! below throws.
     */
    @Throws(Exception::class)
    fun getCollapseCursorDeltaIndex(uiComponentData: UIComponentData): IntArray {
        var textBody: TextBodyProtos.TextBody? = null
        if (uiComponentData.shapeObject.type == ShapeNodeTypeProtos.ShapeNodeType.SHAPE && uiComponentData.shapeObject.shape.hasTextBody()) {
            textBody = uiComponentData.shapeObject.shape.textBody
        }
        val start: Int = uiComponentData.selStart
        val end: Int = uiComponentData.selEnd
        // The TextConverter result gives paragraph, portion and character indices for both ends.
        // The whole body is also flattened to one string so that getStartEnd can run over absolute
        // offsets.
        val ranges: TextData = TextConverter.convertToParaPortions(start, end, textBody!!)
        val selectionData: String = TextConverter.convertToString(textBody)

        // A portion index of -1 marks a position that did not resolve to a portion; that case is
        // handled in the else branch.
        if (ranges.from.portionNum != -1) {
            val sb = StringBuilder()
            // paraStart is the absolute offset where the from paragraph begins: the lengths of all
            // earlier portions plus one per earlier paragraph for its break. For example,
            // paragraphs "ab" and "cde" before it give 2 + 1 + 3 + 1 = 7.
            var paraStart = 0
            for (i in 0 until ranges.from.paraNum) {
                for (portion in textBody.getParas(i).portionsList) {
                    paraStart += portion.text.length
                }
                paraStart++
            }
            val paraRange: ParagraphProtos.Paragraph = textBody.getParas(ranges.from.paraNum)
            for (i in paraRange.portionsList) {
                i.text
            }
            // Collects the text of the portions in that paragraph before the to portion, skipping
            // portions without the t field, so sb measures the offset inside the paragraph.
            for (i in 0 until ranges.to.portionNum) {
                if (paraRange.getPortions(i).hasT()) {
                    sb.append(paraRange.getPortions(i).t)
                }
            }
            // Adds the to portion up to and including character chNum. After this, sb.length +
            // paraStart is the absolute offset just past the selection's last character.
            val text = paraRange.getPortions(ranges.to.portionNum).t
            val toSelectonText = text.substring(0, ranges.to.chNum + 1)
            sb.append(toSelectonText)
            // The word search always starts from the selection start, not the end. The word bounds
            // are returned only when the word reaches beyond the offset computed above.
            val textOnText = getStartEnd(selectionData, start)
            // Expand to the word only when it ends past the selected text
            if (sb.length + paraStart < textOnText[1]) {
                return textOnText
            }
            return intArrayOf(start, end)
        } else {
            // When no portion was resolved, only the paragraph's text decides the result.
            val lastParaIndex = ranges.from.paraNum
            val lastPara = textBody.getParas(lastParaIndex)
            val sb = StringBuilder()
            for (i in lastPara.portionsList) {
                sb.append(i.text)
            }
            // An empty paragraph widens the end by one, so the range also covers the position
            // after it. Otherwise the range is returned unchanged.
            if (sb.isEmpty()) {
                return intArrayOf(start, end + 1)
            }
            return intArrayOf(start, end)
        }
    }

    /**
     * Splits the string into tokens with the pattern and returns the bounds of the first token
     * containing the selection offset, with both ends inclusive. If no token contains it, the
     * result is a zero-length range at the selection.
     */
    fun getStartEnd(string: String, selection: Int): IntArray {
        var start = 0
        var end = 0
        val regex =
            "/[\\u0028\\u005B\\u00AB\\u2018\\u201C\\u3008\\u300A\\u300C\\u300E\\u3010\\u3014\\u3016\\u3018\\u301D\\uFF08\\uFF3B\\uFF5F\\uFF5B]*[\\u2F00-\\u30FF\\u3190-\\u319F\\u31C0-\\u3AEF\\u4E00-\\u9FCF\\uF900-\\uFAFF\\uFE10-\\uFE1F\\uFE30-\\uFE4F\\uFF00-\\uFFEF][\\u002C\\u0029\\u005D\\u00BB\\u2019\\u201D\\u3001\\u3009\\u300B\\u300D\\u300F\\u3011\\u3015\\u3017\\u3019\\u301F\\u3005\\u303B\\u30FC\\u30FD\\u30FE\\u30A1\\u30A3\\u30A5\\u30A7\\u30A9\\u30C3\\u30E3\\u30E5\\u30E7\\u30EE\\u30F5\\u30F6\\u3041\\u3043\\u3045\\u3047\\u3049\\u3063\\u3083\\u3085\\u3087\\u308E\\u3095\\u3096\\u31F0\\u31F1\\u31F2\\u31F3\\u31F4\\u31F5\\u31F6\\u31F7\\u31F8\\u31F9\\u31FA\\u31FB\\u31FC\\u31FD\\u31FE\\u31FF\\u2010\\u2013\\u301C\\u30A0\\u0021\\u002E\\u003A\\u003B\\u003F\\u203C\\u2047\\u2048\\u2049\\u3001\\u3002\\u30FB\\uFF01\\uFF1F\\uFF09\\uFF3D\\uFF5D\\uFF60]*|[^\\u2F00-\\u30FF\\u3190-\\u319F\\u31C0-\\u3AEF\\u4E00-\\u9FCF\\uF900-\\uFAFF\\uFE10-\\uFE1F\\uFE30-\\uFE4F\\uFF00-\\uFFEF \n\n]+| + ?|[\n\n]|/gm"
        val p: Pattern = Pattern.compile(regex)
        val m: Matcher = p.matcher(string)
        // Tokens are visited left to right, so when the offset sits exactly between two adjacent
        // tokens, the earlier one wins. For example, tokens [0,5) and [5,6) with selection 5
        // return 0 and 5.
        while (m.find()) {
            val match = m.toMatchResult()
            start = match.start()
            end = match.end()
            if (selection <= end) {
                if (start <= selection) {
                    return intArrayOf(match.start(), match.end())
                }
            }
        }
        return intArrayOf(selection, selection)
    }

    /**
     * Entry point for the formatting panel. It builds one state per selected shape that has a text
     * body, then returns that state directly, a default state, or a merge. The three fill calls
     * read the same selection, but each writes a different group of the state.
     */
    fun getTextData(uiComponentDataList: List<TextIndexUtil.UIComponentData>): TextUIState {
        val uiList = ArrayList<TextUIState>()
        val length = uiComponentDataList.size
        for (index in 0 until length) {
            val textUIState = TextUIState()
            val uiComponentData = uiComponentDataList[index]
            // Shapes without a text body add nothing to uiList. A shape that has a body but is not
            // of type SHAPE still adds its untouched fresh state, because the add sits outside the
            // let block.
            if (uiComponentData.shapeObject.shape.hasTextBody()) {
                var textBody: TextBodyProtos.TextBody? = null
                if (uiComponentData.shapeObject.type == ShapeNodeTypeProtos.ShapeNodeType.SHAPE && uiComponentData.shapeObject.shape.hasTextBody()) {
                    textBody = uiComponentData.shapeObject.shape.textBody
                }
                // Any of the three calls may fail on its own and leave its group as it was, since
                // each one catches its own exceptions.
                textBody?.let {
                    getPortionTextData(uiComponentData, it, textUIState)
                    getParaTextData(uiComponentData, it, textUIState)
                    getTextStyleData(uiComponentData, it, textUIState)
                }
                uiList.add(textUIState)
            }
        }

        // A single shape's state is used as is. An empty list, for example when no selected shape
        // has text, gets the fixed defaults. Two or more are merged with checkCommonProps.
        val TextUIState = if (uiList.size == 1) {
            uiList[0]
        } else if (uiList.size == 0) {
            val textUIState = TextUIState()
            textUIState.setPortionUIState(getDefaultPortionUI(textUIState))
            textUIState.setParaUIState(getDefaultParaUI(textUIState))
            textUIState.setTextStyleUIState(getDefaultTextStyleUI(textUIState))
            textUIState
        } else {
            checkCommonProps(uiList)
        }
        return TextUIState
    }

    /**
     * Builds a state for one text body from a resolved range. It collects one state per selected
     * portion and one per selected paragraph, then merges each list with the checkCommon*
     * functions. Text body level values such as insets and vertical alignment are copied into
     * every paragraph state, so they merge to the body's own values.
     */
    fun getTextPropsData(textData: TextData, textBody: TextBodyProtos.TextBody): TextUIState {
        val textUIState = TextUIState()
        val portionUIComponentStateList = ArrayList<TextUIState>()
        val paraUIComponentList = ArrayList<TextUIState>()
        val textStyleUIComponentList = ArrayList<TextUIState>()
        val startParaIndex = textData.from.paraNum
        val endParaIndex = textData.to.paraNum
        // && binds tighter than ||. Work is done when the end paragraph resolved, or when the
        // start resolved in a body with more than one paragraph whose first paragraph has more
        // than one portion. If not, the fresh state is returned with none of its groups set.
        if (endParaIndex != -1 || startParaIndex != -1 && textBody.parasCount > 1 && textBody.parasList[0].portionsCount > 1) {
            for (i in startParaIndex..endParaIndex) {
                // Only the first paragraph starts at the resolved portion; later ones start at 0.
                // Likewise, only the last one stops at the resolved portion, and earlier ones run
                // to their last portion.
                val startPortionIndx: Int = if (i == startParaIndex) {
                    textData.from.portionNum
                } else {
                    0
                }
                val endPortionIDx: Int = if (i == endParaIndex) {
                    textData.to.portionNum
                } else {
                    textBody.getParas(i).portionsCount - 1
                }
                val paraTextUIstate = TextUIState()
                for (j in startPortionIndx..endPortionIDx) {
                    val textUIComponent = TextUIState()
                    // Weight is matched by enum name against the Fields enum and mapped to the
                    // shapes library's weight constants. A name not listed leaves the fresh
                    // state's weight in place.
                    val fontWeightEnum =
                        textBody.getParas(i).getPortions(j).props.fontweight
                    val checkEnum = fontWeightEnum.valueDescriptor
                    when (checkEnum.toProto().name) {
                        Fields.PortionField.FontWeight.THIN.name -> textUIComponent.fontWeight =
                            com.zoho.shapes.util.Constants.THIN

                        Fields.PortionField.FontWeight.EXTRA_LIGHT.name -> {
                            textUIComponent.fontWeight =
                                com.zoho.shapes.util.Constants.EXTRA_LIGHT
                        }

                        Fields.PortionField.FontWeight.LIGHT.name -> {
                            textUIComponent.fontWeight =
                                com.zoho.shapes.util.Constants.LIGHT
                        }

                        Fields.PortionField.FontWeight.NORMAL.name -> {
                            textUIComponent.fontWeight =
                                com.zoho.shapes.util.Constants.NORMAL
                        }

                        Fields.PortionField.FontWeight.MEDIUM.name -> {
                            textUIComponent.fontWeight =
                                com.zoho.shapes.util.Constants.MEDIUM
                        }

                        Fields.PortionField.FontWeight.DEMI_BOLD.name -> {
                            textUIComponent.fontWeight =
                                com.zoho.shapes.util.Constants.SEMI_BOLD
                        }

                        Fields.PortionField.FontWeight.BOLD.name -> textUIComponent.fontWeight =
                            com.zoho.shapes.util.Constants.BOLD

                        Fields.PortionField.FontWeight.HEAVY.name -> textUIComponent.fontWeight =
                            com.zoho.shapes.util.Constants.HEAVY

                        Fields.PortionField.FontWeight.BLACK.name -> textUIComponent.fontWeight =
                            com.zoho.shapes.util.Constants.BLACK
                    }
                    textUIComponent.italics =
                        textBody.getParas(i).getPortions(j).props.italic

                    val underlineProperty =
                        textBody.getParas(i).getPortions(j).props.underline
                    // Only the SINGLE kind counts as underlined here, and the same rule holds for
                    // strike-through below; every other kind reads as off.
                    if (underlineProperty.valueDescriptor.toProto().name == "SINGLE") {
                        textUIComponent.underline = true
                    } else if (underlineProperty.valueDescriptor.toProto().name != "SINGLE") {
                        textUIComponent.underline = false
                    }

                    val strikeProperty =
                        textBody.getParas(i).getPortions(j).props.strike
                    if (strikeProperty.valueDescriptor.toProto().name == "SINGLE") {

                        textUIComponent.strikeThrough = true
                    } else if (strikeProperty.valueDescriptor.toProto().name != "SINGLE") {
                        textUIComponent.strikeThrough = false
                    }

                    // ALLCAPS sets upperCase and SMALLCAPS sets lowerCase. NONE or a missing cap
                    // clears both, and any other value leaves both at their initial values.
                    if (textBody.getParas(i).getPortions(j).props.hasCap()) {
                        if (textBody.getParas(i).getPortions(j).props.cap ==
                            Fields.PortionField.FontVariant.ALLCAPS
                        ) {
                            textUIComponent.upperCase = true
                            textUIComponent.lowerCase = false
                        } else if (textBody.getParas(i).getPortions(j).props.cap ==
                            Fields.PortionField.FontVariant.SMALLCAPS
                        ) {
                            textUIComponent.lowerCase = true
                            textUIComponent.upperCase = false
                        } else if (textBody.getParas(i).getPortions(j).props.cap
                                .valueDescriptor.toProto().name == "NONE"
                        ) {
                            textUIComponent.lowerCase = false
                            textUIComponent.upperCase = false
                        }
                    } else {
                        textUIComponent.upperCase = false
                        textUIComponent.lowerCase = false
                    }

                    // Only the exact baselines -0.25 and 0.3 switch on subscript and superscript.
                    // A baseline of 0 or a missing one clears both, and any other value leaves
                    // both at their initial values.
                    if (textBody.getParas(i).getPortions(j).props.hasBaseline()) {
                        if (textBody.getParas(i).getPortions(j).props.baseline == -.25f) {
                            textUIComponent.subscript = true
                            textUIComponent.superscript = false
                        } else if (textBody.getParas(i).getPortions(j).props.baseline == .3f) {
                            textUIComponent.superscript = true
                            textUIComponent.subscript = false
                        } else if (textBody.getParas(i).getPortions(j).props.baseline == 0f) {
                            textUIComponent.superscript = false
                            textUIComponent.subscript = false
                        }
                    } else {
                        textUIComponent.superscript = false
                        textUIComponent.subscript = false
                    }
                    // Without an explicit size, the portion keeps the fresh state's size, which
                    // still takes part in the merge.
                    if (textBody.getParas(i).getPortions(j).props.hasSize()) {
                        textUIComponent.fontSize =
                            textBody.getParas(i).getPortions(j).props.size
                    }

                    // Only a solid fill with a color is read. Its HSB parts are stored in the
                    // order hue, saturation, brightness, which is the three-element layout the
                    // mergers compare and reset.
                    if (textBody.getParas(i).getPortions(j).props.hasFill() &&
                        textBody.getParas(i).getPortions(j).props.fill.hasSolid()
                        && textBody.getParas(i).getPortions(j).props.fill.solid.hasColor()
                    ) {
                        val color =
                            textBody.getParas(i).getPortions(j).props.fill.solid.color.hsb
                        textUIComponent.fontColor.clear()
                        textUIComponent.fontColor.add(color.hue)
                        textUIComponent.fontColor.add(color.saturation)
                        textUIComponent.fontColor.add(color.brightness)
                    }
                    // The family name is read only when both the font and its family are present;
                    // otherwise the fresh state's name is merged.
                    if (textBody.getParas(i).getPortions(j).props.hasFont() &&
                        textBody.getParas(i).getPortions(j).props.font.hasFontFamily()
                    ) {
                        val fontName =
                            textBody.getParas(i).getPortions(j).props.font.fontFamily.name
                        textUIComponent.fontTypeFace = fontName
                    }
                    portionUIComponentStateList.add(textUIComponent)
                }
                // A paragraph without a horizontal alignment counts as centered, the same as the
                // default paragraph state.
                val style = textBody.getParas(i).style
                //checking and setting paraUIComponent
                if (style.hasHalign()) {
                    val textAlignEnum = style.halign
                    val textAlign = textAlignEnum.valueDescriptor
                    if (textAlign.toProto().name == "LEFT") {
                        paraTextUIstate.horizontalLeftAlign = true
                        paraTextUIstate.horizontalCenterAlign = false
                        paraTextUIstate.horizontalRightAlign = false
                    } else if (textAlign.toProto().name == "CENTER") {
                        paraTextUIstate.horizontalRightAlign = false
                        paraTextUIstate.horizontalLeftAlign = false
                        paraTextUIstate.horizontalCenterAlign = true
                    } else if (textAlign.toProto().name == "RIGHT") {
                        paraTextUIstate.horizontalCenterAlign = false
                        paraTextUIstate.horizontalLeftAlign = false
                        paraTextUIstate.horizontalRightAlign = true
                    }
                } else {
                    paraTextUIstate.horizontalCenterAlign = true
                    paraTextUIstate.horizontalLeftAlign = false
                    paraTextUIstate.horizontalRightAlign = false
                }

                // Line spacing is read only when it is a percentage, and the space before and
                // after only when absolute; other units leave the fresh values in place.
                if (style.hasSpacing()) {
                    val spacing = style.spacing
                    if (spacing.hasLine()) {
                        val line = spacing.line
                        if (line.type == com.zoho.shapes.ParaStyleProtos.ParaStyle.Spacing.SpacingValue.SpacingValueType.PERCENT) {
                            paraTextUIstate.lineSpace = line.percent
                        }
                    }
                    if (spacing.hasBefore()) {
                        val spaceBefore = spacing.before
                        if (spaceBefore.type == com.zoho.shapes.ParaStyleProtos.ParaStyle.Spacing.SpacingValue.SpacingValueType.ABSOLUTE) {
                            paraTextUIstate.beforeParaSpacing = spaceBefore.absolute
                        }
                    }
                    if (spacing.hasAfter()) {
                        val spaceAfter = spacing.after
                        if (spaceAfter.type == com.zoho.shapes.ParaStyleProtos.ParaStyle.Spacing.SpacingValue.SpacingValueType.ABSOLUTE) {
                            paraTextUIstate.afterParaSpacing = spaceAfter.absolute
                        }
                    }
                }
                // The level is compared with TextUIState.indentLevel, which is shared across calls
                // and paragraphs. Both indent buttons are enabled only when the level changed, and
                // the new level is then stored. An unchanged level leaves the flags at the fresh
                // state's values.
                if (style.hasLevel()) {
                    val listType = style.level
                    if (listType > TextUIState.indentLevel) {
                        paraTextUIstate.decreaseIndentEnabled = true
                        paraTextUIstate.increaseIndentEnabled = true
                        TextUIState.indentLevel = listType
                    } else if (listType < TextUIState.indentLevel) {
                        paraTextUIstate.decreaseIndentEnabled = true
                        paraTextUIstate.increaseIndentEnabled = true
                        TextUIState.indentLevel = listType
                    }
                    // Level 1 disables decrease and level 9 disables increase. For example, a
                    // stored level of 3 and a paragraph at level 1 first enable both buttons, then
                    // turn decrease off.
                    when (listType) {
                        1 -> {
                            paraTextUIstate.decreaseIndentEnabled = false
                            paraTextUIstate.increaseIndentEnabled = true

                        }

                        9 -> {
                            paraTextUIstate.decreaseIndentEnabled = true
                            paraTextUIstate.increaseIndentEnabled = false

                        }
                    }
                }
                // The sign of the indent chooses FIRST_LINE, HANGING or none. toInt truncates
                // toward zero, so -0.5 is stored as 0 while its type is still HANGING.
                if (style.hasIndent()) {
                    val indentSpecial = style.indent
                    if (indentSpecial > 0) {
                        paraTextUIstate.specialIndentText = indentSpecial.toInt()
                        paraTextUIstate.specialIndentType = Constants.FIRST_LINE
                    } else if (indentSpecial < 0) {
                        paraTextUIstate.specialIndentType = Constants.HANGING
                        paraTextUIstate.specialIndentText = indentSpecial.toInt()
                    } else {
                        paraTextUIstate.specialIndentType = Constants.INDENT_NONE
                        paraTextUIstate.specialIndentText = indentSpecial.toInt()
                    }
                } else {
                    paraTextUIstate.specialIndentType = Constants.INDENT_NONE
                    paraTextUIstate.specialIndentText = 0
                }
                // The left paragraph margin becomes the indent-before-text value, truncated to an
                // Int.
                if (style.hasMargin()) {
                    paraTextUIstate.indentBeforeText = style.margin.left.toInt()
                } else {
                    paraTextUIstate.indentBeforeText = 0
                }
                // Insets belong to the whole text body, so each paragraph state gets the same
                // margins. Missing sides keep the fresh values.
                if (textBody.props.hasInset()) {
                    val inset = textBody.props.inset
                    if (inset.hasLeft()) {
                        paraTextUIstate.textMarginLeft = inset.left
                    }
                    if (inset.hasTop()) {
                        paraTextUIstate.textMarginTop = inset.top
                    }
                    if (inset.hasRight()) {
                        paraTextUIstate.textMarginRight = inset.right
                    }
                    if (inset.hasBottom()) {
                        paraTextUIstate.textMarginBottom = inset.bottom
                    }
                }
                // Vertical alignment is also body-wide; without one, the text counts as
                // middle-aligned, matching the defaults.
                if (textBody.props.hasValign()) {
                    val valign = textBody.props.valign
                    if (valign.valueDescriptor.toProto().name == "TOP") {
                        paraTextUIstate.textValignTop = true
                        paraTextUIstate.textValignMiddle = false
                        paraTextUIstate.textValignBottom = false
                    } else if (valign.valueDescriptor.toProto().name == "MIDDLE") {
                        paraTextUIstate.textValignMiddle = true
                        paraTextUIstate.textValignTop = false
                        paraTextUIstate.textValignBottom = false
                    } else if (valign.valueDescriptor.toProto().name == "BOTTOM") {
                        paraTextUIstate.textValignBottom = true
                        paraTextUIstate.textValignMiddle = false
                        paraTextUIstate.textValignTop = false
                    }
                } else {
                    paraTextUIstate.textValignMiddle = true
                    paraTextUIstate.textValignTop = false
                    paraTextUIstate.textValignBottom = false
                }

                // Numbered bullets carry their format and, if set, their suffix. Character bullets
                // carry their character.
                if (style.listStyle != null && style.listStyle.hasBullet()) {
                    val bulletTypeEnum = style.listStyle.bullet.type
                    if (bulletTypeEnum == com.zoho.shapes.ParaStyleProtos.ParaStyle.ListStyle.BulletData.BulletType.NONE) {
                        paraTextUIstate.bulletType = Constants.BULLET_NONE
                    } else if (bulletTypeEnum == com.zoho.shapes.ParaStyleProtos.ParaStyle.ListStyle.BulletData.BulletType.NUMBER) {
                        paraTextUIstate.bulletType = Constants.BULLET_NUMBER
                        paraTextUIstate.numBulletType =
                            style.listStyle.bullet.number.type
                        if (style.listStyle.bullet.number.hasSuffix()) {
                            paraTextUIstate.numBulletSuffix =
                                style.listStyle.bullet.number.suffix
                        }
                    } else if (bulletTypeEnum == com.zoho.shapes.ParaStyleProtos.ParaStyle.ListStyle.BulletData.BulletType.CHARACTER) {
                        paraTextUIstate.bulletType = Constants.BULLET_CHARACTER
                        paraTextUIstate.charCode =
                            style.listStyle.bullet.character.ch
                    } else if (bulletTypeEnum == com.zoho.shapes.ParaStyleProtos.ParaStyle.ListStyle.BulletData.BulletType.PICTURE) {
                        // A picture bullet is shown as a character bullet using the default dot
                        // character.
                        paraTextUIstate.bulletType = Constants.BULLET_CHARACTER
                        paraTextUIstate.charCode = Constants.DOT_CHARBULLET
                    }
                    if (style.listStyle.hasColor()) {
                        val color = style.listStyle.color.hsb
                        paraTextUIstate.bulletColor.clear()
                        paraTextUIstate.bulletColor.add(color.hue)
                        paraTextUIstate.bulletColor.add(color.saturation)
                        paraTextUIstate.bulletColor.add(color.brightness)
                    }
                    // The stored size is scaled by 100 and truncated, so 0.75 becomes 75, in line
                    // with the default of 100.
                    if (style.listStyle.hasSize()) {
                        paraTextUIstate.bulletSize = (style.listStyle.size * 100).toInt()
                    }
                } else {
                    paraTextUIstate.bulletType = Constants.BULLET_NONE
                }

                // The shadow flag is read only while visiting paragraph index 0. If the range
                // starts after the first paragraph, the text style list stays empty and merges to
                // a fresh state.
                if (i == 0) {
                    if (textBody.props.hasTextStyle()) {
                        if (textBody.props.textStyle.hasProps()) {
                            if (textBody.props.textStyle.props.hasEffects()) {
                                paraTextUIstate.hasTextStyleShadow =
                                    textBody.props.textStyle.props.effects.hasShadow()
                            } else
                                paraTextUIstate.hasTextStyleShadow = false
                        } else
                            paraTextUIstate.hasTextStyleShadow = false
                    } else
                        paraTextUIstate.hasTextStyleShadow = false

                    textStyleUIComponentList.add(paraTextUIstate)
                }
                paraUIComponentList.add(paraTextUIstate)

            }

            // The three lists are merged separately and each result fills its own group of the
            // returned state.
            val portionUIComponentState = checkCommonPortionProps(portionUIComponentStateList)
            val commonParaUIState = checkCommonParaProps(paraUIComponentList)
            textUIState.setTextStyleUIState(
                checkCommonTextStyleProps(textStyleUIComponentList))

            textUIState.setPortionUIState(portionUIComponentState)
            textUIState.setParaUIState(commonParaUIState)
        }
        return textUIState
    }

    // Keeps only entries with a non-empty selection
    fun getValidTextList(uiComponentDataList: List<UIComponentData>): List<UIComponentData> {
        // Besides needing start and end to differ, an entry whose selEnd is 0 is dropped as well.
        val uiList: MutableList<UIComponentData> = ArrayList()
        if (uiComponentDataList.isNotEmpty()) {
            for (uiComponentData in uiComponentDataList) {
                if (uiComponentData.selEnd != 0 && uiComponentData.selStart != uiComponentData.selEnd) {
                    uiList.add(uiComponentData)
                }
            }
        }
        return uiList
    }

    /**
     * Text is split only if it contains a newline; otherwise it comes back as one element. Each
     * separator found is emitted as a separate "\n" element between the pieces. For example,
     * "ab\ncd" with "\n" gives "ab", "\n", "cd".
     */
    fun split(text: String, seperator: String): Array<String> {
        var text = text
        val list = java.util.ArrayList<String>()
        if (text.contains("\n")) {
            var offset = 0
            while (offset != -1 && text.isNotEmpty()) {
                offset = text.indexOf(seperator, offset, false)
                if (offset != -1) {
                    // A separator past the start cuts off the text before it and keeps the
                    // separator at the front of the rest. The next pass then finds it at offset 0.
                    if (offset > 0) {
                        list.add(text.substring(0, offset))
                        text = text.substring(offset)
                        offset = 0
                    } else {
                        // A separator at the front is recorded as a newline string whatever the
                        // separator is, and removed. Back-to-back separators therefore give
                        // consecutive "\n" elements.
                        list.add("\n")
                        text = text.substring(offset + seperator.length)
                    }
                }
            }
            // Whatever follows the last separator is added as the final piece. Trailing separators
            // leave nothing to add.
            if (text.isNotEmpty()) {
                list.add(text)
            }
        } else {
            list.add(text)
        }
        return list.toTypedArray()
    }

}
