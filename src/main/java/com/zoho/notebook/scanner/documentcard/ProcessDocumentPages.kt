/*
 * Adds the pages returned in an Intent to the open document note. It first adds up the sizes of
 * the returned image files and, for a note shared with the user, stops with a toast if the note
 * would go over its allowed size. Each file that exists is then saved as an original plus a linked
 * document resource, the note is saved again, and OCR is started for that page. The collected
 * resources are finally passed to the fragment on the main thread.
 */
package com.zoho.notebook.scanner.documentcard

import android.content.Intent
import android.widget.Toast

import com.zoho.notebook.R
import com.zoho.notebook.nb_data.helper.computeNoteSize
import com.zoho.notebook.nb_data.zusermodel.ZResource

import java.io.File
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.processDocumentPages(fragment: DocumentFragment, data: Intent?) {
    data?.let {
        val downloadedImagesResourceList = ArrayList<ZResource>()
        val src: List<String>? = it.getStringArrayListExtra("photoCardImagePaths")
        // New pages get consecutive order values, starting at the order of the page now shown;
        // with current order 3, two saved pages get orders 3 and 4.
        var counter = fragment.mDocumentResources[fragment.mBinding.documentList.currentItem].order
        // Maps each returned document image path to the path of its original image, which is saved
        // below as the original resource.
        val documentVsOriginalPath = ( it.extras!!.getSerializable("documentPaths") as HashMap<String, String>? )

        //check note size limit before adding document
        var imageFileTotalSize: Float = 0f
        if (src != null && src.size > 0) {
            for (path in src) {
                val photoFile = File(path)
                if (photoFile.exists()) {
                    imageFileTotalSize += photoFile.length().toFloat()
                }
            }
        }

        var allowedNoteCardSize = fragment.paidFrameworkUtils.getAllowedNoteCardSize(fragment.mZNote!!)
        var usedCardSize = fragment.zNoteDataHelper.computeNoteSize(fragment.mZNote!!)
        var isPeople = fragment.zPrivateShareDataHelper.isSharedWithMe(fragment.mZNote!!.id, 1)
        // The size limit is checked only when isSharedWithMe returns true. Example: 2,000,000 used
        // plus 1,000,000 new against 2,500,000 allowed shows the toast and adds no pages.
        if (isPeople && imageFileTotalSize + usedCardSize > allowedNoteCardSize) {
            Toast.makeText(fragment.mActivity, R.string.note_size_exceeded, Toast.LENGTH_SHORT).show()
            return
        }

        if (src != null && src.size > 0) {
            for (path in src) {
                val photoFile = File(path)
                if (photoFile.exists()) {
                    val original = File(documentVsOriginalPath?.get(path))
                    val resource: ZResource = fragment.mDataHelper.saveOriginalResource(fragment.mZNote, counter, original, false)
                    val newResource = fragment.mDataHelper.saveDocumentResource(fragment.mZNote, counter, photoFile, false, resource.id)
                    fragment.isUpdated = true
                    if (newResource != null) {
                        if (fragment.mDocumentResources.isNotEmpty()) {
                            fragment.zNoteDataHelper.setImageResource(fragment.mZNote, fragment.mDocumentResources.first())
                        }
                        fragment.mZNote?.lastModifiedDate = Date()
                        fragment.setNoteGroupLastModifiedDate(fragment.mZNote)
                        fragment.zNoteDataHelper?.saveNote(fragment.mZNote)
                        // OCR runs in its own main-thread scope, independent of this one
                        CoroutineScope(Dispatchers.Main).launch {
                            fragment.generateOCR(newResource, false)
                        }
                        downloadedImagesResourceList.add(newResource)
                        // The counter goes up only when a document resource was created, so a file
                        // that is skipped or fails leaves no gap in the order.
                        counter++
                    }
                }
            }
        }
        // This runs even when no page was saved, and in that case an empty list is passed.
        launch(Dispatchers.Main) {
            fragment.addPagesToDocument(downloadedImagesResourceList)
            fragment.isUpdated = true
        }
    }
}
