/*
 * Hosts image formatting in a two-page tabbed ViewPager: page 0 is a PictureFormatFragment and
 * page 1 an ImageStrokeFragment, which is given this fragment's arguments. The EditorViewModel is
 * fetched from the activity in onAttach, before any view exists, and the arrow button uses it to
 * dismiss the bottom sheet.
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
class ImageFormatFragment : Fragment() {

    internal lateinit var editorViewModel: EditorViewModel

    /**
     * Requires an attached activity, since activity!! throws otherwise; the lateinit field is set
     * only here, so it must not be read before attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        editorViewModel =
            activity!!.let { ViewModelProvider(it).get(EditorViewModel::class.java) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_format, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pages are added in the order that getPageTitle assumes; swapping the addFragment calls
        // would mislabel the tabs.
        val adapter = ImageAdapter(childFragmentManager)
        val strokeFragment = ImageStrokeFragment()
        adapter.addFragment(PictureFormatFragment())
        adapter.addFragment(strokeFragment)

        // Hands this fragment's arguments on to the stroke page before the pager creates its view.
        strokeFragment.arguments = arguments
        val viewPager: ViewPager = requireView().findViewById(R.id.view_pager)
        requireView().findViewById<ImageView>(R.id.arrow)
            .setOnClickListener {
                editorViewModel.performAction(
                    WhiteBoardActionType.UiActionType.DismissBottomSheet
                )
            }
        viewPager.adapter = adapter
        // setupWithViewPager builds one tab per adapter page and takes each label from
        // getPageTitle.
        requireView().findViewById<TabLayout>(R.id.tab_layout_format).setupWithViewPager(viewPager)
    }

    inner class ImageAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {

        /**
         * getItem returns the stored instance for each position, so page count and order are fixed
         * by the addFragment calls.
         */
        private val formatFragmentList: ArrayList<Fragment> = ArrayList()

        internal fun addFragment(fragment: Fragment) {
            this.formatFragmentList.add(fragment)
        }

        override fun getItem(position: Int): Fragment {
            return formatFragmentList[position]
        }

        override fun getCount(): Int {
            return formatFragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Positions past 1 get no title.
            return when (position) {
                0 -> getString(R.string.image)
                1 -> getString(R.string.stroke)
                else -> null
            }
        }
    }
}
