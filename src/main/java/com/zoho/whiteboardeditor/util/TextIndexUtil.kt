/*
 * Maps selections in whiteboard shapes between flat character offsets and paragraph, portion and
 * character positions, and turns inserted strings into collaboration INSERT components.
 * getTextUiComponentData builds one UIComponentData per selected shape. formatPortionIndex,
 * portionBasedIndex and paraBasedIndex turn that into TextIndexData by way of
 * convertToParaPortions. breakTextandNewline then uses a TextIndexData start offset, with split,
 * to lay out the inserts. All of them share one offset scheme: each portion adds its text length,
 * and each break between paragraphs adds NEWLINE, with none after the last paragraph; the object
 * holds no state between calls.
 */
package com.zoho.whiteboardeditor.util

import com.google.protobuf.ByteString
import com.zoho.collaboration.CollaborationProtos.DocumentContentOperation.Component.OperationType
import com.zoho.collaboration.CollaborationProtos.DocumentContentOperation.Component.Text
import com.zoho.collaboration.CollaborationProtos.DocumentContentOperation.Component.Value
import com.zoho.collaboration.CollaborationProtos.DocumentContentOperation.Component.Value.InBytes
import com.zoho.shapes.ParagraphProtos.Paragraph
import com.zoho.shapes.PortionProtos.Portion
import com.zoho.shapes.ShapeNodeTypeProtos
import com.zoho.shapes.ShapeNodeTypeProtos.ShapeNodeType.SHAPE
import com.zoho.shapes.ShapeObjectProtos.ShapeObject
import com.zoho.shapes.TextBodyProtos.TextBody
import com.zoho.shapes.editor.renderer.SelectionType
import com.zoho.shapes.editor.renderer.SlideState
import com.zoho.shapes.util.TextBodyUtils
import com.zoho.whiteboard.DocumentProtos.Document.ScreenOrShapeElement
import com.zoho.whiteboardeditor.collaboration.TextConverter
import com.zoho.whiteboardeditor.collaboration.TextData
import com.zoho.whiteboardeditor.collaboration.TextData.CharData

object TextIndexUtil {
    /**
     * Width of one paragraph break in flat offsets. Paragraphs "ab" and "cd" span offsets 0 to 5,
     * with offset 2 before the break and offset 3 at the start of "cd".
     */
    val NEWLINE = 1

