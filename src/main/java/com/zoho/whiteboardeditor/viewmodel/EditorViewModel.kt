/*
 * Keeps the editor's single WhiteboardState in LiveData and changes it in two ways. View-only
 * actions (menus, modes, selection, the text caret) are applied at once through update() or
 * select(). Editing actions become use cases: sendDeltaForUseCase pushes their delta onto the undo
 * stack and into the repository, and the state changes only when the repository's delta stream
 * calls onProjectEdited with the new project. Selection models for the sheets are chained off the
 * state with LiveData.map. loadProject must run first, because it subscribes to the delta stream
 * and every action is ignored until the project is Content.
 */
package com.zoho.whiteboardeditor.viewmodel

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.jakewharton.rxrelay2.PublishRelay
import com.zoho.shapes.NonVisualConnectorDrawingPropsProtos.NonVisualConnectorDrawingProps
import com.zoho.shapes.ShapeNodeTypeProtos.ShapeNodeType
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.shapes.editor.ViewEventType
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectedConnectorInfo
import com.zoho.shapes.editor.renderer.PictureViewType
import com.zoho.shapes.editor.renderer.SelectionType
import com.zoho.shapes.editor.renderer.SlideState
import com.zoho.shapes.editor.renderer.TextSelection
import com.zoho.whiteboard.build.DocumentDataProtos
import com.zoho.whiteboard.build.ProjectDataProtos
import com.zoho.whiteboardeditor.commonUseCase.BaseUseCase
import com.zoho.whiteboardeditor.commonUseCase.CropPictureUseCase
import com.zoho.whiteboardeditor.commonUseCase.CropToShapeUseCase
import com.zoho.whiteboardeditor.commonUseCase.DeleteShapesUseCase
import com.zoho.whiteboardeditor.commonUseCase.EditTextUseCase
import com.zoho.whiteboardeditor.commonUseCase.InsertFlowChartConnectorUseCase
import com.zoho.whiteboardeditor.commonUseCase.InsertFlowChartShapeObjectUseCase
import com.zoho.whiteboardeditor.commonUseCase.InsertImageUseCase
import com.zoho.whiteboardeditor.commonUseCase.InsertScribbleUseCase
import com.zoho.whiteboardeditor.commonUseCase.InsertShapeUseCase
import com.zoho.whiteboardeditor.commonUseCase.InsertTextBoxUseCase
import com.zoho.whiteboardeditor.commonUseCase.PasteShapeUseCase
import com.zoho.whiteboardeditor.commonUseCase.PasteTextInShapeUseCase
import com.zoho.whiteboardeditor.commonUseCase.PictureTransparencyUseCase
import com.zoho.whiteboardeditor.commonUseCase.UpdateConnectorUseCase
import com.zoho.whiteboardeditor.commonUseCase.UpdateFillColorUseCase
import com.zoho.whiteboardeditor.commonUseCase.UpdateModifiersUseCase
import com.zoho.whiteboardeditor.commonUseCase.UpdateParaPropsUseCase
import com.zoho.whiteboardeditor.commonUseCase.UpdateStrokeColorUseCase
import com.zoho.whiteboardeditor.commonUseCase.UpdateStrokeTypeUseCase
import com.zoho.whiteboardeditor.commonUseCase.UpdateStrokeWidthUseCase
import com.zoho.whiteboardeditor.commonUseCase.UpdateTextFontPropsCommand
import com.zoho.whiteboardeditor.commonUseCase.UpdateTextPropertiesCommand
import com.zoho.whiteboardeditor.commonUseCase.UpdateTransformUseCase
import com.zoho.whiteboardeditor.delta.CompositeDeltaData
import com.zoho.whiteboardeditor.delta.EDIT_TYPE
import com.zoho.whiteboardeditor.domain.EditorRepository
import com.zoho.whiteboardeditor.model.Clip
import com.zoho.whiteboardeditor.model.ClipType
import com.zoho.whiteboardeditor.model.CurrentEditState
import com.zoho.whiteboardeditor.model.FlowChartShape
import com.zoho.whiteboardeditor.model.FormatWithStroke
import com.zoho.whiteboardeditor.model.ImageFormat
import com.zoho.whiteboardeditor.model.InsertShape
import com.zoho.whiteboardeditor.model.None
import com.zoho.whiteboardeditor.model.Principal
import com.zoho.whiteboardeditor.model.PrincipalType
import com.zoho.whiteboardeditor.model.ScribbleType
import com.zoho.whiteboardeditor.model.ShapeFormat
import com.zoho.whiteboardeditor.model.ShapeSelectionType
import com.zoho.whiteboardeditor.model.WbClip
import com.zoho.whiteboardeditor.model.WhiteBoardActionType
import com.zoho.whiteboardeditor.model.WhiteBoardActionType.EditActionType
import com.zoho.whiteboardeditor.model.WhiteBoardActionType.UiActionType
import com.zoho.whiteboardeditor.model.WhiteBoardEventResult
import com.zoho.whiteboardeditor.model.WhiteboardState
import com.zoho.whiteboardeditor.model.projectData
import com.zoho.whiteboardeditor.renderer.elementInfo.Element
import com.zoho.whiteboardeditor.util.ClipBoardUtil
import com.zoho.whiteboardeditor.util.Data
import com.zoho.whiteboardeditor.util.LCE
import com.zoho.whiteboardeditor.util.ShapeSelectionUiModel
import com.zoho.whiteboardeditor.util.ShapeUiUtil
import com.zoho.whiteboardeditor.util.TextIndexUtil
import com.zoho.wms.common.WmsService
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

