/*
 * Clip dependent that pairs a file id, empty by default, with picture properties; the type
 * defaults to PICT.
 */
package com.zoho.whiteboardeditor.model

import java.io.Serializable

class Dependent : Serializable {

    var type = DependentType.PICT
    var fileId = ""
    var pictureProps = PicProperties()

}