    /**
     * Returns one entry per selected shape that has a text body, with the range to act on. An
     * empty shape gets 0..0 and hasText false. A lone shape under a cursor selection gets the live
     * text selection. Any other shape gets its whole text. If any selected element is not a SHAPE
     * the result is empty, even when earlier shapes were already added.
     */
    fun getTextUiComponentData(
        selectedShapesList: List<String>,
        elements: List<ScreenOrShapeElement>,
        slideState: SlideState
    ): List<UIComponentData> {
        val shapesList: MutableList<UIComponentData> = arrayListOf()
        // Once false it stays false, and the loop then clears the list and stops.
        var allShapesAreValidInstance = true
        var hasText = true
        val textSelection = slideState.textSelection
        for (element in selectedShapesList) {
            hasText = true
            val pair = WhiteBoardShapeUtil.getElementWithIndex(elements, element)
            val shapeObject = pair.second as ShapeObject
            allShapesAreValidInstance =
                allShapesAreValidInstance && shapeObject.type == SHAPE
            if (allShapesAreValidInstance) {
                // Shapes without a text body add no entry, so the result can be shorter than
                // selectedShapesList.
                if (shapeObject.type == ShapeNodeTypeProtos.ShapeNodeType.SHAPE
                    && shapeObject.shape.hasTextBody()
                ) {
                    // One paragraph whose first portion has no text or empty text; other portions
                    // of that paragraph are not looked at.
                    val condition1 = shapeObject.shape.textBody.parasCount == 1
                            && shapeObject.shape.textBody.parasList[0].portionsCount > 0
                            && (!shapeObject.shape.textBody.parasList[0].portionsList[0].hasT()
                            || (shapeObject.shape.textBody.parasList[0].portionsList[0].t != null
                            && shapeObject.shape.textBody.parasList[0].portionsList[0].t.length == 0))
                    // One paragraph with no portions at all.
                    val condition2 = shapeObject.shape.textBody.parasCount == 1
                            && shapeObject.shape.textBody.parasList[0].portionsCount == 0
                    if (condition1 || condition2) {
                        // hasText is reset for each shape, so only this empty shape is reported
                        // with hasText false.
                        hasText = false
                        val components = UIComponentData(shapeObject)
                        components.selStart = 0
                        components.selEnd = 0
                        components.hasText = hasText
                        shapesList.add(components)
                    } else {
                        val components = UIComponentData(shapeObject)
                        // Only a single selected shape under a cursor selection takes its indices
                        // from slideState.textSelection as they are.
                        if (selectedShapesList.size == 1 && (slideState.selectionType is SelectionType.Cursor)) {
                            components.selStart = textSelection.startIndex
                            components.selEnd = textSelection.endIndex
                            components.hasText = hasText
                            shapesList.add(components)
                        } else {
                            // Counts the whole text in the shared scheme: paragraphs "ab" and
                            // "cde" give 2 + 1 + 3 = 6, so the range becomes 0..6.
                            var noOfCharInShape = 0
                            for (i in 0 until shapeObject.shape.textBody.parasCount) {
                                val paragraph = shapeObject.shape.textBody.parasList[i]
                                for (j in 0 until paragraph.portionsCount) {
                                    val portion = paragraph.portionsList[j]
                                    val text = TextBodyUtils.getText(portion)
                                    noOfCharInShape += text.length
                                }
                                if (i != shapeObject.shape.textBody.parasCount - 1) {
                                    noOfCharInShape++
                                }
                            }
                            components.selStart = 0
                            components.selEnd = noOfCharInShape
                            components.hasText = hasText
                            shapesList.add(components)
                        }
                    }
                }
            } else {
                // A non-SHAPE element drops all earlier entries too, so the caller gets an empty
                // list rather than a partial one.
                shapesList.clear()
                break
            }
        }
        return shapesList
    }

