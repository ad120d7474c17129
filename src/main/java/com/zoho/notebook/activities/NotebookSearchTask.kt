/*
 * Runs a notebook search off the main thread and pushes the results into the selection activity's
 * list. When the query has more than two characters, it is first saved at the front of the
 * newline-joined recent-search list in user preferences, which holds at most ten entries. A blank
 * query loads every notebook, with an all-notebooks entry first when the screen was opened from
 * search. Any other query collects up to twenty matching notebooks and then the matching groups.
 * onPostExecute replaces the activity's shared mMixedModels and shows either the list or the
 * no-result caption.
 */
package com.zoho.notebook.activities

import android.os.AsyncTask
import android.text.TextUtils
import android.view.View
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.models.zn.MixedModel
import com.zoho.notebook.nb_data.zusermodel.ZNotebook

class NotebookSearchTask (private val searchText: String, private val owner: ZNoteBookSelectionActivity) : AsyncTask<Void, Void, ArrayList<MixedModel>>() {

    override fun doInBackground(vararg params: Void): ArrayList<MixedModel> {
        if(!TextUtils.isEmpty(searchText)){
            // Queries of one or two characters still run the search below but are not recorded as
            // recent searches.
            if(searchText.length > 2){
                val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
                val query = searchText
                val searchList = arrayListOf<String>()
                val queries = userPreferences.recentSearches
                if(queries != null && queries.isNotEmpty()){
                    val previousQuery = queries.split("\n")
                    searchList.addAll(previousQuery)
                }
                // If the list is full at ten and the query is new, the last (oldest) entry is
                // dropped so the insert keeps ten. If the query is already listed, the remove
                // below makes room instead, so it moves to the front without duplication.
                if(searchList.size == 10 && !searchList.contains(query)){
                    searchList.removeAt(9)
                }
                searchList.remove(query)
                searchList.add(0, query)
                val queryString = TextUtils.join("\n", searchList)
                userPreferences.recentSearches = queryString
            }
        }

        val nb = ArrayList<MixedModel>()
        if (searchText.isBlank()) {
            val arrList = owner.getNoteDataHelper().allNotebooks
            arrList.convertToMixedModel(nb, true)
            if(owner.isComeFromSearch){
                // An extra entry with id -1, titled with the all-notebooks string, goes at index 0
                // ahead of the real notebooks.
                val allReplaceNotebook = ZNotebook()
                allReplaceNotebook.setId(-1)
                allReplaceNotebook.title = owner.resources.getString(R.string.all_Notebooks)
                val model = MixedModel()
                model.modelObj = allReplaceNotebook
                model.title = allReplaceNotebook.title
                nb.add(0,model)
            }
        } else {
            // Search results are limited to 20 notebooks
            val arrList = owner.getNoteDataHelper().getAllNotebooks(searchText, 20)
            arrList.convertToMixedModel(nb, true)
            val arrLst = owner.getNoteDataHelper().searchGroupByQuery(searchText)
            val zNoteDataHelper = owner.getZNoteDataHelper()
            arrLst.convertToMixedModel(zNoteDataHelper, nb)
        }
        return nb
    }

    override fun onPostExecute(result: ArrayList<MixedModel>?) {
        super.onPostExecute(result)
        // The activity may be closing by the time the task completes, so its views and list are
        // left alone.
        if(owner.isDestroyed || owner.isFinishing) return
        owner.mMixedModels.clear()
        if (result != null) {
            owner.mMixedModels.addAll(result)
        }
        if (owner.mMixedModels.isNotEmpty()) {
            // Clearing the field makes getNoteBookAdapter build a new adapter over the refilled
            // mMixedModels.
            owner.mNoteBookListAdapter = null
            owner.mNoteBookListView?.adapter = owner.getNoteBookAdapter()
            owner.mNoteBookListView?.visibility = View.VISIBLE
            owner.mNoResultFoundView?.visibility = View.GONE
        } else {
            owner.mNoteBookListView?.visibility = View.GONE
            if (!searchText.isBlank()) {
                owner.mNoResultFoundView?.visibility = View.VISIBLE
                owner.showNoResult(searchText)
            } else
                owner.mNoResultFoundView?.visibility = View.GONE
        }
    }
}
