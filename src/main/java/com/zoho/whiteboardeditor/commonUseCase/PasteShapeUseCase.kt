/*
 * Turns a clipboard payload into insert operations for the document of the current space. A WbClip
 * is either passed in as is or built from plain text by the second constructor, which makes one
 * paragraph per line or a single portion. getDocumentOperationList walks the clips in order. Text
 * becomes a new 200 by 200 rectangular text box, or is handed to PasteTextInShapeUseCase when
 * exactly one shape is selected. Shape clips pass through WhiteBoardShapeUtil.updateShapeIds, and
 * dependents become a picture. Every insert is appended after the document's existing elements,
 * and the result pairs the document operations with the selection before the paste and the ids of
 * the inserted elements.
 */
package com.zoho.whiteboardeditor.commonUseCase

import Show.Fields

import com.zoho.common.DimensionProtos
import com.zoho.common.PositionProtos
import com.zoho.shapes.MarginProtos
import com.zoho.shapes.NonVisualDrawingPropsProtos
import com.zoho.shapes.NonVisualShapeDrawingPropsProtos
import com.zoho.shapes.NonVisualShapePropsProtos
import com.zoho.shapes.ParaStyleProtos
import com.zoho.shapes.ParagraphProtos
import com.zoho.shapes.PictureValueProtos
import com.zoho.shapes.PortionPropsProtos
import com.zoho.shapes.PortionProtos
import com.zoho.shapes.PresetProtos
import com.zoho.shapes.PropertiesProtos
import com.zoho.shapes.ShapeGeometryProtos
import com.zoho.shapes.ShapeNodeTypeProtos
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.shapes.ShapeProtos
import com.zoho.shapes.TextBodyProtos
import com.zoho.shapes.TextBoxPropsProtos
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.whiteboard.DocumentProtos.Document.ScreenOrShapeElement
import com.zoho.whiteboardeditor.delta.DeltaComponent
import com.zoho.whiteboardeditor.delta.DocumentOperationsUtil
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.deltahandler.model.UiState
import com.zoho.whiteboardeditor.model.Clip
import com.zoho.whiteboardeditor.model.ClipType
import com.zoho.whiteboardeditor.model.ParaNode
import com.zoho.whiteboardeditor.model.PortionNode
import com.zoho.whiteboardeditor.model.Principal
import com.zoho.whiteboardeditor.model.PrincipalType
import com.zoho.whiteboardeditor.model.TextClips
import com.zoho.whiteboardeditor.model.TextType
import com.zoho.whiteboardeditor.model.WbClip
import com.zoho.whiteboardeditor.model.text
import com.zoho.whiteboardeditor.renderer.elementInfo.Element
import com.zoho.whiteboardeditor.util.WhiteBoardShapeUtil
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel

import java.util.UUID

import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Holds one clipboard payload for its whole life and converts it to document operations on demand;
 * the conversion reads the payload but does not change it.
 */
@ExperimentalCoroutinesApi
class PasteShapeUseCase : BaseUseCase {

    /**
     * Set by exactly one of the two constructors and afterwards only read by
     * getDocumentOperationList.
     */
    private var wbClip: WbClip

    /**
     * Uses an already assembled clip, for example shapes, pictures or rich text copied inside the
     * editor.
     */
    constructor(wbClip: WbClip) {
        this.wbClip = wbClip
    }

