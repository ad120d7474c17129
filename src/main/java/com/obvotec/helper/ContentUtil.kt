/*
 * Turns a note's resource records into the XML fragments that describe them in note content, and
 * parses note XML back into its content text. Each get*ZContent method returns an empty string for
 * a null or inactive resource. Otherwise it picks one of two forms: a marker object for a resource
 * with no remote id (or a URL image) and no guest version, or a full object in every other case.
 * It then writes that object with a Simple XML Persister. Serialization errors are logged, and
 * whatever the writer holds is returned. For audio and file output that carries a smart
 * transcript, the XML is rewritten after serialization, and non-URL image and audio resources in a
 * guest version are reported through the caller's callback.
 */
package com.obvotec.helper

import android.text.TextUtils
import com.obvotec.usecase.ZEntityUCHelper
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.ZAudio
import com.zoho.notebook.nb_core.models.zn.ZAudioMarker
import com.zoho.notebook.nb_core.models.zn.ZFile
import com.zoho.notebook.nb_core.models.zn.ZFileMarker
import com.zoho.notebook.nb_core.models.zn.ZImage
import com.zoho.notebook.nb_core.models.zn.ZImageMarker
import com.zoho.notebook.nb_core.models.zn.ZNote
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.GuestVersion
import com.zoho.notebook.nb_data.zusermodel.GuestVersionResource
import com.zoho.notebook.nb_data.zusermodel.ZResource
import java.io.StringWriter
import java.util.Date
import java.util.regex.Matcher
import org.simpleframework.xml.Serializer
import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister

class ContentUtil {

    companion object {

        /**
         * Builds the opening zsmarttranscript tag, adding the template and template-id attributes
         * only for non-empty values, in that order. For example, template "Notes" with a null id
         * gives <zsmarttranscript template="Notes">, and two empty values give the bare tag.
         */
        @JvmStatic
        fun buildZSmartTranscriptOpenTag(
            smartTranscriptTemplate: String?,
            templateId: String?,
        ): String {
            // Attributes are escaped for a double-quoted XML value; "&" is replaced first so the
            // entities added by the later replacements are not escaped again (for example "a<b"
            // becomes "a&lt;b", not "a&amp;lt;b").
            val attrs = StringBuilder()
            if (!TextUtils.isEmpty(smartTranscriptTemplate)) {
                attrs.append(
                    " template=\"" +
                        smartTranscriptTemplate!!
                            .replace("&", "&amp;")
                            .replace("<", "&lt;")
                            .replace(">", "&gt;")
                            .replace("\"", "&quot;") +
                        "\"",
                )
            }
            if (!TextUtils.isEmpty(templateId)) {
                attrs.append(
                    " template-id=\"" +
                        templateId!!
                            .replace("&", "&amp;")
                            .replace("<", "&lt;")
                            .replace(">", "&gt;")
                            .replace("\"", "&quot;") +
                        "\"",
                )
            }
            // Each attribute already begins with a space, so the collected text is appended
            // directly after the tag name.
            return if (attrs.isEmpty()) "<zsmarttranscript>" else "<zsmarttranscript$attrs>"
        }

        /**
         * Creates a new link record between a guest version and a resource. Both dates are stamped
         * with the current time, and the name, note id, paths and mime type are copied from the
         * resource. The record is only returned, so callers decide whether to keep it.
         */
        @JvmStatic
        fun createGuestVersionResource(guestVersion: GuestVersion, resource: ZResource): GuestVersionResource {
            val versionResource = GuestVersionResource()
            versionResource.createdDate = Date()
            versionResource.modifiedDate = Date()
            versionResource.versionId = guestVersion.id
            versionResource.resourceName = resource.name
            versionResource.noteId = resource.noteId
            versionResource.path = resource.path
            versionResource.previewPath = resource.previewPath
            versionResource.mimeType = resource.mimeType
            return versionResource
        }

        /**
         * To get content from ZNote data
         */
        @JvmStatic
        fun getContentFromZNote(data: String): String {
            // A plain Persister, without the AnnotationStrategy the writers use, parses the whole
            // note. Any parse failure is logged and leaves zNote null, so the method returns an
            // empty string instead of throwing.
            val serializer: Serializer = Persister()
            var zNote: ZNote? = null
            try {
                zNote = serializer.read(ZNote::class.java, data)
            } catch (e: Exception) {
                Log.logException(e)
            }
            var content = ""
            if (zNote != null) {
                content = zNote.zContent
            }
            return content
        }

        /**
         * Compares the note's template type with type. A null note or null template yields null,
         * which never equals the non-null type, so the result is false.
         */
        @JvmStatic
        fun isNoteType(zNote: com.zoho.notebook.nb_data.zusermodel.ZNote?, type: String): Boolean =
            zNote?.zNoteTypeTemplate?.type == type
    }

