/*
 * Shows one file attachment of a note full screen and keeps it in step with sync. The shown
 * resource is the one named by resourceName, or the note's first resource when no name was passed.
 * setFileDetails picks a viewer from the MIME type and the local file: an image, an animated GIF,
 * an inline PDF in a WebView, an AMR audio player with a waveform, or a generic icon with name and
 * size. When the file is not on disk, the code sends sync commands, and the CloudAdapter callbacks
 * and processDownloadedResource feed progress and the finished file back into the same views. The
 * action-bar title is edited in place and saved through saveNote, and menu actions arrive through
 * mMenuFunctionalListener. onBackPressed turns the flags collected along the way into the activity
 * result. onViewCreated must run setActionBar before initViews, because setFileDetails, reached
 * from initViews, writes into mTitle.
 */
package com.zoho.notebook.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.snackbar.Snackbar;
import com.obvotec.util.temp.APIUtil;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.activities.FileCardActivity;
import com.zoho.notebook.audio.AudioBitmapIntentService;
import com.zoho.notebook.feedback.ZFeedbackActivity;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.imagecard.GifImageView;
import com.zoho.notebook.interfaces.MenuFunctionalListener;
import com.zoho.notebook.interfaces.MultiWindowAbstractDragListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.ResourceDetail;
import com.zoho.notebook.nb_core.models.TempNote;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.DynamicModuleConstants;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_core.utils.NetworkUtil;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.nb_data.zusermodel.APIVersion;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import java.util.List;
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl;
import com.zoho.notebook.paid_framework.PaidFrameworkUtils;
import com.zoho.notebook.pdfpreview.PdfPreviewListener;
import com.zoho.notebook.pdfpreview.PdfPreviewWebHelper;
import com.zoho.notebook.pip.PipConstants;
import com.zoho.notebook.pip.PipExtensionKt;
import com.zoho.notebook.utils.DragAndDropExtensionKt;
import com.zoho.notebook.utils.ActivityResultRepositoryKt;
import com.zoho.notebook.ia.AssistantOptionsActivity;
import com.zoho.notebook.editor.WebNoteEditorOutline;
import com.zoho.notebook.utils.PaidUtils;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.utils.filecard.FileCardSupportUtils;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import com.zoho.notebook.views.ExportNoteView;
import com.zoho.notebook.widgets.AudioPlayerWaveView;
import com.zoho.notebook.widgets.CustomAlert;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;
import com.zoho.notebook.widgets.ProgressDialog;
import com.zoho.notebook.widgets.bottomsheets.askzia.ZiaAnnouncementBottomSheet;
import com.zoho.notebook_api_kit.response.NetworkResponse;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

import uk.co.senab.photoview.PhotoView;

/**
 * The fragment is itself the click listener, the waveform seek listener and the MediaPlayer
 * completion and error listener, so one instance receives all of these callbacks and shares its
 * fields between them.
 */
public class FileCardFragment extends BaseCardFragmentKotlin implements View.OnClickListener, AudioPlayerWaveView.AudioWaveListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {


    /**
     * Set to true by mTitleTextWatcher once the title text is non-empty and differs from the
     * note's saved title.
     */
    private boolean isUpdate = false;

    ImageView mFileTypeIconView;

