/*
 * Shows a list of sort choices for one of three lists picked by the "sortByType" argument, ticks
 * the choice stored in user preferences, and saves a tapped choice back to those preferences.
 * onViewCreated reads the arguments, builds mItemList and only then attaches the inner adapter.
 * The adapter reads mItemList to draw rows and shares mSelectedType with the fragment. A tap goes
 * through setSortType, which writes the preference, updates mSelectedType and logs an analytics
 * event; a full rebind then moves the tick. onResume and onPause log the screen in and out.
 */
package com.zoho.notebook.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.utils.KtExtensions.addItemDecoration
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.sort.SortByItem

class SortOptionsFragment : BaseFragment() {

    /**
     * Set from "sortByCurrentScreen"; it is read only when building the custom row for type 1,
     * where a value of 2 sets that row's flag to false.
     */
    private var mCurrentScreen: Int = 0
    /**
     * Type number of the ticked row; onBindViewHolder compares it with each item's type, so the -1
     * rows match only if the stored preference is also -1.
     */
    private var mSelectedType: Int = 0
    private val mItemList = ArrayList<SortByItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sort_option_content, container, false)
    }

    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("SORT_BY")
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen("SORT_BY")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default of 1 applies only when arguments is null; if the bundle lacks the key,
        // getInt gives 0, no branch below matches, only the six shared rows are shown and
        // noteBookSortBy is ticked.
        var sortByOptionType = 1
        arguments?.let {
            sortByOptionType = it.getInt("sortByType")
            mCurrentScreen = it.getInt("sortByCurrentScreen")
        }
        val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
        // Each branch below sets this again for types 1, 2 and 3, so this value survives only for
        // other type values.
        mSelectedType = if (sortByOptionType == 1) userPreferences.noteSortBy else userPreferences.noteBookSortBy
        // onViewCreated can run again on the same fragment instance when its view is rebuilt, and
        // the list lives on the fragment, so without clearing the rows would repeat.
        mItemList.clear()
        // Every list shares types 0 to 5; each item carries one event name per list kind, and
        // setSortType picks the one for the current list.
        mItemList.add(SortByItem(getString(R.string.title_a_to_z), getString(R.string.title_ascending), 0,
                ZAEvents.SORT_BY_NOTE.SORT_BY_A_TO_Z, ZAEvents.SORT_BY_NOTEBOOK.SORT_BY_A_TO_Z, ZAEvents.SORT_BY_NOTEBOARD.SORT_BY_A_TO_Z))
        mItemList.add(SortByItem(getString(R.string.title_z_to_a), getString(R.string.title_descending), 1,
                ZAEvents.SORT_BY_NOTE.SORT_BY_Z_TO_A, ZAEvents.SORT_BY_NOTEBOOK.SORT_BY_Z_TO_A, ZAEvents.SORT_BY_NOTEBOARD.SORT_BY_Z_TO_A))
        mItemList.add(SortByItem(getString(R.string.date_modified_oldest_first), getString(R.string.oldest_first), 2,
                ZAEvents.SORT_BY_NOTE.SORT_BY_DATE_MODIFIED_OLDEST, ZAEvents.SORT_BY_NOTEBOOK.SORT_BY_DATE_MODIFIED_OLDEST, ZAEvents.SORT_BY_NOTEBOARD.SORT_BY_DATE_MODIFIED_OLDEST))
        mItemList.add(SortByItem(getString(R.string.date_modified_newest_first), getString(R.string.newest_first), 3,
                ZAEvents.SORT_BY_NOTE.SORT_BY_DATE_MODIFIED_NEWEST,ZAEvents.SORT_BY_NOTEBOOK.SORT_BY_DATE_MODIFIED_NEWEST, ZAEvents.SORT_BY_NOTEBOARD.SORT_BY_DATE_MODIFIED_NEWEST))
        mItemList.add(SortByItem(getString(R.string.date_created_oldest_first), getString(R.string.oldest_first), 4,
                ZAEvents.SORT_BY_NOTE.SORT_BY_DATE_CREATED_OLDEST, ZAEvents.SORT_BY_NOTEBOOK.SORT_BY_DATE_CREATED_OLDEST, ZAEvents.SORT_BY_NOTEBOARD.SORT_BY_DATE_CREATED_OLDEST))
        mItemList.add(SortByItem(getString(R.string.date_created_newest_first), getString(R.string.newest_first), 5,
                ZAEvents.SORT_BY_NOTE.SORT_BY_DATE_CREATED_NEWEST, ZAEvents.SORT_BY_NOTEBOOK.SORT_BY_DATE_CREATED_NEWEST, ZAEvents.SORT_BY_NOTEBOARD.SORT_BY_DATE_CREATED_NEWEST))
        // 1: notes, 2: notebooks, 3: shared with me
        when (sortByOptionType) {
            1 -> {
                // Info row with type -1 and no events; bind gives it no listener and hides its
                // title and fade overlay, so only the description shows.
                mItemList.add(SortByItem("", getString(R.string.sort_by_description), -1, null, null, null, false, true))
                // Custom is type 6; the flag after the three events is false when mCurrentScreen
                // is 2.
                mItemList.add(SortByItem(getString(R.string.custom), getString(R.string.custom_description), 6,
                        ZAEvents.SORT_BY_NOTE.SORT_BY_CUSTOM, ZAEvents.SORT_BY_NOTEBOOK.SORT_BY_CUSTOM, ZAEvents.SORT_BY_NOTEBOARD.SORT_BY_CUSTOM, mCurrentScreen != 2))
                mItemList.add(SortByItem("", getString(R.string.sort_by_description), -1, null, null, null, false, true))
                mSelectedType = NoteBookBaseApplication.getInstance().userPreferences.noteSortBy
            }

            2 -> {
                mItemList.add(SortByItem("", getString(R.string.sort_by_description), -1, null, null, null, false, true))
                mItemList.add(SortByItem(getString(R.string.custom), getString(R.string.custom_description), 6,
                        ZAEvents.SORT_BY_NOTE.SORT_BY_CUSTOM, ZAEvents.SORT_BY_NOTEBOOK.SORT_BY_CUSTOM, ZAEvents.SORT_BY_NOTEBOARD.SORT_BY_CUSTOM))
                mItemList.add(SortByItem("", getString(R.string.sort_by_description), -1, null, null, null, false, true))
                mSelectedType = NoteBookBaseApplication.getInstance().userPreferences.noteBookSortBy
            }

            3->{
                // Type 3 adds shared-time types 7 and 8 in place of custom; setSortType logs only
                // the first event for this list.
                mItemList.add(SortByItem(getString(R.string.shared_time_oldest_first), getString(R.string.oldest_first), 7,
                        ZAEvents.SORT_BY_NOTE.SORT_BY_SHARED_WITH_ME_TIME_IN_ASC,
                        ZAEvents.SORT_BY_NOTE.SORT_BY_CUSTOM, null))

                mItemList.add(SortByItem(getString(R.string.shared_time_newest_first), getString(R.string.newest_first), 8,
                        ZAEvents.SORT_BY_NOTE.SORT_BY_SHARED_WITH_ME_TIME_IN_DESC,
                        ZAEvents.SORT_BY_NOTE.SORT_BY_CUSTOM, null))

                mSelectedType = NoteBookBaseApplication.getInstance().userPreferences.sharedWithMeSortBy
            }
        }
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.addItemDecoration()
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter reads mItemList directly, so the list must be filled before this line.
        recyclerView.adapter = SortOptionsAdapter()
    }

    /**
     * Inner class so that binding and clicks use the fragment's mItemList, mSelectedType and
     * arguments.
     */
    inner class SortOptionsAdapter : RecyclerView.Adapter<SortOptionsAdapter.SortOptionViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortOptionViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.sortoptions_list_items, parent, false)
            return SortOptionViewHolder(view)
        }

        override fun getItemCount(): Int {
            return mItemList.size
        }

        override fun onBindViewHolder(holder: SortOptionsAdapter.SortOptionViewHolder, position: Int) {
            val item = mItemList[position]
            // Holders are reused, so both branches set the tag, listener and fade state; otherwise
            // a row that was once enabled would stay clickable after rebinding to a disabled item.
            if (item.isEnable) {
                holder.mRootView.tag = position
                holder.mFadeView.visibility = View.GONE
                holder.mRootView.setOnClickListener {view->
                    if(view.tag!=null){
                        // The index comes from the tag rather than the captured position, so the
                        // listener reads whatever position the holder was last bound to.
                        val index = view.tag as Int
                        // Read again from the arguments; when the key is missing this is 0,
                        // setSortType matches no branch and nothing is saved.
                        val sortByOptionType = arguments?.getInt("sortByType") ?: 1
                        val sortItem = mItemList[index]
                        setSortType(sortByOptionType, sortItem.type, sortItem.noteEvent, sortItem.noteBookEvent)
                        // A full refresh is needed because two rows change: the old tick goes away
                        // and a new one appears.
                        notifyDataSetChanged()
                    }
                }
            } else {
                holder.mRootView.tag = null
                holder.mRootView.setOnClickListener(null)
                // Disabled rows get the fade overlay, while info rows skip it.
                holder.mFadeView.visibility = if (item.isInfo) View.GONE else View.VISIBLE
            }
            // INVISIBLE keeps the icon's space, so rows line up whether ticked or not.
            holder.mTickIcon.visibility = if(mSelectedType == item.type) View.VISIBLE else View.INVISIBLE
            holder.mName.visibility = if (item.isInfo) View.GONE else View.VISIBLE
            holder.mName.text = item.caption
            holder.mDescription.text = item.description
        }

        /**
         * The first parameter is the list kind (1, 2 or 3), not a sort type. For example, kind 2
         * with row Z to A (type 1) sets noteBookSortBy to 1 and logs that row's notebook event.
         */
        private fun setSortType(existingSelectedType:Int, selectedType: Int, noteEvent: String?, noteBookEvent: String?){
            when(existingSelectedType){
                1->{
                    NoteBookBaseApplication.getInstance().userPreferences.noteSortBy = selectedType
                    mSelectedType = selectedType
                    noteEvent?.let { Analytics.logEvent(it) } }
                2->{
                    NoteBookBaseApplication.getInstance().userPreferences.noteBookSortBy = selectedType
                    mSelectedType = selectedType
                    noteBookEvent?.let { Analytics.logEvent(it) }
                }
                3->{
                    NoteBookBaseApplication.getInstance().userPreferences.sharedWithMeSortBy = selectedType
                    mSelectedType = selectedType
                    noteEvent?.let { Analytics.logEvent(it) }
                }
            }
        }

        /**
         * Finds the four child views once, so they are not looked up again on every bind.
         */
        inner class SortOptionViewHolder(var mRootView: View) : RecyclerView.ViewHolder(mRootView) {
            var mName: TextView = mRootView.findViewById(R.id.sortoptions_list_title)
            var mTickIcon: ImageView = mRootView.findViewById(R.id.icn_tick)
            var mFadeView: TextView = mRootView.findViewById(R.id.fadeView)
            var mDescription: TextView = mRootView.findViewById(R.id.description)
        }
    }
}
