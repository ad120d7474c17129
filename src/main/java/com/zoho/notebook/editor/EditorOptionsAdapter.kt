/*
 * Turns a list of editor tools into toolbar cells, each inflated from one shared item layout whose
 * child views are shown or hidden by tool type. The constructor fixes the cell height and a
 * per-cell width from the screen. onCreateViewHolder then picks the theme and the visible child,
 * and onBindViewHolder fills in the icon, toggle, text or colour. Taps go to the listener with the
 * tool's option id and state. Callers change a tool by option id through the set...Status methods,
 * which mutate the shared list entry and rebind that one row.
 */
package com.zoho.notebook.editor

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.databinding.EditorOptionItemBinding
import com.zoho.notebook.nb_core.extensions.formatFontSize
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.EditorTool
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.ThemeUtils

/**
 * The list is kept by reference and mutated in place by the status setters and the group-1 click
 * handler, so the caller sees those edits. The listener may be null, in which case taps report
 * nothing.
 */
class EditorOptionsAdapter(
    context: Context,
    private val noteOptionsList: ArrayList<EditorTool>?,
    private val mNoteOptionListener: NoteOptionListener?
) : RecyclerView.Adapter<EditorOptionsAdapter.EditorOptionsHolder>() {

    private val mContext: Context = context

    /**
     * Read once at construction, so colours chosen from it do not follow a later theme change,
     * although status rows query the theme again on every bind.
     */
    private var isDarkMode = ThemeUtils.isDarkMode()

    /**
     * Cell height in pixels, taken from the toolbar height dimension and applied to every sized
     * row by setItemParams.
     */
    private var mEditorOptionsViewHeight: Int = 0
    /**
     * Cell width in pixels for option, toggle and status rows; while it is zero,
     * onCreateViewHolder forces no width on new non-separator rows.
     */
    private var modifiedWidth: Int = 0

    /**
     * View-type codes returned by getItemViewType; EditorTool.type uses a different numbering, so
     * the two are mapped in getItemViewType rather than compared.
     */
    companion object {
        private const val TYPE_OPTION = 1
        private const val TYPE_SEPARATOR = 2
        private const val TYPE_TOGGLE_OPTION = 3
        private const val TYPE_CHOICE = 4
        private const val TYPE_STATUS = 5
    }

    init {

        val itemHeight = NoteBookApplication.getContext().resources.getDimension(R.dimen.note_editor_tool_bar_height).toInt()
        mEditorOptionsViewHeight = itemHeight

        // On phones the width is a share of the display: divide by 8 in landscape or 6 in
        // portrait, then scale to 93 percent, truncating at each integer step. For a 1080 px
        // portrait width: 1080 / 6 = 180, 180 * 93 = 16740, / 100 = 167 px.
        val isTab = DisplayUtils.isTablet(context)
        if (!isTab) {
            val displayWidth = DisplayUtils.getDisplayPixelWidth(context, NBUtil.isMultiWindow(context))
            modifiedWidth = if (DisplayUtils.isLandscape(context))
                (displayWidth / 8 * 93) / 100
            else
                (displayWidth / 6 * 93) / 100
        } else {
            // Tablets use a fixed resource width instead of a screen share.
            modifiedWidth = NoteBookApplication.getContext().resources.getDimension(R.dimen.editor_tool_width).toInt()
        }
    }

    /**
     * Puts the tool back into the on state and rebinds its row, so the toggle binding re-applies
     * checked.
     */
    private fun handleAlignmentOptions(optionId: Int) {
        setToggleStatus(optionId, 1)

    }

    /**
     * Sizes a cell to the shared height and the given width and centres its content. The root is
     * cast to RelativeLayout, so the item layout's root must be one or the cast throws.
     */
    private fun setItemParams(holder: EditorOptionsHolder, width: Int) {
        if (holder.rootView != null) {
            val lp = holder.rootView!!.layoutParams
            lp.height = mEditorOptionsViewHeight
            lp.width = width

            holder.rootView!!.layoutParams = lp

            (holder.rootView as RelativeLayout).gravity = Gravity.CENTER
        }
    }

    /**
     * Switches all rows to the fixed resource width on any device and rebinds every row so the new
     * width shows at once.
     */
    fun applyPdfToolbarItemSizing() {
        modifiedWidth = mContext.resources.getDimensionPixelSize(R.dimen.editor_tool_width)

        notifyDataSetChanged()
    }

    /**
     * Assumes a non-null list, unlike the lookup helpers below, which return -1 or null when the
     * list is missing.
     */
    override fun getItemCount(): Int = noteOptionsList!!.size

    /**
     * Maps the tool's own type to a view type: 3 separator, 0 toggle, 2 choice, 4 status, and
     * anything else, including 1, the plain option layout. Types outside 0 to 4 get that layout,
     * but no branch of onBindViewHolder fills them.
     */
    override fun getItemViewType(position: Int): Int {
        val tool = noteOptionsList!![position]

        return when (tool.type) {
            3 -> TYPE_SEPARATOR
            0 -> TYPE_TOGGLE_OPTION
            2 -> TYPE_CHOICE
            4 -> TYPE_STATUS
            else -> TYPE_OPTION
        }
    }

    /**
     * Linear search for the index of the first tool with this option id, or -1 when the list is
     * null, empty or has no match. With duplicate ids only the first is found.
     */
    fun getPositionForOptionId(optionId: Int): Int {
        if (noteOptionsList != null && noteOptionsList.size > 0) {
            for (i in 0 until noteOptionsList.size) {
                if (noteOptionsList[i].optionId == optionId) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Same search as getPositionForOptionId, but returns the tool itself, or null.
     */
    fun getToolForOptionId(optionId: Int): EditorTool? {
        if (noteOptionsList != null && noteOptionsList.size > 0) {
            for (i in 0 until noteOptionsList.size) {
                if (noteOptionsList[i].optionId == optionId) {
                    return noteOptionsList[i]
                }
            }
        }
        return null
    }

    /**
     * For an unknown option id the position is -1 and the index access throws; the catch only logs
     * it, so the call changes nothing.
     */
    fun setEnabledStatus(optionId: Int, state: Boolean) {
        try {
            val position = getPositionForOptionId(optionId)
            noteOptionsList!![position].isEnabled = state
            notifyItemChanged(position)
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    /**
     * Only option ids 38 and 39 are handled; other ids are ignored. For 38, a string passing
     * isValidString is parsed by ColorUtil.parseColor, which is also given Color.WHITE, and stored
     * as the icon colour. For 39, any non-null string goes through formatFontSize, and an empty
     * string is stored if that yields null.
     */
    fun setFormatOptionStatus(optionId: Int, state: String?) {
        try {
            val position = getPositionForOptionId(optionId)

            when (optionId) {
                38 -> if (state.isValidString()) {
                    val colorValue = ColorUtil.parseColor(state!!, Color.WHITE)
                    noteOptionsList!![position].mIconColor  = colorValue
                    notifyItemChanged(position)
                }

                39 -> if (state != null) {
                    val tool = noteOptionsList!![position]
                    tool.optionText  = state.formatFontSize()?:""
                    notifyItemChanged(position)
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    /**
     * Recomputes the phone width with the constructor's formula, but any value other than
     * ORIENTATION_PORTRAIT takes the landscape divisor: 1920 / 8 = 240, * 93 = 22320, / 100 = 223
     * px. Tablets keep their width. No rows are notified here, so the width reaches rows only when
     * they are next created or bound.
     */
    fun setItemWidth(orientation: Int) {
        if (!DisplayUtils.isTablet(mContext)) {
            val displayWidth: Int = DisplayUtils.getDisplayPixelWidth(mContext, NBUtil.isMultiWindow(mContext))

            modifiedWidth = if (orientation == Configuration.ORIENTATION_PORTRAIT)
                (displayWidth / 6 * 93) / 100
            else
                (displayWidth / 8 * 93) / 100
        }
    }

    /**
     * The toggle binding treats 0 as off and any other value as on. A missing id is handled the
     * same way as in setEnabledStatus.
     */
    fun setToggleStatus(optionId: Int, state: Int) {
        try {
            val position = getPositionForOptionId(optionId)
            noteOptionsList!![position].state = state
            notifyItemChanged(position)
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    /**
     * Branches on the tool's own type, not the view type. The root's tag holds the current
     * position, and the click listeners are replaced on every bind and read that tag, so a
     * recycled holder reports its current row.
     */
    override fun onBindViewHolder(holder: EditorOptionsHolder, position: Int) {
        val tool = noteOptionsList!![position]
        holder.rootView!!.tag = position

        when (tool.type) {
            1 -> {
                holder.mItemIcon.setImageDrawable(ContextCompat.getDrawable(mContext, tool.optionItem))
                holder.mItemIcon.setColorFilter(tool.mIconColor, PorterDuff.Mode.SRC_IN)
                holder.mItemIcon.tag = position
                holder.mItemIcon.isEnabled = tool.isEnabled
                // Disabled icons are drawn at alpha 0x3F, 63 of 255, about a quarter of the full
                // 0xFF opacity.
                holder.mItemIcon.imageAlpha = if (tool.isEnabled) 0xFF else 0x3F
                holder.rootView!!.setOnClickListener { v ->
                    // Ignore repeated taps until the view is re-enabled shortly after
                    if (v.isEnabled) {
                        v.isEnabled = false
                        if (mNoteOptionListener != null) {
                            val position = v.tag as Int
                            val action = noteOptionsList[position]
                            mNoteOptionListener.onItemClick(v, action.optionId, action.state)
                        }
                        v.postDelayed({ v.isEnabled = true }, 300)
                    }
                }

                // Reset first because holders are recycled and may still show the badge from
                // another tool.
                holder.mNewLabelIA.visibility = View.GONE
                when (tool.optionId) {
                    // For option ids 33 and 40, while the matching preference flag is still unset,
                    // the badge is shown and the cell is widened 70 px past the normal width, e.g.
                    // 167 becomes 237 px. The early return skips the normal sizing below.
                    33 -> if (!NoteBookApplication.getInstance().appPreferences.isAttachFilesAccessedAtLeastOnce()) {
                        holder.mNewLabelIA.visibility = View.VISIBLE
                        setItemParams(holder, modifiedWidth + 70)
                        return
                    }
                    40 -> if (!NoteBookApplication.getInstance().appPreferences.isAskZiaAccessedAtLeastOneTime()) {
                        holder.mNewLabelIA.visibility = View.VISIBLE
                        setItemParams(holder, modifiedWidth + 70)
                        return
                    }
                    else -> holder.mNewLabelIA.visibility = View.GONE
                }
                setItemParams(holder, modifiedWidth)
            }

            0 -> {
                holder.mItemToggle.icon = ContextCompat.getDrawable(mContext, tool.optionItem)

                // Tint and background colour state lists are picked by the dark-mode flag captured
                // at construction.
                val tintState = if (isDarkMode) {
                    R.color.material_toggle_icon_tint_dark
                } else {
                    R.color.material_toggle_icon_tint_selector
                }
                holder.mItemToggle.iconTint = ContextCompat.getColorStateList(
                    mContext,
                    tintState
                )

                val toggleBg = if (isDarkMode) {
                    R.color.toggle_icon_background_dark
                } else {
                    R.color.toggle_icon_background
                }
                holder.mItemToggle.backgroundTintList = ContextCompat.getColorStateList(
                    mContext,
                    toggleBg
                )

                holder.mItemToggle.tag = position
                holder.mItemToggle.isChecked = if (tool.state == 0) {
                    false
                } else {
                    true
                }

                holder.mItemToggle.setOnClickListener { v ->
                    if (mNoteOptionListener != null) {
                        val position = v.tag as Int
                        val action = noteOptionsList[position]
                        // Tools of group 1 act like radio buttons: only the clicked one stays on
                        if (action.groupId == 1) {
                            // The rest of the group can sit at any position, so the whole list is
                            // rebound. The listener is then given state 1 for the clicked tool,
                            // even if it was already on.
                            for (i in 0 until noteOptionsList.size) {
                                val groupTool = noteOptionsList[i]
                                if (groupTool.groupId == 1) {
                                    groupTool.state = if (groupTool.optionId == action.optionId) 1 else 0
                                }
                            }
                            notifyDataSetChanged()
                            mNoteOptionListener.onItemClick(v, action.optionId, 1)
                            return@setOnClickListener
                        }
                        // For option ids 5, 6 and 7, a click on a tool already stored as on
                        // re-sets it to on and rebinds it, so it shows checked again. The listener
                        // still receives the stored state.
                        if (action.state == 1 && (action.optionId == 5 || action.optionId == 6 || action.optionId == 7)) {
                            handleAlignmentOptions(action.optionId)
                        }
                        mNoteOptionListener.onItemClick(v, action.optionId, action.state)
                    }
                }

                setItemParams(holder, modifiedWidth)
            }

            // Separators only get the narrow divider width and no click listener.
            3 -> {
                setItemParams(holder, NoteBookApplication.getContext().resources.getDimension(R.dimen.note_editor_tool_bar_divider_width).toInt())
            }

            // Choice rows keep whatever width they were given at view creation, since this branch
            // never calls setItemParams. The listener reads the position from the root tag, not
            // the icon tag set just above.
            2 -> {
                holder.mItemText.text = tool.optionText
                holder.mItemIcon.tag = position
                holder.rootView?.setOnClickListener { v ->
                    val position = v.tag as Int
                    val action = noteOptionsList[position]
                    mNoteOptionListener?.onItemClick(v, action.optionId, action.state)
                }
            }

            4 -> {
                // This branch checks the theme on every bind, unlike the rest. The swatch shows
                // mIconColor, the same field setFormatOptionStatus fills for option id 38.
                if(ThemeUtils.isDarkMode()){
                    holder.mFontIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                } else {
                    holder.mFontIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
                }

                holder.mFontIcon.tag = position
                holder.mFontColor.setBackgroundColor(tool.mIconColor)
                holder.rootView!!.setOnClickListener { v ->
                    if (mNoteOptionListener != null) {
                        val position = v.tag as Int
                        val action = noteOptionsList[position]
                        mNoteOptionListener.onItemClick(v, action.optionId, action.state)
                    }
                }

                setItemParams(holder, modifiedWidth)
            }
        }
    }

    /**
     * Inflates through a clone of the inflater wrapped in the theme matching the dark-mode flag,
     * so themed attributes in the item layout resolve to that theme. Every type shares one layout;
     * only the visibility of its children differs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditorOptionsHolder {

        val contextThemeWrapper = if (isDarkMode) {
            ContextThemeWrapper(mContext, R.style.AppTheme_Dark)
        } else {
            ContextThemeWrapper(mContext, R.style.AppTheme)
        }
        val optionItemBinding = EditorOptionItemBinding.inflate(LayoutInflater.from(parent.context).cloneInContext(contextThemeWrapper), parent, false)

        // The option and toggle branches leave itemText untouched, so its visibility stays as the
        // layout declares.
        when(viewType){
            TYPE_OPTION -> {
                optionItemBinding.itemStatus.gone()
                optionItemBinding.separator.visibility = View.GONE
                optionItemBinding.itemIcon.visibility = View.VISIBLE
                optionItemBinding.itemIconToggle.visibility = View.GONE
            }

            TYPE_SEPARATOR -> {
                optionItemBinding.itemStatus.gone()
                optionItemBinding.separator.visibility = View.VISIBLE
                optionItemBinding.itemIcon.visibility = View.GONE
                optionItemBinding.itemIconToggle.visibility = View.GONE
            }

            TYPE_CHOICE -> {
                optionItemBinding.separator.gone()
                optionItemBinding.itemIcon.gone()
                optionItemBinding.itemIconToggle.gone()
                optionItemBinding.itemText.visible()
                optionItemBinding.itemStatus.gone()
            }

            TYPE_STATUS ->{
                optionItemBinding.separator.gone()
                optionItemBinding.itemIcon.gone()
                optionItemBinding.itemIconToggle.gone()
                optionItemBinding.itemText.gone()
                optionItemBinding.itemStatus.visible()
            }

            else -> {
                optionItemBinding.itemStatus.gone()
                optionItemBinding.separator.visibility = View.GONE
                optionItemBinding.itemIcon.visibility = View.GONE
                optionItemBinding.itemIconToggle.visibility = View.VISIBLE
            }
        }
        if (isDarkMode) {
            optionItemBinding.toolContainer.setBackgroundColor(Color.BLACK)
        } else {
            optionItemBinding.toolContainer.setBackgroundColor(Color.WHITE)
        }

        val holder = EditorOptionsHolder(optionItemBinding.root)

        // Separators get the divider width at once. Other rows get the shared width only when it
        // is positive, and option, toggle and status rows are sized again on bind.
        if (viewType == TYPE_SEPARATOR) {
            val displayMetrics = NoteBookApplication.getContext().resources
                .displayMetrics
            val dpi = displayMetrics.densityDpi
            setItemParams(holder, NoteBookApplication.getContext().resources.getDimension(R.dimen.note_editor_tool_bar_divider_width).toInt())
        } else {
            if (modifiedWidth > 0)
                setItemParams(holder, modifiedWidth)
        }
        return holder
    }

    /**
     * Looks up every child view once, whatever the view type, so the layout must contain all of
     * them; children hidden for a type are still held in fields.
     */
    inner class EditorOptionsHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Declared nullable, but it always starts as the inflated root, which setItemParams
         * resizes and the bind code tags.
         */
        var rootView: View? = view
        lateinit var mItemIcon: ImageView
        lateinit var mItemToggle: MaterialButton
        lateinit var mItemText: CustomTextView
        lateinit var mItemStatus : LinearLayout
        lateinit var mFontColor: FrameLayout
        lateinit var mFontIcon: ImageView
        lateinit var mNewLabelIA: LinearLayout

        init {
            mItemIcon = view.findViewById(R.id.item_icon)
            mItemToggle = view.findViewById(R.id.item_icon_toggle)
            mItemText = view.findViewById(R.id.item_text)
            mItemStatus = view.findViewById(R.id.item_status)
            mFontColor = view.findViewById(R.id.fontColor)
            mFontIcon = view.findViewById(R.id.fontIcon)
            mNewLabelIA = view.findViewById(R.id.new_badge)
        }
    }
}