/**
 * The whiteboard editor's state holder, shared by the editor screen and its bottom sheets (they
 * all take it from the activity's store; EditorActivity makes it through ViewmodelProvider).
 * It loads a whiteboard page through the repository, keeps it as a WhiteboardState, turns each
 * action of the UI into a use case whose delta the repository applies and sends, and takes the
 * edited project back from the repository's delta stream (own edits, undo/redo and collaborators'
 * edits alike). Transient drags and slider moves go out as whiteBoardEvent fake updates.
 */
@ExperimentalCoroutinesApi
class EditorViewModel(private val editorRepository: EditorRepository) : ViewModel() {

    /**
     * What a use case reads of the current state to build its document operations.
     */
    interface StateProvider {
        /**
         * Read through stateProvider, each property gives the state at the moment it is read, not
         * at the moment the use case was created.
         */
        val projectData: ProjectDataProtos.ProjectData
        val currentSpace: DocumentDataProtos.DocumentData
        val currentSpaceId: String
        val elementsMap: Map<String, Element>
        /**
         * The implementation returns a fresh copy on each read, so a use case can add or remove
         * ids without touching the live selection.
         */
        val selectedShapesList: MutableSet<String>
        val selectedText: List<TextIndexUtil.UIComponentData>
        val shapeInsertPosition: Float
        fun getElementById(elementId: String): Element
    }

    /**
     * Starts from a default state so that the !! in state never sees null; every later assignment
     * is also a non-null state.
     */
    private val whiteBoardStateMutable = MutableLiveData(WhiteboardState.default())
    val whiteBoardState: LiveData<WhiteboardState> = whiteBoardStateMutable

    /**
     * Carries one-shot events such as clipboard clips, fake updates and events forwarded to the
     * board. A relay keeps nothing, so a subscriber only sees events sent after it subscribed, and
     * it never terminates with an error.
     */
    val whiteBoardEvent: PublishRelay<WhiteBoardEventResult> = PublishRelay.create()

    /**
     * The integer picks which mapping the helper performs; the casts below show that 0 yields a
     * ShapeSelectionUiModel and 1 yields a list of text components.
     */
    private val shapeSelectionFunction = EditorViewModelFunction(this, 0)
    private val textSelectionFunction = EditorViewModelFunction(this, 1)

    /**
     * Recomputed on each state emission, and only while something observes it, because
     * LiveData.map observes its source only while it is active.
     */
    val shapeSelectioStream: LiveData<ShapeSelectionUiModel> =
        whiteBoardState.map { shapeSelectionFunction.apply(it) as ShapeSelectionUiModel }

    /**
     * Chained on the shape selection stream, so it updates after each new selection model rather
     * than directly on the state.
     */
    @Suppress("UNCHECKED_CAST")
    private val textSelection: LiveData<List<TextIndexUtil.UIComponentData>> =
        shapeSelectioStream.map { textSelectionFunction.apply(it) as List<TextIndexUtil.UIComponentData> }

    /**
     * Holds the one subscription to the repository's delta stream. loadProject clears it before
     * subscribing again, and onCleared disposes it.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Every access reads the latest value. Code that needs one consistent view copies it into a
     * local first, as onProjectEdited and shapeSelectionUiModelLiveData do.
     */
    private val state: WhiteboardState
        get() = whiteBoardStateMutable.value!!

    private val stateProvider = object : StateProvider {
        override val projectData get() = state.projectData.projectData()
        override val currentSpace get() = state.getCurrentSpace()
        // The !! throws when the state has no current page id.
        override val currentSpaceId get() = state.slideState.currentSlideID!!
        override val elementsMap get() = state.getElementsMap()
        override val selectedShapesList: MutableSet<String> get() = LinkedHashSet(state.slideState.selectedShapesList)
        // Recomputed on every read from the selected ids and the current page's elements.
        override val selectedText get() = TextIndexUtil.getTextUiComponentData(
            state.slideState.selectedShapesList.toList(), currentSpace.document.elementsList, state.slideState
        )
        override val shapeInsertPosition get() = state.shapeInsertPosition
        override fun getElementById(elementId: String) = state.getElementById(elementId)
    }

