/*
 * Shows one file attachment of a note version inside a frame: an image, an animated GIF, a PDF
 * rendered in a web view, or, for any other type, a card with the file name, size and a
 * tap-to-view control. The caller builds the layout with the note and then calls setVersionContent
 * with the version data. That method either reads a local path (guest accounts) or downloads the
 * version's file. showViewBasedOnResource then picks the visible child from the mime type of the
 * note's first resource. The loading callbacks bracket each download. The tap handler later reuses
 * the stored TempNote, and any path written into it, to open the file in the video screen or in an
 * external viewer.
 */
package com.zoho.notebook.versions

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView.ScaleType
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.obvotec.util.temp.APIUtil
import com.obvotec.viewmodel.ZSyncVM
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.databinding.FileNoteLayoutBinding
import com.zoho.notebook.editor.isGuestAccount
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.ResourceDetail
import com.zoho.notebook.nb_core.models.TempNote
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.pdfpreview.PdfPreviewListener
import com.zoho.notebook.pdfpreview.PdfPreviewWebHelper
import com.zoho.notebook.utils.DynamicModuleManager
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.utils.filecard.FileCardUtils
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Holds no version data until setVersionContent runs; the constructor only inflates the view,
 * takes the note's first resource and wires the tap handler.
 */
class FileNoteLayout(private val mActivity: FragmentActivity, private val mZNote: ZNote, private val zSyncVM: ZSyncVM, val fileNoteLayoutListener: FileNoteLayoutListener) : FrameLayout(mActivity) {

    private var isDarkMode: Boolean = false
    private var contextThemeWrapper: ContextThemeWrapper? = null
    internal lateinit var binding: FileNoteLayoutBinding
    private var fileNoteLayoutContainer: View? = null
    /**
     * Set by setVersionContent; until then a tap does nothing. Download callbacks may overwrite
     * its resource path so a later tap opens the downloaded copy.
     */
    private var localTempNote: TempNote? = null

    /**
     * First entry of the note's resources, or null when the note has none. Every mime-type branch
     * in this class reads this field rather than the TempNote's own resource detail.
     */
    internal var resource: ZResource? = null
    private var zNoteDataHelper: ZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()

    init {
        isDarkMode = ThemeUtils.isDarkMode()
        contextThemeWrapper = if (isDarkMode)
            ContextThemeWrapper(mActivity, R.style.AppTheme_Dark)
        else
            ContextThemeWrapper(mActivity, R.style.AppTheme)

        // Inflated without a parent and attached with addView below, so the binding's root becomes
        // this frame's only child.
        binding = FileNoteLayoutBinding.inflate(getLayoutInflater(), null, false)
        fileNoteLayoutContainer = binding.root
        if (mZNote.resources.isNotEmpty())
            resource = mZNote.resources[0]

        if (fileNoteLayoutContainer != null) {
            addView(fileNoteLayoutContainer)

            // Only the generic file card makes this control visible. Videos go to the video
            // screen; everything else goes to an external viewer by content URI.
            binding.tapToView.setOnClickListener {
                if (localTempNote != null) {
                    if(ZResource.isVideo(resource?.mimeType)){
                        // The path is forced non-null here, so a video resource with no path
                        // throws on tap; a missing title is passed as empty.
                        val videoPath = resource?.path!!
                        val noteTitle = localTempNote?.title ?: ""
                        openVideoFile(videoPath, noteTitle)
                    }else{
                        openFile(localTempNote)
                    }
                }
            }
        }
    }

    private fun getLayoutInflater(): LayoutInflater {
        return LayoutInflater.from(this.context)
    }

    private fun hidePageNumber() {
        binding.pageNumber.visibility = GONE
    }

