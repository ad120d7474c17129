package com.zoho.notebook.versions

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.databinding.LayoutCheckNoteBinding
import com.zoho.notebook.nb_core.models.TempNote
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZTodo

/**
 * Shows the checklist items of a note version, read-only, on the note colour.
 */
@SuppressLint("ViewConstructor")
class CheckNoteLayout(private val mActivity: FragmentActivity) : FrameLayout(mActivity) {

    /**
     * Inflated without a parent and added in init, so the binding's root is this layout's only
     * child.
     */
    private val binding: LayoutCheckNoteBinding = LayoutCheckNoteBinding.inflate(
        LayoutInflater.from(mActivity), null, false)
    /**
     * Fetched on first use, which is the first setVersionContent.
     */
    private val zNoteDataHelper: ZNoteDataHelper by lazy {
        NoteBookApplication.getInstance().getzNoteDataHelper()
    }
    private val todos = ArrayList<ZTodo>()
    /**
     * Shared by the title and every row; applyColor changes it before the rows are redrawn.
     */
    private var textColor: Int = Color.BLACK

    init {
        addView(binding.root)
        binding.checklistView.layoutManager = LinearLayoutManager(mActivity)
        binding.checklistView.adapter = TodoAdapter()
    }

    fun applyColor(color: Int) {
        // A bright background such as white gets black text and a dark one gets white, so the
        // items stay readable.
        textColor = if (ColorUtil.isBrightColor(color)) Color.BLACK else Color.WHITE
        binding.container.setBackgroundColor(color)
        binding.noteTitle.setTextColor(textColor)
        binding.checklistView.adapter?.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setVersionContent(tempNote: TempNote) {
        binding.noteTitle.text = tempNote.title
        // Titles that are empty or "untitled" are hidden, as in the other version layouts.
        if (tempNote.title.isNullOrEmpty() || tempNote.title.equals("untitled", true)) {
            // Nothing here makes the title visible again, so once hidden it stays hidden for later
            // calls.
            binding.noteTitle.visibility = GONE
        }
        // Cleared first so a second call replaces the items; when parsing gives null the list
        // stays empty.
        todos.clear()
        zNoteDataHelper.getContentFromCheckNoteZNML(tempNote.content)?.let { todos.addAll(it) }
        binding.checklistView.adapter?.notifyDataSetChanged()
    }

    private inner class TodoAdapter : RecyclerView.Adapter<TodoAdapter.TodoHolder>() {

        inner class TodoHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodoHolder {
            val checkBox = CheckBox(parent.context)
            checkBox.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Read-only preview: the items cannot be ticked here.
            checkBox.isEnabled = false
            return TodoHolder(checkBox)
        }

        override fun onBindViewHolder(holder: TodoHolder, position: Int) {
            val todo = todos[position]
            // A null checked counts as not ticked.
            val checked = todo.checked == true
            holder.checkBox.text = todo.content
            holder.checkBox.isChecked = checked
            holder.checkBox.setTextColor(textColor)
            holder.checkBox.buttonTintList = ColorStateList.valueOf(textColor)
            // The strike flag is set or cleared on every bind because a recycled CheckBox keeps
            // the flags of the item it showed before.
            holder.checkBox.paintFlags = if (checked)
                holder.checkBox.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            else
                holder.checkBox.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }

        override fun getItemCount(): Int = todos.size
    }
}
