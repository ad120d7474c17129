/*
 * Handles download, playback and player close-down for audio and file attachments in a note
 * editor. It updates the spans in the editor text, or the elements in the web editor's HTML, as
 * each step finishes. The action methods store the awaited item in downloadResourceId or
 * downloadRemoteID and pass the id to the edit text's resource download listener. The
 * process...Responses methods then compare each finished item with that stored value. A match is
 * turned into the live player span and wired to the single shared AudioPlayerView; any other item
 * is replaced by a static image span. The editor's audioPlayer flag tracks whether the player is
 * open, and the context, editor and player container must be set before any action method runs,
 * since each one dereferences them.
 */
package com.zoho.notebook.editor.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.zoho.notebook.R;
import com.zoho.notebook.editor.AudioPlayerView;
import com.zoho.notebook.editor.NoteEditor;
import com.zoho.notebook.editor.spans.CustomAudioSpan;
import com.zoho.notebook.editor.spans.CustomFileSpan;
import com.zoho.notebook.editor.utils.SpannableUtils;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.utils.BitmapUtils;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.SnapshotUtil;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import com.zoho.notebook.zusermodel.ZResource;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.c.a_2;
import org.c.c.f;
import org.c.c.h;

public class AudioResourcePlayerHelper {
    private Context mContext;
    private NoteEditor mNoteEditView;
    /**
     * Created lazily by processAudioActions or processWebAudioActions and reused after that;
     * methods that read its media player rely on one of those having run first.
     */
    private AudioPlayerView audioPlayerView;
    private FrameLayout mAudioPlayerContainer;
    /**
     * Chooses which text every span lookup and thumb update works on; see getEditable.
     */
    private boolean isReadOnly;
    /**
     * Id of the resource whose finished download should open in the player. It is set to -1 when
     * the request is made while audio is already playing, so the finished resource is shown as a
     * plain attachment instead (unless its id is itself -1).
     */
    private long downloadResourceId;
    /**
     * Version-preview counterpart of downloadResourceId, compared against span remote ids; null
     * when audio was playing at request time.
     */
    private String downloadRemoteID = null;

    /**
     * Leaves every field at its default, and there is no setter for the context, so this instance
     * cannot draw snapshots or thumbs.
     */
    public AudioResourcePlayerHelper() {
    }

    public AudioResourcePlayerHelper(Context mContext) {
        this.mContext = mContext;
    }

    public AudioResourcePlayerHelper(Context mContext, NoteEditor mNoteEditView) {
        this.mNoteEditView = mNoteEditView;
        this.mContext = mContext;
    }

