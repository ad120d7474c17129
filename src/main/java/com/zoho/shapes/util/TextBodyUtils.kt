package com.zoho.shapes.util

import com.zoho.shapes.ParaStyleProtos
import com.zoho.shapes.ParagraphProtos
import com.zoho.shapes.PortionProtos
import com.zoho.shapes.TextBodyProtos

object TextBodyUtils {

    /**
     * A line break portion reads as "\n"; otherwise the set text, or "" when none is set.
     */
    fun getText(portion: PortionProtos.Portion): String {
        return if (portion.hasType() && portion.type == PortionProtos.Portion.PortionType.LINEBREAK) "\n"
        else if (portion.hasT()) portion.t else ""
    }

    fun getParaText(para: ParagraphProtos.Paragraph): String {
        return para.portionsList.joinToString("") { getText(it) }
    }

    fun convertToString(textBody: TextBodyProtos.TextBody): String {
        return textBody.parasList.joinToString("\n") { getParaText(it) }
    }

    /** Length of the text body's text, paragraphs joined by a line break. */
    fun getTextLength(textBody: TextBodyProtos.TextBody): Int = convertToString(textBody).length

    /**
     * True only for a bullet whose type is set to something other than NONE.
     */
    fun hasBullet(paraStyle: ParaStyleProtos.ParaStyle): Boolean {
        return paraStyle.hasListStyle() && paraStyle.listStyle.hasBullet() && paraStyle.listStyle.bullet.hasType()
                && paraStyle.listStyle.bullet.type != ParaStyleProtos.ParaStyle.ListStyle.BulletData.BulletType.NONE
    }
}
