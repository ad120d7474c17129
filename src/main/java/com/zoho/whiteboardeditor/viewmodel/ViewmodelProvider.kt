package com.zoho.whiteboardeditor.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zoho.whiteboardeditor.di.EditorComponentProvider
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Makes the editor's view model with the repository of the editor's component.
 */
@ExperimentalCoroutinesApi
class ViewmodelProvider : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        EditorViewModel(EditorComponentProvider.editorComponent().editorRepository) as T
}
