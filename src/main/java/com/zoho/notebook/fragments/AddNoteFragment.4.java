package com.zoho.notebook.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.audio.NewAudioHeadService;
import com.zoho.notebook.dialog.AddLinkDialog;
import com.zoho.notebook.editor.AudioRecorderView;
import com.zoho.notebook.editor.AudioResourcePlayerHelper;
import com.zoho.notebook.editor.WebNoteEditor;
import com.zoho.notebook.helper.ShareHelper;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.interfaces.NoteEditorListener;
import com.zoho.notebook.layouts.AudioFrameLayout;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.search.activities.ZGlobalSearchActivity;
import com.zoho.notebook.tags.TagUtils;
import com.zoho.notebook.tags.TagsPopupAdapter;
import com.zoho.notebook.tags.ZTagSuggestion;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.ServiceUtils;
import com.zoho.notebook.utils.u1.RatingListener;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class AddNoteFragment extends BaseCardFragmentKotlin implements View.OnClickListener, NoteEditorListener, ColorChangeListener
        , RatingListener {
    int actionType;

    protected ConstraintLayout      rootView;


    private   LinearLayout          mColorPickerContainer;
    private   AudioRecorderView     audioRecorderView;

    private   String                selectedText = "";

    private   boolean               isStatusBarTransparent = false;
    private boolean isV2Editor=false,mIsTagAssociationLimitExceeded = false,mIsTagCreationLimitExceeded = false;


    private void showKeyboardForFileSave() {
        KeyBoardUtil.showSoftKeyboard(mActivity, mWebEditorView.getNoteEditor());
    }

    final boolean isWebEditor(){
        return mZNote != null && mZNote.getHasWebContent();
    }

    final boolean isVersions() {
        return mVersionContainer != null && mVersionContainer.getVisibility() == View.VISIBLE;
    }

    private boolean isValidNote() {
        if (mZNote != null) {
            // Only a note with no id and action type 1010 is written to storage here. A note that
            // already has an id counts as valid without any check of its content.
            if (mZNote.getId() == null && actionType == 1010) {
                if (isWebEditor() && mWebEditorView != null) {
                    String content = mWebEditorView.getEditorContents();
                    // Empty or blank-only editor content returns false before anything is saved,
                    // so no empty note is stored.
                    if (TextUtils.isEmpty(content) || isNoteContentsEmpty(preprocessEditorContents(content))) {
                        return false;
                    }
                    // New notes go after every existing card, 10000.0 above the current maximum.
                    // For example, a maximum of 30000.0 gives 40000.0. The overall order and the
                    // order inside the notebook are set in the same way.
                    mZNote.setAllNotesOrder(getZNoteDataHelper().getMaxSortOrderAmongAllNotecards() + 10000.0);
                    double maxChildSortOrder = getZNoteDataHelper().getMaxChildSortOrderForNotebook(mZNote.getZNotebook().getId());
                    mZNote.setSortOrder(maxChildSortOrder + 10000.0);

                    // The notebook is saved before the note that points to it. The note is then
                    // refreshed so it picks up its stored id.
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

    protected WebNoteEditor mWebEditorView;
    private View container;


    private AudioFrameLayout recorderFrameLayout;

    protected String atMentionPattern;



    private void lambdaApplyColorToViews(int color) {
        setStatusBarColor(color, isStatusBarTransparent);
    }



    /*
    * Activity Related Tasks
    * */
    private void lambdaCallActivityFinish(boolean success) {
        // This returns when the fragment is detached, because requireContext and mActivity would
        // not be usable then.
        if (!isAdded()) { return; }
        if(NoteBookBaseApplication.getInstance().getPreferenceCache().isAudioHeadServiceRunning()){
            ServiceUtils.stopService(NewAudioHeadService.class, requireContext());
        }
        // The transition style comes from a string resource. Any value other than the three cases
        // leaves the activity open.
        switch (mActivity.getResources().getString(R.string.scene_transition)) {
            case "ZOOM":
                mActivity.supportFinishAfterTransition();
                break;
            case "NORMAL":
                mActivity.finish();
                break;
            case "REVEAL":
                // RESULT_OK is set only on success. The failure path keeps the transparent status
                // bar setting.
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

        // Clearing the pattern makes the next '@' start a new query.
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
        // Null or empty input does nothing: no keyboard and no auto-save.
        if (zResources != null && zResources.length > 0) {
            for (ZResource resource : zResources) {
                setFileResource(resource);
            }
            if (mWebEditorView != null && mWebEditorView.getNoteEditor() != null) {
                // The keyboard request is posted 400 ms later instead of running at once.
                new Handler().postDelayed(this::showKeyboardForFileSave, 400);
            }
            initAutoSave();
        }
    }





    private void showKeyboardForImageSave() {

        KeyBoardUtil.showSoftKeyboard(mActivity, mWebEditorView.getNoteEditor());

    }



    private void lambdaHandleSavedImageResources(ZResource[] zResources, Bitmap[] bitmaps) {
        // Both arrays must be non-empty before the progress dialog is shown. If either is empty,
        // no dialog opens.
        if (zResources != null && zResources.length > 0 && bitmaps != null && bitmaps.length > 0) {
            showProgressDialog();
            Handler handler = new Handler();
            if (isWebEditor() && mWebEditorView.getNoteEditorView() != null) {
                processResourcesBatch(handler, zResources,0,10,200,this::showKeyboardForImageSave);
            }
            if (mWebEditorView != null && mWebEditorView.getNoteEditor() != null) {
                // The keyboard is also requested 400 ms later, apart from the callback given to
                // the batch processing.
                handler.postDelayed(this::showKeyboardForImageSave, 400);
            }
            initAutoSave();
        }
    }


    private void lambdaHandleAudioHeadResponse(Bundle msg) {
        if ( msg == null || mZNote == null) { return; }
        // The message flags are checked in this order and only the first flag that is true is
        // handled.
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

    private ListPopupWindow tagsPopup;
    private ArrayList<ZTagSuggestion> tagSuggestions;

    private TagsPopupAdapter tagsPopupAdapter;


    private void lambdaInitializeTagSuggestionsPopup(String tag, int dpPx) {
        int dims = (int) mActivity.getResources().getDimension(R.dimen.tag_popup_width);
        // The popup is built once and reused. Its anchor and dismiss listener come from the first
        // call.
        if (tagsPopup == null) {
            tagsPopup = new ListPopupWindow(mActivity);
            tagsPopup.setModal(false);
            tagsPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            tagsPopup.setWidth(dims);
            tagsPopup.setAnchorView(mWebEditorView.getNoteEditor());
            tagsPopup.setOnDismissListener(this::lambdaTagsPopupDismissOnInit);
        }

        tagSuggestions = new ArrayList<>();

        // Only the first '#' is removed, so "#a#b" becomes "a#b".
        String typedText = tag.replaceFirst("#","");
        List<ZTag> listOfTags = new ArrayList<>();

        boolean isExisting = false;
        // An empty query lists all tags for the popup. A non-empty query is searched only if the
        // whole tag passes the pattern check; otherwise the list stays empty.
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
                    // Matching is case-insensitive, so typing "Work" when "work" exists offers no
                    // new tag to create.
                    if(typedText.equalsIgnoreCase(zTag.getLabel())) {
                        isExisting = true;
                    }
                    tagSuggestions.add(new ZTagSuggestion(zTag.getLabel(), true, zTag.getId(), ZTagSuggestion.TYPE_TAG));
                }
            }

            // Offer to create the typed tag when no existing tag matches it
            if (!TextUtils.isEmpty(typedText) && !isExisting && !mIsTagCreationLimitExceeded) {
                // When exactly five suggestions are present, the last one is dropped. This keeps
                // the list at five once the create option is put at the front.
                if (tagSuggestions.size() == 5) {
                    tagSuggestions.remove(4);
                }
                if ((TagUtils.isValidTagPattern(tag))) {
                    // The create option has id -1 and the flag false, which tells it apart from
                    // stored tags.
                    tagSuggestions.add(0, new ZTagSuggestion(typedText, false, -1, ZTagSuggestion.TYPE_TAG));
                }
            }
            // The width is set again on every call because the limit branch may have widened the
            // reused popup earlier.
            tagsPopup.setWidth(dims);
        }

        else {
            // Once the association limit is reached, the popup shows one error row and no tags. It
            // is widened to 75% of the display width, for example 810 px on a 1080 px screen.
            tagSuggestions.add(0, new ZTagSuggestion(mActivity.getString(R.string.notecard_tag_limit), false, -1, ZTagSuggestion.TYPE_ERROR));
            int width = (int) (DisplayUtils.getDisplayWidth(mActivity, NBUtil.isMultiWindow(mActivity)) * 0.75);
            tagsPopup.setWidth(width);
        }

        tagsPopupAdapter = new TagsPopupAdapter(mActivity, tagSuggestions);
        tagsPopup.setAdapter(tagsPopupAdapter);
        tagsPopupAdapter.setTagSuggestionListener(this::onTagSuggestionsSelection);
        int horizontalOffset = DisplayUtils.dpToPx(mActivity, dpPx);
        int verticalOffset = getTagPopupVerticalOffset(tagSuggestions.size());
        // The offset is negated so the popup sits above the anchor line rather than below it.
        verticalOffset = verticalOffset * -1;
        tagsPopup.setHorizontalOffset(horizontalOffset);
        tagsPopup.setVerticalOffset(verticalOffset);
        // An empty list is never shown, but the adapter is still replaced so stale rows are not
        // kept.
        if (tagSuggestions.size() != 0) {
            tagsPopup.show();
        }
    }

    private void lambdaAddImageFromGallery() {
        handleImageCreate(true);
    }

    private void lambdaAddLink(boolean existingLink, String urlJson) {
        try {
            // Empty input and the literal quoted text "null" are skipped, so no link dialog opens
            // for them.
            if (!TextUtils.isEmpty(urlJson) && !urlJson.equalsIgnoreCase("\"null\"")) {
                // The link details arrive URL-encoded and wrapped in quotes
                String url = URLDecoder.decode(urlJson, "UTF-8");
                url =  url.replaceFirst("\"", "");
                // After decoding, the first quote and everything from the last quote onward are
                // cut away, so "\"{...}\"" becomes "{...}". If no closing quote is left,
                // lastIndexOf returns -1 and subSequence throws; the catch below logs it and no
                // dialog opens.
                url =  url.subSequence(0,url.lastIndexOf('\"')).toString();
                JSONObject jsonObject = new JSONObject(url);
                // "text" is required: getString throws when it is missing and the catch ends the
                // method. The other keys are read only when present and stay null otherwise.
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
                    // An existing link without a linkId opens global search in link-card mode, and
                    // the result comes back with request code 1066. A link with an id opens the
                    // note-link dialog straight away.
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
                    // A usable URL opens the dialog with action type 4 and that hyperlink.
                    // Otherwise action type 2 is used with only the selected text.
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


    /*
    * Audio Player
    * */
    private AudioResourcePlayerHelper audioPlayerHelper;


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

    private void lambdaColorPickerShow() {
        Transition color = new Slide(Gravity.BOTTOM);
        // The slide lasts 150 ms and applies only to the colour picker container.
        color.setDuration(150);
        color.addTarget(R.id.add_note_color_picker_container);
        // The delayed transition must start before the visibility change, or the slide from the
        // bottom does not animate.
        TransitionManager.beginDelayedTransition(rootView, color);
        mColorPickerContainer.setVisibility(View.VISIBLE);
    }


    /*
    * Table Toolbar Tasks
    * */

    private void lambdaEditTable(int column, int row) {
        AlertDialog.Builder alert = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(mActivity));
        alert.setItems(mActivity.getResources().getStringArray(R.array.table_edit_options), (dialog, which) -> {
            // The cases follow the item order of the table_edit_options array, so reordering that
            // array changes which action runs.
            switch (which) {
                case 0:
                    if(isV2Editor){
                        mWebEditorView.addColumnBefore();
                    }else{
                        // The older editor takes an index: the column itself inserts to the left
                        // and column + 1 inserts to the right. Rows work the same way.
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
     * The return value is always null. The method exists only to trigger back handling.
     */
    private Object lambdaPictureInPictureModeChanged() {
        onBackPress();
        return null;
    }




}
