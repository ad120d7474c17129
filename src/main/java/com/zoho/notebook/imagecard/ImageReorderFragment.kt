/*
 * Fragment that fills a drag-to-reorder grid from the "selectedList" argument and hands that list
 * back to the activity. The adapter is built on the fragment's own list, and ItemTouchHelper
 * drives moves through a SimpleItemTouchHelperCallback around the adapter. So the list sent back
 * is in whatever order the adapter left it.
 */
package com.zoho.notebook.imagecard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.zoho.notebook.databinding.ImageReorderFragmentBinding
import com.zoho.notebook.helper.bottombar.SimpleItemTouchHelperCallback
import com.zoho.notebook.interfaces.BottomMenuListener
import com.zoho.notebook.nb_core.utils.DisplayUtils

/**
 * Shows the images of a photo card in a grid where they are dragged into a new order. Back returns
 * the list as "reorderList"; moved images are flagged modified.
 */
class ImageReorderFragment : Fragment(), BottomMenuListener {

    private lateinit var mBinding: ImageReorderFragmentBinding
    /**
     * Stays empty when the argument is absent or not an ArrayList, so the grid shows nothing and
     * Back returns an empty list.
     */
    private var imageList: ArrayList<PhotoCardImageModel> = ArrayList()
    private var mImageReorderAdapter: ImageReorderAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ImageReorderFragmentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (arguments?.get("selectedList") as? ArrayList<PhotoCardImageModel>)?.let { imageList = it }
        val activity = requireActivity()
        // The column count comes from DisplayUtils with the activity and its multi-window state,
        // so the grid fits the current window.
        val columnCount = DisplayUtils.getColumnCountForImageCard(activity, activity.isInMultiWindowMode)
        val gridLayoutManager = GridLayoutManager(activity, columnCount)
        val adapter = ImageReorderAdapter(activity, imageList, this, mBinding.reorderRecyclerView)
        mImageReorderAdapter = adapter
        val itemTouchHelper = ItemTouchHelper(SimpleItemTouchHelperCallback(adapter))
        mBinding.reorderRecyclerView.layoutManager = gridLayoutManager
        mBinding.reorderRecyclerView.adapter = adapter
        // The span count is read back from the layout manager, so the decoration splits the 50 px
        // spacing over the same number of columns.
        mBinding.reorderRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(gridLayoutManager.spanCount, 50, true)
        )
        itemTouchHelper.attachToRecyclerView(mBinding.reorderRecyclerView)
        adapter.setItemTouchHelper(itemTouchHelper)
    }

    fun onBackPressed() {
        val data = Intent()
        data.putExtra("reorderList", imageList)
        // The result is set before finish so the caller receives RESULT_OK with the list, even
        // when nothing was moved.
        requireActivity().setResult(Activity.RESULT_OK, data)
        requireActivity().finish()
    }

    override fun onItemSelected(noteTemplate: Any?) {
    }

    override fun onReordered(isReordered: Boolean) {
    }
}