    /**
     * Resets the page count and hides the page label before loading, so a previous document's
     * number is not shown; the label reappears only once the preview reports a visible page. Load
     * errors reported by the helper are logged with a pdf_preview prefix, and exceptions thrown
     * while starting the load are caught and logged.
     */
    private fun initializePdfFile(path: String) {
        // Returns quietly when the binding has no PDF view.
        val webView = binding.pdfView ?: return
        pdfTotalPages = 0
        hidePageNumber()
        try {
            PdfPreviewWebHelper.loadPdfInWebView(
                webView,
                File(path),
                object : PdfPreviewListener {
                    override fun onDocumentLoaded(totalPages: Int) {
                        pdfTotalPages = totalPages
                    }

                    override fun onVisiblePage(pageOneBased: Int, totalPages: Int) {
                        pdfTotalPages = totalPages
                        showPageNumberOneBased(pageOneBased)
                    }

                    override fun onLoadError(message: String?) {
                        Log.logException(IllegalStateException("pdf_preview:" + (message ?: "unknown")))
                    }
                },
                ThemeUtils.isDarkMode(),
            )
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    /**
     * Needs a TempNote with a non-empty resource path; otherwise nothing happens. The file is
     * shared as a content URI from the provider whose authority is the notebook_provider string,
     * and the TempNote's own mime type selects the handling app.
     */
    private fun openFile(tempNote: TempNote?) {
        if (tempNote?.resourceDetail != null && !TextUtils.isEmpty(tempNote.resourceDetail.path)) {
            val uriForFile = FileProvider.getUriForFile(mActivity, mActivity.resources.getString(R.string.notebook_provider), File(tempNote.resourceDetail.path))
            if (uriForFile != null) {
                FileCardUtils.openFileFromPath(mActivity, uriForFile, tempNote.resourceDetail.mimeType)
            }
        }
    }


    /**
     * When the module named videocard is missing, this requests its install and calls itself again
     * on completion, so the second pass takes the installed branch. An install error with a
     * message shows it as a toast and falls back to openFile; an empty message ends silently.
     */
    private fun openVideoFile(videoPath: String, noteTitle : String){
        val dynamicModuleManager = DynamicModuleManager(mActivity)
        if (!dynamicModuleManager.isModuleInstalled("videocard")) {

            dynamicModuleManager.installModule("videocard", object :
                DynamicModuleManager.ModuleInstallationListener {
                override fun onComplete() {
                    openVideoFile(videoPath, noteTitle)
                }

                override fun onError(msg: String) {
                    if (!TextUtils.isEmpty(msg)){
                        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show()
                        openFile(localTempNote)
                    }
                }
            }, false)

        }else {
            try {
                // The video screen is looked up by class name at run time. If the class cannot be
                // loaded, the error is logged and nothing opens.
                val c = Class.forName("com.zoho.notebook.videocard.VideoActivity")
                val intent = Intent(mActivity, c)
                val bundle = Bundle()
                bundle.putString("filePath", videoPath)
                bundle.putBoolean("isVersions", true)
                bundle.putString("title", noteTitle)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtras(bundle)
                mActivity.startActivity(intent)
            } catch (e: ClassNotFoundException) {
                Log.logException(e)
            }
        }

    }

    /**
     * Total pages of the loaded PDF as last reported by the preview. Zero means no document has
     * reported yet, which keeps the page label hidden.
     */
    private var pdfTotalPages = 0

    /**
     * Ignores reports that arrive before the total is known or that give a page below 1. Otherwise
     * it shows the label; for example, page 3 of a 10-page file reads "3 of 10".
     */
    private fun showPageNumberOneBased(pageOneBased: Int) {
        if (pdfTotalPages <= 0 || pageOneBased < 1) {
            return
        }
        if (binding.pageNumber.visibility == GONE) {
            binding.pageNumber.visibility = VISIBLE
        }
        binding.pageNumber.text = String.format("%d of %d", pageOneBased, pdfTotalPages)
    }

    /**
     * Clears the document held by the PDF web view when this layout leaves the window, guarded so
     * it never reads an unset binding.
     */
    override fun onDetachedFromWindow() {
        if (::binding.isInitialized) {
            PdfPreviewWebHelper.clearDocument(binding.pdfView)
        }
        super.onDetachedFromWindow()
    }

    /**
     * Stores the TempNote for the tap handler, sets the title, then loads the file. Guest accounts
     * use the existing local path and never fire the loading callbacks. Other accounts call
     * onShowLoading and then fetch the file: images and GIFs by remote id, other types by version
     * string. When the version string is empty, they use the note's own first resource path
     * instead.
     */
    fun setVersionContent(tempNote: TempNote) {
        localTempNote = tempNote
        binding.noteTitle.text = tempNote.title
        // The title is only ever hidden here, for null, empty or any casing of untitled; nothing
        // in this class shows it again.
        if (tempNote.title.isNullOrEmpty() || tempNote.title.equals("untitled", true)) {
            binding.noteTitle.visibility = View.GONE
        }

        if(tempNote.resourceDetail != null) {
            // The file is already stored locally in this mode, so no download is needed
            if (isGuestAccount()) {
                // If the local file is missing, no content view is chosen and the layout keeps its
                // inflated visibility.
                if (!tempNote?.resourceDetail!!.path.isNullOrEmpty() && File(tempNote.resourceDetail!!.path).exists()) {
                    if (ZResource.isPdf(resource?.mimeType)) {
                        initializePdfFile(tempNote.resourceDetail!!.path)
                    } else if (ZResource.isImage(resource?.mimeType)) {
                        binding.imageFile.scaleType = ScaleType.CENTER_INSIDE
                        ImageCacheUtils.loadImage(tempNote.resourceDetail!!.path, binding.imageFile, false)
                    } else if (ZResource.isGif(resource?.mimeType)) {
                        try {
                            binding.gifView.setBytes(StorageUtils.getInstance().getFileFromPath(tempNote.resourceDetail!!.path))
                            // Animation starts half a second after the bytes are set. If reading
                            // the file fails, the error is logged and the GIF view is still made
                            // visible below.
                            Handler().postDelayed({ binding.gifView.startAnimation() }, 500)
                        } catch (e: Exception) {
                            Log.logException(e)
                        }
                    }
                    showViewBasedOnResource()
                }
            } else {
                fileNoteLayoutListener.onShowLoading()

                // The view is switched only after the downloaded file is found on disk, so a
                // failed or empty download leaves the views as inflated.
                if (ZResource.isGif(resource?.mimeType) || ZResource.isImage(resource?.mimeType)) {
                    APIUtil(mActivity, zNoteDataHelper).downloadResourceForVersionNote(tempNote.resourceDetail!!.remoteId, tempNote.type, object : APIUtil.APIUtilAdapter() {
                        override fun onVersionResourceDownload(resourceDetail: ResourceDetail) {
                            super.onVersionResourceDownload(resourceDetail)
                            fileNoteLayoutListener.onHideLoading()
                            if (!resourceDetail.path.isNullOrEmpty() && File(resourceDetail.path).exists()) {
                                if (ZResource.isImage(resource?.mimeType)) {
                                    binding.imageFile.scaleType = ScaleType.CENTER_INSIDE
                                    ImageCacheUtils.loadImage(resourceDetail.path, binding.imageFile, false)
                                } else if (ZResource.isGif(resource?.mimeType)) {
                                    try {
                                        binding.gifView.setBytes(StorageUtils.getInstance().getFileFromPath(resourceDetail.path))
                                        Handler().postDelayed({ binding.gifView.startAnimation() }, 500)
                                    } catch (e: Exception) {
                                        Log.logException(e)
                                    }
                                }
                                showViewBasedOnResource()
                            }
                        }

                        override fun onFailure(code: Int) {
                            super.onFailure(code)
                            fileNoteLayoutListener.onHideLoading()
                        }
                    })
                } else {

                    // An empty version string skips the download and falls back to the note's
                    // current local file.
                    if (!tempNote.resourceDetail!!.version.isNullOrEmpty()) {
                        APIUtil(mActivity, zNoteDataHelper).downloadResourceVersion(resource!!, tempNote.resourceDetail!!.version, tempNote.type, object : APIUtil.APIUtilAdapter() {
                            override fun onVersionResourceDownload(resourceDetail: ResourceDetail) {
                                super.onVersionResourceDownload(resourceDetail)
                                fileNoteLayoutListener.onHideLoading()
                                // Here the view is switched before the path check, so a non-PDF
                                // type shows the file card even if the downloaded file is absent.
                                showViewBasedOnResource()

                                if (!resourceDetail.path.isNullOrEmpty() && File(resourceDetail.path).exists()) {
                                    if (ZResource.isPdf(resource?.mimeType)) {
                                        initializePdfFile(resourceDetail.path)
                                    } else {
                                        // Non-PDF files are not rendered here. Their downloaded
                                        // path and preview path are written into the TempNote so
                                        // that a later tap opens this copy.
                                        tempNote.resourceDetail!!.path = resourceDetail.path
                                        tempNote.resourceDetail!!.previewPath = resourceDetail.previewPath
                                    }
                                }
                            }

                            override fun onFailure(code: Int) {
                                super.onFailure(code)

                                // Retry once with the previous version number
                                if (code == 1052) {
                                    // The version string must parse as a number. Example: "3.5"
                                    // becomes 2.5, formats as "2.5" and is sent as "2.5"; "2"
                                    // becomes 1.0, formats as "1" and is sent as "1.0". A version
                                    // of 1 or lower is not reduced, so "1" is sent again, as
                                    // "1.0".
                                    var reducedVersion = tempNote.resourceDetail!!.version.toDouble()
                                    if (reducedVersion > 1) {
                                        reducedVersion -= 1
                                    }
                                    val df = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
                                    df.roundingMode = RoundingMode.CEILING
                                    val correctedVersion = df.format(reducedVersion)

                                    // The retry handles success the same way as the first attempt
                                    // but has no further retry; a failure here only hides the
                                    // loading state.
                                    APIUtil(mActivity, zNoteDataHelper).downloadResourceVersion(resource!!, correctedVersion.toDouble().toString(), tempNote.type, object : APIUtil.APIUtilAdapter() {
                                        override fun onVersionResourceDownload(resourceDetail: ResourceDetail) {
                                            super.onVersionResourceDownload(resourceDetail)
                                            fileNoteLayoutListener.onHideLoading()
                                            showViewBasedOnResource()

                                            if (!resourceDetail.path.isNullOrEmpty() && File(resourceDetail.path).exists()) {
                                                if (ZResource.isPdf(resource?.mimeType)) {
                                                    initializePdfFile(resourceDetail.path)
                                                } else {
                                                    tempNote.resourceDetail!!.path = resourceDetail.path
                                                    tempNote.resourceDetail!!.previewPath = resourceDetail.previewPath
                                                }
                                            }
                                        }

                                        override fun onFailure(code: Int) {
                                            super.onFailure(code)
                                            fileNoteLayoutListener.onHideLoading()
                                        }
                                    })
                                } else fileNoteLayoutListener.onHideLoading()

                            }
                        })

                    } else {
                        fileNoteLayoutListener.onHideLoading()
                        showViewBasedOnResource()
                        // This reads resources[0] only when the list is non-empty, as the
                        // constructor does when setting resource.
                        val path = if (mZNote.resources != null && mZNote.resources.isNotEmpty() && mZNote.resources[0] != null) mZNote.resources[0].path else null

                        // Without an existing local file nothing is loaded, though the view was
                        // already switched above.
                        if (!TextUtils.isEmpty(path) && File(path!!).exists()) {
                            if (ZResource.isPdf(resource?.mimeType)) {
                                initializePdfFile(path)
                            } else {
                                tempNote.resourceDetail!!.path = path
                                tempNote.resourceDetail!!.previewPath = mZNote.resources[0].previewPath
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Checks image, then GIF, then PDF against the first resource's mime type and shows only the
     * matching content view. Any other or null type hides all three and shows the file name, size
     * and tap-to-view card.
     */
    fun showViewBasedOnResource(){
        if(ZResource.isImage(resource?.mimeType)) {
            binding.imageFile.visibility = VISIBLE
            binding.gifView.visibility = GONE
            binding.pdfView.visibility = GONE
            binding.fileName.visibility = GONE
            binding.fileSize.visibility = GONE
            binding.tapToView.visibility = GONE
        }else if(ZResource.isGif(resource?.mimeType)) {
            binding.imageFile.visibility = GONE
            binding.gifView.visibility = VISIBLE
            binding.pdfView.visibility = GONE
            binding.fileName.visibility = GONE
            binding.fileSize.visibility = GONE
            binding.tapToView.visibility = GONE
        }else if(ZResource.isPdf(resource?.mimeType)) {
            binding.imageFile.visibility = GONE
            binding.gifView.visibility = GONE
            binding.pdfView.visibility = VISIBLE
            binding.fileName.visibility = GONE
            binding.fileSize.visibility = GONE
            binding.tapToView.visibility = GONE
        } else {
            binding.imageFile.visibility = GONE
            binding.gifView.visibility = GONE
            binding.pdfView.visibility = GONE
            binding.fileName.visibility = VISIBLE
            binding.fileSize.visibility = VISIBLE
            binding.tapToView.visibility = VISIBLE
        }
    }



    /**
     * Hooks for the host's loading indicator. onShowLoading fires only in the non-guest branch of
     * setVersionContent, and every outcome of those requests, including the single retry, ends
     * with one onHideLoading.
     */
    interface FileNoteLayoutListener {
        fun onShowLoading()
        fun onHideLoading()
    }
}