    /**
     * Builds the XML for a sketch image. Unlike the image builder, the marker's resource id is the
     * bare resource name with no client-id prefix, the dimensions are converted with toInt(), and
     * both forms carry the sketch consumer string.
     */
    suspend fun getSketchZContent(resource: ZResource?, guestVersion: GuestVersion?): String {
        if (resource == null)
            return ""
        if (!resource.isActive)
            return ""
        // A sketch with no remote id outside a guest version is written as a marker. A remote id
        // or a guest version selects the full ZImage below.
        if (TextUtils.isEmpty(resource.remoteId) && guestVersion == null) {
            val imageMarker = ZImageMarker()
            imageMarker.height = resource.imageHeight.toInt()
            imageMarker.width = resource.imageWidth.toInt()
            imageMarker.resource_id = resource.name
            imageMarker.type = resource.mimeType
            imageMarker.consumers="com.zoho.notebook.sketch"
            val serializer = Persister(AnnotationStrategy())
            val writer = StringWriter()
            try {
                serializer.write(imageMarker, writer)
            } catch (e: Exception) {
                Log.logException(e)
            }
            // If write threw, this is whatever was written before the failure, possibly nothing.
            return writer.buffer.toString()
        } else {
            val image = ZImage()
            image.height = resource.imageHeight.toInt()
            image.width = resource.imageWidth.toInt()
            // Inside a guest version, the local name identifies the image instead of the remote
            // id.
            if (guestVersion != null){
                image.resource_id = resource.name
                createGuestVersionResource(guestVersion, resource)
            } else image.resource_id = resource.remoteId
            image.type = resource.mimeType
            image.consumers="com.zoho.notebook.sketch"
            val serializer = Persister(AnnotationStrategy())
            val writer = StringWriter()
            try {
                serializer.write(image, writer)
            } catch (e: Exception) {
                Log.logException(e)
            }
            return writer.buffer.toString()
        }
    }

