/*
 * Shows one saved version of a sketch note as a read-only view with its title and its sketch
 * image. The init block inflates the binding and adds its root as a child of this FrameLayout;
 * after that, setVersionContent fills the title and loads the image. Guest accounts load the image
 * straight from the resource's local path. Other accounts download it through one of two clients,
 * chosen by whether the note is shared with the current user, and report loading progress through
 * the listener. A failed download of a note that isn't shared is tried once more with a request
 * that also sends the notebook, the note's remote id and its version.
 */
package com.zoho.notebook.versions

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import com.obvotec.util.temp.APIUtil
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.databinding.SketchNoteLayoutBinding
import com.zoho.notebook.editor.isGuestAccount
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.nb_core.models.ResourceDetail
import com.zoho.notebook.nb_core.models.TempNote
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.utils.ThemeUtils
import java.io.File

/**
 * mZNote supplies the id for the sharing check and the remote ids and version sent with the
 * downloads; the listener is told when a remote download starts and finishes.
 */
class SketchNoteLayout(
    private val mActivity: FragmentActivity,
    private val mZNote: ZNote,
    internal val sketchNoteLayoutListener: SketchNoteLayoutListener
) : FrameLayout(mActivity) {

    /**
     * One data helper serves the sharing check and both download clients.
     */
    private var zNoteDataHelper: ZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
    internal lateinit var binding: SketchNoteLayoutBinding
    private var sketchNoteLayoutContainer: View? = null
    private var isDarkMode = ThemeUtils.isDarkMode()
    private var contextThemeWrapper: ContextThemeWrapper? = if (isDarkMode) {
        ContextThemeWrapper(mActivity, R.style.AppTheme_Dark)
    } else {
        ContextThemeWrapper(mActivity, R.style.AppTheme)
    }

    init {
        // The binding is inflated with no parent and not attached, so the next two lines add its
        // root by hand as this view's child.
        binding = SketchNoteLayoutBinding.inflate(getLayoutInflater(), null, false)
        sketchNoteLayoutContainer = binding.root
        sketchNoteLayoutContainer?.let { addView(it) }
    }

    private fun getLayoutInflater(): LayoutInflater {
        // This uses the view's own context, which is the activity passed to the constructor.
        return LayoutInflater.from(context)
    }

    fun setVersionContent(tempNote: TempNote) {
        binding.noteTitle.text = tempNote.title
        // The title is hidden when it is null, empty, or "untitled" in any letter case, such as
        // "Untitled".
        if (tempNote.title.isNullOrEmpty() || tempNote.title.equals("untitled", true)) {
            binding.noteTitle.visibility = View.GONE
        }

        // With no resource detail, no image is loaded and no loading event is sent.
        if (tempNote.resourceDetail != null) {
            // Guests load only from a local file that exists; they send no loading events and make
            // no network request.
            if (isGuestAccount()) {
                if (!tempNote.resourceDetail.path.isNullOrEmpty()) {
                    val file = File(tempNote.resourceDetail.path)
                    if (file.exists()) {
                        binding.sketchImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        ImageCacheUtils.loadImage(tempNote.resourceDetail.path, binding.sketchImageView, false)
                    }
                }
            } else {
                // Loading is shown before either download starts; each completion path below hides
                // it again.
                sketchNoteLayoutListener.onShowLoading()
                // Notes shared with the current user are fetched through the sharing broker, and
                // all other notes through APIUtil.
                if (PrivateShareDataHelper(zNoteDataHelper).isNoteSharedWithMe(mZNote.id)) {
                    val util = PrivateSharingCloudBroker(mActivity, zNoteDataHelper, object : PrivateSharingCloudBroker.Adapter() {
                        override fun onVersionResourceDownload(resourceDetail: ResourceDetail) {
                            super.onVersionResourceDownload(resourceDetail)
                            sketchNoteLayoutListener.onHideLoading()
                            if (!resourceDetail.path.isNullOrEmpty()) {
                                val file = File(resourceDetail.path)
                                if (file.exists()) {
                                    binding.sketchImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                                    ImageCacheUtils.loadImage(resourceDetail.path, binding.sketchImageView, false)
                                }
                            }
                        }
                    })
                    // The request carries the resource's remote id, the note's remote id and the
                    // MIME type; its result arrives in onVersionResourceDownload above.
                    util.getSharedNoteTempResourceDeferred(tempNote.resourceDetail.remoteId, mZNote.remoteId, tempNote.resourceDetail.mimeType)
                } else {
                    val util = APIUtil(mActivity, zNoteDataHelper)
                    // On success the image is shown only if the downloaded path is set and the
                    // file exists on disk.
                    util.downloadResourceForVersionNote(tempNote.resourceDetail.remoteId, tempNote.resourceDetail.mimeType, object : APIUtil.APIUtilAdapter() {
                        override fun onVersionResourceDownload(resourceDetail: ResourceDetail) {
                            super.onVersionResourceDownload(resourceDetail)
                            sketchNoteLayoutListener.onHideLoading()
                            if (!resourceDetail.path.isNullOrEmpty()) {
                                val file = File(resourceDetail.path)
                                if (file.exists()) {
                                    binding.sketchImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                                    ImageCacheUtils.loadImage(resourceDetail.path, binding.sketchImageView, false)
                                }
                            }
                        }

                        // Loading is not hidden here, because the second request below is still
                        // pending.
                        override fun onFailure(code: Int) {
                            super.onFailure(code)

                            // Retry the download through the note's notebook and version
                            val util = APIUtil(mActivity, zNoteDataHelper)
                            // This second request adds the notebook's remote id and the note's
                            // version to the resource id and MIME type.
                            util.downloadResourceNBForVersionNote(mZNote.zNotebook.remoteId, mZNote.remoteId,
                                tempNote.resourceDetail.remoteId, tempNote.resourceDetail.mimeType, mZNote.version, object : APIUtil.APIUtilAdapter() {
                                    override fun onVersionResourceDownload(resourceDetail: ResourceDetail) {
                                        super.onVersionResourceDownload(resourceDetail)
                                        sketchNoteLayoutListener.onHideLoading()
                                        if (!resourceDetail.path.isNullOrEmpty()) {
                                            val file = File(resourceDetail.path)
                                            if (file.exists()) {
                                                binding.sketchImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                                                ImageCacheUtils.loadImage(resourceDetail.path, binding.sketchImageView, false)
                                            }
                                        }
                                    }

                                    // If the second request also fails, loading is hidden and the
                                    // image view stays empty.
                                    override fun onFailure(code: Int) {
                                        super.onFailure(code)
                                        sketchNoteLayoutListener.onHideLoading()
                                    }
                                })
                        }
                    })
                }
            }
        }
    }

    /**
     * The host reacts to a remote image download: onShowLoading comes before it starts, and
     * onHideLoading comes when it succeeds or finally fails.
     */
    interface SketchNoteLayoutListener {
        fun onHideLoading()
        fun onShowLoading()
    }
}
