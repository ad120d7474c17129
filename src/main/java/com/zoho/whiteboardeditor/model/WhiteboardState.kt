/*
 * Holds an immutable snapshot of the editor: loaded project data, slide state, edit mode,
 * selection mode, bottom menu and undo/redo flags. Lookups find the current space by matching the
 * slide state's current slide id against the project's document datas, then read that document's
 * elements. Every element and selection query rebuilds the element map from that space, and all of
 * them expect project data loaded as content. Context extensions give the location of the
 * clipboard file under the app's files directory.
 */
package com.zoho.whiteboardeditor.model

import android.content.Context
import java.io.File
import com.zoho.shapes.GraphicFrameProtos.GraphicFrame.GraphicObject.GraphicObjectType
import com.zoho.shapes.PictureValueProtos.PictureValue
import com.zoho.shapes.ShapeNodeTypeProtos.ShapeNodeType
import com.zoho.shapes.ShapeObjectProtos.ShapeObject
import com.zoho.shapes.editor.renderer.SlideState
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.whiteboard.DocumentProtos.Document.ScreenOrShapeElement
import com.zoho.whiteboard.build.DocumentDataProtos
import com.zoho.whiteboard.build.ProjectDataProtos
import com.zoho.whiteboardeditor.renderer.elementInfo.Element
import com.zoho.whiteboardeditor.util.LCE
import com.zoho.whiteboardeditor.util.UrlUtils
import com.zoho.whiteboardeditor.util.WhiteBoardShapeUtil

/**
 * Changes are made through copy(). The defaults start in selection mode with single-shape
 * selection, no bottom menu, and undo and redo turned off.
 */