    /**
     * Builds image XML and reports a new guest-version link through addResourceToGuestVersion.
     * That callback is invoked at most once, and only for a non-URL image in a guest version.
     */
    suspend fun getImageZContent(
        resource: ZResource?,
        guestVersion: GuestVersion?,
        addResourceToGuestVersion: (GuestVersionResource) -> Unit,
        ): String {
        if (resource == null)
            return ""
        if (!resource.isActive)
            return ""
        // URL images are handled like unuploaded ones: without a guest version they become a
        // marker even when a remote id exists.
        if ((TextUtils.isEmpty(resource.remoteId)
                || ZResource.isUrl(resource)) && guestVersion == null
        ) {
            val imageMarker = ZImageMarker()
            imageMarker.height = resource.imageHeight
            imageMarker.width = resource.imageWidth
            // A URL is written as given and no type is set. A local file gets the client-id
            // prefix, so the name "abc.png" becomes "com.zoho.notebook.android.client-id.abc.png".
            if (ZResource.isUrl(resource)) {
                imageMarker.resource_id = resource.url
            } else {
                imageMarker.resource_id = "com.zoho.notebook.android.client-id" + "." + resource.name
                imageMarker.type = resource.mimeType
            }
            val serializer = Persister(AnnotationStrategy())
            val writer = StringWriter()
            try {
                serializer.write(imageMarker, writer)
            } catch (e: Exception) {
                Log.logException(e)
            }
            return writer.buffer.toString()
        } else {
            val image = ZImage()
            image.height = resource.imageHeight
            image.width = resource.imageWidth
            // Reaching this branch without a guest version means the remote id is non-empty and
            // the resource is not a URL, so the remote id is used.
            if (guestVersion == null) {
                Log.d("ContentUtil", "getImageZContent: guestVersion is null")
                image.resource_id = resource.remoteId
            } else {
                Log.d("ContentUtil", "getImageZContent: guestVersion is not null")
                if (ZResource.isUrl(resource)) {
                    image.resource_id = resource.url
                } else {
                    image.resource_id = resource.name
                    addResourceToGuestVersion.invoke(createGuestVersionResource(guestVersion,resource))

                }
            }
            // When no mime type is stored, one is derived from the path's file extension. If that
            // lookup returns empty, application/octet-stream is used, so this form always gets a
            // non-empty type.
            if (!TextUtils.isEmpty(resource.mimeType)) {
                image.type = resource.mimeType
            } else {
                val extension: String = StorageUtils.getExtensionFromPath(resource.path)
                var mimeType = ZResource.getMimeTypeForExtension(extension, "NHelper")
                if (TextUtils.isEmpty(mimeType)) {
                    mimeType = "application/octet-stream"
                }
                image.type = mimeType
            }
            val serializer = Persister(AnnotationStrategy())
            val writer = StringWriter()
            try {
                serializer.write(image, writer)
            } catch (e: Exception) {
                Log.logException(e)
            }
            return writer.buffer.toString()
        }
    }


    /**
     * Builds audio XML. A non-empty smartTranscriptData takes the place of the resource's plain
     * content, and smartTranscriptTemplate only affects the transcript's opening tag.
     */
    suspend fun getAudioZContent(
        resource: ZResource?,
        guestVersion: GuestVersion?,
        addResourceToGuestVersion: (GuestVersionResource) -> Unit,
        smartTranscriptData: String?, smartTranscriptTemplate: String?
    ): String {
        if (resource == null)
            return ""
        if (!resource.isActive)
            return ""
        // Audio with no remote id and no guest version becomes a marker holding only the duration,
        // name and mime type; the transcript arguments are ignored in this case.
        if (TextUtils.isEmpty(resource.remoteId) && guestVersion == null) {
            val audioMarker = ZAudioMarker()
            audioMarker.duration = resource.mediaDuration
            audioMarker.resource_id = resource.name
            audioMarker.type = resource.mimeType
            val serializer = Persister(AnnotationStrategy())
            val writer = StringWriter()
            try {
                serializer.write(audioMarker, writer)
            } catch (e: Exception) {
                Log.logException(e)
            }
            return writer.buffer.toString()
        } else {
            val zAudio = ZAudio()
            zAudio.duration = resource.mediaDuration

            // Without a guest version the remote id identifies the audio. Inside one, the local
            // name is used and a new link record is passed to the callback.
            if (guestVersion == null) {
                zAudio.resource_id = resource.remoteId
            } else {
                zAudio.resource_id = resource.name
                addResourceToGuestVersion.invoke(createGuestVersionResource(guestVersion, resource))
            }

            zAudio.type = resource.mimeType
            if (!TextUtils.isEmpty(resource.embedSource)) {
                zAudio.source =
                    resource.embedSource
            }
            // The <content> and </content> tags are stripped from the transcript; these patterns
            // hold no regex metacharacters, so they match literally. Content is then set to null
            // instead of the resource's content.
            val smartTranscriptAbsent = TextUtils.isEmpty(smartTranscriptData)
            if (!smartTranscriptAbsent) {
                var transcriptData = smartTranscriptData!!
                transcriptData =
                    transcriptData.replace("<content>".toRegex(), "")
                transcriptData =
                    transcriptData.replace("</content>".toRegex(), "")
                zAudio.zSmartTranscript = transcriptData
                zAudio.content = null
            } else {
                zAudio.content = resource.content
            }
            val serializer = Persister(AnnotationStrategy())
            val writer = StringWriter()
            try {
                serializer.write(zAudio, writer)
            } catch (e: Exception) {
                Log.logException(e)
            }
            // After serialization, the first zsmarttranscript element written with a bare opening
            // tag is replaced whole. The new element carries the template attributes and the
            // stripped transcript text as given. If no such element is found, the XML is returned
            // unchanged.
            var xml = writer.buffer.toString()
            if (!smartTranscriptAbsent && smartTranscriptData != null) {
                val cleaned = "<content>".toRegex().replace(smartTranscriptData, "")
                val inner = "</content>".toRegex().replace(cleaned, "")
                val openTag = buildZSmartTranscriptOpenTag(smartTranscriptTemplate, resource.templateId)
                // quoteReplacement escapes $ and \ so the text is inserted literally. For example,
                // "cost $1" would otherwise be read as a reference to group 1.
                val excap = Matcher.quoteReplacement(inner)
                // DOT_MATCHES_ALL lets the match span line breaks, and the lazy quantifier stops
                // at the first closing tag.
                val regex = "<zsmarttranscript>.*?</zsmarttranscript>".toRegex(RegexOption.DOT_MATCHES_ALL)
                xml = regex.replaceFirst(xml, openTag + excap + "</zsmarttranscript>")
            }
            return xml
        }
    }