    /**
     * Adjusts a UIComponentData range before converting it to paragraph and portion positions. A
     * collapsed caret inside a paragraph moves back by one. A range across paragraphs moves its
     * start forward by one when the first paragraph is empty. Everything else passes through
     * unchanged, and the returned textData is always converted from the final startIndex and
     * endIndex.
     */
    fun formatPortionIndex(uiComponentData: UIComponentData): TextIndexData {
        var textBody: TextBody? = null
        val data = TextIndexData()
        if (uiComponentData.hasText) {
            var origTextBody: TextBody? = null
            val start = uiComponentData.selStart
            val end = uiComponentData.selEnd
            if (start == end) {
                if (uiComponentData.shapeObject.type == ShapeNodeTypeProtos.ShapeNodeType.SHAPE) {
                    origTextBody = uiComponentData.shapeObject.shape.textBody
                    textBody = origTextBody
                }
                val startIndex = uiComponentData.selStart
                val endIndex = uiComponentData.selEnd
                // Throws IllegalStateException when the shape is not a SHAPE, since textBody is
                // then still null.
                checkNotNull(textBody)
                val textData = convertToParaPortions(startIndex, endIndex, textBody)
                // Positions left at -1 by the conversion are moved to 0 so the paragraph lookup
                // below stays in range; this textData only locates the paragraph and is not
                // returned.
                if (textData.from != null && textData.from!!.paraNum == -1) {
                    textData.from!!.paraNum = 0
                }
                if (textData.to != null && textData.to!!.paraNum == -1) {
                    textData.to!!.paraNum = 0
                }
                checkNotNull(textData.from)
                if (textData.from!!.portionNum == -1) {
                    textData.from!!.portionNum = 0
                }
                if (textData.to != null && textData.to!!.portionNum == -1) {
                    textData.to!!.portionNum = 0
                }
                // from.paraNum picks the caret's paragraph; firstParaStringBuilder then holds that
                // paragraph's whole text.
                val firstParagraph: Paragraph = textBody.parasList[textData.from!!.paraNum]
                val firstParaStringBuilder = StringBuilder()
                for (j in 0 until firstParagraph.portionsCount) {
                    val portion2: Portion = firstParagraph.portionsList[j]
                    firstParaStringBuilder.append(TextBodyUtils.getText(portion2))
                }
                // Flat offset of the start of the caret's paragraph: the text of all earlier
                // paragraphs plus one NEWLINE for each.
                var textCount = 0
                for (i in 0 until textData.from!!.paraNum) {
                    val paragraph: Paragraph = textBody.parasList[i]
                    for (j in 0 until paragraph.portionsCount) {
                        val portion: Portion = paragraph.portionsList[j]
                        textCount += TextBodyUtils.getText(portion).length
                    }
                    textCount += NEWLINE
                }
                // A caret at the start of its paragraph keeps its index.
                if (uiComponentData.selStart == textCount) {
                    data.startIndex = uiComponentData.selStart
                    data.endIndex = uiComponentData.selStart
                    data.textData = convertToParaPortions(data.startIndex, data.endIndex, textBody)
                } else if (uiComponentData.selStart == textCount + firstParaStringBuilder.length) {
                    data.startIndex = uiComponentData.selStart
                    data.endIndex = uiComponentData.selStart
                    data.textData = convertToParaPortions(data.startIndex, data.endIndex, textBody)
                } else {
                    // A caret inside a paragraph moves back one. With paragraphs "ab" and "cd" and
                    // the caret at 4, the paragraph starts at 3 and ends at 5, so both indices
                    // become 3.
                    data.startIndex = uiComponentData.selStart - 1
                    data.endIndex = uiComponentData.selStart - 1
                    data.textData = convertToParaPortions(data.startIndex, data.endIndex, textBody)
                }
            } else {
                if (uiComponentData.shapeObject.type == ShapeNodeTypeProtos.ShapeNodeType.SHAPE) {
                    origTextBody = uiComponentData.shapeObject.shape.textBody
                }
                val startIndex = uiComponentData.selStart
                val endIndex = uiComponentData.selEnd
                // Throws IllegalStateException for a shape that is not a SHAPE.
                checkNotNull(origTextBody)
                val textData = convertToParaPortions(startIndex, endIndex, origTextBody)
                // When the ends are in different paragraphs, the counts below include one for
                // each break, as in the collapsed case. Every branch except the one where the first
                // paragraph is empty keeps the selection unchanged; that one moves the start
                // forward by one.
                if (textData.from?.paraNum != textData.to?.paraNum) {
                    if (textData.from != null && textData.from!!.paraNum == -1) {
                        textData.from!!.paraNum = 0
                    }
                    if (textData.to != null && textData.to!!.paraNum == -1) {
                        textData.to!!.paraNum = 0
                    }
                    if (textData.from != null && textData.from!!.portionNum == -1) {
                        textData.from!!.portionNum = 0
                    }
                    if (textData.to != null && textData.to!!.portionNum == -1) {
                        textData.to!!.portionNum = 0
                    }
                    val firstParagraph: Paragraph = origTextBody.parasList[textData.from!!.paraNum]
                    val firstParaStringBuilder = StringBuilder()
                    val lastParagraph: Paragraph = origTextBody.parasList[textData.to!!.paraNum]
                    val lastParaStringBuilder = StringBuilder()
                    for (j in 0 until firstParagraph.portionsCount) {
                        val portion2: Portion = firstParagraph.portionsList[j]
                        firstParaStringBuilder.append(TextBodyUtils.getText(portion2))
                    }
                    for (j in 0 until lastParagraph.portionsCount) {
                        val portion2: Portion = lastParagraph.portionsList[j]
                        lastParaStringBuilder.append(TextBodyUtils.getText(portion2))
                    }
                    var textCount = 0
                    for (i in 0 until textData.from!!.paraNum) {
                        val paragraph: Paragraph = origTextBody.parasList[i]
                        for (j in 0 until paragraph.portionsCount) {
                            val portion: Portion = paragraph.portionsList[j]
                            textCount += TextBodyUtils.getText(portion).length
                        }
                        textCount += NEWLINE
                    }
                    // Flat offset of the start of the last selected paragraph, counted the same
                    // way as textCount.
                    var textCount2 = 0
                    for (i in 0 until textData.to!!.paraNum) {
                        val paragraph: Paragraph = origTextBody.parasList[i]
                        for (j in 0 until paragraph.portionsCount) {
                            val portion: Portion = paragraph.portionsList[j]
                            textCount2 += TextBodyUtils.getText(portion).length
                        }
                        textCount2 += NEWLINE
                    }
                    // True when the range starts exactly at the end of its first paragraph or ends
                    // exactly at the start of its last one.
                    if (uiComponentData.selStart == textCount + firstParaStringBuilder.length
                        || uiComponentData.selEnd == textCount2
                    ) {
                        if (firstParaStringBuilder.isNotEmpty()
                            && lastParaStringBuilder.isNotEmpty()
                        ) {
                            data.startIndex = uiComponentData.selStart
                            data.endIndex = uiComponentData.selEnd
                            data.textData =
                                convertToParaPortions(data.startIndex, data.endIndex, origTextBody)
                        } else if (firstParaStringBuilder.isEmpty()
                            && lastParaStringBuilder.isNotEmpty()
                        ) {
                            // With an empty first paragraph, the start steps past that paragraph's
                            // break into the next paragraph.
                            data.startIndex = uiComponentData.selStart + 1
                            data.endIndex = uiComponentData.selEnd
                            data.textData =
                                convertToParaPortions(data.startIndex, data.endIndex, origTextBody)
                        } else if (firstParaStringBuilder.isNotEmpty()
                            && lastParaStringBuilder.isEmpty()
                        ) {
                            data.startIndex = uiComponentData.selStart
                            data.endIndex = uiComponentData.selEnd
                            data.textData =
                                convertToParaPortions(data.startIndex, data.endIndex, origTextBody)
                        } else {
                            data.startIndex = uiComponentData.selStart
                            data.endIndex = uiComponentData.selEnd
                            data.textData =
                                convertToParaPortions(data.startIndex, data.endIndex, origTextBody)
                        }
                    } else {
                        data.startIndex = uiComponentData.selStart
                        data.endIndex = uiComponentData.selEnd
                        data.textData =
                            convertToParaPortions(data.startIndex, data.endIndex, origTextBody)
                    }
                } else {
                    data.startIndex = uiComponentData.selStart
                    data.endIndex = uiComponentData.selEnd
                    data.textData =
                        convertToParaPortions(data.startIndex, data.endIndex, origTextBody)
                }
            }
        } else {
            // A shape reported as having no text keeps its range unchanged, which
            // getTextUiComponentData sets to 0..0.
            var origTextBody: TextBody? = null
            if (uiComponentData.shapeObject.type == ShapeNodeTypeProtos.ShapeNodeType.SHAPE) {
                origTextBody = uiComponentData.shapeObject.shape.textBody
                textBody = origTextBody
            }
            val start = uiComponentData.selStart
            val end = uiComponentData.selEnd
            checkNotNull(textBody)
            data.textData = convertToParaPortions(start, end, textBody)
            data.startIndex = uiComponentData.selStart
            data.endIndex = uiComponentData.selEnd
        }
        return data
    }


