/*
 * Hosts the whiteboard editor: it loads a project through an activity-scoped EditorViewModel,
 * draws each state the view model emits, and turns renderer callbacks, menu taps, clipboard use
 * and host UI actions into view-model actions. In onStart the fragment injects its renderer API,
 * gets the view model, starts the load and observes whiteBoardState. Each loaded state goes
 * through whiteBoardModeSwitch, which either shows a scaled read-only layout or calls
 * renderWhiteBoardEditor, and that method diffs the state against currentState. Copying serializes
 * a WbClip to the app's clipboard file and puts the file path on the system clipboard; pasting
 * reads the clip back only from that same file.
 */
package com.zoho.whiteboardeditor.view

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.common.PageSizeProtos
import com.zoho.notebook.Whiteboard.R
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.editor.EditorEventListener
import com.zoho.shapes.editor.ReactionsPosition
import com.zoho.shapes.editor.TextAction
import com.zoho.shapes.editor.ViewEventType
import com.zoho.shapes.editor.ZoomView
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectedConnectorInfo
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectorData
import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer
import com.zoho.shapes.editor.renderer.PictureViewType
import com.zoho.shapes.editor.renderer.SlideRenderer
import com.zoho.whiteboardeditor.Constants
import com.zoho.whiteboardeditor.EditorActivity
import com.zoho.whiteboardeditor.ScribbleInterface
import com.zoho.whiteboardeditor.api.ColorPicker
import com.zoho.whiteboardeditor.api.EditorMode
import com.zoho.whiteboardeditor.api.UIActions
import com.zoho.whiteboardeditor.api.Whiteboard
import com.zoho.whiteboardeditor.cacheImage
import com.zoho.whiteboardeditor.di.EditorComponentProvider
import com.zoho.whiteboardeditor.getImageRatio
import com.zoho.whiteboardeditor.model.ClipType
import com.zoho.whiteboardeditor.model.CurrentEditState
import com.zoho.whiteboardeditor.model.FlowChartShape
import com.zoho.whiteboardeditor.model.FormatWithStroke
import com.zoho.whiteboardeditor.model.ImageFormat
import com.zoho.whiteboardeditor.model.InsertShape
import com.zoho.whiteboardeditor.model.None
import com.zoho.whiteboardeditor.model.PrincipalType
import com.zoho.whiteboardeditor.model.ScribbleType
import com.zoho.whiteboardeditor.model.ShapeFormat
import com.zoho.whiteboardeditor.model.ShapeSelectionType
import com.zoho.whiteboardeditor.model.WbClip
import com.zoho.whiteboardeditor.model.WhiteBoardActionType.EditActionType
import com.zoho.whiteboardeditor.model.WhiteBoardActionType.UiActionType
import com.zoho.whiteboardeditor.model.WhiteboardState
import com.zoho.whiteboardeditor.model.clipboardFile
import com.zoho.whiteboardeditor.renderer.WhiteBoardRendererApi
import com.zoho.whiteboardeditor.showImageUploadRidDirectory
import com.zoho.whiteboardeditor.util.LCE
import com.zoho.whiteboardeditor.util.UrlUtils
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel
import com.zoho.whiteboardeditor.viewmodel.ViewmodelProvider
import com.zoho.wms.common.WmsService
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.HashMap
import java.util.UUID
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

@ExperimentalCoroutinesApi
class WhitebordEditorFragment : Fragment(), EditorEventListener, ScribbleInterface {
    /**
     * Activity-scoped view model, assigned in onStart. Every user and renderer event in this
     * fragment is forwarded to it through performAction or performViewAction, and its
     * whiteBoardState drives all rendering.
     */
    lateinit var editorViewModel: EditorViewModel

    /**
     * Injected through EditorComponentProvider in onStart, so it must not be used before onStart.
     * It builds the editable and etched layouts and re-renders changed elements.
     */
    @Inject
    lateinit var whiteBoardRendererApiImpl: WhiteBoardRendererApi
    lateinit var compositeDisposable: CompositeDisposable
    /**
     * The state last applied by renderWhiteBoardEditor. It starts as the default state, so the
     * first real state differs in every compared field and gets a full render. The reload path in
     * onStart resets it to default for the same effect. Menu building, home handling and image
     * insertion also read it.
     */
    internal var currentState = WhiteboardState.default()
    /**
     * Action mode used for multiple selection. onCreateOptionsMenu finishes it when single
     * selection takes over, and it starts a new one only while this field is null.
     */
    var shapeActionBarMenuItems: ActionMode? = null
    /**
     * Controls the scribble tool menu. It is created in onStart and is read when the scribble
     * button is shown again and when pen or marker is marked as selected.
     */
    var menuHandler: ScribbleHandler? = null


    /**
     * The ZoomView's children are reached by position: index 0 is the elements FrameLayout holding
     * the SlideRenderer at its index 1, index 2 is the ScribbleContainer and index 3 is the
     * CoverView. Reordering the layout breaks these casts.
     */
    private fun getCoverView(): CoverView = getWhiteBoardZoomView()[3] as CoverView
    /**
     * Builds the full editable layout with this fragment as the event listener. It is used when
     * the current slide id changes.
     */
    private fun getEditableLayout(state: WhiteboardState) = whiteBoardRendererApiImpl.getWhiteBoardEditableLayout(
        state.getElementsMap(true),
        this,
        state.slideState,
    )

    /**
     * Builds a display-only layout without a listener, for the read-only mode.
     */
    private fun getEtchedLayout(state: WhiteboardState) =
        whiteBoardRendererApiImpl.getWhiteBoardEtchedLayout(
            state.getElementsMap(true), state.slideState
        )

    private fun getScribbleContainer() =
        getWhiteBoardZoomView()[2] as ScribbleContainer

    /**
     * Returns the scale that fits the slide inside the frame. The width follows the frame height
     * unless that would overflow the frame width. For a 960x540 slide in a 1080x1920 frame,
     * 1.778*1920 exceeds 1080, so the scale is 1080/960 = 1.125. In a 1920x800 frame, 1.778*800 =
     * 1422 fits, so the scale is 1422/960, about 1.48, which equals 800/540.
     */
    private fun getSlideRatio(slideSize: PageSizeProtos.PageSize, frameW: Int, frameH: Int): Float {
        val ratio = slideSize.width / slideSize.height
        var scaledWidth = ratio * frameH

        if (scaledWidth > frameW) {
            scaledWidth = frameW.toFloat()
        }
        return scaledWidth / slideSize.width
    }

