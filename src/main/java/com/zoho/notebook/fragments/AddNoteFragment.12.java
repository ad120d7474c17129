package com.zoho.notebook.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import com.google.android.material.snackbar.Snackbar;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.NoteEditorActivity;
import com.zoho.notebook.activities.ReminderActivity;
import com.zoho.notebook.audio.AudioHeadServiceCommunicator;
import com.zoho.notebook.dialog.MemoryCleanDialog;
import com.zoho.notebook.editor.AudioRecorderView;
import com.zoho.notebook.editor.WebNoteEditor;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.interfaces.NoteEditorListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.extensions.ViewExtensionKt;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.pip.PipConstants;
import com.zoho.notebook.sharing.models.SharingParams;
import com.zoho.notebook.utils.u1.RatingListener;

import org.jetbrains.annotations.NotNull;
import org.jsoup.nodes.Element;

public class AddNoteFragment extends BaseCardFragmentKotlin implements View.OnClickListener, NoteEditorListener, ColorChangeListener, RatingListener {

    private BroadcastReceiver connectionReceiver;
    private View container;
    private AudioHeadServiceCommunicator audioHeadServiceCommunicator;
    private View actionColorView;
    private boolean isStatusBarTransparent = false;
    private boolean sendPingCommand = false;
    protected WebNoteEditor mWebEditorView;
    private LinearLayout mColorPickerContainer;
    protected boolean mIsRecent;
    protected boolean isColorChanged;
    protected View clearBtn;
    protected int mColorPickerMode;
    protected PopupWindow colorPopup;
    protected CustomTextView mColorPickerTitle;
    protected int mColor;
    protected int currentOrientation = Configuration.ORIENTATION_PORTRAIT;
    protected Boolean colorChooser = false;
    protected boolean isFontColorChanged = false;
    protected boolean isHighlightColorChanged = false;
    int actionType;
    boolean isAlreadyReceivedBroadcast = false;
    ZNote mLinkedNote;
    private AudioRecorderView audioRecorderView;

    @Override
    public void onPrepareOptionsMenu(@NotNull Menu menu) {
        // Action type 1032 skips the base menu preparation entirely, so the menu keeps whatever
        // state it had when it was inflated.
        if (actionType == 1032) {
            return;
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@Nullable MenuItem item) {
        // The color-picker action view is looked up lazily on first selection, because the
        // activity's menu may not be inflated when the fragment is created.
        if (actionColorView == null) {
            actionColorView = mActivity.findViewById(R.id.action_color_picker);
        }
        // Selecting any other menu item closes an open color chooser. A null item leaves the
        // chooser open and still goes to the base class.
        if (item != null && item.getItemId() != R.id.action_color_picker) {
            onColorChooserHide();
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = inflater.inflate(R.layout.add_note_fragment, container, false);
        // Replies from the audio head service come back through this messenger and reach
        // MessageHandler on the thread that created it.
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
                // Unlocking goes through the lock screen when the note or the multi-instance state
                // requires it, and otherwise unlocks in place. The "isNewInstance" argument
                // decides whether the lock screen must return a result to this instance.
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
                    // Tapping the title of a locked note asks for the lock screen first and
                    // returns, so write mode is never entered on a locked note from here.
                    if (mZNote.isLocked() && isEligiblePrefForShowLock()) {
                        showAppLockActivityForResult(mActivity, 1040, mZNote, 28);
                        return;
                    }
                    // Note statuses 1 and 4 keep the title read-only, and every other status
                    // switches to write mode for a shared title update.
                    if (mNoteStatus != 1 && mNoteStatus != 4) {
                        onWriteMode(mZNote, new SharingParams("updateSharedTitle"));
                    }
                }
                break;
            default:
                super.onClick(view);
        }
    }

    @Override
    public void onColorChooserHide() {
        // Calling this when no chooser is showing does nothing, so it is safe to call repeatedly
        // from menu, click and broadcast paths.
        if (!colorChooser) {
            return;
        }
        if (isFlexMode) {
            hideFlexMode();
            isFlexMode = false;
        } else {
            // Phones in portrait use the bottom slide-in container, while tablets and landscape
            // use a popup. The hide path mirrors the branch chosen in onColorPickerShow.
            int orientation = mActivity.getResources().getConfiguration().orientation;
            if (!isTablet() && orientation != Configuration.ORIENTATION_LANDSCAPE) {
                Animation slideDownAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_to_bottom);
                // The view is set to GONE before the slide-down animation starts. The animation
                // still plays on the detached drawing, and the final state is hidden even if the
                // animation is cut short.
                mColorPickerContainer.setVisibility(View.GONE);
                mColorPickerContainer.startAnimation(slideDownAnimation);
            } else {
                if (colorPopup != null) {
                    colorPopup.dismiss();
                }
            }
        }
        colorChooser = false;
        // Only the change matching the current picker mode is committed. Mode 1 is the note color,
        // which marks the note for sync and logs analytics. Mode 3 is font color and mode 2 is
        // highlight color, and these only update the recent list and reset their flag. A color of
        // 0 is never added to the recent colors.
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

