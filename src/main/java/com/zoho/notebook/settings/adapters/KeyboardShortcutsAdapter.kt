/*
 * Shows a read-only list of keyboard shortcuts, one row per entry in mShortcutList.
 * onCreateViewHolder inflates the row layout, the holder looks up its three views once, and
 * onBindViewHolder fills the action text and, when present, the key binding. On tablets in dark
 * mode the row background is also recolored from the theme.
 */
package com.zoho.notebook.settings.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.settings.view.KeyboardShortcutsView
import com.zoho.notebook.utils.ThemeUtils
import java.util.ArrayList

/**
 * The list supplies both the row contents and the item count; context is used only for the tablet
 * check and the theme color lookup.
 */
class KeyboardShortcutsAdapter (var context: Context, var mShortcutList: ArrayList<KeyboardShortcutsView.KeyboardShortcut>)
    : RecyclerView.Adapter<KeyboardShortcutsAdapter.KeyboardShortcutViewHolder>() {



    override fun onBindViewHolder(holder: KeyboardShortcutViewHolder, position: Int) {
        holder.mShortcutAction.text = mShortcutList[position].shortcutAction
        // Both branches set visibility because holders are recycled: a row that hid its binding
        // must show it again when reused for an entry that has one.
        if (isValidString(mShortcutList[position].keybinding)) {
            holder.mKeyBinding.visibility = View.VISIBLE
            holder.mKeyBinding.text = mShortcutList[position].keybinding
        } else {
            holder.mKeyBinding.visibility = View.GONE
        }
        // The background is only replaced when the device is a tablet and dark mode is on;
        // otherwise the layout's own background stays.
        if (DisplayUtils.isTablet(context) && ThemeUtils.isDarkMode()) {
            holder.mShortcutContainer.setBackgroundColor(ColorUtil.getColorByThemeAttr(context, R.attr.nav_bg_color, Color.WHITE))
        }
    }

    override fun getItemCount(): Int {
        return mShortcutList.size
    }

    inner class KeyboardShortcutViewHolder
        (inflater: LayoutInflater,
         parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_keyboard_shortcut, parent, false)) {
        internal var mShortcutAction: CustomTextView
        internal var mKeyBinding: CustomTextView
        internal var mShortcutContainer: RelativeLayout

        // Looking the views up once here means each bind only sets text and visibility.
        init {
            mShortcutAction = itemView.findViewById(R.id.shortcutAction)
            mKeyBinding = itemView.findViewById(R.id.keyBinding)
            mShortcutContainer = itemView.findViewById(R.id.shortcutContainer)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyboardShortcutViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return KeyboardShortcutViewHolder(inflater, parent)
    }

    /**
     * Every row uses the same view type, so any holder can be reused for any position.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }
}