    /**
     * The slide renderer is the second child of the zoom view's first layer. Every render pass and
     * every slide event sent back by the view model go through it.
     */
    fun getSlideRenderer() = getWhiteBoardZoomView()[0].let { elementsLayer ->
        (elementsLayer as FrameLayout)[1] as SlideRenderer
    }

    /** A slide event the view model sends back goes to the slide renderer. */
    fun performSlideEvent(viewEventType: ViewEventType) = getSlideRenderer().handleEvent(viewEventType)

    /**
     * The zoom view is the first child of whiteBoard_layout, so this works only while the editable
     * layout is attached. The read-only mode replaces all children of that frame with the etched
     * layout.
     */
    private fun getWhiteBoardZoomView() =
        requireView().findViewById<ViewGroup>(R.id.whiteBoard_layout)[0] as ZoomView

    /**
     * Serializes the whole WbClip into this app's clipboard file and puts the file path on the
     * system clipboard together with the plain copied text. Other apps then see the text, while
     * pasteFromClipboard can restore the shapes. The first clip alone picks the MIME type and the
     * toast, so the list needs at least one entry. Without a context nothing happens.
     */
    fun copyToClipBoard(wbClip: WbClip, copiedText: CharSequence) {
        context?.let { cxt ->
            val clipboard: ClipboardManager = cxt.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = wbClip.clips[0]
            val file = cxt.clipboardFile()
            // The parent directory and the file are created if they are absent. Opening the output
            // stream truncates the file, so only the latest copy is kept.
            file.parentFile?.mkdirs()
            file.createNewFile()

            val objectOutputStream = ObjectOutputStream(file.outputStream())
            objectOutputStream.writeObject(wbClip)
            // The URI is built from the bare file path, without a file scheme. readWbClip takes
            // the path back out of it and checks it.
            val uri = Uri.parse(file.path)
            // Shape and image clips are labelled as a URI list and text clips as plain text. Both
            // paste paths accept either label and try the file before falling back to text.
            val clipData = when (clip.clipType) {
                ClipType.PRINCIPAL -> {

                    // A PRINCIPAL clip must carry a principal; the !! throws otherwise.
                    when (clip.principal!!.principalType) {
                        PrincipalType.SHAPE -> {
                            val shapeClipData = ClipData(
                                ClipDescription(
                                    "WhiteBoardClips", arrayOf(
                                        ClipDescription.MIMETYPE_TEXT_URILIST
                                    )
                                ),
                                ClipData.Item(copiedText, null, null, uri)
                            )
                            Toast.makeText(
                                context,
                                "Shape Copied",
                                Toast.LENGTH_LONG
                            ).show()
                            shapeClipData
                        }
                        PrincipalType.TEXT -> {
                            val textClipData = ClipData(
                                ClipDescription(
                                    "WhiteBoardClips", arrayOf(
                                        ClipDescription.MIMETYPE_TEXT_PLAIN
                                    )
                                ),
                                ClipData.Item(copiedText, null, null, uri)
                            )
                            Toast.makeText(
                                context,
                                "Text Copied",
                                Toast.LENGTH_LONG
                            ).show()
                            textClipData
                        }
                    }

                }
                ClipType.DEPENDENTS -> {
                    val imageClipData = ClipData(
                        ClipDescription(
                            "WhiteBoardClips", arrayOf(
                                ClipDescription.MIMETYPE_TEXT_URILIST
                            )
                        ),
                        ClipData.Item(copiedText, null, null, uri)
                    )
                    Toast.makeText(
                        context,
                        "Image Copied",
                        Toast.LENGTH_LONG
                    ).show()
                    imageClipData
                }
            }
            clipboard.setPrimaryClip(clipData)
            objectOutputStream.close()

        }
    }

