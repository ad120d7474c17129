/*
 * Maps flat character offsets in a text body to paragraph, portion and in-portion positions, and
 * flattens a text body into plain text. Each range overload resolves the start and the end offset
 * separately through getParaPortions. That method walks the paragraphs and portions from the
 * beginning on every call, so the two lookups share no state.
 */
package com.zoho.whiteboardeditor.collaboration;

import com.zoho.collaboration.CollaborationProtos;
import com.zoho.shapes.ParagraphProtos.Paragraph;
import com.zoho.shapes.PortionProtos.Portion;
import com.zoho.shapes.TextBodyProtos.TextBody;

import java.util.List;

public class TextConverter {
    public static TextData convertToParaPortions(CollaborationProtos.DocumentContentOperation.Component.Text aText, TextBody aTextBody) throws Exception {
        int si = aText.getSi();
        int ei = aText.getEi();

        return convertToParaPortions(si, ei, aTextBody);
    }

    /**
     * Joins each portion's text and puts a newline between paragraphs, with none after the last
     * one. Unlike getParaPortions, it counts no character for the start of the first paragraph.
     */
    public static String convertToString(TextBody aTextBody) {
        List<Paragraph> paragraphs = aTextBody.getParasList();
        StringBuilder stringBuilder = new StringBuilder();
        for(int paraIndex = 0; paraIndex < paragraphs.size(); paraIndex++) {
            Paragraph para = paragraphs.get(paraIndex);
            List<Portion> portions = para.getPortionsList();
            for(Portion portion: portions) {
                stringBuilder.append(portion.getT());
            }

            if(paraIndex != paragraphs.size() - 1) {
                stringBuilder.append("\n");
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Counting rule: each paragraph start counts as one character, a line break or field portion
     * counts as one, and a text portion counts its length. Example with one paragraph holding
     * "abc": index 0 lands on the paragraph start and returns only paraNum 0, while index 2 gives
     * portion 0 and chNum 1. An index past the end returns all fields as -1.
     */
    public static TextData.CharData getParaPortions(int aIndex, TextBody aTextBody) throws Exception {
        List<Paragraph> paragraphs = aTextBody.getParasList();

        TextData.CharData charData = new TextData.CharData();
        int itrPara, itrPortion, itrChar;
        itrPara = itrPortion = itrChar = 0;

        for (Paragraph para : paragraphs) {
            List<Portion> portions = para.getPortionsList();
            charData.paraNum = itrPara;

            // Each paragraph start counts as one character
            itrChar++;
            if (itrChar > aIndex) {
                TextData.CharData charData1 = new TextData.CharData();
                charData1.paraNum = itrPara;
                return charData1;
            }

            itrPara++;

            // A paragraph with no portions adds only its start character.
            if (portions == null || portions.size() == 0) {
                continue;
            }

            itrPortion = 0;
            for (Portion portion : portions) {
                if (portion.getType() == Portion.PortionType.LINEBREAK || portion.hasField()) {
                    itrChar++;
                    if (itrChar > aIndex) {
                        // A line break or field can't be split, so chNum stays -1.
                        charData.portionNum = itrPortion;
                        return charData;
                    }
                } else {
                    String portionText = portion.getT();

                    int length = 0;
                    if (portionText != null) {
                        length = portionText.length();
                    }

                    charData.portionNum = itrPortion;

                    itrChar += length;
                    if (itrChar > aIndex) {
                        // itrChar - length is the count before this portion, so subtracting it
                        // from the index gives the offset inside the portion.
                        charData.chNum = aIndex - itrChar + length;
                        return charData;
                    }
                }

                itrPortion++;
            }
        }
        return new TextData.CharData();
    }

    public static TextData convertToParaPortions(int aStartIndex, int aEndIndex, TextBody aTextBody) throws Exception {
        TextData.CharData fromData = getParaPortions(aStartIndex, aTextBody);
        TextData.CharData toData = getParaPortions(aEndIndex, aTextBody);

        TextData textData = new TextData();
        textData.from = fromData;
        textData.to = toData;

        return textData;
    }
}
