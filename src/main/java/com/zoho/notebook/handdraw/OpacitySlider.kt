/*
 * Draws a horizontal rounded track shaded from selectedColor on the left to transparent on the
 * right. A round pointer sits on the track, placed by the V component of colorHSV, and the slider
 * reports a 0 to 255 value when a drag ends. Touches map x onto V through updateValue. Moves go
 * either to a reflectively loaded handler or straight to update, and ACTION_UP saves the result in
 * oldAlphaValue. While no touch is active, onDraw resets V from oldAlphaValue, so the saved value,
 * not the color setter, decides where the pointer sits.
 */
package com.zoho.notebook.handdraw

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.zoho.notebook.interfaces.ColorChangeListener
import com.zoho.notebook.nb_core.log.Log

class OpacitySlider @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private lateinit var paint: Paint
    private var valueSliderPaint: Paint? = null
    private var valuePointerPaint: Paint? = null
    private var valueSliderHeight: Float = 0f
    private var sliderX: Float = 0f
    /**
     * Fraction of the clamped track measured from its left margin, 0 at the left and 1 at the
     * right; V is stored as its complement.
     */
    private var currentValue = 0f
    /**
     * True from any touch event until ACTION_UP or ACTION_CANCEL; while set, onDraw keeps the
     * touch-driven V instead of reloading oldAlphaValue.
     */
    private var pointerTouch = false
    /**
     * Touch margin at each end, a quarter of the height, set in onSizeChanged; it is zero until
     * the first size change.
     */
    private var selectorSize = 0f
    private var rect1: RectF? = null
    private var colorHSV: FloatArray? = floatArrayOf(0.0f, 0.0f, 1.0f)
    /**
     * Last committed value in 0 to 255; at its default of 0 the idle pointer sits at the right
     * end.
     */
    var oldAlphaValue = 0

    var color: Int
        get() = Color.HSVToColor(colorHSV)
        set(color) {
            // Keeps the raw color for the gradient and copies hue, saturation and V into colorHSV;
            // the next idle onDraw overwrites that V from oldAlphaValue.
            selectedColor = color
            Log.i("color-before5", color.toString())
            Color.colorToHSV(color, colorHSV)
            invalidate()
        }

    var selectedColor: Int = 0

    init {
        initializePaints()
    }

    private fun initializePaints() {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)

        valueSliderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isDither = true
        }

        valuePointerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            setARGB(200, 255, 255, 255)
            strokeWidth = 10f
        }
    }

    private fun updateValue(x: Float) {
        // Clamps x to the margins and scales it to 0..1: with width 200 and height 40 the margin
        // is 10, so x = 100 gives 90 / 180 = 0.5 and x = 5 gives 0.
        currentValue = (x.coerceIn((selectorSize), width - selectorSize) - (selectorSize)) / ((width - selectorSize) - (selectorSize))
        // The left end gives V = 1 and the right end gives V = 0.
        colorHSV!![2] = (1 - currentValue)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val par = width.toFloat()
        valueSliderHeight = height.toFloat()
        // The gradient runs from selectedColor at x = 0 to fully transparent at the right edge.
        val shader = LinearGradient(0f, 0f, par, 0f, selectedColor, 0, Shader.TileMode.CLAMP)
        paint.shader = shader
        rect1 = RectF(0f, 0f, par, valueSliderHeight)
        canvas.drawRoundRect(rect1!!, (valueSliderHeight / 2), (valueSliderHeight / 2), paint)
        if (!pointerTouch) {
            colorHSV!![2] = (oldAlphaValue / 255.0f)
        }
        // The pointer moves opposite to V: V = 1 puts it at the left edge and V = 0 at the right.
        sliderX = (1 - colorHSV!![2]) * par
        sliderX += rect1!!.left
        // Keep the pointer inside the track near its left edge
        val leftPosition = if ((sliderX) - (valueSliderHeight) < rect1!!.left) {
            rect1!!.left + (valueSliderHeight / 2)
        } else {
            sliderX - (valueSliderHeight / 2)
        }
        // The radius is half the height, so the circle fills the track's height; with width 200
        // and height 40, V = 0 gives sliderX 200 and a centre at 180.
        canvas.drawCircle(leftPosition, valueSliderHeight / 2, (valueSliderHeight / 2), valuePointerPaint!!)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        selectorSize = (h * 0.25f)
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            // Set for every action, so onDraw uses the touch-driven value until ACTION_UP or
            // ACTION_CANCEL clears it.
            pointerTouch = true
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Returning true claims the gesture, so the following move and up events reach
                    // this view.
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Moves are passed by reflection to the handler; without one the pointer is
                    // moved here directly.
                    if (handler != null) handler?.javaClass?.getMethod("onTouchEvent", MotionEvent::class.java)?.invoke(
                        handler, event
                    ) else update(event)
                }
                MotionEvent.ACTION_UP -> {
                    // update runs first, so the listener and oldAlphaValue both see the final
                    // position.
                    update(event)
                    pointerTouch = false
                    // Saving V lets idle redraws keep the pointer where it was released.
                    oldAlphaValue = Math.round(colorHSV!![2] * 255)
                }
                MotionEvent.ACTION_CANCEL -> {
                    // Cancel drops the drag and redraws at the last saved oldAlphaValue.
                    pointerTouch = false
                    invalidate()
                }
            }
        }
        // Reached for every action except ACTION_DOWN.
        return super.onTouchEvent(event)
    }

    private var mListener: ColorChangeListener? = null

    /**
     * Sets the listener notified when the alpha slider value changes.
     */
    fun setOnAlphaChangeListener(listener: ColorChangeListener) {
        mListener = listener
    }

    fun update(event: MotionEvent?) {
        if (event == null) return
        updateValue(event.x)
        // The listener fires only on release, with V scaled to 0..255: V = 0.5 gives
        // Math.round(127.5) = 128.
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            mListener?.onAlphaChange(Math.round(colorHSV!![2] * 255))
        }
    }

    /**
     * Proxy of Updatable that passes each call's MotionEvent to update and returns null; it stays
     * null if the interface cannot be loaded.
     */
    private val updatableInstance: Any? by lazy {
        try {
            val updateableInterface = Class.forName("com.zoho.notebook.common.shapes.Updatable")
            java.lang.reflect.Proxy.newProxyInstance(
                updateableInterface.classLoader,
                arrayOf(updateableInterface)
            ) { _, _, args -> update(args?.firstOrNull() as? MotionEvent); null }
        } catch (e: Exception) {
            Log.e("OpacitySlider", "Error loading Updatable: ${e.message}")
            null
        }
    }

    /**
     * Created on the first ACTION_MOVE; a load failure is cached as null, so later moves call
     * update directly.
     */
    private val handler: Any? by lazy {
        try {
            val handlerClass = Class.forName("com.zoho.notebook.common.shapes.ThrottledTouchEventHandler")
            // The constructor takes an Updatable; if either class cannot be loaded, the exception
            // is logged and the handler becomes null.
            val constructor = handlerClass.getConstructor(Class.forName("com.zoho.notebook.common.shapes.Updatable"))
            constructor.newInstance(updatableInstance)
        } catch (e: Exception) {
            Log.e("OpacitySlider", "Error loading ThrottledTouchEventHandler: ${e.message}")
            null
        }
    }
}
