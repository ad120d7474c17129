/*
 * Shows the shortcut settings screen, where the user reorders the app's dynamic shortcuts by
 * dragging. On construction it reads the saved order from user preferences as a
 * semicolon-separated token string. Each known token becomes a ShortcutModel with a caption and
 * icon, and the list goes to ShortcutsAdapter wired to an ItemTouchHelper. The adapter calls back
 * through OnStartDragListener to begin drags and through ShortcutListener with the new order,
 * which is saved and used to rebuild the dynamic shortcuts. The host calls setActionBar
 * separately.
 */
package com.zoho.notebook.settings.view

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.adapters.SettingsActionAdapter
import com.zoho.notebook.databinding.ShortcutSettingsViewBinding
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.imagecard.bottombar.OnStartDragListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.settings.adapters.ShortcutsAdapter
import com.zoho.notebook.settings.models.ShortcutModel
import com.zoho.notebook.settings.support.ShortcutItemTouchHelper
import com.zoho.notebook.utils.ThemeUtils

class ShortcutSettingsView(context: Context): FrameLayout(context), OnStartDragListener, ShortcutsAdapter.ShortcutListener {

    private lateinit var binding: ShortcutSettingsViewBinding

    private var settingsView: View? = null

    var settingsActionAdapter: SettingsActionAdapter? = null

    private var shortcuts = ArrayList<ShortcutModel>()
    private var shortcutsAdapter: ShortcutsAdapter? = null

    private var itemTouchHelper: ItemTouchHelper? = null
    private val functionalHelper: FunctionalHelper by lazy { FunctionalHelper(context) }

    private var toolBar : Toolbar? = null
    private var shortcutList: RecyclerView? = null

    init {
        initializeViews(context)
    }

    fun initializeViews(context: Context) {
        binding = ShortcutSettingsViewBinding.inflate(LayoutInflater.from(context), null, false)
        settingsView = binding.root
        shortcutList = settingsView?.findViewById(R.id.shortcutList)
        val dynamicShortcuts = NoteBookBaseApplication.getInstance().userPreferences.getDynamicShortcuts("note/mixed;note/checklist;note/image;note/sketch;note/audio;note/file")
        val actions = dynamicShortcuts?.split(";")
        actions?.forEachIndexed { index, token ->

            var name = ""
            var intentAction = ""
            var iconId = 0

            // Unknown tokens match no branch, leave the fields at their empty values and are
            // dropped by the check below.
            when (token) {
                // "note/text" opens the same mixed note as "note/mixed"
                "note/mixed", "note/text" -> {
                    intentAction = "note/mixed"
                    name = context.getString(R.string.write)
                    iconId = R.drawable.btn_text
                }
                "note/checklist" -> {
                    intentAction = "note/checklist"
                    name = context.getString(R.string.todo)
                    iconId = R.drawable.btn_checklist
                }
                "note/image" -> {
                    intentAction = "note/image"
                    name = context.getString(R.string.capture)
                    iconId = R.drawable.btn_camera
                }
                "note/audio" -> {
                    intentAction = "note/audio"
                    name = context.getString(R.string.record)
                    iconId = R.drawable.btn_audio
                }
                "note/sketch" -> {
                    intentAction = "note/sketch"
                    name = context.getString(R.string.draw)
                    iconId = R.drawable.btn_sketch
                }
                "note/file" -> {
                    intentAction = "note/file"
                    name = context.getString(R.string.attach)
                    iconId = R.drawable.btn_file
                }
            }
            if (name.isNotEmpty() && intentAction.isNotEmpty() && iconId != 0) {
                // Enablement follows the token's position in the stored string, not the count of
                // shortcuts added. The first four tokens are enabled, so with the six-token string
                // passed above, mixed, checklist, image and sketch are on while audio and file are
                // off. An unknown token still uses up one of the four slots.
                val isEnabled = index <= 3
                shortcuts.add(ShortcutModel(name, intentAction, iconId, isEnabled))
            }
        }

        // A repeated call reuses the existing adapter and touch helper instead of attaching new
        // ones.
        if (shortcutsAdapter == null) {
            shortcutsAdapter = ShortcutsAdapter(context, shortcuts, this, this)
            // The touch helper callback drives moves through the adapter; onStartDrag below uses
            // this instance.
            itemTouchHelper = ItemTouchHelper(ShortcutItemTouchHelper(shortcutsAdapter!!))
            val linearLayoutManager = LinearLayoutManager(context)
            shortcutList?.apply {
                adapter = shortcutsAdapter
                layoutManager = linearLayoutManager
                itemTouchHelper?.attachToRecyclerView(this)
            }
        }

        if (DisplayUtils.isTablet(context) && ThemeUtils.isDarkMode()) {
            binding.shortcutContainer?.setBackgroundColor(ColorUtil.getColorByThemeAttr(context, R.attr.nav_bg_color, -1))
        }

        // The inflated root is attached only after the list and colours are set up.
        addView(settingsView)
    }

    override fun onSaveShortcutOrder(shortcutOrder: String) {
        // An empty order is ignored. Otherwise the order is saved first, then the dynamic
        // shortcuts are rebuilt through FunctionalHelper.
        if (shortcutOrder.isNotEmpty()) {
            NoteBookBaseApplication.getInstance().userPreferences
                    .saveDynamicShortcuts(shortcutOrder)
            functionalHelper.createDynamicShortcuts(context)
        }
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        // A null view holder throws here because of the non-null assertion.
        itemTouchHelper?.startDrag(viewHolder!!)
    }

    private var actionBarView: View? = null
    fun setActionBar() {
        settingsView?.let { toolBar = it.findViewById(R.id.tool_bar) }
        // Nothing happens when the layout has no tool_bar view. Otherwise the context must be an
        // AppCompatActivity or the cast throws.
        if(toolBar != null) {
            val activity = context as AppCompatActivity
            activity.setSupportActionBar(toolBar)
            activity.supportActionBar?.let {
                it.setCustomView(R.layout.actionbar_note_color)
                it.setDisplayShowCustomEnabled(true)
                it.elevation = 0f
                actionBarView = it.customView
            }
            actionBarView?.let {
                // Bolds the caption while keeping its current typeface family and sets the screen
                // title.
                it.findViewById<TextView>(R.id.caption).apply {
                    setTypeface(typeface, Typeface.BOLD)
                    setText(R.string.shortcuts)
                }
            }
        }
    }
}
