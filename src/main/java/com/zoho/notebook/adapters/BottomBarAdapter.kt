/*
 * Drives a bottom bar of note-type shortcuts that the user can tap and drag to reorder. Holders
 * are sized when created, and each click is routed to the listener with the tapped item. Each bind
 * maps the item's template type to a label and icon. Drags first pass through onItemMove, which
 * reorders the in-memory list and raises a flag. onMoveFinished then saves the new order on an IO
 * coroutine, rebuilds the dynamic shortcuts and notifies the listener, but only if a move happened
 * since the last finish.
 */
package com.zoho.notebook.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.helper.bottombar.ItemTouchHelperAdapter
import com.zoho.notebook.interfaces.BottomMenuListener
import com.zoho.notebook.models.BottomBarItem
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.KtExtensions.clickListen
import com.zoho.notebook.nb_core.utils.KtExtensions.move
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.ThemeUtils
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BottomBarAdapter(private val mContext: Context,
                       private var mBottomBarItemList: List<BottomBarItem>,
                       private val mBottomMenuListener: BottomMenuListener?
) : RecyclerView.Adapter<BottomBarAdapter.BottomBarHolder>(), ItemTouchHelperAdapter {

    /**
     * Set by onItemMove and cleared by onMoveFinished, so a drag that never moves an item saves
     * nothing.
     */
    private var isMoved: Boolean = false
    private val mBottomBarHeight by lazy {
        NoteBookApplication.getContext().resources.getDimension(R.dimen.bottombar_height).toInt()
    }
    private val zNoteDataHelper by lazy { NoteBookApplication.getInstance().getzNoteDataHelper() }
    private val functionalHelper by lazy { FunctionalHelper(NoteBookApplication.getContext()) }
    /**
     * Read once at construction, so a locale change later does not affect this adapter instance.
     */
    private val isEnglish = Locale.getDefault().language.equals("en", true)
    private val isTablet = DisplayUtils.isTablet(mContext)

    /**
     * On phones the display width is split into five, so a 1080 px wide window gives 216 px per
     * item. Tablets use a fixed dimension instead. The value is applied only in
     * onCreateViewHolder, so changing it affects only holders created afterwards.
     */
    var itemWidth = if (isTablet) {
        NoteBookApplication.getContext().resources.getDimension(R.dimen.bottom_bar_icon_width).toInt()
    } else {
        DisplayUtils.getDisplayPixelWidth(mContext, NBUtil.isMultiWindow(mContext)) / 5
    }

    /**
     * Changes the existing layout params in place. If the view or its params are null, nothing is
     * resized.
     */
    private fun setImageParams(view: View?) {
        view?.apply {
            layoutParams?.apply {
                width = itemWidth
                height = mBottomBarHeight
            }
        }
    }

    override fun getItemCount(): Int {
        return this.mBottomBarItemList.size
    }

    override fun onItemDismiss(position: Int) {

    }

    /**
     * The reordered list replaces the field before the move is announced, so later binds and
     * clicks see the new order. It returns true even when the move throws and is only logged.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        try {
            mBottomBarItemList = mBottomBarItemList.move(fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
            Analytics.logEvent("BOTTOM_BAR", "BOTTOMBAR", "REORDER")
            isMoved = true
        } catch (e: Exception) {
            Log.logException(e)
        }
        return true
    }

    override fun onMoveFinished() {
        if (isMoved) {
            isMoved = false
            // Store the new 1-based order of each template, then refresh the shortcuts
            CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                // The counter advances for every item, including those without a template. For
                // example, items [A, no template, B] store A=1 and B=3.
                var order = 1L
                val zNoteTypeTemplateArray = ArrayList<ZNoteTypeTemplate>()
                for (bottomBarItem in mBottomBarItemList) {
                    bottomBarItem.zNoteTypeTemplate?.let {
                        it.order = order
                        zNoteTypeTemplateArray.add(it)
                    }
                    order++
                }
                // Saving is skipped when no item has a template, but shortcuts are still rebuilt
                // and the listener is still told of the reorder.
                if (zNoteTypeTemplateArray.isNotEmpty()) {
                    zNoteDataHelper.saveBulkZNoteTemplate(zNoteTypeTemplateArray)
                }
                functionalHelper.createDynamicShortcuts(NoteBookApplication.getContext())
                mBottomMenuListener?.onReordered(true)
            }
        }
    }

    override fun onBindViewHolder(holder: BottomBarHolder, position: Int) {
        val bottomBarItem = this.mBottomBarItemList[position]
        // Text labels show only when the locale is English on a phone. Otherwise only the icon is
        // shown.
        holder.mCardName.visibility = if (isEnglish && !isTablet) View.VISIBLE else View.GONE
        when (bottomBarItem.zNoteTypeTemplate?.type) {
            "note/text", "note/mixed" -> {
                holder.mCardName.text = mContext.resources.getString(R.string.write)
                holder.mItemIcon.setImageResource(R.drawable.ic_edit_white_24dp)
                holder.mItemIcon.contentDescription = mContext.resources.getString(R.string.write)
            }
            "note/image" -> {
                holder.mCardName.text = mContext.resources.getString(R.string.capture)
                holder.mItemIcon.setImageResource(R.drawable.ic_camera_alt_white_24dp)
                holder.mItemIcon.contentDescription = mContext.resources.getString(R.string.capture)
            }
            "note/audio" -> {
                holder.mCardName.text = mContext.resources.getString(R.string.record)
                holder.mItemIcon.setImageResource(R.drawable.ic_mic_white_24dp)
                holder.mItemIcon.contentDescription = mContext.resources.getString(R.string.record)
            }
            "note/checklist" -> {
                holder.mCardName.text = mContext.resources.getString(R.string.todo)
                holder.mItemIcon.setImageResource(R.drawable.ic_check_box_white_24dp)
                holder.mItemIcon.contentDescription = mContext.resources.getString(R.string.todo)
            }
            "note/sketch" -> {
                holder.mCardName.text = mContext.resources.getString(R.string.draw)
                holder.mItemIcon.setImageResource(R.drawable.icn_sketch_note)
                holder.mItemIcon.contentDescription = mContext.resources.getString(R.string.draw)
            }
            "note/password" -> {
                holder.mCardName.text = mContext.resources.getString(R.string.password)
                holder.mItemIcon.setImageResource(R.drawable.icn_password_note)
                holder.mItemIcon.contentDescription = mContext.resources.getString(R.string.password)
            }

            "note/file" -> {
                holder.mCardName.text = mContext.resources.getString(R.string.attach)
                holder.mItemIcon.setImageResource(R.drawable.icn_file_note)
                holder.mItemIcon.contentDescription = mContext.resources.getString(R.string.attach)
            }
            "note/video" -> {
                holder.mCardName.text = mContext.resources.getString(R.string.caption_video)
                holder.mItemIcon.setImageResource(R.drawable.baseline_videocam_24)
                holder.mItemIcon.contentDescription = mContext.resources.getString(R.string.caption_video)
            }
            else -> {
                holder.mCardName.text = mContext.resources.getString(R.string.other)
                holder.mItemIcon.setImageResource(R.drawable.icn_file_note)
                holder.mItemIcon.contentDescription = mContext.resources.getString(R.string.other)
            }
        }
        if (bottomBarItem.isNew) {
            holder.newBadge.visible()
        } else {
            holder.newBadge.gone()
        }
        // Chosen on every bind, so a theme switch takes effect when items are rebound.
        holder.mRootView.setBackgroundResource(if (ThemeUtils.isDarkMode()) R.drawable.ripple_black_dark else R.drawable.ripple_black)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomBarHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bottombar_item, parent, false)
        val bottomBarHolder = BottomBarHolder(view)
        // A width of zero or less keeps the size given by the layout itself.
        if (itemWidth > 0) {
            setImageParams(bottomBarHolder.mRootView)
        }
        return bottomBarHolder.clickListen { position, _, _ ->
            try {
                // Drops a negative or stale index, such as one from a click that lands after the
                // list has changed, before the item is read.
                if (position < 0 || position >= mBottomBarItemList.size) {
                    return@clickListen
                }
                mBottomMenuListener?.onItemSelected(mBottomBarItemList[position])
            } catch (e: Exception) {
                Log.logException(e)
            }
        }
    }

    inner class BottomBarHolder(var mRootView: View) : RecyclerView.ViewHolder(mRootView) {

        /**
         * Every id must exist in bottombar_item. A missing view makes holder construction throw,
         * because these properties are non-null.
         */
        var mItemIcon: ImageView = mRootView.findViewById(R.id.item_icon)
        var mCardName: CustomTextView = mRootView.findViewById(R.id.card_name)
        var newBadge: FrameLayout = mRootView.findViewById(R.id.new_badge)
    }
}
