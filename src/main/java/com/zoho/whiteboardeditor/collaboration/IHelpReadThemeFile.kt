/*
 * Declares how a theme's document data is looked up by its theme id.
 */
package com.zoho.whiteboardeditor.collaboration

import com.zoho.whiteboard.build.DocumentDataProtos

public interface IHelpReadThemeFile {

    public fun getThemeDocumentData(themeId: String): DocumentDataProtos.DocumentData?

}
