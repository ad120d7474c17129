/*
 * Represents one stored resource record as a serializable greenDAO entity. Plain getters and
 * setters carry its columns. A DaoSession attached through __setDaoSession enables the lazy note
 * lookup in getZNote and the delete, refresh and update calls on ZResourceDao. The rest of the
 * class is a set of static helpers that classify mime type strings case-insensitively into
 * families such as image, audio, video, document or archive. Other helpers map between mime types
 * and file extensions, with Android's MimeTypeMap as the fallback. The only link between the
 * entity and these helpers is isUrl(ZResource), which reads the entity's mime type, url and path.
 */
package com.zoho.notebook.nb_data.zusermodel;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Serialization drops the transient daoSession, myDao and zNote__resolvedKey. A deserialized copy
 * is therefore detached: delete, refresh and update throw until __setDaoSession is called again,
 * and getZNote returns whatever zNote value travelled with it.
 */
public class ZResource implements Serializable {
    /**
     * isDownloaded compares status against this code; any other value, null included, counts as
     * not downloaded.
     */
    public static final int STATUS_DOWNLOADED = 8002;


    private Long id;
    private String name;
    private Boolean removed;
    private Boolean deservedFeaturePoked;
    private String remoteId;
    private String path;
    private String previewPath;
    private String thumbPath;
    private String mimeType;
    private Integer constructiveSyncStatus;
    private Integer destructiveSyncStatus;
    private Integer imageWidth;
    private Integer imageHeight;
    private Integer status;
    private Integer order;
    private Long mediaDuration;
    private Long noteId;
    private String synErrorMsg;
    private String fileName;
    private String fileSize;
    /**
     * Starts at 0L, so getFileSize returns 0 instead of null for objects built with the no-arg or
     * id constructors. The full constructor overwrites it with whatever it is given, null
     * included.
     */
    private Long fileSizeInLong = 0L;
    private String url;
    /**
     * Default for new objects only; the full constructor replaces it, even with null.
     */
    private String version = "1.0";
    private String content;
    private String noteName;
    private Long originalResourceId;
    private Integer filterType;
    private Integer resourceType;
    private Boolean ocrGenerated;
    private String uploadId;
    private String uploadIdResponse;
    private Boolean isTranscript;
    private String docsResourceId;
    private Integer transcriptStatus;
    private Boolean isSmartTranscript;
    private Integer smartTranscriptStatus;
    private String transcriptLang;
    private Boolean isMindMapAvailable;
    private String embedSource;
    private String recordingUrl;
    private String templateId;
    /**
     * Cached related note. zNote__resolvedKey records which noteId this cache was loaded for.
     */
    private ZNote zNote;
    /**
     * Compared with noteId in getZNote; while it differs, or is still null, the next getZNote call
     * reloads the note.
     */
    private transient Long zNote__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ZResourceDao myDao;

    /**
     * Every field starts null except fileSizeInLong (0) and version ("1.0").
     */
    public ZResource() {
    }

    public ZResource(Long id) {
        this.id = id;
    }