    fun textSelectionStream(): LiveData<List<TextIndexUtil.UIComponentData>> = textSelection

    /**
     * The selected shapes of a state, as the format sheets show them.
     */
    fun whiteBoardStateLiveData(whiteboardState: WhiteboardState): ShapeSelectionUiModel {
        // Before the project has loaded there is nothing to select from, so an empty model is
        // returned.
        if (whiteboardState.projectData !is LCE.Content) return ShapeSelectionUiModel()
        val elementsMap = whiteboardState.getElementsMap()
        // Ids that are missing from the map or that name a frame are skipped, so only plain shapes
        // reach the format sheets.
        val shapeObjects = whiteboardState.slideState.selectedShapesList.mapNotNull {
            (elementsMap[it] as? Element.SingleShapeObject)?.shapeObject
        }
        // The LinkedHashSet keeps the selection order and drops duplicate shape objects.
        return ShapeUiUtil.getShapeUiState(LinkedHashSet(shapeObjects))
    }

    /**
     * The selected text of the selected shapes, as the text format sheet shows it.
     */
    fun shapeSelectionUiModelLiveData(shapeSelectionUiModel: ShapeSelectionUiModel): List<TextIndexUtil.UIComponentData> {
        // The argument is only checked for emptiness; the text itself is built from the current
        // state's selection and page.
        val current = state
        if (current.projectData !is LCE.Content || shapeSelectionUiModel.shapeObjects.isEmpty()) return emptyList()
        return TextIndexUtil.getTextUiComponentData(
            current.slideState.selectedShapesList.toList(),
            current.getCurrentSpace().document.elementsList,
            current.slideState
        )
    }

    /**
     * Example: a call with the id whose load ended in Error fetches again, while the same id in
     * Loading or Content returns at once. The fetch runs in viewModelScope, so it is cancelled if
     * the view model is cleared.
     */
    fun loadProject(resourceId: String, wmsService: WmsService, clientParams: String?) {
        // A page already loaded (or loading) in this view model is not fetched again.
        if (state.projectId == resourceId && state.projectData !is LCE.Error) return
        // The fresh state is built from the id, Loading and a new SlideState, so the previous
        // page's selection does not carry over.
        whiteBoardStateMutable.value = WhiteboardState(resourceId, LCE.Loading, SlideState())
        // clear disposes the old subscription but, unlike dispose, leaves the container usable for
        // the new one. Without it, each load would add another subscriber and apply every delta
        // once per subscriber.
        compositeDisposable.clear()
        compositeDisposable.add(
            editorRepository.getCompositeDeltaDataObservable().subscribe { onProjectEdited(it) }
        )
        // viewModelScope resumes on the main thread, where the LiveData value can be set directly.
        viewModelScope.launch {
            // On success, the first document of the project becomes the current page.
            when (val result = editorRepository.getRbProject(resourceId, wmsService, clientParams)) {
                is Data.Success -> whiteBoardStateMutable.value = WhiteboardState(
                    resourceId,
                    LCE.Content(result.data),
                    SlideState(currentSlideID = result.data.docDatasList[0].document.id)
                )
                is Data.Error -> whiteBoardStateMutable.value = state.copy(projectData = LCE.Error(result.errorMessage))
                // An empty result is also shown as an error.
                Data.Empty -> whiteBoardStateMutable.value = state.copy(projectData = LCE.Error(""))
            }
        }
    }

    /**
     * Called for every project the repository's delta stream emits. The state is read once into
     * current, so the selection and the new project come from the same snapshot.
     */
    private fun onProjectEdited(compositeDeltaData: CompositeDeltaData) {
        val current = state
        val project = compositeDeltaData.projectData
        // An own edit takes the selection the use case recorded with its delta.
        val selected: Set<String> = when (compositeDeltaData.editType) {
            EDIT_TYPE.OWN_DELTA -> compositeDeltaData.uiState.updatedSelectedShapesList
            // A collaborator's edit keeps this user's selection, less the shapes it removed.
            EDIT_TYPE.COLLAB_DELTA -> current.slideState.selectedShapesList
        }
        // The project is swapped in first, so that the id filter below runs against the edited
        // elements.
        val edited = current.copy(projectData = LCE.Content(project))
        // The filter also applies to own edits, so a selection that names a deleted id cannot keep
        // it. Only the page's top-level element ids count.
        val elementIds = edited.getElementsMap().keys
        // The undo and redo flags are read again from the repository after every delta.
        whiteBoardStateMutable.value = edited.copy(
            slideState = edited.slideState.copy(selectedShapesList = LinkedHashSet(selected.filter { it in elementIds })),
            isUndoEnabled = editorRepository.hasUndoOperation(),
            isRedoEnabled = editorRepository.hasRedoOperation()
        )
    }

