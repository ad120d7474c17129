/*
 * Holds the text formatting state the editor's UI reflects: bullet, paragraph alignment, spacing
 * and indent, text box margins and vertical alignment, font style, and a shadow flag. Three copy
 * methods each pull one group of fields from another instance and leave every other field as it
 * was: setParaUIState takes paragraph, text box and bullet fields, setPortionUIState takes font
 * fields, and setTextStyleUIState takes only the shadow flag. Color lists are copied by reference,
 * so after a copy both instances share one list. indentLevel sits in the companion, so all
 * instances share it.
 */
package com.zoho.whiteboardeditor.util

import com.zoho.shapes.ParaStyleProtos
import com.zoho.shapes.util.Constants

class TextUIState {
    //Bullets
    var bulletType: String = "NONE"
    var numBulletSuffix: String = ""
    var numBulletType: ParaStyleProtos.ParaStyle.ListStyle.BulletData.NumberedBullet.NumberedBulletType = ParaStyleProtos.ParaStyle.ListStyle.BulletData.NumberedBullet.NumberedBulletType.NUMERIC
    /**
     * Nullable but starts as an empty string; setParaUIState can still copy a null in from the
     * source.
     */
    var charCode: String? = ""
    var bulletColor: ArrayList<Float> = ArrayList()
    var bulletSize: Int = 100

//horizaontal
    var horizontalCenterAlign: Boolean = true
    var horizontalRightAlign: Boolean = true
    var horizontalLeftAlign: Boolean = true
    var lineSpace = 1.0f
    var beforeParaSpacing: Float = 0f
    var afterParaSpacing: Float = 0f

//    ParaStyle decrease and increase indentation enable disable
    var decreaseIndent: Boolean = true
    var increaseIndent: Boolean = true
    /**
     * Indent values are whole numbers, unlike the Float spacing and margin fields.
     */
    var indentBeforeText = 0
    var specialIndentText : Int = 0
    var decreaseIndentEnabled = true
    var increaseIndentEnabled = true

    //    ParaStyle Special indentation bool and none left top
    var specialIndentBool = true
    var specialIndentType = "NONE"

    //PortionStyle
    var fontWeight = Constants.NORMAL
    var italics: Boolean = true
    var underline: Boolean = true
    var strikeThrough: Boolean = true
    var upperCase: Boolean = true
    var lowerCase: Boolean = true
    var subscript: Boolean = true
    var superscript: Boolean = true
    var fontSize = 18f
    var fontColor = arrayListOf<Float>()
    var fontTypeFace = ""
    var fontVariantState = true

    //    TextBoxStyle
    var textValignTop: Boolean = true
    var textValignMiddle: Boolean = true
    var textValignBottom: Boolean = true
    var textMarginLeft = 0f
    var textMarginTop = 0f
    var textMarginRight = 0f
    var textMarginBottom = 0f

    var hasTextStyleShadow: Boolean = true

    init {
        //Text style
        fontColor.add(0.0f) //sRGBR
        fontColor.add(0.0f) //sRGBG
        fontColor.add(0.0f) //sRGBB

        // Bullet color starts out as the same list instance as the font color
        bulletColor = fontColor
    }

    fun setParaUIState(textUIState: TextUIState) {

        horizontalCenterAlign = textUIState.horizontalCenterAlign
        horizontalRightAlign = textUIState.horizontalRightAlign
        horizontalLeftAlign = textUIState.horizontalLeftAlign
        lineSpace = textUIState.lineSpace
        beforeParaSpacing = textUIState.beforeParaSpacing
        afterParaSpacing = textUIState.afterParaSpacing

        decreaseIndent = textUIState.decreaseIndent
        increaseIndent = textUIState.increaseIndent
        decreaseIndentEnabled = textUIState.decreaseIndentEnabled
        increaseIndentEnabled = textUIState.increaseIndentEnabled
        indentBeforeText = textUIState.indentBeforeText
        specialIndentText = textUIState.specialIndentText
        specialIndentType = textUIState.specialIndentType
        specialIndentBool = textUIState.specialIndentBool

        textMarginLeft = textUIState.textMarginLeft
        textMarginTop = textUIState.textMarginTop
        textMarginRight = textUIState.textMarginRight
        textMarginBottom = textUIState.textMarginBottom
        textValignTop = textUIState.textValignTop
        textValignMiddle = textUIState.textValignMiddle
        textValignBottom = textUIState.textValignBottom

        bulletType = textUIState.bulletType
        numBulletSuffix = textUIState.numBulletSuffix
        numBulletType = textUIState.numBulletType
        charCode = textUIState.charCode
        // Only the reference is copied, so this instance and the source then share one bullet
        // color list, and this bulletColor no longer shares the list with this instance's own
        // fontColor.
        bulletColor = textUIState.bulletColor
        bulletSize = textUIState.bulletSize

    }

    fun setPortionUIState(textUIState: TextUIState) {
        //Font
        fontWeight = textUIState.fontWeight
        italics = textUIState.italics
        underline = textUIState.underline
        strikeThrough = textUIState.strikeThrough
        upperCase = textUIState.upperCase
        lowerCase = textUIState.lowerCase
        subscript = textUIState.subscript
        superscript = textUIState.superscript
        fontSize = textUIState.fontSize
        // Reference copy as with bulletColor; a bulletColor still aliased from init keeps the old
        // font color list.
        fontColor = textUIState.fontColor
        fontTypeFace = textUIState.fontTypeFace
        fontVariantState = textUIState.fontVariantState
    }

    fun setTextStyleUIState(textUIState: TextUIState) {
        // Nothing else in this group is copied.
        hasTextStyleShadow = textUIState.hasTextStyleShadow
    }

    companion object {
        /**
         * Starts at 1 and is shared by every instance; none of the copy methods touch it.
         */
        var indentLevel: Int = 1
    }

}
