package com.zoho.notebook.editor;

import android.app.Activity;
import android.content.Context;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.analytics.Analytics;
import com.zoho.notebook.editor.utils.SpannableUtils;
import com.zoho.notebook.editor.web.RichEditor;
import com.zoho.notebook.models.NoteOptionsTemplate;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.ImageUtil;
import com.zoho.notebook.utils.KeyBoardUtil;
import java.util.ArrayList;

public class NoteEditor extends KeyboardDetectorLayout implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        NoteEditorToolBar.NoteOptionListener, ZNoteEditor.ZNoteEditorListener {

    private ToggleButton mBoldPopupBtn;
    private ToggleButton mItalicPopupBtn;
    private ToggleButton mUnderlinePopupBtn;

    private NoteEditorToolBar optionListView;
    private Context mContext;
    private ArrayList<NoteOptionsTemplate> noteOptionsTemplateList;
    private Activity mActivity;
    private ToggleButton bulletBtn, numberBtn;
    private ToggleButton headingOneBtn,headingTwoBtn,headingThreeBtn;
    private ZNoteEditor mDescriptionEdit;
    private PopupWindow addlinkpopup;
    private PopupWindow stylesPopup,imagePopup,bulletpopup;
    private RadioButton mCenterAlignPopupBtn;
    private RadioButton mLeftAlignPopupBtn;
    private RadioButton mRightAlignPopupBtn;
    private RadioGroup mAlignGroupView;
    private NoteEditorListener noteEditorListener;
    public RelativeLayout mEditModeControls;
    private RichEditor richEditor;

    private void showStylePopup() {
        if (!stylesPopup.isShowing()) {
            int pos[] = new int[2];
            View view = findViewById(R.id.editor_option_styles);
            view.getLocationOnScreen(pos);
            int mstart = mDescriptionEdit.getSelectionStart();
            int mend = mDescriptionEdit.getSelectionEnd();
            // The collapse-on-dismiss listener is only registered when a range is selected. Once
            // set, it stays on the popup for later dismissals too, because nothing here clears it.
            if (mend > mstart) {
                stylesPopup.setOnDismissListener(new PopupWindow.OnDismissListener()
                {
                    @Override
                    public void onDismiss() {
                        // This collapses the selection to its end, so the range does not stay
                        // highlighted after the popup closes.
                        mDescriptionEdit.setSelection(mDescriptionEdit.getSelectionEnd());
                    }
                });
            }
            // The popup content has not been laid out before it is shown, so it must be measured
            // first. Without this, getMeasuredWidth and getMeasuredHeight below return 0 and the
            // popup is placed wrongly.
            stylesPopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
             int popupXPos;
            // When the caret sits inside a list, the popup is centred on the styles button by
            // subtracting half its measured width. Otherwise only a third is subtracted, which
            // shifts it right of centre. For example, with pos[0]=100, a button width of 80 and a
            // popup width of 300, this gives 100+40-150=-10 in a list and 100+40-100=40 elsewhere.
            if (new SpannableUtils(mContext).getAvailableListStyle(mDescriptionEdit.getText(), mDescriptionEdit.getSelectionStart()) > 0) {
                popupXPos = pos[0]
                        + view.getWidth() / 2
                        - stylesPopup.getContentView().getMeasuredWidth() / 2;
            } else {
                popupXPos = pos[0]
                        + view.getWidth() / 2
                        - stylesPopup.getContentView().getMeasuredWidth() / 3;
            }
            // The y position subtracts the measured height so that the popup's bottom edge sits at
            // the top of the styles button, opening the popup upward above the toolbar.
            stylesPopup.showAtLocation(stylesPopup.getContentView(), Gravity.NO_GRAVITY
                    , popupXPos, pos[1] - stylesPopup.getContentView().getMeasuredHeight());
            // Only one toolbar popup is open at a time, so the image, bullet and link popups are
            // closed once the styles popup is shown. The link popup is the only one that may be
            // null.
            imagePopup.dismiss();
            bulletpopup.dismiss();
            if (addlinkpopup != null) {
                addlinkpopup.dismiss();
            }
        } else {
            // Tapping the styles button while its popup is open toggles the popup closed.
            stylesPopup.dismiss();
        }
    }

