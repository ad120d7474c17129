/*
 * Builds a tabbed insert panel whose pages are shape, text and image child fragments. On attach it
 * gets the activity-scoped EditorViewModel, the same instance that ShapeFragment and TextFragment
 * look up, so an insert from any tab reaches one editor. Once the view exists, it fills a state
 * pager adapter with the three pages, hands its own arguments to the image page and links the
 * pager to the tab strip. Tab titles are chosen by position, so the order of the addFragment calls
 * decides each page's label.
 */
package com.zoho.whiteboardeditor.insert

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.zoho.notebook.Whiteboard.R
import com.zoho.whiteboardeditor.model.WhiteBoardActionType
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class InsertFragment : Fragment() {

    internal lateinit var editorViewModel: EditorViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Because the provider is scoped to the activity, this fragment and its pages share one
        // view model.
        editorViewModel = ViewModelProvider(activity!!).get(EditorViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState:
    Bundle?): View? {
        return inflater.inflate(R.layout.fragment_insert, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter uses childFragmentManager, so this fragment, not the activity, owns the
        // pages.
        val formatAdapter =
            FormatAdapter(childFragmentManager)
        val shapeFragment=ShapeFragment()
        val textFragment =TextFragment()
        val imageFragment = ImageFragment()
        // Only the image page receives this fragment's arguments; the shape and text pages get
        // none.
        imageFragment.arguments = arguments
        // This order has to match getPageTitle: index 0 is shape, 1 is text and 2 is image.
        formatAdapter.addFragment(shapeFragment)
        formatAdapter.addFragment(textFragment)
        formatAdapter.addFragment(imageFragment)
        requireView().findViewById<ImageView>(R.id.arrow).setOnClickListener {
            // The arrow does not close anything here; it asks the view model to dismiss the bottom
            // sheet.
            editorViewModel.performAction(WhiteBoardActionType.UiActionType.DismissBottomSheet)
        }

        val viewPager = requireView().findViewById<ViewPager>(R.id.view_pager)
        viewPager.adapter = formatAdapter
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_layout_insert)
        // One tab is created for each adapter page and labelled with getPageTitle.
        tabLayout.setupWithViewPager(viewPager)
    }

    /**
     * It is an inner class so that getPageTitle can call the outer fragment's getString.
     */
    inner class FormatAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {

        private val formatFragmentList: MutableList<Fragment> = ArrayList()

        internal fun addFragment(fragment: Fragment) {
            formatFragmentList.add(fragment)
        }


        override fun getCount(): Int = formatFragmentList.size
        override fun getItem(position: Int) = formatFragmentList[position]
        /**
         * Any page past index 2 would get a null title.
         */
        override fun getPageTitle(position: Int) = when (position) {
            0 -> getString(R.string.shape)
            1 -> getString(R.string.text)
            2 -> getString(R.string.image)
            else -> null
        }

    }

}
