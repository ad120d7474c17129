/*
 * Picture properties: a dimension that starts as the proto default instance, plus a fresh metadata
 * object.
 */
package com.zoho.whiteboardeditor.model

import com.zoho.common.DimensionProtos

import java.io.Serializable

class PicProperties : Serializable {

    var dimension: DimensionProtos.Dimension = DimensionProtos.Dimension.getDefaultInstance()
    var picMetaDetails = PicMetaDetails()
}