    /**
     * This repositions the arrow under the styles popup to match the popup offset chosen in
     * showStylePopup. Both methods must use the same list-style test, or the arrow will not point
     * at the button.
     */
    private void setStylePopupArrowParams() {
        View view = stylesPopup.getContentView().findViewById(R.id.style_popup_arrow);
        // Inside a list the alignment buttons are hidden, because the alignment handlers refuse to
        // align list text. The arrow is then centred, to match the centred popup.
        if (new SpannableUtils(mContext).getAvailableListStyle(mDescriptionEdit.getText(), mDescriptionEdit.getSelectionStart()) > 0) {
             mAlignGroupView.setVisibility(View.GONE);
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            viewParams.setMargins(0, -5, 0, 0);
            viewParams.gravity = Gravity.CENTER_HORIZONTAL;
            view.setLayoutParams(viewParams);
        } else {
            mAlignGroupView.setVisibility(View.VISIBLE);
            int deviceDensity = NoteBookApplication.getContext().getResources().getDisplayMetrics().densityDpi;
            // These are exact densityDpi matches with hard-coded pixel margins. Any other density
            // falls back to the dimension resource, which is already scaled for the screen.
            if (deviceDensity == 560) {
                LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                viewParams.setMargins(240, -4, 0, 0);
                view.setLayoutParams(viewParams);
            } else if  (deviceDensity == 640) {
                LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                viewParams.setMargins(275, -5, 0, 0);
                view.setLayoutParams(viewParams);
            } else {
                // getDimension returns pixels as a float. The cast truncates it, so 240.7 becomes
                // 240.
                float leftMargin = (float) NoteBookApplication.getContext().getResources().getDimension(R.dimen.note_editor_style_popup_arrow_marginLeft);
                LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                viewParams.setMargins((int) leftMargin, -4, 0, 0);
                view.setLayoutParams(viewParams);
            }
        }

    }

    /**
     * clickId is the toolbar view the bullet popup is anchored above. It is positioned the same
     * way as the styles popup, centred with half the measured width.
     */
    private void showBulletPopup(int clickId) {
        if (!bulletpopup.isShowing()) {
            int pos[] = new int[2];
            View view = findViewById(clickId);
            view.getLocationOnScreen(pos);
            bulletpopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popupXPos = pos[0] + view.getWidth() / 2
                    - bulletpopup.getContentView().getMeasuredWidth() / 2;
            // Showing or dismissing a PopupWindow while the activity is finishing can fail,
            // because its window token is going away. Both branches check isFinishing first.
            if (!mActivity.isFinishing())
            {
                bulletpopup.showAtLocation(bulletpopup.getContentView(), Gravity.NO_GRAVITY
                        , popupXPos, pos[1] - bulletpopup.getContentView().getMeasuredHeight());
                imagePopup.dismiss();
                stylesPopup.dismiss();
                if (addlinkpopup != null) {
                    addlinkpopup.dismiss();
                }
            }
        } else {
            if (!mActivity.isFinishing())
                bulletpopup.dismiss();
        }
    }


    /**
     * This computes the x offset for the hyperlink dialog and passes it with the toolbar height to
     * the listener. On phones the offset is a quarter of the anchor width. On tablets the anchor's
     * screen x is added to it. Nothing happens if the anchor view or the listener is missing.
     */
    private void applyLinkToEditor() {
        hideColorChooser();
        int start = mDescriptionEdit.getSelectionStart();
        int end = mDescriptionEdit.getSelectionEnd();
        URLSpan[] urlList = mDescriptionEdit.getText().getSpans(start, end, URLSpan.class);
        View view = findViewById(13);
        if (view != null && noteEditorListener != null) {
            int xPos = view.getWidth() / 4;
            if (DisplayUtils.isTablet()) {
                int[] location = new int[2];
                mDescriptionEdit.getLocationOnScreen(location);
                int editorXPos = location[0];
                int editorYPos = location[1];

                int y[] = new int[2];
                mEditModeControls.getLocationOnScreen(y);
                int x = y[0];
                int toolbarHeight = y[1];

                int x1[] = new int[2];
                view.getLocationOnScreen(x1);
                int styleXPos = x1[0];
                int styleYPos = x1[1];

                xPos = xPos + styleXPos;
            }
            noteEditorListener.onAddHyperLink(xPos, mEditModeControls.getHeight());
        }

    }

