/*
 * Base RecyclerView adapter that holds a plain list and leaves holder creation and binding to
 * subclasses; every view type gets the same holder from getViewHolder, and setItems swaps the
 * list.
 */
package com.zoho.notebook.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T>(itemsList:ArrayList<T>):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stores the caller's list as given, and getItemCount reads its size.
     */
    var mItemsList:List<T> = itemsList

    abstract fun getViewHolder(parent : ViewGroup) : RecyclerView.ViewHolder
    abstract fun bindData(holder: RecyclerView.ViewHolder, position: Int)

    override fun getItemCount(): Int {
        return mItemsList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindData(holder,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return getViewHolder(parent)
    }

    fun setItems(itemsList:List<T>){
        mItemsList = itemsList
        // Redraws every row, since no per-item diff is worked out.
        notifyDataSetChanged()
    }


}
