/*
 * Renders a note's stored description as styled, editable spans. setDescriptionText and
 * setVersionsContent clear the text, convert the description with SpannableConverter, rework a
 * single alignment span at the end of the text, insert an empty character and then ask
 * EditorHelper to load images and hand-drawn images into the editable. Copy and search context
 * menu items are handled here before the default handling runs. setmActivity and
 * setZNotePreviewListener should be called before loading and copying, since both values are read
 * then.
 */
package com.zoho.notebook.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.util.AttributeSet;

import com.zoho.notebook.R;
import com.zoho.notebook.editor.converters.SpannableConverter;
import com.zoho.notebook.editor.helper.EditorHelper;
import com.zoho.notebook.editor.spans.CustomImageSpan;
import com.zoho.notebook.editor.spans.CustomLineHeightSpan;
import com.zoho.notebook.editor.utils.SpannableUtils;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ShareHelper;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.widgets.CustomTextView;

public class ZNoteEditorTextView extends CustomTextView{

    private Context mContext;
    /**
     * Handed to the EditorHelper image loaders; stays null until setmActivity is called.
     */
    private Activity mActivity;
    private SpannableUtils spannableUtil;
    private EditorHelper noteEditorHelper;

    private ZNotePreviewListener mZNotePreviewListener;
    private ZNoteDataHelper noteDataHelper;

    public ZNoteEditorTextView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ZNoteEditorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ZNoteEditorTextView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Shared by all three constructors, so every instance has its span, data and editor helpers
     * ready before any content is set.
     */
    private void init(){
        spannableUtil = new SpannableUtils(getContext());
        noteDataHelper = new ZNoteDataHelper(getContext());
        noteEditorHelper = new EditorHelper(getContext());
    }
    public void setEditorTextViewFont(String font_style){
        setCustomFont(mContext, font_style);
    }

    /**
     * Shows the HTML source as plain text, without any span conversion.
     */
    public void setHtmlAsTextOnlyForDebugPurpose(String htmlContent){
        this.setText(htmlContent);
    }

    public void setDescriptionText(String fontName, String description, long noteId, String isPinnedNote) {
        // Clearing first means a null description leaves the view empty instead of showing the
        // previous content.
        this.setText("");
        if(description != null) {
            SpannableStringBuilder result = new SpannableStringBuilder(description);
            SpannableConverter spannableConverter = new SpannableConverter(this.getContext(),this);
            setText(spannableConverter.getSpannableStringForEditor(result, fontName,isPinnedNote,noteId));

            Editable edit = this.getEditableText();
            if(edit.length() > 0) {
                // Querying the range from length to length returns only spans that reach the end
                // of the text.
                AlignmentSpan[] alignSpans = edit.getSpans(edit.length(), edit.length(), AlignmentSpan.class);
                CustomLineHeightSpan[] lineSpans = edit.getSpans(edit.length(), edit.length(), CustomLineHeightSpan.class);
                // A single alignment span ending in a newline is split so the trailing line is left aligned
                if (alignSpans.length == 1) {
                    int spanStart = edit.getSpanStart(alignSpans[alignSpans.length - 1]);
                    int spanEnd = edit.getSpanEnd(alignSpans[alignSpans.length - 1]);
                    Character lastChar = edit.charAt(spanEnd - 1);
                    if (spanEnd - spanStart > 0) {
                        if (lastChar.compareTo('\n') == 0) {
                            if (lineSpans.length > 0) {
                                edit.removeSpan(lineSpans[lineSpans.length - 1]);
                            }
                            edit.removeSpan(alignSpans[alignSpans.length - 1]);
                            spannableUtil.setLeftAlignment(edit, spanStart, spanEnd - 1);
                            spannableUtil.setLeftAlignment(edit, spanEnd, spanEnd);
                        }
                    }
                }
            }
            // The empty character is inserted before the image loaders run, so they work on the
            // final text.
            noteEditorHelper.insertEmptyChar(edit);
            noteEditorHelper.getLoadingImages(edit,noteId,mActivity);
            noteEditorHelper.getLoadingHandDrawImages(edit,noteId,mActivity);
        }
    }