    /**
     * Pastes the system clipboard as whiteboard content. For URI-list or plain-text clips it first
     * tries to read a WbClip from the item's URI and paste its shapes. Any failure, such as a null
     * URI, a file other than this editor's clipboard file or a bad serialized object, falls back
     * to pasting the item's text. Other MIME types paste the text directly, and an empty clipboard
     * does nothing.
     */
    override fun pasteFromClipboard() {

        (context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.let { clipboard ->
            clipboard.primaryClip?.description?.getMimeType(0).let {
                // Only the first item of the clip is read.
                val itemPlaceHolder = clipboard.primaryClip?.getItemAt(0)
                val uriInItemPlaceHolder = itemPlaceHolder?.uri
                when (it) {
                    ClipDescription.MIMETYPE_TEXT_URILIST, ClipDescription.MIMETYPE_TEXT_PLAIN -> {
                        try {
                            val wbClips = readWbClip(uriInItemPlaceHolder)
                            editorViewModel.performAction(
                                EditActionType.ClipboardAction.PasteShapes(
                                    wbClips
                                )
                            )

                        } catch (e: Exception) {
                            // The text of the same item is pasted instead and may be null when the
                            // item carries only a URI.
                            val selectedText = itemPlaceHolder?.text
                            editorViewModel.performAction(
                                EditActionType.ClipboardAction.PasteStringFromClipboard(
                                    selectedText
                                )
                            )
                        }
                    }
                    else -> {
                        // A null MIME type means there is no clip, so nothing is pasted.
                        it?.let {
                            val selectedText = itemPlaceHolder?.text
                            editorViewModel.performAction(
                                EditActionType.ClipboardAction.PasteStringFromClipboard(
                                    selectedText
                                )
                            )
                        }

                    }
                }

            }
        }

    }

    /**
     * Deserializes a WbClip only from this editor's own clipboard file. Comparing canonical paths
     * resolves links and relative segments, so a path that points elsewhere is refused. A null URI
     * throws at the !!. Both failures are exceptions that the paste callers catch to fall back to
     * text.
     */
    private fun readWbClip(uri: Uri?): WbClip {
        val file = File(uri?.path!!)
        if (file.canonicalPath != requireContext().clipboardFile().canonicalPath) {
            throw IllegalArgumentException("Clip was not copied from this editor")
        }
        // use closes the stream even when readObject or the cast throws.
        ObjectInputStream(file.inputStream()).use { return it.readObject() as WbClip }
    }

    override fun onConnectorModifierUpdated(shapeID: String?, modifiList: ArrayList<Float>?) {
        TODO("Not yet implemented")
    }

    override fun onKeyboardStateChanged(resultCode: Int) {

    }

    override fun changeFocusCursorToShape() {

    }

    override fun audioEvents(playing: Boolean, shapeId: String, progress: Long?) {
        TODO("Not yet implemented")
    }

    override fun textFormat() {
        TODO("Not yet implemented")
    }

    /**
     * Only unrecognised scribbles are inserted, as freehand data. Recognised shapes and mode
     * changes have no effect here.
     */
    override fun onScribbled(scribbledInfo: ScribbleContainer.ScribbledInfo) {
        when (scribbledInfo) {
            is ScribbleContainer.ScribbledInfo.UnRecognisedShape -> {
                editorViewModel.performAction(
                    EditActionType.InsertScribble(
                        scribbledInfo.scribbledData
                    )
                )
            }
            is ScribbleContainer.ScribbledInfo.RecognisedShape -> {

            }
            is ScribbleContainer.ScribbledInfo.ChangeScribbleMode -> {

            }
            else -> Unit
        }
    }


    override fun addComment() {
        TODO("Not yet implemented")
    }

    /**
     * Closing the scribble menu returns to selection mode.
     */
    override fun onCloseClicked() {
        editorViewModel.performAction(UiActionType.SwitchToSelectionMode)
    }

    override fun onPenClicked() {
        // The pen stroke size is 2.
        editorViewModel.performAction(UiActionType.SwitchToPenScribbleMode(2f))
    }

    override fun onMarkerClicked() {
        // The marker size is 18, nine times the pen's.
        editorViewModel.performAction(UiActionType.SwitchToMarkerScribbleMode(18f))
    }

    override fun onCropCompleted() {
        editorViewModel.performAction(EditActionType.CropAction.DisableCropMode)
    }

    /**
     * Generic view events go to performViewAction, which is separate from edit actions. Events
     * coming back from the view model reach the renderer through performSlideEvent.
     */
    override fun onEventTriggered(viewEventType: ViewEventType) {
        editorViewModel.performViewAction(viewEventType)
    }

    override fun onReactionClicked(reactionsPosition: ReactionsPosition?) {
        TODO("Not yet implemented")
    }

    override fun onReactionLongClick(reactionsPosition: ReactionsPosition?) {
        TODO("Not yet implemented")
    }

    /**
     * The selection offsets are passed on as they are, with no range check here.
     */
    override fun onTextSelectionChanged(selStart: Int, selEnd: Int) {
        editorViewModel.performAction(EditActionType.TextEditAction.TextSelectionChanged(selStart, selEnd))
    }

    /**
     * The offsets are not passed on, because CopyText carries no range.
     */
    override fun onTextCopy(selStart: Int, selEnd: Int) {
        editorViewModel.performAction(EditActionType.ClipboardAction.CopyText)
    }

    override fun onTextCut(textAction: TextAction?) {
        editorViewModel.performAction(EditActionType.ClipboardAction.CutText(textAction))
    }

    /**
     * Pastes into the text being edited at selStart..selEnd. Text clips from this editor are
     * inserted in that range, while shape or image clips lead to a full shape paste through
     * pasteFromClipboard. Clips that cannot be read are pasted as text. Unlike pasteFromClipboard,
     * a clipboard with any other MIME type pastes nothing here.
     */
    override fun onTextPaste(selStart: Int, selEnd: Int) {
        (context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.let { clipboard ->
            clipboard.primaryClip?.description?.getMimeType(0).let {
                val itemPlaceHolder = clipboard.primaryClip?.getItemAt(0)
                val uriInItemPlaceHolder = itemPlaceHolder?.uri
                when (it) {
                    ClipDescription.MIMETYPE_TEXT_URILIST, ClipDescription.MIMETYPE_TEXT_PLAIN -> {
                        try {
                            val wbClips = readWbClip(uriInItemPlaceHolder)
                            // Each clip is handled in turn; shape or image clips are pasted once,
                            // after the loop, by pasteFromClipboard, which re-reads the clipboard
                            // and pastes the whole WbClip.
                            var pasteShapes = false
                            wbClips.clips.forEach { clip ->
                                when (clip.clipType) {
                                    ClipType.PRINCIPAL -> {
                                        // A clip whose principal is null is skipped.
                                        clip.principal?.let { principal ->
                                            when (principal.principalType) {
                                                PrincipalType.TEXT -> {
                                                    // Each text principal is inserted with the same
                                                    // original offsets, so several text clips are each
                                                    // pasted against that one range.
                                                    editorViewModel.performAction(EditActionType.ClipboardAction.PasteTextInShapes(
                                                        clip.principal!!.textClips, selStart, selEnd
                                                    ))
                                                }
                                                PrincipalType.SHAPE -> {
                                                    pasteShapes = true
                                                }
                                            }
                                        }
                                    }
                                    // Dependent clips, such as copied images, also need the shape
                                    // paste.
                                    ClipType.DEPENDENTS -> {pasteShapes = true}
                                }

                            }
                            if (pasteShapes) pasteFromClipboard()
                        } catch (e: Exception) {
                            // Clips not copied from this editor end here and are pasted as text.
                            e.printStackTrace()
                            editorViewModel.performAction(
                                EditActionType.ClipboardAction.PasteStringFromClipboard(
                                    itemPlaceHolder?.text
                                )
                            )
                        }
                    }
                    else -> {

                    }
                }

            }
        }

    }

    override fun onTextModified(textActionList: List<TextAction>?) {
        // A null list throws at the !!.
        editorViewModel.performAction(EditActionType.TextEditAction.TextModified(textActionList!!))
    }

    override fun onTableTextModified(textActionList: List<TextAction>) {
        TODO("Not yet implemented")
    }

    override fun onUnSelectAllShapes() {
        TODO("Not yet implemented")
    }

    override fun onTextTouched() {
        TODO("Not yet implemented")
    }

    override fun onCommentIconClicked(commentListId: String?, shapeId: String?) {
        TODO("Not yet implemented")
    }

    /**
     * Forwards a connector's geometry unchanged as a FakeUpdateAction. onConnectorModified sends a
     * ConnectorModified action instead, with a transform and both connection ends.
     */
    override fun fakeUpdateConnector(
        shapeID: String,
        left: Float,
        top: Float,
        width: Float,
        height: Float,
        flipH: Boolean,
        flipV: Boolean,
        rotation: Float,
        presetType: String,
        modifiersList: ArrayList<Float>
    ) {
        editorViewModel.performAction(
            EditActionType.FakeUpdateAction.Connector(
                shapeID,
                left,
                top,
                width,
                height,
                flipH,
                flipV,
                rotation,
                presetType,
                modifiersList
            )
        )
    }

    override fun onConnectorModified(
        shapeID: String,
        transform: TransformProtos.Transform,
        presetType: String,
        modifiersList: ArrayList<Float>,
        startConnectedConnectorInfo: ConnectedConnectorInfo,
        endConnectedConnectorInfo: ConnectedConnectorInfo
    ) {
        editorViewModel.performAction(
            EditActionType.ConnectorModified(
                shapeID,
                transform,
                presetType,
                modifiersList,
                startConnectedConnectorInfo,
                endConnectedConnectorInfo
            )
        )
    }

    /**
     * shapeID must be non-null; the !! throws otherwise. Crop rectangle changes go as fake
     * updates, and onUpdateCropData sends the crop data as CropBboxDragEnd.
     */
    override fun cropFakeUpdatePictureTransform(shapeID: String?, left: Float, top: Float, width: Float, height: Float, flipH: Boolean, flipV: Boolean) {
        editorViewModel.performAction(EditActionType.FakeUpdateAction.PictureCropFakeUpdate(shapeID!!, left, top, width, height, flipH, flipV))
    }

    override fun onUpdateCropData(cropData: PictureViewType.CropData) {
        editorViewModel.performAction(EditActionType.CropAction.CropBboxDragEnd(cropData))
    }

    override fun onShapeModifiersBeingResized(shapeID: String?, modifiersList: ArrayList<Float>?) {
        // Both arguments must be non-null. While resizing, only the modifiers are sent, as a fake
        // update.
        editorViewModel.performAction(EditActionType.FakeUpdateAction.Modifiers(shapeID!!, modifiersList!!))
    }

    override fun onShapeModifiersUpdated(shapeID: String?, modifiersList: ArrayList<Float>?, updatedConnectorData: HashMap<String, ConnectorData>?) {
        // All three arguments must be non-null. Here the connector data changed along with the
        // modifiers is sent too.
        editorViewModel.performAction(EditActionType.UpdateModifiers(shapeID!!,modifiersList!!,updatedConnectorData!!))
    }

    override fun onInnerShapeModified(transform: TransformProtos.Transform?, updatedConnectorData: HashMap<String, ConnectorData>?) {
    }

    override fun applyAutoFitData(
        newHeightList: HashMap<String, Float>,
        newShapeObjects: HashMap<String, ShapeObjectProtos.ShapeObject>,
        scaleMap: HashMap<String, Pair<Float, Float>>
    ) {
        // Posts the action to the UI thread through runOnUiThread. If the fragment has no
        // activity, the auto-fit result is dropped.
        activity?.runOnUiThread {
            editorViewModel.performAction(
                EditActionType.TextEditAction.ApplyAutoFit(
                    newHeightList,
                    newShapeObjects,
                    scaleMap
                )
            )
        }
    }

    override fun onShapeModified(
        updatedTransform: HashMap<String, TransformProtos.Transform>,
        updatedConnectorData: HashMap<String, ConnectorData>,
        tableDimensionData: HashMap<String, Pair<Int, Int>>,
        reOrderTransform: HashMap<String, TransformProtos.Transform>
    ) {
        // Only the transforms and connector data are sent; the table dimensions and reorder
        // transforms are not passed to the view model.
        editorViewModel.performAction(
            EditActionType.ShapeModified(
                updatedTransform,
                updatedConnectorData
            )
        )
    }
    /**
     * Switches the screen between editing and read-only display based on the isEditable argument,
     * which the mode observer in onStart rewrites when the role changes. Editing shows or hides
     * the built-in controls depending on customUI, removes the margins and renders the full
     * editor. Read-only hides every control, adds a 12dp margin and shows a scaled etched layout.
     */
    private fun whiteBoardModeSwitch(
        whiteboardState: WhiteboardState,
        uiActionsObserver: Observer<UIActions>
    ) {
        if (arguments?.getBoolean("isEditable", false) == true) {
            // With customUI the host supplies its own controls through Whiteboard.uiActions, so
            // the built-in ones stay hidden.
            if (requireArguments().getBoolean("customUI", false)) {
                requireView().findViewById<View>(R.id.scribble_layout)?.visibility = View.GONE
                requireView().findViewById<MovableFloatingActionButton>(R.id.scribbleContainer)?.visibility = View.GONE
                requireView().findViewById<View>(R.id.menu_layout)?.visibility = View.GONE
            } else {
                requireView().findViewById<View>(R.id.scribble_layout)?.visibility = View.VISIBLE
                // Bring back the scribble button only when the menu is not expanded and was closed
                if (menuHandler?.menu_state != 1 && menuHandler?.selected == R.id.close) {
                    requireView().findViewById<MovableFloatingActionButton>(R.id.scribbleContainer)?.visibility = View.VISIBLE
                }
                // Inside EditorActivity the options menu enabled in onStart takes the role of
                // menu_layout, so menu_layout is not made visible there.
                if (activity !is EditorActivity) {
                    requireView().findViewById<View>(R.id.menu_layout)?.visibility = View.VISIBLE
                }
            }
            requireView().findViewById<FrameLayout>(R.id.whiteBoard_layout)!!.layoutParams.let { wbParams ->
                (wbParams as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, 0)
            }
            // Renders against currentState. In edit mode every later state goes through here.
            renderWhiteBoardEditor(whiteboardState)
            if (requireArguments().getBoolean("customUI", false)) {
                // Host actions are observed only with customUI, bound to the view lifecycle.
                Whiteboard.uiActions.observe(viewLifecycleOwner, uiActionsObserver)
            }
        } else {
            requireView().findViewById<View>(R.id.scribble_layout)?.visibility = View.GONE
            requireView().findViewById<MovableFloatingActionButton>(R.id.scribbleContainer)?.visibility = View.GONE
            requireView().findViewById<View>(R.id.menu_layout)?.visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.whiteBoard_layout).let { wbLayout ->
                wbLayout.layoutParams.let { wbParams ->
                    val margin =
                        resources.getDimension(R.dimen.dp_12).toInt()
                    (wbParams as ConstraintLayout.LayoutParams).setMargins(
                        margin,
                        margin,
                        margin,
                        margin
                    )
                }
                // post runs after layout, when the frame's width and height are known. The scale
                // is computed for a fixed 960x540 slide, and the etched layout replaces all
                // children, the zoom view included.
                wbLayout.post {
                    val etchedLayout = getEtchedLayout(whiteboardState)
                    val slideSize = PageSizeProtos.PageSize.newBuilder()
                        .setWidth(960f)
                        .setHeight(540f)
                        .build()
                    val ratio = getSlideRatio(slideSize, wbLayout.width, wbLayout.height)
                    etchedLayout.scaleX = ratio
                    etchedLayout.scaleY = ratio
                    wbLayout.removeAllViews()
                    wbLayout.addView(etchedLayout)
                }
            }
            // hasActiveObservers checks for any active observer, not this one. Each onStart
            // creates a new observer instance, and removeObserver does nothing for an instance
            // that was never added.
            if (Whiteboard.uiActions.hasActiveObservers()) {
                Whiteboard.uiActions.removeObserver(uiActionsObserver)
            }

        }
    }

    /**
     * Wires everything up each time the fragment starts: the host action and mode observers, the
     * shared URLs, the scribble menu, injection, the view model, the project load and the state
     * observer. Injection and the view model must be set before the state observer runs, because
     * every callback uses them.
     */
    override fun onStart() {
        super.onStart()
        // Translates each host UIActions value into a view-model action.
        val uiActionsObserver: Observer<UIActions> = Observer<UIActions> {
            if (it == UIActions.Undo) editorViewModel.performAction(UiActionType.Undo)
            else if (it == UIActions.Redo) editorViewModel.performAction(UiActionType.Redo)
            else if (it == UIActions.Insert) editorViewModel.performAction(
                UiActionType.InsertShapeButtonClicked
            )
            else if (it == UIActions.Format) editorViewModel.performAction(UiActionType.FormatButtonClicked)
            else if (it == UIActions.DismissBottomSheet) editorViewModel.performAction(
                UiActionType.DismissBottomSheet
            )
            else if (it is UIActions.ScribblePen) editorViewModel.performAction(
                UiActionType.SwitchToPenScribbleMode(
                    it.size
                )
            )
            else if (it is UIActions.ScribbleMarker) editorViewModel.performAction(
                UiActionType.SwitchToMarkerScribbleMode(it.size)
            )
            else if (it == UIActions.ScribbleClose) editorViewModel.performAction(
                UiActionType.SwitchToSelectionMode
            )
            else if (it is UIActions.InsertImage) {
                // After an image from the host is inserted, downloadUI in the shared uiState is
                // turned off.
                insertImage(it.bitmap, it.fileName)
                Whiteboard.uiState.value = Whiteboard.uiState.value?.copy(
                    downloadUI = false
                )
            } else if (it is UIActions.ApplyCustomColor) {
                when (it.colorPicker) {
                    ColorPicker.FILL -> editorViewModel.performAction(
                        EditActionType.UpdateFillColor(
                            it.color
                        )
                    )
                    ColorPicker.STROKE -> editorViewModel.performAction(
                        EditActionType.UpdateStrokeColor(
                            it.color
                        )
                    )
                    ColorPicker.TEXT -> editorViewModel.performAction(
                        EditActionType.TextEditAction.UpdateCustomFontColor(it.color)
                    )
                    ColorPicker.NONE -> {}
                }
                // launchColorPicker is reset to NONE once a color is applied, including when the
                // picker was NONE.
                Whiteboard.uiState.value = Whiteboard.uiState.value?.copy(
                    launchColorPicker = ColorPicker.NONE
                )
            }
            // Resetting to None makes each action run once; the None emission this triggers is
            // ignored by every branch.
            if (it != UIActions.None) Whiteboard.uiActions.value = UIActions.None
        }
        // Runs when Whiteboard.mode changes. It records the new role in the isEditable argument,
        // then shows a dialog that cannot be dismissed and asks the user to reload. The new mode
        // takes effect only when the reload button is pressed.
        val modeObserver: Observer<EditorMode> = Observer<EditorMode> { editorMode ->
            arguments?.putBoolean("isEditable", editorMode == EditorMode.EDIT)
            MaterialAlertDialogBuilder(
                requireContext(),
                0
            ).setTitle(getString(R.string.alert))
                .setMessage(getString(R.string.role_change_message))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.reload)) { _, _ ->
                    if (editorMode == EditorMode.EDIT) {
                        // Going to edit mode clears the read-only views and resets currentState to
                        // default, so the next render rebuilds everything. The read-only path
                        // needs no such reset because its etched layout replaces all children
                        // anyway.
                        requireView().findViewById<ViewGroup>(R.id.whiteBoard_layout).let {
                            it.removeAllViews()
                        }
                        currentState = WhiteboardState.default()
                        Whiteboard.uiActions.value = UIActions.None
                    }
                    // Uses the latest state held by the view model. The !! needs a state to have
                    // been emitted, which holds because this observer is registered only from a
                    // Content state.
                    whiteBoardModeSwitch(editorViewModel.whiteBoardState.value!!, uiActionsObserver)
                }
                .create().show()
        }
        // The action bar menu is used only when editable inside EditorActivity; elsewhere
        // menu_layout stands in for it.
        if (arguments?.getBoolean("isEditable", false) == true && (activity is EditorActivity)) {
            setHasOptionsMenu(true)
        }
        // The server URLs and key id are copied from the authentication helper into UrlUtils on
        // every start.
        UrlUtils.wbServerUrl =
            Whiteboard.authenticationHelper.wbServerUrl
        UrlUtils.nimbusServerUrl =
            Whiteboard.authenticationHelper.nimbusServerUrl
        UrlUtils.keyId =
            Whiteboard.authenticationHelper.nimbusKeyId