    private void getAudioRecorder(int index) {
        hideColorChooser();
        if (noteEditorListener != null) {
            noteEditorListener.onAudioRecord();
        }
    }

    /**
     * This clears the active state of the paint, image and camera tools before opening the
     * gallery, so that the toolbar shows none of them selected. State 1 means active and 0 means
     * inactive.
     */
    private void getGalleryImage() {
        for (int id = 0; id < noteOptionsTemplateList.size(); id++) {
            if (noteOptionsTemplateList.get(id).getState() == 1) {
                if (noteOptionsTemplateList.get(id).getOptionId() == R.id.note_option_paint
                        || noteOptionsTemplateList.get(id).getOptionId() == R.id.note_option_image
                        || noteOptionsTemplateList.get(id).getOptionId() == R.id.note_option_camera) {
                    noteOptionsTemplateList.get(id).setState(0);
                }
            }
            noteOptionsTemplateList.set(id, noteOptionsTemplateList.get(id));
        }

        optionListView.notifyTools(noteOptionsTemplateList);
        hideColorChooser();
        // A note may hold at most 14 resources. When it reaches 15, a limit message is shown
        // instead of opening the gallery.
        if (mDescriptionEdit.getNote().getResources().size() < 15) {
            if (noteEditorListener != null) {
                ImageUtil.openGalleryIntent((Activity) mContext);
            }
        } else {
            Toast.makeText(mContext, R.string.photocard_maxlimit, Toast.LENGTH_SHORT).show();
        }
        // The keyboard and edit controls are hidden in both branches, including when the limit
        // blocks the gallery.
        KeyBoardUtil.hideSoftKeyboard(mContext, this.mDescriptionEdit);
        hideEditModeControls();
    }

    private void getCameraImage() {
        if (noteEditorListener != null) {
            noteEditorListener.onImageCapture();
        }
    }

    private void applyCenterAlign(int type) {
        // Centre and right alignment are refused while the caret is in a numbered, bulleted or
        // checkbox span. Left alignment has no such check, because list text is always
        // left-aligned.
        if (mDescriptionEdit.getNumberSpan()||mDescriptionEdit.getBulletSpan()||mDescriptionEdit.getCheckBoxSpan()) {
            return;
        }
        hideColorChooser();
        // Formatting is applied to the rich editor only while it has focus. The same effect is
        // still sent to mDescriptionEdit, so both stay in step.
        if (richEditor.hasFocus()) {
            if (type == 1) {
                richEditor.setAlignCenter();
            }
        }
        if (type == 1) {
            // In applyEffect, 2 is used for alignment, 0 adds a style and 1 removes it. type 1
            // means the toggle is now on.
            mDescriptionEdit.applyEffect(2, "center");
        }
    }

    private void applyRightAlign(int type) {
        if (mDescriptionEdit.getNumberSpan()||mDescriptionEdit.getBulletSpan()||mDescriptionEdit.getCheckBoxSpan()) {
            return;
        }
        hideColorChooser();
        if (richEditor.hasFocus()) {
            if (type == 1) {
                richEditor.setAlignRight();
            }

        }
        if (type == 1) {
            mDescriptionEdit.applyEffect(2, "right");
        }
    }

    private void applyLeftAlign(int type) {
        hideColorChooser();
        if (richEditor.hasFocus()) {
            if (type == 1) {
                richEditor.setAlignLeft();
            }

        }
        if (type == 1) {
            mDescriptionEdit.applyEffect(2, "left");
        }
    }

