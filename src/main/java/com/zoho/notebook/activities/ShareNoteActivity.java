/*
 * Turns content shared in from other apps through a send intent into notes in a notebook, and
 * finishes the activity once the note is made. onCreate checks onboarding, then
 * processDataForNotes reads the intent extras and picks a path. Plain text becomes a text note at
 * once. Text holding exactly one URL offers a text or clip choice. Shared stream URIs are routed
 * to audio or image note creation. The clip path sends the URL out with sendSyncCommand and waits
 * for a sync broadcast, which is handed with cloudAdapter to CloudSyncPacketHandlerForUI; the
 * adapter's download callback builds the HTML note. Each created note is saved through
 * ZNoteDataHelper and then announced with sendSyncCommand(301, id, true).
 */
package com.zoho.notebook.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.zoho.androidutils.widget.CustomTextView;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.editor.helper.HtmlHelper;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.sync.CloudAdapter;
import com.zoho.notebook.sync.CloudSyncPacketHandlerForUI;
import com.zoho.notebook.sync.models.CloudSyncPacket;
import com.zoho.notebook.utils.CacheUtils;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.widgets.ShadowImageView;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZNotebook;
import com.zoho.notebook.zusermodel.ZResource;
import com.zoho.notebook.zusermodel.ZSyncCapsule;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