    /**
     * Converts the range as given, then reports a start one past selStart while textData stays on
     * the original start; endIndex is not shifted.
     */
    fun portionBasedIndex(uiComponentData: UIComponentData): TextIndexData {
        val data = TextIndexData()
        val start = uiComponentData.selStart
        val end = uiComponentData.selEnd
        val origTextBody: TextBody = uiComponentData.shapeObject.shape.textBody
        data.textData = convertToParaPortions(start, end, origTextBody)
        data.startIndex = uiComponentData.selStart + 1
        data.endIndex = uiComponentData.selEnd
        return data
    }

    /**
     * Splits a selection into one TextIndexData per paragraph it touches, from the start's
     * paragraph to the end's paragraph inclusive. When the shape has portions, each entry has
     * startIndex and endIndex both at its paragraph's flat start offset, and textData covers that
     * paragraph's text. Otherwise a single entry at offset 0 carries the conversion of the whole
     * selection.
     */
    fun paraBasedIndex(uiComponentData: UIComponentData): List<TextIndexData> {
        var origTextBody: TextBody? = null

        if (uiComponentData.shapeObject.type == ShapeNodeTypeProtos.ShapeNodeType.SHAPE) {
            origTextBody = uiComponentData.shapeObject.shape.textBody
        }
        val textDataList: MutableList<TextIndexData> = arrayListOf()
        checkNotNull(origTextBody)
        val paragraphs: List<Paragraph> = origTextBody.parasList
        val textData = convertToParaPortions(uiComponentData.selStart, uiComponentData.selEnd, origTextBody)

        var pos = 0
        var startPos = 0
        var end = 0
        var start = 0

        checkNotNull(textData.from)
        start = textData.from!!.paraNum
        checkNotNull(textData.to)
        end = textData.to!!.paraNum
        // Offset of the first selected paragraph's start. With paragraphs "ab", "cde" and "f" and
        // a selection starting in "cde", startPos is 2 + NEWLINE = 3.
        if (start != 0) {
            for (i in 0..start - 1) {
                val paragraph: Paragraph = paragraphs[i]
                for (j in 0 until paragraph.portionsCount) {
                    val portion: Portion = paragraph.portionsList[j]
                    pos += TextBodyUtils.getText(portion).length
                }
                // +1 is the NEWLINE
                pos += NEWLINE
            }
            startPos = pos
        }
        // Continuing that example to "f": the entry for "cde" sits at 3, then startPos moves by 3
        // plus NEWLINE to 7, where the entry for "f" sits.
        for (i in start..end) {
            val textIndexData = TextIndexData()
            textIndexData.startIndex = startPos
            textIndexData.endIndex = startPos
            if (hasParaPortions(uiComponentData.shapeObject)) {
                if (i >= 0) {
                    val paragraph: Paragraph = paragraphs[i]
                    var paraLength = 0
                    for (j in 0 until paragraph.portionsCount) {
                        val portion: Portion = paragraph.portionsList[j]
                        paraLength += TextBodyUtils.getText(portion).length
                    }
                    // The range runs from the paragraph's start to its end and leaves out the
                    // break that follows.
                    val data = TextConverter.convertToParaPortions(startPos, startPos + paraLength, origTextBody)
                    textIndexData.textData = data
                    textDataList.add(textIndexData)
                    for (j in 0 until paragraph.portionsCount) {
                        val portion: Portion = paragraph.portionsList[j]
                        startPos += TextBodyUtils.getText(portion).length
                    }
                    startPos += NEWLINE
                }
            } else {
                // Without portions, from and to both point at paragraph 0, so this branch adds
                // exactly one entry.
                textIndexData.textData = textData
                textDataList.add(textIndexData)
            }
        }
        return textDataList
    }

