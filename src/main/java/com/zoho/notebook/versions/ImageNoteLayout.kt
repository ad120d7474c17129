/*
 * Shows a past version of a note as a pager of images, with a page indicator and the version's
 * title. Callers pass a TempNote to setVersionContent or setDocumentVersionContent. Each one turns
 * the version's resource details into ZResource objects in a shared list, then binds a new
 * ImagesAdapter over that list to the ViewPager2. Resources not found locally become placeholders
 * and start a download through resourceDownloadListener. When a download finishes,
 * processTempDownloadedResources swaps in the finished resource by remote id and refreshes that
 * page.
 */
package com.zoho.notebook.versions

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.obvotec.util.temp.APIUtil
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.databinding.LayoutImageNoteBinding
import com.zoho.notebook.editor.WebEditorHelper
import com.zoho.notebook.editor.isGuestAccount
import com.zoho.notebook.interfaces.MixedNoteResourceDownloadListener
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.models.ResourceDetail
import com.zoho.notebook.nb_core.models.TempNote
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.utils.ThemeUtils
import org.jsoup.parser.Parser

/**
 * mZNote supplies the local id, remote id, notebook remote id and version used for lookups and
 * download requests.
 */
class ImageNoteLayout(private var mActivity: FragmentActivity, private var mZNote: ZNote): FrameLayout(mActivity) {

    /**
     * Inflated without a parent and attached to this layout in init.
     */
    private var binding: LayoutImageNoteBinding = LayoutImageNoteBinding.inflate(
        LayoutInflater.from(mActivity), null, false)
    /**
     * Filled by the two setters and updated in place by processTempDownloadedResources. This same
     * list instance is handed to ImagesAdapter.
     */
    private var mTempNoteResourcesList = ArrayList<ZResource>()

    private val zNoteDataHelper : ZNoteDataHelper by lazy {
        NoteBookApplication.getInstance().getzNoteDataHelper()
    }

    /**
     * Document-type notes get a solid background that matches the theme: black in dark mode, white
     * otherwise.
     */
    init {
        this.addView(binding.root)
        binding.iconIndicator.setActivity(mActivity)
        if (mZNote.zNoteTypeTemplate?.type == "note/document") {
            binding.container.setBackgroundColor(if (ThemeUtils.isDarkMode()) Color.BLACK else Color.WHITE)
        }
    }
    
    /**
     * Stays null until a setter runs. Download callbacks use a safe call here, so an early
     * callback skips only the pager notification.
     */
    var imageListAdapter: ImagesAdapter? = null

    /**
     * Of these callbacks, only onTempResourceDownload does any work.
     */
    private val resourceDownloadListener = object : MixedNoteResourceDownloadListener {
        override fun onResourceDownload(resourceId: Long) {

        }

        override fun onBrowserImageResourceDownload(resourceId: Long) {

        }

        override fun onBrowserEncodeImageFileSave(resource: ZResource) {

        }

        override fun onStructuredContentDownload(structuredContentId: Long) {

        }

        override fun onTempResourceDownload(resourceId: String?, mimeType: String) {
            // Notes shared with the current user are fetched through the private-sharing broker
            // using the note's remote id. All other notes go through APIUtil. The resourceId!!
            // calls throw if resourceId is null; the callers in this class pass
            // resourceDetail.remoteId.
            if (PrivateShareDataHelper(zNoteDataHelper).isNoteSharedWithMe(mZNote.id)) {
                PrivateSharingCloudBroker(mActivity, zNoteDataHelper, object : PrivateSharingCloudBroker.Adapter() {
                    override fun onVersionResourceDownload(resourceDetail: ResourceDetail) {
                        super.onVersionResourceDownload(resourceDetail)
                        processTempDownloadedResources(resourceDetail, 8002)
                    }
                }).getSharedNoteTempResourceDeferred(resourceId!!, mZNote.remoteId, mimeType)
            } else {
                APIUtil(context, zNoteDataHelper).downloadResourceForVersionNote(resourceId!!, mimeType, object : APIUtil.APIUtilAdapter() {
                    // The fallback request overrides only the success callback, so if it also
                    // fails, nothing further happens here.
                    override fun onFailure(code: Int) {
                        super.onFailure(code)
                        // Retry the download through the notebook's version endpoint
                        APIUtil(context, zNoteDataHelper).downloadResourceNBForVersionNote(mZNote.zNotebook.remoteId, mZNote.remoteId, resourceId, mZNote.version, mimeType, object : APIUtil.APIUtilAdapter() {
                            override fun onVersionResourceDownload(resourceDetail: ResourceDetail) {
                                super.onVersionResourceDownload(resourceDetail)
                                processTempDownloadedResources(resourceDetail, 8002)
                            }
                        })
                    }

                    override fun onVersionResourceDownload(resourceDetail: ResourceDetail) {
                        super.onVersionResourceDownload(resourceDetail)
                        processTempDownloadedResources(resourceDetail, 8002)
                    }

                })
            }
        }

    }