public class ShareNoteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Target notebook for every note created here; taken from the "id" extra, or the default
     * notebook when that extra is missing.
     */
    private Long notebookId;
    private ZNoteDataHelper noteDataHelper;
    private StorageUtils storageUtils;
    private LinearLayout options;
    private View mLoaderView;
    /**
     * Set when the extras contain the EXTRA_STREAM key, even if its value is null; with canClip it
     * decides which path processDataForNotes takes.
     */
    private boolean hasStream = false;
    /**
     * True only when EXTRA_TEXT contains exactly one URL; it also makes createTextNote wrap the
     * text in an anchor.
     */
    private boolean canClip = false;
    /**
     * Layout inflated for each option tile; it must be set in processDataForNotes before any
     * add*NoteIcon call.
     */
    private int layoutId;

    /**
     * Chooses between the list layouts and the grid layouts, and with them the tile sizes returned
     * by getWidth and getHeight.
     */
    private boolean listUI = true;

    /**
     * Callbacks reached through CloudSyncPacketHandlerForUI when a sync broadcast arrives; the
     * HTML download result ends in createHTMLContentTextNote.
     */
    private CloudAdapter cloudAdapter = new CloudAdapter() {
        @Override
        public boolean onDownloadHtmlFromUrl(String htmlValue) {
            createHTMLContentTextNote(htmlValue);
            return true;
        }

        @Override
        public boolean onError(int code, int sourceType, Object o) {
            // Only source type 802 is handled, the same command onClick sends for CLIP_DATA, so a
            // failed clip shows an error and closes the share screen instead of leaving the loader
            // spinning.
            switch (sourceType) {
                case 802:
                    Toast.makeText(ShareNoteActivity.this, getResources().
                            getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
            return true;
        }
    };

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebuilds a sync capsule from the broadcast extras, using -1 when a number is
            // missing; only the cloud sync packet is passed on to the handler.
            int type = intent.getIntExtra("syncType", -1);
            long id = intent.getLongExtra("id", -1);
            Serializable object = intent.getSerializableExtra("object");
            CloudSyncPacket cloudSyncPacket = (CloudSyncPacket) intent.getSerializableExtra("syncPacket");
            ZSyncCapsule syncCapsule = new ZSyncCapsule();
            syncCapsule.setSyncType(type);
            syncCapsule.setModelId(id);
            syncCapsule.setSyncObject(object);
            syncCapsule.setCloudSyncPacket(cloudSyncPacket);

            if (cloudAdapter != null) {
                new CloudSyncPacketHandlerForUI(ShareNoteActivity.this, cloudAdapter, syncCapsule.getCloudSyncPacket(), new
                        ZNoteDataHelper(ShareNoteActivity.this));
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, so sync results are only delivered
        // while the activity is in the foreground.
        registerForSyncResponse(broadcastReceiver, 3);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (broadcastReceiver != null) {
                unRegisterForSyncResponse(broadcastReceiver);
            }
        } catch (Exception e) {
            // If unregistering throws, the receiver reference is dropped, so later pauses skip the
            // unregister call.
            broadcastReceiver = null;
        }
    }

    /**
     * Returns every URL substring in input, in order, as matched by the pattern; an input with no
     * match gives an empty list, never null.
     */
    private List<String> extractUrls(String input) {
        List<String> containedUrls = new ArrayList<>();
        String urlRegex = "((https?):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)";
        Pattern pattern = Pattern.compile(urlRegex, Pattern.CASE_INSENSITIVE);
        Matcher urlMatcher = pattern.matcher(input);

        while (urlMatcher.find()) {
            containedUrls.add(input.substring(urlMatcher.start(0),
                    urlMatcher.end(0)));
        }

        return containedUrls;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Users who have not finished onboarding get a login toast and the activity closes before
        // any layout is set.
        if (new UserPreferences(this).isOnBoardingDone()) {
            processDataForNotes();
        } else {
            Toast.makeText(this, R.string.login_to_app_notebook, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Sets up the views, resolves the notebook, scans the extras and then chooses: no stream and
     * no single URL gives an immediate text note; a single URL shows text and clip tiles;
     * otherwise the stream is processed.
     */
    private void processDataForNotes() {

        if (listUI) {
            layoutId = R.layout.create_note_grid_item_list;
            setContentView(R.layout.share_note_layout_wrapper);
        } else {
            layoutId = R.layout.create_note_grid_item;
            setContentView(R.layout.create_note_layout);
        }

        noteDataHelper = new ZNoteDataHelper(this);
        storageUtils = new StorageUtils(this);
        mLoaderView = findViewById(R.id.loading_container);
        mLoaderView.setVisibility(View.GONE);
        RelativeLayout container = (RelativeLayout) findViewById(R.id.container);
        if (!listUI) {
            findViewById(R.id.close_btn).setOnClickListener(this);
        } else {
            findViewById(R.id.empty_container).setOnClickListener(this);
        }
        options = (LinearLayout) findViewById(R.id.grid_view);
        // getLongExtra is unboxed into the Long field, so a missing extra arrives as -1 and is
        // replaced by the default notebook's id below.
        notebookId = getIntent().getLongExtra("id", -1L);


        if (notebookId == -1L) {
            notebookId = noteDataHelper.getDefaultNoteBook().getId();
        }

        ZNotebook defNotebook = noteDataHelper.getNoteBookForId(notebookId);
        // The notebook is refreshed before its title or cover is read for the header.
        noteDataHelper.refreshNotebook(defNotebook);

        if (listUI) {
            ((ShadowImageView) findViewById(R.id.notebook_cover)).setImageResource(R.drawable.ic_launcher);
            ((ShadowImageView) findViewById(R.id.notebook_cover)).setDoNotAddShadow(true);
            ((CustomTextView) findViewById(R.id.notebook_name)).setText(R.string.COM_NOTEBOOK_NOTEBOOK);
        } else {
            if (defNotebook != null && defNotebook.getZCover() != null && !TextUtils.isEmpty(defNotebook.getZCover().getPreviewPath())) {
                CacheUtils.getInstance(this).loadNoteBookCover((ShadowImageView) findViewById(R.id.notebook_cover), defNotebook.getZCover().getPreviewPath());
            }
            ((CustomTextView) findViewById(R.id.notebook_name)).setText(defNotebook.getTitle());
        }

        if (getIntent().getExtras() != null) {
            Set<String> keySet = getIntent().getExtras().keySet();
            // Every extra is checked, so the flags reflect the whole bundle whatever the key
            // order.
            for (String key : keySet) {
                Object value = getIntent().getExtras().get(key);

                if (key.equals(Intent.EXTRA_STREAM)) {
                    hasStream = true;
                }

                if (key.equals(Intent.EXTRA_TEXT)) {
                    if (value != null) {
                        List<String> urls = extractUrls(value.toString());
                        // Exactly one URL is required; text with two URLs gives canClip false and,
                        // without a stream, becomes a plain text note.
                        if (urls.size() == 1) {
                            canClip = true;
                        }
                    }
                }
            }
        }

        // The options container is hidden on the direct text path because the note is created and
        // the activity finishes with no user choice.
        if (!hasStream && !canClip) {
            container.setVisibility(View.GONE);
            // Text Note
            createTextNote();
        } else {
            // canClip is tested first, so text with one URL shows the text and clip tiles even
            // when a stream is also attached.
            if (canClip) {
                addTextNoteIcon();
                addClipNoteIcon();
            } else if (hasStream) {
                processStream(container);
            }
        }
        Analytics.INSTANCE.logEvent(getClass().getName(), "SHARE_INTENT", "OPEN");
    }

    /**
     * Handles EXTRA_STREAM in two forms: a list of URIs, checked one by one, or a single value
     * whose string form picks audio tiles, a direct audio note, or an image note.
     */
    private void processStream(RelativeLayout container) {
        if (getIntent() != null) {
            ArrayList<Uri> imageUris = (ArrayList<Uri>) getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (imageUris != null) {
                List<Uri> uris = getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                // Each list URI whose string contains an audio extension becomes its own audio
                // note; the first URI that is not audio, when the intent type looks like an image,
                // hands the whole list to createImageNote and the loop stops there.
                for (Uri url : uris) {
                    if (url.toString().contains(".m4a") ||
                            url.toString().contains(".3gp") ||
                            url.toString().contains(".mp3") ||
                            url.toString().contains(".mpeg")) {
                        // audio Note
                        createAudioNote(url, url.toString());
                        continue;
                    } else if (getIntent().getType() != null && (getIntent().getType().contains("jpeg")
                            || getIntent().getType().contains("jpg")
                            || getIntent().getType().contains("png")
                            || getIntent().getType().contains("image"))) {
                        // Image Note
                        createImageNote();
                        break;
                    }
                }
                // The list form always closes the activity once the loop ends, whether or not any
                // note was made.
                container.setVisibility(View.GONE);
                finish();
            } else {
                if (getIntent().getExtras().get(Intent.EXTRA_STREAM) != null) {
                    String url = getIntent().getExtras().get(Intent.EXTRA_STREAM).toString();
                    // A file URI with an audio extension is not imported at once; text and audio
                    // tiles are offered instead.
                    if (url.contains("file") && (url.contains(".m4a")
                            || url.toString().contains(".mpeg")
                            || url.toString().contains(".mp3"))) {
                        addTextNoteIcon();
                        addAudioNoteIcon();
                    } else if (!TextUtils.isEmpty(getIntent().getType()) && getIntent().getType().startsWith("audio/")) {
                        createAudioNote((Uri) getIntent().getExtras().get(Intent.EXTRA_STREAM), getIntent().getType());
                        container.setVisibility(View.GONE);
                        finish();
                    } else {
                        container.setVisibility(View.GONE);
                        // Any other single stream is treated as an image; createImageNote finishes
                        // the activity itself.
                        createImageNote();
                    }
                }
            }
        }
    }

    /**
     * In the list layout tiles span the full width; in the grid, two tiles share the screen width
     * less 35 dp on each side, so on a 1080 px screen where 35 dp is 105 px each tile is (1080 -
     * 210) / 2 = 435 px.
     */
    private int getWidth() {
        if (listUI) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        int width = DisplayUtils.getDisplayPixelWidth(this) - (DisplayUtils.dpToPx(this, 35) * 2);
        width = width / 2;
        return width;
    }

    /**
     * List tiles get a fixed height from the dimension resource, while grid tiles fill the height
     * of their parent.
     */
    private int getHeight() {
        if (listUI) {
            return (int) getResources().getDimension(R.dimen.note_group_options_btn_height);
        }
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Each add*NoteIcon method inflates one tile from layoutId, sets its icon and label and a
     * string tag, and appends it to the options layout; onClick dispatches on that tag.
     */
    private void addTextNoteIcon() {
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(layoutId, null);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(getWidth(), getHeight()));

        ((ImageView) linearLayout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_edit_black_24dp);
        ((CustomTextView) linearLayout.findViewById(R.id.title)).setText(R.string.share_text_note);
        // The tag must match the "TEXT_NOTE" case in onClick.
        linearLayout.setTag("TEXT_NOTE");
        linearLayout.setOnClickListener(this);
        options.addView(linearLayout);
    }

    private void addImageNoteIcon() {
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(layoutId, null);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(getWidth(), getHeight()));

        ((ImageView) linearLayout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_image_black_24dp);
        ((CustomTextView) linearLayout.findViewById(R.id.title)).setText(getString(R.string.image_note));
        linearLayout.setTag("IMAGE_NOTE");
        linearLayout.setOnClickListener(this);
        options.addView(linearLayout);
    }

    private void addAudioNoteIcon() {
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(layoutId, null);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(getWidth(), getHeight()));
        ((ImageView) linearLayout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_mic_black_24dp);
        ((CustomTextView) linearLayout.findViewById(R.id.title)).setText(getString(R.string.audio_note));
        linearLayout.setTag("AUDIO_NOTE");
        linearLayout.setOnClickListener(this);
        options.addView(linearLayout);
    }

    private void addClipNoteIcon() {
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(layoutId, null);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(getWidth(), getHeight()));

        ((ImageView) linearLayout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_insert_link_black_24dp);
        ((CustomTextView) linearLayout.findViewById(R.id.title)).setText(getString(R.string.clip_data));
        // The tag must match the "CLIP_DATA" case in onClick, which starts the URL download.
        linearLayout.setTag("CLIP_DATA");
        linearLayout.setOnClickListener(this);
        options.addView(linearLayout);
    }

    /**
     * Builds a web-content note from downloaded HTML: the markup is cleaned, newlines, carriage
     * returns and tabs are removed, and img tags are renamed to zimage before the content is
     * stored.
     */
    private void createHTMLContentTextNote(String content) {
        String title = getIntent().getStringExtra(Intent.EXTRA_SUBJECT);
        ZNote note = noteDataHelper.createEmptyNote(notebookId, 0, "note/mixed");

        // Jsoup's basicWithImages whitelist keeps simple formatting tags and images and drops the
        // rest, so only those tags reach the note body.
        String sanitizedHtml = Jsoup.clean(content, Whitelist.basicWithImages()).replaceAll("\n", "")
                .replaceAll("\r", "")
                .replaceAll("\t", "")
                .replaceAll("<img", "<zimage");

        // The full content is set before the background task runs, so only the short content and
        // short structure wait for getJSONForHTML.
        note.setContent("<content><div>" + sanitizedHtml + "</div></content>");
        note.setTitle(title);
        new AsyncTask<Void, Void, String[]>() {

            @Override
            protected String[] doInBackground(Void... params) {
                // The HTML-to-JSON conversion runs off the main thread; the result array holds the
                // short content at index 0 and the structure at index 1.
                String[] cont = HtmlHelper.getJSONForHTML(ShareNoteActivity.this, sanitizedHtml);
                return cont;
            }

            @Override
            protected void onPostExecute(String[] cont) {
                super.onPostExecute(cont);
                // Saving, syncing and finishing all happen on the main thread after the
                // conversion, in that order, so the note is stored before the sync command names
                // its id.
                note.setHasWebContent(true);
                note.setShortStructure(cont[1]);
                note.setShortContent(cont[0]);
                note.setConstructiveSyncStatus(2);
                noteDataHelper.setOrderNSaveNote(note);
                // Hiding the loader also lets onBackPressed and empty_container taps act
                // immediately again.
                mLoaderView.setVisibility(View.GONE);
                sendSyncCommand(301, note.getId(), true);
                Analytics.INSTANCE.logEvent(ShareNoteActivity.this.getClass().getName(), "SHARE_INTENT", "TEXT_NOTE_CREATE");
                Toast.makeText(ShareNoteActivity.this, R.string.text_note_created_notebook, Toast.LENGTH_LONG).show();
                finish();
            }
        }.execute();
    }

    /**
     * Creates one mixed note from the subject, the shared text and any stream images, and then
     * finishes the activity.
     */
    private void createTextNote() {
        String title = getIntent().getStringExtra(Intent.EXTRA_SUBJECT);
        String content = "";
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey(Intent.EXTRA_TEXT)) {
            // The object replacement character U+FFFC is removed, so placeholders left in the
            // shared text do not reach the note.
            content = String.valueOf(getIntent().getExtras().get(Intent.EXTRA_TEXT)).replace("\uFFFC", "");
        }
        if(notebookId == null) {
            Crashlytics.log("Notebook not found while import");
        } else {
            ZNote note = noteDataHelper.createEmptyNote(notebookId, 0, "note/mixed");
            note.setTitle(title);
            String htmlContent = "";
            if(!TextUtils.isEmpty(content)) {
                // With a single detected URL the text is wrapped as a link before being put in a
                // div.
                if (canClip) {
                    content = HtmlHelper.encloseWithAnchor(content);
                }
                htmlContent = HtmlHelper.encloseWithDiv(content);
            }
            // Each stream image is copied into a resource of this note and added between line
            // breaks; URIs that resolve into the app's own data directory are skipped.
            if ((ArrayList<Uri>) getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM) != null) {
                List<Uri> uriList = getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                for(Uri uri : uriList) {
                    if (pointsIntoAppData(uri)) {
                        continue;
                    }
                    htmlContent = HtmlHelper.insertBr(htmlContent);
                    htmlContent = HtmlHelper.insertBr(htmlContent + noteDataHelper.getImageZContent(getImageResource(String.valueOf(uri), note), null));
                }
            } else if(getIntent().getExtras() != null && getIntent().getExtras().get(Intent.EXTRA_STREAM) != null
                    && !pointsIntoAppData(Uri.parse(String.valueOf(getIntent().getExtras().get(Intent.EXTRA_STREAM))))) {
                String uri = String.valueOf(getIntent().getExtras().get(Intent.EXTRA_STREAM));
                htmlContent = HtmlHelper.insertBr(htmlContent);
                htmlContent = HtmlHelper.insertBr(htmlContent + HtmlHelper.encloseWithDiv(noteDataHelper.getImageZContent(getImageResource(String.valueOf(uri), note), null)));
            }

            // The same converted content and structure fill both the full fields and the short
            // fields.
            String[] cont = HtmlHelper.getJSONForHTML(this, htmlContent);
            note.setStructure(cont[1]);
            note.setContent(cont[0]);
            note.setShortStructure(cont[1]);
            note.setShortContent(cont[0]);
            note.setConstructiveSyncStatus(2);
            noteDataHelper.setOrderNSaveNote(note);
            sendSyncCommand(301, note.getId(), true);
            Analytics.INSTANCE.logEvent(getClass().getName(), "SHARE_INTENT", "TEXT_NOTE_CREATE");
            Toast.makeText(this, R.string.text_note_created_notebook, Toast.LENGTH_LONG).show();
            // The preference records that a note was created through sharing; it is set on the
            // text, image and audio paths.
            new UserPreferences(this).saveCreateNoteViaShare(true);
            finish();
        }
    }

    /**
     * Makes one image note per accepted URI, or one note for a single stream value, and then
     * finishes the activity.
     */
    private void createImageNote() {
        String title = getIntent().getStringExtra(Intent.EXTRA_SUBJECT);
        if ((ArrayList<Uri>) getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM) != null) {
            List<Uri> uriList = getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            // At most 15 images are imported; with 20 shared URIs a toast is shown and entries 15
            // to 19 are cleared from the list, so only the first 15 are processed.
            if (uriList.size() > 15) {
                Analytics.INSTANCE.logEvent(getClass().getName(), "SHARE_INTENT", "IMAGE_NOTE_CREATE_EXCEED_LIMIT");
                Toast.makeText(this, R.string.media_limit_exceeded_on_share, Toast.LENGTH_LONG).show();
                uriList.subList(15, uriList.size()).clear();
            }

            ContentResolver cR = getContentResolver();
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            for(Uri uri : uriList) {
                if (pointsIntoAppData(uri)) {
                    continue;
                }
                // The extension comes from the content resolver's MIME type; an unknown type gives
                // an empty extension and is still imported, while tiff, gif and svg are only
                // logged.
                String mimeType = mime.getExtensionFromMimeType(cR.getType(uri));
                if(TextUtils.isEmpty(mimeType) || (!mimeType.equalsIgnoreCase("tiff") &&
                    !mimeType.equalsIgnoreCase("gif") && !mimeType.equalsIgnoreCase("svg"))){
                    ZNote note = noteDataHelper.createEmptyNote(notebookId, 0, "note/image");
                    note.setTitle(title);
                    createImageNoteAndUpload(uri, note);
                } else {
                    Log.d("ShareNoteActivity", "Unsupported image extension " + mimeType);
                }
            }
            finish();
        } else if (getIntent().getExtras().get(Intent.EXTRA_STREAM) != null) {
            ZNote note = noteDataHelper.createEmptyNote(notebookId, 0, "note/image");
            note.setTitle(title);
            Object object = getIntent().getExtras().get(Intent.EXTRA_STREAM);
            Uri mUri = null;
            // The single stream extra may be a String or a Uri; an empty string or any other type
            // leaves mUri null and no note is made.
            if (object instanceof String) {
                if (!TextUtils.isEmpty((CharSequence) object))
                    mUri = Uri.parse((String) object);
            } else if (object instanceof Uri) {
                mUri = (Uri) object;
            }
            // The note was already created above even when no URI is accepted here.
            if (mUri != null && !pointsIntoAppData(mUri))
                createImageNoteAndUpload(mUri, note);
            finish();
        }
    }

    /**
     * Copies the image into the note's storage, uses its preview path for all three snapshot slots
     * when the grid snapshot is still empty, and then saves and syncs the note.
     */
    private void createImageNoteAndUpload(Uri uri, ZNote note) {
        ZResource r = getImageResource(String.valueOf(uri), note, uri);
        if(TextUtils.isEmpty(note.getSnapshotSourceForGrid())) {
            note.setSnapshotSourceForGrid(r.getPreviewPath());
            note.setSnapshotSourceForListLandscape(r.getPreviewPath());
            note.setSnapshotSourceForListPortrait(r.getPreviewPath());
        }
        note.setConstructiveSyncStatus(2);
        noteDataHelper.setOrderNSaveNote(note);
        sendSyncCommand(301, note.getId(), true);
        Analytics.INSTANCE.logEvent(getClass().getName(), "SHARE_INTENT", "IMAGE_NOTE_CREATE");
        Toast.makeText(this, R.string.image_note_created_notebook, Toast.LENGTH_LONG).show();
        new UserPreferences(this).saveCreateNoteViaShare(true);
    }

    /**
     * Returns quietly for a null URI or one inside the app data directory; otherwise it stores the
     * audio resource, fills the empty snapshot slots and syncs the note.
     */
    private void createAudioNote(Uri uri, String fileString) {
        if (uri == null || pointsIntoAppData(uri)) {
            return;
        }
        // The helper saves the note before the resource is attached, and the note is saved again
        // after the snapshots are set.
        ZNote note = createEmptyNote("note/audio");
        ZResource r = getAudioResource(String.valueOf(uri), note, fileString);
        if(TextUtils.isEmpty(note.getSnapshotSourceForGrid())){
            note.setSnapshotSourceForGrid(r.getPreviewPath());
            note.setSnapshotSourceForListLandscape(r.getPreviewPath());
            note.setSnapshotSourceForListPortrait(r.getPreviewPath());
        }
        note.setConstructiveSyncStatus(2);
        noteDataHelper.saveNote(note);
        sendSyncCommand(301, note.getId(), true);
        new UserPreferences(this).saveCreateNoteViaShare(true);
        Analytics.INSTANCE.logEvent(getClass().getName(), "SHARE_INTENT", "IMAGE_NOTE_CREATE");
        Toast.makeText(this, R.string.audio_note_created_notebook, Toast.LENGTH_LONG).show();
    }

    @NonNull
    private ZNote createEmptyNote(String noteType) {
        String title = getIntent().getStringExtra(Intent.EXTRA_SUBJECT);
        ZNote note = noteDataHelper.createEmptyNote(notebookId, 0, noteType);
        note.setTitle(title);
        noteDataHelper.setOrderNSaveNote(note);
        return note;
    }

    /**
     * The note name is assigned only when empty, so every resource added to the same note reuses
     * that name when building its file path.
     */
    private ZResource getImageResource(String uri, ZNote note) {
        String fileName = StorageUtils.getFileName();
        if(TextUtils.isEmpty(note.getName())) {
            note.setName(StorageUtils.getFileName());
        }
        String imagePath = storageUtils.getImageFromGalleryUri(uri, storageUtils.getImageResourceFile(note.getName(),
                fileName).getAbsolutePath());
        return noteDataHelper.addImageResourceForNoteWithOrder(note, imagePath, imagePath, fileName, 0, 0);
    }

    /**
     * Same as the overload above, but gives the storage layer both the Uri and its string form.
     */
    private ZResource getImageResource(String uriString, ZNote note, Uri uri) {
        String fileName = StorageUtils.getFileName();
        if(TextUtils.isEmpty(note.getName())) {
            note.setName(StorageUtils.getFileName());
        }
        String imagePath = storageUtils.getImageFromGalleryUri(uri, uriString, storageUtils.getImageResourceFile(note.getName(),
                fileName).getAbsolutePath());
        return noteDataHelper.addImageResourceForNoteWithOrder(note, imagePath, imagePath, fileName, 0, 0);
    }

    /**
     * Unlike the image variants, this method does not assign a note name; it uses whatever name
     * the note already has.
     */
    private ZResource getAudioResource(String uri, ZNote note, String fileStr) {
        String fileName = StorageUtils.getFileName();
        String audioPath = storageUtils.getAudioFromUri(uri, storageUtils.getNewAudioFile(note.getName(),fileName,fileStr).getAbsolutePath());
        return noteDataHelper.addAudioResource(audioPath, fileName, 0L, note);
    }

    /**
     * Returns true when a file or schemeless URI resolves to the app's private data directory or
     * anything below it, so callers skip such shares.
     */
    private boolean pointsIntoAppData(Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        // URIs with any scheme other than file, such as content, are never rejected here.
        if (scheme != null && !"file".equalsIgnoreCase(scheme)) {
            return false;
        }
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            // Canonical paths resolve "..", "." and symbolic links before the comparison, so a
            // path that climbs back into the data directory is still caught.
            String target = new File(path).getCanonicalPath();
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            // Requiring the separator after the data directory keeps sibling directories apart:
            // with a data directory of /data/app, /data/app2/f does not match but /data/app/f
            // does.
            return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as inside the data directory, so the URI
            // is skipped.
            return true;
        }
    }

    private String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    @Override
    public void onClick(View view) {
        // Tiles carry string tags, while the close button and the empty area are matched by view
        // id.
        if (view.getTag() != null) {
            switch (view.getTag().toString()) {
                case "TEXT_NOTE":
                    Analytics.INSTANCE.logEvent(getClass().getName(), "NOTE_TEXT", "ADD");
                    createTextNote();
                    break;
                case "IMAGE_NOTE":
                    Analytics.INSTANCE.logEvent(getClass().getName(), "NOTE_IMAGE", "ADD");
                    createImageNote();
                    break;
                case "AUDIO_NOTE":
                    break;
                case "CLIP_DATA":
                    // Offline clips close the screen after a toast, since the URL cannot be
                    // downloaded.
                    if (!isOnline()) {
                        showToast(R.string.lost_internet);
                        finish();
                        break;
                    }

                    String text = getIntent().getStringExtra(Intent.EXTRA_TEXT);
                    if (!TextUtils.isEmpty(text)) {
                        List<String> urls = extractUrls(text);
                        if (urls.size() > 0) {
                            String url = urls.get(0);
                            if (!TextUtils.isEmpty(url)) {
                                mLoaderView.setVisibility(View.VISIBLE);
                                // INVISIBLE rather than GONE hides the tiles without changing the
                                // layout while the loader is shown.
                                options.setVisibility(View.INVISIBLE);
                                // The first URL is sent with command 802; the result comes back
                                // through the broadcast receiver, and an error with that source
                                // type closes the screen.
                                sendSyncCommand(802, url);
                            }
                        } else {
                            showToast(R.string.action_fof_notebook);
                        }
                    } else {
                        showToast(R.string.action_fof_notebook);
                    }
                    break;
            }
        } else {
            switch (view.getId()) {
                case R.id.empty_container:
                    // A tap outside the tiles closes the screen only when no clip download is in
                    // progress.
                    if (mLoaderView.getVisibility() != View.VISIBLE) {
                        finish();
                    }
                    break;
                case R.id.close_btn:
                    Analytics.INSTANCE.logEvent(getClass().getName(), "SHARE_INTENT", "CLOSE");
                    finish();
                    break;
            }
        }
    }

    private void showToast(int msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK closes the share screen; for request 1032 the intent is
        // processed again once onboarding is done.
        if(resultCode != Activity.RESULT_OK) {
            finish();
        } else {
            switch (requestCode) {
                case 1032:
                    if(new UserPreferences(this).isOnBoardingDone()) {
                        processDataForNotes();
                    }
                    break;
            }

        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit path, including those inside the note creators, uses the same fade-out
        // transition.
        overridePendingTransition(R.anim.stay, R.anim.activity_fade_out);
    }

    /**
     * Set by the first back press during a clip download and cleared three seconds later, so only
     * a second press within that time leaves.
     */
    private boolean exitConfirm;

    @Override
    public void onBackPressed() {
        if (mLoaderView.getVisibility() == View.VISIBLE) {
            // Each back press while loading schedules its own reset three seconds later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitConfirm = false;
                }
            }, 3000);
            if (exitConfirm) {
                super.onBackPressed();
            } else {
                Toast.makeText(this, R.string.press_back_on_share_note, Toast.LENGTH_SHORT).show();
                exitConfirm = true;
            }
        } else {
            super.onBackPressed();

        }
    }
}