data class WhiteboardState(
    val projectId: String,
    val projectData: LCE<ProjectDataProtos.ProjectData>,
    val slideState: SlideState,
    val shapeInsertPosition: Float = 150f,
    val currentEditState: CurrentEditState = CurrentEditState.Selection,
    val shapeSelectionType: ShapeSelectionType = ShapeSelectionType.SingleShapeSelectionMode,
    val visibleBottomMenu: VisibleBottomMenu = None,
    val isUndoEnabled: Boolean = false,
    val isRedoEnabled: Boolean = false,

    ) {
    /**
     * Returns -1 when the data is not LCE.Content or when no document id equals the current slide
     * id.
     */
    private fun getSpaceIndexInDatasList(): Int {
        return if (projectData is LCE.Content) {
            val spaceId = slideState.currentSlideID
            val docDatas = projectData.data.docDatasList
            docDatas.indexOfFirst { it.document.id == spaceId }
        } else -1
    }

    /**
     * Indexes straight with that position, so it throws unless content is loaded and a document
     * matches the current slide id.
     */
    fun getCurrentSpace(): DocumentDataProtos.DocumentData {
        return projectData.projectData().docDatasList[getSpaceIndexInDatasList()]
    }

    /**
     * Rebuilds the whole element map on every call, and the !! throws if the slide state has no
     * current slide id.
     */
    fun getElementById(elementId: String): Element {
        val elementsMap = getElementsMap()
        return WhiteBoardShapeUtil.getElementById(
            elementsMap,
            elementId, slideState.currentSlideID!!
        )
    }

    /**
     * Only OBJECT elements are keyed, by shape id, so a repeated id keeps the later element. The
     * stored index is the element's position in the full elements list and counts skipped
     * non-object entries. With updateImageUrls set, each user-defined picture is replaced by a
     * copy whose url points at the server's image view, built from the association key and the
     * project id.
     */
    fun getElementsMap(updateImageUrls: Boolean = false): Map<String, Element> {
        projectData.projectData()
        val document = getCurrentSpace()

        val elementsMap = mutableMapOf<String, Element>()
        document.document.elementsList.forEachIndexed { index, element ->
            when (element.type) {
                ScreenOrShapeElement.ElementObjectType.OBJECT -> {

                    var shapeObject = if (!updateImageUrls) element.shapeObject
                    else {
                        when (element.shapeObject.type) {
                            ShapeNodeType.PICTURE -> {
                                if (element.shapeObject.picture.value.type == PictureValue.PictureType.USERDEFINED) {
                                    val imageid = element.shapeObject.picture.value.id
                                    // The last association listing this picture supplies the image key
                                    val imageAid =
                                        document.document.pictureAssociationList.lastOrNull {
                                            it.idsList.contains(imageid)
                                        }?.clientKey ?: ""
                                    val projectId = projectId

                                    val shapeBuilder = element.shapeObject.toBuilder()
                                    shapeBuilder.pictureBuilder
                                        .valueBuilder.url =
                                        "${UrlUtils.wbServerUrl}/image/view?imageid=${imageAid}&projectid=${projectId}"
                                    shapeBuilder.build()
                                } else element.shapeObject
                            }
                            ShapeNodeType.GRAPHICFRAME -> {
                                if (element.shapeObject.graphicframe.obj.type == GraphicObjectType.TABLE) {
                                    val shapeBuilder = element.shapeObject.toBuilder()
                                    shapeBuilder.build()
                                } else element.shapeObject
                            }
                            else -> element.shapeObject
                        }
                    }

                    val elementId = ShapeObjectUtil.getShapeId(shapeObject)

                    elementsMap[elementId] = Element.SingleShapeObject(shapeObject, index)
                }
                else -> {}
            }
        }
        return elementsMap
    }

    /**
     * Returns true for an empty selection, and otherwise only if every id that resolves to a
     * single shape is a picture. For example, {picture, rectangle} returns false when it reaches
     * the rectangle. Ids that resolve to other element kinds are not checked.
     */
    fun hasOnlyPicture(seletedShapesList: Set<String>): Boolean {

        if (seletedShapesList.isNotEmpty()) {
            for (element in seletedShapesList) {
                val selectedElement = getElementById(element)
                if (selectedElement is Element.SingleShapeObject) {
                    if (selectedElement.shapeObject.type != ShapeNodeType.PICTURE) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Stops at the first selected single shape of the given type. An empty selection returns
     * false.
     */
    fun isSpecifiedObjectInSelection(
        specifiedShapeType: ShapeNodeType,
        seletedShapesList: Set<String>
    ): Boolean {

        if (seletedShapesList.isNotEmpty()) {
            for (element in seletedShapesList) {
                val selectedElement = getElementById(element)
                if (selectedElement is Element.SingleShapeObject) {
                    if (selectedElement.shapeObject.type == specifiedShapeType) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun getShapesList(): List<ShapeObject> {
        val project = projectData.projectData()
        val shapes = mutableListOf<ShapeObject>()
        // Reads the current space.
        val document = getCurrentSpace()
        // Keeps document order and collects the stored shape objects of OBJECT elements only,
        // without the picture url rewriting that getElementsMap can apply.
        for (shape in document.document.elementsList) {
            if (shape.type == ScreenOrShapeElement.ElementObjectType.OBJECT) {
                shapes.add(shape.shapeObject)
            }
        }
        return shapes
    }

    companion object {
        /**
         * State before any fetch, with an empty project id and YetToFetch data, so the space and
         * element accessors throw until content is set.
         */
        fun `default`(): WhiteboardState {
            return WhiteboardState(
                "",
                LCE.YetToFetch,
                SlideState()
            )
        }
    }

}

/**
 * Only builds a path under the app's internal files directory and does not create the folder.
 */
fun Context.clipboardRootDirectory(): File {
    return File(filesDir, "clipboard")
}

fun Context.clipboardFile(): File {
    return File(clipboardRootDirectory(), "wbClips.bin")
}

/**
 * The cast throws ClassCastException for any state other than LCE.Content, such as YetToFetch.
 */
fun LCE<ProjectDataProtos.ProjectData>.projectData(): ProjectDataProtos.ProjectData {
    return (this as LCE.Content<ProjectDataProtos.ProjectData>).data
}
