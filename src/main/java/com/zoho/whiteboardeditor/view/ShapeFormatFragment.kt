/*
 * Hosts the shape format bottom sheet, paging three child fragments for fill, stroke and text
 * formatting in a ViewPager with matching tabs. An arrow button asks the shared editorViewModel to
 * dismiss the sheet. The view model is fetched from the activity in onAttach, so it is the same
 * instance the activity's other fragments get from ViewModelProvider.
 */
package com.zoho.whiteboardeditor.view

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
class ShapeFormatFragment : Fragment() {


    /**
     * Set in onAttach, so reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var editorViewModel: EditorViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        editorViewModel = ViewModelProvider(activity!!).get(EditorViewModel::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_format, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Uses childFragmentManager so the pages are nested under this fragment. Pages appear in
        // the order they are added, and getPageTitle assumes the order fill, stroke, text.
        val adapter = InsertAdapter(childFragmentManager)
        val fillFragment = FillFragment()
        val strokeFragment = StrokeShapeFragment()
        val textFormatFragment = TextFormatFragment()
        adapter.addFragment(fillFragment)
        adapter.addFragment(strokeFragment)
        adapter.addFragment(textFormatFragment)

        // All three children receive the same Bundle instance that holds this fragment's
        // arguments.
        fillFragment.arguments = arguments
        strokeFragment.arguments = arguments
        textFormatFragment.arguments = arguments

        val viewPager: ViewPager = requireView().findViewById(R.id.view_pager)

        view.findViewById<ImageView>(R.id.arrow).setOnClickListener {
            editorViewModel.performAction(WhiteBoardActionType.UiActionType.DismissBottomSheet)
        }
        viewPager.adapter = adapter
        // setupWithViewPager builds the tabs from the adapter's count and page titles.
        view.findViewById<TabLayout>(R.id.tab_layout_format).setupWithViewPager(viewPager)
    }


    /**
     * Serves fragments created up front instead of creating them in getItem.
     * BEHAVIOR_SET_USER_VISIBLE_HINT makes the pager report page visibility through
     * setUserVisibleHint.
     */
    inner class InsertAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT)

    {
        private val formatFragmentList: ArrayList<Fragment> = ArrayList()

        internal fun addFragment(fragment: Fragment) {
            formatFragmentList.add(fragment)
        }

        override fun getCount(): Int {
            return formatFragmentList.size
        }

        override fun getItem(position: Int): Fragment {

            return formatFragmentList[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Positions beyond the three known pages get a null title.
            return when (position) {
                0 -> getString(R.string.fill)
                1 -> getString(R.string.stroke)
                2 -> getString(R.string.text)
                else -> null
            }
        }
    }


}
