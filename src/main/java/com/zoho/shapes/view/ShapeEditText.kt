/*
 * Turns a TextView into an in-place rich text editor for a shape, and also draws that text with
 * per-paragraph, per-word, per-character and per-bullet animations. While editing, the view is its
 * own InputFilter: it queues each local edit as FilterData and hands the queued entries to
 * editTextActionListener from afterTextChanged once an entry's final string matches the text.
 * Incoming remote text goes through updateText wrapped in CollabText, so the filter does not queue
 * it a second time. When textDraw is CUSTOM_DRAW, onDraw draws every unit itself from arrays that
 * calculateTextPosition fills from the layout and that the animate, set*Value and set*Anim methods
 * change. Most of those setters do nothing until calculated is true, and text reads and changes
 * clear that flag so the arrays are rebuilt before the next custom draw.
 */
package com.zoho.shapes.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.Layout
import android.text.Selection
import android.text.Spanned
import android.text.TextPaint
import android.text.method.ArrowKeyMovementMethod
import android.text.method.MovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.ActionMode
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.zoho.collaboration.CollaborationProtos
import com.zoho.notebook.R
import com.zoho.shapes.AnimationPathUtils
import com.zoho.shapes.ColorTweaksProtos.ColorTweaks
import com.zoho.shapes.HorizontalAlignTypeProtos
import com.zoho.shapes.ShapeNodeTypeProtos
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.shapes.editor.TextAction
import com.zoho.shapes.editor.perceiver.EditTextActionListener
import com.zoho.shapes.editor.renderer.TextUpdateType
import com.zoho.shapes.text.FilterData
import com.zoho.shapes.text.spans.CharBulletSpan
import com.zoho.shapes.text.spans.FontTypefaceSpan
import com.zoho.shapes.text.spans.PatternFillSpan
import com.zoho.shapes.util.DiffMatchPatch
import com.zoho.shapes.util.ProtoMigrationUtil
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.shapes.view.ShapeView.TextContainer
import com.zoho.shapes.view.data.CollabText
import com.zoho.shapes.view.text.CursorEditor

/**
 * Acts as its own InputFilter and as the listener for the GestureDetector built in makeEditable.
 * textDraw is fixed at construction and chooses between the platform text drawing and the custom
 * animated drawing in onDraw. A shadow pass built by setShadow is drawn before either kind of
 * text.
 */