    /**
     * True when the text body holds at least one portion in any paragraph; the single-paragraph
     * and multi-paragraph branches give the same answer. Throws IllegalStateException for a null
     * shape or one that is not a SHAPE.
     */
    fun hasParaPortions(shapeObject: ShapeObject?): Boolean {
        var hasParaPortion = false
        var origTextBody: TextBody? = null

        if (shapeObject != null && shapeObject.type == SHAPE) {
            origTextBody = shapeObject.shape.textBody
        }
        checkNotNull(origTextBody)

        if (origTextBody.parasCount > 0) {
            if (origTextBody.parasCount == 1) {
                if (origTextBody.parasList[0].portionsCount > 0) {
                    hasParaPortion = true
                }
            } else {
                var portionCount = 0
                for (i in 0 until origTextBody.parasCount) {
                    portionCount += origTextBody.parasList[i].portionsCount
                }
                if (portionCount > 0) {
                    hasParaPortion = true
                }
            }
        }
        return hasParaPortion
    }

    /**
     * Maps a flat selection range to paragraph, portion and character positions.
     * Without any portion in the first paragraph, both ends point at paragraph 0.
     */
    fun convertToParaPortions(
        selectedIndexStart: Int,
        selectedIndexEnd: Int,
        origTextBody: TextBody
    ): TextData {
        val start = CharData()
        val end = CharData()
        var pos = 0
        val data = TextData()
        val paragraphs: List<Paragraph> = origTextBody.parasList

        // Only a body whose first paragraph has portions is scanned; empty later paragraphs still
        // add their break through pos.
        if ((origTextBody.parasCount > 0) && (origTextBody.parasList[0].portionsCount > 0)) {
            var paraNo = 0
            for (paragraph in paragraphs) {
                var portionNo = 0
                for (portion in paragraph.portionsList) {
                    val textSize = TextBodyUtils.getText(portion)
                    val portionLength = textSize.length

                    // The range is inclusive at both ends, so an offset on the boundary of two
                    // portions in one paragraph matches both and the later one wins. With portions
                    // "ab" and "cd", offset 2 becomes portion 1, character 0. Across paragraphs
                    // the break advances pos, so no overlap arises there.
                    if (selectedIndexStart in pos..pos + portionLength) {
                        start.portionNum = portionNo
                        start.paraNum = paraNo
                        start.chNum = selectedIndexStart - pos
                    }
                    // A collapsed range copies the start on every portion, so the end always
                    // matches the final start.
                    if (selectedIndexStart == selectedIndexEnd) {
                        end.paraNum = start.paraNum
                        end.portionNum = start.portionNum
                        end.chNum = start.chNum
                    } else if (selectedIndexEnd - 1 in pos..pos + portionLength) {
                        end.paraNum = paraNo
                        end.portionNum = portionNo
                        end.chNum = selectedIndexEnd - pos
                    } else if (selectedIndexEnd == pos) {
                        end.paraNum = paraNo
                        end.portionNum = portionNo
                        end.chNum = 0
                        break
                    }

                    pos += portionLength
                    portionNo++
                }
                // Adds NEWLINE for each paragraph break, but not after the last paragraph.
                if (paraNo != paragraphs.size - 1) {
                    pos++
                }
                paraNo++
            }
        } else {
            start.paraNum = 0
            end.paraNum = 0
        }
        data.from = start
        data.to = end
        return data
    }


