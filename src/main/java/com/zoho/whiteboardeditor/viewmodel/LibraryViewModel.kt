/*
 * Loads a project's library images and exposes the load status as LiveData. getLibraryImages runs
 * on the IO dispatcher, posts Loading, and then the repository's listener posts Content or Error.
 */
package com.zoho.whiteboardeditor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.whiteboardeditor.LibraryImageResponse
import com.zoho.whiteboardeditor.di.EditorComponentProvider
import com.zoho.whiteboardeditor.domain.EditorRepository
import com.zoho.whiteboardeditor.util.LCE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LibraryViewModel: ViewModel() {
    private val libraryLiveData = MutableLiveData<LibraryImagesState>()
    fun getLibraryImages(projectId: String){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val value = libraryLiveData.value
                // A fetch starts only when nothing has been posted yet or the state is YetToFetch,
                // so Loading, Content and Error all block a second request, and a failed load is
                // not retried.
                if(value == null || value.libraryImages is LCE.YetToFetch){
                    val editorRepository: EditorRepository = EditorComponentProvider.editorComponent().editorRepository
                    // postValue is needed because this code runs on an IO thread, not the main
                    // thread.
                    libraryLiveData.postValue(LibraryImagesState(LCE.Loading))
                    editorRepository
                        .getLibraryImages(
                            projectId, object : LibraryListener{
                                override fun onFailure() {
                                    libraryLiveData.postValue(LibraryImagesState(LCE.Error("error")))
                                }

                                override fun onSuccess(response: List<LibraryImageResponse>) {
                                    libraryLiveData.postValue(LibraryImagesState(LCE.Content(response)))
                                }

                            })
                }
            }catch (excep:Exception) {
                // A thrown exception ends in the same Error state as a listener failure.
                libraryLiveData.postValue(LibraryImagesState(LCE.Error("error")))
            }
        }
    }

    fun libraryImagesLiveData(): LiveData<LibraryImagesState> = libraryLiveData
}