    /**
     * Builds a text clip from plain text. Text containing a newline becomes TextType.PARA with one
     * ParaNode per line; otherwise the whole text becomes a single PortionNode.
     */
    constructor(copiedText : CharSequence){
        val textClips: TextClips = TextClips()
        if(copiedText.toString().contains("\n")) {
            // Trailing empty pieces are dropped, so "a\n\nb\n" gives ["a", "", "b"]: three
            // paragraphs, with the empty middle one kept. A "\r" before each "\n" stays at the end
            // of its line's text.
            val para = copiedText.toString().split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            textClips.textType = TextType.PARA
            val paraNodes = ArrayList<ParaNode>()
            for (i in para.indices) {
                val paraBuilder = ParagraphProtos.Paragraph.newBuilder()
                val portion = PortionProtos.Portion.newBuilder()
                // An empty line still gets a portion, just with no text set, so every paragraph
                // has exactly one portion.
                if (para[i].isNotEmpty()) {
                    portion.t = para[i].orEmpty()
                }
                // Copied text carries no formatting, so each paragraph gets the default style.
                paraBuilder.style = ParaStyleProtos.ParaStyle.getDefaultInstance()
                paraBuilder.addPortions(portion)
                // each paragraph gets its own node
                val paraNode = ParaNode()
                paraNode.para = paraBuilder.build()
                paraNodes.add(paraNode)
            }
            textClips.para = paraNodes
        }else{
            textClips.textType = TextType.PORTION
            // Text without a newline becomes one portion with the text and no props set.
            textClips.portionNode = arrayListOf(PortionNode().apply {
                this.portion = PortionProtos.Portion.newBuilder().apply {
                    t = copiedText.toString()
                }.build()
            })
        }


        // Wraps the text in a single PRINCIPAL clip of type TEXT, with a fresh random id for the
        // clip.
        wbClip = WbClip().apply {
            clips = listOf(Clip().apply {
                this.principal = Principal().apply {
                    this.principalType = PrincipalType.TEXT
                    this.textClips = textClips
                }
                this.clipType = ClipType.PRINCIPAL
            })
            id = UUID.randomUUID().toString()

        }
    }

