/*
 * Extracts the text that lies between two character offsets in each selected single-shape element.
 * It returns both a structured clip and the plain copied text. For each shape, TextIndexUtil turns
 * the offsets into paragraph, portion and character positions. The code then walks every portion
 * between those positions and trims the first and last portions to the selected characters. Frames
 * and unresolved ids are skipped. Plain text builds up across all shapes, but the clip's type and
 * lists are reassigned on every paragraph, so the clip matches the last shape processed.
 */
package com.zoho.whiteboardeditor.util

import com.zoho.shapes.ParagraphProtos.Paragraph
import com.zoho.shapes.PortionProtos.Portion
import com.zoho.whiteboardeditor.model.ParaNode
import com.zoho.whiteboardeditor.model.PortionNode
import com.zoho.whiteboardeditor.model.TextClips
import com.zoho.whiteboardeditor.model.TextType
import com.zoho.whiteboardeditor.model.text
import com.zoho.whiteboardeditor.renderer.elementInfo.Element

object ClipBoardUtil {
    fun getTextClipsForCutandCopyText(
        selectedShapesList: Set<String>,
        elementsMap: Map<String, Element>,
        currentSpaceId: String,
        startIndex: Int,
        endIndex: Int
    ): Pair<TextClips, StringBuilder> {
        var utilData: TextIndexUtil.UIComponentData
        val copiedText = StringBuilder()
        val textClips = TextClips()

        for (shapeId in selectedShapesList) {
            val element = WhiteBoardShapeUtil.getElementById(elementsMap, shapeId, currentSpaceId)
            if (element is Element.SingleShapeObject) {
                val shapeObject = element.shapeObject
                val textBody = shapeObject.shape.textBody

                // The same start and end offsets are applied to every selected shape.
                utilData = TextIndexUtil.UIComponentData(shapeObject)
                utilData.selStart = startIndex
                utilData.selEnd = endIndex

                val textData = TextIndexUtil.portionBasedIndex(utilData).textData
                // A selection that spans paragraphs is clipped as styled paragraph nodes; one
                // inside a single paragraph is clipped as bare portions.
                val textType = if (textData!!.from!!.paraNum != textData.to!!.paraNum) {
                    TextType.PARA
                } else {
                    TextType.PORTION
                }
                val paraNodeList = arrayListOf<ParaNode>()

                // The range is inclusive: with from.paraNum 0 and to.paraNum 2, paragraph 0 runs
                // from from.portionNum to its last portion, paragraph 1 takes all of its portions,
                // and paragraph 2 runs from portion 0 to to.portionNum.
                for (paraIndex in textData.from!!.paraNum..textData.to!!.paraNum) {
                    val portionNodes = arrayListOf<PortionNode>()
                    val startPortionIndex =
                        if (paraIndex == textData.from!!.paraNum) {
                            textData.from!!.portionNum
                        } else {
                            0
                        }

                    val endPortionIndex =
                        if (paraIndex == textData.to!!.paraNum) {
                            textData.to!!.portionNum
                        } else {
                            textBody.getParas(paraIndex).portionsCount - 1
                        }

                    val paraStyleBuilder = Paragraph.newBuilder()

                    for (portionIndex in startPortionIndex..endPortionIndex) {

                        val portionNode = PortionNode()
                        val portion = textBody.getParas(paraIndex).getPortions(portionIndex)

                        var startCh = 0
                        // By default the whole portion is taken; only the boundary portions are
                        // narrowed below.
                        var endCh = portion.text.length

                        if (paraIndex == textData.from!!.paraNum &&
                            portionIndex == textData.from!!.portionNum
                        ) {
                            startCh = textData.from!!.chNum
                        }

                        if (paraIndex == textData.to!!.paraNum &&
                            portionIndex == textData.to!!.portionNum
                        ) {
                            endCh = textData.to!!.chNum
                        }
                        // a selection end past the portion text covers the paragraph break
                        if (endCh > portion.text.length) {
                            // Pulling the end back keeps substring inside the text. Setting a
                            // style on the builder only marks that a newline is owed after this
                            // paragraph.
                            endCh -= 1
                            paraStyleBuilder.style = textBody.getParas(textData.from!!.paraNum).style
                        }

                        // Line breaks are copied as a newline whatever the character bounds are.
                        // Other portions are kept only when at least one character is selected;
                        // for example, startCh 3 and endCh 3 adds nothing.
                        if (!portion.hasType() || portion.type != Portion.PortionType.LINEBREAK) {
                            if (startCh != endCh) {
                                portionNode.portion = portion.toBuilder()
                                    .setT(portion.text.substring(startCh, endCh))
                                    .build()
                                portionNodes.add(portionNode)
                            }
                        } else if (portion.hasType() && portion.type == Portion.PortionType.LINEBREAK) {
                            portionNode.portion = portion.toBuilder().setT("\n").build()
                            portionNodes.add(portionNode)
                        }
                    }
                    if (textType == TextType.PARA) {
                        val paraNode = ParaNode()
                        val para = Paragraph.newBuilder()
                        for (portionNode in portionNodes) {
                            para.addPortions(portionNode.portion)
                        }
                        // The clip carries the source paragraph's style along with the trimmed
                        // portions.
                        para.style = textBody.getParas(paraIndex).style
                        paraNode.para = para.build()
                        paraNodeList.add(paraNode)
                        for (portion in paraNode.para!!.portionsList) {
                            copiedText.append(portion.text)
                        }
                    } else {
                        for (portionNode in portionNodes) {
                            copiedText.append(portionNode.portion!!.t)
                        }
                    }
                    // paraStyleBuilder is created fresh for each paragraph, so the newline follows
                    // only a paragraph whose selected end ran past its text.
                    if (paraStyleBuilder.hasStyle()) {
                        copiedText.append("\n")
                    }
                    textClips.textType = textType
                    if (textType == TextType.PARA) {
                        textClips.para = paraNodeList
                    } else {
                        textClips.portionNode = portionNodes
                    }

                }
            }
        }
        // The copied text holds every shape's selection in order, with no separator between
        // shapes.
        return Pair(textClips, copiedText)
    }
}