    /**
     * Builds the use case's delta from the current state, keeps it for undo and hands it to the
     * repository, which applies it to the project and sends it to the server.
     */
    fun sendDeltaForUseCase(useCase: BaseUseCase) {
        // The use case reads the live state through stateProvider at this moment.
        val deltaState = useCase.getDocumentOperationList(stateProvider)
        // A use case with nothing to change (a frame tapped without a move) gives one operation with no components.
        if (deltaState.docOpsList.all { it.mutateDocument.contentOp.componentCount == 0 }) return
        // Only deltas with at least one non-empty operation get here; an empty operation list
        // returned above, because all() is true when there are no elements. Each delta is stacked
        // for undo before it is sent.
        editorRepository.addToUndoStack(deltaState)
        // The state is not changed here; the edited project arrives later through onProjectEdited.
        editorRepository.sendDelta(deltaState)
    }

    /**
     * Reads the current state, passes it to the block and stores the result, all on the calling
     * thread.
     */
    private fun update(block: (WhiteboardState) -> WhiteboardState) {
        whiteBoardStateMutable.value = block(state)
    }

    /**
     * Replaces the selection with the given ids in their given order. An empty set always falls
     * back to single selection mode; otherwise the given type applies, and it defaults to the
     * current one.
     */
    private fun select(shapes: Set<String>, type: ShapeSelectionType = state.shapeSelectionType) = update {
        it.copy(
            slideState = it.slideState.copy(selectedShapesList = LinkedHashSet(shapes)),
            shapeSelectionType = if (shapes.isEmpty()) ShapeSelectionType.SingleShapeSelectionMode else type
        )
    }

    /**
     * Frames and unknown ids are skipped, and the rest keep their selection order.
     */
    private fun selectedShapeObjects(): List<ShapeObjectProtos.ShapeObject> {
        val elementsMap = state.getElementsMap()
        return state.slideState.selectedShapesList.mapNotNull { (elementsMap[it] as? Element.SingleShapeObject)?.shapeObject }
    }

    /**
     * The checks run in order and the first match wins. For example, a picture selected together
     * with a connector is not only pictures, so it gets FormatWithStroke; a plain rectangle alone
     * gets ShapeFormat.
     */
    private fun formatMenu(current: WhiteboardState) = when {
        current.slideState.selectedShapesList.isEmpty() -> None
        current.hasOnlyPicture(current.slideState.selectedShapesList) -> ImageFormat
        current.isSpecifiedObjectInSelection(ShapeNodeType.CONNECTOR, current.slideState.selectedShapesList) ||
                whiteBoardStateLiveData(current).hasCustomShape -> FormatWithStroke
        else -> ShapeFormat
    }

    /**
     * Sends one event per selected id, so a slider move previews on every selected shape without a
     * delta or an undo entry.
     */
    private fun fakeUpdateForSelection(event: (String) -> WhiteBoardEventResult) {
        state.slideState.selectedShapesList.forEach { whiteBoardEvent.accept(event(it)) }
    }

    /**
     * Turns the board's end-point info into the connector's protobuf connection, using the shape
     * id and the connection-point index.
     */
    private fun connection(info: ConnectedConnectorInfo) =
        NonVisualConnectorDrawingProps.Connection.newBuilder().setId(info.shapeId).setIndex(info.connectorIndex).build()

    /**
     * Emits nothing when no plain shape is selected.
     */
    private fun copySelectedShapes() {
        val shapes = selectedShapeObjects()
        if (shapes.isEmpty()) return
        val wbClip = WbClip().apply {
            // Each copy gets a new random id.
            id = UUID.randomUUID().toString()
            clips = listOf(Clip().apply {
                clipType = ClipType.PRINCIPAL
                principal = Principal().apply {
                    principalType = PrincipalType.SHAPE
                    shapeObjectList = shapes
                }
            })
        }
        // The clip only travels as an event; this method does not change the state.
        whiteBoardEvent.accept(WhiteBoardEventResult.ClipBoardEvent(wbClip, ""))
    }

