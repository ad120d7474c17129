/*
 * Lists recent search strings, one text row each, and reports a tapped row's string to an optional
 * listener. Each holder stores its string in the view's tag and reads it back in the click
 * handler, so the listener gets the string from the last bind.
 */
package com.zoho.notebook.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.databinding.RecentSearchItemBinding

class RecentSearchAdapter constructor(private var searchList: ArrayList<String>, private val listener: RecentSearchAdapter.RecentSearchListener?) : RecyclerView.Adapter<RecentSearchAdapter.RecentSearchViewHolder>() {

    override fun onBindViewHolder(holder: RecentSearchViewHolder, position: Int) {
        holder.bind(searchList[holder.adapterPosition])
    }

    /**
     * The caller's list is kept by reference, not copied, and every row is redrawn.
     */
    fun setSearchList(searchList: ArrayList<String>) {
        this.searchList = searchList
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchViewHolder {
        return RecentSearchViewHolder(LayoutInflater.from(parent.context), parent, this.listener)
    }

    override fun getItemCount(): Int = this.searchList.size

    /**
     * The id is just the position, so a string that moves to another position gets a different id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    interface RecentSearchListener {
        fun onSearchClick(currentList: String)
    }

    inner class RecentSearchViewHolder(inflater: LayoutInflater, container: ViewGroup, private val listener: RecentSearchListener?) : RecyclerView.ViewHolder(inflater.inflate(R.layout.recent_search_item, container, false)) {

        private val binding = RecentSearchItemBinding.bind(this.itemView)

        private val mSearchText = binding.searchText

        fun bind(item: String) {
            mSearchText.text = item
            mSearchText.tag = item
            // With a null listener, taps do nothing.
            mSearchText.setOnClickListener { listener?.onSearchClick(it.tag as String) }
        }
    }
}