    /**
     * Assigns every column in declaration order. The defaults of fileSizeInLong and version do not
     * survive here: a null argument stays null.
     */
    public ZResource(Long id, String name, Boolean removed, Boolean deservedFeaturePoked, String remoteId, String path, String previewPath, String thumbPath, String mimeType, Integer constructiveSyncStatus, Integer destructiveSyncStatus, Integer imageWidth, Integer imageHeight, Integer status, Integer order, Long mediaDuration, Long noteId, String synErrorMsg, String fileName, String fileSize, Long fileSizeInLong, String url, String version, String content, String noteName, Long originalResourceId, Integer filterType, Integer resourceType, Boolean ocrGenerated, String uploadId, String uploadIdResponse, Boolean isTranscript, String docsResourceId, Integer transcriptStatus, Boolean isSmartTranscript, Integer smartTranscriptStatus, String transcriptLang, Boolean isMindMapAvailable, String embedSource, String recordingUrl, String templateId) {
        this.id = id;
        this.name = name;
        this.removed = removed;
        this.deservedFeaturePoked = deservedFeaturePoked;
        this.remoteId = remoteId;
        this.path = path;
        this.previewPath = previewPath;
        this.thumbPath = thumbPath;
        this.mimeType = mimeType;
        this.constructiveSyncStatus = constructiveSyncStatus;
        this.destructiveSyncStatus = destructiveSyncStatus;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.status = status;
        this.order = order;
        this.mediaDuration = mediaDuration;
        this.noteId = noteId;
        this.synErrorMsg = synErrorMsg;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileSizeInLong = fileSizeInLong;
        this.url = url;
        this.version = version;
        this.content = content;
        this.noteName = noteName;
        this.originalResourceId = originalResourceId;
        this.filterType = filterType;
        this.resourceType = resourceType;
        this.ocrGenerated = ocrGenerated;
        this.uploadId = uploadId;
        this.uploadIdResponse = uploadIdResponse;
        this.isTranscript = isTranscript;
        this.docsResourceId = docsResourceId;
        this.transcriptStatus = transcriptStatus;
        this.isSmartTranscript = isSmartTranscript;
        this.smartTranscriptStatus = smartTranscriptStatus;
        this.transcriptLang = transcriptLang;
        this.isMindMapAvailable = isMindMapAvailable;
        this.embedSource = embedSource;
        this.recordingUrl = recordingUrl;
        this.templateId = templateId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao is derived from the session. Passing null detaches the entity, and the
        // active-entity calls at the end of the class then throw DaoException.
        myDao = daoSession != null ? daoSession.getZResourceDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getRemoved() {
        return removed;
    }

    public void setRemoved(Boolean removed) {
        this.removed = removed;
    }

    public Boolean getDeservedFeaturePoked() {
        return deservedFeaturePoked;
    }

    public void setDeservedFeaturePoked(Boolean deservedFeaturePoked) {
        this.deservedFeaturePoked = deservedFeaturePoked;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    public void setPreviewPath(String previewPath) {
        this.previewPath = previewPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public Integer getConstructiveSyncStatus() {
        return constructiveSyncStatus;
    }

    public void setConstructiveSyncStatus(Integer constructiveSyncStatus) {
        this.constructiveSyncStatus = constructiveSyncStatus;
    }

    public Integer getDestructiveSyncStatus() {
        return destructiveSyncStatus;
    }

    public void setDestructiveSyncStatus(Integer destructiveSyncStatus) {
        this.destructiveSyncStatus = destructiveSyncStatus;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(Integer imageWidth) {
        this.imageWidth = imageWidth;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(Integer imageHeight) {
        this.imageHeight = imageHeight;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public Long getMediaDuration() {
        return mediaDuration;
    }

    public void setMediaDuration(Long mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public Long getNoteId() {
        return noteId;
    }

    public void setNoteId(Long noteId) {
        this.noteId = noteId;
    }

    public String getErrorMsg() {
        // Maps a missing message to "", so callers never see null. The accessor names differ from
        // the field synErrorMsg.
        return synErrorMsg == null ? "" : synErrorMsg;
    }

    public void setErrorMsg(String synErrorMsg) {
        this.synErrorMsg = synErrorMsg;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Long getFileSize() {
        // Reads the Long field fileSizeInLong, not the String fileSize. That String is filled only
        // by the full constructor.
        return fileSizeInLong;
    }

    public void setFileSize(Long fileSizeInLong) {
        this.fileSizeInLong = fileSizeInLong;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNoteName() {
        return noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public Long getOriginalResourceId() {
        return originalResourceId;
    }

    public void setOriginalResourceId(Long originalResourceId) {
        this.originalResourceId = originalResourceId;
    }

    public Integer getFilterType() {
        return filterType;
    }

    public void setFilterType(Integer filterType) {
        this.filterType = filterType;
    }

    public Integer getResourceType() {
        return resourceType;
    }

    public void setResourceType(Integer resourceType) {
        this.resourceType = resourceType;
    }

    public Boolean isOcrGenerated() {
        // Returns the raw Boolean, which may be null, unlike getTranscript and
        // getIsSmartTranscript.
        return ocrGenerated;
    }

    public void setOcrGenerated(Boolean ocrGenerated) {
        this.ocrGenerated = ocrGenerated;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public String getUploadIdResponse() {
        return uploadIdResponse;
    }

    public void setUploadIdResponse(String uploadIdResponse) {
        this.uploadIdResponse = uploadIdResponse;
    }

    public Boolean getTranscript() {
        // Boolean.TRUE.equals turns null into false, so this never returns null.
        return Boolean.TRUE.equals(isTranscript);
    }

    public void setTranscript(Boolean isTranscript) {
        this.isTranscript = isTranscript;
    }

    public String getDocsResourceId() {
        return docsResourceId;
    }

    public void setDocsResourceId(String docsResourceId) {
        this.docsResourceId = docsResourceId;
    }

    public Integer getTranscriptStatus() {
        return transcriptStatus;
    }

    public void setTranscriptStatus(Integer transcriptStatus) {
        this.transcriptStatus = transcriptStatus;
    }

    public Boolean getIsSmartTranscript() {
        // Null is reported as false, the same way as getTranscript.
        return Boolean.TRUE.equals(isSmartTranscript);
    }

    public void setIsSmartTranscript(Boolean isSmartTranscript) {
        this.isSmartTranscript = isSmartTranscript;
    }

    public Integer getSmartTranscriptStatus() {
        return smartTranscriptStatus;
    }

    public void setSmartTranscriptStatus(Integer smartTranscriptStatus) {
        this.smartTranscriptStatus = smartTranscriptStatus;
    }

    public String getTranscriptLanguage() {
        // The accessor name differs from the stored field transcriptLang.
        return transcriptLang;
    }

    public void setTranscriptLanguage(String transcriptLang) {
        this.transcriptLang = transcriptLang;
    }

    public Boolean getIsMindMapAvailable() {
        // Returns the raw Boolean; null means the value was never set.
        return isMindMapAvailable;
    }

    public void setIsMindMapAvailable(Boolean isMindMapAvailable) {
        this.isMindMapAvailable = isMindMapAvailable;
    }

    public String getEmbedSource() {
        return embedSource;
    }

    public void setEmbedSource(String embedSource) {
        this.embedSource = embedSource;
    }

    public String getRecordingUrl() {
        return recordingUrl;
    }

    public void setRecordingUrl(String recordingUrl) {
        this.recordingUrl = recordingUrl;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }


    /** To-one relationship, resolved on first access. */
    public ZNote getZNote() {
        // The note is looked up by the current noteId, not by the cached object.
        Long __key = this.noteId;
        // Reloads when nothing has been resolved yet or noteId has moved on. Example: the cache
        // was resolved for id 5, then setNoteId(7) runs; 5 does not equal 7, so note 7 is loaded.
        if (zNote__resolvedKey == null || !zNote__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Without a session nothing can be loaded, so the cached value is returned, which
                // may be null or belong to an earlier noteId.
                return zNote;
            }
            ZNoteDao targetDao = daoSession.getZNoteDao();
            ZNote zNoteNew = targetDao.load(__key);
            // The load runs outside the lock; the lock only makes the note and its key change
            // together.
            synchronized (this) {
                zNote = zNoteNew;
                zNote__resolvedKey = __key;
            }
        }
        return zNote;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setZNote(ZNote zNote) {
        // Keeps noteId and the resolved key in step with the given note, so the next getZNote
        // returns this object without a database load. A null note clears noteId.
        synchronized (this) {
            this.zNote = zNote;
            noteId = zNote == null ? null : zNote.getId();
            zNote__resolvedKey = noteId;
        }
    }

    public boolean isDownloaded() {
        // The null check comes before unboxing, so a null status gives false instead of a
        // NullPointerException.
        return status != null && status == STATUS_DOWNLOADED;
    }

    public boolean isActive() {
        // A null removed flag counts as active, and so as not deleted.
        return !Boolean.TRUE.equals(removed);
    }

    public boolean isDeleted() {
        return Boolean.TRUE.equals(removed);
    }

    public String getResourcePath() {
        // Returns the same field as getPath.
        return path;
    }

    /**
     * Arrays.asList gives a fixed-size list. getSupportedVideoMimeTypes hands out copies, and
     * getSupportedMimeTypes("video") copies the list with addAll.
     */
    private static final List<String> SUPPORTED_VIDEO_MIME_TYPES = Arrays.asList("video/mp4", "video/3gpp",
            "video/webm", "video/x-matroska", "video/quicktime", "video/mpeg", "video/avi", "video/x-msvideo");

    /**
     * Three entries (quicktime, x-msvideo, avi) also appear in SUPPORTED_VIDEO_MIME_TYPES. Wmv and
     * flv appear only here.
     */
    private static final List<String> SPECIAL_VIDEO_MIME_TYPES = Arrays.asList("video/quicktime", "video/x-msvideo",
            "video/avi", "video/x-ms-wmv", "video/x-flv");

    private static boolean startsWith(String mimeType, String prefix) {
        // Lowercases with Locale.ROOT, so "IMAGE/PNG" matches "image/". The prefix itself must
        // already be lowercase. Null or empty input gives false.
        return !TextUtils.isEmpty(mimeType) && mimeType.toLowerCase(Locale.ROOT).startsWith(prefix);
    }

    /**
     * This is exact matching after lowercasing. A value with parameters, such as "text/plain;
     * charset=utf-8", does not match "text/plain". The candidate types must be given in lowercase.
     */
    private static boolean isOneOf(String mimeType, String... types) {
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        String lower = mimeType.toLowerCase(Locale.ROOT);
        for (String type : types) {
            if (lower.equals(type)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isImage(String mimeType) {
        return startsWith(mimeType, "image/") && !isGif(mimeType) && !isSvg(mimeType) && !isTiff(mimeType);
    }

    public static boolean isGif(String mimeType) {
        return isOneOf(mimeType, "image/gif");
    }

    public static boolean isSvg(String mimeType) {
        return isOneOf(mimeType, "image/svg+xml", "image/svg");
    }

    public static boolean isTiff(String mimeType) {
        return isOneOf(mimeType, "image/tiff", "image/tif");
    }

    public static boolean isHeicOrHeif(String mimeType) {
        // These types also pass isImage, because they start with image/ and are not excluded
        // there.
        return isOneOf(mimeType, "image/heic", "image/heif", "image/heic-sequence", "image/heif-sequence");
    }

    public static boolean isHeicOrHeifFile(String path) {
        // Checks the file name rather than a mime type. "photo.HEIC" is true; a path without an
        // extension is false.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.endsWith(".heic") || lower.endsWith(".heif");
    }

    public static boolean isAudio(String mimeType) {
        return startsWith(mimeType, "audio/");
    }

    public static boolean isVideo(String mimeType) {
        return startsWith(mimeType, "video/");
    }

    public static boolean isSpecialVideoType(String mimeType) {
        // Copies the list into an array on each call so it can feed the varargs of isOneOf.
        return isOneOf(mimeType, SPECIAL_VIDEO_MIME_TYPES.toArray(new String[0]));
    }

    public static List<String> getSupportedVideoMimeTypes() {
        return new ArrayList<String>(SUPPORTED_VIDEO_MIME_TYPES);
    }

    public static boolean isPdf(String mimeType) {
        return isOneOf(mimeType, "application/pdf");
    }

    public static boolean isHtml(String mimeType) {
        return isOneOf(mimeType, "text/html", "application/xhtml+xml");
    }

    public static boolean isUrl(String mimeType) {
        return isOneOf(mimeType, "text/url", "application/url", "text/x-uri");
    }

    public static boolean isUrl(ZResource resource) {
        // Two routes give true: a url-like mime type, or a non-empty url with an empty path.
        // Example: mimeType "image/png", url set, path null gives true; the same with a path set
        // gives false.
        return resource != null && (isUrl(resource.getMimeType()) || (!TextUtils.isEmpty(resource.getUrl())
                && TextUtils.isEmpty(resource.getPath())));
    }

    public static boolean isDoc(String mimeType) {
        return isOneOf(mimeType, "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.oasis.opendocument.text", "application/rtf", "text/rtf", "text/plain");
    }

    public static boolean isSpreadSheet(String mimeType) {
        return isOneOf(mimeType, "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "application/vnd.oasis.opendocument.spreadsheet", "text/csv", "text/comma-separated-values");
    }

    public static boolean isPpt(String mimeType) {
        return isOneOf(mimeType, "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/vnd.oasis.opendocument.presentation");
    }

    public static boolean isZip(String mimeType) {
        return isOneOf(mimeType, "application/zip", "application/x-zip-compressed", "application/x-zip",
                "application/x-7z-compressed", "application/x-rar-compressed", "application/vnd.rar",
                "application/x-tar", "application/gzip", "application/x-gzip");
    }

    public static boolean isValidImportZip(String mimeType) {
        // Differs from isZip: it also accepts "application/octet-stream", and it leaves out 7z,
        // rar and gzip.
        return isOneOf(mimeType, "application/zip", "application/x-zip-compressed", "application/x-zip",
                "application/x-tar", "application/octet-stream");
    }

    public static boolean isProgram(String mimeType) {
        return isOneOf(mimeType, "application/javascript", "text/javascript", "application/json", "text/xml",
                "application/xml", "text/x-java-source", "text/x-java", "text/x-c", "text/x-python", "text/css",
                "application/x-sh", "text/x-kotlin");
    }

    public static boolean isFile(String mimeType) {
        // Anything non-empty that is not image, gif, audio or svg. Video, tiff and pdf count as
        // files. "image/heic" does not, because it passes isImage.
        return !TextUtils.isEmpty(mimeType) && !isImage(mimeType) && !isGif(mimeType) && !isAudio(mimeType)
                && !isSvg(mimeType);
    }

    /** Audio counts too: the audio note plays a supported resource, file cards pick the audio icon among supported types. */
    public static boolean isSupportedMimeType(String mimeType) {
        // Plain images are absent from the list. "image/png" gives false, while "image/gif",
        // "image/svg+xml", "image/tiff" and "image/heic" give true.
        return isAudio(mimeType) || isPdf(mimeType) || isDoc(mimeType) || isSpreadSheet(mimeType) || isPpt(mimeType) || isZip(mimeType)
                || isHtml(mimeType) || isProgram(mimeType) || isVideo(mimeType) || isTiff(mimeType) || isSvg(mimeType)
                || isGif(mimeType) || isHeicOrHeif(mimeType);
    }

    public static boolean isIndexable(String mimeType) {
        // Only document-like families are included; archives, audio, video and images are never
        // indexable here.
        return isPdf(mimeType) || isDoc(mimeType) || isSpreadSheet(mimeType) || isPpt(mimeType) || isHtml(mimeType)
                || isProgram(mimeType);
    }

    /** The mime types that belong to a file kind such as "image", "audio", "video", "pdf", "doc". */
    public static List<String> getSupportedMimeTypes(String kind) {
        // A fresh list is built each call, so callers may change it. Null or empty kind gives an
        // empty list.
        List<String> types = new ArrayList<String>();
        if (TextUtils.isEmpty(kind)) {
            return types;
        }
        // Kind matching ignores case, so "Image" selects the image branch. Some lists are narrower
        // than the matching is* check: the spreadsheet list lacks "text/comma-separated-values",
        // and the zip list lacks x-zip, vnd.rar and x-gzip.
        switch (kind.toLowerCase(Locale.ROOT)) {
            case "image":
                types.addAll(Arrays.asList("image/jpeg", "image/jpg", "image/png", "image/webp", "image/bmp",
                        "image/gif", "image/heic", "image/heif", "image/svg+xml", "image/tiff"));
                break;
            case "audio":
                types.addAll(Arrays.asList("audio/mp4", "audio/m4a", "audio/x-m4a", "audio/aac", "audio/mpeg",
                        "audio/mp3", "audio/wav", "audio/x-wav", "audio/ogg", "audio/amr", "audio/3gpp"));
                break;
            case "video":
                types.addAll(SUPPORTED_VIDEO_MIME_TYPES);
                break;
            case "pdf":
                types.add("application/pdf");
                break;
            case "doc":
                types.addAll(Arrays.asList("application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "application/vnd.oasis.opendocument.text", "application/rtf", "text/rtf", "text/plain"));
                break;
            case "spreadsheet":
            case "sheet":
                types.addAll(Arrays.asList("application/vnd.ms-excel",
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                        "application/vnd.oasis.opendocument.spreadsheet", "text/csv"));
                break;
            case "ppt":
            case "presentation":
                types.addAll(Arrays.asList("application/vnd.ms-powerpoint",
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                        "application/vnd.oasis.opendocument.presentation"));
                break;
            case "zip":
                types.addAll(Arrays.asList("application/zip", "application/x-zip-compressed", "application/x-7z-compressed",
                        "application/x-rar-compressed", "application/x-tar", "application/gzip"));
                break;
            default:
                // An unrecognised kind is returned as its own single entry, in the caller's
                // original case. Example: "application/epub+zip" gives a list holding just that
                // string.
                types.add(kind);
                break;
        }
        return types;
    }

    /** Collapses a specific mime type to its family, e.g. image/png to image/*, for intents. */
    public static String generaliseMimetype(String mimeType) {
        if (isImage(mimeType) || isGif(mimeType) || isSvg(mimeType) || isTiff(mimeType)) {
            return "image/*";
        }
        if (isAudio(mimeType)) {
            return "audio/*";
        }
        if (isVideo(mimeType)) {
            return "video/*";
        }
        return TextUtils.isEmpty(mimeType) ? "*/*" : mimeType;
    }

    public static String getExtension(String mimeType) {
        // Null or empty input gives "", never null.
        if (TextUtils.isEmpty(mimeType)) {
            return "";
        }
        String lower = mimeType.toLowerCase(Locale.ROOT);
        // jpeg, m4a-style audio and svg are fixed here before the platform lookup. Example:
        // "image/jpeg" gives "jpg" and "audio/mp4" gives "m4a".
        switch (lower) {
            case "image/jpeg":
            case "image/jpg":
                return "jpg";
            case "audio/mp4":
            case "audio/m4a":
            case "audio/x-m4a":
                return "m4a";
            case "image/svg+xml":
                return "svg";
            default:
                // MimeTypeMap returns null for unknown types, and this is turned into "".
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(lower);
                return extension == null ? "" : extension;
        }
    }

    /** The mime type of a file extension; caller names the place asking, for the log. */
    public static String getMimeTypeForExtension(String extension, String from) {
        if (TextUtils.isEmpty(extension)) {
            // A missing extension falls back to the generic binary type.
            return "application/octet-stream";
        }
        String lower = extension.toLowerCase(Locale.ROOT);
        // A leading dot is dropped, so ".JPG" becomes "jpg" and maps to "image/jpeg".
        if (lower.startsWith(".")) {
            lower = lower.substring(1);
        }
        switch (lower) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "m4a":
                return "audio/mp4";
            case "heic":
                return "image/heic";
            case "heif":
                return "image/heif";
            case "svg":
                return "image/svg+xml";
            default:
                // An extension that neither the switch nor MimeTypeMap knows gives
                // "application/octet-stream" rather than null.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(lower);
                return mimeType == null ? "application/octet-stream" : mimeType;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession. Objects made with the constructors throw here
        // until they have been attached.
        if (myDao == null) {
            throw new org.greenrobot.greendao.DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // On success, this object's fields are overwritten with the row stored under its id.
        if (myDao == null) {
            throw new org.greenrobot.greendao.DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Writes all current field values to the row matched by id.
        if (myDao == null) {
            throw new org.greenrobot.greendao.DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
}