        // In write mode, focus and the keyboard go back to the title if it had focus, otherwise to
        // the editor. The editor request is delayed 50 ms so it runs after the picker has been
        // dismissed.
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
            // In read mode the keyboard is left alone and a ping is sent instead.
            sendPingCommand();
        }
    }

    @Override
    public void onColorFocus(boolean pagingAction, int colorIndex) {
        if (mNoteColorView != null) {
            mNoteColorView.setPagingAction(pagingAction);
            // Paging through the wheel keeps the grid selection, while a direct wheel pick clears
            // it and logs the chosen index.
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
     * This acts as a toggle: calling it while the chooser is open hides the chooser instead. Modes
     * are 2 for highlight and 3 for font, and any other value means note color, which ignores the
     * color argument and uses the note's own color.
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
                    // The clear button only makes sense for highlight, so it is shown only in mode
                    // 2.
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
                        // This dereferences mZNote without a check, so a note must be loaded
                        // before the picker opens in note-color mode.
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
                // Showing the picker is delayed 50 ms so the soft keyboard hidden above can finish
                // closing before the container slides up.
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
            // The chooser is marked open on both the phone and the popup paths. onColorChooserHide
            // relies on this flag to run at all.
            colorChooser = true;
        } else {
            onColorChooserHide();
        }

    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        currentOrientation = newConfig.orientation;
        // Landscape uses a transparent status bar and portrait does not. The note color is
        // reapplied either way.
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

        // An open chooser is dismissed on rotation, because its phone or popup form depends on the
        // orientation it was opened in.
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
        try {
            PipConstants.Companion.setIS_PIP_ACTIVE(isInPictureInPictureMode);
            setPipMode(isInPictureInPictureMode);
            // Entering or exiting picture-in-picture is only acted on while the lifecycle is
            // exactly STARTED. In any other state only the flags are updated. Exceptions are
            // logged so the super call below always runs.
            if (getLifecycle().getCurrentState() == Lifecycle.State.STARTED) {
                if (isInPictureInPictureMode) {
                    enterPipMode();
                    // Exit is also registered as a callback, so a later picture-in-picture
                    // response can close the mode.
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
        // If less than the 0.8 space threshold of the configured maximum storage is available, the
        // user is offered a memory clean first. The image is created only through that dialog's
        // callback.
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
        // Editor callbacks may arrive off the UI thread, so dialog work is posted to it. With no
        // activity attached, the call does nothing.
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
                    ((NoteEditorActivity) mActivity).onDestroyProgress();
                }
            });
    }

    @Override
    public void onEditLinkedCard(Element element) {
        onAddLink(true, null, null);
    }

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
        // Editor changes are saved before the note is refreshed, so the refresh reads the saved
        // content. The write lock is released only for a note that has an id.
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
 
    @Override
    public void onOpenLinkedCard(@org.jetbrains.annotations.Nullable ZNote zNote) {
        mLinkedNote = zNote;
        // Linked cards cannot be opened while the audio head service runs or audio is playing. In
        // that case a toast is shown instead.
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
                // A locked linked note needs the lock screen with request 4. A password-template
                // note uses request 85. All other notes open directly as a link card.
                if (isNeedToShowLockActivity(zNote)) {
                    getFunctionalHelper().startAppLockActivity(zNote, this, 4);
                } else if (zNote != null && zNote.getZNoteTypeTemplate() != null && "note/password".equals(zNote.getZNoteTypeTemplate().getTemplateType())) {
                    getFunctionalHelper().startAppLockActivity(zNote, this, 85);
                } else {
                    getUiOpenUtil().openNote(zNote, bundle,mScreenName);
                }
            }
        } else {
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.cannot_record_audio_msg), Toast.LENGTH_SHORT).show();
        }
    }

    Snackbar backupVersionSnackbar;

    @Override
    public void onLinkClick(@NonNull String url) {
        mActivity.runOnUiThread(() -> getUiOpenUtil().openURL(url,AddNoteFragment.class.getSimpleName()));
    }

    @Override
    public void onHideReminder() {
        hideReminderView();
    }

    public class MessageHandler extends Handler {
        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            // Only message code 4 from the audio head service is handled here, and any other code
            // is ignored.
            switch (msg.what) {
                case 4:
                    handleAudioHeadResponseForTextNote(msg.getData());
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (mWebEditorView != null) {
            // The editor web view is destroyed before the base view teardown, while its container
            // still exists.
            mWebEditorView.destroyEditorWebView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(NoteBookBaseApplication.getInstance().getPreferenceCache().isAudioHeadServiceRunning()){
            stopService();
        }
        if(mWebEditorView != null && mWebEditorView.isAudioRecorder()){
            mWebEditorView.setAudioRecorder(false);
        }
    }

    @Override
    public void onPause() {
        Analytics.INSTANCE.logScreenOut("TEXT_NOTE");
        // The flag is reset so the lock-session broadcast can be handled once again after the next
        // resume.
        isAlreadyReceivedBroadcast = false;
        unRegisterForLockResponse(mLockSessionBroadCast);
        performOnPauseOperations();
        // A value of -1 marks that no note is currently open.
        NoteBookBaseApplication.getInstance().getUserPreferences().setCurrentOpenNoteId(-1L);
        if (connectionReceiver != null) {
            // The receiver is nulled after unregistering so a second pause does not unregister it
            // twice.
            mActivity.unregisterReceiver(connectionReceiver);
            connectionReceiver = null;
        }
        super.onPause();
    }

    private BroadcastReceiver mLockSessionBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handle the end of the lock session only once per resume
            if(!isAlreadyReceivedBroadcast){
                isAlreadyReceivedBroadcast = true;
                onColorChooserHide();
                if (null != mZNote && null != mZNote.getId()) {
                    revokeWriteLock();
                }
            }
        }
    };

}
