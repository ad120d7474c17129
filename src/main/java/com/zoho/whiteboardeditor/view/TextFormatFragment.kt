/*
 * Drives a text-formatting panel: style buttons, alignment toggles, a colour palette, a
 * custom-colour entry and a font-size picker each become an editor action through
 * editorViewModel.performAction. Selection changes flow the other way: onTextSelectionChanged
 * reduces the observed selection to portion and paragraph TextUIState values, and the display
 * methods redraw the controls only when those change. Typed font sizes are debounced in
 * subscribeViews, which rebuilds each selected shape's text body with the new size on the selected
 * characters, measures autofit effects, and sends one UpdateTextFontSize action. Listeners are set
 * in onViewCreated; observers and the Rx subscription start in onStart.
 */
package com.zoho.whiteboardeditor.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ToggleButton
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jallaro.whiteboardeditor.colorPalette.ColorPaletteUtil
import com.zoho.notebook.Whiteboard.R
import com.zoho.shapes.AutoFitProtos.AutoFit.AutoFitType
import com.zoho.shapes.ColorProtos
import com.zoho.shapes.ShapeNodeTypeProtos.ShapeNodeType
import com.zoho.shapes.ShapeObjectProtos.ShapeObject
import com.zoho.shapes.util.Constants
import com.zoho.shapes.util.PaintUtil
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.shapes.util.TextBodyUtils
import com.zoho.shapes.view.data.TextRender
import com.zoho.whiteboardeditor.api.ColorPicker
import com.zoho.whiteboardeditor.api.Whiteboard
import com.zoho.whiteboardeditor.collaboration.TextConverter
import com.zoho.whiteboardeditor.collaboration.TextData
import com.zoho.whiteboardeditor.colorPalette.ColorPaletteAdapter
import com.zoho.whiteboardeditor.commonUseCase.UpdateParaPropsUseCase
import com.zoho.whiteboardeditor.commonUseCase.UpdateTextPropertiesCommand
import com.zoho.whiteboardeditor.model.WhiteBoardActionType
import com.zoho.whiteboardeditor.model.WhiteBoardActionType.EditActionType.TextEditAction.UpdateTextFontSize
import com.zoho.whiteboardeditor.model.WhiteBoardActionType.EditActionType.TextEditAction.UpdateTextFontWeight
import com.zoho.whiteboardeditor.model.WhiteboardState
import com.zoho.whiteboardeditor.util.ShapeSelectionUiModel
import com.zoho.whiteboardeditor.util.TextIndexUtil
import com.zoho.whiteboardeditor.util.TextUIState
import com.zoho.whiteboardeditor.util.TextUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlin.math.roundToInt

/**
 * The opt-in annotation is needed because the class uses coroutine APIs marked experimental.
 * editorViewModel and subscriptionsWithViews are not declared in this class but are used
 * throughout. Every user action goes out through editorViewModel.performAction, and the only thing
 * flowing back in is the text-selection stream observed in onStart. Both the button handlers and
 * the font-size subscription read the selection state, so the class keeps its own cached copies in
 * the two TextUIState fields below.
 */
@ExperimentalCoroutinesApi
class TextFormatFragment : BaseFormatFragment() {

    /**
     * Paragraph-level state (the alignment flags) last shown on screen. onTextSelectionChanged
     * compares each new state with it and calls displayParaProps only on a difference, so an
     * unchanged selection does not reset the alignment toggles. It starts as a default TextUIState
     * until the first non-empty selection arrives.
     */
    private var paraUIState = TextUIState()
    /**
     * Portion-level state (weight, italics, underline, strike-through, sub/superscript, font size,
     * colour) last shown. Besides gating displayPortionProps, subscribeViews reads its fontSize to
     * ignore picker text that only echoes the current size, so it must stay in step with what the
     * picker displays.
     */
    private var portionUIState = TextUIState()
    /**
     * Sends a TextFontSizeFakeUpdate on every picker value change, with no debounce, so it fires
     * on each step while the real UpdateTextFontSize from subscribeViews waits for the text to
     * settle. The value is converted with toInt before it is sent. The safe call skips the
     * listener if the picker is not found in the view.
     */
    private fun bindToFakeUpdateEvents() {
        requireView().findViewById<NumberPicker>(R.id.fontSize_apinner)
            ?.setListener { value ->

                editorViewModel.performAction(
                    WhiteBoardActionType.EditActionType.FakeUpdateAction.TextFontSizeFakeUpdate(
                        value.toInt()
                    )
                )
            }

    }


    /**
     * Only inflates the layout; all wiring happens in onViewCreated and onStart.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself; attaching here as well would add it twice.
        return inflater.inflate(R.layout.fragment_text_format, container, false)

    }

    /**
     * Runs on each start of the fragment, which can happen several times during one view lifecycle
     * (for example after the app returns from the background), so everything registered here must
     * tolerate repeats.
     */
    override fun onStart() {
        super.onStart()
        // Clears earlier observers on the same LiveData before re-observing; without it every
        // stop/start cycle would add another observer and onTextSelectionChanged would run once
        // per registration for each selection change.
        editorViewModel.textSelectionStream().removeObservers(viewLifecycleOwner)
        // The observer is tied to viewLifecycleOwner, so it only delivers while the view is at
        // least started and is dropped when the view is destroyed.
        editorViewModel.textSelectionStream().observe(viewLifecycleOwner) { it ->
            onTextSelectionChanged(it)
        }
        // subscribeViews adds a new Rx subscription to subscriptionsWithViews on each start, and
        // bindToFakeUpdateEvents sets the picker listener again; both call requireView, so they
        // need the view created in onCreateView to exist.
        subscribeViews()
        bindToFakeUpdateEvents()
    }

    /**
     * Attaches click handlers once per view. Each handler only sends an action; the checked state
     * of the buttons and toggles is later rewritten from the selection by displayPortionProps and
     * displayParaProps.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The palette setup is posted to the view's message queue, so it runs after the current
        // layout pass; the column count below is computed from the RecyclerView itself.
        view.post {
            // The list of colours is rebuilt here and again in onTextSelectionChanged, which
            // passes the same list to the adapter with the selection's real colour.
            val colorList = ColorPaletteUtil.constructUiColorList()
            // Initial current colour handed to the adapter before any selection has been seen; the
            // first non-empty selection replaces it with the selected text's colour.
            val currentColor = -1
            view.findViewById<RecyclerView>(R.id.color_palette_recycler_view).apply {
                // The span count comes from FillFragment's helper, which is given this
                // RecyclerView and its context, and the grid layout manager uses that count.
                val spanCount =
                    FillFragment.calculateNnumberOfColums(this, this@apply.context)
                // Color.rgb reads the first three entries of the palette colour's rgbList, so
                // every palette colour must carry at least three components, each in 0..255.
                layoutManager = GridLayoutManager(context, spanCount)
                // A colour picked in the palette becomes the selected text's font colour.
                val onItemClick = { color: ColorProtos.Color ->
                    editorViewModel.performAction(
                        WhiteBoardActionType.EditActionType.TextEditAction.UpdateCustomFontColor(
                            Color.rgb(color.rgbList[0], color.rgbList[1], color.rgbList[2])
                        )
                    )
                }
                // The adapter property is typed as a generic RecyclerView adapter, hence the cast
                // to reach setColorsList; the same cast is used in onTextSelectionChanged.
                adapter =
                    ColorPaletteAdapter(onItemClick)
                (adapter as ColorPaletteAdapter).setColorsList(
                    colorList,
                    currentColor,
                    ColorPaletteAdapter.Type.FILL,
                    hasFill = true
                )
            }
        }

        // The six style buttons (bold, italic, underline, strike-through, superscript, subscript)
        // all go through onFormatClick and differ only in the TEXTPOPS_OP_TYPE they pass.
        requireView().findViewById<MaterialButton>(R.id.button_bold).apply {
            setOnClickListener {
                onFormatClick(UpdateTextPropertiesCommand.TEXTPOPS_OP_TYPE.BOLD)
            }
        }

        requireView().findViewById<MaterialButton>(R.id.button_italic).apply {
            setOnClickListener {
                onFormatClick(UpdateTextPropertiesCommand.TEXTPOPS_OP_TYPE.ITALIC)
            }
        }

        requireView().findViewById<MaterialButton>(R.id.button_underline).apply {
            setOnClickListener {
                onFormatClick(UpdateTextPropertiesCommand.TEXTPOPS_OP_TYPE.UNDERLINE)
            }
        }

        requireView().findViewById<MaterialButton>(R.id.button_strikethrough).apply {
            setOnClickListener {
                onFormatClick(UpdateTextPropertiesCommand.TEXTPOPS_OP_TYPE.STRIKETHROUGH)
            }
        }

        requireView().findViewById<MaterialButton>(R.id.button_superscript).apply {
            setOnClickListener {
                onFormatClick(UpdateTextPropertiesCommand.TEXTPOPS_OP_TYPE.SUPERSCRIPT)
            }
        }
        requireView().findViewById<MaterialButton>(R.id.button_subscript).apply {
            setOnClickListener {
                onFormatClick(UpdateTextPropertiesCommand.TEXTPOPS_OP_TYPE.SUBSCRIPT)
            }
        }


        // Each alignment toggle sends UpdateTextHalign with its own TEXT_OP_TYPE. A ToggleButton
        // flips its own checked state on click; displayParaProps sets all three again once the
        // paragraph state in the selection changes.
        requireView().findViewById<ToggleButton>(R.id.text_horizontal_leftalign).apply {
            setOnClickListener {
                editorViewModel.performAction(
                    WhiteBoardActionType.EditActionType.TextEditAction.UpdateTextHalign(
                        UpdateParaPropsUseCase.TEXT_OP_TYPE.TEXT_HORIZONTAL_LEFT_ALIGN
                    )
                )
            }
        }
        requireView().findViewById<ToggleButton>(R.id.text_horizontal_centeralign)
            .apply {
                setOnClickListener {
                    editorViewModel.performAction(
                        WhiteBoardActionType.EditActionType.TextEditAction.UpdateTextHalign(
                            UpdateParaPropsUseCase.TEXT_OP_TYPE.TEXT_HORIZONTAL_CENTER_ALIGN
                        )
                    )
                }
            }
        requireView().findViewById<ToggleButton>(R.id.text_horizontal_rightalign)
            .apply {
                setOnClickListener {
                    editorViewModel.performAction(
                        WhiteBoardActionType.EditActionType.TextEditAction.UpdateTextHalign(
                            UpdateParaPropsUseCase.TEXT_OP_TYPE.TEXT_HORIZONTAL_RIGHT_ALIGN
                        )
                    )
                }
            }

        // Custom colour entry. When the "customUI" argument is true the colour picker is requested
        // through the shared Whiteboard.uiState; otherwise the fragment navigates to the
        // custom-colour screen itself.
        view.findViewById<TextView>(R.id.textCustomColor).apply {
            setOnClickListener {
                // The !! requires the fragment to have arguments; with none set,
                // arguments?.getBoolean yields null and the assertion throws. A missing "customUI"
                // key defaults to false.
                if (arguments?.getBoolean("customUI",false)!!){
                    // copy keeps every other field of the current ui state and changes only
                    // launchColorPicker; if uiState holds null, the safe call leaves null in
                    // place.
                    Whiteboard.uiState.value = Whiteboard.uiState.value?.copy(launchColorPicker = ColorPicker.TEXT)
                }else{
                    // Navigation happens only while the current destination is
                    // shapeFormatFragment, so a second tap after the custom-colour screen has
                    // opened does not navigate again from the wrong destination.
                    if (findNavController().currentDestination?.id == R.id.shapeFormatFragment){
                        findNavController().navigate(R.id.action_formatFragment_to_textCustomColorFragment,null)
                    }
                }
            }
        }

    }


    /**
     * Every style toggle sends UpdateTextFontWeight with the same NORMAL value from the whiteboard
     * editor Constants; the op type alone tells bold, italic and the rest apart. That Constants
     * class differs from the shapes Constants that displayPortionProps compares with BOLD.
     */
    private fun onFormatClick(type: UpdateTextPropertiesCommand.TEXTPOPS_OP_TYPE) {
        editorViewModel.performAction(UpdateTextFontWeight(type, com.zoho.whiteboardeditor.Constants.NORMAL))
    }