    /**
     * Builds XML for an attached file. It takes no callback, and its smart transcript handling
     * matches the audio builder except that no content field is cleared.
     */
    suspend fun getFileZContent(
        resource: ZResource?, guestVersion: GuestVersion?,
        smartTranscriptData: String?, smartTranscriptTemplate: String?
    ): String {
        if (resource == null)
            return ""
        if (!resource.isActive)
            return ""

        // No remote id and no guest version gives a marker with the size, name, type, file name
        // and version copied as they are.
        if (TextUtils.isEmpty(resource.remoteId) && guestVersion == null) {
            val docMarker = ZFileMarker()
            // The file size is read from the local path in both forms.
            docMarker.fileSize = StorageUtils.getFileSize(resource.path)
            docMarker.resource_id = resource.name
            docMarker.type = resource.mimeType
            docMarker.fileName = resource.fileName
            docMarker.version = resource.version
            val serializer = Persister(AnnotationStrategy())
            val writer = StringWriter()
            try {
                serializer.write(docMarker, writer)
            } catch (e: Exception) {
                Log.logException(e)
            }
            return writer.buffer.toString()
        } else {
            val zFile = ZFile()
            zFile.fileSize = StorageUtils.getFileSize(resource.path)
            if (guestVersion != null) {
                zFile.resource_id = resource.name
                createGuestVersionResource(guestVersion, resource)
            } else
                zFile.resource_id = resource.remoteId
            zFile.type = resource.mimeType
            zFile.fileName = resource.fileName
            // A null version defaults to "1.0" in the full form only; the marker copies version as
            // it is, null included.
            zFile.version = if(resource.version == null) "1.0" else resource.version
            val smartTranscriptAbsent = TextUtils.isEmpty(smartTranscriptData)
            if (!smartTranscriptAbsent) {
                var transcriptData = smartTranscriptData!!
                transcriptData =
                    transcriptData.replace("<content>".toRegex(), "")
                transcriptData =
                    transcriptData.replace("</content>".toRegex(), "")
                zFile.zSmartTranscript = transcriptData
            }
            val serializer = Persister(AnnotationStrategy())
            val writer = StringWriter()
            try {
                serializer.write(zFile, writer)
            } catch (e: Exception) {
                Log.logException(e)
            }
            var xml = writer.buffer.toString()
            if (!smartTranscriptAbsent && smartTranscriptData != null) {
                val cleaned = "<content>".toRegex().replace(smartTranscriptData, "")
                val inner = "</content>".toRegex().replace(cleaned, "")
                val openTag = buildZSmartTranscriptOpenTag(smartTranscriptTemplate, resource.templateId)
                val excap = Matcher.quoteReplacement(inner)
                val regex = "<zsmarttranscript>.*?</zsmarttranscript>".toRegex(RegexOption.DOT_MATCHES_ALL)
                xml = regex.replaceFirst(xml, openTag + excap + "</zsmarttranscript>")
            }
            return xml
        }
    }

