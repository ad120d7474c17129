package com.zoho.notebook.fragments;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.window.layout.WindowLayoutInfo;
import com.google.android.material.snackbar.Snackbar;
import com.zoho.notebook.audio.AudioHeadServiceCommunicator;
import com.zoho.notebook.databinding.CollaboratorsListBinding;
import com.zoho.notebook.dialog.AddLinkDialog;
import com.zoho.notebook.editor.AudioRecorderView;
import com.zoho.notebook.editor.AudioResourcePlayerHelper;
import com.zoho.notebook.editor.WebNoteEditor;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.interfaces.ImageConversionListener;
import com.zoho.notebook.interfaces.MenuFunctionalListener;
import com.zoho.notebook.interfaces.MixedNoteResourceDownloadListener;
import com.zoho.notebook.interfaces.MultiWindowAbstractDragListener;
import com.zoho.notebook.interfaces.NoteEditorListener;
import com.zoho.notebook.layouts.AudioFrameLayout;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.utils.KtExtensions;
import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.html.EditorHelper;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_sync.sync.models.APIUserContacts;
import com.zoho.notebook.sharing.models.CollaboratorsPopupAdapter;
import com.zoho.notebook.tags.TagsPopupAdapter;
import com.zoho.notebook.tags.ZTagSuggestion;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import com.zoho.notebook.utils.u1.RatingListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import me.saket.cascade.CascadePopupWindow;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.obvotec.util.temp.APIUtil;
import com.obvotec.util.temp.CommitFile;
import com.obvotec.util.temp.CommitTextNotePreCommit;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.activities.NoteBookActivity;
import com.zoho.notebook.audio.NewAudioHeadService;
import com.zoho.notebook.helper.ContentManager;
import com.zoho.notebook.helper.DataHelper;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.analytics.Source;
import com.zoho.notebook.nb_data.html.CustomHtml;
import com.zoho.notebook.nb_data.html.HtmlTagConverter;
import com.zoho.notebook.nb_data.html.SpannableConverter;
import com.zoho.notebook.nb_data.html.SpannableUtils;
import com.zoho.notebook.utils.AnalyticsUtil;
import com.zoho.notebook.utils.ServiceUtils;
import com.zoho.notebook.utils.filecard.FileCardSupportUtils;
import java.io.File;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Collector;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import android.graphics.Color;
import android.view.WindowManager;
import android.widget.Toast;
import androidx.annotation.NonNull;
import com.zoho.notebook.guestversions.GuestVersionUtils;
import com.zoho.notebook.nb_core.models.PhotocardOptions;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_data.zusermodel.ZNoteLink;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.nb_watch_comms.WatchCommunicator;
import com.zoho.notebook.tags.TagUtils;
import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import com.zoho.notebook.helper.ShareHelper;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.activities.ZGlobalSearchActivity;
import java.net.URLDecoder;
import org.json.JSONObject;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.zoho.notebook.editor.WebEditorHelper;
import com.zoho.notebook.export_import.ZNELParser;
import com.zoho.notebook.helper.TextNoteExportViewBuilder;
import com.zoho.notebook.nb_core.models.TempNote;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.utils.ActivityResultRepositoryKt;
import com.zoho.notebook.utils.SnapshotUtil;
import java.io.FileOutputStream;
import kotlin.Pair;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.nb_core.models.ScreenHelper;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_core.utils.EditorUtils;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import org.jsoup.parser.Tag;
import android.view.MenuItem;
import com.zoho.notebook.interfaces.PdfConversionListener;
import com.zoho.notebook.nb_core.PemosApplication;
import com.zoho.notebook.nb_core.utils.AppConstants;
import com.zoho.notebook.nb_data.utils.SmartCardUtils;
import com.zoho.notebook.nb_data.utils.URLUtil;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.utils.IAConstants;
import com.zoho.notebook.utils.ZNoteUtil;
import com.zoho.notebook.widgets.DeleteAlert;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.views.NoteColorView;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;
import java.util.TimerTask;
import org.jetbrains.annotations.NotNull;
import android.content.Context;
import java.util.concurrent.Executor;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import com.zoho.notebook.activities.AddNoteActivity;
import com.zoho.notebook.activities.FileCardActivity;
import com.zoho.notebook.activities.LauncherActivity;
import com.zoho.notebook.handdraw.HandDrawActivity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import com.zoho.notebook.activities.ImageNoteActivity;
import android.graphics.Rect;
import android.media.AudioManager;
import android.view.ViewTreeObserver;
import com.zoho.notebook.activities.DefaultNoteColorActivity;
import com.zoho.notebook.dialog.MemoryCleanDialog;
import com.zoho.notebook.nb_data.OnSavedEditorFileResourceListener;
import com.zoho.notebook.nb_data.OnSavedEditorImageResourceListener;
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity;
import com.zoho.notebook.sharing.models.SharingParams;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Message;
import android.os.Messenger;
import android.view.MenuInflater;
import androidx.lifecycle.Lifecycle;
import com.zoho.notebook.activities.ReminderActivity;
import com.zoho.notebook.nb_core.extensions.ViewExtensionKt;
import com.zoho.notebook.pip.PipConstants;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import com.zoho.notebook.utils.PaidUtils;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;

