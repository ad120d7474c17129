package com.zoho.notebook.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.editor.helper.EditorHelper;
import com.zoho.notebook.editor.spans.CustomAudioSpan;
import com.zoho.notebook.editor.spans.CustomFileSpan;
import com.zoho.notebook.editor.spans.CustomHandDrawSpan;
import com.zoho.notebook.editor.spans.CustomImageSpan;
import com.zoho.notebook.editor.utils.SpannableUtils;
import com.zoho.notebook.editor.web.RichEditor;
import com.zoho.notebook.helper.ShareHelper;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.interfaces.TextSelectionListener;
import com.zoho.notebook.models.NoteOptionsTemplate;
import com.zoho.notebook.utils.NetworkUtil;
import com.zoho.notebook.views.NoteColorView;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZResource;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NoteEditor extends KeyboardDetectorLayout implements View.OnClickListener,
        AdapterView.OnItemClickListener, NoteEditorToolBar.NoteOptionListener, ZNoteEditor.ZNoteEditorListener {

    private Context mContext;
    private Activity mActivity;

    private RichEditor richEditor;

    private ZNoteEditor mDescriptionEdit;
    private ZNoteEditorTextView mDescriptionEditTextview;

    private RelativeLayout webEditorContainer;

    public PopupWindow linkPopup, webEditorLinkPopup, colorPopup;
    private PopupWindow addlinkpopup;


    private Bundle extras;
    public RelativeLayout mEditModeControls;

    private NoteEditorToolBar optionListView;

    private boolean versions;

    private NoteGroupEditorListener noteGroupEditorListener;

    private NoteColorView noteColorView;

    private NoteEditorListener noteEditorListener;

    private PopupWindow imagePopup;
    private PopupWindow headingPopup;
    private PopupWindow bulletpopup;
    private PopupWindow stylesPopup;
    public boolean keyboardHide;
    public boolean optionContainerHide;
    public boolean audioPlayer;

    public boolean isDataChanged = false;
    public Boolean audioRecorder = false;

    private boolean showEditAlert = true;
    private EditorScrollView mEditorScrollView;
    private ToggleButton bulletBtn;
    private ToggleButton numberBtn;
    private ToggleButton headingOneBtn;
    private ToggleButton headingTwoBtn;
    private ToggleButton headingThreeBtn;
    public static final int HEADING_NONE = 0;
    public static final int HEADING_H1 = 1;
    public static final int HEADING_H2 = 2;
    public static final int HEADING_H3 = 3;
    public static final int STATE_CHECKED = 1;
    public static final int STATE_NOT_APPLICABLE = -1;
    public static final int STATE_UNCHECKED = 0;
    SparseArray<NoteOptionsTemplate> noteOptionsSparseArray;
    private ArrayList<NoteOptionsTemplate> noteOptionsTemplateList;
    private int noteColor = 0;
    private ToggleButton mCameraPopupBtn;
    private ToggleButton mGalleryPopupBtn;
    private ToggleButton mBoldPopupBtn;
    private ToggleButton mItalicPopupBtn;
    private ToggleButton mUnderlinePopupBtn;
    private RadioButton mLeftAlignPopupBtn;
    private RadioButton mRightAlignPopupBtn;
    private RadioButton mCenterAlignPopupBtn;
    private RadioGroup mAlignGroupView;
    private NetworkUtil mNetworkUtil;

    public interface NoteGroupEditorListener {
        void onNoteDeleted(ZNote zNote);

        void onNoteSelected(long id);
    }

    AudioRecorderView.AudioRecorderFinishListener listener = new AudioRecorderView.AudioRecorderFinishListener() {
        @Override
        public void onAudioRecordFinish() {
            getViewMode();
        }
    };


    private TextSelectionListener mTextSelectionListener = new TextSelectionListener() {
        @Override
        public void onTextSelection(int i, int i2) {
            Editable text;
            hideColorChooser();
            keyboardHide = false;
            List arrayList = new ArrayList();
            for (int i3 = 0; i3 < noteOptionsTemplateList.size(); i3++) {
                if (noteOptionsTemplateList.get(i3).getOptionId() == R.id.note_option_paint ||
                        noteOptionsTemplateList.get(i3).getOptionId() == R.id.note_option_picture ||
                        noteOptionsTemplateList.get(i3).getOptionId() == 11 ||
                        noteOptionsTemplateList.get(i3).getOptionId() == 1) {
                    noteOptionsTemplateList.get(i3).setState(STATE_UNCHECKED);
                } else if (noteOptionsTemplateList.get(i3).getOptionId() == R.id.note_option_keyboard) {
                    noteOptionsTemplateList.get(i3).setState(STATE_CHECKED);
                }
                if (noteOptionsTemplateList.get(i3).getState() == STATE_CHECKED) {
                    arrayList.add(i3);
                }
                noteOptionsTemplateList.set(i3, noteOptionsTemplateList.get(i3));
            }
            optionListView.notifyTools(noteOptionsTemplateList);
            text = mDescriptionEdit.getText();
            for (AlignmentSpan alignmentSpan : text.getSpans(i, i, AlignmentSpan.class)) {
                int spanStart = text.getSpanStart(alignmentSpan);
                text.getSpanEnd(alignmentSpan);
                if (i < text.length()) {
                    new SpannableUtils(mContext).getAvailableListStyle(text, i);
                    // Keep the cursor off the placeholder character at the start of an aligned block
                    if (i == spanStart && i != -1 && Character.valueOf(text.charAt(i)).compareTo(Character.valueOf('\u0000')) == 0) {
                        if (i == i2) {
                            mDescriptionEdit.setSelection(i + 1);
                        } else if (i < i2) {
                            mDescriptionEdit.setSelection(i + 1, i2);
                        }
                    }
                }
            }
            enableEditorOptions(i, i2, text);
            onAudioClick(mDescriptionEdit, i, text);
            onFileClick(mDescriptionEdit, i, text);
            onImageClick(mDescriptionEdit, i, text);
            onHandDrawClick(mDescriptionEdit, i, text);
            if (colorPopup != null && colorPopup.isShowing()) {
                colorPopup.dismiss();
            }
        }
    };
    private int absoluteSizeSpanEnd = 0;
    private int italicSpanEnd = 0;
    private int boldSpanEnd = 0;
    private int underlineSpanEnd = 0;

    public NoteEditor(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public NoteEditor(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        init();
    }

    public NoteEditor(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        mContext = context;
        init();
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    private void onImageClick(View view, int selStart, Editable text) {
        ZResource zResource;
        ZNoteDataHelper zNoteDataHelper;
        for (CustomImageSpan customImageSpan : text.getSpans(selStart,
                selStart, CustomImageSpan.class)) {
            if (versions) {
                if (!TextUtils.isEmpty(customImageSpan.getRemoteId())) {
                    if (TextUtils.isEmpty(customImageSpan.getPath()) && TextUtils.isEmpty(customImageSpan.getThumpImageFile())) {
                        new EditorHelper(mContext).processImageDownloadStatusThump(text, customImageSpan, 8001);
                        mDescriptionEdit.getResourceDownloadListener().onTempResourceDownload(customImageSpan.getRemoteId());
                    }
                    return;
                }
            } else if (text.getSpanEnd(customImageSpan) <= text.length()) {
                if (customImageSpan.getPath() == null && customImageSpan.getName() != null) {
                    zNoteDataHelper = new ZNoteDataHelper(mContext);
                    zResource = null;
                    if (!android.text.TextUtils.isEmpty(customImageSpan.getName())) {
                        zResource = zNoteDataHelper.getResourceForName(customImageSpan.getName(), extras.getLong("id"));
                    }
                    if (zResource != null) {
                        if (!zResource.isDownloaded()) {
                            if (!isOnline()) {
                                Toast.makeText(mContext, R.string.no_internet,
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (TextUtils.isEmpty(zResource.getPath()) || !zResource.getPath().startsWith("http")) {
                                new EditorHelper(mContext).processImageDownloadStatusThump(text, customImageSpan, 8000);
                                mDescriptionEdit.getResourceDownloadListener().onResourceDownload(zResource.getId());
                            } else {
                                new EditorHelper(mContext).processImageDownloadStatusThump(text, customImageSpan, 8000);
                                mDescriptionEdit.getResourceDownloadListener().onBrowserImageResourceDownload(zResource.getId());
                            }
                        } else if (!ZResource.isImage(zResource.getMimeType()) && noteEditorListener != null) {
                            noteEditorListener.onUnsupportedImageOpen(zResource);
                        }
                    }
                } else if (customImageSpan.getPath() != null) {
                    if (customImageSpan.getPath().startsWith("http")) {
                        if (!isOnline()) {
                            Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        zNoteDataHelper = new ZNoteDataHelper(mContext);
                        zResource = zNoteDataHelper.getResourceForName(customImageSpan.getName(),
                                extras.getLong("id"));
                        if (zResource.getPath().startsWith("http")) {
                            new EditorHelper(mContext).processImageDownloadStatusThump(text, customImageSpan, 8000);
                            mDescriptionEdit.getResourceDownloadListener().onBrowserImageResourceDownload(zResource.getId());
                        }
                    } else if (!android.text.TextUtils.isEmpty(customImageSpan.getPath()) && new File(customImageSpan.getPath()).exists()) {
                        showFullViewImage(customImageSpan);
                    }
                }
                if (view instanceof ZNoteEditor) {
                    setSelectionNextToImage(text, customImageSpan);
                    return;
                }
            }
        }
    }

    private void onHandDrawClick(View view, int selStart, Editable text) {
        for (CustomHandDrawSpan customHandDrawSpan : text.getSpans(selStart,
                selStart, CustomHandDrawSpan.class)) {
            if (versions) {
                if (!TextUtils.isEmpty(customHandDrawSpan.getRemoteId())) {
                    if (TextUtils.isEmpty(customHandDrawSpan.getPath()) && TextUtils.isEmpty(customHandDrawSpan.getThumpImageFile())) {
                        new EditorHelper(mContext).processImageDownloadStatusThump(text, customHandDrawSpan, 8001);
                        mDescriptionEdit.getResourceDownloadListener().onTempResourceDownload(customHandDrawSpan.getRemoteId());
                    }
                    return;
                }
            } else if (text.getSpanEnd(customHandDrawSpan) < text.length()) {
                if (customHandDrawSpan.getPath() == null && customHandDrawSpan.getName() != null) {
                    ZNoteDataHelper zNoteDataHelper = new ZNoteDataHelper(mContext);
                    ZResource zResource = null;
                    if (!android.text.TextUtils.isEmpty(customHandDrawSpan.getName())) {
                        zResource = zNoteDataHelper.getResourceForName(customHandDrawSpan.getName(), extras.getLong("id"));
                    }
                    if (zResource != null && !zResource.isDownloaded()) {
                        if (!isOnline()) {
                            Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            new EditorHelper(mContext).processImageDownloadStatusThump(text, customHandDrawSpan, 8000);
                            mDescriptionEdit.getResourceDownloadListener().onResourceDownload(zResource.getId());
                        }
                    }
                } else if (customHandDrawSpan.getPath() != null && !android.text.TextUtils.isEmpty(customHandDrawSpan.getPath()) &&
                        new File(customHandDrawSpan.getPath()).exists()) {
                    showHandDrawImage(customHandDrawSpan);
                }
                if (view instanceof ZNoteEditor) {
                    setSelectionNextToHandDrawImage(text, customHandDrawSpan);
                    return;
                }
            }
        }
    }

    private void setSelectionNextToImage(Editable text, CustomImageSpan customImageSpan) {
        if (mDescriptionEdit.hasFocus()) {
            int selection = 0;
            for (AlignmentSpan spanEnd : text.getSpans(text.getSpanEnd(customImageSpan) + 1, text.getSpanEnd(customImageSpan) + 1,
                    AlignmentSpan.class)) {
                selection = text.getSpanEnd(spanEnd);
            }
            mDescriptionEdit.setSelection(selection);
        }
    }

    private void setSelectionNextToHandDrawImage(Editable text, CustomHandDrawSpan customHandDrawSpan) {
        if (mDescriptionEdit.hasFocus()) {
            int selection = 0;
            for (AlignmentSpan spanEnd : text.getSpans(text.getSpanEnd(customHandDrawSpan) + 1, text.getSpanEnd(customHandDrawSpan) + 1,
                    AlignmentSpan.class)) {
                selection = text.getSpanEnd(spanEnd);
            }
            mDescriptionEdit.setSelection(selection);
        }
    }

    private void onAudioClick(View view, int selStart, Editable text) {
        for (CustomAudioSpan customAudioSpan : text.getSpans(selStart,
                selStart, CustomAudioSpan.class)) {
            if (versions) {
                if (!TextUtils.isEmpty(customAudioSpan.getRemoteId()) && customAudioSpan.getSpanMode() == 4) {
                    if (noteEditorListener != null) {
                        customAudioSpan.setSpanMode(4);
                        noteEditorListener.onAudioDownLoad(customAudioSpan);
                    }
                    return;
                } else if (!TextUtils.isEmpty(customAudioSpan.getRemoteId()) &&
                        customAudioSpan.getSpanMode() == 3) {
                    Player(customAudioSpan);
                }
            } else if (customAudioSpan.getSpanMode() == 3) {
                if (text.getSpanEnd(customAudioSpan) < text.length()) {
                    int temp = 0;
                    for (AlignmentSpan spanEnd : text.getSpans(text.getSpanEnd(customAudioSpan) + 1, text.getSpanEnd(customAudioSpan) + 1,
                            AlignmentSpan.class)) {
                        temp = text.getSpanEnd(spanEnd);
                    }
                    Player(customAudioSpan);
                    if (view instanceof ZNoteEditor) {
                        mDescriptionEdit.setSelection(temp);
                    }
                }
            } else if (customAudioSpan.getSpanMode() == 4) {
                if (text.getSpanEnd(customAudioSpan) < text.length()) {
                    int temp = 0;
                    for (AlignmentSpan spanEnd : text.getSpans(text.getSpanEnd(customAudioSpan) + 1, text.getSpanEnd(customAudioSpan) + 1,
                            AlignmentSpan.class)) {
                        temp = text.getSpanEnd(spanEnd);
                    }
                    if (noteEditorListener != null) {
                        customAudioSpan.setSpanMode(4);
                        noteEditorListener.onAudioDownLoad(customAudioSpan);
                    }
                    if (view instanceof ZNoteEditor) {
                        mDescriptionEdit.setSelection(temp);
                    }
                }
            }
        }
    }

    private void onFileClick(View view, int selStart, Editable text) {
        for (CustomFileSpan customFileSpan : text.getSpans(selStart,
                selStart, CustomFileSpan.class)) {
            if (versions) {
                if (!TextUtils.isEmpty(customFileSpan.getRemoteId()) && customFileSpan.getSpanMode() == 4) {
                    if (noteEditorListener != null) {
                        customFileSpan.setSpanMode(4);
                        noteEditorListener.onFileDownLoad(customFileSpan);
                    }
                    return;
                } else if (!TextUtils.isEmpty(customFileSpan.getRemoteId()) && customFileSpan.getSpanMode() == 9) {
                    customFileSpan.setSpanMode(9);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setDataAndType(Uri.fromFile(new File(customFileSpan.getPath())), customFileSpan.getType());
                    getContext().startActivity(Intent.createChooser(intent, getContext().getString(R.string.open_using)));
                }
            } else if (customFileSpan.getSpanMode() == 9) {
                if (text.getSpanEnd(customFileSpan) < text.length()) {
                    int temp = 0;
                    for (AlignmentSpan spanEnd : text.getSpans(text.getSpanEnd(customFileSpan) + 1, text.getSpanEnd(customFileSpan) + 1,
                            AlignmentSpan.class)) {
                        temp = text.getSpanEnd(spanEnd);
                    }
                    if (!android.text.TextUtils.isEmpty(customFileSpan.getName())) {
                        ZResource zResource = new ZNoteDataHelper(getContext()).getResourceForName(customFileSpan.getName(),
                                extras.getLong("id"));
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setDataAndType(Uri.fromFile(new File(zResource.getPath())), customFileSpan.getType());
                        getContext().startActivity(Intent.createChooser(intent, getContext().getString(R.string.open_using)));
                    }
                    if (view instanceof ZNoteEditor) {
                        mDescriptionEdit.setSelection(temp);
                    }
                }
            } else if (customFileSpan.getSpanMode() == 4) {
                if (text.getSpanEnd(customFileSpan) < text.length()) {
                    int temp = 0;
                    for (AlignmentSpan spanEnd : text.getSpans(text.getSpanEnd(customFileSpan) + 1, text.getSpanEnd(customFileSpan) + 1,
                            AlignmentSpan.class)) {
                        temp = text.getSpanEnd(spanEnd);
                    }
                    if (noteEditorListener != null) {
                        customFileSpan.setSpanMode(4);
                        noteEditorListener.onFileDownLoad(customFileSpan);
                    }
                    if (view instanceof ZNoteEditor) {
                        mDescriptionEdit.setSelection(temp);
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        setViewOnConfigurationChange(configuration);
    }

    private void setViewOnConfigurationChange(Configuration configuration) {
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            optionListView.setDividerWidth((int) NoteBookApplication.getContext().getResources().getDimension(R.dimen.note_editor_tool_bar_divider_width));
            optionListView.notifyTools(noteOptionsTemplateList);
        } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            optionListView.setDividerWidth((int) NoteBookApplication.getContext().getResources().getDimension(R.dimen.note_editor_tool_bar_divider_width));
            optionListView.notifyTools(noteOptionsTemplateList);
        }
    }

    private void showFullViewImage(CustomImageSpan customImageSpan) {
        if (!android.text.TextUtils.isEmpty(customImageSpan.getName())) {
            ZNoteDataHelper zNoteDataHelper = new ZNoteDataHelper(mContext);
            ZResource zResource = zNoteDataHelper.getResourceForName(customImageSpan.getName(), extras.getLong("id"));
            if (zResource != null) {
                int order = zResource.getOrder();
                if (ZResource.isImage(zResource.getMimeType())) {
                    if (noteEditorListener != null) {
                        noteEditorListener.onViewImage(order);
                    }
                } else {
                    ShareHelper.openResourceInOtherApps(zResource, mContext);
                }
            }
        }
    }

    private void showHandDrawImage(CustomHandDrawSpan customHandDrawSpan) {
        if (customHandDrawSpan.getName() != null && noteEditorListener != null) {
            noteEditorListener.onViewHandDrawImg(customHandDrawSpan.getName());
        }
    }

    public ZNoteEditor getEdittext() {
        return mDescriptionEdit;
    }

    public RichEditor getWebEdittext() {
        return richEditor;
    }

    public ZNoteEditorTextView getPreViewEdittext() {
        return mDescriptionEditTextview;
    }

    public EditorScrollView getScrollView() {
        return mEditorScrollView;
    }

}