    /**
     * Builds insert components for every clip in order and turns them into document operations for
     * the current space. The index starts at the document's element count and goes up by one per
     * insert across all clips. For a document with 5 elements and a clip of two shapes, the
     * inserts use "arr:5" and "arr:6". The only early exit is the paste into a single selected
     * shape.
     */
    override fun getDocumentOperationList(stateProvider: EditorViewModel.StateProvider): DeltaState {
        val previousSelectedShapeIds = stateProvider.selectedShapesList
        // Only the first entry of docDatasList is read; it is used just for its element count,
        // which sets the insert index.
        val document = stateProvider.projectData.docDatasList[0].document
        val deltaList: MutableList<DeltaComponent> = ArrayList<DeltaComponent>()
        val location: DocumentOperationsUtil.DeltaLocation.Document = DocumentOperationsUtil.DeltaLocation.Document(stateProvider.currentSpaceId)
        // Keeps the inserted ids in insert order and without duplicates; it becomes the selection
        // after the paste.
        val lastSelectedShapeIds: MutableSet<String> = LinkedHashSet()
        var index: Int = document.elementsCount
        for (clip in this.wbClip.clips) {
            when (clip.clipType) {
                ClipType.PRINCIPAL -> {
                    val principal = clip.principal
                    // A PRINCIPAL clip must have a principal, or the !! throws.
                    when (principal!!.principalType) {
                        PrincipalType.TEXT -> {
                            val bodyObject = ShapeObjectProtos.ShapeObject.newBuilder()
                            val textBody: TextBodyProtos.TextBody.Builder = TextBodyProtos.TextBody.newBuilder()
                            val textClip = principal.textClips
                            // For PARA text, each paragraph keeps its own style and portions. Only
                            // a paragraph with no portions gets one empty portion with default
                            // props, so no paragraph ends up empty.
                            if (textClip!!.textType == TextType.PARA) {
                                for (paraNode in textClip.para) {
                                    val paragraph = ParagraphProtos.Paragraph.newBuilder()
                                    paragraph.style = paraNode.para!!.style
                                    val portion = PortionProtos.Portion.newBuilder()
                                    portion.props = PortionPropsProtos.PortionProps.getDefaultInstance()
                                    if (paraNode.para!!.portionsList.size == 0) {
                                        paragraph.addPortions(portion)
                                    } else {
                                        paragraph.addAllPortions(paraNode.para!!.portionsList)
                                    }
                                    textBody.addParas(paragraph)
                                }
                            } else {
                                // For PORTION text, all portions are placed, unchanged, into a
                                // single paragraph.
                                val paragraph = ParagraphProtos.Paragraph.newBuilder()
                                val portion: PortionProtos.Portion.Builder = PortionProtos.Portion.newBuilder()
                                portion.props = PortionPropsProtos.PortionProps.getDefaultInstance()
                                for (portionNode in textClip.portionNode) {
                                    paragraph.addPortions(portionNode.portion)
                                }
                                textBody.addParas(paragraph.build())
                            }
                            // With exactly one shape selected and no earlier clip pasted, the
                            // text goes into that shape rather than a new text box. The method
                            // returns at once, so clips after this one are not processed.
                            if (stateProvider.selectedShapesList.size == 1 && deltaList.isEmpty()) {
                                // Only a SingleShapeObject whose type is SHAPE takes the redirect.
                                // Any other selected element, for example a picture, falls through
                                // and a new text box is created.
                                when(val data = stateProvider.getElementById(stateProvider.selectedShapesList.first())) {
                                    is Element.SingleShapeObject -> {
                                        val  shapeObject : ShapeObjectProtos.ShapeObject = data.shapeObject
                                        when(shapeObject.type){
                                            ShapeNodeTypeProtos.ShapeNodeType.SHAPE -> {
                                                val textBody: TextBodyProtos.TextBody = shapeObject.shape.textBody
                                                val paraLastIndex = textBody.parasList
                                                // Counts every character in all portions of the
                                                // target shape's text.
                                                val textLength = paraLastIndex.map { it.portionsList }.flatten().map { it.text.length }.sum()
                                                val paraCount = textBody.parasCount
                                                // Adds one position per break between paragraphs, so
                                                // the range covers the whole existing text. For
                                                // paragraphs "ab" and "cde", 5 + 1 gives 6, and the
                                                // range passed is 0 to 6. With no paragraphs the sum
                                                // is 0 and endIndex is -1.
                                                val endIndex = textLength + (paraCount - 1)
                                                // Returns that use case's result directly, so no new
                                                // text box is created.
                                                return (PasteTextInShapeUseCase(
                                                    textClip,
                                                    0,
                                                    endIndex
                                                )).getDocumentOperationList(stateProvider)
                                            }
                                            else -> {}
                                        }

                                    }
                                    else -> {

                                    }
                                }
                            }

                            // The text box gets a default Margin as its inset.
                            textBody.props = TextBoxPropsProtos.TextBoxProps.newBuilder()
                                .setInset(MarginProtos.Margin.getDefaultInstance())
                                .build()
                            // New text boxes have a fixed 200 by 200 size at left 0 and top 0,
                            // without flips. They do not use shapeInsertPosition, unlike pasted
                            // shapes and pictures.
                            val transformBuilder = TransformProtos.Transform.newBuilder().apply {
                                dim = DimensionProtos.Dimension.newBuilder().apply {
                                    height = 200f
                                    width = 200f
                                }.build()
                                fliph = false
                                flipv = false
                            }
                            // Rectangle preset geometry: the preset says which shape, and the type
                            // marks the geometry as preset.
                            val geomBuilder = ShapeGeometryProtos.ShapeGeometry.newBuilder().apply {
                                preset = PresetProtos.Preset.newBuilder().apply {
                                    type = Fields.GeometryField.PresetShapeGeometry.RECT
                                }.build()
                                type = Fields.GeometryField.ShapeGeometryType.PRESET
                            }
                            transformBuilder.pos = PositionProtos.Position.newBuilder().apply {
                                left = 0f
                                top = 0f
                            }.build()
                            val shapePropsBuilder = PropertiesProtos.Properties.newBuilder().apply {
                                transform = transformBuilder.build()
                                geom = geomBuilder.build()
                            }
                            val shape = ShapeProtos.Shape.newBuilder().apply {
                                this.textBody = textBody.build()
                                this.props = shapePropsBuilder.build()
                                // A fresh random id keeps repeated pastes of the same text
                                // distinct; the textbox flag marks the shape as a text box.
                                this.nvOProps = NonVisualShapePropsProtos.NonVisualShapeProps.newBuilder().apply {
                                    nvDProps = NonVisualDrawingPropsProtos.NonVisualDrawingProps.newBuilder().apply {
                                        id = UUID.randomUUID().toString()
                                    }.build()
                                    nvODProps = NonVisualShapeDrawingPropsProtos.NonVisualShapeDrawingProps.newBuilder().apply {
                                        textbox = true
                                    }.build()
                                }.build()
                            }
                            bodyObject.apply {
                                this.shape = shape.build()
                                type = ShapeNodeTypeProtos.ShapeNodeType.SHAPE
                            }

                            // Always one element here; the list and loop follow the same pattern
                            // as the other branches.
                            val screenOrShapeElements = mutableListOf(
                                ScreenOrShapeElement.newBuilder().apply {
                                    type =
                                        ScreenOrShapeElement.ElementObjectType.OBJECT
                                    shapeObject = bodyObject.build()
                                }.build()
                            )

                            for (screenOrShapeElement in screenOrShapeElements) {
                                // The id of the new text box joins the selection after the paste.
                                lastSelectedShapeIds.add(screenOrShapeElement.shapeObject.shape.nvOProps.nvDProps.id)
                                deltaList.add(
                                    DeltaComponent.InsertComponent(
                                        fields = "2,3,arr:$index",
                                        value = screenOrShapeElement
                                    )
                                )
                                // Moves past the element just inserted, so the next clip is
                                // inserted after it.
                                index++
                            }

                        }
                        // Each copied shape object is passed through updateShapeIds together with
                        // the current shapeInsertPosition before it is inserted.
                        PrincipalType.SHAPE -> {
                            val screenOrShapeElements: MutableList<ScreenOrShapeElement> = mutableListOf()
                            for (shapeObject in principal.shapeObjectList) {
                                screenOrShapeElements.add(
                                    ScreenOrShapeElement.newBuilder()
                                        .apply {
                                            this.type = ScreenOrShapeElement.ElementObjectType.OBJECT
                                            this.shapeObject = WhiteBoardShapeUtil.updateShapeIds(shapeObject,stateProvider.shapeInsertPosition)
                                        }.build()
                                )
                            }

                            for (screenOrShapeElement in screenOrShapeElements) {
                                // The id is read from the object returned by updateShapeIds, not
                                // from the clipboard copy, so the selection matches what is
                                // actually inserted.
                                lastSelectedShapeIds.add(ShapeObjectUtil.getShapeId(screenOrShapeElement.shapeObject))
                                deltaList.add(
                                    DeltaComponent.InsertComponent(
                                        fields = "2,3,arr:$index",
                                        value = screenOrShapeElement
                                    )
                                )
                                // Shared with the other branches, so mixed clips keep consecutive
                                // indexes.
                                index++
                            }
                        }
                        else -> {}
                    }

                }


                // A DEPENDENTS clip becomes one picture that refers to the stored file by
                // dependents.fileId, with the picture's name and dimensions taken from its
                // pictureProps.
                ClipType.DEPENDENTS -> {
                    val dependents = clip.dependents
                    val screenOrShapeElements = mutableListOf(
                        ScreenOrShapeElement.newBuilder().apply {
                            this.type = ScreenOrShapeElement.ElementObjectType.OBJECT
                            this.shapeObject = ShapeObjectProtos.ShapeObject.newBuilder().apply {
                                this.type = ShapeNodeTypeProtos.ShapeNodeType.PICTURE
                                this.pictureBuilder.apply {
                                    this.nvOPropsBuilder.apply {
                                        this.nvDPropsBuilder.apply {
                                            // A fresh random id for the picture; this id is read
                                            // back below for the selection.
                                            id = UUID.randomUUID().toString()
                                        }
                                        this.nvODPropsBuilder.apply {
                                            this.locksBuilder.apply {
                                                // Locks the aspect ratio of the pasted picture.
                                                this.noAspectChange = true
                                            }
                                            // Writes the edited locks builder back into the
                                            // non-visual props.
                                            this.setLocks(this.locksBuilder)
                                        }
                                    }
                                    this.valueBuilder.apply {
                                        // A DEPENDENTS clip must carry dependents, or the !!
                                        // throws.
                                        this.id = dependents!!.fileId
                                        this.type = PictureValueProtos.PictureValue.PictureType.USERDEFINED
                                        this.pictureName = dependents.pictureProps.picMetaDetails.name
                                    }
                                    propsBuilder.apply {
                                        val transformBuilder = this.transformBuilder
                                        transformBuilder.dimBuilder.apply {
                                            height = dependents!!.pictureProps.dimension.height
                                            width = dependents.pictureProps.dimension.width
                                        }.let {
                                            transformBuilder.setDim(it)
                                        }
                                        transformBuilder.posBuilder.apply {
                                            // Centres the picture in a 960 by 540 area using the
                                            // width and height set just above, so the size must be
                                            // set before this step. A 400 by 300 picture gets left
                                            // (960 - 400) / 2 = 280 and top (540 - 300) / 2 = 120.
                                            // A picture larger than the area gets a negative
                                            // offset.
                                            left = ((960 - transformBuilder.dimBuilder.width) / 2f)
                                            top = ((540 - transformBuilder.dimBuilder.height) / 2f)
                                        }.let {
                                            transformBuilder.setPos(it)
                                        }
                                        transformBuilder.apply {
                                            fliph = false
                                            flipv = false
                                        }
                                        geomBuilder.apply {
                                            // Rectangle preset geometry, the same as for pasted
                                            // text boxes.
                                            presetBuilder.setType(Fields.GeometryField.PresetShapeGeometry.RECT)
                                            this.setType(Fields.GeometryField.ShapeGeometryType.PRESET)
                                        }

                                    }
                                }
                            }.let {
                                it.build()
                            }.let {
                                // The built picture goes through updateShapeIds with
                                // shapeInsertPosition, just like pasted shapes.
                                WhiteBoardShapeUtil.updateShapeIds(it,stateProvider.shapeInsertPosition)
                            }
                        }.build()
                    )

                    for (screenOrShapeElement in screenOrShapeElements) {
                        // The picture id is read from the processed object, because the builder's
                        // id may not be the one that is inserted.
                        lastSelectedShapeIds.add(screenOrShapeElement.shapeObject.picture.nvOProps.nvDProps.id)
                        deltaList.add(
                            DeltaComponent.InsertComponent(
                                fields = "2,3,arr:${index}", value = screenOrShapeElement
                            )
                        )
                        index++
                    }

                }
                else -> {}
            }
        }

        // When nothing was inserted, for example when all clips are of an unhandled type, the
        // result has no operations and no selection states.
        return if (deltaList.isEmpty()){
            DeltaState(emptyList(), stateProvider.currentSpaceId)
        }else {
            // Turns all collected inserts into document operations at the current space's
            // document.
            val docOpList = DocumentOperationsUtil.generateDocOpsForComponent(deltaList, location)
            // The first UiState is the selection before the paste and the second is the selection
            // of every pasted element, in insert order.
            DeltaState(
                docOpsList = docOpList,
                UiState(updatedSelectedShapesList = previousSelectedShapeIds, currentSpaceId = stateProvider.currentSpaceId),
                UiState(updatedSelectedShapesList = lastSelectedShapeIds, currentSpaceId = stateProvider.currentSpaceId),
            )
        }
    }

}
