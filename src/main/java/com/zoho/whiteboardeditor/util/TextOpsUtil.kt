/*
 * Turns a TextAction, an insert or delete over character indices in a shape's text, into
 * collaboration Component operations and into the resulting TextBody. generateComponentList maps
 * the selection to portion-based indices through TextIndexUtil. It then builds INSERT texts
 * through breakTextandNewline, or per-portion DELETE texts plus newline removals and
 * paragraph-style updates. newTextBodyForTextAction separately converts si/ei into paragraph,
 * portion and character positions through TextConverter and rebuilds the paragraph list from the
 * merged shape object's text body. Both paths split the inserted value with TextIndexUtil.split
 * and treat each "\n" element as a paragraph break; nothing is kept between calls.
 */
package com.zoho.whiteboardeditor.util

import com.google.protobuf.ByteString
import com.googlecode.protobuf.format.JsonFormat.printToString
import com.zoho.collaboration.CollaborationProtos.DocumentContentOperation.Component
import com.zoho.shapes.ParaStyleProtos
import com.zoho.shapes.ParagraphProtos
import com.zoho.shapes.PortionProtos
import com.zoho.shapes.ShapeNodeTypeProtos
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.shapes.TextBodyProtos
import com.zoho.shapes.editor.TextAction
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.shapes.util.TextBodyUtils
import com.zoho.whiteboard.DocumentProtos
import com.zoho.whiteboardeditor.collaboration.TextConverter
import com.zoho.whiteboardeditor.util.WhiteBoardShapeUtil.getElementWithIndex

/**
 * Contains utilities for Text Operations
 */
object TextOpsUtil {

    /**
     * Joins the text of each portion in order, read through TextBodyUtils.getText, so a paragraph
     * with no portions or only empty portions gives "". Callers use this to decide whether a
     * paragraph's existing portions are worth carrying into a rebuilt paragraph.
     */
    private fun getParaText(paragraph : ParagraphProtos.Paragraph) : String{
        val sb = StringBuilder()
        for (portion in paragraph.portionsList){
            sb.append(TextBodyUtils.getText(portion))
        }
        return sb.toString()
    }

    /**
     * True only when TextBodyUtils.getText gives a non-empty string for the portion.
     */
    private fun hasPortionText(portion : PortionProtos.Portion): Boolean {
        return TextBodyUtils.getText(portion).isNotEmpty()
    }

    /**
     * Break the TextAction for multiple paragraphs or for special character
     */
    fun breakTextandNewline(textActionValue:String,textIndexData: TextIndexUtil.TextIndexData) : ArrayList<Component.Text.Builder> {
        // Emits one INSERT Text per split element, in order, with a running index si that starts
        // at textIndexData.startIndex. A text element spans si to si + length and moves si by its
        // length. A "\n" element spans si to si and moves si by one. Example: if split gives
        // ["ab", "\n", "cd"] and startIndex is 5, the results are ab 5..7, newline 7..7 and cd
        // 8..10.
        val textBuilderList = ArrayList<Component.Text.Builder>()

        var si = textIndexData.startIndex
        val split = TextIndexUtil.split(textActionValue,"\n")
        for (i in split.indices){
            if (split[i].equals("\n").not()) {
                val textBuilder = Component.Text.newBuilder()
                textBuilder.at = Component.OperationType.INSERT
                textBuilder.si = si
                textBuilder.ei = si + split[i].length
                // Each insert carries its segment twice: as the plain string and as its UTF-8
                // bytes inside InBytes.
                val value = Component.Value.newBuilder()
                value.value = split[i]
                val inBytes = Component.Value.InBytes.newBuilder()
                inBytes.value = ByteString.copyFromUtf8(split[i])
                value.inBytes = inBytes.build()
                textBuilder.value = value.build()
                textBuilderList.add(textBuilder)
                // si moves by the segment's String.length, so the next element starts right after
                // this one.
                si += split[i].length
            }else if (split.size==1){
                val textBuilder = Component.Text.newBuilder()
                textBuilder.at = Component.OperationType.INSERT
                textBuilder.si = si
                textBuilder.ei = si
                val value = Component.Value.newBuilder()
                value.value ="\n"
                textBuilder.value = value.build()
                val inBytes = Component.Value.InBytes.newBuilder()
                inBytes.value = ByteString.copyFromUtf8("\n")
                value.inBytes = inBytes.build()
                // The value is built again after inBytes is filled, because the earlier build was
                // a snapshot taken without the bytes.
                textBuilder.value = value.build()
                textBuilderList.add(textBuilder)
                si++
            }

            // A newline insert is emitted for each "\n" element when other elements surround it,
            // occupying one index position.
            if (split[i].equals("\n") && split.size != 1){
                val textBuilder = Component.Text.newBuilder()
                textBuilder.at = Component.OperationType.INSERT
                textBuilder.si = si
                textBuilder.ei = si
                val value = Component.Value.newBuilder()
                value.value="\n"
                textBuilder.value = value.build()
                val inBytes = Component.Value.InBytes.newBuilder()
                inBytes.value = ByteString.copyFromUtf8("\n")
                value.inBytes = inBytes.build()
                textBuilder.value = value.build()
                textBuilderList.add(textBuilder)
                si++

            }
        }

        return textBuilderList
    }