public class AddNoteFragment extends BaseCardFragmentKotlin implements View.OnClickListener, NoteEditorListener,
        ColorChangeListener, RatingListener {

    /**
     * Action code read from the arguments in getDataToRender. It decides how mZNote is obtained
     * (1010 builds an empty note, 1013 and 1065 load one by id) and which branches renderPhase1,
     * renderPhase2, saveMixedNote and the back handlers take. With 1032, pause, resume, menu
     * preparation and back skip their usual work.
     */
    int actionType;

    /**
     * Upper bound, in device pixels, for a full-height image export. exportWithContentHeight
     * divides it by the display density to cap the CSS height it stores.
     */
    private static final int EXPORT_AS_IMAGE_MAX_FULL_HEIGHT = 50000;

    /**
     * Script that returns the page's full scroll height, taking the larger of the body's and the
     * document element's value.
     */
    private static final String EXPORT_SCROLL_HEIGHT_JS = "javascript:(function(){ return Math.max(document.body.scrollHeight, document.documentElement.scrollHeight); })();";

    /**
     * showNoteCommitAlert opens the commit update alert only while this is non-null.
     */
    ZNote mCommitedNote;

    protected boolean isBeyondBounds;

    /**
     * Reset to false on every onPause.
     */
    boolean isAlreadyReceivedBroadcast = false;

    /**
     * Set by updateSketchInWebEditor so that isContentChanged reports a change even when the HTML
     * compares equal; updateMixedNoteContents clears it after writing.
     */
    private boolean isSketchUpdated = false;

    /**
     * True while the search-in-note bar is open. Both back handlers close search first and clear
     * this flag.
     */
    private boolean isSearch = false;

    /**
     * Set when the title is found changed (updateTitle through saveTitle, or callNoteTitleUndo).
     * It makes updateMixedNoteContents and saveEditorChanges write even when the content compare
     * finds nothing, and it is cleared after the write.
     */
    private boolean isTitleModified = false;

    /**
     * Built on first use by getEditorHelper; used to derive the short preview text of a note.
     */
    private EditorHelper mEditorHelper;

    boolean isEditLinkCard = false;

    /**
     * Cached by getAudioHeadBroadcastIntent so the same intent object is reused.
     */
    private Intent audioHeadBroadcastIntent;

    /**
     * The note last opened from a link card in onOpenLinkedCard.
     */
    ZNote mLinkedNote;

    /**
     * Camera or gallery result kept while the photo-size screen is open. The 1077 result later
     * replays it through processGalleryResults or processPictureTakenResult.
     */
    protected Intent mImageNoteData;

    protected boolean isSyncInProgress = false;

    /**
     * commitNote returns at once while this is false; it starts true.
     */
    private boolean isTryCommit = true;

    /**
     * Set when updateMixedNoteContents writes during an auto-save without syncing. The close
     * callback of initializeWebViewEditorInterface and the empty-note branch of saveMixedNote then
     * create the version, send the sync command and clear it.
     */
    private boolean isNeedToSendSyncCommand = false;

    /**
     * Snackbar offering to revert to a backup version. The colour picker, the update alert and the
     * switch to write mode dismiss it so they are not covered.
     */
    Snackbar backupVersionSnackbar;

    /**
     * True while a colour picker (bottom panel, popup or flex view) is open. onColorPickerShow
     * toggles on it, and onColorChooserHide returns at once when it is false.
     */
    protected Boolean colorChooser = false;

    /**
     * Registered in onResume for connectivity changes and unregistered in onPause. On a change
     * while online it commits a note whose commit was deferred (haveToCommit).
     */
    private BroadcastReceiver connectionReceiver;

    /**
     * Contents returned by the page's JavaScript in saveEditorChanges, after cleaning; they are
     * only meaningful inside that callback.
     */
    private String mFinalEditorContents;
    /**
     * Last content an auto-save tick saved. A tick that reports the same content again does not
     * save a second time.
     */
    private String mAutoSavedContents;

    VersionNote mVersionNote;

    /**
     * Looked up once, in onOptionsItemSelected.
     */
    private View actionColorView;

    private AddLinkDialog addLinkDialog;

    /**
     * Text typed after '@'; reset to empty when the mention popup is dismissed.
     */
    protected String atMentionPattern;

    protected ArrayList<APIUserContacts> atMentionSuggestions;

    /**
     * Created in onCreateView with a Messenger on MessageHandler, so service messages with what 4
     * reach handleAudioHeadResponseForTextNote. It is bound each time recording starts.
     */
    private AudioHeadServiceCommunicator audioHeadServiceCommunicator;

    /**
     * Created in getViewReferences and bound to the player container and the editor.
     */
    private AudioResourcePlayerHelper audioPlayerHelper;

    /**
     * The recorder panel created by showAudioRecorderView. It is set back to null when the
     * recorder is hidden, and every wave, button and snackbar update checks it first.
     */
    private AudioRecorderView audioRecorderView;

    /**
     * Non-null only while auto-save is scheduled. initAutoSave creates it only when it is null,
     * and cancelAutoSaveTimer cancels it and clears it, so two schedules never run at once.
     */
    private Timer autoSaveTimer;

    protected View clearBtn;

    protected CollaboratorsPopupAdapter collaboratorsPopupAdapter;

    /**
     * Popup colour picker used on tablets and in landscape. showPopupMenu builds it once and
     * reuses it afterwards.
     */
    protected PopupWindow colorPopup;

    /**
     * Root view inflated in onCreateView. Most view lookups and the note background colour go
     * through it.
     */
    private View container;

    protected WindowLayoutInfo currentLayoutInfo;

    /**
     * Overlay shown while something is dragged over the screen; it is also the drop target.
     */
    protected FrameLayout dropView;

    protected FrameLayout flexLayout;

    /**
     * Set when a new note colour is chosen. saveChangedColor and onColorChooserHide persist and
     * sync the colour only while it is set.
     */
    protected boolean isColorChanged;

    private boolean isTagDeepLink;

    private boolean isVersionUpdated;

    protected CollaboratorsListBinding mCollaboratorsBinding;

    /**
     * Last picked colour. It is recorded as a recent colour when the picker closes; 0 means there
     * is nothing to record.
     */
    protected int mColor;

    private LinearLayout mColorPickerContainer;

    /**
     * Mode of the open picker: 1 for the note colour (editNoteColor), 2 for highlight
     * (onApplyHighlightColor) and 3 for font colour (onApplyFontColor).
     */
    protected int mColorPickerMode;

    protected CustomTextView mColorPickerTitle;

    private WebNoteEditor.EditorWebViewInterface mEditorWebViewInterface;

    protected boolean mIsRecent;

    private Handler mSaveHandler;

    /**
     * Search field in the custom action bar. Every text change runs a search inside the editor.
     */
    private CustomEditText mSearchText;

    /**
     * Alert for a newer version or a commit update; showUpdateAlert reuses it while it is showing.
     */
    private AlertDialog mUpdateAlert;

    /**
     * The WebView-based editor. Nearly every read and write of the note's content goes through it.
     */
    protected WebNoteEditor mWebEditorView;

    Snackbar performanceSnackbar;

    private CustomTextView pipTitleView;

    private AudioFrameLayout recorderFrameLayout;

    protected ConstraintLayout rootView;

    protected AlertDialog simplifiedContentsAlert;

    protected AlertDialog simplifiedContentsDeleteAlert;

    protected CascadePopupWindow simplifyOptionsPopup;
    protected CascadePopupWindow atMentionsPopup;

    /**
     * Sync snackbar; showSyncSnackBar shows at most one at a time.
     */
    private Snackbar snackBarSync;

    /**
     * Rows of the tag popup. lambdaInitializeTagSuggestionsPopup rebuilds the list, and
     * updateTagSuggestionsFor refills the same list in place.
     */
    private ArrayList<ZTagSuggestion> tagSuggestions;

    /**
     * Created once and anchored to the editor view. It is not modal, so typing continues while it
     * shows.
     */
    private ListPopupWindow tagsPopup;

    private TagsPopupAdapter tagsPopupAdapter;

    private Toolbar toolBar;

    /**
     * Updated in onConfigurationChanged from the new configuration.
     */
    protected int currentOrientation = 1;

    /**
     * Text selected when a link was requested. It is kept so that the note-search result (1066)
     * can pass it on to the link dialog.
     */
    private String selectedText = "";

    protected boolean isFontColorChanged = false;

    protected boolean isHighlightColorChanged = false;

    /**
     * Set once callActivityFinish starts closing the screen; performOnPauseOperations then skips
     * its save.
     */
    private boolean activityFinish = false;

    private boolean noteHasChangedDuringEdit = false;

    /**
     * Whether recording runs through the audio head service. The in-layout recorder container is
     * wired for clicks only when this is false.
     */
    private boolean useService = true;

    /**
     * sendPingCommand() sends a ping only while this is true, then clears it.
     */
    private boolean sendPingCommand = false;

    boolean isAudioRecordPending = false;

    /**
     * True in landscape (including landscape tablets, see applyColorToViews); passed to every
     * setStatusBarColor call.
     */
    private boolean isStatusBarTransparent = false;

    /**
     * Set for read-only access modes in renderPhase2. It blocks drops and edit-to-read switches,
     * and makes isNoteContentModified report no change.
     */
    boolean isReadOnlyMode = false;

    /**
     * Toolbar bottom margin reported by the editor, used as the cursor offset in
     * getTagPopupVerticalOffset.
     */
    protected int tagPopupY = 0;

    /**
     * True only while the editor is in write state (onWebViewStateChanged with false);
     * performAutoSaveProcess does nothing otherwise.
     */
    private boolean isAutoSaveNeeded = false;

    /**
     * Selects the newer editor's JavaScript calls in saveEditorChanges and lambdaEditTable; it
     * starts false.
     */
    private boolean isV2Editor = false;

    /**
     * Set when a downloaded image that has a URL is placed in the editor, so isContentChanged
     * reports a change and the next save writes the new markup.
     */
    private boolean isExternalResourceDownloaded = false;

    /**
     * Set when the arguments carried notebook id -1, so the note went into the default notebook.
     * The first write may then flag the note for a notebook suggestion, after which this flag is
     * cleared.
     */
    private boolean isPredictNotebook = false;

    /**
     * While true, saveEditorChanges goes on with its save even when the note is empty.
     */
    boolean isInsertLinkCard = false;

    /**
     * Screen top of the editor, recorded in initializeTagSuggestionsPopup for popup placement.
     */
    protected int editorAnchorTop = 0;

    /**
     * Screen bottom of the editor. initializeTagSuggestionsPopup records it, and
     * getAtMentionPopupVerticalOffset fills it in when it is still 0.
     */
    protected int editorAnchorBottom = 0;

    private Bundle extras = new Bundle();

    /**
     * Set in initializeTagSuggestionsPopup once this note has 100 or more tags; the popup then
     * shows only an error row.
     */
    private boolean mIsTagAssociationLimitExceeded = false;

    /**
     * Set once the account has 100000 or more tags; no 'create tag' row is offered then.
     */
    private boolean mIsTagCreationLimitExceeded = false;

    /**
     * Turns the editor's download requests into sync commands. The empty hooks leave
     * structured-content and encoded-image saves unhandled here.
     */
    private MixedNoteResourceDownloadListener mixedNoteResourceDownloadListener = new MixedNoteResourceDownloadListener() {
        @Override
        public void onStructuredContentDownload(long ztableId) {
        }

        @Override
        public void onResourceDownload(long resourceId) {
            // The sync type depends on the resource, so it is asked from the functional helper for
            // this id.
            sendSyncCommand(getFunctionalHelper().getResourceDownloadSyncType(resourceId), resourceId, false);
        }

        @Override
        public void onTempResourceDownload(String resource, String resourceType) {
            // The payload is 'notebookRemoteId|noteRemoteId|resource', or 'noteRemoteId|resource'
            // when the note has no notebook. For example, notebook R1, note N2 and resource a.png
            // give 'R1|N2|a.png'. Without a note nothing is sent.
            if (mZNote != null) {
                    String payload;
                if (mZNote.getZNotebook() != null) {
                    payload = mZNote.getZNotebook().getRemoteId() + "|"
                            + mZNote.getRemoteId() + "|" + resource;
                    } else {
                    payload = mZNote.getRemoteId() + "|" + resource;
                }
                sendSyncCommand(404, payload, false);
            }
        }

        @Override
        public void onBrowserImageResourceDownload(long resourceId) {
            // Browser image downloads use their own fixed sync type.
            sendSyncCommand(801, resourceId, false);
        }

        @Override
        public void onBrowserEncodeImageFileSave(ZResource zResource) {
        }
    };

    // Shows the drop overlay while dragging; dropped image files are added as images,
    // dropped links and text are handed to the drag event handler.
    private MultiWindowAbstractDragListener multiWindowAbstractDragListener = new MultiWindowAbstractDragListener() {
        @Override
        public void onDragEnd(@Nullable View view) {
            dropView.setVisibility(View.GONE);
        }

        @Override
        public void onDragFile(@Nullable View view, @Nullable ArrayList<Uri> uris) {
            // Only URIs whose MIME type is an image are collected; other dropped files are
            // ignored.
            if (uris != null) {
                ArrayList<String> imagePaths = new ArrayList<>();
                for (int i = 0; i < uris.size(); i++) {
                    Uri uri = uris.get(i);
                    if (uri != null) {
                        String mimeType = KtExtensions.INSTANCE.getMimeType(uri, mActivity);
                        if (FileCardUtils.isImageMime(mimeType)) {
                            imagePaths.add(NBUtil.getFilePathFromUri(uri, mimeType, false));
                        }
                    }
                }
                // When the upload-size setting is on, the photo-size screen is started; otherwise
                // the images are added at once through performGalleryResult.
                if (imagePaths.size() > 0) {
                    if (mActivity != null
                            && NoteBookBaseApplication.getInstance().getUserPreferences().isShowImageUploadSetting()) {
                        getFunctionalHelper().startPhotoSizeActivity(AddNoteFragment.this, false);
                    } else {
                        performGalleryResult(imagePaths);
                    }
                }
            }
        }

        @Override
        public void onDragLink(View view, String link) {
            // The superclass hook runs first, then the text is placed according to the view it was
            // dropped on.
            super.onDragLink(view, link);
            handleDragEvent(view, link);
        }

        @Override
        public void onDragStart(@Nullable View view) {
            dropView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDragText(View view, String text) {
            super.onDragText(view, text);
            handleDragEvent(view, text);
        }
    };

    private boolean isAutoSaveUpdateAvailable = false;

    private boolean isCreateAnalyticsAdded = false;

    private boolean isQuickNote = false;

    private int mWidgetType = -1;

    private boolean isFromSearch = false;

    private String searchString = "";

    boolean isFirstCommit = true;

    int mCommitCount = 0;

    MenuFunctionalListener mMenuFunctionalListener = new AddNoteFragmentMenuListener(this);

    private BroadcastReceiver mLockSessionBroadCast = new AddNoteFragmentDownloadReceiver(this);

    private boolean haveToCommit = false;

    boolean isReadMode = true;

    private int mNoteStatus;

    /** The card's option menu, kept from onCreateOptionsMenu so the bar items can be looked up. */
    private Menu mCardMenu;

    /**
     * The undo and redo items of the card menu (R.id.note_option_undo / note_option_redo); the
     * note_card_menu has none, so they stay null and the menu calls below skip them.
     */
    MenuItem mActionUndo;
    MenuItem mActionRedo;

    private boolean mUndoAvailable = false;

    /** Runs the note snapshots of the title undo off the main thread. */
    private final Executor mExecutor = AsyncTask.THREAD_POOL_EXECUTOR;

    private ContentManager mContentManager;

    private ScreenHelper mScreenHelper;


    private CloudAdapter cloudAdapter = new AddNoteFragment$5(this);

    

    public static void dispatchHandleFileAttachment(AddNoteFragment fragment) {
        fragment.handleFileAttachment();
    }

    public static void dispatchAudioRecord(AddNoteFragment fragment) {
        fragment.handleAudioRecord();
    }


    /**
     * The screen name is also passed to getUiOpenUtil().openNote when a linked card is opened from
     * this note.
     */
    public AddNoteFragment(){
        mScreenName = "TEXT_NOTE";
        mTag = "NOTE_TEXT";
    }


    /**
     * A colour is dark when ColorUtil does not call it bright; a near-black note colour therefore
     * gives DARK_THEME. Nothing happens before the editor view exists.
     */
    private void applyThemeToEditor(int color) {
        boolean isDarkTheme = !(ColorUtil.isBrightColor(color));
        if(mWebEditorView != null) {
            mWebEditorView.setEditorTheme(color, isDarkTheme ? WebNoteEditor.DARK_THEME : WebNoteEditor.LIGHT_THEME);
        }
    }


    /**
     * A cancelled java.util.Timer cannot be scheduled again, so it is cleared here and
     * initAutoSave creates a new one.
     */
    private void cancelAutoSaveTimer() {
        if (autoSaveTimer != null) {
            autoSaveTimer.cancel();
            autoSaveTimer = null;
        }
    }


    /**
     * Logs the create event for a new note. The source is the quick note when isQuickNote is set,
     * otherwise widget type 1 (toolbar widget) or 2 (widget), otherwise none. Notes shared with
     * this user also log the private-share create event.
     */
    private void addCreateAnalytics() {

        if ((mZNote != null) && (mZNote.getId() != null)) {
            if ((NotegroupFragmentExtension.isNoteOrParentSharedWithMe(mZNote.getId()))) {
                Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.PRIVATE_SHARE_NOTE_CREATE);
            }
        }
        if (isQuickNote) {
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CREATE", Source.QUICK_NOTES);
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CREATE_ANDROID", Source.QUICK_NOTES);
        } else if (mWidgetType == 1) {
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CREATE", Source.WIDGET_TOOL_BAR);
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CREATE_ANDROID", Source.WIDGET_TOOL_BAR);
        }else if(mWidgetType == 2) {
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CREATE", Source.WIDGET);
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CREATE_ANDROID", Source.WIDGET);
        } else {
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CREATE");
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CREATE_ANDROID");
        }
    }


    /**
     * A save made during auto-save only sets isAutoSaveUpdateAvailable; the update events are
     * logged later when saveEditorChanges or saveMixedNote finds the flag.
     */
    private void addUpdateAnalytics(boolean isAutoSaveUpdate) {
        if (!isAutoSaveUpdate) {
            if ((mZNote != null) && (NotegroupFragmentExtension.isNoteOrParentSharedWithMe(mZNote.getId()))) {
                Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.PRIVATE_SHARE_NOTE_UPDATE);
            }
            // The built-in help card note is logged under its own label.
            if((mZNote != null) && ((mZNote.getName()).equals("helpcard_text"))){
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "HELP_NOTE_TEXT", "UPDATE");
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "HELP_NOTE_TEXT", "UPDATE_ANDROID");
            }
            else {
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "UPDATE");
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "UPDATE_ANDROID");
            }
            isAutoSaveUpdateAvailable = false;
        } else {
            isAutoSaveUpdateAvailable = true;
        }
    }


    /**
     * Undo and redo act on the editor (performUndo calls mWebEditorView.undo), so they are turned
     * off while the title is being edited.
     */
    final void editTitle() {
        enableUndo(false);
        enableRedo(false);
        addNoteTitle();
    }


    /**
     * Opening the title closes an open colour picker and puts the editor in read state through
     * onWebViewStateChanged(true), which also saves the editor contents.
     */
    private void addNoteTitle() {
        mTitle.onclick();
        if(colorChooser)
            onColorChooserHide();
        onWebViewStateChanged(true);
    }


    private void addShortCut() {
        showShortcutOptions();
    }


    /**
     * The link target is the app's notes scheme followed by itemId, and the element id is 'zLink_'
     * followed by selectionLink, so selection '5' gives id 'zLink_5'.
     */
    void convertHyperlinkToLinkCard(String linkText, String itemId, String selectionLink) {
        String link = "zohonotebook://notes/" + itemId;
        String mElementId = "zLink_" + selectionLink;
        mWebEditorView.convertHyperlinkToZLink(mElementId, itemId, link, linkText);
    }


    private void convertLinkCardToHyperlink(String title, String itemId, String elementId) {
                if(mWebEditorView != null){
                    mWebEditorView.convertZLinkToHyperlink(elementId,itemId, title);
                }
    }


    /**
     * Leaves the versions view: the editor drops its versions state and the title can be tapped
     * again.
     */
    private void disableVersionsView() {
        if (mWebEditorView != null) {
            mWebEditorView.setVersions(false);
        }

        mTitle.setClickable(true);
    }


    /**
     * Onboarding view used for action 1032: the title is shown with its colours but can neither be
     * clicked nor edited.
     */
    private void enableOnBoardingView(){
        mTitle.setClickable(false);
        mTitle.setEnabled(false);
        mTitle.setText(mZNote.getTitle());
        applyColorToViews(mZNote.getColor(), false);
    }


    /**
     * Colour-less notes cannot be recoloured. A note without an actual colour passes -1 as the
     * current colour.
     */
    private void editNoteColor() {
            if (NoteBookBaseApplication.getInstance().getPreferenceCache().isColorLessNote()) {
                return;
            }
            int currentColor = mZNote.getActualColor() != null ? mZNote.getActualColor() : -1;
            AddNoteFragmentExtensionKt.showColorPicker(this, 1, currentColor);
    }


    /**
     * Every tag action is logged against the note. Creating and associating also logs the separate
     * create and associate tag events; any other action logs under its own name. A session that
     * began from a tag deep link also records the campaign event.
     */
    private void addTagAnalytics(String tagEventName) {
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", tagEventName, Source.TAGS_POPUP);
        if(tagEventName.equals("CREATE_AND_ASSOCIATE_TAG")) {
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "TAG", "CREATE_TAG", Source.TAGS_POPUP);
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "TAG", "ASSOCIATE_TAG", Source.TAGS_POPUP);
            if (NoteBookActivity.isTagDeepLinkSession) {
                AnalyticsUtil.addTagEmailCampaignAnalytics("TEXT_NOTE");
            }
        }else {
            if (NoteBookActivity.isTagDeepLinkSession) {
                AnalyticsUtil.addTagEmailCampaignAnalytics("TEXT_NOTE");
            }
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "TAG", tagEventName, Source.TAGS_POPUP);
        }
    }


    /**
     * Switches to the service recorder when the audio head service is already running; it never
     * sets useService back to false.
     */
    private void checkForRecorderServiceUsage() {
        if (NoteBookBaseApplication.getInstance().getPreferenceCache().isAudioHeadServiceRunning()) {
            useService = true;
        }
    }


    /**
     * Reads the launch arguments. With action 1010 an empty web-content note is created in the
     * given notebook and group, or in the default notebook when the id is -1 (remembered in
     * isPredictNotebook). Actions 1013 and 1065 load the note by id; any other action leaves
     * mZNote unchanged.
     */
    private void getDataToRender() {

        actionType = getArguments().getInt("actionType");
        isLinkCard = getArguments().getBoolean("isLinkCard", false);
        isTagDeepLink = getArguments().getBoolean("isTagDeepLink", false);
        isQuickNote = getArguments().getBoolean("isQuickNote", false);
        mWidgetType = getArguments().getInt("widgetType", -1);
        isFromSearch = getArguments().getBoolean("isFromSearch", false);
        searchString = getArguments().getString("searchString", "");
        if (actionType == 1010) {
            long notebookId = getArguments().getLong("notebookId");
            long ngroupId = getArguments().getLong("noteGroupId", 0);
            if (notebookId == -1) {
                isPredictNotebook = true;
                notebookId = getZNoteDataHelper().getDefaultNotebookId();
            }

            mZNote = getZNoteDataHelper().createEmptyNote(notebookId,ngroupId);
            mZNote.setHasWebContent(true);
        } else if (actionType == 1013) {
            long noteId = getArguments().getLong("id");
            mZNote = getZNoteDataHelper().getNoteForId(noteId);
        } else if (actionType == 1065) {
            long noteId = getArguments().getLong("id");
            mZNote = getZNoteDataHelper().getNoteForId(noteId);
        }
        // Opening the built-in help card is logged on its own.
        if(mZNote != null && !TextUtils.isEmpty(mZNote.getName()) && mZNote.getName().equals("helpcard_text")) {
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "HELP_NOTE_TEXT", "OPEN");
        }
    }


    /**
     * Stops a running audio head service first, then saves and closes through saveMixedNote.
     */
    private void checkAudioRecorderAndSaveNote() {
        if (NoteBookBaseApplication.getInstance().getPreferenceCache().isAudioHeadServiceRunning()) {
            ServiceUtils.stopService(NewAudioHeadService.class, requireContext());
        }
        saveMixedNote();
    }


    /**
     * However the popup is closed, the chooser state is cleared through onColorChooserHide.
     */
    private void colorPopupDismissListener() {
        colorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onColorChooserHide();
            }
        });

    }


    /**
     * Built on first use and then reused.
     */
    private Intent getAudioHeadBroadcastIntent() {
        if (audioHeadBroadcastIntent == null) {
            audioHeadBroadcastIntent = new Intent("com.zoho.notebook.audiohead.textNote.clientCommand");
        }
        return audioHeadBroadcastIntent;
    }


    /**
     * Converts native-editor content (text plus a span structure) into web-editor HTML. Spans are
     * rebuilt, list groups are split, CustomHtml renders HTML, line breaks are cleaned up,
     * duplicate images are dropped, and the ZNML tags are turned into HTML. Empty content gives an
     * empty string.
     */
    private String getHtmlFromContentAndStructure(String getContent, String textStructure) {
        String resultHTML = "";
        if (!TextUtils.isEmpty(getContent)) {
            SpannableConverter converter = new SpannableConverter(getContext(), null,getZNoteDataHelper());
            SpannableStringBuilder workingSpan;
            try {
                // When rebuilding with the note id throws, the failure is logged and the rebuild
                // is retried with id -1; a second failure propagates to the caller.
                workingSpan = converter.getSpannableStringForSync(new SpannableStringBuilder(getContent), textStructure,mZNote.getId() == null ? -1L : mZNote.getId());
            } catch (Exception e) {
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CONVERSION_FAILED");
                Log.e("EDITOR_SWITCH", e.toString());
                Log.logException(e);
                NoteBookApplication.logException(e);
                workingSpan = converter.getSpannableStringForSync(new SpannableStringBuilder(getContent), textStructure,-1L);
            }
            converter.separateListGroup(workingSpan, new SpannableUtils(getContext()));
            String contentString;
            // Newlines become <br/>, then breaks right after closing list tags are removed, and a
            // doubled break before a closing checkbox or li collapses to one. For example,
            // '</li>\n<li>' ends up as '</li><li>'.
            try {
                contentString = CustomHtml.toHtml(workingSpan, getContext(), mZNote.getId() == null ? -1L : mZNote.getId())
                    .replaceAll("\n", "<br/>")
                    .replaceAll("\\</li\\>\\<br/\\>", "</li>")
                    .replaceAll("\\</li\\> \\<br/\\>", "</li>")
                    .replaceAll("\\</ul\\>\\<br/\\>", "</ul>")
                    .replaceAll("\\</ol\\>\\<br/\\>", "</ol>")
                    .replaceAll("\\<br/\\>\\<br/\\>\\</checkbox\\>", "<br/>" + "</checkbox>")
                    .replaceAll("\\<br/\\>\\<br/\\>\\</li\\>", "<br/>" + "</li>")
                    .replaceAll("\\<br/\\>\\</li\\>", "</li>");
            } catch (Exception e) {
                Log.e("EDITOR_SWITCH", e.toString());
                Log.logException(e);
                NoteBookApplication.logException(e);
                // The fallback render drops newlines instead of turning them into breaks.
                contentString = CustomHtml.toHtml(workingSpan, getContext(), -1L).replaceAll("\n", "");
            }
            // Pretty printing is turned off so jsoup does not add whitespace to the HTML it writes
            // back.
            Document document = Parser.parse(contentString, "");
            document.outputSettings().prettyPrint(false);
            Elements elements = document.getElementsByTag("zimage");
            // Keep only the first image element for each resource id
            for (Element imgEle : elements) {
                String currentId = imgEle.attr("resource-id");
                if (!TextUtils.isEmpty(currentId)) {
                    // The Collector searches the whole document for the same resource-id, and
                    // every match after the first is removed; three zimage tags with id r7 leave
                    // only the first.
                    Elements sameIdElements = Collector.collect(new Evaluator.AttributeWithValue("resource-id", currentId), document);
                    if (sameIdElements.size() > 1) {
                        for (int i = 1; i < sameIdElements.size(); i++) {
                            Element toBeRemovedElement = sameIdElements.get(i);
                            toBeRemovedElement.remove();
                        }
                    }
                }
            }
            contentString = document.body().html();
            HtmlTagConverter htmlTagConverter = new HtmlTagConverter(getContext(),getZNoteDataHelper());
            // A note that has no id yet is converted with -1.
            resultHTML = (mZNote == null || mZNote.getId() == null) ? htmlTagConverter.znmlToHTML(contentString, -1L,getZNoteDataHelper()) : htmlTagConverter.znmlToHTML(contentString, mZNote.getId(),getZNoteDataHelper());
        }
        return resultHTML;
    }


    /**
     * Commits the note to the server. APIUtil gets a callback that builds the commit file for the
     * note in the background and passes it to doCommit; a null commit file is logged as a failed
     * commit. A note without a remote id is committed with the flag true, one with a remote id
     * with false.
     */
    private void commitNote() {
        if (mZNote == null) {
            return;
        }
        if (!isTryCommit) {
            Log.d("Notes", "Size is more than 100000 - Commit not attempted");
            return;
        }
        APIUtil.APIPreCommitCallBack callBack = new APIUtil.APIPreCommitCallBack() {
            @Override
            public void doAsyncTask() {
                CommitFile commitFile = new CommitTextNotePreCommit.CommitTextFile(getZNoteDataHelper()).doInBackground(mZNote.getId());
                if ( commitFile != null ) {
                    doCommit(commitFile);

                }else {
                    Log.d("Crash", "Note Commit failed" );
                    Analytics.INSTANCE.logEvent("BUG_OPERATION", "COMMIT_FAILED");
                }
            }
        };
        if (!TextUtils.isEmpty(mZNote.getRemoteId())) {
            new APIUtil(mActivity,getZNoteDataHelper()).commitNote(mZNote, false, callBack);
        } else {
            new APIUtil(mActivity,getZNoteDataHelper()).commitNote( mZNote, true, callBack);
        }

    }


    /**
     * Splits the picked files. HEIC or HEIF files (detected by MIME type or by the file itself)
     * are added as file attachments, and everything else as images. Each group goes through
     * DataHelper with its own save listener, which inserts the resources into the editor once they
     * are saved.
     */
    private void dispatchGalleryResourcesToTextNote(ArrayList<String> resourceList){
        if (resourceList != null && !resourceList.isEmpty()) {
            final ArrayList<String> imagePaths = new ArrayList<>();
            final ArrayList<String> fileAttachmentPaths = new ArrayList<>();
            for (String resourcePath : resourceList) {
                String mimeType = FileCardSupportUtils.getMimeType(new File(resourcePath));
                if (!ZResource.isHeicOrHeif(mimeType) && !ZResource.isHeicOrHeifFile(resourcePath)) {
                    imagePaths.add(resourcePath);
                } else {
                    fileAttachmentPaths.add(resourcePath);
                }
            }
            DataHelper dataHelper = new DataHelper(mActivity);
            // The image path also receives whether the activity is in multi-window mode.
            boolean inMultiWindow = ((BaseActivity) mActivity).isInMultiWindowModeActive();
            if (!imagePaths.isEmpty()) {
                dataHelper.addImageResourceToTextNote(imagePaths, mZNote, getOnSavedEditorImageResourceListener(), inMultiWindow);
            }
            if (!fileAttachmentPaths.isEmpty()) {
                dataHelper.addFileAttachmentResourcesToTextNote(fileAttachmentPaths, mZNote, getOnSavedEditorFileResourceListener());
            }
        }
    }


    /**
     * Closes both kinds of picker, the popup and the sliding panel, and slides the panel down.
     */
    private void dismissColorChooser() {
        colorChooser = false;
        if (colorPopup != null) {
            colorPopup.dismiss();
        }
        Animation slide_down = AnimationUtils.loadAnimation(mActivity, R.anim.slide_to_bottom);
        mColorPickerContainer.setVisibility(View.GONE);
        mColorPickerContainer.startAnimation(slide_down);
    }


    /**
     * Renames a hyperlink. Anchors whose href matches the old one (compared as is and with a
     * trailing slash added to the href) and whose text equals the old title get the new values in
     * the parsed document, and the editor is given the new link and title through updateHyperlink.
     */
    private void editLinkInWebEditor(String oldHref, String oldTitle, String newHref, String newTitle){
        Document doc = getCurrentEditorDocument();
        if (mWebEditorView!=null && doc!= null) {
            Elements hrefs = doc.getElementsByTag("a");
            for(Element ref : hrefs){
                if (oldHref.equals(ref.attr("href")) || oldHref.equals(ref.attr("href")+"/")){
                    if (ref.text().equals(oldTitle)){
                        ref.attr("href", newHref);
                        ref.text(newTitle);
                    }
                }
            }
            mWebEditorView.updateHyperlink(newHref, newTitle);
        }
    }


    /**
     * Parses the editor's current HTML into a jsoup document, or returns null when there is no
     * editor or no contents. The result is a separate copy: edits to it reach the editor only when
     * written back, as removeLinkInWebEditor does with setEditorContents.
     */
    private Document getCurrentEditorDocument() {
        if (mWebEditorView!=null && mWebEditorView.getEditorContents()!= null){
            Document doc = Parser.parse(mWebEditorView.getEditorContents(), "");
            doc.outputSettings().prettyPrint(false);
            return doc;
        }
        return null;
    }


    /**
     * Builds a script that returns JSON page-break offsets for a paged export. It collects the
     * vertical extent of every image and text line, then steps down the page by viewportHeight,
     * moving a break up to the top of any box it would cut. With viewportHeight 1000, a 2500
     * document and an image spanning 900 to 1100, the breaks are [0,900,1900,2500]. A break that
     * would not move forward falls back to a full step, so the loop always advances.
     */
    static String getExportPageBreaksJs(double viewportHeight) {
        return "javascript:(function(){" +
                " var vh = " + viewportHeight + ";" +
                " var docHeight = Math.max(document.body.scrollHeight, document.documentElement.scrollHeight);" +
                " var positions = [];" +
                " var imgs = document.querySelectorAll('img');" +
                " for (var i = 0; i < imgs.length; i++) {" +
                " var r = imgs[i].getBoundingClientRect();" +
                " positions.push({ top: r.top + window.pageYOffset, bottom: r.bottom + window.pageYOffset });" +
                " }" +
                " try {" +
                " var walker = document.createTreeWalker(document.body, 4, null, false);" +
                " var node;" +
                " while ((node = walker.nextNode())) {" +
                " var range = document.createRange();" +
                " range.setStart(node, 0); range.setEnd(node, node.length);" +
                " var rects = range.getClientRects();" +
                " for (var k = 0; k < rects.length; k++) {" +
                " var r = rects[k];" +
                " if (r.height > 0) positions.push({ top: r.top + window.pageYOffset, bottom: r.bottom + window.pageYOffset });" +
                " }" +
                " }" +
                " } catch (e) {}" +
                " var breaks = [0]; var current = 0;" +
                " while (current < docHeight) {" +
                " var next = current + vh;" +
                " for (var i = 0; i < positions.length; i++) {" +
                " var t = positions[i].top, b = positions[i].bottom;" +
                " if (t < next && next < b) { next = t; }" +
                " }" +
                " if (next <= current) { next = current + vh; }" +
                " if (next > docHeight) { next = docHeight; }" +
                " current = next; breaks.push(current);" +
                " if (current >= docHeight) break;" +
                " }" +
                " return JSON.stringify(breaks);" +
                " })();";
    }


    /**
     * Wires the views. setActionBar must run first because mTitle and mSearchText come from it.
     * Then the colour picker controls, drop overlay, audio player and editor are found; the editor
     * receives this fragment as its listener, the activity, the launch arguments and the download
     * listener.
     */
    private void getViewReferences(View view) {
        setActionBar(container);

        mColorPickerContainer = container.findViewById(R.id.add_note_color_picker_container);
        mColorPickerTitle = container.findViewById(R.id.add_note_color_picker_title);
        clearBtn = container.findViewById(R.id.clear_btn);
        dropView = container.findViewById(R.id.dropView);
        View doneBtn = container.findViewById(R.id.add_note_color_picker_done_btn);
        clearBtn.setOnClickListener(this);
        doneBtn.setOnClickListener(this);
        mColorPickerContainer.setOnClickListener(this);

        // The in-layout recorder container takes clicks only when recording does not go through
        // the service.
        if (!useService) {
            AudioFrameLayout audioFrameLayout = container.findViewById(R.id.add_note_audio_recorder_container2);
            audioFrameLayout.setOnClickListener(this);
        }
        FrameLayout audioResourcePlayerContainer = container.findViewById(R.id.add_note_audio_player_container);
        audioResourcePlayerContainer.setOnClickListener(this);
        mWebEditorView = view.findViewById(R.id.note_description);
        rootView = view.findViewById(R.id.root_view);
        pipTitleView = view.findViewById(R.id.pip_title);

        mWebEditorView.setNoteEditorListener(this);
        mWebEditorView.setActivity(mActivity);
        mWebEditorView.setExtras(getArguments());
        mWebEditorView.setMixedNoteResourceDownloadListener(mixedNoteResourceDownloadListener);
        flexLayout = container.findViewById(R.id.flexLayout);
        mTitle.setNextFocusDownId(R.id.noteEditor);
        audioPlayerHelper = new AudioResourcePlayerHelper(mActivity);
        audioPlayerHelper.setAudioPlayerContainer(audioResourcePlayerContainer);
        audioPlayerHelper.setNoteEditorView(mWebEditorView);
        setTitle();
        setProgressDialogCancel(() -> { });
    }


    /**
     * Service replies can arrive off the UI thread, so the response is handled on it, and the
     * editor's tab index is reset afterwards.
     */
    private void handleAudioHeadResponseForTextNote(Bundle bundle) {
        mActivity.runOnUiThread(() -> {
            handleProgressDialog(bundle);
            mWebEditorView.setBodyTabIndex();
        });
    }


    /**
     * An audio-head response on the UI thread: once the recording is saved (stop-and-save) a
     * progress dialog still showing for it is closed, then the response's flags are acted on
     * (placeholder span, saved resource, wave and record-button updates).
     */
    private void handleProgressDialog(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (bundle.getBoolean("textNoteStopAndSaveAudio") && isDialogShowing()) {
            hideProgressDialog();
        }
        lambdaHandleAudioHeadResponse(bundle);
    }


    /** Plays an audio clip of the note in the built-in player. */
    private void startAudioPlay(ZResource resource) {
        if (audioPlayerHelper != null && mZNote != null && resource != null) {
            audioPlayerHelper.webAudioPlayActions(resource, mZNote.getId());
        }
    }


    /** Plays an audio clip of the version being previewed, once it has been downloaded. */
    private void startVersionPreviewAudioPlay(ZResource resource) {
        if (audioPlayerHelper != null && mZNote != null && resource != null) {
            audioPlayerHelper.processDownloadedVersionWebAudioResponses(resource, mZNote.getId());
        }
    }


    /** Hides the soft keyboard from whichever view of the screen has it (the title otherwise). */
    private void hideSoftKeyboard() {
        if (mActivity != null) {
            View focused = mActivity.getCurrentFocus();
            KeyBoardUtil.hideSoftKeyboard(mActivity, focused != null ? focused : mTitle);
        }
    }


    private void hideKeyBoard() {
        hideSoftKeyboard();
    }


    /**
     * Ends editing of the title: it is shown as text again and is not focusable until it is
     * tapped (NonAdapterTitleTextView.onclick), so it does not take focus back from the editor.
     */
    private void hideTitleEdit() {
        if (mTitle != null) {
            mTitle.setFocusable(false);
        }
    }


    private boolean isReadOnlyMode() {
        return isReadOnlyMode;
    }


    /** A tapped tag suggestion is associated with the note and inserted at the cursor. */
    private void onTagSuggestionsSelection(int position) {
        handleTagAssociation(position);
    }


    /**
     * Keeps the screen on while recording (onAudioRecordFinish clears the flag), creates the audio
     * resource and starts the recording service for its name.
     */
    final void handleAudioRecord() {
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        startService(createAudioResource().getName());
    }


    /**
     * Accepts a download result only for this note, only for a mixed note and only for result
     * codes 8002 or 8011. The progress dialog closes, the wear device is told about the note, and
     * the downloaded note replaces mZNote before the editor is refilled.
     */
    final void handleDownloadNote(int resultCode, ZNote id) {
        if (id.getId().equals(mZNote.getId()) && id.getZNoteTypeTemplate().getType().equals("note/mixed")
                && (resultCode == 8002 || resultCode == 8011)) {
            if (isDialogShowing()) {
                hideProgressDialog();
            }
            WatchCommunicator wc = new WatchCommunicator();
            wc.sendSyncDataToWear(1000, mZNote.getId());
            mZNote = id;
            setDownloadedContent();
        }
    }


    /**
     * Places dropped text. On the drop overlay it goes to the title when the title has focus,
     * otherwise into the editor as HTML, but only in write mode. On the title itself it always
     * replaces the title. Title text is cut to 40 characters, so a 55-character link keeps its
     * first 40. Read-only notes ignore all drops.
     */
    private void handleDragEvent(View v, String data) {
        if (v == null || TextUtils.isEmpty(data)) return;
        switch (v.getId()) {
            case R.id.dropView:
                if (!isReadOnlyMode) {
                    if (mTitle != null && mTitle.hasFocus()) {
                        if (data.length() > 40) {
                            data = data.substring(0, 40);
                        }
                        mTitle.setText(data);
                    } else {
                        if (!isReadMode) {
                            if (mWebEditorView != null) {
                                mWebEditorView.insertHtml(data);
                            }
                        }
                    }
                }
                break;
            case R.id.note_card_action_bar_title_edittext:
                if (!isReadOnlyMode) {
                    if (data.length() > 40) {
                        data = data.substring(0, 40);
                    }
                    if (mTitle != null) {
                        mTitle.setText(data);
                    }
                    Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "DRAG_AND_DROP_TITLE");
                }
        }
    }


    /**
     * Points an existing note link at another note. The link element gets the new note's name, URL
     * and title. When this note has an id, the stored ZNoteLink row, whose id is taken from the
     * element id ('zLink_42' gives 42), now joins this note to the new one.
     */
    final void handleEditLinkCard(String linkId, String linkTitle, ZNote zNote) {
        if (zNote != null) {
            String zLinkName = zNote.getName();
            String zLinkUrl = "zohonotebook://notes/" + zNote.getName();
            mWebEditorView.updateZLink(zLinkName, zLinkUrl, linkTitle);
            if (mZNote != null && mZNote.getId() != null) {
                ZNoteLink zNoteLink = new ZNoteLink();
                String noteLinkId = linkId.split("_")[1];
                zNoteLink.setId(Long.valueOf(noteLinkId));
                zNoteLink.setParentNoteId(mZNote.getId());
                zNoteLink.setChildNoteId(zNote.getId());
                getZNoteDataHelper().saveNoteLink(zNoteLink);
            }
        }
    }


    /**
     * Opens a chooser for any openable file with read permission. The result returns as request
     * 1110 and goes to processFileCardResult.
     */
    private void handleFileAttachment() {
        try {
            if (mZNote != null) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("*/*");
                Intent intentChooser = Intent.createChooser(intent, "Select a File to Upload");
                getObserver().launchActivity(1110, null, intentChooser);
            }
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
    }



    /**
     * Starts the camera flow with multi-select and image viewing turned on, for the notebook named
     * in the arguments; fromGallery opens the gallery directly.
     */
    private void handleImageCreate(Boolean fromGallery) {
        Bundle args = getArguments();
        long notebookId = args.getLong("notebookId");
        if (mZNote != null) {
            PhotocardOptions options = new PhotocardOptions();
            options.setNeedMultiSelect(true);
            options.setViewImageNote(true);
            options.setNoteBookId(notebookId);
            options.setDirectFromGallery(fromGallery);
            getFunctionalHelper().startCamera(this, options);
        }
    }


    /**
     * Handles a tapped tag row. An error row does nothing. A non-stock row is a new tag: it is
     * refused with a toast at 100000 tags in total, otherwise created, saved and synced. The tag
     * is then inserted at the cursor as '#label' with a tags link and associated with the note,
     * unless the note already has 100 tags.
     */
    private void handleTagAssociation(int position) {
        ZTagSuggestion zTagSuggestion = tagsPopupAdapter.getItem(position);
        if (zTagSuggestion != null && zTagSuggestion.getItemType() == ZTagSuggestion.TYPE_ERROR) {
            return;
        }
        boolean isNewTagCreated = false;
        long tagId = -1L;
        if (zTagSuggestion != null && !zTagSuggestion.isStock()) {
            long tagCount = getZNoteDataHelper().getTotalTagCount();
            if (tagCount >= 100000) {
                Toast.makeText(mActivity, R.string.max_tag_limit, Toast.LENGTH_SHORT).show();
                addTagAnalytics("TAG_LIMIT_REACHED");
                tagsPopup.dismiss();
                return;
            }
            ZTag zTag = getZNoteDataHelper().createTag(zTagSuggestion.getLabel());
            tagId = getZNoteDataHelper().saveTag(zTag);
            sendSyncCommand(10000, tagId);
            zTag.setId(tagId);
            isNewTagCreated = true;
            addTagAnalytics("CREATE_TAG");
        } else {
            if (zTagSuggestion != null) {
                tagId = zTagSuggestion.getTagId();
            }
        }
        // Association needs a note id, so a note that has never been saved is saved here first.
        if (mZNote != null && mZNote.getId() == null) {
            long noteId = getZNoteDataHelper().saveNote(mZNote);
            mZNote.setId(noteId);
        }
        if (tagId != -1 && mZNote != null && mZNote.getId() != null) {
            final int associateTagItemsSize = getZNoteDataHelper().getTagCountForNoteId(mZNote.getId());
            if (associateTagItemsSize < 100) {
                // zTagSuggestion is non-null here because tagId is only different from -1 when it
                // came from a row.
                String zTagUrl = zTagSuggestion.getLabel();
                String link = "zohonotebook://tags/" + zTagUrl;
                tagsPopup.dismiss();
                mWebEditorView.insertTag(tagId, "#" + zTagUrl, link);
                getTagUtils();
                // A tag already associated with the note is only inserted again; the association,
                // its sync and the analytics run only for a new pair.
                if (!TagUtils.isTagAssociatedWithNote(mZNote.getId(), tagId)) {
                    getZNoteDataHelper().associateTagWithNote(tagId, mZNote.getId(), false);
                    sendSyncCommand(330, mZNote.getId());
                    if (isNewTagCreated) {
                        addTagAnalytics("CREATE_AND_ASSOCIATE_TAG");
                    }
                    addTagAnalytics("ASSOCIATE_TAG");
                }
                // The tag's access time is updated for new and existing associations alike.
                getZNoteDataHelper().updateTagAccessTime(tagId);


            } else {
                Toast.makeText(mActivity, R.string.notecard_tag_limit, Toast.LENGTH_SHORT).show();
                addTagAnalytics("ASSOCIATION_LIMIT_REACHED");
                tagsPopup.dismiss();
            }
        }
    }


    /**
     * Changed when either the title differs from the stored one or the content differs as
     * isNoteContentModified defines it.
     */
    private boolean hasEditorContentsChanged(String title, String contents) {
        return (hasNoteTitleChanged(title) || isNoteContentModified(contents));
    }


    private boolean hasNoteTitleChanged(String title) {
        // title must be non-null; a null stored title always counts as changed.
        return mZNote != null && !title.equals(mZNote.getTitle());
    }


    private void hideActionBar() {
        if (mTitle != null) {
            mTitle.setVisibility(View.GONE);
        }
    }


    /**
     * Acts only while the editor has an active recorder. The service recorder only clears the
     * editor's flag, while the in-layout one slides away first; both drop the recorder view
     * reference.
     */
    private void hideAudioRecorder() {
        if (isWebEditor() && mWebEditorView.isAudioRecorder()) {
            if (!useService) {
                hideRecorderContainer();
            } else {
                if (mWebEditorView != null) {
                    mWebEditorView.setAudioRecorder(false);
                }
            }
            audioRecorderView = null;
        }
    }


    private void hideAudioRecorderView() {
        mActivity.runOnUiThread(() -> hideAudioRecorder());
    }


    /**
     * Slides the recorder container up. Only when the animation ends is the container hidden and
     * emptied and the editor's recorder flag cleared.
     */
    private void hideRecorderContainer() {
        Animation slideToTopAnim = AnimationUtils.loadAnimation(mActivity, R.anim.slide_to_top);
        if (slideToTopAnim != null) {
            slideToTopAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (container.findViewById(R.id.add_note_audio_recorder_container2) != null) {
                        container.findViewById(R.id.add_note_audio_recorder_container2).setVisibility(View.GONE);
                        if (((AudioFrameLayout) container.findViewById(R.id.add_note_audio_recorder_container2)).getChildCount() > 0) {
                            ((AudioFrameLayout) container.findViewById(R.id.add_note_audio_recorder_container2)).removeAllViews();
                        }
                    }
                    if (mWebEditorView != null) {
                        mWebEditorView.setAudioRecorder(false);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            container.findViewById(R.id.add_note_audio_recorder_container2).startAnimation(slideToTopAnim);
        }
    }


    /**
     * With closeSearch true the search bar always closes. With false, a non-empty query is only
     * cleared (first press), and an empty one closes the bar (second press). Closing clears the
     * editor's highlights with an empty search and, in read mode, brings back the reminder bar.
     */
    void hideSearchInNoteView(boolean closeSearch) {
        if (mSearchText != null) {

            if (!closeSearch) {
                if (TextUtils.isEmpty(mSearchText.getText())) {
                    hideSearchInNoteMenu();
                    setShowSearchView(false);
                    KeyBoardUtil.hideSoftKeyboard(mActivity, mSearchText);
                    mWebEditorView.searchTextInsideNote("");
                    isSearch = false;
                    if (isReadMode) {
                        showReminderView();
                    }
                } else {
                    Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CLEAR_SEARCH_QUERY");
                    mSearchText.setText("");
                }
            } else {
                hideSearchInNoteMenu();
                setShowSearchView(false);
                KeyBoardUtil.hideSoftKeyboard(mActivity, mSearchText);
                mWebEditorView.searchTextInsideNote("");
                isSearch = false;
                if (isReadMode) {
                    showReminderView();
                }
            }
        }
    }


    /**
     * Starts the five-second auto-save only when no timer exists yet.
     */
    private void initAutoSave() {
        if (autoSaveTimer == null) {
            autoSaveTimer = new Timer();
            scheduleAutoSave();
        }
    }


    /**
     * Search text is black on bright note colours and white on dark ones, with matching hint
     * colours.
     */
    private void initializeColorForSearchView(int bgColor) {
        if (mSearchText != null) {
            if (ColorUtil.isBrightColor(bgColor)) {
                mSearchText.setTextColor(Color.BLACK);
                mSearchText.setHintTextColor(getResources().getColor(R.color.check_black_hint_color));
            } else {
                mSearchText.setTextColor(Color.WHITE);
                mSearchText.setHintTextColor(getResources().getColor(R.color.check_white_hint_color));
            }
        }
    }


    /**
     * Read-only display used for smart-content (flight) cards: colours are applied as locked, the
     * reminder's date change is turned off, and the content is shown in a read-only editor.
     */
    private void initializeFlightCardMode() {
        if (mZNote != null) {
            applyColorToViews(mZNote.getColor(), true);
            showWebEditor();
            hideChangeDateInReminder();
            mWebEditorView.setNote(mZNote);
            mWebEditorView.showEditor(mZNote.getContent());
            mWebEditorView.initReadOnlyMode();
        }
    }


    /**
     * The title is disabled so it cannot be opened for editing either.
     */
    private void initializeReadOnlyMode() {
        mWebEditorView.setReadOnlyMode(true);
        mWebEditorView.initReadOnlyMode();
        if (mTitle != null) {
            mTitle.setEnabled(false);
        }
    }


    /**
     * Builds, once, the callback that runs when a save finishes with closeFragment. It sets the
     * activity result, chooses the sync status (4 for a created note, 2 when the stored note has
     * no remote id), flushes a deferred version and sync command, logs the close and finishes the
     * activity.
     */
    void initializeWebViewEditorInterface() {
        if (mEditorWebViewInterface == null) {
            mEditorWebViewInterface = new WebNoteEditor.EditorWebViewInterface() {
                @Override
                public void onClose() {
                    if (AddNoteFragment.this.mZNote != null) {

                        AddNoteFragment.this.setResultNote();

                        // The stored copy is read to see whether the note has reached the server
                        // yet.
                        final ZNote dbNote = AddNoteFragment.this.getZNoteDataHelper().getNoteForId(AddNoteFragment.this.mZNote.getId());
                        if (mZNote.isCreated()) {
                            mZNote.setConstructiveSyncStatus(4);
                        } else if (dbNote != null && TextUtils.isEmpty(dbNote.getRemoteId())) {
                            mZNote.setConstructiveSyncStatus(2);
                        }


                        // A sync deferred by an earlier auto-save is sent now. Guests always get a
                        // version; signed-in notes only when they have content.
                        if (isNeedToSendSyncCommand) {
                            isNeedToSendSyncCommand = false;

                            if (AddNoteFragment.this.mZNote != null) {
                                if (AddNoteFragment.this.isGuest()) {
                                    GuestVersionUtils.INSTANCE.createGuestVersion(mZNote.getId());
                                } else if (!TextUtils.isEmpty(AddNoteFragment.this.mZNote.getContent())) {
                                    boolean isCloseEvent = true;
                                    GuestVersionUtils.INSTANCE.createGuestVersion(mZNote.getId(), isCloseEvent);
                                }
                                AddNoteFragment.this.sendSyncCommand(338, AddNoteFragment.this.mZNote.getId());
                            }
                        }

                    }
                    Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CLOSE");
                        boolean isReturnNote = true;
                        AddNoteFragment.this.callActivityFinish(isReturnNote, false);
                }

                @Override
                public void onProfileImageLoaded(@NonNull String s, @NonNull Bitmap bitmap) {

                }

            };
        }
    }


    /**
     * Content counts as changed when there is content (or the note is new even with empty
     * content), the title or content differs from the stored note, and the note is not entirely
     * empty; a sketch update or a downloaded external image counts regardless. A new note with a
     * blank title and an empty body returns false unless one of those two flags is set.
     */
    private boolean isContentChanged(String content, String title) {
        return (((!TextUtils.isEmpty(content)) || (TextUtils.isEmpty(content) && actionType == 1010)) && hasEditorContentsChanged(title, content) && !isMixedNoteContentsEmptyAndTitleEmpty(content, title))
                || isSketchUpdated || isExternalResourceDownloaded;
    }


    /**
     * A null content is treated as an empty body, so only the title decides. Otherwise text, any
     * img, or a non-blank title makes the result false. title must not be null.
     */
    boolean isContentsAndTitleEmpty(String content, String title) {
        boolean isEmpty;
        if (content == null) {
            isEmpty = TextUtils.isEmpty(title.trim());
        } else {
            Document doc = Parser.parse(content, "");
            doc.outputSettings().prettyPrint(false);
            Elements images = doc.getElementsByTag("img");
            // doc.text() is the visible text only, so markup without text, such as
            // '<div><br></div>', counts as empty.
            boolean isTextEmpty = TextUtils.isEmpty(doc.text());
            isEmpty = isTextEmpty && images.size() == 0 && TextUtils.isEmpty(title.trim());
        }
        return isEmpty;
    }


    /**
     * True when the HTML contains at least one img element; empty input gives false.
     */
    private boolean isImageInListItem(String data) {
        if (!TextUtils.isEmpty(data)) {
            Document doc = Parser.parse(data, "");
            Elements images = doc.getElementsByTag("img");
            Document doc2 = Parser.parse(data, "");
            Elements images2 = doc2.getElementsByTag("img");
            if (images2.size() > 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns true when the body has no text and no images; for action 1010 the title must be
     * blank as well. With null content the result is false only for a 1010 note that has a title.
     */
    private boolean isMixedNoteContentsEmptyAndTitleEmpty(String content, String title) {
        boolean hasText = true;
        if (content == null) {
            if(actionType == 1010 && !TextUtils.isEmpty(title.trim())) {
                hasText = false;
            }
        } else {
            Document doc = Parser.parse(content, "");
            doc.outputSettings().prettyPrint(false);
            Elements images = doc.getElementsByTag("img");
            if (actionType == 1010) {
                boolean isTextNote = TextUtils.isEmpty(doc.text());
                if(!(isTextNote && images.size() == 0 && TextUtils.isEmpty(title.trim()))) {
                    hasText = false;
                }
            } else {
                boolean isTextNote = TextUtils.isEmpty(doc.text());
                if(!(isTextNote && images.size() == 0)) {
                    hasText = false;
                }
            }
        }
        return hasText;
    }


    /**
     * Compares the editor HTML with the stored content after removing src from images whose id
     * does not contain 'http', matching the saved form that preprocessEditorContents produces. It
     * is a change when stored content is empty and the editor is not, or when both are non-empty
     * and differ. An editor that became empty while stored content exists is not a change.
     */
    private boolean isNoteContentModified(String contents) {
        boolean hasModified;
        Document doc = Parser.parse(contents, "");
        doc.outputSettings().prettyPrint(false);
        Elements images = doc.getElementsByTag("img");

        for (Element img : images) {
            if (!img.id().contains("http")) {
                img.removeAttr("src");
            }
        }

        Element container = doc.body();
        String data = container.html();

        String content = "";
        if (mZNote != null) {
            content = mZNote.getContent();
        }

        boolean isDescriptionEmpty = ((TextUtils.isEmpty(content) && !TextUtils.isEmpty(data))
                || (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(data) && !data.equals(content)));

        // Read-only notes never report a change, so nothing is saved for them.
        if (isDescriptionEmpty && isReadOnlyMode) {
            Log.d("Editor", "Change found but not sent because of readOnly mode");
            return false;
        }

        // An empty editor while the progress dialog is showing is not treated as a change.
        hasModified = getProgressDialog().isShowing() && TextUtils.isEmpty(data) ? false : isDescriptionEmpty;

        return hasModified;
    }



    private void showKeyboardForFileSave() {
        KeyBoardUtil.showSoftKeyboard(mActivity, mWebEditorView.getNoteEditor());
    }


    /**
     * Only notes flagged as having web content use the web editor.
     */
    final boolean isWebEditor(){
        return mZNote != null && mZNote.getHasWebContent();
    }


    /**
     * True while the versions panel is on screen.
     */
    final boolean isVersions() {
        return mVersionContainer != null && mVersionContainer.getVisibility() == View.VISIBLE;
    }


    /**
     * A note with an id is valid. A new note (action 1010) without an id becomes valid only when
     * the editor holds text or images: it is then placed after every card (largest all-notes order
     * plus 10000) and last in its notebook, its notebook and the note are saved, and true is
     * returned. A largest order of 50000 gives 60000.
     */
    private boolean isValidNote() {
        if (mZNote != null) {
            if (mZNote.getId() == null && actionType == 1010) {
                if (isWebEditor() && mWebEditorView != null) {
                    String content = mWebEditorView.getEditorContents();
                    if (TextUtils.isEmpty(content) || isNoteContentsEmpty(preprocessEditorContents(content))) {
                        return false;
                    }
                    mZNote.setAllNotesOrder(getZNoteDataHelper().getMaxSortOrderAmongAllNotecards() + 10000.0);
                    double maxChildSortOrder = getZNoteDataHelper().getMaxChildSortOrderForNotebook(mZNote.getZNotebook().getId());
                    mZNote.setSortOrder(maxChildSortOrder + 10000.0);

                    getZNoteDataHelper().saveNoteBook(mZNote.getZNotebook());
                    getZNoteDataHelper().saveNote(mZNote);
                    mZNote.refresh();
                    return true;
                }

            }
            else if (mZNote.getId() != null) {
                return true;
            }
        }
        return false;
    }




    private void lambdaApplyColorToViews(int color) {
        setStatusBarColor(color, isStatusBarTransparent);
    }




    /*
    * Activity Related Tasks
    * */
    private void lambdaCallActivityFinish(boolean success) {
        if (!isAdded()) { return; }
        if(NoteBookBaseApplication.getInstance().getPreferenceCache().isAudioHeadServiceRunning()){
            ServiceUtils.stopService(NewAudioHeadService.class, requireContext());
        }
        switch (mActivity.getResources().getString(R.string.scene_transition)) {
            case "ZOOM":
                mActivity.supportFinishAfterTransition();
                break;
            case "NORMAL":
                mActivity.finish();
                break;
            case "REVEAL":
                if (success) {
                    mActivity.setResult(Activity.RESULT_OK, new Intent());
                    setStatusBarColor(mActivity.getResources().getColor(R.color.actionbar_statusbar_color), false);
                }
                else {
                    setStatusBarColor(mActivity.getResources().getColor(R.color.actionbar_statusbar_color), isStatusBarTransparent);
                }
                setWindowBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
                ((BaseActivity) mActivity).exitReveal(container, mActivity.getIntent().getIntExtra("x", 0), mActivity.getIntent().getIntExtra("y", 0), mActivity.getIntent().getIntExtra("radius", 0));
                break;
        }
    }


    /*
    * Link Related Tasks
    * */
    private void lambdaCopyLink() {
        Toast.makeText(getContext(), getContext().getResources().getString(R.string.COM_NOTEBOOK_COPIED_CLIPBOARD), Toast.LENGTH_SHORT).show();
    }



    /*
    * AtMentions
    * */
    private void lambdaDismissAtMentions() {
        if (atMentionsPopup != null){
            atMentionsPopup.dismiss();
        }

        atMentionPattern = "";
        mWebEditorView.onAtMentionsDismiss();
    }


    private void lambdaDismissTagSuggestions() {
        if (tagsPopup != null && tagsPopup.isShowing()) {
            tagsPopup.dismiss();
        }
        mWebEditorView.onTagsPopupDismiss();
    }


    /*
    * Image Resources Task
    * */
    private void lambdaHandleSavedFileResources(ZResource[] zResources) {
        if (zResources != null && zResources.length > 0) {
            for (ZResource resource : zResources) {
                setFileResource(resource);
            }
            if (mWebEditorView != null && mWebEditorView.getNoteEditor() != null) {
                new Handler().postDelayed(this::showKeyboardForFileSave, 400);
            }
            initAutoSave();
        }
    }






    private void showKeyboardForImageSave() {

        KeyBoardUtil.showSoftKeyboard(mActivity, mWebEditorView.getNoteEditor());

    }




    /**
     * Inserts the saved images in batches of 10, 200 ms apart (see processResourcesBatch), showing
     * the keyboard after the last batch and again after 400 ms, then starts auto-save. Nothing
     * happens unless both arrays are non-empty.
     */
    private void lambdaHandleSavedImageResources(ZResource[] zResources, Bitmap[] bitmaps) {
        if (zResources != null && zResources.length > 0 && bitmaps != null && bitmaps.length > 0) {
            showProgressDialog();
            Handler handler = new Handler();
            if (isWebEditor() && mWebEditorView.getNoteEditorView() != null) {
                processResourcesBatch(handler, zResources,0,10,200,this::showKeyboardForImageSave);
            }
            if (mWebEditorView != null && mWebEditorView.getNoteEditor() != null) {
                handler.postDelayed(this::showKeyboardForImageSave, 400);
            }
            initAutoSave();
        }
    }



    /**
     * Acts on one flag per message, checked in this order. Stop-and-save creates the audio
     * resource and finishes the recording; create-dummy-span creates it and puts a placeholder in
     * the editor; a wave update refreshes the recorder's wave and duration; the record-button flag
     * updates its state. Without a message or a note nothing happens.
     */
    private void lambdaHandleAudioHeadResponse(Bundle msg) {
        if ( msg == null || mZNote == null) { return; }
        if (msg.getBoolean("textNoteStopAndSaveAudio")) {
            String filePath = msg.getString("audioResourceName");
            ZResource resource = getZNoteDataHelper().createAudioResource(mZNote, filePath);
            onAudioRecordFinish(resource);
        } else if (msg.getBoolean("textNoteCreateDummySpan") && msg.getString("audioResourceName") != null) {
            String filePath = msg.getString("audioResourceName");
            ZResource resource = getZNoteDataHelper().createAudioResource(mZNote,filePath);
            if (isWebEditor() && mWebEditorView != null && resource != null) {
                mWebEditorView.setAudioRecorderPlaceholder(resource);
                if (mWebEditorView != null && mWebEditorView.getNoteEditor() != null) {
                    KeyBoardUtil.showSoftKeyboard(mActivity, mWebEditorView.getNoteEditor());
                }
            }
        } else if (msg.getBoolean("updateWaveview") && msg.getFloatArray("waveData") != null && msg.getString("audioDuration") != null) {
            if (audioRecorderView != null) {
                audioRecorderView.updateWaveAndDuration(msg);
            }
        } else if (msg.getBoolean("audioNoteSetrecordBtn")) {
            boolean isRecording = msg.getBoolean("audioNoteIsRecording");
            if (audioRecorderView != null) {
                audioRecorderView.updateButton(isRecording);
            }
        }
    }



    private void lambdaHideAudioRecorderView() {
        if (recorderFrameLayout != null) {
            rootView.removeView(recorderFrameLayout);
        }
    }



    private void lambdaTagsPopupDismissOnInit() {
        mWebEditorView.onTagsPopupDismiss();
    }



    /**
     * Builds or reuses the tag popup and fills it for the typed text without its '#': matching
     * tags for a valid pattern, or all popup tags for empty text. When no tag matches exactly
     * (case ignored) and creation is allowed, a 'create' row goes first. With the per-note limit
     * reached, only an error row is shown, at 75% of the display width.
     */
    void lambdaInitializeTagSuggestionsPopup(String tag, int dpPx) {
        int dims = (int) mActivity.getResources().getDimension(R.dimen.tag_popup_width);
        if (tagsPopup == null) {
            tagsPopup = new ListPopupWindow(mActivity);
            tagsPopup.setModal(false);
            tagsPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            tagsPopup.setWidth(dims);
            tagsPopup.setAnchorView(mWebEditorView.getNoteEditor());
            tagsPopup.setOnDismissListener(this::lambdaTagsPopupDismissOnInit);
        }

        tagSuggestions = new ArrayList<>();

        String typedText = tag.replaceFirst("#","");
        List<ZTag> listOfTags = new ArrayList<>();

        boolean isExisting = false;
        if (!TextUtils.isEmpty(typedText)) {
            if (TagUtils.isValidTagPattern(tag)) {
            listOfTags = getZNoteDataHelper().getTagsBasedOnPattern(typedText);

            }
        }
        else {
            listOfTags = getZNoteDataHelper().getAllTagsForPopup();
        }

        if (!mIsTagAssociationLimitExceeded) {
            for (ZTag zTag : listOfTags) {
                if (!TextUtils.isEmpty(zTag.getLabel())) {
                    if(typedText.equalsIgnoreCase(zTag.getLabel())) {
                        isExisting = true;
                    }
                    tagSuggestions.add(new ZTagSuggestion(zTag.getLabel(), true, zTag.getId(), ZTagSuggestion.TYPE_TAG));
                }
            }

            // Offer to create the typed tag when no existing tag matches it
            if (!TextUtils.isEmpty(typedText) && !isExisting && !mIsTagCreationLimitExceeded) {
                // A full list keeps five rows: with five matches for 'wor' and no exact match, the
                // fifth match is dropped and 'wor' becomes the first row.
                if (tagSuggestions.size() == 5) {
                    tagSuggestions.remove(4);
                }
                if ((TagUtils.isValidTagPattern(tag))) {
                    tagSuggestions.add(0, new ZTagSuggestion(typedText, false, -1, ZTagSuggestion.TYPE_TAG));
                }
            }
            tagsPopup.setWidth(dims);
        }

        else {
            tagSuggestions.add(0, new ZTagSuggestion(mActivity.getString(R.string.notecard_tag_limit), false, -1, ZTagSuggestion.TYPE_ERROR));
            int width = (int) (DisplayUtils.getDisplayWidth(mActivity, NBUtil.isMultiWindow(mActivity)) * 0.75);
            tagsPopup.setWidth(width);
        }

        tagsPopupAdapter = new TagsPopupAdapter(mActivity, tagSuggestions);
        tagsPopup.setAdapter(tagsPopupAdapter);
        tagsPopupAdapter.setTagSuggestionListener(this::onTagSuggestionsSelection);
        int horizontalOffset = DisplayUtils.dpToPx(mActivity, dpPx);
        // The offset from getTagPopupVerticalOffset is negated, so a positive result moves the
        // popup up from its anchor.
        int verticalOffset = getTagPopupVerticalOffset(tagSuggestions.size());
        verticalOffset = verticalOffset * -1;
        tagsPopup.setHorizontalOffset(horizontalOffset);
        tagsPopup.setVerticalOffset(verticalOffset);
        // An empty list shows no popup.
        if (tagSuggestions.size() != 0) {
            tagsPopup.show();
        }
    }


    private void lambdaAddImageFromGallery() {
        handleImageCreate(true);
    }


    /**
     * Reads the editor's link info: a URL-encoded, quoted JSON object with text and, optionally,
     * url, linkId and noteName. For an existing link without a linkId, note search opens (result
     * 1066); with one, the link dialog opens for that note. A new link opens the dialog with its
     * url (action 4) or empty (action 2). A literal '"null"' is ignored and any failure is logged.
     */
    void lambdaAddLink(boolean existingLink, String urlJson) {
        try {
            if (!TextUtils.isEmpty(urlJson) && !urlJson.equalsIgnoreCase("\"null\"")) {
                // The link details arrive URL-encoded and wrapped in quotes
                String url = URLDecoder.decode(urlJson, "UTF-8");
                url =  url.replaceFirst("\"", "");
                // Keeps everything before the last quote, so after both steps '"{...}"' becomes
                // '{...}'.
                url =  url.subSequence(0,url.lastIndexOf('\"')).toString();
                JSONObject jsonObject = new JSONObject(url);
                selectedText = jsonObject.getString("text");
                url = null;
                if(jsonObject.has("url")){
                    url = jsonObject.getString("url");
                }
                String linkId = null;
                if(jsonObject.has("linkId")){
                    linkId = jsonObject.getString("linkId");
                }
                String noteTitle = null;
                if(jsonObject.has("noteName")){
                    noteTitle = jsonObject.getString("noteName");
                }
                if (existingLink) {
                    if(!StringExtensionsKt.isValidString(linkId)){
                        Intent intent = new Intent(mActivity, ZGlobalSearchActivity.class);
                        intent.putExtra("isLinkCard", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        getFunctionalHelper().startResultHandleActivity(this, intent, 1066);
                    }else{
                        ZNote note = getZNoteDataHelper().getNoteForName(noteTitle);
                        AddLinkDialog.LinkDialogParams linkDialogParams = new AddLinkDialog.LinkDialogParams();
                        linkDialogParams.setLinkedNoteId(note.getId());
                        linkDialogParams.setSelectionText(selectedText);
                        linkDialogParams.setActionType(3);
                        linkDialogParams.setNoteLinkId(linkId != null ? linkId : "");
                        showLinkNotePopup(linkDialogParams);
                    }
                } else {
                    AddLinkDialog.LinkDialogParams linkDialogParams = new AddLinkDialog.LinkDialogParams();
                    if(StringExtensionsKt.isValidString(url)){
                        linkDialogParams.setActionType(4);
                        linkDialogParams.setHyperLink(url != null ? url : "");
                    }else{
                        linkDialogParams.setActionType(2);
                    }
                    linkDialogParams.setSelectionText(selectedText);
                    showLinkNotePopup(linkDialogParams);
                }
            }
        } catch (Exception e) {
            NoteBookApplication.logException(e);
            Log.logException(e);
        }
    }



    private void lambdaWebAudioPlay(ZResource resource) {
        audioPlayerHelper.webAudioPlayActions(resource, mZNote.getId());
    }


    private void lambdaWebAudioPlayOtherApps(ZResource zResource, DialogInterface dialogInterface, int i) {
        ShareHelper.openResourceInOtherApps(zResource, getContext());
    }




    private void lambdaVersionWebAudioPlay(ZResource resource) {
        if (mZNote != null) {
            audioPlayerHelper.processDownloadedVersionWebAudioResponses(resource, mZNote.getId());
        }
    }



    /*
    * Microphone
    * */
    private void lambdaAudioRecord(boolean success) {
        if (success) {
            onAudioRecord();
        }
        else {
            ((BaseActivity)mActivity).showPermissionRedirectDialog(mActivity.getResources().getString(R.string.microphone),false);
        }
    }




    private void lambdaColorChooserHide() {
        KeyBoardUtil.showSoftKeyboard(mWebEditorView.getNoteEditorView().getContext(), mWebEditorView.getNoteEditorView());
    }


    /**
     * Slides the panel in from the bottom over 150 ms.
     */
    private void lambdaColorPickerShow() {
        Transition color = new Slide(Gravity.BOTTOM);
        color.setDuration(150);
        color.addTarget(R.id.add_note_color_picker_container);
        TransitionManager.beginDelayedTransition(rootView, color);
        mColorPickerContainer.setVisibility(View.VISIBLE);
    }



    /*
    * Table Toolbar Tasks
    * */

    private void lambdaEditTable(int column, int row) {
        AlertDialog.Builder alert = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(mActivity));
        alert.setItems(mActivity.getResources().getStringArray(R.array.table_edit_options), (dialog, which) -> {
            switch (which) {
                case 0:
                    if(isV2Editor){
                        mWebEditorView.addColumnBefore();
                    }else{
                        mWebEditorView.addTableColumn(column);
                    }
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.TABLE_ADD_COLUMN_LEFT);
                    break;
                case 1:
                    if(isV2Editor){
                        mWebEditorView.addColumnBefore();
                    }else{
                        mWebEditorView.addTableColumn(column + 1);
                    }
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.TABLE_ADD_COLUMN_RIGHT);
                    break;
                case 2:
                    mWebEditorView.deleteColumn(column);
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.TABLE_DELETE_COLUMN);
                    break;
                case 3:
                    if(isV2Editor){
                        mWebEditorView.addRowBefore();
                    }else{
                        mWebEditorView.addTableRow(row);
                    }
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.TABLE_ADD_ROW_ABOVE);
                    break;
                case 4:
                    if(isV2Editor){
                        mWebEditorView.addRowAfter();
                    }else{
                        mWebEditorView.addTableRow(row + 1);
                    }
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.TABLE_ADD_ROW_BELOW);
                    break;
                case 5:
                    mWebEditorView.deleteRow(row);
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.TABLE_DELETE_ROW);
                    break;
                case 6:
                    mWebEditorView.deleteTable();
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.DELETE_TABLE);
                    break;
            }

        });

        alert.show();
    }


    private void lambdaHandleSuccessResult() {
        KeyBoardUtil.hideSoftKeyboard(mActivity, mWebEditorView.getNoteEditorView());
    }



    private void lambdaImageCapture() {
        handleImageCreate(false);
    }


    private void lambdaLinkClick(String link) {
        mWebEditorView.openLink(link);
    }


    private void lambdaLinkMoreOptions(String linkAbsUrl, String linkText) {
        mWebEditorView.showLinkOptions(linkAbsUrl, linkText, mWebEditorView.getNoteEditorView().getClickedElementId());
    }


    private void lambdaOpenLinkedCard() {
        KeyBoardUtil.hideSoftKeyboard(mActivity, mWebEditorView.getNoteEditorView());
    }



    /**
     * Leaves the note as a back press does, then returns null.
     */
    private Object lambdaPictureInPictureModeChanged() {
        onBackPress();
        return null;
    }


    /**
     * Parses the editor's quoted, escaped JSON for selectionHTML and noteHTML and reduces each to
     * plain text with jsoup, then launches the assistant with the use case, note id, both texts
     * and the access mode. Missing, empty ('""') or unreadable JSON leaves both texts empty.
     */
    private void parseAndLaunchIntelligentAssistant(int usecase, String noteID, String noteContentsJson) {
        String selectedText = "";
        String noteText = "";

        if (StringExtensionsKt.isValidString(noteContentsJson) && !noteContentsJson.equals("\"\"")) {
            String noteContentJsonUnEscaped = WebEditorHelper.parseJSONEncodedContents(noteContentsJson);
            try {
                JSONObject noteContentJson = new JSONObject(noteContentJsonUnEscaped);
                if (noteContentJson.has("selectionHTML")) {
                    selectedText = Parser.parse(noteContentJson.getString("selectionHTML"),
                            "").body().text();
                }
                if (noteContentJson.has("noteHTML")) {
                    noteText = Parser.parse(noteContentJson.getString("noteHTML"),
                            "").body().text();
                }
            } catch (Throwable throwable) {
                Log.logException(throwable);
            }
        }
        ActivityResultRepositoryKt.launchIntelligentAssistant(this, usecase, noteID,
                selectedText, noteText, mAccessMode);
    }


    /**
     * Closes the progress dialog and reports the saved image path and type.
     */
    private void notifyImageConversionCompleted(ImageConversionListener listener, String imagePath, String type) {
        if (isDialogShowing()) hideProgressDialog();
        if (listener != null) {
            listener.imageConversionCompleted(imagePath, type);
        }
    }


    /**
     * Reports failure as a null path and a null type.
     */
    private void notifyImageConversionFailed(ImageConversionListener listener) {
        if (isDialogShowing()) hideProgressDialog();
        if (listener != null) {
            listener.imageConversionCompleted(null, null);
        }
    }


    /**
     * Runs on a worker thread. It writes the bitmap as lossless PNG, recycles it and reports on
     * the UI thread. On any failure the bitmap is recycled if it is not already, and failure is
     * reported. A finishing activity gets no report.
     */
    private void saveExportedBitmap(String imagePath, Bitmap bitmap, ImageConversionListener listener, String type) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
            bitmap.recycle();

            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.runOnUiThread(() -> notifyImageConversionCompleted(listener, imagePath, type));
            }
        } catch (Exception e) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.runOnUiThread(() -> notifyImageConversionFailed(listener));
            }
        }
    }


    /**
     * Captures a view as a PNG; measuredHeight holds the content height at [0] and the view height
     * at [1]. When the content is taller than the view, the UI is restored and the note is
     * re-rendered in a separate off-screen WebView, then snapshotted. When the view has no size,
     * the export reports failure. Otherwise the view is snapshotted in software, the UI is
     * restored and the file is written on a worker thread.
     */
    private void exportViewAsImage(View rootView, Drawable rootBackground, View toolBar,
                                   int toolBarVisibility, Drawable toolBarBackground,
                                   Menu menu, ArrayList<Integer> menuItems,
                                   int appBarVisibility, int searchLayoutVisibility,
                                   ImageConversionListener listener, int[] measuredHeight, String type) {
        int contentWidth = rootView.getWidth();
        int contentHeight = rootView.getHeight();

        if (contentWidth <= 0 || contentHeight <= 0 || measuredHeight[0] > measuredHeight[1]) {
            restoreExportAsImageUi(rootView, rootBackground, toolBar, toolBarVisibility,
                    toolBarBackground, menu, menuItems, appBarVisibility, searchLayoutVisibility);
            if (contentWidth > 0 && contentHeight > 0 && measuredHeight[0] > measuredHeight[1]) {
                // Content is taller than the visible view: render it off-screen in a separate WebView
                int heightVal = this.toolBar != null ? this.toolBar.getHeight() : 0;
                int colorVal = mZNote != null && mZNote.getColor() != null ? mZNote.getColor() : Color.WHITE;
                String note = mWebEditorView != null ? mWebEditorView.getEditorContents() : null;

                Pair<FrameLayout, WebView> pair = TextNoteExportViewBuilder.buildExportView(
                        mActivity, colorVal, type, heightVal, contentWidth, measuredHeight[1]);

                FrameLayout textNoteScreenshotRootView = pair.getFirst();
                WebView textNoteWebView = pair.getSecond();
                textNoteWebView.setVerticalScrollBarEnabled(false);
                textNoteWebView.setHorizontalScrollBarEnabled(false);

                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(contentWidth, measuredHeight[1]);
                this.rootView.addView(textNoteScreenshotRootView, lp);
                // Moved 1000 px below the root's bottom, so it is laid out and drawn but not seen.
                textNoteScreenshotRootView.setTranslationY(this.rootView.getHeight() + 1000);

                textNoteWebView.getSettings().setJavaScriptEnabled(true);
                textNoteWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView webView, String url) {
                        textNoteScreenshotRootView.setAlpha(1f);
                        textNoteScreenshotRootView.setVisibility(View.VISIBLE);
                        // The snapshot is taken 700 ms after the page finishes loading, and the
                        // off-screen view is removed right after it.
                        webView.postDelayed(() -> {
                            Bitmap snapshot = new SnapshotUtil(mActivity)
                                    .getSnapshotCurrentState(textNoteWebView, contentWidth, measuredHeight[1], Bitmap.Config.ARGB_8888);

                            AddNoteFragment.this.rootView.removeView(textNoteScreenshotRootView);

                            if (snapshot != null) {
                                String imageFileName = CommonUtils.INSTANCE.getValidFileName(type) + ".png";
                                String imagePathLocal = StorageUtils.getInstance().getStoragePath()
                                        + File.separator + imageFileName;
                                new Thread(() -> saveExportedBitmap(imagePathLocal, snapshot, listener, type)).start();
                            } else {
                                notifyImageConversionFailed(listener);
                            }
                        }, 700);
                    }
                });

                String html = TextNoteExportViewBuilder.buildFullHtmlFromEditorContent(mActivity, note, ColorUtil.isBrightColor(colorVal));
                textNoteWebView.loadDataWithBaseURL(TextNoteExportViewBuilder.getBaseUrl(), html, "text/html", "UTF-8", "");
            } else {
                if (isDialogShowing() && (mActivity != null && !mActivity.isFinishing())) {
                    hideProgressDialog();
                }
                if (listener != null) {
                    listener.imageConversionCompleted(null, null);
                }
            }
            return;
        }

        int oldLayerType = rootView.getLayerType();
        Bitmap bitmap;

        try {
            // The software layer is used only for the capture; finally restores the old layer type
            // even if the capture throws.
            rootView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            bitmap = new SnapshotUtil(mActivity).getSnapshotCurrentState(rootView, contentWidth, contentHeight, Bitmap.Config.ARGB_8888);
        } finally {
            rootView.setLayerType(oldLayerType, null);
        }

        restoreExportAsImageUi(rootView, rootBackground, toolBar, toolBarVisibility,
                toolBarBackground, menu, menuItems, appBarVisibility, searchLayoutVisibility);

        if (bitmap == null) {
            if (isDialogShowing() && (mActivity != null && !mActivity.isFinishing())) hideProgressDialog();
            if (listener != null) {
                listener.imageConversionCompleted(null, null);
            }
            return;
        }

        // The file is named after the type, made file-safe by CommonUtils, with '.png' added, in
        // the app's storage path.
        String imageFileName = CommonUtils.INSTANCE.getValidFileName(type) + ".png";
        String imagePath = StorageUtils.getInstance().getStoragePath() + File.separator + imageFileName;
        new Thread(() -> saveExportedBitmap(imagePath, bitmap, listener, type)).start();
    }


    /**
     * Turns the script's scroll height (possibly quoted) into device pixels with webViewScale. On
     * the UI thread, measuredHeight[0] becomes toolbar height plus content height, capped at
     * 50000, or the view height when the value is missing; measuredHeight[1] is the view height.
     * '"1200"' at scale 2.5 with a 150 px toolbar gives 3150. The capture is posted afterwards.
     */
    private void computeExportHeight(
            float webViewScale,
            View rootView,
            int[] measuredHeight,
            Runnable captureAction,
            String jsResult
    ) {

        int exportContentHeight = 0;

        if (jsResult != null && !jsResult.isEmpty()) {
            try {
                exportContentHeight =
                        (int) (Float.parseFloat(jsResult.replaceAll("\"", "").trim()) * webViewScale);
            } catch (NumberFormatException ignored) {
            }
        }

        final int finalExportContentHeight = exportContentHeight;

        mActivity.runOnUiThread(() -> {
            int viewHeight = rootView.getHeight();

            if (finalExportContentHeight > 0) {
                measuredHeight[0] = Math.min(
                        toolBar.getHeight() + finalExportContentHeight,
                        50_000
                );
            } else {
                measuredHeight[0] = viewHeight;
            }

            measuredHeight[1] = viewHeight;
            rootView.post(captureAction);
        });
    }


    /**
     * Used when there is no content measurement: both entries equal the view height, so the
     * capture takes the visible view. It runs the capture synchronously.
     */
    private static void measureExportHeight(
            int[] measuredHeight,
            View rootView,
            Runnable captureAction
    ) {

        measuredHeight[0] = rootView.getHeight();
        measuredHeight[1] = rootView.getHeight();
        captureAction.run();
    }


    private void onSimplifyConfirmClicked(String context, DialogInterface dialogInterface, int i) {
        AddNoteFragmentExtensionKt.fetchSimplifiedContents(this, context);
        Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.ZNE_SIMPLIFY_EDIT_CONFIRM);
    }


    /**
     * Offers simplification only when online. The dialog is created on first use and reused, and
     * its confirm action keeps the context given on that first call.
     */
    private void showSimplifiedContentsDialog(final String context) {
        if (isOnline()) {
            if (simplifiedContentsAlert == null) {
                simplifiedContentsAlert = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(getContext()))
                        .setMessage(mActivity.getString(R.string.simplify_edit_desc))
                        .setTitle(mActivity.getString(R.string.simplify_edit))
                        .setCancelable(true)
                        .setNegativeButton(R.string.COM_NOTEBOOK_CANCEL, (dialogInterface, which) -> {
                        })
                        .setPositiveButton(R.string.continue_string, (dialogInterface, which) -> {
                            onSimplifyConfirmClicked(context, dialogInterface, which);
                        })
                        .create();
            }

            if (!simplifiedContentsAlert.isShowing()) {
                simplifiedContentsAlert.show();
            }
        } else {
            Toast.makeText(mActivity, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }


    private void showSearchKeyboard() {
        KeyBoardUtil.showSoftKeyboard(mActivity, mSearchText);
    }


    /**
     * Puts a freshly rendered new note into write mode: the editor is focused with its edit
     * controls shown, write mode is requested through onWebViewStateChanged(false), the first div
     * is focused and the keyboard shown.
     */
    private void focusEditorAfterRender()  {
        mWebEditorView.getNoteEditorView().enableWriteMode();
        mWebEditorView.getNoteEditorView().requestFocus();
        mWebEditorView.setReadMode(false);
        mWebEditorView.showEditModeControls();
        mWebEditorView.setNewNote(true);
        onWebViewStateChanged(false);
        mWebEditorView.getNoteEditor().focusFirstDiv();
        KeyBoardUtil.showSoftKeyboard(mWebEditorView.getNoteEditor().getContext(), mWebEditorView.getNoteEditor());
    }


    private void sendSaveToWriterCommand() {
        sendSyncCommand(333, mZNote.getId(), false);
    }


    private void onSearchTextCleared(View v) {
        if (TextUtils.isEmpty(mSearchText.getText())) {
            hideSearchInNoteView(true);
            isSearch = false;
        }
    }


    /**
     * On the keyboard's next action, the title is saved and focus and keyboard move into the
     * editor in write state. Returning true consumes the action.
     */
    private boolean onTitleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            updateTitle();
            try {
                if (isWebEditor()
                        && mWebEditorView != null
                        && mWebEditorView.getNoteEditorView() != null) {
                    mTitle.setFocusable(false);
                    onWebViewStateChanged(false);
                    mWebEditorView.getNoteEditorView().requestFocus();
                    mWebEditorView.getNoteEditorView().focusEditor();
                    KeyBoardUtil.showSoftKeyboard(mActivity, mWebEditorView.getNoteEditorView());
                    mWebEditorView.showEditModeControls();
                }
            } catch (Exception e) {
                NoteBookApplication.logException(e);
                Log.logException(e);
            }
            return true;
        }
        return false;
    }


    /**
     * Losing focus saves the title. Gaining it shows the plain menu and turns off undo and redo,
     * which act on the editor.
     */
    private void onTitleFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            updateTitle();
        } else {
            setActionControlVisible(false);
            enableUndo(false);
            enableRedo(false);
        }
    }


    private void onTitleFocusLost(View v) {
        updateTitle();
        if (mTitle.isFocused()) {
            mTitle.setFocusable(false);
        }
        onWebViewStateChanged(true);
    }


    /**
     * Restores from the first guest backup file, '<storage>/<note name>/GuestVersions/<note
     * name>_1.znel'. When it exists and parses, the note is reverted, title, colour and resources
     * are refreshed, the editor is reloaded and the change is synced. A missing file does nothing.
     */
    private void onRestoreBackupClicked(View v) {
        String path = getStorageUtils().getStoragePath()
                + File.separator
                + mZNote.getName()
                + File.separator
                + "GuestVersions"
                + File.separator
                + mZNote.getName()
                + "_1.znel";
        if (new File(path).exists()) {
            String content = StorageUtils.getInstance().readContentFromFile(path);
            TempNote tempNote = ZNELParser.Companion.getNoteFromZNEL(
                    content,
                    "",
                    mZNote.getId());
            if (tempNote != null) {
                restoreBackupVersion(tempNote);
                if (mTitle != null) {
                    mTitle.setText(mZNote.getTitle());
                }
                applyColorToViews(mZNote.getColor(), false);
                mZNote.resetResources();
                setEditableContent();
                sendSyncCommand(338, mZNote.getId());
            }
        }
    }


    /**
     * Re-downloads the note after the commit update alert: the commit counter is reset, the status
     * set to 8004 and sync 309 sent, and the editor returns to read-write behind a progress
     * dialog.
     */
    private void onCommitUpdateConfirmed(DialogInterface dialogInterface, int i) {
        mCommitCount = 0;
        mWebEditorView.setNoteCommitAvailable(false);
        if (mZNote != null) {
            mZNote.setStatus(8004);
            getZNoteDataHelper().saveNote(mZNote);
            sendSyncCommand(309, mZNote.getId(), false);
        }
        showProgressDialog();
        mWebEditorView.initReadWriteMode();
    }


    /**
     * Packs the link parameters into the dialog's arguments. When a note is chosen in the listener
     * given last, its title, id, synced notebook id and the type 'Note' go to the editor as JSON
     * through linkNote.
     */
    private void showLinkNoteDialog(AddLinkDialog.LinkDialogParams linkDialogParams) {
        Bundle b = new Bundle();
        if (mZNote != null && mZNote.getId() != null) {
            b.putLong("noteId", mZNote.getId());
        }
        b.putInt("actionType", linkDialogParams.getActionType());
        b.putLong("linkedNoteID", linkDialogParams.getLinkedNoteId());
        b.putString("linkId", linkDialogParams.getNoteLinkId());
        b.putString("stringValue", linkDialogParams.getSelectionText());
        b.putString("linkURL", linkDialogParams.getHyperLink());
        addLinkDialog = AddLinkDialog.getInstance(b);
        addLinkDialog.setAddLinkDialogListener(new AddNoteFragment$16(this));
        addLinkDialog.setAddLinkDialogListener(new AddLinkDialog.AddLinkDialogListener() {
            @Override
            public void onDoneClicked() {
            }

            @Override
            public void onLinkNoteSelected(ZNote note) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("title", note.getTitle());
                    jsonObject.put("id", note.getId());
                    jsonObject.put("SNKBK", note.getSyncedNoteBookId());
                    jsonObject.put("resType", "Note");
                    mWebEditorView.linkNote(jsonObject.toString());
                } catch (Exception e) {
                    Log.logException(e);
                }
            }
        });
        addLinkDialog.show(mActivity.getSupportFragmentManager(), "dialog");
    }


    private void onUpdateAlertContinueEditing(DialogInterface dialogInterface, int i) {
        mUpdateAlert.dismiss();
        if (mZNote.getConflicted()) {
            addDataConflictContinueEditingAnalytics();
        } else {
            addNoteUpdateContinueEditingAnalytics();
        }
    }


    /**
     * Opens the versions sheet only when online; a conflicted note is routed through
     * handleDataConflict first. Focus is cleared before the sheet opens.
     */
    private void onUpdateAlertViewVersions(DialogInterface dialog, int which) {
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "VIEW_VERSIONS");
        if (isOnline()) {
            isUpdateOnVersions = true;
            if (mZNote.getConflicted()) {
                handleDataConflict();
                addDataConflictAlertGoToVersionAnalytics();
            } else {
                addNoteUpdateGoToVersionAnalytics();
            }
            if (mActivity.getCurrentFocus() != null) {
                mActivity.getCurrentFocus().clearFocus();
            }
            showVersionsBottomSheet();
        } else {
            Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }


    private void onUpdateAppSnackbarClicked(View view) {
        updateApp();
    }


    /**
     * Refreshes an open popup for new text. An invalid pattern closes it and is logged. Otherwise
     * rows are rebuilt as in lambdaInitializeTagSuggestionsPopup, with a create row first when
     * nothing matches exactly, and the popup is moved for the new row count. With the per-note
     * limit reached it closes. Nothing happens before the popup exists.
     */
    private void updateTagSuggestionsFor(String filter) {
        String tagString = !TextUtils.isEmpty(filter) ? filter.replaceFirst("#", "") : "";
        if (tagsPopup != null) {
            List<ZTag> tagList;
            boolean isTagFound = false;
            tagSuggestions.clear();
            if (!TextUtils.isEmpty(tagString)) {
                if (!TagUtils.isValidTagPattern("#" + tagString)) {
                    dismissTagSuggestions();
                    addTagAnalytics("INVALID_TAG_ENTERED");
                    return;
                }
                tagList = getZNoteDataHelper().getTagsBasedOnPattern(tagString);
            } else {
                tagList = getZNoteDataHelper().getAllTagsForPopup();
            }

            if (!mIsTagAssociationLimitExceeded) {
                for (ZTag tag : tagList) {
                    if (!TextUtils.isEmpty(tag.getLabel())) {
                        if (tagString.equalsIgnoreCase(tag.getLabel())) {
                            isTagFound = true;
                        }
                        tagSuggestions.add(new ZTagSuggestion(tag.getLabel(), true, tag.getId(), ZTagSuggestion.TYPE_TAG));
                    }
                }

                if (!isTagFound && !TextUtils.isEmpty(tagString) && !mIsTagAssociationLimitExceeded) {
                    if (tagSuggestions.size() == 5) {
                        tagSuggestions.remove(4);
                    }
                    if (TagUtils.isValidTagPattern("#" + tagString)) {
                        tagSuggestions.add(0, new ZTagSuggestion(tagString, false, -1L, ZTagSuggestion.TYPE_TAG));
                    }
                }
                tagsPopupAdapter.setTagsList(tagSuggestions);
                int offset = getTagPopupVerticalOffset(tagSuggestions.size());
                tagsPopup.setVerticalOffset(-1 * offset);
                tagsPopup.show();
            } else {
                dismissTagSuggestions();
            }
        }
    }



    /**
     * Cleans the HTML before it is stored. Empty list items and checklist rows without images,
     * empty quote and code blocks, linkify markers and childless empty divs are removed, and
     * anchors without href are unwrapped with their text kept. Font tags without size become spans
     * whose colours are written as inline hex style. Empty input gives ''.
     */
    private String normalizeEditorContents(String currentContent) {
        if (TextUtils.isEmpty(currentContent)) {
            return "";
        }
        Document rootDocument = Parser.parse(currentContent, "");
        rootDocument.outputSettings().prettyPrint(false);

        Elements liElements = rootDocument.getElementsByTag("li");
        for (Element liElement : liElements) {
            final String text = liElement.text();
            // '<li></li>' is removed, while '<li><img id=a></li>' stays.
            if (TextUtils.isEmpty(text) && !isImageInListItem(liElement.html())) {
                liElement.remove();
            }
        }

        Elements checkListItems = rootDocument.select(".checklist");
        for (Element checkListItem : checkListItems) {
            final String text = checkListItem.text();
            if (TextUtils.isEmpty(text) && !isImageInListItem(checkListItem.html())) {
                checkListItem.remove();
            }
        }

        Elements quoteElements = rootDocument.getElementsByClass("zquote");
        if (quoteElements.size() > 0) {
            for (Element quoteElement : quoteElements) {
                final String text = quoteElement.text();
                if (TextUtils.isEmpty(text)) {
                    quoteElement.remove();
                }
            }
        }
        // Check for empty Code element
        Elements codeElements = rootDocument.getElementsByClass("zcode");
        if (codeElements.size() > 0) {
            for (Element codeElement : codeElements) {
                final String text = codeElement.text();
                if (TextUtils.isEmpty(text)) {
                    codeElement.remove();
                }
            }
        }

        Elements zLinkifiedElements = rootDocument.getElementsByClass("linkified");
        if (!zLinkifiedElements.isEmpty()) {
            // Linkified anchors lose both the marker class and their target attribute.
            for (final Element zLinkifiedElement : zLinkifiedElements) {
                zLinkifiedElement.removeClass("linkified");
            }

            for (final Element zLinkifiedElementAttribute : zLinkifiedElements) {
                zLinkifiedElementAttribute.removeAttr("target");
            }
        }

        Elements anchorElements = rootDocument.getElementsByTag("a");
        if (!anchorElements.isEmpty()) {
            for (final Element anchorElement : anchorElements) {
                if (!anchorElement.hasAttr("href")) {
                    anchorElement.unwrap();
                }
            }
        }
        // Remove all the empty divs
        Elements divElements = rootDocument.getElementsByTag("div");
        for (final Element divElement : divElements) {
            // Only divs without any child node go, so '<div><br></div>' keeps its br and stays.
            if (!divElement.hasText() && divElement.tag().isBlock() && divElement.childNodeSize() == 0) {
                divElement.remove();
            }
        }

        // Font tags without a size become spans carrying their colors as inline style
        Elements fontElements = rootDocument.select("font");
        for (final Element fontElement : fontElements) {
            if(!fontElement.parents().hasClass("")) {

                if (fontElement.hasAttr("size")) {
                    fontElement.attr("size");
                } else {
                    // '<font color="red">x</font>' becomes '<span style="color: red; ">x</span>'
                    // when the tag has no style of its own.
                    fontElement.tagName("span");
                    String color = "";
                    if (fontElement.hasAttr("color")) {
                        color = fontElement.attr("color");
                    }

                    Map<String, String> sFontStyles = EditorUtils.getStyleMap(fontElement);
                    StringBuilder sFontStyle = new StringBuilder();
                    boolean hasColorStyle = false;
                    for (Map.Entry<String, String> entry : sFontStyles.entrySet()) {
                        if (entry.getKey().equals("color")) {
                            hasColorStyle = true;
                            // A color attribute wins over a style color; the chosen value is
                            // parsed (black when unreadable) and written back as hex.
                            String colorCode = !StringExtensionsKt.isValidString(color) ? entry.getValue() : color;
                            if (StringExtensionsKt.isValidString(colorCode)) {
                                colorCode = ColorUtil.getColorAsHex(ColorUtil.parseColor(colorCode, Color.BLACK));
                                if (StringExtensionsKt.isValidString(colorCode)) {
                                    sFontStyle.append(entry.getKey()).append(": ").append(colorCode).append("; ");
                                }
                            }
                        } else if (entry.getKey().equals("background-color")) {
                            // Background colours are parsed with white as the fallback.
                            String colorCode = ColorUtil.getColorAsHex(ColorUtil.parseColor(entry.getValue(), Color.WHITE));
                            if (StringExtensionsKt.isValidString(colorCode)) {
                                sFontStyle.append("background-color: ").append(colorCode).append("; ");
                            }
                        } else {
                            sFontStyle.append(entry.getKey()).append(": ").append(entry.getValue()).append("; ");
                        }
                    }

                    // When the style has no color entry of its own, the attribute colour is
                    // appended to it.
                    if (StringExtensionsKt.isValidString(sFontStyle.toString())) {
                        if (!hasColorStyle && StringExtensionsKt.isValidString(color)) {
                            sFontStyle.append("color: ").append(color).append("; ");
                        }
                    } else {
                        if (StringExtensionsKt.isValidString(color)) {
                            sFontStyle.append("color: ").append(color).append("; ");
                        }
                    }

                    String size = "";
                    if (StringExtensionsKt.isValidString(size)) {
                        String spanFontSize = EditorUtils.getFontSizeInPx(size);
                        sFontStyle.append("font-size: ").append(spanFontSize).append("; ");
                        fontElement.removeAttr("size");
                    }

                    // The style replaces the color attribute only when some style was built.
                    if (StringExtensionsKt.isValidString(sFontStyle.toString())) {
                        fontElement.attr("style", sFontStyle.toString());
                        fontElement.removeAttr("color");
                    }
                }
            }
        }

        return rootDocument.body().html();
    }


    /**
     * Ends a recording. The screen-on flag is cleared, and the clip is inserted only when it lasts
     * at least one second (an 800 ms clip is dropped). The recorder is hidden directly and again
     * through the UI thread. A null resource does nothing.
     */
    private void onAudioRecordFinish(ZResource mZResource) {
        if (mZResource == null) {
            return;
        }
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        long duration = mZResource.getMediaDuration();
        if (duration >= 1000L) {
            setAudioResource(mZResource);
        }
        hideAudioRecorder();
        hideAudioRecorderView();
    }


    /**
     * Dispatches OK results by request code, each case reading its own extras from data. Codes
     * traced in this class: 1016 image viewer, 1022 colour screen, 1037 sketch edit, 1038 new
     * sketch, 1041 date picker, 1066 note search for a link, 1077 photo-size screen, 1110 file
     * picker.
     */
    final void onHandleSuccessResult(int requestCode, Intent data) {
        switch (requestCode) {
            // Result carrying lock, encryption and tag flags. It may re-run the lock process,
            // apply a lock change, save an encrypted or decrypted note, refresh its snapshot and
            // leave, or refresh tags in the editor. Errors are logged.
            case 1001:
                try {
                    if (data.getBooleanExtra("needToUpdate", false)) {
                        performLockProcess();
                    }
                    if (data.getBooleanExtra("lockStatus", false)) {
                        if (mZNote != null) {
                            mLockStatus = true;
                            setUpdateNoteScore(mZNote);
                            getZNoteDataHelper().refreshNote(mZNote);
                            mZNote.setShouldGenerateSnapshot(true);
                            if (mZNote.isLocked()) {
                                performAddLock();
                            } else {
                                performRemoveLock();
                            }
                        }
                    }
                    if (data.getBooleanExtra("isEncryptedOrDecrypted", false)) {
                        getZNoteDataHelper().refreshNote(mZNote);
                        mZNote.setShouldGenerateSnapshot(true);
                        setUpdateNoteScore(mZNote);
                        getZNoteDataHelper().saveNote(mZNote);
                        if (getArguments().getBoolean("setGenerateSnap", false))
                            ImageCacheUtils.Companion.replaceSnap(mZNote, getArguments().getBoolean("isFromWidget", false));
                        onBackPressed();
                    }
                    if (data.getBooleanExtra("isTagAssociated", false)) {
                        mWebEditorView.refreshTagsInEditor();
                    }
                } catch (Exception e) {
                    NoteBookApplication.logException(e);
                    Log.logException(e);
                }
                break;

            // A scanned table is inserted from its string. Otherwise taken pictures go to the
            // photo-size screen when that setting is on (the data kept in mImageNoteData) or
            // straight into the note.
            case 1006:
                if (data.getBooleanExtra("scanTable", false)) {
                    if (mWebEditorView != null) {
                        String tableData = data.getStringExtra("scanTableData");
                        mWebEditorView.addTableFromString(tableData);
                    }

                } else {
                    if (mActivity != null && NoteBookBaseApplication.getInstance().getUserPreferences().isShowImageUploadSetting()) {
                        mImageNoteData = data;
                        getFunctionalHelper().startPhotoSizeActivity(this, false);
                    } else {
                        processPictureTakenResult(data);
                    }
                }
                break;
            // Gallery picks, with the same choice between the photo-size screen and direct
            // insertion.
            case 1008:
                if (mActivity != null && NoteBookBaseApplication.getInstance().getUserPreferences().isShowImageUploadSetting()) {
                    mImageNoteData = data;
                    getFunctionalHelper().startPhotoSizeActivity(this, true);
                } else {
                    processGalleryResults(data);
                }
                break;
            // Return from a linked card or whiteboard. After 50 ms the matching helper refreshes
            // blank inner text in the editor. The returned screen helper's note actions are merged
            // into ours, or taken whole the first time, and the note is reloaded to show changes
            // made there.
            case 1015:
            case 1089:
                if (data != null && data.getExtras() != null) {
                    if (mWebEditorView != null && mWebEditorView.getNoteEditorView() != null) {
                        mWebEditorView.getNoteEditorView()
                                .postDelayed(() -> {
                                    if (data.getExtras().containsKey("whiteboard_id")) {
                                        Whiteboard_Operations.updateBlankInnertext(mWebEditorView.getNoteEditorView());
                                    } else {
                                        Scan_Cards_Operations.updateBlankInnertext(mWebEditorView.getNoteEditorView());
                                    }
                                }, 50);
                    }
                    ScreenHelper screenHelper = data.getParcelableExtra("screenHelper");
                    if (mScreenHelper == null) {
                        mScreenHelper = screenHelper;
                    } else if (screenHelper != null && screenHelper.getNoteActionList().size() > 0) {
                        Map<Long, Integer> screenHelperNoteActionList = screenHelper.getNoteActionList();
                        for (Map.Entry<Long, Integer> entry : screenHelperNoteActionList.entrySet()) {
                            mScreenHelper.addNoteAction(entry.getKey(), entry.getValue());
                        }
                    }
                    if (mZNote != null && mZNote.getId() != null && mWebEditorView.getNoteEditorView() != null) {
                        ZNote updateNote = getZNoteDataHelper().getNoteForId(mZNote.getId());
                        if (updateNote != null) {
                            refreshNoteOnLinkCardCallback(updateNote);
                        }
                    }

                }
                break;

            // A new colour is applied only when it differs from the note's actual colour and the
            // note is not colour-less; saveChangedColor saves it later because isColorChanged is
            // set.
            case 1022:
                if (data.getExtras() == null) {
                    break;
                }
                int noteColorCode = data.getExtras().getInt("noteColorCode");
                if (NoteBookBaseApplication.getInstance().getPreferenceCache().isColorLessNote()) {
                    break;
                }
                if (mZNote != null && (mZNote.getActualColor() == null || mZNote.getActualColor() != noteColorCode)) {
                    mZNote.setColor(noteColorCode);
                    isColorChanged = true;
                    applyColorToViews(noteColorCode, false);
                }
                break;

            // Edited sketch: when both the old and the new resource exist, the editor swaps the
            // old sketch for the new one.
            case 1037:
                if (data.getExtras() != null) {
                    String handDrawnResourceName = data.getExtras().getString("handDrawResourceName");
                    String oldResourceName = data.getExtras().getString("oldResourceName");
                    if (isWebEditor() && mWebEditorView != null) {
                        if (mZNote == null) {
                            break;
                        }
                        //re-inserting drawn resource back to the editor.
                        ZResource handDrawnResource = getZNoteDataHelper().getZResourceForResourceName(mZNote, handDrawnResourceName);
                        ZResource oldResource = getZNoteDataHelper().getZResourceForResourceName(mZNote, oldResourceName);
                        if (oldResource != null && handDrawnResource != null && !TextUtils.isEmpty(handDrawnResource.getName())) {
                            updateSketchInWebEditor(oldResource.getName(), handDrawnResource.getName(), handDrawnResource.getPath());
                        }
                    }
                }
                break;

            case 1038:
                if (data.getExtras() != null) {
                    Bundle extras = data.getExtras();
                    ZResource handDrawnResource = null;
                    String handDrawnResourceName = extras.getString("handDrawResourceName", null);
                    if (!TextUtils.isEmpty(handDrawnResourceName) && mZNote != null && mZNote.getId() != null) {
                        handDrawnResource = getZNoteDataHelper().getZResourceForResourceName(mZNote, handDrawnResourceName);
                    }
                    String oldResourceName = data.getExtras().getString("oldResourceName");
                    if (handDrawnResource != null && mWebEditorView.getNoteEditorView() != null) {
                        // Fall back to 400px when the sketch has no stored dimensions
                        int width = handDrawnResource.getImageWidth() == 0 ? 400 : handDrawnResource.getImageWidth();
                        int height = handDrawnResource.getImageHeight() != 0 ? handDrawnResource.getImageHeight() : 400;
                        // A stored width of 0 and height of 300 inserts the sketch at 400 by 300.
                        mWebEditorView.getNoteEditorView().insertSketch(oldResourceName, handDrawnResource.getName(),
                                handDrawnResource.getPreviewPath(), String.valueOf(width), String.valueOf(height));
                        if (mWebEditorView != null && mWebEditorView.getNoteEditor() != null) {
                            KeyBoardUtil.showSoftKeyboard(mActivity, mWebEditorView.getNoteEditor());
                        }
                    }
                }
                break;

            // Stops preferring the audio head for recording.
            case 1030:
                NoteBookBaseApplication.getInstance().getUserPreferences().savePreferredAudioHeadUsage(false);
                break;

            case 1103:

                AddNoteFragmentExtensionKt.handleAssistantResult(this, data);
                break;

            case 1110:
                AddNoteFragmentExtensionKt.processFileCardResult(this, this, data);
                break;

            // Applies resource changes made elsewhere to the stored content. Each linked resource
            // element becomes a note-link anchor captioned by kind and running number, and deleted
            // resource elements are removed. On any change the content is saved, the editor
            // reloaded and the note synced. The progress dialog closes in every case.
            case 1095:
                showProgressDialog();
                if (mZNote != null) {
                    String currentContent = mZNote.getContent();
                    boolean isContentUpdated = false;
                    if (!TextUtils.isEmpty(currentContent)) {
                        Document rootDocument = Parser.parse(currentContent, "");
                        rootDocument.outputSettings().prettyPrint(false);
                        if (data.getSerializableExtra("linkedResources") != null) {
                            HashMap<String, Long> linkedResources = (HashMap<String, Long>) data.getSerializableExtra("linkedResources");
                            int imageIndex = 0;
                            int sketchIndex = 0;
                            int audioIndex = 0;
                            for (Map.Entry<String, Long> entry : linkedResources.entrySet()) {
                                // Entries whose link row or linked note is missing are skipped.
                                Element elementToAppend = rootDocument.getElementById(entry.getKey());
                                ZNoteLink mZNoteLink = ZNoteDataHelperExtensionKt.getNoteLinkForId(getZNoteDataHelper(), entry.getValue());
                                if (mZNoteLink == null) {
                                    continue;
                                }
                                ZNote linkedNote = getZNoteDataHelper()
                                        .getNoteForId(mZNoteLink.getChildNoteId());
                                if (elementToAppend != null && linkedNote != null) {
                                    Element linkElement = new Element(Tag.valueOf("A"), "");
                                    linkElement.attr("data-linkNoteName", linkedNote.getName());
                                    linkElement.attr("id", "zLink_" + mZNoteLink.getId());
                                    linkElement.attr("href", "zohonotebook://notes/" + linkedNote.getName());
                                    linkElement.attr("class", "zlink");
                                    String resourceElementClass = elementToAppend.attr("class");
                                    if (resourceElementClass != null) {
                                        switch (resourceElementClass) {
                                            case "image":
                                                // Numbers count per kind in the map's iteration
                                                // order; the third image found is captioned with
                                                // number 3.
                                                linkElement.text(String.format(Locale.getDefault(), mActivity.getString(R.string.caption_image_number), ++imageIndex));
                                                break;
                                            case "sketch":
                                                linkElement.text(String.format(Locale.getDefault(), mActivity.getString(R.string.caption_sketch_number), ++sketchIndex));
                                                break;
                                            case "audio":
                                                linkElement.text(String.format(Locale.getDefault(), mActivity.getString(R.string.caption_audio_number), ++audioIndex));
                                                break;
                                        }
                                    }
                                    elementToAppend.replaceWith(linkElement);
                                    isContentUpdated = true;
                                    setRefreshNoteList(true);
                                }
                            }
                        }
                        if (data.getSerializableExtra("deletedResources") != null) {
                            ArrayList<String> deleteResources = (ArrayList<String>) data.getSerializableExtra("deletedResources");
                            for (String resourceId : deleteResources) {
                                Element elementToRemove = rootDocument.getElementById(resourceId);
                                if (elementToRemove != null) {
                                    elementToRemove.remove();
                                    isContentUpdated = true;
                                }
                            }
                        }
                        if (isContentUpdated) {
                            getZNoteDataHelper().saveContent(mZNote, rootDocument.body().html());
                            setEditableContent();
                            mZNote.setDirty(true);
                            mZNote.setShouldGenerateSnapshot(true);
                            setSyncStatus();
                            sendSyncCommand(338, mZNote.getId());
                        }
                    }
                }
                hideProgressDialog();
                break;
            // Images deleted in the viewer are removed from the editor, and edited ones are
            // swapped in by resource name.
            case 1016:
                if (data.getExtras() != null) {
                    ArrayList<String> deletedImage = data.getExtras().getStringArrayList("deletedImages");
                    if (deletedImage != null && !deletedImage.isEmpty()) {
                        mWebEditorView.deleteImages(deletedImage);
                    }
                    if (data.hasExtra("editedImages")) {
                        @SuppressWarnings("unchecked") HashMap<String, String> editedImages = (HashMap<String, String>) data.getSerializableExtra("editedImages");
                        for (Map.Entry<String, String> editedImage : editedImages.entrySet()) {
                            String oldResourceName = editedImage.getKey();
                            String editedResourceName = editedImage.getValue();
                            if (StringExtensionsKt.isValidString(oldResourceName) &&
                                    StringExtensionsKt.isValidString(editedResourceName)) {
                                mWebEditorView.updateImageResource(oldResourceName, editedResourceName);
                            }
                        }
                    }
                }
                break;

            // With the date-picker flag, the chosen date is inserted in locale form and the
            // keyboard reopens. Otherwise the keyboard reopens only in write mode.
            case 1041:
                if (data == null || data.getExtras() == null) {
                    break;
                }

                if (data.getBooleanExtra("editorDatePicker", false)) {
                    String dateString = DateUtils.getLocaleDate((Date) data.getExtras().get("selectedDate"));
                    if (!TextUtils.isEmpty(dateString)) {
                        if (mWebEditorView != null && mWebEditorView.getNoteEditorView() != null) {
                            mWebEditorView.getNoteEditorView().insertDate(dateString);
                            mWebEditorView.showEditModeControls();
                            KeyBoardUtil.showSoftKeyboard(mWebEditorView.getNoteEditorView().getContext(), mWebEditorView.getNoteEditorView());
                            KeyBoardUtil.visibleSoftKeyboard(mWebEditorView.getNoteEditorView(), mActivity);
                        }
                    }
                } else {
                    if (isReadMode) {
                        break;
                    }
                    if (mWebEditorView != null && mWebEditorView.getNoteEditorView() != null) {
                        KeyBoardUtil.showSoftKeyboard(mWebEditorView.getNoteEditorView().getContext(), mWebEditorView.getNoteEditorView());
                        KeyBoardUtil.visibleSoftKeyboard(mWebEditorView.getNoteEditorView(), mActivity);
                    }
                }
                break;

            // Note-search result for linking: the link dialog opens for the chosen note (action 1)
            // with the text selected earlier. A missing extra gives -1.
            case 1066:
                long mNoteId = data.getLongExtra("noteId", -1);
                AddLinkDialog.LinkDialogParams params = new AddLinkDialog.LinkDialogParams();
                params.setActionType(1);
                params.setLinkedNoteId(mNoteId);
                params.setSelectionText(selectedText);
                showLinkNotePopup(params);
                break;

            // Replays the image result kept before the photo-size screen, as gallery or camera
            // data.
            case 1077:
                if (data.getBooleanExtra("isGalleryData", false)) {
                    processGalleryResults(mImageNoteData);
                } else {
                    processPictureTakenResult(mImageNoteData);
                }
                break;
        }
    }


    /**
     * Creates an empty sketch resource for the note and opens the drawing screen for it; the
     * result returns as 1038.
     */
    private void onSketchClick() {
        if (mZNote != null) {
            String sketchName = getZNoteDataHelper().addSketchResourceForTextNote(mZNote, (((BaseActivity) mActivity).isInMultiWindowModeActive())).getName();
            startHandDrawNoteActivity(sketchName,
                    1038,
                    1039);
        }
    }


    /**
     * Reverting needs a connection. After confirmation a guest reverts at once; a signed-in note
     * whose sync status is 4 asks a second time before overwriting, and any other status reverts
     * directly.
     */
    final void onVersionsConfirmation() {
        if (isOnline()) {
            if (mZNote != null) {
                getZNoteDataHelper().refreshNote(mZNote);
            }
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "REVERT_VERSION");
            new DeleteAlert(mActivity, mActivity.getString(R.string.version_dialog_message), mActivity.getString(R.string.GENERAL_TEXT_YES), mActivity.getString(R.string.COM_NOTEBOOK_CANCEL), true, new DeleteAlert.DeleteAlertListener() {
                @Override
                public void onNo() {

                }

                @Override
                public void onYes() {
                    if (isGuest()) {
                        revertNote();
                    } else {
                        if (mZNote != null && mZNote.getConstructiveSyncStatus() == 4) {
                            new DeleteAlert(mActivity, mActivity.getString(R.string.overwrite_version), mActivity.getString(R.string.GENERAL_TEXT_YES), mActivity.getString(R.string.COM_NOTEBOOK_CANCEL), true, new DeleteAlert.DeleteAlertListener() {
                                @Override
                                public void onNo() {
                                    Log.d("Editor", "Note Revert Overwrite Alert Cancelled");
                                }

                                @Override
                                public void onYes() {
                                    revertNote();
                                    Log.d("Editor", "Note Revert Overwrite Success");
                                }
                            });
                            Log.d("Editor", "Note Revert Overwrite Alert");
                        } else {
                            revertNote();
                        }
                    }
                }
            });
        } else {
            Toast.makeText(mActivity, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Asks the page for its notebook info and stores title, ids and url as JSON in the application
     * instance. Then, by type, the url opens in a viewer or the note is left as a back press does.
     * Errors are logged.
     */
    private void openNotebookIA(final int type, final String url) {
        if (mWebEditorView.getNoteEditor() != null) {
            mWebEditorView.getNoteEditor().executeJavascript("javascript:getNotebookIAInfo()", result -> {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object != null) {
                        JSONObject json = new JSONObject();
                        json.put("title", object.getString("title"));
                        json.put("note_id", object.getString("note_id"));
                        json.put("notebook_id", object.getString("notebook_id"));
                        json.put("url", url);
                        json.put("url_title", "");

                        PemosApplication applicationInstance = AppConstants.getPemosApplicationInstance();
                        if (applicationInstance != null) {
                            applicationInstance.setNotebookIAData(json.toString());
                        }
                    }
                    switch (type) {
                        case IAConstants.ACTION_TYPE_LEAVE_FOR_ACTION_MODE:
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            mActivity.startActivity(intent);
                            break;
                        case IAConstants.ACTION_TYPE_LEAVE_FOR_NOTEBOOK:
                        case IAConstants.ACTION_TYPE_LEAVE_FOR_BACK_CLICK:
                            goBack();
                            break;
                    }
                } catch (Exception e) {
                    Analytics.INSTANCE.logFabricException(e);
                }
            });
        }
    }


    /**
     * A new or ungrouped note is saved first. A valid URL becomes a new bookmark note in the same
     * notebook, and in the same collection when the note is in one; it is synced and located, and
     * the collection is marked dirty and synced too. An invalid URL only shows a toast.
     */
    private void performCovertToBookmarkCard(String url) {
        if (mZNote != null && (mZNote.getId() == null || mZNote.getNotegroupId() == null)) {
            saveEditorChanges(false, false);
        }
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CONVERT_AS_BOOKMARK");
        URLUtil.URL urlObj = new URLUtil().isURLValid(url);
        if (urlObj.isValid()) {
            isConvertAsBookmark = true;
            ZNote newBookmarkNote;
            ZNoteGroup noteGroup = mZNote.getZNoteGroup();
            long collectionId = 0;
            if (noteGroup != null && noteGroup.isCollection()) {
                collectionId = noteGroup.getId();
            }
            com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase smartCardContent = new SmartCardUtils
                    (
                    ).getSmartContentBase(urlObj.getUrl());

            newBookmarkNote = getZNoteDataHelper().createBookmarkNote(smartCardContent, mZNote.getZNotebook().getId(), collectionId);
            sendSyncCommand(301, newBookmarkNote.getId(), true);
            BaseActivity baseActivity = (BaseActivity) mActivity;
            baseActivity.setLatandLong(newBookmarkNote);
            Toast.makeText(mActivity, R.string.bookmark_note_created_notebook, Toast.LENGTH_SHORT).show();
            if (collectionId > 0) {
                ZNoteGroup zNoteGroup = getZNoteDataHelper().getNoteGroupForId(collectionId);
                if (zNoteGroup != null) {
                    getZNoteDataHelper().markAsDirty(zNoteGroup);
                    zNoteGroup.setConstructiveSyncStatus(22);
                    getZNoteDataHelper().saveNoteGroup(zNoteGroup);
                    sendSyncCommand(712, collectionId, false);
                }
            }
        } else {
            Toast.makeText(mActivity, R.string.url_invalid, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The trash score depends on whether the note was copied. The colour is saved with a snapshot
     * before the delete runs.
     */
    final void performDeleteNote() {
        mScore = CommonUtils.INSTANCE.getWinningActionScore(mScore, isNoteCopied ? 5004 : 5003);
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", isLinkCard ? "LINK_CARD_TRASH" : "TRASH");
        privateShareTrashAnalytics("TEXT_NOTE");
        saveChangedColor(true);
        onDelete();
    }


    /**
     * Exports the note as an image. Edit tools, menu items and the navigation icon are hidden, the
     * title is centred and unwrapped, and the background is painted in the note colour; after the
     * export every change is undone and the listener called. A missing container or toolbar
     * reports null right away.
     */
    final void performExportAsImage(final ImageConversionListener imageConversionListener) {
        if (mZNote == null || rootView == null || mActivity == null || mActivity.isFinishing()) {
            return;
        }

        final View container = rootView.findViewById(R.id.editor_container);
        if (container == null || toolBar == null) {
            if (imageConversionListener != null) {
                imageConversionListener.imageConversionCompleted(null,null);
            }
            return;
        }

        View toolsContainer = null;
        if (rootView.findViewById(R.id.note_description) != null) {
            toolsContainer = rootView.findViewById(R.id.note_description).findViewById(R.id.tools_container);
        }
        int visibility = View.VISIBLE;
        if (toolsContainer != null) {
            visibility = toolsContainer.getVisibility();
        }
        final View finalToolsContainer = toolsContainer;
        final int finalVisibility = visibility;
        if (finalToolsContainer != null) {
            finalToolsContainer.setVisibility(View.GONE);
        }
        showProgressDialog();

        final String title = TextUtils.isEmpty(mZNote.getTitle())? getString(R.string.COM_NOTEBOOK_UNTITLED):mZNote.getTitle();

        final Drawable navIcon = toolBar.getNavigationIcon();
        final Menu menu = toolBar.getMenu();
        // Each item's visibility is recorded by index as 1 or 0, so it can be restored exactly as
        // it was.
        final ArrayList<Integer> menuVisibilities = new ArrayList<>();
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem menuItem = menu.getItem(i);
                menuVisibilities.add(menuItem.isVisible() ? 1 : 0);
                menuItem.setVisible(false);
            }
        }
        toolBar.setNavigationIcon(null);

        final int gravity = mTitle != null ? mTitle.getGravity() : 0;
        final int maxLines = mTitle != null ? mTitle.getMaxLines() : 1;
        if (mTitle != null) {
            mTitle.setGravity(Gravity.CENTER);
            mTitle.setMaxLines(Integer.MAX_VALUE);
            mTitle.setSingleLine(false);
            mTitle.setEllipsize(null);
        }

        int bgColor = Color.WHITE;
        if (mZNote.getColor() != null) {
            bgColor = mZNote.getColor();
        }
        final Drawable drawable = container.getBackground();
        container.setBackgroundColor(bgColor);

        // containerPosition[1] holds the page height when it was measured, otherwise the
        // container's window y.
        final int[] containerPosition = new int[2];
        /*-----Prepare for calling ZNoteUtil.exportAsImage(...)----*/
        final Runnable exportRunnable = () -> {
            float scale = getResources().getDisplayMetrics().density;
            ZNoteUtil.exportAsImage
                (
                        container,
                        0,
                        scale,
                        containerPosition[1] * scale,
                        title,
                        Color.parseColor("#E0E0E0"),//Viewer background color
                        (imagePath, imageInfo) -> {
                            // The export callback undoes the preparation. A null path means the
                            // export failed, and a toast says so.
                            container.setBackgroundDrawable(drawable);

                            if (finalToolsContainer != null) {
                                finalToolsContainer.setVisibility(finalVisibility);
                            }

                            toolBar.setNavigationIcon(navIcon);
                            if (menu != null) {
                                for (int i = 0; i < menu.size(); i++) {
                                    MenuItem menuItem = menu.getItem(i);
                                    menuItem.setVisible(menuVisibilities.get(i) == 1);
                                }
                            }
                            if (mTitle != null) {
                                mTitle.setGravity(gravity);
                                mTitle.setMaxLines(maxLines);
                                mTitle.setSingleLine(maxLines == 1);
                                mTitle.setEllipsize(TextUtils.TruncateAt.END);
                            }
                            if (isDialogShowing()) {
                                hideProgressDialog();
                            }
                            if (imagePath == null) {
                                showToast(getResources().getString(R.string.unable_to_process_export_request));
                            }
                            if (imageConversionListener != null) {
                                imageConversionListener.imageConversionCompleted(imagePath,imageInfo);
                            }
                        }
                );
        };

        // With an editor, its scroll height decides how tall the capture is; otherwise the
        // container's window position is measured after layout.
        if (mWebEditorView != null && mWebEditorView.getNoteEditorView() != null) {
            final float density = getResources().getDisplayMetrics().density;
            mWebEditorView.executeJavascript("javascript:(function(){ return Math.max(document.body.scrollHeight, document.documentElement.scrollHeight); })();",
                    totalHeight -> exportWithContentHeight(density, container, containerPosition, exportRunnable, totalHeight));
        } else {
            container.post(() -> {
                container.getLocationInWindow(containerPosition);
                exportRunnable.run();
            });
        }
    }


    /**
     * Stores the page's scroll height (CSS pixels, as the script returns it, possibly quoted) in
     * containerPosition[1], capped so that it stays within EXPORT_AS_IMAGE_MAX_FULL_HEIGHT device
     * pixels, then runs the export on the container's thread. An unreadable height leaves 0, so the
     * container's own height is captured.
     */
    private void exportWithContentHeight(float density, View container, int[] containerPosition,
                                         Runnable exportRunnable, String totalHeight) {
        int height = 0;
        try {
            if (totalHeight != null) {
                height = (int) Float.parseFloat(totalHeight.replace("\"", "").trim());
            }
        } catch (NumberFormatException e) {
            Log.logException(e);
        }
        containerPosition[1] = Math.max(0, Math.min(height, (int) (EXPORT_AS_IMAGE_MAX_FULL_HEIGHT / density)));
        container.post(exportRunnable);
    }


    /**
     * PDF export of a web-content note. The current HTML is kept and written back into the editor
     * once the PDF is done, because exportMixedAsPdf runs prepareForPDF on the page first. Empty
     * contents export nothing.
     */
    final void performExportAsPdf(final PdfConversionListener pdfConversionListener) {
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "EXPORT_AS_PDF");

        if (mZNote == null || !mZNote.getHasWebContent())
            return;

        final String contents = mWebEditorView.getEditorContents();
        if (!TextUtils.isEmpty(contents)) {
            if (mActivity != null
                    && !mActivity.isFinishing()) {
                showProgressDialog();
            }

            exportTextNoteAsPdf(mZNote, (pdfPath, pdfInfo) -> {
                if (isDialogShowing() && mActivity != null && !mActivity.isFinishing()) {
                    hideProgressDialog();
                }
                mWebEditorView.setEditorContents(contents);
                if (pdfConversionListener != null) {
                    pdfConversionListener.pdfConversionCompleted(pdfPath,pdfInfo);
                }
            });
        }
    }


    private void performExportProcess() {
        setLowRatingScore();
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "EXPORT_VIA_APPS");
        ShareHelper.exportTextNote(getActivity(), mZNote);
    }


    /**
     * Action 1032 skips everything. Otherwise a focused title is saved and the picker hidden.
     * Unless versions are shown or the screen is already closing, an in-layout recording is
     * stopped and kept, colour and editor are saved, and playback stops.
     */
    private void performOnPauseOperations() {
        if (actionType == 1032)
            return;
        checkForRecorderServiceUsage();
        if (mTitle.isFocused()) {
            updateTitle();
        }
        onColorChooserHide();
        if (mWebEditorView != null && !mWebEditorView.isVersions() && !activityFinish) {
            if (!useService && audioRecorderView != null) {
                audioRecorderView.stopAndAddAudioAttachment(null);
            }

            saveChangedColor(true);
            saveChangesOnPause();

            if (mWebEditorView.isAudioPlaying() && audioPlayerHelper != null) {
                audioPlayerHelper.stopAudioPlay();
            }
        }
    }


    /**
     * Before closing, resources and note links that no longer appear in the editor are deleted.
     */
    private void performOperationBeforeNoteClose() {
        removeDeletedResourcesInEditor();
        removeDeletedZLinks();
    }


    final void performRedo() {
        // A focused title is saved before the editor redoes.
        if (mTitle != null && mTitle.isFocused()) {
            updateTitle();
        }
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "REDO");
        mWebEditorView.redo();
    }


    final void performUndo() {
        // A focused title is saved before the editor undoes.
        if (mTitle != null && mTitle.isFocused()) {
            updateTitle();
        }
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "UNDO");
        mWebEditorView.undo();
    }


    private void popupShow() {
        mNoteColorView.setColor(mZNote.getColor());
        colorPopup.showAtLocation(colorPopup.getContentView(), Gravity.CENTER, 0, 0);
    }


    /**
     * Puts a downloaded resource of this note into the editor when the group category is 8002:
     * audio through processDownloadedAudio, images (including gif and svg) through
     * WebEditorHelper. An image with a URL is marked for sync and sets
     * isExternalResourceDownloaded so the next save writes it. Returns true only for an image
     * placed in the editor.
     */
    boolean processDownloadedResource(ZResource resource, int mGroupCategory) {
        boolean downloadedInEditor = false;
        if (resource != null && resource.getZNote() != null && mZNote != null
                && resource.getZNote().getId().equals(mZNote.getId())
                && mGroupCategory == 8002) {

            if (ZResource.isAudio(resource.getMimeType())) {
                if (mZNote.getHasWebContent() && !TextUtils.isEmpty(mWebEditorView.getEditorContents())) {
                    mWebEditorView.processDownloadedAudio(resource);
                }
            } else if (ZResource.isImage(resource.getMimeType()) || ZResource.isGif(resource.getMimeType()) || ZResource.isSvg(resource.getMimeType())) {
                if (mZNote.getHasWebContent() && !TextUtils.isEmpty(mWebEditorView.getEditorContents())) {
                    WebEditorHelper webEditorHelper = new WebEditorHelper(mActivity);
                    webEditorHelper.processDownloadedEditorImage(mWebEditorView, resource, mGroupCategory);
                    if (!TextUtils.isEmpty(resource.getUrl())) {
                        resource.setConstructiveSyncStatus(2);
                        getZNoteDataHelper().saveResource(resource);
                        isExternalResourceDownloaded = true;
                    }
                    downloadedInEditor = true;
                }
            }
        }
        return downloadedInEditor;
    }


    /**
     * Entity and real newlines become <br/>, so 'a\nb' gives 'a<br/>b'; null or empty gives ''.
     */
    private String processEditorContentsBeforeClose(String editorContent) {
        if (!TextUtils.isEmpty(editorContent)) {
            editorContent = editorContent.replaceAll("&#10;", "<br/>")
                    .replaceAll("(\r\n|\n)", "<br/>");
        } else {
            editorContent = "";
        }
        return editorContent;
    }


    private void processGalleryResults(Intent data) {
        AddNoteFragmentExtensionKt.handleGalleryImageFilePaths(this, data);
    }


    /**
     * Inserts images in slices, recursing after delay ms for the rest. With 23 images, batch 10
     * and delay 200 ms, 0 to 9 go in now, 10 to 19 at 200 ms and 20 to 22 at 400 ms, then
     * onCompletion runs. Gif and svg insert the original file, others their preview.
     */
    private void processResourcesBatch(final Handler handler, final ZResource[] resourceArray, final int startIndex, final int batchSize, final int delay, final Runnable onCompletion) {
        int endIndex = Math.min(startIndex + batchSize, resourceArray.length);

        for (int i = startIndex; i < endIndex; i++) {
            if (resourceArray[i].getMimeType() != null && (resourceArray[i].getMimeType().equals("image/gif") || resourceArray[i].getMimeType().equals("image/svg+xml"))) {
                mWebEditorView.getNoteEditorView().insertImage(resourceArray[i].getPath(), resourceArray[i].getName(), String.valueOf(resourceArray[i].getImageWidth()), String.valueOf(resourceArray[i].getImageHeight()));

            } else {
                mWebEditorView.getNoteEditorView().insertImage(resourceArray[i].getPreviewPath(), resourceArray[i].getName(), String.valueOf(resourceArray[i].getImageWidth()), String.valueOf(resourceArray[i].getImageHeight()));
            }
        }

        if (endIndex < resourceArray.length) {
            handler.postDelayed(() -> processResourcesBatch(handler, resourceArray, endIndex, batchSize, delay, onCompletion), delay);
        } else if (onCompletion != null) {
            onCompletion.run();
        }
    }


    /**
     * Possible changes can be - Color / Title changed / Note Locked / Note Trashed / Favorite
     * @param zNotePostSmartCardOperation Updated ZNOte object with changes
     */
    private void refreshNoteOnLinkCardCallback(ZNote zNotePostSmartCardOperation) {

        if (mZNote != null) {
            // Each value is compared with what is on screen and only differences are applied;
            // mZNote is replaced only after all comparisons.
            if (!mZNote.getColor().equals(zNotePostSmartCardOperation.getColor())) {
                applyColorToViews(zNotePostSmartCardOperation.getColor(), false);
            }

            if (!mZNote.getTitle().equals(zNotePostSmartCardOperation.getTitle())) {
                if (mTitle != null) {
                    mTitle.setText(zNotePostSmartCardOperation.getTitle());
                }
            }

            // Status 1 shows the trashed bar and blocks title edits (see the title case in
            // onClick).
            if (zNotePostSmartCardOperation.getTrashed()) {
                showNoteStatusView(1);
                mNoteStatus = 1;
            }

            if (zNotePostSmartCardOperation.getFavorite() != mZNote.getFavorite()) {
                setFavouriteMenuTitle(zNotePostSmartCardOperation.getFavorite());
            }

            // The editor is reloaded only when the content itself changed.
            String contents = zNotePostSmartCardOperation.getContent();
            if (!contents.equals(mZNote.getContent())) {
                // reload editor contents
                mWebEditorView.showEditor(contents);
            }

            mZNote = zNotePostSmartCardOperation;

            if (mZNote.getReminders() != null && mZNote.getReminders().size() > 0) {
                showReminderView();
            } else {
                hideReminderView();
            }

            // A locked note runs the lock or unlock process again.
            if (mZNote.getLocked()) {
                if (mZNote.isLocked()) {
                    performLockProcess();
                } else {
                    performUnlockProcess();
                }
            }
        }
    }


    /**
     * Reloads the stored note, reopens it for editing, and saves it marked dirty with a new
     * snapshot.
     */
    private void reloadUpdatedNoteContents() {
        setDownloadedContent();

        mWebEditorView.initReadWriteMode();
        onWebViewStateChanged(true);

        if (mTitle != null) {
            mTitle.setEnabled(true);
        }
        if (mZNote != null) {
            mZNote.setDirty(true);
            mZNote.setShouldGenerateSnapshot(true);
            getZNoteDataHelper().saveNote(mZNote);
        }
    }


    /**
     * Deletes resources of the note whose remote id and name both miss every img id in the editor.
     * When the editor has no img element, each resource in the list is deleted. The list is copied
     * first so deletions do not change the list being walked.
     */
    private void removeDeletedResourcesInEditor() {
        if (mZNote != null) {
            List<ZResource> resourceList = new ArrayList<>(mZNote.getResources());
            List<String> imagesIds = new ArrayList<>();
            Element editorDocument = getCurrentEditorDocument();
            if (editorDocument != null) {
                Elements imgElements = editorDocument.getElementsByTag("img");
                for (Element imgElement : imgElements) {
                    String imgId = imgElement.attr("id");
                    imagesIds.add(imgId);
                }
            }
            for (ZResource resource : resourceList) {
                if (imagesIds.size() > 0) {
                    if (!imagesIds.contains(resource.getRemoteId()) && !imagesIds.contains(resource.getName())) {
                        getZNoteDataHelper().deleteResource(resource);
                    }
                } else if(imagesIds.size() == 0) {
                    getZNoteDataHelper().deleteResource(resource);
                }
            }
        }
    }


    /**
     * Removes stored note links that no longer appear as zlink elements; ids come from element
     * ids, so 'zLink_17' gives 17. When the editor has no zlink with an id, the links to every
     * child note are removed instead.
     */
    private void removeDeletedZLinks() {
        if (mZNote == null || mZNote.getId() == null) {
            return;
        }
        List<ZNoteLink> noteLinks = getZNoteDataHelper().getZLinksForNoteId(mZNote.getId());
        if (noteLinks != null && noteLinks.size() > 0) {
            List<Long> linkIds = new ArrayList<>();
            Element editorDocument = getCurrentEditorDocument();
            if (editorDocument != null) {
                Elements zLinkElements = editorDocument.getElementsByClass("zlink");
                for (Element imgElement : zLinkElements) {
                    if (imgElement.hasAttr("id") && imgElement.attr("id").contains("_")) {
                        String imgId = imgElement.attr("id").split("_")[1];
                        linkIds.add(Long.parseLong(imgId));
                    }
                }
            }
            if (linkIds.size() == 0 && noteLinks.size()>0){
                List<ZNote> zNotes = mZNote.getChildNotes();
                if (zNotes != null && zNotes.size()>0){
                    for (ZNote note : zNotes) {
                        getZNoteDataHelper().removeNoteLink(mZNote.getId(),note.getId());
                    }
                }
            }else {
                for (ZNoteLink noteLink : noteLinks) {
                    if (!linkIds.contains(noteLink.getId())) {
                        getZNoteDataHelper().removeNoteLink(noteLink.getId());
                    }
                }
            }
        }
    }


    /**
     * First render pass, before the editor exists: colours and title per action type. For an
     * existing note (1013) a guest version is created, a download runs when needed, resources that
     * are missing or shorter than their recorded size are queued again, and a conflict shows an
     * alert. The inline colour picker and the menu are set up at the end.
     */
    private void renderPhase1() {
        if (actionType == 1010) {
            refreshColor(mZNote.getColor());
            mTitle.setVisibility(View.VISIBLE);
            applyColorToViews(mZNote.getColor(), false);
        } else if (actionType == 1013) {
            if (mZNote != null) {
                Log.d("NoteContents Empty", "" + TextUtils.isEmpty(mZNote.getContent()));
                Log.d("Note Structure Empty",""+ TextUtils.isEmpty(mZNote.getStructureJSON()));
                Log.d("Web Content Available",""+ mZNote.getHasWebContent());
                Log.d("Is Note Downloaded",""+ mZNote.isDownloaded());
                createGuestVersionForExistingNote();
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(mZNote.getTitle());
                applyColorToViews(mZNote.getColor(), false);
                // A downloaded note with empty content checks for a backup version and, when
                // online with a remote id, is fetched again.
                if (mZNote.isDownloaded()) {
                    if (TextUtils.isEmpty(mZNote.getContent()) || isNoteContentsEmpty(mZNote.getContent())) {
                        isBackupVersionExists();
                        if (!TextUtils.isEmpty(mZNote.getRemoteId()) && isOnline()) {
                            showProgressDialog();
                            mZNote.setStatus(8004);
                            getZNoteDataHelper().saveNote(mZNote);
                            sendSyncCommand(309, mZNote.getId(), false);
                        }
                    }
                } else {
                    Log.d("Notes", "Current Note Status : " + mZNote.getStatus());
                    showProgressDialog();
                    downloadNoteAsync(cloudAdapter);
                }

                if (mZNote.getResources().size() > 0) {
                    for (ZResource resource: mZNote.getResources()) {
                        if (!resource.isDownloaded() && !ZResource.isUrl(resource)) {
                            sendSyncCommand(getFunctionalHelper().getResourceDownloadSyncType(resource.getId()), resource.getId(), false);
                        } else if (resource.isDownloaded() && !TextUtils.isEmpty(resource.getPath())) {
                            File file = new File(resource.getPath());
                            try {
                                // A file at least as long as the recorded size counts as complete.
                                // Otherwise, when signed in and the resource has a remote id, it
                                // is downloaded again.
                                if (file.exists() && file.length() >= resource.getFileSize()) {
                                    continue;
                                }
                            } catch (Exception e) {
                                // The file could not be checked, so it is downloaded again
                            }
                            if (isLoggedIn() && !TextUtils.isEmpty(resource.getRemoteId())) {
                                resource.setStatus(8004);
                                getZNoteDataHelper().saveResource(resource);
                                sendSyncCommand(getFunctionalHelper().getResourceDownloadSyncType(resource.getId()), resource.getId(), false);
                            }
                        }
                    }
                }

                if (mZNote.getConflicted()) {
                    showDataConflictAlert();
                }

            }
        } else if (actionType == 1032) {
            isReadMode = true;
            enableOnBoardingView();
        } else if (actionType == 1065) {
            isReadMode = true;
        }
        mNoteColorView = (NoteColorView) container.findViewById(R.id.noteColorView1);
        setColorPickerParams(mColorPickerContainer, mNoteColorView, false);
        setFields("note/mixed", mMenuFunctionalListener);
    }


    /**
     * Second pass, after the editor is inflated. A new note gets an empty div and the keyboard
     * after 300 ms. An existing note not opened for editing takes its read-only state from the
     * access mode; 273 shows read-only without setting isReadOnlyMode, and 16777216 also offers an
     * app update. Smart-content notes render as flight cards, undownloaded ones request a
     * download, and others load their content.
     */
    private void renderPhase2() {
        boolean isEdit = getArguments().getBoolean("edit", false);
        if (mWebEditorView.getNoteEditorView() != null) {
            mWebEditorView.getNoteEditorView().setmNoteEditorListener(this);
        }
        if (mZNote != null && mZNote.getColor() != null) {
            applyThemeToEditor(mZNote.getColor());
        }

        if (actionType == 1010) {
            if (isWebEditor()) {
                if (mWebEditorView.getNoteEditorView() != null) {
                    mWebEditorView.setNote(mZNote);
                    mWebEditorView.getNoteEditorView().setResourceDownloadListener(mixedNoteResourceDownloadListener);
                    showWebEditor();
                    mWebEditorView.getNoteEditorView().setHtml("<div><br></div>", isBrightColor(), true, mActivity);
                    new Handler().postDelayed(() -> {
                        mWebEditorView.getNoteEditorView().focusAndShowKeyboard();
                    }, 300);
                }
            }
        } else if (actionType == 1013) {
            if (!isEdit) {
                if (mAccessMode == 256) {
                    isReadOnlyMode = true;
                    initializeReadOnlyMode();
                } else if (mAccessMode == 273) {
                    initializeReadOnlyMode();
                } else if (mAccessMode == 65536) {
                    isReadOnlyMode = true;
                    initializeReadOnlyMode();
                } else if (mAccessMode == 16777216) {
                    showUpdateAppSnackbar();
                    isReadOnlyMode = true;
                    initializeReadOnlyMode();
                } else {
                    isReadMode = true;
                }
            }
            if (mZNote != null && mZNote.getSmartContentAvailable()) {
                isReadMode = true;
                mWebEditorView.getNoteEditorView().setClickable(false);
                mWebEditorView.setClickable(false);
                hideActionBar();
                initializeFlightCardMode();
                sendSyncCommand(318, mZNote.getId(), true);
            } else if (mZNote != null && !mZNote.isDownloaded()) {
                Log.d("Notes", "Current Note Status : " + mZNote.getStatus());
                showProgressDialog();
                sendSyncCommand(309, mZNote.getId(), false);
            } else if (mZNote != null) {
                setEditableContent();
            }
        } else if (actionType == 1065) {
                // Action 1065 always renders as a read-only flight card.
                isReadMode = true;
                mWebEditorView.getNoteEditorView().setClickable(false);
                mWebEditorView.setClickable(false);
                hideActionBar();
                initializeFlightCardMode();
        }
    }


    /**
     * Puts back what the export changed: title gravity and line limit (ellipsized only when
     * single-line), the layout's background, the given view's visibility, then the toolbar's icon
     * and menu through restoreToolbarForExport.
     */
    private void restoreExportAsImageUi(View layout, Drawable mToolBarBg, View mUnlockView, int unlockViewVisibility,
                                        Drawable navigationIcon, Menu menu, ArrayList<Integer> visible, int gravity, int maxLines) {
        if (mTitle != null) {
            mTitle.setGravity(gravity);
            mTitle.setMaxLines(maxLines);
            mTitle.setSingleLine(maxLines == 1);
            mTitle.setEllipsize(maxLines == 1 ? TextUtils.TruncateAt.END : null);
        }

        layout.setBackground(mToolBarBg);

        if (mUnlockView != null) {
            mUnlockView.setVisibility(unlockViewVisibility);
        }

        restoreToolbarForExport(navigationIcon, menu, visible);
    }


    /**
     * Menu visibility is restored by index, up to the shorter of the menu and the list.
     */
    private void restoreToolbarForExport(Drawable mToolBarBg, Menu menu, ArrayList<Integer> visible) {
        if (toolBar != null) {
            toolBar.setNavigationIcon(mToolBarBg);

            if (menu != null && visible != null) {
                for (int i = 0; i < menu.size() && i < visible.size(); i++) {
                    menu.getItem(i).setVisible(visible.get(i) == 1);
                }
            }
        }
    }


    /**
     * A changed colour is saved with a fresh modified date (also set on the note group) and a
     * snapshot flag, and the cached snapshot is replaced when the arguments ask for it or
     * generateSnapshot is true. Without a colour change, a pending snapshot flag alone triggers
     * the same replacement.
     */
    void saveChangedColor(boolean generateSnapshot) {
        if (isColorChanged) {
            if (mZNote != null) {
                setUpdateNoteScore(mZNote);
                mZNote.setShouldGenerateSnapshot(true);
                mZNote.setLastModifiedDate(new Date());
                setNoteGroupLastModifiedDate(mZNote);
                getZNoteDataHelper().saveNote(mZNote);
                if (getArguments().getBoolean("setGenerateSnap", false) || generateSnapshot) {
                    ImageCacheUtils.Companion.replaceSnap(mZNote, getArguments().getBoolean("isFromWidget", false));
                }
            }
        } else if (mZNote != null && mZNote.isShouldGenerateSnapshot()
                && (getArguments().getBoolean("setGenerateSnap", false) || generateSnapshot)) {
            ImageCacheUtils.Companion.replaceSnap(mZNote, getArguments().getBoolean("isFromWidget", false));
        }
    }


    /**
     * Writes the note now without closing the screen: a new note is created, an existing one
     * saved (title and editor contents), as saveEditorChanges does it.
     */
    private void createOrSaveNote(boolean showSnackBar) {
        if (mZNote != null) {
            saveEditorChanges(showSnackBar, false);
        }
    }


    private void saveChangesOnPause() {
        if (isWebEditor() && mZNote != null) {
            saveEditorChanges(false, false);
        }
    }


    /**
     * Final save when leaving. It returns at once in versions view. Auto-save stops, the colour is
     * saved and the close callback is prepared. An existing note with an empty title and body
     * closes without saving (after flushing a deferred sync); otherwise it is saved and closed. A
     * new empty note is cancelled instead. Deferred update analytics are logged last.
     */
    final void saveMixedNote() {
        if (mWebEditorView.isVersions()){
            return;
        }
        cancelAutoSaveTimer();
        saveChangedColor(true);

        initializeWebViewEditorInterface();
        String htmlContents = mWebEditorView.getEditorContents();
        htmlContents = preprocessEditorContents(htmlContents);
        String title = mTitle.getText().toString();

        if (actionType == 1013) {
            // A colour change made in read mode needs its own update status here.
            if (isReadMode && isColorChanged){
                getZNoteDataHelper().setUpdateSyncStatus(mZNote);
                isColorChanged = false;
            }
            if (isContentsAndTitleEmpty(htmlContents, title)) {
                if (mZNote != null){
                    // Reload the stored note and keep its current sync status
                    getZNoteDataHelper().refreshNote(mZNote);
                    ZNote refreshedNote = getZNoteDataHelper().getNoteForId(mZNote.getId());
                    if (refreshedNote != null) {
                        mZNote.setConstructiveSyncStatus(refreshedNote.getConstructiveSyncStatus());
                    }
                }
                if (isNeedToSendSyncCommand && mZNote != null) {
                    if (isGuest()) {
                        GuestVersionUtils.INSTANCE.createGuestVersion(mZNote.getId());
                    } else if (!TextUtils.isEmpty(mZNote.getContent())) {
                        GuestVersionUtils.INSTANCE.createGuestVersion(mZNote.getId(), true);
                    }
                    sendSyncCommand(338, mZNote.getId());
                    isNeedToSendSyncCommand = false;
                }
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CLOSE");
                callActivityFinish(true, false);
            } else {
                saveEditorChanges(NoteBookBaseApplication.getInstance().getUserPreferences().isLinkifyURL(), true);
            }
        } else if (actionType == 1010) {
            if (isContentsAndTitleEmpty(htmlContents, title)) {
                setResultNoteCancel();
            } else {
                saveEditorChanges(NoteBookBaseApplication.getInstance().getUserPreferences().isLinkifyURL(), true);
            }
        }

        if (isAutoSaveUpdateAvailable){
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "UPDATE");
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "UPDATE_ANDROID");
            isAutoSaveUpdateAvailable = false;
        }
    }


    final void saveToWriter() {
        if (mZNote != null) {
            getFunctionalHelper().saveToWriter(mActivity, () -> {
            });
        }
    }


    /**
     * Every 5 seconds, starting now, the editor is asked on the main thread whether its content
     * changed. When the reported content differs from the stored note and from the last auto-saved
     * content (case ignored), it is saved without closing the screen.
     */
    private void scheduleAutoSave() {
        autoSaveTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebEditorView.getNoteEditorView() != null) {
                            mWebEditorView.getNoteEditorView().isContentChanged(content -> mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mZNote != null) {
                                        if (content != null && !content.equalsIgnoreCase(mZNote.getContent()) && !content.equalsIgnoreCase(mAutoSavedContents)) {
                                            isAutoSaveUpdateAvailable = true;
                                            Log.e("AUTO SAVE", "STARTED");
                                            saveEditorChanges(NoteBookBaseApplication.getInstance().getUserPreferences().isLinkifyURL(), false);
                                            // The save reads the page when its JavaScript answers and
                                            // writes what differs from the note, so the note is left
                                            // as it is here; the content is kept so the next tick
                                            // does not save the same content again.
                                            mAutoSavedContents = content;
                                        }
                                    }
                                }
                            }));
                        }
                    }
                });
            }
        }, 0, 5000);
    }


    /**
     * A colour changed in read mode is saved and synced by itself: recent colours are updated,
     * dates set, shared notes kept offline, and the sync status set to 4 for a created note and 2
     * otherwise; then a version is made, the sync sent and the merge option refreshed.
     */
    private void sendSyncCommandForReadModeColorChange() {
        if(isReadMode && isColorChanged) {
            mNoteColorView.setRecentColors(mColor, mIsRecent);
            mNoteColorView.refreshRecentColors();
            if(mZNote != null) {
                mZNote.setShouldGenerateSnapshot(true);
                mZNote.setLastModifiedDate(new Date());
                setNoteGroupLastModifiedDate(mZNote);
                setOffLine(mZNote);
                if (mZNote.isCreated()) {
                    mZNote.setConstructiveSyncStatus(4);
                } else {
                    mZNote.setConstructiveSyncStatus(2);
                }
                getZNoteDataHelper().saveNote(mZNote);

                if (isGuest()) {
                    GuestVersionUtils.INSTANCE.createGuestVersion(mZNote.getId());
                } else if (!TextUtils.isEmpty(mZNote.getContent())) {
                    GuestVersionUtils.INSTANCE.createGuestVersion(mZNote.getId(), true);
                }
                sendSyncCommand(338, mZNote.getId());
                refreshNoteMergeOptionVisibility();
            }
        }
    }


    //Offline feature
    private void setOffLine(ZNote zNote) {
        // Only notes shared with this user, or inside something shared with them, are kept
        // offline.
        if (zNote.getId() != null && NotegroupFragmentExtension.isNoteOrParentSharedWithMe(zNote.getId())) {
            zNote.setOffline(true);
        }
    }


    /**
     * Installs the toolbar as the action bar with the note card's custom view. mTitle and
     * mSearchText come from that view, so this must run before anything uses them. The title
     * length is capped by a resource, typing in search runs the editor's search, an IME back hides
     * search, and the title accepts drags.
     */
    private void setActionBar(View view) {
        toolBar = (Toolbar) view.findViewById(R.id.tool_bar);
        if(ThemeUtils.isDarkMode()) {
            toolBar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Dark);
        } else {
            toolBar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Light);
        }
        AppCompatActivity activity = mActivity;
        activity.setSupportActionBar(toolBar);
        ActionBar actionBar = activity.getSupportActionBar();
        if(actionBar != null) {
            actionBar.setCustomView(R.layout.actionbar_note_card_add);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setElevation(0.0F);
            View customActionBarView = actionBar.getCustomView();
            mTitle = (NonAdapterTitleTextView) customActionBarView.findViewById(R.id.note_card_action_bar_title_edittext);
            setEditTextMaxLength(getResources().getInteger(R.integer.note_title_character_limit), mTitle);

            mSearchText = (CustomEditText) customActionBarView.findViewById(R.id.search_txt);

            if(mSearchText != null) {
                mSearchText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        mWebEditorView.searchTextInsideNote(charSequence.toString());
                        if (TextUtils.isEmpty(charSequence.toString())) {
                            mWebEditorView.populateSearchResults("");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
                mSearchText.setmOnImeBack(aVoid -> {
                    if (mSearchText.isShown()) {
                        setShowSearchView(false);
                    }
                });

                mTitle.setImeOptions(mTitle.getImeOptions() | 268435456);
            }
            ((BaseActivity)mActivity).setMultiwindowDragItem(mTitle, multiWindowAbstractDragListener);
        }
    }


    /**
     * Back from versions: colour, title and editor show the note's stored state again.
     */
    private void setActualNoteContents() {
        if(mZNote != null) {
            applyColorToViews(mZNote.getColor(), false);
            mTitle.setText(mZNote.getTitle());
            mWebEditorView.setActualNoteContents(mZNote);
        }
    }


    /** Menu "linked notes": lists the notes linked from this note (LinkedNotesActivity, extra "noteId"). */
    void startLinkedNotesActivity() {
        if (mZNote == null || mZNote.getId() == null) {
            return;
        }
        Intent intent = new Intent(mActivity, com.zoho.notebook.activities.LinkedNotesActivity.class);
        intent.putExtra("noteId", mZNote.getId());
        mActivity.startActivity(intent);
    }

    /**
     * A fetched page of versions goes to the versions panel: offset 0 replaces the list and sets the
     * panel up, later pages are appended. A last entry of version 1 is dropped, and an empty page
     * marks that no more versions exist remotely.
     */
    void processVersionResponse(com.zoho.notebook.nb_data.zusermodel.APIVersionResponse response) {
        if (mVersionProgressBar != null) {
            mVersionProgressBar.setVisibility(View.GONE);
        }
        if (response == null || response.getApiVersions() == null) {
            return;
        }
        if (response.getOffset() == 0) {
            mVersions.clear();
            java.util.Collections.addAll(mVersions, response.getApiVersions());
            setVersionsViewAction();
        } else {
            java.util.Collections.addAll(mVersions, response.getApiVersions());
            if (mVersionsAdapter != null) {
                mVersionsAdapter.notifyDataSetChanged();
            }
        }
        if (mVersions.size() > 0 && Float.parseFloat(mVersions.get(mVersions.size() - 1).getVersion()) == 1.0f) {
            mVersions.remove(mVersions.size() - 1);
        }
        if (response.getApiVersions().length == 0) {
            isVersionsAvailableInRemote = false;
        }
    }

    /**
     * Switches the editor view itself between read and write; does nothing before the view exists.
     */
    void setEditorMode(boolean readMode) {
        if (mWebEditorView != null && mWebEditorView.getNoteEditorView() != null){
            if (readMode) {
                mWebEditorView.getNoteEditorView().enableReadMode();
            } else {
                mWebEditorView.getNoteEditorView().enableWriteMode();
            }
        }
    }


    /**
     * Shows a guest version: its colour, its formatted content with tags checked against this
     * note's tags, and its title. The note itself is not changed.
     */
    final void setGuestVersionContent() {
        if (mGuestVersionNote != null) {
            applyColorToViews(mGuestVersionNote.getColor(), false);
            if (mWebEditorView != null && mWebEditorView.getNoteEditorView() != null) {
                mWebEditorView.getNoteEditorView().setResourceDownloadListener(mixedNoteResourceDownloadListener);
                String html = mWebEditorView.formatEditorContents(mGuestVersionNote.getContent());
                String data = html;
                if(StringExtensionsKt.isValidString(data)) {
                    Document doc = Parser.parse(data, "");
                    doc.outputSettings().prettyPrint(false);
                    WebEditorHelper.checkForTags(getZNoteDataHelper(), doc, mZNote.getId());
                    data = doc.body().html();
                }
                showWebEditor();
                mWebEditorView.setEditorContents(data);
            }
            if (mTitle != null) {
                mTitle.setText(mGuestVersionNote.getTitle());
            }
        }
    }


    /**
     * Revert text and back arrow are black on a bright version colour and white on a dark one.
     */
    private void setMenuItemTextColor(TempNote note) {
        if (note != null) {
            int color = note.getColor();
            boolean isBrightColor = ColorUtil.isBrightColor(color);
            setRevertTextColor(isBrightColor ? Color.BLACK : Color.WHITE);
            setHomeUpIndicator(isBrightColor ? R.drawable.ic_arrow_back_black_24dp : R.drawable.ic_arrow_back_white_24dp);
        }
    }


    /**
     * Cancels a new note. A saved note with a remote id is kept and returned as the result. With
     * only a local id, a committed copy is deleted on the server when online and signed in (marked
     * deleted and synced in the callback), then the local note is removed (guests) or deleted
     * through DataHelper. The activity finishes with RESULT_CANCELED.
     */
    void setResultNoteCancel() {
        if(mZNote != null && mZNote.getId() != null && mZNote.getId().longValue() != 0) {
            if (!TextUtils.isEmpty(mZNote.getRemoteId())) {
                setResultNote();
                callActivityFinish(true, false);
                return;
            } else if(isOnline() && isLoggedIn()) {
                APIUtil apiUtil = new APIUtil(mActivity, getZNoteDataHelper());
                apiUtil.deleteCommittedNote(mZNote, new APIUtil.APIUtilAdapter() {
                    @Override
                    public void deleteNoteCard(@NotNull ZNote note) {
                        getZNoteDataHelper().markNoteDeleted(note);
                        note.setDestructiveSyncStatus(6);
                        getZNoteDataHelper().saveNote(note);
                        sendSyncCommand(303, note.getId());
                    }
                });
            }

            if (isGuest()) {
                getZNoteDataHelper().removeNote(mZNote);
            } else {
                DataHelper dataHelper = new DataHelper(NoteBookApplication.getContext());
                dataHelper.deleteNote(mZNote);
            }
        }

        Intent returnIntent = new Intent();
        mActivity.setResult(Activity.RESULT_CANCELED, returnIntent);
        callActivityFinish(true, false);
    }


    /**
     * Leaves the search-in-note state: the action controls that performSearchInNote hid come back.
     */
    private void hideSearchInNoteMenu() {
        setActionControlVisible(true);
    }


    /**
     * The search field replaces the title in the bar; enabling it also clears the field. Both
     * views must exist.
     */
    private void setShowSearchView(boolean enable) {
        if (mSearchText != null && mTitle != null) {
            if (enable) {
                mSearchText.setVisibility(View.VISIBLE);
                mSearchText.setText("");
                mTitle.setVisibility(View.GONE);
                mWebEditorView.showSearchResults();
            } else {
                mSearchText.setVisibility(View.GONE);
                mTitle.setVisibility(View.VISIBLE);
                mWebEditorView.hideSearchResults();
            }
        }
    }


    /**
     * For a new note the status becomes 2 when the stored copy has no remote id, else 4, and the
     * note is saved; an existing note gets its update status.
     */
    private void setSyncStatus() {
        if(actionType == 1010) {
            if(mZNote != null) {
                ZNote zNote = getZNoteDataHelper().getNoteForId(mZNote.getId());
                if(zNote != null && TextUtils.isEmpty(zNote.getRemoteId())) {
                    mZNote.setConstructiveSyncStatus(2);
                } else {
                    mZNote.setConstructiveSyncStatus(4);
                }
                getZNoteDataHelper().saveNote(mZNote);
            }

        }else if(actionType == 1013){
            getZNoteDataHelper().setUpdateSyncStatus(mZNote);
        }

    }



    /**
     * Sets up the title: single-line text without suggestions and not editable until tapped (no
     * key listener). Next saves the note and ends editing. Gaining focus on a titled note with
     * content takes an undo snapshot once per focus cycle; losing focus ends that cycle, hides the
     * keyboard and ends the drag overlay. IME back ends editing and runs a pending editor command.
     */
    private void setTitle() {
        mTitle.allowEmoji(true);
        mTitle.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        mTitle.clearFocus();
        mTitle.setKeyListener(null);
        mTitle.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
        mTitle.setOnClickListener(this);
        mTitle.setCustomFont(mActivity, mActivity.getResources().getString(R.string.font_notebook_bold_default));
        mTitle.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                createOrSaveNote(false);
                hideTitleEdit();
                mTitle.clearFocus();
                return true;
            }
            return false;
        });

        mTitle.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!isReadOnlyMode() && mZNote != null && mZNote.getZNotebook() != null) {
                    if (!mUndoAvailable) {
                        String html = mWebEditorView != null ? mWebEditorView.getEditorContents() : null;
                        if (mTitle.getText() != null && mTitle.getText().toString().trim().length() > 0 && html != null && html.length() > 0) {
                            getContentManager(mActivity).createNoteSnapshot(mZNote.getId(), mExecutor);
                            markUndoOrRedoWebEditorView();
                            mUndoAvailable = true;
                        }
                    }
                }
            } else {
                callNoteTitleUndo();
                hideSoftKeyboard();
                sendDimDragListenerEvent();
            }
        });

        mTitle.setmOnImeBack(ctrl -> {
            hideTitleEdit();
            mTitle.clearFocus();
            if (isAdded()) {
                if(mWebEditorView != null && !TextUtils.isEmpty(mWebEditorView.getPendingCommand())) {
                    mWebEditorView.executePendingCommand(null);
                }
            }
        });
    }


    /**
     * true shows the revert item; false hides every menu option.
     */
    private void setVersionConfirmVisibility(boolean versionConfirmVisibility) {
        if (versionConfirmVisibility) {
            showRevertMenu();
        } else {
            hideAllMenuOptions();
        }
    }


    /**
     * true hides every menu option; false hides only the revert item.
     */
    private void setVersionsActionBar(boolean setVisible) {
        if (setVisible) {
            hideAllMenuOptions();
        } else {
            hideRevertMenu();
        }
    }


    /**
     * Shows a downloaded version: colour, formatted content with tags checked against this note,
     * and title.
     */
    private void setVersionsContent(TempNote note) {
        applyColorToViews(note.getColor(), false);

        if (mWebEditorView != null && mWebEditorView.getNoteEditorView() != null) {
            mWebEditorView.getNoteEditorView().setResourceDownloadListener(mixedNoteResourceDownloadListener);
            String noteContent = note.getContent();
            noteContent = mWebEditorView.formatEditorContents(noteContent);
            if (StringExtensionsKt.isValidString(noteContent)) {
                Document doc = Parser.parse(noteContent, "");
                Document.OutputSettings outputSettings = doc.outputSettings();
                outputSettings.prettyPrint(false);

                WebEditorHelper.checkForTags(getZNoteDataHelper(), doc, mZNote.getId());
                noteContent = doc.body().html();
            }
            showWebEditor();
            mWebEditorView.setEditorContents(noteContent);
        }
        if (mTitle != null) {
            mTitle.setText(note.getTitle());
        }
    }



    /**
     * Adds a recorder panel over the layout, as wide as the fragment and as tall as the snapshot
     * dimension, and starts recording. Start and finish are broadcast as service responses and
     * also handled here directly. When the screen is neither active nor paused, the finished clip
     * only gets its snapshot saved. Finishing stops the service and removes the panel.
     */
    private void showAudioRecorderView(String audioName) {
        // Audio Frame Layout
        recorderFrameLayout = (AudioFrameLayout) LayoutInflater.from(mActivity).inflate(R.layout.add_note_audio_frame_layout, null);
        if (recorderFrameLayout != null) {
            int height = (int) getResources().getDimension(R.dimen.editor_audio_attachment_snapshot_height);
            int snapshotWidth = DisplayUtils.getFragmentWidth(mActivity, NBUtil.isMultiWindow(mActivity));
            recorderFrameLayout.setPaintColor("#ffffff");
            // The radius is half the width plus 100 px, so a 1080 px wide panel gets 640.
            recorderFrameLayout.setRadius((snapshotWidth /2) + 100);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(snapshotWidth, height);

            // audio recorder view
            audioRecorderView = new AudioRecorderView(mActivity, container, audioHeadServiceCommunicator);
            audioRecorderView.setMode(1);
            audioRecorderView.setAudioResource(getZNoteDataHelper().getResourceForName(audioName, mZNote == null ? -1L : mZNote.getId()));
            audioRecorderView.setAudioRecorderListener(new AudioRecorderView.AudioRecorderListener() {
                @Override
                public void onStarted(ZResource resource) {
                    Intent responseIntent = new Intent("com.zoho.notebook.audiohead.textNote.serviceResponse");
                    responseIntent.putExtra("textNoteCreateDummySpan", true);
                    responseIntent.putExtra("audioResourceName", resource.getName());
                    mActivity.sendBroadcast(responseIntent);
                    handleAudioHeadResponseForTextNote(responseIntent.getExtras());
                }

                @Override
                public void onFinished(ZResource audioResource, AudioRecorderView.AudioRecorderFinishListener audioRecorderFinishListener) {
                    if(AddNoteActivity.isActive || AddNoteActivity.isPaused) {
                        Intent responseIntent = new Intent("com.zoho.notebook.audiohead.textNote.serviceResponse");
                        responseIntent.putExtra("textNoteStopAndSaveAudio", true);
                        responseIntent.putExtra("audioResourceName", audioResource.getName());
                        mActivity.sendBroadcast(responseIntent);
                        handleAudioHeadResponseForTextNote(responseIntent.getExtras());
                    } else {
                        SnapshotUtil snapshotUtil = new SnapshotUtil(AddNoteFragment.this.mActivity);
                        StorageUtils.getInstance().saveImageToPath(snapshotUtil.getSnapShotForAudioAttachment(audioResource),
                                audioResource.getPreviewPath());
                    }

                    Intent timerService = new Intent(AddNoteFragment.this.mActivity, NewAudioHeadService.class);
                    mActivity.stopService(timerService);
                    hideAudioRecorderView();
                }
            });

            recorderFrameLayout.addView(audioRecorderView);

            rootView.addView(recorderFrameLayout, layoutParams);
            audioRecorderView.startAudioRecording();

        }
    }


    /**
     * Non-cancelable alert with a single update button; the reference is kept in mUpdateAlert.
     */
    final void showCommitUpdateAlert() {
        mUpdateAlert = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(getContext()))
                .setMessage(mActivity.getString(R.string.snackbar_sync_update_notebook))
                .setCancelable(false)
                .setPositiveButton(R.string.update_text, (dialog, which) -> {

                }).create();
        mUpdateAlert.show();
    }


    /**
     * A new note is saved first so the link has a parent. Params asking to finish go to the
     * launcher with the note id; otherwise the link dialog opens. The choice runs on the UI
     * thread.
     */
    private void showLinkNotePopup(AddLinkDialog.LinkDialogParams params) {
        if (mZNote != null && mZNote.getId() == null) {
            getZNoteDataHelper().saveNote(mZNote);
        }
        mActivity.runOnUiThread(() -> {
            if (params.getShouldFinishActivity()) {
                hideKeyBoard();
                Intent homeIntent = new Intent(mActivity, LauncherActivity.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                homeIntent.putExtra("NoteId", mZNote.getId());
                startActivity(homeIntent);
            } else {
                showLinkNoteDialog(params);
            }
        });
    }


    private void showNoteCardInfoActivity() {

        Analytics.INSTANCE.logEvent("NOTECARD_INFO", "NOTE_CARD", "VIEW_INFO");

        startNoteCardInfoActivity(mZNote.getId(), -1);
    }


    /**
     * Builds the popup picker once: focusable, closed by touches outside it, sized to its content
     * and configured for the orientation. Later calls only set the mode and show it again.
     */
    private void showPopupMenu(int colorPickerMode, int colorConfig) {
        if (colorPopup == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater == null)
                return;
            final View view = layoutInflater.inflate(R.layout.color_picker_popup, null);
            colorPopup = new PopupWindow(getContext());
            colorPopup.setContentView(view);
            colorPopup.setOutsideTouchable(false);
            colorPopup.setFocusable(true);
            colorPopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            colorPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

            colorPopup.setAnimationStyle(R.style.alert_dialog_animation);
            mNoteColorView = view.findViewById(R.id.noteColorView1);
            mNoteColorView.setColorChangeListener(this);
            mColorPickerMode = colorPickerMode;
            mNoteColorView.setColorPickerMode(mColorPickerMode);
            mNoteColorView.onConfigChanged(colorConfig);
            mNoteColorView.setViewContent(mActivity, mZNote.getColor(), false);
            colorPopup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
                        colorPopup.dismiss();
                        return true;
                    }
                    return false;
                }
            });

            popupShow();
            colorPopupDismissListener();
        } else {
            mColorPickerMode = colorPickerMode;
            mNoteColorView.setColorPickerMode(mColorPickerMode);
            popupShow();
        }
    }


    private void showReadOnlyAlert() {
        AlertDialog mAlert = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(getContext())).setCancelable(true).setMessage(mActivity.getString(R.string.alert_long_content))
                .setPositiveButton(R.string.COM_NOTEBOOK_OK, (dialogInterface, which) -> {
                }).create();
        mAlert.show();
    }


    /**
     * Indefinite snackbar saying the note changed elsewhere; only one shows at a time. Its reload
     * action re-downloads a conflicted note (editor back to read-write, commit counter cleared) or
     * swaps in the given note. Any dismissal other than the action closes the screen. While it
     * shows, the editor is read-only and the menu hidden.
     */
    void showSyncSnackBar(ZNote note, boolean isFromNoteConflict) {
        if (backupVersionSnackbar != null && backupVersionSnackbar.isShown()) {
            backupVersionSnackbar.dismiss();
        }
        if (audioRecorderView != null) {
            audioRecorderView.dismissAudioSnackBar();
        }
        if (snackBarSync != null && snackBarSync.isShown()) {
            return;
        }
        snackBarSync = Snackbar.make(((AddNoteActivity) mActivity).getSyncCoordinatorView(), R.string.snackbar_sync_update_notebook, Snackbar.LENGTH_INDEFINITE);
        snackBarSync.setAction(R.string.snackbar_action_reload_notebook, view -> {
            if (isFromNoteConflict) {
                if (mZNote != null) {
                    mZNote.setStatus(8004);
                    getZNoteDataHelper().saveNote(mZNote);
                    sendSyncCommand(309, mZNote.getId(), false);
                    showProgressDialog();
                }
                mCommitCount = 0;
                mWebEditorView.initReadWriteMode();
                onWebViewStateChanged(true);
                if (mTitle != null) {
                    mTitle.setEnabled(true);
                }
                if (mZNote != null) {
                    mZNote.setDirty(Boolean.TRUE);
                    mZNote.setShouldGenerateSnapshot(true);
                    getZNoteDataHelper().saveNote(mZNote);
                }
                mWebEditorView.setNoteCommitAvailable(false);

            } else {
                mZNote = note;
                reloadUpdatedNoteContents();
            }
        });
        snackBarSync.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) callActivityFinish(true, false);
            }

            @Override
            public void onShown(Snackbar sb) {
                super.onShown(sb);
                initializeReadOnlyMode();
                hideAllMenuOptions();
            }
        });
        addNoteUpdateTapAnalytics();
        snackBarSync.show();
    }


    /**
     * Handles a newer version. The comparison runs before refreshNote reloads the stored note, so
     * it measures local edits against what was loaded. Local edits keep the conflict state for a
     * later alert; without them an alert names the device and the time of the change.
     */
    final void showUpdateAlert(VersionNote versionNote) {
        String content = mWebEditorView.getEditorContents();
        if (mZNote != null) {
            String conflictTitle = null;
            String conflictContent = null;
            String modifiedbyDevice = null;
            String modifiedDate = null;
            String modifiedtime = null;
            boolean foundConflict = false;
            if (mTitle != null && mTitle.getText() != null) {
                conflictTitle = mTitle.getText().toString();
                if (content!= null && content.length() > 0) {
                    content = preprocessEditorContents(content);
                    conflictContent = content;

                    if (hasEditorContentsChanged(conflictTitle, conflictContent)) {
                        foundConflict = true;
                    }
                }
            }

            getZNoteDataHelper().refreshNote(mZNote);

            if (versionNote != null) {
                if (versionNote.getDeviceName() != null && !versionNote.getDeviceName().equals("null")) {
                    modifiedbyDevice = versionNote.getDeviceName();
                } else {
                    modifiedbyDevice = "";
                }
                modifiedDate = DateUtils.getModifiedDateWithYear(mZNote.getLastModifiedDate());
                modifiedtime = DateUtils.getModifiedTime(mZNote.getLastModifiedDate());

                if (!foundConflict) {
                    if (!(mUpdateAlert != null && mUpdateAlert.isShowing())) {
                        if (backupVersionSnackbar != null && backupVersionSnackbar.isShown()) {
                            backupVersionSnackbar.dismiss();
                        }
                        if (audioRecorderView != null) {
                            audioRecorderView.dismissAudioSnackBar();
                        }
                        mUpdateAlert = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(mActivity))
                                .setCancelable(false)
                                .setMessage(mActivity.getString(R.string.conflict_alert, modifiedbyDevice, modifiedtime, modifiedDate))
                                .setPositiveButton(R.string.continue_edit, (dialogInterface, which) -> {
                                })
                                .setNegativeButton(R.string.go_to_versions, (dialogInterface, which) -> {
                                }).create();
                        addNoteUpdateDialogAnalytics();
                        mUpdateAlert.show();
                    }
                } else {
                    if (mZNote.getConflicted()) {
                        mZNote.setConflicted(true);
                        setNeedToShowConflictAlert(true);
                        getZNoteDataHelper().saveNote(mZNote);
                    }
                }
            }
        }
    }


    /**
     * Indefinite snackbar with up to three lines of text; its action opens the store page for the
     * app.
     */
    private void showUpdateAppSnackbar() {
        Snackbar snackbar = Snackbar.make(((AddNoteActivity) mActivity).getSyncCoordinatorView(),
                R.string.smart_type_not_supported, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.update_text, view -> {
            updateApp();
        });
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        if (textView != null) {
            textView.setMaxLines(3);
        }
        snackbar.show();
    }


    private void showWebEditor() {
        if(mWebEditorView != null) {
            mWebEditorView.setVisibility(View.VISIBLE);
        }
    }


    private void startFileCardActivityForResource(String resourceName) {
        if (mZNote != null) {
            Intent fileCardIntent = new Intent(mActivity, FileCardActivity.class);
            if (mZNote.getZNotebook() != null) {
                fileCardIntent.putExtra("notebookId", mZNote.getZNotebook().getId());
            }
            fileCardIntent.putExtra("id", mZNote.getId());
            fileCardIntent.putExtra("resourceName", resourceName);
            fileCardIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            fileCardIntent.putExtra("accessMode", mAccessMode);
            startActivity(fileCardIntent);
        }
    }


    /**
     * A video opens in the video screen when that class can be loaded by name. Any other resource,
     * or a missing class, opens the file card screen.
     */
    private void startFileNoteActivity(String resourceName) {
        Class<?> cls;

        if(mZNote == null) return;

        ZResource zResource = getZNoteDataHelper().getResourceForName(resourceName, mZNote.getId());
        boolean isVideoActivityAvailable;
        if(zResource != null && ZResource.isVideo(zResource.getMimeType())) {
            // The video activity is looked up by name; without it the file card is opened instead
            try {
                cls = Class.forName("com.zoho.notebook.videocard.VideoActivity");
                isVideoActivityAvailable = true;
            } catch (ClassNotFoundException e) {
                cls = null;
                isVideoActivityAvailable = false;
                Log.logException(e);
            }
            if (isVideoActivityAvailable) {

                Intent videoIntent = new Intent(mActivity, cls);

                videoIntent.putExtra("id", mZNote.getId());
                videoIntent.putExtra("resourceId", zResource.getId());
                videoIntent.putExtra("from_editor", true);
                videoIntent.putExtra("accessMode", mAccessMode);

                if (mZNote.getZNotebook() != null)
                    videoIntent.putExtra("notebookId", mZNote.getZNotebook().getId());

                videoIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(videoIntent);

            } else {
                startFileCardActivityForResource(resourceName);
            }
        } else {
            startFileCardActivityForResource(resourceName);
        }
    }


    /**
     * New notes (action 1010) pass 1048832 as the access mode instead of the note's own. action
     * tells the drawing screen which flow it is in.
     */
    private void startHandDrawNoteActivity(String handDrawNoteResourceName, int requestCode, int action) {
        if (mZNote != null) {
            int noteAccessMode = mAccessMode;
            if (actionType == 1010) {
                noteAccessMode = 1048832;
            }
            Intent handDrawIntent = new Intent(mActivity, HandDrawActivity.class);
            handDrawIntent.putExtra("notebookId", (mZNote.getZNotebook() != null ? mZNote.getZNotebook().getId().longValue() : -1L));
            handDrawIntent.putExtra("id", mZNote.getId());
            handDrawIntent.putExtra("accessMode", noteAccessMode);
            handDrawIntent.putExtra("actionType", action);
            if (handDrawNoteResourceName != null) {
                handDrawIntent.putExtra("handDrawImageResName", handDrawNoteResourceName);
            }
            handDrawIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            getFunctionalHelper().startResultHandleActivity(this, handDrawIntent, requestCode);
        }
    }


    /**
     * Opens the image viewer at the tapped position; the result returns as 1016.
     */
    private void startImageNoteActivity(int currentPosition) {
        if (mZNote != null) {
            Intent intent = new Intent(mActivity, ImageNoteActivity.class);
            if (mZNote.getZNotebook() != null) {
                intent.putExtra("notebookId", mZNote.getZNotebook().getId());
            }
            intent.putExtra("id", mZNote.getId()).putExtra("editorImageSelectedPosition", currentPosition);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("accessMode", mAccessMode);
            getFunctionalHelper().startResultHandleActivity(this, intent, 1016);
        }
    }


    /**
     * Binds the communicator, then starts the recording service for the named resource in the
     * foreground (startForegroundService on Android O and later). The editor shows the recorder
     * panel first, and a create-dummy-span response is handled at once so the placeholder appears.
     */
    private void startService(String resourceName) {
        if (mZNote != null){
            if (audioHeadServiceCommunicator != null) {
                Intent intent = new Intent(mActivity, NewAudioHeadService.class);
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
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(mActivity, intent);
            } else {
                mActivity.startService(intent);
            }
            Intent resultIntent = new Intent("com.zoho.notebook.audiohead.textNote.serviceResponse");
            resultIntent.putExtra("textNoteCreateDummySpan", true);
            resultIntent.putExtra("audioResourceName", resourceName);
            handleAudioHeadResponseForTextNote(resultIntent.getExtras());
        }
    }


    /**
     * Migrates a note from the native editor format to web HTML, logging each missing piece. An
     * empty structure falls back to the older one. Empty HTML requests a fresh copy by sync and,
     * with no structure either, the raw content is converted or used as is, with root tags turned
     * into divs. The HTML is then saved, the note flagged as web content and shown.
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

        if (TextUtils.isEmpty(html)) {
            mZNote.setStatus(8004);
            getZNoteDataHelper().saveNote(mZNote);
            sendSyncCommand(308, mZNote.getId(), false);
        }

        if (TextUtils.isEmpty(html) && (TextUtils.isEmpty(structure) || structure.equalsIgnoreCase("null"))) {
            Analytics.INSTANCE.logEvent("TEXT_NOTE","NOTE_TEXT","EMPTY_CONTENT");
            if (!TextUtils.isEmpty(content)) {
                Document document;
                String jsoupContent;

                document = Parser.parse(content, "");
                document.outputSettings().prettyPrint(false);
                // Content with div tags goes through znmlToHTML; content without any is logged and
                // its body HTML is used.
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
            html = html.replaceAll("\\<#root\\>", "<div>").replaceAll("\\</#root\\>", "</div>");
        }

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
     * Writes title and content when something changed. Resource order follows the content, create
     * or update analytics are logged, the content is normalized and a short preview derived. After
     * updateTextNote the snapshot, view and search data are refreshed. A regular save creates a
     * version and syncs; an auto-save (isContentLocked) defers that through
     * isNeedToSendSyncCommand.
     */
    private void updateMixedNoteContents(String title, String contents, boolean isContentLocked) {
        if (isContentChanged(contents, title) || isTitleModified) {

            if (mZNote != null) {
                if (mZNote.getId() != null) {
                    getZNoteDataHelper().setResourceOrderInEditor(contents, mZNote.getId());
                }
                // The first write of a new note logs the create event; later writes log updates.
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
                contents = normalizeEditorContents(contents);
                if (mZNote != null && mZNote.getId() == null) {
                    getZNoteDataHelper().saveNote(mZNote);
                }
                String shortContent = getEditorHelper().getShortContent(contents);
                mZNote.setShortContent(shortContent);
                mZNote.setDirty(true);
                // A note still in the default notebook may be flagged for a notebook suggestion,
                // only when signed in, online and with suggestions on; the flag is spent either
                // way.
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
                mZNote = getZNoteDataHelper().updateTextNote(mZNote, contents, "", actionType);
                if (getArguments().getBoolean("setGenerateSnap", false)) {
                    ImageCacheUtils.Companion.replaceSnap(mZNote, getArguments().getBoolean("isFromWidget",false));
                }
                isSketchUpdated = false;
                ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(getZNoteDataHelper(),mZNote);
                getZNoteDataHelper().refreshNote(mZNote);
                if (!isContentLocked) {
                    if (mZNote != null && mZNote.getId() != null) {
                        ZNote note = getZNoteDataHelper().getNoteForId(mZNote.getId());
                        mZNote.setConstructiveSyncStatus(note.getConstructiveSyncStatus());
                        if (isGuest()) {
                            GuestVersionUtils.INSTANCE.createGuestVersion(mZNote.getId());
                        } else {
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


    private void updateSketchInWebEditor(String sketchResourceId, String svgPath, String receivedSketchBytes) {
        Document document = getCurrentEditorDocument();
        if (mWebEditorView != null && document != null) {
            isSketchUpdated = true;
            mWebEditorView.updateSketch(sketchResourceId, svgPath, receivedSketchBytes);
        }
    }


    /**
     * Saves the title only when it is focused; focus is cleared first.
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
     * Tablets only: a touch outside the card closes an onboarding (1032) screen, or saves the note
     * and closes.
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
     * Empties the editor and marks it not ready; errors are logged.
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
        // Copies the link as plain text labelled 'Link', then dismisses the mention state on the
        // UI thread.
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Link", url);
        clipboard.setPrimaryClip(clip);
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


    /**
     * Picture-in-picture: the toolbar is hidden, the note title shows in its own view, and the
     * reminder bar is hidden.
     */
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


    /**
     * Forwards this fragment's cloud adapter with sync type 3, whatever was passed in.
     */
    @Override
    public void executeSyncResponse(CloudAdapter cloudAdapter, int syncType) {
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
     * Deleted resources and links are cleaned first. Only when showAds is true is the screen
     * closed (on the UI thread) and activityFinish set; isResponse becomes the success flag of the
     * close.
     */
    public void callActivityFinish(boolean showAds, boolean isResponse) {
        performOperationBeforeNoteClose();
        if (showAds) {
            if (useService) {
                if (mWebEditorView != null) {
                    mWebEditorView.setAudioRecorder(false);
                }
            }
            mActivity.runOnUiThread(() -> lambdaCallActivityFinish(isResponse));
            activityFinish = true;
        }
    }


    /**
     * Paints the note colour on the container, toolbar, search field, locked view and, with the
     * NORMAL transition, the window. Bar icons, title text (black or white, hint at 30% alpha) and
     * the editor theme follow the colour's brightness. The status bar colour follows 200 ms later;
     * landscape tablets keep it transparent.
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
                AddNoteFragment.this.setStatusBarColor(finalColor, isStatusBarTransparent);
            }
        },200);
        container.setBackgroundColor(color);
        toolBar.setBackgroundColor(color);
        initializeColorForSearchView(color);
        if (mLockedView != null && mZNote != null) {
            // The locked view shows the note's own colour when isLocked, otherwise the given
            // colour.
            mLockedView.setBackgroundColor(isLocked ? mZNote.getColor() : color);
        }
        if (mActivity.getResources().getString(R.string.scene_transition).equals("NORMAL")) {
            setWindowBackgroundColor(color);
        }
        View decor = getActivity().getWindow().getDecorView();
        // Bright colours ask for light navigation-bar icons on O and later; dark ones reset the
        // flags to a stable layout.
        if (ColorUtil.isBrightColor(color)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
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
            audioPath = path + File.separator + fileName + ".m4a";

            imagePath = path + File.separator + fileName + ".png";
            thumbImagePath = path + File.separator + fileName + "_thumb.png";
        }
        return getZNoteDataHelper().addAudioResourceForTextNote(mZNote,imagePath,thumbImagePath,audioPath,duration,fileName);
    }


    public void enableRedo(boolean enable) {
        // The item is shown in the bar before being enabled or disabled, so a disabled redo shows
        // dimmed rather than vanishing.
        showIconAlways(mActionRedo);
        setEnabled(mActionRedo, enable);
    }


    public void enableUndo(boolean enable) {
        // Same as redo: shown first, then enabled or dimmed.
        showIconAlways(mActionUndo);
        setEnabled(mActionUndo, enable);
    }


    /** Shows a bar item as an icon in the toolbar, never in the overflow. */
    private void showIconAlways(MenuItem item) {
        if (item != null) {
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            item.setVisible(true);
        }
    }


    /** Enables or disables a bar item; a disabled item's icon is dimmed to 30%. */
    private void setEnabled(MenuItem item, boolean enable) {
        if (item != null) {
            item.setEnabled(enable);
            if (item.getIcon() != null) {
                // mutate keeps the alpha change off other users of the same drawable; 77 of 255 is
                // about 30%.
                item.getIcon().mutate().setAlpha(enable ? 255 : 77);
            }
        }
    }


    /** Tints a bar item's icon black on a bright note colour and white on a dark one. */
    private void tintMenuIcon(MenuItem item) {
        if (item != null && item.getIcon() != null) {
            // mutate keeps the tint on this item's drawable only.
            item.getIcon().mutate().setTint(isBrightColor() ? Color.BLACK : Color.WHITE);
        }
    }


    /** The undo and redo icons follow the note colour like the other bar icons. */
    private void setUndoAndRedoIcons() {
        tintMenuIcon(mActionUndo);
        tintMenuIcon(mActionRedo);
    }


    /** The close-search item (action_clear) follows the note colour like the other bar icons. */
    private void setCloseSearchIcon() {
        tintMenuIcon(mCardMenu != null ? mCardMenu.findItem(R.id.action_clear) : null);
    }


    /**
     * The menu of a text note that can undo/redo: the mixed-card menu with the undo and redo
     * actions shown in the bar.
     */
    private void showNewMixedCardMenu() {
        showMixedCardMenu();
        showIconAlways(mActionUndo);
        showIconAlways(mActionRedo);
    }


    /** A linked-notes item in the bar follows showLinkedNoteOption; the note sheet reads it when shown. */
    private void refreshLinkedNoteOptionVisibility() {
        MenuItem item = mCardMenu != null ? mCardMenu.findItem(R.id.action_linked_notes) : null;
        if (item != null) {
            item.setVisible(showLinkedNoteOption());
        }
    }


    /** A favourite item in the bar is titled for the action it now offers: unfavourite or favourite. */
    private void setFavouriteMenuTitle(Boolean favourite) {
        MenuItem item = mCardMenu != null ? mCardMenu.findItem(R.id.action_fav_or_unfav) : null;
        if (item != null) {
            setTitle(item, getString(Boolean.TRUE.equals(favourite) ? R.string.un_favourite_text : R.string.favourite_text));
        }
    }


    /**
     * Shows the note's status bar: status 1 is a note trashed meanwhile (its title is then kept
     * read-only, see the title click). Other statuses hide the bar.
     */
    private void showNoteStatusView(int status) {
        View root = getView();
        if (root == null) {
            return;
        }
        View statusContainer = root.findViewById(R.id.status_container);
        TextView statusText = root.findViewById(R.id.status_text);
        boolean show = status == 1;
        if (statusText != null) {
            if (show) {
                statusText.setText(R.string.notecard_trashed);
            }
            statusText.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (statusContainer != null) {
            statusContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * A flight card's reminder is the flight's time, so its reminder bar does not open the
     * reminder screen to change the date. (A later showReminderView sets the bar's tap again.)
     */
    private void hideChangeDateInReminder() {
        View reminderParent = getView() != null ? getView().findViewById(R.id.reminder_bottom_parent) : null;
        if (reminderParent != null) {
            reminderParent.setOnClickListener(null);
            reminderParent.setClickable(false);
        }
    }


    /** Leaves the note as a back press does (overlays closed, the note saved). */
    private void goBack() {
        onBackPressed();
    }


    /**
     * A tapped at-mention of a collaborator of this note: a popup at the mention shows who it is
     * (name and email).
     */
    private void showCollaboratorInfo(ZShareEntity zShareEntity, PopupParams popupParams) {
        if (zShareEntity == null || popupParams == null || popupParams.getAnchorView() == null || mActivity == null) {
            return;
        }
        TextView infoView = new TextView(mActivity);
        String name = zShareEntity.getDisplay_name();
        String email = zShareEntity.getEmail();
        // Name and email go on two lines, or either alone when the other is empty.
        infoView.setText(TextUtils.isEmpty(name) ? email : (TextUtils.isEmpty(email) ? name : name + "\n" + email));
        // 12 dp of padding in pixels, so 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        infoView.setPadding(padding, padding, padding, padding);
        infoView.setTextColor(Color.BLACK);
        infoView.setBackgroundColor(Color.WHITE);
        // A focusable popup, so a touch outside closes it.
        PopupWindow infoPopup = new PopupWindow(infoView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        infoPopup.setOutsideTouchable(true);
        infoPopup.showAsDropDown(popupParams.getAnchorView(), (int) popupParams.getHorizontalOffset(), (int) popupParams.getVerticalOffset());
    }


    /**
     * A tapped at-mention of someone this note is not shared with: the note's share sheet is
     * offered so it can be shared with them.
     */
    private void showShareOption(String zuid, PopupParams popupParams) {
        if (atMentionsPopup != null) {
            atMentionsPopup.dismiss();
        }
        // Only a note with an id can be shared.
        if (mZNote != null && mZNote.getId() != null) {
            showShareNoteBottomSheet(mZNote.getId());
        }
    }


    public void exportTextNoteAsPdf(ZNote note, PdfConversionListener listener) {
        if (note != null && mActivity != null) {
            exportMixedAsPdf(note, listener);
        }
    }


    /**
     * Needs a visible editor. In the parsed document, images not downloaded are removed (URL
     * images only when offline), gif and svg point at their file and others at an existing
     * preview; a toast tells when any were removed. The page is prepared by script and exported to
     * '<storage>/<safe title>.pdf', using 'Untitled' when there is no title.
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


    /**
     * Works out how far up to move the tag popup. The space is the editor's bottom minus the
     * cursor line (font × 2 + tagPopupY, in dp) minus the editor's top. If fewer than heightCount
     * 40 dp rows fit, rows and a 1.7 × font gap plus 10 are added; otherwise the gap is
     * subtracted. At density 1, font 16, tagPopupY 100, editor 200 to 1200 and 3 rows: 868 minus
     * 27 gives 841.
     */
    public int getTagPopupVerticalOffset(int heightCount) {
        int oldFontSize = NoteBookBaseApplication.getInstance().getUserPreferences().getNewFontSize();
        int verticalOffset = DisplayUtils.dpToPx(mActivity, oldFontSize * 1.7f);
        int tagCursorTopValue = DisplayUtils.dpToPx(mActivity, oldFontSize * 2 + tagPopupY);
        int itemHeight = DisplayUtils.dpToPx(mActivity, 40f) * heightCount;
        int finalVerticalOffset = editorAnchorBottom - tagCursorTopValue - editorAnchorTop;
        if (finalVerticalOffset < itemHeight) {
            finalVerticalOffset = finalVerticalOffset + itemHeight + verticalOffset + 10;
        } else {
            finalVerticalOffset = finalVerticalOffset - verticalOffset;
        }
        return finalVerticalOffset;
    }


    /**
     * Places the popup below the cursor (font × 2 + y, plus 1.7 × font, plus 10) and flips it
     * above when popup plus a 56 dp toolbar would pass the editor's bottom. Rows are 72 dp; zero
     * rows still get 100 dp. At density 1, font 16, y 300, 3 rows and bottom 600: 369 + 216 + 56
     * exceeds 600, so the result is 369 − (216 + 74) = 79.
     */
    public int getAtMentionPopupVerticalOffset(int y, int count) {
        int oldFontSize = NoteBookBaseApplication.getInstance().getUserPreferences().getNewFontSize();
        int verticalOffset = DisplayUtils.dpToPx(mActivity, oldFontSize * 1.7f);
        int atMentionCursorTopValue = DisplayUtils.dpToPx(mActivity, oldFontSize * 2 + y);
        int popupHeight = 0;
        if (count == 0) {
            popupHeight = DisplayUtils.dpToPx(mActivity, 100);
        } else {
            popupHeight = count * DisplayUtils.dpToPx(mActivity, 72);
        }

        int withToolBarPadding = DisplayUtils.dpToPx(mActivity, 56);
        int finalVerticalOffset = atMentionCursorTopValue + verticalOffset + 10;

        if (editorAnchorBottom == 0) {
            Rect rect = new Rect();
            mWebEditorView.getNoteEditor().getGlobalVisibleRect(rect);
            editorAnchorBottom = rect.bottom;
        }

        // Show the popup above the cursor when it would run past the bottom of the editor
        if ((finalVerticalOffset + popupHeight + withToolBarPadding) > editorAnchorBottom) {
            verticalOffset += 10;
            finalVerticalOffset = finalVerticalOffset - (popupHeight + verticalOffset * 2);
        }

        if (atMentionsPopup != null) {
            if (mCollaboratorsBinding != null && mCollaboratorsBinding.getRoot().getLayoutParams() != null)
                mCollaboratorsBinding.getRoot().getLayoutParams().height = popupHeight;
            atMentionsPopup.setHeight(popupHeight);
        }
        return finalVerticalOffset;
    }


    @Override
    public void onAtMentionTap(ZShareEntity zShareEntity, int cursorPosX, int cursorPosY) {
        // The collaborator popup is placed at the cursor and sized for 3 rows.
        PopupParams popupParams = new PopupParams(mWebEditorView.getNoteEditorView());
        popupParams.setHorizontalOffset(cursorPosX);
        popupParams.setVerticalOffset(getAtMentionPopupVerticalOffset(cursorPosY, 3));
        popupParams.setShareEntity(zShareEntity);
        showCollaboratorInfo(zShareEntity, popupParams);
    }


    @Override
    public void initializeAtMention(int contentOffset, int popupWindowX, String queryString) {
        AddNoteFragmentExtensionKt.initializeAtMentionPopup(this, contentOffset, popupWindowX, queryString);
    }


    /**
     * When isSpaceAvailable reports no room (0.8 of the storage setting), the memory cleanup
     * dialog runs first and the gallery opens afterwards.
     */
    @Override
    public void onAddImageFromGallery() {
        if (!StorageUtils.getInstance().isSpaceAvailable(0.8f, NoteBookApplication.getInstance().getUserPreferences().getMaxStorageSpace())) {
            MemoryCleanDialog.handleMemoryClean(mActivity, () -> {
                handleImageCreate(true);
            });
        } else {
            handleImageCreate(true);
        }
    }


    public void onApplyEditorStyle(int style) {
        if (mWebEditorView != null) {
            mWebEditorView.onApplyEditorStyle(null, style);
        }
    }


    /**
     * Slides the versions panel down, restores the menu, leaves versions mode and makes the editor
     * focusable again; does nothing when the panel is hidden.
     */
    public void hideVersionsView() {
        if (mVersionContainer.getVisibility() == View.VISIBLE) {
            Animation slide = AnimationUtils.loadAnimation(mActivity, R.anim.slide_to_bottom);
            mVersionContainer.setVisibility(View.GONE);
            mVersionContainer.startAnimation(slide);
            setVersionsActionBar(false);
            disableVersionsView();
            if (mWebEditorView != null && mWebEditorView.getNoteEditorView() != null) {
                mWebEditorView.getNoteEditorView().setFocusable(true);
                mWebEditorView.getNoteEditorView().setFocusableInTouchMode(true);
            }
        }
    }


    public ZNote getNote() {
        return mZNote;
    }


    public WebNoteEditor getmWebEditorView() {
        return mWebEditorView;
    }


    public CloudAdapter getCloudAdapter() {
        return cloudAdapter;
    }


    public void getNoteColorActivity() {
        if (!NoteBookBaseApplication.getInstance().getPreferenceCache().isColorLessNote()) {
            Intent colorIntent = new Intent(mActivity, DefaultNoteColorActivity.class);
            colorIntent.putExtra("isDefault", false);
            colorIntent.putExtra("noteColorCode", mZNote.getActualColor() != null ? mZNote.getActualColor() : -1);
            getFunctionalHelper().startResultHandleActivity(this, colorIntent, 1022);
            mActivity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_top);
        }
    }


    public void moveActivity() {
        isGroupNotes(mZNote);
        moveActivity(mZNote);
    }


    @NonNull
    public OnSavedEditorImageResourceListener getOnSavedEditorImageResourceListener() {
        // Saved images go straight to the editor's savedResourceImages; the bitmaps are not passed
        // on.
        return (resources, images) -> mWebEditorView.savedResourceImages(resources);
    }


    @NonNull
    public OnSavedEditorFileResourceListener getOnSavedEditorFileResourceListener() {
        return this::lambdaHandleSavedFileResources;
    }


    /**
     * Requests write mode with a 'simplify' action for the block; onWriteLockAcquired then fetches
     * the simplified text.
     */
    @Override
    public void getSimplifiedContents(@Nullable String blockId) {
        mActivity.runOnUiThread(() -> {
            SharingParams simplifyParams = new SharingParams("simplify");
            simplifyParams.setBlockId(blockId);
            onWriteMode(mZNote, simplifyParams);
        });
    }


    @Override
    public boolean handleAtMentionPopup() {
        // Back-press helper: true when the popup was open and is now closed.
        if (atMentionsPopup != null && atMentionsPopup.isShowing()) {
            atMentionsPopup.dismiss();
            return true;
        }
        return false;
    }


    @Override
    public boolean handleColorPopup() {
        if (colorPopup != null && colorPopup.isShowing()) {
            colorPopup.dismiss();
            return true;
        }
        return false;
    }


    @Override
    public void onApplyFontColor(int color) {
        mColorPickerMode = 3;
        AddNoteFragmentExtensionKt.showColorPicker(this, 3, color);

    }


    @Override
    public void onApplyHighlightColor(int color) {
        mColorPickerMode = 2;
        AddNoteFragmentExtensionKt.showColorPicker(this, 2, color);
    }


    /**
     * A note is empty when it has neither text nor images.
     */
    public boolean isNoteContentsEmpty(String contents) {
        if (TextUtils.isEmpty(contents)) {
            return true;
        }
        Document document = Parser.parse(contents, "");
        document.outputSettings().prettyPrint(false);
        Elements images = document.getElementsByTag("img");
        return TextUtils.isEmpty(document.text()) && images.size() == 0;
    }


    /**
     * Phase 1 renders without the editor. The editor is inflated on the first global layout, when
     * the container has a size, and phase 2 fills it. The listener removes itself so this runs
     * once. An inflation failure mentioning webview shows a toast, but phase 2 still runs.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            renderPhase1();
        }
        applySecureSettings();
        // The editor is inflated once the container has been laid out
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                try {
                    mWebEditorView.inflateEditor();
                } catch (Exception e) {
                    if (e.getMessage() != null && e.getMessage().contains("webview")) {
                        Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                    }
                    NoteBookApplication.logException(e);
                }
                renderPhase2();
                if (isTagDeepLink) {
                    showTagInfo();
                }
            }
        });
    }


    /**
     * Link request from the editor. A given hyperlink opens the dialog at once (action 4 when
     * valid, else 2). Without one, the page's selection and link are fetched by script and handled
     * in onSelectionTextAndLink. Outside the web editor an empty link dialog opens.
     */
    @Override
    public void onAddLink(boolean checkForContext, String hyperLink, String selectionText) {
        if (isWebEditor() && mWebEditorView != null && mWebEditorView.getNoteEditorView() != null) {
            if (!TextUtils.isEmpty(hyperLink)) {
                this.selectedText = selectionText == null ? "" : selectionText;
                AddLinkDialog.LinkDialogParams addLinkParams = new AddLinkDialog.LinkDialogParams();
                if (StringExtensionsKt.isValidString(hyperLink)) {
                    addLinkParams.setActionType(4);
                    addLinkParams.setHyperLink(hyperLink);
                } else {
                    addLinkParams.setActionType(2);
                }
                addLinkParams.setSelectionText(this.selectedText);
                showLinkNotePopup(addLinkParams);
            } else {
                mWebEditorView.getNoteEditorView().executeJavascript("javascript:getSelectionTextAndLink()",
                        value -> AddNoteFragmentExtensionKt.onSelectionTextAndLink(this, checkForContext, value));
            }
        } else {
            AddLinkDialog.LinkDialogParams addLinkParams = new AddLinkDialog.LinkDialogParams();
            addLinkParams.setActionType(2);
            showLinkNotePopup(addLinkParams);
        }
    }


    /**
     * Refuses while the audio head service runs. Music playing elsewhere is asked to pause by
     * broadcast. With microphone permission and no active recorder, recording starts, after memory
     * cleanup if storage is short.
     */
    @Override
    public void onAudioRecord() {
        if (NoteBookBaseApplication.getInstance().getPreferenceCache().isAudioHeadServiceRunning()) {
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.cannot_record_audio_msg),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        Intent i = new Intent("com.android.music.musicservicecommand");
        i.putExtra("command", "pause");
        AudioManager am = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            if (am.isMusicActive()) {
                NoteBookApplication.getContext().sendBroadcast(i);
            }
        }
        // Without permission, the request callback runs this method again once granted, or shows
        // the permission redirect dialog when denied.
        if (((BaseActivity) mActivity).checkMicrophonePermissions()) {
            if (isWebEditor() && !mWebEditorView.isAudioRecorder()) {
                if (!StorageUtils.getInstance().isSpaceAvailable(0.8f, NoteBookBaseApplication.getInstance().getUserPreferences().getMaxStorageSpace())) {
                    MemoryCleanDialog.handleMemoryClean(mActivity, () -> {
                        handleAudioRecord();
                    });
                } else {
                    handleAudioRecord();
                }
            }
        } else {
            ((BaseActivity) mActivity).requestPermissionWithRationale(isGranted -> {
                lambdaAudioRecord(isGranted);
            }, "android.permission.RECORD_AUDIO", 2);
        }
    }


    @Override
    public void onAudioRecorderHide(@NotNull AudioRecorderView.AudioRecorderFinishListener audioRecorderFinishListener) {
        // Stops and keeps the in-screen recording, handing the finish listener to the recorder.
        if (mWebEditorView.isAudioRecorder()) {
            if (audioRecorderView != null) {
                audioRecorderView.stopAndAddAudioAttachment(audioRecorderFinishListener);
            }
        }
    }


    @Override
    public void onAudioPlayerHide() {
        if (mWebEditorView.isAudioPlaying()) {
            if (audioPlayerHelper != null) {
                audioPlayerHelper.stopAudioPlay();
            }
        }
    }


    /**
     * Back handling in priority order: onboarding closes; an editor popup or playing audio takes
     * the press; then search, colour picker, a focused editor in write mode (which moves to read
     * mode) and a focused title (keyboard hidden). Only after all of these does onBackPressed save
     * and close.
     */
    @Override
    public void onBackPress() {
        if (actionType == 1032) {
            callActivityFinish(true, true);
            return;
        }
        if (mWebEditorView != null) {
            if (mWebEditorView.handleEditorOptionsPopup()) {
                return;
            }
            if (mWebEditorView.isAudioPlaying() && audioPlayerHelper != null) {
                audioPlayerHelper.stopAudioPlay();
                return;
            }
        }
        if (isSearch) {
            hideSearchInNoteView(true);
            isSearch = false;
            return;
        }
        if (colorChooser) {
            onColorChooserHide();
            return;
        }
        if (mWebEditorView != null && mWebEditorView.getNoteEditorView() != null
                && mWebEditorView.getNoteEditorView().isFocused() && !isReadMode && !isReadOnlyMode
                && !mWebEditorView.isVersions()) {
            mWebEditorView.getNoteEditorView().clearFocusEditor();
            mWebEditorView.getNoteEditorView().clearFocus();
            KeyBoardUtil.hideSoftKeyboard(mActivity, mWebEditorView.getNoteEditorView());
            mWebEditorView.setReadMode(true);
            onWebViewStateChanged(true);
            return;
        }
        if (mTitle.isFocused()) {
            KeyBoardUtil.hideSoftKeyboard(mActivity, mTitle);
            return;
        }
        onBackPressed();
    }


    /**
     * Second stage of back handling: 1032 and 1065 close at once; a picker in read mode, search,
     * simplify options or the versions view close first; otherwise the note is saved and the
     * screen closed, except while the editor shows versions.
     */
    public void onBackPressed() {
        Log.d("Text Note Fragment ", "Back press");
        if (actionType == 1032 || actionType == 1065) {
            callActivityFinish(true, true);
            return;
        }
        if (isReadMode && colorChooser) {
            onColorChooserHide();
            showReminderView();
            return;
        }
        if (isSearch) {
            hideSearchInNoteView(true);
            isSearch = false;
            return;
        }
        if (isReadMode) {
            onAudioPlayerHide();
        }
        if (simplifyOptionsPopup != null && simplifyOptionsPopup.isShowing()) {
            simplifyOptionsPopup.dismiss();
            return;
        }
        // Leaving versions restores the stored content and pings sync.
        if (mVersionContainer != null && mVersionContainer.getVisibility() == View.VISIBLE) {
            hideVersionsView();
            setActualNoteContents();
            sendPingCommand();
            showReminderView();
            return;
        }
        if (mWebEditorView != null && !mWebEditorView.isVersions()) {
            checkAudioRecorderAndSaveNote();
        }
    }


    @Override
    public void onCheckTodo() {
        SharingParams checkTodo = new SharingParams("checkTodo");
        onWriteMode(mZNote, checkTodo);
    }


    public EditorHelper getEditorHelper() {
        if (mEditorHelper == null) {
            mEditorHelper = new EditorHelper(mActivity, getZNoteDataHelper());
        }
        return mEditorHelper;
    }


    @Override
    public boolean handleTagPopup() {
        if (tagsPopup != null && tagsPopup.isShowing()) {
            tagsPopup.dismiss();
            return true;
        }
        return false;
    }


    @Override
    public void handleTagClick(long accessTime) {
        // The argument goes to updateTagAccessTime unchanged.
        getZNoteDataHelper().updateTagAccessTime(accessTime);
    }


    @Override
    public boolean isValidateNote() {
        return isValidNote();
    }


    @Override
    public void onAddFile() {
        if (!StorageUtils.getInstance().isSpaceAvailable(0.8f, NoteBookApplication.getInstance().getUserPreferences().getMaxStorageSpace())) {
            MemoryCleanDialog.handleMemoryClean(mActivity, () -> {
                handleFileAttachment();
            });
        } else {
            handleFileAttachment();
        }
    }


    /**
     * Records the editor's screen bounds and margin for placement and checks both tag limits (100
     * per note, 100000 in total) before the popup is shown on the UI thread.
     */
    @Override
    public void initializeTagSuggestionsPopup(int editorTopMargin, int toolBarBottomMargin, @NotNull String TagName) {
        if (mWebEditorView != null && mWebEditorView.getNoteEditor() != null) {
            int[] workcell = new int[2];
            mWebEditorView.getNoteEditor().getLocationOnScreen(workcell);
            editorAnchorTop = workcell[1];
            editorAnchorBottom = workcell[1] + mWebEditorView.getNoteEditor().getHeight();
            tagPopupY = toolBarBottomMargin;
        }
        if (mZNote != null && mZNote.getId() != null) {
            mIsTagAssociationLimitExceeded = getZNoteDataHelper().getTagCountForNoteId(mZNote.getId()) >= 100;
            mIsTagCreationLimitExceeded = getZNoteDataHelper().getTotalTagCount() >= 100000;
        }
        mActivity.runOnUiThread(() -> AddNoteFragmentExtensionKt.showTagSuggestionsPopup(this, editorTopMargin, TagName));
    }


    @Override
    public void onPrepareOptionsMenu(@NotNull Menu menu) {
        // Onboarding (1032) keeps the menu as it is.
        if (actionType == 1032) {
            return;
        }
        super.onPrepareOptionsMenu(menu);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is kept so setCloseSearchIcon, refreshLinkedNoteOptionVisibility and
        // setFavouriteMenuTitle can find their items later.
        mCardMenu = menu;
        mActionUndo = menu.findItem(R.id.note_option_undo);
        mActionRedo = menu.findItem(R.id.note_option_redo);
    }


    @Override
    public boolean onOptionsItemSelected(@Nullable MenuItem item) {
        if (actionColorView == null) {
            actionColorView = mActivity.findViewById(R.id.action_color_picker);
        }
        // Any item other than the colour picker closes an open picker first.
        if (item != null && item.getItemId() != R.id.action_color_picker) {
            onColorChooserHide();
        }
        return super.onOptionsItemSelected(item);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Handler is created on the main thread, so service messages passed through the
        // Messenger are handled there.
        this.container = inflater.inflate(R.layout.add_note_fragment, container, false);
        MessageHandler messageHandler = new MessageHandler();
        Messenger messenger = new Messenger(messageHandler);
        audioHeadServiceCommunicator = new AudioHeadServiceCommunicator(NoteBookApplication.getContext(), messenger);
        return this.container;
    }


    @Override
    public void onClickAtMentions(String zuId, int positionForSpan, int removeLength) {
        mWebEditorView.openAtMentionOptions(zuId, positionForSpan, removeLength);
    }


    @Override
    public void onColorChange(int color, boolean isEditTextSelected, boolean isFontColor, boolean isHighLightColor) {
        AddNoteFragmentExtensionKt.applyColorChanges(this,color,isEditTextSelected,isFontColor);
    }


    @Override
    public void onColorChooseBtnClicked() {
        editNoteColor();
    }


    @Override
    public void onColorChooseViewMode() {
        getNoteColorActivity();
    }


    @Override
    public void onColorChooserChange(int color) {
        AddNoteFragmentExtensionKt.applyColorChanges(this,color);
    }


    /**
     * Done hides the picker and shows the reminder; clear removes the highlight; the find buttons
     * step through search hits. The locked views ask for the app lock (result 1040) when needed,
     * else unlock. A tap on the title, outside versions, asks for the app lock on a locked note or
     * requests write mode for a title edit, unless the note status is 1 or 4.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_note_color_picker_done_btn:
            case R.id.doneBtn:
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "COLOR_PICKER", "COLOR_PICKER_HIDE");
                onColorChooserHide();
                showReminderView();
                break;
            case R.id.clear_btn:
            case R.id.clearHighlightBtn:
                if (mWebEditorView != null && mWebEditorView.getNoteEditor() != null) {
                    mWebEditorView.getNoteEditor().removeHighlight();
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.TOOLS_HIGHLIGHT_CLEAR);
                }
                break;
            case R.id.find_next:
                mWebEditorView.moveToSearchResult(true);
                break;
            case R.id.find_previous:
                mWebEditorView.moveToSearchResult(false);
                break;
            case R.id.locked_view:
            case R.id.locked_view_container:
                if (isNeedToShowLockActivity(mZNote) || isNeedToShowLockInMultiInstance()) {
                    boolean isNeedResultInMultiInstance = false;
                    if (getArguments() != null){
                        isNeedResultInMultiInstance = getArguments().getBoolean("isNewInstance", false);
                    }
                    showAppLockActivityForResult(mActivity, 1040, mZNote, 20, isNeedResultInMultiInstance);
                } else {
                    performUnlockProcess();
                }
                break;
            case R.id.note_card_action_bar_title_edittext:
                if (mZNote != null && !isVersions()) {
                    if (mZNote.isLocked() && isEligiblePrefForShowLock()) {
                        showAppLockActivityForResult(mActivity, 1040, mZNote, 28);
                        return;
                    }
                    if (mNoteStatus != 1 && mNoteStatus != 4) {
                        onWriteMode(mZNote, new SharingParams("updateSharedTitle"));
                    }
                }
                break;
            default:
                super.onClick(view);
        }
    }


    /**
     * Closes the picker in whichever form is open (flex, bottom panel, popup). A note-colour
     * change is recorded as recent, marked for update and synced; font and highlight changes only
     * record the recent colour and reset their flags. In write mode focus returns to the title or,
     * 50 ms later, to the editor with the keyboard; in read mode a sync ping may go out.
     */
    @Override
    public void onColorChooserHide() {
        if (!colorChooser) {
            return;
        }
        if (isFlexMode) {
            hideFlexMode();
            isFlexMode = false;
        } else {
            int orientation = mActivity.getResources().getConfiguration().orientation;
            if (!isTablet() && orientation != Configuration.ORIENTATION_LANDSCAPE) {
                Animation slideDownAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_to_bottom);
                mColorPickerContainer.setVisibility(View.GONE);
                mColorPickerContainer.startAnimation(slideDownAnimation);
            } else {
                if (colorPopup != null) {
                    colorPopup.dismiss();
                }
            }
        }
        colorChooser = false;
        if (isColorChanged && mNoteColorView.getColorPickerMode() == 1) {
            if (mColor != 0) {
                mNoteColorView.setRecentColors(mColor, mIsRecent);
                mNoteColorView.refreshRecentColors();
            }
            getZNoteDataHelper().setUpdateSyncStatus(mZNote);
            sendSyncCommandForReadModeColorChange();
            addUpdateAnalytics(false);
        } else if (isFontColorChanged && mNoteColorView.getColorPickerMode() == 3) {
            if (mColor != 0) {
                mNoteColorView.setRecentColors(mColor, mIsRecent);
                mNoteColorView.refreshRecentColors();
            }
            isFontColorChanged = false;
        } else if (isHighlightColorChanged && mNoteColorView.getColorPickerMode() == 2) {
            if (mColor != 0) {
                mNoteColorView.setRecentColors(mColor, mIsRecent);
                mNoteColorView.refreshRecentColors();
            }
            isHighlightColorChanged = false;
        }

        if (!isReadMode) {
            if (mTitle != null && mTitle.hasFocus()) {
                KeyBoardUtil.showSoftKeyboard(mActivity, mTitle);
            } else  {
                if (mWebEditorView != null && mWebEditorView.getNoteEditor() != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mWebEditorView.getNoteEditor().requestFocus();
                            KeyBoardUtil.showSoftKeyboard(mActivity, mWebEditorView.getNoteEditor());
                        }
                    }, 50);

                }
            }
        }else {
            sendPingCommand();
        }
    }


    @Override
    public void onColorFocus(boolean pagingAction, int colorIndex) {
        // Wheel picks (not paging) are logged and clear the grid selection.
        if (mNoteColorView != null) {
            mNoteColorView.setPagingAction(pagingAction);
            if (!pagingAction) {
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "COLOR_PICKER", "WHEEL", String.valueOf(colorIndex));
                mNoteColorView.removeGridColorSelect();
            }
        }
        if (mFlexModeColorPickerView != null) {
            mFlexModeColorPickerView.removeGridColorSelect();
        }
    }


    /**
     * Toggles the picker. Phones in portrait use the bottom panel: keyboard hidden, mode and title
     * set, note colour or the given one preselected, then after 50 ms it scrolls to the selection
     * and slides up. Tablets and landscape use the popup. The clear button shows only in highlight
     * mode 2.
     */
    public void onColorPickerShow(int mode, int color) throws Resources.NotFoundException {
        if (backupVersionSnackbar != null && backupVersionSnackbar.isShown()) {
            backupVersionSnackbar.dismiss();
        }
        if (audioRecorderView != null) {
            audioRecorderView.dismissAudioSnackBar();
        }
        if (!colorChooser) {
            int orientation = mActivity.getResources().getConfiguration().orientation;
            if (!isTablet() && orientation != Configuration.ORIENTATION_LANDSCAPE) {
                KeyBoardUtil.hideSoftKeyboard(mActivity, mColorPickerContainer);
                mColorPickerMode = mode;
                mNoteColorView.setColorPickerMode(mode);
                if (clearBtn != null) {
                    if (mode == 2) {
                        ViewExtensionKt.visible(clearBtn);
                    } else {
                        ViewExtensionKt.gone(clearBtn);
                    }
                }

                switch (mode) {
                    default:
                        if (mColorPickerTitle != null) {
                            mColorPickerTitle.setText(R.string.COLORPICKER_TEXT_CHOOSE_COLOR);
                        }
                        mNoteColorView.setColor(mZNote.getColor());
                        break;
                    case 2:
                        if (mColorPickerTitle != null) {
                            mColorPickerTitle.setText(R.string.choose_highlight_color);
                        }
                        mNoteColorView.setColor(color);
                        break;
                    case 3:
                        if (mColorPickerTitle != null) {
                            mColorPickerTitle.setText(R.string.choose_font_color);
                        }
                        mNoteColorView.setColor(color);
                        break;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNoteColorView.scrollToLastSelected();
                        mColorPickerContainer.setVisibility(View.VISIBLE);
                        Animation slideUpAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_from_bottom);
                        mColorPickerContainer.startAnimation(slideUpAnimation);
                    }
                }, 50);
            } else {
                showPopupMenu(mode, orientation);
            }
            colorChooser = true;
        } else {
            onColorChooserHide();
        }

    }


    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        // Landscape makes the status bar transparent. The picker closes and the colour view relays
        // out for the new orientation.
        super.onConfigurationChanged(newConfig);
        currentOrientation = newConfig.orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            isStatusBarTransparent = true;
            if (mZNote != null) {
                setStatusBarColor(mZNote.getColor(), isStatusBarTransparent);
            }
        } else {
            isStatusBarTransparent = false;
            if (mZNote != null) {
                setStatusBarColor(mZNote.getColor(), isStatusBarTransparent);
            }
        }

        dismissColorChooser();
        if (mNoteColorView != null) {
            mNoteColorView.onConfigChanged(newConfig.orientation);
        }
    }


    public void onConfigChanged(int orientation) {
        if (mWebEditorView != null) {
            mWebEditorView.onConfigChanged(orientation);
        }
    }


    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        // Records the picture-in-picture state. The layout changes only while STARTED; on
        // entering, a callback is registered that restores the normal layout.
        try {
            PipConstants.Companion.setIS_PIP_ACTIVE(isInPictureInPictureMode);
            setPipMode(isInPictureInPictureMode);
            if (getLifecycle().getCurrentState() == Lifecycle.State.STARTED) {
                if (isInPictureInPictureMode) {
                    enterPipMode();
                    registerForPipResponse(AddNoteFragment.this::exitPipMode);
                } else {
                    exitPipMode();
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }


    @Override
    public void onEnterWriteMode() {
        if(mWebEditorView != null)  {
            mWebEditorView.enterWriteMode();
        }
    }


    @Override
    public void onDelete() {
        onDeleteNote(mZNote, isLinkCard, getScreenHelper());
    }


    @Override
    public void onImageCapture() {
        if (!StorageUtils.getInstance().isSpaceAvailable(0.8F, NoteBookBaseApplication.getInstance().getUserPreferences().getMaxStorageSpace())) {
            MemoryCleanDialog.handleMemoryClean(mActivity, () -> AddNoteFragment.this.handleImageCreate(false));
        } else {
            handleImageCreate(false);
        }
    }


    @Override
    public void onDatePicker() {
        Intent intent = new Intent(mActivity, ReminderActivity.class);
        intent.putExtra("editorDatePicker", true);
        getFunctionalHelper().startResultHandleActivity(this, intent, 1041);
    }

    
    @Override
    public void onHandDraw() {
        onSketchClick();
    }


    @Override
    public void onHandDrawWebEditor(@NotNull String filePath) {
        startHandDrawNoteActivity(filePath, 1038, 1039);
    }


    @Override
    public void onEditTable(int tableSize, int tableIndex) {
        // Opens the table editor dialog with the table index and size on the UI thread.
        if (mActivity != null)
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EditTableFragment editTableFragment = new EditTableFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("tableIndex", tableIndex);
                    bundle.putInt("tableSize", tableSize);
                    editTableFragment.setArguments(bundle);
                    editTableFragment.show(getFragmentManager(), "Add Web link");
                }
            });
    }


    @Override
    public void onHideProgressDialog() {
        if (mActivity != null)
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((AddNoteActivity) mActivity).onDestroyProgress();
                }
            });
    }


    @Override
    public void onEditLinkedCard(Element element) {
        onAddLink(true, null, null);
    }


    /**
     * Block options request write mode with 'deleteNEBlock'; onWriteLockAcquired then deletes the
     * block.
     */
    @Override
    public void onNBBlockOptions(final String blockId, int top, int left) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SharingParams sharingParams = new SharingParams("deleteNEBlock");
                    sharingParams.setBlockId(blockId);
                    onWriteMode(mZNote, sharingParams);
                }
            });
        }
    }


    /**
     * Entering read mode: the editor becomes read-only with its controls hidden, the plain menu
     * and reminder show, contents are saved without closing, a pending conflict alert shows, and
     * the write lock is released for a saved note.
     */
    @Override
    public void onReadMode(ZNote zNote, SharingParams sharingParams) {
        super.onReadMode(zNote, sharingParams);
        isReadMode = true;
        if (mWebEditorView != null) {
            mWebEditorView.setReadMode(true);
            setEditorMode(true);
            mWebEditorView.hideEditModeControls();
        }
        setActionControlVisible(false);
        showReminderView();
        saveEditorChanges(NoteBookBaseApplication.getInstance().getUserPreferences().isLinkifyURL(), false);
        getZNoteDataHelper().refreshNote(mZNote);
        if (mZNote != null && mZNote.getConflicted() && isNeedToShowConflictAlert()) {
            showDataConflictAlert();
        }
        if ( null != mZNote && null != mZNote.getId()) {
            revokeWriteLock();
        }
    }


    @Override
    public void onEditHyperlink(String link, String title) {
        onAddLink(false, link, title);
    }


    @Override
    public void onLinkMoreOptions(@NonNull String url, String title) {
        mActivity.runOnUiThread(() -> {
            LinkBottomSheetFragment linkMoreOptionsDialog = new LinkBottomSheetFragment();
            Bundle args = new Bundle();
            args.putString("url", url);
            args.putString("textDisplay", title);
            linkMoreOptionsDialog.setArguments(args);
            linkMoreOptionsDialog.setNeedToShowEdit(true);
            linkMoreOptionsDialog.show(getChildFragmentManager(), "LinkBottomDialogFragment");
        });
    }

  
 
    /**
     * Blocked with a toast while recording or playing audio. Outside versions, a focused editor
     * leaves write mode first. Locked notes go through the app lock with 4 and password notes with
     * 85; others open as link cards.
     */
    @Override
    public void onOpenLinkedCard(@org.jetbrains.annotations.Nullable ZNote zNote) {
        mLinkedNote = zNote;
        if (!NoteBookBaseApplication.getInstance().getPreferenceCache().isAudioHeadServiceRunning() && !mWebEditorView.isAudioPlaying()) {
            if(!isVersions()) {
                if (mWebEditorView != null && mWebEditorView.getNoteEditorView() != null && mWebEditorView.getNoteEditorView().isFocused() && !mWebEditorView.isVersions()) {
                    mWebEditorView.getNoteEditorView().clearFocusEditor();
                    mWebEditorView.getNoteEditorView().clearFocus();
                    mWebEditorView.getNoteEditorView().postDelayed(() -> KeyBoardUtil.hideSoftKeyboard(mActivity, mWebEditorView.getNoteEditorView()), 100);
                    mWebEditorView.setReadMode(true);
                    onWebViewStateChanged(true);
                    hideSearchInNoteView(true);
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLinkCard",true);
                if (isNeedToShowLockActivity(zNote)) {
                    getFunctionalHelper().startAppLockActivity(zNote, this, 4);
                } else if (zNote != null && zNote.getZNoteTypeTemplate() != null && "note/password".equals(zNote.getZNoteTypeTemplate().getType())) {
                    getFunctionalHelper().startAppLockActivity(zNote, this, 85);
                } else {
                    getUiOpenUtil().openNote(zNote, bundle,mScreenName);
                }
            }
        } else {
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.cannot_record_audio_msg), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onLinkClick(@NonNull String url) {
        // URLs open on the UI thread through the open helper, tagged with this class's name.
        mActivity.runOnUiThread(() -> getUiOpenUtil().openURL(url,AddNoteFragment.class.getSimpleName()));
    }


    @Override
    public void onViewLink(String url, String title) {
        if (!TextUtils.isEmpty(url)) {
            onLinkClick(url);
        }
    }


    @Override
    public void onViewDial(String number) {
        // A number opens as a tel: link, so '123' opens 'tel:123'.
        if (!TextUtils.isEmpty(number)) {
            onLinkClick("tel:" + number);
        }
    }


    @Override
    public void onViewEmail(String email) {
        // An address opens as a mailto: link.
        if (!TextUtils.isEmpty(email)) {
            onLinkClick("mailto:" + email);
        }
    }


    @Override
    public void onViewImage(String url) {
        // A linked image opens its link; one with only a title has nothing to open.
        if (!TextUtils.isEmpty(url)) {
            onLinkClick(url);
        }
    }


    @Override
    public void onViewEditorContent() {
        // A tap on a link without a target leaves the note as it is.
    }


    @Override
    public void onClicked() {
        // Image taps are opened through onViewImage(int) by the editor; nothing more to do here.
    }


    @Override
    public void onDeleteClicked() {
        onDelete();
    }


    @Override
    public void onDoneClicked() {
        // Done leaves edit mode as a back press does while the editor has focus; it never closes
        // the note.
        if (mWebEditorView != null && mWebEditorView.getNoteEditorView() != null && !isReadMode
                && !isReadOnlyMode && !mWebEditorView.isVersions()) {
            mWebEditorView.getNoteEditorView().clearFocusEditor();
            mWebEditorView.getNoteEditorView().clearFocus();
            KeyBoardUtil.hideSoftKeyboard(mActivity, mWebEditorView.getNoteEditorView());
            mWebEditorView.setReadMode(true);
            onWebViewStateChanged(true);
        }
    }


    @Override
    public void onHideReminder() {
        hideReminderView();
    }


    /**
     * Receives service messages; what 4 carries an audio head response in its data bundle.
     */
    public class MessageHandler extends Handler {
        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4:
                    handleAudioHeadResponseForTextNote(msg.getData());
                    break;
            }
        }
    }


    @Override
    public void onDestroyView() {
        // The editor's WebView is torn down before the view hierarchy goes.
        if (mWebEditorView != null) {
            mWebEditorView.destroyEditorWebView();
        }
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A running recorder service has its in-screen recording stopped and kept.
        if(NoteBookBaseApplication.getInstance().getPreferenceCache().isAudioHeadServiceRunning()){
            stopService();
        }
        if(mWebEditorView != null && mWebEditorView.isAudioRecorder()){
            mWebEditorView.setAudioRecorder(false);
        }
    }


    /**
     * Lock broadcasts stop, the note is saved (performOnPauseOperations), the open-note id is
     * reset to -1 and the connectivity receiver is removed.
     */
    @Override
    public void onPause() {
        Analytics.INSTANCE.logScreenOut("TEXT_NOTE");
        isAlreadyReceivedBroadcast = false;
        unRegisterForLockResponse(mLockSessionBroadCast);
        performOnPauseOperations();
        NoteBookBaseApplication.getInstance().getUserPreferences().setCurrentOpenNoteId(-1L);
        if (connectionReceiver != null) {
            mActivity.unregisterReceiver(connectionReceiver);
            connectionReceiver = null;
        }
        super.onPause();
    }

    /**
     * Lock broadcasts resume and the editor WebView resumes; action 1032 stops there. An existing
     * note records its id as open, read-only access modes re-apply read-only, and a connectivity
     * receiver commits deferred changes once online.
     */
    @Override
    public void onResume() {

        registerForLockResponse(mLockSessionBroadCast);
        super.onResume();
        if (mWebEditorView != null) {
            mWebEditorView.resumeEditorWebView();
        }
        Analytics.INSTANCE.logScreen("TEXT_NOTE");
        if(actionType==1032){
            return;
        }
        if(mZNote!=null && actionType==1013){
            NoteBookBaseApplication.getInstance().getUserPreferences().setCurrentOpenNoteId(mZNote.getId());
        }

        if (isReadOnlyMode || BaseCardFragmentKotlin.Companion.getReadOnlyAccessModes().contains(mAccessMode) || mAccessMode == 16777216) {
            initializeReadOnlyMode();
        }
        checkForRecorderServiceUsage();
        if (connectionReceiver == null) {
            connectionReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (isOnline() && haveToCommit) {
                        commitNote();
                    }
                }
            };
            mActivity.registerReceiver(connectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }


    @Override
    public void onScanTable() {
        // Camera flow with table scanning on, for the notebook named in the arguments.
        if (mZNote != null) {
            Bundle bundle = getArguments();
            long mSelectedNotebookId = bundle.getLong("notebookId");
            PhotocardOptions options = new PhotocardOptions();
            options.setTableScannerNeeded(true);
            options.setNoteBookId(mSelectedNotebookId);
            getFunctionalHelper().startCamera(this, options);
        }
    }


    @Override
    public void onSetLowRatingScore() {
        setLowRatingScore();
    }


    @Override
    public void onShowOwnerNotPaidAlert() {
        NotegroupFragmentExtension.onShowOwnerNotPaidAlert(this, mZNote.getId(), 1);
    }


    @Override
    public void onShowProgressDialog() {
        if (mActivity != null) {
            mActivity.runOnUiThread(() -> showProgressDialog(getString(R.string.please_wait), false));
        }
    }


    @Override
    public void onShowPurchaseBanner() {
        PaidUtils.showPaidFeaturesBottomSheet(mActivity, getChildFragmentManager(), "com.zoho.notebook.sharing", null, null);
    }


    @Override
    public void onShowReceiverNotPaidAlert() {
        NotegroupFragmentExtension.onShowReceiverNotPaidAlert(this);
    }


    @Override
    public void onShowReminder() {
        showReminderView();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Auto-save runs only while started and in write mode; onStop cancels it.
        if (!isReadMode) {
            initAutoSave();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        cancelAutoSaveTimer();
        if (mWebEditorView != null) {
            mWebEditorView.pauseEditorWebView();
        }
        com.zoho.notebook.nb_core.log.Log.d("Text note", "Stop");
    }


    @Override
    public void onStopAudioPlay() {
        if(audioPlayerHelper!=null){
            audioPlayerHelper.stopAudioPlay();
        }
    }


    @Override
    public void onUnsupportedImageOpen(ZResource zResource) {
        // Opens the file in another app through a chooser with the stored MIME type.
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        File file = new File(zResource.getPath());

        // Setting datatype manually
        String mimetype = zResource.getMimeType();
        intent.setDataAndType(Uri.fromFile(file), mimetype);
        mActivity.startActivity(Intent.createChooser(intent, mActivity.getString(R.string.open_using)));
    }


    /**
     * Ignores data meant for another window (session token) or another note. When the first entry
     * is selected and the version differs from the note in content hash, colour or title, the
     * revert option appears; the version is then shown.
     */
    @Override
    public void onVersionContentDownloaded(TempNote tempNote, long sToken) {
        super.onVersionContentDownloaded(tempNote, sToken);

        if (sToken != mSessionToken) {
            com.zoho.notebook.nb_core.log.Log.d("Notes", "Data not belong to this window");
            return;
        }
        if (mZNote != null) {
            if (!tempNote.getRemoteId().equals(mZNote.getRemoteId())) {
                return;
            }
            hideProgressDialog();
            if (mVersionsAdapter != null && mVersionsAdapter.getSelectedList() == 0 && mZNote != null) {
                String originalContent = mZNote.getContent();
                if (!TextUtils.isEmpty(originalContent) && (originalContent.hashCode() != tempNote.getHash() || tempNote.getColor() != mZNote.getColor().intValue() || (mZNote.getTitle() != null && tempNote.getTitle() != null && !tempNote.getTitle().equals(mZNote.getTitle())))) {
                    setVersionConfirmVisibility(true);
                }
            }
            setVersionsContent(tempNote);
            setMenuItemTextColor(tempNote);
        }
    }


    /**
     * Builds a temporary resource for the version's audio (remote id, local path, m4a, duration
     * read from the file) and plays it on the UI thread. Empty input shows an error toast.
     */
    @Override
    public void onVersionWebAudioPlay(@NonNull String s, @NonNull String versionContent) {
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(versionContent)) {
            Toast.makeText(getContext(), R.string.something_wrong, Toast.LENGTH_SHORT).show();
        } else {
            ZResource zResource = new ZResource();
            zResource.setRemoteId(s);
            zResource.setPath(versionContent);
            zResource.setStatus(8002);
            zResource.setMimeType("audio/m4a");
            zResource.setMediaDuration(DisplayUtils.getDurationOfAudio(zResource.getPath()));
            mActivity.runOnUiThread(() -> {
                startVersionPreviewAudioPlay(zResource);
            });
        }
    }


    @Override
    public void onVersionsBtnClicked() {
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "VIEW_VERSIONS");
        showVersionsBottomSheet();
    }


    /**
     * The session token ties version downloads to this window (see onVersionContentDownloaded).
     * Arguments are read before the views are wired so mZNote exists by then.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSessionToken = System.currentTimeMillis();
        getDataToRender();
        getViewReferences(container);
        ((BaseActivity)mActivity).setMultiwindowDragItem(dropView, multiWindowAbstractDragListener);
        if(mZNote!=null && actionType==1013){
            NoteBookBaseApplication.getInstance().getUserPreferences().setCurrentOpenNoteId(mZNote.getId());
        }
    }


    @Override
    public void onViewFile(@NonNull String fileId) {
        startFileNoteActivity(fileId);
    }


    @Override
    public void onViewHandDrawImg(@NotNull String handDrawResourceId) {
        // When checkForNoteSize returns true, the drawing screen does not open.
        if (checkForNoteSize(mZNote, 0, null)) {
            return;
        }
        startHandDrawNoteActivity(handDrawResourceId, 1037, 1013);
    }


    @Override
    public void onViewImage(int resId) {
        // When checkForNoteSize returns true, the image viewer does not open.
        if (checkForNoteSize(mZNote, 0, null)) {
            return;
        }
        startImageNoteActivity(resId);
    }


    @Override
    public void onWebAudioDownload(@NotNull ZResource zResource) {
        if (mZNote != null)
            audioPlayerHelper.webAudioDownloadActions(zResource, mZNote.getId());
    }


    /**
     * Looks the resource up by name. Audio plays on the UI thread; anything else offers to open
     * the file in another app.
     */
    @Override
    public void onWebAudioPlay(@NotNull String resourceId) {
        if (TextUtils.isEmpty(resourceId) || mZNote == null) return;
        ZResource zResource = getZNoteDataHelper().getResourceForName(resourceId, mZNote.getId());
        if (zResource == null) return;

        if (ZResource.isAudio(zResource.getMimeType())) {
            mActivity.runOnUiThread(() -> {
                startAudioPlay(zResource);
            });
        } else {
            com.zoho.notebook.nb_core.log.Log.d("Notes", "Unsupported audio : " + zResource.getMimeType());
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setMessage(mActivity.getString(R.string.unsupported_audio));
            builder.setPositiveButton(R.string.GENERAL_TEXT_OPEN, (dialog, which) -> {
                onUnsupportedImageOpen(zResource);
            });
            builder.show();
        }
    }


    /**
     * true means read mode, with auto-save off. false requests write mode for content edits, turns
     * auto-save on and dismisses the performance snackbar.
     */
    @Override
    public void onWebViewStateChanged(boolean isWebViewShown) {
        if (isWebViewShown) {
            onReadMode(mZNote, new SharingParams("editSharedContent"));
            isAutoSaveNeeded = false;
        } else {
            onWriteMode(mZNote, new SharingParams("editSharedContent"));
            if (performanceSnackbar != null && performanceSnackbar.isShown()) {
                performanceSnackbar.dismiss();
            }
            isAutoSaveNeeded = true;
        }
    }


    /**
     * After the lock is granted: storage over quota shows the upgrade sheet, and an oversized note
     * stays read-only. Otherwise the requested action runs: title edit, colour, content editing
     * (editor focused, keyboard, auto-save, overlays dismissed), simplify, block delete, merge or
     * to-do check.
     */
    @Override
    public void onWriteLockAcquired(ZNote note, SharingParams params) {
        super.onWriteLockAcquired(note, params);

        if (getPaidFrameworkUtils().isStorageSizeExceeded()) {
            PaidUtils.showPaidFeaturesBottomSheet(mActivity, mActivity.getSupportFragmentManager(), "com.zoho.notebook.storage", null, null);
            return;
        }

        if (checkForNoteSize(mZNote, params.getAllowedNoteSize(), params)) {
            mWebEditorView.setNoteSizeExceeded(true);
            mWebEditorView.setReadMode(true);
            return;
        } else {
            mWebEditorView.setNoteSizeExceeded(false);
        }
        if (params.getActionType() != null && !TextUtils.isEmpty(params.getActionType())) {
            switch (params.getActionType()) {
                case "updateSharedTitle":
                    editTitle();
                    break;
                case "colorChange":
                    editNoteColor();
                    break;
                case "editSharedContent":
                    isReadMode = false;
                    if (mWebEditorView != null) {
                        mWebEditorView.setReadMode(isReadMode);
                        setEditorMode(isReadMode);
                        mWebEditorView.getNoteEditorView().setFocusable(true);
                        mWebEditorView.getNoteEditorView().setFocusableInTouchMode(true);
                        mWebEditorView.getNoteEditorView().requestFocus();
                        mWebEditorView.getNoteEditorView().focusAfterWriteLock();
                        mWebEditorView.showEditModeControls();
                        KeyBoardUtil.showSoftKeyboard(mWebEditorView.getNoteEditor().getContext(), mWebEditorView.getNoteEditor());
                        mTitle.setFocusable(false);
                        initAutoSave();
                        if (backupVersionSnackbar != null && backupVersionSnackbar.isShown()) {
                            backupVersionSnackbar.dismiss();
                        }
                        if (audioRecorderView != null) {
                            audioRecorderView.dismissAudioSnackBar();
                        }
                    }
                    setActionControlVisible(true);
                    hideReminderView();
                    setShowSearchView(false);
                    break;
                default:
                    break;
                case "simplify":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.ZNE_SIMPLIFY_EDIT);
                    performFetchSimplifiedContents(params.getBlockId());
                    break;
                case "deleteNEBlock":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.ZNE_DELETE);
                    AddNoteFragmentExtensionKt.performNEBlockDelete(this, params.getBlockId());
                    break;
                case "merge":
                    startNoteMergeActivity(1);
                    break;
                case "checkTodo":
                    if (mWebEditorView != null) {
                        mWebEditorView.performCheckTodo();
                    }
                    break;
            }
        }

    }


    public void pasteWithoutFormat() {
        if (mWebEditorView != null) {
            mWebEditorView.pasteWithoutFormat();
        }
    }


    /**
     * Saves silently while editing. It skips paste, recording, versions, the read state and empty
     * content. A change is written as an auto-save (sync deferred) and committed at once when
     * online and signed in; otherwise it is marked for commit on reconnection.
     */
    public void performAutoSaveProcess() {
        if (mZNote == null || !isWebEditor()) {
            return;
        }
        if (mWebEditorView == null || mWebEditorView.isPasteInProgress() || mWebEditorView.isAudioRecorder() || isVersions() || !isAutoSaveNeeded) {
            return;
        }

        String mNoteTitleText = mTitle.getText().toString();
        String editorContents = mWebEditorView.getEditorContents();

        if (isNoteContentsEmpty(editorContents)) {
            return;
        }

        String content = preprocessEditorContents(editorContents);
        boolean contentChanged = isContentChanged(content, mNoteTitleText);
        if (contentChanged || isTitleModified) {
            updateMixedNoteContents(mNoteTitleText, content, true);
            if (isOnline() && isLoggedIn()) {
                haveToCommit = false;
                setNoteCommited(true);
                commitNote();
            } else {
                haveToCommit = true;
            }
        }
    }


    public void performFetchSimplifiedContents(String blockId) {
        mActivity.runOnUiThread(()-> AddNoteFragmentExtensionKt.fetchSimplifiedContents(AddNoteFragment.this, blockId));
    }


    /**
     * Keeps files with a valid size and adds up their bytes. For a note shared with this user, the
     * current size plus the new files must stay within the allowed size: a 9 MB note plus 2 MB of
     * files against 10 MB is refused with a toast.
     */
    public void performGalleryResult(ArrayList<String> uri) {
        ArrayList<String> uriList = new ArrayList<>();
        long totalNoteSize = 0;
        if (uri != null && !uri.isEmpty()) {
            for (int i = 0; i < uri.size(); i++) {
                if (FileCardUtils.isValidFileSize(new File(uri.get(i)))) {
                    uriList.add(uri.get(i));
                    totalNoteSize = totalNoteSize + FileCardUtils.getFileSizeInBytes(new File(uri.get(i)));
                }
            }
        }
        long allowedNoteSize = getPaidFrameworkUtils().getAllowedNoteCardSize(mZNote);
        long noteSize = ZNoteDataHelperExtensionKt.computeNoteSize(getZNoteDataHelper(), mZNote);

        if (getPrivateShareDataHelper().isSharedWithMe(mZNote.getId(), 1)) {
            if (noteSize + totalNoteSize > allowedNoteSize) {
                Toast.makeText(mActivity, R.string.note_size_exceeded, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        dispatchGalleryResourcesToTextNote(uriList);
    }


    /**
     * Opens search. A given query is filled in; with none, the field takes focus and the keyboard
     * appears after 200 ms. After 150 ms the plain menu replaces the undo/redo one.
     */
    public void performSearchInNote(String searchText) {
        isSearch = true;
        setShowSearchView(true);
        hideReminderView();
        if (!TextUtils.isEmpty(searchText)) {
            mSearchText.setText(searchText);
        } else {
            mSearchText.requestFocus();
            mSearchText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyBoardUtil.showSoftKeyboard(mActivity, mSearchText);
                }
            }, 200);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setActionControlVisible(false);
            }
        }, 150);
    }


    @Override
    public void populateSearchResults(@NonNull String searchStr) {
        if (!TextUtils.isEmpty(searchStr)) {
            mWebEditorView.populateSearchResults(searchStr);
        }
    }


    // Strips editor-only markup from the HTML before it is saved.
    public String preprocessEditorContents(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            Document document = Parser.parse(content, "");
            if (document != null) {
                document.outputSettings().prettyPrint(false);
                // Tag chips become plain text with their prefix, so a chip 'work' with no
                // data-prefix becomes '#work'.
                Elements tags = document.getElementsByClass("tag");
                for (Element e : tags) {
                    String text = e.text();
                    String dataPrefix = e.attr("data-prefix");
                    String prefix = TextUtils.isEmpty(dataPrefix) ? "#" : dataPrefix;
                    e.text(prefix + text);
                    e.unwrap();
                }
                Elements profileIcon = document.getElementsByClass("profileIcon");
                for (Element e : profileIcon) {
                    e.remove();
                }
                // Mentions become anchors to their data-href with '@' before the name.
                Elements zShare = document.getElementsByClass("zShare");
                for (Element e : zShare) {
                    String text = e.text();
                    String href = e.attr("data-href");
                    e.tagName("a");
                    e.removeAttr("src");
                    e.attr("href", href);
                    e.text("@" + text);
                }
                // Link previews are dropped, and the parent shows its href as text.
                Elements preview = document.getElementsByClass("zLinkPreview");
                for (Element e : preview) {
                    Element parent = (Element) e.parentNode();
                    e.remove();
                    if (parent != null) {
                        parent.text(parent.attr("href"));
                        parent.removeClass("preview");
                        parent.removeAttr("contenteditable");
                    }
                }
                Elements tableImages = document.getElementsByTag("img");
                for (Element e : tableImages) {
                    e.removeAttr("onerror");
                    // Marker images with a remote src keep it; other images lose their src and
                    // resource path.
                    if (e.attr("class").equals("image-marker") && e.attr("src").contains("http")) continue;
                    e.removeAttr("src");
                    e.removeAttr("data-resourcepath");
                }
                Elements tableWrapper = document.select(".ztablewrapper");
                for (Element element : tableWrapper) {
                    element.unwrap();
                }
                // Direction attributes are removed from divs, blockquotes and pre blocks.
                Elements divs = new Elements();
                divs.addAll(document.select("div"));
                divs.addAll(document.select("blockquote"));
                divs.addAll(document.select("pre"));

                for(Element div: divs) {
                    div.removeAttr("dir");
                }
                // Editor wrappers are unwrapped, edit containers removed and search highlights
                // cleared.
                Elements neContainers = document.select(".ne-container");
                for (Element element : neContainers) {
                    element.unwrap();
                }
                Elements neEditContainer = document.select(".ne-edit-container");
                for (Element element : neEditContainer) {
                    element.remove();
                }
                Elements highlights = document.select(".zHighlight");
                for (Element element : highlights) {
                    element.removeClass("zHighlight");
                }
                return document.body().html();
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        // A parse failure is logged and gives ''.
        return "";
    }


    /**
     * Same size rules as performGalleryResult, for paths in 'photoCardImagePaths'. Without a note
     * or extras nothing happens.
     */
    public void processPictureTakenResult(Intent intent) {
        if (mZNote == null)
            return;
        if (intent != null && intent.getExtras() != null) {
            ArrayList<String> pathFiles = new ArrayList<>();
            ArrayList<String> resultArrayList = intent.getExtras().getStringArrayList("photoCardImagePaths");
            long totalNoteSize = 0;

            if (resultArrayList != null && resultArrayList.size() > 0) {
                for (int i = 0; i < resultArrayList.size(); i++) {
                    if (FileCardUtils.isValidFileSize(new File(resultArrayList.get(i)))) {
                        pathFiles.add(resultArrayList.get(i));
                        totalNoteSize = totalNoteSize + FileCardUtils.getFileSizeInBytes(new File(resultArrayList.get(i)));
                    }
                }
            }
            long allowedNoteSize = getPaidFrameworkUtils().getAllowedNoteCardSize(mZNote);
            long noteSize = ZNoteDataHelperExtensionKt.computeNoteSize(getZNoteDataHelper(), mZNote);
            if (getPrivateShareDataHelper().isSharedWithMe(mZNote.getId(), 1)) {
                if (noteSize + totalNoteSize > allowedNoteSize) {
                    Toast.makeText(mActivity, R.string.note_size_exceeded, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            dispatchGalleryResourcesToTextNote(pathFiles);
        }
    }


    @Override
    public void reloadNoteContents() {
        reloadUpdatedNoteContents();
    }


    /**
     * Anchors matching the URL (also with a trailing slash added to the href) are unwrapped to
     * plain text, or removed with their text, and the editor reloads from the edited document. The
     * linked-notes item is refreshed either way.
     */
    @Override
    public void removeLinkInWebEditor(@NonNull String linkUrl, boolean removeText) {
        Document contentsDoc = getCurrentEditorDocument();
        if (mWebEditorView != null && contentsDoc != null) {
            Elements elements = contentsDoc.getElementsByTag("a");
            for (Element paragraphTag : elements) {
                if (linkUrl.equals(paragraphTag.attr("href")) || linkUrl.equals(paragraphTag.attr("href") + "/")) {
                    if (!removeText)
                        paragraphTag.unwrap();
                    else paragraphTag.remove();
                }
            }

            String html = contentsDoc.body().html();
            mWebEditorView.setEditorContents(html);
        }
        refreshLinkedNoteOptionVisibility();
    }


    @Override
    public void requestNoteDownload() {
        // After the base request, the conflict form of the sync snackbar offers a reload.
        super.requestNoteDownload();
        showSyncSnackBar(mZNote, true);
    }


    /**
     * Guests revert locally from the guest version and reload. Signed-in notes request the revert
     * through sync with status 8004, leave versions, refresh the snapshot and wait behind a
     * progress dialog.
     */
    public void revertNote() {
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_TEXT", "REVERT_VERSION");
        if (isGuest()) {
            revertToGuestVersion();
            hideVersionsView();
            if (isDialogShowing()) {
                hideProgressDialog();
            }
            setDownloadedContent();
        } else {
            mZNote.setStatus(8004);
            setUpdateNoteScore(mZNote);
            getZNoteDataHelper().saveNote(mZNote);
            sendSyncCommand(311, mZNote.getId(), true);
            hideVersionsView();
            mZNote.setShouldGenerateSnapshot(true);
            isVersionUpdated = true;
            ImageCacheUtils.Companion.replaceSnap(mZNote, getArguments().getBoolean("isFromWidget"));
            showProgressDialog();
        }
    }


    /**
     * Main save path; everything after the script call is asynchronous. The page returns its HTML,
     * and an empty or 'null' reply falls back to the editor's cached contents. A note that has
     * content, an active recording or a link card being inserted is saved when title or content
     * changed. Phone numbers are linkified or unlinked only when showSnackBar is true. With
     * closeFragment, the close callback runs in every branch.
     */
    public void saveEditorChanges(boolean showSnackBar, boolean closeFragment) {
        if (mZNote != null) {
            String title = mTitle.getText().toString();
            if (mWebEditorView != null) {
                String javascript = isV2Editor
                        ? "NotebookEditor.getContentAsHTML()"
                        : "javascript:getEditorContents(" + showSnackBar +")";
                if (mWebEditorView .getNoteEditor() != null) {
                    mWebEditorView.getNoteEditor().executeJavascript(javascript, value -> {
                        mFinalEditorContents = WebEditorHelper.parseJSONEncodedContents(value);
                        if (TextUtils.isEmpty(mFinalEditorContents) || mFinalEditorContents.equals("null")) {
                            Log.d("Editor", "Editor contents null");
                            mFinalEditorContents = mWebEditorView.getEditorContents();
                        }
                        mFinalEditorContents = preprocessEditorContents(mFinalEditorContents);
                        if (NoteBookBaseApplication.getInstance().getPreferenceCache().isAudioHeadServiceRunning() || !isContentsAndTitleEmpty(mFinalEditorContents, title) || isInsertLinkCard) {
                            if (!TextUtils.isEmpty(mFinalEditorContents) && (hasEditorContentsChanged(title, mFinalEditorContents) || isTitleModified)) {
                                if (showSnackBar) {
                                    if (NoteBookBaseApplication.getInstance().getUserPreferences().isEnableHyperlink()) {
                                        mFinalEditorContents = mWebEditorView.linkifyPhoneNumbersInEditor(mFinalEditorContents);
                                    } else {
                                        mFinalEditorContents = mWebEditorView.removePhoneLinks(mFinalEditorContents);
                                    }
                                }
                                mFinalEditorContents = processEditorContentsBeforeClose(mFinalEditorContents);
                                setSyncStatus();
                                updateMixedNoteContents(title, mFinalEditorContents, false);
                                if (addLinkDialog != null) {
                                    addLinkDialog.setNote(mZNote);
                                }
                                if (isAutoSaveUpdateAvailable) {
                                    addUpdateAnalytics(false);
                                }
                            } else if (isColorChanged) {
                                setSyncStatus();
                            }
                            if (mEditorWebViewInterface != null && closeFragment) {
                                mEditorWebViewInterface.onClose();
                            }
                        } else {
                            if (mEditorWebViewInterface != null && closeFragment) {
                                mEditorWebViewInterface.onClose();
                            }
                        }
                    });
                } else {
                    if (mEditorWebViewInterface != null && closeFragment) {
                        mEditorWebViewInterface.onClose();
                    }
                }
            }
        }
    }


    public void sendPingCommand() {
        if (sendPingCommand) {
            sendPingCommand(3);
            sendPingCommand = false;
        }
    }


    /**
     * false shows the plain mixed-card menu, or hides every option for a new note that is still
     * empty; true shows the menu with undo and redo.
     */
    public void setActionControlVisible(boolean canShowUndoRedo) {
        if (!canShowUndoRedo) {
            if ((mZNote == null || mZNote.getId() == null) && isContentsAndTitleEmpty(mWebEditorView.getEditorContents(), mTitle.getText().toString())) {
                hideAllMenuOptions();
            } else {
                showMixedCardMenu();
            }
        } else {
            showNewMixedCardMenu();
        }
    }


    /**
     * Saves a snapshot image for the clip, then inserts the clip pictured by its preview file,
     * else its thumbnail, else the snapshot as base64.
     */
    public void setAudioResource(ZResource mZResource) {
        Bitmap snapShot = new SnapshotUtil(mActivity).getSnapShotForAudioAttachment(mZResource);
        StorageUtils.getInstance().saveImageToPath(snapShot, mZResource.getPreviewPath());
        if (isWebEditor() && mWebEditorView != null && mWebEditorView.getNoteEditorView() != null) {
            String imagePath;
            if (!TextUtils.isEmpty(mZResource.getPreviewPath()) && new File(mZResource.getPreviewPath()).exists()) {
                imagePath = mZResource.getPreviewPath();
            } else if (!TextUtils.isEmpty(mZResource.getThumbPath()) && new File(mZResource.getThumbPath()).exists()) {
                imagePath = mZResource.getThumbPath();
            } else {
                imagePath = EditorHelper.getBase64Bitmap(new SnapshotUtil(mActivity).getSnapShotForAudioAttachment(mZResource));
            }
            mWebEditorView.getNoteEditorView().insertAudio(mZResource.getName(), mZResource.getPath(), imagePath, String.valueOf(mZResource.getMediaDuration()));
        }
    }


    @Override
    public void setCanRegisterSyncCommunicator(boolean registerSyncCommunicator) {
        // Always registers, whatever is passed.
        super.setCanRegisterSyncCommunicator(true);
    }


    /**
     * The panel is colorViewHeight tall, or full height for the encrypt picker, on a black
     * background.
     */
    public void setColorPickerParams(LinearLayout linearColorLayout, NoteColorView colorView, boolean showEncryptColorPicker) {
        colorView.setColorChangeListener(this);
        if (mZNote != null && mZNote.getColor() != null) {
            colorView.setViewContent(mActivity, mZNote.getColor(), false);
        }
        int colorViewHeight = BaseFragment.getColorViewHeight(mActivity);
        if (showEncryptColorPicker) {
            colorViewHeight = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, colorViewHeight);
        linearColorLayout.setLayoutParams(params);
        linearColorLayout.setBackgroundColor(Color.BLACK);
    }


    /**
     * Refreshes the screen from the stored note after a download: viewed time updated, colour
     * applied, and for mixed web notes the title and content shown. A native note is migrated
     * using its EDITOR_JSON structure. A detached fragment skips all of it.
     */
    public void setDownloadedContent() {
        if (!isAdded()) {
            return;
        }
        getZNoteDataHelper().updateViewedTime(mZNote);
        getZNoteDataHelper().refreshNote(mZNote);
        applyColorToViews(mZNote.getColor(), false);
        if (mZNote.getZNoteTypeTemplate().getType().equals("note/mixed")) {
            if (isWebEditor()) {
                if (mZNote.getHasWebContent()) {
                    mWebEditorView.setMixedNoteResourceDownloadListener(mixedNoteResourceDownloadListener);
                    if (mWebEditorView.getNoteEditorView() == null) {
                        return;
                    }
                    if (mTitle != null && mZNote.getTitle() != null)
                        mTitle.setText(mZNote.getTitle());
                    mWebEditorView.setNote(mZNote);
                    mWebEditorView.getNoteEditorView().setResourceDownloadListener(mixedNoteResourceDownloadListener);
                    mWebEditorView.getNoteEditorView().setmNoteEditorListener(this);
                    showWebEditor();
                    mWebEditorView.showEditor(mZNote.getContent());
                } else {
                    ZStructuredContent structuredContentNative = getZNoteDataHelper().getStructuredContentByNoteIdAndType(mZNote, "EDITOR_JSON");
                    if (null != mZNote && null != structuredContentNative) {
                        switchFromNativeToWebEditor(mZNote.getContent(), String.valueOf(structuredContentNative.getStructureObject(mActivity)), mZNote.getStructure());
                    }
                }
            }
        }
    }


    /**
     * Loads the stored note into the editor. Native notes are migrated, with the structure from
     * the EDITOR_JSON row when one exists. Web notes are shown; content over 1024 × 1024
     * characters switches to read-only with an alert, a launch from search highlights the query,
     * and the keyboard stays hidden.
     */
    public void setEditableContent() {
        getZNoteDataHelper().refreshNote(mZNote);
        if (mZNote.getZNoteTypeTemplate().getType().equals("note/mixed")) {
            if (!mZNote.getHasWebContent()) {
                ZStructuredContent structuredContentNative = getZNoteDataHelper().getStructuredContentByNoteIdAndType(mZNote, "EDITOR_JSON");
                if (structuredContentNative == null) {
                    switchFromNativeToWebEditor(mZNote.getContent(), mZNote.getStructureJSON(), mZNote.getStructure());
                } else {
                    switchFromNativeToWebEditor(mZNote.getContent(), String.valueOf(structuredContentNative.getStructureObject(mActivity)), mZNote.getStructure());
                }
            } else {
                if (TextUtils.isEmpty(mZNote.getContent())) {
                    Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "NOTE_CONTENT_EMPTY");
                }
                mWebEditorView.setMixedNoteResourceDownloadListener(mixedNoteResourceDownloadListener);
                mWebEditorView.setNoteEditorListener(this);
                if (mWebEditorView.getNoteEditorView() == null) {
                    return;
                }
                mWebEditorView.getNoteEditorView().setmNoteEditorListener(this);
                mWebEditorView.setNote(mZNote);
                mWebEditorView.getNoteEditorView().setResourceDownloadListener(mixedNoteResourceDownloadListener);
                showWebEditor();
                String editorContents = mZNote.getContent();
                mWebEditorView.showEditor(editorContents);
                if (editorContents != null && editorContents.length() > (1024 * 1024)) {
                    Log.d("Editor", "Content length long switched to read only mode");
                    mWebEditorView.setReadOnlyMode(true);
                    mWebEditorView.setPendingLongContentAlert(true);
                    showReadOnlyAlert();
                    mWebEditorView.initReadOnlyMode();
                }
                if (isFromSearch && !TextUtils.isEmpty(searchString)) {
                    mWebEditorView.setSearchMode(searchString);
                    performSearchInNote(searchString);
                }
                KeyBoardUtil.hideSoftKeyboard(mWebEditorView.getNoteEditorView().getContext(), mWebEditorView.getNoteEditorView());
            }
        }
    }


    /**
     * Saves a snapshot for the file and inserts it pictured by its preview, else its thumbnail,
     * else the snapshot as base64.
     */
    public void setFileResource(ZResource mZResource) {
        Bitmap snapShot = new SnapshotUtil(mActivity).getSnapShotForTextNoteFileAttachment(mZResource, null, null);
        StorageUtils.getInstance().saveImageToPath(snapShot, mZResource.getPreviewPath());
        if (isWebEditor() && mWebEditorView != null && mWebEditorView.getNoteEditorView() != null) {
            String imagePath;
            if (!TextUtils.isEmpty(mZResource.getPreviewPath()) && new File(mZResource.getPreviewPath()).exists()) {
                imagePath = mZResource.getPreviewPath();
            } else if (!TextUtils.isEmpty(mZResource.getThumbPath()) && new File(mZResource.getThumbPath()).exists()) {
                imagePath = mZResource.getThumbPath();
            } else {
                imagePath = EditorHelper.getBase64Bitmap(new SnapshotUtil(mActivity).getSnapShotForTextNoteFileAttachment(mZResource, null, null));
            }
            mWebEditorView.getNoteEditorView().insertFile(mZResource.getName(), mZResource.getFileName(), mZResource.getPath(), imagePath, String.valueOf(mZResource.getMediaDuration()));
        }
    }


    public void setNote(ZNote mZNote) {
        this.mZNote = mZNote;
    }


    @Override
    public void setRedoStatus(boolean enable) {
        enableRedo(enable);
    }


    /**
     * Builds the result for the calling screen: note and group ids, copy flag, score and lock
     * state when anything changed, bookmark conversion, and the refresh, merge and favourite
     * flags. For link cards, the lock, favourite and score actions are recorded in the screen
     * helper, which is returned as well.
     */
    public void setResultNote() {
        Intent intent = new Intent();
        if (mZNote != null) {
            if (mZNote.getIsEncrypted()) {
                intent.putExtra("isEncryptedOrDecrypted", true);
            }
            if (isNoteCopied || mZNote.isShouldGenerateSnapshot() || isVersionUpdated || mLockStatus || getScreenHelper().getNoteActionList().size() > 0) {
                if (mZNote.getZNoteGroup() != null && mZNote.getZNoteGroup().getId() != null) {
                    intent.putExtra("noteGroupId", mZNote.getZNoteGroup().getId());
                }
                intent.putExtra("noteId", mZNote.getId());
                intent.putExtra("noteCopied", isNoteCopied);
                intent.putExtra("score", mScore);
                intent.putExtra("lockStatus", mLockStatus);
            }

            if (isConvertAsBookmark) {
                intent.putExtra("noteId", mZNote.getId());
                intent.putExtra("convertAsBookmark", true);
            }
            if (isRefreshNoteList()) {
                intent.putExtra("isRefreshNoteList", true);
            }
            intent.putExtra("noteMerged", isNoteMerged);
            intent.putExtra("favouriteStatus", mFavouriteStatus);

            if (isLinkCard && mZNote.getId() != null) {
                if (mLockStatus) {
                    getScreenHelper().addNoteAction(mZNote.getId(), 5008);
                }
                if (mFavouriteStatus) {
                    getScreenHelper().addNoteAction(mZNote.getId(), 5009);
                }
                int noteAction = CommonUtils.INSTANCE.getCurrentActionFromScore(mScore);
                getScreenHelper().addNoteAction(mZNote.getId(), noteAction);
            }
            intent.putExtra("screenHelper", getScreenHelper());
        }
        mActivity.setResult(Activity.RESULT_OK, intent);
    }


    @Override
    public void setSearch(boolean search) {
        isSearch = search;
    }


    @Override
    public void setStyleOptionsStatus(int viewNo, boolean status) {
        if (mWebEditorView != null) {
            mWebEditorView.setStyleOptionsStatus(viewNo, status);
        }
    }


    @Override
    public void setUndoStatus(boolean enable) {
        enableUndo(enable);
    }


    @Override
    public void showAssistantOptions() {
        if (mWebEditorView != null) {
            saveEditorChanges(false, false);
            AddNoteFragmentExtensionKt.openOptionsList(this);
        }
    }


    /**
     * Shows at most one at a time; its action reverts the note.
     */
    public void showBackupVersionSnackbar() {
        if (this.backupVersionSnackbar == null || !this.backupVersionSnackbar.isShown()) {
            Snackbar snackbar = Snackbar.make(((AddNoteActivity) mActivity).getSyncCoordinatorView(),
                    R.string.backup_version_found, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.note_editor_version_confirm_notebook, v -> revertNote());
            this.backupVersionSnackbar = snackbar;
            this.backupVersionSnackbar.show();
        }
    }


    @Override
    public void showNoteCommitAlert() {
        // The alert needs a committed note to refer to.
        if (mCommitedNote != null) {
            showCommitUpdateAlert();
        }
    }


    @Override
    public void showZiaAssistantOptions() {
        AddNoteFragmentExtensionKt.openOptionsList(this);
    }


    private ContentManager getContentManager(Context context) {
        if (mContentManager == null) {
            mContentManager = new ContentManager(context);
        }
        return mContentManager;
    }


    /** A snapshot now stands behind the title edit: the bar shows undo/redo with undo offered. */
    private void markUndoOrRedoWebEditorView() {
        // Shows the undo/redo menu and enables undo.
        setActionControlVisible(true);
        enableUndo(true);
    }


    /**
     * Ends the undo cycle begun when the title took focus: a title that differs from the snapshot
     * is recorded as modified, and the next focus takes a new snapshot.
     */
    private void callNoteTitleUndo() {
        if (mUndoAvailable && mZNote != null && mZNote.getId() != null && mTitle != null && mTitle.getText() != null) {
            String snapshotTitle = getContentManager(mActivity).getSnapshotTitle(mZNote.getId());
            if (snapshotTitle != null && !snapshotTitle.equals(mTitle.getText().toString())) {
                isTitleModified = true;
            }
        }
        mUndoAvailable = false;
    }


    /** Sends the drag-end event to the fragment's drag listener, which takes the drop (dim) overlay away. */
    private void sendDimDragListenerEvent() {
        if (dropView != null) {
            multiWindowAbstractDragListener.onDragEnd(mTitle);
        }
    }


    /**
     * Stops and keeps an in-screen recording while the service flag says recording is running.
     */
    public void stopService() {
        if (NoteBookBaseApplication.getInstance().getPreferenceCache().isAudioHeadServiceRunning()) {
            if (audioRecorderView != null) {
                audioRecorderView.stopAndAddAudioAttachment(null);
            }
        }
    }


    @Override
    public void updateTagSuggestions(@NotNull String text) {
        mActivity.runOnUiThread(() -> mTitle.updateTagMatch(text));
    }


    @Override
    public void setStyleOptionsStatus(int index, String value) {
        if (mWebEditorView != null) {
            mWebEditorView.setStyleOptionsStatus(index, value);
        }
    }


    @Override
    public void onAtMentionTap(@NonNull String text, int popupWidth, int endX) {
        // Sized for 2 rows, with endX passed as the cursor y.
        int popupHeight = getAtMentionPopupVerticalOffset(endX, 2);
        PopupParams popupParams = new PopupParams(mWebEditorView.getNoteEditor());
        popupParams.setHorizontalOffset(popupWidth);
        popupParams.setVerticalOffset(popupHeight);
        showShareOption(text, popupParams);
    }


    /**
     * This variant returns to read mode with the given note: the editor becomes read-only, the
     * menu and reminder show, any pending conflict alert appears, the progress dialog closes and
     * the content reloads.
     */
    @Override
    public void onWriteLockAcquired(ZNote note) {
        super.onWriteLockAcquired(note);
        mWebEditorView.setNoteCommitAvailable(false);
        isReadMode = true;
        if (mWebEditorView != null) {
            mWebEditorView.setReadMode(true);
            setEditorMode(true);
            mWebEditorView.hideEditModeControls();
        }
        setActionControlVisible(false);
        showReminderView();
        mZNote = note;
        if (mZNote != null && mZNote.getConflicted() && isNeedToShowConflictAlert()) {
            showDataConflictAlert();
        }
        hideProgressDialog();
        setDownloadedContent();
    }


    public void copyAsMarkdown() {}


    @Override
    public void launchNotebookIA(int type, @NonNull String text) {}


    @Override
    public void onAlphaChange(int alpha) {}


    @Override
    public void onColorPickerDestroy(boolean isColorChanged, boolean isDismissed) {}


    @Override
    public void onShowNotebookIATags() {}


    @Override
    public void showRating() {}
}