    /**
     * Copies the characters between the state's text selection start and end within the selected
     * shapes.
     */
    private fun copySelectedText() {
        val textSelection = state.slideState.textSelection
        // Returns both the structured clips and their plain text, and the event carries both.
        val (textClips, text) = ClipBoardUtil.getTextClipsForCutandCopyText(
            state.slideState.selectedShapesList, state.getElementsMap(), state.slideState.currentSlideID!!,
            textSelection.startIndex, textSelection.endIndex
        )
        val wbClip = WbClip().apply {
            id = UUID.randomUUID().toString()
            clips = listOf(Clip().apply {
                clipType = ClipType.PRINCIPAL
                principal = Principal().apply {
                    principalType = PrincipalType.TEXT
                    this.textClips = textClips
                }
            })
        }
        whiteBoardEvent.accept(WhiteBoardEventResult.ClipBoardEvent(wbClip, text))
    }

    /**
     * Dispatches each UI action. View-only actions update the state at once, editing actions build
     * a use case and go through sendDeltaForUseCase, and fake updates only emit on
     * whiteBoardEvent.
     */
    fun performAction(action: WhiteBoardActionType) {
        // Nothing is edited before the page has loaded.
        if (state.projectData !is LCE.Content) return
        when (action) {
            // Undo and redo do nothing when the repository has no operation for them.
            UiActionType.Undo -> if (editorRepository.hasUndoOperation()) editorRepository.undo()
            UiActionType.Redo -> if (editorRepository.hasRedoOperation()) editorRepository.redo()
            // Menu and mode actions change only the state and send no delta.
            UiActionType.InsertShapeButtonClicked -> update { it.copy(visibleBottomMenu = InsertShape) }
            UiActionType.FormatButtonClicked -> update { it.copy(visibleBottomMenu = formatMenu(it)) }
            UiActionType.DismissBottomSheet -> update { it.copy(visibleBottomMenu = None) }
            is UiActionType.SwitchToPenScribbleMode -> update {
                // Entering a scribble mode clears the selection and closes the bottom menu.
                // action.size is kept in the scribble type for the strokes drawn later.
                it.copy(currentEditState = CurrentEditState.ScribbleMode(ScribbleType.Pen(action.size)),
                    slideState = it.slideState.copy(selectedShapesList = LinkedHashSet()), visibleBottomMenu = None)
            }
            is UiActionType.SwitchToMarkerScribbleMode -> update {
                it.copy(currentEditState = CurrentEditState.ScribbleMode(ScribbleType.Marker(action.size)),
                    slideState = it.slideState.copy(selectedShapesList = LinkedHashSet()), visibleBottomMenu = None)
            }
            // Only the edit state changes; the selection and the menu stay as they are.
            UiActionType.SwitchToSelectionMode -> update { it.copy(currentEditState = CurrentEditState.Selection) }

            is EditActionType.InsertShape -> {
                // Each insert sends its delta first and then closes the bottom menu.
                sendDeltaForUseCase(InsertShapeUseCase(action.presetType, action.connectorType, state.shapeInsertPosition))
                update { it.copy(visibleBottomMenu = None) }
            }
            is EditActionType.InsertTextShapeObject -> {
                // New text boxes are inserted in black.
                sendDeltaForUseCase(InsertTextBoxUseCase(action.textType, Color.BLACK))
                update { it.copy(visibleBottomMenu = None) }
            }
            is EditActionType.InsertImage -> {
                // The picture is inserted by delta before the file upload is requested.
                sendDeltaForUseCase(
                    InsertImageUseCase(action.picId, action.clientKey, action.fileName, action.width, action.height, action.ratio)
                )
                editorRepository.uploadImage(
                    action.clientKey, action.filePath, action.fileName, stateProvider.currentSpaceId,
                    action.shouldAddedToLibrary, action.clientParams
                )
                update { it.copy(visibleBottomMenu = None) }
            }
            is EditActionType.InsertLibraryImage -> {
                // A fresh client key is made for this insert and passed both to the server call
                // and to the insert action.
                val clientKey = UUID.randomUUID().toString()
                viewModelScope.launch {
                    // The server add must succeed first. On false nothing is inserted and the menu
                    // stays open.
                    if (editorRepository.addImageToProject(clientKey, action.libraryImageId, state.projectId)) {
                        EditorViewModelInsertImageAction(this@EditorViewModel, clientKey, action).invoke()
                        update { it.copy(visibleBottomMenu = None) }
                    }
                }
            }
            is EditActionType.TextEditAction.TextModified -> sendDeltaForUseCase(EditTextUseCase(action.textAction))
            is EditActionType.TextEditAction.TextSelectionChanged -> update {
                // Only the caret range is stored; no delta is sent.
                it.copy(slideState = it.slideState.copy(textSelection = TextSelection(action.selStart, action.selEnd)))
            }
            is EditActionType.TextEditAction.UpdateTextFontWeight ->
                sendDeltaForUseCase(UpdateTextPropertiesCommand(action.textOpType, action.fontVal))
            is EditActionType.TextEditAction.UpdateTextFontSize -> sendDeltaForUseCase(
                UpdateTextFontPropsCommand(action.size, action.newHeightList, action.scaleMap, action.newShapeObjects, action.heightDiff)
            )
            is EditActionType.TextEditAction.ApplyAutoFit ->
                sendDeltaForUseCase(UpdateTextFontPropsCommand(action.newHeightList, action.scaleMap, action.newShapeObjects))
            is EditActionType.TextEditAction.UpdateCustomFontColor -> sendDeltaForUseCase(UpdateTextFontPropsCommand(action.color))
            is EditActionType.TextEditAction.UpdateTextHalign -> sendDeltaForUseCase(UpdateParaPropsUseCase(action.textOpType))
            is EditActionType.UpdateStrokeColor -> sendDeltaForUseCase(UpdateStrokeColorUseCase(action.color))
            is EditActionType.UpdateStrokeWidth -> sendDeltaForUseCase(UpdateStrokeWidthUseCase(action.strokeWidth))
            is EditActionType.UpdateStrokeFillType -> sendDeltaForUseCase(UpdateStrokeTypeUseCase(strokeFillType = action.strokeFillType))
            is EditActionType.UpdateStrokeType -> sendDeltaForUseCase(UpdateStrokeTypeUseCase(strokeType = action.strokeType))
            is EditActionType.UpdatePictureTransparency -> sendDeltaForUseCase(PictureTransparencyUseCase(action.alpha))
            is EditActionType.UpdateFillColor -> sendDeltaForUseCase(UpdateFillColorUseCase(action.color))
            is EditActionType.ShapeModified ->
                sendDeltaForUseCase(UpdateTransformUseCase(action.updatedTransform, action.updatedConnectorData))
            is EditActionType.InsertScribble -> (state.currentEditState as? CurrentEditState.ScribbleMode)?.let {
                // Scribble data that arrives outside a scribble mode is dropped. Both colours
                // passed to the use case are black.
                sendDeltaForUseCase(InsertScribbleUseCase(it.scribbleType, Color.BLACK, Color.BLACK, action.ScribbleData))
            }
            is EditActionType.UpdateModifiers ->
                sendDeltaForUseCase(UpdateModifiersUseCase(action.shapeID, action.modifiersList, action.updatedConnectorData))
            is EditActionType.ConnectorModified -> sendDeltaForUseCase(
                UpdateConnectorUseCase(
                    action.shapeId, action.transform, action.presetType, action.modifiersList,
                    connection(action.startConnectedConnectorInfo), connection(action.endConnectedConnectorInfo)
                )
            )
            // Leaves the selection itself unchanged.
            EditActionType.ShapeEditAction.ResetShapeActionMode ->
                update { it.copy(shapeSelectionType = ShapeSelectionType.SingleShapeSelectionMode) }
            EditActionType.ShapeEditAction.DeleteShapes -> {
                // The use case reads which shapes to delete from stateProvider's selection.
                sendDeltaForUseCase(DeleteShapesUseCase())
                update { it.copy(visibleBottomMenu = None) }
            }
            // Selects every top-level element of the page, frames included, in multiple selection
            // mode.
            EditActionType.ShapeEditAction.SelectAllShapes ->
                select(state.getElementsMap().keys, ShapeSelectionType.MultipleShapeSelectionMode)
            EditActionType.ShapeEditAction.CopyAndDeleteShapes -> {
                // Copies before deleting, while the shapes are still selected in the state.
                copySelectedShapes()
                sendDeltaForUseCase(DeleteShapesUseCase())
            }
            EditActionType.ShapeEditAction.DeSelectAllShapes -> {
                // The empty selection also switches back to single selection mode.
                select(emptySet())
                update { it.copy(visibleBottomMenu = None) }
            }

            is EditActionType.FakeUpdateAction.Modifiers ->
                whiteBoardEvent.accept(WhiteBoardEventResult.FakeUpdate.Modifiers(action.shapeID, action.modifiersList))
            is EditActionType.FakeUpdateAction.Connector -> whiteBoardEvent.accept(
                WhiteBoardEventResult.FakeUpdate.Connector(
                    action.shapeID, action.left, action.top, action.width, action.height, action.flipH, action.flipV,
                    action.rotation, action.presetType, action.modifiersList
                )
            )
            is EditActionType.FakeUpdateAction.TextColorFakeUpdate ->
                whiteBoardEvent.accept(WhiteBoardEventResult.FakeUpdate.TextColorFakeUpdate(action.color))
            is EditActionType.FakeUpdateAction.TextFontSizeFakeUpdate ->
                whiteBoardEvent.accept(WhiteBoardEventResult.FakeUpdate.TextFontSizeFakeUpdate(action.textSize))
            is EditActionType.FakeUpdateAction.ShapeFillFakeUpdate ->
                fakeUpdateForSelection { WhiteBoardEventResult.FakeUpdate.ShapeFillFakeUpdate(action.color, it) }
            is EditActionType.FakeUpdateAction.StrokeColorFakeUpdate ->
                fakeUpdateForSelection { WhiteBoardEventResult.FakeUpdate.StrokeColorFakeUpdate(action.color, it) }
            is EditActionType.FakeUpdateAction.StorkeWidthFakeOpType ->
                fakeUpdateForSelection { WhiteBoardEventResult.FakeUpdate.StrokeWidthFakeUpdate(action.size, it) }
            is EditActionType.FakeUpdateAction.PictureTransparency ->
                fakeUpdateForSelection { WhiteBoardEventResult.FakeUpdate.PictureTransparency(action.alpha, it) }
            is EditActionType.FakeUpdateAction.PictureCropFakeUpdate -> whiteBoardEvent.accept(
                WhiteBoardEventResult.FakeUpdate.PictureCropFakeUpdateData(
                    action.shapeId, action.left, action.top, action.width, action.height, action.cropLeft, action.cropTop,
                    action.cropRight, action.cropBottom, action.flipH, action.flipV, action.preset
                )
            )

            is EditActionType.FlowChartEditAction.InsertFlowChartTextBox -> {
                sendDeltaForUseCase(
                    InsertFlowChartShapeObjectUseCase(
                        action.connectorTransform, action.connectorPresetType, action.connectorModifiersList,
                        action.startConnectedConnectorInfo, action.left, action.top,
                        InsertFlowChartShapeObjectUseCase.ShapeType.TextBox(action.textType), action.color, action.angleOfAttachment
                    )
                )
                update { it.copy(visibleBottomMenu = None) }
            }
            is EditActionType.FlowChartEditAction.InsertFlowChartShapeObject -> {
                sendDeltaForUseCase(
                    InsertFlowChartShapeObjectUseCase(
                        action.connectorTransform, action.connectorPresetType, action.connectorModifiersList,
                        action.startConnectedConnectorInfo, action.left, action.top,
                        InsertFlowChartShapeObjectUseCase.ShapeType.Shape(action.presetShapeGeometry), action.color,
                        action.angleOfAttachment
                    )
                )
                update { it.copy(visibleBottomMenu = None) }
            }
            is EditActionType.FlowChartEditAction.InsertFlowChartConnectorToExistingShape -> sendDeltaForUseCase(
                InsertFlowChartConnectorUseCase(
                    action.connectorTransform, action.connectorPresetType, action.connectorModifiersList,
                    action.startConnectedConnectorInfo, action.endConnectedConnectorInfo
                )
            )

            // Crop mode starts from an empty CropData and closes the menu. The crop itself is sent
            // only when the crop box drag ends.
            EditActionType.CropAction.EnableCropMode -> update {
                it.copy(slideState = it.slideState.copy(pictureViewType = PictureViewType.CropMode(PictureViewType.CropData())),
                    visibleBottomMenu = None)
            }
            EditActionType.CropAction.DisableCropMode ->
                update { it.copy(slideState = it.slideState.copy(pictureViewType = PictureViewType.NormalMode)) }
            is EditActionType.CropAction.CropBboxDragEnd -> sendDeltaForUseCase(CropPictureUseCase(action.cropData))
            is EditActionType.CropAction.CropToShape -> sendDeltaForUseCase(CropToShapeUseCase(action.presetShapeGeometry))

            is EditActionType.ClipboardAction.PasteStringFromClipboard ->
                action.copiedString?.let { sendDeltaForUseCase(PasteShapeUseCase(it)) }
            is EditActionType.ClipboardAction.PasteShapes -> sendDeltaForUseCase(PasteShapeUseCase(action.wbClips))
            is EditActionType.ClipboardAction.PasteTextInShapes ->
                sendDeltaForUseCase(PasteTextInShapeUseCase(action.textClip, action.startIndex, action.endIndex))
            // Copying sends no delta and changes no state.
            EditActionType.ClipboardAction.CopySelectedShapes -> copySelectedShapes()
            EditActionType.ClipboardAction.CopyText -> copySelectedText()
            is EditActionType.ClipboardAction.CutText -> {
                // Cut copies first. A null textAction leaves the text in place, so the cut then
                // only copies.
                copySelectedText()
                action.textAction?.let { sendDeltaForUseCase(EditTextUseCase(listOf(it))) }
            }
        }
    }