    /**
     * Function to generate a Component object for a TextAction
     */
    fun generateComponentList(elementsList : List<DocumentProtos.Document.ScreenOrShapeElement>,textAction: TextAction,parentShape : ShapeObjectProtos.ShapeObject) : List<Component>{
        // Returns one TEXT component for INSERT or DELETE and an empty list for any other opType.
        val components = ArrayList<Component>()

        val elementId = ShapeObjectUtil.getShapeId(parentShape)
        // The path is "2,3,arr:<index>,3", where index is the first value of the pair from
        // getElementWithIndex for the shape's id. For example, index 4 gives "2,3,arr:4,3", and a
        // SHAPE parent extends this to "2,3,arr:4,3,2,4".
        var fields = "2,3,arr:${getElementWithIndex(elementsList,elementId).first},3"

        // Only a SHAPE parent sets textBody. The DELETE branch asserts it non-null, so a delete
        // needs a SHAPE parent.
        var textBody: TextBodyProtos.TextBody? = null
        when(parentShape.type){
            ShapeNodeTypeProtos.ShapeNodeType.SHAPE -> {
                fields+=",2,4"
                textBody = parentShape.shape.textBody
            }
            else -> {}
        }
        val componentBuilder = Component.newBuilder()
        componentBuilder.fields = fields
        componentBuilder.opType = Component.OperationType.TEXT
        // The selection goes in as selStart/selEnd. portionBasedIndex returns the startIndex and
        // the from/to paragraph, portion and character positions that both branches read.
        val data = TextIndexUtil.UIComponentData(parentShape)
        data.selStart = textAction.si
        data.selEnd = textAction.ei
        val textIndexData = TextIndexUtil.portionBasedIndex(data)

        when(textAction.opType){
            Component.OperationType.INSERT -> {
                componentBuilder.opType = Component.OperationType.TEXT
                val value= textAction.value
                // Every insert goes into one component, in the order breakTextandNewline returns
                // them, so each one's indices follow on from the previous one.
                val textBuilders = breakTextandNewline(value, textIndexData)
                for (index in textBuilders.indices){
                    componentBuilder.addText(textBuilders[index].build())
                }
                components.add(componentBuilder.build())
            }
            Component.OperationType.DELETE -> {
                // texts collects DELETE entries. associatedList collects one paragraph-style
                // update per paragraph boundary the range crosses.
                val texts = ArrayList<Component.Text>()
                val associatedList = ArrayList<Component.AssociatedTexts>()
                val otData = textIndexData.textData
                val si = textIndexData.startIndex
                // index is the running document index. It starts at startIndex, moves past each
                // portion and moves by one for each newline.
                var index = si
                for (paraNum in otData.from.paraNum..otData.to.paraNum){
                    val text = textBody!!.getParas(paraNum)
                    // Only the first paragraph starts at from.portionNum and only the last ends at
                    // to.portionNum; paragraphs in between cover every portion.
                    val start = if (paraNum==otData.from.paraNum) otData.from.portionNum else 0
                    val end = if (paraNum==otData.to.paraNum) otData.to.portionNum else (text.portionsCount - 1)
                    for (portionIndex in start..end){
                        val portion = text.getPortions(portionIndex)
                        val stringLength = TextBodyUtils.getText(portion).length
                        val stringBuilder = StringBuilder(TextBodyUtils.getText(portion))
                        // Character bounds inside the portion: only the very first portion of the
                        // range starts at from.chNum and only the very last ends at to.chNum.
                        // Every other portion runs from 0 to its full length.
                        val si1 = if (paraNum==otData.from.paraNum && portionIndex==start) otData.from.chNum else 0
                        val ei1 = if (paraNum==otData.to.paraNum && portionIndex==end) otData.to.chNum else stringBuilder.length
                        // ei is inclusive. For example, index 10, si1 1 and ei1 4 give ei 12,
                        // which covers the three characters at 10, 11 and 12.
                        val ei = index+(ei1-si1)-1
                        val portionBuilder = PortionProtos.Portion.newBuilder()
                        portionBuilder.mergeFrom(portion)
                        // An ei1 beyond the portion's length means the range runs past its text.
                        // Any text from si1 on is deleted, and a "\n" delete follows at the index
                        // just after that text.
                        if (ei1 > stringLength) {
                            var tempIndex = index
                            if (si1 < stringBuilder.length){
                                portionBuilder.t = stringBuilder.subSequence(si1, stringBuilder.length).toString()
                                val deletedText = Component.Text.newBuilder()
                                deletedText.si = index
                                deletedText.ei = index + TextBodyUtils.getText(portionBuilder.build()).length-1
                                tempIndex = index + TextBodyUtils.getText(portionBuilder.build()).length
                                deletedText.at = Component.OperationType.DELETE
                                val value = Component.Value.newBuilder()
                                // deleteData is the JSON form of a copy of the portion whose text
                                // is cut to the removed part, so the portion's properties travel
                                // with the deleted characters.
                                value.deleteData = printToString(portionBuilder.build())
                                deletedText.doNotExtendProps = true
                                deletedText.setValue(value)
                                texts.add(deletedText.build())
                            }
                            val text1 = Component.Text.newBuilder()
                            text1.si = tempIndex
                            text1.ei = tempIndex
                            text1.at = Component.OperationType.DELETE
                            val value1 = Component.Value.newBuilder()
                            value1.deleteData = "\n"
                            text1.setValue(value1)
                            texts.add(text1.build())
                        } else if (si1 != ei1) {
                            portionBuilder.t = stringBuilder.subSequence(si1, ei1).toString()
                            val deletedText = Component.Text.newBuilder()
                            deletedText.doNotExtendProps = true
                            deletedText.si = index
                            deletedText.ei = ei
                            deletedText.at = Component.OperationType.DELETE
                            val value = Component.Value.newBuilder()
                            val p = portionBuilder.build()
                            value.deleteData = printToString(p)
                            deletedText.setValue(value)
                            texts.add(deletedText.build())
                        }
                        // index moves past the rest of the portion from si1 on, whatever ei1 is.
                        index += stringBuilder.length-si1
                    }

                    // Every paragraph except the last ends with a newline. That newline is deleted
                    // at index and paired with a PARA update for the joined paragraph.
                    if (paraNum!=otData.to.paraNum){
                        val text1 = Component.Text.newBuilder()
                        text1.si = index
                        text1.ei = index
                        text1.at = Component.OperationType.DELETE
                        val value1 = Component.Value.newBuilder()
                        value1.deleteData = "\n"
                        text1.setValue(value1)
                        texts.add(text1.build())
                        val associatedText = Component.AssociatedTexts.newBuilder()
                        val text2 = Component.Text.newBuilder()
                        text2.at = Component.OperationType.UPDATE
                        text2.si = index
                        text2.ei = index
                        text2.ut = Component.Text.UpdateType.PARA
                        text2.doNotExtendProps = true
                        val style = ParaStyleProtos.ParaStyle.newBuilder()
                        // The style comes from the paragraph after paraNum in the merged shape's
                        // text body, or from paraNum itself when no paragraph follows. value and
                        // oldValue both hold this same style's JSON.
                        val textBody1 = ShapeObjectUtil.getTextBody(textAction.mergedShapeObject,emptyList(),-1,-1)
                        if (paraNum+1 < textBody1.parasList.size)
                            style.mergeFrom(textBody1.parasList[paraNum+1].style)
                        else
                            style.mergeFrom(textBody1.parasList[paraNum].style)
                        val value2 = Component.Value.newBuilder()
                        value2.value = printToString(style.build())
                        value2.oldValue = printToString(style.build())
                        text2.value = value2.build()
                        associatedText.addTexts(text2)
                        associatedList.add(associatedText.build())
                        // The deleted newline takes one index position.
                        index++
                    }
                }
                // Entries were collected in ascending index order. Reversing puts the highest
                // index first, so when applied in list order each removal leaves the indices of
                // the entries still to come unchanged.
                texts.reverse()
                componentBuilder.addAllText(texts)
                componentBuilder.addAllAssociated(associatedList)
                componentBuilder.opType = Component.OperationType.TEXT
                components.add(componentBuilder.build())
            }
            else -> {
            }
        }

        // Holds at most one component.
        return components
    }

