package com.zoho.notebook.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.analytics.Analytics;
import com.zoho.notebook.editor.web.RichEditor;
import com.zoho.notebook.models.NoteOptionsTemplate;
import com.zoho.notebook.widgets.CustomTextView;
import java.util.ArrayList;

public class NoteEditor extends KeyboardDetectorLayout implements
        View.OnClickListener, AdapterView.OnItemClickListener
        , NoteEditorToolBar.NoteOptionListener, ZNoteEditor.ZNoteEditorListener {

    private Context mContext;

    private Activity mActivity;
    public RelativeLayout mEditModeControls;

    private ZNoteEditor mDescriptionEdit;
    private ZNoteEditorTextView mDescriptionEditTextview;

    public PopupWindow linkPopup;
    private ArrayList<NoteOptionsTemplate> noteOptionsTemplateList;
    SparseArray<NoteOptionsTemplate> noteOptionsSparseArray;
    private RichEditor richEditor;

    private void showUrlLinkPopUp(final Editable editable, final URLSpan[] urlSpan, final String link) {
        // Each call replaces the shared linkPopup field with a new window. A previously shown
        // popup is not dismissed here and loses its reference.
        linkPopup = null;

        linkPopup = new PopupWindow(mContext);
        linkPopup.setAnimationStyle(R.style.alert_dialog_animation);

        View layout = getLayoutInflater().inflate(R.layout.note_editor_link_popup_layout, null);

        CustomTextView open = (CustomTextView)layout.findViewById(R.id.link_popup_open);
        CustomTextView remove = (CustomTextView)layout.findViewById(R.id.link_popup_remove);
        CustomTextView edit = (CustomTextView)layout.findViewById(R.id.link_popup_Edit);
        CustomTextView bookMark = (CustomTextView)layout.findViewById(R.id.link_popup_bookmark);
        // Remove is always hidden in this popup, so its listener below is never reached from here.
        remove.setVisibility(View.GONE);
        // Edit is offered only while the read-only text view is hidden, that is, while the
        // editable editor is in use.
        if(mDescriptionEditTextview.getVisibility() == VISIBLE) {
            edit.setVisibility(View.GONE);
        } else {
            edit.setVisibility(View.VISIBLE);
        }


        // The open button keeps its layout text when the link is empty; tel: links get a call
        // label instead of open.
        if(!TextUtils.isEmpty(link)) {
            if(link.startsWith("tel:")) {
                open.setText(NoteBookApplication.getContext().getResources().getString(R.string.GENERAL_TEXT_CALL));
            } else {
                open.setText(NoteBookApplication.getContext().getResources().getString(R.string.GENERAL_TEXT_OPEN));
            }
        }
        open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("TEXT_NOTE", "EDITOR_LINK_POP_UP", "OPEN");
                chooseBrowserToOpenLink(link);
                linkPopup.dismiss();
                hideEditModeControls();
            }
        });

        remove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("TEXT_NOTE", "EDITOR_LINK_POP_UP", "REMOVE");
                for (URLSpan url : urlSpan) {
                    editable.removeSpan(url);
                }
                linkPopup.dismiss();
            }
        });

        edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("TEXT_NOTE", "EDITOR_LINK_POP_UP", "CONVERT_AS_BOOKMARK");
                if (noteEditorListener != null) {
                    // view of the hyperlink note option (option id 13)
                    View view = findViewById(13);
                    if(view != null) {
                        // A quarter of the hyperlink option's width is passed along with the
                        // toolbar height so the listener can position its hyperlink UI.
                        int viewWidth = view.getWidth() / 4;
                        noteEditorListener.onAddHyperLink(viewWidth, mEditModeControls.getHeight());
                    }
                }
                linkPopup.dismiss();
            }
        });
        bookMark.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("TEXT_NOTE", "EDITOR_LINK_POP_UP", "CONVERT_AS_BOOKMARK");
                if (noteEditorListener != null) {
                    noteEditorListener.bookmarkOnEditor(link);
                }
                linkPopup.dismiss();
            }
        });



        linkPopup.setContentView(layout);

        // A non-null background drawable is set together with outside touchable so that a tap
        // outside the popup dismisses it.
        linkPopup.setBackgroundDrawable(new ColorDrawable());
        linkPopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        linkPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        linkPopup.setOutsideTouchable(true);
        // Measuring with unspecified specs (0, 0) fills in getMeasuredWidth before the popup is
        // shown, which the centring below depends on; without it the width reads as 0.
        linkPopup.getContentView().measure(0, 0);
        int[] coordinates = new int[2];
        float popupYPos = 0;
        float popupXPos = 0;

        // With no laid-out editor the popup cannot be placed, so a non-empty link is opened
        // straight away instead. An empty or null link in that case does nothing.
        if (mDescriptionEdit != null && mDescriptionEdit.getLayout() != null) {
            // The focused editable editor takes priority. The read-only text view is used only
            // when the editor lacks focus and the text view has a layout; otherwise both positions
            // stay 0 and the popup shows at the top-left.
            if(mDescriptionEdit.hasFocus()) {
                mDescriptionEdit.getLocationOnScreen(coordinates);
                int startXCoOrdinate = coordinates[0];
                int startYCoOrdinate = coordinates[1];
                int cursorPosition = mDescriptionEdit.getSelectionStart();
                Layout textViewLayout = mDescriptionEdit.getLayout();
                int line = textViewLayout.getLineForOffset(cursorPosition);

                int bottomXCoOrdinare;
                int topXCoOrdinare;
                int baseLineYCoOrdinate = textViewLayout.getLineBaseline(line);
                int currentPosition = textViewLayout.getLineAscent(line);
                bottomXCoOrdinare = textViewLayout.getLineBottom(line);
                topXCoOrdinare = textViewLayout.getLineTop(line);

                // X is the cursor's screen x (view left plus horizontal offset of the cursor)
                // minus half the measured popup width, centring the popup on the cursor. For a
                // view at x 40, cursor offset 200 and popup width 160, this gives 40 + 200 - 80 =
                // 160.
                popupXPos = (startXCoOrdinate +
                        textViewLayout.getPrimaryHorizontal(cursorPosition)) -
                        (linkPopup.getContentView().getMeasuredWidth() / 2);

                float totalX = topXCoOrdinare - mEditorScrollView.getScrollY()
                        + (bottomXCoOrdinare - topXCoOrdinare);
                // Same wrap as the text-view branch: a line whose scrolled bottom exceeds the
                // editor height is folded back by modulo, so 2450 against a height of 1000 gives
                // 450.
                if(totalX > mDescriptionEdit.getHeight()) {
                    totalX = totalX % mDescriptionEdit.getHeight();
                }
                popupYPos = totalX;
            } else if (mDescriptionEditTextview != null && mDescriptionEditTextview.getLayout() != null) {
                mDescriptionEditTextview.getLocationOnScreen(coordinates);
                int startXCoOrdinate = coordinates[0];
                int startYCoOrdinate = coordinates[1];
                int cursorPosition = mDescriptionEditTextview.getSelectionStart();
                Layout textViewLayout = mDescriptionEditTextview.getLayout();
                int line = textViewLayout.getLineForOffset(cursorPosition);

                int bottomXCoOrdinare;
                int topXCoOrdinare;
                int baseLineYCoOrdinate = textViewLayout.getLineBaseline(line);
                int currentPosition = textViewLayout.getLineAscent(line);
                bottomXCoOrdinare = textViewLayout.getLineBottom(line);
                topXCoOrdinare = textViewLayout.getLineTop(line);

                popupXPos = (startXCoOrdinate +
                        textViewLayout.getPrimaryHorizontal(cursorPosition)) -
                        (linkPopup.getContentView().getMeasuredWidth() / 2);

                float totalX = topXCoOrdinare - mEditorScrollView.getScrollY()
                        + (bottomXCoOrdinare - topXCoOrdinare);
                if(totalX > mDescriptionEditTextview.getHeight()) {
                    totalX = totalX % mDescriptionEditTextview.getHeight();
                }
                popupYPos = totalX;
            }
            // mContext is cast to Activity here, so this view must be created with an Activity
            // context. Showing a popup while the activity is finishing is skipped because the
            // window token may already be gone.
            if(!((Activity) mContext).isFinishing())
            linkPopup.showAtLocation(linkPopup.getContentView(), Gravity.NO_GRAVITY,
                    (int) popupXPos, (int) popupYPos);

        } else {
            if(!TextUtils.isEmpty(link)) {
                chooseBrowserToOpenLink(link);
                hideEditModeControls();
            }
        }

    }

    /**
     * Popup for links inside the web editor, placed at the x and y the caller supplies. The window
     * object is reused across calls, but its content view and listeners are rebuilt each time.
     */
    public void showUrlLinkPopUpForWebEditorLink(final String url, int x , int y) {
        if(noteEditorListener != null) {
            noteEditorListener.onWebViewLinkPopupShow();
        }
        if(webEditorLinkPopup == null) {
            webEditorLinkPopup = new PopupWindow(mContext);
        }

        webEditorLinkPopup.setAnimationStyle(R.style.alert_dialog_animation);

        View layout = getLayoutInflater().inflate(R.layout.note_editor_link_popup_layout, null);

        CustomTextView open = (CustomTextView) layout.findViewById(R.id.link_popup_open);
        CustomTextView remove = (CustomTextView) layout.findViewById(R.id.link_popup_remove);
        CustomTextView edit = (CustomTextView) layout.findViewById(R.id.link_popup_Edit);
        CustomTextView bookMark = (CustomTextView) layout.findViewById(R.id.link_popup_bookmark);

        // Edit is shown only while the soft keyboard is up.
        if(!isKeyBoardShown()) {
            edit.setVisibility(View.GONE);
        } else {
            edit.setVisibility(View.VISIBLE);

        }


        if(!TextUtils.isEmpty(url)) {
            if(url.startsWith("tel:")) {
                open.setText(NoteBookApplication.getContext().getResources().getString(R.string.GENERAL_TEXT_CALL));
            } else {
                open.setText(NoteBookApplication.getContext().getResources().getString(R.string.GENERAL_TEXT_OPEN));
            }
        }
        open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseBrowserToOpenLink(url);
                webEditorLinkPopup.dismiss();
                hideEditModeControls();
            }
        });

        edit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (noteEditorListener != null) {
                    // view of the hyperlink note option (option id 13)
                    View view = findViewById(13);
                    if(view != null) {
                        int viewWidth = view.getWidth() / 4;
                        noteEditorListener.onAddHyperLinkWebEditor(viewWidth, mEditModeControls.getHeight(), url);
                    }
                }
                webEditorLinkPopup.dismiss();
            }
        });

        remove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    // noteEditorListener is used here without a null check, unlike the other
                    // buttons.
                    noteEditorListener.removeLinkInWebEditor(url, false);
                webEditorLinkPopup.dismiss();
            }
        });

        bookMark.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("TEXT_NOTE", "EDITOR_LINK_POP_UP", "CONVERT_AS_BOOKMARK");
                if (noteEditorListener != null) {
                    noteEditorListener.bookmarkOnEditor(url);
                }
                webEditorLinkPopup.dismiss();
            }
        });

        webEditorLinkPopup.setContentView(layout);

        webEditorLinkPopup.setBackgroundDrawable(new ColorDrawable());
        webEditorLinkPopup.setOutsideTouchable(true);
        webEditorLinkPopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        webEditorLinkPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        webEditorLinkPopup.getContentView().measure(0, 0);
        // Uses mActivity rather than casting mContext, so mActivity must be set before this is
        // called.
        if(!mActivity.isFinishing())
        webEditorLinkPopup.showAtLocation(webEditorLinkPopup.getContentView(), Gravity.NO_GRAVITY,
                x, y);
    }


    /**
     * Always goes through a chooser so the user picks the handling app. Analytics is logged only
     * after the start call, so it is skipped if startActivity throws, for example when no app can
     * handle the Uri.
     */
    public void chooseBrowserToOpenLink(String link) {
        if (!TextUtils.isEmpty(link)) {
            // A tel: Uri with ACTION_VIEW opens the dialer instead of a browser.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            mContext.startActivity(Intent.createChooser(i, mContext.getString(R.string.text_open_link_browser_choose)));

            if (link.startsWith("tel:")) {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "MAKE_CALL");
            } else {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "OPEN_LINK");
            }
        }
    }

    /**
     * Read-only variant that always uses the text view for placement and hides both remove and
     * edit. It assumes mDescriptionEditTextview has a layout, since there is no null check as in
     * showUrlLinkPopUp.
     */
    private void showUrlLinkPopUp2(final Editable editable, final URLSpan[] urlSpan, final String link) {
        final PopupWindow linkpopup = new PopupWindow(mContext);
        linkpopup.setAnimationStyle(R.style.alert_dialog_animation);

        View layout = getLayoutInflater().inflate(R.layout.note_editor_link_popup_layout, null);

        CustomTextView open = (CustomTextView) layout.findViewById(R.id.link_popup_open);
        CustomTextView remove = (CustomTextView) layout.findViewById(R.id.link_popup_remove);
        CustomTextView edit = (CustomTextView) layout.findViewById(R.id.link_popup_Edit);

        open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseBrowserToOpenLink(link);
                linkpopup.dismiss();
                hideEditModeControls();
            }
        });

        remove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (URLSpan url : urlSpan) {
                    editable.removeSpan(url);
                }
                linkpopup.dismiss();
            }
        });

        edit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (noteEditorListener != null) {
                    // Unlike the other popups, the option 13 view is not null-checked here, though
                    // edit is hidden below so this listener is not reachable.
                    int viewWidth = findViewById(13).getWidth() / 4;
                    noteEditorListener.onAddHyperLink(viewWidth, mEditModeControls.getHeight());
                }
                linkpopup.dismiss();
            }
        });

        linkpopup.setContentView(layout);

        linkpopup.setBackgroundDrawable(new BitmapDrawable());
        linkpopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        linkpopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        linkpopup.setOutsideTouchable(true);
        linkpopup.getContentView().measure(0, 0);
        int[] coordinates = new int[2];
        float popupYPos = 0;
        float popupXPos = 0;
        if(link != null) {
            if(link.startsWith("tel:")) {
                open.setText(NoteBookApplication.getContext().getResources().getString(R.string.GENERAL_TEXT_MAKE_CALL));
            } else {
                open.setText(NoteBookApplication.getContext().getResources().getString(R.string.view_link_browser));
            }
        }
        remove.setVisibility(View.GONE);
        edit.setVisibility(View.GONE);

        mDescriptionEditTextview.getLocationOnScreen(coordinates);
        int startXCoOrdinate = coordinates[0];
        int startYCoOrdinate = coordinates[1];
        int cursorPosition = mDescriptionEditTextview.getSelectionStart();
        Layout textViewLayout = mDescriptionEditTextview.getLayout();
        int line = textViewLayout.getLineForOffset(cursorPosition);

        int bottomXCoOrdinare;
        int topXCoOrdinare;
        int baseLineYCoOrdinate = textViewLayout.getLineBaseline(line);
        int currentPosition = textViewLayout.getLineAscent(line);
        bottomXCoOrdinare = textViewLayout.getLineBottom(line);
        topXCoOrdinare = textViewLayout.getLineTop(line);

        popupXPos = (startXCoOrdinate +
                textViewLayout.getPrimaryHorizontal(cursorPosition)) -
                (linkpopup.getContentView().getMeasuredWidth() / 2);

        float totalX = topXCoOrdinare - mEditorScrollView.getScrollY()
                + (bottomXCoOrdinare - topXCoOrdinare);
        if(totalX > mDescriptionEditTextview.getHeight()) {
            totalX = totalX % mDescriptionEditTextview.getHeight();
        }
        popupYPos = totalX;
        // Shown without the isFinishing guard used by the other popups.
        linkpopup.showAtLocation(linkpopup.getContentView(), Gravity.NO_GRAVITY,
                (int) popupXPos, (int) popupYPos);
    }

    private LayoutInflater getLayoutInflater() {
        return (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private NoteEditorListener noteEditorListener;

    private void addEditorOptionContainer(View view) {
        mEditModeControls = (RelativeLayout) view.findViewById(R.id.note_editor_toolbar);

        // Tapping the empty toolbar area closes the color chooser and any open popup dialogs.
        mEditModeControls.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideColorChooser();
                handlePopUpDialogs();
            }
        });
    }

    /**
     * Builds the toolbar options for the device class. Each template carries an option id; 21 is
     * the separator and 13 is the hyperlink option looked up elsewhere by findViewById. Tablets
     * get the full formatting set with separators, phones a shorter list.
     */
    private void addNoteOptionList() {
        noteOptionsTemplateList = new ArrayList<>();
        noteOptionsSparseArray = new SparseArray<>();
        ArrayList<NoteOptionsTemplate> tempNoteOptionsTemplateList = new ArrayList<>();
        if (isTablet()) {
            tempNoteOptionsTemplateList.add(new NoteOptionsTemplate(
                    R.drawable.ic_mic_none_black_24dp,
                    R.drawable.ic_mic_none_black_24dp, 1, 1));

            tempNoteOptionsTemplateList.add(new NoteOptionsTemplate(
                    R.drawable.ic_camera_alt_black_stroke_24dp, R.drawable.ic_camera_alt_black_stroke_24dp,
                    11, 1));

            tempNoteOptionsTemplateList.add(new NoteOptionsTemplate(
                    R.drawable.icn_sketch_note_black, R.drawable.icn_sketch_note_black,
                    12, 1));

            tempNoteOptionsTemplateList.add(new NoteOptionsTemplate(
                    R.drawable.icn_separator, 21, 3));

            tempNoteOptionsTemplateList.add(new NoteOptionsTemplate(
                    R.drawable.ic_check_box_black_stroke_24dp,
                    R.drawable.ic_check_box_grey_stroke_24dp, 8, 0));

            tempNoteOptionsTemplateList.add(new NoteOptionsTemplate(
                    R.drawable.ic_format_list_numbered_black_24dp,
                    R.drawable.ic_format_list_numbered_grey_24dp, 10, 0));

            tempNoteOptionsTemplateList.add(new NoteOptionsTemplate(
                    R.drawable.ic_format_list_bulleted_black_24dp,
                    R.drawable.ic_format_list_bulleted_grey_24dp, 9, 0));

            tempNoteOptionsTemplateList.add(new NoteOptionsTemplate(
                    R.drawable.icn_separator, 21, 3));

            tempNoteOptionsTemplateList.add(new NoteOptionsTemplate(
                    R.drawable.ic_format_bold_black_24dp,
                    R.drawable.ic_format_bold_grey_24dp, 2, 0));

            tempNoteOptionsTemplateList.add(new NoteOptionsTemplate(
                    R.drawable.ic_format_italic_black_24dp,
                    R.drawable.ic_format_italic_grey_24dp, 3, 0));

            tempNoteOptionsTemplateList.add(new NoteOptionsTemplate(
                    R.drawable.ic_format_underline_black_24dp,
                    R.drawable.ic_format_underline_grey_24dp, 4, 0));
            tempNoteOptionsTemplateList.add(new NoteOptionsTemplate(
                    R.drawable.icn_separator, 21, 3));
            tempNoteOptionsTemplateList.add(new NoteOptionsTemplate(
                    R.drawable.ic_format_align_left_black_24dp,
                    R.drawable.ic_format_align_left_grey_24dp, 5, 2, 1));
            tempNoteOptionsTemplateList.add(new NoteOptionsTemplate(
                    R.drawable.ic_format_align_center_black_24dp,
                    R.drawable.ic_format_align_center_grey_24dp, 6, 2, 1));
            tempNoteOptionsTemplateList.add(new NoteOptionsTemplate(
                    R.drawable.ic_format_align_right_black_24dp,
                    R.drawable.ic_format_align_right_grey_24dp, 7, 2, 1));
            tempNoteOptionsTemplateList.add(new NoteOptionsTemplate(
                    R.drawable.ic_insert_link_black_24dp,
                    R.drawable.ic_insert_link_black_24dp, 13, 0));
        } else {
            tempNoteOptionsTemplateList.add(new NoteOptionsTemplate(
                    R.drawable.ic_mic_none_black_24dp,
                    R.drawable.ic_mic_none_black_24dp, 1, 1));

            tempNoteOptionsTemplateList.add(new NoteOptionsTemplate(
                    R.drawable.ic_text_format_black_24dp,
                    R.drawable.ic_text_format_black_24dp, 18, 0));

            tempNoteOptionsTemplateList.add(new NoteOptionsTemplate(
                    R.drawable.ic_check_box_black_stroke_24dp,
                    R.drawable.ic_check_box_grey_stroke_24dp, 8, 0));

            tempNoteOptionsTemplateList.add(new NoteOptionsTemplate(
                    R.drawable.ic_format_list_bulleted_black_24dp,
                    R.drawable.ic_format_list_bulleted_grey_24dp, 9, 0));

            tempNoteOptionsTemplateList.add(new NoteOptionsTemplate(
                    R.drawable.ic_camera_alt_black_stroke_24dp,
                    R.drawable.ic_camera_alt_black_stroke_24dp, 11, 1));

            tempNoteOptionsTemplateList.add(new NoteOptionsTemplate(
                    R.drawable.icn_sketch_note_black, R.drawable.icn_sketch_note_black,
                    12, 1));

            tempNoteOptionsTemplateList.add(new NoteOptionsTemplate(
                    R.drawable.ic_insert_link_black_24dp,
                    R.drawable.ic_insert_link_black_24dp, 13, 0));
        }

        // Only options that are both supported and visible are kept, in list order. The sparse
        // array is keyed by option id, so a repeated id such as the separator 21 keeps just the
        // last template there while the list keeps every entry.
        for (NoteOptionsTemplate noteOptionsTemplate : tempNoteOptionsTemplateList) {
            if(NoteOptions.isNoteOptionSupported(noteOptionsTemplate.getOptionId())) {
                if(NoteOptions.isNoteOptionVisible(noteOptionsTemplate.getOptionId())) {
                    noteOptionsTemplateList.add(noteOptionsTemplate);
                    // append is the fast path for keys added in increasing order. Ids here arrive
                    // out of order and repeat, so SparseArray falls back to an ordinary put, which
                    // keeps the array sorted.
                    noteOptionsSparseArray.append(noteOptionsTemplate.getOptionId(),noteOptionsTemplate);
                }
            }

        }
        // The filtered map is published to NoteOptions so that lookups by id elsewhere see the
        // same set as the toolbar.
        NoteOptions.setNoteOptionsSparseArray(noteOptionsSparseArray);
    }

    private EditorScrollView mEditorScrollView;

    public PopupWindow webEditorLinkPopup;

    /**
     * All three editors must stay in sync, so any of them being null at this point throws.
     */
    public void setTextColor(int color) {
        mDescriptionEdit.setTextColor(color);
        mDescriptionEditTextview.setTextColor(color);
        richEditor.setEditorFontColor(color);
    }

    /**
     * Only the blue and green channels are tested. For example, a color with blue 200 and green 50
     * gets the contrast color, while blue 200 with green 150 keeps plain blue links.
     */
    public void setLinkTextColor(int color) {
        int blue = Color.blue(color);
        int green = Color.green(color);
        // blue-heavy text colors need a contrasting link color
        if (blue >= 130 && green < 120) {
            int contrastColor = ContextCompat.getColor(mContext, R.color.editor_hyperlink_contrast_color);
            mDescriptionEdit.setLinkTextColor(contrastColor);
            mDescriptionEditTextview.setLinkTextColor(contrastColor);
        } else {
            mDescriptionEdit.setLinkTextColor(Color.BLUE);
            mDescriptionEditTextview.setLinkTextColor(Color.BLUE);
        }
    }

}
