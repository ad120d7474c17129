package com.zoho.shapes.util;

import com.zoho.shapes.ParaStyleProtos;
import com.zoho.shapes.ParagraphProtos;
import com.zoho.shapes.PortionPropsProtos;
import com.zoho.shapes.PortionProtos;
import com.zoho.shapes.TextBodyProtos;

import java.util.List;

public class TextStyleUtil {


    /*
    * Get the paraStyle value merged with the list style of the same level otherwise return the paragraph's paraStyle value
    * @metaParagraphValue - Current paragraph value
    * @textBody - Backend protobuf value
    * @return - ParaStyle value
    *
    * */
    public static ParaStyleProtos.ParaStyle getConsolidatedParaStyle(ParagraphProtos.Paragraph.Builder metaParagraphValue, TextBodyProtos.TextBody textBody) {
        ParaStyleProtos.ParaStyle.Builder paraStyle = metaParagraphValue.getStyle().toBuilder();
        List<ParaStyleProtos.ParaStyle> lineStyleList = textBody.getListStylesList();

        // Paragraphs and list styles without a level are treated as level 1.
        int currentLevel = paraStyle.hasLevel() ? paraStyle.getLevel() : 1;
        for (ParaStyleProtos.ParaStyle listStyle : lineStyleList) {

            int listStyleLevel = listStyle.hasLevel() ? listStyle.getLevel() : 1;

            if (listStyleLevel == currentLevel) {
                // Only the first list style with a matching level is merged.
                TextMergeUtil.customMerge(paraStyle, listStyle);
                return paraStyle.build();
            }
        }
        return paraStyle.build();
    }

    /*
    * Get the portionProps value merged with the default portionProps of the paragraph and its list style level
    * @portion - Portion value from backend
    * @textBody - Backend protobuf value
    * @paraIndex - Index for current paragraph value
    * @returns - PortionProps value
    * */
    public static PortionPropsProtos.PortionProps getConsolidatedPortionProps(PortionProtos.Portion portion, TextBodyProtos.TextBody textBody, int paraIndex) {

        PortionPropsProtos.PortionProps.Builder backendPortionProps = portion.getProps().toBuilder();
        PortionPropsProtos.PortionProps.Builder defaultPortionProps = getDefaultPortionProps(textBody, paraIndex);
        // The portion's own props take priority over the paragraph and list-level defaults.
        TextMergeUtil.customMerge(backendPortionProps, defaultPortionProps.build());
        return backendPortionProps.build();
    }

    private static PortionPropsProtos.PortionProps.Builder getDefaultPortionProps(TextBodyProtos.TextBody textBody, int paraIndex) {

        // paraIndex must be a valid paragraph index or getParas throws.
        PortionPropsProtos.PortionProps.Builder defaultPortionProps = textBody.getParas(paraIndex).getStyle().getDefPrProps().toBuilder();
        List<ParaStyleProtos.ParaStyle> listStyle = textBody.getListStylesList();
        int level = textBody.getParas(paraIndex).getStyle().hasLevel() ? textBody.getParas(paraIndex).getStyle().getLevel() : 1;
        for (ParaStyleProtos.ParaStyle pStyle : listStyle) {
            int pStyleLevel = pStyle.hasLevel() ? pStyle.getLevel() : 1;
            if (pStyleLevel == level) {
                PortionPropsProtos.PortionProps defProps = pStyle.getDefPrProps();
                // Paragraph defaults take priority over the list style defaults at the same level.
                TextMergeUtil.customMerge(defaultPortionProps, defProps);
                break;
            }
        }
        return defaultPortionProps;
    }
}
