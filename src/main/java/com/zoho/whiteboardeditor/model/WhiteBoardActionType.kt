/*
 * Declares a sealed hierarchy of action values for the whiteboard editor. It is split into UI
 * actions and edit actions, and the edit actions are grouped further into text, shape,
 * fake-update, flow chart, crop and clipboard families. Actions with no inputs are singleton
 * objects and compare by identity. Actions with inputs are data classes that compare, hash and
 * copy by their constructor fields. Because every level is sealed, a `when` over any of these
 * types is checked for exhaustiveness at compile time, and it can match a whole family through its
 * sealed parent or a single leaf.
 */
package com.zoho.whiteboardeditor.model

import Show.Fields

import com.zoho.shapes.PresetProtos
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.editor.TextAction
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectedConnectorInfo
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectorData
import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer
import com.zoho.shapes.editor.renderer.PictureViewType
import com.zoho.whiteboardeditor.commonUseCase.UpdateParaPropsUseCase
import com.zoho.whiteboardeditor.commonUseCase.UpdateTextPropertiesCommand
import com.zoho.whiteboardeditor.util.WhiteBoardShapeUtil

import java.util.ArrayList
import java.util.HashMap

import kotlin.Pair

import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Subclasses of this sealed root can only be declared in this package and module, so the nested
 * families below are the complete set a consumer must handle.
 */
sealed class WhiteBoardActionType {

    /**
     * Actions in this family carry at most a single size value and no shape data.
     */
    sealed class UiActionType : WhiteBoardActionType() {
        object Undo : UiActionType()
        object Redo : UiActionType()
        object InsertShapeButtonClicked : UiActionType()
        object FormatButtonClicked : UiActionType()
        object DismissBottomSheet : UiActionType()
        /**
         * Pen and marker modes are separate types with the same Float payload, so a `when` tells
         * them apart by class rather than by a flag; two instances with equal sizes are equal
         * under data class equality.
         */
        data class SwitchToPenScribbleMode(val size: Float) : UiActionType()
        data class SwitchToMarkerScribbleMode(val size: Float) : UiActionType()
        object SwitchToSelectionMode : UiActionType()
    }

    /**
     * Every action that edits content derives from this class, so matching on EditActionType alone
     * separates these actions from the UI family.
     */
    sealed class EditActionType : WhiteBoardActionType() {

        /**
         * Both the preset geometry and the connector type are required, since neither has a
         * default.
         */
        data class InsertShape(
            val presetType: Fields.GeometryField.PresetShapeGeometry,
            val connectorType : WhiteBoardShapeUtil.CONNECTOR_TYPE
        ) : EditActionType()

        sealed class TextEditAction : EditActionType() {
            data class TextModified(val textAction: List<TextAction>) : TextEditAction()
            data class TextSelectionChanged(val selStart: Int, val selEnd: Int) : TextEditAction()

            /**
             * The opt-in marker sits on the constructor rather than the class, so code that builds
             * this action must itself opt in to the experimental coroutines API, while code that
             * only reads its fields does not.
             */
            data class UpdateTextFontWeight @ExperimentalCoroutinesApi constructor(val textOpType: UpdateTextPropertiesCommand.TEXTPOPS_OP_TYPE, val fontVal: String) :
                TextEditAction()

            /**
             * All four maps are keyed by String and are mutable HashMaps, so changing one after
             * the action is built also changes what equals and hashCode report for the action.
             */
            data class UpdateTextFontSize(
                val size: Int,
                val newHeightList: HashMap<String, Float>,
                val scaleMap: java.util.HashMap<String, Pair<Float, Float>>,
                val newShapeObjects: HashMap<String, ShapeObjectProtos.ShapeObject>,
                val heightDiff: HashMap<String, Float>
            ) : TextEditAction()

            /**
             * Holds the same height, scale and shape object maps as UpdateTextFontSize but has no
             * size or height difference field.
             */
            data class ApplyAutoFit(
                val newHeightList: HashMap<String, Float>,
                val newShapeObjects: HashMap<String, ShapeObjectProtos.ShapeObject>,
                val scaleMap: HashMap<String, Pair<Float, Float>>
            ) : TextEditAction()

