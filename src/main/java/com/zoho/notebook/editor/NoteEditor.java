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
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.service.AudioHeadService;
import com.zoho.notebook.utils.ServiceUtils;
import com.zoho.notebook.utils.SnapshotUtil;
import com.zoho.notebook.utils.UserPreferences;
import java.io.ByteArrayOutputStream;
import org.c.a_2;
import org.c.c.h;
import android.text.InputType;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.DragEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewTreeObserver;
import com.zoho.notebook.editor.spans.CustomBulletSpan;
import com.zoho.notebook.editor.spans.CustomCheckBoxSpan;
import com.zoho.notebook.editor.spans.CustomNumberSpan;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.StorageUtils;
import org.c.c.f;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import com.zoho.notebook.editor.spans.CustomUnderlineSpan;
import com.zoho.notebook.utils.KeyBoardUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.WindowManager;
import com.zoho.notebook.widgets.CustomTextView;
import android.content.BroadcastReceiver;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.zoho.notebook.cache.Utils;
import com.zoho.notebook.editor.models.EditorSequance;
import com.zoho.notebook.widgets.ProgressDialog;
import com.zoho.notebook.utils.ImageUtil;
import android.content.DialogInterface;
import android.support.v7.app.d_2;
import android.text.style.ImageSpan;
import com.zoho.notebook.utils.ColorUtil;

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
    private TextWatcher limitTextWatcher;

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
                        if (zResource != null && zResource.getPath().startsWith("http")) {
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
                        if (zResource != null) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setDataAndType(Uri.fromFile(new File(zResource.getPath())), customFileSpan.getType());
                            getContext().startActivity(Intent.createChooser(intent, getContext().getString(R.string.open_using)));
                        }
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


    /**
     * Builds the editor view, wires the touch handling, and creates the popups. The bullet, image
     * and style popups are created only on phones, and the color popup only on tablets. The
     * heading popup is created on both. The inflated view is attached last.
     */
    private void init(){
        View view = getLayoutInflater().inflate(R.layout.note_editor_view,null);
        webEditorContainer = (RelativeLayout) view.findViewById(R.id.web_editor_container);
        richEditor = (RichEditor) view.findViewById(R.id.web_editor);
        richEditor.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        richEditor.setEditorBackgroundColor(NoteBookApplication.getContext().getResources().getColor(R.color.transparent));
        final WebEditorGestureDetector detector = new WebEditorGestureDetector();
        final GestureDetector mGestureDetector = new GestureDetector(mContext, detector);
        mGestureDetector.setOnDoubleTapListener(detector);
        richEditor. setOnTouchListener(new OnTouchListener() {

            private long startClickTime = 0;

            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View webViewEditor, MotionEvent event) {
                boolean consumed = false;
                final WebView.HitTestResult result = ((RichEditor) webViewEditor).getHitTestResult();
                // Touches are ignored entirely while viewing versions or when the WebView reports
                // no hit result; nothing reaches the gesture detector and the touch is reported as
                // not consumed.
                if (result != null && !isVersions()) {
                    // Toolbar state is refreshed 20 ms after every touch, not at once, so the
                    // style queries to the editor run after the WebView has handled the touch and
                    // moved the cursor.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setStyleOptionsStatusInWebEditor();
                        }
                    }, 20);
                    int xCoor = (int) event.getX();
                    int yCoor =  (int) event.getY();
                    switch (event.getActionMasked()) {

                        case MotionEvent.ACTION_MOVE:
                            consumed = mGestureDetector.onTouchEvent(event);

                            break;

                        case MotionEvent.ACTION_DOWN:
                            startClickTime = System.currentTimeMillis();
                            consumed = mGestureDetector.onTouchEvent(event);

                            break;

                        case MotionEvent.ACTION_UP:

                            // A press counts as a tap only if DOWN to UP takes no longer than the
                            // system tap timeout; longer presses go to the gesture detector
                            // instead of opening links or attachments.
                            long clickDuration = System.currentTimeMillis() - startClickTime;
                            if (clickDuration <= ViewConfiguration.getTapTimeout()) {

                                // Link, phone and email hits are handled here and are not passed
                                // to the gesture detector, so the method returns false for them.
                                switch (result.getType()) {
                                    case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                                    case WebView.HitTestResult.PHONE_TYPE:
                                    case WebView.HitTestResult.EMAIL_TYPE:

                                        String extra = result.getExtra();
                                        // Phone numbers get a tel: prefix and email addresses a
                                        // mailto: prefix, so the opener always receives a URI. For
                                        // example, 5551234 becomes tel:5551234.
                                        if (result.getType() == WebView.HitTestResult.PHONE_TYPE)
                                            extra = "tel:"+extra;

                                        String moreExtra = result.getType() == WebView.HitTestResult.EMAIL_TYPE
                                                ? "mailto:" + extra : extra;

                                        openUrlLinkInWebEditor(moreExtra, xCoor, yCoor);
                                        break;

                                    case WebView.HitTestResult.IMAGE_TYPE:
                                        // The image lookup is deferred 20 ms, and the image is
                                        // handled only if the editor reports a clicked element id
                                        // by then.
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                String resUrl = result.getExtra();
                                                if (richEditor.getClickedElementId()!=null){
                                                    // The array is always three long: width, height and
                                                    // class, in that order. Entries stay null when the
                                                    // element or attribute is absent.
                                                    String[] resourceDetails = getResourceDetailsForId(richEditor.getClickedElementId());
                                                    int width = 0;
                                                    // A missing width or height becomes 0. Fractional
                                                    // values are truncated, so "120.7" becomes 120.
                                                    if (resourceDetails[0]!=null){
                                                        width = (int) Float.parseFloat(resourceDetails[0]);
                                                    }
                                                    int height = 0;
                                                    if (resourceDetails[1]!=null){
                                                        height = (int) Float.parseFloat(resourceDetails[1]);
                                                    }
                                                    String resource = resourceDetails[2];
                                                    handleResourceClickInWebEditor(richEditor.getClickedElementId(),resource,resUrl, width, height);
                                                }
                                            }
                                        }, 20);
                                        break;

                                    default:
                                        consumed = mGestureDetector.onTouchEvent(event);
                                        break;
                                }
                            } else {
                                consumed = mGestureDetector.onTouchEvent(event);
                            }
                            break;

                        default:
                            consumed = mGestureDetector.onTouchEvent(event);
                            break;
                    }
                }
                return consumed;
            }
        });
        richEditor.setFocusableInTouchMode(true);

        initDescriptionEditText(view);
        initDescriptionTextView(view);

        addNoteOptionList();

        addEditorOptionContainer(view);

        addNoteOptionBar();
        invisibleNoteOptionBar();

        initScrollView(view);

        richEditor.setEditorFont(UserPreferences.getInstance().getEditorFont());
        // The stored font size is doubled before it is applied, so a preference of 8 gives the
        // editor 16.
        richEditor.setEditorFontSize(UserPreferences.getInstance().getEditorFontSize()*2);
        // Caching is turned off so that resources are always loaded fresh.
        richEditor.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        addKeyboardStateChangedListener(new IKeyboardChanged() {
            @Override
            public void onKeyboardShown() {
                setKeyBoardShown(true);
                // The edit controls are shown on keyboard appearance only when they are hidden and
                // the description field has focus.
                if (mEditModeControls.getVisibility()== View.GONE && mDescriptionEdit.hasFocus()) {
                    showEditModeControls(true, 0);
                }
            }

            @Override
            public void onKeyboardHidden() {

            }
        });

        LayoutInflater inflater = getLayoutInflater();
        if (!isTablet()){
            View bulletPopupView = inflater.inflate(R.layout.note_editor_bullet_popup_layout, null);
            bulletpopup = new PopupWindow(mContext);
            bulletpopup.setContentView(bulletPopupView);
            // An empty BitmapDrawable background lets the outside-touch setting dismiss these
            // popups.
            bulletpopup.setBackgroundDrawable(new BitmapDrawable());
            bulletpopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            bulletpopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            bulletpopup.setOutsideTouchable(true);
            bulletBtn = (ToggleButton) bulletPopupView.findViewById(R.id.editor_popup_bullet_btn);
            numberBtn = (ToggleButton) bulletPopupView.findViewById(R.id.editor_popup_number_btn);
            bulletBtn.setOnClickListener(this);
            numberBtn.setOnClickListener(this);

            View imagePopupView = inflater.inflate(R.layout.note_editor_image_popup_layout, null);
            imagePopup = new PopupWindow(mContext);
            imagePopup.setContentView(imagePopupView);
            imagePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            imagePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            imagePopup.setBackgroundDrawable(new BitmapDrawable());
            mCameraPopupBtn = (ToggleButton) imagePopupView.findViewById(R.id.image_popup_camera);
            mGalleryPopupBtn = (ToggleButton) imagePopupView.findViewById(R.id.image_popup_gellery);
            mCameraPopupBtn.setOnClickListener(this);
            mGalleryPopupBtn.setOnClickListener(this);

            View stylesPopupView = inflater.inflate(R.layout.note_editor_format_style_popup_layout, null);
            stylesPopup = new PopupWindow(mContext);
            stylesPopup.setContentView(stylesPopupView);
            stylesPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            stylesPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            stylesPopup.setBackgroundDrawable(new BitmapDrawable());
            stylesPopup.setOutsideTouchable(true);
            mBoldPopupBtn = (ToggleButton) stylesPopupView.findViewById(R.id.style_popup_bold);
            mItalicPopupBtn = (ToggleButton) stylesPopupView.findViewById(R.id.style_popup_italic);
            mUnderlinePopupBtn = (ToggleButton) stylesPopupView.findViewById(R.id.style_popup_underline);
            mAlignGroupView = (RadioGroup) stylesPopupView.findViewById(R.id.style_popup_align_group);
            mLeftAlignPopupBtn = (RadioButton) stylesPopupView.findViewById(R.id.style_popup_align_left);
            mCenterAlignPopupBtn = (RadioButton) stylesPopupView.findViewById(R.id.style_popup_align_center);
            mRightAlignPopupBtn = (RadioButton) stylesPopupView.findViewById(R.id.style_popup_align_right);
            mBoldPopupBtn.setOnClickListener(this);
            mItalicPopupBtn.setOnClickListener(this);
            mUnderlinePopupBtn.setOnClickListener(this);
            mLeftAlignPopupBtn.setOnClickListener(this);
            mCenterAlignPopupBtn.setOnClickListener(this);
            mRightAlignPopupBtn.setOnClickListener(this);
            // Left alignment is checked by default until the cursor state is read.
            mLeftAlignPopupBtn.setChecked(true);
        }else{
            View colorPopupView = inflater.inflate(R.layout.note_editor_color_popup_layout,null);
            colorPopup = new PopupWindow(mContext);
            colorPopup.setContentView(colorPopupView);
            colorPopup.setBackgroundDrawable(new BitmapDrawable());
            colorPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            colorPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout colorContainer = (LinearLayout) colorPopupView.findViewById(R.id.color_popup);
            noteColorView = new NoteColorView(mContext);
            colorContainer.addView(noteColorView);
            noteColorView.setColorChangeListener(new ColorChangeListener() {
                @Override
                public void onColorChange(int color, boolean fromCurrentColor, boolean recentLabel) {
                    if (recentLabel){
                        Analytics.INSTANCE.logEvent("TEXT_NOTE", "COLOR_PICKER", "RECENT_COLOR", String.valueOf(color));
                    }else if (!fromCurrentColor){
                        Analytics.INSTANCE.logEvent("TEXT_NOTE", "COLOR_PICKER", "STOCK_COLOR", String.valueOf(color));
                    }
                    noteEditorListener.onColorChooserChange(color);
                }

                @Override
                public void onColorFocus(boolean isPagingAction, int color){
                    noteColorView.setPagingAction(isPagingAction);
                    if (!isPagingAction){
                        Analytics.INSTANCE.logEvent("TEXT_NOTE", "COLOR_PICKER", "WHEEL", String.valueOf(color));
                        noteColorView.removeGridColorSelect();
                    }
                }
            });

            // A note color of 0 leaves the color view with its default content.
            if (getNoteColor()!=0) {
                noteColorView.setViewContent(mContext, getNoteColor(), false);
            }
        }

        View headingPopupView = inflater.inflate(R.layout.note_editor_heading_pop_up_layout,null);
        headingPopup = new PopupWindow(mContext);
        headingPopup.setContentView(headingPopupView);
        headingPopup.setBackgroundDrawable(new BitmapDrawable());
        headingPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        headingPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        headingPopup.setOutsideTouchable(true);
        headingOneBtn = (ToggleButton) headingPopupView.findViewById(R.id.editor_option_heading_one);
        headingTwoBtn = (ToggleButton) headingPopupView.findViewById(R.id.editor_option_heading_two);
        headingThreeBtn = (ToggleButton) headingPopupView.findViewById(R.id.editor_option_heading_three);
        headingOneBtn.setOnClickListener(this);
        headingTwoBtn.setOnClickListener(this);
        headingThreeBtn.setOnClickListener(this);
        addView(view);
    }


    /**
     * The popup buttons exist only on phones, so on tablets these calls do nothing.
     */
    private void toggleStyleOptionStatus(ToggleButton button, boolean status){
        if (button!=null){
            button.setChecked(status);
        }
    }


    private void toggleAlignmentOptionStatus(RadioButton button, boolean status){
        if (button!=null){
            button.setChecked(status);
        }
    }


    /**
     * Syncs the formatting controls with the style at the cursor. Phones toggle the popup buttons
     * directly, while tablets collect toolbar option ids and pass them to the option list.
     */
    private void setStyleOptionsStatusInWebEditor(){
        // Toolbar option ids of the styles active at the cursor
        List<Integer> optionList = new ArrayList<>();
        if (!isTablet()) {
                toggleStyleOptionStatus(mBoldPopupBtn, richEditor.isBold());
                toggleStyleOptionStatus(mItalicPopupBtn, richEditor.isItalic());
                toggleStyleOptionStatus(mUnderlinePopupBtn, richEditor.isUnderline());
                toggleAlignmentOptionStatus(mLeftAlignPopupBtn, richEditor.isLeftAlign());
                toggleAlignmentOptionStatus(mRightAlignPopupBtn, richEditor.isRightAlign());
                toggleAlignmentOptionStatus(mCenterAlignPopupBtn, richEditor.isCenterAlign());
        }else{
            // The tablet toolbar ids are 2 bold, 3 italic, 4 underline, 5 left, 6 center and 7
            // right. On both layouts, strike-through adds 22 and highlight adds 20.
            if (richEditor.isItalic()){
                optionList.add(3);
            }
            if (richEditor.isBold()){
                optionList.add(2);
            }
            if (richEditor.isUnderline()){
                optionList.add(4);
            }
            if (richEditor.isLeftAlign()){
                optionList.add(5);
            }
            if (richEditor.isRightAlign()){
                optionList.add(7);
            }
            if (richEditor.isCenterAlign()){
                optionList.add(6);
            }
        }

        // At most one heading button is checked, the one matching the state 1, 2 or 3. Any other
        // value clears all three.
        int headingState = richEditor.getHeadingState();
        if (headingOneBtn!=null) {
            headingOneBtn.setChecked(headingState == 1);
        }
        if (headingTwoBtn!=null) {
            headingTwoBtn.setChecked(headingState == 2);
        }
        if (headingThreeBtn!=null) {
            headingThreeBtn.setChecked(headingState == 3);
        }

        if (richEditor.isStrikeThrough()){
            optionList.add(22);
        }
        if (richEditor.isHighlighted()){
            optionList.add(20);
        }
        // The list is always sent, even when empty, so that stale selections are cleared.
        optionListView.setSelectionInAdapter(optionList);
    }


    /**
     * Looks up the element with the given id in the editor's current HTML and returns {width,
     * height, class}. The class defaults to "image" only when the element exists but has no class
     * attribute. If the element is not found, all three entries are null.
     */
    private String[] getResourceDetailsForId(String id) {
        h element = a_2.a(richEditor.getHtml()).n(id);
        String[] details = new String[3];
        if (element != null) {
            if (element.c("width")) {
                details[0] = element.d("width");
            }
            if (element.c("height")) {
                details[1] = element.d("height");
            }
            if (element.c("class")) {
                details[2] = element.d("class");
            }else{
                details[2] = "image";
            }
        }
        return details;
    }


    /**
     * Decides what a tap on an embedded resource does. The type comes from the element's class:
     * sketch, audio, or anything else, which is treated as an image. An img source containing
     * "base64" marks a placeholder that may still need downloading; any other source is content
     * that is already present and can be opened directly.
     */
    private void handleResourceClickInWebEditor(String id, String type, String img,  int width, int height){
        // The resource is matched by remote id first. If there is no match, it is matched by name
        // within the note whose id is stored in the extras under "id".
        ZResource resource = new ZNoteDataHelper(mContext).getResourceForRemoteId(id);
        if (resource==null){
            resource = new ZNoteDataHelper(mContext).getResourceForName(id,extras.getLong("id"));
        }

        if (type!=null && type.equals("sketch")) {
            if (img != null && img.contains("base64")) {
                // Undownloaded sketches are fetched only when online; otherwise a toast is shown.
                // The placeholder is swapped for a download-status thumbnail sized to the tapped
                // element before the download starts.
                if (resource != null && !resource.isDownloaded()) {
                    if (!isOnline()) {
                        Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show();
                    } else {
                        updateImageDownloadStatusForWebEditor(id, new EditorHelper(mContext).processWebImageDownloadStatusThump(width, height));
                        mDescriptionEdit.getResourceDownloadListener().onResourceDownload(resource.getId());
                    }
                }else{
                    // A downloaded resource that still shows a base64 placeholder gets its real
                    // content put back into the editor.
                    if (img.contains("base64")){
                        updateDownloadedResourceInWebEditor(resource, type);
                    }
                }
            }else if (resource != null) {
                // A sketch whose source is not base64 is already rendered, so the tap opens it by
                // resource name.
                noteEditorListener.onViewHandDrawImg(resource.getName());
            }
        }else if (type!=null && type.equals("audio")){
            if (img!=null && img.contains("base64")){
                if (resource!=null && !resource.isDownloaded()) {
                if (!isOnline()) {
                    Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show();
                } else {
                    // The audio placeholder shown during a download uses snapshot variant 5.
                    // Playback uses variant 2. Each is encoded as PNG and then Base64. If the
                    // bitmap is null, the Base64 of an empty byte array is sent.
                    Bitmap bitmap = new SnapshotUtil(mContext).getSnapShotForAudioDummyAttachment(5);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    if (bitmap!=null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    }
                    updateImageDownloadStatusForWebEditor(id, Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
                    mDescriptionEdit.getResourceDownloadListener().onResourceDownload(resource.getId());
                }
                }else{
                    updateDownloadedResourceInWebEditor(resource, type);
                    // Playback starts only while AudioHeadService is not running; otherwise the
                    // user is told audio cannot be recorded.
                    if (!ServiceUtils.isServiceRunning(AudioHeadService.class, mContext)) {
                        Bitmap bitmap = new SnapshotUtil(mContext).getSnapShotForAudioDummyAttachment(2);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        if (bitmap!=null) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        }
                        updateImageDownloadStatusForWebEditor(id, Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
                        if (resource!=null) {
                            noteEditorListener.onWebAudioPlay(resource.getName());
                        }
                    }else{
                        Toast.makeText(mContext, NoteBookApplication.getContext().getResources().getString(R.string.cannot_record_audio_msg), Toast.LENGTH_SHORT).show();


                    }
                }
            }else{
                if (!ServiceUtils.isServiceRunning(AudioHeadService.class, mContext)) {
                    Bitmap bitmap = new SnapshotUtil(mContext).getSnapShotForAudioDummyAttachment(2);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    if (bitmap!=null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    }
                    updateImageDownloadStatusForWebEditor(id, Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
                    if (resource!=null) {
                        noteEditorListener.onWebAudioPlay(resource.getName());
                    }
                }else{
                    Toast.makeText(mContext, NoteBookApplication.getContext().getResources().getString(R.string.cannot_record_audio_msg), Toast.LENGTH_SHORT).show();
               }
            }
        }else {
            if (img != null && img.contains("base64")) {
                if (resource!=null && !resource.isDownloaded()) {
                    if (!isOnline()) {
                        Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show();
                    } else {
                        updateImageDownloadStatusForWebEditor(id, new EditorHelper(mContext).processWebImageDownloadStatusThump(width, height));
                        // Resources whose path starts with "http" are downloaded through the
                        // browser-image route. All others go through the regular resource
                        // download.
                        if (resource.getPath()!=null && resource.getPath().startsWith("http")){
                            mDescriptionEdit.getResourceDownloadListener().onBrowserImageResourceDownload(resource.getId());
                        }else {
                            mDescriptionEdit.getResourceDownloadListener().onResourceDownload(resource.getId());
                        }
                    }
                }else{
                    if (img.contains("base64")) {
                        updateDownloadedResourceInWebEditor(resource, type);
                    }
                }
            } else {
                // An image that has already loaded opens the viewer at the resource's order
                // position.
                if (resource!=null) {
                    noteEditorListener.onViewImage(resource.getOrder());
                }
            }
        }
    }

    /**
     * Returns a data URI built from the bitmap's PNG bytes, even though the prefix says image/bmp.
     * A null bitmap yields the prefix with no data after it.
     */
    public String getBase64Bitmap(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bmp!=null) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        }
        byte[] byteArray = baos.toByteArray();

        return "data:image/bmp;base64," + Base64.encodeToString(byteArray, Base64.DEFAULT);
    }


    /**
     * Looks up the element for this resource by remote id first, then by file name, and rewrites
     * its src. If neither lookup matches, the HTML is still written back to the editor unchanged.
     * The element can only be found when zResource is non-null, so the branches below may
     * dereference it.
     */
    private void updateDownloadedResourceInWebEditor(ZResource zResource, String type) {
        f doc = a_2.a(richEditor.getHtml());
        h el = null;
        if (zResource != null && !TextUtils.isEmpty(zResource.getRemoteId())) {
            el = doc.n(zResource.getRemoteId());
        }
        if (el == null && zResource != null && !TextUtils.isEmpty(zResource.getName())) {
            el = doc.n(zResource.getName());
        }
        // Audio src preference: the preview file if it exists on disk, then the thumbnail file,
        // and otherwise a snapshot generated from the resource and inlined as base64.
        if (el != null && type != null && type.equals("audio")) {
            if (!TextUtils.isEmpty(zResource.getPreviewPath()) && new File(zResource.getPreviewPath()).exists()) {
                el.b("src", zResource.getPreviewPath());
            } else if (!TextUtils.isEmpty(zResource.getThumbPath()) && new File(zResource.getThumbPath()).exists()) {
                el.b("src", zResource.getThumbPath());
            } else {
                SnapshotUtil snapshotUtil = new SnapshotUtil(mContext);
                Bitmap bitmap = snapshotUtil.getSnapShotForAudioAttachment(zResource);
                String bitmapStr = getBase64Bitmap(bitmap);
                el.b("src", bitmapStr);
            }
        } else if (el != null && !TextUtils.isEmpty(zResource.getPath())){
            el.b("src", zResource.getPath());
        }
        richEditor.setHtml(doc.b().H());
    }


    /**
     * Builds a BMP data URI from the base64 payload, sets it as the src of the element whose id
     * equals resourceId, and reloads the whole document into the editor.
     */
    private void updateImageDownloadStatusForWebEditor(String resourceId, String base64String){
        f doc = a_2.a(richEditor.getHtml());
        doc.c("id", resourceId).c().b("src", "data:image/bmp;base64,"+base64String);
        richEditor.setHtml(doc.b().H());
    }


    private void initScrollView(View view){
        mEditorScrollView = (EditorScrollView) view.findViewById(R.id.note_editor_scrollview);
        mEditorScrollView.setSmoothScrollingEnabled(true);
        mEditorScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        EditorScrollView.EditScrollListener editScrollListener = new EditorScrollView.EditScrollListener() {
            @Override
            public void onEditScroll(int x, int y, int oldx, int oldy) {
                if (richEditor.getVisibility() == View.VISIBLE) {
                    mEditorScrollView.smoothScrollTo(0, richEditor.getBottom());
                } else {
                    mEditorScrollView.smoothScrollTo(0, mDescriptionEdit.getBottom());
                }
            }
        };
        mDescriptionEdit.setEditScrollListener(editScrollListener);
    }


    private void initDescriptionEditText(View view){
        mDescriptionEdit = (ZNoteEditor) view.findViewById(R.id.note_edit_text);
        mDescriptionEdit.setmActivity(mActivity);
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        mDescriptionEdit.setLayoutParams(layoutparams);
        mDescriptionEdit.setBundle(extras);
        mDescriptionEdit.setInputType(mDescriptionEdit.getEditorHelper().getDefaultNoteInputType());

        mDescriptionEdit.setOnDragListener(new View.OnDragListener() {
            // Returning true reports every drag event as handled, so the default drag handling of
            // the edit text is not used.
            @Override
            public boolean onDrag(View v, DragEvent event) {
                return true;
            }
        });
        // Size is in points (1/72 inch), so the stored preference keeps its physical size across
        // screen densities.
        mDescriptionEdit.setTextSize(TypedValue.COMPLEX_UNIT_PT, UserPreferences.getInstance().getEditorFontSize());
        mDescriptionEdit.setSingleLine(false);
        setClickListener();
        mDescriptionEdit.setTextSelectionListener(mTextSelectionListener);
        setEditorFocusChangedListener();
        mDescriptionEdit.setZNoteEditorListener(this);
        mDescriptionEdit.setOnPasteFinishListener(new ZNoteEditor.OnPasteListener() {
            @Override
            public void onPasteFinish() {
                // Focus moves to the scroll view once a paste finishes.
                mEditorScrollView.requestFocus();
            }
        });
        mDescriptionEdit.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                menu.add(0, R.id.note_editor_search, 0, NoteBookApplication.getContext().getResources().getString(R.string.COM_NOTEBOOK_SEARCH));
                return true;
            }
            @Override public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return true;
            }
            @Override public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }
            @Override public void onDestroyActionMode(ActionMode actionMode) {}
        });
        // The editor's own scroller is cleared; scrolling is driven through EditorScrollView via
        // the listener set above.
        mDescriptionEdit.setScroller(null);
        mDescriptionEdit.applyEffect(0, "left");
        mDescriptionEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mDescriptionEdit.getVisibility();
            }
        });
    }


    private void initDescriptionTextView(View view){
        mDescriptionEditTextview = (ZNoteEditorTextView)  view.findViewById(R.id.note_preview_edit_text);
        mDescriptionEditTextview.setmActivity(mActivity);
        mDescriptionEditTextview.setInputType(InputType.TYPE_NULL);
        mDescriptionEditTextview.setTextSize(TypedValue.COMPLEX_UNIT_PT, UserPreferences.getInstance().getEditorFontSize());
        mDescriptionEditTextview.setSingleLine(false);

        CustomGestureDetector detector = new CustomGestureDetector();

        final GestureDetector mGestureDetector = new GestureDetector(mContext, detector);

        mGestureDetector.setOnDoubleTapListener(detector);

        mDescriptionEditTextview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return mGestureDetector.onTouchEvent(motionEvent);

            }
        });
        // The preview is read-only (TYPE_NULL input), so paste and cut are taken out of the
        // selection menu and a search entry is added. Any failure is only logged, and the menu is
        // still shown.
        mDescriptionEditTextview.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                try {
                    if (menu.findItem(android.R.id.paste)!=null) {
                        menu.removeItem(android.R.id.paste);
                    }
                    if (menu.findItem(android.R.id.paste) != null){
                        menu.removeItem(android.R.id.paste);
                    }
                    if (menu.findItem(android.R.id.cut) != null) {
                        menu.removeItem(android.R.id.cut);
                    }
                    menu.add(0, R.id.note_editor_search, 0, NoteBookApplication.getContext().getResources().getString(R.string.COM_NOTEBOOK_SEARCH));
                } catch (Exception e){
                    e.printStackTrace();
                }
               return true;
            }
            @Override public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return true;
            }
            @Override public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }
            @Override public void onDestroyActionMode(ActionMode actionMode) {}
        });
        mDescriptionEditTextview.setZNotePreviewListener(new ZNoteEditorTextView.ZNotePreviewListener() {
            @Override
            public void onCopyPreViewContent(Spannable mainContent, int start, int end) {
                // The copied length and a JSON description of the styles in [start, end) are
                // handed to the edit view, so that a later paste there can restore the styling.
                CharSequence selectedContent = mainContent.subSequence(start, end);
                mDescriptionEdit.setCopyContentLength(selectedContent.length());
                EditorHelper previewEditorHelper = new EditorHelper(mContext);
                previewEditorHelper.getCopiedContentStyleJson(start, end, mainContent, selectedContent);
                String json = previewEditorHelper.getCopiedContentStyleJson(start, end, mainContent, selectedContent);
                mDescriptionEdit.setCopyContent(json);
            }

        });
    }


    public void setFont(String fonts) {
        String fontPath = DisplayUtils.getFontPath(fonts);
        mDescriptionEdit.setEditorFont(fontPath);
        mDescriptionEditTextview.setEditorTextViewFont(fontPath);
    }

    
    /**
     * Refreshes the toolbar for the cursor position. The list swap must run before the bullet and
     * number checks, because it rewrites the option ids 9 and 10 that those checks select. The
     * keyboard option is always selected.
     */
    private void enableEditorOptions(int cursorPos, int spanEndPos, Editable spannable) {
        List<Integer> selectedItems = new ArrayList<Integer>();

        enableStyleOptionStatus(cursorPos, spanEndPos, spannable, selectedItems);

        enableUrlLinkOptionStatus(cursorPos, spannable, selectedItems);

        enableUnderlineStatus(cursorPos, spanEndPos, spannable, selectedItems);

        swapOrderedAndUnorderedListOption(cursorPos, spanEndPos);

        enableBulletOptionStatus(cursorPos, spannable, selectedItems);

        enableNumberOptionStatus(cursorPos, spannable, selectedItems);

        enableCheckBoxOptionStatus(cursorPos, spannable, selectedItems);

        enableAlignmentSpanStatus(cursorPos, spannable, selectedItems);

        selectedItems.add(R.id.note_option_keyboard);

        optionListView.setSelectionInAdapter(selectedItems);

        handlePopUpDialogs();
    }

    /**
     * Clears h1, h2 and h3 and unchecks their buttons when no size span covers the cursor.
     * Otherwise each span is matched against a heading size.
     */
    private void enableHeadingOptionStatus(int cursorPos, int spanEndPos, Editable spannable, List<Integer> selectedItems) {
        AbsoluteSizeSpan[] absoluteSizeSpan = spannable.getSpans(cursorPos, cursorPos, AbsoluteSizeSpan.class);
        if (absoluteSizeSpan.length == 0) {
            if (mDescriptionEdit.effectsToApply.contains("h1")) {
                mDescriptionEdit.effectsToApply.remove("h1");
            }
            if (headingOneBtn != null)
                headingOneBtn.setChecked(false);

            if (mDescriptionEdit.effectsToApply.contains("h2")) {
                mDescriptionEdit.effectsToApply.remove("h2");
            }
            if (headingTwoBtn != null)
                headingTwoBtn.setChecked(false);

            if (mDescriptionEdit.effectsToApply.contains("h3")) {
                mDescriptionEdit.effectsToApply.remove("h3");
            }
            if (headingThreeBtn != null)
                headingThreeBtn.setChecked(false);
        } else if (absoluteSizeSpan.length > 0) {
            for (int i = 0; i < absoluteSizeSpan.length; i++) {
                // Heading sizes are the current text size times 1.5, 1.3 or 1.1, truncated to int.
                // For example, a 40px text size gives 60, 52 and 44. The comparison is exact, so a
                // span made at another text size matches no heading.
                if (absoluteSizeSpan[i].getSize() == (int) (mDescriptionEdit.getTextSize() * 1.5F)) {
                    // While deleting, a heading whose span ends at spanEndPos is not marked on the
                    // first pass. Instead, its end is recorded in absoluteSizeSpanEnd, and it is
                    // marked only on a later pass once that field is above zero. Nothing in this
                    // class resets the field.
                    if(!mDescriptionEdit.headingOneRemovedOnCursor && mDescriptionEdit.deleteAction) {
                        int getAbsoluteSizeSpanEnd = spannable.getSpanEnd(absoluteSizeSpan[i]);
                        if (mDescriptionEdit.effectsToApply.contains("h1")) {
                            // When the effect is still pending, the end is taken from the first
                            // span at the cursor, not the one being tested.
                            absoluteSizeSpanEnd = spannable.getSpanEnd(absoluteSizeSpan[0]);
                        }
                        if(getAbsoluteSizeSpanEnd == spanEndPos) {
                            if(absoluteSizeSpanEnd == 0) {
                                absoluteSizeSpanEnd = getAbsoluteSizeSpanEnd;
                            } else if(absoluteSizeSpanEnd > 0) {
                                setHeadingOneStyleStatus(selectedItems);
                            }
                        } else {
                            setHeadingOneStyleStatus(selectedItems);
                        }
                    }else if (!mDescriptionEdit.headingOneRemovedOnCursor) {
                        setHeadingOneStyleStatus(selectedItems);
                    }
                } else if (absoluteSizeSpan[i].getSize() == (int) (mDescriptionEdit.getTextSize() * 1.3F)) {
                    if(!mDescriptionEdit.headingTwoRemovedOnCursor && mDescriptionEdit.deleteAction) {
                        int getAbsoluteSizeSpanEnd = spannable.getSpanEnd(absoluteSizeSpan[i]);
                        if (mDescriptionEdit.effectsToApply.contains("h2")) {
                            absoluteSizeSpanEnd = spannable.getSpanEnd(absoluteSizeSpan[0]);
                        }
                        if(getAbsoluteSizeSpanEnd == spanEndPos) {
                            if(absoluteSizeSpanEnd == 0) {
                                absoluteSizeSpanEnd = getAbsoluteSizeSpanEnd;
                            } else if(absoluteSizeSpanEnd > 0) {
                                setHeadingTwoStyleStatus(selectedItems);
                            }
                        } else {
                            setHeadingTwoStyleStatus(selectedItems);
                        }
                    }else if (!mDescriptionEdit.headingTwoRemovedOnCursor) {
                        setHeadingTwoStyleStatus(selectedItems);
                    }
                } else if (absoluteSizeSpan[i].getSize() == (int) (mDescriptionEdit.getTextSize() * 1.1F)) {
                    if(!mDescriptionEdit.headingThreeRemovedOnCursor && mDescriptionEdit.deleteAction) {
                        int getAbsoluteSizeSpanEnd = spannable.getSpanEnd(absoluteSizeSpan[i]);
                        if (mDescriptionEdit.effectsToApply.contains("h3")) {
                            absoluteSizeSpanEnd = spannable.getSpanEnd(absoluteSizeSpan[0]);
                        }
                        if(getAbsoluteSizeSpanEnd == spanEndPos) {
                            if(absoluteSizeSpanEnd == 0) {
                                absoluteSizeSpanEnd = getAbsoluteSizeSpanEnd;
                            } else if(absoluteSizeSpanEnd > 0) {
                                setHeadingThreeStyleStatus(selectedItems);
                            }
                        } else {
                            setHeadingThreeStyleStatus(selectedItems);
                        }
                    }else if (!mDescriptionEdit.headingThreeRemovedOnCursor) {
                        setHeadingThreeStyleStatus(selectedItems);
                    }
                }
            }
        }
    }


    /**
     * On phones only, one toolbar slot toggles between bullet (id 9) and numbered (id 10).
     * listStyle 6 turns a slot with id 10 into id 9 with bullet icons, and listStyle 7 does the
     * reverse. The toolbar is refreshed on every call, even when nothing changed.
     */
    private void swapOrderedAndUnorderedListOption(int cursorPos, int selection) {
        SpannableUtils utils = new SpannableUtils(mContext);
        int listStyle = utils.getAvailableListStyle(mDescriptionEdit.getText(), cursorPos);
        setSelectionForAvailableList(cursorPos, selection, listStyle);
        if (!isTablet()) {
            if (listStyle == 6) {
                for (int i = 0; i < noteOptionsTemplateList.size(); i++) {
                    NoteOptionsTemplate template = noteOptionsTemplateList.get(i);
                    if (template.getOptionId() == 10) {
                        template.setOptionId(9);
                        template.setOptionItem(R.drawable.ic_format_list_bulleted_black_24dp);
                        template.setSelectedOptionItem(R.drawable.ic_format_list_bulleted_grey_24dp);
                        noteOptionsTemplateList.set(i, template);
                    }
                }
            } else if (listStyle == 7) {
                for (int i = 0; i < noteOptionsTemplateList.size(); i++) {
                    NoteOptionsTemplate template = noteOptionsTemplateList.get(i);
                    if (template.getOptionId() == 9) {
                        template.setOptionId(10);
                        template.setOptionItem(R.drawable.ic_format_list_numbered_black_24dp);
                        template.setSelectedOptionItem(R.drawable.ic_format_list_numbered_grey_24dp);
                        noteOptionsTemplateList.set(i, template);
                    }
                }
            }
            optionListView.notifyTools(noteOptionsTemplateList);
        }
    }


    /**
     * Runs only once the editor has a layout, and only for a collapsed selection sitting at column
     * 0 of a list line. The cursor moves one place right only if a character follows it.
     */
    private void setSelectionForAvailableList(int cursorPos, int selection, int listStyle ) {
        if(mDescriptionEdit.getLayout() != null) {
            if (listStyle > 0) {
                if(cursorPos == selection && (mDescriptionEdit.getColumn(cursorPos) == 0)) {
                    if (cursorPos+1 < mDescriptionEdit.getText().length()) {
                        // Keep the cursor off column 0 of a list line
                        mDescriptionEdit.setSelection(cursorPos + 1);
                    }
                }
            }
        }
    }


    /**
     * Plays only when the audio file exists and the path is non-empty. While AudioHeadService is
     * running, a toast is shown instead and no listener is called.
     */
    private void Player(CustomAudioSpan audiospan) {
        String url = audiospan.getAudioFilePath();
        StorageUtils storageUtils = new StorageUtils(mContext);
        if (storageUtils.checkFileExist(url) && !TextUtils.isEmpty(url)) {
            if (ServiceUtils.isServiceRunning(AudioHeadService.class, mContext)) {
                String message = NoteBookApplication.getContext().getResources().getString(R.string.cannot_record_audio_msg);
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            } else {
                if (noteEditorListener != null) {
                    noteEditorListener.onAudioPlay(mDescriptionEdit, audiospan);
                }
            }
        }
    }

    
    /**
     * Alignment is read from the last span covering the cursor when several overlap. The alignment
     * options are set to list mode (1) or plain mode (0) first. Toolbar ids: 5 for left, 6 for
     * center, 7 for right.
     */
    private void enableAlignmentSpanStatus(int cursorPos, Spannable spannable, List<Integer> selectedItems) {
        AlignmentSpan[] alignmentSpan = spannable.getSpans(cursorPos, cursorPos, AlignmentSpan.class);
        if (alignmentSpan.length > 0) {
            SpannableUtils utils = new SpannableUtils(mContext);
            int listStyle = utils.getAvailableListStyle(mDescriptionEdit.getText(), cursorPos);
            if (listStyle > 0) {
                setAlignmentOptionsForListStyles(1);
            } else {
                setAlignmentOptionsForListStyles(0);
            }
            if (alignmentSpan[alignmentSpan.length - 1].getAlignment() == Layout.Alignment.ALIGN_CENTER) {
                selectedItems.add(6);
                mDescriptionEdit.switchAlignmentTag(alignmentSpan[alignmentSpan.length - 1].getAlignment());
                if (mCenterAlignPopupBtn != null)
                    mCenterAlignPopupBtn.setChecked(true);
            } else if (alignmentSpan[alignmentSpan.length - 1].getAlignment() == Layout.Alignment.ALIGN_OPPOSITE) {
                selectedItems.add(7);
                mDescriptionEdit.switchAlignmentTag(alignmentSpan[alignmentSpan.length - 1].getAlignment());
                if (mRightAlignPopupBtn != null)
                    mRightAlignPopupBtn.setChecked(true);
            } else if (alignmentSpan[alignmentSpan.length - 1].getAlignment() == Layout.Alignment.ALIGN_NORMAL) {
                selectedItems.add(5);
                mDescriptionEdit.switchAlignmentTag(alignmentSpan[alignmentSpan.length - 1].getAlignment());
                if (mLeftAlignPopupBtn != null)
                    mLeftAlignPopupBtn.setChecked(true);
            }
        }
    }


    /**
     * The number state of the edit view and its button are always overwritten, so a stale true is
     * cleared when the cursor leaves a numbered line. Id 10 is selected only while inside one.
     */
    private void enableNumberOptionStatus(int cursorPos, Spannable spannable, List<Integer> selectedItems) {
        CustomNumberSpan[] numberSpan = spannable.getSpans(cursorPos, cursorPos, CustomNumberSpan.class);
        if (numberSpan.length > 0) {
            selectedItems.add(10);
            mDescriptionEdit.setNumberSpan(true);
            if (numberBtn != null)
                numberBtn.setChecked(true);
        } else if (numberSpan.length == 0) {
            mDescriptionEdit.setNumberSpan(false);
            if (numberBtn != null)
                numberBtn.setChecked(false);
        }
    }


    /**
     * Same pattern for checkboxes, with id 8; there is no button to update.
     */
    private void enableCheckBoxOptionStatus(int cursorPos, Editable spannable, List<Integer> selectedItems){
        CustomCheckBoxSpan[] checkboxSpan = spannable.getSpans(cursorPos, cursorPos, CustomCheckBoxSpan.class);
        if (checkboxSpan.length > 0){
            selectedItems.add(8);
            mDescriptionEdit.setCheckBoxSpan(true);
        }else if (checkboxSpan.length == 0){
            mDescriptionEdit.setCheckBoxSpan(false);
        }
    }


    /**
     * Id 13 is selected only when a URL span covers the cursor; nothing is cleared otherwise.
     */
    private void enableUrlLinkOptionStatus(int cursorPos, Editable spannable, List<Integer> selectedItems) {
        URLSpan[] urlSpan = spannable.getSpans(cursorPos, cursorPos, URLSpan.class);
        if (urlSpan.length > 0) {
            selectedItems.add(13);
        }
    }


    /**
     * Bullet state and button follow the cursor exactly as numbers do, with toolbar id 9.
     */
    private void enableBulletOptionStatus(int cursorPos, Spannable spannable, List<Integer> selectedItems) {

        CustomBulletSpan[] bulletSpan = spannable.getSpans(cursorPos, cursorPos, CustomBulletSpan.class);

        if (bulletSpan.length > 0) {
            selectedItems.add(9);
            mDescriptionEdit.setBulletSpan(true);
            if (bulletBtn != null)
                bulletBtn.setChecked(true);
        } else if (bulletSpan.length == 0) {
            mDescriptionEdit.setBulletSpan(false);
            if (bulletBtn != null)
                bulletBtn.setChecked(false);
        }
    }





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
        // Each call to this method replaces the watcher added by the previous call, so only one
        // watcher re-checks the limit and shows the toast.
        if (limitTextWatcher != null) {
            mDescriptionEdit.removeTextChangedListener(limitTextWatcher);
        }
        limitTextWatcher = new TextWatcher() {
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
        };
        mDescriptionEdit.addTextChangedListener(limitTextWatcher);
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
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "EDITOR_LINK_POP_UP", "OPEN");
                chooseBrowserToOpenLink(link);
                linkPopup.dismiss();
                hideEditModeControls();
            }
        });

        remove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "EDITOR_LINK_POP_UP", "REMOVE");
                for (URLSpan url : urlSpan) {
                    editable.removeSpan(url);
                }
                linkPopup.dismiss();
            }
        });

        edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "EDITOR_LINK_POP_UP", "CONVERT_AS_BOOKMARK");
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
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "EDITOR_LINK_POP_UP", "CONVERT_AS_BOOKMARK");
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
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "EDITOR_LINK_POP_UP", "CONVERT_AS_BOOKMARK");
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
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "MAKE_CALL");
            } else {
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "OPEN_LINK");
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
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_AUDIO_RECORD");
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
                    Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_CAMERA");
                    if(!mDescriptionEdit.isLimiteExceeded()){
                        getCameraImage();
                    }
                }
                break;
            case 12:
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_SKETCH", "TOOLS_HAND_DRAW");
                if(noteEditorListener != null) {
                    noteEditorListener.onHandDraw();
                }
                break;
            // gallery
            case R.id.note_option_picture:
                handlePopUpDialogs();
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_GALLERY");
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
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_BOLD");
                // Bold, italic, underline, checklist and the tablet bullet and numbering cases
                // return their apply result directly. Every other option returns false.
                return NoteEditor.this.applyBoldEffect(position);
            case 3:
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_ITALIC");
                return NoteEditor.this.applyItalicEffect(position);
            case 4:
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_UNDERLINE");
                return NoteEditor.this.applyUnderlineEffect(position);
            case 5:
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_ALIGN_LEFT");
                NoteEditor.this.applyLeftAlign(position);
                break;
            case 6:
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_ALIGN_CENTER");
                NoteEditor.this.applyCenterAlign(position);
                break;
            case 7:
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "ALIGN_RIGHT");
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
                    Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_CHECKLIST");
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
                    Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_BULLET_SYMBOL");
                    setAlignmentOptionsForListStyles(position);
                    return applyBulletEffect(position);
                } else {
                    Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_BULLET_SYMBOL");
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
                    Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_BULLET_NUMBERING");
                    setAlignmentOptionsForListStyles(position);
                    return applyNumberingEffect(position);
                } else {
                    Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_BULLET_NUMBERING");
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
                    Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_LINK");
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
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_SHOW_STYLE_POPUP");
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
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_COLOR_PICKER");
                // The listener is called without a null check here, unlike most other options, so
                // it must be set before the paint option can be tapped.
                noteEditorListener.onColorChooseBtnClicked(position,0,0);
                break;
            case R.id.note_option_redo:
                mDescriptionEdit.redo = true;
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_REDO");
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
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_UNDO");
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
                    Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "HEADER_H1", headingOneBtn.isChecked() ? "CHECKED" : "UNCHECKED");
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
                    Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "HEADER_H1", headingThreeBtn.isChecked() ? "CHECKED" : "UNCHECKED");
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
                    Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "HEADER_H2", headingTwoBtn.isChecked() ? "CHECKED" : "UNCHECKED");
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
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_BULLET_NUMBERING");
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
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_BULLET_SYMBOL");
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
                    Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_GALLERY");
                    getGalleryImage();
                    imagePopup.dismiss();
                } else {
                    Toast.makeText(getContext(), NoteBookApplication.getContext().getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.image_popup_camera:
                if (richEditor.getVisibility() != View.VISIBLE) {
                    Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_CAMERA");
                    getCameraImage();
                    imagePopup.dismiss();
                } else {
                    Toast.makeText(getContext(), NoteBookApplication.getContext().getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.style_popup_align_center:
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_ALIGN_CENTER");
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
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_ALIGN_LEFT");
                // Alignment is only applied when the radio button ends up checked. Tapping an
                // already checked option applies it again, and nothing is ever removed.
                if (mLeftAlignPopupBtn.isChecked()) {
                    applyLeftAlign(1);
                }
                break;

            case R.id.style_popup_align_right:
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "ALIGN_RIGHT");
                if (new SpannableUtils(mContext).getAvailableListStyle(mDescriptionEdit.getText(), mDescriptionEdit.getSelectionStart()) > 0) {
                    Toast.makeText(mContext, NoteBookApplication.getContext().getResources().getString(R.string.editor_alignment_alert_notebook), Toast.LENGTH_SHORT).show();
                } else {
                    if (mRightAlignPopupBtn.isChecked()) {
                        applyRightAlign(1);
                    }
                }
                break;

            case R.id.style_popup_bold:
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_BOLD");
                if (mBoldPopupBtn.isChecked()) {
                    applyBoldEffect(1);
                } else {
                    applyBoldEffect(0);
                }
                break;

            case R.id.style_popup_italic:
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_ITALIC");
                if (mItalicPopupBtn.isChecked()) {
                    applyItalicEffect(1);
                } else {
                    applyItalicEffect(0);
                }
                break;

            case R.id.style_popup_underline:
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_UNDERLINE");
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


    public void setBundle(Bundle extras) {
        this.extras = extras;
    }


    public Boolean getAudioRecorder() {
        return audioRecorder;
    }


    public void setAudioRecorder(Boolean audioRecorder) {
        this.audioRecorder = audioRecorder;
    }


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