        menuHandler = ScribbleHandler(
            requireContext(),
            view?.findViewById<LinearLayout>(R.id.scribble_layout),
            this@WhitebordEditorFragment
        )
        // Must run before anything touches whiteBoardRendererApiImpl.
        EditorComponentProvider.editorComponent().inject(this)
        // Scoped to the activity, so the same instance and its state outlive fragment restarts and
        // are shared with other fragments of the activity.
        editorViewModel = ViewModelProvider(requireActivity(), ViewmodelProvider()).get(EditorViewModel::class.java)
        val resource_id = arguments?.getString("ResourceId")
        // Without a ResourceId no project is loaded, and the view model's current state is used.
        if (resource_id != null) {
            val wmsService = WmsService(
                arguments?.getString("wmsService")
            )
            editorViewModel.loadProject(
                resource_id,
                wmsService,
                arguments?.getString("clientParams")
            )
        }
        // Observed with the fragment as owner and removed in onStop, so each start registers it
        // again and LiveData delivers the latest state again.
        editorViewModel.whiteBoardState.observe(this) {
            when (it.projectData) {
                is LCE.Content -> {

                    (requireView().findViewById<ShimmerFrameLayout>(R.id.loading_shimmer)).visibility =
                        View.GONE
                    whiteBoardModeSwitch(it, uiActionsObserver)
                    // Registered on every Content state. LiveData ignores adding the same observer
                    // again with the same owner.
                    Whiteboard.mode.observe(viewLifecycleOwner, modeObserver)
                    // openPenTool is a one-time request. Once the pen opens in edit mode, the flag
                    // is cleared so later states don't open it again. In view mode the flag stays
                    // set.
                    arguments?.let { args ->
                        if (args.getBoolean("openPenTool", false)) {
                            if (args.getBoolean("isEditable", false)) {
                                this@WhitebordEditorFragment.onPenClicked()
                                args.putBoolean(
                                    "openPenTool",
                                    false
                                )
                            }
                        }
                    }
                }
                is LCE.Error -> {
                    (requireView().findViewById<ShimmerFrameLayout>(R.id.loading_shimmer)).stopShimmer()
                    (requireView().findViewById<AppCompatImageView>(R.id.error_tag)).visibility =
                        View.VISIBLE
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.error_toast_message),
                        Toast.LENGTH_LONG
                    ).show()
                }
                is LCE.Loading -> {
                    (requireView().findViewById<ShimmerFrameLayout>(R.id.loading_shimmer)).startShimmer()
                }
                is LCE.YetToFetch -> {
                    (requireView().findViewById<ShimmerFrameLayout>(R.id.loading_shimmer)).startShimmer()
                }
            }
        }
        // onStartCoroutine runs in the fragment's lifecycle scope, which is cancelled when the
        // fragment is destroyed, not when it stops.
        lifecycleScope.launch {
            onStartCoroutine(this@WhitebordEditorFragment)
        }

    }

    /**
     * Removes the state and mode observers registered in onStart.
     */
    override fun onStop() {
        editorViewModel.whiteBoardState.removeObservers(this)
        Whiteboard.mode.removeObservers(viewLifecycleOwner)
        // The whiteboard events taken since onStart (onStartCoroutine) end here.
        compositeDisposable.dispose()
        super.onStop()
    }

    /**
     * Applies a new state by comparing it with the one rendered before and updating only what
     * changed: the action bar, toolbar buttons, bottom sheet, slide layout or elements, scribble
     * mode and cover view. The slide renderer is redrawn every time.
     */
    private fun renderWhiteBoardEditor(
        currentState: WhiteboardState
    ) {

        val whitBoardLayout = requireView().findViewById<FrameLayout>(R.id.whiteBoard_layout)
        // The parameter shadows the field. The field is replaced here, and previousState keeps the
        // old value for every comparison below.
        val previousState = this.currentState
        this.currentState = currentState
        // Publishes the selection and undo/redo flags to the shared uiState for hosts with custom
        // UI.
        Whiteboard.uiState.value = Whiteboard.uiState.value?.copy(
            isMultiSelectMode = this.currentState.slideState.selectedShapesList.isNotEmpty(),
            isUndoEnabled = this.currentState.isUndoEnabled,
            isRedoEnabled = this.currentState.isRedoEnabled
        )

        if (previousState != this.currentState) {
            // Any change rebuilds the options menu, so onCreateOptionsMenu can switch icons and
            // selection menus.
            activity?.invalidateOptionsMenu()
        }
        // A disabled button is dimmed to alpha 125 out of 255 and ignores taps.
        if (this.currentState.isUndoEnabled) {
            requireView().findViewById<ImageView>(R.id.undo).setImageAlpha(255)
            requireView().findViewById<ImageView>(R.id.undo).isEnabled = true
        } else {
            requireView().findViewById<ImageView>(R.id.undo).setImageAlpha(125)
            requireView().findViewById<ImageView>(R.id.undo).isEnabled = false
        }

        if (this.currentState.isRedoEnabled) {
            requireView().findViewById<ImageView>(R.id.redo).setImageAlpha(255)
            requireView().findViewById<ImageView>(R.id.redo).isEnabled = true
        } else {
            requireView().findViewById<ImageView>(R.id.redo).setImageAlpha(125)
            requireView().findViewById<ImageView>(R.id.redo).isEnabled = false
        }
        // Format needs at least one selected shape.
        if (this.currentState.slideState.selectedShapesList.isEmpty()) {
            requireView().findViewById<ImageView>(R.id.format).setImageAlpha(125)
            requireView().findViewById<ImageView>(R.id.format).isEnabled = false
        } else {
            requireView().findViewById<ImageView>(R.id.format).setImageAlpha(255)
            requireView().findViewById<ImageView>(R.id.format).isEnabled = true
        }

        // Sheets open or close only when the requested menu changes, so states that keep the same
        // menu don't show it again.
        if (previousState.visibleBottomMenu != this.currentState.visibleBottomMenu) {
            when (this.currentState.visibleBottomMenu) {

                // None dismisses whichever sheet holds the shared tag, if any.
                None -> {
                    val viewFragment =
                        requireActivity().supportFragmentManager.findFragmentByTag("LOCKABLE_MENU_FRAGMENT")
                    viewFragment?.let {
                        (viewFragment as BottomSheetDialogFragment).dismiss()
                    }
                }
                // Every menu opens the same container with a bottomSheetType key. Insert also
                // passes projectId and clientParams, and the flowchart menu passes only its type.
                InsertShape -> {
                    val bundle = Bundle().apply {
                        putString("bottomSheetType", "INSERT_FRAGMENT")
                        putString("projectId", this@WhitebordEditorFragment.currentState.projectId)
                        putString("clientParams", arguments?.getString("clientParams"))
                        putBoolean("customUI", requireArguments().getBoolean("customUI", false))
                    }
                    inflateLockableEditorBottomMenuFragment(bundle)
                }
                ShapeFormat -> {
                    val bundle = Bundle().apply {
                        putString("bottomSheetType", "SHAPE_FORMAT_FRAGMENT")
                        putBoolean("customUI", requireArguments().getBoolean("customUI", false))
                    }
                    inflateLockableEditorBottomMenuFragment(bundle)
                }
                ImageFormat -> {
                    val bundle = Bundle().apply {
                        putString("bottomSheetType", "IMAGE_FORMAT_FRAGMENT")
                        putBoolean("customUI", requireArguments().getBoolean("customUI", false))
                    }
                    inflateLockableEditorBottomMenuFragment(bundle)
                }
                FormatWithStroke -> {
                    val bundle = Bundle().apply {
                        putString("bottomSheetType", "STROKE_FORMAT_FRAGMENT")
                        putBoolean("customUI", requireArguments().getBoolean("customUI", false))
                    }
                    inflateLockableEditorBottomMenuFragment(bundle)
                }
                is FlowChartShape -> {
                    val bundle = Bundle().apply {
                        putString("bottomSheetType", "FLOWCHART_SHAPE_INSERT")
                    }
                    inflateLockableEditorBottomMenuFragment(bundle)
                }
                else -> Unit
            }
        }
        // A new slide id rebuilds the whole editable layout. Otherwise only the changed elements
        // are re-rendered through the renderer API.
        if (previousState.slideState.currentSlideID != this.currentState.slideState.currentSlideID) {
            whitBoardLayout.let {
                it.removeAllViews()
                it.addView(getEditableLayout(currentState))
            }
        } else {
            val previousElementState = previousState.getElementsMap(true)
            val currentElementState = this.currentState.getElementsMap(true)
            // The element maps are compared by equality, so unchanged maps skip re-rendering.
            if (previousElementState != currentElementState) {
                whiteBoardRendererApiImpl.reRenderDocument(
                    previousElementState,
                    currentElementState,
                    getSlideRenderer(),
                    this.currentState.slideState
                )

            }
            // The renderer's menu state is updated only when the shrink flag flips.
            if (previousState.slideState.shouldSlideBeShrunk != this.currentState.slideState.shouldSlideBeShrunk) {
                getSlideRenderer().updateMenuState(this.currentState.slideState.shouldSlideBeShrunk)
            }
            // While the app stays in scribble mode, the draw mode is applied again on every render
            // so size changes take effect. A change into scribble mode is handled further down as
            // well.
            when (val currentEditState = this.currentState.currentEditState) {
                is CurrentEditState.ScribbleMode -> {
                    val mode = when (val mode = currentEditState.scribbleType) {
                        is ScribbleType.Marker -> {
                            ScribbleContainer.DrawMode.MarkerMode(
                                Color.BLACK,
                                mode.size
                            )

                        }
                        is ScribbleType.Pen -> {
                            ScribbleContainer.DrawMode.PenMode(
                                Color.BLACK,
                                mode.size
                            )
                        }
                    }
                    updateScribbleContainer(drawMode = mode)
                }
                else -> Unit
            }
        }
        // Always renders the slide state, after any layout rebuild above.
        getSlideRenderer().renderSlide(this.currentState.slideState, true)


        // A mode switch changes the scribble button, the cover view and the container. Selection
        // turns scribbling off with a default black pen.
        if (currentState.currentEditState != previousState.currentEditState) {
            when (val currentEditState = currentState.currentEditState) {
                is CurrentEditState.Selection -> {
                    requireView().findViewById<MovableFloatingActionButton>(R.id.scribbleContainer)
                        ?.let {
                            it.visibility = View.VISIBLE
                        }

                    getCoverView().visibility = View.GONE
                    updateScribbleContainer(
                        isScribbleMode = false,
                        drawMode = ScribbleContainer.DrawMode.PenMode(Color.BLACK)
                    )
                }

                is CurrentEditState.ScribbleMode -> {
                    requireView().findViewById<MovableFloatingActionButton>(R.id.scribbleContainer)
                        ?.let {
                            it.visibility = View.GONE
                        }
                    val mode = when (val mode = currentEditState.scribbleType) {
                        is ScribbleType.Marker -> {
                            // The scribble menu marks the chosen tool as selected.
                            menuHandler?.makerSelectedState()
                            ScribbleContainer.DrawMode.MarkerMode(
                                Color.BLACK,
                                mode.size
                            )

                        }
                        is ScribbleType.Pen -> {
                            menuHandler?.penSelectedState()
                            ScribbleContainer.DrawMode.PenMode(
                                Color.BLACK,
                                mode.size
                            )
                        }
                    }
                    updateScribbleContainer(drawMode = mode)
                    // The zoom reset and cover sizing wait for the next layout pass, and the cover
                    // view takes the zoom view's device scale after the reset. The listener runs
                    // and removes itself only while the fragment is attached.
                    whitBoardLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (isAdded) {
                                getWhiteBoardZoomView().resetSlide()
                                getCoverView().setDeviceScale(getWhiteBoardZoomView().deviceScale)
                                getCoverView().visibility = View.VISIBLE
                                whitBoardLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }

                        }
                    })
                }
                else -> {
                }
            }
        }
    }

    /**
     * Configures the scribble container. Every call passes a new listener wrapping this fragment
     * and an empty starting ScribbledData in smooth mode. Strokes here are always black.
     */
    private fun updateScribbleContainer(
        isScribbleMode: Boolean = true,
        drawMode: ScribbleContainer.DrawMode
    ) {
        // What the user scribbles goes to onScribbled.
        getScribbleContainer().setScribbleMode(
            isScribbleMode,
            drawMode,
            ScribbleContainer.ScribbledData(
                ScribbleContainer.CustomRectF(0f, 0f, 0f, 0f), 0f, 0f,
                ScribbleContainer.ScribbleMode.SmoothScribbleMode()
            ),
            WhitebordEditorFragmentScribbleListener(this)
        )
    }

    /**
     * Action bar items: only insert reports the event as handled, while the others run their
     * action and fall through to super. Home goes back when nothing is selected and otherwise
     * clears the selection, matching the done icon set in onCreateOptionsMenu.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.insert -> {
                editorViewModel.performAction(UiActionType.InsertShapeButtonClicked)
                return true
            }
            R.id.undo -> {
                editorViewModel.performAction(UiActionType.Undo)
            }
            R.id.redo -> {
                editorViewModel.performAction(UiActionType.Redo)
            }
            R.id.format -> {
                editorViewModel.performAction(UiActionType.FormatButtonClicked)
            }
            R.id.cut -> {
                editorViewModel.performAction(EditActionType.ShapeEditAction.CopyAndDeleteShapes)
            }
            R.id.copy -> {
                editorViewModel.performAction(EditActionType.ClipboardAction.CopySelectedShapes)
            }
            R.id.delete -> {
                editorViewModel.performAction(EditActionType.ShapeEditAction.DeleteShapes)
            }
            android.R.id.home -> {
                if (currentState.slideState.selectedShapesList.isEmpty()) {
                    activity?.onBackPressed()
                } else {
                    editorViewModel.performAction(EditActionType.ShapeEditAction.DeSelectAllShapes)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Handles items from the selection menus, but only while the project is loaded. Paste goes
     * through pasteFromClipboard. Unknown items, and any item before loading, go to the
     * superclass's onOptionsItemSelected.
     */
    override fun onItemSelected(item: MenuItem): Boolean {
        if (currentState.projectData is LCE.Content) {

            when (item.itemId) {
                R.id.cut -> {

                    editorViewModel.performAction(EditActionType.ShapeEditAction.CopyAndDeleteShapes)
                    return true

                }
                R.id.copy -> {

                    editorViewModel.performAction(EditActionType.ClipboardAction.CopySelectedShapes)
                    return true
                }
                R.id.paste -> {
                    pasteFromClipboard()
                    return true
                }
                R.id.delete -> {

                    editorViewModel.performAction(EditActionType.ShapeEditAction.DeleteShapes)
                    return true
                }
                R.id.selectall -> {
                    editorViewModel.performAction(EditActionType.ShapeEditAction.SelectAllShapes)
                    return true
                }
                R.id.format -> {
                    editorViewModel.performAction(UiActionType.FormatButtonClicked)
                    return true
                }
                else ->
                    return super.onOptionsItemSelected(item)
            }
        } else return super.onOptionsItemSelected(item)

    }

    /**
     * Builds the action bar for a loaded project. The home icon is a done mark while shapes are
     * selected and a back arrow otherwise. Single selection ends any action mode and inflates the
     * editor menu with undo and redo enabled from state. Multiple selection starts a support
     * action mode instead. Before loading, the default menu is used.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (currentState.projectData is LCE.Content) {
            // The host must be an AppCompatActivity here; the cast throws otherwise.
            val supportActionBar = (activity as AppCompatActivity).supportActionBar
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            if (currentState.slideState.selectedShapesList.isNotEmpty()) {
                supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_done_black)
            } else {
                supportActionBar?.setHomeAsUpIndicator(R.drawable.back_24x24)
            }
            when (currentState.shapeSelectionType) {
                ShapeSelectionType.SingleShapeSelectionMode -> {
                    shapeActionBarMenuItems?.finish()
                    inflater.inflate(R.menu.editor_menu_item, menu)
                    menu.findItem(R.id.undo).isEnabled = currentState.isUndoEnabled
                    menu.findItem(R.id.redo).isEnabled = currentState.isRedoEnabled
                }
                ShapeSelectionType.MultipleShapeSelectionMode -> {
                    val auxiliaryMenuCallback = WhitebordEditorFragmentAuxiliaryMenuCallback(this)
                    // Started only while shapeActionBarMenuItems is null, so menu rebuilds during
                    // multiple selection don't start more action modes.
                    if (shapeActionBarMenuItems == null) (activity as? AppCompatActivity)?.startSupportActionMode(
                        auxiliaryMenuCallback
                    )
                }
                else -> {

                }
            }
        } else {
            super.onCreateOptionsMenu(menu, inflater)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.editor_fragment, container, false)

    /**
     * With customUI no built-in control gets a listener. Otherwise the scribble button opens the
     * scribble menu and hides itself, and the menu_layout buttons send undo, redo, insert and
     * format.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        if (arguments?.getBoolean("customUI", false) == true)
            return
        requireView().findViewById<MovableFloatingActionButton>(R.id.scribbleContainer)
            .setOnClickListener {
                // menuHandler is created in onStart, which runs before the view can be tapped.
                menuHandler!!.showOptionsMenuwithAnim()
                it.visibility = View.GONE
            }
        val menu = requireView().findViewById<LinearLayout>(R.id.menu_layout)
        menu.let {

            it.findViewById<ImageView>(R.id.undo).setOnClickListener {
                editorViewModel.performAction(UiActionType.Undo)
            }
            it.findViewById<ImageView>(R.id.redo).setOnClickListener {
                editorViewModel.performAction(UiActionType.Redo)
            }
            it.findViewById<ImageView>(R.id.insert).setOnClickListener {
                editorViewModel.performAction(UiActionType.InsertShapeButtonClicked)

            }
            it.findViewById<ImageView>(R.id.format).setOnClickListener {
                editorViewModel.performAction(UiActionType.FormatButtonClicked)

            }
        }

    }

    /**
     * Inserts a bitmap from the host, but only when the project is loaded. The bitmap is cached
     * under a random file name in the project's upload directory. An InsertImage action then goes
     * out with a separate random id, the original name, the pixel size, the ratio, the file path
     * and the add-to-library preference as "1" or "0". If caching fails, a toast is shown and
     * nothing is inserted.
     */
    private fun insertImage(
        bitmap: Bitmap,
        imageName: String
    ) {
        val whiteboardData = currentState.projectData
        if (whiteboardData is LCE.Content) {
            val imgDir = context!!.showImageUploadRidDirectory(
                currentState.projectId
            )
            val imgId = UUID.randomUUID().toString()
            val imgName = UUID.randomUUID().toString()
            if (cacheImage(bitmap, imgName, imgDir, true)) {
                val file = File(imgDir.absolutePath, imgName)
                val width = bitmap.width
                val height = bitmap.height
                val sharedPreferences = requireActivity().getSharedPreferences(Constants.ADD_LIBRARY, Context.MODE_PRIVATE)
                val isAddToLibrary = sharedPreferences.getBoolean(Constants.ADD_TO_LIBRARY, false)
                val addToLibrary = if (isAddToLibrary) "1" else "0"
                // getImageRatio takes the height first, then the width.
                val ratio = getImageRatio(height.toFloat(), width.toFloat())
                editorViewModel.performAction(
                    EditActionType.InsertImage(
                        imgId,
                        imgName,
                        imageName,
                        width,
                        height,
                        ratio,
                        file.path,
                        addToLibrary,
                        arguments?.getString("clientParams") ?: ""
                    )
                )
            } else {
                Toast.makeText(
                    context,
                    resources.getString(R.string.unable_to_insert_image),
                    Toast.LENGTH_SHORT
                ).show()

            }
        }
    }

    /**
     * Shows the shared bottom sheet container under the LOCKABLE_MENU_FRAGMENT tag only if none
     * exists. While one sheet is showing, a request for another type is ignored until the first is
     * dismissed. Without an activity nothing happens.
     */
    private fun inflateLockableEditorBottomMenuFragment(bundle: Bundle) {
        activity?.supportFragmentManager?.let { supportFragmentManager ->
            val viewFragment: Fragment? =
                supportFragmentManager.findFragmentByTag("LOCKABLE_MENU_FRAGMENT")
            if (viewFragment == null) {
                val lockableEditorBottomMenuFragment = LockableMenuContainerFragment()
                lockableEditorBottomMenuFragment.arguments = bundle
                lockableEditorBottomMenuFragment.show(
                    requireActivity().supportFragmentManager,
                    "LOCKABLE_MENU_FRAGMENT"
                )
            }
        }
    }


}