    /**
     * Splits each selected component into one portion-range entry and one entry per paragraph
     * range, then reduces each list with TextUtil.getTextData into a TextUIState. The palette's
     * current colour is refreshed on every non-empty selection, but the buttons and toggles are
     * redrawn only when the reduced state differs from the cached one. An empty list changes
     * nothing, so the controls keep showing the previous selection.
     */
    private fun onTextSelectionChanged(uIComponentDataList: List<TextIndexUtil.UIComponentData>) {
        var portionStateList = ArrayList<TextIndexUtil.UIComponentData>()
        var paraStateList = ArrayList<TextIndexUtil.UIComponentData>()
        if (uIComponentDataList.isNotEmpty()) {
            uIComponentDataList.forEach {
                // formatPortionIndex turns the raw selection into the start and end used for
                // portion-level properties; they are copied into a fresh UIComponentData so the
                // input object is not changed.
                val portionState = TextIndexUtil.formatPortionIndex(it)
                val tempPortionState = TextIndexUtil.UIComponentData(it.shapeObject)

                tempPortionState.selStart = portionState.startIndex
                tempPortionState.selEnd = portionState.endIndex
                // hasText is carried only on portion entries; the paragraph entries below leave it
                // at its default.
                tempPortionState.hasText = it.hasText
                portionStateList.add(tempPortionState)

                // paraBasedIndex can return several ranges, one per paragraph touched by the
                // selection, so a multi-paragraph selection yields several paragraph entries for
                // the same shape.
                val paraState = TextIndexUtil.paraBasedIndex(it)
                paraState.forEach { para ->
                    val tempParaState = TextIndexUtil.UIComponentData(it.shapeObject)
                    tempParaState.selStart = para.startIndex
                    tempParaState.selEnd = para.endIndex
                    paraStateList.add(tempParaState)
                }
            }
            // Both lists are only filled from a non-empty input, so this check guards against
            // components that produce no paragraph ranges.
            if (portionStateList.isNotEmpty() && paraStateList.isNotEmpty()) {
                val currentPortionUIState = TextUtil.getTextData(portionStateList)
                // fontColor holds three HSV components; HSVtoRGB converts them and each channel is
                // scaled by 255 and truncated, so a channel of 0.5 becomes 127 (127.5 truncated by
                // toInt).
                val currentFontColor = PaintUtil.HSVtoRGB(
                    currentPortionUIState.fontColor[0], currentPortionUIState.fontColor[1], currentPortionUIState.fontColor[2]
                ).map { (it * 255f).toInt() }
                val currentRgb =
                    Color.rgb(
                        currentFontColor[0],
                        currentFontColor[1],
                        currentFontColor[2]
                    )
                ((view?.findViewById<RecyclerView>(R.id.color_palette_recycler_view))?.adapter)?.let {
                    (it as ColorPaletteAdapter).setColorsList(
                        ColorPaletteUtil.constructUiColorList(),
                        currentRgb,
                        ColorPaletteAdapter.Type.FILL,
                        hasFill = true
                    )
                }
                // The paragraph list is reduced separately so that alignment reflects all
                // paragraphs touched, independent of the portion-level state.
                val currentParaUIState = TextUtil.getTextData(paraStateList)

                // Compared with !=, that is TextUIState's equals; the cache is updated before the
                // display call so later comparisons, including the echo check in subscribeViews,
                // see the new state.
                if (portionUIState != currentPortionUIState) {
                    portionUIState = currentPortionUIState
                    displayPortionProps(portionUIState)
                }
                if (paraUIState != currentParaUIState) {
                    paraUIState = currentParaUIState
                    displayParaProps(paraUIState)
                }

            }
        }

    }


    /**
     * Sets the three alignment toggles straight from the flags; the code does not enforce that
     * exactly one of them is checked.
     */
    private fun displayParaProps(paraTextUIState: TextUIState) {
        requireView().findViewById<ToggleButton>(R.id.text_horizontal_leftalign)
            .setChecked(paraTextUIState.horizontalLeftAlign)
        requireView().findViewById<ToggleButton>(R.id.text_horizontal_centeralign)
            .setChecked(paraTextUIState.horizontalCenterAlign)
        requireView().findViewById<ToggleButton>(R.id.text_horizontal_rightalign)
            .setChecked(paraTextUIState.horizontalRightAlign)
    }

    /**
     * Bold is shown as checked only when the weight equals the shapes Constants.BOLD; any other
     * weight value leaves it unchecked.
     */
    private fun displayPortionProps(portionTextUIState: TextUIState) {
        requireView().findViewById<MaterialButton>(R.id.button_bold)
            .setChecked(portionTextUIState.fontWeight == Constants.BOLD)
        requireView().findViewById<MaterialButton>(R.id.button_italic)
            .setChecked(portionTextUIState.italics)
        requireView().findViewById<MaterialButton>(R.id.button_underline)
            .setChecked(portionTextUIState.underline)
        requireView().findViewById<MaterialButton>(R.id.button_strikethrough)
            .setChecked(portionTextUIState.strikeThrough)
        requireView().findViewById<MaterialButton>(R.id.button_subscript)
            .setChecked(portionTextUIState.subscript)
        requireView().findViewById<MaterialButton>(R.id.button_superscript)
            .setChecked(portionTextUIState.superscript)
        // The font size is shown rounded, for example 12.6 -> 13. Note that this change of the
        // picker's text also reaches the debounced stream, where it is ignored if it equals
        // portionUIState.fontSize rounded the same way.
        requireView().findViewById<NumberPicker>(R.id.fontSize_apinner)
            .initValue(
                portionTextUIState.fontSize.roundToInt()
            )
    }

