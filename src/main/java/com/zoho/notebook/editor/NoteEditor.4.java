package com.zoho.notebook.editor;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;
import com.zoho.notebook.R;
import com.zoho.notebook.editor.spans.CustomAudioSpan;
import com.zoho.notebook.editor.spans.CustomCheckBoxSpan;
import com.zoho.notebook.editor.spans.CustomUnderlineSpan;
import com.zoho.notebook.editor.utils.SpannableUtils;
import com.zoho.notebook.models.NoteOptionsTemplate;
import com.zoho.notebook.utils.KeyBoardUtil;
import java.util.ArrayList;
import java.util.List;

public class NoteEditor extends KeyboardDetectorLayout implements View.OnClickListener, AdapterView.OnItemClickListener, NoteEditorToolBar.NoteOptionListener, ZNoteEditor.ZNoteEditorListener {

    public RelativeLayout mEditModeControls;
    private ZNoteEditor mDescriptionEdit;
    private ZNoteEditorTextView mDescriptionEditTextview;
    private Context mContext;
    private Bundle extras;
    private NoteEditorToolBar optionListView;
    private NoteEditorListener noteEditorListener;
    private ArrayList<NoteOptionsTemplate> noteOptionsTemplateList;
    public boolean keyboardHide, optionContainerHide;
    private int underlineSpanEnd = 0, boldSpanEnd = 0, italicSpanEnd = 0;
    public PopupWindow colorPopup;
    private PopupWindow imagePopup, bulletpopup, stylesPopup, addlinkpopup, headingPopup;

    private EditorScrollView mEditorScrollView;

    public PopupWindow linkPopup;

    private ToggleButton mBoldPopupBtn, mItalicPopupBtn, mUnderlinePopupBtn, headingTwoBtn, headingThreeBtn, headingOneBtn;


    /**
     * Syncs the underline toggle with the span under the cursor at end. With no span, underline is
     * turned off and the remembered span end resets to 0. With a span, underline stays off when
     * the editor flags it as removed at the cursor.
     */
    private void enableUnderlineStatus(int end, int selectionEnd, Spannable spannable, List<Integer> optionsStatus) {
        CustomUnderlineSpan[] customUnderlineSpans = spannable.getSpans(end, end, CustomUnderlineSpan.class);
        if (customUnderlineSpans.length == 0) {

            if (mUnderlinePopupBtn != null)
                mUnderlinePopupBtn.setChecked(false);

            mDescriptionEdit.setUnderlineSpan(false);

            if (mDescriptionEdit.effectsToApply.contains("u")) {
                mDescriptionEdit.setUnderlineSpan(false);
                mDescriptionEdit.effectsToApply.remove("u");
            }
            underlineSpanEnd = 0;

        } else if (customUnderlineSpans.length > 0) {
            // While deleting, when the cursor sits right at the span end, the first pass only
            // records that end in underlineSpanEnd. Underline is re-enabled only on a later pass
            // while the recorded end is non-zero.
            if(!mDescriptionEdit.underlineRemovedOnCursor && mDescriptionEdit.deleteAction) {
                // Only the last span returned is checked when spans overlap.
                int spanEnd = spannable.getSpanEnd(customUnderlineSpans[customUnderlineSpans.length - 1]);
                if (spanEnd == selectionEnd) {
                    if (underlineSpanEnd == 0) {
                        underlineSpanEnd = spanEnd;
                    } else if (underlineSpanEnd > 0) {
                        setUnderlineStatus(optionsStatus);
                    }
                } else {
                    setUnderlineStatus(optionsStatus);
                }
            } else if(!mDescriptionEdit.underlineRemovedOnCursor) {
                setUnderlineStatus(optionsStatus);
            }
        }
    }

    /**
     * Codes added to optionsStatus: 2 bold, 3 italic, 4 underline, 15 to 17 headings one to three.
     * The effectsToApply keys are u, strong, em, h1, h2 and h3, and each is added at most once.
     */
    private void setUnderlineStatus(List<Integer> optionsStatus) {
        optionsStatus.add(4);
        if (mUnderlinePopupBtn != null)
            mUnderlinePopupBtn.setChecked(true);

        mDescriptionEdit.setUnderlineSpan(true);

        if (!mDescriptionEdit.effectsToApply.contains("u"))
            mDescriptionEdit.effectsToApply.add("u");
    }