    /**
     * Touches on the board: taps select shapes (a long press starts multiple selection), a tap on
     * the empty board or a drag selection sets the selection, a double tap on a shape edits its
     * text, and a connector drawn from a shape either joins another shape or opens the flow chart
     * menu for a new one.
     */
    fun performViewAction(viewEventType: ViewEventType) {
        // Touches before the project has loaded are ignored.
        if (state.projectData !is LCE.Content) return
        // The selection is read once, and the branches below build the new selection from this
        // snapshot.
        val selected = state.slideState.selectedShapesList
        // A finger down on an unselected shape in single mode selects it at once, so the shape can
        // be dragged straight away. On a shape that is already selected, or in multiple mode, the
        // selection is kept until the tap is confirmed.
        when (viewEventType) {
            is ViewEventType.Shape.Down -> if (viewEventType.id !in selected &&
                state.shapeSelectionType == ShapeSelectionType.SingleShapeSelectionMode) select(setOf(viewEventType.id))
            is ViewEventType.Shape.SingleTapConfirmed -> when (state.shapeSelectionType) {
                // Multiple mode toggles the tapped id. With selection {a, b}, a tap on b gives {a}
                // and a tap on c gives {a, b, c}; turning off the last id returns to single mode
                // through select.
                ShapeSelectionType.MultipleShapeSelectionMode ->
                    select(if (viewEventType.id in selected) selected - viewEventType.id else selected + viewEventType.id)
                // Single mode replaces the selection with the tapped shape.
                ShapeSelectionType.SingleShapeSelectionMode -> select(setOf(viewEventType.id))
            }
            is ViewEventType.Shape.LongPressDown ->
                select(selected + viewEventType.id, ShapeSelectionType.MultipleShapeSelectionMode)
            is ViewEventType.Shape.DoubleTapConfirmed -> editText(viewEventType, viewEventType.id)
            is ViewEventType.BBox.DoubleTapConfirmed -> editText(viewEventType, viewEventType.id)
            // In the Cursor mode a tap on the shape moves the caret there.
            is ViewEventType.Shape.SingleTapUp ->
                if (state.slideState.selectionType is SelectionType.Cursor) whiteBoardEvent.accept(WhiteBoardEventResult.SlideEvent(viewEventType))
            is ViewEventType.Slide.SingleTapConfirmed -> update {
                // A tap on the empty board clears the selection, leaves text editing, hides the
                // keyboard, resets the caret and closes the menu.
                it.copy(
                    slideState = it.slideState.copy(selectedShapesList = LinkedHashSet(), selectionType = SelectionType.Shape,
                        isAllowKeyboard = false, textSelection = TextSelection()),
                    shapeSelectionType = ShapeSelectionType.SingleShapeSelectionMode,
                    visibleBottomMenu = None
                )
            }
            is ViewEventType.Slide.DragSelectionUp -> select(viewEventType.selectedShape, ShapeSelectionType.MultipleShapeSelectionMode)
            is ViewEventType.BBox.ConnectorPointUp.ExistingShape -> performAction(
                EditActionType.FlowChartEditAction.InsertFlowChartConnectorToExistingShape(
                    viewEventType.connectorTransform, viewEventType.connectorPresetType, viewEventType.connectorModifiersList,
                    viewEventType.startConnectedConnectorInfo, viewEventType.endConnectedConnectorInfo
                )
            )
            is ViewEventType.BBox.ConnectorPointUp.NewShapeFromUI -> update {
                // A connector dropped on the empty board opens the flow chart menu with the drop
                // point and the connector data. The shape is inserted later, by a
                // FlowChartEditAction from that menu.
                it.copy(visibleBottomMenu = FlowChartShape(
                    viewEventType.rawX, viewEventType.rawY, viewEventType.connectorTransform, viewEventType.connectorPresetType,
                    viewEventType.connectorModifiersList, viewEventType.startConnectedConnectorInfo,
                    viewEventType.endPointX, viewEventType.endPointY, viewEventType.angleOfAttachment
                ))
            }
            is ViewEventType.WhiteBoardLayout -> whiteBoardEvent.accept(WhiteBoardEventResult.SlideEvent(viewEventType))
            else -> Unit
        }
    }

    /**
     * A double tap edits the shape's text: the board puts the caret under the finger and reports it (TextSelectionChanged),
     * then the Cursor mode focuses the text at that selection.
     */
    private fun editText(viewEventType: ViewEventType, id: String) {
        whiteBoardEvent.accept(WhiteBoardEventResult.SlideEvent(viewEventType))
        // The edited shape becomes the only selection, even in multiple selection mode, and the
        // keyboard is allowed.
        update {
            it.copy(slideState = it.slideState.copy(
                selectedShapesList = linkedSetOf(id), selectionType = SelectionType.Cursor(), isAllowKeyboard = true
            ))
        }
    }

    override fun onCleared() {
        // Stops taking deltas before the collaboration session is ended.
        compositeDisposable.dispose()
        editorRepository.endCollabSession()
        super.onCleared()
    }
}