    /**
     * Status 8000 only logs. Status 8002 updates the first CustomAudioSpan, in getSpans order,
     * whose name equals the resource name. Any other status, or a resource with no matching span,
     * changes nothing.
     */
    public void processDownLoadedAudioResponses(int status, ZResource resource , ZNoteDataHelper zNoteDataHelper , long zNoteId) {
        Editable editable = getEditable();
        if (status == 8000) {
            Log.d("onResourceDownload", " DOWNLOAD_STARTED ");
        } else if (status == 8002) {
            StorageUtils storageUtils = new StorageUtils(mContext);

            for (CustomAudioSpan customAudioSpan : editable.getSpans(0, editable.length(), CustomAudioSpan.class)) {
                if ((customAudioSpan.getName() != null) && customAudioSpan.getName().equals(resource.getName())) {
                    // The range is captured before any span is replaced, because it is needed
                    // again after the old span is removed.
                    int spanStart = editable.getSpanStart(customAudioSpan);
                    int spanEnd = editable.getSpanEnd(customAudioSpan);

                    long duration = resource.getMediaDuration();
                    String fileName = resource.getName();
                    String path = resource.getPath();

                    // Preview and thumb sit side by side under storage path/note name. For
                    // example, note "n1" and resource "a.m4a" give ".../n1/a.m4a.png" and
                    // ".../n1/a.m4a_thumb.png".
                    String previewPath = (new StorageUtils(mContext)).getStoragePath() + File.separator +
                            resource.getZNote().getName() + File.separator + resource.getName() + ".png";
                    String thumbPath = (new StorageUtils(mContext)).getStoragePath() + File.separator +
                            resource.getZNote().getName() + File.separator + resource.getName() + "_thumb.png";
                    resource.setPreviewPath(previewPath);
                    resource.setThumbPath(thumbPath);
                    // The paths are saved on the resource before the snapshot is drawn and written
                    // to previewPath, so the stored record already points at the image about to be
                    // created.
                    zNoteDataHelper.saveResource(resource);

                    Bitmap bitmap = (new SnapshotUtil(mContext)).getSnapShotForAudioAttachment(resource);
                    storageUtils.saveImageToPath(bitmap, previewPath);

                    customAudioSpan.setSource(previewPath);
                    customAudioSpan.setAudioThumbPath(thumbPath);
                    customAudioSpan.setAudioFilePath(path);
                    customAudioSpan.setName(fileName);
                    customAudioSpan.setDuration(duration);

                    // A matching id means this download was requested while the player was free.
                    // The span becomes the player span (mode 2) and is handed to the existing
                    // audioPlayerView; any other resource is swapped for an image span in mode 3.
                    if (resource.getId() == downloadResourceId) {
                        customAudioSpan.setSpanMode(2);
                        (new EditorHelper(mContext)).processAudioPlayerThump(customAudioSpan, getEditable());
                        String audioFilePath = customAudioSpan.getAudioFilePath();

                        // The player is wired only when the audio file is actually on disk;
                        // otherwise the span keeps the player thumb without a player.
                        if (storageUtils.checkFileExist(audioFilePath)) {
                            mNoteEditView.getEdittext().setEditorOptionEnable(true);

                            // audioPlayerView already exists here, because audioDownloadActions
                            // runs processAudioActions before sending the request when the player
                            // was closed.
                            AudioPlayerView.AudioPlayerListener audioPlayerListener = getAudioPlayerListener();
                            audioPlayerView.setAudioPlayerListener(audioPlayerListener);
                            audioPlayerView.setAudioPlayerSpan(customAudioSpan, zNoteId);
                        }
                    } else {
                        // The new image span takes the old span's exact range, and the old one is
                        // removed only afterwards, so the text stays covered throughout.
                        Drawable drawable = (new BitmapUtils(mContext)).setAudioBitmap(previewPath);
                        (new SpannableUtils(mContext)).setAudioImageSpan(editable, drawable, previewPath, thumbPath,
                                path, duration, fileName , resource.getRemoteId(), spanStart, spanEnd, 3);
                        editable.removeSpan(customAudioSpan);
                    }
                    // Only one span is updated per response, even if several spans share the name.
                    break;
                }
            }
        }
    }

    /**
     * Web-editor counterpart for status 8002. The HTML goes through a_2.a, and the element that
     * doc.n gives for the remote id gets the new preview path as src and the resource name as id.
     * The text from doc.b().H() is then written back to the web editor.
     */
    public void processDownloadedWebAudioResponse(int status, ZResource resource, ZNoteDataHelper zNoteDataHelper ) {
        f doc = a_2.a(mNoteEditView.getWebEdittext().getHtml());
        h myElement = doc.n(resource.getRemoteId());
        if (status == 8002) {
            // Without a matching element the paths are neither set nor saved, but the HTML is
            // still written back.
            if (myElement != null) {
                String previewPath = (new StorageUtils(mContext)).getStoragePath() + File.separator +
                        resource.getZNote().getName() + File.separator + resource.getName() + ".png";
                String thumbPath = (new StorageUtils(mContext)).getStoragePath() + File.separator +
                        resource.getZNote().getName() + File.separator + resource.getName() + "_thumb.png";
                resource.setPreviewPath(previewPath);
                resource.setThumbPath(thumbPath);
                zNoteDataHelper.saveResource(resource);
                myElement.b("src", previewPath);
                // The id attribute is replaced only by a non-empty name; a null or "" name keeps
                // the current id.
                if (!TextUtils.isEmpty(resource.getName())) {
                    myElement.b("id", resource.getName());
                }
            }
            String htmlValue = doc.b().H();
            mNoteEditView.getWebEdittext().setHtml(htmlValue);
        }

    }