    /**
     * Watches the action-bar title field, which setActionBar attaches. Only onTextChanged does any
     * work.
     */
    TextWatcher mTitleTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Empty text is ignored, so clearing the field does not count as a change. Example:
            // saved title "Report", typed "Report2", so the flag is set; deleting every character
            // leaves it untouched. Setting the saved title back in setActionBar also leaves it
            // untouched, because the text then equals the stored title.
            if(mZNote != null && mTitle != null && !TextUtils.isEmpty(mTitle.getText().toString()) && !mTitle.getText().toString().equals(mZNote.getTitle())){
                isUpdate = true;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * The indefinite "sync update" snackbar from showSnackBar. It is kept apart from
     * mConvertSnackbar so each of the two can check whether the other is showing.
     */
    private Snackbar mSnackbar;

    //Pdf
    private WebView mPdfView;
    /**
     * Shows "page of total" for the PDF preview. It stays hidden until the PDF callback reports a
     * visible page.
     */
    private CustomTextView mPageNumber;

    //AUDIO
    private LinearLayout audioPlayerLinearLayout;
    private RelativeLayout audioPlayerContainer;
    private AudioPlayerWaveView mAudioView;
    private CustomTextView mDurationTxt, totalDurationTxt;
    private ImageView mAudioPlayButton;

    /**
     * Waveform image read from the resource's thumb path. It stays null while
     * AudioBitmapIntentService has not produced a file yet, and the wave view is given that null
     * as is.
     */
    Bitmap audioWaveBitmap = null;
    /**
     * True only after setAudioPath has prepared the player without an exception.
     * isMediaPlayerPlaying and playOrPause both require it.
     */
    private boolean mediaPlayerReady = false;
    /**
     * Playing state kept by this fragment instead of asking MediaPlayer. playAudio and
     * togglePlayback set it; pauseAudio, stopAudio and reset clear it.
     */
    private boolean isPlaying = false;
    /**
     * Handler on the looper of the thread that builds the fragment. It drives mUpdateTimeTask, and
     * reset and onDestroy remove the task from it.
     */
    private Handler mHandler = new Handler();
    /**
     * One player for the whole fragment lifetime. setAudioPath resets and re-prepares it, and
     * onDestroy releases it.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    //PHOTO_VIEW
    private PhotoView mPhotoView;

    //GIF_VIEW
    private GifImageView mGifView;

    /**
     * Set when saveTitle reports a change from any of the three title listeners. It makes saveNote
     * add the update score and makes onBackPressed return an update result.
     */
    private boolean isTitleModified = false;

    //FILE VIEW --- NAME & SIZE & ICON
    CustomTextView mTapToView;
    private CustomTextView mFileNameView;
    private CustomTextView mFileSizeView;
    private View mContainer;
    private Toolbar toolBar;
    private CustomTextView pipTitleView;
    /**
     * Page count of the loaded PDF. It stays 0 until a PdfPreviewListener callback reports one,
     * and showPageNumberOneBased shows nothing while it is 0.
     */
    private int mPdfTotalPages;


    /**
     * Comes from the "resourceName" argument (default ""). When it is non-empty, every lookup in
     * this fragment finds the resource by this name within the note instead of taking index 0. The
     * cloud adapter's replaceResource updates it to the new file name.
     */
    public String resourceName;
    /**
     * Content of a version being previewed. While it is non-null, openFileCardInOtherApps and
     * openFile work on its ResourceDetail instead of the note's resources.
     * onVersionsSelectedAction and a back press during version view set it back to null.
     */
    TempNote tempNote;
    /**
     * Set after a version revert. onBackPressed then reports an update and asks for a snapshot
     * refresh.
     */
    private boolean isVersionUpdated;
    /**
     * Shown by initViews while an online note with no resources fetches its details. Cancelling it
     * finishes the activity, and onBackPressed cancels it before doing anything else.
     */
    ProgressDialog mNoteDetailsProgressDialog;

    /**
     * Screen name and tag are fields of the base fragment, so they are set before any lifecycle
     * callback can read them.
     */
    public FileCardFragment() {
        mScreenName = "FILE_NOTE";
        mTag = "NOTE_FILE";
    }

    /**
     * Binds the views and decides the first screen state. A note with resources is drawn at once,
     * and a download is requested when possible. A note without resources either closes the screen
     * or waits for its details. The method also wires the media player and the picture-in-picture
     * receiver. It ends in setFileDetails, which writes mTitle, so setActionBar must have run
     * first.
     */
    private void initViews(View view) {

        pipTitleView = view.findViewById(R.id.pip_title);
        audioPlayerLinearLayout = view.findViewById(R.id.audio_linear_layout);
        mAudioView = view.findViewById(R.id.editor_audio_player_wave_view);
        audioPlayerContainer = view.findViewById(R.id.wave_container);
        mDurationTxt = view.findViewById(R.id.audio_duration);
        totalDurationTxt = view.findViewById(R.id.audio_total_duration);
        mAudioPlayButton = view.findViewById(R.id.audio_player_button);
        mPhotoView = view.findViewById(R.id.image_file);
        mGifView = view.findViewById(R.id.gif_view);
        mPdfView = view.findViewById(R.id.pdfView);
        mPageNumber = view.findViewById(R.id.pageNumber);
        mTapToView = view.findViewById(R.id.tap_to_view);
        mFileNameView = view.findViewById(R.id.file_name);
        mFileSizeView = view.findViewById(R.id.file_size);
        mFileTypeIconView = view.findViewById(R.id.file_type_icon);
        mResourceDownloadProgressBar = view.findViewById(R.id.progressBar);
        mRootView = view.findViewById(R.id.note_root_container);

        // All five of these views route to onClick, where each one opens the file in another app.
        mRootView.setOnClickListener(this);
        mTapToView.setOnClickListener(this);
        mFileNameView.setOnClickListener(this);
        mFileSizeView.setOnClickListener(this);
        // The icon is looked up a second time through getView(). This works here because
        // onViewCreated runs after onCreateView has returned the fragment's root view.
        getView().findViewById(R.id.file_type_icon).setOnClickListener(this);

        // With resources: when online, not onboarding, and neither the note nor its parent is
        // shared with this user, sync command 405 is sent for the chosen resource. Without
        // resources: an onboarding note closes, an online note waits behind a dialog, and an
        // offline note shows a toast and closes.
        if (mZNote != null) {
            if (mZNote.getResources() != null && mZNote.getResources().size() > 0) {
                if (isOnline() && !mZNote.isOnboarding() && !new PrivateShareDataHelper(getZNoteDataHelper()).isNoteOrParentSharedWithMe(mZNote.getId())) {
                    if (resourceName != null && !resourceName.isEmpty()) {
                        // A name that matches no resource returns null here, and then no command
                        // is sent.
                        ZResource zResource = getZNoteDataHelper().getResourceForName(resourceName, mZNote.getId());
                        if (zResource != null) {
                            sendSyncCommand(405, zResource.getId());
                        }
                    } else {
                        sendSyncCommand(405, mZNote.getResources().get(0).getId());
                    }
                }
                // Runs whether or not a command was sent, so a local copy still shows when offline
                // or shared.
                setFileDetails();
            } else {
                if(mZNote.isOnboarding()){
                    Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "CLOSE");
                    mActivity.finish();
                } else if(isOnline()) {
                    // Cancelling the dialog, by the user or by onBackPressed, sets RESULT_CANCELED
                    // and closes the screen, because the note cannot be shown without its
                    // resources.
                    mNoteDetailsProgressDialog = new ProgressDialog(mActivity, R.style.AppProgressDialogTheme);
                    mNoteDetailsProgressDialog.setOnCancelListener(loader -> {
                        mActivity.setResult(Activity.RESULT_CANCELED, new Intent());
                        Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "CLOSE");
                        mActivity.finish();
                    });
                    mNoteDetailsProgressDialog.show();

                    // Command 309 for the note is posted 500 ms later on a new Handler, so the
                    // dialog is already showing when it is sent.
                    new Handler().postDelayed(() -> {
                        sendSyncCommand(309, mZNote.getId(), false);
                    }, 500);

                } else {
                    Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "CLOSE");
                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    mActivity.finish();
                }
            }
        }

        // The fragment itself receives error and completion events. onError returns false, so
        // errors also end in onCompletion and reset.
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);

        // The receiver for picture-in-picture controls is registered only from API 26 on.
        // onDestroyView unregisters it under the same check. From API 33 the not-exported flag
        // limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireActivity().registerReceiver(pipReceiver, new IntentFilter("pip_control"),
                        Context.RECEIVER_NOT_EXPORTED);
            } else {
                requireActivity().registerReceiver(pipReceiver, new IntentFilter("pip_control"));
            }
        }

    }

    /**
     * hideAllViews runs first, so only the GIF view is left visible.
     */
    private void showGifView() {
        hideAllViews();
        if (null != mGifView)
            mGifView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets up the audio waveform. A thumb file that exists on disk is loaded as the bitmap.
     * Otherwise, the first time only, the resource is flagged and AudioBitmapIntentService is
     * started for the note, and the wave view gets a null bitmap for now. The chart is then
     * prepared against the view width and totalMillisecs.
     */
    public void createWave(ZResource zResource) {
        if (zResource.getThumbPath() != null && new File(zResource.getThumbPath()).exists()) {
            audioWaveBitmap = StorageUtils.getInstance().getImageFromPath(zResource.getThumbPath());
        } else if (!zResource.getDeservedFeaturePoked()) {
            // The flag is saved before the service starts, so later openings of the same resource
            // do not start the service again while the thumb is still missing.
            zResource.setDeservedFeaturePoked(true);
            getZNoteDataHelper().saveResource(zResource);
            try {
                final Intent intent = new Intent("android.intent.action.SYNC", null, getContext(), AudioBitmapIntentService.class);
                intent.putExtra("note_id", mZNote.getId());
                intent.putExtra("audio_note", true);
                mActivity.startService(intent);
            } catch (final Exception e) {
                Log.logException(e);
            }
        }
        mAudioView.setWaveBitmap(audioWaveBitmap);
        if (width == 0) {
            // When the width is still unknown, the chart waits for a layout pass. Example: left 16
            // and right 1064 store a width of 1048 px, and the chart is prepared at that width.
            mAudioView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                width = right - left;
                mAudioView.prepareChart(width, totalMillisecs);
            });
        } else {
            // The known-width path clears the finished flag before preparing again, so the view
            // redraws for the new duration.
            mAudioView.setIsPrepareFinished(false);
            mAudioView.prepareChart(width, totalMillisecs);
        }

    }

    private void hidePageNumber() {
        mPageNumber.setVisibility(View.GONE);
    }

    /**
     * Takes either a ZResource or a version ResourceDetail; any other object gives false. It is
     * true only when the MIME type is PDF, the path is non-empty, the file exists on disk and
     * FileCardUtils reports it as not password protected. A file that fails any check falls
     * through to the generic file view.
     */
    private boolean isValidPdfFile(Object file) {
        String mimeType = null;
        String filePath = null;

        if (file instanceof ZResource) {
            ZResource resource = (ZResource) file;
            mimeType = resource.getMimeType();
            filePath = resource.getPath();
        } else if (file instanceof ResourceDetail) {
            ResourceDetail resourceDetail = (ResourceDetail) file;
            mimeType = resourceDetail.getMimeType();
            filePath = resourceDetail.getPath();
        } else {
            return false;
        }

        return !TextUtils.isEmpty(mimeType) && ZResource.isPdf(mimeType)
                && !TextUtils.isEmpty(filePath)
                && new File(filePath).exists()
                &&  !FileCardUtils.isPasswordProtectedFile(filePath);
    }

    private void showPdfView() {
        hideAllViews();
        if (null != mPdfView)
            mPdfView.setVisibility(View.VISIBLE);
    }

    /**
     * Loads a PDF into the WebView through PdfPreviewWebHelper. The page count is set to zero and
     * the label hidden first, so a count from an earlier document is never shown for a new one.
     * The callbacks update the count and the label, a load error is only logged, and the dark-mode
     * flag selects the preview's theme.
     */
    private void initializePdfFile(String filePath) {
        if (mPdfView == null) {
            return;
        }
        mPdfTotalPages = 0;
        hidePageNumber();
        try {
            PdfPreviewWebHelper.loadPdfInWebView(mPdfView, new File(filePath), new PdfPreviewListener() {
                @Override
                public void onDocumentLoaded(int pages) {
                    mPdfTotalPages = pages;
                }

                @Override
                public void onLoadError(String message) {
                    Log.logException(new IllegalStateException("pdf_preview:" + message));
                }

                @Override
                public void onVisiblePage(int visiblePage, int totalPages) {
                    mPdfTotalPages = totalPages;
                    showPageNumberOneBased(visiblePage);
                }
            }, ThemeUtils.isDarkMode());
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * The page is 1-based. With 12 pages and visiblePage 3 the label reads "3 of 12". A page below
     * 1, or a total that is still 0, leaves the label as it was.
     */
    private void showPageNumberOneBased(int page) {
        if (mPdfTotalPages > 0 && page >= 1) {
            if (mPageNumber.getVisibility() == View.GONE) {
                mPageNumber.setVisibility(View.VISIBLE);
            }
            mPageNumber.setText(String.format("%d of %d", page, mPdfTotalPages));
        }
    }


    /**
     * Indefinite snackbar offering to turn a text file into a text note. showSnackBar and
     * showConvertToTextCardSnackbar keep it and mSnackbar from stacking.
     */
    private Snackbar mConvertSnackbar;

    /**
     * Reads the arguments: note id (-1 when absent), resourceName and isLinkCard. It loads the
     * note and inflates the layout. Setting up the views is left to onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        long id = getArguments().getLong("id", -1);
        resourceName = getArguments().getString("resourceName", "");
        isLinkCard = getArguments().getBoolean("isLinkCard", false);
        mContainer = inflater.inflate(R.layout.file_card_fragment, container, false);

        // The note, guest version and secure settings are set up only when an id was passed;
        // otherwise mZNote keeps whatever value it has.
        if (id != -1) {
            mZNote = getZNoteDataHelper().getNoteForId(id);
            createGuestVersionForExistingNote();
            applySecureSettings();
        }
        // Registers the "note/file" type and this fragment's menu listener with the base fragment.
        setFields("note/file", mMenuFunctionalListener);

        if (container != null) {
            final View audioNoteView = container.findViewById(R.id.audio_note_container);
            if (audioNoteView != null) {
                // Runs once after the first global layout of the host's audio container, then
                // removes itself, and fills the audio views from the note.
                audioNoteView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        audioNoteView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (mZNote != null)
                            setNoteData(mZNote);
                    }
                });
            }
        }
        return mContainer;
    }

    /**
     * Set when an open or download request starts a fetch. showDownloadedResource opens the file
     * once the download lands and then clears the flag. It does not do so for PDFs, which preview
     * inline.
     */
    boolean isNeedToOpenFile = false;
    /**
     * Set once a text note has been created from this file. onBackPressed then adds
     * "convertToTextCard" to the result, and the adapter's response for command 338 returns false.
     */
    private boolean isConvertToTextCard = false;

    /**
     * Reads the file text and, when it is non-empty, creates a text note with the same notebook,
     * group and title. Newlines become <br>, so "a\nb" is stored as "a<br>b". The method sends 338
     * for the new note, records its location and marks the note group for sync. An empty file does
     * nothing, and the flag stays false.
     */
    private void convertToTextCard(ZResource resource) {
        long notebookId = mZNote.getZNotebook().getId();
        long notegroupId = mZNote.getZNoteGroup().getId();
        String text = StorageUtils.getInstance().readContentFromFile(resource.getPath());
        if (!TextUtils.isEmpty(text)) {
            isConvertToTextCard = true;
            text = text.replace("\n", "<br>");
            ZNote note = getFunctionalHelper().createTextNote(notebookId, notegroupId, text, mZNote.getTitle());
            sendSyncCommand(338, note.getId());
            Toast.makeText(mActivity, R.string.text_note_created_notebook, Toast.LENGTH_SHORT).show();
            ((BaseActivity) mActivity).setLatandLong(note);
            // A group without a remote id gets status 2 and command 700. A group that has one gets
            // status 4 and command 710. The group is saved before its command is sent.
            if (mZNote.getZNoteGroup().getRemoteId() == null) {
                mZNote.getZNoteGroup().setConstructiveSyncStatus(2);
                getZNoteDataHelper().saveNoteGroup(mZNote.getZNoteGroup());
                sendSyncCommand(700, mZNote.getZNoteGroup().getId(), false);
            } else {
                mZNote.getZNoteGroup().setConstructiveSyncStatus(4);
                getZNoteDataHelper().saveNoteGroup(mZNote.getZNoteGroup());
                sendSyncCommand(710, mZNote.getZNoteGroup().getId(), false);
            }
        }
    }

    /**
     * Multi-window drop listener for the title field. Dropped links and dropped text both go
     * through handleDragText after the base handling.
     */
    private MultiWindowAbstractDragListener multiWindowAbstractDragListener = new MultiWindowAbstractDragListener() {
        @Override
        public void onDragLink(View view, String data) {
            super.onDragLink(view, data);
            handleDragText(view, data);
        }

        @Override
        public void onDragText(View view, String data) {
            super.onDragText(view, data);
            handleDragText(view, data);
        }
    };

    /**
     * Only drops onto the title field are handled. The text is cut to its first 40 characters, so
     * a 55-character drop keeps characters 0 to 39. Nothing changes when mTitle is null.
     */
    public void handleDragText(View view, String data) {
        if (view != null && !TextUtils.isEmpty(data)) {
            switch (view.getId()) {

                case R.id.note_card_action_bar_title_edittext:
                    if (data.length() > 40) {
                        data = data.substring(0, 40);
                    }
                    if (mTitle != null) {
                        mTitle.setText(data);
                        Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "DRAG_AND_DROP_TITLE");
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Every click is ignored, including the ones that would fall through to super.onClick, while
     * the note is missing or has no resources.
     */
    @Override
    public void onClick(View v) {
        if (mZNote != null && mZNote.getResources() != null && mZNote.getResources().size() != 0) {
            switch (v.getId()) {
                case R.id.note_root_container:
                case R.id.file_type_icon:
                case R.id.file_name:
                case R.id.file_size:
                case R.id.tap_to_view:
                    openFileCardInOtherApps();
                    break;
                // When storage is over its limit, the paid-features sheet is shown, and the title
                // editor opens only after a successful purchase.
                case R.id.note_card_action_bar_title_edittext:
                    if (getPaidFrameworkUtils().isStorageSizeExceeded()) {
                        PaidUtils.showPaidFeaturesBottomSheet(mActivity, mActivity.getSupportFragmentManager(),
                                "com.zoho.notebook.storage", null, new PaidUtils.PaidUtilImpl() {
                                    @Override
                                    public void onPurchaseSuccess(@Nullable Bundle bundle) {
                                        if (mTitle != null) {
                                            ((NonAdapterTitleTextView) mTitle).onclick();
                                        }
                                    }
                                });
                    } else if (mTitle != null) {
                        ((NonAdapterTitleTextView) mTitle).onclick();
                    }
                    break;
                // Opens the lock screen for result (request 1040) when isNeedToShowLockActivity
                // says so; otherwise unlocks at once.
                case R.id.locked_view_container:
                    if (isNeedToShowLockActivity(mZNote)) {
                        showAppLockActivityForResult(mActivity, 1040, mZNote, 20);
                    } else {
                        performUnlockProcess();
                    }
                    break;
                default:
                    super.onClick(v);
                    break;
            }
        }

    }

    /**
     * Hides every content view before one is shown again. The audio group is hidden only when
     * mAudioView exists. The wave container itself is not hidden here; showAudioView makes it
     * visible.
     */
    private void hideAllViews() {
        if (null != mFileTypeIconView)
            mFileTypeIconView.setVisibility(View.GONE);
        if (null != mFileNameView)
            mFileNameView.setVisibility(View.GONE);
        if (null != mFileSizeView)
            mFileSizeView.setVisibility(View.GONE);
        if (null != mPhotoView)
            mPhotoView.setVisibility(View.GONE);
        if (null != mGifView)
            mGifView.setVisibility(View.GONE);
        if (null != mPdfView)
            mPdfView.setVisibility(View.GONE);
        if (null != mAudioView) {
            audioPlayerLinearLayout.setVisibility(View.GONE);
            mAudioView.setVisibility(View.GONE);
            mAudioPlayButton.setVisibility(View.GONE);
        }

    }

    /**
     * Logs the add tap, then runs the base reminder flow.
     */
    private void setReminder() {
        Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "ADD_TAP");
        performReminderAction();
    }

    /**
     * Merges action code 5004 (copied in this session) or 5003 into mScore, logs the trash event
     * for a link card or a normal card, and deletes through the base fragment.
     */
    private void performDeleteNote() {
        mScore = CommonUtils.INSTANCE.getWinningActionScore(mScore, isNoteCopied ? 5004 : 5003);
        Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", isLinkCard ? "LINK_CARD_TRASH" : "TRASH");
        onDeleteNote(mZNote, isLinkCard, getScreenHelper());
    }

    ProgressBar mResourceDownloadProgressBar;

    /**
     * Registered in onResume and unregistered in onPause. Any broadcast it receives locks the note
     * view.
     */
    private BroadcastReceiver mLockSessionBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            performLockProcess();
        }
    };

    /**
     * Sync callbacks for this screen, returned by getCloudAdapter and passed on by
     * executeSyncResponse. replaceResource keeps resourceName equal to the replacement's file
     * name, so later lookups by name still find it.
     */
    private CloudAdapter cloudAdapter = new FileCardFragment$7(this) {

        @Override
        public void replaceResource(ZResource resource) {
            super.replaceResource(resource);
            resourceName = resource.getFileName();
        }

        @Override
        public boolean onServerResponse(NetworkResponse baseAPI, long sessionToken) {
            // Only responses that isRelativeEntity ties to this note and session are handled. A
            // 405 reply starts the download. A 338 reply returns false once this screen created a
            // text note. Everything else returns true.
            if(isRelativeEntity(baseAPI,sessionToken,mZNote)){
                int syncCommand = baseAPI.getRequest().getSyncCommand();
                switch (syncCommand) {
                    case 405:
                        startDownloadResource();
                        break;
                    case 338:
                        return !isConvertToTextCard;
                }
            }

            return true;
        }

        @Override
        public boolean onDownloadUpdate(String gid, long resourceId, String filePath, int progress, long sessionToken) {
            // Updates for this note's session token are drawn on the UI thread and return false.
            // Updates for other windows return true and change nothing here.
            if (mZNote != null && sessionToken == mSessionToken) {
                mActivity.runOnUiThread(()->updateDownloadProgress(progress));
                return false;
            }
            return true;
        }

    };

    /**
     * Passes audio focus changes to handleAudioFocus.
     */
    private AudioManager.OnAudioFocusChangeListener focusChangeListener = focusChange -> {
        handleAudioFocus(focusChange);
    };

    /**
     * showProgress resets the bar to 0 before the new value is set, so each update also keeps the
     * bar visible, the icon dimmed and the tap label hidden.
     */
    private void updateDownloadProgress(int progress) {
        if (mResourceDownloadProgressBar != null) {
           showProgress();
            mResourceDownloadProgressBar.setProgress(progress);
        }
    }

    /**
     * Handler callback behind the reload action of the sync snackbar. It swaps the downloaded
     * resource in at index 0 and redraws. Returning false lets the Handler's own handleMessage run
     * as well.
     */
    private boolean replaceResourceOnMessage(ZResource resource, Message message) {
        ZResource zResource = resource;
        if (mZNote.getResources() != null) {
            mZNote.getResources().set(0, zResource);
            setFileDetails();
        }
        return false;
    }

    /**
     * The argument is ignored and true is always passed, so this screen always registers for sync
     * communication.
     */
    @Override
    public void setCanRegisterSyncCommunicator(boolean canRegisterSyncCommunicator) {
        super.setCanRegisterSyncCommunicator(true);
    }

    //Duration of song in millisecs
    private long totalMillisecs;
    /**
     * Width of the wave view in pixels. It stays 0 until createWave measures it on the first
     * layout, and from then on the chart is prepared at once.
     */
    private int width;

    /**
     * Makes the toolbar the support action bar with a custom title view, and wires the title
     * field's watcher, font, click, drag target and three save paths. The options menu is rebuilt
     * at the end.
     */
    private void setActionBar() {
        toolBar = getView().findViewById(R.id.tool_bar);
        if (ThemeUtils.isDarkMode())
            toolBar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Dark);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolBar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.actionbar_note_card_add);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
            View customView = actionBar.getCustomView();
            mTitle = customView.findViewById(R.id.note_card_action_bar_title_edittext);
            mTitle.allowEmoji(true);
            mTitle.addTextChangedListener(mTitleTextWatcher);
            mTitle.setCustomFont(mActivity, mActivity.getResources().getString(R.string.font_notebook_bold_default));
            mTitle.setOnClickListener(this);
            ((BaseActivity) mActivity).setMultiwindowDragItem(mTitle, multiWindowAbstractDragListener);
            // IME back, the Done action and focus change all end the same way: when saveTitle
            // reports a change, the title is marked modified and saveNote runs.
            mTitle.setmOnImeBack(v -> {
                mTitle.setFocusable(false);
                if (saveTitle(mZNote, mTitle.getText().toString())) {
                    isTitleModified = true;
                    saveNote();
                }
            });
            mTitle.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mTitle.setFocusable(false);
                    if (saveTitle(mZNote, mTitle.getText().toString())) {
                        isTitleModified = true;
                        saveNote();
                    }
                }
                // Returning false leaves the editor action unconsumed, so the default Done
                // handling still runs.
                return false;
            });
            // Fires both when focus is gained and when it is lost; saveTitle decides whether
            // anything was saved.
            mTitle.setOnFocusChangeListener((v, hasFocus) -> {
                if (saveTitle(mZNote, mTitle.getText().toString())) {
                    isTitleModified = true;
                    saveNote();
                }
            });

            // One more flag bit is ORed into the existing IME options, so the options already set
            // are kept.
            mTitle.setImeOptions(mTitle.getImeOptions() | 0x10000000);

            if (mZNote != null) {
                // The watcher is attached by now, but the text equals the saved title, so isUpdate
                // is not set.
                mTitle.setText(mZNote.getTitle());
            }

        }
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }

    /**
     * Saves the title and marks the note for sync and snapshot. Onboarding notes are never saved,
     * and the update score is added only when the title was modified.
     */
    final void saveNote() {
        if(mZNote.isOnboarding()) return;
        if (isTitleModified) {
            setUpdateNoteScore(mZNote);
        }
        if (mZNote != null && null != mTitle) {
            // The note is refreshed before any field is assigned, so whatever refreshNote loads
            // cannot overwrite the title set below.
            getZNoteDataHelper().refreshNote(mZNote);
            WebNoteEditorOutline.touchLastModified(mZNote);
            setNoteGroupLastModifiedDate(mZNote);
            mZNote.setDirty(true);
            mZNote.setShouldGenerateSnapshot(true);
            mZNote.setTitle(mTitle.getText().toString());
            ImageCacheUtils.Companion.replaceSnap(mZNote);
            // A status of 2 is kept as it is; any other value becomes 4 before the note is saved.
            if (mZNote.getConstructiveSyncStatus() != 2) {
                mZNote.setConstructiveSyncStatus(4);
            }
            getZNoteDataHelper().saveNote((mZNote));
            // Search and list data are updated asynchronously after the note itself is saved.
            ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(getZNoteDataHelper(), mZNote);
            
        }
    }

    /**
     * Receives the actions of the note menu. Most handlers call the base method first, then log an
     * analytics event on the "FILE_NOTE" screen, then act.
     */
    MenuFunctionalListener mMenuFunctionalListener = new MenuFunctionalListener() {

        @Override
        public void onShowProgress() {
            super.onShowProgress();
            showProgressDialog();
        }

        @Override
        public void onHideProgress() {
            super.onHideProgress();
            hideProgressDialog();
        }

        @Override
        public void onDelete() {
            super.onDelete();
            performDeleteNote();
        }

        @Override
        public void onUnShareNote(long noteId) {
            super.onUnShareNote(noteId);
            Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "UNSHARE");
            performUnShareReceivedEntity(noteId, 1);
        }

        @Override
        public void onFavourite() {
            super.onFavourite();
            performFavourite("FILE_NOTE", "NOTE_FILE");
        }

        @Override
        public void onUnFavourite() {
            super.onUnFavourite();
            performUnfavourite("FILE_NOTE", "NOTE_FILE");

        }

        @Override
        public void onAddLock() {
            super.onAddLock();
            performAddLock();
            performLockProcess();
        }

        @Override
        public void onRemoveLock() {
            super.onRemoveLock();
            performRemoveLock();
        }

        @Override
        public void onVersionRevert() {
            super.onVersionRevert();
            onVersionsRevertAction();
        }

        @Override
        public void onVersion() {
            super.onVersion();
            dismissSnackbars();
            onVersionsBtnClickedAction();
            Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "VIEW_VERSIONS");
        }

        // A guest version fetch changes only the shown title.
        @Override
        public void onGuestVersionFetch() {
            setGuestVersionFileDetails();
        }

        // Reloads the note from storage, redraws title and file, and marks the note updated for
        // the back-press result.
        @Override
        public void onGuestVersionRevert() {
            mZNote = getZNoteDataHelper().getNoteForId(mZNote.getId());
            setActualNoteContent();
            isVersionUpdated = true;
        }

        // Transcript entry. Offline shows a toast only. When the second feature key checked is
        // enabled, the announcement sheet opens with setIsExistingBYOK(true). Otherwise an enabled
        // transcript feature opens the transcribe screen at once. Failing that, the server is
        // asked whether a trial is allowed.
        @Override
        public void onTranscripted() {
            super.onTranscripted();
            boolean isTrialAllowed = PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.askzia.transcript");

            if(NetworkUtil.isOnline()) {
                if (!PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.ia.cg")) {
                    if (isTrialAllowed) {
                        Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "TRANSCRIPT_OPEN");
                        ActivityResultRepositoryKt.launchAudioTranscribeActivity(FileCardFragment.this, mZNote);
                    } else {
                        new APIUtil(getContext(), getZNoteDataHelper()).isTrialAllowed(new APIUtilCallbackImpl() {

                            @Override
                            public void onSuccess(Object object) {
                                super.onSuccess(object);
                                if (object instanceof NetworkResponse) {
                                    // HTTP code 200 opens the announcement sheet. Any other code,
                                    // or a failed request, opens the paid sheet for the transcript
                                    // feature, and a successful purchase then opens the transcribe
                                    // screen.
                                    if (((NetworkResponse) object).getCode() == 200) {
                                        ZiaAnnouncementBottomSheet ziaAnnouncementBottomSheet = new ZiaAnnouncementBottomSheet();
                                        ziaAnnouncementBottomSheet.show(mActivity.getSupportFragmentManager(), ziaAnnouncementBottomSheet.getTag());
                                    } else {
                                        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "NOTEBOOK_AI_TRANSCRIPT");

                                        PaidUtils.showPaidFeaturesBottomSheet(mActivity, mActivity.getSupportFragmentManager(),
                                                "com.zoho.notebook.askzia.transcript", null, new PaidUtils.PaidUtilImpl() {


                                                    @Override
                                                    public void onBannerCancel() {
                                                        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "NOTEBOOK_AI_TRANSCRIPT");

                                                    }

                                                    @Override
                                                    public void onPurchaseSuccess(@Nullable Bundle bundle) {
                                                        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "NOTEBOOK_AI_TRANSCRIPT");
                                                        ActivityResultRepositoryKt.launchAudioTranscribeActivity(FileCardFragment.this, mZNote);

                                                    }
                                                }, true, "PURCHASE", "NoteBookIA");
                                    }
                                }

                            }

                            @Override
                            public void onFailure(int errorCode) {
                                super.onFailure(errorCode);
                                Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "NOTEBOOK_AI_TRANSCRIPT");
                                PaidUtils.showPaidFeaturesBottomSheet(mActivity, mActivity.getSupportFragmentManager(),
                                        "com.zoho.notebook.askzia.transcript", null, new PaidUtils.PaidUtilImpl() {


                                            @Override
                                            public void onBannerCancel() {
                                                Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "NOTEBOOK_AI_TRANSCRIPT");

                                            }

                                            @Override
                                            public void onPurchaseSuccess(@Nullable Bundle bundle) {
                                                Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "NOTEBOOK_AI_TRANSCRIPT");
                                                ActivityResultRepositoryKt.launchAudioTranscribeActivity(FileCardFragment.this, mZNote);
                                            }
                                        }, true, "PURCHASE", "NoteBookIA");
                            }
                        });
                    }
                } else {
                    ZiaAnnouncementBottomSheet ziaAnnouncementBottomSheet = new ZiaAnnouncementBottomSheet();
                    ziaAnnouncementBottomSheet.setIsExistingBYOK(true);
                    ziaAnnouncementBottomSheet.show(mActivity.getSupportFragmentManager(), ziaAnnouncementBottomSheet.getTag());
                }
            } else {
                Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onInfo(long noteId) {
            super.onInfo(noteId);
            Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "VIEW_INFO");
            if (new PrivateShareDataHelper(getZNoteDataHelper()).isNoteSharedWithMe(mZNote.getId())) {
                Analytics.INSTANCE.logEvent(ZAEvents.SHARED_WITH_ME_NOTE.INFO);
            }
            showInfoBottomSheet(noteId);
        }

        @Override
        public void onCollaboratorsTap(long noteId) {
            super.onCollaboratorsTap(noteId);
            Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "OWNER_INFO");
            showCollaboratorBottomSheet();
        }

        @Override
        public void onShareNote(long noteId) {
            super.onShareNote(noteId);
            Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "SHARE");
            showShareNoteBottomSheet(noteId);
        }

        @Override
        public void onShareLink() {
            super.onShareLink();
            Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "PUBLIC_SHARE");
            performShareLink();
        }

        @Override
        public void onPrint() {
            super.onPrint();
            Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "PRINT");
            if (new PrivateShareDataHelper(getZNoteDataHelper()).isNoteSharedWithMe(mZNote.getId())) {
                Analytics.INSTANCE.logEvent(ZAEvents.SHARED_WITH_ME_NOTE.PRINT);
            }
        }

        @Override
        public void onCopy() {
            super.onCopy();
            Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", isLinkCard ? "LINK_CARD_COPY_OPEN" : "COPY_OPEN");
        }

        @Override
        public void onMove() {
            super.onMove();
            Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", isLinkCard ? "LINK_CARD_MOVE_OPEN" : "MOVE_OPEN");
        }

        @Override
        public void onExport() {
            super.onExport();
            Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "EXPORT_VIA_APPS");
        }

        @Override
        public void onExportNote(ExportNoteView.ExportNoteViewListener exportNoteViewListener) {
            Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "EXPORT");
            showExportNoteBottomSheet(exportNoteViewListener);
        }

        @Override
        public void onReminder() {
            super.onReminder();
            setReminder();
        }

        // With the title focused, the first home press only clears focus and hides the keyboard.
        // Otherwise the screen closes and audio stops.
        @Override
        public void onHomeBackpressed() {
            super.onHomeBackpressed();
            if (mTitle != null && mTitle.hasFocus()) {
                mTitle.clearFocus();
                KeyBoardUtil.hideSoftKeyboard(mActivity, mTitle);
            } else {
                onBackPressed();
                stopAudio();
            }
        }

        @Override
        public void onHideLockedViews() {
            super.onHideLockedViews();
            hideLockViews();
        }

        @Override
        public void onNoteCardMore() {
            if (getInfoBottomSheet() != null) {
                getInfoBottomSheet().onUnlock();
            }
        }

        @Override
        public void onPinNote() {
            pinNoteToNotification();
        }

        @Override
        public void onUnpinNote() {
            FileCardFragment.this.unpinNote();
        }

        @Override
        public void onEditTitle() {
            if (mTitle != null)
                mTitle.onclick();
        }

        @Override
        public void onUnLock() {
            super.onUnLock();
            performUnlockProcess();
        }

        @Override
        public void onLock() {
            super.onLock();
            performLockProcess();
        }

        @Override
        public void onForkNote() {
            performForkNoteOperation(mZNote);
        }

        @Override
        public void onTags() {
            super.onTags();
            showTagInfo();
        }

        @Override
        public void onExportAsPdf() {
            super.onExportAsPdf();
            Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "EXPORT_AS_PDF");
        }

        @Override
        public void onExportAsZnote(boolean isNotePasswordProtected) {
            super.onExportAsZnote(isNotePasswordProtected);
            Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "EXPORT_AS_ZNOTE",
                    isNotePasswordProtected ? "PASSWORD_PROTECTED" : "NOT_PASSWORD_PROTECTED");

        }

        @Override
        public void onExportAsPasswordProtected() {
            super.onExportAsPasswordProtected();
            Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "EXPORT_AS_PASSWORD_PROTECTED");
        }

        @Override
        public void onDownload() {
            Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT_FILE.DOWNLOAD);
            downloadFile();
        }

        @Override
        public void onOpenInOtherApp() {
            openFileCardInOtherApps();
        }

        // Starts the PDF annotation activity of a dynamic module by class name with request 1111,
        // passing path, resource id and title. It reads fileResource, which setFileDetails set.
        // onActivityResult reloads the PDF when the result is OK.
        @Override
        public void onPdfAnnotate() {
            mActivity.startActivityForResult(new Intent().setClassName(mActivity, DynamicModuleConstants.PDF_ANNOTATE_ACTIVITY_CLASS_NAME)
                    .putExtra("extra_pdf_annotate_path", fileResource.getPath())
                    .putExtra("extra_pdf_annotate_resource_id", (long) fileResource.getId())
                    .putExtra("extra_pdf_annotate_title", mZNote.getTitle()), 1111);
        }

        // Uses fileResource when set, or else resolves the resource the same way as elsewhere. A
        // missing resource, or one without a remote id, shows the not-synced toast, because the
        // assistant is given only the remote id.
        @Override
        public void onAskZia() {
            ZResource resource = fileResource;
            if (resource == null && mZNote != null && mZNote.getResources() != null && !mZNote.getResources().isEmpty()) {
                if (resourceName != null && !resourceName.isEmpty()) {
                    resource = getZNoteDataHelper().getResourceForName(resourceName, mZNote.getId());
                } else {
                    resource = mZNote.getResources().get(0);
                }
            }
            if (resource == null) {
                Toast.makeText(mActivity, mActivity.getString(R.string.note_not_synced), Toast.LENGTH_SHORT).show();
                return;
            }
            String remoteId = resource.getRemoteId();
            if (TextUtils.isEmpty(remoteId)) {
                Toast.makeText(mActivity, mActivity.getString(R.string.note_not_synced), Toast.LENGTH_SHORT).show();

                return;
            }
            showAssistantOptionsForFileCard(remoteId);
        }

        @Override
        public void onAddShortcut() {
            showShortcutOptions();
        }

        // Enters picture-in-picture with the current playing state.
        @Override
        public void onPipMode() {
            startPipMode();
        }
    };

    /**
     * Saves the file to Downloads when the local copy is complete; otherwise a download is
     * requested. Example: a recorded size of 2,048 bytes with 1,024 bytes on disk counts as
     * incomplete and is fetched again.
     */
    private void downloadFile() {
        ZResource resource = null;
        if (resourceName != null && !resourceName.isEmpty()) {
            resource = getZNoteDataHelper().getResourceForName(resourceName, mZNote.getId());
        } else {
            resource = mZNote.getResources().get(0);
        }

        if (resource.isDownloaded() && !TextUtils.isEmpty(resource.getPath())) {
            File targetFile = new File(resource.getPath());
            if (targetFile.exists() && targetFile.length() >= resource.getFileSize()) {
                handleDownloadedFile(resource);
            } else {
                requestDownload(resource);
            }
        } else {
            requestDownload(resource);
        }
    }

    /**
     * Deleted, inactive or image resources show the "deleted" toast instead of being saved. An
     * untitled note is saved as "Untitled" plus the extension for its MIME type. The saved toast
     * appears only when FileCardUtils returns a Uri.
     */
    private void handleDownloadedFile(ZResource resource) {
        if (null != mZNote
            && null != mZNote.getResources()
            && !mZNote.getResources().isEmpty()
        ) {
            if(resource.isDeleted() || !resource.isActive() || ZResource.isImage(resource.getMimeType())) {
                Toast.makeText(mActivity, R.string.file_deleted_in_docs, Toast.LENGTH_SHORT).show();
            } else {
                String title = TextUtils.isEmpty(mZNote.getTitle()) ?
                        "Untitled" + ZResource.getExtension(resource.getMimeType())
                        : mZNote.getTitle();
                Uri newUri = FileCardUtils.saveFileInDownloads(mActivity, resource.getPath(), resource.getMimeType(), title);
                if (newUri != null) {
                    Toast.makeText(mActivity, R.string.file_saved_in_downloads_folder, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Status 8004 is stored before the online check, so it is written even when offline. Once
     * online, isNeedToOpenFile is set, so the finished download opens the file rather than saving
     * it.
     */
    private void requestDownload(ZResource resource) {
        resource.setStatus(8004);
        getZNoteDataHelper().saveResource(resource);
        if (isOnline()) {
            isNeedToOpenFile = true;
            showProgress();
            getResourceFromCloud();
        } else {
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests the chosen resource with sync command 400, but only online, for a note that is not
     * onboarding, and only when the size check in APIUtil calls its continuation. The command is
     * posted 500 ms later. The lambda returns Unit because the callback is a Kotlin function type.
     */
    private void getResourceFromCloud() {
        if (mZNote != null && mZNote.getResources() != null && mZNote.getResources().size() != 0) {
            if (isOnline() && !mZNote.isOnboarding()) {
                final ZResource resource;
                if (resourceName != null && !resourceName.isEmpty()) {
                    resource = getZNoteDataHelper().getResourceForName(resourceName, mZNote.getId());
                } else {
                    resource = mZNote.getResources().get(0);
                }
                APIUtil.Companion.checkFileSizeExceedPreferedSize(resource, mBaseActivity, ()->{
                    new Handler().postDelayed(() -> {
                        sendSyncCommand(400, resource.getId(), false);
                    }, 500);
                    return Unit.INSTANCE;
                });

            }
        }
    }

    /**
     * While a version is previewed, command 406 is sent with
     * "notebookRemoteId|noteRemoteId|resourceRemoteId|version". Example: "nb1|n9|r3|2.0". A
     * missing ResourceDetail puts the text "null" and "1.0" into the last two fields. For the
     * current note, a local file opens at once; otherwise the status is set to 8004 and a download
     * starts.
     */
    private void openFileCardInOtherApps() {
        if(tempNote != null) {
            if(isOnline()) {
                isNeedToOpenFile = true;
                showProgress();
                ZNote zNote = mZNote;
                sendSyncCommand(406, mZNote.getZNotebook().getRemoteId() + "|"
                                + zNote.getRemoteId() + "|" +
                                (tempNote.getResourceDetail() == null ? null : tempNote.getResourceDetail().getRemoteId()) + "|" +
                                (tempNote.getResourceDetail() == null ? "1.0" : tempNote.getResourceDetail().getVersion())
                        , false);
            } else {
                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } else {
            ZResource resource = null;
            if (resourceName != null && !resourceName.isEmpty()) {
                resource = getZNoteDataHelper().getResourceForName(resourceName, mZNote.getId());
            } else {
                resource = mZNote.getResources().get(0);
            }

            if (resource.isDownloaded() && !TextUtils.isEmpty(resource.getPath())
                    && new File(resource.getPath()).exists()) {
                openFile();
            } else {
                getZNoteDataHelper().updateResourceStatus(resource.getId(), 8004);
                if (isOnline()) {
                    isNeedToOpenFile = true;
                    showProgress();
                    getResourceFromCloud();
                } else {
                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Ignores content meant for another window's session token or another note's remote id. The
     * accepted version is stored in tempNote before drawing, so later open actions use it.
     */
    @Override
    public void onVersionContentDownloaded(TempNote tempNote, long sessionToken) {
        super.onVersionContentDownloaded(tempNote, sessionToken);
        if (sessionToken != mSessionToken) {
            Log.d("Notes", "Data not belong to this window");
            return;
        }
        if (!tempNote.getRemoteId().equals(mZNote.getRemoteId())) {
            return;
        }
        hideProgressDialog();
        this.tempNote = tempNote;
        setVersionsContent(tempNote);
    }

    /**
     * Clearing tempNote sends open actions back to the current note.
     */
    @Override
    public void onVersionsSelectedAction(APIVersion version) {
        super.onVersionsSelectedAction(version);
        tempNote = null;
    }

    /**
     * Handles download status only for resources of this note. An AMR file on disk first gets its
     * duration and waveform. Then 8000 reloads the note, 8002 shows the finished file and 8008
     * updates the progress, each on the UI thread. It returns true in every case.
     */
    final boolean processDownloadedResource(int status, ZResource resource, int progress) {
        if (resource != null && resource.getZNote() != null && resource.getZNote().getId().equals(mZNote.getId())) {
            if(isValidAmrFile(resource)) {
                playAudioFromPath(resource);
            }
            switch (status) {
                case 8000:
                    mActivity.runOnUiThread(this::refreshAfterDownload);
                    break;
                case 8002:
                    mActivity.runOnUiThread(() -> showDownloadedResource(resource));
                    break;
                case 8008:
                    mActivity.runOnUiThread(() -> updateDownloadProgress(progress));
                    break;
            }
        }
        return true;
    }

    /**
     * Hides the convert snackbar first, so the two never stack. The reload action sends message -1
     * to the given handler.
     */
    final void showSnackBar(Handler handler, String message) {
        if (mConvertSnackbar != null && mConvertSnackbar.isShown()) {
            mConvertSnackbar.dismiss();
        }
        mSnackbar = Snackbar.make(((FileCardActivity) mActivity).getCoordinatorView(), message, Snackbar.LENGTH_INDEFINITE);
        mSnackbar.setAction(R.string.snackbar_action_reload_notebook,(v)-> onSnackbarAction(handler, v));
        mSnackbar.show();
    }

    private void showConvertToTextCardSnackbar(ZResource resource) {
        // The convert snackbar is not shown while another sync snackbar is shown. showSnackBar
        // likewise dismisses the convert snackbar before showing its own, so the two never stack.
        if (mSnackbar != null && mSnackbar.isShown()) {
            return;
        }
        mConvertSnackbar = Snackbar.make(((FileCardActivity) mActivity).getCoordinatorView(), R.string.caption_convert_to_text_card, Snackbar.LENGTH_INDEFINITE);
        mConvertSnackbar.setAction(R.string.caption_convert, (v)->onConvertClicked(resource, v));
        mConvertSnackbar.show();
    }

    /**
     * The message value is not read by the callback that receives it; only its arrival matters.
     */
    private static void onSnackbarAction(Handler handler, View view) {
        if (handler != null) {
            handler.sendEmptyMessage(-1);
        }
    }

    /**
     * Tapping "convert" creates the text note from this resource.
     */
    private void onConvertClicked(ZResource resource, View view) {
        convertToTextCard(resource);
    }

    /**
     * Hides both snackbars; called before the versions view opens.
     */
    final void dismissSnackbars() {
        if (mConvertSnackbar != null && mConvertSnackbar.isShown()) {
            mConvertSnackbar.dismiss();
        }
        if (mSnackbar != null && mSnackbar.isShown()) {
            mSnackbar.dismiss();
        }
    }


    /**
     * Hides the details dialog (hide, not dismiss), reloads the note so its new resources are
     * visible, and shows the progress bar for the download that follows.
     */
    private void refreshAfterDownload() {
        if (mNoteDetailsProgressDialog != null) {
            if(mNoteDetailsProgressDialog.isShowing()) {
                mNoteDetailsProgressDialog.hide();
            }
        }
        if(mZNote != null) {
            mZNote = getZNoteDataHelper().getNoteForId(mZNote.getId());
        }
        showProgress();
    }

    /**
     * Redraws title and file from mZNote after a revert.
     */
    private void setActualNoteContent() {
        mTitle.setText(mZNote.getTitle());
        setFileDetails();
    }

    final void setFileDetails() {
        setFileDetails(mZNote);
    }

    /**
     * Picks and draws the resource, and stores it in fileResource for annotate and the assistant.
     * The empty check reads the note passed in, but the resource is chosen from mZNote. With no
     * resources, or no resource by that name, fileResource becomes null and only the menu is
     * rebuilt.
     */
    private void setFileDetails(ZNote zNote) {
        if(zNote.getResources() == null || zNote.getResources().size() == 0) {
            fileResource = null;
            if (getActivity() != null)
                getActivity().invalidateOptionsMenu();
            return;
        }
        ZResource resource = null;
        if(mZNote != null){
            if (resourceName != null && !resourceName.isEmpty()) {
                resource = getZNoteDataHelper().getResourceForName(resourceName, mZNote.getId());
            } else {
                resource = mZNote.getResources().get(0);
            }
        }

        fileResource = resource;
        if (resource == null) {
            if (getActivity() != null)
                getActivity().invalidateOptionsMenu();
            return;
        }
        String mimeType = resource.getMimeType();
        // A resource without a remote id whose error message equals the text of 9203 gets an
        // indefinite virus snackbar.
        if(TextUtils.isEmpty(resource.getRemoteId()) && resource.getErrorMsg().equals(String.valueOf(9203)))
            Snackbar.make(mContainer, R.string.virus_file, Snackbar.LENGTH_INDEFINITE).show();
        // The tap label reads "Download" whenever the file is not on disk yet.
        if(!resource.isDownloaded() || TextUtils.isEmpty(resource.getPath()) || !new File(resource.getPath()).exists()){
            mTapToView.setText(mActivity.getResources().getString(R.string.GENERAL_TEXT_DOWNLOAD));
            mTapToView.setTextColor(mActivity.getResources().getColor(R.color.allnotes_color));
        }

        if(mZNote.getConflicted()) {
            showDataConflictAlert();
        }

        // For a local file, the first matching branch wins: image, GIF, valid PDF, valid AMR, then
        // the generic view. RGBA_F16 images are decoded directly to a bitmap; other images go
        // through the image cache loader.
        if (fileResource.isDownloaded()) {
            if (!TextUtils.isEmpty(fileResource.getPath())) {
                if (new File(fileResource.getPath()).exists()) {
                    if (!TextUtils.isEmpty(mimeType) && ZResource.isImage(mimeType)) {
                        showImageFile();
                        if (FileCardUtils.isRGBA_F16(fileResource.getPath())) {
                            mPhotoView.setImageBitmap(StorageUtils.getInstance().getImageFromPath(fileResource.getPath()));
                        } else {
                            ImageCacheUtils.Companion.loadImage(fileResource.getPath(), mPhotoView);
                        }
                    } else if (!TextUtils.isEmpty(mimeType) && ZResource.isGif(mimeType)) {
                        showGifView();
                        try {
                            mGifView.setBytes(StorageUtils.getInstance().getFileFromPath(fileResource.getPath()));
                            // The GIF animation starts 500 ms after its bytes are set.
                            new Handler().postDelayed(this::startGifAnimationAfterSet, 500);
                        } catch (Exception e) {
                            Log.logException(e);
                        }
                    } else if (isValidPdfFile(fileResource)) {
                        showPdfView();
                        initializePdfFile(fileResource.getPath());
                    } else if (isValidAmrFile(fileResource)) {
                        // For audio, the tap label is hidden and the root click removed, so a tap
                        // on the background no longer opens the file elsewhere; the play button
                        // takes over.
                        mTapToView.setVisibility(View.GONE);
                        mRootView.setOnClickListener(null);
                        setAudioPath(fileResource.getPath());
                        showAudioView();
                        playWhenClick();
                    } else {
                        String name = FileCardUtils.changeFirstLetterAsCapital(fileResource.getFileName());
                        mFileNameView.setText(name);

                        if (!fileResource.isActive()) {
                            mFileSizeView.setText(mActivity.getResources().getString(R.string.detail_view_file_deleted_text));
                            mTapToView.setVisibility(View.INVISIBLE);
                        } else {
                            long fileSize = fileResource.getFileSize();
                            // A recorded size of 0 is replaced by the size on disk before
                            // formatting.
                            if (fileSize == 0 && !TextUtils.isEmpty(fileResource.getPath())) {
                                fileSize = FileCardUtils.getFileSizeInBytes(new File(fileResource.getPath()));
                            }
                            String size = FileCardSupportUtils.getReadableFileSize(fileSize);
                            mFileSizeView.setText(size);
                            // Text files that FileCardUtils accepts by size are offered conversion
                            // to a text note.
                            if (FileCardUtils.isTextFile(fileResource.getPath())) {
                                if (FileCardUtils.isValidSizeForTextNote(fileResource.getPath())) {
                                    showConvertToTextCardSnackbar(fileResource);
                                }
                            }
                        }

                        Drawable drawable;
                        if (!fileResource.isActive()) {
                            drawable = mActivity.getResources().getDrawable(R.drawable.icn_file_error_detail);
                        } else {
                            drawable = FileCardUtils.getDrawableBasedOnExtension(mimeType, true);
                        }

                        // The progress bar is as wide as 40 % (phone) or 50 % (tablet) of the
                        // icon's smaller intrinsic side. Example: a 200 by 160 icon on a phone
                        // gives 160 × 40 / 100 = 64 px.
                        if (!isTablet()) {
                            setProgressBarParams(Math.min(drawable.getMinimumWidth(), drawable.getMinimumHeight()) * 40 / 100);
                        } else {
                            setProgressBarParams(Math.min(drawable.getMinimumWidth(), drawable.getMinimumHeight()) * 50 / 100);
                        }
                        mFileTypeIconView.setImageDrawable(drawable);
                        mFileTypeIconView.setAlpha(1f);
                    }
                } else {
                    // Marked downloaded but missing on disk: a logged-in user with a remote id
                    // fetches it again. Otherwise, when isSDCardMounted is true for the path, an
                    // error icon and the SD card message are shown.
                    if (isLoggedIn() && !TextUtils.isEmpty(fileResource.getRemoteId())) {
                        fileResource.setStatus(8004);
                        getZNoteDataHelper().saveResource(fileResource);
                        showProgress();
                        getResourceFromCloud();
                    } else {
                        if (StorageUtils.isSDCardMounted(fileResource.getPath())) {
                            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.icn_file_error_detail);
                            if (!isTablet()) {
                                setProgressBarParams(Math.min(drawable.getMinimumWidth(), drawable.getMinimumHeight()) * 40 / 100);
                            } else {
                                setProgressBarParams(Math.min(drawable.getMinimumWidth(), drawable.getMinimumHeight()) * 50 / 100);
                            }
                            mFileTypeIconView.setImageDrawable(drawable);
                            mFileTypeIconView.setAlpha(1f);
                            mFileTypeIconView.setVisibility(View.VISIBLE);
                            mTapToView.setVisibility(View.INVISIBLE);
                            mFileSizeView.setText(com.zoho.notebook.R.string.sd_card_file_error_for_file);
                        }
                    }
                }
            }
        }
        // The title is reset last, from the note passed in.
        mTitle.setText(zNote.getTitle());
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }

    /**
     * Guest version preview changes only the title.
     */
    private void setGuestVersionFileDetails() {
        mTitle.setText(mGuestVersionNote.getTitle());
    }

    /**
     * Places the download bar at the bottom centre of its FrameLayout at the given width. Height,
     * bottom margin and background come from resources.
     */
    private void setProgressBarParams(int size) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                size, (int) mActivity.getResources().getDimension(R.dimen.progressbar_height), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.setMargins(0, 0, 0, (int) mActivity.getResources().getDimension(R.dimen.progressbar_bottom_margin));
        mResourceDownloadProgressBar.setLayoutParams(params);
        mResourceDownloadProgressBar.setBackground(mActivity.getResources().getDrawable(R.drawable.filedownloadprogress));
    }

    /**
     * Shown only when the note's status is 1701 and the user has not opted out. "Don't show again"
     * stores the opt-out, and the positive button opens the feedback screen.
     */
    private void showSpaceNotAvailAlert() {
        if (mZNote != null && mZNote.getStatus() != null && mZNote.getStatus() == 1701
                && !NoteBookBaseApplication.getInstance().getUserPreferences().getSpaceNotAvailableDontShowAgainAlert()) {
            CustomAlert customAlert = new CustomAlert(mActivity);
            customAlert.setDialogCancelable(true);
            customAlert.setPositiveBtnCaption(mActivity.getResources().getString(R.string.contact_support));
            customAlert.setNegativeBtnCaption(mActivity.getResources().getString(R.string.dont_show_again));
            customAlert.setTitle(mActivity.getResources().getString(R.string.file_storage_exceed_title));
            customAlert.setCustomMessage(mActivity.getResources().getString(R.string.file_storage_exceeded_msg));
            customAlert.setPositiveBtnColor(mActivity.getResources().getColor(R.color.alert_dialog_positive_btn_color));
            customAlert.setNegativeBtnColor(mActivity.getResources().getColor(R.color.alert_dialog_positive_btn_color));
            customAlert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
                @Override
                public void onNegativeBtnClicked() {
                    NoteBookBaseApplication.getInstance().getUserPreferences().setSpaceNotAvailableDontShowAgainAlert(true);
                }

                @Override
                public void onPositiveBtnClicked() {
                    Intent intent = new Intent(mActivity, ZFeedbackActivity.class);
                    mActivity.startActivity(intent);
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onDismiss() {

                }
            });
            customAlert.showAlertDialog(mActivity);
        }
    }

    /**
     * Runs on the 405 reply. A resource already at status 8008 only shows progress; any other
     * status also requests the file from the cloud.
     */
    final void startDownloadResource() {
        if (mZNote != null && mZNote.getResources() != null && mZNote.getResources().size() != 0) {
            ZResource resource = null;
            if (resourceName != null && !resourceName.isEmpty()) {
                resource = getZNoteDataHelper().getResourceForName(resourceName, mZNote.getId());
            } else {
                resource = mZNote.getResources().get(0);
            }
            if (resource != null) {
                if (resource.getStatus() == 8008) {
                    showProgress();
                } else {
                    showProgress();
                    getResourceFromCloud();
                }
            }
        }
    }

    /**
     * Stops only when the fragment's flags say it is playing, then runs one progress tick so the
     * last position is drawn. isPlaying is cleared even when nothing was stopped.
     */
    private void stopAudio() {
        try {
            if (isMediaPlayerPlaying()) {
                mediaPlayer.stop();
                updateProgressBar();
            }
            isPlaying = false;
        } catch (Exception exception) {
            Log.logException(exception);
        }
    }

    /**
     * Pauses and shows the play icon; the update task keeps its schedule.
     */
    public void pauseAudio() {
        isPlaying = false;
        mediaPlayer.pause();
        mAudioPlayButton.setImageResource(R.drawable.ic_play_arrow_black_36dp);
    }

    /**
     * Stores the path even when it is empty, but prepares only a non-empty one. The player is
     * reset, given the source and prepared synchronously. mediaPlayerReady is set only when no
     * exception was thrown.
     */
    public void setAudioPath(String path) {
        this.path = path;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayerReady = true;
        } catch (Exception exception) {
            Log.logException(exception);
        }
    }

    /**
     * The update task is scheduled before start, so the time label and waveform follow playback
     * from its first millisecond.
     */
    public void playAudio() {
        isPlaying = true;
        try {
            mHandler.postDelayed(mUpdateTimeTask, 1);
            mediaPlayer.start();
            mAudioPlayButton.setImageResource(R.drawable.ic_pause_black_36dp);
        } catch (Exception exception) {
            Log.logException(exception);
        }
    }

    /**
     * Called on completion. It stops the update loop, shows the play icon and sets the elapsed
     * label to "00 : 00".
     */
    public void reset() {
        isPlaying = false;
        mAudioPlayButton.setImageResource(R.drawable.ic_play_arrow_black_36dp);
        mHandler.removeCallbacks(mUpdateTimeTask);
        mDurationTxt.setText("00 : 00");
    }

    /**
     * Reports the fragment's own flags, not MediaPlayer.isPlaying, so it is false before
     * preparation even when isPlaying was set.
     */
    public boolean isMediaPlayerPlaying() {
        return this.mediaPlayerReady && isPlaying;
    }

    /**
     * Duration, waveform and total-duration label are set in that order. The first and last are
     * each wrapped in their own try, so a failure in one still lets the waveform be drawn.
     */
    private void playAudioFromPath(ZResource resource) {
        try {
            totalMillisecs = DisplayUtils.getDurationOfAudio(resource.getPath());
        } catch (Exception e) {
            Log.logException(e);
        }
        createWave(resource);

        try {
            String durationText = DisplayUtils.getDisplayDurationForAudio(resource.getPath());
            totalDurationTxt.setText(durationText);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Redraws the waveform at the current position and reposts itself every millisecond until
     * removed. Example: 125,000 ms gives 2 minutes and 125 − 120 = 5 seconds, shown as "02 : 05".
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            try {
                long currentDuration = mediaPlayer.getCurrentPosition();
                mAudioView.reDrawWithProgress(currentDuration);
                mDurationTxt.setText(String.format(Locale.ENGLISH, "%02d : %02d",
                        TimeUnit.MILLISECONDS.toMinutes(currentDuration),
                        TimeUnit.MILLISECONDS.toSeconds(currentDuration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentDuration))));
                mHandler.postDelayed(this, 1);
            } catch (Exception e) {
                Log.logException(e);
            }
        }
    };

    /**
     * The play button toggles through togglePlayback.
     */
    private void playWhenClick() {
        mAudioPlayButton.setOnClickListener(this::togglePlayback);
    }

    /**
     * Requests music focus first. Play or pause happens only when focus is granted, the player is
     * ready and a path is set. When that throws, it falls back to playAudio. Without an
     * AudioManager the result is 0, so nothing happens.
     */
    private void playOrPause() {
        AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager != null ? audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) : 0;
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED && mediaPlayerReady) {
            try {
                if (!TextUtils.isEmpty(path)) {
                    if (isMediaPlayerPlaying()) {
                        pauseAudio();
                    } else {
                        playAudio();
                    }
                }
            } catch (Exception exception) {
                Log.logException(exception);
                playAudio();
            }
        }
    }

    /**
     * Does nothing once the fragment is detached. A brief loss pauses. A full loss stops, except
     * in picture-in-picture. Other changes, including regaining focus, are ignored.
     */
    private void handleAudioFocus(int focusChange) {
        if (getContext() == null)
            return;
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                pauseAudio();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                if (!isPipMode) {
                    stopAudio();
                }
                break;
        }
    }

    /**
     * Runs one tick after 1 ms. 3 ms later the loop is removed again unless audio is playing, so a
     * paused player gets a single redraw.
     */
    public void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 1);
        new Handler().postDelayed(() -> {
            try {
                if (!isMediaPlayerPlaying()) {
                    mHandler.removeCallbacks(mUpdateTimeTask);
                }
            } catch (Exception e) {
                Log.logException(e);
            }
        }, 3);
    }

    /**
     * Icon follows isMediaPlayerPlaying: pause while playing, play otherwise.
     */
    public void setPlayBtnImg() {
        if (isMediaPlayerPlaying()) {
            mAudioPlayButton.setImageResource(R.drawable.ic_pause_black_36dp);
        } else {
            mAudioPlayButton.setImageResource(R.drawable.ic_play_arrow_black_36dp);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        reset();
    }

    /**
     * Shows only the audio views, then calls setNoteData again, which recomputes duration and
     * waveform.
     */
    private void showAudioView() {
        hideAllViews();
        audioPlayerLinearLayout.setVisibility(View.VISIBLE);
        audioPlayerContainer.setVisibility(View.VISIBLE);
        mAudioView.setVisibility(View.VISIBLE);
        mAudioPlayButton.setVisibility(View.VISIBLE);
        setNoteData(mZNote);
    }

    private void showImageFile() {
        hideAllViews();
        if (null != mPhotoView)
            mPhotoView.setVisibility(View.VISIBLE);
    }

    /**
     * Case-insensitive, so "AUDIO/AMR" also counts; null is false.
     */
    private boolean isAmrMimeType(@Nullable String mimeType) {
        return mimeType != null && mimeType.equalsIgnoreCase("audio/amr");
    }

    /**
     * Same input rules as isValidPdfFile. It is true for an AMR MIME type with a non-empty path to
     * a file that exists.
     */
    private boolean isValidAmrFile(Object file) {
        String mimeType = null;
        String filePath = null;

        if (file instanceof ZResource) {
            ZResource resource = (ZResource) file;
            mimeType = resource.getMimeType();
            filePath = resource.getPath();
        } else if (file instanceof ResourceDetail) {
            ResourceDetail resourceDetail = (ResourceDetail) file;
            mimeType = resourceDetail.getMimeType();
            filePath = resourceDetail.getPath();
        } else {
            return false;
        }

        return isAmrMimeType(mimeType) && !TextUtils.isEmpty(filePath)
                && new File(filePath).exists();
    }

    /**
     * Replaces mZNote with the given note, resets the wave listener, colour and elapsed label, and
     * prepares duration and waveform when the chosen resource is a valid AMR file.
     */
    public void setNoteData(ZNote zNote) {
        mZNote = zNote;
        mAudioView.setAudioWaveListener(this);
        mAudioView.setWaveColorForFile();
        mDurationTxt.setText("00 : 00");
        if (mZNote != null) {
            ZResource resource = null;
            if (resourceName != null && !resourceName.isEmpty()) {
                resource = getZNoteDataHelper().getResourceForName(resourceName, mZNote.getId());
            } else {
                resource = mZNote.getResources().get(0);
            }
            if (mZNote.getResources() != null && isValidAmrFile(resource)) {
                playAudioFromPath(resource);
            }

        }
    }

    @Override
    public void onWaveLoaded() {

    }

    /**
     * Seeks the player. When paused, any pending tick is removed and a fresh one posted, so the
     * waveform and label move to the new position.
     */
    @Override
    public void onSeekPositionChange(int millisec) {
        if (null != mediaPlayer) {
            mediaPlayer.seekTo(millisec);
            Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "AUDIO_SEEK");
            if (!isMediaPlayerPlaying()) {
                mHandler.removeCallbacks(mUpdateTimeTask);
                mHandler.postDelayed(mUpdateTimeTask, 1);
            }
        }
    }

    /**
     * Posted 500 ms after the bytes are set for the current note.
     */
    private void startGifAnimationAfterSet() {
        mGifView.startAnimation();
    }

    /**
     * Same start for a version preview's GIF.
     */
    private void startGifAnimationAfterTemp() {
        mGifView.startAnimation();
    }

    /**
     * Version preview: opens its file through a FileProvider Uri, whose authority comes from a
     * string resource, and returns early without a path. Current note: deleted, inactive or image
     * resources show a toast; others open through FileCardUtils by resourceName.
     */
    final void openFile() {
        if (tempNote != null) {
            if(tempNote.getResourceDetail() == null || TextUtils.isEmpty(tempNote.getResourceDetail().getPath()))
                return;
            Uri path = FileProvider.getUriForFile(mActivity, mActivity.getResources().getString(R.string.notebook_provider), new File(tempNote.getResourceDetail().getPath()));
            if(path == null)
                return;
            FileCardUtils.openFileFromPath(mActivity, path, tempNote.getResourceDetail().getMimeType());
        } else {
            if (mZNote != null && mZNote.getResources() != null && mZNote.getResources().size() > 0) {
                ZResource selectedResource = null;
                if (resourceName != null && !resourceName.isEmpty()) {
                    selectedResource = getZNoteDataHelper().getResourceForName(resourceName, mZNote.getId());
                } else {
                    selectedResource = mZNote.getResources().get(0);
                }
                if(selectedResource.isDeleted() || !selectedResource.isActive() || ZResource.isImage(selectedResource.getMimeType())) {
                    Toast.makeText(mActivity, R.string.file_deleted_in_docs, Toast.LENGTH_SHORT).show();
                } else {
                    FileCardUtils.openFileCard(mActivity, mZNote, resourceName);
                }
            }
        }
    }

    /**
     * Places the root container above the versions container and disables title editing while
     * versions are shown.
     */
    @Override
    public void enableVersionsViewAction() {
        super.enableVersionsViewAction();
        if (mRootView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.file_versions_container);

            if (this.mTitle != null) {
                this.mTitle.setEnabled(false);
            }
        }
    }

    /**
     * Keeps the same layout rule and enables title editing again.
     */
    @Override
    public void disableVersionsViewAction() {
        super.disableVersionsViewAction();
        if (mRootView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.file_versions_container);
            if (this.mTitle != null) {
                this.mTitle.setEnabled(true);
            }
        }
    }

    public void hideVersionsView() {
        hideVersionsViewAction();
    }

    /**
     * Draws a version preview from its ResourceDetail. It has the image, GIF, PDF and generic
     * branches of setFileDetails, but no audio branch and no conversion offer. The tap label
     * always reads "Download". The title comes from mZNote, not from the version.
     */
    final void setTempFileDetails(TempNote tempNote) {
        if(tempNote.getResourceDetail() == null) return;
        String mimeType;
        String path;
        ResourceDetail resourceDetail = tempNote.getResourceDetail();
        mimeType = resourceDetail.getMimeType();
        path = resourceDetail.getPath();
        mTapToView.setText(mActivity.getResources().getString(R.string.GENERAL_TEXT_DOWNLOAD));
        mTapToView.setTextColor(mActivity.getResources().getColor(R.color.allnotes_color));

        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(mimeType) && ZResource.isImage(mimeType)) {
            showImageFile();
            if (FileCardUtils.isRGBA_F16(path)) {
                mPhotoView.setImageBitmap(StorageUtils.getInstance().getImageFromPath(path));
            } else {
                ImageCacheUtils.Companion.loadImage(path, mPhotoView);
            }

        } else if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(mimeType) && ZResource.isGif(mimeType)) {
            showGifView();
            try {
                mGifView.setBytes(StorageUtils.getInstance().getFileFromPath(path));
                new Handler().postDelayed(this::startGifAnimationAfterTemp, 500);
            } catch (Exception e) {
                Log.logException(e);
            }
        } else if (isValidPdfFile(resourceDetail)) {
            showPdfView();
            initializePdfFile(path);
        } else {
            String name = FileCardUtils.changeFirstLetterAsCapital(resourceDetail.getFileName());
            mFileNameView.setText(name);

            if (!resourceDetail.isActive()) {
                mFileSizeView.setText(mActivity.getResources().getString(R.string.detail_view_file_deleted_text));
                mTapToView.setVisibility(View.INVISIBLE);
            } else {
                long fileSize = resourceDetail.getFileSize();
                if (fileSize == 0 && !TextUtils.isEmpty(resourceDetail.getPath())) {
                    fileSize = FileCardUtils.getFileSizeInBytes(new File(resourceDetail.getPath()));
                }
                String size = FileCardSupportUtils.getReadableFileSize(fileSize);
                mFileSizeView.setText(size);
            }

            Drawable drawable;
            if (!resourceDetail.isActive()) {
                drawable = mActivity.getResources().getDrawable(R.drawable.icn_file_error_detail);
            } else {
                drawable = FileCardUtils.getDrawableBasedOnExtension(mimeType, true);
            }

            if (!isTablet()) {
                setProgressBarParams(Math.min(drawable.getMinimumWidth(), drawable.getMinimumHeight()) * 40 / 100);
            } else {
                setProgressBarParams(Math.min(drawable.getMinimumWidth(), drawable.getMinimumHeight()) * 50 / 100);
            }
            mFileTypeIconView.setImageDrawable(drawable);
            mFileTypeIconView.setAlpha(1f);
        }
        if (mZNote != null) {
            mTitle.setText(mZNote.getTitle());
        }
    }

    /**
     * Opens the assistant options for this file card; the assistant works on the file by its remote
     * resource id, and the chosen action comes back as request 1103.
     */
    private void showAssistantOptionsForFileCard(String resourceRemoteId) {
        if (mZNote == null) return;
        Intent intent = new Intent(mActivity, AssistantOptionsActivity.class);
        intent.putExtra("noteId", mZNote.getId());
        intent.putExtra("noteType", "note/file");
        intent.putExtra("accessMode", mAccessMode);
        intent.putExtra("resourceId", resourceRemoteId);
        // The note's remote id is passed only when the note has one.
        if (mZNote.getRemoteId() != null) intent.putExtra("modelRemoteId", mZNote.getRemoteId());
        getObserver().launchActivity(1103, mZNote, intent);
    }

    /**
     * Shows the version's title, then its file.
     */
    private void setVersionsContent(TempNote tempNote) {
        mTitle.setText(tempNote.getTitle());
        setTempFileDetails(tempNote);
    }

    /**
     * Closes the versions view, then reverts either the guest version or the real note. For a real
     * note every resource is set to status 8004 and saved, the same status requestDownload writes,
     * and the screen redraws from mZNote.
     */
    @Override
    public void onVersionConfirmedRevert() {
        hideVersionsViewAction();
        if(isGuest()) {
            revertToGuestVersion();
        } else {
            if(mZNote != null) {
                super.onVersionConfirmedRevert();
                Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "REVERT_VERSION");
                for (ZResource resource : mZNote.getResources()) {
                    resource.setStatus(8004);
                    getZNoteDataHelper().saveResource(resource);
                }
                setActualNoteContent();
                isVersionUpdated = true;
            }
        }
    }

    /**
     * Returning false makes MediaPlayer call onCompletion after an error, so reset clears the play
     * state.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }

    /**
     * Switches the label to "tap to view". With the progress bar present, it reloads the note,
     * puts the resource at index 0 (or appends it to an empty list), redraws, and opens the file
     * when one was requested and it is not a PDF. Without the bar, a snackbar offers the reload
     * instead. The note snapshot is replaced in both cases.
     */
    private void showDownloadedResource(ZResource resource) {

        mTapToView.setVisibility(View.VISIBLE);
        mTapToView.setText(mActivity.getResources().getString(R.string.tap_to_view_text));
        mTapToView.setTextColor(mActivity.getResources().getColor(R.color.quote_text_color));

        if (mResourceDownloadProgressBar != null) {
            mResourceDownloadProgressBar.setVisibility(View.GONE);
            mZNote = getZNoteDataHelper().getNoteForId(mZNote.getId());
            if (mZNote.getResources() != null) {
                if (mZNote.getResources().size() > 0) {
                    mZNote.getResources().set(0, resource);
                } else {
                    mZNote.getResources().add(resource);
                }
                setFileDetails();
                if (isNeedToOpenFile && !isValidPdfFile(resource)) {
                    isNeedToOpenFile = false;
                    openFile();
                }
            }

        } else {
            Handler handler = new Handler(message -> replaceResourceOnMessage(resource, message));
            showSnackBar(handler, mActivity.getResources().getString(R.string.snackbar_sync_update_notebook));
        }
        ImageCacheUtils.Companion.replaceSnap(mZNote);
    }

    /**
     * Shows the bar at 0, dims the icon to 20 % opacity and hides the tap label; with no bar,
     * nothing changes.
     */
    final void showProgress() {
        if(mResourceDownloadProgressBar != null) {
            mResourceDownloadProgressBar.setVisibility(View.VISIBLE);
            mResourceDownloadProgressBar.setProgress(0);
            if(mFileTypeIconView != null) {
                mFileTypeIconView.setAlpha(0.2f);
            }
            if(mTapToView != null) {
                mTapToView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // In these three access modes the title field is disabled.
        if (mAccessMode == 16777216 ||
                mAccessMode == 256 ||
                mAccessMode == 65536) {
            if (mTitle != null) {
                mTitle.setEnabled(false);
            }
        }
    }

    /**
     * setActionBar runs before initViews because the file drawing in initViews writes into mTitle.
     * Drag-out by long click is wired only when the note has resources.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActionBar();
        initViews(view);
        showSpaceNotAvailAlert();
        if (mRootView != null && mZNote != null && mZNote.getResources() != null && mZNote.getResources().size() > 0) {
            mRootView.setOnLongClickListener(this::onRootLongClick);
        }
    }

    /**
     * Locks on broadcast while resumed and resumes the PDF view; a null mPdfView is passed through
     * as it is.
     */
    @Override
    public void onResume() {
        super.onResume();
        Analytics.INSTANCE.logScreen("FILE_NOTE");
        registerForLockResponse(mLockSessionBroadCast);
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();

        PdfPreviewWebHelper.resume(mPdfView);
    }

    /**
     * In multi-window mode only, drags a downloaded file to another app. Returning false leaves
     * the long click unconsumed.
     */
    private boolean onRootLongClick(View v) {
        if(isInMultiWindowModeActive()) {
            ZResource resource = null;
            if (resourceName != null && !resourceName.isEmpty()) {
                resource = getZNoteDataHelper().getResourceForName(resourceName, mZNote.getId());
            } else {
                resource = mZNote.getResources().get(0);
            }
            if(resource != null && resource.isDownloaded() && !TextUtils.isEmpty(resource.getResourcePath())) {
                DragAndDropExtensionKt.dropFileToOtherApps(v, resource.getPath());
            }
        }
        return false;
    }

    /**
     * Pauses audio unless in picture-in-picture, so playback can continue in the small window.
     */
    @Override
    public void onPause() {
        super.onPause();
        Analytics.INSTANCE.logScreenOut("FILE_NOTE");
        unRegisterForLockResponse(mLockSessionBroadCast);
        if(isMediaPlayerPlaying() && !isPipMode) {
            pauseAudio();
        }

        PdfPreviewWebHelper.pause(mPdfView);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The update task is removed before release, so no tick reads the position of a released
     * player.
     */
    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mUpdateTimeTask);
        mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * Unregisters the PiP receiver under the same API check used to register it. mPdfView is set
     * to null so later calls get no stale view.
     */
    @Override
    public void onDestroyView() {
        PdfPreviewWebHelper.clearDocument(mPdfView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireActivity().unregisterReceiver(pipReceiver);
        }
        super.onDestroyView();
        if(mPdfView != null) mPdfView = null;
    }

    @Override
    public boolean isValidateNote() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void finishActivity() {
        mActivity.finish();
    }

    /**
     * Pauses while playing, otherwise starts. Unlike playOrPause, it does not request audio focus.
     */
    private void togglePlayback(View v) {
        if(isMediaPlayerPlaying()) {
            pauseAudio();
        } else {
            isPlaying = true;
            playAudio();
        }
    }

    /**
     * After an annotation returns OK (request 1111), the chosen PDF is reloaded so the edits show.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1111) {
            if(resultCode == Activity.RESULT_OK) {
                if(mZNote != null && mZNote.getResources() != null && mZNote.getResources().size() > 0) {
                    ZResource selectedResource = null;
                    if (resourceName != null && !resourceName.isEmpty()) {
                        selectedResource = getZNoteDataHelper().getResourceForName(resourceName, mZNote.getId());
                    } else {
                        selectedResource = mZNote.getResources().get(0);
                    }
                    if(selectedResource != null && selectedResource.getPath() != null && isValidPdfFile(selectedResource)) {
                        initializePdfFile(selectedResource.getPath());
                    }
                }
            }
        }
    }

    /**
     * Publishes the PiP state globally and to the base fragment. In CREATED state the window was
     * closed while stopped, so the screen exits and audio stops. In STARTED state the PiP layout
     * is applied or removed, and on entry a back callback is registered. super runs even when this
     * throws.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPiPMode) {
        try {
            PipConstants.Companion.setIS_PIP_ACTIVE(isInPiPMode);
            setPipMode(isInPiPMode);
            Lifecycle.State currentState = getLifecycle().getCurrentState();
            if (currentState ==  Lifecycle.State.CREATED) {
                onBackPressed();
                stopAudio();
            } else if (currentState ==  Lifecycle.State.STARTED) {
                if (isInPiPMode) {
                    enterPipMode();
                    registerForPipResponse(this::backFromPip);
                } else {
                    exitPipMode();
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        super.onPictureInPictureModeChanged(isInPiPMode);
    }

    /**
     * Returns null because the callback expects a value.
     */
    private Object backFromPip() {
        onBackPressed();
        return null;
    }

    /**
     * Back handling, in order: cancel the details dialog; leave a version preview and redraw the
     * current file; stop for a missing note; build the result; animate the exit. A finish is
     * posted 500 ms later in every closing path, so the activity ends even when only an exit
     * animation started.
     */
    public void onBackPressed() {
        if (mNoteDetailsProgressDialog != null && mNoteDetailsProgressDialog.isShowing()) {
            mNoteDetailsProgressDialog.cancel();
            return;
        }

        if (isVersionVisible) {
            tempNote = null;
            hideVersionsView();
            setFileDetails();
            showReminderView();
            return;
        }
        if (mZNote == null) {
            return;
        }

        // Any change flag produces a full update result. Without one, favouriting alone or
        // conversion alone produces a smaller result; with none of these, no result is set.
        if(!mZNote.isOnboarding() && (isTitleModified || mLockStatus || isVersionUpdated || mZNote.isShouldGenerateSnapshot() || isNoteCopied)) {
            Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "UPDATE");
            addUniqueUpdateEvent(ZAEvents.NOTE_FILE.UNIQUE_UPDATE);
            Intent intent = new Intent();
            intent.putExtra("noteGroupId", mZNote.getZNoteGroup().getId());
            intent.putExtra("noteId", mZNote.getId());
            intent.putExtra("noteCopied", isNoteCopied);
            intent.putExtra("score", mScore);
            intent.putExtra("lockStatus", mLockStatus);
            intent.putExtra("noteType", "note/file");
            if (mZNote.getIsEncrypted()) {
                intent.putExtra("isEncryptedOrDecrypted", true);
            }
            if (isLinkCard) {
                // Link cards record action 5001, and 5008 as well when locked, in the screen
                // helper that travels in the result.
                getScreenHelper().addNoteAction(mZNote.getId(), 5001);
                if(mLockStatus) {
                    getScreenHelper().addNoteAction(mZNote.getId(), 5008);
                }
            }
            intent.putExtra("screenHelper",getScreenHelper());
            intent.putExtra("favouriteStatus", mFavouriteStatus);
            if(isConvertToTextCard) {
                intent.putExtra("convertToTextCard", true);
            }
            if(isVersionUpdated || mZNote.isShouldGenerateSnapshot()) {
                intent.putExtra("isUpdateSnap",true);
            }
            mActivity.setResult(Activity.RESULT_OK, intent);

        } else if(mFavouriteStatus) {
            Intent intent = new Intent();
            intent.putExtra("favouriteStatus", mFavouriteStatus);
            intent.putExtra("noteId", mZNote.getId());
            if(isConvertToTextCard) {
                intent.putExtra("convertToTextCard", true);
            }
            mActivity.setResult(Activity.RESULT_OK, intent);
        } else if(isConvertToTextCard) {
            Intent intent = new Intent();
            intent.putExtra("convertToTextCard", true);
            intent.putExtra("noteId", mZNote.getId());
            mActivity.setResult(Activity.RESULT_OK, intent);
        }
        if (isTablet()) {
            setStatusBarColor(getResources().getColor(R.color.transparent), true);
            Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "CLOSE");
            mActivity.finish();
            mActivity.overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom);
        } else {
            String sceneTransition = getResources().getString(R.string.scene_transition);
            // On phones the string resource "scene_transition" chooses the exit: NORMAL finishes,
            // REVEAL runs the reveal animation from the launch intent's x, y and radius, and ZOOM
            // finishes after the shared transition.
            switch (sceneTransition) {
                case "NORMAL":
                    Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "CLOSE");
                    mActivity.finish();
                    break;
                case "REVEAL":
                    Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "CLOSE");
                    setStatusBarColor(getResources().getColor(R.color.actionbar_statusbar_color), false);
                    ((BaseActivity) mActivity).exitReveal(mContainer, mActivity.getIntent().getIntExtra("x", 0), mActivity.getIntent().getIntExtra("y", 0), mActivity.getIntent().getIntExtra("radius", 0));
                    break;
                case "ZOOM":
                    Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "CLOSE");
                    mActivity.supportFinishAfterTransition();
                    break;
            }
        }
        new Handler().postDelayed(this::finishActivity, 500);
    }

    /**
     * Buttons in picture-in-picture arrive as "pip_control" broadcasts. Type 1 plays and type 2
     * pauses. The PiP parameters are then rebuilt with the new playing state, so the window's
     * button matches.
     */
    private BroadcastReceiver pipReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals("pip_control") && isAdded()) {
                try {
                    int controlType = intent.getIntExtra("pip_control_type", -1);
                    if (controlType == 1) {
                        playAudio();
                    } else if (controlType == 2) {
                        pauseAudio();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        PipExtensionKt.updatePictureInPictureParams((AppCompatActivity) requireActivity(),
                                isMediaPlayerPlaying(), true, true);
                    }
                } catch (Exception e) {
                    Log.logException(e);
                }
            }
        }
    };

    /**
     * Passes the current playing state to the base PiP start.
     */
    private void startPipMode() {
        startPipMode(isMediaPlayerPlaying(), true, true);
    }

    /**
     * Hides toolbar, play button and both time labels, shows the note title when there is one, and
     * hides the reminder view.
     */
    public void enterPipMode() {
        if (null != toolBar) {
            toolBar.setVisibility(View.GONE);
        }
        if (null != mAudioPlayButton) {
            mAudioPlayButton.setVisibility(View.GONE);
        }
        if (null != mDurationTxt) {
            mDurationTxt.setVisibility(View.GONE);
        }
        if (null != totalDurationTxt) {
            totalDurationTxt.setVisibility(View.GONE);
        }
        if (null != pipTitleView) {
            if (mZNote != null && !TextUtils.isEmpty(mZNote.getTitle())) {
                pipTitleView.setText(mZNote.getTitle());
                pipTitleView.setVisibility(View.VISIBLE);
            }
        }
        hideReminderView();
    }

    /**
     * Restores what enterPipMode hid and hides the PiP title.
     */
    public void exitPipMode() {
        if (null != toolBar) {
            toolBar.setVisibility(View.VISIBLE);
        }
        if (null != mAudioPlayButton) {
            mAudioPlayButton.setVisibility(View.VISIBLE);
        }
        if (null != mDurationTxt) {
            mDurationTxt.setVisibility(View.VISIBLE);
        }
        if (null != totalDurationTxt) {
            totalDurationTxt.setVisibility(View.VISIBLE);
        }
        if (null != pipTitleView) {
            pipTitleView.setVisibility(View.GONE);
        }
        showReminderView();
    }

    /**
     * Audio source stored by setAudioPath. playOrPause acts only when it is non-empty.
     */
    private String path;

    /**
     * Both arguments are ignored: this fragment's adapter and event 3 are always passed to the
     * base class.
     */
    @Override
    public void executeSyncResponse(CloudAdapter object, int event) {
        super.executeSyncResponse(getCloudAdapter(), 3);
    }

    public CloudAdapter getCloudAdapter() {
        return cloudAdapter;
    }

    /**
     * Resource currently drawn, set by setFileDetails and null when the note has none. Annotate
     * and the assistant read it.
     */
    private ZResource fileResource;
}