    /**
     * Builds INSERT components for a typed string, starting at textIndexData.startIndex. Each text
     * piece spans its own length, and each newline is a zero-width insert that still moves the
     * position by one. For "ab\ncd" from 5 this gives "ab" at 5..7, the newline at 7..7 and "cd"
     * at 8..10. Each value is set both as a string and as its UTF-8 bytes.
     */
    fun breakTextandNewline(
        textActionValue: String,
        textIndexData: TextIndexData
    ): ArrayList<Text.Builder> {
        val textBuilderList: ArrayList<Text.Builder> = arrayListOf()
        var textStart = textIndexData.startIndex
        val textArray = split(textActionValue, "\n")
        for (i in textArray.indices) {
            if (textArray[i] != "\n") {
                var text = Text.newBuilder()
                text.at = OperationType.INSERT
                text.si = textStart
                text.ei = textStart + textArray[i].length
                var valueInstance = Value.newBuilder()
                valueInstance.value = textArray[i]
                val valueInBytes = InBytes.newBuilder()
                valueInBytes.value = ByteString.copyFromUtf8(textArray[i])
                valueInstance.setInBytes(valueInBytes)
                text.setValue(valueInstance)
                textBuilderList.add(text)
                textStart += textArray[i].length
            } else if (textArray.size == 1) {
                var text = Text.newBuilder()
                text.at = OperationType.INSERT
                text.si = textStart
                text.ei = textStart
                var valueInstance = Value.newBuilder()
                valueInstance.value = "\n"
                text.setValue(valueInstance)
                var valueInBytes = InBytes.newBuilder()
                valueInBytes.value = ByteString.copyFromUtf8("\n")
                valueInstance.setInBytes(valueInBytes)
                // setValue is repeated after the bytes are added because setting a field from a
                // builder stores what that builder held at the time of the call.
                text.setValue(valueInstance)
                textBuilderList.add(text)
                ++textStart
            }
            // Each "\n" element, unless it is the only element, emits a newline INSERT here with
            // si equal to ei and the position advances by one. For ["ab", "\n", "cd"] the single
            // newline insert therefore comes from this branch, not from the one above.
            if (textArray[i] == "\n" && textArray.size != 1) {
                var text = Text.newBuilder()
                text.at = OperationType.INSERT
                text.si = textStart
                text.ei = textStart
                var valueInstance = Value.newBuilder()
                valueInstance.value = "\n"
                text.setValue(valueInstance)
                var valueInBytes = InBytes.newBuilder()
                valueInBytes.value = ByteString.copyFromUtf8("\n")
                valueInstance.setInBytes(valueInBytes)
                text.setValue(valueInstance)
                textBuilderList.add(text)
                ++textStart
            }
        }
        return textBuilderList
    }

