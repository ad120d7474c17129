package com.zoho.notebook.fragments;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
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

public class AddNoteFragment extends BaseCardFragmentKotlin implements View.OnClickListener, NoteEditorListener,
        ColorChangeListener, RatingListener {

    int actionType;

    /**
     * Upper bound, in pixels, on the full content height used when a note is exported as an image.
     */
    private static final int EXPORT_AS_IMAGE_MAX_FULL_HEIGHT = 50000;

    /**
     * Takes the larger of the body and document element scroll heights, because either one can
     * report the true content height depending on the page layout.
     */
    private static final String EXPORT_SCROLL_HEIGHT_JS = "javascript:(function(){ return Math.max(document.body.scrollHeight, document.documentElement.scrollHeight); })();";

    ZNote mCommitedNote;

    protected boolean isBeyondBounds;

    /**
     * Starts false, so the first broadcast received is not treated as a repeat.
     */
    boolean isAlreadyReceivedBroadcast = false;

    private boolean isSketchUpdated = false;

    private boolean isSearch = false;

    private boolean isTitleModified = false;

    private EditorHelper mEditorHelper;

    private boolean isEditLinkCard = false;

    private Intent audioHeadBroadcastIntent;

    ZNote mLinkedNote;

    protected Intent mImageNoteData;

    protected boolean isSyncInProgress = false;

    /**
     * Starts true, so a commit is attempted by default.
     */
    private boolean isTryCommit = true;

    private boolean isNeedToSendSyncCommand = false;

    Snackbar backupVersionSnackbar;

    /**
     * A boxed Boolean that starts false, so unboxing it never throws until something assigns null.
     */
    protected Boolean colorChooser = false;

    private BroadcastReceiver connectionReceiver;

    private String mFinalEditorContents;

    VersionNote mVersionNote;

    private View actionColorView;

    private AddLinkDialog addLinkDialog;

    protected String atMentionPattern;

    protected ArrayList<APIUserContacts> atMentionSuggestions;

    private AudioHeadServiceCommunicator audioHeadServiceCommunicator;

    private AudioResourcePlayerHelper audioPlayerHelper;

    private AudioRecorderView audioRecorderView;

    private Timer autoSaveTimer;

    protected View clearBtn;

    protected CollaboratorsPopupAdapter collaboratorsPopupAdapter;

    protected PopupWindow colorPopup;

    private View container;

    protected WindowLayoutInfo currentLayoutInfo;

    protected FrameLayout dropView;

    protected FrameLayout flexLayout;

    protected boolean isColorChanged;

    private boolean isTagDeepLink;

    private boolean isVersionUpdated;

    protected CollaboratorsListBinding mCollaboratorsBinding;

    protected int mColor;

    private LinearLayout mColorPickerContainer;

    protected int mColorPickerMode;

    protected CustomTextView mColorPickerTitle;

    private WebNoteEditor.EditorWebViewInterface mEditorWebViewInterface;

    protected boolean mIsRecent;

    private Handler mSaveHandler;

    private CustomEditText mSearchText;

    private AlertDialog mUpdateAlert;

    protected WebNoteEditor mWebEditorView;

    Snackbar performanceSnackbar;

    private CustomTextView pipTitleView;

    private AudioFrameLayout recorderFrameLayout;

    protected ConstraintLayout rootView;

    protected AlertDialog simplifiedContentsAlert;

    protected AlertDialog simplifiedContentsDeleteAlert;

    protected CascadePopupWindow simplifyOptionsPopup;

    private Snackbar snackBarSync;

    private ArrayList<ZTagSuggestion> tagSuggestions;

    private ListPopupWindow tagsPopup;

    private TagsPopupAdapter tagsPopupAdapter;

    private Toolbar toolBar;

    /**
     * Starts at 1; the value is only compared, never computed here.
     */
    protected int currentOrientation = 1;

    /**
     * Starts empty rather than null, so reads need no null check before a selection is made.
     */
    private String selectedText = "";

    protected boolean isFontColorChanged = false;

    protected boolean isHighlightColorChanged = false;

    private boolean activityFinish = false;

    private boolean noteHasChangedDuringEdit = false;

    private boolean useService = true;

    private boolean sendPingCommand = false;

    boolean isAudioRecordPending = false;

    private boolean isStatusBarTransparent = false;

    boolean isReadOnlyMode = false;

    protected int tagPopupY = 0;

    private boolean isAutoSaveNeeded = false;

    private boolean isV2Editor = false;

    private boolean isExternalResourceDownloaded = false;

    private boolean isPredictNotebook = false;

    boolean isInsertLinkCard = false;

    protected int editorAnchorTop = 0;

    protected int editorAnchorBottom = 0;

    /**
     * Created eagerly so callers can put values into it without a null check.
     */
    private Bundle extras = new Bundle();

    private boolean mIsTagAssociationLimitExceeded = false;

    private boolean mIsTagCreationLimitExceeded = false;

    /**
     * The structured-content and encode-image callbacks are deliberately empty; only the three
     * download callbacks send sync commands.
     */
    private MixedNoteResourceDownloadListener mixedNoteResourceDownloadListener = new MixedNoteResourceDownloadListener() {
        @Override
        public void onStructuredContentDownload(long ztableId) {
        }

        @Override
        public void onResourceDownload(long resourceId) {
            // The sync type is looked up per resource rather than fixed, so different resource
            // kinds can take different download paths.
            sendSyncCommand(getFunctionalHelper().getResourceDownloadSyncType(resourceId), resourceId, false);
        }

        @Override
        public void onTempResourceDownload(String resource, String resourceType) {
            // With no current note there is no id to build a payload from, so the temporary
            // download request is dropped silently.
            if (mZNote != null) {
                    String payload;
                if (mZNote.getZNotebook() != null) {
                    payload = mZNote.getZNotebook().getRemoteId() + "|"
                            + mZNote.getRemoteId() + "|" + resource;
                    } else {
                    payload = mZNote.getRemoteId() + "|" + resource;
                }
                // The payload is pipe-separated: notebook remote id, note remote id, then the
                // resource, or only the note remote id and the resource when the note has no
                // notebook. For example, notebook "nb1", note "n7" and resource "r.png" give
                // "nb1|n7|r.png".
                sendSyncCommand(404, payload, false);
            }
        }

        @Override
        public void onBrowserImageResourceDownload(long resourceId) {
            // Browser image downloads always use sync type 801 and pass the resource id straight
            // through.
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
            // The overlay is hidden on every drag end, whether or not anything was dropped.
            dropView.setVisibility(View.GONE);
        }

        @Override
        public void onDragFile(@Nullable View view, @Nullable List<? extends Uri> uris) {
            if (uris != null) {
                ArrayList<String> imagePaths = new ArrayList<>();
                for (int i = 0; i < uris.size(); i++) {
                    Uri uri = uris.get(i);
                    if (uri != null) {
                        String mimeType = KtExtensions.INSTANCE.getMimeType(uri, mActivity);
                        if (FileCardUtils.isImageMime(mimeType)) {
                            // Only URIs whose MIME type is an image are kept; other dropped files
                            // are skipped without notice.
                            imagePaths.add(NBUtil.getFilePathFromUri(uri, mimeType, false));
                        }
                    }
                }
                // Nothing happens when no image survives the filter, so a drop of only non-image
                // files adds nothing.
                if (imagePaths.size() > 0) {
                    // When the upload-size preference is on, the photo size screen is opened
                    // instead of adding the images right away. The collected paths are not passed
                    // to it here.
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
            // The base listener runs first, then the link goes to the fragment's drag handler
            // together with the target view.
            super.onDragLink(view, link);
            AddNoteFragment._$$Nest$mhandleDragEvent(AddNoteFragment.this, link, view);
        }

        @Override
        public void onDragStart(@Nullable View view) {
            // The drop overlay only becomes visible once a drag starts and stays visible until
            // onDragEnd.
            dropView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDragText(View view, String text) {
            // Dropped text takes the same route as a dropped link, so both end up in the same drag
            // handler.
            super.onDragText(view, text);
            AddNoteFragment._$$Nest$mhandleDragEvent(AddNoteFragment.this, text, view);
        }
    };

    private boolean isAutoSaveUpdateAvailable = false;

    private boolean isCreateAnalyticsAdded = false;

    private boolean isQuickNote = false;

    /**
     * -1 means no widget type has been set.
     */
    private int mWidgetType = -1;

    private boolean isFromSearch = false;

    /**
     * Starts empty rather than null, like the selected text.
     */
    private String searchString = "";

    /**
     * Set before any commit is made; isFirstCommit and mCommitCount track commits over the
     * fragment's lifetime.
     */
    boolean isFirstCommit = true;

    int mCommitCount = 0;

    /**
     * The listener, the lock-session receiver and the cloud adapter are created with the fragment
     * and hold a reference to it.
     */
    MenuFunctionalListener mMenuFunctionalListener = new AddNoteFragment$3(this);

    private BroadcastReceiver mLockSessionBroadCast = new AddNoteFragment$4(this);

    private boolean haveToCommit = false;

    private CloudAdapter cloudAdapter = new AddNoteFragment$5(this);

    /**
     * The static dispatch methods below each forward to one instance callback of the given
     * fragment, with the arguments passed on unchanged.
     */
    public static void dispatchLinkMoreOptions(AddNoteFragment fragment, String str, String str2) {
        fragment._lambda$onLinkMoreOptions$56(str, str2);
    }

    public static void dispatchShowUpdateAlertPositive(AddNoteFragment fragment, DialogInterface dialogInterface, int i) {
        fragment._lambda$showUpdateAlert$0(dialogInterface, i);
    }

    public static void dispatchWebAudioPlayDialog(AddNoteFragment fragment, ZResource zResource, DialogInterface dialogInterface, int i) {
        fragment._lambda$onWebAudioPlay$5(zResource, dialogInterface, i);
    }

    public static void dispatchHandleFileAttachment(AddNoteFragment fragment) {
        fragment.handleFileAttachment();
    }

    public static void dispatchCopyLink(AddNoteFragment fragment) {
        fragment._lambda$copyLink$58();
    }

    public static void dispatchShowLinkNotePopup(AddNoteFragment fragment, AddLinkDialog.LinkDialogParams linkDialogParams) {
        fragment._lambda$showLinkNotePopup$44(linkDialogParams);
    }

    public static void dispatchRenderPhase2(AddNoteFragment fragment) {
        fragment._lambda$renderPhase2$18();
    }

    public static void dispatchShowUpdateAppSnackbar(AddNoteFragment fragment, View view) {
        fragment._lambda$showUpdateAppSnackbar$47(view);
    }

    public static void dispatchSetTitleFocus(AddNoteFragment fragment, View view, boolean z) {
        fragment._lambda$setTitle$21(view, z);
    }

    public static void dispatchSetActionBar(AddNoteFragment fragment, View view) {
        fragment._lambda$setActionBar$23(view);
    }

    /**
     * Returns the target's result so the editor action can be reported as handled or not.
     */
    public static boolean dispatchSetTitleEditor(AddNoteFragment fragment, TextView textView, int i, KeyEvent keyEvent) {
        return fragment._lambda$setTitle$20(textView, i, keyEvent);
    }

    public static void dispatchShowCommitUpdateAlert(AddNoteFragment fragment, DialogInterface dialogInterface, int i) {
        fragment._lambda$showCommitUpdateAlert$2(dialogInterface, i);
    }

    public static void dispatchHideAudioRecorderView(AddNoteFragment fragment) {
        fragment._lambda$hideAudioRecorderView$45();
    }

    public static void dispatchShowUpdateAlertNeutral(AddNoteFragment fragment, DialogInterface dialogInterface, int i) {
        fragment._lambda$showUpdateAlert$1(dialogInterface, i);
    }

    public static void dispatchEditTable(AddNoteFragment fragment, int i, int i2) {
        fragment._lambda$onEditTable$12(i, i2);
    }

    public static void dispatchColorPickerShow(AddNoteFragment fragment) {
        fragment._lambda$onColorPickerShow$16();
    }

    public static void dispatchAudioRecord(AddNoteFragment fragment) {
        fragment.handleAudioRecord();
    }

    public static void dispatchLinkClick(AddNoteFragment fragment, String str) {
        fragment._lambda$onLinkClick$57(str);
    }

    /**
     * This one and the other two below that take no fragment call static callbacks, so no instance
     * is needed.
     */
    public static void dispatchShowReadOnlyAlert(int i, DialogInterface dialogInterface) {
        _lambda$showReadOnlyAlert$19(dialogInterface, i);
    }

    public static void dispatchInitializeTagSuggestionsPopup(int i, AddNoteFragment fragment, String str) {
        fragment._lambda$initializeTagSuggestionsPopup$51(str, i);
    }

    public static void dispatchOpenNotebookIA(AddNoteFragment fragment, int i, String str, String str2) {
        fragment._lambda$openNotebookIA$34(i, str, str2);
    }

    public static void dispatchPerformExportAsImage26(AddNoteFragment fragment, ImageConversionListener imageConversionListener, String str, String str2) {
        fragment._lambda$performExportAsImage$26(imageConversionListener, str, str2);
    }

    public static void dispatchFetchSimplifiedContents14(AddNoteFragment fragment, String str, DialogInterface dialogInterface, int i) {
        fragment._lambda$performFetchSimplifiedContents$14(str, dialogInterface, i);
    }

    public static void dispatchDismissAtMentions(AddNoteFragment fragment) {
        fragment._lambda$dismissAtMentions$54();
    }

    public static void dispatchAudioRecordResult(AddNoteFragment fragment, boolean z) {
        fragment._lambda$onAudioRecord$10(z);
    }

    public static void dispatchBackupVersionSnackbar(AddNoteFragment fragment, View view) {
        fragment._lambda$showBackupVersionSnackbar$8(view);
    }

    public static void dispatchSaveToWriter(AddNoteFragment fragment) {
        fragment._lambda$saveToWriter$35();
    }

    public static void dispatchVersionWebAudioPlay(AddNoteFragment fragment, ZResource zResource) {
        fragment._lambda$onVersionWebAudioPlay$41(zResource);
    }

    public static void dispatchAddImageFromGallery(AddNoteFragment fragment) {
        fragment._lambda$onAddImageFromGallery$55();
    }

    public static void dispatchImageResourceListener40(AddNoteFragment fragment, ZResource[] zResourceArr, Bitmap[] bitmapArr) {
        fragment._lambda$getOnSavedEditorImageResourceListener$40(zResourceArr, bitmapArr);
    }

    public static void dispatchPerformExportAsImage27(AddNoteFragment fragment, ImageConversionListener imageConversionListener) {
        fragment._lambda$performExportAsImage$27(imageConversionListener);
    }

    public static void dispatchHandleAudioHeadResponse(AddNoteFragment fragment, Bundle bundle) {
        fragment._lambda$handleAudioHeadResponseForTextNote$49(bundle);
    }

    /**
     * Forwards every argument of the export step in its original order, so the parameter order
     * here must match the target exactly.
     */
    public static void dispatchPerformExportAsImage29(AddNoteFragment fragment, View view, Drawable drawable, View view2, int i, Drawable drawable2, Menu menu, ArrayList arrayList, int i2, int i3, ImageConversionListener imageConversionListener, int[] iArr, String str) {
        fragment._lambda$performExportAsImage$29(view, drawable, view2, i, drawable2, menu, arrayList, i2, i3, imageConversionListener, iArr, str);
    }

    public static void dispatchApplyColorToViews(AddNoteFragment fragment, int i) {
        fragment._lambda$applyColorToViews$24(i);
    }

    /**
     * Returns whatever the picture-in-picture callback returns, without changing it.
     */
    public static Object dispatchPictureInPictureModeChanged(AddNoteFragment fragment) {
        return fragment._lambda$onPictureInPictureModeChanged$59();
    }

    public static void dispatchSetTitleClick(AddNoteFragment fragment, View view) {
        fragment._lambda$setTitle$22(view);
    }

    public static void dispatchColorChooserHide(AddNoteFragment fragment) {
        fragment._lambda$onColorChooserHide$7();
    }

    public static void dispatchUpdateTagSuggestions(AddNoteFragment fragment, String str) {
        fragment._lambda$updateTagSuggestions$52(str);
    }

    public static void dispatchFetchSimplifiedContents15(AddNoteFragment fragment, String str) {
        fragment._lambda$performFetchSimplifiedContents$15(str);
    }

    /**
     * Forwards the int array, the view and the callback object unchanged to the static export
     * step.
     */
    public static void dispatchPerformExportAsImage32(int[] iArr, View view, AddNoteFragment$$ExternalSyntheticLambda62 addNoteFragment$$ExternalSyntheticLambda62) {
        _lambda$performExportAsImage$32(iArr, view, addNoteFragment$$ExternalSyntheticLambda62);
    }

    public static void dispatchPerformSearchInNote(AddNoteFragment fragment) {
        fragment._lambda$performSearchInNote$3();
    }

    public static void dispatchImageCapture(AddNoteFragment fragment) {
        fragment._lambda$onImageCapture$9();
    }

    public static void dispatchAddLink(AddNoteFragment fragment, boolean z, String str) {
        fragment._lambda$onAddLink$6(z, str);
    }

    public static void dispatchFetchSimplifiedContents13(int i, DialogInterface dialogInterface) {
        _lambda$performFetchSimplifiedContents$13(dialogInterface, i);
    }

    public static void dispatchOpenLinkedCard(AddNoteFragment fragment) {
        fragment._lambda$onOpenLinkedCard$48();
    }

    public static void dispatchHandleSuccessResult(AddNoteFragment fragment) {
        fragment._lambda$onHandleSuccessResult$33();
    }

    public static void dispatchInitializeTagSuggestionsPopup50(AddNoteFragment fragment) {
        fragment._lambda$initializeTagSuggestionsPopup$50();
    }

    public static void dispatchGetViewReferences() {
        _lambda$getViewReferences$17();
    }

    public static void dispatchFileResourceListener(AddNoteFragment fragment) {
        fragment._lambda$getOnSavedEditorFileResourceListener$37();
    }

    public static void dispatchImageResourceListener39(AddNoteFragment fragment) {
        fragment._lambda$getOnSavedEditorImageResourceListener$39();
    }

    public static void dispatchWebAudioPlay4(AddNoteFragment fragment, ZResource zResource) {
        fragment._lambda$onWebAudioPlay$4(zResource);
    }

    public static void dispatchCallActivityFinish(AddNoteFragment fragment, boolean z) {
        fragment._lambda$callActivityFinish$42(z);
    }

    public static void dispatchPerformExportAsImage28(AddNoteFragment fragment, String str, Bitmap bitmap, ImageConversionListener imageConversionListener, String str2) {
        fragment._lambda$performExportAsImage$28(str, bitmap, imageConversionListener, str2);
    }
}