    private void setBoldStyleStatus(List<Integer> optionsStatus) {
        optionsStatus.add(2);
        if (mBoldPopupBtn != null) {
            mBoldPopupBtn.setChecked(true);
        }
        mDescriptionEdit.setBoldStyleSpan(true);

        if (!mDescriptionEdit.effectsToApply.contains("strong")) {
            mDescriptionEdit.effectsToApply.add("strong");

        }

    }

    private void setItalicStyleStatus(List<Integer> optionsStatus) {
        optionsStatus.add(3);
        if (mItalicPopupBtn != null)
            mItalicPopupBtn.setChecked(true);

        mDescriptionEdit.setItalicStyleSpan(true);

        if (!mDescriptionEdit.effectsToApply.contains("em")) {
            mDescriptionEdit.effectsToApply.add("em");
        }
    }

    /**
     * The heading toggles act as a group, so checking one unchecks the other two. The h1 to h3
     * keys are never removed from effectsToApply here.
     */
    private void setHeadingOneStyleStatus(List<Integer> optionsStatus) {
        optionsStatus.add(15);

        if (headingOneBtn != null) {
            headingOneBtn.setChecked(true);
        }
        if (headingTwoBtn != null) {
            headingTwoBtn.setChecked(false);
        }
        if (headingThreeBtn != null) {
            headingThreeBtn.setChecked(false);
        }

        if (!mDescriptionEdit.effectsToApply.contains("h1")) {
            mDescriptionEdit.effectsToApply.add("h1");
        }

    }

    private void setHeadingTwoStyleStatus(List<Integer> optionsStatus) {
        optionsStatus.add(16);

        if (headingTwoBtn != null) {
            headingTwoBtn.setChecked(true);
        }
        if (headingOneBtn != null) {
            headingOneBtn.setChecked(false);
        }
        if (headingThreeBtn != null) {
            headingThreeBtn.setChecked(false);
        }

        if (!mDescriptionEdit.effectsToApply.contains("h2")) {
            mDescriptionEdit.effectsToApply.add("h2");
        }
    }

    private void setHeadingThreeStyleStatus(List<Integer> optionsStatus) {
        optionsStatus.add(17);

        if (headingThreeBtn != null) {
            headingThreeBtn.setChecked(true);
        }
        if (headingTwoBtn != null) {
            headingTwoBtn.setChecked(false);
        }
        if (headingOneBtn != null) {
            headingOneBtn.setChecked(false);
        }

        if (!mDescriptionEdit.effectsToApply.contains("h3")) {
            mDescriptionEdit.effectsToApply.add("h3");
        }
    }

    /**
     * Same scheme as underline for bold and italic. Each style span at end is checked by its
     * Typeface style, and the boldSpanEnd and italicSpanEnd fields keep the first-pass end between
     * calls.
     */
    private void enableStyleOptionStatus(int end, int selectionEnd, Spannable spannable, List<Integer> optionsStatus) {
        StyleSpan[] styleSpans = spannable.getSpans(end, end, StyleSpan.class);


        if (styleSpans.length == 0) {

            if (mDescriptionEdit.effectsToApply.contains("strong")) {
                mDescriptionEdit.effectsToApply.remove("strong");
            }
            if (mBoldPopupBtn != null)
                mBoldPopupBtn.setChecked(false);

            mDescriptionEdit.setBoldStyleSpan(false);

            if (mDescriptionEdit.effectsToApply.contains("em")) {
                mDescriptionEdit.effectsToApply.remove("em");
            }

            mDescriptionEdit.setItalicStyleSpan(false);
            if (mItalicPopupBtn != null)
                mItalicPopupBtn.setChecked(false);


            boldSpanEnd = 0;
            italicSpanEnd = 0;

        } else if (styleSpans.length > 0) {

            for (StyleSpan styleSpan : styleSpans) {
                if (styleSpan.getStyle() == Typeface.BOLD) {
                    if(!mDescriptionEdit.boldStyleRemovedOnCursor && mDescriptionEdit.deleteAction) {
                        int spanEnd = spannable.getSpanEnd(styleSpan);

                        if (mDescriptionEdit.effectsToApply.contains("strong")) {
                            // While strong is pending, the recorded end comes from the first span
                            // in the array, not from the bold span being checked, so with several
                            // spans the two ends can differ.
                            boldSpanEnd = spannable.getSpanEnd(styleSpans[0]);
                        }

                        if (spanEnd == selectionEnd) {
                            if (boldSpanEnd == 0) {
                                boldSpanEnd = spanEnd;
                            } else if (boldSpanEnd > 0) {
                                setBoldStyleStatus(optionsStatus);
                            }
                        } else {
                            setBoldStyleStatus(optionsStatus);
                        }
                    } else if(!mDescriptionEdit.boldStyleRemovedOnCursor ) {
                        setBoldStyleStatus(optionsStatus);

                    }

                    // A lone bold span means italic cannot apply here, so its toggle is cleared.
                    if (styleSpans.length == 1) {
                        if (mItalicPopupBtn != null)
                            mItalicPopupBtn.setChecked(false);
                    }
                } else if (styleSpan.getStyle() == Typeface.ITALIC) {
                    if(!mDescriptionEdit.italicStyleRemovedOnCursor && mDescriptionEdit.deleteAction) {
                        int spanEnd = spannable.getSpanEnd(styleSpan);

                        if (mDescriptionEdit.effectsToApply.contains("em")) {

                            italicSpanEnd = spannable.getSpanEnd(styleSpans[0]);

                        }
                        if (spanEnd == selectionEnd) {
                            if (italicSpanEnd == 0) {
                                italicSpanEnd = spanEnd;
                            } else if (italicSpanEnd > 0) {
                                setItalicStyleStatus(optionsStatus);
                            }
                        } else {
                            setItalicStyleStatus(optionsStatus);
                        }
                    } else if (!mDescriptionEdit.italicStyleRemovedOnCursor ) {
                        setItalicStyleStatus(optionsStatus);

                    }

                    // A lone italic span means bold cannot apply here, so its toggle is cleared.
                    if (styleSpans.length == 1) {
                        if (mBoldPopupBtn != null)
                            mBoldPopupBtn.setChecked(false);
                    }
                }
            }
        }
    }