    /**
     * Splits text into the pieces between separators, with each separator found turned into its
     * own "\n" element, so "ab\n\ncd" gives "ab", "\n", "\n", "cd". Empty pieces are not added.
     * Text with no "\n" at all comes back whole as one element, even when it is an empty string.
     */
    fun split(text: String, seperator: String): Array<String> {
        var text = text
        val list = ArrayList<String>()
        if (text.contains("\n")) {
            outer@ while (true) {
                var indexOfSeperator = 0
                // The search always restarts at index 0 of the shortened text. Every match jumps
                // back to the outer loop, so this inner loop does at most one search per pass.
                while (indexOfSeperator != -1 && text.isNotEmpty()) {
                    indexOfSeperator = text.indexOf(seperator, indexOfSeperator)
                    if (indexOfSeperator != -1) {
                        // Text before the separator is split off first, and the separator itself
                        // is then found at index 0 on the next pass.
                        if (indexOfSeperator > 0) {
                            list.add(text.substring(0, indexOfSeperator))
                            text = text.substring(indexOfSeperator)
                        } else {
                            list.add("\n")
                            text = text.substring(indexOfSeperator + seperator.length)
                        }
                        continue@outer
                    }
                }
                // The remainder after the last separator, if any; a trailing newline leaves
                // nothing here.
                if (text.isNotEmpty()) {
                    list.add(text)
                }
                break
            }
        } else {
            list.add(text)
        }
        return list.toTypedArray()
    }

    /**
     * Result of the index methods: adjusted flat offsets, plus the paragraph and portion positions
     * in textData.
     */
    class TextIndexData {
        var startIndex = 0
        var endIndex = 0
        var textData = TextData()
    }

    /**
     * Per-shape selection built by getTextUiComponentData. selStart and selEnd are flat offsets in
     * the shared scheme. hasText defaults to false and is set true for every shape found to have
     * text.
     */
    class UIComponentData(shapeObject: ShapeObject) {
        var shapeObject = shapeObject
        var selStart = 0
        var selEnd = 0
        var hasText = false
    }
}