    /**
     * Finds the first line-space/font scale pair in scaleList, starting at index, under which the
     * shape's text fits the box height. Each try copies the shape, replaces its autofit with
     * NORMAL using the pair (first is lineSpaceScale, second is fontScale), and measures the text
     * body height. If no pair fits, the last pair is returned. Example with three pairs where only
     * the third fits: index 0 and 1 overflow and recurse, and index 2 returns scaleList[2]; if all
     * three overflow, index 3 falls through and returns scaleList[2] too.
     */
    private fun getScalePair(
        textBoxHeight: Float,
        mergedShape: ShapeObject,
        index: Int,
        scaleList: ArrayList<Pair<Float, Float>>
    ): Pair<Float, Float> {
        // Recursion ends either on a fitting pair or when index reaches the list size, so its
        // depth is at most the list length. An empty scaleList reaches scaleList[-1] below and
        // throws.
        if (index < scaleList.size) {
            val modifiedShapeBuilder = mergedShape.toBuilder()
            // The autofit is cleared first so no field left from the shape's previous autofit type
            // survives into the NORMAL setting.
            modifiedShapeBuilder.shapeBuilder.textBodyBuilder.propsBuilder.clearAutoFit()
            modifiedShapeBuilder.shapeBuilder.textBodyBuilder.propsBuilder.autoFitBuilder.type =
                AutoFitType.NORMAL
            modifiedShapeBuilder.shapeBuilder.textBodyBuilder.propsBuilder.autoFitBuilder.normalBuilder.lineSpaceScale =
                scaleList[index].first
            modifiedShapeBuilder.shapeBuilder.textBodyBuilder.propsBuilder.autoFitBuilder.normalBuilder.fontScale =
                scaleList[index].second
            val modifiedShape = modifiedShapeBuilder.build()
            // Height is measured on the modified shape at scale 1f, so the autofit pair written
            // just above is what changes the result between tries.
            val textBodyHeight = TextRender.getTextBodyHeight(context, modifiedShape, 1f)
            val insets =
                modifiedShape.shape.textBody.props.inset.top + modifiedShape.shape.textBody.props.inset.bottom
            // text that still overflows the box is tried with the next scale in the list
            if (insets + (textBodyHeight.y - insets) > textBoxHeight) {
                // The recursion passes the already modified shape, but its autofit is cleared and
                // rewritten on the next call, so only the pair at the new index affects that
                // measurement.
                return getScalePair(textBoxHeight, modifiedShape, index + 1, scaleList)
            }
            // The first pair whose measured height is within the box is returned unchanged from
            // the list.
            return scaleList[index]
        }
        // Reached only when every pair from the starting index overflowed, giving the last pair in
        // the list as the result.
        return scaleList[scaleList.lastIndex]
    }