            data class UpdateCustomFontColor(val color: Int) : TextEditAction()
            data class UpdateTextHalign(val textOpType: UpdateParaPropsUseCase.TEXT_OP_TYPE) : TextEditAction()
        }



        data class UpdateStrokeColor(val color: Int) : EditActionType()
        data class UpdateStrokeWidth(val strokeWidth: Int) : EditActionType()
        data class UpdateStrokeFillType(val strokeFillType: Fields.FillField.FillType) : EditActionType()
        data class UpdateStrokeType(val strokeType: Fields.StrokeField.StrokeType) : EditActionType()

        /**
         * Alpha is stored exactly as given, and no range is enforced here.
         */
        data class UpdatePictureTransparency(val alpha: Float) : EditActionType()

        /**
         * These five actions hold no data, so each one is a single shared object instance.
         */
        sealed class ShapeEditAction : EditActionType() {
            object ResetShapeActionMode : ShapeEditAction()
            object DeleteShapes : ShapeEditAction()
            object SelectAllShapes : ShapeEditAction()
            object CopyAndDeleteShapes : ShapeEditAction()
            object DeSelectAllShapes : ShapeEditAction()
        }

        data class InsertTextShapeObject(
            val textType: WhiteBoardShapeUtil.TEXT_TYPE
        ) : EditActionType()

        /**
         * Every field is required and has no default; shouldAddedToLibrary and clientParams are
         * typed as String.
         */
        data class InsertImage(
            val picId: String,
            val clientKey: String,
            val fileName: String,
            val width: Int,
            val height: Int,
            val ratio: Float,
            val filePath: String,
            val shouldAddedToLibrary: String,
            val clientParams: String,
        ) : EditActionType()

        /**
         * Unlike InsertImage, this identifies the picture by a Long library id and carries no file
         * path or client values.
         */
        data class InsertLibraryImage(
            val fileName: String,
            val width: Int,
            val height: Int,
            val ratio: Float,
            val libraryImageId: Long,
        ) : EditActionType()

        data class UpdateFillColor(val color: Int) : EditActionType()

        /**
         * Both maps are keyed by String, so one action can describe transform and connector
         * changes for several entries at once.
         */
        data class ShapeModified(
            val updatedTransform: HashMap<String, TransformProtos.Transform>,
            val updatedConnectorData: HashMap<String, ConnectorData>
        ) : EditActionType()

        /**
         * Wraps a single ScribbledData value, and the property is read under its capitalised name,
         * ScribbleData.
         */
        data class InsertScribble(
            val ScribbleData: ScribbleContainer.ScribbledData
        ) : EditActionType()

        /**
         * Unlike FakeUpdateAction.Modifiers, this also carries String-keyed connector data
         * alongside the modifier list.
         */
        data class UpdateModifiers(
            val shapeID: String,
            val modifiersList: ArrayList<Float>,
            val updatedConnectorData: HashMap<String, ConnectorData>
        ) : EditActionType()

        /**
         * This family mirrors several edit actions with lighter payloads, such as colors, sizes
         * and geometry values, without the shape object or connector maps that the edit actions
         * carry.
         */
        sealed class FakeUpdateAction : EditActionType() {

            data class Modifiers(val shapeID: String, val modifiersList: ArrayList<Float>) : FakeUpdateAction()

            /**
             * Carries a connector's position, size, flips and rotation as flat values and its
             * preset as a String, whereas ConnectorModified carries a TransformProtos.Transform.
             */
            data class Connector(
                val shapeID: String, val left: Float, val top: Float,
                val width: Float, val height: Float, val flipH: Boolean, val flipV: Boolean,
                val rotation: Float, val presetType: String, val modifiersList: ArrayList<Float>
            ) : FakeUpdateAction()