    /**
     * Same steps as setDescriptionText for a stored version: the converter gets an empty pinned
     * flag and the version id, and the image loaders get -1 instead of a note id.
     */
    public void setVersionsContent(String fontName, String description, long versionId) {
        this.setText("");
        if(description != null) {
            SpannableStringBuilder result = new SpannableStringBuilder(description);
            SpannableConverter spannableConverter = new SpannableConverter(this.getContext(),this);
            setText(spannableConverter.getSpannableStringForEditor(result, fontName,"",versionId));

            Editable edit = this.getEditableText();
            if(edit.length() > 0) {
                AlignmentSpan[] alignSpans = edit.getSpans(edit.length(), edit.length(), AlignmentSpan.class);
                CustomLineHeightSpan[] lineSpans = edit.getSpans(edit.length(), edit.length(), CustomLineHeightSpan.class);
                Log.d("setDescriptionText"," spans.length :: "+alignSpans.length);
                if (alignSpans.length == 1) {
                    int spanStart = edit.getSpanStart(alignSpans[alignSpans.length - 1]);
                    int spanEnd = edit.getSpanEnd(alignSpans[alignSpans.length - 1]);
                    Character lastChar = edit.charAt(spanEnd - 1);
                    if (spanEnd - spanStart > 0) {
                        if (lastChar.compareTo('\n') == 0) {
                            if (lineSpans.length > 0) {
                                edit.removeSpan(lineSpans[lineSpans.length - 1]);
                            }
                            edit.removeSpan(alignSpans[alignSpans.length - 1]);
                            spannableUtil.setLeftAlignment(edit, spanStart, spanEnd - 1);
                            spannableUtil.setLeftAlignment(edit, spanEnd, spanEnd);
                        }
                    }
                }
            }
            noteEditorHelper.insertEmptyChar(edit);
            noteEditorHelper.getLoadingImages(edit,-1L,mActivity);
            noteEditorHelper.getLoadingHandDrawImages(edit,-1L,mActivity);
        }
    }

    private void getImageAttachment(final Editable result, final CustomImageSpan imgSpan) {
        String pathOfThumbImage = imgSpan.getThumpImageFile();
        final int imgSpanStart = result.getSpanStart(imgSpan);
        final int imgSpanEnd = result.getSpanEnd(imgSpan);
        if (pathOfThumbImage != null && !pathOfThumbImage.startsWith("http")) {
            StorageUtils storageUtils = new StorageUtils(mContext);
            if (storageUtils.checkFileExist(imgSpan.getThumpImageFile())) {
                Bitmap bitmap = storageUtils.getResourceFromPathWithoutInSampleSize(imgSpan.getThumpImageFile());
                final Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                drawable.setBounds(0, 0, imgSpan.getImageWidth(), imgSpan.getImageHeight());
                ((Activity)mContext).runOnUiThread(new Runnable() {
                    public void run() {
                        CustomImageSpan[] spans = result.getSpans(imgSpanStart, imgSpanStart, CustomImageSpan.class);

                        for (CustomImageSpan span : spans) {
                            result.removeSpan(span);
                        }

                        spannableUtil.setImageSpan(result, drawable, imgSpan.getThumpImageFile(), imgSpan.getPath(),
                                                   imgSpan.getName(),imgSpan.getRemoteId(),  imgSpanStart, imgSpanEnd, imgSpan.getImageWidth(),
                                                   imgSpan.getImageHeight());
                    }
                });

            }

        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Copy hands the listener the whole editable with the raw selection ends, which may be
        // reversed; a listener must be set or this throws.
        boolean isCopy = (id == android.R.id.copy);
        boolean isSearch = (id == R.id.note_editor_search);
        if (isCopy){
            Log.d("ZNotePreview","copy :: ");
            mZNotePreviewListener.onCopyPreViewContent(getEditableText(),getSelectionStart(),getSelectionEnd());
        }else if (isSearch){
            Log.d("ZNotePreview","search :: ");
            // Min and max put reversed ends in order, so a selection from 12 back to 5 searches
            // the text from 5 to 12.
            int selStart = Math.min(getSelectionStart(), getSelectionEnd());
            int selEnd = Math.max(getSelectionStart(), getSelectionEnd());
            String query = getText().subSequence(selStart,selEnd).toString();
            ShareHelper.searchWord(query, mContext);
        }
        // Both custom branches fall through here, so the default handling still runs and its
        // result is returned.
        boolean consumed = super.onTextContextMenuItem(id);
        return consumed;
    }

    public void setZNotePreviewListener(ZNotePreviewListener zNotePreviewListener) {
        this.mZNotePreviewListener = zNotePreviewListener;
    }

    /**
     * Receives the full content and the selection bounds when the user copies from this view.
     */
    public interface ZNotePreviewListener {
        public void onCopyPreViewContent(final Spannable content, final int start, final int end);
    }
}
