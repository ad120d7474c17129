package com.zoho.notebook.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.editor.helper.EditorHelper;
import com.zoho.notebook.editor.spans.CustomAudioSpan;
import com.zoho.notebook.editor.spans.CustomBulletSpan;
import com.zoho.notebook.editor.spans.CustomCheckBoxSpan;
import com.zoho.notebook.editor.spans.CustomNumberSpan;
import com.zoho.notebook.editor.utils.SpannableUtils;
import com.zoho.notebook.editor.web.RichEditor;
import com.zoho.notebook.models.NoteOptionsTemplate;
import com.zoho.notebook.service.AudioHeadService;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.ServiceUtils;
import com.zoho.notebook.utils.SnapshotUtil;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.zusermodel.ZResource;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.c.a_2;
import org.c.c.f;
import org.c.c.h;

public class NoteEditor extends KeyboardDetectorLayout implements View.OnClickListener, AdapterView.OnItemClickListener, NoteEditorToolBar.NoteOptionListener, ZNoteEditor.ZNoteEditorListener{

    private EditorScrollView mEditorScrollView;
    private ZNoteEditor mDescriptionEdit;
    private ZNoteEditorTextView mDescriptionEditTextview;
    private NoteEditorListener noteEditorListener;
    private ToggleButton headingOneBtn, headingTwoBtn, headingThreeBtn, bulletBtn, numberBtn;
    private RichEditor richEditor;
    private NoteEditorToolBar optionListView;
    private RadioButton mLeftAlignPopupBtn;
    private RadioButton mCenterAlignPopupBtn;
    private RadioButton mRightAlignPopupBtn;
    private ArrayList<NoteOptionsTemplate> noteOptionsTemplateList;
    private int absoluteSizeSpanEnd=0;

    private Activity mActivity;

    private Context mContext;

    private Bundle extras;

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
}