    /**
     * Same flow as the audio handler but for CustomFileSpan. No preview or thumb paths are
     * derived, and both branches end in span mode 9.
     */
    public void processDownLoadedFileResponses(int status, ZResource resource , ZNoteDataHelper zNoteDataHelper) {
        Editable editable = getEditable();
        if (status == 8000) {
            Log.d("onResourceDownload", " DOWNLOAD_STARTED ");
        } else if (status == 8002) {
            StorageUtils storageUtils = new StorageUtils(mContext);
            for (CustomFileSpan customFileSpan : editable.getSpans(0, editable.length(), CustomFileSpan.class)) {
                if ((customFileSpan.getName() != null) && customFileSpan.getName().equals(resource.getName())) {
                    int spanStart = editable.getSpanStart(customFileSpan);
                    int spanEnd = editable.getSpanEnd(customFileSpan);

                    long duration = resource.getMediaDuration();
                    String fileName = resource.getName();
                    String path = resource.getPath();

                    // The resource is saved as received; only the span is updated from it.
                    zNoteDataHelper.saveResource(resource);

                    Bitmap bitmap = (new SnapshotUtil(mContext)).getSnapShotForAudioAttachment(resource);

                    customFileSpan.setSource(path);
                    customFileSpan.setPath(path);
                    customFileSpan.setName(fileName);
                    customFileSpan.setRemoteId(resource.getRemoteId());


                    // downloadResourceId was set by sendDownLoadFileResourceCommand. With no
                    // playing check on that path, it matches unless a later request overwrote the
                    // field.
                    if (resource.getId() == downloadResourceId) {
                        customFileSpan.setSpanMode(9);
                        (new EditorHelper(mContext)).processFileThump(customFileSpan, getEditable());
                        String filePath = customFileSpan.getPath();

                        // Editor options are enabled only once the downloaded file exists.
                        if (storageUtils.checkFileExist(filePath)) {
                            mNoteEditView.getEdittext().setEditorOptionEnable(true);
                        }
                    } else {

                        Bitmap dummyBitmap = (new SnapshotUtil(mContext)).getSnapShotForFileDummyAttachment(
                                9, resource.getFileName(),
                                FileCardUtils.getReadableFileSize(resource.getFileSize()),
                                resource.getMimeType());

                        Drawable drawable = new BitmapDrawable(mContext.getResources(), dummyBitmap);
                        (new SpannableUtils(mContext)).setFileImageSpan(editable, drawable, resource.getPath(),
                                fileName, resource.getRemoteId(),resource.getMimeType(), spanStart, spanEnd, 9);

                        // Removed after the image span is placed on the same range.
                        editable.removeSpan(customFileSpan);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Used for version previews, where the caller passes the editable and span directly. A span
     * whose remote id matches downloadRemoteID becomes mode 2 with the new path; any other span is
     * replaced by an image span. The thumb update goes through getEditable, not the passed
     * editable.
     */
    public void processDownLoadedVersionFileResponses(Editable editable, CustomFileSpan customFileSpan, int status, String remoteId, String path) {
        if (status == 8000) {
            Log.d("Notes", "File download started");
        } else if (status == 8002) {
            // Requires a non-null remote id on the span. A null downloadRemoteID, set while audio
            // was playing, never matches.
            if (customFileSpan.getRemoteId().equals(downloadRemoteID)) {
                customFileSpan.setSpanMode(2);
                customFileSpan.setPath(path);
                (new EditorHelper(mContext)).processFileThump(customFileSpan, getEditable());
            } else {
                // A throwaway ZResource exists only to draw the snapshot; nothing is saved.
                ZResource audioResource = new ZResource();
                audioResource.setPath(path);
                audioResource.setStatus(8002);
                audioResource.setMimeType("audio/m4a");
                Bitmap bitmap = (new SnapshotUtil(mContext)).getSnapShotForFileAttachment(audioResource);
                Drawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
                BitmapUtils bitmapUtils = new BitmapUtils(mContext);
                // Width is a fixed attachment width, and height is derived from the drawable
                // itself.
                drawable.setBounds(0, 0, bitmapUtils.getAudioAttachmentWidth(), bitmapUtils.getAudioAttachmentHeight(drawable));
                (new SpannableUtils(mContext)).setFileImageSpan(editable, drawable,path, customFileSpan.getName(), remoteId, customFileSpan.getType(), editable.getSpanStart(customFileSpan), editable.getSpanEnd(customFileSpan), 9);
                editable.removeSpan(customFileSpan);
            }
        }
    }

    /**
     * Audio counterpart for version previews. Only status 8002 is handled, and 8000 is not logged
     * here.
     */
    public void processDownLoadedVersionAudioResponses(Editable editable, CustomAudioSpan customAudioSpan,int status, String remoteId, String path, long zNoteId) {
        if (status == 8002) {
            if (customAudioSpan.getRemoteId().equals(downloadRemoteID)) {
                customAudioSpan.setSpanMode(2);
                customAudioSpan.setAudioFilePath(path);
                // The duration is read from the downloaded file itself, so the player shows the
                // real length at path.
                customAudioSpan.setDuration(DisplayUtils.getDurationOfAudio(path));
                (new EditorHelper(mContext)).processAudioPlayerThump(customAudioSpan, getEditable());
                String filePath = customAudioSpan.getAudioFilePath();
                // As in the span-mode handler, the player is attached only if the file exists and
                // audioPlayerView has been created.
                if (new StorageUtils(mContext).checkFileExist(filePath)) {
                    AudioPlayerView.AudioPlayerListener audioPlayerListener = getAudioPlayerListener();
                    audioPlayerView.setAudioPlayerListener(audioPlayerListener);
                    audioPlayerView.setAudioPlayerSpan(customAudioSpan, zNoteId);
                }
            } else {
                ZResource audioResource = new ZResource();
                audioResource.setPath(path);
                audioResource.setStatus(8002);
                audioResource.setMimeType("audio/m4a");
                Bitmap bitmap = (new SnapshotUtil(mContext)).getSnapShotForAudioAttachment(audioResource);
                Drawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
                BitmapUtils bitmapUtils = new BitmapUtils(mContext);
                drawable.setBounds(0, 0, bitmapUtils.getAudioAttachmentWidth(), bitmapUtils.getAudioAttachmentHeight(drawable));
                (new SpannableUtils(mContext)).setAudioImageSpan(editable, drawable, "", "", path, customAudioSpan.getDuration(), null , remoteId, editable.getSpanStart(customAudioSpan), editable.getSpanEnd(customAudioSpan), 3);
                editable.removeSpan(customAudioSpan);
            }

        }
    }

    /**
     * In read-only mode the preview edit text is used, so lookups and replacements act on the text
     * actually shown.
     */
    private Editable getEditable() {
        return isReadOnly ? mNoteEditView.getPreViewEdittext().getEditableText() : mNoteEditView.getEdittext().getText();
    }

    /**
     * Same read-only choice as getEditable, applied to the downloading thumb.
     */
    private void setAudioDownLoadingThump(CustomAudioSpan customAudioSpan) {
        if (!isReadOnly) {
            (new EditorHelper(mContext)).processAudioDownloadingThump(customAudioSpan, mNoteEditView.getEdittext().getText());
        } else {
            (new EditorHelper(mContext)).processAudioDownloadingThump(customAudioSpan, mNoteEditView.getPreViewEdittext().getEditableText());
        }
    }

    private void setFileDownLoadingThump(CustomFileSpan customFileSpan) {
        if (!isReadOnly) {
            (new EditorHelper(mContext)).processFileDownloadingThump(customFileSpan, mNoteEditView.getEdittext().getText());
        } else {
            (new EditorHelper(mContext)).processFileDownloadingThump(customFileSpan, mNoteEditView.getPreViewEdittext().getEditableText());
        }
    }

    /**
     * A null Boolean here throws NullPointerException when unboxed.
     */
    public void setReadOnly(Boolean readOnly) {
        isReadOnly = readOnly;
    }

    public void setNoteEditView(NoteEditor noteEditView) {
        this.mNoteEditView = noteEditView;
    }

    public void setAudioPlayerContainer(FrameLayout audioPlayerContainer) {
        this.mAudioPlayerContainer = audioPlayerContainer;
    }

    /**
     * Toggles playback for a span. If the player is open, it is stopped, player thumbs are turned
     * back into attachments, and this span is given the player thumb. If it is closed, the span
     * gets the player thumb, and the player opens only when the audio file exists.
     */
    public void audioPlayActions(CustomAudioSpan customAudioSpan, long zNoteId) {
        if (mNoteEditView.audioPlayer) {
            customAudioSpan.setSpanMode(2);
            // stopAudio runs before the thumbs are reset, so the reset sees the stopped span.
            audioPlayerView.stopAudio(customAudioSpan, zNoteId);
            (new EditorHelper(mContext)).processAudioPlayerThumpToAttachment(getEditable());
            (new EditorHelper(mContext)).processAudioPlayerThump(customAudioSpan, getEditable());
        } else {
            (new EditorHelper(mContext)).processAudioPlayerThump(customAudioSpan, getEditable());
            String audioFilePath = customAudioSpan.getAudioFilePath();

            if ((new StorageUtils(mContext)).checkFileExist(audioFilePath)) {
                // Version previews keep editor options disabled.
                if(!(mNoteEditView.isVersions())) {
                    mNoteEditView.getEdittext().setEditorOptionEnable(true);
                }
                processAudioActions(customAudioSpan, zNoteId);
                // The flag is set only after the player is shown. If the file is missing it stays
                // false, so the next tap takes this branch again.
                mNoteEditView.audioPlayer = true;
            }
        }
    }

    /**
     * Web toggle. No span thumbs are touched here, because playback state lives in the HTML and is
     * restored by hideWebAudioPlayer.
     */
    public void webAudioPlayActions(ZResource resource, long zNoteId) {
        if (mNoteEditView.audioPlayer) {
            audioPlayerView.stopWebAudio(resource,zNoteId);
        } else {
            String audioFilePath = resource.getPath();

            if ((new StorageUtils(mContext)).checkFileExist(audioFilePath)) {
                mNoteEditView.getEdittext().setEditorOptionEnable(true);
                processWebAudioActions(resource, zNoteId);
                mNoteEditView.audioPlayer = true;
            }
        }
    }

    /**
     * When the player is closed, it is opened with this span first. That way audioPlayerView
     * exists and the flag is true before setDownloadingStatusAndThump and
     * sendDownLoadAudioResourceCommand read them.
     */
    public void audioDownloadActions(CustomAudioSpan customAudioSpan, ZNoteDataHelper zNoteDataHelper,Long zNoteId) {
        if (mNoteEditView.audioPlayer) {
            setDownloadingStatusAndThump(customAudioSpan, zNoteDataHelper, zNoteId);
            sendDownLoadAudioResourceCommand(customAudioSpan, zNoteDataHelper, zNoteId);
        } else {
            mNoteEditView.getEdittext().setEditorOptionEnable(true);
            processAudioActions(customAudioSpan, zNoteId);
            mNoteEditView.audioPlayer = true;
            setDownloadingStatusAndThump(customAudioSpan, zNoteDataHelper, zNoteId);
            sendDownLoadAudioResourceCommand(customAudioSpan, zNoteDataHelper, zNoteId);
        }
    }

    /**
     * The web path opens the player before requesting, as with spans, but does not enable editor
     * options.
     */
    public void webAudioDownloadActions(ZResource resource, long zNoteId) {
        if (mNoteEditView.audioPlayer) {
            sendDownloadWebAudioResourceCommand(resource);
        } else {
            processWebAudioActions(resource, zNoteId);
            mNoteEditView.audioPlayer = true;
            sendDownloadWebAudioResourceCommand(resource);
        }
    }

    /**
     * File downloads never open the audio player; they only record the id and request.
     */
    public void fileDownloadActions(CustomFileSpan customFileSpan, ZNoteDataHelper zNoteDataHelper,Long zNoteId) {
        sendDownLoadFileResourceCommand(customFileSpan, zNoteDataHelper, zNoteId);
    }

    /**
     * Looks the resource up by span name and note id. The span switches to downloading mode 5 with
     * its downloading thumb only when the names agree.
     */
    private void setDownloadingStatusAndThump(CustomAudioSpan customAudioSpan, ZNoteDataHelper zNoteDataHelper,Long zNoteId) {
        ZResource resource = zNoteDataHelper.getResourceForName(customAudioSpan.getName(), zNoteId);
        if ((customAudioSpan.getName() != null) && customAudioSpan.getName().equals(resource.getName())) {
            customAudioSpan.setSpanMode(5);
            setAudioDownLoadingThump(customAudioSpan);
        }
    }

    /**
     * Version-preview variant: the player is opened first if closed, then the request is made by
     * remote id instead of resource id.
     */
    public void audioDownloadForVersions(CustomAudioSpan customAudioSpan, long zNoteId) {
        if (mNoteEditView.audioPlayer) {
            sendDownLoadVersionAudioCommand(customAudioSpan);
        } else {
            mNoteEditView.getEdittext().setEditorOptionEnable(true);
            processAudioActions(customAudioSpan, zNoteId);
            mNoteEditView.audioPlayer = true;
            sendDownLoadVersionAudioCommand(customAudioSpan);
        }
    }

    public void fileDownloadForVersions(CustomFileSpan customFileSpan) {
        sendDownLoadVersionFileCommand(customFileSpan);
    }

    /**
     * Records the awaited id, then clears it to -1 if audio is already playing. For example, a
     * request for id 42 while nothing plays leaves 42, so the response for 42 opens in the player;
     * with playback running it stays -1 and 42 becomes an image span.
     */
    private void sendDownLoadAudioResourceCommand(CustomAudioSpan customAudioSpan, ZNoteDataHelper zNoteDataHelper,Long zNoteId) {
        ZResource resource = zNoteDataHelper.getResourceForName(customAudioSpan.getName(), zNoteId);
        downloadResourceId = resource.getId();
        // getMediaPlayer is null-checked before isPlaying is called on it.
        if ((audioPlayerView.getMediaPlayer()!= null) && ( mNoteEditView.audioPlayer) && audioPlayerView.getMediaPlayer().isPlaying()) {
            downloadResourceId = -1;
        }
        // The listener always receives the real id; only the stored comparison value may be -1.
        mNoteEditView.getEdittext().getResourceDownloadListener().onResourceDownload(resource.getId());
    }

    /**
     * Same id bookkeeping as the span variant, for a web resource passed in directly.
     */
    private void sendDownloadWebAudioResourceCommand(ZResource resource) {
        downloadResourceId = resource.getId();
        if ((audioPlayerView.getMediaPlayer()!= null) && ( mNoteEditView.audioPlayer) && audioPlayerView.getMediaPlayer().isPlaying()) {
            downloadResourceId = -1;
        }
        mNoteEditView.getEdittext().getResourceDownloadListener().onResourceDownload(resource.getId());
    }

    /**
     * Unlike audio, there is no playing check, so the stored id is always the requested one.
     */
    private void sendDownLoadFileResourceCommand(CustomFileSpan customFileSpan, ZNoteDataHelper zNoteDataHelper,Long zNoteId) {
        ZResource resource = zNoteDataHelper.getResourceForName(customFileSpan.getName(), zNoteId);
        downloadResourceId = resource.getId();
        mNoteEditView.getEdittext().getResourceDownloadListener().onResourceDownload(resource.getId());
    }

    /**
     * The downloading thumb is shown first, then the remote id is stored.
     */
    private void sendDownLoadVersionAudioCommand(CustomAudioSpan customAudioSpan) {
        setAudioDownLoadingThump(customAudioSpan);
        downloadRemoteID = customAudioSpan.getRemoteId();
        if ((audioPlayerView.getMediaPlayer()!= null) && ( mNoteEditView.audioPlayer) && audioPlayerView.getMediaPlayer().isPlaying()) {
            downloadRemoteID = null;
        }
        // The span's remote id is always passed on, while the field may be null when audio is
        // playing. It is stored in the field before the call so the completion handler can compare against it.
        mNoteEditView.getEdittext().getResourceDownloadListener().onTempResourceDownload(customAudioSpan.getRemoteId());
    }

    /**
     * No playing check, so downloadRemoteID always equals the requested remote id.
     */
    private void sendDownLoadVersionFileCommand(CustomFileSpan customFileSpan) {
        setFileDownLoadingThump(customFileSpan);
        downloadRemoteID = customFileSpan.getRemoteId();
        mNoteEditView.getEdittext().getResourceDownloadListener().onTempResourceDownload(downloadRemoteID);
    }

    /**
     * One AudioPlayerView is reused across spans, with a fresh listener attached each time. It is
     * added to the container before the enter animation runs. Android rejects adding a view that
     * already has a parent, so hideAudioPlayer must have removed it before this runs again.
     */
    private void processAudioActions(CustomAudioSpan customAudioSpan, long zNoteId) {
        if (audioPlayerView == null) {
            audioPlayerView = new AudioPlayerView(mContext, customAudioSpan, zNoteId);
        } else {
            audioPlayerView.setAudioPlayerSpan(customAudioSpan, zNoteId);
        }
        AudioPlayerView.AudioPlayerListener audioPlayerListener = getAudioPlayerListener();
        audioPlayerView.setAudioPlayerListener(audioPlayerListener);
        mAudioPlayerContainer.addView(audioPlayerView);
        setAudioPlayerEnterAnimation();
    }

    /**
     * Web counterpart: the same shared view is rebound to the resource and given a web listener.
     */
    private void processWebAudioActions(ZResource resource, long zNoteId) {
        if (audioPlayerView == null) {
            audioPlayerView = new AudioPlayerView(mContext, resource, zNoteId);
        } else {
            audioPlayerView.setWebAudioPlayer(resource, zNoteId);
        }
        AudioPlayerView.AudioWebPlayerListener audioPlayerListener = getWebAudioPlayerListener();
        audioPlayerView.setWebAudioPlayerListener(audioPlayerListener);
        mAudioPlayerContainer.addView(audioPlayerView);
        setAudioPlayerEnterAnimation();
    }

    /**
     * When playback finishes, the listener waits 50 ms, slides the container out, and hides the
     * player when that animation ends. If the animation fails to load, the player is never hidden
     * and the audioPlayer flag stays true.
     */
    private AudioPlayerView.AudioPlayerListener getAudioPlayerListener() {
        return new AudioPlayerView.AudioPlayerListener() {
            @Override
            public void onFinished(final CustomAudioSpan audioSpan) {
                // new Handler() binds to the calling thread's Looper, so onFinished must run on a
                // thread that has one.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Animation bottomDown = AnimationUtils.loadAnimation(mContext, R.anim.slide_to_top);
                        if (bottomDown != null) {
                            bottomDown.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    hideAudioPlayer(audioSpan);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            mAudioPlayerContainer.startAnimation(bottomDown);
                        }
                    }
                }, 50);
            }
        };
    }

    /**
     * Same delayed slide-out as getAudioPlayerListener, ending in hideWebAudioPlayer for the
     * resource.
     */
    private AudioPlayerView.AudioWebPlayerListener getWebAudioPlayerListener() {
        return new AudioPlayerView.AudioWebPlayerListener() {
            @Override
            public void onFinished(final ZResource resource) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Animation bottomDown = AnimationUtils.loadAnimation(mContext, R.anim.slide_to_top);
                        if (bottomDown != null) {
                            bottomDown.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    hideWebAudioPlayer(resource);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            mAudioPlayerContainer.startAnimation(bottomDown);
                        }
                    }
                }, 50);
            }
        };
    }


    /**
     * Empties and hides the container, restores the span text, and clears the audioPlayer flag
     * last. In versions mode, every mode-2 audio span is replaced by an image span built from the
     * finished span. Otherwise, editor options are disabled and player thumbs are turned back into
     * attachments if this span was in mode 2.
     */
    private void hideAudioPlayer(CustomAudioSpan customAudioSpan) {
        mAudioPlayerContainer.setVisibility(View.GONE);
        if (mAudioPlayerContainer.getChildCount() > 0) {
            mAudioPlayerContainer.removeAllViews();
        }
        if (mNoteEditView.isVersions()) {
            Editable editable = getEditable();
            ZResource audioResource = new ZResource();
            audioResource.setPath(customAudioSpan.getAudioFilePath());
            audioResource.setStatus(8002);
            audioResource.setMimeType("audio/m4a");
            audioResource.setThumbPath(customAudioSpan.getAudioThumbPath());
            audioResource.setMediaDuration(customAudioSpan.getDuration());
            // The snapshot is drawn once and the same drawable is shared by every replaced span.
            Bitmap bitmap = (new SnapshotUtil(mContext)).getSnapShotForAudioAttachment(audioResource);
            Drawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
            BitmapUtils bitmapUtils = new BitmapUtils(mContext);
            drawable.setBounds(0, 0, bitmapUtils.getAudioAttachmentWidth(), bitmapUtils.getAudioAttachmentHeight(drawable));

            for (CustomAudioSpan customAudioSpanForEach : editable.getSpans(0, editable.length(), CustomAudioSpan.class)) {
                // Mode 2 marks spans in player state, so only those are converted.
                if (customAudioSpanForEach.getSpanMode() == 2) {
                    int spanStart = editable.getSpanStart(customAudioSpanForEach);
                    int spanEnd = editable.getSpanEnd(customAudioSpanForEach);
                    (new SpannableUtils(mContext)).setAudioImageSpan(editable, drawable, customAudioSpan.getSource(), customAudioSpan.getAudioThumbPath(), customAudioSpan.getAudioFilePath(), customAudioSpan.getDuration(), customAudioSpan.getName(), customAudioSpan.getRemoteId(), spanStart, spanEnd, 3);
                    editable.removeSpan(customAudioSpanForEach);
                }
            }
        } else {
            mNoteEditView.getEdittext().setEditorOptionEnable(false);
            if (customAudioSpan.getSpanMode() == 2) {
                (new EditorHelper(mContext)).processAudioPlayerThumpToAttachment(getEditable());
            }
        }
        mNoteEditView.audioPlayer = false;
    }

    /**
     * Compresses the bitmap as PNG at quality 100 and Base64-encodes it with flag 0. That flag is
     * Base64.DEFAULT, which inserts line breaks. A null bitmap gives an empty payload, so only the
     * prefix is returned.
     */
    public String getBase64Bitmap(Bitmap bitmap) {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bao);
        }
        byte[] byteArray = bao.toByteArray();
        String imageB64 = "data:image/bmp;base64," + Base64.encodeToString(byteArray, 0);
        return imageB64;
    }

    /**
     * Closes the web player, then sets the element's src. The preview file is used if it exists,
     * otherwise the thumb file, otherwise an inline Base64 snapshot.
     */
    private void hideWebAudioPlayer(ZResource resource) {
        mAudioPlayerContainer.setVisibility(View.GONE);
        if (mAudioPlayerContainer.getChildCount() > 0) {
            mAudioPlayerContainer.removeAllViews();
        }
        mNoteEditView.getEdittext().setEditorOptionEnable(false);
        mNoteEditView.audioPlayer = false;

        f doc = a_2.a(mNoteEditView.getWebEdittext().getHtml());
        h myElement = null;
        // The element is looked up by remote id first, and by resource name when there is no
        // remote id or that lookup returns null.
        if (!TextUtils.isEmpty(resource.getRemoteId())) {
            myElement = doc.n(resource.getRemoteId());
        }
        if (myElement == null) {
            myElement = doc.n(resource.getName());
        }

        if(!TextUtils.isEmpty(resource.getPreviewPath()) && new File(resource.getPreviewPath()).exists()) {
            String previewPath = resource.getPreviewPath();
            myElement.b("src", previewPath);
        } else if(!TextUtils.isEmpty(resource.getThumbPath()) && new File(resource.getThumbPath()).exists()) {
            String thumbPath = resource.getThumbPath();
            myElement.b("src", thumbPath);
        } else {
            String audioBase64String = getBase64Bitmap(new SnapshotUtil(mContext).getSnapShotForAudioAttachment(resource));
            myElement.b("src", audioBase64String);
        }
        String htmlValue = doc.b().H();
        mNoteEditView.getWebEdittext().setHtml(htmlValue);
    }

    /**
     * The container is made visible before the slide-in starts, so the animation is seen.
     */
    private void setAudioPlayerEnterAnimation() {
        Animation bottomUp = AnimationUtils.loadAnimation(mContext,
                R.anim.slide_from_top);
        mAudioPlayerContainer.setVisibility(View.VISIBLE);
        mAudioPlayerContainer.startAnimation(bottomUp);
    }

    /**
     * Does nothing if no player was ever created. It does not hide the container or clear the
     * audioPlayer flag.
     */
    public void stopAudioPlay() {
        if (audioPlayerView != null) {
            audioPlayerView.stopAudio();
        }
    }
}
