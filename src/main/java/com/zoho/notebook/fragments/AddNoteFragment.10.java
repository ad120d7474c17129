package com.zoho.notebook.fragments;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.activities.ImageNoteActivity;
import com.zoho.notebook.audio.AudioHeadServiceCommunicator;
import com.zoho.notebook.audio.NewAudioHeadService;
import com.zoho.notebook.editor.WebNoteEditor;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.guestversions.GuestVersionUtils;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.interfaces.NoteEditorListener;
import com.zoho.notebook.interfaces.PdfConversionListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.nb_data.html.HtmlTagConverter;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.utils.PaidUtils$$ExternalSyntheticLambda3;
import com.zoho.notebook.utils.u1.RatingListener;

import java.io.File;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class AddNoteFragment extends BaseCardFragmentKotlin implements
        View.OnClickListener, NoteEditorListener, ColorChangeListener, RatingListener {
    protected WebNoteEditor mWebEditorView;
    private AudioHeadServiceCommunicator audioHeadServiceCommunicator;
    private View container;
    private Toolbar toolBar;
    private CustomTextView pipTitleView;
    private boolean activityFinish = false;

    int actionType;
    private boolean useService = true;
    private boolean isStatusBarTransparent = false;
    private boolean isSketchUpdated = false;
    private boolean isTitleModified = false;
    private boolean isNeedToSendSyncCommand = false;
    private boolean isPredictNotebook = false;
    private boolean isCreateAnalyticsAdded = false;

    /**
     * Opens the image viewer for this note at the given image index. Does nothing when there is no
     * current note; the notebook id is sent only when the note has a notebook.
     */
    private void startImageNoteActivity(int currentPosition) {
        if (mZNote != null) {
            Intent intent = new Intent(mActivity, ImageNoteActivity.class);
            if (mZNote.getZNotebook() != null) {
                intent.putExtra("notebookId", mZNote.getZNotebook().getId());
            }
            intent.putExtra("id", mZNote.getId()).putExtra("editorImageSelectedPosition", currentPosition);
            // Brings an existing ImageNoteActivity forward instead of stacking a second copy, so
            // returning lands back in this editor.
            intent.addFlags(0x00020000);    // Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.putExtra("accessMode", mAccessMode);
            // The result comes back under request code 1016, so the result handler must match this
            // code.
            getFunctionalHelper().startResultHandleActivity(this, intent, 1016);
        }
    }

    /**
     * Starts the floating audio recorder service for a text note and inserts a placeholder into
     * the editor right away, without waiting for the service to reply.
     */
    private void startService(String resourceName) {
        if (mZNote != null){
            if (audioHeadServiceCommunicator != null) {
                Intent intent = new Intent(mActivity, NewAudioHeadService.class);
                // Binds first so the communicator can talk to the service; the start request below
                // is a separate intent that carries the recording extras.
                audioHeadServiceCommunicator.bindService(intent);
            }
            Intent intent = new Intent(mActivity, NewAudioHeadService.class);
            intent.putExtra("audioResourceName", resourceName);
            intent.putExtra("noteId", mZNote.getId());
            intent.putExtra("startForeground", true);
            intent.putExtra("isTextNote", true);
            if (isWebEditor()) {
                if (mWebEditorView != null) {
                    mWebEditorView.setAudioRecorder(true);
                    showAudioRecorderView(resourceName);
                }
            }
            // From API 26 on, a background start needs startForegroundService; the intent asks the
            // service to go foreground through the startForeground extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(mActivity, intent);
            } else {
                mActivity.startService(intent);
            }
            // Builds the same response the service would broadcast and handles it locally, so the
            // editor creates its placeholder span now.
            Intent resultIntent = new Intent("com.zoho.notebook.audiohead.textNote.serviceResponse");
            resultIntent.putExtra("textNoteCreateDummySpan", true);
            resultIntent.putExtra("audioResourceName", resourceName);
            handleAudioHeadResponseForTextNote(resultIntent.getExtras());
        }
    }

    /**
     * Moves a note from the native editor to the web editor. It rebuilds HTML from content and
     * structure and falls back to the older structure when the current one is empty. The analytics
     * events record which inputs were missing.
     */
    private void switchFromNativeToWebEditor(String content, String structure, String structOld) {
        Analytics.INSTANCE.logEvent("TEXT_NOTE","NOTE_TEXT","SWITCH_FROM_NATIVE_TO_WEB_EDITOR");
        if (TextUtils.isEmpty(content)) {
            Analytics.INSTANCE.logEvent("TEXT_NOTE","NOTE_TEXT","NOTE_CONTENT_EMPTY");
            if (mZNote != null && TextUtils.isEmpty(mZNote.getRemoteId())) {
                Analytics.INSTANCE.logEvent("TEXT_NOTE","NOTE_TEXT","REMOTE_ID_EMPTY");
            }
        }

        if (TextUtils.isEmpty(structure)) {
            Analytics.INSTANCE.logEvent("TEXT_NOTE","NOTE_TEXT","NOTE_STRUCTURE_EMPTY");
            if (TextUtils.isEmpty(structOld)) {
                Analytics.INSTANCE.logEvent("TEXT_NOTE","NOTE_TEXT","NOTE_STRUCTURE_OLD_EMPTY");
            } else {
                structure = structOld;
            }
        }

        String html = getHtmlFromContentAndStructure(content, structure);

        // An empty rebuild marks the note with status 8004, saves it and sends sync command 308,
        // so the failure is recorded before any recovery below.
        if (TextUtils.isEmpty(html)) {
            mZNote.setStatus(8004);
            getZNoteDataHelper().saveNote(mZNote);
            sendSyncCommand(308, mZNote.getId(), false);
        }

        // Recovery path when nothing could be rebuilt and there is no usable structure. A
        // structure holding the literal text "null" counts as missing.
        if (TextUtils.isEmpty(html) && (TextUtils.isEmpty(structure) || structure.equalsIgnoreCase("null"))) {
            Analytics.INSTANCE.logEvent("TEXT_NOTE","NOTE_TEXT","EMPTY_CONTENT");
            if (!TextUtils.isEmpty(content)) {
                Document document;
                String jsoupContent;

                document = Parser.parse(content, "");
                document.outputSettings().prettyPrint(false);
                // With no div tags the editor styling is gone, so only the plain body HTML below
                // can be used. Otherwise the content goes through the ZNML converter.
                if (document.getElementsByTag("div").size() == 0) {
                    Analytics.INSTANCE.logEvent("TEXT_NOTE","NOTE_TEXT","EDITOR_STYLES_LOST");
                } else {
                    jsoupContent = new HtmlTagConverter(getContext(),getZNoteDataHelper()).znmlToHTML(content,mZNote.getId(),getZNoteDataHelper());
                    html = jsoupContent;
                }

                if (TextUtils.isEmpty(html)) {
                    html = document.body().html();
                }
            }
            // Swaps the parser's #root wrapper tags for a div. This runs even when the content was
            // empty, and html must be non-null at this point.
            html = html.replaceAll("\\<#root\\>", "<div>").replaceAll("\\</#root\\>", "</div>");
        }

        // Content is saved and the web editor is switched to only when the editor view exists;
        // otherwise the note stays unchanged apart from any 8004 status set above.
        if (mWebEditorView != null && mWebEditorView.getNoteEditorView() != null) {
            mZNote.setHasWebContent(true);
            getZNoteDataHelper().saveContent(mZNote, html);
            getZNoteDataHelper().saveNote(mZNote);
            mWebEditorView.getNoteEditorView().setmNoteEditorListener(this);
            mWebEditorView.setNote(mZNote);
            mWebEditorView.getNoteEditorView().setResourceDownloadListener(mixedNoteResourceDownloadListener);
            showWebEditor();
            mWebEditorView.showEditor(html);
        }
    }

    private void updateApp() {
        String url = "https://play.google.com/store/apps/details?id=com.zoho.notebook";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * Saves editor contents and title when either has changed. Analytics depend on actionType: for
     * 1010, the first save logs a create and later saves log an update; 1013 always logs an
     * update.
     */
    private void updateMixedNoteContents(String title, String contents, boolean isContentLocked) {
        if (isContentChanged(contents, title) || isTitleModified) {

            if (mZNote != null) {
                if (mZNote.getId() != null) {
                    getZNoteDataHelper().setResourceOrderInEditor(contents, mZNote.getId());
                }
                if (actionType == 1010) {
                    if (mZNote.getId() != null && isCreateAnalyticsAdded) {
                        addUpdateAnalytics(isContentLocked);
                    } else {
                        addCreateAnalytics();
                        isCreateAnalyticsAdded = true;
                    }
                } else if (actionType == 1013) {
                    addUpdateAnalytics(isContentLocked);
                }

                setUpdateNoteScore(mZNote);
                mZNote.setShouldGenerateSnapshot(true);
                mZNote.setTitle(title);
                // Normalization must run before the short content and the text update below so
                // that both see the same contents.
                contents = normalizeEditorContents(contents);
                // A note without an id is saved first so that it has an id before updateTextNote
                // and the later lookups by id.
                if (mZNote != null && mZNote.getId() == null) {
                    getZNoteDataHelper().saveNote(mZNote);
                }
                String shortContent = getEditorHelper().getShortContent(contents);
                mZNote.setShortContent(shortContent);
                mZNote.setDirty(true);
                // Notebook prediction is tried at most once per fragment, and only for a note not
                // yet on the server. The flag is cleared even when the user is offline or logged
                // out.
                if (mZNote.getRemoteId() == null && isPredictNotebook) {
                    if (isLoggedIn()) {
                        if (NoteBookBaseApplication.getInstance().getUserPreferences().isEnableZiaSuggestion() && isOnline()) {
                            Analytics.INSTANCE.logEvent("NOTEBOOK_GRID","ZIA_SUGGESTION","ZIA_SUGGESTION_ATTEMPTED");
                            mZNote.setIsPredictNotebook(true);
                            BaseActivity.isShowNotebookSuggestion = true;
                            getZNoteDataHelper().saveNote(mZNote);
                        }

                    }
                    isPredictNotebook = false;
                }
                setOffLine(mZNote);
                // updateTextNote returns the note object to use from here on, so mZNote is
                // replaced.
                mZNote = getZNoteDataHelper().updateTextNote(mZNote, contents, "", actionType);
                if (getArguments().getBoolean("setGenerateSnap", false)) {
                    ImageCacheUtils.Companion.replaceSnap(mZNote, getArguments().getBoolean("isFromWidget",false));
                }
                isSketchUpdated = false;
                ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(getZNoteDataHelper(),mZNote);
                getZNoteDataHelper().refreshNote(mZNote);
                // For locked content, syncing is put off and recorded in isNeedToSendSyncCommand;
                // otherwise sync command 338 is sent now and the flag is cleared.
                if (!isContentLocked) {
                    if (mZNote != null && mZNote.getId() != null) {
                        ZNote note = getZNoteDataHelper().getNoteForId(mZNote.getId());
                        // Copies the sync status from the stored row so the in-memory note matches
                        // what was persisted.
                        mZNote.setConstructiveSyncStatus(note.getConstructiveSyncStatus());
                        if (isGuest()) {
                            GuestVersionUtils.INSTANCE.createGuestVersion(mZNote.getId());
                        } else {
                            // Signed-in users get a version only when there is content; guests
                            // always get one.
                            if (!TextUtils.isEmpty(mZNote.getContent()))
                                GuestVersionUtils.INSTANCE.createGuestVersion(mZNote.getId(), true);
                        }
                        sendSyncCommand(338, mZNote.getId());
                    }
                    isNeedToSendSyncCommand = false;
                } else {
                    isNeedToSendSyncCommand = true;
                }
                isTitleModified = false;
            }
        }
    }

    /**
     * Replaces a sketch in the web editor only when an editor document is present. isSketchUpdated
     * is set so a later save treats the note as changed.
     */
    private void updateSketchInWebEditor(String sketchResourceId, String svgPath, String receivedSketchBytes) {
        Document document = getCurrentEditorDocument();
        if (mWebEditorView != null && document != null) {
            isSketchUpdated = true;
            mWebEditorView.updateSketch(sketchResourceId, svgPath, receivedSketchBytes);
        }
    }

    /**
     * Saves the title only while the title field has focus, and clears the focus first. A real
     * change is remembered so the next content save runs even if the body is unchanged.
     */
    private void updateTitle() {
        if (mTitle != null) {
            if (mTitle.isFocused()) {
                mTitle.clearFocus();
                boolean isModified = saveTitle(getNote(), mTitle.getText().toString());
                if (isModified) {
                    isTitleModified = true;
                }
            }
        }
    }

    /**
     * Only tablets react to a touch outside. Action 1032 closes without saving; every other action
     * checks the recorder and saves.
     */
    public void OnTouchOutSide() {
        if (DisplayUtils.isTablet(mActivity)) {
            if (actionType == 1032) {
                callActivityFinish(true, true);
            } else {
                checkAudioRecorderAndSaveNote();
            }
        }
    }

    /**
     * Empties the editor and marks it not ready, so content is not read from it until it loads
     * again. Errors are logged and not rethrown.
     */
    public void clearEditorContents() {
        if (mWebEditorView.getNoteEditor() != null) {
            try {
                mWebEditorView.getNoteEditor().setHtml("",ColorUtil.isBrightColor(mZNote.getColor()), mActivity);
                mWebEditorView.getNoteEditor().setReady(false);
            } catch (Exception e) {
                Log.logException(e);
            }
        }
    }

    @Override
    public void copyLink(@NonNull String url) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Link", url);
        clipboard.setPrimaryClip(clip);
        // The clipboard is written on the calling thread, but the editor popup is dismissed on the
        // UI thread because these callbacks may arrive from the web view on another thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebEditorView.dismissAtMentions();
            }
        });
    }

    @Override
    public void dismissAtMentions() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebEditorView.dismissAtMentions();
            }
        });
    }

    @Override
    public void dismissTagSuggestions() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebEditorView.dismissTagSuggestions();
            }
        });
    }

    public void enterPipMode() {
        if (toolBar!=null) {
            toolBar.setVisibility(View.GONE);
        }
        if (pipTitleView!=null && mZNote != null && !TextUtils.isEmpty(mZNote.getTitle())) {
            pipTitleView.setText(mZNote.getTitle());
            pipTitleView.setVisibility(View.VISIBLE);
        }
        hideReminderView();
    }

    @Override
    public void executeSyncResponse(CloudAdapter cloudAdapter, int syncType) {
        // The passed adapter and sync type are ignored; the fragment's own adapter and type 3 are
        // always used.
        super.executeSyncResponse(getCloudAdapter(), 3);
    }

    public void exitPipMode() {
        if (toolBar!=null) {
            toolBar.setVisibility(View.VISIBLE);
        }
        if (pipTitleView != null) {
            pipTitleView.setVisibility(View.GONE);
        }
        showReminderView();
    }

    @Override
    public void bookmarkOnEditor(@NonNull String url) {
        performCovertToBookmarkCard(url);
    }

    /**
     * Runs the pre-close work every time, but finishes the activity only when showAds is true;
     * activityFinish is set only in that case.
     */
    public void callActivityFinish(boolean showAds, boolean isResponse) {
        performOperationBeforeNoteClose();
        if (showAds) {
            if (useService) {
                if (mWebEditorView != null) {
                    mWebEditorView.setAudioRecorder(false);
                }
            }
            mActivity.runOnUiThread(new PaidUtils$$ExternalSyntheticLambda3(this,isResponse,4));
            activityFinish = true;
        }
    }

    /**
     * Applies the note color to the whole screen. In tablet landscape the status bar is marked
     * transparent. The status bar color is set 200 ms later, not immediately.
     */
    public void applyColorToViews(@ColorInt int color, boolean isLocked) {
        if (isTablet() && DisplayUtils.isLandscape(getContext())){
            isStatusBarTransparent = true;
        }
        boolean defaultColor = ColorUtil.isBrightColor(color);
        refreshColor(color);
        final int finalColor = color;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AddNoteFragment.this.setStatusBarColor(finalColor);
            }
        },200);
        container.setBackgroundColor(color);
        toolBar.setBackgroundColor(color);
        initializeColorForSearchView(color);
        if (mLockedView != null && mZNote != null) {
            // A locked note keeps its own color on the lock overlay rather than the color passed
            // in.
            mLockedView.setBackgroundColor(isLocked ? mZNote.getColor() : color);
        }
        if (mActivity.getResources().getString(R.string.scene_transition).equals("NORMAL")) {
            setWindowBackgroundColor(color);
        }
        View decor = getActivity().getWindow().getDecorView();
        // Light navigation bar icons exist only from API 26, so on older versions nothing changes
        // for a bright color.
        if (ColorUtil.isBrightColor(color)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Black title text on bright colors, white on dark; the hint is the same color at 30%
        // alpha.
        int titleTextColor = defaultColor ? Color.BLACK : Color.WHITE;
        mTitle.setTextColor(titleTextColor);
        mTitle.setHintTextColor(ColorUtil.getColorWithAlpha(titleTextColor, 0.3f));
        setLockOrUnLockIcon();
        setUndoAndRedoIcons();
        changeTheme(defaultColor);
        applyThemeToEditor(color);
    }

    public void changeTheme(boolean isReverse) {
        setHomeUpIndicator();
        setColorPickerIcon();
        setCloseSearchIcon();
        BaseFragment.setOverflowButtonColor(mActivity,isReverse);
    }

    /**
     * Creates an audio resource under a folder named after the note. When the name is empty, all
     * paths and the file name stay null, and the resource is still created with duration 0.
     */
    public ZResource createAudioResource() {
        StorageUtils.getInstance().getStoragePath();
        String fileName = null;
        String audioPath = null;
        String imagePath = null;
        String thumbImagePath = null;
        String notebookName = mZNote.getName();
        long duration = 0;
        if (null != notebookName && !TextUtils.isEmpty(notebookName)) {
            String path = StorageUtils.getInstance().getStoragePath() + "/" + notebookName;
            StorageUtils.makeFileDir(StorageUtils.getInstance().getStoragePath(), notebookName);
            //Get the filename and create resource for audio
            fileName = StorageUtils.getFileName();
            // The audio file and its .png and _thumb.png images share one base file name, so each
            // image can be found from the audio file.
            audioPath = path + File.separator + fileName + ".m4a";

            imagePath = path + File.separator + fileName + ".png";
            thumbImagePath = path + File.separator + fileName + "_thumb.png";
        }
        ZResource zResource = getZNoteDataHelper().addAudioResourceForTextNote(mZNote,imagePath,thumbImagePath,audioPath,duration,fileName);
        return zResource;
    }

    public void enableRedo(boolean enable) {
        showIconAlways(mActionRedo);
        setEnabled(mActionRedo, enable);
    }

    public void enableUndo(boolean enable) {
        showIconAlways(mActionUndo);
        setEnabled(mActionUndo, enable);
    }

    public void exportTextNoteAsPdf(ZNote note, PdfConversionListener listener) {
        if (note != null && mActivity != null) {
            exportMixedAsPdf(note, listener);
        }
    }

    /**
     * Exports only when the web editor is visible and a note is loaded. Images are adjusted in the
     * editor document before export: resources that are not downloaded are dropped, except URL
     * images while online, and the user is told if any were dropped.
     */
    public void exportMixedAsPdf(final ZNote note, PdfConversionListener listener) {
        if (mWebEditorView == null || mWebEditorView.getNoteEditorView() == null || mZNote == null || mWebEditorView.getNoteEditorView().getVisibility() != View.VISIBLE) {
            return;
        }
        String fileTitle = "Untitled";
        if (!TextUtils.isEmpty(note.getTitle())) {
            fileTitle = note.getTitle();
        }
        String fileName = CommonUtils.INSTANCE.getValidFileName(fileTitle) + ".pdf";
        String h5BasePath = StorageUtils.getInstance().getStoragePath();
        String filePath = StorageUtils.getInstance().getStoragePath() + File.separator + CommonUtils.INSTANCE.getValidFileName(fileTitle) + ".pdf";
        boolean isImageRemoved = false;
        Element doc = getCurrentEditorDocument();
        if (doc != null) {
            Elements elements = doc.getElementsByTag("img");
            if (elements.size() > 0) {
                for (Element element : elements) {
                    String id = element.attr("id");
                    ZResource resource = getZNoteDataHelper().getResourceForId(mZNote.getId(), id);
                    if (resource != null) {
                        if (!resource.isDownloaded()) {
                            if (ZResource.isUrl(resource)) {
                                if (!isOnline()) {
                                    element.remove();
                                    isImageRemoved = true;
                                }
                            } else {
                                element.remove();
                                isImageRemoved = true;
                            }
                        } else {
                            // GIF and SVG resources use their original file. Other images use the
                            // preview file only when it exists on disk.
                            if (ZResource.isGif(resource.getMimeType()) || ZResource.isSvg(resource.getMimeType())) {
                                element.attr("src", resource.getPath());
                            } else {
                                if (!TextUtils.isEmpty(resource.getPreviewPath())) {
                                    if (new File(resource.getPreviewPath()).exists()) {
                                        element.attr("src", resource.getPreviewPath());
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (isImageRemoved) {
                Toast.makeText(getContext(), R.string.export_pdf_resource_alert, Toast.LENGTH_SHORT).show();
            }
            // Lets the page script prepare its layout before exportPDF renders it.
            mWebEditorView.executeJavascript("javascript:prepareForPDF();", null);
        }
        mWebEditorView.getNoteEditorView().exportPDF(fileName, filePath, h5BasePath, listener);
    }

    @Override
    public void closeSearch() {
        hideSearchInNoteView(false);
    }

    public void copyActivity() {
        copyActivity(mZNote);
    }
}
