package com.zoho.notebook.fragments;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.obvotec.helper.ContentUtil$$ExternalSyntheticOutline0;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.editor.AudioRecorderView;
import com.zoho.notebook.editor.AudioResourcePlayerHelper;
import com.zoho.notebook.editor.WebNoteEditor;
import com.zoho.notebook.guestversions.GuestVersionUtils;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.interfaces.NoteEditorListener;
import com.zoho.notebook.layouts.AudioFrameLayout;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.PhotocardOptions;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteLink;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.nb_watch_comms.WatchCommunicator;
import com.zoho.notebook.tags.TagUtils;
import com.zoho.notebook.tags.TagsPopupAdapter;
import com.zoho.notebook.tags.ZTagSuggestion;
import com.zoho.notebook.utils.u1.RatingListener;
import java.util.Timer;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class AddNoteFragment extends BaseCardFragmentKotlin implements View.OnClickListener,
        NoteEditorListener,
        ColorChangeListener,
        RatingListener {

    int actionType;

    protected ConstraintLayout rootView;

    private CustomEditText mSearchText;
    private LinearLayout mColorPickerContainer;

    private boolean isSearch = false;
    boolean isReadOnlyMode = false;
    protected View clearBtn;
    private View container;
    protected FrameLayout dropView;
    protected FrameLayout flexLayout;
    protected WebNoteEditor mWebEditorView;
    private Timer autoSaveTimer;
    private boolean useService = true;
    private boolean isSketchUpdated = false;

    protected CustomTextView mColorPickerTitle;
    private AudioRecorderView audioRecorderView;
    private AudioResourcePlayerHelper audioPlayerHelper;
    private CustomTextView pipTitleView;
    private WebNoteEditor.EditorWebViewInterface mEditorWebViewInterface;
    private ListPopupWindow tagsPopup;
    private boolean isNeedToSendSyncCommand = false;
    private boolean isExternalResourceDownloaded = false;

    private TagsPopupAdapter tagsPopupAdapter;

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

        // The inline recorder container only gets a click handler when recording is not done
        // through the service.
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
        // Moving focus down from the title goes to the note editor.
        mTitle.setNextFocusDownId(R.id.noteEditor);
        audioPlayerHelper = new AudioResourcePlayerHelper(mActivity);
        audioPlayerHelper.setAudioPlayerContainer(audioResourcePlayerContainer);
        audioPlayerHelper.setNoteEditorView(mWebEditorView);
        setTitle();
        // The progress dialog's cancel listener does nothing, so cancelling only closes the
        // dialog.
        setProgressDialogCancel(dialogInterface -> { });
    }

    private void handleAudioHeadResponseForTextNote(Bundle bundle) {
        // Callers may be off the main thread, so view work is posted to the UI thread.
        mActivity.runOnUiThread(() -> {
            handleProgressDialog(bundle);
            mWebEditorView.setBodyTabIndex();
        });
    }

    final void handleAudioRecord() {
        // The screen is kept on while recording. Recording starts under the name of a freshly
        // created audio resource.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        startService(createAudioResource().getName());
    }

    final void handleDownloadNote(int resultCode, ZNote id) {
        // Runs only when the event is for the note shown here, the note passes the "note/mixed"
        // check, and the result code is 8002 or 8011. Any other download result is ignored.
        if (id.getId().equals(mZNote.getId()) && ContentUtil$$ExternalSyntheticOutline0.m$1(id, "note/mixed")
                && (resultCode == 8002 || resultCode == 8011)) {
            if (isDialogShowing()) {
                hideProgressDialog();
            }
            // The wear sync is sent with the old mZNote id before mZNote is swapped for the
            // downloaded note. Both notes share the same id by the check above.
            WatchCommunicator wc = new WatchCommunicator();
            wc.sendSyncDataToWear(1000, mZNote.getId());
            mZNote = id;
            setDownloadedContent();
        }
    }

    private void handleDragEvent(View v, String data) {
        if (v == null || TextUtils.isEmpty(data)) return;
        switch (v.getId()) {
            case R.id.dropView:
                if (!isReadOnlyMode) {
                    if (mTitle != null && mTitle.hasFocus()) {
                        // Dropped text longer than 40 characters is cut to its first 40 before it
                        // becomes the title. For example a 55-character string keeps characters 0
                        // to 39.
                        if (data.length() > 40) {
                            data = data.substring(0, 40);
                        }
                        mTitle.setText(data);
                    } else {
                        // HTML is only inserted when neither read-only mode nor read mode is on.
                        // In both modes a drop onto the body does nothing.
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

    final void handleEditLinkCard(String linkId, String linkTitle, ZNote zNote) {
        if (zNote != null) {
            String zLinkName = zNote.getName();
            String zLinkUrl = "zohonotebook://notes/" + zNote.getName();
            mWebEditorView.updateZLink(zLinkName, zLinkUrl, linkTitle);
            // The link is only saved when the current note already has a database id. Otherwise
            // just the editor text is updated.
            if (mZNote != null && mZNote.getId() != null) {
                ZNoteLink zNoteLink = new ZNoteLink();
                // linkId must contain "_", and the part after the first "_" must parse as a long.
                // For example "x_42" gives 42. Anything else throws here.
                String noteLinkId = linkId.split("_")[1];
                zNoteLink.setId(Long.valueOf(noteLinkId));
                zNoteLink.setParentNoteId(mZNote.getId());
                zNoteLink.setChildNoteId(zNote.getId());
                getZNoteDataHelper().saveNoteLink(zNoteLink);
            }
        }
    }

    private void handleFileAttachment() {
        try {
            // The file picker only opens when a note exists. Any failure to launch is logged and
            // not thrown.
            if (mZNote != null) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("*/*");
                Intent intentChooser = Intent.createChooser(intent, "Select a File to Upload");
                observer.launchActivity(1110, null, intentChooser);
            }
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
    }


    /**
     * notebookId comes from the arguments, which must be present. The camera only starts when a
     * note exists and allows multi-select.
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

    private void handleTagAssociation(int position) {
        ZTagSuggestion zTagSuggestion = tagsPopupAdapter.getItem(position);
        // Error rows in the popup are placeholders and are never acted on.
        if (zTagSuggestion != null && zTagSuggestion.getItemType() == ZTagSuggestion.TYPE_ERROR) {
            return;
        }
        boolean isNewTagCreated = false;
        long tagId = -1L;
        // A suggestion that is not stock is a new label. A tag row is created only while the total
        // tag count is below 100000.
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
            // The sync command is sent with the saved id before it is written back onto zTag.
            sendSyncCommand(10000, tagId);
            zTag.setId(tagId);
            isNewTagCreated = true;
            addTagAnalytics("CREATE_TAG");
        } else {
            if (zTagSuggestion != null) {
                tagId = zTagSuggestion.getTagId();
            }
        }
        // A note without an id is saved first, so that the tag association below has a note id to
        // point at.
        if (mZNote != null && mZNote.getId() == null) {
            long noteId = getZNoteDataHelper().saveNote(mZNote);
            mZNote.setId(noteId);
        }
        // tagId stays -1 when the suggestion is null. In that case nothing is associated and the
        // popup stays open.
        if (tagId != -1 && mZNote != null && mZNote.getId() != null) {
            final int associateTagItemsSize = getZNoteDataHelper().getTagCountForNoteId(mZNote.getId());
            // Each note takes at most 99 tags. At 100 or more the insert is refused and a toast is
            // shown.
            if (associateTagItemsSize < 100) {
                String zTagUrl = zTagSuggestion.getLabel();
                String link = "zohonotebook://tags/" + zTagUrl;
                tagsPopup.dismiss();
                mWebEditorView.insertTag(tagId, "#" + zTagUrl, link);
                getTagUtils();
                // The tag text is inserted into the editor even when the tag is already
                // associated. Only the database link and its sync command are skipped for a
                // duplicate.
                if (!TagUtils.isTagAssociatedWithNote(mZNote.getId(), tagId)) {
                    getZNoteDataHelper().associateTagWithNote(tagId, mZNote.getId(), false);
                    sendSyncCommand(330, mZNote.getId());
                    if (isNewTagCreated) {
                        addTagAnalytics("CREATE_AND_ASSOCIATE_TAG");
                    }
                    addTagAnalytics("ASSOCIATE_TAG");
                }
                getZNoteDataHelper().updateTagAccessTime(tagId);


            } else {
                Toast.makeText(mActivity, R.string.notecard_tag_limit, Toast.LENGTH_SHORT).show();
                addTagAnalytics("ASSOCIATION_LIMIT_REACHED");
                tagsPopup.dismiss();
            }
        }
    }

    private boolean hasEditorContentsChanged(String title, String contents) {
        return (hasNoteTitleChanged(title) || isNoteContentModified(contents));
    }

    private boolean hasNoteTitleChanged(String title) {
        // With no note loaded the title never counts as changed. title must not be null.
        return mZNote != null && !title.equals(mZNote.getTitle());
    }

    private void hideActionBar() {
        if (mTitle != null) {
            mTitle.setVisibility(View.GONE);
        }
    }

    private void hideAudioRecorder() {
        // This only acts when the web editor is in recorder mode. Without the service, the editor
        // flag is cleared once the slide-out animation ends. With the service it is cleared at
        // once.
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

    private void hideRecorderContainer() {
        Animation slideToTopAnim = AnimationUtils.loadAnimation(mActivity, R.anim.slide_to_top);
        if (slideToTopAnim != null) {
            slideToTopAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The container is looked up again at animation end, so a view that has since
                    // been removed is skipped instead of touched.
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

    private void hideSearchInNoteView(boolean closeSearch) {
        if (mSearchText != null) {

            // With closeSearch false, a first call clears a non-empty query and keeps search open.
            // A call with an empty query closes search. With closeSearch true, search closes at
            // once.
            if (!closeSearch) {
                if (TextUtils.isEmpty(mSearchText.getText())) {
                    hideSearchInNoteMenu();
                    setShowSearchView(false);
                    KeyBoardUtil.hideSoftKeyboard(mActivity, mSearchText);
                    // Searching for an empty string clears the highlights inside the note.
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

    private void initAutoSave() {
        // The timer is created and auto-save is scheduled only once. Later calls do nothing while
        // the timer exists.
        if (autoSaveTimer == null) {
            autoSaveTimer = new Timer();
            scheduleAutoSave();
        }
    }

    private void initializeColorForSearchView(int bgColor) {
        if (mSearchText != null) {
            // The search text is black on bright note colours and white on dark ones, so it stays
            // readable.
            if (ColorUtil.isBrightColor(bgColor)) {
                mSearchText.setTextColor(Color.BLACK);
                mSearchText.setHintTextColor(getResources().getColor(R.color.check_black_hint_color));
            } else {
                mSearchText.setTextColor(Color.WHITE);
                mSearchText.setHintTextColor(getResources().getColor(R.color.check_white_hint_color));
            }
        }
    }

    private void initializeFlightCardMode() {
        if (mZNote != null) {
            applyColorToViews(mZNote.getColor(), true);
            showWebEditor();
            hideChangeDateInReminder();
            // The note is set before showEditor and initReadOnlyMode so the editor has the note
            // when it renders the content.
            mWebEditorView.setNote(mZNote);
            mWebEditorView.showEditor(mZNote.getContent());
            mWebEditorView.initReadOnlyMode();
        }
    }

    private void initializeReadOnlyMode() {
        mWebEditorView.setReadOnlyMode(true);
        mWebEditorView.initReadOnlyMode();
        if (mTitle != null) {
            mTitle.setEnabled(false);
        }
    }

    /**
     * The interface is built only once and reused on later calls.
     */
    private void initializeWebViewEditorInterface() {
        if (mEditorWebViewInterface == null) {
            mEditorWebViewInterface = new WebNoteEditor.EditorWebViewInterface() {
                @Override
                public void onClose() {
                    if (AddNoteFragment.this.mZNote != null) {

                        AddNoteFragment.this.setResultNote();

                        final ZNote dbNote = AddNoteFragment.this.getZNoteDataHelper().getNoteForId(AddNoteFragment.this.mZNote.getId());
                        // A newly created note gets sync status 4. An existing note with no remote
                        // id in the database gets 2. Any other note keeps its status.
                        if (mZNote.isCreated()) {
                            mZNote.setConstructiveSyncStatus(4);
                        } else if (dbNote != null && TextUtils.isEmpty(dbNote.getRemoteId())) {
                            mZNote.setConstructiveSyncStatus(2);
                        }


                        // Version creation and sync 338 run only when a sync was flagged. For a
                        // guest a version is always made. Otherwise a version is made only for
                        // non-empty content.
                        if (isNeedToSendSyncCommand) {
                            AddNoteFragment._$$Nest$fputisNeedToSendSyncCommand(AddNoteFragment.this);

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
                    // The close event is logged and the activity finished even when there is no
                    // note, so closing always leaves the screen.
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

    private boolean isContentChanged(String content, String title) {
        // Content counts as changed in two cases. The first needs all of three things: the body is
        // non-empty or actionType is 1010, the title or body differs from the note, and the
        // mixed-content check returns false. The second is that a sketch update or external
        // resource download has been flagged. Either flag alone forces true.
        return (((!TextUtils.isEmpty(content)) || (TextUtils.isEmpty(content) && actionType == 1010)) && hasEditorContentsChanged(title, content) && !isMixedNoteContentsEmptyAndTitleEmpty(content, title))
                || isSketchUpdated || isExternalResourceDownloaded;
    }

    /**
     * A null s is treated as an empty body, so only the title decides. Otherwise text, any img, or
     * a non-blank title makes the result false. s1 must not be null.
     */
    private boolean isContentsAndTitleEmpty(String s, String s1) {
        boolean isEmpty;
        if (s == null) {
            isEmpty = TextUtils.isEmpty(s1.trim());
        } else {
            Document doc = Parser.parse(s, "");
            doc.outputSettings().prettyPrint(false);
            Elements images = doc.getElementsByTag("img");
            boolean isTextEmpty = TextUtils.isEmpty(doc.text());
            isEmpty = isTextEmpty && images.size() == 0 && TextUtils.isEmpty(s1.trim());
        }
        return isEmpty;
    }

    /**
     * Returns true when the data holds at least one img element. Empty or null data gives false
     * without parsing.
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
     * Returns true only when the note is judged empty. With null content, it is false only for
     * actionType 1010 with a non-blank title. Otherwise a body with text or an img makes it false.
     * For actionType 1010 a non-blank title also makes it false.
     */
    private boolean isMixedNoteContentsEmptyAndTitleEmpty(String content, String title) {
        boolean hasText = true;
        if (content == null) {
            // title must be non-null here, because trim() is called on it.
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

    private boolean isNoteContentModified(String contents) {
        boolean hasModified;
        Document doc = Parser.parse(contents, "");
        doc.outputSettings().prettyPrint(false);
        Elements images = doc.getElementsByTag("img");

        // Every img whose id lacks "http" loses its src before comparing. Only images with "http"
        // in their id keep src in the comparison.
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

        // A change needs non-empty new data. Either the stored content was empty, or it differs
        // from the stored content as text. Emptying a note that had content does not count here.
        boolean isDescriptionEmpty = ((TextUtils.isEmpty(content) && !TextUtils.isEmpty(data))
                || (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(data) && !data.equals(content)));

        // In read-only mode detected edits are reported as no change, so nothing gets saved.
        if (isDescriptionEmpty && isReadOnlyMode) {
            Log.d("Editor", "Change found but not sent because of readOnly mode");
            return false;
        }

        // When the progress dialog is showing and the cleaned body is empty, this reports no
        // change even if the stored content was non-empty. That keeps an in-flight load from
        // counting as an edit that wipes the note.
        hasModified = getProgressDialog().isShowing() && TextUtils.isEmpty(data) ? false : isDescriptionEmpty;

        return hasModified;
    }

}
