/*
 * Sets the sheet's caption and buttons and passes the filter model, model id and model type to a
 * child ZFilterFragment as arguments. It then shows that fragment in the frame container. Clear
 * reports onClear and Done reports the child fragment's current filter model; both then dismiss
 * the sheet. A null listener only dismisses.
 */
package com.zoho.notebook.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zoho.notebook.R
import com.zoho.notebook.databinding.BottomsheetFilterOptionsBinding
import com.zoho.notebook.nb_core.widgets.BaseBottomSheetDialogFragment
import com.zoho.notebook.nb_data.utils.FilterModel

/**
 * Filter sheet of the notes lists: hosts [ZFilterFragment] with the current filter (and the
 * notebook, group or tag it applies to) and reports the applied filter, or that it was cleared.
 */
class ZFilterBottomSheet @JvmOverloads constructor(
    private val listener: ZFilterBottomSheetListener?,
    private val filterModel: FilterModel?,
    private val modelType: Int = -1,
    private val modelId: Long = -1L
) : BaseBottomSheetDialogFragment() {

    private lateinit var binding: BottomsheetFilterOptionsBinding
    /**
     * One child fragment per sheet; Done reads the filter from this same instance.
     */
    private val filterFragment = ZFilterFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomsheetFilterOptionsBinding.inflate(inflater, container, false)
        binding.caption.setText(R.string.filter_text)
        binding.clear.setText(R.string.clear)
        binding.done.setText(R.string.COM_NOTEBOOK_DONE)
        filterFragment.arguments = Bundle().apply {
            putSerializable("filter", filterModel)
            putLong("modelId", modelId)
            putInt("modelType", modelType)
        }
        // replace rather than add, so a rebuilt view shows a single filter fragment.
        childFragmentManager.beginTransaction().replace(R.id.frame_container, filterFragment).commit()
        binding.clear.setOnClickListener {
            listener?.onClear()
            dismiss()
        }
        binding.done.setOnClickListener {
            listener?.onFiltered(filterFragment.getFilterModel())
            dismiss()
        }
        return binding.root
    }
}