    /**
     * Builds XML for a document image, using the use cases in helper to look up its OCR structured
     * content and its original resource.
     */
    suspend fun getDocumentZContent(resource: ZResource?, guestVersion: GuestVersion?,helper: ZEntityUCHelper): String {
        if (resource == null || !resource.isActive)
            return ""
        // A resource type of 1 produces an empty string, just as a null or inactive resource does.
        if (resource.resourceType != null && resource.resourceType == 1)
            return ""
        if (((TextUtils.isEmpty(resource.remoteId) || ZResource.isUrl(resource))) && guestVersion == null) {
            val zImageMarker = ZImageMarker()
            zImageMarker.height = resource.imageHeight
            zImageMarker.width = resource.imageWidth
            // The structured-content lookup runs only when the resource has a local id. The OCR
            // resource id is set only when the found record has a non-empty remote id.
            val structuredContentForResource = if (resource.id != null) helper.zStructuredContentUseCase.getStructuredContentForResource(
                2L,
                resource.id as Long,
                "OCR_HTML"
            ) else null
            structuredContentForResource?.let {
                if(!TextUtils.isEmpty(structuredContentForResource.remoteId))
                    zImageMarker.ocrResourceId = it.remoteId
            }
            if (ZResource.isUrl(resource)) {
                // For URL resources the URL is written as the resource id and no type is set.
                zImageMarker.resource_id = resource.url
            } else {
                zImageMarker.resource_id ="com.zoho.notebook.android.client-id" + "." + resource.name
                zImageMarker.type = resource.mimeType
            }
            val serializer = Persister(AnnotationStrategy())
            val writer = StringWriter()
            try {
                serializer.write(zImageMarker, writer)
            } catch (e: Exception) {
                Log.logException(e)
            }
            return writer.buffer.toString()
        } else {

            // The full form adds a filter type and, when one can be found, the original resource's
            // remote id.
            val image = ZImage()
            image.height = resource.imageHeight
            image.width = resource.imageWidth
            image.resource_id = resource.remoteId
            //work for setting original resource_id.....
            resource.originalResourceId?.let{
                resource.originalResourceId?.let {
                    helper.zResourceUseCase.getResourceById(it)
                }?.let {
                    if(!TextUtils.isEmpty(it.remoteId)){
                        image.originalResourceId = it.remoteId
                    }
                    if(guestVersion != null){
                        createGuestVersionResource(guestVersion, it)
                    }

                }

            }
            // The resource id chosen here overrides the one assigned above: the local name inside
            // a guest version, otherwise the remote id.
            if (guestVersion != null) {
                image.resource_id = resource.name
                createGuestVersionResource(guestVersion, resource)
            } else image.resource_id = resource.remoteId
            // The stored filter number maps to a name: null or 0 gives "original", 1 gives
            // "black_and_white" and 2 gives "grey_scale". Any other value also falls back to
            // "original".
            var filterType = "original"
            val type: Int = if (resource.filterType == null) 0 else resource.filterType
            if (type == 2) {
                filterType = "grey_scale"
            } else if (type == 1) {
                filterType = "black_and_white"
            }
            image.filterType = filterType
            // The mime type falls back through the path's extension to application/octet-stream,
            // as in the image builder.
            if (!TextUtils.isEmpty(resource.mimeType)) {
                image.type = resource.mimeType
            } else {
                val extension: String = StorageUtils.getExtensionFromPath(resource.path)
                var mimeType = ZResource.getMimeTypeForExtension(extension, "NHelper")
                if (TextUtils.isEmpty(mimeType)) {
                    mimeType = "application/octet-stream"
                }
                image.type = mimeType
            }
            val serializer = Persister(AnnotationStrategy())
            val writer = StringWriter()
            try {
                serializer.write(image, writer)
            } catch (e: Exception) {
                Log.logException(e)
            }
            return writer.buffer.toString()
        }
    }
}
