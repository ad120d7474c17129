/*
 * Base ListAdapter that diffs lists with the supplied DiffUtil.ItemCallback and leaves holder
 * creation and binding to subclasses; viewType is ignored, so one holder kind serves all rows.
 */
package com.zoho.notebook.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerListAdapter<T>(itemCallback:DiffUtil.ItemCallback<T>):ListAdapter<T,RecyclerView.ViewHolder>(itemCallback) {

    abstract fun getViewHolder(parent : ViewGroup) : RecyclerView.ViewHolder
    abstract fun bindData(holder: RecyclerView.ViewHolder, position: Int)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindData(holder,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return getViewHolder(parent)
    }

    // Submit a copy so the differ always receives a new list instance
    override fun submitList(list: MutableList<T>?) {
        // A null list stays null, which clears the adapter; later changes the caller makes to its
        // own list cannot reach the copy the differ compares.
        super.submitList(list?.let { ArrayList(it) })
    }
}
