package com.zoho.notebook.editor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.analytics.Analytics;
import com.zoho.notebook.cache.Utils;
import com.zoho.notebook.editor.models.EditorSequance;
import com.zoho.notebook.editor.web.RichEditor;
import com.zoho.notebook.models.NoteOptionsTemplate;
import com.zoho.notebook.service.AudioHeadService;
import com.zoho.notebook.utils.ServiceUtils;
import com.zoho.notebook.widgets.ProgressDialog;
import com.zoho.notebook.zusermodel.ZNote;
import java.util.ArrayList;

public class NoteEditor extends KeyboardDetectorLayout implements NoteEditorToolBar.NoteOptionListener,
        View.OnClickListener, ZNoteEditor.ZNoteEditorListener, AdapterView.OnItemClickListener {
    public PopupWindow colorPopup;

    private Context mContext;
    private PopupWindow bulletpopup;
    private PopupWindow addlinkpopup;
    public PopupWindow linkPopup;
    private PopupWindow imagePopup;
    private PopupWindow stylesPopup;
    private PopupWindow headingPopup;
    private Activity mActivity;
    private ZNoteEditor mDescriptionEdit;
    private ZNoteEditorTextView mDescriptionEditTextview;

    private ArrayList<NoteOptionsTemplate> noteOptionsTemplateList;
    private Bundle extras;
    public RelativeLayout mEditModeControls;
    private NoteEditorToolBar optionListView;
    private RichEditor richEditor;
    private NoteGroupEditorListener noteGroupEditorListener;
    private NoteEditorListener noteEditorListener;

    public interface NoteGroupEditorListener {
        void onNoteDeleted(ZNote znote);
        void onNoteSelected(long noteId);
    }

    public void showEditModeControls(boolean animation, int delay) {
        // Clears any animation still attached from an earlier call and hides the controls, so a
        // delayed show never starts from a half-animated or already visible state.
        mEditModeControls.setAnimation(null);
        mEditModeControls.setVisibility(View.INVISIBLE);
        if( animation) {
            // With animation, the controls stay invisible for delay milliseconds and then slide
            // in. Without it, they appear at once and the 1010 link check is skipped.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEditModeControls.setVisibility(View.VISIBLE);
                    Animation bottomUp = AnimationUtils.loadAnimation(mContext,
                            R.anim.add_note_option_bottom_in);
                    if (bottomUp != null) {
                        bottomUp.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                mEditModeControls.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                mEditModeControls.setVisibility(View.VISIBLE);
                                // Runs only after the slide-in animation ends, so a link popup
                                // opened here is placed against the toolbar in its final position.
                                // An actionType of 1010 in extras triggers the link prompt, seeded
                                // with the editor's current text.
                                if (extras.getInt("actionType") == 1010
                                    ) {
                                    Editable templatelink = mDescriptionEdit.getText();
                                    // A link popup that is already showing is dismissed first, so
                                    // openUrlLink always starts from a closed popup and never
                                    // stacks a second one.
                                    if( linkPopup != null) {
                                        if(!linkPopup.isShowing())
                                            openUrlLink(templatelink);
                                        else if( linkPopup.isShowing()) {
                                            linkPopup.dismiss();
                                            openUrlLink(templatelink);
                                        }
                                    } else {
                                        openUrlLink(templatelink);
                                    }
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        mEditModeControls.startAnimation(bottomUp);
                    }
                }
            },delay);
        }
        else{
            mEditModeControls.setVisibility(View.VISIBLE);
        }
    }

    public void hideEditModeControls(){
        mEditModeControls.setVisibility(View.GONE);
    }

    public NoteGroupEditorListener getNoteGroupEditorListener() {
        return noteGroupEditorListener;
    }

    public void setNoteGroupEditorListener(NoteGroupEditorListener listener) {
        noteGroupEditorListener = listener;
    }

    public NoteEditorListener getNoteEditorListener() {
        return noteEditorListener;
    }

    public void setNoteEditorListener(NoteEditorListener listener) {
        noteEditorListener = listener;
    }

    public void invisibleNoteOptionBar() {
        mEditModeControls.setVisibility(View.GONE);
    }

    public void addNoteOptionBar() {
        optionListView = new NoteEditorToolBar(mContext, null, this );
        optionListView.setOnLongClickListener(null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        DisplayMetrics metrics = NoteBookApplication.getContext().getResources().getDisplayMetrics();
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_420:
                optionListView.setDividerWidth(30);
                break;
            case DisplayMetrics.DENSITY_560:
                optionListView.setDividerWidth(42);
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                optionListView.setDividerWidth(15);
                break;
            default:
                optionListView.setDividerWidth((int)NoteBookApplication.getContext().getResources()
                        .getDimension(R.dimen.note_editor_tool_bar_divider_width));
                break;
        }
        optionListView.setLayoutParams(params);
        mEditModeControls.addView(optionListView);
        optionListView.setTools(noteOptionsTemplateList);
        optionListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public String getNoteDescriptionAsJson(Editable templateText) {
        return mDescriptionEdit != null ? mDescriptionEdit.getTextAsJSON(templateText) : "";
    }

    public String getShortDescriptionAsJson() {
        return mDescriptionEdit != null ? mDescriptionEdit.getShortDescriptionJson() : "";
    }

    public String getShortContent() {
        return mDescriptionEdit != null ? mDescriptionEdit.getShortContent() : "";
    }

    /*
     *  This is initial setter for edit controls and adding text to editView for existing note
    */
    public void setNoteDescriptionTxt(String noteJson, final ZNote zNote) {
        // A one-element array so the anonymous receiver below can assign the resource name. A
        // plain local would have to be effectively final.
        final String[] currentRecoringResource = {""};
        // While the audio head service runs, content loading waits for its reply. That way the
        // text view is handed the name of the resource being recorded, and recording state is
        // restored when this same note is the one being recorded.
        if (ServiceUtils.isServiceRunning(AudioHeadService.class,getContext())) {
            final ProgressDialog progressDialog = new ProgressDialog(getContext(),R.style.AppProgressDialogTheme); // custom progressdialog
            progressDialog.show();
            Intent intent = new Intent("com.zoho.notebook.audiohead.textNote.clientCommand");
            intent.putExtra("audioHeadQueryCurrentResource",true);
            // The ordered broadcast's final receiver runs after every other receiver has had its
            // turn. The result extras it reads are whatever those receivers filled in. The
            // progress dialog covers the wait.
            getContext().sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // getResultExtras(true) returns an empty bundle rather than null when no
                    // receiver set extras, so the boolean check below reads false and the resource
                    // name is cleared.
                    Bundle extra = getResultExtras(true);
                    if (extra.getBoolean("audioHeadQueryCurrentResource")) {
                        currentRecoringResource[0] = extra.getString("audioResourceName");
                        // The recorder is flagged only when the recording belongs to the note
                        // being opened, not to some other note.
                        if (zNote.getId() == extra.getLong("noteId")) {
                            setAudioRecorder(true);
                        }
                    } else {
                        currentRecoringResource[0] = "";
                    }
                    progressDialog.dismiss();
                    mDescriptionEditTextview.setmActivity(mActivity);
                    // Web content goes to the rich editor only while it is visible. Native content
                    // over 8000 characters is not loaded into the native view. It falls to the
                    // listener to switch to the web editor, as does web content when the rich
                    // editor is hidden.
                    if(zNote.getHasWebContent() && richEditor.getVisibility() == View.VISIBLE){
                        richEditor.setHtml(zNote.getContent());
                    }
                    else if(!zNote.getHasWebContent() && !isCharacterLimitExceeded(zNote.getContent())){
                        mDescriptionEditTextview.setDescriptionText(noteJson, zNote.getContent(), zNote.getId(), currentRecoringResource[0]);
                    }
                    else if(noteEditorListener != null){
                        noteEditorListener.onSwitchFromNativeToWebEditor();
                    }
                }
            }, null, Activity.RESULT_OK, null, null);
        }
        else {
            // Without the service, the content-length check is not applied, so native text of any
            // length goes straight to the text view with an empty recording resource.
            if(zNote.getHasWebContent() && richEditor.getVisibility() == View.VISIBLE){
                richEditor.setHtml(zNote.getContent());
            }
            else {
                currentRecoringResource[0] = "";
                mDescriptionEditTextview.setmActivity(mActivity);
                mDescriptionEditTextview.setDescriptionText(noteJson, zNote.getContent(), zNote.getId(), currentRecoringResource[0]);
            }
        }

    }

    /**
     * Empty or null content never counts as exceeding. Exactly 8000 characters is still within the
     * limit, while 8001 exceeds it.
     */
    private boolean isCharacterLimitExceeded(String noteContent) {
        if(TextUtils.isEmpty(noteContent))
            return false;
        else if(noteContent.length() > 8000)
            return true;
        else
            return false;
    }

    public void setNoteViewContent(Spannable content) {
        mDescriptionEditTextview.setText(content);
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        mDescriptionEdit.setBackgroundColor(backgroundColor);
    }

    public View getNoteDescriptionView() {
        return mDescriptionEdit;
    }

    @Override
    public boolean onItemClick(int listID, final int position) {
        // Every option except styles (18) and bullets (9) reports a low rating score to the
        // listener before it is handled.
        if (listID != 18 && listID != 9 &&
            noteEditorListener != null) {
            noteEditorListener.onSetLowRatingScore();
        }

        // The first switch handles media options, which may stop early on the character limit. A
        // second switch below handles formatting. An ID matched in the first switch still falls
        // through to the second, which ignores it.
        switch (listID) {
            // audio recording
            case 1:
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_AUDIO_RECORD");
                if(!Utils.hasMicrophone(getContext())){
                    Toast.makeText(getContext(), R.string.no_mic_found, Toast.LENGTH_SHORT).show();
                    break;
                }
                // Once the native editor is over its limit, recording is blocked. The only
                // exception is a visible rich editor, where the limit does not apply and recording
                // goes ahead.
                if(mDescriptionEdit.isLimiteExceeded()){
                    if(richEditor != null && richEditor.getVisibility() == View.VISIBLE){
                        // no handle condition when editor has web content
                    }
                    else{
                        break;
                    }
                }
                getAudioRecorder(position);
                break;
            // camera
            case 11:
                // With the web editor visible, the camera opens without the limit check or the
                // analytics event that the native path applies.
                if(richEditor.getVisibility() == View.VISIBLE){
                    handlePopUpDialogs();
                    getCameraImage();
                }
                else{
                    handlePopUpDialogs();
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_CAMERA");
                    if(!mDescriptionEdit.isLimiteExceeded()){
                        getCameraImage();
                    }
                }
                break;
            case 12:
                Analytics.logEvent("TEXT_NOTE", "NOTE_SKETCH", "TOOLS_HAND_DRAW");
                if(noteEditorListener != null) {
                    noteEditorListener.onHandDraw();
                }
                break;
            // gallery
            case R.id.note_option_picture:
                handlePopUpDialogs();
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_GALLERY");
                // When the limit is exceeded, the break skips re-enabling editor options below.
                // That line only runs after the gallery has been opened.
                if(mDescriptionEdit.isLimiteExceeded()){
                    break;
                }
                else{
                    getGalleryImage();
                }
                mDescriptionEdit.setEditorOptionEnable(true);
                break;
            default:
                break;
        }

        // Any option other than the paint button closes an open color popup, so the color picker
        // never stays up behind a different tool.
        if( listID != R.id.note_option_paint && colorPopup != null && colorPopup.isShowing())
            colorPopup.dismiss();

        switch (listID) {
            case 2:
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_BOLD");
                // Bold, italic, underline, checklist and the tablet bullet and numbering cases
                // return their apply result directly. Every other option returns false.
                return NoteEditor.this.applyBoldEffect(position);
            case 3:
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_ITALIC");
                return NoteEditor.this.applyItalicEffect(position);
            case 4:
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_UNDERLINE");
                return NoteEditor.this.applyUnderlineEffect(position);
            case 5:
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_ALIGN_LEFT");
                NoteEditor.this.applyLeftAlign(position);
                break;
            case 6:
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_ALIGN_CENTER");
                NoteEditor.this.applyCenterAlign(position);
                break;
            case 7:
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "ALIGN_RIGHT");
                NoteEditor.this.applyRightAlign(position);
                break;
            case 8:
                // web editor check list
                if(richEditor.getVisibility() == View.VISIBLE) {
                    setAlignmentOptionsForListStyles(position);
                    // In the web editor a checklist forces left alignment first. The native path
                    // only greys out the alignment buttons.
                    applyLeftAlign(1);
                    return applyCheckBoxEffect(position);
                } else {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_CHECKLIST");
                    setAlignmentOptionsForListStyles(position);
                    return applyCheckBoxEffect(position);
                }
            case 9:
                if(richEditor.getVisibility() == View.VISIBLE) {
                    setAlignmentOptionsForListStyles(position);
                    // Tablets apply bullets or numbering directly. Phones show a popup to pick the
                    // style instead.
                    if (isTablet()) {
                        return applyBulletEffect(position);
                    } else {
                        showBulletPopup(9);
                        break;
                    }

                } else if (isTablet()) {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_BULLET_SYMBOL");
                    setAlignmentOptionsForListStyles(position);
                    return applyBulletEffect(position);
                } else {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_BULLET_SYMBOL");
                    setAlignmentOptionsForListStyles(position);
                    showBulletPopup(9);
                }
                break;
            case 10:
                if(richEditor.getVisibility() == View.VISIBLE) {
                    setAlignmentOptionsForListStyles(position);
                    if (isTablet()) {
                        return applyNumberingEffect(position);
                    } else {
                        showBulletPopup(10);
                        break;
                    }

                } else if (isTablet()) {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_BULLET_NUMBERING");
                    setAlignmentOptionsForListStyles(position);
                    return applyNumberingEffect(position);
                } else {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_BULLET_NUMBERING");
                    setAlignmentOptionsForListStyles(position);
                    showBulletPopup(10);
                }

                break;
            case 13:
                if(richEditor.getVisibility() == View.VISIBLE){
                    handlePopUpDialogs();
                    applyLinkToEditor();
                    handleLinkPopup();
                }
                else{
                    handlePopUpDialogs();
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_LINK");
                    if(mDescriptionEdit.isLimiteExceeded()){
                        break;
                    }
                    else{
                        applyLinkToEditor();
                    }
                }
                break;
            case 14:
                // The arrow margins are reset before each show so the arrow sits centered under
                // the popup every time it opens.
                setHeadingPopupArrowParams(); // Set the Arrow position
                showHeadingPopup(14);
                break;

            // Styles
            case 18:
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_SHOW_STYLE_POPUP");
                setStylePopupArrowParams();
                showStylePopup();
                break;
            case 19:
                applyEditorStyleInWebEditor(19, -1);
                break;
            case 20:
                applyEditorStyleInWebEditor(20, position);
                break;
            case 22:
                applyEditorStyleInWebEditor(22, -1);
                break;
            case 23:
                applyEditorStyleInWebEditor(23, -1);
                break;
            case 24:
                applyEditorStyleInWebEditor(24, -1);
                break;
            case 25:
                applyJustifyEffect();
                break;
            case R.id.note_editor_bullet_option_for_mobile:
                showBulletPopup(R.id.note_editor_bullet_option_for_mobile);
                break;

            // color picker
            case R.id.note_option_paint:
                handlePopUpDialogs();
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_COLOR_PICKER");
                // The listener is called without a null check here, unlike most other options, so
                // it must be set before the paint option can be tapped.
                noteEditorListener.onColorChooseBtnClicked(position,0,0);
                break;
            case R.id.note_option_redo:
                mDescriptionEdit.redo = true;
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_REDO");
                Editable mRedo = mDescriptionEdit.getText();
                // The redo list size is stored back on the editor each time. Its last entry is the
                // next redo. An empty list clears the redo flag so no redo is in progress.
                mDescriptionEdit.redoListCount = mDescriptionEdit.editorRedoSequanceList.size();
                if (mDescriptionEdit.redoListCount - 1 >= 0) {
                    EditorSequance eSequance = mDescriptionEdit.editorRedoSequanceList.get(mDescriptionEdit.redoListCount - 1);
                    // When the text is a single character, NUL characters are removed from the
                    // restored string before it is appended. Otherwise it is appended unchanged.
                    if( mRedo.length() == 1){
                        mRedo.append(eSequance.getUndoableString().replaceAll("\0",""));
                    }
                    else{
                        mRedo.append(eSequance.getUndoableString());
                    }
                } else {
                    mDescriptionEdit.redo = false;
                }
                break;
            case R.id.note_option_undo:
                mDescriptionEdit.undo = true;
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_UNDO");
                Editable mUndo = mDescriptionEdit.getText();
                // The last entry of the undo list gives the range to delete. Its start and end
                // must lie within the current text, or replace throws.
                mDescriptionEdit.undoListCount = mDescriptionEdit.editorSequanceList.size();
                if (mDescriptionEdit.undoListCount - 1 >= 0) {
                    EditorSequance eSequance = mDescriptionEdit.editorSequanceList.get(mDescriptionEdit.undoListCount - 1);
                    mUndo.replace(eSequance.getStartIndex(), eSequance.getEndIndex(),"");
                } else {
                    mDescriptionEdit.undo = false;
                }
                break;
            default:
                break;
        }

        return false;
    }

    private void applyJustifyEffect() {
        // Justify and the other web-only styles act only while the rich editor has focus.
        // Otherwise the tap is ignored.
        if(richEditor != null && richEditor.hasFocus())
            richEditor.applyJustify();
    }

    private void applyHighlightEffect(int position) {
        // Position 0 removes the highlight and 1 applies it. Any other position does nothing.
        switch (position){
            case 0: richEditor.removeHighlight();
                break;
            case 1: richEditor.highlightText();
                break;
            default:
                break;
        }
    }

    private void applyEditorStyleInWebEditor(int listID, int position) {
        if(richEditor != null && richEditor.hasFocus()) {
            switch (listID) {
                case 20:
                    applyHighlightEffect(position);
                    break;
                case 19:
                    richEditor.insertRuler();
                    break;
                case 23:
                    richEditor.applyIndent();
                    break;
                case 24:
                    richEditor.applyOutdent();
                    break;
                case 22:
                    richEditor.applyStrikeThrough();
                    break;
                default:
                    break;
            }
        }
    }

    private void setHeadingPopupArrowParams() {
        View arrowView = headingPopup.getContentView().findViewById(R.id.heading_popup_arrow);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        arrowParams.setMargins(0, -5, 0, 0);
        arrowParams.gravity = Gravity.CENTER_HORIZONTAL;
        arrowView.setLayoutParams(arrowParams);
    }

    private void showHeadingPopup(int listID) {
        // The same option toggles the popup: if it is closed it opens, otherwise it is dismissed.
        // Dismissal is skipped while the activity is finishing.
        if (headingPopup != null && !headingPopup.isShowing()) {
            int location[] = new int[2];
            View v = findViewById(listID);
            // The popup is measured with unspecified specs (0, 0) because it is not yet attached.
            // Its height places it directly above the option and its width centers it. For
            // example, an option at x=100 that is 60 wide, with a popup 200 wide, gives x = 100 +
            // 30 - 100 = 30.
            v.getLocationOnScreen(location);
            int arrowPopupWidth = 0;
            headingPopup.getContentView().measure(0, 0);

            arrowPopupWidth = headingPopup.getContentView().getMeasuredWidth();
            // Center the popup horizontally over the option and place it above
            int x = location[0] + (v.getWidth() / 2) - (arrowPopupWidth / 2);
            // Showing a popup on a finishing activity fails because its window token is gone, so
            // both showing and dismissing are skipped then.
            if (!mActivity.isFinishing()) {
                headingPopup.showAtLocation(headingPopup.getContentView(), Gravity.NO_GRAVITY, x, location[1] - headingPopup.getContentView().getMeasuredHeight());

                // Opening the heading popup closes the bullet, image, style and add-link popups so
                // only one tool popup is visible at a time.
                if (bulletpopup != null) {
                    bulletpopup.dismiss();
                }
                if (imagePopup != null) {
                    imagePopup.dismiss();
                }
                if (stylesPopup != null) {
                    stylesPopup.dismiss();
                }
                if (addlinkpopup != null) {
                    addlinkpopup.dismiss();
                }
            }

        } else {
            if (!mActivity.isFinishing()) {
                headingPopup.dismiss();
            }
        }
    }

    private void setAlignmentOptionsForListStyles(int position) {
        // Only tablets show alignment buttons that need updating. On phones this method changes
        // nothing.
        if (isTablet()) {
            for(int i = 0; i < noteOptionsTemplateList.size(); i++){
                NoteOptionsTemplate template = noteOptionsTemplateList.get(i);
                // Position 1 means a list style was turned on, so the alignment buttons switch to
                // disabled icons for both states. Any other position restores the normal black and
                // grey icons.
                if( position == 1){
                    switch (template.getOptionId()){
                        // Left Alignment
                        case 5:
                            template.setOptionItem(R.drawable.ic_format_align_left_disable_grey600_24dp);
                            template.setSelectedOptionItem(R.drawable.ic_format_align_left_disable_grey600_24dp);
                            noteOptionsTemplateList.set(i, template);
                            break;
                        // Center Alignment
                        case 6:
                            template.setOptionItem(R.drawable.ic_format_align_center_disable_grey600_24dp);
                            template.setSelectedOptionItem(R.drawable.ic_format_align_center_disable_grey600_24dp);
                            noteOptionsTemplateList.set(i, template);
                            break;
                        // Right Alignment
                        case 7:
                            template.setOptionItem(R.drawable.ic_format_align_right_disable_grey600_24dp);
                            template.setSelectedOptionItem(R.drawable.ic_format_align_right_disable_grey600_24dp);
                            noteOptionsTemplateList.set(i, template);
                            break;
                    }
                } else {
                    // Note: element positions propagate in sequence, So checking option Id is necessary
                    // Note: Option Id: 5-Left Alignment, 6-Center Alignment, 7-Right Alignment in template
                    switch (noteOptionsTemplateList.get(i).getOptionId()){
                        // Left Alignment
                        case 5:
                            template.setOptionItem(R.drawable.ic_format_align_left_black_24dp);
                            template.setSelectedOptionItem(R.drawable.ic_format_align_left_grey_24dp);
                            noteOptionsTemplateList.set(i, template);
                            break;
                        // Center Alignment
                        case 6:
                            template.setOptionItem(R.drawable.ic_format_align_center_black_24dp);
                            template.setSelectedOptionItem(R.drawable.ic_format_align_center_grey_24dp);
                            noteOptionsTemplateList.set(i, template);
                            break;
                        // Right Alignment
                        case 7:
                            template.setOptionItem(R.drawable.ic_format_align_right_black_24dp);
                            template.setSelectedOptionItem(R.drawable.ic_format_align_right_grey_24dp);
                            noteOptionsTemplateList.set(i, template);
                            break;
                    }
                }
            }
            // The toolbar is refreshed once after the loop so every changed icon shows in a single
            // update.
            optionListView.notifyTools(noteOptionsTemplateList);
        }

    }
}