class ShapeEditText(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, val textDraw: ShapeView.TextDraw) : AppCompatTextView(context, attrs, defStyleAttr), InputFilter, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * Its color is never set in this class; with the CLEAR mode only the shape of a drawn path
     * matters, because CLEAR zeroes the destination pixels whatever the source color is.
     */
    var paint = Paint()
    /**
     * Produces the EQUAL, DELETE and INSERT steps that updateText replays on the editable text to
     * turn it into an incoming text.
     */
    private val diffMatchPatch = DiffMatchPatch()
    /**
     * Stays null until makeEditable creates it, so touch events that arrive before then reach no
     * gesture callbacks.
     */
    private var gestureDetector: GestureDetector? = null
    /**
     * Local edits in arrival order, appended by filter and drained from the front by
     * afterTextChanged.
     */
    private var filterDataList = ArrayList<FilterData>()
    /**
     * Scratch rectangle for line bounds in onDraw; every getLineBounds call overwrites it, so its
     * content always refers to the most recent line queried.
     */
    internal var lineDim: Rect = Rect()
    /**
     * Created on first use by setFocusAt or updateTextSelection; every use is a safe call, so null
     * simply means no cursor handles or action modes exist yet.
     */
    private var cursorEditor: CursorEditor? = null
    private var allSpans: HashMap<Pair<Int, Int>, ArrayList<String>> = HashMap()
    /**
     * Set by getSpan when the run it reads has a subscript or superscript span; setShadow reads
     * and clears them right after, so they only carry state between those two calls.
     */
    var subscript: Boolean = false
    var superscript: Boolean = false
    /**
     * Half the ascent of the paint getSpan is building; font ascent is negative, so this value is
     * zero or negative.
     */
    var relativeDx = 0
    /**
     * Set to true by setShadow and back to false once onDraw has drawn the shadow portions.
     */
    private var textEffectShadow = false
    /**
     * When true, onTouchEvent hands events to the base TextView and consumes them, so the editing
     * gestures and keyboard handling are bypassed.
     */
    private var isSlideShow = false

    // Paints of the text portions drawn as the shadow
    private var portionPaints = ArrayList<TextEffectsPaint>()

    /**
     * Arrow-key movement keeps key-driven cursor and selection movement working on a TextView,
     * which has no movement method by default.
     */
    override fun getDefaultMovementMethod(): MovementMethod {
        return ArrowKeyMovementMethod.getInstance()
    }

    /**
     * Returning true makes TextView keep an Editable buffer, which editableText, the installed
     * filter and the Selection calls in this class depend on.
     */
    override fun getDefaultEditable(): Boolean {
        return true
    }

    /**
     * One entry per paragraph; calculateTextPosition inserts null for each paragraph, and
     * setParaColorTweaks overwrites entries once positions are calculated.
     */
    private var paraColorTweaks = ArrayList<ColorTweaks?>()
    /**
     * Length of each paragraph of the text split on newlines, without the newline itself. Its
     * length is the paragraph count, and a change in that count is what makes
     * calculateTextPosition allocate fresh paragraph arrays.
     */
    var paraSize: IntArray = intArrayOf()
    /**
     * Reused by the partial draw animation: the glyph outline is written into textPath,
     * pathMeasure walks it contour by contour and clipPath receives the leading part of each
     * contour.
     */
    var textPath = Path()
    var clipPath = Path()
    var pathMeasure = PathMeasure()

    /**
     * Per-paragraph transform and alpha state, indexed by paragraph. They stay null until the
     * first calculateTextPosition, which is why the setters check calculated before using the
     * non-null assertions.
     */
    private var paraScaleX: FloatArray? = null
    private var paraScaleY: FloatArray? = null
    private var paraRotate: FloatArray? = null
    private var paraTransX: FloatArray? = null
    private var paraTransY: FloatArray? = null
    private var paraAlpha: FloatArray? = null
    /**
     * Progress handed to getAnimationPath for each paragraph's mask box.
     */
    private var paraValue: FloatArray? = null
    /**
     * Fraction of each glyph outline stroked when a paragraph draw animation is on; exactly 1
     * draws the filled text normally.
     */
    private var paraDrawValue: FloatArray? = null
    /**
     * Same roles as the paragraph arrays but for the bullet glyph; onDraw applies them inside the
     * paragraph transform, so they act relative to the already moved paragraph.
     */
    private var bulletRotate: FloatArray? = null
    private var bulletScaleX: FloatArray? = null
    private var bulletScaleY: FloatArray? = null
    private var bulletTransX: FloatArray? = null
    private var bulletTransY: FloatArray? = null
    private var bulletAlpha: FloatArray? = null
    private var bulletValue: FloatArray? = null
    private var bulletDrawValue: FloatArray? = null
    var bulletSize: FloatArray? = null
    /**
     * Baseline position of each paragraph's bullet, written by getBulletPaint; paragraphs without
     * a bullet keep the value the array was allocated with.
     */
    private var bulletX: FloatArray? = null
    private var bulletY: FloatArray? = null
    /**
     * Parallel lists with one entry per paragraph, cleared and refilled by each
     * calculateTextPosition; bullet holds the bullet text or an empty string when the paragraph
     * has none.
     */
    private var hasBullet = ArrayList<Boolean>()
    private var bullet = ArrayList<String>()

    /**
     * Per-paragraph switches that choose which draw value onDraw uses. For text, the paragraph
     * switch wins over the word switch, which wins over the character switch; for the bullet, the
     * paragraph switch wins over the bullet switch.
     */
    private var paraDrawAnim: BooleanArray? = null
    private var bulletDrawAnim: BooleanArray? = null
    private var charDrawAnim: BooleanArray? = null
    private var wordDrawAnim: BooleanArray? = null

    /**
     * Per-paragraph switches telling onDraw to erase a mask shape over the paragraph box, each
     * word piece or each character; the matching MaskAnimDetails entry must also be non-null for
     * anything to be erased.
     */
    private var paraMaskAnim: BooleanArray? = null
    private var charMaskAnim: BooleanArray? = null
    private var wordMaskAnim: BooleanArray? = null

    //char properties ---> first array col then char position in that col
    private var charTransX = ArrayList<FloatArray>()
    private var charTransY = ArrayList<FloatArray>()
    private var charRotate = ArrayList<FloatArray>()
    private var charValue = ArrayList<FloatArray>()
    private var charDrawValue = ArrayList<FloatArray>()
    private var charScaleX = ArrayList<FloatArray>()
    private var charScaleY = ArrayList<FloatArray>()
    private var charAlpha = ArrayList<FloatArray>()
    /**
     * Drawing position of each character in view coordinates: x is getPrimaryHorizontal plus
     * paddingLeft, y is the line baseline plus the paint's baselineShift plus paddingTop.
     */
    private var charXPos = ArrayList<FloatArray>()
    private var charYPos = ArrayList<FloatArray>()
    /**
     * Number of chars drawn as one string starting at each position: 1 for a lone char, more when
     * combining chars follow it, and 0 for a char that belongs to the unit before it and is never
     * drawn on its own.
     */
    var charSize = ArrayList<IntArray>()

    //word properties ---> first array col then word position in that col
    private var wordTransX = ArrayList<FloatArray>()
    private var wordTransY = ArrayList<FloatArray>()
    private var wordValue = ArrayList<FloatArray>()
    private var wordDrawValue = ArrayList<FloatArray>()
    /**
     * Non-zero only at the first char of a word piece on one line, where it holds that piece's
     * length; onDraw starts a word transform only at those positions.
     */
    private var wordSize = ArrayList<IntArray>()
    private var wordRotate = ArrayList<FloatArray>()
    private var wordScaleX = ArrayList<FloatArray>()
    private var wordScaleY = ArrayList<FloatArray>()
    private var wordAlpha = ArrayList<FloatArray>()

    // Combining signs that are drawn together with the preceding character
    private var tamilChar = listOf('\u0bcd', '\u0bbe', '\u0bbf', '\u0bc0', '\u0bc1', '\u0bc2', '\u0bc6', '\u0bc7', '\u0bc8', '\u0bca', '\u0bcb', '\u0bd7', '\u0bcc',
            '\u0abe', '\u0abf', '\u0ac0', '\u0ac1', '\u0ac2', '\u0ac3', '\u0ac4', '\u0ac5', '\u0ac7', '\u0ac8', '\u0ac9', '\u0acb', '\u0acc',
            '\u0a81', '\u0a82', '\u0a83', '\u0acd',
            '\u093e', '\u093f', '\u0940', '\u0941', '\u0942', '\u0943', '\u0944', '\u0945', '\u0946', '\u0947', '\u0948', '\u0949', '\u094a', '\u094b', '\u094c', '\u094d',
            '\u0900', '\u0901', '\u0902', '\u0903', '\u094d',
            '\u0980', '\u0981', '\u0982', '\u0983', '\u09be', '\u09bf', '\u09c0', '\u09c1', '\u09c2', '\u09c3', '\u09c4', '\u09c7', '\u09c8', '\u09cd', '\u09c8',
            '\u0d3f', '\u0d40', '\u0d41', '\u0d42', '\u0d43', '\u0d44', '\u0d46', '\u0d47', '\u0d48', '\u0d4a', '\u0d4b', '\u0d4c',
            '\u0c3e', '\u0c3f', '\u0c40', '\u0c41', '\u0c42', '\u0c43', '\u0c44', '\u0c46', '\u0c47', '\u0c48', '\u0c4a', '\u0c4b', '\u0c4c', '\u0c4d',
            '\u0c03', '\u0c01', '\u0c02', '\u0c4d', '\u0c55', '\u0c56',
            '\u0c82', '\u0c83', '\u0cbc', '\u0cbe', '\u0cbf', '\u0cc0', '\u0cc1', '\u0cc2', '\u0cc3', '\u0cc4', '\u0cc6', '\u0cc7', '\u0cc8', '\u0cca', '\u0ccb', '\u0ccc', '\u0ccd', '\u0cd5', '\u0cd6')
    /**
     * A char directly after one of these is merged into the unit of the char before it, both when
     * counting unit length and when marking a char as size 0.
     */
    private var viramaChar = listOf('\u094d', '\u0c4d', '\u0ccd', '\u0acd', '\u09cd')
    /**
     * One paint per paragraph from getBulletPaint, carrying the bullet span's size, color and
     * typeface; a paragraph without a bullet gets a default TextPaint.
     */
    var bulletPaint = ArrayList<TextPaint>()
    /**
     * For each paragraph, one paint per char built by getCharPaint from the spans at that offset;
     * empty paragraphs get an empty list so indexes stay aligned with paragraphs.
     */
    var textPaints = ArrayList<ArrayList<TextPaint>>()


    /**
     * True after calculateTextPosition has filled the arrays for the current text. setText,
     * updateText and every call to getEditableText clear it, so any read of editableText,
     * including the shadow code's reads, forces a recalculation before the next custom draw.
     */
    var calculated = false
    /**
     * One entry per paragraph, inserted as null by calculateTextPosition; callers set entries
     * through these public lists to choose a mask shape for the char, word or paragraph mask.
     */
    var charMaskAnimDetails = ArrayList<MaskAnimDetails?>()
    var wordMaskAnimDetails = ArrayList<MaskAnimDetails?>()
    var paraMaskAnimDetails = ArrayList<MaskAnimDetails?>()

    /**
     * Span edge offsets collected by setData, line by line, then sorted.
     */
    var allSpanArray = ArrayList<Int>()
    /**
     * Neighbouring pairs of the distinct offsets in allSpanArray; each pair is a run with one
     * fixed set of the collected spans. Offsets 0, 4, 4, 9 become distinct 0, 4, 9 and give pairs
     * (0,4) and (4,9).
     */
    var arrayPair = ArrayList<Pair<Int, Int>>()
    /**
     * Receives edits, menu actions and selection changes; removeTextFocus sets it to null, so no
     * events leave the view after that until it is assigned again.
     */
    var editTextActionListener : EditTextActionListener? = null

    /**
     * Tells the input method framework this view takes text input, which a plain TextView does not
     * report by default.
     */
    override fun onCheckIsTextEditor(): Boolean {
        return true
    }

    init {
        // mask paths are drawn with this paint to clear the text under them
        if (textDraw == ShapeView.TextDraw.CUSTOM_DRAW) {
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        // Keeps the soft keyboard out of full-screen extract mode, so typing happens in the view
        // itself.
        imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI

        // The selection menu drops format and comment; the insertion menu also drops cut and copy,
        // since no text is selected when it shows.
        customSelectionActionModeCallback = ContextMenuSelectionCallback()
        customInsertionActionModeCallback = ContextMenuInsertCallback()

        // Makes the text selectable and lets it take focus before makeEditable enables the editing
        // state.
        setTextIsSelectable(true)
    }

    /**
     * Forwards one queued edit together with the enclosing ShapeView; getParentShapeView runs even
     * when no listener is set, so the view must be inside a ShapeView when edits are drained.
     */
    private fun throwTextEvent(filterData: FilterData) {

        val shapeView = getParentShapeView(this)
        editTextActionListener?.filter(shapeView, filterData)


    }

    /**
     * Records every replacement except a CollabText, which is how updateText marks text coming
     * from elsewhere, so remote changes are not reported back as local edits. Returning null tells
     * the framework to accept the change unchanged; any open action mode is dismissed on each
     * edit.
     */
    override fun filter(charSequence: CharSequence, start: Int, end: Int, spanned: Spanned, dStart: Int, dEnd: Int): CharSequence? {
        if (charSequence !is CollabText) {
            filterDataList.add(FilterData(charSequence, start, end, spanned.toString(), dStart, dEnd))
        }
        cursorEditor?.dismissActionModes()
        return null
    }


    /**
     * Shared by both action mode callbacks. Cut, copy, paste and select all return true so the
     * platform does not handle them again; format and comment call the listener, leave the action
     * mode open and reach the final return false.
     */
    fun optionsItemSelected(actionMode: ActionMode, menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {

            R.id.format -> {


                editTextActionListener?.textFormat()
            }
            R.id.comment -> {
                editTextActionListener?.addComment()
            }
            R.id.cut -> {

                val shapeView = getParentShapeView(this)
                // The ShapeObject wraps the parent's shape so ShapeObjectUtil can read its
                // auto-fit type, and the same shape is passed along inside the TextAction.
                val shapeObjectBuilder = ShapeObjectProtos.ShapeObject.newBuilder()
                shapeObjectBuilder.setType(ShapeNodeTypeProtos.ShapeNodeType.SHAPE)
                shapeObjectBuilder.shape = shapeView.shape
                val shapeObject = shapeObjectBuilder.build()
                val autoFitType = ShapeObjectUtil.getAutoFitType(shapeObject)

                // The cut is described as a DELETE over the selection with the selected text; this
                // branch does not change the view's text itself, onTextCut receives the range and
                // text.
                val textAction = TextAction(selectionStart, selectionEnd,
                        text?.subSequence(selectionStart, selectionEnd).toString(),
                        CollaborationProtos.DocumentContentOperation.Component.OperationType.DELETE, autoFitType, shapeObjectBuilder.build())

                editTextActionListener?.onTextCut(textAction)

                if (cursorEditor!=null){
                cursorEditor!!.hide()}

                actionMode.finish()
                return true
            }
            R.id.copy -> {

                // Only the selection range is passed; reading the text for the clipboard is left
                // to the listener.
                editTextActionListener?.onTextCopy(selectionStart, selectionEnd)


                actionMode.finish()
                return true
            }

            R.id.paste -> {
                val shapeView = getParentShapeView(this)
                editTextActionListener?.onTextPaste(selectionStart,selectionEnd,shapeView)
                // After the listener handles the paste, the selection collapses to its end so the
                // cursor sits after it instead of over a range.
                Selection.setSelection(editableText, Selection.getSelectionEnd(editableText))

                if (cursorEditor!=null){
                    cursorEditor!!.hide()}

                actionMode.finish()

                return true
            }
            R.id.selectall -> {
                // The action mode stays open here so the menu remains available for the new
                // selection.
                Selection.selectAll(editableText)
                return true
            }
        }

        return false
    }



    /**
     * Climbs the parent chain until it meets a ShapeView. A parent that is not a View, such as the
     * window root, fails the cast, and a null parent fails as well, so this must only run while
     * the view sits inside a ShapeView.
     */
    fun getParentShapeView(view: View): ShapeView {
        return if (view.parent is ShapeView)
            view.parent as ShapeView
        else
            getParentShapeView(view.parent as View)
    }

    /**
     * Action mode for a selected range; onPrepareActionMode returns false, which tells the
     * platform the menu was not changed after creation.
     */
    inner class ContextMenuSelectionCallback : ActionMode.Callback {
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false
        override fun onDestroyActionMode(mode: ActionMode) {
        }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {

            mode.menuInflater.inflate(R.menu.style, menu)
            menu.removeItem(R.id.format)
            menu.removeItem(R.id.comment)
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return optionsItemSelected(mode, item)
        }
    }


    /**
     * Action mode for a bare cursor: cut, copy, format and comment are removed from the style
     * menu, since there is no selection to act on.
     */
    inner class ContextMenuInsertCallback : ActionMode.Callback {
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false
        override fun onDestroyActionMode(mode: ActionMode) {
        }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {

            mode.menuInflater.inflate(R.menu.style, menu)
            menu.removeItem(R.id.cut)
            menu.removeItem(R.id.copy)
            menu.removeItem(R.id.format)
            menu.removeItem(R.id.comment)
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return optionsItemSelected(mode, item)
        }
    }
    /**
     * Returns the view's own editableText from getEditable, so edits from the input method go into
     * the text this view displays.
     */
    class CustomInputConnection(private val view: TextView, fullEditor: Boolean) : BaseInputConnection(view, fullEditor) {
    override fun getEditable(): Editable = view.editableText
    }
    /**
     * Sends confirmed edits in order. It finds the first queued entry whose final string equals
     * the new text, then sends that entry and every entry before it to the listener and removes
     * them. With queue a, b, c where b matches, index is 1, so a and then b are sent and c stays
     * queued; with no match nothing is sent.
     */
    fun afterTextChanged(text: Editable) {
        val index = filterDataList.indexOfFirst { it.obtainFinalString() == text.toString() }

        if (index != -1 && filterDataList.size > 0) {
            // Runs index + 1 times and always removes the front entry, so entries leave in arrival
            // order regardless of the loop variable.
            for (ind in index.downTo(0)) {
                if (filterDataList.size > 0) {
                    val filterData = filterDataList.removeAt(0)
                    throwTextEvent(filterData)
                }
            }
        }
    }
    /**
     * Turns the view into a focused editor. Installing this object as the only filter replaces any
     * other InputFilter and starts queueing edits, and the gesture detector created here is what
     * lets onTouchEvent handle taps afterwards.
     */
    @SuppressLint("WrongConstant")
    fun makeEditable(keyboardFlag: Int) {
        isEnabled = true
        isFocusable = true
        isFocusableInTouchMode = true
        isCursorVisible = true
        requestFocus()
        filters = arrayOf(this)
        showKeyboard(keyboardFlag)
        gestureDetector = GestureDetector(context, this)
    }

    /**
     * Places the cursor at screen coordinates through CursorEditor, creating it on first use; each
     * call adds the pre-draw listener again.
     */
    fun setFocusAt(rawX: Float, rawY: Float) {
        if (cursorEditor == null) {
            cursorEditor = CursorEditor(this)
        }
        // removePreDrawListener() is called in removeTextFocus()
        cursorEditor?.addPreDrawListener()
        cursorEditor?.setFocusAt(rawX, rawY)
    }
    /**
     * flag goes straight to showSoftInput; if the system service is not an InputMethodManager the
     * call is skipped.
     */
    private fun showKeyboard(flag:Int) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (imm is InputMethodManager) {
            imm.showSoftInput(this, flag)
        }
    }

    fun menuDeflated() {
        cursorEditor?.menuDeflated()
    }

    fun menuInflated() {
        cursorEditor?.menuInflated()
    }

    /**
     * Returns 1 when no listener is set.
     */
    fun getEditorScale(): Float {
        return editTextActionListener?.getEditorScale() ?: 1f
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Dismisses action modes, removes the pre-draw listener and hides the cursor handles, so
     * CursorEditor stops acting on a view that is no longer attached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cursorEditor?.dismissActionModes()
        cursorEditor?.removePreDrawListener()
        cursorEditor?.hide()
    }

    private fun setData(layout: Layout) {
        allSpanArray.clear()
        val upper = layout.getLineCount()
        for (t in 0 until upper) {
            val linestart = layout.getLineStart(t)
            val lineEnd = layout.getLineEnd(t)

            // getSpans returns spans that overlap the line, including ones that start before it or
            // end after it, which is why each edge below is clamped to the line.
            val chars = editableText.getSpans(linestart, lineEnd, AbsoluteSizeSpan::class.java)
            if (chars.isNotEmpty()) {
                val array = ArrayList<Int>()
                for (span in chars) {
                    var a = editableText.getSpanStart(span)
                    var b = editableText.getSpanEnd(span)
                    // When a span starts before the line start, the line start is added in its
                    // place, and the same happens at the end with the line end, so the span
                    // edges inside the line are kept.
                    if (a < linestart) {
                        array.add(linestart)
                    } else
                        array.add(a)
                    if (b > lineEnd) {
                        array.add(lineEnd)
                    } else
                        array.add(b)
                }
                if(array.isNotEmpty()){
                    allSpanArray.addAll(array)
                }
            }


            val chars2 = editableText.getSpans(linestart, lineEnd, UnderlineSpan::class.java)
            if (chars2.isNotEmpty()) {
                val array = ArrayList<Int>()
                for (span in chars2) {
                    var a = editableText.getSpanStart(span)
                    var b = editableText.getSpanEnd(span)
                    if (a < linestart) {
                        array.add(linestart)
                    } else
                        array.add(a)
                    if (b > lineEnd) {
                        array.add(lineEnd)
                    } else
                        array.add(b)
                }
                if(array.isNotEmpty())
                allSpanArray.addAll(array)

            }
            val chars3 = editableText.getSpans(linestart, lineEnd, StyleSpan::class.java)
            if (chars3.isNotEmpty()) {
                val array1 = ArrayList<Int>()
                val array2 = ArrayList<Int>()
                val array3 = ArrayList<Int>()
                for (span in chars3) {
                    if (span.style == Typeface.BOLD) {
                        var a = editableText.getSpanStart(span)
                        var b = editableText.getSpanEnd(span)
                        if (a < linestart) {
                            array1.add(linestart)
                        } else
                            array1.add(a)
                        if (b > lineEnd) {
                            array1.add(lineEnd)
                        } else
                            array1.add(b)
                    }
                    if (span.style == Typeface.ITALIC) {
                        var a = editableText.getSpanStart(span)
                        var b = editableText.getSpanEnd(span)
                        if (a < linestart) {
                            array2.add(linestart)
                        } else
                            array2.add(a)
                        if (b > lineEnd) {
                            array2.add(lineEnd)
                        } else
                            array2.add(b)
                    }
                    if (span.style == Typeface.BOLD_ITALIC) {
                        var a = editableText.getSpanStart(span)
                        var b = editableText.getSpanEnd(span)
                        if (a < linestart) {
                            array3.add(linestart)
                        } else
                            array3.add(a)
                        if (b > lineEnd) {
                            array3.add(lineEnd)
                        } else
                            array3.add(b)
                    }
                }
                if(array1.isNotEmpty())
                allSpanArray.addAll(array1)
                if(array2.isNotEmpty())
                allSpanArray.addAll(array2)
                if(array3.isNotEmpty())
                allSpanArray.addAll(array3)

            }
            val chars4 = editableText.getSpans(linestart, lineEnd, StrikethroughSpan::class.java)
            if (chars4.isNotEmpty()) {
                val array = ArrayList<Int>()
                for (span in chars4) {
                    var a = editableText.getSpanStart(span)
                    var b = editableText.getSpanEnd(span)
                    if (a < linestart) {
                        array.add(linestart)
                    } else
                        array.add(a)
                    if (b > lineEnd) {
                        array.add(lineEnd)
                    } else
                        array.add(b)
                }
                if(array.isNotEmpty())
                allSpanArray.addAll(array)

            }
            val chars5 = editableText.getSpans(linestart, lineEnd, SuperscriptSpan::class.java)
            if (chars5.isNotEmpty()) {
                val array = ArrayList<Int>()
                for (span in chars5) {
                    var a = editableText.getSpanStart(span)
                    var b = editableText.getSpanEnd(span)
                    if (a < linestart) {
                        array.add(linestart)
                    } else
                        array.add(a)
                    if (b > lineEnd) {
                        array.add(lineEnd)
                    } else
                        array.add(b)
                }
                if(array.isNotEmpty())
                allSpanArray.addAll(array)

            }
            val chars6 = editableText.getSpans(linestart, lineEnd, SubscriptSpan::class.java)
            if (chars6.isNotEmpty()) {
                val array = ArrayList<Int>()
                for (span in chars6) {

                    var a = editableText.getSpanStart(span)
                    var b = editableText.getSpanEnd(span)
                    if (a < linestart) {
                        array.add(linestart)
                    } else
                        array.add(a)
                    if (b > lineEnd) {
                        array.add(lineEnd)
                    } else
                        array.add(b)
                }
                if(array.isNotEmpty())
                allSpanArray.addAll(array)

            }

        }
        // Duplicate offsets appear where spans meet or where two spans clamp to the same line
        // edge; the pairing below reads the distinct list so no zero-length pair is built.
        allSpanArray.sort()
        allSpanArray.distinct()
        var i = 0
        arrayPair.clear()
            // n distinct offsets give n - 1 pairs; with one or no offset the size is 0 or -1 and
            // no pair is added.
            val size = allSpanArray.distinct().size - 1
            while (i < size) {

                arrayPair.add(Pair(allSpanArray.distinct()[i], allSpanArray.distinct()[i + 1]))
                i += 1
            }

    }

    /**
     * Draws the shadow portions first, then either the platform text or, in CUSTOM_DRAW, text
     * built unit by unit from the per-paragraph arrays. Each paragraph, bullet, word and char gets
     * its own save, transform and restore, nested in that order.
     */
    override fun onDraw(canvas: Canvas) {
        // Returns early during a layout pass, when line positions may not match the text;
        // calculateTextPosition refuses to run at that time as well.
        if (isInLayout) {
            return
        }
        // Without a layout there are no line positions to draw from.
        val layout = layout ?: return

        // the shadow portions are drawn before the text
        if (portionPaints.isNotEmpty()) {
            for (i in portionPaints) {
                canvas.drawText(i.textEffectString,
                        i.textEffectDx,
                        i.textEffectDy,
                        i.textEffectPaint)
            }

            textEffectShadow = false

        }

                // In the platform branch CursorEditor draws after the text; the custom branch does
                // not ask CursorEditor to draw.
                if (textDraw != ShapeView.TextDraw.CUSTOM_DRAW) {
            super.onDraw(canvas)
            cursorEditor?.onDraw(canvas)
        } else {
            //custom character level animation
                if(!calculated){
                    // Positions are rebuilt lazily here, so after any text change the first custom
                    // draw pays for the recalculation.
                    calculateTextPosition(layout)
                }
                if (text.isNotEmpty()) {
                    // i is the offset of the current paragraph's first char in the whole text.
                    var i = 0
                    for (para in 0 until paraSize.size) {
                        // endPos is the offset of the newline ending the paragraph, or the text
                        // length for the last one. For text ab, newline, cd: paragraph 0 has i 0
                        // and endPos 2, then i becomes 3 and paragraph 1 has endPos 5.
                        val endPos = paraSize[para] + i
                        layout.getLineBounds(layout.getLineForOffset(i), lineDim)

                        //to calculate start line, end line, line left and line right
                        val startPara = lineDim.top
                        var endPara = layout.getLineRight(layout.getLineForOffset(i))
                        var startParaLeft = layout.getLineLeft(layout.getLineForOffset(i))
                        // lineDim now holds the bounds of the paragraph's last line, so
                        // lineDim.bottom below is the paragraph's bottom edge.
                        layout.getLineBounds(layout.getLineForOffset(endPos), lineDim)

                        // Widens the box to the leftmost and rightmost edges over all lines of the
                        // paragraph; that box is the pivot area for rotation and scaling and the
                        // area the paragraph mask covers.
                        for (line in layout.getLineForOffset(i)..layout.getLineForOffset(endPos)) {
                            if (endPara < layout.getLineRight(line)) endPara = layout.getLineRight(line)
                            if (startParaLeft > layout.getLineLeft(line)) startParaLeft = layout.getLineLeft(line)
                        }

                        // height is an Int, so paraMidY is rounded down by integer division; a
                        // 31-pixel paragraph starting at 100 gives a midpoint of 115.
                        val height = lineDim.bottom - startPara
                        val paraMidY = height / 2 + startPara
                        val paraMidX = ((endPara - startParaLeft) / 2) + startParaLeft

                        // Saved once per paragraph and restored at its end, so every bullet, word
                        // and char transform below nests inside the paragraph transform.
                        canvas.save()

                        // Para properties
                        canvas.translate(paraTransX!![para], paraTransY!![para])
                        // Rotation and scale pivot on the paragraph box center; since the
                        // translation is applied first on the canvas, the pivot moves together
                        // with the paragraph.
                        canvas.rotate(paraRotate!![para], paraMidX, paraMidY.toFloat())
                        canvas.scale(paraScaleX!![para], paraScaleY!![para], paraMidX, paraMidY.toFloat())

                        // The bullet block sits inside the character loop and runs only for the
                        // first character, so a bulleted paragraph draws its bullet once.
                        for (char in 0 until paraSize[para]) {
                            // Bullet character
                            if (char == 0 && hasBullet[para]) {
                                canvas.save()
                                // Queried again because lineDim currently holds the paragraph's
                                // last line, while the bullet mask needs the first line.
                                layout.getLineBounds(layout.getLineForOffset(i), lineDim)
                                canvas.translate(bulletTransX!![para], bulletTransY!![para])
                                //to draw the bullet at the center of the text
                                val bulletWidth = bulletPaint[para].measureText(bullet[para])
                                // quad is half the bullet width to the right of the line's left
                                // edge and serves as the bullet's rotation and scale pivot.
                                val quad = (bulletWidth / 2) + lineDim.left
                                // The bullet's alpha is multiplied by its paragraph's alpha; 0.5
                                // and 0.5 give (0.25 * 255).toInt() = 63.
                                bulletPaint[para].alpha = (paraAlpha!![para] * bulletAlpha!![para] * 255).toInt()
                                canvas.rotate(bulletRotate!![para], quad, paraMidY.toFloat())
                                canvas.scale(bulletScaleX!![para], bulletScaleY!![para], quad, paraMidY.toFloat())
                                // A draw value of exactly 1 draws the filled glyph; any other
                                // value strokes only part of its outline.
                                var bulletDraw = 1f
                                if (paraDrawAnim!![para]) {
                                    bulletDraw = paraDrawValue!![para]
                                } else if (bulletDrawAnim!![para]) {
                                    bulletDraw = bulletDrawValue!![para]
                                }
                                if (bulletDraw == 1f) {
                                    canvas.drawText(bullet[para], bulletX!![para], bulletY!![para], bulletPaint[para])
                                } else {
                                    // getTextPath gives the bullet outline, and getSegment copies
                                    // the first fraction of each contour, so 0.5 strokes half of
                                    // every contour. The paint switches to STROKE only for this
                                    // draw and back to FILL afterwards.
                                    textPath.reset()
                                    bulletPaint[para].getTextPath(bullet[para], 0, bullet[para].length, bulletX!![para], bulletY!![para], textPath)
                                    bulletPaint[para].style = Paint.Style.STROKE
                                    pathMeasure.setPath(textPath, false)
                                    clipPath.reset()
                                    do {
                                        // Passing true starts each copied segment with a moveTo,
                                        // keeping contours apart instead of joining them with
                                        // lines.
                                        pathMeasure.getSegment(0f, pathMeasure.length * bulletDraw, clipPath, true)
                                    } while (pathMeasure.nextContour())
                                    canvas.drawPath(clipPath, bulletPaint[para])
                                    bulletPaint[para].style = Paint.Style.FILL
                                }

                                // Bullet mask animation
                                if (charMaskAnim!![para] && charMaskAnimDetails[para] != null) {
                                    // This branch runs while the char mask is active for the
                                    // paragraph; the else branch uses the word mask instead, and
                                    // both use bulletValue as progress.
                                    val maskAnimDetails = charMaskAnimDetails[para]!!
                                    val y = lineDim.top.toFloat()
                                    val x = bulletX!![para]
                                    // recto is the bullet box: from the bullet's x and the first
                                    // line's top, bulletWidth wide and one line tall.
                                    val recto = Path()
                                    val width = bulletWidth
                                    val height1 = lineDim.height().toFloat()

                                    recto.moveTo(x, y)
                                    recto.lineTo(x, height1 + y)
                                    recto.lineTo(x + width, y + height1)
                                    recto.lineTo(x + width, y)
                                    recto.lineTo(x, y)
                                    recto.close()
                                    val value = bulletValue!![para]

                                    val animPath = getAnimationPath(maskAnimDetails, value, x, y, width, height1)
                                    // REVERSE_DIFFERENCE leaves recto minus the animation shape,
                                    // so the clearing paint erases the part of the box the
                                    // animation shape does not cover.
                                    animPath.op(recto, Path.Op.REVERSE_DIFFERENCE)
                                    canvas.drawPath(animPath, paint)
                                } else if (wordMaskAnim!![para] && wordMaskAnimDetails[para] != null) {
                                    val maskAnimDetails = wordMaskAnimDetails[para]!!
                                    val y = lineDim.top.toFloat()
                                    val x = bulletX!![para]
                                    val recto = Path()
                                    val width = bulletWidth
                                    val height1 = lineDim.height().toFloat()
                                    recto.moveTo(x, y)
                                    recto.lineTo(x, height1 + y)
                                    recto.lineTo(x + width, y + height1)
                                    recto.lineTo(x + width, y)
                                    recto.lineTo(x, y)
                                    recto.close()
                                    val value = bulletValue!![para]

                                    val animPath = getAnimationPath(maskAnimDetails, value, x, y, width, height1)
                                    animPath.op(recto, Path.Op.REVERSE_DIFFERENCE)
                                    canvas.drawPath(animPath, paint)
                                }
                                canvas.restore()
                            }

                            // Word, starting at this character
                            if (wordSize[para][char] != 0) {
                                // Word transforms start only where wordSize is non-zero, and the
                                // word's chars are drawn inside this block; positions not inside
                                // any word piece, such as whitespace, are not drawn by this loop.
                                val start = i + char
                                layout.getLineBounds(layout.getLineForOffset(start), lineDim)
                                val top = lineDim.top
                                val yMid = (lineDim.bottom - top) / 2 + top
                                // wordCenter is the word's width: from the first char's x to the
                                // right edge of its last char. Chars at x 10 and 30 with a last
                                // char 8 wide give 28.
                                val wordCenter = charXPos[para][char + wordSize[para][char] - 1] + textPaints[para][char + wordSize[para][char] - 1]
                                        .measureText(text[start + wordSize[para][char] - 1].toString()) -
                                        charXPos[para][char]
                                // quad is the word's horizontal middle, used with the line's
                                // vertical middle as the rotation and scale pivot.
                                val quad = (wordCenter / 2) + charXPos[para][char]
                                canvas.save()
                                canvas.translate(wordTransX[para][char], wordTransY[para][char])
                                canvas.rotate(wordRotate[para][char], quad, yMid.toFloat())
                                canvas.scale(wordScaleX[para][char], wordScaleY[para][char], quad, yMid.toFloat())
                                // Chars with charSize 0 are drawn with the unit before them and
                                // are skipped here.
                                for (integer in 0 until wordSize[para][char]) {
                                    if (charSize[para][char + integer] != 0) {
                                        // Effective alpha is paragraph alpha times word alpha
                                        // times char alpha, scaled to 0..255.
                                        textPaints[para][char + integer].alpha = (paraAlpha!![para] * wordAlpha[para][char] * charAlpha[para][char + integer] * 255).toInt()

                                        // charWidth measures only the single char even when the
                                        // unit holds more, so the pivot and mask box use that
                                        // width.
                                        val charWidth = textPaints[para][char + integer].measureText(text[start + integer].toString())
                                        val charCX = (charWidth / 2) + charXPos[para][char + integer]
                                        canvas.save()
                                        canvas.translate(charTransX[para][char + integer], charTransY[para][char + integer])
                                        canvas.rotate(charRotate[para][char + integer], charCX, yMid.toFloat())
                                        canvas.scale(charScaleX[para][char + integer], charScaleY[para][char + integer], charCX, yMid.toFloat())

                                        // Paragraph draw value overrides the word value, which
                                        // overrides the char value; with no switch on, the unit is
                                        // drawn filled.
                                        var textDrawValue1 = 1f
                                        if (paraDrawAnim!![para]) {
                                            textDrawValue1 = paraDrawValue!![para]
                                        } else if (wordDrawAnim!![para]) {
                                            textDrawValue1 = wordDrawValue[para][char]
                                        } else if (charDrawAnim!![para]) {
                                            textDrawValue1 = charDrawValue[para][char + integer]
                                        }

                                        if (textDrawValue1 == 1f) {
                                            // The whole unit of charSize chars is drawn as one
                                            // string so combining chars are shaped together with
                                            // the char before them.
                                            canvas.drawText(getText().subSequence(start + integer, start + integer + charSize[para][char + integer]).toString(), charXPos[para][char + integer], charYPos[para][char + integer], textPaints[para][char + integer])
                                        } else {
                                            textPath.reset()
                                            textPaints[para][char + integer].getTextPath(getText().subSequence(start + integer, start + integer + charSize[para][char + integer]).toString(),
                                                    0, charSize[para][char + integer], charXPos[para][char + integer], charYPos[para][char + integer], textPath)
                                            textPaints[para][char + integer].style = Paint.Style.STROKE
                                            pathMeasure.setPath(textPath, false)
                                            clipPath.reset()
                                            do {
                                                pathMeasure.getSegment(0f, pathMeasure.length * textDrawValue1, clipPath, true)
                                            } while (pathMeasure.nextContour())
                                            canvas.drawPath(clipPath, textPaints[para][char + integer])
                                            textPaints[para][char + integer].style = Paint.Style.FILL
                                        }
                                        if (charMaskAnim!![para]) {
                                            val maskAnimDetails = charMaskAnimDetails[para]
                                            if (maskAnimDetails != null) {
                                                val y = lineDim.top.toFloat()
                                                val x = charXPos[para][char + integer]
                                                val recto = Path()
                                                val width = charWidth
                                                val height = lineDim.height().toFloat()

                                                recto.moveTo(x, y)
                                                recto.lineTo(x, height + y)
                                                recto.lineTo(x + width, y + height)
                                                recto.lineTo(x + width, y)
                                                recto.lineTo(x, y)
                                                recto.close()
                                                val value = charValue[para][char + integer]

                                                val animPath = getAnimationPath(maskAnimDetails, value, x, y, width, height)
                                                animPath.op(recto, Path.Op.REVERSE_DIFFERENCE)
                                                canvas.drawPath(animPath, paint)

                                            }
                                        }
                                        canvas.restore()
                                    }
                                }
                                // Word mask animation
                                if (wordMaskAnim!![para]) {
                                    val maskAnimDetails = wordMaskAnimDetails[para]
                                    if (maskAnimDetails != null) {
                                        val y = lineDim.top.toFloat()
                                        // The word mask box starts at the word's first char and is
                                        // wordCenter wide; lineDim still holds the line of that
                                        // first char.
                                        val x = charXPos[para][char]
                                        val recto = Path()
                                        val width = wordCenter
                                        val height = lineDim.height().toFloat()

                                        recto.moveTo(x, y)
                                        recto.lineTo(x, height + y)
                                        recto.lineTo(x + width, y + height)
                                        recto.lineTo(x + width, y)
                                        recto.lineTo(x, y)
                                        recto.close()
                                        val value = wordValue[para][char]

                                        val animPath = getAnimationPath(maskAnimDetails, value, x, y, width, height)
                                        animPath.op(recto, Path.Op.REVERSE_DIFFERENCE)
                                        canvas.drawPath(animPath, paint)
                                    }
                                }

                                canvas.restore()
                            }

                        }
                        // Paragraph mask animation
                        if (paraMaskAnim!![para]) {
                            val maskAnimDetails = paraMaskAnimDetails[para]
                            if (maskAnimDetails != null) {
                                // The paragraph box runs from the first line's top to the last
                                // line's bottom and from the leftmost to the rightmost line edge
                                // found above.
                                val y = startPara.toFloat()
                                val x = startParaLeft
                                val recto = Path()
                                val width = endPara - startParaLeft
                                val height = height.toFloat()

                                recto.moveTo(x, y)
                                recto.lineTo(x, y + height)
                                recto.lineTo(x + width, y + height)
                                recto.lineTo(x + width, y)
                                recto.lineTo(x, y)
                                recto.close()
                                val value = paraValue!![para]

                                val animPath = getAnimationPath(maskAnimDetails, value, x, y, width, height)
                                animPath.op(recto, Path.Op.REVERSE_DIFFERENCE)
                                canvas.drawPath(animPath, paint)
                            }
                        }

                        canvas.restore()
                        // Skips the newline between paragraphs.
                        i = endPos + 1
                    }
                }

    }
}
    /**
     * Drops the shadow portions so the next draw shows the text alone.
     */
    fun clearShadow(){
        portionPaints.clear()
        invalidate()
    }

    /**
     * Builds one TextEffectsPaint per styled run per line, holding the run's text, a paint from
     * getSpan recolored to color and alpha, and a position moved by dx and dy from the run's start
     * and the line baseline. Calling it again replaces all previous portions.
     */
    fun setShadow(color: Int, alpha: Int, dx: Float, dy: Float, layout: Layout, radius: Float) {
        portionPaints.clear()
        invalidate()
        textEffectShadow = true
        val lineCount = layout.lineCount
        var left: Float = 0f
        var bottom = dy
        var lineEnd = 0
        // setData rebuilds allSpanArray from the current text, so only its boundaries are part
        // of the pairs built here.
        setData(layout)
        // Text before the first or after the last collected span edge falls in no pair and gets no
        // shadow portion.
        for (i in 0..lineCount - 1) {
            lineEnd = layout.getLineEnd(i)
            val lineStart = layout.getLineStart(i)
            left=layout.getLineLeft(i)
            bottom = layout.getLineBaseline(i) + dy
            for (int in arrayPair) {

                // A pair is used for a line only when both ends lie within that line's start and
                // end; a pair spanning a line break, such as the gap between a span on one line
                // and a span on the next, is dropped.
                if (int.second <= lineEnd) {
                    if (int.first >= lineStart) {
                        var text = editableText.subSequence(int.first, int.second)
                        val paint = TextEffectsPaint()
                        paint.textEffectString = text.toString()
                        paint.textEffectDy = bottom
                        val span = getSpan(int.first, int.second)

                        // getSpan has just set these flags for this run, and each is cleared after
                        // use so the next run starts without an offset. relativeDx is half a
                        // negative ascent, so subtracting it moves the subscript shadow down and
                        // adding it moves the superscript shadow up.
                        if (subscript) {
                            paint.textEffectDy -= relativeDx
                            subscript = false
                        }
                        if (superscript) {
                            paint.textEffectDy += relativeDx
                            superscript = false
                        }
                        paint.textEffectPaint = span
                        // The run's own start offset replaces the line-left value as the x
                        // position.
                        left = layout.getPrimaryHorizontal(int.first)
                        paint.textEffectPaint.setColor(color)
                        paint.textEffectPaint.shader = null

                        // Alpha is set after setColor, because setColor also replaces the paint's
                        // alpha with the color's own alpha.
                        paint.textEffectPaint.alpha = alpha
                        paint.textEffectDx = left + dx
                        portionPaints.add(paint)

                    }
                }

            }

        }
        invalidate()
    }


    /**
     * Builds a plain Paint from the spans over start..end: size scaled by scaleX, bold as fake
     * bold, italic through Typeface.create, underline, strikethrough and relative size. Spans
     * apply in the order getSpans returns them, so a FontTypefaceSpan read after a StyleSpan
     * replaces the italic typeface. As a side effect it sets subscript or superscript and
     * relativeDx for setShadow.
     */
    private fun getSpan(start: Int, end: Int): Paint {
        var paint = Paint()

        paint.setAntiAlias(true)
        paint.isDither = true
        paint.setTypeface(typeface)

        val span = editableText.getSpans(start, end, Any::class.java)
        for (spans in span) {
            if (spans is AbsoluteSizeSpan) {

                // scaleX is the View's horizontal scale property, so the shadow's text size
                // follows the view's scale.
                paint.setTextSize(spans.size.toFloat() * scaleX)


            } else if (spans is StyleSpan) {

                if (spans.style == Typeface.BOLD_ITALIC) {
                    paint.typeface = Typeface.create(paint.typeface, Typeface.BOLD_ITALIC)
                } else if (spans.style == Typeface.ITALIC) {
                    paint.typeface = Typeface.create(paint.typeface, Typeface.ITALIC)
                } else if (spans.style == Typeface.BOLD)
                    paint.isFakeBoldText = true

            } else if (spans is FontTypefaceSpan) {
                paint.typeface = spans.newType

            }
            else if (spans is UnderlineSpan) {
                paint.isUnderlineText = true
            } else if (spans is StrikethroughSpan) {
                paint.isStrikeThruText = true
            } else if (spans is SubscriptSpan) {
                subscript = true
                relativeDx = 0
                // Ascent comes from the paint as built so far, so a size span read later does not
                // change this offset.
                relativeDx = (paint.getFontMetrics().ascent / 2).toInt()

            } else if (spans is SuperscriptSpan) {
                superscript = true
                relativeDx = 0
                relativeDx = (paint.getFontMetrics().ascent / 2).toInt()



            } else if (spans is RelativeSizeSpan) {
                // Multiplies whatever size is set at this point, so the result depends on whether
                // the AbsoluteSizeSpan was read before it.
                paint.textSize *= spans.sizeChange
            }
        }

        return paint
    }

    /**
     * Null without a layout or a cursor editor; requireNoNulls throws if the returned array holds
     * any null.
     */
    fun getCursorPosition(): Array<Float>? = layout?.let { cursorEditor?.getCursorPosition(it)?.requireNoNulls() }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return true
    }

    /**
     * A single tap moves the cursor through CursorEditor and redraws.
     */
    override fun onSingleTapUp(event: MotionEvent): Boolean {
        cursorEditor?.onSingeTap(event)
        invalidate()
        return true
    }

    /**
     * Double tap and long press both ask CursorEditor to select text at the touch point.
     */
    override fun onDoubleTap(event: MotionEvent): Boolean {
        cursorEditor?.selectTextOnEvent(event)
        invalidate()
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return true
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    /**
     * Returning true here lets GestureDetector go on to report taps, double taps and long presses
     * for the gesture.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onLongPress(event: MotionEvent) {
        cursorEditor?.selectTextOnEvent(event)
        invalidate()
    }

    /**
     * In slideshow mode events go to TextView and are always consumed. Otherwise touches are
     * handled only while the cursor is visible, which makeEditable turns on and removeTextFocus
     * turns off; then the parent is told not to intercept, the detector gets the event and lifting
     * the finger shows the keyboard again.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if(isSlideShow){
            super.onTouchEvent(event)

            return true
        }


        if (isCursorVisible) {
            parent.requestDisallowInterceptTouchEvent(true)
            gestureDetector?.onTouchEvent(event)
            val action = event.actionMasked
            when (action) {
                MotionEvent.ACTION_UP -> {
                    showKeyboard(InputMethodManager.RESULT_UNCHANGED_SHOWN)
                }
            }
            return true
        } else {
            // Returning false leaves the gesture to other views.
            return false
        }
    }

    /**
     * Every access clears calculated, since callers may change the text through the returned
     * Editable. calculateTextPosition reads editableText through getBulletPaint and getCharPaint,
     * but sets calculated back to true as its last step, so its own reads do not leave the flag
     * cleared.
     */
    override fun getEditableText(): Editable {
        calculated=false
        return super.getEditableText()
    }

    /**
     * Forces an EDITABLE buffer whatever type is passed, so editableText always returns an
     * Editable.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?){
        super.setText(text, TextView.BufferType.EDITABLE)
        calculated=false
    }


    /**
     * Selection changes are reported only while the view is focusable, that is after makeEditable
     * and before removeTextFocus.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        if (isFocusable()) {
            if(editTextActionListener!=null) {
                editTextActionListener?.onSelectionChanged(selStart, selEnd)
            }
        }
    }

    fun isSlideShow(flag: Boolean) {
        isSlideShow = flag
    }

    /**
     * Reverses makeEditable: hides the keyboard if the view was focusable, drops focus and the
     * cursor, closes action modes and clears the listener. The filter and gesture detector stay in
     * place, but with the cursor hidden onTouchEvent no longer passes events to the detector.
     */
    fun removeTextFocus() {
        if (isFocusable()) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            if (imm is InputMethodManager) {
                imm.hideSoftInputFromWindow(windowToken, 0)
            }
        }
        isFocusable = false
        isFocusableInTouchMode = false
        isCursorVisible = false
        clearFocus()
        cursorEditor?.dismissActionModes()
        cursorEditor?.removePreDrawListener()
        cursorEditor?.hide()
        editTextActionListener= null
    }

    /**
     * Applies incoming text by diffing the current text against it and replaying the steps on
     * editableText, so spans on unchanged parts stay attached. Only UPDATE_TEXT_DIFF_MATCH changes
     * the text; other types only clear calculated. Every inserted or removed piece is wrapped in
     * CollabText so filter does not queue it as a local edit.
     */
    fun updateText(start: Int, end: Int, text: CharSequence, textUpdateType: TextUpdateType) {
        calculated = false
        val diffs = diffMatchPatch.diff_main(editableText.toString(), text.toString())
        if (textUpdateType == TextUpdateType.UPDATE_TEXT_DIFF_MATCH) {
            // position in the editable text, advanced over kept and inserted parts
            var index = 0
            for (diff in diffs) {
                when (diff.operation) {
                    DiffMatchPatch.Operation.EQUAL -> {
                        index += diff.text.length
                    }
                    // A delete leaves index in place, because once the text is gone the next part
                    // starts at the same offset. Turning abc into axc gives EQUAL a, DELETE b,
                    // INSERT x, EQUAL c: index 1, delete 1..2, insert the new text's 1..2 at 1,
                    // index 2, then 3.
                    DiffMatchPatch.Operation.DELETE -> {
                        val deleteEnd = diff.text.length + index
                        try {
                            // Failed replacements, such as offsets out of range, are printed and
                            // the loop goes on with the remaining diffs.
                            editableText.replace(index, deleteEnd, CollabText(""))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    DiffMatchPatch.Operation.INSERT -> {
                        val insertEnd = diff.text.length + index
                        try {
                            editableText.replace(index, index, CollabText(text.subSequence(index, insertEnd)))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        index = insertEnd
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Indices past the end put the cursor at the end instead of throwing. A CursorEditor created
     * here gets its pre-draw listener at once; an existing one is left as it is.
     */
    fun updateTextSelection(startIndex: Int, endIndex: Int) {
        if (startIndex <= editableText.length && endIndex <= editableText.length) {
            Selection.setSelection(editableText, startIndex, endIndex)
        } else {
            Selection.setSelection(editableText, editableText.length, editableText.length)
        }
        if (cursorEditor == null) {
            cursorEditor = CursorEditor(this)
            cursorEditor?.addPreDrawListener()
        }
    }

    /**
     * Stores one paragraph's transform and alpha for onDraw and redraws. Nothing happens until
     * calculated, so callers run calculateForCharLevelAnim or a draw first. The three ancestor
     * casts expect the nesting TextContainer, CapsuleView, ShapeView, and any other parent chain
     * throws ClassCastException.
     */
    fun animatePara(paraIndex: Int, transX: Float, transY: Float, rotation: Float, scaleX: Float, scaleY: Float, alpha: Float) {

        if (paraIndex >= 0 && calculated) {
            paraTransX!![paraIndex] = transX
            paraTransY!![paraIndex] = transY
            paraRotate!![paraIndex] = rotation
            paraScaleX!![paraIndex] = scaleX
            paraScaleY!![paraIndex] = scaleY
            paraAlpha!![paraIndex] = alpha
            invalidate()
            (parent as TextContainer).invalidate()
            (parent.parent as CapsuleView).invalidate()
            (parent.parent.parent as ShapeView).invalidate()
        }
    }

    /**
     * Bullet transform and alpha; onDraw applies it inside the paragraph transform and multiplies
     * the alpha with the paragraph alpha.
     */
    fun animateBullet(paraIndex: Int, transX: Float, transY: Float, rotation: Float, scaleX: Float, scaleY: Float, alpha: Float) {
        if (paraIndex >= 0 && calculated) {
            bulletTransX!![paraIndex] = transX
            bulletTransY!![paraIndex] = transY
            bulletRotate!![paraIndex] = rotation
            bulletScaleX!![paraIndex] = scaleX
            bulletScaleY!![paraIndex] = scaleY
            bulletAlpha!![paraIndex] = alpha
            invalidate()
            (parent as TextContainer).invalidate()
            (parent.parent as CapsuleView).invalidate()
            (parent.parent.parent as ShapeView).invalidate()
        }
    }

    /**
     * wordIndex here is the char's offset inside the paragraph and indexes the char arrays; onDraw
     * reads these values only for chars with a non-zero charSize.
     */
    fun animateChar(wordIndex: Int, paraIndex: Int, transX: Float, transY: Float, rotation: Float, scaleX: Float, scaleY: Float, alpha: Float) {
        if (paraIndex >= 0 && calculated) {
            charTransX[paraIndex][wordIndex] = transX
            charTransY[paraIndex][wordIndex] = transY
            charRotate[paraIndex][wordIndex] = rotation
            charScaleX[paraIndex][wordIndex] = scaleX
            charScaleY[paraIndex][wordIndex] = scaleY
            charAlpha[paraIndex][wordIndex] = alpha
            invalidate()
            (parent as TextContainer).invalidate()
            (parent.parent as CapsuleView).invalidate()
            (parent.parent.parent as ShapeView).invalidate()
        }
    }

    /**
     * wordIndex is the offset of a word piece's first char inside the paragraph, the position
     * where wordSize is non-zero; values stored at other offsets are never read by onDraw.
     */
    fun animateWord(wordIndex: Int, paraIndex: Int, transX: Float, transY: Float, rotation: Float, scaleX: Float, scaleY: Float, alpha: Float) {
        if (paraIndex >= 0 && calculated) {
            wordTransX[paraIndex][wordIndex] = transX
            wordTransY[paraIndex][wordIndex] = transY
            wordRotate[paraIndex][wordIndex] = rotation
            wordScaleX[paraIndex][wordIndex] = scaleX
            wordScaleY[paraIndex][wordIndex] = scaleY
            wordAlpha[paraIndex][wordIndex] = alpha
            invalidate()
            (parent as TextContainer).invalidate()
            (parent.parent as CapsuleView).invalidate()
            (parent.parent.parent as ShapeView).invalidate()
        }
    }

    /**
     * Lets callers fill the position arrays before the first draw, since most setters below do
     * nothing until calculated.
     */
    fun calculateForCharLevelAnim() {
        if (!calculated) {
            calculateTextPosition(layout)
        }
    }

    /**
     * onDraw uses this only when paraDrawAnim is off and bulletDrawAnim is on for the paragraph.
     */
    fun setBulletDrawValue(paraIndex: Int, value: Float) {

        if (paraIndex >= 0 && calculated) {
            bulletDrawValue!![paraIndex] = value
            invalidate()
            (parent as TextContainer).invalidate()
            (parent.parent as CapsuleView).invalidate()
            (parent.parent.parent as ShapeView).invalidate()

        }
    }

    /**
     * Used only when charDrawAnim is on and neither paraDrawAnim nor wordDrawAnim is; 1 draws the
     * char filled, smaller values stroke that fraction of its outline.
     */
    fun setCharDrawValue(charIndex: Int, paraIndex: Int, value: Float) {
        if (paraIndex >= 0 && calculated) {
            this.charDrawValue[paraIndex][charIndex] = value
            invalidate()
            (parent as TextContainer).invalidate()
            (parent.parent as CapsuleView).invalidate()
            (parent.parent.parent as ShapeView).invalidate()
        }
    }

    /**
     * Indexed like animateWord and applied to every char of the word piece when wordDrawAnim is on
     * and paraDrawAnim is off.
     */
    fun setWordDrawValue(wordIndex: Int, paraIndex: Int, value: Float) {
        if (paraIndex >= 0 && calculated) {
            wordDrawValue[paraIndex][wordIndex] = value
            invalidate()
            (parent as TextContainer).invalidate()
            (parent.parent as CapsuleView).invalidate()
            (parent.parent.parent as ShapeView).invalidate()
        }
    }

    /**
     * Overrides word, char and bullet draw values for the paragraph while paraDrawAnim is on.
     */
    fun setParaDrawValue(paraIndex: Int, value: Float) {
        if (paraIndex >= 0 && calculated) {
            paraDrawValue!![paraIndex] = value
            invalidate()
            (parent as TextContainer).invalidate()
            (parent.parent as CapsuleView).invalidate()
            (parent.parent.parent as ShapeView).invalidate()
        }
    }
    /**
     * Recalculates positions first when they are stale, then reads the list filled by
     * getBulletPaint.
     */
    fun hasBullet(index: Int): Boolean {

         if (index >= 0 && calculated ) {

             return hasBullet[index]
        }
        if (!calculated){
            calculateTextPosition(layout)
            return hasBullet[index]
        }else{
            return false
        }
    }
    /**
     * Progress of the bullet's mask; onDraw uses it under either the char mask or the word mask.
     */
    fun setBulletMaskValue(paraIndex: Int, value: Float) {
        if (paraIndex >= 0 && calculated) {
            bulletValue!![paraIndex] = value
            invalidate()
            (parent as TextContainer).invalidate()
            (parent.parent as CapsuleView).invalidate()
            (parent.parent.parent as ShapeView).invalidate()
        }
    }

    /**
     * Progress handed to getAnimationPath for the paragraph box.
     */
    fun setParaMaskValue(paraIndex: Int, value: Float) {
        if (paraIndex >= 0 && calculated) {
            paraValue!![paraIndex] = value
            invalidate()
            (parent as TextContainer).invalidate()
            (parent.parent as CapsuleView).invalidate()
            (parent.parent.parent as ShapeView).invalidate()
        }
    }

    fun setWordMaskValue(wordIndex: Int, paraIndex: Int, value: Float) {
        if (paraIndex >= 0 && calculated) {
            wordValue[paraIndex][wordIndex] = value
            invalidate()
            (parent as TextContainer).invalidate()
            (parent.parent as CapsuleView).invalidate()
            (parent.parent.parent as ShapeView).invalidate()
        }
    }

    fun setCharMaskValue(charIndex: Int, paraIndex: Int, value: Float) {
        if (paraIndex >= 0 && calculated) {
            charValue[paraIndex][charIndex] = value
            invalidate()
            (parent as TextContainer).invalidate()
            (parent.parent as CapsuleView).invalidate()
            (parent.parent.parent as ShapeView).invalidate()
        }
    }

    /**
     * Only stored here and read back through getParaColorTweaks; onDraw does not read it.
     */
    fun setParaColorTweaks(paraIndex: Int, colorTweaks: ColorTweaks) {
        if (paraIndex >= 0 && calculated) {
            paraColorTweaks[paraIndex] = colorTweaks
            invalidate()
            (parent as TextContainer).invalidate()
            (parent.parent as CapsuleView).invalidate()
            (parent.parent.parent as ShapeView).invalidate()
        }
    }

    /**
     * The switch setters do not invalidate, so a change shows at the next draw caused by a value
     * or transform setter or by anything else.
     */
    fun setParaMaskAnim(bool: Boolean, paraIndex: Int) {
        if (paraIndex >= 0 && calculated) {
            if (paraMaskAnim != null) {
                paraMaskAnim!![paraIndex] = bool
            }
        }
    }

    fun setWordMaskAnim(bool: Boolean, paraIndex: Int) {
        if (paraIndex >= 0 && calculated) {
            if (wordMaskAnim != null) {
                wordMaskAnim!![paraIndex] = bool
            }
        }
    }

    fun setWordDrawAnim(bool: Boolean, paraIndex: Int) {
        if (paraIndex >= 0 && calculated) {
            if (wordDrawAnim != null) {
                wordDrawAnim!![paraIndex] = bool
            }
        }
    }

    fun setCharMaskAnim(bool: Boolean, paraIndex: Int) {
        if (paraIndex >= 0 && calculated) {
            if (charMaskAnim != null) {
                charMaskAnim!![paraIndex] = bool
            }
        }
    }

    fun setCharDrawAnim(bool: Boolean, paraIndex: Int) {
        if (paraIndex >= 0 && calculated) {
            if (charDrawAnim != null) {
                charDrawAnim!![paraIndex] = bool
            }
        }
    }

    fun setParaDrawAnim(bool: Boolean, paraIndex: Int) {
        if (paraIndex >= 0 && calculated) {
            if (paraDrawAnim != null) {
                paraDrawAnim!![paraIndex] = bool
            }
        }
    }

    /**
     * Unlike the other setters this one recalculates stale positions itself, so it works before
     * the first draw; it still requires the same three-level parent chain.
     */
    fun paraAlpha(paraIndex: Int, alpha: Float) {
        if (paraIndex >= 0) {
            if (!calculated) {
                calculateTextPosition(layout)
            }
            paraAlpha!![paraIndex] = alpha
            invalidate()
            (parent as TextContainer).invalidate()
            (parent.parent as CapsuleView).invalidate()
            (parent.parent.parent as ShapeView).invalidate()
        }
    }

    /**
     * Maps the mask type to an AnimationPathUtils shape for the box at x, y with the given width
     * and height at progress value. onDraw then subtracts the result from the same box and clears
     * what remains.
     */
    private fun getAnimationPath(
            maskAnimDetails: MaskAnimDetails,
            value: Float,
            x: Float,
            y: Float,
            width: Float,
            height: Float
    ): Path {
        return when (maskAnimDetails.maskType) {
            MaskType.NONE -> AnimationPathUtils.makeWheel(value, 2, x, y, width, height)
            MaskType.WHEEL_ANIMATION -> AnimationPathUtils.makeWheel(value, maskAnimDetails.animationTypeValue, x, y, width, height)
            MaskType.CHECKERS_HOR_ANIMATION -> AnimationPathUtils.makeHorizontalCheckers(value, x, y, width, height)
            MaskType.CHECKERS_VER_ANIMATION -> AnimationPathUtils.makeVerticalCheckers(value, x, y, width, height)
            MaskType.WEDGE_ANIMATION -> AnimationPathUtils.makeWedge(value, x, y, width, height )
            MaskType.SPLIT -> AnimationPathUtils.makeSplit(value, maskAnimDetails.animationTypeValue, x, y, width, height)
            MaskType.BLINDS_HOR -> AnimationPathUtils.makeHorizontalBlinds(value, x, y, width, height)
            MaskType.BLINDS_VER -> AnimationPathUtils.makeVerticalBlinds(value, x, y, width, height)
            MaskType.PEEK -> AnimationPathUtils.makePeek(value, maskAnimDetails.animationTypeValue, x, y, width, height)
            MaskType.GEOMETRIC -> AnimationPathUtils.makeGeometricPath(value, maskAnimDetails.animationTypeValue, maskAnimDetails.ordinal, maskAnimDetails.animationVariant, x, y, width, height)
            MaskType.WIPE -> {
                // Keeps the box minus a peek shape at 1 - value; because onDraw subtracts this
                // result from the same box again, the area it clears is the peek shape at 1 -
                // value.
                val path = AnimationPathUtils.makePeek(1 - value, maskAnimDetails.animationTypeValue, x, y, width, height)
                val rect = Path()
                rect.moveTo(x, y)
                rect.lineTo(x, y + height)
                rect.lineTo(x + width, y + height)
                rect.lineTo(x + width, y)
                rect.lineTo(x, y)
                rect.close()
                path.op(rect, Path.Op.REVERSE_DIFFERENCE)
                path
            }
        }
    }

    /**
     * Reads the spans on the paragraph's first char; a CharBulletSpan there supplies size, color,
     * typeface and bullet text and sets bulletX and bulletY for paragraph req. Each call appends
     * one entry to hasBullet and bullet, so calls must run in paragraph order on cleared lists,
     * and with several bullet spans the last one read wins.
     */
    private fun getBulletPaint(startIndex :Int, req:Int, layout:Layout):TextPaint{
        val txtPaint= TextPaint()

        val span = editableText.getSpans(startIndex, startIndex + 1, Any::class.java)
        var bulletChar=""
        var hasBullet=false
        for (spans in span) {

            if (spans is CharBulletSpan) {

                txtPaint.textSize = spans.bulletSize
                txtPaint.color = spans.bulletColor
                bulletChar= spans.charCode
                bulletX!![req]= getBulletX(layout,startIndex, spans).toFloat()
                // y is the first line's baseline plus paddingTop, built the same way as charYPos.
                bulletY!![req]=(layout.getLineBaseline(layout.getLineForOffset(startIndex)) + paddingTop).toFloat()
                txtPaint.typeface = spans.typeface
                hasBullet=true


            }

        }
        this.hasBullet.add(hasBullet)
        bullet.add(bulletChar)
        return txtPaint
    }

    /**
     * Splits the text on newlines and fills the arrays: paint, position and unit size per char,
     * word pieces per line, and scale and alpha of 1. p is the offset of the current paragraph's
     * start in the whole text. It does nothing during layout or without a layout, leaving
     * calculated false; for empty text it only sets calculated. When the paragraph count is
     * unchanged, translation, rotation and mask and draw values keep their previous values.
     */
    private fun calculateTextPosition(layout: Layout?) {
            if (!isInLayout && layout != null) {
                if (text.isNotEmpty()) {
                    // split keeps empty strings, so text ending in a newline gives an empty last
                    // paragraph; the paragraph count is the newline count plus one.
                    val paras: List<String> = text.toString().split("\n")
                    var p = 0
                    // The paragraph-indexed arrays are allocated again whenever the paragraph
                    // count changes, so their length always matches the current text.
                    if (paraSize.size != paras.size) {
                        paraSize = IntArray(paras.size)
                        paraRotate = FloatArray(paras.size)
                        paraScaleX = FloatArray(paras.size)
                        paraScaleY = FloatArray(paras.size)
                        paraTransX = FloatArray(paras.size)
                        paraAlpha = FloatArray(paras.size)
                        paraTransY = FloatArray(paras.size)
                        paraValue = FloatArray(paras.size)
                        paraDrawValue = FloatArray(paras.size)
                        bulletAlpha = FloatArray(paras.size)
                        bulletRotate = FloatArray(paras.size)
                        bulletScaleX = FloatArray(paras.size)
                        bulletScaleY = FloatArray(paras.size)
                        bulletTransX = FloatArray(paras.size)
                        bulletTransY = FloatArray(paras.size)
                        bulletSize = FloatArray(paras.size)
                        bulletX = FloatArray(paras.size)
                        bulletY = FloatArray(paras.size)
                        bulletValue = FloatArray(paras.size)
                        bulletDrawValue = FloatArray(paras.size)
                        paraMaskAnim = BooleanArray(paras.size)
                        charMaskAnim = BooleanArray(paras.size)
                        wordMaskAnim = BooleanArray(paras.size)
                        paraDrawAnim = BooleanArray(paras.size)
                        bulletDrawAnim = BooleanArray(paras.size)
                        charDrawAnim = BooleanArray(paras.size)
                        wordDrawAnim = BooleanArray(paras.size)

                    }
                    // The bullet lists are cleared first. The other list-based arrays are appended
                    // to with add(index, ...), so each call adds to whatever entries are already in the lists.
                    hasBullet.clear()
                    bullet.clear()
                    bulletPaint.clear()
                    for (eachPara in 0 until paras.size) {
                        // Runs before paraSize is set for this paragraph; it only needs p and the
                        // layout.
                        bulletPaint.add(getBulletPaint(p,eachPara,layout))
                        paraSize[eachPara] = paras[eachPara].length
                        paraColorTweaks.add(eachPara, null)
                        paraScaleX!![eachPara] = 1f
                        paraAlpha!![eachPara] = 1f
                        paraScaleY!![eachPara] = 1f
                        bulletAlpha!![eachPara] = 1f
                        bulletScaleX!![eachPara] = 1f
                        bulletScaleY!![eachPara] = 1f
                        charXPos.add(eachPara, FloatArray(paraSize[eachPara]))
                        charSize.add(eachPara, IntArray(paraSize[eachPara]))
                        var textP = ArrayList<TextPaint>()
                        charYPos.add(eachPara, FloatArray(paraSize[eachPara]))
                        charTransX!!.add(eachPara, FloatArray(paraSize[eachPara]))
                        charTransY.add(eachPara, FloatArray(paraSize[eachPara]))
                        charValue.add(eachPara, FloatArray(paraSize[eachPara]))
                        charDrawValue.add(eachPara, FloatArray(paraSize[eachPara]))
                        charScaleX.add(eachPara, FloatArray(paraSize[eachPara]))
                        charScaleY.add(eachPara, FloatArray(paraSize[eachPara]))
                        charAlpha.add(eachPara, FloatArray(paraSize[eachPara]))
                        charRotate.add(eachPara, FloatArray(paraSize[eachPara]))
                        wordSize.add(eachPara, IntArray(paraSize[eachPara]))
                        wordRotate.add(eachPara, FloatArray(paraSize[eachPara]))
                        wordScaleX.add(eachPara, FloatArray(paraSize[eachPara]))
                        wordValue.add(eachPara, FloatArray(paraSize[eachPara]))
                        wordDrawValue.add(eachPara, FloatArray(paraSize[eachPara]))


                        wordScaleY.add(eachPara, FloatArray(paraSize[eachPara]))
                        wordAlpha.add(eachPara, FloatArray(paraSize[eachPara]))
                        wordTransX!!.add(eachPara, FloatArray(paraSize[eachPara]))
                        wordTransY!!.add(eachPara, FloatArray(paraSize[eachPara]))
                        charMaskAnimDetails.add(eachPara, null)
                        wordMaskAnimDetails.add(eachPara, null)
                        paraMaskAnimDetails.add(eachPara, null)
                        val count = (paraSize[eachPara])
                        if (paras[eachPara].isNotEmpty() && count > 0) {
                            for (i in 0 until count) {
                                // integer is the char's offset in the whole text, used for spans,
                                // layout queries and text lookups.
                                val integer = i + p
                                textP.add(i, getCharPaint(integer))

                                val line = layout.getLineForOffset(integer)
                                layout.getLineBounds(line, Rect())
                                // following combining signs are drawn together with this character
                                var size = 1
                                // Counts following chars of the paragraph that are in tamilChar or
                                // come right after a viramaChar. If the next two chars are both in
                                // tamilChar and the third is neither in tamilChar nor after a
                                // viramaChar, size ends at 3.
                                for (s in i + 1 until paraSize[eachPara]) {
                                    if (tamilChar.contains(text[s + p]) || ((s + p) > 0 && viramaChar.contains(text[(s + p) - 1]))) {
                                        size++
                                    } else break
                                }
                                // A char that is itself in tamilChar or comes right after a
                                // viramaChar belongs to the unit before it and gets size 0, so
                                // onDraw skips it.
                                if (tamilChar.contains(text[integer]) || (integer > 0 && viramaChar.contains(text[integer - 1]))) {
                                    size = 0
                                }

                                val primary = layout.getPrimaryHorizontal(integer)
                                layout.getOffsetForHorizontal(line, primary)
                                charSize.get(eachPara)[i]= size
                                charXPos.get(eachPara)[i]= primary + paddingLeft
                                charScaleX.get(eachPara)[i]=1f
                                charAlpha.get(eachPara)[i]= 1f
                                charScaleY.get(eachPara)[i]=1f
                                charDrawValue.get(eachPara)[i]=1f
                                charYPos.get(eachPara)[i]= (layout.getLineBaseline(line) + textP.get(i).baselineShift + paddingTop).toFloat()
                            }
                            textPaints.add(eachPara, textP)
                            // The word split below cuts on single whitespace chars, so two spaces
                            // in a row produce an empty word.
                            val para = paras[eachPara]
                            //for word
                            val split = para.split("\\s".toRegex())
                            val end = p + paraSize[eachPara]
                            var word = 0
                            var i = p
                            // i walks the paragraph in whole-text offsets, jumping over each word
                            // and then the separator after it.
                            while (i < p + paras[eachPara].length) {
                                if (word < split.size) {
                                    // A word on one line becomes one piece; a word wrapped across
                                    // lines is cut into one piece per line, so each piece pivots
                                    // on its own line. A 6-char word whose last 2 chars wrap gets
                                    // sizes 4 and 2 at offsets 0 and 4.
                                    if (layout.getLineForOffset(i) == layout.getLineForOffset(
                                                    (i + split[word].length) - 1)
                                    ) {
                                        wordSize[eachPara][i - p] = (split[word].length)
                                        wordScaleX[eachPara][i - p] = 1f
                                        wordAlpha[eachPara][i - p] = 1f
                                        wordScaleY[eachPara][i - p] = 1f
                                    } else {
                                        var wrd = 0
                                        for (w in 0 until split[word].length) {
                                            if (layout.getLineForOffset(i + wrd) != layout.getLineForOffset(i + w)) {
                                                wordSize[eachPara][(i - p) + wrd] = w - wrd
                                                wordScaleX[eachPara][(i - p) + wrd] = 1f
                                                wordAlpha[eachPara][(i - p) + wrd] = 1f
                                                wordScaleY[eachPara][(i - p) + wrd] = 1f
                                                wrd = w
                                            }
                                        }
                                        if (wrd <= split[word].length - 1) {
                                            wordSize[eachPara][(i - p) + wrd] = split[word].length - wrd
                                            wordScaleX[eachPara][(i - p) + wrd] = 1f
                                            wordAlpha[eachPara][(i - p) + wrd] = 1f
                                            wordScaleY[eachPara][(i - p) + wrd] = 1f
                                        }
                                    }
                                    // skip to the start of the next word
                                    if (word < split.size) {
                                        i += split[word].length
                                    }
                                    word++
                                }
                                i++
                            }

                            // p moves past the paragraph and its newline.
                            p = end + 1
                        } else {
                            textPaints.add(eachPara, textP)
                            // An empty paragraph still gets an empty paint list, keeping
                            // textPaints aligned with paragraph indexes, and p steps over its
                            // newline.
                            p++
                        }
                    }
                }
                calculated = true
            }

    }

    /**
     * Paragraph count, recalculating first when stale; if the calculation cannot run during layout
     * or without a layout, the previous count is returned.
     */
    fun getPreParaSize() = if (calculated) paraSize.size else {calculateTextPosition(layout)
    paraSize.size}

    /**
     * Null while positions are stale or when no tweaks were set for the paragraph.
     */
    fun getParaColorTweaks(paraIndex: Int): ColorTweaks? {
        if (paraIndex >= 0 && calculated) {
            return paraColorTweaks[paraIndex]
        }
        return null
    }

    /**
     * Per-char word piece lengths of one paragraph, non-zero only at piece starts; those start
     * offsets are the indexes animateWord and setWordDrawValue take.
     */
    fun getWordSize(paraIndex: Int): IntArray {
        if(!calculated){
            calculateTextPosition(layout)
        }
        return wordSize.get(paraIndex)
    }

    /**
     * Shapes getAnimationPath can build for a mask.
     */
    enum class MaskType {
        NONE,
        WHEEL_ANIMATION,
        CHECKERS_HOR_ANIMATION,
        CHECKERS_VER_ANIMATION,
        WEDGE_ANIMATION,
        SPLIT,
        BLINDS_HOR,
        BLINDS_VER,
        PEEK,
        GEOMETRIC,
        WIPE
    }

    /**
     * animationTypeValue, animationVariant and ordinal are passed on to AnimationPathUtils; which
     * of them matter depends on maskType.
     */
    class MaskAnimDetails(var maskType: MaskType, var animationTypeValue: Int = 0, var animationVariant: Boolean = false, var ordinal: Int = 0)

    /**
     * Places the bullet one leading margin to the left of where the text starts. With a paragraph
     * left of 40, a line left of 120 and a margin of 30, LEFT gives 10, CENTER gives 90 and RIGHT
     * gives 130.
     */
    private fun getBulletX(layout: Layout, offset: Int, spans: CharBulletSpan): Int {

        val line = layout.getLineForOffset(offset)
        val lineLeft = layout.getLineLeft(line)
        val leadingMargin = spans.getLeadingMargin(true)
        /**
         * Alignment comes from the span's paragraph style when it has one, otherwise LEFT is
         * assumed.
         */
        val halign = if (ProtoMigrationUtil.hasHalign(spans.paraStyle)) spans.paraStyle.halign else HorizontalAlignTypeProtos.HorizontalAlignType.LEFT
        when (halign) {
            HorizontalAlignTypeProtos.HorizontalAlignType.RIGHT -> return layout.getParagraphLeft(line) + lineLeft.toInt() - leadingMargin
            HorizontalAlignTypeProtos.HorizontalAlignType.CENTER -> return lineLeft.toInt() - leadingMargin
            else -> {
                return layout.getParagraphLeft(line) - leadingMargin
            }

        }
    }
    /**
     * Builds the paint for one char from the spans covering charIndex..charIndex+1: size,
     * typeface, color, bold, italic, underline, strikethrough, baseline shift, relative size and
     * pattern fill. Unlike getSpan it keeps the span color and does not scale by scaleX. Spans
     * apply in getSpans order, so relative size and the sub or superscript shift depend on the
     * size already set.
     */
    private fun getCharPaint(charIndex: Int):TextPaint{

        val txtPaint= TextPaint()
        txtPaint.isAntiAlias = true
        txtPaint.isDither = true
        txtPaint.typeface = typeface

        val span = editableText.getSpans(charIndex, charIndex + 1, Any::class.java)
        for (spans in span) {

            if (spans is AbsoluteSizeSpan) {
                txtPaint.textSize= spans.size.toFloat()

            } else if (spans is FontTypefaceSpan) {
                txtPaint.typeface= spans.newType


            }
            else if (spans is ForegroundColorSpan) {

                txtPaint.setColor(spans.foregroundColor)


            }

            else if (spans is StyleSpan) {
                if (spans.style == Typeface.BOLD) {
                    txtPaint.isFakeBoldText=true
                } else if (spans.style == Typeface.ITALIC) {
                    txtPaint.typeface = Typeface.create(txtPaint.typeface, Typeface.ITALIC)

                } else if (spans.style == Typeface.BOLD_ITALIC) {
                    txtPaint.typeface = Typeface.create(txtPaint.typeface, Typeface.BOLD_ITALIC)
                }

            } else if (spans is UnderlineSpan) {
                txtPaint.isUnderlineText=true
            } else if (spans is StrikethroughSpan) {
                txtPaint.isStrikeThruText=true
            } else if (spans is SubscriptSpan) {

                // Ascent is negative, so this raises baselineShift and calculateTextPosition
                // places the char lower; the superscript branch below shifts it up by the same
                // amount.
                txtPaint.baselineShift -=(txtPaint.fontMetrics.ascent / 2).toInt()

            } else if (spans is SuperscriptSpan) {

                txtPaint.baselineShift += (txtPaint.fontMetrics.ascent / 2).toInt()


            } else if (spans is RelativeSizeSpan) {
                txtPaint.textSize *= spans.sizeChange
            } else if (spans is PatternFillSpan) {

                // Copies shader, color and color filter from the span's paint, replacing a color
                // set by a ForegroundColorSpan read before it.
                val paint = spans
                txtPaint.shader = paint.paint.shader
                txtPaint.color = paint.paint.getColor()
                txtPaint.colorFilter = paint.paint.getColorFilter()
                txtPaint.style = Paint.Style.FILL

            }


        }

        return txtPaint
    }
    /**
     * One shadow run: its text, the x and baseline y handed to drawText, and the paint to draw it
     * with.
     */
    class TextEffectsPaint {
        var textEffectDx: Float = 0f
        var textEffectDy: Float = 0f
        var textEffectString: String = ""
        var textEffectPaint: Paint = Paint()
    }


}