    private void geteditMode(int actionType, int from, int to) {
        // Clears the editor first so the text copied from the read-only view replaces, rather than
        // joins, what the editor held.
        mDescriptionEdit.setText("");
        mDescriptionEditTextview.setVisibility(View.GONE);
        mDescriptionEdit.setText(mDescriptionEditTextview.getEditableText());

        mDescriptionEdit.setVisibility(View.VISIBLE);
        mDescriptionEdit.requestFocus();
        noteEditorListener.onViewStateChanged(false);
        optionListView.notifyTools(noteOptionsTemplateList);

        mEditModeControls.setVisibility(View.VISIBLE);
        showEditModeControls(true, 100);
        // Scrolls down one pixel from the current position.
        mEditorScrollView.scrollTo(0, mEditorScrollView.getScrollY() + 1);
        KeyBoardUtil.showSoftKeyboard(mContext, mDescriptionEdit);

        // Places the cursor at the to offset; this must come after setText, since setting text
        // resets the selection.
        mDescriptionEdit.setSelection(to);

        final InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                boolean keepOriginal = true;
                StringBuilder sb = new StringBuilder(end - start);
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // Keeps a char only when it is neither a letter, digit nor space and not a
                    // defined Unicode code point; any other char is dropped and the result is
                    // marked changed. With "ab" typed, both chars are dropped and an empty string
                    // is returned.
                    if (!Character.isLetterOrDigit(c) && !Character.isSpaceChar(c) && !Character.isDefined(c))
                        sb.append(c);
                    else
                        keepOriginal = false;
                }
                // Returning null tells the framework to accept the source unchanged; this happens
                // only when no char was dropped, including an empty source.
                if (keepOriginal)
                    return null;
                else {
                    if (source instanceof Spanned) {
                        SpannableString sp = new SpannableString(sb);
                        // Copies spans from the source into the filtered text. The copied range
                        // starts at start and spans sb.length() chars, so spans are copied by
                        // offset and not realigned to the kept characters.
                        TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                        return sp;
                    } else {
                        return sb;
                    }
                }
            }
        };

        // The filter goes on only while the editor reports the limit is exceeded; otherwise an
        // empty filter array clears it, so an earlier limit state does not linger.
        if (mDescriptionEdit.isLimiteExceeded()) {
            mDescriptionEdit.setFilters(new InputFilter[] { inputFilter });

            Toast.makeText(mContext,R.string.editor_character_limit_alert_notebook,Toast.LENGTH_SHORT).show();
        } else {
            mDescriptionEdit.setFilters(new InputFilter[] {});
        }
        // Each call to this method adds another watcher, so entering edit mode more than once
        // leaves several watchers that each re-check the limit and may each show the toast.
        mDescriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Checked before every change so the filter is in place before the incoming text
                // reaches the editor.
                if(NoteEditor.this.mDescriptionEdit.isLimiteExceeded()) {
                    NoteEditor.this.mDescriptionEdit.setFilters(new InputFilter[]{inputFilter});

                    Toast.makeText(mContext, R.string.editor_character_limit_alert_notebook, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once text drops back under the limit, after a delete for example, the filter is
                // removed so normal typing works again.
                if(!NoteEditor.this.mDescriptionEdit.isLimiteExceeded()) {
                    NoteEditor.this.mDescriptionEdit.setFilters(new InputFilter[]{});
                }
            }
        });
    }
    private void setEditorFocusChangedListener() {
        mDescriptionEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (v == mDescriptionEdit && hasFocus) {
                    if (getEditModeControl().getVisibility() == View.GONE) {
                        // For action type 1010 with an empty note, the focused editor opens with
                        // edit controls hidden; otherwise they show.
                        if (extras.getInt("actionType") == 1010 && mDescriptionEdit.getText().length() == 0) {
                            showEditModeControls(false, 0);
                        } else {

                            showEditModeControls(true, 100);
                        }
                    }
                    if (noteEditorListener != null) {

                        noteEditorListener.onViewStateChanged(false);
                    }

                } else if (v == mDescriptionEdit && !hasFocus) {
                    handlePopUpDialogs();
                    hideColorChooser();
                    hideEditModeControls();
                }
            }
        });
    }

    public void setKeyListener() {
        mDescriptionEdit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // While a hyperlink is being added, keys fall through to default handling.
                if (!mDescriptionEdit.addHyperLink) {

                    // Back is handled on key up only, so the down event passes through and one
                    // press does not run this twice.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        handlePopUpDialogs();
                        handleLinkPopup();
                        handleKeyboardAndOptionBar();
                        return true;
                    } else if (keyCode == 232) {
                        return true;
                    }
                }
                return false;

            }

        });
    }

    public boolean handleLinkPopup() {
        if (linkPopup != null && linkPopup.isShowing()) {
            linkPopup.dismiss();
            return true;

        }
        return false;

    }

    public void handleKeyboardAndOptionBar() {
        // A second back, once the keyboard and the options are already hidden, saves the note. The
        // first back only hides them; for action types other than 1010 and 1013 it does nothing.
        if (keyboardHide && optionContainerHide) {
            if (noteEditorListener != null) {
                noteEditorListener.onSaveNote();

            }

        } else {
            int actionType = extras.getInt("actionType");
            if (actionType == 1010) {
                keyboardHide = true;
                optionContainerHide = true;
                hideAudioPlayer();
                hideColorChooser();
                hideAudioRecoder(null);
                hideEditModeControls();
                showReminderView();
                KeyBoardUtil.hideSoftKeyboard(mContext, mDescriptionEdit);
                setKeyBoardShown(false);

            } else if (actionType == 1013) {
                hideEditModeControls();
                hideAudioPlayer();
                // When a recorder is open, it is closed with the listener, which switches back to
                // view mode when recording finishes.
                if (getAudioRecorder()) {
                    getViewMode();
                    hideColorChooser();
                    keyboardHide = true;
                    optionContainerHide = true;
                    hideAudioRecoder(listener);
                } else {
                    getViewMode();
                    hideColorChooser();
                    keyboardHide = true;
                    optionContainerHide = true;
                }
            }
        }
    }

    /**
     * Dismisses every showing popup here except the color and link popups. It returns true if any
     * was closed, so callers can tell whether back was used up.
     */
    public boolean handlePopUpDialogs() {

        boolean popupHandled = false;
        if (bulletpopup != null && bulletpopup.isShowing()) {
            bulletpopup.dismiss();
            popupHandled = true;
        }
        if (imagePopup != null && imagePopup.isShowing()) {
            imagePopup.dismiss();
            popupHandled = true;
        }
        if (stylesPopup != null && stylesPopup.isShowing()) {
            stylesPopup.dismiss();
            popupHandled = true;
        }
        if (addlinkpopup != null && addlinkpopup.isShowing()) {
            addlinkpopup.dismiss();
            popupHandled = true;
        }
        if (headingPopup != null && headingPopup.isShowing()) {
            headingPopup.dismiss();
            popupHandled = true;
        }

        return popupHandled;
    }

    public void getViewMode() {
        if (noteEditorListener != null)
            noteEditorListener.onViewStateChanged(true);

    }

    AudioRecorderView.AudioRecorderFinishListener listener = new AudioRecorderView.AudioRecorderFinishListener() {
        @Override
        public void onAudioRecordFinish() {

            getViewMode();
        }
    };


    private void setClickListener() {
        mDescriptionEdit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                int[] location = new int[2];
                int[] location1 = new int[2];
                view.getLocationInWindow(location);
                view.getLocationInWindow(location1);

                keyboardHide = false;
                optionContainerHide = false;
                hideColorChooser();
                hiderReminderView();
                Editable text = mDescriptionEdit.getText();
                CustomCheckBoxSpan[] checkBoxSpan = text.getSpans(mDescriptionEdit.getSelectionStart(), mDescriptionEdit.getSelectionEnd(), CustomCheckBoxSpan.class);
                SpannableUtils spannableUtils = new SpannableUtils(getContext());
                // Toggles a checkbox only when the tap lands in column 0 or 1, next to the box.
                for (CustomCheckBoxSpan checkBoxSpan1 : checkBoxSpan) {
                    int spanStart = text.getSpanStart(checkBoxSpan1);
                    int spanEnd = text.getSpanEnd(checkBoxSpan1);
                    int column = spannableUtils.getColumn(mDescriptionEdit.getLayout(), mDescriptionEdit.getSelectionStart());
                    if (column == 1 || column == 0) {

                        // Unchecking drops the strikethrough spans across the item, moves the
                        // cursor to the span end, and then removes the old span. The cursor must
                        // move first, because after removal the span has no end, and getSpanEnd
                        // returns -1 for a removed span.
                        if (checkBoxSpan1.isChecked()) {
                            spannableUtils.setCheckBoxSpan(mDescriptionEdit, text, false, text.getSpanStart(checkBoxSpan1), text.getSpanEnd(checkBoxSpan1), checkBoxSpan1.getStartBound(), checkBoxSpan1.getEndBound());
                            StrikethroughSpan[] strikethroughSpans = text.getSpans(text.getSpanStart(checkBoxSpan1), text.getSpanEnd(checkBoxSpan1), StrikethroughSpan.class);
                            for (StrikethroughSpan strikethroughSpan : strikethroughSpans)
                                text.removeSpan(strikethroughSpan);

                            mDescriptionEdit.setSelection(text.getSpanEnd(checkBoxSpan1));
                            text.removeSpan(checkBoxSpan1);
                        } else if (spanEnd - spanStart > 1) {
                            spannableUtils.setCheckBoxSpan(mDescriptionEdit, text, true, text.getSpanStart(checkBoxSpan1), text.getSpanEnd(checkBoxSpan1), checkBoxSpan1.getStartBound(), checkBoxSpan1.getEndBound());
                            spannableUtils.setStrikethroughSpan(text, text.getSpanStart(checkBoxSpan1), text.getSpanEnd(checkBoxSpan1));
                            mDescriptionEdit.setSelection(text.getSpanEnd(checkBoxSpan1));
                            text.removeSpan(checkBoxSpan1);
                        }
                    }
                }


// Audio click
                CustomAudioSpan[] audioSpans = text.getSpans(mDescriptionEdit.getSelectionStart(), mDescriptionEdit.getSelectionStart(), CustomAudioSpan.class);
                onAudioClick(mDescriptionEdit, mDescriptionEdit.getSelectionStart(), text);


// File click
                onFileClick(mDescriptionEdit, mDescriptionEdit.getSelectionStart(), text);

// Image click
                onImageClick(mDescriptionEdit, mDescriptionEdit.getSelectionStart(), text);

                // Hand draw click
                onHandDrawClick(mDescriptionEdit, mDescriptionEdit.getSelectionStart(), text);


// To open Hyper Link
                if (isKeyBoardShown()) {
                    if (linkPopup != null) {
                        if (!linkPopup.isShowing()) {
                            openUrlLink(text);
                        }
                    } else {

                        openUrlLink(text);
                    }
                }

// Handling Other Pop Ups
                handlePopUpDialogs();

                if (colorPopup != null && colorPopup.isShowing()) {
                    colorPopup.dismiss();
                }

            }

        });
    }


    private void openUrlLink(Editable text) {
        URLSpan[] link = text.getSpans(mDescriptionEdit.getSelectionStart(), mDescriptionEdit.getSelectionEnd(), URLSpan.class);
        // A selection end of 0 is skipped. With several links, only the first one found is shown.
        if (link.length > 0 && mDescriptionEdit.getSelectionEnd() != 0) {
            showUrlLinkPopUp(text, link, link[0].getURL());
        }
    }

    private void openUrlLinkInWebEditor(String url, int selectionStart, int selectionEnd) {
        showUrlLinkPopUpForWebEditorLink(url, selectionStart, selectionEnd);
    }

}