    private boolean applyBulletEffect(int type) {
        hideColorChooser();
        // List and checkbox effects go to the rich editor instead of mDescriptionEdit when the
        // rich editor is in use. Lists there are forced to left alignment, so the left-align
        // button is checked to match.
        if (richEditor.getVisibility() == View.VISIBLE) {
            richEditor.setBullets();
            if (mLeftAlignPopupBtn != null) {
                mLeftAlignPopupBtn.setChecked(true);
            }
        } else {
            if (type == 1) {
                mDescriptionEdit.applyEffect(0, "unordered_list");
                // The toolbar state is refreshed after the list effect changes, so the buttons
                // reflect the spans now at the selection.
                enableEditorOptions(mDescriptionEdit.getSelectionStart(),
                        mDescriptionEdit.getSelectionEnd(), mDescriptionEdit.getText());
            } else if (type == 0) {
                mDescriptionEdit.applyEffect(1, "unordered_list");
                enableEditorOptions(mDescriptionEdit.getSelectionStart(),
                        mDescriptionEdit.getSelectionEnd(), mDescriptionEdit.getText());
            }

        }
        return true;
    }

    private boolean applyNumberingEffect(int type) {
        hideColorChooser();
        if (richEditor.getVisibility() == View.VISIBLE) {
            richEditor.setNumbers();
            if (mLeftAlignPopupBtn != null) {
                mLeftAlignPopupBtn.setChecked(true);
            }
        } else {
            if (type == 1) {
                mDescriptionEdit.applyEffect(0, "ordered_list");
                enableEditorOptions(mDescriptionEdit.getSelectionStart(),
                        mDescriptionEdit.getSelectionEnd(), mDescriptionEdit.getText());
            } else if (type == 0) {
                mDescriptionEdit.applyEffect(1, "ordered_list");
                enableEditorOptions(mDescriptionEdit.getSelectionStart(),
                        mDescriptionEdit.getSelectionEnd(), mDescriptionEdit.getText());
            }

        }
        return true;

    }

    private boolean applyCheckBoxEffect(int type) {
        hideColorChooser();
        if (richEditor.hasFocus()) {
            richEditor.insertTodo();
            if (mLeftAlignPopupBtn != null) {
                mLeftAlignPopupBtn.setChecked(true);
            }
        } else {
            if (type == 1) {
                mDescriptionEdit.applyEffect(0, "check_box");
                enableEditorOptions(mDescriptionEdit.getSelectionStart(),
                        mDescriptionEdit.getSelectionEnd(), mDescriptionEdit.getText());
            } else if (type == 0) {
                mDescriptionEdit.applyEffect(1, "check_box");
                enableEditorOptions(mDescriptionEdit.getSelectionStart(),
                        mDescriptionEdit.getSelectionEnd(), mDescriptionEdit.getText());
            }

        }
        return true;
    }

    private boolean applyUnderlineEffect(int type) {
        hideColorChooser();
        // The web editor toggles underline itself, so the same call is made whether the button was
        // turned on or off.
        if (richEditor.hasFocus()) {
            if (type == 1) {
                richEditor.setUnderline();
            } else if (type == 0) {
                richEditor.setUnderline();
            }
        }
        if (type == 1) {
            mDescriptionEdit.applyEffect(0, "u");
            mDescriptionEdit.setUnderlineSpan(true);
        } else if (type == 0) {
            mDescriptionEdit.applyEffect(1, "u");
            mDescriptionEdit.setUnderlineSpan(false);
        }
        return true;
    }

    private boolean applyItalicEffect(int type) {
        hideColorChooser();
        if (richEditor.hasFocus()) {
            if (type == 1) {
                richEditor.setItalic();
            } else if (type == 0) {
                richEditor.setItalic();
            }
        }
        if (type == 1) {
            mDescriptionEdit.applyEffect(0, "em");
            mDescriptionEdit.setItalicStyleSpan(true);
        } else if (type == 0) {
            mDescriptionEdit.applyEffect(1, "em");
            mDescriptionEdit.setItalicStyleSpan(false);
        }
        return true;
    }

    private boolean applyBoldEffect(int type) {
        hideColorChooser();
        if (richEditor.hasFocus()) {
            if (type == 1) {
                richEditor.setBold();
            } else if (type == 0) {
                richEditor.setBold();
            }
        }
        // Bold, unlike italic and underline, only updates mDescriptionEdit when that view has
        // focus. Both the effect and the span flag are skipped otherwise.
        if (mDescriptionEdit.hasFocus()) {
            if (type == 1) {
                mDescriptionEdit.applyEffect(0, "strong");
                mDescriptionEdit.setBoldStyleSpan(true);
            } else if (type == 0) {
                mDescriptionEdit.applyEffect(1, "strong");
                mDescriptionEdit.setBoldStyleSpan(false);
            }
        }
        return true;
    }

