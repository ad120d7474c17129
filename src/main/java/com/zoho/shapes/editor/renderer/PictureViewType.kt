/*
 * Tells whether a picture is shown normally or cropped; crop mode carries an optional preset plus
 * two positions, fakePicturePosition and cropPicturePosition.
 */
package com.zoho.shapes.editor.renderer

import com.zoho.shapes.PresetProtos

sealed class PictureViewType {
    object NormalMode : PictureViewType()
    data class CropMode(val cropData: CropData) : PictureViewType()

    data class CropData(
        val preset: PresetProtos.Preset? = null,
        val fakePicturePosition: CropPosition = CropPosition(),
        val cropPicturePosition: CropPosition = CropPosition()
        )

    /**
     * All fields default to null, so a field left unset stays distinct from zero or false.
     */
    data class CropPosition(
        val flipH : Boolean? = null,
        val flipV : Boolean? = null,
        val left : Float? = null,
        val top  : Float? = null,
        val width : Float? = null,
        val height : Float? = null
    )
}
