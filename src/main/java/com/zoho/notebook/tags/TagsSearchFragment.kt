/*
 * Shows a searchable list of tags and opens a tag's group screen when it is tapped. onViewCreated
 * installs a toolbar with a search field and reads the select-mode arguments. Every text change
 * then calls refreshSearch, which loads matching or all tags on an IO coroutine and passes them to
 * populateTagList on the main thread. populateTagList builds the adapter once and later only swaps
 * its data, switching between the list and the empty view. Selected ids are kept in
 * mMultiSelectTagIds, which is passed to the adapter and updated through onMultiSelect.
 */
package com.zoho.notebook.tags

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.notebook.R
import com.zoho.notebook.databinding.FragmentTagsSearchBinding
import com.zoho.notebook.fragments.BaseFragment
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.utils.ThemeUtils
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class TagsSearchFragment : BaseFragment(), TagsListAdapter.TagListener {

    /**
     * Stays null until the first populateTagList, which uses that null to decide between building
     * the list and only replacing its data.
     */
    private var mTagsAdapter: TagsListAdapter? = null
    private var mSearch: CustomEditText? = null
    private var isSelectMode = false
    /**
     * Replaced by the "multiselectTags" argument in onViewCreated, which runs before
     * onActivityCreated triggers the first load, so the adapter is built with that list.
     */
    private var mMultiSelectTagIds = ArrayList<Long>()
    /**
     * Kept so refreshSearch can cancel the previous search before starting a new one.
     */
    private var mSearchJob: Job? = null

    private lateinit var binding: FragmentTagsSearchBinding

    private fun hideNoTagsView() {
        binding.noTagsView.visibility = View.GONE
        binding.searchContainer.visibility = View.VISIBLE
    }

    /**
     * A null list is treated like an empty one: the adapter gets an empty list and the no-tags
     * view replaces the search container.
     */
    private fun populateTagList(tagList: ArrayList<ZTag>?) {
        if (mTagsAdapter == null) {
            mTagsAdapter = TagsListAdapter(requireContext(), tagList ?: ArrayList(), isSelectMode, mMultiSelectTagIds).also {
                it.tagListener = this
            }

            val layoutManager = LinearLayoutManager(requireContext())
            binding.searchList.apply {
                this.layoutManager = layoutManager
                adapter = mTagsAdapter
            }
        } else {
            // isSelectMode is passed again so a reload uses the current mode.
            mTagsAdapter?.setTagsList(tagList ?: ArrayList(), isSelectMode = isSelectMode)
        }
        if (tagList != null && tagList.isNotEmpty()) {
            hideNoTagsView()
        } else {
            showNoTagsView()
        }
    }

    private fun setActionbar(v: View) {
        val toolbar: Toolbar = v.findViewById<View>(R.id.tags_tool_bar) as Toolbar
        val activity = mActivity as AppCompatActivity
        activity.setSupportActionBar(toolbar)
        val actionBar = activity.supportActionBar
        // Throws if setSupportActionBar left the activity without an action bar.
        actionBar!!.setCustomView(R.layout.actionbar_search)
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.elevation = 0f
        val searchText = actionBar.customView.findViewById<View>(R.id.search_txt) as CustomEditText
        mSearch = searchText
        searchText.hint = context?.getString(R.string.tags_search_hint)
        // Every edit starts a new search, including clearSearch emptying the field, which becomes
        // refreshSearch("") and reloads all tags.
        mSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                refreshSearch(charSequence.toString())
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        mSearch?.requestFocus()
        mSearch?.postDelayed(Runnable { KeyBoardUtil.showSoftKeyboard(context, mSearch) }, 100)
    }

    private fun showNoTagsView() {
        binding.noTagsView.visibility = View.VISIBLE
        binding.searchContainer.visibility = View.GONE
    }

    /**
     * On a field with text, the first call clears it and so shows all tags again. A call on an
     * empty field closes the activity.
     */
    fun clearSearch() {
        if (mSearch?.text.toString().isEmpty()) {
            mActivity.finish()
        } else {
            mSearch?.text?.clear()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        refreshSearch("")
    }

    fun onBackPress() {
        mActivity?.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val themedContext = if (ThemeUtils.isDarkMode()) {
            ContextThemeWrapper(context, R.style.AppTheme_Dark)
        } else {
            ContextThemeWrapper(context, R.style.AppTheme)
        }
        // The inflater is cloned with the themed context so the inflated views use the dark or
        // light app theme that ThemeUtils.isDarkMode selects.
        binding = FragmentTagsSearchBinding.inflate(inflater.cloneInContext(themedContext), container, false)
        return binding.root
    }

    /**
     * Keeps ids unique: selecting the same tag twice adds it once, and deselecting removes it by
     * value.
     */
    override fun onMultiSelect(tagId: Long, isSelected: Boolean) {
        if (isSelected) {
            if (!mMultiSelectTagIds.contains(tagId)) {
                mMultiSelectTagIds.add(tagId)
            }
        } else {
            mMultiSelectTagIds.remove(tagId)
        }
    }

    override fun onTagClick(tagId: Long) {
        val intent = Intent(mActivity, TagGroupActivity::class.java)
        intent.putExtra("tagId", tagId)
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionbar(view)
        // Missing arguments or a missing key both give false.
        isSelectMode = arguments?.getBoolean("isSelectMode", false) ?: false
        if (isSelectMode) {
            // The list is taken only when the argument is an ArrayList. Otherwise the empty list
            // created with the field stays.
            if (arguments?.getSerializable("multiselectTags") is ArrayList<*>) {
                mMultiSelectTagIds = (if(arguments != null) arguments?.getSerializable("multiselectTags") else null) as ArrayList<Long>
            }
        }
    }

    /**
     * Runs on every keystroke and once with an empty pattern on start. An empty pattern loads all
     * tags and any other text runs a search. Each call cancels the coroutine of the previous call,
     * so the results of an earlier call do not overwrite a later one.
     */
    fun refreshSearch(pattern: String) {
        mSearchJob?.cancel()
        // GlobalScope is not tied to the fragment's lifecycle, so the result can arrive after the
        // fragment is detached.
        mSearchJob = GlobalScope.launch(Dispatchers.IO) {
            val tagList = if (pattern.isNotEmpty()) {
                zNoteDataHelper.getSearchedTags(pattern)
            } else {
                zNoteDataHelper.allTags
            }

            // The results are copied into a new ArrayList, the type populateTagList takes, in the
            // order returned.
            val sortedTagList = ArrayList<ZTag>()
            sortedTagList.addAll(tagList)

            launch(Dispatchers.Main) {
                // Skips the update when the fragment is no longer added, because populateTagList
                // calls requireContext and uses the view binding.
                if (isAdded) populateTagList(sortedTagList)
            }
        }
    }

    /**
     * Both search association callbacks are no-ops here.
     */
    override fun onAssociateFromSearch(tagId: Long, tagLabel: String) {}

    override fun onDissociateFromSearch(tagId: Long, tagLabel: String) {}

}