    public void hideColorChooser() {
        if (noteEditorListener != null) {
            noteEditorListener.onColorChooserHide();
        }
    }



    public void hideAudioRecoder(AudioRecorderView.AudioRecorderFinishListener listener) {
        if (noteEditorListener != null) {
            noteEditorListener.onAudioRecorderHide(listener);
        }
    }

    public void hideAudioPlayer() {
        if (noteEditorListener != null) {
            noteEditorListener.onAudioPlayerHide();

        }
    }

    private void hiderReminderView() {
        if (noteEditorListener != null) {
            noteEditorListener.onHideReminder();
        }
    }

    private void showReminderView() {
        if (noteEditorListener != null) {
            noteEditorListener.onShowReminder();
        }
    }


    @Override
    public void onClick(View v) {
        // Every toolbar click is first reported to the listener through onSetLowRatingScore,
        // before the clicked control is handled.
        if (noteEditorListener != null) {
            noteEditorListener.onSetLowRatingScore();
        }
        switch (v.getId()) {
            case R.id.editor_option_heading_one:
                if (headingOneBtn != null) {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "HEADER_H1", headingOneBtn.isChecked() ? "CHECKED" : "UNCHECKED");
                    // Heading levels are mutually exclusive. Turning one on clears the other two
                    // buttons. The second argument to applyHeading is true when the heading is
                    // being turned off.
                    if (headingOneBtn.isChecked()) {
                        applyHeading(1, false);
                        if (headingTwoBtn != null) headingTwoBtn.setChecked(false);
                        if (headingThreeBtn != null) headingThreeBtn.setChecked(false);
                    } else {
                        applyHeading(1, true);
                    }
                }
                break;

            case R.id.editor_option_heading_three:
                if (headingThreeBtn != null) {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "HEADER_H1", headingThreeBtn.isChecked() ? "CHECKED" : "UNCHECKED");
                    if (headingThreeBtn.isChecked()) {
                        applyHeading(3, false);
                        if (headingOneBtn != null) headingOneBtn.setChecked(false);
                        if (headingTwoBtn != null) headingTwoBtn.setChecked(false);
                    } else {
                        applyHeading(3, true);
                    }
                }
                break;

