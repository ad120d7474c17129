package com.zoho.notebook.editor

import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import com.zoho.notebook.R
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.interfaces.MixedNoteResourceDownloadListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.html.EditorHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource
import java.io.File
import org.jsoup.nodes.Element
import org.jsoup.parser.Parser

class WebNoteEditor : RelativeLayout, NoteOptionListener, View.OnClickListener, DatePickerDialog.OnDateSetListener, PopupOptionsAdapter.PopupOptionListener, ComposeClickListener {
    private var noteEditor : RichEditor? = null
    private var mixedNoteResourceDownloadListener: MixedNoteResourceDownloadListener? = null
    private var isVersions : Boolean = false

    /**
     * Resolves an audio element's id to a stored resource and points its src at a preview image, a
     * regenerated snapshot or a numbered placeholder. When a resource is found, the element id is
     * always rewritten to the resource name.
     */
    private fun attachAudioToEditor(resource: Element?) {
        val resourceId: String? = resource?.attr("id")
        var zResource: ZResource? = getResourceForId(resourceId)
        if (zResource != null) {
            if (zResource.isDownloaded() && !TextUtils.isEmpty(zResource.getPreviewPath()) && File(zResource.getPreviewPath()).exists()
                    && !zResource.getPath().isNullOrEmpty() && File(zResource.getPath()).exists()) {
                resource?.attr("src", zResource.getPreviewPath())
                resource?.attr("data-resourcepath", zResource.getPath())
            } else if (zResource.isDownloaded()) {
                val currentRecordingResourceId = NoteBookBaseApplication.getInstance().getUserPreferences().getCurrentRecordingResourceId()
                // The resource currently being recorded has no finished file yet, so it shows
                // placeholder 1 and returns early, leaving the element id unchanged.
                if (isValidString(currentRecordingResourceId) && currentRecordingResourceId == zResource.getName()) {
                    resource?.attr("src", getAudioPlaceholder(1))
                    return
                } else if (!zResource.getPath().isNullOrEmpty() && File(zResource.getPath()).exists()) {
                    // This repeats the enclosing path check, so the later branches here can only
                    // run when the preview exists; the redownload and not-found cases are
                    // effectively reached only through other paths.
                    if (!zResource.getPath().isNullOrEmpty() && File(zResource.getPath()).exists()
                            && (zResource.getPreviewPath().isNullOrEmpty() || !File(zResource.getPreviewPath()).exists())) {
                        // The audio file is there but its preview is missing, so draw a snapshot and regenerate the preview
                        val base64Bitmap = EditorHelper.getBase64Bitmap(getMSnapshotUtil().getSnapShotForAudioAttachment(zResource))
                        startAudioBitmapIntentService(zResource)
                        resource?.attr("src", base64Bitmap)
                        resource?.attr("data-resourcepath", zResource.getPath())
                    } else if (isLoggedIn() && !TextUtils.isEmpty(zResource.getRemoteId())) {
                        Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "SD_CARD_AUDIO_REDOWNLOAD")
                        // Status 8004 is saved before the listener is called, so the download
                        // request sees the updated resource; the same pair appears in every
                        // redownload branch.
                        zResource.status = 8004
                        getMZNoteDataHelper().saveResource(zResource)
                        mixedNoteResourceDownloadListener?.onResourceDownload(zResource.id)
                        resource?.attr("src", getAudioPlaceholder(5))
                    } else {
                        // A preview path on a mounted SD card that is still unusable is logged
                        // separately (placeholder 9) from the generic broken case (placeholder 8).
                        if (!zResource.getPreviewPath().isNullOrEmpty() && StorageUtils.isSDCardMounted(zResource.getPreviewPath())) {
                            Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "SD_CARD_AUDIO_NOT_FOUND")
                            resource?.attr("src", getAudioPlaceholder(9))
                        } else {
                            resource?.attr("src", getAudioPlaceholder(8))
                        }
                    }
                } else {
                    // Downloaded but the main file is gone, so the download is requested again
                    // without checking login or remote id.
                    zResource.status = 8004
                    getMZNoteDataHelper().saveResource(zResource)
                    mixedNoteResourceDownloadListener?.onResourceDownload(zResource.id)
                    resource?.attr("src", getAudioPlaceholder(5))
                }
            } else {
                if (isLoggedIn() && !zResource.getRemoteId().isNullOrEmpty()) {
                    zResource.status = 8004
                    getMZNoteDataHelper().saveResource(zResource)
                    mixedNoteResourceDownloadListener?.onResourceDownload(zResource.id)
                    resource?.attr("src", getAudioPlaceholder(5))
                } else {
                    resource?.attr("src", getAudioPlaceholder(8))
                }
            }
            resource?.attr("id", zResource.getName())
        } else {
            // In versions mode an unknown id is fetched as a temporary resource using the
            // element's type attribute, an empty string when it is absent.
            if (isVersions) {
                mixedNoteResourceDownloadListener?.onTempResourceDownload(resourceId, resource?.attr("type") ?: "")
                resource?.attr("src", getAudioPlaceholder(5))
            } else {
                resource?.attr("src", getAudioPlaceholder(8))
            }
        }
    }

    /**
     * Draws a file attachment as a base64 snapshot built from the element's file-name and
     * file-size attributes. When both files exist, or when the preview is missing, the snapshot is
     * redrawn and preview regeneration is started.
     */
    private fun attachFileToEditor(resource: Element?) {
        val resourceId = resource?.attr("id")
        val fileName: String? = resource?.attr("file-name")
        val fileSize: String? = resource?.attr("file-size")
        val zResource = getResourceForId(resourceId)
        if (zResource != null) {
            if (!TextUtils.isEmpty(zResource.getPreviewPath()) && File(zResource.getPreviewPath()).exists()
                    && !zResource.getPath().isNullOrEmpty() && File(zResource.getPath()).exists()) {
                resource?.attr("src", EditorHelper.getBase64Bitmap(getMSnapshotUtil().getSnapShotForTextNoteFileAttachment(zResource, fileName, fileSize)))
                startAudioBitmapIntentService(zResource)
                resource?.attr("data-resourcepath", zResource.getPath())
            } else if (zResource.getPreviewPath().isNullOrEmpty() || !File(zResource.getPreviewPath()).exists()) {
                resource?.attr("src", EditorHelper.getBase64Bitmap(getMSnapshotUtil().getSnapShotForTextNoteFileAttachment(zResource, fileName, fileSize)))
                startAudioBitmapIntentService(zResource)
                resource?.attr("data-resourcepath", zResource.getPath())
            }
            resource?.attr("id", zResource.getName())
        } else {
            // Without a stored resource a snapshot is drawn only when both attributes exist; jsoup
            // returns an empty string for a missing attribute, so this null check passes for any
            // element. The two versions branches are identical.
            if (fileName != null && fileSize != null) {
                if (isVersions) {
                    resource?.attr("src", EditorHelper.getBase64Bitmap(getMSnapshotUtil().getSnapShotForTextNoteFileAttachment(null, fileName, fileSize)))
                } else {
                    resource?.attr("src", EditorHelper.getBase64Bitmap(getMSnapshotUtil().getSnapShotForTextNoteFileAttachment(null, fileName, fileSize)))
                }
            } else {
                resource?.attr("src", getPlaceholderForFile())
            }
        }
    }

    /**
     * Covers three cases: local image, gif or svg resources; URL resources; and unknown ids. Local
     * images prefer the preview, then the full path, then fall back to redownload, SD card or
     * broken placeholders.
     */
    private fun attachImageToEditor(resource: Element?) {
        val resourceId = resource?.attr("id")
        val resourceClass = resource?.attr("class") ?: ""
        val zResource = getResourceForId(resourceId)
        if (ZResource.isImage(zResource?.getMimeType())
                || ZResource.isGif(zResource?.getMimeType())
                || ZResource.isSvg(zResource?.getMimeType())) {
            // An existing type attribute is kept, so only elements without one receive the
            // resource mime type.
            if (resource != null && !resource.hasAttr("type")) {
                resource.attr("type", zResource?.getMimeType())
            }
            var resourcePath: String? = zResource?.getResourcePath()
            if (zResource != null
                    && isValidFilePath(resourcePath)
                    && zResource.isDownloaded()) {
                // Gifs, svgs and sketches skip the preview and always load the full file, since a
                // preview would drop animation or vector content.
                if (zResource.getMimeType() != "image/gif"
                        && zResource.getMimeType() != "image/svg+xml"
                        && resourceClass != "sketch") {
                    if (!TextUtils.isEmpty(zResource.getPreviewPath()) && File(zResource.getPreviewPath()).exists()) {
                        resource?.attr("src", zResource.getPreviewPath())
                    } else if (!TextUtils.isEmpty(resourcePath) && File(resourcePath).exists()) {
                        resource?.attr("src", resourcePath)
                    } else {
                        if (isLoggedIn() && !zResource.getRemoteId().isNullOrEmpty()) {
                            zResource.status = 8004
                            getMZNoteDataHelper().saveResource(zResource)
                            mixedNoteResourceDownloadListener?.onResourceDownload(zResource.id)
                            resource?.attr("src", getPlaceholderForImage(resource, "placeholderDownloadingImage"))
                        } else if (!resourcePath.isNullOrEmpty() && StorageUtils.isSDCardMounted(resourcePath)) {
                            resource?.attr("src", getPlaceholderForImage(resource, "sdCardResourceNotFound"))
                        } else {
                            resource?.attr("src", getPlaceholderForImage(resource, "placeholderBrokenImage"))
                        }
                    }
                } else {
                    if (File(resourcePath).exists()) {
                        resource?.attr("src", resourcePath)
                    } else {
                        if (isLoggedIn() && !zResource.getRemoteId().isNullOrEmpty()) {
                            Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "SD_CARD_IMAGE_REDOWNLOAD")
                            zResource.status = 8004
                            getMZNoteDataHelper().saveResource(zResource)
                            mixedNoteResourceDownloadListener?.onResourceDownload(zResource.id)
                            resource?.attr("src", getPlaceholderForImage(resource, "placeholderDownloadingImage"))
                        } else if (!resourcePath.isNullOrEmpty() && StorageUtils.isSDCardMounted(resourcePath)) {
                            Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "SD_CARD_IMAGE_NOT_FOUND")
                            resource?.attr("src", getPlaceholderForImage(resource, "sdCardResourceNotFound"))
                        } else {
                            resource?.attr("src", getPlaceholderForImage(resource, "placeholderBrokenImage"))
                        }
                    }
                }
                resource?.attr("id", zResource.getName())
            } else {
                if (zResource != null && isLoggedIn() && !zResource.getRemoteId().isNullOrEmpty()) {
                    // The placeholder is built before the status change and save, unlike in the
                    // other redownload branches.
                    val placeholderDownloadingImage = getPlaceholderForImage(resource, "placeholderDownloadingImage")
                    zResource.status = 8004
                    getMZNoteDataHelper().saveResource(zResource)
                    mixedNoteResourceDownloadListener?.onResourceDownload(zResource.id)
                    resource?.attr("src", placeholderDownloadingImage)
                } else {
                    resource?.attr("src", getPlaceholderForImage(resource, "placeholderBrokenImage"))
                }
            }
        } else if (zResource != null && ZResource.isUrl(zResource)) {
            val placeholderBrokenImage = getPlaceholderForImage(resource, "placeholderBrokenImage")
            if (isOnline()) {
                resource?.attr("src", zResource.getUrl())
            } else {
                resource?.attr("src", placeholderBrokenImage)
            }
            resource?.attr("onerror", "this.onerror=null;this.style.backgroundImage = url('" + placeholderBrokenImage + "')")
        } else {
            if (isVersions) {
                if (zResource != null && !zResource.getRemoteId().isNullOrEmpty()) {
                    mixedNoteResourceDownloadListener?.onTempResourceDownload(zResource.getRemoteId(), zResource.getMimeType())
                } else {
                    mixedNoteResourceDownloadListener?.onTempResourceDownload(resourceId, resource?.attr("type") ?: "")
                }
                resource?.attr("src", getPlaceholderForImage(resource, "placeholderDownloadingImage"))
            } else {
                resource?.attr("src", getPlaceholderForImage(resource, "placeholderBrokenImage"))
            }
        }
    }

    /**
     * A resource without a class is treated as a plain image: its src becomes the stored resource
     * path, or the element is left unchanged when no path is found.
     */
    private fun attachNotebookResourceImage(resource: Element) {
        checkForValidResource(resource)
        val resourceClass = if (resource.hasAttr("class")) {
            resource.attr("class")
        } else {
            val zResource = getResourceForId(resource.attr("id"))
            val resourcePath = zResource?.getResourcePath()
            if (TextUtils.isEmpty(resourcePath)) {
                return
            }
            resource.attr("src", resourcePath)
            resource.attr("id", zResource?.getName())
            return
        }
        when (resourceClass) {
            "image", "sketch" -> attachImageToEditor(resource)
            "audio" -> attachAudioToEditor(resource)
            "file", "file-marker" -> attachFileToEditor(resource)
            "audio-marker" -> {
                // Throws NumberFormatException if data-duration is missing or not numeric.
                processWebImageDownloadThump(width, height, resource.attr("class"), resource.attr("data-duration").toLong()) {
                    resource.attr("src", "data:image/bmp;base64," + it)
                }
            }
        }
    }


    /**
     * Shows the edit mode alert for content that has markers but no zne-block. Image markers count
     * only when at least one has an id lacking "WEB-APP-"; image markers without an id are
     * ignored.
     */
    private fun checkMarkerAndShowAlert() {
        val htmlContent = noteEditor?.getHtml()
        if (!TextUtils.isEmpty(htmlContent)) {
            // The HTML is fetched a second time for parsing instead of reusing htmlContent.
            val doc = Parser.parse(noteEditor?.getHtml(), "")
            // Pretty printing is turned off so later serialization does not add whitespace to the
            // note content.
            doc.outputSettings().prettyPrint(false)

            val imgMarker = doc.getElementsByClass("image-marker")
            val imgSrcMarker = imgMarker.iterator()
            var closeOldAppImagesFound = false
            while (imgSrcMarker.hasNext()) {
                val imgSrc = imgSrcMarker.next()
                if (imgSrc.hasAttr("id")) {
                    val id = imgSrc.id()
                    if (!id.contains("WEB-APP-")) {
                        closeOldAppImagesFound = true
                        break
                    }
                }
            }
            val zneBlockSrc = doc.getElementsByClass("zne-block")
            val sketchSrc = doc.getElementsByClass("sketch-marker")
            val audioSrc = doc.getElementsByClass("audio-marker")

            // Markers present without any zne-block need the edit mode alert.
            if (zneBlockSrc.size <= 0 && ((imgMarker.size > 0 && closeOldAppImagesFound) || sketchSrc.size > 0
                    || audioSrc.size > 0)) {
                showEditModeAlert()
            }
        }
    }

    private fun chooseBrowserToOpenLink(url: String) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        val uriUrl = Uri.parse(url).toString()
        if (uriUrl.contains("file://")) {
            Toast.makeText(context, R.string.error_invalid_url, Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.text_open_link_browser_choose)))
        // Analytics separates tel: links (calls) from all other links; the event is logged after
        // the chooser starts.
        if (url.startsWith("tel:")) {
            Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "MAKE_CALL")
        } else {
            Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "OPEN_LINK")
        }

    }

}
