/*
 * Builds a grid of 31 toggle buttons labelled 1 to 31 for picking days of a month. Each button is
 * tagged with its day number, wrapped in a centred LinearLayout and added as a weighted grid cell.
 * Every check change is passed on to both optional listeners. setCheckedDates finds the buttons by
 * tag to restore a saved selection.
 */
package com.zoho.notebook.nb_reminder.reminder.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.CompoundButton
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_reminder.R

class DayGrid:GridLayout {
    /**
     * Optional; receives every check change after dayGridListener.
     */
    var checkChangedListener: CompoundButton.OnCheckedChangeListener? = null
    var dayGridListener: DayGridListener? = null
    constructor(context: Context) : super(context){
        initializeView()
    }
    constructor(context: Context, attributeSet: AttributeSet) : super(context,attributeSet){
        initializeView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
        initializeView()
    }
    /**
     * Runs from every constructor, so the 31 buttons exist before any caller can use
     * setCheckedDates.
     */
    private fun initializeView(){
        val size = DisplayUtils.dpToPx(context,40)
        val colorStateList = ContextCompat.getColorStateList(context!!, R.color.chip_text_color)
        for (i in 1..31){
            val layButton = LinearLayout(context)
            val toggleButton = ToggleButton(context)
            // The Int tag is the key setCheckedDates uses with findViewWithTag, so it must stay an
            // Int equal to the day number.
            toggleButton.tag = i
            toggleButton.setBackgroundResource(R.drawable.month_day_selector)

            // The on and off labels are the same, so the day number stays visible whatever the
            // toggle state.
            toggleButton.textOn = i.toString()
            toggleButton.textOff = i.toString()
            toggleButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            toggleButton.isChecked = false
            toggleButton.setTextColor(colorStateList)
            // Changing isChecked in code, including in setCheckedDates, also fires this listener
            // whenever the state actually changes.
            toggleButton.setOnCheckedChangeListener { compoundButton, b ->
                dayGridListener?.onDaySelected(compoundButton,b)
                checkChangedListener?.onCheckedChanged(compoundButton,b)
            }
            // The 40dp square button sits centred in a 45dp-tall cell.
            toggleButton.layoutParams = LinearLayout.LayoutParams(size,size)
            layButton.gravity = Gravity.CENTER_HORIZONTAL
            layButton.addView(toggleButton)
            val layoutParams = android.widget.GridLayout.LayoutParams()
            layoutParams.height = DisplayUtils.dpToPx(context!!,45)
            // Zero width plus column weight 1 lets the grid split the row width evenly among the
            // columns.
            layoutParams.width = 0
            layoutParams.columnSpec = android.widget.GridLayout.spec(android.widget.GridLayout.UNDEFINED,1f)
            layButton.layoutParams = layoutParams
            addView(layButton)
        }
    }
    /**
     * Values outside 1 to 31 are ignored, and an empty set unchecks every day.
     */
    fun setCheckedDates(checkedDates:Set<Int>){
        for (i in 1..31){
            val toggleButton = findViewWithTag<ToggleButton>(i)
            toggleButton.isChecked = checkedDates.contains(i)
        }
    }

    interface DayGridListener{
        fun onDaySelected(buttonView:CompoundButton,isChecked: Boolean)
    }

}
