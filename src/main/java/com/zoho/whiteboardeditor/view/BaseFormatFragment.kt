package com.zoho.whiteboardeditor.view

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.zoho.whiteboardeditor.util.ShapeSelectionUiModel
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * [BaseFormatFragment] handles the common functionality of the format fragments.
 * [shapeSelectionUiModel] holds the current selection shape data.
 * [subscriptionsWithViews] holds the related subscription based on view for the life cycle of view.
 * [editorViewModel] we're getting editor viewmodel for the fragment.
 * [onStart] add observer to viewModel.
 * [onShapeSelectionChanged] on override to listen selection shape update from viewModel.
 */
@ExperimentalCoroutinesApi
abstract class BaseFormatFragment : Fragment() {
    internal var shapeSelectionUiModel = ShapeSelectionUiModel()
    internal var subscriptionsWithViews = CompositeDisposable()
    internal lateinit var editorViewModel: EditorViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is scoped to the activity, so every format fragment in that activity
        // shares one EditorViewModel; attaching without an activity throws.
        editorViewModel = ViewModelProvider(activity!!).get(EditorViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        // Observing with viewLifecycleOwner stops the updates when the view is destroyed.
        editorViewModel.shapeSelectioStream.removeObservers(viewLifecycleOwner)
        editorViewModel.shapeSelectioStream.observe(viewLifecycleOwner) {
            // The stored model is replaced only when the set of selected shape entries differs, so
            // an equal update keeps the current object.
            if (shapeSelectionUiModel.shapeObjects.entries != it.shapeObjects.entries) {
                shapeSelectionUiModel = it
            }
            // An empty selection is never passed to onShapeSelectionChanged, so subclasses only
            // see a non-empty selection.
            if (it.shapeObjects.isNotEmpty()) {
                onShapeSelectionChanged(it)
            }
        }
    }

    /**
     * [onShapeSelectionChanged] method on override to listen selection shape update.
     *
     * @param shapeSelectionUiModel [ShapeSelectionUiModel] it hold the latest selected shape.
     */
    internal abstract fun onShapeSelectionChanged(shapeSelectionUiModel: ShapeSelectionUiModel)
}
