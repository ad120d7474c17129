/*
 * Shows a note's card info panel and a color picker panel in one dialog window and swaps between
 * them with slide animations. initViews builds a NoteCardInfoView for noteId and a NoteColorView
 * seeded with the color from ZNoteDataHelper, and registers this class as the picker's color
 * listener. Picks reported to onColorChange are only held in fields and shown in the preview; they
 * are written to the note when the color panel's close button is clicked. Closing the info panel
 * dismisses the dialog, saves the title and reports back through the DialogResultListener, which
 * must be set before that click.
 */
package com.zoho.notebook.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.interfaces.DialogResultListener;
import com.zoho.notebook.utils.ColorUtil;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.views.NoteCardInfoView;
import com.zoho.notebook.views.NoteColorView;
import com.zoho.notebook.widgets.CustomTextView;

public class NoteCardInfoDialogFragment extends android.support.v4.a.i implements View.OnClickListener,ColorChangeListener{
    private Context mContext;
    private NoteColorView noteColorView;
    private boolean isColorChanged
            = false;
    private DialogResultListener mDialogListener;
    private View colorPreview;
    private CustomTextView sampleText;


    private View mNoteCardInfoContainer;
    private View mNoteCardColorContainer;
    private int noteId;
    private int color;
    private boolean isRecentColor;
    private NoteCardInfoView noteCardInfoView;

    public NoteCardInfoDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retain-instance mode is checked again in onDestroyView, where it decides whether the
        // dismiss message is cleared.
        setRetainInstance(true);
    }

    public void setDialogListener(DialogResultListener listener) {
        this.mDialogListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater's context is kept for the helpers, views and animations created later.
        mContext = inflater.getContext();
        View view = inflater.inflate(R.layout.dialog_card_info, container);
        // Window features have to be requested before the window's content is set, which is why
        // the title bar is removed here rather than after the view is attached.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Wrap-content height lets the window take the size of the square panels set in initViews.
        getDialog().getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().getAttributes().windowAnimations = R.style.SlideBottomTopAnimation;
        initViews(view);
        return view;
    }

    /**
     * Passed to setGridSelectedColor when a color comes from a view action, so no grid cell stays
     * marked.
     */
    private final int invalid_position = -1;

    private void initViews(View view){
        mNoteCardInfoContainer = view.findViewById(R.id.note_card_info_container);
        mNoteCardColorContainer = view.findViewById(R.id.note_card_info_color_container);
        FrameLayout infoContainer = (FrameLayout) view.findViewById(R.id.set_note_card_info_view_container);
        FrameLayout colorContainer = (FrameLayout) view.findViewById(R.id.set_note_card_info_color_view_container);
        // Uses noteId as it stands when the view is created, so it must be set before the dialog
        // is shown.
        noteCardInfoView = new NoteCardInfoView(mContext,noteId);
        noteCardInfoView.findViewById(R.id.tool_bar).setVisibility(View.GONE);
        noteCardInfoView.setInfoContainer(mNoteCardInfoContainer);
        noteCardInfoView.setColorContainer(mNoteCardColorContainer);
        infoContainer.addView(noteCardInfoView);
        colorPreview = view.findViewById(R.id.color_preview);
        sampleText = (CustomTextView) view.findViewById(R.id.sample_text);
        // Both panels get the same square size, the dialog width, so swapping them does not resize
        // the window.
        int colorViewSize = DisplayUtils.getDialogWidth(mContext);
        NoteColorView colorView = new NoteColorView(mContext);
        noteColorView = colorView;
        noteColorView.setColorChangeListener(this);
        // The picker and the preview start from the same color returned by getColorForNote.
        noteColorView.setViewContent(mContext, new ZNoteDataHelper(mContext).getColorForNote(), true);
        setColorPreview(new ZNoteDataHelper(mContext).getColorForNote());
        colorContainer.addView(colorView);
        mNoteCardInfoContainer.setLayoutParams(new RelativeLayout.LayoutParams(colorViewSize,colorViewSize));
        mNoteCardColorContainer.setLayoutParams(new RelativeLayout.LayoutParams(colorViewSize,colorViewSize));
        view.findViewById(R.id.set_note_card_info_color_cancel).setOnClickListener(this);
        view.findViewById(R.id.set_note_card_info_cancel).setOnClickListener(this);
    }


    /**
     * Text on the preview is black on bright colors and white otherwise, decided by
     * ColorUtil.isBrightColor, so the sample stays readable.
     */
    public void setColorPreview(int colorCode){
        colorPreview.setBackgroundColor(colorCode);
        if(ColorUtil.isBrightColor(colorCode)){
            sampleText.setTextColor(Color.BLACK);
        }else {
            sampleText.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.set_note_card_info_color_cancel:
                // Saves only if at least one color change has been reported; the value saved is
                // the last one onColorChange recorded, and it is also pushed into the recent
                // colors list.
                if(isColorChanged
				){
                    noteCardInfoView.saveColor(color);
                    noteColorView.setRecentColors(color, isRecentColor);
                    noteColorView.refreshRecentColors();
                    noteCardInfoView.updateColorButton(color);
                }
                // The color panel slides out to the right while the info panel slides back in from
                // the left.
                mNoteCardColorContainer.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_to_right));
                mNoteCardColorContainer.setVisibility(View.GONE);
                mNoteCardInfoContainer.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_from_left));
                mNoteCardInfoContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.set_note_card_info_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onColorChange(int colorCode,boolean isViewAction,boolean isRecentColor) {
        this.color = colorCode;
        setColorPreview(colorCode);
        if (isViewAction){
            noteColorView.setGridSelectedColor(invalid_position);
        }
        this.isRecentColor = isRecentColor;
        isColorChanged = true;
        if (isRecentColor){
            Analytics.INSTANCE.logEvent("NOTECARD_INFO","COLOR_PICKER","RECENT_COLOR", String.valueOf(colorCode));
        }else if (!isViewAction){
            Analytics.INSTANCE.logEvent("NOTECARD_INFO","COLOR_PICKER","STOCK_COLOR", String.valueOf(colorCode));
        }
    }

    @Override
    public void onColorFocus(boolean isPagerAction,int colorCode) {
        noteColorView.setPagingAction(isPagerAction);
        if (!isPagerAction){
            noteColorView.removeGridColorSelect();
            Analytics.INSTANCE.logEvent("NOTECARD_INFO","COLOR_PICKER","WHEEL", String.valueOf(colorCode));
        }
    }

    /**
     * Dismisses first, then saves the title, then reports request code 1001 with result -1 and the
     * noteId extra; a listener not set through setDialogListener makes the last call throw.
     */
    public void finish(){
        dismiss();
        noteCardInfoView.saveNoteTitle();
        mDialogListener.onDialogResult(1001, -1,new Intent().putExtra("noteId",noteId));
    }

    @Override
    public void onDestroyView() {
        // With the instance retained, clearing the dismiss message keeps it from being sent when
        // the view is torn down and rebuilt.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }
}