            case R.id.editor_option_heading_two:
                if (headingTwoBtn != null) {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "HEADER_H2", headingTwoBtn.isChecked() ? "CHECKED" : "UNCHECKED");
                    if (headingTwoBtn.isChecked()) {
                        applyHeading(2, false);
                        if (headingOneBtn != null) headingOneBtn.setChecked(false);
                        if (headingThreeBtn != null) headingThreeBtn.setChecked(false);
                    } else {
                        applyHeading(2, true);
                    }
                }
                break;

            case R.id.editor_popup_number_btn:
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_BULLET_NUMBERING");
                bulletBtn.setChecked(false);
                // Bullets and numbering are exclusive. The opposite button is cleared, and its
                // pending list effect is dropped, before the new one is applied.
                if (mDescriptionEdit.effectsToApply.contains("unordered_list")) {
                    mDescriptionEdit.effectsToApply.remove("unordered_list");
                }
                if (numberBtn.isChecked()) {
                    applyNumberingEffect(1);
                } else {
                    applyNumberingEffect(0);
                }
                // The bullet tool's slot in the toolbar list is replaced by a numbering tool in
                // the inactive state, so the toolbar shows the list style last chosen. The toolbar
                // is notified once for each slot replaced.
                for (int i = 0; i < noteOptionsTemplateList.size(); i++) {
                    switch (noteOptionsTemplateList.get(i).getOptionId()) {
                        case R.id.note_option_bullet:
                            NoteOptionsTemplate number = new NoteOptionsTemplate(R.drawable.ic_format_list_numbered_black_24dp, R.drawable.ic_format_list_numbered_grey_24dp, R.id.note_option_number, 0);
                            noteOptionsTemplateList.set(i, number);
                            optionListView.notifyTools(noteOptionsTemplateList);
                            break;
                    }
                }
                break;
            case R.id.editor_popup_bullet_btn:
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_BULLET_SYMBOL");
                numberBtn.setChecked(false);
                if (mDescriptionEdit.effectsToApply.contains("ordered_list")) {
                    mDescriptionEdit.effectsToApply.remove("ordered_list");
                }
                if (bulletBtn.isChecked()) {
                    applyBulletEffect(1);
                } else {
                    applyBulletEffect(0);
                }
                for (int i = 0; i < noteOptionsTemplateList.size(); i++) {
                    switch (noteOptionsTemplateList.get(i).getOptionId()) {
                        case R.id.note_option_number:
                            NoteOptionsTemplate bullet = new NoteOptionsTemplate(R.drawable.ic_format_list_bulleted_black_24dp, R.drawable.ic_format_list_bulleted_grey_24dp, R.id.note_option_bullet, 0);
                            noteOptionsTemplateList.set(i, bullet);
                            optionListView.notifyTools(noteOptionsTemplateList);
                            break;
                    }
                }
                break;

            case R.id.image_popup_gellery:
                // Images cannot be inserted while the rich editor is visible, so a generic error
                // message is shown instead.
                if (richEditor.getVisibility() != View.VISIBLE) {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_GALLERY");
                    getGalleryImage();
                    imagePopup.dismiss();
                } else {
                    Toast.makeText(getContext(), NoteBookApplication.getContext().getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.image_popup_camera:
                if (richEditor.getVisibility() != View.VISIBLE) {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_CAMERA");
                    getCameraImage();
                    imagePopup.dismiss();
                } else {
                    Toast.makeText(getContext(), NoteBookApplication.getContext().getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.style_popup_align_center:
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_ALIGN_CENTER");
                // Centre and right alignment show an alert inside lists instead of trying to
                // align, matching the guard in applyCenterAlign and applyRightAlign.
                if (new SpannableUtils(mContext).getAvailableListStyle(mDescriptionEdit.getText(), mDescriptionEdit.getSelectionStart()) > 0) {
                    Toast.makeText(mContext, NoteBookApplication.getContext().getResources().getString(R.string.editor_alignment_alert_notebook), Toast.LENGTH_SHORT).show();
                } else {
                    if (mCenterAlignPopupBtn.isChecked()) {
                        applyCenterAlign(1);
                    }
                }
                break;

            case R.id.style_popup_align_left:
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_ALIGN_LEFT");
                // Alignment is only applied when the radio button ends up checked. Tapping an
                // already checked option applies it again, and nothing is ever removed.
                if (mLeftAlignPopupBtn.isChecked()) {
                    applyLeftAlign(1);
                }
                break;

            case R.id.style_popup_align_right:
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "ALIGN_RIGHT");
                if (new SpannableUtils(mContext).getAvailableListStyle(mDescriptionEdit.getText(), mDescriptionEdit.getSelectionStart()) > 0) {
                    Toast.makeText(mContext, NoteBookApplication.getContext().getResources().getString(R.string.editor_alignment_alert_notebook), Toast.LENGTH_SHORT).show();
                } else {
                    if (mRightAlignPopupBtn.isChecked()) {
                        applyRightAlign(1);
                    }
                }
                break;

            case R.id.style_popup_bold:
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_BOLD");
                if (mBoldPopupBtn.isChecked()) {
                    applyBoldEffect(1);
                } else {
                    applyBoldEffect(0);
                }
                break;

            case R.id.style_popup_italic:
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_ITALIC");
                if (mItalicPopupBtn.isChecked()) {
                    applyItalicEffect(1);
                } else {
                    applyItalicEffect(0);
                }
                break;

            case R.id.style_popup_underline:
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_UNDERLINE");
                if (mUnderlinePopupBtn.isChecked()) {
                    applyUnderlineEffect(1);
                } else {
                    applyUnderlineEffect(0);
                }
                break;

            default:
                break;
        }
    }

}