    /**
     * Listens to the text of the picker's inner text_value view. Changes are debounced by
     * DEBOUNCE_TIMEOUT milliseconds, the first debounced emission is dropped, and results are
     * moved to the main thread. RxBinding's textChangeEvents emits the text already shown when
     * subscribing, and debounce emits on RxJava's computation scheduler by default, which is why
     * observeOn is needed before views and the view model are touched.
     */
    private fun subscribeViews() {
        subscriptionsWithViews.add(
            RxTextView.textChangeEvents(
                requireView().findViewById<NumberPicker>(R.id.fontSize_apinner)
                    .findViewById<TextView>(
                        R.id.text_value
                    )
            )
                .debounce(
                    DEBOUNCE_TIMEOUT.toLong(),
                    TimeUnit.MILLISECONDS
                )
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { textChangeEvent ->
                    if (textChangeEvent.text().isNotEmpty() && portionUIState.fontSize.roundToInt().toFloat() != textChangeEvent.text()
                            .toString()
                            .toFloat()
                    ) {
                        // Reached only for non-empty text that differs from the cached size
                        // rounded the same way as the picker: with a portion size of 12.6 the
                        // picker shows 13, so a text of 13 is ignored and 14 continues.
                        // Non-numeric text makes toFloat throw. The four maps below are keyed by
                        // shape id and sent together in one action: mScaleValues and
                        // mUpdatedSizeAfterScaleMap for shape-autofit shapes, pairOfScale for
                        // normal-autofit shapes, mUpdatedShapes for every rebuilt shape.
                        val mScaleValues = HashMap<String, Float>()
                        val pairOfScale = HashMap<String, Pair<Float, Float>>()
                        val mUpdatedShapes = HashMap<String, ShapeObject>()
                        val mUpdatedSizeAfterScaleMap = HashMap<String, Float>()
                        (editorViewModel.whiteBoardState.value as WhiteboardState).apply {
                            // The selection is read again from the current state instead of
                            // reusing the list seen by onTextSelectionChanged, so the update
                            // applies to what is selected when the debounce fires.
                            val uIComponentDataList =
                                TextIndexUtil.getTextUiComponentData(
                                    slideState.selectedShapesList.toList(),
                                    getCurrentSpace().document.elementsList,
                                    slideState
                                )
                            // Only nodes of type SHAPE are rebuilt and measured; any other node
                            // adds nothing to the maps.
                            uIComponentDataList.forEach { uIComponentData ->
                                if (uIComponentData.shapeObject.type == ShapeNodeType.SHAPE) {


                                    // A full copy of the shape is edited, and its paragraphs are
                                    // cleared next. Every path below must append the paragraphs in
                                    // order: untouched ones copied as they are, touched ones
                                    // rebuilt with portions split at the selection edges.
                                    val updatedShape =
                                        ShapeObject.newBuilder(uIComponentData.shapeObject)
                                            .clone()
                                    val paraCharIndex: TextData
                                    updatedShape.shapeBuilder.textBodyBuilder.clearParas()
                                    // Running character offset used by the partial-selection path:
                                    // the length of each earlier paragraph plus one per paragraph
                                    // break, so paragraphs "ab" and "cde" before the start give
                                    // 2+1+3+1 = 7, and then the start paragraph's own length is
                                    // added.
                                    var paraCount = 0
                                    // Collapsed cursor. The size applies to the range that
                                    // TextUtil.getCollapseCursorDeltaIndex derives for the cursor,
                                    // converted to paragraph, portion and character positions. A
                                    // portion or character number of -1 marks a position before
                                    // the first portion or character.
                                    if (uIComponentData.selStart == uIComponentData.selEnd) {
                                        paraCharIndex =
                                            TextConverter.convertToParaPortions(
                                                uIComponentData.selStart,
                                                uIComponentData.selEnd,
                                                uIComponentData.shapeObject.shape.textBody
                                            )
                                        // The cursor's paragraph and its concatenated text; an
                                        // empty text marks an empty paragraph, handled as a
                                        // special case below.
                                        val paragraph =
                                            uIComponentData.shapeObject.shape.textBody.getParas(
                                                paraCharIndex.from.paraNum
                                            )

                                        val text = StringBuilder()
                                        paragraph.portionsList.forEach { portion ->
                                            text.append(TextBodyUtils.getText(portion))
                                        }

                                        // selectedRange holds a start and an end index, which
                                        // convertToParaPortions turns into the from/to positions
                                        // read by all the branches that follow.
                                        val selectedRange =
                                            TextUtil.getCollapseCursorDeltaIndex(
                                                uIComponentData
                                            )
                                        val result =
                                            TextConverter.convertToParaPortions(
                                                selectedRange[0],
                                                selectedRange[1],
                                                uIComponentData.shapeObject.shape.textBody
                                            )

                                        // Paragraphs before the range start are copied unchanged,
                                        // keeping their original order at the front of the rebuilt
                                        // body.
                                        for (index in 0 until result.from.paraNum) {
                                            updatedShape.shapeBuilder.textBodyBuilder.addParas(
                                                uIComponentData.shapeObject.shape.textBody.getParas(
                                                    index
                                                )
                                            )
                                        }
                                        // When the converted start lies after the end, only an
                                        // empty cursor paragraph whose single portion has no start
                                        // position (-1) is handled: a copy of it is added with
                                        // that portion's size set to the typed value.
                                        if (result.from.paraNum > result.to.paraNum) {
                                            if (text.isEmpty()) {
                                                val temp =
                                                    paragraph.toBuilder().clone().clearPortions()
                                                if (result.from.portionNum == -1 && paragraph.portionsCount == 1) {
                                                    val p =
                                                        paragraph.getPortions(0).toBuilder().clone()
                                                    p.propsBuilder.size =
                                                        textChangeEvent?.text().toString().toFloat()
                                                    temp.addPortions(p.build())
                                                    updatedShape.shapeBuilder.textBodyBuilder.addParas(
                                                        temp.build()
                                                    )
                                                }
                                            }
                                        } else if (result.from.paraNum < result.to.paraNum) {
                                            val temp =
                                                paragraph.toBuilder().clone().clearPortions()
                                            if (paragraph.portionsCount == 1) {
                                                val p =
                                                    paragraph.getPortions(0).toBuilder().clone()
                                                p.propsBuilder.size =
                                                    textChangeEvent?.text().toString().toFloat()
                                                temp.addPortions(p.build())
                                                updatedShape.shapeBuilder.textBodyBuilder.addParas(
                                                    temp.build()
                                                )
                                            }
                                        } else {
                                            // Start and end in the same paragraph. Identical
                                            // positions mean an empty range, so the paragraph is
                                            // added unchanged.
                                            if (result.from.portionNum == result.to.portionNum && result.from.chNum == result.to.chNum) {
                                                updatedShape.shapeBuilder.textBodyBuilder.addParas(
                                                    paragraph
                                                )
                                            } else {

                                                val temp =
                                                    paragraph.toBuilder().clone().clearPortions()
                                                for (i in 0 until result.from.portionNum) {
                                                    temp.addPortions(paragraph.getPortions(i))
                                                }
                                                // Range inside a single portion. A start of -1 is
                                                // read as portion 0 and character 0 when fetching
                                                // the chunk. The chunk is split into text before the
                                                // range (kept as is), the selected text (given the
                                                // new size) and text after it (kept). With "hello",
                                                // from.chNum 1 and to.chNum 3, the pieces are "he",
                                                // "ll" and "o".
                                                if (result.from.portionNum == result.to.portionNum) {
                                                    val tempPara =
                                                        paragraph.toBuilder().clone()
                                                            .clearPortions()
                                                    var index = result.from.portionNum
                                                    for (i in 0 until result.from.portionNum) {
                                                        tempPara.addPortions(
                                                            paragraph.getPortions(
                                                                i
                                                            )
                                                        )

                                                    }
                                                    if (index == -1) index = 0
                                                    var letterIndex = result.from.chNum
                                                    if (letterIndex == -1) letterIndex = 0
                                                    val chunk = paragraph.getPortions(index)

                                                    // The split only happens when the range is not the
                                                    // whole chunk by this count: for "hello" with
                                                    // from.chNum 1 and to.chNum 3, 3+1-1 = 3 differs
                                                    // from the length 5.
                                                    if (TextBodyUtils.getText(chunk).length != (result.to.chNum) + 1 - letterIndex) {
                                                        val postBefore =
                                                            TextBodyUtils.getText(chunk)
                                                                .substring(
                                                                    0,
                                                                    result.from.chNum + 1
                                                                )
                                                        if (postBefore.isNotEmpty()) {
                                                            val tempPortion =
                                                                chunk.toBuilder().clone()
                                                            tempPortion.t = postBefore
                                                            tempPara.addPortions(tempPortion)
                                                        }
                                                        val portionSelection =
                                                            chunk.toBuilder().clone()
                                                        val selectedText =
                                                            TextBodyUtils.getText(chunk)
                                                                .substring(
                                                                    result.from.chNum + 1,
                                                                    result.to.chNum + 1
                                                                )
                                                        portionSelection.t = selectedText
                                                        portionSelection.propsBuilder.size =
                                                            textChangeEvent?.text().toString()
                                                                .toFloat()
                                                        tempPara.addPortions(portionSelection)
                                                        // The trailing piece exists only when the range ends
                                                        // before the chunk's last character; ending at index
                                                        // 4 of "hello" leaves nothing after.
                                                        if (TextBodyUtils.getText(chunk).length - 1 != result.to.chNum) {
                                                            val postAfter =
                                                                TextBodyUtils.getText(chunk)
                                                                    .substring(
                                                                        result.to.chNum + 1,
                                                                        TextBodyUtils.getText(chunk).length
                                                                    )
                                                            val tempPortion =
                                                                chunk.toBuilder().clone()
                                                            tempPortion.t = postAfter
                                                            tempPara.addPortions(tempPortion)
                                                        }
                                                    }
                                                    // Portions after the one holding the end keep their
                                                    // original formatting.
                                                    for (i in result.to.portionNum + 1 until paragraph.portionsCount) {
                                                        tempPara.addPortions(
                                                            paragraph.getPortions(
                                                                i
                                                            )
                                                        )
                                                    }
                                                    updatedShape.shapeBuilder.textBodyBuilder.addParas(
                                                        tempPara
                                                    )
                                                } else {
                                                    // Range across several portions of one paragraph.
                                                    // The first portion is split at the start, middle
                                                    // portions are resized whole, the last portion is
                                                    // split at the end, and portions outside the range
                                                    // are copied.
                                                    val tempPara =
                                                        paragraph.toBuilder().clone()
                                                            .clearPortions()
                                                    // The else branch covers the single case of a range
                                                    // from the paragraph start (-1, -1) to the end of
                                                    // portion 0: with a first portion "abc" and to.chNum
                                                    // 2, 2+1 equals 3, and only that first portion is
                                                    // resized.
                                                    if (result.from.portionNum != -1 || result.from.chNum != -1 || result.to.portionNum != 0 || (result.to.chNum + 1) != TextBodyUtils.getText(
                                                            paragraph.getPortions(
                                                                0
                                                            )
                                                        ).length
                                                    ) {

                                                        for (i in 0 until result.from.portionNum) {
                                                            tempPara.addPortions(
                                                                paragraph.getPortions(
                                                                    i
                                                                )
                                                            )
                                                        }

                                                        // a selection starting at the paragraph start has no partial first portion
                                                        if (result.from.portionNum != -1 || result.from.chNum != -1) {
                                                            // A start equal to the portion's length leaves none
                                                            // of that portion in the range, so it is copied as
                                                            // is.
                                                            if (result.from.chNum == TextBodyUtils.getText(
                                                                    paragraph.getPortions(result.from.portionNum)
                                                                ).length
                                                            ) {
                                                                tempPara.addPortions(
                                                                    paragraph.getPortions(
                                                                        result.from.portionNum
                                                                    )
                                                                        .toBuilder().clone()
                                                                )
                                                            } else {
                                                                // Otherwise the start portion is split: the text up
                                                                // to from.chNum keeps its size and the rest gets the
                                                                // new one. With "abcd" and from.chNum 1 the pieces
                                                                // are "ab" and "cd".
                                                                var portionSelection =
                                                                    paragraph.getPortions(
                                                                        result.from.portionNum
                                                                    ).toBuilder().clone()

                                                                val postBefore =
                                                                    TextBodyUtils.getText(
                                                                        portionSelection.build()
                                                                    ).substring(
                                                                        0,
                                                                        result.from.chNum + 1
                                                                    )


                                                                val selectedText =
                                                                    TextBodyUtils.getText(
                                                                        portionSelection.build()
                                                                    ).substring(
                                                                        result.from.chNum + 1,
                                                                        TextBodyUtils.getText(
                                                                            portionSelection.build()
                                                                        ).length
                                                                    )

                                                                portionSelection =
                                                                    portionSelection.clone()

                                                                portionSelection.clearT()
                                                                portionSelection.t = postBefore

                                                                tempPara.addPortions(
                                                                    portionSelection.build()
                                                                )

                                                                portionSelection =
                                                                    portionSelection.clone()
                                                                portionSelection.clearT()
                                                                portionSelection.t = selectedText
                                                                portionSelection.propsBuilder.size =
                                                                    textChangeEvent?.text()?.toString()
                                                                        ?.toFloat() ?: 0F
                                                                tempPara.addPortions(
                                                                    portionSelection.build()
                                                                )
                                                            }
                                                        }
                                                        // Portions strictly between the start and end
                                                        // portions lie wholly inside the range and are
                                                        // resized whole.
                                                        for (i in result.from.portionNum + 1 until result.to.portionNum) {
                                                            val temp =
                                                                paragraph.getPortions(i)
                                                                    .toBuilder().clone()
                                                            temp.propsBuilder.size =
                                                                textChangeEvent?.text().toString()
                                                                    .toFloat()
                                                            tempPara.addPortions(temp)
                                                        }

                                                        // The range ends inside the last portion: its head
                                                        // up to to.chNum gets the new size and the tail
                                                        // keeps the old one. With "world" and to.chNum 1 the
                                                        // pieces are "wo", resized, and "rld".
                                                        if ((result.to.chNum + 1) != TextBodyUtils.getText(
                                                                paragraph.getPortions(result.to.portionNum)
                                                            ).length
                                                        ) {
                                                            val portionBuilder =
                                                                paragraph.getPortions(
                                                                    result.to.portionNum
                                                                ).toBuilder().clone()

                                                            val postBefore =
                                                                TextBodyUtils.getText(
                                                                    portionBuilder.build()
                                                                ).substring(
                                                                    0,
                                                                    result.to.chNum + 1
                                                                )


                                                            val postAfter =
                                                                TextBodyUtils.getText(
                                                                    portionBuilder.build()
                                                                ).substring(
                                                                    result.to.chNum + 1,
                                                                    TextBodyUtils.getText(
                                                                        portionBuilder.build()
                                                                    ).length
                                                                )

                                                            var portionSelection =
                                                                portionBuilder.clone()

                                                            portionSelection.clearT()
                                                            portionSelection.t = postBefore
                                                            portionSelection.propsBuilder.size =
                                                                textChangeEvent?.text().toString()
                                                                    .toFloat()
                                                            tempPara.addPortions(
                                                                portionSelection.build()
                                                            )

                                                            portionSelection =
                                                                portionBuilder.clone()
                                                            portionSelection.clearT()
                                                            portionSelection.t = postAfter
                                                            tempPara.addPortions(
                                                                portionSelection.build()
                                                            )


                                                        } else {
                                                            val temp =
                                                                paragraph.getPortions(result.to.portionNum)
                                                                    .toBuilder().clone()
                                                            temp.propsBuilder.size =
                                                                textChangeEvent?.text().toString()
                                                                    .toFloat()
                                                            tempPara.addPortions(temp)

                                                        }

                                                    } else {
                                                        val tempPortion =
                                                            paragraph.getPortions(0)
                                                                .toBuilder().clone()
                                                        tempPortion.propsBuilder.size =
                                                            textChangeEvent?.text()
                                                                ?.toString()?.toFloat() ?: 0F
                                                        tempPara.addPortions(tempPortion.build())
                                                    }
                                                    // Remaining portions after the end portion are
                                                    // copied unchanged.
                                                    for (i in result.to.portionNum + 1 until (paragraph.portionsCount)) {
                                                        tempPara.addPortions(
                                                            paragraph.getPortions(
                                                                i
                                                            ).toBuilder().clone()
                                                        )
                                                    }
                                                    updatedShape.shapeBuilder.textBodyBuilder.addParas(
                                                        tempPara
                                                    )
                                                }
                                            }

                                        }

                                        // True when the range runs from one paragraph start to the
                                        // start of the next with every portion and character
                                        // number at -1. In that case the paragraph at to.paraNum
                                        // was not added above, so trailing copying starts at it
                                        // instead of after it: from paragraph 2 to paragraph 3
                                        // copies paragraph 3 onward.
                                        val coversWholeParagraph =
                                            (result.to.paraNum - result.from.paraNum) == 1 && (result.from.portionNum == -1 && result.to.portionNum == -1 && result.from.chNum == -1 && result.to.chNum == -1)

                                        // Trailing paragraphs are appended only when the start
                                        // does not lie after the end.
                                        if (result.from.paraNum <= result.to.paraNum) {
                                            for (i in result.to.paraNum + (if (coversWholeParagraph) 0 else 1) until uIComponentData.shapeObject.shape.textBody.parasCount) {
                                                updatedShape.shapeBuilder.textBodyBuilder.addParas(
                                                    uIComponentData.shapeObject.shape.textBody.getParas(
                                                        i
                                                    )
                                                )
                                            }
                                        }


                                    } else {
                                        // Non-collapsed selection. diff is the number of selected
                                        // positions; when it equals the length of the whole text
                                        // body as a string, every portion of every paragraph is
                                        // resized and nothing needs splitting.
                                        val diff =
                                            uIComponentData.selEnd - uIComponentData.selStart
                                        val textBody = uIComponentData.shapeObject.shape.textBody
                                        // For example a selection from 0 to the full string length
                                        // takes this path no matter how many paragraphs or
                                        // portions the body holds.
                                        if (TextConverter.convertToString(textBody).length == diff) {
                                            //whole text selection
                                            for (paragraphIndex in 0 until textBody.parasCount) {
                                                val paragraph =
                                                    textBody.getParas(paragraphIndex)
                                                val temp = paragraph.toBuilder().clone()
                                                    .clearPortions()
                                                paragraph.portionsList.forEach {
                                                    val portion = it
                                                        .toBuilder().clone()
                                                    portion.propsBuilder.size =
                                                        textChangeEvent?.text()?.toString()
                                                            ?.toFloat() ?: 0F
                                                    temp.addPortions(portion)
                                                }
                                                updatedShape.shapeBuilder.textBodyBuilder.addParas(
                                                    temp
                                                )
                                            }
                                        } else {

                                            // Converts the selection to paragraph, portion and
                                            // character positions. These are adjusted below into
                                            // newTextData, while paraCharIndex keeps the original
                                            // values for later comparisons.
                                            paraCharIndex =
                                                TextConverter.convertToParaPortions(
                                                    uIComponentData.selStart,
                                                    uIComponentData.selEnd,
                                                    textBody
                                                )


                                            //code block for partial para selection
                                            var currentParaIndex = 0
                                            // Paragraphs before the start are copied unchanged,
                                            // and paraCount grows by each one's length plus one
                                            // for its break.
                                            while (currentParaIndex < paraCharIndex.from.paraNum) {
                                                updatedShape.shapeBuilder.textBodyBuilder.addParas(
                                                    uIComponentData.shapeObject.shape.textBody.getParas(
                                                        currentParaIndex
                                                    )
                                                )
                                                textBody.getParas(currentParaIndex).portionsList.forEach {
                                                    paraCount += TextBodyUtils.getText(it).length
                                                }
                                                paraCount += 1
                                                currentParaIndex += 1
                                            }
                                            val paragraph =
                                                textBody.getParas(currentParaIndex)
                                            val temp =
                                                StringBuilder()
                                            paragraph.portionsList.forEach {
                                                paraCount += TextBodyUtils.getText(it).length
                                            }

                                            var fromParaNum: Int
                                            var fromPortionNum: Int
                                            var fromChNum: Int
                                            // When this condition holds the start moves to the
                                            // beginning of the next paragraph (-1, -1); otherwise
                                            // the converted start is kept.
                                            if (currentParaIndex == paraCharIndex.from.paraNum && paraCharIndex.from.portionNum + 1 == paragraph.portionsCount && temp.isNotEmpty() && temp.length + paraCount == uIComponentData.selStart) {
                                                fromParaNum = paraCharIndex.from.paraNum + 1
                                                fromPortionNum = -1
                                                fromChNum = -1
                                            } else {
                                                fromParaNum = paraCharIndex.from.paraNum
                                                fromPortionNum = paraCharIndex.from.portionNum
                                                fromChNum = paraCharIndex.from.chNum
                                            }


                                            var toParaNum: Int
                                            var toPortionNum: Int
                                            var toChNum: Int
                                            // An end that falls at the very start (-1, -1) of a
                                            // later paragraph is normalised. If that paragraph is
                                            // empty the end stays there; otherwise it moves back
                                            // to the last character of the previous paragraph.
                                            if (paraCharIndex.from.paraNum != paraCharIndex.to.paraNum && (paraCharIndex.to.portionNum == -1 && paraCharIndex.to.chNum == -1)) {
                                                val toParagraph =
                                                    textBody.parasList[paraCharIndex.to.paraNum]
                                                val toText = StringBuilder()
                                                toParagraph.portionsList.forEach {
                                                    toText.append(
                                                        TextBodyUtils.getText(
                                                            it
                                                        )
                                                    )
                                                }
                                                if (toText.isEmpty()) {
                                                    toParaNum = paraCharIndex.to.paraNum
                                                    toPortionNum = -1
                                                    toChNum = -1
                                                } else {
                                                    // For example an end at the start of paragraph 3,
                                                    // whose text is "xyz", becomes paragraph 2; if
                                                    // paragraph 2's last portion is "ab", the end is its
                                                    // last portion with character index 1.
                                                    toParaNum = paraCharIndex.to.paraNum - 1
                                                    toPortionNum =
                                                        textBody.parasList[toParaNum].portionsCount - 1
                                                    toChNum =
                                                        textBody.parasList[toParaNum].portionsList.last().let {
                                                            TextBodyUtils.getText(
                                                                it
                                                            ).length - 1
                                                        }
                                                }
                                            } else {
                                                toParaNum = paraCharIndex.to.paraNum
                                                toPortionNum = paraCharIndex.to.portionNum
                                                toChNum = paraCharIndex.to.chNum
                                            }

                                            // Number of paragraph breaks crossed by the original
                                            // range; the adjustments below apply only when it is
                                            // at least one.
                                            val diffCount =
                                                paraCharIndex.to.paraNum - paraCharIndex.from.paraNum

                                            //only para selection
                                            if (diffCount >= 1) {
                                                var fromSelectedParaLength = 0
                                                textBody.parasList[paraCharIndex.from.paraNum].portionsList.forEach {
                                                    fromSelectedParaLength += TextBodyUtils.getText(
                                                        it
                                                    ).length
                                                }
                                                var toSelectedParaLength = 0
                                                textBody.parasList[paraCharIndex.to.paraNum].portionsList.forEach {
                                                    toSelectedParaLength += TextBodyUtils.getText(
                                                        it
                                                    ).length
                                                }

                                                // Exactly two paragraphs. When the conditions below
                                                // hold, the first paragraph is not empty and the end
                                                // sits at the start of the second, the start becomes
                                                // the start of the second paragraph and all portion
                                                // and character numbers are set to -1.
                                                if ((paraCharIndex.to.paraNum - paraCharIndex.from.paraNum) == 1) {

                                                    if (((paraCharIndex.from.portionNum == textBody.parasList[paraCharIndex.from.paraNum].portionsCount - 1 && fromSelectedParaLength != 0) && TextBodyUtils.getText(
                                                            textBody.parasList[paraCharIndex.from.paraNum].portionsList.last()
                                                        ).length - 1 == (paraCharIndex.from.chNum) && (paraCharIndex.from.chNum) == 0) || fromSelectedParaLength == 0
                                                    ) {
                                                        if (paraCharIndex.to.portionNum == -1 && paraCharIndex.to.chNum == -1 && toSelectedParaLength >= 0 && fromSelectedParaLength != 0) {
                                                            fromParaNum = paraCharIndex.from.paraNum + 1
                                                            toParaNum = paraCharIndex.to.paraNum
                                                            fromPortionNum = -1
                                                            fromChNum = -1
                                                            toPortionNum = -1
                                                            toChNum = -1
                                                        } else if (paraCharIndex.to.portionNum == -1 && paraCharIndex.to.chNum == -1 && toSelectedParaLength >= 0 && fromSelectedParaLength != 0) {
                                                            fromParaNum =
                                                                paraCharIndex.from.paraNum
                                                            toParaNum = paraCharIndex.to.paraNum
                                                            fromPortionNum = -1
                                                            fromChNum = -1
                                                            toPortionNum = -1
                                                            toChNum = -1
                                                        }
                                                    }

                                                } else {
                                                    // Three or more paragraphs. When the start is on the
                                                    // last character of its paragraph, or that paragraph
                                                    // is empty, and the end is a paragraph start, the
                                                    // start moves to the next paragraph (only if the
                                                    // first has text) and the end moves back to the end
                                                    // of the previous paragraph when the end paragraph
                                                    // has text.
                                                    if (((paraCharIndex.from.portionNum == textBody.parasList[paraCharIndex.from.paraNum].portionsCount - 1 && fromSelectedParaLength != 0) && TextBodyUtils.getText(
                                                            textBody.parasList[paraCharIndex.from.paraNum].portionsList.last()
                                                        ).length - 1 == (paraCharIndex.from.chNum)) || fromSelectedParaLength == 0
                                                    ) {
                                                        if (paraCharIndex.to.portionNum == -1 && paraCharIndex.to.chNum == -1) {
                                                            var toParaLength = 0
                                                            if (fromSelectedParaLength != 0) fromParaNum =
                                                                paraCharIndex.from.paraNum + 1
                                                            else fromParaNum =
                                                                paraCharIndex.from.paraNum
                                                            fromPortionNum = -1
                                                            fromChNum = -1
                                                            if (toSelectedParaLength > 0) {
                                                                toParaNum =
                                                                    paraCharIndex.to.paraNum - 1
                                                                textBody.parasList[toParaNum].portionsList.forEach {
                                                                    toParaLength += TextBodyUtils.getText(
                                                                        it
                                                                    ).length
                                                                }
                                                                // A previous paragraph with no text gets a portion
                                                                // number of -1, the same marker used for a paragraph
                                                                // start.
                                                                toPortionNum =
                                                                    if (toParaLength == 0) -1
                                                                    else textBody.parasList[toParaNum].portionsCount - 1
                                                                toChNum = textBody.parasList[toParaNum].portionsList.last().let {
                                                                    TextBodyUtils.getText(
                                                                        it
                                                                    ).length - 1
                                                                }
                                                            } else {
                                                                toParaNum = paraCharIndex.to.paraNum
                                                                toPortionNum = -1
                                                                toChNum = -1
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // newTextData holds the adjusted range that drives the
                                            // rebuild; list is the original paragraph list, read
                                            // but never changed.
                                            val newTextData = TextData()
                                            val newFrom = TextData.CharData()
                                            val newTo = TextData.CharData()
                                            newFrom.paraNum = fromParaNum
                                            newFrom.portionNum = fromPortionNum
                                            newFrom.chNum = fromChNum
                                            newTo.paraNum = toParaNum
                                            newTo.portionNum = toPortionNum
                                            newTo.chNum = toChNum
                                            newTextData.from = newFrom
                                            newTextData.to = newTo
                                            val list = textBody.parasList

                                            // The run block lets the two-paragraph special case
                                            // below leave with return@run and still reach the
                                            // trailing paragraph copy after the block.
                                            run {
                                            // Adjusted range within a single paragraph.
                                            if (newTextData.from.paraNum == newTextData.to.paraNum) {
                                                val paragraph =
                                                    textBody.parasList[paraCharIndex.from.paraNum]

                                                val text = StringBuilder()
                                                paragraph.portionsList.forEach { portion ->
                                                    text.append(TextBodyUtils.getText(portion))
                                                }
                                                // Special case: the original range runs from the
                                                // last character of one paragraph to the start of
                                                // the next. If the next paragraph is empty, the
                                                // first is added unchanged and the empty one with
                                                // its portions resized; otherwise paragraphs from-1
                                                // and from are added unchanged. The block is then
                                                // left.
                                                if (paraCharIndex.to.paraNum - paraCharIndex.from.paraNum == 1 && paraCharIndex.from.portionNum == paragraph.portionsCount - 1 && TextBodyUtils.getText(
                                                        paragraph.portionsList.last()
                                                    ).length == paraCharIndex.from.chNum + 1
                                                ) {
                                                    if (paraCharIndex.to.portionNum == -1 && paraCharIndex.to.chNum == -1) {
                                                        val paragraph =
                                                            textBody.parasList[newTextData.to.paraNum]
                                                        val text = StringBuilder()
                                                        paragraph.portionsList.forEach { portion ->
                                                            text.append(
                                                                TextBodyUtils.getText(
                                                                    portion
                                                                )
                                                            )
                                                        }
                                                        if (text.isEmpty()) {
                                                            updatedShape.shapeBuilder.textBodyBuilder.addParas(
                                                                uIComponentData.shapeObject.shape.textBody.parasList[newTextData.from.paraNum]
                                                            )
                                                            val paraTemp =
                                                                textBody.parasList[newTextData.to.paraNum].toBuilder()
                                                                    .clone().clearPortions()
                                                            textBody.parasList[newTextData.to.paraNum].portionsList.forEach {
                                                                paraTemp.addPortions(
                                                                    it.toBuilder().clone().also {
                                                                        it.propsBuilder.size =
                                                                            textChangeEvent?.text()
                                                                                ?.toString()
                                                                                ?.toFloat() ?: 0F
                                                                    }.build()
                                                                )
                                                            }
                                                            updatedShape.shapeBuilder.textBodyBuilder.addParas(
                                                                paraTemp.build()
                                                            )
                                                        } else {
                                                            updatedShape.shapeBuilder.textBodyBuilder.addParas(
                                                                uIComponentData.shapeObject.shape.textBody.parasList[newTextData.from.paraNum - 1]
                                                            )
                                                            updatedShape.shapeBuilder.textBodyBuilder.addParas(
                                                                uIComponentData.shapeObject.shape.textBody.parasList[newTextData.from.paraNum]
                                                            )
                                                        }
                                                        return@run
                                                    }
                                                }
                                                val currentParagraph =
                                                    textBody.parasList[newTextData.from.paraNum]
                                                val currentTempPara =
                                                    currentParagraph.toBuilder().clone()
                                                        .clearPortions()
                                                currentParagraph.portionsList.forEach { portion ->
                                                    val temp = TextBodyUtils.getText(portion)
                                                }

                                                var fIndex =
                                                    newTextData.from.portionNum
                                                var fChIndex =
                                                    newTextData.from.chNum
                                                var tIndex =
                                                    newTextData.to.portionNum
                                                var tChIndex =
                                                    newTextData.to.chNum


                                                // A start at the paragraph start becomes portion 0
                                                // with character -1, so the prefix substring(0, 0)
                                                // below is empty and the first portion is treated as
                                                // selected from its first character.
                                                if (fIndex == -1 && fChIndex == -1) {
                                                    fIndex = 0
                                                    fChIndex = -1
                                                }
                                                // An end at the paragraph start becomes portion 0,
                                                // character 0.
                                                if (tIndex == -1 && tChIndex == -1) {
                                                    tIndex = 0
                                                    tChIndex = 0
                                                }

                                                // Portions before the start portion are copied
                                                // unchanged.
                                                for (index in 0 until fIndex) {
                                                    currentTempPara.addPortions(
                                                        currentParagraph.portionsList[index]
                                                    )
                                                }



                                                // Walks the portions from start to end. chNum values
                                                // are inclusive: text up to from.chNum stays, and
                                                // text after it up to to.chNum is selected. With one
                                                // portion "hello", from 1 and to 3, the pieces are
                                                // "he", "ll" (resized) and "o"; empty pieces are
                                                // skipped.
                                                for (index in fIndex..tIndex) {
                                                    if (fIndex == tIndex) {
                                                        val portion =
                                                            list[newTextData.from.paraNum].portionsList[index]
                                                        val text: String =
                                                            TextBodyUtils.getText(portion)
                                                        val postBefore =
                                                            text.substring(0, fChIndex + 1)
                                                        val selectedText =
                                                            text.substring(fChIndex + 1, tChIndex + 1)
                                                        val postAfter =
                                                            text.substring(tChIndex + 1, text.length)
                                                        if (postBefore.isNotEmpty()) {
                                                            val tempPortion =
                                                                list[newTextData.from.paraNum].portionsList[index].toBuilder()
                                                            tempPortion.clearT()
                                                            tempPortion.t = postBefore

                                                            currentTempPara.addPortions(
                                                                tempPortion.build()
                                                            )
                                                        }
                                                        if (selectedText.isNotEmpty()) {
                                                            val tempPortion =
                                                                list[newTextData.from.paraNum].portionsList[index].toBuilder()
                                                            tempPortion.clearT()
                                                            tempPortion.t = selectedText
                                                            tempPortion.propsBuilder.size =
                                                                textChangeEvent.text().toString()
                                                                    .toFloat()
                                                            currentTempPara.addPortions(
                                                                tempPortion.build()
                                                            )
                                                        }
                                                        if (postAfter.isNotEmpty()) {

                                                            val tempPortion =
                                                                list[newTextData.from.paraNum].portionsList[index].toBuilder()
                                                            tempPortion.clearT()
                                                            tempPortion.t = postAfter
                                                            currentTempPara.addPortions(
                                                                tempPortion.build()
                                                            )
                                                        }
                                                    } else if (index == fIndex) {
                                                        val portion =
                                                            list[newTextData.from.paraNum].portionsList[index]
                                                        val length =
                                                            TextBodyUtils.getText(portion).length
                                                        if (fChIndex == -1) {


                                                            val tempPortion =
                                                                list[newTextData.from.paraNum].portionsList[index].toBuilder()
                                                            tempPortion.propsBuilder.size =
                                                                textChangeEvent?.text()?.toString()
                                                                    ?.toFloat() ?: 0F
                                                            currentTempPara.addPortions(
                                                                tempPortion
                                                            )


                                                        } else if (fChIndex == length - 1) {
                                                            currentTempPara.addPortions(
                                                                list[newTextData.from.paraNum].portionsList[index]


                                                            )
                                                        } else {
                                                            val tempPortionFromBefore =
                                                                list[newTextData.from.paraNum].portionsList[index]
                                                            val postBefore =
                                                                TextBodyUtils.getText(
                                                                    tempPortionFromBefore
                                                                )
                                                                    .substring(0, fChIndex + 1)
                                                            val selectedText =
                                                                TextBodyUtils.getText(
                                                                    tempPortionFromBefore
                                                                )
                                                                    .substring(fChIndex + 1, length)
                                                            if (postBefore.isNotEmpty()) {
                                                                val tempPortion =
                                                                    list[newTextData.from.paraNum].portionsList[index].toBuilder()

                                                                tempPortion.clearT()
                                                                tempPortion.t = postBefore
                                                                currentTempPara.addPortions(
                                                                    tempPortion.build()
                                                                )
                                                            }
                                                            if (selectedText.isNotEmpty()) {
                                                                val tempPortion =
                                                                    list[newTextData.from.paraNum].portionsList[index].toBuilder()

                                                                tempPortion.clearT()
                                                                tempPortion.t = selectedText
                                                                tempPortion.propsBuilder.size =
                                                                    textChangeEvent.text().toString()
                                                                        .toFloat()
                                                                currentTempPara.addPortions(
                                                                    tempPortion.build()
                                                                )
                                                            }
                                                        }

                                                    } else if (index == tIndex) {
                                                        //add the selected portion
                                                        val tempPortionToBefore =
                                                            list[newTextData.from.paraNum].portionsList[index]

                                                        val length =
                                                            TextBodyUtils.getText(tempPortionToBefore).length
                                                        if (length == tChIndex + 1) {
                                                            val tempPortion =
                                                                list[newTextData.from.paraNum].portionsList[index].toBuilder()

                                                            tempPortion.propsBuilder.size =
                                                                textChangeEvent.text().toString()
                                                                    .toFloat()
                                                            currentTempPara.addPortions(
                                                                tempPortion.build()
                                                            )


                                                        } else {
                                                            val tempPortionFromAfter =
                                                                list[newTextData.from.paraNum].portionsList[index]
                                                            val postBefore =
                                                                TextBodyUtils.getText(
                                                                    tempPortionFromAfter
                                                                )
                                                                    .substring(0, tChIndex + 1)
                                                            val postAfter =
                                                                TextBodyUtils.getText(
                                                                    tempPortionFromAfter
                                                                )
                                                                    .substring(
                                                                        tChIndex + 1,
                                                                        TextBodyUtils.getText(
                                                                            tempPortionFromAfter
                                                                        ).length
                                                                    )
                                                            if (postBefore.isNotEmpty()) {
                                                                val tempPortion =
                                                                    list[newTextData.from.paraNum].portionsList[index].toBuilder()

                                                                tempPortion.clearT()
                                                                tempPortion.t = postBefore
                                                                tempPortion.propsBuilder.size =
                                                                    textChangeEvent.text().toString()
                                                                        .toFloat()
                                                                currentTempPara.addPortions(
                                                                    tempPortion.build()
                                                                )


                                                            }
                                                            if (postAfter.isNotEmpty()) {
                                                                val tempPortion =
                                                                    list[newTextData.from.paraNum].portionsList[index].toBuilder()

                                                                tempPortion.clearT()
                                                                tempPortion.t = postAfter
                                                                currentTempPara.addPortions(
                                                                    tempPortion.build()
                                                                )
                                                            }
                                                        }


                                                    } else {
                                                        val tempPortion =
                                                            list[newTextData.from.paraNum].portionsList[index].toBuilder()

                                                        tempPortion.propsBuilder.size =
                                                            textChangeEvent?.text()?.toString()
                                                                ?.toFloat() ?: 0F
                                                        currentTempPara.addPortions(tempPortion.build())
                                                    }
                                                }

                                                // Portions after the end portion are copied
                                                // unchanged, completing the paragraph.
                                                for (index in tIndex + 1 until list[newTextData.from.paraNum].portionsCount) {
                                                    currentTempPara.addPortions(
                                                        currentParagraph.portionsList[index]
                                                    )
                                                }
                                                updatedShape.shapeBuilder.textBodyBuilder.addParas(
                                                    currentTempPara.build()
                                                )

                                            } else {
                                                // When the start was moved forward to a paragraph
                                                // start, the original start paragraph lies outside
                                                // the range and is added unchanged first, so no
                                                // paragraph is dropped.
                                                if (paraCharIndex.from.paraNum != newTextData.from.paraNum && (newTextData.from.portionNum == -1 && newTextData.from.chNum == -1)) {
                                                    updatedShape.shapeBuilder.textBodyBuilder.addParas(
                                                        list[paraCharIndex.from.paraNum]
                                                    )

                                                }
                                                for (index in newTextData.from.paraNum..newTextData.to.paraNum) {
                                                    // First paragraph: unless the start is at its
                                                    // beginning, the portions before the start portion
                                                    // are copied and the start portion is split, or
                                                    // copied whole when the start is on its last
                                                    // character. The loop that follows then resizes
                                                    // every later portion.
                                                    if (index == newTextData.from.paraNum) {
                                                        val paragraph =
                                                            list[index]
                                                        val temp =
                                                            paragraph.toBuilder().clone()
                                                                .clearPortions()
                                                        val text = StringBuilder()
                                                        paragraph.portionsList.forEach {
                                                            text.append(TextBodyUtils.getText(it))
                                                        }

                                                        // from the paragraph start every portion gets the new size below
                                                        if (newTextData.from.portionNum != -1 || newTextData.from.chNum != -1) {
                                                            for (i in 0 until newTextData.from.portionNum) {
                                                                val tempPortion =
                                                                    paragraph.portionsList[i]
                                                                        .toBuilder().clone()
                                                                temp.addPortions(tempPortion)
                                                            }
                                                            if (newTextData.from.chNum == TextBodyUtils.getText(
                                                                    paragraph.portionsList[newTextData.from.portionNum]
                                                                ).length - 1
                                                            ) {
                                                                val tempPortion =
                                                                    paragraph.portionsList[newTextData.from.portionNum].toBuilder()
                                                                        .clone()
                                                                temp.addPortions(tempPortion)
                                                            } else {
                                                                val portion =
                                                                    paragraph.portionsList[newTextData.from.portionNum]
                                                                val postBefore =
                                                                    TextBodyUtils.getText(
                                                                        portion
                                                                    )
                                                                        .substring(
                                                                            0,
                                                                            newTextData.from.chNum + 1
                                                                        )
                                                                val selectedText =
                                                                    TextBodyUtils.getText(
                                                                        portion
                                                                    ).substring(
                                                                        newTextData.from.chNum + 1,
                                                                        TextBodyUtils.getText(
                                                                            portion
                                                                        ).length
                                                                    )
                                                                if (postBefore.isNotEmpty()) {
                                                                    val tempPortion =
                                                                        portion.toBuilder().clone()
                                                                    tempPortion.clearT()
                                                                    tempPortion.t = postBefore
                                                                    temp.addPortions(tempPortion)
                                                                }
                                                                if (selectedText.isNotEmpty()) {
                                                                    val tempPortion =
                                                                        portion.toBuilder().clone()
                                                                    tempPortion.clearT()
                                                                    tempPortion.t = selectedText
                                                                    tempPortion.propsBuilder.size =
                                                                        textChangeEvent.text()
                                                                            .toString().toFloat()
                                                                    temp.addPortions(tempPortion)
                                                                }
                                                            }
                                                        }
                                                        // With a start of -1 this loop begins at 0, so every
                                                        // portion of the paragraph gets the new size.
                                                        for (i in newTextData.from.portionNum + 1 until paragraph.portionsCount) {
                                                            val tempPortion =
                                                                paragraph.portionsList[i].toBuilder()
                                                                    .clone()
                                                            tempPortion.propsBuilder.size =
                                                                textChangeEvent?.text()?.toString()
                                                                    ?.toFloat() ?: 0F
                                                            temp.addPortions(tempPortion)
                                                        }
                                                        updatedShape.shapeBuilder.textBodyBuilder.addParas(
                                                            temp.build()
                                                        )

                                                    } else if (index == newTextData.to.paraNum) {
                                                        val paragraph = list[index]
                                                        val temp =
                                                            paragraph.toBuilder().clone()
                                                                .clearPortions()
                                                        if (newTextData.to.portionNum == paragraph.portionsCount - 1 && TextBodyUtils.getText(
                                                                paragraph.portionsList.last()
                                                            ).length == newTextData.to.chNum + 1
                                                        ) {
                                                            paragraph.portionsList.forEach {
                                                                val tempPortion =
                                                                    it.toBuilder().clone()
                                                                tempPortion.propsBuilder.size =
                                                                    textChangeEvent?.text()
                                                                        ?.toString()?.toFloat()
                                                                        ?: 0F
                                                                temp.addPortions(tempPortion)
                                                            }
                                                        } else {
                                                            if (newTextData.to.portionNum == -1 && newTextData.to.chNum == -1) {

                                                                val tempPortion =
                                                                    paragraph.portionsList[0].toBuilder()
                                                                        .clone()
                                                                tempPortion.propsBuilder.size =
                                                                    textChangeEvent?.text()
                                                                        ?.toString()?.toFloat()
                                                                        ?: 0F
                                                                temp.addPortions(tempPortion.build())
                                                            } else {
                                                                for (i in 0 until newTextData.to.portionNum) {
                                                                    val tempPortion =
                                                                        paragraph.portionsList[i].toBuilder()
                                                                            .clone()
                                                                    tempPortion.propsBuilder.size =
                                                                        textChangeEvent?.text()
                                                                            ?.toString()
                                                                            ?.toFloat()
                                                                            ?: 0F
                                                                    temp.addPortions(tempPortion)
                                                                }
                                                                if (newTextData.to.chNum + 1 == TextBodyUtils.getText(
                                                                        paragraph.portionsList[newTextData.to.portionNum]
                                                                    ).length
                                                                ) {
                                                                    val tempPortion =
                                                                        paragraph.portionsList[newTextData.to.portionNum].toBuilder()
                                                                            .clone()
                                                                    tempPortion.propsBuilder.size =
                                                                        textChangeEvent?.text()
                                                                            ?.toString()
                                                                            ?.toFloat()
                                                                            ?: 0F
                                                                    temp.addPortions(tempPortion)
                                                                } else {
                                                                    val portion =
                                                                        paragraph.portionsList[newTextData.to.portionNum]
                                                                    val postBefore =
                                                                        TextBodyUtils.getText(
                                                                            portion
                                                                        )
                                                                            .substring(
                                                                                0, newTextData.to.chNum + 1
                                                                            )
                                                                    // For example with "world" and to.chNum 1, "wo" is
                                                                    // resized and "rld" keeps its size.
                                                                    val postAfter =
                                                                        TextBodyUtils.getText(
                                                                            portion
                                                                        ).substring(
                                                                            newTextData.to.chNum + 1,
                                                                            TextBodyUtils.getText(
                                                                                portion
                                                                            ).length
                                                                        )
                                                                    if (postBefore.isNotEmpty()) {
                                                                        val tempPortion =
                                                                            portion.toBuilder().clone()

                                                                        tempPortion.clearT()
                                                                        tempPortion.propsBuilder.size =
                                                                            textChangeEvent.text()
                                                                                .toString().toFloat()
                                                                        tempPortion.t = postBefore
                                                                        temp.addPortions(tempPortion)
                                                                    }
                                                                    if (postAfter.isNotEmpty()) {
                                                                        val tempPortion =
                                                                            portion.toBuilder().clone()
                                                                        tempPortion.clearT()
                                                                        tempPortion.t = postAfter
                                                                        temp.addPortions(tempPortion)
                                                                    }
                                                                }
                                                                for (i in newTextData.to.portionNum + 1 until paragraph.portionsCount) {
                                                                    temp.addPortions(paragraph.portionsList[i].toBuilder().clone())
                                                                }
                                                            }
                                                        }
                                                        updatedShape.shapeBuilder.textBodyBuilder.addParas(
                                                            temp.build()
                                                        )

                                                    } else {
                                                        val paragraph = list[index]
                                                        val temp =
                                                            paragraph.toBuilder().clone()
                                                                .clearPortions()
                                                        paragraph.portionsList.forEach {
                                                            val tempPortion =
                                                                it.toBuilder().clone()
                                                            tempPortion.propsBuilder.size =
                                                                textChangeEvent?.text()?.toString()
                                                                    ?.toFloat() ?: 0F
                                                            temp.addPortions(tempPortion)
                                                        }

                                                        updatedShape.shapeBuilder.textBodyBuilder.addParas(
                                                            temp.build()
                                                        )
                                                    }
                                                }
                                            }
                                            }

                                            // Paragraphs after the range end are copied unchanged,
                                            // finishing the rebuilt body.
                                            for (index in newTextData.to.paraNum + 1 until uIComponentData.shapeObject.shape.textBody.parasList.size) {
                                                updatedShape.shapeBuilder.textBodyBuilder.addParas(
                                                    uIComponentData.shapeObject.shape.textBody.getParas(
                                                        index
                                                    )
                                                )
                                            }


                                        }
                                    }
                                    // The built shape is used for the autofit measurements below;
                                    // the rebuilt shape is also stored by shape id, so a shape id
                                    // seen twice keeps the last rebuild.
                                    val buildUpdatedShape = updatedShape.build()


                                    updatedShape.build().also { updateShape ->
                                        mUpdatedShapes[ShapeObjectUtil.getShapeId(updateShape)] =
                                            updateShape
                                    }
                                    // The original shape's autofit type decides what extra data is
                                    // sent: nothing for NONE, a scale pair for NORMAL, and the new
                                    // height and height change for SHAPE.
                                    val shapeType =
                                        ShapeObjectUtil.getAutoFitType(uIComponentData.shapeObject)
                                    when (shapeType) {
                                        // return@forEach moves on to the next component; the
                                        // rebuilt shape is already in mUpdatedShapes.
                                        AutoFitType.NONE -> {
                                            return@forEach
                                        }
                                        AutoFitType.NORMAL -> {
                                            // The box height comes from the rebuilt shape's props,
                                            // and getScalePair searches TextRender.scaleList from
                                            // index 0 for the first pair under which the new text
                                            // fits.
                                            val textBoxHeight =
                                                TextRender.getTextBox(ShapeObjectUtil.getShapeProps(buildUpdatedShape)).height()
                                            val pair = getScalePair(
                                                textBoxHeight,
                                                buildUpdatedShape,
                                                0,
                                                TextRender.scaleList
                                            )
                                            pairOfScale[ShapeObjectUtil.getShapeId(uIComponentData.shapeObject)] =
                                                pair
                                        }
                                        // Both heights are measured at scale 1f. The new height
                                        // goes into mScaleValues and the change into
                                        // mUpdatedSizeAfterScaleMap, so growing from 40 to 55
                                        // records 15, and shrinking records a negative value.
                                        AutoFitType.SHAPE -> {
                                            val textBoxHeight =
                                                TextRender.getTextBodyHeight(
                                                    context,
                                                    buildUpdatedShape,
                                                    1f
                                                ).y
                                            val oldTextBoxHeight =
                                                TextRender.getTextBodyHeight(
                                                    context,
                                                    uIComponentData.shapeObject,
                                                    1f
                                                ).y
                                            mScaleValues[ShapeObjectUtil.getShapeId(uIComponentData.shapeObject)] =
                                                textBoxHeight
                                            mUpdatedSizeAfterScaleMap[ShapeObjectUtil.getShapeId(uIComponentData.shapeObject)] =
                                                textBoxHeight - oldTextBoxHeight
                                        }
                                        else -> {
                                        }
                                    }
                                }
                            }
                            // One action carries the typed size, parsed as an Int from the text,
                            // together with all four maps. The maps may be empty, for example when
                            // no SHAPE node is selected.
                            editorViewModel.performAction(
                                UpdateTextFontSize(
                                    textChangeEvent?.text().toString().toInt(),
                                    mScaleValues,
                                    pairOfScale,
                                    mUpdatedShapes,
                                    mUpdatedSizeAfterScaleMap
                                )
                            )
                        }


                    }
                }
        )
    }

    /**
     * Left empty: this panel updates only from the text-selection stream observed in onStart.
     */
    override fun onShapeSelectionChanged(shapeSelectionUiModel: ShapeSelectionUiModel) {

    }

    companion object {
        /**
         * Length of the quiet period, in milliseconds, the font-size text must keep before
         * subscribeViews acts on it: typing "1" then "4" within 600 ms yields a single emission of
         * "14".
         */
        const val DEBOUNCE_TIMEOUT = 600
    }
}