    /**
     * Builds the text body that results from applying the TextAction to the merged shape's text body
     */
    @Throws(Exception::class)
    fun newTextBodyForTextAction(textAction: TextAction): TextBodyProtos.TextBody {
        // Works on a builder copy of the merged shape's text body; textAction's own data is only
        // read. In the branches below, chNum acts as the last character before the position. A
        // portion and character of -1 mark a position with no character before it in that
        // paragraph.
        val textBody = textAction.mergedShapeObject.shape.textBody.toBuilder()
        val data = TextConverter.convertToParaPortions(
            textAction.si, textAction.ei, textAction.mergedShapeObject.shape.textBody
        )
        // A paragraph number of -1 is set to 0, so the paragraph lookups below stay in range.
        data.from.paraNum = if (data.from.paraNum == -1) 0 else data.from.paraNum
        data.to.paraNum = if (data.to.paraNum == -1) 0 else data.to.paraNum
        when(textAction.opType){
            Component.OperationType.INSERT -> {
                val actionText = textAction.mergedShapeObject.shape.textBody
                // An existing body is spliced around the position. A body with no paragraphs is
                // built from the inserted text alone.
                if(actionText.parasList.isNotEmpty()) {
                    textBody.clearParas()
                    // Paragraphs before the insertion paragraph are copied unchanged.
                    for (i in 0..<data.from.paraNum) {
                        textBody.addParas(actionText.getParas(i))
                    }
                    // para keeps the target paragraph's style and other fields but loses its
                    // portions; the inserted segments fill it again.
                    val para = actionText.parasList[data.from.paraNum].toBuilder()
                    para.clearPortions()
                    val texts = TextIndexUtil.split(textAction.value, "\n")
                    // With no portion or character position, the inserted text comes before the
                    // paragraph's existing content. The first segment borrows the first portion's
                    // properties.
                    if (data.from.portionNum == -1 && data.from.chNum == -1) {
                        for ((textIndex, text) in texts.withIndex()) {
                            if (text == "\n") {
                                // Only the true first segment takes this branch, even when later
                                // segments are equal to it.
                                if (textIndex == 0) {
                                    val p = actionText.parasList[data.from.paraNum].portionsList[0].toBuilder()
                                    p.clearT()
                                    para.addPortions(p)
                                    textBody.addParas(para)
                                } else {
                                    // A later segment starts a new paragraph cloned from the last
                                    // paragraph built so far. It keeps that paragraph's style and
                                    // a copy of its last portion with the text cleared.
                                    val p =
                                        textBody.parasList[textBody.parasCount - 1].portionsList[textBody.parasList[textBody.parasCount - 1].portionsCount - 1].toBuilder()
                                    p.clearT()
                                    val para = textBody.parasList[textBody.parasCount - 1].toBuilder()
                                    para.clearPortions()
                                    para.addPortions(p)
                                    textBody.addParas(para)
                                }
                            } else {
                                if (textIndex == 0) {
                                    val p = actionText.parasList[data.from.paraNum].portionsList[0].toBuilder()
                                    p.clearT()
                                    p.setT(text)
                                    para.addPortions(p)
                                    textBody.addParas(para)
                                } else {
                                    val p =
                                        textBody.parasList[textBody.parasCount - 1].portionsList[textBody.parasList[textBody.parasCount - 1].portionsCount - 1].toBuilder()
                                    p.clearT()
                                    p.setT(text)
                                    val para = textBody.parasList[textBody.parasCount - 1].toBuilder()
                                    para.clearPortions()
                                    para.addPortions(p)
                                    textBody.addParas(para)
                                }
                            }
                        }
                        // When the original paragraph has no text, none of its portions are
                        // appended, so no empty portions trail the inserted text.
                        if (getParaText(actionText.parasList[data.from.paraNum]).isNotEmpty()) {
                            // The existing portions of the paragraph follow the inserted text in
                            // the last paragraph of textBody.
                            textBody.parasBuilderList.last()
                                .addAllPortions(actionText.parasList[data.from.paraNum].portionsList)
                        }
                    } else {
                        // True when chNum is the portion's last character, so chNum + 1 equals its
                        // length, as with chNum 4 in "hello". The inserted text is then appended
                        // to that portion without splitting it.
                        if ((data.from.chNum + 1) == TextBodyUtils.getText(actionText.parasList[data.from.paraNum].portionsList[data.from.portionNum]).length ) {
                            // Portions before the insertion portion stay as they were.
                            for (i in 0..<data.from.portionNum) {
                                para.addPortions(actionText.parasList[data.from.paraNum].portionsList[i])
                            }
                            val tempPortion = actionText.parasList[data.from.paraNum].portionsList[data.from.portionNum].toBuilder()
                            for ((textIndex, text) in texts.withIndex()) {
                                if (text=="\n"){
                                    if (textIndex==0){
                                        // A leading newline closes the paragraph with the
                                        // untouched portion, then opens a new paragraph holding an
                                        // empty copy of that portion. addParas builds a snapshot
                                        // of para at call time, so clearing and reusing para
                                        // afterwards does not change the paragraph already added.
                                        para.addPortions(tempPortion)
                                        textBody.addParas(para)
                                        val p = para.portionsList.last().toBuilder()
                                        para.clearPortions()
                                        p.clearT()
                                        para.addPortions(p)
                                        textBody.addParas(para)
                                    }else{
                                        val p = textBody.parasList[textBody.parasCount-1].portionsList[textBody.parasList[textBody.parasCount-1].portionsCount-1].toBuilder()
                                        p.clearT()
                                        val para = textBody.parasList[textBody.parasCount-1].toBuilder()
                                        para.clearPortions()
                                        para.addPortions(p)
                                        textBody.addParas(para)
                                    }
                                }else{
                                    if (textIndex==0){
                                        val temp = TextBodyUtils.getText(tempPortion.build())
                                        // The first text segment is joined onto the portion's own
                                        // text, so "hello" plus "X" becomes "helloX".
                                        tempPortion.setT("$temp$text")
                                        para.addPortions(tempPortion)
                                        textBody.addParas(para)
                                    }else{
                                        // A later text segment replaces the last paragraph, which
                                        // the preceding newline left empty. The replacement holds
                                        // a copy of that paragraph's last portion carrying the
                                        // segment.
                                        val p = textBody.parasList[textBody.parasCount-1].portionsList[textBody.parasList[textBody.parasCount-1].portionsCount-1].toBuilder()
                                        p.clearT()
                                        p.setT(text)
                                        val para = textBody.parasList[textBody.parasCount-1].toBuilder()
                                        para.clearPortions()
                                        para.addPortions(p)
                                        textBody.setParas(textBody.parasCount-1, para)
                                    }
                                }
                            }

                            // Portions after the insertion portion follow the last inserted
                            // segment, so the original tail of the paragraph ends up after the new
                            // text.
                            for (i in data.from.portionNum + 1..<actionText.parasList[data.from.paraNum].portionsCount) {
                                // Portions after the insertion point are appended to the last
                                // paragraph in textBody.
                                textBody.parasBuilderList.last().addPortions(actionText.parasList[data.from.paraNum].portionsList[i])
                            }
                        } else {
                            // When chNum falls inside the portion, the portion is split around the
                            // insertion point.
                            for (i in 0..<data.from.portionNum) {
                                para.addPortions(actionText.parasList[data.from.paraNum].portionsList[i])
                            }
                            val portion = actionText.parasList[data.from.paraNum].portionsList[data.from.portionNum].toBuilder()
                            val stringBuilder = StringBuilder(portion.t)
                            // first keeps characters 0 through chNum and end keeps the rest; for
                            // example, "hello" with chNum 1 gives "he" and "llo".
                            val first = stringBuilder.substring(0, data.from.chNum + 1)
                            val end = stringBuilder.substring(data.from.chNum + 1, stringBuilder.length)
                            for ((textIndex, text) in texts.withIndex()) {
                                if (text=="\n"){
                                    // This mirrors the append case, except the split head first
                                    // stands in for the whole portion.
                                    if (textIndex==0){
                                        portion.clearT()
                                        portion.setT(first)
                                        para.addPortions(portion)
                                        textBody.addParas(para)
                                        val p = para.portionsList.last().toBuilder()
                                        para.clearPortions()
                                        p.clearT()
                                        para.addPortions(p)
                                        textBody.addParas(para)
                                    }else{
                                        val p = textBody!!.parasList[textBody!!.parasCount-1].portionsList[textBody!!.parasList[textBody!!.parasCount-1].portionsCount-1].toBuilder()
                                        p.clearT()
                                        val para = textBody!!.parasList[textBody!!.parasCount-1].toBuilder()
                                        para.clearPortions()
                                        para.addPortions(p)
                                        textBody!!.addParas(para)
                                    }
                                }else{
                                    if (textIndex==0){
                                        portion.clearT()
                                        portion.setT(first+text)
                                        para.addPortions(portion)
                                        textBody.addParas(para)
                                    }else{
                                        val p = textBody.parasList[textBody.parasCount-1].portionsList[textBody.parasList[textBody.parasCount-1].portionsCount-1].toBuilder()
                                        p.clearT()
                                        p.setT(text)
                                        val para = textBody.parasList[textBody.parasCount-1].toBuilder()
                                        para.clearPortions()
                                        para.addPortions(p)
                                        textBody.setParas(textBody.parasCount-1, para)
                                    }
                                }
                            }
                            // After every segment, the split-off tail is appended to the last
                            // portion of the last paragraph. Trace "hello" with chNum 1 and value
                            // "X\nY" split as ["X", "\n", "Y"]: "heX" is added, then an empty
                            // paragraph that "Y" replaces, and the tail makes it "Yllo".
                            val p = textBody.parasList.last().toBuilder().portionsList.last()
                            val temp = StringBuilder(TextBodyUtils.getText(p))
                            // The edit goes through parasBuilderList and portionsBuilderList, so
                            // it changes textBody's own nested builders in place.
                            textBody.parasBuilderList[textBody.parasCount-1].portionsBuilderList[textBody.parasList[textBody.parasCount-1].portionsCount-1].clearT()
                            textBody.parasBuilderList[textBody.parasCount-1].portionsBuilderList[textBody.parasList[textBody.parasCount-1].portionsCount-1].setT(temp.append(end).toString())
                            for (i in data.from.portionNum + 1..<actionText.parasList[data.from.paraNum].portionsCount) {
                                // Portions following the split portion are appended to the last
                                // paragraph in textBody.
                                textBody.parasBuilderList.last().addPortions(actionText.parasList[data.from.paraNum].portionsList[i])
                            }
                        }
                    }
                    // Paragraphs after to.paraNum are copied unchanged.
                    for (i in data.to.paraNum + 1..<textAction.mergedShapeObject.shape.textBody.parasList.size) {
                        textBody.addParas(textAction.mergedShapeObject.shape.textBody.parasList[i])
                    }
                }else{
                    // In an empty body, the new paragraph takes the first list style when there is
                    // one, and each new portion takes that style's defPrProps.
                    val para = ParagraphProtos.Paragraph.newBuilder()
                    if (actionText.listStylesList.isNotEmpty()){
                        para.mergeStyle(actionText.listStylesList[0])
                    }
                    textBody.clearParas()
                    val texts = TextIndexUtil.split(textAction.value,"\n")
                    for ((textIndex, text) in texts.withIndex()){
                        if (text=="\n"){
                            if (textIndex==0){
                                var portion = PortionProtos.Portion.newBuilder()
                                portion.mergeProps(para.style.defPrProps)
                                para.addPortions(portion)
                                textBody.addParas(para)
                            }else{
                                var p = textBody.parasList[textBody.parasCount-1].portionsList[textBody.parasList[textBody.parasCount-1].portionsCount-1].toBuilder()
                                p.clearT()
                                val para = textBody.parasList[textBody.parasCount-1].toBuilder()
                                para.clearPortions()
                                para.addPortions(p)
                                textBody.addParas(para)
                            }
                        }else{
                            if (textIndex==0){
                                var p = PortionProtos.Portion.newBuilder()
                                p.mergeProps(para.style.defPrProps)
                                p.setT(text)
                                para.addPortions(p)
                                textBody.addParas(para)
                            }else{
                                var p = textBody.parasList[textBody.parasCount-1].portionsList[textBody.parasList[textBody.parasCount-1].portionsCount-1].toBuilder()
                                p.clearT()
                                p.setT(text)
                                val para = textBody.parasList[textBody.parasCount-1].toBuilder()
                                para.clearPortions()
                                para.addPortions(p)
                                // When the only paragraph so far is the empty one from a leading
                                // newline, the text is added as a second paragraph instead of
                                // replacing it. This keeps the blank line, so "\nX" gives "" then
                                // "X".
                                if (getParaText(textBody.parasList[textBody.parasCount-1]).isEmpty() && textBody.parasCount == 1) {
                                    textBody.addParas(para)
                                } else {
                                    textBody.setParas(textBody.parasCount-1,para)
                                }
                            }
                        }
                    }
                }
            }
            Component.OperationType.DELETE -> {
                // si/sp/sc are the start paragraph, portion and character; ei/ep/ec are the end
                // ones. The start text is kept through sc and the end text is kept from ec + 1.
                var si = data.from.paraNum
                var sp = data.from.portionNum
                var sc = data.from.chNum
                var ei = data.to.paraNum
                var ep = data.to.portionNum
                var ec = data.to.chNum
                textBody.clearParas()
                // Across paragraphs, the start and end paragraphs merge into one. For example,
                // "abc" and "defg" with start (0,0,1) and end (1,0,2) give "abg".
                if (si!=ei ){

                    // Paragraphs before the start are copied unchanged.
                    for (i in 0..<si){
                        textBody.addParas(textAction.mergedShapeObject.shape.textBody.parasList[i])
                    }
                    val para = textAction.mergedShapeObject.shape.textBody.parasList[si].toBuilder()
                    para.clearPortions()

                    // paraLoop always exits on its first pass; it only decides what the start
                    // paragraph keeps.
                    paraLoop@ while (true) {
                        if (sp==-1 && sc==-1)
                            break@paraLoop

                            // When the start is the last character of the last portion, the whole
                            // start paragraph is kept, provided it has text.
                            if ((sp == (textAction.mergedShapeObject.shape.textBody.parasList[si].portionsCount-1)) && ((TextBodyUtils.getText(textAction.mergedShapeObject.shape.textBody.parasList[si].portionsList[sp]).length-1) == sc)) {
                                if ((textAction.mergedShapeObject.shape.textBody.parasList[si].portionsCount > 0) && (getParaText(textAction.mergedShapeObject.shape.textBody.parasList[si]).isNotEmpty())) {
                                    para.addAllPortions(textAction.mergedShapeObject.shape.textBody.parasList[si].portionsList)
                                }
                                break@paraLoop
                            }


                        for (i in 0..<sp){
                            para.addPortions(textAction.mergedShapeObject.shape.textBody.parasList[si].portionsList[i])
                        }
                        // This compares against data.from.chNum, which equals sc here. The whole
                        // portion is kept when sc is its last character; otherwise it is cut to
                        // characters 0 through sc, so "hello" with sc 1 keeps "he".
                        if((TextBodyUtils.getText(textAction.mergedShapeObject.shape.textBody.parasList[si].portionsList[sp]).length-1) == data.from.chNum){
                            para.addPortions(textAction.mergedShapeObject.shape.textBody.parasList[si].portionsList[sp])
                        }
                        else{
                            val ppp = textAction.mergedShapeObject.shape.textBody.parasList[si].portionsList[sp].toBuilder()
                            ppp.setT(TextBodyUtils.getText(ppp.build()).subSequence(0,sc+1).toString())
                            para.addPortions(ppp)
                        }

                        break@paraLoop

                    }

                    // No end position inside the last paragraph; its text decides whether its
                    // portions join the merged paragraph.
                    if (ep==-1 && ec==-1){
                        if (getParaText(textAction.mergedShapeObject.shape.textBody.parasList[ei]).isNotEmpty()){
                            para.addAllPortions(textAction.mergedShapeObject.shape.textBody.parasList[ei].portionsList)
                        }
                        textBody.addParas(para)
                    }
                    else {
                        // The end portion keeps only the characters after ec, so "defg" with ec 2
                        // keeps "g". When ec is its last character, the portion is dropped.
                        if ((TextBodyUtils.getText(textAction.mergedShapeObject.shape.textBody.parasList[ei].portionsList[ep]).length - 1) != ec) {
                            val ppp = textAction.mergedShapeObject.shape.textBody.parasList[ei].portionsList[ep].toBuilder()
                            ppp.setT(
                                TextBodyUtils.getText(ppp.build()).substring(
                                    (ec + 1),
                                    TextBodyUtils.getText(textAction.mergedShapeObject.shape.textBody.parasList[ei].portionsList[ep]).length
                                )
                            )
                            para.addPortions(ppp)

                        }
                        // The end paragraph's remaining portions join the merged paragraph.
                        for (i in ep + 1..<textAction.mergedShapeObject.shape.textBody.parasList[ei].portionsCount) {
                            para.addPortions(textAction.mergedShapeObject.shape.textBody.parasList[ei].portionsList[i])

                        }
                        textBody.addParas(para)
                    }
                    // Paragraphs after the end paragraph are copied unchanged.
                    for (i in ei+1..<textAction.mergedShapeObject.shape.textBody.parasCount){
                        textBody.addParas(textAction.mergedShapeObject.shape.textBody.parasList[i])
                    }
                }
                else{
                    // The whole range lies in one paragraph.
                    for (i in 0 until si){
                        textBody.addParas(textAction.mergedShapeObject.shape.textBody.parasList[i])
                    }

                    val para = textAction.mergedShapeObject.shape.textBody.parasList[si].toBuilder()
                    para.clearPortions()

                    // A start of -1 is treated as portion 0, character 0.
                    if(sp==-1)
                        sp=0
                    if (sc==-1)
                        sc=0
                    if(sp==ep) {

                        for (i in 0..<sp) {
                            para.addPortions(textAction.mergedShapeObject.shape.textBody.parasList[si].portionsList[i])
                        }
                        // In one portion, StringBuilder.delete(sc, ec) removes characters sc
                        // through ec - 1, so "hello" with sc 1 and ec 3 gives "hlo". When ec - sc
                        // equals the portion's length, the portion is dropped.
                        if (ec - sc != TextBodyUtils.getText(textAction.mergedShapeObject.shape.textBody.parasList[si].portionsList[sp]).length) {
                            val ppp = textAction.mergedShapeObject.shape.textBody.parasList[si].portionsList[sp].toBuilder()
                            val stringBuilder = StringBuilder(TextBodyUtils.getText(ppp.build()))
                            stringBuilder.delete(sc, ec )
                            ppp.setT(stringBuilder.toString())
                            para.addPortions(ppp)
                        }
                        for (i in ep+1..<textAction.mergedShapeObject.shape.textBody.parasList[si].portionsCount) {
                            para.addPortions(textAction.mergedShapeObject.shape.textBody.parasList[si].portionsList[i])
                        }
                        textBody.addParas(para)
                    }
                    else{
                        // Portions before sp are copied. Portions strictly between sp and ep are
                        // never added, so they are removed.
                        for (i in 0..<sp){
                            para.addPortions(textAction.mergedShapeObject.shape.textBody.parasList[si].portionsList[i])
                        }
                        for (i in sp..<ep+1){
                            if (i==sp &&  sc != (TextBodyUtils.getText(textAction.mergedShapeObject.shape.textBody.parasList[si].portionsList[i]).length-1)){
                                // A start position of -1 removes the whole start portion, so
                                // nothing is added.
                                if (data.from.chNum != -1){
                                    val ppp = textAction.mergedShapeObject.shape.textBody.parasList[si].portionsList[i].toBuilder()
                                    val stringBuilder = StringBuilder(TextBodyUtils.getText(textAction.mergedShapeObject.shape.textBody.parasList[si].portionsList[i]))
                                    stringBuilder.delete(sc + 1, TextBodyUtils.getText(textAction.mergedShapeObject.shape.textBody.parasList[si].portionsList[i]).length )
                                    ppp.setT(stringBuilder.toString())
                                    para.addPortions(ppp)
                                }
                                continue
                            }
                            else if(i==sp && sc == (TextBodyUtils.getText(textAction.mergedShapeObject.shape.textBody.parasList[si].portionsList[i]).length-1)){
                                para.addPortions(textAction.mergedShapeObject.shape.textBody.parasList[si].portionsList[i])
                                continue
                            }
                            // Characters up to and including ec are removed from the end portion;
                            // a portion deleted to its full length is dropped.
                            if (i==ep &&  ec != TextBodyUtils.getText(textAction.mergedShapeObject.shape.textBody.parasList[si].portionsList[i]).length-1)
                            {
                                val ppp = textAction.mergedShapeObject.shape.textBody.parasList[si].portionsList[i].toBuilder()
                                val stringBuilder = StringBuilder(TextBodyUtils.getText(textAction.mergedShapeObject.shape.textBody.parasList[si].portionsList[i]))
                                stringBuilder.delete(0,ec+1)
                                ppp.setT(stringBuilder.toString())
                                para.addPortions(ppp)
                            }
                        }
                        // Portions after the end portion stay as they were.
                        for (i in ep+1..<textAction.mergedShapeObject.shape.textBody.parasList[si].portionsCount) {
                            para.addPortions(textAction.mergedShapeObject.shape.textBody.parasList[si].portionsList[i])
                        }
                        textBody.addParas(para)
                    }
                    // Here ei equals si, so this copies the paragraphs after the edited one.
                    for (i in ei+1..<textAction.mergedShapeObject.shape.textBody.parasCount){
                        textBody.addParas(textAction.mergedShapeObject.shape.textBody.parasList[i])
                    }

                }
            }
            else -> {}
        }
        // For any other opType the builder copy is never cleared, so the merged shape's text body
        // comes back unchanged.
        return textBody.build()
    }
}
