/*
 * Bundles project data, UI state and an edit type into one immutable record compared field by
 * field.
 */
package com.zoho.whiteboardeditor.delta

import com.zoho.whiteboard.build.ProjectDataProtos
import com.zoho.whiteboardeditor.deltahandler.model.UiState

data class CompositeDeltaData(
    val projectData: ProjectDataProtos.ProjectData,
    val uiState: UiState,
    val editType: EDIT_TYPE
)