            data class TextColorFakeUpdate(val color: Int) : FakeUpdateAction()
            data class TextFontSizeFakeUpdate(val textSize: Int) : FakeUpdateAction()
            data class ShapeFillFakeUpdate(val color: Int) : FakeUpdateAction()
            data class StrokeColorFakeUpdate(val color: Int) : FakeUpdateAction()
            data class StorkeWidthFakeOpType(val size: Int) : FakeUpdateAction()
            data class PictureTransparency(val alpha: Float) : FakeUpdateAction()
            /**
             * Only the crop insets and the preset have defaults. The preset default runs on each
             * construction that omits it, so each such instance gets its own RECT Preset built
             * through the protobuf builder. For example, PictureCropFakeUpdate(id, 0f, 0f, 100f,
             * 50f, false, false) has all four crop values at 0F.
             */
            data class PictureCropFakeUpdate(
                val shapeId: String,
                val left: Float,
                val top: Float,
                val width: Float,
                val height: Float,
                val flipH: Boolean,
                val flipV: Boolean,
                val cropLeft: Float = 0F,
                val cropTop: Float = 0F,
                val cropRight: Float = 0F,
                val cropBottom: Float = 0F,
                val preset: PresetProtos.Preset = PresetProtos.Preset.newBuilder().setType(Fields.GeometryField.PresetShapeGeometry.RECT)
                    .build()
            ) : FakeUpdateAction()
        }

        /**
         * Both ends are described by ConnectedConnectorInfo and both are required, unlike
         * InsertFlowChartTextBox, which has only a start.
         */
        data class ConnectorModified(
            val shapeId: String,
            val transform: TransformProtos.Transform,
            val presetType: String,
            val modifiersList: ArrayList<Float>,
            val startConnectedConnectorInfo: ConnectedConnectorInfo,
            val endConnectedConnectorInfo: ConnectedConnectorInfo
        ) : EditActionType()

        /**
         * Every action here carries a connector transform, a preset type, a modifier list and a
         * start connection; they differ in what sits at the other end.
         */
        sealed class FlowChartEditAction : EditActionType() {
            /**
             * The new text box is placed by left and top, and angleOfAttachment is passed as a
             * Float next to the connector data.
             */
            data class InsertFlowChartTextBox(
                val connectorTransform: TransformProtos.Transform,
                val connectorPresetType: String,
                val connectorModifiersList:List<Float>,
                val startConnectedConnectorInfo: ConnectedConnectorInfo,
                val left: Float,
                val top: Float,
                val textType: WhiteBoardShapeUtil.TEXT_TYPE,
                val color: Int,
                val angleOfAttachment: Float
            ) : FlowChartEditAction()

            data class InsertFlowChartShapeObject(
                val connectorTransform: TransformProtos.Transform,
                val connectorPresetType: String,
                val connectorModifiersList:List<Float>,
                val startConnectedConnectorInfo: ConnectedConnectorInfo,
                val left: Float,
                val top: Float,
                val presetShapeGeometry: Fields.GeometryField.PresetShapeGeometry,
                val color: Int,
                val angleOfAttachment: Float
            ) : FlowChartEditAction()

            /**
             * Instead of a position and geometry, this takes an end ConnectedConnectorInfo.
             */
            data class InsertFlowChartConnectorToExistingShape(
                val connectorTransform: TransformProtos.Transform,
                val connectorPresetType: String,
                val connectorModifiersList:List<Float>,
                val startConnectedConnectorInfo: ConnectedConnectorInfo,
                val endConnectedConnectorInfo: ConnectedConnectorInfo
            ) : FlowChartEditAction()
        }

        /**
         * Enable and disable are objects, while the other two actions carry crop data or a target
         * geometry.
         */
        sealed class CropAction : EditActionType() {
            object EnableCropMode : CropAction()
            object DisableCropMode : CropAction()

            data class CropBboxDragEnd(val cropData: PictureViewType.CropData) : CropAction()
            data class CropToShape(
                val presetShapeGeometry: Fields.GeometryField.PresetShapeGeometry
            ) : CropAction()
        }

        // Clipboard Actions
        sealed class ClipboardAction : EditActionType() {
            /**
             * The copied text is nullable, so a consumer must handle a null CharSequence.
             */
            data class PasteStringFromClipboard(val copiedString: CharSequence?) : ClipboardAction()
            data class PasteShapes(val wbClips: WbClip) : ClipboardAction()
            /**
             * Carries a start and an end index alongside the clip, and nothing here checks their
             * order or range.
             */
            data class PasteTextInShapes(val textClip: TextClips, val startIndex: Int, val endIndex: Int) : ClipboardAction()
            object CopySelectedShapes : ClipboardAction()
            object CopyText : ClipboardAction()
            /**
             * The text action is nullable, so a cut may arrive without one.
             */
            data class CutText(val textAction: TextAction?) : ClipboardAction()
        }
    }
}
