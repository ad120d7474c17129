package com.zoho.scanner.cropview.crop.models

/**
 * Class to store the source image metadata - image path and the width and height ratios of the source image
 */
data class SourceImageMetaData(
    var sourceImagePath: String? = null,
    var widthRatio: Float = 0f,
    var heightRatio: Float = 0f
)