    /**
     * Acts only when status is 8002 and the preview path is a valid file. It replaces the first
     * list entry whose remoteId matches. For example, with the list [A(r1), placeholder(r2)] and a
     * detail for r2, index becomes 1, entry 1 is replaced and page 1 is notified. If nothing
     * matches, the list is left unchanged.
     */
    fun processTempDownloadedResources(resourceDetail: ResourceDetail?, status: Int) {
        // 8002 marks a downloaded temp resource
        if (status == 8002 && resourceDetail?.previewPath.isValidFilePath()) {
            // A fresh object is built, so placeholder fields not set here, such as zNote, are not
            // carried over.
            val resource = ZResource()
            resource.run {
                path = resourceDetail?.path
                previewPath = resourceDetail?.previewPath
                remoteId = resourceDetail?.remoteId
                mimeType = resourceDetail?.mimeType
                this.status = 8002
            }
            var index = -1
            for ((itemIndex, item) in mTempNoteResourcesList.withIndex()) {
                if (item.remoteId == resource.remoteId) {
                    index = itemIndex
                    break
                }
            }
            if (index in 0 until mTempNoteResourcesList.size) {
                mTempNoteResourcesList[index] = resource
            }
            imageListAdapter?.notifyItemChanged(index)
            binding.iconIndicator.notifyDataSetChanged()
        }
    }

    /**
     * If the content is not a valid string, resource resolution is skipped entirely, and the pager
     * is built from whatever the list already holds.
     */
    fun setDocumentVersionContent(tempNote: TempNote) {
        val resourcesList = tempNote.resourceDetailsList
        if (tempNote.content.isValidString()) {
            // Turning off pretty printing keeps the body HTML read below in its parsed form,
            // without reformatting.
            val doc = Parser.parse(tempNote.content,"")
            doc.outputSettings().prettyPrint(false)
            // Runs before the body is read and before the selects below, so anything it changes in
            // doc appears in both.
            WebEditorHelper.checkForTags(zNoteDataHelper, doc, mZNote.id.toLong())
            val content: String = doc.body()?.html() ?: ""
            val imageResourceList = ArrayList<String>()
            if (content.isValidString()) {
                // Guest accounts match resources by the img id. Other accounts match by the
                // resource-id attribute of zimage elements. These values are later compared with a
                // resource's name and its remoteId.
                if (isGuestAccount()) {
                    val imageElements = doc.select("img")
                    for (image in imageElements) {
                        imageResourceList.add(image.id())
                    }
                } else {
                    val imageElements = doc.select("zimage")
                    for (image in imageElements) {
                        imageResourceList.add(image.attr("resource-id"))
                    }
                }
            }
            resourcesList?.let {
                for (resourceDetail in resourcesList) {
                    var resource: ZResource? = null
                    if (isGuestAccount()) {
                        resource = zNoteDataHelper.getResourceForName(resourceDetail.remoteId, mZNote.id.toLong())
                    }
                    else {
                        // When the resource exists, getResourceForRemoteId is called twice: once
                        // for the check and once for the value.
                        resource = if (zNoteDataHelper.getResourceForRemoteId(resourceDetail.remoteId) != null) zNoteDataHelper.getResourceForRemoteId(resourceDetail.remoteId) else {
                            // Unknown resource: create a placeholder waiting for download (status 8004)
                            val temp = ZResource().apply {
                                remoteId = resourceDetail.remoteId
                                mimeType = resourceDetail.mimeType
                                zNote = zNoteDataHelper.getNoteForRemoteId(tempNote.remoteId)
                                status = 8004
                            }
                            // The download starts now, while the placeholder is returned right
                            // away and added to the list below if it is referenced.
                            resourceDownloadListener.onTempResourceDownload(resourceDetail.remoteId, temp.mimeType)
                            temp
                        }
                    }
                    if (resource != null) {
                        // Resources not referenced in the content get type 1 and are left out
                        if (!imageResourceList.contains(resource.name) && !imageResourceList.contains(resource.remoteId)) {
                            resource.resourceType = 1
                        }
                        // A resource that already has type 1 is also left out, even when the
                        // content references it.
                        if (resource.resourceType == null || resource.resourceType != 1) {
                            mTempNoteResourcesList.add(resource)
                        }
                    }
                }
            }

        }
        // A new adapter is created on every call, over the same accumulated list.
        imageListAdapter = ImagesAdapter(mActivity, mTempNoteResourcesList)
        binding.imagePager.adapter = imageListAdapter
        binding.iconIndicator.setViewPager2(binding.imagePager, false)
        binding.noteTitle.text = tempNote.title
    }

    /**
     * Same resolution as setDocumentVersionContent, but there is no content parsing or type
     * filter: every resolved resource is shown.
     */
    fun setVersionContent(tempNote: TempNote) {
        val resourcesList = tempNote.resourceDetailsList
        resourcesList?.let {
            for (resourceDetail in resourcesList) {
                var resource: ZResource? = null
                if (isGuestAccount()) {
                    resource = zNoteDataHelper.getResourceForName(resourceDetail.remoteId, mZNote.id.toLong())
                }
                else {
                    resource = if (zNoteDataHelper.getResourceForRemoteId(resourceDetail.remoteId) != null) zNoteDataHelper.getResourceForRemoteId(resourceDetail.remoteId) else {
                        // Unknown resource: create a placeholder waiting for download (status 8004)
                        val temp = ZResource().apply {
                            remoteId = resourceDetail.remoteId
                            mimeType = resourceDetail.mimeType
                            zNote = zNoteDataHelper.getNoteForRemoteId(tempNote.remoteId)
                            status = 8004
                        }
                        resourceDownloadListener.onTempResourceDownload(resourceDetail.remoteId, resourceDetail.mimeType)
                        temp
                    }
                }
                if (resource != null) {
                    mTempNoteResourcesList.add(resource)
                }
            }
        }
        imageListAdapter = ImagesAdapter(mActivity, mTempNoteResourcesList)
        binding.imagePager.adapter = imageListAdapter
        binding.iconIndicator.setViewPager2(binding.imagePager, false)
        binding.noteTitle.text = tempNote.title

    }
}
