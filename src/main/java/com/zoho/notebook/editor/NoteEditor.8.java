package com.zoho.notebook.editor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.d_2;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.URLSpan;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import com.zoho.notebook.R;
import com.zoho.notebook.editor.spans.CustomAudioSpan;
import com.zoho.notebook.editor.spans.CustomCheckBoxSpan;
import com.zoho.notebook.editor.spans.CustomFileSpan;
import com.zoho.notebook.editor.spans.CustomHandDrawSpan;
import com.zoho.notebook.editor.spans.CustomImageSpan;
import com.zoho.notebook.editor.utils.SpannableUtils;
import com.zoho.notebook.editor.web.RichEditor;
import com.zoho.notebook.models.NoteOptionsTemplate;
import com.zoho.notebook.utils.ColorUtil;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.NetworkUtil;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZResource;
import java.util.ArrayList;

public class NoteEditor extends KeyboardDetectorLayout implements
        View.OnClickListener, AdapterView.OnItemClickListener, NoteEditorToolBar.NoteOptionListener, ZNoteEditor.ZNoteEditorListener {

    private boolean showEditAlert = true;

    public interface NoteEditorListener {

        void onMoreBtnClicked();

        void onVersionsBtnClicked();

        void onBackPress();

        void onUnsupportedImageOpen(ZResource zResource);

        void onFileDownLoad(CustomFileSpan customFileSpan);

        void onWebAudioDownload(ZResource zResource);

        void onAddHyperLink(int start, int end);

        void onAddHyperLinkWebEditor(int start, int end, String title);

        void onWebViewLinkPopUpDismiss();

        void onWebViewLinkPopupShow();

        void onAudioDownLoad(CustomAudioSpan audioSpan);

        void onViewStateChanged(boolean shown);

        void onWebViewStateChanged(boolean show);

        void removeLinkInWebEditor(String link, boolean forAll);

        void onSwitchFromNativeToWebEditor();

        void onCopyBtnClicked();

        void onShareBtnClicked();

        void onMoveBtnClicked();

        void onViewImage(int position);

        void onDelete();

        void onAudioRecord();

        void onAudioRecorderHide(AudioRecorderView.AudioRecorderFinishListener listener);

        void onAudioRecordStop();

        void onAudioPlayerHide();

        void onHandDraw();

        void onImageCapture();

        void onViewHandDrawImg(String fileName);

        void bookmarkOnEditor(String title);

        void onColorChooserHide();

        void onColorChooseViewMode();

        void onShowKeyboard();

        void onSetLowRatingScore();

        void onShowReminder();

        void onHideReminder();

        void onColorChooseBtnClicked(int noteId, int colorIndex, int subDrawableId);

        void onAudioPlay(View view, CustomAudioSpan audioSpan);

        void onWebAudioPlay(String remoteId);

        void onOpenWebLink(String url);

        void onColorChooserChange(int color);

        void onSaveNote();
    }

    public interface NoteGroupEditorListener {

        void onNoteDeleted(ZNote note);

        void onNoteSelected(long noteId);
    }

    private int noteColor = 0;
    public PopupWindow webEditorLinkPopup;
    private RelativeLayout webEditorContainer;
    private boolean versions;
    private ArrayList<NoteOptionsTemplate> noteOptionsTemplateList;
    SparseArray<NoteOptionsTemplate> noteOptionsSparseArray;
    private NoteEditorListener noteEditorListener;
    private Context mContext;
    private EditorScrollView mEditorScrollView;
    private RichEditor richEditor;
    private NetworkUtil mNetworkUtil;

    public void setBundle(Bundle extras) {
        this.extras = extras;
    }

    private Bundle extras;

    private ZNoteEditor mDescriptionEdit;
    private ZNoteEditorTextView mDescriptionEditTextview;
    public RelativeLayout mEditModeControls;

    public Boolean getAudioRecorder() {
        return audioRecorder;
    }

    public void setAudioRecorder(Boolean audioRecorder) {
        this.audioRecorder = audioRecorder;
    }

    public Boolean audioRecorder = false;
    public boolean isDataChanged = false;
    public PopupWindow colorPopup;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onClearRedoList() {
        // The redo list is cleared only when there is text and it differs from getSpannable(), so
        // an unchanged note keeps its redo history.
        if (mDescriptionEdit.getText().length() != 0 && !mDescriptionEdit.getText().equals(mDescriptionEdit.getSpannable())) {
            if (mDescriptionEdit.mRedoList1 != null) {
                mDescriptionEdit.mRedoList1.clear();
            }
        }
    }

    @Override
    public void onClearUndoList() {
        if (mDescriptionEdit.mUndoList1 != null) {
            mDescriptionEdit.mUndoList1.clear();
        }
    }

    @Override
    public void onEnter() {

    }

    private void applyHeading(int heading, boolean remove) {
        if (richEditor != null && richEditor.hasFocus()) {
            if (remove) {
                richEditor.removeHeading();
            } else {
                richEditor.setHeading(heading);
            }
        }
    }

    public int getNoteColor() {
        return noteColor;
    }

    public void setNoteColor(int noteColor) {
        this.noteColor = noteColor;
    }

    public void showWebEditor(String content) {
        mDescriptionEdit.setVisibility(GONE);
        mDescriptionEditTextview.setVisibility(GONE);
        mEditorScrollView.setVisibility(GONE);
        webEditorContainer.setVisibility(VISIBLE);
        richEditor.setVisibility(VISIBLE);
        richEditor.setHtml(content);
        richEditor.requestFocus(View.FOCUS_DOWN);
        addWebEditorNoteOptionsList();
        // The text colour contrasts with the note colour: black on bright notes, white on dark
        // ones.
        if (ColorUtil.isBrightColor(noteColor)) {
            richEditor.setTextColor(Color.BLACK);
        } else {
            richEditor.setTextColor(Color.WHITE);
        }
        // The listener is told only outside versions mode. richEditor was made visible just above,
        // so in practice only the versions flag decides.
        if (richEditor.getVisibility() == VISIBLE && !isVersions()) {
            noteEditorListener.onWebViewStateChanged(true);
        }
    }

    private void addWebEditorNoteOptionsList() {
        ArrayList<NoteOptionsTemplate> optionsList = new ArrayList<>();
        // Arguments are the enabled icon, the disabled icon, the option id and then further
        // template values. The option id is the key in noteOptionsSparseArray, so ids must stay
        // unique.
        NoteOptionsTemplate headingIcon = new NoteOptionsTemplate(R.drawable.ic_heading_black_24dp,
                R.drawable.ic_heading_black_24dp, 14, 2, 2);
        NoteOptionsTemplate plainText = new NoteOptionsTemplate(R.drawable.ic_remove_black_24dp,
                R.drawable.ic_remove_black_24dp, 19, 1);
        NoteOptionsTemplate textColor = new NoteOptionsTemplate(R.drawable.ic_border_color_black_24dp,
                R.drawable.ic_border_color_grey_500_24dp, 20, 0);
        NoteOptionsTemplate strike = new NoteOptionsTemplate(R.drawable.ic_strikethrough_s_black_24dp,
                R.drawable.ic_strikethrough_s_grey_500_24dp, 22, 0);
        NoteOptionsTemplate indentIncrease = new NoteOptionsTemplate(R.drawable.ic_format_indent_increase_black_24dp,
                R.drawable.ic_format_indent_increase_grey_500_24dp, 23, 1);
        NoteOptionsTemplate indentDecrease = new NoteOptionsTemplate(R.drawable.ic_format_indent_decrease_black_24dp,
                R.drawable.ic_format_indent_decrease_grey_500_24dp, 24, 1);
        NoteOptionsTemplate justify = new NoteOptionsTemplate(R.drawable.ic_format_align_justify_black_24dp,
                R.drawable.ic_format_align_justify_grey_500_24dp, 25, 0);
        optionsList.add(headingIcon);
        optionsList.add(plainText);
        optionsList.add(textColor);
        optionsList.add(strike);
        optionsList.add(indentIncrease);
        optionsList.add(indentDecrease);
        optionsList.add(justify);
        // An option is shown only if NoteOptions reports it both visible and supported. Entries
        // are appended to the existing list and sparse array rather than replacing them, so
        // calling this again adds duplicates to the list.
        for (NoteOptionsTemplate noteOptionsTemplate : optionsList) {
            if (NoteOptions.isNoteOptionVisible(noteOptionsTemplate.getOptionId()) && NoteOptions.isNoteOptionSupported(noteOptionsTemplate.getOptionId())) {
                noteOptionsTemplateList.add(noteOptionsTemplate);
                if (noteOptionsSparseArray != null) {
                    noteOptionsSparseArray.append(noteOptionsTemplate.getOptionId(), noteOptionsTemplate);
                }
            }
        }
        // The shared sparse array is published even when it is null.
        NoteOptions.setNoteOptionsSparseArray(noteOptionsSparseArray);
    }

    public void showNativeEditor() {
        webEditorContainer.setVisibility(GONE);
        richEditor.setVisibility(GONE);
        mDescriptionEditTextview.setVisibility(VISIBLE);
        mEditorScrollView.setVisibility(VISIBLE);
    }
    public RelativeLayout getEditModeControl() {
        return mEditModeControls;
    }

    public boolean isVersions() {
        return versions;
    }

    public void setVersions(boolean versions) {
        this.versions = versions;
    }

    private void showEditModeAlert(final int x, final int y, final int offset) {
        final Activity activity = (Activity) mContext;
        // No dialog is built for a finishing activity, since showing one there would fail. The
        // alert flag then stays set, so the next tap checks again. The cast requires mContext to
        // be an Activity.
        if (!activity.isFinishing()) {
            final d_2.a_2 builder = new d_2.a_2(activity);
            builder.b(R.string.note_editor_edit_alert);
            builder.a(R.string.GENERAL_TEXT_EDIT, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    geteditMode(x, y, offset);
                    showEditAlert = false;
                }
            });
            builder.b(R.string.COM_NOTEBOOK_CANCEL, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    showEditAlert = false;
                }
            });
            // The dialog can't be cancelled by back or an outside tap. Only the two buttons close
            // it, and both clear showEditAlert.
            builder.a(false);
            builder.c();
        }
    }

    /**
     * This returns true only if an open link popup was dismissed, so a caller such as back
     * handling can consume the event.
     */
    public boolean handleWebEditorLinkPopup() {
        boolean base = false;
        if (webEditorLinkPopup != null && webEditorLinkPopup.isShowing()) {
            webEditorLinkPopup.dismiss();
            base = true;
        }
        return base;
    }

    public boolean isTablet() {
        return DisplayUtils.isTablet();
    }

    private boolean isOnline() {
        // NetworkUtil is created lazily on first use and then reused.
        if (mNetworkUtil == null) mNetworkUtil = new NetworkUtil(mContext);
        return mNetworkUtil.isOnline();
    }

    class CustomGestureDetector implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            Boolean isEvent = false;
            if(colorPopup != null && colorPopup.isShowing()){
                colorPopup.dismiss();
            }
            Layout layout = mDescriptionEditTextview.getLayout();
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Tap coordinates are shifted by this layout's scroll so they can be mapped to the
            // text view's layout lines. The text view's own scroll is not added here.
            x += getScrollX();
            y += getScrollY();
            // A null layout means the text has not been laid out yet. The tap is then reported as
            // not handled.
            if (layout != null) {
                int line = layout.getLineForVertical(y);
                int offset = layout.getOffsetForHorizontal(line, x);

                Editable mainText = (Editable) mDescriptionEditTextview.getText();

                CustomAudioSpan[] audioSpans = mainText.getSpans(offset, offset, CustomAudioSpan.class);
                CustomFileSpan[] fileSpans = mainText.getSpans(offset, offset, CustomFileSpan.class);
                CustomImageSpan[] imageSpans = mainText.getSpans(offset, offset, CustomImageSpan.class);
                CustomHandDrawSpan[] handDrawSpans = mainText.getSpans(offset, offset, CustomHandDrawSpan.class);
                URLSpan[] urlSpans = mainText.getSpans(offset, offset, URLSpan.class);

                int startPosition = layout.getLineStart(line);
                int positionBeforeBullet = offset - startPosition;
                CustomCheckBoxSpan[] checkBoxSpans = mainText.getSpans(offset, offset, CustomCheckBoxSpan.class);
                // In versions mode checkboxes are read-only and never toggle.
                if (checkBoxSpans.length > 0 && !versions) {
                    triggerCheckBoxClickEvent(x, y, offset, mainText, positionBeforeBullet, checkBoxSpans);
                }


                if (audioSpans.length > 0) {
                    onAudioClick(mDescriptionEditTextview, offset, mainText);
                }
                if (fileSpans.length > 0) {
                    onFileClick(mDescriptionEditTextview, offset, mainText);
                }
                if (imageSpans.length > 0) {
                    onImageClick(mDescriptionEditTextview, offset, mainText);
                }

                if (handDrawSpans.length > 0) {
                    onHandDrawClick(mDescriptionEditTextview, offset, mainText);
                }

                if (urlSpans.length == 0 && imageSpans.length == 0 && handDrawSpans.length == 0 &&
                        audioSpans.length == 0 && checkBoxSpans.length == 0) {
                    if (!versions) {
                        checkMarkerAndShowAlert(x, y, offset, mainText);
                    }
                }
                // Offset 0 is skipped. A tap exactly at a link's end counts as a tap just past the
                // link and goes to edit mode instead of the link popup. Only the first URL span at
                // the offset is used for that test.
                if (urlSpans.length > 0 && offset != 0 && !versions) {
                    if (offset != mainText.getSpanEnd(urlSpans[0])) {
                        String initialURL = urlSpans[0].getURL();
                        showUrlLinkPopUp(mDescriptionEditTextview.getEditableText(), urlSpans, initialURL);
                    } else if (offset == mainText.getSpanEnd(urlSpans[0])) {
                        checkMarkerAndShowAlert(x, y, offset, mainText);
                    }
                }
                isEvent = true;
            }
            return isEvent;
        }

        private void triggerCheckBoxClickEvent(int x, int y, int offset, Editable mainText,
                                               int positionBeforeBullet, CustomCheckBoxSpan[] checkBoxSpans) {
            // positionBeforeBullet is the tap's character distance from the start of its line.
            // Only the first two characters (0 or 1) toggle the checkbox, so a tap further along
            // the line edits instead. For example, offset 41 on a line starting at 40 gives 1,
            // which toggles.
            if (positionBeforeBullet <= 1) {
                CustomCheckBoxSpan checkBoxSpan = checkBoxSpans[0];
                SpannableUtils spanUtil = new SpannableUtils(getContext());
                if (checkBoxSpan.isChecked()) {
                    spanUtil.setCheckBoxSpan(mDescriptionEdit, mainText, false, mainText.getSpanStart(checkBoxSpan),
                            mainText.getSpanEnd(checkBoxSpan), checkBoxSpan.getStartBound(), checkBoxSpan.getEndBound());
                    // Strikethrough is removed only within the old span's range before that span
                    // is dropped. After removeSpan the range can no longer be read.
                    StrikethroughSpan[] strikethroughSpans = mainText.getSpans(mainText.getSpanStart(checkBoxSpan), mainText.getSpanEnd(checkBoxSpan), StrikethroughSpan.class);
                    for (int i = 0; i < strikethroughSpans.length; i++) {
                        mainText.removeSpan(strikethroughSpans[i]);
                    }
                    // The old span is removed after setCheckBoxSpan has added its replacement with
                    // the opposite state. Removing it first would lose the start and end positions
                    // passed in.
                    mainText.removeSpan(checkBoxSpan);
                    isDataChanged = true;
                } else {
                    int start = mainText.getSpanStart(checkBoxSpan);
                    int end = mainText.getSpanEnd(checkBoxSpan);
                    // A span longer than one character has text after the box, so it can be
                    // checked and struck through. A one-character span is a bare box with nothing
                    // to strike, so the tap just enters edit mode. A zero-length span does
                    // nothing.
                    if (end - start > 1) {
                        spanUtil.setCheckBoxSpan(mDescriptionEdit, mainText, true, mainText.getSpanStart(checkBoxSpan),
                                mainText.getSpanEnd(checkBoxSpan), checkBoxSpan.getStartBound(), checkBoxSpan.getEndBound());
                        spanUtil.setStrikethroughSpan(mainText, mainText.getSpanStart(checkBoxSpan), mainText.getSpanEnd(checkBoxSpan));
                        mainText.removeSpan(checkBoxSpan);
                        isDataChanged = true;
                    } else if (end - start == 1) {
                        geteditMode(x, y, offset);
                    }
                }
            } else {
                checkMarkerAndShowAlert(x, y, offset, mainText);
            }
        }

        private void checkMarkerAndShowAlert(int x, int y, int offset, Editable mainText) {
            // The scan runs at most once per editor instance, because showEditAlert is cleared
            // afterwards whatever the outcome. Later taps go straight to edit mode.
            if (showEditAlert) {
                boolean showAlert = false;
                ImageSpan[] imageSpans = mainText.getSpans(0, mainText.length(), ImageSpan.class);
                for (ImageSpan imageSpan : imageSpans) {
                    if (imageSpan instanceof CustomAudioSpan) {
                        // An audio or image span with neither a local name nor a remote id counts
                        // as a marker with no backing resource. One such span is enough to ask
                        // before editing.
                        if (TextUtils.isEmpty(((CustomAudioSpan) imageSpan).getName()) && TextUtils.isEmpty(((CustomAudioSpan) imageSpan).getRemoteId())) {
                            showAlert = true;
                            break;
                        }
                    } else if (imageSpan instanceof CustomImageSpan) {
                        if (TextUtils.isEmpty(((CustomImageSpan) imageSpan).getName()) && TextUtils.isEmpty(((CustomImageSpan) imageSpan).getRemoteId())) {
                            showAlert = true;
                            break;
                        }
                    }
                }
                if (showAlert) {
                    showEditModeAlert(x, y, offset);
                } else {
                    geteditMode(x, y, offset);
                }
                showEditAlert = false;
            } else
                geteditMode(x, y, offset);
        }


        @Override
        public boolean onDoubleTap(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent event) {
            // Double-tap events are passed to the text view, so its own word selection still
            // works. onDoubleTap returns false so nothing else handles them.
            return mDescriptionEditTextview.onTouchEvent(event);
        }

        @Override
        public boolean onDown(MotionEvent event) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent event) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent event1, MotionEvent event2, float v, float v1) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent event) {
        }


        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float v, float v1) {
            return false;
        }
    }

    class WebEditorGestureDetector implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent event) {
            // The web editor's handler also forwards to the native text view, not to richEditor.
            return mDescriptionEditTextview.onTouchEvent(event);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // Edit controls are shown only when hidden and outside versions mode. Returning false
            // lets the WebView still receive the tap.
            if (mEditModeControls.getVisibility() == GONE && !isVersions()) {
                richEditor.requestFocus();
                richEditor.setFocusable(true);
                showEditModeControls(true, 100);
                noteEditorListener.onWebViewStateChanged(false);
            }
            return false;
        }

        @Override
        public boolean onDown(MotionEvent event) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent event) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent event, MotionEvent event2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent event) {

        }

        @Override
        public boolean onFling(MotionEvent event, MotionEvent event2, float velocityX, float velocityY) {
            return false;
        }
    }
}
